package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.data.Bindable;
import com.cyteto.techinfo.parse.impl.ElementHandler;

/**
 * A handler sub interface for element handlers which return
 * any bindable element info object.
 */
public interface ContentClassHandler extends ElementHandler
{
	
	
	/**
	 * Returns the bindable object.
	 */
	Bindable getContent();
	


}
