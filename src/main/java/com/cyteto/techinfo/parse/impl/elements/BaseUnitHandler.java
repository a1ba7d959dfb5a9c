/*
 * Builds a basic unit from a base-unit element. init reads the name, and each nested dim element
 * gets a fresh DimHandler. end folds the finished dim's power into a map from dimension to
 * exponent. close then passes the name and the map to the destination's creator. Only one dim
 * handler is alive at a time.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.Dimension;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class BaseUnitHandler extends BaseElementHandler
{



	private String name;
	
	private BasicUnit baseUnit;
	
	/**
	 * Maps each Dimension to its summed BigDecimal power; dimensions that are equal as map keys
	 * share one entry.
	 */
	private Map exponents;
	
	private DimHandler handler;
	
	
	
	
	public BaseUnitHandler()
	{
		exponents = new HashMap();
	}
	
	

	
	/**
	 * Returns the name.
	 */
	public String getName()
	{
		return name;
	}
	
	
	
	
	/**
	 * Returns the base unit.
	 */
	public BasicUnit getBaseUnit()
	{
		return baseUnit;
	}

	

	/**
	 * {@inheritDoc} 
	 */
	public void init( Attributes attr )
		throws AnalysisException
	{
		// Resets all state, so a reused handler carries nothing over from an earlier element.
		baseUnit = null;
		name = null;
		exponents.clear();
		handler = null;

		AttributeHelper h = new AttributeHelper( context, attr );
		
		name = h.extractAttr( NameAttribute.NAME );

		initialized = true;
	}




	/**
	 * {@inheritDoc} 
	 */
	public ElementHandler start( String name )
	{
		ElementHandler h = null;
		
		// Any other child name returns null, so this handler accepts no handler for it.
		if( name.equals( "dim" ) )
		{
			handler = new DimHandler();

			h = handler;
		}
		
		return h;
	}
	
	
	
	
	/**
	 * {@inheritDoc} 
	 */
	public void end()
	{
		if( handler != null )
		{
			if( handler.isComplete() )
			{
				BigDecimal p = handler.getPower();
				Dimension dim = handler.getDimension();

				// Repeated dims add up: two dims for the same dimension with powers 1 and 2 give
				// an exponent of 1 + 2 = 3.
				if( exponents.containsKey( dim ) )
				{
					BigDecimal q = ( BigDecimal )exponents.get( dim ); 
					
					p = p.add( q );
				}
				
				exponents.put( dim, p );
			}

			// Cleared whether or not the dim completed, so an incomplete dim adds nothing to the
			// map.
			handler = null;
		}
	}
	



	/**
	 * {@inheritDoc}
	 */
	public void close()
	{
		TechInfoCreator c = context.getDestination().getCreator();

		baseUnit = c.createBasicUnit( name, exponents );
		
		
		complete = true;
	}





}
