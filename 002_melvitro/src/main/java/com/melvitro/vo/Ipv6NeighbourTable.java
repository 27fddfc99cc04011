package com.melvitro.vo;

import java.io.Serializable;

/**
 * One neighbour entry: the outgoing, via and reachable interfaces, each paired with an IPv6
 * address and prefix mask, plus a hop count.
 */
public class Ipv6NeighbourTable implements Serializable {

	/**
	 * equals compares the three interface fields by reference, so entries match only when they
	 * point at the very same InterfaceVO objects.
	 */
	InterfaceVO udOutgoing = null;
	String udOutgoingIpv6Address = null;
	int udOutgoingMask;
	InterfaceVO udVia = null;
	String udViaIpv6Address = null;
	int udViaMask;
	InterfaceVO udReachable = null;
	String udReachableIpv6Address = null;
	int udReachableMask;
	/**
	 * hobCount takes no part in equals; two entries differing only in hop count are equal.
	 */
	int hobCount = 0;


	/**
	 * @return the udOutgoing
	 */
	public InterfaceVO getUdOutgoing() {
		return udOutgoing;
	}

	/**
	 * @param udOutgoing the udOutgoing to set
	 */
	public void setUdOutgoing(InterfaceVO udOutgoing) {
		this.udOutgoing = udOutgoing;
	}
	
	/**
	 * @return the udOutgoingIpv6Address
	 */
	public String getUdOutgoingIpv6Address() {
		return udOutgoingIpv6Address;
	}

	/**
	 * @param udOutgoingIpv6Address the udOutgoingIpv6Address to set
	 */
	public void setUdOutgoingIpv6Address(String udOutgoingIpv6Address) {
		this.udOutgoingIpv6Address = udOutgoingIpv6Address;
	}
	
	/**
	 * @return the udOutgoingMask
	 */
	public int getUdOutgoingMask() {
		return udOutgoingMask;
	}

	/**
	 * @param udOutgoingMask the udOutgoingMask to set
	 */
	public void setUdOutgoingMask(int udOutgoingMask) {
		this.udOutgoingMask = udOutgoingMask;
	}
	
	/**
	 * @return the udReachable
	 */
	public InterfaceVO getUdReachable() {
		return udReachable;
	}

	/**
	 * @param udReachable the udReachable to set
	 */
	public void setUdReachable(InterfaceVO udReachable) {
		this.udReachable = udReachable;
	}
	
	/**
	 * @return the udReachableIpv6Address
	 */
	public String getUdReachableIpv6Address() {
		return udReachableIpv6Address;
	}

	/**
	 * @param udReachableIpv6Address the udReachableIpv6Address to set
	 */
	public void setUdReachableIpv6Address(String udReachableIpv6Address) {
		this.udReachableIpv6Address = udReachableIpv6Address;
	}
	
	/**
	 * @return the udReachableMask
	 */
	public int getUdReachableMask() {
		return udReachableMask;
	}

	/**
	 * @param udReachableMask the udReachableMask to set
	 */
	public void setUdReachableMask(int udReachableMask) {
		this.udReachableMask = udReachableMask;
	}
	
	
	/**
	 * @return the udVia
	 */
	public InterfaceVO getUdVia() {
		return udVia;
	}

	/**
	 * @param udVia the udVia to set
	 */
	public void setUdVia(InterfaceVO udVia) {
		this.udVia = udVia;
	}
	
	
	/**
	 * @return the udViaIpv6Address
	 */
	public String getUdViaIpv6Address() {
		return udViaIpv6Address;
	}

	/**
	 * @param udViaIpv6Address the udViaIpv6Address to set
	 */
	public void setUdViaIpv6Address(String udViaIpv6Address) {
		this.udViaIpv6Address = udViaIpv6Address;
	}
	
	
	/**
	 * @return the udViaMask
	 */
	public int getUdViaMask() {
		return udViaMask;
	}

	/**
	 * @param udViaMask the udViaMask to set
	 */
	public void setUdViaMask(int udViaMask) {
		this.udViaMask = udViaMask;
	}
	
	/**
	 * Interfaces are compared by identity, addresses by string value and masks numerically. The
	 * argument must be an Ipv6NeighbourTable, and this entry's three address strings must be set
	 * because equals is called on them.
	 */
	public boolean equals(Object obj){
		Ipv6NeighbourTable ipv6NeighbourTable = (Ipv6NeighbourTable)obj;
		if(this.udOutgoing == ipv6NeighbourTable.getUdOutgoing() 
				&& this.udOutgoingIpv6Address.equals(ipv6NeighbourTable.getUdOutgoingIpv6Address())
				&& this.udOutgoingMask == ipv6NeighbourTable.getUdOutgoingMask()
				&& this.udVia == ipv6NeighbourTable.getUdVia()
				&& this.udViaIpv6Address.equals(ipv6NeighbourTable.getUdViaIpv6Address())
				&& this.udViaMask == ipv6NeighbourTable.getUdViaMask()
				&& this.udReachable == ipv6NeighbourTable.getUdReachable()
				&& this.udReachableIpv6Address.equals(ipv6NeighbourTable.getUdReachableIpv6Address())
				&& this.udReachableMask == ipv6NeighbourTable.udReachableMask){
			return true;
		} 
		return false;
	}

	/**
	 * @return the hobCount
	 */
	public int getHobCount() {
		return hobCount;
	}

	/**
	 * @param hobCount the hobCount to set
	 */
	public void setHobCount(int hobCount) {
		this.hobCount = hobCount;
	}
}
