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
        com.cyteto.techinfo.parse.impl.helper.NameAttribute
    NAME =
        new com.cyteto.techinfo.parse.impl.helper.NameAttribute( "name" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.NameAttribute
    REF =
        new com.cyteto.techinfo.parse.impl.helper.NameAttribute( "ref" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.NameAttribute
    UNIT =
        new com.cyteto.techinfo.parse.impl.helper.NameAttribute( "unit" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.NameAttribute
    BASE_UNIT =
        new com.cyteto.techinfo.parse.impl.helper.NameAttribute( "base-unit" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.NameAttribute
    BASE =
        new com.cyteto.techinfo.parse.impl.helper.NameAttribute( "base" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.NameAttribute
    KEY =
        new com.cyteto.techinfo.parse.impl.helper.NameAttribute( "key" );
    public static final
        com.cyteto.techinfo.parse.impl.helper.NameAttribute
    VALUE =
        new com.cyteto.techinfo.parse.impl.helper.NameAttribute( "value" );

}
