/*
 * A basic unit, held as a map from Dimension to BigDecimal exponent with only non-zero exponents
 * kept, so an empty map means dimensionless. setExponents copies and normalizes the input;
 * getExponent, isUnit, equals and toString read the result. Exponents are compared with compareTo,
 * so scale differences such as 2 versus 2.0 don't matter.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.Dimension;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation for basic unit objects.
 */
public class BasicUnitImpl
	implements ImplementationNode, BasicUnit
	{

	/**
	 * Shared dimensionless instance returned by getUnit. Its map is the immutable empty map rather
	 * than a HashMap.
	 */
	private static BasicUnitImpl unit;
	static
		{
			unit = new BasicUnitImpl();
			unit.exponents = Collections.EMPTY_MAP;
		}

	private static final BigDecimal ZERO = new BigDecimal(BigInteger.ZERO);


	private Map exponents = new HashMap();


	public BasicUnitImpl()
		{ }


	public static BasicUnitImpl getUnit()
		{ return unit; }


	public Map getExponents()
		{ return Collections.unmodifiableMap(exponents); }


	public String getName()
		{ return "*** OBSOLETED ***"; }


	public BigDecimal getExponent(Dimension dim)
		{
		BigDecimal d = (BigDecimal) exponents.get(dim);
		// A dimension that is absent has exponent zero, matching the zeros that setExponents
		// drops.
		if (d == null)
			d = ZERO;
		return d;
		}


	public boolean isUnit()
		{ return exponents.size() == 0; }


	public void setExponents(Map exponents)
		{
		this.exponents.clear();
		this.exponents.putAll(exponents);
		Iterator i = this.exponents.entrySet().iterator();
		while (i.hasNext())
			{
			Map.Entry e = (Map.Entry) i.next();
			BigDecimal p = (BigDecimal) e.getValue();
			// compareTo rather than equals, so zeros of any scale are removed. For example,
			// {length: 1, time: 0.00} becomes {length: 1}.
			if (p.compareTo(ZERO) == 0)
				i.remove();
			}
		}


	public String toString()
		{
		StringBuffer b = new StringBuffer();
		Iterator i = exponents.entrySet().iterator();
		while (i.hasNext())
			{
			Map.Entry entry = (Map.Entry) i.next();
			Dimension d = (Dimension) entry.getKey();
			BigDecimal e = (BigDecimal) entry.getValue();
			// Dimensions named L and T with exponents 1 and -2 give "L**1 * T**-2". The order
			// follows HashMap iteration, and a dimensionless unit gives "".
			if (b.length() > 0)
				b.append(" * ");
			b.append(d.getName());
			b.append("**");
			b.append(e.toString());
			}
		return b.toString();
		}


	public boolean equals(Object obj)
		{
		boolean eq = obj instanceof BasicUnitImpl;
		if (eq)
			{
			BasicUnitImpl b = (BasicUnitImpl) obj;
			// Equal sizes, plus every key of this unit found in the other with a numerically equal
			// exponent, imply equal key sets.
			eq = exponents.size() == b.exponents.size();
			for (Iterator i = exponents.keySet().iterator(); eq && i.hasNext(); )
				{
				Dimension d = (Dimension) i.next();
				BigDecimal e = (BigDecimal) exponents.get(d);
				BigDecimal f = (BigDecimal) b.exponents.get(d);
				eq = f != null  &&  e.compareTo(f) == 0;
				}
			}
		return eq;
		}


	/**
	 * A constant hash keeps the equals contract even when equal exponents differ in BigDecimal
	 * scale. The cost is that all instances share one hash bucket.
	 */
	public int hashCode()
		{ return 0; }
	}
