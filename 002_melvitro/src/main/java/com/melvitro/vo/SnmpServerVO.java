package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializing this object also writes the values of both maps, so CommunityVO and HostCommunityVO
 * must be Serializable too.
 */
public class SnmpServerVO implements Serializable
{

	private String chassisId;
	private Map<String,CommunityVO> community = new HashMap<String,CommunityVO>();
	private String contactText;
	private String location;
	private boolean isEnable;
	/**
	 * There is no setter. Callers add or remove hosts through the map that getHost returns.
	 */
	private Map<String,ArrayList<HostCommunityVO>> host = new HashMap<String,ArrayList<HostCommunityVO>>();
	/**
	 * Both trap status strings stay null until they are set.
	 */
	private String enableTrapStatus1;
	private String enableTrapStatus2;
    
	 /**
	 * @return the chassisId
	 */
	public String getChassisId() {
		return chassisId;
	}

	/**
	 * @param chassisId the chassisId to set
	 */
	public void setChassisId(String chassisId) {
		this.chassisId = chassisId;
	}

	/**
	 * @return the community
	 */
	public Map<String,CommunityVO> getCommunity() {
		// Returns the stored map itself, so changes made by a caller change this object.
		return community;
	}

	/**
	 * @param community the community to set
	 */
	public void setCommunity(Map<String,CommunityVO> community) {
		// Stores the given reference; passing null makes getCommunity return null.
		this.community = community;
	}

	/**
	 * @return the contactText
	 */
	public String getContactText() {
		return contactText;
	}

	/**
	 * @param contactText the contactText to set
	 */
	public void setContactText(String contactText) {
		this.contactText = contactText;
	}

	/**
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return the isEnable
	 */
	public boolean isEnable() {
		return isEnable;
	}

	/**
	 * @param isEnable the isEnable to set
	 */
	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * @return the host
	 */
	public Map<String,ArrayList<HostCommunityVO>> getHost() {
		return host;
	}
	
	
	

	public String getEnableTrapStatus1() {
		return enableTrapStatus1;
	}

	public void setEnableTrapStatus1(String enableTrapStatus1) {
		this.enableTrapStatus1 = enableTrapStatus1;
	}

	public String getEnableTrapStatus2() {
		return enableTrapStatus2;
	}

	public void setEnableTrapStatus2(String enableTrapStatus2) {
		this.enableTrapStatus2 = enableTrapStatus2;
	}
}
