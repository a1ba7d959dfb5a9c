package com.cyteto.techinfo.parse.impl;

/**
 * Thrown when the analysis of an element fails. The error has been sent
 * to the parse context before it is thrown.
 */
public class AnalysisException extends Exception {

    public AnalysisException (String message) {
        super (message);
    }
}
