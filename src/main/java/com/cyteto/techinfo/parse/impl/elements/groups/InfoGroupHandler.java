/*
 * Collects the member children of a group element into an InfoGroup, with an optional name. start
 * opens a MemberHandler for each member. end adds the member's property unless its key is already
 * used, which it reports as a duplicate. close creates the group through the destination's creator
 * from the accepted members in document order.
 */
package com.cyteto.techinfo.parse.impl.elements.groups;

import com.cyteto.techinfo.data.InfoGroup;
import com.cyteto.techinfo.data.InfoGroupProperty;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.TechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.Annotation;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * Handler for the group.
 */
public class InfoGroupHandler
        extends BaseElementHandler
        implements TechInfoClassHandler {

    private static final Log log = LogFactory.getLog( InfoGroupHandler.class );

    private TechInfo info;
    private String name;
    private InfoGroup group;
    /**
     * Holds the accepted properties in the order their member elements ended.
     */
    private List members;
    /**
     * Maps each accepted member key to the annotation where it was first defined. It is used to
     * detect duplicates and to point the second error message at that first definition.
     */
    private Map annotations = new HashMap();
    private MemberHandler handler;

    public InfoGroup getGroup() {
        return group;
    }

    public TechInfo getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public void init( Attributes attr ) {
        log.trace("init: enter");
        info = null;
        group = null;
        AttributeHelper attrHelper = new AttributeHelper( context, attr );
        name = attrHelper.extractOptAttr(
                NameAttribute.NAME );
        // A new list is made rather than clearing the old one, so the list given to
        // createInfoGroup in an earlier close is not changed by this handler.
        members = new ArrayList();
        annotations.clear();
        handler = null;
        initialized = true;
    }

    public ElementHandler start( String name ) {
        log.trace("start");
        // Reset first so that a non-member child leaves handler null, and the following end
        // ignores it.
        handler = null;
        if (name.equals( "member" )) {
            handler = new MemberHandler();
        }
        return handler;
    }

    public void end() {
        log.trace("end");
        if (handler != null) {
            if (handler.isComplete()) {
                InfoGroupProperty property = handler.getProp();
                String key = property.getKey();
                // For example, members with keys a, b and a give the members [a, b]. The third
                // member raises an error at its own location and a second error at the first a.
                if (annotations.containsKey( key )) {
                    context.sendError( handler.getAnnotation(),
                            key + ": member key already defined" );
                    context.sendError( (Annotation) annotations.get( key ),
                            "-- first defined here" );
                } else {
                    members.add( property );
                    annotations.put( key, handler.getAnnotation() );
                }
            }
            // Cleared only after a member was handled, so each end deals with one member at most
            // once.
            handler = null;
        }
    }

    public void close() {
        log.trace("close: start");
        TechInfoCreator creator = context.getDestination().getCreator();
        // The group is created even when no member was accepted, and it is exposed both as the
        // group and as the generic info.
        info = group = creator.createInfoGroup( members );
        complete = true;
        log.trace("close");
    }


}
