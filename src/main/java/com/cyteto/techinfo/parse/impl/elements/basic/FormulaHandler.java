/*
 * Builds a Formula from an element combining math-display content, parameter definitions and one
 * expression child. start offers each child name first to the MathDisplayContentHelper, then
 * handles parameter and expression-class elements itself. The shared ParameterContext is handed to
 * each expression handler, and active records which local handler was opened so end knows what to
 * collect. close creates the formula only when both the helper and the last expression handler are
 * complete.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.BasicTechInfo;
import com.cyteto.techinfo.data.Formula;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BasicTechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.elements.ExprClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.parse.impl.helper.MathDisplayContentHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.ParameterContext;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.xml.sax.Attributes;

public class FormulaHandler extends BaseElementHandler
	implements BasicTechInfoClassHandler
{
	private String						name;
	private Formula						info;
	private ParameterHandler			paramHandler;

	// helpers
	private MathDisplayContentHelper	helper;	// for math display
	/**
	 * Set by start to the parameter or expression handler just opened and cleared by every end; it
	 * stays null when the helper claimed the child.
	 */
	private ElementHandler				active;	// currently open
	private ExprClassHandler			exprHandler;
	private ParameterContext			paramList;

	public FormulaHandler()
	{
		helper = new MathDisplayContentHelper();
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

	public void init( Attributes attrs )
		throws AnalysisException
	{
		info = null;

		// math display sub-section
		helper.setContext( context );
		helper.setNames( names );
		helper.init( attrs );

		// no handler active yet
		active = null;

		// handlers used later
		paramHandler = null;
		exprHandler = null;

		// list of parameters defined in <parameter> elements
		paramList.setContext( context );
		paramList.clear();

		// attrs own production
		AttributeHelper h = new AttributeHelper( context, attrs );
		name = h.extractOptAttr( NameAttribute.NAME );

		initialized = true;
	}

	public ElementHandler start( String name )
	{
		// Reset first, so an unknown child name or one claimed by the helper leaves nothing for
		// end to collect.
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
			else if( ElementNameHelper.isExprClassElement( name ) )
			{
				// Each expression element replaces exprHandler, so if several appear only the last
				// one is checked and used by close.
				exprHandler = ElementNameHelper.createExprClassHandler( name );
				active = exprHandler;
				h = exprHandler;

				exprHandler.setParamList( paramList );
			}
		}

		return h;
	}

	public void end()
	{
		// An AnalysisException from define is swallowed, so a parameter that cannot be defined is
		// left out of the list; active is cleared in finally regardless.
		try
		{
			if( helper.isOpen() )	// if opened by start()
			{
				helper.end();
			}
			else if( active != null )
			{
				// Only a completed parameter is defined, adding its name, base unit and annotation
				// to paramList, which close turns into the formula's parameter list.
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
			// The helper fills the creator's math-display spec before createFormula is called with
			// the parameter list and the expression.
			helper.toSpec( c.getMathDisplaySpec( ) );
			info = c.createFormula( paramList.toList(), exprHandler.getExpression() );
			complete = true;
		}
	}
}
