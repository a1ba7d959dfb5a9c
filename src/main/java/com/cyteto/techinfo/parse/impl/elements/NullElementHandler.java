/*
 * Absorbs an unwanted element and everything nested inside it. start returns this same handler,
 * and a depth counter tracks how deep the nesting goes.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.parse.impl.ElementHandler;

import org.xml.sax.Attributes;

public class NullElementHandler extends BaseElementHandler
{


	private int level;
	
	private ElementHandler ancestor;
	
	


	/**
	 * {@inheritDoc}
	 */
	public void init( Attributes attr )
	{
		if( level == 0 )
		{        
			// Records the parent only at the outermost init; close puts it back when the depth
			// returns to zero.
			ancestor = parent;
		}
		
		level++;

		initialized = true;
	}




	/**
	 * {@inheritDoc} 
	 */
	public ElementHandler start( String name )
	{
		return this;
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
	public void close()
	{
		level--;
		
		if( level == 0 )
		{
			parent = ancestor;
		}
	}




	
}
