/*
 * Tech info and group member that explains itself in a localized text.
 */
package com.cyteto.techinfo.data;

import java.util.Locale;

public interface ExceptionalValue extends TechInfo,InfoGroupMember {
  public String explain (Locale loc);
}
