package com.melvitro.common;

import com.melvitro.vo.GLBPVO;

import java.io.Serializable;

/**
 * The Class GlbpForwarderVO.
 */
public class GlbpForwarderVO implements Serializable{

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -1315350580669466879L;
	
	/** The state. */
	private String state;
	
	/** The previous state. */
	private String previousState;
	
	/** The state change cntr. */
	private int stateChangeCntr;
	
	/** The state change date. */
	private long stateChangeDate;
	
	/** The state changed. */
	private boolean stateChanged;
	
	/** The local interface ip address. */
	private String localInterfaceIpAddress;
	
	/** The mac address. */
	private String macAddress;
	
	/** The owner id. */
	private String ownerId;
	
	/** The redirectionenabled. */
	private boolean redirectionenabled;
	
	/** The preemption enabled. */
	private boolean preemptionEnabled;
	
	/** The enabled. */
	private boolean enabled;
	
	/** The glbpvo. */
	private GLBPVO glbpvo;
	
	/**
	 * Instantiates a new glbp forwarder vo.
	 */
	public GlbpForwarderVO(){
		// Defaults are state "Listen" and previousState "" rather than null. Redirection and
		// preemption start on, enabled starts false, and the counter and date start at 0.
		state="Listen";//Default state is Listen for forwarder
		previousState = "";
		redirectionenabled =true;
		preemptionEnabled = true;
	}
	
	/**
	 * Gets the state.
	 * 
	 * @return the state
	 */
	public String getState() {
		return state;
	}
	
	/**
	 * Sets the state.
	 * 
	 * @param state
	 *            the new state
	 */
	public void setState(String state) {
		// Only the state is set here. previousState, stateChanged, the counter and the date are
		// not touched and must be updated by the caller.
		this.state = state;
	}
	
	/**
	 * Gets the state change cntr.
	 * 
	 * @return the state change cntr
	 */
	public int getStateChangeCntr() {
		return stateChangeCntr;
	}
	
	/**
	 * Sets the state change cntr.
	 * 
	 * @param stateChangeCntr
	 *            the new state change cntr
	 */
	public void setStateChangeCntr(int stateChangeCntr) {
		// The counter is never incremented inside this class; callers store the new value.
		this.stateChangeCntr = stateChangeCntr;
	}
	
	/**
	 * Gets the state change date.
	 * 
	 * @return the state change date
	 */
	public long getStateChangeDate() {
		return stateChangeDate;
	}
	
	/**
	 * Sets the state change date.
	 * 
	 * @param stateChangeDate
	 *            the new state change date
	 */
	public void setStateChangeDate(long stateChangeDate) {
		this.stateChangeDate = stateChangeDate;
	}
	
	/**
	 * Gets the mac address.
	 * 
	 * @return the mac address
	 */
	public String getMacAddress() {
		return macAddress;
	}
	
	/**
	 * Sets the mac address.
	 * 
	 * @param macAddress
	 *            the new mac address
	 */
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	
	/**
	 * Gets the owner id.
	 * 
	 * @return the owner id
	 */
	public String getOwnerId() {
		return ownerId;
	}
	
	/**
	 * Sets the owner id.
	 * 
	 * @param ownerId
	 *            the new owner id
	 */
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	
	/**
	 * Checks if is redirectionenabled.
	 * 
	 * @return true, if is redirectionenabled
	 */
	public boolean isRedirectionenabled() {
		return redirectionenabled;
	}
	
	/**
	 * Sets the redirectionenabled.
	 * 
	 * @param redirectionenabled
	 *            the new redirectionenabled
	 */
	public void setRedirectionenabled(boolean redirectionenabled) {
		this.redirectionenabled = redirectionenabled;
	}
	
	/**
	 * Checks if is preemption enabled.
	 * 
	 * @return true, if is preemption enabled
	 */
	public boolean isPreemptionEnabled() {
		return preemptionEnabled;
	}
	
	/**
	 * Sets the preemption enabled.
	 * 
	 * @param preemptionEnabled
	 *            the new preemption enabled
	 */
	public void setPreemptionEnabled(boolean preemptionEnabled) {
		this.preemptionEnabled = preemptionEnabled;
	}
	
	/**
	 * Checks if is enabled.
	 * 
	 * @return true, if is enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Sets the enabled.
	 * 
	 * @param enabled
	 *            the new enabled
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Gets the local interface ip address.
	 * 
	 * @return the local interface ip address
	 */
	public String getLocalInterfaceIpAddress() {
		return localInterfaceIpAddress;
	}
	
	/**
	 * Sets the local interface ip address.
	 * 
	 * @param localInterfaceIpAddress
	 *            the new local interface ip address
	 */
	public void setLocalInterfaceIpAddress(String localInterfaceIpAddress) {
		this.localInterfaceIpAddress = localInterfaceIpAddress;
	}
	
	/**
	 * Checks if is state changed.
	 * 
	 * @return true, if is state changed
	 */
	public boolean isStateChanged() {
		return stateChanged;
	}
	
	/**
	 * Sets the state changed.
	 * 
	 * @param stateChanged
	 *            the new state changed
	 */
	public void setStateChanged(boolean stateChanged) {
		// This flag is independent of the state fields and is never reset automatically.
		this.stateChanged = stateChanged;
	}
	
	/**
	 * Gets the glbpvo.
	 * 
	 * @return the glbpvo
	 */
	public GLBPVO getGlbpvo() {
		// Stays null until setGlbpvo is called.
		return glbpvo;
	}
	
	/**
	 * Sets the glbpvo.
	 * 
	 * @param glbpvo
	 *            the new glbpvo
	 */
	public void setGlbpvo(GLBPVO glbpvo) {
		this.glbpvo = glbpvo;
	}
	
	/**
	 * Gets the previous state.
	 * 
	 * @return the previous state
	 */
	public String getPreviousState() {
		return previousState;
	}
	
	/**
	 * Sets the previous state.
	 * 
	 * @param previousState
	 *            the new previous state
	 */
	public void setPreviousState(String previousState) {
		// previousState changes only through this setter, never as a side effect of setState.
		this.previousState = previousState;
	}
	

}
