/*
 * Holds a regular expression pattern through a getter and setter. apply never reads the pattern:
 * each call logs an error and throws UnsupportedOperationException, so a TestExpr using this
 * predicate fails whenever it reaches apply.
 */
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
            LogFactory.getLog(MatchPredicateImpl.class);

    /** Fixed at the value derived so far, so that stored bags stay readable. */
    private static final long serialVersionUID = 7958957953065952918L;
    
    
    private Pattern pattern;
    
    
    public Pattern getPattern() {
        return pattern;
    }
    
    
    public void setPattern( Pattern pattern) {
        this.pattern = pattern;
    }
    
    
    /**
     * The exception is unchecked, so it passes through evaluate methods that declare only
     * ValueUndefinedException.
     */
    public boolean apply( Quantity q ) {
        log.error("<apply>: method ill-defind");
        throw new UnsupportedOperationException( "ill-defined" );
    }

}
