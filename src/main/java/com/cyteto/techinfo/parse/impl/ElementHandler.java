/*
 * Contract for a handler of one XML element, linked to the handler above it through getParent and
 * setParent. Each handler holds the shared ParseContext, a NameContext for name lookups, the
 * Annotation that locates the element, and two flags for initialized and completed.
 */
package com.cyteto.techinfo.parse.impl;

import com.cyteto.techinfo.store.Annotation;

import org.xml.sax.Attributes;

public interface ElementHandler {

    public ParseContext getContext ();
    public void setContext (ParseContext ctx);

    public NameContext getNames ();
    public void setNames (NameContext names);

    public ElementHandler getParent ();
    public void setParent (ElementHandler parent);

    public Annotation getAnnotation ();
    public void setAnnotation (Annotation annot);

    public boolean isInitialized ();
    public void setInitialized (boolean initialized);

    public boolean isComplete ();
    public void setCompleted (boolean completed);

    /**
     * Receives the element's SAX attributes and throws AnalysisException when they cannot be
     * analysed.
     */
    public void init (Attributes atts)
        throws AnalysisException;

    /**
     * Takes the tag of a nested element and returns an ElementHandler.
     */
    public ElementHandler start (String tag);

    public void end ();

    public void characters (char[] ch, int f, int l);

    public void close ();
}
