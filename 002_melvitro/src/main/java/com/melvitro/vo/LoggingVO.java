package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The syslog settings and the logging buffer of a router. Logging starts enabled with the default
 * buffer size of 8192 bytes, which "show running-config" leaves out; a size of 0 means buffered
 * logging is off. The hosts are kept in the order they were added.
 */
public class LoggingVO implements Serializable {

	/**
	 * The size that "logging buffered" without a size argument restores.
	 */
	private static final long DEFAULT_BUFFER_SIZE = 8192L;

	private boolean enabled = true;
	private long bufferSize = DEFAULT_BUFFER_SIZE;
	private List<String> host = new ArrayList<String>();
	/**
	 * The buffered messages, in the order they were logged.
	 */
	private StringBuffer log = new StringBuffer();
	private int bufferMessageCount = 0;
	private int consoleMessageCount = 0;
	private int totalMessageCount = 0;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public long getBufferSize() {
		return bufferSize;
	}

	public void setBufferSize(long bufferSize) {
		this.bufferSize = bufferSize;
	}

	/**
	 * Puts the buffer size back to its default of 8192 bytes.
	 */
	public void resetBuffer() {
		this.bufferSize = DEFAULT_BUFFER_SIZE;
	}

	/**
	 * The live list of logging hosts; callers add and remove addresses on it directly.
	 */
	public List<String> getHost() {
		return host;
	}

	public StringBuffer getLog() {
		return log;
	}

	/**
	 * Appends a message to the buffer and counts it as a buffered message.
	 */
	public void addLog(String message) {
		log.append(message);
		bufferMessageCount++;
	}

	/**
	 * Empties the buffered text. The message counts are left as they are.
	 */
	public void clearBuffer() {
		log.setLength(0);
	}

	public int getBufferMessageCount() {
		return bufferMessageCount;
	}

	public void setBufferMessageCount(int bufferMessageCount) {
		this.bufferMessageCount = bufferMessageCount;
	}

	public int getConsoleMessageCount() {
		return consoleMessageCount;
	}

	public void incrementConsoleMessageCount() {
		consoleMessageCount++;
	}

	public int getTotalMessageCount() {
		return totalMessageCount;
	}

	public void incrementTotalMessageCount() {
		totalMessageCount++;
	}
}
