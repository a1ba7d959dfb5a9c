/*
 * A displayable formula that takes typed TechNumber arguments and returns a TechNumber in the
 * requested unit.
 */
package com.cyteto.techinfo.data;

public interface Formula extends MathDisplay {
    public int getArgCount();
    public BasicUnit getArgUnit(int i);
    public TechNumber evaluate (TechNumber[] args, Unit unit)
        throws ValueUndefinedException;
}
