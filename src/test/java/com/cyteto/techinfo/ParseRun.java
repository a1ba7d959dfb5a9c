/*
 * Drives a techinfo parser the way a caller would and keeps everything it does observable to the
 * tests. Every parse variant ends in parseWith, which wires the parser to this object's store, an
 * empty Acl, and this object as both entity supplier and parse control, then records the result in
 * ok. Events are collected into errors, errorLines and infos as they arrive, and read decodes
 * bound infobits back out of the store. The store and the lists persist across parses on the same
 * instance, so a second parse sees earlier infobits and appends to earlier errors.
 */
package com.cyteto.techinfo;

import com.cyteto.infobit.InfobitManager;
import com.cyteto.infobit.data.Acl;
import com.cyteto.techinfo.parse.ControlAction;
import com.cyteto.techinfo.parse.EntitySupplier;
import com.cyteto.techinfo.parse.ParseControl;
import com.cyteto.techinfo.parse.ParseEvent;
import com.cyteto.techinfo.parse.ParseEventCategory;
import com.cyteto.techinfo.parse.TechInfoParser;
import com.cyteto.techinfo.parse.TechInfoParserImpl;
import com.cyteto.techinfo.store.TechInfoImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses test documents the way a caller does: into an infobit store, with an
 * entity supplier over in-memory files, recording every event.
 */
public class ParseRun implements ParseControl, EntitySupplier {

    /**
     * Two lines every test document starts with: the XML declaration and the techinfo DTD as
     * doctype; ParseTest shows a document without the doctype fails.
     */
    public static final String DOCTYPE = "<?xml version='1.0'?>\n"
        + "<!DOCTYPE import SYSTEM 'http://cyteto.com/techinfo/techinfo.dtd'>\n";

    /**
     * Shared unit set: base units built from dimension lists, units with a factor to their base
     * (km is 1000 m, h is 3600 s), and bindings under u/ names so tests can read them back.
     */
    public static final String UNITS =
        "<base-unit name='length'><dim name='L' power='1'/></base-unit>\n"
        + "<base-unit name='time'><dim name='T' power='1'/></base-unit>\n"
        + "<base-unit name='velocity'><dim name='L' power='1'/><dim name='T' power='-1'/></base-unit>\n"
        + "<unit name='m' base='length' factor='1'><display><alternate>m</alternate></display></unit>\n"
        + "<unit name='km' base='length' factor='1000'><display><alternate>km</alternate></display></unit>\n"
        + "<unit name='s' base='time' factor='1'><display><alternate>s</alternate></display></unit>\n"
        + "<unit name='h' base='time' factor='3600'><display><alternate>h</alternate></display></unit>\n"
        + "<unit name='m/s' base='velocity' factor='1'><display><alternate>m/s</alternate></display></unit>\n"
        + "<unit-binding ref='m' infobit='u/m'/><unit-binding ref='km' infobit='u/km'/>\n"
        + "<unit-binding ref='s' infobit='u/s'/><unit-binding ref='h' infobit='u/h'/>\n"
        + "<unit-binding ref='m/s' infobit='u/m/s'/>\n";

    public InfobitManager store = new InfobitManager();
    /**
     * Maps resolved system IDs to file bytes for resolve; tests fill it before parsing.
     */
    public Map files = new HashMap();
    public List errors = new ArrayList();
    public List infos = new ArrayList();
    /**
     * Line of each error, added together with the message so it stays index-aligned with errors.
     */
    public List errorLines = new ArrayList();
    public boolean ok;

    /** Parses an import document with the test units and the given body. */
    public ParseRun parse(String body) throws Exception {
        return parseText(DOCTYPE + "<import>\n" + UNITS + body + "</import>\n");
    }

    public ParseRun parseText(String text) throws Exception {
        return parseWith(TechInfoParserImpl.createParser(), text);
    }

    public ParseRun parseWith(TechInfoParser p, String text) throws Exception {
        p.setInfobitManager(store);
        p.setInfobitAcl(new Acl());
        p.setEntitySupplier(this);
        p.setControl(this);
        // This fixed system ID is the base for relative entity names, so an entity 'pic.png' is
        // looked up in files as file:/doc/pic.png.
        ok = p.parse("file:/doc/test.xml", new ByteArrayInputStream(text.getBytes("UTF-8")));
        return this;
    }

    /** Reads the content of an infobit's actual version back. */
    public Object read(String infobit) throws Exception {
        byte[] data = store.getInfobit(infobit).getActualVersion().getData();
        return TechInfoImpl.createManager().read(new ByteArrayInputStream(data)).getContent();
    }

    /**
     * Matches by substring, so a test names only the distinctive part of a message.
     */
    public boolean hasError(String text) {
        for (int i = 0; i < errors.size(); i++)
            if (((String) errors.get(i)).indexOf(text) >= 0)
                return true;
        return false;
    }

    public InputStream resolve(String systemId) {
        // An unknown system ID yields null, which the parser reports as a cannot resolve system ID
        // error.
        byte[] b = (byte[]) files.get(systemId);
        return b == null ? null : new ByteArrayInputStream(b);
    }

    public ControlAction parseEventOccured(ParseEvent pe) {
        // Only ERROR events are recorded; other categories passing through here are dropped.
        if (pe.getCategory() == ParseEventCategory.ERROR) {
            errors.add(pe.getMessage());
            errorLines.add(new Integer(pe.getLocation().getLine()));
        }
        // Returning CONTINUE lets the parser go on after an error, so later elements are still
        // checked and all errors collected.
        return ControlAction.CONTINUE;
    }

    public ControlAction infoOccured(ParseEvent pe) {
        // Info messages, such as the created-version notices, are collected without filtering.
        infos.add(pe.getMessage());
        return ControlAction.CONTINUE;
    }
}
