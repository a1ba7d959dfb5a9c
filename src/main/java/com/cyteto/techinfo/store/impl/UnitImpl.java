/*
 * Describes a unit as a base unit plus a BigDecimal factor to that base, with a per-locale display
 * looked up through a LocaleSelector. Equality and hashing use base and factor only.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.Unit;

import java.math.BigDecimal;
import java.util.Locale;

public class UnitImpl
    implements ContentImpl, Unit {


    private LocaleSelector displays;
    private BasicUnitImpl base;
    private BigDecimal factor;

    
    /**
     * @see com.cyteto.techinfo.data.Unit#getBase()
     */
    public BasicUnit getBase() {
        return base;
    }

    
    /**
     * @see com.cyteto.techinfo.data.Unit#getFactor()
     */
    public BigDecimal getFactor() {
        return factor;
    }


    /**
     * @see com.cyteto.techinfo.data.Unit#getDisplay(java.util.Locale)
     */
    public DisplayedMath getDisplay( Locale locale ) {

        // The cast raises ClassCastException if the selector returns something other than
        // DisplayedMath.
        return (DisplayedMath)displays.get( locale );

    }


    public void setDisplays( LocaleSelector displays ) {
        this.displays = displays;
    }
    
    
    public void setBase( BasicUnitImpl base ) {
        this.base = base;
    }

    
    public void setFactor( BigDecimal factor ) {
        this.factor = factor;
    }


    public boolean equals( Object obj ) {

        boolean eq = false;
        if ( obj instanceof Unit ) {
            Unit u = (Unit)obj;
            // A unit missing its base or factor on either side is never equal, not even to itself.
            eq = base != null &&
                factor != null &&
                u.getBase() != null &&
                u.getFactor() != null;
            // compareTo ignores scale, so factors 0.001 and 0.0010 match.
            eq = eq && u.getFactor().compareTo( factor ) == 0;
            eq = eq && u.getBase().equals( base );
        }

        return eq;

    }


    public int hashCode() {
        // Stripping trailing zeros keeps the hash consistent with the scale-insensitive factor
        // check; this throws NullPointerException if base or factor is unset.
        return base.hashCode() ^ factor.stripTrailingZeros().hashCode();
    }


}
