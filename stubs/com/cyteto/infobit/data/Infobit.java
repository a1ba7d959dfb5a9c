/*
 * Stand-in for the infobit store: a named infobit with its versions in memory.
 */
package com.cyteto.infobit.data;

import java.util.HashMap;
import java.util.Map;

public class Infobit {

    private String name;
    private Acl acl;
    private Map versions = new HashMap();
    private Version actualVersion;

    public Infobit (String name, Acl acl) {
        this.name = name;
        this.acl = acl;
    }

    public String getName () {
        return name;
    }

    public Version getVersion (String versionName) {
        return (Version) versions.get (versionName);
    }

    public void addVersion (Version v) {
        versions.put (v.getName (), v);
    }

    public Version getActualVersion () {
        return actualVersion;
    }

    public void setActualVersion (Version v) {
        actualVersion = v;
    }
}
