/*
 * Groups an interface's IPv6 settings: an EUI flag and EUI address, link-local, global unicast and
 * gateway addresses, an autoconfig flag, and a list of IPV6AddressVO entries. It adds no logic
 * beyond plain getters and setters.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class name: IPV6Info. This class consist of IPV6address Information
 * 
 * 
 */
public class IPV6Info implements Serializable {
	/**
	 * Starts false. Nothing here ties it to whether ipv6AddressEUI is set.
	 */
	boolean isEUI = false;

	String ipv6AddressEUI = null;

	String linkLocalAddress = null;

	String globalUnicastAddress = null;

	String gatewayAddress = null;

	/**
	 * Never null on a new object, but the setter stores the caller's list as given.
	 * getIpv6AddressList returns that same list, so edits through it change this object.
	 */
	ArrayList<IPV6AddressVO> ipv6AddressList = new ArrayList<IPV6AddressVO>();

	public ArrayList<IPV6AddressVO> getIpv6AddressList() {
		return ipv6AddressList;
	}

	public void setIpv6AddressList(ArrayList<IPV6AddressVO> ipv6AddressList) {
		this.ipv6AddressList = ipv6AddressList;
	}

	public String getGatewayAddress() {
		return gatewayAddress;
	}

	public void setGatewayAddress(String gatewayAddress) {
		this.gatewayAddress = gatewayAddress;
	}

	public boolean isEUI() {
		return isEUI;
	}

	public void setEUI(boolean isEUI) {
		this.isEUI = isEUI;
	}

	public String getIpv6AddressEUI() {
		return ipv6AddressEUI;
	}

	public void setIpv6AddressEUI(String ipv6AddressEUI) {
		this.ipv6AddressEUI = ipv6AddressEUI;
	}

	public String getLinkLocalAddress() {
		return linkLocalAddress;
	}

	public void setLinkLocalAddress(String linkLocalAddress) {
		this.linkLocalAddress = linkLocalAddress;
	}

	public String getGlobalUnicastAddress() {
		return globalUnicastAddress;
	}

	public void setGlobalUnicastAddress(String globalUnicastAddress) {
		this.globalUnicastAddress = globalUnicastAddress;
	}

	/**
	 * Separate from the autoconfigIp flag on each IPV6AddressVO. The two are not kept in step
	 * here.
	 */
	boolean autoconfigIp = false;

	public boolean isAutoconfigIp() {
		return autoconfigIp;
	}

	public void setAutoconfigIp(boolean autoconfigIp) {
		this.autoconfigIp = autoconfigIp;
	}

}
