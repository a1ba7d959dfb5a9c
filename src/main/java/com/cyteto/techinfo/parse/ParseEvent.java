/*
 * Mutable record of one parse message: the Annotation where it arose, its category and its text.
 */
package com.cyteto.techinfo.parse;

import com.cyteto.techinfo.store.Annotation;

public class ParseEvent {

    private Annotation _location;
    private ParseEventCategory _category;
    private String _message;

    /**
     * Stores the three arguments as given; none of them is checked for null.
     */
    public ParseEvent (Annotation loc, ParseEventCategory cat, String msg) {
        _location = loc;
        _category = cat;
        _message = msg;
    }

    public Annotation getLocation () {
        return _location;
    }

    public ParseEventCategory getCategory () {
        return _category;
    }

    public String getMessage () {
        return _message;
    }

    /**
     * The setters let code change an event after it is created, so the object is not a fixed value
     * once handed out.
     */
    public void setLocation (Annotation location) {
        _location = location;
    }

    public void setCategory (ParseEventCategory category) {
        _category = category;
    }

    public void setMessage (String message) {
        _message = message;
    }
}
