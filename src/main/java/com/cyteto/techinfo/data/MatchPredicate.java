/*
 * Predicate whose test is given as a compiled java.util.regex Pattern.
 */
package com.cyteto.techinfo.data;

import java.util.regex.Pattern;

public interface MatchPredicate extends Predicate {
    public Pattern getPattern ();
}
