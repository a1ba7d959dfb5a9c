/*
 * Holds a group of properties indexed by their keys, built once from a list and handed out only as
 * a read-only map view.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.InfoGroup;
import com.cyteto.techinfo.data.InfoGroupProperty;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InfoGroupImpl implements ContentImpl, InfoGroupMemberImpl,
        InfoGroup {
    
    private Map members = new HashMap();
    
    public InfoGroupImpl( List memberList ) {
        // Every element must be an InfoGroupProperty, or the cast fails. With duplicate keys, the
        // later entry replaces the earlier one.
        Iterator i = memberList.iterator();
        while( i.hasNext() ) {
            InfoGroupProperty p = (InfoGroupProperty)i.next();
            members.put( p.getKey(), p );
        }
    }
    
    public Map getMembers() {
        return Collections.unmodifiableMap( members );
    }
}
