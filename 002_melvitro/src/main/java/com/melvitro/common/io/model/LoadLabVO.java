package com.melvitro.common.io.model;

/**
 * Asks for a lab to be loaded, keyed by lab, topology and device; every field starts null until
 * set.
 */
public class LoadLabVO extends MessageVO {

	/**
	 * Message type name, alongside CommandVO.COMMAND and OpenSaveLabVO.OPEN_LAB.
	 */
	public static final String LOAD_LAB = "loadLab";

	/**
	 * Lab id used to load the lab configuration
	 */
	private String labID;

	/**
	 * Topology id associated with the lab
	 */
	private String topID;

	/**
	 * Device type associated with the lab
	 */
	private String devType;

	/**
	 * Device id associated with the lab
	 */
	private Integer devID;

	/**
	 * Type of option to load
	 */
	private String optType;

	/**
	 * Type of version to be loaded
	 */
	private String versionType;

	/**
	 * Represents the order of the action and his associated labID
	 */
	private String sequence;

	/**
	 * @return the labID
	 */
	public String getLabID() {
		return labID;
	}

	/**
	 * @param labID
	 *            the labID to set
	 */
	public void setLabID(String labID) {
		this.labID = labID;
	}

	/**
	 * @return the topID
	 */
	public String getTopID() {
		return topID;
	}

	/**
	 * @param topID
	 *            the topID to set
	 */
	public void setTopID(String topID) {
		this.topID = topID;
	}

	/**
	 * @return the devID
	 */
	public Integer getDevID() {
		// Boxed, so this returns null when no device id was set; unboxing that result into an int
		// throws NullPointerException.
		return devID;
	}

	/**
	 * @param devID
	 *            the devID to set
	 */
	public void setDevID(Integer devID) {
		this.devID = devID;
	}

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
	 * @return the optType
	 */
	public String getOptType() {
		return optType;
	}

	/**
	 * @param optType
	 *            the optType to set
	 */
	public void setOptType(String optType) {
		this.optType = optType;
	}

	/**
	 * @return the versionType
	 */
	public String getVersionType() {
		return versionType;
	}

	/**
	 * @param versionType
	 *            the versionType to set
	 */
	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	/**
	 * @return the sequence
	 */
	public String getSequence() {
		return sequence;
	}

	/**
	 * @param sequence
	 *            the sequence to set
	 */
	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
}
