package com.cyteto.techinfo.store.impl.logic;

/**
 * A relation is an n-ary logical operation over logic expressions.
 */
public interface Relation extends LogicExprNode {
    
}
