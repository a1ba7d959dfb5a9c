package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.store.TechInfoCreator;

/** This handler represents a sum.
 *
 * <p>
 * It represents a sum of expressions and needs at least two operands to be
 * complete.
 * </p>
 */

public class SumHandler extends BaseAdditiveElementHandler {

    public void close() {
        if( operands.size() > 1 ) {
            TechInfoCreator c = context.getDestination().getCreator();
            expression = c.createSumExpr( operands );
            complete = true;
        }
    }
}
