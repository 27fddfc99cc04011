package com.melvitro.vo;

import java.io.Serializable;

/**
 * One OSPF "network" statement of a process: the address and wildcard as typed, the network id
 * and mask worked out from them, the area, and the whole command. An IPv6 entry also records the
 * key of the interface it was configured on. When the area of an existing entry is changed, the
 * old area is kept as the previous area id. Entries sit in a HashSet and are compared by
 * identity; callers look for duplicates field by field.
 */
public class OspfNetworkVO implements Serializable {

	private String netIp = null;
	private String netWildcard = null;
	private String networkMask = null;
	private String netwrkId = null;
	private String netAreaId = null;
	private String netPreviousAreaId = null;
	private String netwrkCommand = null;
	private String interfaceKey = null;

	public String getNetIp() {
		return netIp;
	}

	public void setNetIp(String netIp) {
		this.netIp = netIp;
	}

	public String getNetWildcard() {
		return netWildcard;
	}

	public void setNetWildcard(String netWildcard) {
		this.netWildcard = netWildcard;
	}

	public String getNetworkMask() {
		return networkMask;
	}

	public void setNetworkMask(String networkMask) {
		this.networkMask = networkMask;
	}

	public String getNetwrkId() {
		return netwrkId;
	}

	public void setNetwrkId(String netwrkId) {
		this.netwrkId = netwrkId;
	}

	public String getNetAreaId() {
		return netAreaId;
	}

	public void setNetAreaId(String netAreaId) {
		this.netAreaId = netAreaId;
	}

	public String getNetPreviousAreaId() {
		return netPreviousAreaId;
	}

	public void setNetPreviousAreaId(String netPreviousAreaId) {
		this.netPreviousAreaId = netPreviousAreaId;
	}

	public void setNetwrkCommand(String netwrkCommand) {
		this.netwrkCommand = netwrkCommand;
	}

	public String getInterfaceKey() {
		return interfaceKey;
	}

	public void setInterfaceKey(String interfaceKey) {
		this.interfaceKey = interfaceKey;
	}
}
