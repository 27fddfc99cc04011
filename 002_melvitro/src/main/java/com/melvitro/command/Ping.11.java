package com.melvitro.command;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * IPv6 ping that follows OSPF, EIGRP and static routes from router to router, collecting the
 * interfaces it passes through.
 */
public class Ping extends AncestorCommand implements Serializable {

	ArrayList<InterfaceVO> udTrace = new ArrayList<>();
	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<>();
	boolean blGettingReturnPath ;
	boolean blNetworkFound ;
	ArrayList<InterfaceVO> arrlst = new ArrayList<>();
	
	/**
	 * This counter is shared by all the recursive calls made on one instance.
	 */
	public int srPingCounter;

	/**
	 * Marks the destination's network as found, if it is not found already, and then runs the
	 * route-based reachability search.
	 */
	public boolean isIpv6ReachableRouter(Device mudDevice, String aip, ArrayList<InterfaceVO> arrlst,
			Topology topology) {

		// Once set, blNetworkFound stays true, and the network check is skipped on later calls.
		if (!blNetworkFound)
			blNetworkFound = isInIpv6Network(mudDevice, aip, topology);

		return isIpv6ReachableSR(mudDevice, aip, arrlst);

	}

	/**
	 * Returns true when aip can be reached from mudDevice, appending the interfaces along the way
	 * to arrlst. A hop is appended only after its recursive call succeeds, so interfaces farther
	 * along the path come before nearer ones. For A to B to C, B's entries are added before A adds
	 * its neighbour on B. mudDevice must be a Router or a Switch, or no route table is read.
	 */
	public boolean isIpv6ReachableSR(Device mudDevice, String aip, ArrayList<InterfaceVO> arrlst) {
		boolean isStatic = false;
		boolean isOspf = false;
		boolean isLocal = false;
		boolean isipv6configured = false;
		String targetIp ="";
		HashMap<String, StaticRouteVO> hmsroutertb = null;
		Switch activeSwitch = null;
		Router activeRouter =null;
		if(mudDevice instanceof Router) {
			activeRouter = (Router) mudDevice;
			// The table is copied, so the OSPF and EIGRP entries put in below never change the
			// device's own static route table.
			hmsroutertb = new HashMap<String, StaticRouteVO>(activeRouter.getStaticRouteTable());
		} else if(mudDevice instanceof Switch) {
			activeSwitch = (Switch) mudDevice;
			hmsroutertb = new HashMap<String, StaticRouteVO>(activeSwitch.getStaticRouteTable());
		}
		
		ArrayList<String> alTmpSet = new ArrayList<String>();
		ArrayList<InterfaceVO> viaInterface = new ArrayList<>();
		ArrayList<InterfaceVO> mudReachable = new ArrayList<>();
		ArrayList<String> destinationPrefix = new ArrayList<>();

		// Connected and local routes are added first so they are in the routing table read below.
		com.melvitro.command.show.Ipv6.addConnectedLocal(mudDevice, topology);

		HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = null;

		if (mudDevice instanceof Router) {
			udRouteMap = activeRouter.getIpv6RoutingTable();
		} else if (mudDevice instanceof Switch) {
			udRouteMap = activeSwitch.getIpv6RoutingTable();
		}

		Iterator<String> iter = udRouteMap.keySet().iterator();

		String staticIpv6Address = "";
		// Every call, including each recursive call into a next router, uses one of 20 steps on
		// this instance. When the count reaches 20 it is reset to 0 and the search reports the
		// destination as unreachable. This bounds the search when routers point at each other.
		if(this.srPingCounter<20) {
			this.srPingCounter++;
			
			while(iter.hasNext()) {
				for (Ipv6RouteVO ipv6RouteVo : udRouteMap.get(iter.next())) {
					// "O" and "D" routes are turned into static-style entries keyed by network id.
					// The next hop is the first address of the via interface, or an empty string
					// when the via interface has no address and belongs to a router.
					if(ipv6RouteVo.getMstrAlgoUsed().equals("O")) {
						isOspf = true;
						if(ipv6RouteVo.getMudReachable()!=null){
							StaticRouteVO staticRoutes = new StaticRouteVO();
							viaInterface.add(ipv6RouteVo.getMudReachable());
							String subnet = ipv6RouteVo.getMstrNetId();
							if (ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().size() == 0) {
								if (ipv6RouteVo.getMudVia().getParentDevice() instanceof Router) {
									staticRoutes.setMstrIpAddress("");
								}
							} else {
								Iterator iterator = ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().iterator();
								if (iterator.hasNext()) {
									IPV6AddressVO ipv6AddressVO = (IPV6AddressVO) iterator.next();
									staticRoutes.setMstrIpAddress(ipv6AddressVO.getIpv6Address());
								}
							}
							staticRoutes.setIpv6rMask(ipv6RouteVo.getIpv6Mask());
							staticRoutes.setMstrPrefix(subnet);

							hmsroutertb.put(subnet, staticRoutes);
						}
						
						// The prefix is recorded even when the route has no reachable interface.
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}
					else if(ipv6RouteVo.getMstrAlgoUsed().equals("D")) {
						isOspf = true;
						if(ipv6RouteVo.getMudReachable()!=null){
							StaticRouteVO staticRoutes = new StaticRouteVO();
							viaInterface.add(ipv6RouteVo.getMudReachable());
							String subnet = ipv6RouteVo.getMstrNetId();
							if (ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().size() == 0) {
								if (ipv6RouteVo.getMudVia().getParentDevice() instanceof Router) {
									staticRoutes.setMstrIpAddress("");
								}
							} else {
								Iterator iterator = ipv6RouteVo.getMudVia().getIpv6Info().getIpv6AddressList().iterator();
								if (iterator.hasNext()) {
									IPV6AddressVO ipv6AddressVO = (IPV6AddressVO) iterator.next();
									staticRoutes.setMstrIpAddress(ipv6AddressVO.getIpv6Address());
								}
							}
							staticRoutes.setIpv6rMask(ipv6RouteVo.getIpv6Mask());
							staticRoutes.setMstrPrefix(subnet);

							hmsroutertb.put(subnet, staticRoutes);
						}
						
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}
					else if(ipv6RouteVo.getMstrAlgoUsed().equals("S")){
						// When there are several "S" routes, the last one with a via interface
						// sets the next hop that is used.
						isStatic=true;
						if(ipv6RouteVo.getMudVia()!=null){
							targetIp = ipv6RouteVo.getOutIpv6Address();
							viaInterface.add(ipv6RouteVo.getMudVia());
							staticIpv6Address = ipv6RouteVo.getOutIpv6Address();	
						}
						destinationPrefix.add(ipv6RouteVo.getIpv6Address());
					}
				}
			}

				if(isOspf) {
					// Keys are sorted ascending, then each is inserted at index 0, so the routes
					// are tried in descending string order. For example, "2001:B::" is tried
					// before "2001:A::". The order is by string, not by numeric address.
					TreeSet TmpTreeSet = new TreeSet(hmsroutertb.keySet());
				    Iterator<String> itTmp =  TmpTreeSet.iterator();
				    while (itTmp.hasNext())	{
				    	alTmpSet.add(0, itTmp.next());
				    }
				    
				    Iterator<String> itsroutertb = (Iterator<String>) alTmpSet.iterator();
		
				    while(itsroutertb.hasNext()){
				     
				    	String keysrt = itsroutertb.next();
						StaticRouteVO srouteVO = hmsroutertb.get(keysrt);
						String networkId = srouteVO.getMstrPrefix(); 
						 
						
						String netIdping = "";
						String srtbnetId = ""; 
		
						// netIdping stays empty when aip is empty or the mask is 0, and then it
						// can only match an empty network id.
						if(!"".equals(aip) && srouteVO.getIpv6rMask()!=0 ) {
							netIdping = Validate.getIpv6Network(Validate.getCompleteIPV6Address(aip), String.valueOf(srouteVO.getIpv6rMask()));
						}
		
						srtbnetId = Validate.getIpv6Network(Validate.getCompleteIPV6Address(srouteVO.getMstrPrefix()),  String.valueOf(srouteVO.getIpv6rMask()));
		
						if(netIdping.equalsIgnoreCase(srtbnetId)){
		
							if(!blNetworkFound)
								blNetworkFound = true;

							HashMap<String,InterfaceVO>  hmports = activeRouter.getPorts();
							Iterator itports = hmports.keySet().iterator();
							String ipadd = "";
							ipadd = Validate.getCompleteIPV6Address(srouteVO.getMstrIpAddress());
		
							while(itports.hasNext()){
								Device srcDevice = null;
								String ipv6Address = "";
								
				                  String key = (String) itports.next();
				                  InterfaceVO intrfcVO = hmports.get(key);
				                  srcDevice = intrfcVO.getParentDevice();
				                  ArrayList<InterfaceVO>arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
						          int arrsize = arrconnintrfcVO.size();
						          for(int i =0;i<arrsize;i++){
						        	  InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
						        	  if(connintrfcVO.getIpv6Info() == null || connintrfcVO.getIpv6Info().getIpv6AddressList() == null || connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
						        		  continue;
						        	  for (IPV6AddressVO ipv6AddressVO : connintrfcVO.getIpv6Info().getIpv6AddressList()) {
						        		  
						        		  if(connintrfcVO==null) 
						        			continue;
						        		
						        		  ipv6Address = Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address());
						        		  
						        		  // The neighbour whose address equals the route's next
						        		  // hop is the next router. Both addresses are in full
						        		  // form, so they compare equal no matter how they were
						        		  // written.
						        		  if(ipadd.equalsIgnoreCase(ipv6Address)){
					        			  isipv6configured = true;
				        				  // A link counts only when both ends are up both
				        				  // administratively and at the protocol level.
				        				  if(intrfcVO.getStatus().equalsIgnoreCase("up")&&
				        				    	 intrfcVO.getProtocolStatus().equalsIgnoreCase("up")&&
				        				         connintrfcVO.getStatus().equalsIgnoreCase("up")&&
				        				         connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
				        					   if(connintrfcVO.getIpv6Info() == null || connintrfcVO.getIpv6Info().getIpv6AddressList() == null || connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
								        		  continue;
				        					   
				        					   for (IPV6AddressVO ipv6AddressVO1 : connintrfcVO.getIpv6Info().getIpv6AddressList()) {
				        						   
						        				  String interNetId = Validate.getIpv6Network(ipv6AddressVO1.getIpv6Address(), String.valueOf(ipv6AddressVO1.getIpv6Mask()));
						        				  String connNetId = Validate.getIpv6Network(ipv6AddressVO.getIpv6Address(), String.valueOf(ipv6AddressVO.getIpv6Mask()));
				        						   
				        					   if(connintrfcVO.getParentDevice() instanceof Router){
								        				  if(interNetId.equalsIgnoreCase(connNetId) && String.valueOf(ipv6AddressVO1.getIpv6Mask()).equalsIgnoreCase(String.valueOf(ipv6AddressVO.getIpv6Mask()))){
								        				  }
		
								        					  // blGettingReturnPath decides whether this hop is
								        					  // added to the forward trace or the return trace.
								        					  if(!blGettingReturnPath)
								        						  udTrace.add(connintrfcVO);
								        					  else
								        						  udReturnTrace.add(connintrfcVO);
		
								        					  String connintrIp = ipv6AddressVO.getIpv6Address();
								        					  
								        					  // When the destination is the neighbour's own
								        					  // address, the local interface is recorded and the
								        					  // search stops for this address.
								        					  if(Validate.getCompleteIPV6Address(aip).equalsIgnoreCase((Validate.getCompleteIPV6Address(connintrIp)))) {
									      						 arrlst.add(intrfcVO);
									      						 continue;
									      					  }
								        					  else{
											        			  				// The checks go in order: the neighbour itself, then
											        			  				// its directly connected networks, then a recursive
											        			  				// route lookup on the neighbour. The first one that
											        			  				// succeeds adds the neighbour interface.
											        			  				boolean bl = isIpv6ReachableSelf((Router) connintrfcVO.getParentDevice(), arrlst, Validate.getCompleteIPV6Address(aip));
													      						if(bl) {
													      							arrlst.add(connintrfcVO);
													      							continue;
													      						}else{
													      							boolean bl1 = Ipv6ReachableDC((Router) connintrfcVO.getParentDevice(), arrlst, Validate.getCompleteIPV6Address(aip));
													      							
													      							
													      							if(bl1) {
														      							arrlst.add(connintrfcVO);
														      							continue;
													      							}else{
													      								boolean bl2 = Ipv6ReachableDC((Router) connintrfcVO.getParentDevice(), arrlst, Validate.getCompleteIPV6Address(aip));
													      								if(bl2) {
															      							arrlst.add(connintrfcVO);
															      							continue;
														      							}else{
														      								boolean bl3 = isIpv6ReachableSR((Router) connintrfcVO.getParentDevice(), Validate.getCompleteIPV6Address(aip), arrlst);
														      								if(bl3) {
																      								
																      								if(arrlst.size()>0) {
																      									InterfaceVO vo = arrlst.get(arrlst.size()-1);
																      									
																      								}
																      							
																      								arrlst.add(connintrfcVO);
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
						}
				
						
				    }
				}
				// The static walk matches neighbour addresses against the static route's next hop
				// instead of the routed prefix.
				if(isStatic) {
				
				HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
				Iterator itports = hmports.keySet().iterator();
	
				while (itports.hasNext()) {
	
					String key = (String) itports.next();
					InterfaceVO intrfcVO = hmports.get(key);
					ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
					int arrsize = arrconnintrfcVO.size();
	
					for (int i = 0; i < arrsize; i++) {
						
						InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
						if(connintrfcVO.getIpv6Info() == null || connintrfcVO.getIpv6Info().getIpv6AddressList() == null || connintrfcVO.getIpv6Info().getIpv6AddressList().isEmpty())
							continue;
						for (IPV6AddressVO ipv6AddressVO : connintrfcVO.getIpv6Info().getIpv6AddressList()) {
							// Only the target side is put into full form, so the stored address
							// must already be in full form to match.
							if (Validate.getCompleteIPV6Address(targetIp).equalsIgnoreCase( ipv6AddressVO.getIpv6Address())) {
								if (intrfcVO.getStatus().equalsIgnoreCase("up") 
										&& intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
										&& connintrfcVO.getStatus().equalsIgnoreCase("up") 
										&& connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
	
									
									if(connintrfcVO.getParentDevice() instanceof Router){
	
										if(!blGettingReturnPath)
											udTrace.add(connintrfcVO);
										else
											udReturnTrace.add(connintrfcVO);
	
										String connintrIp = ipv6AddressVO.getIpv6Address();
	
										/*
										 * The destination is reachable when it is the address of the connected
										 * interface.
										 */
	
										if (Validate.getCompleteIPV6Address(aip).equalsIgnoreCase((Validate.getCompleteIPV6Address(connintrIp)))) {
											arrlst.add(intrfcVO);
											continue;
										} else {
											boolean bl = isIpv6ReachableSelf((Router) connintrfcVO.getParentDevice(), arrlst, aip);
											if (bl) {
												arrlst.add(connintrfcVO);
												continue;
											} else {
												boolean bl1 = Ipv6ReachableDC(
														(Router) connintrfcVO.getParentDevice(),
														arrlst, aip);
												if (bl1) {
													arrlst.add(connintrfcVO);
													continue;
												} else {
													boolean bl2 = isIpv6ReachableSR(
															(Router) connintrfcVO.getParentDevice(),
															aip, arrlst);
													if (bl2) {
														arrlst.add(connintrfcVO);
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
			// This router is still the fresh one when no via interface leads to a router, and the
			// recursion below then starts from it.
			com.melvitro.vo.Router connectedRouter = new com.melvitro.vo.Router();
			com.melvitro.vo.Router nextConnectedRouter = null;
				Integer i = 0;
				// For each destination prefix, every port and subinterface of each via router is
				// checked, and the first reachable one ends the search. Otherwise the search
				// continues from a via router that has a port linked back to the active router. If
				// there is none, it continues from the last via router seen.
				if (isOspf) {
	
					for (int j = 0; j < destinationPrefix.size(); j++) {
						
						for (InterfaceVO viaInterfaceVO : viaInterface) {
							
							if (viaInterfaceVO.getParentDevice() instanceof Router) {
								connectedRouter = (Router) viaInterfaceVO.getParentDevice();
								
								Map<String, Set<InterfaceVO>> interfaceMap = connectedRouter.getPorts();
								for (String interfaceKey : interfaceMap.keySet()) {
									
									InterfaceVO interfaceVO = (InterfaceVO) interfaceMap.get(interfaceKey);
									boolean isRechableInterface = false;
									isRechableInterface = checkRechableInterfaceForIPV6(interfaceVO, destinationPrefix.get(j), aip, isipv6configured, activeRouter, connectedRouter, arrlst);
									if (interfaceVO.getConnectedInterface() != null && interfaceVO.getConnectedInterface().getIpv6Info() != null && interfaceVO.getConnectedInterface().getParentDevice() instanceof Router && activeRouter == (Router) interfaceVO.getConnectedInterface().getParentDevice()) {
										if (nextConnectedRouter == null) {
											nextConnectedRouter = connectedRouter;
										}
									}
									if (isRechableInterface) {
										return isRechableInterface;
									} else {
										if (!isRechableInterface) {
											Iterator<String> subIntfKeys = interfaceVO.getSubInfMap().keySet().iterator();
											while (subIntfKeys.hasNext()) {
												String subIntfKey = subIntfKeys.next();
												InterfaceVO rtrSubIntf = (InterfaceVO) interfaceVO.getSubInfMap().get(subIntfKey);
												if (rtrSubIntf.getIpv6Info() != null) {
													isRechableInterface = checkRechableInterfaceForIPV6(rtrSubIntf, destinationPrefix.get(j), aip, isipv6configured, activeRouter, connectedRouter, arrlst);
													if (rtrSubIntf.getConnectedInterface() != null && rtrSubIntf.getConnectedInterface().getIpv6Info() != null && rtrSubIntf.getConnectedInterface().getParentDevice() instanceof Router && activeRouter == (Router) rtrSubIntf.getConnectedInterface().getParentDevice()){
														if (nextConnectedRouter == null) {
															nextConnectedRouter = connectedRouter;
														}
													}
													if (isRechableInterface) {
														return isRechableInterface;
													} 
												}
											}
										}
									}
								}
							}
						}
						// In the OSPF branch i is only counted. In the static branch it pairs the
						// k-th via interface with the k-th destination prefix.
						i++;
					}
					if (nextConnectedRouter == null) {
						nextConnectedRouter = connectedRouter;
					}
					return isIpv6ReachableSR(nextConnectedRouter, aip, arrlst);
					
				}else if(isStatic) {
				for (InterfaceVO viaInterfaceVO : viaInterface) {
					if (viaInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router) {
						connectedRouter = (Router) viaInterfaceVO.getConnectedInterface().getParentDevice();
						
						// Any address on the far interface other than the static next hop makes
						// this route unusable.
						if(viaInterfaceVO.getMStrKey().contains("g") && viaInterfaceVO.getConnectedInterface().getIpv6Info() != null && !viaInterfaceVO.getConnectedInterface().getIpv6Info().equals(staticIpv6Address)) {
							for (IPV6AddressVO ipv6AddressVO : (ArrayList<IPV6AddressVO>)viaInterfaceVO.getConnectedInterface().getIpv6Info().getIpv6AddressList()) {
								if (!Validate.getCompleteIPV6Address(staticIpv6Address).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))) {
									return false;
								}
							}
						}
						
						if(staticIpv6Address != "" && viaInterfaceVO.getConnectedInterface().getIpv6Info() != null && !viaInterfaceVO.getConnectedInterface().getIpv6Info().equals(staticIpv6Address)) {
							for (IPV6AddressVO ipv6AddressVO : (ArrayList<IPV6AddressVO>)viaInterfaceVO.getConnectedInterface().getIpv6Info().getIpv6AddressList()) {
								if (!Validate.getCompleteIPV6Address(staticIpv6Address).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))) {
									return false;
								}
							}
						}
						
						Map<String, Set<InterfaceVO>> interfaceMap = connectedRouter.getPorts();
						for (String interfaceKey : interfaceMap.keySet()) {
							InterfaceVO interfaceVO = (InterfaceVO) interfaceMap.get(interfaceKey);
							
							if(interfaceVO.getIpv6Info() == null || interfaceVO.getIpv6Info().getIpv6AddressList() == null || interfaceVO.getIpv6Info().getIpv6AddressList().isEmpty()) 
								continue;
							
							for (IPV6AddressVO ipv6AddressVO : interfaceVO.getIpv6Info().getIpv6AddressList()) {
								// The port's address lies inside the destination prefix. It is
								// reachable when it is the destination itself, or when a PC with
								// that address is connected to this router.
								if(Validate.isOverlap(ipv6AddressVO.getIpv6Address(), destinationPrefix.get(i), ipv6AddressVO.getIpv6Mask())) {
									if (Validate.getCompleteIPV6Address(aip).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()))) {
										return true;
									} else {
										Pc[] pcs = topology.getPcs();
										for (Pc pc : pcs) {
											if (pc.getPorts("00").getIpv6Info() != null) {
												ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = (ArrayList<IPV6AddressVO>) pc.getPorts("00").getIpv6Info().getIpv6AddressList();
												// Only the first address on a PC's port "00" is
												// compared.
												if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null) {
													if (pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(aip))) {
														if(Validate.checkRouterConnectivity(connectedRouter, pc, topology)) {
															return true;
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
					i++;
				}
				// Nothing matched on this router, so the search continues from the last router
				// reached through a static via interface.
				return isIpv6ReachableSR(connectedRouter, aip, arrlst);
				}
				return false;
		
			}
			srPingCounter=0;
			return false;
	}

	
}
