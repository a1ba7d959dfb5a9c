/*
 * Computes a left-to-right difference of numeric expression nodes. The first operand's quantity is
 * the starting value, and each later operand's value is subtracted in list order, so operands of
 * 10, 3 and 2 in one dimension yield 5. Every operand is evaluated against the same args and must
 * share the first operand's dimension. setOperands has to run before evaluate, which reads the
 * stored list.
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
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Difference implements Operation, ImplementationNode,
        NumericExpr {
    /** Logger for this class. */
    private static final Log log =
            LogFactory.getLog(Difference.class);

    /** Fixed at the value derived so far, so that stored bags stay readable. */
    private static final long serialVersionUID = -2336313580032478052L;

    private List operands;
    
    
    public void setOperands( List operands ) {
        // An empty list is rejected here so that evaluate's first next() always finds an element.
        // A single operand is allowed and evaluates to its own value.
        if( operands.size() < 1 ) {
            log.fatal( "setOperands: failed precondition: too few operands" );
            throw new IllegalArgumentException( "too few operands" );
        }
        this.operands = operands;
    }
    
    
    public Quantity evaluate( TechNumber[] args )
            throws ValueUndefinedException {
        Iterator i = operands.iterator();
        NumericExprNode op = (NumericExprNode) i.next();
        Quantity q = op.evaluate( args );
        BasicUnitImpl dim = q.getDimension();
        BigDecimal d = q.getValue();
        while( i.hasNext() ) {
            op = (NumericExprNode) i.next();
            q = op.evaluate( args );
            // Dimensions are compared with equals and never converted, so a mismatch ends
            // evaluation instead of producing a mixed result.
            if( ! q.getDimension().equals( dim) ) {
                log.error("evaluate: incompatible operands");
                throw new ValueUndefinedException(
                        "incompatible operands" );
            }
            d = d.subtract( q.getValue() );
        }
        return new Quantity( d, dim );
    }

}
