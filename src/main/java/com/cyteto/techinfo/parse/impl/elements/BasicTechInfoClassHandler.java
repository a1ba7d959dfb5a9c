package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.data.BasicTechInfo;

/**
 * A handler sub interface for element handlers which return a
 * basic tech info object.
 */
public interface BasicTechInfoClassHandler extends TechInfoClassHandler
{
	
	
	/**
	 * Returns the element info object.
	 */
	BasicTechInfo getBasicInfo();
	


}
