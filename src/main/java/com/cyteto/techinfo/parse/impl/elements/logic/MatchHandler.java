/*
 * Builds a match predicate from the element's text, read as a java.util.regex pattern. Character
 * data is gathered in buffer across characters calls, and the element takes no children. close
 * compiles the whole text and hands the Pattern to the creator.
 */
package com.cyteto.techinfo.parse.impl.elements.logic;

import com.cyteto.techinfo.data.BasicTechInfo;
import com.cyteto.techinfo.data.Predicate;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.PredicateClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.xml.sax.Attributes;

public class MatchHandler extends BaseElementHandler
                          implements PredicateClassHandler {

  private String                name;
  private Predicate             predicate;
  private StringBuffer          buffer;

  public MatchHandler() {
    this.buffer = new StringBuffer();
  }

  public Predicate getPredicate() { return this.predicate; }

  public BasicTechInfo getBasicInfo() { return this.predicate; }
  public TechInfo getInfo() { return this.predicate; }
  public String getName() { return this.name; }

  public void init(Attributes attr) {
    this.predicate = null;
    // Cleared because the buffer outlives a single element and would otherwise carry over earlier
    // text.
    this.buffer.setLength(0);
    AttributeHelper h = new AttributeHelper(this.context,attr);

    this.name = h.extractOptAttr(NameAttribute.NAME);
    this.initialized = true;
  }

  public ElementHandler start(String name) { return null; }
  public void           end() {}

  /**
   * A SAX parser may split one text run across several calls, so text is appended rather than
   * replaced.
   */
  public void characters(char[] ch, int start, int length) {
    this.buffer.append(ch,start,length);
  }

  public void close() {
    try {
      Pattern p = Pattern.compile( this.buffer.toString() );
      TechInfoCreator c = this.context.getDestination().getCreator();
      this.predicate = c.createMatchPredicate(p);
      this.complete = true;
    }
    catch(PatternSyntaxException e) {
      this.context.sendError( this.annotation,
                              this.buffer.toString()+": illegal pattern" );
    }
  }

}
