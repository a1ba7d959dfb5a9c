/*
 * Zero-argument function built from a double; evaluate ignores its arguments and returns that
 * value with BasicUnitImpl.getUnit().
 */
package com.cyteto.techinfo.store.impl.arith.func;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.store.impl.BasicUnitImpl;
import com.cyteto.techinfo.store.impl.ImplementationNode;
import com.cyteto.techinfo.store.impl.Quantity;
import com.cyteto.techinfo.store.impl.arith.Application;

import java.math.BigDecimal;
import java.util.List;

/**
 * Function without arguments that yields a constant value.
 */
public class ConstantAppl
    implements ImplementationNode, Application {


    private BigDecimal value;


    public ConstantAppl( double value ) {
        // new BigDecimal(double) keeps the exact binary expansion, so 0.1 is stored with many
        // digits.
        this.value = new BigDecimal( value );
    }


    public BasicUnit getBaseUnit() {
        return BasicUnitImpl.getUnit();
    }


    /**
     * Any list, including null, is accepted and left unused.
     */
    public void setArguments( List arguments ) {
        // ignore
    }


    public Quantity evaluate( TechNumber[] args ) {
        return(new Quantity( value, BasicUnitImpl.getUnit() ));
    }

    
}
