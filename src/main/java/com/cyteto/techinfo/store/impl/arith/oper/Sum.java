/*
 * Adds the values of operand expressions in list order and requires every operand to have the
 * dimension of the first one. For example, 2 and 3 in the same dimension give 5, while a length
 * plus a time ends in ValueUndefinedException. setOperands rejects an empty list and must be
 * called before evaluate.
 */
package com.cyteto.techinfo.store.impl.arith.oper;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.impl.BasicUnitImpl;
import com.cyteto.techinfo.store.impl.ImplementationNode;
import com.cyteto.techinfo.store.impl.Quantity;
import com.cyteto.techinfo.store.impl.arith.NumericExprNode;
import com.cyteto.techinfo.store.impl.arith.Operation;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Sum implements Operation, ImplementationNode, NumericExpr {

    /** Logger for this class. */
    private static final Log log =
            LogFactory.getLog(Sum.class);

    /** Fixed at the value derived so far, so that stored bags stay readable. */
    private static final long serialVersionUID = 150432995268463846L;

    private List operands;
    
    
    public void setOperands( List operands ) {
        if( operands.size() < 1 ) {
            log.fatal( "setOperands: failed precondition: too few operands" );
            throw new IllegalArgumentException( "too few operands" );
        }
        this.operands = operands;
    }
    
    
    public Quantity evaluate( TechNumber[] args )
            throws ValueUndefinedException {
        // Starting from zero lets each operand, including the first, be added the same way.
        BigDecimal s = new BigDecimal( BigInteger.ZERO );
        // Null means no operand has been seen yet, and the first operand's dimension becomes the
        // reference for the rest. Because setOperands refuses an empty list, d is set before the
        // return.
        BasicUnitImpl d = null;
        Iterator i = operands.iterator();
        while( i.hasNext() ) {
            NumericExprNode op = (NumericExprNode) i.next();
            Quantity v = op.evaluate( args );
            s = s.add( v.getValue() );
            if( d == null ) {
                d = v.getDimension();
            } else if( ! d.equals( v.getDimension() ) ) {
                log.error("evaluate: incompatible operands");
                throw new ValueUndefinedException(
                        "incompatible operands" );
            }
        }
        return new Quantity( s, d );
    }

}
