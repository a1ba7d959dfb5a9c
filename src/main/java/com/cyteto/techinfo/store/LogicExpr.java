package com.cyteto.techinfo.store;

/**
 * Base interface for all logic expressions.
 * Logic expressions are elements of combined literals and conditional tests,
 * expressed by truth values.
 */
public interface LogicExpr
	{ }
