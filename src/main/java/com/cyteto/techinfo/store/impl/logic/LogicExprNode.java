/*
 * Contract for logic expression nodes that compute a truth value from an array of numeric
 * arguments.
 */
package com.cyteto.techinfo.store.impl.logic;

import com.cyteto.techinfo.data.TechNumber;
import com.cyteto.techinfo.data.ValueUndefinedException;
import com.cyteto.techinfo.store.LogicExpr;

public interface LogicExprNode extends LogicExpr {

    boolean evaluate( TechNumber[] args )
            throws ValueUndefinedException;
}
