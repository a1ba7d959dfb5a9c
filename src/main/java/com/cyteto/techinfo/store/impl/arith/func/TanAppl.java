/*
 * Tangent of the argument in radians; near π/2 it grows very large.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Tangent function.
 */
public class TanAppl
    extends BaseFunctionAppl {

    
    protected double apply( double x ) {
        return(Math.tan( x ));
    }

    
}
