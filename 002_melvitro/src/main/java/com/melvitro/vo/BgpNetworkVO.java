package com.melvitro.vo;

import java.io.Serializable;

/**
 * One entry of a router's BGP table. An entry made by the router's own "network" command keeps
 * the defaults of a locally originated network: next hop 0.0.0.0, metric 0, no local preference,
 * weight 32768 and path "i". The weight 32768 is what marks an entry as the router's own: only
 * those are printed by "show running-config" and checked for duplicates. An entry learnt from a
 * neighbour has its next hop, weight "0" and path set by the caller.
 * <p>
 * Every column that "show ip bgp" prints starts as a non-null string, since the table layout
 * measures each cell.
 */
public class BgpNetworkVO implements Serializable {

	private String netIp = null;
	private String networkMask = null;
	private String nextHop = "0.0.0.0";
	private String metric = "0";
	private String locPrf = "";
	private String weight = "32768";
	private String path = "i";

	public String getNetIp() {
		return netIp;
	}

	public void setNetIp(String netIp) {
		this.netIp = netIp;
	}

	public String getNetworkMask() {
		return networkMask;
	}

	public void setNetworkMask(String networkMask) {
		this.networkMask = networkMask;
	}

	public String getNextHop() {
		return nextHop;
	}

	public void setNextHop(String nextHop) {
		this.nextHop = nextHop;
	}

	public String getMetric() {
		return metric;
	}

	public String getLocPrf() {
		return locPrf;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
