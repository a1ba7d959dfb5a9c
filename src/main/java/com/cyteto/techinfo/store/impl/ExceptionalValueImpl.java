/*
 * An exceptional value with explanations per locale, which explain looks up through a
 * LocaleSelector limited to String values.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.ExceptionalValue;

import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation class for exceptional techNumber values.
 */
public class ExceptionalValueImpl
	implements InfoGroupMemberImpl, ExceptionalValue
	{

	private static final Log log = LogFactory.getLog(ExceptionalValueImpl.class);


	private LocaleSelector explanations;


	public ExceptionalValueImpl()
		{ }


	public void setExplanations(LocaleSelector explanations)
		{
		// Only selectors typed for String are accepted, which keeps the cast in explain valid. A
		// null selector throws NullPointerException here.
		if (! explanations.getType().equals(String.class))
			{
			log.fatal("setExplanations: wrong value type: " +
				explanations.getType());
			throw new IllegalArgumentException("explanations");
			}
		this.explanations = explanations;
		}


	public String explain(Locale locale)
		{ return (String) explanations.get(locale); }
	}
