/*
 * Turns a deviation element's attributes into a TechNumber built by the destination's creator.
 * init reads the required abs number and an optional unit name. When the unit name is absent, it
 * falls back to whatever unit setDefaultUnit stored, so setDefaultUnit must be called before init
 * for that fallback to apply. The element takes no children, and close marks the handler complete
 * only when init produced a number.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.NumberAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/** Handler for TechInfo elements like these:
*
* <pre>
* &lt;deviation abs="2" unit="ºC"/&gt;
* </pre>
*
*/
public class DeviationElementHandler extends BaseElementHandler
{
	private Unit		defaultUnit;
	private TechNumber	number;

	public DeviationElementHandler()
	{}

	public TechNumber getNumber()
	{
		return( number );
	}

	public void setDefaultUnit( Unit newDefaultUnit )
	{
		defaultUnit = newDefaultUnit;
	}

	public void init( Attributes attr )
		throws AnalysisException
	{
		// Cleared first, so a failed attribute extraction leaves no number from an earlier element
		// for close or getNumber to see.
		number = null;

		AttributeHelper h = new AttributeHelper( context, attr );

		// get the deviation
		BigDecimal abs = h.extractAttr( NumberAttribute.ABS );

		// get the deviation unit, if any
		Unit unit = defaultUnit;
		String u = h.extractOptAttr( NameAttribute.UNIT );
		if( u != null )
			unit = (Unit) names.getUnitNames().lookup( u, annotation ).getValue();

		// create instance
		TechInfoCreator c = context.getDestination().getCreator();
		number = c.createTechNumber( unit, abs );

		initialized = true;
	}

	public ElementHandler start( String name )
	{
		return( null );
	}

	public void end()
	{}

	public void close()
	{
		complete = number != null;
	}
}
