/*
 * Renders an HSRP status report for each configured group on the router's ports and sends it to
 * the device's CLI as one prompt string. The constructor stores the device and topology and runs
 * validate at once, so creating the object is what runs the command. For each group, validate
 * prints the state, virtual IP and MAC addresses. It then asks HSRPUtil for same-network peers
 * with the same group and version, and compares the local status with each peer's status to fill
 * in the active and standby router lines. The priority, tracking and group name lines come last.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.HSRPUtil;
import com.melvitro.vo.Device;
import com.melvitro.vo.HsrpVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class Standby extends AncestorCommand implements Serializable{
	
	private static final long serialVersionUID = 366122110591337079L;
	private static final Logger LOGGER = Logger.getLogger(Standby.class.getName());
	/**
	 * Same object as mudActiveDevice, cast once so validate can read the router's ports.
	 */
	Router router = null;
	/**
	 * Constructor with parameters
	 * @param activeDevice
	 * @param topology
	 */
	public Standby(Device activeDevice,Topology topology){
		mudActiveDevice = activeDevice;
		this.topology=topology;
		router = (Router) mudActiveDevice;
		// Runs the command during construction, so no further call is needed after creating the
		// object.
		validate();
	}//end of constructor

	/**
	 * validates command
	 */
	public void validate(){
		String[] command = mudActiveDevice.getCommand();
		if(mudActiveDevice instanceof Router){
			try{
				// Index 2 is read inside the try, so a command shorter than three words is caught
				// below and only logged, and no prompt is created.
				if (command[2].equalsIgnoreCase("standby")) {
					Map<String, InterfaceVO> interfaces = router.getPorts();
					Iterator<String> interfaceKeys = interfaces.keySet().iterator();
					InterfaceVO activeInterface = null;
					String interfaceKey = null;
					StringBuffer output = new StringBuffer();
					HsrpVO hsrpVO;
					Map<String, HsrpVO> hsrpGrpMap;
					Map<String, InterfaceTrackVO> track;
					InterfaceTrackVO interfaceTrackVO;
					String trackObjId = null;
					
					// Port order, and so report order, follows the iteration order of the map
					// returned by getPorts.
					while (interfaceKeys.hasNext()) {
						interfaceKey = interfaceKeys.next();
						activeInterface = interfaces.get(interfaceKey);
						hsrpGrpMap = activeInterface.getHsrpGroupList();
						if (hsrpGrpMap != null && !hsrpGrpMap.isEmpty()) {
							Set<String> keys = hsrpGrpMap.keySet();
							Iterator<String> iterator = keys.iterator();
							String key;
							
							while (iterator.hasNext()) {
								key = iterator.next();
								hsrpVO = hsrpGrpMap.get(key);
								// Groups not marked configured are skipped entirely, since every
								// line down to the group name is built inside this block,
								// including the active/standby and priority lines.
								if(hsrpVO.isHsrpconfigured()) {
									// The group heading is printed only for interfaces whose
									// master name contains a "g". The detail lines below are
									// printed either way.
									if (activeInterface.getMstrName().contains("g")) {
										if (hsrpVO.getVersion() == 1) {
											output.append(activeInterface.getLocalInterfaceFullName() + " - Group "
													+ hsrpVO.getGroupNumber() + "\n");
										} else {
											output.append(activeInterface.getLocalInterfaceFullName() + " - Group "
													+ hsrpVO.getGroupNumber() + " (version 2)\n");
										}
									}
									output.append("\tState is " + hsrpVO.getStatus() + "\n");
									output.append("\t\t" + hsrpVO.getStatusChangeCntr() + " State changes last change is "
											+ HSRPUtil.lastStatusChangeTime(hsrpVO.getStatusChangeDate()) + " \n");
									track = hsrpVO.getInterfaceTrackVOs();
									Iterator<String> trackIterator = track.keySet().iterator();
									while (trackIterator.hasNext()) {
										trackObjId = trackIterator.next();
										interfaceTrackVO = hsrpVO.getInterfaceTrackVOs().get(trackObjId);
										// Only tracked objects flagged as shut down are listed
										// here. Objects flagged for priority are listed after the
										// priority line.
										if (interfaceTrackVO != null && interfaceTrackVO.isShutDown()) {
											output.append("\t\tTrack object " + interfaceTrackVO.getTrackObjId() + " state "
													+ interfaceTrackVO.getState() + "\n");
										}
									}

									if (hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty()) {
										// The status is compared as exact text, ignoring case, so
										// the wrong-subnet suffix appears only for this one stored
										// status.
										if (hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")) {
											output.append("\tVirtual IP address is " + hsrpVO.getIpAddress()
													+ " (wrong subnet for this interface)\n");
										} else {
											output.append("\tVirtual IP address is " + hsrpVO.getIpAddress() + "\n");
										}
									} else {
										output.append("\tVirtual IP address is unknown\n");
									}

									// Builds a hex group number for the version 1 MAC. Group 10
									// gives "a", which becomes "0a", and group 200 gives "c8",
									// which is kept as is. Any hex string that is not exactly two
									// characters long gets one leading zero.
									String strHexGrpNumbr = Integer.toHexString(hsrpVO.getGroupNumber()).length() == 2
											? Integer.toHexString(hsrpVO.getGroupNumber())
											: "0" + Integer.toHexString(hsrpVO.getGroupNumber());

									// The active MAC is known only when a virtual IP is set, but
									// the local MAC is always printed. Version 1 uses the
									// 0000.0c07.ac prefix and every other version uses
									// 0000.0c9f.f followed by a three-digit hex group.
									if (hsrpVO.getIpAddress() != null && !hsrpVO.getIpAddress().isEmpty()) {
										if (hsrpVO.getVersion() == 1) {
											output.append(
													"\tActive virtual MAC address is 0000.0c07.ac" + strHexGrpNumbr + "\n");
										} else {
											// Version 2 pads the group to three hex digits
											// instead, so group 10 gives 0000.0c9f.f00a.
											output.append(
													"\tActive virtual MAC address is 0000.0c9f.f" + String.format("%03x", hsrpVO.getGroupNumber()) + "\n");
										}
									} else {
										output.append("\tActive virtual MAC address is unknown\n");
									}
									if (hsrpVO.getVersion() == 1) {
										output.append("\t\tLocal virtual MAC address is 0000.0c07.ac" + strHexGrpNumbr
												+ " (v1 default)\n");
									} else {
										output.append("\t\tLocal virtual MAC address is 0000.0c9f.f" + String.format("%03x", hsrpVO.getGroupNumber())
												+ " (v2 default)\n");
									}
									// The timer values in these two lines are fixed text and do
									// not come from the group.
									output.append("\tHello time 3 sec, hold time 10 sec\n");
									output.append("\t\tNext hello sent in 0.752 secs\n");

									if (hsrpVO.isPreemtStatus()) {
										output.append("\tPreemption enabled\n");
									} else {
										output.append("\tPreemption disabled\n");
									}
								
								// Determine the active and standby routers of this group
								List<InterfaceVO> connectedRouters = HSRPUtil.getSameNetworkGrpVersionConnectedRouters(activeInterface,Integer.toString(hsrpVO.getGroupNumber()),hsrpVO.getVersion(),topology);
								// Defaults used when no peer changes them. With no peers and an
								// Active local status, the report shows the local router as active
								// and the standby as unknown.
								String activeState = "local";
								String standByState = "unknown";
								for (InterfaceVO interfaceVO : connectedRouters) {
									Map<String, HsrpVO> connectedHsrpGrpMap = interfaceVO.getHsrpGroupList();
									HsrpVO standbyHsrpVO = null;
									HsrpVO activeHsrpVO = null;
									// A peer with no HSRP groups is skipped. If the local status
									// is one of the listed Init or Listen statuses, both roles are
									// also marked unknown.
									if(connectedHsrpGrpMap == null || connectedHsrpGrpMap.isEmpty()) {
										if(hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if(hsrpVO.getStatus().equalsIgnoreCase("Listen")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)")) {
											standByState = "unknown";
											activeState = "unknown";
										}
										continue;
									}
									
									// The peer's group is looked up under the same map key as the
									// local group, so a peer that stores the group under another
									// key is ignored.
									if(connectedHsrpGrpMap.get(key) == null) {
										continue;
									}
									
									// These search all peers, not only the current one, for a
									// group with the given status. Either result may be null when
									// no peer has that status.
									standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(connectedRouters,Integer.toString(hsrpVO.getGroupNumber()),"Standby",null);
									activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(connectedRouters,Integer.toString(hsrpVO.getGroupNumber()),"Active",null);
									
									// Each branch pairs the local status with this peer's status.
									// Branches ending in continue record a value and move on, so a
									// later peer can overwrite it. Branches without continue reach
									// the break and stop at this peer. Pairs that no branch lists
									// are skipped without changing anything.
									if(hsrpVO.getStatus().equalsIgnoreCase("Active") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
										activeState = "local";
										standByState = "unknown";
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Active") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Standby")) {
										activeState = "local";
										// Uses the IP of whichever peer HSRPUtil found in Standby,
										// but the priority of the current peer. The expiry time is
										// fixed text.
										standByState = standbyHsrpVO.getLocalInterfaceIp() + ", priority " + connectedHsrpGrpMap.get(key).getPriority() + " (expires in 11.168 sec)";
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Standby") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
										standByState = "local";
										activeState = activeHsrpVO.getLocalInterfaceIp() + ", priority " + connectedHsrpGrpMap.get(key).getPriority() + " (expires in 8.080 sec)";
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Init (tracking shutdown)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = activeHsrpVO.getLocalInterfaceIp();
										continue;
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = "unknown";
										continue;
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (interface down)")) {
										standByState = "unknown";
										activeState = "unknown";
										continue;
									} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
										standByState = "unknown";
										activeState = "unknown";
										continue;
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = "unknown";
										continue;
									} else if(hsrpVO.getStatus().equalsIgnoreCase("Active") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
										standByState = "unknown";
										activeState = "local";
										continue;
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
										standByState = "unknown";
										activeState = "unknown";
										continue;
									} else if (hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)")) {
										standByState = "unknown";
										activeState = "unknown";
										continue;
									} else if(hsrpVO.getStatus().equalsIgnoreCase("Active") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")) {
										standByState = "unknown";
										activeState = "local";
										continue;
									} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")) {
										standByState = "unknown";
										activeState = "unknown";
										continue;
									} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)") && connectedHsrpGrpMap.get(key).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = "unknown";
										continue;
									} else if(hsrpVO.getStatus().equalsIgnoreCase("Listen")) {
										if(activeHsrpVO != null) {
											activeState = activeHsrpVO.getLocalInterfaceIp();
										} else {
											activeState = "unknown";
										}
										if(standbyHsrpVO != null) {
											standByState = standbyHsrpVO.getLocalInterfaceIp();
										} else {
											standByState = "unknown";
										}
									} else {
										continue;
									}
									break;
								}
								
								// With no peers the loop never ran, so these statuses are forced
								// to unknown here. Any other status keeps the local/unknown
								// defaults.
								if(connectedRouters.isEmpty()) {
									if(hsrpVO.getStatus().equalsIgnoreCase("Init (protocol not cfgd)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (virtual IP has invalid subnet)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(hsrpVO.getStatus().equalsIgnoreCase("Listen")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if(hsrpVO.getStatus().equalsIgnoreCase("Init (interface down)")) {
										standByState = "unknown";
										activeState = "unknown";
									}
								}
								
								// The two role lines are printed together or not at all.
								if(!activeState.isEmpty() && !standByState.isEmpty()) {
									output.append("\tActive router is " + activeState + "\n");
									output.append("\tStandby router is " + standByState + "\n");
								}
								
								// Priority 100 prints "(default 100)". Otherwise the previous
								// priority decides the text. Priority 90 with previous 100 prints
								// "Priority 90 (default 100)", and priority 110 with previous 110
								// prints "Priority 110 (configured 110)".
								if (hsrpVO.getPriority() == 100) {
									output.append("\tPriority " + hsrpVO.getPriority() + " (default 100)\n");
								} else if (hsrpVO.getPreviousPriority() == 100) {
									output.append("\tPriority " + hsrpVO.getPriority() + " (default "
											+ hsrpVO.getPreviousPriority() + ")\n");
								} else {
									output.append("\tPriority " + hsrpVO.getPriority() + " (configured "
											+ hsrpVO.getPreviousPriority() + ")\n");
								}
								
								Map<String, InterfaceTrackVO> trackVOsByPriority = hsrpVO.getInterfaceTrackVOs();
								Iterator<String> trackPriorityIterator = trackVOsByPriority.keySet().iterator();
								while (trackPriorityIterator.hasNext()) {
									trackObjId = trackPriorityIterator.next();
									interfaceTrackVO = hsrpVO.getInterfaceTrackVOs().get(trackObjId);
									if (interfaceTrackVO != null && interfaceTrackVO.isPriority()) {
										output.append("\t\tTrack object " + interfaceTrackVO.getTrackObjId() + " state "
												+ interfaceTrackVO.getState() + " decrement "
												+ interfaceTrackVO.getPriorityDecrement() + "\n");
									}
								}

								// The name is built from the interface's master name and the
								// decimal group number, not read from the group.
								output.append("\tGroup name is \"hsrp-" + activeInterface.getMstrName() + "-"
										+ hsrpVO.getGroupNumber() + "\" (default)\n");
								}
							}
						}
					}
					// Drops the trailing newline. If nothing was appended, the output stays empty.
					String strOutput = output.length() > 0 ? output.toString().substring(0, output.toString().lastIndexOf("\n")) : "";
					// Reached only when every loop finishes. An exception anywhere above skips
					// this call, so a partly built report is never shown.
					mudActiveDevice.getCliDesign().createPrompt(strOutput);
				}
				
			} catch (Exception e) {
				// Failures are logged and printed rather than rethrown, so the caller sees no
				// error.
				LOGGER.error("Error in Show Standby command "+e+" -- "+e.getMessage());
				e.printStackTrace();
			}
		}
	}//end of validate
}
