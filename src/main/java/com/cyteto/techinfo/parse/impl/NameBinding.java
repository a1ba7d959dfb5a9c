/*
 * Immutable entry pairing a name with the Specifier it is bound to and the Annotation of its
 * definition.
 */
package com.cyteto.techinfo.parse.impl;

import com.cyteto.techinfo.store.Annotation;
import com.cyteto.techinfo.store.Specifier;

public class NameBinding {

    private String name;
    private Specifier value;
    /**
     * Kept so NameSpace.define can report where a clashing name was first defined.
     */
    private Annotation annotation;

    public NameBinding (String name, Specifier value, Annotation annot) {
        this.name = name;
        this.value = value;
        this.annotation = annot;
    }

    public String getName () {
        return name;
    }

    public Specifier getValue ()
    {
        return value;
    }

    public Annotation getAnnotation () {
        return annotation;
    }
}
