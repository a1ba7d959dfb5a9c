/*
 * Logical OR over a list of logic expression nodes, all evaluated against the same args. An empty
 * list yields false.
 */
package com.cyteto.techinfo.store.impl.logic;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.impl.ImplementationNode;

import java.util.Iterator;
import java.util.List;

public class Disjunction implements ImplementationNode, Relation {
    
    private List expressions;
    
    public void setExpressions( List expressions ) {
        this.expressions = expressions;
    }
    
    
    public boolean evaluate( TechNumber[] args )
            throws ValueUndefinedException {
        boolean b = false;
        Iterator i = expressions.iterator();
        while( i.hasNext() ) {
            LogicExprNode e = (LogicExprNode) i.next();
            // || short-circuits, so once b is true the remaining expressions are not evaluated and
            // cannot throw, though the loop still walks the list.
            b = b || e.evaluate( args );
        }
        return b;
    }
}
