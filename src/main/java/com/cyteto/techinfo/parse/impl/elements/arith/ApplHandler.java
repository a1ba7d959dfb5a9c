/*
 * Turns a named application element into a NumericExpr. init resolves the name attribute against
 * two fixed tables, one of constants and one of one-argument functions. end collects each finished
 * child expression, and close asks the destination's creator for the application. A constant
 * yields an expression with no argument, and a function uses only the first collected argument;
 * otherwise the handler stays incomplete.
 */
package com.cyteto.techinfo.parse.impl.elements.arith;

import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.ExprClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.store.Constant;
import com.cyteto.techinfo.store.Function;
import com.cyteto.techinfo.store.NumericExpr;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/** This Handler analyzes a function application.
 *
 * <p>
 * The name attribute selects either a constant, which takes no argument, or
 * a function, which takes one argument given as a child expression.
 * </p>
 */

public class ApplHandler extends BaseExprClassHandler {

	private static final Log log =
		LogFactory.getLog( ApplHandler.class );

    /**
     * Built once in the static block and shared by all instances, like the function table.
     */
    private static Map constantsByName;

    private static Map functionsByName;

    static {
        // A name may appear in only one of the two maps; init treats a name found in both as
        // fatal.
        Map m = new HashMap();
        m.put( "pi", Constant.PI );
        m.put( "e", Constant.EULER );
        constantsByName = m;

        m = new HashMap();
        m.put( "sin", Function.SIN);
        m.put( "cos", Function.COS);
        m.put( "tan", Function.TAN);
        m.put( "arcsin", Function.ARCSIN);
        m.put( "arccos", Function.ARCCOS);
        m.put( "arctan", Function.ARCTAN);
        m.put( "sinh", Function.SINH);
        m.put( "cosh", Function.COSH);
        m.put( "tanh", Function.TANH);
        m.put( "arsinh", Function.ARSINH);
        m.put( "arcosh", Function.ARCOSH);
        m.put( "artanh", Function.ARTANH);
        m.put( "exp", Function.EXP);
        m.put( "ln", Function.LN);
        functionsByName = m;
    }

    /**
     * Counts expression children started, including ones that later fail, so end can tell which
     * child exceeds the arity.
     */
    private int exprCount;

    private List arguments = new ArrayList();

    private Constant constant;

    private Function func;

    private ExprClassHandler handler;

    public void init(Attributes attr) throws AnalysisException {
        expression = null;
        exprCount = 0;
        arguments.clear();
        constant = null;
        func = null;
        handler = null;
        AttributeHelper h = new AttributeHelper( context, attr );
        String name = h.extractAttr( NameAttribute.NAME );
        constant = (Constant)constantsByName.get( name );
        func = (Function)functionsByName.get( name );
        // An unknown name is reported through the context and initialized is not set, so the
        // element is not built.
        if( constant == null && func == null ) {
            context.sendError(
                annotation, name + ": undefined function" );
        } else if( constant != null && func != null ) {
            String msg = name + ": function name not unique";
            log.fatal( msg );
            throw new RuntimeException( name );
        } else {
            initialized = true;
        }
    }

    public ElementHandler start(String name) {
        ElementHandler h = null;
        if( ElementNameHelper.isExprClassElement( name )) {
            handler = ElementNameHelper.createExprClassHandler( name );
            handler.setParamList( paramList );
            ++exprCount;
            h = handler;
        }
        return h;
    }

    public void end() {
        if( handler != null ) {
            // Arity is checked as each child ends. A constant allows no child, so the first child
            // (count 1) is reported; a function allows one, so the second child (count 2) is
            // reported. The child is still added, but close ignores any argument after the first.
            if( constant != null && exprCount == 1 ||
                    func != null && exprCount == 2) {
                context.sendError(
                    handler.getAnnotation(), "too many arguments" );
            }
            if( handler.isComplete() ) {
                NumericExpr arg = handler.getExpression();
                arguments.add( arg );
            }
            handler = null;
        }
    }

    public void close() {
        TechInfoCreator c = context.getDestination().getCreator();
        if( constant != null ) {
            expression = c.createApplication( constant );
        } else {
            // A function whose argument child was missing or incomplete leaves expression null.
            if( func != null && arguments.size() > 0 ) {
                NumericExpr arg = (NumericExpr)arguments.get( 0 );
                expression = c.createApplication( func, arg );
            }
        }
        // Completion follows from whether an expression was built.
        complete = expression != null;
    }
    
}
