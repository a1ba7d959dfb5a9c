/*
 * Combines the logic expressions collected from its child elements into an and-relation expression
 * when the element closes.
 */
package com.cyteto.techinfo.parse.impl.elements.logic;

import com.cyteto.techinfo.store.TechInfoCreator;

public class AndHandler extends BaseRelationElementHandler {

  public void close() {
    TechInfoCreator c = context.getDestination().getCreator();

    this.expression = c.createAndRelationExpr(this.operands);
    this.complete = true;
  }

}
