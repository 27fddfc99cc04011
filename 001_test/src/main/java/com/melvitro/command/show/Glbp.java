/*
 * Builds the text of the "show glbp" report for a router and hands it to the device's CLI as one
 * prompt. Construction runs validate at once. For each port and each GLBP group on it, validate
 * appends a block with the group's state, virtual IP, fixed timers, the Active and Standby roles,
 * priority, weighting, tracked objects, group members and one sub-block per enabled forwarder,
 * built by getForwarderOutput. The roles come from comparing the local group status with the same
 * group on peer interfaces that GLBPUtil finds in the topology. Any exception is logged and no
 * prompt is produced.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonUtils;
import com.melvitro.common.GLBPUtil;
import com.melvitro.common.GlbpForwarderVO;
import com.melvitro.common.HSRPUtil;
import com.melvitro.vo.Device;
import com.melvitro.vo.GLBPVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class Glbp extends AncestorCommand implements Serializable {

	private static final long serialVersionUID = -5912937392683521057L;

	private static final Logger LOGGER = Logger.getLogger(Glbp.class.getName());

	/**
	 * Set by casting the device in the constructor; validate reads its ports.
	 */
	Router router = null;

	/**
	 * This is constructor of Glbp class.
	 * @param activeobj
	 * @param topology
	 */
	public Glbp(final Device activeobj, final Topology topology) {
		mudActiveDevice = activeobj;
		this.topology = topology;
		router = (Router) mudActiveDevice;
		// Validation runs inside the constructor, so creating the command is what prints the
		// report.
		validate();
	}

	/**
	 * This method is used to validate "show GLBP" command.
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {

			try {
				// A command with fewer than three tokens throws here and ends up in the catch
				// below, so nothing is printed.
				if (command[2].equalsIgnoreCase("glbp")) {
					StringBuffer output = new StringBuffer();
					for (Object object : router.getPorts().keySet()) {

						// Ports are looked up again by the string form of each key; a port whose
						// group map is null or empty adds nothing to the report.
						InterfaceVO activeInterface = router.getPorts().get(object.toString());
						Map<String, GLBPVO> glbpGrpMap = activeInterface.getGlbpGroupMap();
						if (glbpGrpMap != null && !glbpGrpMap.isEmpty()) {
							for (String glbpGrpNo : glbpGrpMap.keySet()) {
								GLBPVO glbpvo = glbpGrpMap.get(glbpGrpNo);
								output.append(activeInterface.getLocalInterfaceFullName() + " - Group " + glbpvo.getGroupNumber() + "\n");
								output.append("	State is " + glbpvo.getStatus() + "\n");
								output.append("		" + glbpvo.getStatusChangeCntr() + " State changes last change is " + HSRPUtil.lastStatusChangeTime(glbpvo.getStatusChangeDate())
										+ " \n");
								if (glbpvo.getIpAddress() != null && !glbpvo.getIpAddress().isEmpty()) {
									// The wrong-subnet status takes precedence over the learnt
									// check. Otherwise a stored "glbp_ip" command that splits into
									// exactly three space-separated tokens marks the address as
									// learnt.
									if (glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
										output.append("	Virtual IP address is " + glbpvo.getIpAddress() + " (wrong subnet for this interface)\n");
									} else if (glbpvo.getCommandList().containsKey("glbp_ip") && glbpvo.getCommandList().get("glbp_ip").split(" ").length == 3) {
										output.append("	Virtual IP address is " + glbpvo.getIpAddress() + " (learnt)\n");
									} else {
										output.append("	Virtual IP address is " + glbpvo.getIpAddress() + "\n");
									}

								} else {
									output.append("	Virtual IP address is unknown\n");
								}
								// These timer, hello and redirect lines are fixed text and are not
								// read from the group.
								output.append("	Hello time 3 sec, hold time 10 sec\n");
								output.append("		Next hello sent in 0.752 secs\n");
								output.append("	Redirect time 600 sec, forwarder timeout 14400 sec\n");
								if (glbpvo.isPreemtStatus()) {
									output.append("	Preemption enabled, min delay 0 sec\n");
								} else {
									output.append("	Preemption disabled\n");
								}
								// Peer interfaces in the topology that share this interface's
								// network and group number.
								List<InterfaceVO> connectedRouters = GLBPUtil.getSameNetworkGrpConnectedRouters(activeInterface, Integer.toString(glbpvo.getGroupNumber()),
										topology);
								// Defaults that remain when no peer sets them. For example, a
								// local Active group with no peers reports "Active is local" and
								// "Standby is unknown".
								String activeState = "local";
								String standByState = "unknown";
								for (InterfaceVO interfaceVO : connectedRouters) {
									Map<String, GLBPVO> connectedGlbpGrpMap = interfaceVO.getGlbpGroupMap();
									// A peer with no GLBP groups can only force both roles to
									// unknown, and only for the listed non-Active local statuses.
									if (connectedGlbpGrpMap == null || connectedGlbpGrpMap.isEmpty()) {
										if (glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if (glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if (glbpvo.getStatus().equalsIgnoreCase("Listen")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface down)")) {
											standByState = "unknown";
											activeState = "unknown";
										} else if (glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
											activeState = "unknown";
											standByState = "unknown";
										} else if (glbpvo.getStatus().equalsIgnoreCase("Init")) {
											activeState = "unknown";
											standByState = "unknown";
										}
										continue;
									}
									// Peers that have other groups but not this group key do not
									// affect the roles.
									if (connectedGlbpGrpMap.get(glbpGrpNo) == null) {
										continue;
									}

									// Both lookups search all connected routers, not just the
									// current peer, and may return null when no peer has that
									// status.
									GLBPVO standbyGlbpVO = GLBPUtil.getGlbpVoOnBasisOfStatus(connectedRouters, Integer.toString(glbpvo.getGroupNumber()), "Standby", null);
									GLBPVO activeGlbpVO = GLBPUtil.getGlbpVoOnBasisOfStatus(connectedRouters, Integer.toString(glbpvo.getGroupNumber()), "Active", null);
									// Each branch pairs the local status with this peer's status.
									// Branches ending in break stop at the first matching peer,
									// while the others let later peers overwrite the result. For
									// example, local Active with a peer in Standby gives Standby
									// as that router's interface IP with the peer's priority.
									if (glbpvo.getStatus().equalsIgnoreCase("Active")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										activeState = "local";
										standByState = "unknown";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Standby")) {
										activeState = "local";
										standByState = standbyGlbpVO.getLocalInterfaceIp() + ", priority " + connectedGlbpGrpMap.get(glbpGrpNo).getPriority()
												+ " (expires in 11.168 sec)";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Standby")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "local";
										activeState = activeGlbpVO.getLocalInterfaceIp() + ", priority " + connectedGlbpGrpMap.get(glbpGrpNo).getPriority()
												+ " (expires in 8.080 sec)";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (tracking shutdown)")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = activeGlbpVO.getLocalInterfaceIp();
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface down)")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface down)")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (interface down)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
										standByState = "unknown";
										activeState = "local";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface down)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
										standByState = "unknown";
										activeState = "local";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Active")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Listen")) {
										if (activeGlbpVO != null) {
											activeState = activeGlbpVO.getLocalInterfaceIp();
										} else {
											activeState = "unknown";
										}
										if (standbyGlbpVO != null) {
											standByState = standbyGlbpVO.getLocalInterfaceIp();
										} else {
											standByState = "unknown";
										}
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Disabled")) {
										activeState = "local";
										standByState = "unknown";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
										activeState = "unknown";
										standByState = "unknown";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Active")
											&& connectedGlbpGrpMap.get(glbpGrpNo).getStatus().equalsIgnoreCase("Init")) {
										activeState = "local";
										standByState = "unknown";
										break;
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init")) {
										activeState = "unknown";
										standByState = "unknown";
										break;
									}

								}
								// With no peers at all, every Init variant, Listen and Disabled
								// show both roles as unknown. Active and Standby keep the
								// defaults.
								if (connectedRouters.isEmpty()) {
									if (glbpvo.getStatus().equalsIgnoreCase("Init (interface IP not cfgd)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (virtual IP in wrong subnet)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Listen")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (interface down)")) {
										standByState = "unknown";
										activeState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
										activeState = "unknown";
										standByState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init")) {
										activeState = "unknown";
										standByState = "unknown";
									} else if (glbpvo.getStatus().equalsIgnoreCase("Init (tracking shutdown)")) {
										activeState = "unknown";
										standByState = "unknown";
									}
								}
								// The role lines are skipped when a role was set to an empty
								// interface IP.
								if (!activeState.isEmpty() && !standByState.isEmpty()) {
									output.append("	Active is " + activeState + "\n");
									output.append("	Standby is " + standByState + "\n");
								}
								// Exactly 100 is labelled default, and any other value is labelled
								// configured.
								if (glbpvo.getPriority() == 100) {
									output.append("	Priority " + glbpvo.getPriority() + " (default)\n");
								} else {
									output.append("	Priority " + glbpvo.getPriority() + " (configured)\n");
								}

								if (glbpvo.getWeighting() == 100) {
									output.append("	Weighting " + glbpvo.getWeighting() + " (default 100), threshholds: lower 1, upper 100 \n");
								} else {
									output.append("	Weighting " + glbpvo.getWeighting() + " (default 100), threshholds: lower 1, upper 100 \n");
								}
								Map<String,InterfaceTrackVO> trackMap = glbpvo.getInterfaceTrackVOs();
								Iterator<String> trackIterator = trackMap.keySet().iterator();
								InterfaceTrackVO interfaceTrackVO = null;
								// Tracked objects are listed in the order of the map's key set,
								// and null entries are skipped.
								while (trackIterator.hasNext()) {
									String trackObjId = trackIterator.next();
									 interfaceTrackVO = glbpvo.getInterfaceTrackVOs().get(trackObjId);
									 if(interfaceTrackVO !=null)
									 {
										 if(interfaceTrackVO.getState().equalsIgnoreCase("Unknown"))
											{
												output.append("		Track object " + interfaceTrackVO.getTrackObjId() + " state undifined\n");
											}
											else{
												output.append("		Track object " + interfaceTrackVO.getTrackObjId() + " state " + interfaceTrackVO.getState()
														+ " decrement " + interfaceTrackVO.getPriorityDecrement() + "\n");
											}
									 }
									
								}
								output.append("	Load balancing: round robin\n");
								output.append("	Group members:\n");
								// Stays 0 for Init and Disabled groups, because only the forwarder
								// loop below counts.
								int activeCount = 0;
								// A group in any Init state lists only itself, showing its own IP
								// when set and "unknown" otherwise.
								if (glbpvo.getStatus().startsWith("Init")) {
									if (CommonUtils.isNotNullOrBlank(glbpvo.getLocalInterfaceIp())) {
										output.append("		" + activeInterface.getMstrMAC() + "(" + glbpvo.getLocalInterfaceIp() + ") local\n");
									} else {
										output.append("		" + activeInterface.getMstrMAC() + "(unknown) local\n");
									}
								} else if (glbpvo.getStatus().equalsIgnoreCase("Disabled")) {
									output.append("		" + activeInterface.getMstrMAC() + "(unknown) local\n");
								} else {

									// Remote owners are listed first, excluding forwarders whose
									// group is in an Init or Disabled state.
									for (GlbpForwarderVO glbpForwarderVO : glbpvo.getForwarderVOs()) {

										if (!activeInterface.getMstrMAC().equalsIgnoreCase(glbpForwarderVO.getOwnerId()) && !glbpForwarderVO.getGlbpvo().getStatus().startsWith("Init")
												&& !glbpForwarderVO.getGlbpvo().getStatus().equalsIgnoreCase("Disabled")) {
											output.append("		" + glbpForwarderVO.getOwnerId() + "(" + glbpForwarderVO.getLocalInterfaceIpAddress() + ")\n");
										}
									}
									// This second pass counts Active forwarders and appends the
									// locally owned forwarder after the remote ones.
									for (GlbpForwarderVO glbpForwarderVO : glbpvo.getForwarderVOs()) {
										if (glbpForwarderVO.getState().equalsIgnoreCase("Active")) {
											activeCount++;
										}
										if (activeInterface.getMstrMAC().equalsIgnoreCase(glbpForwarderVO.getOwnerId())) {
											output.append("		" + glbpForwarderVO.getOwnerId() + "(" + glbpForwarderVO.getLocalInterfaceIpAddress() + ") local\n");
										}

									}
								}
								// Without a virtual IP the forwarder total is printed as 0, but
								// the Active count is still shown.
								if (CommonUtils.isNotNullOrBlank(glbpvo.getIpAddress())) {
									output.append("	There are " + glbpvo.getForwarderVOs().size() + " forwarders (" + activeCount + " Active)\n");

								} else {
									output.append("	There are 0 forwarders (" + activeCount + " Active)\n");
								}
								int cnt = 0;
								// Forwarder order depends on an exact, case-sensitive "Active"
								// match. Non-Active groups print the list in reverse. With three
								// forwarders, index 2 becomes Forwarder 1 and index 0 becomes
								// Forwarder 3.
								if (!glbpvo.getStatus().equals("Active")) {
									for (int i = glbpvo.getForwarderVOs().size() - 1; i >= 0; i--) {
										cnt++;
										output.append(getForwarderOutput(glbpvo, cnt, i, activeInterface));
									}
								} else {
									for (int i = 0; i < glbpvo.getForwarderVOs().size(); i++) {
										cnt++;
										output.append(getForwarderOutput(glbpvo, cnt, i, activeInterface));
									}
								}

							}
						}
					}
					// Drops the final newline. When no port has a group, the buffer is empty and
					// is passed on as it is.
					int lastNewLine = output.toString().lastIndexOf("\n");
					String strOutput = lastNewLine >= 0 ? output.toString().substring(0, lastNewLine) : output.toString();
					mudActiveDevice.getCliDesign().createPrompt(strOutput);
				}
			} catch (Exception e) {
				// Any failure, including a short command or a missing value, is logged and no
				// prompt is produced.
				LOGGER.error("Error in Show Glbp command " + e + " -- " + e.getMessage());
			}
		}
	}

	/**
	 * Returns the text block for the forwarder at index i, numbered cnt. A disabled forwarder
	 * returns an empty buffer, but the caller still advances cnt, so later numbers skip it.
	 */
	private StringBuffer getForwarderOutput(final GLBPVO glbpvo, int cnt, int i, final InterfaceVO activeInterface) {
		StringBuffer output = new StringBuffer();
		GlbpForwarderVO glbpForwarderVO = glbpvo.getForwarderVOs().get(i);
		if (glbpForwarderVO.isEnabled()) {
			output.append("	Forwarder " + cnt + " \n");
			output.append("		State is " + glbpForwarderVO.getState() + "\n");
			output.append("			" + glbpForwarderVO.getStateChangeCntr() + " State changes last change is "
					+ HSRPUtil.lastStatusChangeTime(glbpForwarderVO.getStateChangeDate()) + " \n");
			// A forwarder whose group object equals this group has a default MAC. Any other
			// forwarder has a learnt MAC and also shows the fixed redirect and time-to-live lines.
			if (glbpForwarderVO.getGlbpvo().equals(glbpvo)) {
				output.append("		MAC address is " + glbpForwarderVO.getMacAddress() + " (default)\n");
			} else {
				output.append("		MAC address is " + glbpForwarderVO.getMacAddress() + " (learnt)\n");
			}
			output.append("		Owner ID is " + glbpForwarderVO.getOwnerId() + " \n");
			if (glbpForwarderVO.isRedirectionenabled()) {
				if (glbpForwarderVO.getGlbpvo().equals(glbpvo)) {
					output.append("		Redirection enabled\n");
				} else {
					output.append("		Redirection enabled, 597.856 sec remaining (maximum 600 sec)\n");
					output.append("		Time to live: 14397.856 sec (maximum 14400 sec)\n");
				}
			} else {
				output.append("		Redirection disabled\n");
			}
			if (glbpForwarderVO.isPreemptionEnabled()) {
				output.append("		Preemption enabled, min delay 30 sec\n");
			} else {
				output.append("		Preemption disabled\n");
			}
			// A forwarder owned by this interface's MAC is shown as locally active. Otherwise the
			// owner's interface IP is shown as primary, with a fixed expiry.
			if (glbpForwarderVO.getOwnerId().equalsIgnoreCase(activeInterface.getMstrMAC()) && glbpForwarderVO.isEnabled()) {
				output.append("		Active is local, weighting " + glbpvo.getWeighting() + "\n");
			} else {
				output.append("		Active is " + glbpForwarderVO.getLocalInterfaceIpAddress() + " (primary), weighting " + glbpvo.getWeighting() + " (expires in 9.024 sec)\n");
			}

		}
		return output;
	}

}
