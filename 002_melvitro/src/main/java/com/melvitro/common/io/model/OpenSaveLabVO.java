package com.melvitro.common.io.model;

import org.json.simple.JSONArray;

/**
 * One class serves both open and save; OPEN_LAB or SAVE_LAB tells the two apart.
 */
public class OpenSaveLabVO extends MessageVO {

	public static final String OPEN_LAB = "openLab";
	/**
	 * Differs in case from SaveConfigLabVO.SAVE_LAB ("savelab"), so exact string comparison treats
	 * them as separate types.
	 */
	public static final String SAVE_LAB = "saveLab";

	/**
	 * Path location to import or export a lab
	 */
	private String filePath;

	/**
	 * Selected device where is being opened or saved the lab
	 */
	private String selDev;

	/**
	 * Value used to identify the operation being done
	 */
	private String optType;

	/**
	 * The content of the file selected.
	 */
	private String content;
	
	private JSONArray activities;

	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @param filePath
	 *            the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * @param optType
	 *            the optType to set
	 */
	public void setOptType(String optType) {
		this.optType = optType;
	}

	/**
	 * @return the optType
	 */
	public String getOptType() {
		return optType;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the selDev
	 */
	public String getSelDev() {
		return selDev;
	}

	/**
	 * @param selDev
	 *            the selDev to set
	 */
	public void setSelDev(String selDev) {
		this.selDev = selDev;
	}

	/**
	 * @return the activities
	 */
	public JSONArray getActivities() {
		// Returns the stored array itself, so changes made through it show up in this object.
		return activities;
	}

	/**
	 * @param activities the activities to set
	 */
	public void setActivities(JSONArray activities) {
		this.activities = activities;
	}

}
