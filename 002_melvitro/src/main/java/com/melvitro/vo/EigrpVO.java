package com.melvitro.vo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The state of one EIGRP autonomous system on a router, for IPv4 or IPv6. Variance starts at 1,
 * maximum paths at 4 and auto-summary off; "show running-config" prints each only when it differs
 * from that default. Every table starts empty, and the getters return them live.
 */
public class EigrpVO implements Serializable {

	private String asNo = null;
	private int nVariance = 1;
	private int nMaximumPath = 4;
	private boolean autoSummary = false;
	/**
	 * The networks of the AS, keyed by network.
	 */
	private HashMap<String, EigrpNetworkTable> networkTable = new HashMap<String, EigrpNetworkTable>();
	/**
	 * Keyed by local interface, then by the neighbour's interface.
	 */
	private HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> neighbourTable = new HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>>();
	/**
	 * Keyed by local interface: the entries learnt on it.
	 */
	private HashMap<InterfaceVO, EigrpTopologyTable> topologyTable = new HashMap<InterfaceVO, EigrpTopologyTable>();
	/**
	 * The IPv6 counterparts of the neighbour and topology tables, keyed the same way.
	 */
	private HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> ipv6NeighbourTable = new HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>>();
	private HashMap<InterfaceVO, EigrpTopologyTable> ipv6TopologyTable = new HashMap<InterfaceVO, EigrpTopologyTable>();

	public void setAsNo(String asNo) {
		this.asNo = asNo;
	}

	public int getNVariance() {
		return nVariance;
	}

	public void setNVariance(int variance) {
		nVariance = variance;
	}

	public int getNMaximumPath() {
		return nMaximumPath;
	}

	public void setNMaximumPath(int maximumPath) {
		nMaximumPath = maximumPath;
	}

	public boolean isAutoSummary() {
		return autoSummary;
	}

	public void setAutoSummary(boolean autoSummary) {
		this.autoSummary = autoSummary;
	}

	public HashMap<String, EigrpNetworkTable> getNetworkTable() {
		return networkTable;
	}

	public HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> getNeighbourTable() {
		return neighbourTable;
	}

	public HashMap<InterfaceVO, EigrpTopologyTable> getTopologyTable() {
		return topologyTable;
	}

	public void setTopologyTable(HashMap<InterfaceVO, EigrpTopologyTable> topologyTable) {
		this.topologyTable = topologyTable;
	}

	public HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> getIpv6NeighbourTable() {
		return ipv6NeighbourTable;
	}

	public HashMap<InterfaceVO, EigrpTopologyTable> getIpv6TopologyTable() {
		return ipv6TopologyTable;
	}
}
