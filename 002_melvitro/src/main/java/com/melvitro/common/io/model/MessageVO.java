package com.melvitro.common.io.model;

/**
 * Base of the input messages: the message type ("loadLab", "command", ...) named by the JSON
 * field msgType. Each message type carries its own fields besides.
 */
public class MessageVO {

	/**
	 * Message type of the message
	 */
	private String msgType;

	/**
	 * @return the msgType
	 */
	public String getMsgType() {
		return msgType;
	}

	/**
	 * @param msgType
	 *            the msgType to set
	 */
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
}
