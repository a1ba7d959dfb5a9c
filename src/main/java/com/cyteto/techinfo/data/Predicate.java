/*
 * Marker subtype of BasicTechInfo, extended here by IncludedPredicate and MatchPredicate.
 */
package com.cyteto.techinfo.data;

public interface Predicate extends BasicTechInfo {
}
