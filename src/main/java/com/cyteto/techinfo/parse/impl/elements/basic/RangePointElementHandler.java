/*
 * Reads a range point element's attributes into a unit and an exact value. init does all the work,
 * and close only marks the handler complete. The element has no child elements.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.NumberAttribute;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/**
 * Parses a range point, which consists of a value and an optional unit.
 */
public class RangePointElementHandler extends BaseElementHandler {


    /**
     * Set only when the unit attribute is present. It is resolved through the unit namespace, so
     * it holds the declared Unit and not its name.
     */
    private Unit unit;
    private BigDecimal abs;

    /**
     * Unit of this point. May be null.
     */
    public Unit getUnit() {
        return unit;
    }

    /**
     * The exact point. May be null.
     */
    public BigDecimal getAbs() {
        return abs;
    }

    public void init(Attributes attr) throws AnalysisException {
        // Clears both values first, so a reused handler never reports the unit or value of an
        // earlier element.
        unit = null;
        abs = null;

        AttributeHelper attrHelper = new AttributeHelper(context, attr);
        String unitName = attrHelper.extractOptAttr(
                NameAttribute.UNIT);
        // A missing unit attribute leaves unit null; only a named unit is looked up.
        if (unitName != null) {
            unit = (Unit) names.getUnitNames().lookup(unitName, annotation).getValue();
        }
        // Read with extractAttr rather than the optional variant that the unit uses.
        abs = attrHelper.extractAttr(NumberAttribute.ABS);

        initialized = true;
    }

    public ElementHandler start(String name) {
        // Child elements are not handled, so null is returned for every name.
        return null;
    }

    public void end() {
    }

    public void close() {
        // Set on every close, whatever init found.
        complete = true;
    }

}
