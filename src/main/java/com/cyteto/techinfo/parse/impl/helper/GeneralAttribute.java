package com.cyteto.techinfo.parse.impl.helper;

/**
 * Enumeration of general attribute names.
 */
public final class
    GeneralAttribute
extends
    org.apache.commons.lang.enums.Enum
{

    private GeneralAttribute(String name) {
        super(name);
    }

    public static final
        com.cyteto.techinfo.parse.impl.helper.GeneralAttribute
    IMAGE =
        new com.cyteto.techinfo.parse.impl.helper.GeneralAttribute( "image" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.GeneralAttribute
    INFOBIT =
        new com.cyteto.techinfo.parse.impl.helper.GeneralAttribute( "infobit" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.GeneralAttribute
    VERSION =
        new com.cyteto.techinfo.parse.impl.helper.GeneralAttribute( "version" );

}
