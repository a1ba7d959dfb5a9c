/*
 * Builds a LogicFunction from an element whose children are basic tech-info content, parameter
 * definitions and one logic expression. Each child name goes first to a
 * BasicTechInfoContentHelper. If the helper declines, parameter elements get a new
 * ParameterHandler, and logic-expression elements get a handler from ElementNameHelper that is
 * given the shared parameter list. end collects completed parameters into that list. close creates
 * the function through the destination's creator only when the helper and the last
 * logic-expression handler are both complete.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.BasicTechInfo;
import com.cyteto.techinfo.data.LogicFunction;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BasicTechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.elements.LogicExprClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.BasicTechInfoContentHelper;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.ParameterContext;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.xml.sax.Attributes;

public class LogicHandler extends BaseElementHandler
	implements BasicTechInfoClassHandler
{

	private String							name;
	private LogicFunction					info;
	private ParameterHandler				paramHandler;		// in <parameter>

	// helpers
	private BasicTechInfoContentHelper		helper;
	private LogicExprClassHandler			exprHandler;
	/**
	 * Holds the parameter or logic-expression handler opened by the latest start, so end can tell
	 * which one just finished; end always resets it.
	 */
	private ElementHandler					active;				// currently open
	private ParameterContext	paramList;

	public LogicHandler()
	{
		helper = new BasicTechInfoContentHelper();
		paramList = new ParameterContext();
	}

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

		// basic tech info sub-section
		helper.setContext( context );
		helper.setNames( names );
		helper.init( attr );

		// handlers used later; no handler active yet
		paramHandler = null;
		exprHandler = null;
		active = null;

		// list of parameters defined in <parameter> elements
		paramList.setContext( context );
		paramList.clear();

		// attrs own production
		AttributeHelper h = new AttributeHelper( context, attr );
		name = h.extractOptAttr( NameAttribute.NAME );

		initialized = true;
	}

	public ElementHandler start( String name )
	{
		// Reset before delegating, so when the helper claims the child or the name is not
		// recognized, end finds no local handler to collect.
		active = null;

		// pass to helper; exits if recognized
		ElementHandler h = helper.start( name );
		if( h == null )
		{
			if( name.equals( "parameter" ) )
			{
				paramHandler = new ParameterHandler();
				active = paramHandler;
				h = paramHandler;
			}
			else if( ElementNameHelper.isLogicExprClassElement( name ) )
			{
				// A later logic-expression element replaces this handler, so close only considers
				// the last one.
				exprHandler = ElementNameHelper.createLogicExprClassHandler( name );
				active = exprHandler;
				h = exprHandler;

				exprHandler.setParamList( paramList );
			}
		}

		return h;
	}

	public void end()
	{
		// A failing define throws AnalysisException, which is swallowed here so that parameter is
		// simply missing from the list.
		try
		{
			// The helper is asked first, because when it claimed the child active is null and
			// neither local branch would apply.
			if( helper.isOpen() )	// if opened by start()
			{
				helper.end();
			}
			else if( active != null )
			{
				if( active == paramHandler )
				{
					ParameterHandler h = paramHandler;
					if( h.isComplete() )
						paramList.define( h.getName(), h.getBaseUnit(),
							h.getAnnotation() );
				}
				else if( active == exprHandler )
				{
				}
			}

		}
		catch( AnalysisException e )
		{}
		finally
		{
			active = null;
		}
	}

	public void close()
	{
		helper.close();
		if( helper.isComplete() && exprHandler != null && exprHandler.isComplete() )
		{
			TechInfoCreator c = context.getDestination().getCreator();
			// Basic tech-info content goes into the creator's spec first; then the function is
			// created from the collected parameters and the expression.
			helper.toSpec( c.getBasicTechInfoSpec() );
			info = c.createLogicFunction( paramList.toList(),
				exprHandler.getExpression() );
			complete = true;
		}
	}
}
