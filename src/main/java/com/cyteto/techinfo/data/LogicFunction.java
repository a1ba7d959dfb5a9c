/*
 * Boolean function of typed TechNumber arguments that throws when a value is undefined.
 */
package com.cyteto.techinfo.data;

public interface LogicFunction extends BasicTechInfo {
    public int getArgCount();
    public BasicUnit getArgUnit(int i);
    public boolean evaluate (TechNumber[] args)
        throws ValueUndefinedException;
}
