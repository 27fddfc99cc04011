/*
 * Rebuilds a router's or switch's routing table in place, in four passes over the device's
 * two-level route map. The outer map is keyed by classful network id, and each inner map is keyed
 * by subnet network id to a RouteVO. First, entries whose interfaces, neighbours or static
 * configuration no longer support them are pruned. Next, connected routes are added from up
 * interfaces, secondary addresses and sub-interfaces, then static routes resolved against
 * neighbours or dynamic routes, and on routers, EIGRP auto-summary entries. Every insertion either
 * creates a new entry or passes the candidate to the existing entry's reEvaluate.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Holds no instance state; its single static method works only on the device and topology it is
 * given.
 */
public class Ip extends AncestorCommand implements Serializable {

  /**
   * Receives the errors caught during pruning and sub-interface processing; after logging, the
   * loops carry on with the next entry or port.
   */
  private static final Logger LOGGER =
      Logger.getLogger(Ip.class.getName());

  /**
   * activeDevice must be a Router or a Switch, because the else branch below reads from the switch
   * reference whenever no router was found. The method returns nothing; all results are written
   * into the map the device returns from getMudRoutinTablemap, together with network ids set on
   * interfaces along the way.
   */
  public static void addConnectedStatic(Device activeDevice,Topology topology) {
		HashMap<String, HashMap<String, RouteVO>> udRouteMap = new HashMap<String, HashMap<String, RouteVO>>();
		Router activeRouter=null;
		Switch activeSwitch=null;
		HashMap<String, RouteVO> udRoutes = null;
		HashMap<String, InterfaceVO> ports = null;
		// Raw map whose values are cast to StaticRouteVO further down; its keys are compared with
		// subnet ids when static entries are pruned.
		HashMap routeTable=null;
		if(activeDevice instanceof Router){
			activeRouter=(Router)activeDevice;
		}else if(activeDevice instanceof Switch){
			activeSwitch=(Switch) activeDevice;
		}
		if(activeRouter !=null) {
			udRouteMap = activeRouter.getMudRoutinTablemap();
			ports = activeRouter.getPorts();
			routeTable = activeRouter.getStaticRouteTable();
		}else{
			udRouteMap = activeSwitch.getMudRoutinTablemap();
			ports = activeSwitch.getPorts();
			routeTable = activeSwitch.getStaticRouteTable();
		}
		/********Return early when interface v1 has no IP address configured********/
		Iterator<String> iterat1 = ports.keySet().iterator();
		// A device with no "v1" port passes straight through. Only a v1 that is present with a
		// null or empty IP stops the method, and it stops before any pruning, so the stored table
		// is left as it was.
		while (iterat1.hasNext()) {
			String key = iterat1.next();
			if("v1".equals(key)){
				InterfaceVO infVo = ports.get(key);
				if (infVo.getIp() != null && !infVo.getIp().equals("")) 
				{
					continue;
				} else {
					return;
				}
			}
		}
		Iterator<String> iterat = null;
		// Locks the device's own route map object, so every removal and insertion below happens
		// while this monitor is held. The inner and outer maps are changed through iterator remove
		// rather than map remove, which keeps the running iterations valid.
		synchronized (udRouteMap) {
			Iterator<String> iter = udRouteMap.keySet().iterator();
			String str = "";

			if (activeRouter != null)
				str = activeRouter.getHostname();
			else if (activeSwitch != null)
				str = activeSwitch.getHostname();
			// Pass one, pruning. The rule applied to each entry depends on its algorithm code: S,
			// C, D, R or O. Entries with any other code are left untouched.
			while (iter.hasNext()) {
				HashMap<String, RouteVO> SubnetMap = udRouteMap.get(iter.next());
				Iterator<String> iterSubnet = SubnetMap.keySet().iterator();
				while (iterSubnet.hasNext()) {
					String strSubnetId = iterSubnet.next();
					RouteVO udRoute = SubnetMap.get(strSubnetId);
					if ("S".equals(udRoute.getMstrAlgoUsed()) || "C".equals(udRoute.getMstrAlgoUsed())) {
						try {
							// Network id of the entry's outgoing interface, computed from that
							// interface's current IP and mask. It is used to detect interfaces
							// that were readdressed after the entry was stored.
							String strSubnet =Validate.getNetwork(udRoute.getMudOutgoing().getIp(), udRoute.getMudOutgoing().getSubnet());
							if(strSubnet!=null && !strSubnet.equals(strSubnetId) && (udRoute.getMudOutgoing().getIpSecondaryAddress()==null || udRoute.getMudOutgoing().getIpSecondaryAddress().equals(""))){
								iterSubnet.remove();
								continue;
							}
							if ("S".equals(udRoute.getMstrAlgoUsed())) {
								// A static entry survives if the static table is null or empty, or
								// if the table still has its subnet key. An empty table therefore
								// keeps every stored static entry.
								if (routeTable != null) {
									if (routeTable.size() != 0) {
										if (!routeTable.containsKey(strSubnetId)) {
											iterSubnet.remove();
										}
									}
								}
							} else if ("C".equals(udRoute.getMstrAlgoUsed())) {
								
								strSubnet =Validate.getNetwork(udRoute.getMudOutgoing().getIp(),
										udRoute.getMudOutgoing().getSubnet());
								// A connected entry is dropped if its interface lost its IP, or if
								// the key no longer equals the interface's network.
								if ("".equals(udRoute.getMudOutgoing().getIp()) || !strSubnetId.equals(Validate.getNetwork(udRoute.getMudOutgoing().getIp(),
										udRoute.getMudOutgoing().getSubnet()))) {
									iterSubnet.remove();
								}
							}
						} catch (Exception e) {
							LOGGER.error("Error in removing secondary route "+e+e.getMessage());
						}
					}else if ("D".equals(udRoute.getMstrAlgoUsed())) {
						try {
							// A null protocol status counts as not "up", so such an entry is
							// dropped. Checking reachable before via lets the first failure remove
							// the entry and skip the rest.
							if (udRoute.getMudReachable() != null
									&& !"up".equals(udRoute.getMudReachable().getProtocolStatus())) {
								iterSubnet.remove();
								continue;
							}
							if (udRoute.getMudVia() != null
									&& !"up".equals(udRoute.getMudVia().getProtocolStatus())) {
								iterSubnet.remove();
								continue;
							}
							// Only routers check EIGRP adjacency. The AS's neighbour table is
							// looked up by the outgoing interface; the result is a map whose keys
							// must include the via interface.
							if (activeRouter != null) {
								HashMap<String, EigrpVO> mapEigrpNeighbour = activeRouter.getMapEigrp();
								EigrpVO vo = mapEigrpNeighbour.get(udRoute.getMstrEigrpAsn());
								HashMap infVo = (HashMap) vo.getNeighbourTable().get(udRoute.getMudOutgoing());
								if (!infVo.containsKey(udRoute.getMudVia())) {
									iterSubnet.remove();
								}
							}
						}catch(NullPointerException e) {
							iterSubnet.remove();
						} catch (Exception e) {
							LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
					} else if ("R".equals(udRoute.getMstrAlgoUsed())) {
						try{
							// RIP-style entries are checked only for the reachable interface; the
							// via interface is not consulted.
							if (udRoute.getMudReachable() != null
									&& !"up".equals(udRoute.getMudReachable().getProtocolStatus())) {
								iterSubnet.remove();
							}
						}catch(Exception e){
							LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
					}else if("O".equals(udRoute.getMstrAlgoUsed())) {
						try {
							// OSPF-style entries get the same two interface checks as D entries,
							// but no neighbour-table check.
							if (udRoute.getMudReachable() != null
									&& !"up".equals(udRoute.getMudReachable().getProtocolStatus())) {
								iterSubnet.remove();
								continue;
							}
							if (udRoute.getMudVia() != null
									&& !"up".equals(udRoute.getMudVia().getProtocolStatus())) {
								iterSubnet.remove();
							}
						}catch(Exception e){
							LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
					}
				}
				// A classful group emptied by the pruning above is dropped, so no outer key is
				// left without routes.
				if(SubnetMap.size()==0){
					iter.remove();
				}
			}
			// Pass two, connected routes, built from every port in the device's port map.
			iterat = ports.keySet().iterator();

			while (iterat.hasNext()) {
				String key = iterat.next();
				InterfaceVO infVo = ports.get(key);
				// A port needs a non-null network id and both admin and protocol status "up"
				// (case-insensitive). The status strings must be non-null here.
				if (infVo.getMstrNetworkId() != null && infVo.getStatus().equalsIgnoreCase("up")
						&& infVo.getProtocolStatus().equalsIgnoreCase("up")) {
					// The interface is passed as both the first and the last interface argument.
					// The reachable slot stays null, as it does for every connected route built in
					// this pass.
					RouteVO udTmpRoute = new RouteVO(0, 0, 0, "C", infVo, null, infVo);
					udTmpRoute.setMstrSubnet(infVo.getSubnet());
					// The null mask gives the classful id used as the outer key; the real mask
					// gives the subnet id used as the inner key.
					String strClassfulNetId = Validate.getNetwork(infVo.getIp(), null);
					String strNetId = Validate.getNetwork(infVo.getIp(), infVo.getSubnet());
					udRoutes = udRouteMap.get(strClassfulNetId);
					// Insert-or-merge. A missing classful group is created holding just this
					// route; a missing subnet key is added; an existing entry is handed the new
					// candidate through reEvaluate and is not replaced.
					if (udRoutes == null) {
						udRoutes = new HashMap<String, RouteVO>();
						udRoutes.put(strNetId, udTmpRoute);
						udRouteMap.put(strClassfulNetId, udRoutes);
					} else {
						RouteVO udRoute = udRoutes.get(strNetId);
						if (udRoute != null) {
							udRoute.reEvaluate(udTmpRoute);
						} else {
							udRoutes.put(strNetId, udTmpRoute);
						}
					}
					// Serial ports running PPP also get a /32 host route to the peer's address.
					// That host route is filed under this interface's classful group, not the
					// peer's.
					if (infVo.getMStrKey().indexOf("s") == 0 && infVo.getMstrDataLinkProtocol().equals("ppp")) {
						InterfaceVO udConnectedSerialInterface = infVo.getConnectedInterface();
						// If the peer is down or has no IP, udTmpRoute and strNetId still hold the
						// connected route from above. The merge below then applies that same
						// candidate again under the same key.
						if (udConnectedSerialInterface.getProtocolStatus().equalsIgnoreCase("up")
								&& !udConnectedSerialInterface.getIp().equals("")) {
							udTmpRoute = new RouteVO(0, 0, 0, "C", infVo, null, infVo);
							udTmpRoute.setMstrSubnet("255.255.255.255");
							strNetId = udConnectedSerialInterface.getIp();
						}
						udRoutes = udRouteMap.get(strClassfulNetId);
						if (udRoutes == null) {
							udRoutes = new HashMap<String, RouteVO>();
							udRoutes.put(strNetId, udTmpRoute);
							udRouteMap.put(strClassfulNetId, udRoutes);
						} else {
							RouteVO udRoute = udRoutes.get(strNetId);
							if (udRoute != null) {
								udRoute.reEvaluate(udTmpRoute);
							} else {
								udRoutes.put(strNetId, udTmpRoute);
							}
						}
					}

					// Both the secondary address and its mask must be non-blank. The route is
					// filed under the secondary address's own classful group, which can differ
					// from the primary's.
					if (infVo.getIpSecondaryAddress() != null && !infVo.getIpSecondaryAddress().trim().equals("")
							&& infVo.getIpSecondarySubnetmask() != null
							&& !infVo.getIpSecondarySubnetmask().trim().equals("")) {
						String strScndClassfulNetId = Validate.getNetwork(infVo.getIpSecondaryAddress(), null);
						String strScndNetId = Validate.getNetwork(infVo.getIpSecondaryAddress(),
								infVo.getIpSecondarySubnetmask());
						udTmpRoute = new RouteVO(0, 0, 0, "C", infVo, null, infVo);
						udRoutes = udRouteMap.get(strScndClassfulNetId);
						udTmpRoute.setMstrSubnet(infVo.getIpSecondarySubnetmask());
						if (udRoutes == null) {
							udRoutes = new HashMap<String, RouteVO>();
							udRoutes.put(strScndNetId, udTmpRoute);
							udRouteMap.put(strScndClassfulNetId, udRoutes);
						} else {
							RouteVO udRoute = udRoutes.get(strScndNetId);
							if (udRoute != null) {
								udRoute.reEvaluate(udTmpRoute);
							} else {
								udRoutes.put(strScndNetId, udTmpRoute);
							}
						}
					}
				}
				// Sub-interfaces are handled even when the parent failed the network-id test
				// above. They still need an up/up parent, a non-null sub-interface map and a lab
				// type on the topology.
				try{
					if (infVo.getStatus().equalsIgnoreCase("up") && infVo.getProtocolStatus().equalsIgnoreCase("up")
							&& infVo.getSubInfMap() != null && topology.getMstrLabType() != null) {
						HashMap<String, InterfaceVO> SubInfMap = infVo.getSubInfMap();
						Iterator<String> iterSubInterfaceKeys = SubInfMap.keySet().iterator();
						while (iterSubInterfaceKeys.hasNext()) {
							String strSubInfKey = iterSubInterfaceKeys.next();
							InterfaceVO subInf = SubInfMap.get(strSubInfKey);
							// Each up/up sub-interface with a non-blank IP gets its own connected
							// route, built and merged exactly as for a physical port.
							if (subInf != null && subInf.getStatus().equalsIgnoreCase("up")
									&& subInf.getProtocolStatus().equalsIgnoreCase("up") && subInf.getIp() != null
									&& !subInf.getIp().trim().equals("")) {
								RouteVO udTmpRoute = new RouteVO(0, 0, 0, "C", subInf, null, subInf);
								udTmpRoute.setMstrSubnet(subInf.getSubnet());
								String strClassfulNetId = Validate.getNetwork(subInf.getIp(), null);
								String strNetId = Validate.getNetwork(subInf.getIp(), subInf.getSubnet());
								udRoutes = udRouteMap.get(strClassfulNetId);
								if (udRoutes == null) {
									udRoutes = new HashMap<String, RouteVO>();
									udRoutes.put(strNetId, udTmpRoute);
									udRouteMap.put(strClassfulNetId, udRoutes);
								} else {
									RouteVO udRoute = udRoutes.get(strNetId);
									if (udRoute != null) {
										udRoute.reEvaluate(udTmpRoute);
									} else {
										udRoutes.put(strNetId, udTmpRoute);
									}
								}
							}
						}
					}
				}catch(NullPointerException e){
					LOGGER.error(e+e.getMessage());
					e.printStackTrace();
				}
			}

			// Re-reads the static table from the device before building static routes. Its size is
			// read next, so it must not be null at this point.
			if (activeSwitch != null) {
				routeTable = activeSwitch.getStaticRouteTable();
			} else {
				routeTable = activeRouter.getStaticRouteTable();
			}
			// Pass three, static routes. Each configured route is resolved in two ways: through a
			// stored dynamic route, and through every port and sub-interface.
			if (routeTable.size() != 0) {
				Iterator<String> staticItr = routeTable.keySet().iterator();
				while (staticItr.hasNext()) {
					String strKey = staticItr.next();
					StaticRouteVO srv = (StaticRouteVO) routeTable.get(strKey);
					// The port iterator is reset for each static route, so every route scans all
					// ports again.
					iterat = ports.keySet().iterator();
					
					String strCost = srv.getMstrDistance();
					// A null or blank distance defaults to 1, and 255 is handled specially further
					// down. A non-numeric value throws NumberFormatException out of the method.
					int nDist = strCost != null && !strCost.trim().equals("") ? Integer.parseInt(strCost) : 1; 
					int nCost = 0;
					
					// Finds D or O routes whose network, under that route's own mask, matches the
					// next hop's network. When several match, the last one found in the iteration
					// order wins.
					Iterator<String> Itr = udRouteMap.keySet().iterator();
					InterfaceVO mudOutgoing = null;
					InterfaceVO mudReachable = null;
					RouteVO udTmpRoute;
					String strNetId;
					String strClassfulNetId;
					while (Itr.hasNext()) {
						String key = Itr.next();
						HashMap<String, RouteVO> subnetMap=udRouteMap.get(key);
						Iterator<String> iterSubnet = subnetMap.keySet().iterator();
						while (iterSubnet.hasNext()) {
							String strSubnetId = iterSubnet.next();
							RouteVO udRoute = subnetMap.get(strSubnetId);
							if (("D".equals(udRoute.getMstrAlgoUsed()) || "O".equals(udRoute.getMstrAlgoUsed())) && Validate.getNetwork(udRoute.getMstrIp(), udRoute.getMstrSubnet())
									.equals(Validate.getNetwork(srv.getMstrIpAddress(), udRoute.getMstrSubnet()))) {
								mudOutgoing = udRoute.getMudOutgoing();
								mudReachable=udRoute.getMudReachable();
							}
						}
					}
					// When a dynamic route covers the next hop, a static entry is built with cost
					// 0 that reuses that route's outgoing and reachable interfaces.
					if(mudOutgoing!=null && mudReachable!=null) {
						 udTmpRoute = new RouteVO(nCost, 0, nDist, "S", mudOutgoing, mudReachable, null);
						udTmpRoute.setMstrSubnet(srv.getMstrMask());
						strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
						strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
						HashMap<String, RouteVO> udRoutes1 = udRouteMap.get(strClassfulNetId);
						if (udRoutes1 == null) {
							udRoutes1 = new HashMap<String, RouteVO>();
							udRoutes1.put(strNetId, udTmpRoute);
							udRouteMap.put(strClassfulNetId, udRoutes1);
						} else {
							RouteVO udRoute1 = udRoutes1.get(strNetId);
							if (udRoute1 != null) {
								udRoute1.reEvaluate(udTmpRoute);
							} else {
								udRoutes1.put(strNetId, udTmpRoute);
							}
						}
					}
					// For each port, the do-while below first handles the port itself and then
					// each of its sub-interfaces in turn. The port's sub-interface map must be
					// non-null.
					while (iterat.hasNext()) {
						String key = iterat.next();
						InterfaceVO udIntVO = ports.get(key);
						InterfaceVO infVo = udIntVO;
						Iterator<String> iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
						do{
						// && binds tighter than ||, so the test reads as (router and distance not
						// 255 and non-blank IP) or switch. A switch therefore processes every
						// interface, at any distance.
						if (activeRouter != null && nDist != 255 && infVo.getIp() != null
								&& !infVo.getIp().trim().equals("") || activeSwitch != null) {
							// A static route naming this interface is treated as directly attached
							// and gets cost 0.
							if (infVo.getMStrKey().equals(srv.getMstrInterTypeNmbr())) {
								nCost = 0;
								ArrayList<InterfaceVO> alConnIntfVO = Validate.getAllConnectedDevices(infVo, topology);
								int i = 0;
								for (i = 0; i < alConnIntfVO.size(); i++) {
									// A neighbour counts when its network and mask both equal this
									// interface's. The first match adds the route and breaks out
									// of the loop.
									if (alConnIntfVO.get(i).getIp() != null
											&& !"".equals(alConnIntfVO.get(i).getIp().trim()) && Validate
													.getNetwork(alConnIntfVO.get(i).getIp(),
															alConnIntfVO.get(i).getSubnet())
													.equals(Validate.getNetwork(infVo.getIp(), infVo.getSubnet()))
													&& alConnIntfVO.get(i).getSubnet().equals(infVo.getSubnet())) {
										udTmpRoute = new RouteVO(nCost, 0, nDist, "S", infVo, null,
												null);
										udTmpRoute.setMstrSubnet(srv.getMstrMask());
										strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
										strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
										udRoutes = udRouteMap.get(strClassfulNetId);
										if (udRoutes == null) {
											udRoutes = new HashMap<String, RouteVO>();
											udRoutes.put(strNetId, udTmpRoute);
											udRouteMap.put(strClassfulNetId, udRoutes);
										} else {
											RouteVO udRoute = udRoutes.get(strNetId);
											if (udRoute != null) {
												udRoute.reEvaluate(udTmpRoute);
											} else {
												udRoutes.put(strNetId, udTmpRoute);
											}
										}
										break;
									}
								}
								// Reached only when no neighbour matched, including when the
								// neighbour list is empty (i is 0 and the size is 0). The same
								// route shape is added, so a named-interface route is installed
								// whether or not a matching neighbour exists.
								if (i == alConnIntfVO.size()) {
									udTmpRoute = new RouteVO(nCost, 0, nDist, "S",
											infVo, null, null);
									udTmpRoute.setMstrSubnet(srv.getMstrMask());
									strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
									strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
									udRoutes = udRouteMap.get(strClassfulNetId);
									if (udRoutes == null) {
										udRoutes = new HashMap<String, RouteVO>();
										udRoutes.put(strNetId, udTmpRoute);
										udRouteMap.put(strClassfulNetId, udRoutes);
									} else {
										RouteVO udRoute = udRoutes.get(strNetId);
										if (udRoute != null) {
											udRoute.reEvaluate(udTmpRoute);
										} else {
											udRoutes.put(strNetId, udTmpRoute);
										}
									}
								}
							} else {
								// Next-hop form, cost 1. The route is installed only where a
								// neighbour on this interface owns the next-hop address.
								nCost = 1;

								// Refreshes the network id from the current IP and mask, but only
								// for interfaces that already had one.
								if (infVo.getMstrNetworkId() != null)
									infVo.setMstrNetworkId(
											Validate.getNetwork(infVo.getIp(), infVo.getSubnet()));
								ArrayList<InterfaceVO> alConnIntfVO = Validate.getAllConnectedDevices(infVo, topology);
								int i = 0;
								// Refreshes each neighbour's network id from its IP and mask, so
								// the comparison below uses current values.
								for (i = 0; i < alConnIntfVO.size(); i++) {
									if (alConnIntfVO.get(i).getIp() != null
											&& !"".equals(alConnIntfVO.get(i).getIp().trim()))
										alConnIntfVO.get(i)
												.setMstrNetworkId(
														Validate.getNetwork(alConnIntfVO.get(i).getIp(),
																alConnIntfVO.get(i).getSubnet()));
									InterfaceVO infVlan = null;
									// On a switch the neighbour's access VLAN selects the local
									// "v" interface, and that interface's network is compared
									// instead of the port's. For example, access VLAN 10 selects
									// port "v10".
									if (activeSwitch != null) {
										infVlan = ports.get("v" + alConnIntfVO.get(i).getAccessVlan());
									}
									if (alConnIntfVO.get(i).getIp() != null
											&& alConnIntfVO.get(i).getIp().equals(srv.getMstrIpAddress())) {
										{

											if (alConnIntfVO.get(i).getMstrNetworkId() == null
													&& !alConnIntfVO.get(i).getIp().equals(""))
												alConnIntfVO.get(i).setMstrNetworkId(Validate.getNetwork(
														alConnIntfVO.get(i).getIp(), alConnIntfVO.get(i).getSubnet()));

											if (alConnIntfVO.get(i).getMstrNetworkId() != null) {
												// A router needs the neighbour in its own
												// interface's network; a switch needs the neighbour
												// in the VLAN interface's network. On a match the
												// neighbour becomes the reachable interface and the
												// next hop is stored as the route IP.
												if ((activeRouter != null && alConnIntfVO.get(i).getMstrNetworkId()
														.equalsIgnoreCase(infVo.getMstrNetworkId()))
														|| (infVlan != null && alConnIntfVO.get(i).getMstrNetworkId()
																.equalsIgnoreCase(infVlan.getMstrNetworkId()))
														|| (infVlan != null && alConnIntfVO.get(i).getMstrNetworkId()
																.equalsIgnoreCase(infVlan.getMstrNetworkId()))) {
													udTmpRoute = new RouteVO(nCost, 0, nDist, "S", infVo,
															alConnIntfVO.get(i), null);
													udTmpRoute.setMstrSubnet(srv.getMstrMask());
													udTmpRoute.setMstrIp(srv.getMstrIpAddress());
													strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
													strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
													udRoutes = udRouteMap.get(strClassfulNetId);
													if (udRoutes == null) {
														udRoutes = new HashMap<String, RouteVO>();
														udRoutes.put(strNetId, udTmpRoute);
														udRouteMap.put(strClassfulNetId, udRoutes);
													} else {
														RouteVO udRoute = udRoutes.get(strNetId);
														if (udRoute != null) {
															udRoute.reEvaluate(udTmpRoute);
														} else {
															udRoutes.put(strNetId, udTmpRoute);
														}
													}
													break;
												}
											}
										}
									}
								}
								if (i == alConnIntfVO.size() && !"".equals(srv.getMstrIpAddress())
										&& !srv.getMstrPrefix().equals("0.0.0.0")
										&& !srv.getMstrMask().equals("0.0.0.0")) {
									InterfaceVO udTmpIvo = new InterfaceVO(topology);
									udTmpIvo.setIp(srv.getMstrIpAddress());
									udTmpRoute = new RouteVO(nCost, 0, nDist, "S",
											infVo, udTmpIvo, null);
									udTmpRoute.setMstrSubnet(srv.getMstrMask());
									strClassfulNetId = Validate.getNetwork(srv.getMstrPrefix(), null);
									strNetId = Validate.getNetwork(srv.getMstrPrefix(), srv.getMstrMask());
									udRoutes = udRouteMap.get(strClassfulNetId);
									if (udRoutes == null) {
										udRoutes = new HashMap<String, RouteVO>();
										udRoutes.put(strNetId, udTmpRoute);
										udRouteMap.put(strClassfulNetId, udRoutes);
									} else {
										RouteVO udRoute = udRoutes.get(strNetId);
										if (udRoute != null) {
											udRoute.reEvaluate(udTmpRoute);
										} else {
											udRoutes.put(strNetId, udTmpRoute);
										}
									}
								}
							}
						}
						// Moves on to the next sub-interface, or ends this port once none remain.
						if(iteSubInf.hasNext() ) {
							infVo=(InterfaceVO) udIntVO.getSubInfMap().get(iteSubInf.next());
							strKey=infVo.getMStrKey();
						}else {
							break;
						}
						}while(true);
					}
						
				}
			}
			// Pass four, routers only: EIGRP auto-summary. For each AS with auto-summary on, it
			// collects the classful networks that the AS's network statements actually cover.
			if (activeRouter != null) {
				TreeSet<String> classfullNetworkSet = new TreeSet<String>();
				HashMap<String, TreeSet<String>> advertisedMap = new HashMap<String, TreeSet<String>>();
				Router rtr = activeRouter;
				HashMap<String, EigrpVO> mapEigrp = rtr.getMapEigrp();
				for (String astrAsn : mapEigrp.keySet()) {
					EigrpVO udEigrpVo = mapEigrp.get(astrAsn);
					if (!udEigrpVo.isAutoSummary())
						continue;
					HashMap<String, EigrpNetworkTable> networkTableList = udEigrpVo.getNetworkTable();
					Iterator<String> iterNetwork = networkTableList.keySet().iterator();
					while (iterNetwork.hasNext()) {

						String strNetwork = iterNetwork.next();
						// Network keys have the form network~wildcard. A key without "~" is
						// compared at its classful boundary; otherwise the mask is derived from
						// the wildcard.
						String[] networkWildcard = strNetwork.split("~");
						String strClassfulNetwork = Validate.getNetwork(networkWildcard[0], null);
						// A classful network is recorded once per AS. The port scan is skipped
						// when an earlier statement already recorded it.
						if (!classfullNetworkSet.contains(strClassfulNetwork)) {
							HashMap<String, InterfaceVO> portMap = rtr.getPorts();
							for (String strIntKey : portMap.keySet()) {
								InterfaceVO intVO = portMap.get(strIntKey);
								// Only interfaces whose protocol status is exactly "up" count; a
								// null interface is skipped. Every port scanned here must have a
								// non-null sub-interface map.
								if (intVO == null || !"up".equals(intVO.getProtocolStatus())) 
									continue;								
								if (!"".equals(intVO.getIp())) {
									String strInterfaceNetwork = null;
									String strMask = null;
									if (networkWildcard.length == 1) {
										strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), null);
									} else {
										strMask = Validate.getMask(networkWildcard[1]);
										strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), strMask);
									}
									if (strInterfaceNetwork != null
											&& strInterfaceNetwork.equals(networkWildcard[0])) {
										classfullNetworkSet.add(strClassfulNetwork);
									}
								}
								HashMap<String, InterfaceVO> subInfMap = intVO.getSubInfMap();
								for (String strSubIntKey : subInfMap.keySet()) {
									InterfaceVO subintVO = subInfMap.get(strSubIntKey);
									if (subintVO == null || !"up".equals(subintVO.getProtocolStatus())) 
										continue;									
									if (!"".equals(subintVO.getIp())) {
										String strInterfaceNetwork = null;
										String strMask = null;
										if (networkWildcard.length == 1) {
											strInterfaceNetwork = Validate.getNetwork(subintVO.getIp(), null);
										} else {
											strMask = Validate.getMask(networkWildcard[1]);
											strInterfaceNetwork = Validate.getNetwork(subintVO.getIp(), strMask);
										}
										if (strInterfaceNetwork != null
												&& strInterfaceNetwork.equals(networkWildcard[0])) {
											classfullNetworkSet.add(strClassfulNetwork);
										}
									}
								}
							}
						}

					}
					// The set is saved for this AS and then replaced, so each AS keeps its own set
					// of covered networks.
					advertisedMap.put(astrAsn, classfullNetworkSet);
					classfullNetworkSet = new TreeSet<String>();
				}
				TreeSet<String> keptSet = new TreeSet<String>();
				Iterator<String> iterNetwork;
				for (String asn : advertisedMap.keySet()) {
					classfullNetworkSet = advertisedMap.get(asn);
					if (classfullNetworkSet.size() > 1) {
						iterNetwork = classfullNetworkSet.iterator();
						while (iterNetwork.hasNext()) {
							String strClassfulNetId = iterNetwork.next();
							// Prefix lengths 8, 16, 24 and 32 become dotted masks. Any other
							// returned value is kept as the mask text unchanged.
							String strSummarizedMask = Validate.getClassFullMaskPrefix(strClassfulNetId);
							if ("8".equals(strSummarizedMask))
								strSummarizedMask = "255.0.0.0";
							else if ("16".equals(Validate.getClassFullMaskPrefix(strClassfulNetId)))
								strSummarizedMask = "255.255.0.0";
							else if ("24".equals(Validate.getClassFullMaskPrefix(strClassfulNetId)))
								strSummarizedMask = "255.255.255.0";
							else if ("32".equals(Validate.getClassFullMaskPrefix(strClassfulNetId)))
								strSummarizedMask = "255.255.255.255";

							// Summary entries are D routes with no interfaces. A classful id with
							// no stored group gets a new group holding just the summary under the
							// classful id itself.
							if (!udRouteMap.containsKey(strClassfulNetId)) {
								RouteVO udTmpRoute = new RouteVO(0, 0, 0, "D", null, null, null);
								udTmpRoute.setMstrSubnet(strSummarizedMask);
								udRoutes = new HashMap<String, RouteVO>();
								udRoutes.put(strClassfulNetId, udTmpRoute);
								udRouteMap.put(strClassfulNetId, udRoutes);
								keptSet.add(strClassfulNetId);
							} else if (udRouteMap.get(strClassfulNetId).containsKey(strClassfulNetId)) {
								String strAlgo = udRouteMap.get(strClassfulNetId).get(strClassfulNetId)
										.getMstrAlgoUsed();
								// An R or O route at the classful key is replaced by the summary
								// only if it has an outgoing interface. Either way the key is
								// marked as kept.
								if ("R".equals(strAlgo) || "O".equals(strAlgo)) {
									RouteVO udTmpRoute = new RouteVO(0, 0, 0, "D", null, null, null);
									udTmpRoute.setMstrSubnet(strSummarizedMask);
									udRoutes = udRouteMap.get(strClassfulNetId);
									if (udRoutes.get(strClassfulNetId).getMudOutgoing() != null) {
										udRoutes.remove(strClassfulNetId);
										udRoutes.put(strClassfulNetId, udTmpRoute);
									}
									keptSet.add(strClassfulNetId);
								} else if ("D".equals(strAlgo)) {
									RouteVO udTmpRoute = new RouteVO(0, 0, 0, "D", null, null, null);
									udTmpRoute.setMstrSubnet(strSummarizedMask);
									udRoutes = udRouteMap.get(strClassfulNetId);
									// An existing D entry is replaced if it is an auto-summary, or
									// if its reachable interface's mask equals the summary mask.
									if (udRoutes.get(strClassfulNetId).isMblEigrpAutosummarized()) {
										if (udRoutes.get(strClassfulNetId).getMudOutgoing() != null) {
											udRoutes.remove(strClassfulNetId);
											udRoutes.put(strClassfulNetId, udTmpRoute);
										}
										keptSet.add(strClassfulNetId);
									} else if (udRoutes.get(strClassfulNetId).getMudReachable() != null && udRoutes
											.get(strClassfulNetId).getMudReachable().getSubnet().equals(strSummarizedMask)) {
										if (udRoutes.get(strClassfulNetId).getMudOutgoing() != null) {
											udRoutes.remove(strClassfulNetId);
											udRoutes.put(strClassfulNetId, udTmpRoute);
										}
										keptSet.add(strClassfulNetId);
									}else {
										if(!udRoutes.containsKey(strClassfulNetId+"~")) {
											udRoutes.put(strClassfulNetId+"~", udTmpRoute);
										}
										keptSet.add(strClassfulNetId);
									}
								} else {
									// For any other algorithm, such as C or S, the "~" summary is
									// added only when the outgoing interface's mask differs from
									// the classful mask. Only then is the key marked kept.
									RouteVO udTmpRoute = new RouteVO(0, 0, 0, "D", null, null, null);
									udTmpRoute.setMstrSubnet(strSummarizedMask);
									udRoutes = udRouteMap.get(strClassfulNetId);
									if (udRoutes.get(strClassfulNetId).getMudOutgoing() != null
											&& !udRoutes.get(strClassfulNetId).getMudOutgoing().getSubnet()
													.equals(strSummarizedMask)) {
										if(!udRoutes.containsKey(strClassfulNetId+"~")) 
											udRoutes.put(strClassfulNetId+"~", udTmpRoute);
										keptSet.add(strClassfulNetId);
									}
								}
							} else {
								// The group exists but has no entry at the classful key itself, so
								// the summary is put there directly.
								RouteVO udTmpRoute = new RouteVO(0, 0, 0, "D", null, null, null);
								udTmpRoute.setMstrSubnet(strSummarizedMask);
								udRoutes = udRouteMap.get(strClassfulNetId);
								udRoutes.put(strClassfulNetId, udTmpRoute);
								keptSet.add(strClassfulNetId);
							}
						}
					}
				}
				// Removes summary-shaped entries (D with no outgoing interface) under id or id~
				// whose classful id was not kept in this run. Summaries from earlier runs
				// therefore disappear once no AS still summarizes that network.
				for (String strClassId : udRouteMap.keySet()) {
					if (udRouteMap.get(strClassId).containsKey(strClassId)) {
						if (udRouteMap.get(strClassId).get(strClassId).getMudOutgoing() == null && "D".equals(udRouteMap.get(strClassId).get(strClassId).getMstrAlgoUsed())
								&& !keptSet.contains(strClassId)) {
							udRouteMap.get(strClassId).remove(strClassId);
						}
						if (udRouteMap.get(strClassId).containsKey(strClassId+"~") && udRouteMap.get(strClassId).get(strClassId+"~").getMudOutgoing() == null && "D".equals(udRouteMap.get(strClassId).get(strClassId+"~").getMstrAlgoUsed())
								&& !keptSet.contains(strClassId)) {
							udRouteMap.get(strClassId).remove(strClassId+"~");
						}
					}else if (udRouteMap.get(strClassId).containsKey(strClassId+"~") && udRouteMap.get(strClassId).get(strClassId+"~").getMudOutgoing() == null && "D".equals(udRouteMap.get(strClassId).get(strClassId+"~").getMstrAlgoUsed())
							&& !keptSet.contains(strClassId)) {
						udRouteMap.get(strClassId).remove(strClassId+"~");
					}
				}
			}
		}
	}
  
  
}
