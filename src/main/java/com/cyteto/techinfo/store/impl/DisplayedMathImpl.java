/*
 * Holds a displayed formula as MathML, plain text and an optional image. setImage sets type and
 * bytes together, and retrieveImageData hands the bytes out as a stream.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.DisplayedMath;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation for math display.
 */
public class DisplayedMathImpl
	implements ImplementationNode, DisplayedMath
	{

	private static final Log log = LogFactory.getLog(DisplayedMathImpl.class);


	private String mathML;
	private String plainAlternative;
	private String imageType;
	private byte[] imageData;


	public DisplayedMathImpl()
		{ }


	public String getMathML()
		{ return mathML; }


	public String getPlainAlternative()
		{ return plainAlternative; }


	public String getImageType()
		{ return imageType; }


	public void setMathML(String mathML)
		{ this.mathML = mathML; }


	public void setPlainAlternative(String plainAlternative)
		{ this.plainAlternative = plainAlternative; }


	public void setImage(String imageType, byte[] imageData)
		{ this.imageType = imageType; this.imageData = imageData; }


	public InputStream retrieveImageData()
		{
		// An image counts as present only when imageType is non-null. Otherwise the call throws
		// IllegalStateException rather than returning null.
		if (imageType == null)
			{
			log.error("retrieveImageData: no image");
			throw new IllegalStateException("no image");
			}
		// Each call returns a new stream over the stored array, so callers can read the image
		// repeatedly.
		return new ByteArrayInputStream(imageData);
		}
	}
