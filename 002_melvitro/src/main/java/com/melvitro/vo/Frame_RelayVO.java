package com.melvitro.vo;

import java.io.Serializable;

/**
 * One Frame Relay map entry of an interface: the DLCI an IP address is mapped to. The origin is
 * "static" for a "frame-relay map" command and "dynamic" for an entry learnt by inverse ARP. The
 * values are set by the constructor and replaced together by updateDetails.
 */
public class Frame_RelayVO implements Serializable {

	private String mstrDlciNnumber = null;
	private boolean broadcast = false;
	/**
	 * The word that followed the DLCI in the map command when it was not "broadcast", or null.
	 */
	private String mstrOption = null;
	private String origin = null;

	/**
	 * @param astrDlciNnumber the DLCI
	 * @param ablBroadcast whether the map was given with "broadcast"
	 * @param astrOption the word after the DLCI when it is not "broadcast", or null
	 * @param astrOrigin "static", "dynamic", or an empty string
	 */
	public Frame_RelayVO(String astrDlciNnumber, boolean ablBroadcast, String astrOption, String astrOrigin) {
		updateDetails(astrDlciNnumber, ablBroadcast, astrOption, astrOrigin);
	}

	/**
	 * Replaces all four values of the entry; the arguments are those of the constructor.
	 */
	public void updateDetails(String astrDlciNnumber, boolean ablBroadcast, String astrOption, String astrOrigin) {
		this.mstrDlciNnumber = astrDlciNnumber;
		this.broadcast = ablBroadcast;
		this.mstrOption = astrOption;
		this.origin = astrOrigin;
	}

	public String getMstrDlciNnumber() {
		return mstrDlciNnumber;
	}

	public boolean isBroadcast() {
		return broadcast;
	}

	public String getOrigin() {
		return origin;
	}
}
