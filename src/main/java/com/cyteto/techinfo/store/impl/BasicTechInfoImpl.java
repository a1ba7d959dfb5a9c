/*
 * Abstract base that stores the optional condition of a tech info node; subclasses supply the rest
 * of BasicTechInfo.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.BasicTechInfo;
import com.cyteto.techinfo.data.Condition;

/**
 * Base implementation for techInfoBase.
 */
public abstract class BasicTechInfoImpl
	implements ImplementationNode, InfoGroupMemberImpl, BasicTechInfo
	{

	private ConditionImpl condition;


	public BasicTechInfoImpl()
		{ }


	/**
	 * Returns null until setCondition has been called.
	 */
	public Condition getCondition()
		{ return condition; }


	public void setCondition(ConditionImpl condition)
		{ this.condition = condition; }
	}
