package com.cyteto.techinfo.parse;

public abstract class ParseImpl {
  private static ParseImpl instance;
  private TechInfoParser parser;

  public static ParseImpl getInstance() {
    return instance;
  }
  public TechInfoParser createParser() {
    return parser;
  }
}
