/*
 * Message type for one command: it holds the command text and an action type, and its COMMAND
 * constant gives the message's name.
 */
package com.melvitro.common.io.model;

public class CommandVO extends MessageVO {

	public final static String COMMAND = "command";

	private String actType;
	private String cmd;

	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

}
