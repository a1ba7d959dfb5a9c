/*
 * Arc tangent in radians, defined for every finite input, within (-π/2, π/2).
 */
package com.cyteto.techinfo.store.impl.arith.func;

/**
 * Inverse tangent function.
 */
public class ArctanAppl
    extends BaseFunctionAppl {
    

    protected double apply( double x ) {
        return(Math.atan( x ));
    }

    
}
