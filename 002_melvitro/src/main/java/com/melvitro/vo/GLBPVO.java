package com.melvitro.vo;

import com.melvitro.common.GlbpForwarderVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GLBP settings and state for one group on an interface. Priority, previousPriority, weighting
 * and previousweighting all start at 100 and the group number at 0. The virtual address, the
 * local address and both statuses start as empty strings rather than null: an empty status marks
 * a group that has not yet entered Listen.
 */
public class GLBPVO implements Serializable {
	private String ipAddress = "";
	private int priority = 100;
	private int previousPriority = 100;
	private int weighting = 100;
	private int previousweighting = 100;
	private boolean preemtStatus = false;
	private int groupNumber = 0;
	/**
	 * Keyed by the track object number as a String. The getter returns the live map.
	 */
	private Map<String, InterfaceTrackVO> interfaceTrackVOs = new HashMap<String, InterfaceTrackVO>();
	private String status = "";
	private String previousStatus = "";
	private String localInterfaceIp = "";
	private boolean isPriroritySet = false;
	/**
	 * The setter stores the caller's list itself.
	 */
	private List<InterfaceVO> connectedInterfacesList = new ArrayList<InterfaceVO>();
	/**
	 * The forwarders of the group, in the order they were added; a new forwarder is numbered from
	 * the size of this list.
	 */
	private List<GlbpForwarderVO> forwarderVOs = new ArrayList<GlbpForwarderVO>();
	/**
	 * The group's commands as entered, keyed by kind ("glbp_ip", "glbp_priority", "glbp_preempt",
	 * "glbp_wtng_track"), for "show running-config". A later command of the same kind replaces
	 * the earlier one.
	 */
	private Map<String, String> commandList = new HashMap<String, String>();
	private int statusChangeCntr;
	private long statusChangeDate;
	private boolean isGLBPconfigured = false;
	private boolean isStatusChanged = false;
	private boolean isSyncDone = false;
	/**
	 * Marks the group member that answers the next ARP request for the virtual address, so that
	 * the requests are spread over the members in turn.
	 */
	private boolean isNextPingRouter = false;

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

	public void setPreviousPriority(int previousPriority) {
		this.previousPriority = previousPriority;
	}

	public int getWeighting() {
		return weighting;
	}

	public void setWeighting(int weighting) {
		this.weighting = weighting;
	}

	public void setPreviousweighting(int previousweighting) {
		this.previousweighting = previousweighting;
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

	public Map<String, InterfaceTrackVO> getInterfaceTrackVOs() {
		return interfaceTrackVOs;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPreviousStatus() {
		return previousStatus;
	}

	public void setPreviousStatus(String previousStatus) {
		this.previousStatus = previousStatus;
	}

	public String getLocalInterfaceIp() {
		return localInterfaceIp;
	}

	public void setLocalInterfaceIp(String localInterfaceIp) {
		this.localInterfaceIp = localInterfaceIp;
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

	public List<GlbpForwarderVO> getForwarderVOs() {
		return forwarderVOs;
	}

	public Map<String, String> getCommandList() {
		return commandList;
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

	public boolean isGLBPconfigured() {
		return isGLBPconfigured;
	}

	public void setGLBPconfigured(boolean isGLBPconfigured) {
		this.isGLBPconfigured = isGLBPconfigured;
	}

	public boolean isStatusChanged() {
		return isStatusChanged;
	}

	public void setStatusChanged(boolean isStatusChanged) {
		this.isStatusChanged = isStatusChanged;
	}

	public void setSyncDone(boolean isSyncDone) {
		this.isSyncDone = isSyncDone;
	}

	public boolean isNextPingRouter() {
		return isNextPingRouter;
	}

	public void setNextPingRouter(boolean isNextPingRouter) {
		this.isNextPingRouter = isNextPingRouter;
	}
}
