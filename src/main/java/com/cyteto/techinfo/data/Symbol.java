/*
 * Tech info and group member whose content is a plain string value.
 */
package com.cyteto.techinfo.data;

public interface Symbol
    extends BasicTechInfo, InfoGroupMember {

    public String getValue ();
}
