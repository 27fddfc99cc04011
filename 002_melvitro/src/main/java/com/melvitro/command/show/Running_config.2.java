package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonUtils;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.AccessClassTblVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.MonitorVO;
import com.melvitro.vo.SpanningTreeTable;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.UserTableVO;
import com.melvitro.vo.VlanAccessVoicleList;
import com.melvitro.vo.VlanDetailsVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Builds the text of "show running-config" for a switch, section by section.
 */
public class Running_config extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Running_config.class.getName());

	/**
	 * Appends the whole configuration to display. The device must be a Switch or the cast fails.
	 * The output ends with "end" and no newline.
	 */
	public static void switchShow(StringBuffer display, Device mudActiveDevice, Topology topology) {
		Switch activeSwitch = (Switch) mudActiveDevice;
		display.append("Building configuration...\n");
		// The byte count is fixed text and is not derived from the output.
		display.append("Current configuration : 1310 bytes\n");
		display.append("!\n");
		display.append("version 15.2\n");
		display.append("no service pad\n");
		display.append("service timestamps debug uptime\n");
		display.append("service timestamps log uptime\n");
		display.append("no service password-encryption\n");
		// The default hostname "Switch" is omitted.
		if (!("Switch".equals(mudActiveDevice.getHostname())))
			display.append("!\nhostname " + mudActiveDevice.getHostname() + "\n");
		display.append("!\n");
		if (activeSwitch.getSecret().length() > 0)
			display.append("enable secret 5 " + activeSwitch.getSecretHash() + "\n");
		if (activeSwitch.getPassword().length() > 0)
			display.append("enable password " + activeSwitch.getPassword() + "\n");
		/*----------------------Code for Username start------------------------*/
		HashMap userTable = activeSwitch.getUserTable();
		// The user table is a HashMap, so username lines come in no fixed order. The username part
		// ends without a newline, and the password part supplies it.
		Iterator<String> iterate = userTable.keySet().iterator();
		while (iterate.hasNext()) {
			String key = (String) iterate.next();
			UserTableVO usertableVO = (UserTableVO) userTable.get(key);
			LOGGER.debug("usertableVO.getMstrUsername() = " + usertableVO.getMstrUsername());
			if (usertableVO.getMstrUsername().length() > 0) {
				display.append("username " + usertableVO.getMstrUsername() + " 0 ");
			}
			if (usertableVO.getMstrPassword().length() > 0) {
				display.append("password " + usertableVO.getMstrPassword() + "\n");
			}
		}
		/*----------------------Code for Username end------------------------*/
		display.append("no aaa new-model\n");
		display.append("system mtu routing 1500\n");
		// "server" is treated as the default VTP mode and is omitted.
		if (!"server".equalsIgnoreCase(activeSwitch.getMstrvtpmode()))
			display.append("vtp mode " + activeSwitch.getMstrvtpmode() + "\n");

		display.append("ip subnet-zero\n");
		display.append("!\n");
		if (!activeSwitch.isIpSwitchDomainLookup()) {
			display.append("no ip domain-lookup \n");
		}
		if (activeSwitch.getMstrIpDomainName() != null && activeSwitch.getMstrIpDomainName().length() > 0) {
			display.append("ip domain-name " + activeSwitch.getMstrIpDomainName() + "\n");
		}
		display.append("!\n");
		display.append("!\n");
		display.append("!\n");
		display.append("no file verify auto\n");
		display.append("!\n");
		display.append("spanning-tree mode pvst\n");
		if (activeSwitch.isPortfastBpduDefault()) {
			display.append("spanning-tree portfast bpduguard default" + "\n");
		}
		if (activeSwitch.isPortFastDefault()) {
			display.append("spanning-tree portfast default" + "\n");
		}
		display.append("spanning-tree extend system-id" + "\n");
		
		Map<String, VlanDetailsVO> vlanTable = activeSwitch.getVlanDetails();
		Map<String, SpanningTreeTable> stpTable = activeSwitch.getSptTable();
		// The keys are sorted as text, so the order is "1", "10", "2".
		List<String> alVlan = new ArrayList<String>(vlanTable.keySet());
		SpanningTreeTable spanningTreeTable = null;
		Collections.sort(alVlan);
		iterate = alVlan.iterator();
		while (iterate.hasNext()) {
			String key = (String) iterate.next();
			VlanDetailsVO vlanrtableVO = vlanTable.get(key);
			vlanrtableVO.getStpPriority();
			// This test is always true, so every VLAN reaches the body.
			if (32 > 0) {
				int nVlanId = 0;
				// A non-numeric key leaves nVlanId at 0. The stored priority then prints
				// unchanged, and the spanning-tree table is looked up under "0".
				try {
					nVlanId = Integer.parseInt(key);
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
				}
				// For "secondary", a root bridge prints only a non-default priority. A non-root
				// entry always prints its priority. A VLAN missing from the spanning-tree table
				// prints "root secondary".
				if (vlanrtableVO.getPrimarySecondryStatus().equalsIgnoreCase("secondary")) {
					if (stpTable.containsKey(String.valueOf(nVlanId))) {
						spanningTreeTable = (SpanningTreeTable) stpTable.get(String.valueOf(nVlanId));
						if (spanningTreeTable != null && spanningTreeTable.isRoot()) {
							// Stored priorities include the VLAN id. VLAN 10 stored as 24586
							// prints "priority 24576". 32778 equals 32768 + 10, the default, and
							// prints nothing.
							if (nVlanId + 32768 != vlanrtableVO.getStpPriority().intValue()) {
								display.append("spanning-tree vlan " + key + " priority "
										+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
							}
							continue;
						}
					
						display.append("spanning-tree vlan " + key + " priority "
								+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					} else {
						display.append("spanning-tree vlan " + key + " root secondary" + "\n");
					}
				} else if (vlanrtableVO.getPrimarySecondryStatus().equalsIgnoreCase("primary")) {
					if (stpTable.containsKey(String.valueOf(nVlanId))) {
						spanningTreeTable = (SpanningTreeTable) stpTable.get(String.valueOf(nVlanId));
						if (spanningTreeTable != null && spanningTreeTable.isRoot()) {
							if (nVlanId + 32768 != vlanrtableVO.getStpPriority().intValue()) {
								display.append("spanning-tree vlan " + key + " priority "
										+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
								continue;
							}
						} else {
							display.append("spanning-tree vlan " + key + " priority "
									+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
						}
					} else {
						display.append("spanning-tree vlan " + key + " priority "
								+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					}
				} else {
					if (nVlanId + 32768 != vlanrtableVO.getStpPriority().intValue()) {
						display.append("spanning-tree vlan " + key + " priority "
								+ (vlanrtableVO.getStpPriority().intValue() - nVlanId) + "\n");
					}
				}
			}
		}
		
		
		
		display.append("!\n");
		display.append("vlan internal allocation policy ascending" + "\n");
		display.append("!\n");

		// LLDP lines, here and per interface, appear only while LLDP runs globally.
		if (activeSwitch.getLldpLinkStatus()) {
			display.append("!\n");
			display.append("lldp run " + "\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
		}
		// VLAN definitions appear only in transparent VTP mode.
		if ("transparent".equalsIgnoreCase(activeSwitch.getMstrvtpmode())) {
			Map<String, VlanAccessVoicleList> alVlanMap = activeSwitch.getHashMapVlanTable();
			alVlan = new ArrayList<String>(alVlanMap.keySet());
			Collections.sort(alVlan);
			Iterator<String> iterVlan = alVlan.iterator();
			HashMap<String, SortedSet<Integer>> vlanMap = new HashMap<String, SortedSet<Integer>>();
			SortedSet<Integer> tmpVlanSet;
			while (iterVlan.hasNext()) {
				String strVlanNo = (String) iterVlan.next();
				VlanAccessVoicleList udTmpVlan = alVlanMap.get(strVlanNo);
				try {
					Integer nVlanNo = Integer.parseInt(strVlanNo);
					String strVlanName = udTmpVlan.getVlanName();
					// Adding 10000 and dropping the first digit pads the id to four digits. VLAN 5
					// gives "10005", then "0005", then "VLAN0005". This holds for ids up to 9999.
					String number = 10000 + nVlanNo + "";
					String strDefaultVlanName = "VLAN" + number.substring(1);
					// VLAN 1 is listed only under a non-default name. Other VLANs that keep their
					// default name are grouped under the empty name and printed without a name
					// line.
					if (nVlanNo == 1 && !strDefaultVlanName.equals(strVlanName)) {
						// VLANs that share a name merge into one line. VLANs 20 and 30 named
						// "Sales" give "vlan 20,30", " Sales", "!".
						if (vlanMap.containsKey(strVlanName)) {
							vlanMap.get(strVlanName).add(nVlanNo);
						} else {
							tmpVlanSet = new TreeSet<Integer>();
							tmpVlanSet.add(nVlanNo);
							vlanMap.put(strVlanName, tmpVlanSet);
						}
					} else if (nVlanNo != 1) {
						if (strDefaultVlanName.equals(strVlanName))
							strVlanName = "";
						if (vlanMap.containsKey(strVlanName)) {
							vlanMap.get(strVlanName).add(nVlanNo);
						} else {
							tmpVlanSet = new TreeSet<Integer>();
							tmpVlanSet.add(nVlanNo);
							vlanMap.put(strVlanName, tmpVlanSet);
						}
					}
				} catch (Exception e) {
					// A non-numeric VLAN key is logged and skipped.
					LOGGER.error("vlan no is null or not a number " + e + e.getMessage());
				}
			}
			Iterator<String> iterVlanMap = vlanMap.keySet().iterator();
			StringBuffer strBfrTemp = new StringBuffer();
			// Blocks are ordered as text, so "vlan 10" comes before "vlan 2".
			SortedSet<String> outputSet = new TreeSet<String>();
			while (iterVlanMap.hasNext()) {
				String strVlanName = (String) iterVlanMap.next();
				tmpVlanSet = vlanMap.get(strVlanName);
				Iterator<Integer> iterVlanSet;
				String strVlanList = "vlan ";
				for (iterVlanSet = tmpVlanSet.iterator(); iterVlanSet.hasNext();) {
					strVlanList += iterVlanSet.next() + ",";
				}
				// Drops the trailing comma.
				strVlanList = strVlanList.substring(0, strVlanList.length() - 1);
				strBfrTemp.append(strVlanList + "\n");
				if (!"".equals(strVlanName))
					strBfrTemp.append(" " + strVlanName + "\n");
				strBfrTemp.append("!\n");
				outputSet.add(strBfrTemp.toString());
				strBfrTemp = new StringBuffer();
			}
			for (Iterator<String> iterOutput = outputSet.iterator(); iterOutput.hasNext();) {
				display.append((String) iterOutput.next());
			}
		}
		if (activeSwitch.getActiveInterface() != null && (activeSwitch.getActiveInterface().getDescription() != ""))
			display.append("!\n");

		HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();

		String strCmd = activeSwitch.getCliDesign().getMstrCmd();
		String[] subCommand = null;
		Iterator<String> iteratein = ports.keySet().iterator();

		strCmd = (String) activeSwitch.getCliDesign().getMstrCmd();
		subCommand = CLIController.setMyCommand(strCmd);

		// A TreeSet orders keys as text, so "f0/10" would precede "f0/2". The loop below regroups
		// them by type and numeric port.
		TreeSet<String> strPortSet = new TreeSet<String>();
		while (iteratein.hasNext()) {
			strPortSet.add((String) iteratein.next());
		}

		// order the ports by type and then by port number
		Iterator<String> iter = strPortSet.iterator();
		ArrayList<String> OderedSet = new ArrayList<String>();
		TreeSet<Integer> intSet = new TreeSet<Integer>();
		int num = 0;
		String same = null;
		String preeSame = null;
		// Keys of one type are gathered as numbers in intSet and written back, rebuilt, when the
		// type changes. Keys starting with 'v' or 'l' flush the pending group and are then added
		// unchanged. The final group is written only when a later key flushes it.
		while (iter.hasNext()) {
			String orderKey = iter.next();
			same = null;
			num = 0;
			LOGGER.debug("orderKey = " + orderKey);
			if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l') {
				Iterator<Integer> itera = intSet.iterator();
				while (itera.hasNext()) {
					int next = itera.next();
					if (preeSame.equalsIgnoreCase("s")) {
						if (next == 10)
							OderedSet.add(preeSame + "0/1/0");
						else if (next == 11)
							OderedSet.add(preeSame + "0/1/1");
						else
							OderedSet.add(preeSame + "0/0/" + next);
					} else if (preeSame.equalsIgnoreCase("f")) {
						OderedSet.add(preeSame + "0/" + next);
					} else if (preeSame.equalsIgnoreCase("g")) {
						OderedSet.add(preeSame + "0/" + next);
					} else if (preeSame.equalsIgnoreCase("p")) {
						OderedSet.add(preeSame + "o" + next);
					}
				}
				intSet.clear();
				OderedSet.add(orderKey);
			} else {
				String[] spliAarr = orderKey.split("/");
				same = spliAarr[0].charAt(0) + "";
				LOGGER.debug("same = " + same);
				if (same.equalsIgnoreCase("s")) {
					// Serial keys join their last two fields: "s0/1/0" gives 10 and "s0/0/3" gives
					// 3. The rebuild maps 10 and 11 to 0/1/0 and 0/1/1, and every other number to
					// 0/0/n.
					num = Integer.parseInt(spliAarr[1] + spliAarr[2]);
				} else if (same.equalsIgnoreCase("f")) {
					// "f0/12" gives 12, so f0/2 now sorts before f0/12.
					num = Integer.parseInt(spliAarr[1]);
				} else if (same.equalsIgnoreCase("g")) {
					num = Integer.parseInt(spliAarr[1]);
				} else if (same.equalsIgnoreCase("p")) {
					// Only the last character is read, so "po12" yields 2.
					num = Integer.parseInt(orderKey.substring(orderKey.length() - 1));
				}
				if (same.equals(preeSame) || preeSame == null) {
					preeSame = same;
					intSet.add(num);
				} else {
					Iterator<Integer> itera = intSet.iterator();
					while (itera.hasNext()) {
						int next = itera.next();
						if (preeSame.equalsIgnoreCase("s")) {
							if (next == 10)
								OderedSet.add(preeSame + "0/1/0");
							else if (next == 11)
								OderedSet.add(preeSame + "0/1/1");
							else
								OderedSet.add(preeSame + "0/0/" + next);
						} else if (preeSame.equalsIgnoreCase("f")) {
							OderedSet.add(preeSame + "0/" + next);
						} else if (preeSame.equalsIgnoreCase("g")) {
							OderedSet.add(preeSame + "0/" + next);
						} else if (preeSame.equalsIgnoreCase("l")) {
							OderedSet.add(preeSame + next);
						} else if (preeSame.equalsIgnoreCase("v")) {
							OderedSet.add(preeSame + next);
						} else if (preeSame.equalsIgnoreCase("p")) {
							OderedSet.add(preeSame + "o" + next);
						}
					}
					intSet.clear();
					preeSame = same;
					intSet.add(num);
				}

			}
		}
		int iLoop = 0;
		// This pass writes Port-channel, FastEthernet and GigabitEthernet blocks. 'v' keys are
		// written in the next pass, so VLAN interfaces follow the physical ports. Keys starting
		// with 's' or 'l' produce no block.
		for (iLoop = 0; iLoop < OderedSet.size(); iLoop++) {
			String key = OderedSet.get(iLoop);
			// The rebuilt names must equal the map keys exactly. For example, port-channel keys
			// are rebuilt as "po" plus one digit.
			InterfaceVO interfaceVo = (InterfaceVO) ports.get(key);
			if (key.charAt(0) == 'p') {
				// "po1" minus its first two characters gives "interface Port-channel1".
				display.append(
						new StringBuilder("interface Port-channel").append(key.substring(2, key.length())).append("\n")
								.toString());
				// get switchport configuration from first physical interface only
				if (interfaceVo.getActiveList() != null && interfaceVo.getActiveList().size() > 0) {
					// Switchport settings come from the first member. When a member exists, the
					// status, duplex, speed and cost checks below also read that member.
					interfaceVo = (InterfaceVO) interfaceVo.getActiveList().get(0);
				}
				if (interfaceVo != null) {
					if (interfaceVo.getDescription().length() > 0) {
						display.append(" description " + interfaceVo.getDescription() + "\n");
					}
					if ((interfaceVo.getAccessVlan() != null || interfaceVo.getAccessVlan() != "")
							&& (!interfaceVo.getAccessVlan().equals("1"))) {
						display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
					}
					// The list is indexed by VLAN id minus one, and a negative entry marks a VLAN
					// that is not allowed. nStart is stored one-based, while nEnd is the index of
					// the first excluded entry, which as a one-based id is the last allowed VLAN.
					// Example: {0, 0, -1, 0, 0} gives "1-2" and then ",4-4094".
					int[] tmpAllowedList = interfaceVo.getNArrVlanList();
					if (tmpAllowedList != null) {
						boolean vlanSkipped = false;
						int nlistSize = tmpAllowedList.length;
						StringBuffer strAllowed = null;
						int nStart = -1;
						int nEnd = -1;
						int nLoop = 0;
						for (nLoop = 0; nLoop < nlistSize; nLoop++) {
							if ((nStart < 0) && tmpAllowedList[nLoop] >= 0) // Set Start
								nStart = nLoop + 1;
							if ((nStart > 0) && (nEnd < 0) && tmpAllowedList[nLoop] < 0) { // Set End
								nEnd = nLoop;
								vlanSkipped = true;
							}
							if ((nStart > 0) && (nEnd > 0)) { // if start & end both present
								if (strAllowed != null) {
									strAllowed.append(",");
								} else {
									strAllowed = new StringBuffer();
								}
								strAllowed.append(nStart);
								if (nStart < nEnd)
									strAllowed.append("-" + nEnd);
								nStart = -1;
								nEnd = -1;
							}
						}

						if (strAllowed == null)
							strAllowed = new StringBuffer();
						// The last range is always extended to 4094, whatever the array length.
						if ((nStart > 0) && (nEnd == -1)) {
							strAllowed.append("," + nStart + "-4094");
						} else {
							strAllowed.append("," + nLoop + "-4094");

						}
						// vlanSkipped is set only when an excluded entry follows an allowed one,
						// so excluding only leading VLANs prints nothing here. That case is
						// covered by the fixed "2-4094" line, written only for the "range" setting
						// when the lab sequence is "405".
						if (vlanSkipped)
							display.append(" switchport trunk allowed vlan " + strAllowed.toString() + "\n");
						else {
							if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range")
									&& "405".equals(topology.getLabSequence()))
								display.append(" switchport trunk allowed vlan " + "2-4094" + "\n");
						}
					}
					// "auto" mode is omitted, and "desirable" prints as "dynamic desirable".
					if (!("auto".equals(interfaceVo.getMstrSwitchmode().trim()))) {
						String strMode = interfaceVo.getMstrSwitchmode();
						strMode = strMode.equals("desirable") ? "dynamic desirable" : strMode;

						display.append(" switchport mode " + strMode + "\n");
					}
					if (interfaceVo.isPortSecurity()) {
						display.append(" switchport port-security \n");
					}
					if (interfaceVo.getVoiceVlan() != null && !interfaceVo.getVoiceVlan().equalsIgnoreCase("")) {
						display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
					}
					if (interfaceVo.getMbSwitchPortNoNegotiate()) {
						display.append(" switchport nonegotiate" + "\n");
					}
					// 0 and 1 are treated as no explicit maximum.
					if (interfaceVo.getMnportMaxValue() != 0 && interfaceVo.getMnportMaxValue() != 1) {
						display.append(
								" switchport port-security maximum " + interfaceVo.getMnportMaxValue() + "\n");
					}
					// "shutdown" is treated as the default violation mode and is omitted.
					if (interfaceVo.getStrVoilation() != null
							&& !"shutdown".equalsIgnoreCase(interfaceVo.getStrVoilation())) {
						display.append(" switchport port-security violation " + interfaceVo.getStrVoilation()
								+ "\n");
					}

					if (interfaceVo.isPortMacSticky()) {
						display.append(" switchport port-security mac-address sticky" + "\n");
					}
					ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
					if (tabMAC.size() > 0) {
						for (int i = 0; i < tabMAC.size(); i++) {
							InterfaceMACAddress imc = tabMAC.get(i);
							if (imc.getMstrMACAddress() != null && !imc.getMstrMACAddress().equals(""))
								display.append(" switchport port-security mac-address "
										+ imc.getMstrMACAddress() + "\n");
						}
					}
					// Printed only when the interface flag is set and "portfast_enable" is among
					// its configured commands. Bpduguard below follows the same rule with its own
					// command names.
					if (interfaceVo.getPortfast() && interfaceVo.getCmdConfigured().contains("portfast_enable")) {
						display.append(" spanning-tree portfast" + "\n");
					}
					if (!interfaceVo.getPortfast() && interfaceVo.getPortFastDisable()) {
						display.append(" spanning-tree portfast disable" + "\n");
					}
				}
				String vlankey = "";
				String voiceKey = "none";
				String accessKey = "none";
				VlanAccessVoicleList vlanlst = null;
				ArrayList<InterfaceVO> arrvlanlstaccess = null;
				ArrayList<InterfaceVO> arrvlanlstvoice = null;
				HashMap<String, VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();
				Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();
				while (iteratevlanlst1.hasNext()) {
					vlankey = (String) iteratevlanlst1.next();
					vlanlst = (VlanAccessVoicleList) hmvlanlst.get(vlankey);
					arrvlanlstaccess = vlanlst.getArrListAccess();
					arrvlanlstvoice = vlanlst.getArrListVoice();
					if (arrvlanlstaccess != null && !vlanlst.isDefault()) {
						for (int i = 0; i < arrvlanlstaccess.size(); i++) {
							InterfaceVO interfaceVoAcc = (InterfaceVO) arrvlanlstaccess.get(i);
							if (interfaceVoAcc != null && interfaceVoAcc.getMstrName() != null) {
								if (interfaceVoAcc.getMstrName().equals(key)) {
									accessKey = vlankey;
									accessKey.equals("1");
								}
							}
						}
					}

					if (arrvlanlstvoice != null) {
						for (int i = 0; i < arrvlanlstvoice.size(); i++) {
							InterfaceVO interfaceVoVoice = (InterfaceVO) arrvlanlstvoice.get(i);
							if (interfaceVoVoice != null && interfaceVoVoice.getMstrName() != null) {
								if (interfaceVoVoice.getMstrName().equals(key)) {
									voiceKey = vlankey;
									voiceKey.equals("1");
								}
							}
						}
					}
				}
				if (interfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
					display.append(" shutdown" + "\n");
					LOGGER.debug("interfaceVo.getStatus() = " + interfaceVo.getStatus());
				}
				// add duplex, speed, cdp, bpduguard, etc
				if (interfaceVo.getMstrDuplex() != null && interfaceVo.getMstrDuplex().length() > 0
						&& !interfaceVo.mstrDuplex.equals("auto")) {
					display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
				}
				if (interfaceVo.getSpeedToShow() != null && interfaceVo.getSpeedToShow().length() > 0
						&& !interfaceVo.speed.equals("auto")) {
					display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
				}
				if (interfaceVo.getMstrCdp() != null && interfaceVo.getMstrCdp().equalsIgnoreCase("disable")) {
					display.append("no cdp enable" + " \n");
				}
				if (interfaceVo.bpduGaurd && interfaceVo.getCmdConfigured().contains("bpduguard_enable")) {
					display.append(" spanning-tree bpduguard enable" + "\n");
				}
				if (!interfaceVo.bpduGaurd && interfaceVo.getCmdConfigured().contains("bpduguard_disable")) {
					display.append(" spanning-tree bpduguard disable" + "\n");
				}
				// STP Cost
				iterate = vlanTable.keySet().iterator();
				while (iterate.hasNext()) {
					String key2 = (String) iterate.next();
					VlanDetailsVO vlanrtableVO = (VlanDetailsVO) vlanTable.get(key2);
					vlanrtableVO.getStpPriority();
					if (32 > 0 && vlanrtableVO.getInterfaceVlanCost() != null) {
						Map<String, Long> interFaceCost = vlanrtableVO.getInterfaceVlanCost();
						if (interFaceCost.containsKey(interfaceVo.getMStrKey()))
							display.append(
									" spanning-tree vlan " + key2 + " cost " + interFaceCost
											.get(interfaceVo.getMStrKey()) + "\n");
					}
				}
				if (interfaceVo.isSTPCost()) {
					display.append(" spanning-tree cost " + interfaceVo.getStpCost() + "\n");
				}
				display.append("!\n");
			} else {
				if (key.charAt(0) == 'f' || key.charAt(0) == 'g') {
					display.append((key.charAt(0) == 'f')
							? new StringBuilder("interface FastEthernet").append(key.substring(1, key.length()))
									.append("\n").toString()
							: new StringBuilder("interface GigabitEthernet").append(key.substring(1, key.length()))
									.append("\n").toString());

					if (activeSwitch.getLldpLinkStatus()) {
						if (!interfaceVo.getLldpTransmitStatus()) {
							display.append(" no lldp transmit "+"\n");
						}
						if (!interfaceVo.getLldpRecieveStatus()) {
							display.append(" no lldp receive "+"\n");
						}
					}
					if (interfaceVo.getMstrChannelGroup() != null
							&& !interfaceVo.getMstrChannelGroup().isEmpty())
						display.append(" channel group " + interfaceVo.getMstrChannelGroup().substring(2)
								+ " mode " + interfaceVo.getEtherChannelMode() + " \n");
					if (interfaceVo != null) {
						if (interfaceVo.getDescription().length() > 0) {
							display.append(" description " + interfaceVo.getDescription() + "\n");
						}
						if ((interfaceVo.getAccessVlan() != null || interfaceVo.getAccessVlan() != "")
								&& (!interfaceVo.getAccessVlan().equals("1"))) {
							display.append(" switchport access vlan " + interfaceVo.getAccessVlan() + "\n");
						}
						// Same encoding and range building as in the Port-channel block: one-based
						// starts, a tail to 4094, and output only after an excluded VLAN follows
						// an allowed one.
						int[] tmpAllowedList = interfaceVo.getNArrVlanList();
						if (tmpAllowedList != null) {
							boolean vlanSkipped = false;
							int nlistSize = tmpAllowedList.length;
							StringBuffer strAllowed = null;
							int nStart = -1;
							int nEnd = -1;
							int nLoop = 0;
							for (nLoop = 0; nLoop < nlistSize; nLoop++) {
								if ((nStart < 0) && tmpAllowedList[nLoop] >= 0) // Set Start
									nStart = nLoop + 1;
								if ((nStart > 0) && (nEnd < 0) && tmpAllowedList[nLoop] < 0) { // Set End
									nEnd = nLoop;
									vlanSkipped = true;
								}
								if ((nStart > 0) && (nEnd > 0)) { // if start & end both present
									if (strAllowed != null) {
										strAllowed.append(",");
									} else {
										strAllowed = new StringBuffer();
									}
									strAllowed.append(nStart);
									if (nStart < nEnd)
										strAllowed.append("-" + nEnd);
									nStart = -1;
									nEnd = -1;
								}
							}

							if (strAllowed == null)
								strAllowed = new StringBuffer();
							if ((nStart > 0) && (nEnd == -1)) {
								strAllowed.append("," + nStart + "-4094");
							} else {
								strAllowed.append("," + nLoop + "-4094");

							}
							if (vlanSkipped)
								display.append(" switchport trunk allowed vlan " + strAllowed.toString()
										+ "\n");
							else {
								if (!vlanSkipped && interfaceVo.getTrunkAllowed().equalsIgnoreCase("range")
										&& "405".equals(topology.getLabSequence()))
									display.append(" switchport trunk allowed vlan " + "2-4094" + "\n");
							}
						}
						if (!("auto".equals(interfaceVo.getMstrSwitchmode().trim()))) {
							String strMode = interfaceVo.getMstrSwitchmode();
							strMode = (strMode.equals("desirable") ? "dynamic desirable" : strMode);
							display.append(" switchport mode " + strMode + "\n");
						}
						if (interfaceVo.isPortSecurity()) {
							display.append(" switchport port-security \n");
						}
						if (interfaceVo.getVoiceVlan() != null && (!interfaceVo.getVoiceVlan().equalsIgnoreCase(""))) {
							display.append(" switchport voice vlan " + interfaceVo.getVoiceVlan() + "\n");
						}
						if (interfaceVo.getMbSwitchPortNoNegotiate()) {
							display.append(" switchport nonegotiate" + "\n");
						}
						if (interfaceVo.getMnportMaxValue() != 0 && interfaceVo.getMnportMaxValue() != 1) {
							display.append(" switchport port-security maximum " + interfaceVo.getMnportMaxValue()
									+ "\n");
						}
						if (interfaceVo.getStrVoilation() != null
								&& !"shutdown".equalsIgnoreCase(interfaceVo.getStrVoilation())) {
							display.append(" switchport port-security violation " + interfaceVo.getStrVoilation()
									+ "\n");
						}

						if (interfaceVo.isPortMacSticky()) {
							display.append(" switchport port-security mac-address sticky" + "\n");
						}
						ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
						if (tabMAC.size() > 0) {
							for (int i = 0; i < tabMAC.size(); i++) {
								InterfaceMACAddress imc = (InterfaceMACAddress) tabMAC.get(i);
								if (imc.getMstrMACAddress() != null && !imc.getMstrMACAddress().equals(""))
									display.append(" switchport port-security mac-address "
											+ imc.getMstrMACAddress() + "\n");
							}
						}
						if (interfaceVo.getPortfast() && interfaceVo.getCmdConfigured().contains("portfast_enable")) {
							display.append(" spanning-tree portfast" + "\n");
						}
						if (!interfaceVo.getPortfast() && interfaceVo.getPortFastDisable()) {
							display.append(" spanning-tree portfast disable" + "\n");
						}
					}
					String vlankey = "";
					String voiceKey = "none";
					String accessKey = "none";
					VlanAccessVoicleList vlanlst = null;
					ArrayList<InterfaceVO> arrvlanlstaccess = null;
					ArrayList<InterfaceVO> arrvlanlstvoice = null;
					HashMap<String, VlanAccessVoicleList> hmvlanlst = activeSwitch.getHashMapVlanTable();
					Iterator<String> iteratevlanlst1 = hmvlanlst.keySet().iterator();
					while (iteratevlanlst1.hasNext()) {
						vlankey = (String) iteratevlanlst1.next();
						vlanlst = (VlanAccessVoicleList) hmvlanlst.get(vlankey);
						arrvlanlstaccess = vlanlst.getArrListAccess();
						arrvlanlstvoice = vlanlst.getArrListVoice();
						if (arrvlanlstaccess != null && !vlanlst.isDefault()) {
							for (int i = 0; i < arrvlanlstaccess.size(); i++) {
								InterfaceVO interfaceVoAcc = (InterfaceVO) arrvlanlstaccess.get(i);
								if (interfaceVoAcc != null && interfaceVoAcc.getMstrName() != null) {
									if (interfaceVoAcc.getMstrName().equals(key)) {
										accessKey = vlankey;
										accessKey.equals("1");
									}
								}
							}
						}

						if (arrvlanlstvoice != null) {
							for (int i = 0; i < arrvlanlstvoice.size(); i++) {
								InterfaceVO interfaceVoVoice = (InterfaceVO) arrvlanlstvoice.get(i);
								if (interfaceVoVoice != null && interfaceVoVoice.getMstrName() != null) {
									if (interfaceVoVoice.getMstrName().equals(key)) {
										voiceKey = vlankey;
										voiceKey.equals("1");
									}
								}
							}
						}
					}
					if (interfaceVo.getStatus().equalsIgnoreCase("administratively down")) {
						display.append(" shutdown" + "\n");
						LOGGER.debug("interfaceVo.getStatus() = " + interfaceVo.getStatus());
					}
					// add duplex, speed, cdp, bpduguard, etc
					if (interfaceVo.getMstrDuplex() != null && interfaceVo.getMstrDuplex().length() > 0
							&& !interfaceVo.mstrDuplex.equals("auto")) {
						display.append(" duplex " + interfaceVo.getMstrDuplex() + "\n");
					}
					if (interfaceVo.getSpeedToShow() != null && interfaceVo.getSpeedToShow().length() > 0
							&& !interfaceVo.speed.equals("auto")) {
						display.append(" speed " + interfaceVo.getSpeedToShow() + "\n");
					}
					if (interfaceVo.getMstrCdp() != null && interfaceVo.getMstrCdp().equalsIgnoreCase("disable")) {
						display.append(" no cdp enable" + " \n");
					}
					if (interfaceVo.bpduGaurd && interfaceVo.getCmdConfigured().contains("bpduguard_enable")) {
						display.append(" spanning-tree bpduguard enable" + "\n");
					}
					if (!interfaceVo.bpduGaurd && interfaceVo.getCmdConfigured().contains("bpduguard_disable")) {
						display.append(" spanning-tree bpduguard disable" + "\n");
					}
					// STP Cost
					iterate = vlanTable.keySet().iterator();
					while (iterate.hasNext()) {
						String key2 = (String) iterate.next();
						VlanDetailsVO vlanrtableVO = (VlanDetailsVO) vlanTable.get(key2);
						vlanrtableVO.getStpPriority();
						if (32 > 0 && vlanrtableVO.getInterfaceVlanCost() != null) {
							Map<String, Long> interFaceCost = vlanrtableVO.getInterfaceVlanCost();
							if (interFaceCost.containsKey(interfaceVo.getMStrKey()))
								display.append(
										" spanning-tree vlan " + key2 + " cost " + interFaceCost
												.get(interfaceVo.getMStrKey()) + "\n");
						}
					}
					if (interfaceVo.isSTPCost()) {
						display.append(" spanning-tree cost " + interfaceVo.getStpCost() + "\n");
					}
					display.append("!\n");

				}
			}

		}
		for (iLoop = 0; iLoop < OderedSet.size(); iLoop++) {
			String key = OderedSet.get(iLoop);
			if (key.charAt(0) == 'v') {
				display.append(new StringBuilder("interface Vlan").append(key.substring(1, key.length())).append("\n")
						.toString());
				InterfaceVO infVO = (InterfaceVO) ports.get(key);
				IPV6AddressVO ipv6 = new IPV6AddressVO();
				if (infVO != null) {
					// A static address takes precedence over DHCP. With neither set, "no ip
					// address" is printed.
					if (!"".equals(infVO.getIp()) && !"".equals(infVO.getSubnet()))
						display.append(" ip address " + infVO.getIp() + " " + infVO.getSubnet() + "\n");
					else if(infVO.isBlDHCP())
						display.append(" ip address dhcp"+"\n");
					else
						display.append(" no ip address" + "\n");
					// IPv6 lines appear only under the dual IPv4 and IPv6 SDM template, and only
					// when a global unicast address is set. Otherwise "no ipv6 address" is
					// printed.
					if (activeSwitch.getSdmActiveTemplateName().equals("dual-ipv4-and-ipv6 default")
							&& infVO.getIpv6Info() != null
							&& !"".equals(infVO.getIpv6Info().getGlobalUnicastAddress())
							&& infVO.getIpv6Info().getGlobalUnicastAddress() != null) {
						ArrayList<IPV6AddressVO> list = infVO.getIpv6Info().getIpv6AddressList();
						String eui = "";
						for (int k = 0; list != null && k < list.size(); k++) {
							// Each group loses its leading zeros and is followed by a colon, so
							// the buffer always ends in ":". Example:
							// "2001:0abc:0000:0000:0000:0000:0000:0001" becomes
							// "2001:abc:0:0:0:0:0:1:".
							String strSubnetId = list.get(k).getIpv6Address();
							String[] splitArr = strSubnetId.split(":");
							String subnetArr[] = new String[splitArr.length];
							StringBuffer buffer24 = new StringBuffer();
							for (int g = 0; g < splitArr.length; g++) {
								subnetArr[g] = splitArr[g];
								subnetArr[g] = subnetArr[g].replaceAll("0000", "0");
								if (subnetArr[g].startsWith("000")) {
									subnetArr[g] = subnetArr[g].replaceAll("000", "0");
								}
								if (subnetArr[g].startsWith("00")) {
									subnetArr[g] = subnetArr[g].replaceAll("00", "0");
								}
								if (subnetArr[g].startsWith("0") && subnetArr[g].length() > 1) {
									subnetArr[g] = subnetArr[g].substring(1, subnetArr[g].length());
								}
								buffer24.append(subnetArr[g] + ":");
							}
							strSubnetId = buffer24.toString();
							// Without an existing "::", zero runs are compressed in order: four to
							// six zero groups, then three, then two. A run needs a colon on both
							// sides, so a run starting at the first group is never compressed.
							// Example: "2001:abc:0:0:0:0:0:1:" becomes "2001:abc::1:".
							if (strSubnetId.indexOf("::") == -1) {
								String str4Oc, str3Oc = null, str2Oc = null;
								str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
								if (str4Oc.equals(strSubnetId)) {
									str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
									if (str3Oc.equals(strSubnetId)) {
										str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
										// replaceAll compresses every run of the matched length.
										// When more than one "::" results, all but the last are
										// expanded back. Example: "1:0:0:2:0:0:3:4:" becomes
										// "1::2::3:4:" and then "1:0:0:2::3:4:".
										if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
											strSubnetId = str2Oc;
										}
										else {
											int lastIndex = str2Oc.lastIndexOf("::");
											strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")
													+ str2Oc.substring(lastIndex + 1, str2Oc.length());
										}
									}
									else if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
										strSubnetId = str3Oc;
									}
									else {
										int lastIndex = str3Oc.lastIndexOf("::");
										strSubnetId = str3Oc.substring(0, lastIndex - 1).replaceAll("::", ":0:0:0:")
												+ str3Oc.substring(lastIndex, str3Oc.length());
									}
								}
								else {
									strSubnetId = str4Oc;
								}
								// A trailing "::" is kept whole; otherwise the colon added after
								// the last group is dropped.
								if (!strSubnetId.endsWith("::"))
									strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
							}
							else {
								// An address that already held "::" only loses the final colon.
								strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
							}
							// Any EUI value appends "eui-64" after the prefix length.
							if (list.get(k).getIpv6AddressEui() != null
									&& list.get(k).getIpv6AddressEui() != "") {
								eui = "eui-64";
								display.append(" ipv6 address " + strSubnetId + "/"
										+ list.get(k).getIpv6Mask() + " " + eui + "\n");
							}
							else
								display.append(" ipv6 address " + strSubnetId + "/"
										+ list.get(k).getIpv6Mask() + "\n");
						} 
					}
					else {
						display.append(" no ipv6 address" + "\n");
					} 
					display.append(" no ip route-cache" + "\n");
					if ("administratively down".equals(infVO.getStatus())) {
						display.append(" shutdown" + "\n");
					}
				}
				display.append("!\n");
			}
		}
		// An empty gateway prints nothing.
		if (activeSwitch != null && !"".equals(activeSwitch.getMstrDfltgtwy())) {
			display.append("ip default-gateway " + activeSwitch.getMstrDfltgtwy() + "\n");
		}
		display.append("ip http server" + "\n");

		if (activeSwitch.getMstrCdp().equalsIgnoreCase("disable")) {

			display.append("no cdp run " + "\n");
			display.append("!\n");
			display.append("!\n");
			display.append("!\n");
		}
		/*----------------------Code for Static Route start------------------------*/
		if (activeSwitch.getRoute() != null && !activeSwitch.getRoute().equals("")) {
			Set<String> routeTable = activeSwitch.getStaticRouteCommandTable();
			if (routeTable != null && routeTable.size() != 0) {
				Iterator itr = routeTable.iterator();

				while (itr.hasNext()) {
					String key = (String) itr.next();
					display.append("ip route " + key + "\n");
				}
			}
		}
		/*----------------------Code for Static Route end------------------------*/
		display.append("control-plane" + "\n");
		display.append("!\n");
		display.append("!\n");
		display.append("line con 0" + "\n");
		if (activeSwitch.getMudConLineVtyTable() != null
				&& !(activeSwitch.getMudConLineVtyTable().getMpdstrPassword()).equalsIgnoreCase("")) {
			display.append("  password  " + activeSwitch.getMudConLineVtyTable().getMpdstrPassword() + "\n");
		}
		display.append(" logging synchronous" + "\n");

		// "off" prints no login line, "local" prints "login local", and any other value prints
		// plain "login".
		if (!"off".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag())) {
			if (!"local".equalsIgnoreCase(activeSwitch.getMudConLineVtyTable().getMstrLoginFlag())) {
				display.append("  login  " + "\n");
			} else {
				display.append("  login  " + activeSwitch.getMudConLineVtyTable().getMstrLoginFlag()
						+ "\n");
			}
		}

		// group consecutive vty lines that share the same settings
		LineVtyTable[] udArrLineVty = null;
		StringBuffer strBfrTmp = new StringBuffer();
		udArrLineVty = ((Switch) mudActiveDevice).getLineVtyTable();
		LineVtyTable udStartVty = udArrLineVty[0];
		int nStart = 0;
		int nEnd = 0;
		String strPassword = udArrLineVty[0].getMpdstrPassword();
		String strTelnetSsh = udArrLineVty[0].getMstrTelnetSsh();
		HashMap ClassTableMap = udArrLineVty[0].getAccClassTable();
		String strLoginFlag = udArrLineVty[0].getMstrLoginFlag();
		int nHistorySize = 10;
		int nLoop = 1;
		// Groups consecutive vty lines that share password, transport, access-class map and login
		// flag. The nLoop != 5 test always closes a group before line 5, so sixteen identical
		// lines print as "line vty 0 4" and "line vty 5 15". A matching line that is not the last
		// continues at once and skips the index updates at the end of the body.
		for (nLoop = 1; nLoop < udArrLineVty.length; nLoop++) {

			if (strPassword.equals(udArrLineVty[nLoop].getMpdstrPassword())
					&& strTelnetSsh.equals(udArrLineVty[nLoop].getMstrTelnetSsh())
					&& ClassTableMap.equals(udArrLineVty[nLoop].getAccClassTable())
					&& strLoginFlag.equals(udArrLineVty[nLoop].getMstrLoginFlag()) && nLoop != 5) {
				// When the last line still matches, the header runs to the final index, and only
				// access-class and history lines are written here. That group's password, login
				// and transport lines are appended after the loop.
				if (nLoop != udArrLineVty.length - 1) {
					continue;
				}
				display.append("line vty " + nStart
						+ ((nStart != udArrLineVty.length - 1) ? " " + (udArrLineVty.length - 1) : "")
						+ "\n");
				Iterator itrAcc = ClassTableMap.keySet().iterator();
				while (itrAcc.hasNext()) {
					String key = (String) itrAcc.next();
					AccessClassTblVO vo = (AccessClassTblVO) ClassTableMap.get(key);
					strBfrTmp.append(
							" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut()
									+ "\n");
				}
				display.append(strBfrTmp.toString());
				// The size comes from the "history1" entry. 10 is the default and is not printed.
				HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
				com.melvitro.vo.History history = (com.melvitro.vo.History) historyMap.get("history1");
				nHistorySize = (history != null) ? history.getNHISTORY() : 10;
				display.append(
						(nHistorySize != 10) ? (" history size " + nHistorySize + "\n") : "");
			} else {
				// nStart is the first line of the open group and nLoop is the first line that
				// differs, so the group ends one before it. Example: with lines 0-4 equal,
				// reaching line 5 prints "line vty 0 4".
				nEnd = nLoop - 1;

				display.append("line vty " + nStart
						+ ((nStart != nEnd) ? " " + nEnd : "")
						+ "\n");
				Iterator itrAcc = ClassTableMap.keySet().iterator();
				while (itrAcc.hasNext()) {
					String key = (String) itrAcc.next();
					AccessClassTblVO vo = (AccessClassTblVO) ClassTableMap.get(key);
					strBfrTmp.append(
							" access-class " + vo.getMstrAccessNumbr() + " " + vo.getMstrIn() + vo.getMstrOut()
									+ "\n");
				}
				display.append(strBfrTmp.toString());
				if (strPassword != null && !strPassword.trim().equals(""))
					display.append(" password " + strPassword + "\n");

				if (!"off".equals(strLoginFlag)) {
					display.append(!"local".equals(strLoginFlag) ? " login\n" : " login local\n");
				} else {
					display.append(" no login" + "\n");
				}

				HashMap historyMap = activeSwitch.getCliDesign().getHashHistoryMap();
				com.melvitro.vo.History history = (com.melvitro.vo.History) historyMap.get("history1");
				nHistorySize = (history != null) ? history.getNHISTORY() : 10;
				display.append(
						(nHistorySize != 10) ? (" history size " + nHistorySize + "\n") : "");
				// "t" means telnet, "s" means ssh and "tns" means both. Any other value prints no
				// transport line.
				if (strTelnetSsh != null) {
					if (strTelnetSsh.equals("t")) {
						display.append(" transport input telnet" + "\n");
					} else if (strTelnetSsh.equals("s")) {
						display.append(" transport input ssh" + "\n");
					} else if (strTelnetSsh.equals("tns")) {
						display.append(" transport input telnet ssh" + "\n");
					}
				}
				// The differing line opens the next group, and its attributes become the new
				// comparison base.
				nStart = nLoop;
				strPassword = udArrLineVty[nLoop].getMpdstrPassword();
				strTelnetSsh = udArrLineVty[nLoop].getMstrTelnetSsh();
				ClassTableMap = udArrLineVty[nLoop].getAccClassTable();
				strLoginFlag = udArrLineVty[nLoop].getMstrLoginFlag();
			}
			strBfrTmp = new StringBuffer();
			// After the else branch nEnd is nLoop - 1, so nStart lands on nLoop, the same value
			// set above.
			nStart = nEnd + 1;
			nEnd = nLoop - 1;
		}

		// For 15 Vty Line
		String strPassword3 = udArrLineVty[14].getMpdstrPassword();
		String strTelnetSsh3 = udArrLineVty[14].getMstrTelnetSsh();
		HashMap ClassTableMap3 = udArrLineVty[14].getAccClassTable();
		String strLoginFlag3 = udArrLineVty[14].getMstrLoginFlag();
		// For 16 Vty Line
		String strPassword4 = udArrLineVty[15].getMpdstrPassword();
		String strTelnetSsh4 = udArrLineVty[15].getMstrTelnetSsh();
		HashMap ClassTableMap4 = udArrLineVty[15].getAccClassTable();
		String strLoginFlag4 = udArrLineVty[15].getMstrLoginFlag();

		strBfrTmp = new StringBuffer();
		// A separate "line vty 15" header, with its own access-class lines, is added only when
		// lines 14 and 15 differ in any grouped attribute.
		if (!strPassword3.equals(strPassword4) || !strTelnetSsh3.equals(strTelnetSsh4)
				|| !ClassTableMap3.equals(ClassTableMap4) || !strLoginFlag3.equals(strLoginFlag4)) {
			display.append("line vty 15" + "\n");
			Iterator itrAcc = ClassTableMap4.keySet().iterator();
			while (itrAcc.hasNext()) {
				String key = (String) itrAcc.next();
				AccessClassTblVO vo = (AccessClassTblVO) ClassTableMap4.get(key);
				strBfrTmp.append(
						" access-class " + vo.getMstrAccessNumbr() + "  " + vo.getMstrIn() + vo.getMstrOut()
								+ "\n");
			}
			display.append(strBfrTmp.toString());
		}

		// These lines follow whichever header was printed last. Password and transport come from
		// the group opened last in the loop, and login comes from line 14.
		if (strPassword != null && !strPassword.trim().equals(""))
			display.append(" password " + strPassword + "\n");
		if (!"off".equals(strLoginFlag3)) {
			display.append(!"local".equals(strLoginFlag3) ? " login\n" : " login local\n");
		} else {
			display.append(" no login" + "\n");
		}
		if (strTelnetSsh != null) {
			if (strTelnetSsh.equals("t")) {
				display.append(" transport input telnet" + "\n");
			} else if (strTelnetSsh.equals("s")) {
				display.append(" transport input ssh" + "\n");
			} else if (strTelnetSsh.equals("tns")) {
				display.append(" transport input telnet ssh" + "\n");
			}
		}

		Map<String, MonitorVO> sessionMonitor = activeSwitch.getMonitorSession();
		Iterator<String> streamItr;
		// Each session writes source (both directions), rx, tx and destination lines, each only
		// for a non-empty port set, formatted as a range by CommonUtils.getRange. Sessions come in
		// map order.
		if (sessionMonitor != null && sessionMonitor.keySet().size() > 0) {
			for (streamItr = sessionMonitor.keySet().iterator(); streamItr.hasNext();) {
				String key = streamItr.next();
				display.append("! "+"\n");
				display.append("! "+"\n");
				if (sessionMonitor.get(key).getSourcePortSet().size() > 0) {
					display.append(("monitor session " + key + " source      interface "
							+ CommonUtils.getRange(sessionMonitor.get(key).getSourcePortSet()) + "\n"));
				}
				if (sessionMonitor.get(key).getRxSourcePortSet().size() > 0) {
					display.append(("monitor session " + key + " source      interface "
							+ CommonUtils.getRange(sessionMonitor.get(key).getRxSourcePortSet()) + " rx " + "\n"));
				}
				if (sessionMonitor.get(key).getTxSourcePortSet().size() > 0) {
					display.append(("monitor session " + key + " source      interface "
							+ CommonUtils.getRange(sessionMonitor.get(key).getTxSourcePortSet()) + " tx " + "\n"));
				}
				if (sessionMonitor.get(key).getDestinationPortSet().size() > 0) {
					display.append(("monitor session " + key + " destination interface "
							+ CommonUtils.getRange(sessionMonitor.get(key).getDestinationPortSet()) + "\n"));
				}
			}
		}

		display.append("!\n");
		display.append("end");
	}

	/**
	 * Maps a zero-based month to its three-letter name. Any value outside 0-10, including
	 * negatives, yields "Dec".
	 */
	static String getMonth(int nMonth) {
		return (nMonth == 0) ? "Jan" : (nMonth == 1) ? "Feb" : (nMonth == 2) ? "Mar" : (nMonth == 3) ? "Apr"
				: (nMonth == 4) ? "May" : (nMonth == 5) ? "Jun" : (nMonth == 6) ? "Jul" : (nMonth == 7) ? "Aug"
				: (nMonth == 8) ? "Sep" : (nMonth == 9) ? "Oct" : (nMonth == 10) ? "Nov" : "Dec";

	}

	
}
