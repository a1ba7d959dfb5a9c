/*
 * Builds an InfoGroupProperty from a member element. It gathers the member's localized
 * abbreviations and descriptions, an optional declaration that extends the name context, and the
 * member's content. That content is one tech-info-class element, one info reference, or one or
 * more value elements. init resets the per-element state, start picks a child handler and records
 * its kind in state, and end folds that child's completed result into the spec. close then turns
 * the spec into the property through the destination's creator.
 */
package com.cyteto.techinfo.parse.impl.elements.groups;

import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.InfoGroupMember;
import com.cyteto.techinfo.data.InfoGroupProperty;
import com.cyteto.techinfo.data.TechValue;
import com.cyteto.techinfo.data.TechValueSet;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.NameContext;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.LocalizedTextContentHandler;
import com.cyteto.techinfo.parse.impl.elements.TechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.elements.basic.ValueHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.parse.impl.helper.LocaleHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.Annotation;
import com.cyteto.techinfo.store.InfoGroupPropertySpec;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

public class MemberHandler extends BaseElementHandler {

  private static final Log log = LogFactory.getLog(MemberHandler.class);

  /**
   * These are the kinds of child element that can be open. start sets one and end dispatches on
   * it, then end returns state to CLOSED, so an end after an unrecognised child does nothing.
   */
  private static final int CLOSED  = 0,
                           ABBR    = 1,
                           DESC    = 2,
                           DECLARE = 3,
                           VALUE   = 4,
                           TECH    = 5,
                           REF     = 6;

  int state;
  private InfoGroupProperty prop;
  private InfoGroupPropertySpec spec;
  private LocaleHelper abbreviations;
  private LocaleHelper descriptions;
  /**
   * Holds the values gathered so far whose unit base matches valueSetHead; the head itself is the
   * first entry.
   */
  private List         valueSetMembers;
  private TechValue    valueSetHead;
  /**
   * Location of the head value, where the second error message points when a later value's unit
   * does not match.
   */
  private Annotation    valueSetHeadLoc;

  private AbbrHandler abbrHandler;
  private LocalizedTextContentHandler    descHandler;
  private DeclareHandler declareHandler;
  private ValueHandler   valueHandler;
  private TechInfoClassHandler   techHandler;
  private InfoRefHandler infoRefHandler;
  /**
   * Name context handed to children. It starts as the inherited names and is replaced by the
   * extended context of a completed declare, so only children that come after the declare see its
   * names.
   */
  private NameContext space;

  /**
   * Every child handler except the tech-info-class one is created once here and reused for each
   * matching child element.
   */
  public MemberHandler() {
    abbreviations = new LocaleHelper(DisplayedMath.class);
    descriptions  = new LocaleHelper(String.class);
    valueSetMembers = new ArrayList();
    abbrHandler   = new AbbrHandler();
    descHandler   = new LocalizedTextContentHandler();
    declareHandler = new DeclareHandler();
    valueHandler  = new ValueHandler();
    infoRefHandler = new InfoRefHandler();
  }

  public InfoGroupProperty getProp() {
    return this.prop;
  }

  /**
   * Resets every field because the same instance may handle several member elements in turn.
   */
  public void init(Attributes attr) {
    try {
      this.prop = null;
      this.complete = false;
      this.state = CLOSED;
      this.spec = new InfoGroupPropertySpec();

      AttributeHelper h = new AttributeHelper(context, attr);

      this.spec.setKey( h.extractAttr(NameAttribute.KEY) );
      this.abbreviations.setContext(context);
      this.abbreviations.clear();
      this.descriptions.setContext(context);
      this.descriptions.clear();
      this.valueSetMembers.clear();
      this.valueSetHead = null;
      this.valueSetHeadLoc = null;
      this.techHandler = null;
      // Each member starts from the names inherited from its parent, dropping declarations made
      // inside a previous member.
      this.space = this.names;

      this.initialized = true;
    }
    catch(AnalysisException e) {}
  }

  public ElementHandler start(String name) {
    ElementHandler h = null;

    if (name.equals("abbr")) {
      this.state = ABBR;
      h          = this.abbrHandler;
    }
    else
    if (name.equals("desc")) {
      this.state = DESC;
      h          = this.descHandler;
    }
    else
    if (name.equals("declare")) {
      this.state = DECLARE;
      // The declare child works on an extension of the current context, so its names stay out of
      // the context held by this handler until end adopts them.
      this.declareHandler.setNames( this.space.extend() );
      h          = this.declareHandler;
    }
    else
    if (name.equals("value")) {
      this.state   = VALUE;
      this.valueHandler.setNames(this.space);
      h            = this.valueHandler;
    }
    else
    if (ElementNameHelper.isTechInfoClassElement(name)) {
      // A new handler is created for each such element because its class depends on the element
      // name.
      this.techHandler = ElementNameHelper.createTechInfoClassHandler(name);
      this.techHandler.setNames(this.space);
      this.state = TECH;
      h          = this.techHandler;
    }
    else
    if (name.equals("info-ref")) {
      this.state = REF;
      this.infoRefHandler.setNames(this.space);
      h          = this.infoRefHandler;
    }

    // Any other element name returns null and leaves state unchanged.
    return h;
  }

  public void end() {
    try {
      switch(this.state) {

        case CLOSED : break;

        case ABBR   : if (this.abbrHandler.isComplete()) {
                        AbbrHandler h = this.abbrHandler;
                        this.abbreviations.add( h.getLang(),
                                                h.getAbbr(),
                                                h.getAnnotation() );
                      }
                      break;

        case DESC   : if (this.descHandler.isComplete()) {
                        LocalizedTextContentHandler h = this.descHandler;
                        this.descriptions.add( h.getLocale(),
                                               h.getText(),
                                               h.getAnnotation() );
                      }
                      break;

        case DECLARE: if (this.declareHandler.isComplete()) {
                        this.space = this.declareHandler.getNames();
                      }
                      break;

        case VALUE  : if (this.valueHandler.isComplete()) {
                        TechValue v = (TechValue) this.valueHandler.getBasicInfo();

                        // The first completed value becomes the head. Each later value must have a
                        // unit with the same base as the head's unit. A later value whose unit
                        // base differs is reported twice, once at its own location and once at the
                        // head's, and is left out of the list.
                        if (this.valueSetHead == null) {
                          this.valueSetHead = v;
                          this.valueSetHeadLoc = this.valueHandler.getAnnotation();
                          this.valueSetMembers.add(v);
                        }
                        else {
                          Unit u = v.getNumber().getUnit();
                          Unit w = this.valueSetHead.getNumber().getUnit();

                          if (!u.getBase().equals( w.getBase() )) {
                            this.context.sendError( this.valueHandler.getAnnotation(),
                                                    "incompatible unit on set" );
                            this.context.sendError( this.valueSetHeadLoc,
                                                    "--  incompatible to unit of this value" );
                          }
                          else {
                            this.valueSetMembers.add(v);
                          }
                        }
                      }
                      break;

        case TECH   : if (this.techHandler.isComplete()) {
                        InfoGroupMember m = (InfoGroupMember)this.techHandler.getInfo();
                        // A tech-info-class or info-ref child sets the member directly, and a
                        // later such child replaces an earlier one.
                        this.spec.setMember(m);
                        this.techHandler = null;
                      }
                      break;

        case REF    : if (this.infoRefHandler.isComplete()) {
                        InfoGroupMember m = (InfoGroupMember)this.infoRefHandler.getReferenced();
                        this.spec.setMember(m);
                      }
                      break;

        // Reached only if state holds a value outside the constants above; the finally block still
        // resets state.
        default     : log.fatal( "end: invariant failed: state = " + this.state );
                      throw new RuntimeException( "state = "+this.state );
      }
    }
    catch(AnalysisException e) {
    }
    finally {
      // Runs on every path, including an AnalysisException from a child's result, so the next
      // child starts from CLOSED with no tech handler.
      this.state = CLOSED;
      this.techHandler = null;
    }
  }

  public void close() {
    TechInfoCreator c = this.context.getDestination().getCreator();

    // Values become the member only when no tech-info-class or info-ref child set one. For
    // example, values in the order head, mismatched, matching leave a list of two, so a
    // TechValueSet is made. A head followed only by a mismatched value leaves a list of one, and
    // the head itself is used.
    if (this.spec.getMember() == null) {
      if (this.valueSetHead != null) {
        if (this.valueSetMembers.size() == 1)
          this.spec.setMember(this.valueSetHead);
        else {
          TechValueSet s = c.createTechValueSet(this.valueSetMembers);
          this.spec.setMember(s);
        }
      }
    }

    this.spec.setDescriptions( this.descriptions.toMap() );
    this.spec.setAbbreviations( this.abbreviations.toMap() );

    // The property is created even when no content was found, in which case the spec's member
    // stays unset.
    this.prop = c.create(this.spec);
    this.complete = true;
  }

}
