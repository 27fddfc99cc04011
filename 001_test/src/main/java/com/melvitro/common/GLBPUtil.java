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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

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
	 * This method is used to validate the ip which u are going to enter in IP
	 * Address section against the interface ips, the HSRP virtual ips and the
	 * glbp ips configured on the interfaces of this router.
	 */
	public static String validateIpAddress(String ipAddress, InterfaceVO activeInterface) {
		// Runs the checks in a fixed order and returns the first message found, so an address that
		// clashes with an interface IP is reported as such even if it also matches a group. An
		// empty string means no check objected; an exception anywhere in the checks is logged and
		// also ends in the empty string.
		try {
			// Ip Should not be overlapped with other Interface ip
			String overlapedWithInterfaceIp = HSRPUtil.checkOverlappingIp(activeInterface, ipAddress);
			// When the HSRPUtil result passes isNotNullOrBlank it is passed straight back as the
			// error text; otherwise the next check runs.
			if (CommonUtils.isNotNullOrBlank(overlapedWithInterfaceIp)) {
				return overlapedWithInterfaceIp;
			}

			// Ip Should not be overlapped with HSRP/HSRP V2 virtual ip on same interface
			String overlapedWithHSrpIp = HSRPUtil.validateIpAddressForHsrpAndGlbp(activeInterface, ipAddress, true, false);
			if (CommonUtils.isNotNullOrBlank(overlapedWithHSrpIp)) {
				return overlapedWithHSrpIp;
			}

			// The network and last addresses that Validate derives from the interface IP and mask
			// are both refused with the same message.
			if (ipAddress.equalsIgnoreCase(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()))
					|| ipAddress.equalsIgnoreCase(Validate.getLastIpAddress(activeInterface.getIp(),
							activeInterface.getSubnet()))) {
				return "% address cannot equal interface broadcast address";
			}

			// A plain text prefix test, so any address written with 127 as its first three
			// characters is refused, for example 127.0.0.1.
			if (ipAddress.startsWith("127")) {
				return "% " + ipAddress + " is not valid host address";
			}

			// The group scan covers every port of the interface's own router, not peers on other
			// routers. The cast assumes the parent device is a Router; a ClassCastException is
			// caught below and yields the empty string.
			Router router = (Router) activeInterface.getParentDevice();

			for (Object interfaceKey : router.getPorts().keySet()) {
				// In one router there are many interface which are added in tree so take one at
				// a time for checking.
				InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
				for (String groupKey : interfaceVO.getGlbpGroupMap().keySet()) {
					GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupKey);
					// The same clash gives a shorter message on the interface being configured and
					// names the port when the group lives on another port of this router.
					if (interfaceVO.equals(activeInterface)) {
						if (glbpVO.getIpAddress().equalsIgnoreCase(ipAddress))
							return "% Address " + ipAddress + " in group " + glbpVO.getGroupNumber();
					} else if (glbpVO.getIpAddress().equalsIgnoreCase(ipAddress))
						return "% Address " + ipAddress + " in group " + glbpVO.getGroupNumber() + " - interface "
								+ interfaceVO.getLocalInterfaceFullName();
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error in validateIpAddress method " + e + e.getMessage());
		}
		return "";
	}

	/**
	 * Decides this group's status when it has its own virtual IP. The interface must be up with
	 * protocol up and have an IP, and the virtual IP must sit in one of its subnets; otherwise an
	 * Init status is set and no peers are consulted. Peers are then walked in order, and the first
	 * one that is up, in the same subnet, reachable by Ping and configured for this group decides
	 * the outcome and ends the loop. Only NumberFormatException is caught here, so other runtime
	 * exceptions, such as a null status, reach the caller.
	 */
	public static void executeGLBPWithIpAddress(InterfaceVO activeInterface, GLBPVO glbpvo, Topology topology) {

		int groupNumber = glbpvo.getGroupNumber();
		String ipAddress = glbpvo.getIpAddress();
		// router and mudActiveDevice are the same parent object; the Router cast supplies the ARP
		// table and hostname for the reachability test, and the Device reference goes to the Ping
		// constructor and the CLI prompt.
		Router router = (Router) activeInterface.getParentDevice();
		Device mudActiveDevice = activeInterface.getParentDevice();

		try {
			if (activeInterface.getStatus().equalsIgnoreCase("up")
					&& activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()) {
					// The virtual IP must fall in the primary subnet, or in the secondary subnet
					// when the secondary address passes isNotNullOrBlank. Otherwise the group is
					// held in an Init status and a warning is printed on the device CLI.
					if (Validate.isSameNetwork(activeInterface.getIp(), ipAddress, activeInterface.getSubnet())
							|| (CommonUtils.isNotNullOrBlank(activeInterface.getIpSecondaryAddress())
									&& Validate.isSameNetwork(activeInterface.getIpSecondaryAddress(), ipAddress,
											activeInterface.getIpSecondarySubnetmask()))) {

						// A list contain all the ports which are connected to the current
						// interface and have this glbp group configured.
						CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpConnectedRouters(
								activeInterface, Integer.toString(groupNumber), topology);
						// Counts peers visited so far. A peer that cannot decide sets the fallback
						// Active status only when it is the last in the list. Example: with three
						// peers where the first two are down and the third lacks this group,
						// nothing happens on the first two and the third sets Active because
						// routerCount 3 equals size 3.
						int routerCount = 0;
						// The CopyOnWriteArrayList lets the deciding branches append
						// activeInterface while the for loop is iterating, since the loop walks a
						// snapshot; the break right after keeps the loop from going further.
						if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {
							// It will check if the connected Glbp vos up and running.
							for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
								routerCount = routerCount + 1;

								// A peer that is down at either level cannot decide; it only
								// triggers the fallback below when it is the last one.
								if (connectedInterfaceVO.getStatus().equalsIgnoreCase("up")
										&& connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {

									// It will check whether both current and connected are in same subnet.
									if (HSRPUtil.isBothRoutersAreInSameSubnet(activeInterface, connectedInterfaceVO)) {

										// A new Ping is built for each peer and tested from this
										// router using its own ARP table and hostname.
										Ping ping = new Ping(mudActiveDevice, false, topology);
										if (ping.isreachableRouter(router, connectedInterfaceVO.getIp(),
												new ArrayList<String>(), router.getHmArpVO(), null, false,
												router.getHostname(), topology)) {
											// The peer's group is looked up by the group number as
											// a decimal string, the same key used for every group
											// map in this class.
											if (connectedInterfaceVO.getGlbpGroupMap() != null
													&& !connectedInterfaceVO.getGlbpGroupMap().isEmpty()
													&& connectedInterfaceVO.getGlbpGroupMap()
															.containsKey(Integer.toString(groupNumber))) {
												GLBPVO connectedGlbpvo = connectedInterfaceVO.getGlbpGroupMap()
														.get(Integer.toString(groupNumber));
												// From here the peer decides: every peer's group and
												// this group are marked sync done, empty virtual IPs
												// on the peers are filled with this group's, and the
												// status is chosen by which of Active and Standby
												// already exist among the peers.
												if (connectedGlbpvo.isGLBPconfigured()) {
													// It is used to assign the sync done to all the connected glbp.
													assignSyncDone(connectedInterfaceVOs,
															Integer.toString(groupNumber));
													glbpvo.setSyncDone(true);

													// It is used to assign the virtual Ip address to the
													// connected glbp vos which have none.
													assignVirtualIpAddress(connectedInterfaceVOs,
															Integer.toString(groupNumber), ipAddress);

													// Three cases follow: an Active and a Standby among
													// the peers, an Active but no Standby, and no Active
													// at all. The first two differ only for a group
													// without preempt, which becomes Standby in the
													// first and Listen in the second before the standby
													// election runs.
													if (getGlbpStatus(connectedInterfaceVOs,
															Integer.toString(groupNumber), "Active", null)) {
														if (getGlbpStatus(connectedInterfaceVOs,
																Integer.toString(groupNumber), "Standby", null)) {
															// With preempt, takeover needs a strictly higher
															// priority than the current Active. Example:
															// priority 120 against an Active at 100 makes this
															// group Active and the old one Listen; 100 against
															// 100 leaves this group Listen.
															if (glbpvo.isPreemtStatus()) {
																// Preempt the active vo if the current one has a
																// higher priority.
																GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(
																		connectedInterfaceVOs,
																		Integer.toString(groupNumber), "Active", null);
																if (activeGlbpVO != null) {
																	if (glbpvo.getPriority() > activeGlbpVO
																			.getPriority()) {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		activeGlbpVO.setPreviousStatus(
																				activeGlbpVO.getStatus());
																		glbpvo.setStatus("Active");
																		activeGlbpVO.setStatus("Listen");
																		// Appending this interface makes assignStandbyStatus
																		// weigh this group together with the peers; the
																		// election picks the highest-priority group that is
																		// not Active or Init and turns any other Standby
																		// into Listen.
																		connectedInterfaceVOs.add(activeInterface);
																		assignStandbyStatus(connectedInterfaceVOs,
																				Integer.toString(groupNumber));
																	} else {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		glbpvo.setStatus("Listen");
																		connectedInterfaceVOs.add(activeInterface);
																		assignStandbyStatus(connectedInterfaceVOs,
																				Integer.toString(groupNumber));
																	}
																}
															} else {
																// Without preempt this group is marked Standby only
																// as a candidate; assignStandbyStatus keeps it
																// Standby if it has the highest priority among the
																// non-Active groups, and otherwise turns it into
																// Listen while the winner becomes Standby.
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Standby");
																connectedInterfaceVOs.add(activeInterface);
																assignStandbyStatus(connectedInterfaceVOs,
																		Integer.toString(groupNumber));
															}
														} else {
															// With an Active but no Standby the same preempt
															// rule applies; in every branch that changes this
															// group, this interface joins the standby election,
															// so the highest-priority non-Active group fills the
															// empty Standby slot.
															if (glbpvo.isPreemtStatus()) {
																// Preempt the active vo if the current one has a
																// higher priority.
																GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(
																		connectedInterfaceVOs,
																		Integer.toString(groupNumber), "Active", null);
																if (activeGlbpVO != null) {
																	if (glbpvo.getPriority() > activeGlbpVO
																			.getPriority()) {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		activeGlbpVO.setPreviousStatus(
																				activeGlbpVO.getStatus());
																		glbpvo.setStatus("Active");
																		activeGlbpVO.setStatus("Listen");
																		connectedInterfaceVOs.add(activeInterface);
																		assignStandbyStatus(connectedInterfaceVOs,
																				Integer.toString(groupNumber));
																	} else {
																		glbpvo.setPreviousStatus(glbpvo.getStatus());
																		glbpvo.setStatus("Listen");
																		connectedInterfaceVOs.add(activeInterface);
																		assignStandbyStatus(connectedInterfaceVOs,
																				Integer.toString(groupNumber));
																	}
																}
															} else {
																// A non-preempting group starts as Listen here and
																// can still be promoted to Standby by the election
																// that follows.
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Listen");
																connectedInterfaceVOs.add(activeInterface);
																assignStandbyStatus(connectedInterfaceVOs,
																		Integer.toString(groupNumber));
															}
														}
													} else {
														// With no Active peer, the deciding peer starts the
														// election among the peers whatever its place in the
														// list, and the break below ends the loop.
															// A standby is elected among the peers before this
															// group joins the list, so standbyGlbpVo is never
															// this group. The peers here are Standby, Listen or
															// Disabled, because
															// getSameNetworkGrpConnectedRouters keeps no Init
															// entries and none of them is Active, so at least
															// one candidate exists.
															assignStandbyStatus(connectedInterfaceVOs,
																	Integer.toString(groupNumber));
															GLBPVO standbyGlbpVo = getGlbpVoOnBasisOfStatus(
																	connectedInterfaceVOs, Integer.toString(groupNumber),
																	"Standby", null);
															// The elected standby decides: if it preempts, this
															// group wins ties and any higher priority, otherwise
															// the standby is promoted over it. Example: this
															// group at 100 against a preempting standby at 110
															// makes the standby Active and this group Listen,
															// after which the election runs again with this
															// group included and can make it Standby. A
															// non-preempting standby lets this group become
															// Active whatever the priorities.
															if (standbyGlbpVo.isPreemtStatus()) {
																if (glbpvo.getPriority() >= standbyGlbpVo
																		.getPriority()) {
																	glbpvo.setPreviousStatus(glbpvo.getStatus());
																	glbpvo.setStatus("Active");
																} else {
																	glbpvo.setPreviousStatus(glbpvo.getStatus());
																	glbpvo.setStatus("Listen");
																	standbyGlbpVo
																			.setPreviousStatus(standbyGlbpVo
																					.getStatus());
																	standbyGlbpVo.setStatus("Active");
																	// The standby's counter, flag and time are updated
																	// here because the bookkeeping at the end of the
																	// method touches only this group.
																	standbyGlbpVo.setStatusChangeCntr(
																			standbyGlbpVo.getStatusChangeCntr() + 1);
																	standbyGlbpVo.setStatusChanged(true);
																	standbyGlbpVo.setStatusChangeDate(
																			new Date().getTime());
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs,
																			Integer.toString(groupNumber));
																}
															} else {
																glbpvo.setPreviousStatus(glbpvo.getStatus());
																glbpvo.setStatus("Active");
															}
													}
													// Ends the walk after the first deciding peer, so
													// later peers are not consulted even if they would
													// also qualify.
													break;
												} else {
													// Same last-peer fallback as below, here for a peer
													// whose group is present but not configured.
													if (routerCount == connectedInterfaceVOs.size()) {
														glbpvo.setPreviousStatus(glbpvo.getStatus());
														glbpvo.setStatus("Active");
													}
												}
											} else {
												// Fallback for a peer whose map lacks this group
												// number.
												if (routerCount == connectedInterfaceVOs.size()) {
													glbpvo.setPreviousStatus(glbpvo.getStatus());
													glbpvo.setStatus("Active");
												}
											}
										} else {
											// Fallback for a peer that the Ping does not reach.
											if (routerCount == connectedInterfaceVOs.size()) {
												glbpvo.setPreviousStatus(glbpvo.getStatus());
												glbpvo.setStatus("Active");
											}
										}
									} else {
										// Fallback for a peer outside this interface's subnet.
										if (routerCount == connectedInterfaceVOs.size()) {
											glbpvo.setPreviousStatus(glbpvo.getStatus());
											glbpvo.setStatus("Active");
										}
									}
								} else {
									// Fallback for a peer whose status or protocol status is not
									// up.
									if (routerCount == connectedInterfaceVOs.size()) {
										glbpvo.setPreviousStatus(glbpvo.getStatus());
										glbpvo.setStatus("Active");
									}
								}
							}
						} else {
							// No running peer at all, so this group takes Active directly.
							glbpvo.setPreviousStatus(glbpvo.getStatus());
							glbpvo.setStatus("Active");
						}

						// It will create a forwarder list in the glbp vos.
						createGlbpForwarderMap(activeInterface, Integer.toString(groupNumber), topology);
					} else {
						// The wrong-subnet case sets Init, prints the warning on the device's CLI
						// and skips createGlbpForwarderMap, so no forwarders are added.
						glbpvo.setPreviousStatus(glbpvo.getStatus());
						glbpvo.setStatus("Init (virtual IP in wrong subnet)");
						mudActiveDevice.getCliDesign()
								.createPrompt("% Warning: address is not within a subnet on this interface");
					}
				} else {
					glbpvo.setPreviousStatus(glbpvo.getStatus());
					glbpvo.setStatus("Init (interface IP not cfgd)");
				}
			} else {
				// Interface or protocol down is checked first, so it wins over a missing interface
				// IP or a wrong subnet.
				glbpvo.setPreviousStatus(glbpvo.getStatus());
				glbpvo.setStatus("Init (interface down)");
			}
			// Runs on every path that reaches it, Init ones included, so the counter goes up by
			// one per call even when the status did not change.
			glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr() + 1);
			glbpvo.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
			glbpvo.setStatusChanged(true);
		} catch (NumberFormatException e) {
			LOGGER.error("Error in executeGLBPWithIpAddress method " + e + e.getMessage());
		}

	}

	/**
	 * Runs the same election as executeGLBPWithIpAddress for a group with no virtual IP of its
	 * own, with two differences. The subnet test compares getSubNetwork of both interfaces. A
	 * group left without a deciding peer becomes Active or Disabled according to the
	 * isNotNullOrBlank test on its virtual IP, which only the adoption step below can have
	 * filled. Every exception is caught here.
	 */
	public static void executeGLBPWithoutIpAddress(InterfaceVO activeInterface, GLBPVO glbpVO, Topology topology) {

		int groupNumber = glbpVO.getGroupNumber();
		Router router = (Router) activeInterface.getParentDevice();

		try {
			if (activeInterface.getStatus().equalsIgnoreCase("up")
					&& activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()) {

					CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpConnectedRouters(
							activeInterface, Integer.toString(groupNumber), topology);
					// Counts peers as in executeGLBPWithIpAddress, so the fallbacks below run only
					// when the last peer in the list cannot decide.
					int routerCount = 0;
					// If the current chosen interface have glbp connections .
					if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {

						for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
							routerCount = routerCount + 1;

							if (connectedInterfaceVO.getStatus().equalsIgnoreCase("up")
									&& connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								// This will check whether both vos are executing on same network.
								if (Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
										.equalsIgnoreCase(Validate.getSubNetwork(connectedInterfaceVO.getIp(),
												connectedInterfaceVO.getSubnet()))) {
									// The Ping is built from the parent Device while the
									// reachability test uses this router's ARP table and hostname,
									// as in the IP variant.
									Ping ping = new Ping(activeInterface.getParentDevice(), false, topology);
									if (ping.isreachableRouter(router, connectedInterfaceVO.getIp(),
											new ArrayList<String>(), router.getHmArpVO(), null, false,
											router.getHostname(), topology)) {

										if (connectedInterfaceVO.getGlbpGroupMap() != null
												&& !connectedInterfaceVO.getGlbpGroupMap().isEmpty()
												&& connectedInterfaceVO.getGlbpGroupMap()
														.containsKey(Integer.toString(groupNumber))) {
											GLBPVO connectedGlbpvo = connectedInterfaceVO.getGlbpGroupMap()
													.get(Integer.toString(groupNumber));

											// If the connected vo has glbp configured.
											if (connectedGlbpvo.isGLBPconfigured()) {
												// it will assign sync done to all the vos.
												assignSyncDone(connectedInterfaceVOs, Integer.toString(groupNumber));
												glbpVO.setSyncDone(true);

												// Current chosen vo does not hold virtual ip address and connected vo
												// is having an virtual ip address then assigns that virtual ip
												if (!CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())
														&& CommonUtils
																.isNotNullOrBlank(connectedGlbpvo.getIpAddress())) {
													// Only the first deciding peer's virtual IP is
													// adopted; unlike the IP variant, no virtual IP is
													// pushed to the peers here.
													glbpVO.setIpAddress(connectedGlbpvo.getIpAddress());
												}

												// The status cases below match
												// executeGLBPWithIpAddress branch for branch,
												// including the strict priority test for takeover;
												// see there for worked priorities.
												if (getGlbpStatus(connectedInterfaceVOs, Integer.toString(groupNumber),
														"Active", null)) {
													if (getGlbpStatus(connectedInterfaceVOs,
															Integer.toString(groupNumber), "Standby", null)) {
														if (glbpVO.isPreemtStatus()) {
															// Preempt the active vo if the current one has a
															// higher priority.
															GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(
																	connectedInterfaceVOs,
																	Integer.toString(groupNumber), "Active", null);
															if (activeGlbpVO != null) {
																if (glbpVO.getPriority() > activeGlbpVO
																		.getPriority()) {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	activeGlbpVO.setPreviousStatus(
																			activeGlbpVO.getStatus());
																	glbpVO.setStatus("Active");
																	activeGlbpVO.setStatus("Listen");
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs,
																			Integer.toString(groupNumber));
																} else {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	glbpVO.setStatus("Listen");
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs,
																			Integer.toString(groupNumber));
																}
															}
														} else {
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Standby");
															connectedInterfaceVOs.add(activeInterface);
															assignStandbyStatus(connectedInterfaceVOs,
																	Integer.toString(groupNumber));
														}
													} else {
														if (glbpVO.isPreemtStatus()) {
															GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(
																	connectedInterfaceVOs,
																	Integer.toString(groupNumber), "Active", null);
															if (activeGlbpVO != null) {
																if (glbpVO.getPriority() > activeGlbpVO
																		.getPriority()) {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	activeGlbpVO.setPreviousStatus(
																			activeGlbpVO.getStatus());
																	glbpVO.setStatus("Active");
																	activeGlbpVO.setStatus("Listen");
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs,
																			Integer.toString(groupNumber));
																} else {
																	glbpVO.setPreviousStatus(glbpVO.getStatus());
																	glbpVO.setStatus("Listen");
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs,
																			Integer.toString(groupNumber));
																}
															}
														} else {
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Listen");
															connectedInterfaceVOs.add(activeInterface);
															assignStandbyStatus(connectedInterfaceVOs,
																	Integer.toString(groupNumber));
														}
													}
												} else {
														// No active vo yet: whatever its place in the list, the
														// deciding peer elects a standby and compares against it.
														assignStandbyStatus(connectedInterfaceVOs,
																Integer.toString(groupNumber));
														GLBPVO standbyGlbpVo = getGlbpVoOnBasisOfStatus(
																connectedInterfaceVOs, Integer.toString(groupNumber),
																"Standby", null);
														// Ties go to this group, as the >= shows: 100
														// against a preempting standby at 100 makes this
														// group Active.
														if (standbyGlbpVo.isPreemtStatus()) {
															if (glbpVO.getPriority() >= standbyGlbpVo.getPriority()) {
																glbpVO.setPreviousStatus(glbpVO.getStatus());
																glbpVO.setStatus("Active");
															} else {
																glbpVO.setPreviousStatus(glbpVO.getStatus());
																glbpVO.setStatus("Listen");
																standbyGlbpVo
																		.setPreviousStatus(standbyGlbpVo.getStatus());
																standbyGlbpVo.setStatus("Active");
																standbyGlbpVo.setStatusChangeCntr(
																		standbyGlbpVo.getStatusChangeCntr() + 1);
																standbyGlbpVo.setStatusChanged(true);
																standbyGlbpVo.setStatusChangeDate(new Date().getTime());
																connectedInterfaceVOs.add(activeInterface);
																assignStandbyStatus(connectedInterfaceVOs,
																		Integer.toString(groupNumber));
															}
														} else {
															glbpVO.setPreviousStatus(glbpVO.getStatus());
															glbpVO.setStatus("Active");
														}
												}
												break;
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
						// With no running peers, only a group that already holds a virtual IP can
						// go Active.
						if (CommonUtils.isNotNullOrBlank(glbpVO.getIpAddress())) {
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Active");
						} else {
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Disabled");
						}
					}
					// Forwarders are built here even for a Disabled group; createGlbpForwarderMap
					// gives such a group an Init forwarder, enabled only when it has a virtual IP.
					createGlbpForwarderMap(activeInterface, Integer.toString(groupNumber), topology);
				} else {
					// Without an interface IP, a group with a virtual IP waits in Init while one
					// without becomes Disabled; the same split applies to the interface-down case
					// below.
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
			// Timestamps here come from Date and in the IP variant from Calendar; both are epoch
			// milliseconds.
			glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
			glbpVO.setStatusChangeDate(new Date().getTime());
			glbpVO.setStatusChanged(true);
		} catch (Exception e) {
			LOGGER.error("Error in executeGLBPWithOutIpAddress method " + e + e.getMessage());
		}
	}

	/**
	 * Collects, from every router in the topology, the port stored under the same key as
	 * activeInterface, and keeps it when both IPs pass isNotNullOrBlank, the IPs differ and a Ping
	 * from activeInterface's router reaches it. The Ping gets the ARP table and hostname of the
	 * router being scanned, not of the source router. An exception ends the scan, is logged, and
	 * leaves the ports found so far in the result.
	 */
	public static List<InterfaceVO> getConnectedRouterInterfacesList(InterfaceVO activeInterface, Topology topology) {
		List<InterfaceVO> list = new ArrayList<InterfaceVO>();
		try {
			for (Router router : topology.getRouters()) {
				InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());
				// Equal IPs are skipped, which leaves out any port sharing this interface's own
				// address, including the one on this interface's router when it is stored under
				// the same key.
				if (interfaceVO != null && CommonUtils.isNotNullOrBlank(interfaceVO.getIp())
						&& CommonUtils.isNotNullOrBlank(activeInterface.getIp())
						&& !activeInterface.getIp().equals(interfaceVO.getIp())) {
					Ping ping = new Ping(activeInterface.getParentDevice(), false, topology);
					if (ping.isreachableRouter((Router) activeInterface.getParentDevice(), interfaceVO.getIp(),
							new ArrayList<String>(), router.getHmArpVO(), null, false, router.getHostname(), topology))
						list.add(interfaceVO);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getConnectedRouterInterfacesList method " + e + e.getMessage());
		}
		return list;

	}

	/**
	 * Narrows the reachable peer ports to those whose group is configured and whose status is
	 * Active, Standby, Listen or Disabled in any letter case; Init, blank and other statuses are
	 * left out. The result is a CopyOnWriteArrayList so callers can append while iterating it; it
	 * is never null, and holds the ports found so far when an exception occurs part way.
	 */
	public static CopyOnWriteArrayList<InterfaceVO> getSameNetworkGrpConnectedRouters(InterfaceVO activeInterface,
			String groupNo, Topology topology) {

		CopyOnWriteArrayList<InterfaceVO> retInterfaceVOs = new CopyOnWriteArrayList<InterfaceVO>();

		try {
			List<InterfaceVO> interfaceVOs = getConnectedRouterInterfacesList(activeInterface, topology);

			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
				if (glbpvo != null && glbpvo.isGLBPconfigured() && CommonUtils.isNotNullOrBlank(glbpvo.getStatus())
						&& (glbpvo.getStatus().equalsIgnoreCase("Active") || glbpvo.getStatus().equalsIgnoreCase("Standby")
								|| glbpvo.getStatus().equalsIgnoreCase("Listen") || glbpvo.getStatus().equalsIgnoreCase("Disabled"))) {
					retInterfaceVOs.add(interfaceVO);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getSameNetworkGrpConnectedRouters method " + e + e.getMessage());
		}
		return retInterfaceVOs;
	}

	/**
	 * Has two modes chosen by which list is null: with glbpVOs null it reads the group from each
	 * interface's map, with interfaceVOs null it scans glbpVOs directly. If both are non-null
	 * neither branch runs and null comes back. Returns the first match in list order, compared
	 * ignoring case, or null when none matches or a null status throws and the exception is
	 * logged.
	 */
	public static GLBPVO getGlbpVoOnBasisOfStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status,
			List<GLBPVO> glbpVOs) {
		GLBPVO retGlbpVO = null;
		try {
			if (glbpVOs == null) {
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
					if (glbpvo != null) {
						if (glbpvo.getStatus().equalsIgnoreCase(status)) {
							return glbpvo;
						}
					}
				}
			} else if (interfaceVOs == null) {
				for (GLBPVO glbpvo : glbpVOs) {
					if (glbpvo != null) {
						if (glbpvo.getStatus().equalsIgnoreCase(status)) {
							return glbpvo;
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getGlbpVoOnBasisOfStatus method " + e + e.getMessage());
		}
		return retGlbpVO;
	}

	/**
	 * Same two modes and matching as getGlbpVoOnBasisOfStatus, but answers only whether some group
	 * has the status; an exception before a match gives false.
	 */
	public static boolean getGlbpStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status,
			List<GLBPVO> glbpVOs) {
		boolean isStatus = false;
		try {
			if (glbpVOs == null) {
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
					if (glbpvo != null) {
						if (glbpvo.getStatus().equalsIgnoreCase(status)) {
							isStatus = true;
							break;
						}
					}
				}
			} else if (interfaceVOs == null) {
				for (GLBPVO glbpvo : glbpVOs) {
					if (glbpvo != null) {
						if (glbpvo.getStatus().equalsIgnoreCase(status)) {
							isStatus = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getGlbpStatus method " + e + e.getMessage());
		}
		return isStatus;
	}

	/**
	 * Elects one Standby among the groups of the given interfaces. Candidates are groups that are
	 * not Active and whose status does not start with Init, so Listen, Standby and Disabled groups
	 * all compete. The highest priority wins; on equal priority the higher last octet of
	 * getLocalInterfaceIp wins, and the earlier group stays when either IP is null or empty. The
	 * winner is set to Standby and every other group then in Standby is moved to Listen.
	 */
	public static void assignStandbyStatus(List<InterfaceVO> interfaceVOs, String groupNo) {
		GLBPVO standbyGlbpVo = null;
		try {
			// i only marks that a first candidate has been taken, so the comparisons below always
			// have a non-null standbyGlbpVo.
			int i = 0;
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
				if (glbpvo != null && !glbpvo.getStatus().equalsIgnoreCase("Active")
						&& !glbpvo.getStatus().startsWith("Init")) {
					if (i == 0) {
						standbyGlbpVo = glbpvo;
						i++;
					} else {
						if (standbyGlbpVo.getPriority() < glbpvo.getPriority()) {
							standbyGlbpVo = glbpvo;
						} else if (glbpvo.getPriority() == standbyGlbpVo.getPriority()) {
							if (glbpvo.getLocalInterfaceIp() != null && !glbpvo.getLocalInterfaceIp().equals("")
									&& standbyGlbpVo.getLocalInterfaceIp() != null
									&& !standbyGlbpVo.getLocalInterfaceIp().equals("")) {
								String[] ipArrCon = glbpvo.getLocalInterfaceIp().split("\\.");
								int nD_Start = Integer.parseInt(ipArrCon[3]);
								String[] ipArrCur = standbyGlbpVo.getLocalInterfaceIp().split("\\.");
								int nD_End = Integer.parseInt(ipArrCur[3]);
								if (nD_Start > nD_End) {
									standbyGlbpVo = glbpvo;
								}
							}
						}
					}
				}
			}
			// Nothing changes when no candidate exists, for example when every group is Active or
			// Init. The winner's status is set even if it was already Standby, so its counter
			// still goes up.
			if (standbyGlbpVo != null) {
				standbyGlbpVo.setPreviousStatus(standbyGlbpVo.getStatus());
				standbyGlbpVo.setStatus("Standby");
				standbyGlbpVo.setStatusChangeCntr(standbyGlbpVo.getStatusChangeCntr() + 1);
				standbyGlbpVo.setStatusChanged(true);
				standbyGlbpVo.setStatusChangeDate(new Date().getTime());
				// Compared by reference, so only the winner object itself keeps Standby.
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNo);
					if (glbpvo != null && glbpvo.getStatus().equalsIgnoreCase("Standby")) {
						if (glbpvo != standbyGlbpVo) {
							glbpvo.setPreviousStatus(glbpvo.getStatus());
							glbpvo.setStatus("Listen");
							glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr() + 1);
							glbpvo.setStatusChanged(true);
							glbpvo.setStatusChangeDate(new Date().getTime());
						}
					}
				}

			}
		} catch (NumberFormatException e) {
			LOGGER.error("Error in assignStandbyStatus method " + e + e.getMessage());
		}
	}

	/**
	 * Marks every listed interface's group for groupNo as sync done; interfaces without that group
	 * are skipped.
	 */
	public static void assignSyncDone(List<InterfaceVO> interfaceVOs, String groupNo) {
		try {
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupNo);
				if (glbpVO != null) {
					glbpVO.setSyncDone(true);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in assignSyncDone method " + e + e.getMessage());
		}

	}

	/**
	 * Fills only virtual IPs that are non-null and exactly empty; a null IP or one holding spaces
	 * is left alone, and any group that already has an address keeps it.
	 */
	public static void assignVirtualIpAddress(List<InterfaceVO> interfaceVOs, String groupNo, String ipAddress) {
		try {
			for (InterfaceVO interfaceVO : interfaceVOs) {
				GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupNo);
				if (glbpVO != null) {
					if (glbpVO.getIpAddress() != null && glbpVO.getIpAddress().isEmpty())
						glbpVO.setIpAddress(ipAddress);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in assignVirtualIpAddress method " + e + e.getMessage());
		}
	}

	// This method will create a glbp forwarder vos and Set in the glbp hashmap.
	public static void createGlbpForwarderMap(InterfaceVO activeInterface, String groupNO, Topology topology) {

		// Builds forwarders in three steps: copy the forwarders of the first peer that has any
		// into this group, give each peer with forwarders a new one owned by this interface, then
		// give this group its own. Every add is skipped when the target list already has a
		// forwarder with the same owner ID, so repeated calls do not grow the lists.
		// configureGlbpForwarder then sets the states across this interface and its peers.
		try {
			// Current Chosen Glbp Vo.
			GLBPVO currentGlbpVO = activeInterface.getGlbpGroupMap().get(groupNO);
			// Connected Interface Vos which have glbp state
			List<InterfaceVO> connectInterfaceVOs = getSameNetworkGrpConnectedRouters(activeInterface, groupNO,
					topology);

			// Forwarder number used to build the virtual mac address
			int forwarderCount = -1;

			if (connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()) {
				for (InterfaceVO interfaceVO : connectInterfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					if (glbpvo != null && glbpvo.isGLBPconfigured()) {
						// Copies are new objects, but each still points at the GLBPVO set on the
						// source forwarder, which configureGlbpForwarder later uses to tell a
						// group's own forwarder from those of other groups.
						if (glbpvo.getForwarderVOs() != null && !glbpvo.getForwarderVOs().isEmpty()) {
							// Taking the connected glbp forwarder vos.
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
								if (!isForwarderAlreadyPresent(currentGlbpVO, glbpForwarderVO)) {
									currentGlbpVO.getForwarderVOs().add(glbpForwarderVO);
								}
							}
							// Only the first peer with a non-empty forwarder list is copied from.
							break;
						}
					}
				}
				for (InterfaceVO interfaceVO : connectInterfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					if (glbpvo != null) {
						if (glbpvo.isGLBPconfigured()) {
							if (glbpvo.getForwarderVOs() != null && !glbpvo.getForwarderVOs().isEmpty()) {
								GlbpForwarderVO glbpForwarderVO = new GlbpForwarderVO();
								// The new forwarder in a peer's list is Listen when this group is
								// running and Active when this group is Disabled or its status
								// starts with Init.
								if (!currentGlbpVO.getStatus().equalsIgnoreCase("Disabled")
										&& !currentGlbpVO.getStatus().startsWith("Init")) {
									glbpForwarderVO.setEnabled(true);
									glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
									glbpForwarderVO.setState("Listen");
								} else {
									glbpForwarderVO.setEnabled(true);
									glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
									glbpForwarderVO.setState("Active");
								}
								glbpForwarderVO.setOwnerId(activeInterface.getMstrMAC());
								glbpForwarderVO.setPreemptionEnabled(true);
								glbpForwarderVO.setRedirectionenabled(true);
								glbpForwarderVO.setStateChangeCntr(glbpForwarderVO.getStateChangeCntr() + 1);
								glbpForwarderVO.setStateChangeDate(new Date().getTime());
								glbpForwarderVO.setLocalInterfaceIpAddress(activeInterface.getIp());
								glbpForwarderVO.setGlbpvo(currentGlbpVO);
								// The number in the MAC is that peer list's size plus one, so it
								// depends on how many forwarders the peer already holds, not on a
								// shared counter.
								forwarderCount = glbpvo.getForwarderVOs().size() + 1;
								// The group number is written as four hex digits split over the
								// last two parts, and the count in decimal padded to two digits.
								// Example: group 10 gives 00.0a and count 3 gives 03.
								// Integer.parseInt throws NumberFormatException for a non-numeric
								// groupNO, which the catch below logs.
								String strHexGrpNumbr = String.format("%02x.%02x", Integer.parseInt(groupNO) >> 8,
										Integer.parseInt(groupNO) & 0xff);
								// Counts 1 to 9 get a leading zero, 10 to 99 stay as they are, and
								// counts of 100 or more also get a leading zero, so 100 becomes
								// 0100. Full example: group 10 and count 3 give 0007.b400.0a03;
								// group 300 gives 01.2c for the group part.
								String strSrCount = Integer.toString(forwarderCount).length() == 2
										? Integer.toString(forwarderCount)
										: "0" + Integer.toString(forwarderCount);
								glbpForwarderVO.setMacAddress("0007.b4" + strHexGrpNumbr + strSrCount);
								if (!isForwarderAlreadyPresent(glbpvo, glbpForwarderVO)) {
									glbpvo.getForwarderVOs().add(glbpForwarderVO);
								}
							}
						}
					}
				}
			}

			// From here the forwarder for this group's own list is built, numbered from that
			// list's size plus one.
			forwarderCount = -1;
			// A null forwarder list skips the own forwarder; the owner test below keeps a
			// forwarder already owned by this interface's MAC and drops the new one.
			if (currentGlbpVO.getForwarderVOs() != null) {
				GlbpForwarderVO glbpForwarderVO = new GlbpForwarderVO();
				// A running group gets an Active own forwarder; a Disabled group or one whose
				// status starts with Init gets an Init one.
				if (!currentGlbpVO.getStatus().equalsIgnoreCase("Disabled")
						&& !currentGlbpVO.getStatus().startsWith("Init")) {
					glbpForwarderVO.setEnabled(true);
					glbpForwarderVO.setPreviousState(glbpForwarderVO.getState());
					glbpForwarderVO.setState("Active");
					glbpForwarderVO.setStateChanged(true);
					glbpForwarderVO.setStateChangeDate(new Date().getTime());
					glbpForwarderVO.setStateChangeCntr(glbpForwarderVO.getStateChangeCntr() + 1);
				} else {
					// For a Disabled or Init group, the own forwarder is enabled only when the
					// virtual IP passes isNotNullOrBlank.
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
				glbpForwarderVO.setStateChangeCntr(glbpForwarderVO.getStateChangeCntr() + 1);
				glbpForwarderVO.setStateChangeDate(new Date().getTime());
				glbpForwarderVO.setLocalInterfaceIpAddress(activeInterface.getIp());
				glbpForwarderVO.setGlbpvo(currentGlbpVO);
				// Example: an own list already holding two copied forwarders gives count 3, so
				// group 10 yields 0007.b400.0a03 for this interface.
				forwarderCount = currentGlbpVO.getForwarderVOs().size() + 1;
				String strHexGrpNumbr = String.format("%02x.%02x", Integer.parseInt(groupNO) >> 8,
						Integer.parseInt(groupNO) & 0xff);
				String strSrCount = Integer.toString(forwarderCount).length() == 2
						? Integer.toString(forwarderCount)
						: "0" + Integer.toString(forwarderCount);
				glbpForwarderVO.setMacAddress("0007.b4" + strHexGrpNumbr + strSrCount);
				if (!isForwarderAlreadyPresent(currentGlbpVO, glbpForwarderVO)) {
					currentGlbpVO.getForwarderVOs().add(glbpForwarderVO);
				}
			}

			// configureGlbpForwarder walks this interface and every peer found above, recomputing
			// the states in each group's list.
			List<InterfaceVO> interfaceVOs = new ArrayList<InterfaceVO>();
			interfaceVOs.add(activeInterface);
			if (connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()) {
				interfaceVOs.addAll(connectInterfaceVOs);
			}
			configureGlbpForwarder(interfaceVOs, groupNO);

		} catch (Exception e) {
			LOGGER.error("Error in createGlbpForwarderMap method " + e + e.getMessage());
		}

	}

	/**
	 * Matches on owner ID ignoring case, so one owner holds at most one forwarder per list as long
	 * as every add goes through this test. A forwarder with a null owner ID in the list throws
	 * NullPointerException, left to the caller's catch.
	 */
	private static boolean isForwarderAlreadyPresent(GLBPVO glbpvo, GlbpForwarderVO forwarderVO) {

		for (GlbpForwarderVO glbpForwarderVO : glbpvo.getForwarderVOs()) {
			if (glbpForwarderVO.getOwnerId().equalsIgnoreCase(forwarderVO.getOwnerId())) {
				return true;
			}
		}
		return false;
	}

	// It will reset the state of the forwarders owned by the current selected
	// interface mac address
	public static void removeFormGlbpForwarderMap(InterfaceVO activeInterface, String groupNO, Topology topology) {
		// Handles both a group that was removed from this interface and one that is still present.
		// If still present, the forwarders owned by this interface's MAC are set Init in its own
		// list and in every peer's list; if removed, those entries in the peers' lists are set
		// Active instead. Peers are found by group number, which does not need this interface's
		// map to hold the group.
		try {
			boolean isGrpDeleted = false;
			if (!activeInterface.getGlbpGroupMap().containsKey(groupNO)) {
				isGrpDeleted = true;
			} else {
				GLBPVO glbpvo = activeInterface.getGlbpGroupMap().get(groupNO);
				for (GlbpForwarderVO forwarderVO : glbpvo.getForwarderVOs()) {
					if (forwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC())) {
						forwarderVO.setState("Init");
						forwarderVO.setEnabled(true);
					}
				}
			}
			List<InterfaceVO> connectInterfaceVOs = getSameNetworkGrpConnectedRouters(activeInterface, groupNO,
					topology);
			if (connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()) {
				for (InterfaceVO interfaceVO : connectInterfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					List<GlbpForwarderVO> forwarderVOs = glbpvo.getForwarderVOs();
					for (GlbpForwarderVO forwarderVO : forwarderVOs) {
						if (!isGrpDeleted
								&& forwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC())) {
							forwarderVO.setState("Init");
							forwarderVO.setEnabled(true);
						} else {
							if (isGrpDeleted) {
								if (forwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC())) {
									forwarderVO.setState("Active");
									forwarderVO.setEnabled(true);
								}
							}
						}
					}
				}
			}
			// configureGlbpForwarder then recomputes states from each group's status, so the
			// states set above are a starting point that it can overwrite.
			List<InterfaceVO> interfaceVOs = new ArrayList<InterfaceVO>();
			interfaceVOs.add(activeInterface);
			if (connectInterfaceVOs != null && !connectInterfaceVOs.isEmpty()) {
				interfaceVOs.addAll(connectInterfaceVOs);
			}
			configureGlbpForwarder(interfaceVOs, groupNO);
		} catch (Exception e) {
			LOGGER.error("Error in removeFormGlbpForwarderMap method " + e + e.getMessage());
		}
	}

	// This method will chage the state of the forwarder of all the inetrface glbp.
	private static void configureGlbpForwarder(List<InterfaceVO> interfaceVOs, String groupNO) {
		// For each interface's group, sets every forwarder's local IP from the group it points at
		// and enables it when that group's virtual IP passes isNotNullOrBlank; nothing here
		// disables a forwarder. If this group is Disabled or its status starts with Init, every
		// forwarder in its list becomes Init. Otherwise a forwarder pointing at this group becomes
		// Active when the group is Active, Standby or Listen, one pointing at another group in
		// those statuses becomes Listen, and any other becomes Active.
		try {
			if (interfaceVOs != null && !interfaceVOs.isEmpty()) {
				for (InterfaceVO interfaceVO : interfaceVOs) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
					List<GlbpForwarderVO> forwarderVOs = glbpvo.getForwarderVOs();
					GlbpForwarderVO localGlbpForwarderVO = null;
					for (GlbpForwarderVO forwarderVO : forwarderVOs) {
						String curState = "";
						forwarderVO.setLocalInterfaceIpAddress(forwarderVO.getGlbpvo().getLocalInterfaceIp());
						if (CommonUtils.isNotNullOrBlank(forwarderVO.getGlbpvo().getIpAddress())) {
							forwarderVO.setEnabled(true);
						}
						// Init forwarders are set again on every call, so their counter climbs
						// even when already Init; the running branches below change the counter
						// only when the state differs.
						if (glbpvo.getStatus().startsWith("Init") || glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
							forwarderVO.setPreviousState(forwarderVO.getState());
							forwarderVO.setState("Init");
							forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
							forwarderVO.setStateChangeDate(new Date().getTime());
							forwarderVO.setStateChanged(true);
							if (forwarderVO.getGlbpvo().equals(glbpvo)) {
								localGlbpForwarderVO = forwarderVO;
							}
						} else {
							if (forwarderVO.getGlbpvo().equals(glbpvo)
									&& (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active")
											|| forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby")
											|| forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen"))) {
								curState = "Active";
								if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
									forwarderVO.setPreviousState(forwarderVO.getState());
									forwarderVO.setState(curState);
									forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
									forwarderVO.setStateChangeDate(new Date().getTime());
									forwarderVO.setStateChanged(true);
								}
								// Remembered so it can be moved to the front of the list after the
								// loop.
								localGlbpForwarderVO = forwarderVO;
							} else {
								if (!forwarderVO.getGlbpvo().equals(glbpvo)
										&& (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active")
												|| forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby")
												|| forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen"))) {
									curState = "Listen";
									if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
										forwarderVO.setPreviousState(forwarderVO.getState());
										forwarderVO.setState(curState);
										forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
										forwarderVO.setStateChangeDate(new Date().getTime());
										forwarderVO.setStateChanged(true);
									}
								} else {
									curState = "Active";
									if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
										forwarderVO.setPreviousState(forwarderVO.getState());
										forwarderVO.setState(curState);
										forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
										forwarderVO.setStateChangeDate(new Date().getTime());
										forwarderVO.setStateChanged(true);
									}
								}
							}
						}
					}
					// Moves this group's own forwarder to index 0; indexOf gives -1 when none was
					// found and 0 when it is already first, and neither moves anything.
					if (forwarderVOs.indexOf(localGlbpForwarderVO) > 0) {
						forwarderVOs.remove(localGlbpForwarderVO);
						forwarderVOs.add(0, localGlbpForwarderVO);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in configureGlbpForwarder method " + e + e.getMessage());
		}

	}

	// Makes the preempting glbp vo with the highest priority active when it beats
	// the current active one, then reassigns the standby.
	public static void assignPriority(InterfaceVO activeInterface, String groupNO, Topology topology) {

		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {

			// The list for each group starts with this interface's group, followed by peer groups
			// that are Active, Standby or Listen.
			glbpMap = getGroupListOfGlbpBasedOnConnectedInterfaces(activeInterface, topology);
			if (glbpMap != null && !glbpMap.isEmpty()) {
				List<GLBPVO> glbpVOs = glbpMap.get(groupNO);
				// Actual active glbp by using the connected VoS
				GLBPVO actualActiveGlbpVO = getGlbpVoOnBasisOfStatus(null, groupNO, "Active", glbpVOs);

				if (glbpVOs != null && !glbpVOs.isEmpty()) {
					GLBPVO activeGlbpVO = null;
					int i = 0;
					// Picks the preempting group with the highest priority; ties keep the earlier
					// one, and since this interface's group is first in the list it wins ties.
					// Groups without preempt are never candidates. Example: this group at 100
					// preempting and a peer at 110 without preempt makes this group the candidate,
					// and facing that peer as Active there is no takeover because 100 is not above
					// 110.
					for (GLBPVO glbpVO : glbpVOs) {
						if (glbpVO.isPreemtStatus()) {
							if (i == 0) {
								activeGlbpVO = glbpVO;
								i++;
							} else {
								if (glbpVO.getPriority() > activeGlbpVO.getPriority()) {
									activeGlbpVO = glbpVO;
								}
							}
						}
					}
					if (activeGlbpVO != null) {
						// If the candidate is already the Active group, no takeover happens and
						// only the standby election at the end runs.
						if (!activeGlbpVO.equals(actualActiveGlbpVO)) {
							// Takeover needs strictly higher priority than the current Active.
							// When no group is Active, actualActiveGlbpVO is null and the
							// candidate takes over.
							if (actualActiveGlbpVO == null || activeGlbpVO.getPriority() > actualActiveGlbpVO.getPriority()) {
								activeGlbpVO.setPreviousStatus(activeGlbpVO.getStatus());
								activeGlbpVO.setStatus("Active");
								activeGlbpVO.setStatusChangeCntr(activeGlbpVO.getStatusChangeCntr() + 1);
								activeGlbpVO.setStatusChanged(true);
								activeGlbpVO.setStatusChangeDate(new Date().getTime());
								// Every other group still marked Active is moved to Listen,
								// leaving the candidate as the only Active in the list.
								for (GLBPVO glbpVO : glbpVOs) {
									if (glbpVO != null) {
										if (glbpVO.getStatus().equalsIgnoreCase("Active")) {
											if (glbpVO != activeGlbpVO) {
												glbpVO.setPreviousStatus(glbpVO.getStatus());
												glbpVO.setStatus("Listen");
												glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
												glbpVO.setStatusChanged(true);
												glbpVO.setStatusChangeDate(new Date().getTime());
											}
										}
									}
								}
							}
						} 
					}
					// Runs whether or not a takeover happened, electing the Standby again among
					// the non-Active, non-Init groups of the list.
					assignStandbyStatusOnGlbpList(glbpVOs);
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in assignPriority method " + e + e.getMessage());
		}
	}

	// Returns, per group, the current glbp vo and the connected ones which are
	// Active, Standby or Listen.
	public static Map<String, List<GLBPVO>> getGroupListOfGlbpBasedOnConnectedInterfaces(InterfaceVO activeInterface,
			Topology topology) {
		// Builds, for every group on activeInterface, a list headed by that group and followed by
		// peer groups with the same number. As a side effect it writes each group's local
		// interface IP, this interface's for its own group and the peer port's IP for each peer
		// group, which the tie-breaks in the standby elections read. The peer ports are searched
		// again for each group, so each group costs a fresh round of Pings. An exception stops the
		// loop, is printed and logged, and the groups already added stay in the map.
		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {
			if (activeInterface != null) {
				if (activeInterface.getGlbpGroupMap() != null && !activeInterface.getGlbpGroupMap().isEmpty()) {
					for (String glbpKey : activeInterface.getGlbpGroupMap().keySet()) {
						GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(glbpKey);
						List<GLBPVO> glbpvos = new ArrayList<GLBPVO>();
						glbpVO.setLocalInterfaceIp(activeInterface.getIp());
						glbpvos.add(glbpVO);
						List<InterfaceVO> connectedInterfaceVos = getConnectedRouterInterfacesList(activeInterface,
								topology);
						for (InterfaceVO connectedInterfaceVo : connectedInterfaceVos) {
							GLBPVO connectedGlbpVo = connectedInterfaceVo.getGlbpGroupMap()
									.get(Integer.toString(glbpVO.getGroupNumber()));
							if (connectedGlbpVo != null && connectedGlbpVo.isGLBPconfigured()) {
								// Peers are added only when this group's status passes
								// isNotNullOrBlank; otherwise the list holds just this group.
								// Peers in Disabled or Init status are left out, whereas
								// getSameNetworkGrpConnectedRouters keeps Disabled ones.
								if (CommonUtils.isNotNullOrBlank(glbpVO.getStatus())) {
									if (connectedGlbpVo.getStatus().equalsIgnoreCase("Active")
											|| connectedGlbpVo.getStatus().equalsIgnoreCase("Standby")
											|| connectedGlbpVo.getStatus().equalsIgnoreCase("Listen")) {
										connectedGlbpVo.setLocalInterfaceIp(connectedInterfaceVo.getIp());
										glbpvos.add(connectedGlbpVo);
									}
								}
							}
						}
						glbpMap.put(Integer.toString(glbpVO.getGroupNumber()), glbpvos);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error("Error in Shutdown of getGroupListOfGlbpBasedOnConnectedInterfaces method " + e + e.getMessage());
		}
		return glbpMap;
	}

	/**
	 * Same election as assignStandbyStatus, applied to a list of groups instead of interfaces:
	 * highest priority among groups neither Active nor Init, ties to the higher last octet of the
	 * local IP, winner set to Standby and any other Standby moved to Listen. Null entries are
	 * skipped.
	 */
	public static void assignStandbyStatusOnGlbpList(List<GLBPVO> glbpVOs) {
		GLBPVO standbyGlbpVo = null;
		try {
			int i = 0;
			for (GLBPVO glbpVO : glbpVOs) {
				if (glbpVO != null && !glbpVO.getStatus().equalsIgnoreCase("Active")
						&& !glbpVO.getStatus().startsWith("Init")) {
					if (i == 0) {
						standbyGlbpVo = glbpVO;
						i++;
					} else {
						if (standbyGlbpVo.getPriority() < glbpVO.getPriority()) {
							standbyGlbpVo = glbpVO;
						} else if (glbpVO.getPriority() == standbyGlbpVo.getPriority()) {
							if (glbpVO.getLocalInterfaceIp() != null && !glbpVO.getLocalInterfaceIp().equals("")
									&& standbyGlbpVo.getLocalInterfaceIp() != null
									&& !standbyGlbpVo.getLocalInterfaceIp().equals("")) {
								String[] ipArrCon = glbpVO.getLocalInterfaceIp().split("\\.");
								int nD_Start = Integer.parseInt(ipArrCon[3]);
								String[] ipArrCur = standbyGlbpVo.getLocalInterfaceIp().split("\\.");
								int nD_End = Integer.parseInt(ipArrCur[3]);
								if (nD_Start > nD_End) {
									standbyGlbpVo = glbpVO;
								}
							}
						}
					}
				}
			}
			if (standbyGlbpVo != null) {
				standbyGlbpVo.setPreviousStatus(standbyGlbpVo.getStatus());
				standbyGlbpVo.setStatus("Standby");
				standbyGlbpVo.setStatusChangeCntr(standbyGlbpVo.getStatusChangeCntr() + 1);
				standbyGlbpVo.setStatusChanged(true);
				standbyGlbpVo.setStatusChangeDate(new Date().getTime());
				for (GLBPVO glbpVO : glbpVOs) {
					if (glbpVO != null) {
						if (glbpVO.getStatus().equalsIgnoreCase("Standby")) {
							if (glbpVO != standbyGlbpVo) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Listen");
								glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
								glbpVO.setStatusChanged(true);
								glbpVO.setStatusChangeDate(new Date().getTime());
							}
						}
					}
				}
			}
		} catch (NumberFormatException e) {
			LOGGER.error("Error in assignStandbyStatusOnGlbpList method " + e + e.getMessage());
		}
	}

	// It is used to add the list of the command on basics of the vos chosen on
	// interface.
	public static void addEnteredCommand(GLBPVO glbpvo, String commandType, String[] command) {
		// Joins the tokens with a space after each and drops any token equal to -. Example: glbp,
		// 10, -, priority, 120 gives "glbp 10 priority 120 " with the trailing space kept.
		String commandToEnter = "";
		for (String cmd : command) {
			if (!cmd.equalsIgnoreCase("-")) {
				commandToEnter = commandToEnter + cmd + " ";
			}
		}
		// put alone would replace the value; removing first matters only if the map's iteration
		// order follows insertion, where it moves the command to the end.
		if (glbpvo.getCommandList().containsKey(commandType)) {
			glbpvo.getCommandList().remove(commandType);
		}
		glbpvo.getCommandList().put(commandType, commandToEnter);

	}

	// This method will return the forwarder mac address and the interface answering
	// for the virtual ip send by the user, chosen by the glbp mac address or in turn
	public static Map<String, InterfaceVO> getActiveRouter(Router router, String ipAddress, String glbpMacAddress,
			Topology topology) {

		// Finds the group whose virtual IP equals ipAddress, ignoring case, on any port of this
		// router, then either looks up the forwarder with the given MAC or, when no MAC is given,
		// picks the next interface in a rotation. The result maps one forwarder MAC to the
		// interface that serves it, and is empty when no group holds the address.
		Map<String, InterfaceVO> activeRouterMap = new HashMap<String, InterfaceVO>();
		InterfaceVO retInterfaceVO = null;
		GLBPVO retGlbpvo = null;
		try {
			// The break only leaves the group loop of one port; later ports are still scanned and
			// a later match replaces the earlier one, so the last matching port in key order is
			// used.
			for (Object interfaceKey : router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
				for (String groupKey : interfaceVO.getGlbpGroupMap().keySet()) {
					GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupKey);
					if (glbpvo != null && glbpvo.isGLBPconfigured()) {
						if (glbpvo.getIpAddress() != null && !glbpvo.getIpAddress().isEmpty()) {
							if (glbpvo.getIpAddress().equalsIgnoreCase(ipAddress)) {
								retInterfaceVO = interfaceVO;
								retGlbpvo = glbpvo;
								break;
							}
						}
					}
				}
			}

			// Each forwarder is first checked against the found interface; otherwise the peers are
			// searched again and a match switches retInterfaceVO to that peer. A peer match only
			// leaves the peer loop, so later forwarders are still compared, now against the
			// switched interface. If nothing matches, the empty string maps to the interface found
			// for the IP.
			if (CommonUtils.isNotNullOrBlank(glbpMacAddress) && retGlbpvo != null) {
				String mstrMac = "";
				for (GlbpForwarderVO forwarderVO : retGlbpvo.getForwarderVOs()) {
					if (forwarderVO.getOwnerId().equalsIgnoreCase(retInterfaceVO.getMstrMAC())
							&& forwarderVO.getMacAddress().equalsIgnoreCase(glbpMacAddress)) {
						mstrMac = forwarderVO.getMacAddress();
						break;
					} else {
						List<InterfaceVO> interfaceVOs = getSameNetworkGrpConnectedRouters(retInterfaceVO,
								Integer.toString(retGlbpvo.getGroupNumber()), topology);
						for (InterfaceVO conInterfaceVO : interfaceVOs) {
							if (forwarderVO.getOwnerId().equalsIgnoreCase(conInterfaceVO.getMstrMAC())
									&& forwarderVO.getMacAddress().equalsIgnoreCase(glbpMacAddress)) {
								mstrMac = forwarderVO.getMacAddress();
								retInterfaceVO = conInterfaceVO;
								break;
							}
						}
					}
				}
				activeRouterMap.put(mstrMac, retInterfaceVO);
				return activeRouterMap;
			}

			// Rotation: the peers plus the found interface, appended last, form the ring. The
			// interface holding the nextPingRouter flag answers, its flag is cleared and the next
			// one in the list gets it, wrapping to the first after the last. Example: with list
			// [A, B, C] and the flag on B, B answers and C is flagged; the next call answers with
			// C and flags A.
			if (retInterfaceVO != null && retGlbpvo != null) {
				List<InterfaceVO> interfaceVOs = getSameNetworkGrpConnectedRouters(retInterfaceVO,
						Integer.toString(retGlbpvo.getGroupNumber()), topology);
				interfaceVOs.add(retInterfaceVO);
				InterfaceVO interfaceVO = findNextPingRouter(interfaceVOs,
						Integer.toString(retGlbpvo.getGroupNumber()));
				String mstrMac = "";
				// When no flag is set anywhere, the rotation starts here. If this group is not
				// Active and a peer group is Active, that group is used instead, found by matching
				// its stored local interface IP to a peer's IP.
				if (interfaceVO == null) {
					interfaceVO = retInterfaceVO;
					retGlbpvo.setNextPingRouter(true);
					if (!retGlbpvo.getStatus().equalsIgnoreCase("Active")) {
						GLBPVO activePeerGlbpvo = getGlbpVoOnBasisOfStatus(interfaceVOs,
								Integer.toString(retGlbpvo.getGroupNumber()), "Active", null);
						retGlbpvo = activePeerGlbpvo != null ? activePeerGlbpvo : retGlbpvo;
						for (InterfaceVO vo : interfaceVOs) {
							// The Active peer is located by comparing each interface's IP with the
							// group's stored local interface IP; if none matches, the found
							// interface answers.
							if (vo.getIp().equalsIgnoreCase(retGlbpvo.getLocalInterfaceIp())) {
								interfaceVO = vo;
								break;
							}
						}
					}

				}
				// The MAC comes from the chosen interface's group, using its forwarder whose owner
				// ID is that interface's MAC.
				GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(Integer.toString(retGlbpvo.getGroupNumber()));
				for (GlbpForwarderVO forwarderVO : glbpvo.getForwarderVOs()) {
					if (forwarderVO.getOwnerId().equalsIgnoreCase(interfaceVO.getMstrMAC())) {
						mstrMac = forwarderVO.getMacAddress();
						break;
					}
				}

				// Without such a forwarder the map stays empty, but the rotation below still
				// advances.
				if (!mstrMac.isEmpty()) {
					if (interfaceVO != null) {
						activeRouterMap.put(mstrMac, interfaceVO);
					}
				}
				// Hostnames are listed in the same order as interfaceVOs so that indexOf gives the
				// position of the answering interface's router; indexOf returns the first match,
				// so two entries on the same router share a position.
				if (!interfaceVOs.isEmpty()) {
					List<String> routerArray = new ArrayList<String>();
					for (InterfaceVO iVO : interfaceVOs) {
						routerArray.add(iVO.getParentDevice().getHostname());
					}
					for (String hostName : routerArray) {
						if (interfaceVO.getParentDevice().getHostname().equalsIgnoreCase(hostName)) {
							int index = routerArray.indexOf(hostName);
							// With only the found interface in the list, the flag is set and then
							// cleared on the same group, so the next call starts from the found
							// interface again.
							if (index == routerArray.size() - 1) {
								interfaceVOs.get(0).getGlbpGroupMap().get(Integer.toString(retGlbpvo.getGroupNumber()))
										.setNextPingRouter(true);
								glbpvo.setNextPingRouter(false);
							} else {
								interfaceVOs.get(index + 1).getGlbpGroupMap()
										.get(Integer.toString(retGlbpvo.getGroupNumber())).setNextPingRouter(true);
								glbpvo.setNextPingRouter(false);
							}
						}
					}
				}
				return activeRouterMap;
			}
		} catch (Exception e) {
			LOGGER.error("Error in getActiveRouter method " + e + e.getMessage());
		}
		return activeRouterMap;
	}

	// return the next ping interface.
	private static InterfaceVO findNextPingRouter(List<InterfaceVO> interfaceVOs, String groupNO) {

		// Returns the first interface whose group for groupNO is configured, has a non-empty
		// status other than Disabled, and holds the nextPingRouter flag; null when none does.
		InterfaceVO retInterfaceVO = null;
		for (InterfaceVO interfaceVO : interfaceVOs) {
			GLBPVO glbpvo = interfaceVO.getGlbpGroupMap().get(groupNO);
			if (glbpvo != null) {
				if (glbpvo.isGLBPconfigured()) {
					if (glbpvo.getStatus() != null && !glbpvo.getStatus().isEmpty()) {
						if (!glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
							if (glbpvo.isNextPingRouter()) {
								retInterfaceVO = interfaceVO;
								break;
							}
						}
					}
				}
			}
		}
		return retInterfaceVO;
	}

	/*
	 * This method will set the interface tracks down and lower the weighting of
	 * the glbp groups tracking them when the interface is shutting down
	 */
	public static void changeInterfaceTrackAndGlbpTrackStatusOnShutDown(InterfaceVO activeInterface) {
		// For each track on this interface, marks it Down and then lowers the weighting of every
		// group on this router's ports that tracks the same ID by the decrement stored in that
		// group's own track entry. Example: weighting 100 and decrement 10 give previous weighting
		// 100 and weighting 90. Nothing checks whether the track was already Down, so a second
		// call subtracts again.
		try {
			if (activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()) {
				for (String trackId : activeInterface.getInterfaceTrackVOs().keySet()) {
					activeInterface.getInterfaceTrackVOs().get(trackId).setState("Down");
					activeInterface.getInterfaceTrackVOs().get(trackId)
							.setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
					activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
					activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
					// The router's ports are scanned once per track ID, so a group tracking
					// several of this interface's tracks is lowered once for each.
					Router router = (Router) activeInterface.getParentDevice();
					for (Object interfaceKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						if (interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()) {
							for (String glbpKey : interfaceVO.getGlbpGroupMap().keySet()) {
								GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpKey);
								if (glbpVO.getInterfaceTrackVOs().containsKey(trackId)) {
									InterfaceTrackVO interfaceTrackVO = glbpVO.getInterfaceTrackVOs().get(trackId);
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
			LOGGER.error("Error in getConnectedHsrpVos method " + e + e.getMessage());
		}
	}

	/*
	 * This method will set the interface tracks up and restore the weighting of
	 * the glbp groups tracking them when the interface is no Shutting down
	 */
	public static void changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(InterfaceVO activeInterface) {
		// Reverses the shutdown handler: each track goes Up and each tracking group gets its
		// decrement added back. Here the previous weighting is written after the change, so it
		// equals the new weighting; example: 90 plus 10 gives 100 for both. A second call adds the
		// decrement again.
		try {
			if (activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()) {
				for (String trackId : activeInterface.getInterfaceTrackVOs().keySet()) {
					activeInterface.getInterfaceTrackVOs().get(trackId).setState("Up");
					activeInterface.getInterfaceTrackVOs().get(trackId)
							.setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
					activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
					activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);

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
			LOGGER.error("Error in getConnectedHsrpVos method " + e + e.getMessage());
		}
	}

	/*
	 * To configure glbp forwarders.
	 */
	private static void configureGlbpForwarderOnGlbpVOs(List<GLBPVO> glbpVOs) {

		// Same forwarder state rules as configureGlbpForwarder, applied to a list of groups
		// directly, with two differences: only a status starting with Init forces every forwarder
		// to Init, so a Disabled group's forwarders go through the running rules, and local IPs
		// and enabled flags are not touched. The group's own forwarder is moved to the front
		// afterwards.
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
							forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
							forwarderVO.setStateChangeDate(new Date().getTime());
							forwarderVO.setStateChanged(true);
							if (forwarderVO.getGlbpvo().equals(glbpvo)) {
								localGlbpForwarderVO = forwarderVO;
							}
						} else {
							if (forwarderVO.getGlbpvo().equals(glbpvo)
									&& (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active")
											|| forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby")
											|| forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen"))) {
								curState = "Active";
								if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
									forwarderVO.setPreviousState(forwarderVO.getState());
									forwarderVO.setState(curState);
									forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
									forwarderVO.setStateChangeDate(new Date().getTime());
									forwarderVO.setStateChanged(true);
								}
								localGlbpForwarderVO = forwarderVO;
							} else {
								if (!forwarderVO.getGlbpvo().equals(glbpvo)
										&& (forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Active")
												|| forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Standby")
												|| forwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Listen"))) {
									curState = "Listen";
									if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
										forwarderVO.setPreviousState(forwarderVO.getState());
										forwarderVO.setState(curState);
										forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
										forwarderVO.setStateChangeDate(new Date().getTime());
										forwarderVO.setStateChanged(true);
									}
								} else {
									curState = "Active";
									if (!forwarderVO.getState().equalsIgnoreCase(curState)) {
										forwarderVO.setPreviousState(forwarderVO.getState());
										forwarderVO.setState(curState);
										forwarderVO.setStateChangeCntr(forwarderVO.getStateChangeCntr() + 1);
										forwarderVO.setStateChangeDate(new Date().getTime());
										forwarderVO.setStateChanged(true);
									}
								}
							}
						}
					}
					if (forwarderVOs.indexOf(localGlbpForwarderVO) > 0) {
						forwarderVOs.remove(localGlbpForwarderVO);
						forwarderVOs.add(0, localGlbpForwarderVO);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in configureGlbpForwarderOnGlbpVOs method " + e + e.getMessage());
		}

	}

	/*
	 * This method will set the Glbp status to init state as soon as the interface
	 * is shutting down.
	 */
	public static void changeGlbpStatusOnShutdown(InterfaceVO activeInterface, Topology topology) {

		// Group lists come from getGroupListOfGlbpBasedOnConnectedInterfaces, so each starts with
		// this interface's group and holds only peers that are Active, Standby or Listen.
		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {

			glbpMap = getGroupListOfGlbpBasedOnConnectedInterfaces(activeInterface, topology);
			if (glbpMap != null && !glbpMap.isEmpty()) {
				for (String glbpGroupNo : glbpMap.keySet()) {
					List<GLBPVO> glbpVOs = glbpMap.get(glbpGroupNo);
					// With exactly one peer, this group goes to Init (interface down) and the peer
					// becomes Active. The peer's status is Active, Standby or Listen in these
					// lists, so the Init test below passes here; the peer's previous status and
					// changed flag are not updated.
					if (glbpVOs.size() == 2) {
						GLBPVO glbpVO = glbpVOs.get(0);
						GLBPVO glbpVoCon = glbpVOs.get(1);
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface down)");
						glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);
						if (!glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")
								&& !glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
							glbpVoCon.setStatus("Active");
							glbpVoCon.setStatusChangeCntr(glbpVoCon.getStatusChangeCntr() + 1);
							glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						}

					} else if (glbpVOs.size() == 1) {
						GLBPVO glbpVO = glbpVOs.get(0);
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface down)");
						glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);
					} else {
						// Three or more entries: if this group was Active, the first Standby in
						// the list is promoted and a new Standby is elected; if it was Standby,
						// only the election runs; a Listen group leaves the peers as they are.
						// This group takes no part in either step because its status now starts
						// with Init.
						GLBPVO glbpVO = glbpVOs.get(0);
						glbpVO.setPreviousStatus(glbpVO.getStatus());
						glbpVO.setStatus("Init (interface down)");
						glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);
						if (glbpVO.getPreviousStatus().equalsIgnoreCase("Active")) {
							GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(null,
									Integer.toString(glbpVO.getGroupNumber()), "Standby", glbpVOs);
							standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
							standbyGlbpVO.setStatus("Active");
							standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
							standbyGlbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
							standbyGlbpVO.setStatusChanged(true);
							assignStandbyStatusOnGlbpList(glbpVOs);
						} else if (glbpVO.getPreviousStatus().equalsIgnoreCase("Standby")) {
							assignStandbyStatusOnGlbpList(glbpVOs);
						}
					}
					// Forwarder states are recomputed for every group of the list: each forwarder
					// in this Init group's own list becomes Init, while peers' forwarders pointing
					// at it fall to the last rule and become Active.
					configureGlbpForwarderOnGlbpVOs(glbpVOs);
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error in Shutdown of changeHsrpStatusOnShutdown method " + e + e.getMessage());
		}
	}

	/*
	 * This method will set the Glbp status on basis of glbp configuration, priority
	 * and Ip address through which it will differentiate and set Active or
	 * Standby.
	 */
	public static void changeGlbpStatusOnNoShutdown(InterfaceVO activeInterface, Topology topology) {

		// Each group list is rebuilt when the interface comes back. With exactly one peer the two
		// are compared directly; any other size hands this group to executeGlbp for a full
		// election. Forwarder states across the list are recomputed at the end.
		Map<String, List<GLBPVO>> glbpMap = new HashMap<String, List<GLBPVO>>();
		try {
			glbpMap = getGroupListOfGlbpBasedOnConnectedInterfaces(activeInterface, topology);
			if (glbpMap != null && !glbpMap.isEmpty()) {
				for (String glbpGroupNo : glbpMap.keySet()) {
					List<GLBPVO> glbpVOs = glbpMap.get(glbpGroupNo);
					if (glbpVOs.size() == 2) {
						GLBPVO glbpVO = glbpVOs.get(0);
						GLBPVO glbpVoCon = glbpVOs.get(1);
						// This group's counter, date and flag are updated up front whatever the
						// outcome; its status is set in the branches below.
						glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
						glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						glbpVO.setStatusChanged(true);
						if (glbpVO.isPreemtStatus()) {
							if (!glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")
									&& !glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
								if (glbpVO.getPriority() < glbpVoCon.getPriority()) {
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
									glbpVO.setStatus("Standby");
									glbpVoCon.setStatus("Active");
									glbpVoCon.setStatusChangeCntr(glbpVoCon.getStatusChangeCntr() + 1);
									glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
									glbpVoCon.setStatusChanged(true);
								} else if (glbpVO.getPriority() > glbpVoCon.getPriority()) {
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
									glbpVO.setStatus("Active");
									glbpVoCon.setStatus("Standby");
									glbpVoCon.setStatusChangeCntr(glbpVoCon.getStatusChangeCntr() + 1);
									glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
									glbpVoCon.setStatusChanged(true);
								} else {
									if (glbpVoCon.getLocalInterfaceIp() != null
											&& !glbpVoCon.getLocalInterfaceIp().equals("")
											&& glbpVO.getLocalInterfaceIp() != null
											&& !glbpVO.getLocalInterfaceIp().equals("")) {
										String[] mstrArrStart = glbpVoCon.getLocalInterfaceIp().split("\\.");
										int nD_Start = Integer.parseInt(mstrArrStart[3]);
										String[] mstrArrEnd = glbpVO.getLocalInterfaceIp().split("\\.");
										int nD_End = Integer.parseInt(mstrArrEnd[3]);
										if (nD_Start > nD_End) {
											// Current == Standby
											// Connected == Active
											glbpVO.setPreviousStatus(glbpVO.getStatus());
											glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
											glbpVO.setStatus("Standby");
											glbpVoCon.setStatus("Active");
										} else if (nD_Start < nD_End) {
											// Current is active
											// Connected is standby
											glbpVO.setPreviousStatus(glbpVO.getStatus());
											glbpVoCon.setPreviousStatus(glbpVoCon.getStatus());
											glbpVO.setStatus("Active");
											glbpVoCon.setStatus("Standby");
										}
										glbpVoCon.setStatusChangeCntr(glbpVoCon.getStatusChangeCntr() + 1);
										glbpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
										glbpVoCon.setStatusChanged(true);
									} else {
										glbpVO.setPreviousStatus(glbpVO.getStatus());
										glbpVO.setStatus("Standby");
									}
								}
							} else {
								if (glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")) {
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVO.setStatus("Active");
								} else if (glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVO.setStatus("Active");
								}
							}
						} else {
							if (glbpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
							} else if (glbpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
							} else {
								// Without preempt, this group goes Standby next to a running peer,
								// whatever the priorities.
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Standby");
							}
						}
						// Forwarders are built here only in the one-peer case; in the other case
						// executeGlbp builds them when its election reaches that step.
						createGlbpForwarderMap(activeInterface, glbpGroupNo, topology);
					} else {
						GLBPVO glbpVO = glbpVOs.get(0);
						executeGlbp(activeInterface, glbpVO, topology);
					}
					configureGlbpForwarderOnGlbpVOs(glbpVOs);
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error in Shutdown of changeGlbpStatusOnNoShutdown method " + e + e.getMessage());
		}
	}

	/*
	 * To execute Glbps again as soon as the glbp virtual ip is configured and
	 * Interface is no shut down
	 */
	public static void executeGlbp(InterfaceVO activeInterface, GLBPVO glbpVO, Topology topology) {
		// Dispatches on the raw virtual IP: null or empty goes to the no-IP election, anything
		// else, even spaces only, to the IP election. The IP election catches only
		// NumberFormatException, so its other exceptions are caught and logged here.
		String ipAddress = glbpVO.getIpAddress();
		try {
			if (ipAddress != null && !ipAddress.isEmpty()) {
				executeGLBPWithIpAddress(activeInterface, glbpVO, topology);
			} else {
				executeGLBPWithoutIpAddress(activeInterface, glbpVO, topology);
			}
		} catch (Exception e) {
			LOGGER.error("Error in executeGlbp method " + e + e.getMessage());
		}
	}

	/* It will change the glbp status as soon as the ipaddress is configured */
	public static void changeGlbpStatusOnIpAddress(InterfaceVO activeInterface, Topology topology) {
		// For each group, refreshes its local IP from the interface, then checks whether the
		// group's virtual IP falls in the interface's subnet under the interface's mask. If it
		// does, a group in Init is elected again and forwarder states are recomputed across peers
		// and this interface. If it does not, the group is elected again, reachable peers on the
		// current subnet re-elect around this group, and same-key ports on other routers in a
		// different subnet re-elect among themselves.
		try {
			for (String groupKey : activeInterface.getGlbpGroupMap().keySet()) {
				GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(groupKey);
				glbpVO.setLocalInterfaceIp(activeInterface.getIp());
				if (Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet()).equalsIgnoreCase(
						Validate.getSubNetwork(glbpVO.getIpAddress(), activeInterface.getSubnet()))) {
					if (glbpVO.getStatus().startsWith("Init")) {
						executeGlbp(activeInterface, glbpVO, topology);
					}
					List<InterfaceVO> interfaceVos = getSameNetworkGrpConnectedRouters(activeInterface,
							Integer.toString(glbpVO.getGroupNumber()), topology);
					interfaceVos.add(activeInterface);
					configureGlbpForwarder(interfaceVos, Integer.toString(glbpVO.getGroupNumber()));
				} else {
					// executeGlbp sets a first status, which the election further down overwrites
					// when reachable peers exist on the current subnet.
					executeGlbp(activeInterface, glbpVO, topology);
					List<InterfaceVO> list = new ArrayList<InterfaceVO>();
					// Ports with the same key whose subnetwork differs from this interface's are
					// gathered here without any Ping.
					for (Router router : topology.getRouters()) {
						InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());
						if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")) {
							if (!activeInterface.getIp().equals(interfaceVO.getIp()))
								if (!Validate
										.getSubNetwork(activeInterface.getIp(),
												activeInterface.getSubnet())
										.equalsIgnoreCase(Validate.getSubNetwork(
												interfaceVO.getIp(), interfaceVO.getSubnet())))
									list.add(interfaceVO);
						}
					}
					List<InterfaceVO> currentNetworkList = getSameNetworkGrpConnectedRouters(activeInterface,
							"" + glbpVO.getGroupNumber(), topology);
					if (currentNetworkList != null && !currentNetworkList.isEmpty()) {
						if (getGlbpStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Active",
								null)) {
							GLBPVO activeGlbpVO = getGlbpVoOnBasisOfStatus(currentNetworkList,
									Integer.toString(glbpVO.getGroupNumber()), "Active", null);
							// With an Active peer, this group takes Active only with preempt and
							// strictly higher priority; otherwise it becomes Listen and the
							// Standby is elected again with this interface included.
							if (glbpVO.isPreemtStatus() && (glbpVO.getPriority() > activeGlbpVO.getPriority())) {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
								glbpVO.setStatusChanged(true);
								glbpVO.setStatusChangeDate(new Date().getTime());
								glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
								activeGlbpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							} else {
								glbpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							}
						} else if (getGlbpStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()),
								"Standby", null)) {
							GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(currentNetworkList,
									Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
							// With a Standby but no Active peer, a Standby of strictly higher
							// priority becomes Active and this group Listen; on equal or lower
							// priority this group becomes Active.
							if (standbyGlbpVO.getPriority() > glbpVO.getPriority()) {
								standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
								standbyGlbpVO.setStatus("Active");
								standbyGlbpVO.setStatusChanged(true);
								standbyGlbpVO.setStatusChangeDate(new Date().getTime());
								standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
								glbpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							} else {
								glbpVO.setPreviousStatus(glbpVO.getStatus());
								glbpVO.setStatus("Active");
								glbpVO.setStatusChanged(true);
								glbpVO.setStatusChangeDate(new Date().getTime());
								glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
							}
						} else {
							// No Active or Standby peer: this group becomes Active and a Standby
							// is elected among the peers alone.
							glbpVO.setPreviousStatus(glbpVO.getStatus());
							glbpVO.setStatus("Active");
							glbpVO.setStatusChanged(true);
							glbpVO.setStatusChangeDate(new Date().getTime());
							glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
							assignStandbyStatus(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
						}
					}
					currentNetworkList.add(activeInterface);
					configureGlbpForwarder(currentNetworkList, Integer.toString(glbpVO.getGroupNumber()));
					// The other subnet is handled through the first collected port: the peers
					// reachable from it for this group re-elect Active and Standby, and if it has
					// none, that port's own group is made Active.
					if (!list.isEmpty()) {
						List<InterfaceVO> otherNetworkList = getSameNetworkGrpConnectedRouters(list.get(0),
								"" + glbpVO.getGroupNumber(), topology);
						if (otherNetworkList != null && !otherNetworkList.isEmpty()) {
							// An existing Active keeps its place and only the Standby is elected
							// again; otherwise a Standby is promoted, or one is first elected and
							// then promoted, and the Standby is elected once more.
							if (getGlbpStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()), "Active",
									null)) {
								assignStandbyStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							} else if (getGlbpStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()),
									"Standby", null)) {
								GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(otherNetworkList,
										Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
								standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
								standbyGlbpVO.setStatus("Active");
								standbyGlbpVO.setStatusChanged(true);
								standbyGlbpVO.setStatusChangeDate(new Date().getTime());
								standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
								assignStandbyStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							} else {
								assignStandbyStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()));
								GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(otherNetworkList,
										Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
								standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
								standbyGlbpVO.setStatus("Active");
								standbyGlbpVO.setStatusChanged(true);
								standbyGlbpVO.setStatusChangeDate(new Date().getTime());
								standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
								assignStandbyStatus(otherNetworkList, Integer.toString(glbpVO.getGroupNumber()));
							}
							// Forwarder states are recomputed for the collected same-key ports,
							// not for otherNetworkList.
							configureGlbpForwarder(list, Integer.toString(glbpVO.getGroupNumber()));
						} else {
							GLBPVO connectedGlbpVO = list.get(0).getGlbpGroupMap().get("" + glbpVO.getGroupNumber());
							connectedGlbpVO.setPreviousStatus(connectedGlbpVO.getStatus());
							connectedGlbpVO.setStatus("Active");
							connectedGlbpVO.setStatusChanged(true);
							connectedGlbpVO.setStatusChangeDate(new Date().getTime());
							connectedGlbpVO.setStatusChangeCntr(connectedGlbpVO.getStatusChangeCntr() + 1);
							configureGlbpForwarder(list, Integer.toString(glbpVO.getGroupNumber()));
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeGlbpStatusOnIpAddress method " + e + e.getMessage());
		}
	}

	/**
	 * Reruns the election for every group on the interface, then sets the local IP from the
	 * interface, so a tie-break reading this group's local IP during that election sees the
	 * earlier value. The peers come from the group's stored connected-interface list rather than a
	 * new search; among them an Active keeps its role, otherwise a Standby is promoted, or elected
	 * and promoted, and a new Standby is elected. Forwarder states are then recomputed with this
	 * interface added to that list.
	 */
	public static void changeGlbpStatusOnNoIpAddress(InterfaceVO activeInterface, Topology topology) {
		try {
			for (String groupKey : activeInterface.getGlbpGroupMap().keySet()) {
				GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(groupKey);
				executeGlbp(activeInterface, glbpVO, topology);
				glbpVO.setLocalInterfaceIp(activeInterface.getIp());
				List<InterfaceVO> connectedInterfaceVos = glbpVO.getConnectedInterfacesList();
				if (connectedInterfaceVos != null && !connectedInterfaceVos.isEmpty()) {
					if (getGlbpStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()), "Active",
							null)) {
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
					} else if (getGlbpStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()),
							"Standby", null)) {
						GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVos,
								Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
						standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
						standbyGlbpVO.setStatus("Active");
						standbyGlbpVO.setStatusChanged(true);
						standbyGlbpVO.setStatusChangeDate(new Date().getTime());
						standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
					} else {
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
						GLBPVO standbyGlbpVO = getGlbpVoOnBasisOfStatus(connectedInterfaceVos,
								Integer.toString(glbpVO.getGroupNumber()), "Standby", null);
						standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
						standbyGlbpVO.setStatus("Active");
						standbyGlbpVO.setStatusChanged(true);
						standbyGlbpVO.setStatusChangeDate(new Date().getTime());
						standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
					}
					connectedInterfaceVos.add(activeInterface);
					configureGlbpForwarder(connectedInterfaceVos, Integer.toString(glbpVO.getGroupNumber()));
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeGlbpStatusOnNoIpAddress method " + e + e.getMessage());
		}

	}

	/* Returns, per track id, the glbp vos of this router tracking it with the given track type. */
	public static Map<String, List<Map<String, GLBPVO>>> getConnectedGlbpVos(InterfaceVO activeInterface,
			String tracktype) {
		// For each track ID on this interface, collects the groups on any port of this router that
		// track the same ID with a track type equal to tracktype, ignoring case. Each match is
		// wrapped in its own one-entry map from group number to group, so groups with the same
		// number on different ports stay separate entries. Track IDs with no match have no key in
		// the result.
		Map<String, List<Map<String, GLBPVO>>> glbpVos = new HashMap<String, List<Map<String, GLBPVO>>>();
		try {
			if (activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()) {
				ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
				for (String trackId : trackIDs) {
					Router router = (Router) activeInterface.getParentDevice();
					for (Object interfaceKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
						if (interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()) {
							for (String glbpKey : interfaceVO.getGlbpGroupMap().keySet()) {
								GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpKey);
								if (glbpVO.getInterfaceTrackVOs().containsKey(trackId)) {
									if (glbpVO.getInterfaceTrackVOs().get(trackId).getLineProtocolOrIpRouting()
											.equalsIgnoreCase(tracktype)) {
										Map<String, GLBPVO> trackedGlbpVosMap = new HashMap<String, GLBPVO>();
										trackedGlbpVosMap.put(Integer.toString(glbpVO.getGroupNumber()), glbpVO);
										if (glbpVos.containsKey(trackId)) {
											glbpVos.get(trackId).add(trackedGlbpVosMap);
										} else {
											List<Map<String, GLBPVO>> maps = new ArrayList<Map<String, GLBPVO>>();
											maps.add(trackedGlbpVosMap);
											glbpVos.put(trackId, maps);
										}
									}
								}
							}
						}

					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getConnectedGlbpVos method " + e + e.getMessage());
		}
		return glbpVos;
	}
}
