/*
 * Holds a symbol's text value as a plain settable property over the shared base class.
 */
package com.cyteto.techinfo.store.impl;

import com.cyteto.techinfo.data.Symbol;

public class SymbolImpl
    extends BasicTechInfoImpl
    implements Symbol {


    private String value;


    public String getValue() {
        return value;
    }


    public void setValue( String value ) {
        this.value = value;
    }


}
