/*
 * Builds a Symbol from the value attribute of a symbol element and collects its localized desc
 * children. init reads the value and resets state, and start opens a text handler for each desc
 * child. end stores that child's text by locale once it is complete, and close creates the Symbol
 * through the destination's creator. The calls must come in that order, because end reads the
 * handler that the matching start created.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.Symbol;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.LocalizedTextContentHandler;
import com.cyteto.techinfo.parse.impl.elements.TechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.LocaleHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * Handles the symbol element.
 *
 */
public class SymbolHandler
        extends BaseElementHandler
        implements TechInfoClassHandler {

    private static final Log log = LogFactory.getLog( SymbolHandler.class );

    private String name;
    /**
     * Stays null until close runs with a value present.
     */
    private Symbol info;
    private LocalizedTextContentHandler descHandler;
    /**
     * Holds the completed desc texts keyed by locale. It is cleared in init so descriptions from
     * an earlier element are not carried over.
     */
    private LocaleHelper descriptions
            = new LocaleHelper( String.class );
    private String value;

    public TechInfo getInfo() {
        if (log.isDebugEnabled()) {
            log.debug("getInfo: info defined: " + (info != null));
        }
        return info;
    }

    public String getName() {
        return name;
    }

    public void init( Attributes attr ) throws AnalysisException {
        info = null;
        descHandler = null;
        // The context is set again on each init because the same LocaleHelper instance is reused
        // across elements.
        descriptions.setContext( context );
        descriptions.clear();
        AttributeHelper attrHelper = new AttributeHelper( context, attr );
        value = attrHelper.extractAttr( NameAttribute.VALUE );
        initialized = true;
    }

    public ElementHandler start( String name ) {
        ElementHandler handler = null;
        if (name.equals( "desc" )) {
            // Only desc children get a handler; for any other name null is returned and
            // descHandler stays unset.
            handler = descHandler = new LocalizedTextContentHandler();
        }
        return handler;
    }

    public void end() {
        try {
            // When start returned null, descHandler is null here and end does nothing.
            if (descHandler != null) {
                LocalizedTextContentHandler textHandler = descHandler;
                // An incomplete description is dropped silently.
                if (textHandler.isComplete()) {
                    descriptions.add(
                            textHandler.getLocale(),
                            textHandler.getText(),
                            textHandler.getAnnotation() );
                }
            }
        } catch (AnalysisException e) {
            // the description is skipped
        } finally {
            // Cleared in every case, so a later end call after a non-desc child cannot add the
            // same description a second time.
            descHandler = null;
        }
    }

    public void close() {
        // Without a value no Symbol is created and complete stays false.
        if (value != null) {
            TechInfoCreator creator
                    = context.getDestination().getCreator();
            info = creator.createSymbol( value );
            complete = true;
        }
    }

}
