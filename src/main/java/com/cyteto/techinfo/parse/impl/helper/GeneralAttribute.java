/*
 * Three general attribute names, image, infobit and version, as a commons-lang Enum whose
 * instances can be looked up by name; the private constructor keeps these the only instances.
 */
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
        GeneralAttribute
    IMAGE =
        new GeneralAttribute( "image" );
    public static final
        GeneralAttribute
    INFOBIT =
        new GeneralAttribute( "infobit" );
    public static final
        GeneralAttribute
    VERSION =
        new GeneralAttribute( "version" );

}
