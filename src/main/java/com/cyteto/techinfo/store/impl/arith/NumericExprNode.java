/*
 * Common contract for expression nodes: evaluate computes a Quantity from the argument array,
 * throwing ValueUndefinedException when the result is undefined.
 */
package com.cyteto.techinfo.store.impl.arith;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.impl.Quantity;

public interface NumericExprNode
    extends NumericExpr {


    public Quantity evaluate( TechNumber[] args )
        throws ValueUndefinedException;




}
