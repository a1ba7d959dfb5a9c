/*
 * Parses an abbr element into a DisplayedMath and its language. The whole element, including its
 * child elements, goes to a DisplayedMathContentHelper that is created fresh in each init. close
 * turns the helper's spec into the DisplayedMath through the destination's creator, but only when
 * the helper reports itself complete.
 */
package com.cyteto.techinfo.parse.impl.elements.groups;

import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.DisplayedMathContentHelper;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.util.Locale;

import org.xml.sax.Attributes;

/**
 * Handler for abbr element.
 */
public class AbbrHandler
        extends BaseElementHandler {

    private DisplayedMath abbr;
    private Locale lang;
    private DisplayedMathContentHelper helper;

    public DisplayedMath getAbbr() {
        return abbr;
    }

    public Locale getLang() {
        return lang;
    }

    public void init( Attributes attr ) throws AnalysisException {
        // A new helper per element means nothing from a previous abbr can leak into this one.
        helper = new DisplayedMathContentHelper();
        helper.setContext( context );
        helper.setNames( names );
        helper.init( attr );
        AttributeHelper attrHelper = new AttributeHelper( context, attr );
        // The language comes from the element's own attributes, separately from the helper.
        lang = attrHelper.extractLangAttr();
        initialized = true;
    }

    public ElementHandler start( String name ) {
        // Returns whatever handler the helper chooses, including null for names it does not
        // handle.
        return helper.start( name );
    }

    public void end() {
        if (helper.isOpen()) {
            // end reaches the helper only when it has an element open.
            helper.end();
        }
    }

    public void close() {
        helper.close();
        if (helper.isComplete()) {
            TechInfoCreator creator
                    = context.getDestination().getCreator();
            abbr = creator.create(
                    helper.toSpec() );
            // complete stays false when the helper is incomplete, and abbr then keeps its previous
            // value.
            complete = true;
        }
    }

}
