/*
 * Evaluates a numeric expression over typed arguments and returns the result in a requested unit.
 * setArgumentList sets the expected base unit for each argument position, and setExpression sets
 * the expression tree; both are needed before evaluate. evaluate checks the count and base unit of
 * each argument. It then lets the expression compute a Quantity in base units, checks that
 * Quantity's dimension against the requested unit, and rescales the value into that unit.
 * Arithmetic failures surface as ValueUndefinedException, and other rejected input as
 * IllegalArgumentException.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.Formula;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.impl.arith.NumericExprNode;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormulaImpl extends MathDisplayImpl implements Formula {
   
    private static final Log log
            = LogFactory.getLog( FormulaImpl.class );

    /**
     * Holds the base unit for each argument position, so index i matches args[i]. Only
     * BasicUnitImpl elements get in, and it is the caller's list itself rather than a copy.
     */
    private List argumentList;
    private NumericExprNode expression;
    
    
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
            // Copying into a BasicUnitImpl array serves only as a type check: any other element
            // type makes toArray throw ArrayStoreException, and the array is then dropped.
            BasicUnitImpl[] argArr = new BasicUnitImpl[ argumentList.size() ];
            argumentList.toArray( argArr );
        } catch( ArrayStoreException e ) {
            log.fatal( "setArgumentList: illegal type in argumentList", e );
            throw new RuntimeException( "illegal type in argumentList", e );
        }
        this.argumentList = argumentList;
    }
    
    public void setExpression( NumericExprNode expression ) {
        this.expression = expression;
    }
    
    public TechNumber evaluate( TechNumber[] args, Unit unit )
            throws ValueUndefinedException {
        
        // A null unit also fails the instanceof test, so this rejects both null units and units
        // that are not UnitImpl before the cast further down.
        if( (args == null)  || !(unit instanceof UnitImpl) ) {
            log.error(
                "evaluate: null or illegally typed args" );
            throw new IllegalArgumentException( 
                "null or illegally typed args" );
        }
        
        try {
            
            if( (args == null) || (unit == null) ) {
                log.error( "evaluate: null arguments" );
                throw new IllegalArgumentException( 
                    "null arguments" );
            }
        
            if( args.length != argumentList.size() ) {
                log.error( "evaluate: wrong number of arguments: "
                    + args.length );
                throw new IllegalArgumentException( 
                    "wrong number of arguments" );
            }
        
            Iterator iter = argumentList.iterator();
            BasicUnitImpl dimension;
            int cnt = 0;
            while( iter.hasNext() ) {
                dimension = (BasicUnitImpl)iter.next();
                if( args[ cnt ] == null ) {
                    log.error( "evaluate: null argument: " + cnt );
                    throw new IllegalArgumentException( 
                        "null argument: " + cnt );
                }
                // Compares the declared dimension with the base of the argument's own unit, so an
                // argument in any unit sharing that base is accepted.
                if( !dimension.equals( args[ cnt ].getUnit().getBase() ) ) {
                    log.error( "evaluate: illegal dimension: " + cnt );
                    throw new IllegalArgumentException( 
                        "illegal dimension: " + cnt );
                }
                ++cnt;
            }
        
            Quantity result = expression.evaluate( args );
            if( !unit.getBase().equals( result.getDimension() ) ) {
                if( log.isErrorEnabled() ) {
                    log.error( "evaluate: illegal dimension of the expression" );
                    log.error(
                        "-- expected: " + unit.getBase() );
                    log.error(
                        "-- found: " + result.getDimension() );
                }
                throw new IllegalArgumentException( "unit" );
            }

            // The expression result is in base units, and dividing by the target unit's factor
            // converts it. For example, 1500 with factor 1000 gives 1.5, rounded to 16 significant
            // digits by DECIMAL64.
            BigDecimal value
                = result.getValue().divide( unit.getFactor(), MathContext.DECIMAL64 );
            return new TechNumberImpl(
                value, (UnitImpl)unit );
        
        } catch( ArithmeticException e ) {
            log.error( "evaluate", e );
            throw new ValueUndefinedException( e );
        }
    }
}
