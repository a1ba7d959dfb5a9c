/*
 * Scoped symbol table that maps names to NameBinding entries and falls back to an optional parent
 * space on lookup. The public lookup and define report problems to the shared ParseContext through
 * sendError and then throw AnalysisException.
 */
package com.cyteto.techinfo.parse.impl;

import com.cyteto.techinfo.store.Annotation;
import com.cyteto.techinfo.store.Specifier;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NameSpace {

    private static final Log log = LogFactory.getLog (NameSpace.class);

    private ParseContext context;
    private NameSpace parent;
    private Map table;

    /**
     * A null parent makes a root space; the context is required because errors are reported
     * through it.
     */
    public NameSpace (ParseContext context, NameSpace parent) {
        table = new HashMap ();
        if (context == null)
            throw new NullPointerException ("context");
        this.context = context;
        this.parent = parent;
    }

    /**
     * Returns the nearest binding in the chain; when none is found it reports the name as
     * undefined at annot and throws.
     */
    public NameBinding lookup (String name, Annotation annot)
        throws AnalysisException {
        NameBinding b = lookup (name);
        if (b == null) {
            context.sendError (annot, name + ": undefined name");
            throw new AnalysisException ("name undefined");
        }
        return b;
    }

    /**
     * Checks the whole parent chain, not only this table, so an inner space can neither redefine
     * nor shadow an outer name. For example, if the root defines m and a child then defines m, the
     * child's lookup finds the root binding, both locations are reported, and the define fails.
     */
    public void define (String name, Specifier info, Annotation annot)
        throws AnalysisException {
        NameBinding b = lookup (name);
        if (b != null) {
            context.sendError (annot, name + ": already defined");
            context.sendError (b.getAnnotation (), "-- here defined first");
            throw new AnalysisException ("name already bound");
        }
        b = new NameBinding (name, info, annot);
        // The binding goes only into this table, so two spaces extended from the same parent never
        // see each other's names.
        table.put (name, b);
    }

    public NameSpace extend () {
        return new NameSpace (context, this);
    }

    // Searches this name space and then its parents for the first binding of the name.
    private NameBinding lookup (String name) {
        NameSpace s = this;
        NameBinding b = null;
        // Ends on the first hit or after the root, whose parent is null.
        while (b == null && s != null) {
            b = (NameBinding) s.table.get (name);
            s = s.parent;
        }
        return b;
    }


}
