/*
 * Describes a localized test over typed arguments; evaluate throws ValueUndefinedException when a
 * value it needs is undefined.
 */
package com.cyteto.techinfo.data;

import java.util.Locale;

public interface Condition {
    public String getDescription(Locale loc);
    public int getArgCount();
    public BasicUnit getArgUnit(int i);
    public boolean evaluate(TechNumber[] args)
        throws ValueUndefinedException;
}
