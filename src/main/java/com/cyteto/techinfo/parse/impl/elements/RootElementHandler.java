/*
 * Handles the document root. Only import children get a handler, a new ImportHandler each time;
 * other names return null, and close just marks the root complete.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.parse.impl.ElementHandler;

import org.xml.sax.Attributes;

/**
 * Handler for the root techinfo element.
 */
public class RootElementHandler extends BaseElementHandler
{


	public void init( Attributes attr )
	{
		initialized = true;
	}


	public ElementHandler start( String name )
	{
		ElementHandler h = null;

		if( name.equals( "import" ) )
		{
			h = new ImportHandler();
		}

		return h;
	}


	public void end()
	{
	}



	public void close()
	{
		complete = true;
	}



}
