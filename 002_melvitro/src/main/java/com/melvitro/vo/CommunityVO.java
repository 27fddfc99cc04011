package com.melvitro.vo;

import java.io.Serializable;

/**
 * One SNMP community ("snmp-server community"): its name and its access type, "ro" or "rw".
 */
public class CommunityVO implements Serializable {

	private String communityText = null;
	private String communityAccessType = null;

	public String getCommunityText() {
		return communityText;
	}

	public void setCommunityText(String communityText) {
		this.communityText = communityText;
	}

	public String getCommunityAccessType() {
		return communityAccessType;
	}

	public void setCommunityAccessType(String communityAccessType) {
		this.communityAccessType = communityAccessType;
	}
}
