/*
 * Pairs a BigDecimal value with a unit and compares numbers by their value scaled into the base
 * unit, so 1500 with factor 0.001 equals 1.5 with factor 1 when both units share a base. setScale
 * returns a new rounded instance rather than changing this one.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.Unit;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Number with a unit: holds the value and the unit, normalizes the
 * value for comparison with other numbers and takes care of the
 * rounding.
 */
public class TechNumberImpl
    implements ImplementationNode, TechNumber {


    /**
     * Half-down rounding for setScale: 2.25 at scale 1 becomes 2.2, while 2.26 becomes 2.3.
     */
    public static final int ROUNDING_MODE =
        BigDecimal.ROUND_HALF_DOWN;


    private static final Log log = LogFactory.getLog(TechNumberImpl.class);


    private UnitImpl unit;
    private BigDecimal value;


    public TechNumberImpl( BigDecimal value, UnitImpl unit ) {

        this.value = value;
        this.unit = unit;

    }


    public Unit getUnit() {
        return unit;
    }


    public BigDecimal getValue() {
        return value;
    }


    public TechNumber setScale( int scale ) {

        BigDecimal value =
            this.value.setScale( scale, ROUNDING_MODE );

        return new TechNumberImpl( value, unit );

    }


    public int compareTo( TechNumber b ) {

        // The base units are checked before the implementation type, so a null b fails here with
        // NullPointerException and a number in another base fails with IllegalArgumentException.
        if ( !unit.getBase().equals( b.getUnit().getBase() ) ) {
            log.error( "incompatible number to compare to" );
            throw new IllegalArgumentException(
                "incompatible number to compare to" );
        }

        if ( !( b instanceof TechNumberImpl ) ) {
            log.error( "b: using invalid implementation" );
            throw new IllegalArgumentException( "b: invalid implementation" );
        }

        TechNumberImpl that = (TechNumberImpl)b;

        return normalize().compareTo( that.normalize() );

    }


    public boolean equals( Object obj ) {

        boolean eq = false;
        // Other TechNumber implementations are never equal to this one, while compareTo throws for
        // them.
        if ( obj instanceof TechNumberImpl ) {
            TechNumberImpl other = (TechNumberImpl)obj;
            eq = unit.getBase().equals( other.unit.getBase() );
            // BigDecimal.compareTo ignores scale, so 2.0 and 2.00 count as equal here.
            eq = eq && ( other.normalize().compareTo( normalize() ) == 0 );
        }

        return eq;

    }


    public int hashCode() {

        // Trailing zeros are stripped so that numbers equal under equals, such as 2.50 and 2.5,
        // get the same hash.
        return normalize().stripTrailingZeros().hashCode() ^
            unit.getBase().hashCode();

    }


    /**
     * Returns the value, expressed in multiples of the base unit
     * (SI units _without_ prefix!).
     *
     * @return value
     */
    public BigDecimal normalize() {
        // A value of 5 with factor 0.001 normalizes to 0.005.
        return value.multiply( unit.getFactor() );
    }


}
