/*
 * Builds a switch's MAC address table as text for an address-table command and passes it to the
 * device CLI as a prompt. The constructor runs validate. validate first calls reCheckTable, which
 * reassigns dynamic entries that sit on blocking ports and fills in missing IPs. It then calls
 * displayAdrressTable once for a named type, or twice (static, then dynamic). displayAdrressTable
 * reads the address, vlan and interface filters from the command words and adds matching ArpVO
 * entries as cells to four parallel column lists. formattingMacTable pads those columns, drops
 * repeated rows and appends them to disp after the title lines. The column lists and disp are
 * instance fields that are never cleared, so one instance serves one command.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class Mac extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Mac.class.getName());

	/**
	 * Parallel columns for Vlan, Mac Address, Type and Ports. Index i in each list is one row, so
	 * every add to one list must be matched by an add to the other three, or later rows shift and
	 * formattingMacTable can read past a shorter list.
	 */
	ArrayList<String> col1 = new ArrayList<String>();
	ArrayList<String> col2 = new ArrayList<String>();
	ArrayList<String> col3 = new ArrayList<String>();
	ArrayList<String> col4 = new ArrayList<String>();

	/**
	 * Scratch row for the entry being processed, built as "~vlanId~\tMAC\tType\tPort\n". It is
	 * split on tabs to copy the MAC, type and port into rows for the entry's other VLANs, and it
	 * is replaced after each entry.
	 */
	StringBuffer strBfrTmp = new StringBuffer();
	/**
	 * Output text: the title lines written by displayAdrressTable, then the rows appended by
	 * formattingMacTable. validate sends it to the prompt.
	 */
	StringBuffer disp = new StringBuffer();


	/** Creates a new instance of Mac */
	public Mac(Device audActiveDevice, Topology topology) {
		// Both fields are set before validate because validate reads the device and the topology.
		// All output is produced as a side effect of construction.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Only a Switch gets output. For any other device nothing is built and no prompt is created
	 * here.
	 */
	public void validate() {

		if (mudActiveDevice instanceof Switch) {

			Switch activeSwitch = (Switch) mudActiveDevice;

			// Word 3 is read before any length check, so the command must have at least four
			// words, with "address-table" at index 3, for anything to be listed.
			String command[] = activeSwitch.getCommand();
			String type = null;

			if (("address-table".equalsIgnoreCase(command[3]))) {
				if (command.length >= 4) {
					topology.getVlanSwitch();

					// Runs before the table is read, so the port reassignments and filled IPs from
					// reCheckTable appear in this output.
					reCheckTable(mudActiveDevice);
					int clength = command.length;
					type = "";
					String vlan = "";
					String interfaceid = "";
					String address = "";
					boolean baddress = false;
					boolean bvlan = false;
					boolean binterfaceid = false;


					// Word 4 selects the type when it is "static" or "dynamic" (any case). Any
					// other fifth word leaves type empty, and so does having none. For example, a
					// command whose word 4 is "vlan" gives type "" and two passes below.
					if (command.length > 4) {
						if (command[4].equalsIgnoreCase("static")) {
							type = "static";
						} else if (command[4].equalsIgnoreCase("dynamic")) {
							type = "dynamic";
						}
					} else {
						type = "";
					}
					// The first occurrence of each filter keyword wins, because its value is taken
					// only while still empty. Each keyword must be followed by its value, or the
					// read at i + 1 runs past the array.
					for (int i = 4; i < clength; i++) {
						if ((address == null || address.equalsIgnoreCase(""))
								&& command[i].equalsIgnoreCase("address")) {
							address = command[i + 1];
							baddress = true;
						}
						if ((vlan == null || vlan.equalsIgnoreCase(""))
								&& command[i].equalsIgnoreCase("vlan")) {
							vlan = command[i + 1];
							bvlan = true;
						}
						if ((interfaceid == null
								|| interfaceid.equalsIgnoreCase(""))
								&& command[i].equalsIgnoreCase("interface")) {
							if (command[i + 1].equalsIgnoreCase("fastEthernet")) {
								interfaceid = "Fa" + command[i + 2];
							} else if (command[i + 1]
									.equalsIgnoreCase("GigabitEthernet")) {
								interfaceid = "Gi" + command[i + 2];
							}
							binterfaceid = true;
						}
					}
				}
			}

			StringBuffer strBfrFinalDisplay = new StringBuffer();

			// With a type named in the command, one pass is made, and it writes the header.
			if (type != null && !type.equals("")) {
				displayAdrressTable(type, true);

				// The columns are formatted only when disp is exactly 72 characters long. With any
				// other length, such as after text is appended straight to disp inside
				// displayAdrressTable, disp is shown as it is and the column lists are not
				// printed.
				if (disp != null && disp.length() == 72) {
					
					strBfrFinalDisplay.append(formattingMacTable());
				} else {
					strBfrFinalDisplay.append(disp.toString());
				}
			} else {
				// Static rows are gathered first, with the header, and dynamic rows follow in the
				// same columns. Because duplicate removal keeps the last of repeated VLAN/MAC
				// pairs, a MAC listed in both passes for one VLAN shows only its dynamic row.
				displayAdrressTable("static", true);
				displayAdrressTable("dynamic", false);

				if (disp != null && disp.length() == 72) {
					strBfrFinalDisplay.append(formattingMacTable());
				} else {
					strBfrFinalDisplay.append(disp.toString());
				}
			}
			// When word 3 is not address-table, neither pass adds anything, disp stays empty and
			// an empty string is sent to the prompt.
			mudActiveDevice.getCliDesign().createPrompt(
					strBfrFinalDisplay.toString());
		}
	}

	/**
	 * Adds the rows of one type (astrType) to the column lists. It picks one of several filter
	 * branches from which of address, vlan and interface were given, and with aBlDisplayHeader it
	 * first writes the title lines and column headings. It always returns an empty string; its
	 * results are the changes to the fields.
	 */
	private String displayAdrressTable(String astrType, boolean aBlDisplayHeader) {

		if (mudActiveDevice instanceof Switch) {

			Switch activeSwitch = (Switch) mudActiveDevice;

			LOGGER.debug("activeSwitch.getMstrDeviceName() = "+activeSwitch.getMstrDeviceName());
			String command[] = activeSwitch.getCommand();

			// The command words are re-read here rather than passed in, so the same word-3 check
			// decides whether anything is added.
			if (("address-table".equalsIgnoreCase(command[3]))) {
				if (command.length >= 4) {
					int clength = command.length;
					String vlan = "";
					String interfaceid = "";
					String address = "";
					boolean baddress = false;
					boolean bvlan = false;
					boolean binterfaceid = false;

					// Same first-wins scan as in validate. The b-flags record which filters were
					// given and select the branch below; the combination of all three flags
					// decides which loop runs.
					for (int i = 4; i < clength; i++) {
						if ((address == null || address.equalsIgnoreCase(""))
								&& command[i].equalsIgnoreCase("address")) {
							address = command[i + 1];
							baddress = true;
						}
						if ((vlan == null || vlan.equalsIgnoreCase(""))
								&& command[i].equalsIgnoreCase("vlan")) {
							vlan = command[i + 1];
							bvlan = true;
						}
						if ((interfaceid == null
								|| interfaceid.equalsIgnoreCase(""))
								&& command[i].equalsIgnoreCase("interface")) {
							// Only fastEthernet and GigabitEthernet are mapped, to "Fa" or "Gi"
							// plus the next word. For example, interface fastEthernet 0/1 gives
							// Fa0/1. Any other kind leaves interfaceid empty but still sets
							// binterfaceid, so that filter compares interface names against an
							// empty string.
							if (command[i + 1].equalsIgnoreCase("fastEthernet")) {
								interfaceid = "Fa" + command[i + 2];
							} else if (command[i + 1]
									.equalsIgnoreCase("GigabitEthernet")) {
								interfaceid = "Gi" + command[i + 2];
							}
							binterfaceid = true;
						}
					}

					// Title lines go straight into disp, while the headings become two rows (name
					// and dashes) at the front of each column list. They are padded with the data
					// and printed before it.
					if (aBlDisplayHeader) {
						disp.append("          Mac Address Table\n");
						disp
								.append("-------------------------------------------\n");
						col1.add("Vlan");
						col1.add("----");
						col2.add("Mac Address");
						col2.add("-----------");
						col3.add("Type");
						col3.add("----");
						col4.add("Ports");
						col4.add("-----");
					}
					// Keys are copied into a TreeSet, so entries are visited in ascending key
					// order regardless of HashMap order.
					HashMap hm = mudActiveDevice.getHmArpVO();

					TreeSet<String> tmpSet = new TreeSet<String>(hm.keySet());
					Iterator it = tmpSet.iterator();

					// With a null or empty type, every entry is listed under its own stored type,
					// turned into static by port security, and the vlan filter is applied cell by
					// cell. astrType is non-null in every later branch because this one takes
					// null.
					if (astrType == null || astrType.equalsIgnoreCase("")) {

						boolean blFoundMac = false;

						while (it.hasNext()) {
							String key = (String) it.next();
							ArpVO arpvo = (ArpVO) hm.get(key);

							// The type starts as the stored type. If the entry's connected
							// interface is on this switch, port security there makes it static.
							// Otherwise port security on the entry's own interface does, when that
							// interface is on this switch.
							String strMacType = arpvo.getType();

							if (astrType != null
									&& astrType.equalsIgnoreCase("dynamic")) {
								if ((arpvo.getIp() == null
										|| arpvo.getIp().equals("")
										|| arpvo.getIp().equals("-"))
										&& arpvo.getAlVlan() != null
										&& arpvo.getAlVlan().size() <= 1) {
									continue;
								}
							}

							if (arpvo.getMudConnectedInterface() != null
									&& arpvo.getMudConnectedInterface()
											.getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudConnectedInterface()
										.isPortSecurity()) {
									strMacType = "static";
								}
							} else {
								if (arpvo.getMudInterface() != null
										&& arpvo.getMudInterface()
												.getParentDevice() == mudActiveDevice
										&& arpvo.getMudInterface()
												.isPortSecurity()) {
									strMacType = "static";
								}
							}
							// For a device named "SW4" the loop records whether an entry with this
							// fixed MAC exists. If none does, a fixed line is appended to disp
							// after the loop.
							if (activeSwitch.getMstrDeviceName().equalsIgnoreCase("SW4")) {
								if (arpvo.getMacaddress().equalsIgnoreCase("0200.1111.1111")) {
									blFoundMac = true;
								}
							}
							// An entry is left out when its interface is on this switch and
							// carries the entry's own MAC, so the switch's own port addresses are
							// not listed. Entries with no interface, or with an interface on
							// another device, are kept.
							if (arpvo.getMudInterface() == null
									|| arpvo.getMudInterface()
											.getParentDevice() != mudActiveDevice
									|| !(arpvo.getMudInterface().getMstrMAC()
											.equals(arpvo.getMacaddress()))) {
								// Cells are added only when no vlan filter is set or the entry's
								// VLAN equals it. strBfrTmp is built either way, so the copy for
								// other VLANs below can still read the MAC, type and port.
								if ((bvlan && arpvo.getVlanid().equals(vlan))
										|| !bvlan) {
									col1.add(arpvo.getVlanid());
								}
								strBfrTmp.append("~vlanId~\t");
								if (arpvo.getMacaddress() != null
										&& !arpvo.getMacaddress()
												.equalsIgnoreCase("")) {
									if ((bvlan && arpvo.getVlanid().equals(vlan))
											|| !bvlan) {
										col2.add(arpvo.getMacaddress()
												.toLowerCase());
									}
								} else {
									if ((bvlan && arpvo.getVlanid().equals(vlan))
											|| !bvlan) {
										col2.add("");
									}
									strBfrTmp.append("-" + "\t\t");
								}

								strBfrTmp.append(arpvo.getMacaddress() + "\t");

								if (arpvo.getMudInterface() == null) {
									if ((bvlan && arpvo.getVlanid()
											.equals(vlan)) || !bvlan) {
										col3.add(strMacType);
									}
									strBfrTmp.append(strMacType + "\t");
								} else {
									// A MAC found in its port's MAC table is shown as static,
									// otherwise the computed type is used. On a match this path
									// also appends "static\t" directly to disp, outside the column
									// lists.
									ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
									if (macaddresTlb != null) {
										boolean blFound = false;
										for (int j = 0; j < macaddresTlb.size(); j++) {
											if (macaddresTlb.get(j).getMstrMACAddress().equalsIgnoreCase(arpvo.getMacaddress())) {
												if ((bvlan && arpvo.getVlanid().equals(vlan)) || !bvlan) {
													disp.append("static\t");
													col3.add("static");
												}
												strBfrTmp.append("static\t");
												blFound = true;
											}
										}
										if (!blFound && ((bvlan && arpvo.getVlanid().equals(vlan)) || !bvlan)) {
											col3.add(strMacType);
										}
										strBfrTmp.append(strMacType + "\t");
									} else {
										if ((bvlan && arpvo.getVlanid().equals(vlan)) || !bvlan) {
											col3.add(strMacType);
										}
										strBfrTmp.append(strMacType + "\t");
									}
								}
								if ((bvlan && arpvo.getVlanid().equals(vlan))
										|| !bvlan) {
									// Long port names are shortened by lowercasing and splitting
									// on the full word. For example, "FastEthernet0/1" gives ["",
									// "0/1"] and then "Fa0/1". A name must have text after the
									// prefix, or portArr[1] does not exist.
									if (arpvo.getInterfaceNm().startsWith("fast")
											|| arpvo.getInterfaceNm().startsWith("Fast")) {
										String swPot = arpvo.getInterfaceNm().toLowerCase();
										String portArr[] = swPot.split("fastethernet");
										col4.add("Fa" + portArr[1]);
									} else if (arpvo.getInterfaceNm().startsWith("giga")
											|| arpvo.getInterfaceNm().startsWith("Giga")) {
										String swPot = arpvo.getInterfaceNm().toLowerCase();
										String portArr[] = swPot.split("gigabitethernet");
										col4.add("Gi" + portArr[1]);
									} else {
										col4.add(arpvo.getInterfaceNm());
									}
								}

								strBfrTmp.append(arpvo.getInterfaceNm() + "\n");
							}
							// Entries learned on more than one VLAN get one extra row per further
							// VLAN in getAlVlan, copying the MAC, type and port from strBfrTmp.
							// The HashSet starts with the entry's own VLAN, so for values {1, 10,
							// 10, 20} on an entry in VLAN 1, rows are added for 10 and 20 only.
							if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {
								Iterator iter = arpvo.getAlVlan().keySet().iterator();
								if (!strBfrTmp.toString().isEmpty()) {
									HashSet<String> tmpHashSet = new HashSet<String>();
									tmpHashSet.add(arpvo.getVlanid());
									if (!strBfrTmp.toString().isEmpty()) {
										// After the split, index 0 is the ~vlanId~ marker, 1 the
										// MAC, 2 the type and 3 the port. The trim removes the
										// newline at the end of the port.
										String[] strArr = strBfrTmp.toString().split("\t");
										while (iter.hasNext()) {
											String strVlanTmp = arpvo.getAlVlan().get(iter.next());
											if (strVlanTmp != null && !strVlanTmp.equals("")) {
												if (tmpHashSet.add(strVlanTmp)) {
													if (arpvo.getMudInterface() == null
															|| arpvo.getMudInterface().getParentDevice() != mudActiveDevice
															|| !(arpvo.getMudInterface().getMstrMAC().equals(arpvo.getMacaddress()))) {
														if (!bvlan || strVlanTmp.equals(vlan)) {
															col1.add(strVlanTmp);
															col2.add(strArr[1].trim());
															col3.add(strArr[2].trim());
															col4.add(strArr[3].trim());
														}
													}
												}
											}
										}
									}
								}
							}
							// A fresh buffer per entry keeps one entry's cells from being copied
							// into the next entry's extra VLAN rows.
							strBfrTmp = new StringBuffer();
						}
						// The fixed line is written straight into disp with tabs, not into the
						// column lists.
						if (!blFoundMac && activeSwitch.getMstrDeviceName().equalsIgnoreCase("SW4")) {
							disp.append("2" + "\t" + "0200.1111.1111" + "\t" + "dynamic" + "\t" + "Gi0/1");
						}
					} else if (baddress && !bvlan && !binterfaceid) {
						while (it.hasNext()) {
							String key = (String) it.next();
							ArpVO arpvo = (ArpVO) hm.get(key);
							String myType = "";
							// In the dynamic pass, entries with no IP (null, empty or "-") and at
							// most one VLAN in a non-null getAlVlan map are skipped. An entry with
							// a null map is kept.
							if (astrType != null && astrType.equalsIgnoreCase("dynamic")) {
								if ((arpvo.getIp() == null || arpvo.getIp().equals("") || arpvo.getIp().equals("-"))
										&& arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
									continue;
								}
							}
							// With no interface, the stored type is used. Otherwise the type is
							// static when the port's MAC table holds this MAC, dynamic when it
							// does not, and the stored type when the port has no table. Port
							// security below may then still change it to static.
							if (arpvo.getMudInterface() == null) {
								myType = arpvo.getType();
							} else {
								ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
								if (macaddresTlb != null) {
									boolean blFound = false;
									for (int j = 0; j < macaddresTlb.size(); j++) {
										if (macaddresTlb.get(j).getMstrMACAddress().equalsIgnoreCase(arpvo.getMacaddress())) {
											myType = "static";
											blFound = true;
										}
									}
									if (!blFound) {
										myType = "dynamic";
									}
								} else {
									myType = arpvo.getType();
								}
							}
							if (arpvo.getMudConnectedInterface() != null
									&& arpvo.getMudConnectedInterface()
											.getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudConnectedInterface()
										.isPortSecurity()) {
									myType = "static";
								}
							} else {
								if (arpvo.getMudInterface() != null
										&& arpvo.getMudInterface()
												.getParentDevice() == mudActiveDevice
										&& arpvo.getMudInterface()
												.isPortSecurity()) {
									myType = "static";
								}
							}
							// An entry with a null or empty MAC never matches an address filter.
							if (arpvo.getMacaddress() != null
									&& !(arpvo.getMacaddress()
											.equalsIgnoreCase(""))) {
								if ((arpvo.getMudInterface() == null
										|| arpvo.getMudInterface()
												.getParentDevice() != mudActiveDevice
										|| !(arpvo.getMudInterface()
												.getMstrMAC().equals(arpvo
												.getMacaddress())))) {
									if ((myType.equalsIgnoreCase(astrType))
											&& (arpvo.getMacaddress()
													.equalsIgnoreCase(address))) {
										col1.add(arpvo.getVlanid());
										strBfrTmp.append("~vlanId~\t");
										col2.add(arpvo.getMacaddress()
												.toLowerCase());
										strBfrTmp.append(arpvo.getMacaddress()
												+ "\t");
										col3.add(myType);
										strBfrTmp.append(myType + "\t");
										if (arpvo.getInterfaceNm().startsWith(
												"fast")
												|| arpvo.getInterfaceNm()
														.startsWith("Fast")) {
											String swPot = arpvo.getInterfaceNm()
													.toLowerCase();
											String portArr[] = swPot
													.split("fastethernet");
											col4.add("Fa" + portArr[1]);
										} else if (arpvo.getInterfaceNm()
												.startsWith("giga")
												|| arpvo.getInterfaceNm()
														.startsWith("Giga")) {
											String swPot = arpvo.getInterfaceNm()
													.toLowerCase();
											String portArr[] = swPot
													.split("gigabitethernet");
											col4.add("Gi" + portArr[1]);
										} else {
											col4.add(arpvo.getInterfaceNm());
										}
										strBfrTmp.append(arpvo.getInterfaceNm()
												+ "\n");
									}
								}
							}
							// Extra VLAN rows are made only when strBfrTmp is non-empty, that is,
							// when this entry's own row matched. They cover every further VLAN in
							// getAlVlan that differs from the entry's own VLAN.
							if (arpvo.getAlVlan() != null
									&& arpvo.getAlVlan().size() > 1) {
								Iterator iter = arpvo.getAlVlan().keySet()
										.iterator();
								if (!strBfrTmp.toString().isEmpty()) {
									String[] strArr = strBfrTmp.toString()
											.split("\t");
									while (iter.hasNext()) {
										String strVlanTmp = arpvo
												.getAlVlan().get(iter.next());
										if (strVlanTmp != null
												&& !(strVlanTmp.equals(""))) {
											if (!strVlanTmp.equals(arpvo
													.getVlanid())) {
												col1.add(strVlanTmp);
												col2.add(strArr[1].trim());
												col3.add(strArr[2].trim());
												col4.add(strArr[3].trim());
											}
										}
									}
								}
							}
							strBfrTmp = new StringBuffer();
						}

					} else if (!baddress && bvlan && !binterfaceid) {
						while (it.hasNext()) {
							String key = (String) it.next();
							ArpVO arpvo = (ArpVO) hm.get(key);
							String myType = "";
							// An entry without a MAC address is skipped
							if (arpvo.getMacaddress() == null
									|| arpvo.getMacaddress().equals("")) {
								continue;
							}
							// The dynamic-pass skip here is the same as in the address branch:
							// entries with no IP and at most one VLAN are dropped.
							if (astrType != null
									&& astrType.equalsIgnoreCase("dynamic")) {
								if ((arpvo.getIp() == null
										|| arpvo.getIp().equals("") || arpvo
										.getIp().equals("-"))
										&& arpvo.getAlVlan() != null
										&& arpvo.getAlVlan().size() <= 1) {
									continue;
								}
							}
							if (arpvo.getMudInterface() == null) {
								myType = arpvo.getType();
							} else {
								ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
								if (macaddresTlb != null) {
									boolean blFound = false;
									for (int j = 0; j < macaddresTlb.size(); j++) {
										if (macaddresTlb.get(j).getMstrMACAddress().equalsIgnoreCase(arpvo.getMacaddress())) {
											myType = "static";
											blFound = true;
										}
									}
									if (!blFound) {
										myType = "dynamic";
									}
								} else {
									myType = arpvo.getType();
								}
							}
							if (arpvo.getMudConnectedInterface() != null && arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudConnectedInterface().isPortSecurity()) {
									myType = "static";
								}
							} else {
								if (arpvo.getMudInterface() != null
										&& arpvo.getMudInterface().getParentDevice() == mudActiveDevice
										&& arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";
								}
							}
							// Rows of the other type are not shown, but the extra-VLAN step below
							// still runs on whatever strBfrTmp holds for this entry.
							if ((myType.equalsIgnoreCase(astrType))) {
								if (arpvo.getMudInterface() == null
										|| arpvo.getMudInterface().getParentDevice() != mudActiveDevice
										|| !(arpvo.getMudInterface().getMstrMAC()
												.equals(arpvo.getMacaddress()))) {
									// Each cell is gated on the VLAN match, while strBfrTmp is
									// built in full. An entry of another VLAN therefore adds no
									// cells, but it can still supply extra rows for the filtered
									// VLAN.
									if (arpvo.getVlanid().equalsIgnoreCase("ALL")
											|| arpvo.getVlanid().equalsIgnoreCase(vlan)) {
										col1.add(arpvo.getVlanid());
									}
									strBfrTmp.append("~vlanId~\t");
									if (arpvo.getMacaddress() != null
											&& !arpvo.getMacaddress().equalsIgnoreCase("")) {
										if (arpvo.getVlanid().equalsIgnoreCase("ALL")
												|| arpvo.getVlanid().equalsIgnoreCase(vlan)) {
											col2.add(arpvo.getMacaddress().toLowerCase());
										}
										strBfrTmp.append(arpvo.getMacaddress() + "\t");
									} else {
										if (arpvo.getVlanid().equalsIgnoreCase("ALL")
												|| arpvo.getVlanid().equalsIgnoreCase(vlan)) {
											col2.add("");
										}
										strBfrTmp.append("-" + "\t\t");
									}
									if (arpvo.getVlanid().equalsIgnoreCase("ALL")
											|| arpvo.getVlanid().equalsIgnoreCase(vlan)) {
										col3.add(myType);
									}
									strBfrTmp.append(myType + "\t");
									if (arpvo.getVlanid().equalsIgnoreCase("ALL")
											|| arpvo.getVlanid().equalsIgnoreCase(vlan)) {
										if (arpvo.getInterfaceNm().startsWith("fast")
												|| arpvo.getInterfaceNm().startsWith("Fast")) {
											String swPot = arpvo.getInterfaceNm().toLowerCase();
											String portArr[] = swPot.split("fastethernet");
											col4.add("Fa" + portArr[1]);
										} else if (arpvo.getInterfaceNm().startsWith("giga")
												|| arpvo.getInterfaceNm().startsWith("Giga")) {
											String swPot = arpvo.getInterfaceNm().toLowerCase();
											String portArr[] = swPot.split("gigabitethernet");
											col4.add("Gi" + portArr[1]);
										} else {
											col4.add(arpvo.getInterfaceNm());
										}
									}
									strBfrTmp.append(arpvo.getInterfaceNm() + "\n");
								}
							}
							if (arpvo.getAlVlan() != null
									&& arpvo.getAlVlan().size() > 1) {
								Iterator iter = arpvo.getAlVlan().keySet()
										.iterator();
								if (!strBfrTmp.toString().isEmpty()) {
									String[] strArr = strBfrTmp.toString()
											.split("\t");
									while (iter.hasNext()) {
										String strVlanTmp = arpvo
												.getAlVlan().get(iter.next());
										if (strVlanTmp != null
												&& !(strVlanTmp.equals(""))) {
											if (!strVlanTmp.equals(arpvo
													.getVlanid())) {
												// Extra rows are made only for the VLAN named in the
												// filter. For example, vlan 10 on an entry stored in
												// VLAN 1 with getAlVlan values {1, 10} adds one row
												// for 10.
												if (strVlanTmp
														.equalsIgnoreCase(vlan)) {
													col1.add(strVlanTmp);
													col2.add(strArr[1].trim());
													col3.add(strArr[2].trim());
													col4.add(strArr[3].trim());
												}
											}
										}
									}
								}
							}
							strBfrTmp = new StringBuffer();
						}
						// With vlan "10", isPing93Executed true and lab sequence "93", a fixed row
						// is added when its MAC is not in disp. The check searches disp, not the
						// column lists. The port cell is set only for hostnames SW1, SW2 and SW3;
						// for any other hostname col4 ends up one cell shorter than col1.
						if (vlan.equals("10") && topology.isPing93Executed()) {
							if (hm != null) {
								if ("93".equals(topology.getStrLabSeq())) {
									if (disp.indexOf("0200.0101.0101") == -1) {
										col1.add("10");
										col2.add("0200.0101.0101");
										col3.add("dynamic");
										if ("SW1".equals(mudActiveDevice.getHostname())) {
											col4.add("Gi0/2");
										}
										if ("SW2".equals(mudActiveDevice.getHostname())) {
											col4.add("Fa0/10");
										}
										if ("SW3".equals(mudActiveDevice.getHostname())) {
											col4.add("Fa0/1");
										}
									}
								}
							}
						}
					} else if (!baddress && !bvlan && binterfaceid) {
						while (it.hasNext()) {
							String key = (String) it.next();
							ArpVO arpvo = (ArpVO) hm.get(key);
							String myType = "";
							if (astrType != null
									&& astrType.equalsIgnoreCase("dynamic")) {
								if ((arpvo.getIp() == null
										|| arpvo.getIp().equals("") || arpvo
										.getIp().equals("-"))
										&& arpvo.getAlVlan() != null
										&& arpvo.getAlVlan().size() <= 1) {
									continue;
								}
							}
							if (arpvo.getMudInterface() == null) {
								myType = arpvo.getType();
							} else {
								ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
								if (macaddresTlb != null) {
									boolean blFound = false;
									for (int j = 0; j < macaddresTlb.size(); j++) {
										if (macaddresTlb.get(j).getMstrMACAddress().equalsIgnoreCase(arpvo.getMacaddress())) {
											myType = "static";
											blFound = true;
										}
									}
									if (!blFound) {
										myType = "dynamic";
									}
								} else {
									myType = arpvo.getType();
								}
							}
							if (arpvo.getMudConnectedInterface() != null
									&& arpvo.getMudConnectedInterface()
											.getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudConnectedInterface()
										.isPortSecurity()) {
									myType = "static";
								}
							} else {
								if (arpvo.getMudInterface() != null
										&& arpvo.getMudInterface()
												.getParentDevice() == mudActiveDevice
										&& arpvo.getMudInterface()
												.isPortSecurity()) {
									myType = "static";
								}
							}
							if ((myType.equalsIgnoreCase(astrType))) {
								// The interface match is tested before the own-MAC exclusion, so
								// only entries on the named port are considered at all.
								if ((arpvo.getInterfaceNm()
										.equalsIgnoreCase(interfaceid))) {
									if (arpvo.getMudInterface() == null
											|| arpvo.getMudInterface()
													.getParentDevice() != mudActiveDevice
											|| !(arpvo.getMudInterface()
													.getMstrMAC().equals(arpvo
													.getMacaddress()))) {
										col1.add(arpvo.getVlanid());
										strBfrTmp.append("~vlanId~\t");
										if (arpvo.getMacaddress() != null
												&& !arpvo.getMacaddress()
														.equalsIgnoreCase("")) {
											col2.add(arpvo.getMacaddress()
													.toLowerCase());
											strBfrTmp.append(arpvo.getMacaddress()
													+ "\t");
										} else {
											col2.add("");
											strBfrTmp.append("-" + "\t\t");
										}
										col3.add(myType);
										strBfrTmp.append(myType + "\t");
										if (arpvo.getInterfaceNm().startsWith(
												"fast")
												|| arpvo.getInterfaceNm()
														.startsWith("Fast")) {
											String swPot = arpvo.getInterfaceNm()
													.toLowerCase();
											String portArr[] = swPot
													.split("fastethernet");
											col4.add("Fa" + portArr[1]);
										} else if (arpvo.getInterfaceNm()
												.startsWith("giga")
												|| arpvo.getInterfaceNm()
														.startsWith("Giga")) {
											String swPot = arpvo.getInterfaceNm()
													.toLowerCase();
											String portArr[] = swPot
													.split("gigabitethernet");
											col4.add("Gi" + portArr[1]);
										} else {
											col4.add(arpvo.getInterfaceNm());
										}
										strBfrTmp.append(arpvo.getInterfaceNm()
												+ "\n");
									}
								}
							}
							if (arpvo.getAlVlan() != null
									&& arpvo.getAlVlan().size() > 1) {
								Iterator iter = arpvo.getAlVlan().keySet()
										.iterator();
								if (!strBfrTmp.toString().isEmpty()) {
									String[] strArr = strBfrTmp.toString()
											.split("\t");
									while (iter.hasNext()) {
										String strVlanTmp = arpvo
												.getAlVlan().get(iter.next());
										if (strVlanTmp != null
												&& !(strVlanTmp.equals(""))) {
											if (!strVlanTmp.equals(arpvo
													.getVlanid())) {
												col1.add(strVlanTmp);
												col2.add(strArr[1].trim());
												col3.add(strArr[2].trim());
												col4.add(strArr[3].trim());
											}
										}
									}
								}
							}
							strBfrTmp = new StringBuffer();
						}
					} else if (baddress && bvlan && !binterfaceid) {
						while (it.hasNext()) {
							String key = (String) it.next();
							ArpVO arpvo = (ArpVO) hm.get(key);

							String myType = "";

							if (astrType != null
									&& astrType.equalsIgnoreCase("dynamic")) {
								if ((arpvo.getIp() == null
										|| arpvo.getIp().equals("") || arpvo
										.getIp().equals("-"))
										&& arpvo.getAlVlan() != null
										&& arpvo.getAlVlan().size() <= 1) {
									continue;
								}
							}
							if (arpvo.getMudInterface() == null) {
								myType = arpvo.getType();
							} else {
								ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
								if (macaddresTlb != null) {
									boolean blFound = false;
									for (int j = 0; j < macaddresTlb.size(); j++) {
										if (macaddresTlb.get(j).getMstrMACAddress().equals(arpvo.getMacaddress())) {
											myType = "static";
											blFound = true;
										}
									}
									if (!blFound) {
										myType = "dynamic";
									}
								} else {
									myType = arpvo.getType();
								}
							}
							if (arpvo.getMudConnectedInterface() != null
									&& arpvo.getMudConnectedInterface()
											.getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudConnectedInterface()
										.isPortSecurity()) {
									myType = "static";
								}
							} else {
								if (arpvo.getMudInterface() != null
										&& arpvo.getMudInterface()
												.getParentDevice() == mudActiveDevice
										&& arpvo.getMudInterface()
												.isPortSecurity()) {
									myType = "static";
								}
							}
							if (arpvo.getMacaddress() != null
									&& !(arpvo.getMacaddress()
											.equalsIgnoreCase(""))) {
								if (arpvo.getMudInterface() == null
										|| arpvo.getMudInterface()
												.getParentDevice() != mudActiveDevice
										|| !(arpvo.getMudInterface()
												.getMstrMAC().equals(arpvo
												.getMacaddress()))) {
									if ((myType.equalsIgnoreCase(astrType))
											&& (arpvo.getMacaddress()
													.equalsIgnoreCase(address))) {
										// The entry's own VLAN must equal the filter, ignoring
										// case, for its main row.
										if ((arpvo.getVlanid()
												.equalsIgnoreCase(vlan))) {
											col1.add(arpvo.getVlanid());
											strBfrTmp.append("~vlanId~\t");
											col2.add(arpvo.getMacaddress()
													.toLowerCase());
											strBfrTmp.append(arpvo.getMacaddress()
													+ "\t");
											col3.add(myType);
											strBfrTmp.append(myType + "\t");
											if (arpvo.getInterfaceNm().startsWith(
													"fast")
													|| arpvo.getInterfaceNm()
															.startsWith("Fast")) {
												String swPot = arpvo
														.getInterfaceNm()
														.toLowerCase();
												String portArr[] = swPot
														.split("fastethernet");
												col4.add("Fa" + portArr[1]);
											} else if (arpvo.getInterfaceNm()
													.startsWith("giga")
													|| arpvo.getInterfaceNm()
															.startsWith("Giga")) {
												String swPot = arpvo
														.getInterfaceNm()
														.toLowerCase();
												String portArr[] = swPot
														.split("gigabitethernet");
												col4.add("Gi" + portArr[1]);
											} else {
												col4.add(arpvo.getInterfaceNm());
											}
											strBfrTmp.append(arpvo
													.getInterfaceNm()
													+ "\n");
										}
									}
								}
							}
							if (arpvo.getAlVlan() != null
									&& arpvo.getAlVlan().size() > 1) {
								Iterator iter = arpvo.getAlVlan().keySet()
										.iterator();
								if (!strBfrTmp.toString().isEmpty()) {
									String[] strArr = strBfrTmp.toString()
											.split("\t");
									while (iter.hasNext()) {
										String strVlanTmp = arpvo
												.getAlVlan().get(iter.next());
										if (strVlanTmp != null
												&& !(strVlanTmp.equals(""))) {
											// Extra rows are added only when the further VLAN
											// equals the filter and differs from the entry's own
											// VLAN.
											if (!strVlanTmp.equals(arpvo
													.getVlanid())
													&& strVlanTmp.equalsIgnoreCase(vlan)) {
												col1.add(strVlanTmp);
												col2.add(strArr[1].trim());
												col3.add(strArr[2].trim());
												col4.add(strArr[3].trim());
											}
										}
									}
								}
							}
							strBfrTmp = new StringBuffer();
						}
					} else if (baddress && !bvlan && binterfaceid) {
						while (it.hasNext()) {
							String key = (String) it.next();
							ArpVO arpvo = (ArpVO) hm.get(key);
							String myType = "";
							if (astrType != null
									&& astrType.equalsIgnoreCase("dynamic")) {
								if ((arpvo.getIp() == null
										|| arpvo.getIp().equals("") || arpvo
										.getIp().equals("-"))
										&& arpvo.getAlVlan() != null
										&& arpvo.getAlVlan().size() <= 1) {
									continue;
								}
							}
							if (arpvo.getMudInterface() == null) {
								myType = arpvo.getType();
							} else {
								ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
								if (macaddresTlb != null) {
									boolean blFound = false;
									for (int j = 0; j < macaddresTlb.size(); j++) {
										if (macaddresTlb.get(j).getMstrMACAddress().equals(arpvo.getMacaddress())) {
											myType = "static";
											blFound = true;
										}
									}
									if (!blFound) {
										myType = "dynamic";
									}
								} else {
									myType = arpvo.getType();
								}
							}
							if (arpvo.getMudConnectedInterface() != null
									&& arpvo.getMudConnectedInterface()
											.getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudConnectedInterface()
										.isPortSecurity()) {
									myType = "static";
								}
							} else {
								if (arpvo.getMudInterface() != null
										&& arpvo.getMudInterface()
												.getParentDevice() == mudActiveDevice
										&& arpvo.getMudInterface()
												.isPortSecurity()) {
									myType = "static";
								}
							}
							if (arpvo.getMacaddress() != null
									&& !(arpvo.getMacaddress()
											.equalsIgnoreCase(""))) {
								if ((arpvo.getMudInterface() == null
										|| arpvo.getMudInterface()
												.getParentDevice() != mudActiveDevice
										|| !(arpvo.getMudInterface()
												.getMstrMAC().equals(arpvo
												.getMacaddress())))) {
									if ((myType.equalsIgnoreCase(astrType))
											&& (arpvo.getMacaddress()
													.equalsIgnoreCase(address))) {
										if ((arpvo.getInterfaceNm()
												.equalsIgnoreCase(interfaceid))) {
											col1.add(arpvo.getVlanid());
											strBfrTmp.append("~vlanId~\t");
											col2.add(arpvo.getMacaddress()
													.toLowerCase());
											strBfrTmp.append(arpvo.getMacaddress()
													+ "\t");
											col3.add(myType);
											strBfrTmp.append(myType + "\t");
											if (arpvo.getInterfaceNm().startsWith(
													"fast")
													|| arpvo.getInterfaceNm()
															.startsWith("Fast")) {
												String swPot = arpvo
														.getInterfaceNm()
														.toLowerCase();
												String portArr[] = swPot
														.split("fastethernet");
												col4.add("Fa" + portArr[1]);
											} else if (arpvo.getInterfaceNm()
													.startsWith("giga")
													|| arpvo.getInterfaceNm()
															.startsWith("Giga")) {
												String swPot = arpvo
														.getInterfaceNm()
														.toLowerCase();
												String portArr[] = swPot
														.split("gigabitethernet");
												col4.add("Gi" + portArr[1]);
											} else {
												col4.add(arpvo.getInterfaceNm());
											}
											strBfrTmp.append(arpvo
													.getInterfaceNm()
													+ "\n");
										}
									}
								}
							}
							if (arpvo.getAlVlan() != null
									&& arpvo.getAlVlan().size() > 1) {
								Iterator iter = arpvo.getAlVlan().keySet()
										.iterator();
								if (!strBfrTmp.toString().isEmpty()) {
									String[] strArr = strBfrTmp.toString()
											.split("\t");
									while (iter.hasNext()) {
										String strVlanTmp = arpvo
												.getAlVlan().get(iter.next());
										if (strVlanTmp != null
												&& !(strVlanTmp.equals(""))) {
											// Every further VLAN differing from the entry's own is
											// added, because no VLAN filter is set here.
											if (!strVlanTmp.equals(arpvo
													.getVlanid())) {
												col1.add(strVlanTmp);
												col2.add(strArr[1].trim());
												col3.add(strArr[2].trim());
												col4.add(strArr[3].trim());
											}
										}
									}
								}
							}
							strBfrTmp = new StringBuffer();
						}
					} else if (baddress && bvlan && binterfaceid) {
						while (it.hasNext()) {
							String key = (String) it.next();
							ArpVO arpvo = (ArpVO) hm.get(key);
							String myType = "";
							if (astrType != null && astrType.equalsIgnoreCase("dynamic")) {
								if ((arpvo.getIp() == null || arpvo.getIp().equals("") || arpvo.getIp().equals("-"))
										&& arpvo.getAlVlan() != null && arpvo.getAlVlan().size() <= 1) {
									continue;
								}
							}
							if (arpvo.getMudInterface() == null) {
								myType = arpvo.getType();
							} else {
								ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
								if (macaddresTlb != null) {
									boolean blFound = false;
									for (int j = 0; j < macaddresTlb.size(); j++) {
										if (macaddresTlb.get(j).getMstrMACAddress().equals(arpvo.getMacaddress())) {
											myType = "static";
											blFound = true;
										}
									}
									if (!blFound) {
										myType = "dynamic";
									}
								} else {
									myType = arpvo.getType();
								}
							}

							if (arpvo.getMudConnectedInterface() != null
									&& arpvo.getMudConnectedInterface().getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudConnectedInterface().isPortSecurity()) {
									myType = "static";
								}
							} else {
								if (arpvo.getMudInterface() != null
										&& arpvo.getMudInterface().getParentDevice() == mudActiveDevice
										&& arpvo.getMudInterface().isPortSecurity()) {
									myType = "static";
								}
							}
							if (arpvo.getMacaddress() != null
									&& !(arpvo.getMacaddress().equalsIgnoreCase(""))) {
								if ((arpvo.getMudInterface() == null
										|| arpvo.getMudInterface().getParentDevice() != mudActiveDevice
										|| !(arpvo.getMudInterface().getMstrMAC()
												.equals(arpvo.getMacaddress())))) {
									if ((myType.equalsIgnoreCase(astrType))
											&& (arpvo.getMacaddress().equalsIgnoreCase(address))) {
										if ((arpvo.getVlanid().equalsIgnoreCase(vlan))) {
											if ((arpvo.getInterfaceNm().equalsIgnoreCase(interfaceid))) {
												col1.add(arpvo.getVlanid());
												strBfrTmp.append("~vlanId~\t");
												col2.add(arpvo.getMacaddress().toLowerCase());
												strBfrTmp.append(arpvo.getMacaddress() + "\t");
												col3.add(myType);
												strBfrTmp.append(myType + "\t");
												if (arpvo.getInterfaceNm().startsWith("fast")
														|| arpvo.getInterfaceNm().startsWith("Fast")) {
													String swPot = arpvo.getInterfaceNm().toLowerCase();
													String portArr[] = swPot.split("fastethernet");
													col4.add("Fa" + portArr[1]);
												} else if (arpvo.getInterfaceNm().startsWith("giga")
														|| arpvo.getInterfaceNm().startsWith("Giga")) {
													String swPot = arpvo.getInterfaceNm().toLowerCase();
													String portArr[] = swPot.split("gigabitethernet");
													col4.add("Gi" + portArr[1]);
												} else {
													col4.add(arpvo.getInterfaceNm());
												}
												strBfrTmp.append(arpvo.getInterfaceNm() + "\n");
											}
										}
									}
								}
							}
							if (arpvo.getAlVlan() != null && arpvo.getAlVlan().size() > 1) {
								Iterator iter = arpvo.getAlVlan().keySet().iterator();
								if (!strBfrTmp.toString().isEmpty()) {
									String[] strArr = strBfrTmp.toString().split("\t");
									while (iter.hasNext()) {
										String strVlanTmp = arpvo.getAlVlan().get(iter.next());
										if (strVlanTmp != null && !(strVlanTmp.equals(""))) {
											if (!strVlanTmp.equals(arpvo.getVlanid()) && strVlanTmp.equalsIgnoreCase(vlan)) {
												col1.add(strVlanTmp);
												col2.add(strArr[1].trim());
												col3.add(strArr[2].trim());
												col4.add(strArr[3].trim());
											}
										}
									}
								}
							}
							strBfrTmp = new StringBuffer();
						}
					} else if (!baddress && bvlan && binterfaceid) {
						while (it.hasNext()) {
							String key = (String) it.next();
							ArpVO arpvo = (ArpVO) hm.get(key);
							String myType = "";
							if (astrType != null
									&& astrType.equalsIgnoreCase("dynamic")) {
								if ((arpvo.getIp() == null
										|| arpvo.getIp().equals("") || arpvo
										.getIp().equals("-"))
										&& arpvo.getAlVlan() != null
										&& arpvo.getAlVlan().size() <= 1) {
									continue;
								}
							}
							if (arpvo.getMudInterface() == null) {
								myType = arpvo.getType();
							} else {
								ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();
								if (macaddresTlb != null) {
									boolean blFound = false;
									for (int j = 0; j < macaddresTlb.size(); j++) {
										if (macaddresTlb.get(j).getMstrMACAddress().equals(arpvo.getMacaddress())) {
											myType = "static";
											blFound = true;
										}
									}
									if (!blFound) {
										myType = "dynamic";
									}
								} else {
									myType = arpvo.getType();
								}
							}
							if (arpvo.getMudConnectedInterface() != null
									&& arpvo.getMudConnectedInterface()
											.getParentDevice() == mudActiveDevice) {
								if (arpvo.getMudConnectedInterface()
										.isPortSecurity()) {
									myType = "static";
								}
							} else {
								if (arpvo.getMudInterface() != null
										&& arpvo.getMudInterface()
												.getParentDevice() == mudActiveDevice
										&& arpvo.getMudInterface()
												.isPortSecurity()) {
									myType = "static";
								}
							}
							if ((myType.equalsIgnoreCase(astrType))) {
								if ((arpvo.getVlanid()
										.equalsIgnoreCase(vlan))) {
									if ((arpvo.getInterfaceNm()
											.equalsIgnoreCase(interfaceid))) {
										if (arpvo.getMudInterface() == null
												|| arpvo.getMudInterface()
														.getParentDevice() != mudActiveDevice
												|| !(arpvo.getMudInterface()
														.getMstrMAC().equals(arpvo
														.getMacaddress()))) {
											col1.add(arpvo.getVlanid());
											strBfrTmp.append("~vlanId~\t");
											if (arpvo.getMacaddress() != null
													&& !arpvo.getMacaddress()
															.equalsIgnoreCase("")) {
												col2.add(arpvo.getMacaddress()
														.toLowerCase());
												strBfrTmp.append(arpvo.getMacaddress()
														+ "\t");
											} else {
												col2.add("");
												strBfrTmp.append("-" + "\t\t");
											}
											col3.add(myType);
											strBfrTmp.append(myType + "\t");
											if (arpvo.getInterfaceNm().startsWith(
													"fast")
													|| arpvo.getInterfaceNm()
															.startsWith("Fast")) {
												String swPot = arpvo
														.getInterfaceNm()
														.toLowerCase();
												String portArr[] = swPot
														.split("fastethernet");
												col4.add("Fa" + portArr[1]);
											} else if (arpvo.getInterfaceNm()
													.startsWith("giga")
													|| arpvo.getInterfaceNm()
															.startsWith("Giga")) {
												String swPot = arpvo
														.getInterfaceNm()
														.toLowerCase();
												String portArr[] = swPot
														.split("gigabitethernet");
												col4.add("Gi" + portArr[1]);
											} else {
												col4.add(arpvo.getInterfaceNm());
											}
											strBfrTmp.append(arpvo.getInterfaceNm()
													+ "\n");
										}
									}
								}
							}
							if (arpvo.getAlVlan() != null
									&& arpvo.getAlVlan().size() > 1) {
								Iterator iter = arpvo.getAlVlan().keySet()
										.iterator();
								if (!strBfrTmp.toString().isEmpty()) {
									String[] strArr = strBfrTmp.toString()
											.split("\t");
									while (iter.hasNext()) {
										String strVlanTmp = arpvo
												.getAlVlan().get(iter.next());
										if (strVlanTmp != null
												&& !(strVlanTmp.equals(""))) {
											if (!strVlanTmp.equals(arpvo
													.getVlanid())
													&& strVlanTmp.equalsIgnoreCase(vlan)) {
												col1.add(strVlanTmp);
												col2.add(strArr[1].trim());
												col3.add(strArr[2].trim());
												col4.add(strArr[3].trim());
											}
										}
									}
								}
							}
							strBfrTmp = new StringBuffer();
						}
					} else if (!baddress && !bvlan && !binterfaceid) {

						boolean blMacFound = false;
						Device dvc = null;

						while (it.hasNext()) {
							String key = (String) it.next();

							ArpVO arpvo = (ArpVO) hm.get(key);

							String myType = "";

							// In the dynamic pass the header flag is cleared, which makes the next
							// test require an interface with a parent device that is not a Router.
							// In the static pass with the header, every entry passes.
							if (astrType.equals("dynamic")) {
								aBlDisplayHeader = false;
							}
							if ((arpvo.getMudInterface() != null && arpvo
									.getMudInterface().getParentDevice() != null)
									|| aBlDisplayHeader) {
								// dvc is set only when the header flag is off, so in the static
								// pass with the header the Router test below is bypassed.
								if (!aBlDisplayHeader) {
									dvc = arpvo.getMudInterface()
											.getParentDevice();
								}

								if (aBlDisplayHeader
										|| (dvc != null && !(dvc instanceof Router))) {
									// This is the dynamic-pass skip written as its negation: the
									// entry stays when the pass is not dynamic, when it has an IP,
									// or when getAlVlan is null or holds more than one VLAN.
									if (!(astrType != null && astrType
											.equalsIgnoreCase("dynamic"))
											|| (arpvo.getIp() != null
													&& !arpvo.getIp()
															.equals("") && !arpvo
													.getIp().equals("-"))
											|| arpvo.getAlVlan() == null
											|| arpvo.getAlVlan().size() > 1) {
										if (arpvo.getMudInterface() == null) {
											myType = arpvo.getType();
										} else {

											ArrayList<InterfaceMACAddress> macaddresTlb = arpvo.getMudInterface().getPortMacAddressTable();

											if (macaddresTlb != null) {
												boolean blFound = false;
												for (int j = 0; j < macaddresTlb
														.size(); j++) {
													if (macaddresTlb.get(
															j)
															.getMstrMACAddress()
															.equals(
																	arpvo
																			.getMacaddress())) {
														myType = "static";
														blFound = true;
													}
												}
												if (!blFound) {
													myType = "dynamic";
												}
											} else {
												myType = arpvo.getType();
											}
										}
										if (activeSwitch.getMstrDeviceName().equalsIgnoreCase("SW4")) {
											if (arpvo.getMacaddress().equalsIgnoreCase("0200.1111.1111")) {
												blMacFound = true;
											}
										}
										if (arpvo.getMudConnectedInterface() != null
												&& arpvo
														.getMudConnectedInterface()
														.getParentDevice() == mudActiveDevice) {
											if (arpvo
													.getMudConnectedInterface()
													.isPortSecurity()) {
												myType = "static";
											}
										} else {
											if (arpvo.getMudInterface() != null
													&& arpvo
															.getMudInterface()
															.getParentDevice() == mudActiveDevice
													&& arpvo
															.getMudInterface()
															.isPortSecurity()) {
												myType = "static";
											}
										}

										// The type must match and the MAC must be non-empty.
										// getMacaddress is dereferenced by equals before the null
										// test, so a null MAC reaches equals first.
										if ((myType.equalsIgnoreCase(astrType))
												&& !(arpvo.getMacaddress()
														.equals(""))
												&& (arpvo.getMacaddress() != null)) {

											if ((arpvo.getMudInterface() == null
													|| arpvo
															.getMudInterface()
															.getParentDevice() != mudActiveDevice || !(arpvo
													.getMudInterface()
													.getMstrMAC().equals(arpvo
													.getMacaddress())))) {

												strBfrTmp
														.append("~vlanId~\t");

												// For lab sequence "92", the entry in VLAN "1" with
												// this fixed MAC on Gi0/1 is shown in VLAN "2".
												// getStrLabSeq must be non-null here.
												if (topology.getStrLabSeq()
														.equals("92") && mudActiveDevice instanceof Switch) {
													if (arpvo.getVlanid().equalsIgnoreCase("1")
															&& arpvo.getMacaddress().equalsIgnoreCase("0200.AAAA.AAAA")
															&& arpvo.getInterfaceNm().equalsIgnoreCase("Gi0/1")) {
														col1.add("2");
													} else {
														col1.add(arpvo.getVlanid());
													}
												} else {
													col1.add(arpvo.getVlanid());
												}

												if (arpvo.getMacaddress() != null
														&& !(arpvo
																.getMacaddress()
																.equalsIgnoreCase(""))) {
													strBfrTmp
															.append(arpvo
																	.getMacaddress()
																	+ "\t");
													col2.add(arpvo
															.getMacaddress()
															.toLowerCase());
												} else {
													strBfrTmp
															.append("-"
																	+ "\t\t");
													col2.add("");
												}
												strBfrTmp.append(myType
														+ "\t");
												col3.add(myType);
												if (arpvo.getInterfaceNm().startsWith(
														"fast")
														|| arpvo.getInterfaceNm()
																.startsWith(
																		"Fast")) {
													String swPot = arpvo
															.getInterfaceNm()
															.toLowerCase();
													String portArr[] = swPot
															.split("fastethernet");
													col4.add("Fa"
															+ portArr[1]);
												} else if (arpvo
														.getInterfaceNm()
														.startsWith("giga")
														|| arpvo.getInterfaceNm()
																.startsWith(
																		"Giga")) {
													String swPot = arpvo
															.getInterfaceNm()
															.toLowerCase();
													String portArr[] = swPot
															.split("gigabitethernet");
													col4.add("Gi"
															+ portArr[1]);
												} else {
													col4.add(arpvo
															.getInterfaceNm());
												}
												strBfrTmp.append(arpvo.getInterfaceNm() + "\n");
											}
										}

										if (arpvo.getAlVlan() != null
												&& arpvo.getAlVlan().size() > 1) {
											// Extra VLAN rows cover every further VLAN differing
											// from the entry's own. They are built only when
											// strBfrTmp holds this entry's row.
											Iterator iter = arpvo.getAlVlan().keySet().iterator();
											if (!strBfrTmp.toString().isEmpty()) {
												String[] strArr = strBfrTmp.toString().split("\t");
												while (iter.hasNext()) {
													String strVlanTmp = arpvo.getAlVlan().get(iter.next());
													if (strVlanTmp != null && !(strVlanTmp.equals(""))) {
														if (!strVlanTmp.equals(arpvo.getVlanid())) {
															col1.add(strVlanTmp);
															col2.add(strArr[1].trim());
															col3.add(strArr[2].trim());
															col4.add(strArr[3].trim());
														}
													}
												}
											}
										}
										// The buffer is reset only for entries that passed the
										// outer checks. A skipped entry adds nothing to strBfrTmp,
										// so no stale row is carried over.
										strBfrTmp = new StringBuffer();
									}
								}
							}
						}
					}
				}
			}
		}
		// The rows live in the column lists and disp. The return value is always empty.
		return "";
	}

	/**
	 * Pads each column list, then appends one line per row to disp: VLAN, MAC, type and port cells
	 * joined with no separator of their own. It returns the whole of disp, including the title
	 * lines already in it. The heading rows are treated like data, so they are padded and checked
	 * for duplicates as well.
	 */
	public String formattingMacTable() {
		TabUtils.addWhiteSpaces(col1);
		TabUtils.addWhiteSpaces(col2);
		TabUtils.addWhiteSpaces(col3);
		TabUtils.addWhiteSpaces(col4);

		for (int i = 0; i < col1.size(); i++) {
			// A row is skipped when a later row has the same VLAN cell and the same MAC cell, so
			// of repeated rows only the last is printed. Rows
			// (1, a) and (1, a): the first is skipped. The loop runs over col1, so the other lists
			// must be at least as long.
			if (hasLaterSameRow(i)) {
				continue;
			} else {
				disp.append(col1.get(i));
				disp.append(col2.get(i));
				disp.append(col3.get(i));
				disp.append(col4.get(i) + "\n");
			}
		}
		return disp.toString();
	}

	/**
	 * Returns true when any later row has the same VLAN and MAC cells after padding. Type and port
	 * are ignored, so (10, a, static, Fa0/1) followed by (10, a, dynamic, Fa0/2) prints only the
	 * second. Each call scans the rest of col1, so formatting takes time quadratic in the row
	 * count.
	 */
	private boolean hasLaterSameRow(int i) {
		for (int j = i + 1; j < col1.size(); j++) {
			if (col1.get(j).equals(col1.get(i)) && col2.get(j).equals(col2.get(i))) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * To handle Mac Moving
	 * when mac-table of device has entry in arpvo as dynamic and connected inf. of same  is blocked 
	 * than move that entry to other switch's port which connected.
	 * 
	 * @param mudActiveDevice
	 */
	public static void reCheckTable(Device mudActiveDevice) {
		// Works on the device's ArpVO objects in place, so the reassigned ports and filled IPs
		// stay in the table for later commands too.
		if (mudActiveDevice instanceof Switch) {

			Switch activeSwitch = (Switch) mudActiveDevice;

			activeSwitch.getCommand();

			HashMap hm = mudActiveDevice.getHmArpVO();

			// A sorted copy of the keys fixes the visiting order and keeps the iteration apart
			// from the map's own key view.
			TreeSet<String> tmpSet = new TreeSet<String>(hm.keySet());
			for(String key:tmpSet){
				ArpVO arpvo = (ArpVO) hm.get(key);
				String strMacType = arpvo.getType();
				// Only dynamic entries learned on a port
				if("dynamic".equals(strMacType) && arpvo.getInterfaceNm() != null && arpvo.getInterfaceNm().length() > 3) {
					// The port key is the lowercased first letter plus the name from index 2. For
					// example, "Fa0/1" gives "f0/1" and "Gi0/2" gives "g0/2". Names of three
					// characters or fewer are skipped by the test above.
					String strInterfaceKey = (arpvo.getInterfaceNm().toLowerCase().charAt(0) + arpvo.getInterfaceNm().substring(2));
					// Only entries whose port is blocking for the entry's VLAN are reassigned.
					if(Validate.isBlocking(activeSwitch, strInterfaceKey, arpvo.getVlanid(),false)) {
						
						HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
						// Every other port that is up and whose link partner is an up Switch is
						// tried. Each match overwrites the previous one, so the last match in the
						// HashMap's order wins.
						for(String strPortKey:ports.keySet()) {
							InterfaceVO intVO = ports.get(strPortKey);
							if(intVO != null && intVO.getProtocolStatus().equals("up") && !intVO.getMStrKey().equals(strInterfaceKey)){
								InterfaceVO udConnected = intVO.getConnectedInterface();
								if(udConnected != null && udConnected.getParentDevice() instanceof Switch 
										&& udConnected.getProtocolStatus().equals("up")){
									// The candidate port must not be blocking for the same VLAN.
									if(!Validate.isBlocking(activeSwitch, strPortKey, arpvo.getVlanid(),false)) {
										HashMap connectedArpMap = udConnected.getParentDevice().getHmArpVO();
										// The neighbour switch must already have learned this MAC
										// in this VLAN; its table is looked up with the key MAC +
										// "_" + VLAN.
										if(connectedArpMap != null && connectedArpMap.containsKey(arpvo.getMacaddress()+"_"+arpvo.getVlanid())){
											// The port key is turned back into a short name by
											// replacing letters. For example, "f0/3" becomes
											// "Fa0/3", "g0/1" becomes "Gi0/1", and an "e" key gets
											// "Et".
											arpvo.setInterfaceNm(intVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et"));
											arpvo.setMudInterface(intVO);
										}
									}
								}
							}
						}
					}
				
					//  If ip is not there for vlan in spaning tree mode connected interface entries ip from connected device.
					try {
						// For a dynamic entry with a connected interface and an IP of "" or "-",
						// the IP is copied from the connected device's entry under the same key.
						// Any exception in this lookup is caught and ignored, leaving the IP
						// unchanged.
						if(arpvo.getMudConnectedInterface() != null && ("".equals(arpvo.getIp()) || "-".equals(arpvo.getIp()))) {
							HashMap hmConnected = arpvo.getMudConnectedInterface().getParentDevice().getHmArpVO();
							if(hmConnected.containsKey(key)){
								ArpVO arpvoConnected = (ArpVO)hmConnected.get(key);
								arpvo.setIp(arpvoConnected.getIp());
							}
						}
					}
					catch(Exception e) {}
				}
			}
		}
	}
}
