/*
 * Applies GLBP interface commands typed on a router to the simulated topology by changing the
 * active interface's group map, which is keyed by the group number as a string. Construction runs
 * validate at once, so building a Glbp object executes the command the device currently holds.
 * validate splits on a leading "no": that side undoes preempt, priority, weighting track or ip
 * settings, while the other side creates or updates a GLBPVO. Where the group is configured,
 * election and forwarder work goes to GLBPUtil and HSRPUtil. Each group keeps a command list, and
 * a group whose list becomes empty is removed from the map.
 */
package com.melvitro.command;

import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.GLBPVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Validates and executes Gateway Load Balancing Protocol commands.
 */
public class Glbp extends AncestorCommand implements Serializable {
	/**
	 * Fixed serial version, so serialized command objects stay compatible while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = 5668925581036979318L;
	private static final Logger LOGGER = Logger.getLogger(Glbp.class.getName());
	/**
	 * The active device cast once to Router; the weighting branches pass it to
	 * HSRPUtil.getAllInterfaceTracks to look up track objects defined on this router.
	 */
	Router router;

	/**
	 * @param activeDevice
	 * @param topology
	 */
	public Glbp(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		// The cast runs before validate and outside its try block, so a device that is not a
		// Router fails construction with a ClassCastException instead of being logged.
		this.router = (Router) mudActiveDevice;
		validate();
	}

	/**
	 * This method validates and executes Gateway Load Balancing Protocol commands
	 * entered by administrator
	 */
	public void validate() {
		// Tokens use a fixed layout: the group number sits at index 2 and the keyword (ip,
		// preempt, priority, weighting) at index 3, except for the short group-0 forms of preempt
		// and priority.
		String command[] = mudActiveDevice.getCommand();
		InterfaceVO activeInterface = mudActiveDevice.getActiveInterface();
		int groupNumber = 0;
		String ipAddress = "";
		List<InterfaceVO> connectedInterfaces = null;
		try {
			// Computed before the command is parsed; the ip branches store this list on the group,
			// while the preempt branch replaces it with the same-group peers.
			connectedInterfaces = HSRPUtil.getConnectedRouterInterfacesList(mudActiveDevice.getActiveInterface(), topology.getRouters(),
					topology);
			// A leading "no" routes to the removal branches; anything else configures a group.
			if ("no".equalsIgnoreCase(command[0])) {
				if (command.length == 4 && command[3].equals("preempt")) {
					groupNumber = Integer.parseInt(command[2]);
					// "" + groupNumber and Integer.toString(groupNumber) give the same key, so
					// both spellings in this method reach the same map entry.
					GLBPVO activeglbpvo = activeInterface.getGlbpGroupMap().get("" + groupNumber);
					if (activeglbpvo != null) {
						activeglbpvo.setPreemtStatus(false);
						activeglbpvo.getCommandList().remove("glbp_preempt");
						// The command list records which GLBP commands still configure this group,
						// so an empty list means nothing is left and the whole group is dropped.
						if (activeglbpvo.getCommandList().isEmpty()) {
							activeInterface.getGlbpGroupMap().remove("" + groupNumber);
						}
					}
				} else if (command.length >= 4 && command[3].equals("priority")) {
					groupNumber = Integer.parseInt(command[2]);
					GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get("" + groupNumber);
					if (glbpVO != null) {
						// Removing the priority puts it back to the default of 100 rather than to
						// the previous value.
						glbpVO.setPriority(100);
						glbpVO.setPriroritySet(false);
						glbpVO.getCommandList().remove("glbp_priority");
						if (glbpVO.getCommandList().isEmpty()) {
							activeInterface.getGlbpGroupMap().remove("" + groupNumber);
						} else {
							// Priority is re-evaluated among peers only for a group that has a
							// non-empty virtual address and a state not beginning with "Init".
							if (glbpVO.isGLBPconfigured() && glbpVO.getIpAddress() != null
									&& !glbpVO.getIpAddress().isEmpty() && !glbpVO.getStatus().startsWith("Init")) {
								GLBPUtil.assignPriority(activeInterface, Integer.toString(glbpVO.getGroupNumber()),
										topology);
							}
						}
					}
				} else if (command[3].equals("weighting")) {
					groupNumber = Integer.parseInt(command[2]);
					// The track id is read from index 5, matching the layout of the configuring
					// weighting command.
					int trackId = Integer.parseInt(command[5]);
					GLBPVO glbpVO = null;
					if (activeInterface.getGlbpGroupMap().get("" + groupNumber) != null) {
						glbpVO = activeInterface.getGlbpGroupMap().get("" + groupNumber);
						InterfaceTrackVO interfaceTrackVO = null;
						if (glbpVO.getInterfaceTrackVOs().containsKey(Integer.toString(trackId))) {
							if (glbpVO != null && glbpVO.isGLBPconfigured()) {
								interfaceTrackVO = glbpVO.getInterfaceTrackVOs().get(Integer.toString(trackId));
								if (interfaceTrackVO.getState().equalsIgnoreCase("Down")) {
									// Undoing a Down track gives its decrement back, and the
									// previous weighting is set to the result. For example, 75
									// with a decrement of 25 becomes 100.
									glbpVO.setWeighting(glbpVO.getWeighting() + interfaceTrackVO.getPriorityDecrement());
									glbpVO.setPreviousweighting(glbpVO.getWeighting());
								}
							}
							// The track entry and the weighting command key are removed whether or
							// not the group was configured; only the weighting restore depends on
							// that.
							glbpVO.getInterfaceTrackVOs().remove(Integer.toString(trackId));
							glbpVO.getCommandList().remove("glbp_wtng_track");
						}
						if (glbpVO.getCommandList().isEmpty()) {
							activeInterface.getGlbpGroupMap().remove("" + groupNumber);
						}
					}
				} else if (command[3].equalsIgnoreCase("ip")) {
					// With an address the removal applies only when it matches the stored one;
					// without an address ipAddress stays empty and any configured address is
					// removed.
					if (command.length == 5) {
						groupNumber = Integer.parseInt(command[2]);
						ipAddress = command[4];
					} else if (command.length == 4) {
						groupNumber = Integer.parseInt(command[2]);
					}
					GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get(Integer.toString(groupNumber));
					if (ipAddress.isEmpty() || (glbpVO != null && glbpVO.getIpAddress().equalsIgnoreCase(ipAddress))) {

						if (glbpVO != null && glbpVO.isGLBPconfigured()) {
							String status = "", prevStatus = "";
							// The ip command is dropped before the emptiness checks below, so a
							// group configured only by ip is removed from the map entirely.
							glbpVO.getCommandList().remove("glbp_ip");
							List<InterfaceVO> interfaceVOs = GLBPUtil.getSameNetworkGrpConnectedRouters(activeInterface,
									Integer.toString(groupNumber), topology);
							// Peers are other routers' interfaces in the same network and group;
							// with none, the group goes to Disabled instead of Init.
							if (interfaceVOs != null && !interfaceVOs.isEmpty()) {
								// When the Active member leaves, the Standby peer is promoted
								// first, then this member drops to Init, and only then is a new
								// Standby chosen among the peers. If no Standby peer is found,
								// this member still drops to Init.
								if (glbpVO.getStatus().equalsIgnoreCase("Active")) {
									GLBPVO standbyGlbpVO = GLBPUtil.getGlbpVoOnBasisOfStatus(interfaceVOs,
											Integer.toString(groupNumber), "Standby", null);
									if (standbyGlbpVO != null) {
										standbyGlbpVO.setPreviousStatus(standbyGlbpVO.getStatus());
										standbyGlbpVO.setStatus("Active");
										standbyGlbpVO.setStatusChanged(true);
										standbyGlbpVO.setStatusChangeDate(new Date().getTime());
										standbyGlbpVO.setStatusChangeCntr(standbyGlbpVO.getStatusChangeCntr() + 1);
									}
										glbpVO.setPreviousStatus(glbpVO.getStatus());
										glbpVO.setStatus("Init");
										HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
										status = glbpVO.getStatus();
										prevStatus = glbpVO.getPreviousStatus();
										if (glbpVO.getCommandList().isEmpty()) {
											activeInterface.getGlbpGroupMap().remove(Integer.toString(groupNumber));
										} else {
											glbpVO.setIpAddress("");
											glbpVO.setGLBPconfigured(false);
										}
								} else if (glbpVO.getStatus().equalsIgnoreCase("Standby")) {
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVO.setStatus("Init");
									HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(groupNumber));
									status = glbpVO.getStatus();
									prevStatus = glbpVO.getPreviousStatus();
									if (glbpVO.getCommandList().isEmpty()) {
										activeInterface.getGlbpGroupMap().remove(Integer.toString(groupNumber));
									} else {
										glbpVO.setIpAddress("");
										glbpVO.setGLBPconfigured(false);
									}
								} else {
									// For any other state, such as Listen, an empty command list
									// removes the group and logs its stored previous and current
									// states, while a remaining list resets it to Init.
									if (glbpVO.getCommandList().isEmpty()) {
										status = glbpVO.getStatus();
										prevStatus = glbpVO.getPreviousStatus();
										activeInterface.getGlbpGroupMap().remove(Integer.toString(groupNumber));
									} else {
										glbpVO.setIpAddress("");
										glbpVO.setGLBPconfigured(false);
										glbpVO.setPreviousStatus(glbpVO.getStatus());
										glbpVO.setStatus("Init");
										status = glbpVO.getStatus();
										prevStatus = glbpVO.getPreviousStatus();
									}
								}
							} else {
								if (glbpVO.getCommandList().isEmpty()) {
									status = "Disabled";
									prevStatus = glbpVO.getStatus();
									activeInterface.getGlbpGroupMap().remove(Integer.toString(groupNumber));
								} else {
									glbpVO.setIpAddress("");
									glbpVO.setGLBPconfigured(false);
									glbpVO.setPreviousStatus(glbpVO.getStatus());
									glbpVO.setStatus("Disabled");
									status = glbpVO.getStatus();
									prevStatus = glbpVO.getPreviousStatus();
								}
							}
							// Forwarder entries for this group are cleared on every path through
							// the configured branch, whether the group was removed or only reset.
							GLBPUtil.removeFormGlbpForwarderMap(activeInterface, Integer.toString(groupNumber),
									topology);
							// Produces a line such as "*<date>: %GLBP-6-STATECHANGE <interface>
							// Grp 1 state Active -> Init", built from the status pair captured in
							// the branch above.
							String statusChangeLog = "*" + mudActiveDevice.getLogFormattedDate()
									+ ": %GLBP-6-STATECHANGE " + activeInterface.getLocalInterfaceFullName() + " Grp "
									+ glbpVO.getGroupNumber() + " state " + prevStatus + " -> " + status;
							activeInterface.getParentDevice().getCliDesign().restrictedCreatePrompt(statusChangeLog);
						}
					}
				}
			} else {
				if (mudActiveDevice instanceof Router) {
					// Four tokens with "ip" at index 3 enable the group without a virtual address.
					if (command.length == 4 && command[3].equals("ip")) {
						groupNumber = Integer.parseInt(command[2]);
						GLBPVO glbpvo = new GLBPVO();
						boolean isSame = false;
						if (activeInterface.getGlbpGroupMap().get("" + groupNumber) == null) {
							// A new group starts in Listen with its change counter incremented and
							// time stamped, and it takes the connected interfaces found earlier.
							activeInterface.getGlbpGroupMap().put("" + groupNumber, glbpvo);
							glbpvo.setGroupNumber(groupNumber);
							glbpvo.setStatus("Listen");
							glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr() + 1);
							glbpvo.setStatusChangeDate(new Date().getTime());
							glbpvo.getConnectedInterfacesList().addAll(connectedInterfaces);
						} else {
							glbpvo = activeInterface.getGlbpGroupMap().get("" + groupNumber);
						}
						// A reused group keeps its current state here unless that state is empty;
						// placeholders made by preempt, priority or weighting carry Disabled.
						if (glbpvo.getStatus().isEmpty()) {
							glbpvo.setStatus("Listen");
							glbpvo.setStatusChangeCntr(glbpvo.getStatusChangeCntr() + 1);
							glbpvo.setStatusChangeDate(new Date().getTime());
						}
						glbpvo.setLocalInterfaceIp(activeInterface.getIp());
						glbpvo.setGLBPconfigured(true);
						glbpvo.setConnectedInterfacesList(connectedInterfaces);
						if (!isSame) {
							GLBPUtil.addEnteredCommand(glbpvo, "glbp_ip", command);
							GLBPUtil.executeGLBPWithoutIpAddress(activeInterface, glbpvo, topology);
						}
					} else if (command.length == 5 && command[3].equals("ip")) {
						groupNumber = Integer.parseInt(command[2]);
						ipAddress = command[4];
						// The address must pass the host-address check first; otherwise the CLI
						// shows "% <address> is not a valid host address" and nothing changes.
						if (Validate.isValidHigherIpForExcludeRange(ipAddress)) {
							if (activeInterface.getGlbpGroupMap().get("" + groupNumber) != null) {
								GLBPVO isSameGlbpVO = activeInterface.getGlbpGroupMap().get("" + groupNumber);
								String comnd = "";
								// Rebuilds the entered command without "-" tokens, joined by
								// single spaces, so it can be compared with the stored glbp_ip
								// text; tokens "a", "-", "b" give "a b".
								for (String strCmd : command) {
									if (!strCmd.equalsIgnoreCase("-")) {
										comnd += strCmd + " ";
									}
								}
								// the group may exist without an ip command (e.g. only priority set)
								String enteredCommand = isSameGlbpVO.getCommandList().get("glbp_ip");
								// An identical repeat of the stored ip command, compared trimmed
								// and case-insensitively, returns with no state change and no
								// output.
								if (enteredCommand != null && enteredCommand.trim()
										.equalsIgnoreCase(comnd.trim())) {
									return;
								}
							}
							// validateIpAddress returns an empty string when the address is
							// acceptable for this interface; any other text is shown as the error
							// prompt.
							String errMsg = GLBPUtil.validateIpAddress(ipAddress, activeInterface);
							if (errMsg.isEmpty()) {
								GLBPVO glbpVO = new GLBPVO();
								boolean isSame = false;
								if (activeInterface.getGlbpGroupMap().get("" + groupNumber) == null) {
									activeInterface.getGlbpGroupMap().put("" + groupNumber, glbpVO);
									glbpVO.setGroupNumber(groupNumber);
									glbpVO.setIpAddress(ipAddress);
									glbpVO.setStatus("Listen");
									glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
									glbpVO.setStatusChangeDate(new Date().getTime());
									glbpVO.getConnectedInterfacesList().addAll(connectedInterfaces);
								} else {
									glbpVO = activeInterface.getGlbpGroupMap().get("" + groupNumber);
									// Re-entering the same address for the same group sets isSame,
									// which skips recording the command and running the election
									// again.
									if (glbpVO.getIpAddress() != null
											&& glbpVO.getIpAddress().equalsIgnoreCase(ipAddress)
											&& glbpVO.getGroupNumber() == groupNumber) {
										isSame = true;
									} else {
										glbpVO.setIpAddress(ipAddress);
										glbpVO.setGroupNumber(groupNumber);
									}
								}
								if (glbpVO.getStatus().isEmpty()) {
									glbpVO.setStatus("Listen");
									glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
									glbpVO.setStatusChangeDate(new Date().getTime());
								}
								glbpVO.setLocalInterfaceIp(activeInterface.getIp());
								glbpVO.setGLBPconfigured(true);
								glbpVO.setConnectedInterfacesList(connectedInterfaces);
								if (!isSame) {
									GLBPUtil.addEnteredCommand(glbpVO, "glbp_ip", command);
									// Recording the command before execution keeps glbp_ip in the
									// list that the removal branch later checks.
									GLBPUtil.executeGLBPWithIpAddress(activeInterface, glbpVO, topology);
								}
							} else {
								mudActiveDevice.getCliDesign().createPrompt(errMsg);
							}
						} else {
							mudActiveDevice.getCliDesign()
									.createPrompt("% " + ipAddress + " is not a valid host address");
						}
					} else if ((command.length == 3 && command[2].equals("preempt"))
							|| (command.length == 4 && command[3].equals("preempt"))) {
						// The three-token form has no group number and applies to group 0.
						if (command.length == 4) {
							groupNumber = Integer.parseInt(command[2]);
						} else {
							groupNumber = 0;
						}
						GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get("" + groupNumber);
						if (glbpVO != null) {
							glbpVO.setPreemtStatus(true);
							GLBPUtil.addEnteredCommand(glbpVO, "glbp_preempt", command);
							if (glbpVO.isGLBPconfigured()) {
								// Preemption is judged against peers in the same network and
								// group, not against the interfaces found at the start.
								connectedInterfaces = GLBPUtil.getSameNetworkGrpConnectedRouters(activeInterface,
										Integer.toString(groupNumber), topology);
								if (connectedInterfaces != null && !connectedInterfaces.isEmpty() && ("Standby".equals(glbpVO.getStatus())
										|| "Listen".equals(glbpVO.getStatus()))) {
									GLBPVO activeGlbpVO = GLBPUtil.getGlbpVoOnBasisOfStatus(connectedInterfaces,
											Integer.toString(glbpVO.getGroupNumber()), "Active", null);
									// Preemption needs a strictly higher priority, so an equal
									// priority leaves the current Active member in place; with no
									// Active peer this member takes over when its priority is above
									// every peer's. It
									// applies only while this member is Standby or Listen and
									// same-group peers exist.
									boolean highest = true;
									for (InterfaceVO peer : connectedInterfaces) {
										GLBPVO peerGlbpVO = peer.getGlbpGroupMap().get(Integer.toString(glbpVO.getGroupNumber()));
										highest = highest && (peerGlbpVO == null || glbpVO.getPriority() > peerGlbpVO.getPriority());
									}
									// For example, priority 110 against an Active peer at 100
									// takes over; with no Active peer and peers at 100 and 105,
									// 110 is above every peer and also takes over.
									if (activeGlbpVO == null ? highest : glbpVO.getPriority() > activeGlbpVO.getPriority()) {
										glbpVO.setStatus("Active");
										glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
										glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
										glbpVO.setStatusChanged(true);
										// The displaced Active member is demoted to Standby, and
										// assignStandbyStatus then settles the Standby role across
										// the peers.
										if (activeGlbpVO != null) {
											activeGlbpVO.setStatus("Standby");
										}
										GLBPUtil.assignStandbyStatus(connectedInterfaces, Integer.toString(glbpVO.getGroupNumber()));
									}
								}
							}
						} else {
							// Preempt on an unknown group creates a Disabled placeholder holding
							// only the preempt setting; a later ip command reuses this entry.
							glbpVO = new GLBPVO();
							glbpVO.setPreemtStatus(true);
							glbpVO.setGroupNumber(groupNumber);
							glbpVO.setStatus("Disabled");
							glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
							glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
							glbpVO.setStatusChanged(true);
							GLBPUtil.addEnteredCommand(glbpVO, "glbp_preempt", command);
							activeInterface.getGlbpGroupMap().put(Integer.toString(groupNumber), glbpVO);
						}
					} else if ((command.length == 4 && command[2].equals("priority"))
							|| (command.length == 5 && command[3].equals("priority"))) {
						// Both forms overwrite this default: five tokens give group index 2 and
						// priority index 4, and four tokens give group 0 and priority index 3.
						int priority = 100;
						if (command.length == 5) {
							groupNumber = Integer.parseInt(command[2]);
							priority = Integer.parseInt(command[4]);
						} else {
							groupNumber = 0;
							priority = Integer.parseInt(command[3]);
						}
						if (activeInterface.getGlbpGroupMap().get("" + groupNumber) != null) {
							GLBPVO glbpVO = activeInterface.getGlbpGroupMap().get("" + groupNumber);
							// The old priority is saved before the overwrite so later logic can
							// compare old and new values.
							glbpVO.setPreviousPriority(glbpVO.getPriority());
							glbpVO.setPriority(priority);
							glbpVO.setPriroritySet(true);
							GLBPUtil.addEnteredCommand(glbpVO, "glbp_priority", command);
							if (glbpVO.isGLBPconfigured() && glbpVO.getIpAddress() != null
									&& !glbpVO.getIpAddress().isEmpty() && !glbpVO.getStatus().startsWith("Init")) {
								GLBPUtil.assignPriority(activeInterface, Integer.toString(glbpVO.getGroupNumber()),
										topology);
							}
						} else {
							// A priority on an unknown group creates a Disabled placeholder whose
							// previous priority equals the new one, since there was none before.
							GLBPVO glbpVO = new GLBPVO();
							glbpVO.setPriority(priority);
							glbpVO.setPreviousPriority(priority);
							glbpVO.setPriroritySet(true);
							glbpVO.setGroupNumber(groupNumber);
							glbpVO.setStatus("Disabled");
							glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
							glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
							glbpVO.setStatusChanged(true);
							GLBPUtil.addEnteredCommand(glbpVO, "glbp_priority", command);
							activeInterface.getGlbpGroupMap().put(Integer.toString(groupNumber), glbpVO);
						}
					} else if (command[3].equals("weighting")) {
						// The decrement defaults to 10 and is read from index 7 only when eight
						// tokens are given; the track id always comes from index 5.
						int decrementLvl = 10;
						groupNumber = 0;
						int trackId = -1;
						int previousDecrement = 0;
						if (command.length == 8) {
							decrementLvl = Integer.parseInt(command[7]);
						}
						groupNumber = Integer.parseInt(command[2]);
						trackId = Integer.parseInt(command[5]);
						GLBPVO glbpVO = null;
						if (activeInterface.getGlbpGroupMap().get("" + groupNumber) != null) {
							glbpVO = activeInterface.getGlbpGroupMap().get("" + groupNumber);
							InterfaceTrackVO interfaceTrackVO = null;
							if (glbpVO.getInterfaceTrackVOs().containsKey(Integer.toString(trackId))) {
								interfaceTrackVO = glbpVO.getInterfaceTrackVOs().get(Integer.toString(trackId));
								// previousDecrement stays 0 for a new track, so its full decrement
								// counts when the weighting is adjusted below.
								previousDecrement = interfaceTrackVO.getPriorityDecrement();
								if (interfaceTrackVO.getPriorityDecrement() != decrementLvl) {
									interfaceTrackVO.setPriorityDecrement(decrementLvl);
								}
							} else {
								interfaceTrackVO = new InterfaceTrackVO();
								interfaceTrackVO.setPriorityDecrement(decrementLvl);
								interfaceTrackVO.setTrackObjId(Integer.toString(trackId));
								interfaceTrackVO.setState("Unknown");
								// When the router already defines this track object, its interface
								// details and state are copied; otherwise the state stays
								// "Unknown" and no weighting change follows.
								Map<String, InterfaceTrackVO> interfaceTrackVOList = HSRPUtil
										.getAllInterfaceTracks(router);
								if (interfaceTrackVOList.containsKey(Integer.toString(trackId))) {
									InterfaceTrackVO trackVO = interfaceTrackVOList.get(Integer.toString(trackId));
									interfaceTrackVO.setInterfaceName(trackVO.getInterfaceName());
									interfaceTrackVO.setInterfaceNameKey(trackVO.getInterfaceNameKey());
									interfaceTrackVO.setLineProtocolOrIpRouting(trackVO.getLineProtocolOrIpRouting());
									interfaceTrackVO.setState(trackVO.getState());
								}
								glbpVO.getInterfaceTrackVOs().put(Integer.toString(trackId), interfaceTrackVO);
							}
							GLBPUtil.addEnteredCommand(glbpVO, "glbp_wtng_track", command);
						} else {
							// An unknown group gets a Disabled placeholder carrying the track, and
							// the weighting adjustment below is skipped because the group is not
							// yet configured.
							glbpVO = new GLBPVO();
							glbpVO.setGroupNumber(groupNumber);
							glbpVO.setStatus("Disabled");
							glbpVO.setStatusChangeCntr(glbpVO.getStatusChangeCntr() + 1);
							glbpVO.setStatusChangeDate(Calendar.getInstance().getTimeInMillis());
							glbpVO.setStatusChanged(true);
							InterfaceTrackVO interfaceTrackVO = new InterfaceTrackVO();
							interfaceTrackVO.setPriorityDecrement(decrementLvl);
							interfaceTrackVO.setTrackObjId(Integer.toString(trackId));
							interfaceTrackVO.setState("Unknown");
							Map<String, InterfaceTrackVO> interfaceTrackVOList = HSRPUtil.getAllInterfaceTracks(router);
							if (interfaceTrackVOList.containsKey(Integer.toString(trackId))) {
								InterfaceTrackVO trackVO = interfaceTrackVOList.get(Integer.toString(trackId));
								interfaceTrackVO.setInterfaceName(trackVO.getInterfaceName());
								interfaceTrackVO.setInterfaceNameKey(trackVO.getInterfaceNameKey());
								interfaceTrackVO.setLineProtocolOrIpRouting(trackVO.getLineProtocolOrIpRouting());
								interfaceTrackVO.setState(trackVO.getState());
							}
							glbpVO.getInterfaceTrackVOs().put(Integer.toString(trackId), interfaceTrackVO);
							GLBPUtil.addEnteredCommand(glbpVO, "glbp_wtng_track", command);
							activeInterface.getGlbpGroupMap().put(Integer.toString(groupNumber), glbpVO);
						}

						// The weighting changes only for a configured group whose track is Down
						// and whose decrement changed. For example, moving a track from 10 to 25
						// on weighting 90 lowers it by 15 to 75.
						if (glbpVO != null && glbpVO.isGLBPconfigured()) {
							InterfaceTrackVO interfaceTrackVO = glbpVO.getInterfaceTrackVOs()
									.get(Integer.toString(trackId));
							if (interfaceTrackVO.getState().equalsIgnoreCase("Down") && decrementLvl != previousDecrement) {
								glbpVO.setPreviousweighting(glbpVO.getWeighting());
								// A Down track lowers the weighting by its decrement, less any
								// decrement it already applied. For example,
								// 100 with the default 10 becomes 90, and the previous weighting
								// keeps 100 so the removal branch can restore it.
								glbpVO.setWeighting((glbpVO.getWeighting() - (decrementLvl - previousDecrement)));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as a non-numeric group or track, or a command too short for an
			// index read, is only logged; changes made before the throw stay in place.
			LOGGER.error("Error in GLBP command " + e + e.getMessage());
		}
	}
}
