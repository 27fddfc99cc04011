package com.melvitro.common.io.model;

import java.util.ArrayList;

/**
 * Asks for answers to be checked: each element of the list is one activity's answer.
 */
public class ValidateCommandVO extends MessageVO {

	/**
	 * Answers to check, kept as given
	 */
	private ArrayList<Object> commandList;

	/**
	 * @return the commandList
	 */
	public ArrayList<Object> getCommandList() {
		return commandList;
	}

	/**
	 * @param commandList
	 *            the commandList to set
	 */
	public void setCommandList(ArrayList<Object> commandList) {
		this.commandList = commandList;
	}
}
