/*
 * Tech info holding one number with a lower and an upper deviation.
 */
package com.cyteto.techinfo.data;

public interface TechValue  extends BasicTechInfo {
    public TechNumber getNumber ();
    public TechNumber getLowerDeviation ();
    public TechNumber getUpperDeviation ();
}
