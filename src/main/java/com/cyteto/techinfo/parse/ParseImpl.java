/*
 * Holds one shared instance that hands out a new TechInfoParser on each createParser call.
 */
package com.cyteto.techinfo.parse;

public abstract class ParseImpl {
  /**
   * An anonymous subclass is needed because the class is abstract, even though it declares no
   * abstract methods.
   */
  private static ParseImpl instance = new ParseImpl() {};

  public static ParseImpl getInstance() {
    return instance;
  }
  public TechInfoParser createParser() {
    return TechInfoParserImpl.createParser();
  }
}
