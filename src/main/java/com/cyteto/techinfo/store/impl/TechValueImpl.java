/*
 * Holds a number together with its lower and upper deviation, filled through setters that take
 * TechNumberImpl while the getters expose only TechNumber. Each field stays null until its setter
 * is called.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.TechValue;

public class TechValueImpl
    extends BasicTechInfoImpl
    implements TechValue {


    private TechNumberImpl number;
    private TechNumberImpl lowerDeviation;
    private TechNumberImpl upperDeviation;

    
    /**
     * @see com.cyteto.techinfo.data.TechValue#getNumber()
     */
    public TechNumber getNumber() {
        return number;
    }
    
    
    /**
     * @see com.cyteto.techinfo.data.TechValue#getLowerDeviation()
     */
    public TechNumber getLowerDeviation() {
        return lowerDeviation;
    }

    
    /**
     * @see com.cyteto.techinfo.data.TechValue#getUpperDeviation()
     */
    public TechNumber getUpperDeviation() {
        return upperDeviation;
    }


    /**
     * Setters accept only TechNumberImpl, so the returned numbers can be passed to each other's
     * compareTo, which throws for other implementations.
     */
    public void setNumber( TechNumberImpl number ) {
        this.number = number;
    }


    public void setLowerDeviation( TechNumberImpl lowerDeviation ) {
        this.lowerDeviation = lowerDeviation;
    }


    public void setUpperDeviation( TechNumberImpl upperDeviation ) {
        this.upperDeviation = upperDeviation;
    }

    
}
