/*
 * Inverts the truth value of one wrapped logic expression. setNegated must be called before
 * evaluate.
 */
package com.cyteto.techinfo.store.impl.logic;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.impl.ImplementationNode;

public class Negation implements ImplementationNode, LogicExprNode {
    
    private LogicExprNode negated;
    
    
    public void setNegated( LogicExprNode negated) {
        this.negated = negated;
    }
    
    
    public boolean evaluate( TechNumber[] args )
            throws ValueUndefinedException {
        // A ValueUndefinedException from the wrapped node propagates instead of being turned into
        // true or false.
        return ! negated.evaluate( args );
    }
}
