/*
 * Collects the content of a math display element. Display and explanation children go to dedicated
 * handlers whose finished results are stored per locale, and every other child is delegated to an
 * inner BasicTechInfoContentHelper. The expected call order is init, then a start/end pair per
 * child, then close, then toSpec. The context, names, open and complete fields come from
 * BaseContentHelper.
 */
package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.DisplayHandler;
import com.cyteto.techinfo.parse.impl.elements.basic.ExplanationHandler;
import com.cyteto.techinfo.store.MathDisplaySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/** A helper for math display content. */
public class MathDisplayContentHelper
    extends BaseContentHelper
{

    private static final Log log =
            LogFactory.getLog( MathDisplayContentHelper.class );
    
    private BasicTechInfoContentHelper helper;
    private ElementHandler actual;
    private LocaleHelper displays;
    private DisplayHandler dispHandler;
    private ExplanationHandler explHandler;
    private LocaleHelper explanations;

    /** Constructor */
    public MathDisplayContentHelper() {
        this.displays = new LocaleHelper( DisplayedMath.class );
        // Explanations are also checked against DisplayedMath, so LocaleHelper.add rejects any
        // explanation value that is not a DisplayedMath.
        this.explanations = new LocaleHelper( DisplayedMath.class );
    }

    /** Puts the content to a spec */
    public void toSpec( MathDisplaySpec spec ) {
        // Requires init to have run first. The maps handed to the spec are read-only views backed
        // by the LocaleHelpers, which the next init clears.
        helper.toSpec( spec );
        spec.setDisplays( displays.toMap() );
        spec.setExplanations( explanations.toMap() );
    }

    /** Initializes */
    public void init( Attributes attrs ) {
        // The context must be set before any add so duplicate-locale errors can be reported.
        // Clearing the helpers and recreating the handlers lets one instance be reused for several
        // elements.
        displays.setContext( context );
        displays.clear();
        explanations.setContext( context );
        explanations.clear();
        open = false;
        complete = false;

        this.helper = new BasicTechInfoContentHelper();
        helper.setContext( context );
        helper.setNames( names );
        helper.init( attrs );
        this.dispHandler = new DisplayHandler();
        this.explHandler = new ExplanationHandler();
        this.actual = null;
    }

    /** Starts */
    public ElementHandler start( String name ) {
        if ( name == null ) {
            log.fatal( "null name" );
            throw new IllegalArgumentException( "null name" );
        }

        // Display and explanation are intercepted before delegation. For any other name the inner
        // helper decides, and a null result leaves this helper not open.
        if ( name.equals( ElementNameHelper.DISPLAY ) )
            actual = dispHandler;
        else if ( name.equals( ElementNameHelper.EXPLANATION ) )
            actual = explHandler;
        else
            actual = helper.start( name );

        open = actual != null;

        return actual;
    }

    /** Ends */
    public void end() {
        try {
            if ( actual != null ) {
                // Results are taken only from handlers that report themselves complete. A second
                // value for the same locale is reported by LocaleHelper, its AnalysisException is
                // dropped below, and the first value stays.
                if ( actual == dispHandler ) {
                    DisplayHandler h =
                            dispHandler;

                    if ( h.isComplete() ) {
                        if ( log.isDebugEnabled() )
                            log.debug( "end: adding display for " + h.getLang() );
                        displays.add( h.getLang(),h.getDisplay(), h.getAnnotation() );
                    }
                } else if ( actual == explHandler ) {
                    ExplanationHandler h =
                            explHandler;

                    if ( h.isComplete() ) {
                        if ( log.isDebugEnabled() )
                            log.debug(
                                    "end: adding explanation for "
                                            + h.getLang() + ": alt: "
                                            + h.getExplanation().getPlainAlternative()
                            );

                        
                        explanations.add( h.getLang(), h.getExplanation(), h.getAnnotation() );
                    }
                } else {
                    if ( helper.isOpen() )
                        helper.end();
                }
            }

        } catch ( AnalysisException e ) {
        } finally {
            // Reset in finally so the next start begins clean even when adding failed.
            actual = null;
            open = false;
        }
    }

    /** Closes */
    public void close() {
        helper.close();
        // Complete only when at least one display was stored; for example, two explanations and no
        // display leave complete false.
        complete = displays.toMap().size() > 0;
    }
}
