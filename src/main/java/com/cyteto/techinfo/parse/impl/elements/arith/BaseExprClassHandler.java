/*
 * Common state for expression handlers: the parameter context a parent passes in before parsing,
 * and the NumericExpr that each subclass fills in and getExpression returns, null until built.
 */
package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.ExprClassHandler;
import com.cyteto.techinfo.parse.impl.helper.ParameterContext;
import com.cyteto.techinfo.store.NumericExpr;

abstract class BaseExprClassHandler extends BaseElementHandler
        implements ExprClassHandler {

    protected ParameterContext paramList;

    protected NumericExpr expression;

    public NumericExpr getExpression() {
        return expression;
    }

    public void setParamList(ParameterContext paramList) {
        this.paramList = paramList;
    }
}
