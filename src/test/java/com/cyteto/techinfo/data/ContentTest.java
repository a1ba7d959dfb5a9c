/*
 * Checks that content read back from the store answers by member key and by locale, and that
 * technical numbers compare across units. The first test parses one info group with six kinds of
 * member and walks through each of them. The second test uses only the shared units and builds
 * numbers directly through the creator.
 */
package com.cyteto.techinfo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyteto.techinfo.ParseRun;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class ContentTest {

    /**
     * Locales with a country: the group has a de-CH description but no de-AT one, so the two cover
     * an exact match and a language-only fallback.
     */
    static final Locale DE_CH = new Locale("de", "CH");
    static final Locale DE_AT = new Locale("de", "AT");

    @Test
    public void infoGroupContentIsReadByKeyAndLocale() throws Exception {
        // len has English, German and Swiss German descriptions and deviations in two units; set
        // holds two values; range has min 1 m, max 2 km and a calculated 1.5.
        ParseRun r = new ParseRun().parse("<info-group name='g'>"
            + "<member key='len'><abbr><alternate>l</alternate></abbr><abbr xml:lang='de'><alternate>L</alternate></abbr>"
            + "<desc>length</desc><desc xml:lang='de'>Laenge</desc><desc xml:lang='de-CH'>Laengi</desc>"
            + "<value abs='5' unit='m'><plus abs='0.1'/><minus abs='0.002' unit='km'/></value></member>"
            + "<member key='set'><value abs='1' unit='m'/><value abs='2' unit='km'/></member>"
            + "<member key='range'><range unit='m'><min abs='1'/><max abs='2' unit='km'/><calc abs='1.5'/></range></member>"
            + "<member key='sym'><symbol value='Ohm'><desc>resistance</desc></symbol></member>"
            + "<member key='exc'><exception><desc>unknown</desc><desc xml:lang='de'>unbekannt</desc></exception></member>"
            + "<member key='disp'><math-display><display><alternate>x</alternate></display>"
            + "<explanation xml:lang='de'><alternate>erklaert</alternate></explanation></math-display></member>"
            + "</info-group><binding ref='g' infobit='g'/>\n");
        assertTrue(r.errors.toString(), r.ok);
        Map members = ((InfoGroup) r.read("g")).getMembers();
        // Six members: len, set, range, sym, exc and disp.
        assertEquals(6, members.size());

        InfoGroupProperty len = (InfoGroupProperty) members.get("len");
        // The lookup falls back step by step: exact de-CH first, the de language entry for de-AT,
        // and the untagged entry for French.
        assertEquals("Laengi", len.getDescription(DE_CH));
        assertEquals("Laenge", len.getDescription(DE_AT));
        assertEquals("length", len.getDescription(Locale.FRENCH));
        assertEquals("L", len.getAbbreviation(DE_AT).getPlainAlternative());
        // A null locale gets the untagged abbreviation.
        assertEquals("l", len.getAbbreviation(null).getPlainAlternative());
        TechValue v = (TechValue) len.getMember();
        assertEquals(new BigDecimal("5"), v.getNumber().getValue());
        assertEquals(new BigDecimal("0.1"), v.getUpperDeviation().getValue());
        // Each deviation keeps its own value: the minus deviation stays 0.002 in km and is not
        // converted to m.
        assertEquals(new BigDecimal("0.002"), v.getLowerDeviation().getValue());

        List set = ((TechValueSet) ((InfoGroupProperty) members.get("set")).getMember()).getValues();
        assertEquals(2, set.size());
        assertEquals(new BigDecimal("2"), ((TechValue) set.get(1)).getNumber().getValue());

        TechValueRange range = (TechValueRange) ((InfoGroupProperty) members.get("range")).getMember();
        // The range parts are compared with their units, so max 2 km counts as 2000 m.
        assertTrue(range.getMin().compareTo(range.getCalculated()) < 0);
        assertTrue(range.getCalculated().compareTo(range.getMax()) < 0);

        Symbol sym = (Symbol) ((InfoGroupProperty) members.get("sym")).getMember();
        assertEquals("Ohm", sym.getValue());
        ExceptionalValue exc = (ExceptionalValue) ((InfoGroupProperty) members.get("exc")).getMember();
        // de-CH falls back to the de explanation, English to the untagged one.
        assertEquals("unbekannt", exc.explain(DE_CH));
        assertEquals("unknown", exc.explain(Locale.ENGLISH));
        MathDisplay disp = (MathDisplay) ((InfoGroupProperty) members.get("disp")).getMember();
        assertEquals("x", disp.getDisplay(DE_AT).getPlainAlternative());
        assertEquals("erklaert", disp.getExplanation(DE_AT).getPlainAlternative());
        // Only a de explanation exists and there is no untagged one, so English gets null.
        assertEquals(null, disp.getExplanation(Locale.ENGLISH));
    }

    @Test
    public void techNumbersCompareAcrossUnitsAndRound() throws Exception {
        // An empty body still brings the shared units bound under u/.
        ParseRun r = new ParseRun().parse("");
        ParameterCreator c = DataImpl.getCreator();
        Unit m = (Unit) r.read("u/m");
        Unit km = (Unit) r.read("u/km");
        TechNumber oneKm = c.createTechNumber(km, new BigDecimal("1"));
        // 1 km equals 1000.0 m despite the different scale because the comparison converts units;
        // 999.9 m is smaller and 1000.1 m larger.
        assertEquals(0, oneKm.compareTo(c.createTechNumber(m, new BigDecimal("1000.0"))));
        assertEquals(1, oneKm.compareTo(c.createTechNumber(m, new BigDecimal("999.9"))));
        assertEquals(-1, oneKm.compareTo(c.createTechNumber(m, new BigDecimal("1000.1"))));
        TechNumber twoKm = c.createTechNumber(km, new BigDecimal("2"));
        TechNumber twoThousandM = c.createTechNumber(m, new BigDecimal("2000"));
        // equals and hashCode agree across units: 2 km and 2000 m are equal and share a hash code.
        assertTrue(twoKm.equals(twoThousandM));
        assertEquals(twoKm.hashCode(), twoThousandM.hashCode());
        try {
            // Length and time have no common base, so compareTo throws IllegalArgumentException.
            oneKm.compareTo(c.createTechNumber((Unit) r.read("u/s"), new BigDecimal("1")));
            fail("incompatible units");
        } catch (IllegalArgumentException e) {
        }
        // setScale(1) keeps the unit and turns 1.25 into 1.2, so the tie is not rounded up.
        TechNumber rounded = c.createTechNumber(km, new BigDecimal("1.25")).setScale(1);
        assertEquals(new BigDecimal("1.2"), rounded.getValue());
        assertEquals(km, rounded.getUnit());
    }
}
