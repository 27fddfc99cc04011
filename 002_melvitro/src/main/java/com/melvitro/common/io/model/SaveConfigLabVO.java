package com.melvitro.common.io.model;

/**
 * Does not extend MessageVO, unlike the other lab messages, so it has none of its members.
 */
public class SaveConfigLabVO{

	public final static String SAVE_LAB = "savelab";
	
	/**
	 * Lab id used to save the lab configuration
	 */
	private String labID;
	
	/**
	 * Path on which the copy of the lab must be saved
	 */
	private String savePath;

	/**
	 * @return the labID
	 */
	public String getLabID() {
		return labID;
	}

	/**
	 * @param labID the labID to set
	 */
	public void setLabID(String labID) {
		this.labID = labID;
	}

	/**
	 * @return the savePath
	 */
	public String getSavePath() {
		return savePath;
	}

	/**
	 * @param savePath the savePath to set
	 */
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
}
