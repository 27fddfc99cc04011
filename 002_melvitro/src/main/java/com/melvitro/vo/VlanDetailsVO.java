/*
 * Per-VLAN spanning-tree settings: whether STP is on, an optional priority, a primary or secondary
 * status string, and a map of per-interface costs.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VlanDetailsVO implements Serializable {

	/**
	 * STP starts enabled for every new instance.
	 */
	private boolean stp=Boolean.TRUE;
	/**
	 * Null means no priority has been set; callers must check for null before unboxing.
	 */
	private Integer stpPriority =null;	
	private String PrimarySecondryStatus = "";

    /**
     * Starts as an empty map, and the getter returns this live map, so entries added by a caller
     * change this object directly.
     */
    private Map<String, Long> interfaceVlanCost = new HashMap<String, Long>();
 
	public boolean isStp() {
		return stp;
	}
	public void setStp(boolean stp) {
		this.stp = stp;
	}
	public Integer getStpPriority() {
		return stpPriority;
	}
	public void setStpPriority(Integer stpPriority) {
		this.stpPriority = stpPriority;
	}
	public Map<String, Long> getInterfaceVlanCost() {
		return interfaceVlanCost;
	}
	public void setInterfaceVlanCost(Map<String, Long> interfaceVlanCost) {
		this.interfaceVlanCost = interfaceVlanCost;
	}
	/**
	 * @return the primarySecondryStatus
	 */
	public String getPrimarySecondryStatus() {
		return PrimarySecondryStatus;
	}
	/**
	 * @param primarySecondryStatus the primarySecondryStatus to set
	 */
	public void setPrimarySecondryStatus(String primarySecondryStatus) {
		PrimarySecondryStatus = primarySecondryStatus;
	}

}
