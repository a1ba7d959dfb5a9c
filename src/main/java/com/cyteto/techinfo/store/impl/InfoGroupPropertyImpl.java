/*
 * Builds a property from a specification. The constructor checks and copies the key and member. It
 * also wraps the locale-keyed description and abbreviation maps in LocaleSelectors, which check
 * their value types and resolve lookups with locale fallback.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.InfoGroupMember;
import com.cyteto.techinfo.data.InfoGroupProperty;
import com.cyteto.techinfo.store.InfoGroupPropertySpec;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InfoGroupPropertyImpl
        implements ImplementationNode, InfoGroupProperty {
    
    
    private static final Log log
            = LogFactory.getLog( InfoGroupPropertyImpl.class );
    
    private String key;
    private InfoGroupMemberImpl member;
    private LocaleSelector descriptions;
    private LocaleSelector abbreviations;
    
    public InfoGroupPropertyImpl( InfoGroupPropertySpec spec ) {
        
        // The member is not checked here, unlike the key and the two maps.
        if( (spec.getKey() == null)
                || (spec.getDescriptions() == null)
                || (spec.getAbbreviations() == null) ) {
            log.fatal( "<init>: null properties" );
            throw new IllegalArgumentException( "null arguments" );
        }
        
        key = spec.getKey();
        member = (InfoGroupMemberImpl)spec.getMember();
        // Every description must be a String and every abbreviation a DisplayedMathImpl, or the
        // LocaleSelector constructor throws IllegalArgumentException.
        descriptions = new LocaleSelector(
                String.class, spec.getDescriptions() );
        abbreviations = new LocaleSelector(
                DisplayedMathImpl.class, spec.getAbbreviations() );
    }
    
    public String getKey() {
        return key;
    }
    
    public InfoGroupMember getMember() {
        return member;
    }
    
    /**
     * Returns null when no value exists for the locale, its language alone or the null locale.
     */
    public String getDescription( Locale locale ) {
        return (String)descriptions.get( locale );
    }
    
    public DisplayedMath getAbbreviation( Locale locale ) {
        return (DisplayedMath)abbreviations.get( locale );
    }
}
