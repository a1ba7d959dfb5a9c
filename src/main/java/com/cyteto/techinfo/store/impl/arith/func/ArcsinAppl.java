/*
 * Arc sine in radians; inputs outside [-1, 1] give NaN and are rejected.
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Arc sine function.
 */
public class ArcsinAppl
    extends BaseFunctionAppl {


    protected double apply( double x ) {
        return(Math.asin( x ));
    }


}
