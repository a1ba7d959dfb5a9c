/*
 * Named mathematical constants, pi and euler, that formula expressions can use.
 */
package com.cyteto.techinfo.store;

/**
 * Enum class for special constants.
 */
public final class Constant extends org.apache.commons.lang.enums.Enum
	{

	public static final Constant PI = new Constant("pi");
	public static final Constant EULER = new Constant("euler");


	/**
	 * Private, so PI and EULER are the only instances.
	 */
	private Constant(String name)
		{ super(name); }
	}
