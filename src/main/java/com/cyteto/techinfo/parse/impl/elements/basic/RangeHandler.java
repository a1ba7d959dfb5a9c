/*
 * Builds a TechValueRange from min, max and optional calc children, each read by a
 * RangePointElementHandler, plus basic tech-info content handled by a helper. An optional unit on
 * the range element serves as the default and reference unit for the points. end turns each
 * completed point into a TechNumber through complete. close creates the range only when both
 * bounds exist and the helper is complete, and, without a range unit, the points' units must share
 * a base.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.BasicTechInfo;
import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.TechValueRange;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BasicTechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.BasicTechInfoContentHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.xml.sax.Attributes;

public class RangeHandler extends BaseElementHandler
	implements BasicTechInfoClassHandler
{
	private String						name;
	private TechValueRange				info;

	// helpers
	private BasicTechInfoContentHelper	helper;
	private RangePointElementHandler	minHandler;
	private RangePointElementHandler	maxHandler;
	private RangePointElementHandler	calcHandler;
	/**
	 * Tracks the handler returned by the latest start so end can tell which point, if any,
	 * finished; end always clears it.
	 */
	private ElementHandler				active;	// currently open

	// result
	private TechNumber					lowerBound;
	private TechNumber					upperBound;
	private TechNumber					calcNumber;
	private Unit						unit;

	public RangeHandler()
	{}

	public BasicTechInfo getBasicInfo()
	{
		return info;
	}

	public TechInfo getInfo()
	{
		return info;
	}

	public String getName()
	{
		return name;
	}

	public void init( Attributes attr )
		throws AnalysisException
	{
		info = null;
		calcHandler = null;
		maxHandler = null;
		minHandler = null;
		active = null;
		calcNumber = null;
		upperBound = null;
		lowerBound = null;
		unit = null;

		// rest
		AttributeHelper h = new AttributeHelper( context, attr );
		name = h.extractOptAttr( NameAttribute.NAME );

		// unit is optional at range level
		String u = h.extractOptAttr( NameAttribute.UNIT );
		if( u != null )
			unit = (Unit) names.getUnitNames().lookup( u, annotation ).getValue();

		// setup helper
		helper = new BasicTechInfoContentHelper();
		helper.setContext( context );
		helper.setNames( names );
		helper.init( attr );

		initialized = true;
	}

	public ElementHandler start( String name )
	{
		// A later child with the same name replaces the handler, and its value overwrites the
		// stored number only if it completes.
		if( name.equals( "min" ) )
			active = minHandler = new RangePointElementHandler();
		else if( name.equals( "max" ) )
			active = maxHandler = new RangePointElementHandler();
		else if( name.equals( "calc" ) )
			active = calcHandler = new RangePointElementHandler();
		else
			active = helper.start( name );

		return active;
	}

	public void end()
	{
		if( active != null )
			if( helper.isOpen() )
				helper.end();
			else if( active == minHandler )
			{
				if( minHandler.isComplete() )
					lowerBound = complete( minHandler );
			}
			else if( active == maxHandler )
			{
				if( maxHandler.isComplete() )
					upperBound = complete( maxHandler );
			}
			else if( active == calcHandler )
			{
				if( calcHandler.isComplete() )
					calcNumber = complete( calcHandler );
			}

		active = null;
	}

	public void close()
	{
		helper.close();
		if( lowerBound != null && upperBound != null )
		{
			boolean ok = helper.isComplete();

			// With no range unit, each bound was built from its point's own unit, so the bases of
			// those units are compared instead.
			if( unit == null )	// not given in header
			{
				// check min and max
				ok = checkUnit( minHandler, maxHandler ) && ok;

				// check min and calc if given
				if( calcNumber != null )
					ok = checkUnit( minHandler, calcHandler ) && ok;
			}

			if( ok )
			{
				TechInfoCreator c = context.getDestination().getCreator();
				helper.toSpec( c.getBasicTechInfoSpec() );
				info = c.createTechValueRange( lowerBound, upperBound, calcNumber );
				complete = true;
			}
		}
	}

	/**
	 * Picks the point's own unit, else the range unit. With neither, it sends two errors and
	 * returns null, so close later skips creating the range. A number is built whenever some unit
	 * is known, even after an incompatibility error.
	 */
	private TechNumber complete( RangePointElementHandler h )
	{
		Unit u = h.getUnit();
		if( u == null )
			u = unit;

		if( u == null )
		{
			context.sendError( h.getAnnotation(), "missing unit" );
			context.sendError( annotation, "-- because not specified here" );
		}
		else
		{
			// Each point is compared with the range unit's base, not with the other points; a
			// point in a different unit of the same base passes.
			if( unit != null && !u.getBase().equals( unit.getBase() ) )
			{
				context.sendError( h.getAnnotation(), "unit incompatible" );
				context.sendError( annotation, "-- to reference unit defined here" );
			}
		}

		TechNumber n = null;
		if( u != null )
		{
			TechInfoCreator c = context.getDestination().getCreator();
			n = c.createTechNumber( u, h.getAbs() );
		}

		return n;
	}

	private boolean checkUnit( RangePointElementHandler a,
		RangePointElementHandler b )
	{
		// Compares base units, so differing units with a common base pass; any error is reported
		// at b's element first, then at a's.
		BasicUnit p = a.getUnit().getBase();
		BasicUnit q = b.getUnit().getBase();
		boolean ok = p.equals( q );
		if( !ok )
		{
			context.sendError( b.getAnnotation(), "unit incompatible" );
			context.sendError( a.getAnnotation(), "--  to unit defined here" );
		}
		return ok;
	}
}
