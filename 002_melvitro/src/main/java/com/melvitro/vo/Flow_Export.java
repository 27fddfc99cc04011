package com.melvitro.vo;

import java.io.Serializable;

/**
 * NetFlow export settings. A destination entry ("ip flow-export destination") uses the
 * destination address and UDP port, and the source entry ("ip flow-export source") uses the
 * source interface, its address and its status.
 */
public class Flow_Export implements Serializable {

	private String destinationIpAddress = null;
	private String destinationUdpPort = null;
	private String sourceInterface = null;
	private String sourceIpAddress = null;
	private String interfaceStatus = null;

	public String getDestinationIpAddress() {
		return destinationIpAddress;
	}

	public void setDestinationIpAddress(String destinationIpAddress) {
		this.destinationIpAddress = destinationIpAddress;
	}

	public String getDestinationUdpPort() {
		return destinationUdpPort;
	}

	public void setDestinationUdpPort(String destinationUdpPort) {
		this.destinationUdpPort = destinationUdpPort;
	}

	public String getSourceInterface() {
		return sourceInterface;
	}

	public void setSourceInterface(String sourceInterface) {
		this.sourceInterface = sourceInterface;
	}

	public void setSourceIpAddress(String sourceIpAddress) {
		this.sourceIpAddress = sourceIpAddress;
	}

	public void setInterfaceStatus(String interfaceStatus) {
		this.interfaceStatus = interfaceStatus;
	}
}
