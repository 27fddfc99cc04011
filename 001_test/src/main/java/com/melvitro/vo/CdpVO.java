/*
 * Records one neighbor seen on a local interface: the local and remote InterfaceVO objects, the
 * remote device name, a hold time and the remote interface's address. Equality and hashing depend
 * only on the identities of the two interface objects. Entries for the same pair therefore
 * collapse in hash-based collections, whatever their name, hold time or address.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class CdpVO implements Serializable {

	private String deviceName;
	private InterfaceVO connectedInterface;
	private InterfaceVO localInterface;
	private int holdTime = 180;
	private String mstrIpAddress = ""; // the ip address assigned to the sender's interface

	public CdpVO() {
	}

	/**
	 * Reads the address from connectedInterface once, so a null argument throws
	 * NullPointerException. A later setConnectedInterface does not update mstrIpAddress.
	 */
	public CdpVO(InterfaceVO localInterface, InterfaceVO connectedInterface) {
		this.connectedInterface = connectedInterface;
		holdTime = 180;
		this.localInterface = localInterface;
		mstrIpAddress = connectedInterface.getIp();

	}

	/**
	 * Two entries are equal only when both interface references point at the same objects.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CdpVO)) {
			return false;
		}
		CdpVO cdpvo = (CdpVO) o;

		return (cdpvo.getLocalInterface() == localInterface && cdpvo.getConnectedInterface() == connectedInterface);
	}

	@Override
	public int hashCode() {
		// Matches equals: equal entries share both references and so the same identity hashes; a
		// null interface contributes 0.
		return 31 * System.identityHashCode(localInterface) + System.identityHashCode(connectedInterface);
	}

	public void setDeviceName(String dn) {
		this.deviceName = dn;
	}

	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * Changing either interface changes equals and hashCode, so do it only while the entry is
	 * outside any hash-based collection.
	 */
	public void setConnectedInterface(InterfaceVO connecInter) {
		this.connectedInterface = connecInter;
	}

	public InterfaceVO getConnectedInterface() {
		return connectedInterface;
	}

	public void setHoldTime(int ht) {
		this.holdTime = ht;
	}

	public void setLocaLInterface(InterfaceVO ai) {
		this.localInterface = ai;
	}

	public InterfaceVO getLocalInterface() {
		return localInterface;
	}

	public int getHoldTime() {
		return holdTime;
	}

	/**
	 * @return Returns the mstrIpAddress.
	 */
	public String getMstrIpAddress() {
		return mstrIpAddress;
	}

	/**
	 * @param mstrIpAddress
	 *            The mstrIpAddress to set.
	 */
	public void setMstrIpAddress(String mstrIpAddress) {
		this.mstrIpAddress = mstrIpAddress;
	}

}
