/*
 * Expression leaf that reads one entry of the argument array passed to evaluate and yields it
 * scaled into its base unit.
 */
package com.cyteto.techinfo.store.impl.arith;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.impl.BasicUnitImpl;
import com.cyteto.techinfo.store.impl.ImplementationNode;
import com.cyteto.techinfo.store.impl.Quantity;
import com.cyteto.techinfo.store.impl.TechNumberImpl;

/**
 * Represents an argument of a dynamic value's expression.
 */
public class Argument
    implements NumericExprNode, NumericExpr, ImplementationNode {

    
    private int argIndex;
    private BasicUnitImpl baseUnit;
    

    public BasicUnit getBaseUnit() {
        return baseUnit;
    }
    
    
    public void setArgIndex( int argIndex ) {
        this.argIndex = argIndex;
    }

    
    public void setBaseUnit( BasicUnitImpl baseUnit ) {
        this.baseUnit = baseUnit;
    }


    public Quantity evaluate( TechNumber[] args ) {

        // An argIndex outside the array gives ArrayIndexOutOfBoundsException, and a TechNumber
        // other than TechNumberImpl gives ClassCastException.
        TechNumberImpl arg = (TechNumberImpl)args[ argIndex ];
        BasicUnitImpl argBase = (BasicUnitImpl)arg.getUnit().getBase();

        // The unit comes from the actual argument, not from baseUnit; 250 with factor 0.001 yields
        // 0.250 in that base.
        return new Quantity( arg.normalize(), argBase );

    }
    

}
