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
        com.cyteto.techinfo.parse.impl.helper.NumberAttribute
    ABS =
        new com.cyteto.techinfo.parse.impl.helper.NumberAttribute( "abs" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.NumberAttribute
    FACTOR =
        new com.cyteto.techinfo.parse.impl.helper.NumberAttribute( "factor" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.NumberAttribute
    POWER =
        new com.cyteto.techinfo.parse.impl.helper.NumberAttribute( "power" );

}
