/*
 * Stand-in for the infobit store: a failed store operation.
 */
package com.cyteto.infobit;

public class InfobitException extends Exception {

    public InfobitException (String message) {
        super (message);
    }
}
