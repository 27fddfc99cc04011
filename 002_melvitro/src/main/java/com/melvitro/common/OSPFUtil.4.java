package com.melvitro.common;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds the text of the OSPF interface show output for one interface of the simulated router, one
 * block per matching process and area.
 */
public class OSPFUtil implements Serializable {

	/**
	 * Appends the OSPF interface details of the given interface to mstrShowNeigbor.
	 */
	public void showOspfSubInt(Router activeRouter, InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, String[] command) {
		// The command must have at least three tokens, because token two picks IPv4 or IPv6. The
		// process map must not be empty, because its first key is read unconditionally. All output
		// is appended to the caller's buffer; nothing is returned.
		Map processMap = activeRouter.getMpdOspfMap();
		Set apdOspfAreaKeys = processMap.keySet();
		Object processKeys[] = apdOspfAreaKeys.toArray();
		InterfaceVO ausdConnectedInterface = null;
		OspfVO ausdOspfVO = null;
		String astrState = null;
		int nbrCount = 0;
		int adjcntNbrCount = 0;
		int seriaNbrCount = 0;
		String commandAreaId = "";
		Map areaMap = null;
		String areaId = null;
		ArrayList ausdActiveList = null;
		ArrayList areaList = null;
		Iterator areaItr = null;
		areaId = null;
		boolean isNebr = false;
		// The area filter is read only when the first process key is an IPv6 one and the command
		// has exactly seven tokens ending in "interface". The area id is then token five. In every
		// other case commandAreaId stays empty, and all areas of every matching process are
		// printed.
		if (processKeys[0].toString().contains("_ipv6") && command.length == 7 && command[6].equals("interface")) {
			commandAreaId = command[5];
		}
		for (int i = 0; i < processKeys.length; i++) {
			// Process keys ending in "_ipv6" belong to IPv6 processes. A process is printed only
			// when its family matches the third command token, compared case-insensitively. Both
			// flags false means the process is skipped entirely.
			Boolean isIpv6 = (processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ipv6"));
			Boolean isIp = (!processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ip"));
			// Each process maps to a list of area maps, and each area map is keyed by area id with
			// an OspfVO as the value.
			areaList = (ArrayList) processMap.get(processKeys[i]);
			for (int k = 0; k < areaList.size(); k++) {
				if (isIpv6 || isIp) {
					areaMap = (HashMap) areaList.get(k);
					areaItr = areaMap.keySet().iterator();
					InterfaceVO tempOutgoingIntVO = null;
					InterfaceVO tempConnectedVO = null;
					while (areaItr.hasNext()) {
						Boolean isInOspfNetworkTable = false;
						areaId = areaItr.next().toString();
						// With an area filter set, the first area map that lacks the filtered area
						// ends the whole method, not just this map. Text already appended for
						// earlier processes or areas stays in the buffer. Later processes and
						// later maps in the list are not visited.
						if (!commandAreaId.equals("") && !areaMap.containsKey(commandAreaId)) {
							// Returning here also skips the remaining processes, so the buffer may
							// end mid-listing.
							return;
						} else if (!commandAreaId.equals("")) {
							// Every key of this map is replaced by the filtered area. The lookup
							// below therefore always reads the filtered area's OspfVO, whatever
							// key the iterator returned.
							areaId = commandAreaId;
						}
						ausdOspfVO = (OspfVO) areaMap.get(areaId);
						ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
						// nbrCount holds the number of adjacency rows in the current area.
						nbrCount = ausdActiveList.size();
						// The network table values are compared against the interface network. Its
						// keys are used only to fetch those values.
						Iterator networkTableItr = ausdOspfVO.getMpdOspfNetworkTable().keySet().iterator();
						String networkTableKey = "";
						String networkTableId = "";
						String networkId = "";
						if (isIpv6) {
							networkId = getIpv6NetworkId(ausdActiveInterface);
						}
						while (networkTableItr.hasNext()) {
							networkTableKey = networkTableItr.next().toString();
							networkTableId = ausdOspfVO.getMpdOspfNetworkTable().get(networkTableKey).toString();
							// IPv6 computes networkId once, before this loop, from
							// getIpv6NetworkId. An IPv4 interface without a network id skips the
							// recomputation, so networkId keeps whatever value it already had.
							if (isIpv6 || ausdActiveInterface.getMstrNetworkId() == null) {
							} else {
								// The mask passed in is the part of the stored value after "*". If
								// the value has no "*", indexOf returns -1 and the whole value is
								// passed. A match at line 78 then needs the Validate.getSubNetwork
								// result to equal the entire stored value, not just its network
								// part.
								networkId = Validate.getSubNetwork(ausdActiveInterface.getIp(), networkTableId.substring(networkTableId.indexOf("*") + 1));
							}
							if (networkId != "" && networkId.equals(networkTableId)) {
								isInOspfNetworkTable = true;
								break;
							}
						}
						// An interface whose key contains "." counts as covered by the area, even
						// when no network statement matched. Without this, those interfaces would
						// print nothing.
						if (ausdActiveInterface.getMStrKey().contains(".")) {
							isInOspfNetworkTable = true;
						}
						// Both trackers are cleared for each area, so an interface header is
						// written again in every area where it has adjacencies.
						tempOutgoingIntVO = null;
						tempConnectedVO = null;
						// The adjacency branch runs only when the area has neighbours and the
						// interface is covered by the area's network table or is a dotted-key
						// interface.
						if (ausdActiveList.size() > 0 && isInOspfNetworkTable) {
							isNebr = false;
							for (int j = 0; j < ausdActiveList.size(); j++) {

								OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j);
								InterfaceVO ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface();
								ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
								// Rows are matched by object identity, not equals. An adjacency
								// row belongs to this interface only if it holds the very same
								// InterfaceVO instance that was passed in.
								if (ausdActiveInterface == ausdOutgoingInterface) {
									isNebr = true;
									String interfaceType = null;
									if (ausdActiveInterface.getType() == 'g' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'g')) {
										// tempOutgoingIntVO remembers the interface whose header
										// was already written for this area. Later adjacency rows
										// for the same interface skip the header and add only
										// their "Adjacent with neighbor" line. The comparison is
										// by reference, like the one at line 95.
										if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
											// BUFFER REGION STARTS FOR GIGAETHERNET
											interfaceType = "GigabitEthernet" + ausdActiveInterface.getMStrKey().substring(1);
											mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
											if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
												mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
												// The process number is the key with its "_ipv6"
												// suffix split off, so "10_ipv6" prints as "Process
												// ID 10". IPv4 instead prints the process id stored
												// on the OspfVO.
												mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()
														+ "\n");
											} else {

												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												// An empty configured link type falls back to
												// BROADCAST. Otherwise the configured type is
												// uppercased with Locale.ENGLISH, so the output does
												// not change with the JVM default locale; under a
												// Turkish locale, "i" would uppercase to a dotted
												// capital I.
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
												mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ", Area " + areaId + "\n");
												mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + ", Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");

											}

											// A priority of "0" always shows DROTHER, whatever
											// state is stored on the interface.
											mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + (ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState()) + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
											InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

											// The DR line needs a DR with a non-zero priority.
											// When none is found, IPv4 prints "No designated
											// router", while IPv6 prints no DR line at all.
											if (stateInterfaceVO != null && !stateInterfaceVO.getOspfnetwrkpriority().equals("0")) {
												if (isIpv6) {
													mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
												} else {
													mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
												}
											} else if (isIp) {
												mstrShowNeigbor.append("  No designated router on this network \n");
											}

											// The same variable is reused for the BDR. It is
											// printed without the priority check that the DR line
											// applies.
											stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
											if (stateInterfaceVO != null) {
												if (isIpv6) {
													mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ",  local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
												} else {
													mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
												}
											} else {
												mstrShowNeigbor.append("  No backup designated router on this network \n");
											}

											if (isIpv6) {
												// For IPv6 the Wait value repeats the dead interval.
												// For IPv4, Wait and Retransmit are fixed at 40 and
												// 5, whatever is configured.
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
											} else {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");
											}
											if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
												mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

											} else {
												if (isIpv6) {
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
												} else {
													mstrShowNeigbor.append("    oob-resync timeout 40 \n");
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
												}
											}
											mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
											mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
											mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
											mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
											mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");

											// Both ends must report a DROTHER state for this pair
											// to be counted; a null state on either side is
											// skipped.
											if (ausdActiveInterface.getMstrState() != null && ausdActiveInterface.getMstrState().equalsIgnoreCase("DROTHER") && ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
												adjcntNbrCount++;

											}
											// The neighbour count is the size of the whole
											// adjacency list for this area, not just the rows for
											// this interface. The adjacent count comes from
											// countNbrAdjecny over the same list.
											mstrShowNeigbor.append("  Neighbor Count is " + ausdActiveList.size() + "," + " Adjacent neighbor count is " + countNbrAdjecny(ausdActiveList) + "\n");

											tempOutgoingIntVO = ausdOutgoingInterface;

										}
										// COMMON BUFFER REGION
										if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DR")) {
											mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Designated Router)\n");
										} else if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("BDR")) {
											mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Backup Designated Router)\n");
										} else {
											mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "\n");
										}
										// CHECKING IF ALL NEIGHBORS ARE SEEN
										if (ausdActiveList.size() == j + 1) {
											mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
											// The literal text "null" means no authentication is
											// configured. An empty value means simple password
											// authentication. "message-digest" also lists the
											// lowest key id. Any other value adds nothing after
											// the hello line.
											if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
												if (ausdActiveInterface.getOspfAuthentication().equals("")) {
													mstrShowNeigbor.append("\n  Simple password authentication enabled");
												} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
													mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
													if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
														// Collections.min uses String ordering on the key
														// ids, so the comparison is lexicographic, not
														// numeric. Keys "2" and "10" give "10", because '1'
														// sorts before '2'. The size check above keeps min
														// from throwing NoSuchElementException on an empty
														// key set.
														String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
														mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
													} else {
														mstrShowNeigbor.append("     No key configured , using default key id  0");
													}
												}
											}
											mstrShowNeigbor.append("\n");
										}

									} else if (ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 's')) {

										if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {

											seriaNbrCount++;
											interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
											mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
											if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
												mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");

											} else {
												mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + "\n");

											}

											InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

											// Only Frame Relay multipoint serial links are printed
											// with a priority and DR/BDR lines. Every other serial
											// link is shown as point-to-point with no election
											// details.
											if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

												if (isIpv6) {
													// For IPv6 the network type is always printed as NON
													// BROADCAST. Only IPv4 shows the configured type
													// computed just above.
													mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type NON BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()
															+ "\n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
												}
												mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + ausdActiveInterface.getMstrState() + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");

												if (stateInterfaceVO != null) {
													if (isIpv6) {
														mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
													} else if (isIp) {
														mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
													}
												} else {
													mstrShowNeigbor.append("  No designated router on this network \n");
												}

												stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
												if (stateInterfaceVO != null) {
													if (isIpv6) {
														mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
													} else if (isIp) {
														mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
													}
												} else {
													mstrShowNeigbor.append("  No backup designated router on this network \n");

												}
												// Buffer Results End for
												// serial

											} else {
												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
												if (isIpv6) {
													mstrShowNeigbor.append(" Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type POINT_TO_POINT," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
												}

												mstrShowNeigbor.append("  Transmit Delay is 1 sec, State POINT_TO_POINT,\n");

											}
											if (isIpv6) {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
											} else if (isIp) {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");

											}
											if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
												mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

											} else {
												if (isIpv6) {

													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
												} else {
													mstrShowNeigbor.append("    oob-resync timeout 40 \n");
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
												}
											}
											mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");

											if (!isIpv6) {
												mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");

												mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
												mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
												mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
												// Serial and tunnel interfaces with an adjacency
												// always report one neighbour and one adjacency.
												// This holds for both address families, independent
												// of the list size.
												mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
											} else {
												mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
												mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
												mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
												mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");

												mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
											}
											tempOutgoingIntVO = ausdOutgoingInterface;

										}
										// COMMON BUFFER REGION
										mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i]) + "\n");
										mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
										if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
											if (ausdActiveInterface.getOspfAuthentication().equals("")) {
												mstrShowNeigbor.append("\n  Simple password authentication enabled");
											} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
												mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
												if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
													String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
													mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
												} else {
													mstrShowNeigbor.append("     No key configured , using default key id  0");
												}
											}
										}
										mstrShowNeigbor.append("\n");

									} else if (ausdActiveInterface.getType() == 't' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 't')) {

										if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {

											seriaNbrCount++;
											// Tunnel names come from the tunnel process number,
											// not from the interface key, so getTunnelVO must be
											// non-null for a 't' interface.
											interfaceType = "Tunnel" + ausdActiveInterface.getTunnelVO().getTunnelProcessNumber();
											mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
											if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
												mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
											} else {
												mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + ", Attached via Network Statement\n");
											}

											InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

											if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

												if (isIpv6) {
													mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type NON BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()
															+ "\n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
												}
												mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + ausdActiveInterface.getMstrState() + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");

												if (stateInterfaceVO != null) {
													if (isIpv6) {
														mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
													} else if (isIp) {
														mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
													}
												} else {
													mstrShowNeigbor.append("  No designated router on this network \n");
												}

												stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
												if (stateInterfaceVO != null) {
													if (isIpv6) {
														mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
													} else if (isIp) {
														mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
													}
												} else {
													mstrShowNeigbor.append("  No backup designated router on this network \n");
												}

											} else {
												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
												if (isIpv6) {
													mstrShowNeigbor.append(" Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type POINT_TO_POINT," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
												}

												mstrShowNeigbor.append("  Transmit Delay is 1 sec, State POINT_TO_POINT,\n");

											}
											if (isIpv6) {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
											} else if (isIp) {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");
											}
											if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
												mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

											} else {
												if (isIpv6) {
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
												} else {
													mstrShowNeigbor.append("    oob-resync timeout 40 \n");
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
												}
											}
											mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
											// Tunnel output adds the NSF helper line, which the
											// serial branch does not print.
											mstrShowNeigbor.append("  Cisco NSF helper support enabled \n");
											mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
											mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
											mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
											mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
											mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
											tempOutgoingIntVO = ausdOutgoingInterface;

										}
										// COMMON BUFFER REGION
										mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i]) + "\n");
										mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
										if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
											if (ausdActiveInterface.getOspfAuthentication().equals("")) {
												mstrShowNeigbor.append("\n  Simple password authentication enabled");
											} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
												mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
												if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
													String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
													mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
												} else {
													mstrShowNeigbor.append("     No key configured , using default key id  0");
												}
											}
										}
										mstrShowNeigbor.append("\n");
									}

								}
							}
						}
						// IF A NODE IS NOT IN ADJACENT TABLE
						// BUFFER REGION FOR NON-ADJACENT INTERFACES

						if (!isNebr && isInOspfNetworkTable && ausdActiveInterface.getMstrAreaId() != null && ausdActiveInterface.getMstrAreaId().equals(areaId)) {

							if (ausdActiveInterface.getType() == 'g' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'g')) {
								String drOrBdr = null;
								// The state is resolved in this order. A stored state wins, shown
								// as DROTHER when the priority is "0". Otherwise an
								// administratively down interface shows DOWN, and anything else
								// shows the interface status itself.
								if (ausdActiveInterface.getMstrState() != null) {
									drOrBdr = ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState();
								} else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
									drOrBdr = "DOWN";
								} else if (ausdActiveInterface.getStatus() != null) {
									drOrBdr = ausdActiveInterface.getStatus();
								}

								String interfaceType = "GigabitEthernet" + ausdActiveInterface.getMStrKey().substring(1);
								mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
								String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
								netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
								if (isIpv6) {
									mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
									mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + "\n");
									mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
								}

								mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + drOrBdr + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
								InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

								if (stateInterfaceVO != null) {
									if (isIpv6) {
										mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
									} else if (isIp) {
										mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
									}
								} else {
									mstrShowNeigbor.append("  No designated router on this network \n");
								}

								stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
								if (stateInterfaceVO != null) {
									if (isIpv6) {
										mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
									} else if (isIp) {
										mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");

									}
								} else {
									mstrShowNeigbor.append("  No backup designated router on this network \n");
								}

								if (isIpv6) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");

								}

								// A DOWN or unresolved state stops the output after the timer
								// line, so the hello, flood and authentication lines are left out.
								if (drOrBdr != null && !drOrBdr.equalsIgnoreCase("DOWN")) {
									if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
										mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

									} else {
										if (isIpv6) {

											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
										} else {
											mstrShowNeigbor.append("    oob-resync timeout 40 \n");
											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
										}
									}

									mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
									mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");

									mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
									mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
									mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");

									mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0\n");

									mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
									if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
										if (ausdActiveInterface.getOspfAuthentication().equals("")) {
											mstrShowNeigbor.append("\n  Simple password authentication enabled");
										} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
											mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
											if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
												String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
												mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
											} else {
												mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
									}
									mstrShowNeigbor.append("\n");

								}

							} else if (ausdActiveInterface.getLocalInterfaceFullName().indexOf("Loopback") != -1) {
								String interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
								mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");

								if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
									mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
									mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type LOOPBACK," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
								} else {
									mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + "\n");
									mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type LOOPBACK," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
								}
								mstrShowNeigbor.append("  Loopback interface is treated as a stub Host \n");

							} else if (ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 's')) {

								String networkType = "";
								String mstrState = "";
								// With no stored state, the state text equals the network type.
								// For IPv4 that is the configured type, or POINT_TO_POINT when
								// none is set; IPv6 always uses POINT_TO_POINT. An
								// administratively down interface shows DOWN. A multipoint link
								// keeps its stored state and uses NON BROADCAST by default.
								if (ausdActiveInterface.getMstrState() == null) {
									if (isIp) {
										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
										mstrState = networkType;
									} else {
										mstrState = "POINT_TO_POINT";
										networkType = "POINT_TO_POINT";
									}
								} else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
									mstrState = "DOWN";
									if (isIp) {
										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									} else {
										networkType = "POINT_TO_POINT";
									}
								} else if (ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
									mstrState = ausdActiveInterface.getMstrState();
									if (isIp) {
										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									} else {
										networkType = "NON BROADCAST";
									}

								} else if (isIp) {
									networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									mstrState = networkType;
								} else {
									mstrState = "POINT_TO_POINT";
									networkType = "POINT_TO_POINT";
								}
								String interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
								mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
								if (isIpv6) {
									mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
									mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + "\n");
									mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
								}

								InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

								// This test also requires Frame Relay technology, unlike the state
								// derivation above. A multipoint link of another technology
								// therefore gets its stored state but no priority or DR/BDR lines.
								if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");

									if (stateInterfaceVO != null) {
										if (isIpv6) {
											mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
										}
									} else {
										mstrShowNeigbor.append("  No designated router on this network \n");
									}

									stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
									if (stateInterfaceVO != null) {
										if (isIpv6) {
											mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
										}
									} else {
										mstrShowNeigbor.append("  No backup designated router on this network \n");
									}

								} else {
									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + "\n");
								}
								if (isIpv6) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");
								}
								// A DOWN state stops the output after the timer line, exactly as
								// in the GigabitEthernet branch.
								if (!mstrState.equalsIgnoreCase("DOWN")) {
									if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
										mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

									} else {
										if (isIpv6) {
											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
										} else {
											mstrShowNeigbor.append("    oob-resync timeout 40 \n");
											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
										}
									}
									mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
									mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
									mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
									mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
									mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
									mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0\n");
									mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
									if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
										if (ausdActiveInterface.getOspfAuthentication().equals("")) {
											mstrShowNeigbor.append("\n  Simple password authentication enabled");
										} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
											mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
											if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
												String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
												mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
											} else {
												mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
									}
									mstrShowNeigbor.append("\n");
								}

							} else if (ausdActiveInterface.getType() == 't' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 't')) {

								String networkType = "";
								String mstrState = "";
								// Same state and network-type derivation as the serial branch: a
								// missing state, administratively down, multipoint, and the
								// point-to-point default, in that order.
								if (ausdActiveInterface.getMstrState() == null) {
									if (isIp) {
										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
										mstrState = networkType;
									} else {
										mstrState = "POINT_TO_POINT";
										networkType = "POINT_TO_POINT";
									}
								} else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
									mstrState = "DOWN";
									if (isIp) {

										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									} else {
										networkType = "POINT_TO_POINT";
									}
								} else if (ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
									mstrState = ausdActiveInterface.getMstrState();
									if (isIp) {

										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									} else {
										networkType = "NON BROADCAST";
									}

								} else if (isIp) {
									networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									mstrState = networkType;
								} else {
									mstrState = "POINT_TO_POINT";
									networkType = "POINT_TO_POINT";
								}
								// As in the adjacent branch, the tunnel name needs getTunnelVO to
								// be non-null.
								String interfaceType = "Tunnel" + ausdActiveInterface.getTunnelVO().getTunnelProcessNumber();
								mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
								if (isIpv6) {
									mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
									mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
								}

								else if (isIp) {
									mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + ", Attached via Network Statement\n");
									mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
								}

								InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

								if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");

									if (stateInterfaceVO != null) {
										if (isIpv6) {
											mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
										}
									} else {

										mstrShowNeigbor.append("  No designated router on this network \n");
									}

									stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
									if (stateInterfaceVO != null) {
										if (isIpv6) {
											mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
										}
									} else {
										mstrShowNeigbor.append("  No backup designated router on this network \n");
									}

								} else {
									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + "\n");
								}
								if (isIpv6) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");

								}
								if (!mstrState.equalsIgnoreCase("DOWN")) {
									if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
										mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

									} else {
										if (isIpv6) {

											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
										} else {
											mstrShowNeigbor.append("    oob-resync timeout 40 \n");
											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
										}
									}
									mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
									mstrShowNeigbor.append("  Cisco NSF helper support enabled\n");
									mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
									mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
									mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
									mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
									mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0\n");
									mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
									if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
										if (ausdActiveInterface.getOspfAuthentication().equals("")) {
											mstrShowNeigbor.append("\n  Simple password authentication enabled");
										} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
											mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
											if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
												String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
												mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
											} else {
												mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
									}
									mstrShowNeigbor.append("\n");
								}
							}

						}
						// With a filter set, areaId was forced to the filtered area on every key.
						// Breaking here after the first pass keeps that one area from being
						// printed once for each key in the map.
						if (areaMap.containsKey(commandAreaId)) {
							break;
						}
					}
				}
			}

		}

	}
}
