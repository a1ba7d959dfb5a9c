/*
 * A condition built from localized descriptions, a list of BasicUnit argument types and a logic
 * expression tree. evaluate first checks that an argument list exists. It then checks that the
 * argument array has the same length and that each argument's unit base equals the listed basic
 * unit, and only then delegates to the LogicExprNode. A null argument list marks the condition as
 * not evaluable; getArgCount then returns -1.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.Condition;
import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.impl.logic.LogicExprNode;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of specialization conditions.
 */
public class ConditionImpl
	implements ImplementationNode, Condition
	{

	private static final Log log = LogFactory.getLog(ConditionImpl.class);


	private LocaleSelector descriptions;
	private List argList;
	private LogicExprNode expression;


	public ConditionImpl()
		{ }


	/**
	 * Delegates to the LocaleSelector; if setDescriptions was never called, this throws
	 * NullPointerException.
	 */
	public String getDescription(Locale locale)
		{ return (String) descriptions.get(locale); }


	public int getArgCount()
		{ return argList == null ? -1 : argList.size(); }


	public BasicUnit getArgUnit(int argNo)
		{
		if (argList == null)
			{
			log.error("getArgUnit: condition not evaluable");
			throw new IllegalStateException("not evaluable");
			}
		// Valid indices run from 0 to size - 1. With two arguments, for example, index 2 is
		// rejected.
		if (argNo < 0  ||  argList.size() <= argNo)
			{
			if (log.isErrorEnabled())
				log.error("getArgUnit: illegal argument index: " + argNo);
			throw new IllegalArgumentException(Integer.toString(argNo));
			}
		return (BasicUnit) argList.get(argNo);
		}


	public void setDescriptions(LocaleSelector descriptions)
		{ this.descriptions = descriptions; }


	public void setArgList(List argList)
		{ this.argList = argList; }


	public void setExpression(LogicExprNode expression)
		{ this.expression = expression; }


	public boolean evaluate(TechNumber[] args)
		throws ValueUndefinedException
		{
		if (argList == null)
			{
			log.error("evaluate: condition not evaluable");
			throw new IllegalStateException("not evaluable");
			}
		if (args == null)
			{
			log.error("evaluate: null args");
			throw new IllegalArgumentException("null args");
			}
		if (args.length != argList.size())
			{
			log.error("evaluate: wrong number of arguments");
			throw new IllegalArgumentException("wrong number of arguments");
			}
		// i follows the iterator so that args[i] matches the i-th listed unit.
		int i = 0;
		for (Iterator j = argList.iterator(); j.hasNext(); ++i)
			{
			BasicUnit d = (BasicUnit) j.next();
			if (args[i] == null)
				{
				log.error("evaluate: null argument: " + i);
				throw new IllegalArgumentException("null argument: " + i);
				}
			// Only the base of the argument's unit is compared, so arguments in differently scaled
			// units of the same basic unit pass.
			if (!d.equals(args[i].getUnit().getBase()))
				{
				log.error("evaluate: illegal dimension: " + i);
				throw new IllegalArgumentException("illegal dimension: " + i);
				}
			}
		// Reached only after every argument passes. If setExpression was never called, this throws
		// NullPointerException.
		return expression.evaluate(args);
		}
	}
