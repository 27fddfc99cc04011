package com.melvitro.common.io.model;

/**
 * Asks for the lab to be graded; labType chooses the grading ("cli_no_config" or any other).
 */
public class GradeLabVO extends MessageVO {

	/**
	 * Type of the lab being graded
	 */
	private String labType;

	/**
	 * @return the labType
	 */
	public String getLabType() {
		return labType;
	}

	/**
	 * @param labType
	 *            the labType to set
	 */
	public void setLabType(String labType) {
		this.labType = labType;
	}
}
