/*
 * Checked exception for failed reads or writes of tech info bags, carrying a message, a cause or
 * both.
 */
package com.cyteto.techinfo.store;

public class TechInfoStorageException
	extends Exception
	{
	public TechInfoStorageException(String message)
		{ super(message); }


	public TechInfoStorageException(String message, Exception cause)
		{ super(message, cause); }



	public TechInfoStorageException(Exception cause)
		{ super(cause); }
	}
