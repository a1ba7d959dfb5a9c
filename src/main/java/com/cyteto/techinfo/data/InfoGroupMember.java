/*
 * Empty marker type shared here by BasicTechInfo, ExceptionalValue and Symbol.
 */
package com.cyteto.techinfo.data;

public interface InfoGroupMember {
}
