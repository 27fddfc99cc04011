package com.melvitro.common.io.model;

/**
 * Asks for the command history to be walked; keyType names the key pressed.
 */
public class HistoryVO extends MessageVO {

	/**
	 * Key pressed, passed on to CLIController.upDownKeyCommand
	 */
	private String keyType;

	/**
	 * @return the keyType
	 */
	public String getKeyType() {
		return keyType;
	}

	/**
	 * @param keyType
	 *            the keyType to set
	 */
	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}
}
