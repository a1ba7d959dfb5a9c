package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.Dimension;

/**
 * A dimension, identified by its name: dimensions of the same name are
 * equal, also when read back from separate bags.
 */
public class DimensionImpl
    implements ImplementationNode, Dimension {


    private String name;


    public DimensionImpl( String name ) {
        this.name = name;
    }


    public String getName() {
        return name;
    }


    public boolean equals( Object obj ) {
        return obj instanceof DimensionImpl &&
            name.equals( ( (DimensionImpl)obj ).name );
    }


    public int hashCode() {
        return name.hashCode();
    }


}
