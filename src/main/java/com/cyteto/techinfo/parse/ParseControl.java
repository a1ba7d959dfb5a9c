/*
 * Callbacks for parse events and for info messages, each answering with a ControlAction.
 */
package com.cyteto.techinfo.parse;

public interface ParseControl {
    public ControlAction parseEventOccured (ParseEvent pe);
    public ControlAction infoOccured (ParseEvent pe);
}
