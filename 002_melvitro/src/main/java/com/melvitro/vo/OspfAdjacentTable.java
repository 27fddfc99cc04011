package com.melvitro.vo;

import java.io.Serializable;

/**
 * One OSPF neighbour of an area: the local interface the neighbour is reached through, the
 * neighbour's interface, and the OSPF cost of the local interface. Entries are compared by
 * identity, so each adjacency is one object.
 */
public class OspfAdjacentTable implements Serializable {

	private InterfaceVO outgoingInterface = null;
	private InterfaceVO connectedInterface = null;
	private String mstrOspfCost = null;

	/**
	 * @param audOutgoingInterface the local interface
	 * @param audConnectedInterface the neighbour's interface
	 * @param astrOspfCost the OSPF cost of the local interface
	 */
	public OspfAdjacentTable(InterfaceVO audOutgoingInterface, InterfaceVO audConnectedInterface,
			String astrOspfCost) {
		this.outgoingInterface = audOutgoingInterface;
		this.connectedInterface = audConnectedInterface;
		this.mstrOspfCost = astrOspfCost;
	}

	public InterfaceVO getOutgoingInterface() {
		return outgoingInterface;
	}

	public InterfaceVO getConnectedInterface() {
		return connectedInterface;
	}

	public String getMstrOspfCost() {
		return mstrOspfCost;
	}
}
