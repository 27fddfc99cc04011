package com.melvitro.vo;
import com.melvitro.common.PingUtil;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Interface model that also drives EIGRP IPv6 neighbor formation and authentication towards the
 * interfaces connected to it.
 */
public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {

	private Topology topology;

	private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class
			.getName());

	/**
	 * Stays null until a new adjacency forms on a frame relay link. It then holds this router's
	 * IPv6 routing table.
	 */
	HashMap<String, ArrayList<Ipv6RouteVO>> udIpv6RoutingTableMap = null;

	/**
	 * Counts one send for this router's ASN entry. For each connected interface it applies IPv6
	 * access lists and, if the peer is reachable, registers this interface in the peer router's
	 * EIGRP IPv6 neighbor table. It then runs topology convergence. Errors are logged here and
	 * never reach the caller.
	 */
	public void eigrpIpv6NeighborConverge(String astrAsn) throws Exception {
		try {
			ArrayList<InterfaceVO> alConnectedInterfaces = Validate
					.getAllConnectedDevices(this, topology);

			HashMap<String, EigrpTrafficVO> eigrpTrafficVoMap = ((Router) this
					.getParentDevice()).getEigrpTrafficMap();
			EigrpTrafficVO eigrpTrafficVo = null;

			try {
				if (eigrpTrafficVoMap.containsKey(astrAsn)) {
					eigrpTrafficVo = eigrpTrafficVoMap.get(astrAsn);
				} else {
					// Traffic entries are created at zero on first use, so the first hello for an
					// ASN leaves the send count at 1.
					eigrpTrafficVo = new EigrpTrafficVO(0, 0, 0);
					eigrpTrafficVoMap.put(astrAsn, eigrpTrafficVo);
				}
				// This counts once per call, not once per connected interface.
				eigrpTrafficVo.setMnSend(eigrpTrafficVo.getMnSend() + 1);
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
			}
			// With no connected interfaces the neighbor pass is skipped, but topology convergence
			// below still runs.
			if (alConnectedInterfaces != null
					&& alConnectedInterfaces.size() != 0) {
				for (int nLoopConnectedIndex = 0; nLoopConnectedIndex < alConnectedInterfaces
						.size(); nLoopConnectedIndex++) {
					// A peer with no IPv6 info, or with no IPv6 access list on either router,
					// counts as reachable.
					Boolean isRechableNeighbor = true;
					InterfaceVO udConnectedInterface = alConnectedInterfaces
							.get(nLoopConnectedIndex);
					if (udConnectedInterface != null
							&& udConnectedInterface.getIpv6Info() != null) {
						/*
						 * IPv6 access lists on either side may block the
						 * hello packets before they reach EIGRP
						 */
						if (udConnectedInterface.getParentDevice() instanceof Router
								&& ((Router) udConnectedInterface
								.getParentDevice()).getApdAccessList() != null
								&& !((Router) udConnectedInterface
										.getParentDevice())
										.getApdAccessList().isEmpty()
								&& ((Router) udConnectedInterface
										.getParentDevice())
										.getMstrAccessListType()
										.equalsIgnoreCase("IPV6")
								&& (udConnectedInterface.getIpv6Info() != null)) {
							ArrayList<InterfaceVO> arrLst = new ArrayList<InterfaceVO>();
							arrLst.add(udConnectedInterface);
							Iterator itr = ((Router) udConnectedInterface
									.getParentDevice()).getApdAccessList()
									.keySet().iterator();
							String key = null;
							ArrayList aalAccessList = null;

							while (itr.hasNext()) {
								key = itr.next().toString();
								aalAccessList = (ArrayList) ((Router) udConnectedInterface
										.getParentDevice()).getApdAccessList()
										.get(key);

								for (int k = 0; k < aalAccessList.size(); k++) {
									Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList
											.get(k);

									// The mask comes from the peer's first IPv6 address, so its
									// address list must not be empty here.
									isRechableNeighbor = PingUtil
											.blockIpv6PingThroughACL(
													arrLst,
													udConnectedInterface
															.getIpv6Info(),
													this.getIpv6Info(),
													((IPV6AddressVO) udConnectedInterface
															.getIpv6Info()
															.getIpv6AddressList()
															.get(0))
															.getIpv6Mask(),
													ausdAccess_listVO
															.getMaTcp(),
													new HashSet<>(),
													new ArrayList<>(),
													topology);
								}
							}
						} else if (((Router) this.getParentDevice())
								.getApdAccessList() != null
								&& !((Router) this.getParentDevice())
										.getApdAccessList().isEmpty()
								&& ((Router) this.getParentDevice())
										.getMstrAccessListType()
										.equalsIgnoreCase("IPV6")) {
							// This router's own access lists are checked only when the peer router
							// has no non-empty IPV6-type list.
							ArrayList<InterfaceVO> arrLst = new ArrayList<InterfaceVO>();
							arrLst.add(this);
							Iterator itr = ((Router) this.getParentDevice())
									.getApdAccessList().keySet().iterator();
							String key = null;
							ArrayList aalAccessList = null;

							while (itr.hasNext()) {
								key = itr.next().toString();
								aalAccessList = (ArrayList) ((Router) this
										.getParentDevice()).getApdAccessList()
										.get(key);

								for (int k = 0; k < aalAccessList.size(); k++) {
									Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList
											.get(k);

									isRechableNeighbor = PingUtil
											.blockIpv6PingThroughACL(
													arrLst,
													udConnectedInterface
															.getIpv6Info(),
													this.getIpv6Info(),
													((IPV6AddressVO) udConnectedInterface
															.getIpv6Info()
															.getIpv6AddressList()
															.get(0))
															.getIpv6Mask(),
													ausdAccess_listVO
															.getMaTcp(),
													new HashSet<>(),
													new ArrayList<>(),
													topology);
								}
							}
						}
					}

					/*
					 * Perform neighbor Check
					 */

					if (isRechableNeighbor) {
						// Frame relay peers form adjacencies only on broadcast-capable links with
						// a non-empty link-local address.
						if (udConnectedInterface != null
								&& udConnectedInterface.getMstrTechnology() != null
								&& udConnectedInterface.getMstrTechnology()
										.equals("framerelay")) {
							if (udConnectedInterface.getIpv6Info() != null
									&& !(udConnectedInterface.getIpv6Info()
											.getLinkLocalAddress()
											.equalsIgnoreCase(""))
									&& Validate.isBroadcast(udConnectedInterface)) {
								Device udConnectedDevice = udConnectedInterface
										.getParentDevice();
								Router udConnectedRouter = null;
								if (udConnectedDevice instanceof Router) {
									udConnectedRouter = (Router) udConnectedDevice;

									// The peer interface's EIGRP IPv6 id must match its router's
									// IPv6 autonomous number before an adjacency is considered.
									if (udConnectedInterface
											.getMstrIpv6EigrpId() != ""
											&& udConnectedRouter
													.getMstrIpv6AutonomousNumber() != ""
											&& udConnectedInterface
													.getMstrIpv6EigrpId()
													.equalsIgnoreCase(
															udConnectedRouter
																	.getMstrIpv6AutonomousNumber())) {

										// A passive interface on either side blocks the adjacency
										// for this ASN. A missing list means no interface is
										// passive.
										ArrayList<InterfaceVO> alPassive = (ArrayList) ((Router) this
												.getParentDevice())
												.getEigrpIpv6PassiveMap().get(
														astrAsn);
										ArrayList<InterfaceVO> alConnectedPassive = (ArrayList) udConnectedRouter
												.getEigrpIpv6PassiveMap().get(
														astrAsn);

										HashMap<String, EigrpVO> mapEigrp = udConnectedRouter
												.getMapIpv6Eigrp();
										EigrpVO udConnectedEigrpVo = mapEigrp
												.get(astrAsn);

										// Both routers need a router id for this ASN, and the peer
										// must run an EIGRP IPv6 process for it.
										if (udConnectedEigrpVo != null
												&& (alPassive == null || !alPassive
														.contains(this))
												&& (alConnectedPassive == null || !alConnectedPassive
														.contains(udConnectedInterface))
												&& udConnectedRouter
														.getMpdProcessRouterIdMap()
														.get(astrAsn) != null
												&& ((Router) this
														.getParentDevice())
														.getMpdProcessRouterIdMap()
														.get(astrAsn) != null) {
											// Locking the peer's EIGRP object serializes changes
											// to its neighbor table among callers that lock the
											// same object.
											synchronized (udConnectedEigrpVo) {
												HashMap<String, EigrpNetworkTable> connectedNetworkTableList = udConnectedEigrpVo
														.getNetworkTable();
												connectedNetworkTableList
														.keySet().iterator();

												/**
												 * Authentication check
												 */
												boolean bAuthenticated = isEigrpAuthenticated(
														astrAsn,
														udConnectedInterface);

												if (bAuthenticated) {

													// Neighbor table layout: peer interface to a map of
													// this interface to its entry. The inner map is
													// created on first use.
													HashMap<InterfaceVO, EigrpNeighbourTable> udNeighborMap = (HashMap) udConnectedEigrpVo
															.getIpv6NeighbourTable()
															.get(udConnectedInterface);
													EigrpNeighbourTable udConnectedEigrpNeighborVO = null;
													if (udNeighborMap != null) {
														udConnectedEigrpNeighborVO = udNeighborMap
																.get(this);
													} else {
														udNeighborMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
														udConnectedEigrpVo
																.getIpv6NeighbourTable()
																.put(udConnectedInterface,
																		udNeighborMap);
													}
													// An entry is created and the new-adjacency message
													// logged only once per interface pair. Later calls
													// only refresh the update time.
													if (udConnectedEigrpNeighborVO == null) {
														udConnectedEigrpNeighborVO = new EigrpNeighbourTable(
																udConnectedInterface,
																this,
																new Date(),
																new Date(), 0,
																true);
														udNeighborMap.put(
																this,
																udConnectedEigrpNeighborVO);

														// The message is written to the peer router's
														// console, naming this interface's link-local
														// address.
														udConnectedRouter.getCliDesign()
																.restrictedCreatePrompt(
																		new StringBuilder(
																				"*")
																				.append(udConnectedRouter
																						.getLogFormattedDate())
																				.append(": %DUAL-5-NBRCHANGE: EIGRP-Ipv6(0) ")
																				.append(astrAsn)
																				.append(": Neighbor ")
																				.append(this.getIpv6Info()
																						.getLinkLocalAddress())
																				.append(" (")
																				.append(udConnectedInterface
																						.getLocalInterfaceFullName())
																				.append(") is up: new adjacency\n")
																				.toString());

														udIpv6RoutingTableMap = ((Router) this
																.getParentDevice())
																.getIpv6RoutingTable();

													} else {
														udConnectedEigrpNeighborVO
																.setMdtUpdated(new Date());
													}
												}
											}
										}
									}
								}
							}
						} else if (udConnectedInterface != null
								&& udConnectedInterface.getParentDevice() != this
										.getParentDevice()
								&& udConnectedInterface.getIpv6Info() != null
								&& !(udConnectedInterface.getIpv6Info()
										.getLinkLocalAddress()
										.equalsIgnoreCase(""))) {

							/*
							 * Perform neighbor Check
							 */
							Device udConnectedDevice = udConnectedInterface
									.getParentDevice();
							Router udConnectedRouter = null;

							// Loopback interfaces, recognised by "Loopback" in the name, never
							// form adjacencies.
							if ((udConnectedDevice instanceof Router)
									&& udConnectedInterface
											.getLocalInterfaceFullName()
											.indexOf("Loopback") == -1) {
								udConnectedRouter = (Router) udConnectedDevice;
								if (udConnectedInterface.getMstrIpv6EigrpId() != null
										&& udConnectedRouter
												.getMstrIpv6AutonomousNumber() != null
										&& udConnectedInterface
												.getMstrIpv6EigrpId()
												.equalsIgnoreCase(
														udConnectedRouter
																.getMstrIpv6AutonomousNumber())) {

									ArrayList<InterfaceVO> alPassive = (ArrayList) ((Router) this
											.getParentDevice())
											.getEigrpIpv6PassiveMap()
											.get(astrAsn);
									ArrayList<InterfaceVO> alConnectedPassive = (ArrayList) udConnectedRouter
											.getEigrpIpv6PassiveMap().get(
													astrAsn);
									IpHelloIntervalEigrpTableVO connectedHello = udConnectedInterface
											.getIpv6HelloIntervalmap().get(
													astrAsn);

									HashMap<String, EigrpVO> mapEigrp = udConnectedRouter
											.getMapIpv6Eigrp();
									EigrpVO udConnectedEigrpVo = mapEigrp
											.get(astrAsn);

									if (udConnectedEigrpVo != null
											&& (alPassive == null || !alPassive
													.contains(this))
											&& (alConnectedPassive == null || !alConnectedPassive
													.contains(udConnectedInterface))
											&& udConnectedRouter
													.getMpdProcessRouterIdMap()
													.get(astrAsn) != null
											&& ((Router) this
													.getParentDevice())
													.getMpdProcessRouterIdMap()
													.get(astrAsn) != null) {

										try {
											// The peer's receive count rises for every hello that
											// passes the passive and router-id checks, even if
											// authentication then fails.
											HashMap<String, EigrpTrafficVO> eigrpTrafficVoMapSelf = udConnectedRouter
													.getEigrpTrafficMap();
											EigrpTrafficVO eigrpTrafficVoSelf = null;

											if (eigrpTrafficVoMapSelf
													.containsKey(astrAsn)) {
												eigrpTrafficVoSelf = eigrpTrafficVoMapSelf
														.get(astrAsn);
											} else {
												eigrpTrafficVoSelf = new EigrpTrafficVO(
														0, 0, 0);
												eigrpTrafficVoMapSelf.put(
														astrAsn,
														eigrpTrafficVoSelf);
											}
											eigrpTrafficVoSelf
													.setMnReceived(eigrpTrafficVoSelf
															.getMnReceived() + 1);
										} catch (Exception e) {
											LOGGER.error(e + e.getMessage());
										}

										// This lock serves the same purpose as the one on the
										// frame relay path.
										synchronized (udConnectedEigrpVo) {

											/**
											 * Authentication check
											 */
											boolean bAuthenticated = isEigrpAuthenticated(
													astrAsn,
													udConnectedInterface);

											if (bAuthenticated) {

												HashMap<InterfaceVO, EigrpNeighbourTable> udNeighborMap = (HashMap) udConnectedEigrpVo
														.getIpv6NeighbourTable()
														.get(udConnectedInterface);
												EigrpNeighbourTable udConnectedEigrpNeighborVO = null;
												if (udNeighborMap != null) {
													udConnectedEigrpNeighborVO = udNeighborMap
															.get(this);
												} else {
													udNeighborMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
													udConnectedEigrpVo
															.getIpv6NeighbourTable()
															.put(udConnectedInterface,
																	udNeighborMap);
												}
												if (udConnectedEigrpNeighborVO == null) {
													udConnectedEigrpNeighborVO = new EigrpNeighbourTable(
															udConnectedInterface,
															this, new Date(),
															new Date(), 0, true);
													udNeighborMap.put(this,
															udConnectedEigrpNeighborVO);
													udConnectedRouter
															.getCliDesign()
															.restrictedCreatePrompt(
																	new StringBuilder(
																			"*")
																			.append(udConnectedRouter
																					.getLogFormattedDate())
																			.append(": %DUAL-5-NBRCHANGE: EIGRP-Ipv6(0) ")
																			.append(astrAsn)
																			.append(": Neighbor ")
																			.append(this.getIpv6Info()
																					.getLinkLocalAddress())
																			.append(" (")
																			.append(udConnectedInterface
																					.getLocalInterfaceFullName())
																			.append(") is up: new adjacency\n")
																			.toString());

													// Only new adjacencies on this path add to this
													// router's count. Frame relay adjacencies do not.
													if (eigrpTrafficVoMap
															.containsKey(astrAsn)) {
														eigrpTrafficVo = eigrpTrafficVoMap
																.get(astrAsn);
													} else {
														eigrpTrafficVo = new EigrpTrafficVO(
																0, 0, 0);
														eigrpTrafficVoMap.put(
																astrAsn,
																eigrpTrafficVo);
													}
													eigrpTrafficVo
															.setMnCount(eigrpTrafficVo
																	.getMnCount() + 1);
												} else {
													udConnectedEigrpNeighborVO
															.setMdtUpdated(new Date());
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
			// Runs whether or not any neighbor was added.
			eigrpIpv6TopologyConverge(astrAsn);
		} catch (Exception e) {
			LOGGER.error(new StringBuilder(
					"EIGRP: Error occurred while neighbors are converging ")
					.append(e).append(e.getMessage()).toString());
			e.printStackTrace();
		}
	}

	/**
	 * Authentication rules: with no config on either side the pair passes. Config on one side
	 * only, or differing MD5 settings, fails. With matching MD5, key chains decide: none on both
	 * passes, one only fails, otherwise this side's active send key must equal the peer's active
	 * accept key.
	 */
	public boolean isEigrpAuthenticated(String astrAsn,
			InterfaceVO audConnectedInterface) {
		try {
			HashMap eigrpAuthenticationMap = getModEgTbl();
			ModEgrpTblVO eigrpAuthenticationVO = null;
			if (eigrpAuthenticationMap != null
					&& eigrpAuthenticationMap.containsKey(astrAsn)) {
				eigrpAuthenticationVO = (ModEgrpTblVO) eigrpAuthenticationMap
						.get(astrAsn);
			}
			HashMap connectedEigrpAuthenticationMap = audConnectedInterface
					.getModEgTbl();
			ModEgrpTblVO connectedEigrpAuthenticationVO = null;

			if (connectedEigrpAuthenticationMap != null
					&& connectedEigrpAuthenticationMap.containsKey(astrAsn)) {
				connectedEigrpAuthenticationVO = (ModEgrpTblVO) connectedEigrpAuthenticationMap
						.get(astrAsn);
			}

			if (eigrpAuthenticationVO == null
					&& connectedEigrpAuthenticationVO == null) {
				return true;
			} else if (eigrpAuthenticationVO == null
					|| connectedEigrpAuthenticationVO == null
					|| !eigrpAuthenticationVO.getMstrMd5().equals(
							connectedEigrpAuthenticationVO.getMstrMd5())) {

				return false;
			} else {
				// Chains are looked up per ASN on each interface, then by name in each router's
				// key chain map.
				KeyChainEigrpTableVO keyChainVO = getAKeyChainEigrpTableVO(astrAsn);
				KeyChainEigrpTableVO connectedKeyChainVO = audConnectedInterface
						.getAKeyChainEigrpTableVO(astrAsn);

				if (keyChainVO == null && connectedKeyChainVO == null) {
					return true;
				} else if (keyChainVO == null || connectedKeyChainVO == null) {
					return false;
				} else {
					String strChainName = keyChainVO.getMstrChainName();
					String strConnectedChainName = connectedKeyChainVO
							.getMstrChainName();

					// A missing chain or any other failure in this block counts as not
					// authenticated.
					try {
						KeyChainVO chainVO = (KeyChainVO) ((Router) getParentDevice())
								.getKeyChainMap().get(strChainName);
						KeyChainVO connectedChainVO = (KeyChainVO) ((Router) audConnectedInterface
								.getParentDevice()).getKeyChainMap().get(
								strConnectedChainName);

						TreeMap<Integer, KeyChainKeyVO> chainMap = chainVO
								.getIdMap();
						KeyChainKeyVO chainVoSend = null, chainVoAccept = null;
						Integer nChainKeySend = null, nChainKeyAccept = null;

						// TreeMap iteration is by ascending key id, so the lowest active id wins.
						// Example: key 1 with a send date still ahead and key 2 with none gives
						// send key 2.
						if (chainMap != null && chainMap.size() > 0) {
							KeyChainKeyVO tmpChainVo = null;
							Iterator itKey = chainMap.keySet().iterator();
							while (itKey.hasNext()) {
								Integer tmpChainKey = (Integer) itKey.next();
								tmpChainVo = chainMap.get(tmpChainKey);

								GregorianCalendar dtAccept = tmpChainVo
										.getMpdAccDate();
								GregorianCalendar dtSend = tmpChainVo
										.getMpdSendDate();

								// A key is active for sending when it has no send date or its date
								// is already past at the time of the check.
								if (nChainKeySend == null
										&& (dtSend == null || dtSend
												.before(Calendar.getInstance()))) {
									nChainKeySend = tmpChainKey;
									chainVoSend = tmpChainVo;
								}

								if (nChainKeyAccept == null
										&& (dtAccept == null || dtAccept
												.before(Calendar.getInstance()))) {
									nChainKeyAccept = tmpChainKey;
									chainVoAccept = tmpChainVo;
								}
							}
						}

						KeyChainKeyVO connectedChainVoSend = null, connectedChainVoAccept = null;
						Integer nConnectedChainKeySend = null, nConnectedChainKeyAccept = null;

						TreeMap<Integer, KeyChainKeyVO> connectedChainMap = connectedChainVO
								.getIdMap();
						if (connectedChainMap != null
								&& connectedChainMap.size() > 0) {
							KeyChainKeyVO tmpChainVoConnected = null;
							Iterator itKey = connectedChainMap.keySet()
									.iterator();
							while (itKey.hasNext()) {
								Integer tmpChainKey = (Integer) itKey.next();
								tmpChainVoConnected = connectedChainMap
										.get(tmpChainKey);

								GregorianCalendar dtAccept = tmpChainVoConnected
										.getMpdAccDate();
								GregorianCalendar dtSend = tmpChainVoConnected
										.getMpdSendDate();

								if (nConnectedChainKeySend == null
										&& (dtSend == null || dtSend
												.before(Calendar.getInstance()))) {
									nConnectedChainKeySend = tmpChainKey;
									connectedChainVoSend = tmpChainVoConnected;
								}

								if (nConnectedChainKeyAccept == null
										&& (dtAccept == null || dtAccept
												.before(Calendar.getInstance()))) {
									nConnectedChainKeyAccept = tmpChainKey;
									connectedChainVoAccept = tmpChainVoConnected;
								}
							}
						}

						// Active send and accept keys must exist on both sides, although only this
						// side's send key and the peer's accept key are compared.
						if (connectedChainVoSend != null
								&& connectedChainVoAccept != null
								&& chainVoAccept != null && chainVoSend != null) {
							if (chainVoSend.getMstrKeyString().equals(
									connectedChainVoAccept.getMstrKeyString())) {
								return true;
							} else {
								return false;
							}
						} else {
							return false;
						}
					} catch (Exception e) {
						return false;
					}

				}
			}
		} catch (Exception e) {
			// Errors outside the key-chain block are logged and the pair is treated as
			// authenticated.
			LOGGER.error(new StringBuilder(
					"EIGRP Authentication: Something wrong happened while neighbors are authenticating ")
					.append(e).append(e.getMessage()).toString());
			return true;
		}
	}

}
