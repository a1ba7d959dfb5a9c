/*
 * Mutable specifier that gathers a key, an info group member, and maps of descriptions and
 * abbreviations. TechInfoCreator.create(InfoGroupPropertySpec) builds an InfoGroupProperty from
 * it.
 */
package com.cyteto.techinfo.store;

import com.cyteto.techinfo.data.InfoGroupMember;

import java.util.Map;

public class InfoGroupPropertySpec
	implements Specifier
	{

	private String key;
	private InfoGroupMember member;
	private Map descriptions;
	private Map abbreviations;


	public InfoGroupPropertySpec()
		{ }


	public String getKey()
		{ return key; }


	public InfoGroupMember getMember()
		{ return member; }


	public Map getDescriptions()
		{ return descriptions; }


	public Map getAbbreviations()
		{ return abbreviations; }


	public void setKey(String key)
		{ this.key = key; }


	public void setMember(InfoGroupMember member)
		{ this.member = member; }


	/**
	 * The map reference is kept as given, so later changes by the caller show through
	 * getDescriptions.
	 */
	public void setDescriptions(Map descriptions)
		{ this.descriptions = descriptions; }


	public void setAbbreviations(Map abbreviations)
		{ this.abbreviations = abbreviations; }
	}
