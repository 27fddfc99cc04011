/*
 * Pairs one host name with one IP address string. Both start as "" rather than null, and the
 * setters store whatever is passed, null included.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class IpHostNameTableVO implements Serializable {
	String mstrHostName = "";

	String mstrIpAddress = "";

	public String getMstrHostName() {
		return mstrHostName;
	}

	public void setMstrHostName(String mstrHostName) {
		this.mstrHostName = mstrHostName;
	}

	public String getMstrIpAddress() {
		return mstrIpAddress;
	}

	public void setMstrIpAddress(String mstrIpAddress) {
		this.mstrIpAddress = mstrIpAddress;
	}

}
