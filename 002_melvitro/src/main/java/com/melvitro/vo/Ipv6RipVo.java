/*
 * Holds three hash maps that group lists of network, neighbour and topology entries, keyed by
 * InterfaceVO for networks and by String for the other two. The getters hand out the live maps, so
 * callers change the lists in place, while the setters swap in a whole map.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Ipv6RipVo implements Serializable {

	/**
	 * Lookups here rely on InterfaceVO's equals and hashCode, and list contains or remove calls
	 * match Ipv6NetworkTable entries by strNetId alone.
	 */
	HashMap<InterfaceVO, ArrayList<Ipv6NetworkTable>> networkTable = new HashMap<InterfaceVO, ArrayList<Ipv6NetworkTable>>();
	HashMap<String, ArrayList<Ipv6NeighbourTable>> neighbourTable = new HashMap<String, ArrayList<Ipv6NeighbourTable>>();
	HashMap<String, ArrayList<Ipv6TopologyTable>> topologyTable = new HashMap<String, ArrayList<Ipv6TopologyTable>>();
	
	/**
	 * @return the networkTable
	 */
	public HashMap<InterfaceVO, ArrayList<Ipv6NetworkTable>> getNetworkTable() {
		return networkTable;
	}

	/**
	 * @param networkTable the networkTable to set
	 */
	public void setNetworkTable(
			HashMap<InterfaceVO, ArrayList<Ipv6NetworkTable>> networkTable) {
		// This swaps the reference, so any map fetched earlier through the getter stops being the
		// one this object holds.
		this.networkTable = networkTable;
	}
	
	/**
	 * @return the neighbourTable
	 */
	public HashMap<String, ArrayList<Ipv6NeighbourTable>> getNeighbourTable() {
		return neighbourTable;
	}

	/**
	 * @param neighbourTable the neighbourTable to set
	 */
	public void setNeighbourTable(
			HashMap<String, ArrayList<Ipv6NeighbourTable>> neighbourTable) {
		this.neighbourTable = neighbourTable;
	}
	
	/**
	 * @return the topologyTable
	 */
	public HashMap<String, ArrayList<Ipv6TopologyTable>> getTopologyTable() {
		return topologyTable;
	}

	/**
	 * @param topologyTable the topologyTable to set
	 */
	public void setTopologyTable(
			HashMap<String, ArrayList<Ipv6TopologyTable>> topologyTable) {
		this.topologyTable = topologyTable;
	}


}
