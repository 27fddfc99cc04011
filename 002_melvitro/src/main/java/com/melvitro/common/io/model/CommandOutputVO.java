/*
 * Plain holder for a command's output text and the prompt that goes with it, with no logic.
 */
package com.melvitro.common.io.model;

public class CommandOutputVO {

	private String cmdOut;
	private String prompt;

	public String getCmdOut() {
		return cmdOut;
	}

	public void setCmdOut(String cmdOut) {
		this.cmdOut = cmdOut;
	}

	public String getPrompt() {
		return prompt;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}
}
