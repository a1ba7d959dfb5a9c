package com.cyteto.techinfo.parse.impl;

/**
 * A notation declared in the document; its system ID
 * <code>mime:/type/sub</code> gives the content type.
 */
public class Notation {

	private String name;
	private String contentType;

	public Notation(String name, String contentType) {
		this.name = name;
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}
}
