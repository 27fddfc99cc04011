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
 * Holds only static helpers and two static constants, so nothing is kept between calls; every
 * change made here is written into the InterfaceVO, HsrpVO and InterfaceTrackVO objects that
 * callers pass in.
 */
public class HSRPUtil implements Serializable{

	private static final long serialVersionUID = 815156557453727946L;
	/**
	 * Every catch block in this class reports through this logger, appending both the exception
	 * and its message.
	 */
	private static final Logger LOGGER = Logger.getLogger(HSRPUtil.class.getName());
	
	/**
	 * Finds peer ports for an interface: for each router it takes the port stored under the active
	 * interface's key and keeps it when both IPs are non-blank, the IPs differ, and
	 * Validate.getSubNetwork of each IP with its own mask gives the same string, compared ignoring
	 * case. A port carrying the active IP itself is dropped even when the subnetworks match. An
	 * exception stops the scan, and the ports found so far are returned.
	 */
	public static List<InterfaceVO> getConnectedRouterInterfacesList(InterfaceVO activeInterface, Router[] routers, Topology topology) {
		List<InterfaceVO> list = new ArrayList<InterfaceVO>();
		try {
			for (Router router : routers) {
				// Routers without a port under this key give null and are skipped. The result
				// keeps the order of the routers array, and that order later decides ties in
				// first-match lookups such as getHsrpVoOnBasisOfStatus.
				InterfaceVO interfaceVO = router.getPorts().get(
						activeInterface.getMStrKey());
				if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")
						&& activeInterface.getIp() != null && !activeInterface.getIp().equals("")) {
					if (!activeInterface.getIp().equals(
							interfaceVO.getIp())
							&& Validate.getSubNetwork(
									activeInterface.getIp(),
									activeInterface.getSubnet())
									.equalsIgnoreCase(
											Validate.getSubNetwork(
													interfaceVO.getIp(),
													interfaceVO
															.getSubnet()))) {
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
	 * Returns true only when activeHsrpVO's priority is strictly greater than the group's priority
	 * on every listed interface. Interfaces without the group add nothing to the count, so a
	 * single such interface makes the result false, and an empty list gives true (0 equals 0).
	 * Example: own 100 against peers at 90 and 110 counts 1 of 2, so the result is false; equal
	 * priorities also count as not higher. An exception gives false.
	 */
	public static boolean isHighestPriority(List<InterfaceVO> list,
			int groupNo, HsrpVO activeHsrpVO) {
		int prirorityCount = 0;
		try {
			for (InterfaceVO interfaceVO : list) {
				// Group maps are keyed by the group number written as a decimal string, which is
				// why the int is concatenated to an empty string.
				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get("" + groupNo);
				if (hsrpVO != null) {
					if (activeHsrpVO.getPriority() > hsrpVO.getPriority()) {
						prirorityCount++;
					}
				}
			}
			if (prirorityCount != list.size()) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			LOGGER.error("Error in isHighestPriority method "+e+e.getMessage());
		}
		return false;
	}
	
	/**
	 * Delegates to checkOverlappingIp for the active interface and passes its message through; an
	 * empty string means no overlap or a failure that was logged.
	 */
	public static  String isIpOverlapsWithOtherInterfaceIp(List<InterfaceVO> list, InterfaceVO activeInterface, String ip) {
		String retVal = "";
		try {
				retVal = checkOverlappingIp(activeInterface, ip);
				if(!retVal.isEmpty()){
					return retVal;
				}
		}catch (Exception e) {
			LOGGER.error("Error in isIpOverlapsWithOtherInterfaceIp method "+e+e.getMessage());
		}
		return retVal;
	}
	
	

	/**
	 * Scans every port on the interface's parent router. On the interface itself, the candidate
	 * may not equal its primary or secondary IP. On any other port with a non-blank primary or
	 * secondary address, the candidate may not fall in that address's network under that address's
	 * own mask, as judged by Validate.isSameNetwork. The first hit returns a message, so which
	 * overlap gets reported depends on the iteration order of the router's port map. An empty
	 * string means no conflict or an exception.
	 */
	public static String checkOverlappingIp(InterfaceVO interfaceVO, String ip) {
		String retVal = "";
		try {
			// The cast expects a Router as parent; any other device type throws
			// ClassCastException, which the catch turns into an empty result.
			Router router = (Router) interfaceVO.getParentDevice();
			for (Object key : router.getPorts().keySet()) {
				InterfaceVO connectedInterfaceVO = router.getPorts().get(key);
				// This is an identity comparison rather than equals: only the very same object
				// counts as the interface being checked.
				if(connectedInterfaceVO==interfaceVO){
					if(connectedInterfaceVO.getIp().equalsIgnoreCase(ip) || connectedInterfaceVO.getIpSecondaryAddress().equalsIgnoreCase(ip)){
						retVal = "% address cannot equal interface IP address" ;
						break;
					}
				}else if (interfaceVO != connectedInterfaceVO && connectedInterfaceVO.getIp() != null && !connectedInterfaceVO.getIp().isEmpty() &&  Validate.isSameNetwork(connectedInterfaceVO.getIp(), ip, connectedInterfaceVO.getSubnet())) {
					// Unlike the message for the interface's own address, overlap messages name
					// the other port and end with a newline.
					retVal = "% " + ip + " overlaps with "
							+ connectedInterfaceVO.getLocalInterfaceFullName()
							+ "\n";
					break;
				}else if(interfaceVO != connectedInterfaceVO && connectedInterfaceVO.getIpSecondaryAddress()!= null && !connectedInterfaceVO.getIpSecondaryAddress().isEmpty() && Validate.isSameNetwork(connectedInterfaceVO.getIpSecondaryAddress(), ip, connectedInterfaceVO.getIpSecondarySubnetmask())){
					retVal = "% " + ip + " overlaps with "
							+ connectedInterfaceVO.getLocalInterfaceFullName()
							+ "\n";
					break;
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in checkOverlappingIp method "+e+e.getMessage());
		}
		return retVal;
	}
	
	
	/**
	 * Merges the track maps of every port on the router into one map keyed by track id. When two
	 * ports hold the same key, putAll lets the port visited later replace the earlier entry. Ports
	 * with a null or empty track map are skipped, and an exception returns whatever was merged so
	 * far.
	 */
	public static Map<String, InterfaceTrackVO> getAllInterfaceTracks(Router router) {
		Map<String, InterfaceTrackVO> trackeInterfaceVO = new HashMap<String, InterfaceTrackVO>();
		try {
			Map<String, InterfaceVO> interfaces = router.getPorts();
			Iterator<String> interfaceKeys = interfaces.keySet().iterator();
			while (interfaceKeys.hasNext()) {
				String interfaceKey = interfaceKeys.next();
				InterfaceVO interfaceVO = interfaces.get(interfaceKey);
				if(interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()){
					trackeInterfaceVO.putAll(interfaceVO.getInterfaceTrackVOs());
				}
			}
			
		} catch (Exception e) {
			LOGGER.error("Error in getAllInterfaceTracks method "+e+e.getMessage());
		}
		return trackeInterfaceVO;
	}
	
	/**
	 * Checks a candidate virtual IP against every HSRP group on every port of the router, ignoring
	 * case. A match on another port reports the group number and that port's name. A match on the
	 * active interface reports only the group number, and any group on that interface counts,
	 * whatever its number. Groups with a null or empty virtual IP never match. The first match
	 * returns; an empty string means no match or an exception.
	 */
	public static String validateVirtualIpAddress(Router router , List<InterfaceVO> list , String ipAddress , InterfaceVO activeInterfaceVO , int groupNo ){
		String errMsg = "";
		try {
				for (Object key : router.getPorts().keySet()) {

					InterfaceVO interfaceVO = (InterfaceVO) router.getPorts().get(key);
				    Map<String , HsrpVO> hsrpVOs = interfaceVO.getHsrpGroupList();
					for (String hsrpGrpNo : hsrpVOs.keySet()) {
						HsrpVO hsrpVO = hsrpVOs.get(hsrpGrpNo);
						// This uses equals rather than identity, so the choice between the two
						// message forms depends on InterfaceVO.equals.
						if (!activeInterfaceVO.equals(interfaceVO)) {
							if (hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty() && hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)
												) {
							errMsg= "% Address " + ipAddress + " in group " + hsrpGrpNo + " - interface " + interfaceVO.getLocalInterfaceFullName() ;
							return errMsg;
						}	
					} else{
							if (activeInterfaceVO.equals(interfaceVO)) {
								if (hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty() && hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress)
										) {
									errMsg= "% Address "+ipAddress+" in group "+hsrpGrpNo ;
									return errMsg;
							}
						}
					}
				}
			}
		}catch (Exception e) {
			LOGGER.error("Error in validateVirtualIpAddress method "+e+e.getMessage());
		}
		return errMsg;
	}
	
	
	/**
	 * Acts only when the local group has preempt set. If isHighestPriority holds, the local group
	 * becomes Active and every peer's group becomes Standby, with its counter and timestamp
	 * bumped. Otherwise the first peer found Active is compared on the last octet of the local
	 * interface IPs; a lower peer octet hands Active to the local group and Standby to the peer.
	 * Example: peer .3 against own .9 gives 3 < 9, so the local group wins. Only
	 * NumberFormatException is caught, so other exceptions reach the caller.
	 */
	public static void checkPreemptCondition(List<InterfaceVO> list,int groupNumber, HsrpVO activehsrpvo) {
		try {
			if(activehsrpvo.isPreemtStatus()){
				if(isHighestPriority(list, groupNumber, activehsrpvo)){
					activehsrpvo.setStatus("Active");
					for (InterfaceVO interfaceVO : list) {
						// Every peer reaching this loop carries the group, because
						// isHighestPriority returns true on a non-empty list only when each entry
						// had the group and was counted.
						HsrpVO hVO = interfaceVO.getHsrpGroupList().get(""+ groupNumber); 
						hVO.setStatus("Standby");
						hVO.setStatusChangeCntr(hVO.getStatusChangeCntr() + 1);
						hVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
					}
				}else{
					for (InterfaceVO interfaceVO : list) {
						HsrpVO hsrpVoCon = interfaceVO.getHsrpGroupList().get("" + groupNumber);
						if (hsrpVoCon.getStatus()
								.equalsIgnoreCase("Active")) {
							if (hsrpVoCon.getLocalInterfaceIp() != null && !hsrpVoCon.getLocalInterfaceIp().equals("") && activehsrpvo.getLocalInterfaceIp() != null && !activehsrpvo.getLocalInterfaceIp().equals("")) {
								String[] ipArrCon = hsrpVoCon
										.getLocalInterfaceIp().split("\\.");
								// The octet is the fourth dotted part of the local interface IP; a
								// non-numeric part raises NumberFormatException, which this
								// method's catch logs.
								int nDStart = Integer.parseInt(ipArrCon[3]);
								String[] ipArrCur = activehsrpvo
										.getLocalInterfaceIp().split("\\.");
								int nDEnd = Integer.parseInt(ipArrCur[3]);
								if (nDStart < nDEnd) {
									activehsrpvo.setStatus("Active");
									hsrpVoCon.setStatus("Standby");
								}
								// The peer's counter and timestamp move even when the octet test
								// leaves both statuses unchanged.
								int statusCntr = hsrpVoCon
										.getStatusChangeCntr();
								hsrpVoCon.setStatusChangeCntr(statusCntr + 1);
								hsrpVoCon.setStatusChangeDate(Calendar
										.getInstance().getTimeInMillis());
							}
							// only the first active router is considered
							break;
						}
					}
				}
			}
		} catch (NumberFormatException e) {
			LOGGER.error("Error in checkPreemptCondition method "+e+e.getMessage());
		}
	}

	/**
	 * Returns the first peer port chosen by the same rule as getConnectedRouterInterfacesList, in
	 * routers-array order, or null when none qualifies. This variant does not test the active IP
	 * for null or blank first, so a null active IP ends in the catch with a null result.
	 */
	public static InterfaceVO getConnectedRouterInterface(InterfaceVO activeInterface, Router[] routers) {
		try {
			for (Router router : routers) {
				InterfaceVO interfaceVO = router.getPorts().get(
						activeInterface.getMStrKey());
				if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")) {
					if (!activeInterface.getIp().equals(
							interfaceVO.getIp())
							&& Validate.getSubNetwork(
									activeInterface.getIp(),
									activeInterface.getSubnet())
									.equalsIgnoreCase(
											Validate.getSubNetwork(
													interfaceVO.getIp(),
													interfaceVO
															.getSubnet()))) {
						return interfaceVO;
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in checkPreemptCondition method "+e+e.getMessage());
		}
		return null;
	}
	
	//shutdown changes
	
	
	public static void changeHsrpStatusOnShutdown(InterfaceVO activeInterface,Topology topology) {
		// Reacts to the interface being shut down. For each of its groups it takes the list from
		// getGroupListOfHsrpBasedOnConnectedInterfaces, whose first entry is the local group and
		// whose remaining entries are qualifying peers, and moves the local group to Init
		// (interface down), saving its old status as previous. With exactly one peer, that peer is
		// set Active. With two or more peers, a formerly Active local group hands Active to the
		// Standby, electing one first if none exists, and a new Standby is then elected; a
		// formerly Standby group only triggers a new election.
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {
					// The map is rebuilt from the topology on every call, so peers whose group or
					// status changed since the last event are filtered afresh.
					hsrpMap = getGroupListOfHsrpBasedOnConnectedInterfaces(activeInterface ,topology);
			if (hsrpMap != null && !hsrpMap.isEmpty()) {
				for (String hsrpGroupNo : hsrpMap.keySet()) {
					List<HsrpVO> hsrpVOs = hsrpMap.get(hsrpGroupNo);
					// A size of 2 means exactly one qualifying peer. The list is never empty
					// because the local group is always added first, so the final else handles
					// three or more entries.
					if(hsrpVOs.size() == 2){
						HsrpVO hsrpVO = hsrpVOs.get(0);
						HsrpVO	hsrpVoCon = hsrpVOs.get(1);
						// The old status is saved before Init is set so that the branch for larger
						// groups can tell whether the group was Active or Standby.
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (interface down)");
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
						
						if(hsrpVoCon.getStatus().equalsIgnoreCase("Init (interface down)") && hsrpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")){
						// nothing has to be done as already routers are already down .
						}else{
							hsrpVoCon.setStatus("Active");
							hsrpVoCon.setStatusChangeCntr(hsrpVoCon.getStatusChangeCntr() + 1);
							hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						}
					}else if(hsrpVOs.size() == 1){
						HsrpVO hsrpVO =  hsrpVOs.get(0);
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (interface down)");
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
					}else{
						HsrpVO hsrpVO =  hsrpVOs.get(0);
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (interface down)");
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
							if(hsrpVO.getPreviousStatus().equalsIgnoreCase("Active")){
								// With no Standby member, one is picked first and then takes over.
								HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()) , "Standby", hsrpVOs);
								if(standbyHsrpVO == null){
									assignStandbyStatusOnHsrpList(hsrpVOs);
									standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()) , "Standby", hsrpVOs);
								}
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
								standbyHsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
								standbyHsrpVO.setStatusChanged(true);
								// After the promotion, a fresh election picks the next Standby
								// from the remaining members, skipping the new Active and any Init
								// entries.
								assignStandbyStatusOnHsrpList(hsrpVOs);
							}else if(hsrpVO.getPreviousStatus().equalsIgnoreCase("Standby")){
								assignStandbyStatusOnHsrpList(hsrpVOs);
							}
							
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in Shutdown of changeHsrpStatus method "+e+e.getMessage());
		}
	}
	
	
	
	/**
	 * Reacts to the interface coming back up. With one peer, when the local group preempts and the
	 * peer is not in an Init state, the higher priority takes Active. At equal priority the higher
	 * last octet of the local interface IPs wins, equal octets leave the statuses as they are, and
	 * blank IPs make the local group Standby. Without preempt, or with the peer in Init, the local
	 * group becomes Active when the peer is Init (interface down) or Init (protocol not cfgd), and
	 * Standby otherwise. A lone local group becomes Active, and with two or more peers executeHsrp
	 * runs the full election for it.
	 */
	public static void changeHsrpStatusOnNoShutdown(InterfaceVO activeInterface, Topology topology) {
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {
					hsrpMap = getGroupListOfHsrpBasedOnConnectedInterfaces(activeInterface,topology);
			if (hsrpMap != null && !hsrpMap.isEmpty()) {
				for (String hsrpGroupNo : hsrpMap.keySet()) {
					List<HsrpVO> hsrpVOs = hsrpMap.get(hsrpGroupNo);
					if(hsrpVOs.size() == 2){
						HsrpVO hsrpVO =  hsrpVOs.get(0);
						HsrpVO	hsrpVoCon = hsrpVOs.get(1);
						// The local counter, date and changed flag are bumped before any decision,
						// so they move even when the status ends up unchanged.
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
						hsrpVO.setStatusChanged(true);
						if(hsrpVO.isPreemtStatus() && !hsrpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")  && !hsrpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")){
								if(hsrpVO.getPriority() < hsrpVoCon.getPriority()){
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());
									hsrpVO.setStatus("Standby");
									hsrpVoCon.setStatus("Active");
									hsrpVoCon.setStatusChangeCntr(hsrpVoCon.getStatusChangeCntr() + 1);
									hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
									hsrpVoCon.setStatusChanged(true);
								}else if(hsrpVO.getPriority() > hsrpVoCon.getPriority()){
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVoCon.setPreviousStatus(hsrpVoCon.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVoCon.setStatus("Standby");
									hsrpVoCon.setStatusChangeCntr(hsrpVoCon.getStatusChangeCntr() + 1);
									hsrpVoCon.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
									hsrpVoCon.setStatusChanged(true);
								}else{
									// Example at equal priority: peer .5 against local .2 gives 5
									// > 2, so the peer becomes Active and the local group Standby;
									// peer .2 against local .5 reverses the result.
									if (hsrpVoCon.getLocalInterfaceIp() != null && !hsrpVoCon.getLocalInterfaceIp().equals("") && hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")) {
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
										// With a blank local IP on either side no tie-break is
										// possible, and the local group settles for Standby.
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Standby");
									}
								}
						}else if(hsrpVoCon.getStatus().equalsIgnoreCase("Init (interface down)")){
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
						}else if(hsrpVoCon.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")){
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
						}else{
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Standby");
						}
					}else if(hsrpVOs.size() == 1){
						HsrpVO hsrpVO =  hsrpVOs.get(0);
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Active");
						hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
					}else{
						// For three or more entries the collected peers are not reused;
						// executeHsrp recomputes the peers from the topology itself.
						executeHsrp(activeInterface, hsrpVOs.get(0) ,topology );
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in Shutdown of changeHsrpStatus method "+e+e.getMessage());
		}
	}
	  
	/**
	 * Builds, for each group on the interface, a list whose first element is the interface's own
	 * HsrpVO. It is followed by the peer groups with the same number that are configured, use the
	 * interface's HSRP version and are Active, Standby or Listen. Every collected HsrpVO has its
	 * localInterfaceIp overwritten with its port's current IP, which the last-octet tie-breaks
	 * elsewhere read. Keys are the group number as a string; a null interface or one without
	 * groups yields an empty map.
	 */
	public static Map<String , List<HsrpVO>> getGroupListOfHsrpBasedOnConnectedInterfaces( InterfaceVO activeInterface , Topology topology) {
		Map<String , List<HsrpVO>> hsrpMap = new HashMap<String , List<HsrpVO>>();
		try {
				if(activeInterface != null && activeInterface.getHsrpGroupList() != null && !activeInterface.getHsrpGroupList().isEmpty()){
					for (String hsrpKey : activeInterface.getHsrpGroupList().keySet()) {
						HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(hsrpKey);
						List<HsrpVO> hsrpvos = new ArrayList<HsrpVO>();
						hsrpVO.setLocalInterfaceIp(activeInterface.getIp());
						hsrpvos.add(hsrpVO);
						// Peers are recomputed for every group, but they depend only on the
						// interface, so every group sees the same peer ports.
						List<InterfaceVO> connectedInterfaceVos = getConnectedRouterInterfacesList(activeInterface, topology.getRouters() ,topology );
						for (InterfaceVO connectedInterfaceVo : connectedInterfaceVos) {
							HsrpVO connectedHsrpVo = connectedInterfaceVo.getHsrpGroupList().get(""	+ hsrpVO.getGroupNumber());
							if (connectedHsrpVo != null && connectedHsrpVo.isHsrpconfigured() && connectedHsrpVo.getVersion() == activeInterface.getHsrpVersionNumber()) {
								// The blank test applies to the local group's status, while the
								// Active, Standby or Listen test applies to the peer's; a local
								// group with a blank status collects no peers.
								if (CommonUtils.isNotNullOrBlank(hsrpVO.getStatus()) && (connectedHsrpVo.getStatus().equalsIgnoreCase("Active") || connectedHsrpVo.getStatus().equalsIgnoreCase("Standby") || connectedHsrpVo.getStatus().equalsIgnoreCase("Listen"))) {
									connectedHsrpVo.setLocalInterfaceIp(connectedInterfaceVo.getIp());
									hsrpvos.add(connectedHsrpVo);
								}
							}
						}
						hsrpMap.put(""+hsrpVO.getGroupNumber(), hsrpvos);
					}
				}
			
		} catch (Exception e) {
		    e.printStackTrace();
			LOGGER.error("Error in Shutdown of getGroupListOfHsrpBasedOnConnectedInterfaces method "+e+e.getMessage());
		}
		return hsrpMap;
	}
	
	
	/**
	 * Maps each track id of the interface to the groups, on any port of the same router, that
	 * reference that track with the given type, compared ignoring case. Each hit becomes a
	 * one-entry map from group number to a list holding that group followed by every peer port's
	 * group with the same number, with no status or version filter. Several hits under one track
	 * id are appended to that id's list in port and group order. An exception ends the scan and
	 * returns what has been built.
	 */
	public static Map<String , List<Map<String , List<HsrpVO>>>> getConnectedHsrpVos( InterfaceVO activeInterface , String tracktype , Topology topology) {
		Map<String , List<Map<String , List<HsrpVO>>>> hsrpVos = new HashMap<String , List<Map<String , List<HsrpVO>>>>();
		try {
				if(activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()){
					ArrayList<String> trackIDs = new ArrayList<String>( activeInterface.getInterfaceTrackVOs().keySet() );
					for (String trackId : trackIDs) {
						// The lookup is repeated for every track id but always gives the
						// interface's own parent router.
						Router router = (Router) activeInterface.getParentDevice();
						for (Object interfaceKey : router.getPorts().keySet()) {
							InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
							if(interfaceVO.getHsrpGroupList() != null && !interfaceVO.getHsrpGroupList().isEmpty()){
								for (String hsrpKey : interfaceVO.getHsrpGroupList().keySet()) {
									HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(hsrpKey);
									if(hsrpVO.getInterfaceTrackVOs().containsKey(trackId) && hsrpVO.getInterfaceTrackVOs().get(trackId).getLineProtocolOrIpRouting().equalsIgnoreCase(tracktype)){
										Map<String , List<HsrpVO>> trackedHsrpVosMap = new HashMap<String ,  List<HsrpVO>>();
										List<HsrpVO> trackedHsrpvos = new ArrayList<HsrpVO>();
										trackedHsrpvos.add(hsrpVO);
										List<InterfaceVO> connectedInterfaceVos = getConnectedRouterInterfacesList(interfaceVO, topology.getRouters() ,topology);
										for (InterfaceVO connectedInterfaceVo : connectedInterfaceVos) {
											HsrpVO connectedHsrpVo = connectedInterfaceVo.getHsrpGroupList().get(""	+ hsrpVO.getGroupNumber());
												// A peer port without this group adds nothing.
												if(connectedHsrpVo != null){
													trackedHsrpvos.add(connectedHsrpVo);
												}
										}
										trackedHsrpVosMap.put(""+hsrpVO.getGroupNumber(), trackedHsrpvos);
										if(hsrpVos.containsKey(trackId)){
											hsrpVos.get(trackId).add(trackedHsrpVosMap);
										}else{
											List<Map<String , List<HsrpVO>>> maps = new ArrayList<Map<String,List<HsrpVO>>>();
											maps.add(trackedHsrpVosMap);
											hsrpVos.put(trackId, maps);
										}
									}
								}
							}
						}
					}
				}
			
		} catch (Exception e) {
			LOGGER.error("Error in getConnectedHsrpVos method "+e+e.getMessage());
		}
		return hsrpVos;
	}
	
	
	/**
	 * Handles a tracked line-protocol going down. For each group that tracks one of the
	 * interface's tracks, it marks that track Down on the interface and on the group. A group
	 * whose track entry is a shutdown track then goes to Init (tracking shutdown), handing the
	 * Active and Standby roles on to peers. Any other group loses the track's priority decrement,
	 * and the Active and Standby are re-elected. When no group tracks the interface, only the
	 * interface's line-protocol tracks are set Down.
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnShutDown(InterfaceVO activeInterface , Topology topology) {
		
		try {
				Map<String , List<Map<String , List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "line-protocol" , topology);
				if(trackedHsrpVos != null && !trackedHsrpVos.isEmpty()){
					for (String trackId : trackedHsrpVos.keySet()) {
						List<Map<String , List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
						for (Map<String , List<HsrpVO>> hsrpMaps : hsrpList) {
							for (String hsrpGroupNo : hsrpMaps.keySet()) {
								List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
								HsrpVO hsrpVO = hsrpVOs.get(0);
								//Track Changes
								activeInterface.getInterfaceTrackVOs().get(trackId).setState("Down");
								activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
								activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
								activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
								
								//For Hsrp Changes.
								hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Down");
								if(hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()){ // Case of shutdown
									// With at least one peer, the roles are handed over according
									// to the local group's current status; a group without peers
									// just goes to Init.
									if(hsrpVOs.size() >= 2){
										if(hsrpVO.getStatus().equalsIgnoreCase("Active")){
											// An existing Standby takes Active directly, and the
											// new Standby is then elected among the remaining
											// members, skipping Active and Init entries.
											if(getHsrpStatus(null, hsrpGroupNo, "Standby", hsrpVOs)){
												HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo, "Standby", hsrpVOs);
												standbyHsrpVO.setStatus("Active");
												standbyHsrpVO.setStatusChanged(true);
												standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
												standbyHsrpVO.setStatusChangeDate(new Date().getTime());
												hsrpVO.setStatus("Init (tracking shutdown)");
												hsrpVO.setStatusChanged(true);
												hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
												hsrpVO.setStatusChangeDate(new Date().getTime());
												assignStandbyStatusOnHsrpList(hsrpVOs);
											}else{
												// No Standby exists, so one is elected first and
												// then promoted. The local group is still Active
												// during this election and is therefore not a
												// candidate.
												assignStandbyStatusOnHsrpList(hsrpVOs);
												
												HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo, "Standby", hsrpVOs);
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
										}else if(hsrpVO.getStatus().equalsIgnoreCase("Standby")){
											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}else{
											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
										}
									}else{
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());
									}
								}else{	// Priority Decrement Case.
									// Example: a priority of 110 with a decrement of 20 gives 90,
									// and 110 is kept as the previous priority for the restore
									// when the track comes back up.
									hsrpVO.setPreviousPriority(hsrpVO.getPriority());
									int priorityDecrement = hsrpVO.getInterfaceTrackVOs().get(trackId).getPriorityDecrement();
									hsrpVO.setPriority(hsrpVO.getPriority() - priorityDecrement);
									//Load Balancing
									if(hsrpVOs != null && !hsrpVOs.isEmpty()){
										HsrpVO activeHsrpVO = null;
										int i =0;
										// The new Active is picked among preempt-enabled members
										// only: the first such member, replaced by any later one
										// with strictly higher priority, so on ties the earlier
										// entry wins and the local group is first. If no member
										// preempts, nobody is promoted or demoted, but the Standby
										// election still runs.
										for (HsrpVO memberHsrpVO : hsrpVOs) {
											if(memberHsrpVO.isPreemtStatus()){
											if(i==0){
												activeHsrpVO = memberHsrpVO;
												i++;
											}else{
												if(memberHsrpVO.getPriority() > activeHsrpVO.getPriority()){
													activeHsrpVO = memberHsrpVO;
												}
											}
											}
										}
										if(activeHsrpVO != null){
											activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
											activeHsrpVO.setStatus("Active");
											activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
											activeHsrpVO.setStatusChanged(true);
											activeHsrpVO.setStatusChangeDate(new Date().getTime());
											
											// Every other member still marked Active drops to
											// Listen, so only the chosen member stays Active
											// within this list.
											for (HsrpVO memberHsrpVO : hsrpVOs) {
												if(memberHsrpVO != null){
													if(memberHsrpVO.getStatus().equalsIgnoreCase("Active") && memberHsrpVO != activeHsrpVO){
														memberHsrpVO.setPreviousStatus(memberHsrpVO.getStatus());
														memberHsrpVO.setStatus("Listen");
														memberHsrpVO.setStatusChangeCntr(memberHsrpVO.getStatusChangeCntr() + 1);
														memberHsrpVO.setStatusChanged(true);
														memberHsrpVO.setStatusChangeDate(new Date().getTime());
													}
												}
											}
										}
										// This runs after the Active is chosen, so the new Active
										// is excluded from the Standby candidates.
										assignStandbyStatusOnHsrpList(hsrpVOs);
									}
									
								}
							}
						}
					}
				}else{
					// Fallback when no group tracks these ids as line-protocol: the interface's
					// own line-protocol tracks still go Down, but their changed flag is not set.
					ArrayList<String> trackIDs = new ArrayList<String>( activeInterface.getInterfaceTrackVOs().keySet() );
					for (String trackId : trackIDs) {
						InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
						if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol")){
							interfaceTrackVO.setState("Down");
							interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
							interfaceTrackVO.setStateChangeDate(new Date());
						}
					}
				}
			
		} catch (Exception e) {
			LOGGER.error("Error in changeInterfaceTrackAndHsrpTrackStatusOnShutDown method "+e+e.getMessage());
		}
	}
	
	
	/**
	 * Counterpart of the shutdown handler for a tracked line-protocol coming back up. Tracks go
	 * Up, groups on shutdown tracks return from Init, and groups on decrement tracks get their
	 * saved priority back before the same Active and Standby re-election.
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(InterfaceVO activeInterface , Topology topology) {
		
		try {
				Map<String , List<Map<String , List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "line-protocol",topology);
				if(trackedHsrpVos != null && !trackedHsrpVos.isEmpty()){
					for (String trackId : trackedHsrpVos.keySet()) {
						List<Map<String , List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
						for (Map<String , List<HsrpVO>> hsrpMaps : hsrpList) {
							for (String hsrpGroupNo : hsrpMaps.keySet()) {
								List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
								HsrpVO hsrpVO = hsrpVOs.get(0);
								//Track Changes
								activeInterface.getInterfaceTrackVOs().get(trackId).setState("Up");
								activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
								activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
								activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
								
								//For Hsrp Changes.
								hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Up");
								// For a returning shutdown-tracked group, an existing Active keeps
								// its role unless the local group preempts with strictly higher
								// priority. Failing that, an existing Standby with strictly higher
								// priority takes Active; otherwise the local group becomes Active.
								if(hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()){ // Case of shutdown
									if(hsrpVOs.size() >= 2){
										if(getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs)){
											HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs);
											if(hsrpVO.isPreemtStatus() && hsrpVO.getPriority() > activeHsrpVO.getPriority()){
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Active");
												hsrpVO.setStatusChanged(true);
												hsrpVO.setStatusChangeDate(new Date().getTime());
												hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
												// The displaced Active goes to Listen without its
												// previous status or counter being updated, and the
												// election that follows may then make it Standby.
												activeHsrpVO.setStatus("Listen");
												assignStandbyStatusOnHsrpList(hsrpVOs);
											}else{
												// The local group drops from Init to Listen, which
												// makes it a candidate in the Standby election that
												// follows.
												hsrpVO.setStatus("Listen");
												assignStandbyStatusOnHsrpList(hsrpVOs);
											}
										}else if(getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs)){
											HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs);
											if(standbyHsrpVO.getPriority() > hsrpVO.getPriority()){
												standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
												standbyHsrpVO.setStatus("Active");
												standbyHsrpVO.setStatusChanged(true);
												standbyHsrpVO.setStatusChangeDate(new Date().getTime());
												standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
												hsrpVO.setStatus("Listen");
												assignStandbyStatusOnHsrpList(hsrpVOs);
											}else{
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Active");
												hsrpVO.setStatusChanged(true);
												hsrpVO.setStatusChangeDate(new Date().getTime());
												hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											}
										}else{
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									}else{
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
									}
								}else{	// Priority restore case.
									
									// Example: a previous priority of 110 and a current one of 90
									// restore to 110, and the previous priority is then set to
									// that same 110.
									hsrpVO.setPriority(hsrpVO.getPreviousPriority());
									hsrpVO.setPreviousPriority(hsrpVO.getPriority());
									
									//Load Balancing
									if(hsrpVOs != null && !hsrpVOs.isEmpty()){
										HsrpVO activeHsrpVO = null;
										int i=0;
										for (HsrpVO memberHsrpVO : hsrpVOs) {
											if(memberHsrpVO.isPreemtStatus()){
												if(i==0){
													activeHsrpVO = memberHsrpVO;
													i++;
												}else{
													if(memberHsrpVO.getPriority() > activeHsrpVO.getPriority()){
														activeHsrpVO = memberHsrpVO;
													}
												}
											}
										}
										if(activeHsrpVO != null){
											activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
											activeHsrpVO.setStatus("Active");
											activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
											activeHsrpVO.setStatusChanged(true);
											activeHsrpVO.setStatusChangeDate(new Date().getTime());
											for (HsrpVO memberHsrpVO : hsrpVOs) {
												if(memberHsrpVO != null){
													if(memberHsrpVO.getStatus().equalsIgnoreCase("Active") && memberHsrpVO != activeHsrpVO){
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
				}else{
					// Fallback when no group tracks these ids as line-protocol: only the
					// interface's own line-protocol tracks are set Up, without the changed flag.
					ArrayList<String> trackIDs = new ArrayList<String>( activeInterface.getInterfaceTrackVOs().keySet() );
					for (String trackId : trackIDs) {
						InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
						if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol")){
							interfaceTrackVO.setState("Up");
							interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
							interfaceTrackVO.setStateChangeDate(new Date());
						}
					}
				}
			
		} catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	
	/**
	 * Applies the line-protocol shutdown logic to tracks of type 'ip routing' when the interface
	 * loses its IP: the same Down marking, then either Init (tracking shutdown) or a priority
	 * decrement, followed by re-election.
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress(InterfaceVO activeInterface, Topology topology ) {
		
		try {
				// The type string must match a track's getLineProtocolOrIpRouting value, ignoring
				// case, for a group to be found.
				Map<String , List<Map<String , List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "ip routing" ,topology);
				if(trackedHsrpVos != null && !trackedHsrpVos.isEmpty()){
					for (String trackId : trackedHsrpVos.keySet()) {
						List<Map<String , List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
						for (Map<String , List<HsrpVO>> hsrpMaps : hsrpList) {
							for (String hsrpGroupNo : hsrpMaps.keySet()) {
								List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
								HsrpVO hsrpVO = hsrpVOs.get(0);
								//Track Changes
								activeInterface.getInterfaceTrackVOs().get(trackId).setState("Down");
								activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
								activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
								activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
								
								//For Hsrp Changes.
								hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Down");
								if(hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()){ // Case of shutdown
									if(hsrpVOs.size() >= 2){
										if(hsrpVO.getStatus().equalsIgnoreCase("Active")){
											if(getHsrpStatus(null, hsrpGroupNo, "Standby", hsrpVOs)){
												HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo, "Standby", hsrpVOs);
												standbyHsrpVO.setStatus("Active");
												standbyHsrpVO.setStatusChanged(true);
												standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
												standbyHsrpVO.setStatusChangeDate(new Date().getTime());
												hsrpVO.setStatus("Init (tracking shutdown)");
												hsrpVO.setStatusChanged(true);
												hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
												hsrpVO.setStatusChangeDate(new Date().getTime());
												assignStandbyStatusOnHsrpList(hsrpVOs);
											}else{
												// The election runs before the promotion; the
												// still-Active local group is excluded, so the new
												// Standby comes from the other non-Init members.
												assignStandbyStatusOnHsrpList(hsrpVOs);
												
												HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, hsrpGroupNo, "Standby", hsrpVOs);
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
										}else if(hsrpVO.getStatus().equalsIgnoreCase("Standby")){
											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}else{
											hsrpVO.setStatus("Init (tracking shutdown)");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											hsrpVO.setStatusChangeDate(new Date().getTime());
										}
									}else{
										hsrpVO.setStatus("Init (tracking shutdown)");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
										hsrpVO.setStatusChangeDate(new Date().getTime());
									}
								}else{	// Priority Decrement Case.
									// The decrement is read from this group's own track entry, so
									// groups tracking the same id can drop by different amounts.
									hsrpVO.setPreviousPriority(hsrpVO.getPriority());
									int priorityDecrement = hsrpVO.getInterfaceTrackVOs().get(trackId).getPriorityDecrement();
									hsrpVO.setPriority(hsrpVO.getPriority() - priorityDecrement);
									//Load Balancing
									if(hsrpVOs != null && !hsrpVOs.isEmpty()){
										HsrpVO activeHsrpVO = null;
										int i =0;
										for (HsrpVO memberHsrpVO : hsrpVOs) {
											if(memberHsrpVO.isPreemtStatus()){
											if(i==0){
												activeHsrpVO = memberHsrpVO;
												i++;
											}else{
												if(memberHsrpVO.getPriority() > activeHsrpVO.getPriority()){
													activeHsrpVO = memberHsrpVO;
												}
											}
											}
										}
										if(activeHsrpVO != null){
											activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
											activeHsrpVO.setStatus("Active");
											activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
											activeHsrpVO.setStatusChanged(true);
											activeHsrpVO.setStatusChangeDate(new Date().getTime());
											for (HsrpVO memberHsrpVO : hsrpVOs) {
												if(memberHsrpVO != null){
													if(memberHsrpVO.getStatus().equalsIgnoreCase("Active") && memberHsrpVO != activeHsrpVO){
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
				}else if(activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()){
					// Only tracks of type ip routing are set Down here, and the guard above keeps
					// an interface without tracks out of this loop.
					ArrayList<String> trackIDs = new ArrayList<String>( activeInterface.getInterfaceTrackVOs().keySet() );
					for (String trackId : trackIDs) {
						InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
						if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing")){
							interfaceTrackVO.setState("Down");
							interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
							interfaceTrackVO.setStateChangeDate(new Date());
						}
					}
				}
			
		} catch (Exception e) {
			LOGGER.error("Error in changeInterfaceTrackAndHsrpTrackStatusOnNoIpAddress method "+e+e.getMessage());
		}
	}
	
	
	
	
	/**
	 * Counterpart for the interface regaining an IP: tracks of type 'ip routing' go Up, and groups
	 * are restored by the same rules as in the line-protocol no-shutdown handler.
	 */
	public static void changeInterfaceTrackAndHsrpTrackStatusOnIpAddress(InterfaceVO activeInterface , Topology topology) {
		
		try {
				Map<String , List<Map<String , List<HsrpVO>>>> trackedHsrpVos = getConnectedHsrpVos(activeInterface, "ip routing",topology);
				if(trackedHsrpVos != null && !trackedHsrpVos.isEmpty()){
					for (String trackId : trackedHsrpVos.keySet()) {
						List<Map<String , List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
						for (Map<String , List<HsrpVO>> hsrpMaps : hsrpList) {
							for (String hsrpGroupNo : hsrpMaps.keySet()) {
								List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
								HsrpVO hsrpVO = hsrpVOs.get(0);
								//Track Changes
								activeInterface.getInterfaceTrackVOs().get(trackId).setState("Up");
								activeInterface.getInterfaceTrackVOs().get(trackId).setStatusChanged(true);
								activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeCntr(activeInterface.getInterfaceTrackVOs().get(trackId).getStateChangeCntr() + 1);
								activeInterface.getInterfaceTrackVOs().get(trackId).setStateChangeDate(new Date());
								
								//For Hsrp Changes.
								hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Up");
								if(hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown()){ // Case of shutdown
									if(hsrpVOs.size() >= 2){
										// The group key is rebuilt from the HsrpVO here, while the
										// down handlers pass the map key; both are the same
										// decimal string.
										if(getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs)){
											HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs);
											if(hsrpVO.isPreemtStatus() && hsrpVO.getPriority() > activeHsrpVO.getPriority()){
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Active");
												hsrpVO.setStatusChanged(true);
												hsrpVO.setStatusChangeDate(new Date().getTime());
												hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
												activeHsrpVO.setStatus("Listen");
												assignStandbyStatusOnHsrpList(hsrpVOs);
											}else{
												hsrpVO.setStatus("Listen");
												assignStandbyStatusOnHsrpList(hsrpVOs);
											}
										}else if(getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs)){
											HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs);
											if(standbyHsrpVO.getPriority() > hsrpVO.getPriority()){
												standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
												standbyHsrpVO.setStatus("Active");
												standbyHsrpVO.setStatusChanged(true);
												standbyHsrpVO.setStatusChangeDate(new Date().getTime());
												standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
												hsrpVO.setStatus("Listen");
												assignStandbyStatusOnHsrpList(hsrpVOs);
											}else{
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Active");
												hsrpVO.setStatusChanged(true);
												hsrpVO.setStatusChangeDate(new Date().getTime());
												hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											}
										}else{
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
											hsrpVO.setStatusChanged(true);
											hsrpVO.setStatusChangeDate(new Date().getTime());
											hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
											assignStandbyStatusOnHsrpList(hsrpVOs);
										}
									}else{
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date().getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
									}
								}else{	// Priority restore case.
									
									// The priority saved at decrement time comes back, and the
									// previous priority then equals the restored value.
									hsrpVO.setPriority(hsrpVO.getPreviousPriority());
									hsrpVO.setPreviousPriority(hsrpVO.getPriority());
									//Load Balancing
									if(hsrpVOs != null && !hsrpVOs.isEmpty()){
										HsrpVO activeHsrpVO = null;
										int i=0;
										for (HsrpVO memberHsrpVO : hsrpVOs) {
											if(memberHsrpVO.isPreemtStatus()){
												if(i==0){
													activeHsrpVO = memberHsrpVO;
													i++;
												}else{
													if(memberHsrpVO.getPriority() > activeHsrpVO.getPriority()){
														activeHsrpVO = memberHsrpVO;
													}
												}
											}
										}
										if(activeHsrpVO != null){
											activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
											activeHsrpVO.setStatus("Active");
											activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
											activeHsrpVO.setStatusChanged(true);
											activeHsrpVO.setStatusChangeDate(new Date().getTime());
											for (HsrpVO memberHsrpVO : hsrpVOs) {
												if(memberHsrpVO != null){
													if(memberHsrpVO.getStatus().equalsIgnoreCase("Active") && memberHsrpVO != activeHsrpVO){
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
				}else if(activeInterface.getInterfaceTrackVOs() != null && !activeInterface.getInterfaceTrackVOs().isEmpty()){
					// With no tracking groups found, only the interface's ip routing tracks go Up,
					// without the changed flag.
					ArrayList<String> trackIDs = new ArrayList<String>( activeInterface.getInterfaceTrackVOs().keySet() );
					for (String trackId : trackIDs) {
						InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackId);
						if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing")){
							interfaceTrackVO.setState("Up");
							interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr() + 1);
							interfaceTrackVO.setStateChangeDate(new Date());
						}
					}
				}
		} catch (Exception e) {
			LOGGER.error("Error in changeInterfaceTrackAndHsrpTrackStatusOnIpAddress method "+e+e.getMessage());
		}
	}
	
	/**
	 * Formats the time elapsed since a millisecond timestamp as HH:MM:SS. Example: 3,725,000 ms
	 * elapsed gives 3725 % 60 = 5 seconds, 62 % 60 = 2 minutes and 1 hour, so the result is
	 * 01:02:05. Hours wrap at 24, so 25 hours show as 01. A timestamp in the future makes the
	 * difference negative, and the fixed default string is returned.
	 */
	public static String lastStatusChangeTime(long statusChangedate) {
		String retval = "00:00:02";
		Date date = new Date();
		long finalTime = date.getTime() - statusChangedate;
		
		String diffSeconds = Long.toString(((finalTime / 1000) % 60));
		String diffMinutes = Long.toString((((finalTime) / (60 * 1000)) % 60));
		String diffHours = Long.toString(((finalTime / (60 * 60 * 1000)) % 24));
		
		if(finalTime >= 0){
			// Each part is zero-padded to two characters only when its string has a single digit.
			retval = ""+(diffHours.length() < 2 ? "0" + diffHours : diffHours)+":"+(diffMinutes.length() < 2 ? "0" + diffMinutes : diffMinutes) +":"+(diffSeconds.length() < 2 ? "0" + diffSeconds : diffSeconds);
		}
		return retval;
	}
	
	/**
	 * Elects the status of a group that has no virtual IP of its own. A down interface gives Init
	 * (interface down), and a missing interface IP gives Init (protocol not cfgd). Otherwise the
	 * qualifying peers are scanned in order. The first peer that is up, shares the subnetwork,
	 * answers a Ping and runs the same group with the same version syncs the group, lends its
	 * virtual IP if the local one is blank and decides the roles, after which the scan stops. With
	 * no peers the group goes to Listen. Counter, date and changed flag are bumped at the end
	 * unless an exception occurs.
	 */
	public static void executeHSRPWithoutIpAddress(InterfaceVO activeInterface, HsrpVO hsrpVO , Topology topology){
		int groupNumber = hsrpVO.getGroupNumber();
		Router router = (Router) activeInterface.getParentDevice();
		LOGGER.debug("Router :: " + router.getHostname() + " Interface :: " + activeInterface.getLocalInterfaceFullName());
		LOGGER.debug(" group number :: " + groupNumber);
		LOGGER.debug(" Status :: " + hsrpVO.getStatus());
		try {
			if (activeInterface.getStatus().equalsIgnoreCase("up") && activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() == null || activeInterface.getIp().isEmpty()) {
					//No ip address is assigned to the interface.
					hsrpVO.setPreviousStatus(hsrpVO.getStatus());
					hsrpVO.setStatus("Init (protocol not cfgd)");
				} else {
					// Peers arrive already filtered to the same group number, the interface's HSRP
					// version and an Active, Standby or Listen status. Being a
					// CopyOnWriteArrayList, the list lets the branches below append
					// activeInterface to it while the for-each keeps walking its original
					// snapshot.
					CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpVersionConnectedRouters(activeInterface, Integer.toString(groupNumber),topology);
					// routerCount holds the 1-based position of the peer being examined, and each
					// fallback status is applied only when it equals the list size, that is, at
					// the last peer. Example: with three peers where the first two fail a test,
					// nothing is set for them and the third decides; if the third also fails, the
					// test it fails chooses the status.
					int routerCount = 0;
					if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {
						for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
							routerCount++;
							if (connectedInterfaceVO.getStatus().equalsIgnoreCase("up") && connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								if (Validate.getSubNetwork(activeInterface.getIp(),activeInterface.getSubnet()).equalsIgnoreCase(
												Validate.getSubNetwork(connectedInterfaceVO.getIp(),connectedInterfaceVO.getSubnet()))) {
									
									// A reachability test runs from the parent device towards the
									// peer's IP, using the router's ARP table; its rules live in
									// Ping.
									Ping ping = new Ping(activeInterface.getParentDevice(),false,topology);
									if (ping.isreachableRouter(router,connectedInterfaceVO.getIp(), new ArrayList<>(),
											router.getHmArpVO(),null,false,router.getHostname(),topology)) {
										if(connectedInterfaceVO.getHsrpGroupList() != null && !connectedInterfaceVO.getHsrpGroupList().isEmpty()  && connectedInterfaceVO.getHsrpGroupList().containsKey(Integer.toString(groupNumber))){
											HsrpVO connectedHsrpvo = connectedInterfaceVO.getHsrpGroupList().get(Integer.toString(groupNumber));
											if(connectedHsrpvo.isHsrpconfigured()){
											if(hsrpVO.getVersion() == connectedHsrpvo.getVersion()){
												//Sync
												assignSyncDone(connectedInterfaceVOs, Integer.toString(groupNumber));
												hsrpVO.setSyncDone(true);
												
												// Only a blank local virtual IP is filled, and only
												// from a peer that has one.
												if(!(CommonUtils.isNotNullOrBlank(hsrpVO.getIpAddress())) && (CommonUtils.isNotNullOrBlank(connectedHsrpvo.getIpAddress()))){
													hsrpVO.setIpAddress(connectedHsrpvo.getIpAddress());
												}
												// active
												if(getHsrpStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Active",null)){
													// standby
													if(getHsrpStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Standby",null)){
														// With both an Active and a Standby among the peers,
														// a preempting local group with strictly higher
														// priority than the first Active found takes over
														// and demotes it to Standby; otherwise the local
														// group takes Standby. Either way the Standby is
														// re-elected over the peers plus this interface,
														// which leaves the local group in Listen if a peer
														// outranks it.
														HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Active", null);
														if (hsrpVO.isPreemtStatus()) {
															if (activeHsrpVO != null) {
															if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
																hsrpVO.setStatus("Active");
																activeHsrpVO.setStatus("Standby");
																List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																// Appending to the list being iterated is allowed
																// because it is a CopyOnWriteArrayList, and the scan
																// ends with break soon after, so the extra element
																// never reaches a routerCount comparison.
																interfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															} else {
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Standby");
																List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																interfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															}
														}
														} else {
															//Assign Standby .
															hsrpVO.setPreviousStatus(hsrpVO.getStatus());
															hsrpVO.setStatus("Standby");
															List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
															interfaceVOs.add(activeInterface);
															assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
														}
													}else{ // only active is present.
														// The same preempt rule applies when only an Active
														// exists, again comparing against the first Active
														// in peer order.
														if (hsrpVO.isPreemtStatus()) {
															HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Active", null);
															if (activeHsrpVO != null) {
															if (hsrpVO.getPriority() > activeHsrpVO.getPriority()) {
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
																hsrpVO.setStatus("Active");
																activeHsrpVO.setStatus("Standby");
																List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																interfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															} else {
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Standby");
																List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																interfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															}
														}
														} else {
															hsrpVO.setPreviousStatus(hsrpVO.getStatus());
															hsrpVO.setStatus("Standby");
															List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
															interfaceVOs.add(activeInterface);
															assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
														}
													}
												}else if(getHsrpStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Listen",null)){
													// assign standby.
													assignStandbyStatus(connectedInterfaceVOs,Integer.toString(groupNumber));
													// After the election only the winner carries
													// Standby, so this lookup returns it.
													HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Standby", null);
													// A strictly higher local priority takes Active
													// without displacing anyone, since no peer is Active
													// on this path, and the elected peer stays Standby.
													if(hsrpVO.getPriority() > standbyHsrpVO.getPriority()){
														hsrpVO.setPreviousStatus(hsrpVO.getStatus());
														hsrpVO.setStatus("Active");
													}else{
														//tie-break on the last octet of the local interface ip.
														if (standbyHsrpVO.getLocalInterfaceIp() != null && !standbyHsrpVO.getLocalInterfaceIp().equals("") && hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")) {
															// Example: at equal priority, elected peer .2 against own .7 gives own
															// Active and the peer Standby. Any other outcome
															// makes this group Listen and the peer Active. If
															// either local IP is blank, own status is left
															// unchanged.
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
																connectedInterfaceVOs.add(activeInterface);
																assignStandbyStatus(connectedInterfaceVOs,Integer.toString(groupNumber));
															}
															standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
															standbyHsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
															standbyHsrpVO.setStatusChanged(true);
														}
													}
												}else{
													// Peers here hold neither Active nor Listen. The
													// deciding peer, whatever its place in the list, elects
													// a Standby. A preempting
													// Standby with higher priority than this group takes
													// Active and this group becomes Standby. Otherwise
													// this group becomes Active.
														List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
														assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
														HsrpVO standbyHSrpVo = getHsrpVoOnBasisOfStatus(interfaceVOs,
																Integer.toString(groupNumber), "Standby",
																null);
														if (standbyHSrpVo.isPreemtStatus()) {
															if (hsrpVO.getPriority() >= standbyHSrpVo.getPriority()) {
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Active");
															} else {
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Standby");
																standbyHSrpVo.setPreviousStatus(standbyHSrpVo.getStatus());
																standbyHSrpVo.setStatus("Active");
																standbyHSrpVo.setStatusChangeCntr(standbyHSrpVo.getStatusChangeCntr()+ 1);
																standbyHSrpVo.setStatusChanged(true);
																standbyHSrpVo.setStatusChangeDate(new Date().getTime());
															}
														}else{
															hsrpVO.setPreviousStatus(hsrpVO.getStatus());
															hsrpVO.setStatus("Active");
														}
												}
												// group resolved against a matching router; stop scanning
												break;
											}else{//not hsrp version same
												// Reached when the peer's version differs. The break
												// applies only after a version match, so the scan
												// moves on, and at the last peer the local group
												// takes Active.
												if (routerCount == connectedInterfaceVOs.size()) {
													// only active .
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													hsrpVO.setStatus("Active");
												}
											}
											}else{
												// The peer has the group but not configured; at the
												// last peer the local group goes to Listen.
												if (routerCount == connectedInterfaceVOs.size()) {
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													hsrpVO.setStatus("Listen");
												}
											}
										}else{
											if (routerCount == connectedInterfaceVOs.size()) {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Listen");
											}
										}
									} else {
										if (routerCount == connectedInterfaceVOs.size()) {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Listen");
										}
									}
								}else{
									if (routerCount == connectedInterfaceVOs.size()) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Listen");
									}
								}
							} else{
								if (routerCount == connectedInterfaceVOs.size()) {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Listen");
								}
							}
						}
					}else{
						// With no qualifying peers at all, a group without a virtual IP waits in
						// Listen, whereas the variant with a virtual IP becomes Active.
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Listen");
					}
				}
			} else {
				hsrpVO.setPreviousStatus(hsrpVO.getStatus());
				hsrpVO.setStatus("Init (interface down)");
			}
			// These updates run for every outcome, Init ones included, so the counter rises once
			// per call even when the status did not change.
			hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
			hsrpVO.setStatusChangeDate(new Date().getTime());
			hsrpVO.setStatusChanged(true);
		}catch (Exception e) {
			LOGGER.error("Error in executeHsrpWithOutIpAddress method "+e+e.getMessage());
		}
	}
	
	
	/**
	 * Elects the status of a group that has its own virtual IP. Besides the checks of the variant
	 * without an IP, the virtual IP must lie in the interface's primary network, or in its
	 * secondary network when one is set; otherwise the group goes to Init (virtual IP has invalid
	 * subnet) and a warning appears on the device's CLI. Peers are matched on any primary or
	 * secondary subnetwork pairing and receive this virtual IP if theirs is empty. Every fallback,
	 * including no peers at all, makes the group Active.
	 */
	public static void executeHsrpWithIpAddress(InterfaceVO activeInterface, HsrpVO hsrpVO , Topology topology) {
		int groupNumber = hsrpVO.getGroupNumber();
		String ipAddress = hsrpVO.getIpAddress();
		Router router = (Router) activeInterface.getParentDevice();
		// This is the same object as router, held as a Device for the Ping constructor and the CLI
		// prompt.
		Device mudActiveDevice = activeInterface.getParentDevice();
		LOGGER.debug("Router :: " + router.getHostname() + " Interface :: " + activeInterface.getLocalInterfaceFullName());
		LOGGER.debug("ip addresss :: " + ipAddress + " group number :: " + groupNumber);
		LOGGER.debug(" Status :: " + hsrpVO.getStatus());
		try {
			if (activeInterface.getStatus().equalsIgnoreCase("up") && activeInterface.getProtocolStatus().equalsIgnoreCase("up")) {
				if (activeInterface.getIp() == null || activeInterface.getIp().isEmpty()) {
					//No ip address is assigned to the interface.
					hsrpVO.setPreviousStatus(hsrpVO.getStatus());
					hsrpVO.setStatus("Init (protocol not cfgd)");
				} else {
					//virtual ip is neither in the primary nor in the secondary network
					if(!Validate.isSameNetwork(activeInterface.getIp(),ipAddress, activeInterface.getSubnet()) && (!CommonUtils.isNotNullOrBlank( activeInterface.getIpSecondaryAddress()) || !Validate.isSameNetwork(activeInterface.getIpSecondaryAddress(), ipAddress, activeInterface.getIpSecondarySubnetmask()))){
						hsrpVO.setPreviousStatus(hsrpVO.getStatus());
						hsrpVO.setStatus("Init (virtual IP has invalid subnet)");
						// The warning is shown, and the status change is still recorded after the
						// branch.
						mudActiveDevice.getCliDesign().restrictedCreatePrompt("% Warning: address is not within a subnet on this interface");
					}else{
						CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = getSameNetworkGrpVersionConnectedRouters(activeInterface, Integer.toString(groupNumber),topology);
						int routerCount = 0;
						if (connectedInterfaceVOs != null && !connectedInterfaceVOs.isEmpty()) {
							for (InterfaceVO connectedInterfaceVO : connectedInterfaceVOs) {
								routerCount++;
								if (connectedInterfaceVO.getStatus().equalsIgnoreCase("up") && connectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
									// Unlike the variant without an IP, secondary addresses count
									// here, so a peer reached only through a secondary subnet
									// still takes part.
									if(isBothRoutersAreInSameSubnet(activeInterface, connectedInterfaceVO)){
										
										
										Ping ping = new Ping(mudActiveDevice,false,topology);
										if (ping.isreachableRouter(router,connectedInterfaceVO.getIp(), new ArrayList<>(),router.getHmArpVO(),null,false,router.getHostname(),topology)) {
											if(connectedInterfaceVO.getHsrpGroupList() != null && !connectedInterfaceVO.getHsrpGroupList().isEmpty() && connectedInterfaceVO.getHsrpGroupList().containsKey(Integer.toString(groupNumber))){
												HsrpVO connectedHsrpvo = connectedInterfaceVO.getHsrpGroupList().get(Integer.toString(groupNumber));
												if(connectedHsrpvo.isHsrpconfigured()){
												if(hsrpVO.getVersion() == connectedHsrpvo.getVersion()){
													// sync
													assignSyncDone(connectedInterfaceVOs, Integer.toString(groupNumber));
													hsrpVO.setSyncDone(true);
													// ip address check
													assignVirtualIpAddress(connectedInterfaceVOs, Integer.toString(groupNumber), ipAddress);
													// active
													if(getHsrpStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Active",null)){
														if(getHsrpStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Standby",null)){
															if(hsrpVO.isPreemtStatus()){
																HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Active", null);
																if(activeHsrpVO != null){
																if(hsrpVO.getPriority() > activeHsrpVO.getPriority()){
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
																	hsrpVO.setStatus("Active");
																	activeHsrpVO.setStatus("Standby");
																	List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																}else{
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	hsrpVO.setStatus("Standby");
																	List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																}
															}
															}else{
																//Assign Standby .
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Standby");
																List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																interfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															}
														}else{ // only active is present.
															if(hsrpVO.isPreemtStatus()){
																HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Active", null);
																if(activeHsrpVO != null){
																if(hsrpVO.getPriority() > activeHsrpVO.getPriority()){
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
																	hsrpVO.setStatus("Active");
																	activeHsrpVO.setStatus("Standby");
																	List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																}else{
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	hsrpVO.setStatus("Standby");
																	List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																	interfaceVOs.add(activeInterface);
																	assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
																}
															}
															}else{
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Standby");
																List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
																interfaceVOs.add(activeInterface);
																assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															}
														}
													}else if(getHsrpStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Listen",null)){
														// assign standby.
														assignStandbyStatus(connectedInterfaceVOs,Integer.toString(groupNumber));
														HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVOs,Integer.toString(groupNumber), "Standby", null);
														if(hsrpVO.getPriority() > standbyHsrpVO.getPriority()){
															hsrpVO.setPreviousStatus(hsrpVO.getStatus());
															hsrpVO.setStatus("Active");
														}else{
															//tie-break on the last octet of the local interface ip.
															if (standbyHsrpVO.getLocalInterfaceIp() != null && !standbyHsrpVO.getLocalInterfaceIp().equals("") && hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("")) {
																// Example: at equal priority, elected peer .2 against own .7 gives own
																// Active and the peer Standby. Any other outcome
																// makes this group Listen and the peer Active. If
																// either local IP is blank, own status is left
																// unchanged.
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
																	connectedInterfaceVOs.add(activeInterface);
																	assignStandbyStatus(connectedInterfaceVOs,Integer.toString(groupNumber));
																}
																standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
																standbyHsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
																standbyHsrpVO.setStatusChanged(true);
															}
														}
													}else{
														// The deciding peer elects whatever its place in the list.
															List<InterfaceVO> interfaceVOs = connectedInterfaceVOs;
															assignStandbyStatus(interfaceVOs,Integer.toString(groupNumber));
															HsrpVO standbyHSrpVo = getHsrpVoOnBasisOfStatus(interfaceVOs,
																	Integer.toString(groupNumber), "Standby",
																	null);
															if (standbyHSrpVo.isPreemtStatus()) {
																if (hsrpVO.getPriority() >= standbyHSrpVo.getPriority()) {
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	hsrpVO.setStatus("Active");
																} else {
																	hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																	hsrpVO.setStatus("Standby");
																	standbyHSrpVo.setPreviousStatus(standbyHSrpVo.getStatus());
																	standbyHSrpVo.setStatus("Active");
																	standbyHSrpVo.setStatusChangeCntr(standbyHSrpVo.getStatusChangeCntr()+ 1);
																	standbyHSrpVo.setStatusChanged(true);
																	standbyHSrpVo.setStatusChangeDate(new Date().getTime());
																}
															}else{
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Active");
															}
													}
												}else{//not hsrp version same
													// The break below ends the scan after any configured
													// peer, so this Active fallback for a version
													// mismatch applies only when this peer is also the
													// last one; otherwise the status stays unchanged.
													if (routerCount == connectedInterfaceVOs.size()) {
														// only active .
														hsrpVO.setPreviousStatus(hsrpVO.getStatus());
														hsrpVO.setStatus("Active");
													}
												}
												// group resolved against a configured router; stop scanning
												break;
												}else{
													// The peer has the group but not configured; at the
													// last peer the local group takes Active, and
													// otherwise the scan continues.
													if (routerCount == connectedInterfaceVOs.size()) {
														hsrpVO.setPreviousStatus(hsrpVO.getStatus());
														hsrpVO.setStatus("Active");
													}
												}
											}else{
												if (routerCount == connectedInterfaceVOs.size()) {
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													hsrpVO.setStatus("Active");
												}
											}
										} else {
											if (routerCount == connectedInterfaceVOs.size()) {
												hsrpVO.setPreviousStatus(hsrpVO.getStatus());
												hsrpVO.setStatus("Active");
											}
										}
									}else{
										if (routerCount == connectedInterfaceVOs.size()) {
											hsrpVO.setPreviousStatus(hsrpVO.getStatus());
											hsrpVO.setStatus("Active");
										}
									}
								} else{
									if (routerCount == connectedInterfaceVOs.size()) {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
									}
								}
							}
						}else{
							// With no qualifying peers, the group with a virtual IP becomes Active
							// on its own.
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
						}
					}
				}
			} else {
				hsrpVO.setPreviousStatus(hsrpVO.getStatus());
				hsrpVO.setStatus("Init (interface down)");
			}
			// Calendar time is used here while other paths use new Date(); both give epoch
			// milliseconds.
			hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
			hsrpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
			hsrpVO.setStatusChanged(true);
		} catch (NumberFormatException e) {
			LOGGER.error("Error in executeHsrpWithIpAddress method "+e+e.getMessage());
		}
	}

	/**
	 * Chooses the election path by whether the group has a non-empty virtual IP. Any exception
	 * from either path is logged here, including the ones the path with a virtual IP does not
	 * catch itself.
	 */
	public static void executeHsrp(InterfaceVO activeInterface, HsrpVO hsrpVO , Topology topology) {

		String ipAddress = hsrpVO.getIpAddress();
		try {
			if (ipAddress != null && !ipAddress.isEmpty()) {
				executeHsrpWithIpAddress(activeInterface, hsrpVO ,topology);
			}else{// for group having no ip address
				executeHSRPWithoutIpAddress(activeInterface, hsrpVO ,topology);
			}
		} catch (Exception e) {
			LOGGER.error("Error in executeHsrp method "+e+e.getMessage());
		}
	}
	
	/**
	 * Filters getConnectedRouterInterfacesList down to ports whose group with this number is
	 * configured, runs the interface's HSRP version and is Active, Standby or Listen, so Init
	 * groups are left out. Returns an empty list, never null, when nothing matches or an exception
	 * occurs.
	 */
	public static CopyOnWriteArrayList<InterfaceVO> getSameNetworkGrpVersionConnectedRouters(
			InterfaceVO activeInterface, String groupNo , Topology topology) {
		CopyOnWriteArrayList<InterfaceVO> retInterfaceVOs = new CopyOnWriteArrayList<InterfaceVO>();
		try {
					List<InterfaceVO> interfaceVOs = getConnectedRouterInterfacesList(activeInterface, topology.getRouters(),topology);
					for (InterfaceVO interfaceVO : interfaceVOs) {
						HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
						if (hsrpVO != null && hsrpVO.isHsrpconfigured()
								&& hsrpVO.getVersion() == activeInterface.getHsrpVersionNumber()) {
							if (CommonUtils.isNotNullOrBlank(hsrpVO.getStatus()) && (hsrpVO.getStatus().equalsIgnoreCase("Active") || hsrpVO.getStatus().equalsIgnoreCase("Standby") || hsrpVO.getStatus().equalsIgnoreCase("Listen"))) {
								retInterfaceVOs.add(interfaceVO);
							}
						}
					}
		} catch (Exception e) {
			LOGGER.error("Error in getSameNetworkGrpVersionConnectedRouters method "+e+e.getMessage());
		}
		return retInterfaceVOs;
	}

	/**
	 * Tells whether any entry has the given status, ignoring case. It scans the interfaces,
	 * looking the group up by number, when hsrpVOs is null, or the HsrpVO list when interfaceVOs
	 * is null; callers pass exactly one of them. With both non-null nothing is scanned and false
	 * is returned, and a null status on a scanned entry throws and also yields false.
	 */
	public static boolean getHsrpStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status, List<HsrpVO> hsrpVOs) {
		boolean isStatus = false;
		try {
			if(hsrpVOs == null){
			for (InterfaceVO interfaceVO : interfaceVOs) {
				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
				if (hsrpVO != null
						&& hsrpVO.getStatus().equalsIgnoreCase(status)) {
					return true;
				}
			}
			}
			if(interfaceVOs == null){
				for (HsrpVO hsrpVO : hsrpVOs) {
					if (hsrpVO != null
							&& hsrpVO.getStatus().equalsIgnoreCase(status)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getHsrpStatus method "+e+e.getMessage());
		}
		return isStatus;
	}

	/**
	 * Same scan as getHsrpStatus, but it returns the first matching HsrpVO, so ties follow list
	 * order; null when nothing matches or an exception occurs.
	 */
	public static HsrpVO getHsrpVoOnBasisOfStatus(List<InterfaceVO> interfaceVOs, String groupNo, String status , List<HsrpVO> hsrpVOs) {
		HsrpVO retHhsrpVO = null;
		try {
			if(hsrpVOs == null){
			for (InterfaceVO interfaceVO : interfaceVOs) {
				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
				if (hsrpVO != null
						&& hsrpVO.getStatus().equalsIgnoreCase(status)) {
					return hsrpVO;
				}
			}
			}
			if(interfaceVOs == null){
				for (HsrpVO hsrpVO : hsrpVOs) {
					if (hsrpVO != null
							&& hsrpVO.getStatus().equalsIgnoreCase(status)) {
						return hsrpVO;
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in getHsrpVoOnBasisOfStatus method "+e+e.getMessage());
		}
		return retHhsrpVO;
	}

	/**
	 * Elects one Standby among the group's entries on the given interfaces that are neither Active
	 * nor in a state beginning with Init: highest priority first, then the higher last octet of
	 * the local interface IP, with equal octets or a blank IP keeping the earlier candidate. The
	 * winner is set Standby with its counter bumped even if it already was Standby, and every
	 * other Standby becomes Listen. Example: Listen 100 at .4, Listen 100 at .9 and Standby 90 at
	 * .2 elect the .9 entry and drop the 90 entry to Listen. Without a candidate nothing changes.
	 */
	public static void assignStandbyStatus(List<InterfaceVO> interfaceVOs,
			String groupNo) {
		HsrpVO standbyHsrpVo = null;
		try {
			int i = 0;
			for (InterfaceVO interfaceVO : interfaceVOs) {
				HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
				// The Active test ignores case, but the startsWith test for Init is
				// case-sensitive.
				if (hsrpVO != null && !hsrpVO.getStatus().equalsIgnoreCase("Active") && !hsrpVO.getStatus().startsWith("Init")) {
					if (i == 0) {
						standbyHsrpVo = hsrpVO;
						i++;
					} else {
						if (standbyHsrpVo.getPriority() < hsrpVO.getPriority()) {
							standbyHsrpVo = hsrpVO;
						}else if(hsrpVO.getPriority() == standbyHsrpVo.getPriority()){
							if (hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("") && standbyHsrpVo.getLocalInterfaceIp() != null && !standbyHsrpVo.getLocalInterfaceIp().equals("")) {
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
			if(standbyHsrpVo != null){
				standbyHsrpVo.setPreviousStatus(standbyHsrpVo.getStatus());
				standbyHsrpVo.setStatus("Standby");
				standbyHsrpVo.setStatusChangeCntr(standbyHsrpVo.getStatusChangeCntr() + 1);
				standbyHsrpVo.setStatusChanged(true);
				standbyHsrpVo.setStatusChangeDate(new Date().getTime());
				for (InterfaceVO interfaceVO : interfaceVOs) {
					HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
					if(hsrpVO != null){
						if(hsrpVO.getStatus().equalsIgnoreCase("Standby") && hsrpVO != standbyHsrpVo){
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
			LOGGER.error("Error in assignStandbyStatus method "+e+e.getMessage());
		}
	}
	
	/**
	 * Runs the same election as assignStandbyStatus directly over HsrpVOs and skips null entries.
	 * The handlers call it after choosing an Active, so the Active is never picked as Standby.
	 */
	public static void assignStandbyStatusOnHsrpList(List<HsrpVO> hsrpVOs) {
		HsrpVO standbyHsrpVo = null;
		try {
			int i = 0;
			for (HsrpVO hsrpVO : hsrpVOs) {
				if (hsrpVO != null && !hsrpVO.getStatus().equalsIgnoreCase("Active") && !hsrpVO.getStatus().startsWith("Init")) {
					if (i == 0) {
						standbyHsrpVo = hsrpVO;
						i++;
					} else {
						if (standbyHsrpVo.getPriority() < hsrpVO.getPriority()) {
							standbyHsrpVo = hsrpVO;
						}else if(hsrpVO.getPriority() == standbyHsrpVo.getPriority()){
							if (hsrpVO.getLocalInterfaceIp() != null && !hsrpVO.getLocalInterfaceIp().equals("") && standbyHsrpVo.getLocalInterfaceIp() != null && !standbyHsrpVo.getLocalInterfaceIp().equals("")) {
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
			if(standbyHsrpVo != null){
				standbyHsrpVo.setPreviousStatus(standbyHsrpVo.getStatus());
				standbyHsrpVo.setStatus("Standby");
				standbyHsrpVo.setStatusChangeCntr(standbyHsrpVo.getStatusChangeCntr() + 1);
				standbyHsrpVo.setStatusChanged(true);
				standbyHsrpVo.setStatusChangeDate(new Date().getTime());
				for (HsrpVO hsrpVO : hsrpVOs) {
					if(hsrpVO != null){
						if(hsrpVO.getStatus().equalsIgnoreCase("Standby") && hsrpVO != standbyHsrpVo){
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
			LOGGER.error("Error in assignStandbyStatusOnHsrpList method "+e+e.getMessage());
		}
	}

	/**
	 * Hands the virtual IP to each listed group whose address is an empty string; groups holding
	 * another address, or null, keep it.
	 */
	public static void assignVirtualIpAddress(List<InterfaceVO> interfaceVOs, String groupNo, String ipAddress) {
		try {
			for (InterfaceVO interfaceVO : interfaceVOs) {
			
			HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);

			if (hsrpVO != null && hsrpVO.getIpAddress() != null && hsrpVO.getIpAddress().isEmpty()) {
				hsrpVO.setIpAddress(ipAddress);
			}
		}
		}catch (Exception e) {
			LOGGER.error("Error in assignVirtualIpAddress method "+e+e.getMessage());
		}
	}

	/**
	 * Flags the group as synced on every listed interface that carries it.
	 */
	public static void assignSyncDone(List<InterfaceVO> interfaceVOs, String groupNo) {
		try {
			for (InterfaceVO interfaceVO : interfaceVOs) {
			HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
			if (hsrpVO != null) {
				hsrpVO.setSyncDone(true);
			}
		}
		}catch (Exception e) {
			LOGGER.error("Error in assignSyncDone method "+e+e.getMessage());
		}
	}

	/**
	 * Re-runs the Active choice for one group after a priority change. Among the preempting
	 * entries (the local group first, then the peers from
	 * getGroupListOfHsrpBasedOnConnectedInterfaces), the strictly highest priority wins, with ties
	 * going to the earlier entry. Other Actives drop to Listen, and a Standby is elected. groupNO
	 * must be the decimal group number used as map key. With no preempting entry only the Standby
	 * election runs.
	 */
	public static void assignPriority(InterfaceVO activeInterface,String groupNO , Topology topology) {
		Map<String, List<HsrpVO>> hsrpMap = new HashMap<String, List<HsrpVO>>();
		try {
					hsrpMap = getGroupListOfHsrpBasedOnConnectedInterfaces(activeInterface, topology);
			if (hsrpMap != null && !hsrpMap.isEmpty()) {
				List<HsrpVO> hsrpVOs = hsrpMap.get(groupNO);
				if(hsrpVOs != null && !hsrpVOs.isEmpty()){
					HsrpVO activeHsrpVO = null;
					int i=0;
					for (HsrpVO hsrpVO : hsrpVOs) {
						if(hsrpVO.isPreemtStatus()){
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
					if(activeHsrpVO != null){
						activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
						activeHsrpVO.setStatus("Active");
						activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr() + 1);
						activeHsrpVO.setStatusChanged(true);
						activeHsrpVO.setStatusChangeDate(new Date().getTime());
						for (HsrpVO hsrpVO : hsrpVOs) {
							if(hsrpVO != null){
								if(hsrpVO.getStatus().equalsIgnoreCase("Active") && hsrpVO != activeHsrpVO){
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
		}catch (Exception e) {
			LOGGER.error("Error in assignPriority method "+e+e.getMessage());
		}
	}
	
	/**
	 * Overload of the peer filter that takes an explicit version instead of the interface's HSRP
	 * version and returns a plain ArrayList.
	 */
	public static ArrayList<InterfaceVO> getSameNetworkGrpVersionConnectedRouters(InterfaceVO activeInterface, String groupNo , int version , Topology topology) {
		ArrayList<InterfaceVO> retInterfaceVOs = new ArrayList<InterfaceVO>();
		try {
					List<InterfaceVO> interfaceVOs = getConnectedRouterInterfacesList(activeInterface, topology.getRouters(),topology);
					for (InterfaceVO interfaceVO : interfaceVOs) {
						HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupNo);
						if (hsrpVO != null && hsrpVO.isHsrpconfigured()
								&& hsrpVO.getVersion() == version) {
							if (CommonUtils.isNotNullOrBlank(hsrpVO.getStatus()) && (hsrpVO.getStatus().equalsIgnoreCase("Active") || hsrpVO.getStatus().equalsIgnoreCase("Standby") || hsrpVO.getStatus().equalsIgnoreCase("Listen"))) {
								retInterfaceVOs.add(interfaceVO);
							}
						}
					}
		} catch (Exception e) {
			LOGGER.error("Error in getSameNetworkGrpVersionConnectedRouters method "+e+e.getMessage());
		}
		return retInterfaceVOs;
	}
	
	
	/**
	 * Looks for the address among the HSRP virtual IPs, the GLBP virtual IPs or both, as the two
	 * flags select, on every port of the router, the active interface included. It returns a
	 * message naming the first port found, and null, not an empty string, when nothing matches or
	 * the scan throws.
	 */
	public static String validateIpAddressForHsrpAndGlbp(InterfaceVO activeInterface, String ipAddress , boolean isHsrp, boolean isGlbp) {
		Router router = (Router) activeInterface.getParentDevice();
		String retval = null;
		try {
				for (Object interfaceKey : router.getPorts().keySet()) {

					InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());

					if (isHsrp) {
						for (String groupKey : interfaceVO.getHsrpGroupList()
								.keySet()) {
							HsrpVO hsrpVO = interfaceVO.getHsrpGroupList()
									.get(groupKey);
							if (hsrpVO.getIpAddress().equalsIgnoreCase(
									ipAddress)) {
								return "% " + ipAddress
										+ " is assigned to another application on "
										+ interfaceVO.getLocalInterfaceFullName();
							}
						}
					}
					if (isGlbp) {
						for (String groupKey : interfaceVO.getGlbpGroupMap()
								.keySet()) {
							GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(
									groupKey);
							if (glbpVO.getIpAddress().equalsIgnoreCase(
									ipAddress)) {
								return "% " + ipAddress
										+ " is assigned to another application on "
										+ interfaceVO.getLocalInterfaceFullName();
							}
						}
					}
				}
		} catch (Exception e) {
			LOGGER.error("Error in validateIpAddressForHsrp method "+e+e.getMessage());
		}
		return retval;
	}
	
	
	/**
	 * Revisits each group after the interface IP changes. If the virtual IP falls in the same
	 * subnetwork as the new IP, both computed with the interface mask, the group gets the new
	 * local IP and is re-elected only while it is still in an Init state. Otherwise the group is
	 * re-elected and roles are rebalanced among the peers on the new network. The group on the
	 * first peer now in a different network is rebalanced too, and becomes Active when it has no
	 * qualifying peers.
	 */
	public static void changeHsrpStatusOnIpAddress(InterfaceVO activeInterface , Topology topology) {
		try {
			for (String groupKey : activeInterface.getHsrpGroupList().keySet()) {
				HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(groupKey);
				if (Validate.getSubNetwork(activeInterface.getIp(),
								activeInterface.getSubnet()).equalsIgnoreCase(
								Validate.getSubNetwork(hsrpVO.getIpAddress(),
										activeInterface.getSubnet()))) {
					hsrpVO.setLocalInterfaceIp(activeInterface.getIp());
					if(hsrpVO.getStatus().startsWith("Init")){ // re-run only when still in an Init state.
						executeHsrp(activeInterface, hsrpVO ,topology);
					}
				}else{
					executeHsrp(activeInterface, hsrpVO ,topology);
					List<InterfaceVO> list  = new ArrayList<InterfaceVO>();
					// Collects the ports under the same key on other routers whose subnetwork
					// differs from the interface's new one, that is, the peers no longer on its
					// network.
					for (Router router : topology.getRouters()) { // Store connected routers diff networks.
						InterfaceVO interfaceVO = router.getPorts().get(
								activeInterface.getMStrKey());
						if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("") && !activeInterface.getIp().equals(interfaceVO.getIp())) {
							if (!Validate.getSubNetwork(activeInterface.getIp(),activeInterface.getSubnet()).equalsIgnoreCase(Validate.getSubNetwork(interfaceVO.getIp(),interfaceVO.getSubnet()))) {
								list.add(interfaceVO);
							}
						}
					}
					// These are the peers on the new network; the branches below append this
					// interface before an election so that it can take Standby.
					List<InterfaceVO> currentNetworkList = getSameNetworkGrpVersionConnectedRouters(activeInterface, ""+hsrpVO.getGroupNumber() ,topology);
					if(currentNetworkList != null && !currentNetworkList.isEmpty()){
						if(getHsrpStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Active",null)){
							HsrpVO activeHsrpVO = getHsrpVoOnBasisOfStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Active", null);
							if(hsrpVO.isPreemtStatus() && hsrpVO.getPriority() > activeHsrpVO.getPriority()){
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeDate(new Date().getTime());
								hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
								activeHsrpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList,Integer.toString(hsrpVO.getGroupNumber()));
							}else{
								hsrpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList,Integer.toString(hsrpVO.getGroupNumber()));
							}
						}else if(getHsrpStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby",null)){
							HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(currentNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
							if(standbyHsrpVO.getPriority() > hsrpVO.getPriority()){
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
								hsrpVO.setStatus("Listen");
								currentNetworkList.add(activeInterface);
								assignStandbyStatus(currentNetworkList,Integer.toString(hsrpVO.getGroupNumber()));
							}else{
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeDate(new Date().getTime());
								hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							}
						}else{
							// With no Active or Standby among the peers, the local group takes
							// Active, and the Standby is elected among the peers only.
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeDate(new Date().getTime());
							hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
							 assignStandbyStatus(currentNetworkList,Integer.toString(hsrpVO.getGroupNumber()));
						}
					}
					if(!list.isEmpty()){
						// Only the first different-network port is used to find the peers of that
						// network.
						List<InterfaceVO> otherNetworkList = getSameNetworkGrpVersionConnectedRouters(list.get(0), ""+hsrpVO.getGroupNumber() ,topology);
						if(otherNetworkList != null && !otherNetworkList.isEmpty()){
							if(getHsrpStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Active",null)){
								assignStandbyStatus(otherNetworkList,Integer.toString(hsrpVO.getGroupNumber()));
							}else if(getHsrpStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby",null)){
								HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
								assignStandbyStatus(otherNetworkList,Integer.toString(hsrpVO.getGroupNumber()));
							}else{
								assignStandbyStatus(otherNetworkList,Integer.toString(hsrpVO.getGroupNumber()));
								HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(otherNetworkList, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
								standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date().getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
								assignStandbyStatus(otherNetworkList,Integer.toString(hsrpVO.getGroupNumber()));
							}
						}else{
							// No qualifying peers around that port, so its own group becomes
							// Active directly.
							HsrpVO connectedHsrpVO = list.get(0).getHsrpGroupList().get(""+hsrpVO.getGroupNumber());
							connectedHsrpVO.setPreviousStatus(connectedHsrpVO.getStatus());
							connectedHsrpVO.setStatus("Active");
							connectedHsrpVO.setStatusChanged(true);
							connectedHsrpVO.setStatusChangeDate(new Date().getTime());
							connectedHsrpVO.setStatusChangeCntr(connectedHsrpVO.getStatusChangeCntr() + 1);
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeHsrpStatusOnIpAddress method "+e+e.getMessage());
		}
	}

	
	
	/**
	 * Re-elects each group through executeHsrp after the interface loses its IP, then repairs the
	 * roles among the interfaces in the group's connected list. An existing Active only gets a new
	 * Standby, and an existing Standby is promoted. Otherwise a Standby is elected and promoted,
	 * and then the next Standby is elected.
	 */
	public static void changeHsrpStatusOnNoIpAddress(InterfaceVO activeInterface, Topology topology) {
		try {
			for (String groupKey : activeInterface.getHsrpGroupList().keySet()) {
				HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(groupKey);
				executeHsrp(activeInterface, hsrpVO ,topology);
				List<InterfaceVO> connectedInterfaceVos = hsrpVO.getConnectedInterfacesList();
				if(connectedInterfaceVos != null && !connectedInterfaceVos.isEmpty()){
					// The list is the one held by the HsrpVO and is not rebuilt from the topology
					// here.
					if(getHsrpStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()), "Active", null)){
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()));
					}else if(getHsrpStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null)){
						HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
						standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
						standbyHsrpVO.setStatus("Active");
						standbyHsrpVO.setStatusChanged(true);
						standbyHsrpVO.setStatusChangeDate(new Date().getTime());
						standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()));
					}else{
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()));
						HsrpVO standbyHsrpVO = getHsrpVoOnBasisOfStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
						standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
						standbyHsrpVO.setStatus("Active");
						standbyHsrpVO.setStatusChanged(true);
						standbyHsrpVO.setStatusChangeDate(new Date().getTime());
						standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr() + 1);
						assignStandbyStatus(connectedInterfaceVos, Integer.toString(hsrpVO.getGroupNumber()));
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Error in changeHsrpStatusOnNoIpAddress method "+e+e.getMessage());
		}
	}
	
	
	/**
	 * Returns the first port of the router holding a configured group whose virtual IP equals
	 * ipAddress, ignoring case, and whose status is Active; null when there is none or an
	 * exception occurs.
	 */
	public static InterfaceVO isActiveRouter(Router router , String ipAddress) {
		InterfaceVO retInterfaceVO = null;
		try {
			for (Object interfaceKey : router.getPorts().keySet()) {
				InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
				for (String groupKey : interfaceVO.getHsrpGroupList().keySet()) {
					HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(groupKey);
					if(hsrpVO != null && hsrpVO.isHsrpconfigured()  && hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty() && hsrpVO.getIpAddress().equalsIgnoreCase(ipAddress) && hsrpVO.getStatus() != null && !hsrpVO.getStatus().isEmpty() && hsrpVO.getStatus().equalsIgnoreCase("Active")){
						return interfaceVO;
					}
				}
				
			}
		} catch (Exception e) {
			LOGGER.error("Error in isActiveRouter method "+e+e.getMessage());
		}
		return retInterfaceVO;
	}
	
	/**
	 * Compares the four primary/secondary pairings of the two interfaces by subnetwork. Each
	 * pairing is used only when CommonUtils.isNotNullOrBlank accepts both addresses. An exception
	 * gives false.
	 */
	public static boolean isBothRoutersAreInSameSubnet(InterfaceVO activeInterface, InterfaceVO connectInterface) {
		try {
			// Each address is reduced with its own mask, so the two sides of a pairing may use
			// different masks.
			if(CommonUtils.isNotNullOrBlank(activeInterface.getIp())  && CommonUtils.isNotNullOrBlank(connectInterface.getIp()) && Validate.getSubNetwork(activeInterface.getIp(),activeInterface.getSubnet()).equalsIgnoreCase(Validate.getSubNetwork(connectInterface.getIp(),connectInterface.getSubnet()))){
				return true;
			}else if(CommonUtils.isNotNullOrBlank(activeInterface.getIp())  && CommonUtils.isNotNullOrBlank(connectInterface.getIpSecondaryAddress()) && Validate.getSubNetwork(activeInterface.getIp(),activeInterface.getSubnet()).equalsIgnoreCase(Validate.getSubNetwork(connectInterface.getIpSecondaryAddress(),connectInterface.getIpSecondarySubnetmask()))){
				return true;
			}
			if(CommonUtils.isNotNullOrBlank(activeInterface.getIpSecondaryAddress()) && CommonUtils.isNotNullOrBlank(connectInterface.getIpSecondaryAddress()) && Validate.getSubNetwork(activeInterface.getIpSecondaryAddress(),activeInterface.getIpSecondarySubnetmask()).equalsIgnoreCase(Validate.getSubNetwork(connectInterface.getIpSecondaryAddress(),connectInterface.getIpSecondarySubnetmask()))){
				return true;
			}else if(CommonUtils.isNotNullOrBlank(activeInterface.getIpSecondaryAddress()) && CommonUtils.isNotNullOrBlank(connectInterface.getIp()) && Validate.getSubNetwork(activeInterface.getIpSecondaryAddress(),activeInterface.getIpSecondarySubnetmask()).equalsIgnoreCase(Validate.getSubNetwork(connectInterface.getIp(),connectInterface.getSubnet()))){
				return true;
			}
		} catch (Exception e) {
			LOGGER.error("Error in isBothRoutersAreInSameSubnet method "+e+e.getMessage());
		}
		return false;
	}
	
	/**
	 * Validates an address for the interface in a fixed order and returns the first error message.
	 * The checks are: an HSRP virtual IP already on the router, an overlap with interface
	 * addresses, a GLBP virtual IP on any port, the network or last address of the interface's
	 * subnet, then any address whose text starts with 127. An empty string means valid, and an
	 * exception also returns an empty string.
	 */
	public static String validateIpAddress(String ipAddress , InterfaceVO activeInterface){
		
		try {
			
			// A null list and group 0 are passed; validateVirtualIpAddress compares only
			// addresses, so any group on the active interface that holds this IP is reported.
			String overlapedWithHSrpIp = validateVirtualIpAddress((Router)activeInterface.getParentDevice(), null, ipAddress, activeInterface,0);
			if(CommonUtils.isNotNullOrBlank(overlapedWithHSrpIp)){
				return overlapedWithHSrpIp;
			}
			String overlapedWithInterfaceIp = checkOverlappingIp(activeInterface, ipAddress);
			if(CommonUtils.isNotNullOrBlank(overlapedWithInterfaceIp)){
				return overlapedWithInterfaceIp;
			}
			
			Router router = (Router) activeInterface.getParentDevice();
			for (Object interfaceKey : router.getPorts().keySet()) {
				
				InterfaceVO interfaceVO = router.getPorts(interfaceKey.toString());
					
					for (String groupKey : interfaceVO.getGlbpGroupMap().keySet()) {
						GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(groupKey);
						if (glbpVO.getIpAddress().equalsIgnoreCase(ipAddress)) {
							 return "% " + ipAddress
									+ " is assigned to another application on "
									+ interfaceVO.getLocalInterfaceFullName();
						}
					}
				}
			// Rejects the subnet's network address and its last address, as Validate computes them
			// from the interface's IP and mask.
			if (ipAddress.equalsIgnoreCase(Validate.getNetwork(
					activeInterface.getIp(), activeInterface.getSubnet()))
					|| ipAddress.equalsIgnoreCase(Validate
							.getLastIpAddress(activeInterface.getIp(),
									activeInterface.getSubnet()))) {
				return "% address cannot equal interface broadcast address";
			}else if(ipAddress.startsWith("127")){
				return  "% "+ipAddress+" is not valid host address" ;
			}
			
			
		} catch (Exception e) {
			LOGGER.error("Error in validateIpAddress method "+e+e.getMessage());
		}
		return "";
	}
	
	}
