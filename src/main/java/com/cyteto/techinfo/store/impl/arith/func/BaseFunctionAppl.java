/*
 * Shared frame for one-argument functions: setArguments stores the single child node, and evaluate
 * computes it, passes its value as a double to the subclass's apply and wraps the result.
 * setArguments must run before evaluate, or the argument is null.
 */
package com.cyteto.techinfo.store.impl.arith.func;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.impl.BasicUnitImpl;
import com.cyteto.techinfo.store.impl.ImplementationNode;
import com.cyteto.techinfo.store.impl.Quantity;
import com.cyteto.techinfo.store.impl.arith.Application;
import com.cyteto.techinfo.store.impl.arith.NumericExprNode;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class of classes that implement predefined functions.
 */
abstract class BaseFunctionAppl
    implements ImplementationNode, Application {


    private static final Log log =
        LogFactory.getLog( BaseFunctionAppl.class );


    private NumericExprNode argument;
    

    public BasicUnit getBaseUnit() {
        return BasicUnitImpl.getUnit();
    }


    public void setArguments( List args ) {
        
        // Any count other than one is refused, so an empty list or two arguments fail before
        // anything is stored.
        if ( args.size() != 1 ) {
            log.fatal( "setArguments: wrong number of arguments" );
            throw new IllegalArgumentException( "wrong number of arguments" );
        }

        argument = (NumericExprNode)args.get( 0 );

    }


    public Quantity evaluate( TechNumber[] args )
        throws ValueUndefinedException {

        Quantity quantity = argument.evaluate( args );
        double x = quantity.getValue().doubleValue();

        double result = apply( x );

        // NaN and infinite results, such as asin(2) or exp(1000), become ValueUndefinedException,
        // since a BigDecimal cannot hold them.
        if ( Double.isNaN( result ) || Double.isInfinite( result ) ) {
            throw new ValueUndefinedException( "predefined function" );
        }

        // The argument's dimension passes through unchanged.
        return(new Quantity( new BigDecimal( result ), quantity.getDimension() ));

    }


    protected abstract double apply( double x )
        throws ValueUndefinedException;


}
