/*
 * Supplies the ParameterCreator by building a new TechInfoImpl on each call.
 */
package com.cyteto.techinfo.data;

import com.cyteto.techinfo.store.impl.TechInfoImpl;

public abstract class DataImpl {
  public static ParameterCreator getCreator () {
    return new TechInfoImpl();
  }
}
