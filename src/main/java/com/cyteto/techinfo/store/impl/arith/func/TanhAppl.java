/*
 * Hyperbolic tangent computed from e^x and e^-x.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Hyperbolic tangent.
 */
public class TanhAppl
    extends BaseFunctionAppl {


    protected double apply( double x ) {

        double ex = Math.exp( x );
        double inv = 1.0/ex;
        // Once either term is infinite, the ratio would be infinity over infinity, which is NaN,
        // so the limit ±1 is returned instead.
        if ( Double.isInfinite( ex ) || Double.isInfinite( inv ) )
            return Math.signum( x );

        return( ex - inv ) / ( ex + inv );

    }
}
