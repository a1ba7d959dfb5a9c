/*
 * Checked exception thrown by the evaluate methods of Condition, Formula and LogicFunction; its
 * constructors take a message, a message with a cause, or only a cause.
 */
package com.cyteto.techinfo.data;

public class ValueUndefinedException
    extends Exception {

  public ValueUndefinedException (String message) {
    super (message);
  }

  public ValueUndefinedException (String message, Exception cause) {
    super(message, cause);
  }

  public ValueUndefinedException (Throwable cause) {
    super (cause);
  }
}
