/*
 * Maps the name of an external entity to an InputStream of its content.
 */
package com.cyteto.techinfo.parse;

import java.io.InputStream;

public interface EntitySupplier {
    public InputStream resolve (String name);
}
