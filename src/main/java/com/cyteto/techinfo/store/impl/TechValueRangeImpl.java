/*
 * Stores a range as minimum, maximum and a calculated number, each set as TechNumberImpl and read
 * back as TechNumber; unset fields return null.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.TechValueRange;

public class TechValueRangeImpl
    extends BasicTechInfoImpl
    implements TechValueRange {


    private TechNumberImpl min;
    private TechNumberImpl max;
    private TechNumberImpl calculated;

    
    /**
     * @see com.cyteto.techinfo.data.TechValueRange#getMin()
     */
    public TechNumber getMin() {
        return min;
    }

    
    /**
     * @see com.cyteto.techinfo.data.TechValueRange#getMax()
     */
    public TechNumber getMax() {
        return max;
    }


    /**
     * @see com.cyteto.techinfo.data.TechValueRange#getCalculated()
     */
    public TechNumber getCalculated() {
        return calculated;
    }

    
    /**
     * min and max are stored as given; comparing them with compareTo throws
     * IllegalArgumentException unless their units share a base.
     */
    public void setMin( TechNumberImpl min ) {
        this.min = min;
    }


    public void setMax( TechNumberImpl max ) {
        this.max = max;
    }


    public void setCalculated( TechNumberImpl calculated ) {
        this.calculated = calculated;
    }

    
}
