/*
 * Checked exception thrown by TechInfoParser.parse; its constructors take a message, a message
 * with a cause, or only a cause.
 */
package com.cyteto.techinfo.parse;

public class ParseSystemException
    extends Exception {

  public ParseSystemException (String message) {
    super (message);
  }

  public ParseSystemException (String msg, Exception cause) {
    super (msg, cause);
  }

  public ParseSystemException (Exception cause) {
    super (cause);
  }
}
