package com.cyteto.techinfo.store;

/**
 * Base interface for all numeric expressions.
 * Numeric expressions are elements of formulas, expressed by the
 * algebraic operations and functions on techNumber values.
 */
public interface NumericExpr
	{ }
