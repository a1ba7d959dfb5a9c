/*
 * Collects operands for relation elements that take several logic expressions. Each
 * logic-expression child gets a fresh handler that shares this handler's parameter context. When
 * that child ends, its expression is appended to operands if it completed, so operands keep
 * document order. Subclasses build the relation from the operand list in close, including when the
 * list is empty.
 */
package com.cyteto.techinfo.parse.impl.elements.logic;

import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.LogicExprClassHandler;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.store.LogicExpr;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

abstract class BaseRelationElementHandler extends BaseLogicExprClassHandler {

  protected List operands;

  private LogicExprClassHandler exprHandler;

  public BaseRelationElementHandler() {
    this.operands = new ArrayList();
  }

  public void init(Attributes attr) {
    this.expression = null;
    this.operands.clear();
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

  public void end() {
    if (this.exprHandler != null) {
      if (this.exprHandler.isComplete()) {
        LogicExpr e = this.exprHandler.getExpression();
        this.operands.add(e);
      }
      // Cleared after each child so that an end following an unrecognised child adds nothing.
      this.exprHandler = null;
    }
  }

}
