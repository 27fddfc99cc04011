package com.melvitro.common;
import com.melvitro.utility.OspfDebugOutput;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfNetworkVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Tears down OSPF adjacencies between simulated routers. The method locks on the outgoing
 * interface and its neighbour list, never on this instance, so concurrent calls only contend per
 * interface.
 */
public class OSPFUtil implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(OSPFUtil.class.getName());

	// The Active Ospf VO
	OspfVO ausdActiveOspfVO = null;

	boolean isExist = false;

	/**
	 * Tears down the OSPF adjacency between the outgoing interface and its
	 * neighbour after a conflict, prints the adjacency change messages on both
	 * routers and reconverges the topology.
	 * 
	 * @param outIntVO
	 *            The Outgoing Interface VO
	 * @param realConnectedIntVO
	 *            the connected Interface Vo
	 * @param isAreaConflict
	 *            flag to check whether conflict by Area or not
	 * @param isAuthFail
	 *            flag to check whether authentication failed or not
	 * @param isNetworkExist
	 *            flag to check whether same network is exist inside the same
	 *            Process or not
	 * @param isPassive
	 *            flag to check whether the interface became passive or not
	 * @param isHelloDeadConflict
	 *            flag to check whether hello/dead intervals conflict or not
	 * @param isProcessExist
	 *            flag to check whether the OSPF process was removed or not
	 * @param topology
	 *            the topology
	 */
	public void reconverseOspfNebrAreaConflict(InterfaceVO outIntVO, InterfaceVO realConnectedIntVO, boolean isAreaConflict,
			boolean isAuthFail, boolean isNetworkExist, boolean isPassive, boolean isHelloDeadConflict, boolean isProcessExist, Topology topology) {
		// The flags are tested in a fixed order: area conflict, authentication, network, passive,
		// hello/dead, then point-to-point frame relay. Only the first true flag acts on a matching
		// neighbour. isProcessExist and the shutdown case are checked only for entries that fail
		// the exact interface match.
		try {
			// Every wait(1000) below requires this lock on outIntVO. It also keeps two teardowns
			// of the same interface from running here at once, except while one of them is inside
			// a wait.
			synchronized (outIntVO) {
				Router activeRouter = (Router) outIntVO.getParentDevice();
				String astrOutgoinProcessId = outIntVO.getMstrProcessId();
				String areaId = "";

				// On an area conflict the interface already carries its new area, so the adjacency
				// is looked up under the area it had before. Every other case uses the current
				// area.
				if (isAreaConflict) {
					areaId = outIntVO.getPrviousAreaId();
				} else {
					areaId = outIntVO.getMstrAreaId();
				}

				Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
				ArrayList ougoingOspfAreaArrList = null;
				// Per process ID, the router keeps a list of maps from area ID to OspfVO, and the
				// first map holding areaId wins. A missing or empty list leaves isExist false, and
				// the call then does nothing.
				ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(astrOutgoinProcessId);
				Map outgoingAreaMap = null;

				OspfVO ausdActiveOspfVO = null;
				Router connectedRouter = null;
				boolean isExist = false;
				if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {

					for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
						outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
						ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(areaId);
						if (ausdActiveOspfVO != null) {
							isExist = true;
							break;
						}
					}

				}
				InterfaceVO tempIntVO = null;
				InterfaceVO outgoingVO = null;
				InterfaceVO connectedVO = null;
				boolean remove = false;
				if (isExist) {

					String outgoingNetwork = "";
					// This is the live adjacency table of the active OspfVO, and matched entries
					// are removed from it directly.
					ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
					int i = 0;

					List<OspfAdjacentTable> tempList = new ArrayList<OspfAdjacentTable>();
					for (int j = 0; j < outNeighborList.size(); j++) {
						tempList.add(outNeighborList.get(j));
					}
					// Walks a snapshot so that removing matched entries from outNeighborList
					// inside the loop cannot throw ConcurrentModificationException. An entry
					// already removed from the live list is still visited from the snapshot.
					List copy = new ArrayList(outNeighborList);
					// The list's own lock is held for the whole walk. The wait calls below release
					// only the lock on outIntVO, so any thread that needs outNeighborList stays
					// blocked through every one-second pause.
					synchronized (outNeighborList) {
						synchronized (copy) {
							for (Iterator<OspfAdjacentTable> it = copy.iterator(); it.hasNext();) {
								OspfAdjacentTable ospfAdjacentTable = it.next();

								outgoingVO = ospfAdjacentTable.getOutgoingInterface();
								connectedVO = ospfAdjacentTable.getConnectedInterface();
								connectedRouter = (Router) connectedVO.getParentDevice();
								// Interfaces are matched by reference, not by value. Only the
								// adjacency built on exactly these two interface objects enters
								// the flag branches; every other entry falls to the
								// process-removal and shutdown branches further down.
								if (outgoingVO == outIntVO && connectedVO == realConnectedIntVO) {
									if (isAreaConflict) {
										// wait releases the monitor on outIntVO taken by the
										// enclosing synchronized block and pauses for up to one
										// second, or less if another thread calls notify on
										// outIntVO. Without that block it would throw
										// IllegalMonitorStateException. An interrupt during the
										// pause ends the whole call through the outer catch.
										outIntVO.wait(1000);
										Set<OspfNetworkVO> networkList = (Set) activeRouter.getOspfNetworkMap()
												.get(astrOutgoinProcessId);
										for (OspfNetworkVO ospfNetworkVO : networkList) {

											if (outgoingVO.getIp() != "") {
												outgoingNetwork = Validate.getNetwork(outgoingVO.getIp(),
														ospfNetworkVO.getNetworkMask());

											}

											// For an IPv6 process the network match is skipped.
											// Otherwise the interface address, masked with the
											// network's mask, must equal the configured network
											// ID. The network must also now sit in the interface's
											// area and have come from areaId.
											if ((outgoingVO.getMstrProcessId().contains("_ipv6")
													|| outgoingNetwork.trim()
															.equals(ospfNetworkVO.getNetwrkId().toString()))
													&& outgoingVO.getMstrAreaId()
															.equals(ospfNetworkVO.getNetAreaId())
													&& areaId.equals(ospfNetworkVO.getNetPreviousAreaId())
													&& realConnectedIntVO == connectedVO) {
												// In OSPF two DROTHER ends only reach 2-Way with
												// each other, so the message reports 2Way as the
												// state left. Any other pair reports FULL.
												String mstrState = "FULL";
												if (outIntVO.getMstrState() != null
														&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
														&& connectedVO.getMstrState() != null && connectedVO
																.getMstrState().equalsIgnoreCase("DROTHER")) {
													mstrState = "2Way";
												}
												OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
												// out going
												if (outIntVO.getMstrProcessId().contains("_ipv6")) {
													// OSPFv3 process IDs carry an "_ipv6" suffix, which
													// is cut off for display; for example "10_ipv6"
													// prints as Process 10.
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPFv3-5-ADJCHG: Process "
																	+ (outIntVO.getMstrProcessId())
																			.split("_ipv6")[0]
																	+ ", Nbr " + (connOspfVO.getMstrRouterId()) + " on "
																	+ (outIntVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Interface down or detached \n"
																	+ "*" + activeRouter.getLogFormattedDate()
																	+ ": %OSPF-6-AREACHG: " + outgoingNetwork + "/"
																	+ Validate.ipPrefix(outIntVO.getSubnet())
																	+ " changed from area " + areaId + " to area "
																	+ outIntVO.getMstrAreaId());

												} else if (!outIntVO.getMstrProcessId().contains("_ipv4")
														&& !outIntVO.getMstrProcessId().contains("_ipv6")) {
													// Only process IDs with neither suffix print the
													// area-mismatch error. IDs ending in "_ipv4" print
													// the area change instead.
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (outIntVO.getMstrProcessId()) + ", Nbr "
																	+ (connOspfVO.getMstrRouterId()) + " on "
																	+ (outIntVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Interface down or detached \n"
																	+ "*" + activeRouter.getLogFormattedDate()
																	+ ": %OSPF-4-ERRRCV: Received inavlid packet: mismatch ared ID from backbone area must be virtual-link but not found from "
																	+ outIntVO.getIp() + ", "
																	+ outIntVO.getLocalInterfaceFullName());

												} else {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (outIntVO.getMstrProcessId()) + ", Nbr "
																	+ (connOspfVO.getMstrRouterId()) + " on "
																	+ (outIntVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Interface down or detached \n"
																	+ "*" + activeRouter.getLogFormattedDate()
																	+ ": %OSPF-6-AREACHG: " + outgoingNetwork + "/"
																	+ Validate.ipPrefix(outIntVO.getSubnet())
																	+ " changed from area " + areaId + " to area "
																	+ outIntVO.getMstrAreaId());

												}
												// Connected
												// Interface
												if (connectedVO.getMstrProcessId().contains("_ipv6")) {
													// The neighbour ID shown on the connected router
													// comes from activeRouter's process-to-router-ID
													// map, keyed by the full suffixed process ID, rather
													// than from ausdActiveOspfVO as in the later
													// branches.
													connectedRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ connectedRouter.getLogFormattedDate()
																	+ ": %OSPFv3-5-ADJCHG: Process "
																	+ (connectedVO.getMstrProcessId())
																			.split("_ipv6")[0]
																	+ ", " + "Nbr " + (String) activeRouter
																			.getMpdProcessRouterIdMap()
																			.get(outIntVO.getMstrProcessId())
																	+ " on " + (connectedVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Dead timer expired");
												} else {
													connectedRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ connectedRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																	+ (String) activeRouter.getMpdProcessRouterIdMap()
																			.get(outIntVO.getMstrProcessId())
																	+ " on " + (connectedVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Dead timer expired");
												}
												connOspfVO.getMalOspfAdjacentTable();
												// The reverse entry is removed from the neighbour's
												// table before either side reconverges. The local
												// entry is removed only after both reconvergence
												// calls.
												removeFromConnectedNbrList(
														connOspfVO.getMalOspfAdjacentTable(), outIntVO,
														connectedVO, false, topology);
												ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true,
														false);
												ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
														false);

												// The size check only skips the call on an empty
												// list. ArrayList.remove drops the first equal entry
												// and leaves the list unchanged if none is found.
												if (outNeighborList.size() > 0) {
													outNeighborList.remove(ospfAdjacentTable);
												}

												// Leaving the network loop after a match keeps a
												// second matching network from repeating the
												// messages and removals for the same neighbour.
												break;
											}

											// An IPv6 network is compared against every address on
											// the interface, since an interface can carry several.
											// The first address that matches handles the
											// neighbour.
											if (ospfNetworkVO.getNetIp().contains(":")
													&& outgoingVO.getIpv6Info() != null) {
												boolean whileLoopBreak = false;
												ArrayList<IPV6AddressVO> outIntfAddrs = outgoingVO.getIpv6Info()
														.getIpv6AddressList();
												for (Iterator<IPV6AddressVO> outIntfItr = outIntfAddrs
														.iterator(); outIntfItr.hasNext();) {
													// Get network for each
													// IPv6 address assigned
													// to Interface
													outgoingNetwork = Validate.getIpv6Network(
															outIntfItr.next().getIpv6Address(),
															ospfNetworkVO.getNetworkMask());

													if (outgoingNetwork.trim()
																	.equals(ospfNetworkVO.getNetwrkId()
																			.toString())
															&& outgoingVO.getMstrAreaId()
																	.equals(ospfNetworkVO.getNetAreaId())
															&& areaId.equals(ospfNetworkVO.getNetPreviousAreaId())
															&& realConnectedIntVO == connectedVO) {
														String mstrState = "FULL";
														if (outIntVO.getMstrState() != null && outIntVO
																.getMstrState().equalsIgnoreCase("DROTHER")
																&& connectedVO.getMstrState() != null
																&& connectedVO.getMstrState()
																		.equalsIgnoreCase("DROTHER")) {
															mstrState = "2Way";
														}
														OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
														// out
														// going
														if (outIntVO.getMstrProcessId()
																.contains("_ipv6")) {
															activeRouter.getCliDesign()
																	.restrictedCreatePrompt("\n" + "*"
																			+ activeRouter.getLogFormattedDate()
																			+ ": %OSPFv3-5-ADJCHG: Process "
																			+ (outIntVO.getMstrProcessId())
																					.split("_ipv6")[0]
																			+ ", Nbr "
																			+ (connOspfVO.getMstrRouterId())
																			+ " on "
																			+ (outIntVO
																					.getLocalInterfaceFullName())
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Interface down or detached \n"
																			+ "*"
																			+ activeRouter.getLogFormattedDate()
																			+ ": %OSPFv3-5-AREACHG: "
																			+ outgoingNetwork + "/"
																			+ Validate.ipPrefix(
																					outIntVO.getSubnet())
																			+ " changed from area " + areaId
																			+ " to area "
																			+ outIntVO.getMstrAreaId());

														} else {
															activeRouter.getCliDesign()
																	.restrictedCreatePrompt("\n" + "*"
																			+ activeRouter.getLogFormattedDate()
																			+ ": %OSPF-5-ADJCHG: Process "
																			+ (outIntVO.getMstrProcessId())
																			+ ", Nbr "
																			+ (connOspfVO.getMstrRouterId())
																			+ " on "
																			+ (outIntVO
																					.getLocalInterfaceFullName())
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Interface down or detached \n"
																			+ "*"
																			+ activeRouter.getLogFormattedDate()
																			+ ": %OSPF-6-AREACHG: "
																			+ outgoingNetwork + "/"
																			+ Validate.ipPrefix(
																					outIntVO.getSubnet())
																			+ " changed from area " + areaId
																			+ " to area "
																			+ outIntVO.getMstrAreaId());
														}

														if (connectedVO.getMstrProcessId()
																.contains("_ipv6")) {
															connectedRouter.getCliDesign()
																	.restrictedCreatePrompt("\n" + "*"
																			+ connectedRouter
																					.getLogFormattedDate()
																			+ ": %OSPFv3-5-ADJCHG: Process "
																			+ (connectedVO.getMstrProcessId())
																					.split("_ipv6")[0]
																			+ ", " + "Nbr " + (String) activeRouter
																					.getMpdProcessRouterIdMap()
																					.get(outIntVO
																							.getMstrProcessId())
																			+ " on "
																			+ (connectedVO
																					.getLocalInterfaceFullName())
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Dead timer expired");
														} else {
															connectedRouter.getCliDesign()
																	.restrictedCreatePrompt("\n" + "*"
																			+ connectedRouter
																					.getLogFormattedDate()
																			+ ": %OSPF-5-ADJCHG: Process "
																			+ (connectedVO.getMstrProcessId())
																			+ ", " + "Nbr " + (String) activeRouter
																					.getMpdProcessRouterIdMap()
																					.get(outIntVO
																							.getMstrProcessId())
																			+ " on "
																			+ (connectedVO
																					.getLocalInterfaceFullName())
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Dead timer expired");
														}
														connOspfVO
																.getMalOspfAdjacentTable();
														removeFromConnectedNbrList(
																connOspfVO.getMalOspfAdjacentTable(), outIntVO,
																connectedVO, false, topology);
														ospfTopoReConverse(connOspfVO, connectedVO,
																outIntVO, true, false);
														ospfTopoReConverse(ausdActiveOspfVO, outIntVO,
																connectedVO, false, false);
														if (outNeighborList.size() > 0) {
															outNeighborList.remove(ospfAdjacentTable);
														}
														whileLoopBreak = true;
														break;
													}
												}
												// Carries the inner break out to the network loop,
												// so no further network is tried after a match.
												if (whileLoopBreak) {
													break;
												}

											}
										}

									} else if (isAuthFail) {
										outIntVO.wait(1000);
										String mstrState = "FULL";
										if (outIntVO.getMstrState() != null
												&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
												&& connectedVO.getMstrState() != null && connectedVO.getMstrState()
														.equalsIgnoreCase("DROTHER")) {
											mstrState = "2Way";
										}
										OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
										// Only this branch checks that the neighbour's OspfVO and
										// its router ID exist. When either is missing, nothing is
										// printed or removed for this entry.
										if (connOspfVO != null && connOspfVO.getMstrRouterId() != null) {
											if (astrOutgoinProcessId.contains("_ipv6")) {
												activeRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ (astrOutgoinProcessId).split("_ipv6")[0] + ", "
														+ "Nbr " + connOspfVO.getMstrRouterId() + " on "
														+ (outIntVO.getLocalInterfaceFullName()) + " from " + mstrState
														+ " to DOWN, Neighbor Down:Dead timer expired");

											} else {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (astrOutgoinProcessId) + ", " + "Nbr "
																+ connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");

											}
											// For Connected
											if (connectedVO.getMstrProcessId().contains("_ipv6")) {
												connectedRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
														+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
														+ (connectedVO.getLocalInterfaceFullName()) + " from "
														+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																+ ausdActiveOspfVO.getMstrRouterId() + " on "
																+ (connectedVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");

											}
											ArrayList<OspfAdjacentTable> connectedNbrList2 = connOspfVO
													.getMalOspfAdjacentTable();
											removeFromConnectedNbrList(connectedNbrList2, outIntVO, connectedVO,
													false, topology);

											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}
										}

									} else if (isNetworkExist) {
										outIntVO.wait(1000);
										Set<OspfNetworkVO> networkList = (Set) activeRouter.getOspfNetworkMap()
												.get(astrOutgoinProcessId);
										if (networkList != null && networkList.size() != 0) {
											for (OspfNetworkVO ospfNetworkVO : networkList) {
												// Only dotted masks are applied to the IPv4 address
												// here; IPv6 networks are matched in the address
												// loop below.
												if (outgoingVO.getIp() != ""
														&& ospfNetworkVO.getNetworkMask().contains(".")) {
													outgoingNetwork = Validate.getNetwork(outgoingVO.getIp(),
															ospfNetworkVO.getNetworkMask());
												}
												// This match compares only the area, not the network
												// ID, and the network loop goes on after a match.
												if (outgoingVO.getMstrAreaId().equals(ospfNetworkVO.getNetAreaId())
														&& realConnectedIntVO == connectedVO) {
													String mstrState = "FULL";
													if (outIntVO.getMstrState() != null
															&& outIntVO.getMstrState()
																	.equalsIgnoreCase("DROTHER")
															&& connectedVO.getMstrState() != null
															&& connectedVO.getMstrState()
																	.equalsIgnoreCase("DROTHER")) {
														mstrState = "2Way";
													}
													OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
													if (astrOutgoinProcessId.contains("_ipv6")) {
														activeRouter.getCliDesign()
																.restrictedCreatePrompt("\n" + "*"
																		+ activeRouter.getLogFormattedDate()
																		+ ": %OSPFv3-5-ADJCHG: Process "
																		+ (astrOutgoinProcessId).split("_ipv6")[0]
																		+ ", " + "Nbr " + connOspfVO.getMstrRouterId()
																		+ " on " + (outIntVO.getLocalInterfaceFullName())
																		+ " from " + mstrState
																		+ " to DOWN, Neighbor Down:Dead timer expired");
													} else {
														activeRouter.getCliDesign()
																.restrictedCreatePrompt("\n" + "*"
																		+ activeRouter.getLogFormattedDate()
																		+ ": %OSPF-5-ADJCHG: Process "
																		+ (astrOutgoinProcessId) + ", " + "Nbr "
																		+ connOspfVO.getMstrRouterId() + " on "
																		+ (outIntVO.getLocalInterfaceFullName()) + " from "
																		+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
													}

													if (connectedVO.getMstrProcessId().contains("_ipv6")) {
														connectedRouter.getCliDesign()
																.restrictedCreatePrompt(
																		"\n" + "*"
																				+ connectedRouter.getLogFormattedDate()
																				+ ": %OSPF3v-5-ADJCHG: Process "
																				+ (connectedVO.getMstrProcessId())
																						.split("_ipv6")[0]
																				+ ", " + "Nbr "
																				+ ausdActiveOspfVO.getMstrRouterId()
																				+ " on "
																				+ (connectedVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down:Dead timer expired");
													} else {
														connectedRouter.getCliDesign()
																.restrictedCreatePrompt("\n" + "*"
																		+ connectedRouter.getLogFormattedDate()
																		+ ": %OSPF-5-ADJCHG: Process "
																		+ (connectedVO.getMstrProcessId()) + ", "
																		+ "Nbr " + ausdActiveOspfVO.getMstrRouterId()
																		+ " on "
																		+ (connectedVO.getLocalInterfaceFullName())
																		+ " from " + mstrState
																		+ " to DOWN, Neighbor Down:Dead timer expired");
													}

													connOspfVO.getMalOspfAdjacentTable();
													removeFromConnectedNbrList(
															connOspfVO.getMalOspfAdjacentTable(), outIntVO,
															connectedVO, false, topology);

													ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true,
															false);
													ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
															false);
													if (outNeighborList.size() > 0) {
														outNeighborList.remove(ospfAdjacentTable);
													}

												}
												if (ospfNetworkVO.getNetIp().contains(":")
														&& outgoingVO.getIpv6Info() != null) {
													boolean whileLoopBreak = false;
													ArrayList<IPV6AddressVO> outIntfAddrs = outgoingVO.getIpv6Info()
															.getIpv6AddressList();
													for (Iterator<IPV6AddressVO> outIntfItr = outIntfAddrs
															.iterator(); outIntfItr.hasNext();) {
														// Get network for each
														// IPv6 address assigned
														// to Interface
														outgoingNetwork = Validate.getIpv6Network(
																outIntfItr.next().getIpv6Address(),
																ospfNetworkVO.getNetworkMask());

														// The "_ipv6" test short-circuits, so for an OSPFv3
														// process the first address on the interface
														// satisfies the network part of the match.
														if ((outgoingVO.getMstrProcessId().contains("_ipv6")
																|| outgoingNetwork.trim()
																		.equals(ospfNetworkVO.getNetwrkId()
																				.toString()))
																&& outgoingVO.getMstrAreaId()
																		.equals(ospfNetworkVO.getNetAreaId())
																&& areaId.equals(ospfNetworkVO.getNetPreviousAreaId())
																&& realConnectedIntVO == connectedVO) {
															String mstrState = "FULL";
															if (outIntVO.getMstrState() != null && outIntVO
																	.getMstrState().equalsIgnoreCase("DROTHER")
																	&& connectedVO.getMstrState() != null
																	&& connectedVO.getMstrState()
																			.equalsIgnoreCase("DROTHER")) {
																mstrState = "2Way";
															}
															OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
															// out
															// going
															if (outIntVO.getMstrProcessId()
																	.contains("_ipv6")) {
																activeRouter.getCliDesign()
																		.restrictedCreatePrompt("\n" + "*"
																				+ activeRouter.getLogFormattedDate()
																				+ ": %OSPFv3-5-ADJCHG: Process "
																				+ (outIntVO.getMstrProcessId())
																						.split("_ipv6")[0]
																				+ ", Nbr "
																				+ (connOspfVO.getMstrRouterId())
																				+ " on "
																				+ (outIntVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down: Interface down or detached \n"
																				+ "*"
																				+ activeRouter.getLogFormattedDate()
																				+ ": %OSPF-6-AREACHG: "
																				+ outgoingNetwork + "/"
																				+ Validate.ipPrefix(
																						outIntVO.getSubnet())
																				+ " changed from area " + areaId
																				+ " to area "
																				+ outIntVO.getMstrAreaId());

															} else {
																activeRouter.getCliDesign()
																		.restrictedCreatePrompt("\n" + "*"
																				+ activeRouter.getLogFormattedDate()
																				+ ": %OSPF-5-ADJCHG: Process "
																				+ (outIntVO.getMstrProcessId())
																				+ ", Nbr "
																				+ (connOspfVO.getMstrRouterId())
																				+ " on "
																				+ (outIntVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down: Interface down or detached \n"
																				+ "*"
																				+ activeRouter.getLogFormattedDate()
																				+ ": %OSPF-6-AREACHG: "
																				+ outgoingNetwork + "/"
																				+ Validate.ipPrefix(
																						outIntVO.getSubnet())
																				+ " changed from area " + areaId
																				+ " to area "
																				+ outIntVO.getMstrAreaId());
															}

															if (connectedVO.getMstrProcessId()
																	.contains("_ipv6")) {
																connectedRouter.getCliDesign()
																		.restrictedCreatePrompt("\n" + "*"
																				+ connectedRouter
																						.getLogFormattedDate()
																				+ ": %OSPFv3-5-ADJCHG: Process "
																				+ (connectedVO.getMstrProcessId())
																						.split("_ipv6")[0]
																				+ ", " + "Nbr " + (String) activeRouter
																						.getMpdProcessRouterIdMap()
																						.get(outIntVO
																								.getMstrProcessId())
																				+ " on "
																				+ (connectedVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down: Dead timer expired");
															} else {
																connectedRouter.getCliDesign()
																		.restrictedCreatePrompt("\n" + "*"
																				+ connectedRouter
																						.getLogFormattedDate()
																				+ ": %OSPF-5-ADJCHG: Process "
																				+ (connectedVO.getMstrProcessId())
																				+ ", " + "Nbr " + (String) activeRouter
																						.getMpdProcessRouterIdMap()
																						.get(outIntVO
																								.getMstrProcessId())
																				+ " on "
																				+ (connectedVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down: Dead timer expired");
															}
															connOspfVO.getMalOspfAdjacentTable();
															removeFromConnectedNbrList(
																	connOspfVO.getMalOspfAdjacentTable(), outIntVO,
																	connectedVO, false, topology);

															ospfTopoReConverse(connOspfVO, connectedVO, outIntVO,
																	true, false);
															ospfTopoReConverse(ausdActiveOspfVO, outIntVO,
																	connectedVO, false, false);

															if (outNeighborList.size() > 0) {
																outNeighborList.remove(ospfAdjacentTable);
															}
														}
													}

												}
											}
										} else {
											outIntVO.wait(1000);
											// With no networks configured for the process, both
											// tests repeat the exact interface match already made,
											// so this block runs whenever it is reached.
											if (outgoingVO.getMstrAreaId().equals(outIntVO.getMstrAreaId())
													&& realConnectedIntVO == connectedVO) {
												String mstrState = "FULL";
												if (outIntVO.getMstrState() != null
														&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
														&& connectedVO.getMstrState() != null
														&& connectedVO.getMstrState()
																.equalsIgnoreCase("DROTHER")) {
													mstrState = "2Way";
												}
												OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
												if (astrOutgoinProcessId.contains("_ipv6")) {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPFv3-5-ADJCHG: Process "
																	+ (astrOutgoinProcessId).split("_ipv6")[0]
																	+ ", " + "Nbr " + connOspfVO.getMstrRouterId()
																	+ " on " + (outIntVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down:Dead timer expired");
												} else {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (astrOutgoinProcessId) + ", " + "Nbr "
																	+ connOspfVO.getMstrRouterId() + " on "
																	+ (outIntVO.getLocalInterfaceFullName()) + " from "
																	+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
												}

												if (connectedVO.getMstrProcessId().contains("_ipv6")) {
													connectedRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
															+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
												} else {
													connectedRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ connectedRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																	+ ausdActiveOspfVO.getMstrRouterId() + " on "
																	+ (connectedVO.getLocalInterfaceFullName()) + " from "
																	+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");

												}
												connOspfVO
														.getMalOspfAdjacentTable();
												removeFromConnectedNbrList(
														connOspfVO.getMalOspfAdjacentTable(), outIntVO, connectedVO,
														false, topology);
												ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
												ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
														false);

												if (outNeighborList.size() > 0) {
													outNeighborList.remove(ospfAdjacentTable);
												}

											}
										}
									} else if (isPassive) {
										outIntVO.wait(1000);
										// Repeats the exact interface match that led into this
										// block, so it always holds here.
										if (outgoingVO == outIntVO && realConnectedIntVO == connectedVO) {
											String mstrState = "FULL";
											if (outIntVO.getMstrState() != null
													&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
													&& connectedVO.getMstrState() != null
													&& connectedVO.getMstrState()
															.equalsIgnoreCase("DROTHER")) {
												mstrState = "2Way";
											}
											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
											if (astrOutgoinProcessId.contains("_ipv6")) {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPFv3-5-ADJCHG: Process "
																+ (astrOutgoinProcessId).split("_ipv6")[0]
																+ ", " + "Nbr " + connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (astrOutgoinProcessId) + ", " + "Nbr "
																+ connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											}

											if (connectedVO.getMstrProcessId().contains("_ipv6")) {
												connectedRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
														+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
														+ (connectedVO.getLocalInterfaceFullName()) + " from "
														+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
																+ (connectedVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
													.getMalOspfAdjacentTable();
											removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO, false,
													topology);

											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}
									} else if (isHelloDeadConflict) {
										outIntVO.wait(1000);
										// Repeats the exact interface match that led into this
										// block, so it always holds here.
										if (outgoingVO == outIntVO && realConnectedIntVO == connectedVO) {

											String mstrState = "FULL";
											if (outIntVO.getMstrState() != null
													&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
													&& connectedVO.getMstrState() != null
													&& connectedVO.getMstrState()
															.equalsIgnoreCase("DROTHER")) {
												mstrState = "2Way";
											}
											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
											if (astrOutgoinProcessId.contains("_ipv6")) {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPFv3-5-ADJCHG: Process "
																+ (astrOutgoinProcessId).split("_ipv6")[0]
																+ ", " + "Nbr " + connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (astrOutgoinProcessId) + ", " + "Nbr "
																+ connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											}

											if (connectedVO.getMstrProcessId().contains("_ipv6")) {
												connectedRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
														+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
														+ (connectedVO.getLocalInterfaceFullName()) + " from "
														+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
																+ (connectedVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
													.getMalOspfAdjacentTable();
											removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO, false,
													topology);
											// Only the hello/dead branch passes true as the last
											// argument to ospfTopoReConverse.
											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, true);
											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, true);
											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}
									} else if (outIntVO.getType() == 'g'
											&& outIntVO.getFrameRelayOspfLinkType()
													.equalsIgnoreCase("point-to-point")) {
										// Point-to-point frame relay on a 'g' interface takes no
										// pause and reports an adjacency reset. Messages are
										// printed only for non-IPv6 processes. tempIntVO remembers
										// this neighbour for the shutdown check further down.
										tempIntVO = connectedVO;

										String mstrState = "FULL";
										OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
										if (connOspfVO != null && outgoingVO != null) {
											if (!astrOutgoinProcessId.contains("_ipv6")) {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (astrOutgoinProcessId) + ", " + "Nbr "
																+ (connOspfVO.getMstrRouterId()) + " on "
																+ (connectedVO.getLocalInterfaceFullName())
																+ " from " + mstrState
																+ " to DOWN, Neighbor Down:Adjacency forced to reset");
											}
											// For Connected
											if (!connectedVO.getMstrProcessId().contains("_ipv6")) {
												// The process shown here is taken from the
												// neighbour's OspfVO, not from connectedVO as in the
												// other branches.
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (connOspfVO.getMstrProcessId()) + ", " + "Nbr "
																+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
																+ (connectedVO.getLocalInterfaceFullName())
																+ " from " + mstrState
																+ " to DOWN, Neighbor Down:Adjacency forced to reset");
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
													.getMalOspfAdjacentTable();
											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											// Unlike most branches, here the neighbour's table is
											// cleared only after both reconvergence calls, and the
											// two interfaces are passed in swapped order.
											removeFromConnectedNbrList(connectedNbrList, connectedVO, outIntVO, false,
													topology);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}

									}
								} else if (isProcessExist) {
									outIntVO.wait(1000);
									// A null realConnectedIntVO can never pass the exact interface
									// match, because connectedVO is dereferenced before that test.
									// Process removal therefore reaches every adjacency whose
									// outgoing interface is outIntVO and drops each one.
									if (outgoingVO == outIntVO && realConnectedIntVO == null) {
										String mstrState = "FULL";
										if (outIntVO.getMstrState() != null
												&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
												&& connectedVO.getMstrState() != null
												&& connectedVO.getMstrState()
														.equalsIgnoreCase("DROTHER")) {
											mstrState = "2Way";
										}
										OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
										if (astrOutgoinProcessId.contains("_ipv6")) {
											activeRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (astrOutgoinProcessId).split("_ipv6")[0] + ", "
															+ "Nbr " + connOspfVO.getMstrRouterId() + " on "
															+ (outIntVO.getLocalInterfaceFullName()) + " from " + mstrState
															+ " to DOWN, Neighbor Down:Interface down or detached");
										} else {
											activeRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ (astrOutgoinProcessId) + ", " + "Nbr "
															+ connOspfVO.getMstrRouterId() + " on "
															+ (outIntVO.getLocalInterfaceFullName()) + " from " + mstrState
															+ " to DOWN, Neighbor Down:Interface down or detached");

											// Debug output is printed only for non-IPv6 processes,
											// and only when debugging is on for that router.
											if (activeRouter.isOspfDebug()) {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt(OspfDebugOutput.getOspfV2RouterProcessRemovedOutput(outIntVO, connectedVO,
																ausdActiveOspfVO.getMstrRouterId(),
																connOspfVO.getMstrRouterId(),
																activeRouter.getLogFormattedDate()));
											}
										}

										if (connectedVO.getMstrProcessId().contains("_ipv6")) {
											connectedRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
															+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Interface down or detached");
										} else {
											connectedRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
															+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Interface down or detached");

											if (connectedRouter.isOspfDebug()) {
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt(OspfDebugOutput.getOspfV2RouterProcessRemovedOutput(connectedVO, outIntVO,
																connOspfVO.getMstrRouterId(),
																ausdActiveOspfVO.getMstrRouterId(),
																connectedRouter.getLogFormattedDate()));
											}
										}

										// For connected
										// Interface list
										ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
												.getMalOspfAdjacentTable();
										removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO,
												isProcessExist, topology);
										ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
										ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

										if (outNeighborList != null && outNeighborList.size() > 0) {
											outNeighborList.remove(ospfAdjacentTable);
										}
									}
								} else if (outIntVO.getStatus().equalsIgnoreCase("administratively down")
										&& outIntVO.getProtocolStatus().equalsIgnoreCase("down")
										&& outgoingVO == outIntVO && realConnectedIntVO == null
										&& (tempIntVO == null || tempIntVO != connectedVO)) {
									tempIntVO = connectedVO;
									String mstrState = "FULL";
									if (outgoingVO.getMstrState() != null
											&& outgoingVO.getMstrState().equalsIgnoreCase("DROTHER")
											&& connectedVO.getMstrState() != null
											&& connectedVO.getMstrState().equalsIgnoreCase("DROTHER")) {
										mstrState = "2Way";
									}
									OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
									if (connOspfVO != null && outgoingVO != null) {
										if (astrOutgoinProcessId.contains("_ipv6")) {
											activeRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (astrOutgoinProcessId).split("_ipv6")[0] + ", "
															+ "Nbr " + connOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from " + mstrState
															+ " to DOWN, Neighbor Down:Interface down or detached");
										} else {
											activeRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ (astrOutgoinProcessId) + ", " + "Nbr "
															+ connOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from " + mstrState
															+ " to DOWN, Neighbor Down:Interface down or detached");
											if (activeRouter.isOspfDebug()) {
												// The debug text depends on the interface type: 's'
												// and 'g' each have their own output, and any other
												// type prints none.
												if (outIntVO.getType() == 's') {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutdownOutput(outIntVO, connectedVO,
																	ausdActiveOspfVO.getMstrRouterId(),
																	connOspfVO.getMstrRouterId(),
																	activeRouter.getLogFormattedDate()));
												} else if (outIntVO.getType() == 'g') {
													// For a 'g' interface the debug line also names the
													// router ID of the device that owns the interface
													// returned by getDRInterfaceVo.
													activeRouter.getCliDesign()
															.restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutdownOutputForFaIntf(outIntVO,
																	connectedVO,
																	ausdActiveOspfVO.getMstrRouterId(),
																	connOspfVO.getMstrRouterId(),
																	((Router) getDRInterfaceVo((Router) outIntVO.getParentDevice(), outIntVO).getParentDevice()).getMstrRouterId(),
																	activeRouter.getLogFormattedDate()));
												}
											}
										}
										if (connectedVO.getMstrProcessId().contains("_ipv6")) {
											connectedRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
															+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Interface down or detached");
										} else {
											connectedRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ (connOspfVO.getMstrProcessId()) + ", " + "Nbr "
															+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Interface down or detached");
											if (connectedRouter.isOspfDebug()) {
												if (connectedVO.getType() == 's') {
													connectedRouter.getCliDesign()
															.restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutdownOutput(connectedVO, outIntVO,
																	connOspfVO.getMstrRouterId(),
																	ausdActiveOspfVO.getMstrRouterId(),
																	connectedRouter.getLogFormattedDate()));
												} else if (outIntVO.getType() == 'g') {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutdownOutputForFaIntf(connectedVO,
																	outIntVO, ausdActiveOspfVO.getMstrRouterId(),
																	connOspfVO.getMstrRouterId(),
																	((Router) getDRInterfaceVo((Router) connectedVO.getParentDevice(), connectedVO).getParentDevice()).getMstrRouterId(),
																	activeRouter.getLogFormattedDate()));
												}
											}
										}

										ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
												.getMalOspfAdjacentTable();
										ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
										ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

										// As in the frame relay case, the neighbour's table is
										// cleared only after reconvergence, with the interfaces
										// passed in swapped order.
										removeFromConnectedNbrList(connectedNbrList, connectedVO, outIntVO, false,
												topology);
										if (outNeighborList.size() > 0) {
											outNeighborList.remove(ospfAdjacentTable);
										}
									}

								}
								i++;
							}

						}

					}

				}

			}
		} catch (Exception e) {
			// Every exception, including the InterruptedException from a wait, is logged and
			// swallowed. Changes made before the failure stay in place, and the thread's interrupt
			// flag stays cleared.
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
	}

}
