/*
 * Hyperbolic cosine as half of e^x plus e^-x; x = 0 gives 1.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Hyperbolic cosine.
 */
public class CoshAppl
    extends BaseFunctionAppl {


    protected double apply( double x ) {

        double ex = Math.exp( x );

        return 0.5 * ( ex + 1.0/ex );

    }


}
