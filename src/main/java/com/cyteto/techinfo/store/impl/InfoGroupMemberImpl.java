/*
 * Joins the data-side group member type with the store's serializable node type.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.InfoGroupMember;

public interface InfoGroupMemberImpl
        extends InfoGroupMember, ImplementationNode {
}
