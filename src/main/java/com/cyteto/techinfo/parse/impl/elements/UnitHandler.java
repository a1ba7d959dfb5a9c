/*
 * Builds a Unit from an XML element. init reads the name, base-unit name and factor attributes and
 * resolves the base through the base-unit name table. Each display child is parsed by a
 * DisplayHandler, and end adds that child's result to a LocaleHelper. close passes the base,
 * factor and collected displays to the destination's creator. init clears the unit and the pending
 * child handler, so one instance can parse several elements.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.DisplayedMath;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.LocaleHelper;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;
import com.cyteto.techinfo.parse.impl.helper.NumberAttribute;
import com.cyteto.techinfo.store.TechInfoCreator;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

/** This handler loads a unit from an XML document.
 *
 * <p>
 * The unit is defined by a name, a base unit and a factor relative to that
 * base unit. Child <code> &lt;display&gt; </code> elements supply localized
 * displays of the unit.
 * </p>
 */

public class UnitHandler extends BaseElementHandler {

    private String name;

    private Unit unit;

    private BasicUnit base;

    private BigDecimal factor;

    private LocaleHelper displays = new LocaleHelper( DisplayedMath.class );

    private DisplayHandler handler;

    public String getName() {
        return name;
    }

    public Unit getUnit() {
        return unit;
    }

    public void init(Attributes attr) throws AnalysisException {
        unit = null;
        // Set on every init so the helper reports through the context of the element being parsed.
        displays.setContext( context );
        handler = null;
        AttributeHelper h = new AttributeHelper( context, attr );
        name = h.extractAttr( NameAttribute.NAME );
        String b = h.extractAttr( NameAttribute.BASE );
        base = ( (BasicUnit)names.getBaseUnitNames().lookup(
                b, annotation ).getValue() );
        factor = h.extractAttr( NumberAttribute.FACTOR );
        initialized = true;
    }

    public ElementHandler start(String name) {
        ElementHandler h = null;
        // Only display children get a handler; any other child name returns null, so its content
        // is not collected.
        if( name.equals( "display" ) ) {
            handler = new DisplayHandler();
            h = handler;
        }
        return h;
    }

    public void end() {
        try {
            // An incomplete display child is skipped rather than added.
            if( handler != null && handler.isComplete() ) {
                DisplayHandler h = handler;
                displays.add(
                    h.getLang(), h.getDisplay(), h.getAnnotation() );
            }
        } catch( AnalysisException e ) {
            // A display that cannot be added is dropped, and finally still clears handler so the
            // next display child starts fresh.
            return;
        } finally {
            handler = null;
        }
    }

    public void close() {
        TechInfoCreator c = context.getDestination().getCreator();
        unit = c.createUnit( base, factor, displays.toMap() );
        complete = true;
    }
    
}
