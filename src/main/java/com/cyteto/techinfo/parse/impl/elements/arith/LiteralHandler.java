/*
 * Builds a literal expression entirely in init. The abs attribute gives the value, and the
 * optional unit attribute is resolved through the unit name table, otherwise the context's implied
 * unit applies. The creator then wraps the resulting TechNumber. Since no children are accepted,
 * close only marks the handler complete.
 */
package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.NumberAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/** This handler represents a literal number.
 *
 * <p>
 * The element has no children. Without a unit attribute the implied unit of
 * the context is used.
 * </p>
 */

public class LiteralHandler extends BaseExprClassHandler {

    public void init(Attributes attr) throws AnalysisException {
        AttributeHelper h = new AttributeHelper( context, attr );
        BigDecimal abs = h.extractAttr( NumberAttribute.ABS );
        // The implied unit is the default; a unit attribute, when present, replaces it.
        Unit unit = context.getImpliedUnit();
        String n = h.extractOptAttr( NameAttribute.UNIT );
        if( n != null ) {
            unit = (Unit)names.getUnitNames().lookup( n, annotation ).getValue();
        }
        TechInfoCreator c = context.getDestination().getCreator();
        TechNumber number = c.createTechNumber( unit, abs );
        expression = c.createLiteralExpr( number );
        initialized = true;
    }

    public ElementHandler start(String name) {
        // Returning null means no child element gets a handler.
        return null;
    }

    public void end() {
    }

    public void close() {
        complete = true;
    }
}
