/*
 * Holds a source position given as a system ID, a line and a column. Getters read it and setters
 * change it.
 */
package com.cyteto.techinfo.store;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Annotation
	{

	private static final Log log = LogFactory.getLog(Annotation.class);


	private String systemID;
	private int line;
	private int col;


	/**
	 * The values are stored as given; the check against negative numbers runs only through setLine
	 * and setcol.
	 */
	public Annotation(String systemID, int line, int col)
		{
		this.systemID = systemID;
		this.line = line;
		this.col = col;
		}


	public String getSystemID()
		{ return systemID; }


	public int getLine()
		{ return line; }


	public int getCol()
		{ return col; }


	public void setSystemID(String systemID)
		{
		this.systemID = systemID;
		}


	public void setLine(int line)
		{
		// A negative line is logged at error level and rejected with IllegalArgumentException, and
		// the stored line stays unchanged. Zero is accepted.
		if (line < 0)
			{
			if (log.isErrorEnabled())
				log.error("line negative: " + line);
			throw new IllegalArgumentException("line negative: " + line);
			}
		this.line = line;
		}


	public void setcol(int col)
		{
		if (col < 0)
			{
			if (log.isErrorEnabled())
				log.error("col negative: " + col);
			throw new IllegalArgumentException("col negative: " + col);
			}
		this.col = col;
		}
	}
