/*
 * Serializable bean holding one HSRP group's settings and observed state. That covers the virtual
 * IP, the current and previous priority, preempt, the group number and version, and the tracked
 * interfaces keyed by string. It also holds the connected interfaces, the current and previous
 * status, status-change bookkeeping and several flags. No method here derives one field from
 * another, so whatever keeps priority, previousPriority, status and previousStatus in step lives
 * in the callers.
 */
package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HsrpVO implements Serializable {
	private static final long serialVersionUID = 4754968007870241035L;
	private String ipAddress = "";
	/**
	 * priority and previousPriority both start at 100, so a fresh object reports no priority
	 * change until one of them is set.
	 */
	private int priority = 100;
	private int previousPriority = 100;
	private boolean preemtStatus = false;
	private int groupNumber = 0;
	private int version = 1;
	/**
	 * The getter hands back this map itself and the setter stores the given map without copying.
	 * Entries added through either one change this object directly.
	 */
	private Map<String, InterfaceTrackVO> interfaceTrackVOs = new HashMap<String, InterfaceTrackVO>();
	private String status = "";
	private String localInterfaceIp = "";
	private boolean isPriroritySet = false;
	/**
	 * Package-private, so other classes in com.melvitro.vo can reach it without the accessors.
	 * Like the map, it is shared by reference, not copied.
	 */
	List<InterfaceVO>	connectedInterfacesList =  new ArrayList<InterfaceVO>();
	/**
	 * Starts at 0 and changes only through its setter. Nothing in this class increments it.
	 */
	private int statusChangeCntr;
	/**
	 * Plain long with no unit enforced here, unlike InterfaceTrackVO, which keeps its change date
	 * as a Date.
	 */
	private long statusChangeDate;
	private boolean isHsrpconfigured;
	private boolean isStatusChanged = false;
	
	/**
	 * Starts as "" while status also starts as "". The two are equal until a setter changes one of
	 * them.
	 */
	private String previousStatus="";
	private boolean isSyncDone;
	
	
	
	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isPreemtStatus() {
		return preemtStatus;
	}

	public void setPreemtStatus(boolean preemtStatus) {
		this.preemtStatus = preemtStatus;
	}

	public int getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(int groupNumber) {
		this.groupNumber = groupNumber;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public Map<String, InterfaceTrackVO> getInterfaceTrackVOs() {
		return interfaceTrackVOs;
	}

	public void setInterfaceTrackVOs(Map<String, InterfaceTrackVO> interfaceTrackVOs) {
		this.interfaceTrackVOs = interfaceTrackVOs;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLocalInterfaceIp() {
		return localInterfaceIp;
	}

	public void setLocalInterfaceIp(String localInterfaceIp) {
		this.localInterfaceIp = localInterfaceIp;
	}

	public int getPreviousPriority() {
		return previousPriority;
	}

	public void setPreviousPriority(int previousPriority) {
		this.previousPriority = previousPriority;
	}

	public boolean isPriroritySet() {
		return isPriroritySet;
	}

	public void setPriroritySet(boolean isPriroritySet) {
		this.isPriroritySet = isPriroritySet;
	}

	public List<InterfaceVO> getConnectedInterfacesList() {
		return connectedInterfacesList;
	}

	public void setConnectedInterfacesList(List<InterfaceVO> connectedInterfacesList) {
		this.connectedInterfacesList = connectedInterfacesList;
	}

	public int getStatusChangeCntr() {
		return statusChangeCntr;
	}

	public void setStatusChangeCntr(int statusChangeCntr) {
		this.statusChangeCntr = statusChangeCntr;
	}

	public long getStatusChangeDate() {
		return statusChangeDate;
	}

	public void setStatusChangeDate(long statusChangeDate) {
		this.statusChangeDate = statusChangeDate;
	}

	public boolean isHsrpconfigured() {
		return isHsrpconfigured;
	}

	public void setHsrpconfigured(boolean isHsrpconfigured) {
		this.isHsrpconfigured = isHsrpconfigured;
	}

	public boolean isStatusChanged() {
		return isStatusChanged;
	}

	public void setStatusChanged(boolean isStatusChanged) {
		this.isStatusChanged = isStatusChanged;
	}

	public String getPreviousStatus() {
		return previousStatus;
	}

	public void setPreviousStatus(String previousStatus) {
		this.previousStatus = previousStatus;
	}

	public boolean isSyncDone() {
		return isSyncDone;
	}

	public void setSyncDone(boolean isSyncDone) {
		this.isSyncDone = isSyncDone;
	}
	
}
