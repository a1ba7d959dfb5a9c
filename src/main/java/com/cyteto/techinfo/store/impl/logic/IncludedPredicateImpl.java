/*
 * Tests whether a quantity lies in an interval whose ends may each be absent, meaning unbounded,
 * and may each be open or closed. The constructor checks that two given bounds share one base unit
 * and keeps that unit as the dimension a tested quantity must have. apply compares the quantity's
 * value with each bound's normalized value. With bounds 1 and 5, lower end included and upper
 * excluded, a value of 1 passes and a value of 5 fails.
 */
package com.cyteto.techinfo.store.impl.logic;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.IncludedPredicate;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.impl.BasicTechInfoImpl;
import com.cyteto.techinfo.store.impl.Quantity;
import com.cyteto.techinfo.store.impl.TechNumberImpl;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IncludedPredicateImpl extends BasicTechInfoImpl implements PredicateNode, IncludedPredicate {
    
    /** Logger for this class. */
    private static final Log log =
            LogFactory.getLog(IncludedPredicateImpl.class);

    /** Fixed at the value derived so far, so that stored bags stay readable. */
    private static final long serialVersionUID = 1907184870162217046L;

    
    private static final BigDecimal ZERO = new BigDecimal( BigInteger.ZERO );
    
    private TechNumberImpl lowerBound;
    private TechNumberImpl upperBound;
    private boolean lowerBoundIncluded;
    private boolean upperBoundIncluded;
    private BasicUnit dimension;
    
    
    public IncludedPredicateImpl( TechNumberImpl lowerBound, TechNumberImpl upperBound,
            boolean lowerBoundIncluded, boolean upperBoundIncluded ) {
        // Bounds are compared by the base of their units, so bounds given in different units with
        // the same base are accepted.
        if( (lowerBound != null) && (upperBound != null) ) {
            BasicUnit a = lowerBound.getUnit().getBase();
            BasicUnit b = upperBound.getUnit().getBase();
            if( ! a.equals( b ) ) {
                log.error("<init>: incompatible bounds");
                throw new IllegalArgumentException( "incompatible bounds" );
            }
        }
        // When both bounds are null, dimension stays null and apply accepts any dimension and
        // returns true.
        if( lowerBound != null ) {
            dimension = lowerBound.getUnit().getBase();
        } else if( upperBound != null ) {
            dimension = upperBound.getUnit().getBase();
        }
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        // An included flag is forced to false when its bound is missing, so the getters never
        // report an absent end as included.
        this.lowerBoundIncluded = lowerBoundIncluded && (lowerBound != null);
        this.upperBoundIncluded = upperBoundIncluded && (upperBound != null);
    }
    
    
    public TechNumber getLowerBound() {
        return lowerBound;
    }
    
    
    public TechNumber getUpperBound() {
        return upperBound;
    }
    
    
    public boolean isLowerBoundIncluded() {
        return lowerBoundIncluded;
    }
    
    
    public boolean isUpperBoundIncluded() {
        return upperBoundIncluded;
    }
    
    
    public boolean apply( Quantity q )
            throws ValueUndefinedException {
        boolean aboveLow = true;
        if( (dimension != null) && (! dimension.equals( q.getDimension() )) ) {
            if (log.isErrorEnabled()) {
                log.error("apply: invalid dimension: " + q.getDimension());
            }
            throw new ValueUndefinedException(
                    "invalid dimension: " + q.getDimension() );
        }
        if( lowerBound != null ) {
            // d is lower minus value, and d <= 0 means the value is at least the lower bound. For
            // lower 1 and value 1, d is 0, which passes only when the lower end is included.
            BigDecimal d = lowerBound.normalize().subtract( q.getValue() );
            if( lowerBoundIncluded ) {
                aboveLow = (d.compareTo( ZERO ) <= 0);
            } else {
                aboveLow = (d.compareTo( ZERO ) < 0);
            }
        }
        boolean belowHigh = true;
        // The upper check is skipped once the lower one has failed, since the result is false
        // either way.
        if( aboveLow && (upperBound != null) ) {
            BigDecimal d = q.getValue().subtract( upperBound.normalize() );
            if( upperBoundIncluded ) {
                belowHigh = (d.compareTo( ZERO ) <= 0);
            } else {
                belowHigh = (d.compareTo( ZERO ) < 0);
            }
        }
        return aboveLow && belowHigh;
    }

}
