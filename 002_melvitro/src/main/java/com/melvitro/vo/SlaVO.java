/*
 * Mutable holder for one operation's settings (type, addresses, timeout, frequency, schedule) and
 * its outcome (success and failure counts, status, return code, round-trip value, countdown). Each
 * getter returns its field and each setter overwrites it without checks, so no field depends on
 * another and calls may come in any order. Every field starts at the default written beside it,
 * and the strings begin non-null, though any setter may store null.
 */
package com.melvitro.vo;

public class SlaVO {
	
	private String operationType = "";

	private int operationTimeout;

	private String destinationIp = "";

	private boolean isIcmpEchoConfigured;

	private boolean isFrequencyConfigured;

	private String sourceIp = "";

	/**
	 * Starts at 60 until setOperationFrequency replaces it.
	 */
	private int operationFrequency = 60;

	private int noOfSuccess = 0;

	private int noOfFailure = 0;

	/**
	 * Held as text with its unit, so a caller that needs a number must parse it.
	 */
	private String scheduleLife = "3600 seconds";

	/**
	 * Stays 0 until set; this class fixes no unit for it.
	 */
	private long scheduleStartTime;

	private boolean isScheduled;

	/**
	 * Like returnCode below, this is free text: setters accept any string, so no set of allowed
	 * values is enforced here.
	 */
	private String status = "InActive";

	private String returnCode = "Unknown";

	/**
	 * Starts at 1 rather than 0, so an unset value cannot be told apart from a real reading of 1.
	 */
	private int Rtt = 1;

	private int timerCountdown;
	
	private String mstrModeTo = "";

	private String mstrPromtTo = "";

	/**
	 * @return the mstrModeTo
	 */
	public String getMstrModeTo() {
		return mstrModeTo;
	}

	/**
	 * @param pstrModeTo
	 *            the mstrModeTo to set
	 */
	public void setMstrModeTo(String pstrModeTo) {
		this.mstrModeTo = pstrModeTo;
	}

	/**
	 * @return the mstrPromtTo
	 */
	public String getMstrPromtTo() {
		return mstrPromtTo;
	}

	/**
	 * @param pstrPromtTo
	 *            the mstrPromtTo to set
	 */
	public void setMstrPromtTo(String pstrPromtTo) {
		this.mstrPromtTo = pstrPromtTo;
	}
	

	public String getScheduleLife() {
		return scheduleLife;
	}

	public void setScheduleLife(String scheduleLife) {
		this.scheduleLife = scheduleLife;
	}

	public long getScheduleStartTime() {
		return scheduleStartTime;
	}

	public void setScheduleStartTime(long scheduleStartTime) {
		this.scheduleStartTime = scheduleStartTime;
	}

	

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	/**
	 * The int field widens to long here, while setOperationTimeout takes an int, so the value
	 * always fits in int range.
	 */
	public long getOperationTimeout() {
		return operationTimeout;
	}

	public void setOperationTimeout(int operationTimeout) {
		this.operationTimeout = operationTimeout;
	}

	public String getDestinationIp() {
		return destinationIp;
	}

	public void setDestinationIp(String destinationIp) {
		this.destinationIp = destinationIp;
	}

	public String getSourceIp() {
		return sourceIp;
	}

	public void setSourceIp(String sourceIp) {
		this.sourceIp = sourceIp;
	}

	/**
	 * Widens the int field to long, as getOperationTimeout does.
	 */
	public long getOperationFrequency() {
		return operationFrequency;
	}

	public void setOperationFrequency(int operationFrequency) {
		this.operationFrequency = operationFrequency;
	}

	public int getNoOfSuccess() {
		return noOfSuccess;
	}

	public void setNoOfSuccess(int noOfSuccess) {
		this.noOfSuccess = noOfSuccess;
	}

	public int getNoOfFailure() {
		return noOfFailure;
	}

	public void setNoOfFailure(int noOfFailure) {
		this.noOfFailure = noOfFailure;
	}

	

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public boolean isScheduled() {
		return isScheduled;
	}

	/**
	 * Named without "is", so JavaBeans tools pair this with isScheduled() as a property called
	 * "scheduled"; the other boolean accessors below follow the same pattern.
	 */
	public void setScheduled(boolean isScheduled) {
		this.isScheduled = isScheduled;
	}

	public int getRtt() {
		return Rtt;
	}

	public void setRtt(int rtt) {
		Rtt = rtt;
	}

	public int getTimerCountdown() {
		return timerCountdown;
	}

	public void setTimerCountdown(int timerCountdown) {
		this.timerCountdown = timerCountdown;
	}

	public boolean isIcmpEchoConfigured() {
		return isIcmpEchoConfigured;
	}

	public void setIcmpEchoConfigured(boolean isIcmpEchoConfigured) {
		this.isIcmpEchoConfigured = isIcmpEchoConfigured;
	}

	public boolean isFrequencyConfigured() {
		return isFrequencyConfigured;
	}

	public void setFrequencyConfigured(boolean isFrequencyConfigured) {
		this.isFrequencyConfigured = isFrequencyConfigured;
	}
	
}
