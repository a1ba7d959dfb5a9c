/*
 * Expression node whose child expressions are supplied as an argument list.
 */
package com.cyteto.techinfo.store.impl.arith;

import java.util.List;

public interface Application
    extends NumericExprNode {


    void setArguments( List /*<NumericExprNode>*/ arguments );


}
