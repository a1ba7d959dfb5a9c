/*
 * Builds a TechValue from a value element. The number comes from its required abs and unit
 * attributes, and optional plus, minus and plus-minus children give the deviations. init creates
 * the number, which start needs for the deviations' default unit. end accepts a deviation only
 * when its unit has the same base unit as the number. Every other child element goes to a shared
 * BasicTechInfoContentHelper. close asks that helper to write its content into the creator's spec
 * and then creates the value.
 */
package com.cyteto.techinfo.parse.impl.elements.basic;

import com.cyteto.techinfo.data.BasicTechInfo;
import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.TechInfo;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.TechValue;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BasicTechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.BasicTechInfoContentHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.NumberAttribute;
import com.cyteto.techinfo.store.Annotation;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/**
 * The handler for the general tech-info element <tt>value</tt>.
 */
public class ValueHandler
        extends BaseElementHandler
        implements BasicTechInfoClassHandler {
    private String name;
    private TechValue info;
    /**
     * Created once and reused. init gives it the current context and names before each element.
     */
    private BasicTechInfoContentHelper helper
            = new BasicTechInfoContentHelper();
    private DeviationElementHandler plusHandler;
    private DeviationElementHandler minusHandler;
    private DeviationElementHandler plusMinusHandler;
    /**
     * The handler that the last start returned. end compares it by identity to decide which branch
     * owns the child that just closed.
     */
    private ElementHandler active;
    /**
     * Created in init from abs and unit. start and validateBaseUnit dereference it, so init must
     * run first.
     */
    private TechNumber number;
    /**
     * The lower deviation as number.
     */
    private TechNumber lowerDeviation;
    /**
     * The upper deviation as number.
     */
    private TechNumber upperDeviation;

    public BasicTechInfo getBasicInfo() {
        return info;
    }

    public TechInfo getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public void init(Attributes attr) throws AnalysisException {
        info = null;
        plusMinusHandler = null;
        minusHandler = null;
        plusHandler = null;
        active = null;
        upperDeviation = null;
        lowerDeviation = null;
        number = null;
        helper.setContext(context);
        helper.setNames(names);
        AttributeHelper attrHelper = new AttributeHelper(context, attr);
        name = attrHelper.extractOptAttr(
                NameAttribute.NAME);
        // Unlike the name, both abs and unit are read with extractAttr, not extractOptAttr.
        BigDecimal abs = attrHelper.extractAttr(
                NumberAttribute.ABS);
        String unitName = attrHelper.extractAttr(
                NameAttribute.UNIT);
        Unit unit = (Unit) names.getUnitNames().lookup(unitName,
                annotation).getValue();
        TechInfoCreator creator
                = context.getDestination().getCreator();
        // The unit resolved just above is passed as a Unit object, not by its name.
        number = creator.createTechNumber(unit, abs);
        helper.init(attr);
        initialized = true;
    }

    public ElementHandler start(String name) {
        if (name.equals("plus")) {
            active = plusHandler = new DeviationElementHandler();
            // A deviation given without its own unit falls back to the value's unit.
            plusHandler.setDefaultUnit(number.getUnit());
        } else if (name.equals("minus")) {
            active = minusHandler = new DeviationElementHandler();
            minusHandler.setDefaultUnit(number.getUnit());
        } else if (name.equals("plus-minus")) {
            active = plusMinusHandler = new DeviationElementHandler();
            plusMinusHandler.setDefaultUnit(number.getUnit());
        } else {
            // Every other child name is delegated, and whatever the helper returns, including
            // null, becomes active.
            active = helper.start(name);
        }
        return active;
    }

    public void end() {
        if (active != null && active == plusHandler) {
            DeviationElementHandler deviation
                    = plusHandler;
            // A deviation is kept only when it is complete and its unit has a compatible base;
            // otherwise the bound stays as it was.
            if (deviation.isComplete()
                    && validateBaseUnit(deviation.getAnnotation(),
                    deviation.getNumber())) {
                upperDeviation = deviation.getNumber();
            }
        } else if (active != null && active == minusHandler) {
            DeviationElementHandler deviation
                    = minusHandler;
            if (deviation.isComplete()
                    && validateBaseUnit(deviation.getAnnotation(),
                    deviation.getNumber())) {
                lowerDeviation = deviation.getNumber();
            }
        } else if (active != null && active == plusMinusHandler) {
            DeviationElementHandler deviation
                    = plusMinusHandler;
            if (deviation.isComplete()
                    && validateBaseUnit(deviation.getAnnotation(),
                    deviation.getNumber())) {
                // One plus-minus child sets both bounds to the same number. If a plus and a later
                // plus-minus both appear, the later one overwrites the upper bound.
                upperDeviation = lowerDeviation = deviation.getNumber();
            }
        } else {
            // Guarded so that end after a child the helper never opened does not reach the helper.
            if (helper.isOpen()) {
                helper.end();
            }
        }
        // Reset so that a following end without a new start matches none of the deviation
        // branches.
        active = null;
    }

    public void close() {
        helper.close();
        if (helper.isComplete()) {
            TechInfoCreator creator
                    = context.getDestination().getCreator();
            // The helper's content is written into the creator's spec before createTechValue runs.
            helper.toSpec(
                    creator.getBasicTechInfoSpec());
            // Either deviation may still be null here when no matching child was accepted.
            info = creator.createTechValue(
                    number,
                    lowerDeviation,
                    upperDeviation);
        }
        // Set even when the helper is incomplete and info stays null, so getInfo must be checked
        // for null.
        complete = true;
    }

    /**
     * @return true if both have the same base unit,
     * otherwise false.
     */
    private boolean validateBaseUnit(Annotation loc,
                                     TechNumber value) {
        // Compatibility is decided by the base units alone. For example, a deviation whose unit
        // has base B2 while the number's unit has base B1, with B1 not equal to B2, is rejected
        // even if both units are valid.
        BasicUnit valueBase = value.getUnit().getBase();
        BasicUnit numberBase = number.getUnit().getBase();

        boolean compatible = valueBase.equals(numberBase);
        if (!compatible) {
            // Two errors are reported: one at the deviation's location and one at this value
            // element, which defined the required unit.
            context.sendError(loc, "incompatible unit");
            context.sendError(annotation,
                    "-- required to be compatible to "
                            + "unit defined here");
        }
        return compatible;
    }
}
