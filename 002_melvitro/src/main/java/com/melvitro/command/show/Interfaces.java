/*
 * Builds the text of the "show interfaces" family of commands for the active simulated device and
 * hands it to the device's CLI. The constructor stores the device and runs validate, which gets
 * the port map from Ip.getDevicePorts, picks a branch from the command words, and ends each branch
 * with a createPrompt call on the built text. Port order comes from getOrderedKeys, so every view
 * lists ports the same way. The tables are built as parallel column lists with the header first
 * and are laid out by Ip.tableFormatting. For a tunnel, appendInterface calls
 * searchForEquivalentInterface to name the interface behind the tunnel's source.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.TunnelVO;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Interfaces command: "show interfaces [TYPE NUMBER [switchport]]", "show interfaces status",
 * "trunk" and "description". Also holds helpers for matching command text against a list of
 * entries, sorting interface port names into order, and finding the interface that matches a
 * tunnel's source address.
 */
public class Interfaces extends AncestorCommand implements Serializable {

	/** Logger */
	private static final Logger LOGGER = Logger.getLogger(Interfaces.class.getName());

	/**
	 * Reads the typed "show interfaces ..." command of the active device and prints its output
	 * through the device's CLI, which pages long output at --MORE--. The words are
	 * ["-", "show", "interfaces", ...] in their full forms: nothing more lists every interface,
	 * "TYPE NUMBER" one interface, "TYPE NUMBER switchport" its switchport settings, and
	 * "status", "trunk" and "description" the tables of those names.
	 */
	public Interfaces(final Device audActiveDevice, final Topology topology) {
		// Both fields are set before validate runs because validate and every helper it reaches
		// read mudActiveDevice; the output appears during construction.
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/** Dispatches on the words of the command. */
	public void validate() {
		final String[] command = mudActiveDevice.getCommand();
		// A null command, or one with fewer than the three words "-", "show", "interfaces", prints
		// nothing and returns quietly.
		if (command == null || command.length < 3) {
			return;
		}
		// The map is keyed by port key such as "g0/0", and its sub-interfaces live in each entry's
		// own sub-interface map rather than here; every branch below reads this one map.
		final HashMap<String, InterfaceVO> ports = Ip.getDevicePorts(mudActiveDevice);
		// Any exception from a branch is only logged; text is printed by a createPrompt call at
		// the end of each branch, so a failure partway through prints nothing.
		try {
			if (command.length == 3) {
				final StringBuffer strBfrTmp = new StringBuffer();
				// Each sub-interface is printed right after its parent, in the order given by
				// Ip.sortPortKeys.
				for (final String key : getOrderedKeys(ports)) {
					final InterfaceVO interfaceVO = ports.get(key);
					appendInterface(strBfrTmp, interfaceVO);
					if (interfaceVO.getSubInfMap() != null) {
						for (final String subKey : Ip.sortPortKeys(interfaceVO.getSubInfMap().keySet())) {
							appendInterface(strBfrTmp, interfaceVO.getSubInfMap().get(subKey));
						}
					}
				}
				mudActiveDevice.getCliDesign().createPrompt(strBfrTmp.toString());
			} else if (command.length == 4 && "status".equalsIgnoreCase(command[3])) {
				// On a device that is not a Switch, "status" and "trunk" print nothing;
				// "description" works on any device.
				if (mudActiveDevice instanceof Switch) {
					mudActiveDevice.getCliDesign().createPrompt(showStatus(ports));
				}
			} else if (command.length == 4 && "trunk".equalsIgnoreCase(command[3])) {
				if (mudActiveDevice instanceof Switch) {
					mudActiveDevice.getCliDesign().createPrompt(showTrunk(ports));
				}
			} else if (command.length == 4 && "description".equalsIgnoreCase(command[3])) {
				mudActiveDevice.getCliDesign().createPrompt(showDescription(ports));
			} else if (command.length >= 5) {
				final InterfaceVO interfaceVO = findInterface(ports, command[3], command[4]);
				if (interfaceVO == null) {
					// An unknown interface is reported with the number word, not the type word.
					mudActiveDevice.getCliDesign().showErrorOnScreen(command[4]);
					return;
				}
				final StringBuffer strBfrTmp = new StringBuffer();
				if (command.length == 6 && "switchport".equalsIgnoreCase(command[5])) {
					if (mudActiveDevice instanceof Switch) {
						appendSwitchport(strBfrTmp, interfaceVO);
					}
				} else if (command.length == 5) {
					appendInterface(strBfrTmp, interfaceVO);
				}
				mudActiveDevice.getCliDesign().createPrompt(strBfrTmp.toString());
			}
		} catch (final Exception e) {
			LOGGER.error(e + e.getMessage());
		}
	}

	/**
	 * Port keys in display order. A switch's keys (which always include a VLAN interface) go
	 * through sortInterfacePorts; a router's are ordered by type and number.
	 */
	private List<String> getOrderedKeys(final HashMap<String, InterfaceVO> ports) {
		if (mudActiveDevice instanceof Switch) {
			// The TreeSet puts the keys in string order, which keeps names with the same first
			// letter together, e.g. "f0/1", "f0/10", "f0/2", "g0/1", "vlan1"; sortInterfacePorts
			// then turns these into "f0/1", "f0/2", "f0/10", "g0/1", "vlan1".
			final TreeSet<String> keySet = new TreeSet<String>(ports.keySet());
			final ArrayList<String> ordered = sortInterfacePorts(keySet);
			// sortInterfacePorts rebuilds names as letter + "0/" + number; any key it does not give
			// back is added at the end, so no port is left out.
			final List<String> result = new ArrayList<String>();
			for (final String key : ordered) {
				// containsKey drops rebuilt names that are not real keys, e.g. "f1/1" is rebuilt
				// as "f0/1", and contains stops a name rebuilt twice from being listed twice; the
				// real "f1/1" is then added by the loop below.
				if (ports.containsKey(key) && !result.contains(key)) {
					result.add(key);
				}
			}
			for (final String key : Ip.sortPortKeys(ports.keySet())) {
				if (!result.contains(key)) {
					result.add(key);
				}
			}
			return result;
		}
		return Ip.sortPortKeys(ports.keySet());
	}

	/**
	 * The interface named by a type word and a number; the port key is the type's first letter
	 * plus the number ("gigabitEthernet 0/0" gives "g0/0"), and "0/0.10" names sub-interface 10
	 * of port "g0/0".
	 */
	private InterfaceVO findInterface(final HashMap<String, InterfaceVO> ports, final String strType, final String strNumber) {
		// Example: "GigabitEthernet" and "0/0.10" give "g0/0.10"; splitting at the dot looks up
		// parent "g0/0" and then sub-interface key "10". A number with two or more dots is looked
		// up whole in the port map, and an empty type word throws, which validate logs.
		final String key = strType.toLowerCase(Locale.ENGLISH).charAt(0) + strNumber;
		if (strNumber.split("\\.").length == 2) {
			final InterfaceVO parentVO = ports.get(key.split("\\.")[0]);
			if (parentVO != null && parentVO.getSubInfMap() != null) {
				return parentVO.getSubInfMap().get(key.split("\\.")[1]);
			}
			return null;
		}
		return ports.get(key);
	}

	/** The short name of a port for the tables: "Fa0/1", "Gi0/1", "Vlan1". */
	private String getShortName(final InterfaceVO interfaceVO) {
		// The stored short name is used unless it is empty or starts with "v"; in those cases the
		// name comes from Ip.getDisplayName.
		final String strName = interfaceVO.getMstrLclIntrfcSmllNm();
		if (strName == null || strName.equals("")) {
			return Ip.getDisplayName(interfaceVO);
		}
		if (strName.toLowerCase(Locale.ENGLISH).startsWith("v")) {
			return Ip.getDisplayName(interfaceVO);
		}
		return strName;
	}

	/** The state a switch port is shown in: connected, notconnect, disabled or err-disabled. */
	private String getPortState(final InterfaceVO interfaceVO) {
		// The checks run in priority order: an err-disabled flag wins over an administratively
		// down status, which wins over up/up; every other case, such as up/down, is "notconnect".
		if (interfaceVO.isBlnErrDisable()) {
			return "err-disabled";
		}
		if ("administratively down".equalsIgnoreCase(interfaceVO.getStatus())) {
			return "disabled";
		}
		if ("up".equalsIgnoreCase(interfaceVO.getStatus()) && "up".equalsIgnoreCase(interfaceVO.getProtocolStatus())) {
			return "connected";
		}
		return "notconnect";
	}

	/** Appends the "show interfaces" block of one interface. */
	private void appendInterface(final StringBuffer strBfrTmp, final InterfaceVO interfaceVO) {
		// The port type is the key's first letter, or the VO's own type when the key is null or
		// empty; every type-dependent line below uses this one letter.
		final String key = interfaceVO.getMStrKey() == null ? "" : interfaceVO.getMStrKey();
		final char chType = key.length() > 0 ? key.charAt(0) : interfaceVO.getType();
		strBfrTmp.append(Ip.getDisplayName(interfaceVO) + " is " + interfaceVO.getStatus() + ", line protocol is "
				+ interfaceVO.getProtocolStatus());
		// The bracketed state is added only for Fast and Gigabit ports on a switch.
		if (mudActiveDevice instanceof Switch && (chType == 'f' || chType == 'g')) {
			strBfrTmp.append(" (" + getPortState(interfaceVO) + ")");
		}
		strBfrTmp.append("\n");
		// The MAC is taken from the first non-empty of the stored MAC, getMacAddress and, on a
		// switch, the base MAC; the bia shows the burned-in MAC when set, else the same shown MAC.
		String strMac = interfaceVO.getMstrMAC() == null || interfaceVO.getMstrMAC().equals("") ? interfaceVO.getMacAddress()
				: interfaceVO.getMstrMAC();
		// A switch's VLAN interface has no MAC of its own; it uses the switch's base MAC.
		if ((strMac == null || strMac.equals("")) && mudActiveDevice instanceof Switch) {
			strMac = ((Switch) mudActiveDevice).getMstrBaseMac();
		}
		final String strBia = interfaceVO.getMstrBurnedInMac() == null ? strMac : interfaceVO.getMstrBurnedInMac();
		// Any type letter other than s, l, t, v and g falls through to the Fast Ethernet line;
		// only the EtherSVI line drops the address part when no MAC was found.
		if (chType == 's') {
			strBfrTmp.append("  Hardware is WIC MBRD Serial\n");
		} else if (chType == 'l') {
			strBfrTmp.append("  Hardware is Loopback\n");
		} else if (chType == 't') {
			strBfrTmp.append("  Hardware is Tunnel\n");
		} else if (chType == 'v') {
			strBfrTmp.append("  Hardware is EtherSVI" + (strMac == null || strMac.equals("") ? "" : ", address is " + strMac + " (bia " + strBia + ")") + "\n");
		} else if (chType == 'g') {
			strBfrTmp.append("  Hardware is Gigabit Ethernet, address is " + strMac + " (bia " + strBia + ")\n");
		} else {
			strBfrTmp.append("  Hardware is Fast Ethernet, address is " + strMac + " (bia " + strBia + ")\n");
		}
		if (interfaceVO.getDescription() != null && interfaceVO.getDescription().length() > 0) {
			strBfrTmp.append("  Description: " + interfaceVO.getDescription() + "\n");
		}
		if (interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")) {
			// The number after the slash comes from Validate.getPrefix applied to the stored
			// subnet.
			strBfrTmp.append("  Internet address is " + interfaceVO.getIp() + "/" + Validate.getPrefix(interfaceVO.getSubnet()) + "\n");
		}
		// Loopbacks show MTU 1514; every other type shows 1500.
		strBfrTmp.append("  MTU " + (chType == 'l' ? "1514" : "1500") + " bytes, BW " + interfaceVO.getMstrBandwidth() + " Kbit/sec, DLY "
				+ interfaceVO.getDelay() + " usec,\n");
		strBfrTmp.append("     reliability 255/255, txload 1/255, rxload 1/255\n");
		// Serial, loopback and tunnel types are checked before the dot1Q tag, so a tag above zero
		// sets the encapsulation only for the other types, and only untagged ones reach the ARPA
		// branch.
		if (chType == 's') {
			strBfrTmp.append("  Encapsulation " + interfaceVO.getMstrDataLinkProtocol().toUpperCase(Locale.ENGLISH) + ", loopback not set\n");
			// A keepalive period of "-1" means keepalive is not set.
			strBfrTmp.append("-1".equals(interfaceVO.getMstKeepaliveperiod()) ? "  Keepalive not set\n" : "  Keepalive set (" + interfaceVO.getMstKeepaliveperiod() + " sec)\n");
		} else if (chType == 'l') {
			strBfrTmp.append("  Encapsulation LOOPBACK, loopback not set\n");
		} else if (chType == 't') {
			strBfrTmp.append("  Encapsulation TUNNEL, loopback not set\n");
			final TunnelVO tunnelVO = interfaceVO.getTunnelVO();
			// The tunnel source and protocol lines appear only on a router with a TunnelVO; the
			// source interface's full name is added in brackets when a matching interface is
			// found.
			if (tunnelVO != null && mudActiveDevice instanceof Router) {
				final InterfaceVO sourceVO = searchForEquivalentInterface((Router) mudActiveDevice, Ip.getDevicePorts(mudActiveDevice), tunnelVO);
				strBfrTmp.append("  Tunnel source " + tunnelVO.getTunnelSourceIP()
						+ (sourceVO != null ? " (" + sourceVO.getLocalInterfaceFullName() + ")" : "") + ", destination "
						+ tunnelVO.getTunnelDestinationIP() + "\n");
				strBfrTmp.append("  Tunnel protocol/transport GRE/IP\n");
			}
		} else if (interfaceVO.getEncapsulationDot1Q() > 0) {
			strBfrTmp.append("  Encapsulation 802.1Q Virtual LAN, Vlan ID  " + interfaceVO.getEncapsulationDot1Q() + ".\n");
		} else {
			strBfrTmp.append("  Encapsulation ARPA, loopback not set\n");
			// VLAN interfaces get no keepalive, duplex or speed lines. Duplex "full" or "half" is
			// shown as such and anything else as Auto-duplex; speed "auto" gives "Auto-speed", and
			// e.g. "100" gives "100Mb/s".
			if (chType != 'v') {
				strBfrTmp.append("-1".equals(interfaceVO.getMstKeepaliveperiod()) ? "  Keepalive not set\n" : "  Keepalive set (" + interfaceVO.getMstKeepaliveperiod() + " sec)\n");
				final String strDuplex = interfaceVO.getMstrDuplex();
				final String strSpeed = interfaceVO.getSpeedToShow();
				strBfrTmp.append("  " + ("full".equalsIgnoreCase(strDuplex) ? "Full-duplex" : "half".equalsIgnoreCase(strDuplex) ? "Half-duplex" : "Auto-duplex")
						+ ", " + ("auto".equalsIgnoreCase(strSpeed) ? "Auto-speed" : strSpeed + "Mb/s") + ", media type is RJ45\n");
			}
		}
		strBfrTmp.append("  ARP type: ARPA, ARP Timeout 04:00:00\n");
	}

	/** "show interfaces status": one row for each physical switch port. */
	private String showStatus(final HashMap<String, InterfaceVO> ports) {
		// Each list is one column with its header at index 0; row n is index n of every list, so
		// each port adds exactly one entry to all seven.
		final ArrayList<String> l1 = new ArrayList<String>();
		final ArrayList<String> l2 = new ArrayList<String>();
		final ArrayList<String> l3 = new ArrayList<String>();
		final ArrayList<String> l4 = new ArrayList<String>();
		final ArrayList<String> l5 = new ArrayList<String>();
		final ArrayList<String> l6 = new ArrayList<String>();
		final ArrayList<String> l7 = new ArrayList<String>();
		l1.add("Port");
		l2.add("Name");
		l3.add("Status");
		l4.add("Vlan");
		l5.add("Duplex");
		l6.add("Speed");
		l7.add("Type");
		for (final String key : getOrderedKeys(ports)) {
			final InterfaceVO interfaceVO = ports.get(key);
			final char chType = key.charAt(0);
			// Only Fast and Gigabit keys become rows; VLAN and other interfaces, and
			// sub-interfaces, which are not keys of this map, are skipped.
			if (chType != 'f' && chType != 'g') {
				continue;
			}
			final boolean connected = "connected".equals(getPortState(interfaceVO));
			String strDescription = interfaceVO.getDescription() == null ? "" : interfaceVO.getDescription();
			// Descriptions longer than 18 characters are cut to their first 18.
			if (strDescription.length() > 18) {
				strDescription = strDescription.substring(0, 18);
			}
			l1.add(getShortName(interfaceVO));
			l2.add(strDescription);
			l3.add(getPortState(interfaceVO));
			// A port operating as a trunk shows "trunk" in the Vlan column instead of its access
			// VLAN.
			l4.add("trunk".equalsIgnoreCase(interfaceVO.getMstrOperationalMode()) ? "trunk" : interfaceVO.getAccessVlan());
			// A setting left at auto shows the negotiated value with "a-" while the port is
			// connected.
			if ("auto".equalsIgnoreCase(interfaceVO.getDuplex())) {
				// The configured value is read from getDuplex and the speed field, the negotiated
				// one from getMstrDuplex and getSpeedToShow; e.g. auto duplex on a connected port
				// that negotiated "full" shows "a-full", and on a port that is not connected shows
				// "auto".
				l5.add(connected ? "a-" + interfaceVO.getMstrDuplex() : "auto");
			} else {
				l5.add(interfaceVO.getDuplex());
			}
			if ("auto".equalsIgnoreCase(interfaceVO.speed)) {
				l6.add(connected ? "a-" + interfaceVO.getSpeedToShow() : "auto");
			} else {
				l6.add(interfaceVO.speed);
			}
			l7.add(chType == 'g' ? "10/100/1000BaseTX" : "10/100BaseTX");
		}
		final ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
		mainList.add(l1);
		mainList.add(l2);
		mainList.add(l3);
		mainList.add(l4);
		mainList.add(l5);
		mainList.add(l6);
		mainList.add(l7);
		final StringBuffer strBfrTmp = new StringBuffer();
		Ip.tableFormatting(mainList, strBfrTmp);
		return strBfrTmp.toString();
	}

	/**
	 * The VLANs allowed on a trunk port, as ranges, e.g. "1-4094" or "1-2,4-4094". The list is
	 * indexed by VLAN id minus one, and a negative entry marks a VLAN that is not allowed.
	 */
	private String getAllowedVlans(final InterfaceVO interfaceVO) {
		// A null list means no VLAN has been removed, so the full range is returned.
		final int[] allowed = interfaceVO.getNArrVlanList();
		if (allowed == null) {
			return "1-4094";
		}
		final StringBuffer strAllowed = new StringBuffer();
		int nStart = -1;
		// nStart holds the 1-based VLAN where the open range began, or -1 when no range is open.
		// The loop runs one step past the end, where the entry counts as not allowed, so a range
		// still open at the end is closed. Example: entries 1 allowed, 2 not allowed, 3 onward
		// allowed gives "1" when index 1 is reached, then "3-4094" at the end, so "1,3-4094". An
		// empty array or all-negative entries give "none".
		for (int nLoop = 0; nLoop <= allowed.length; nLoop++) {
			final boolean isAllowed = nLoop == allowed.length ? false : allowed[nLoop] >= 0;
			if (isAllowed && nStart < 0) {
				nStart = nLoop + 1;
			} else if (!isAllowed && nStart > 0) {
				// the list ends at 1004; VLANs allowed up to its end stay allowed up to 4094
				final int nEnd = nLoop == allowed.length ? 4094 : nLoop;
				if (strAllowed.length() > 0) {
					strAllowed.append(",");
				}
				strAllowed.append(nStart == nEnd ? "" + nStart : nStart + "-" + nEnd);
				nStart = -1;
			}
		}
		return strAllowed.length() == 0 ? "none" : strAllowed.toString();
	}

	/** "show interfaces trunk": the ports that are trunking, with their allowed and active VLANs. */
	private String showTrunk(final HashMap<String, InterfaceVO> ports) {
		final ArrayList<String> l1 = new ArrayList<String>();
		final ArrayList<String> l2 = new ArrayList<String>();
		final ArrayList<String> l3 = new ArrayList<String>();
		final ArrayList<String> l4 = new ArrayList<String>();
		final ArrayList<String> l5 = new ArrayList<String>();
		l1.add("Port");
		l2.add("Mode");
		l3.add("Encapsulation");
		l4.add("Status");
		l5.add("Native vlan");
		final ArrayList<InterfaceVO> trunks = new ArrayList<InterfaceVO>();
		for (final String key : getOrderedKeys(ports)) {
			final InterfaceVO interfaceVO = ports.get(key);
			// A row needs both operational mode trunk and protocol up; with no such port the
			// command prints an empty string.
			if ("trunk".equalsIgnoreCase(interfaceVO.getMstrOperationalMode()) && "up".equalsIgnoreCase(interfaceVO.getProtocolStatus())) {
				trunks.add(interfaceVO);
			}
		}
		if (trunks.isEmpty()) {
			return "";
		}
		final Set<Integer> existingVlans = new TreeSet<Integer>();
		// The cast holds because validate calls showTrunk only when the device is a Switch.
		final HashMap<String, VlanAccessVoicleList> vlanTable = ((Switch) mudActiveDevice).getHashMapVlanTable();
		if (vlanTable != null) {
			for (final String strVlan : vlanTable.keySet()) {
				try {
					// The TreeSet keeps the VLAN ids in ascending numeric order; a non-numeric
					// VLAN table key is logged and skipped.
					existingVlans.add(Integer.valueOf(strVlan));
				} catch (final NumberFormatException e) {
					LOGGER.error(e + e.getMessage());
				}
			}
		}
		final StringBuffer strBfrTmp = new StringBuffer();
		final ArrayList<String> allowedCol = new ArrayList<String>();
		final ArrayList<String> activeCol = new ArrayList<String>();
		final ArrayList<String> portCol = new ArrayList<String>();
		for (final InterfaceVO interfaceVO : trunks) {
			final String strMode = interfaceVO.getMstrSwitchmode();
			l1.add(getShortName(interfaceVO));
			l2.add("trunk".equalsIgnoreCase(strMode) ? "on" : strMode);
			l3.add("802.1q");
			l4.add("trunking");
			l5.add("1");
			portCol.add(getShortName(interfaceVO));
			allowedCol.add(getAllowedVlans(interfaceVO));
			final int[] allowed = interfaceVO.getNArrVlanList();
			final StringBuffer strActive = new StringBuffer();
			for (final Integer vlan : existingVlans) {
				// A VLAN is active on a trunk when it exists in the VLAN table and is allowed
				// there; a null list allows all, and ids beyond the list's length count as
				// allowed. Example: table VLANs 1 and 10, with the entry for 10 negative, gives
				// "1".
				if (allowed == null || vlan > allowed.length || allowed[vlan - 1] >= 0) {
					strActive.append(strActive.length() > 0 ? "," : "").append(vlan);
				}
			}
			activeCol.add(strActive.length() == 0 ? "none" : strActive.toString());
		}
		ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
		mainList.add(l1);
		mainList.add(l2);
		mainList.add(l3);
		mainList.add(l4);
		mainList.add(l5);
		Ip.tableFormatting(mainList, strBfrTmp);
		// Three two-column tables follow the main one, each after a blank line; the second and
		// third both show activeCol.
		final String[] headers = { "Vlans allowed on trunk", "Vlans allowed and active in management domain",
				"Vlans in spanning tree forwarding state and not pruned" };
		for (int i = 0; i < headers.length; i++) {
			final ArrayList<String> ports1 = new ArrayList<String>();
			final ArrayList<String> values = new ArrayList<String>();
			ports1.add("Port");
			values.add(headers[i]);
			ports1.addAll(portCol);
			values.addAll(i == 0 ? allowedCol : activeCol);
			mainList = new ArrayList<ArrayList<String>>();
			mainList.add(ports1);
			mainList.add(values);
			strBfrTmp.append("\n");
			Ip.tableFormatting(mainList, strBfrTmp);
		}
		return strBfrTmp.toString();
	}

	/** "show interfaces description": status, protocol and description of every interface. */
	private String showDescription(final HashMap<String, InterfaceVO> ports) {
		final ArrayList<String> l1 = new ArrayList<String>();
		final ArrayList<String> l2 = new ArrayList<String>();
		final ArrayList<String> l3 = new ArrayList<String>();
		final ArrayList<String> l4 = new ArrayList<String>();
		l1.add("Interface");
		l2.add("Status");
		l3.add("Protocol");
		l4.add("Description");
		// Every port from getOrderedKeys is listed, each followed by its sub-interfaces in
		// Ip.sortPortKeys order; "administratively down" is shortened to "admin down".
		for (final String key : getOrderedKeys(ports)) {
			final InterfaceVO interfaceVO = ports.get(key);
			final List<InterfaceVO> rows = new ArrayList<InterfaceVO>();
			rows.add(interfaceVO);
			if (interfaceVO.getSubInfMap() != null) {
				for (final String subKey : Ip.sortPortKeys(interfaceVO.getSubInfMap().keySet())) {
					rows.add(interfaceVO.getSubInfMap().get(subKey));
				}
			}
			for (final InterfaceVO rowVO : rows) {
				l1.add(getShortName(rowVO));
				l2.add("administratively down".equalsIgnoreCase(rowVO.getStatus()) ? "admin down" : rowVO.getStatus());
				l3.add(rowVO.getProtocolStatus());
				l4.add(rowVO.getDescription() == null ? "" : rowVO.getDescription());
			}
		}
		final ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
		mainList.add(l1);
		mainList.add(l2);
		mainList.add(l3);
		mainList.add(l4);
		final StringBuffer strBfrTmp = new StringBuffer();
		Ip.tableFormatting(mainList, strBfrTmp);
		return strBfrTmp.toString();
	}

	/** Appends the "show interfaces TYPE NUMBER switchport" block of a switch port. */
	private void appendSwitchport(final StringBuffer strBfrTmp, final InterfaceVO interfaceVO) {
		// A null switch mode counts as "auto"; a mode other than access or trunk gets "dynamic "
		// in front, e.g. "desirable" becomes "dynamic desirable".
		final String strMode = interfaceVO.getMstrSwitchmode() == null ? "auto" : interfaceVO.getMstrSwitchmode();
		final String strAdminMode;
		if ("access".equalsIgnoreCase(strMode)) {
			strAdminMode = "static access";
		} else if ("trunk".equalsIgnoreCase(strMode)) {
			strAdminMode = "trunk";
		} else {
			strAdminMode = "dynamic " + strMode;
		}
		final String strOperMode;
		// Whatever the mode, the operational mode is "down" while the line protocol is not up.
		if (!"up".equalsIgnoreCase(interfaceVO.getProtocolStatus())) {
			strOperMode = "down";
		} else if ("trunk".equalsIgnoreCase(interfaceVO.getMstrOperationalMode())) {
			strOperMode = "trunk";
		} else {
			strOperMode = "static access";
		}
		// The VLAN name comes from the VLAN table; an access VLAN missing from the table shows
		// "Inactive", except VLAN 1, which keeps "default".
		String strVlanName = "default";
		final HashMap<String, VlanAccessVoicleList> vlanTable = ((Switch) mudActiveDevice).getHashMapVlanTable();
		if (vlanTable != null && vlanTable.get(interfaceVO.getAccessVlan()) != null) {
			strVlanName = vlanTable.get(interfaceVO.getAccessVlan()).getVlanName();
		} else if (!"1".equals(interfaceVO.getAccessVlan())) {
			strVlanName = "Inactive";
		}
		strBfrTmp.append("Name: " + getShortName(interfaceVO) + "\n");
		strBfrTmp.append("Switchport: Enabled\n");
		strBfrTmp.append("Administrative Mode: " + strAdminMode + "\n");
		strBfrTmp.append("Operational Mode: " + strOperMode + "\n");
		strBfrTmp.append("Administrative Trunking Encapsulation: dot1q\n");
		strBfrTmp.append("Operational Trunking Encapsulation: " + ("trunk".equals(strOperMode) ? "dot1q" : "native") + "\n");
		// Negotiation is off when nonegotiate is set or the port is in access mode.
		strBfrTmp.append("Negotiation of Trunking: " + (interfaceVO.getMbSwitchPortNoNegotiate() || "access".equalsIgnoreCase(strMode) ? "Off" : "On") + "\n");
		strBfrTmp.append("Access Mode VLAN: " + interfaceVO.getAccessVlan() + " (" + strVlanName + ")\n");
		strBfrTmp.append("Trunking Native Mode VLAN: 1 (default)\n");
		strBfrTmp.append("Administrative Native VLAN tagging: enabled\n");
		strBfrTmp.append("Voice VLAN: " + (interfaceVO.getVoiceVlan() == null || interfaceVO.getVoiceVlan().equals("") ? "none" : interfaceVO.getVoiceVlan()) + "\n");
		strBfrTmp.append("Administrative private-vlan host-association: none\n");
		strBfrTmp.append("Administrative private-vlan mapping: none\n");
		strBfrTmp.append("Operational private-vlan: none\n");
		final String strAllowed = getAllowedVlans(interfaceVO);
		// The full range "1-4094" is shown as "ALL"; any narrower list is shown as ranges.
		strBfrTmp.append("Trunking VLANs Enabled: " + ("1-4094".equals(strAllowed) ? "ALL" : strAllowed) + "\n");
		strBfrTmp.append("Pruning VLANs Enabled: 2-1001\n");
		strBfrTmp.append("Protected: false\n");
		strBfrTmp.append("Unknown unicast blocked: disabled\n");
		strBfrTmp.append("Unknown multicast blocked: disabled\n");
		strBfrTmp.append("Appliance trust: none\n");
	}

	/**
	 * Returns the length of the longest common prefix between {@code str} and any
	 * entry of {@code arrLst}.
	 */
	public int findWrongPosition(final ArrayList<String> arrLst, final String str) {
		// For each entry, matching stops at the first differing character or at the shorter
		// string's end, so charAt never runs past either string. Example: entries "show" and
		// "shutdown" with "shot" give "sho" and "sh", so the result is 3. Ties keep the earliest
		// entry, and an empty list makes get(0) throw IndexOutOfBoundsException.
		final ArrayList NewArrLst = new ArrayList();
		for (int i = 0; i < arrLst.size(); i++) {
			final String CmdToMatch = "" + arrLst.get(i);
			String CmdMatchedYet = "";
			int loopLength = 0;

			if (CmdToMatch.length() < str.length()) {
				loopLength = CmdToMatch.length();
			} else {
				loopLength = str.length();
			}

			for (int j = 0; j < loopLength; j++) {
				if (str.charAt(j) == CmdToMatch.charAt(j)) {
					CmdMatchedYet = CmdMatchedYet + str.charAt(j);
				} else {
					break;
				}
			}
			NewArrLst.add(CmdMatchedYet);
		}
		int Position = 0;
		int len = 0;
		for (int i = 0; i < NewArrLst.size(); i++) {
			len = ("" + NewArrLst.get(i)).length();
			if (len > ("" + NewArrLst.get(Position)).length()) {
				Position = i;

			}
		}
		return ("" + NewArrLst.get(Position)).length();
	}

	/**
	 * Groups the port names by their first character and emits each group's port
	 * numbers in ascending order; a group is written out when the next group starts
	 * or when a name starting with 'v' is reached, which is then appended as is.
	 *
	 * @param strPortSet port names to order
	 * @return the ordered port names
	 */
	private ArrayList<String> sortInterfacePorts(final TreeSet<String> strPortSet) {
		// Names come in TreeSet string order. For a name not starting with 'v', the group is its
		// first character and the number is the text after the first "/", or for names starting
		// with 'p' the last character only; the Integer TreeSet sorts and removes duplicate
		// numbers.
		final Iterator<String> iter = strPortSet.iterator();
		TreeSet<Integer> intSet = new TreeSet<Integer>();
		final ArrayList<String> oderedSet = new ArrayList<String>();
		String orderKey;
		String prevPrefix = null;
		while (iter.hasNext()) {
			orderKey = iter.next();
			String prefix = null;
			int num = 0;

			if (orderKey.charAt(0) != 'v') {
				final String[] spliAarr = orderKey.split("/");
				prefix = spliAarr[0].charAt(0) + "";
				if (!orderKey.startsWith("p")) {
					num = Integer.parseInt(spliAarr[1]);
				} else {
					num = Integer.parseInt(orderKey.substring(orderKey.length() - 1));
				}
				if (prevPrefix == null) {
					prevPrefix = prefix;
					intSet.add(num);
				} else {
					// When the first character changes, the finished group is written as letter +
					// "0/" + number and a new group starts with the current number.
					if (!prefix.equals(prevPrefix)) {
						final Iterator<Integer> itera = intSet.iterator();
						while (itera.hasNext()) {
							final String strValueToAdd = (prevPrefix) + "0/" + itera.next();
							oderedSet.add(strValueToAdd);
						}
						intSet = new TreeSet<Integer>();
						intSet.add(num);
						prevPrefix = prefix;
					} else {
						prevPrefix = prefix;
						intSet.add(num);
					}
				}
			} 
			// A 'v' name flushes the pending group, joined with "o" for a 'p' group and "0/"
			// otherwise, then is added unchanged. Names after the last 'v' name stay in intSet and
			// are not returned; getOrderedKeys adds them afterwards.
			if (orderKey.charAt(0) == 'v') {

				// If the first name starts with 'v', intSet is still empty, so the null prevPrefix
				// is never read.
				final Iterator<Integer> itera = intSet.iterator();
				while (itera.hasNext()) {
					String strValueToAdd = null;
					if (prevPrefix.charAt(0) == 'p') {
						strValueToAdd = (prevPrefix) + "o" + itera.next();
					} else {
						strValueToAdd = (prevPrefix) + "0/" + itera.next();
					}
					oderedSet.add(strValueToAdd);
				}
				intSet = new TreeSet<Integer>();
				oderedSet.add(orderKey);
			}
		}
		return oderedSet;
	}

	/**
	 * Finds the port that a tunnel's source refers to, by IP address or by full interface name;
	 * when the source IP is "UNKNOWN" the source name is compared instead. The HashMap gives no
	 * set order, so the first match found is returned. A main interface must be up only while
	 * inSetCommand is true, and a sub-interface must always be up; both need a non-empty IP and a
	 * name without "Tunnel". A matching sub-interface returns its parent VO.
	 */
	private InterfaceVO searchForEquivalentInterface(final Router activeRouter, final HashMap<String, InterfaceVO> ports, final TunnelVO tunnelVO) {
		final Iterator<String> iterat = ports.keySet().iterator();
		String key = null;
		String sourceIP = tunnelVO.getTunnelSourceIP();
		if (sourceIP.equalsIgnoreCase("UNKNOWN"))
			sourceIP = tunnelVO.getTunnelSourceName();
		while (iterat.hasNext()) {
			key = iterat.next();
			final InterfaceVO interfaceVO = ports.get(key);
			if ((!activeRouter.getCliDesign().inSetCommand || interfaceVO.getStatus().equalsIgnoreCase("up")) && !interfaceVO.getIp().equalsIgnoreCase("") && !interfaceVO.getMstrName().contains("Tunnel")
					&& (interfaceVO.getIp().equalsIgnoreCase(sourceIP) || interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(sourceIP))) {
				return interfaceVO;
			}
			final Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if (subInterfaceMap != null) {
				final Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				while (subItr.hasNext()) {
					final InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if (subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("") && !subInterfaceVO.getIp().equalsIgnoreCase("") && !subInterfaceVO.getMstrName().contains("Tunnel")
							&& (subInterfaceVO.getIp().equalsIgnoreCase(sourceIP) || subInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(sourceIP))) {
						return interfaceVO;
					}
				}
			}
		}
		return null;
	}

}
