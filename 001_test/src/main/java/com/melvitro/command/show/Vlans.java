/*
 * Builds a router's VLAN listing for a three-word command whose third word is vlans, and writes it
 * to the device's CLI as two text blocks. The constructor runs validate at once. validate first
 * calls showAllVlans, which walks every port's sub-interfaces in sorted order and fills the
 * instance lists, then renders from those lists. Sub-interfaces are split into two parallel list
 * groups: the first one seen for each dot1Q ID goes to the lists ending in 1, and any later one
 * with the same ID goes to the unsuffixed lists. Multi-member VLANs are rendered first, then
 * single-member VLANs, then a VLAN 1 block that is printed ahead of the others.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonUtils;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class Vlans extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Vlans.class.getName());

	/**
	 * Field initializers run before this body, so every list, set and buffer already exists when
	 * validate fills them; nothing clears them afterwards, so one instance serves one command.
	 */
	public Vlans(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Parent interface names of every port holding an encapsulated sub-interface; as a set, each
	 * port appears once however many sub-interfaces it has.
	 */
	Set<String> listInterface = new HashSet<String>();
	/**
	 * Sub-interface names whose dot1Q ID was already seen; index-aligned with listvlanId and
	 * listsubIpAddress.
	 */
	List<String> subInterface = new ArrayList<String>();
	/**
	 * Name of the first sub-interface seen for each dot1Q ID; index-aligned with listvlanId1 and
	 * listsubIpAddress1, and shrunk by validate as multi-member VLANs are printed.
	 */
	List<String> subInterface1 = new ArrayList<String>();
	/**
	 * Parent interface addresses, printed in the VLAN 1 protocol table.
	 */
	Set<String> listIpAddress = new HashSet<String>();
	List<String> listsubIpAddress = new ArrayList<String>();
	List<String> listsubIpAddress1 = new ArrayList<String>();
	List<Integer> listvlanId = new ArrayList<Integer>();
	List<Integer> listvlanId1 = new ArrayList<Integer>();
	/**
	 * Holds at most one name: each sub-interface with a native setting clears it before adding
	 * itself, so only the last one found in scan order remains.
	 */
	List<String> nativeInterface = new ArrayList<String>();

	/**
	 * Four-column tables, one group of four per block: 1 to 4 for VLAN 1, 5 to 8 for single-member
	 * VLANs, 9 to 12 and 13 to 16 for the duplicate and first sub-interfaces of a multi-member
	 * VLAN; each add goes to all four columns of a group so rows share indexes.
	 */
	ArrayList<String> areaCol1 = new ArrayList<String>();
	ArrayList<String> areaCol2 = new ArrayList<String>();
	ArrayList<String> areaCol3 = new ArrayList<String>();
	ArrayList<String> areaCol4 = new ArrayList<String>();
	ArrayList<String> areaCol5 = new ArrayList<String>();
	ArrayList<String> areaCol6 = new ArrayList<String>();
	ArrayList<String> areaCol7 = new ArrayList<String>();
	ArrayList<String> areaCol8 = new ArrayList<String>();
	ArrayList<String> areaCol9 = new ArrayList<String>();
	ArrayList<String> areaCol10 = new ArrayList<String>();
	ArrayList<String> areaCol11 = new ArrayList<String>();
	ArrayList<String> areaCol12 = new ArrayList<String>();
	ArrayList<String> areaCol13 = new ArrayList<String>();
	ArrayList<String> areaCol14 = new ArrayList<String>();
	ArrayList<String> areaCol15 = new ArrayList<String>();
	ArrayList<String> areaCol16 = new ArrayList<String>();
	/**
	 * Set once any multi-member VLAN block is written, so the first single-member block gets a
	 * leading blank line.
	 */
	boolean isFirst = false;
	/**
	 * Collects parent interface names to list as native for the current VLAN; it is emptied
	 * through its iterator as they print, so the next VLAN starts empty.
	 */
	HashSet nativeSet = new HashSet();
	/**
	 * True once any sub-interface has a non-blank native setting; it decides whether native lines
	 * are printed and which VLAN 1 branch runs.
	 */
	private boolean isNatice = false;

	/**
	 * Dot1Q IDs seen so far; Set.add returning false is what routes a sub-interface to the
	 * duplicate lists.
	 */
	HashSet vlanIdsSeen = new HashSet();
	HashMap<List<String>, List<Integer>> map = new HashMap<List<String>, List<Integer>>();
	HashMap<String, Integer> map1 = new HashMap<String, Integer>();
	HashMap<String, Integer> map2 = new HashMap<String, Integer>();
	/**
	 * Set by showAllVlans when any encapsulated sub-interface is found; while false, only the
	 * no-VLANs message is produced.
	 */
	private boolean isvlanConfigured = false;
	/**
	 * buffer collects the per-VLAN blocks and buffer2 the VLAN 1 block; buffer2 is sent to the CLI
	 * first.
	 */
	private StringBuffer buffer = new StringBuffer();
	private StringBuffer buffer2 = new StringBuffer();

	@Override
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		Router activeRouter = null;
		int size = command.length;

		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;

			// Only the exact form with three words and vlans as the third is handled; other shapes
			// print nothing here.
			if ("vlans".equalsIgnoreCase(command[2]) && (size == 3)) {
				// Must run first: every list read below is filled by this call.
				showAllVlans(activeRouter);
				if (!isvlanConfigured) {
					buffer.append("No Virtual LANs configured.\n");

				} else {
					// Pairs each first-seen ID j with a duplicate i carrying the same ID; each
					// match prints that whole VLAN and drops j, so afterwards the lists ending in
					// 1 hold only single-member VLANs. Example: sub-interfaces A(10), B(10), C(20)
					// give first lists [A, C] and duplicates [B]; this loop prints VLAN 10 from A
					// and B and leaves [C] for the next loop.
					for (int j = 0; j < listvlanId1.size() && j < subInterface1.size()
							&& j < listsubIpAddress1.size(); j++) {
						for (int i = 0; i < listvlanId.size() && i < subInterface.size()
								&& i < listsubIpAddress.size(); i++) {

							if (listvlanId.size() != 0

									&& listvlanId1.size() != 0 && listvlanId.get(i).equals(listvlanId1.get(j))) {
								isFirst = true;

								int m = 0;

								buffer.append("\n");
								buffer.append("Virtual LAN ID:    " + listvlanId.get(i) + " "
										+ "IEEE 802.1Q Encapsulation");
								buffer.append("\n");
								buffer.append("\n");

								buffer.append("  vLAN Trunk Interfaces:   ");
								// Lists every duplicate with this ID, then the first-seen
								// sub-interface last, each on its own line.
								for (m = 0; m < listvlanId.size() && m < subInterface.size(); m++) {

									if (listvlanId.get(i).equals(listvlanId.get(m))) {
										buffer.append(subInterface.get(m) + "\n");
									}
								}

								buffer.append(subInterface1.get(j));

								buffer.append("\n");

								if (isNatice) {

									String interfaceNative = "";
									buffer.append("\n");
									int l = 0;
									// If the first-seen sub-interface, or any duplicate of this
									// VLAN, is the native one, every parent interface in
									// listInterface is marked native, not only the port owning the
									// match.
									for (int p = 0; p < nativeInterface.size(); p++) {
										for (l = 0; l < listvlanId.size() && l < subInterface.size(); l++) {

											if (subInterface1.get(j).equalsIgnoreCase(nativeInterface.get(p))
													|| (listvlanId.get(l).equals(listvlanId.get(i))
															&& subInterface.get(l).equalsIgnoreCase(nativeInterface.get(p)))) {

												for (Iterator it = listInterface.iterator(); it.hasNext();) {
													interfaceNative = (String) (it.next());
													nativeSet.add(interfaceNative);
												}
											}
										}
									}

									if (!nativeSet.isEmpty()) {
										buffer.append(
												"This is configured as native vlan for the following interface(s):\n");
									}
									// Removing through the iterator empties nativeSet while
									// printing, so names do not carry into the next VLAN.
									for (Iterator itNative = nativeSet.iterator(); itNative.hasNext();) {
										buffer.append(
												itNative.next() + "             " + "Native-vlan Tx-type:Untagged\n");
										itNative.remove();

									}
								}
								buffer.append("\n");
								// The header rows go in once per VLAN; the first duplicate with an
								// address prints and clears them, so later duplicates print only
								// their own rows.
								areaCol9.add("  Protocols Configured:");
								areaCol10.add("Address:");
								areaCol11.add("Received:");
								areaCol12.add("Transmitted:");

								areaCol13.add("Protocols Configured:");
								areaCol14.add("Address:");
								areaCol15.add("Received:");
								areaCol16.add("Transmitted:");
								for (int n = 0; n < listvlanId.size() && n < subInterface.size()
										&& n < listsubIpAddress.size(); n++) {

									// Each matching duplicate with an address adds an IP row and
									// an other row with zero counters, then its table is printed
									// and cleared.
									if (listvlanId.get(i).equals(listvlanId.get(n)) && listsubIpAddress.get(n) != "") {

										areaCol9.add("   IP");

										areaCol10.add(listsubIpAddress.get(n));

										areaCol11.add("0");

										areaCol12.add("0");
										areaCol9.add("   other");
										areaCol10.add("");

										areaCol11.add("0");
										areaCol12.add("0");
										TabUtils.addWhiteSpaces(areaCol9);
										TabUtils.addWhiteSpaces(areaCol10);
										TabUtils.addWhiteSpaces(areaCol11);
										TabUtils.addWhiteSpaces(areaCol12);
										for (int iCnt = 0; iCnt < areaCol11.size(); iCnt++) {
											buffer.append(areaCol9.get(iCnt) + "\t");
											buffer.append(areaCol10.get(iCnt) + "\t");
											buffer.append(areaCol11.get(iCnt) + "\t");
											buffer.append(areaCol12.get(iCnt) + "\n");
										}

										areaCol9.clear();
										areaCol10.clear();
										areaCol11.clear();
										areaCol12.clear();

									}
								}

								// The first-seen sub-interface's address gets its own table after
								// the duplicates' tables.
								if (listsubIpAddress1.get(j) != "") {
									areaCol13.add("   IP");

									areaCol14.add(listsubIpAddress1.get(j));

									areaCol15.add("0");

									areaCol16.add("0");
									areaCol13.add("   other");
									areaCol14.add("");

									areaCol15.add("0");
									areaCol16.add("0");
									TabUtils.addWhiteSpaces(areaCol13);
									TabUtils.addWhiteSpaces(areaCol14);
									TabUtils.addWhiteSpaces(areaCol15);
									TabUtils.addWhiteSpaces(areaCol16);
									for (int iCnt = 0; iCnt < areaCol15.size(); iCnt++) {
										buffer.append(areaCol13.get(iCnt) + "\t");
										buffer.append(areaCol14.get(iCnt) + "\t");
										buffer.append(areaCol15.get(iCnt) + "\t");
										buffer.append(areaCol16.get(iCnt) + "\n");
									}

									areaCol13.clear();
									areaCol14.clear();
									areaCol15.clear();
									areaCol16.clear();
								}
								// Entry j is removed by index from all three lists so they stay
								// aligned.
								listvlanId1.remove(j);
								subInterface1.remove(j);
								listsubIpAddress1.remove(j);
								// Removing index j shifts the next entry into it; j-- cancels the
								// loop's j++ so that entry is checked next, and break ends the
								// duplicate scan for the removed one.
								j--;
								break;
							}
						}
					}

					// Only single-member VLANs remain here; each gets a header, its one trunk
					// sub-interface, optional native lines, a protocol table and zero packet
					// counters.
					for (int k = 0; k < listvlanId1.size() && k < subInterface1.size()
							&& k < listsubIpAddress1.size(); k++) {

						// A blank line separates blocks, and goes before the first one only if a
						// multi-member block was written.
						if (isFirst || k > 0) {
							buffer.append("\n");
						}
						buffer.append("Virtual LAN ID:    " + listvlanId1.get(k) + " "
								+ "IEEE 802.1Q Encapsulation");
						buffer.append("\n");
						buffer.append("\n");

						buffer.append("  vLAN Trunk Interfaces:   " + subInterface1.get(k) + " ");
						buffer.append("\n");

						if (isNatice) {

							String interfaceNative = "";
							// As nativeInterface holds at most one name, the native header appears
							// at most once; on a match every parent interface in listInterface is
							// listed as native.
							for (int p = 0; p < nativeInterface.size(); p++) {

								if (subInterface1.get(k).equalsIgnoreCase(nativeInterface.get(p))) {
									buffer.append(
											"This is configured as native vlan for the following interface(s):\n");
									for (Iterator it = listInterface.iterator(); it.hasNext();) {

										interfaceNative = (String) (it.next());
										nativeSet.add(interfaceNative);
									}
								}

							}

							buffer.append("\n");
							for (Iterator itNative = nativeSet.iterator(); itNative.hasNext();) {

								buffer.append(itNative.next() + "             " + "Native-vlan Tx-type:Untagged\n");
								itNative.remove();

							}
							buffer.append("\n");

						}
						areaCol5.add("  Protocols Configured:");
						areaCol6.add("Address:");
						areaCol7.add("Received:");
						areaCol8.add("Transmitted:");

						// Without an address only the header row is in the table, so the loop
						// below prints that single row.
						if (listsubIpAddress1.get(k) != "") {
							areaCol5.add("   IP");
							areaCol6.add(listsubIpAddress1.get(k));
							areaCol7.add("0");
							areaCol8.add("0");

							areaCol5.add("   other");
							areaCol6.add("");

							areaCol7.add("0");
							areaCol8.add("0");
							TabUtils.addWhiteSpaces(areaCol5);
							TabUtils.addWhiteSpaces(areaCol6);
							TabUtils.addWhiteSpaces(areaCol7);
							TabUtils.addWhiteSpaces(areaCol8);
						}
						for (int iCnt = 0; iCnt < areaCol7.size(); iCnt++) {
							buffer.append(areaCol5.get(iCnt) + "\t");
							buffer.append(areaCol6.get(iCnt) + "\t");
							buffer.append(areaCol7.get(iCnt) + "\t");
							buffer.append(areaCol8.get(iCnt) + "\n");
						}

						areaCol5.clear();
						areaCol6.clear();
						areaCol7.clear();
						areaCol8.clear();
						buffer.append("\n");

						buffer.append("  0 packets, 0 bytes input\n");
						buffer.append("  0 packets, 0 bytes output\n");
					}

					// With no native setting anywhere, VLAN 1 is written into buffer2 with each
					// parent interface shown both as a trunk and as carrying the native VLAN.
					if (isNatice == false) {

						buffer2.append("Virtual LAN ID:    1 IEEE 802.1Q Encapsulation");
						buffer2.append("\n");
						buffer2.append("\n");

						for (Iterator itInterface = listInterface.iterator(); itInterface.hasNext();) {
							String listIntrface = (String) (itInterface.next());
							buffer2.append("  vLAN Trunk Interfaces:   " + listIntrface + "\n");
							buffer2.append("This is configured as native vlan for the following interface(s):\n");
							buffer2.append(listIntrface + "             " + "Native-vlan Tx-type:Untagged\n");

						}
						buffer2.append("\n");
						areaCol1.add("  Protocols Configured:");
						areaCol2.add("Address:");
						areaCol3.add("Received:");
						areaCol4.add("Transmitted:");

						// One IP row and one other row per distinct parent address; listIpAddress
						// is a set, so ports sharing an address produce one pair.
						for (Iterator itIPaddress = listIpAddress.iterator(); itIPaddress.hasNext();) {

							String ipAdres = (String) (itIPaddress.next());
							if (ipAdres != "") {
								areaCol1.add("   IP");

								areaCol2.add(ipAdres);

								areaCol3.add("0");
								areaCol4.add("0");
								areaCol1.add("   other");
								areaCol2.add("");

								areaCol3.add("0");
								areaCol4.add("0");
								TabUtils.addWhiteSpaces(areaCol1);
								TabUtils.addWhiteSpaces(areaCol2);
								TabUtils.addWhiteSpaces(areaCol3);
								TabUtils.addWhiteSpaces(areaCol4);
							}
						}
						for (int iCnt = 0; iCnt < areaCol3.size(); iCnt++) {
							buffer2.append(areaCol1.get(iCnt) + "\t");
							buffer2.append(areaCol2.get(iCnt) + "\t");
							buffer2.append(areaCol3.get(iCnt) + "\t");
							buffer2.append(areaCol4.get(iCnt) + "\n");
						}

						areaCol1.clear();
						areaCol2.clear();
						areaCol3.clear();
						areaCol4.clear();
						buffer2.append("\n");
						buffer2.append("  0 packets, 0 bytes input\n");
						buffer2.append("  0 packets, 0 bytes output\n");
					} else {

						if (isNatice) {
							// The VLAN 1 trunk detail is hidden when any sub interface on VLAN 1
							// is not configured as native
							boolean showVlan1 = true;
							// showVlan1 turns false when some sub-interface has a non-blank native
							// setting and dot1Q ID 1; break leaves only the sub-interface loop,
							// and later ports cannot set it back to true.
							for (final Object interfaceKey : activeRouter.getPorts().keySet()) {
								final InterfaceVO interfaceVO = activeRouter.getPorts().get(interfaceKey.toString());
								if (!(interfaceVO.getSubInfMap() == null || interfaceVO.getSubInfMap().isEmpty())) {
									for (final String subInfKey : interfaceVO.getSubInfMap().keySet()) {
										final InterfaceVO subInterfaceVO = interfaceVO.getSubInfMap().get(subInfKey);
										if (CommonUtils.isNotNullOrBlank(subInterfaceVO.getDot1qNative())
												&& subInterfaceVO.getEncapsulationDot1Q() == 1) {
											showVlan1 = false;
											break;
										}
									}
								}
							}

							// Unlike the branch above, this block lists trunk interfaces without
							// native lines.
							if (showVlan1) {
								buffer2.append("Virtual LAN ID:    1 IEEE 802.1Q Encapsulation");
								buffer2.append("\n");
								buffer2.append("\n");

								for (Iterator itInterface = listInterface.iterator(); itInterface.hasNext();) {
									String listIntrface = (String) (itInterface.next());
									buffer2.append("  vLAN Trunk Interfaces:   " + listIntrface + "\n");

								}
								buffer2.append("\n");
								areaCol1.add("  Protocols Configured:");
								areaCol2.add("Address:");
								areaCol3.add("Received:");
								areaCol4.add("Transmitted:");

								for (Iterator itIPaddress = listIpAddress.iterator(); itIPaddress.hasNext();) {

									String ipAdres = (String) (itIPaddress.next());
									if (ipAdres != "") {
										areaCol1.add("   IP");

										areaCol2.add(ipAdres);

										areaCol3.add("0");
										areaCol4.add("0");
										areaCol1.add("   other");
										areaCol2.add("");

										areaCol3.add("0");
										areaCol4.add("0");
										TabUtils.addWhiteSpaces(areaCol1);
										TabUtils.addWhiteSpaces(areaCol2);
										TabUtils.addWhiteSpaces(areaCol3);
										TabUtils.addWhiteSpaces(areaCol4);
									}
								}
								for (int iCnt = 0; iCnt < areaCol3.size(); iCnt++) {
									buffer2.append(areaCol1.get(iCnt) + "\t");
									buffer2.append(areaCol2.get(iCnt) + "\t");
									buffer2.append(areaCol3.get(iCnt) + "\t");
									buffer2.append(areaCol4.get(iCnt) + "\n");
								}

								areaCol1.clear();
								areaCol2.clear();
								areaCol3.clear();
								areaCol4.clear();
								buffer2.append("\n");
								buffer2.append("  0 packets, 0 bytes input\n");
								buffer2.append("  0 packets, 0 bytes output\n");
							}

						}

					}
				}

				// buffer2 goes out first, so the VLAN 1 block precedes the other VLANs; with no
				// VLAN configured buffer2 is empty and only the message in buffer follows.
				activeRouter.getCliDesign().createPrompt(buffer2.toString());
				activeRouter.getCliDesign().createPrompt(buffer.toString());

			}

		}

	}

	/**
	 * Visits ports in the natural string order of their keys through a TreeSet, and each port's
	 * sub-interfaces in numeric key order, so list order and therefore output order are stable.
	 */
	private void showAllVlans(Router activeRouter) {
		HashMap<String, InterfaceVO> ports = activeRouter.getPorts();

		Iterator<String> iterate = ports.keySet().iterator();
		TreeSet<String> strPortSet = new TreeSet<String>();
		while (iterate.hasNext()) {
			strPortSet.add(iterate.next());
		}
		Iterator<String> iter = strPortSet.iterator();
		while (iter.hasNext()) {
			String orderKey = iter.next();

			InterfaceVO interfaceVo = ports.get(orderKey);
			HashMap<String, InterfaceVO> subInfmap = interfaceVo.getSubInfMap();

			Iterator<String> subIterator = subInfmap.keySet().iterator();

			List<Integer> keyNum = new ArrayList<Integer>();
			List<String> keyString = new ArrayList<String>();
			Integer intVal = null;
			String strVal = "";

			// Keys are parsed to integers so 9 sorts before 10, which string order would reverse.
			// The first key that does not parse ends parsing: it is queued ahead of the numeric
			// keys gathered before it, and keys after it in the map are not visited.
			if (!subInfmap.isEmpty()) {
				try {
					while (subIterator.hasNext()) {

						strVal = subIterator.next();

						intVal = Integer.parseInt(strVal);
						keyNum.add(intVal);
					}
				} catch (NumberFormatException num) {

					LOGGER.error(num + num.getMessage());

					keyString.add(strVal);
					num.printStackTrace();

				}
				Collections.sort(keyNum);
				Iterator<Integer> intIterate = keyNum.iterator();
				while (intIterate.hasNext()) {
					intVal = intIterate.next();
					strVal = intVal.toString();

					keyString.add(strVal);
				}

			}
			subIterator = keyString.iterator();
			while (subIterator.hasNext()) {
				String subKey = subIterator.next();

				InterfaceVO subInterfaceVo = subInfmap.get(subKey);
				boolean isVlan = subInterfaceVo.isBlEncapsulationSet();

				if (isVlan) {
					LOGGER.debug("Vlan is configured");
					isvlanConfigured = true;
					String interfaceName = interfaceVo.getLocalInterfaceFullName();
					listInterface.add(interfaceName);
					String ipAddress = interfaceVo.getIp();
					listIpAddress.add(ipAddress);

					if (CommonUtils.isNotNullOrBlank(subInterfaceVo.getDot1qNative())) {
						nativeInterface.clear();
						nativeInterface.add(subInterfaceVo.getLocalInterfaceFullName());
						isNatice = true;
						LOGGER.debug("Native Vlan is configured");
					}

					Integer vlanId = subInterfaceVo.getEncapsulationDot1Q();

					String subInterfaceName = subInterfaceVo.getLocalInterfaceFullName();
					String subIpAddress = subInterfaceVo.getIp();

					// add returns false for an ID already in the set, so the first sub-interface
					// per ID lands in the lists ending in 1 and every later one in the others;
					// each branch appends to all three lists of its group to keep them aligned.
					boolean added = vlanIdsSeen.add(vlanId);

					if (!added) {
						subInterface.add(subInterfaceName);
						listvlanId.add(vlanId);
						if (subIpAddress != "") {
							listsubIpAddress.add(subIpAddress);
						} else {
							listsubIpAddress.add("");
						}
					} else {
						subInterface1.add(subInterfaceName);
						listvlanId1.add(vlanId);

						if (subIpAddress != "") {
							listsubIpAddress1.add(subIpAddress);
						} else {
							listsubIpAddress1.add("");
						}
					}

				}

			}
		}

	}
}
