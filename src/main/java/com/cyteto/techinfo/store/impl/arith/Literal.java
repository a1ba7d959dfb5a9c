/*
 * Expression leaf holding a fixed number; evaluate ignores the argument array and returns the
 * number scaled into its base unit.
 */
package com.cyteto.techinfo.store.impl.arith;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.impl.BasicUnitImpl;
import com.cyteto.techinfo.store.impl.ImplementationNode;
import com.cyteto.techinfo.store.impl.Quantity;
import com.cyteto.techinfo.store.impl.TechNumberImpl;

import java.math.BigDecimal;

/**
 * Represents a literal value.
 */
public class Literal
    implements ImplementationNode, NumericExprNode, NumericExpr {


    private TechNumberImpl value;
    

    public BasicUnit getBaseUnit() {
        return value.getUnit().getBase();
    }
    
    
    public void setValue( TechNumberImpl value ) {
        this.value = value;
    }


    public Quantity evaluate( TechNumber[] args ) {

        // A stored 2 with factor 1000 evaluates to 2000; value must be set first or this throws
        // NullPointerException.
        BigDecimal number = value.normalize();

        BasicUnitImpl base = (BasicUnitImpl)value.getUnit().getBase();

        return new Quantity( number, base );

    }
}
