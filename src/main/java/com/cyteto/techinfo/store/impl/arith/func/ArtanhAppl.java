/*
 * Computes the area hyperbolic tangent as half the natural logarithm of (1+x)/(1-x).
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Area hyperbolic tangent.
 */
public class ArtanhAppl
    extends BaseFunctionAppl {


    protected double apply( double x ) {
        return(0.5 * Math.log( ( 1.0 + x ) / ( 1.0 - x ) ));
    }


}
