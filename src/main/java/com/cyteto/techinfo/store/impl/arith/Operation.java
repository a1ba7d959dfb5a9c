/*
 * Expression node that takes its operands as a list before evaluation.
 */
package com.cyteto.techinfo.store.impl.arith;

import java.util.List;

public interface Operation
    extends NumericExprNode {


    void setOperands( List operands );


}
