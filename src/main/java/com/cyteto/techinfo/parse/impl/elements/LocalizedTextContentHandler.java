/*
 * Collects the text of an element that carries a language attribute. init reads the locale,
 * characters appends every chunk the parser delivers, and close turns the buffer into the text.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;

import java.util.Locale;

import org.xml.sax.Attributes;

/**
 * A handler for a text content containing a locale attribute.
 */
public class LocalizedTextContentHandler extends BaseElementHandler
{


	private Locale locale;
	
	private String text;
	
	/**
	 * Reused across elements; init empties it so text from an earlier element is not kept.
	 */
	private StringBuffer buffer;
	
	
	
	public LocalizedTextContentHandler()
	{
		buffer = new StringBuffer();
	}
	
	
	
	/**
	 * Returns the locale.
	 */
	public Locale getLocale()
	{
		return locale;
	}

	
	
	
	/**
	 * Returns the text.
	 */
	public String getText()
	{
		return text;
	}
	
	
	
	
	/**
	 * {@inheritDoc}
	 */
	public void init( Attributes attr )
		throws AnalysisException
	{
		locale = null;
		text = null;
		buffer.setLength( 0 );
		
		AttributeHelper h = new AttributeHelper( context, attr );
		
		locale = h.extractLangAttr();
		
		initialized = true;
	}
	
	
	
	
	/**
	 * {@inheritDoc}
	 */
	public ElementHandler start( String name )
	{
		// no sub elements
		return null;
	}
	

	
	
	/**
	 * {@inheritDoc}
	 */
	public void end()
	{
	}
	
	
	
	
	/**
	 * {@inheritDoc}
	 */
	public void characters( char[] ch, 
	                        int start, 
	                        int length )
	{
		// A SAX parser may split one text node into several calls, so chunks are appended, not
		// replaced.
		this.buffer.append( ch, start, length );
	}




	/**
	 * {@inheritDoc}
	 */
	public void close()
	{
		// The text is fixed only here, so getText returns null until close has run.
		text = buffer.toString();
		
		complete = true;
	}




}
