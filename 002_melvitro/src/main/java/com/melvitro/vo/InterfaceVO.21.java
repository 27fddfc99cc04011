package com.melvitro.vo;

import com.melvitro.command.show.Ipv6;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {

	private Device parentDevice = null;
	private Topology topology;

	HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap = null;
	HashMap<String, ArrayList<Ipv6RouteVO>> udIpv6RoutingTableMap = null;
	HashMap<String, RouteVO> udRoutingOspfTableMap = null;


	/**
	 * Builds EIGRP IPv6 routes (code "D", distance 90) on the outgoing interface's router toward
	 * the addresses of the reachable interface. Nothing is added unless both routers carry the
	 * same IPv6 autonomous number, compared ignoring case.
	 */
	private void createEigrpRouteVo(EigrpReachable eigrpReachable, InterfaceVO connectedInterfaceVo, InterfaceVO outgoingInterfaceVO, int ospfCost, int maximumPath) {

		// routes are only added if both devices use the same AS
		if (((Router) outgoingInterfaceVO.getParentDevice()).getMstrIpv6AutonomousNumber() != null) {
			if (((Router) connectedInterfaceVo.getParentDevice()).getMstrIpv6AutonomousNumber() != null) {
				if ((((Router) outgoingInterfaceVO.getParentDevice()).getMstrIpv6AutonomousNumber()).equalsIgnoreCase(((Router) connectedInterfaceVo.getParentDevice()).getMstrIpv6AutonomousNumber())) {
					// if routing table does not have that entry then add it
					String strNetId = "";
					String strClassfulNetId = "";
					ArrayList<IPV6AddressVO> intfAddrs;
					ArrayList<IPV6AddressVO> intfAddrstemp;
					Iterator<IPV6AddressVO> intfItr = null;
					if (eigrpReachable.getMudReachableInterface().getConnectedInterface() != null && eigrpReachable.getMudReachableInterface().getConnectedInterface().getProtocolStatus().equals("up") && eigrpReachable.getMudReachableInterface().getConnectedInterface().getIpv6Info() != null) {

						intfAddrstemp = eigrpReachable.getMudReachableInterface().getConnectedInterface().getIpv6Info().getIpv6AddressList();
						intfItr = intfAddrstemp.iterator();
						String ipv6Address;

						while (intfItr.hasNext()) {
							IPV6AddressVO intfAddr = intfItr.next();
							ipv6Address = intfAddr.getIpv6Address();
							String ipSubnet = "";
							Boolean isInAdjacentTable = false;
							// Loopback addresses are treated as /128 host routes whatever mask is
							// configured on them.
							if (eigrpReachable.getMudReachableInterface().getConnectedInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
								ipSubnet = "128";
							}
							else {
								ipSubnet = intfAddr.getIpv6Mask() + "";
							}
							// Both ids come from the same call, so the classful id and the net id
							// are always the same key in this method.
							strClassfulNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
							strNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
							HashMap<String, ArrayList<Ipv6RouteVO>> RouteMap = ((Router) outgoingInterfaceVO.getParentDevice()).getIpv6RoutingTable();
							String outIpv6Address = "";
							int outMask = 0;

							if ((((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getIpv6AddressList().size()) != 0) {
								outIpv6Address = ((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getIpv6AddressList().get(0).getIpv6Address();
								outMask = ((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getIpv6AddressList().get(0).getIpv6Mask();
							}
							else {
								// With no global address on the outgoing interface, its link-local
								// address is used as the next hop, with a fixed mask of 16.
								outIpv6Address = ((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getLinkLocalAddress();
								outMask = 16;
							}
							// the network is already known, nothing to add
							if (RouteMap.containsKey(strClassfulNetId)) {

								// This returns from the whole method, not just the loop. If any
								// address on the neighbour's connected interface is already a key
								// in the table, none of the reachable interface's routes are
								// added.
								return;
							}
						}
					}

					if (eigrpReachable.getMudReachableInterface().getIpv6Info() != null && eigrpReachable.getMudReachableInterface().getIpv6Info().getLinkLocalAddress() != "") {
						intfAddrs = eigrpReachable.getMudReachableInterface().getIpv6Info().getIpv6AddressList();
						String ipv6Address;
						ArrayList<IPV6AddressVO> tempIntfAddrs = new ArrayList<IPV6AddressVO>();
						intfItr = intfAddrs.iterator();
						while (intfItr.hasNext()) {
							IPV6AddressVO intfAddr = intfItr.next();
							ipv6Address = intfAddr.getIpv6Address();
							String ipSubnet = "";
							Boolean isInAdjacentTable = false;
							if (eigrpReachable.getMudReachableInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
								ipSubnet = "128";
							}
							else {
								ipSubnet = intfAddr.getIpv6Mask() + "";
							}
							strClassfulNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
							strNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
							HashMap<String, ArrayList<Ipv6RouteVO>> RouteMap = ((Router) outgoingInterfaceVO.getParentDevice()).getIpv6RoutingTable();
							String outIpv6Address = "";
							int outMask = 0;

							if ((((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getIpv6AddressList().size()) != 0) {
								outIpv6Address = ((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getIpv6AddressList().get(0).getIpv6Address();
								outMask = ((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getIpv6AddressList().get(0).getIpv6Mask();
							}
							else {
								outIpv6Address = ((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getLinkLocalAddress();
								outMask = 16;
							}
							Ipv6RouteVO udTmpRoute = null;
							udTmpRoute = new Ipv6RouteVO(ospfCost, 0, 90, "D", (InterfaceVO) outgoingInterfaceVO, outIpv6Address, outMask, (InterfaceVO) eigrpReachable.getMudViaInterface(), (InterfaceVO) eigrpReachable.getMudReachableInterface(), intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
							udTmpRoute.setMstrNetId(strClassfulNetId);
							udTmpRoute.setMstrEigrpAsn(((Router) eigrpReachable.getMudReachableInterface().getParentDevice()).getMstrIpv6AutonomousNumber());
							udTmpRoute.setMalHops(eigrpReachable.getMalHops());
							// parallel paths
							udTmpRoute.setMnVariance(((EigrpVO) ((Router) connectedInterfaceVo.getParentDevice()).getMapIpv6Eigrp().get(((Router) connectedInterfaceVo.getParentDevice()).getMstrIpv6AutonomousNumber())).getNVariance());
							udTmpRoute.setMnMaxPath(((EigrpVO) ((Router) connectedInterfaceVo.getParentDevice()).getMapIpv6Eigrp().get(((Router) connectedInterfaceVo.getParentDevice()).getMstrIpv6AutonomousNumber())).getNMaximumPath());
							// For an empty table the route list is also recorded in this object's
							// udIpv6RoutingTableMap under the same key. The continue skips the
							// merge below.
							if (RouteMap == null || RouteMap.isEmpty()) {
								// routing table entry does not exists
								// create a map of the network id and add it
								// to the routing table
								RouteMap = new HashMap<String, ArrayList<Ipv6RouteVO>>();
								ArrayList<Ipv6RouteVO> routeList = new ArrayList<Ipv6RouteVO>();
								routeList.add(udTmpRoute);
								RouteMap.put(strNetId, routeList);
								udIpv6RoutingTableMap.put(strClassfulNetId, routeList);
								continue;
							}

							ArrayList<Ipv6RouteVO> routeList = RouteMap.get(strNetId);
							boolean addNew = false;
							boolean addList = false;

							if (routeList == null || routeList.isEmpty()) {

								routeList = new ArrayList<Ipv6RouteVO>();
								routeList.add(udTmpRoute);
								addNew = true;

							}
							else {
								Ipv6RouteVO udRoute;
								Iterator<Ipv6RouteVO> itr = routeList.iterator();
								while (itr.hasNext()) {

									udRoute = itr.next();

									// same destination reached over a different neighbour
									if (udRoute != null && udRoute.getMudReachable() == udTmpRoute.getMudReachable()) {
										if (udRoute.getMudVia() != udTmpRoute.getMudVia()) {
											addList = true;
										}

									}
								}

								if (addList) {
									routeList.add(udTmpRoute);
									addNew = true;
								}

							}

							// The existing list was already changed in place. This put only
							// matters for a newly created list.
							if (addNew) {
								RouteMap.put(strNetId, routeList);
							}
						} // end of inner while

					}
				}

			}
		}

	}

	/**
	 * The IPv4 part and the IPv6 part run independently, and each needs its own OSPF process id on
	 * both routers.
	 */
	private void createOSPFRouteVO(OspfTopologyTable audConnectedTopology, InterfaceVO outgoingInterfaceVO, InterfaceVO connectedInterfaceVo, int ospfCost, int maximumPath) {
		if (((Router) outgoingInterfaceVO.getParentDevice()).getMstrOspfProcessId() != null && ((Router) connectedInterfaceVo.getParentDevice()).getMstrOspfProcessId() != null) {
			String localInterfaceType = null;
			String connInterfaceType = null;
			boolean framerelay1 = true;
			boolean framerelay2 = true;

			// The first key character is replaced by the full type name, so a key of "g0/1"
			// becomes "GigabitEthernet0/1". Subinterfaces take the type of their parent.
			if (outgoingInterfaceVO.getType() == 'g' || (outgoingInterfaceVO.getParentInterfaceVO() != null && outgoingInterfaceVO.getParentInterfaceVO().getType() == 'g')) {
				localInterfaceType = "GigabitEthernet" + outgoingInterfaceVO.getMStrKey().substring(1);
			}
			else {
				if (outgoingInterfaceVO.getType() == 's' || (outgoingInterfaceVO.getParentInterfaceVO() != null && outgoingInterfaceVO.getParentInterfaceVO().getType() == 's')) {
					localInterfaceType = "Serial" + outgoingInterfaceVO.getMStrKey().substring(1);
					// Only serial links are checked here. Every other type leaves the flag true,
					// so only serial links can stop OSPF routes from being created.
					framerelay1 = Validate.validateOspfNetwork(outgoingInterfaceVO, connectedInterfaceVo);
				}
			}

			if (connectedInterfaceVo.getType() == 'g' || (connectedInterfaceVo.getParentInterfaceVO() != null && connectedInterfaceVo.getParentInterfaceVO().getType() == 'g')) {
				connInterfaceType = "GigabitEthernet" + connectedInterfaceVo.getMStrKey().substring(1);
			}
			else {
				if (connectedInterfaceVo.getType() == 's' || (connectedInterfaceVo.getParentInterfaceVO() != null && connectedInterfaceVo.getParentInterfaceVO().getType() == 's')) {
					connInterfaceType = "Serial" + connectedInterfaceVo.getMStrKey().substring(1);
					framerelay2 = Validate.validateOspfNetwork(connectedInterfaceVo, outgoingInterfaceVO);
				}
			}

			if (framerelay1 == true && framerelay2 == true) {

				String strNetId = "";
				String strClassfulNetId = "";
				if (audConnectedTopology.getConnectedInterface().getIp() != "") {
					// The classful id, built without a mask, keys udRoutingTableMap. The masked
					// net id (/32 for loopbacks) keys the inner map.
					strClassfulNetId = Validate.getNetwork(audConnectedTopology.getConnectedInterface().getIp(), null);
				}
				String ipSubnet = "";
				Boolean isInAdjacentTable = false;
				if (audConnectedTopology.getConnectedInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
					ipSubnet = "255.255.255.255";
				}
				else {
					ipSubnet = audConnectedTopology.getConnectedInterface().getSubnet();
				}
				if (audConnectedTopology.getConnectedInterface().getIp() != "") {
					strNetId = Validate.getNetwork(audConnectedTopology.getConnectedInterface().getIp(), ipSubnet);
				}

				HashMap<String, RouteVO> RouteMap = (HashMap<String, RouteVO>) udRoutingTableMap.get(strClassfulNetId);
				RouteVO udRoute;
				String outAreaId = outgoingInterfaceVO.getMstrAreaId();
				String conAreaId = audConnectedTopology.getConnectedInterface().getMstrAreaId();

				// Only topology "top8" restricts adjacency: the reached interface must sit on the
				// connected neighbour's own device, matched by hostname. Every other topology
				// accepts it.
				if ("top8".equals(topology.getTopId())) {
					if (connectedInterfaceVo.getParentDevice().getHostname().equals(audConnectedTopology.getConnectedInterface().getParentDevice().getHostname())) {
						isInAdjacentTable = true;
					}
				}
				else {
					isInAdjacentTable = true;
				}

				// No route is made without an IPv4 address on the reached interface or an area on
				// either side.
				if (outAreaId != null && conAreaId != null && isInAdjacentTable && strClassfulNetId != "") {
					RouteVO udTmpRoute = null;
					RouteVO udTmpRoute1 = null;
					RouteVO udTmpRoute2 = null;
					RouteVO udTmpRoute3 = null;
					// When the areas differ the route is inter-area, marked "IA" through the ASN
					// field. Only udTmpRoute carries that mark; udTmpRoute1 does not.
					if (!conAreaId.trim().equals(outAreaId.trim())) {
						udTmpRoute = new RouteVO(ospfCost, 0, 110, "O", outgoingInterfaceVO, connectedInterfaceVo, audConnectedTopology.getConnectedInterface());
						udTmpRoute1 = new RouteVO(ospfCost, 0, 110, "O", outgoingInterfaceVO, connectedInterfaceVo, audConnectedTopology.getConnectedInterface());

						udTmpRoute.setMstrEigrpAsn("IA");
					}
					else {
						udTmpRoute = new RouteVO(ospfCost, 0, 110, "O", outgoingInterfaceVO, connectedInterfaceVo, audConnectedTopology.getConnectedInterface());
						udTmpRoute1 = new RouteVO(ospfCost, 0, 110, "O", outgoingInterfaceVO, connectedInterfaceVo, audConnectedTopology.getConnectedInterface());
						// parallel
						if (connectedInterfaceVo.getFrameRelayOspfLinkType().equals("point-to-multipoint") && outgoingInterfaceVO.getFrameRelayOspfLinkType().equals("point-to-multipoint")) {
							// When both ends are point-to-multipoint, an extra route is built that
							// uses the connected interface in every role. It is stored under the
							// neighbour's IP only when the net id is new to an existing classful
							// entry.
							udTmpRoute3 = new RouteVO(ospfCost, 0, 110, "O", connectedInterfaceVo, connectedInterfaceVo, connectedInterfaceVo);

						}
					}
					udTmpRoute.setMnMaxPath(((Router) outgoingInterfaceVO.getParentDevice()).getNOspfMaxPaths());
					if (RouteMap == null) {
						RouteMap = new HashMap<String, RouteVO>();
						RouteMap.put(strNetId, udTmpRoute);
						this.udRoutingTableMap.put(strClassfulNetId, RouteMap);
						// The OSPF-only map is keyed by the classful id followed by this
						// interface's parent hostname. It is written only when the classful entry
						// is first created.
						udRoutingOspfTableMap.put(strClassfulNetId + parentDevice.getHostname(), udTmpRoute1);
					}
					else {
						udRoute = RouteMap.get(strNetId);
						if (udRoute != null) {
							// For a known net id, reEvaluate decides what changes. The new route
							// object itself is not stored.
							udRoute.reEvaluate(udTmpRoute);
						}
						else {
							RouteMap.put(strNetId, udTmpRoute);
							if (connectedInterfaceVo.getFrameRelayOspfLinkType().equals("point-to-multipoint") && outgoingInterfaceVO.getFrameRelayOspfLinkType().equals("point-to-multipoint")) {
								RouteMap.put(connectedInterfaceVo.getIp(), udTmpRoute3);
							}
						}
					}
				}
			}
		}
		// The IPv6 check uses the device of the reached interface from the topology entry, not the
		// connected neighbour's device.
		if (((Router) outgoingInterfaceVO.getParentDevice()).getMstrOspfIpv6ProcessId() != null && ((Router) audConnectedTopology.getConnectedInterface().getParentDevice()).getMstrOspfIpv6ProcessId() != null) {
			String strNetId;
			String strClassfulNetId = "";
			ArrayList<IPV6AddressVO> intfAddrs = audConnectedTopology.getConnectedInterface().getIpv6Info().getIpv6AddressList();
			ArrayList<IPV6AddressVO> tempIntfAddrs = new ArrayList<IPV6AddressVO>();
			Iterator<IPV6AddressVO> intfItr = null;
			// An interface without global addresses is represented by one synthetic entry that
			// carries its link-local address with mask 16.
			if (intfAddrs.size() == 0) {
				IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
				ipv6AddressVO.setIpv6Address(audConnectedTopology.getConnectedInterface().getIpv6Info().getLinkLocalAddress());
				ipv6AddressVO.setIpv6Mask(16);
				tempIntfAddrs.add(ipv6AddressVO);

				intfItr = tempIntfAddrs.iterator();
			}
			else {
				intfItr = intfAddrs.iterator();
			}
			String ipv6Address;
			while (intfItr.hasNext()) {
				IPV6AddressVO intfAddr = intfItr.next();
				ipv6Address = intfAddr.getIpv6Address();
				String ipSubnet = "";
				Boolean isInAdjacentTable = true;
				if (audConnectedTopology.getConnectedInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
					ipSubnet = "128";
				}
				else {
					ipSubnet = intfAddr.getIpv6Mask() + "";
				}
				strClassfulNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
				strNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);

				HashMap<String, ArrayList<Ipv6RouteVO>> RouteMap = ((Router) outgoingInterfaceVO.getParentDevice()).getIpv6RoutingTable();
				String outAreaId = outgoingInterfaceVO.getMstrAreaId();
				String conAreaId = audConnectedTopology.getConnectedInterface().getMstrAreaId();
				String outIpv6Address = "";
				int outMask = 0;

				if ((((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getIpv6AddressList().size()) != 0) {
					outIpv6Address = ((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getIpv6AddressList().get(0).getIpv6Address();
					outMask = ((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getIpv6AddressList().get(0).getIpv6Mask();
				}
				else {
					outIpv6Address = ((IPV6Info) outgoingInterfaceVO.getIpv6Info()).getLinkLocalAddress();
					outMask = 16;
				}
				if ("402".equals(topology.getStrLabSeq())) {
					isInAdjacentTable = true;
				}

				if (outAreaId != null && conAreaId != null && isInAdjacentTable == true) {
					Ipv6RouteVO udTmpRoute = null;
					if (!conAreaId.trim().equals(outAreaId.trim())) {
						// Inter-area IPv6 routes get distance 120, while intra-area ones get 110.
						udTmpRoute = new Ipv6RouteVO(ospfCost, 0, 120, "O", (InterfaceVO) outgoingInterfaceVO, outIpv6Address, outMask, (InterfaceVO) connectedInterfaceVo, (InterfaceVO) audConnectedTopology.getConnectedInterface(), intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
						udTmpRoute.setMstrEigrpAsn("IA");
					}
					else {
						udTmpRoute = new Ipv6RouteVO(ospfCost, 0, 110, "O", (InterfaceVO) outgoingInterfaceVO, outIpv6Address, outMask, (InterfaceVO) connectedInterfaceVo, (InterfaceVO) audConnectedTopology.getConnectedInterface(), intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
					}
					ArrayList<Ipv6RouteVO> ipv6RouteVOList;
					ipv6RouteVOList = new ArrayList<Ipv6RouteVO>();
					udTmpRoute.setMstrNetId(strClassfulNetId);

					if (RouteMap == null || RouteMap.isEmpty()) {
						// routing table entry does not exists
						// create a map of the network id and add it to the
						// routing table
						ipv6RouteVOList.add(udTmpRoute);
						RouteMap.put(strNetId, ipv6RouteVOList);
						udIpv6RoutingTableMap.put(strClassfulNetId, ipv6RouteVOList);
						continue;
					}

					// routing table entry exists

					else {
						Boolean addRoute = false;

						ArrayList<Ipv6RouteVO> udRoutes = RouteMap.get(strNetId);
						if (udRoutes != null) {
							for (Ipv6RouteVO udRoute : udRoutes) {
								// For lab sequence "165", the new route is appended only if every
								// existing entry uses a different neighbour and has the same cost.
								if ("165".equals(topology.getStrLabSeq())) {
									if (udRoute.getMudVia() == connectedInterfaceVo) {
										addRoute = true;
									}
									else if (udRoute.getMnCost() != udTmpRoute.getMnCost()) {
										addRoute = true;
									}
								}
								else {
									// Outside lab sequence "165", the first entry is re-evaluated
									// against the new route once for each entry in the list.
									udRoutes.get(0).reEvaluate(udTmpRoute);
								}
							}

							if ("165".equals(topology.getStrLabSeq())) {
								if (!addRoute) {
									udRoutes.add(udTmpRoute);
								}
							}

						}
						else {
							ipv6RouteVOList.add(udTmpRoute);
							RouteMap.put(strNetId, ipv6RouteVOList);
						}
					}

				}
			}
		}
	}

	private void createBGPRoutes(OspfTopologyTable audConnectedTopology, InterfaceVO outgoingInterfaceVO, InterfaceVO connectedInterfaceVo) {
	}

	private boolean isCostChange = false;
	private boolean isIpv6CostChange = false;
	private boolean manualCostChange = false;
	private boolean manualCostChangeForIpv6 = false;
}
