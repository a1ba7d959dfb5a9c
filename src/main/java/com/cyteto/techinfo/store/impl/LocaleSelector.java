package com.cyteto.techinfo.store.impl;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Holds values of one type for various regional settings which are
 *  expressed by objects of type <code>java.util.Locale</code>.
 */

public class LocaleSelector implements Serializable {
   
    private static final Log log
            = LogFactory.getLog( LocaleSelector.class );

    private Class type;
    private Map values;
    
    public LocaleSelector( Class type, Map values ) {
        
        if( (type != null) && (values != null) ) {
            Iterator iter = values.entrySet().iterator();
            Map.Entry e;
            while( iter.hasNext() ) {
                e =(Map.Entry)iter.next();
                if( (e.getValue() == null)
                        || !type.isAssignableFrom( e.getValue().getClass() ) ) {
                    log.fatal( "<init>: illegal value in values: " + e.getKey() );
                    throw new IllegalArgumentException();
                }
            }
            this.type = type;
            this.values = values;
            
        } else {
            log.fatal( "<init>: null arguments" );
            throw new IllegalArgumentException( "null argument" );
        }
    }
    
    public Class getType() {
        return type;
    }
    
    /**
     *  Returns the value for the locale, falling back to the language alone
     *  and then to the value stored for the <code>null</code> locale.
     */
    public Object get( Locale locale ) {
        
        // try exact value for locale
        Object v = values.get( locale );
        if( v == null ) {    
            // if locale isn't null and not entirely unspecified,
            // remove country information
            if( (locale != null) && (locale.getCountry().length() > 0) ) {
                Locale l = new Locale( locale.getLanguage() );
                v = values.get( l );
            }
            if( v == null ) {
                v = values.get( null );
            }
        }
        if( v == null ) {
            log.warn( "get: no value available for " + locale );
        }
        return v;
    }
}
