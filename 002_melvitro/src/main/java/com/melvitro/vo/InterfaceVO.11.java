package com.melvitro.vo;
import com.melvitro.command.show.Ip;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class InterfaceVO implements Runnable,Serializable,Comparator<InterfaceVO>{

	private Topology topology;

	HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap = null;
	
	/**
	 * Builds the RIP topology table for the given outgoing interface and its router's routing
	 * entries from neighbour rows that leave through that same interface object. Does nothing if
	 * the router has no RIP configuration.
	 */
	public void ripTopologyConverge(InterfaceVO audOutgoingInterface) {
		Router activeRouter = (Router) audOutgoingInterface.getParentDevice();
		RipVO udRipVo=activeRouter.getMudRipVo();
		
		
		HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap=activeRouter.getMudRoutinTablemap();
		String strClassfulNetId;
		strClassfulNetId=Validate.getNetwork(audOutgoingInterface.getIp(), null);
		String strNetId;
		strNetId=Validate.getNetwork(audOutgoingInterface.getIp(),audOutgoingInterface.getSubnet());
		if(udRipVo!=null){
		HashMap<InterfaceVO, RipTopologyTable> udTopologyTableMap=udRipVo.getTopologyTable();
		RipTopologyTable udTopologyTable=udTopologyTableMap.get(audOutgoingInterface);
		Iterator<RipNeighbourTable> iterNeighbourTable=udRipVo.getNeighbourTable().iterator();
	
		while(iterNeighbourTable.hasNext()){
			
			
			RipNeighbourTable udNeighborRow=iterNeighbourTable.next();
			InterfaceVO udTmpNeighborOutgoing=udNeighborRow.getInfVoOutgoing();
			Iterator<InterfaceVO> alTmpNeighbors=null;
			// Reference comparison: only neighbour rows holding this exact interface instance are
			// processed.
			if(udTmpNeighborOutgoing==audOutgoingInterface){
				/*If the RipTopologyTable is not existing for this outgoing interface create a new one*/
				if(udTopologyTable==null){
					udTopologyTable=new RipTopologyTable();
					udTopologyTable.setInfVoOutgoing(audOutgoingInterface);
					udTopologyTable.setMstrNetworkNumber(udNeighborRow.getMstrNetworkNumber());
					udTopologyTable.setMBollAutoSummaryTt(udNeighborRow.isMboolAutoSummNt());
					udTopologyTable.setMnVersionTt(udNeighborRow.getMnVersionNt());
					Rechable udReachableSelf=new Rechable();
					udReachableSelf.addToReachables(audOutgoingInterface, 0);
					
					udTopologyTable.getInfVoReachable().put(audOutgoingInterface, udReachableSelf);
					udTopologyTableMap.put(audOutgoingInterface, udTopologyTable);
					
				}
				
				HashMap<InterfaceVO, Rechable> udReachableMap=udTopologyTable.getInfVoReachable();
				alTmpNeighbors=udNeighborRow.getInfVoConnected().iterator();
				while(alTmpNeighbors.hasNext()){
					InterfaceVO udTmpInterface=alTmpNeighbors.next();
					// Passive interfaces are skipped entirely: nothing is learned from them.
					if(udTmpInterface.isBlRipPassive()==false){
						
						/*Same neighbor may have indirectly added in the previous iteration*/
						Rechable udTmpReachables=udReachableMap.get(udTmpInterface);
						ArrayList<InterfaceVO> udNeighborReachableInterfaces=null;
						ArrayList<Integer> udNeighborAdvertisedHopCount=null;
						
						// A directly connected neighbour that is "up" gets its own entry and a
						// 0-hop route. An existing entry is kept, since an earlier row may already
						// have added it.
						if(udTmpReachables==null&&(udTmpInterface.getProtocolStatus().equals("up"))){/*Neighbor DV has to be created*/
							udTmpReachables=new Rechable();
							udTmpReachables.setVia(udTmpInterface);
							udTmpReachables.addToReachables(udTmpInterface, 0);
							
							udReachableMap.put(udTmpInterface, udTmpReachables);
							
							strClassfulNetId=Validate.getNetwork(udTmpInterface.getIp(), null);
							strNetId=Validate.getNetwork(udTmpInterface.getIp(),udTmpInterface.getSubnet());
							
							// The routing table is keyed first by classful network (no mask), then
							// by masked network id. A new classful map is stored only when the
							// route passes the cycle check, so no empty map is left behind.
							HashMap<String,RouteVO> RouteMap =udRoutingTableMap.get(strClassfulNetId);
							// 120 is the usual RIP administrative distance; "R" marks the route as
							// RIP-learned.
							RouteVO udTmpRoute=new RouteVO(0L, 0, 120, "R", audOutgoingInterface, udTmpInterface, udTmpInterface);
							if(RouteMap==null){
								if(!isRouteCycle(udTmpRoute)){
									RouteMap =new HashMap<String,RouteVO>();
									RouteMap.put(strNetId, udTmpRoute);
									udRoutingTableMap.put(strClassfulNetId, RouteMap);
								}
							}
							else{
								RouteVO udRoute=RouteMap.get(strNetId);
								if(udRoute!=null){
									
									// An existing route for the same network is not replaced here;
									// the candidate is handed to reEvaluate instead.
									udRoute.reEvaluate(udTmpRoute);
								}
								else{
									if(!isRouteCycle(udTmpRoute)){
										RouteMap.put(strNetId, udTmpRoute);
									}
								}
								
								
							}
						}
						
						
						udTmpReachables.incrementTimer();
						
						
						if(udTmpInterface.getParentDevice() instanceof Router){
							// Requires every neighbouring router to have a RIP configuration,
							// since its topology map is read without a null check.
							HashMap<InterfaceVO, RipTopologyTable> udNeighborTopology=((Router) udTmpInterface.getParentDevice()).getMudRipVo().getTopologyTable();
							Ip.addConnectedStatic((Router) udTmpInterface.getParentDevice(),topology);
							((Router) udTmpInterface.getParentDevice()).getMudRoutinTablemap();
							
							Iterator<InterfaceVO> udNeighborKeySet=udNeighborTopology.keySet().iterator();
							while(udNeighborKeySet.hasNext()){
								
								
								
								
								InterfaceVO udNeighborOutgoing=udNeighborKeySet.next();
								
								// The neighbour's table for the interface facing this router is
								// skipped, so routes are not learned back over the link they came
								// from.
								if(udNeighborOutgoing!=udTmpInterface&&(udTmpInterface.getProtocolStatus().equals("up"))){
									RipTopologyTable udNeighborTopologyTable=udNeighborTopology.get(udNeighborOutgoing);
									if(udNeighborTopologyTable!=null){
										HashMap<InterfaceVO, Rechable> udNeighborReachableMap=udNeighborTopologyTable.getInfVoReachable();
										Set<InterfaceVO> tmpSet=udNeighborReachableMap.keySet();
										Iterator<InterfaceVO> iterudNeighbourVia=tmpSet.iterator();
										
										// A neighbour table with no reachables still yields a
										// 1-hop route to the network on that neighbour interface.
										if(tmpSet.size()==0){
											strClassfulNetId=Validate.getNetwork(udNeighborOutgoing.getIp(), null);
											strNetId=Validate.getNetwork(udNeighborOutgoing.getIp(),udNeighborOutgoing.getSubnet());
											
											HashMap<String,RouteVO> RouteMap =udRoutingTableMap.get(strClassfulNetId);
											RouteVO udTmpRoute=new RouteVO(1L, 0, 120, "R", audOutgoingInterface, udTmpInterface,udNeighborOutgoing);
											if(RouteMap==null){
												if(!isRouteCycle(udTmpRoute)){
													RouteMap =new HashMap<String,RouteVO>();
													RouteMap.put(strNetId, udTmpRoute);
													udRoutingTableMap.put(strClassfulNetId, RouteMap);
												}
											}
											else{
												RouteVO udRoute=RouteMap.get(strNetId);
												if(udRoute!=null){
													
													udRoute.reEvaluate(udTmpRoute);
												}
												else{
													if(!isRouteCycle(udTmpRoute)){
														RouteMap.put(strNetId, udTmpRoute);
													}
												}
												
												
											}
										}
										
										while(iterudNeighbourVia.hasNext()){
											InterfaceVO udNeighborVia=iterudNeighbourVia.next();
												Rechable udNeighborReachables=udNeighborReachableMap.get(udNeighborVia);
												if(udNeighborReachables!=null){
													
												
											
													udNeighborReachableInterfaces=udNeighborReachables.getMalReachableInterfaces();
													udNeighborAdvertisedHopCount=udNeighborReachables.getMalHops();
													
													
													/*Run the loop of each member of the neighbor's reachable network list*/
													synchronized(udNeighborReachableInterfaces){
													for(int nLoop=0;nLoop<udNeighborReachableInterfaces.size();nLoop++){
														int nHops=0;
														/*looks for the interface to the neighbour and increment by 1 except for the direct neighbor(For directly connected networks)*/ 
														if(udNeighborReachableInterfaces.get(nLoop)!=this){
															// The reachable list and the hop list are parallel:
															// the hop count for an interface sits at the same
															// index.
															nHops=(udNeighborAdvertisedHopCount.get(nLoop)+1);//obtain the distance of DV interface to the specified interface and increment to obtain the distance for the RipDV's reachable interface 
														}
														else if(udNeighborReachableInterfaces.get(nLoop)==udNeighborVia) {
															nHops=0; //update the distance of itself as 0 for both directly connected IP and indirectly connected IP
														}
														udTmpReachables.addToReachables(udNeighborReachableInterfaces.get(nLoop), nHops);
														
														
														strClassfulNetId=Validate.getNetwork(udNeighborReachableInterfaces.get(nLoop).getIp(), null);
														strNetId=Validate.getNetwork(udNeighborReachableInterfaces.get(nLoop).getIp(),udNeighborReachableInterfaces.get(nLoop).getSubnet());
														
														HashMap<String,RouteVO> RouteMap =udRoutingTableMap.get(strClassfulNetId);
														RouteVO udTmpRoute=new RouteVO(nHops, 0, 120, "R", audOutgoingInterface, udTmpInterface,udNeighborReachableInterfaces.get(nLoop));
														if(RouteMap==null){
															if(!isRouteCycle(udTmpRoute)){
																RouteMap =new HashMap<String,RouteVO>();
																RouteMap.put(strNetId, udTmpRoute);
																udRoutingTableMap.put(strClassfulNetId, RouteMap);
															}
														}
														else{
															RouteVO udRoute=RouteMap.get(strNetId);
															if(udRoute!=null){
																
																udRoute.reEvaluate(udTmpRoute);
															}
															else{
																if(!isRouteCycle(udTmpRoute)){
																	RouteMap.put(strNetId, udTmpRoute);
																}
															}
															
															
														}
														if(udNeighborReachableInterfaces.get(nLoop)!=null){
															if((udNeighborReachableInterfaces.get(nLoop).getMstrDataLinkProtocol().equals("ppp")&&(udNeighborReachableInterfaces.get(nLoop).getParentDevice()!=this.getParentDevice()))){
																udTmpRoute=new RouteVO(nHops, 0, 120, "R", audOutgoingInterface, udTmpInterface,udNeighborReachableInterfaces.get(nLoop));
																udTmpRoute.setMstrSubnet("255.255.255.255");
																RouteMap=udRoutingTableMap.get(strClassfulNetId);
																String strIp=udNeighborReachableInterfaces.get(nLoop).getIp();
																if(RouteMap==null){
																	if(!isRouteCycle(udTmpRoute)){
																		RouteMap =new HashMap<String,RouteVO>();
																		RouteMap.put(strIp, udTmpRoute);
																		udRoutingTableMap.put(strClassfulNetId, RouteMap);
																	}
																}
																else{
																	RouteVO udRoute=RouteMap.get(strIp);
																	if(udRoute!=null){
																		udRoute.reEvaluate(udTmpRoute);
																	}
																	else{
																		if(!isRouteCycle(udTmpRoute)){
																			RouteMap.put(strIp, udTmpRoute);
																		}
																	}
																	
																	
																}
															}
														
														}
													}//end of address check loop
													}/*End of snchronized*/
												}/*End of Reachable check*/
											}/*End of Neighbor via loop*/
										}
									
									else{
										// Without a topology table for that neighbour interface,
										// its network is recorded at 1 hop.
										strClassfulNetId=Validate.getNetwork(udNeighborOutgoing.getIp(), null);
										strNetId=Validate.getNetwork(udNeighborOutgoing.getIp(),udNeighborOutgoing.getSubnet());
										
										HashMap<String,RouteVO> RouteMap =udRoutingTableMap.get(strClassfulNetId);
										RouteVO udTmpRoute=new RouteVO(1L, 0, 120, "R", audOutgoingInterface, udTmpInterface,udNeighborOutgoing);
										if(RouteMap==null){
											if(!isRouteCycle(udTmpRoute)){
												RouteMap =new HashMap<String,RouteVO>();
												RouteMap.put(strNetId, udTmpRoute);
												udRoutingTableMap.put(strClassfulNetId, RouteMap);
											}
										}
										else{
											RouteVO udRoute=RouteMap.get(strNetId);
											if(udRoute!=null){
												
												udRoute.reEvaluate(udTmpRoute);
											}
											else{
												if(!isRouteCycle(udTmpRoute)){
													RouteMap.put(strNetId, udTmpRoute);
												}
											}
											
											
										}
									}
								
								}
								else if(udTmpInterface.getProtocolStatus().equals("up")){
									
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
	 * Interfaces count as EIGRP interfaces until set otherwise.
	 */
	private boolean inEigrpNetwork = true;


	/**
	 * Getter for the state of whether this interface is an EIGRP
	 * interface.
	 * 
	 * @return boolean value equal to whether this interface is EIGRP
	 */

	public boolean isInEigrpNetwork() {
		return inEigrpNetwork;
	}

	/**
	 * Setter for the state of whether this interface is an EIGRP
	 * interface.
	 * @param val boolean value equal to whether this interface is EIGRP
	 */
	
	public void setInEigrpNetwork(boolean val) {
		inEigrpNetwork = val;
	}
}
