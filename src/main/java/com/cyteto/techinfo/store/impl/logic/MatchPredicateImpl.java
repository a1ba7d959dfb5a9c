package com.cyteto.techinfo.store.impl.logic;

import com.cyteto.techinfo.data.MatchPredicate;
import com.cyteto.techinfo.store.impl.BasicTechInfoImpl;
import com.cyteto.techinfo.store.impl.Quantity;

import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatchPredicateImpl extends BasicTechInfoImpl implements PredicateNode, MatchPredicate {

    /** Logger for this class. */
    private static final Log log =
            LogFactory.getLog(MatchPredicateImpl.matchPredicateImplClass == null ? (matchPredicateImplClass = classForName("com.cyteto.techinfo.store.impl.logic.MatchPredicateImpl")) : MatchPredicateImpl.matchPredicateImplClass);
    
    
    private Pattern pattern;
    
    
    public Pattern getPattern() {
        return pattern;
    }
    
    
    public void setPattern( Pattern pattern) {
        this.pattern = pattern;
    }
    
    
    public boolean apply( Quantity q ) {
        log.error("<apply>: method ill-defind");
        throw new UnsupportedOperationException( "ill-defined" );
    }


    /**
     * Loads a class by name, used to obtain the logger's class.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /** Cached class object of this class. */
    static Class matchPredicateImplClass;
}
