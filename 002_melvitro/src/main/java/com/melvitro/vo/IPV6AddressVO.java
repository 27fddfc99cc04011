/*
 * Serializable bean for one IPv6 address entry: the address and mask length, an EUI form and a
 * link-local address, an age and state, and start timing. It also carries three flags: reached,
 * autoconfigured and refreshed. The class holds only values; none of its methods compute or check
 * anything.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.Date;

public class IPV6AddressVO implements Serializable{
	
	String ipv6Address = null;
	
	int ipv6Mask = 0;
	
	int age = 0;
	
	/**
	 * New entries start in state "STALE", not null. Code comparing states therefore sees "STALE"
	 * until setState runs.
	 */
	String state = "STALE";
	
	boolean isReached = false;
	
	/**
	 * Start time is kept twice: here as a Date that starts null, and in startTime as a long that
	 * starts at 0. Nothing in this class keeps the two in step.
	 */
	Date statredTimestamp = null;
	
	String ipv6AddressEui = null;
	
	long startTime = 0;
	
	String linkLocalAddress = null;
	
	public String getLinkLocalAddress() {
		return linkLocalAddress;
	}

	public void setLinkLocalAddress(String linkLocalAddress) {
		this.linkLocalAddress = linkLocalAddress;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public boolean isReached() {
		return isReached;
	}

	public void setReached(boolean isReached) {
		this.isReached = isReached;
	}

	public String getIpv6AddressEui() {
		return ipv6AddressEui;
	}

	public void setIpv6AddressEui(String ipv6AddressEui) {
		this.ipv6AddressEui = ipv6AddressEui;
	}

	/**
	 * Declared between the methods but initialised like the others; it is false until
	 * setAutoconfigIp is called.
	 */
	boolean autoconfigIp = false;
	
	public boolean isAutoconfigIp() {
		return autoconfigIp;
	}

	public void setAutoconfigIp(boolean autoconfigIp) {
		this.autoconfigIp = autoconfigIp;
	}

	public String getIpv6Address() {
		return ipv6Address;
	}

	public void setIpv6Address(String ipv6Address) {
		this.ipv6Address = ipv6Address;
	}

	public int getIpv6Mask() {
		return ipv6Mask;
	}

	public void setIpv6Mask(int ipv6Mask) {
		this.ipv6Mask = ipv6Mask;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Date getStatredTimestamp() {
		return statredTimestamp;
	}

	public void setStatredTimestamp(Date statredTimestamp) {
		this.statredTimestamp = statredTimestamp;
	}
	
	/**
	 * Starts false and is changed only through setRefreshed.
	 */
	boolean refreshed = false;

	public boolean isRefreshed() {
		return refreshed;
	}

	public void setRefreshed(boolean refreshed) {
		this.refreshed = refreshed;
	}
	
}
