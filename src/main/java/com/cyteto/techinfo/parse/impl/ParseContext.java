/*
 * Gathers what the element handlers of one parse share: where results and infobits are stored, how
 * warnings, errors and info messages are reported with an Annotation location, and how external
 * entities and notations are resolved.
 */
package com.cyteto.techinfo.parse.impl;

import com.cyteto.infobit.InfobitManager;
import com.cyteto.infobit.data.Acl;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.EntitySupplier;
import com.cyteto.techinfo.parse.ParseControl;
import com.cyteto.techinfo.store.Annotation;
import com.cyteto.techinfo.store.TechInfoManager;

public interface ParseContext {
    public ParseControl getControl ();
    public TechInfoManager getDestination ();

    public InfobitManager getInfobitManager ();
    public Acl getInfobitAcl ();

    public ProcessingMode getMode ();

    public int getErrorCount ();
    public int getWarnCount ();

    public EntitySupplier getEntitySupplier ();

    public Unit getImpliedUnit ();

    public void sendWarn (Annotation annot, String msg);
    public void sendError (Annotation annot, String msg);
    public void sendInfo (Annotation annot, String msg);

    public Annotation currentAnnotation ();

    /**
     * A failure surfaces as AnalysisException, the same checked type NameSpace throws; annot gives
     * the position to report.
     */
    public UnparsedEntity resolveEntity (String name, Annotation annot)
        throws AnalysisException;

    public Notation resolveNotation (String name, Annotation annot)
        throws AnalysisException;
}
