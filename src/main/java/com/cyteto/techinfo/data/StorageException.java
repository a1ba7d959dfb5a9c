/*
 * Checked exception that carries a message and an underlying cause, thrown by retrieveImageData.
 */
package com.cyteto.techinfo.data;

public class StorageException extends Exception {

    public StorageException (String msg, Exception cause) {
      super (msg, cause);
    }

}
