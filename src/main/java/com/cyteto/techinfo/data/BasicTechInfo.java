/*
 * Declares a tech info item that can belong to a group and carries a Condition.
 */
package com.cyteto.techinfo.data;

public interface BasicTechInfo extends TechInfo, InfoGroupMember {
    public Condition getCondition();
}
