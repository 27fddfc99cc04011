package com.melvitro.vo;

import java.io.Serializable;

public class RipNetworkTable implements Serializable {
	String mstrNetId = null;
	boolean mstrAutoSumm;
	int nVersion;
	/**
	 * @return the mstrNetId
	 */
	public String getMstrNetId() {
		return this.mstrNetId;
	}
	/**
	 * @param mstrNetId the mstrNetId to set
	 */
	public void setMstrNetId(String mstrNetId) {
		this.mstrNetId = mstrNetId;
	}
	/**
	 * @return the nVersion
	 */
	public int getNVersion() {
		return this.nVersion;
	}
	/**
	 * @param version the nVersion to set
	 */
	public void setNVersion(int version) {
		this.nVersion = version;
	}
	/**
	 * Equal when the id, auto-summary flag and version all match. A receiver with a null id or
	 * version 0 is never equal to anything, itself included.
	 */
	public  boolean equals(Object obj) {
		if (obj==null || mstrNetId==null || nVersion == 0 || !(obj instanceof RipNetworkTable )        )
		{
			return false;
		}
		RipNetworkTable rnt=(RipNetworkTable)obj;
		if (mstrNetId.equals(rnt.getMstrNetId()) && mstrAutoSumm==rnt.isMstrAutoSumm()  && nVersion==rnt.getNVersion())
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}
	/**
	 * @return the mstrAutoSumm
	 */
	public boolean isMstrAutoSumm() {
		return this.mstrAutoSumm;
	}
	/**
	 * @param mstrAutoSumm the mstrAutoSumm to set
	 */
	public void setMstrAutoSumm(boolean mstrAutoSumm) {
		this.mstrAutoSumm = mstrAutoSumm;
	}
}
