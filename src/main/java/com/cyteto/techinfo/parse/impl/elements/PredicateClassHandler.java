package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.data.Predicate;

/**
 * A handler for elements which are or extend predicates.
 */
public interface PredicateClassHandler extends BasicTechInfoClassHandler
{


	/**
	 * Returns the element as predicate.
	 */
	Predicate getPredicate();

	
	
}
