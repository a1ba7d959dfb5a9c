/*
 * Defines the fixed set of boolean attribute names as commons-lang Enum constants, which
 * AttributeHelper looks up by name.
 */
package com.cyteto.techinfo.parse.impl.helper;

import org.apache.commons.lang.enums.Enum;

/**
 * Boolean attribute names.
 * 
 */
public final class BoolAttribute extends Enum {

	/** inclusive */
	public static final BoolAttribute INCLUSIVE =
		new BoolAttribute("inclusive");

	private BoolAttribute(String name) {
		super(name);
	}

}
