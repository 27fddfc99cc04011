/*
 * Models GLBP on the routers of a topology: it checks virtual IPs, elects Active, Standby and
 * Listen members, and builds per-group forwarder lists with virtual MACs. executeGlbp hands a
 * group to executeGLBPWithIpAddress or executeGLBPWithoutIpAddress. Those find pingable peers
 * through getSameNetworkGrpConnectedRouters, settle the status, then call createGlbpForwarderMap,
 * which ends in configureGlbpForwarder. Shutdown, no-shutdown, address and tracking handlers
 * re-run parts of this flow, and getActiveRouter picks an answering forwarder by rotating a
 * nextPingRouter flag. All state lives in GLBPVO and GlbpForwarderVO objects reached through each
 * InterfaceVO's group map, keyed by group number as text, and most methods log exceptions instead
 * of throwing them.
 */
package com.melvitro.common;

import com.melvitro.command.Ping;
import com.melvitro.vo.Device;
import com.melvitro.vo.GLBPVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * All members are static and act on objects passed in or reached through the topology; the class
 * keeps no instance state of its own.
 */
public class GLBPUtil implements Serializable {
	private static final long serialVersionUID = 1077860184102286908L;
	private static final Logger LOGGER = Logger.getLogger(GLBPUtil.class.getName());
	
	public static final String GLBP_IP = "glbp_ip";
	public static final String GLBP_PREEMPT = "glbp_preempt";
	public static final String GLBP_PRIORITY = "glbp_priority";
	public static final String GLBP_NO_IP = "glbp_no_ip";
	public static final String GLBP_NO_PREEMPT = "glbp_no_preempt";
	public static final String GLBP_NO_PRIORITY = "glbp_no_priority";
	public static final String GLBP_WTNG_TRACK = "glbp_wtng_track";
	public static final String GLBP_NO_WTNG_TRACK = "glbp_no_wtng_track";
	
	/**
	 * Checks a proposed virtual IP for activeInterface and returns the first error message found,
	 * or an empty string when every check passes. The checks run in a fixed order: overlap with
	 * interface addresses, the HSRPUtil HSRP/GLBP check, equality with the network or last address
	 * of the interface subnet, a leading "127", and reuse by any GLBP group on any port of the
	 * same router.
	 */
	public static String validateIpAddress(String ipAddress, InterfaceVO activeInterface) {
		
		try {
			String overlapedWithInterfaceIp = HSRPUtil.checkOverlappingIp(activeInterface, ipAddress);
			// Any non-blank text returned by a helper is passed straight back as this method's
			// message, so later checks are skipped.
			if (CommonUtils.isNotNullOrBlank(overlapedWithInterfaceIp)) {
				return overlapedWithInterfaceIp;
			}
			
			String overlapedWithHSrpIp = HSRPUtil.validateIpAddressForHsrpAndGlbp(activeInterface, ipAddress, true, false);
			if (CommonUtils.isNotNullOrBlank(overlapedWithHSrpIp)) {
				return overlapedWithHSrpIp;
			}			
			
			// The network address and the last address of the interface subnet both produce the
			// same broadcast message; both are computed from the interface's own IP and mask.
			if (ipAddress.equalsIgnoreCase(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()))
			|| ipAddress.equalsIgnoreCase(Validate.getLastIpAddress(activeInterface.getIp(), activeInterface.getSubnet()))) {
				return "% address cannot equal interface broadcast address";
			} else if (ipAddress.startsWith("127")) {
				return "% " + ipAddress + " is not valid host address";
			} else {
				// The cast requires the parent device to be a Router. Any other device type throws
				// ClassCastException, which the catch below logs before the method returns the
				// empty string.
				Router router = (Router) activeInterface.getParentDevice();
				
				//validate virtual ip address
				Iterator interfaceKeys = router.getPorts().keySet().iterator();
				// Scans every GLBP group on every port of this router, activeInterface included,
				// and returns on the first group whose virtual IP matches case-insensitively.
				while (interfaceKeys.hasNext()) {
					Object interfaceKey = interfaceKeys.next();
					InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
					Iterator	groupKeys = interfaceVO.getGlbpGroupMap().keySet().iterator();
					while (groupKeys.hasNext()) {
						String groupKey = (String) groupKeys.next();
						GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupKey);
						// The message names the other interface only when the clash is on a
						// different port than activeInterface.
						if (interfaceVO.equals(activeInterface) && glbpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
							return "% Address "+ipAddress+" in group "+glbpVO.getGroupNumber();
						} else if (!interfaceVO.equals(activeInterface) && glbpVO.getIpAddress().equalsIgnoreCase(ipAddress)){
							return "% Address "+ipAddress+" in group "+glbpVO.getGroupNumber()+" - interface "+interfaceVO.getLocalInterfaceFullName();
						}
						
					}
				}
				
			}		
		} catch (Exception e) {
			// A failure in any check is only logged, so the caller gets the same empty string it
			// would get for a valid address.
			LOGGER.error("Error in validateIpAddress method "+e+e.getMessage());
		}
		
		return "";
	}
	
	/**
	 * Runs the election for a group that already has a virtual IP and stores the result in
	 * glbpvo's status. Preconditions are tested from the outside in: interface and protocol both
	 * up, interface IP set, virtual IP inside the primary or secondary subnet. Each failure gives
	 * its own Init status. When all hold, the first peer that is up, in the same subnet, pingable
	 * and has the group configured decides the result, and forwarders are rebuilt through
	 * createGlbpForwarderMap.
	 */
	public static void executeGLBPWithIpAddress(InterfaceVO activeInterface, GLBPVO glbpvo,Topology topology) {
		
		int groupNumber = glbpvo.getGroupNumber();
		String ipAddress = glbpvo.getIpAddress();
		Router router = (Router) activeInterface.getParentDevice();
		// Same object as router, kept under its Device type for the Ping constructor and for the
		// CLI prompt written on a subnet mismatch.
		Device mudActiveDevice = activeInterface.getParentDevice();
		
		try {
			// Interface and protocol status are compared with "up" ignoring case; any other text
			// is treated as down.
			if (activeInterface.getStatus().equalsIgnoreCase("up") && activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()) {
					// The virtual IP must share the primary subnet. Alternatively, when a
					// secondary address passes isNotNullOrBlank, it may share the secondary
					// subnet instead.
					if (Validate.isSameNetwork(activeInterface.getIp(),ipAddress,activeInterface.getSubnet())
					|| (CommonUtils.isNotNullOrBlank(activeInterface.getIpSecondaryAddress()) && Validate.isSameNetwork(activeInterface.getIpSecondaryAddress(), ipAddress, activeInterface.getIpSecondarySubnetmask()))) {
						// Peers are scanned again on every call, so each run pings every candidate
						// router. The returned CopyOnWriteArrayList is new per call, so the
						// appends made below stay local to this run.
						CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpConnectedRouters(activeInterface, Integer.toString(groupNumber),topology);
						// routerCount counts the peers visited so far. Each fallback branch sets
						// this group Active only when the failing peer is the last one, so a later
						// peer can still decide. With peers A, B, C where only C qualifies, A and
						// B fall through at counts 1 and 2 with no effect, and C decides. If C
						// also fails, the count reaches 3, equals the size, and the group becomes
						// Active.
						int routerCount = 0;
						if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {
							for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
								routerCount++;
								// The peer interface must be up in both status and protocol before
								// its group is looked at.
								if (connectedInterfaceVO.getStatus().equalsIgnoreCase("up") && connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
									if (HSRPUtil.isBothRoutersAreInSameSubnet(activeInterface, connectedInterfaceVO)) {
										Ping ping = new Ping(mudActiveDevice,false,topology);
										// The ping goes from the local router, using its own ARP
										// table and hostname, to the peer interface's IP.
										if (ping.isreachableRouter(router,connectedInterfaceVO.getIp(), new ArrayList<InterfaceVO>(),router.getHmArpVO(), null, false,router.getHostname(),topology)) {
											if (connectedInterfaceVO.getGlbpGroupMap() != null && !connectedInterfaceVO.getGlbpGroupMap().isEmpty() && connectedInterfaceVO.getGlbpGroupMap().containsKey(Integer.toString(groupNumber))) {
												GLBPVO connectedGlbpvo = connectedInterfaceVO.getGlbpGroupMap().get(Integer.toString(groupNumber));
												// Only the first peer that gets this far is used;
												// the break at the end of this block stops the loop.
												if (connectedGlbpvo.isGLBPconfigured()) {
													// Sync flags and missing virtual IPs are pushed to
													// every peer in the list, not only to this one.
													// assignVirtualIpAddress fills only peers whose
													// address is a non-null empty string.
													assignSyncDone(connectedInterfaceVOs,Integer.toString(groupNumber));
													glbpvo.setSyncDone(true);
													assignVirtualIpAddress(connectedInterfaceVOs,Integer.toString(groupNumber),ipAddress);
													// Three election cases follow: an Active peer
													// together with a Standby peer, an Active peer with
													// no Standby, and no Active peer. In the first two
													// cases the local group's own preempt flag decides
													// whether it may contest.
													if (getGlbpStatus(connectedInterfaceVOs,Integer.toString(groupNumber),"Active",null)) {
														if (getGlbpStatus(connectedInterfaceVOs,Integer.toString(groupNumber),"Standby",null)) {
															// With preemption the local group takes Active only
															// when its priority is strictly higher than the
															// current Active's, and the old Active drops to
															// Listen. For example, local 110 against Active 100
															// takes over, while local 100 against 100 becomes
															// Listen.
															if (glbpvo.isPreemtStatus()) {
																GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active",null);
																if (activeGlbpVO != null) {
																	if (glbpvo.getPriority() > activeGlbpVO.getPriority()) {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		activeGlbpVO.setPreviousStatus(activeGlbpVO.getStatus());
																		glbpvo.setStatus("Active");
																		activeGlbpVO.setStatus("Listen");
																		// interfaceVOs is another name for
																		// connectedInterfaceVOs, not a copy. Adding
																		// activeInterface lets its group under this number
																		// join the Standby re-election. The
																		// CopyOnWriteArrayList iterator of the enclosing
																		// loop works on a snapshot, so the added element is
																		// not visited there.
																		List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		interfaceVOs.add(activeInterface);
																		assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																	} else {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		glbpvo.setStatus("Listen");
																		List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		interfaceVOs.add(activeInterface);
																		assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																	}
																}
															} else {
																// Without preemption the group first claims Standby.
																// assignStandbyStatus then either keeps it or hands
																// Standby to a better peer, and the loser becomes
																// Listen.
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Standby");
																List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																interfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															}
														} else {
															if (glbpvo.isPreemtStatus()) {
																GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs, Integer.toString(groupNumber), "Active",null);
																if (activeGlbpVO != null) {
																	if (glbpvo.getPriority() > activeGlbpVO.getPriority()) {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		activeGlbpVO.setPreviousStatus(activeGlbpVO.getStatus());
																		glbpvo.setStatus("Active");
																		activeGlbpVO.setStatus("Listen");
																		List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		interfaceVOs.add(activeInterface);
																		assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																	} else {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		glbpvo.setStatus("Listen");
																		List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																		interfaceVOs.add(activeInterface);
																		assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																	}
																}
															} else {
																// With an Active peer but no Standby, a group that
																// does not preempt starts as Listen, and the
																// re-election below may then raise it, or a peer, to
																// Standby.
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Listen");
																List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																interfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));	
															}
														}
													} else {
														// With no Active peer, the deciding peer starts the
														// election among the peers whatever its place in the
														// list, and the break below ends the loop.
															List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
															// The election here runs over the peers only, before
															// activeInterface is added, so the Standby looked up
															// next is the best peer.
															assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															GLBPVO standbyGlbpVo = getGlbpVoOnBasisOfStatus(interfaceVOs,Integer.toString(groupNumber),"Standby",null);
															// The peer's own preempt flag decides the contest.
															// If it is set, the local group wins ties because
															// the test is >= and becomes Active. Otherwise the
															// peer Standby is raised to Active and the local
															// group becomes Listen. If the peer does not
															// preempt, the local group becomes Active at once.
															if (standbyGlbpVo.isPreemtStatus()) {
																if (glbpvo.getPriority() >= standbyGlbpVo.getPriority()) {
																	glbpvo.setPreviousStatus(glbpvo.getStatus());
																	glbpvo.setStatus("Active");
																} else {
																	glbpvo.setPreviousStatus(glbpvo.getStatus());
																	glbpvo.setStatus("Listen");
																	standbyGlbpVo.setPreviousStatus(standbyGlbpVo.getStatus());
																	standbyGlbpVo.setStatus("Active");
																	standbyGlbpVo.setStatusChangeCntr(standbyGlbpVo.getStatusChangeCntr()+1);
																	standbyGlbpVo.setStatusChanged(true);
																	standbyGlbpVo.setStatusChangeDate(new Date().getTime());
																	// This is the same list object as interfaceVOs, so
																	// the re-election on the next line counts
																	// activeInterface.
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																}
															} else {
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Active");
															}
													}
													break;
												} else {
													// A peer that holds the group but has it
													// unconfigured counts as no peer. The local group
													// becomes Active only when this was the last
													// candidate.
													if (routerCount == connectedInterfaceVOs.size()) {
														glbpvo.setPreviousStatus(glbpvo.getStatus());
														glbpvo.setStatus("Active");
													}
												}
												
											} else {
												if (routerCount == connectedInterfaceVOs.size()) {
													glbpvo.setPreviousStatus(glbpvo.getStatus());
													glbpvo.setStatus("Active");
												}
											}
										} else {
											if (routerCount == connectedInterfaceVOs.size()) {
												glbpvo.setPreviousStatus(glbpvo.getStatus());
												glbpvo.setStatus("Active");
											}
										}
									} else {
										if (routerCount == connectedInterfaceVOs.size()) {
											glbpvo.setPreviousStatus(glbpvo.getStatus());
											glbpvo.setStatus("Active");
										}
									}
								} else {
									if (routerCount == connectedInterfaceVOs.size()) {
										glbpvo.setPreviousStatus(glbpvo.getStatus());
										glbpvo.setStatus("Active");
									}
								}
							} 
						} else {
							glbpvo.setPreviousStatus(glbpvo.getStatus());
							glbpvo.setStatus("Active");
						}
						// Forwarders are rebuilt on every path that passed the subnet check,
						// including the case with no peers at all.
						createGlbpForwarderMap(activeInterface, Integer.toString(groupNumber),topology);
					} else {
						glbpvo.setPreviousStatus(glbpvo.getStatus());
						glbpvo.setStatus("Init (virtual IP in wrong subnet)");
						// Besides setting the Init status, this path writes a warning line through
						// the device's CLI prompt.
						mudActiveDevice.getCliDesign().createPrompt("% Warning: address is not within a subnet on this interface");
					}
				} else {
					glbpvo.setPreviousStatus(glbpvo.getStatus());
					glbpvo.setStatus("Init (interface IP not cfgd)");
				}
			} else {
				glbpvo.setPreviousStatus(glbpvo.getStatus());
				glbpvo.setStatus("Init (interface down)");
			}
			// This bookkeeping runs for every outcome reached without an exception, so the change
			// counter grows by one on each call even when the status text is unchanged.
			glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr()+1);
			glbpvo.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
			glbpvo.setStatusChanged(true);
				
		} catch (NumberFormatException e) {
			LOGGER.error("Error in executeGLBPWithIpAddress method "+e+e.getMessage());
		} 
	}
	
	/**
	 * Runs the election for a group with no virtual IP of its own. It follows
	 * executeGLBPWithIpAddress with these differences: it skips the virtual-subnet check, compares
	 * subnets with Validate.getSubNetwork, may adopt the virtual IP of the first qualifying peer,
	 * and replaces each plain Active fallback with Active or Disabled, depending on whether the
	 * group has an address by then.
	 */
	public static void executeGLBPWithoutIpAddress(InterfaceVO activeInterface, GLBPVO glbpVO,Topology topology) {
		
		int groupNumber = glbpVO.getGroupNumber();
		Router router = (Router) activeInterface.getParentDevice();
		
		try {
			if (activeInterface.getStatus().equalsIgnoreCase("up") && activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()) {
					CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpConnectedRouters(activeInterface, Integer.toString(groupNumber),topology);
					int routerCount = 0;
					if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {
						for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
							routerCount++;
							if (connectedInterfaceVO.getStatus().equalsIgnoreCase("up") && connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								// The peer must be in the same subnet, with each side's subnet
								// computed from its own IP and mask.
								if (Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet()).equalsIgnoreCase(Validate.getSubNetwork(connectedInterfaceVO.getIp(), connectedInterfaceVO.getSubnet()))) {
									// A new Ping is built for each peer from the local device, and
									// the local router's ARP table and hostname are passed to it.
									Ping ping = new Ping((activeInterface.getParentDevice()),false,topology);
									if (ping.isreachableRouter(router,connectedInterfaceVO.getIp(), new ArrayList<InterfaceVO>(),router.getHmArpVO(), null, false,router.getHostname(),topology)) {
										if (connectedInterfaceVO.getGlbpGroupMap() != null && !connectedInterfaceVO.getGlbpGroupMap().isEmpty() && connectedInterfaceVO.getGlbpGroupMap().containsKey(Integer.toString(groupNumber))) {
											GLBPVO connectedGlbpvo = connectedInterfaceVO.getGlbpGroupMap().get(Integer.toString(groupNumber));
											// The first configured peer reached decides the
											// election, and the break below ends the loop after
											// it.
											if (connectedGlbpvo.isGLBPconfigured()) {
												assignSyncDone(connectedInterfaceVOs,Integer.toString(groupNumber));
												glbpVO.setSyncDone(true);
												// The peer's virtual address is copied onto this
												// group only when this group's address fails
												// isNotNullOrBlank and the peer's passes it.
												if (!CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress()) && CommonUtils.isNotNullOrBlank(connectedGlbpvo.getIpAddress())) {
													glbpVO.setIpAddress(connectedGlbpvo.getIpAddress());
												} 
												// From here the cases match
												// executeGLBPWithIpAddress: an Active peer with a
												// Standby, an Active peer without one, and then the
												// case with no Active peer.
												if (getGlbpStatus(connectedInterfaceVOs,Integer.toString(groupNumber),"Active",null)) {
													if (getGlbpStatus(connectedInterfaceVOs,Integer.toString(groupNumber),"Standby",null)) {
														if (glbpVO.isPreemtStatus()) {
															GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs,Integer.toString(groupNumber),"Active",null);
															if (activeGlbpVO != null) {
																if (glbpVO.getPriority() > activeGlbpVO.getPriority()) {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	activeGlbpVO.setPreviousStatus(activeGlbpVO.getStatus());
																	glbpVO.setStatus("Active");
																	activeGlbpVO.setStatus("Listen");
																	List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																} else {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	glbpVO.setStatus("Listen");
																	List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																}
															}
														} else {
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Standby");
															List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
															interfaceVOs.add(activeInterface);
															assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
														}
													} else {
														if (glbpVO.isPreemtStatus()) {
															GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVOs,Integer.toString(groupNumber),"Active",null);
															if (activeGlbpVO != null) {
																if (glbpVO.getPriority() > activeGlbpVO.getPriority()) {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	activeGlbpVO.setPreviousStatus(activeGlbpVO.getStatus());
																	glbpVO.setStatus("Active");
																	activeGlbpVO.setStatus("Listen");
																	List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																} else {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	glbpVO.setStatus("Listen");
																	List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																}
															}
														} else {
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Listen");
															List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
															interfaceVOs.add(activeInterface);
															assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));	
														}
													}
												} else {
													// With no Active peer, the deciding peer starts the
													// election whatever its place in the list.
														List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
														assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
														GLBPVO standbyGlbpVo = getGlbpVoOnBasisOfStatus(interfaceVOs,Integer.toString(groupNumber),"Standby",null);
														// If the best peer preempts, ties go to the local
														// group. Otherwise the local group becomes Active
														// outright.
														if (standbyGlbpVo.isPreemtStatus()) {
															if (glbpVO.getPriority() >= standbyGlbpVo.getPriority()) {
																glbpVO.setPreviousStatus(glbpVO.getStatus());
																glbpVO.setStatus("Active");
															} else {
																glbpVO.setPreviousStatus(glbpVO.getStatus());
																glbpVO.setStatus("Listen");
																standbyGlbpVo.setPreviousStatus(standbyGlbpVo.getStatus());
																standbyGlbpVo.setStatus("Active");
																standbyGlbpVo.setStatusChangeCntr(standbyGlbpVo.getStatusChangeCntr()+1);
																standbyGlbpVo.setStatusChanged(true);
																standbyGlbpVo.setStatusChangeDate(new Date().getTime());
																// connectedInterfaceVOs and interfaceVOs are the
																// same list, so the call below counts
																// activeInterface.
																connectedInterfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															}
														} else {
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Active");
														}
												}
												break;
											} else {
												if (routerCount == connectedInterfaceVOs.size()) {
													// Without a virtual address of its own, the outcome
													// depends on isNotNullOrBlank of the group's IP:
													// Active when it passes, Disabled otherwise. The
													// same rule is repeated in each fallback below.
													if (CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())) {
														glbpVO.setPreviousStatus(glbpVO.getStatus());
														glbpVO.setStatus("Active");
													} else {
														glbpVO.setPreviousStatus(glbpVO.getStatus());
														glbpVO.setStatus("Disabled");
													}
												}
											}
											
										} else {
											if (routerCount == connectedInterfaceVOs.size()) {
												if (CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())) {
													glbpVO.setPreviousStatus(glbpVO.getStatus());
													glbpVO.setStatus("Active");
												} else {
													glbpVO.setPreviousStatus(glbpVO.getStatus());
													glbpVO.setStatus("Disabled");
												}
											}
										}
									} else {
										if (routerCount == connectedInterfaceVOs.size()) {
											if (CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())) {
												glbpVO.setPreviousStatus(glbpVO.getStatus());
												glbpVO.setStatus("Active");
											} else {
												glbpVO.setPreviousStatus(glbpVO.getStatus());
												glbpVO.setStatus("Disabled");
											}
										}
									}
								} else {
									if (routerCount == connectedInterfaceVOs.size()) {
										if (CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())) {
											glbpVO.setPreviousStatus(glbpVO.getStatus());
											glbpVO.setStatus("Active");
										} else {
											glbpVO.setPreviousStatus(glbpVO.getStatus());
											glbpVO.setStatus("Disabled");
										}
									}
								}
							} else {
								if (routerCount == connectedInterfaceVOs.size()) {
									if (CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())) {
										glbpVO.setPreviousStatus(glbpVO.getStatus());
										glbpVO.setStatus("Active");
									} else {
										glbpVO.setPreviousStatus(glbpVO.getStatus());
										glbpVO.setStatus("Disabled");
									}
								}
							}
						} 
					} else {
						// With no peers at all, only the address test decides between Active and
						// Disabled.
						if (CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())) {
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Active");
						} else {
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Disabled");
						}
					}
					// This runs whenever the interface is up with an IP, whatever status was
					// chosen above. The outer Init and Disabled branches skip it.
					createGlbpForwarderMap(activeInterface, Integer.toString(groupNumber),topology);
				} else {
					// With no interface IP the group reports Init or Disabled under the same
					// isNotNullOrBlank rule.
					if (CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())) {
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface IP not cfgd)");
					} else {
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Disabled");
					}
				}
			} else {
				if (CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())) {
					glbpVO.setPreviousStatus(glbpVO.getStatus());
					glbpVO.setStatus("Init (interface down)");
				} else {
					glbpVO.setPreviousStatus(glbpVO.getStatus());
					glbpVO.setStatus("Disabled");
				}
			}
			// The timestamp comes from new Date() here and from Calendar in
			// executeGLBPWithIpAddress; both give epoch milliseconds. Every exception is caught
			// below and only logged.
			glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
			glbpVO.setStatusChangeDate(new Date().getTime());
			glbpVO.setStatusChanged(true);
					
		} catch (Exception e) {
			LOGGER.error("Error in executeGLBPWithOutIpAddress method "+e+e.getMessage());
		} 
	}
	
	/**
	 * Collects the interface stored under the same MStrKey on every router in the topology. Kept
	 * only if both IPs pass isNotNullOrBlank, the IPs differ (which excludes the active interface
	 * itself) and a ping from the active router reaches it. Returns an empty list when none
	 * qualify or on error.
	 */
	public static List<InterfaceVO> getConnectedRouterInterfacesList(InterfaceVO activeInterface,Topology topology) {
		// The list is filled in topology router order. An exception part-way through is logged,
		// and the entries added before it are still returned.
		List<InterfaceVO> list = new ArrayList<>();
		try {
			InterfaceVO interfaceVO;
			for (Router router : topology.getRouters()) {
				// On each router only the port stored under activeInterface's MStrKey is examined,
				// and routers without that key are skipped. The IP-inequality test also drops the
				// active interface's own port.
				if ( (interfaceVO =  ( (router.getPorts() ).get(activeInterface.getMStrKey()))) != null && CommonUtils.isNotNullOrBlank(interfaceVO.getIp()) && CommonUtils.isNotNullOrBlank(activeInterface.getIp()) && !activeInterface.getIp().equals(interfaceVO.getIp())) {
					Ping ping = new Ping(activeInterface.getParentDevice(),false,topology);
					// A fresh Ping is built for each candidate. Here the ARP table and hostname
					// passed are those of the router being scanned.
					if (ping.isreachableRouter((Router)activeInterface.getParentDevice(),interfaceVO.getIp(), new ArrayList<InterfaceVO>(),router.getHmArpVO(), null, false,router.getHostname(),topology)) {
						list.add(interfaceVO);
					}
				}
		 	}
		} catch (Exception e) {
			LOGGER.error("Error in getConnectedRouterInterfacesList method "+e+e.getMessage());
		}
		return list;
	}
	
	/**
	 * Keeps only the reachable interfaces from getConnectedRouterInterfacesList whose group under
	 * groupNo is configured and is Active, Standby, Listen or Disabled. Peers in any Init state or
	 * with a blank status are left out. Each call builds a new CopyOnWriteArrayList, so appends by
	 * callers stay local to that call.
	 */
	public static CopyOnWriteArrayList<InterfaceVO> getSameNetworkGrpConnectedRouters(InterfaceVO activeInterface, String groupNo, Topology topology) {
		CopyOnWriteArrayList<InterfaceVO> retInterfaceVOs = new CopyOnWriteArrayList<InterfaceVO>();
		try {
			List<InterfaceVO> interfaceVOs = getConnectedRouterInterfacesList(activeInterface, topology);
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
				if (glbpvo != null && glbpvo.isGLBPconfigured() && CommonUtils.isNotNullOrBlank(glbpvo.getStatus())) {
					if (glbpvo.getStatus().equalsIgnoreCase("Active")
					|| glbpvo.getStatus().equalsIgnoreCase("Standby")
					|| glbpvo.getStatus().equalsIgnoreCase("Listen")
					|| glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
						retInterfaceVOs.add(interfaceVO);
					}
				}
			}
			
		} catch (Exception e) {
			LOGGER.error("Error in getSameNetworkGrpConnectedRouters method "+e+e.getMessage());
		}
		return retInterfaceVOs;
	}
	
	/**
	 * Returns the first member, in list order, whose status equals status ignoring case, or null
	 * when none does. It reads interfaceVOs when glbpVOs is null, or glbpVOs when interfaceVOs is
	 * null. When both lists are given, neither branch runs and the result is null.
	 */
	public static GLBPVO getGlbpVoOnBasisOfStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status,List<GLBPVO> glbpVOs) {
		GLBPVO retGlbpVO = null;
		
		try {
			if (glbpVOs == null) {
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
					if (glbpvo != null && glbpvo.getStatus().equalsIgnoreCase(status)) {
						return glbpvo;
					}
				}
			} else if (interfaceVOs == null) {
				for (GLBPVO glbpvo : glbpVOs) {
					if (glbpvo != null && glbpvo.getStatus().equalsIgnoreCase(status)) {
						return glbpvo;
					}
				}
			}
			
		} catch (Exception e) {
			LOGGER.error("Error in getGlbpVoOnBasisOfStatus method "+e+e.getMessage());
		}
		return retGlbpVO;
	}
	
	/**
	 * The boolean form of getGlbpVoOnBasisOfStatus, with the same two modes. It returns true as
	 * soon as one member matches. It returns false when nothing matches, when both lists are
	 * given, or after a logged exception.
	 */
	public static boolean getGlbpStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status,List<GLBPVO> glbpVOs) {
		boolean isStatus = false;
		
		try {
			if (glbpVOs == null) {
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
					if (glbpvo != null) {
						if (glbpvo.getStatus().equalsIgnoreCase(status)) {
							return true;
						} 
					}
				}
			} else if (interfaceVOs == null) {
				for (GLBPVO glbpvo : glbpVOs) {
					if (glbpvo != null) {
						if (glbpvo.getStatus().equalsIgnoreCase(status)) {
							return true;
						} 
					}
				}
			}
			
		} catch (Exception e) {
			LOGGER.error("Error in getGlbpStatus method "+e+e.getMessage());
		}
		return isStatus;
	}
	
	/**
	 * Elects one Standby among the groups stored under groupNo on the given interfaces. A
	 * candidate is any group whose status is neither Active, in any case, nor starts with "Init",
	 * so Listen, Standby and Disabled all qualify. The first candidate seeds the choice, a higher
	 * priority wins, and ties go to the higher last octet of the local interface IP.
	 */
	public static void assignStandbyStatus(List<InterfaceVO> interfaceVOs, String groupNo) {
		 
		GLBPVO standbyGlbpVo = null;
		// i only records whether the first candidate has been taken.
		int i = 0;
		
		try {
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
				if (glbpvo != null) {
					if (!glbpvo.getStatus().equalsIgnoreCase("Active") && !glbpvo.getStatus().startsWith("Init")) {
						if (i == 0) {
							standbyGlbpVo = glbpvo;
							i++;
						} else if (standbyGlbpVo.getPriority() < glbpvo.getPriority()) {
							standbyGlbpVo = glbpvo;
						} else if (glbpvo.getPriority() == standbyGlbpVo.getPriority()) {
							if (glbpvo.getLocalInterfaceIp() != null && !glbpvo.getLocalInterfaceIp().equals("") && standbyGlbpVo.getLocalInterfaceIp() != null && !standbyGlbpVo.getLocalInterfaceIp().equals("")) {
								String ipArrCon[] = glbpvo.getLocalInterfaceIp().split("\\.");
								// A last part that is not a number throws NumberFormatException.
								// The catch logs it before any status has been written.
								int nDStart = Integer.parseInt(ipArrCon[3]);
								String ipArrCur[] = standbyGlbpVo.getLocalInterfaceIp().split("\\.");
								int nDEnd = Integer.parseInt(ipArrCur[3]);
								if (nDStart > nDEnd) {
									standbyGlbpVo = glbpvo;
								}
							}
						}
					}
				}
			}
			
			// The winner is marked Standby again, with a new counter value and timestamp, even
			// when it already was Standby.
			if (standbyGlbpVo != null) {
				standbyGlbpVo.setPreviousStatus(standbyGlbpVo.getStatus());
				standbyGlbpVo.setStatus("Standby");
				standbyGlbpVo.setStatusChangeCntr(standbyGlbpVo.getStatusChangeCntr()+1);
				standbyGlbpVo.setStatusChanged(true);
				standbyGlbpVo.setStatusChangeDate(new Date().getTime());
				// Every other group object still marked Standby is demoted to Listen, so at most
				// one Standby remains among these interfaces.
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
					if (glbpvo != null) {
						if (glbpvo.getStatus().equalsIgnoreCase("Standby") && glbpvo != standbyGlbpVo) {
							glbpvo.setPreviousStatus(glbpvo.getStatus());
							glbpvo.setStatus("Listen");
							glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr()+1);
							glbpvo.setStatusChanged(true);
							glbpvo.setStatusChangeDate(new Date().getTime());
						}
					}
				}
			}
		} catch (NumberFormatException e) {
			LOGGER.error("Error in assignStandbyStatus method "+e+e.getMessage());
		}
	}
	
	/**
	 * Sets syncDone on every group stored under groupNo on the given interfaces; interfaces
	 * without that group are skipped.
	 */
	public static void assignSyncDone(List<InterfaceVO> interfaceVOs, String groupNo) {
		
		try {
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupNo);
				if (glbpVO != null ) {
					glbpVO.setSyncDone(true);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in assignSyncDone method "+e+e.getMessage());
		}
	}
	
	/**
	 * Fills in ipAddress only on groups whose current address is the empty string. A null address,
	 * or any non-empty one, is left alone.
	 */
	public static void assignVirtualIpAddress(List<InterfaceVO> interfaceVOs, String groupNo, String ipAddress) {
		
		try {
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupNo);
				if (glbpVO != null) {
					if (glbpVO.getIpAddress() != null && glbpVO.getIpAddress().isEmpty()) {
						glbpVO.setIpAddress(ipAddress);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in assignVirtualIpAddress method "+e+e.getMessage());
		}
	}
	
	/**
	 * Builds forwarder entries for group groupNO on activeInterface and its peers in three passes.
	 * First it copies one peer's forwarder list into the local group. Next it adds a locally owned
	 * forwarder to each peer's list. Last it adds the local group's own forwarder. Duplicates are
	 * judged by owner id alone. configureGlbpForwarder then recomputes states and ordering over
	 * the local interface followed by the peers.
	 */
	public static void createGlbpForwarderMap(InterfaceVO activeInterface,String groupNO,Topology topology) {
		
		try {
			GLBPVO currentGlbpVO = activeInterface.getGlbpGroupMap().get(groupNO);
			// Peers are scanned again here, so the result depends on ping results at the time of
			// the call.
			List<InterfaceVO> connectInterfaceVOs = getSameNetworkGrpConnectedRouters(activeInterface,groupNO,topology);
			// Holds the forwarder count used for the MAC suffix; it stays -1 only until the first
			// list size is read.
			int forwarderCount = -1;
			if (connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()) {
				// Only the first peer with a non-empty forwarder list is copied, because of the
				// break below. Copies keep the source's group reference, so configureGlbpForwarder
				// later treats them as belonging to another group, not to the local one.
				for (InterfaceVO interfaceVO : connectInterfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					if (glbpvo != null && glbpvo.isGLBPconfigured() && glbpvo.getForwarderVOs() != null &&!glbpvo.getForwarderVOs().isEmpty()) {
						for (GlbpForwarderVO forwarderVO : glbpvo.getForwarderVOs()) {
							GlbpForwarderVO glbpForwarderVO = new GlbpForwarderVO();
							glbpForwarderVO.setEnabled(forwarderVO.isEnabled());
							glbpForwarderVO.setState(forwarderVO.getState());
							glbpForwarderVO.setStateChanged(true);
							glbpForwarderVO.setPreviousState(forwarderVO.getPreviousState());
							glbpForwarderVO.setOwnerId(forwarderVO.getOwnerId());
							glbpForwarderVO.setPreemptionEnabled(forwarderVO.isPreemptionEnabled());
							glbpForwarderVO.setRedirectionenabled(forwarderVO.isRedirectionenabled());
							glbpForwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr());
							glbpForwarderVO.setStateChangeDate(forwarderVO.getStateChangeDate());
							glbpForwarderVO.setLocalInterfaceIpAddress(forwarderVO.getLocalInterfaceIpAddress());
							glbpForwarderVO.setGlbpvo(forwarderVO.getGlbpvo());
							glbpForwarderVO.setMacAddress(forwarderVO.getMacAddress());
							// A copy is added only when no forwarder in the local list already has
							// the same owner id.
							if (!isForwarderAlreadyPresent(currentGlbpVO,glbpForwarderVO)) {
								currentGlbpVO.getForwarderVOs().add(glbpForwarderVO);
							}
						}
						break;
					}
				}
				
				// This second pass visits every qualifying peer, not just the first.
				for (InterfaceVO interfaceVO : connectInterfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					if (glbpvo != null && glbpvo.isGLBPconfigured() && glbpvo.getForwarderVOs() != null &&!glbpvo.getForwarderVOs().isEmpty()) {
						GlbpForwarderVO glbpForwarderVO = new GlbpForwarderVO();
						// The state given to the locally owned forwarder in a peer's list depends
						// on the local group's status. It is Listen while the local group is
						// running, and Active when the local group is Disabled or in an Init
						// state. configureGlbpForwarder may change it afterwards.
						if (!currentGlbpVO.getStatus().equalsIgnoreCase("Disabled") && !currentGlbpVO.getStatus().startsWith("Init")) {
							glbpForwarderVO.setEnabled(true);
							glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
							glbpForwarderVO.setState("Listen");
						} else {
							glbpForwarderVO.setEnabled(true);
							glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
							glbpForwarderVO.setState("Active");
						}
						// The owner id is the local interface's master MAC.
						// isForwarderAlreadyPresent and removeFormGlbpForwarderMap both match on
						// this value.
						glbpForwarderVO.setOwnerId(activeInterface.getMstrMAC());
						glbpForwarderVO.setPreemptionEnabled(true);
						glbpForwarderVO.setRedirectionenabled(true);
						glbpForwarderVO.setStateChangeCntr(glbpForwarderVO.getStateChangeCntr()+1);
						glbpForwarderVO.setStateChangeDate(new Date().getTime());
						glbpForwarderVO.setLocalInterfaceIpAddress(activeInterface.getIp());
						glbpForwarderVO.setGlbpvo(currentGlbpVO);
						// The count is the peer's list size before the add, plus one. For example,
						// a peer list of 2 entries gives 3, which is padded to 03.
						forwarderCount = glbpvo.getForwarderVOs().size()+1;
						// The virtual MAC ends in four hex digits for the group, split over its
						// last two parts, and two decimal digits for the forwarder count, which
						// gets a leading "0" whenever its text is not exactly two characters
						// long. For example, group "10" gives "00.0a"; with 0 existing forwarders
						// the count is 1, padded to "01"; the result is "0007.b400.0a01".
						String strHexGrpNumbr = String.format("%02x.%02x", Integer.parseInt(groupNO) >> 8, Integer.parseInt(groupNO) & 0xff);
						String strSrCount = Integer.toString(forwarderCount).length() == 2 ? Integer.toString(forwarderCount) : "0"+Integer.toString(forwarderCount) ;
						glbpForwarderVO.setMacAddress("0007.b4"+strHexGrpNumbr+strSrCount);
						// If the peer's list already holds a forwarder owned by this interface,
						// the new entry and its freshly computed MAC are dropped, so an existing
						// MAC is never changed here.
						if (!isForwarderAlreadyPresent(glbpvo,glbpForwarderVO)) {
							glbpvo.getForwarderVOs().add(glbpForwarderVO);
						}
					}
				}
			} 
			
			forwarderCount = -1;
			// The third pass adds the local group's own forwarder when its list is non-null. The
			// count is the local list size before the add, which includes entries copied in the
			// first pass. For example, two copied forwarders give a count of 3 and a suffix of 03.
			if (currentGlbpVO.getForwarderVOs() != null) {
				GlbpForwarderVO glbpForwarderVO = new GlbpForwarderVO();
				// A running local group gets an Active own forwarder. Otherwise it gets an Init
				// forwarder, enabled only when the group's IP passes isNotNullOrBlank.
				if (!currentGlbpVO.getStatus().equalsIgnoreCase("Disabled") && !currentGlbpVO.getStatus().startsWith("Init")) {
					glbpForwarderVO.setEnabled(true);
					glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
					glbpForwarderVO.setState("Active");
					glbpForwarderVO.setStateChanged(true);
					glbpForwarderVO.setStateChangeDate(new Date().getTime());
					glbpForwarderVO.setStateChangeCntr(glbpForwarderVO.getStateChangeCntr()+1);
				} else {
					if (CommonUtils.isNotNullOrBlank(currentGlbpVO.getIpAddress())) {
						glbpForwarderVO.setEnabled(true);
					} else {
						glbpForwarderVO.setEnabled(false);
					}
					glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
					glbpForwarderVO.setState("Init");
				}
				glbpForwarderVO.setOwnerId(activeInterface.getMstrMAC());
				glbpForwarderVO.setPreemptionEnabled(true);
				glbpForwarderVO.setRedirectionenabled(true);
				glbpForwarderVO.setStateChangeCntr(glbpForwarderVO.getStateChangeCntr()+1);
				glbpForwarderVO.setStateChangeDate(new Date().getTime());
				glbpForwarderVO.setLocalInterfaceIpAddress(activeInterface.getIp());
				glbpForwarderVO.setGlbpvo(currentGlbpVO);
				forwarderCount = currentGlbpVO.getForwarderVOs().size()+1;
				// Same MAC rule as for peer forwarders, counted against this group's own list. An
				// empty list gives count 01; group 1 gives "00.01"; the result is "0007.b400.0101".
				String strHexGrpNumbr = String.format("%02x.%02x", Integer.parseInt(groupNO) >> 8, Integer.parseInt(groupNO) & 0xff);
				String strSrCount = Integer.toString(forwarderCount).length() == 2 ? Integer.toString(forwarderCount) : "0"+Integer.toString(forwarderCount) ;
				glbpForwarderVO.setMacAddress("0007.b4"+strHexGrpNumbr+strSrCount);
				// As with peers, nothing is added when a forwarder owned by this interface's
				// master MAC is already present.
				if (!isForwarderAlreadyPresent(currentGlbpVO,glbpForwarderVO)) {
					currentGlbpVO.getForwarderVOs().add(glbpForwarderVO);
				}
			}
			
			// The local interface comes first and the peers after it; configureGlbpForwarder
			// processes them in this order.
			List<InterfaceVO> interfaceVOs = new ArrayList<InterfaceVO>();
			interfaceVOs.add(activeInterface);
			if (connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()) {
				interfaceVOs.addAll(connectInterfaceVOs);
			}
			configureGlbpForwarder(interfaceVOs, groupNO);
			
		} catch (Exception e) {
			LOGGER.error("Error in createGlbpForwarderMap method "+e+e.getMessage());
		}
	}
	
	/**
	 * Matches on owner id ignoring case; MAC address and state are not compared.
	 */
	private static boolean isForwarderAlreadyPresent(GLBPVO glbpvo,GlbpForwarderVO forwarderVO) {
		for (GlbpForwarderVO glbpForwarderVO : glbpvo.getForwarderVOs()) {
			if (glbpForwarderVO.getOwnerId().equalsIgnoreCase(forwarderVO.getOwnerId())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Updates the forwarders owned by activeInterface's master MAC for group groupNO. While the
	 * group is still in the interface's map, each such forwarder, local or in a peer's list, is
	 * set to Init and left enabled. When the group is missing from the map, the peers' copies are
	 * set Active instead. configureGlbpForwarder then recomputes the states over the local
	 * interface and its peers.
	 */
	public static void removeFormGlbpForwarderMap(InterfaceVO activeInterface,String groupNO,Topology topology) {
		
		try {
			boolean isGrpDeleted = false;
			// isGrpDeleted records whether groupNO is absent from the interface's map, and it
			// chooses between the Init and Active updates below.
			if (activeInterface.getGlbpGroupMap().containsKey(groupNO)) {
				GLBPVO glbpvo = activeInterface.getGlbpGroupMap().get(groupNO);
				for(GlbpForwarderVO forwarderVO : glbpvo.getForwarderVOs()) {
					if (forwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC())) {
						forwarderVO.setState("Init");
						forwarderVO.setEnabled(true);
					}
				}
			} else {
				isGrpDeleted = true;
			}
			// Peers come from a fresh scan, and each peer returned has groupNO configured, so its
			// group lookup below finds an entry.
			List<InterfaceVO> connectInterfaceVOs = getSameNetworkGrpConnectedRouters(activeInterface,groupNO,topology);
			if (connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()) {
				for (InterfaceVO interfaceVO : connectInterfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					List<GlbpForwarderVO> forwarderVOs = glbpvo.getForwarderVOs();
					for (GlbpForwarderVO glbpForwarderVO : forwarderVOs) {
						if (!isGrpDeleted && glbpForwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC())) {
							glbpForwarderVO.setState("Init");
							glbpForwarderVO.setEnabled(true);
						} else if (isGrpDeleted && glbpForwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC())) {
							glbpForwarderVO.setState("Active");
							glbpForwarderVO.setEnabled(true);
						}
					}
				}
			}
			
			List<InterfaceVO> interfaceVOs = new ArrayList<InterfaceVO>();
			interfaceVOs.add(activeInterface);
			if (connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()) {
				interfaceVOs.addAll(connectInterfaceVOs);
			}
			configureGlbpForwarder(interfaceVOs, groupNO);
		} catch (Exception e) {
			LOGGER.error("Error in removeFormGlbpForwarderMap method "+e+e.getMessage());
		}
	}
	
	/**
	 * Recomputes every forwarder's state in each interface's group groupNO and moves that group's
	 * own forwarder to the front of its list. A forwarder is the group's own when its group
	 * reference equals the group being processed. While the group is running (neither Init nor
	 * Disabled), its own forwarders become Active. Other forwarders become Listen when their
	 * owning group is Active, Standby or Listen, and Active otherwise. When the group is Init or
	 * Disabled, every forwarder becomes Init.
	 */
	private static void configureGlbpForwarder(List<InterfaceVO> interfaceVOs, String groupNO) {
		
		try {
			if (interfaceVOs != null && !interfaceVOs.isEmpty()) {
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					// Each listed interface must hold groupNO. Otherwise the resulting exception
					// ends the whole pass in the catch below, and the remaining interfaces are not
					// processed.
					List<GlbpForwarderVO> forwarderVOs = glbpvo.getForwarderVOs();
					GlbpForwarderVO localGlbpForwarderVO = null;
					for (GlbpForwarderVO forwarderVO : forwarderVOs) {
						String curState = "";
						// Refreshes each forwarder's local IP from its owning group and enables
						// the forwarder when that group has a virtual IP. Neither step ever
						// disables a forwarder.
						forwarderVO.setLocalInterfaceIpAddress(forwarderVO.getGlbpvo().getLocalInterfaceIp());
						if (CommonUtils.isNotNullOrBlank(forwarderVO.getGlbpvo().getIpAddress())) {
							forwarderVO.setEnabled(true);
						}
						if (!glbpvo.getStatus().startsWith("Init") && !glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
							// An own forwarder becomes Active in both branches, so the owner's
							// status does not change the result. Only the first branch records it
							// as the forwarder to move to the front.
							if (forwarderVO.getGlbpvo().equals(glbpvo)) {
								if (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active") ||
								forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby") ||
								forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen")) {
									curState = "Active";
									// State fields change only when the state differs, so repeated
									// runs leave the counter and timestamp unchanged.
									if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
										forwarderVO.setPreviousState(forwarderVO.getState());
										forwarderVO.setState(curState);
										forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
										forwarderVO.setStateChangeDate(new Date().getTime());
										forwarderVO.setStateChanged(true);
									}
									localGlbpForwarderVO = forwarderVO;
								} else {
									curState = "Active";
									if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
										forwarderVO.setPreviousState(forwarderVO.getState());
										forwarderVO.setState(curState);
										forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
										forwarderVO.setStateChangeDate(new Date().getTime());
										forwarderVO.setStateChanged(true);
									}
								}
							} else {
								// A foreign forwarder listens while its owning group is Active,
								// Standby or Listen. In any other status of that group it is taken
								// over as Active.
								if (!forwarderVO.getGlbpvo().equals(glbpvo)) {
									if (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active") ||
									forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby") ||
									forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen")) {
										curState = "Listen";
										if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
											forwarderVO.setPreviousState(forwarderVO.getState());
											forwarderVO.setState(curState);
											forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
											forwarderVO.setStateChangeDate(new Date().getTime());
											forwarderVO.setStateChanged(true);
										}
									} else {
										curState = "Active";
										if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
											forwarderVO.setPreviousState(forwarderVO.getState());
											forwarderVO.setState(curState);
											forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
											forwarderVO.setStateChangeDate(new Date().getTime());
											forwarderVO.setStateChanged(true);
										}
									}
								}
							}
						} else {
							// In this Init/Disabled branch the counter and timestamp move on every
							// run, whether or not the state was already Init.
							forwarderVO.setPreviousState(forwarderVO.getState());
							forwarderVO.setState("Init");
							forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
							forwarderVO.setStateChangeDate(new Date().getTime());
							forwarderVO.setStateChanged(true);
							if (forwarderVO.getGlbpvo().equals(glbpvo)) {
								localGlbpForwarderVO = forwarderVO;
							}
						}
					}
					
					// indexOf gives -1 when no own forwarder was recorded and 0 when it already
					// leads, so the list is reordered only when the own forwarder sits later. For
					// example, [A, B, own] becomes [own, A, B].
					if (forwarderVOs.indexOf(localGlbpForwarderVO) > 0) {
						forwarderVOs.remove(localGlbpForwarderVO);
						forwarderVOs.add(0,localGlbpForwarderVO);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in configureGlbpForwarder method "+e+e.getMessage());
		}
	}
	
	/**
	 * Among preempt-enabled members, picks the highest priority, with the earliest in list order
	 * winning ties. It takes over only when it is not the current Active and its priority is
	 * strictly higher, or when no group is Active. All other Actives are then demoted to Listen and a Standby is re-elected.
	 */
	public static void assignPriority(InterfaceVO activeInterface,String groupNO,Topology topology) {
		
		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {
			glbpMap = getGroupListOfGlbpBasedOnConnectedInterfaces(activeInterface,topology);
			if (glbpMap != null && !glbpMap.isEmpty()) {
				List<GLBPVO> glbpVOs = glbpMap.get(groupNO);
				// The current Active is read from the group list before any change, and it may be
				// null.
				GLBPVO actualActiveGlbpVO = getGlbpVoOnBasisOfStatus(null,groupNO,"Active",glbpVOs);
				if (glbpVOs != null && !glbpVOs.isEmpty()) {
					GLBPVO activeGlbpVO = null;
					int i = 0;
					// Only members with preemption enabled compete. With equal top priority the
					// earlier member stays, because the test is strictly greater; preempting
					// members at 100, 120 and 120 pick the first 120.
					for (GLBPVO glbpVO : glbpVOs) {
						if (glbpVO.isPreemtStatus()) {
							if (i == 0) {
								activeGlbpVO = glbpVO;
								i++;
							} else if (glbpVO.getPriority() > activeGlbpVO.getPriority()) {
								activeGlbpVO = glbpVO;
							}
						}
					}
					
					if (activeGlbpVO != null) {
						// For example, a chosen member at 120 against a current Active at 110
						// takes over, while against an Active at 120 or more nothing changes. When
						// the chosen member is already the Active, nothing changes either.
						if (!activeGlbpVO.equals(actualActiveGlbpVO) && (actualActiveGlbpVO == null || activeGlbpVO.getPriority() > actualActiveGlbpVO.getPriority())) {
							activeGlbpVO.setPreviousStatus(activeGlbpVO.getStatus());
							activeGlbpVO.setStatus("Active");
							activeGlbpVO.setStatusChangeCntr(activeGlbpVO.getStatusChangeCntr()+1);
							activeGlbpVO.setStatusChanged(true);
							activeGlbpVO.setStatusChangeDate(new Date().getTime());
							for (GLBPVO glbpVO : glbpVOs) {
								// Demotion uses object identity, so any other member still marked
								// Active goes to Listen.
								if (glbpVO != null && glbpVO.getStatus().equalsIgnoreCase("Active") && glbpVO != activeGlbpVO) {
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVO.setStatus("Listen");
									glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
									glbpVO.setStatusChanged(true);
									glbpVO.setStatusChangeDate(new Date().getTime());
								}
							}
							
						}
					}
					// The Standby re-election runs on every call, whether or not the Active
					// changed.
					assignStandbyStatusOnGlbpList(glbpVOs);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in assignPriority method "+e+e.getMessage());
		}
	}
	
	/**
	 * Maps each group number on activeInterface to a list whose first entry is always the local
	 * group, followed by the groups of the same number on reachable peers that are configured and
	 * Active, Standby or Listen. Each listed group gets its local interface IP set from its
	 * interface, which the octet tie-breaks read. Callers such as changeGlbpStatusOnShutdown treat
	 * index 0 as the local group.
	 */
	public static Map<String, List<GLBPVO>> getGroupListOfGlbpBasedOnConnectedInterfaces(InterfaceVO activeInterface,Topology topology) {
		
		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {
			if (activeInterface != null && (activeInterface.getGlbpGroupMap() != null && !activeInterface.getGlbpGroupMap().isEmpty())) {
				for (String glbpKey : activeInterface.getGlbpGroupMap().keySet()) {
					GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(glbpKey);
					List<GLBPVO> glbpvos = new ArrayList<GLBPVO>();
					glbpVO.setLocalInterfaceIp(activeInterface.getIp());
					glbpvos.add(glbpVO);
					// The peer scan, pings included, is repeated for each group on the interface.
					List<InterfaceVO> connectedInterfaceVos = getConnectedRouterInterfacesList(activeInterface, topology);
					for (InterfaceVO connectedInterfaceVo : connectedInterfaceVos) {
						GLBPVO connectedGlbpVo = connectedInterfaceVo.getGlbpGroupMap().get(Integer.toString(glbpVO.getGroupNumber()));
						// The blank test here is applied to the local group's status, while the
						// peer's status must be one of the three names below. Unlike
						// getSameNetworkGrpConnectedRouters, Disabled peers are not listed.
						if (connectedGlbpVo != null && connectedGlbpVo.isGLBPconfigured() && CommonUtils.isNotNullOrBlank(glbpVO.getStatus())) {
							if (connectedGlbpVo.getStatus().equalsIgnoreCase("Active")
							|| connectedGlbpVo.getStatus().equalsIgnoreCase("Standby")
							|| connectedGlbpVo.getStatus().equalsIgnoreCase("Listen")) {
								connectedGlbpVo.setLocalInterfaceIp(connectedInterfaceVo.getIp());
								glbpvos.add(connectedGlbpVo);
							}
						}
					}	
					// The key is rebuilt from the group number rather than taken from glbpKey.
					glbpMap.put(Integer.toString(glbpVO.getGroupNumber()), glbpvos);
				}
			}
			
			return glbpMap;
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error("Error in Shutdown of getGroupListOfGlbpBasedOnConnectedInterfaces method "+e+e.getMessage());
		}
		
		
		return glbpMap;
	}
	
	/**
	 * Runs the same Standby election as assignStandbyStatus, but directly over GLBPVO objects, and
	 * null entries are skipped. Ties on priority compare the last octet of getLocalInterfaceIp. In
	 * this class's callers those IPs were set by getGroupListOfGlbpBasedOnConnectedInterfaces.
	 */
	public static void assignStandbyStatusOnGlbpList(List<GLBPVO> glbpVOs) {
		 
		GLBPVO standbyGlbpVo = null;
		int i = 0;
		
		try {
			
			for (GLBPVO glbpVO : glbpVOs) {
				if (glbpVO != null && !glbpVO.getStatus().equalsIgnoreCase("Active") && !glbpVO.getStatus().startsWith("Init")) {
					if (i == 0) {
						standbyGlbpVo = glbpVO;
						i++;
					} else if (standbyGlbpVo.getPriority() < glbpVO.getPriority()) {
						standbyGlbpVo = glbpVO;
					} else if (glbpVO.getPriority() == standbyGlbpVo.getPriority()) {
						if (glbpVO.getLocalInterfaceIp() != null && !glbpVO.getLocalInterfaceIp().equals("") && standbyGlbpVo.getLocalInterfaceIp() != null && !standbyGlbpVo.getLocalInterfaceIp().equals("")) {
							String ipArrCon[] = glbpVO.getLocalInterfaceIp().split("\\.");
							int nDStart = Integer.parseInt(ipArrCon[3]);
							String ipArrCur[] = standbyGlbpVo.getLocalInterfaceIp().split("\\.");
							int nDEnd = Integer.parseInt(ipArrCur[3]);
							if (nDStart > nDEnd) {
								standbyGlbpVo = glbpVO;
							}
						}
					}
				}
			}
			
			// The winner is marked Standby again even if it already was Standby, and any other
			// Standby in the list becomes Listen.
			if (standbyGlbpVo != null) {
				standbyGlbpVo.setPreviousStatus(standbyGlbpVo.getStatus());
				standbyGlbpVo.setStatus("Standby");
				standbyGlbpVo.setStatusChangeCntr(standbyGlbpVo.getStatusChangeCntr()+1);
				standbyGlbpVo.setStatusChanged(true);
				standbyGlbpVo.setStatusChangeDate(new Date().getTime());
				for (GLBPVO glbpVO : glbpVOs) {
					if (glbpVO != null) {
						if (glbpVO.getStatus().equalsIgnoreCase("Standby") && glbpVO != standbyGlbpVo) {
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Listen");
							glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
							glbpVO.setStatusChanged(true);
							glbpVO.setStatusChangeDate(new Date().getTime());
						}
					}
				}
			}
		} catch (NumberFormatException e) {
			LOGGER.error("Error in assignStandbyStatusOnGlbpList method "+e+e.getMessage());
		}
	}
	
	/**
	 * Stores the command text under commandType, replacing any earlier entry. Tokens equal to "-"
	 * are dropped, and each kept token is followed by one space. For example, ["glbp", "1", "-",
	 * "preempt"] becomes "glbp 1 preempt " with a trailing space.
	 */
	public static void addEnteredCommand(GLBPVO glbpvo,String commandType,String[] command) {
		String commandToEnter = "";
		for (String cmd : command) {
			if (!cmd.equalsIgnoreCase("-")) {
				commandToEnter = commandToEnter + cmd + " ";
			}
		}
		if (glbpvo.getCommandList().containsKey(commandType)) {
			glbpvo.getCommandList().remove(commandType);
		}
		glbpvo.getCommandList().put(commandType, commandToEnter);
		
	}
	
	/**
	 * Chooses which interface answers for the virtual IP ipAddress on router, and returns a map
	 * with at most one entry, from forwarder MAC to that interface. When glbpMacAddress is given,
	 * it finds the forwarder with that MAC owned by the owning interface or a peer. Without it, it
	 * rotates through the owning interface and its peers using each group's nextPingRouter flag,
	 * so successive calls move through the members. A router with no group holding ipAddress
	 * yields an empty map.
	 */
	public static Map<String,InterfaceVO> getActiveRouter(Router router, String ipAddress, String glbpMacAddress,Topology topology) {
		
		Map<String,InterfaceVO> activeRouterMap = new HashMap<String, InterfaceVO>();
		InterfaceVO retInterfaceVO = null;
		GLBPVO retGlbpvo = null;
		
		try {
			// The inner break leaves only the group loop, so scanning continues over later ports,
			// and the last port whose group holds ipAddress is the one kept.
			for (Object interfaceKey : router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
				for (String groupKey : interfaceVO.getGlbpGroupMap().keySet()) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupKey);
					if (glbpvo != null && glbpvo.isGLBPconfigured()
					&& glbpvo.getIpAddress() != null && !glbpvo.getIpAddress().isEmpty()
					&& glbpvo.getIpAddress().equalsIgnoreCase(ipAddress)) {
						retInterfaceVO = interfaceVO;
						retGlbpvo = glbpvo;
						break;
					}
				}
			}
			
			// In the MAC branch, a forwarder qualifies when its MAC matches and its owner is the
			// owning interface or one of its peers. The interface of the matching owner becomes
			// the map value.
			if (CommonUtils.isNotNullOrBlank(glbpMacAddress) && retGlbpvo != null) {
				String mstrMac = "";
				for (GlbpForwarderVO forwarderVO : retGlbpvo.getForwarderVOs()) {
					if (forwarderVO.getOwnerId().equalsIgnoreCase(retInterfaceVO.getMstrMAC()) && forwarderVO.getMacAddress().equalsIgnoreCase(glbpMacAddress)) {
						mstrMac = forwarderVO.getMacAddress();
						break;
					} else {
						// The peer scan runs again for every forwarder that does not match on the
						// owning interface.
						List<InterfaceVO> interfaceVOs = getSameNetworkGrpConnectedRouters(retInterfaceVO, Integer.toString(retGlbpvo.getGroupNumber()), topology);
						for (InterfaceVO conInterfaceVO : interfaceVOs) {
							if (forwarderVO.getOwnerId().equalsIgnoreCase(conInterfaceVO.getMstrMAC()) && forwarderVO.getMacAddress().equalsIgnoreCase(glbpMacAddress)) {
								mstrMac = forwarderVO.getMacAddress();
								retInterfaceVO = conInterfaceVO;
								break;
							}
						}
					}
				}
				// When no forwarder matches, mstrMac keeps its initial value, and the owning
				// interface is still returned under that key.
				activeRouterMap.put(mstrMac, retInterfaceVO);
				return activeRouterMap;
			} else if (retInterfaceVO != null && retGlbpvo != null) {
				
				// The rotation candidates are the peers followed by the owning interface, which is
				// appended last.
				List<InterfaceVO> interfaceVOs = getSameNetworkGrpConnectedRouters(retInterfaceVO, Integer.toString(retGlbpvo.getGroupNumber()),topology);
				interfaceVOs.add(retInterfaceVO);
				// findNextPingRouter returns the first candidate whose group is configured, not
				// Disabled, and holds the nextPingRouter flag.
				InterfaceVO interfaceVO = findNextPingRouter(interfaceVOs,Integer.toString(retGlbpvo.getGroupNumber()));
				if (interfaceVO == null) {
					interfaceVO = retInterfaceVO;
					// No member holds the flag, so selection restarts from the group that owns the
					// virtual IP. If that group is not Active and a peer group is Active, the
					// interface whose IP equals the Active group's local interface IP is used instead.
					retGlbpvo.setNextPingRouter(true);
					if (!retGlbpvo.getStatus().equalsIgnoreCase("Active")) {
						GLBPVO activePeerGlbpvo = getGlbpVoOnBasisOfStatus(interfaceVOs,Integer.toString(retGlbpvo.getGroupNumber()),"Active",null);
						retGlbpvo = activePeerGlbpvo != null ? activePeerGlbpvo : retGlbpvo;
						for (InterfaceVO vo : interfaceVOs) {
							// The IP text is compared ignoring case. If no candidate matches, the
							// owning interface stays chosen.
							if (vo.getIp().equalsIgnoreCase(retGlbpvo.getLocalInterfaceIp())) {
								interfaceVO = vo;
								break;
							}
						}
					}
				}
				
				// The MAC returned is the chosen interface's own forwarder, found by matching the
				// owner id with that interface's master MAC. If none matches, no entry is added.
				GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(Integer.toString(retGlbpvo.getGroupNumber()));
				String mstrMac = "";
				for (GlbpForwarderVO forwarderVO : glbpvo.getForwarderVOs()) {				
					if (forwarderVO.getOwnerId().equalsIgnoreCase(interfaceVO.getMstrMAC())	) {
						mstrMac = forwarderVO.getMacAddress();
						break;
					}
				}
				
				if (!mstrMac.isEmpty() && interfaceVO != null) {
					activeRouterMap.put(mstrMac, interfaceVO);
				}
				// Passes the flag on. The chosen interface's hostname is located in the candidate
				// order, the next candidate's group gets the flag (wrapping to the first after the
				// last), and the chosen group's flag is cleared. For example, with candidates [R2,
				// R3, R1], choosing R3 moves the flag to R1, and choosing R1 wraps it to R2.
				if (!interfaceVOs.isEmpty()) {
					List<String> routerArray = new ArrayList<String>();
					for (InterfaceVO iVO : interfaceVOs) {
						routerArray.add(iVO.getParentDevice().getHostname());
					}
					
					for (String hostName : routerArray) {
						if (interfaceVO.getParentDevice().getHostname().equalsIgnoreCase(hostName)) {
							// indexOf gives the first position of the hostname, so candidates are
							// told apart only by hostname.
							int index = routerArray.indexOf(hostName);
							if (index == routerArray.size() - 1) {
								(interfaceVOs.get(0).getGlbpGroupMap().get(Integer.toString(retGlbpvo.getGroupNumber()))).setNextPingRouter(true);
								glbpvo.setNextPingRouter(false);
							} else {
								(interfaceVOs.get(index+1).getGlbpGroupMap().get(Integer.toString(retGlbpvo.getGroupNumber()))).setNextPingRouter(true);
								glbpvo.setNextPingRouter(false);
							}
						} 
					}
				}
			} 
		} catch (Exception e) {
			LOGGER.error("Error in getActiveRouter method "+e+e.getMessage());
		}
		return activeRouterMap;
	}
	
	/**
	 * Returns null when no candidate holds the flag, which makes getActiveRouter start again from
	 * the owning group.
	 */
	private static InterfaceVO findNextPingRouter(List<InterfaceVO> interfaceVOs,String groupNO) {
		InterfaceVO retInterfaceVO = null;
		for (InterfaceVO interfaceVO : interfaceVOs) {
			GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
			if (glbpvo != null && glbpvo.isGLBPconfigured() && glbpvo.getStatus() != null && !glbpvo.getStatus().isEmpty()) {
				if (!glbpvo.getStatus().equalsIgnoreCase("Disabled")
				&& glbpvo.isNextPingRouter()) {
					retInterfaceVO = interfaceVO;
					break;
				}
			}
		}
		
		return retInterfaceVO;
	}
	
	/**
	 * Marks every track object on activeInterface as Down and bumps its counter. Then, for each
	 * track id, it lowers the weighting of every GLBP group on any port of the same router that
	 * tracks that id, saving the previous weighting first. For example, a weighting of 100 with a
	 * decrement of 10 becomes 90, with 100 saved as previous. Each call subtracts again, whatever
	 * the track's earlier state.
	 */
	public static void changeInterfaceTrackAndGlbpTrackStatusOnShutDown(InterfaceVO activeInterface) {
		
		try {
			if ((activeInterface.getInterfaceTrackVOs() != null) && (!activeInterface.getInterfaceTrackVOs().isEmpty())) {
				for (String trackId : activeInterface.getInterfaceTrackVOs().keySet()) {
					(activeInterface.getInterfaceTrackVOs().get(trackId)).setState("Down");
					(activeInterface.getInterfaceTrackVOs().get(trackId)).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr()+1);
					(activeInterface.getInterfaceTrackVOs().get(trackId)).setStateChangeDate(new Date());
					(activeInterface.getInterfaceTrackVOs().get(trackId)).setStatusChanged(true);
					
					// The whole router is scanned once per track id, so a group tracking two of
					// this interface's ids is lowered twice.
					Router router = (Router) activeInterface.getParentDevice();
					for (Object interfaceKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						if (interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()) {
							for (String glbpKey : interfaceVO.getGlbpGroupMap().keySet()) {
								GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpKey);
								if (glbpVO.getInterfaceTrackVOs().containsKey(trackId)) {
									InterfaceTrackVO interfaceTrackVO = glbpVO.getInterfaceTrackVOs().get(trackId);
									// The group's own tracking entry is marked Down as well; it is
									// a separate object from the interface's track object.
									interfaceTrackVO.setState("Down");
									glbpVO.setPreviousweighting(glbpVO.getWeighting());
									glbpVO.setWeighting(glbpVO.getWeighting() - interfaceTrackVO.getPriorityDecrement());
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getConnectedHsrpVos method "+e+e.getMessage());
		}
	}
	
	/**
	 * Reverses the shutdown method: marks the tracks Up and adds each decrement back to the
	 * weighting of every group tracking the id. The previous weighting is written after the
	 * addition, so it ends equal to the new weighting; for example, a weighting of 90 with a
	 * decrement of 10 gives 100 for both.
	 */
	public static void changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(InterfaceVO activeInterface) {
		
		try {
			if ((activeInterface.getInterfaceTrackVOs() != null) && (!activeInterface.getInterfaceTrackVOs().isEmpty())) {
				for (String trackId : activeInterface.getInterfaceTrackVOs().keySet()) {
					(activeInterface.getInterfaceTrackVOs().get(trackId)).setState("Up");
					(activeInterface.getInterfaceTrackVOs().get(trackId)).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr()+1);
					(activeInterface.getInterfaceTrackVOs().get(trackId)).setStateChangeDate(new Date());
					(activeInterface.getInterfaceTrackVOs().get(trackId)).setStatusChanged(true);
					
					Router router = (Router) activeInterface.getParentDevice();
					for (Object interfaceKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						if (interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()) {
							for (String glbpKey : interfaceVO.getGlbpGroupMap().keySet()) {
								GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpKey);
								if (glbpVO.getInterfaceTrackVOs().containsKey(trackId)) {
									InterfaceTrackVO interfaceTrackVO = glbpVO.getInterfaceTrackVOs().get(trackId);
									interfaceTrackVO.setState("Up");
									glbpVO.setWeighting(glbpVO.getWeighting() + interfaceTrackVO.getPriorityDecrement());
									glbpVO.setPreviousweighting(glbpVO.getWeighting());
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getConnectedHsrpVos method "+e+e.getMessage());
		}
	}
	
	/**
	 * Applies the forwarder state pass of configureGlbpForwarder to a list of GLBPVO objects, with
	 * two differences. Only an Init status sends all forwarders to Init, so a Disabled group is
	 * treated as running. Forwarder local IPs and enabled flags are not refreshed. The group's own
	 * forwarder is again moved to the front.
	 */
	private static void configureGlbpForwarderOnGlbpVOs(List<GLBPVO> glbpVOs) {
		
		try {
			if (glbpVOs != null && !glbpVOs.isEmpty()) {
				for (GLBPVO glbpvo : glbpVOs) {
					List<GlbpForwarderVO> forwarderVOs = glbpvo.getForwarderVOs();
					GlbpForwarderVO localGlbpForwarderVO = null;
					for (GlbpForwarderVO forwarderVO : forwarderVOs) {
						String curState = "";
						if (glbpvo.getStatus().startsWith("Init")) {
							forwarderVO.setPreviousState(forwarderVO.getState());
							forwarderVO.setState("Init");
							forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
							forwarderVO.setStateChangeDate(new Date().getTime());
							forwarderVO.setStateChanged(true);
							if (forwarderVO.getGlbpvo().equals(glbpvo)) {
								localGlbpForwarderVO = forwarderVO;
							}
						} else {
							if (forwarderVO.getGlbpvo().equals(glbpvo)) {
								if (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active") ||
								forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby") ||
								forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen")) {
									curState = "Active";
									if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
										forwarderVO.setPreviousState(forwarderVO.getState());
										forwarderVO.setState(curState);
										forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
										forwarderVO.setStateChangeDate(new Date().getTime());
										forwarderVO.setStateChanged(true);
									}
									localGlbpForwarderVO = forwarderVO;
								} else {
									curState = "Active";
									if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
										forwarderVO.setPreviousState(forwarderVO.getState());
										forwarderVO.setState(curState);
										forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
										forwarderVO.setStateChangeDate(new Date().getTime());
										forwarderVO.setStateChanged(true);
									}
								}
							} else {
								if (!forwarderVO.getGlbpvo().equals(glbpvo)) {
									if (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active") ||
									forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby") ||
									forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen")) {
										curState = "Listen";
										if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
											forwarderVO.setPreviousState(forwarderVO.getState());
											forwarderVO.setState(curState);
											forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
											forwarderVO.setStateChangeDate(new Date().getTime());
											forwarderVO.setStateChanged(true);
										}
									} else {
										curState = "Active";
										if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
											forwarderVO.setPreviousState(forwarderVO.getState());
											forwarderVO.setState(curState);
											forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr()+1);
											forwarderVO.setStateChangeDate(new Date().getTime());
											forwarderVO.setStateChanged(true);
										}
									}
								}
							}
						}
					}
					
					// The same reordering rule as in configureGlbpForwarder applies: an own
					// forwarder is moved only when it is found after index 0.
					if (forwarderVOs.indexOf(localGlbpForwarderVO) > 0) {
						forwarderVOs.remove(localGlbpForwarderVO);
						forwarderVOs.add(0,localGlbpForwarderVO);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in configureGlbpForwarderOnGlbpVOs method "+e+e.getMessage());
		}
	}
	
	/**
	 * Sets each local group on activeInterface to Init (interface down) and hands its role to
	 * peers. The handling depends on how many members getGroupListOfGlbpBasedOnConnectedInterfaces
	 * returned: the local group alone, the local group plus one peer, or more. Forwarder states
	 * are then recomputed over each group's list.
	 */
	public static void changeGlbpStatusOnShutdown(InterfaceVO activeInterface,Topology topology) {
		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {
			glbpMap = getGroupListOfGlbpBasedOnConnectedInterfaces(activeInterface,topology);
			if (glbpMap != null && !glbpMap.isEmpty()) {
				for (String glbpGroupNo : glbpMap.keySet()) {
					List<GLBPVO> glbpVOs = glbpMap.get(glbpGroupNo);
					// With exactly one peer, that peer becomes Active unless it is in one of the
					// two listed Init states. On this path the peer's previous status and changed
					// flag are not written.
					if (glbpVOs.size() == 2) {
						GLBPVO glbpVO = glbpVOs.get(0);
						GLBPVO glbpVoCon = glbpVOs.get(1);
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface down)");
						glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);
						if (!glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")
						&& !glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
							glbpVoCon.setStatus("Active");
							glbpVoCon.setStatusChangeCntr(glbpVoCon.getStatusChangeCntr()+1);
							glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						}
					} else if (glbpVOs.size() == 1) {
						GLBPVO glbpVO = glbpVOs.get(0);
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface down)");
						glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);
					} else {
						GLBPVO glbpVO = glbpVOs.get(0);
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface down)");
						glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);
						// The previous status was saved just above, so this tests the role the
						// group held when the call began.
						if (glbpVO.getPreviousStatus().equalsIgnoreCase("Active")) {
							GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(null, Integer.toString(glbpVO.getGroupNumber()), "Standby", glbpVOs);
							standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
							standbyGlbpVO.setStatus("Active");
							standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr()+1);
							standbyGlbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
							standbyGlbpVO.setStatusChanged(true);
							assignStandbyStatusOnGlbpList(glbpVOs);
						} else if (glbpVO.getPreviousStatus().equalsIgnoreCase("Standby")) {
							assignStandbyStatusOnGlbpList(glbpVOs);
						}
					}
					// Runs for every group, whichever branch was taken.
					configureGlbpForwarderOnGlbpVOs(glbpVOs);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in Shutdown of changeHsrpStatusOnShutdown method "+e+e.getMessage());
		}
	}
	
	/**
	 * Re-runs the election for each local group on activeInterface, using the member lists from
	 * getGroupListOfGlbpBasedOnConnectedInterfaces. With exactly one peer, the pair is decided
	 * here and forwarders are rebuilt. With the local group alone, or with two or more peers,
	 * executeGlbp recomputes the local group. Forwarder states are then set over the list gathered
	 * at the start of the group's pass.
	 */
	public static void changeGlbpStatusOnNoShutdown(InterfaceVO activeInterface,Topology topology) {
		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {
			glbpMap = getGroupListOfGlbpBasedOnConnectedInterfaces(activeInterface,topology);
			if (glbpMap != null && !glbpMap.isEmpty()) {
				for (String glbpGroupNo : glbpMap.keySet()) {
					List<GLBPVO> glbpVOs = glbpMap.get(glbpGroupNo);
					if (glbpVOs.size() == 2) {
						GLBPVO glbpVO = glbpVOs.get(0);
						GLBPVO glbpVoCon = glbpVOs.get(1);
						glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);
						// The contest runs only when the local group preempts and the peer is in
						// neither Init state. A lower local priority makes the local group Standby
						// and the peer Active, a higher one gives the reverse, and on equal
						// priority the higher last octet of the local interface IPs becomes
						// Active.
						if (glbpVO.isPreemtStatus() && !glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")
						&& !glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
							if (glbpVO.getPriority() < glbpVoCon.getPriority()) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
								glbpVO.setStatus("Standby");
								glbpVoCon.setStatus("Active");
								glbpVoCon.setStatusChangeCntr(glbpVoCon.getStatusChangeCntr()+1);
								glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								glbpVoCon.setStatusChanged(true);
							} else if (glbpVO.getPriority() > glbpVoCon.getPriority()) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
								glbpVO.setStatus("Active");
								glbpVoCon.setStatus("Standby");
								glbpVoCon.setStatusChangeCntr(glbpVoCon.getStatusChangeCntr()+1);
								glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								glbpVoCon.setStatusChanged(true);
							} else if (glbpVoCon.getLocalInterfaceIp() != null && !glbpVoCon.getLocalInterfaceIp().equals("") && glbpVO.getLocalInterfaceIp() != null && !glbpVO.getLocalInterfaceIp().equals("")) {
								String mstrArrStart[] = glbpVoCon.getLocalInterfaceIp().split("\\.");
								int nDStart = Integer.parseInt(mstrArrStart[3]);
								String mstrArrEnd[] = glbpVO.getLocalInterfaceIp().split("\\.");
								int nDEnd = Integer.parseInt(mstrArrEnd[3]);
								if (nDStart > nDEnd) {
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
									glbpVO.setStatus("Standby");
									glbpVoCon.setStatus("Active");								
								} else if (nDStart < nDEnd) {
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
									glbpVO.setStatus("Active");
									glbpVoCon.setStatus("Standby");
								}
								glbpVoCon.setStatusChangeCntr(glbpVoCon.getStatusChangeCntr()+1);
								glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								glbpVoCon.setStatusChanged(true);
							} else {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Standby");
							}
						} else {
							// Without the contest, the local group becomes Active only when the
							// peer is in one of the two Init states; otherwise it becomes Standby.
							if (glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
							} else if (glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
							} else {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Standby");
							}
						}
						createGlbpForwarderMap(activeInterface, glbpGroupNo,topology);
					} else {
						// With the local group alone, or with two or more peers, the general
						// election in executeGlbp decides, using fresh peer scans.
						executeGlbp(activeInterface, glbpVOs.get(0),topology);
					}
					// Runs after both branches, over the list gathered at the start of this
					// group's pass.
					configureGlbpForwarderOnGlbpVOs(glbpVOs);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in Shutdown of changeGlbpStatusOnNoShutdown method "+e+e.getMessage());
		}
	}
	
	/**
	 * Dispatches on the virtual IP: a non-null, non-empty address goes to
	 * executeGLBPWithIpAddress, and anything else goes to executeGLBPWithoutIpAddress. This catch
	 * also receives the exceptions that executeGLBPWithIpAddress does not catch itself.
	 */
	public static void executeGlbp(InterfaceVO activeInterface,GLBPVO glbpVO,Topology topology) {
		String ipAddress = glbpVO.getIpAddress(); 
		try {
			if (ipAddress != null && !ipAddress.isEmpty()) {
				executeGLBPWithIpAddress(activeInterface, glbpVO,topology);
			} else {
				executeGLBPWithoutIpAddress(activeInterface, glbpVO,topology);
			}
		} catch (Exception e) {
			LOGGER.error("Error in executeGlbp method "+e+e.getMessage());
		}
	}
	
	/**
	 * Re-evaluates each group on activeInterface against the interface's current IP and mask. If
	 * the virtual IP still falls in the interface subnet, a group in any Init state is
	 * re-executed, and forwarder states are refreshed for it and its peers. Otherwise the local
	 * group is re-executed and re-elected against the peers on its subnet, and the interfaces on
	 * other subnets are re-elected among themselves.
	 */
	public static void changeGlbpStatusOnIpAddress(InterfaceVO activeInterface,Topology topology) {
		
		try {
			for (String groupKey : activeInterface.getGlbpGroupMap().keySet()) {
				GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(groupKey);
				// The local IP is set first, so the tie-breaks below use the current address.
				glbpVO.setLocalInterfaceIp(activeInterface.getIp());
				// Both subnets are computed with the interface's mask, so the virtual IP is tested
				// against the interface's own subnet.
				if (Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet()).equalsIgnoreCase(Validate.getSubNetwork(glbpVO.getIpAddress(),activeInterface.getSubnet()))) {
					if (glbpVO.getStatus().startsWith("Init")) {
						executeGlbp(activeInterface, glbpVO,topology);
					}
					List<InterfaceVO> interfaceVos = getSameNetworkGrpConnectedRouters(activeInterface, Integer.toString(glbpVO.getGroupNumber()), topology);
					interfaceVos.add(activeInterface);
					configureGlbpForwarder(interfaceVos, Integer.toString(glbpVO.getGroupNumber()));
				} else {
					executeGlbp(activeInterface, glbpVO,topology);
					List<InterfaceVO> list = new ArrayList<>();
					InterfaceVO interfaceVO;
					// Collects, from every router, the interface under the same MStrKey whose IP
					// is set, differs from the local IP, and lies in another subnet. No ping is
					// involved in this collection.
					for (Router router : topology.getRouters()) {
						if ( (interfaceVO =  ( (router.getPorts() ).get(activeInterface.getMStrKey()))) != null && !(interfaceVO.getIp() == null || interfaceVO.getIp().equals("")) && (!activeInterface.getIp().equals(interfaceVO.getIp()))) {
							if (!Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet()).equalsIgnoreCase(Validate.getSubNetwork(interfaceVO.getIp(),interfaceVO.getSubnet()))) {
								list.add(interfaceVO);
							}
						}
				 	}
					
					// Election among reachable peers on the local subnet. With an Active present,
					// preemption and a higher priority take Active from it. With only a Standby
					// present, a Standby of higher priority than the local group is promoted over
					// it. With neither present, the local group becomes Active.
					List<InterfaceVO> currentNetworkList = getSameNetworkGrpConnectedRouters(activeInterface, "" + glbpVO.getGroupNumber(),topology);
					if (currentNetworkList != null && !currentNetworkList.isEmpty()) {
						if (getGlbpStatus(currentNetworkList,Integer.toString(glbpVO.getGroupNumber()),"Active",null)) {
							GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Active",null);
							if (glbpVO.isPreemtStatus() && glbpVO.getPriority() > activeGlbpVO.getPriority()) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
								glbpVO.setStatusChanged(true);
								glbpVO.setStatusChangeDate(new Date().getTime());
								glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
								activeGlbpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList,Integer.toString(glbpVO.getGroupNumber()));
							} else {
								glbpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList,Integer.toString(glbpVO.getGroupNumber()));
							}
						} else if (getGlbpStatus(currentNetworkList,Integer.toString(glbpVO.getGroupNumber()),"Standby",null)) {
							GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Standby",null);
							if (standbyGlbpVO.getPriority() > glbpVO.getPriority()) {
								standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
								standbyGlbpVO.setStatus("Active");
								standbyGlbpVO.setStatusChanged(true);
								standbyGlbpVO.setStatusChangeDate(new Date().getTime());
								standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr()+1);
								glbpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList,Integer.toString(glbpVO.getGroupNumber()));
							} else {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
								glbpVO.setStatusChanged(true);
								glbpVO.setStatusChangeDate(new Date().getTime());
								glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
							}
						} else {
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Active");
							glbpVO.setStatusChanged(true);
							glbpVO.setStatusChangeDate(new Date().getTime());
							glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr()+1);
							assignStandbyStatus(currentNetworkList,Integer.toString(glbpVO.getGroupNumber()));
						}
					} 
						
					// The forwarder pass covers the local interface together with its current
					// peers.
					currentNetworkList.add(activeInterface);
					configureGlbpForwarder(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
						
					// The first interface on another subnet seeds the scan of that subnet. The
					// scan excludes the seed itself because its IP matches, so the seed's group is
					// touched only by the forwarder pass or by the fallback below.
					if (!list.isEmpty()) {
						List<InterfaceVO> otherNetworkList = getSameNetworkGrpConnectedRouters(list.get(0), "" + glbpVO.getGroupNumber(),topology);
						if (otherNetworkList != null && !otherNetworkList.isEmpty()) {
							// Re-election on the other subnet. With an Active present, only the
							// Standby is re-elected. With only a Standby, it is promoted and a new
							// Standby is chosen. With neither, a Standby is elected and promoted,
							// and then another is elected.
							if (getGlbpStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Active",null)) {
								assignStandbyStatus(otherNetworkList,Integer.toString(glbpVO.getGroupNumber()));
							} else if (getGlbpStatus(otherNetworkList,Integer.toString(glbpVO.getGroupNumber()),"Standby",null)) {
								GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Standby",null);
								standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
								standbyGlbpVO.setStatus("Active");
								standbyGlbpVO.setStatusChanged(true);
								standbyGlbpVO.setStatusChangeDate(new Date().getTime());
								standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr()+1);
								assignStandbyStatus(otherNetworkList,Integer.toString(glbpVO.getGroupNumber()));
							} else {
								assignStandbyStatus(otherNetworkList,Integer.toString(glbpVO.getGroupNumber()));
								GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Standby",null);
								standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
								standbyGlbpVO.setStatus("Active");
								standbyGlbpVO.setStatusChanged(true);
								standbyGlbpVO.setStatusChangeDate(new Date().getTime());
								standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr()+1);
								assignStandbyStatus(otherNetworkList,Integer.toString(glbpVO.getGroupNumber()));
							}
							configureGlbpForwarder(list, Integer.toString(glbpVO.getGroupNumber()));
						} else {			
							GLBPVO connectedGlbpVO = list.get(0).getGlbpGroupMap().get("" + glbpVO.getGroupNumber());
							connectedGlbpVO.setPreviousStatus(connectedGlbpVO.getStatus());
							connectedGlbpVO.setStatus("Active");
							connectedGlbpVO.setStatusChanged(true);
							connectedGlbpVO.setStatusChangeDate(new Date().getTime());
							connectedGlbpVO.setStatusChangeCntr(connectedGlbpVO.getStatusChangeCntr()+1);
							configureGlbpForwarder(list, Integer.toString(glbpVO.getGroupNumber()));
						}
					}
				} 
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeGlbpStatusOnIpAddress method "+e+e.getMessage());
		}
		
	}
	
	/**
	 * Re-executes each group on activeInterface and re-elects among the peers stored on the group
	 * through getConnectedInterfacesList. A fresh scan through getConnectedRouterInterfacesList
	 * needs the active interface's IP to pass isNotNullOrBlank, and this method does not depend on
	 * that.
	 */
	public static void changeGlbpStatusOnNoIpAddress(InterfaceVO activeInterface,Topology topology) {
		
		try {
			for (String groupKey : activeInterface.getGlbpGroupMap().keySet()) {
				GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(groupKey);
				executeGlbp(activeInterface, glbpVO,topology);
				// The IP is set after executeGlbp, so the election inside that call still sees the
				// earlier local IP on this group.
				glbpVO.setLocalInterfaceIp(activeInterface.getIp());
				List<InterfaceVO> connectedInterfaceVos = glbpVO.getConnectedInterfacesList();
				if (connectedInterfaceVos != null && !connectedInterfaceVos.isEmpty()) {
					// Uses the same three-way re-election as for the other subnet in
					// changeGlbpStatusOnIpAddress: keep an Active and re-elect the Standby,
					// promote a lone Standby, or elect, promote and elect again.
					if (getGlbpStatus(connectedInterfaceVos,Integer.toString(glbpVO.getGroupNumber()),"Active",null)) {
						assignStandbyStatus(connectedInterfaceVos,Integer.toString(glbpVO.getGroupNumber()));
					} else if (getGlbpStatus(connectedInterfaceVos,Integer.toString(glbpVO.getGroupNumber()),"Standby",null)) {
						GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()), "Standby",null);
						standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
						standbyGlbpVO.setStatus("Active");
						standbyGlbpVO.setStatusChanged(true);
						standbyGlbpVO.setStatusChangeDate(new Date().getTime());
						standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr()+1);
						assignStandbyStatus(connectedInterfaceVos,Integer.toString(glbpVO.getGroupNumber()));
					} else {
						assignStandbyStatus(connectedInterfaceVos,Integer.toString(glbpVO.getGroupNumber()));
						GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()), "Standby",null);
						standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
						standbyGlbpVO.setStatus("Active");
						standbyGlbpVO.setStatusChanged(true);
						standbyGlbpVO.setStatusChangeDate(new Date().getTime());
						standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr()+1);
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
					}
					
					// The local interface joins the list only for the forwarder pass, after the
					// election among the peers.
					connectedInterfaceVos.add(activeInterface);
					configureGlbpForwarder(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error in changeGlbpStatusOnNoIpAddress method "+e+e.getMessage());
		}
		
	}
	
	/**
	 * Groups the GLBP groups on the active interface's router by the track ids present on
	 * activeInterface. It keeps only groups whose tracking entry for that id has
	 * getLineProtocolOrIpRouting equal to tracktype, ignoring case. Each list element is a
	 * one-entry map from group number to group, so the same group number from different ports can
	 * sit side by side under one track id. Track ids with no matching group get no key.
	 */
	public static Map<String, List<Map<String, GLBPVO>>> getConnectedGlbpVos(InterfaceVO activeInterface, String tracktype) {
		
		Map<String, List<Map<String, GLBPVO>>> glbpVos = new HashMap<>();
		try {
			if ((activeInterface.getInterfaceTrackVOs() != null) && (!activeInterface.getInterfaceTrackVOs().isEmpty())) {
				// The track ids are copied into a list before the scan, so the loop does not
				// iterate over the interface's own key set.
				ArrayList<String> trackIDs = new ArrayList<>(activeInterface.getInterfaceTrackVOs().keySet());
				for (String trackId : trackIDs) {
					Router router = (Router) activeInterface.getParentDevice();
					for (Object interfaceKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						if (interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()) {
							for (String glbpKey : interfaceVO.getGlbpGroupMap().keySet()) {
								GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpKey);
								if (glbpVO.getInterfaceTrackVOs().containsKey(trackId) && glbpVO.getInterfaceTrackVOs().get(trackId).getLineProtocolOrIpRouting().equalsIgnoreCase(tracktype)) {
									Map<String,GLBPVO> trackedGlbpVosMap = new HashMap<String, GLBPVO>();
									trackedGlbpVosMap.put(Integer.toString(glbpVO.getGroupNumber()), glbpVO);
									if (glbpVos.containsKey(trackId)) {
										glbpVos.get(trackId).add(trackedGlbpVosMap);
									} else {
										List<Map<String,GLBPVO>> maps = new ArrayList<Map<String,GLBPVO>>();
										maps.add(trackedGlbpVosMap);
										glbpVos.put(trackId, maps);
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getConnectedGlbpVos method "+e+e.getMessage());
		}
		return glbpVos;
	}
	
}
