/*
 * A basic tech info specifier that also takes maps of displays and explanations.
 */
package com.cyteto.techinfo.store;

import java.util.Map;

public interface MathDisplaySpec
	extends BasicTechInfoSpec
	{
	public void setDisplays(Map displays);


	public void setExplanations(Map explanations);
	}
