/*
 * Builds and persists the stored technical-information model. One object acts as manager, creator
 * and math-display spec, and hands itself out through the four getters. Factory methods turn
 * interface-typed arguments into this package's concrete classes, and they build expression trees
 * for numeric formulas and logical conditions. A pending condition, display map and explanation
 * map are set beforehand through the setters and consumed by the next item that is defined, so
 * callers must set them just before the matching create call. write and read move a whole content
 * object through Java serialization, and reading accepts only classes whose names start with java.
 * or com.cyteto.techinfo..
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.Bindable;
import com.cyteto.techinfo.data.Condition;
import com.cyteto.techinfo.data.Dimension;
import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.ExceptionalValue;
import com.cyteto.techinfo.data.Formula;
import com.cyteto.techinfo.data.IncludedPredicate;
import com.cyteto.techinfo.data.InfoGroup;
import com.cyteto.techinfo.data.InfoGroupProperty;
import com.cyteto.techinfo.data.LogicFunction;
import com.cyteto.techinfo.data.MatchPredicate;
import com.cyteto.techinfo.data.MathDisplay;
import com.cyteto.techinfo.data.Predicate;
import com.cyteto.techinfo.data.Symbol;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.TechValue;
import com.cyteto.techinfo.data.TechValueRange;
import com.cyteto.techinfo.data.TechValueSet;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.store.BasicTechInfoSpec;
import com.cyteto.techinfo.store.Constant;
import com.cyteto.techinfo.store.DisplayedMathSpec;
import com.cyteto.techinfo.store.Function;
import com.cyteto.techinfo.store.InfoGroupPropertySpec;
import com.cyteto.techinfo.store.LogicExpr;
import com.cyteto.techinfo.store.MathDisplaySpec;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.TechInfoBag;
import com.cyteto.techinfo.store.TechInfoCreator;
import com.cyteto.techinfo.store.TechInfoManager;
import com.cyteto.techinfo.store.TechInfoSpec;
import com.cyteto.techinfo.store.TechInfoStorageException;
import com.cyteto.techinfo.store.impl.arith.Application;
import com.cyteto.techinfo.store.impl.arith.Argument;
import com.cyteto.techinfo.store.impl.arith.Literal;
import com.cyteto.techinfo.store.impl.arith.NumericExprNode;
import com.cyteto.techinfo.store.impl.arith.PowerExpr;
import com.cyteto.techinfo.store.impl.arith.func.ArccosAppl;
import com.cyteto.techinfo.store.impl.arith.func.ArcoshAppl;
import com.cyteto.techinfo.store.impl.arith.func.ArcsinAppl;
import com.cyteto.techinfo.store.impl.arith.func.ArctanAppl;
import com.cyteto.techinfo.store.impl.arith.func.ArsinhAppl;
import com.cyteto.techinfo.store.impl.arith.func.ArtanhAppl;
import com.cyteto.techinfo.store.impl.arith.func.ConstantAppl;
import com.cyteto.techinfo.store.impl.arith.func.CosAppl;
import com.cyteto.techinfo.store.impl.arith.func.CoshAppl;
import com.cyteto.techinfo.store.impl.arith.func.ExpAppl;
import com.cyteto.techinfo.store.impl.arith.func.LnAppl;
import com.cyteto.techinfo.store.impl.arith.func.SinAppl;
import com.cyteto.techinfo.store.impl.arith.func.SinhAppl;
import com.cyteto.techinfo.store.impl.arith.func.TanAppl;
import com.cyteto.techinfo.store.impl.arith.func.TanhAppl;
import com.cyteto.techinfo.store.impl.arith.oper.Difference;
import com.cyteto.techinfo.store.impl.arith.oper.Product;
import com.cyteto.techinfo.store.impl.arith.oper.Ratio;
import com.cyteto.techinfo.store.impl.arith.oper.Sum;
import com.cyteto.techinfo.store.impl.logic.Conjunction;
import com.cyteto.techinfo.store.impl.logic.Disjunction;
import com.cyteto.techinfo.store.impl.logic.IncludedPredicateImpl;
import com.cyteto.techinfo.store.impl.logic.LogicExprNode;
import com.cyteto.techinfo.store.impl.logic.MatchPredicateImpl;
import com.cyteto.techinfo.store.impl.logic.Negation;
import com.cyteto.techinfo.store.impl.logic.PredicateNode;
import com.cyteto.techinfo.store.impl.logic.TestExpr;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.OptionalDataException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The pending condition and maps are plain fields shared by every create call, with no locking, so
 * a setter and the create call that consumes its value must not interleave with other callers.
 */
public class TechInfoImpl
implements
    TechInfoManager,
    TechInfoCreator,
    MathDisplaySpec
{
    private static final Log log =
        LogFactory.getLog( TechInfoImpl.class );

    /**
     * Pending condition from setCondition. define attaches it to the next item it handles and then
     * resets it to null, so each condition is attached at most once.
     */
    private ConditionImpl condition;
    /**
     * Pending display map for the next createMathDisplay. define(MathDisplayImpl) wraps it in a
     * LocaleSelector and then clears it.
     */
    private Map displays;
    /**
     * Pending explanation map for the next createMathDisplay, consumed and cleared together with
     * displays.
     */
    private Map explanations;

    /**
     * All four getters return this same object, so state set through one view, such as a pending
     * condition, is seen by the others.
     */
    public TechInfoCreator getCreator(){
        return this;
    }

    public TechInfoSpec getTechValueSpec(){
        return this;
    }

    public BasicTechInfoSpec getBasicTechInfoSpec(){
        return this;
    }

    public MathDisplaySpec getMathDisplaySpec(){
        return this;
    }

    public void setDisplays( Map d ){
        this.displays = d;
    }

    public void setExplanations( Map e ){
        this.explanations = e;
    }

    public void setCondition( Condition c ){
        // Only ConditionImpl instances are accepted, and any other Condition fails here with
        // ClassCastException. Passing null clears the pending condition.
        this.condition = (ConditionImpl)c;
    }

    public void write(
        TechInfoBag bag, OutputStream dest
    ) throws TechInfoStorageException {
        try {
            // Only ContentImpl bag contents can be stored; other implementations fail with
            // ClassCastException before anything is written.
            ContentImpl c = (ContentImpl)bag.getContent();
            ObjectOutputStream out =
                new ObjectOutputStream( dest );
            out.writeObject( c );
            out.flush();
            // Closing the ObjectOutputStream also closes dest, so the caller's stream is unusable
            // afterwards.
            out.close();
        } catch ( ObjectStreamException e ){
            String msg = "writing technical information";
            log.fatal( msg, e );
            throw new RuntimeException( msg, e );
        } catch ( IOException e ){
            // Remaining I/O failures on dest are reported as the checked storage exception.
            log.error( e );
            throw new TechInfoStorageException( e );
        }
    }

    public TechInfoBag read(
        InputStream source
    ) throws TechInfoStorageException {
        // Shared message for every failure that points to stored data written by an incompatible
        // set of classes.
        String vm = "Probable version problem of stored images. " +
            "Re-import technical information.";
        try {
            ObjectInputStream in = new ObjectInputStream( source ){
                // Each class descriptor in the stream is checked by name before it is resolved, so
                // a class outside the allowed name prefixes is never loaded; the refusal surfaces
                // below as InvalidClassException.
                protected Class resolveClass( java.io.ObjectStreamClass desc )
                throws IOException, ClassNotFoundException {
                    if ( ! isStoredClassName( desc.getName() ) ){
                        throw new InvalidClassException( desc.getName(),
                            "unexpected class in technical information" );
                    }
                    return super.resolveClass( desc );
                }
            };
            // Only the first object in the stream is read. It must be a ContentImpl, otherwise the
            // cast throws ClassCastException, which none of the handlers below catch.
            ContentImpl c = (ContentImpl)in.readObject();
            return new TechInfoBagImpl( c );
        } catch ( ClassNotFoundException e ){
            log.error( vm, e );
            throw new TechInfoStorageException( vm, e );
        } catch ( InvalidClassException e ){
            log.error( vm, e );
            throw new TechInfoStorageException( vm, e );
        } catch ( OptionalDataException e ){
            log.error( vm, e );
            throw new TechInfoStorageException( vm, e );
        } catch ( IOException e ){
            String m = "cannot read technical information";
            log.error( m, e );
            throw new TechInfoStorageException( m, e );
        }
    }

    /**
     * Accepts a plain class name or an array descriptor. Leading '[' characters are counted first,
     * and an object array is reduced to its element class name before the prefix test.
     */
    private static boolean isStoredClassName( String name ){
        int i = 0;
        while ( i < name.length() && name.charAt( i ) == '[' ){
            i++;
        }
        if ( i > 0 ){
            // A primitive array such as "[I" or "[[D", or a descriptor made only of brackets, is
            // allowed outright because no class name follows.
            if ( i >= name.length() || name.charAt( i ) != 'L' ){
                return true;
            }
            // Strips the leading 'L' and the trailing ';'. For example, "[Ljava.lang.String;"
            // gives i = 1 and becomes "java.lang.String".
            name = name.substring( i + 1, name.length() - 1 );
        }
        // This is a prefix test only, so any class anywhere below these two package roots is
        // accepted.
        return name.startsWith( "java." ) ||
            name.startsWith( "com.cyteto.techinfo." );
    }

    public TechInfoBag createBag(
        Bindable content
    ){
        ContentImpl c = (ContentImpl)content;
        return new TechInfoBagImpl( c );
    }

    public InfoGroup createInfoGroup( List members ){
        return new InfoGroupImpl( members );
    }

    public InfoGroupProperty create( InfoGroupPropertySpec pm ){
        return new InfoGroupPropertyImpl( pm );
    }

    public TechValue createTechValue(
        TechNumber number,
        TechNumber lowerDeviation,
        TechNumber upperDeviation
    ){
        // number is required, while both deviations may be null. Non-null arguments must be
        // TechNumberImpl, or the casts below throw ClassCastException.
        if ( number == null ){
            log.fatal( "null number" );
            throw new IllegalArgumentException( "null number" );
        }
        TechValueImpl v = new TechValueImpl();
        // define runs before the fields are set, so the pending condition is consumed even if a
        // later cast fails.
        define( v );
        v.setNumber( (TechNumberImpl)number );
        v.setLowerDeviation( (TechNumberImpl)lowerDeviation );
        v.setUpperDeviation( (TechNumberImpl)upperDeviation );
        return v;
    }

    public TechValueSet createTechValueSet( List values ){
        // Only a null list is rejected. An empty list is accepted, and the elements are not
        // checked here.
        if ( values == null ){
            throw new IllegalArgumentException( "values" );
        }
        TechValueSetImpl v = new TechValueSetImpl();
        define( v );
        v.setValues( values );
        return v;
    }

    public TechValueRange createTechValueRange(
        TechNumber min,
        TechNumber max,
        TechNumber calculated
    ){
        // min and max are required, while calculated may be null; all three go through the same
        // TechNumberImpl casts.
        if ( min == null ){
            log.fatal( "null min" );
            throw new IllegalArgumentException( "min" );
        }
        if ( max == null ){
            log.fatal( "null max" );
            throw new IllegalArgumentException( "max" );
        }

        TechValueRangeImpl n = new TechValueRangeImpl();
        define( n );
        n.setMin( (TechNumberImpl)min );
        n.setMax( (TechNumberImpl)max );
        n.setCalculated( (TechNumberImpl)calculated );
        return n;
    }

    public MathDisplay createMathDisplay(){
        // Requires setDisplays and setExplanations to have been called since the last math display
        // was created, because define clears both maps.
        if ( displays == null || explanations == null ){
            log.fatal( "createMathDisplay: content not set" );
            throw new IllegalStateException( "content not set" );
        }

        if ( log.isDebugEnabled() ){
            log.debug( "createMathDisplay: displays defined: " +
                displays.size() );
        }

        MathDisplayImpl d = new MathDisplayImpl();
        // d is statically a MathDisplayImpl, so this call picks the more specific define overload,
        // which attaches the pending condition and both maps.
        define( d );
        return d;
    }

    public Formula createFormula( List args, NumericExpr expr ){
        // instanceof is false for null, so this one test rejects both a null expression and one
        // not built by this creator.
        if ( args == null ||
            ! ( expr instanceof NumericExprNode ) ){
            log.fatal( "create Formula: null arguments" );
            throw new IllegalArgumentException( "null arguments" );
        }
        FormulaImpl f = new FormulaImpl();
        define( f );
        f.setArgumentList( args );
        f.setExpression( (NumericExprNode)expr );
        return f;
    }

    public LogicFunction createLogicFunction( List args, LogicExpr expr ){
        // Same checks as createFormula, applied to a logical rather than a numeric expression
        // tree.
        if ( args == null ||
            ! ( expr instanceof LogicExprNode ) ){
            log.fatal( "create Formula: null arguments" );
            throw new IllegalArgumentException( "null arguments" );
        }
        LogicFunctionImpl f = new LogicFunctionImpl();
        define( f );
        f.setArgumentList( args );
        f.setExpression( (LogicExprNode)expr );
        return f;
    }

    public MatchPredicate createMatchPredicate( Pattern p ){
        // The pattern is not checked here, so null is stored as given.
        MatchPredicateImpl m = new MatchPredicateImpl();
        define( m );
        m.setPattern( p );
        return m;
    }

    public IncludedPredicate createIncludedPredicate(
        TechNumber lowerBound,
        TechNumber upperBound,
        boolean lowerIncluded,
        boolean upperIncluded
    ){
        // Either bound may be null, since a cast passes null through; a non-null bound must be
        // TechNumberImpl.
        IncludedPredicateImpl i =
            new IncludedPredicateImpl(
                (TechNumberImpl)lowerBound,
                (TechNumberImpl)upperBound,
                lowerIncluded,
                upperIncluded );
        define( i );
        return i;
    }

    public LogicExpr createTestExpr( Predicate pred, NumericExpr operand ){
        // Expression nodes like this one are not passed to define, so building them leaves any
        // pending condition for the next defined item.
        if ( pred instanceof PredicateNode &&
             operand instanceof NumericExprNode ){
            TestExpr test = new TestExpr();
            test.setPredicate( (PredicateNode)pred );
            test.setOperand( (NumericExprNode)operand );
            return test;
        }
        String m = "createTestExpr: null arguments";
        log.fatal( m );
        throw new IllegalArgumentException( "null arguments" );
    }

    public LogicExpr createNotExpr( LogicExpr expr ){
        if ( ! ( expr instanceof LogicExprNode ) ){
            String m = "createNotExpr: expr: null or illegal type";
            log.fatal( m );
            throw new IllegalArgumentException( "null or illegal type" );
        }
        Negation n = new Negation();
        n.setNegated( (LogicExprNode)expr );
        return n;
    }

    public LogicExpr createAndRelationExpr( List operands ){
        // Only a null list is rejected; an empty list or elements of other types are not checked
        // here.
        if ( operands == null ){
            String m = "createAndRelationExpr: null argument";
            log.fatal( m );
            throw new IllegalArgumentException( "null" );
        }
        Conjunction l = new Conjunction();
        l.setExpressions( operands );
        return l;
    }

    public LogicExpr createOrRelationExpr( List operands ){
        // Same contract as createAndRelationExpr, but producing a disjunction node.
        if ( operands == null ){
            String m = "createOrRelationExpr: null argument";
            log.fatal( m );
            throw new IllegalArgumentException( "null" );
        }
        Disjunction l = new Disjunction();
        l.setExpressions( operands );
        return l;
    }

    public NumericExpr createLiteralExpr( TechNumber value ){
        // Rejects null as well as any TechNumber implementation other than TechNumberImpl.
        if ( ! ( value instanceof TechNumberImpl ) ){
            String m = "createLiteralExpr: value: illegal impl. or null";
            log.fatal( m );
            throw new IllegalArgumentException( "value" );
        }
        Literal l = new Literal();
        l.setValue( (TechNumberImpl)value );
        return l;
    }

    public NumericExpr createSumExpr( List operands ){
        // The four arithmetic builders share one pattern: only a null list is rejected, and
        // operand count and types are not checked here.
        if ( operands == null ){
            String m = "createSumExpr: null arg";
            log.fatal( m );
            throw new IllegalArgumentException( "null" );
        }
        Sum s = new Sum();
        s.setOperands( operands );
        return s;
    }

    public NumericExpr createDifferenceExpr( List operands ){
        if ( operands == null ){
            String m = "createDifferenceExpr: null arg";
            log.fatal( m );
            throw new IllegalArgumentException( "null" );
        }
        Difference d = new Difference();
        d.setOperands( operands );
        return d;
    }

    public NumericExpr createProductExpr( List operands ){
        if ( operands == null ){
            String m = "createProductExpr: null arg";
            log.fatal( m );
            throw new IllegalArgumentException( "null" );
        }
        Product p = new Product();
        p.setOperands( operands );
        return p;
    }

    public NumericExpr createRatioExpr( List operands ){
        if ( operands == null ){
            String m = "createRatioExpr: null arg";
            log.fatal( m );
            throw new IllegalArgumentException( "null" );
        }
        Ratio q = new Ratio();
        q.setOperands( operands );
        return q;
    }

    public NumericExpr createPowerExpr(
        NumericExpr base, NumericExpr exp ){
        // Both base and exponent must be nodes built by this creator; null fails the instanceof
        // test.
        if ( base instanceof NumericExprNode &&
             exp instanceof NumericExprNode ){
            PowerExpr p = new PowerExpr();
            p.setBase( (NumericExprNode)base );
            p.setExponent( (NumericExprNode)exp );
            return p;
        }
        log.fatal( "createPowerExpr: illegal argument" );
        throw new IllegalArgumentException();
    }

    public NumericExpr createApplication( Constant constant ){
        if ( constant == null ){
            log.fatal( "createApplication: null arg" );
            throw new IllegalArgumentException( "null" );
        }
        // The 0.0 start value never reaches ConstantAppl, because every path either assigns
        // Math.PI or Math.E or throws.
        double c = 0.0;
        if ( constant.equals( Constant.PI ) ){
            c = Math.PI;
        } else if ( constant.equals( Constant.EULER ) ){
            c = Math.E;
        } else {
            log.fatal( "createApplication: unknown enumerator: " +
                constant );
            throw new RuntimeException( "unknown enumerator: " +
                constant );
        }
        return new ConstantAppl( c );
    }

    public NumericExpr createApplication( Function func, NumericExpr arg ){
        // Maps each of the fourteen function enumerators to its own node class and gives it the
        // single argument. An enumerator outside the chain throws RuntimeException rather than
        // IllegalArgumentException.
        if ( func == null || ! ( arg instanceof NumericExprNode ) ){
            log.fatal( "createApplication: Illegal arguments" );
            throw new IllegalArgumentException();
        }
        Application a = null;
        if ( func.equals( Function.SIN ) ){
            a = new SinAppl();
        } else if ( func.equals( Function.COS ) ){
            a = new CosAppl();
        } else if ( func.equals( Function.TAN ) ){
            a = new TanAppl();
        } else if ( func.equals( Function.ARCSIN ) ){
            a = new ArcsinAppl();
        } else if ( func.equals( Function.ARCCOS ) ){
            a = new ArccosAppl();
        } else if ( func.equals( Function.ARCTAN ) ){
            a = new ArctanAppl();
        } else if ( func.equals( Function.SINH ) ){
            a = new SinhAppl();
        } else if ( func.equals( Function.COSH ) ){
            a = new CoshAppl();
        } else if ( func.equals( Function.TANH ) ){
            a = new TanhAppl();
        } else if ( func.equals( Function.ARSINH ) ){
            a = new ArsinhAppl();
        } else if ( func.equals( Function.ARCOSH ) ){
            a = new ArcoshAppl();
        } else if ( func.equals( Function.ARTANH ) ){
            a = new ArtanhAppl();
        } else if ( func.equals( Function.EXP ) ){
            a = new ExpAppl();
        } else if ( func.equals( Function.LN ) ){
            a = new LnAppl();
        } else {
            log.fatal( "createApplication: unknown enumerator: " +
                func );
            throw new RuntimeException( "unknown enumerator: " +
                func );
        }
        // The argument is wrapped in an immutable one-element list, the form setArguments receives
        // for every function node built here.
        a.setArguments( Collections.singletonList( arg ) );
        return a;
    }

    public NumericExpr createArgument( int index ){
        Argument a = new Argument();
        a.setArgIndex( index );
        return a;
    }

    public BasicUnit createBasicUnit( String n, Map e ){
        // The exponent map is required, and the new BasicUnitImpl receives it through
        // setExponents.
        if ( e == null ){
            log.fatal( "createBasicUnit: null exponents" );
            throw new IllegalArgumentException( "null exponents" );
        }
        BasicUnitImpl b = new BasicUnitImpl();
        b.setExponents( e );
        return b;
    }

    public Unit createUnit(
        BasicUnit base, BigDecimal factor, Map displays ){
        if ( ! ( base instanceof BasicUnitImpl ) ||
             factor == null ||
             displays == null ) {
            log.fatal( "createUnit: illegal arguments" );
            throw new IllegalArgumentException();
        }
        UnitImpl u = new UnitImpl();
        LocaleSelector l = new LocaleSelector( DisplayedMathImpl.class, displays );
        u.setDisplays( l );
        u.setBase( (BasicUnitImpl)base );
        u.setFactor( factor );
        return u;
    }

    public ExceptionalValue createExceptionalValue( Map explanations ){
        // The explanations parameter shadows the field, so the pending explanation map for
        // createMathDisplay stays untouched.
        if ( explanations == null ){
            log.fatal( "createExceptionalValue: null arg" );
            throw new IllegalArgumentException( "null" );
        }
        LocaleSelector l = new LocaleSelector( String.class, explanations );
        ExceptionalValueImpl v = new ExceptionalValueImpl();
        v.setExplanations( l );
        return v;
    }

    public Symbol createSymbol( String value ){
        if ( value == null ){
            log.fatal( "createSymbol: null value" );
            throw new IllegalArgumentException( "null value" );
        }
        SymbolImpl s = new SymbolImpl();
        define( s );
        s.setValue( value );
        return s;
    }

    public Condition createCondition( Map descriptions, List argList, LogicExpr expression ){
        if ( descriptions == null ){
            log.fatal( "createCondition: null descriptions" );
            throw new IllegalArgumentException( "null descriptions" );
        }
        // argList and expression must be both given or both null. Descriptions alone give a
        // condition that has no evaluation; an argument list without an expression, or the
        // reverse, is rejected.
        if ( ( argList == null ) != ( expression == null ) ){
            log.fatal( "createCondition: inconsistent evaluation args" );
            throw new IllegalArgumentException( "inconsistent evaluation args" );
        }
        ConditionImpl c = new ConditionImpl();
        LocaleSelector l = new LocaleSelector( String.class, descriptions );
        c.setDescriptions( l );
        c.setArgList( argList );
        // A null expression passes through the cast, while a non-null one that is not a
        // LogicExprNode throws ClassCastException.
        c.setExpression( (LogicExprNode)expression );
        return c;
    }

    public TechNumber createTechNumber(
        Unit unit, BigDecimal value ){
        // value is required, and unit must be a UnitImpl or the cast below throws
        // ClassCastException.
        if ( ! ( unit instanceof Unit ) || value == null ){
            log.fatal( "createTechNumber: illegal arguments" );
            throw new IllegalArgumentException();
        }
        return new TechNumberImpl( value, (UnitImpl)unit );
    }

    public DisplayedMath create( DisplayedMathSpec spec ){
        if ( spec == null ){
            log.fatal( "create(DisplayedMathSpec): null arg" );
            throw new IllegalArgumentException( "null" );
        }

        // An image type without image data is rejected. Image data without a type is dropped,
        // because setImage runs only when a type is present.
        if ( spec.getImageType() != null &&
            spec.getImageData() == null ){
            log.fatal( "create(DisplayedMathSpec): missing image data" );
            throw new IllegalArgumentException( "image data" );
        }

        DisplayedMathImpl d = new DisplayedMathImpl();
        d.setMathML( spec.getMathML() );
        d.setPlainAlternative( spec.getPlainAlternative() );
        if ( spec.getImageType() != null ){
            d.setImage(
                spec.getImageType(), spec.getImageData() );
        }
        return d;
    }

    public Dimension createDimension( String name ){
        if ( name == null ){
            log.fatal( "createDimension: null name" );
            throw new IllegalArgumentException( "null name" );
        }
        return new DimensionImpl( name );
    }

    /**
     * Every item that goes through this method, directly or through the MathDisplayImpl overload,
     * takes the condition set by the last setCondition call. It takes null if none was set since
     * the previous item.
     */
    private void define( BasicTechInfoImpl b ){
        // the pending condition applies only to the next defined item
        b.setCondition( condition );
        condition = null;
    }

    private void define( MathDisplayImpl d ){
        // The condition is attached and cleared before the map checks, so a failure below still
        // consumes it.
        define( (BasicTechInfoImpl)d );

        if ( displays == null ){
            log.fatal( "define(MathDisplayImpl): displays not set" );
            throw new IllegalStateException( "null displays" );
        }

        if ( explanations == null ){
            log.fatal( "define(MathDisplayImpl): explanations not set" );
            throw new IllegalStateException( "null explanations" );
        }

        // Both maps are wrapped with DisplayedMathImpl as the selector's type, the explanations
        // included.
        LocaleSelector l = new LocaleSelector( DisplayedMathImpl.class, displays );
        d.setDisplays( l );
        l = new LocaleSelector( DisplayedMathImpl.class, explanations );
        d.setExplanations( l );
        // Clearing the maps makes each pair of setDisplays and setExplanations calls good for
        // exactly one math display. A second createMathDisplay without new calls fails its own
        // null check.
        displays = null;
        explanations = null;
    }

}
