package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Logarithm with base e.
 */
public class LnAppl
    extends BaseFunctionAppl {


    protected double apply( double x ) {
        return(Math.log( x ));
    }


}
