/*
 * Type-safe enum on commons-lang Enum with two constants, CONTINUE and ABORT, returned by the
 * ParseControl callbacks.
 */
package com.cyteto.techinfo.parse;

import org.apache.commons.lang.enums.Enum;

public final class ControlAction extends Enum {

    public static final ControlAction CONTINUE = new ControlAction ("continue");
    public static final ControlAction ABORT = new ControlAction ("abort");

    /**
     * The private constructor keeps the constants fixed to these two, each keyed by its name.
     */
    private ControlAction (String name) {
        super (name);
    }
}
