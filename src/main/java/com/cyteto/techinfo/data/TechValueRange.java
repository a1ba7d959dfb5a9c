/*
 * Tech info giving a minimum, a maximum and a calculated number.
 */
package com.cyteto.techinfo.data;

public interface TechValueRange extends BasicTechInfo {
  public TechNumber getMin ();
  public TechNumber getMax ();
  public TechNumber getCalculated ();
}
