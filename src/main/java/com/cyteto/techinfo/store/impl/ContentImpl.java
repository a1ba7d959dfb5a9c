/*
 * Combines Bindable with ImplementationNode for the content types of this implementation.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.Bindable;

public interface ContentImpl
	extends Bindable, ImplementationNode
	{ }
