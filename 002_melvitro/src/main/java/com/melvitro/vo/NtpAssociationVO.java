package com.melvitro.vo;

import java.io.Serializable;

/**
 * One NTP association of a router: its own master clock ("ntp master"), or a server or peer
 * ("ntp server", "ntp peer") given by address. The association type is "master", "server" or
 * "peer". serverRouter is the router that owns the address, or null while no router in the
 * topology has it.
 * <p>
 * A new association has not yet heard from its source, so the reference clock starts as ".INIT."
 * and the stratum as 16 (unsynchronised); "show ntp associations" prints that row with the fixed
 * never-polled timings. The master association sets both itself.
 */
public class NtpAssociationVO implements Serializable {

	private String address = null;
	private String associationType = null;
	private String refClock = ".INIT.";
	private int stratum = 16;
	private Router serverRouter = null;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAssociationType() {
		return associationType;
	}

	public void setAssociationType(String associationType) {
		this.associationType = associationType;
	}

	public String getRefClock() {
		return refClock;
	}

	public void setRefClock(String refClock) {
		this.refClock = refClock;
	}

	public int getStratum() {
		return stratum;
	}

	public void setStratum(int stratum) {
		this.stratum = stratum;
	}

	public Router getServerRouter() {
		return serverRouter;
	}

	public void setServerRouter(Router serverRouter) {
		this.serverRouter = serverRouter;
	}
}
