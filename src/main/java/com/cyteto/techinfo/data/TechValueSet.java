/*
 * Tech info that lists its values in a raw, untyped List.
 */
package com.cyteto.techinfo.data;

import java.util.List;

public interface TechValueSet extends BasicTechInfo {
  public List getValues ();
}
