package com.melvitro.vo;

import java.io.Serializable;

/**
 * Serializable set of one pool's settings, all held as strings with no validation. Every field is
 * null until its setter is called.
 */
public class DhcpPoolVO implements Serializable {
	
	private String dhcpPoolName;
	
	/**
	 * Stored exactly as given. Nothing here checks it against networkId or networkMask.
	 */
	public String getBroadcastId() {
		return broadcastId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	private String defaultRouterIp;
	
	public String getExcludedIPStart() {
		return excludedIPStart;
	}

	public void setExcludedIPStart(String excludedIPStart) {
		this.excludedIPStart = excludedIPStart;
	}

	public String getExcludedIpEnd() {
		return excludedIpEnd;
	}

	public void setExcludedIpEnd(String excludedIpEnd) {
		this.excludedIpEnd = excludedIpEnd;
	}

	/**
	 * A single excluded address, kept apart from the excludedIPStart to excludedIpEnd range. The
	 * two are not linked in this class.
	 */
	private String excludedAddress;
	
	private String domainName;
	
	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	private String dnsServer;

	private String networkId;
	
	private String networkMask;
	
	private String broadcastId;
	
	private String startIpAddr;
	
	private String endIpAddr;
	
	private String excludedIPStart;
	
	private String excludedIpEnd;
	
	/**
	 * The lease setting as text. It is not parsed or checked here.
	 */
	private String leaseString;

	
	/**
	 * @return Returns the networkId.
	 */
	public String getNetworkId() {
		return networkId;
	}

	/**
	 * @param networkId The networkId to set.
	 */
	public void setNetworkId(String networkId) {
		this.networkId = networkId;
	}

	/**
	 * @return Returns the networkMask.
	 */
	public String getNetworkMask() {
		return networkMask;
	}

	/**
	 * @param networkMask The networkMask to set.
	 */
	public void setNetworkMask(String networkMask) {
		this.networkMask = networkMask;
	}

	/**
	 * @return Returns the startIpAddr.
	 */
	public String getStartIpAddr() {
		return startIpAddr;
	}

	/**
	 * @param startIpAddr The startIpAddr to set.
	 */
	public void setStartIpAddr(String startIpAddr) {
		this.startIpAddr = startIpAddr;
	}

	/**
	 * @return Returns the endIpAddr.
	 */
	public String getEndIpAddr() {
		return endIpAddr;
	}

	/**
	 * @param endIpAddr The endIpAddr to set.
	 */
	public void setEndIpAddr(String endIpAddr) {
		this.endIpAddr = endIpAddr;
	}

	/**
	 * @return Returns the dhcpPoolName.
	 */
	public String getDhcpPoolName() {
		return dhcpPoolName;
	}

	/**
	 * @param dhcpPoolName The dhcpPoolName to set.
	 */
	public void setDhcpPoolName(String dhcpPoolName) {
		this.dhcpPoolName = dhcpPoolName;
	}

	/**
	 * @return Returns the defaultRouterIp.
	 */
	public String getDefaultRouterIp() {
		return defaultRouterIp;
	}

	/**
	 * @param defaultRouterIp The defaultRouterIp to set.
	 */
	public void setDefaultRouterIp(String defaultRouterIp) {
		this.defaultRouterIp = defaultRouterIp;
	}

	/**
	 * @return Returns the excludedAddress.
	 */
	public String getExcludedAddress() {
		return excludedAddress;
	}

	/**
	 * @param excludedAddress The excludedAddress to set.
	 */
	public void setExcludedAddress(String excludedAddress) {
		this.excludedAddress = excludedAddress;
	}

	/**
	 * @return Returns the dnsServer.
	 */
	public String getDnsServer() {
		return dnsServer;
	}

	/**
	 * @param dnsServer The dnsServer to set.
	 */
	public void setDnsServer(String dnsServer) {
		this.dnsServer = dnsServer;
	}

	/**
	 * @return Returns the leaseString.
	 */
	public String getLeaseString() {
		return leaseString;
	}

	/**
	 * @param leaseString The leaseString to set.
	 */
	public void setLeaseString(String leaseString) {
		this.leaseString = leaseString;
	}
	
	/**
	 * The secondary range and network are independent of the primary fields. Setting one leaves
	 * the other unchanged.
	 */
	private String secondaryStartIpAddr;
	
	private String secondaryEndIpAddr;

	/**
	 * @return the secondaryStartIpAddr
	 */
	public String getSecondaryStartIpAddr() {
		return secondaryStartIpAddr;
	}

	/**
	 * @param secondaryStartIpAddr the value to set.
	 */
	public void setSecondaryStartIpAddr(String secondaryStartIpAddr) {
		this.secondaryStartIpAddr = secondaryStartIpAddr;
	}

	/**
	 * @return the secondaryEndIpAddr
	 */
	public String getSecondaryEndIpAddr() {
		return secondaryEndIpAddr;
	}

	/**
	 * @param secondaryEndIpAddr the value to set.
	 */
	public void setSecondaryEndIpAddr(String secondaryEndIpAddr) {
		this.secondaryEndIpAddr = secondaryEndIpAddr;
	}
	
	/**
	 * @return the secondaryNetWorkId
	 */
	public String getSecondaryNetWorkId() {
		return secondaryNetWorkId;
	}

	/**
	 * @param secondaryNetWorkId the value to set.
	 */
	public void setSecondaryNetWorkId(String secondaryNetWorkId) {
		this.secondaryNetWorkId = secondaryNetWorkId;
	}

	/**
	 * @return the secondaryNetworkMask
	 */
	public String getSecondaryNetworkMask() {
		return secondaryNetworkMask;
	}

	/**
	 * @param secondaryNetworkMask the value to set.
	 */
	public void setSecondaryNetworkMask(String secondaryNetworkMask) {
		this.secondaryNetworkMask = secondaryNetworkMask;
	}

	private String secondaryNetWorkId;
	
	private String secondaryNetworkMask;
}
