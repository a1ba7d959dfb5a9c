/*
 * Names a dimension; BasicUnit looks up one exponent per Dimension.
 */
package com.cyteto.techinfo.data;

public interface Dimension {
    public String getName();
}
