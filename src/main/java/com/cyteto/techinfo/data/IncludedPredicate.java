/*
 * Predicate bounded by two TechNumbers, each bound flagged as included or excluded.
 */
package com.cyteto.techinfo.data;

public interface IncludedPredicate extends Predicate {
    public TechNumber getLowerBound ();
    public TechNumber getUpperBound ();
    public boolean isLowerBoundIncluded ();
    public boolean isUpperBoundIncluded ();
}
