/*
 * Pairs a sorted set of entries with an unsorted help-text map; both start empty, and the setters
 * replace them whole.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class CliTextDisplayDo implements Serializable {

/**
 * The raw TreeSet uses natural ordering, so added elements must be mutually comparable, and
 * elements that compare equal are kept only once.
 */
SortedSet mpdNameValue ;	
Map mpdHelptext;

public CliTextDisplayDo()
{
	this.mpdNameValue = new TreeSet();
	this.mpdHelptext = new HashMap();
}


public Map getMpdHelptext() {
	return mpdHelptext;
}
public void setMpdHelptext(Map mpdHelptext) {
	this.mpdHelptext = mpdHelptext;
}

public SortedSet getMpdNameValue() {
	return mpdNameValue;
}

public void setMpdNameValue(SortedSet mpdNameValue) {
	this.mpdNameValue = mpdNameValue;
}

		
}
