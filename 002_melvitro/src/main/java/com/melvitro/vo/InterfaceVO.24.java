package com.melvitro.vo;
import com.melvitro.common.GLBPUtil;
import com.melvitro.common.GlbpForwarderVO;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Per-interface state for the simulator. The private helpers report HSRP, GLBP and track state
 * changes as log-style lines on the owning device's CLI, and they clear each change flag after it
 * is handled.
 */
public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {
	/**
	 * Starts at -1 until setMnDelay is called.
	 */
	private int mnDelay = -1;
	private boolean blChannelSuspend = false;
	boolean blRemoval = false;
	private boolean blShutNoshut = false;
	private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class
			.getName());
	private ArrayList<InterfaceVO> activeList = new ArrayList<InterfaceVO>();
	private HashSet<InterfaceVO> allInterfaces = new HashSet<InterfaceVO>();
	/**
	 * Defaults to "NVRAM" until set.
	 */
	private String mstrMethod = "NVRAM";
	private boolean ospfCostPreconfig = false;
	private boolean isBandwidthPreconfig = false;
	private boolean isRefrenceBandwidtPreconfig = false;
	private boolean isInterfaceOspfCostPreconfig = false;
	private String mstrMAC = "";
	private boolean ospfNeighbor = false;
	private String ospfAreaCreationTime = "";
	private String prviousAreaId = "";
	/**
	 * The elements are String arrays, and arrays compare by identity, so two entries with equal
	 * contents are both kept.
	 */
	private Set<String[]> mFRNoIP = new HashSet<String[]>();
	private String MstrBurnedInMac = null; 
	private String mstrChannelGroup = null;
	private int hsrpVersionNumber = 1;
	
	private Map<String/*trackObjId*/, InterfaceTrackVO> interfaceTrackVOs = new HashMap<String, InterfaceTrackVO>();
	
	private IPV6Info ipv6Info = null;
	private Topology topology;
	private HashMap<String, KeyChainEigrpTableVO> aKeyChainEigrpTableVOMap = new HashMap<String, KeyChainEigrpTableVO>();
	private boolean isIpv6RipEnable = false;
	public void setIpv6RipEnable(boolean isIpv6RipEnable) {
		this.isIpv6RipEnable = isIpv6RipEnable;
	}

	private Long ospfNberCretnTimestamp = null;
	private int hsrpCntr = 0;
	
	public Set<String[]> getFRNoIP() {
		return mFRNoIP;
	}

	public void setFRNoIP(Set<String[]> noIP) {
		this.mFRNoIP = noIP;
	}
	
	public String getMstrBurnedInMac() {
		return MstrBurnedInMac;
	}

	public void setMstrBurnedInMac(String mstrBurnedInMac) {
		MstrBurnedInMac = mstrBurnedInMac;
	}
	
public void setMnDelay(int mnDelay) {
		this.mnDelay = mnDelay;
	}
	public boolean isBandwidthPreconfig() {
		return isBandwidthPreconfig;
	}

	public void setBandwidthPreconfig(boolean isBandwidthPreconfig) {
		this.isBandwidthPreconfig = isBandwidthPreconfig;
	}

	public boolean isRefrenceBandwidtPreconfig() {
		return isRefrenceBandwidtPreconfig;
	}

	public void setRefrenceBandwidtPreconfig(boolean isRefrenceBandwidtPreconfig) {
		this.isRefrenceBandwidtPreconfig = isRefrenceBandwidtPreconfig;
	}

	public boolean isInterfaceOspfCostPreconfig() {
		return isInterfaceOspfCostPreconfig;
	}

	public void setInterfaceOspfCostPreconfig(boolean isInterfaceOspfCostPreconfig) {
		this.isInterfaceOspfCostPreconfig = isInterfaceOspfCostPreconfig;
	}

	public String getMstrMethod() {
		return mstrMethod;
	}

	public void setMstrMethod(String mstrMethod) {
		this.mstrMethod = mstrMethod;
	}

	/**
	 * This returns the live list, so changes made by the caller show up in this object.
	 */
	public ArrayList<InterfaceVO> getActiveList() {
		return activeList;
	}

	public void setActiveList(ArrayList<InterfaceVO> activeList) {
		this.activeList = activeList;
	}

	public HashSet<InterfaceVO> getAllInterfaces() {
		return allInterfaces;
	}

	public void setAllInterfaces(HashSet<InterfaceVO> allInterfaces) {
		this.allInterfaces = allInterfaces;
	}

	
	     public String getMstrChannelGroup() {
		return mstrChannelGroup;
	}

	public void setMstrChannelGroup(String mstrChannelGroup) {
		this.mstrChannelGroup = mstrChannelGroup;
	}
	

	public boolean isBlChannelSuspend() {
		return blChannelSuspend;
	}

	public void setBlChannelSuspend(boolean blChannelSuspend) {
		this.blChannelSuspend = blChannelSuspend;
	}

	
	public boolean isOspfNeighbor() {
		return ospfNeighbor;
	}

	public void setOspfNeighbor(boolean ospfNeighbor) {
		this.ospfNeighbor = ospfNeighbor;
	}
	public boolean isOspfCostPreconfig() {
		return ospfCostPreconfig;
	}

	public void setOspfCostPreconfig(boolean ospfCostPreconfig) {
		this.ospfCostPreconfig = ospfCostPreconfig;
	}
	public boolean isBlShutNoshut() {
		return blShutNoshut;
	}

	public void setBlShutNoshut(boolean blShutNoshut) {
		this.blShutNoshut = blShutNoshut;
	}

	public boolean isBlRemoval() {
		return blRemoval;
	}

	public void setBlRemoval(boolean blRemoval) {
		this.blRemoval = blRemoval;
	}
	
	public void vtpSearchReinvok(){
		Switch[] audSwitchList = topology.getSwitches();
		if (audSwitchList != null) {
			for (int nCount = 0; nCount < audSwitchList.length; nCount++) {
				// VTP search runs only on switches whose model is neither "transparent" nor
				// "client". The topology must be set first, or this throws.
				if(!audSwitchList[nCount].getMstrModel().equalsIgnoreCase("transparent")
						&& !audSwitchList[nCount].getMstrModel().equalsIgnoreCase("client")){
					VTPSerach.vtpSerach(audSwitchList[nCount],
							audSwitchList[nCount].getVtpversion(), audSwitchList[nCount].getHashMapVlanTable(), topology);
				}
			}
		}
	}
	
	public String getOspfAreaCreationTime() {
		return ospfAreaCreationTime;
	}

	public void setOspfAreaCreationTime(String ospfAreaCreationTime) {
		this.ospfAreaCreationTime = ospfAreaCreationTime;
	}

	public String getPrviousAreaId() {
		return prviousAreaId;
	}

	public void setPrviousAreaId(String prviousAreaId) {
		this.prviousAreaId = prviousAreaId;
	}
	
	public Long getOspfNberCretnTimestamp() {
		return ospfNberCretnTimestamp;
	}

	public void setOspfNberCretnTimestamp(Long ospfNberCretnTimestamp) {
		this.ospfNberCretnTimestamp = ospfNberCretnTimestamp;
	}

	public HashMap<String, KeyChainEigrpTableVO> getAKeyChainEigrpTableVOMap() {
		return aKeyChainEigrpTableVOMap;
	}

	public void setAKeyChainEigrpTableVOMap(
			HashMap<String, KeyChainEigrpTableVO> aKeyChainEigrpTableVOVec) {
		this.aKeyChainEigrpTableVOMap = aKeyChainEigrpTableVOVec;
	}
	/**
	 * Determines if the route being added introduces a cycle through a static route
	 * on the device it is learned from.
	 */
	public static boolean isRouteCycle(RouteVO audNewRoute)
	{
		try
		{
			//This Checks if there is Static near match activated on Destination device
			//If there is then it verifies if there is cycle in routes
			//If so then it will return true otherwise it will return false
			String strDestIp = audNewRoute.getMstrIp();
			// Only routes with algorithm "R" are checked, and only when they are learned through
			// an interface whose parent device is a Router. Anything else returns false.
			if(strDestIp!=null && audNewRoute.getMstrAlgoUsed().equals("R") && audNewRoute.getMudVia()!=null && audNewRoute.getMudVia().getParentDevice() instanceof Router)
			{
				// A null subnet gives the classful network id, which is the outer key of the
				// neighbour's routing table.
				String strDestClassfulNetId = Validate.getNetwork(audNewRoute.getMstrIp(), null);
				Router mudConnectedDevice = (Router) audNewRoute.getMudVia().getParentDevice();
				HashMap<String,HashMap<String,RouteVO>> udRouteMap = mudConnectedDevice.getMudRoutinTablemap();
				HashMap<String,RouteVO> udRoute = null;
				// The outer map is locked before the inner one. Any other code that locks both
				// must use the same order to avoid deadlock.
				synchronized (udRouteMap) {
					if (udRouteMap.containsKey(strDestClassfulNetId)) {
						udRoute = udRouteMap.get(strDestClassfulNetId);

						synchronized (udRoute) {
							// The keys are sorted in a copy, so the routing table itself is not
							// reordered.
							ArrayList<String> keyList = new ArrayList<String>(udRoute.keySet());
							// Keys are tried in reverse string order, and the first matching
							// static route decides the result.
							Collections.sort(keyList, Collections.reverseOrder());
							for (int nLoop = 0; nLoop < keyList.size(); nLoop++) {
								String strKey = keyList.get(nLoop);
								RouteVO udRouteVO = udRoute.get(strKey);
								String strNetId = Validate.getNetwork(strDestIp, udRouteVO.getMstrSubnet());
								// An entry matches only when the destination, masked with that
								// entry's own subnet, equals the entry's key.
								if (strNetId.equals(strKey)) {
									if("S".equals(udRouteVO.getMstrAlgoUsed())){

										//Return true when the static route points back to the outgoing interface
										if(udRouteVO.getMudVia().getIp().equals(audNewRoute.getMudOutgoing().getIp())){
											// The route forms a cycle when the neighbour's static
											// route has a next hop equal to this route's outgoing
											// IP.
											return true;
										}
									}
								}
							}
						}
					}
				}
			}

		}catch(Exception e)
		{
			// Any exception, such as a null field, is logged and the route is treated as having no
			// cycle.
			LOGGER.error(e + e.getMessage());
		}
		return false;
	}
		
	public IPV6Info getIpv6Info() {
		return ipv6Info;
	}

	public void setIpv6Info(IPV6Info ipv6Info) {
		this.ipv6Info = ipv6Info;
	}
	public int getHsrpVersionNumber() {
		return hsrpVersionNumber;
	}

	public void setHsrpVersionNumber(int hsrpVersionNumber) {
		this.hsrpVersionNumber = hsrpVersionNumber;
	}
	
	public Map<String, InterfaceTrackVO> getInterfaceTrackVOs() {
		return interfaceTrackVOs;
	}

	public void setInterfaceTrackVOs(
			Map<String, InterfaceTrackVO> interfaceTrackVOs) {
		this.interfaceTrackVOs = interfaceTrackVOs;
	}
	private void showHSRPVersionChangedErrMSg() {
		try {
			if (getHsrpGroupList().isEmpty() == false) {

				ArrayList<String> hsrpKey = new ArrayList<String>(getHsrpGroupList().keySet());
				for (String key : hsrpKey) {
					HsrpVO hsrpVO = getHsrpGroupList().get(key);
					List<InterfaceVO> list = hsrpVO.getConnectedInterfacesList();
					// If the group has no connected interfaces, same-named ports on other routers
					// are collected. A port qualifies when its IP is non-empty, differs from this
					// IP and is on the same network. This list is not stored back into the group.
					if (list == null || list.isEmpty()) {
						list = new ArrayList<InterfaceVO>();
						Router[] routers = topology.getRouters();
						for (Router router : routers) {
							InterfaceVO interfaceVO = (InterfaceVO) router.getPorts().get(getMStrKey());
							
							if (interfaceVO != null && interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")
									&& !getIp().equals(interfaceVO.getIp())) {

								if (Validate.isSameNetwork(getIp(), interfaceVO.getIp())) {
									list.add(interfaceVO);
								}
							}
						}
					}
					if (list != null && !list.isEmpty()) {
						for (InterfaceVO interfaceVO : list) {
							Map<String, HsrpVO> hsrpGrpMapCon = interfaceVO.getHsrpGroupList();
							if (hsrpGrpMapCon != null && !hsrpGrpMapCon.isEmpty()) {
								HsrpVO hsrpVOConnected = hsrpGrpMapCon.get(key);

								if (hsrpVO != null && hsrpVOConnected != null && hsrpVO.isHsrpconfigured() && hsrpVOConnected.isHsrpconfigured()) {
									if (hsrpVO.getVersion() != hsrpVOConnected.getVersion()) {
										String versionChangeLog = "";
										// A hex group number that is not two digits gets a leading
										// "0". For example, group 10 gives "a" and becomes "0a".
										// The length test reads the local group, while the digits
										// come from the connected group.
										String strHexGrpNumbr = Integer.toHexString(hsrpVO.getGroupNumber()).length() == 2 ? Integer.toHexString(hsrpVOConnected.getGroupNumber())
												: "0" + Integer.toHexString(hsrpVOConnected.getGroupNumber());
										String macAddr = "";
										// The virtual MAC prefix follows the connected router's
										// HSRP version.
										if (hsrpVOConnected.getVersion() == 1) {
											macAddr = "0000.0c07.ac" + strHexGrpNumbr;
										} else {
											macAddr = "0000.0c9f.f0" + strHexGrpNumbr;
										}
										versionChangeLog = "*" + getParentDevice().getLogFormattedDate() + ": %IP-4-DUPADDR: Duplicate address " + hsrpVO.getIpAddress() + " on " + getLocalInterfaceFullName()
												+ ", sourced by " + macAddr;

										getParentDevice().getCliDesign().restrictedCreatePrompt(versionChangeLog);
									}
								}
								if (hsrpVO != null && hsrpVOConnected != null && hsrpVO.isHsrpconfigured() && hsrpVOConnected.isHsrpconfigured()) {
									if (!hsrpVO.getIpAddress().equalsIgnoreCase(hsrpVOConnected.getIpAddress())) {
										String ipAddrDiffLog = "";
										if (hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
											ipAddrDiffLog = "*" + getParentDevice().getLogFormattedDate() + ": %HSRP-4-DIFFVIP1:" + getLocalInterfaceFullName() + " Grp " + hsrpVO.getGroupNumber() + " active routers virtual IP address "
													+ hsrpVOConnected.getIpAddress() + " is different to the locally configured address " + hsrpVO.getIpAddress();
										}
										getParentDevice().getCliDesign().restrictedCreatePrompt(ipAddrDiffLog);
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("HSRP: Error occurred in showHSRPVersionChangedErrMSg " + e + e.getMessage());
		}
	}
	private void showHSRPStatusChangedLog() {
		try {
			if (getHsrpGroupList().isEmpty() == false) {
				for (String hsrpGrpNo : getHsrpGroupList().keySet()) {
					HsrpVO hsrpVO = getHsrpGroupList().get(hsrpGrpNo);
					if (hsrpVO.isStatusChanged()) {
						String statusChangeLog = "";
						// An empty previous status is seeded from the current status, so a group's
						// first change still prints a "from -> to" transition.
						if (hsrpVO.getPreviousStatus()!= null && hsrpVO.getPreviousStatus().isEmpty()) {
							if (hsrpVO.getStatus().equalsIgnoreCase("Standby")) {
								hsrpVO.setPreviousStatus("Learn");
							} else {
								hsrpVO.setPreviousStatus("Standby");
							}
						}
						// Only moves into or out of Active or Standby are logged.
						if ((hsrpVO.getStatus().equalsIgnoreCase("Active") && !hsrpVO.getPreviousStatus().equalsIgnoreCase("Active"))
								|| (!hsrpVO.getStatus().equalsIgnoreCase("Active") && hsrpVO.getPreviousStatus().equalsIgnoreCase("Active"))
								|| (hsrpVO.getStatus().equalsIgnoreCase("Standby") && !hsrpVO.getPreviousStatus().equalsIgnoreCase("Standby"))
								|| (!hsrpVO.getStatus().equalsIgnoreCase("Standby") && hsrpVO.getPreviousStatus().equalsIgnoreCase("Standby"))) {

							// Because the comparison ignores case, no line is printed when the
							// state changed only in letter case.
							if (!hsrpVO.getStatus().equalsIgnoreCase(hsrpVO.getPreviousStatus())) {
								statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + ": %HSRP-5-STATECHANGE: " + getLocalInterfaceFullName() + " Grp " + hsrpVO.getGroupNumber() + " state "
										+ hsrpVO.getPreviousStatus() + " -> " + hsrpVO.getStatus();
								getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
							}
						}
						// The flag is cleared whether or not a line was printed, so each change is
						// handled once.
						hsrpVO.setStatusChanged(false);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("HSRP: Error occurred in showHSRPStatusChangedLog " + e + e.getMessage());
		}
	}
	private void showGLBPStatusChangedLog() {
		try {
			if (getGlbpGroupMap().isEmpty() == false) {
				for (String glbpGrpNo : getGlbpGroupMap().keySet()) {
					GLBPVO glbpVO = getGlbpGroupMap().get(glbpGrpNo);
					// The connected list is filled once and stored in the group. Later passes skip
					// the lookup.
					if(glbpVO.getConnectedInterfacesList().isEmpty()) {
						List<InterfaceVO> interfaceVOs = GLBPUtil.getConnectedRouterInterfacesList(this, topology);
						if(interfaceVOs != null && !interfaceVOs.isEmpty()) {
							glbpVO.getConnectedInterfacesList().addAll(interfaceVOs);
						}
					}
					if (glbpVO.isStatusChanged()) {
						String statusChangeLog = "";
						// Same seeding as for HSRP, but the non-Standby case starts from "Listen".
						if (glbpVO.getPreviousStatus()!= null && glbpVO.getPreviousStatus().isEmpty()) {
							if (glbpVO.getStatus().equalsIgnoreCase("Standby")) {
								glbpVO.setPreviousStatus("Listen");
							} else {
								glbpVO.setPreviousStatus("Standby");
							}
						}
						// Group lines are printed only for moves into or out of Active.
						if ((glbpVO.getStatus().equalsIgnoreCase("Active") && !glbpVO.getPreviousStatus().equalsIgnoreCase("Active"))
								|| (!glbpVO.getStatus().equalsIgnoreCase("Active") && glbpVO.getPreviousStatus().equalsIgnoreCase("Active"))) {

							statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + ": %GLBP-6-STATECHANGE: " + getLocalInterfaceFullName() + " Grp " + glbpVO.getGroupNumber() + " state "
									+ glbpVO.getPreviousStatus() + " -> " + glbpVO.getStatus();
							getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
						}
						glbpVO.setStatusChanged(false);
					}
					if (glbpVO.getForwarderVOs() != null && !glbpVO.getForwarderVOs().isEmpty()) {
						for(GlbpForwarderVO forwarderVO : glbpVO.getForwarderVOs()) {
							// Only enabled forwarders whose owner id equals this interface's MAC
							// are reported. That MAC defaults to "".
							if(forwarderVO.isStateChanged() && forwarderVO.isEnabled() && forwarderVO.getOwnerId().equalsIgnoreCase(mstrMAC)) {
								if(forwarderVO.getState().equalsIgnoreCase("Active") || forwarderVO.getPreviousState().equalsIgnoreCase("Active")) {
									String fwdSrNo;
									// The forwarder number is the last two characters of its MAC.
									// For example, "0007.b400.0102" gives "02". A MAC shorter than
									// two characters throws, and the remaining groups are skipped.
									fwdSrNo = forwarderVO.getMacAddress().substring(forwarderVO.getMacAddress().length() - 2, forwarderVO.getMacAddress().length());
									String statusChangeLog = "";
									statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + ": %GLBP-6-FWDSTATECHANGE: " + getLocalInterfaceFullName() + " Grp " + glbpVO.getGroupNumber()
											+ " Fwd " + fwdSrNo + " state " + forwarderVO.getPreviousState() + " -> " + forwarderVO.getState();
									getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
									// This flag is cleared only when a line is printed. A change
									// that neither enters nor leaves Active stays flagged.
									forwarderVO.setStateChanged(false);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("GLBP: Error occurred in showGLBPStatusChangedLog " + e + e.getMessage());
		}
	}
	private void showTrackStatusChangedLog() {
		try {
			if (interfaceTrackVOs.isEmpty() == false) {
				for (String trackObjNo : getInterfaceTrackVOs().keySet()) {
					InterfaceTrackVO interfaceTrackVO = getInterfaceTrackVOs().get(trackObjNo);
					if (interfaceTrackVO.isStatusChanged()) {
						// The previous state is implied: "UP" prints Down -> UP, and "Down" prints
						// UP -> Down. Any other state prints nothing, but its flag is still
						// cleared.
						if(interfaceTrackVO.getState().equalsIgnoreCase("UP")) {
							String statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + " %TRACKING-5-STATE: " + interfaceTrackVO.getTrackObjId() +  " " + getLocalInterfaceFullName() + " " + interfaceTrackVO.getLineProtocolOrIpRouting() + " Down -> " + interfaceTrackVO.getState();
							getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
						} else if(interfaceTrackVO.getState().equalsIgnoreCase("Down")) {
							String statusChangeLog = "*" + getParentDevice().getLogFormattedDate() + " %TRACKING-5-STATE: " + interfaceTrackVO.getTrackObjId() + " " + getLocalInterfaceFullName() + " " + interfaceTrackVO.getLineProtocolOrIpRouting() + " UP -> " + interfaceTrackVO.getState();
							getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
						}
						interfaceTrackVO.setStatusChanged(false);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("TRACK: Error occurred in showTrackStatusChangedLog " + e + e.getMessage());
		}
	}
	private void executeHSRP() {
		try {
			if (getHsrpGroupList().isEmpty() == false) {
				for (String hsrpGrpNo : getHsrpGroupList().keySet()) {
					HsrpVO hsrpVO = getHsrpGroupList().get(hsrpGrpNo);
					// The sync runs only for groups that are configured, not yet synced, and
					// currently in Listen.
					if (hsrpVO.isHsrpconfigured() && !hsrpVO.isSyncDone() && hsrpVO.getStatus().equalsIgnoreCase("Listen")) {
						HSRPUtil.executeHsrp(this, hsrpVO, topology);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("HSRP: Error occurred in executeHSRP " + e + e.getMessage());
		}
	}
	
	public int getHsrpCntr() {
		return hsrpCntr;
	}

	public void setHsrpCntr(int hsrpCntr) {
		this.hsrpCntr = hsrpCntr;
	}
}
