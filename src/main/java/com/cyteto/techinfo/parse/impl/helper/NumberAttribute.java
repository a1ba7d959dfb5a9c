/*
 * Three number-attribute names, abs, factor and power, as a commons-lang Enum; the final class and
 * private constructor keep these the only instances.
 */
package com.cyteto.techinfo.parse.impl.helper;

/**
 * Enumeration of number attribute names.
 */
public final class
    NumberAttribute
extends
    org.apache.commons.lang.enums.Enum
{

    private NumberAttribute(String name) {
        super(name);
    }

    public static final
        NumberAttribute
    ABS =
        new NumberAttribute( "abs" );
    public static final
        NumberAttribute
    FACTOR =
        new NumberAttribute( "factor" );
    public static final
        NumberAttribute
    POWER =
        new NumberAttribute( "power" );

}
