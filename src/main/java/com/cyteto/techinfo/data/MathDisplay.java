/*
 * Tech info shown as localized displayed math together with a localized explanation.
 */
package com.cyteto.techinfo.data;

import java.util.Locale;

public interface MathDisplay
    extends BasicTechInfo, Bindable {
    public DisplayedMath getDisplay (Locale loc);
    public DisplayedMath getExplanation (Locale loc);
}
