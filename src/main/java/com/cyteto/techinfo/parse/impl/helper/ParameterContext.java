/*
 * Tracks declared parameters: define records each name with its zero-based position and unit type,
 * lookup resolves a name back to its declaration, and toList yields the types in declaration
 * order. setContext must be called before define or lookup can report errors, and clear resets
 * both collections for reuse.
 */
package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ParseContext;
import com.cyteto.techinfo.store.Annotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParameterContext {

    private ParseContext context;
    private Map declarations;
    private List paramList;

    public ParameterContext() {
        this.declarations = new HashMap();
        this.paramList = new ArrayList();
    }

    public void setContext( ParseContext context ) {
        this.context = context;
    }

    public void clear() {
        declarations.clear();
        paramList.clear();
    }

    /**
     * A duplicate name reports errors at both the new and the first declaration and throws,
     * leaving both collections unchanged. Otherwise the index is the current list size, so
     * declaring a then b gives a index 0 and b index 1, matching their positions in toList.
     */
    public void define( String name, BasicUnit type, Annotation annot )
        throws AnalysisException
    {
        ParameterDeclaration d =
                (ParameterDeclaration) declarations.get( name );

        if ( d != null ) {
            context.sendError(
                    annot,
                    name + ": parameter already defined"
            );
            context.sendError(
                    d.getAnnotation(),
                    "-- First defined here"
            );
            throw new AnalysisException( "parameter already defined" );
        }

        int n = paramList.size();

        d = new ParameterDeclaration( name, n, type, annot );
        declarations.put( name, d );
        paramList.add( type );
    }

    /**
     * Never returns null: an unknown name is reported at annot and thrown as AnalysisException.
     */
    public ParameterDeclaration lookup( String name, Annotation annot )
        throws AnalysisException
    {
        ParameterDeclaration d =
                (ParameterDeclaration) declarations.get( name );

        if ( d == null ) {
            context.sendError(
                    annot,
                    name + ": parameter undefined"
            );
            throw new AnalysisException( "parameter undefined" );
        }

        return d;
    }

    public List toList() {
        return Collections.unmodifiableList( paramList );
    }    
}
