package com.melvitro.vo;

import java.io.Serializable;
import java.util.Objects;

/**
 * One RIPng topology entry: the outgoing, via and reachable interfaces, each paired with an IPv6
 * address and prefix mask, plus a hop count.
 */
public class Ipv6TopologyTable implements Serializable {

	private InterfaceVO udOutgoing = null;
	private String udOutgoingIpv6Address = null;
	private int udOutgoingMask;
	private InterfaceVO udVia = null;
	private String udViaIpv6Address = null;
	private int udViaMask;
	private InterfaceVO udReachable = null;
	private String udReachableIpv6Address = null;
	private int udReachableMask;
	/**
	 * hobCount takes no part in equals; two entries differing only in hop count are equal.
	 */
	private int hobCount = 0;

	public InterfaceVO getUdOutgoing() {
		return udOutgoing;
	}

	public void setUdOutgoing(InterfaceVO udOutgoing) {
		this.udOutgoing = udOutgoing;
	}

	public String getUdOutgoingIpv6Address() {
		return udOutgoingIpv6Address;
	}

	public void setUdOutgoingIpv6Address(String udOutgoingIpv6Address) {
		this.udOutgoingIpv6Address = udOutgoingIpv6Address;
	}

	public int getUdOutgoingMask() {
		return udOutgoingMask;
	}

	public void setUdOutgoingMask(int udOutgoingMask) {
		this.udOutgoingMask = udOutgoingMask;
	}

	public InterfaceVO getUdVia() {
		return udVia;
	}

	public void setUdVia(InterfaceVO udVia) {
		this.udVia = udVia;
	}

	public String getUdViaIpv6Address() {
		return udViaIpv6Address;
	}

	public void setUdViaIpv6Address(String udViaIpv6Address) {
		this.udViaIpv6Address = udViaIpv6Address;
	}

	public int getUdViaMask() {
		return udViaMask;
	}

	public void setUdViaMask(int udViaMask) {
		this.udViaMask = udViaMask;
	}

	public InterfaceVO getUdReachable() {
		return udReachable;
	}

	public void setUdReachable(InterfaceVO udReachable) {
		this.udReachable = udReachable;
	}

	public String getUdReachableIpv6Address() {
		return udReachableIpv6Address;
	}

	public void setUdReachableIpv6Address(String udReachableIpv6Address) {
		this.udReachableIpv6Address = udReachableIpv6Address;
	}

	public int getUdReachableMask() {
		return udReachableMask;
	}

	public void setUdReachableMask(int udReachableMask) {
		this.udReachableMask = udReachableMask;
	}

	public int getHobCount() {
		return hobCount;
	}

	public void setHobCount(int hobCount) {
		this.hobCount = hobCount;
	}

	/**
	 * Callers use this to keep an entry out of a topology list that already holds it. Interfaces
	 * are compared by identity, addresses by string value and masks numerically; the hop count is
	 * ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Ipv6TopologyTable)) {
			return false;
		}
		Ipv6TopologyTable other = (Ipv6TopologyTable) obj;
		return this.udOutgoing == other.udOutgoing
				&& Objects.equals(this.udOutgoingIpv6Address, other.udOutgoingIpv6Address)
				&& this.udOutgoingMask == other.udOutgoingMask
				&& this.udVia == other.udVia
				&& Objects.equals(this.udViaIpv6Address, other.udViaIpv6Address)
				&& this.udViaMask == other.udViaMask
				&& this.udReachable == other.udReachable
				&& Objects.equals(this.udReachableIpv6Address, other.udReachableIpv6Address)
				&& this.udReachableMask == other.udReachableMask;
	}

	/**
	 * Consistent with equals: built from the identities of the interfaces, the addresses and the
	 * masks.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(System.identityHashCode(udOutgoing), udOutgoingIpv6Address, udOutgoingMask,
				System.identityHashCode(udVia), udViaIpv6Address, udViaMask,
				System.identityHashCode(udReachable), udReachableIpv6Address, udReachableMask);
	}
}
