/*
 * Holds three strings: an EIGRP route AS number, a network and that network's mask. Each starts as
 * "" and has a plain getter and setter.
 */
package com.melvitro.vo;

import java.io.Serializable;

public class IpSummaryVO implements Serializable {
	
	private String eigrpRouteAsNum="";
	private String eigrpNetwork="";
	private String eigrpNetworkMask="";
	public String getEigrpRouteAsNum() {
		return eigrpRouteAsNum;
	}
	public void setEigrpRouteAsNum(String eigrpRouteAsNum) {
		this.eigrpRouteAsNum = eigrpRouteAsNum;
	}
	public String getEigrpNetwork() {
		return eigrpNetwork;
	}
	public void setEigrpNetwork(String eigrpNetwork) {
		this.eigrpNetwork = eigrpNetwork;
	}
	public String getEigrpNetworkMask() {
		return eigrpNetworkMask;
	}
	public void setEigrpNetworkMask(String eigrpNetworkMask) {
		this.eigrpNetworkMask = eigrpNetworkMask;
	}
}
