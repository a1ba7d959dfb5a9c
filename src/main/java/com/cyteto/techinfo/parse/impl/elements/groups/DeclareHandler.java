/*
 * Processes a declare group whose children define named base units, units and tech-info items.
 * start creates the handler that matches each child element name. end registers the result in the
 * matching namespace of names under the child's name and annotation. Each end clears all three
 * child handlers, so only the handler from the latest start is ever seen. Definitions made here
 * can be resolved by later lookups, such as the unit and ref lookups in the other handlers.
 */
package com.cyteto.techinfo.parse.impl.elements.groups;

import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.NameSpace;
import com.cyteto.techinfo.parse.impl.elements.BaseElementHandler;
import com.cyteto.techinfo.parse.impl.elements.BaseUnitHandler;
import com.cyteto.techinfo.parse.impl.elements.TechInfoClassHandler;
import com.cyteto.techinfo.parse.impl.elements.UnitHandler;
import com.cyteto.techinfo.parse.impl.helper.ElementNameHelper;
import com.cyteto.techinfo.store.Specifier;

import org.xml.sax.Attributes;

/**
 * Handler for the declare-group.
 */
public class DeclareHandler
        extends BaseElementHandler {

    private BaseUnitHandler baseUnitHandler;
    private UnitHandler unitHandler;
    /**
     * The created handler depends on which tech-info class element started, as decided by
     * ElementNameHelper.
     */
    private TechInfoClassHandler techHandler;

    public void init( Attributes attr ) {
        baseUnitHandler = null;
        unitHandler = null;
        techHandler = null;

        initialized = true;
    }

    public ElementHandler start( String name ) {
        ElementHandler handler = null;
        if (name.equals( "base-unit" )) {
            handler = baseUnitHandler
                    = new BaseUnitHandler();
        } else if (name.equals( "unit" )) {
            handler = unitHandler
                    = new UnitHandler();
        } else if (ElementNameHelper.isTechInfoClassElement( name )) {
            handler = techHandler
                    = ElementNameHelper.createTechInfoClassHandler(
                            name );
        }
        // Unknown names return null. All three fields then stay null, so the matching end does
        // nothing.
        return handler;
    }

    public void end() {
        try {
            // The else-if chain relies on at most one field being non-null. This holds because
            // finally clears all three after each child.
            if (baseUnitHandler != null) {
                if (baseUnitHandler.isComplete()) {
                    NameSpace space
                            = names.getBaseUnitNames();
                    BaseUnitHandler baseUnit = baseUnitHandler;
                    space.define(
                            baseUnit.getName(),
                            (Specifier) baseUnit.getBaseUnit(),
                            baseUnit.getAnnotation());
                }
            } else if (unitHandler != null) {
                if (unitHandler.isComplete()) {
                    NameSpace space
                            = names.getUnitNames();
                    UnitHandler unit = unitHandler;
                    space.define(
                            unit.getName(),
                            (Specifier) unit.getUnit(),
                            unit.getAnnotation());
                }
            } else if (techHandler != null) {
                TechInfoClassHandler techInfoHandler = techHandler;
                if (techInfoHandler.isComplete()) {
                    // An unnamed tech-info item is complete but is not registered, since there is
                    // no name to define it under.
                    if (techInfoHandler.getName() != null) {
                        NameSpace space
                                = names.getTechInfoNames();
                        space.define(
                                techInfoHandler.getName(),
                                (Specifier) techInfoHandler.getInfo(),
                                techInfoHandler.getAnnotation());
                    }
                }
            }
        } catch (AnalysisException e) {
            // the declaration is skipped
        } finally {
            // Cleared even after a failure, so the next child starts with no handler left over.
            baseUnitHandler = null;
            unitHandler = null;
            techHandler = null;
        }
    }

    public void close() {
        // The group itself always completes, even if every declaration was skipped.
        complete = true;
    }
}
