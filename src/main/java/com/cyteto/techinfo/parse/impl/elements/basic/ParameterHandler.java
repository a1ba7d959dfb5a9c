/*
 * Reads a parameter element's required name and its base unit. The base unit comes from a
 * base-unit name looked up in the names table, or, when that attribute is absent, from the base of
 * the context's implied unit. The element takes no children, and close always marks the handler
 * complete once reached.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/** Handler for parameter elements with a name and an optional base unit.
*/
public class ParameterHandler extends BaseElementHandler
{
	private static final Log	log	= LogFactory.getLog( ParameterHandler.class );
	private String				name;
	private BasicUnit			baseUnit;

	public ParameterHandler()
	{}

	public String getName()
	{
		return name;
	}

	public BasicUnit getBaseUnit()
	{
		return baseUnit;
	}

	public void init( Attributes attr )
		throws AnalysisException
	{
		AttributeHelper h = new AttributeHelper( context, attr );
		name = h.extractAttr( NameAttribute.NAME );

		// get the base unit, if any; otherwise use the base of the implied unit
		String b = h.extractOptAttr( NameAttribute.BASE_UNIT );
		// Without the attribute, the base unit follows the context's implied unit, so the same
		// parameter element can yield different base units in different contexts.
		if( b == null )
			baseUnit = context.getImpliedUnit().getBase();
		else
			baseUnit = (BasicUnit) names.getBaseUnitNames().lookup( b, annotation ).getValue();

		initialized = true;
	}

	public ElementHandler start( String name )
	{
		return null;
	}

	public void end()
	{}

	public void close()
	{
		complete = true;
	}
}
