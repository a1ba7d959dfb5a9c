/*
 * Holds the state shared by logic-expression handlers: the expression each one builds, returned by
 * getExpression. It also holds the parameter context a parent sets through setParamList, which is
 * passed on to nested expression handlers.
 */
package com.cyteto.techinfo.parse.impl.elements.logic;

import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.LogicExprClassHandler;
import com.cyteto.techinfo.parse.impl.helper.ParameterContext;
import com.cyteto.techinfo.store.LogicExpr;

abstract class BaseLogicExprClassHandler extends BaseElementHandler
                                         implements LogicExprClassHandler {

  protected ParameterContext paramList;
  protected LogicExpr        expression;

  public LogicExpr getExpression() { return this.expression; }

  public void setParamList(ParameterContext p) {
    this.paramList = p;
  }

}
