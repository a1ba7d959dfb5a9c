package com.cyteto.techinfo.store;

/**
 * Base interface for all specifier helpers.
 * Specifiers are helper classes for creating data objects.
 * They offer write access, contrary to their specified data objects.
 */
public interface Specifier
	{ }
