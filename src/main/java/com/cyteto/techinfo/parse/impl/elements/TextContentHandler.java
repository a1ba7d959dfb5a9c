/*
 * Collects an element's character data: init clears the reused buffer, characters appends each
 * chunk, and close copies the buffer into the text that getText returns.
 */
package com.cyteto.techinfo.parse.impl.elements;

import com.cyteto.techinfo.parse.impl.ElementHandler;

import org.xml.sax.Attributes;

public class TextContentHandler extends BaseElementHandler {

    private String text;

    private StringBuffer buffer = new StringBuffer();

    /**
     * Null until close runs, because the text is copied from the buffer only there.
     */
    public String getText() {
        return text;
    }

    public void init(Attributes attr) {
        text = null;
        buffer.setLength(0);
        initialized = true;
    }

    public ElementHandler start(String name) {
        return null;
    }

    public void end() {
    }

    public void characters(char[] ch, int start, int length) {
        buffer.append(ch, start, length);
    }

    public void close() {
        text = buffer.toString();
        complete = true;
    }

}
