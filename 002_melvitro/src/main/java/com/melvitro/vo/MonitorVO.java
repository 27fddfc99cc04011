package com.melvitro.vo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The ports of one SPAN monitor session. The source ports are split by direction: monitored both
 * ways, receive only and transmit only. Every set starts empty, never null, because a new session
 * sets only the one set its first command names and "show monitor" reads the size of all four.
 */
public class MonitorVO implements Serializable {

	private Set<String> sourcePortSet = new HashSet<String>();
	private Set<String> rxSourcePortSet = new HashSet<String>();
	private Set<String> txSourcePortSet = new HashSet<String>();
	private Set<String> destinationPortSet = new HashSet<String>();

	public Set<String> getSourcePortSet() {
		return sourcePortSet;
	}

	public void setSourcePortSet(Set<String> sourcePortSet) {
		this.sourcePortSet = sourcePortSet;
	}

	public Set<String> getRxSourcePortSet() {
		return rxSourcePortSet;
	}

	public void setRxSourcePortSet(Set<String> rxSourcePortSet) {
		this.rxSourcePortSet = rxSourcePortSet;
	}

	public Set<String> getTxSourcePortSet() {
		return txSourcePortSet;
	}

	public void setTxSourcePortSet(Set<String> txSourcePortSet) {
		this.txSourcePortSet = txSourcePortSet;
	}

	public Set<String> getDestinationPortSet() {
		return destinationPortSet;
	}

	public void setDestinationPortSet(Set<String> destinationPortSet) {
		this.destinationPortSet = destinationPortSet;
	}
}
