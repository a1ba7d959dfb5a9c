/*
 * Stand-in for the infobit store, a separate product that cannot be had here: it keeps
 * infobits and their binary versions in memory. It is not the product.
 */
package com.cyteto.infobit;

import com.cyteto.infobit.data.Acl;
import com.cyteto.infobit.data.Infobit;
import com.cyteto.infobit.data.Version;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class InfobitManager {

    private Map infobits = new HashMap();

    public boolean hasInfobit (String name) {
        return infobits.containsKey (name);
    }

    public Infobit getInfobit (String name) throws InfobitException {
        Infobit b = (Infobit) infobits.get (name);
        if (b == null)
            throw new InfobitException (name + ": no such infobit");
        return b;
    }

    public Infobit createInfobit (String name, Acl acl)
        throws InfobitException, InfobitSecurityException {
        if (hasInfobit (name))
            throw new InfobitException (name + ": infobit exists");
        Infobit b = new Infobit (name, acl);
        infobits.put (name, b);
        return b;
    }

    public Version createBinary (Infobit b, String versionName, byte[] data,
                                 String contentType, Set attributes)
        throws InfobitException, InfobitSecurityException {
        if (b.getVersion (versionName) != null)
            throw new InfobitException (b.getName () + ":" + versionName + ": version exists");
        Version v = new Version (versionName, data, contentType);
        b.addVersion (v);
        return v;
    }

    public void setActualVersion (Infobit b, Version v) throws InfobitException {
        if (b.getVersion (v.getName ()) != v)
            throw new InfobitException (v.getName () + ": not a version of " + b.getName ());
        b.setActualVersion (v);
    }
}
