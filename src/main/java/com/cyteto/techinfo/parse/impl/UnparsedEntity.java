/*
 * Mutable record of one unparsed entity declaration: its name, system ID, notation name and the
 * place it was declared. Parser fills it through the setters as the DTD is read and stores it by
 * name, and handlers get it back through Parser.resolveEntity.
 */
package com.cyteto.techinfo.parse.impl;

import com.cyteto.techinfo.store.Annotation;

public class UnparsedEntity {

	private String name;
	private String systemID;
	private String notationName;
	
	private Annotation annotation;
	
	public UnparsedEntity() {
		
	}

	/*
	 * name
	 */
	
	public String getName() {
		return name;
	}
	
	/*
	 * systemId
	 */
	
	public String getSystemID() {
		return systemID;
	}
	
	/*
	 * notationName
	 */
	
	public String getNotationName() {
		return notationName;
	}

	/*
	 * annotation
	 */
	
	public Annotation getAnnotation() {
		return annotation;
	}
	
	/*
	 * setters
	 */
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
	
	public void setNotationName(String notationName) {
		this.notationName = notationName;
	}
	
	public void setAnnotation(Annotation annotation) {
		this.annotation = annotation;
	}
	
}
