/*
 * Reads the ref, infobit and optional version attributes of a binding element and exposes them
 * through getters; it accepts no child elements. The importing handler uses the ref to look up a
 * defined value and exports it under the infobit, with the version as the version name.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.helper.AttributeHelper;
import com.cyteto.techinfo.parse.impl.helper.GeneralAttribute;
import com.cyteto.techinfo.parse.impl.helper.NameAttribute;

import org.xml.sax.Attributes;

/**
 * A handler for binding elements.
 */
public class BindingHandler extends BaseElementHandler
{

	
	private String ref;
	
	private String infobit;
	
	private String version;
	
	

	
	/**
	 * Returns the ref attribute value.
	 */
	public String getRef()
	{
		return ref;
	}
	
	
	
	/**
	 * Returns true iff this handler has been successfully completed.
	 */
	public boolean isComplete()
	{
		return super.isComplete();
	}
	
	
	
	/**
	 * Returns the infobit attribute value.
	 */
	public String getInfobit()
	{
		return infobit;
	}
	
	
	
	/**
	 * Returns the version attribute value or null if 
	 * not set.
	 */
	public String getVersion()
	{
		return version;
	}





	/**
	 * {@inheritDoc}
	 */
	public void init( Attributes attr )
		throws AnalysisException
	{
		AttributeHelper h = new AttributeHelper( context, attr );
		
		// ref and infobit are read with extractAttr; an exception from either stops init before
		// initialized is set.
		ref = h.extractAttr( NameAttribute.REF );
		infobit = h.extractAttr( GeneralAttribute.INFOBIT );
		// Stays null when the attribute is absent, and a null version later leads to an implicitly
		// named version.
		version = h.extractOptAttr( GeneralAttribute.VERSION );
		
		initialized = true;
	}





	/**
	 * {@inheritDoc}
	 */
	public ElementHandler start( String name )
	{
		// no sub elements
		return null;
	}





	/**
	 * {@inheritDoc}
	 */
	public void end()
	{
		// ignore
	}



	/**
	 * {@inheritDoc}
	 */
	public void close()
	{
		complete = true;
	}



}
