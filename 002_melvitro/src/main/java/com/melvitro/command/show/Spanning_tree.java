/*
 * Prints the output of show spanning-tree commands for the active switch. The constructor stores
 * the device and topology and calls validate at once, and validate picks a show method from the
 * command tokens. Each show method reads three things from the switch: its VLAN table, its
 * per-VLAN details, whose isStp flag gates every VLAN, and its per-VLAN SpanningTreeTable. It also
 * searches the topology's per-VLAN switch set for the switch whose table reports itself as root,
 * falling back to the last switch iterated. Rows are aligned with addBlankAtFront and
 * addBlankAtRear and written through the switch's CLI design, either line by line or collected in
 * a StringBuffer and written once. VLAN ids are walked as sorted strings, and an unknown port name
 * is echoed with the mismatch index from findWrongPosition.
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
 * To describe spanning tree properties.
 *
 */
public class Spanning_tree extends AncestorCommand implements Serializable {

	/**
	 * Logger object.
	 */
	private static final Logger LOGGER = Logger.getLogger(Spanning_tree.class.getName());

	/**
	 * Spanning_tree constructor.
	 * 
	 * @param audActiveDevice
	 * @param topology
	 */
	public Spanning_tree(Device audActiveDevice, Topology topology) {
		// Both inherited fields must be set before validate runs, because validate and every show
		// method read mudActiveDevice and topology; the whole command is handled inside this
		// constructor.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;

		validate();
	}

	/**
	 * Method to validate command.
	 */
	public void validate() {
		// Tokens are read by fixed index: index 2 must be spanning-tree and index 3 onwards pick
		// the variant, with the token count separating otherwise similar forms such as vlan with 5
		// or 6 tokens.
		String[] command = mudActiveDevice.getCommand();
		Switch activeSwitch = null;
		int size = command.length;

		// Nothing is printed when the active device is not a Switch or the third token is not
		// spanning-tree in any case.
		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;
			if ("spanning-tree".equalsIgnoreCase(command[2])) {
				// Three tokens is the bare form: showRequest builds a full tree block for every
				// STP-enabled VLAN.
				if (size == 3) {
					activeSwitch.getCliDesign().createPrompt("");
					// prompt the default information about vlan stp.
					showRequest(activeSwitch, "spanning-tree");
				} else if ("interface".equalsIgnoreCase(command[3]) && size == 6) {
					// The port key is the type's abbreviation plus the number token. A type
					// starting with an uppercase P keeps two letters, so Port-channel 1 gives Po1,
					// while FastEthernet 0/1 gives F0/1. The test is case-sensitive, so a
					// lowercase p keeps only one letter.
					if (command[4].startsWith("P")) {
						showSTPInterface(activeSwitch, command[4].substring(0, 2) + command[5]);
					} else {
						showSTPInterface(activeSwitch, command[4].substring(0, 1) + command[5]);
					}
				} else if ("interface".equalsIgnoreCase(command[3]) && size == 7
						&& command[6].equalsIgnoreCase("portFast")) {
					// This seven-token form is tested before the generic seven-token interface
					// form further down, so a trailing portFast word in any case reaches
					// showPortFast and any other seventh token reaches showStpInterfaceDetail;
					// only one letter of the type is kept here.
					showPortFast(activeSwitch, command[4].substring(0, 1) + command[5]);
				} else if ("vlan".equalsIgnoreCase(command[3]) && size == 5) {
					// validateVlan receives the token and index 4; a false result ends the command
					// with no further output from this method.
					if (!(Validate.validateVlan(command[4], mudActiveDevice, 4))) {
						return;
					} else {
						// Create prompt free from previous strings
						activeSwitch.getCliDesign().createPrompt("");
						// A lone dash is rejected here, before Integer.parseInt, which would throw
						// NumberFormatException on it.
						if (command[4].equalsIgnoreCase("-")) {
							activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
							return;
						}
						Integer nVlan = Integer.parseInt(command[4]);

						// validateVlanNumber returns an error text for a rejected number and null
						// otherwise; the text is printed and the command stops.
						String strError = Validate.validateVlanNumber(nVlan, true);
						if (strError != null) {
							activeSwitch.getCliDesign().createPrompt(strError);
							return;
						} else {
							// A fresh buffer with header flag true and wrap flag false makes
							// showVlanTree print the block itself, or print its does-not-exist
							// message when no block is built.
							StringBuffer strBuffer = new StringBuffer();
							// Show detailed
							showVlanTree(activeSwitch, command[4], true, strBuffer, false);
						}
					}
				} else if ((size == 4) && ("root".equalsIgnoreCase(command[3]))) {
					// The root and bridge summaries print one row per STP-enabled VLAN;
					// showRequest passes the header flag only for the first such VLAN.
					activeSwitch.getCliDesign().createPrompt("");
					// prompt the default information about vlan stp root.
					showRequest(activeSwitch, "root");
				} else if ((size == 4) && ("bridge".equalsIgnoreCase(command[3]))) {
					activeSwitch.getCliDesign().createPrompt("");
					// prompt the default information about vlan stp bridge.
					showRequest(activeSwitch, "bridge");
				} else if (size == 6) {
					// prompt the information about vlan given as input.
					if ("vlan".equalsIgnoreCase(command[3])) {
						// Six tokens starting with vlan select one VLAN's root or bridge row,
						// after the same VLAN checks as the five-token form.
						if (!(Validate.validateVlan(command[4], mudActiveDevice, 4))) {
							return;
						} else {
							// Create prompt free from previous strings
							activeSwitch.getCliDesign().createPrompt("");
							Integer nVlan = Integer.parseInt(command[4]);

							String strError = Validate.validateVlanNumber(nVlan, true);
							if (strError != null) {
								activeSwitch.getCliDesign().createPrompt(strError);
								return;
							}
							// The column header is printed here before the row method runs, and
							// the row method gets header flag false so the header is not repeated;
							// the header therefore appears even when that VLAN yields no row.
							if ("root".equalsIgnoreCase(command[5])) {
								activeSwitch.getCliDesign().createPrompt(
										"                                        Root    Hello Max Fwd\nVlan                   Root ID          Cost    Time  Age Dly  Root Port\n---------------- -------------------- --------- ----- --- ---  ------------");
								// prompt information about root.
								showVlanRoot(activeSwitch, command[4], false);
							} else if ("bridge".equalsIgnoreCase(command[5])) {
								activeSwitch.getCliDesign().createPrompt(
										"                                                   Hello  Max  Fwd\nVlan                         Bridge ID              Time  Age  Dly  Protocol\n---------------- --------------------------------- -----  ---  ---  --------");
								// prompt information about bridge.
								showVlanBridge(activeSwitch, command[4], false);
							} else if ((size == 4) && (command[3].equalsIgnoreCase("detail"))) {
								showSTPDetail(activeSwitch);
							} else if (size == 7 && command[2].equalsIgnoreCase("spanning-tree")
									&& command[3].equalsIgnoreCase("interface")) {
								String portName = command[4].substring(0, 1) + command[5];
								showStpInterfaceDetail(activeSwitch, portName);
							}
						}
					}
				} else if (size == 4 && command[3].equalsIgnoreCase("detail")) {
					// Four tokens ending in detail print the long per-VLAN, per-port report for
					// every STP-enabled VLAN.
					showSTPDetail(activeSwitch);
				}

				else if (size == 7 && command[2].equalsIgnoreCase("spanning-tree")
						&& command[3].equalsIgnoreCase("interface")) {
					// Any seven-token interface command other than the portFast form lands here;
					// the key keeps one letter of the type, e.g. FastEthernet 0/1 gives F0/1,
					// which is compared ignoring case with each interface key.
					String portName = command[4].substring(0, 1) + command[5];
					showStpInterfaceDetail(activeSwitch, portName);
				}

			}
		}

	}

	/**
	 * Method used to show the requested information based on some pre defined
	 * assumption.
	 * 
	 * @param audActiveDevice
	 * @param astrType
	 */
	private void showRequest(Switch audActiveDevice, String astrType) {
		String strVLanID = "";
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice.getHashMapVlanTable();
		Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		// size counts the VLANs known to the whole topology; when it is zero, the default form
		// prints only an empty prompt for each VLAN instead of tree blocks.
		int size = vlanList.size();
		// Only the active switch's own VLAN table is walked, and a VLAN is acted on only when its
		// details exist and mark STP enabled.
		if (!alVlanMap.isEmpty()) {
			java.util.List<String> alVlanList = new ArrayList<String>(alVlanMap.keySet());
			// String sort, so keys 1, 10 and 2 are visited in that order, not numerically.
			Collections.sort(alVlanList);
			if (alVlanList.size() > 0) {
				Iterator<String> itr = alVlanList.iterator();
				String vlanID = "";
				// first stays true until the first STP-enabled VLAN has been handled, so the root
				// or bridge column header is requested only for that VLAN. It turns false even
				// when that VLAN printed no row, in which case no header appears at all.
				boolean first = true;
				boolean toWrape = false;
				// Shared by all VLANs in the default form: showVlanTree appends each block to it
				// instead of printing, and the collected text is printed once after the loop.
				StringBuffer stringBuffer = new StringBuffer();
				while (itr.hasNext()) {
					vlanID = itr.next();
					if (vlanID != null) {
						Map<String, VlanDetailsVO> vlanDetails = audActiveDevice.getVlanDetails();
						boolean isAvailable = false;
						if (vlanDetails.containsKey(vlanID)) {
							isAvailable = vlanDetails.get(vlanID).isStp();
						}
						if (isAvailable) {
							if (astrType.equalsIgnoreCase("root")) {
								// print spanning tree spec about root
								showVlanRoot(audActiveDevice, vlanID, first);
							} else if (astrType.equalsIgnoreCase("bridge")) {
								// print spanning tree spec about bridge
								showVlanBridge(audActiveDevice, vlanID, first);
							} else if (astrType.equalsIgnoreCase("spanning-tree")) {
								// print spanning tree spec default
								if(size<1)
								{
									audActiveDevice.getCliDesign().createPrompt("");
								}
								else
								{
									// toWrape becomes true on the first block request and stays
									// true, telling showVlanTree to append without printing.
									toWrape = true;
									showVlanTree(audActiveDevice, vlanID, false, stringBuffer, toWrape);
								}
							}
							if (first) {
								first = false;
							}
						}
					}
				}
				if (toWrape) {
					// Each block appended by showVlanTree starts with two newlines, and its fixed
					// lines alone exceed 50 characters, so this passes once any block was built;
					// substring(2) strips the first block's leading newlines.
					if (stringBuffer.length() > 50) {
						audActiveDevice.getCliDesign().createPrompt(stringBuffer.toString().substring(2));
					}
				}
			}
		} else {
			// Only the default form reports an empty VLAN table; the root and bridge forms print
			// nothing then.
			if (astrType.equalsIgnoreCase("spanning-tree")) {
				audActiveDevice.getCliDesign().createPrompt("No spanning tree instance exists.");
			}
		}
	}

	/**
	 * method used to prompt the spanning tree root information.
	 * 
	 * @param audActiveDevice
	 * @param astrvLanID
	 * @param abHeaderFlag
	 */
	private void showVlanRoot(Switch audActiveDevice, String astrvLanID, boolean abHeaderFlag) {

		// Prints one root-summary row for one VLAN, or nothing when a lookup fails. The VLAN must
		// be in the switch's VLAN table with STP enabled, have a spanning tree table on this
		// switch, and have a non-empty switch set in the topology.
		Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		SpanningTreeTable udTreeTable = null;
		SpanningTreeTable udTreeTable2 = null;
		Iterator<Switch> itr = null;

		Set<Switch> pdSwitchSet = vlanList.get(astrvLanID);

		VlanAccessVoicleList udVAVL = null;
		VlanDetailsVO udVlanDetailsVO = null;

		if (audActiveDevice.getHashMapVlanTable().containsKey(astrvLanID)) {
			udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
			udVlanDetailsVO = audActiveDevice.getVlanDetails().get(astrvLanID);
			{
				VlanDetailsVO udRootVlanDetailsVO = null;
				Map<String, VlanDetailsVO> vlanDetails = audActiveDevice.getVlanDetails();
				boolean isAvailable = false;
				if (vlanDetails.containsKey(astrvLanID)) {
					isAvailable = vlanDetails.get(astrvLanID).isStp();
				}
				if (isAvailable) {
					if (udVAVL != null && udVlanDetailsVO != null) {
						udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
						// This array position is later compared with the chosen root switch's
						// position to tell whether this switch is the root.
						int switchPOS = audActiveDevice.getArrayPosition();
						if (udTreeTable != null) {
							if (pdSwitchSet == null || pdSwitchSet.isEmpty() == true) {
								return;
							}
							int sPOS = -1;

							// Searches the VLAN's switches for one whose table for this VLAN
							// reports itself as root; the break leaves sw and sPOS on that switch,
							// and Root ID priority and MAC are both read from sw.
							itr = pdSwitchSet.iterator();
							Switch sw = null;
							while (itr.hasNext()) {
								sw = itr.next();
								sPOS = sw.getArrayPosition();
								udTreeTable2 = sw.getSptTable().get(astrvLanID);

								if (udTreeTable2 != null) {
									if (udTreeTable2.isRoot()) {
										udRootVlanDetailsVO = sw.getVlanDetails().get(astrvLanID);
										break;
									}
								}
							}
							// With no root table in the set, the last switch iterated fills the
							// Root ID column.
							if (udRootVlanDetailsVO == null) {
								udRootVlanDetailsVO = sw.getVlanDetails().get(astrvLanID);
							}
							if (udRootVlanDetailsVO == null) {
								return;
							}
							// Layout example: a VLAN name VLAN0010 padded to 17 columns, then root
							// priority 32778 right-aligned in 5, a space and the root's base MAC,
							// the pair padded to at least 21 columns.
							StringBuffer strContent = new StringBuffer();
							String strVal = udVAVL.getVlanName();
							strContent.append(addBlankAtRear(strVal, 17));
							strVal = addBlankAtFront(udRootVlanDetailsVO.getStpPriority().toString(), 5);
							strVal = strVal + " " + sw.getMstrBaseMac();
							strContent.append(addBlankAtRear(strVal, 21));
							// When the chosen root is this switch, the cost column is 0 and no
							// root port is shown; the hello, max age and forward delay columns are
							// fixed text.
							if (sPOS == switchPOS) {
								if(abHeaderFlag){
								audActiveDevice.getCliDesign().createPrompt("                                        Root    Hello Max Fwd\nVlan                   Root ID          Cost    Time  Age Dly  Root Port\n---------------- -------------------- --------- ----- --- ---  ------------");
								}
								strVal = "0";
								strContent.append(addBlankAtFront(strVal, 9));
								strContent.append("    2   20  15 ");
								audActiveDevice.getCliDesign().createPrompt(strContent.toString());
							} else {
								// Otherwise the row needs this switch's root port and that port's
								// entry in the full path cost map; if either is missing, neither
								// header nor row is printed.
								InterfaceVO udInterfaceVO = udTreeTable.getRootPort();
								if (udInterfaceVO != null) {
									if (udTreeTable.getFullPathCost().containsKey(udInterfaceVO)) {
										if(abHeaderFlag){
										audActiveDevice.getCliDesign().createPrompt("                                        Root    Hello Max Fwd\nVlan                   Root ID          Cost    Time  Age Dly  Root Port\n---------------- -------------------- --------- ----- --- ---  ------------");
										}
										// The cost is right-aligned in 9 columns, followed by the
										// fixed timer columns and the root port's short interface
										// name.
										strVal = udTreeTable.getFullPathCost().get(udInterfaceVO).toString();
										strContent.append(addBlankAtFront(strVal.trim(), 9));
										strContent.append("    2   20  15  " + udInterfaceVO.getMstrLclIntrfcSmllNm());
										audActiveDevice.getCliDesign().createPrompt(strContent.toString());
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Method will print the spanning tree bridge info for the given vlan.
	 * 
	 * @param audActiveDevice
	 * @param astrvLanID
	 * @param abHeaderFlag
	 */
	private void showVlanBridge(Switch audActiveDevice, String astrvLanID, boolean abHeaderFlag) {
		// Prints one bridge-summary row for one VLAN under the same guards as showVlanRoot, but
		// every value is this switch's own; the topology's switch set is only checked for being
		// non-empty.
		Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		SpanningTreeTable udTreeTable = null;

		Set<Switch> pdSwitchSet = vlanList.get(astrvLanID);

		VlanAccessVoicleList udVAVL = null;
		VlanDetailsVO udVlanDetailsVO = null;

		if (audActiveDevice.getHashMapVlanTable().containsKey(astrvLanID)) {
			udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
			udVlanDetailsVO = audActiveDevice.getVlanDetails().get(astrvLanID);
			{
				Map<String, VlanDetailsVO> vlanDetails = audActiveDevice.getVlanDetails();
				boolean isAvailable = false;
				if (vlanDetails.containsKey(astrvLanID)) {
					isAvailable = vlanDetails.get(astrvLanID).isStp();
				}
				if (isAvailable) {
					if (udVAVL != null && udVlanDetailsVO != null) {

						// The spanning tree table is not read here beyond the null check; it only
						// gates whether a row is printed.
						udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);

						if (udTreeTable != null) {
							if (pdSwitchSet == null || pdSwitchSet.isEmpty() == true) {
								return;
							}
							StringBuffer strContent = new StringBuffer();
							String strVal = udVAVL.getVlanName();
							strContent.append(addBlankAtRear(strVal, 16) + " ");

							// bridge priority without the vlan id (sys-id-ext)
							Long lActualPriority = udVlanDetailsVO.getStpPriority().intValue()
									- Long.parseLong(astrvLanID);
							// Worked example: priority 32778 on VLAN 10 gives 32778 - 10 = 32768.
							// It prints as 32778(32768,   10), with the VLAN id right-aligned in 4
							// columns, followed by the base MAC right-aligned in 14.
							strVal = addBlankAtFront(udVlanDetailsVO.getStpPriority().toString(), 5);

							strVal = strVal + "(" + addBlankAtFront(lActualPriority.toString(), 5) + ", "
									+ addBlankAtFront(astrvLanID, 4) + ") ";

							strVal = strVal + addBlankAtFront(audActiveDevice.getMstrBaseMac(), 14);
							strContent.append(strVal + " ");
							strContent.append("   2    20   15  ieee");
// The header comes before the row only when the caller asks, i.e. for the first STP-enabled VLAN
// of the bridge summary.
if(abHeaderFlag){
							audActiveDevice.getCliDesign().createPrompt("                                                   Hello  Max  Fwd\nVlan                         Bridge ID              Time  Age  Dly  Protocol\n---------------- --------------------------------- -----  ---  ---  --------");
}
							audActiveDevice.getCliDesign().createPrompt(strContent.toString());
						}
					}
				}
			}

		}
	}

	/**
	 * Method used to show the spanning tree info correspond to the given vlan.
	 * 
	 * @param audActiveDevice
	 * @param astrvLanID
	 * @param abHeaderFlag
	 */
	private void showVlanTree(Switch audActiveDevice, String astrvLanID, boolean abHeaderFlag, StringBuffer strFinalVal,
			boolean abToWrape) {
		// Builds the full tree block for one VLAN into strFinalVal. abHeaderFlag decides whether a
		// missing instance is reported, and abToWrape decides whether the block is printed here or
		// left for the caller.
		Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		SpanningTreeTable udTreeTable = null;
		SpanningTreeTable udTreeTable2 = null;
		Iterator<Switch> itr = null;

		Set<Switch> pdSwitchSet = vlanList.get(astrvLanID);

		VlanAccessVoicleList udVAVL = null;
		VlanDetailsVO udVlanDetailsVO = null;
		VlanDetailsVO udVlanDetailsVO2 = null;

		// Set when the tree info for the vlan has been written
		int nFlag = 0;
		if (audActiveDevice.getHashMapVlanTable().containsKey(astrvLanID)) {
			udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
			udVlanDetailsVO = audActiveDevice.getVlanDetails().get(astrvLanID);

			if (udVAVL != null && udVlanDetailsVO != null) {

				udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
				int switchPOS = audActiveDevice.getArrayPosition();
				// The table counts as usable when it is root, or when it has advertised and full
				// path costs, connected interfaces and a root port; the topology must also list
				// switches for the VLAN.
				if (udTreeTable != null && (udTreeTable.isRoot() || (!(udTreeTable.getAdvertisedPathCost().isEmpty())
						&& !(udTreeTable.getFullPathCost().isEmpty())
						&& !(udTreeTable.getConnectedInterfaces().isEmpty()) && !(udTreeTable.getRootPort() == null)))
						&& pdSwitchSet != null && !pdSwitchSet.isEmpty()) {
					int sPOS = -1;

					boolean bRootBridge = false;
					// Root search as in the other methods: stop at the first switch whose table is
					// root, else keep the last switch iterated.
					itr = pdSwitchSet.iterator();
					Switch sw = null;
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
					// Without VLAN details on the chosen root switch nothing is appended, and
					// nFlag stays 0.
					udVlanDetailsVO2 = sw.getVlanDetails().get(astrvLanID);
					if (udVlanDetailsVO2 != null) {
						nFlag = 1; // found
						String strVal = udVAVL.getVlanName();
						// The two leading newlines separate consecutive VLAN blocks in a shared
						// buffer; whoever prints the buffer strips the first pair with
						// substring(2).
						strFinalVal.append("\n\n" + strVal);
						strFinalVal.append("\n Spanning tree enabled protocol ieee");

						strVal = "   Root ID \t" + addBlankAtRear("Priority", 12) + udVlanDetailsVO2.getStpPriority();
						strFinalVal.append("\n" + strVal);
						strVal = "  \t\t" + addBlankAtRear("Address", 12) + sw.getMstrBaseMac();
						strFinalVal.append("\n" + strVal);

						// This switch is reported as root when the chosen switch has the same
						// array position.
						if (sPOS == switchPOS) {
							bRootBridge = true;
						}
						if (bRootBridge) {
							strVal = "  \t\tThis bridge is the root";
							strFinalVal.append("\n" + strVal);
							strVal = "  \t\tHello Time   2 sec Max Age ";
							// Max age shows 6 sec only in "rapid-pvst" mode, and 20 sec for "pvst" or
							// any other mode. The Bridge ID block further down always shows 20
							// sec.
							if (audActiveDevice.getStpMode().equalsIgnoreCase("pvst")) {
								strVal = strVal + "20 sec Forward Delay 15 sec";
							} else if (audActiveDevice.getStpMode().equalsIgnoreCase("rapid-pvst")) {
								strVal = strVal + "6 sec Forward Delay 15 sec";
							} else {
								strVal = strVal + "20 sec Forward Delay 15 sec";
							}
							strFinalVal.append("\n" + strVal + "\n");
						} else {
							// A non-root bridge shows its root port's full path cost, then the
							// port's number and full interface name.
							strVal = "  \t\t" + addBlankAtRear("Cost", 12)
									+ udTreeTable.getFullPathCost().get(udTreeTable.getRootPort());
							strFinalVal.append("\n" + strVal);

							strVal = udTreeTable.getRootPort().getPortNumber() + "";
							strVal = "  \t\t" + addBlankAtRear("Port", 12) + strVal + " ("
									+ udTreeTable.getRootPort().getLocalInterfaceFullName() + ")";
							strFinalVal.append("\n" + strVal);

							strVal = "  \t\tHello Time   2 sec Max Age ";
							if (audActiveDevice.getStpMode().equalsIgnoreCase("pvst")) {
								strVal = strVal + "20 sec Forward Delay 15 sec";
							} else if (audActiveDevice.getStpMode().equalsIgnoreCase("rapid-pvst")) {
								strVal = strVal + "6 sec Forward Delay 15 sec";
							} else {
								strVal = strVal + "20 sec Forward Delay 15 sec";
							}
							strFinalVal.append("\n" + strVal + "\n");
						}
						// Bridge ID shows the configured priority and splits out the base:
						// priority 32778 on VLAN 10 prints (priority 32768 sys-id-ext 10).
						strVal = "   Bridge ID \t" + addBlankAtRear("Priority", 12) + udVlanDetailsVO.getStpPriority();
						strVal = strVal + "  (priority "
								+ (udVlanDetailsVO.getStpPriority().intValue() - Integer.parseInt(astrvLanID)) + " sys-id-ext "
								+ astrvLanID + ")";
						strFinalVal.append("\n" + strVal);

						strVal = "  \t\t" + addBlankAtRear("Address", 12) + audActiveDevice.getMstrBaseMac();
						strFinalVal.append("\n" + strVal);

						// The Bridge ID timers and aging time are fixed text, independent of the
						// STP mode.
						strVal = "  \t\tHello Time   2 sec Max Age 20 sec Forward Delay 15 sec";
						strFinalVal.append("\n" + strVal);
						strVal = "  \t\tAging Time 300";

						strFinalVal.append("\n" + strVal);

						strFinalVal.append("\n");

						strVal = "Interface        Role Sts Cost      Prio.Nbr Type";
						strFinalVal.append("\n" + strVal);

						strVal = "---------------- ---- --- --------- -------- --------------------------------";
						strFinalVal.append("\n" + strVal);

						// Rows cover the union of interfaces connected to other switches and the
						// non-switch ports; the set keeps one entry per equal InterfaceVO.
						Set<InterfaceVO> setIntfc = new HashSet<InterfaceVO>();
						setIntfc.addAll(udTreeTable.getConnectedInterfaces().keySet());
						setIntfc.addAll(udTreeTable.getNonSwitchPort());
						Iterator<InterfaceVO> itrInterface = setIntfc.iterator();
						InterfaceVO udIntrfcVO = null;
						String strInterfacePortNumber = "";
						Long nVal = null;

						Map<String, StringBuffer> interFCDTL = new HashMap<String, StringBuffer>();
						while (itrInterface.hasNext()) {
							StringBuffer strContent = new StringBuffer();
							udIntrfcVO = itrInterface.next();
							// Row layout: short name padded to 16 plus a space, role and state,
							// cost padded to 9, port id 128.<port number> with the number padded
							// to 4, then P2p.
							strVal = addBlankAtRear(udIntrfcVO.getMstrLclIntrfcSmllNm(), 16) + " ";
							strContent.append(strVal);
							// Roles are tested in this order: designated, then blocked, then any
							// port when the table has no root port, then the root port itself.
							if (udTreeTable.getDesignatedPort().contains(udIntrfcVO)) {
								nVal = udTreeTable.getPathCost().get(udIntrfcVO);
								strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
							} else if (udTreeTable.getBlockedState().contains(udIntrfcVO)) {
								nVal = udTreeTable.getPathCost().get(udIntrfcVO);
								strVal = "Altn BLK " + addBlankAtRear(nVal.toString(), 9) + " 128.";
							} else if (udTreeTable.getRootPort() == null) {
								nVal = udTreeTable.getPathCost().get(udIntrfcVO);
								strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
							} else if (udTreeTable.getRootPort().equals(udIntrfcVO)) {
								nVal = udTreeTable.getPathCost().get(udIntrfcVO);
								strVal = "Root FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
							}

							strContent.append(strVal);

							strInterfacePortNumber = addBlankAtRear(udIntrfcVO.getPortNumber() + "", 4);
							strContent.append(strInterfacePortNumber + " P2p");

							// Rows are keyed by interface key and printed below in sorted key
							// order, so the output does not follow HashSet order; a repeated key
							// keeps only the last row.
							interFCDTL.put(udIntrfcVO.getMStrKey(), strContent);

						}

						java.util.List<String> intFName = new ArrayList<String>(interFCDTL.keySet());
						Collections.sort(intFName);
						Iterator<String> itrIntF = intFName.iterator();
						while (itrIntF.hasNext()) {
							strFinalVal.append("\n" + interFCDTL.get(itrIntF.next()).toString());
						}
					}
				}
			}
		}

		// nFlag is 0 when any guard failed. The does-not-exist message appears only when header
		// flag is true, which is the single-VLAN command; showRequest passes false.
		if (nFlag == 0) {
			if (abHeaderFlag) {
				audActiveDevice.getCliDesign().createPrompt(
						"Spanning tree instance(s) for vlan " + astrvLanID + " does not exist.");
			}
		} else {
			// In wrap mode the caller prints the shared buffer after the last VLAN.
			if (!abToWrape) {
				audActiveDevice.getCliDesign().createPrompt(strFinalVal.toString().substring(2));
			}
		}

	}

	/**
	 * Method will print information about the port given in input.
	 * 
	 * @param audActiveDevice
	 * @param astrPortKey
	 */
	private void showSTPInterface(Switch audActiveDevice, String astrPortKey) {
		// Lists one row per STP-enabled VLAN in which the given port has a role, in sorted VLAN id
		// order; an unknown port instead gets an error marker at the first mismatching character.
		Set<String> pdVlanSet = audActiveDevice.getSptTable().keySet();

		Set<String> pdPortSet = audActiveDevice.getPorts().keySet();
			
		// Port keys are matched in lowercase, so F0/1 is looked up as f0/1 in the switch's port
		// map.
		if(pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH))){
			
			InterfaceVO keyInterface = null;
			if ((pdPortSet != null) && (pdPortSet.isEmpty() == false)){
				if(pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH))){
					keyInterface = audActiveDevice.getPorts().get(astrPortKey.toLowerCase(Locale.ENGLISH));
				}
			}
			else{
				audActiveDevice.getCliDesign().createPrompt("%Invalid input detected.");
				return;
			}

		// With at least one table, VLANs are visited in sorted string order, and the column header
		// is printed once, just before the first row.
		if ((pdVlanSet != null) && (pdVlanSet.isEmpty() == false)) {
			java.util.List<String> alVlan = new ArrayList<String>(pdVlanSet);
			Collections.sort(alVlan);
			Iterator itrSTP = alVlan.iterator();

			SpanningTreeTable udTreeTable = null;
			String astrvLanID = "";
			boolean bAvailable = false;
			boolean bHeader = false;
			String strVal = "";
			while (itrSTP.hasNext()) {
				astrvLanID = (String) itrSTP.next();
				if (astrvLanID != null && astrvLanID.length() > 0) {
					udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
					VlanAccessVoicleList udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
					{
						Map<String, VlanDetailsVO> vlanDetails = audActiveDevice.getVlanDetails();
						boolean isAvailable = false;
						if (vlanDetails.containsKey(astrvLanID)) {
							isAvailable = vlanDetails.get(astrvLanID).isStp();
						}
						if (isAvailable) {
							if (udTreeTable != null && udVAVL != null) {
								// With a usable table, a row is printed when the port is a
								// connected interface, with full role choice including Root. It is
								// also printed when the port is a non-switch or blocked port,
								// which shows designated or blocked only. With any other table,
								// only non-switch or blocked ports get a row.
								if (udTreeTable.isRoot() || (!(udTreeTable.getAdvertisedPathCost().isEmpty())
										&& !(udTreeTable.getFullPathCost().isEmpty())
										&& !(udTreeTable.getConnectedInterfaces().isEmpty()) && !(udTreeTable.getRootPort() == null))) {
									if (udTreeTable.getConnectedInterfaces().containsKey(keyInterface) == true) {
										if (bHeader == false) {
											strVal = "\nVlan                Role Sts Cost      Prio.Nbr Type";
											audActiveDevice.getCliDesign().createPrompt(strVal);
											strVal = "------------------- ---- --- --------- -------- --------------------------------";
											audActiveDevice.getCliDesign().createPrompt(strVal);
											bHeader = true;
										}
										String strInterfacePortNumber = "";
										Long nVal = null;

										StringBuffer strContent = new StringBuffer();
										// Row layout: VLAN name padded to 20, role and state, cost
										// padded to 9, port id 128.<number padded to 4>, then P2p.
										strVal = addBlankAtRear(udVAVL.getVlanName(), 20);
										strContent.append(strVal);

										if (udTreeTable.getDesignatedPort().contains(keyInterface)) {
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										} else if (udTreeTable.getBlockedState().contains(keyInterface)) {
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Altn BLK " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										} else if (udTreeTable.getRootPort() == null) {
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										} else if (udTreeTable.getRootPort().equals(keyInterface)) {
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Root FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										}
										strContent.append(strVal);
										strInterfacePortNumber = addBlankAtRear(keyInterface.getPortNumber() + "", 4);
										strContent.append(strInterfacePortNumber + " P2p");
										audActiveDevice.getCliDesign().createPrompt(strContent.toString());
										bAvailable = true;
									} else if (udTreeTable.getNonSwitchPort().contains(keyInterface)
											|| udTreeTable.getBlockedState().contains(keyInterface)) {
										if (bHeader == false) {
											strVal = "\nVlan                Role Sts Cost      Prio.Nbr Type";
											audActiveDevice.getCliDesign().createPrompt(strVal);
											strVal = "------------------- ---- --- --------- -------- --------------------------------";
											audActiveDevice.getCliDesign().createPrompt(strVal);
											bHeader = true;
										}
										String strInterfacePortNumber = "";
										Long nVal = null;

										StringBuffer strContent = new StringBuffer();
										strVal = addBlankAtRear(udVAVL.getVlanName(), 20);
										strContent.append(strVal);

										if (udTreeTable.getDesignatedPort().contains(keyInterface)) {
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										} else if (udTreeTable.getBlockedState().contains(keyInterface)) {
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Altn BLK " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										}
										strContent.append(strVal);
										strInterfacePortNumber = addBlankAtRear(keyInterface.getPortNumber() + "", 4);
										strContent.append(strInterfacePortNumber + " P2p");
										audActiveDevice.getCliDesign().createPrompt(strContent.toString());
										bAvailable = true;
									}

								} else if (udTreeTable.getNonSwitchPort().contains(keyInterface)
										|| udTreeTable.getBlockedState().contains(keyInterface)) {
									if (bHeader == false) {
										strVal = "\nVlan                Role Sts Cost      Prio.Nbr Type";
										audActiveDevice.getCliDesign().createPrompt(strVal);
										strVal = "------------------- ---- --- --------- -------- --------------------------------";
										audActiveDevice.getCliDesign().createPrompt(strVal);
										bHeader = true;
									}
									String strInterfacePortNumber = "";
									Long nVal = null;

									StringBuffer strContent = new StringBuffer();
									strVal = addBlankAtRear(udVAVL.getVlanName(), 20);
									strContent.append(strVal);

									if (udTreeTable.getDesignatedPort().contains(keyInterface)) {
										nVal = udTreeTable.getPathCost().get(keyInterface);
										strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
									} else if (udTreeTable.getBlockedState().contains(keyInterface)) {
										nVal = udTreeTable.getPathCost().get(keyInterface);
										strVal = "Altn BLK " + addBlankAtRear(nVal.toString(), 9) + " 128.";
									}
									strContent.append(strVal);
									strInterfacePortNumber = addBlankAtRear(keyInterface.getPortNumber() + "", 4);
									strContent.append(strInterfacePortNumber + " P2p");
									audActiveDevice.getCliDesign().createPrompt(strContent.toString());
									bAvailable = true;
								}
							}
						}
					}

				}
			}
			// Printed when the port exists but no VLAN produced a row for it.
			if (bAvailable == false) {
				audActiveDevice.getCliDesign().createPrompt(
						"no spanning tree info available for " + keyInterface.getLocalInterfaceFullName() + "\n");
			}
		}

		else {
			// With no spanning tree tables on the switch, logging on the CLI design is switched
			// off before the message, which here has no trailing newline.
			audActiveDevice.getCliDesign().setLog(false);
			audActiveDevice.getCliDesign().createPrompt(
					"no spanning tree info available for " + keyInterface.getLocalInterfaceFullName());
		}
			}
		else{
			// Unknown port: findWrongPosition gives the mismatch index in the lowercase key, and
			// the echoed text and index both drop the prefix letters. Example: F0/9 checked
			// against a single port f0/1 mismatches at index 3 and is shown as 0/9 with position
			// 2, pointing at the 9.
			int nWrongPos = findWrongPosition(pdPortSet, astrPortKey.toLowerCase(Locale.ENGLISH));
			if(astrPortKey.startsWith("P")){
			audActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(
					astrPortKey.substring(2, astrPortKey.length()), nWrongPos - 2);
			}
			else{
				audActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(
						astrPortKey.substring(1, astrPortKey.length()), nWrongPos - 1);	
			}
			
		}
	}

	/**
	 * Computes string of certain length by adding blank space to the given
	 * string.
	 * 
	 * @param astrVal
	 * @param anRequired
	 * @return
	 */
	public static String addBlankAtFront(String astrVal, int anRequired) {
		// Left-pads with spaces to anRequired characters; a longer string is returned unchanged
		// because diff is then zero or negative. Example: 10 padded to 4 gives two spaces then 10.
		String strVal = "";
		int diff = anRequired - astrVal.length();
		for (int x = 0; x < diff; x++) {
			strVal = " " + strVal;
		}
		return (strVal + astrVal);
	}

	/**
	 * Pads the given string with trailing blanks up to the required length.
	 * 
	 * @param astrVal
	 * @param anRequired
	 * @return
	 */
	public static String addBlankAtRear(String astrVal, int anRequired) {
		// Right-pads with spaces: Cost padded to 12 gives Cost plus 8 spaces. A longer value is
		// not cut, so the following columns shift right.
		String strVal = "";
		int diff = anRequired - astrVal.length();
		for (int x = 0; x < diff; x++) {
			strVal = " " + strVal;
		}
		return (astrVal + strVal);
	}

	/**
	 * Returns the furthest first-mismatch index between wrongCommand and any string in set,
	 * comparing characters ignoring case. Each candidate is compared up to the longer length, so
	 * running past the shorter string throws StringIndexOutOfBoundsException. The catch logs it
	 * and returns the index reached in that candidate, and the remaining candidates are not
	 * compared, so the result can depend on iteration order. Example: f0/12 against f0/1 returns
	 * 4; an empty set returns 0.
	 */
	public int findWrongPosition(Set set, String wrongCommand) {
		Iterator<String> itrSet = set.iterator();
		int j = 0;
		int nWrongPosition = 0;
		try {
			while (itrSet.hasNext()) {
				String strNextcommand = itrSet.next();
				int nLength = 0;
				if (strNextcommand.length() > wrongCommand.length()) {
					nLength = strNextcommand.length();
				} else {
					nLength = wrongCommand.length();
				}

				for (j = 0; j < nLength; j++) {
					String str = String.valueOf(wrongCommand.charAt(j));
					String strInputCommand = String.valueOf(strNextcommand.charAt(j));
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
			nWrongPosition = j;
		}
		return nWrongPosition;
	}
	

	/**
	 * Prints the PortFast status of one port for each STP-enabled VLAN with a usable table, in
	 * sorted VLAN order; VLANs whose table is not usable are skipped by the continue.
	 */
	private void showPortFast(Switch audActiveDevice, String astrPortKey) {
		Set<String> pdVlanSet = audActiveDevice.getSptTable().keySet();

		Set<String> pdPortSet = audActiveDevice.getPorts().keySet();
		if(pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH))){
			InterfaceVO keyInterface = null;
			if ((pdPortSet != null) && (pdPortSet.isEmpty() == false)){
				if(pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH))){
					keyInterface = audActiveDevice.getPorts().get(astrPortKey.toLowerCase(Locale.ENGLISH));
				}
			}
			else{
				audActiveDevice.getCliDesign().createPrompt("%Invalid input detected.");
				return;
			}
			
		if ((pdVlanSet != null) && (pdVlanSet.isEmpty() == false)) {
			java.util.List<String> alVlan = new ArrayList<String>(pdVlanSet);
			Collections.sort(alVlan);
			Iterator itrSTP = alVlan.iterator();

			SpanningTreeTable udTreeTable = null;
			String astrvLanID = "";
			boolean bAvailable = false;
			boolean bHeader = false;
			String strVal = "";
			while (itrSTP.hasNext()) {
				astrvLanID = (String) itrSTP.next();
				if (astrvLanID != null && astrvLanID.length() > 0) {
					udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
					VlanAccessVoicleList udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
					{
						Map<String, VlanDetailsVO> vlanDetails = audActiveDevice.getVlanDetails();
						boolean isAvailable = false;
						if (vlanDetails.containsKey(astrvLanID)) {
							isAvailable = vlanDetails.get(astrvLanID).isStp();
						}
						if (isAvailable) {
							if (udTreeTable != null && udVAVL != null) {
								if (udTreeTable.isRoot() || (!(udTreeTable.getAdvertisedPathCost().isEmpty())
										&& !(udTreeTable.getFullPathCost().isEmpty())
										&& !(udTreeTable.getConnectedInterfaces().isEmpty()) && !(udTreeTable.getRootPort() == null))) {
									if (bHeader == false) {
										bHeader = true;
									}

									Long nVal = null;

									StringBuffer strContent = new StringBuffer();
									strVal = addBlankAtRear(udVAVL.getVlanName(), 20);
									strContent.append(strVal);
									String strStat = "";

									// The status comparisons are case-sensitive. An up access port
									// shows enabled or disabled from its PortFast flag, and an up
									// trunk port shows disabled. Any other state prints the
									// no-info message and returns at once, skipping all remaining
									// VLANs.
									if (keyInterface.getProtocolStatus().equals("up")
											&& keyInterface.getMstrOperationalMode().equals("access")) {
										if (keyInterface.getPortfast()) {
											strStat = "enabled";

										} else {
											strStat = "disabled";
										}
									} else if (keyInterface.getProtocolStatus().equals("up")
											&& keyInterface.getMstrOperationalMode().equals("trunk")) {
										strStat = "disabled";
									} else {
										audActiveDevice.getCliDesign()
												.createPrompt("no spanning tree info available for "
														+ keyInterface.getLocalInterfaceFullName() + "");
										return;
									}

									// The status follows 27 spaces after the 20-column VLAN name,
									// and the row ends with a newline.
									strContent.append("                           " + strStat + "\n");
									audActiveDevice.getCliDesign().createPrompt(strContent.toString());
									bAvailable = true;

								} else {
									continue;
								}
							}
						}
					}
				}
			}

		}

		else {
			// As in showSTPInterface, no tables at all means logging is switched off before the
			// no-info message.
			audActiveDevice.getCliDesign().setLog(false);
			audActiveDevice.getCliDesign().createPrompt(
					"no spanning tree info available for " + keyInterface.getLocalInterfaceFullName());
		}
			}
		else{
			// Unknown port: only a one-letter prefix is removed from the echoed text and the error
			// position; there is no two-letter case here, unlike showSTPInterface.
			int nWrongPos = findWrongPosition(pdPortSet, astrPortKey.toLowerCase(Locale.ENGLISH));
			audActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(
					astrPortKey.substring(1, astrPortKey.length()), nWrongPos - 1);
		}
	}
	

	private void showSTPDetail(Switch activeSwitch) {


		// Collects the report for every STP-enabled VLAN into one buffer and prints it with a
		// single call at the end, which happens even when the buffer stays empty.
		StringBuffer promptMessage = new StringBuffer();


		Map<String, VlanAccessVoicleList> alVlanMap = activeSwitch.getHashMapVlanTable();
		Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		
		if (!alVlanMap.isEmpty()) {

			java.util.List<String> alVlanList = new ArrayList<String>(alVlanMap.keySet());
			Collections.sort(alVlanList);

			if (alVlanList.size() > 0) {
				Iterator<String> itr = alVlanList.iterator();
				String vlanID = "";
				while (itr.hasNext()) {
					vlanID = itr.next();
					if (vlanID != null) {
						Map<String, VlanDetailsVO> vlanDetails = activeSwitch.getVlanDetails();
						boolean isAvailable = false;
						if (vlanDetails.containsKey(vlanID)) {
							isAvailable = vlanDetails.get(vlanID).isStp();
						}
						if(isAvailable){
							SpanningTreeTable udTreeTable = null;
							SpanningTreeTable udTreeTable2 = null;
							VlanAccessVoicleList udVAVL = null;
							VlanDetailsVO udVlanDetailsVO = null;
							VlanDetailsVO udVlanDetailsVO2 = null;
							Set<Switch> pdSwitchSet = vlanList.get(vlanID);
							if (activeSwitch.getHashMapVlanTable().containsKey(vlanID)) {
								udVAVL = activeSwitch.getHashMapVlanTable().get(vlanID);
								udVlanDetailsVO = activeSwitch.getVlanDetails().get(vlanID);
								if (udVAVL != null && udVlanDetailsVO != null) {
									udTreeTable = activeSwitch.getSptTable().get(vlanID);
									// A VLAN is reported only when this switch has a table for it
									// and the topology lists its switches; the root is chosen as
									// elsewhere, falling back to the last switch iterated.
									if(udTreeTable!=null && pdSwitchSet != null && !pdSwitchSet.isEmpty()){
										Iterator<Switch> itrSw = pdSwitchSet.iterator();										

										Switch rootSw = null;
										while (itrSw.hasNext()) {
											rootSw = itrSw.next();
											udTreeTable2 = rootSw.getSptTable().get(vlanID);

											if (udTreeTable2 != null) {
												if (udTreeTable2.isRoot()) {
													break;
												}
											}
										}
										udVlanDetailsVO2 = rootSw.getVlanDetails().get(vlanID);
										promptMessage.append(udVAVL.getVlanName()
												+ " is executing the ieee compatable spanning tree protocol \n");
										// The bridge line shows the full configured priority with
										// the VLAN id as sysid, without subtracting it as the
										// bridge summary does.
										promptMessage.append(" bridge identifier has priority "
												+ udVlanDetailsVO.getStpPriority() + " sysid " + vlanID + ", address "
												+ activeSwitch.getMstrBaseMac() + " \n");
										promptMessage.append(" configured hello time 2, max age 20, forward delay 15 \n");
										promptMessage.append(" Current root has priority "
												+ udVlanDetailsVO2.getStpPriority() + ", address "
												+ rootSw.getMstrBaseMac() + " \n");

										// Having a root port means this switch is not the root, so
										// the port's number, full name and full path cost are
										// printed; otherwise the we-are-root line is printed.
										if (udTreeTable.getRootPort() != null) {
											InterfaceVO rootPort = udTreeTable.getRootPort();
											promptMessage.append(" Root port is " + rootPort.getPortNumber() + "("
													+ rootPort.getLocalInterfaceFullName() + "),cost of root path is "
													+ udTreeTable.getFullPathCost().get(rootPort) + " \n");
										} else {
											promptMessage.append(" We are the root of the spanning tree \n");
										}

										// The topology change, times and timers lines are fixed
										// text, not read from any state.
										promptMessage.append(" Topology change flag not set, detected flag not set \n");
										promptMessage.append(
												" Number of topology change 0 last change occured 00.01.03 ago \n");
										promptMessage.append(" Times: hold 0,topology change 0,notification 2 \n");
										promptMessage.append("\t      hello 2,max age 20,forward delay 15 \n");
										promptMessage.append(
												" Timers: hello 0,topology change 0,notification 0,aging 300 \n\n");

										// Ports are the union of connected and non-switch
										// interfaces and appear in HashSet iteration order,
										// unsorted, unlike the sorted rows of showVlanTree.
										Set<InterfaceVO> setIntfc = new HashSet<InterfaceVO>();
										setIntfc.addAll(udTreeTable.getConnectedInterfaces().keySet());
										setIntfc.addAll(udTreeTable.getNonSwitchPort());
										Iterator<InterfaceVO> itrInterface = setIntfc.iterator();
										InterfaceVO udIntrfcVO = null;

										while (itrInterface.hasNext()) {
											udIntrfcVO = itrInterface.next();
											Long pathCost = null;
											String intrState = "";
											// Same role order as the tree block: designated,
											// blocked, any port without a root port, then the root
											// port.
											if (udTreeTable.getDesignatedPort().contains(udIntrfcVO)) {
												pathCost = udTreeTable.getPathCost().get(udIntrfcVO);
												intrState = "designated forwarding ";
											} else if (udTreeTable.getBlockedState().contains(udIntrfcVO)) {
												pathCost = udTreeTable.getPathCost().get(udIntrfcVO);
												intrState = "alternate blocking ";
											} else if (udTreeTable.getRootPort() == null) {
												pathCost = udTreeTable.getPathCost().get(udIntrfcVO);
												intrState = "designated forwarding ";
											} else if (udTreeTable.getRootPort().equals(udIntrfcVO)) {
												pathCost = udTreeTable.getPathCost().get(udIntrfcVO);
												intrState = "root forwarding";
											}
											String portId = "128." + udIntrfcVO.getPortNumber();

											promptMessage
													.append("Port " + String.valueOf(udIntrfcVO.getPortNumber()) + "("
															+ udIntrfcVO.getLocalInterfaceFullName() + ") of "
															+ udVAVL.getVlanName() + " is " + intrState + " \n");
											promptMessage.append("  Port path cost " + pathCost.toString()
													+ ", Port priority 128" + ", Port Identifier " + portId + " \n");
											// The designated root values come from the root switch
											// found above, and the designated bridge values come
											// from this switch. Port priority is fixed at 128, the
											// port id is 128.<port number>, and designated path
											// cost is fixed at 0.
											promptMessage.append("  Designated root has priority "
													+ udVlanDetailsVO2.getStpPriority() + ", address "
													+ rootSw.getMstrBaseMac() + " \n");
											promptMessage.append("  Designated bridge has priority "
													+ udVlanDetailsVO.getStpPriority() + ", address "
													+ activeSwitch.getMstrBaseMac() + " \n");
											promptMessage.append("  Designated port id is " + portId + " ,"
													+ "designated path cost 0 \n");
											promptMessage.append("  Timers: message age 1,forward delay 0,hold 0 \n");
											promptMessage.append("  Number of transition to forwarding state: 1 \n");
											promptMessage.append("  Link type is point-to-point by default \n");
											// The BPDU guard line appears only when this switch's
											// table is root for the VLAN and the port has the
											// guard flag set.
											if (udTreeTable.isRoot()) {
												if (udIntrfcVO.isBpduGaurd()) {
													promptMessage.append("  Bpdu guard is enabled \n");
												}
											}
											promptMessage.append("  BPDU: sent " + udIntrfcVO.getBpduSentCounter()
													+ ", received " + udIntrfcVO.getBpduReceivedCounter() + " \n\n");
										}
									}
								}
							}
						}
					}
				}


			}
		}

		activeSwitch.getCliDesign().createPrompt(promptMessage.toString());

	}
	private void showStpInterfaceDetail(Switch activeSwitch, String portName) {

		// Walks VLANs and finds the root as showSTPDetail does, but for each VLAN it describes
		// only the interface whose key equals portName ignoring case; the whole report is printed
		// with one call at the end.
		StringBuffer promptMessage = new StringBuffer();

		Map<String, VlanAccessVoicleList> alVlanMap = activeSwitch.getHashMapVlanTable();
		Map<String, Set<Switch>> vlanList = topology.getVlanSwitch();
		boolean isExistCheck = false;
		int size = vlanList.size();
		if (!alVlanMap.isEmpty()) {

			java.util.List<String> alVlanList = new ArrayList<String>(alVlanMap.keySet());
			Collections.sort(alVlanList);

			if (alVlanList.size() > 0) {
				Iterator<String> itr = alVlanList.iterator();
				String vlanID = "";
				while (itr.hasNext()) {
					vlanID = itr.next();
					if (vlanID != null) {
						Map<String, VlanDetailsVO> vlanDetails = activeSwitch.getVlanDetails();
						boolean isAvailable = false;
						if (vlanDetails.containsKey(vlanID)) {
							isAvailable = vlanDetails.get(vlanID).isStp();
						}
						if(isAvailable){
							SpanningTreeTable udTreeTable = null;
							SpanningTreeTable udTreeTable2 = null;
							VlanAccessVoicleList udVAVL = null;
							VlanDetailsVO udVlanDetailsVO = null;
							VlanDetailsVO udVlanDetailsVO2 = null;
							Set<Switch> pdSwitchSet = vlanList.get(vlanID);
							

							if (activeSwitch.getHashMapVlanTable().containsKey(vlanID)) {
								udVAVL = activeSwitch.getHashMapVlanTable().get(vlanID);
								udVlanDetailsVO = activeSwitch.getVlanDetails().get(vlanID);
								if (udVAVL != null && udVlanDetailsVO != null) {
									udTreeTable = activeSwitch.getSptTable().get(vlanID);
									if(udTreeTable !=null && pdSwitchSet != null && !pdSwitchSet.isEmpty()){				
										
										Iterator<Switch> itrSw = pdSwitchSet.iterator();
										

										Switch rootSw = null;
										while (itrSw.hasNext()) {
											rootSw = itrSw.next();
											udTreeTable2 = rootSw.getSptTable().get(vlanID);
											if (udTreeTable2 != null) {
												if (udTreeTable2.isRoot()) {
													break;
												}
											}
										}

										// The root switch's VLAN details supply the designated
										// root priority printed for the matched port.
										udVlanDetailsVO2 = rootSw.getVlanDetails().get(vlanID);
										Set<InterfaceVO> setIntfc = new HashSet<InterfaceVO>();
										setIntfc.addAll(udTreeTable.getConnectedInterfaces().keySet());
										setIntfc.addAll(udTreeTable.getNonSwitchPort());
										Iterator<InterfaceVO> itrInterface = setIntfc.iterator();
										InterfaceVO udIntrfcVO = null;

										
										while (itrInterface.hasNext()) {
											udIntrfcVO = itrInterface.next();
											// portName is the abbreviated key built by validate,
											// e.g. F0/1, compared with each interface key ignoring
											// case.
											if(udIntrfcVO.getMStrKey().equalsIgnoreCase(portName)){
											Long pathCost = null;
											String intrState = "";
											if (udTreeTable.getDesignatedPort().contains(udIntrfcVO)) {
												pathCost = udTreeTable.getPathCost().get(udIntrfcVO);
												intrState = "designated forwarding ";
											} else if (udTreeTable.getBlockedState().contains(udIntrfcVO)) {
												pathCost = udTreeTable.getPathCost().get(udIntrfcVO);
												intrState = "alternate blocking ";
											} else if (udTreeTable.getRootPort() == null) {
												pathCost = udTreeTable.getPathCost().get(udIntrfcVO);
												intrState = "designated forwarding ";
											} else if (udTreeTable.getRootPort().equals(udIntrfcVO)) {
												pathCost = udTreeTable.getPathCost().get(udIntrfcVO);
												intrState = "root forwarding";
											}
											// The port id is 128. followed by the port number,
											// e.g. 128.5 for port 5.
											String portId = "128." + udIntrfcVO.getPortNumber();

											promptMessage
													.append("Port " + String.valueOf(udIntrfcVO.getPortNumber()) + "("
															+ udIntrfcVO.getLocalInterfaceFullName() + ") of "
															+ udVAVL.getVlanName() + " is " + intrState + " \n");
											promptMessage.append("  Port path cost " + pathCost.toString()
													+ ", Port priority 128 " + ",Port Identifier " + portId + " \n");
											promptMessage.append("  Designated root has priority "
													+ udVlanDetailsVO2.getStpPriority() + ", address "
													+ rootSw.getMstrBaseMac() + " \n");
											promptMessage.append("  Designated bridge has priority "
													+ udVlanDetailsVO.getStpPriority() + ", address "
													+ activeSwitch.getMstrBaseMac() + " \n");
											promptMessage.append("  Designated port id is " + portId + " ,"
													+ "designated path cost 0 \n");
											promptMessage.append("  Timers: message age 1,forward delay 0,hold 0 \n");
											promptMessage.append("  Number of transition to forwarding state: 1 \n");

											// The PortFast and BPDU guard lines tell explicit
											// configuration apart from a default flag. Explicit
											// configuration is recognised by portfast_enable or
											// bpduguard_enable among the port's configured
											// commands. Unlike the full detail report, the guard
											// line does not depend on this switch being root.
											if (udIntrfcVO.getPortfast()) {
												if (udIntrfcVO.getCmdConfigured().contains("portfast_enable")) {
													promptMessage.append("  The port is in the portfast mode \n");
												} else {
													promptMessage.append("  The port is in the portfast mode by default \n");
												}

											}
											promptMessage.append("  Link type is point-to-point by default \n");
											if (udIntrfcVO.isBpduGaurd()) {
												if (udIntrfcVO.getCmdConfigured().contains("bpduguard_enable")) {
													promptMessage.append("  Bpdu guard is enabled \n");
												} else {
													promptMessage.append("  Bpdu guard is enabled by default \n");
												}
											}
											promptMessage.append("  BPDU: sent " + udIntrfcVO.getBpduSentCounter()
											+ ", received " + udIntrfcVO.getBpduReceivedCounter() + " \n\n");
											isExistCheck = true;
											// The first matching interface ends the scan for this
											// VLAN.
											break;
											}
										}
										
										// isExistCheck is reset after each VLAN, so every VLAN
										// that lacks the port adds a "no info" line.
										if(!isExistCheck){
											// The message names the port by its full interface
											// name when the switch's lookup by lowercase key finds
											// it, otherwise by the raw key.
											promptMessage.append("no spanning tree info available for "+(activeSwitch.getPorts(portName.toLowerCase(Locale.ENGLISH)) != null ? activeSwitch.getPorts(portName.toLowerCase(Locale.ENGLISH)).getLocalInterfaceFullName() : portName)+" \n");
										}
										isExistCheck = false;
										
									}
								}
							}
						}
					}
				}
			}
		}
		// Printed even when empty, e.g. when no VLAN has STP enabled.
		activeSwitch.getCliDesign().createPrompt(promptMessage.toString());
	}
	
}
