/*
 * Arc cosine in radians; inputs outside [-1, 1] give NaN and are rejected.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Arc cosine function.
 */
public class ArccosAppl
    extends BaseFunctionAppl {

    
    protected double apply( double x ) {
        return(Math.acos( x ));
    }

    
}
