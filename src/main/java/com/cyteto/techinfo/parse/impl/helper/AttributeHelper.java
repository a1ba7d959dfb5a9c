/*
 * Reads typed values from the SAX attributes of one element and reports problems through the parse
 * context. Required lookups go through getRequiredValue, which reports a missing attribute at the
 * context's current annotation and then throws AnalysisException. The boolean, text, name and
 * number extractors build on that method, while the optional variants return null for an absent
 * attribute. xml:lang is checked against a language-country pattern and turned into a Locale. The
 * context and attributes are fixed at construction, so one helper serves one element.
 */
package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ParseContext;
import com.cyteto.techinfo.store.Annotation;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * Extract attribute values.
 * 
 */
public class AttributeHelper {
	
	private static final Log log = LogFactory.getLog(AttributeHelper.class);
	
	/**
	 * Matches two lowercase letters, optionally followed by a hyphen and two uppercase letters,
	 * e.g. "en" or "de-CH". matches() requires the whole value to fit, so "en_US" or "EN" are
	 * rejected.
	 */
	private static final Pattern langPattern =
		Pattern.compile("(\\p{Lower}{2})(?:-(\\p{Upper}{2}))?");
	
	private ParseContext context;

	private Attributes attributes;

	/**
	 * Let this helper operate on a ParserContext and and 
	 * Attributes.
	 * @param context ParseContext
	 * @param attributes Attributes
	 */
	public AttributeHelper(ParseContext context, Attributes attributes) {
		this.context = context;
		this.attributes = attributes;
	}

	/**
	 * Extract the named value. Reports an error and throws an
	 * AnalysisException, if the attribute is not set.
	 * @return String
	 */
	public String getRequiredValue(String name)
		throws AnalysisException {
		// Attributes.getValue gives null only when the attribute is absent, so an empty value
		// still passes as present.
		String v = attributes.getValue(name);
		if (v == null) {
			Annotation l = context.currentAnnotation();
			context.sendError(l, name + ": missing attribute");
			throw new AnalysisException("missing attribute");
		}
		return v;
	}
	
	/**
	 * Extract a boolean attribute.
	 * @param attr BoolAttr
	 * @return boolean
	 */
	public boolean extractAttr(BoolAttribute attr)
		throws AnalysisException {
		String v = getRequiredValue(attr.getName());
		// Boolean.valueOf is true only for "true", ignoring case. Any other present value, such as
		// "yes" or "1", yields false rather than an error.
		return Boolean.valueOf(v).booleanValue();
	}
	
	/**
	 * Extract a plain text attribute.
	 * @param attr GeneralAttr
	 * @return String
	 */
	public String extractAttr(GeneralAttribute attr)
		throws AnalysisException {
		return getRequiredValue(attr.getName());
	}
	
	/**
	 * Extract an optional attribute.
	 * @param attr
	 * @return String
	 */
	public String extractOptAttr(GeneralAttribute attr) {
		// Returns null for an absent attribute without sending an error, unlike the required form.
		return attributes.getValue(attr.getName());
	}
	
	/**
	 * Extract the xml:lang attribute.
	 * @return Locale or null if the attribute is missing.
	 */
	public Locale extractLangAttr()
		throws AnalysisException {
		Locale l = null;
		final String v = attributes.getValue("xml:lang");
		if (v != null) {
			Matcher m = langPattern.matcher(v);
			if ( !m.matches() ) {
				context.sendError(context.currentAnnotation(), 
					v + ": illegal value of xml:lang attribute" +
					" (expected ll[-CC])");
				throw new AnalysisException("illegal xml:lang attr value");
			}
			// langPattern defines two capturing groups, so groupCount() is 2. A value like "de-CH"
			// becomes Locale("de", "CH"), while "de" becomes Locale("de").
			switch (m.groupCount()) {
			case 2:
				// the country group is optional and stays null if absent
				l = m.group(2) == null
					? new Locale(m.group(1))
					: new Locale(m.group(1), m.group(2));
				break;
			case 3:
				l = new Locale(m.group(1), m.group(2));
				break;
			default:
				log.fatal("illegal pattern compiled");
				throw new RuntimeException("illegal pattern compiled");
			}
		}
		return l;
	}
	
	/**
	 * Extract a name attribute.
	 * @param attr NameAttr
	 * @return String
	 */
	public String extractAttr(NameAttribute attr)
		throws AnalysisException {
		return getRequiredValue(attr.getName());
	}
	
	/**
	 * Extract an optional name attribute.
	 * @param attr NameAttr
	 * @return String
	 */
	public String extractOptAttr(NameAttribute attr) {
		return attributes.getValue(attr.getName());
	}
	
	/**
	 * Extract a number attribute.
	 * @param attr NumberAttr
	 * @return BigDecimal
	 */
	public BigDecimal extractAttr(NumberAttribute attr)
		throws AnalysisException {
		BigDecimal d = null;
		String v = getRequiredValue(attr.getName());
		try {
			// BigDecimal accepts forms like "12", "-0.5" or "1.5E3". Anything else, e.g. "12 mm",
			// lands in the catch and is reported together with the attribute name and value.
			d = new BigDecimal(v);
		} catch (NumberFormatException e) {
			context.sendError(
						context.currentAnnotation(),
						attr.getName() + ":" + v
						+ ": illegal value for numeric attribute");
			throw new AnalysisException("illegal value for numeric attribute");
		}
		return d;
	}
}
