/*
 * Holds three separate name spaces, for units, base units and tech infos, so a name bound in one
 * kind does not clash with the same name in another. extend builds a child context whose three
 * spaces each nest under the current ones, so lookups fall back to the outer spaces while new
 * definitions stay in the child.
 */
package com.cyteto.techinfo.parse.impl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NameContext {

    private static final Log log = LogFactory.getLog (NameContext.class);

    private ParseContext context;
    private NameSpace unitNames;
    private NameSpace baseUnitNames;
    private NameSpace techInfoNames;

    public NameContext (ParseContext context) {
        this.context = context;
        unitNames = new NameSpace (context, null);
        baseUnitNames = new NameSpace (context, null);
        techInfoNames = new NameSpace (context, null);
    }

    public NameSpace getUnitNames () {
        return unitNames;
    }

    public NameSpace getBaseUnitNames () {
        return baseUnitNames;
    }

    public NameSpace getTechInfoNames () {
        return techInfoNames;
    }

    public NameContext extend () {
        // The fresh spaces the constructor makes are replaced on the next lines, so the child's
        // spaces chain to this context's spaces instead of starting empty.
        NameContext c = new NameContext (context);
        c.unitNames = unitNames.extend();
        c.baseUnitNames = baseUnitNames.extend ();
        c.techInfoNames = techInfoNames.extend ();
        return c;
    }


}
