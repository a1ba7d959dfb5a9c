package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.ParameterContext;
import com.cyteto.techinfo.store.LogicExpr;

/**
 * A sub interface for element handler handling a logical expression.
 */
public interface LogicExprClassHandler extends ElementHandler
{
	
	
	/**
	 * Set the parameter list referenced by this expression.
	 * The method needs to be called before the start() method is called.
	 */
	void setParamList( ParameterContext paramList );

	
	/**
	 * Returns the logic expression.
	 */
	LogicExpr getExpression();
	


}
