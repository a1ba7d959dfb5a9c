/*
 * Evaluates a boolean expression over typed numeric arguments. setArgumentList records the
 * expected base unit for each argument position, and setExpression records the expression tree.
 * Both must be set before getArgCount, getArgUnit or evaluate are used. evaluate checks the
 * argument count, that no argument is null, and each argument's base unit, then hands the array to
 * the expression.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.LogicFunction;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.impl.logic.LogicExprNode;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogicFunctionImpl extends BasicTechInfoImpl
        implements LogicFunction {
   
    private static final Log log
            = LogFactory.getLog( LogicFunctionImpl.class );

    /**
     * Holds BasicUnitImpl elements, as checked by setArgumentList. Position i gives the base unit
     * that args[i] must have.
     */
    private List argumentList;
    private LogicExprNode expression;
    
    
    public int getArgCount() {
        return argumentList.size();
    }
        
    public BasicUnit getArgUnit( int argNo ) {
        try {
            return (BasicUnit)argumentList.get( argNo );
        } catch( IndexOutOfBoundsException exception ) {
            log.fatal( "getArgUnit: illegal argNo: " + argNo );
            throw new IllegalArgumentException( "argNo: " + argNo );
        }
    }
    
    public void setArgumentList( List argumentList ) {
        try {
            // Works as a type check only: toArray into a BasicUnitImpl array throws
            // ArrayStoreException for any other element type.
            BasicUnitImpl[] argArr = new BasicUnitImpl[ argumentList.size() ];
            argumentList.toArray( argArr );
        } catch( ArrayStoreException e ) {
            log.fatal( "setArgumentList: illegal type in argumentList", e );
            throw new RuntimeException( "illegal type in argumentList", e );
        }
        this.argumentList = argumentList;
    }
    
    public void setExpression( LogicExprNode expression ) {
        this.expression = expression;
    }
    
    public boolean evaluate( TechNumber[] args )
            throws ValueUndefinedException {
        
        if( args == null ) {
            log.error( "evaluate: args null" );
            throw new IllegalArgumentException( "args null" );
        }
        
        if( args.length != argumentList.size() ) {
            log.error( "evaluate: wrong number of arguments: " + args.length );
            throw new IllegalArgumentException( "wrong number of arguments" );
        }

        Iterator iter = argumentList.iterator();
        BasicUnit argType;
        int cnt = 0;
        while( iter.hasNext() ) {
            argType = (BasicUnit)iter.next();
            if( args[ cnt ] == null ) {
                log.error( "evaluate: null argument: " + cnt );
                throw new IllegalArgumentException( "null argument: " + cnt );
            }
            // Only the base is compared, so an argument in any unit built on the expected base
            // unit passes.
            if( !argType.equals( args[ cnt ].getUnit().getBase() ) ) {
                log.error( "evaluate: illegal dimension: " + cnt );
                throw new IllegalArgumentException( "illegal dimension: " + cnt );
            }
            ++cnt;
        }
        
        // The arguments are passed on as given, still in their own units, and no exception from
        // the expression is caught here.
        return expression.evaluate( args );
    }
}
