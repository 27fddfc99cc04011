/*
 * Answers the spanning-tree show commands for a switch by printing fixed-width text tables and
 * detail paragraphs through the switch's CLI design. The constructor stores the active device and
 * topology and then calls validate at once. validate inspects the command tokens and dispatches to
 * one show routine. Each routine reads per-VLAN state from the switch: the VLAN table, the VLAN
 * details carrying the STP flag, and the spanning-tree tables. It also reads the topology's map
 * from VLAN to switches, finds the root switch by scanning for a table marked root, and writes
 * lines with createPrompt. The static helpers addBlankAtFront and addBlankAtRear pad the columns,
 * and findWrongPosition locates where a mistyped port name stops matching the known ports.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.SpanningTreeTable;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VlanAccessVoicleList;
import com.melvitro.vo.VlanDetailsVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * @see AncestorCommand
 * @see Serializable
 */

public class Spanning_tree extends AncestorCommand implements Serializable {

	/**
	 * Written to only by findWrongPosition, when an exception ends its comparison loop.
	 */
	private static final transient Logger LOGGER = Logger
			.getLogger(Spanning_tree.class.getName());

	/**
	 * Both inherited fields are assigned before validate runs, because validate and every show
	 * routine read them. Constructing the command therefore produces all of its output at once.
	 */
	public Spanning_tree(final Device audActiveDevice, final Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Dispatches on the token count and the keywords after "spanning-tree". 3 tokens gives the
	 * full summary. "interface" with 6 tokens gives the per-port role table, and with 7 tokens
	 * ending in "portFast" gives portfast status. "vlan" with 5 tokens gives one VLAN's summary,
	 * and with 6 tokens gives its root or bridge row. 4 tokens with "root", "bridge" or "detail"
	 * covers all VLANs. Any other 7-token "interface" form gives the interface detail. Unmatched
	 * forms print nothing.
	 */
	public void validate() {
		// command[2] is read before any length check, so the device's command must hold at least
		// three tokens.
		String[] command = mudActiveDevice.getCommand();
		Switch activeSwitch = null;
		int size = command.length;
		// Devices that are not a Switch get no output at all.
		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;
			if ("spanning-tree".equalsIgnoreCase(command[2])) {
				if (size == 3) {
					// An empty prompt is written before the summary, as in the root and bridge
					// variants.
					activeSwitch.getCliDesign().createPrompt("");
					showRequest(activeSwitch, "spanning-tree");
				} else if ("interface".equalsIgnoreCase(command[3])
						&& size == 6) {
					// The port key joins a prefix of the type token to the number token. Types
					// starting with "P" keep two letters, so "Port-channel" and "1" give "Po1".
					// Others keep one letter, so "FastEthernet" and "0/1" give "F0/1".
					if (command[4].startsWith("P")) {
						showSTPInterface(activeSwitch, command[4].substring(0,
								2)
								+ command[5]);
					} else {
						showSTPInterface(activeSwitch, command[4].substring(0,
								1)
								+ command[5]);
					}
				} else if ("interface".equalsIgnoreCase(command[3])
						&& size == 7
						&& command[6].equalsIgnoreCase("portFast")) {
					// The portfast form always keeps exactly one letter of the type, and
					// showPortFast adjusts its error offset by the same single character.
					showPortFast(activeSwitch, command[4].substring(0, 1)
							+ command[5]);
				} else if ("vlan".equalsIgnoreCase(command[3])
						&& size == 5) {
					// When validateVlan rejects token 4, nothing more is printed here; any message
					// is left to that call.
					if (!com.melvitro.common.Validate.validateVlan(command[4],
							mudActiveDevice, 4)) {
						return;
					}
					activeSwitch.getCliDesign().createPrompt("");
					// "-" is refused before parseInt, which would throw NumberFormatException on
					// it.
					if (command[4].equalsIgnoreCase("-")) {
						activeSwitch.getCliDesign().createPrompt(
								"% Invalid input detected.");
						return;
					}
					Integer nVlan = Integer.parseInt(command[4]);
					// validateVlanNumber returns null for an acceptable number and otherwise the
					// error text, which is printed in place of any output.
					String strError = com.melvitro.common.Validate
							.validateVlanNumber(nVlan, true);
					if (strError != null) {
						activeSwitch.getCliDesign().createPrompt(
								strError);
						return;
					}
					// Header flag true and wrap flag false make showVlanTree print the block
					// itself. If the VLAN has no usable tree, it prints the "does not exist"
					// message instead.
					StringBuffer stringBuffer = new StringBuffer();
					showVlanTree(activeSwitch, command[4], true, stringBuffer,
							false);
				} else if (size == 4
						&& "root".equalsIgnoreCase(command[3])) {
					activeSwitch.getCliDesign().createPrompt("");
					showRequest(activeSwitch, "root");
				} else if (size == 4
						&& "bridge".equalsIgnoreCase(command[3])) {
					activeSwitch.getCliDesign().createPrompt("");
					showRequest(activeSwitch, "bridge");
				} else if (size == 6
						&& "vlan".equalsIgnoreCase(command[3])) {
					// Same validation as the 5-token form, but there is no separate "-" check
					// before parseInt.
					if (!com.melvitro.common.Validate.validateVlan(command[4],
							mudActiveDevice, 4)) {
						return;
					}
					activeSwitch.getCliDesign().createPrompt("");
					Integer nVlan = Integer.parseInt(command[4]);
					String strError = com.melvitro.common.Validate
							.validateVlanNumber(nVlan, true);
					if (strError != null) {
						activeSwitch.getCliDesign().createPrompt(
								strError);
						return;
					}
					// The column header is printed here unconditionally and showVlanRoot gets
					// false, so the header appears even when no row follows it.
					if ("root".equalsIgnoreCase(command[5])) {
						activeSwitch
								.getCliDesign()
								.createPrompt(
										"                                        Root    Hello Max Fwd"
												+ "\n"
												+ "Vlan                   Root ID          Cost    Time  Age Dly  Root Port"
												+ "\n"
												+ "---------------- -------------------- --------- ----- --- ---  ------------");
						showVlanRoot(activeSwitch, command[4], false);
					} else if ("bridge".equalsIgnoreCase(command[5])) {
						activeSwitch
								.getCliDesign()
								.createPrompt(
										"                                                   Hello  Max  Fwd"
												+ "\n"
												+ "Vlan                         Bridge ID              Time  Age  Dly  Protocol"
												+ "\n"
												+ "---------------- --------------------------------- -----  ---  ---  --------");
						showVlanBridge(activeSwitch, command[4], false);
					} else if (size == 4 && command[3].equalsIgnoreCase("detail")) {
						showSTPDetail(activeSwitch);

					} else if (size == 7 && command[2].equalsIgnoreCase("spanning-tree") && command[3].equalsIgnoreCase("interface")) {
						String portName = command[4].substring(0, 1)
								+ command[5];
						showStpInterfaceDetail(activeSwitch, portName);
					}
				} else if (size == 4 && command[3].equalsIgnoreCase("detail")) {
					showSTPDetail(activeSwitch);

				} else if (size == 7 && command[2].equalsIgnoreCase("spanning-tree") && command[3].equalsIgnoreCase("interface")) {
					String portName = command[4].substring(0, 1) + command[5];
					showStpInterfaceDetail(activeSwitch, portName);
				}

			}
		}
	}

	/**
	 * @param audActiveDevice
	 * @param astrType
	 */
	@SuppressWarnings("unchecked")
	private void showRequest(final Switch audActiveDevice, final String astrType) {
		// Walks the switch's VLAN IDs in sorted order and, for each VLAN whose details have the
		// STP flag set, delegates to the root, bridge or tree routine named by astrType.
		String strVLanID = "";
		final Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice
				.getHashMapVlanTable();
		// size counts the VLANs the topology knows. For the summary, zero means a blank prompt is
		// printed in place of each tree block.
		Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		final int size = vlanList.size();
		if (!alVlanMap.isEmpty()) {
			final List<String> alVlanList = new ArrayList<>(
					alVlanMap.keySet());
			// The IDs are Strings, so the sort is lexicographic: "1", "10", "2" stays in that
			// order rather than numeric order.
			Collections.sort(alVlanList);
			if (alVlanList.size() > 0) {

				final Iterator<String> itr = alVlanList.iterator();
				String vlanID = "";
				// first is cleared after the first STP-enabled VLAN whether or not that VLAN
				// printed a row. The root or bridge header can therefore appear only above that
				// VLAN's row.
				boolean first = true;
				boolean toWrape = false;
				// Gathers every VLAN's tree block for the summary. Each block starts with "\n\n",
				// so cutting two characters at the end removes the leading blank lines of the
				// first block.
				StringBuffer stringBuffer = new StringBuffer();
				while (itr.hasNext()) {

					vlanID = itr.next();
					if (vlanID != null) {
	            		
	            		Map<String,VlanDetailsVO> vlanDetails=audActiveDevice.getVlanDetails();
	            		boolean isAvailable=false;
	            		// A VLAN missing from the details map counts as not STP-enabled and is
	            		// skipped.
	            		if(vlanDetails.containsKey(vlanID)){
	            			isAvailable=vlanDetails.get(vlanID).isStp();
	            		}
	            		
	            		if(isAvailable){
						if (astrType.equalsIgnoreCase("root")) {
							showVlanRoot(audActiveDevice, vlanID, first);
						} else if (astrType.equalsIgnoreCase("bridge")) {
							showVlanBridge(audActiveDevice, vlanID, first);
						} else if (astrType.equalsIgnoreCase("spanning-tree")) {
							if (size < 1) {
								audActiveDevice.getCliDesign().createPrompt("");
							} else {
								toWrape = true;
								showVlanTree(audActiveDevice, vlanID, false, stringBuffer,toWrape);
							}
						}
						if (first) {
							first = false;
						}
	            		}	
					}
				}
				// The gathered text is printed only when a tree block was requested and the buffer
				// holds more than 50 characters, which an empty buffer never does.
				if (toWrape && stringBuffer.length() > 50) {
					audActiveDevice.getCliDesign().createPrompt(stringBuffer.toString().substring(2));
				}

			}

		} else {
			// With an empty VLAN table, only the summary prints a message; the root and bridge
			// forms print nothing.
			if (astrType.equalsIgnoreCase("spanning-tree")) {
				audActiveDevice
						.getCliDesign()
						.createPrompt("No spanning tree instance exists.");
			}
		}

	}

	/**
	 * @param audActiveDevice
	 * @param astrvLanID
	 */
	private void showVlanRoot(final Switch audActiveDevice,
			final String astrvLanID, boolean abHeaderFlag) {

		// Prints one row of the root table for a VLAN. The row holds the VLAN name padded to 17,
		// then the root priority and root MAC, then the cost right-aligned in 9 columns, fixed
		// timer columns and the root port's short name.
		final Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		SpanningTreeTable udTreeTable = null;
		SpanningTreeTable udTreeTable2 = null;
		Iterator<Switch> itr = null;
		final Set<Switch> pdSwitchSet = vlanList.get(astrvLanID);
		VlanAccessVoicleList udVAVL = null;
		VlanDetailsVO udVlanDetailsVO = null;

		// Nothing is printed unless the VLAN is in this switch's VLAN table, has details with the
		// STP flag set, has a spanning-tree table here and has at least one switch in the
		// topology.
		if ((audActiveDevice.getHashMapVlanTable()).containsKey(astrvLanID)) {
			udVAVL = audActiveDevice.getHashMapVlanTable()
					.get(astrvLanID);

			udVlanDetailsVO = audActiveDevice.getVlanDetails()
					.get(astrvLanID);

			VlanDetailsVO udRootVlanDetailsVO = null;
			
			
			Map<String,VlanDetailsVO> vlanDetails=audActiveDevice.getVlanDetails();
    		boolean isAvailable=false;
    		if(vlanDetails.containsKey(astrvLanID)){
    			isAvailable=vlanDetails.get(astrvLanID).isStp();
    		}
    		
    		if(isAvailable){
			if ((udVAVL != null) && (udVlanDetailsVO != null)) {
				udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
				// Array positions identify switches. Comparing this position with the root
				// search's result tells whether this switch is itself the root.
				final int switchPOS = audActiveDevice.getArrayPosition();
				if ((udTreeTable != null)
						&& (pdSwitchSet != null && !pdSwitchSet.isEmpty())) {
					int sPOS = -1;

					itr = pdSwitchSet.iterator();
					Switch sw = null;
					// After this loop, sw and sPOS refer to the first switch whose table for this
					// VLAN is root. If none is root, they refer to the last switch iterated, and
					// that switch's details fill the Root ID column.
					while (itr.hasNext()) {
						sw = itr.next();
						sPOS = sw.getArrayPosition();
						udTreeTable2 = sw.getSptTable().get(astrvLanID);
						if (udTreeTable2 != null) {
							if (udTreeTable2.isRoot()) {
								udRootVlanDetailsVO = sw.getVlanDetails().get(
										astrvLanID);
								break;
							}
						}
					}
					if (udRootVlanDetailsVO == null) {
						udRootVlanDetailsVO = sw.getVlanDetails().get(astrvLanID);
					}
					// If the selected switch has no details for this VLAN, the method returns
					// without printing.
					if (udRootVlanDetailsVO == null) {
						return;
					}
					final StringBuffer strContent = new StringBuffer();
					String strVal = udVAVL.getVlanName();
					strContent.append(addBlankAtRear(strVal, 17));
					// The root priority is right-aligned to 5 characters, so "4097" becomes "
					// 4097" and "32769" stays as it is.
					strVal = addBlankAtFront(udRootVlanDetailsVO.getStpPriority().toString(),5);

					strVal = strVal + " " + sw.getMstrBaseMac();

					// addBlankAtRear pads only when the text is shorter than 21 characters. A
					// longer value is kept whole and pushes the later columns right.
					strContent.append(addBlankAtRear(strVal, 21));

					// If the selected root is this switch, the cost is 0 and no root port is
					// shown.
					if (sPOS == switchPOS) {

						if (abHeaderFlag) {
							audActiveDevice
									.getCliDesign()
									.createPrompt(
											"                                        Root    Hello Max Fwd"
													+ "\n"
													+ "Vlan                   Root ID          Cost    Time  Age Dly  Root Port"
													+ "\n"
													+ "---------------- -------------------- --------- ----- --- ---  ------------");
						}
						strVal = "0";

						// "0" right-aligned in 9 columns is eight spaces followed by 0.
						strContent.append(addBlankAtFront(strVal, 9));

						strContent.append("    2   20  15 ");

						audActiveDevice.getCliDesign().createPrompt(strContent.toString());
						return;
					}

					// For a non-root switch, the row and its header appear only when a root port
					// exists and its full path cost is recorded; otherwise nothing is printed.
					final InterfaceVO udInterfaceVO = udTreeTable.getRootPort();
					if (udInterfaceVO != null) {
						if (udTreeTable.getFullPathCost().containsKey(
								udInterfaceVO)) {
							if (abHeaderFlag) {
								audActiveDevice
										.getCliDesign()
										.createPrompt(
												"                                        Root    Hello Max Fwd"
														+ "\n"
														+ "Vlan                   Root ID          Cost    Time  Age Dly  Root Port"
														+ "\n"
														+ "---------------- -------------------- --------- ----- --- ---  ------------");
							}

							// A full path cost of 19 is trimmed and right-aligned to 9 as seven
							// spaces then "19", followed by the timer columns and the root port's
							// short name.
							strVal = (udTreeTable.getFullPathCost().get(
									udInterfaceVO)).toString();

							strContent.append(addBlankAtFront(strVal.trim(), 9));

							strContent.append("    2   20  15  "
									+ udInterfaceVO
											.getMstrLclIntrfcSmllNm());

							audActiveDevice.getCliDesign().createPrompt(
									strContent.toString());

						}
					}
				}
			}
    		}
		}
	}

	/**
	 * @param audActiveDevice
	 * @param astrvLanID
	 */
	private void showVlanBridge(final Switch audActiveDevice,
			final String astrvLanID, boolean abHeaderFlag) {
		// Prints one row of the bridge table for a VLAN using only this switch's own priority and
		// MAC. No root switch is searched for.
		final Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		SpanningTreeTable udTreeTable = null;
		final Set<Switch> pdSwitchSet = vlanList.get(astrvLanID);
		VlanAccessVoicleList udVAVL = null;
		VlanDetailsVO udVlanDetailsVO = null;

		if ((audActiveDevice.getHashMapVlanTable()).containsKey(astrvLanID)) {
			udVAVL = audActiveDevice.getHashMapVlanTable()
					.get(astrvLanID);

			udVlanDetailsVO = audActiveDevice.getVlanDetails()
					.get(astrvLanID);
			
			
			Map<String,VlanDetailsVO> vlanDetails=audActiveDevice.getVlanDetails();
    		boolean isAvailable=false;
    		if(vlanDetails.containsKey(astrvLanID)){
    			isAvailable=vlanDetails.get(astrvLanID).isStp();
    		}
    		
    		if(isAvailable){

			if ((udVAVL != null) && (udVlanDetailsVO != null)) {
				udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
				// The topology's switch set is only checked for being non-empty; its members are
				// not read here.
				if ((udTreeTable != null)
						&& (pdSwitchSet != null && !pdSwitchSet.isEmpty())) {

					final StringBuffer strContent = new StringBuffer();

					String strVal = udVAVL.getVlanName();

					// The name is left-aligned in 16 columns and one space follows, matching the
					// 16-dash first column of the header.
					strContent.append(addBlankAtRear(strVal, 16) + " ");
					
					// The stored priority includes the VLAN number, so subtracting the ID gives
					// the configured base. For example, 32769 on VLAN 1 gives 32768. The int minus
					// long result is a long, and parseLong throws on a non-numeric ID.
					Long lActualPriority = udVlanDetailsVO.getStpPriority()
							.intValue() - Long.parseLong(astrvLanID);
					strVal = addBlankAtFront(udVlanDetailsVO.getStpPriority()
							.toString(),5);
					// With priority 32769 on VLAN 1 this builds "32769(32768,    1) ", because the
					// ID is right-aligned to 4 characters.
					strVal = strVal + "(" + addBlankAtFront(lActualPriority.toString(),5) + ", "
							+ addBlankAtFront(astrvLanID,4) + ") ";

					strVal = strVal
							+ addBlankAtFront(audActiveDevice.getMstrBaseMac(),14);

					strContent.append(strVal + " ");

					strContent.append("   2    20   15  ieee");

					// The header is printed only when the caller asks and a row is about to follow
					// it.
					if (abHeaderFlag) {
						audActiveDevice
								.getCliDesign()
								.createPrompt(
										"                                                   Hello  Max  Fwd"
												+ "\n"
												+ "Vlan                         Bridge ID              Time  Age  Dly  Protocol"
												+ "\n"
												+ "---------------- --------------------------------- -----  ---  ---  --------");
					}

					audActiveDevice.getCliDesign().createPrompt(strContent.toString());
				}
			}
	}
		}

	}

	/**
	 * @param audActiveDevice
	 * @param astrvLanID
	 */
	@SuppressWarnings("unchecked")
	private void showVlanTree(final Switch audActiveDevice,
			final String astrvLanID, boolean abHeaderFlag, StringBuffer strFinalVal, boolean abToWrape) {

		// Appends a full per-VLAN block to strFinalVal: root ID, bridge ID, timers and one sorted
		// line per interface. It either prints the block itself or leaves it to the caller,
		// depending on abToWrape. Unlike the other VLAN routines, it does not check the STP flag
		// itself.
		final Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		SpanningTreeTable udTreeTable = null;
		SpanningTreeTable udTreeTable2 = null;
		Iterator<Switch> itr = null;
		final Set<Switch> pdSwitchSet = vlanList.get(astrvLanID);
		VlanAccessVoicleList udVAVL = null;
		VlanDetailsVO udVlanDetailsVO = null;
		VlanDetailsVO udVlanDetailsVO2 = null;
		int nFlag = 0;
		if ((audActiveDevice.getHashMapVlanTable()).containsKey(astrvLanID)) {
			udVAVL = audActiveDevice.getHashMapVlanTable()
					.get(astrvLanID);
			udVlanDetailsVO = audActiveDevice.getVlanDetails()
					.get(astrvLanID);

			if ((udVAVL != null) && (udVlanDetailsVO != null)) {
				udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
				final int switchPOS = audActiveDevice.getArrayPosition();
				// && binds tighter than ||, so the table is usable when it is root, or when all
				// four of these hold: advertised costs, full costs, connected interfaces and a
				// root port.
				if ((udTreeTable != null
						&& (udTreeTable.isRoot()
								|| !udTreeTable.getAdvertisedPathCost()
										.isEmpty()
								&& !udTreeTable.getFullPathCost().isEmpty()
								&& !udTreeTable.getConnectedInterfaces()
										.isEmpty() && udTreeTable.getRootPort() != null))
						&& (pdSwitchSet != null && !pdSwitchSet.isEmpty())) {
					int sPOS = -1;
					boolean bRootBridge = false;
					itr = pdSwitchSet.iterator();
					Switch sw = null;
					// Same root search as in showVlanRoot: the first switch whose table is root,
					// else the last one iterated.
					while (itr.hasNext()) {
						sw = itr.next();
						sPOS = sw.getArrayPosition();
						udTreeTable2 = sw.getSptTable().get(astrvLanID);
						if (udTreeTable2 != null) {
							if (udTreeTable2.isRoot()) {
								break;
							}
						}
					}
					udVlanDetailsVO2 = sw.getVlanDetails().get(
							astrvLanID);
					// If the selected switch has no details for the VLAN, nFlag stays 0 and the
					// "does not exist" path below applies.
					if (udVlanDetailsVO2 != null) {
						String strVal = udVAVL.getVlanName();
						// Each block opens with two newlines, so consecutive blocks are separated
						// by a blank line.
						strFinalVal.append("\n\n" + strVal);
						strFinalVal
								.append("\n Spanning tree enabled protocol ieee");
						strVal = "   Root ID "
								+ "\t" + addBlankAtRear("Priority", 12)+
								udVlanDetailsVO2.getStpPriority();

						strFinalVal.append("\n" + strVal);

						strVal = "  \t\t" + addBlankAtRear("Address", 12)
								+ sw.getMstrBaseMac();

						strFinalVal.append("\n" + strVal);

						if (sPOS == switchPOS) {
							bRootBridge = true;
						}
						if (bRootBridge) {

							strVal = "  \t\tThis bridge is the root";
							strFinalVal.append("\n" + strVal);
							strVal = "  \t\tHello Time   2 sec Max Age ";
							// Max Age reads 6 sec for mode "rpvst" and 20 sec for "pvst" or any
							// other mode. getStpMode must not be null because equalsIgnoreCase is
							// called on it.
							if(((audActiveDevice.getStpMode()).equalsIgnoreCase("pvst"))){
								strVal =strVal + "20 sec Forward Delay 15 sec";
							}
							else if ((audActiveDevice.getStpMode()).equalsIgnoreCase("rpvst")) {
								strVal =strVal + "6 sec Forward Delay 15 sec";
							}
							else{
							strVal = strVal + "20 sec Forward Delay 15 sec";
							}
							
							strFinalVal.append("\n" + strVal + "\n");

						} else {

							// For a non-root bridge, the cost shown is the full path cost stored
							// for the root port.
							strVal = "  \t\t"
									+ addBlankAtRear("Cost", 12)
									+ udTreeTable.getFullPathCost().get(
											udTreeTable.getRootPort());

							strFinalVal.append("\n" + strVal);

							strVal = String.valueOf(udTreeTable.getRootPort()
									.getPortNumber());

							strVal = "  \t\t"
									+ addBlankAtRear("Port", 12)
									+ strVal
									+ " ("
									+ udTreeTable.getRootPort()
											.getLocalInterfaceFullName() + ")";

							strFinalVal.append("\n" + strVal);
							
							strVal = "  \t\tHello Time   2 sec Max Age ";
							if(((audActiveDevice.getStpMode()).equalsIgnoreCase("pvst"))){
								strVal =strVal + "20 sec Forward Delay 15 sec";
							}
							else if ((audActiveDevice.getStpMode()).equalsIgnoreCase("rpvst")) {
								strVal =strVal + "6 sec Forward Delay 15 sec";
							}
							else{
							strVal = strVal + "20 sec Forward Delay 15 sec";
							}
							strFinalVal.append("\n" + strVal + "\n");

						}

						strVal = "   Bridge ID "
								+ "\t" +addBlankAtRear("Priority", 12)+
								udVlanDetailsVO
										.getStpPriority();

						// For priority 32769 on VLAN 1 this appends "  (priority 32768 sys-id-ext
						// 1)".
						strVal = strVal
								+ "  (priority "
								+ (udVlanDetailsVO.getStpPriority()
										.intValue() - Integer
										.parseInt(astrvLanID)) + " sys-id-ext "
								+ astrvLanID + ")";
						strFinalVal.append("\n" + strVal);

						strVal = "  \t\t" + addBlankAtRear("Address", 12)
								+ audActiveDevice.getMstrBaseMac();
						strFinalVal.append("\n" + strVal);

						// The bridge-level timers are fixed literals and do not follow the STP
						// mode used in the root section.
						strVal = "  \t\tHello Time   2 sec Max Age 20 sec Forward Delay 15 sec";
						strFinalVal.append("\n" + strVal);

						strVal = "  \t\tAging Time 300";
						strFinalVal.append("\n" + strVal);
						strFinalVal.append("\n");

						strVal = "Interface        Role Sts Cost      Prio.Nbr Type";

						strFinalVal.append("\n" + strVal);

						strVal = "---------------- ---- --- --------- -------- --------------------------------";

						strFinalVal.append("\n" + strVal);

						// Interfaces that are both connected and non-switch ports are listed once,
						// as the set merges them by InterfaceVO equality.
						final Set<InterfaceVO> setIntfc = new HashSet<>();
						setIntfc.addAll(udTreeTable.getConnectedInterfaces()
								.keySet());
						setIntfc.addAll(udTreeTable.getNonSwitchPort());
						Iterator<InterfaceVO> itrInterface = setIntfc
								.iterator();
						InterfaceVO udIntrfcVO = null;
						String strInterfacePortNumber = "";
						Long nVal = null;
						Map<String, StringBuffer> interFCDTL = new HashMap<>();
						while (itrInterface.hasNext()) {
							final StringBuffer strContent = new StringBuffer();
							udIntrfcVO = itrInterface.next();
							strVal = addBlankAtRear(udIntrfcVO
									.getMstrLclIntrfcSmllNm(), 16)
									+ " ";
							strContent.append(strVal);
							// Roles are checked in order: designated, then blocked, then Desg FWD
							// for every port when there is no root port, and finally Root FWD for
							// the root port.
							if (udTreeTable.getDesignatedPort().contains(
									udIntrfcVO)) {
								nVal = udTreeTable.getPathCost().get(udIntrfcVO);
								strVal = "Desg FWD "
										+ addBlankAtRear(nVal.toString(), 9)+ " 128."; 
							} else if (udTreeTable.getBlockedState().contains(
									udIntrfcVO)) {
								nVal = udTreeTable.getPathCost().get(udIntrfcVO);
								strVal = "Altn BLK "
										+ addBlankAtRear(nVal.toString(), 9)+ " 128.";
							} else {

								if (udTreeTable.getRootPort() == null) {
									nVal = udTreeTable.getPathCost()
											.get(udIntrfcVO);
									strVal = "Desg FWD "
											+ addBlankAtRear(nVal.toString(),
													9)+ " 128.";
								} else {
									if (udTreeTable.getRootPort()
											.equals(udIntrfcVO)) {
										nVal = udTreeTable.getPathCost()
												.get(udIntrfcVO);
										strVal = "Root FWD "
												+ addBlankAtRear(nVal
														.toString(), 9)+ " 128.";
									}
								}
							}
							strContent.append(strVal);

							strInterfacePortNumber = addBlankAtRear(String
									.valueOf(udIntrfcVO.getPortNumber()), 4);

							strContent.append(strInterfacePortNumber + " P2p");
							// Rows are keyed by getMStrKey, so two interfaces with the same key
							// keep only the later row.
							interFCDTL.put(udIntrfcVO.getMStrKey(),
									strContent);
						}
						List<String> intFName = new ArrayList<>(
								interFCDTL.keySet());
						// The key sort is lexicographic, so a key ending "10" sorts before one
						// ending "2".
						Collections.sort(intFName);
						Iterator<String> itrIntF = intFName.iterator();
						while (itrIntF.hasNext()) {
							strFinalVal.append("\n"
									+ interFCDTL.get(itrIntF.next()).toString());
						}
						nFlag = 1;
					}
				}
			}
		}
		// With no block built, the message appears only for a single-VLAN request. In the summary,
		// the VLAN is silently omitted.
		if (nFlag == 0) {
			if (abHeaderFlag) {
				audActiveDevice
						.getCliDesign()
						.createPrompt(
								"Spanning tree instance(s) for vlan "
										+ astrvLanID + " does not exist.");
			}
		} else if (!abToWrape) {
			// In direct mode the two leading newlines of the block are cut before printing.
			audActiveDevice.getCliDesign().createPrompt(strFinalVal.toString().substring(2));
		}

	}

	/**
	 * @param audActiveDevice
	 * @param astrPortKey
	 */

	@SuppressWarnings("unchecked")
	private void showSTPInterface(final Switch audActiveDevice,
			final String astrPortKey) {
		// Lists, for one port, a row per STP-enabled VLAN whose table includes it, in string order
		// of VLAN ID. Port keys are compared in lower case with Locale.ENGLISH so the result does
		// not depend on the default locale.
		final Set<String> pdVlanSet = audActiveDevice.getSptTable().keySet();
		final Set<String> pdPortSet = audActiveDevice.getPorts().keySet();
		if (pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH))) {
			InterfaceVO keyInterface = null;
			if (pdPortSet != null
					&& (!pdPortSet.isEmpty())
					&& (pdPortSet.contains(astrPortKey
							.toLowerCase(Locale.ENGLISH)))) {
				keyInterface = audActiveDevice.getPorts().get(
						astrPortKey.toLowerCase(Locale.ENGLISH));
				// When the switch holds no spanning-tree tables, logging is turned off on the CLI
				// design before the "no info" message.
				if (pdVlanSet != null && !pdVlanSet.isEmpty()) {

					final List<String> alVlan = new ArrayList<>(pdVlanSet);
					Collections.sort(alVlan);
					Iterator itrSTP = alVlan.iterator();
					SpanningTreeTable udTreeTable = null;
					String astrvLanID = "";
					boolean bAvailable = false;
					boolean bHeader = false;
					String strVal = "";
					while (itrSTP.hasNext()) {
						astrvLanID = (String) itrSTP.next();
						if ((astrvLanID != null) || (astrvLanID.length() > 0)) {
							udTreeTable = (SpanningTreeTable) audActiveDevice.getSptTable().get(astrvLanID);
							final VlanAccessVoicleList udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
						
		 					
		 					Map<String,VlanDetailsVO> vlanDetails=audActiveDevice.getVlanDetails();
		 		    		boolean isAvailable=false;
		 		    		if(vlanDetails.containsKey(astrvLanID)){
		 		    			isAvailable=vlanDetails.get(astrvLanID).isStp();
		 		    		}
		 		    		
		 		    		if(isAvailable){
							if (udTreeTable != null && (udVAVL != null)) {
								// Same usability test as showVlanTree. The branches below pick the
								// row source from this test and the port's membership.
								if (udTreeTable.isRoot()
										|| (!udTreeTable
												.getAdvertisedPathCost()
												.isEmpty()
												&& !udTreeTable
														.getFullPathCost()
														.isEmpty()
												&& !udTreeTable
														.getConnectedInterfaces()
														.isEmpty() && udTreeTable
												.getRootPort() != null)) {

									// A connected port gets the full role selection, including
									// Root FWD. Non-switch or blocked ports take the shorter
									// branches, which only distinguish designated from blocked.
									if (udTreeTable
											.getConnectedInterfaces()
											.containsKey(keyInterface)) {

										// bHeader makes the two header lines print once, just
										// before the first row of any VLAN.
										if (!bHeader) {
											strVal = "\nVlan                Role Sts Cost      Prio.Nbr Type";
											audActiveDevice
													.getCliDesign()
													.createPrompt(strVal);
											strVal = "------------------- ---- --- --------- -------- --------------------------------";
											audActiveDevice
													.getCliDesign()
													.createPrompt(strVal);
											bHeader = true;
										}
										String strInterfacePortNumber = "";
										Long nVal = null;
										final StringBuffer strContent = new StringBuffer();
										// The VLAN name is left-aligned in 20 columns to line up
										// with the 19-dash first header column and its separating
										// space.
										strVal = addBlankAtRear(
												udVAVL.getVlanName(), 20);
										strContent.append(strVal);
										if (udTreeTable.getDesignatedPort()
												.contains(keyInterface)) {
											nVal = udTreeTable.getPathCost()
													.get(keyInterface);
											strVal = "Desg FWD "
													+ addBlankAtRear(nVal
															.toString(), 9)+ " 128.";
										} else if (udTreeTable
												.getBlockedState().contains(
														keyInterface)) {
											nVal = udTreeTable.getPathCost()
													.get(keyInterface);
											strVal = "Altn BLK "
													+ addBlankAtRear(nVal
															.toString(), 9)+ " 128.";
										} else {
											if (udTreeTable.getRootPort() == null) {
												nVal = udTreeTable.getPathCost().get(keyInterface);
												strVal = "Desg FWD "
														+ addBlankAtRear(nVal
																.toString(), 9)+ " 128.";
												

											} else {
												if (udTreeTable.getRootPort()
														.equals(keyInterface)) {
													nVal = udTreeTable.getPathCost()
															.get(keyInterface);
													strVal = "Root FWD "
															+ addBlankAtRear(nVal
																	.toString(), 9)+ " 128.";
												}
											}
										}
										strContent.append(strVal);
										strInterfacePortNumber = addBlankAtRear(
												String.valueOf(keyInterface
														.getPortNumber()), 4);
										strContent
												.append(strInterfacePortNumber
														+ " P2p");
										audActiveDevice.getCliDesign()
												.createPrompt(
														strContent.toString());
										bAvailable = true;
									} else if (udTreeTable.getNonSwitchPort()
											.contains(keyInterface) || udTreeTable.getBlockedState().contains(
													keyInterface)) {

										if (!bHeader) {
											strVal = "\nVlan                Role Sts Cost      Prio.Nbr Type";
											audActiveDevice
													.getCliDesign()
													.createPrompt(strVal);
											strVal = "------------------- ---- --- --------- -------- --------------------------------";
											audActiveDevice
													.getCliDesign()
													.createPrompt(strVal);
											bHeader = true;
										}
										String strInterfacePortNumber = "";
										Long nVal = null;
										final StringBuffer strContent = new StringBuffer();
										strVal = addBlankAtRear(
												udVAVL.getVlanName(), 20);
										strContent.append(strVal);
										if (udTreeTable.getDesignatedPort()
												.contains(keyInterface)) {
											nVal = udTreeTable.getPathCost()
													.get(keyInterface);
											strVal = "Desg FWD "
													+ addBlankAtRear(nVal
															.toString(), 9)+ " 128.";
										} else if (udTreeTable
												.getBlockedState().contains(
														keyInterface)) {
											nVal = udTreeTable.getPathCost()
													.get(keyInterface);
											strVal = "Altn BLK "
													+ addBlankAtRear(nVal
															.toString(), 9)+ " 128.";
										}

										strContent.append(strVal);

										strInterfacePortNumber = addBlankAtRear(
												String.valueOf(keyInterface
														.getPortNumber()), 4);
										strContent
												.append(strInterfacePortNumber
														+ " P2p");
										audActiveDevice.getCliDesign()
												.createPrompt(
														strContent.toString());
										bAvailable = true;
									}
								} else {

									// Even when the table fails the usability test, a port listed
									// as non-switch or blocked still gets a row.
									if (udTreeTable.getNonSwitchPort().contains(
											keyInterface)
											|| udTreeTable.getBlockedState()
													.contains(keyInterface)) {

										if (!bHeader) {
											strVal = "\nVlan                Role Sts Cost      Prio.Nbr Type";
											audActiveDevice
													.getCliDesign()
													.createPrompt(strVal);
											strVal = "------------------- ---- --- --------- -------- --------------------------------";
											audActiveDevice
													.getCliDesign()
													.createPrompt(strVal);
											bHeader = true;
										}

										String strInterfacePortNumber = "";
										Long nVal = null;
										final StringBuffer strContent = new StringBuffer();
										strVal = addBlankAtRear(
												udVAVL.getVlanName(), 20);
										strContent.append(strVal);
										if (udTreeTable.getDesignatedPort()
												.contains(keyInterface)) {
											nVal = udTreeTable.getPathCost()
													.get(keyInterface);
											strVal = "Desg FWD "
													+ addBlankAtRear(nVal
															.toString(), 9)+ " 128.";
										} else if (udTreeTable
												.getBlockedState().contains(
														keyInterface)) {
											nVal = udTreeTable.getPathCost()
													.get(keyInterface);
											strVal = "Altn BLK "
													+ addBlankAtRear(nVal
															.toString(), 9)+ " 128.";
										}

										strContent.append(strVal);

										strInterfacePortNumber = addBlankAtRear(
												String.valueOf(keyInterface
														.getPortNumber()), 4);
										strContent
												.append(strInterfacePortNumber
														+ " P2p");
										audActiveDevice.getCliDesign()
												.createPrompt(
														strContent.toString());
										bAvailable = true;
									}
								}

							} // end of if block for valid tree
		 		    		}

						}
						}
					// When no VLAN produced a row, a single line names the port's full interface
					// name.
					if (!bAvailable) {
						audActiveDevice
								.getCliDesign()
								.createPrompt(
										"no spanning tree info available for "
												+ keyInterface
														.getLocalInterfaceFullName() +"\n");
					}
				} else {

					audActiveDevice.getCliDesign().setLog(false);
					audActiveDevice
							.getCliDesign()
							.createPrompt(
									"no spanning tree info available for "
											+ keyInterface
													.getLocalInterfaceFullName());
				}
			} else {
				audActiveDevice.getCliDesign().createPrompt(
						"%Invalid input detected.");
			}
		} else {

			// For an unknown port, findWrongPosition gives the index where the key stops matching.
			// Subtracting the prefix length of 2 or 1 converts it to an index in the number token
			// alone. For example, "F0/9" against "f0/1" mismatches at 3, giving 2, the position of
			// "9" in "0/9".
			final int nWrongPos = findWrongPosition(pdPortSet, astrPortKey
					.toLowerCase(Locale.ENGLISH));

			if (astrPortKey.startsWith("P")) {
				audActiveDevice.getCliDesign()
						.showErrorOnScreenForWrongCommand(
								astrPortKey.substring(2,
										astrPortKey.length()), nWrongPos - 2);
			} else {
				audActiveDevice.getCliDesign()
						.showErrorOnScreenForWrongCommand(
								astrPortKey.substring(1,
										astrPortKey.length()), nWrongPos - 1);
			}

		}

	}

	/**
	 * @param astrVal
	 * @param anRequired
	 * @return
	 */
	public static String addBlankAtFront(final String astrVal, final int anRequired) {
		// Right-aligns by prepending spaces until the length reaches anRequired. For example,
		// ("7", 3) gives "  7". A value already that long or longer is returned unchanged, and a
		// null value throws.
		String strVal = "";
		final int diff = anRequired - astrVal.length();
		for (int x = 0; x < diff; x++) {
			strVal = " " + strVal;
		}

		return strVal + astrVal;
	}

	/**
	 * @param astrVal
	 * @param anRequired
	 * @return
	 */
	public static String addBlankAtRear(final String astrVal, final int anRequired) {
		// Left-aligns by appending spaces. For example, ("ab", 5) gives "ab   ", and longer values
		// are returned unchanged.
		String strVal = "";
		final int diff = anRequired - astrVal.length();
		for (int x = 0; x < diff; x++) {
			strVal = " " + strVal;
		}

		return astrVal + strVal;
	}

	/**
	 * @param set
	 * @param wrongCommand
	 * @return
	 */
	public int findWrongPosition(final Set set, final String wrongCommand) {
		// Returns the largest index at which wrongCommand first differs from any candidate. For
		// "f0/9" against "f0/1" and "f0/10", both differ at 3, so 3 is returned.
		final Iterator<String> itrSet = set.iterator();

		String strNextcommand;

		int j = 0;

		int nWrongPosition = 0;
		try {
			while (itrSet.hasNext()) {
				strNextcommand = itrSet.next();

				int nLength = 0;

				// The loop runs to the longer length, so when one string is a prefix of the other,
				// charAt on the shorter throws StringIndexOutOfBoundsException.
				if (strNextcommand.length() > wrongCommand.length()) {
					nLength = strNextcommand.length();
				} else {
					nLength = wrongCommand.length();
				}

				for (j = 0; j < nLength; j++) {
					String str = String.valueOf(wrongCommand.charAt(j));
					String strInputCommand = String.valueOf(strNextcommand
							.charAt(j));

					// Characters are compared without regard to case, so set entries need not be
					// lower case.
					if (!str.equalsIgnoreCase(strInputCommand)) {
						if (j > nWrongPosition) {
							nWrongPosition = j;
						}

						break;
					}
				}

			}
		} catch (Exception ex) {
			LOGGER.error(ex + ex.getMessage());
			// The exception ends the scan of all remaining candidates. The returned value is then
			// the current j, the shorter length, replacing any larger position found earlier.
			// Which candidate triggers this depends on the set's iteration order.
			nWrongPosition = j;
		}
		return nWrongPosition;

	}

	/**
	 * @param audActiveDevice
	 * @param astrPortKey
	 */

	private void showPortFast(final Switch audActiveDevice, final String astrPortKey) {
		// Prints the portfast status of one port for each STP-enabled VLAN with a usable table,
		// one row per VLAN in string order of ID.
		final Set<String> pdVlanSet = audActiveDevice.getSptTable().keySet();
		final Set<String> pdPortSet = audActiveDevice.getPorts().keySet();
		if (pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH))) {
			InterfaceVO keyInterface = null;
			if (pdPortSet != null
					&& !pdPortSet.isEmpty()
					&& pdPortSet.contains(astrPortKey
							.toLowerCase(Locale.ENGLISH))) {
				keyInterface = audActiveDevice.getPorts().get(
						astrPortKey.toLowerCase(Locale.ENGLISH));
				if (pdVlanSet != null && !pdVlanSet.isEmpty()) {

					final List<String> alVlan = new ArrayList<>(pdVlanSet);
					Collections.sort(alVlan);
					Iterator itrSTP = alVlan.iterator();
					SpanningTreeTable udTreeTable = null;
					String astrvLanID = "";
					boolean bAvailable = false;
					boolean bHeader = false;
					String strVal = "";
					while (itrSTP.hasNext()) {
						astrvLanID = (String) itrSTP.next();
						if ((astrvLanID != null) || (astrvLanID.length() > 0)) {
							udTreeTable = (SpanningTreeTable) audActiveDevice
									.getSptTable().get(astrvLanID);
							final VlanAccessVoicleList udVAVL = audActiveDevice
									.getHashMapVlanTable().get(astrvLanID);
	                		
	                		Map<String,VlanDetailsVO> vlanDetails=audActiveDevice.getVlanDetails();
	                		boolean isAvailable=false;
	                		if(vlanDetails.containsKey(astrvLanID)){
	                			isAvailable=vlanDetails.get(astrvLanID).isStp();
	                		}
	                		
	                		if(isAvailable){
							if (udTreeTable != null && (udVAVL != null)) {
								if (udTreeTable.isRoot()
										|| (!udTreeTable
												.getAdvertisedPathCost()
												.isEmpty()
												&& !udTreeTable
														.getFullPathCost()
														.isEmpty()
												&& !udTreeTable
														.getConnectedInterfaces()
														.isEmpty() && udTreeTable
												.getRootPort() != null)) {

									// bHeader is set here, but no header text is printed for this
									// command.
									if (!bHeader) {

										bHeader = true;
									}
									Long nVal = null;
									final StringBuffer strContent = new StringBuffer();
									strVal = addBlankAtRear(
											udVAVL.getVlanName(), 20);
									strContent.append(strVal);
									
									String strStat = "";
									// An up access port reports enabled or disabled from
									// getPortfast, and an up trunk port always reports disabled.
									// getProtocolStatus and getMstrOperationalMode must be
									// non-null, since equals is called on them.
									if (keyInterface.getProtocolStatus().equals("up") &&
											keyInterface.getMstrOperationalMode().equals("access")) {
										if(keyInterface.getPortfast()){
											strStat = "enabled";
										}
										else{
											strStat = "disabled";
										}
									}
									else if (keyInterface.getProtocolStatus().equals("up") &&
											keyInterface.getMstrOperationalMode().equals("trunk")) {
										strStat = "disabled";
									}
									else{
										// For a port that is neither up access nor up trunk, the
										// message is printed and the method returns, so later
										// VLANs are not examined.
										audActiveDevice
												.getCliDesign()
												.createPrompt(
														"no spanning tree info available for "
																+ keyInterface
																		.getLocalInterfaceFullName());
										return;
									}
									
									strContent.append("                           " + strStat + "\n");

									audActiveDevice.getCliDesign().createPrompt(
											strContent.toString());
									bAvailable = true;

								} 

							} // end of if block for valid tree
		 		    		}

						}
					}
				} else {

					audActiveDevice.getCliDesign().setLog(false);
					audActiveDevice
							.getCliDesign()
							.createPrompt(
									"no spanning tree info available for "
											+ keyInterface
													.getLocalInterfaceFullName());
				}
			} else {
				audActiveDevice.getCliDesign().createPrompt(
						"%Invalid input detected.");
			}
		} else {

			final int nWrongPos = findWrongPosition(pdPortSet, astrPortKey
					.toLowerCase(Locale.ENGLISH));

			// The offset is always reduced by 1, matching the single-letter prefix validate uses
			// for this command.
			audActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(
					astrPortKey.substring(1, astrPortKey.length()),
					nWrongPos - 1);

		}

	}
	
	/**
	 * @param activeSwitch
	 */
	private void showSTPDetail(final Switch activeSwitch) {
		// Builds one message describing every STP-enabled VLAN and its interfaces, printed once at
		// the end; an empty string is printed when nothing qualifies.
		StringBuffer promptMessage = new StringBuffer();
		final Map<String, VlanAccessVoicleList> alVlanMap = activeSwitch
				.getHashMapVlanTable();
		Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		if (!alVlanMap.isEmpty()) {
			final List<String> alVlanList = new ArrayList<>(activeSwitch
					.getHashMapVlanTable().keySet());
			Collections.sort(alVlanList);
			if (alVlanList.size() > 0) {

				final Iterator<String> itr = alVlanList.iterator();
				String vlanID = "";
				while (itr.hasNext()) {

					vlanID = itr.next();
					if (vlanID != null) {

						Map<String, VlanDetailsVO> vlanDetails = activeSwitch.getVlanDetails();
						boolean isAvailable = false;
						if (vlanDetails.containsKey(vlanID)) {
							isAvailable = vlanDetails.get(vlanID).isStp();
						}

						if (isAvailable) {
							SpanningTreeTable udTreeTable = null;
							SpanningTreeTable udTreeTable2 = null;
							VlanAccessVoicleList udVAVL = null;
							VlanDetailsVO udVlanDetailsVO = null;
							VlanDetailsVO udVlanDetailsVO2 = null;
							Set<Switch> pdSwitchSet = vlanList.get(vlanID);

							if ((activeSwitch.getHashMapVlanTable())
									.containsKey(vlanID)) {
								udVAVL = activeSwitch.getHashMapVlanTable()
										.get(vlanID);
								udVlanDetailsVO = activeSwitch.getVlanDetails()
										.get(vlanID);
								if (udVAVL != null && udVlanDetailsVO != null) {
									udTreeTable = activeSwitch.getSptTable()
											.get(vlanID);
									if (udTreeTable != null) {
										// pdSwitchSet is used without a null check, so the
										// topology must map every VLAN this switch has a table for
										// to a switch set.
										Iterator<Switch> itrSw = pdSwitchSet.iterator();
										Switch rootSw = null;
										while (itrSw.hasNext()) {
											rootSw = itrSw.next();
											udTreeTable2 = rootSw.getSptTable()
													.get(vlanID);
											if (udTreeTable2 != null) {
												if (udTreeTable2.isRoot()) {
													break;
												}
											}
										}
										udVlanDetailsVO2 = rootSw
												.getVlanDetails().get(vlanID);
										promptMessage
												.append(udVAVL.getVlanName()
														+ " is executing the ieee compatable spanning tree protocol \n");
										// The bridge line shows the stored priority, which
										// includes the VLAN number, and then the VLAN ID as sysid.
										promptMessage
												.append(" bridge identifier has priority "
														+ udVlanDetailsVO
																.getStpPriority()
														+ " sysid "
														+ vlanID
														+ ", address "
														+ activeSwitch
																.getMstrBaseMac()
														+ " \n");
										promptMessage
												.append(" configured hello time 2, max age 20, forward delay 15 \n");
										promptMessage
												.append(" Current root has priority "
														+ udVlanDetailsVO2
																.getStpPriority()
														+ ", address "
														+ rootSw.getMstrBaseMac()
														+ " \n");

										// Root status here is judged by whether a root port
										// exists, not by isRoot. A table with no root port prints
										// the root sentence.
										if (udTreeTable.getRootPort() != null) {
											InterfaceVO rootPort = udTreeTable
													.getRootPort();
											promptMessage
													.append(" Root port is "
															+ rootPort
																	.getPortNumber()
															+ "("
															+ rootPort
																	.getLocalInterfaceFullName()
															+ "),cost of root path is "
															+ udTreeTable
																	.getFullPathCost()
																	.get(rootPort)
															+ " \n");
										} else {
											promptMessage
													.append(" We are the root of the spanning tree \n");
										}

										// The topology-change, timer and counter lines are fixed
										// literals and are not read from any state.
										promptMessage
												.append(" Topology change flag not set, detected flag not set \n");
										promptMessage
												.append(" Number of topology change 0 last change occured 00.01.03 ago \n");
										promptMessage
												.append(" Times: hold 0,topology change 0,notification 2 \n");

										promptMessage
												.append("\t      hello 2,max age 20,forward delay 15 \n");
										promptMessage
												.append(" Timers: hello 0,topology change 0,notification 0,aging 300 \n\n");
										// Interfaces come from a HashSet and are not sorted, so
										// their order can differ from the sorted table in
										// showVlanTree.
										Set<InterfaceVO> setIntfc = new HashSet<>();
										setIntfc.addAll(udTreeTable
												.getConnectedInterfaces()
												.keySet());
										setIntfc.addAll(udTreeTable
												.getNonSwitchPort());
										Iterator<InterfaceVO> itrInterface = setIntfc
												.iterator();
										InterfaceVO udIntrfcVO = null;
										while (itrInterface.hasNext()) {
											udIntrfcVO = itrInterface.next();
											Long pathCost = null;
											String intrState = "";
											// The role is chosen in the same order as the role
											// tables: designated, blocked, no root port, then the
											// root port.
											if (udTreeTable
													.getDesignatedPort()
													.contains(udIntrfcVO)) {
												pathCost = udTreeTable
														.getPathCost().get(
																udIntrfcVO);
												intrState = "designated forwarding ";
											} else if (udTreeTable
													.getBlockedState()
													.contains(udIntrfcVO)) {
												pathCost = udTreeTable
														.getPathCost().get(
																udIntrfcVO);
												intrState = "alternate blocking ";
											} else if (udTreeTable.getRootPort() == null) {
												pathCost = udTreeTable
														.getPathCost().get(
																udIntrfcVO);
												intrState = "designated forwarding ";
											} else if (udTreeTable
													.getRootPort().equals(
															udIntrfcVO)) {
												pathCost = udTreeTable
														.getPathCost().get(
																udIntrfcVO);
												intrState = "root forwarding";
											}
											// Port identifiers combine the fixed priority 128 with
											// the port number, so port 3 gives "128.3".
											String portId = "128."
													+ udIntrfcVO
															.getPortNumber();
											promptMessage
													.append("Port "
															+ String.valueOf(udIntrfcVO
																	.getPortNumber())
															+ "("
															+ udIntrfcVO
																	.getLocalInterfaceFullName()
															+ ") of "
															+ udVAVL.getVlanName()
															+ " is "
															+ intrState
															+ " \n");
											promptMessage
													.append(new StringBuilder()
															.append("  Port path cost ")
															.append(pathCost
																	.toString())
															.append(", Port priority 128")
															.append(", Port Identifier ")
															.append(portId)
															.append(" \n")
															.toString());
											// The designated root comes from the switch found by
											// the root search. The designated bridge is always
											// this switch, and the designated path cost is always
											// 0.
											promptMessage
													.append("  Designated root has priority "
															+ udVlanDetailsVO2
																	.getStpPriority()
															+ ", address "
															+ rootSw.getMstrBaseMac()
															+ " \n");
											promptMessage
													.append("  Designated bridge has priority "
															+ udVlanDetailsVO
																	.getStpPriority()
															+ ", address "
															+ activeSwitch
																	.getMstrBaseMac()
															+ " \n");
											promptMessage
													.append(new StringBuilder()
															.append("  Designated port id is ")
															.append(portId)
															.append(" ,designated path cost ")
															.append("0 \n")
															.toString());
											promptMessage
													.append("  Timers: message age 1,forward delay 0,hold 0 \n");
											promptMessage
													.append("  Number of transition to forwarding state: 1 \n");
											promptMessage
													.append("  Link type is point-to-point by default \n");
											// The BPDU guard line appears only when this switch's
											// table is root for the VLAN and the interface has
											// guard set.
											if (udTreeTable.isRoot()) {
												if (udIntrfcVO.isBpduGaurd()) {
													promptMessage
															.append("  Bpdu guard is enabled \n");
												}

											}
											promptMessage
													.append("  BPDU: sent "
															+ udIntrfcVO
																	.getBpduSentCounter()
															+ ", received "
															+ udIntrfcVO
																	.getBpduReceivedCounter()
															+ " \n\n");
										}
									} // udTreeTable null or not

								}
							}

						} // end of if block for valid tree
					}
				}

			}
		}
		activeSwitch.getCliDesign().createPrompt(promptMessage.toString());
	}

	/**
	 * @param activeSwitch
	 * @param portName
	 */
	private void showStpInterfaceDetail(final Switch activeSwitch,
			final String portName) {
		// Same per-VLAN walk as showSTPDetail, but only the interface whose key matches portName,
		// ignoring case, is described. Each STP-enabled VLAN lacking it adds a "no spanning tree
		// info" line instead.
		StringBuffer promptMessage = new StringBuffer();
		final Map<String, VlanAccessVoicleList> alVlanMap = activeSwitch
				.getHashMapVlanTable();
		Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		boolean isExistCheck = false;
		vlanList.size();
		if (!alVlanMap.isEmpty()) {
			final List<String> alVlanList = new ArrayList<>(activeSwitch
					.getHashMapVlanTable().keySet());
			Collections.sort(alVlanList);
			if (alVlanList.size() > 0) {

				final Iterator<String> itr = alVlanList.iterator();
				String vlanID = "";
				while (itr.hasNext()) {

					vlanID = itr.next();
					if (vlanID != null) {

						Map<String, VlanDetailsVO> vlanDetails = activeSwitch.getVlanDetails();
						boolean isAvailable = false;
						if (vlanDetails.containsKey(vlanID)) {
							isAvailable = vlanDetails.get(vlanID).isStp();
						}

						if (isAvailable) {
							SpanningTreeTable udTreeTable = null;
							SpanningTreeTable udTreeTable2 = null;
							VlanAccessVoicleList udVAVL = null;
							VlanDetailsVO udVlanDetailsVO = null;
							VlanDetailsVO udVlanDetailsVO2 = null;
							Set<Switch> pdSwitchSet = vlanList.get(vlanID);

							if ((activeSwitch.getHashMapVlanTable())
									.containsKey(vlanID)) {
								udVAVL = activeSwitch.getHashMapVlanTable()
										.get(vlanID);
								udVlanDetailsVO = activeSwitch.getVlanDetails()
										.get(vlanID);
								if (udVAVL != null && udVlanDetailsVO != null) {
									udTreeTable = activeSwitch.getSptTable()
											.get(vlanID);
									if (udTreeTable != null) {
										Iterator<Switch> itrSw = pdSwitchSet.iterator();
										Switch rootSw = null;
										while (itrSw.hasNext()) {
											rootSw = itrSw.next();
											udTreeTable2 = rootSw.getSptTable()
													.get(vlanID);
											if (udTreeTable2 != null) {
												if (udTreeTable2.isRoot()) {
													break;
												}
											}
										}
										udVlanDetailsVO2 = rootSw
												.getVlanDetails().get(vlanID);

										Set<InterfaceVO> setIntfc = new HashSet<>();
										setIntfc.addAll(udTreeTable
												.getConnectedInterfaces()
												.keySet());
										setIntfc.addAll(udTreeTable
												.getNonSwitchPort());
										Iterator<InterfaceVO> itrInterface = setIntfc
												.iterator();
										InterfaceVO udIntrfcVO = null;

										while (itrInterface.hasNext()) {
											udIntrfcVO = itrInterface.next();
											// Keys are compared to portName as built by validate,
											// such as "F0/1", without regard to case.
											if (!udIntrfcVO.getMStrKey()
													.equalsIgnoreCase(portName)) {
												continue;
											}
											Long pathCost = null;
											String intrState = "";
											if (udTreeTable
													.getDesignatedPort()
													.contains(udIntrfcVO)) {
												pathCost = udTreeTable
														.getPathCost().get(
																udIntrfcVO);
												intrState = "designated forwarding ";
											} else if (udTreeTable
													.getBlockedState()
													.contains(udIntrfcVO)) {
												pathCost = udTreeTable
														.getPathCost().get(
																udIntrfcVO);
												intrState = "alternate blocking ";
											} else if (udTreeTable.getRootPort() == null) {
												pathCost = udTreeTable
														.getPathCost().get(
																udIntrfcVO);
												intrState = "designated forwarding ";
											} else if (udTreeTable
													.getRootPort().equals(
															udIntrfcVO)) {
												pathCost = udTreeTable
														.getPathCost().get(
																udIntrfcVO);
												intrState = "root forwarding";
											}
											String portId = "128."
													+ udIntrfcVO
															.getPortNumber();
											promptMessage
													.append("Port "
															+ String.valueOf(udIntrfcVO
																	.getPortNumber())
															+ "("
															+ udIntrfcVO
																	.getLocalInterfaceFullName()
															+ ") of "
															+ udVAVL.getVlanName()
															+ " is "
															+ intrState
															+ " \n");
											promptMessage
													.append(new StringBuilder()
															.append("  Port path cost ")
															.append(pathCost
																	.toString())
															.append(", Port priority 128 ")
															.append(",Port Identifier ")
															.append(portId)
															.append(" \n")
															.toString());
											promptMessage
													.append("  Designated root has priority "
															+ udVlanDetailsVO2
																	.getStpPriority()
															+ ", address "
															+ rootSw.getMstrBaseMac()
															+ " \n");
											promptMessage
													.append("  Designated bridge has priority "
															+ udVlanDetailsVO
																	.getStpPriority()
															+ ", address "
															+ activeSwitch
																	.getMstrBaseMac()
															+ " \n");
											promptMessage
													.append(new StringBuilder()
															.append("  Designated port id is ")
															.append(portId)
															.append(" ,designated path cost ")
															.append("0 \n")
															.toString());

											promptMessage
													.append("  Timers: message age 1,forward delay 0,hold 0 \n");
											promptMessage
													.append("  Number of transition to forwarding state: 1 \n");
											// The portfast and BPDU guard lines say "by default"
											// unless getCmdConfigured holds the matching "_enable"
											// entry. Unlike showSTPDetail, the guard line here
											// does not depend on root status.
											if (udIntrfcVO.getPortfast()) {
												if (udIntrfcVO.getCmdConfigured().contains("portfast_enable")) {
													promptMessage
															.append("  The port is in the portfast mode \n");
												} else {
													promptMessage
															.append("  The port is in the portfast mode by default \n");
												}
												
											}

											promptMessage
													.append("  Link type is point-to-point by default \n");
											if (udIntrfcVO.isBpduGaurd()) {
												if (udIntrfcVO.getCmdConfigured().contains("bpduguard_enable")) {
													promptMessage
															.append("  Bpdu guard is enabled \n");
												} else {
													promptMessage
															.append("  Bpdu guard is enabled by default \n");
												}
											}
											promptMessage
													.append("  BPDU: sent "
															+ udIntrfcVO
																	.getBpduSentCounter()
															+ ", received "
															+ udIntrfcVO
																	.getBpduReceivedCounter()
															+ " \n\n");
											// Only the first matching interface in a VLAN is
											// described, since the scan stops here.
											isExistCheck = true;
											break;
										}
										// isExistCheck is reset after each VLAN, so every VLAN
										// that lacks the port adds a "no spanning tree info" line.
										if (isExistCheck == false) {
											promptMessage
											.append("no spanning tree info available for "
													+ (activeSwitch.getPorts(portName.toLowerCase(Locale.ENGLISH)) != null
															? activeSwitch
																	.getPorts(
																			portName
																					.toLowerCase(Locale.ENGLISH))
																	.getLocalInterfaceFullName()
															: portName) + " \n");
										}
										isExistCheck = false;

									} // udTreeTable null or not

								}
							}

						} // end of if block for valid tree
					}
				}

			}
		}
		// All VLAN sections are printed together in one prompt, which is empty when the switch has
		// no VLANs.
		activeSwitch.getCliDesign().createPrompt(promptMessage.toString());
	}

}
