package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.ParameterContext;
import com.cyteto.techinfo.store.NumericExpr;

/**
 * A handler sub interface for element handlers which return a
 * numeric expression.
 */
public interface ExprClassHandler extends ElementHandler
{
	
	
	/**
	 * Set the parameter list referenced by this expression.
	 * The method needs to be called before the start() method is called.
	 */
	void setParamList( ParameterContext paramList );


	/**
	 * Returns the numeric expression.
	 */
	NumericExpr getExpression();
	


}
