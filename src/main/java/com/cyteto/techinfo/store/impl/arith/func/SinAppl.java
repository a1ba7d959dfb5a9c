/*
 * Sine of the argument, taken in radians; sin(0) is 0.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Sine function.
 */
public class SinAppl
    extends BaseFunctionAppl {


    protected double apply( double x ) {
        return(Math.sin( x ));
    }


}
