package com.melvitro.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The OSPF state of one area of a process on a router: its neighbours, its topology, and the
 * networks configured into it. Up to 4 equal-cost paths are used unless "maximum-paths" says
 * otherwise.
 */
public class OspfVO implements Serializable {

	private String mstrProcessId = null;
	private String mstrRouterId = null;
	/**
	 * The router id in use before the last change, read for the duplicate router-id message. No
	 * caller records it, so it stays null.
	 */
	private String mstrPreviousRouterId = null;
	private int nMaximumPath = 4;
	private ArrayList<OspfAdjacentTable> malOspfAdjacentTable = new ArrayList<OspfAdjacentTable>();
	private ArrayList<OspfTopologyTable> malOspfTopologyTable = new ArrayList<OspfTopologyTable>();
	/**
	 * The area's networks: the key identifies a network on one interface, the value is the
	 * network address.
	 */
	private HashMap<String, String> mpdOspfNetworkTable = new HashMap<String, String>();
	private String ospfAreaCreationTime = null;
	private String ospfNbrCreationTime = null;

	public String getMstrProcessId() {
		return mstrProcessId;
	}

	public void setMstrProcessId(String mstrProcessId) {
		this.mstrProcessId = mstrProcessId;
	}

	public String getMstrRouterId() {
		return mstrRouterId;
	}

	public void setMstrRouterId(String mstrRouterId) {
		this.mstrRouterId = mstrRouterId;
	}

	public String getMstrPreviousRouterId() {
		return mstrPreviousRouterId;
	}

	public int getNMaximumPath() {
		return nMaximumPath;
	}

	public void setNMaximumPath(int maximumPath) {
		nMaximumPath = maximumPath;
	}

	public ArrayList<OspfAdjacentTable> getMalOspfAdjacentTable() {
		return malOspfAdjacentTable;
	}

	public ArrayList<OspfTopologyTable> getMalOspfTopologyTable() {
		return malOspfTopologyTable;
	}

	public HashMap<String, String> getMpdOspfNetworkTable() {
		return mpdOspfNetworkTable;
	}

	public void setOspfAreaCreationTime(String ospfAreaCreationTime) {
		this.ospfAreaCreationTime = ospfAreaCreationTime;
	}

	public void setOspfNbrCreationTime(String ospfNbrCreationTime) {
		this.ospfNbrCreationTime = ospfNbrCreationTime;
	}
}
