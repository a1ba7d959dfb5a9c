/*
 * Maps XML element names to handler classes and creates handler instances for them, driven by a
 * properties resource that is loaded once when the class initializes. The static initializer reads
 * the resource and builds three intermediate maps: tag to element name, tag to handler class, and
 * category to member tags. It then joins them into six lookup maps, one per category such as
 * content, expr or logicExpr. The is...Element methods test membership in one category, and the
 * create...Handler methods instantiate the mapped class through its public no-argument
 * constructor.
 */
package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BasicTechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.elements.ContentClassHandler;
import com.cyteto.techinfo.parse.impl.elements.ExprClassHandler;
import com.cyteto.techinfo.parse.impl.elements.LogicExprClassHandler;
import com.cyteto.techinfo.parse.impl.elements.PredicateClassHandler;
import com.cyteto.techinfo.parse.impl.elements.TechInfoClassHandler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class that provides constants for element names and methods for handling
 * those names.
 */
public class ElementNameHelper {

    /**
     * Element name literals compared directly against parsed names, as
     * MathDisplayContentHelper.start does with DISPLAY and EXPLANATION. They are separate from the
     * names read from the properties resource, and only those resource names decide the handler
     * maps below.
     */
    public static final String IMPORT = "import";
    public static final String BINDING = "binding";
    public static final String UNIT_BINDING = "unit-binding";
    public static final String INFO_GROUP = "info-group";

    public static final String MEMBER = "member";
    public static final String ABBR = "abbr";

    public static final String DECLARE = "declare";
    public static final String INFO_REF = "info-ref";

    public static final String CONDITION = "condition";
    public static final String TEST = "test";
    public static final String NOT = "not";
    public static final String AND = "and";
    public static final String OR = "or";

    public static final String VALUE = "value";
    public static final String MINUS = "minus";
    public static final String PLUS = "plus";
    public static final String PLUS_MINUS = "plus-minus";
    public static final String RANGE = "range";
    public static final String MIN = "min";
    public static final String MAX = "max";

    public static final String CALC = "calc";
    public static final String MATH_DISPLAY = "math-display";
    public static final String EXPLANATION = "explanation";
    public static final String FORMULA = "formula";
    public static final String LITERAL = "literal";
    public static final String SUM = "sum";
    public static final String DIFFERENCE = "difference";
    public static final String PRODUCT = "product";
    public static final String RATIO = "ratio";
    public static final String POWER = "power";

    public static final String ARG = "arg";

    public static final String APPL = "appl";

    public static final String LOGIC_EXPR = "logic-expr";

    public static final String EXCEPTION = "exception";

    public static final String SYMBOL = "symbol";
    public static final String UNIT = "unit";
    public static final String BASE_UNIT = "base-unit";
    public static final String DIM = "dim";

    public static final String MATCH = "match";
    public static final String INCLUDED = "included";

    public static final String LOWER_BOUND = "lower-bound";
    public static final String UPPER_BOUND = "upper-bound";

    public static final String DESC = "desc";
    public static final String MATH_ML = "math-ml";
    public static final String ALTERNATE = "alternate";
    public static final String DISPLAY = "display";

    public static final String PARAMETER = "parameter";

    private static final Log log = LogFactory.getLog( ElementNameHelper.class );
    /**
     * Empty parameter-type and argument arrays that make instantiate select and call the public
     * constructor taking no arguments.
     */
    private static final Class[] EMPTY_PROFILE = new Class[ 0 ];
    private static final Object[] EMPTY_ARGLIST = new Object[ 0 ];
    /**
     * Six maps, one per category, keyed by element name with handler Class values. They are
     * written only in the static initializer and afterwards only read by the is... and create...
     * methods.
     */
    private static Map contentClassHandlers;
    private static Map predicateClassHandlers;
    private static Map basicTechInfoClassHandlers;
    private static Map techInfoClassHandlers;
    private static Map exprClassHandlers;
    private static Map logicExprClassHandlers;

    static {
        // The resource path is relative to the classpath root and is resolved through this class's
        // own class loader, so the properties file must sit in this package's directory.
        String d = "com/cyteto/techinfo/parse/impl/helper/";
        String r = d + "ElementNameHelper.properties";

        try {
            ClassLoader cl =
                    ElementNameHelper.class.getClassLoader();
            InputStream in =
                    cl.getResourceAsStream( r );

            // A missing resource is fatal: the RuntimeException fails class initialization, so the
            // first use of this class raises ExceptionInInitializerError and later uses raise
            // NoClassDefFoundError.
            if ( in == null ) {
                String m =
                    "<clinit>: " + r + ": missing resource";

                log.fatal( m );
                throw new RuntimeException( m );
            }

            Properties p = new Properties();
            p.load( in );
            in.close();

            // Each loader scans every property key with its own pattern, so names, handlers and
            // member lists may appear in any order in the file. Example: element.sum.name=sum,
            // element.sum.handler naming a class, and class.expr.members=sum give names {sum=sum},
            // handlers {sum=that class} and classes {expr={sum}}. join then turns these into
            // exprClassHandlers {sum=that class}.
            Map names = loadNames( p );
            Map handlers = loadHandlers( p );
            Map classes = loadClasses( p );

            // Each category key here must equal the tag captured from class.<tag>.members exactly,
            // including case, e.g. class.basicTechInfo.members for basicTechInfo.
            contentClassHandlers =
                    join(
                            names,
                            (Set) classes.get( "content"),
                            handlers );
            predicateClassHandlers =
                    join(
                            names,
                            (Set) classes.get( "predicate"),
                            handlers );
            basicTechInfoClassHandlers =
                    join(
                            names,
                            (Set) classes.get( "basicTechInfo"),
                            handlers );
            techInfoClassHandlers =
                    join(
                            names,
                            (Set) classes.get( "techInfo"),
                            handlers );
            exprClassHandlers =
                    join(
                            names,
                            (Set) classes.get( "expr"),
                            handlers );
            logicExprClassHandlers =
                    join(
                            names,
                            (Set) classes.get( "logicExpr"),
                            handlers );
            
        } catch ( IOException e ) { 
            // An IOException while reading the stream is wrapped the same way and also fails class
            // initialization.
            String m =
                    "cannot load: " + r;

            log.fatal( m, e );
            throw new RuntimeException( m, e );
        } catch ( ClassNotFoundException e ) {
            log.fatal( e );
            throw new RuntimeException( e );
        }
    }

    /**
     * Returns <code>true</code> if the given name is an element name
     * of content class. Note that no distinction between namespaces is made.
     */
    public static boolean isContentClassElement( String name ) {
        // Lookup is by the element name value from the resource, not by its tag. An element listed
        // under several categories therefore answers true for each of them.
        return contentClassHandlers.containsKey( name );
    }

    /** Analogous to {@link #isContentClassElement( String )} */
    public static boolean isPredicateClassElement( String name ) {
        return predicateClassHandlers.containsKey( name );
    }

    /** Analogous to {@link #isContentClassElement( String )} */
    public static boolean isBasicTechInfoClassElement( String name ) {
        return basicTechInfoClassHandlers.containsKey( name );
    }

    /** Analogous to {@link #isContentClassElement( String )} */
    public static boolean isTechInfoClassElement( String name ) {
        return techInfoClassHandlers.containsKey( name );
    }

    /** Analogous to {@link #isContentClassElement( String )} */
    public static boolean isExprClassElement( String name ) {
        return exprClassHandlers.containsKey( name );
    }

    /** Analogous to {@link #isContentClassElement( String )} */
    public static boolean isLogicExprClassElement( String name ) {
        return logicExprClassHandlers.containsKey( name );
    }

    /** 
     * Creates a new content class handler for the element with the given name.
     * 
     * @param name the element name
     * @return the new handler
     */
    public static ContentClassHandler createContentClassHandler( String name ) {
        if ( log.isTraceEnabled() )
            log.trace( "createContentClassHandler: " + name );

        // Unknown names are rejected before any lookup, with the name as the exception message.
        // Each call then returns a newly constructed handler, never a shared one.
        if ( !contentClassHandlers.containsKey( name ) )
            throw new IllegalArgumentException( name );

        Class c =
                (Class) contentClassHandlers.get( name );

        return (ContentClassHandler) instantiate( c );
    }

    /** Analogous to {@link #createContentClassHandler( String )}. */
    public static PredicateClassHandler createPredicateClassHandler(
            String name )
    {
        if ( log.isTraceEnabled() )
            log.trace( "createPredicateClassHandler: " + name );

        if ( !predicateClassHandlers.containsKey( name ) )
            throw new IllegalArgumentException( name );

        Class c =
                (Class) predicateClassHandlers.get( name );

        return (PredicateClassHandler) instantiate( c );
    }

    /** Analogous to {@link #createContentClassHandler( String )}. */
    public static BasicTechInfoClassHandler createBasicTechInfoClassHandler(
            String name )
    {
        if ( log.isTraceEnabled() )
            log.trace( "createBasicTechInfoClassHandler: " + name );

        // Unlike the content and predicate variants, this exception carries no message, so the
        // rejected name appears only in the trace log.
        if ( !basicTechInfoClassHandlers.containsKey( name ) )
            throw new IllegalArgumentException(  );

        Class c =
                (Class) basicTechInfoClassHandlers.get( name );

        return (BasicTechInfoClassHandler) instantiate( c );
    }

    /** Analogous to {@link #createContentClassHandler( String )}. */
    public static TechInfoClassHandler createTechInfoClassHandler(
            String name )
    {
        if ( log.isTraceEnabled() )
            log.trace( "createTechInfoClassHandler: " + name );
        
        if ( !techInfoClassHandlers.containsKey( name ) )
            throw new IllegalArgumentException(  );

        // Looks the class up a second time purely for the debug log; the lookup used for
        // instantiation follows.
        if ( log.isDebugEnabled() ) {
            Class c =
                    (Class) techInfoClassHandlers.get( name );
            
            log.debug( "createTechInfoClassHandler: class: " + c );
        }

        Class c =
            (Class) techInfoClassHandlers.get( name );

        return (TechInfoClassHandler) instantiate( c );
    }

    /** Analogous to {@link #createContentClassHandler( String )}. */
    public static ExprClassHandler createExprClassHandler(
            String name )
    {
        if ( log.isTraceEnabled() )
            log.trace( "createExprClassHandler: " + name );

        if ( !exprClassHandlers.containsKey( name ) )
            throw new IllegalArgumentException(  );

        Class c =
            (Class) exprClassHandlers.get( name );

        return (ExprClassHandler) instantiate( c );
    }

    /** Analogous to {@link #createContentClassHandler( String )}. */
    public static LogicExprClassHandler createLogicExprClassHandler(
            String name )
    {
        // This variant logs nothing before the check.
        if ( !logicExprClassHandlers.containsKey( name ) )
            throw new IllegalArgumentException(  );

        Class c =
            (Class) logicExprClassHandlers.get( name );

        return (LogicExprClassHandler) instantiate( c );
    }

    /**
     * Builds a map from category tag to a set of member tags, using keys of the form
     * class.<tag>.members, where the tag has word characters only. The value is split on
     * whitespace, so class.expr.members=sum product yields {expr={sum, product}}, and a repeated
     * tag is kept once. The method is package-private, so other classes in this package can call
     * it.
     */
    static Map loadClasses( Properties p ) {
        Pattern pattern =
                Pattern.compile( "class\\.(\\w+)\\.members" );
        Map classes =
                new HashMap();

        for ( Enumeration i = p.propertyNames(); i.hasMoreElements(); ) {
            String key =
                    (String) i.nextElement();
            Matcher m = pattern.matcher( key );

            if ( m.matches() ) {
                String tag = m.group( 1 );
                Set members = new HashSet();

                for (
                        StringTokenizer j = new StringTokenizer( p.getProperty( key ));
                        j.hasMoreElements();
                        )
                {
                    String member = j.nextToken();

                    if ( member.length() > 0 )
                        members.add( member );
                }

                classes.put( tag, members );
            }
        }

        return classes;

    }

    /**
     * Creates an object through the class's public no-argument constructor. Any failure, such as
     * no such constructor, an abstract class or an exception thrown by the constructor, is logged
     * as fatal and rethrown unchecked with the class name in the message.
     */
    private static Object instantiate( Class cl ) {
        try {
            Constructor ctor = cl.getConstructor( EMPTY_PROFILE );
            return ctor.newInstance( EMPTY_ARGLIST );
        } catch ( Exception e ) {
            String m =
                    cl.getName() + ": cannot instatiate";

            log.fatal( "instantiate: " + m, e );
            throw new RuntimeException( m, e );
        }
    }

    /**
     * Builds a map from tag to element name using keys element.<tag>.name. The tag is limited to
     * letters, digits and underscores while the value is free text, so a hyphenated element such
     * as plus-minus is given as the value, not the tag.
     */
    private static Map loadNames( Properties p ) {
        Pattern pattern =
                Pattern.compile( "element\\.(\\w+)\\.name" );
        Map names =
                new HashMap();

        for ( Enumeration i = p.propertyNames(); i.hasMoreElements(); ) {
            String key =
                    (String) i.nextElement();
            Matcher m = pattern.matcher( key );

            if ( m.matches() ) {
                String tag = m.group( 1 );
                String name = p.getProperty( key );

                names.put( tag, name );
            }
        }

        return names;
    }

    /**
     * Builds a map from tag to handler Class using keys element.<tag>.handler, loading each fully
     * qualified class name through ElementHandler's class loader, so handler classes must be
     * visible to that loader. The first name that cannot be found throws ClassNotFoundException
     * out of the static initializer.
     */
    private static Map loadHandlers( Properties p ) throws ClassNotFoundException {
        Pattern pattern =
                Pattern.compile( "element\\.(\\w+)\\.handler" );
        Map handlers =
                new HashMap();

        for ( Enumeration i = p.propertyNames(); i.hasMoreElements(); ) {
            String key =
                    (String) i.nextElement();
            Matcher m = pattern.matcher( key );

            if ( m.matches() ) {
                String tag = m.group( 1 );
                String name = (String) p.get( key );
                Class cl = ElementHandler.class.getClassLoader().loadClass( name );

                handlers.put( tag, cl );
            }

        }

        return handlers;
    }

    /**
     * Turns one category's member tags into a map from element name to handler class by looking
     * each tag up in the name and handler maps. Tags listed only under other categories are
     * ignored, and one handler class may serve several categories.
     */
    private static Map join( Map names, Set members, Map handlers ) {
        Map m =
                new HashMap();

        for ( Iterator i = members.iterator(); i.hasNext(); ) {
            String tag = (String) i.next();
            Class handler = (Class) handlers.get( tag );
            String name = (String) names.get( tag );

            m.put( name, handler );
        }

        return m;
    }
}
