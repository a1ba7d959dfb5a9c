/*
 * Parses one technical-info XML document with a validating SAX parser and builds the result into a
 * new TechInfoManager created at document start. The class receives every SAX callback itself:
 * startElement and endElement move along a chain of ElementHandler objects linked through their
 * parents, with the innermost one kept in handler. Notations and unparsed entities declared in the
 * DTD go into maps that handlers later read through resolveNotation and resolveEntity. Every
 * warning and error goes to the ParseControl and is counted, and the first error switches mode
 * from PERFORMING to CHECKING, which makes parse return false.
 */
package com.cyteto.techinfo.parse.impl;

import com.cyteto.infobit.InfobitManager;
import com.cyteto.infobit.data.Acl;
import com.cyteto.techinfo.data.BasicUnit;
import com.cyteto.techinfo.data.Unit;
import com.cyteto.techinfo.parse.EntitySupplier;
import com.cyteto.techinfo.parse.ParseControl;
import com.cyteto.techinfo.parse.ParseEvent;
import com.cyteto.techinfo.parse.ParseEventCategory;
import com.cyteto.techinfo.parse.ParseSystemException;
import com.cyteto.techinfo.parse.TechInfoParser;
import com.cyteto.techinfo.parse.impl.elements.NullElementHandler;
import com.cyteto.techinfo.parse.impl.elements.RootElementHandler;
import com.cyteto.techinfo.store.Annotation;
import com.cyteto.techinfo.store.TechInfoImpl;
import com.cyteto.techinfo.store.TechInfoManager;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public class Parser
	implements
		TechInfoParser,
		ContentHandler, 
		DTDHandler, 
		EntityResolver, 
		ErrorHandler,
		ParseContext {
		
	private static final Log			log				= LogFactory.getLog(Parser.class);
	/**
	 * Only the scheme is case-insensitive, and group 1 captures a type/subtype made of lowercase
	 * letters; "MIME:/image/png" matches with group "image/png", while "mime:/image/svg+xml" fails
	 * on the '+'.
	 */
	private final static Pattern		notationUrlPattern = Pattern.compile("(?i:mime):/(\\p{Lower}+/\\p{Lower}+)");
	
	/**
	 * System IDs starting with this prefix are loaded from the classpath instead of through the
	 * entity supplier.
	 */
	private static final String			SYSTEM_ID_PREFIX = "http://cyteto.com/techinfo/";
	private TechInfoManager				destination;
	private InfobitManager				infobitManager;
	private Acl							infobitAcl;
	private EntitySupplier				entitySupplier;
	private ParseControl				control;
	/**
	 * Set to PERFORMING by startDocument and lowered to CHECKING by sendError; parse reports
	 * success only if it is still PERFORMING.
	 */
	private ProcessingMode				mode;
	/**
	 * Both counters are reset by startDocument, so they describe only the latest parse.
	 */
	private int							errorCount;
	private int							warnCount;
	/**
	 * A unit of factor 1 on a basic unit named "unit", created anew for each document.
	 */
	private Unit						impliedUnit;
	
	/**
	 * currentAnnotation reads this without a null check, so the reader must supply it before
	 * startDocument, which already builds an annotation.
	 */
	private Locator						documentLocator;
	/**
	 * The handler for the innermost open element; its parent links act as the element stack.
	 */
	private ElementHandler				handler;
	/**
	 * Keyed by declared name; a later declaration with the same name replaces the earlier one, and
	 * startDocument clears both maps.
	 */
	private Map							notations = new HashMap();
	private Map							unparsedEntities = new HashMap();
	
	public Parser() {
	}
	
	public ParseControl getControl() {
		return control;
	}

	public TechInfoManager getDestination() {
		return destination;
	}
	
	public InfobitManager getInfobitManager() {
		return infobitManager;
	}
	
	public Acl getInfobitAcl() {
		return infobitAcl;
	}
	
	public ProcessingMode getMode() {
		return mode;
	}
	
	public int getErrorCount() {
		return errorCount;
	}
	
	public int getWarnCount() {
		return warnCount;
	}

	public EntitySupplier getEntitySupplier() {
		return entitySupplier;
	}
	
	public Unit getImpliedUnit() {
		return impliedUnit;
	}
	
	public void setDocumentLocator(Locator locator) {
		this.documentLocator = locator;
	}
	
	/**
	 * Unlike setEntitySupplier and setControl, this setter and setInfobitAcl reject null at once
	 * rather than leaving it to parse.
	 */
	public void setInfobitManager(InfobitManager infobitManager) {
		if(infobitManager == null) {
			log.error("setInfobitManager: null");
			throw new IllegalArgumentException("null infobit manager");
		}
		this.infobitManager = infobitManager;
	}

	public void setInfobitAcl(Acl infobitAcl) {
		if(infobitAcl == null) {
			log.error("setInfobitAcl: null infobitAcl");
			throw new IllegalArgumentException("null acl");
		}
		this.infobitAcl = infobitAcl;
	}
	
	public void setEntitySupplier(EntitySupplier entitySupplier) {
		this.entitySupplier = entitySupplier;
	}

	public void setControl(ParseControl control) {
		this.control = control;
	}

	public boolean parse(String systemID, InputStream stream) 
		throws ParseSystemException 
	{
		if(log.isTraceEnabled())
			log.trace("parse " + systemID);
		
		// All four collaborators must be set first; destination, mode and the counters are instead
		// reset by startDocument.
		if(infobitManager == null || infobitAcl == null || entitySupplier == null || control == null) {
			log.error("parse: context not set");
			throw new IllegalStateException("context not set");
		}
		
		boolean ok = false;
		
		try {
			SAXParserFactory f = SAXParserFactory.newInstance();
			
			// Validation makes the reader process the DTD, which feeds notationDecl and
			// unparsedEntityDecl, and reports validity errors to error().
			f.setValidating(true);
			f.setNamespaceAware(false);
			
			SAXParser p = f.newSAXParser();
			
			InputSource s = new InputSource();
			// This system ID is what the locator reports, so it appears in every annotation for
			// the main document.
			s.setSystemId(systemID);
			s.setByteStream(stream);
			
			XMLReader r = p.getXMLReader();
			
			r.setContentHandler(this);
			r.setDTDHandler(this);
			r.setEntityResolver(this);
			r.setErrorHandler(this);
			
			r.parse(s);
			
			// r.parse returned normally, so startDocument has run and mode is set; any sendError
			// during the parse makes this false.
			ok = mode.equals(ProcessingMode.PERFORMING);
		} catch (ParserConfigurationException e) {
			throw new ParseSystemException(e);
		} catch(IOException e) {
			throw new ParseSystemException(e);
		} catch(SAXException e) {
			// already handled by callbacks
		}
		
		// If a SAXException ended the parse, ok keeps its initial false whatever the mode;
		// unchecked exceptions from callbacks pass out of parse uncaught.
		if(log.isTraceEnabled())
			log.trace("parse: return " + ok);
		
		return ok;
	}
	
	/* =======================================================
	 * 
	 * ContentHandler Implementation
	 * 
	 * =======================================================
	 */
	
	public void startDocument() {
		log.trace("startDocument: enter");
		
		// The root handler gets a fresh NameContext and no parent, so it is where the handler
		// chain ends.
		handler = new RootElementHandler();
		handler.setContext(this);
		handler.setNames(new NameContext(this));
		handler.setParent(null);
		handler.setAnnotation(this.currentAnnotation());
		
		// A new manager per document, so getDestination returns only what the latest parse built.
		destination = TechInfoImpl.createManager();
		mode = ProcessingMode.PERFORMING;
		errorCount = 0;
		warnCount = 0;
		
		BasicUnit b = destination.getCreator().createBasicUnit(
				"unit", Collections.EMPTY_MAP);
		
		impliedUnit = destination.getCreator().createUnit(
				b, new BigDecimal(BigInteger.ONE), Collections.EMPTY_MAP
			);
		
		notations.clear();
		unparsedEntities.clear();

		log.trace("startDocument: exit");
	}

	public void endDocument() {
		log.trace("endDocument");
	}

	public void startPrefixMapping(String prefix, String uri) {
	}

	public void endPrefixMapping(String prefix) {
	}

	public void startElement(
			String namespaceURI, 
			String localName,
			String qName, 
			Attributes atts) 
	{
		if(log.isTraceEnabled())
			log.trace("startElement: enter: " + qName );

		if(this.handler != null)
			if(log.isDebugEnabled())
				log.debug("startElement: pre handler: " + this.handler.getClass().getName());
			
				
		// The current handler decides from the tag name which handler takes the child; null means
		// it does not accept it.
		ElementHandler next = null;
		
		if(this.handler != null) {
			next = this.handler.start(qName);
		}
		
		if(next != null) {
			try {
				next.setContext(this);
				// A child without its own NameContext shares its parent's.
				if(next.getNames() == null)
					next.setNames(this.handler.getNames());
				next.setParent(this.handler);
				next.setAnnotation(this.currentAnnotation());
				// Cleared before init so isInitialized reflects only this call; an
				// AnalysisException from init leaves it false.
				next.setInitialized(false);
				next.init(atts);
			} catch (AnalysisException e) {
				// error message has been sent already
			}
		}
		
		// Rejected or failed elements still get a handler, so the matching endElement pops exactly
		// one level and their content is kept away from the parent.
		if(next == null || !next.isInitialized()) {
			NullElementHandler h = new NullElementHandler();
			h.setContext(this);
			h.setNames(new NameContext(this));
			h.setParent(this.handler);
			h.setAnnotation(currentAnnotation());
			h.init(atts);
			next = h;
		}
		
		handler = next;
		
		if(log.isDebugEnabled())
			log.debug("startElement: post handler: " + this.handler.getClass().getName());
		log.trace("startElement: exit");
	}

	public void endElement(
			String namespaceURI, 
			String localName,
			String qName) 
	{
		if(log.isTraceEnabled())
			log.trace("endElement: enter: " + qName);
		
		if(this.handler != null)
			if(log.isDebugEnabled())
				log.debug("endElement: pre handler: " + this.handler.getClass().getName());

		if(handler == null)
			log.warn("endElement: no element open");
		else {
			// The closing element's handler is closed and popped, and then its parent is told
			// through end(), in that order.
			handler.close();
			handler = this.handler.getParent();
		}
		
		if(handler == null)
			log.warn("endElement: empty handler stack");
		else {
			handler.end();
		}
			
		if(this.handler != null)
			if(log.isDebugEnabled())
				log.debug("endElement: post handler: " + this.handler.getClass().getName());
		
		log.trace("endElement: exit");
	}

	public void characters(char[] ch, int start, int length) 
	{
		if(handler == null) {
			log.warn("charactes: not processing an element");
		}
		else {		
			// SAX may split one text run over several calls, so a handler can receive its text in
			// pieces.
			handler.characters(ch, start, length);
		}
	}

	/**
	 * With validation on, whitespace in element-only content is reported here and so never reaches
	 * a handler.
	 */
	public void ignorableWhitespace(char[] ch, int start, int length) {
	}

	public void processingInstruction(String target, String data) {
	}

	public void skippedEntity(String name) {
		// The unchecked exception is not caught by parse and ends the parse at once.
		throw new RuntimeException("Parser does not validate");
	}

	/* =======================================================
	 * 
	 * DTDHandler Implementation
	 * 
	 * =======================================================
	 */
	
	public void notationDecl(
			String name, 
			String publicId, 
			String systemId) 
	{
		// A missing system ID is matched as the empty string, so it fails and is reported as an
		// error.
		Matcher m = notationUrlPattern.matcher(systemId == null ? "" : systemId);
		
		if(m.matches()) {
			String mime = m.group(1);
			Notation n = new Notation(name, mime);
			notations.put(name, n);
		}
		else {
			sendError(currentAnnotation(), 
					name + ":"
					+ systemId 
					+ ": only notations of system IDs"
					+ " \"mime:/<mime-type>\" are accepted");
		}
	}

	public void unparsedEntityDecl(
			String name, 
			String publicId, 
			String systemId,
			String notationName) 
	{
		// The notation name is not checked here; it is looked up only when a handler resolves the
		// entity.
		UnparsedEntity e = new UnparsedEntity();
		e.setName(name);
		e.setSystemID(systemId);
		e.setNotationName(notationName);
		e.setAnnotation(currentAnnotation());
		this.unparsedEntities.put(name, e);
	}

	/* =======================================================
	 * 
	 * EntityResolver Implementation
	 * 
	 * =======================================================
	 */
	
	public InputSource resolveEntity(
			String publicId, 
			String systemId) 
	throws SAXException  {
		log.debug("resolveEntity: start:'" + systemId + "'");
		
		// The unchecked exception here is not turned into a parse error and is not counted.
		if(systemId == null) {
			String msg = publicId + ": no system Id provided";
			log.error(msg);
			throw new IllegalArgumentException(msg);
		}
		
		InputStream s = null;
		
		if(systemId.startsWith(SYSTEM_ID_PREFIX)) {
			// For example, the prefix followed by "dtd/x.dtd" loads the resource
			// "com/cyteto/techinfo/dtd/x.dtd" through the context class loader.
			String local = systemId.substring(SYSTEM_ID_PREFIX.length());
			String p = "com/cyteto/techinfo/" + local;
			
			
			if(log.isDebugEnabled())
				log.debug("resolveEntity: p: " + p);
			
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			s = cl.getResourceAsStream(p);
			
			if(s == null && log.isDebugEnabled())
				log.debug("resolveEntity: missing internal: " + p);
		}
		else {
			s = this.entitySupplier.resolve(systemId);
		}
		
		// The error is counted before the SAXException stops the reader, so parse returns false.
		if(s == null) {
			String m = systemId + ": cannot resolve Entity";
			sendError(currentAnnotation(), m);
			throw new SAXException(m);
		}
		
		InputSource src = new InputSource();
		src.setSystemId(systemId);
		src.setByteStream(s);
		
		return src;
	}

	/* =======================================================
	 * 
	 * ErrorHandler Implementation
	 * 
	 * =======================================================
	 */
	
	public void warning(SAXParseException exception) {
		
		// The position comes from the document locator, not from the exception.
		Annotation loc = this.currentAnnotation();
		
		sendWarn(loc,
				"general parser warning: "
				+ exception.getMessage());
	}

	public void error(SAXParseException exception) {
		
		Annotation loc = this.currentAnnotation();
		
		// After a recoverable error the reader goes on, so further errors can still be collected
		// while mode is CHECKING.
		sendError(loc,
				"general parser error: "
				+ exception.getMessage());
	}

	public void fatalError(SAXParseException exception) {
		
		Annotation loc = this.currentAnnotation();

		// Counted exactly like a recoverable error; under SAX the document is no longer processed
		// normally after a fatal error.
		sendError(loc,
				"general parser error: "
				+ exception.getMessage());
	}

	/* =======================================================
	 * 
	 * ParseContext Implementation
	 * 
	 * =======================================================
	 */

	public void sendWarn(Annotation loc, String msg) {
		
		ParseEvent ev = new ParseEvent(loc,
				ParseEventCategory.WARN, msg);
		
		// Warnings are counted but never change mode, so they do not make parse return false.
		warnCount++;
		control.parseEventOccured(ev);
	}

	public void sendError(Annotation loc, String msg) {
		
		ParseEvent ev = new ParseEvent(loc,
				ParseEventCategory.ERROR, msg);
		
		errorCount++;
		
		// The switch happens only once, and nothing in this class sets mode back to PERFORMING
		// until the next startDocument.
		if(mode.equals(ProcessingMode.PERFORMING))
			mode = ProcessingMode.CHECKING;
		
		control.parseEventOccured(ev);
	}

	public void sendInfo(Annotation loc, String msg) {
		
		ParseEvent ev = new ParseEvent(loc,
				ParseEventCategory.INFO, msg);
		
		// Info events are not counted and go to a separate ParseControl method.
		control.infoOccured(ev);
	}

	public Annotation currentAnnotation() {
		
		String systemID = this.documentLocator.getSystemId();
		int line = this.documentLocator.getLineNumber();
		int col = this.documentLocator.getColumnNumber();
		
		// Each call returns a new snapshot, so a stored annotation keeps the position from the
		// moment it was taken.
		return new Annotation(systemID, line, col);
	}

	public UnparsedEntity resolveEntity(String name, Annotation loc) 
		throws AnalysisException {
		
		// DTD declarations come before the document element, so every declaration is already in
		// the map when handlers look names up.
		if(!unparsedEntities.containsKey(name)) {
			this.sendError(loc, name + ": external entity undefined");
			throw new AnalysisException("external entity undefined");
		}

		return (UnparsedEntity)unparsedEntities.get(name);
	}

	public Notation resolveNotation(String name, Annotation loc) 
		throws AnalysisException {
		
		if(log.isTraceEnabled())
			log.trace("resolveNotation: " + name);
		
		if(!notations.containsKey(name)) {
			this.sendError(loc, name + ": notation undefined");
			// Callers catch AnalysisException, as startElement does, knowing the error has already
			// been reported.
			throw new AnalysisException("notation undefined");
		}

		return (Notation)notations.get(name);
	}
	
}
