/*
 * Builds an included predicate from optional lower-bound and upper-bound child elements. start
 * creates a new BoundHandler for each bound element and remembers it in actual. end copies the
 * number and inclusive flag from that handler if it completed. close checks that the two bounds
 * share a unit base, then asks the creator for the predicate.
 */
package com.cyteto.techinfo.parse.impl.elements.logic;

import com.cyteto.techinfo.data.BasicTechInfo;
import com.cyteto.techinfo.data.Predicate;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.PredicateClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import org.xml.sax.Attributes;

public class IncludedHandler extends BaseElementHandler
                             implements PredicateClassHandler {

  private String          name;
  private Predicate       predicate;
  private TechNumber      lower;
  private TechNumber      upper;
  private boolean         lowerIncluded;
  private boolean         upperIncluded;
  private BoundHandler    lowerHandler;
  private BoundHandler    upperHandler;
  private ElementHandler  actual;

  public Predicate getPredicate() { return this.predicate; }
  public BasicTechInfo getBasicInfo() { return this.predicate; }
  public TechInfo getInfo() { return this.predicate; }

  public String getName() { return this.name; }

  public void init(Attributes attr) {
    this.predicate = null;
    this.lower = null;
    this.upper = null;
    // Bounds default to absent and not included, so a missing bound element reaches the creator as
    // null with a false flag.
    this.lowerIncluded = this.upperIncluded = false;
    this.lowerHandler = this.upperHandler = null;
    this.actual    = null;

    AttributeHelper h = new AttributeHelper(this.context,attr);

    this.name = h.extractOptAttr(NameAttribute.NAME);
    this.initialized = true;
  }

  public ElementHandler start(String name) {
    this.actual = null;

    // A repeated bound element replaces the earlier handler, so the last completed bound of each
    // kind wins.
    if (name.equals("lower-bound"))
      this.actual = this.lowerHandler = new BoundHandler();
    else
    if (name.equals("upper-bound"))
      this.actual = this.upperHandler = new BoundHandler();

    return this.actual;
  }

  public void end() {
    if (this.actual != null) {
      if (this.actual == this.lowerHandler) {
        if (this.lowerHandler.isComplete()) {
          this.lower         = this.lowerHandler.getNumber();
          this.lowerIncluded = this.lowerHandler.isInclusive();
        }
      }
      else
      if (this.actual == this.upperHandler) {
        if (this.upperHandler.isComplete()) {
          this.upper         = this.upperHandler.getNumber();
          this.upperIncluded = this.upperHandler.isInclusive();
        }
      }
    }

    // Cleared so that an end following an unrecognised child cannot reuse the previous bound
    // handler.
    this.actual = null;
  }

  public void close() {

    // Units are compared only when both bounds exist, so a lone lower bound passes straight to the
    // creator with a null upper bound. On a mismatch, both locations are reported, and the
    // predicate stays null and the handler incomplete.
    if (this.lower != null && this.upper != null &&
        !this.lower.getUnit().getBase().equals( this.upper.getUnit().getBase() )) {
      this.context.sendError( this.lowerHandler.getAnnotation(),
                              "incompatible unit" );
      this.context.sendError( this.upperHandler.getAnnotation(),
                              "-- unit restricted here" );
    }
    else {
      TechInfoCreator c = this.context.getDestination().getCreator();
      this.predicate = c.createIncludedPredicate( this.lower,
                                                  this.upper,
                                                  this.lowerIncluded,
                                                  this.upperIncluded );
      this.complete = true;
    }
  }

}
