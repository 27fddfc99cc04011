/*
 * Simulates the CDP show commands of an emulated router or switch, writing fixed or table-derived
 * text to the active device's CLI through createPrompt. Constructing the object does all the work:
 * for a router it first fills the neighbour tables on both ends of each up frame relay link, and
 * then validate reads the fourth command token and routes to the neighbour, detail, interface,
 * traffic or global-information output. Neighbour links are CdpVO pairs kept in each device's cdp
 * table and in each interface's list, and the display methods read only those tables plus
 * interface and device state. Each display branch first compares the device's global CDP value
 * with "enable" and otherwise prints "% CDP is not enabled"; a device that is neither Router nor
 * Switch gets no output.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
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
 * This class contains code for all cdp show commands
 * 
 */
public class Cdp extends AncestorCommand implements Serializable {
	/**
	 * Receives debug output of table sizes and of the boot file chosen in the detail view.
	 */
	private static final Logger LOGGER = Logger.getLogger(Cdp.class.getName());

	/**
	 * Constructor initializes instance variables
	 * 
	 * @param activedevice
	 *            Device
	 * @param topology
	 *            Topology
	 * 
	 */
	public Cdp(final Device activedevice, final Topology topology) {
		// Both fields are inherited and must be set before updateCDPTable and validate run,
		// because both read them.
		mudActiveDevice = activedevice;
		this.topology = topology;
		// Only a router's table is rebuilt here, and it happens before validate so the display
		// methods see the new entries; a switch only receives entries that a router adds to its
		// table while that router's command is built.
		if (mudActiveDevice instanceof Router) {
			updateCDPTable();
		}
		// All output is produced during construction; no further call is needed after new
		// Cdp(...).
		validate();

	}

	/**
	 * updates cdp table
	 */
	private void updateCDPTable() {
		// Walks every port of the active router and, for each frame relay port whose protocol is
		// "up", adds a neighbour entry for each up interface that Validate.getAllConnectedDevices
		// returns, then does the same for that port's up sub-interfaces. Each new link is stored
		// on both ends: CdpVO(local, peer) goes into this router's table and the local interface's
		// list, and CdpVO(peer, local) goes into the peer device's table and the peer interface's
		// list. The tables are changed in place.
		final ArrayList cdpvoTable = ((Router) mudActiveDevice).getCdpvoTable();
		final HashMap<String, InterfaceVO> ports = ((Router) mudActiveDevice).getPorts();

		if (ports != null) {
			final Iterator<String> iterKey = ports.keySet().iterator();
			while (iterKey.hasNext()) {
				final String strKey = iterKey.next();
				final InterfaceVO udOutgoingInterface = ports.get(strKey);

				// The technology and status tests are case-sensitive exact matches, so a port
				// reporting "FrameRelay" or "UP" is skipped together with all of its
				// sub-interfaces.
				if (udOutgoingInterface != null
						&& udOutgoingInterface.getMstrTechnology().equals("framerelay")
						&& udOutgoingInterface.getProtocolStatus().equals("up")) {
					// Reused across peers; it holds the cdp table of whichever Router or Switch
					// owns the current peer interface, so the reverse entry lands on the far
					// device.
					ArrayList connectedCdpvoTable = null;
					CdpVO udTmpConnectedCdpVo = null;
					CdpVO udTmpCdpVo = null;

					final ArrayList<InterfaceVO> alTmpConnectedIntrfcs = Validate.getAllConnectedDevices(udOutgoingInterface,
							topology);
					final Iterator<InterfaceVO> iter = alTmpConnectedIntrfcs.iterator();

					while (iter.hasNext()) {
						final InterfaceVO udConnectedInterfaceVO = iter.next();
						final Device tmpConnectedDvc = udConnectedInterfaceVO.getParentDevice();

						if (tmpConnectedDvc instanceof Switch) {
							connectedCdpvoTable = ((Switch) tmpConnectedDvc).getCdpvoTable();
						}
						else if (tmpConnectedDvc instanceof Router) {
							connectedCdpvoTable = ((Router) tmpConnectedDvc).getCdpvoTable();
						}

						// Both ends must report "up", compared case-insensitively; for example,
						// local "up" with peer "down" adds nothing to either table.
						if (udOutgoingInterface.getProtocolStatus().equalsIgnoreCase("up")
								&& udConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase(
										"up")) {
							udTmpCdpVo = new CdpVO(udOutgoingInterface, udConnectedInterfaceVO);

							// The duplicate check looks only at this router's table and relies on
							// CdpVO equality; when it finds a match, the reverse entry is skipped
							// too, which keeps both ends in step when the constructor runs again.
							if (!cdpvoTable.contains(udTmpCdpVo)) {
								cdpvoTable.add(udTmpCdpVo);
								udOutgoingInterface.getMudCpdList().add(udTmpCdpVo);
								udTmpConnectedCdpVo = new CdpVO(udConnectedInterfaceVO,
										udOutgoingInterface);
								connectedCdpvoTable.add(udTmpConnectedCdpVo);
								udConnectedInterfaceVO.getMudCpdList().add(udTmpConnectedCdpVo);

							}
						}
					}
					// Sub-interfaces of the same port are paired the same way, but only their own
					// protocol status is tested, not their technology.
					final HashMap<String, InterfaceVO> subInfMap = udOutgoingInterface
							.getSubInfMap();

					if (subInfMap != null) {
						final Iterator<String> iterSubInfKey = subInfMap.keySet().iterator();

						while (iterSubInfKey.hasNext()) {
							final String strSubInfKey = iterSubInfKey.next();
							final InterfaceVO udOutgoingSubInterface = subInfMap.get(strSubInfKey);

							if (udOutgoingSubInterface != null
									&& udOutgoingSubInterface.getProtocolStatus().equals("up")) {
								final ArrayList<InterfaceVO> alTmpConnectedSubInfIntrfcs = Validate.getAllConnectedDevices(
										udOutgoingSubInterface, topology);
								final Iterator<InterfaceVO> iterSubInf = alTmpConnectedSubInfIntrfcs
										.iterator();

								while (iterSubInf.hasNext()) {
									final InterfaceVO udConnectedSubInterfaceVO = iterSubInf.next();
									final Device tmpSubConnectedDvc = udConnectedSubInterfaceVO
											.getParentDevice();

									if (tmpSubConnectedDvc instanceof Switch) {
										connectedCdpvoTable = ((Switch) tmpSubConnectedDvc)
												.getCdpvoTable();
									}
									else if (tmpSubConnectedDvc instanceof Router) {
										connectedCdpvoTable = ((Router) tmpSubConnectedDvc)
												.getCdpvoTable();
									}

									if (udOutgoingSubInterface.getProtocolStatus().equalsIgnoreCase(
											"up")
											&& udConnectedSubInterfaceVO.getProtocolStatus()
													.equalsIgnoreCase("up")) {
										udTmpCdpVo = new CdpVO(udOutgoingSubInterface,
												udConnectedSubInterfaceVO);
										// Same rule as for the parent port: one CdpVO in each
										// direction, added only when this router's table does not
										// already hold an equal entry.
										if (!cdpvoTable.contains(udTmpCdpVo)) {
											cdpvoTable.add(udTmpCdpVo);
											udOutgoingSubInterface.getMudCpdList().add(udTmpCdpVo);
											udTmpConnectedCdpVo = new CdpVO(
													udConnectedSubInterfaceVO,
													udOutgoingSubInterface);
											connectedCdpvoTable.add(udTmpConnectedCdpVo);
											udConnectedSubInterfaceVO.getMudCpdList().add(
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

	/**
	 * This method validates the command entered
	 */
	public void validate() {
		// Routes on the fourth token, command[3]; the length guards keep the index reads in range,
		// for example "entry" needs a fifth token for the host name. A command that matches none
		// of the four keywords, including "entry" with only four tokens, falls through to the
		// global CDP summary.
		final String[] command = mudActiveDevice.getCommand();
		final int nCommandLength = command.length;

		// check for show cdp neighbors command
		if (nCommandLength >= 4 && "neighbors".equalsIgnoreCase(command[3])) {
			displayNeighbors();
		}
		// check for show cdp entry command
		else if (nCommandLength >= 5 && "entry".equalsIgnoreCase(command[3])) {
			displayNeighborsDetail();
		}
		// check for show cdp interface command
		else if (nCommandLength >= 4 && "interface".equalsIgnoreCase(command[3])) {
			displayCdpInterface();
		}
		// check for show cdp traffic
		else if (nCommandLength >= 4 && "traffic".equalsIgnoreCase(command[3])) {
			if (mudActiveDevice instanceof Switch) {
				if (((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable")) {
					// Traffic counters are fixed text, identical for router and switch, and are
					// not computed from any table.
					mudActiveDevice
							.getCliDesign()
							.createPrompt(
									"CDP counters :\n        Total packets output: 818, Input: 1625\n        Hdr syntax: 0, Chksum error: 0, Encaps failed: 0\n        No memory: 0, Invalid packet: 0, Fragmented: 0\n        CDP version 1 advertisements output: 0, Input: 0\n        CDP version 2 advertisements output: 818, Input: 1625");
				}
				else {
					mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
				}
			}
			else if (mudActiveDevice instanceof Router) {
				if (((Router) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable")) {
					mudActiveDevice
							.getCliDesign()
							.createPrompt(
									"CDP counters :\n        Total packets output: 818, Input: 1625\n        Hdr syntax: 0, Chksum error: 0, Encaps failed: 0\n        No memory: 0, Invalid packet: 0, Fragmented: 0\n        CDP version 1 advertisements output: 0, Input: 0\n        CDP version 2 advertisements output: 818, Input: 1625");
				}
				else {
					mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
				}
			}
		}

		else {
			// Fallback output: fixed timer and holdtime settings when global CDP is enabled.
			if (mudActiveDevice instanceof Router) {
				if (((Router) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable")) {
					mudActiveDevice
							.getCliDesign()
							.createPrompt(
									"Global CDP information:\n        Sending CDP packets every 60 seconds\n        Sending a holdtime value of 180 seconds\n        Sending CDPv2 advertisements is  enabled");
				}
				else {
					mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
				}
			}
			else if (mudActiveDevice instanceof Switch) {
				if (((Switch) mudActiveDevice).getMstrCdp().equalsIgnoreCase("enable")) {
					mudActiveDevice
							.getCliDesign()
							.createPrompt(
									"Global CDP information:\n        Sending CDP packets every 60 seconds\n        Sending a holdtime value of 180 seconds\n        Sending CDPv2 advertisements is  enabled");
				}
				else {
					mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
				}
			}
		}
	}

	/**
	 * inserts a space before the first digit of the given text
	 * 
	 * @param command
	 *            text such as an interface name
	 * @return the text with the space inserted, or unchanged if it has no digit
	 */
	public static String injectSpace(String command) {
		// Splits at the first digit; for example, "Serial0/0" becomes "Serial 0/0", while
		// "Loopback" or an empty string comes back unchanged. Only the first digit gets a space,
		// so "Gi1/0/1" gives "Gi 1/0/1". A null argument fails on command.length().
		String sub1 = null;
		String sub2 = null;
		int pos = -1;
		for (int x = 0; x < command.length(); x++) {
			final char ch = command.charAt(x);
			if (Character.isDigit(ch)) {
				pos = x;
				break;
			}
		}
		if (pos != -1) {
			sub1 = command.substring(0, pos);
			sub2 = command.substring(pos, command.length());
			command = sub1 + " " + sub2;
			return command;
		}
		else {
			return command;

		}
	}

	/**
	 * show cdp neighbors
	 */
	private void displayNeighbors() {
		// Builds the neighbour table as six parallel column lists, each seeded with its title,
		// adds one row per qualifying entry of the device's cdp table, passes each column to
		// TabUtils.addWhiteSpaces and then joins the columns row by row. With four tokens every
		// qualifying entry is listed; with six or more only entries whose local interface key
		// matches the filter; with exactly five tokens (other than "detail") only the legend and
		// titles appear.
		final String[] command = mudActiveDevice.getCommand();
		final int nCommandLength = command.length;

		// A fifth token "detail" hands over to the detail view, which itself prints only for
		// exactly five tokens.
		if (nCommandLength >= 5 && "detail".equalsIgnoreCase(command[4])) {
			displayNeighborsDetail();
		}
		else if ((mudActiveDevice instanceof Router && ((Router) mudActiveDevice).getMstrCdp()
				.equalsIgnoreCase("enable"))
				|| (mudActiveDevice instanceof Switch && ((Switch) mudActiveDevice).getMstrCdp()
						.equalsIgnoreCase("enable"))) {

			/*
			 * Display Header section
			 */
			ArrayList cdpVoArr = null;
			CdpVO cdpVo = null;
			int holdTime = -1;
			String strHostname = null;

			final StringBuffer buffer = new StringBuffer();
			String strParam = "";

			// The capability legend depends on the active device type; the switch version has one
			// extra line of codes.
			if (mudActiveDevice instanceof Router) {
				cdpVoArr = ((Router) mudActiveDevice).getCdpvoTable();
				buffer.append("Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge\n"
						+ "                  S - Switch, H - Host, I - IGMP, r - Repeater\n\n");

			}
			else if (mudActiveDevice instanceof Switch) {
				cdpVoArr = ((Switch) mudActiveDevice).getCdpvoTable();
				buffer.append("Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge\n"
						+ "                  S - Switch, H - Host, I - IGMP, r - Repeater, P - Phone,\n"
						+ "                  D - Remote, C - CVTA, M - Two-port Mac Relay\n\n");

			}
			// The map and the local variables refer to the same list objects, so rows added
			// through devices, localInt and the others are what table.get returns later.
			final HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
			final ArrayList<String> devices = new ArrayList<String>();
			devices.add("Device ID");
			table.put("devices", devices);
			final ArrayList<String> localInt = new ArrayList<String>();
			localInt.add("Local Intrfce");
			table.put("localInt", localInt);
			final ArrayList<String> holdtme = new ArrayList<String>();
			holdtme.add("Holdtme");
			table.put("holdtme", holdtme);
			final ArrayList<String> capability = new ArrayList<String>();
			capability.add("Capability");
			table.put("capability", capability);
			final ArrayList<String> platform = new ArrayList<String>();
			platform.add("Platform");
			table.put("platform", platform);
			final ArrayList<String> port = new ArrayList<String>();
			port.add("Port ID");
			table.put("port", port);
			for (int iCdp = 0; iCdp < cdpVoArr.size(); iCdp++) {
				cdpVo = (CdpVO) cdpVoArr.get(iCdp);

				// for 2+ word command
				if (nCommandLength >= 6) {
					// The filter key is the first letter of the interface word plus the number;
					// for example, tokens "serial" and "0/0" give "s0/0", which is compared
					// case-insensitively with the local interface key. It is rebuilt for each
					// entry but depends only on the command.
					strParam = new StringBuilder(String.valueOf(command[4].charAt(0))).append(
							command[5]).toString();
				}

				// for only 1 word command
				if (nCommandLength == 5) {
					strParam = command[4];
				}

				// Length 5 sets strParam above but passes neither test here, so it adds no rows.
				if ((nCommandLength == 4)
						|| (nCommandLength >= 6 && cdpVo.getLocalInterface().getMStrKey()
								.equalsIgnoreCase(strParam))) {

					// Turns a short key into a display name by replacing every s, g and f in that
					// order; for example, "s0/0" becomes "Ser 0/0" and "f0/1" becomes "Fas 0/1".
					// Because s is replaced first, the s inside "Fas " is not touched again.
					final String strConnection = cdpVo.getConnectedInterface().getMStrKey()
							.replace("s", "Ser ").replace("g", "Gig ").replace("f", "Fas ");
					final String strLocal = cdpVo.getLocalInterface().getMStrKey()
							.replace("s", "Ser ").replace("g", "Gig ").replace("f", "Fas ");
					holdTime = cdpVo.getHoldTime();
					strHostname = cdpVo.getConnectedInterface().getParentDevice().getHostname();

					String strCapability = "";
					String strPlatform = "";

					// Capability and platform columns depend only on the peer's device type, not
					// on anything stored in the entry.
					if (cdpVo.getConnectedInterface().getParentDevice() instanceof Router) {
						strCapability = "R S I";
						strPlatform = "CISCO2901";
					}
					else if (cdpVo.getConnectedInterface().getParentDevice() instanceof Switch) {
						strCapability = "S I  ";
						strPlatform = "WS-C2960";

					}

					// The local side qualifies only with a positive hold time and an interface CDP
					// value of "enable" or "disable" in any case; any other value, or a hold time
					// of 0, drops the row.
					if (cdpVo.getLocalInterface() != null
							&& (("enable".equalsIgnoreCase(cdpVo.getLocalInterface().getMstrCdp()) && cdpVo
									.getHoldTime() > 0) || ("disable".equalsIgnoreCase(cdpVo
									.getLocalInterface().getMstrCdp()) && cdpVo.getHoldTime() > 0))) {

						final Device connectedDeivce = cdpVo.getConnectedInterface()
								.getParentDevice();

						boolean cdpEnabledFlag = false;

						// The peer side counts only when the peer's global CDP is enabled and its
						// interface status (not protocol status) is "up".
						if (((connectedDeivce instanceof Switch && ((Switch) connectedDeivce)
								.getMstrCdp().equalsIgnoreCase("enable")) || connectedDeivce instanceof Router
								&& ((Router) connectedDeivce).getMstrCdp().equalsIgnoreCase("enable"))
								&& cdpVo.getConnectedInterface().getStatus()
										.equalsIgnoreCase("up")) {

							ArrayList connectedCdpvoarr = null;

							if (connectedDeivce instanceof Router) {
								connectedCdpvoarr = ((Router) connectedDeivce).getCdpvoTable();
							}
							else if (connectedDeivce instanceof Switch) {
								connectedCdpvoarr = ((Switch) connectedDeivce).getCdpvoTable();
							}

							CdpVO connectedCdpVo = null;

							// Scans the peer's table for its entry on the peer's own connected
							// interface, stopping at the first match. If nothing matches, it stays
							// null.
							for (int i = 0; i < connectedCdpvoarr.size(); i++) {
								final CdpVO tmpCdpVo = (CdpVO) connectedCdpvoarr.get(i);

								if (tmpCdpVo.getLocalInterface().getMstrName()
										.equalsIgnoreCase(cdpVo.getConnectedInterface().getMstrName())) {
									connectedCdpVo = tmpCdpVo;
									break;
								}
							}

							// A peer interface with CDP enabled qualifies at once; one with CDP
							// disabled qualifies only when the matching peer entry exists and has
							// a positive hold time. Example: peer interface "disable" with peer
							// entry hold time 0 leaves the flag false and hides the row.
							if ((cdpVo.getConnectedInterface().getMstrCdp()
									.equalsIgnoreCase("enable"))
									|| ("disable".equalsIgnoreCase(cdpVo
											.getConnectedInterface().getMstrCdp()) && connectedCdpVo != null && connectedCdpVo
											.getHoldTime() > 0)) {
								cdpEnabledFlag = true;
							}
						}
						// Entries whose local interface reports isCommandFireInPreconfig are
						// hidden even when both sides qualify.
						if (!cdpVo.getLocalInterface().isCommandFireInPreconfig()
								&& cdpEnabledFlag) {
							// All six columns grow together, so every list matches devices in size
							// when the rows are joined below.
							devices.add(strHostname);
							localInt.add(strLocal);
							holdtme.add(new StringBuilder(String.valueOf(holdTime)).toString());
							capability.add(strCapability);
							platform.add(strPlatform);
							port.add(strConnection);
						}
					}
				}
			}
			// Each column, title included, goes through TabUtils.addWhiteSpaces on its own before
			// joining; the loop below reads by index, so the lists must keep equal sizes.
			TabUtils.addWhiteSpaces(table.get("devices"));
			TabUtils.addWhiteSpaces(table.get("localInt"));
			TabUtils.addWhiteSpaces(table.get("holdtme"));
			TabUtils.addWhiteSpaces(table.get("capability"));
			TabUtils.addWhiteSpaces(table.get("platform"));
			TabUtils.addWhiteSpaces(table.get("port"));
			for (int i = 0; i < devices.size(); i++) {
				buffer.append(new StringBuilder(String.valueOf(table.get("devices").get(i)))
						.append(table.get("localInt").get(i)).append(table.get("holdtme").get(i))
						.append(table.get("capability").get(i)).append(table.get("platform").get(i))
						.append(table.get("port").get(i)).append("\n").toString());
			}
			// One prompt holds the legend, titles and all rows; with no qualifying entries only
			// the legend and titles are shown.
			mudActiveDevice.getCliDesign().createPrompt(buffer.toString());

		}
		else if ((mudActiveDevice instanceof Router && !((Router) mudActiveDevice).getMstrCdp()
				.equalsIgnoreCase("enable"))
				|| (mudActiveDevice instanceof Switch && !((Switch) mudActiveDevice).getMstrCdp()
						.equalsIgnoreCase("enable"))) {
			// Reached when the device's global CDP value is anything other than "enable".
			mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
		}

	}

	/**
	 * show cdp neighbors detail
	 */
	private void displayNeighborsDetail() {
		// A router or a switch passes this test only with global CDP enabled.
		if ((mudActiveDevice instanceof Router && ((Router) mudActiveDevice).getMstrCdp()
				.equalsIgnoreCase("enable"))
				|| (mudActiveDevice instanceof Switch && ((Switch) mudActiveDevice).getMstrCdp()
						.equalsIgnoreCase("enable"))) {
			// Serves both "neighbors detail" and "entry <host>", since validate and
			// displayNeighbors both call it, and writes one block per qualifying entry into a
			// single buffer. Output is produced only when the command has exactly five tokens;
			// with any other length no prompt is created at all.
			final String[] command = mudActiveDevice.getCommand();
			final int nCommandLength = command.length;
			final StringBuffer buffer = new StringBuffer();

			String strplateform = null;

			// Default platform by the active device type; it is overwritten for each entry from
			// the peer's type below.
			if (mudActiveDevice instanceof Router) {
				strplateform = "2811";
			}
			else if (mudActiveDevice instanceof Switch) {
				strplateform = "2960";

			}
			ArrayList cdpVoArr = null;
			CdpVO cdpVo = null;
			int holdTime = -1;
			String strHostname = null;

			if (mudActiveDevice instanceof Switch) {
				cdpVoArr = ((Switch) mudActiveDevice).getCdpvoTable();
			}
			else if (mudActiveDevice instanceof Router) {
				cdpVoArr = ((Router) mudActiveDevice).getCdpvoTable();
			}
			if (mudActiveDevice.getCommand().length == 5) {
				LOGGER.debug("mstrCdpvoarr.size() = " + cdpVoArr.size());
				String mstrVersion = "";
				String mstrVersion1 = "";
				String mstrVersion2 = "";
				String fileName = "";
				String mstrCapability = "";
				String mstrCompiledTime = "";
				for (int iCdp = 0; iCdp < cdpVoArr.size(); iCdp++) {
					cdpVo = (CdpVO) cdpVoArr.get(iCdp);

					final String strConnection = cdpVo.getConnectedInterface()
							.getLocalInterfaceFullName();
					final String strLocal = cdpVo.getLocalInterface().getLocalInterfaceFullName();
					holdTime = cdpVo.getHoldTime();
					String strCnnctdIp = "";
					// For a switch peer the address comes from its "v1" port and stays empty if
					// that port is absent; for a router peer it is the connected interface's own
					// IP.
					if ((cdpVo.getConnectedInterface() != null)
							&& (cdpVo.getConnectedInterface().getParentDevice() instanceof Switch)) {
						final InterfaceVO udTmpIvo = ((Switch) cdpVo.getConnectedInterface()
								.getParentDevice()).getPorts("v1");
						if (udTmpIvo != null) {
							strCnnctdIp = udTmpIvo.getIp();
						}
					}
					else if (cdpVo.getConnectedInterface() != null) {
						strCnnctdIp = cdpVo.getConnectedInterface().getIp();
					}
					final String strDuplex = cdpVo.getLocalInterface().getMstrDuplex();
					strHostname = cdpVo.getConnectedInterface().getParentDevice().getHostname();
					if (cdpVo.getConnectedInterface().getParentDevice() instanceof Router) {
						final Router activeRouter = (Router) cdpVo.getConnectedInterface()
								.getParentDevice();
						final ArrayList<BootType> bootSequence = activeRouter.getBootSequence();

						// Boot file for a router peer: when isBlNewFile is set, the last
						// boot-sequence item with both flash and files non-null wins because the
						// loop does not break, and an empty result falls back to getBootFile.
						// Otherwise getBootFile is used directly.
						if (activeRouter.isBlNewFile()) {
							LOGGER.debug("bootSequence.size() = " + bootSequence.size());
							fileName = "";
							for (int i = 0; i < bootSequence.size(); i++) {
								LOGGER.debug("bootSequence.get(i).getFiles() = "
										+ bootSequence.get(i).getFiles());
								if (bootSequence.get(i).getFlash() != null
										&& bootSequence.get(i).getFiles() != null) {
									fileName = bootSequence.get(i).getFiles();
									LOGGER.debug("fileName = " + fileName);
								}
							}
							if (fileName.equals("")) {
								fileName = activeRouter.getBootFile();
								LOGGER.debug("fileName = " + fileName);
							}
						}
						else {
							fileName = activeRouter.getBootFile();
							LOGGER.debug("fileName = " + fileName);
						}
						// The version string depends only on the boot file name: a
						// case-insensitive match with this one file name gives the first version,
						// and any other name gives the second.
						if (fileName.equalsIgnoreCase("c2811nm-advipservicesk9-mz.124-21.bin")) {
							mstrVersion2 = "12.4(21)";
						}
						else {
							mstrVersion2 = "15.2(4)M1";
						}
						strplateform = "C2900-UNIVERSALK9-M";
						mstrVersion = "C2900";
						mstrVersion1 = "Cisco CISCO2901/K9";
						mstrCapability = "Router Switch IGMP ";
						mstrCompiledTime = "Compiled Thu 26-Jul-12 20:54 by prod_rel_team";
					}
					else if (cdpVo.getConnectedInterface().getParentDevice() instanceof Switch) {
						mstrVersion = "C2960";
						mstrVersion1 = "cisco WS-C2960-24TT-L";
						strplateform = "C2960-LANBASEK9-M";
						mstrVersion2 = "15.0(1)SE3";
						mstrCapability = "Switch IGMP ";
						mstrCompiledTime = "Compiled Wed 30-May-12 14:26 by prod_rel_team";

					}

					// A block is written only for entries whose local interface has CDP enabled
					// and where the command is either "neighbors detail" or "entry" with a host
					// name equal to the peer's, compared case-sensitively; "entry r2" does not
					// match a peer named "R2".
					if ((cdpVo.getLocalInterface() != null)
							&& ("enable".equalsIgnoreCase(cdpVo.getLocalInterface().getMstrCdp()))
							&& (nCommandLength >= 5)
							&& (("detail".equalsIgnoreCase(command[4]) && "neighbors"
									.equalsIgnoreCase(command[3])) || ("entry"
									.equalsIgnoreCase(command[3]) && strHostname.equals(command[4])))) {

						buffer.append(new StringBuilder("-------------------------\nDevice ID: ")
								.append(strHostname).append("\n").toString());
						buffer.append("Entry address(es):\n");
						// The IP line is left out for a null or blank address, while the "Entry
						// address(es):" header is always written.
						if (strCnnctdIp != null && !("".equals(strCnnctdIp.trim()))) {
							buffer.append(new StringBuilder(" IP address: ").append(strCnnctdIp)
									.append("\n").toString());
						}
						buffer.append("Platform : " + mstrVersion1 + ",  " + "Capabilities: "
								+ mstrCapability + "\n" + "Interface: " + strLocal + "," + "Port ID (outgoing port): "
								+ strConnection + "\n" + "Holdtime : " + holdTime + "sec" + "\n" +
								"\nVersion :" + "\n" + "Cisco IOS Software, " + mstrVersion
								+ " Software (" + strplateform
								+ "), Version " + mstrVersion2 + ", RELEASE SOFTWARE" + "\n"
												+ "(fc1)\n" + "Technical Support: http://www.cisco.com/techsupport" + "\n" +
												"Copyright (c) 1986-2012 by Cisco Systems, Inc." + "\n" +
												mstrCompiledTime + "\n" + "\nadvertisement version: 2" + "\n" +
												"VTP Management Domain: ''\n");

						// The duplex line is skipped when the local full name starts with s or S,
						// since indexOf returns 0 only then; "FastEthernet0/1" gives 2 and prints
						// duplex.
						if (strLocal.toLowerCase(Locale.ENGLISH).indexOf("s") != 0) {
							buffer.append(new StringBuilder("Duplex: ").append(strDuplex)
									.append("\n").toString());
						}

						/*
						 * detail for switch
						 */
						if (mudActiveDevice instanceof Switch) {
							// Switch views add a management address section, filled only when the
							// peer is also a switch whose "v1" port has a non-empty IP and
							// protocol "up".
							buffer.append("Management address(es):\n");
							if (cdpVo.getConnectedInterface().getParentDevice() instanceof Switch) {
								final Switch udNeighbor = (Switch) cdpVo.getConnectedInterface()
										.getParentDevice();
								final InterfaceVO udV1Interface = udNeighbor.getPorts("v1");
								if (udV1Interface != null
										&& udV1Interface.getIp() != null
										&& !(udV1Interface.getIp().equals(""))
										&& udV1Interface.getProtocolStatus().equalsIgnoreCase("up")) {
									buffer.append(new StringBuilder("  IP address: ").append(
											udV1Interface.getIp()).append("\n").toString());
								}
							}
						}

					}
				}
				// One prompt per command even when no block matched, so an unknown host name gives
				// an empty prompt.
				mudActiveDevice.getCliDesign().createPrompt(buffer.toString());
			}

		}
		else if ((mudActiveDevice instanceof Router && !((Router) mudActiveDevice).getMstrCdp()
				.equalsIgnoreCase("enable"))
				|| (mudActiveDevice instanceof Switch && !((Switch) mudActiveDevice).getMstrCdp()
						.equalsIgnoreCase("enable"))) {
			mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
		}

	}

	/**
	 * show cdp interface
	 */
	private void displayCdpInterface() {

		// Prints interface CDP settings for each table entry whose local interface has CDP
		// enabled: all such entries with four tokens, or only those whose local key equals the
		// first letter of command[4] plus command[5] with six or more. Each match calls
		// createPrompt separately, so an interface with several neighbour entries is printed once
		// per entry, and five tokens print nothing. Timer and holdtime lines are fixed text.
		if ((mudActiveDevice instanceof Router && ((Router) mudActiveDevice).getMstrCdp()
				.equalsIgnoreCase("enable"))
				|| (mudActiveDevice instanceof Switch && ((Switch) mudActiveDevice).getMstrCdp()
						.equalsIgnoreCase("enable"))) {
			final String[] command = mudActiveDevice.getCommand();
			final int nCommandLength = command.length;

			ArrayList cdpVoArr = null;
			CdpVO cdpVo = null;
			int holdTime = -1;
			String strHostname = null;

			if (mudActiveDevice instanceof Switch) {
				cdpVoArr = ((Switch) mudActiveDevice).getCdpvoTable();
			}
			else if (mudActiveDevice instanceof Router) {
				cdpVoArr = ((Router) mudActiveDevice).getCdpvoTable();
			}

			LOGGER.debug("mstrCdpvoarr.size() = " + cdpVoArr.size());

			for (int iCdp = 0; iCdp < cdpVoArr.size(); iCdp++) {
				cdpVo = (CdpVO) cdpVoArr.get(iCdp);

				final String strConnection = cdpVo.getConnectedInterface()
						.getLocalInterfaceFullName();
				final String strLocal = cdpVo.getLocalInterface().getLocalInterfaceFullName();
				holdTime = cdpVo.getHoldTime();
				final String strCnnctdIp = cdpVo.getMstrIpAddress();
				final String strDuplex = cdpVo.getLocalInterface().getMstrDuplex();

				strHostname = cdpVo.getConnectedInterface().getParentDevice().getHostname();

				if (cdpVo.getLocalInterface() != null
						&& "enable".equalsIgnoreCase(cdpVo.getLocalInterface().getMstrCdp())
						&& ((nCommandLength >= 6 && cdpVo
								.getLocalInterface()
								.getMStrKey()
								.equalsIgnoreCase(
										new StringBuilder(String.valueOf(command[4].charAt(0)))
												.append(command[5]).toString()))
								|| (nCommandLength == 4))) {
					mudActiveDevice
							.getCliDesign()
							.createPrompt(
									new StringBuilder(String.valueOf(strLocal))
											.append(" is ")
											.append(cdpVo.getLocalInterface().getStatus())
											.append(", line protocol is ")
											.append(cdpVo.getLocalInterface().getProtocolStatus())
											.append("\n  Encapsulation ")
											.append(
													cdpVo.getLocalInterface()
															.getMstrDataLinkProtocol())
											.append("\n  Sending CDP packets every 60 seconds")
											.append("\n  Holdtime is 180 seconds").toString());

				}
			}

		}
		else if ((mudActiveDevice instanceof Router && !((Router) mudActiveDevice).getMstrCdp()
				.equalsIgnoreCase("enable"))
				|| (mudActiveDevice instanceof Switch && !((Switch) mudActiveDevice).getMstrCdp()
						.equalsIgnoreCase("enable"))) {
			// Same message as the other views when the device's global CDP value is not "enable".
			mudActiveDevice.getCliDesign().createPrompt("% CDP is not enabled");
		}

	}

	/**
	 * show cdp entry
	 */
	@SuppressWarnings("unused")
	private void displayCdpEntry() {

	}
}
