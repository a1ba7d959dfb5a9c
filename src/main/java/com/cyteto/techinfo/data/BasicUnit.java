/*
 * Describes a named unit by its exponent for each Dimension, plus a flag from isUnit.
 */
package com.cyteto.techinfo.data;

import java.math.BigDecimal;

public interface BasicUnit {
    public String getName();
    public BigDecimal getExponent(Dimension dim);

    public boolean isUnit();
}
