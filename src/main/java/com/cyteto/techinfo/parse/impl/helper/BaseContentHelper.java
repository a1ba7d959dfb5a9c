/*
 * Holds the state shared by content helpers: the parse and name contexts injected through the
 * setters, and the open and complete flags. Subclasses set those flags as sub-elements start and
 * end and as the content is closed.
 */
package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.parse.impl.NameContext;
import com.cyteto.techinfo.parse.impl.ParseContext;

/**
 * Base support for basic content helpers.
 * 
 */
public abstract class BaseContentHelper implements ContentHelper {
	
	protected ParseContext context;
	
	protected NameContext names;
	
	protected boolean open;

	protected boolean complete;


	/**
	 * Determine if the element is open.
	 * @return boolean
	 */
	public boolean isOpen() {
		return open;
	}
	
	/**
	 * Determine if the content is complete.
	 */
	public boolean isComplete() {
		return complete;
	}


	/**
	 * Set the parser context.
	 * @param context ParserContext
	 */
	public void setContext(ParseContext context) {
		this.context = context;
	}
	
	/**
	 * Set the name context.
	 * @param names NameContext
	 */
	public void setNames(NameContext names) {
		this.names = names;
	}
	
}
