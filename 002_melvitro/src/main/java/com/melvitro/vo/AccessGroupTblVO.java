package com.melvitro.vo;

import java.io.Serializable;

/**
 * Holds one access group row. Unlike AccessClassTblVO, every field starts as null.
 */
public class AccessGroupTblVO implements Serializable {
	
	private String mstrKey = null;
	private String mstrIn = null;
	private String mstrOut = null;
		
	/**
	 * @return the mstrIn
	 */
	public String getMstrIn() {
		return mstrIn;
	}
	/**
	 * @param mstrIn the mstrIn to set
	 */
	public void setMstrIn(String mstrIn) {
		this.mstrIn = mstrIn;
	}
	/**
	 * @return the mstrKey
	 */
	public String getMstrKey() {
		return mstrKey;
	}
	/**
	 * @param mstrKey the mstrKey to set
	 */
	public void setMstrKey(String mstrKey) {
		this.mstrKey = mstrKey;
	}
	/**
	 * @return the mstrOut
	 */
	public String getMstrOut() {
		return mstrOut;
	}
	/**
	 * @param mstrOut the mstrOut to set
	 */
	public void setMstrOut(String mstrOut) {
		this.mstrOut = mstrOut;
	}
		
}
