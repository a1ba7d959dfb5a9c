/*
 * Ties a key to one group member, with a localized description and a localized abbreviation.
 */
package com.cyteto.techinfo.data;

import java.util.Locale;

public interface InfoGroupProperty {
    public String getKey ();
    public InfoGroupMember getMember ();
    public String getDescription (Locale loc);
    public DisplayedMath getAbbreviation (Locale loc);
}
