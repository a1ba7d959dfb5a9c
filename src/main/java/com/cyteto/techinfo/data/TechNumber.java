/*
 * A BigDecimal value paired with a Unit that can be compared with another TechNumber and returned
 * at a given scale.
 */
package com.cyteto.techinfo.data;

import java.math.BigDecimal;

public interface TechNumber {
    public Unit getUnit ();
    public BigDecimal getValue ();
    public int compareTo (TechNumber other);
    public TechNumber setScale (int scale);
}
