/*
 * Combines the logic expressions collected from its child elements into an or-relation expression
 * when the element closes.
 */
package com.cyteto.techinfo.parse.impl.elements.logic;

import com.cyteto.techinfo.store.TechInfoCreator;

public class OrHandler extends BaseRelationElementHandler {

  public void close() {
    TechInfoCreator c = this.context.getDestination().getCreator();

    this.expression = c.createOrRelationExpr(this.operands);
    this.complete = true;
  }

}
