/*
 * Keeps a router's RIP state in three tables: network entries, a topology table per interface and
 * neighbour entries. adNeighbor merges neighbour reports keyed by outgoing interface.
 * addToNetworkTable adds a network once and then calls ripNeighbourConverge on each active port
 * that lies on that network.
 */
package com.melvitro.vo;

import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RipVO implements Serializable
{

	ArrayList<RipNetworkTable> networkTable = new ArrayList<RipNetworkTable>();
	HashMap<InterfaceVO,RipTopologyTable> topologyTable = new HashMap<InterfaceVO, RipTopologyTable>();
	ArrayList<RipNeighbourTable> neighbourTable = new ArrayList<RipNeighbourTable>();
	public ArrayList<RipNeighbourTable> getNeighbourTable() {
		return neighbourTable;
	}
	public void setNeighbourTable(ArrayList<RipNeighbourTable> neighbourTable) {
		this.neighbourTable = neighbourTable;
	}
	/**
	 * Under a lock on the neighbour list, an entry with the same outgoing interface object
	 * (compared by reference) has its timer incremented and takes in each connected interface of
	 * the new entry. The break leaves nLoop below the size, so the new entry is appended only when
	 * nothing matched.
	 */
	public void adNeighbor(RipNeighbourTable audNeighbourTable)
	{
		synchronized(this.neighbourTable)
		{
			RipNeighbourTable tmpNeighbourTable = null;
			int nLoop=0;
			for(nLoop=0;nLoop<this.neighbourTable.size();nLoop++)
			{
				tmpNeighbourTable = this.neighbourTable.get(nLoop);
				if(tmpNeighbourTable.getInfVoOutgoing()==audNeighbourTable.getInfVoOutgoing())
				{
					audNeighbourTable.getInfVoConnected();
					tmpNeighbourTable.incrementTimer();
					ArrayList<InterfaceVO> tmpReachables = audNeighbourTable.getInfVoConnected();
					for(int nLoop2 =0;nLoop2 < tmpReachables.size();nLoop2++)
						tmpNeighbourTable.addToNeighborTable(tmpReachables.get(nLoop2));
					break;
				}
			}
			if(nLoop==this.neighbourTable.size())
				this.neighbourTable.add(audNeighbourTable);
		}
	}
	public ArrayList<RipNetworkTable> getNetworkTable() {
		return networkTable;
	}
	public void setNetworkTable(ArrayList<RipNetworkTable> networkTable) {
		this.networkTable = networkTable;
	}
	public HashMap<InterfaceVO, RipTopologyTable> getTopologyTable() {
		return topologyTable;
	}
	public void setTopologyTable(
			HashMap<InterfaceVO, RipTopologyTable> topologyTable) {
		this.topologyTable = topologyTable;
	}
	/**
	 * An entry equal to one already present is ignored. A new entry is appended, then every router
	 * port whose status and protocol status are both up (ignoring case) and whose IP is not empty
	 * is checked. If its network from Validate.getNetwork with a null mask equals the entry's net
	 * id, ripNeighbourConverge is called on it.
	 */
	public void addToNetworkTable(Router ausdActiveRouter,
			RipNetworkTable audNetworkTable) {
		ArrayList<RipNetworkTable> ripNetworkList = this.networkTable;
		boolean blFound = false;
		HashMap<String, InterfaceVO> ports = ausdActiveRouter.getPorts();
		Iterator<String> iterat = ports.keySet().iterator();
			for (int i = 0; i < ripNetworkList.size(); i++) {
					if (audNetworkTable.equals(ripNetworkList.get(i))) {
						blFound = true;
					}
			}
			if (!blFound) {
				ripNetworkList.add(audNetworkTable);
				while(iterat.hasNext()){
					String key=iterat.next();
					InterfaceVO infVo = ports.get(key);
					if(infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up")){
						if(!"".equals(infVo.getIp())){
							if(audNetworkTable.getMstrNetId() != null && audNetworkTable.getMstrNetId().equals(Validate.getNetwork(infVo.getIp(), null))){
										infVo.ripNeighbourConverge(infVo);
							}
						}
					}
				}
			}
		
	}
}
