/*
 * Builds the negation of a single nested logic expression. A logic-expression child gets a fresh
 * handler that shares the parameter context. When that child completes, its expression becomes the
 * argument, and close wraps the argument in a not-expression.
 */
package com.cyteto.techinfo.parse.impl.elements.logic;

import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.LogicExprClassHandler;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.store.LogicExpr;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.xml.sax.Attributes;

public class NotHandler extends BaseLogicExprClassHandler {

  private LogicExpr           argument;
  private LogicExprClassHandler exprHandler;

  public void init(Attributes attr) {
    this.expression = null;
    this.argument = null;
    this.exprHandler = null;
    this.initialized = true;
  }

  public ElementHandler start(String name) {
    ElementHandler h = null;

    if (ElementNameHelper.isLogicExprClassElement(name)) {
      this.exprHandler = ElementNameHelper.createLogicExprClassHandler(name);
      this.exprHandler.setParamList(this.paramList);
      h = this.exprHandler;
    }

    return h;
  }

  public void           end() {
    if (this.exprHandler != null) {
      // With several logic children, the last one to complete becomes the argument.
      if (this.exprHandler.isComplete())
        this.argument = this.exprHandler.getExpression();
      this.exprHandler = null;
    }
  }

  public void           close() {
    // Without a completed child, the expression stays null and the handler incomplete.
    if (this.argument != null) {
      TechInfoCreator c = this.context.getDestination().getCreator();
      this.expression = c.createNotExpr(this.argument);
      this.complete = true;
    }
  }

}
