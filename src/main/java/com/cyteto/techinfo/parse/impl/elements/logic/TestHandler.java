/*
 * Builds a test expression that applies a predicate to a numeric expression. start recognises
 * predicate elements and numeric-expression elements, and only the numeric handler receives the
 * parameter context. end keeps the result of whichever child just ended if it completed. close
 * needs both results before it asks the creator for the expression.
 */
package com.cyteto.techinfo.parse.impl.elements.logic;

import com.cyteto.techinfo.data.Predicate;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.ExprClassHandler;
import com.cyteto.techinfo.parse.impl.elements.PredicateClassHandler;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.xml.sax.Attributes;

public class TestHandler extends BaseLogicExprClassHandler {

  private Predicate           predicate;
  private NumericExpr         argument;
  private PredicateClassHandler predHandler;
  private ExprClassHandler      exprHandler;

  public void init(Attributes attr) {
    this.expression = null;
    this.argument   = null;
    this.predicate  = null;
    this.predHandler = null;
    this.exprHandler = null;
    this.initialized = true;
  }

  public ElementHandler start(String name) {
    ElementHandler h = null;

    if (ElementNameHelper.isPredicateClassElement(name)) {
      h = this.predHandler = ElementNameHelper.createPredicateClassHandler(name);
    }
    else
    if (ElementNameHelper.isExprClassElement(name)) {
      h = this.exprHandler = ElementNameHelper.createExprClassHandler(name);
      this.exprHandler.setParamList(this.paramList);
    }

    return h;
  }

  public void           end() {
    // At most one child handler is set when end runs, since start assigns one per element and end
    // clears it afterwards.
    if (this.predHandler != null) {
      if (this.predHandler.isComplete()) {
        this.predicate = this.predHandler.getPredicate();
      }
      this.predHandler = null;
    }
    else
    if (this.exprHandler != null) {
      if (this.exprHandler.isComplete())
        this.argument = this.exprHandler.getExpression();
      this.exprHandler = null;
    }
  }

  public void           close() {
    // Both parts are required: for example, a predicate with no numeric child leaves the
    // expression null and the handler incomplete. A later child of the same kind replaces the
    // earlier result.
    if (this.predicate != null && this.argument != null) {
      TechInfoCreator c = this.context.getDestination().getCreator();
      this.expression = c.createTestExpr(this.predicate,
                                         this.argument);
    this.complete = true;
    }
  }

}
