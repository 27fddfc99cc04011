/*
 * Simulates election in redundancy groups held as HsrpVO entries on router interfaces, updating
 * each entry's status (Active, Standby, Listen or an Init reason) in place when an interface is
 * shut, re-enabled or readdressed, or when a tracked object changes. Peers are found by taking the
 * port with the same key on every router in the Topology and keeping those in the same subnet;
 * per-group lists then put the local entry first. The Active entry is picked by preempt and
 * priority, and the Standby by priority with the last address octet breaking ties. Each moved
 * entry records its previous status, a counter, a timestamp and a changed flag. Validation helpers
 * instead return a message starting with "%".
 */
package com.melvitro.common;

import com.melvitro.command.Ping;
import com.melvitro.vo.Device;
import com.melvitro.vo.GLBPVO;
import com.melvitro.vo.HsrpVO;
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
 * All members are static and the class keeps no instance state, so callers use it only through its
 * static methods; results live in the value objects passed in.
 */
public class HSRPUtil implements Serializable {
	private static final long serialVersionUID = 815156557453727946L;
	/**
	 * Shared log4j logger; each catch block logs the exception's toString followed by its message
	 * rather than rethrowing.
	 */
	private static final Logger LOGGER = Logger.getLogger(HSRPUtil.class.getName());

	/**
	 * Finds the peer interfaces of activeInterface across routers. For each router it takes the
	 * port stored under the same key as activeInterface and keeps it when both sides have a
	 * non-blank primary address, the addresses differ, and Validate.getSubNetwork of each address
	 * with its own mask gives the same text, ignoring case. The router that owns activeInterface
	 * returns that same port, which then drops out on the equal-address test. Order follows the
	 * routers array.
	 */
	public static List<InterfaceVO> getConnectedRouterInterfacesList(InterfaceVO activeInterface, Router[] routers,
			Topology topology) {

		List<InterfaceVO> list = new ArrayList<InterfaceVO>();
		try {
			for (Router router : routers) {
				// A router without a port under this key yields null and is skipped by the first
				// test below.
				InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());

				if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")
						&& activeInterface.getIp() != null && !activeInterface.getIp().equals("")
						&& !activeInterface.getIp().equals(interfaceVO.getIp()) && Validate
								.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
								.equalsIgnoreCase(Validate.getSubNetwork(interfaceVO.getIp(), interfaceVO.getSubnet()))) {
					list.add(interfaceVO);
				}
			}
		} catch (Exception e) {
			// On any exception the peers collected so far are still returned, so a failure
			// part-way through yields a shorter list rather than an empty one.
			LOGGER.error("Error in getConnectedRouterInterfacesList method " + e + e.getMessage());
		}
		return list;
	}

	/**
	 * Returns true only when the active entry's priority is strictly above that of every list
	 * member and every member holds the group: a member without the group is not counted but still
	 * counts in list.size(). An empty list gives 0 == 0 and so true. Example: active 110 against
	 * peers 100 and 105 counts 2 of 2, true; against 100 and 110 it counts 1 of 2, false, since a
	 * tie does not count.
	 */
	public static boolean isHighestPriority(List<InterfaceVO> list, int groupNo, HsrpVO activeHsrpVO) {
		int prirorityCount = 0;
		try {
			for (InterfaceVO interfaceVO : list) {
				// Group entries are keyed by the decimal text of the group number, so group 7 is
				// looked up as "7".
				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get("" + groupNo);

				if (hsrpVO != null) {
					if (activeHsrpVO.getPriority() > hsrpVO.getPriority()) {
						prirorityCount = prirorityCount + 1;
					}
				}
			}

			if (prirorityCount == list.size()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			LOGGER.error("Error in isHighestPriority method " + e + e.getMessage());
		}
		return false;
	}

	/**
	 * Returns checkOverlappingIp's message unchanged on both paths: an empty string when ip
	 * clashes with nothing on the interface's router, the message otherwise, and the empty default
	 * when the check throws.
	 */
	public static String isIpOverlapsWithOtherInterfaceIp(List<InterfaceVO> list, InterfaceVO activeInterface,
			String ip) {

		String retVal = "";

		try {
			retVal = checkOverlappingIp(activeInterface, ip);

			if (retVal.isEmpty()) {
				return retVal;
			}

		} catch (Exception e) {
			LOGGER.error("Error in isIpOverlapsWithOtherInterfaceIp method " + e + e.getMessage());
		}
		return retVal;
	}

	public static String checkOverlappingIp(InterfaceVO interfaceVO, String ip) {
		String retVal = "";
		try {
			Router router = (Router) interfaceVO.getParentDevice();
			for (Object interfaceKey : router.getPorts().keySet()) {

				InterfaceVO vo = router.getPorts().get(interfaceKey);

				// Reference identity, not equals, marks the interface being configured, so it must
				// be the very object held in the router's port map.
				if (vo == interfaceVO) {
					if (vo.getIp().equalsIgnoreCase(ip) || vo.getIpSecondaryAddress().equalsIgnoreCase(ip)) {
						retVal = "% address cannot equal interface IP address";
						return retVal;

					}
				}

				if (interfaceVO != vo && vo.getIp() != null && !vo.getIp().isEmpty()
						&& Validate.isSameNetwork(vo.getIp(), ip, vo.getSubnet())) {
					retVal = "% " + ip + " overlaps with " + vo.getLocalInterfaceFullName() + "\n";
					return retVal;

				}
				// Secondary addresses of other ports are tested with their secondary mask; a blank
				// secondary address skips this test.
				if (interfaceVO != vo) {
					if (vo.getIpSecondaryAddress() != null && !vo.getIpSecondaryAddress().isEmpty()
							&& Validate.isSameNetwork(vo.getIpSecondaryAddress(), ip, vo.getIpSecondarySubnetmask())) {
						retVal = "% " + ip + " overlaps with " + vo.getLocalInterfaceFullName() + "\n";
						return retVal;

					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in checkOverlappingIp method " + e + e.getMessage());
		}
		return retVal;
	}

	/**
	 * Merges the track maps of every port on the router into one map keyed by track id. Because
	 * putAll replaces existing keys, when two ports carry the same track id the one met later in
	 * port-map order is kept. Ports with a null or empty track map add nothing.
	 */
	public static Map<String, InterfaceTrackVO> getAllInterfaceTracks(Router router) {
		Map<String, InterfaceTrackVO> trackeInterfaceVO = new HashMap<String, InterfaceTrackVO>();
		try {
			Map<String, InterfaceVO> interfaces = router.getPorts();
			for (Iterator<String> interfaceKeys = interfaces.keySet().iterator(); interfaceKeys.hasNext();) {
				String interfaceKey = interfaceKeys.next();
				InterfaceVO interfaceVO = interfaces.get(interfaceKey);
				if (interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
					trackeInterfaceVO.putAll(interfaceVO.getInterfaceTrackVOs());
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getAllInterfaceTracks method " + e + e.getMessage());
		}
		return trackeInterfaceVO;
	}

	public static String validateVirtualIpAddress(Router router, List<InterfaceVO> list, String ipAddress,
			InterfaceVO activeInterfaceVO, int groupNo) {
		String errMsg = "";
		try {
			for (Object key : router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts().get(key);
				Map<String, HsrpVO> hsrpVOs = interfaceVO.getHsrpGroupList();
				for (String hsrpGrpNo : hsrpVOs.keySet()) {
					HsrpVO hsrpVO = hsrpVOs.get(hsrpGrpNo);

					// InterfaceVO.equals decides which of the two messages is built; the two
					// branches differ only in that test.
					if (!activeInterfaceVO.equals(interfaceVO) && hsrpVO.getIpAddress() != null
							&& !hsrpVO.getIpAddress().isEmpty()
							&& hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
						errMsg = "% Address " + ipAddress + " in group " + hsrpGrpNo + " - interface "
								+ interfaceVO.getLocalInterfaceFullName();
						return errMsg;
					}

					if (activeInterfaceVO.equals(interfaceVO) && hsrpVO.getIpAddress() != null
							&& !hsrpVO.getIpAddress().isEmpty()
							&& hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
						errMsg = "% Address " + ipAddress + " in group " + hsrpGrpNo;
						return errMsg;
					}

				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in validateVirtualIpAddress method " + e + e.getMessage());
		}
		return errMsg;
	}

	public static void checkPreemptCondition(List<InterfaceVO> list, int groupNumber, HsrpVO activehsrpvo) {
		try {
			if (activehsrpvo.isPreemtStatus()) {

				if (isHighestPriority(list, groupNumber, activehsrpvo)) {
					activehsrpvo.setStatus("Active");
					// Each peer holds the group here, because isHighestPriority returns true only
					// when every member held it and was outranked.
					for (InterfaceVO interfaceVO : list) {
						HsrpVO hVO = interfaceVO.getHsrpGroupList().get(groupNumber + "");
						hVO.setStatus("Standby");
						hVO.setStatusChangeCntr(hVO.getStatusChangeCntr() + 1);
						hVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());

					}
					return;
				}

				for (InterfaceVO interfaceVO : list) {
					HsrpVO hsrpVoCon = interfaceVO.getHsrpGroupList().get(groupNumber + "");

					if (hsrpVoCon.getStatus().equalsIgnoreCase("Active")) {

						if (hsrpVoCon.getLocalInterfaceIp() != null && !hsrpVoCon.getLocalInterfaceIp().equals("")
								&& activehsrpvo.getLocalInterfaceIp() != null
								&& !activehsrpvo.getLocalInterfaceIp().equals("")) {
							String[] ipArrCon = hsrpVoCon.getLocalInterfaceIp().split("\\.");
							int nDStart = Integer.parseInt(ipArrCon[3]);

							String[] ipArrCur = activehsrpvo.getLocalInterfaceIp().split("\\.");
							int nDEnd = Integer.parseInt(ipArrCur[3]);

							if (nDStart < nDEnd) {

								activehsrpvo.setStatus("Active");
								hsrpVoCon.setStatus("Standby");
							}
							hsrpVoCon.setStatusChangeCntr(hsrpVoCon.getStatusChangeCntr() + 1);
							hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						}
						// Stops at the first Active peer, so with several peers only that one is
						// compared.
						break;
					}
				}
			}
		} catch (NumberFormatException e) {
			LOGGER.error("Error in checkPreemptCondition method " + e + e.getMessage());
		}
	}

	/**
	 * Applies the same peer test as getConnectedRouterInterfacesList but returns the first
	 * matching port in routers order, or null when none matches or an exception is thrown.
	 */
	public static InterfaceVO getConnectedRouterInterface(InterfaceVO activeInterface, Router[] routers) {

		try {
			for (Router router : routers) {
				InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());

				if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")
						&& !activeInterface.getIp().equals(interfaceVO.getIp())
						&& Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
								.equalsIgnoreCase(Validate.getSubNetwork(interfaceVO.getIp(), interfaceVO.getSubnet()))) {
					return interfaceVO;
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in checkPreemptCondition method " + e + e.getMessage());
		}
		return null;
	}

	/**
	 * Puts every group of a shut interface into "Init (interface down)" and hands its role to
	 * peers. Group lists come from getGroupListOfHsrpBasedOnConnectedInterfaces, whose first
	 * element is always the local entry, so index 0 is the one going down. With one peer, that
	 * peer becomes Active unless it is itself in an Init state; with no peers only the local entry
	 * changes; with several, the rules in the comment below apply.
	 */
	public static void changeHsrpStatusOnShutdown(InterfaceVO activeInterface, Topology topology) {
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {

			// The map built above is replaced by the returned one; an interface without groups
			// gives an empty map and nothing changes.
			hsrpMap = getGroupListOfHsrpBasedOnConnectedInterfaces(activeInterface, topology);
			if (hsrpMap != null && !hsrpMap.isEmpty()) {
				for (String hsrpGroupNo : hsrpMap.keySet()) {
					List<HsrpVO> hsrpVOs = hsrpMap.get(hsrpGroupNo);

					if (hsrpVOs.size() == 2) {
						HsrpVO hsrpVO = hsrpVOs.get(0);
						HsrpVO hsrpVoCon = hsrpVOs.get(1);
						// The previous status is saved before the Init status overwrites it; the
						// branch for several peers reads it back to decide whether a hand-over is
						// needed.
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (interface down)");
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
						// A peer already down or unconfigured keeps its status, leaving the group
						// with no Active entry.
						if ((!hsrpVoCon.getStatus().equalsIgnoreCase("Init (interface down)"))
								&& (!hsrpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)"))) {

							hsrpVoCon.setStatus("Active");
							hsrpVoCon.setStatusChangeCntr(hsrpVoCon.getStatusChangeCntr() + 1);
							hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());

						}
					} else if (hsrpVOs.size() == 1) {
						HsrpVO hsrpVO = hsrpVOs.get(0);
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (interface down)");
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
					} else if (hsrpVOs.size() > 2) {
						// With several peers, a former Active hands over to the first peer found
						// in Standby, or to a Standby picked first when none is, and a new Standby
						// is then picked from the rest. A former Standby only triggers the new
						// Standby pick.
						HsrpVO hsrpVO = hsrpVOs.get(0);
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (interface down)");
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
						HsrpVO standbyHsrpVO;
						// getPreviousStatus now holds the status from before the shutdown because
						// it was saved just above; reading getStatus here would see the Init
						// value.
						if (hsrpVO.getPreviousStatus().equalsIgnoreCase("Active")) {
							standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpVO.getGroupNumber() + "", "Standby",
									hsrpVOs);
							// No peer is in Standby, so one is picked first. The local entry is
							// already in Init and so cannot be picked; the pick is then read back
							// by its status.
							if (standbyHsrpVO == null) {
								assignStandbyStatusOnHsrpList(hsrpVOs);
								standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpVO.getGroupNumber() + "", "Standby",
										hsrpVOs);
							}
							standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
							standbyHsrpVO.setStatus("Active");
							standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
							standbyHsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
							standbyHsrpVO.setStatusChanged(true);

							// The former Standby is now Active and excluded from the pick, so this
							// call chooses a new Standby among the remaining Listen entries and
							// demotes any extra Standby to Listen.
							assignStandbyStatusOnHsrpList(hsrpVOs);
						} else if (hsrpVO.getPreviousStatus().equalsIgnoreCase("Standby")) {
							assignStandbyStatusOnHsrpList(hsrpVOs);
						}
					}

				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in Shutdown of changeHsrpStatus method " + e + e.getMessage());
			return;
		}
	}

	/**
	 * Re-elects each group when an interface comes back up, using the same per-group lists as the
	 * shutdown handler with the local entry first. With one peer it compares preempt, priority and
	 * last address octet as the comments below trace. Alone, the entry becomes Active. With
	 * several peers the full election runs through executeHsrp for the local entry only.
	 */
	public static void changeHsrpStatusOnNoShutdown(InterfaceVO activeInterface, Topology topology) {
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {

			hsrpMap = getGroupListOfHsrpBasedOnConnectedInterfaces(activeInterface, topology);
			if (hsrpMap != null && !hsrpMap.isEmpty()) {
				for (String hsrpGroupNo : hsrpMap.keySet()) {
					List<HsrpVO> hsrpVOs = hsrpMap.get(hsrpGroupNo);

					if (hsrpVOs.size() == 2) {
						HsrpVO hsrpVO = hsrpVOs.get(0);
						HsrpVO hsrpVoCon = hsrpVOs.get(1);

						// The local entry's counter, timestamp and changed flag move on every
						// re-enable with one peer, before any status is decided, so they change
						// even when the status ends up the same.
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);

						// The comparison only runs when the local entry preempts and the peer is
						// live; a peer in either Init state instead makes the local entry Active
						// in the branches further down.
						if (hsrpVO.isPreemtStatus()
								&& !hsrpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")
								&& !hsrpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {

							// A strictly lower priority yields: local 90 against peer 100 makes
							// the peer Active and the local entry Standby, and 110 against 100
							// does the reverse.
							if (hsrpVO.getPriority() < hsrpVoCon.getPriority()) {

								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());

								hsrpVO.setStatus("Standby");
								hsrpVoCon.setStatus("Active");

								hsrpVoCon.setStatusChangeCntr(hsrpVoCon.getStatusChangeCntr() + 1);
								hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								hsrpVoCon.setStatusChanged(true);

							} else if (hsrpVO.getPriority() > hsrpVoCon.getPriority()) {
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());

								hsrpVO.setStatus("Active");
								hsrpVoCon.setStatus("Standby");
								hsrpVoCon.setStatusChangeCntr(hsrpVoCon.getStatusChangeCntr() + 1);
								hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								hsrpVoCon.setStatusChanged(true);

							} else {
								if (hsrpVoCon.getLocalInterfaceIp() != null && !hsrpVoCon.getLocalInterfaceIp().equals("")
										&& hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")) {
									String[] mstrArrStart = hsrpVoCon.getLocalInterfaceIp().split("\\.");
									int nDStart = Integer.parseInt(mstrArrStart[3]);
									String[] mstrArrEnd = hsrpVO.getLocalInterfaceIp().split("\\.");
									int nDEnd = Integer.parseInt(mstrArrEnd[3]);

									if (nDStart > nDEnd) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());

										hsrpVO.setStatus("Standby");
										hsrpVoCon.setStatus("Active");
									} else if (nDStart < nDEnd) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());

										hsrpVO.setStatus("Active");
										hsrpVoCon.setStatus("Standby");
									}
									hsrpVoCon.setStatusChangeCntr(hsrpVoCon.getStatusChangeCntr() + 1);
									hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
									hsrpVoCon.setStatusChanged(true);

								} else {
									// With either local address blank the tie cannot be broken, so
									// the local entry takes Standby and the peer is left as it is.
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Standby");

								}
							}

						} else if (hsrpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")) {
							// The peer is down, so the returning entry takes Active whatever its
							// preempt setting.
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
						} else if (hsrpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
						} else {
							// Without preempt and facing a live peer, the returning entry never
							// takes Active; it waits as Standby.
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Standby");
						}

					} else if (hsrpVOs.size() == 1) {
						// Alone on the segment, the entry becomes Active.
						HsrpVO hsrpVO = hsrpVOs.get(0);

						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Active");
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
					} else if (hsrpVOs.size() > 2) {
						HsrpVO hsrpVO = hsrpVOs.get(0);

						// With several peers the full election in executeHsrp decides the local
						// entry; peers are changed only as that election changes them.
						executeHsrp(activeInterface, hsrpVO, topology);
					}

				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in Shutdown of changeHsrpStatus method " + e + e.getMessage());
			return;
		}

	}

	/**
	 * Builds, for each group on activeInterface, a list with the local entry first and then the
	 * same-numbered entry of each peer from getConnectedRouterInterfacesList. A peer entry joins
	 * only if it exists, is configured, has the interface's HSRP version number and is in Active,
	 * Standby or Listen. Local and peer entries both get their local interface address stamped,
	 * which the last-octet tie-breaks elsewhere read. Returns an empty map for a null interface or
	 * one without groups; the map is keyed by group number as text.
	 */
	public static Map<String, List<HsrpVO>> getGroupListOfHsrpBasedOnConnectedInterfaces(InterfaceVO activeInterface,
			Topology topology) {
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {
			if (activeInterface == null || activeInterface.getHsrpGroupList() == null
					|| activeInterface.getHsrpGroupList().isEmpty())
				return hsrpMap;

			for (Iterator<String> hsrpKeys = activeInterface.getHsrpGroupList().keySet().iterator(); hsrpKeys
					.hasNext();) {
				String hsrpKey = hsrpKeys.next();
				HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(hsrpKey);
				List<HsrpVO> hsrpvos = new ArrayList<HsrpVO>();
				hsrpVO.setLocalInterfaceIp(activeInterface.getIp());
				hsrpvos.add(hsrpVO);
				List<InterfaceVO> connectedInterfaceVos = HSRPUtil.getConnectedRouterInterfacesList(activeInterface,
						topology.getRouters(), topology);
				if (connectedInterfaceVos != null && !connectedInterfaceVos.isEmpty()) {

					for (InterfaceVO connectedInterfaceVo : connectedInterfaceVos) {
						HsrpVO connectedHsrpVo = connectedInterfaceVo.getHsrpGroupList()
								.get(hsrpVO.getGroupNumber() + "");
						// If the local entry's own status is blank, every peer is skipped and the
						// group keeps a one-element list.
						if (connectedHsrpVo == null || !connectedHsrpVo.isHsrpconfigured()
								|| connectedHsrpVo.getVersion() != activeInterface.getHsrpVersionNumber()
								|| !CommonUtils.isNotNullOrBlank(hsrpVO.getStatus())
								|| (!connectedHsrpVo.getStatus().equalsIgnoreCase("Active")
										&& !connectedHsrpVo.getStatus().equalsIgnoreCase("Standby")
										&& !connectedHsrpVo.getStatus().equalsIgnoreCase("Listen"))) {
							continue;
						}
						connectedHsrpVo.setLocalInterfaceIp(connectedInterfaceVo.getIp());
						hsrpvos.add(connectedHsrpVo);
					}
				}

				// The key is the entry's own group number rendered as text, matching the keys
				// callers use for lookups, such as groupNO in assignPriority.
				hsrpMap.put(hsrpVO.getGroupNumber() + "", hsrpvos);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(
					"Error in Shutdown of getGroupListOfHsrpBasedOnConnectedInterfaces method " + e + e.getMessage());
		}
		return hsrpMap;
	}

	/**
	 * For every track id on activeInterface, finds the groups on any interface of the same router
	 * whose own track of that id is of the given type ("line-protocol" or "ip routing", ignoring
	 * case). Each hit becomes a one-entry map from group number to a list with that group first
	 * and the same group on each peer after it; a peer without the group contributes nothing.
	 * The result maps track id to these maps and is empty when the interface has no
	 * tracks.
	 */
	public static Map<String, List<Map<String, List<HsrpVO>>>> getConnectedHsrpVos(InterfaceVO activeInterface,
			String tracktype, Topology topology) {
		Map<String, List<Map<String, List<HsrpVO>>>> hsrpVos = new HashMap<String, List<Map<String, List<HsrpVO>>>>();
		try {
			if (activeInterface.getInterfaceTrackVOs() == null || activeInterface.getInterfaceTrackVOs().isEmpty())
				return hsrpVos;

			// The track ids are copied into a list first, so the loop walks a fixed set of ids
			// even if the map changes while groups are collected.
			ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
			for (String trackId : trackIDs) {

				// For each track id every port of the same router is searched, so a group tracking
				// two ids of the requested type appears once under each id.
				Router router = (Router) activeInterface.getParentDevice();
				for (Object interfaceKey : router.getPorts().keySet()) {
					// getPorts with a string argument fetches one port by its key; ports without
					// groups are skipped.
					InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
					if (interfaceVO.getHsrpGroupList() == null || interfaceVO.getHsrpGroupList().isEmpty())
						continue;

					for (Iterator<String> hsrpKeys = interfaceVO.getHsrpGroupList().keySet().iterator(); hsrpKeys
							.hasNext();) {
						String hsrpKey = hsrpKeys.next();
						HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(hsrpKey);
						// The group's own track map is checked, not the interface's; it must hold
						// the same track id for the group to count as tracking this interface.
						if (hsrpVO.getInterfaceTrackVOs().containsKey(trackId)) {
							InterfaceTrackVO itVo = hsrpVO.getInterfaceTrackVOs().get(trackId);
							if (itVo.getLineProtocolOrIpRouting().equalsIgnoreCase(tracktype)) {
								Map<String, List<HsrpVO>> trackedHsrpVosMap = new HashMap<String, List<HsrpVO>>();
								List<HsrpVO> trackedHsrpvos = new ArrayList<HsrpVO>();
								trackedHsrpvos.add(hsrpVO);

								// Peers are found for the port that owns the tracking group, which
								// may differ from activeInterface, and no status or version filter
								// is applied to them here.
								List<InterfaceVO> connectedInterfaceVos = HSRPUtil
										.getConnectedRouterInterfacesList(interfaceVO, topology.getRouters(), topology);

								for (InterfaceVO connectedInterfaceVo : connectedInterfaceVos) {
									HsrpVO connectedHsrpVo = connectedInterfaceVo.getHsrpGroupList()
											.get(hsrpVO.getGroupNumber() + "");
									if (connectedHsrpVo != null) {
										trackedHsrpvos.add(connectedHsrpVo);
									}
								}

								trackedHsrpVosMap.put(hsrpVO.getGroupNumber() + "", trackedHsrpvos);

								// Several groups can track the same id, so each hit adds its own
								// one-entry map to the list kept for that id.
								if (hsrpVos.containsKey(trackId)) {
									List<Map<String, List<HsrpVO>>> maps = hsrpVos.get(trackId);
									maps.add(trackedHsrpVosMap);

								} else {
									List<Map<String, List<HsrpVO>>> maps = new ArrayList<Map<String, List<HsrpVO>>>();
									maps.add(trackedHsrpVosMap);
									hsrpVos.put(trackId, maps);
								}

							}
						}

					}
				}

			}
		} catch (Exception e) {
			LOGGER.error("Error in getConnectedHsrpVos method " + e + e.getMessage());
		}
		return hsrpVos;
	}

	/**
	 * Reacts to a line-protocol loss on activeInterface. Each group tracking one of its ids gets
	 * both the interface's track and its own copy marked Down. In shutdown mode the group drops to
	 * "Init (tracking shutdown)", handing Active to a Standby peer when it held Active. Otherwise
	 * the priority is lowered by the track's decrement and Active goes to the highest-priority
	 * preempting member. When no group tracks the interface, only its line-protocol tracks are
	 * marked Down.
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnShutDown(InterfaceVO activeInterface,
			Topology topology) {
		try {

			Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface,
					"line-protocol", topology);
			if (trackedHsrpVos != null && !trackedHsrpVos.isEmpty()) {
				for (String trackId : trackedHsrpVos.keySet()) {
					List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
					for (Map<String, List<HsrpVO>> hsrpMaps : hsrpList) {
						for (String hsrpGroupNo : hsrpMaps.keySet()) {
							List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
							HsrpVO hsrpVO = hsrpVOs.get(0);
							// The interface track is updated once per tracking group, so two
							// groups tracking id 1 raise its state change counter by two.
							activeInterface.getInterfaceTrackVOs().get(trackId).setState("Down");
							activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
							// update the state change count and state change
							// date
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(
									activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());

							// update interface state in HSRP track vos
							hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Down");

							// A track in shutdown mode removes the group from the election;
							// otherwise the track only lowers the priority.
							if (hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()) {
								if (hsrpVOs.size() >= 2) {
									if (hsrpVO.getStatus().equalsIgnoreCase("Active")) {
										// Passing null interfaces makes getHsrpStatus search the
										// entry list itself, which includes the local entry at
										// index 0.
										if (getHsrpStatus(null, hsrpGroupNo, "Standby", hsrpVOs)) {
											HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo,
													"Standby", hsrpVOs);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());

											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);

											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											// No peer holds Standby, so one is picked first. The
											// local entry is still Active at this point and is
											// thus left out of the pick, and the pick is promoted
											// to Active.
											assignStandbyStatusOnHsrpList(hsrpVOs);
											HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo,
													"Standby", hsrpVOs);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());

											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);

											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
										// A Standby going to Init leaves the Standby role open, so
										// a new one is picked.
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										assignStandbyStatusOnHsrpList(hsrpVOs);
									} else {
										// An entry in Listen or any other state drops to Init
										// without affecting the others.
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());
									}
								} else {
									// A group with no peers just drops to Init.
									hsrpVO.setStatus("Init (tracking shutdown)");
									hsrpVO.setStatusChanged(true);

									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
									hsrpVO.setStatusChangeDate(new Date().getTime());
								}
							} else {
								// Saving the priority before the decrement lets the matching Up
								// handler put it back. Example: priority 110 with decrement 20
								// becomes 90. Against a preempting peer at 100, with the local
								// entry also preempting, the loop below picks the peer as Active.
								// The local entry, if it was Active, goes to Listen, and the
								// standby pick then makes it Standby as the only remaining
								// candidate.
								hsrpVO.setPreviousPriority(hsrpVO.getPriority());
								int priorityDecrement = hsrpVO.getInterfaceTrackVOs().get(trackId).getPriorityDecrement();
								hsrpVO.setPriority(hsrpVO.getPriority() - priorityDecrement);

								if (hsrpVOs != null && !hsrpVOs.isEmpty()) {
									HsrpVO activeHsrpVO = null;

									// Only preempting members compete; i marks that a first
									// candidate was taken, and the strict greater-than keeps the
									// earliest member on a priority tie.
									int i = 0;
									for (HsrpVO memberHsrpVO : hsrpVOs) {
										if (memberHsrpVO.isPreemtStatus()) {

											if (i == 0) {
												activeHsrpVO = memberHsrpVO;
												i++;
											} else {
												if (memberHsrpVO.getPriority() > activeHsrpVO.getPriority()) {
													activeHsrpVO = memberHsrpVO;
												}
											}
										}
									}

									// If no member preempts, no Active is forced and the statuses
									// are left to the standby pick alone.
									if (activeHsrpVO != null) {
										activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
										activeHsrpVO.setStatus("Active");
										activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
										activeHsrpVO.setStatusChanged(true);
										activeHsrpVO.setStatusChangeDate(new Date().getTime());
										// Any other member still in Active is moved to Listen so
										// that one Active remains.
										for (HsrpVO memberHsrpVO : hsrpVOs) {
											if (memberHsrpVO != null && memberHsrpVO.getStatus().equalsIgnoreCase("Active")) {
												if (memberHsrpVO == activeHsrpVO)
													continue;
												else {
													memberHsrpVO.setPreviousStatus(memberHsrpVO.getStatus());
													memberHsrpVO.setStatus("Listen");
													memberHsrpVO.setStatusChangeCntr(memberHsrpVO.getStatusChangeCntr() + 1);
													memberHsrpVO.setStatusChanged(true);
													memberHsrpVO.setStatusChangeDate(new Date().getTime());
												}
											}
										}
									}
									// The standby pick skips Active and Init entries, so it
									// chooses among the Listen and Standby members.
									assignStandbyStatusOnHsrpList(hsrpVOs);
								}
							}
						}
					}
				}
			} else {
				// Reached when no group tracks this interface with line-protocol: only the
				// interface's own line-protocol tracks are marked Down, and no group is touched.
				ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
				for (String trackId : trackIDs) {
					InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
					if (interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol")) {
						interfaceTrackVO.setState("Down");

						// update the state change count and state change date
						interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
						interfaceTrackVO.setStateChangeDate(new Date());
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeInterfaceTrackAndHsrpTrackStatusOnShutDown method " + e + e.getMessage());
		}
	}

	/**
	 * Reverse of the line-protocol Down handler: tracks are marked Up. In shutdown mode the group
	 * returns to the election. In decrement mode its saved priority is restored and the preempting
	 * members are re-elected as the Down handler does.
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(InterfaceVO activeInterface,
			Topology topology) {
		try {

			Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface,
					"line-protocol", topology);
			if (trackedHsrpVos != null && !trackedHsrpVos.isEmpty()) {
				for (String trackId : trackedHsrpVos.keySet()) {
					List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
					for (Map<String, List<HsrpVO>> hsrpMaps : hsrpList) {
						for (String hsrpGroupNo : hsrpMaps.keySet()) {
							List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
							HsrpVO hsrpVO = hsrpVOs.get(0);
							activeInterface.getInterfaceTrackVOs().get(trackId).setState("Up");
							activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
							// update the state change count and state change
							// date
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(
									activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());

							// update interface state in HSRP track vos
							hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Up");

							if (hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()) {
								if (hsrpVOs.size() >= 2) {
									// If some member is Active, the returning entry takes over
									// only with preempt and a strictly higher priority, e.g. 120
									// against 110; the old Active then goes to Listen. The standby
									// pick follows in both outcomes.
									if (getHsrpStatus(null, hsrpVO.getGroupNumber() + "", "Active", hsrpVOs)) {
										HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(null,
												hsrpVO.getGroupNumber() + "", "Active", hsrpVOs);
										if (hsrpVO.isPreemtStatus()
												&& hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);

											// The displaced Active moves to Listen without its
											// previous status being recorded, and the standby pick
											// that follows may raise it to Standby.
											activeHsrpVO.setStatus("Listen");
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											hsrpVO.setStatus("Listen");
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									} else if (getHsrpStatus(null, hsrpVO.getGroupNumber() + "", "Standby", hsrpVOs)) {
										// With no Active but a Standby present, the Standby takes
										// Active only when its priority is strictly above the
										// returning entry's; on a tie the returning entry becomes
										// Active and the Standby keeps its role.
										HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null,
												hsrpVO.getGroupNumber() + "", "Standby", hsrpVOs);

										if (standbyHsrpVO.getPriority() > hsrpVO.getPriority()) {
											standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);

											hsrpVO.setStatus("Listen");
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										}
									} else {
										// No member is Active or Standby, so the returning entry
										// takes Active and a Standby is picked from the rest.
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										assignStandbyStatusOnHsrpList(hsrpVOs);
									}
								} else {
									// A group without peers simply becomes Active again.
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date().getTime());
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
								}
							} else {
								// The priority saved by the Down handler is restored; afterwards
								// the previous priority equals the current one, so a repeated Up
								// leaves the priority unchanged.
								hsrpVO.setPriority(hsrpVO.getPreviousPriority());
								hsrpVO.setPreviousPriority(hsrpVO.getPriority());
								if (hsrpVOs != null && !hsrpVOs.isEmpty()) {
									HsrpVO activeHsrpVO = null;

									int i = 0;
									// Same preempt-based pick as in the Down handler, now with the
									// restored priority. Example: a preempting entry restored from
									// 90 to 110, against a preempting Active peer at 100, becomes
									// Active again; the peer goes to Listen, then back to Standby
									// through the pick.
									for (HsrpVO memberHsrpVO : hsrpVOs) {
										if (memberHsrpVO.isPreemtStatus()) {

											if (i == 0) {
												activeHsrpVO = memberHsrpVO;
												i++;
											} else {
												if (memberHsrpVO.getPriority() > activeHsrpVO.getPriority()) {
													activeHsrpVO = memberHsrpVO;
												}
											}
										}
									}

									if (activeHsrpVO != null) {
										activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
										activeHsrpVO.setStatus("Active");
										activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
										activeHsrpVO.setStatusChanged(true);
										activeHsrpVO.setStatusChangeDate(new Date().getTime());
										for (HsrpVO memberHsrpVO : hsrpVOs) {
											if (memberHsrpVO != null && memberHsrpVO.getStatus().equalsIgnoreCase("Active")) {
												if (memberHsrpVO == activeHsrpVO)
													continue;
												else {
													memberHsrpVO.setPreviousStatus(memberHsrpVO.getStatus());
													memberHsrpVO.setStatus("Listen");
													memberHsrpVO.setStatusChangeCntr(memberHsrpVO.getStatusChangeCntr() + 1);
													memberHsrpVO.setStatusChanged(true);
													memberHsrpVO.setStatusChangeDate(new Date().getTime());
												}
											}
										}
									}
									assignStandbyStatusOnHsrpList(hsrpVOs);
								}
							}
						}
					}
				}
			} else {
				// No tracking group: only the interface's own line-protocol tracks are marked Up.
				ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
				for (String trackId : trackIDs) {
					InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
					if (interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol")) {
						interfaceTrackVO.setState("Up");

						// update the state change count and state change date
						interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
						interfaceTrackVO.setStateChangeDate(new Date());
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Same flow as the line-protocol Down handler, but triggered by removal of the interface
	 * address and limited to tracks of type "ip routing". Groups tracking such an id go to Init in
	 * shutdown mode or lose their decrement otherwise, after which the preempting members are
	 * re-elected. When no group tracks the interface, only its ip routing tracks go Down.
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress(InterfaceVO activeInterface,
			Topology topology) {
		try {

			Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "ip routing",
					topology);

			if (trackedHsrpVos != null && !trackedHsrpVos.isEmpty()) {
				for (String trackId : trackedHsrpVos.keySet()) {
					List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
					for (Map<String, List<HsrpVO>> hsrpMaps : hsrpList) {
						for (String hsrpGroupNo : hsrpMaps.keySet()) {
							List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
							HsrpVO hsrpVO = hsrpVOs.get(0);
							activeInterface.getInterfaceTrackVOs().get(trackId).setState("Down");
							activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
							// update the state change count and state change
							// date
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(
									activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());

							// update interface state in HSRP track vos
							hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Down");

							// Example of the shutdown path: an Active entry with a Standby peer
							// hands Active to that peer and goes to Init, and the standby pick
							// fills the Standby role from any remaining Listen members.
							if (hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()) {
								if (hsrpVOs.size() >= 2) {
									if (hsrpVO.getStatus().equalsIgnoreCase("Active")) {
										if (getHsrpStatus(null, hsrpGroupNo, "Standby", hsrpVOs)) {
											HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo,
													"Standby", hsrpVOs);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());

											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);

											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											assignStandbyStatusOnHsrpList(hsrpVOs);
											HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo,
													"Standby", hsrpVOs);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());

											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);

											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										assignStandbyStatusOnHsrpList(hsrpVOs);
									} else {
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());
									}
								} else {
									hsrpVO.setStatus("Init (tracking shutdown)");
									hsrpVO.setStatusChanged(true);

									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
									hsrpVO.setStatusChangeDate(new Date().getTime());
								}
							} else {
								// Decrement example: priority 100 with decrement 10 drops to 90,
								// and the previous priority holds 100 for the Up handler to
								// restore.
								hsrpVO.setPreviousPriority(hsrpVO.getPriority());
								int priorityDecrement = hsrpVO.getInterfaceTrackVOs().get(trackId).getPriorityDecrement();
								hsrpVO.setPriority(hsrpVO.getPriority() - priorityDecrement);

								if (hsrpVOs != null && !hsrpVOs.isEmpty()) {
									HsrpVO activeHsrpVO = null;

									int i = 0;
									for (HsrpVO memberHsrpVO : hsrpVOs) {
										if (memberHsrpVO.isPreemtStatus()) {

											if (i == 0) {
												activeHsrpVO = memberHsrpVO;
												i++;
											} else {
												if (memberHsrpVO.getPriority() > activeHsrpVO.getPriority()) {
													activeHsrpVO = memberHsrpVO;
												}
											}
										}
									}

									if (activeHsrpVO != null) {
										activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
										activeHsrpVO.setStatus("Active");
										activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
										activeHsrpVO.setStatusChanged(true);
										activeHsrpVO.setStatusChangeDate(new Date().getTime());
										for (HsrpVO memberHsrpVO : hsrpVOs) {
											if (memberHsrpVO != null && memberHsrpVO.getStatus().equalsIgnoreCase("Active")) {
												if (memberHsrpVO == activeHsrpVO)
													continue;
												else {
													memberHsrpVO.setPreviousStatus(memberHsrpVO.getStatus());
													memberHsrpVO.setStatus("Listen");
													memberHsrpVO.setStatusChangeCntr(memberHsrpVO.getStatusChangeCntr() + 1);
													memberHsrpVO.setStatusChanged(true);
													memberHsrpVO.setStatusChangeDate(new Date().getTime());
												}
											}
										}
									}
									assignStandbyStatusOnHsrpList(hsrpVOs);
								}
							}
						}
					}
				}
			} else {
				// This fallback checks the track map for null or empty before walking it.
				if (activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()) {
					ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
					for (String trackId : trackIDs) {
						InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
						if (interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing")) {
							interfaceTrackVO.setState("Down");

							// update the state change count and state change
							// date
							interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
							interfaceTrackVO.setStateChangeDate(new Date());
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress method " + e + e.getMessage());
		}

	}

	/**
	 * Mirror of the line-protocol Up handler for "ip routing" tracks when an address is set again.
	 * The track goes Up, a shut-down group rejoins the election, and a decremented group gets its
	 * saved priority back before the preempting members are re-elected.
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnIpAddress(InterfaceVO activeInterface,
			Topology topology) {
		try {

			Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "ip routing",
					topology);
			if (trackedHsrpVos != null && !trackedHsrpVos.isEmpty()) {
				for (String trackId : trackedHsrpVos.keySet()) {
					List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
					for (Map<String, List<HsrpVO>> hsrpMaps : hsrpList) {
						for (String hsrpGroupNo : hsrpMaps.keySet()) {
							List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
							HsrpVO hsrpVO = hsrpVOs.get(0);
							activeInterface.getInterfaceTrackVOs().get(trackId).setState("Up");
							activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
							// update the state change count and state change
							// date
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(
									activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
							activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());

							// update interface state in HSRP track vos
							hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Up");

							if (hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()) {
								if (hsrpVOs.size() >= 2) {
									// Example: an Active peer at 110 and a returning preempting
									// entry at 100; 100 is not above 110, so the entry goes to
									// Listen and the standby pick may make it Standby.
									if (getHsrpStatus(null, hsrpVO.getGroupNumber() + "", "Active", hsrpVOs)) {
										HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(null,
												hsrpVO.getGroupNumber() + "", "Active", hsrpVOs);
										if (hsrpVO.isPreemtStatus()
												&& hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);

											activeHsrpVO.setStatus("Listen");
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											hsrpVO.setStatus("Listen");
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									} else if (getHsrpStatus(null, hsrpVO.getGroupNumber() + "", "Standby", hsrpVOs)) {
										HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null,
												hsrpVO.getGroupNumber() + "", "Standby", hsrpVOs);

										// Example: a Standby peer at 100 against the returning
										// entry at 100 is not strictly higher, so the returning
										// entry becomes Active and the peer stays Standby.
										if (standbyHsrpVO.getPriority() > hsrpVO.getPriority()) {
											standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO.setStatusChangeDate(new Date().getTime());
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);

											hsrpVO.setStatus("Listen");
											assignStandbyStatusOnHsrpList(hsrpVOs);
										} else {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										}
									} else {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										assignStandbyStatusOnHsrpList(hsrpVOs);
									}
								} else {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date().getTime());
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
								}
							} else {
								hsrpVO.setPriority(hsrpVO.getPreviousPriority());
								hsrpVO.setPreviousPriority(hsrpVO.getPriority());
								if (hsrpVOs != null && !hsrpVOs.isEmpty()) {
									HsrpVO activeHsrpVO = null;

									int i = 0;
									for (HsrpVO memberHsrpVO : hsrpVOs) {
										if (memberHsrpVO.isPreemtStatus()) {
											if (i == 0) {
												activeHsrpVO = memberHsrpVO;
												i++;
											} else {
												if (memberHsrpVO.getPriority() > activeHsrpVO.getPriority()) {
													activeHsrpVO = memberHsrpVO;
												}
											}
										}
									}

									if (activeHsrpVO != null) {
										activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
										activeHsrpVO.setStatus("Active");
										activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
										activeHsrpVO.setStatusChanged(true);
										activeHsrpVO.setStatusChangeDate(new Date().getTime());
										for (HsrpVO memberHsrpVO : hsrpVOs) {
											if (memberHsrpVO != null && memberHsrpVO.getStatus().equalsIgnoreCase("Active")) {
												if (memberHsrpVO == activeHsrpVO)
													continue;
												else {
													memberHsrpVO.setPreviousStatus(memberHsrpVO.getStatus());
													memberHsrpVO.setStatus("Listen");
													memberHsrpVO.setStatusChangeCntr(memberHsrpVO.getStatusChangeCntr() + 1);
													memberHsrpVO.setStatusChanged(true);
													memberHsrpVO.setStatusChangeDate(new Date().getTime());
												}
											}
										}
									}
									assignStandbyStatusOnHsrpList(hsrpVOs);
								}
							}
						}
					}
				}
			} else {
				// The fallback touches only ip routing tracks and leaves line-protocol tracks as
				// they are.
				if (activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()) {
					ArrayList<String> trackIDs = new ArrayList<String>(activeInterface.getInterfaceTrackVOs().keySet());
					for (String trackId : trackIDs) {
						InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
						if (interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing")) {
							interfaceTrackVO.setState("Up");

							// update the state change count and state change
							// date
							interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
							interfaceTrackVO.setStateChangeDate(new Date());
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeInterfaceTrackAndHsrpTrackStatusOnIpAddress method " + e + e.getMessage());
		}

	}

	/**
	 * Formats the time since statusChangedate, a millisecond timestamp, as HH:MM:SS with hours
	 * wrapped at 24. Example: 3,725,000 ms ago gives 3725 s, so 5 seconds, 62 minutes giving 2,
	 * and 1 hour, hence "01:02:05"; 25 hours shows as 01. A timestamp in the future returns the
	 * fixed default.
	 */
	public static String lastStatusChangeTime(long statusChangedate) {
		// Returned unchanged when the difference is negative.
		String retval = "00:00:02";
		Date date = new Date();

		long finalTime = date.getTime() - statusChangedate;
		String diffSeconds = Long.toString((finalTime / 1000) % 60);
		String diffMinutes = Long.toString((finalTime / (60 * 1000)) % 60);
		String diffHours = Long.toString((finalTime / (60 * 60 * 1000)) % 24);
		if (finalTime >= 0) {
			// Each part is padded to two digits by prefixing a zero when it has only one digit.
			retval = (diffHours.length() < 2 ? "0" + diffHours : diffHours) + ":"
					+ (diffMinutes.length() < 2 ? "0" + diffMinutes : diffMinutes) + ":"
					+ (diffSeconds.length() < 2 ? "0" + diffSeconds : diffSeconds);
		}
		return retval;
	}

	/**
	 * Runs the election for a group that has no virtual address yet. The interface must be up with
	 * line protocol up and have a primary address, or the entry gets an Init reason. Peers come
	 * from getSameNetworkGrpVersionConnectedRouters. The first peer that passes every check
	 * decides the state and, if the local entry has no virtual address, lends its own. With no
	 * peers the entry goes to Listen. Counter, timestamp and changed flag are updated at the end
	 * of every path that does not throw.
	 */
	public static void executeHSRPWithoutIpAddress(InterfaceVO activeInterface, HsrpVO hsrpVO,
			Topology topology) {
		int groupNumber = hsrpVO.getGroupNumber();
		Router router = (Router) activeInterface.getParentDevice();
		LOGGER.debug("Router :: " + router.getHostname() + " Interface :: " + activeInterface.getLocalInterfaceFullName());
		LOGGER.debug(" group number :: " + groupNumber);
		LOGGER.debug(" Status :: " + hsrpVO.getStatus());
		try {

			// Both the admin status and the protocol status must read up, ignoring case; otherwise
			// the entry goes to "Init (interface down)".
			if (activeInterface.getStatus().equalsIgnoreCase("up")
					&& activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()) {
					// A CopyOnWriteArrayList is needed because activeInterface is appended to this
					// list inside the loop; its iterator works on a snapshot, so the append
					// neither throws ConcurrentModificationException nor adds a loop round.
					CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpVersionConnectedRouters(activeInterface, groupNumber + "",
							topology);
					// routerCount holds the peer's position: a failed check changes the local
					// status only when the failing peer is the last one, so earlier failures are
					// passed over. Example with two peers: if the first is down and the second
					// unreachable, the second sets Listen; if the first is down and the second
					// passes, the second decides.
					int routerCount = 0;
					if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {
						for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
							routerCount++;
							if (!connectedInterfaceVO.getStatus().equalsIgnoreCase("up")
									|| !connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								if (routerCount == connectedInterfaceVOs.size()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Listen");
								}
								continue;
							}

							// The subnet test compares primary addresses only, each with its own
							// mask.
							if (!Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
									.equalsIgnoreCase(Validate.getSubNetwork(connectedInterfaceVO.getIp(),
											connectedInterfaceVO.getSubnet()))) {
								if (routerCount == connectedInterfaceVOs.size()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Listen");
								}
								continue;
							}
							// Ping decides whether the peer's primary address is reachable from
							// this router, using the router's ARP map; an unreachable peer is
							// treated like an absent one.
							Ping ping = new Ping(activeInterface.getParentDevice(), false, topology);
							if (!ping.isreachableRouter(router, connectedInterfaceVO.getIp(), new ArrayList<>(),
									router.getHmArpVO(), null, false, router.getHostname(), topology)) {
								if (routerCount == connectedInterfaceVOs.size()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Listen");
								}
								continue;
							}

							// A peer lacking the group, or holding it unconfigured as tested
							// below, does not count as a neighbour.
							if (connectedInterfaceVO.getHsrpGroupList() == null
									|| connectedInterfaceVO.getHsrpGroupList().isEmpty()
									|| !connectedInterfaceVO.getHsrpGroupList().containsKey(groupNumber + "")) {
								if (routerCount == connectedInterfaceVOs.size()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Listen");
								}
								continue;
							}
							HsrpVO connectedHsrpvo = connectedInterfaceVO.getHsrpGroupList().get(groupNumber + "");

							if (!connectedHsrpvo.isHsrpconfigured()) {
								if (routerCount == connectedInterfaceVOs.size()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Listen");
								}
								continue;
							}

							// check version matched
							if (hsrpVO.getVersion() != connectedHsrpvo.getVersion()) {
								// A version mismatch with the last peer makes the entry Active
								// rather than Listen.
								if (routerCount == connectedInterfaceVOs.size()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
								}
								continue;
							}

							// update sync done condition
							assignSyncDone(connectedInterfaceVOs, groupNumber + "");

							// update sync done for current interface
							hsrpVO.setSyncDone(true);

							// The virtual address is learned from the peer only when the local one
							// is blank and the peer's is not.
							if (!CommonUtils.isNotNullOrBlank(hsrpVO.getIpAddress())
									&& CommonUtils.isNotNullOrBlank(connectedHsrpvo.getIpAddress())) {
								hsrpVO.setIpAddress(connectedHsrpvo.getIpAddress());
							}

							// one router is having the higher priority.
							if (getHsrpStatus(connectedInterfaceVOs, groupNumber + "", "Active", null)) {
								// a standby router exists as well
								if (getHsrpStatus(connectedInterfaceVOs, groupNumber + "", "Standby", null)) {
									// An Active and a Standby peer already exist. A preempting
									// entry with a strictly higher priority than the Active takes
									// over and pushes the old Active down to Standby; in every
									// other case the entry starts as Standby. Either way the
									// standby pick then runs over the peers plus this interface,
									// keeping one Standby and sending the rest to Listen. Example:
									// entry 120, Active 110, Standby 100 gives the entry Active,
									// 110 Standby and 100 Listen.
									HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs, groupNumber + "",
											"Active", null);
									// make the higher priority router will win.
									// Set other will be standby
									if (hsrpVO.isPreemtStatus()) {
										// one of the routers is having the
										// higher priority. So that router will
										// be as a active.
										if (activeHsrpVO != null) {

											if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());

												hsrpVO.setStatus("Active");
												activeHsrpVO.setStatus("Standby");

												// assign other routers as a
												// standby (other than Active)

												List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
												// interfaceVOs is the same list object, so adding
												// activeInterface lets the local entry take part in
												// the standby pick.
												interfaceVOs.add(activeInterface);
												assignStandbyStatus(interfaceVOs, groupNumber + "");

											} else {
												// Example: an entry at 90 facing an existing Standby
												// at 100 starts as Standby, then the pick keeps 100
												// as Standby and moves the entry to Listen.
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Standby");
												List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
												interfaceVOs.add(activeInterface);
												assignStandbyStatus(interfaceVOs, groupNumber + "");
											}

										}

									} else {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Standby");
										List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
										interfaceVOs.add(activeInterface);
										assignStandbyStatus(interfaceVOs, groupNumber + "");
									}
								} else {
									// Only an Active peer exists; the same preempt and priority
									// test applies, and the standby pick then fills the open
									// Standby role, which this entry takes when it has the best
									// priority among the non-Active entries.
									if (hsrpVO.isPreemtStatus()) {
										// one of the routers is having the
										// higher priority. So that router will
										// be as a active.
										HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,
												groupNumber + "", "Active", null);
										if (activeHsrpVO != null) {
											if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());

												hsrpVO.setStatus("Active");
												activeHsrpVO.setStatus("Standby");
												// assign other routers as a
												// standby (other than Active)

												List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
												interfaceVOs.add(activeInterface);
												assignStandbyStatus(interfaceVOs, groupNumber + "");

											} else {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Standby");
												List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
												interfaceVOs.add(activeInterface);
												assignStandbyStatus(interfaceVOs, groupNumber + "");
											}

										}
									} else {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Standby");
										List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
										interfaceVOs.add(activeInterface);
										assignStandbyStatus(interfaceVOs, groupNumber + "");
									}
								}
							} else if (getHsrpStatus(connectedInterfaceVOs, groupNumber + "", "Listen", null)) {
								// The peers are only in Listen. One of them is first promoted to
								// Standby, and this entry then competes against it. A strictly
								// higher priority wins outright, a lower one loses, and an equal
								// one goes to the fourth-octet comparison.
								assignStandbyStatus(connectedInterfaceVOs, groupNumber + "");
								// After the pick exactly one listed entry is in Standby, since any
								// other Standby was sent to Listen, so this lookup finds the
								// picked peer.
								HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs, groupNumber + "",
										"Standby", null);
								// 1. if priority is not equal then set higher
								// priority router
								if (hsrpVO.getPriority() > standbyHsrpVO.getPriority()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
								} else {
									// 2. a lower priority loses; if priority is
									// equal then set higher ip address router
									if (standbyHsrpVO.getLocalInterfaceIp() != null
											&& !standbyHsrpVO.getLocalInterfaceIp().equals("")
											&& hsrpVO.getLocalInterfaceIp() != null
											&& !hsrpVO.getLocalInterfaceIp().equals("")) {
										String[] ipArrCon = standbyHsrpVO.getLocalInterfaceIp().split("\\.");
										int nDStart = Integer.parseInt(ipArrCon[3]);
										String[] ipArrCur = hsrpVO.getLocalInterfaceIp().split("\\.");
										int nDEnd = Integer.parseInt(ipArrCur[3]);
										if (hsrpVO.getPriority() == standbyHsrpVO.getPriority() && nDStart < nDEnd) {

											hsrpVO.setStatus("Active");
											standbyHsrpVO.setStatus("Standby");
										} else {
											hsrpVO.setStatus("Listen");
											standbyHsrpVO.setStatus("Active");


											// The local interface is appended so that it, now in
											// Listen, can be picked as the new Standby against the
											// other peers.
											connectedInterfaceVOs.add(activeInterface);
											assignStandbyStatus(connectedInterfaceVOs, groupNumber + "");
										}

										// update status change count and change
										// date
										standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
										standbyHsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
										standbyHsrpVO.setStatusChanged(true);
									}
								}
							} else {
								// no connected router is Active or Listen
									// The peers are only in Standby. The deciding peer starts the
									// election whatever its place in the list. The Standby
									// peer, with or without preempt, takes Active only with a
									// strictly higher priority, and ties go to this entry.
									List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
									assignStandbyStatus(interfaceVOs, groupNumber + "");
									HsrpVO standbyHSrpVo = getHsrpVoOnBasisOfStatus(interfaceVOs, groupNumber + "", "Standby",
											null);
									// Examples: a Standby peer at 100 without preempt against the
									// entry at 100 fails both tests, so the entry is Active. A
									// peer at 110 passes the second test and, since 100 >= 110 is
									// false, takes Active while the entry becomes Standby. A
									// preempting peer at 90 passes the first test, but 100 >= 90
									// keeps the entry Active.
									if (standbyHSrpVo.isPreemtStatus() || hsrpVO.getPriority() < standbyHSrpVo.getPriority()) {
										if (hsrpVO.getPriority() >= standbyHSrpVo.getPriority()) {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
										} else {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Standby");
											standbyHSrpVo.setPreviousStatus(standbyHSrpVo.getStatus());
											standbyHSrpVo.setStatus("Active");
											standbyHSrpVo.setStatusChangeCntr(standbyHSrpVo.getStatusChangeCntr() + 1);
											standbyHSrpVo.setStatusChanged(true);
											standbyHSrpVo.setStatusChangeDate(new Date().getTime());
										}
									} else {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
									}

							}
							// the first synced neighbour decides the group state
							break;
						}

					} else {
						// No live peers: the entry waits in Listen.
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Listen");
					}
				} else {
					// An interface without a primary address cannot run the group.
					hsrpVO.setPreviousStatus(hsrpVO.getStatus());
					hsrpVO.setStatus("Init (protocol not cfgd)");

				}

			} else {
				hsrpVO.setPreviousStatus(hsrpVO.getStatus());
				hsrpVO.setStatus("Init (interface down)");

			}

			// This bookkeeping runs even when the status did not change, so the counter counts
			// evaluations rather than transitions.
			hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
			hsrpVO.setStatusChangeDate(new Date().getTime());
			hsrpVO.setStatusChanged(true);

		} catch (Exception e) {
			LOGGER.error("Error in executeHsrpWithOutIpAddress method " + e + e.getMessage());
		}
	}

	/**
	 * Runs the election for a group with a virtual address. A failed peer check on the last peer
	 * makes the entry Active rather than Listen, subnet checks accept secondary addresses through
	 * isBothRoutersAreInSameSubnet, a version mismatch ends the loop at once, and with no peers
	 * the entry becomes Active. A passing peer also marks every listed peer synced and hands the
	 * virtual address to peers whose address is the empty string. Only NumberFormatException is
	 * caught.
	 */
	public static void executeHsrpWithIpAddress(InterfaceVO activeInterface, HsrpVO hsrpVO, Topology topology) {
		int groupNumber = hsrpVO.getGroupNumber();
		String ipAddress = hsrpVO.getIpAddress();
		Router router = (Router) activeInterface.getParentDevice();
		// The same parent device, held as Device for the Ping constructor and the CLI warning.
		Device mudActiveDevice = activeInterface.getParentDevice();
		LOGGER.debug("Router :: " + router.getHostname() + " Interface :: " + activeInterface.getLocalInterfaceFullName());
		LOGGER.debug("ip addresss :: " + ipAddress + " group number :: " + groupNumber);
		LOGGER.debug(" Status :: " + hsrpVO.getStatus());
		try {
			if (activeInterface.getStatus().equalsIgnoreCase("up")
					&& activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() != null && !activeInterface.getIp().isEmpty()) {

					// virtual ip must lie in the primary or secondary subnet of this interface
					if (!(Validate.isSameNetwork(activeInterface.getIp(), ipAddress, activeInterface.getSubnet()))
							&& !(CommonUtils.isNotNullOrBlank(activeInterface.getIpSecondaryAddress())
									&& Validate.isSameNetwork(activeInterface.getIpSecondaryAddress(), ipAddress,
											activeInterface.getIpSecondarySubnetmask()))) {
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						// The group stays out of the election until the address fits a subnet, and
						// the warning is sent through the device's CLI design object.
						hsrpVO.setStatus("Init (virtual IP has invalid subnet)");

						// show error message

						mudActiveDevice.getCliDesign()
								.restrictedCreatePrompt("% Warning: address is not within a subnet on this interface");
					} else {
						CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpVersionConnectedRouters(activeInterface, groupNumber + "",
								topology);
						int routerCount = 0;
						if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {
							for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
								routerCount++;

								// A down last peer leaves the entry Active; the same default
								// applies to the other failed checks below.
								if (!connectedInterfaceVO.getStatus().equalsIgnoreCase("up")
										|| !connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
									// if temporary not connected, then next time it
									// will connect in next run of loop
									if (routerCount == connectedInterfaceVOs.size()) {

										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
									}

									continue;
								}

								// 2nd router interface is not in same subnet
								if (!isBothRoutersAreInSameSubnet(activeInterface, connectedInterfaceVO)) {
									if (routerCount == connectedInterfaceVOs.size()) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");

									}
									continue;
								}

								// check ping
								Ping ping = new Ping(mudActiveDevice, false, topology);
								if (!ping.isreachableRouter(router, connectedInterfaceVO.getIp(), new ArrayList<>(),
										router.getHmArpVO(), null, false, router.getHostname(), topology)) {
									if (routerCount == connectedInterfaceVOs.size()) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");

									}
									continue;
								}

								if (connectedInterfaceVO.getHsrpGroupList() == null
										|| connectedInterfaceVO.getHsrpGroupList().isEmpty()
										|| !connectedInterfaceVO.getHsrpGroupList().containsKey(groupNumber + "")) {
									// hsrp not configured on connected router
									// for same group number; only the last
									// neighbour decides
									if (routerCount == connectedInterfaceVOs.size()) {
										// current router will be as a Active
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");

									}
									continue;
								}
								HsrpVO connectedHsrpvo = connectedInterfaceVO.getHsrpGroupList().get(groupNumber + "");
								// if hsrp not configured on connected router for same group number

								if (!connectedHsrpvo.isHsrpconfigured()) {
									if (routerCount == connectedInterfaceVOs.size()) {
										// current router will be as a Active
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");

									}
									continue;
								}

								// check version matched
								if (hsrpVO.getVersion() != connectedHsrpvo.getVersion()) {
									if (routerCount == connectedInterfaceVOs.size()) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
									}
									// This check ends the loop, so a mismatching peer that is not
									// last leaves the status as it was, apart from the bookkeeping
									// at the end.
									break;
								}

								// update sync done condition
								assignSyncDone(connectedInterfaceVOs, groupNumber + "");

								// update sync done for current interface
								hsrpVO.setSyncDone(true);

								// update virtual ip address
								assignVirtualIpAddress(connectedInterfaceVOs, groupNumber + "", ipAddress);

								// one router is having the higher priority.
								if (getHsrpStatus(connectedInterfaceVOs, groupNumber + "", "Active", null)) {
									// a standby router exists as well
									if (getHsrpStatus(connectedInterfaceVOs, groupNumber + "", "Standby", null)) {
										HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs, groupNumber + "",
												"Active", null);
										// make the higher priority rotuer will win.
										// Set other will be standby
										if (hsrpVO.isPreemtStatus()) {
											// one of the routers is having the
											// higher priority. So that router will
											// be as a active.
											if (activeHsrpVO != null) {

												// Same decision as in the variant without a virtual
												// address: preempt plus a strictly higher priority
												// than the Active swaps the two, otherwise the entry
												// starts as Standby, and the standby pick over peers
												// plus this interface settles the final Standby.
												if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());

													hsrpVO.setStatus("Active");
													activeHsrpVO.setStatus("Standby");

													// assign other routers as a
													// standby (other than Active)

													List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
													interfaceVOs.add(activeInterface);
													assignStandbyStatus(interfaceVOs, groupNumber + "");

												} else {
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													hsrpVO.setStatus("Standby");
													List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
													interfaceVOs.add(activeInterface);
													assignStandbyStatus(interfaceVOs, groupNumber + "");
												}

											}

										} else {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Standby");
											List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
											interfaceVOs.add(activeInterface);
											assignStandbyStatus(interfaceVOs, groupNumber + "");
										}
									} else {
										if (hsrpVO.isPreemtStatus()) {
											// one of the routers is having the
											// higher priority. So that router will
											// be as a active.
											HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,
													groupNumber + "", "Active", null);
											if (activeHsrpVO != null) {
												if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());

													hsrpVO.setStatus("Active");
													activeHsrpVO.setStatus("Standby");
													// assign other routers as a
													// standby (other than Active)

													List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
													interfaceVOs.add(activeInterface);
													assignStandbyStatus(interfaceVOs, groupNumber + "");

												} else {
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													hsrpVO.setStatus("Standby");
													List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
													interfaceVOs.add(activeInterface);
													assignStandbyStatus(interfaceVOs, groupNumber + "");
												}

											}
										} else {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Standby");
											List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
											interfaceVOs.add(activeInterface);
											assignStandbyStatus(interfaceVOs, groupNumber + "");
										}
									}
								} else if (getHsrpStatus(connectedInterfaceVOs, groupNumber + "", "Listen", null)) {
									// other router is listen
									assignStandbyStatus(connectedInterfaceVOs, groupNumber + "");
									HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs, groupNumber + "",
											"Standby", null);
									// 1. if priority is not equal then set higher
									// priority router
									if (hsrpVO.getPriority() > standbyHsrpVO.getPriority()) {
										// Strictly higher than the picked Standby: the entry takes
										// Active and the Standby keeps its role.
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
									} else {
										// 2. a lower priority loses; if priority is
										// equal then set higher ip address router
										if (standbyHsrpVO.getLocalInterfaceIp() != null
												&& !standbyHsrpVO.getLocalInterfaceIp().equals("")
												&& hsrpVO.getLocalInterfaceIp() != null
												&& !hsrpVO.getLocalInterfaceIp().equals("")) {
											// Same fourth-octet tie-break: on equal priority a
											// greater local octet takes Active, otherwise this
											// entry goes to Listen and the Standby becomes Active.
											String[] ipArrCon = standbyHsrpVO.getLocalInterfaceIp().split("\\.");
											int nDStart = Integer.parseInt(ipArrCon[3]);
											String[] ipArrCur = hsrpVO.getLocalInterfaceIp().split("\\.");
											int nDEnd = Integer.parseInt(ipArrCur[3]);
											if (hsrpVO.getPriority() == standbyHsrpVO.getPriority() && nDStart < nDEnd) {

												hsrpVO.setStatus("Active");
												standbyHsrpVO.setStatus("Standby");
											} else {
												hsrpVO.setStatus("Listen");
												standbyHsrpVO.setStatus("Active");

												// assign other routers as a standby
												// (other than Active)
												connectedInterfaceVOs.add(activeInterface);
												assignStandbyStatus(connectedInterfaceVOs, groupNumber + "");
											}

											// update status change count and change
											// date
											standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
											standbyHsrpVO.setStatusChanged(true);
										}
									}
								} else {
									// no connected router is Active or Listen; the deciding
									// peer starts the election whatever its place in the list
										List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
										assignStandbyStatus(interfaceVOs, groupNumber + "");
										HsrpVO standbyHSrpVo = getHsrpVoOnBasisOfStatus(interfaceVOs, groupNumber + "", "Standby",
												null);
										// Same tests as in the variant without a virtual address:
										// a non-preempting Standby peer with equal or lower
										// priority leaves Active to this entry.
										if (standbyHSrpVo.isPreemtStatus() || hsrpVO.getPriority() < standbyHSrpVo.getPriority()) {
											if (hsrpVO.getPriority() >= standbyHSrpVo.getPriority()) {
												// previous status
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Active");
											} else {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Standby");
												standbyHSrpVo.setPreviousStatus(standbyHSrpVo.getStatus());
												standbyHSrpVo.setStatus("Active");
												standbyHSrpVo.setStatusChangeCntr(standbyHSrpVo.getStatusChangeCntr() + 1);
												standbyHSrpVo.setStatusChanged(true);
												standbyHSrpVo.setStatusChangeDate(new Date().getTime());
											}
										} else {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
										}

								}
								// the first configured neighbour decides the group state
								break;
							}

						} else {
							// No live peer holds the group: the entry becomes Active on its own.
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
						}
					}
				} else {
					hsrpVO.setPreviousStatus(hsrpVO.getStatus());
					hsrpVO.setStatus("Init (protocol not cfgd)");

				}

			} else {
				hsrpVO.setPreviousStatus(hsrpVO.getStatus());
				hsrpVO.setStatus("Init (interface down)");

			}

			hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
			hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
			hsrpVO.setStatusChanged(true);

		} catch (NumberFormatException e) {
			LOGGER.error("Error in executeHsrpWithIpAddress method " + e + e.getMessage());
		}

	}

	/**
	 * Chooses the election path by whether the group already has a virtual address; null and empty
	 * both take the path without one.
	 */
	public static void executeHsrp(InterfaceVO activeInterface, HsrpVO hsrpVO, Topology topology) {

		String ipAddress = hsrpVO.getIpAddress();
		try {
			if (ipAddress != null && !ipAddress.isEmpty()) {
				executeHsrpWithIpAddress(activeInterface, hsrpVO, topology);
			} else {
				executeHSRPWithoutIpAddress(activeInterface, hsrpVO, topology);
			}
		} catch (Exception e) {
			LOGGER.error("Error in executeHsrp method " + e + e.getMessage());
		}
	}

	/**
	 * Filters getConnectedRouterInterfacesList down to peers whose entry for groupNo is
	 * configured, matches activeInterface's HSRP version number and is in Active, Standby or
	 * Listen; Init states do not count as neighbours. Returned as a CopyOnWriteArrayList so the
	 * election code can append to it while iterating.
	 */
	public static CopyOnWriteArrayList<InterfaceVO> getSameNetworkGrpVersionConnectedRouters(InterfaceVO activeInterface,
			String groupNo, Topology topology) {
		CopyOnWriteArrayList<InterfaceVO> retInterfaceVOs = new CopyOnWriteArrayList<InterfaceVO>();
		try {
			List<InterfaceVO> interfaceVOs = HSRPUtil.getConnectedRouterInterfacesList(activeInterface, topology.getRouters(),
					topology);

			for (InterfaceVO interfaceVO : interfaceVOs) {
				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);

				// if same grp and version then add
				if (hsrpVO != null && hsrpVO.isHsrpconfigured() && hsrpVO.getVersion() == activeInterface.getHsrpVersionNumber()) {
					// if current hsrp status is not Active, standby then it
					// will not establish neighbour.
					if (CommonUtils.isNotNullOrBlank(hsrpVO.getStatus())
							&& (hsrpVO.getStatus().equalsIgnoreCase("Active") || hsrpVO.getStatus().equalsIgnoreCase("Standby")
									|| hsrpVO.getStatus().equalsIgnoreCase("Listen"))) {
						retInterfaceVOs.add(interfaceVO);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getSameNetworkGrpVersionConnectedRouters method " + e + e.getMessage());
		}
		return retInterfaceVOs;
	}

	/**
	 * Reports whether any entry has the given status, ignoring case. With hsrpVOs null it looks up
	 * groupNo on each interface; with interfaceVOs null it scans the entries directly. Callers
	 * pass exactly one of the two lists; with both given neither loop runs and the result is
	 * false.
	 */
	public static boolean getHsrpStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status,
			List<HsrpVO> hsrpVOs) {
		boolean isStatus = false;
		try {

			if (hsrpVOs == null) {
				for (InterfaceVO interfaceVO : interfaceVOs) {

					HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);

					if (hsrpVO != null) {

						if (hsrpVO.getStatus().equalsIgnoreCase(status)) {
							return true;
						}
					}
				}
			}

			if (interfaceVOs == null) {
				for (HsrpVO hsrpVO : hsrpVOs) {
					if (hsrpVO != null) {

						if (hsrpVO.getStatus().equalsIgnoreCase(status)) {
							return true;
						}
					}
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error in getHsrpStatus method " + e + e.getMessage());
		}
		return isStatus;
	}

	/**
	 * Same two modes as getHsrpStatus, but returns the first entry in list order with the status,
	 * or null when none has it. Callers that first check getHsrpStatus with the same arguments get
	 * a non-null entry.
	 */
	public static HsrpVO getHsrpVoOnBasisOfStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status,
			List<HsrpVO> hsrpVOs) {
		HsrpVO retHhsrpVO = null;
		try {
			if (hsrpVOs == null) {
				for (InterfaceVO interfaceVO : interfaceVOs) {

					HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);

					if (hsrpVO != null) {

						if (hsrpVO.getStatus().equalsIgnoreCase(status)) {
							return hsrpVO;
						}
					}
				}
			}
			if (interfaceVOs == null) {
				for (HsrpVO hsrpVO : hsrpVOs) {
					if (hsrpVO != null) {

						if (hsrpVO.getStatus().equalsIgnoreCase(status)) {
							return hsrpVO;
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getHsrpVoOnBasisOfStatus method " + e + e.getMessage());
		}
		return retHhsrpVO;
	}

	/**
	 * Picks one Standby among the group entries on interfaceVOs. Candidates are entries not in
	 * Active (ignoring case) and not starting with "Init" (case-sensitive). The highest priority
	 * wins; equal priority goes to the larger last address octet, and a blank address keeps the
	 * earlier candidate. The winner is set to Standby even if it already was, and every other
	 * Standby becomes Listen. Example: Listen 100 at .2, Standby 100 at .7 and Listen 105 at .3
	 * pick .3, and .7 drops to Listen. With no candidate nothing changes.
	 */
	public static void assignStandbyStatus(List<InterfaceVO> interfaceVOs, String groupNo) {
		HsrpVO standbyHsrpVo = null;
		try {

			int i = 0;
			for (InterfaceVO interfaceVO : interfaceVOs) {

				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);

				if (hsrpVO != null && !hsrpVO.getStatus().equalsIgnoreCase("Active")
						&& !hsrpVO.getStatus().startsWith("Init")) {

					if (i == 0) {
						standbyHsrpVo = hsrpVO;
						i++;
					} else {
						if (standbyHsrpVo.getPriority() < hsrpVO.getPriority()) {
							standbyHsrpVo = hsrpVO;
						} else if (hsrpVO.getPriority() == standbyHsrpVo.getPriority()) {
							if (hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")
									&& standbyHsrpVo.getLocalInterfaceIp() != null
									&& !standbyHsrpVo.getLocalInterfaceIp().equals("")) {
								// on equal priority the router with the
								// greater ip address becomes standby
								String[] ipArrCon = hsrpVO.getLocalInterfaceIp().split("\\.");
								int nDStart = Integer.parseInt(ipArrCon[3]);

								String[] ipArrCur = standbyHsrpVo.getLocalInterfaceIp().split("\\.");
								int nDEnd = Integer.parseInt(ipArrCur[3]);

								if (nDStart > nDEnd) {
									standbyHsrpVo = hsrpVO;
								}
							}
						}
					}
				}

			}
			if (standbyHsrpVo != null) {
				standbyHsrpVo.setPreviousStatus(standbyHsrpVo.getStatus());
				standbyHsrpVo.setStatus("Standby");

				// update standby count
				standbyHsrpVo.setStatusChangeCntr(standbyHsrpVo.getStatusChangeCntr() + 1);
				standbyHsrpVo.setStatusChanged(true);
				standbyHsrpVo.setStatusChangeDate(new Date().getTime());

				// update other routers listen
				for (InterfaceVO interfaceVO : interfaceVOs) {
					HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);

					// Entries not in Standby, including Active and Listen ones, are left as they
					// are.
					if (hsrpVO != null && hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
						if (hsrpVO == standbyHsrpVo)
							continue;
						else {
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Listen");
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeDate(new Date().getTime());
						}
					}
				}
			}

		} catch (NumberFormatException e) {
			LOGGER.error("Error in assignStandbyStatus method " + e + e.getMessage());
		}

	}

	/**
	 * List-based twin of assignStandbyStatus, working on entries already collected, such as the
	 * per-group lists built from connected interfaces; candidates, tie-break and demotion follow
	 * the same rules.
	 */
	public static void assignStandbyStatusOnHsrpList(List<HsrpVO> hsrpVOs) {
		HsrpVO standbyHsrpVo = null;
		try {

			int i = 0;
			for (HsrpVO hsrpVO : hsrpVOs) {

				if (hsrpVO != null && !hsrpVO.getStatus().equalsIgnoreCase("Active")
						&& !hsrpVO.getStatus().startsWith("Init")) {

					if (i == 0) {
						standbyHsrpVo = hsrpVO;
						i++;
					} else {
						if (standbyHsrpVo.getPriority() < hsrpVO.getPriority()) {
							standbyHsrpVo = hsrpVO;
						} else if (hsrpVO.getPriority() == standbyHsrpVo.getPriority()) {
							if (hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")
									&& standbyHsrpVo.getLocalInterfaceIp() != null
									&& !standbyHsrpVo.getLocalInterfaceIp().equals("")) {
								// on equal priority the router with the
								// greater ip address becomes standby
								String[] ipArrCon = hsrpVO.getLocalInterfaceIp().split("\\.");
								int nDStart = Integer.parseInt(ipArrCon[3]);

								String[] ipArrCur = standbyHsrpVo.getLocalInterfaceIp().split("\\.");
								int nDEnd = Integer.parseInt(ipArrCur[3]);

								if (nDStart > nDEnd) {
									standbyHsrpVo = hsrpVO;
								}
							}
						}
					}
				}

			}
			if (standbyHsrpVo != null) {
				standbyHsrpVo.setPreviousStatus(standbyHsrpVo.getStatus());
				standbyHsrpVo.setStatus("Standby");

				// update standby count
				standbyHsrpVo.setStatusChangeCntr(standbyHsrpVo.getStatusChangeCntr() + 1);
				standbyHsrpVo.setStatusChanged(true);
				standbyHsrpVo.setStatusChangeDate(new Date().getTime());

				// update other routers listen
				for (HsrpVO hsrpVO : hsrpVOs) {
					if (hsrpVO != null && hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
						if (hsrpVO == standbyHsrpVo)
							continue;
						else {
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Listen");
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeDate(new Date().getTime());
						}
					}
				}
			}

		} catch (NumberFormatException e) {
			LOGGER.error("Error in assignStandbyStatusOnHsrpList method " + e + e.getMessage());
		}

	}

	/**
	 * Gives ipAddress to each listed entry for the group whose virtual address is the empty
	 * string; entries with a null address or any other address are not changed.
	 */
	public static void assignVirtualIpAddress(List<InterfaceVO> interfaceVOs, String groupNo, String ipAddress) {
		try {

			for (InterfaceVO interfaceVO : interfaceVOs) {
				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);

				if (hsrpVO != null && hsrpVO.getIpAddress() != null && hsrpVO.getIpAddress().isEmpty()) {
					hsrpVO.setIpAddress(ipAddress);

				}
			}

		} catch (Exception e) {
			LOGGER.error("Error in assignVirtualIpAddress method " + e + e.getMessage());
		}

	}

	/**
	 * Marks the group entry on every listed interface as synced, not only the peer being examined.
	 */
	public static void assignSyncDone(List<InterfaceVO> interfaceVOs, String groupNo) {
		try {

			for (InterfaceVO interfaceVO : interfaceVOs) {
				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);

				if (hsrpVO != null) {
					hsrpVO.setSyncDone(true);
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error in assignSyncDone method " + e + e.getMessage());
		}

	}

	/**
	 * Re-elects groupNO after a priority change. Among the entries from
	 * getGroupListOfHsrpBasedOnConnectedInterfaces, the preempting one with the highest priority,
	 * the earliest on a tie, becomes Active, any other Active goes to Listen, and a Standby is
	 * then picked from the rest. Example: a local entry at 100 with preempt and a peer at 120
	 * without it makes the local entry Active, since only preempting entries compete. If none
	 * preempts, only the standby pick runs.
	 */
	public static void assignPriority(InterfaceVO activeInterface, String groupNO, Topology topology) {
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {

			hsrpMap = getGroupListOfHsrpBasedOnConnectedInterfaces(activeInterface, topology);
			
			if (hsrpMap != null && !hsrpMap.isEmpty()) {
				
				// A groupNO not configured on the interface gives null here and nothing changes.
				List<HsrpVO> hsrpVOs = hsrpMap.get(groupNO);

				if (hsrpVOs != null && !hsrpVOs.isEmpty()) {

					HsrpVO activeHsrpVO = null;

					int i = 0;
					for (HsrpVO hsrpVO : hsrpVOs) {
						if (hsrpVO.isPreemtStatus()) {

							if (i == 0) {
								activeHsrpVO = hsrpVO;
								i++;
							} else {
								if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
									activeHsrpVO = hsrpVO;
								}
							}
						}
					}

					if (activeHsrpVO != null) {
						activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
						activeHsrpVO.setStatus("Active");
						activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
						activeHsrpVO.setStatusChanged(true);
						activeHsrpVO.setStatusChangeDate(new Date().getTime());
						for (HsrpVO hsrpVO : hsrpVOs) {
							if (hsrpVO != null && hsrpVO.getStatus().equalsIgnoreCase("Active")) {
								if (hsrpVO == activeHsrpVO)
									continue;
								else {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Listen");
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date().getTime());
								}
							}
						}
					}
					assignStandbyStatusOnHsrpList(hsrpVOs);
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error in assignPriority method " + e + e.getMessage());
		}

	}

	/**
	 * Same filter as the three-argument overload, but it checks the version passed in rather than
	 * the interface's version number and returns a plain ArrayList.
	 */
	public static ArrayList<InterfaceVO> getSameNetworkGrpVersionConnectedRouters(InterfaceVO activeInterface,
			String groupNo, int version, Topology topology) {
		ArrayList<InterfaceVO> retInterfaceVOs = new ArrayList<InterfaceVO>();
		try {
			List<InterfaceVO> interfaceVOs = HSRPUtil.getConnectedRouterInterfacesList(activeInterface, topology.getRouters(),
					topology);

			for (InterfaceVO interfaceVO : interfaceVOs) {
				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);

				// if same grp and version then add
				if (hsrpVO != null && hsrpVO.isHsrpconfigured() && hsrpVO.getVersion() == version) {

					// if current hsrp status is not Active, standby then it
					// will not establish neighbour.
					if (CommonUtils.isNotNullOrBlank(hsrpVO.getStatus())
							&& (hsrpVO.getStatus().equalsIgnoreCase("Active") || hsrpVO.getStatus().equalsIgnoreCase("Standby")
									|| hsrpVO.getStatus().equalsIgnoreCase("Listen"))) {
						retInterfaceVOs.add(interfaceVO);
					}

				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getSameNetworkGrpVersionConnectedRouters method " + e + e.getMessage());
		}
		return retInterfaceVOs;
	}

	/**
	 * Scans every port of the interface's router, the interface itself included, for a group whose
	 * virtual address equals ipAddress, ignoring case; isHsrp and isGlbp select which group maps
	 * are searched. Returns a message naming the first port found, or null when there is none.
	 */
	public static String validateIpAddressForHsrpAndGlbp(InterfaceVO activeInterface, String ipAddress, boolean isHsrp,
			boolean isGlbp) {
		Router router = (Router) activeInterface.getParentDevice();
		try {

			for (Object interfaceKey : router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());

				if (isHsrp) {
					for (String groupKey : interfaceVO.getHsrpGroupList().keySet()) {
						HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupKey);
						if (hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
							return "% " + ipAddress + " is assigned to another application on "
									+ interfaceVO.getLocalInterfaceFullName();

						}
					}
				}

				if (isGlbp) {
					for (String groupKey : interfaceVO.getGlbpGroupMap().keySet()) {
						GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupKey);
						if (glbpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
							return "% " + ipAddress + " is assigned to another application on "
									+ interfaceVO.getLocalInterfaceFullName();

						}
					}
				}

			}
		} catch (Exception e) {
			LOGGER.error("Error in validateIpAddressForHsrp method " + e + e.getMessage());
		}
		return null;
	}

	// whether the virtual ip is in the same network as the interface decides the handling
	public static void changeHsrpStatusOnIpAddress(InterfaceVO activeInterface, Topology topology) {
		try {

			for (String groupKey : activeInterface.getHsrpGroupList().keySet()) {
				HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(groupKey);
				if (Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
						.equalsIgnoreCase(Validate.getSubNetwork(hsrpVO.getIpAddress(), activeInterface.getSubnet()))) {
					hsrpVO.setLocalInterfaceIp(activeInterface.getIp());
					if (hsrpVO.getStatus().startsWith("Init")) {
						executeHsrp(activeInterface, hsrpVO, topology);
					}
				} else {
					executeHsrp(activeInterface, hsrpVO, topology);
					List<InterfaceVO> list = new ArrayList<InterfaceVO>();

					// The reverse of the usual peer test: ports under the same key on other
					// routers whose subnet differs from this interface's.
					for (Router router : topology.getRouters()) {
						InterfaceVO interfaceVO = router.getPorts().get(activeInterface.getMStrKey());

						if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")
								&& !activeInterface.getIp().equals(interfaceVO.getIp())
								&& !Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
										.equalsIgnoreCase(Validate.getSubNetwork(interfaceVO.getIp(), interfaceVO.getSubnet()))) {
							list.add(interfaceVO);
						}
					}

					List<InterfaceVO> currentNetworkList = getSameNetworkGrpVersionConnectedRouters(activeInterface,
							hsrpVO.getGroupNumber() + "", topology);

					// check the condition of current router in same subnet
					if (currentNetworkList != null && !currentNetworkList.isEmpty()) {
						// one router is having the higher priority.
						if (getHsrpStatus(currentNetworkList, hsrpVO.getGroupNumber() + "", "Active", null)) {
							// An Active peer exists: a preempting entry with a strictly higher
							// priority takes Active and the old one goes to Listen; otherwise the
							// entry goes to Listen. In both cases the interface is appended so the
							// standby pick includes it.
							HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(currentNetworkList, hsrpVO.getGroupNumber() + "",
									"Active", null);
							// make the higher priority router will win if
							// current one is active as a active.
							if (hsrpVO.isPreemtStatus()) {
								if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date().getTime());
									hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);

									activeHsrpVO.setStatus("Listen");

									// assign other routers as a standby (other
									// than Active)
									currentNetworkList.add(activeInterface);
									assignStandbyStatus(currentNetworkList, hsrpVO.getGroupNumber() + "");
								} else {
									hsrpVO.setStatus("Listen");
									// assign other routers as a standby (other
									// than Active)
									currentNetworkList.add(activeInterface);
									assignStandbyStatus(currentNetworkList, hsrpVO.getGroupNumber() + "");

								}

							} else {
								hsrpVO.setStatus("Listen");
								// assign other routers as a standby (other than
								// Active)
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList, hsrpVO.getGroupNumber() + "");
							}
						} else if (getHsrpStatus(currentNetworkList, hsrpVO.getGroupNumber() + "", "Standby", null)) {
							HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(currentNetworkList, hsrpVO.getGroupNumber() + "",
									"Standby", null);

							// A Standby with a strictly higher priority takes Active and this
							// entry goes to Listen; otherwise, ties included, this entry takes
							// Active.
							if (standbyHsrpVO.getPriority() > hsrpVO.getPriority()) {
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);

								hsrpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								// update current other routers to standby
								assignStandbyStatus(currentNetworkList, hsrpVO.getGroupNumber() + "");

							} else {
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeDate(new Date().getTime());
								hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							}
						} else {
							// No live Active or Standby peer: this entry takes Active and a
							// Standby is picked among the peers only.
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeDate(new Date().getTime());
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							// other routers will as a standby
							assignStandbyStatus(currentNetworkList, hsrpVO.getGroupNumber() + "");
						}
					}

					// check the condition of current router in other subnet(s)
					if (!list.isEmpty()) {
						// Only the first interface on the other subnet is re-elected, using its
						// own neighbours. If it has none, its entry becomes Active; otherwise an
						// Active neighbour keeps its role, or a Standby is promoted, or one is
						// picked and promoted, with a fresh standby pick after each.
						List<InterfaceVO> otherNetworkList = getSameNetworkGrpVersionConnectedRouters(list.get(0),
								hsrpVO.getGroupNumber() + "", topology);
						if (otherNetworkList == null || otherNetworkList.isEmpty()) {
							HsrpVO connectedHsrpVO = list.get(0).getHsrpGroupList().get(hsrpVO.getGroupNumber() + "");
							connectedHsrpVO.setPreviousStatus(connectedHsrpVO.getStatus());
							connectedHsrpVO.setStatus("Active");
							connectedHsrpVO.setStatusChanged(true);
							connectedHsrpVO.setStatusChangeDate(new Date().getTime());
							connectedHsrpVO.setStatusChangeCntr(connectedHsrpVO.getStatusChangeCntr() + 1);

						} else {
							// one router is having the higher priority.
							if (getHsrpStatus(otherNetworkList, hsrpVO.getGroupNumber() + "", "Active", null)) {
								assignStandbyStatus(otherNetworkList, hsrpVO.getGroupNumber() + "");
							} else if (getHsrpStatus(otherNetworkList, hsrpVO.getGroupNumber() + "", "Standby", null)) {
								HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(otherNetworkList, hsrpVO.getGroupNumber() + "",
										"Standby", null);
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);

								assignStandbyStatus(otherNetworkList, hsrpVO.getGroupNumber() + "");

							} else {
								// Nothing is Active or Standby: the first pick makes a Standby,
								// which is then promoted to Active, and the second pick fills the
								// Standby role again.
								assignStandbyStatus(otherNetworkList, hsrpVO.getGroupNumber() + "");
								HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(otherNetworkList, hsrpVO.getGroupNumber() + "",
										"Standby", null);
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);

								assignStandbyStatus(otherNetworkList, hsrpVO.getGroupNumber() + "");
							}
						}
					}

				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeHsrpStatusOnIpAddress method " + e + e.getMessage());
		}
	}

	/**
	 * After an address is removed, re-runs the election for each group and then settles the
	 * interfaces stored on the entry's connected-interface list. An Active there only triggers a
	 * standby pick, a Standby is promoted and replaced, and with neither a Standby is picked,
	 * promoted and replaced. Example: three Listen peers at priorities 100, 110 and 105 end as 110
	 * Active and 105 Standby.
	 */
	public static void changeHsrpStatusOnNoIpAddress(InterfaceVO activeInterface, Topology topology) {
		try {

			for (String groupKey : activeInterface.getHsrpGroupList().keySet()) {
				HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(groupKey);
				executeHsrp(activeInterface, hsrpVO, topology);
				// The list stored on the entry is used as it is; it is not rebuilt from the
				// topology here.
				List<InterfaceVO> connectedInterfaceVos = hsrpVO.getConnectedInterfacesList();
				if (connectedInterfaceVos != null && !connectedInterfaceVos.isEmpty()) {
					// one router is having the higher priority.
					if (getHsrpStatus(connectedInterfaceVos, hsrpVO.getGroupNumber() + "", "Active", null)) {
						assignStandbyStatus(connectedInterfaceVos, hsrpVO.getGroupNumber() + "");
					} else if (getHsrpStatus(connectedInterfaceVos, hsrpVO.getGroupNumber() + "", "Standby", null)) {
						HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVos, hsrpVO.getGroupNumber() + "",
								"Standby", null);
						standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
						standbyHsrpVO.setStatus("Active");
						standbyHsrpVO.setStatusChanged(true);
						standbyHsrpVO.setStatusChangeDate(new Date().getTime());
						standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);

						assignStandbyStatus(connectedInterfaceVos, hsrpVO.getGroupNumber() + "");
					} else {
						assignStandbyStatus(connectedInterfaceVos, hsrpVO.getGroupNumber() + "");
						HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVos, hsrpVO.getGroupNumber() + "",
								"Standby", null);
						standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
						standbyHsrpVO.setStatus("Active");
						standbyHsrpVO.setStatusChanged(true);
						standbyHsrpVO.setStatusChangeDate(new Date().getTime());
						standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);

						assignStandbyStatus(connectedInterfaceVos, hsrpVO.getGroupNumber() + "");

					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeHsrpStatusOnNoIpAddress method " + e + e.getMessage());
		}
	}

	/**
	 * Returns the first port on router, in port-map order, with a configured group whose virtual
	 * address equals ipAddress, ignoring case, and whose status is Active; null when no port has
	 * one.
	 */
	public static InterfaceVO isActiveRouter(Router router, String ipAddress) {
		InterfaceVO retInterfaceVO = null;
		try {

			for (Object interfaceKey : router.getPorts().keySet()) {

				InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
				for (String groupKey : interfaceVO.getHsrpGroupList().keySet()) {
					HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupKey);
					if (hsrpVO != null && hsrpVO.isHsrpconfigured() && hsrpVO.getIpAddress() != null
							&& !hsrpVO.getIpAddress().isEmpty() && hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
						if (hsrpVO.getStatus() != null && !hsrpVO.getStatus().isEmpty()
								&& hsrpVO.getStatus().equalsIgnoreCase("Active")) {
							return interfaceVO;
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in isActiveRouter method " + e + e.getMessage());
		}
		return retInterfaceVO;
	}

	/**
	 * True when any pairing of primary and secondary addresses gives the same subnetwork text from
	 * Validate.getSubNetwork, each address with its own mask, tested in the order of the scenarios
	 * below. Blank addresses skip the pairings that use them. False when no pairing matches or a
	 * check throws.
	 */
	public static boolean isBothRoutersAreInSameSubnet(InterfaceVO activeInterface, InterfaceVO connectInterface) {
		try {
			// scenario 1. primary ip addresses of both interfaces
			if (CommonUtils.isNotNullOrBlank(activeInterface.getIp()) && CommonUtils.isNotNullOrBlank(connectInterface.getIp())
					&& Validate
							.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet())
							.equalsIgnoreCase(Validate.getSubNetwork(connectInterface.getIp(), connectInterface.getSubnet()))) {
				return true;
			}

			// Scenario 2. first interface primary ip address and second
			// interfaces secondary ip address
			if (CommonUtils.isNotNullOrBlank(activeInterface.getIp())
					&& CommonUtils.isNotNullOrBlank(connectInterface.getIpSecondaryAddress())
					&& Validate.getSubNetwork(activeInterface.getIp(), activeInterface.getSubnet()).equalsIgnoreCase(
							Validate.getSubNetwork(connectInterface.getIpSecondaryAddress(), connectInterface.getIpSecondarySubnetmask()))) {
				return true;
			}

			// scenario 3. secondary ip addresses of both interfaces
			if (CommonUtils.isNotNullOrBlank(activeInterface.getIpSecondaryAddress())
					&& CommonUtils.isNotNullOrBlank(connectInterface.getIpSecondaryAddress()) && Validate
							.getSubNetwork(activeInterface.getIpSecondaryAddress(), activeInterface.getIpSecondarySubnetmask())
							.equalsIgnoreCase(Validate.getSubNetwork(connectInterface.getIpSecondaryAddress(),
									connectInterface.getIpSecondarySubnetmask()))) {
				return true;
			}

			// scenario 4. first interface secondary ip address and second
			// interfaces primary ip address
			if (CommonUtils.isNotNullOrBlank(activeInterface.getIpSecondaryAddress())
					&& CommonUtils.isNotNullOrBlank(connectInterface.getIp()) && Validate
							.getSubNetwork(activeInterface.getIpSecondaryAddress(), activeInterface.getIpSecondarySubnetmask())
							.equalsIgnoreCase(Validate.getSubNetwork(connectInterface.getIp(), connectInterface.getSubnet()))) {
				return true;
			}
		} catch (Exception e) {
			LOGGER.error("Error in isBothRoutersAreInSameSubnet method " + e + e.getMessage());
		}
		return false;
	}

	/**
	 * Checks a proposed virtual address in a fixed order and returns the first failure: an
	 * existing group address on the router, a clash with interface addresses, an existing GLBP
	 * group address, equality with the network or last address of the interface's subnet, and a
	 * 127 prefix. Returns "" when every check passes or when a check throws.
	 */
	public static String validateIpAddress(String ipAddress, InterfaceVO activeInterface) {
		try {
			// The list and group arguments are null and 0 here, so the scan covers every group on
			// the router.
			String overlapedWithHSrpIp = validateVirtualIpAddress((Router) activeInterface.getParentDevice(), null, ipAddress,
					activeInterface, 0);
			if (CommonUtils.isNotNullOrBlank(overlapedWithHSrpIp)) {
				return overlapedWithHSrpIp;
			}

			String overlapedWithInterfaceIp = checkOverlappingIp(activeInterface, ipAddress);
			if (CommonUtils.isNotNullOrBlank(overlapedWithInterfaceIp)) {
				return overlapedWithInterfaceIp;
			}
			Router router = (Router) activeInterface.getParentDevice();
			for (Object interfaceKey : router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
				for (Iterator<String> glbpKeys = interfaceVO.getGlbpGroupMap().keySet().iterator(); glbpKeys.hasNext();) {
					String glbpKey = glbpKeys.next();
					GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpKey);
					if (glbpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
						return "% " + ipAddress + " is assigned to another application on "
								+ interfaceVO.getLocalInterfaceFullName();
					}

				}

			}
			if (ipAddress.equalsIgnoreCase(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()))
					|| ipAddress.equalsIgnoreCase(Validate.getLastIpAddress(activeInterface.getIp(), activeInterface.getSubnet()))) {
				return "% address cannot equal interface broadcast address";
			}
			// not a host ip address
			if (ipAddress.startsWith("127")) {
				// Any address whose text starts with 127 is refused as not a host address.
				return "% " + ipAddress + " is not valid host address";
			}

		} catch (Exception e) {
			LOGGER.error("Error in validateIpAddress method " + e + e.getMessage());
		}
		return "";
	}

}
