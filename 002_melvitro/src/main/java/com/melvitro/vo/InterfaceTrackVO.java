/*
 * Serializable bean describing one tracked interface. It holds a track object id, the interface
 * name and a lookup key, the tracked line protocol or IP routing, a priority decrement, a state
 * and flags. It also keeps state-change bookkeeping. Every accessor is a plain read or write.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.Date;

public class InterfaceTrackVO implements Serializable {
	private static final long serialVersionUID = -3135655445933665169L;

	private String trackObjId;

	private String interfaceName;

	private String lineProtocolOrIpRouting;

	/**
	 * Defaults to 10 when no other decrement is set. It is an int with no range check, so zero or
	 * negative values are stored as given.
	 */
	private int priorityDecrement = 10;

	private String state;

	private boolean isShutDown;

	private boolean isPriority;

	/**
	 * Kept apart from interfaceName; nothing here derives one from the other.
	 */
	private String interfaceNameKey;

	/**
	 * Starts at 0 and changes only through its setter.
	 */
	private int stateChangeCntr;

	/**
	 * Null until set. Unlike HsrpVO's long change date, this one is a Date.
	 */
	private Date stateChangeDate;

	/**
	 * Starts false and is set only through setStatusChanged; no setter here flips it on its own
	 * when state changes.
	 */
	private boolean isStatusChanged;

	public String getTrackObjId() {
		return trackObjId;
	}

	public void setTrackObjId(String trackObjId) {
		this.trackObjId = trackObjId;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getLineProtocolOrIpRouting() {
		return lineProtocolOrIpRouting;
	}

	public void setLineProtocolOrIpRouting(String lineProtocolOrIpRouting) {
		this.lineProtocolOrIpRouting = lineProtocolOrIpRouting;
	}

	public int getPriorityDecrement() {
		return priorityDecrement;
	}

	public void setPriorityDecrement(int priorityDecrement) {
		this.priorityDecrement = priorityDecrement;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public boolean isShutDown() {
		return isShutDown;
	}

	public void setShutDown(boolean isShutDown) {
		this.isShutDown = isShutDown;
	}

	public String getInterfaceNameKey() {
		return interfaceNameKey;
	}

	public void setInterfaceNameKey(String interfaceNameKey) {
		this.interfaceNameKey = interfaceNameKey;
	}

	public boolean isPriority() {
		return isPriority;
	}

	public void setPriority(boolean isPriority) {
		this.isPriority = isPriority;
	}

	public int getStateChangeCntr() {
		return stateChangeCntr;
	}

	public void setStateChangeCntr(int stateChangeCntr) {
		this.stateChangeCntr = stateChangeCntr;
	}

	public Date getStateChangeDate() {
		return stateChangeDate;
	}

	public void setStateChangeDate(Date stateChangeDate) {
		this.stateChangeDate = stateChangeDate;
	}

	public boolean isStatusChanged() {
		return isStatusChanged;
	}

	public void setStatusChanged(boolean isStatusChanged) {
		this.isStatusChanged = isStatusChanged;
	}
}
