/*
 * Handles the arp command on a PC by reading the device's ARP map. "arp -a" lists dynamic entries
 * in the subnet of port "00", refreshing each shown IP from the ARP table of the matching
 * connected interface's device. It then pings connected interfaces in that subnet that are not yet
 * listed and adds those that answer, building rows as tab-padded columns shown through the CLI
 * design. "arp -d" with an IP removes the dynamic entries for it, and with "*" it empties the map.
 * Other token counts or flags do nothing.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class Arp extends AncestorCommand implements Serializable {
	/**
	 * For logging the exception thrown for the class.
	 */
	private static final Logger LOGGER = Logger.getLogger(Arp.class.getName());
	/**
	 * Runs the arp command on the active PC.
	 * 
	 * @param audActiveDevice
	 * @param topology
	 */
	public Arp(final Device audActiveDevice, final Topology topology)

	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		if (this.mudActiveDevice instanceof Pc) {
			Pc activePc = (Pc) this.mudActiveDevice;
			String astrDeviceCommand[] = activePc.getCommand();
			// IPs already printed, so the ping pass below skips interfaces whose IP was listed
			// from the table.
			TreeSet<String> strIpSet = new TreeSet<String>();
			InterfaceVO udTmpInterface = activePc.getPorts("00");
			if (this.mudActiveDevice.getCommand().length == 3) {
				if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("-a")) {
					StringBuffer disp = new StringBuffer();
					HashMap arpTable = mudActiveDevice.getHmArpVO();
					Iterator<String> iterate = arpTable.keySet().iterator();

					int lineno = 0;

					while (iterate.hasNext()) {
						String key = iterate.next();
						ArpVO arpvo = (ArpVO) arpTable.get(key);
						// A row is shown only for a dynamic entry with a real IP, when port "00"
						// has an address, the entry is in that port's subnet, its interface
						// belongs to this PC, and its MAC differs from that interface's own MAC.
						if (arpvo.getType().equalsIgnoreCase("dynamic") && arpvo.getIp() != null
								&& !arpvo.getIp().equals("-") && !arpvo.getIp().equals("")
								&& !udTmpInterface.getIp().equals("")
								&& !(Validate.isSameNetwork(arpvo.getIp(), udTmpInterface.getIp(),
										udTmpInterface.getSubnet()) == false) && arpvo.getMudInterface() != null
								&& arpvo.getMudInterface().getParentDevice() == mudActiveDevice
								&& !arpvo.getMacaddress().equals(arpvo.getMudInterface().getMstrMAC())) {

							// The header is written once, before the first row; lineno counts rows
							// from both passes.
							if (lineno == 0) {

								disp.append("Internet Address" + "\t");
								disp.append("Physical Address" + "\t");
								disp.append("Type" + "\n");
							}
							lineno++;
							try {
								// Looks up this MAC among connected interfaces and takes the IP
								// from that interface's device ARP entry, keyed by MAC plus "_"
								// plus VLAN id. Any failure, such as a missing entry, is logged
								// and the stored IP is kept.
								for (InterfaceVO udTmpInt : Validate.getAllConnectedDevices(udTmpInterface, topology)) {
									if (arpvo.getMacaddress().equals(udTmpInt.getMstrMAC())) {
										String strIp = (udTmpInt.getParentDevice()
												.getHmArpVO().get(arpvo.getMacaddress() + "_" + arpvo.getVlanid()))
												.getIp();
										if (!"".equals(strIp) && !strIp.equals(arpvo.getIp()))
											arpvo.setIp(strIp);

									}
								}

							} catch (Exception e) {
								LOGGER.error(e + e.getMessage());
							}
							strIpSet.add(arpvo.getIp());
							// column padding depends on the text length
							if (arpvo.getIp().length() > 0 && (2 - (arpvo.getIp().length() / (8)) == 2)) {
								disp.append(arpvo.getIp() + "\t\t\t");
							} else if (arpvo.getIp().length() > 0 && (2 - (arpvo.getIp().length() / (8)) == 1)) {
								disp.append(arpvo.getIp() + "\t\t");
							} else {
								disp.append(arpvo.getIp() + "\t\t\t");
							}
							if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("")
									&& (2 - (arpvo.getMacaddress().length() / (8)) == 2)) {
								disp.append(arpvo.getMacaddress() + "\t\t\t");
							} else if (arpvo.getMacaddress() != null && !arpvo.getMacaddress().equalsIgnoreCase("")
									&& (2 - (arpvo.getMacaddress().length() / (8)) == 1)) {
								disp.append(arpvo.getMacaddress() + "\t\t");
							} else {
								disp.append((arpvo.getMacaddress() == null ? "" : arpvo.getMacaddress()) + "\t\t\t");
							}
							disp.append("dynamic" + "\t");
							disp.append("\n");
						}

					}
					// Snapshot of the table rows, used to skip interfaces whose MAC was already
					// printed.
					String strOutput = disp.toString();
					for (InterfaceVO udTmpInt : Validate.getAllConnectedDevices(udTmpInterface, topology)) {

						if (udTmpInt != null && udTmpInt != udTmpInterface && udTmpInt.getIp() != null
								&& !"".equals(udTmpInt.getIp()) && !udTmpInterface.getIp().equals("")
								&& !"".equals(udTmpInt.getMstrMAC()) && !(Validate.isSameNetwork(udTmpInt.getIp(),
										udTmpInterface.getIp(), udTmpInterface.getSubnet()) == false)) {
							if (strIpSet.add(udTmpInt.getIp())) {
								try {
									// Each candidate is pinged. Only a reachable interface whose
									// MAC is not already in the text gets a row, with the header
									// added first if no row exists yet; ping failures are logged
									// and skipped.
									Ping udPing = new Ping(mudActiveDevice, false, udTmpInt.getIp(), "arp", null, null,
											false, null, null, topology);
									if (udPing.isReachable && strOutput.indexOf(udTmpInt.getMstrMAC()) == -1) {
										if (disp != null && disp.indexOf("Internet Address") == -1 && lineno == 0) {
											disp.append("Internet Address" + "\t");
											disp.append("Physical Address" + "\t");
											disp.append("Type" + "\n");

										}

										if (udTmpInt.getIp().length() > 0 && (2 - (udTmpInt.getIp().length() / (8)) == 2)) {
											disp.append(udTmpInt.getIp() + "\t\t\t");
										} else if (udTmpInt.getIp().length() > 0
												&& (2 - (udTmpInt.getIp().length() / (8)) == 1)) {
											disp.append(udTmpInt.getIp() + "\t\t");
										} else {
											disp.append(udTmpInt.getIp() + "\t\t\t");
										}
										if (udTmpInt.getMstrMAC() != null && !udTmpInt.getMstrMAC().equalsIgnoreCase("")
												&& (2 - (udTmpInt.getMstrMAC().length() / (8)) == 2)) {
											disp.append(udTmpInt.getMstrMAC() + "\t\t\t");
										} else if (udTmpInt.getMstrMAC() != null && !udTmpInt.getMstrMAC().equalsIgnoreCase("")
												&& (2 - (udTmpInt.getMstrMAC().length() / (8)) == 1)) {
											disp.append(udTmpInt.getMstrMAC() + "\t\t");
										} else {
											disp.append(udTmpInt.getMstrMAC() + "\t\t\t");
										}
										disp.append("dynamic" + "\t");
										disp.append("\n");
										lineno++;
									}
								} catch (Exception e) {
									LOGGER.error(e+e.getMessage());

								}
							}

						}

					}
					// print entries
					if (lineno == 0) {
						disp.append("No ARP Entries Found");
					}

					// The whole listing, header and rows, is shown as one prompt.
					activePc.getCliDesign().createPrompt(disp.toString());

				}

			} else if (this.mudActiveDevice.getCommand().length == 4) {
				if (this.mudActiveDevice.getCommand()[2].equalsIgnoreCase("-d")) {
					HashMap arpTable = mudActiveDevice.getHmArpVO();
					Iterator<String> iterate = arpTable.keySet().iterator();
					// For a single IP, only dynamic entries are removed, and they go through the
					// iterator so the map can change during the walk.
					if (!astrDeviceCommand[3].equalsIgnoreCase("*")) {
						while (iterate.hasNext()) {
							String key = iterate.next();
							ArpVO arpvo = (ArpVO) arpTable.get(key);
							if (arpvo.getType().equalsIgnoreCase("dynamic")) {
								if (arpvo.getIp().equalsIgnoreCase(astrDeviceCommand[3])) {
									iterate.remove();
								}
							}

						}
					} else {
						// The wildcard removes every key, static ones too, working from a copied
						// key list so removal does not disturb iteration.
						ArrayList<String> alIterate = new ArrayList<String>(arpTable.keySet());
						if (alIterate != null) {
							int nSize = alIterate.size();
							for (int nLoop = 0; nLoop < nSize; nLoop++) {
								String key = alIterate.get(nLoop);
								arpTable.remove(key);

							}
						} // end if
					}
				}
			}

		}

	}
}
