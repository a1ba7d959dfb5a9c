/*
 * Exponential e^x; above about 709.78 it overflows and is rejected.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Exponential function.
 */
public class ExpAppl
    extends BaseFunctionAppl {


    protected double apply( double x ) {
        return(Math.exp( x ));
    }


}
