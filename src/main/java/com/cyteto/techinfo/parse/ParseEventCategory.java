/*
 * Type-safe enum on commons-lang Enum listing three severities of parse messages: warn, error and
 * info.
 */
package com.cyteto.techinfo.parse;

import org.apache.commons.lang.enums.Enum;

public class ParseEventCategory extends Enum {

    public static final ParseEventCategory WARN = new ParseEventCategory ("warn");
    public static final ParseEventCategory ERROR = new ParseEventCategory ("error");
    public static final ParseEventCategory INFO = new ParseEventCategory ("info");

    /**
     * The private constructor fixes the categories to the three constants above; the name passed
     * to super is the key the Enum base class uses.
     */
    private ParseEventCategory (String name) {
        super (name);
    }

}
