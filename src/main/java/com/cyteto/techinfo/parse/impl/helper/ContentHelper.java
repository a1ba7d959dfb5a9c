package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.NameContext;
import com.cyteto.techinfo.parse.impl.ParseContext;

import org.xml.sax.Attributes;

/**
 * Helper for use by ElementHandlers.
 * 
 */
public interface ContentHelper {

	/**
	 * Set the parser context.
	 * @param context ParserContext
	 */
	void setContext(ParseContext context);
	
	/**
	 * Set the name context.
	 * @param names NameContext
	 */
	void setNames(NameContext names);
	
	/**
	 * Determine if the element is open.
	 * @return boolean
	 */
	boolean isOpen();
	
	/**
	 * Determine if the content is complete.
	 * @return boolean
	 */
	boolean isComplete();

	/**
	 * Initialize the parser.
	 * @param attrs Attributes
	 */
	void init(Attributes attrs) throws AnalysisException;
	
	/**
	 * Start a new sub-element.
	 * @param name String
	 * @return ElementHandler
	 */
	ElementHandler start(String name);
	
	/**
	 * End the current subelement.
	 */
	void end();
	
	/**
	 * Close the element content.
	 */
	void close();
	
}
