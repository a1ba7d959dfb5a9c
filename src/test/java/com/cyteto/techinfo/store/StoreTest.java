/*
 * Checks that a manager writes a bag holding a unit to bytes and reads back an equal unit whose
 * exponents and displays survive. It also checks that read throws TechInfoStorageException both
 * for a valid Java serialization stream of other classes and for plain bytes. The unit is built
 * through the manager's creator in a fixed order: a dimension, then a basic unit with its
 * exponents, then a display, then the unit with a factor of 1000.
 */
package com.cyteto.techinfo.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.Unit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.math.IntRange;
import org.junit.Test;

public class StoreTest {

    @Test
    public void aBagIsWrittenAndReadBack() throws Exception {
        TechInfoManager m = TechInfoImpl.createManager();
        TechInfoCreator c = m.getCreator();
        Map exponents = new HashMap();
        exponents.put(c.createDimension("L"), new BigDecimal("1"));
        BasicUnit length = c.createBasicUnit("length", exponents);
        DisplayedMathSpec spec = new DisplayedMathSpec();
        spec.setPlainAlternative("km");
        Map displays = new HashMap();
        // The display is stored under Locale.GERMAN but read at the later lookup with
        // Locale.GERMANY, so the assertion on "km" only passes if getDisplay falls back from the
        // country locale to its language.
        displays.put(Locale.GERMAN, c.create(spec));
        Unit km = c.createUnit(length, new BigDecimal("1000"), displays);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.write(c.createBag(km), out);
        Unit read = (Unit) m.read(new ByteArrayInputStream(out.toByteArray())).getContent();

        assertEquals(km, read);
        // A fresh dimension named "L" must find the exponent 1 stored under the first one, so
        // dimensions with equal names must act as equal map keys.
        assertEquals(new BigDecimal("1"), read.getBase().getExponent(c.createDimension("L")));
        DisplayedMath d = read.getDisplay(Locale.GERMANY);
        assertEquals("km", d.getPlainAlternative());
        // A null factor must raise IllegalArgumentException, and the empty catch lets the test
        // pass.
        try {
            c.createUnit(length, null, displays);
            fail("unit without a factor");
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void theReaderRefusesForeignClassesAndGarbage() throws Exception {
        ByteArrayOutputStream foreign = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(foreign);
        // IntRange is serializable, so this is a well-formed stream that holds no bag.
        out.writeObject(Collections.singletonList(new IntRange(1, 2)));
        out.close();
        byte[][] refused = { foreign.toByteArray(), "not a bag".getBytes("UTF-8") };
        // The index in the failure message tells which input was wrongly accepted.
        for (int i = 0; i < refused.length; i++)
            try {
                TechInfoImpl.createManager().read(new ByteArrayInputStream(refused[i]));
                fail("read " + i);
            } catch (TechInfoStorageException e) {
            }
    }
}
