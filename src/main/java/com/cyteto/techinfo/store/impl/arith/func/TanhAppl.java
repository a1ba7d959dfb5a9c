package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Hyperbolic tangent.
 */
public class TanhAppl
    extends BaseFunctionAppl {


    protected double apply( double x ) {

        double ex = Math.exp( x );
        double inv = 1.0/ex;

        return( ex - inv ) / ( ex + inv );

    }
}
