/*
 * Area hyperbolic sine as ln(x + √(1 + x²)); x = 0 gives 0.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Area hyperbolic sine.
 */
public class ArsinhAppl
    extends BaseFunctionAppl {


    protected double apply( double x ) {
        return(Math.log( x + Math.sqrt( 1.0 + x * x ) ));
    }


}
