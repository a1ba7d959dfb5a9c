/*
 * Assembles a condition from its child elements. desc elements become localized descriptions,
 * parameter elements define named parameters with base units, and a logical expression element
 * supplies the expression. start creates a fresh handler for each child, end collects that
 * handler's result if it is complete, and close hands the descriptions, parameters and expression
 * to the creator.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.data.Condition;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.basic.ParameterHandler;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.parse.impl.helper.LocaleHelper;
import com.cyteto.techinfo.parse.impl.helper.ParameterContext;
import com.cyteto.techinfo.store.LogicExpr;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * A handler for condition elements.
 */
public class ConditionHandler extends BaseElementHandler
{



	/**
	 * The condition to be returned.
	 */
	private Condition condition;


	/**
	 * A mapping from locales to descriptions.
	 */
	private LocaleHelper descriptions;


	/**
	 * The same object is passed to the expression handler, so parameters defined here are visible
	 * to it.
	 */
	private ParameterContext paramList;


	
	/**
	 * The logical expression of this condition.
	 */
	private LogicExpr expr;

	
	private LocalizedTextContentHandler descHandler;
	
	private ParameterHandler paramHandler;
	
	private LogicExprClassHandler exprHandler;
	
	
	/**
	 * Records which child handler start returned, so end knows which result to collect.
	 */
	private ElementHandler actual;
	



	public ConditionHandler()
	{
		descriptions = new LocaleHelper( String.class );
		
		paramList = new ParameterContext();
	}
	
	
	
	
	/**
	 * Returns the condition.
	 */
	public Condition getCondition()
	{
		return condition;
	}




	/**
	 * {@inheritDoc} 
	 */
	public void init( Attributes attr )
	{
		condition = null;
		// Rebinding the context and clearing both collections keeps a reused handler from keeping
		// entries from an earlier condition.
		descriptions.setContext( context );
		descriptions.clear();
		paramList.setContext( context );
		paramList.clear();
		expr = null;
		descHandler = null;
		paramHandler = null;
		exprHandler = null;
		actual = null;
		
		initialized = true;
	}




	/**
	 * {@inheritDoc} 
	 */
	public ElementHandler start( String name )
	{
		actual = null;
			
		if( name.equals( "desc" ) )
		{
			descHandler = new LocalizedTextContentHandler();

			actual = descHandler;
		}
		else if( name.equals( "parameter" ) )
		{
			paramHandler = new ParameterHandler();

			actual = paramHandler;
		}
		else if( ElementNameHelper.isLogicExprClassElement( name ) )
		{
			// ElementNameHelper picks the concrete expression handler from the element name.
			exprHandler = ElementNameHelper.createLogicExprClassHandler( name );
			
			// Set before the handler receives any start call, as LogicExprClassHandler requires.
			exprHandler.setParamList( paramList );

			actual = exprHandler;
		}
		
		return actual;
	}


	
	
	
	/**
	 * {@inheritDoc} 
	 */
	public void end()
	{
		try
		{
			if( actual != null )
			{
				// Identity comparison finds the handler that was just finished among the three
				// kinds.
				if( actual == descHandler )
				{
					if( descHandler.isComplete() )
					{
						LocalizedTextContentHandler h = descHandler; 
						
						descriptions.add( h.getLocale(), h.getText(), h.getAnnotation() );
					}
				}
				else if( actual == paramHandler )
				{
					if( paramHandler.isComplete() )
					{
						ParameterHandler h = paramHandler;
						
						paramList.define( h.getName(), h.getBaseUnit(), h.getAnnotation() );
					}
				}
				else if( actual == exprHandler )
				{
					if( exprHandler.isComplete() )
					{
						// A later expression element replaces an earlier one; only the last
						// complete one is used.
						expr = exprHandler.getExpression();
					}
				}
			}
		}
		catch( AnalysisException ex )
		{
			// An AnalysisException from add or define drops only this child, and the finally block
			// still clears actual.
			return;
		}
		finally
		{
			// clear the actual flag
			actual = null;
		}
	}




	
	/**
	 * {@inheritDoc}
	 */
	public void close()
	{
		TechInfoCreator c = context.getDestination().getCreator();

		List p = null;
		
		// Parameters are passed only together with an expression, so a condition without one gets
		// a null parameter list even if parameters were declared.
		if( expr != null )
		{
			p = paramList.toList(); 
		}
		
		condition = c.createCondition( descriptions.toMap(), 
		                               p,  
		                               expr );

		
		complete = true;
	}
	
	
	
}
