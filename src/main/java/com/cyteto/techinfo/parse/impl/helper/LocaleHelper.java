package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ParseContext;
import com.cyteto.techinfo.store.Annotation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for handling locale-specific values.  
 */
public class LocaleHelper {

    private static final Log log = LogFactory.getLog( LocaleHelper.class );

    private Class type;
    private ParseContext context;
    private Map values;
    private Map annotations;

    /**
     * Constructor.
     *
     * @param type the expected class or interface of values
     */
    public LocaleHelper( Class type ) {
        this.values = new HashMap();
        this.annotations = new HashMap();
        this.type = type;
    }

    /**
     * Returns the expected class or interface of values.
     */
    public Class getType() {
        return type;
    }

    /**
     * Sets the context.
     */
    public void setContext( ParseContext context ) {
        this.context = context;
    }

    /**
     * Removes all previously added values and annotations.
     */
    public void clear() {
        values.clear();
        annotations.clear();
    }

    /**
     * Adds a value for a specific locale. The value must be an instance of
     * the expected type.
     * 
     * @param locale the specific locale 
     * @param value the value for this locale
     * @param annot pointer to the origin of this value
     */
    public void add( Locale locale, Object value, Annotation annot )
        throws AnalysisException
    {
        if ( value == null || annot == null )
            throw new NullPointerException();

        if ( !type.isAssignableFrom( value.getClass() ) )
            throw new IllegalArgumentException( value.getClass().getName() );

        if ( values.containsKey( locale ) ) {
            Annotation firstAnnotation =
                    (Annotation) annotations.get( locale );

            if ( firstAnnotation == null ) {
                String m = "Annotation missing for locale: " + locale;
                
                log.fatal( m );
                throw new RuntimeException( m );
            }

            context.sendError(
                    annot,
                    "Value for this locale already defined: " + locale );
            context.sendError(
                    firstAnnotation,
                    "first defined here" );

            throw new AnalysisException( "value for locale already defined" );
        }

        values.put( locale, value );
        annotations.put( locale, annot );
    }

    /** Returns the locale-specific values as a map. */ 
    public Map toMap() {
        return Collections.unmodifiableMap( values );
    }   
}
