package com.melvitro.vo;

import java.io.Serializable;

/**
 * Holds one route: the outgoing, reachable and via interfaces, a hop count and a network number,
 * plus the version and auto-summary flags.
 */
public class RipFinal  implements Serializable{
	private InterfaceVO outInterface=null;
	private InterfaceVO reachInterface=null;
	private InterfaceVO viaInterface=null;
	/**
	 * Boxed, so it stays null until set. Unboxing it into an int before then throws
	 * NullPointerException.
	 */
	private Integer hopeCouInteger=null;
	private String networkNumber=null;
	/**
	 * Defaults are false for the auto-summary flag and 0 for the version until the setters are
	 * called.
	 */
	private boolean finalAutoSumm;
	private  int finalVersion;
	public boolean isFinalAutoSumm() {
		return finalAutoSumm;
	}
	public void setFinalAutoSumm(boolean finalAutoSumm) {
		this.finalAutoSumm = finalAutoSumm;
	}
	public int getFinalVersion() {
		return finalVersion;
	}
	public void setFinalVersion(int finalVersion) {
		this.finalVersion = finalVersion;
	}
	/**
	 * @return the hopeCouInteger
	 */
	public Integer getHopeCouInteger() {
		return this.hopeCouInteger;
	}
	/**
	 * @param hopeCouInteger the hopeCouInteger to set
	 */
	public void setHopeCouInteger(Integer hopeCouInteger) {
		this.hopeCouInteger = hopeCouInteger;
	}
	/**
	 * @return the outInterface
	 */
	public InterfaceVO getOutInterface() {
		return this.outInterface;
	}
	/**
	 * @param outInterface the outInterface to set
	 */
	public void setOutInterface(InterfaceVO outInterface) {
		this.outInterface = outInterface;
	}
	/**
	 * @return the reachInterface
	 */
	public InterfaceVO getReachInterface() {
		return this.reachInterface;
	}
	/**
	 * @param reachInterface the reachInterface to set
	 */
	public void setReachInterface(InterfaceVO reachInterface) {
		this.reachInterface = reachInterface;
	}
	/**
	 * @return the viaInterface
	 */
	public InterfaceVO getViaInterface() {
		return this.viaInterface;
	}
	/**
	 * @param viaInterface the viaInterface to set
	 */
	public void setViaInterface(InterfaceVO viaInterface) {
		this.viaInterface = viaInterface;
	}
	
	
	
	/**
	 * @return the networkNumber
	 */
	public String getNetworkNumber() {
		return this.networkNumber;
	}
	/**
	 * @param networkNumber the networkNumber to set
	 */
	public void setNetworkNumber(String networkNumber) {
		this.networkNumber = networkNumber;
	}
	
}
