/*
 * Reads the power and name of a dim element in init and turns the name into a Dimension through
 * the destination's creator at once. Once close marks it complete, the parent can read both
 * values. It accepts no child elements.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.data.Dimension;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.NumberAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/**
 * A handler for dim elements.
 */
public class DimHandler extends BaseElementHandler
{


	private Dimension dimension;
	
	private BigDecimal power;
	
	
	
	public DimHandler()
	{
	}
	
	
	
	/**
	 * Returns the dimension.
	 */
	public Dimension getDimension()
	{
		return dimension;
	}
	
	
	
	/**
	 * Returns the power.
	 */
	public BigDecimal getPower()
	{
		return power;
	}

		
	
	

	/**
	 * {@inheritDoc}
	 */
	public void init( Attributes attr )
		throws AnalysisException
	{
		String name = null;
		dimension = null;
		power = null;

		AttributeHelper h = new AttributeHelper( context, attr );

		// Both attributes are required; an exception here ends init before the dimension is
		// created or initialized is set.
		power  = h.extractAttr( NumberAttribute.POWER );
		name   = h.extractAttr( NameAttribute.NAME );

		TechInfoCreator c = context.getDestination().getCreator();

		// The Dimension is created during init rather than close, so it is already available when
		// the element's start tag has been handled.
		dimension = c.createDimension( name );
		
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
	public void close()
	{
		complete = true;
	}




}
