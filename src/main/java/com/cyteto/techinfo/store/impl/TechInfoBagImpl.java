/*
 * Wraps one content item and returns that same object both as a ContentImpl and, through
 * getContent, as the data-side Bindable type.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.Bindable;
import com.cyteto.techinfo.store.TechInfoBag;

public class TechInfoBagImpl implements TechInfoBag {
    
    private ContentImpl contentImpl;
    
    public TechInfoBagImpl( ContentImpl contentImpl ) {
        this.contentImpl = contentImpl;
    }
    
    public ContentImpl getContentImpl() {
        return contentImpl;
    }
        
    public Bindable getContent() {
        return contentImpl;
    }
}
