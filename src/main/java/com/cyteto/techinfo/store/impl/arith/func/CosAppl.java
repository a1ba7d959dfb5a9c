/*
 * Cosine of the argument, taken in radians; cos(0) is 1.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Cosine function.
 */
public class CosAppl
    extends BaseFunctionAppl {

    
    protected double apply( double x ) {
        return(Math.cos( x ));
    }

    
}
