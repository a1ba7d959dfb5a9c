/*
 * Contract for tests applied to one evaluated quantity, returning whether the quantity satisfies
 * the test.
 */
package com.cyteto.techinfo.store.impl.logic;

import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.impl.Quantity;

public interface PredicateNode {

    boolean apply( Quantity q )
            throws ValueUndefinedException;
}
