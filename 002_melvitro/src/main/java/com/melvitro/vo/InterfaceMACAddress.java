/*
 * Ties a MAC address string to an interface and a type that starts as "Static". Equality and
 * hashing depend on the MAC address alone.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class InterfaceMACAddress implements Serializable {
	String mstrMACAddress = null;
	InterfaceVO interfaceVo;
	String type = "Static";

	public InterfaceVO getInterfaceVo() {
		return interfaceVo;
	}

	public void setInterfaceVo(InterfaceVO interfaceVo) {
		this.interfaceVo = interfaceVo;
	}

	public String getMstrMACAddress() {
		return mstrMACAddress;
	}
	
	public void setMstrMACAddress(String mstrMACAddress) {
		this.mstrMACAddress = mstrMACAddress;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * This overload is picked only when the argument's static type is InterfaceMACAddress. It
	 * calls equals on the argument's address string.
	 */
	public boolean equals(InterfaceMACAddress obj) {
		if(obj.getMstrMACAddress().equals(mstrMACAddress)) {
			return true;
		}
		return false;
	}

	/**
	 * Ignores interfaceVo and type. A null address equals only another null address.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof InterfaceMACAddress)) {
			return false;
		}
		String other = ((InterfaceMACAddress) obj).getMstrMACAddress();
		return other == null ? mstrMACAddress == null : other.equals(mstrMACAddress);
	}

	/**
	 * Kept consistent with equals(Object): entries with the same address share a hash. Null hashes
	 * to 0, so hash sets and maps treat same-address entries as one key.
	 */
	@Override
	public int hashCode() {
		return mstrMACAddress == null ? 0 : mstrMACAddress.hashCode();
	}
}
