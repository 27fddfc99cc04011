package com.melvitro.vo;

import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

// IPv6 RIP handling: converging topology between routers, rebuilding network
// and topology tables, and clearing IPv6 RIP state across the topology.
public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO>{

	
	private IPV6Info ipv6Info=null;
	private Topology topology;

	private boolean isIpv6RipEnable=false;
	boolean isExist=false;
	
//	interface converge entry point for ipv6 topology  
	/**
	 * @param infVo as InterfaceVO object;
	 */
	public void ipv6TopologyConverge(InterfaceVO infVo){
		// Runs only when both ends of the link are routers. Otherwise nothing changes.
		if(infVo.getParentDevice() instanceof Router && infVo.getConnectedInterface()!=null
				&&infVo.getConnectedInterface().getParentDevice() instanceof Router)
		{
			Router udActiveRouter=(Router)infVo.getParentDevice();
			Ipv6RipVo ipv6RipVo=udActiveRouter.getIpv6RipVo();
			HashMap<String, ArrayList<Ipv6TopologyTable>> udTopologyTable=ipv6RipVo.getTopologyTable();
			// A null result skips the loop entirely.
			ArrayList<InterfaceVO> allConnected=Validate.getAllConnectedDevices(infVo,topology);
		
			for(int i=0;allConnected!=null && i<allConnected.size();i++){
				// The key set is copied so the put into this router's topology table further down
				// does not disturb the iteration. This iterator is created once per connected
				// interface and is shared by the loops below.
				Set copy=new HashMap<String, ArrayList<Ipv6TopologyTable>>(udTopologyTable).keySet();
				Iterator<String> topologyItr=copy.iterator();
				InterfaceVO connectedInfVo=allConnected.get(i);
				// Both interfaces must be up on status and protocol, have RIP enabled, and sit on
				// routers with IPv6 unicast routing on.
				if(connectedInfVo.getParentDevice() instanceof Router && infVo.getProtocolStatus().equalsIgnoreCase("Up")&&infVo.getStatus().equalsIgnoreCase("Up")&&infVo.isIpv6RipEnable()&&((Router)infVo.getParentDevice()).isIpv6UnicastRouting() &&
						connectedInfVo.getProtocolStatus().equalsIgnoreCase("Up")&&connectedInfVo.getStatus().equalsIgnoreCase("Up")&&connectedInfVo.isIpv6RipEnable()&&((Router)connectedInfVo.getParentDevice()).isIpv6UnicastRouting()){
					Router udConnectedRouter=(Router)connectedInfVo.getParentDevice();
					Ipv6RipVo ipv6ConnectedRipVo=udConnectedRouter.getIpv6RipVo();
					HashMap<String, ArrayList<Ipv6TopologyTable>> udConnectedTopologyTable=ipv6ConnectedRipVo.getTopologyTable();
					
					// The connected table is also copied before its keys are iterated.
					Set copy2=new HashMap<String, ArrayList<Ipv6TopologyTable>>(udConnectedTopologyTable).keySet();
					Iterator<String> connectedTopologyItr=copy2.iterator();
					ArrayList<IPV6AddressVO> ipv6List=infVo.getIpv6Info().getIpv6AddressList();
					ArrayList<IPV6AddressVO> connectedIpv6List=connectedInfVo.getIpv6Info().getIpv6AddressList();
					for(int l=0;ipv6List!=null && l<ipv6List.size();l++){
						
					IPV6AddressVO ipv6Info=ipv6List.get(l);
					String strNetId=Validate.getIpv6Subnet(ipv6Info.getIpv6Address(), ipv6Info.getIpv6Mask());
						while(topologyItr.hasNext()){
							ArrayList<Ipv6TopologyTable> udTopologyList=udTopologyTable.get(topologyItr.next());
							
							for(int m=0;m<connectedIpv6List.size();m++){
								IPV6AddressVO connipv6Info=connectedIpv6List.get(m);
								Validate.getIpv6Subnet(connipv6Info.getIpv6Address(), connipv6Info.getIpv6Mask());
								while(connectedTopologyItr.hasNext()){
									ArrayList<Ipv6TopologyTable> udConnectedTopologyList=udConnectedTopologyTable.get(connectedTopologyItr.next());
									 
									for(int x=0;udTopologyList!=null &&x<udTopologyList.size();x++){
										Ipv6TopologyTable udTopology=udTopologyList.get(x);
										 
										for(int y=0;udConnectedTopologyList!=null &&y<udConnectedTopologyList.size();y++){
											Ipv6TopologyTable udConnectedTopology=udConnectedTopologyList.get(y);
											Ipv6TopologyTable topologyTable=new Ipv6TopologyTable();
											new Ipv6TopologyTable();
											HashMap<String,ArrayList<Ipv6RouteVO>> udRouteMap=udActiveRouter.getIpv6RoutingTable();
											ArrayList<Ipv6RouteVO> udRoutes=null;
											// The merged entry takes the outgoing side from the
											// local entry and the via and reachable sides from the
											// neighbour's entry.
											topologyTable.setUdOutgoing(infVo);
											topologyTable.setUdOutgoingIpv6Address(udTopology.getUdOutgoingIpv6Address());
											topologyTable.setUdOutgoingMask(udTopology.getUdOutgoingMask());
											topologyTable.setUdVia(connectedInfVo);
											topologyTable.setUdViaIpv6Address(udConnectedTopology.getUdViaIpv6Address());
											topologyTable.setUdViaMask(udConnectedTopology.getUdViaMask());
											topologyTable.setUdReachable(udConnectedTopology.getUdReachable());
											topologyTable.setUdReachableIpv6Address(udConnectedTopology.getUdReachableIpv6Address());
											topologyTable.setUdReachableMask(udConnectedTopology.getUdReachableMask());
											// One hop farther than the local entry, so a directly
											// attached entry (hop 0) yields 1.
											topologyTable.setHobCount(udTopology.getHobCount()+1);
										// Skip any candidate that leads straight back: its
										// outgoing interface is the neighbour's reachable one, or
										// its via is the neighbour's outgoing one. Also skip it
										// whenever the reachable interface sits on the same device
										// as the outgoing one.
										if((udTopology.getUdOutgoing()!=udConnectedTopology.getUdReachable() || udTopology.getUdVia()!=udConnectedTopology.getUdOutgoing())
												&& udTopology.getUdOutgoing().getParentDevice()!=udConnectedTopology.getUdReachable().getParentDevice()){		
											// This local flag shadows the field of the same name.
											boolean isExist = false;
											for(int j=0;udTopologyList!=null && j<udTopologyList.size();j++){
												
												// An entry already present by equals is not added
												// twice.
												if(udTopologyList.get(j).equals(topologyTable)){
													isExist=true;
												}
											}
											if(!isExist){
												udTopologyList.add(topologyTable);
												Ipv6RouteVO udTmpRoute=null;
												udTmpRoute=new Ipv6RouteVO(topologyTable.getHobCount(),0,120,"R",topologyTable.getUdOutgoing(),
														topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask(),
														topologyTable.getUdVia(),topologyTable.getUdReachable(),
														udConnectedTopology.getUdReachableIpv6Address(),udConnectedTopology.getUdReachableMask());
												
												// shorten the subnet id into compressed IPv6 notation
												String strSubnetId= Validate.getIpv6Subnet(udConnectedTopology.getUdReachableIpv6Address(), udConnectedTopology.getUdReachableMask());
												// Each group loses its leading zeros and a colon is
												// appended after every group. For example,
												// 2001:0db8:0000:0000:0000:0000:0000:0000 becomes
												// 2001:db8:0:0:0:0:0:0: at this point.
												String[] splitArr=strSubnetId.split(":");
												StringBuffer buffer=new StringBuffer();
												for(int g=0;g<splitArr.length;g++){
													splitArr[g]=splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000"))
														splitArr[g]=splitArr[g].replaceAll("000", "0");
													if(splitArr[g].startsWith("00"))
														splitArr[g]=splitArr[g].replaceAll("00", "0");
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1)
														splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
													
													buffer.append(splitArr[g]+":");
												}
												strSubnetId=buffer.toString();
												// Compress only when neither the subnet nor the
												// outgoing address already contains "::". Otherwise
												// just drop the trailing colon.
												if(strSubnetId.indexOf("::")==-1 && topologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1){
													// Longer zero runs are tried first, then three, then
													// two. In the example, ":0:0:0:0:0:0:" collapses and
													// gives 2001:db8::.
													String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
													String str3Oc=null;
													String str2Oc=null;
																							
													if(str4Oc.equals(strSubnetId))
													{
														str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
														if(str3Oc.equals(strSubnetId))
														{
															str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
															// When the two-group replacement produced more than
															// one "::", the earlier ones are written back as
															// zero groups.
															if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::"))
																strSubnetId=str2Oc;
															else
															{
																int lastIndex=	str2Oc.lastIndexOf("::");
																strSubnetId=str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")+str2Oc.substring(lastIndex+1,str2Oc.length());
															}
														}
														else
														{
															if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::"))
																strSubnetId=str3Oc;
															else
															{
																int lastIndex=	str3Oc.lastIndexOf("::");
																strSubnetId=str3Oc.substring(0, lastIndex-1).replaceAll("::", ":0:0:0:")+str3Oc.substring(lastIndex,str3Oc.length());
															}	
														}										
													}
													else
														strSubnetId=str4Oc;
													
													// A result ending in "::" keeps both colons. Any
													// other result loses the trailing separator.
													if(!strSubnetId.endsWith("::"))
														strSubnetId=strSubnetId.substring(0, strSubnetId.length()-1);
												}
												else
													strSubnetId=strSubnetId.substring(0, strSubnetId.length()-1);
												
												ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
												// Existing routes for this subnet are re-evaluated
												// against the new route. The new single-entry list
												// is stored only when the subnet has no routes yet.
												udRoutes=udRouteMap.get(strSubnetId);
												udTmpRoute.setMstrNetId(strSubnetId);
												ipv6RouteVOList.add(udTmpRoute);
												if(udRoutes!=null){
												for(Ipv6RouteVO udRoute:udRoutes){
													udRoute.reEvaluate(udTmpRoute);
												}
												}
												else
													udRouteMap.put(strSubnetId, ipv6RouteVOList);
												// The extended list is stored under the local
												// interface's subnet id.
												ipv6RipVo.getTopologyTable().put(strNetId, udTopologyList);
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
	}
	
	/**
	 * Removing IPv6 RIP protocol 
	 */
	public void ipv6Removal(){
		Router[] udRouterArray=topology.getRouters();
		for(Router udRouter:udRouterArray){

			Ipv6RipVo udIpv6RipVo=udRouter.getIpv6RipVo();
			// All RIP tables are emptied before being rebuilt from the ports below.
			udIpv6RipVo.getNeighbourTable().clear();
			udIpv6RipVo.getNetworkTable().clear();
			udIpv6RipVo.getTopologyTable().clear();
			
			HashMap<String,ArrayList<Ipv6RouteVO>> udRoutemap= udRouter.getIpv6RoutingTable();
			Iterator<String> iter=udRoutemap.keySet().iterator();
			while (iter.hasNext()) {
				ArrayList<Ipv6RouteVO> ipv6RouteVos=udRoutemap.get(iter.next());
				for(Ipv6RouteVO ipv6RouteVo:ipv6RouteVos){
					if(ipv6RouteVo.getMstrAlgoUsed().equals("r")){
						udRoutemap.remove(ipv6RouteVo.getMstrNetId());
					}
				}
			}
		}
		// Ports are processed in array order, and converging reads the connected routers' tables.
		// This pass lets entries reach routers that were rebuilt before their neighbours.
		for(Router udRouter:udRouterArray){
			HashMap<String,InterfaceVO> port=udRouter.getPorts();
			Iterator<String> portItr=port.keySet().iterator();
			while(portItr.hasNext()){
				InterfaceVO infVo=port.get(portItr.next());
				
				// Only ports whose protocol status is up, in any case, are rebuilt.
				if(infVo.getProtocolStatus().equalsIgnoreCase("up")){
					// The network table must come first because it seeds the hop-0 entries that
					// topology converging extends.
					infVo.reGenerateNetworkTable(infVo);
					infVo.ipv6RipNeighbourConverge(infVo);
					infVo.ipv6TopologyConverge(infVo);
				}
			}
		}
		// The second pass carries entries that the first pass built on later routers.
		for(Router udRouter:udRouterArray){
			HashMap<String,InterfaceVO> port=udRouter.getPorts();
			Iterator<String> portItr=port.keySet().iterator();
			while(portItr.hasNext()){
				InterfaceVO infVo=port.get(portItr.next());
				
				if(infVo.getProtocolStatus().equalsIgnoreCase("up")){
					infVo.reGenerateNetworkTable(infVo);
					infVo.ipv6RipNeighbourConverge(infVo);
					infVo.ipv6TopologyConverge(infVo);
				}
			}
		}
	}
	
	/**
	 * @param infvo as InterfaceVO object.
	 * Regeneration of ipv6 network table.
	 */
	public void reGenerateNetworkTable(InterfaceVO infvo) {
		if(infvo.getParentDevice() instanceof Router){
			Router activeRouter=(Router)infvo.getParentDevice();
			// Both statuses must be up and RIP enabled. Otherwise the tables are left untouched.
			if(infvo.getProtocolStatus().equalsIgnoreCase("Up") && infvo.getStatus().equalsIgnoreCase("Up") && infvo.isIpv6RipEnable()){
				activeRouter.getIpv6EnabledInterface().add(infvo);
				Ipv6RipVo ipv6RipVo=	activeRouter.getIpv6RipVo();
				Ipv6NetworkTable networkTable=new Ipv6NetworkTable();
				ArrayList<Ipv6NetworkTable> networkTlbLst=	(ArrayList) ipv6RipVo.getNetworkTable().get(infvo);
				ArrayList<IPV6AddressVO> ipv6List=infvo.getIpv6Info().getIpv6AddressList();
				for(int i=0;i<ipv6List.size();i++){

					IPV6AddressVO ipv6Info=ipv6List.get(i);
					String netId=Validate.getIpv6Subnet(ipv6Info.getIpv6Address(), ipv6Info.getIpv6Mask());
					networkTable.setIpv6Address(ipv6Info.getIpv6Address());
					networkTable.setIpv6Mask(ipv6Info.getIpv6Mask());
					networkTable.setStrNetId(netId);
					// Topology lists are keyed by subnet id, while network lists are keyed by
					// interface.
					ArrayList<Ipv6TopologyTable> topologyTalbLst=(ArrayList) ipv6RipVo.getTopologyTable().get(netId);
					// This is the self entry: outgoing, via and reachable are all this interface,
					// with hop count 0.
					Ipv6TopologyTable topologyTable=new Ipv6TopologyTable();
					topologyTable.setUdOutgoing(infvo);
					topologyTable.setUdOutgoingIpv6Address(ipv6Info.getIpv6Address());
					topologyTable.setUdOutgoingMask(ipv6Info.getIpv6Mask());
					topologyTable.setUdVia(infvo);
					topologyTable.setUdViaIpv6Address(ipv6Info.getIpv6Address());
					topologyTable.setUdViaMask(ipv6Info.getIpv6Mask());
					topologyTable.setUdReachable(infvo);
					topologyTable.setUdReachableIpv6Address(ipv6Info.getIpv6Address());
					topologyTable.setUdReachableMask(ipv6Info.getIpv6Mask());
				
					topologyTable.setHobCount(0);
					// On the first pass for this interface, a fresh topology list replaces any
					// existing one. It is stored only when the link goes to a switch.
					if(networkTlbLst==null){
						networkTlbLst=new ArrayList<Ipv6NetworkTable>();
						topologyTalbLst=new ArrayList<Ipv6TopologyTable>();
						
						if(infvo.getConnectedInterface().getParentDevice() instanceof Switch){
							topologyTalbLst.add(topologyTable);
							ipv6RipVo.getTopologyTable().put(netId, topologyTalbLst);
						}
						networkTlbLst.add(networkTable);
						ipv6RipVo.getNetworkTable().put(infvo, networkTlbLst);
					}
					else 
					{
						// A network entry already present by equals is not added again.
						boolean blFound=false;
						for(int x=0;networkTlbLst!=null && x<networkTlbLst.size();x++){
							if(networkTlbLst.get(x).equals(networkTable)){
								blFound=true;
							}
						}
						if(!blFound){
							networkTlbLst.add(networkTable);
							ipv6RipVo.getNetworkTable().put(infvo, networkTlbLst);
						}
							boolean isExist=false;
							for(int x=0;topologyTalbLst!=null && x<topologyTalbLst.size();x++)
							{
								if(topologyTalbLst.get(x).equals(topologyTable)){
									isExist=true;
								}
							}
							if(!isExist){
								// A subnet without a topology list gets a new one.
								if(topologyTalbLst==null)
									topologyTalbLst=new ArrayList<Ipv6TopologyTable>();
								
								topologyTalbLst.add(topologyTable);
								ipv6RipVo.getTopologyTable().put(netId, topologyTalbLst);
							}	
					}
				}
			}
		}
	}

}
