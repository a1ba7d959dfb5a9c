/*
 * Mutable holder for the parts of a displayed formula: MathML text, a plain-text alternative, and
 * an optional image given as a type plus raw bytes. It is filled through setters and then passed
 * to TechInfoCreator.create(DisplayedMathSpec).
 */
package com.cyteto.techinfo.store;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DisplayedMathSpec
	implements Specifier
	{

	private static final Log log = LogFactory.getLog(DisplayedMathSpec.class);


	private String mathML;
	private String plainAlternative;
	private String imageType;
	private byte[] imageData;


	public DisplayedMathSpec()
		{ }


	public String getMathML()
		{ return mathML; }


	public String getPlainAlternative()
		{ return plainAlternative; }


	public String getImageType()
		{ return imageType; }


	public byte[] getImageData()
		{ return imageData; }


	public void setMathML(String mathML)
		{
		this.mathML = mathML;
		}


	public void setPlainAlternative(String alt)
		{
		plainAlternative = alt;
		}


	public void setImageType(String imageType)
		{
		// The trace logging has no effect on the value, which is stored unchanged, null included.
		if (log.isTraceEnabled())
			log.trace("setImageType: " + imageType);
		this.imageType = imageType;
		}


	public void setImageData(byte[] imageData)
		{
		// The byte count is logged only when tracing is on and the data is non-null. The array
		// reference itself is stored.
		if (log.isTraceEnabled())
			if (imageData != null)
				log.trace("setImageData: size: " + imageData.length);
		this.imageData = imageData;
		}
	}
