package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.store.TechInfoCreator;

/** This handler represents a product.
 *
 * <p>
 * It represents a sequence of operands to be multiplied. Each operand
 * corresponds to a child element.
 * </p>
 *
 * <p>
 * Each product has to have at least two children.
 * </p>
 */

public class ProductHandler extends BaseMultiplicativeElementHandler {

    public void close() {
        if( operands.size() > 1 ) {
            TechInfoCreator c = context.getDestination().getCreator();
            expression = c.createProductExpr( operands );
            complete = true;
        }
    }
}
