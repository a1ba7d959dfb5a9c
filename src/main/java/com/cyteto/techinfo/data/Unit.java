/*
 * A unit given as a BigDecimal factor applied to a basic unit, with a localized display.
 */
package com.cyteto.techinfo.data;

import java.math.BigDecimal;
import java.util.Locale;

public interface Unit extends Bindable {
  public BasicUnit getBase ();
  public BigDecimal getFactor ();
  public DisplayedMath getDisplay (Locale loc);
}
