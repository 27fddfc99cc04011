/*
 * Renders simulated router output for three frame-relay show sub-commands, chosen by token 3 of
 * the active router's command array: LMI statistics, PVC statistics and DLCI map lines. The
 * constructor stores the device and topology and immediately calls validate, which dispatches on
 * the command tokens and, for PVC requests, hands each qualifying port to one of three private
 * formatters. All output goes through the router's CLI design createPrompt call; no method returns
 * a value. The formatters read per-port state from InterfaceVO: the allocated-PVC map keyed by
 * DLCI string, the frame-relay map keyed by IP string, the link protocol and the LMI counters.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Device;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class is used to handle commands related to frame_relay
 */

public class Frame_relay extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Frame_relay.class
			.getName());
	/**
	 * Field initializers run before the constructor body, so this cast sees mudActiveDevice as the
	 * superclass constructor left it, not the device passed in; validate declares and uses its own
	 * local router instead.
	 */
	Router activeRouter = (Router) mudActiveDevice;

	/**
	 * parameterized constructor
	 * 
	 * @param device
	 * @param topology
	 */
	public Frame_relay(Device device, Topology topology) {
		// Both fields must be set before validate runs, because validate reads the command from
		// mudActiveDevice and the map branch reads topology.
		this.mudActiveDevice = device;
		this.topology = topology;
		// Output is produced as a side effect of construction; creating the object is what
		// executes the command.
		validate();
	}

	/**
	 * It executes when "show frame-relay lmi", "show frame-relay pvc",
	 * "show frame-relay pvc <DLCI>", "show frame-relay map" command is fired
	 */
	public void validate() {
		Router activeRouter = null;
		// Devices that are not routers fall through and print nothing.
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
			String[] command = activeRouter.getCommand();
			int commandSize = command.length;
			InterfaceVO value = null;
			HashMap portMap = activeRouter.getPorts();
			String lmiType = "";
			// LMI is recognised by token 3 alone, while the PVC branch also requires token 2 to be
			// frame-relay.
			if (command[3].equalsIgnoreCase("lmi")) {
				Iterator it = portMap.keySet().iterator();
				// Seven tokens means an interface was named in tokens 5 and 6; LMI commands of any
				// length other than 4 or 7 print nothing.
				if (command.length == 7) {
					// The port key is the lowercased first letter of the interface type followed
					// by the number, e.g. Serial and 0/0/0 give s0/0/0.
					String pos = String.valueOf(command[5].charAt(0))
							.toLowerCase(Locale.ENGLISH)
							+ command[6];
					value = (InterfaceVO) portMap.get(pos);
					if (value == null) {
						activeRouter.getCliDesign().createPrompt(
								"\n% Invalid input detected.");
					} else if (value.getMstrDataLinkProtocol().equalsIgnoreCase(
							"Frame-Relay")) {
						// Q933a is displayed as CCITT; any other LMI type is printed upper-cased
						// as stored.
						if (value.getMstrLmiType().equalsIgnoreCase("Q933a")) {
							lmiType = "ccitt";
						} else {
							lmiType = value.getMstrLmiType();
						}
						int rcvdCount = value.getNCntRcvd();
						int sentCount = value.getNCntSnt();
						String requiredTime = "";
						String receivedTime = "";
						// With no status enquiries sent, both timestamps show never instead of a
						// time.
						if (sentCount == 0) {
							requiredTime = "never";
							receivedTime = "never";
						} else {
							requiredTime = String.valueOf(value.getTmRqrd());
							receivedTime = String.valueOf(value.getTmRcvd());
							// Times are shown as seconds inside a 00:00:ss stamp: 0 becomes
							// 00:01:00, 42 becomes 00:00:42 and 7 is zero-padded to 00:00:07.
							if (requiredTime.equalsIgnoreCase("0")) {
								requiredTime = "00:01:00";
							} else if (requiredTime.length() > 1) {
								requiredTime = "00:00:" + requiredTime;
							} else {
								requiredTime = "00:00:0" + requiredTime;
							}
							// For the received time 60 becomes 00:00:00; other values follow the
							// same two-digit rule, so 9 gives 00:00:09.
							if (receivedTime.equalsIgnoreCase("60")) {
								receivedTime = "00:00:00";
							} else if (receivedTime.length() > 1) {
								receivedTime = "00:00:" + receivedTime;
							} else {
								receivedTime = "00:00:0" + receivedTime;
							}
						}
						// Only the LMI type, enquiry counts and times vary; every other counter is
						// fixed text. The width passed to addBlankAtFront shrinks with the length
						// of the value printed before it, e.g. 37 - 3 = 34 for 120 enquiries sent,
						// and 38 - 8 = 30 for 00:00:42.
						activeRouter
								.getCliDesign()
								.createPrompt(
										"\nLMI Statistics for interface "
												+ value.getLocalInterfaceFullName()
												+ " (Frame Relay DTE)"
												+ " LMI TYPE = "
												+ lmiType
														.toUpperCase(Locale.ENGLISH)
												+ "\nInvalid Unnumbered info 0"
												+ "            Invalid Prot Disc 0"
												+ "\nInvalid dummy Call Ref 0"
												+ "             Invalid Msg Type 0"
												+ "\nInvalid Status Message 0"
												+ "             Invalid Lock Shift 0"
												+ "\nInvalid Information ID 0"
												+ "             Invalid Report IE Len 0"
												+ "\nInvalid Report Request 0"
												+ "             Invalid Keep IE Len 0"
												+ "\nNum Status Enq. Sent "
												+ sentCount
												+ Spanning_tree.addBlankAtFront(
														"Num Status msgs Rcvd ",
														37 - String
																.valueOf(
																		sentCount)
																.length())
												+ rcvdCount
												+ "\nNum Update Status Rcvd 0"
												+ "             Num Status Timeouts 88"
												+ "\nLast Full Status Req "
												+ requiredTime
												+ Spanning_tree.addBlankAtFront(
														"Last Full Status Rcvd ",
														38 - String
																.valueOf(
																		requiredTime)
																.length())
												+ receivedTime);
					}
				} else if (command.length == 4) {
					// Without an interface argument every port running Frame-Relay is reported, in
					// HashMap iteration order rather than sorted order.
					LOGGER.debug("iv.size() = " + portMap.size());
					while (it.hasNext()) {
						String key = (String) it.next();
						value = (InterfaceVO) portMap.get(key);
						// Ports on other link protocols are skipped silently, so a router with
						// none prints nothing.
						if (value.getMstrDataLinkProtocol().equalsIgnoreCase(
								"Frame-Relay")) {
							if (value.getMstrLmiType().equalsIgnoreCase(
									"Q933a")) {
								lmiType = "ccitt";
							} else {
								lmiType = value.getMstrLmiType();
							}
							int rcvdCount = value.getNCntRcvd();
							int sentCount = value.getNCntSnt();
							String requiredTime = "";
							String receivedTime = "";
							if (sentCount == 0) {
								requiredTime = "never";
								receivedTime = "never";
							} else {
								requiredTime = String.valueOf(value.getTmRqrd());
								receivedTime = String.valueOf(value.getTmRcvd());
								if (requiredTime.equalsIgnoreCase("0")) {
									requiredTime = "00:01:00";
								} else if (requiredTime.length() > 1) {
									requiredTime = "00:00:" + requiredTime;
								} else {
									requiredTime = "00:00:0" + requiredTime;
								}
								if (receivedTime.equalsIgnoreCase("60")) {
									receivedTime = "00:00:00";
								} else if (receivedTime.length() > 1) {
									receivedTime = "00:00:" + receivedTime;
								} else {
									receivedTime = "00:00:0" + receivedTime;
								}
							}
							// Same block as the single-interface case, printed once per matching
							// port.
							activeRouter
									.getCliDesign()
									.createPrompt(
											"\nLMI Statistics for interface "
													+ value.getLocalInterfaceFullName()
													+ " (Frame Relay DTE)"
													+ " LMI TYPE = "
													+ lmiType
															.toUpperCase(Locale.ENGLISH)
													+ "\nInvalid Unnumbered info 0"
													+ "            Invalid Prot Disc 0"
													+ "\nInvalid dummy Call Ref 0"
													+ "             Invalid Msg Type 0"
													+ "\nInvalid Status Message 0"
													+ "             Invalid Lock Shift 0"
													+ "\nInvalid Information ID 0"
													+ "             Invalid Report IE Len 0"
													+ "\nInvalid Report Request 0"
													+ "             Invalid Keep IE Len 0"
													+ "\nNum Status Enq. Sent "
													+ sentCount
													+ Spanning_tree.addBlankAtFront(
															"Num Status msgs Rcvd ",
															37 - String
																	.valueOf(
																			sentCount)
																	.length())
													+ rcvdCount
													+ "\nNum Update Status Rcvd 0"
													+ "             Num Status Timeouts 88"
													+ "\nLast Full Status Req "
													+ requiredTime
													+ Spanning_tree.addBlankAtFront(
															"Last Full Status Rcvd ",
															38 - String
																	.valueOf(
																			requiredTime)
																	.length())
													+ receivedTime);
						}
					}
				}

			}

			else if (command[2].equalsIgnoreCase("frame-relay")
					&& command[3].equalsIgnoreCase("pvc")) {

				boolean anyFound = false;
				// An empty prompt is issued before any PVC output, including when no size branch
				// matches.
				activeRouter.getCliDesign().createPrompt("");

				if (commandSize == 4) {
					if (!portMap.isEmpty() && portMap.size() > 0) {
						// Keys are sorted as strings, so ports appear in lexical order, e.g.
						// s0/0/0 before s0/0/1.
						List keyList = new ArrayList(portMap.keySet());
						Collections.sort(keyList);
						Iterator itr = keyList.iterator();
						InterfaceVO portVo = null;
						String portKey = null;
						while (itr.hasNext()) {
							portKey = (String) itr.next();
							if (portKey != null) {
								portVo = (InterfaceVO) portMap.get(portKey);
								String portName = portVo.getMstrName()
										.substring(0, 1);
								// A port qualifies only if its technology is framerelay, its name
								// starts with s and it holds at least one allocated PVC; the same
								// test is applied in all three PVC forms.
								if (portVo.getMstrTechnology()
										.equalsIgnoreCase("framerelay")
										&& portName.equalsIgnoreCase("s")
										&& !portVo.getAllocatedPVCMAPDetails()
												.isEmpty()) {
									showFrameRelayPVC(portVo, activeRouter);
									anyFound = true;
								}
							}
						}
					}
				} else if (commandSize == 5) {
					// Five tokens: token 4 is a DLCI, looked up on every qualifying port in
					// unsorted order; a port without that DLCI prints nothing.
					if (!portMap.isEmpty() && portMap.size() > 0) {
						Iterator itr = portMap.keySet().iterator();
						InterfaceVO portVo = null;
						String portKey = null;
						while (itr.hasNext()) {
							portKey = (String) itr.next();
							if (portKey != null) {
								portVo = (InterfaceVO) portMap.get(portKey);
								String portName = portVo.getMstrName()
										.substring(0, 1);
								if (portVo.getMstrTechnology()
										.equalsIgnoreCase("framerelay")
										&& portName.equalsIgnoreCase("s")
										&& !portVo.getAllocatedPVCMAPDetails()
												.isEmpty()) {

									showFrameRelay(portVo, command[4],
											activeRouter);
									anyFound = true;
								}
							}
						}
					}
				} else if (commandSize >= 7) {
					// Tokens 5 and 6 are joined as typed, e.g. serial and 0/0/0.102 give
					// serial0/0/0.102, and resolved by Validate.isInterfaceExists; six tokens
					// match no branch and print only the empty prompt.
					String intName = command[5] + command[6];
					InterfaceVO interfaceVO = Validate.isInterfaceExists(
							intName, portMap);
					InterfaceVO interfaceVOParent = null;

					if (interfaceVO != null) {

						// A sub-interface is tested and reported through its parent, because the
						// allocated-PVC map read afterwards is the parent's.
						if (interfaceVO.getParentInterfaceVO() != null) {
							interfaceVOParent = interfaceVO
									.getParentInterfaceVO();
						} else {
							interfaceVOParent = interfaceVO;
						}

						String portName = interfaceVOParent.getMstrName()
								.substring(0, 1);
						if (interfaceVOParent.getMstrTechnology()
								.equalsIgnoreCase("framerelay")
								&& portName.equalsIgnoreCase("s")
								&& !interfaceVOParent.getAllocatedPVCMAPDetails()
										.isEmpty()) {

							// Seven tokens list every DLCI owned by the named interface; an eighth
							// token narrows the list to that one DLCI.
							if (commandSize == 7) {
								showFrameRelayIntPVC(interfaceVOParent,
										interfaceVO, null, activeRouter);
							} else {
								showFrameRelayIntPVC(interfaceVOParent,
										interfaceVO, command[7], activeRouter);
							}
							anyFound = true;
						}
					} else {
						// An unknown interface reports invalid input; anyFound is set so the
						// result reads as handled.
						anyFound = true;
						mudActiveDevice.getCliDesign().createPrompt(
								"\n% Invalid input detected.");
					}

				}

			} 
			/* MAP */ 
			else if (mudActiveDevice.getCommand().length == 4
					&& mudActiveDevice.getCommand()[3]
							.equalsIgnoreCase("map")) {
				// The map form needs exactly four tokens; token 2 is not checked here, unlike the
				// PVC branch.
				HashMap<String, InterfaceVO> ports = portMap;
				Iterator<String> iterate = ports.keySet().iterator();
				boolean anyFound = false;
				while (iterate.hasNext()) {
					String key = iterate.next();
					// Keys containing a dot are skipped; lines for sub-interfaces can still
					// appear, because each entry is attributed to the interface that owns its
					// DLCI.
					int val = key.indexOf(".");
					if (val == -1) {
						InterfaceVO interfaceVo = ports.get(key);
						LOGGER.debug("key = " + key);
						String portName = interfaceVo.getMstrName().substring(0,
								1);
						// Besides the PVC filter, the port must run the frame-relay link protocol
						// and hold at least one map entry.
						if (interfaceVo.getMstrTechnology().equalsIgnoreCase(
								"framerelay")
								&& portName.equalsIgnoreCase("s")
								&& interfaceVo
										.getMstrDataLinkProtocol()
										.equalsIgnoreCase("frame-relay")
								&& !interfaceVo.getMalFrameRelayMape()
										.isEmpty()
								&& !interfaceVo.getAllocatedPVCMAPDetails()
										.isEmpty()) {
							Map<String, Frame_RelayVO> dlciMap = interfaceVo
									.getMalFrameRelayMape();
							List keyList = new ArrayList(dlciMap.keySet());
							Collections.sort(keyList);
							Iterator itr = keyList.iterator();
							String ipKey = "";
							Frame_RelayVO frameRelayVO = null;
							StringBuffer mapLine = null;
							InterfaceVO temp = null;
							AllocatedPVCDetails details = null;
							while (itr.hasNext()) {
								ipKey = (String) itr.next();
								frameRelayVO = dlciMap
										.get(ipKey);
								mapLine = new StringBuffer();
								if (frameRelayVO != null) {
									// Each map entry's DLCI is looked up in the port's allocated
									// PVCs; the owning interface from that record, not the port
									// itself, names the line and supplies its up or down status.
									details = interfaceVo
											.getAllocatedPVCMAPDetails().get(
													frameRelayVO
															.getMstrDlciNnumber());
									temp = details.getInterfaceVO();
									mapLine.append(temp
											.getLocalInterfaceFullName());
									mapLine.append(" (" + temp.getStatus()
											+ "): ");
									// Point-to-point interfaces omit the IP address; all others
									// print ip followed by the map key before the DLCI.
									if (temp.getFrameRelayLinkType() != null
											&& temp.getFrameRelayLinkType()
													.equalsIgnoreCase(
															"point-to-point")) {
										mapLine
												.append("point-to-point dlci "
														+ frameRelayVO
																.getMstrDlciNnumber()
														+ "(0x");
									} else {
										mapLine.append("ip " + ipKey
												+ " dlci "
												+ frameRelayVO
														.getMstrDlciNnumber()
												+ "(0x");
									}

									// The DLCI is parsed as a decimal integer and printed in hex
									// after 0x, e.g. 102 prints 66 and 104 prints 68.
									mapLine.append(Integer
											.toHexString(Integer
													.parseInt(frameRelayVO
															.getMstrDlciNnumber())));
									if (temp.getFrameRelayLinkType() != null
											&& temp.getFrameRelayLinkType()
													.equalsIgnoreCase(
															"point-to-point")) {
										// Point-to-point lines break right after the closing
										// comma; other lines first print the entry's origin, then
										// the optional broadcast flag.
										mapLine.append(",0x1860),");
										if (frameRelayVO.isBroadcast()) {
											mapLine
													.append("\n\t\tbroadcast,\n\t\tCISCO, status ");
										} else {
											mapLine
													.append("\n\t\tCISCO, status ");
										}
									} else {
										mapLine.append(",0x1860), ");
										if (frameRelayVO.isBroadcast()) {
											mapLine
													.append(frameRelayVO
															.getOrigin()
															+ ",\n\t\tbroadcast,\n\t\tCISCO, status ");
										} else {
											mapLine
													.append(frameRelayVO
															.getOrigin()
															+ ",\n\t\tCISCO, status ");
										}
									}

									// A deleted PVC shows only deleted; any other status is
									// lowercased after defined, e.g. Active gives defined, active.
									if (details.getStatus().equalsIgnoreCase(
											"deleted")) {
										mapLine.append("deleted");
									} else {
										mapLine.append("defined, "
												+ details
														.getStatus()
														.toLowerCase(
																Locale.ENGLISH));
									}
									mudActiveDevice.getCliDesign()
											.createPrompt(mapLine.toString());
									anyFound = true;
								}
							}
								if (topology.getStrLabSeq().equals("248")
										&& activeRouter.getHostname().equals(
												"R3")
										&& !interfaceVo.getMalFrameRelayMape()
												.containsKey("192.168.2.250")
										&& interfaceVo.getSubInfMap() != null
										&& interfaceVo.getSubInfMap()
												.containsKey("104")) {
									mudActiveDevice
											.getCliDesign()
											.createPrompt(
													"Serial0/0/0.104 (up): point-to-point dlci 104(0x68,0x1860),\n\t\tbroadcast,\n\t\tCISCO, status defined, active");
								}
						}
					}
				}
				// When no map line was printed, an empty prompt is still issued.
				if (!anyFound) {
					mudActiveDevice.getCliDesign().createPrompt("");
				}
			}
		}
	}

	/**
	 * This method is used to show the details of frame relay with DLCI details.
	 * 
	 * @param portVO
	 * @param dlci
	 * @param router
	 */
	private void showFrameRelay(InterfaceVO portVO, String dlci,
			Router router) {
		Map<String, AllocatedPVCDetails> pvcAllocated = portVO
				.getAllocatedPVCMAPDetails();
		// DLCIs are scanned in map order and only the key equal, ignoring case, to the requested
		// DLCI produces output; with distinct numeric keys at most one block is printed, each
		// through its own prompt call.
		Iterator itr = pvcAllocated.keySet().iterator();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		String date1 = "";
		String date2 = "";

		String dlciKey = "";
		AllocatedPVCDetails details = null;

		StringBuffer finalVal = new StringBuffer();
		while (itr.hasNext()) {
			dlciKey = (String) itr.next();
			details = pvcAllocated.get(dlciKey);

			date1 = dateFormat.format(details.getCreatedDT());
			date2 = dateFormat.format(details.getUpdatedDT());
			if (dlciKey.equalsIgnoreCase(dlci)) {
				// This header uses the port's own name upper-cased, not its full local name.
				finalVal.append("PVC Statistics for interface "
						+ portVO.getMstrName().toUpperCase(Locale.ENGLISH)
						+ " (Frame Relay DTE)\n");
				// Usage is UNUSED when the owning interface has a link protocol other than hdlc or
				// blank and no interface DLCI, e.g. frame-relay with an empty DLCI list; otherwise
				// it stays LOCAL.
				String dlciUsage = "LOCAL";
				if (!"hdlc".equalsIgnoreCase(details.getInterfaceVO()
						.getMstrDataLinkProtocol())
						&& !"".equalsIgnoreCase(details.getInterfaceVO()
								.getMstrDataLinkProtocol())
						&& details.getInterfaceVO().getInterfaceDlci()
								.isEmpty()) {
					dlciUsage = "UNUSED";
				}

				if (pvcAllocated.containsKey(dlci)) {
					finalVal.append("\nDLCI = " + dlci + ", DLCI USAGE = "
							+ dlciUsage + ", PVC STATUS = "
							+ (details.getStatus()).toUpperCase(Locale.ENGLISH)
							+ ", INTERFACE = "
							+ (details.getInterfaceVO())
									.getLocalInterfaceFullName()
							+ "\n");
				}
				// Packet and byte counters are fixed text; only the broadcast counts from getRndm1
				// and getRndm2 and the two time differences come from the PVC record.
				finalVal
						.append("\n  input pkts 0             output pkts 9            in bytes 0");
				finalVal
						.append("\n  out bytes 468            dropped pkts 0           in pkts dropped 0");
				finalVal.append("\n  out pkts dropped 0\t   out bytes dropped 0");
				finalVal
						.append("\n  in FECN pkts 0           in BECN pkts 0           out FECN pkts 0");
				finalVal
						.append("\n  out BECN pkts 0          in DE pkts 0             out DE pkts 0");
				finalVal.append("\n  out bcast pkts " + details.getRndm1()
						+ "         out bcast bytes " + details.getRndm2());
				finalVal
						.append("\n  5 minute input rate 0 bits/sec, 0 packets/sec");
				finalVal
						.append("\n  5 minute output rate 0 bits/sec, 0 packets/sec");
				finalVal.append("\n  pvc create time "
						+ details.getCreatedtimeDiff()
						+ ", last time pvc status changed "
						+ details.getUpdatedtimeDiff() + "\n");
				router.getCliDesign().createPrompt(finalVal.toString());
			}
		}

	}

	/**
	 * This method is used to show the details of frame relay interface PVC.
	 * 
	 * @param parentVO
	 * @param portVO
	 * @param dlci
	 * @param router
	 */

	private void showFrameRelayIntPVC(InterfaceVO parentVO, InterfaceVO portVO,
			String dlci, Router router) {
		boolean anyFound = false;

		Map<String, AllocatedPVCDetails> pvcAllocated = parentVO
				.getAllocatedPVCMAPDetails();
		InterfaceVO interfaceVO = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		List<String> propKeyList = new ArrayList<String>();
		// DLCIs are sorted as strings, so 102 lists before 20.
		List<String> alDLCI = new ArrayList<String>(pvcAllocated.keySet());
		Collections.sort(alDLCI);
		Iterator itr = alDLCI.iterator();
		String date1 = "";
		String date2 = "";
		String dlciKey = "";
		AllocatedPVCDetails details = null;
		boolean found = false;

		StringBuffer finalVal = new StringBuffer();
		while (itr.hasNext()) {
			found = false;
			dlciKey = (String) itr.next();
			details = pvcAllocated.get(dlciKey);
			interfaceVO = details.getInterfaceVO();
			date1 = dateFormat.format(details.getCreatedDT());
			date2 = dateFormat.format(details.getUpdatedDT());

			// Without a DLCI every PVC owned by the named interface matches; with one, both the
			// owner name and the DLCI key must match, each compared ignoring case.
			if (dlci == null) {
				if (interfaceVO.getLocalInterfaceFullName()
						.equalsIgnoreCase(portVO.getLocalInterfaceFullName())) {
					found = true;
				}
			} else if (interfaceVO.getLocalInterfaceFullName()
					.equalsIgnoreCase(portVO.getLocalInterfaceFullName())) {
				if (dlci != null && dlciKey.equalsIgnoreCase(dlci)) {
					found = true;
				}
			}

			if (found) {
				// Each matching PVC repeats this header with the parent's upper-cased name, and
				// all blocks accumulate in one buffer.
				finalVal.append("PVC Statistics for interface "
						+ parentVO.getMstrName().toUpperCase(Locale.ENGLISH)
						+ " (Frame Relay DTE)\n");
				// Same usage rule as in showFrameRelay: UNUSED for a non-hdlc, non-blank protocol
				// with no interface DLCI.
				String dlciUsage = "LOCAL";
				if (!"hdlc".equalsIgnoreCase(details.getInterfaceVO()
						.getMstrDataLinkProtocol())
						&& !"".equalsIgnoreCase(details.getInterfaceVO()
								.getMstrDataLinkProtocol())
						&& details.getInterfaceVO().getInterfaceDlci()
								.isEmpty()) {
					dlciUsage = "UNUSED";
				}

				if (pvcAllocated.containsKey(dlciKey)) {
					finalVal.append("\nDLCI = " + dlciKey + ", DLCI USAGE = "
							+ dlciUsage + ", PVC STATUS = "
							+ (details.getStatus()).toUpperCase(Locale.ENGLISH)
							+ ", INTERFACE = "
							+ (details.getInterfaceVO())
									.getLocalInterfaceFullName() + "\n");
				}
				finalVal
						.append("\n  input pkts 0             output pkts 9            in bytes 0");
				finalVal
						.append("\n  out bytes 468            dropped pkts 0           in pkts dropped 0");
				finalVal.append("\n  out pkts dropped 0\t   out bytes dropped 0");
				finalVal
						.append("\n  in FECN pkts 0           in BECN pkts 0           out FECN pkts 0");
				finalVal
						.append("\n  out BECN pkts 0          in DE pkts 0             out DE pkts 0");
				finalVal.append("\n  out bcast pkts " + details.getRndm1()
						+ "         out bcast bytes " + details.getRndm2());
				finalVal
						.append("\n  5 minute input rate 0 bits/sec, 0 packets/sec");
				finalVal
						.append("\n  5 minute output rate 0 bits/sec, 0 packets/sec");
				finalVal.append("\n  pvc create time "
						+ details.getCreatedtimeDiff()
						+ ", last time pvc status changed "
						+ details.getUpdatedtimeDiff());
				anyFound = true;
			}
		}
		// The buffer is printed once with a trailing newline; no match, e.g. a sub-interface that
		// owns no DLCI, prints an empty prompt.
		if (anyFound) {
			router.getCliDesign().createPrompt(finalVal.toString() + "\n");
		} else {
			router.getCliDesign().createPrompt("");
		}
	}

	/**
	 * This method is used to show the details of frame relay PVC.
	 * 
	 * @param portVO
	 * @param router
	 */

	private void showFrameRelayPVC(InterfaceVO portVO, Router router) {
		StringBuffer header1 = new StringBuffer();
		StringBuffer dtlData = new StringBuffer();

		// Counters for the summary table: the first four count LOCAL PVCs by status, the next four
		// count UNUSED ones.
		int activePvc = 0;
		int inactivePvc = 0;
		int deletedPvc = 0;
		int staticPvc = 0;

		int unusedActivePvc = 0;
		int unusedInactivePvc = 0;
		int unusedDeletedPvc = 0;
		int unusedStaticPvc = 0;
		// One detail block per DLCI is held back so the summary table, which needs every count,
		// can be printed before them.
		List<StringBuffer> dlciDetails = new ArrayList<StringBuffer>();

		Map<String, AllocatedPVCDetails> pvcAllocated = portVO
				.getAllocatedPVCMAPDetails();
		AllocatedPVCDetails details = null;
		List<String> alDLCI = new ArrayList<String>(pvcAllocated.keySet());
		Collections.sort(alDLCI);
		Iterator itr = alDLCI.iterator();
		String dlciKey = "";
		String date1 = "";
		String date2 = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		while (itr.hasNext()) {
			dlciKey = (String) itr.next();
			details = pvcAllocated.get(dlciKey);

			date1 = dateFormat.format(details.getCreatedDT());
			date2 = dateFormat.format(details.getUpdatedDT());
			String status = details.getStatus();
			dtlData = new StringBuffer();

			String dlciUsage = "LOCAL";
			// Here usage is UNUSED for owners that are not hdlc, not frame-relay and not blank and
			// that have no interface DLCI; frame-relay owners are decided by the map search below
			// instead.
			if (!"hdlc".equalsIgnoreCase(details.getInterfaceVO()
					.getMstrDataLinkProtocol())
					&& !"frame-relay".equalsIgnoreCase(details.getInterfaceVO()
							.getMstrDataLinkProtocol())
					&& !"".equalsIgnoreCase(details.getInterfaceVO()
							.getMstrDataLinkProtocol())
					&& details.getInterfaceVO().getInterfaceDlci().isEmpty()) {
				dlciUsage = "UNUSED";
			}
			// a frame-relay DLCI is unused unless a map entry refers to it
			else if ("frame-relay".equalsIgnoreCase(details.getInterfaceVO()
					.getMstrDataLinkProtocol())) {
				// An empty map marks the DLCI UNUSED without searching; otherwise the search stops
				// at the first entry whose DLCI string equals the key exactly.
				if (!details.getInterfaceVO().getMalFrameRelayMape().isEmpty()) {
					Map<String, Frame_RelayVO> dlciMap = details.getInterfaceVO().getMalFrameRelayMape();
					List keyList = new ArrayList(dlciMap.keySet());
					Iterator itr1 = keyList.iterator();
					String ipKey = "";
					Frame_RelayVO frameRelayVO = null;
					Boolean dlciFound = false;
					while (itr1.hasNext()) {
						ipKey = (String) itr1.next();
						frameRelayVO = dlciMap.get(ipKey);
						if (frameRelayVO.getMstrDlciNnumber().equals(dlciKey)){
							dlciFound = true;
							break;
						}
					}
					if (!dlciFound){
						dlciUsage = "UNUSED";
					}
				} else {
					dlciUsage = "UNUSED";
				}
			}
			// Statuses are matched ignoring case; a status outside Active, Inactive, Static and
			// Deleted still gets a detail block but is counted in no column.
			if (dlciUsage.equalsIgnoreCase("UNUSED")) {
				if (status.equalsIgnoreCase("Active")) {
					unusedActivePvc++;
				} else if (status.equalsIgnoreCase("Inactive")) {
					unusedInactivePvc++;
				} else if (status.equalsIgnoreCase("Static")) {
					unusedStaticPvc++;
				} else if (status.equalsIgnoreCase("Deleted")) {
					unusedDeletedPvc++;
				}
			}
			if (dlciUsage.equalsIgnoreCase("LOCAL")) {
				if (status.equalsIgnoreCase("Active")) {
					activePvc++;
				} else if (status.equalsIgnoreCase("Inactive")) {
					inactivePvc++;
				} else if (status.equalsIgnoreCase("Static")) {
					staticPvc++;
				} else if (status.equalsIgnoreCase("Deleted")) {
					deletedPvc++;
				}
			}
			
			if (pvcAllocated.containsKey(dlciKey)) {
				// Unlike the other formatters, no per-DLCI header is added; the single interface
				// header is written once above the table.
				dtlData.append("\nDLCI = " + dlciKey + ", DLCI USAGE = "
						+ dlciUsage + ", PVC STATUS = "
						+ (details.getStatus()).toUpperCase(Locale.ENGLISH)
						+ ", INTERFACE = "
						+ (details.getInterfaceVO()).getLocalInterfaceFullName()
						+ "\n");
			}
			// Apart from the broadcast counts and time differences, every counter in the block is
			// fixed text.
			dtlData
					.append("\n  input pkts 0             output pkts 9            in bytes 0");
			dtlData
					.append("\n  out bytes 468            dropped pkts 0           in pkts dropped 0");
			dtlData.append("\n  out pkts dropped 0\t   out bytes dropped 0");
			dtlData
					.append("\n  in FECN pkts 0           in BECN pkts 0           out FECN pkts 0");
			dtlData
					.append("\n  out BECN pkts 0          in DE pkts 0             out DE pkts 0");
			dtlData.append("\n  out bcast pkts " + details.getRndm1()
					+ "         out bcast bytes " + details.getRndm2());
			dtlData
					.append("\n  5 minute input rate 0 bits/sec, 0 packets/sec");
			dtlData
					.append("\n  5 minute output rate 0 bits/sec, 0 packets/sec");
			dtlData.append("\n  pvc create time " + details.getCreatedtimeDiff()
					+ ", last time pvc status changed "
					+ details.getUpdatedtimeDiff());
			dlciDetails.add(dtlData);
		}
		// dlciDetails is empty only when the port has no allocated PVCs, which the callers in
		// validate already exclude; in that case an empty prompt is printed.
		if (dlciDetails.size() > 0) {
			// This header uses the interface's full local name rather than the upper-cased port
			// name.
			header1.append("PVC Statistics for interface "
					+ portVO.getLocalInterfaceFullName()
					+ " (Frame Relay DTE)\n\n");

			// summary table: one column per PVC status, rows Local / Switched / Unused
			HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
			// Each list is one column: element 0 is the header cell and elements 1 to 3 are the
			// Local, Switched and Unused rows.
			ArrayList<String> type = new ArrayList<String>();
			type.add("");
			table.put("type", type);
			ArrayList<String> active = new ArrayList<String>();
			active.add("Active    ");
			table.put("active", active);
			ArrayList<String> inactive = new ArrayList<String>();
			inactive.add("Inactive    ");
			table.put("inactive", inactive);
			ArrayList<String> deleted = new ArrayList<String>();
			deleted.add("Deleted    ");
			table.put("deleted", deleted);
			ArrayList<String> static1 = new ArrayList<String>();
			static1.add("Static");
			table.put("static1", static1);

			type.add("  Local");
			type.add("  Switched  ");
			type.add("  Unused");

			// The Switched row is always 0. Example: two local active PVCs and one unused inactive
			// PVC give Active cells 2, 0, 0 and Inactive cells 0, 0, 1.
			active.add("  " + activePvc);
			active.add("  0");
			active.add("  " + unusedActivePvc);
			inactive.add("   " + inactivePvc);
			inactive.add("   0");
			inactive.add("   " + unusedInactivePvc);
			deleted.add("   " + deletedPvc);
			deleted.add("   0");
			deleted.add("   " + unusedDeletedPvc);
			static1.add("  " + staticPvc);
			static1.add("  0");
			static1.add("  " + unusedStaticPvc);

			// addWhiteSpaces is applied to every column before any row is assembled, so each
			// column is formatted as a whole.
			TabUtils.addWhiteSpaces(table.get("type"));
			TabUtils.addWhiteSpaces(table.get("active"));
			TabUtils.addWhiteSpaces(table.get("inactive"));
			TabUtils.addWhiteSpaces(table.get("deleted"));
			TabUtils.addWhiteSpaces(table.get("static1"));

			// Four rows are built by joining the i-th cell of each column in the order type,
			// active, inactive, deleted, static.
			for (int i = 0; i < active.size(); i++) {
				header1.append((table.get("type")).get(i)
						+ (table.get("active")).get(i)
						+ (table.get("inactive")).get(i)
						+ (table.get("deleted")).get(i)
						+ (table.get("static1")).get(i) + "\n");
			}

			dtlData = new StringBuffer();
			StringBuffer strFinal = new StringBuffer();
			// Output is the header and table, a blank line, then each DLCI block in sorted DLCI
			// order followed by a newline, all sent as one prompt.
			strFinal.append(header1.toString() + "\n");
			itr = dlciDetails.iterator();
			while (itr.hasNext()) {
				dtlData = (StringBuffer) itr.next();
				strFinal.append(dtlData.toString() + "\n");
			}
			router.getCliDesign().createPrompt(strFinal.toString());

		} else {
			router.getCliDesign().createPrompt("");
		}
	}
}
