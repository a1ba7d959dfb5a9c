/*
 * Keeps a list of values that is replaced as a whole and read through an unmodifiable view.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.TechValueSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TechValueSetImpl
    extends BasicTechInfoImpl
    implements TechValueSet {


    private List values = new ArrayList();

    
    /**
     * @see com.cyteto.techinfo.data.TechValueSet#getValues()
     */
    public List getValues() {
        return Collections.unmodifiableList( values );
    }


    public void setValues( List values ) {

        // The entries are copied, so later changes to the passed list do not show here, but views
        // from getValues see the new contents.
        this.values.clear();
        this.values.addAll( values );

    }
    
    
}
