/*
 * Multiplies the values of all operand expressions and sums their dimension exponents per
 * dimension. For example, 2 with exponents {L:1} times 3 with {L:1, T:-1} gives 6 with {L:2,
 * T:-1}. Unlike the other arithmetic operations, setOperands accepts any list, and an empty list
 * evaluates to 1 with an empty exponent map.
 */
package com.cyteto.techinfo.store.impl.arith.oper;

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
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Product implements Operation, ImplementationNode,
        NumericExpr {
    
    private List operands;
    
    
    public void setOperands( List operands ) {
        this.operands = operands;
    }
    
    
    public Quantity evaluate( TechNumber[] args )
            throws ValueUndefinedException {
        // Starting at one, the multiplicative identity, lets the loop treat the first operand like
        // every other.
        BigDecimal p = new BigDecimal( BigInteger.ONE );
        Map dim = new HashMap();
        Iterator i = operands.iterator();
        while( i.hasNext() ) {
            NumericExprNode op = (NumericExprNode) i.next();
            Quantity v = op.evaluate( args );
            p = p.multiply( v.getValue() );
            Map vd = v.getDimension().getExponents();
            Iterator j = vd.keySet().iterator();
            while( j.hasNext() ) {
                Dimension d = (Dimension) j.next();
                BigDecimal r = (BigDecimal) vd.get( d );
                // A dimension already seen has its exponents added together. A dimension new to
                // this product is copied in as it is.
                if( dim.containsKey( d ) ) {
                    BigDecimal s = (BigDecimal) dim.get( d );
                    r = s.add( r );
                }
                dim.put( d, r );
            }
        }
        BasicUnitImpl d = new BasicUnitImpl();
        d.setExponents( dim );
        return new Quantity( p, d );
    }
}
