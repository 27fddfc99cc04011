/*
 * Serializable bean for a tunnel endpoint: a source name, source IP, destination IP and process
 * number, all strings, with getters and setters only.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class TunnelVO implements Serializable {

	String tunnelSourceName = "";
	/**
	 * Defaults to the text UNKNOWN rather than an empty string like the other fields, so a check
	 * for an empty value will not detect a source IP that was never set.
	 */
	String tunnelSourceIP = "UNKNOWN";
	String tunnelDestinationIP = "";
	String tunnelProcessNumber = "";
	
	
	
	public String getTunnelSourceIP() {
		return tunnelSourceIP;
	}
	public void setTunnelSourceIP(String strTunnelSourceIP) {
		this.tunnelSourceIP = strTunnelSourceIP;
	}
	public String getTunnelDestinationIP() {
		return tunnelDestinationIP;
	}
	public void setTunnelDestinationIP(String strTunnelDestinationIP) {
		this.tunnelDestinationIP = strTunnelDestinationIP;
	}
	public String getTunnelProcessNumber() {
		return tunnelProcessNumber;
	}
	public void setTunnelProcessNumber(String strTunnelProcessNumber) {
		this.tunnelProcessNumber = strTunnelProcessNumber;
	}
	public String getTunnelSourceName() {
		return tunnelSourceName;
	}
	public void setTunnelSourceName(String strTunnelSourceName) {
		this.tunnelSourceName = strTunnelSourceName;
	}
	
	
	
}
