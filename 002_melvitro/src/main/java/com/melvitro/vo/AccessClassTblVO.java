package com.melvitro.vo;

import java.io.Serializable;

/**
 * Holds one access class row. Every field starts as an empty string rather than null.
 */
public class AccessClassTblVO implements Serializable {
	
	private String mstrAccessNme="";
	private String mstrAccessNumbr="";
	private String mstrIn="";
	private String mstrOut="";
	/**
	 * @return the mstrAccessNme
	 */
	public String getMstrAccessNme() {
		return mstrAccessNme;
	}
	/**
	 * @param mstrAccessNme the mstrAccessNme to set
	 */
	public void setMstrAccessNme(String mstrAccessNme) {
		this.mstrAccessNme = mstrAccessNme;
	}
	/**
	 * @return the mstrAccessNumbr
	 */
	public String getMstrAccessNumbr() {
		return mstrAccessNumbr;
	}
	/**
	 * @param mstrAccessNumbr the mstrAccessNumbr to set
	 */
	public void setMstrAccessNumbr(String mstrAccessNumbr) {
		this.mstrAccessNumbr = mstrAccessNumbr;
	}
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
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Equal only when all four fields match exactly, including case. A subclass instance can
		// compare equal too. If this object has a field set to null, or the other object returns
		// null for one, a NullPointerException is thrown.
		if (obj != null && obj instanceof AccessClassTblVO) {
			AccessClassTblVO accTable = (AccessClassTblVO) obj;
			if (this.mstrAccessNme.equals(accTable.getMstrAccessNme()) && this.mstrAccessNumbr.equals(accTable.getMstrAccessNumbr())
					&& this.mstrIn.equals(accTable.getMstrIn()) && this.mstrOut.equals(accTable.getMstrOut())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + (mstrAccessNme == null ? 0 : mstrAccessNme.hashCode());
		result = 31 * result + (mstrAccessNumbr == null ? 0 : mstrAccessNumbr.hashCode());
		result = 31 * result + (mstrIn == null ? 0 : mstrIn.hashCode());
		result = 31 * result + (mstrOut == null ? 0 : mstrOut.hashCode());
		return result;
	}
	
	
	
	
	
}
