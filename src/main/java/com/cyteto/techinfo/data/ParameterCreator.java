/*
 * Factory that builds a TechNumber from a Unit and a BigDecimal factor.
 */
package com.cyteto.techinfo.data;

import java.math.BigDecimal;

public interface ParameterCreator {
    public TechNumber createTechNumber (Unit unit, BigDecimal factor);
}
