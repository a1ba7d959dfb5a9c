package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.store.TechInfoCreator;

/** This handler represents a difference.
 *
 * <p>
 * It represents a difference of expressions and needs at least two
 * operands to be complete.
 * </p>
 */

public class DifferenceHandler extends BaseAdditiveElementHandler {

    public void close() {
        if( operands.size() > 1 ) {
            TechInfoCreator c = context.getDestination().getCreator();
            expression = c.createDifferenceExpr( operands );
            complete = true;
        }
    }
}
