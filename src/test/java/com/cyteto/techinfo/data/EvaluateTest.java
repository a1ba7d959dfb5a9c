/*
 * Exercises evaluation of formulas, conditions and logic functions, all parsed once for the whole
 * class. parse builds a single document with extra units, a speed formula carrying a condition,
 * small arithmetic formulas, one formula per name in FUNCTIONS, two constants and two logic
 * expressions, and keeps the run in a static field. Helpers read units and formulas back by bound
 * name and build the arguments. The tests then check results and their units, argument checks,
 * undefined values and interval bounds.
 */
package com.cyteto.techinfo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyteto.techinfo.ParseRun;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class EvaluateTest {

    /**
     * Order matters: functionsAndConstantsMatchTheMathLibrary matches its expected values to these
     * names by index, and index 10 is arcosh.
     */
    static final String[] FUNCTIONS = { "sin", "cos", "tan", "arcsin", "arccos", "arctan",
        "sinh", "cosh", "tanh", "arsinh", "arcosh", "artanh", "exp", "ln" };

    static ParseRun run;

    /**
     * Builds a formula whose display is its own name and binds it as f/<name>; params and expr are
     * inserted as raw XML.
     */
    static String formula(String name, String params, String expr) {
        return "<formula name='" + name + "'><display><alternate>" + name + "</alternate></display>"
            + params + expr + "</formula><binding ref='" + name + "' infobit='f/" + name + "'/>\n";
    }

    /**
     * Builds a one-parameter logic expression testing whether x lies between 1 m and 2 m with the
     * given bound inclusivity; it is reached through member f of an info group bound at l/<name>,
     * which logic(String) unwraps.
     */
    static String logic(String name, boolean lowerIncluded, boolean upperIncluded) {
        return "<logic-expr name='" + name + "'><parameter name='x' base-unit='length'/><test><included>"
            + "<lower-bound abs='1' unit='m' inclusive='" + lowerIncluded + "'/>"
            + "<upper-bound abs='2' unit='m' inclusive='" + upperIncluded + "'/>"
            + "</included><arg name='x'/></test></logic-expr>"
            + "<info-group name='" + name + "-group'><member key='f'><info-ref ref='" + name + "'/></member></info-group>"
            + "<binding ref='" + name + "-group' infobit='l/" + name + "'/>\n";
    }

    @BeforeClass
    public static void parse() throws Exception {
        // Two length parameters a and b, used by area, square, sum and difference.
        String lengths = "<parameter name='a' base-unit='length'/><parameter name='b' base-unit='length'/>";
        // Adds a dimensionless unit 1 and an area unit m2 whose base lists dim L twice, so L
        // counts with power 2.
        StringBuffer body = new StringBuffer(
            "<base-unit name='one'/>"
            + "<base-unit name='area'><dim name='L' power='1'/><dim name='L' power='1'/></base-unit>"
            + "<unit name='1' base='one' factor='1'/><unit name='m2' base='area' factor='1'/>"
            + "<unit-binding ref='1' infobit='u/1'/><unit-binding ref='m2' infobit='u/m2'/>\n");
        // The condition declares its own parameter s and accepts s >= 0 m.
        body.append("<formula name='speed'><display><alternate>v</alternate></display>"
            + "<condition><desc>forward</desc><parameter name='s' base-unit='length'/>"
            + "<test><included><lower-bound abs='0' unit='m' inclusive='true'/></included><arg name='s'/></test>"
            + "</condition><parameter name='s' base-unit='length'/><parameter name='t' base-unit='time'/>"
            + "<ratio><arg name='s'/><arg name='t'/></ratio></formula>"
            + "<binding ref='speed' infobit='f/speed'/>\n");
        body.append(formula("area", lengths, "<product><arg name='a'/><arg name='b'/></product>"));
        body.append(formula("square", lengths, "<power><arg name='a'/><literal abs='2'/></power>"));
        // Adds the literal 500 m to a; b is declared but not used in the expression.
        body.append(formula("sum", lengths, "<sum><arg name='a'/><literal abs='500' unit='m'/></sum>"));
        body.append(formula("difference", lengths, "<difference><arg name='a'/><arg name='b'/></difference>"));
        // Adds a length to a time; it parses, but must fail when evaluated.
        body.append(formula("mixed", "<parameter name='a' base-unit='length'/><parameter name='t' base-unit='time'/>",
            "<sum><arg name='a'/><arg name='t'/></sum>"));
        // Parameters without a base unit, evaluated with the dimensionless unit 1.
        body.append(formula("quotient", "<parameter name='x'/><parameter name='y'/>",
            "<ratio><arg name='x'/><arg name='y'/></ratio>"));
        for (int i = 0; i < FUNCTIONS.length; i++)
            body.append(formula(FUNCTIONS[i], "<parameter name='x'/>",
                "<appl name='" + FUNCTIONS[i] + "'><arg name='x'/></appl>"));
        // The constants take no parameters, so apply passes an empty argument array.
        body.append(formula("pi", "", "<appl name='pi'/>"));
        body.append(formula("e", "", "<appl name='e'/>"));
        body.append(logic("closedOpen", true, false));
        body.append(logic("openClosed", false, true));
        run = new ParseRun().parse(body.toString());
        // Fails the whole class at once if the shared document has errors.
        assertTrue(run.errors.toString(), run.ok);
    }

    static Unit unit(String name) throws Exception {
        return (Unit) run.read("u/" + name);
    }

    static TechNumber number(String value, String unit) throws Exception {
        return DataImpl.getCreator().createTechNumber(unit(unit), new BigDecimal(value));
    }

    static Formula formula(String name) throws Exception {
        return (Formula) run.read("f/" + name);
    }

    static LogicFunction logic(String name) throws Exception {
        InfoGroup g = (InfoGroup) run.read("l/" + name);
        return (LogicFunction) ((InfoGroupProperty) g.getMembers().get("f")).getMember();
    }

    /**
     * Evaluates a function formula on one dimensionless argument, or on none when x is null, and
     * returns the result as a double.
     */
    static double apply(String name, String x) throws Exception {
        TechNumber[] args = x == null ? new TechNumber[0] : new TechNumber[] { number(x, "1") };
        return formula(name).evaluate(args, unit("1")).getValue().doubleValue();
    }

    @Test
    public void formulaLogicFunctionAndConditionEvaluate() throws Exception {
        Formula speed = formula("speed");
        // 42.195 km is 42195 m and 2.000 h is 7200 s; 42195 / 7200 comes out as 5.860416666666667
        // m/s, 16 significant digits.
        TechNumber v = speed.evaluate(new TechNumber[] { number("42.195", "km"), number("2.000", "h") },
            unit("m/s"));
        assertEquals(new BigDecimal("5.860416666666667"), v.getValue());
        assertEquals("m/s", v.getUnit().getDisplay(Locale.ENGLISH).getPlainAlternative());

        // 1.5 m lies in [1 m, 2 m); 3 km does not.
        assertTrue(logic("closedOpen").evaluate(new TechNumber[] { number("1.5", "m") }));
        assertFalse(logic("closedOpen").evaluate(new TechNumber[] { number("3", "km") }));

        Condition c = speed.getCondition();
        assertEquals("forward", c.getDescription(Locale.GERMAN));
        // The condition's lower bound is inclusive, so 0 km passes and -1 m fails.
        assertTrue(c.evaluate(new TechNumber[] { number("0", "km") }));
        assertFalse(c.evaluate(new TechNumber[] { number("-1", "m") }));
    }

    @Test
    public void argumentsAreCheckedByCountAndBaseUnit() throws Exception {
        TechNumber m = number("1", "m");
        TechNumber s = number("1", "s");
        Formula speed = formula("speed");
        // Wrong calls: a single argument, a length where a time is expected, and a time where a
        // length is expected.
        TechNumber[][] wrong = { { m }, { m, m }, { s, s } };
        for (int i = 0; i < wrong.length; i++)
            try {
                speed.evaluate(wrong[i], unit("m/s"));
                fail("formula " + i);
            } catch (IllegalArgumentException e) {
            }
        try {
            // m is a length unit while the formula gives a velocity, so the result unit is
            // rejected as well.
            speed.evaluate(new TechNumber[] { m, s }, unit("m"));
            fail("result unit");
        } catch (IllegalArgumentException e) {
        }
        // Two arguments for a one-parameter test, and a time for a length parameter.
        TechNumber[][] wrongLogic = { { m, m }, { s } };
        for (int i = 0; i < wrongLogic.length; i++) {
            try {
                logic("closedOpen").evaluate(wrongLogic[i]);
                fail("logic " + i);
            } catch (IllegalArgumentException e) {
            }
            try {
                speed.getCondition().evaluate(wrongLogic[i]);
                fail("condition " + i);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Test
    public void arithmeticFollowsTheUnits() throws Exception {
        // With a = 1.000 km and b = 300 m, each result comes out in the requested unit: sum is
        // 1000 m + 500 m = 1.500 km, difference is 700.000 m.
        TechNumber[] args = { number("1.000", "km"), number("300", "m") };
        assertEquals(new BigDecimal("1.500"), formula("sum").evaluate(args, unit("km")).getValue());
        assertEquals(new BigDecimal("700.000"), formula("difference").evaluate(args, unit("m")).getValue());
        // compareTo ignores the scale, so 300000 m2 is checked without fixing how many decimals
        // the product keeps.
        assertEquals(0, new BigDecimal("300000").compareTo(formula("area").evaluate(args, unit("m2")).getValue()));
        assertEquals(1000000.0, formula("square").evaluate(args, unit("m2")).getValue().doubleValue(), 1e-6);
        TechNumber[] whole = { number("3", "m"), number("1", "m") };
        // 3 m - 1 m = 2 m, which is 0.002 km.
        assertEquals(new BigDecimal("0.002"), formula("difference").evaluate(whole, unit("km")).getValue());
        TechNumber[] third = { number("1", "1"), number("3", "1") };
        // 1/3 carries 16 significant digits.
        assertEquals(new BigDecimal("0.3333333333333333"), formula("quotient").evaluate(third, unit("1")).getValue());
        try {
            // The arguments do match their parameters, so length plus time fails as
            // ValueUndefinedException rather than IllegalArgumentException.
            formula("mixed").evaluate(new TechNumber[] { number("1", "m"), number("1", "s") }, unit("m"));
            fail("incompatible operands");
        } catch (ValueUndefinedException e) {
        }
    }

    @Test
    public void undefinedResultsAreValueUndefined() throws Exception {
        // Each input lies outside its function's domain: ln of a negative, arcsin above 1, arcosh
        // below 1, and artanh at 1 where (1+x)/(1-x) divides by zero.
        String[][] undefined = { { "ln", "-1" }, { "arcsin", "2" }, { "arcosh", "0.5" }, { "artanh", "1" } };
        for (int i = 0; i < undefined.length; i++)
            try {
                apply(undefined[i][0], undefined[i][1]);
                fail(undefined[i][0]);
            } catch (ValueUndefinedException e) {
            }
        try {
            formula("quotient").evaluate(new TechNumber[] { number("1", "1"), number("0", "1") }, unit("1"));
            fail("division by zero");
        } catch (ValueUndefinedException e) {
        }
    }

    @Test
    public void functionsAndConstantsMatchTheMathLibrary() throws Exception {
        // All functions get 0.5 except arcosh, which is defined only from 1 and so gets 1.5 at
        // index 10.
        double x = 0.5;
        // arsinh, arcosh and artanh have no Math method and are written out in their logarithmic
        // forms.
        double[] expected = { Math.sin(x), Math.cos(x), Math.tan(x), Math.asin(x), Math.acos(x),
            Math.atan(x), Math.sinh(x), Math.cosh(x), Math.tanh(x), Math.log(x + Math.sqrt(x * x + 1)),
            Math.log(1.5 + Math.sqrt(1.5 * 1.5 - 1)), 0.5 * Math.log((1 + x) / (1 - x)), Math.exp(x),
            Math.log(x) };
        for (int i = 0; i < FUNCTIONS.length; i++)
            assertEquals(FUNCTIONS[i], expected[i], apply(FUNCTIONS[i], i == 10 ? "1.5" : "0.5"), 1e-12);
        assertEquals(Math.PI, apply("pi", null), 1e-15);
        assertEquals(Math.E, apply("e", null), 1e-15);
    }

    @Test
    public void repeatedDimsAddUpAndBaseUnitsMatchAcrossBags() throws Exception {
        Unit m2 = unit("m2");
        Formula area = formula("area");
        // The area formula's first argument base equals km's base even though the two are read
        // from different bags.
        assertTrue(area.getArgUnit(0).equals(unit("km").getBase()));
        TechNumber a = area.evaluate(new TechNumber[] { number("2", "m"), number("3", "m") }, m2);
        assertEquals(0, new BigDecimal("6").compareTo(a.getValue()));
        // m2's base differs from the length base because L listed twice adds up to power 2.
        assertFalse(m2.getBase().equals(unit("m").getBase()));
    }

    @Test
    public void includedBoundsAreInclusiveOrExclusive() throws Exception {
        // Points below, on, inside, on and above the 1 m to 2 m interval; a bound counts only when
        // it is marked inclusive.
        String[] at = { "0.5", "1", "1.5", "2", "2.5" };
        boolean[] closedOpen = { false, true, true, false, false };
        boolean[] openClosed = { false, false, true, true, false };
        for (int i = 0; i < at.length; i++) {
            TechNumber[] args = { number(at[i], "m") };
            assertEquals("[1,2) at " + at[i], closedOpen[i], logic("closedOpen").evaluate(args));
            assertEquals("(1,2] at " + at[i], openClosed[i], logic("openClosed").evaluate(args));
        }
    }
}
