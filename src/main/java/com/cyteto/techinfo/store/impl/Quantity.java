/*
 * Pairs a decimal value with its dimension. FormulaImpl divides this value by a unit factor, so it
 * holds the value in base units.
 */
package com.cyteto.techinfo.store.impl;

import java.math.BigDecimal;

public class Quantity {

    private BigDecimal value;
    private BasicUnitImpl dimension;

    public Quantity(BigDecimal v, BasicUnitImpl d) {
        value = v;
        dimension = d;
    }

    public BigDecimal getValue() {
        return value;
    }

    public BasicUnitImpl getDimension() {
        return dimension;
    }
}
