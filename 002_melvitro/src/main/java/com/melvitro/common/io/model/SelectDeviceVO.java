package com.melvitro.common.io.model;

/**
 * Asks for a device to be selected: its type (r, s or p) and its index among the devices of that
 * type. Both fields start null until set.
 */
public class SelectDeviceVO extends MessageVO {

	/**
	 * Device type: r for router, s for switch, any other value for PC
	 */
	private String devType;

	/**
	 * Index of the device among the devices of its type
	 */
	private Integer devID;

	/**
	 * @return the devType
	 */
	public String getDevType() {
		return devType;
	}

	/**
	 * @param devType
	 *            the devType to set
	 */
	public void setDevType(String devType) {
		this.devType = devType;
	}

	/**
	 * @return the devID
	 */
	public Integer getDevID() {
		return devID;
	}

	/**
	 * @param devID
	 *            the devID to set
	 */
	public void setDevID(Integer devID) {
		this.devID = devID;
	}
}
