/*
 * Builds a power expression from the first two expression children. start creates a handler for
 * each and counts it, and end stores the finished child as base or exponent according to that
 * count. close asks the creator for the power only when both exist.
 */
package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.ExprClassHandler;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.xml.sax.Attributes;

/** This handler represents a power operation.
 *
 * <p>
 * The first child expression is the base, the second one the exponent.
 * Further children are ignored.
 * </p>
 */

public class PowerHandler extends BaseExprClassHandler {

    /**
     * Number of expression children started; a non-expression child does not increment it.
     */
    private int eleNumber;

    private NumericExpr base;

    private NumericExpr exponent;

    private ExprClassHandler handler;

    public void init(Attributes attr) {
        expression = null;
        eleNumber = 0;
        base = null;
        exponent = null;
        initialized = true;
    }

    public ElementHandler start(String name) {
        handler = null;
        if( ElementNameHelper.isExprClassElement( name )) {
            handler = ElementNameHelper.createExprClassHandler( name );
            handler.setParamList( paramList );
            ++eleNumber;
        }
        return handler;
    }

    public void end() {
        // A child that fails leaves its slot null, so close builds nothing; from the third child
        // on, the default case discards the result.
        switch( eleNumber ) {
          case 1:
            if( handler != null && handler.isComplete() ) {
                base = handler.getExpression();
            }
            break;

          case 2:
            if( handler != null && handler.isComplete() ) {
                exponent = handler.getExpression();
            }
            break;
          default:
              break;
        }
    }

    public void close() {
        // With an incomplete base or exponent, the handler stays incomplete and expression stays
        // null.
        if( base != null && exponent != null ) {
            TechInfoCreator c = context.getDestination().getCreator();
            expression = c.createPowerExpr( base, exponent );
            complete = true;
        }
    }
}
