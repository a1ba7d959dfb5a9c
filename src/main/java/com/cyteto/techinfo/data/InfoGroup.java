/*
 * Tech info that exposes its members through a raw, untyped Map.
 */
package com.cyteto.techinfo.data;

import java.util.Map;

public interface InfoGroup extends TechInfo, Bindable {
    public Map getMembers ();
}
