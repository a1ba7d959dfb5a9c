/*
 * Resolves a reference element by looking up its required ref name in the tech-info namespace
 * during init. The referenced item must be defined before this element is parsed. The element has
 * no children, and close marks it complete only when the lookup produced an item.
 */
package com.cyteto.techinfo.parse.impl.elements.groups;

import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;

import org.xml.sax.Attributes;

/**
 * Handler for infoRefGroup. This element refers to a previously
 * defined tech-info item.
 */
public class InfoRefHandler
        extends BaseElementHandler {

    private TechInfo referenced;

    public TechInfo getReferenced() {
        return referenced;
    }

    public void init( Attributes attr ) throws AnalysisException {
        // Cleared before the lookup, so a failing init does not leave the previous element's
        // reference in place.
        referenced = null;
        AttributeHelper attrHelper = new AttributeHelper( context, attr );
        String ref = attrHelper.extractAttr( NameAttribute.REF );
        referenced = (TechInfo) names.getTechInfoNames().lookup( ref,
                annotation ).getValue();
        initialized = true;
    }

    public ElementHandler start( String name ) {
        return null;
    }

    public void end() {
    }

    public void close() {
        // complete stays false when the looked-up value is null.
        complete = referenced != null;
    }

}
