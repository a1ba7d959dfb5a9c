/*
 * Area hyperbolic cosine via a logarithm: x = 2 gives ln(2 + √3) ≈ 1.317, while |x| < 1 yields
 * NaN.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Area hyperbolic cosine.
 */
public class ArcoshAppl
    extends BaseFunctionAppl {
    

    protected double apply( double x ) {

        double sgn = ( x < 0.0 ) ? ( -1.0 ) : 1.0;

        return(Math.log( x + sgn * Math.sqrt( x * x - 1.0 ) ));

    }
    
    
}
