/*
 * Applies spanning-tree commands typed at a switch terminal to the in-memory model of that switch.
 * The constructor stores the device and topology and runs validate at once; validate reads the
 * tokenised command from the device and picks a branch. A leading "no" resets portfast, bpduguard,
 * port cost or per-VLAN settings. Otherwise the command sets the STP mode, portfast, bpduguard,
 * port cost, or a VLAN's priority, cost or root role. Changes go onto InterfaceVO objects from the
 * port map or active interface, or onto VlanDetailsVO entries keyed by VLAN id string, and many
 * branches then call topology.electVlanRoot.
 */
package com.melvitro.command;

import com.melvitro.common.SwitchComparator;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.SpanningTreeTable;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VlanDetailsVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class contains methods for STP configurations available on switch
 * 
 */
public class Spanning_tree extends AncestorCommand implements Serializable {
	/**
	 * Class-wide log4j logger. Debug and info lines record each value written, and error lines
	 * record numeric input that failed to parse.
	 */
	private static final Logger LOGGER = Logger.getLogger(Spanning_tree.class
			.getName());

	/**
	 * Constructor for the class Spanning_tree
	 * 
	 * @param audActiveDevice
	 * @param topology
	 */
	public Spanning_tree(Device audActiveDevice, Topology topology) {
		// Both fields must be set before validate runs, because validate reads the command from
		// mudActiveDevice and calls into topology. Constructing the object is what applies the
		// command.
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * This method validates the command "spanning-tree" inputted in terminal
	 */
	public void validate() {
		// The typed words as tokens. Index 0 is tested for "no", and index 2 names the sub-command
		// in both branches. Index 1 is never read in this method.
		String[] command = this.mudActiveDevice.getCommand();
		Switch activeSwitch = null;

		// The test ignores case, so "NO" also takes the reset path. In this branch the device is
		// cast to Switch directly.
		if ("no".equalsIgnoreCase(command[0])) {
			activeSwitch = (Switch) this.mudActiveDevice;
			// The portfast reset turns portfast off and removes the matching marker from the
			// interface's cmdConfigured collection.
			if (command[2].equalsIgnoreCase("portfast")) {

				// For range_interface level
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();

					String strInterFaceKey = null;
					InterfaceVO intrfcVO = null;
					while (itrInter.hasNext()) {
						strInterFaceKey = (String) itrInter.next();
						if (ports.containsKey(strInterFaceKey)) {

							intrfcVO = ports.get(strInterFaceKey);
							intrfcVO.setPortfast(Boolean.FALSE);
							// bpdu will also be false for every individual
							// interface
							if (activeSwitch.isPortfastBpduDefault()) {
								intrfcVO.setBpduGaurd(Boolean.FALSE);
							}
							// A trailing "disable" undoes "spanning-tree portfast disable" by
							// removing portfast_disable. Without it, portfast_enable is removed.
							// Portfast ends FALSE in both cases.
							if (command.length > 3
									&& command[3].equalsIgnoreCase("disable")) {
								intrfcVO.getCmdConfigured().remove(
										"portfast_disable");
							} else {
								intrfcVO.getCmdConfigured().remove(
										"portfast_enable");
							}
							LOGGER.debug("Updated value of portfast to default value that is disable (FALSE) for interface "
									+ strInterFaceKey);

							// Each port passes its own access VLAN, so electVlanRoot is called
							// once per matched port. A VLAN shared by three ports in the range is
							// passed three times.
							topology.electVlanRoot(intrfcVO.getAccessVlan());
						}
					}
					// For interface-level
				} else {
					// In interface mode the trailing word is not read. Portfast is set FALSE on
					// the active interface and only portfast_enable is removed.
					activeSwitch.getActiveInterface().setPortfast(Boolean.FALSE);
					activeSwitch.getActiveInterface().getCmdConfigured()
							.remove("portfast_enable");
					// bpdu will also be false for every individual
					if (activeSwitch.isPortfastBpduDefault()) {
						activeSwitch.getActiveInterface().setBpduGaurd(
								Boolean.FALSE);
					}
					LOGGER.debug("Updated value of portfast to default value that is disable (FALSE) for interface "
							+ activeSwitch.getActiveInterface()
									.getMstrName());

					// The active interface's access VLAN is handed to electVlanRoot after the
					// portfast change.
					topology.electVlanRoot(activeSwitch.getActiveInterface()
							.getAccessVlan());
				}

			} else if (command[2].equalsIgnoreCase("bpduguard")) {
				LOGGER.debug("updating value of bpdugaurd to default value that is disabled.");

				// For range_interface level
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();

					String strInterfaceKey = null;
					InterfaceVO intrfcVO = null;
					while (itrInter.hasNext()) {
						// Fetching interface name from set
						strInterfaceKey = (String) itrInter.next();
						if (ports.containsKey(strInterfaceKey)) {

							intrfcVO = ports.get(strInterfaceKey);
							intrfcVO.setBpduGaurd(Boolean.FALSE);
							// A trailing "disable" selects bpduguard_disable as the marker to
							// remove, and any other ending selects bpduguard_enable. The guard
							// itself is set FALSE in both cases.
							if (command.length > 3
									&& command[3].equalsIgnoreCase("disable")) {
								intrfcVO.getCmdConfigured().remove(
										"bpduguard_disable");
							} else {
								intrfcVO.getCmdConfigured().remove(
										"bpduguard_enable");

							}
						}
						// This log line sits outside the containsKey test, so it is written for
						// every range name, including names that have no port.
						LOGGER.debug("Added|Updated value of bpduguard to default value that is disable (FALSE) for interface "
								+ strInterfaceKey);
					}
					// For interface-level
				} else {
					// In interface mode only bpduguard_enable is removed, whatever word follows,
					// and the guard on the active interface is set FALSE.
					activeSwitch.getActiveInterface().setBpduGaurd(Boolean.FALSE);
					activeSwitch.getActiveInterface().getCmdConfigured()
							.remove("bpduguard_enable");
					LOGGER.debug("Added|Updated value of bpduguard to default value that is disable (FALSE) for interface "
							+ activeSwitch.getActiveInterface().getMStrKey());
				}

			} else if (command[2].equalsIgnoreCase("cost")) {

				// For range_interface level
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
					// The cost reset clears the STP cost flag on each matched port. The stored
					// cost number is left unchanged, and the debug line shows whatever getStpCost
					// reports after the flag is cleared.
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();

					String strInterFaceKey = null;
					InterfaceVO intrfcVO = null;
					while (itrInter.hasNext()) {
						strInterFaceKey = (String) itrInter.next();
						if (ports.containsKey(strInterFaceKey)) {

							intrfcVO = ports.get(strInterFaceKey);
							intrfcVO.setMstrName(intrfcVO.getMstrName());
							// Clearing the flag is the reset. The "spanning-tree cost" command
							// sets the flag to true along with the value, so the flag marks a cost
							// set by command.
							intrfcVO.setSTPCostFlag(false);
							LOGGER.debug("updating value of cost to default value that is :: "
									+ intrfcVO.getStpCost());

							// A trunk carries every VLAN, so all VLANs known to the topology are
							// re-elected. Otherwise only this port's access VLAN is re-elected.
							if (activeSwitch.getTrunkInterfaces().contains(
									intrfcVO)) {
								String strVlan = "";
								Iterator<String> itr = topology.getVlanSwitch()
										.keySet().iterator();
								while (itr.hasNext()) {
									strVlan = itr.next();
									topology.electVlanRoot(strVlan);
								}
							} else {
								String strVlanID = intrfcVO.getAccessVlan();
								topology.electVlanRoot(strVlanID);
							}
						}
					}
					// For interface-level
				} else {
					// This is the interface-mode version of the cost reset. It applies the same
					// flag clear and the same trunk-or-access choice of VLANs to re-elect.
					InterfaceVO interfaceVO = activeSwitch.getActiveInterface();
					interfaceVO.setMstrName(interfaceVO.getMstrName());
					interfaceVO.setSTPCostFlag(false);
					LOGGER.debug("updating value of cost to default value that is :: "
							+ interfaceVO.getStpCost());
					// Trunk membership is tested by looking up the interface object in
					// getTrunkInterfaces. A trunk port sends every VLAN key of
					// topology.getVlanSwitch to electVlanRoot.
					if (activeSwitch.getTrunkInterfaces().contains(
							activeSwitch.getActiveInterface())) {
						String strVlan = "";
						Iterator<String> itr = topology.getVlanSwitch()
								.keySet().iterator();
						while (itr.hasNext()) {
							strVlan = itr.next();
							topology.electVlanRoot(strVlan);
						}
					} else {
						String strVlanID = activeSwitch.getActiveInterface()
								.getAccessVlan();
						topology.electVlanRoot(strVlanID);
					}

				}

				// sub-spanning-tree vlan x
			} else if (command[2].equalsIgnoreCase("vlan")) {
				// validateVlan checks the VLAN token at index 3 first. A false result ends the
				// command here, on the assumption that validateVlan has already reported the
				// problem.
				try {
					if (!Validate.validateVlan(command[3],
							this.mudActiveDevice, 3)) {
						return;
					}

					// no spanning-tree vlan x priority|cost
					if (command.length == 5) {
						// A bare "-" is refused with the invalid-input prompt before
						// Integer.parseInt sees it.
						if (command[3].equalsIgnoreCase("-")) {
							activeSwitch.getCliDesign().createPrompt(
									"% Invalid input detected.");
							return;
						}
						Integer nVlan = Integer.parseInt(command[3]);

						// validateVlanNumber returns null for an accepted id and an error text
						// otherwise. The text is printed in the else below, and nothing is stored.
						String strError = Validate
								.validateVlanNumber(nVlan, false);
						if (strError == null) {
							// sub-spanning-tree vlan x priority
							if (command[4].equalsIgnoreCase("priority")) {
								// The priority reset stores the default 32768 plus the VLAN id, so
								// VLAN 10 is stored as 32778. When the switch has no entry, one is
								// created with STP on, so the reset also registers the VLAN on
								// this switch.
								Map<String, VlanDetailsVO> vlanTable = activeSwitch
										.getVlanDetails();
								if (vlanTable.containsKey(command[3])) {
									VlanDetailsVO VlanList = vlanTable
											.get(command[3]);
									Integer nPriority = (nVlan + 32768);
									LOGGER.debug("Updating value of priority to default level.");
									VlanList.setStpPriority(nPriority);
									LOGGER.debug("Default priority level set is :: "
											+ nPriority);
								} else {
									VlanDetailsVO VlanList = new VlanDetailsVO();
									VlanList.setStp(Boolean.TRUE);
									Integer nPriority = (nVlan + 32768);
									VlanList.setStpPriority(nPriority);
									activeSwitch.getVlanDetails().put(
											nVlan.toString(), VlanList);
									LOGGER.debug("Default priority level set, for new entry, is :: "
											+ nPriority);

								}
							}
							// sub-spanning-tree vlan x cost
							else if (command[4].equalsIgnoreCase("cost")) {
								// For an existing entry, the per-interface cost is removed from
								// the VLAN's interface cost map. Keys are range names, or the
								// active interface's key. The -1 value appears only in log text.
								Map<String, VlanDetailsVO> vlanTable = activeSwitch
										.getVlanDetails();
								if (vlanTable.containsKey(command[3])) {
									VlanDetailsVO VlanList = vlanTable
											.get(command[3]);
									Long nCost = -1L;
									LOGGER.debug("Updating value of cost to default value that is ::: "
											+ nCost);

									String strInterFaceKey = null;
									Map<String, Long> interFaceCost = VlanList
											.getInterfaceVlanCost();

									if (activeSwitch.getMode()
											.equalsIgnoreCase("range_interface")) {
										Iterator itrInter = activeSwitch
												.getRangeSet().iterator();
										while (itrInter.hasNext()) {
											strInterFaceKey = (String) itrInter
													.next();
											interFaceCost.remove(strInterFaceKey);
											LOGGER.debug("Added|Updated value of default cost "
													+ nCost + " to interface "
													+ strInterFaceKey + " in vlan :: "
													+ command[3]);
										}
									} else {
										strInterFaceKey = activeSwitch
												.getActiveInterface()
												.getMStrKey();
										interFaceCost.remove(strInterFaceKey);
										LOGGER.debug("Added Updated value of default cost "
												+ nCost + " to interface "
												+ strInterFaceKey + " in vlan :: "
												+ command[3]);
									}
									// Re-election follows only in the existing-entry branch, after
									// the cost keys have been removed.
									topology.electVlanRoot(nVlan.toString());
								} else {
									// With no entry for the VLAN, a new one is built with STP on
									// and default priority 32768 plus the VLAN id. No interface
									// cost is stored, the loop only logs each name, and the entry
									// is then put under the VLAN id.
									VlanDetailsVO VlanList = new VlanDetailsVO();
									VlanList.setStp(Boolean.TRUE);
									Integer nPriority = (nVlan + 32768);
									VlanList.setStpPriority(nPriority);
									Long nCost = -1L;

									String strInterFaceKey = null;
									VlanList.getInterfaceVlanCost();

									if (activeSwitch.getMode()
											.equalsIgnoreCase("range_interface")) {
										Iterator itrInter = activeSwitch
												.getRangeSet().iterator();
										while (itrInter.hasNext()) {
											strInterFaceKey = (String) itrInter
													.next();
											LOGGER.debug("Added|Updated value of default cost "
													+ nCost + " to interface "
													+ strInterFaceKey + " in vlan :: "
													+ command[3]);
										}
									} else {
										strInterFaceKey = activeSwitch
												.getActiveInterface()
												.getMStrKey();
										LOGGER.debug("Added|Updated value of default cost "
												+ nCost + " to interface "
												+ strInterFaceKey + " in vlan :: "
												+ command[3]);
									}
									activeSwitch.getVlanDetails().put(
											nVlan.toString(), VlanList);
								}
							}
						}

						else {
							// The text comes straight from validateVlanNumber.
							activeSwitch.getCliDesign().createPrompt(strError);
						}

						// no spanning-tree vlan x
					} else if (command.length == 4) {

						// "no spanning-tree vlan x" resets the entry to default priority 32768
						// plus the VLAN and switches STP off. A missing entry is created, so the
						// off state is still recorded.
						Map<String, VlanDetailsVO> vlanTable = activeSwitch
								.getVlanDetails();
						// Here the id is parsed without the "-" check and the validateVlanNumber
						// check used for five-word commands. A non-numeric id goes to the catch
						// below.
						Integer nVlan = Integer.parseInt(command[3]);

						if (vlanTable.containsKey(command[3])) {
							VlanDetailsVO VlanList = vlanTable.get(command[3]);
							Integer nPriority = (nVlan + 32768);
							LOGGER.debug("Updating value of priority to priority level.");
							VlanList.setStpPriority(nPriority);
							VlanList.setStp(Boolean.FALSE);
							LOGGER.debug("Default priority level set is :: "
									+ nPriority);
							LOGGER.debug("STP set to FALSE.");

						} else {
							VlanDetailsVO VlanList = new VlanDetailsVO();
							VlanList.setStp(Boolean.FALSE);

							Integer nPriority = (nVlan + 32768);
							VlanList.setStpPriority(nPriority);
							activeSwitch.getVlanDetails().put(
									nVlan.toString(), VlanList);
							LOGGER.debug("Default priority level set, for new entry, is :: "
									+ nPriority);
							LOGGER.debug("STP set to FALSE.");

						}
					}
				} catch (NumberFormatException nEx) {
					// Each parse in the reset branch comes before its writes, so a failed parse
					// leaves the switch's VLAN details unchanged and only prints invalid input.
					activeSwitch.getCliDesign().createPrompt(
							"% Invalid input detected.");
					LOGGER.error("Invalid value supplied for [spanning-tree vlan "
							+ command[3] + "]. Exception occured. No updation.\n" + nEx
							+ nEx.getMessage());
				}
			}
			// ----------------sub: no commands end-----------------------------

		}
		// ------------------no : end------------------------------------------
		else {
			// Positive commands act only when the device is a Switch. Any other device leaves the
			// model as it was.
			if (this.mudActiveDevice instanceof Switch) {
				activeSwitch = (Switch) this.mudActiveDevice;
				// "spanning-tree mode X" stores the word at index 3 exactly as typed, with no
				// check against a list of modes. Any word count other than four changes nothing.
				if ("mode".equalsIgnoreCase(command[2])) {
					if (command.length == 4) {
						// updating spanning tree mode
						activeSwitch.setStpMode(command[3]);

					}
				} else if (command[2].equalsIgnoreCase("portfast")) {

					// With a fourth word, portfast takes its default, disable or bpduguard form.
					// With fewer words it enables portfast on the current interface or range.
					if (command.length >= 4) {
						if (command[3].equalsIgnoreCase("default")) {

							// "portfast default" sets the switch-wide default and turns portfast
							// on for every port in the map, not just the range or active
							// interface. Bpduguard follows only when the switch already has the
							// bpduguard default.
							HashMap<String, InterfaceVO> ports = activeSwitch
									.getPorts();
							Set<String> portSet = ports.keySet();
							// The warning prints only when the default goes from off to on,
							// because the flag is read before setPortFastDefault runs on the next
							// line.
							if (!activeSwitch.isPortFastDefault()) {
								activeSwitch
										.getCliDesign()
										.createPrompt(
												"%Warning: this command enables portfast by default on all interfaces. You \nshould now disable portfast explicitly on switched ports leading to hubs,\nswitches and bridges as they may create temporary bridging loops.");

							}
							activeSwitch.setPortFastDefault(true);
							for (String key : portSet) {
								ports.get(key).setPortfast(Boolean.TRUE);
								if (activeSwitch.isPortfastBpduDefault()) {
									ports.get(key).setBpduGaurd(Boolean.TRUE);
								}
							}
							// The election call uses the active interface's access VLAN.
							topology.electVlanRoot(activeSwitch
									.getActiveInterface().getAccessVlan());
						}
						// spanning-tree portfast disable
						else if (command[3].equalsIgnoreCase("disable")) {
							// "portfast disable" turns portfast off on the active interface only,
							// even in range mode. It records both the portFastDisable flag and the
							// portfast_disable marker.
							activeSwitch.getActiveInterface().setPortfast(
									Boolean.FALSE);
							activeSwitch.getActiveInterface()
									.setPortFastDisable(true);

							if (activeSwitch.isPortfastBpduDefault()) {
								activeSwitch.getActiveInterface().setBpduGaurd(
										Boolean.FALSE);
							}

							activeSwitch.getActiveInterface().getCmdConfigured()
									.add("portfast_disable");
							topology.electVlanRoot(activeSwitch
									.getActiveInterface().getAccessVlan());

							// spanning-tree portfast bpduguard default
						} else if (command[3].equalsIgnoreCase("bpduguard")) {

							// "portfast bpduguard" sets the switch-wide bpduguard default, then
							// guards every port whose portfast is TRUE. One spanning tree table is
							// looked up from the active interface's access VLAN. While that table
							// says this switch is not root, each guarded port for which
							// setRootFwdInterface returns true gets the err-disable log.
							activeSwitch.setPortfastBpduDefault(true);
							HashMap<String, InterfaceVO> ports = activeSwitch
									.getPorts();
							Set<String> portSet = ports.keySet();
							SpanningTreeTable udSptTable = activeSwitch
									.getSptTable().get(
											activeSwitch
													.getActiveInterface()
													.getAccessVlan());

							for (String key : portSet) {
								if (ports.get(key).getPortfast() == Boolean.TRUE) {
									ports.get(key).setBpduGaurd(Boolean.TRUE);
									if (!udSptTable.isRoot()) {
										if (topology.setRootFwdInterface(
												activeSwitch, ports.get(key))) {
											// restrictedCreatePrompt carries these log-style
											// lines. Each one starts with "*" and the switch's
											// formatted date, then names the port by its short and
											// full local names.
											activeSwitch
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeSwitch
																			.getLogFormattedDate()
																	+ " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port "
																	+ ports.get(
																					key)
																			.getMstrLclIntrfcSmllNm()
																	+ " with BPDU Guard enabled. Disabling port.\n%PM-4-ERR_DISABLE: bpduguard error detected on "
																	+ ports.get(
																					key)
																			.getMstrLclIntrfcSmllNm()
																	+ ", putting "
																	+ ports.get(
																					key)
																			.getMstrLclIntrfcSmllNm()
																	+ " in err-disable state \n%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n%LINEPROTO-5-UPDOWN: Line protocol on Interface "
																	+ ports.get(
																					key)
																			.getLocalInterfaceFullName()
																	+ ", changed state to down\n%LINK-3-UPDOWN: Interface "
																	+ ports.get(
																					key)
																			.getLocalInterfaceFullName()
																	+ ", changed state to down \n");
										}
									}
								}
							}

						}

						// Command without any new clause
					} else {

						// If Range interface mode is active
						if (activeSwitch.getMode().equalsIgnoreCase(
								"range_interface")) {

							// Plain "spanning-tree portfast" in range mode enables portfast on
							// each matched port. It decides once, across the range, whether to
							// print the warnings.
							Iterator itrInter = activeSwitch.getRangeSet()
									.iterator();
							HashMap<String, InterfaceVO> ports = activeSwitch
									.getPorts();

							String strInterFaceKey = null;
							InterfaceVO intrfcVO = null;
							// isCmdExec becomes true once any matched port meets the condition
							// below. The two warnings after the loop print only while it stays
							// false.
							boolean isCmdExec = false;
							// Ports that the guard blocks are collected and reported after the
							// loop, so their log blocks follow any warnings.
							List<InterfaceVO> blockbpduGuardInt = new ArrayList<InterfaceVO>();
							// Counts range names found in the port map. The message prints this
							// count, so 3 matching ports read "in 3 interfaces".
							int portfastIntCnt = 0;
							while (itrInter.hasNext()) {
								strInterFaceKey = (String) itrInter.next();
								if (ports.containsKey(strInterFaceKey)) {
									portfastIntCnt++;
									intrfcVO = ports.get(strInterFaceKey);
									// The condition is met in three cases: the default is on, the
									// port is not explicitly disabled, and the default message has
									// not been shown; or the port is not disabled and already has
									// portfast; or a disabled port has portfast and no earlier
									// port set isCmdExec. A fresh port with portfast FALSE,
									// disable FALSE and no default fails all three, so the
									// warnings print.
									if ((activeSwitch.isPortFastDefault()
											&& !intrfcVO
													.getPortFastDisable()
											&& !activeSwitch
													.isPortFastDefaultMsgDisplayed())
											|| (!intrfcVO
													.getPortFastDisable() && intrfcVO
													.getPortfast())
											|| (intrfcVO.getPortFastDisable()
													&& intrfcVO.getPortfast() && !isCmdExec)) {
										// Marking the default message as shown stops the first
										// clause from matching on later commands.
										if (activeSwitch.isPortFastDefault()) {
											activeSwitch
													.setPortFastDefaultMsgDisplayed(true);
										}
										isCmdExec = true;

									}

									// spanning-tree portfast
									intrfcVO.setPortfast(Boolean.TRUE);
									// Enabling clears any earlier explicit disable and records
									// portfast_enable, which the "no" form later removes.
									intrfcVO.setPortFastDisable(Boolean.FALSE);
									intrfcVO.getCmdConfigured().add(
											"portfast_enable");
									// The table comes from the active interface's access VLAN, not
									// from this port's own VLAN, so every port in the range is
									// judged by the same table.
									SpanningTreeTable udSptTable = activeSwitch
											.getSptTable()
											.get(activeSwitch
													.getActiveInterface()
													.getAccessVlan());

									// The guard is set only when this switch is not root for that
									// VLAN and has the bpduguard default, and only on ports that
									// setRootFwdInterface accepts.
									if (!udSptTable.isRoot()
											&& activeSwitch.isPortfastBpduDefault()) {
										if (topology.setRootFwdInterface(
												activeSwitch, intrfcVO)) {
											intrfcVO.setBpduGaurd(true);
											blockbpduGuardInt.add(intrfcVO);
										}
									}
									topology.electVlanRoot(intrfcVO
											.getAccessVlan());

								}

							}// while ends
							// The default-shown flag and the warnings are handled here when no
							// port met the condition. When no range name matched a port,
							// portfastIntCnt is zero and only the first warning prints.
							if (!isCmdExec) {

								if (activeSwitch.isPortFastDefault()) {
									activeSwitch
											.setPortFastDefaultMsgDisplayed(true);
								}
								activeSwitch
										.getCliDesign()
										.createPrompt(
												"%Warning: portfast should only be enabled on ports connected to a single host.\n"
														+ "Connecting hubs, concentrators, switches, bridges, etc. to this interface\n"
														+ "when portfast is enabled, can cause temporary spanning tree loops.\nUse with CAUTION\n");
								if (portfastIntCnt > 0) {
									activeSwitch
											.getCliDesign()
											.createPrompt(
													"%Portfast will be configured in "
															+ portfastIntCnt
															+ " interfaces due to the range command"
															+ "\n but will only have effect when the interfaces are in a non-trunking mode.");
								}
							}

							// One err-disable log block is printed per collected port, in the
							// order the range set produced them.
							for (InterfaceVO blckBpduInt : blockbpduGuardInt) {
								activeSwitch
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeSwitch
																.getLogFormattedDate()
														+ " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port "
														+ blckBpduInt
																.getMstrLclIntrfcSmllNm()
														+ " with BPDU Guard enabled. Disabling port.\n%PM-4-ERR_DISABLE: bpduguard error detected on "
														+ blckBpduInt
																.getMstrLclIntrfcSmllNm()
														+ ", putting "
														+ blckBpduInt
																.getMstrLclIntrfcSmllNm()
														+ " in err-disable state \n%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n%LINEPROTO-5-UPDOWN: Line protocol on Interface"
														+ blckBpduInt
																.getLocalInterfaceFullName()
														+ ", changed state to down\n%LINK-3-UPDOWN: Interface "
														+ blckBpduInt
																.getLocalInterfaceFullName()
														+ ", changed state to down");

							}

						} else {
							// Together, the second and third clauses match any active interface
							// whose portfast is still off, whether or not it was explicitly
							// disabled, so the warnings print on first enable. The first clause
							// adds the case where the default is on and its message has not been
							// shown. An interface already running portfast, with no default,
							// prints nothing.
							if ((activeSwitch.isPortFastDefault()
									&& !activeSwitch.getActiveInterface()
											.getPortFastDisable() && !activeSwitch
									.isPortFastDefaultMsgDisplayed())
									|| (!activeSwitch.getActiveInterface()
											.getPortFastDisable()
											&& !activeSwitch
													.getActiveInterface()
													.getPortfast())
									|| (activeSwitch.getActiveInterface()
											.getPortFastDisable() && !activeSwitch
											.getActiveInterface().getPortfast())) {
								if (activeSwitch.isPortFastDefault()) {
									activeSwitch.setPortFastDefaultMsgDisplayed(true);
								}
								activeSwitch
										.getCliDesign()
										.createPrompt(
												"%Warning: portfast should only be enabled on ports connected to a single host.\n"
														+ "Connecting hubs, concentrators, switches, bridges, etc. to this interface\n"
														+ "when portfast is enabled, can cause temporary spanning tree loops.\nUse with CAUTION\n");
								activeSwitch
										.getCliDesign()
										.createPrompt(
												"%Portfast has been configured on "
														+ activeSwitch
																.getActiveInterface()
																.getLocalInterfaceFullName()
														+ " but will only \n"
														+ "have effect when the interface is in a non-trunking mode.");
							}
							// The table is looked up from the active interface's access VLAN.
							SpanningTreeTable udSptTable = activeSwitch
									.getSptTable().get(
											activeSwitch
													.getActiveInterface()
													.getAccessVlan());

							// Here the guard is set whenever the bpduguard default is on. The root
							// test and setRootFwdInterface decide only whether the err-disable log
							// is printed.
							if (activeSwitch.isPortfastBpduDefault()) {
								activeSwitch.getActiveInterface()
										.setBpduGaurd(true);
								if (!udSptTable.isRoot()) {
									if (topology.setRootFwdInterface(
											activeSwitch, activeSwitch
													.getActiveInterface())) {
										activeSwitch
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeSwitch
																		.getLogFormattedDate()
																+ " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port "
																+ activeSwitch
																		.getActiveInterface()
																		.getMstrLclIntrfcSmllNm()
																+ " with BPDU Guard enabled. Disabling port.\n%PM-4-ERR_DISABLE: bpduguard error detected on "
																+ activeSwitch
																		.getActiveInterface()
																		.getMstrLclIntrfcSmllNm()
																+ ", putting "
																+ activeSwitch
																		.getActiveInterface()
																		.getMstrLclIntrfcSmllNm()
																+ " in err-disable state \n%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n%LINEPROTO-5-UPDOWN: Line protocol on Interface"
																+ activeSwitch
																		.getActiveInterface()
																		.getLocalInterfaceFullName()
																+ ", changed state to down\n%LINK-3-UPDOWN: Interface "
																+ activeSwitch
																		.getActiveInterface()
																		.getLocalInterfaceFullName()
																+ ", changed state to down");
									}
								}
							}
							// Portfast is turned on only after the warning test, because that test
							// reads the old portfast value.
							activeSwitch.getActiveInterface().setPortfast(
									Boolean.TRUE);
							activeSwitch.getActiveInterface()
									.getCmdConfigured().add("portfast_enable");
							topology.electVlanRoot(activeSwitch
									.getActiveInterface().getAccessVlan());
						}
					}
					// ---spanning-tree/no spanning-tree portfast : end-------

				} else if (command[2].equalsIgnoreCase("bpduguard")) {
					if (command[3].equalsIgnoreCase("enable")) {
						LOGGER.info("updating value of bpdugaurd to enabled.");
						// The table is fetched once, before the range loop, from the active
						// interface's access VLAN, so the root test is the same for every port in
						// the range.
						SpanningTreeTable udSpanningTreeTable = activeSwitch
								.getSptTable().get(
										activeSwitch.getActiveInterface()
												.getAccessVlan());

						if (activeSwitch.getMode().equalsIgnoreCase(
								"range_interface")) {
							Iterator itrInter = activeSwitch.getRangeSet()
									.iterator();
							HashMap<String, InterfaceVO> ports = activeSwitch
									.getPorts();

							String strInterFaceKey = null;
							InterfaceVO intrfcVO = null;
							while (itrInter.hasNext()) {
								strInterFaceKey = (String) itrInter.next();
								if (ports.containsKey(strInterFaceKey)) {

									// Each matched port gets the guard and the bpduguard_enable
									// marker. When this switch is not root for the VLAN and
									// setRootFwdInterface returns true for the port, the
									// err-disable log is printed.
									intrfcVO = ports.get(strInterFaceKey);
									intrfcVO.setBpduGaurd(Boolean.TRUE);
									intrfcVO.getCmdConfigured().add(
											"bpduguard_enable");
									if (!udSpanningTreeTable.isRoot()) {
										if (topology.setRootFwdInterface(
												activeSwitch, intrfcVO)) {
											activeSwitch
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeSwitch
																			.getLogFormattedDate()
																	+ " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port "
																	+ intrfcVO
																			.getMstrLclIntrfcSmllNm()
																	+ " with BPDU Guard enabled. Disabling port.\n%PM-4-ERR_DISABLE: bpduguard error detected on "
																	+ intrfcVO
																			.getMstrLclIntrfcSmllNm()
																	+ ", putting "
																	+ intrfcVO
																			.getMstrLclIntrfcSmllNm()
																	+ " in err-disable state \n%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n%LINEPROTO-5-UPDOWN: Line protocol on Interface"
																	+ intrfcVO
																			.getLocalInterfaceFullName()
																	+ ", changed state to down\n%LINK-3-UPDOWN: Interface "
																	+ intrfcVO
																			.getLocalInterfaceFullName()
																	+ ", changed state to down");
										}
									}
								}
								// This log line is outside the containsKey test, so it also
								// appears for range names without a port.
								LOGGER.info("Added|Updated value of bpduguard to  enable (TRUE) value for interface "
										+ strInterFaceKey);
							}
						} else {
							// In interface mode the same guard, marker and root-test sequence
							// applies to the active interface alone.
							activeSwitch.getActiveInterface().setBpduGaurd(
									Boolean.TRUE);
							activeSwitch.getActiveInterface()
									.getCmdConfigured().add("bpduguard_enable");
							if (!udSpanningTreeTable.isRoot()) {
								if (topology.setRootFwdInterface(activeSwitch,
										activeSwitch.getActiveInterface())) {
									activeSwitch
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeSwitch
																	.getLogFormattedDate()
															+ " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port "
															+ activeSwitch
																	.getActiveInterface()
																	.getMstrLclIntrfcSmllNm()
															+ " with BPDU Guard enabled. Disabling port.\n%PM-4-ERR_DISABLE: bpduguard error detected on "
															+ activeSwitch
																	.getActiveInterface()
																	.getMstrLclIntrfcSmllNm()
															+ ", putting "
															+ activeSwitch
																	.getActiveInterface()
																	.getMstrLclIntrfcSmllNm()
															+ " in err-disable state \n%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n%LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ activeSwitch
																	.getActiveInterface()
																	.getLocalInterfaceFullName()
															+ ", changed state to down\n%LINK-3-UPDOWN: Interface "
															+ activeSwitch
																	.getActiveInterface()
																	.getLocalInterfaceFullName()
															+ ", changed state to down");
								}
							}
							LOGGER.info("Added|Updated value of bpduguard to enable (TRUE) value for interface "
									+ activeSwitch.getActiveInterface()
											.getMStrKey());
						}
					} else if (command[3].equalsIgnoreCase("disable")) {
						// Disable is applied to every port of a range, or else to the active
						// interface, and records the bpduguard_disable marker.
						if (activeSwitch.getMode().equalsIgnoreCase(
								"range_interface")) {
							Iterator itrInter = activeSwitch.getRangeSet()
									.iterator();
							HashMap<String, InterfaceVO> ports = activeSwitch
									.getPorts();
							while (itrInter.hasNext()) {
								String strInterFaceKey = (String) itrInter.next();
								if (ports.containsKey(strInterFaceKey)) {
									ports.get(strInterFaceKey).setBpduGaurd(
											Boolean.FALSE);
									ports.get(strInterFaceKey).getCmdConfigured()
											.add("bpduguard_disable");
								}
							}
						} else {
							activeSwitch.getActiveInterface().setBpduGaurd(
									Boolean.FALSE);
							activeSwitch.getActiveInterface().getCmdConfigured()
									.add("bpduguard_disable");
						}

					}

				} else if (command[2].equalsIgnoreCase("cost")) {
					try {
						// The cost must parse as a long from 1 to 200000000 inclusive. Both 0 and
						// 200000001 print invalid input and store nothing.
						Long lValue = Long.parseLong(command[3]);
						if (lValue.compareTo(200000000L) <= 0
								&& lValue.compareTo(1L) >= 0) {

							// If Range interface mode is active
							if (activeSwitch.getMode().equalsIgnoreCase(
									"range_interface")) {

								Iterator itrInter = activeSwitch.getRangeSet()
										.iterator();
								HashMap<String, InterfaceVO> ports = activeSwitch
										.getPorts();

								String strInterFaceKey = null;
								InterfaceVO intrfcVO = null;
								while (itrInter.hasNext()) {
									strInterFaceKey = (String) itrInter.next();
									if (ports.containsKey(strInterFaceKey)) {

										// spanning-tree cost
										intrfcVO = ports.get(strInterFaceKey);
										// Both the value and the flag are set. The flag is what
										// "no spanning-tree cost" clears.
										intrfcVO.setStpCost(lValue);
										intrfcVO.setSTPCostFlag(true);
										LOGGER.debug("updated value of cost to provided value is :: "
												+ intrfcVO.getStpCost());
									}
								}
								// If interface mode is active
							} else {

								InterfaceVO interfaceVO = activeSwitch
										.getActiveInterface();
								interfaceVO.setStpCost(lValue);
								interfaceVO.setSTPCostFlag(true);
								LOGGER.debug("updated value of cost to provided value is :: "
										+ interfaceVO.getStpCost());
							}

							// After storing, each key of the switch's own getHashMapVlanTable is
							// handed to electVlanRoot. The trunk-versus-access choice used by the
							// "no" form is not applied here.
							Set<String> pdVlanSet = activeSwitch
									.getHashMapVlanTable().keySet();
							if (pdVlanSet != null) {

								String strVlan = "";
								Iterator<String> itr = pdVlanSet.iterator();
								while (itr.hasNext()) {
									strVlan = itr.next();
									topology.electVlanRoot(strVlan);
								}

							}

						} else {
							activeSwitch.getCliDesign().createPrompt(
									"% Invalid input detected.");
						}
					} catch (NumberFormatException nEx) {
						// A non-numeric cost lands here before anything is stored, because the
						// parse is the first statement in the try.
						activeSwitch.getCliDesign().createPrompt(
								"% Invalid input detected.");
						LOGGER.error("Invalid value supplied for [spanning-tree cost "
								+ command[3]
								+ "]. Exception occured. No updation in cost.\n"
								+ nEx.getMessage());
					}
				} else if (command[2].equalsIgnoreCase("vlan")) {
					try {
						// The positive VLAN form runs the same validateVlan check as the reset
						// form.
						if (!Validate.validateVlan(command[3],
								this.mudActiveDevice, 3)) {
							return;
						}

						if (command[3].equalsIgnoreCase("-")) {
							activeSwitch.getCliDesign().createPrompt(
									"% Invalid input detected.");
							return;
						}
						Integer nVlan = Integer.parseInt(command[3]);

						String strError = Validate
								.validateVlanNumber(nVlan, false);
						// Unlike the reset form, a validity error returns at once, before the word
						// count is examined.
						if (strError != null) {
							activeSwitch.getCliDesign().createPrompt(strError);
							return;
						}
						// spanning-tree vlan x priority|cost|root value
						if (command.length == 6) {
							// spanning-tree vlan x priority
							if (command[4].equalsIgnoreCase("priority")) {
								Map<String, VlanDetailsVO> vlanTable = activeSwitch
										.getVlanDetails();
								// A non-numeric priority goes to the catch below. The stored value
								// is the typed priority plus the VLAN id, so "vlan 10 priority
								// 4096" stores 4106.
								Integer nPriority = Integer
										.parseInt(command[5]);

								// checking whether vlan is already in the map
								if (vlanTable.containsKey(command[3])) {
									VlanDetailsVO VlanList = vlanTable
											.get(command[3]);

									// Before priority 0 is accepted on an existing entry, every
									// other switch in the VLAN is checked. A stored priority minus
									// the VLAN id equal to zero means that switch already holds
									// priority 0, and the command is refused. For example, VLAN 10
									// with another switch storing 10. A switch with no entry for
									// this VLAN is skipped.
									Set<Switch> swSet = topology
											.getVlanSwitch().get(command[3]);
									Integer nPriority2 = null;
									if (swSet != null
											&& nPriority.compareTo(0) == 0) {
										Iterator itr = swSet.iterator();
										Map<String, VlanDetailsVO> vlanTable2 = null;
										VlanDetailsVO VlanList2 = null;
										while (itr.hasNext()) {
											Switch sw = (Switch) itr.next();
											if (!sw.equals(activeSwitch)) {
												vlanTable2 = sw.getVlanDetails();
												VlanList2 = vlanTable2
														.get(command[3]);
												if (VlanList2 == null)
													continue;
												nPriority2 = (VlanList2
														.getStpPriority() - nVlan);
												if (nPriority2.compareTo(0) == 0) {
													activeSwitch
															.getCliDesign()
															.createPrompt(
																	"% Unable to make this switch the root of VLAN "
																			+ nVlan
																			+ " spanning tree");
													return;
												}
											}
										}
									}
									// Priority 0 is accepted once the peer check passes. Any other
									// value must pass the modulo-4096 test, which negative
									// multiples and values such as 65536 also pass. Everything
									// else prints the allowed-values list.
									if (nPriority.compareTo(0) == 0) {
										LOGGER.debug("Updating value of priority to provided value that is :: "
												+ nPriority);

										VlanList.setStpPriority((nPriority + nVlan));
										topology.electVlanRoot(nVlan
												.toString());
										return;
									} else if (nPriority % 4096 == 0) {
										LOGGER.debug("Updating value of priority to provided value that is :: "
												+ nPriority);

										VlanList.setStpPriority((nPriority + nVlan));
										topology.electVlanRoot(nVlan
												.toString());
										return;
									} else {
										activeSwitch
												.getCliDesign()
												.createPrompt(
														"% Bridge Priority must be in increments of 4096.\n"
																+ "% Allowed values are:\n  0 4096 8192 12288 16384 20480 24576 28672\n  32768 36864 40960 45056 49152 53248 57344 61440");
										return;

									}

								} else {
									// condition for stp-min
									if (nPriority.compareTo(0) == 0) {
										// For a VLAN with no entry yet, the peer check is not run.
										// The entry is created with STP on and the typed priority
										// plus the VLAN.
										VlanDetailsVO VlanList = new VlanDetailsVO();
										VlanList.setStp(Boolean.TRUE);
										VlanList
												.setStpPriority((nPriority + nVlan));
										activeSwitch.getVlanDetails()
												.put(nVlan.toString(),
														VlanList);
										LOGGER.debug("Level set, for new entry, is :: "
												+ nPriority);
										topology.electVlanRoot(nVlan
												.toString());
										return;
									} else if (nPriority % 4096 == 0) {
										VlanDetailsVO VlanList = new VlanDetailsVO();
										VlanList.setStp(Boolean.TRUE);
										VlanList
												.setStpPriority((nPriority + nVlan));
										activeSwitch.getVlanDetails()
												.put(nVlan.toString(),
														VlanList);
										LOGGER.debug("Level set, for new entry, is :: "
												+ nPriority);
										topology.electVlanRoot(nVlan
												.toString());

										return;
									} else {
										activeSwitch
												.getCliDesign()
												.createPrompt(
														"% Bridge Priority must be in increments of 4096.\n"
																+ "%% Allowed values are:\n  0 4096 8192 12288 16384 20480 24576 28672\n  32768 36864 40960 45056 49152 53248 57344 61440");
										return;

									}

								}
							}

							// spanning-tree vlan x cost value
							else if (command[4].equalsIgnoreCase("cost")) {

								Map<String, VlanDetailsVO> vlanTable = activeSwitch
										.getVlanDetails();
								// The per-VLAN cost uses the same 1 to 200000000 range. A value
								// outside it prints invalid input and returns before any entry is
								// touched.
								Long nCost = Long.parseLong(command[5]);

								if (nCost.compareTo(200000000L) <= 0
										&& nCost.compareTo(1L) >= 0) {
									// checking whether vlan is already in the
									// map
									if (vlanTable.containsKey(command[3])) {
										VlanDetailsVO VlanList = vlanTable
												.get(command[3]);
										LOGGER.debug("Updating value of cost to provided value that is :: "
												+ nCost);

										String strInterFaceKey = null;
										// Costs are kept per VLAN in the entry's interface cost
										// map, keyed by range name or by the active interface's
										// key. A put overwrites an earlier cost for the same key.
										// In range mode every name is stored, whether or not the
										// port map has it.
										Map<String, Long> interFaceCost = VlanList
												.getInterfaceVlanCost();

										if (activeSwitch.getMode()
												.equalsIgnoreCase(
														"range_interface")) {
											Iterator itrInter = activeSwitch
													.getRangeSet().iterator();
											while (itrInter.hasNext()) {
												strInterFaceKey = (String) itrInter
														.next();
												interFaceCost.put(
														strInterFaceKey, nCost);
												LOGGER.debug("Added|Updated value of cost "
														+ nCost	+ " to interface "
														+ strInterFaceKey+ " in vlan :: "
														+ command[3]);
											}
											// For X-interface
										} else {
											strInterFaceKey = activeSwitch
													.getActiveInterface()
													.getMStrKey();

											interFaceCost.put(strInterFaceKey,
													nCost);
											LOGGER.debug("Added|Updated value of cost "+ nCost
													+ " to interface "+ strInterFaceKey
													+ " in vlan :: "+ command[3]);
										}

									} else {
										// if vlan values does not exist in
										// vlantable

										VlanDetailsVO VlanList = new VlanDetailsVO();
										// A VLAN first seen through a cost command gets an entry
										// with STP on and default priority 32768 plus the VLAN
										// before its costs are filled.
										VlanList.setStp(Boolean.TRUE);
										Integer nPriority = (32768 + nVlan);
										VlanList.setStpPriority(nPriority);

										LOGGER.debug("Updating value of cost to provided value that is :: "
												+ nCost);

										String strInterFaceKey = null;
										Map<String, Long> interFaceCost = VlanList
												.getInterfaceVlanCost();

										if (activeSwitch.getMode()
												.equalsIgnoreCase(
														"range_interface")) {
											Iterator itrInter = activeSwitch
													.getRangeSet().iterator();
											while (itrInter.hasNext()) {
												strInterFaceKey = (String) itrInter
														.next();

												interFaceCost.put(
														strInterFaceKey, nCost);
												LOGGER.debug("Added|Updated value of cost "
														+ nCost
														+ " to interface "
														+ strInterFaceKey
														+ " in vlan :: "
														+ command[3]);
											}
											// For X-interface
										} else {
											strInterFaceKey = activeSwitch
													.getActiveInterface()
													.getMStrKey();

											interFaceCost.put(strInterFaceKey,
													nCost);
											LOGGER.debug("Added|Updated value of cost "
													+ nCost
													+ " to interface "
													+ strInterFaceKey
													+ " in vlan :: "
													+ command[3]);

										}

										activeSwitch.getVlanDetails().put(
												nVlan.toString(), VlanList);

									}
									// The election runs for both the existing-entry and the
									// new-entry case, once the cost map is updated.
									topology.electVlanRoot(nVlan.toString());
								} else {
									activeSwitch.getCliDesign()
											.createPrompt(
													"% Invalid input detected.");
									return;
								}
							}

							// spanning-tree vlan root [primary | secondary]
							else if (command[4].equalsIgnoreCase("root")) {
								if (command[5].equalsIgnoreCase("primary")) {
									// "root primary" calls electVlanRoot both before the
									// priorities are collected and after the new value is stored.
									topology.electVlanRoot(command[3]);
									Set<Switch> swSet = topology
											.getVlanSwitch().get(command[3]);
									Integer nPriority = null;
									if (swSet != null) {
										Iterator itr = swSet.iterator();
										// Each switch in the set contributes
										// "arrayPosition#storedPriority". After sorting with
										// SwitchComparator, the first entry is read as the switch
										// to beat, and the second, when present, as the runner-up.
										String[] swPr = new String[(swSet
												.size())];
										// x advances for every switch, so each slot in swPr is
										// filled and the array length equals the set size.
										int x = 0;
										while (itr.hasNext()) {
											Switch sw = (Switch) itr.next();
											VlanDetailsVO vlanDtl = sw
													.getVlanDetails().get(
															command[3]);
											if (vlanDtl != null) {
												nPriority = vlanDtl
														.getStpPriority();
												swPr[x] = (sw.getArrayPosition()
														+ "#" + nPriority);
												x++;
											} else {
												// A switch with no entry yet holds the default
												// priority of 32768 plus the VLAN.
												swPr[x] = (sw.getArrayPosition()
														+ "#" + (nVlan + 32768));
												x++;
											}
										}
										Arrays.sort(swPr,
												new SwitchComparator());
										// The first entry is split at "#" into the switch's array
										// position and its stored priority.
										String nFinalSw = swPr[0]
												.substring(0,
														swPr[0].indexOf("#"));
										String strPriority = swPr[0]
												.substring(swPr[0]
														.indexOf("#") + 1);
										String nFinalSw2 = null;
										String strPriority2 = null;
										Integer nPriority2 = null;
										// A second entry exists only when the topology lists at
										// least two switches for the VLAN.
										if (swPr.length > 1) {
											nFinalSw2 = swPr[1].substring(0,
													swPr[1].indexOf("#"));
											strPriority2 = swPr[1]
													.substring(swPr[1]
															.indexOf("#") + 1);
											nPriority2 = Integer
													.parseInt(strPriority2);
										}

										nPriority = Integer
												.parseInt(strPriority);
										Integer swID = Integer
												.parseInt(nFinalSw);
										// Case one: this switch already heads the sorted list.
										if (swID
												.equals(new Integer(
														activeSwitch
																.getArrayPosition()))) {
											// With another switch present, the target is the
											// runner-up's priority minus 4096 when that priority
											// is below 24576 plus the VLAN. Otherwise the target
											// is 24576 plus the VLAN. For VLAN 10, a runner-up at
											// 24586 gives 24586, and a runner-up at 8202 gives
											// 4106.
											Integer nPri = 24576 + Integer
													.parseInt(command[3]);
											if (swPr.length > 1) {

												if (nPriority2 < nPri) {
													nPriority2 = nPriority2 - 4096;
												} else {
													nPriority2 = nPri;
												}

												// The result is written to this switch's entry, or
												// to a new one with STP on, and marked "primary".
												Map<String, VlanDetailsVO> vlanTable = activeSwitch
														.getVlanDetails();
												if (vlanTable
														.containsKey(command[3])) {
													VlanDetailsVO VlanList = vlanTable
															.get(command[3]);
													VlanList.setStpPriority(nPriority2);
													VlanList.setPrimarySecondryStatus("primary");
													LOGGER.debug("Updated value of primary priority to "
															+ nPriority2
															+ " for current Switch in vlan :: "
															+ command[3]);

												} else {
													VlanDetailsVO VlanList = new VlanDetailsVO();
													VlanList.setStp(Boolean.TRUE);
													VlanList.setStpPriority(nPriority2);
													VlanList.setPrimarySecondryStatus("primary");
													activeSwitch
															.getVlanDetails()
															.put(nVlan
																	.toString(),
																	VlanList);
													LOGGER.debug("priority level set, for new entry, is :: "
															+ nPriority2);
												}

											} else {
												// When this switch is the only one listed, it takes
												// 24576 plus the VLAN.
												nPriority2 = (24576 + Integer
														.parseInt(command[3]));
												Map<String, VlanDetailsVO> vlanTable = activeSwitch
														.getVlanDetails();
												if (vlanTable
														.containsKey(command[3])) {
													VlanDetailsVO VlanList = vlanTable
															.get(command[3]);
													VlanList.setStpPriority(nPriority2);
													VlanList.setPrimarySecondryStatus("primary");
													LOGGER.debug("Updated value of primary priority to "
															+ nPriority2
															+ " for current Switch in vlan :: "
															+ command[3]);

												} else {
													VlanDetailsVO VlanList = new VlanDetailsVO();
													VlanList.setStp(Boolean.TRUE);
													VlanList.setStpPriority(nPriority2);
													VlanList.setPrimarySecondryStatus("primary");
													activeSwitch
															.getVlanDetails()
															.put(nVlan
																	.toString(),
																	VlanList);
													LOGGER.debug("priority level set, for new entry, is :: "
															+ nPriority2);
												}

											}

											// First switch after sorting is
											// not the current switch
										} else {

											// First switch already has
											// priority 0 for this vlan
											if (nPriority - nVlan == 0) {
												// setLog(false) is called on the CLI design before
												// the refusal prompt, and no priority is stored.
												activeSwitch.getCliDesign()
														.setLog(false);
												activeSwitch
														.getCliDesign()
														.createPrompt(
																"% Unable to make this switch the root of VLAN "
																		+ command[3]
																		+ " spanning tree");

											} else {
												// The target is derived from the current root's
												// priority, not from the second entry.
												Integer nPri = 24576 + Integer
														.parseInt(command[3]);
												// For VLAN 10, a current root at 32778 is not below
												// 24586, so this switch takes 24586. A root at 20490
												// gives 16394.
												nPriority2 = nPriority;

												if (swPr.length > 1) {

													if (nPriority2 < nPri) {
														nPriority2 = nPriority2 - 4096;
													} else {
														nPriority2 = nPri;
													}

													Map<String, VlanDetailsVO> vlanTable = activeSwitch
															.getVlanDetails();
													if (vlanTable
															.containsKey(command[3])) {
														VlanDetailsVO VlanList = vlanTable
																.get(command[3]);
														VlanList.setStpPriority(nPriority2);
														VlanList.setPrimarySecondryStatus("primary");
														LOGGER.debug("Updated value of primary priority to "
																+ nPriority2
																+ " for current Switch in vlan :: "
																+ command[3]);

													} else {
														VlanDetailsVO VlanList = new VlanDetailsVO();
														VlanList.setStp(Boolean.TRUE);
														VlanList.setStpPriority(nPriority2);
														VlanList.setPrimarySecondryStatus("primary");
														activeSwitch
																.getVlanDetails()
																.put(nVlan
																		.toString(),
																		VlanList);
														LOGGER.debug("priority level set, for new entry, is :: "
																+ nPriority2);
													}

												} else {
													// This case is reached when the single listed switch
													// is not this one. It takes 24576 plus the VLAN.
													nPriority2 = (24576 + Integer
															.parseInt(command[3]));
													Map<String, VlanDetailsVO> vlanTable = activeSwitch
															.getVlanDetails();
													if (vlanTable
															.containsKey(command[3])) {
														VlanDetailsVO VlanList = vlanTable
																.get(command[3]);
														VlanList.setStpPriority(nPriority2);
														VlanList.setPrimarySecondryStatus("primary");
														LOGGER.debug("Updated value of primary priority to "
																+ nPriority2
																+ " for current Switch in vlan :: "
																+ command[3]);

													} else {
														VlanDetailsVO VlanList = new VlanDetailsVO();
														VlanList.setStp(Boolean.TRUE);
														VlanList.setStpPriority(nPriority2);
														VlanList.setPrimarySecondryStatus("primary");
														activeSwitch
																.getVlanDetails()
																.put(nVlan
																		.toString(),
																		VlanList);
														LOGGER.debug("priority level set, for new entry, is :: "
																+ nPriority2);
													}
												}
											}
										}

									} else {
										// When the topology has no switch set for the VLAN,
										// primary stores 24576 plus the VLAN, for example 24586
										// for VLAN 10.
										Integer nPriority2 = (24576 + Integer
												.parseInt(command[3]));
										Map<String, VlanDetailsVO> vlanTable = activeSwitch
												.getVlanDetails();
										if (vlanTable.containsKey(command[3])) {
											VlanDetailsVO VlanList = vlanTable
													.get(command[3]);
											VlanList.setStpPriority(nPriority2);
											VlanList.setPrimarySecondryStatus("primary");
											LOGGER.debug("Updated value of primary priority to "
													+ nPriority2
													+ " for current Switch in vlan :: "
													+ command[3]);

										} else {
											VlanDetailsVO VlanList = new VlanDetailsVO();
											VlanList.setStp(Boolean.TRUE);
											VlanList.setStpPriority(nPriority2);
											VlanList.setPrimarySecondryStatus("primary");
											activeSwitch.getVlanDetails()
													.put(nVlan.toString(),
															VlanList);
											LOGGER.debug("priority level set, for new entry, is :: "
													+ nPriority2);
										}
									}
									// The second election runs after this switch's priority has
									// been written.
									topology.electVlanRoot(command[3]);
									return;
								}

								// secondary

								else if (command[5]
										.equalsIgnoreCase("secondary")) {
									// Secondary always stores 28672 plus the VLAN, without looking
									// at other switches, so VLAN 10 gets 28682.
									Map<String, VlanDetailsVO> vlanTable = activeSwitch
											.getVlanDetails();
									if (vlanTable.containsKey(command[3])) {
										VlanDetailsVO VlanList = vlanTable
												.get(command[3]);
										VlanList.setStpPriority(28672 + nVlan);
										VlanList.setPrimarySecondryStatus("secondary");
										LOGGER.debug("Updated value of secondary priority to 28672 in vlan :: "
												+ command[3]);

									} else {
										VlanDetailsVO VlanList = new VlanDetailsVO();
										VlanList.setStp(Boolean.TRUE);
										VlanList.setStpPriority(28672 + nVlan);
										VlanList.setPrimarySecondryStatus("secondary");
										activeSwitch.getVlanDetails().put(
												nVlan.toString(), VlanList);
										LOGGER.debug("priority level set, for new entry, is :: 28672");
									}
									// The election runs once the secondary priority is stored.
									topology.electVlanRoot(command[3]);
									return;
								}
							}

						}
						// spanning-tree vlan x
						else if (command.length == 4) {

							// "spanning-tree vlan x" only creates a missing entry, with STP on and
							// default priority, and then elects. An existing entry is left
							// unchanged.
							Map<String, VlanDetailsVO> vlanTable = activeSwitch
									.getVlanDetails();
							if (!vlanTable.containsKey(command[3])) {
								VlanDetailsVO VlanList = new VlanDetailsVO();
								VlanList.setStp(Boolean.TRUE);
								Integer nPriority = (nVlan + 32768);

								VlanList.setStpPriority(nPriority);
								activeSwitch.getVlanDetails().put(
										nVlan.toString(), VlanList);
								LOGGER.debug("Default priority level set, for new entry, is :: "
										+ nPriority);
								topology.electVlanRoot(nVlan.toString());
								return;
							}
						}

					} catch (NumberFormatException nEx) {
						// This catch covers the parses of the VLAN id, the priority, the cost and
						// the stored priority strings read in the root branch. For example, "vlan
						// 10 priority abc" lands here with nothing stored.
						activeSwitch.getCliDesign().createPrompt(
								"% Invalid input detected.");
						LOGGER.error("Invalid value supplied. Exception occured. No updation.\n"
								+ nEx + nEx.getMessage());
					}
				}
			}
		}

	}
}
