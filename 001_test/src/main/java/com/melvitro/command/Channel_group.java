/*
 * Simulates the channel-group interface command on a simulated switch, bundling physical ports
 * into a port-channel interface or taking them out. validate reads the tokenised command from the
 * switch, picks the target ports (the active interface or the range set) and edits each
 * port-channel's two collections: getAllInterfaces holds every configured member and getActiveList
 * holds the bundled ones. After each change, updatePortChannel copies speed, duplex, MACs, VLAN
 * array and modes from a member onto the port-channel, and setChannelConnected links it to the
 * peer switch's port-channel. addInfActiveList and checkInfActiveList share one compatibility test
 * against a reference member (VLAN, speed, duplex); the first acts and logs, the second only
 * returns a letter code, and printInfActiveList logs from flags its caller already computed. The
 * constructor runs validate at once, and validate ends by re-electing spanning tree roots through
 * the topology.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * mudActiveDevice and topology are not declared here; the constructor fills them, and the whole
 * command runs as a side effect of construction.
 */
public class Channel_group extends AncestorCommand implements Serializable {
	/**
	 * to execute the channel-group command for interface.
	 */

	private static final Logger LOGGER = Logger
			.getLogger(Channel_group.class.getName()); 

	
	/**
	 * Stores the device and topology, then executes the command; no result is returned, so callers
	 * see only the changed switch state and the printed prompts.
	 */
	public Channel_group(Device audActiveDevice, Topology topology) {
        mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Must come after both assignments, because validate reads mudActiveDevice to find the
		// switch and topology to create port-channels and elect VLAN roots.
		validate();

	}

	
	/**
	 * Decides whether active may join udChannelGroup's active list by comparing it with one
	 * reference member. It returns true without checks when the group is null or the reference is
	 * active itself, and true after appending when VLAN, duplex and speed all match. On a mismatch
	 * it logs the first failing attribute, marks the port suspended, forces its protocol down and
	 * returns false.
	 */
	public static boolean addInfActiveList(InterfaceVO active, InterfaceVO udChannelGroup, Switch activeSwitch) {
		if (udChannelGroup != null) {
			InterfaceVO udActiveListInterface = null;
			// Reference selection: with more than one active member and active among them, the
			// first other member is used, otherwise the first member. Example: list [Fa0/1, Fa0/2]
			// and active Fa0/1 gives Fa0/2; list [Fa0/1] and active Fa0/1 gives Fa0/1.
			if (udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() >= 1) {
				// A copy, so removing active to find another member leaves the group's real active
				// list untouched.
				ArrayList<InterfaceVO> alTemp = new ArrayList<InterfaceVO>(udChannelGroup.getActiveList());
				if (alTemp.size() > 1 && alTemp.contains(active)) {
					alTemp.remove(active);
					udActiveListInterface = (InterfaceVO) alTemp.get(0);
				} else {
					udActiveListInterface = (InterfaceVO) udChannelGroup.getActiveList().get(0);
				}
			}
			// With a null or empty active list the candidate is compared with itself, so the first
			// port into a group always passes the check below.
			if (udActiveListInterface == null)
				udActiveListInterface = active;
			if (udActiveListInterface.equals(active)) {
				return true;
			}
			boolean blVlan = false;
			boolean blSpeed = false;
			boolean blDuplex = false;
			Set<InterfaceVO> trunkingInterfacesList = null;
			// The switch's current trunk set decides which VLAN rule applies; if the lookup
			// throws, the error is logged and the set stays null.
			try {
				trunkingInterfacesList = activeSwitch.getTrunkInterfaces();
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}
			boolean blActive = false;
			boolean blAdded = false;
			// blActive records whether the candidate is a trunk and blAdded whether the reference
			// is; the two branches give the same result as testing each on its own.
			if (trunkingInterfacesList.contains(active) && trunkingInterfacesList.contains(udActiveListInterface)) {
				blActive = true;
				blAdded = true;
			} else {
				if (trunkingInterfacesList.contains(active))
					blActive = true;
				if (trunkingInterfacesList.contains(udActiveListInterface))
					blAdded = true;
			}
			// Both trunks: VLANs match unless some index is 0 in the candidate's array but
			// non-zero in the reference's. Example at index 5: candidate 0 and reference 1 fails;
			// candidate 1 and reference 0 still passes. The loop runs over the candidate's length,
			// so the reference array must be at least that long.
			if (blActive && blAdded) {
				blVlan = true;
				int[] nActiveArr = active.getNArrVlanList();
				int[] nAddedArr = udActiveListInterface.getNArrVlanList();
				for (int xLoop = 0; xLoop < nActiveArr.length; xLoop++) {
					if (nActiveArr[xLoop] == 0 && nAddedArr[xLoop] != 0) {
						blVlan = false;
					}
				}
			} else {
				// Otherwise, including a trunk paired with a non-trunk, the access VLAN must be
				// equal and the switchport mode equal ignoring case.
				if (active.getAccessVlan().equals(udActiveListInterface.getAccessVlan())) {
					blVlan = true;
					if (!active.getMstrSwitchmode().equalsIgnoreCase(udActiveListInterface.getMstrSwitchmode()))
						blVlan = false;
				}
			}
			if (udActiveListInterface != null) {
				// Duplex is compared ignoring case but speed with plain equals, so speeds "Auto"
				// and "auto" count as different.
				if (udActiveListInterface.getDuplex().equalsIgnoreCase(active.getDuplex())) {
					blDuplex = true;
				}
				if (udActiveListInterface.getSpeed().equals(active.getSpeed())) {
					blSpeed = true;
				}
			}
			if (udActiveListInterface != null) {
				// On a full match the candidate goes into the group's live active list, its
				// suspend flag is cleared and a bundle line is printed; the protocol line is
				// logged only when the status actually changes to up.
				if (blVlan && blDuplex && blSpeed) {
					udChannelGroup.getActiveList().add(active);
					active.setBlChannelSuspend(false);
					activeSwitch.getCliDesign()
							.restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
									+ ": %EC-5-BUNDLE: Interface " + active.getLocalInterfaceFullName()
									+ " joined port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
					if (!active.getProtocolStatus().equalsIgnoreCase("up")) {
						active.setProtocolStatus("up");
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ active.getLocalInterfaceFullName() + ", changed state to up");
					}
					return true;
				} else {
					// Mismatches are reported in a fixed order, VLAN, then speed, then duplex, so
					// only the first failing attribute appears in the message. An unbundle line is
					// printed only while the candidate is in neither of the group's collections.
					if (!blVlan) {
						if (!udChannelGroup.getActiveList().contains(active)
								&& !udChannelGroup.getAllInterfaces().contains(active)) {
							activeSwitch.getCliDesign()
									.restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
											+ ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm()
											+ ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
						}
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName()
								+ " is not compatible with " + udActiveListInterface.getLocalInterfaceFullName()
								+ " \nand will be suspended (trunk mode of " + active.getMstrLclIntrfcSmllNm()
								+ " is " + active.getMstrOperationalMode() + ", "
								+ udActiveListInterface.getMstrLclIntrfcSmllNm() + " is "
								+ udActiveListInterface.getMstrOperationalMode() + ")");
						// Suspension does not take the port out of either collection; it only sets
						// the flag and, below, the protocol status.
						active.setBlChannelSuspend(true);
						// The down line is printed only on a real change, so repeated calls on an
						// already down port log nothing further.
						if (!active.getProtocolStatus().equalsIgnoreCase("down")) {
							active.setProtocolStatus("down");
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ active.getLocalInterfaceFullName() + ", changed state to down");
						}
						return false;
					} else if (!blSpeed) {
						if (!udChannelGroup.getActiveList().contains(active)
								&& !udChannelGroup.getAllInterfaces().contains(active)) {
							activeSwitch.getCliDesign()
									.restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
											+ ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm()
											+ ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
						}
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName()
								+ " is not compatible with " + udActiveListInterface.getLocalInterfaceFullName()
								+ " \nand will be suspended (speed of " + active.getMstrLclIntrfcSmllNm()
								+ " is " + active.getSpeed() + ", " + udActiveListInterface.getMstrLclIntrfcSmllNm()
								+ " is " + udActiveListInterface.getSpeed() + ")");
						active.setBlChannelSuspend(true);
						if (!active.getProtocolStatus().equalsIgnoreCase("down")) {
							active.setProtocolStatus("down");
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ active.getLocalInterfaceFullName() + ", changed state to down");
						}
						return false;
					} else if (!blDuplex) {
						if (!udChannelGroup.getActiveList().contains(active)
								&& !udChannelGroup.getAllInterfaces().contains(active)) {
							activeSwitch.getCliDesign()
									.restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
											+ ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm()
											+ ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
						}
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName()
								+ " is not compatible with " + udActiveListInterface.getLocalInterfaceFullName()
								+ " \nand will be suspended (duplex of " + active.getMstrLclIntrfcSmllNm()
								+ " is " + active.getDuplex() + ", " + udActiveListInterface.getMstrLclIntrfcSmllNm()
								+ " is " + udActiveListInterface.getDuplex() + ")");
						active.setBlChannelSuspend(true);
						if (!active.getProtocolStatus().equalsIgnoreCase("down")) {
							active.setProtocolStatus("down");
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ active.getLocalInterfaceFullName() + ", changed state to down");
						}
						return false;
					} else {
						return false;
					}
				}
			}
			return false;
		}
		// A null group is reported as true, so callers treat a missing port-channel as no
		// objection.
		return true;
	}


	
	/**
	 * Same reference selection as addInfActiveList, but the compatibility flags come from the
	 * caller and nothing is compared here. abSwitchPort adds DTP trunk or non-trunk lines next to
	 * the protocol changes. Nothing is returned.
	 */
	public static void printInfActiveList(InterfaceVO active, InterfaceVO udChannelGroup, Switch activeSwitch,
			boolean blVlan, boolean blDuplex, boolean blSpeed, boolean abSwitchPort) {
		if (udChannelGroup != null) {
			InterfaceVO udActiveListInterface = null;
			if (udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() >= 1) {
				ArrayList<InterfaceVO> alTemp = new ArrayList<InterfaceVO>(udChannelGroup.getActiveList());
				if (alTemp.size() > 1 && alTemp.contains(active)) {
					alTemp.remove(active);
					udActiveListInterface = (InterfaceVO) alTemp.get(0);
				} else {
					udActiveListInterface = (InterfaceVO) udChannelGroup.getActiveList().get(0);
				}
			}
			// Unlike addInfActiveList, an empty active list means there is no reference, so
			// nothing is printed or changed.
			if (udActiveListInterface == null)
				return;
			if (udActiveListInterface.equals(active)) {
				return;
			}
			if (udActiveListInterface != null) {
				if (blVlan && blDuplex && blSpeed) {
					// A port whose protocol is already up is not appended again; a port that is
					// not up joins the active list and then goes up in the next block.
					if (!active.getProtocolStatus().equalsIgnoreCase("up")) {
						udChannelGroup.getActiveList().add(active);
						active.setBlChannelSuspend(false);
						activeSwitch.getCliDesign()
								.restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
										+ ": %EC-5-BUNDLE: Interface " + active.getLocalInterfaceFullName()
										+ " joined port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
					}
					if (!active.getProtocolStatus().equalsIgnoreCase("up")) {
						active.setProtocolStatus("up");
						if (abSwitchPort) {
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %DTP-5-NONTRUNKPORTON: Port " + active.getMstrLclIntrfcSmllNm()
									+ " has become non-trunk");
						}
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ active.getLocalInterfaceFullName() + ", changed state to up");
					}
				} else {
					// Here the unbundle line needs the candidate to be in the active list and not
					// down, while the speed and duplex branches below need it to be absent from
					// the active list.
					if (!blVlan) {
						if (udChannelGroup.getActiveList().contains(active)
								&& !active.getProtocolStatus().equalsIgnoreCase("down")) {
							activeSwitch.getCliDesign()
									.restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
											+ ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm()
											+ ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
						}
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName()
								+ " is not compatible with " + udActiveListInterface.getLocalInterfaceFullName()
								+ " \nand will be suspended (trunk mode of " + active.getMstrLclIntrfcSmllNm()
								+ " is " + active.getMstrOperationalMode() + ", "
								+ udActiveListInterface.getMstrLclIntrfcSmllNm() + " is "
								+ udActiveListInterface.getMstrOperationalMode() + ")");
						active.setBlChannelSuspend(true);
						if (!active.getProtocolStatus().equalsIgnoreCase("down")) {
							active.setProtocolStatus("down");
							// The DTP trunk line appears only when the port actually changes to
							// down and abSwitchPort is set.
							if (abSwitchPort) {
								activeSwitch.getCliDesign().restrictedCreatePrompt("*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %DTP-5-TRUNKPORTON: Port " + active.getMstrLclIntrfcSmllNm()
										+ " has become dot1q trunk");
							}
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ active.getLocalInterfaceFullName() + ", changed state to down");
						}
					} else if (!blSpeed) {
						if (!udChannelGroup.getActiveList().contains(active)
								&& !active.getProtocolStatus().equalsIgnoreCase("down")) {
							activeSwitch.getCliDesign()
									.restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
											+ ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm()
											+ ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
						}
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName()
								+ " is not compatible with " + udActiveListInterface.getLocalInterfaceFullName()
								+ " \nand will be suspended (speed of " + active.getMstrLclIntrfcSmllNm()
								+ " is " + active.getSpeed() + ", " + udActiveListInterface.getMstrLclIntrfcSmllNm()
								+ " is " + udActiveListInterface.getSpeed() + ")");
						active.setBlChannelSuspend(true);
						if (!active.getProtocolStatus().equalsIgnoreCase("down")) {
							active.setProtocolStatus("down");
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ active.getLocalInterfaceFullName() + ", changed state to down");
						}
					} else if (!blDuplex) {
						if (!udChannelGroup.getActiveList().contains(active)
								&& !active.getProtocolStatus().equalsIgnoreCase("down")) {
							activeSwitch.getCliDesign()
									.restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
											+ ": %EC-5-UNBUNDLE: Interface " + active.getMstrLclIntrfcSmllNm()
											+ ", left the port-channel " + udChannelGroup.getMstrLclIntrfcSmllNm());
						}
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %EC-5-CANNOT_BUNDLE2: Interface " + active.getLocalInterfaceFullName()
								+ " is not compatible with " + udActiveListInterface.getLocalInterfaceFullName()
								+ " \nand will be suspended (duplex of " + active.getMstrLclIntrfcSmllNm()
								+ " is " + active.getDuplex() + ", " + udActiveListInterface.getMstrLclIntrfcSmllNm()
								+ " is " + udActiveListInterface.getDuplex() + ")");
						active.setBlChannelSuspend(true);
						if (!active.getProtocolStatus().equalsIgnoreCase("down")) {
							active.setProtocolStatus("down");
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"
									+ activeSwitch.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ active.getLocalInterfaceFullName() + ", changed state to down");
						}
					}
				}
			}
		}
	}




	/**
	 * Runs the same reference selection and VLAN, duplex and speed tests as addInfActiveList but
	 * changes nothing. Returns null when compatible or when there is nothing to compare (null
	 * group, empty active list, or the reference is active itself), otherwise "v", "s" or "d" for
	 * the first failing check in that order. Example: equal VLAN and duplex but speeds "100" and
	 * "1000" gives "s".
	 */
	public static String checkInfActiveList(InterfaceVO active, InterfaceVO udChannelGroup, Switch activeSwitch) {
		if (udChannelGroup != null) {
			InterfaceVO udActiveListInterface = null;
			if (udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() >= 1) {
				ArrayList<InterfaceVO> alTemp = new ArrayList<InterfaceVO>(udChannelGroup.getActiveList());
				if (alTemp.size() > 1 && alTemp.contains(active)) {
					alTemp.remove(active);
					udActiveListInterface = (InterfaceVO) alTemp.get(0);
				} else {
					udActiveListInterface = (InterfaceVO) udChannelGroup.getActiveList().get(0);
				}
			}
			if (udActiveListInterface == null) {
				return null;
			}
			if (udActiveListInterface.equals(active)) {
				return null;
			}
			boolean blVlan = false;
			boolean blSpeed = false;
			boolean blDuplex = false;
			Set<InterfaceVO> trunkingInterfacesList = null;
			try {
				trunkingInterfacesList = activeSwitch.getTrunkInterfaces();
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}
			boolean blActive = false;
			boolean blAdded = false;
			if (trunkingInterfacesList.contains(active) && trunkingInterfacesList.contains(udActiveListInterface)) {
				blActive = true;
				blAdded = true;
			} else {
				if (trunkingInterfacesList.contains(active))
					blActive = true;
				if (trunkingInterfacesList.contains(udActiveListInterface))
					blAdded = true;
			}
			// Both trunks use the per-index VLAN array rule; any other case compares access VLAN
			// and switchport mode, as in addInfActiveList.
			if (blActive && blAdded) {
				blVlan = true;
				int[] nActiveArr = active.getNArrVlanList();
				int[] nAddedArr = udActiveListInterface.getNArrVlanList();
				for (int xLoop = 0; xLoop < nActiveArr.length; xLoop++) {
					if (nActiveArr[xLoop] == 0 && nAddedArr[xLoop] != 0) {
						blVlan = false;
					}
				}
			} else {
				HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
				Iterator<String> itrMapVlanTable = mapVlanTable.keySet().iterator();
				if (active.getAccessVlan().equals(udActiveListInterface.getAccessVlan())) {
					blVlan = true;
					if (blVlan) {
						if (!active.getMstrSwitchmode().equalsIgnoreCase(udActiveListInterface.getMstrSwitchmode()))
							blVlan = false;
					}
				}
			}
			if (udActiveListInterface != null) {
				if (udActiveListInterface.getDuplex().equalsIgnoreCase(active.getDuplex())) {
					blDuplex = true;
				}
				if (udActiveListInterface.getSpeed().equals(active.getSpeed())) {
					blSpeed = true;
				}
			}
			if (udActiveListInterface != null) {
				if (blVlan && blDuplex && blSpeed) {
					return null;
				} else {
					if (!blVlan) {
						return "v";
					} else if (!blSpeed) {
						return "s";
					} else if (!blDuplex) {
						return "d";
					} else {
						return "u";
					}
				}
			} else {
				return "u";
			}
		}
		// A null group also gives null, so callers cannot tell it apart from a compatible port.
		return null;
	}


	/*******
	 *
	 * Check the connection of Port Groups
	 *******/
	public static void setChannelConnected(InterfaceVO udChannelGroup) {

		// A null group is ignored. With no active members the link is removed on both sides, the
		// peer's back-reference first, and the method stops.
		if (udChannelGroup != null) {
			if (udChannelGroup.getActiveList() == null || udChannelGroup.getActiveList().size() == 0) {
				if (udChannelGroup.getConnectedInterface() != null) {
					udChannelGroup.getConnectedInterface().setConnectedInterface(null);
					udChannelGroup.setConnectedInterface(null);
				}
				return;
			}
			/****
			 * Connect this port-channel to the peer port-channel only when
			 * all active member ports lead to the same switch.
			 *****/
			if (udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() > 0) {
				boolean blMatch = false;
				boolean bConnectedToSameSwitch = true;
				InterfaceVO interfaceVO1 = null;
				InterfaceVO interfaceVO2 = null;
				String switchName = null;
				Device device = null;
				Switch sw = null;

				// Remembers the hostname of the first peer that sits on a Switch; any later Switch
				// peer with another hostname, ignoring case, clears bConnectedToSameSwitch. Peers
				// that are null or on other device types are skipped. Example: peers on "SW2" and
				// "sw2" count as the same switch, "SW2" and "SW3" do not.
				for (int nLoop = 0; nLoop < udChannelGroup.getActiveList().size(); nLoop++) {
					interfaceVO1 = udChannelGroup.getActiveList().get(nLoop);
					interfaceVO2 = interfaceVO1.getConnectedInterface();
					if (interfaceVO2 != null) {
						device = interfaceVO2.getParentDevice();
						if (device instanceof Switch) {
							sw = (Switch) device;
							if (switchName == null) {
								switchName = sw.getHostname();
							}
						}
						/*******
						 * if the channels are connected to different
						 * switches
						 *
						 * *****/
						if (device instanceof Switch && !switchName.equalsIgnoreCase(sw.getHostname())) {
							bConnectedToSameSwitch = false;
						}
					}
				}

				// Links this port-channel with the peer's port-channel through the first active
				// member whose peer has a channel-group key, looking that key up in the peer
				// switch's ports map, and sets both directions. Each member reached before a match
				// must have a connected interface whose parent is a Switch, because of the cast.
				if (bConnectedToSameSwitch) {
					for (int nLoop = 0; nLoop < udChannelGroup.getActiveList().size(); nLoop++) {
						InterfaceVO connectedInterface = udChannelGroup.getActiveList().get(nLoop)
								.getConnectedInterface();
						String connectedMstrKey = connectedInterface.getMstrChannelGroup();
						if (connectedMstrKey != null) {
							InterfaceVO udConnectedChannel = ((Switch) connectedInterface.getParentDevice()).getPorts()
									.get(connectedMstrKey);
							udChannelGroup.setConnectedInterface(udConnectedChannel);
							udConnectedChannel.setConnectedInterface(udChannelGroup);
							blMatch = true;
							break;
						}
					}
				}
				// With no match, or peers on different switches, only this side's link is cleared;
				// the former peer's reference is left as it was.
				if (!blMatch) {
					udChannelGroup.setConnectedInterface(null);
				}
			}
		}
	}
	/*******
	 *
	 * Handles the channel-group command: adds the interfaces to the
	 * port channel (creating it if needed) or removes them with "no".
	 *
	 *******/

	
	public void validate() {

		// Only Switch devices are handled; for any other device the command does nothing. Token 0
		// chooses the action, token 2 is the group number and token 4 the mode when adding.
		// Example: tokens ["-", x, "1", y, "active"] give key "po1" and mode "active".
		if (mudActiveDevice instanceof Switch) {
			Switch activeSwitch = (Switch) mudActiveDevice;
			String[] mudCommand = activeSwitch.getCommand();
			HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
			InterfaceVO udChannelGroup = null;
			// "no" is matched case-sensitively; any other first token reaches the add branch only
			// when it is "-" and there are more than four tokens.
			if (mudCommand[0].equals("no")) {
				// Port-channels live in the same ports map as physical ports under "po" plus the
				// number, so "2" gives "po2".
				String mstrKey = "po" + mudCommand[2];
				HashSet<String> hashSet = new HashSet<>();
				// In range mode the switch's range set is used directly; otherwise a one-element
				// set holds the active interface's key.
				if("range_interface".equals(activeSwitch.getMode()))
            	{
            		hashSet = activeSwitch.getRangeSet();
            	}else
            	{
            		hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
            	}
				Iterator<String> iterator = hashSet.iterator();
				while(iterator!= null && iterator.hasNext())
				{
					InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
					// Ports whose key starts with 'v' are skipped and never join or leave a group.
					if (infVo.getMStrKey().charAt(0) != 'v') {
						udChannelGroup = (InterfaceVO) port.get(mstrKey);
						// The port is removed only if it belongs to either collection; otherwise
						// nothing is printed. It leaves both collections and loses its group key
						// before updatePortChannel, so the port-channel re-derives its attributes
						// from the members that remain.
						if (udChannelGroup != null && (udChannelGroup.getAllInterfaces().contains(infVo)
								|| udChannelGroup.getActiveList().contains(infVo))) {
							udChannelGroup.getAllInterfaces().remove(infVo);
							udChannelGroup.getActiveList().remove(infVo);
							infVo.setMstrChannelGroup(null);
							updatePortChannel(udChannelGroup);
							activeSwitch.getCliDesign().restrictedCreatePrompt(
									"*" + activeSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface "
											+ infVo.getLocalInterfaceFullName() + " left the port-channel Po"
											+ mudCommand[2]);
							// When the last active member leaves, protocol and link go down with
							// log lines, but the port-channel stays in the ports map and can be
							// joined again.
							if (udChannelGroup.getActiveList().isEmpty()) {
								udChannelGroup.setProtocolStatus("down");
								activeSwitch.getCliDesign().restrictedCreatePrompt("*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Port-channel" + mudCommand[2]
										+ ", changed state to down");
								udChannelGroup.setStatus("down");
								activeSwitch.getCliDesign().restrictedCreatePrompt("*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface Port-channel" + mudCommand[2]
										+ ", changed state to down");
							}
						}
					}
				}
			} else if (mudCommand.length > 4 && mudCommand[0].equalsIgnoreCase("-")) {
				String mstrKey = "po" + mudCommand[2];
				String etherChannelMode = mudCommand[4];
				HashSet<String> hashSet = new HashSet<>();
				if("range_interface".equals(activeSwitch.getMode()))
            	{
            		hashSet = activeSwitch.getRangeSet();
            	}else
            	{
            		hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
            	}
				Iterator<String> iterator = hashSet.iterator();
				while(iterator!= null && iterator.hasNext())
				{
					InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
					if (infVo.getMStrKey().charAt(0) != 'v') {
						InterfaceVO udInterfaceVO = port.get(mstrKey);
						// Membership is tested by reference identity over getAllInterfaces, not by
						// equals.
						boolean blFound = false;
						if (udInterfaceVO != null) {
							HashSet<InterfaceVO> allInterfaces = udInterfaceVO.getAllInterfaces();
							Iterator<InterfaceVO> allInterfacesIterator = allInterfaces.iterator();
							while (allInterfacesIterator.hasNext()) {
								InterfaceVO udInterface = allInterfacesIterator.next();
								if (infVo == udInterface) {
									blFound = true;
								}
							}
						}
						if (port.get(mstrKey) != null && !blFound) {
							if (port.get(mstrKey) == null) {
								activeSwitch.getCliDesign().createPrompt(
										"Command rejected (" + port.get(mstrKey).getLocalInterfaceFullName() + ", "
												+ infVo.getMstrLclIntrfcSmllNm() + "): Channel group limit reached");
								break;
							}
						}
						// The previous membership is read from infVo. The port leaves that group
						// only when the new group's mode accepts it.
						String mstrPreChannel = infVo.getMstrChannelGroup();
						// Leaving the old group needs a previous key different from the new one,
						// and the new group must be missing or have a compatible mode; on a mode
						// mismatch the port stays where it was.
						if (mstrPreChannel != null && !mstrPreChannel.equals(mstrKey) && (port.get(mstrKey) == null
								|| checkModeCompatibility(etherChannelMode, (port.get(mstrKey)).getEtherChannelMode()))) {
							// The previous group is looked up by the key held on the port, so that
							// key must still be present in the switch's ports map.
							InterfaceVO udPreChannelGroup = (InterfaceVO) activeSwitch.getPorts().get(mstrPreChannel);
							HashSet<InterfaceVO> udPreAllInterfaces = udPreChannelGroup.getAllInterfaces();
							ArrayList<InterfaceVO> udPreActiveList = udPreChannelGroup.getActiveList();
							if (udPreAllInterfaces != null) {
								if (udPreAllInterfaces.contains(infVo)) {
									udPreAllInterfaces.remove(infVo);
									if (udPreActiveList != null) {
										if (udPreActiveList.contains(infVo)) {
											udPreActiveList.remove(infVo);
										}
									}
								}
							}
							// Only an empty active list takes the old group down; it also gets the
							// new command's mode and zeroed MACs, while any remaining configured
							// members stay listed.
							if (udPreActiveList.size() == 0) {
								udPreChannelGroup.setStatus("down");
								udPreChannelGroup.setProtocolStatus("down");
								udPreChannelGroup.setEtherChannelMode(etherChannelMode);
								activeSwitch.getCliDesign().restrictedCreatePrompt("*"
										+ activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ udPreChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
								activeSwitch.getCliDesign().restrictedCreatePrompt("*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ udPreChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
								udPreChannelGroup.setMstrMAC("0000.0000.0000");
								udPreChannelGroup.setMstrBurnedInMac("0000.0000.0000");
							}
						}
						// A missing group is created with the port as its only configured member,
						// both sharing the command's mode, and is put in the ports map before the
						// creation prompt and added to the switch's port-channel list at the end.
						if (port.get(mstrKey) == null) {
							udChannelGroup = new InterfaceVO(topology);
							udChannelGroup.setMStrKey(mstrKey);
							udChannelGroup.setMstrMAC("0000.0000.0000");
							udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
							udChannelGroup.getAllInterfaces().add(infVo);
							udChannelGroup.setEtherChannelMode(etherChannelMode);
							infVo.setEtherChannelMode(etherChannelMode);

							udChannelGroup.setParentDevice(activeSwitch);
							infVo.setMstrChannelGroup(mstrKey);
							activeSwitch.getPorts().put(mstrKey, udChannelGroup);
							activeSwitch.getCliDesign().createPrompt(
									"Creating a port-channel interface Port-channel " + mudCommand[2]);
							// A port that is up with protocol up is bundled at once as the first
							// active member, and the group copies its VLAN array, switchport mode
							// and MACs; otherwise the group simply mirrors the port's status.
							if (infVo.getStatus().equalsIgnoreCase("up")
									&& infVo.getProtocolStatus().equalsIgnoreCase("up")) {
								udChannelGroup.getActiveList().add(infVo);
								udChannelGroup.setStatus("up");
								udChannelGroup.setProtocolStatus("up");
								udChannelGroup.setNArrVlanList(infVo.getNArrVlanList());
								udChannelGroup.setMstrSwitchmode(infVo.getMstrSwitchmode());
								udChannelGroup.setMstrMAC(infVo.getMstrMAC());
								udChannelGroup.setMstrBurnedInMac(infVo.getMstrBurnedInMac());
								activeSwitch.getCliDesign().restrictedCreatePrompt("*"
										+ activeSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface "
										+ infVo.getLocalInterfaceFullName() + " joined port-channel Po" + mudCommand[2]);
								activeSwitch.getCliDesign().restrictedCreatePrompt("*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface port-channel"
										+ mudCommand[2] + ", changed state to up");

							} else {
								udChannelGroup.setStatus(infVo.getStatus());
								udChannelGroup.setProtocolStatus(infVo.getProtocolStatus());
								infVo.setMstrChannelGroup(mstrKey);
							}
							udChannelGroup.setMstrName(mstrKey);
							// Re-copies speed, duplex, MACs, type, VLAN array and modes from the
							// first active member, or from a configured member when none is
							// active.
							updatePortChannel(udChannelGroup);
							activeSwitch.getPortChannelInterfaces().add(udChannelGroup);
						} else {
							// A mode clash with the existing group rejects the port: its group key
							// is reset to the previous value and it is not added.
							if (port.get(mstrKey) != null && !(checkModeCompatibility(etherChannelMode,
									(port.get(mstrKey)).getEtherChannelMode()))) {
								udChannelGroup = (InterfaceVO) port.get(mstrKey);
								infVo.setMstrChannelGroup(mstrPreChannel);
								HashSet<InterfaceVO> allInterfaces = udChannelGroup.getAllInterfaces();
	                            List<String> portList = new ArrayList<String>(hashSet);
	                            // The ports are sorted as strings, so "fa0/10" comes before
	                            // "fa0/2". The rejected port keeps the group it had, so a member
	                            // of this group is not removed.
	                            Collections.sort(portList);  
	                            InterfaceVO removePort = mstrKey.equals(mstrPreChannel) ? null : infVo;
	                            if (removePort != null && allInterfaces.contains(removePort)) {
	                                allInterfaces.remove(removePort);
	                            }
								activeSwitch.getCliDesign().restrictedCreatePrompt(
										"Command rejected (channel protocol mismatch for interface "
												+ infVo.getMstrLclIntrfcSmllNm() + " in group "+ mudCommand[2] +" The interface cannot be added to the channel group \n");
								// The break ends the loop, so in range mode the ports that come
								// after the rejected one in the set's iteration order are skipped,
								// and setChannelConnected is not run for this port.
								break;
							} else {
								udChannelGroup = (InterfaceVO) port.get(mstrKey);
								HashSet<InterfaceVO> allInterfaces = udChannelGroup.getAllInterfaces();
								// Iterates over a copy, so adding the port to allInterfaces inside
								// the loop does not throw ConcurrentModificationException.
								Iterator<InterfaceVO> allInterfacesIterator = new ArrayList<InterfaceVO>(allInterfaces).iterator();
								boolean blAvailable = false;
								// A group with no configured members is filled exactly as a newly
								// created one; blAvailable is always false at this point.
								if (allInterfaces.isEmpty()) {
									if (!blAvailable) {
										infVo.setEtherChannelMode(etherChannelMode);
										udChannelGroup.setMstrMAC("0000.0000.0000");
										udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
										udChannelGroup.getAllInterfaces().add(infVo);
										udChannelGroup.setParentDevice(activeSwitch);
										infVo.setMstrChannelGroup(mstrKey);
										infVo.setEtherChannelMode(etherChannelMode);
										activeSwitch.getPorts().put(mstrKey, udChannelGroup);
										activeSwitch.getCliDesign().createPrompt(
												"Creating a port-channel interface Port-channel" + mudCommand[2]);
										if (infVo.getStatus().equalsIgnoreCase("up")
												&& infVo.getProtocolStatus().equalsIgnoreCase("up")) {
											udChannelGroup.getActiveList().add(infVo);
											udChannelGroup.setStatus("up");
											udChannelGroup.setProtocolStatus("up");
											udChannelGroup.setNArrVlanList(infVo.getNArrVlanList());
											udChannelGroup.setMstrSwitchmode(infVo.getMstrSwitchmode());
											udChannelGroup.setMstrMAC(infVo.getMstrMAC());
											udChannelGroup.setMstrBurnedInMac(infVo.getMstrBurnedInMac());
											activeSwitch.getCliDesign().restrictedCreatePrompt("*"
													+ activeSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface "
													+ infVo.getLocalInterfaceFullName() + " joined port-channel Po"
													+ mudCommand[2]);
											activeSwitch.getCliDesign()
													.restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface port-channel"
															+ mudCommand[2] + ", changed state to up");

										} else {
											udChannelGroup.setStatus(infVo.getStatus());
											udChannelGroup.setProtocolStatus(infVo.getProtocolStatus());
											infVo.setMstrChannelGroup(mstrKey);
										}
										udChannelGroup.setMstrName(mstrKey);
										updatePortChannel(udChannelGroup);
									}
								} else {
									// The body runs once per existing member, so the port's group
									// key and mode are set again and updatePortChannel runs on
									// every pass. A port that joins the active list on the first
									// pass is seen as already present on later passes.
									while (allInterfacesIterator.hasNext()) {
										InterfaceVO udinterface = (InterfaceVO) allInterfacesIterator.next();
										infVo.setMstrChannelGroup(mstrKey);
										infVo.setEtherChannelMode(etherChannelMode);
										// blAvailable becomes true once the port is in the active
										// list and keeps its value on passes where neither test
										// holds.
										if (udinterface == infVo || udChannelGroup.getActiveList().contains(infVo)) {
											if (udChannelGroup.getActiveList().contains(infVo)) {
												blAvailable = true;

											} else {
												blAvailable = false;
											}
										}

										if (!blAvailable) {
											// Three cases: an up port joining an empty active list
											// becomes its first member and brings the group up; an
											// up port joining a non-empty list is configured and
											// left to addInfActiveList; a port that is not up is
											// configured only and the group takes its status.
											if (infVo.getStatus().equalsIgnoreCase("up")
													&& infVo.getProtocolStatus().equalsIgnoreCase("up")
													&& udChannelGroup.getActiveList().isEmpty()) {
												udChannelGroup.getActiveList().add(infVo);
												udChannelGroup.getAllInterfaces().add(infVo);
												udChannelGroup.setStatus("up");
												udChannelGroup.setProtocolStatus("up");
												udChannelGroup.setMstrMAC(infVo.getMstrMAC());
												udChannelGroup.setMstrBurnedInMac(infVo.getMstrBurnedInMac());
												activeSwitch.getCliDesign()
														.restrictedCreatePrompt("*"
																+ activeSwitch.getLogFormattedDate()
																+ ": %EC-5-BUNDLE: Interface "
																+ infVo.getLocalInterfaceFullName()
																+ " joined port-channel Po" + mudCommand[2]);
												activeSwitch.getCliDesign().restrictedCreatePrompt("*"
														+ activeSwitch.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface port-channel"
														+ mudCommand[2] + ", changed state to up");

											} else if (infVo.getStatus().equalsIgnoreCase("up")
													&& infVo.getProtocolStatus().equalsIgnoreCase("up")
													&& udChannelGroup.getActiveList() != null) {
												udChannelGroup.getAllInterfaces().add(infVo);

												// STP cost comes from the first active member's name
												// and the member count only when the join succeeds.
												// Example: two members starting with "F" give 12,
												// one starting with "G" gives 4; other initial
												// letters leave the cost unchanged.
												if (addInfActiveList(infVo, udChannelGroup, activeSwitch)) {
													if (udChannelGroup.getActiveList().size() > 1) {
														if ((udChannelGroup.getActiveList().get(0))
																.getLocalInterfaceFullName().startsWith("F"))
															udChannelGroup.setStpCost(12L);
														if ((udChannelGroup.getActiveList().get(0))
																.getLocalInterfaceFullName().startsWith("G"))
															udChannelGroup.setStpCost(3L);
													} else if (udChannelGroup.getActiveList().size() == 1) {
														if ((udChannelGroup.getActiveList().get(0))
																.getLocalInterfaceFullName().startsWith("F"))
															udChannelGroup.setStpCost(19L);
														if ((udChannelGroup.getActiveList().get(0))
																.getLocalInterfaceFullName().startsWith("G"))
															udChannelGroup.setStpCost(4L);
													}
												}
											} else {
												udChannelGroup.setStatus(infVo.getStatus());
												udChannelGroup.getAllInterfaces().add(infVo);
											}
										}
										// Runs on every pass, so the port-channel's attributes
										// follow the active list as the loop changes it.
										updatePortChannel(udChannelGroup);
									}
								}
							}
						}
						// Relinks the group to its peer after each port, because the active
						// members, and so the peer switch, may have changed.
						setChannelConnected(udChannelGroup);
					}
				}
			}
			// udChannelGroup holds the group touched by the last port processed; it is null when
			// no port reached a group or the command matched neither branch.
			if (udChannelGroup == null)
				return;
			int x = udChannelGroup.getActiveList().size();
			for (int y = 0; y < x; y++) {
			}

			// re-elect the spanning tree root for the VLANs carried by the channel
			if (udChannelGroup.getActiveList().size() > 0) {
				// Elections use the first active member: a non-trunk re-elects only its access
				// VLAN, while a trunk re-elects every VLAN key in the topology's VLAN-to-switch
				// map. This also runs after a "no" that leaves members active.
				InterfaceVO intTemp = (InterfaceVO) udChannelGroup.getActiveList().get(0);
				if (!(activeSwitch.getTrunkInterfaces().contains(intTemp))) {
					String strVlanID = intTemp.getAccessVlan();
					topology.electVlanRoot(strVlanID);
				} else {
					String strVlan = "";
					Iterator<String > itr = topology.getVlanSwitch().keySet().iterator();
					while (itr.hasNext()) {
						strVlan =  itr.next();
						topology.electVlanRoot(strVlan);
					}
				}
			}
		}

	}

	/*******
	 * To update the speed, duplex, Mac Address, Burned-In-Mac, type,
	 * nArrVlanList, switchport mode and operational mode when
	 * port group interface copy the port interface properties
	 * ******/
	public static void updatePortChannel(InterfaceVO audInterfaceVO) {
		// Attributes come from the first active member, else from a configured member, else from
		// defaults; the port-channel's status and protocol status are never changed here.
		InterfaceVO interfaceVO = null;
		if (audInterfaceVO.getActiveList().isEmpty()) {
			if (!audInterfaceVO.getAllInterfaces().isEmpty()) {
				// The HashSet is copied to reach its first element, so which configured member is
				// used depends on the set's iteration order, not on the order the ports were
				// added.
				List<InterfaceVO> alInt = new ArrayList<InterfaceVO>(audInterfaceVO.getAllInterfaces());
				interfaceVO = alInt.get(0);
				audInterfaceVO.setSpeed(interfaceVO.getSpeed());
				audInterfaceVO.setMstrDuplex(interfaceVO.getMstrDuplex());
				audInterfaceVO.setMstrMAC(interfaceVO.getMstrMAC());
				audInterfaceVO.setMstrBurnedInMac(interfaceVO.getMstrBurnedInMac());
				audInterfaceVO.setType(interfaceVO.getType());
				audInterfaceVO.setNArrVlanList(interfaceVO.getNArrVlanList());
				audInterfaceVO.setMstrSwitchmode(interfaceVO.getMstrSwitchmode());
				audInterfaceVO.setMstrOperationalMode(interfaceVO.getMstrOperationalMode());

			} else {
				// With no members left, the defaults are speed and duplex "auto", zeroed MACs,
				// type ' ', switchport mode "auto" and operational mode "access".
				audInterfaceVO.setSpeed("auto");
				audInterfaceVO.setMstrDuplex("auto");
				audInterfaceVO.setMstrMAC("0000.0000.0000");
				audInterfaceVO.setMstrBurnedInMac("0000.0000.0000");
				audInterfaceVO.setType(' ');
				// A fresh zero-filled array of 1004 entries, so later per-index VLAN comparisons
				// still have an array to read.
				audInterfaceVO.setNArrVlanList(new int[1004]);
				audInterfaceVO.setMstrSwitchmode("auto");
				audInterfaceVO.setMstrOperationalMode("access");
			}
		} else {
			interfaceVO = audInterfaceVO.getActiveList().get(0);
			audInterfaceVO.setSpeed(interfaceVO.getSpeed());
			audInterfaceVO.setMstrDuplex(interfaceVO.getMstrDuplex());
			audInterfaceVO.setMstrMAC(interfaceVO.getMstrMAC());
			audInterfaceVO.setMstrBurnedInMac(interfaceVO.getMstrBurnedInMac());
			audInterfaceVO.setType(interfaceVO.getType());
			audInterfaceVO.setNArrVlanList(interfaceVO.getNArrVlanList());
			audInterfaceVO.setMstrSwitchmode(interfaceVO.getMstrSwitchmode());
			audInterfaceVO.setMstrOperationalMode(interfaceVO.getMstrOperationalMode());
		}
	}
	/**
	 * Returns true only when both modes come from the same family, ignoring case: active or
	 * passive, auto or desirable, or both on. Example: "active" with "passive" is true, "active"
	 * with "auto" is false, and "on" matches only "on".
	 */
	private boolean checkModeCompatibility(String cmdMode, String assignPortMode) {
	    if (((cmdMode.equalsIgnoreCase("active")) || (cmdMode.equalsIgnoreCase("passive")))
	        && ((assignPortMode.equalsIgnoreCase("active")) || (assignPortMode.equalsIgnoreCase("passive")))) {
	        return true;
	    } else if (((cmdMode.equalsIgnoreCase("auto")) || (cmdMode.equalsIgnoreCase("desirable")))
	        && ((assignPortMode.equalsIgnoreCase("auto")) || (assignPortMode.equalsIgnoreCase("desirable")))) {
	        return true;
	    } else if (cmdMode.equalsIgnoreCase("on") && assignPortMode.equalsIgnoreCase("on")) {
	        return true;
	    } else 
	    {
	        return false;
	    }
	}
}
