/*
 * Gives one math expression as MathML, as plain text, and as typed image data read from storage,
 * where the read may fail.
 */
package com.cyteto.techinfo.data;

import java.io.InputStream;

public interface DisplayedMath {
    public String getMathML ();
    public String getPlainAlternative ();
    public String getImageType ();
    public InputStream retrieveImageData () throws StorageException;
}
