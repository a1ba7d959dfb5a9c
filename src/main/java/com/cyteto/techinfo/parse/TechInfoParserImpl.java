/*
 * Creates a new Parser from the impl package as the TechInfoParser.
 */
package com.cyteto.techinfo.parse;

import com.cyteto.techinfo.parse.impl.Parser;

public class TechInfoParserImpl {

  public static TechInfoParser createParser() {
    return new Parser();
  }

}
