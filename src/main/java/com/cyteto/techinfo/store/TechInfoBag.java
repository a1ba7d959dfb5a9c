/*
 * Container for one Bindable content, the unit that TechInfoManager reads and writes.
 */
package com.cyteto.techinfo.store;

import com.cyteto.techinfo.data.Bindable;

public interface TechInfoBag
	{

	public Bindable getContent();
	}
