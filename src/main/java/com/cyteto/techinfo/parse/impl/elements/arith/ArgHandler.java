package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.ParameterDeclaration;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.xml.sax.Attributes;

/** This Handler analyzes a reference to an argument.
 *
 * <p>
 * The argument is looked up by name in the parameter list; the element has
 * no children.
 * </p>
 */

public class ArgHandler extends BaseExprClassHandler {

    public void init(Attributes attr) throws AnalysisException {
        expression = null;
        AttributeHelper h = new AttributeHelper( context, attr );
        String name = h.extractAttr( NameAttribute.NAME );
        ParameterDeclaration decl = paramList.lookup( name, annotation );
        TechInfoCreator c = context.getDestination().getCreator();
        expression = c.createArgument( decl.getIndex() );
        initialized = true;
    }

    public ElementHandler start(String name) {
        return null;
    }

    public void close() {
        complete = true;
    }

    public void end() {
    }
}
