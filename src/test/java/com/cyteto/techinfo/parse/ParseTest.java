/*
 * Checks parsing end to end through ParseRun. The tests cover what a valid document binds, how
 * errors are reported with their lines and how they block binding, and how exports create and name
 * versions. They also cover how an image display takes its type from a notation and its bytes from
 * the supplier, and how group members and references are validated. Each test uses a fresh
 * ParseRun unless it needs a second parse into the same store.
 */
package com.cyteto.techinfo.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyteto.techinfo.ParseRun;
import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.Formula;
import com.cyteto.techinfo.data.InfoGroup;
import com.cyteto.techinfo.data.InfoGroupProperty;
import com.cyteto.techinfo.data.MathDisplay;
import com.cyteto.techinfo.data.TechValue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class ParseTest {

    /**
     * A two-parameter speed formula with no binding, so each test chooses how to bind it.
     */
    static final String FORMULA =
        "<formula name='speed'><display><alternate>v = s / t</alternate></display>"
        + "<parameter name='s' base-unit='length'/><parameter name='t' base-unit='time'/>"
        + "<ratio><arg name='s'/><arg name='t'/></ratio></formula>\n";

    @Test
    public void validDocumentDefinesWhatItBinds() throws Exception {
        // Binding name speed to infobit f stores the formula there for read.
        ParseRun r = new ParseRun().parse(FORMULA + "<binding ref='speed' infobit='f'/>\n");
        assertTrue(r.errors.toString(), r.ok);
        Formula f = (Formula) r.read("f");
        assertEquals(2, f.getArgCount());
        assertEquals("v = s / t", f.getDisplay(null).getPlainAlternative());
    }

    @Test
    public void errorsAreReportedWithTheirLinesAndLaterElementsAreStillChecked() throws Exception {
        ParseRun r = new ParseRun().parse(
            "<value name='bad' abs='1' unit='nope'/>\n"
            + "<value name='ok' abs='1' unit='m'/>\n"
            + "<value name='worse' abs='x' unit='m'/>\n"
            + "<info-group name='g'><member key='a'><info-ref ref='ok'/></member></info-group>\n"
            + "<binding ref='g' infobit='g'/>\n");
        assertFalse(r.ok);
        // Exactly two errors, the undefined unit and the bad number, so checking continues past
        // the first error and the value ok adds none.
        assertEquals(Arrays.asList(new String[] {
            "nope: undefined name", "abs:x: illegal value for numeric attribute" }), r.errors);
        assertEquals(Arrays.asList(new Integer[] { new Integer(15), new Integer(17) }), r.errorLines);
        // With errors present, g is not stored, even though it refers only to the valid value.
        assertFalse(r.store.hasInfobit("g"));
    }

    @Test
    public void exportCreatesExplicitAndImplicitVersionsAndMakesThemActual() throws Exception {
        // The first binding names its version; the second leaves the version name to be generated.
        ParseRun r = new ParseRun().parse(FORMULA
            + "<binding ref='speed' infobit='f' version='1.0'/>\n"
            + "<binding ref='speed' infobit='g'/>\n");
        assertTrue(r.errors.toString(), r.ok);
        assertEquals("1.0", r.store.getInfobit("f").getActualVersion().getName());
        // A generated version is named techinfo- followed by digits.
        assertTrue(r.store.getInfobit("g").getActualVersion().getName().matches("techinfo-\\d+"));
        assertTrue(r.infos.contains("f:1.0: created explicit version"));
        assertTrue(r.infos.toString(), r.infos.toString().matches(".*g:techinfo-\\d+: created implicit version.*"));
    }

    static String imageDocument(String entity) {
        // Declares a png notation through a mime: system ID and an unparsed entity pic that uses
        // it; the display's image attribute names that entity.
        return "<?xml version='1.0'?>\n"
            + "<!DOCTYPE import SYSTEM 'http://cyteto.com/techinfo/techinfo.dtd' [\n"
            + "<!NOTATION png SYSTEM 'mime:/image/png'>\n"
            + "<!ENTITY pic SYSTEM '" + entity + "' NDATA png>]>\n"
            + "<import><math-display name='d'><display image='pic'><alternate>a</alternate></display>"
            + "</math-display><binding ref='d' infobit='d'/></import>";
    }

    @Test
    public void imageDisplayTakesItsTypeFromTheNotationAndItsBytesFromTheSupplier() throws Exception {
        ParseRun r = new ParseRun();
        byte[] image = { 1, 2, 3, 0, 5 };
        // Keyed by the resolved URI: pic.png is resolved against the document's
        // file:/doc/test.xml.
        r.files.put("file:/doc/pic.png", image);
        r.parseText(imageDocument("pic.png"));
        assertTrue(r.errors.toString(), r.ok);
        DisplayedMath d = ((MathDisplay) r.read("d")).getDisplay(Locale.GERMAN);
        assertEquals("image/png", d.getImageType());
        InputStream in = d.retrieveImageData();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads byte by byte until -1, so the 0 byte in the image does not end the read.
        for (int c; (c = in.read()) >= 0; )
            out.write(c);
        assertTrue(Arrays.equals(image, out.toByteArray()));
    }

    @Test
    public void aSecondExportOfTheSameExplicitVersionIsAnError() throws Exception {
        ParseRun r = new ParseRun();
        String body = FORMULA + "<binding ref='speed' infobit='f' version='1.0'/>\n";
        assertTrue(r.parse(body).ok);
        // Parsing the same body into the same store again tries to create version 1.0 of f a
        // second time.
        assertFalse(r.parse(body).ok);
        assertTrue(r.errors.toString(), r.hasError("f:1.0: system error"));
        // The failed export leaves the first version 1.0 actual.
        assertEquals("1.0", r.store.getInfobit("f").getActualVersion().getName());
    }

    @Test
    public void documentsOutsideTheDtdAndUnresolvableImagesAreErrors() throws Exception {
        // No DOCTYPE, so the document does not follow the DTD and must fail.
        ParseRun r = new ParseRun().parseText("<?xml version='1.0'?>\n<import/>\n");
        assertFalse(r.ok);
        assertFalse(r.errors.isEmpty());

        // The first value has content and is valid; the second has a bad abs and is still
        // reported.
        r = new ParseRun().parse("<value abs='1' unit='m'><desc>x</desc></value>\n<value abs='x' unit='m'/>\n");
        assertFalse(r.ok);
        assertTrue(r.errors.toString(), r.hasError("abs:x: illegal value for numeric attribute"));

        // lost.png is not in files, so the supplier returns null.
        r = new ParseRun().parseText(imageDocument("lost.png"));
        assertFalse(r.ok);
        assertTrue(r.errors.toString(), r.hasError("file:/doc/lost.png: cannot resolve system ID"));
        // The unresolved image also keeps d from being stored.
        assertFalse(r.store.hasInfobit("d"));
    }

    @Test
    public void groupMembersAreChecked() throws Exception {
        // Two members share the key a.
        ParseRun r = new ParseRun().parse("<info-group name='g'>"
            + "<member key='a'><symbol value='x'/></member><member key='a'><symbol value='y'/></member>"
            + "</info-group>\n");
        assertFalse(r.ok);
        assertTrue(r.errors.toString(), r.hasError("a: member key already defined"));

        // Two values in one member form a set, and a length and a time cannot share one.
        r = new ParseRun().parse("<info-group name='g'><member key='a'>"
            + "<value abs='1' unit='m'/><value abs='2' unit='s'/></member></info-group>\n");
        assertFalse(r.ok);
        assertTrue(r.errors.toString(), r.hasError("incompatible unit on set"));

        // xml:lang takes a hyphen; en_US with an underscore is rejected.
        r = new ParseRun().parse("<exception name='e'><desc xml:lang='en_US'>x</desc></exception>\n");
        assertFalse(r.ok);
        assertTrue(r.errors.toString(), r.hasError("en_US: illegal value of xml:lang attribute"));
    }

    @Test
    public void infoRefSeesWhatItsMemberDeclared() throws Exception {
        // loc is declared inside the member, and the info-ref in that same member finds it.
        ParseRun r = new ParseRun().parse("<info-group name='g'><member key='a'>"
            + "<declare><value name='loc' abs='5' unit='m'/></declare><info-ref ref='loc'/>"
            + "</member></info-group><binding ref='g' infobit='g'/>\n");
        assertTrue(r.errors.toString(), r.ok);
        InfoGroupProperty p = (InfoGroupProperty) ((InfoGroup) r.read("g")).getMembers().get("a");
        assertEquals("5", ((TechValue) p.getMember()).getNumber().getValue().toString());
    }

    @Test
    public void parseImplCreatesAWorkingParser() throws Exception {
        // Same check with a parser obtained through ParseImpl instead of TechInfoParserImpl.
        ParseRun r = new ParseRun().parseWith(ParseImpl.getInstance().createParser(),
            ParseRun.DOCTYPE + "<import>" + ParseRun.UNITS + "</import>");
        assertTrue(r.errors.toString(), r.ok);
        assertNotNull(r.read("u/km"));
    }
}
