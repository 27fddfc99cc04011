package com.melvitro.vo;

import java.io.Serializable;

/**
 * One entry of an OSPF area's topology: a reachable interface, the local outgoing interface and
 * the next-hop interface (via) it is reached through, and the total cost of the path as a decimal
 * string. Entries are compared by identity.
 * <p>
 * When an interface cost changes, the path cost is adjusted in place. costChange holds the path
 * cost after the last adjustment (0 until the first one), and the previous and current cost
 * pairs hold the interface costs that adjustment was made from and to, for the outgoing
 * interface, the reachable interface and the connected outgoing interface. All of them start at
 * 0.
 */
public class OspfTopologyTable implements Serializable {

	private InterfaceVO outgoingInterface = null;
	private InterfaceVO connectedInterface = null;
	private InterfaceVO mudVia = null;
	private String mstrOspfCost = null;

	private int costChange = 0;
	private int outgoingPreviousCost = 0;
	private int outgoingcurrentCost = 0;
	private int rechablePreviousCost = 0;
	private int rechableCurrentCost = 0;
	private int connectedOutPreviousCost = 0;
	private int connectedOutCurrentCost = 0;

	/**
	 * @param audOutgoingInterface the local interface the path leaves through
	 * @param audConnectedInterface the reachable interface
	 * @param audVia the next-hop interface
	 * @param astrOspfCost the cost of the path
	 */
	public OspfTopologyTable(InterfaceVO audOutgoingInterface, InterfaceVO audConnectedInterface,
			InterfaceVO audVia, String astrOspfCost) {
		this.outgoingInterface = audOutgoingInterface;
		this.connectedInterface = audConnectedInterface;
		this.mudVia = audVia;
		this.mstrOspfCost = astrOspfCost;
	}

	public InterfaceVO getOutgoingInterface() {
		return outgoingInterface;
	}

	public InterfaceVO getConnectedInterface() {
		return connectedInterface;
	}

	public InterfaceVO getMudVia() {
		return mudVia;
	}

	public String getMstrOspfCost() {
		return mstrOspfCost;
	}

	public void setMstrOspfCost(String mstrOspfCost) {
		this.mstrOspfCost = mstrOspfCost;
	}

	public int getCostChange() {
		return costChange;
	}

	public void setCostChange(int costChange) {
		this.costChange = costChange;
	}

	public int getOutgoingPreviousCost() {
		return outgoingPreviousCost;
	}

	public void setOutgoingPreviousCost(int outgoingPreviousCost) {
		this.outgoingPreviousCost = outgoingPreviousCost;
	}

	public int getOutgoingcurrentCost() {
		return outgoingcurrentCost;
	}

	public void setOutgoingcurrentCost(int outgoingcurrentCost) {
		this.outgoingcurrentCost = outgoingcurrentCost;
	}

	public int getRechablePreviousCost() {
		return rechablePreviousCost;
	}

	public void setRechablePreviousCost(int rechablePreviousCost) {
		this.rechablePreviousCost = rechablePreviousCost;
	}

	public int getRechableCurrentCost() {
		return rechableCurrentCost;
	}

	public void setRechableCurrentCost(int rechableCurrentCost) {
		this.rechableCurrentCost = rechableCurrentCost;
	}

	public int getConnectedOutPreviousCost() {
		return connectedOutPreviousCost;
	}

	public void setConnectedOutPreviousCost(int connectedOutPreviousCost) {
		this.connectedOutPreviousCost = connectedOutPreviousCost;
	}

	public int getConnectedOutCurrentCost() {
		return connectedOutCurrentCost;
	}

	public void setConnectedOutCurrentCost(int connectedOutCurrentCost) {
		this.connectedOutCurrentCost = connectedOutCurrentCost;
	}
}
