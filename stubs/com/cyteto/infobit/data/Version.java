/*
 * Stand-in for the infobit store: one binary version of an infobit.
 */
package com.cyteto.infobit.data;

public class Version {

    private String name;
    private byte[] data;
    private String contentType;

    public Version (String name, byte[] data, String contentType) {
        this.name = name;
        this.data = data;
        this.contentType = contentType;
    }

    public String getName () {
        return name;
    }

    public byte[] getData () {
        return data;
    }
}
