/*
 * Holds one declared parameter and has no setters. It keeps the name, the zero-based position
 * assigned by ParameterContext.define, the unit type, and the annotation used to point at the
 * first definition when a duplicate is reported.
 */
package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.store.Annotation;

public class ParameterDeclaration {
    private String name;
    private int index;
    private BasicUnit type;
    private Annotation annotation;

    public ParameterDeclaration(
            String name,
            int index,
            BasicUnit type,
            Annotation annotation
    ) {
        this.name = name;
        this.index = index;
        this.type = type;
        this.annotation = annotation;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public BasicUnit getType() {
        return type;
    }

    public Annotation getAnnotation() {
        return annotation;
    }
}
