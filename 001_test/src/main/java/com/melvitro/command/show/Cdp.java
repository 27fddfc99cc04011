/*
 * Builds and prints the CDP command output for the active device. The constructor stores the
 * device and topology in inherited fields. For a Router it first fills the CdpVO neighbour tables
 * by walking its frame-relay ports and their sub-interfaces. It then reads the command words in
 * validate and sends one report to the device's CLI prompt: the neighbour table, neighbour
 * details, per-interface status, traffic counters, or global settings. Every report reads the
 * CdpVO tables held by Router and Switch, so the table update has to run before validate for a
 * router's new neighbours to appear.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Constant;
import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.BootType;
import com.melvitro.vo.CdpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Unchecked warnings are suppressed because the CdpVO tables come back as raw ArrayLists, and each
 * element is cast to CdpVO where it is read.
 */
@SuppressWarnings("unchecked")
public class Cdp extends AncestorCommand implements Serializable {

	/**
	 * Used only for debug output, so nothing logged here changes the printed text.
	 */
	private static final Logger LOGGER = Logger.getLogger(Cdp.class.getName());

	/**
	 * This class will do all validations and assigning properties. This will
	 * show neighbour details
	 * 
	 * @param activeDevice
	 * @param topology
	 */
	public Cdp(Device activeDevice, Topology topology) {
		// Both fields are inherited from AncestorCommand, and the report methods read them instead
		// of taking arguments, so they must be set before either call below.
		mudActiveDevice = activeDevice;
		this.topology = topology;
		// Only routers rebuild their tables here. A Switch is reported from whatever its table
		// already holds, though a router's update can add entries to a neighbouring switch's
		// table.
		if (mudActiveDevice instanceof Router) {
			updateCDPTable();
		}
		// Runs after the table update so that frame-relay neighbours found just now are included
		// in the report.
		validate();

	}

	/*
	 * Description-this method will update all CDP table for particular router.
	 * Arguments-no argument. Return-no return.
	 */

	private void updateCDPTable() {
		ArrayList cdpvoTable = null;
		HashMap<String, InterfaceVO> ports = null;
		Device tmpDvc = mudActiveDevice;

		// The router's own table and port map are changed in place, so entries added here persist
		// on the device for later commands.
		cdpvoTable = ((Router) tmpDvc).getCdpvoTable();
		ports = ((Router) tmpDvc).getPorts();
		// A router with no port map adds nothing, and the reports then read the table as it
		// already stands.
		if (ports != null) {
			Iterator<String> iterKey = ports.keySet().iterator();
			while (iterKey.hasNext()) {
				String strKey = iterKey.next();
				InterfaceVO udOutgoingInterface = ports.get(strKey);

				// Both the technology and the status are compared case-sensitively here, so only
				// an exact "framerelay" port that is exactly "up" is walked.
				if (udOutgoingInterface != null
						&& (udOutgoingInterface.getMstrTechnology()
								.equals("framerelay"))
						&& (udOutgoingInterface.getProtocolStatus().equals("up"))) {
					ArrayList connectedCdpvoTable = null;
					ArrayList<InterfaceVO> alTmpConnectedIntrfcs = new ArrayList<InterfaceVO>();
					// The interfaces returned here are treated as the far ends of this port; each
					// one's parent device supplies the neighbour table.
					alTmpConnectedIntrfcs = Validate.getAllConnectedDevices(
							udOutgoingInterface, topology);
					Iterator<InterfaceVO> iter = alTmpConnectedIntrfcs
							.iterator();
					while (iter.hasNext()) {
						InterfaceVO udConnectedInterfaceVO = iter
								.next();
						Device tmpConnectedDvc = udConnectedInterfaceVO
								.getParentDevice();
						// The neighbour table is reassigned only when the parent is a Switch or a
						// Router, so the add further down depends on one of these two types.
						if (tmpConnectedDvc instanceof Switch) {
							connectedCdpvoTable = ((Switch) tmpConnectedDvc)
									.getCdpvoTable();
						} else if (tmpConnectedDvc instanceof Router) {
							connectedCdpvoTable = ((Router) tmpConnectedDvc)
									.getCdpvoTable();
						}
						// The outgoing port already matched "up" exactly above, so in practice
						// this test decides on the neighbour interface's status alone.
						if (udOutgoingInterface.getProtocolStatus()
								.equalsIgnoreCase("up")
								&& udConnectedInterfaceVO.getProtocolStatus()
										.equalsIgnoreCase("up")) {
							// Entries are directional: this one records local port to neighbour,
							// and the mirrored entry below records the same link from the
							// neighbour's side.
							CdpVO udTmpCdpVo = new CdpVO(
									udOutgoingInterface,
									udConnectedInterfaceVO);
							// Duplicates are detected only in this router's table, using CdpVO's
							// own equality. Because the constructor runs this method on every CDP
							// command, the check stops one link from being added once per command.
							if (!cdpvoTable.contains(udTmpCdpVo)) {
								cdpvoTable.add(udTmpCdpVo);
								udOutgoingInterface.getMudCpdList().add(
										udTmpCdpVo);
								// The reverse entry is added whenever the forward entry was new,
								// without checking the neighbour's table. Both tables and both
								// interfaces' lists therefore gain an entry together.
								CdpVO udTmpConnectedCdpVo = new CdpVO(
										udConnectedInterfaceVO,
										udOutgoingInterface);
								connectedCdpvoTable.add(udTmpConnectedCdpVo);
								udConnectedInterfaceVO.getMudCpdList().add(
										udTmpConnectedCdpVo);
							}
						}
					}
					// Sub-interfaces are examined only under a parent port that passed the
					// frame-relay and "up" test. Each sub-interface itself is checked only for
					// "up", not for technology.
					HashMap<String, InterfaceVO> subInfMap = udOutgoingInterface
							.getSubInfMap();
					if (subInfMap != null) {
						Iterator<String> iterSubInfKey = subInfMap.keySet()
								.iterator();
						while (iterSubInfKey.hasNext()) {
							String strSubInfKey = iterSubInfKey.next();
							InterfaceVO udOutgoingSubInterface = subInfMap
									.get(strSubInfKey);
							// A null map entry or a sub-interface that is not exactly "up" is
							// skipped, along with all of its connections.
							if (udOutgoingSubInterface != null
									&& udOutgoingSubInterface
											.getProtocolStatus().equals("up")) {
								ArrayList<InterfaceVO> alTmpConnectedSubInfIntrfcs = new ArrayList<InterfaceVO>();
								alTmpConnectedSubInfIntrfcs = Validate
										.getAllConnectedDevices(
												udOutgoingSubInterface,
												topology);
								Iterator<InterfaceVO> iterSubInf = alTmpConnectedSubInfIntrfcs
										.iterator();
								while (iterSubInf.hasNext()) {
									InterfaceVO udConnectedSubInterfaceVO = iterSubInf
											.next();
									Device tmpSubConnectedDvc = udConnectedSubInterfaceVO
											.getParentDevice();
									if (tmpSubConnectedDvc instanceof Switch) {
										connectedCdpvoTable = ((Switch) tmpSubConnectedDvc)
												.getCdpvoTable();
									} else if (tmpSubConnectedDvc instanceof Router) {
										connectedCdpvoTable = ((Router) tmpSubConnectedDvc)
												.getCdpvoTable();
									}
									// As with the parent port, the first half repeats the exact
									// "up" match above, so the neighbour sub-interface's status is
									// what decides.
									if (udOutgoingSubInterface
											.getProtocolStatus()
											.equalsIgnoreCase("up")
											&& udConnectedSubInterfaceVO
													.getProtocolStatus()
													.equalsIgnoreCase("up")) {
										CdpVO udTmpCdpVo = new CdpVO(
												udOutgoingSubInterface,
												udConnectedSubInterfaceVO);
										// The same rule as for parent ports applies: a duplicate
										// forward entry blocks the whole pair, and a new one adds
										// both directions.
										if (!cdpvoTable.contains(udTmpCdpVo)) {
											cdpvoTable.add(udTmpCdpVo);
											udOutgoingSubInterface
													.getMudCpdList().add(
															udTmpCdpVo);
											CdpVO udTmpConnectedCdpVo = new CdpVO(
													udConnectedSubInterfaceVO,
													udOutgoingSubInterface);
											connectedCdpvoTable
													.add(udTmpConnectedCdpVo);
											udConnectedSubInterfaceVO
													.getMudCpdList().add(
															udTmpConnectedCdpVo);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/*
	 * Description-this method will check which command fired by user for
	 * example-show cdp neighbors detail,show cdp neighbors etc. Arguments-no
	 * argument. Return-no return.
	 */

	private void validate() {

		/**
		 * Command transferred from parent class is stored in command variable.
		 */
		String[] command = mudActiveDevice.getCommand();

		// Index 3 holds the keyword that selects the report; a shorter array can only reach the
		// global-information branches at the end.
		int nCommandLength = command.length;

		if (nCommandLength >= 4
				&& ("neighbors".equalsIgnoreCase(command[3]))) {
			// command[1] is show, command[2] is cdp, command[3] is neighbors
			displayNeighbors();

		} else if (nCommandLength >= 5
				&& ("entry".equalsIgnoreCase(command[3]))) {
			// The entry form needs a fifth word for the hostname. For example, a four-word command
			// ending in "entry" skips this branch and every later keyword branch, and prints the
			// global information instead.
			displayNeighborsDetail();
		} else if (nCommandLength >= 4
				&& ("interface".equalsIgnoreCase(command[3]))) {
			// Reports matching local interfaces only; the method also filters on the interface
			// name when the command carries one.
			displayCdpInterface();
		} else if (nCommandLength >= 4
				&& ("traffic".equalsIgnoreCase(command[3]))) {

			// The traffic counters are fixed text printed whenever the device's CDP setting is
			// "enable". They do not come from any table.
			if (mudActiveDevice instanceof Switch) {
				if (((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase(
						"enable")) {
					// The same literal counter text is used for Switch and Router, so a change to
					// the wording has to be made in both branches.
					mudActiveDevice
							.getCliDesign()
							.createPrompt(
									"CDP counters :\n        Total packets output: 818, Input: 1625\n        Hdr syntax: 0, Chksum error: 0, Encaps failed: 0\n        No memory: 0, Invalid packet: 0, Fragmented: 0\n        CDP version 1 advertisements output: 0, Input: 0\n        CDP version 2 advertisements output: 818, Input: 1625");
				} else {
					mudActiveDevice.getCliDesign().createPrompt(
							"% CDP is not enabled");
				}
			} else if (mudActiveDevice instanceof Router) {
				if (((Router) mudActiveDevice).getMstrCdp().equalsIgnoreCase(
						"enable")) {
					mudActiveDevice
							.getCliDesign()
							.createPrompt(
									"CDP counters :\n        Total packets output: 818, Input: 1625\n        Hdr syntax: 0, Chksum error: 0, Encaps failed: 0\n        No memory: 0, Invalid packet: 0, Fragmented: 0\n        CDP version 1 advertisements output: 0, Input: 0\n        CDP version 2 advertisements output: 818, Input: 1625");
				} else {
					mudActiveDevice.getCliDesign().createPrompt(
							"% CDP is not enabled");
				}
			}
		} else if (mudActiveDevice instanceof Router) {
			// This branch and the next catch every command that matched no keyword above. A device
			// that is neither Router nor Switch gets no output at all.
			if (((Router) mudActiveDevice).getMstrCdp().equalsIgnoreCase(
					"enable")) {
				mudActiveDevice
						.getCliDesign()
						.createPrompt(
								"Global CDP information:\n        Sending CDP packets every 60 seconds\n        Sending a holdtime value of 180 seconds\n        Sending CDPv2 advertisements is  enabled");
			} else {
				mudActiveDevice.getCliDesign().createPrompt(
						"% CDP is not enabled");
			}
		} else if (mudActiveDevice instanceof Switch) {
			if (((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase(
					"enable")) {
				mudActiveDevice
						.getCliDesign()
						.createPrompt(
								"Global CDP information:\n        Sending CDP packets every 60 seconds\n        Sending a holdtime value of 180 seconds\n        Sending CDPv2 advertisements is  enabled");
			} else {
				mudActiveDevice.getCliDesign().createPrompt(
						"% CDP is not enabled");
			}
		}
	}

	/**
	 * Inserts one space before the first digit, so "FastEthernet0/1" becomes "FastEthernet 0/1". A
	 * string with no digits, including an empty one, comes back unchanged.
	 */
	public static String injectSpace(String command) {
		int pos = -1;
		// The loop stops at the first digit, so only one space is ever added; "Gi1/0/2" gives "Gi
		// 1/0/2".
		for (int x = 0; x < command.length(); x++) {
			char ch = command.charAt(x);
			if (Character.isDigit(ch)) {
				pos = x;
				break;
			}
		}
		// A digit at index 0 gives an empty prefix, so "1abc" becomes " 1abc" with a leading
		// space.
		if (pos != -1) {
			String sub1 = command.substring(0, pos);
			String sub2 = command.substring(pos, command.length());
			command = sub1 + " " + sub2;
			return command;
		}
		return command;
	}

	/*
	 * Description-this method will show those details of neighbors which are
	 * connected through router or switch. Arguments-no argument. Return-no
	 * return.
	 */

	private void displayNeighbors() {
		String[] command = null;
		command = mudActiveDevice.getCommand();

		int nCommandLength = command.length;

		// command[4] exists for show cdp neighbors detail
		if (nCommandLength >= 5
				&& "detail".equalsIgnoreCase(command[4])) {

			// The detail path is chosen before any CDP check here, because displayNeighborsDetail
			// does its own enable check.
			displayNeighborsDetail();

		} else {
			// The setting is matched case-insensitively against "enable". Any other value,
			// including "disable", goes to the not-enabled branch at the end.
			if ((mudActiveDevice instanceof Router && ((Router) mudActiveDevice)
					.getMstrCdp().equalsIgnoreCase("enable"))
					|| (mudActiveDevice instanceof Switch && ((Switch) mudActiveDevice)
							.getMstrCdp().equalsIgnoreCase("enable"))) {

				String strplateform = null;
				if (mudActiveDevice instanceof Router) {
					strplateform = "CISCO2901";
				} else if (mudActiveDevice instanceof Switch) {
					strplateform = "2960";
				}

				ArrayList mstrCdpvoarr = null;
				CdpVO cdpvooj = null;
				int nBuffHldTm = -1;
				String strHostname = null;
				if (mudActiveDevice instanceof Router) {
					mstrCdpvoarr = ((Router) mudActiveDevice).getCdpvoTable();

				} else if (mudActiveDevice instanceof Switch) {
					mstrCdpvoarr = ((Switch) mudActiveDevice).getCdpvoTable();

				}
				// The output starts with a capability legend. The switch legend has extra codes
				// and one more line than the router legend.
				StringBuffer Buffer = new StringBuffer();

				String StrParam = "";
				if (mudActiveDevice instanceof Router) {

					mstrCdpvoarr = ((Router) mudActiveDevice).getCdpvoTable();
					Buffer.append("Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge\n"
							+ "                  S - Switch, H - Host, I - IGMP, r - Repeater\n" + "\n");

				} else if (mudActiveDevice instanceof Switch) {
					mstrCdpvoarr = ((Switch) mudActiveDevice).getCdpvoTable();
					Buffer.append("Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge\n"
							+ "                  S - Switch, H - Host, I - IGMP, r - Repeater, P - Phone,\n"
							+ "                  D - Remote, C - CVTA, M - Two-port Mac Relay\n" + "\n");

				}

				// Each column is a list whose first element is its heading. Rows are appended to
				// all six lists together, so they stay the same length and are joined by index
				// below.
				HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
				ArrayList<String> devices = new ArrayList<String>();
				devices.add("Device ID");
				table.put("devices", devices);
				ArrayList<String> localInt = new ArrayList<String>();
				localInt.add("Local Intrfce");
				table.put("localInt", localInt);
				ArrayList<String> holdtme = new ArrayList<String>();
				holdtme.add("Holdtme");
				table.put("holdtme", holdtme);
				ArrayList<String> capability = new ArrayList<String>();
				capability.add("Capability");
				table.put("capability", capability);
				ArrayList<String> platform = new ArrayList<String>();
				platform.add("Platform");
				table.put("platform", platform);
				ArrayList<String> port = new ArrayList<String>();
				port.add("Port ID");
				table.put("port", port);

				for (int iLe = 0; iLe < mstrCdpvoarr.size(); iLe++) {

					cdpvooj = (CdpVO) mstrCdpvoarr.get(iLe);

					// Length>=6 denotes like - show cdp neighbor FastEthernet 1
					if (nCommandLength >= 6) {
						// The first letter of the type word is joined to the number word. For
						// example, "FastEthernet" "0/1" gives "F0/1", which is compared
						// case-insensitively with a key such as "f0/1".
						StrParam = command[4].charAt(0) + command[5];
					}
					// Length==5 denotes like - show cdp neighbor FastEthernet1
					if (nCommandLength == 5) {
						StrParam = command[4];
					}
					// Length==4 denotes like - show cdp neighbors
					if (nCommandLength == 4 ||

							((nCommandLength >= 5) && ((cdpvooj
									.getLocalInterface().getMStrKey())
									.equalsIgnoreCase(StrParam))))
					{
						// Every "s", "g" and "f" in the stored key is replaced, so "f0/1" becomes
						// "Fas 0/1" and "s0/0/0" becomes "Ser 0/0/0". Keys starting with any other
						// letter keep their original form.
						String strConnection = ((cdpvooj
								.getConnectedInterface().getMStrKey())
								.replace("s", "Ser "))
								.replace("g", "Gig ").replace("f", "Fas ");
						String strLocal = ((cdpvooj.getLocalInterface()
								.getMStrKey()).replace("s", "Ser "))
								.replace("g", "Gig ").replace("f", "Fas ");
						// The hold time is shown as stored in the entry; the filter below requires
						// it to be above zero.
						nBuffHldTm = cdpvooj.getHoldTime();
						strHostname = cdpvooj.getConnectedInterface()
								.getParentDevice().getHostname();
						String strCapability = "";
						String strPlatform = "";

						// Capability and platform come from the neighbour's device type, not from
						// anything stored in the entry. A neighbour that is neither type leaves
						// both fields empty.
						if (cdpvooj.getConnectedInterface().getParentDevice() instanceof Router) {
							strCapability = "R S I";
							strPlatform = "CISCO2901";
						} else if (cdpvooj.getConnectedInterface()
								.getParentDevice() instanceof Switch) {
							strCapability = "S I  ";
							strPlatform = "WS-C2960";
						}

						// Both branches require a hold time above zero, so the local interface
						// passes when its CDP value is "enable" or "disable" and the entry is
						// still live.
						if (cdpvooj.getLocalInterface() != null
								&& (("enable".equalsIgnoreCase(cdpvooj
										.getLocalInterface().getMstrCdp()) && cdpvooj
										.getHoldTime() > 0) || ("disable"
										.equalsIgnoreCase(cdpvooj
												.getLocalInterface()
												.getMstrCdp()) && cdpvooj
										.getHoldTime() > 0))) {

							Device connectedDeivce = cdpvooj
									.getConnectedInterface().getParentDevice();
							boolean cdpEnabledFlag = false;
							// The neighbour is counted only if its device has CDP enabled and its
							// interface status is "up". Otherwise the flag stays false and the row
							// is dropped.
							if (((connectedDeivce instanceof Switch && ((Switch) connectedDeivce)
									.getMstrCdp().equalsIgnoreCase("enable")) || (connectedDeivce instanceof Router && ((Router) connectedDeivce)
									.getMstrCdp().equalsIgnoreCase("enable")))
									&& cdpvooj.getConnectedInterface()
											.getStatus().equalsIgnoreCase("up")) {
								ArrayList connectedCdpvoarr = null;
								if (connectedDeivce instanceof Router) {
									connectedCdpvoarr = ((Router) connectedDeivce)
											.getCdpvoTable();
								} else if (connectedDeivce instanceof Switch) {
									connectedCdpvoarr = ((Switch) connectedDeivce)
											.getCdpvoTable();
								}
								CdpVO connectedCdpVo = null;
								// Looks for the neighbor's entry on its own connected
								// interface. If none matches, connectedCdpVo stays null.
								for (int i = 0; i < connectedCdpvoarr.size(); i++) {
									CdpVO tmpCdpVo = (CdpVO) connectedCdpvoarr
											.get(i);
									// The match is on interface name, and it only looks for the
									// neighbour's entry pointing back out of the same interface
									// this entry connects to.
									if (tmpCdpVo
											.getLocalInterface()
											.getMstrName()
											.equalsIgnoreCase(
													cdpvooj.getConnectedInterface()
															.getMstrName())) {
										connectedCdpVo = tmpCdpVo;
										break;
									}
								}

								// A neighbour interface with CDP disabled still shows up as long
								// as its own reverse entry has a live hold time. With no reverse
								// entry found, only "enable" counts.
								if (cdpvooj.getConnectedInterface()
										.getMstrCdp().equalsIgnoreCase("enable")
										|| ("disable"
												.equalsIgnoreCase(cdpvooj
														.getConnectedInterface()
														.getMstrCdp()) && connectedCdpVo != null && connectedCdpVo
												.getHoldTime() > 0)) {
									cdpEnabledFlag = true;
								}
							}

							// Interfaces flagged as configured in preconfig mode are left out even
							// when every CDP test passes.
							if (!cdpvooj.getLocalInterface().isCommandFireInPreconfig() && cdpEnabledFlag) 
							{
								devices.add(strHostname);

								localInt.add(strLocal);

								holdtme.add(nBuffHldTm + "");

								capability.add(strCapability);

								platform.add(strPlatform);

								port.add(strConnection);

							}

						}
					}

				}

				// Each column is padded separately by TabUtils, so the column widths come entirely
				// from that call.
				TabUtils.addWhiteSpaces(table.get("devices"));

				TabUtils.addWhiteSpaces(table.get("localInt"));

				TabUtils.addWhiteSpaces(table.get("holdtme"));

				TabUtils.addWhiteSpaces(table.get("capability"));

				TabUtils.addWhiteSpaces(table.get("platform"));

				TabUtils.addWhiteSpaces(table.get("port"));

				// Index 0 prints the heading row. With no matching neighbours, only the legend and
				// the headings are printed.
				for (int i = 0; i < devices.size(); i++) {

					Buffer.append(table.get("devices").get(i)
							+ table.get("localInt").get(i)
							+ table.get("holdtme").get(i)
							+ table.get("capability").get(i)
							+ table.get("platform").get(i)
							+ table.get("port").get(i) + "\n");

				}

				// The whole table goes out as a single prompt call, unlike the interface report,
				// which sends one call per entry.
				mudActiveDevice.getCliDesign().createPrompt(Buffer.toString());

			} else if ((mudActiveDevice instanceof Router && !((Router) mudActiveDevice)
					.getMstrCdp().equalsIgnoreCase("enable"))
					|| (mudActiveDevice instanceof Switch && !((Switch) mudActiveDevice)
							.getMstrCdp().equalsIgnoreCase("enable"))) {
				// A device that is neither Router nor Switch fails both tests and gets no output.
				mudActiveDevice.getCliDesign().createPrompt(
						"% CDP is not enabled");
			}

		}
	}

	/*
	 * Description-this method will show those details of neighbors detail
	 * which are connected through router or switch Arguments-no argument.
	 * Return-no return.
	 */

	private void displayNeighborsDetail() {
		Constant CONST = new Constant();

		// A router passes this check only when its CDP is enabled. Any other device is cast to
		// Switch and passes only when its CDP is enabled.
		if ((mudActiveDevice instanceof Router && ((Router) mudActiveDevice)
				.getMstrCdp().equalsIgnoreCase("enable"))
				|| (!(mudActiveDevice instanceof Router) && ((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase(
						"enable")))
		{

			// The command is read again here because this method is also reached from the entry
			// keyword, where index 4 holds a hostname instead of "detail".
			String[] command = mudActiveDevice.getCommand();
			int nCommandLength = command.length;

			StringBuffer buffer = new StringBuffer();
			String strplateform = null;

			if (mudActiveDevice instanceof Router) {
				strplateform = "2811";
			} else if (mudActiveDevice instanceof Switch) {
				strplateform = "2960";
			}

			ArrayList mstrCdpvoarr = null;
			CdpVO cdpvooj = null;
			int nBuffHldTm = -1;
			String strHostname = null;
			if (mudActiveDevice instanceof Switch) {
				mstrCdpvoarr = ((Switch) mudActiveDevice).getCdpvoTable();

			} else if (mudActiveDevice instanceof Router) {
				mstrCdpvoarr = ((Router) mudActiveDevice).getCdpvoTable();
			}

			// Output is produced only for exactly five words, such as "show cdp neighbors detail"
			// or "show cdp entry R2". Any other length prints nothing, not even an empty prompt.
			if (mudActiveDevice.getCommand().length == 5) {

				LOGGER.debug("mstrCdpvoarr.size() = " + mstrCdpvoarr.size());
				String mstrVersion = "";
				String mstrVersion1 = "";
				String mstrVersion2 = "";
				String fileName = "";

				String mstrCapability = "";
				String mstrCompiledTime = "";
				for (int iLe = 0; iLe < mstrCdpvoarr.size(); iLe++) {

					cdpvooj = (CdpVO) mstrCdpvoarr.get(iLe);

					// The full interface names are used here, unlike the abbreviated keys in the
					// summary table.
					String strConnection = cdpvooj.getConnectedInterface()
							.getLocalInterfaceFullName();
					String strLocal = cdpvooj.getLocalInterface()
							.getLocalInterfaceFullName();
					nBuffHldTm = cdpvooj.getHoldTime();
					String strCnnctdIp = "";
					// A Switch neighbour's address comes from its "v1" port, while a Router
					// neighbour's comes from the connected interface itself. A missing "v1" port
					// leaves the address empty.
					if (cdpvooj.getConnectedInterface() != null
							&& cdpvooj.getConnectedInterface()
									.getParentDevice() instanceof Switch) {
						InterfaceVO udTmpIvo = ((Switch) cdpvooj
								.getConnectedInterface().getParentDevice())
								.getPorts("v1");
						if (udTmpIvo != null) {
							strCnnctdIp = udTmpIvo.getIp();
						}
					} else if (cdpvooj.getConnectedInterface() != null) {
						strCnnctdIp = cdpvooj.getConnectedInterface().getIp();
					}
					String strDuplex = cdpvooj.getLocalInterface()
							.getMstrDuplex();
					strHostname = cdpvooj.getConnectedInterface()
							.getParentDevice().getHostname();

					if (cdpvooj.getConnectedInterface().getParentDevice() instanceof Router) {
						Router activeRouter = ((Router) cdpvooj
								.getConnectedInterface().getParentDevice());

						ArrayList<BootType> bootSequence = activeRouter
								.getBootSequence();

						// The file name is cleared before each scan. The loop keeps overwriting
						// it, so the last boot entry that has both a flash and a file wins, and a
						// list with no such entry falls back to the boot file.
						if (activeRouter.isBlNewFile()) {
							 LOGGER.debug("bootSequence.size() = " + bootSequence.size());
							 fileName = "";
							 // the last boot entry with a flash and a file wins
							 for(int i=0;i<bootSequence.size();i++)
							 {
								 LOGGER.debug("bootSequence.get(i).getFiles() = " + bootSequence.get(i).getFiles());
								 if(bootSequence.get(i).getFlash()!=null&&bootSequence.get(i).getFiles()!=null)
								 {
								 fileName = bootSequence.get(i).getFiles();
							 LOGGER.debug("fileName = " + fileName);
								 }
							 }
							if (fileName.equals("")) {

								fileName = activeRouter.getBootFile();
								LOGGER.debug("fileName = " + fileName);
							}
						} else
						{
							fileName = activeRouter.getBootFile();
							LOGGER.debug("fileName = " + fileName);
						}

						// Exactly one boot file name, compared case-insensitively, selects the
						// first version text. Any other name, including an empty one, selects the
						// other.
						if (fileName.equalsIgnoreCase("c2811nm-advipservicesk9-mz.124-21.bin")) {
							mstrVersion2 = "12.4(21)";
						} else {
							mstrVersion2 = "15.2(4)M1";
						}
						strplateform = "C2900-UNIVERSALK9-M";
						mstrVersion = "C2900";
						mstrVersion1 = "Cisco CISCO2901/K9";
						mstrCapability = "Router Switch IGMP ";
						mstrCompiledTime = "Compiled Thu 26-Jul-12 20:54 by prod_rel_team";

					} else if (cdpvooj.getConnectedInterface()
							.getParentDevice() instanceof Switch) {
						// These version fields are declared outside the loop. A neighbour that is
						// neither Router nor Switch therefore prints whatever the previous entry
						// left in them.
						mstrVersion = "C2960";
						mstrVersion1 = "cisco WS-C2960-24TT-L";
						strplateform = "C2960-LANBASEK9-M";
						mstrVersion2 = "15.0(1)SE3";
						mstrCapability = "Switch IGMP ";
						mstrCompiledTime = "Compiled Wed 30-May-12 14:26 by prod_rel_team";
					}

					// Operator precedence groups this as the local CDP being "enable" and either
					// (five or more words with "neighbors" then "detail") or ("entry" with an
					// exact, case-sensitive hostname match on index 4). For example, "show cdp
					// entry R2" prints only neighbours named "R2".
					if (cdpvooj.getLocalInterface() != null
							&& "enable".equalsIgnoreCase(cdpvooj
									.getLocalInterface().getMstrCdp())

							&& ((nCommandLength >= 5)
									&& (("detail".equalsIgnoreCase(command[4])) &&

									"neighbors"
											.equalsIgnoreCase(command[3])) || "entry"
									.equalsIgnoreCase(command[3])

									&& ((strHostname).equals(command[4]))

							)) {
						buffer.append("-------------------------\n"
								+ "Device ID: " + strHostname + "\n");
						buffer.append("Entry address(es):\n");
						// The entry-address line is printed only when the address is not blank
						// once trimmed.
						if (strCnnctdIp != null
								&& !"".equals(strCnnctdIp.trim())) {

							buffer.append(" IP address: " + strCnnctdIp + "\n");
						}

						buffer.append("Platform : " + mstrVersion1
								+ ",  Capabilities: " + mstrCapability + "\n");
						buffer.append("Interface: " + strLocal + ","
								+ "Port ID (outgoing port): " + strConnection
								+ "\n");
						buffer.append("Holdtime : " + nBuffHldTm + "sec" + "\n");

						buffer.append("\nVersion :" + "\n");

						buffer.append("Cisco IOS Software, " + mstrVersion
								+ " Software (" + strplateform + "), Version "
								+ mstrVersion2 + ", RELEASE SOFTWARE"
								+ "\n");

						buffer.append("(fc1)\n");
						buffer.append("Technical Support: http://www.cisco.com/techsupport"
								+ "\n");
						buffer.append("Copyright (c) 1986-2012 by Cisco Systems, Inc."
								+ "\n");
						buffer.append(mstrCompiledTime + "\n");

						buffer.append("\nadvertisement version: 2" + "\n");
						buffer.append("VTP Management Domain: ''\n");
						// Duplex is shown unless the lower-cased local interface name starts with
						// "s". For example, "Serial0/0/0" skips the line and "FastEthernet0/1"
						// prints it.
						if ((strLocal.toLowerCase(Locale.ENGLISH)).indexOf("s") != 0)
							buffer.append("Duplex: " + strDuplex + "\n");
						// Management addresses are listed only when both this device and the
						// neighbour are switches. The neighbour's "v1" address must also be
						// non-empty with protocol "up".
						if (mudActiveDevice instanceof Switch) {
							buffer.append("Management address(es):\n");
							if (cdpvooj.getConnectedInterface()
									.getParentDevice() instanceof Switch) {
								Switch udNeighbor = (Switch) cdpvooj
										.getConnectedInterface()
										.getParentDevice();
								InterfaceVO udV1Interface = udNeighbor
										.getPorts("v1");
								if (udV1Interface != null
										&& udV1Interface.getIp() != null
										&& !udV1Interface.getIp().equals("")
										&& udV1Interface.getProtocolStatus()
												.equalsIgnoreCase("up"))
									buffer.append("  IP address: "
											+ udV1Interface.getIp() + "\n");
							}
						}

					}
				}

				// All matching entries are joined into one prompt. If nothing matches, an empty
				// string is still sent.
				mudActiveDevice.getCliDesign().createPrompt(buffer.toString());
			}

		} else if ((mudActiveDevice instanceof Router || (mudActiveDevice instanceof Switch && !((Switch) mudActiveDevice)
				.getMstrCdp().equalsIgnoreCase("enable")))) {
			// A Router that reaches this point always has CDP not enabled, because an enabled
			// router passes the first test.
			mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
		}

	}

	/*
	 * Description-this method will show details about cdp connected
	 * interfaces i.e. for example- Gig 1/1 is up, protocol
	 * is..e.t.c. Arguments-no argument. Return-no return.
	 */

	private void displayCdpInterface() {
		// The same enable test is used as in the neighbour table, and devices of any other type
		// get no output at all.
		if ((mudActiveDevice instanceof Router && ((Router) mudActiveDevice)
				.getMstrCdp().equalsIgnoreCase("enable"))
				|| (mudActiveDevice instanceof Switch && ((Switch) mudActiveDevice)
						.getMstrCdp().equalsIgnoreCase("enable"))) {
			String[] command = mudActiveDevice.getCommand();
			int nCommandLength = command.length;

			ArrayList mstrCdpvoarr = null;
			CdpVO cdpvooj = null;
			int nBuffHldTm = -1;
			String strHostname = null;

			if (mudActiveDevice instanceof Switch) {
				mstrCdpvoarr = ((Switch) mudActiveDevice).getCdpvoTable();
			} else if (mudActiveDevice instanceof Router) {
				mstrCdpvoarr = ((Router) mudActiveDevice).getCdpvoTable();
			}
			LOGGER.debug("mstrCdpvoarr.size() = " + mstrCdpvoarr.size());
			// Each entry stands for one link, so an interface with several neighbours passes the
			// filter once per neighbour.
			for (int iLe = 0; iLe < mstrCdpvoarr.size(); iLe++) {

				cdpvooj = (CdpVO) mstrCdpvoarr.get(iLe);

				String strConnection = cdpvooj.getConnectedInterface()
						.getLocalInterfaceFullName();
				String strLocal = cdpvooj.getLocalInterface()
						.getLocalInterfaceFullName();
				nBuffHldTm = cdpvooj.getHoldTime();
				String strCnnctdIp = cdpvooj.getMstrIpAddress();
				String strDuplex = cdpvooj.getLocalInterface().getMstrDuplex();
				strHostname = cdpvooj.getConnectedInterface()
						.getParentDevice().getHostname();

				// A four-word command matches every CDP-enabled local interface. Six or more words
				// match on the first letter plus the number, so "Serial" "0/0/0" gives "S0/0/0"
				// against the key "s0/0/0". Exactly five words match nothing.
				if (cdpvooj.getLocalInterface() != null
						&& ("enable".equalsIgnoreCase(cdpvooj
								.getLocalInterface().getMstrCdp()))
						&& (nCommandLength >= 6 && (cdpvooj.getLocalInterface()
								.getMStrKey()).equalsIgnoreCase(command[4]
								.charAt(0) + command[5])
								|| nCommandLength == 4)) {
					// Each matching entry sends its own prompt. The sending interval and the hold
					// time are fixed text, not the entry's stored hold time.
					mudActiveDevice
							.getCliDesign()
							.createPrompt(
									(strLocal)
											+ " is "
											+ cdpvooj.getLocalInterface()
													.getStatus()
											+ ", line protocol is "
											+ cdpvooj.getLocalInterface()
													.getProtocolStatus()
											+ "\n  Encapsulation "
											+ cdpvooj.getLocalInterface()
													.getMstrDataLinkProtocol()
											+ "\n  Sending CDP packets every 60 seconds"
											+ "\n  Holdtime is 180 seconds");
				}

			}

		} else if ((mudActiveDevice instanceof Router && !((Router) mudActiveDevice)
				.getMstrCdp().equalsIgnoreCase("enable"))
				|| (mudActiveDevice instanceof Switch && !((Switch) mudActiveDevice)
						.getMstrCdp().equalsIgnoreCase("enable"))) {
			// A not-enabled Router or Switch gets the message, and any other device type falls
			// through silently.
			mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
		}
	}

	private void displayCdpEntry() {

	}
}
