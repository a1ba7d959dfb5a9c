/*
 * Evaluates a base node raised to an exponent node, computing the number in double precision and
 * deriving the result's dimension by multiplying each exponent of the base's dimension by the
 * exponent value.
 */
package com.cyteto.techinfo.store.impl.arith;

import com.cyteto.techinfo.data.Dimension;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.impl.BasicUnitImpl;
import com.cyteto.techinfo.store.impl.ImplementationNode;
import com.cyteto.techinfo.store.impl.Quantity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents a power expression (a ^ b).
 */
public class PowerExpr
    implements NumericExprNode, NumericExpr, ImplementationNode {


    private NumericExprNode base;
    private NumericExprNode exponent;
    

    public void setBase( NumericExprNode base ) {
        this.base = base;
    }

    
    public void setExponent( NumericExprNode exponent ) {
        this.exponent = exponent;
    }


    public Quantity evaluate( TechNumber[] args )
        throws ValueUndefinedException {

        Quantity baseQuantity = base.evaluate( args );
        Quantity exponentQuantity = exponent.evaluate( args );

        double baseValue = baseQuantity.getValue().doubleValue();
        double exponentValue = exponentQuantity.getValue().doubleValue();

        // Math.pow gives NaN for a negative base with a non-integer exponent, such as -8 to the
        // 0.5, and Infinity for 0 to the -1; both end in ValueUndefinedException.
        double power = Math.pow( baseValue, exponentValue );

        if ( Double.isInfinite( power ) || Double.isNaN( power ) ) {
            throw new ValueUndefinedException( "undefined" );
        }

        Map /*<Dimension,BigDecimal>*/ exponents = new HashMap();

        Map /*<Dimension,BigDecimal>*/ baseExponents =
            baseQuantity.getDimension().getExponents();

        Iterator iterator = baseExponents.keySet().iterator();
        while ( iterator.hasNext() ) {

            Dimension dimension = (Dimension)iterator.next();
            // This local exponent shadows the field, so inside the loop the name means the
            // dimension's BigDecimal, not the exponent node.
            BigDecimal exponent = (BigDecimal)baseExponents.get( dimension );

            // For a base in m^2 raised to 0.5 the length exponent becomes 2 × 0.5 = 1.0; the
            // exponent node's own dimension is not consulted.
            exponent = exponent.multiply( exponentQuantity.getValue() );

            exponents.put( dimension, exponent );

        }

        BasicUnitImpl resultUnit = new BasicUnitImpl();
        resultUnit.setExponents( exponents );

        // new BigDecimal(double) keeps the double's full binary expansion, so the result can carry
        // many digits.
        return new Quantity( new BigDecimal( power ), resultUnit );

    }
    

}
