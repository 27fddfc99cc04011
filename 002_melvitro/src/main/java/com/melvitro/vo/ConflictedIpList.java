package com.melvitro.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * One address of a DHCP pool found in use by another host, with the time it was found.
 */
public class ConflictedIpList implements Serializable {

	private String ipAddress = null;
	private Date time = null;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
