/*
 * Enumeration of parser processing modes on the commons-lang Enum: Parser starts each document in
 * PERFORMING and moves to CHECKING on the first error.
 */
package com.cyteto.techinfo.parse.impl;

import org.apache.commons.lang.enums.Enum;

public final class ProcessingMode extends Enum {

	public final static ProcessingMode SLURPING = new ProcessingMode("slurping");
	public final static ProcessingMode CHECKING = new ProcessingMode("checking");
	public final static ProcessingMode PERFORMING = new ProcessingMode("performing");

	private ProcessingMode(String label) {
		super(label);
	}

}
