/*
 * Holds locale-dependent displays and explanations of a mathematical item, each in a
 * LocaleSelector. The setters accept only selectors whose declared value type is DisplayedMathImpl
 * or a supertype of it. Each setter must be called before its matching getter.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.MathDisplay;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MathDisplayImpl extends BasicTechInfoImpl
        implements ContentImpl, MathDisplay {
    
    private static final Log log
            = LogFactory.getLog( MathDisplayImpl.class );

    private LocaleSelector displays;
    private LocaleSelector explanations;
    
    /**
     * Returns null if nothing matches the locale, its language alone or the null locale.
     */
    public DisplayedMath getDisplay( Locale locale ) {
        return (DisplayedMath)displays.get( locale );
    }
    
    public DisplayedMath getExplanation( Locale locale ) {
        return (DisplayedMath)explanations.get( locale );
    }
    
    public void setDisplays( LocaleSelector displays ) {
        // The test runs from the selector's type towards DisplayedMathImpl. A selector typed
        // DisplayedMath passes, while one typed String fails.
        if( !displays.getType().isAssignableFrom(
                DisplayedMathImpl.class )) {
            log.fatal( "setDisplays: illegal value type: "
                + displays.getType() );
            throw new IllegalArgumentException(
                displays.getType().toString() );
        }
        this.displays = displays;
    }
    
    public void setExplanations( LocaleSelector explanations ) {
        Class c = explanations.getType();
        if( !c.isAssignableFrom( DisplayedMathImpl.class )) {
            log.fatal( "setExplanations: illegal value type: "
                + explanations.getType() );
            throw new IllegalArgumentException(
                explanations.getType().toString() );
        }
        this.explanations = explanations;
    }
}
