package com.cyteto.techinfo.parse;

import com.cyteto.infobit.InfobitManager;
import com.cyteto.infobit.data.Acl;

import java.io.InputStream;

public interface TechInfoParser {

    /**
     * Set the {@link com.cyteto.infobit.InfobitManager} to store all
     * {@link com.cyteto.infobit.data.Infobit}s in.
     */
    public void setInfobitManager (InfobitManager mgr);

    /**
     * Set the {@link com.cyteto.infobit.data.Acl} for storing all
     * {@link com.cyteto.infobit.data.Infobit}s.
     * @param acl Acl
     */
    public void setInfobitAcl (Acl acl);

    /**
     * Set an {@link EntitySupplier}.
     * An {@link EntitySupplier} can be used to supply an
     * {@link InputStream} for an external resource.
     *
     * @param supp EntitySupplier
     **/
    public void setEntitySupplier (EntitySupplier supp);

    /**
     * Sets a {@link ParseControl} object.
     *
     * @param ctrl ParseControl
     */
    public void setControl (ParseControl ctrl);

    /**
     * Reads a document from the {@link InputStream}
     * <code>in</code> and stores all
     * {@link com.cyteto.techinfo.data.TechInfo}s
     * read from it.
     *
     * @return true, if there were no errors during parsing,
     * false if there were errors. In any case (false or true)
     * not all (perhaps none) TechInfo objects may be created.
     *
     * @param base Base URL
     @param in InputStream
     @throws ParseSystemException
     */
    public boolean parse (
        String base,
        InputStream in)
        throws ParseSystemException;
}
