/*
 * Static entry point that returns a new manager from the impl package on each call.
 */
package com.cyteto.techinfo.store;

public class TechInfoImpl
	{

	public static TechInfoManager createManager()
		{ return new com.cyteto.techinfo.store.impl.TechInfoImpl(); }
	}
