/*
 * Holds one switch's spanning-tree state for a single VLAN and works out port roles from link
 * costs. Each local port has three costs: its own cost, the cost advertised by the interface it
 * faces, and their sum. A root table fills these from its own ports in updateAdvertisedPathCost. A
 * non-root table gets its advertised costs from setAdvertisedPathCost, which walks neighbour
 * switches' tables for the same VLAN ID. selectRootPort, selectDesignatedPort and
 * selectBlockedPort then read what the earlier steps wrote, so they must run in that order;
 * selectDesignatedPort also reads neighbours' full path costs, so neighbours need selectRootPort
 * done first.
 */
package com.melvitro.vo;

import com.melvitro.common.SwitchComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Serializable; the logger is static, so it is not part of the serialized state.
 */
public class SpanningTreeTable implements Serializable{
	
	/**
	 * On a root table this is keyed by its own ports; on a non-root table it is keyed by the
	 * neighbour interfaces found among malConnectedInterfaces' values.
	 */
	private Map<InterfaceVO,Long> malAdvertisedPathCost = new HashMap<InterfaceVO,Long>();
	/**
	 * Cost of each local port alone: on a non-root table the VLAN's per-interface cost or else the
	 * interface's STP cost; on a root table the value set by updateAdvertisedPathCost.
	 */
	private Map<InterfaceVO,Long> malPathCost   = new HashMap<InterfaceVO,Long>();
	/**
	 * Local port cost plus the peer's advertised cost, written by selectRootPort and read by
	 * neighbour tables in selectDesignatedPort; a root table stores the plain port cost here.
	 */
	private Map<InterfaceVO,Long> malFullPathCost   = new HashMap<InterfaceVO,Long>();
	private InterfaceVO mudRootPort;
	/**
	 * May hold interfaces of neighbouring switches, since selectDesignatedPort adds the peer
	 * interface when the peer side wins.
	 */
	private CopyOnWriteArrayList<InterfaceVO> malDesignatedPort  = new CopyOnWriteArrayList<InterfaceVO>();
	private List<InterfaceVO> malNonSwitchPort  = new ArrayList<InterfaceVO>();
	private Set<InterfaceVO>  malBlockedState = new HashSet<InterfaceVO>();
	/**
	 * Maps each local port to the interface it is linked to; its key set is the port set that the
	 * selection methods iterate.
	 */
	private Map<InterfaceVO,InterfaceVO> malConnectedInterfaces  = new HashMap<InterfaceVO,InterfaceVO>();
	private VlanDetailsVO mudVlanDetailsVO;
	private boolean mbroot = false;
	/**
	 * Key into each switch's getSptTable() and VLAN maps, so that neighbour lookups find the table
	 * for the same VLAN.
	 */
	private String mstrVlanID = ""; 
	private static final Logger LOGGER = Logger.getLogger(SpanningTreeTable.class.getName());

	public boolean isRoot() {
		return mbroot;
	}
	public void setRoot(boolean root) {
		this.mbroot = root;
	}
	public Map<InterfaceVO, Long> getAdvertisedPathCost() {
		return malAdvertisedPathCost;
	}
	public void setAdvertisedPathCost(Map<InterfaceVO, Long> advertisedPathCost) {
		this.malAdvertisedPathCost = advertisedPathCost;
	}
	
	public Set<InterfaceVO> getBlockedState() {
		return malBlockedState;
	}
	public void setBlockedState(Set<InterfaceVO> blockedState) {
		this.malBlockedState = blockedState;
	}
	/**
	 * Returns the live list, so callers that add to it change this table.
	 */
	public CopyOnWriteArrayList<InterfaceVO> getDesignatedPort() {
		return malDesignatedPort;
	}
	public void setDesignatedPort(List<InterfaceVO> designatedPort) {
		// The argument must really be a CopyOnWriteArrayList, or the cast throws
		// ClassCastException.
		this.malDesignatedPort = (CopyOnWriteArrayList<InterfaceVO>) designatedPort;
	}
	public Map<InterfaceVO, Long> getPathCost() {
		return malPathCost;
	}
	public void setPathCost(Map<InterfaceVO, Long> pathCost) {
		this.malPathCost = pathCost;
	}
	public InterfaceVO getRootPort() {
		return mudRootPort;
	}
	public void setRootPort(InterfaceVO rootPort) {
		this.mudRootPort = rootPort;
	}
	public Map<InterfaceVO, InterfaceVO> getConnectedInterfaces() {
		return malConnectedInterfaces;
	}
	public void setConnectedInterfaces(Map<InterfaceVO, InterfaceVO> connectedInterfaces) {
		this.malConnectedInterfaces = connectedInterfaces;
	}
	/**
	 * Picks the local port with the best full path cost to the root. On a root table no port is
	 * costed, so the candidate set is empty and mudRootPort is left as it was. A candidate's full
	 * cost is its own path cost plus the cost its peer advertises; the advertised part counts as
	 * zero when absent.
	 */
	public void selectRootPort(){
		Set pdPorts = malConnectedInterfaces.keySet();
		Iterator itr =pdPorts.iterator();
		InterfaceVO interfaceVO = null;
		InterfaceVO cnnctdIntrfc = null;
		Long nInterfaceCost = 0L;
		Long nAdvertiseCost  = 0L;
		Long nTotalCost  = 0L;
		Map<InterfaceVO,Long> mapCnnctdFPC = new HashMap<InterfaceVO,Long>();
		while(itr.hasNext()){
			interfaceVO=(InterfaceVO)itr.next();
			LOGGER.debug("interfaceVO.getLocalInterfaceFullName() = " + interfaceVO.getLocalInterfaceFullName());
			if(!isRoot()){
			nInterfaceCost = malPathCost.get(interfaceVO);
			cnnctdIntrfc = malConnectedInterfaces.get(interfaceVO);
			LOGGER.debug("con interfaceVO Full Name = " + cnnctdIntrfc.getLocalInterfaceFullName());
			nAdvertiseCost = malAdvertisedPathCost.get(cnnctdIntrfc);
			if(nAdvertiseCost!= null){
				nTotalCost = nInterfaceCost + nAdvertiseCost;
			}else{
				nTotalCost = nInterfaceCost;
			}
			// Kept in the table-wide map as well, because neighbours read it through
			// getFullPathCost when picking designated ports.
			malFullPathCost.put(interfaceVO,nTotalCost);
			mapCnnctdFPC.put(interfaceVO, nTotalCost);
			}
		}
		
		List<InterfaceVO> fcInterF = new ArrayList(mapCnnctdFPC.keySet());
		if(fcInterF.isEmpty()){
			
		}else if(fcInterF.size() == 1){
			mudRootPort = fcInterF.get(0);
			return;
		}else{
		String [] costEntries = new String [fcInterF.size()];
		int x = 0;
		itr = fcInterF.iterator();

		String strVal = "";
		while(itr.hasNext()){
		interfaceVO=(InterfaceVO)itr.next();
		strVal = mapCnnctdFPC.get(interfaceVO).toString();
		// Each entry is index#cost, so after sorting the prefix still points back into fcInterF;
		// for example, costs 19 and 23 give 0#19 and 1#23.
		costEntries[x] = new String(x+"#"+strVal);
		x++;
		}
		// Only the first two entries after sorting with SwitchComparator take part in the choice
		// below.
		Arrays.sort(costEntries, new SwitchComparator());
		x = 0;
		int size = fcInterF.size();
		Long nP1 = null;
		Long nP2 = null;
		String strSw1 = "0";
		String strSw2 = "0";
		String firstEntry = null;
		String secondEntry = null;
		Integer nFinalSw = null;
		if(size>1){
			firstEntry = costEntries[0];
			
			nP1 = Long.parseLong(firstEntry.substring(firstEntry.indexOf("#")+1));
			secondEntry = costEntries[1];
			nP2 = Long.parseLong(secondEntry.substring(secondEntry.indexOf("#")+1));
			int p = nP1.compareTo(nP2);
		
			// Equal costs are broken by comparing the two interfaces' MAC strings; the smaller one
			// wins, and on equal MACs the first entry wins.
			if( p == 0 ){
				String mac1="";
				String mac2="";
				strSw1 = firstEntry.substring(0, firstEntry.indexOf("#"));
				strSw2 = secondEntry.substring(0, secondEntry.indexOf("#"));
				mac1 = fcInterF.get(Integer.parseInt(strSw1)).getMstrMAC();
				mac2 = fcInterF.get(Integer.parseInt(strSw2)).getMstrMAC();
				p = mac1.compareTo(mac2);
				if(p<=0){
					nFinalSw = Integer.parseInt(strSw1);
				}else{
					nFinalSw = Integer.parseInt(strSw2);
				}
			}else{
				// The costs differ, so the first sorted entry wins.
				nFinalSw = Integer.parseInt(firstEntry.substring(0, firstEntry.indexOf("#")));
			}
		}
		if(nFinalSw == null)
			nFinalSw = Integer.parseInt(costEntries[0].substring(0, costEntries[0].indexOf("#")));
		
		mudRootPort = fcInterF.get(nFinalSw);
		}
		}
	/**
	 * For each link to a non-root neighbour switch, compares this switch's best cost through its
	 * other ports with the neighbour's best cost through its other ports, then records the winning
	 * side's interface as designated. Links to a root neighbour, or to a switch with no table for
	 * this VLAN, are skipped. Any exception is logged and ends the pass, and entries added so far
	 * stay in the list.
	 */
	public void selectDesignatedPort(){
		try {
		Set pdPorts = malConnectedInterfaces.keySet();
		Iterator itr =pdPorts.iterator();
		InterfaceVO interfaceVO = null;
		InterfaceVO cnnctdIntrfc = null;
		Long nAdvertiseCost1  = 0L;
		Long nAdvertiseCost2  = 0L;
		Switch sw  = null;
		Map<InterfaceVO,Long> alFullPathCostCon = null;
		String mac1="";
		String mac2="";
		while(itr.hasNext()){
			interfaceVO=(InterfaceVO)itr.next();
			LOGGER.debug("interfaceVO Full Name = " + interfaceVO.getLocalInterfaceFullName());
			if(!isRoot()){//for switch A
			cnnctdIntrfc = malConnectedInterfaces.get(interfaceVO);
			LOGGER.debug("con-interfaceVO Full Name = " + cnnctdIntrfc.getLocalInterfaceFullName());
			
			Device parentdevice = cnnctdIntrfc.getParentDevice();
			if(parentdevice instanceof Switch){// for switch B
				sw = (Switch)parentdevice;
				LOGGER.debug("sw ArrayPosition = " + sw.getArrayPosition());
				SpanningTreeTable sptTable = sw.getSptTable().get(mstrVlanID);
				if(sptTable == null || sptTable.isRoot())
					continue;
				alFullPathCostCon = sptTable.getFullPathCost();
			    //for switch B
			    nAdvertiseCost1 = getCostExcludingOnePort(malFullPathCost, interfaceVO);
			    nAdvertiseCost2 = getCostExcludingOnePort(alFullPathCostCon, cnnctdIntrfc);
			    // The local port is never marked designated when it is this table's root port, so
			    // mudRootPort must be set before any branch reaches this check.
			    if(nAdvertiseCost1.compareTo(nAdvertiseCost2) < 0 && !(mudRootPort.equals(interfaceVO))){
			    	malDesignatedPort.add(interfaceVO);
			    }else if (nAdvertiseCost1.compareTo(nAdvertiseCost2) == 0) {

			    	mac1 = interfaceVO.getMstrMAC();// A
			    	mac2 = cnnctdIntrfc.getMstrMAC(); // B
			    	// Ties go to the side with the smaller MAC string, and to the local side on
			    	// equal MACs.
			    	int p = mac1.compareTo(mac2);
			    	if(p<=0){
			    		if(!mudRootPort.equals(interfaceVO))
			    			malDesignatedPort.add(interfaceVO); // FORWARDING
				    	
			    	}else{
				    	malDesignatedPort.add(cnnctdIntrfc); // FORWARDING
			    	}
			    }else if (nAdvertiseCost1.compareTo(nAdvertiseCost2) > 0){
			    	// The neighbour's side is cheaper, so its interface is recorded as designated.
			    	malDesignatedPort.add(cnnctdIntrfc); //FORWARDING
				}
			}
			
			
		}
		
	}
		
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(e+e.getMessage());
		}
	
  }
	/**
	 * Returns the first-sorted cost among all ports except one. It works on a copy of the key set,
	 * so the map itself is untouched. An empty remainder gives 0 and a single remaining port gives
	 * its own cost; for example, {a:19, b:38} with a excluded returns 38.
	 */
	private Long getCostExcludingOnePort(Map<InterfaceVO, Long> aalFullPathCost, InterfaceVO audInterfaceVO) {
		Set<InterfaceVO> interF = new HashSet<InterfaceVO>(aalFullPathCost.keySet());
		LOGGER.debug("removing interfaceVO Full Name = " + audInterfaceVO.getLocalInterfaceFullName());
		interF.remove(audInterfaceVO);
		String strVal = "";
		int size = interF.size();
		if(size == 0){
			return 0L;
		}
		String [] costEntries = new String [size];
		int x = 0;
		Iterator<InterfaceVO> itr = interF.iterator();
		InterfaceVO interfaceVO = null;
		while(itr.hasNext()){
		interfaceVO=itr.next();
		// With one remaining port the method returns on the first pass, before any entry is built.
		if(size == 1){
			return aalFullPathCost.get(interfaceVO);
		}
		strVal = aalFullPathCost.get(interfaceVO).toString();
		costEntries[x] = new String(x+"#"+strVal);
		x++;
		}
		Arrays.sort(costEntries, new SwitchComparator());
		// The result is the cost after the # in the first entry as sorted by SwitchComparator.
		return Long.parseLong(costEntries[0].substring(costEntries[0].indexOf("#")+1));
	}
	/**
	 * Blocks every connected port that is neither designated nor the root port. It relies on
	 * selectRootPort and selectDesignatedPort having run, and mudRootPort must be non-null because
	 * equals is called on it.
	 */
	public void selectBlockedPort(){
		Set<InterfaceVO> alAvailableSet = malConnectedInterfaces.keySet();
		InterfaceVO udInterfaceVO = null;
		Iterator<InterfaceVO> itrSet = alAvailableSet.iterator();
		while(itrSet.hasNext() ){
			udInterfaceVO = itrSet.next();
			if(!malDesignatedPort.contains(udInterfaceVO) && !(mudRootPort.equals(udInterfaceVO)))
				malBlockedState.add(udInterfaceVO);
		}

  }
	/**
	 * Changes only a root table. Each connected port gets one cost in the advertised, full and
	 * path maps. Each non-switch port gets its cost in the full and path maps only. The cost
	 * starts at 0 and is set only when the topology's lab sequence equals "405", based on the
	 * first letter of the interface key: f gives 19, and g gives the STP cost when isSTPCost is
	 * true, else 4.
	 */
	public void updateAdvertisedPathCost(Topology topology){
		Set pdPorts = malConnectedInterfaces.keySet();
		Iterator itr =pdPorts.iterator();
		InterfaceVO interfaceVO = null;
		Long nLastCost = new Long(0);
		while(itr.hasNext()){
			interfaceVO=(InterfaceVO)itr.next();
			if(!isRoot())
				continue;
			if("405".equals(topology.getStrLabSeq())){
				if(interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("f")){
					nLastCost = new Long(19);
				}
				if(interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("g")){
					if(interfaceVO.isSTPCost())
						nLastCost =  new Long(interfaceVO.getStpCost());
					else
						nLastCost =  new Long(4);
				}
			}
		 malAdvertisedPathCost.put(interfaceVO, nLastCost);
		 malFullPathCost.put(interfaceVO, nLastCost);
		 malPathCost.put(interfaceVO, nLastCost);
		}
		
		// Non-switch ports are costed but get no advertised cost.
		itr =getNonSwitchPort().iterator();
		while(itr.hasNext()){
			interfaceVO=(InterfaceVO)itr.next();
			if(!isRoot())
				continue;
			if("405".equals(topology.getStrLabSeq())){
				if(interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("f")){
					nLastCost = new Long(19);
				}
				if(interfaceVO.getMStrKey().substring(0, 1).equalsIgnoreCase("g")){
					if(interfaceVO.isSTPCost())
						nLastCost =  new Long(interfaceVO.getStpCost());
					else
						nLastCost =  new Long(4);
				}
			}
		 
		 malFullPathCost.put(interfaceVO, nLastCost);
		 malPathCost.put(interfaceVO, nLastCost);
		}
		
	}
	
	/**
	 * For a non-root table, sets each chosen local port's path cost. For the peer interface on
	 * each of those links, it stores the advertised cost found by walking neighbour switches.
	 * Ports facing a root switch are taken directly; ports facing a non-root switch, or with no
	 * connected interface, are taken by name; ports linked to a non-switch device are not
	 * processed.
	 */
	public void setAdvertisedPathCost(){
		Set<InterfaceVO> pdPorts = new HashSet<InterfaceVO>();
		Iterator<InterfaceVO> itr =malConnectedInterfaces.keySet().iterator();
			InterfaceVO interfaceVO = null;
			InterfaceVO cnnctdIntrfc = null;
			String strInterfaceKey = null;
			Long nInterfaceCost = 0L;
			Long nAdvertiseCost  = 0L;
			Set<InterfaceVO> visitedInterfaces = new HashSet<InterfaceVO>(); 
			Set<Switch> visitedSw = new HashSet<Switch>(); 
			Map<String,Long> pdInterfaceVlanCost= null;
			  Map<String,InterfaceVO> mapOrderIntVO = new HashMap<String, InterfaceVO>();
			  List<String> alOrderIntVO = new ArrayList<String>();
			  Switch swTmp = null;
			  SpanningTreeTable spt = null;
			while(itr.hasNext()){
				interfaceVO=itr.next();
				
				if(interfaceVO.getConnectedInterface()!= null)
				{
					if(interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch){
						
						swTmp = (Switch)interfaceVO.getConnectedInterface().getParentDevice();
						spt = swTmp.getSptTable().get(mstrVlanID);
						if(spt.isRoot()){
							 pdPorts.add(interfaceVO);
							continue;
						}
						alOrderIntVO.add(interfaceVO.getMstrName());
						mapOrderIntVO.put(interfaceVO.getMstrName(), interfaceVO);
					}
				}else{
					alOrderIntVO.add(interfaceVO.getMstrName());
					mapOrderIntVO.put(interfaceVO.getMstrName(), interfaceVO);
				}
			}
			
			Collections.sort(alOrderIntVO);
			
			  Iterator<String> itr2 = alOrderIntVO.iterator();
			  while(itr2.hasNext()){
				  String s = itr2.next();
				  pdPorts.add(mapOrderIntVO.get(s));
			  }
			  itr2 = null;
			  mapOrderIntVO.clear();
			  alOrderIntVO.clear();
			
			itr = pdPorts.iterator();
			while(itr.hasNext()){
				interfaceVO=itr.next();
			 // The visited sets are rebuilt for each port, so one port's walk does not block paths
			 // for the next.
			 visitedSw = new HashSet<Switch>(); 
			 visitedInterfaces = new HashSet<InterfaceVO>(); 
			LOGGER.debug("interfaceVO Full Name = " + interfaceVO.getLocalInterfaceFullName());
			if(!isRoot()){//for switch A, isRoot() is role of switch, currently processing.
				strInterfaceKey = interfaceVO.getMStrKey();
				pdInterfaceVlanCost = mudVlanDetailsVO.getInterfaceVlanCost();
				
			    // A per-VLAN cost for the interface key takes precedence over the interface's STP
			    // cost.
			    if (pdInterfaceVlanCost.containsKey(strInterfaceKey)) {
					nInterfaceCost = (pdInterfaceVlanCost
							.get(strInterfaceKey));
					malPathCost.put(interfaceVO,nInterfaceCost);
				} else {
					nInterfaceCost = interfaceVO.getStpCost();
					malPathCost.put(interfaceVO,nInterfaceCost);
				}
			
		
			cnnctdIntrfc = malConnectedInterfaces.get(interfaceVO);
			LOGGER.debug("con-interfaceVO Full Name = " + cnnctdIntrfc.getLocalInterfaceFullName());
			if(visitedInterfaces.contains(cnnctdIntrfc))
				continue;
			
			// Marking this switch as visited makes the walk return -1 if it loops back here; the
			// parent device must be a Switch, or the cast fails.
			visitedSw.add((Switch)(interfaceVO.getParentDevice()));
			visitedInterfaces.add(cnnctdIntrfc);
				nAdvertiseCost = getAdvertiseCost(cnnctdIntrfc, visitedInterfaces, visitedSw);
			// Stored under the peer interface, which is where selectRootPort looks it up.
			malAdvertisedPathCost.put(cnnctdIntrfc,nAdvertiseCost);
			
			}
		}
			
	

		
	}
	/**
	 * Returns the lowest cost from the given interface's switch to the root over links not yet
	 * visited, recursing through neighbour switches. It returns 0 when the device is not a switch,
	 * has no table for this VLAN, is the root, or lacks the VLAN in its VLAN table. It returns -1
	 * when the switch is in aVisitedSw, which this method only reads. apdVisitedInterfaces is
	 * shared by all branches of one walk, so an interface used by one branch is skipped by later
	 * ones; any exception is logged and yields 0.
	 */
	private Long getAdvertiseCost(InterfaceVO interfaceVO, Set<InterfaceVO> apdVisitedInterfaces,Set<Switch> aVisitedSw){
		Device parentDevice = null;
		InterfaceVO interFc = null;
		InterfaceVO cnnctdIntrfc = null;
		Long nAdvertiseCost  = 0L;
		Long nLastCost = 0L;
		Long nExtractedCost = 0L;
		Long nExtractedCostPre = 0L;
		
		parentDevice = interfaceVO.getParentDevice();
		LOGGER.debug("interfaceVO Full Name in recursive = " + interfaceVO.getLocalInterfaceFullName());
		SpanningTreeTable treeTable = null;
		
		VlanDetailsVO detailsVO = null;
		
		try {
			if(parentDevice instanceof Switch){
			Switch sw = (Switch)parentDevice;
			LOGGER.debug("sw ArrayPosition = " + sw.getArrayPosition());
			treeTable = sw.getSptTable().get(mstrVlanID);
			
			if(treeTable == null || treeTable.isRoot()){
				return nAdvertiseCost;
			}
			if(!aVisitedSw.contains(sw) ){
				
				
					if(sw.getHashMapVlanTable().containsKey(mstrVlanID)) 
						{
						// Root-facing ports go in first and the rest follow in name order; the
						// LinkedHashSet keeps this order, so root-facing branches are costed
						// before other branches use up shared interfaces.
						Set<InterfaceVO> pdPorts = new LinkedHashSet<InterfaceVO>();
						Iterator<InterfaceVO> itr =treeTable.getConnectedInterfaces().keySet().iterator();
						Map<String,InterfaceVO> mapOrderIntVO = new HashMap<String, InterfaceVO>();
						List<String> alOrderIntVO = new ArrayList<String>();
						
						Switch swTmp = null;
						while(itr.hasNext()){
							interfaceVO=itr.next();
							if(interfaceVO.getConnectedInterface()!= null)
							{
								if(interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch){
									
									swTmp = (Switch)interfaceVO.getConnectedInterface().getParentDevice();
									SpanningTreeTable spt = swTmp.getSptTable().get(mstrVlanID);
									if(spt.isRoot()){
										 pdPorts.add(interfaceVO);
										continue;
									}
									alOrderIntVO.add(interfaceVO.getMstrName());
									mapOrderIntVO.put(interfaceVO.getMstrName(), interfaceVO);
								}
							}else{
								alOrderIntVO.add(interfaceVO.getMstrName());
								mapOrderIntVO.put(interfaceVO.getMstrName(), interfaceVO);
							}
						}
						
						Collections.sort(alOrderIntVO);
						  Iterator<String> itr2 = alOrderIntVO.iterator();
						  while(itr2.hasNext()){
							  String s = itr2.next();
							  pdPorts.add(mapOrderIntVO.get(s));
						  }
						  itr2 = null;
						  mapOrderIntVO.clear();
						  alOrderIntVO.clear();
						itr = pdPorts.iterator();
						List<Long> alACost = new ArrayList<Long>();
						while(itr.hasNext()){
							Long nLanExtractedADC= 0L;
							
							interFc=itr.next();
							
							LOGGER.debug("interfaceVO Full Name = " + interFc.getLocalInterfaceFullName());
							if(!apdVisitedInterfaces.contains(interFc)){
								cnnctdIntrfc = treeTable.getConnectedInterfaces().get(interFc);
								LOGGER.debug("connected interfaceVO Full Name = " + cnnctdIntrfc.getLocalInterfaceFullName());
						
							// Both ends of the link are marked before recursing, so the walk
							// cannot come back across it.
							apdVisitedInterfaces.add(interFc);
							apdVisitedInterfaces.add(cnnctdIntrfc);
							// The port's cost on this switch is its per-VLAN cost when one is
							// listed, else the interface's STP cost.
							if(sw.getVlanDetails().containsKey(mstrVlanID)){
								detailsVO = sw.getVlanDetails().get(mstrVlanID);
								if(detailsVO.getInterfaceVlanCost().containsKey(interFc.getMStrKey())){
									nLastCost = ((detailsVO.getInterfaceVlanCost().get(interFc.getMStrKey())));
								}else{
									nLastCost =  interFc.getStpCost();
								}
							}else{
							nLastCost =  interFc.getStpCost();
							}
						
							nExtractedCost = getAdvertiseCost(cnnctdIntrfc,apdVisitedInterfaces,aVisitedSw);
						
							// -1 signals that the recursion reached an already visited switch
						    if(nExtractedCost.compareTo(new Long(-1)) != 0){
						    	// A normal result is this port's cost plus the downstream cost,
						    	// and it is remembered for a later -1 result; for example, port
						    	// cost 4 and a root neighbour returning 0 give 4.
						    	nLanExtractedADC = nLanExtractedADC + nLastCost + nExtractedCost;
						    	nExtractedCostPre  = nLanExtractedADC;
						    	alACost.add(nLanExtractedADC);
						    }else{
						    	// A -1 result reuses the last normal total; for example, port cost
						    	// 19 after a previous total of 4 gives 19 - 1 + 4 = 22, and 18
						    	// when there was no earlier total.
						    	nLanExtractedADC = nLanExtractedADC + nLastCost + nExtractedCost + nExtractedCostPre;
						    	alACost.add(nLanExtractedADC);
						    }
							
							}else{
								LOGGER.debug("Left interfaceVO in recursive Full Name = " + interFc.getLocalInterfaceFullName()
										+ " :: " + interFc.getMstrMAC());
								
							}
							
							
						
						}//while
						if(!alACost.isEmpty()){
							// Sorted ascending, so the first element is the cheapest branch; if no
							// branch was costed, the result stays 0.
							Collections.sort(alACost);
							nAdvertiseCost = alACost.get(0);
						}
					}else{
						return nAdvertiseCost;
						}
						}else{
							return -1L;
						}
			}//switch
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(e+e.getMessage());
		}
		return nAdvertiseCost;

}
	public VlanDetailsVO getVlanDetailsVO() {
		return mudVlanDetailsVO;
	}
	public void setVlanDetailsVO(VlanDetailsVO vlanDetailsVO) {
		this.mudVlanDetailsVO = vlanDetailsVO;
	}
	public String getVlanID() {
		return this.mstrVlanID;
	}
	public void setVlanID(String vlanID) {
		this.mstrVlanID = vlanID;
	}
	/**
	 * Returns the live map, which neighbours' selectDesignatedPort reads directly.
	 */
	public Map<InterfaceVO, Long> getFullPathCost() {
		return malFullPathCost;
	}
	public void setFullPathCost(Map<InterfaceVO, Long> fullPathCost) {
		this.malFullPathCost = fullPathCost;
	}
	/**
	 * These ports are costed by updateAdvertisedPathCost on a root table but are never seen by the
	 * selection methods, which iterate only malConnectedInterfaces.
	 */
	public List<InterfaceVO> getNonSwitchPort() {
		return malNonSwitchPort;
	}
	
	public void setNonSwitchPort(List<InterfaceVO> malNonSwitchPort) {
		this.malNonSwitchPort = malNonSwitchPort;
	}
}
