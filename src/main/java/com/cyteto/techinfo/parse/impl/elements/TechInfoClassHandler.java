/*
 * Element handler contract that also exposes a name and the resulting TechInfo value.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.parse.impl.ElementHandler;

public interface TechInfoClassHandler extends ElementHandler {

    public String getName();

    public TechInfo getInfo();

}
