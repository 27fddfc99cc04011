package com.melvitro.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * The license installed on a router with "license install". The router holds none until then.
 * The enabled flag tells whether the license is in use; the other fields are the details that
 * "show license" and "license clear" print.
 */
public class LicenseVO implements Serializable {

	private String feature = null;
	private String type = null;
	private String state = null;
	private String addition = null;
	private String count = null;
	private boolean evaluation = false;
	private boolean enabled = false;
	private Date installationDate = null;
	private String licenseFileName = null;
	private int storedIndex = 0;
	private String storeName = null;

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAddition() {
		return addition;
	}

	public void setAddition(String addition) {
		this.addition = addition;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setEvaluation(boolean evaluation) {
		this.evaluation = evaluation;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setInstallationDate(Date installationDate) {
		this.installationDate = installationDate;
	}

	public void setLicenseFileName(String licenseFileName) {
		this.licenseFileName = licenseFileName;
	}

	public int getStoredIndex() {
		return storedIndex;
	}

	public void setStoredIndex(int storedIndex) {
		this.storedIndex = storedIndex;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
