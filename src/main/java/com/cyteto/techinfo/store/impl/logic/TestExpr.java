/*
 * Bridges arithmetic and logic. evaluate computes the operand's quantity from args and hands it to
 * the predicate, whose answer becomes this node's truth value. Both setters must be called before
 * evaluate.
 */
package com.cyteto.techinfo.store.impl.logic;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.impl.ImplementationNode;
import com.cyteto.techinfo.store.impl.Quantity;
import com.cyteto.techinfo.store.impl.arith.NumericExprNode;

public class TestExpr implements ImplementationNode, LogicExprNode {
    
    /**
     * Unlike predicate, this field is package-private, so other classes in this package can read
     * or set it directly.
     */
    NumericExprNode operand;
    private PredicateNode predicate;
    
    
    public void setPredicate( PredicateNode predicate) {
        this.predicate = predicate;
    }
    
    
    public void setOperand( NumericExprNode operand ) {
        this.operand = operand;
    }
    
    
    public boolean evaluate( TechNumber[] args )
            throws ValueUndefinedException {
        Quantity v =  operand.evaluate( args );
        return predicate.apply( v );
    }
}
