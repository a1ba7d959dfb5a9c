/*
 * Handles a display element by passing its children to a DisplayedMathContentHelper and reading
 * its lang attribute. close lets the helper finish and, only if the helper completes, builds a
 * DisplayedMath from the helper's spec through the creator. Both getters throw
 * IllegalStateException until that has happened.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.DisplayedMathContentHelper;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

public class DisplayHandler extends BaseElementHandler 
{


	private static final Log log =   //NOPMD, no instance for static logger
		LogFactory.getLog( DisplayHandler.class );




	private Locale lang;
	
	private DisplayedMath display;
	
	private DisplayedMathContentHelper helper;
	
	
	
	
	/**
	 * Returns the locale.
	 */
	public Locale getLang()
	{
		// Guard: the locale is returned only after close has succeeded, even though init already
		// extracted it.
		if( !complete )
		{
			log.fatal( "getLang: failed precondtion: not complete" );
			
			throw new IllegalStateException( "not complete" );
		}
		
		return lang;
	}

	
	
	
	/**
	 * Returns the displayed math.
	 */
	public DisplayedMath getDisplay()
	{
		if( !complete )
		{
			log.fatal( "getDisplay: failed precondtion: not complete" );
			
			throw new IllegalStateException( "not complete" );
		}
		
		return display;
	}
	
	
	
	
	/**
	 * {@inheritDoc}
	 */
	public void end()
	{
		// Passes end on to the helper only while the helper reports itself open.
		if( helper.isOpen() )
		{
			helper.end();
		}
	}
	
	
	
	
	/**
	 * {@inheritDoc}
	 */
	public void init( Attributes attr )
		throws AnalysisException
	{
		lang = null;
		display = null;
		
		// A new helper for each init keeps state from crossing between display elements; the
		// helper needs the context and names before its own init.
		helper = new DisplayedMathContentHelper();
		helper.setContext( context );
		helper.setNames( names );
		helper.init( attr );

		AttributeHelper h = new AttributeHelper( context, attr );

		lang = h.extractLangAttr();

		initialized = true;
	}
	

	
	
	/**
	 * {@inheritDoc}
	 */
	public ElementHandler start( String name )
	{
		return helper.start( name );
	}

	
	


	/**
	 * {@inheritDoc}
	 */
	public void close()
	{
		helper.close();
		
		// If the helper does not complete, complete stays false and display stays null, so the
		// getters throw.
		if( helper.isComplete() )
		{
			TechInfoCreator c = context.getDestination().getCreator();
			
			display = c.create( helper.toSpec() );
			
			complete = true;
		}
	}




}
