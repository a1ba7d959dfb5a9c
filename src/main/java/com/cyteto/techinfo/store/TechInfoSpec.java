/*
 * Marker for tech info specifiers; it adds no methods.
 */
package com.cyteto.techinfo.store;

public interface TechInfoSpec
	extends Specifier
	{
	}
