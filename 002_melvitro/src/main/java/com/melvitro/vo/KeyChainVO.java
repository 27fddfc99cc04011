package com.melvitro.vo;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * A key chain ("key chain NAME") and its keys. The keys are held by key id in a TreeMap, so they
 * are iterated in ascending id order: the lowest active key is the one chosen for EIGRP
 * authentication, and "show running-config" lists the keys in that order.
 */
public class KeyChainVO implements Serializable {

	private String mudName = null;
	/**
	 * Starts empty. The getter returns the live map, which callers add keys to and remove them
	 * from.
	 */
	private TreeMap<Integer, KeyChainKeyVO> idMap = new TreeMap<Integer, KeyChainKeyVO>();

	public String getMudName() {
		return mudName;
	}

	public void setMudName(String mudName) {
		this.mudName = mudName;
	}

	public TreeMap<Integer, KeyChainKeyVO> getIdMap() {
		return idMap;
	}
}
