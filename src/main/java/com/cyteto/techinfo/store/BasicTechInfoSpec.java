/*
 * A tech info specifier that can also be given a Condition.
 */
package com.cyteto.techinfo.store;

import com.cyteto.techinfo.data.Condition;

public interface BasicTechInfoSpec
	extends TechInfoSpec
	{
	public void setCondition(Condition condition);
	}
