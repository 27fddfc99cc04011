package com.melvitro.vo;

import java.io.Serializable;

/**
 * One "ip dhcp excluded-address" entry. A single address is kept as the low address with the high
 * address left null, and a range keeps both ends.
 */
public class ExcludedAddressVO implements Serializable {

	private String excludeIpLowAddress = null;
	private String excludeIpHighAddress = null;

	public String getExcludeIpLowAddress() {
		return excludeIpLowAddress;
	}

	public void setExcludeIpLowAddress(String excludeIpLowAddress) {
		this.excludeIpLowAddress = excludeIpLowAddress;
	}

	public String getExcludeIpHighAddress() {
		return excludeIpHighAddress;
	}

	public void setExcludeIpHighAddress(String excludeIpHighAddress) {
		this.excludeIpHighAddress = excludeIpHighAddress;
	}
}
