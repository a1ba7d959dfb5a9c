/*
 * Collects localized desc child texts and, on close, builds an ExceptionalValue from them through
 * the destination's creator. init resets the description collection and reads an optional name.
 * start creates a fresh text handler for each desc child, and end stores that child's locale, text
 * and annotation if it completed. close produces a value and marks the handler complete only if at
 * least one description was gathered.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.ExceptionalValue;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.LocalizedTextContentHandler;
import com.cyteto.techinfo.parse.impl.elements.TechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.LocaleHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.util.Map;

import org.xml.sax.Attributes;

public class ExceptionHandler extends BaseElementHandler
	implements TechInfoClassHandler
{
	private String						name;
	private ExceptionalValue			info;

	// helpers
	private LocalizedTextContentHandler	descHandler;
	private LocaleHelper				descriptions;

	public ExceptionHandler()
	{
		descriptions = new LocaleHelper( String.class );
	}

	public TechInfo getInfo()
	{
		return( info );
	}

	public String getName()
	{
		return( name );
	}

	public void init( Attributes attr )
	{
		info = null;
		descHandler = null;

		descriptions.setContext( context );
		descriptions.clear();

		AttributeHelper h = new AttributeHelper( context, attr );
		name = h.extractOptAttr( NameAttribute.NAME );

		initialized = true;
	}

	public ElementHandler start( String name )
	{
		ElementHandler h = null;

		// Any other child name returns null and leaves descHandler null, so the matching end
		// records nothing.
		if( name.equals( "desc" ) )
			h = descHandler = new LocalizedTextContentHandler();

		return( h );
	}

	public void end()
	{
		// An AnalysisException raised while adding a description is swallowed, so that description
		// is dropped. The finally block clears descHandler either way, so it cannot be added
		// twice.
		try
		{
			if( descHandler != null )
			{
				LocalizedTextContentHandler h = descHandler;
				if( h.isComplete() )
					descriptions.add( h.getLocale(), h.getText(), h.getAnnotation() );
			}
		}
		catch( AnalysisException e )
		{}
		finally
		{
			descHandler = null;
		}
	}

	public void close()
	{
		Map d = descriptions.toMap();
		if( d.size() > 0 )
		{
			TechInfoCreator c = context.getDestination().getCreator();
			info = c.createExceptionalValue( d );
			complete = true;
		}
	}
}
