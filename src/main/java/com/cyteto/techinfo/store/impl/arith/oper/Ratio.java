/*
 * Divides the first operand's value by each later operand's value in turn and subtracts the later
 * operands' dimension exponents from the first's. For example, 6 with {L:1} over 2 with {T:1}
 * gives 3 with {L:1, T:-1}. Any ArithmeticException raised during evaluation is reported as
 * ValueUndefinedException. setOperands rejects an empty list and must be called before evaluate.
 */
package com.cyteto.techinfo.store.impl.arith.oper;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.Dimension;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.impl.BasicUnitImpl;
import com.cyteto.techinfo.store.impl.ImplementationNode;
import com.cyteto.techinfo.store.impl.Quantity;
import com.cyteto.techinfo.store.impl.arith.NumericExprNode;
import com.cyteto.techinfo.store.impl.arith.Operation;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Ratio implements Operation, ImplementationNode, NumericExpr {

    /** Logger for this class. */
    private static final Log log =
            LogFactory.getLog(Ratio.class);

    /** Fixed at the value derived so far, so that stored bags stay readable. */
    private static final long serialVersionUID = -7563209241042750845L;

    private List operands;
    private BasicUnit baseUnit;
    

    public BasicUnit getBaseUnit() {
        return baseUnit;
    }
    
    
    public void setOperands( List operands ) {
        if( operands.size() < 1 ) {
            log.fatal( "Failed precondition: too few operands" );
            throw new IllegalArgumentException( "too few operands" );
        }
        this.operands = operands;
    }
    
    
    public Quantity evaluate( TechNumber[] args )
            throws ValueUndefinedException {
        try {
            Iterator i = operands.iterator();
            NumericExprNode op = (NumericExprNode) i.next();
            Quantity v = op.evaluate( args );
            BigDecimal q = v.getValue();
            Map dim = new HashMap();
            // The first operand's exponents are copied into a fresh map, so the updates below go
            // to this map and not to the map returned by getExponents.
            dim.putAll( v.getDimension().getExponents() );
            while( i.hasNext() ) {
                op = (NumericExprNode) i.next();
                v = op.evaluate( args );
                // DECIMAL64 rounds to 16 significant digits, so a non-terminating quotient such as
                // 1/3 is rounded instead of failing.
                q = q.divide( v.getValue(), MathContext.DECIMAL64 );
                Map vd = v.getDimension().getExponents();
                Iterator j = vd.entrySet().iterator();
                while( j.hasNext() ) {
                    Map.Entry e = (Map.Entry) j.next();
                    Dimension d = (Dimension) e.getKey();
                    BigDecimal n = (BigDecimal) e.getValue();
                    // The stored value ends up as the existing exponent minus this operand's,
                    // computed as -(n - m). With m = 1 and n = 3 it becomes -2, and a dimension
                    // absent so far is stored as -n.
                    if( dim.containsKey( d ) ) {
                        BigDecimal m = (BigDecimal) dim.get( d );
                        n = n.subtract( m );
                    }
                    dim.put( d, n.negate() );
                }
            }
            BasicUnitImpl b = new BasicUnitImpl();
            b.setExponents( dim );
            return new Quantity( q, b );
        } catch( ArithmeticException e ) {
            throw new ValueUndefinedException( "division" );
        }
    }

}
