/*
 * Stand-in for the infobit store: an operation that the Acl does not allow.
 * The stand-in keeps no access rules, so it never throws it.
 */
package com.cyteto.infobit;

public class InfobitSecurityException extends Exception {

    public InfobitSecurityException (String message) {
        super (message);
    }
}
