package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.store.Specifier;

import java.io.Serializable;

/**
 *  Common serializable interface of the store's implementation data items.
 */
public interface ImplementationNode extends Specifier, Serializable {
}
