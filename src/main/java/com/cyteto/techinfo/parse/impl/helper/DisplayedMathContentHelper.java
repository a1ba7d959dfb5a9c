/*
 * Gathers displayed math content into a DisplayedMathSpec: MathML text, a plain alternative and an
 * optional image. init must run after setContext, because it resolves the optional image attribute
 * to an entity and takes the content type from its notation. start routes "math-ml" and
 * "alternate" children to one shared TextContentHandler and records the active child in state, and
 * end stores that handler's text in the matching field. close reads the image bytes through the
 * entity supplier and sets complete, after which toSpec builds the result.
 */
package com.cyteto.techinfo.parse.impl.helper;

import com.cyteto.techinfo.parse.impl.AnalysisException;
import com.cyteto.techinfo.parse.impl.ElementHandler;
import com.cyteto.techinfo.parse.impl.Notation;
import com.cyteto.techinfo.parse.impl.UnparsedEntity;
import com.cyteto.techinfo.parse.impl.elements.TextContentHandler;
import com.cyteto.techinfo.store.Annotation;
import com.cyteto.techinfo.store.DisplayedMathSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * Parse displayed math content and store it in a DisplayedMathSpec.
 * 
 */
public class DisplayedMathContentHelper extends BaseContentHelper {
	
	private static final Log log =
		LogFactory.getLog(DisplayedMathContentHelper.class);

	private Annotation annotation;
	
	/**
	 * Records which child is being read (CLOSED, IN_MATH_ML or IN_ALTERNATE), so that end knows
	 * which field receives the handler's text.
	 */
	private int state;
	
	private TextContentHandler handler;
	
	private String mathML;

	private String alternative;
	
	private UnparsedEntity image;

	private byte[] imageData;
	
	private String imageType;

	private static final int CLOSED = 0;
	
	private static final int IN_MATH_ML = 1;
	
	private static final int IN_ALTERNATE = 2;

	
	/**
	 * Copy the parsed content to a DisplayedMathSpec.
	 * @return DisplayedMathSpec
	 */
	public DisplayedMathSpec toSpec() {
		// complete is set only by close(), and close leaves it false when the image cannot be
		// resolved or read, so toSpec throws in those cases.
		if (!complete) {
			log.fatal("not complete");
			throw new IllegalStateException("not complete");
		}
		DisplayedMathSpec s = new DisplayedMathSpec();
		s.setMathML(mathML);
		s.setPlainAlternative(alternative);
		s.setImageType(imageType);
		s.setImageData(imageData);
		return s;
	}

	
	/* (non-Javadoc)
	 * @see com.cyteto.techinfo.parse.impl.helper.ContentHelper#init(org.xml.sax.Attributes)
	 */
	public void init(Attributes attrs)
		throws AnalysisException {
		annotation = context.currentAnnotation();
		open = false;
		complete = false;
		handler = new TextContentHandler();
		mathML = null;
		alternative = null;
		image = null;
		imageData = null;
		imageType = null;
		AttributeHelper h = new AttributeHelper(context, attrs);
		// The image attribute is optional; without it no entity is resolved, and close completes
		// without reading any data.
		String name = h.extractOptAttr(GeneralAttribute.IMAGE);
		if (name != null) {
			image = context.resolveEntity(name, annotation);
			Notation n =
				context.resolveNotation(image.getNotationName(), annotation);
			imageType = n.getContentType();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cyteto.techinfo.parse.impl.helper.ContentHelper#start(java.lang.String)
	 */
	public ElementHandler start(String name) {
		log.trace("start: enter");
		ElementHandler h = null;
		if (name.equals("math-ml")) {
			state = IN_MATH_ML;
			h = handler;
		} else
		if (name.equals("alternate")) {
			state = IN_ALTERNATE;
			h = handler;
		} else {
			// An unknown child name gets no handler and marks the helper as not open.
			state = CLOSED;
			h = null;
		}
		if (log.isDebugEnabled()) {
			log.debug("start: state: " + state);
		}
		log.trace("start: exit");
		open = (state != CLOSED);
		return h;
	}
	
	/* (non-Javadoc)
	 * @see com.cyteto.techinfo.parse.impl.helper.ContentHelper#end()
	 */
	public void end() {
		log.trace("end: enter");
		switch (state) {
		case IN_MATH_ML:
			mathML = handler.getText();
			if (log.isDebugEnabled()) {
				log.debug("end: set mathML: " + mathML);
			}
			break;
		case IN_ALTERNATE:
			alternative = handler.getText();
			break;
		}
		// Resetting here means a later end() without a matching start stores nothing.
		state = CLOSED;
		open = false;
		if (log.isDebugEnabled()) {
			log.debug("end: state := " + state);
		}
		log.trace("end: exit");
	}
	
	/* (non-Javadoc)
	 * @see com.cyteto.techinfo.parse.impl.helper.ContentHelper#close()
	 */
	public void close() {
		if (image != null) {
			final String s = image.getSystemID();
			if (log.isDebugEnabled()) {
				log.debug("close: including image: " + s);
			}
			// A null stream means the system ID could not be resolved, so an error is sent and the
			// image is dropped.
			InputStream in = context.getEntitySupplier().resolve(s);
			if (in == null) {
            	context.sendError(annotation,
            		s + ": cannot resolve system ID");
				image = null;
            } else {
            	try {
            		ByteArrayOutputStream out = 
            			new ByteArrayOutputStream();
            		// Copies the stream in 512-byte chunks until read returns -1; e.g. a 1300-byte
            		// image takes reads of 512, 512 and 276 bytes.
            		byte[] b = new byte[512];
            		int read = 0;
            		while ((read = in.read(b)) != -1) {
           				out.write(b, 0, read);            		 
            		}
            		out.close();
            		in.close();
            		imageData = out.toByteArray();
    				complete = true;
            	} catch (IOException e) {
            		// On a read failure the stream is closed, the image and any partial data are
            		// discarded, and complete stays false.
            		try {
            			in.close();
            		} catch (IOException x) {
            		}
            		context.sendError(annotation,
            			s + ": cannot read image");
            		image = null;
            		imageData = null;
            	}
            }
		} else {
			complete = true;
		}
	}
}
