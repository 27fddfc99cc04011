/*
 * Serializable bean holding one host address, community name, version string, trap flag and
 * security level, with a plain getter and setter for each.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class HostCommunityVO implements Serializable {
	private static final long serialVersionUID = 8702375036090482742L;
	private String hostAddress;
	private String communityName;
	/**
	 * version starts as "v1" and securityLevel as "", while hostAddress and communityName start
	 * null. Only the first two are safe to read before any setter runs.
	 */
	private String version = "v1";
	private boolean isTrap = false;
	
	private String securityLevel="";
	
	
	
	
	public String getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public String getHostAddress() {
		return hostAddress;
	}

	public void setHostAddress(String hostAddress) {
		this.hostAddress = hostAddress;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isTrap() {
		return isTrap;
	}

	public void setTrap(boolean isTrap) {
		this.isTrap = isTrap;
	}

}
