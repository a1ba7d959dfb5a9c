package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.store.TechInfoCreator;

/** This handler represents a ratio.
 *
 * <p>
 * Syntactically, a ratio behaves like a product and allows for any number
 * of operands, but needs at least two.
 * </p>
 */

public class RatioHandler extends BaseMultiplicativeElementHandler {

    public void close() {
        if( operands.size() > 1 ) {
            TechInfoCreator c = context.getDestination().getCreator();
            expression = c.createRatioExpr( operands );
            complete = true;
        }
    }
}
