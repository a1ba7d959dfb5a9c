/*
 * Fixed set of seven name-attribute values built on commons-lang Enum, which lets each instance be
 * found by its name string; the final class and private constructor mean no other values can be
 * created.
 */
package com.cyteto.techinfo.parse.impl.helper;

/**
 * Enumeration of name attribute names.
 */
public final class
    NameAttribute
extends
    org.apache.commons.lang.enums.Enum
{

    private NameAttribute(String name) {
        super(name);
    }

    public static final
        NameAttribute
    NAME =
        new NameAttribute( "name" );
    public static final
        NameAttribute
    REF =
        new NameAttribute( "ref" );
    public static final
        NameAttribute
    UNIT =
        new NameAttribute( "unit" );
    public static final
        NameAttribute
    BASE_UNIT =
        new NameAttribute( "base-unit" );
    public static final
        NameAttribute
    BASE =
        new NameAttribute( "base" );
    public static final
        NameAttribute
    KEY =
        new NameAttribute( "key" );
    public static final
        NameAttribute
    VALUE =
        new NameAttribute( "value" );

}
