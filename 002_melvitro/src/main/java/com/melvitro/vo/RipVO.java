/*
 * Holds a router's RIP state in three structures: a list of advertised networks, topology tables
 * keyed by interface, and a list of neighbor entries. adNeighbor merges a neighbor report into the
 * entry with the same outgoing interface, or appends the report itself, while holding the list's
 * lock. addToNetworkTable appends a network entry unless an equal one is already present. Only on
 * that first addition does it ask each up port whose network matches the entry to run
 * ripNeighbourConverge.
 */
package com.melvitro.vo;

import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RipVO implements Serializable{

	public ArrayList<RipNeighbourTable> getNeighbourTable() {
		return this.neighbourTable;
	}
	public void setNeighbourTable(ArrayList<RipNeighbourTable> neighbourTable) {
		this.neighbourTable = neighbourTable;
	}
	/**
	 * Outgoing interfaces are compared by reference, so a report built with a different but equal
	 * interface object becomes a second entry.
	 */
	public void adNeighbor(RipNeighbourTable audNeighbourTable) {
		synchronized (neighbourTable) {
			RipNeighbourTable tmpNeighbourTable= null;
			int nLoop=0;
			for (nLoop=0; nLoop<neighbourTable.size();nLoop++)
			{
				tmpNeighbourTable = neighbourTable.get(nLoop);
				if (tmpNeighbourTable.getInfVoOutgoing()==audNeighbourTable.getInfVoOutgoing())
				{
					audNeighbourTable.getInfVoConnected();
					tmpNeighbourTable.incrementTimer();
					ArrayList<InterfaceVO> tmpReachables = audNeighbourTable.getInfVoConnected();
					for (int nLoop2=0;nLoop2<tmpReachables.size();nLoop2++)
					{
						tmpNeighbourTable.addToNeighborTable(tmpReachables.get(nLoop2));
					}
					break;
				}
			}
			//if we are here then we have not located the neighbor in our neighbor table.
			if (nLoop==neighbourTable.size())
			{
				// The report object itself is stored, so later merges update the caller's
				// instance.
				neighbourTable.add(audNeighbourTable);
			}
		}
	}
	public ArrayList<RipNetworkTable> getNetworkTable() {
		return this.networkTable;
	}
	public void setNetworkTable(ArrayList<RipNetworkTable> networkTable) {
		this.networkTable = networkTable;
	}
	public HashMap<InterfaceVO, RipTopologyTable> getTopologyTable() {
		return this.topologyTable;
	}
	public void setTopologyTable(
			HashMap<InterfaceVO, RipTopologyTable> topologyTable) {
		this.topologyTable = topologyTable;
	}
	ArrayList<RipNetworkTable >  networkTable =new ArrayList<RipNetworkTable>();
	
	//key is interface, value is its topology table
	HashMap<InterfaceVO,RipTopologyTable> topologyTable = new HashMap<InterfaceVO, RipTopologyTable>() ;
	ArrayList<RipNeighbourTable> neighbourTable = new ArrayList<RipNeighbourTable>();
	/**
	 * Matching uses RipNetworkTable.equals, which needs a non-null id and a nonzero version on the
	 * incoming entry. Without them no match is found and the entry is appended on every call.
	 */
	public void addToNetworkTable(Router ausdActiveRouter,
			RipNetworkTable audNetworkTable) {
		ArrayList<RipNetworkTable> ripNetworkList=networkTable;
		boolean blFound = false;
		HashMap<String,InterfaceVO> ports = ausdActiveRouter.getPorts();
		Iterator<String> iterat = ports.keySet().iterator();
		String key;
		InterfaceVO infVo;
		for (int i = 0; i < ripNetworkList.size(); i++)
		{
			
			if (audNetworkTable.equals(ripNetworkList.get(i)) )
			{
				blFound = true;
				break;
			}
		}
		if (!blFound)
		{
			ripNetworkList.add(audNetworkTable);
			while(iterat.hasNext())
			{
				key=iterat.next();
				infVo=ports.get(key);
				
				// A port qualifies only if both statuses read up, ignoring case, and its IP is
				// non-empty. Ports come from a HashMap, so their visiting order is not fixed.
				if (infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up") && !"".equals(infVo.getIp()))
				{
					if (audNetworkTable.getMstrNetId() != null && audNetworkTable.getMstrNetId().equals(Validate.getNetwork(infVo.getIp(), null)))
					{
						infVo.ripNeighbourConverge(infVo) ;
					}
				}
			}
		}
			
		}
	
}
