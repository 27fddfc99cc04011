/*
 * Serializable holder for the fields of a route entry: string values for mask, prefix, address,
 * interface, distance and the permanent flag, an int IPv6 mask, a separate IPv6 address and the
 * raw command tokens, with plain getters and setters and no other logic.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class StaticRouteVO implements Serializable {

	/**
	 * The string fields start as empty strings rather than null, so callers can call equals on
	 * them before any setter runs, unless a setter has stored null.
	 */
	String mstrMask="";
	/**
	 * Unlike the string fields this mask is an int, so it reads as 0 when never set.
	 */
	int ipv6rMask;
	String mstrPrefix="";
	String mstrIpAddress="";
	String mstrInterTypeNmbr="";
	String mstrDistance="";
	String mstrIpPrmnt="";
    /**
     * The only field that starts as null: getMstrCommand returns null until setMstrCommand is
     * called, and the setter keeps the caller's array itself, so later edits to that array show
     * through here.
     */
    String mstrCommand[] = null;
	String mstrIpv6Address="";

	
	
	public String[] getMstrCommand() {
		return mstrCommand;
	}
	public void setMstrCommand(String[] strCommand) {
		this.mstrCommand = strCommand;
	}
	public String getMstrIpv6Address() {
		return mstrIpv6Address;
	}
	public void setMstrIpv6Address(String strIpv6Address) {
		this.mstrIpv6Address = strIpv6Address;
	}
	public String getMstrDistance() {
		return mstrDistance;
	}
	public void setMstrDistance(String strDistance) {
		this.mstrDistance = strDistance;
	}
	public String getMstrInterTypeNmbr() {
		return mstrInterTypeNmbr;
	}
	public void setMstrInterTypeNmbr(String strInterTypeNmbr) {
		this.mstrInterTypeNmbr = strInterTypeNmbr;
	}
	public int getIpv6rMask() {
		return ipv6rMask;
	}
	public void setIpv6rMask(int ipv6rMask) {
		this.ipv6rMask = ipv6rMask;
	}
	public String getMstrIpAddress() {
		return mstrIpAddress;
	}
	public void setMstrIpAddress(String strIpAddress) {
		this.mstrIpAddress = strIpAddress;
	}
	public String getMstrIpPrmnt() {
		return mstrIpPrmnt;
	}
	public void setMstrIpPrmnt(String strIpPrmnt) {
		this.mstrIpPrmnt = strIpPrmnt;
	}
	public String getMstrMask() {
		return mstrMask;
	}
	public void setMstrMask(String strMask) {
		this.mstrMask = strMask;
	}
	public String getMstrPrefix() {
		return mstrPrefix;
	}
	public void setMstrPrefix(String strPrefix) {
		this.mstrPrefix = strPrefix;
	}
}
