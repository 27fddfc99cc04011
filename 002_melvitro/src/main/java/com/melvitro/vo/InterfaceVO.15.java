package com.melvitro.vo;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO>{

	private int nDownTime = 0;
	private InterfaceVO connectedInterface = null;
	private boolean isPassive = false;
	/**
	 * Parsed with Integer.parseInt by the hello-interval fallbacks, so it must stay a plain
	 * integer string.
	 */
	private String mstrBandwidth_sinter = "1544";
	private OspfVO audOspfVO = null;

	private Topology topology;

	/**
	 * EIGRP per-interface overrides, keyed by the AS number string passed to the getters. IPv4 and
	 * IPv6 keep separate maps.
	 */
	private HashMap<String, IpHelloIntervalEigrpTableVO> IpHelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
	private HashMap<String, IpHoldTimeEigrpTableVO> IpHoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();

	private HashMap<String, IpHelloIntervalEigrpTableVO> Ipv6HelloIntervalmap = new HashMap<String, IpHelloIntervalEigrpTableVO>();
	private HashMap<String, IpHoldTimeEigrpTableVO> Ipv6HoldTimemap = new HashMap<String, IpHoldTimeEigrpTableVO>();

	HashMap<String, RipDebugVO> ripTopologyIterateMap = new HashMap<String, RipDebugVO>();
	
	/**
	 * Builds ripTopologyIterateMap, keyed by network id, holding the lowest hop count seen for
	 * each network. The map is a field and is never cleared here, so repeated calls keep earlier
	 * entries, and a count can only go down.
	 */
	private void iterateRipTopology(){
		InterfaceVO outgoingInterface = null;
		HashMap ripTopoMap = null;
		Iterator outgoingItr = null;
		HashMap<InterfaceVO, Rechable> infVoReachableMap=null;
		Iterator reachableItr = null;
		RipTopologyTable audRipTopologyTable = null;
		Rechable audRechable = null;
		InterfaceVO viaInterface=null;
		InterfaceVO connectedInterface=null;
		ArrayList<InterfaceVO> alConnected = null;
		ArrayList<InterfaceVO> aalReachableInterfaces=null;
		InterfaceVO rechableInterfaceVO=null;
		RipDebugVO audRipDebugVO = null;
		int rechablSize=0;
		String netId = null;
		
		// Only routers are walked, and an interface whose key starts with "l" builds nothing.
		if((getParentDevice() instanceof Router) && !(getMStrKey().startsWith("l"))){ // if Device is Router
			Router activeRouter = (Router)getParentDevice();
			RipVO ripVo =  activeRouter.getMudRipVo();
			ripTopoMap =  ripVo.getTopologyTable();	
			outgoingItr = ripTopoMap.keySet().iterator();
			while(outgoingItr.hasNext()){
				outgoingInterface = (InterfaceVO) outgoingItr.next();
				alConnected = Validate.getAllConnectedDevices(outgoingInterface, this.topology);
				// A "l" outgoing interface is seeded at 0 hops before the connected loop, so it is
				// recorded even when alConnected is empty.
				if(outgoingInterface.getMStrKey().startsWith("l")){
					audRipDebugVO = new RipDebugVO(outgoingInterface.getIp(), outgoingInterface.getSubnet(), 0);
					ripTopologyIterateMap.put(Validate.getNetwork(outgoingInterface.getIp(),outgoingInterface.getSubnet()), audRipDebugVO);
				}
				for(int i=0;i<alConnected.size();i++){
						connectedInterface = alConnected.get(i);
					// Connected entries that are themselves unconnected contribute nothing.
					if(connectedInterface != null && connectedInterface.getConnectedInterface() != null){
					// Passive outgoing interfaces and this interface's own table entry are
					// skipped.
					if(!outgoingInterface.isBlRipPassive() && this != outgoingInterface){
						audRipTopologyTable = (RipTopologyTable) ripTopoMap.get(outgoingInterface);
						infVoReachableMap = audRipTopologyTable.getInfVoReachable();
						reachableItr = infVoReachableMap.keySet().iterator();
						while(reachableItr.hasNext()){
							viaInterface=(InterfaceVO) reachableItr.next();
							audRechable = infVoReachableMap.get(viaInterface);
							if(connectedInterface.getParentDevice() instanceof Router){
								aalReachableInterfaces = audRechable.getMalReachableInterfaces();
								rechablSize=aalReachableInterfaces.size();
								// getMalHops() runs parallel to getMalReachableInterfaces(): the
								// j-th hop count belongs to the j-th reachable interface.
								for(int j=0;j<rechablSize;j++){
									rechableInterfaceVO = aalReachableInterfaces.get(j);
									if(!(rechableInterfaceVO.isBlRipPassive())){
										netId = Validate.getNetwork(rechableInterfaceVO.getIp(), rechableInterfaceVO.getSubnet());
										if(ripTopologyIterateMap.containsKey(netId)){
											audRipDebugVO = ripTopologyIterateMap.get(netId);
											// Keep the smaller count. If hops 3 and then 1 arrive
											// for the same network, the entry ends at 1.
											if(audRipDebugVO.getHops() > (Integer) audRechable.getMalHops().get(j))
												audRipDebugVO.setHops((Integer) audRechable.getMalHops().get(j));
										}else{											
											audRipDebugVO = new RipDebugVO(rechableInterfaceVO.getIp(),rechableInterfaceVO.getSubnet(), (Integer) audRechable.getMalHops().get(j));
											ripTopologyIterateMap.put(netId, audRipDebugVO);
										}
									}
								}
							}else{
								// When the neighbour is not a Router, every hop count is filed
								// under the outgoing interface's own network, so only the minimum
								// of the list survives.
								netId = Validate.getNetwork(outgoingInterface.getIp(), outgoingInterface.getSubnet());									
								aalReachableInterfaces= audRechable.getMalReachableInterfaces();
								rechablSize=aalReachableInterfaces.size();
								for(int j=0;j<rechablSize;j++){
									if(ripTopologyIterateMap.containsKey(netId)){
										audRipDebugVO = ripTopologyIterateMap.get(netId);
										if(audRipDebugVO.getHops() > (Integer) audRechable.getMalHops().get(j))
											audRipDebugVO.setHops((Integer) audRechable.getMalHops().get(j));
									}else{										
										audRipDebugVO = new RipDebugVO(outgoingInterface.getIp(),outgoingInterface.getSubnet(), (Integer) audRechable.getMalHops().get(j));
										ripTopologyIterateMap.put(netId, audRipDebugVO);
									}
								}
							}
						}
					}
				  }
				}
			}
		}
	}
	
	/**
	 * A stored value of -1 means "not set". The fallback is three times the hello interval: 15 at
	 * the default hello of 5, or 180 when hello is 60.
	 */
	public int getHoldTime(String asNo) {
		if (IpHoldTimemap.get(asNo) != null) {
			int nHoldTime = IpHoldTimemap.get(asNo).getNHoldTime();
			if (nHoldTime != -1) {
				return nHoldTime;
			} else {
				return (3 * getHelloInterval(asNo));
			}
		} else {
			return 3 * getHelloInterval(asNo);
		}
	}

	public int getIpv6HoldTime(String asNo) {
		if (Ipv6HoldTimemap.get(asNo) != null) {
			int nHoldTime = Ipv6HoldTimemap.get(asNo).getNHoldTime();
			if (nHoldTime != -1) {
				return nHoldTime;
			} else {
				return (3 * getIpv6HelloInterval(asNo));
			}
		} else {
			return 3 * getIpv6HelloInterval(asNo);
		}
	}

	/**
	 * Same rules as getHelloInterval, but read from the IPv6 map.
	 */
	public int getIpv6HelloInterval(String asNo) {
		int nTimer = 0;
		if (Ipv6HelloIntervalmap != null
				&& Ipv6HelloIntervalmap.get(asNo) != null) {
			nTimer = Ipv6HelloIntervalmap.get(asNo).getNTimer();
		} else {
			nTimer = -1;
		}
		if (nTimer != -1) {
			return nTimer;
		} else {
			if (getMstrName().charAt(0) == 'f') {
				return 5;
			} else {
				int bandWidth = Integer.parseInt(mstrBandwidth_sinter);
				if (bandWidth < 1542) {
					return 60;
				} else {
					return 5;
				}
			}
		}
	}
	
	/**
	 * Uses the per-AS override unless it is missing or -1. Otherwise an interface whose name
	 * starts with 'f' gets 5. Any other gets 60 below a bandwidth of 1542 and 5 otherwise, so the
	 * default "1544" gives 5. An empty name or a non-numeric bandwidth throws here.
	 */
	public int getHelloInterval(String asNo) {
		int nTimer = 0;
		// The null check covers a null map installed through the setter.
		if (IpHelloIntervalmap != null && IpHelloIntervalmap.get(asNo) != null) {
			nTimer = IpHelloIntervalmap.get(asNo).getNTimer();
		} else {
			nTimer = -1;
		}
		if (nTimer != -1) {
			return nTimer;
		} else {
			if (getMstrName().charAt(0) == 'f') {
				return 5;
			} else {
				int bandWidth = Integer.parseInt(mstrBandwidth_sinter);
				if (bandWidth < 1542) {
					return 60;
				} else {
					return 5;
				}
			}
		}
	}
	
	/**
	 * Returns the live map, so callers' changes affect this interface directly.
	 */
	public HashMap<String, IpHelloIntervalEigrpTableVO> getIpHelloIntervalmap() {
		return IpHelloIntervalmap;
	}

	public void setIpHelloIntervalmap(
			HashMap<String, IpHelloIntervalEigrpTableVO> ipHelloIntervalmap) {
		IpHelloIntervalmap = ipHelloIntervalmap;
	}

	public HashMap<String, IpHoldTimeEigrpTableVO> getIpHoldTimemap() {
		return IpHoldTimemap;
	}

	public void setIpHoldTimemap(
			HashMap<String, IpHoldTimeEigrpTableVO> ipHoldTimemap) {
		IpHoldTimemap = ipHoldTimemap;
	}

	public HashMap<String, IpHelloIntervalEigrpTableVO> getIpv6HelloIntervalmap() {
		return Ipv6HelloIntervalmap;
	}

	public void setIpv6HelloIntervalmap(
			HashMap<String, IpHelloIntervalEigrpTableVO> ipHelloIntervalmap) {
		Ipv6HelloIntervalmap = ipHelloIntervalmap;
	}

	public HashMap<String, IpHoldTimeEigrpTableVO> getIpv6HoldTimemap() {
		return Ipv6HoldTimemap;
	}

	public void setIpv6HoldTimemap(
			HashMap<String, IpHoldTimeEigrpTableVO> ipHoldTimemap) {
		Ipv6HoldTimemap = ipHoldTimemap;
	}

	public int getNDownTime() {
		return nDownTime;
	}

	public void setNDownTime(int downTime) {
		nDownTime = downTime;
	}

	Router audRouter = null;
	/**
	 * Also sets audRouter and leaves audOspfVO at the last OspfVO visited. removeFromTopologyTable
	 * reads both, so this method must run first on the same instance. The parent device must be a
	 * Router, or the cast throws ClassCastException.
	 */
	public void checkOspfNeighbor() {
		audRouter = (Router) getParentDevice();
		Map mpdProcesOspfMap = audRouter.getMpdOspfMap();
		Set keySet = mpdProcesOspfMap.keySet();
		Iterator processItr = keySet.iterator();
		String processId = null;
		Map areaOspfMap = null;
		ArrayList areaActiveList = null;
		Iterator areItr = null;
		ArrayList aalAdjecnyList = null;
		ArrayList aalTopologyList = null;
		
		while (processItr.hasNext()) {
			processId = processItr.next().toString();
			areaActiveList = (ArrayList) mpdProcesOspfMap.get(processId);

			for (int m = 0; m < areaActiveList.size(); m++) {
				areaOspfMap = (HashMap) areaActiveList.get(m);
				areItr = areaOspfMap.keySet().iterator();
				while (areItr.hasNext()) {
					audOspfVO = (OspfVO) areaOspfMap.get(areItr.next());
					aalAdjecnyList = audOspfVO.getMalOspfAdjacentTable();
					aalTopologyList = audOspfVO.getMalOspfTopologyTable();
				}

			}
		}
		
	}
	
	//This method is used to remove entry of specified link whose timer is expired, from the topology table and 
	// remove the Neighbor link from adjacency table of Neighbor Router.
	public void removeFromTopologyTable(ArrayList aalTopologyList){
		
		int maNbrSize=0, connectedNbrSize = 0;
		OspfTopologyTable audOspfTopologyTable = null;
		InterfaceVO mudOutgoingInterfaceVo = null;
		InterfaceVO mudConnectedInterfaceVo = null;
		Router mudConnectedInterfaceRouter = null;
		Map mpdConnectedProcessMap = null;
		Set connectedKeySet = null;
		
		Iterator connectedItr = null;
		OspfTopologyTable audConnTopologyTable = null;
		InterfaceVO mudConnOutgoingInterfaceVo = null;
		InterfaceVO mudConnConnectedInterfaceVo = null;
		
		String interfaceType = null;
		
		StringBuffer sb = new StringBuffer();
		Map areaConnectedOspfMap = null;
		ArrayList areaConnectedList = null;
		Iterator areConnectedItr = null;
		ArrayList aalConnectedAdjecnyList = null;
		OspfVO audConnOspfVO = null;
		maNbrSize = aalTopologyList.size();
		
		for(int i=0; i<maNbrSize; i++){
			audOspfTopologyTable = (OspfTopologyTable) aalTopologyList.get(i);
			mudOutgoingInterfaceVo = audOspfTopologyTable.getOutgoingInterface();
			mudConnectedInterfaceVo = audOspfTopologyTable.getConnectedInterface();
			
			//This if condition is satisfied if both neighbors are in the same area with matching Dead Interval and Hello Interval, and either the Network Id matches or one of the interfaces is passive.
			if(mudOutgoingInterfaceVo.getMnOspfDeadInterval() == mudConnectedInterfaceVo.getMnOspfDeadInterval() &&
			   mudOutgoingInterfaceVo.getMnOspfHelloInterval() == mudConnectedInterfaceVo.getMnOspfHelloInterval() &&
			   mudOutgoingInterfaceVo.getMstrAreaId().equals(mudConnectedInterfaceVo.getMstrAreaId()) &&(mudOutgoingInterfaceVo.getMstrNetworkId().equals(mudConnectedInterfaceVo.getMstrNetworkId()) || mudOutgoingInterfaceVo.isPassive() || mudConnectedInterfaceVo.isPassive())){
				
				//this if condition is used to take out the OSPF VOs of the Neighbor router.
				if(mudConnectedInterfaceVo.getParentDevice() instanceof Router){
					mudConnectedInterfaceRouter = (Router) mudConnectedInterfaceVo.getParentDevice();
					mpdConnectedProcessMap = mudConnectedInterfaceRouter.getMpdOspfMap();
					connectedItr = mpdConnectedProcessMap.keySet().iterator();
					
					while (connectedItr.hasNext()) {
						String processId = connectedItr.next().toString();
						areaConnectedList = (ArrayList) mpdConnectedProcessMap.get(processId);
						
						for(int m=0; m< areaConnectedList.size(); m++){
							areaConnectedOspfMap = (HashMap) areaConnectedList.get(m);
							areConnectedItr = areaConnectedOspfMap.keySet().iterator();
							while(areConnectedItr.hasNext()){
								audConnOspfVO = (OspfVO) areaConnectedOspfMap.get(areConnectedItr.next());
								
								//This if condition picks the audConnOspfVO whose Router Id is the same as the Router Id of this router's audOspfVO.
								if(audConnOspfVO.getMstrRouterId() != null && audConnOspfVO.getMstrRouterId().equals(audOspfVO.getMstrRouterId())){
									aalTopologyList.remove(i);
									
									//Adjacency table of the Neighbor router.
									ArrayList aalConnATopologyList = audConnOspfVO.getMalOspfAdjacentTable();
									connectedNbrSize = aalConnATopologyList.size();
									
									for(int j=0; j<connectedNbrSize; j++){
										audConnTopologyTable = (OspfTopologyTable) aalConnATopologyList.get(j);
										mudConnOutgoingInterfaceVo = audConnTopologyTable.getOutgoingInterface();
										mudConnConnectedInterfaceVo = audConnTopologyTable.getConnectedInterface();
										
										//If condition is used to remove outgoing interface details from Adjacency table of audConnOspfVO vo
										if(mudOutgoingInterfaceVo.getMStrKey().equalsIgnoreCase(mudConnConnectedInterfaceVo.getMStrKey())){
											 aalConnATopologyList.remove(j);
											 sb = new StringBuffer();
											 
											 // Only 'g' and 's' types set a name, built from the
											 // key minus its first character. For other types
											 // interfaceType keeps its previous value, which is
											 // null before the first match.
											 if(mudOutgoingInterfaceVo.getType() == 'g'){
												 interfaceType = "GigabitEthernet" + mudOutgoingInterfaceVo.getMStrKey().substring(1);
											 }else if(mudOutgoingInterfaceVo.getType() == 's'){
												 interfaceType = "Serial" + mudOutgoingInterfaceVo.getMStrKey().substring(1); 
											 }
											 
											 sb.append("*"+mudConnectedInterfaceRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process 1, Nbr"+audConnOspfVO.getMstrRouterId()+" on "+interfaceType +" from FULL to DOWN, Neighbor Down:" +
											 			"Interface down or detached" +
											 			"*"+mudConnectedInterfaceRouter.getLogFormattedDate()+": %OSPF-4-DUP_RTRID_NBR: OSPF detected duplicate router-id "+audOspfVO.getMstrRouterId()+" from "+audOspfVO.getMstrPreviousRouterId()+" on interface FastEthernet1/0");
											 audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
											 // The second call writes the hostname and prompt back
											 // after the log line.
											 audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+audRouter.getPrompt());

											 
										}
									}
								}
							}
						}
					}
				}				
			}else{
				// The else branch is reached when dead or hello intervals differ, areas differ, or
				// network ids differ with neither side passive.
				aalTopologyList.remove(i);
							
				//this if condition is used to remove the link from the topology tables of the connectedInterface router
				if(mudConnectedInterfaceVo.getParentDevice() instanceof Router){
					mudConnectedInterfaceRouter = (Router) mudConnectedInterfaceVo.getParentDevice();
					mpdConnectedProcessMap = mudConnectedInterfaceRouter.getMpdOspfMap();
					
					connectedKeySet = mpdConnectedProcessMap.keySet();
					String processId=null;
					connectedItr = connectedKeySet.iterator();
					
					while (connectedItr.hasNext()) {
						processId = connectedItr.next().toString();
						areaConnectedList = (ArrayList) mpdConnectedProcessMap.get(processId);	
						
						for(int m=0; m< areaConnectedList.size(); m++){
							areaConnectedOspfMap = (HashMap) areaConnectedList.get(m);
							areConnectedItr = areaConnectedOspfMap.keySet().iterator();
							while(areConnectedItr.hasNext()){
								audConnOspfVO = (OspfVO) areaConnectedOspfMap.get(areConnectedItr.next());
								ArrayList aalConnATopologyList = audConnOspfVO.getMalOspfTopologyTable();
								connectedNbrSize = aalConnATopologyList.size();
											
								for(int j=0; j<connectedNbrSize; j++){
									audConnTopologyTable = (OspfTopologyTable) aalConnATopologyList.get(j);
									mudConnOutgoingInterfaceVo = audConnTopologyTable.getOutgoingInterface();
									mudConnConnectedInterfaceVo = audConnTopologyTable.getConnectedInterface();
									
									if(mudOutgoingInterfaceVo.getType() == 'g'){
										 interfaceType = "GigabitEthernet" + mudOutgoingInterfaceVo.getMStrKey().substring(1);
									}else if(mudOutgoingInterfaceVo.getType() == 's'){
										 interfaceType = "Serial" + mudOutgoingInterfaceVo.getMStrKey().substring(1); 
									}
									
									//If condition is used to remove outgoing interface details from Topology table of audConnOspfVO vo
									if(mudOutgoingInterfaceVo.getMStrKey().equalsIgnoreCase(mudConnConnectedInterfaceVo.getMStrKey())){
										aalConnATopologyList.remove(j);
										
										// A hello or dead interval mismatch is reported as a
										// dead-timer expiry.
										if(mudOutgoingInterfaceVo.getMnOspfDeadInterval() != mudConnectedInterfaceVo.getMnOspfDeadInterval() || mudOutgoingInterfaceVo.getMnOspfHelloInterval() != mudConnectedInterfaceVo.getMnOspfHelloInterval()){
											sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+","+" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType+" from FULL to DOWN,"+
													  " Neighbor Down: Dead timer expired'");
											audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
											audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+audRouter.getPrompt());
										}
										
										// This if condition having else if block is used for writing statement of dead timer expired when Area Id of two interfaces does not match.
										if(mudOutgoingInterfaceVo.getMnIpv6OspfDeadInterval() == mudConnectedInterfaceVo.getMnIpv6OspfDeadInterval() && mudOutgoingInterfaceVo.getMnIpv6OspfHelloInterval() == mudConnectedInterfaceVo.getMnIpv6OspfHelloInterval()){
											// Same IPv6 timers but different areas print the
											// adjacency drop together with an AREACHG line showing
											// the previous and current area.
											if(!(mudOutgoingInterfaceVo.getMstrAreaId().equals(mudConnectedInterfaceVo.getMstrAreaId()))){
												sb = new StringBuffer();
												sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType+" from FULL to DOWN, "+
												  "Neighbor Down: Dead timer expired'"+" followed by"+"*"+audRouter.getLogFormattedDate()+": %OSPF-6-AREACHG "+mudOutgoingInterfaceVo.getMstrNetworkId()+"/"+Validate.ipPrefix(mudOutgoingInterfaceVo.getSubnet())+"changed from"+" area"+mudOutgoingInterfaceVo.getMstrPriviousAreaId()+" to "+mudOutgoingInterfaceVo.getMstrAreaId()+"  ");
												audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
												audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+audRouter.getPrompt());
											}
											else if(mudOutgoingInterfaceVo.isPassive() || mudConnectedInterfaceVo.isPassive()){
												sb.append("*"+audRouter.getLogFormattedDate()+": %OSPF-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+", Nbr "+audConnOspfVO.getMstrRouterId()+" on"+interfaceType+"  from FULL to DOWN, Neighbor Down: Dead timer expired'");
											}
										}
										else{
											sb.append("*"+audRouter.getLogFormattedDate()+": %OSPFv3-5-ADJCHG: Process "+audOspfVO.getMstrProcessId()+","+" Nbr "+audConnOspfVO.getMstrRouterId()+" on "+interfaceType+" from FULL to DOWN,"+
												  " Neighbor Down: Dead timer expired'");
											audRouter.getCliDesign().restrictedCreatePrompt(sb.toString());
											audRouter.getCliDesign().restrictedCreatePrompt(audRouter.getHostname()+audRouter.getPrompt());
										}
									}
								}
							}
						}
					}
				}				
			}
		}
	}
}
