/*
 * Reads one bound of a range from the element's attributes: a numeric value, an optional unit name
 * and an inclusive flag. From these it produces a TechNumber through the destination's creator.
 * The element has no children, so all the work happens in init, and close only marks the handler
 * complete.
 */
package com.cyteto.techinfo.parse.impl.elements.logic;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.BoolAttribute;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.NumberAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

public class BoundHandler extends BaseElementHandler {

  private TechNumber  number;
  private boolean     inclusive;

  public TechNumber getNumber() { return this.number; }
  public boolean    isInclusive() { return this.inclusive; }

  public void init(Attributes attr) throws AnalysisException {
    AttributeHelper h = new AttributeHelper(this.context, attr);
    BigDecimal      abs = h.extractAttr(NumberAttribute.ABS);
    // Defaults to the context's implied unit. A unit attribute overrides it through a lookup in
    // the unit names, which uses this handler's annotation as the error location.
    Unit            unit = this.context.getImpliedUnit();
    String          n = h.extractOptAttr(NameAttribute.UNIT);

    if (n != null) {
      unit = (Unit) this.names.getUnitNames()
                              .lookup(n,this.annotation)
                              .getValue();
    }

    TechInfoCreator c = this.context.getDestination().getCreator();
    this.number = c.createTechNumber(unit,abs);

    // An AnalysisException from any attribute propagates out of init before initialized is set.
    this.inclusive = h.extractAttr(BoolAttribute.INCLUSIVE);
    this.initialized = true;
  }

  public ElementHandler start(String name) { return null; }
  public void end() {}

  public void close() {
    this.complete = true;
  }

}
