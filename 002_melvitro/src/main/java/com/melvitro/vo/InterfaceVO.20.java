package com.melvitro.vo;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {
	private final static Logger LOGGER = Logger.getLogger(InterfaceVO.class.getName());
	private Topology topology;
	private OSPFUtil oSPFUtil = new OSPFUtil();
	boolean isOutABR = false;
	
	HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap = null;
	HashMap<String, ArrayList<Ipv6RouteVO>> udIpv6RoutingTableMap = null;
	HashMap<String, RouteVO> udRoutingOspfTableMap = null;

	private boolean isCostChange = false;
	private boolean isIpv6CostChange = false;

	/*
	 * Re-checks OSPF reachability and route costs across the topology tables of the
	 * outgoing and connected interfaces, for both IPv4 and IPv6.
	 */
	private boolean isRechableExist(OspfVO ausdActiveOspfVO, ArrayList outgoingTopoList, InterfaceVO outgoingInterfaceVO, ArrayList <OspfTopologyTable>connectedTopoList, 
			InterfaceVO connectedInterfaceVo, boolean isMultipleArea, boolean isADR, int maximumPath) {
		oSPFUtil.removeFromTopology(outgoingTopoList, outgoingInterfaceVO, topology);
		oSPFUtil.removeFromTopology(connectedTopoList, connectedInterfaceVo, topology);
		if(outgoingInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase("R4") && 
				connectedInterfaceVo.getParentDevice().getHostname().equalsIgnoreCase("R1")) {
			
		}
		// Both sizes are taken once, after the removals above. Entries appended to
		// outgoingTopoList further down are not visited by the outer loop in this call.
		int outgoingTopoSize = outgoingTopoList.size();
		int conTopoSize = connectedTopoList.size();
		OspfTopologyTable audOutgoingTopologyTable = null;
		OspfTopologyTable audConnectedTopology = null;
		// Holds the cost of the latest outgoing entry that belongs to outgoingInterfaceVO. It is
		// the base cost for the paths appended below.
		String ougoingCost = "0";
		String connectedCost = "0";
		// The outgoing interface's parent device must be a Router, or this cast throws
		// ClassCastException.
		Router activeRouter = (Router)outgoingInterfaceVO.getParentDevice();
		int ospfCost = 0;
		boolean isExist = false;
		boolean isSwitchConnectToRouter = false;
		// These fields are overwritten on every call with the active router's tables, so they
		// always hold the tables from the most recent call.
		udRoutingTableMap = activeRouter.getMudRoutinTablemap();
		udIpv6RoutingTableMap = activeRouter.getIpv6RoutingTable();
		udRoutingOspfTableMap = activeRouter.getMudRoutinOspfTablemap();
		connectedTopoList.size();
		for (int out = 0; out < outgoingTopoSize; out++) {
			audOutgoingTopologyTable = (OspfTopologyTable) outgoingTopoList.get(out);
			// Identity comparison: only entries leaving through this exact interface object are
			// extended.
			if (outgoingInterfaceVO == audOutgoingTopologyTable.getOutgoingInterface()) {
				ougoingCost = audOutgoingTopologyTable.getMstrOspfCost();
				isSwitchConnectToRouter = false;
				// Decide whether this path continues towards a router
				if (audOutgoingTopologyTable.getOutgoingInterface().getConnectedInterface() != null && 
						oSPFUtil.isSwitchToRouter(audOutgoingTopologyTable.getOutgoingInterface().getConnectedInterface())) {
					isSwitchConnectToRouter = true;
				}
				else if (audOutgoingTopologyTable.getOutgoingInterface() != null && 
						oSPFUtil.isSwitchToRouter(audOutgoingTopologyTable.getOutgoingInterface())) {
					isSwitchConnectToRouter = true;
				}
				else if (audOutgoingTopologyTable != null && audOutgoingTopologyTable.getOutgoingInterface().
						getConnectedInterface() == null) {
					isSwitchConnectToRouter = true;
				}
				else if (!isOutABR && (!isMultipleArea || !isADR)) {
					if (audOutgoingTopologyTable.getOutgoingInterface().getConnectedInterface() != null && 
							audOutgoingTopologyTable.getOutgoingInterface().getConnectedInterface().getParentDevice() instanceof Router) {
						isSwitchConnectToRouter = true;
					}
				}
				else {
					isSwitchConnectToRouter = true;
				}
				// The frame-relay clause can only hold when isSwitchConnectToRouter is already
				// true, so this test passes exactly when the flag is set.
				if (isSwitchConnectToRouter || audOutgoingTopologyTable != null && 
						audOutgoingTopologyTable.getOutgoingInterface() != null && isSwitchConnectToRouter &&
						audOutgoingTopologyTable.getOutgoingInterface().getParentInterfaceVO() != null && 
						audOutgoingTopologyTable.getOutgoingInterface().getParentInterfaceVO()
						.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) {
					for (int con = 0; con < conTopoSize; con++) {
						audConnectedTopology = connectedTopoList.get(con);
						if (audOutgoingTopologyTable.getOutgoingInterface().getParentDevice().getHostname().equalsIgnoreCase("R4") && 
								audConnectedTopology.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase("R1")) {
							
						}
						// Skip paths whose via interface is down
						try {
							if (audConnectedTopology.getMudVia() != null && audConnectedTopology.getMudVia().getProtocolStatus().equalsIgnoreCase("down")) {
								continue;
							}
						} catch(Exception e) { 
							LOGGER.error(e + e.getMessage());  
							e.printStackTrace();
						}
						// Skips connected entries whose destination is the outgoing interface
						// itself, so no path loops back through it.
						if (audConnectedTopology != null && audOutgoingTopologyTable != null &&
							audOutgoingTopologyTable
							.getOutgoingInterface() != audConnectedTopology.getConnectedInterface()) {
							//For interface cost change via incoming and outgoing interface
							if (audOutgoingTopologyTable.getConnectedInterface() == audConnectedTopology.getOutgoingInterface() &&
									audConnectedTopology.getMudVia() == audOutgoingTopologyTable.getOutgoingInterface()) {
								//outgoing To connected
								if ((audOutgoingTopologyTable.getOutgoingInterface().isCostChange() || 
										audOutgoingTopologyTable.getOutgoingInterface().isIpv6CostChange()) && 
										(!audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfig() || 
												!audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfigForIpv6())) {
									int routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
									int priviousCost = Integer.parseInt(outgoingInterfaceVO.getPreviousOspfInterfaceCost());
									int currentCost = Integer.parseInt(outgoingInterfaceVO.getMstrInterfaceCost());
									// A process id containing "_ipv6" switches to the IPv6 cost
									// fields. Every cost is a numeric string, and a non-numeric
									// value throws NumberFormatException, which nothing here
									// catches.
									if (audOutgoingTopologyTable.getConnectedInterface().getMstrProcessId().contains("_ipv6")) {
										priviousCost = Integer.parseInt(outgoingInterfaceVO.getPreviousOspfInterfaceCostForIpv6());
										currentCost = Integer.parseInt(outgoingInterfaceVO.getMstrInterfaceCostForIpv6());
									}
									
									if (audOutgoingTopologyTable != null && 
											audOutgoingTopologyTable
											.getOutgoingInterface() == outgoingInterfaceVO &&
											audOutgoingTopologyTable.getMudVia() == connectedInterfaceVo &&
											audOutgoingTopologyTable
											.getConnectedInterface() == audConnectedTopology.getConnectedInterface()) {
										if (priviousCost != currentCost) {
											// The path cost moves by the change in interface cost.
											// With a route cost of 20, previous 10 and current 4,
											// the cost is 20 - (10 - 4) = 14.
											ospfCost = routeCost - (priviousCost - currentCost);
											// topoCost is the cost this entry would have if the
											// saved delta were applied to the stored CostChange
											// again. The update runs only when it was never
											// adjusted (CostChange 0) or the result differs, so
											// repeated calls do not apply the same change twice.
											// With CostChange 14, previous 10 and current 4,
											// topoCost is 14 - 10 + 4 = 8. The recomputed cost is
											// also 14 - (10 - 4) = 8, so the entry is left as it
											// is.
											int topoCost = audOutgoingTopologyTable.getCostChange() 
													- audOutgoingTopologyTable.getOutgoingPreviousCost()  
													+ audOutgoingTopologyTable.getOutgoingcurrentCost(); 
											if (audOutgoingTopologyTable.getCostChange() == 0 || ospfCost != topoCost) {
												audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(ospfCost));
												audOutgoingTopologyTable.setCostChange(ospfCost);
												audOutgoingTopologyTable.setOutgoingPreviousCost(priviousCost);
												audOutgoingTopologyTable.setOutgoingcurrentCost(currentCost);
												createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, 
														connectedInterfaceVo, ospfCost, maximumPath); 
											}	
										}
									}
								}
							}
							//Connected To outgoing
							else { 
								// Computed once per connected entry, before this iteration adds
								// anything. Both the IPv4 append and every IPv6 address below use
								// this value, and it is not refreshed after an append.
								boolean topoExist = oSPFUtil.isRechableExistInTopology(outgoingTopoList, outgoingInterfaceVO, connectedInterfaceVo, 
										audConnectedTopology.getConnectedInterface());
								//Reachable Cost update
								if ((!audOutgoingTopologyTable.getOutgoingInterface().isCostChange() && 
										!audOutgoingTopologyTable.getOutgoingInterface().isIpv6CostChange()) || 
										(audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfig() && 
												 audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfigForIpv6())) {
									//Connected interface cost change with reachable path
									if ((audOutgoingTopologyTable.getConnectedInterface().isCostChange() || 
											audOutgoingTopologyTable.getConnectedInterface().isIpv6CostChange()) && 
											(!audOutgoingTopologyTable.getConnectedInterface().isOspfCostPreconfig() || 
													!audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfigForIpv6())) {
										// This adjustment applies only when the destination
										// interface's neighbour is a Switch.
										if (audOutgoingTopologyTable.getConnectedInterface().getConnectedInterface() != null && audOutgoingTopologyTable.getConnectedInterface().getConnectedInterface().getParentDevice() instanceof Switch) {
											int routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
											int priviousCost = Integer.parseInt(audOutgoingTopologyTable.
															getConnectedInterface().getPreviousOspfInterfaceCost());
											int currentCost = Integer.parseInt(audOutgoingTopologyTable.
															getConnectedInterface().getMstrInterfaceCost());
											if (audOutgoingTopologyTable.getConnectedInterface().getMstrProcessId().contains("_ipv6")) {
												priviousCost = Integer.parseInt(audOutgoingTopologyTable.getConnectedInterface().
																getPreviousOspfInterfaceCostForIpv6());
												currentCost = Integer.parseInt(audOutgoingTopologyTable.getConnectedInterface().
																getMstrInterfaceCostForIpv6());
											}
											if (audOutgoingTopologyTable != null && audOutgoingTopologyTable
												.getOutgoingInterface() == outgoingInterfaceVO &&
												audOutgoingTopologyTable.getMudVia() == connectedInterfaceVo &&
												audOutgoingTopologyTable.getConnectedInterface() == audConnectedTopology
												.getConnectedInterface()) {
												if (!"".equals(priviousCost)) {
													if (priviousCost != currentCost) {
														ospfCost = routeCost - (priviousCost - currentCost);
														int topoCost = audOutgoingTopologyTable.getCostChange() 
																- audOutgoingTopologyTable.getRechablePreviousCost()  
																+ audOutgoingTopologyTable.getRechableCurrentCost(); 
													if (audOutgoingTopologyTable.getCostChange() == 0 || ospfCost != topoCost) {
														audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(ospfCost));
														audOutgoingTopologyTable.setCostChange(ospfCost);
														audOutgoingTopologyTable.setRechablePreviousCost(priviousCost);
														audOutgoingTopologyTable.setRechableCurrentCost(currentCost);
														createOSPFRouteVO(audConnectedTopology, 
																outgoingInterfaceVO, connectedInterfaceVo, ospfCost, maximumPath); 
													}
													}
												}
											}
										}
									}
								}
								else { //Outgoing cost change with reachable array
									int routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
									int priviousCost = Integer.parseInt(outgoingInterfaceVO.getPreviousOspfInterfaceCost());
									int currentCost = Integer.parseInt(outgoingInterfaceVO.getMstrInterfaceCost());
									if (outgoingInterfaceVO.getMstrProcessId().contains("_ipv6")) {
										routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
										priviousCost = Integer.parseInt(outgoingInterfaceVO.getPreviousOspfInterfaceCostForIpv6());
										currentCost = Integer.parseInt(outgoingInterfaceVO.getMstrInterfaceCostForIpv6());
									}
									// This is a self entry, where outgoing, via and destination
									// are all the outgoing interface. Its cost becomes the current
									// interface cost directly instead of being shifted by the
									// delta.
									if (audOutgoingTopologyTable.getOutgoingInterface() == outgoingInterfaceVO && 
											audOutgoingTopologyTable.getMudVia() == outgoingInterfaceVO &&
											audOutgoingTopologyTable
											.getConnectedInterface() == outgoingInterfaceVO) {
										if (priviousCost != currentCost) {
											audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(currentCost));
										}
									}
									else if (audOutgoingTopologyTable != null && 
											audOutgoingTopologyTable
											.getOutgoingInterface() == outgoingInterfaceVO &&
											audOutgoingTopologyTable.getMudVia() == connectedInterfaceVo &&
											audOutgoingTopologyTable
											.getConnectedInterface() == audConnectedTopology.getConnectedInterface()) {
										if (!"".equals(priviousCost)) { 
											if (priviousCost != currentCost) {
												ospfCost = routeCost - (priviousCost - currentCost);
												int topoCost = audOutgoingTopologyTable.getCostChange() 
														- audOutgoingTopologyTable.getOutgoingPreviousCost()  
														+ audOutgoingTopologyTable.getOutgoingcurrentCost(); 
												if (audOutgoingTopologyTable.getCostChange() == 0 || ospfCost != topoCost) {
													audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(ospfCost));
													audOutgoingTopologyTable.setCostChange(ospfCost);
													audOutgoingTopologyTable.setOutgoingPreviousCost(priviousCost);
													audOutgoingTopologyTable.setOutgoingcurrentCost(currentCost);
													createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, 
															connectedInterfaceVo, ospfCost, maximumPath); 
												}
											}
										}
									}
								}
								// Each of the three adjustments saves its own previous/current
								// pair (Outgoing, Rechable, ConnectedOut), but they share
								// CostChange. Several of them can run on the same entry within one
								// pass.
								if (audConnectedTopology.getOutgoingInterface().isCostChange() || 
									audConnectedTopology.getOutgoingInterface().isIpv6CostChange()) {
									if (!audConnectedTopology.getOutgoingInterface().isOspfCostPreconfig() ||
											!audOutgoingTopologyTable.getOutgoingInterface().isOspfCostPreconfig()) {
										// The connected-out adjustment is skipped when the
										// connected entry's outgoing interface faces a Switch.
										if ((audConnectedTopology.getOutgoingInterface().getConnectedInterface() != null &&
												!(audConnectedTopology.getOutgoingInterface().getConnectedInterface()
												.getParentDevice() instanceof Switch)) || audConnectedTopology.
												getOutgoingInterface().getConnectedInterface() == null) {
											int routeCost = Integer.parseInt(audOutgoingTopologyTable.getMstrOspfCost());
											int priviousCost = Integer.parseInt(audConnectedTopology.
															getOutgoingInterface().getPreviousOspfInterfaceCost());
											int currentCost = Integer.parseInt(audConnectedTopology.
															getOutgoingInterface().getMstrInterfaceCost());
											if (audOutgoingTopologyTable.getConnectedInterface().getMstrProcessId().contains("_ipv6")) {
												priviousCost = Integer.parseInt(audConnectedTopology.getOutgoingInterface().
																getPreviousOspfInterfaceCostForIpv6());
												currentCost = Integer.parseInt(audConnectedTopology.getOutgoingInterface().
																getMstrInterfaceCostForIpv6());
											}
											if (audOutgoingTopologyTable != null && audOutgoingTopologyTable
												.getOutgoingInterface() == outgoingInterfaceVO &&
												audOutgoingTopologyTable.getMudVia() == connectedInterfaceVo &&
												audOutgoingTopologyTable.getConnectedInterface() == audConnectedTopology
												.getConnectedInterface()) {
												if (!"".equals(priviousCost)) { 
													if (priviousCost != currentCost) {
														ospfCost = routeCost - (priviousCost - currentCost);
														int topoCost = audOutgoingTopologyTable.getCostChange() 
																- audOutgoingTopologyTable.getConnectedOutPreviousCost()  
																+ audOutgoingTopologyTable.getConnectedOutCurrentCost(); 
														if (audOutgoingTopologyTable.getCostChange() == 0 || ospfCost != topoCost) {
															audOutgoingTopologyTable.setMstrOspfCost(String.valueOf(ospfCost));
															audOutgoingTopologyTable.setCostChange(ospfCost);
															audOutgoingTopologyTable.setConnectedOutPreviousCost(priviousCost);
															audOutgoingTopologyTable.setConnectedOutCurrentCost(currentCost);
															createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, 
																	connectedInterfaceVo, ospfCost, maximumPath); 
														}
													}
												}
											}
										}
									}
								}
								// A new path is appended only if it is not already in the topology
								// and does not end on the outgoing interface or its own device.
								// Both ends must also be in the same area.
								if (((Router)getParentDevice()).getMstrOspfProcessId() != null &&
										!topoExist && outgoingInterfaceVO != audConnectedTopology.getConnectedInterface() && 
										outgoingInterfaceVO.getParentDevice() != audConnectedTopology.getConnectedInterface().
										getParentDevice() && outgoingInterfaceVO.getMstrAreaId().equals(connectedInterfaceVo.
										getMstrAreaId()) &&
										((outgoingInterfaceVO.getMstrAreaId() != null && connectedInterfaceVo.getMstrAreaId() != null && 
										outgoingInterfaceVO.getMstrAreaId().equals(connectedInterfaceVo.getMstrAreaId()) &&
										(outgoingInterfaceVO.getConnectedInterface() == null || 
										(outgoingInterfaceVO.getConnectedInterface() != null && 
										!(outgoingInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router)) ||
										outgoingInterfaceVO.getConnectedInterface() == connectedInterfaceVo)) || "166".equals(topology.getStrLabSeq()))) {
									// New path cost is the cost to the outgoing entry plus the
									// connected entry's cost. For example, 10 + 20 gives 30.
									ospfCost = Integer.parseInt(ougoingCost) + Integer.parseInt(audConnectedTopology.getMstrOspfCost());
									outgoingTopoList.add(new OspfTopologyTable(outgoingInterfaceVO, audConnectedTopology.getConnectedInterface(), 
											connectedInterfaceVo, String.valueOf(ospfCost)));
									createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, connectedInterfaceVo, ospfCost, maximumPath);
								}
								//For IPV6 Interfaces
								if (((Router)outgoingInterfaceVO.getParentDevice()).getMstrOspfIpv6ProcessId() != null &&
										((Router)connectedInterfaceVo.getParentDevice()).getMstrOspfIpv6ProcessId() != null &&
										outgoingInterfaceVO.getIpv6Info() != null && connectedInterfaceVo.getIpv6Info() != null) {
									ArrayList<IPV6AddressVO> intfAddrs = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList();
									ArrayList<IPV6AddressVO> connAddrs = connectedInterfaceVo.getIpv6Info().getIpv6AddressList();
									ArrayList<IPV6AddressVO> tempIntfAddrs = new ArrayList<IPV6AddressVO>();
									ArrayList<IPV6AddressVO> tempConnAddrs = new ArrayList<IPV6AddressVO>();
									Iterator<IPV6AddressVO> intfItr = null;
									Iterator<IPV6AddressVO> connItr = null;
									// Fall back to the link-local address when no IPv6 address is configured
									if (intfAddrs.size() == 0) {
										IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
										ipv6AddressVO.setIpv6Address(outgoingInterfaceVO.getIpv6Info().getLinkLocalAddress());
										ipv6AddressVO.setIpv6Mask(16);
										tempIntfAddrs.add(ipv6AddressVO);
										intfItr = tempIntfAddrs.iterator();
									}
									else {
										intfItr = intfAddrs.iterator();
									}
									if (connAddrs.size() == 0) {
										IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
										ipv6AddressVO.setIpv6Address(connectedInterfaceVo.getIpv6Info().getLinkLocalAddress());
										ipv6AddressVO.setIpv6Mask(16);
										tempConnAddrs.add(ipv6AddressVO);
										connItr = tempConnAddrs.iterator();
									}
									else {
										connItr = connAddrs.iterator();
									}
									// Addresses are paired by position. Once the connected side
									// runs out, each remaining local address is compared against
									// an empty connSubnet. Every pair that passes appends its own
									// topology entry and route.
									while(intfItr.hasNext()) {
										IPV6AddressVO intfAddr = intfItr.next();
										String intfSubnet = Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
										String connSubnet = "";
										if (connItr.hasNext()) {
											IPV6AddressVO connAddr = connItr.next();
											connSubnet = Validate.getIpv6Subnet(connAddr.getIpv6Address(), connAddr.getIpv6Mask());
										}
										if ((!topoExist || ("410".equals(topology.getStrLabSeq()) && outgoingInterfaceVO.getParentDevice().
												getHostname().equals("R4") && ((IPV6AddressVO)audConnectedTopology.getConnectedInterface()
												.getIpv6Info().getIpv6AddressList().get(0)).ipv6Address.equals("2001:0DB8:CCCC::1"))) &&
											outgoingInterfaceVO != audConnectedTopology.getConnectedInterface() && 
										   (outgoingInterfaceVO.getMstrProcessId().contains("_ipv6") ||
											outgoingInterfaceVO.getParentDevice() != audConnectedTopology.
											getConnectedInterface().getParentDevice())) {
											// With a process id containing "_ipv6", the subnet
											// comparison is skipped. Each local address then adds
											// an entry.
											if (audConnectedTopology.getConnectedInterface() != null && 
												audConnectedTopology.getConnectedInterface().getIpv6Info() != null && 	
												outgoingInterfaceVO.getMstrAreaId().equals(connectedInterfaceVo.getMstrAreaId()) &&
												(outgoingInterfaceVO.getMstrProcessId().contains("_ipv6") ||
												Validate.equalIPV6Subnets(intfSubnet, connSubnet))) {
												ospfCost = Integer.parseInt(ougoingCost) + Integer.parseInt(audConnectedTopology.getMstrOspfCost());
												outgoingTopoList.add(new OspfTopologyTable(outgoingInterfaceVO, audConnectedTopology.getConnectedInterface(), 
														connectedInterfaceVo, String.valueOf(ospfCost)));
												createOSPFRouteVO(audConnectedTopology, outgoingInterfaceVO, connectedInterfaceVo, ospfCost, maximumPath);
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
		// The result is always true, so callers cannot learn from it whether anything changed.
		return true;
	}
}
