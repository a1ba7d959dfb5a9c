/*
 * Shared child handling for sums and differences. start creates a handler for each expression
 * child and passes the parameter list down. end appends the child's expression when it completed,
 * and each subclass builds the result from operands in close.
 */
package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.ExprClassHandler;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/** This is the base class for sums and differences.
 *
 * <p>
 * Each child expression element becomes an operand.
 * </p>
 */

abstract class BaseAdditiveElementHandler extends BaseExprClassHandler {

    protected List operands = new ArrayList();

    /**
     * Set once, to the handler of the first operand that completed; later operands never replace
     * it.
     */
    protected ExprClassHandler firstHandler;

    protected ExprClassHandler handler;

    public void init(Attributes attr) {
        expression = null;
        operands.clear();
        firstHandler = null;
        handler = null;
        initialized = true;
    }

    public ElementHandler start(String name) {
        ElementHandler h = null;
        if( ElementNameHelper.isExprClassElement( name )) {
            handler = ElementNameHelper.createExprClassHandler( name );
            handler.setParamList( paramList );
            h = handler;
        }
        return h;
    }

    public void end() {
        if( handler != null ) {
            // Incomplete children are dropped, so the size check in close counts only usable
            // operands.
            if( handler.isComplete() ) {
                if( firstHandler == null ) {
                    firstHandler = handler;
                }
                operands.add( handler.getExpression() );
            }
            handler = null;
        }
    }
}
