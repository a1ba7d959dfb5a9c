/*
 * Elementary math functions, each named by its lowercase name. TechInfoCreator.createApplication
 * pairs one of them with a NumericExpr argument.
 */
package com.cyteto.techinfo.store;

/**
 * Enum class for math functions.
 */
public final class Function extends org.apache.commons.lang.enums.Enum
	{

	public static final Function SIN = new Function("sin");
	public static final Function COS = new Function("cos");
	public static final Function TAN = new Function("tan");
	public static final Function ARCSIN = new Function("arcsin");
	public static final Function ARCCOS = new Function("arccos");
	public static final Function ARCTAN = new Function("arctan");
	public static final Function SINH = new Function("sinh");
	public static final Function COSH = new Function("cosh");
	public static final Function TANH = new Function("tanh");
	public static final Function ARSINH = new Function("arsinh");
	public static final Function ARCOSH = new Function("arcosh");
	public static final Function ARTANH = new Function("artanh");
	public static final Function EXP = new Function("exp");
	public static final Function LN = new Function("ln");


	/**
	 * Private, so the constants declared above are the only instances, each registered under its
	 * name by the commons-lang Enum base.
	 */
	private Function(String name)
		{ super(name); }
	}
