package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The getters return the live map and list, so a caller's changes show up in this table directly.
 */
public class RipTopologyTable implements Serializable {
	//key is interface, value is its reachability record
	HashMap<InterfaceVO,Rechable> infVoReachable = new HashMap<InterfaceVO, Rechable>() ;
	/**
	 * Kept apart from the hop lists inside each Rechable. Nothing here keeps the two in step.
	 */
	ArrayList<Integer> nHops = new ArrayList<Integer>();
	InterfaceVO  infVoOutgoing =null ;
	String mstrNetworkNumber=null ;
	private boolean mBollAutoSummaryTt;
	/**
	 * Starts at 0 and false (auto-summary) until set.
	 */
	int mnVersionTt;
	/**
	 * @return the mBollAutoSummaryTt
	 */
	public boolean isMBollAutoSummaryTt() {
		return this.mBollAutoSummaryTt;
	}
	/**
	 * @param mBollAutoSummaryTt the mBollAutoSummaryTt to set
	 */
	public void setMBollAutoSummaryTt(boolean mBollAutoSummaryTt) {
		this.mBollAutoSummaryTt = mBollAutoSummaryTt;
	}
	/**
	 * @return the mnVersionTt
	 */
	public int getMnVersionTt() {
		return this.mnVersionTt;
	}
	/**
	 * @param mnVersionTt the mnVersionTt to set
	 */
	public void setMnVersionTt(int mnVersionTt) {
		this.mnVersionTt = mnVersionTt;
	}
	/**
	 * @return the infVoOutgoing
	 */
	public InterfaceVO getInfVoOutgoing() {
		return this.infVoOutgoing;
	}
	/**
	 * @param infVoOutgoing the infVoOutgoing to set
	 */
	public void setInfVoOutgoing(InterfaceVO infVoOutgoing) {
		this.infVoOutgoing = infVoOutgoing;
	}
	/**
	 * @return the infVoReachable
	 */
	public HashMap<InterfaceVO,Rechable> getInfVoReachable() {
		return this.infVoReachable;
	}
	/**
	 * @param infVoReachable the infVoReachable to set
	 */
	public void setInfVoReachable(HashMap<InterfaceVO,Rechable> infVoReachable) {
		this.infVoReachable = infVoReachable;
	}
	
	/**
	 * @return the mstrNetworkNumber
	 */
	public String getMstrNetworkNumber() {
		return this.mstrNetworkNumber;
	}
	/**
	 * @param mstrNetworkNumber the mstrNetworkNumber to set
	 */
	public void setMstrNetworkNumber(String mstrNetworkNumber) {
		this.mstrNetworkNumber = mstrNetworkNumber;
	}
	/**
	 * @return the nHops
	 */
	public ArrayList<Integer> getNHops() {
		return this.nHops;
	}
	/**
	 * @param hops the nHops to set
	 */
	public void setNHops(ArrayList<Integer> hops) {
		this.nHops = hops;
	}
}
