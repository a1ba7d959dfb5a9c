/*
 * Storage entry point: get a creator to build content, then write bags to streams or read them
 * back. Failures come as TechInfoStorageException.
 */
package com.cyteto.techinfo.store;

import java.io.InputStream;
import java.io.OutputStream;

public interface TechInfoManager
	{

	public TechInfoCreator getCreator();


	public void write(TechInfoBag bag, OutputStream out)
		throws TechInfoStorageException;


	public TechInfoBag read(InputStream in)
		throws TechInfoStorageException;
	}
