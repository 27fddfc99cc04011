package com.melvitro.vo;

import com.melvitro.common.EigrpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO>{
	private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class.getName());
	
	// Remove IPv6 EIGRP routes and neighbor entries on this interface when a hold timer expires
	private void removeIpv6EigrpRoutes(Router mudActiveRouter) {
		HashMap<String, EigrpVO> mapEigrp = mudActiveRouter.getMapIpv6Eigrp();
		Iterator<String> iterEigrpMap = mapEigrp.keySet().iterator();
		String strAsn = null;
		
		while (iterEigrpMap.hasNext()) {
			strAsn = iterEigrpMap.next();
			EigrpVO eigrpVo = mapEigrp.get(strAsn);
			if(eigrpVo!=null){
				// The EIGRP process is locked before the per-interface neighbour table. Code that
				// takes both locks should keep this order.
				synchronized (eigrpVo) {	
					HashMap<InterfaceVO, HashMap <InterfaceVO, EigrpNeighbourTable>> upNbrMap = eigrpVo.getIpv6NeighbourTable();
					if (upNbrMap!=null) {
						HashMap<InterfaceVO, EigrpNeighbourTable> udNbrTbl = upNbrMap.get(this);
						if (udNbrTbl!=null) {
							synchronized (udNbrTbl) {
								Iterator<InterfaceVO> iterConnected = udNbrTbl.keySet().iterator(); 
								ArrayList <InterfaceVO> tempIntVoVia = new ArrayList<InterfaceVO>();
								while(iterConnected.hasNext()){
									InterfaceVO intVoVia = iterConnected.next();
									// Assumes every neighbour interface belongs to a Router.
									Router udNbrRtr = (Router) intVoVia.getParentDevice();
									EigrpNeighbourTable udNbr = udNbrTbl.get(intVoVia);
									if(udNbr != null){
									   // Elapsed seconds since the neighbour last updated. Integer
									   // division truncates, so 2,999 ms counts as 2 s.
									   long tmpDly = new Date().getTime()- udNbr.getMdtUpdated().getTime(); 
									   int nLastUpdated = (int)(tmpDly/1000);
							
										// The neighbour interface's hold time for this ASN is
										// used, not this interface's. Equality does not expire the
										// neighbour: at a hold time of 15, it expires at 16 s.
										if(nLastUpdated > intVoVia.getIpv6HoldTime(strAsn)){
											
											 // An authentication mismatch takes precedence. It is
											 // checked before the passive, missing-ASN and
											 // hold-time reasons, and only when both interfaces
											 // are up.
											 if( this.getProtocolStatus().equals("up") &&  intVoVia.getProtocolStatus().equals("up") && !isEigrpAuthenticated(strAsn, intVoVia)){
											 	udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: Auth failure");
											 	getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IPv6-EIGRP(0) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down: Auth failure");
											 }
											 else if(this.getProtocolStatus().equals("up") &&  intVoVia.getProtocolStatus().equals("up")){
												 ArrayList<InterfaceVO> alPassive =(ArrayList<InterfaceVO>) ((Router)this.getParentDevice()).getEigrpIpv6PassiveMap().get(strAsn);
											     if(alPassive!=null&&alPassive.contains(this)){
											    	 // A passive interface logs only on this router. The
											    	 // neighbour router gets no message.
											    	 getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: interface passive");
											     }
											     else if( udNbrRtr.getMstrIpv6AutonomousNumber()!=null && !udNbrRtr.getMstrIpv6AutonomousNumber().equals("") && intVoVia.getMstrIpv6EigrpId().equals("")){
											    	 udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down:  interface down");
											    	 getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: Interface PEER-TERMINATION received");
											     }
											     else if(udNbrRtr.getMstrIpv6AutonomousNumber().equals("")){
											    	 udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down: procinfo free");
											    	 getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(o) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: Interface PEER-TERMINATION received");
											     }
											     else
											     {
											    	 udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down: holding time expired");
											    	 getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName()+") is down: Interface PEER-TERMINATION  received");
											     }
											     
											 }
											  else
										   {  udNbrRtr.getCliDesign().restrictedCreatePrompt("*"+udNbrRtr.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ this.getIpv6Info().getLinkLocalAddress() +" ("+ intVoVia.getLocalInterfaceFullName() +") is down: interface down");
								    	      getParentDevice().getCliDesign().restrictedCreatePrompt("*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: Ipv6-EIGRP(0) "+strAsn+": Neighbor "+ intVoVia.getIpv6Info().getLinkLocalAddress() +" ("+ getLocalInterfaceFullName() +") is down: interface down");										    	
                                                   }
											 	// below code is to remove the routes in ipv6 routing table
											 	EigrpUtil eU = new EigrpUtil();
												try{
													// reconverge the topology on both sides of the link
													eU.eigrpTopoReConverse((EigrpVO)udNbrRtr.getMapIpv6Eigrp().get(strAsn),intVoVia, this, true);
													eU.eigrpTopoReConverse((EigrpVO) ((Router)this.getParentDevice()).getMapIpv6Eigrp().get(strAsn), this, intVoVia,false);
												// Remove from neighbor table of hello packet when holding time expired													
													if( udNbrRtr.getMapIpv6Eigrp().get(strAsn)!=null && ((EigrpVO)udNbrRtr.getMapIpv6Eigrp().get(strAsn)).getIpv6NeighbourTable().get(intVoVia)!=null)
												    ((HashMap <InterfaceVO, EigrpNeighbourTable>) ((EigrpVO)udNbrRtr.getMapIpv6Eigrp().get(strAsn)).getIpv6NeighbourTable().get(intVoVia)).remove(this);
												}
												catch (Exception e) {
													LOGGER.error("Error occured  while removing the eigrp neighbor"+e+e.getMessage());
													e.printStackTrace();
												}  
												try{
													tempIntVoVia.add(intVoVia);
												} catch (Exception e) {
													LOGGER.error("Error occured while removing the eigrp neighbor "+e+e.getMessage());
												}

												// Removing through the iterator avoids a
												// ConcurrentModificationException while udNbrTbl is
												// being walked.
												iterConnected.remove();
											}
									  
											// This runs for every neighbour with an entry, expired
											// or not. It fires whenever either interface has an
											// empty IPv6 EIGRP id.
											if(this.getMstrIpv6EigrpId().equals("") || intVoVia.getMstrIpv6EigrpId().equals("")) {
												HashMap <String, ArrayList<Ipv6RouteVO>> udRouteMap =  mudActiveRouter.getIpv6RoutingTable();
												
												Iterator<String> Itr = udRouteMap.keySet().iterator();
												while(Itr.hasNext()){
													String key = Itr.next();
													ArrayList<Ipv6RouteVO> udRoute1 = udRouteMap.get(key);
													for (Ipv6RouteVO udRoute : udRoute1)
													{
														// Only EIGRP-learned routes ("D") are considered.
														// They are matched by reference to this interface as
														// the reachable or via interface.
														if("D".equals(udRoute.getMstrAlgoUsed())){
															try{
																// Itr.remove() drops the whole prefix key with every
																// route in its list, not just the matching route.
																if(udRoute.getMudReachable()!=null&& udRoute.getMudReachable()==this)	
																	Itr.remove();
																else if(udRoute.getMudVia()!=null&& udRoute.getMudVia()==this)
																	Itr.remove();
															}catch(Exception e){
																LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
														   }
														} 
												  }
												}
										    }
										}
								     }
								     // Expired neighbours are removed again from the parent
								     // router's table for this interface. This happens after
								     // iteration, so the walk above is never disturbed.
								     Iterator ite = tempIntVoVia.iterator();
								     while(ite.hasNext())
								     ((HashMap <InterfaceVO, EigrpNeighbourTable>) ((EigrpVO)((Router)this.getParentDevice()).getMapIpv6Eigrp().get(strAsn)).getIpv6NeighbourTable().get(this)).remove(ite.next());
								}
							}
						}
					}						
				}		
			}
		}
	}
