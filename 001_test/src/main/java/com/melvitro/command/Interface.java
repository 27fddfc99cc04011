/*
 * Applies an interface-selection command to a simulated router or switch. Each constructor stores
 * the device and topology and then runs validate, which reads the device's command tokens and
 * branches on device type, a leading "no" and the interface kind. The branches create, select or
 * remove records in the device's port, loopback, tunnel, VLAN, port-channel and sub-interface
 * maps. They then fetch the next mode and prompt from ReadFromXmlDAO and copy the prompt into the
 * topology's shared mstrPrompt. Errors go to the device's CLI design with logging turned off,
 * injectSpace helps parse switch ranges, and any exception inside validate is logged and
 * swallowed.
 */
package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * All work happens in the constructors, so creating an instance applies the command to the device
 * immediately; mudActiveDevice and topology are inherited fields that validate reads.
 */
public class Interface extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Interface.class
			.getName());
	/**
	 * Gates only the loopback "changed state to up" link message. validate reads it, and the
	 * three-argument constructor sets it for one run and then puts it back to true.
	 */
	private boolean bStatus = true;

	/**
	 * 
	 * @param AudActiveDevice
	 *            the active device.
	 */
	public Interface(Device AudActiveDevice, Topology topology) {
		// Both fields must be assigned before validate runs, since validate reads the command
		// tokens from the device and the product version from the topology.
		mudActiveDevice = AudActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Interface Constructor with one more parameter(status)
	 * 
	 * @param AudActiveDevice
	 *            the active device.
	 * @param abStatus
	 *            the status, used only while this command is validated.
	 * 
	 */
	public Interface(Device AudActiveDevice, boolean abStatus, Topology topology) {
		mudActiveDevice = AudActiveDevice;
		this.topology = topology;
		// The flag holds abStatus only while validate runs; resetting it afterwards leaves the
		// object in the same state as one built with the two-argument constructor.
		bStatus = abStatus;
		validate();
		bStatus = true;
	}

	/**
	 * injectSpace method inserts a space before the first digit of the
	 * given string and lowercases the result. For eg: Loopback1 will be
	 * converted to loopback 1
	 * 
	 * @param command
	 *            Input a string
	 * @return a string that we get after inserting the space.
	 */
	public String injectSpace(String command) {
		// pos stays 0 when the string has no digit, so the space goes to the front: "f" becomes "
		// f" and an empty string becomes " ". A digit at index 0 gives the same front space, e.g.
		// "5" becomes " 5".
		String sub1 = null, sub2 = null;
		int x, pos = 0;
		// Scans left to right and stops at the first digit, so only one space is ever inserted; in
		// "Fa0/1" the first digit is at index 2.
		for (x = 0; x < command.length(); x++) {
			char ch = command.charAt(x);
			if (Character.isDigit(ch)) {
				pos = x;
				break;
			}
		}

		// Splitting at pos turns "Fa0/1" into "Fa" and "0/1", so the result is "fa 0/1". Callers
		// then split on whitespace to get the name in slot 0 and the number in slot 1.
		sub1 = command.substring(0, pos);
		sub2 = command.substring(pos, command.length());

		command = sub1 + " " + sub2;
		return command.toLowerCase(Locale.ENGLISH);

	}

	/**
	 * Method is use to validate the interface Command. And it also used to
	 * switch to any interface for e0/0 like interface fastethernet 0/0 and
	 * interface fastethernet0/0 (both are same).Or you can say it is use to
	 * change the mode to subinterface configuration.
	 */

	public void validate() {
		// Every branch reads the interface type from index 2 and its number from index 3, and a
		// "no" prefix shows up in index 0.
		String[] command = mudActiveDevice.getCommand();
		// Keeps the raw number token, before any dot split below rewrites command[3], so error
		// carets point into what the user typed; "0/0/0.5" stays whole here.
		String strTempComd = command[3];
		CommandLevels commandLevels = null;
		// Passed to every getModeAndPrompt lookup: 'r' for routers and 's' for switches.
		char mDeviceTp = 'r';
		String interfaceNo = null;
		Router activeRouter = null;
		Switch activeSwitch = null;
		// Holds the part after the dot of a sub-interface number, e.g. "5" from "0/0/1.5". It
		// stays null when the number has no dot, and several branches below are chosen by that
		// null.
		String subIntfKey = null;
		// Set when the sub-interface key is longer than 10 characters; the error branches then
		// replace the computed caret with a base of 9.
		boolean excedLength = false;
		try {
			// A new reader is built per command from the topology's product version type, and
			// every mode and prompt lookup below goes through it.
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(
					topology.getProdVersionType());
			if (mudActiveDevice instanceof Router) {
				activeRouter = (Router) mudActiveDevice;
				mDeviceTp = 'r';
				// For routers a leading "no" covers two cases: loopback removal, and sub-interface
				// removal on serial or gigabitEthernet with exactly four tokens. Other types
				// produce no output.
				if ("no".equalsIgnoreCase(command[0])) {
					boolean found = false;
					if (command.length >= 2
							&& (command[2]
									.equalsIgnoreCase("loopback"))) {
						HashMap<String, InterfaceVO> loopbackInfTable = ((Router) mudActiveDevice)
								.getLoopbackInfTable();
						Iterator<String> iterator = loopbackInfTable.keySet()
								.iterator();
						// Loopback keys are "l" plus the number, so "no interface loopback 3"
						// looks for "l3".
						interfaceNo = "l" + command[3];
						while (iterator.hasNext()) {
							String key = iterator.next();
							// A loopback counts as found only if the map key matches and the
							// stored record's own key also matches, so a record whose stored key
							// differs is reported as unknown.
							if (interfaceNo.equalsIgnoreCase(key)
									&& ((InterfaceVO) loopbackInfTable
											.get(interfaceNo)).getMStrKey()
											.equalsIgnoreCase(interfaceNo)) {
								found = true;
								// The id is always marked "noreload". The record itself is removed
								// only while the device is in reload, so outside reload the
								// loopback stays in both tables and only carries this mark.
								activeRouter.getNoLoopBackIdMap().put(
										interfaceNo, "noreload");
								// During reload, every marked id longer than one character,
								// including the one just added, is switched to "reload" before the
								// removal.
								if (mudActiveDevice.isInReload()) {
									for (Iterator<String> iterator2 = ((Router) mudActiveDevice)
											.getNoLoopBackIdMap().keySet()
											.iterator(); iterator2.hasNext();) {
										String key2 = iterator2.next();
										if (key2.length() > 1)
											activeRouter.getNoLoopBackIdMap()
													.put(key2, "reload");
									}
									InterfaceVO removedLoopIp = loopbackInfTable
											.get(interfaceNo);

									// Any routing process whose router id equals the removed
									// loopback's IP loses that entry. Removal goes through the
									// entry iterator, because removing through the map while
									// iterating would throw ConcurrentModificationException.
									if (activeRouter
											.getMpdProcessRouterIdMap()
											.containsValue(
													removedLoopIp.getIp())) {
										for (Iterator<Map.Entry<String, String>> iterator3 = activeRouter
												.getMpdProcessRouterIdMap()
												.entrySet().iterator(); iterator3
												.hasNext();) {
											Map.Entry<String, String> entry = iterator3
													.next();
											if (activeRouter
													.getMpdProcessRouterIdMap()
													.get(entry.getKey())
													.equals(removedLoopIp
															.getIp())) {
												iterator3.remove();
											}
										}
									}
									// The address is cleared by running "no ip address" through
									// the CLI of the loopback's parent device, and only when the
									// loopback has a non-empty IP.
									if (!"".equals(loopbackInfTable.get(interfaceNo)
											.getIp()))
										loopbackInfTable
												.get(interfaceNo)
												.getParentDevice()
												.getCliDesign()
												.execute("no ip address", false);
									// The loopback leaves both the port map and the loopback
									// table, and the router's loopback flag drops once the table
									// is empty.
									activeRouter.getPorts().remove(interfaceNo);
									loopbackInfTable.remove(interfaceNo);
									if (loopbackInfTable.size() == 0)
										activeRouter.setLoopbackSet(false);
								}
							}
						}
						// An unknown loopback number is echoed as an error and logging is turned
						// off for this command.
						if (found == false) {
							((Router) mudActiveDevice).getCliDesign()
									.showErrorOnScreen(command[3]);
							((Router) mudActiveDevice).getCliDesign().setLog(
									false);
						}
					} else if (command.length == 4
							&& (command[2]
									.equalsIgnoreCase("serial") || command[2]
									.equalsIgnoreCase("gigabitEthernet"))) {
						LOGGER.debug("Removed sub interface for key");
						// For "no interface serial 0/0/0.5" the dot split gives "0/0/0" and key
						// "5", and the port key becomes "s0/0/0"; the key is then removed from
						// that port's sub-interface map.
						if (command[3].split("\\.").length == 2) {
							String[] dotSplit = command[3].split("\\.");
							command[3] = dotSplit[0];
							subIntfKey = dotSplit[1];
							String intrno = new Character(command[2]
									.charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[3];
							Map map = activeRouter.getPorts(intrno)
									.getSubInfMap();
							// A missing key puts the caret one past the parent number, e.g. 6 for
							// "0/0/0". A number with no dot at all puts the caret at the number's
							// length instead.
							if (map.get(subIntfKey) != null) {
								map.remove(subIntfKey);
								LOGGER.debug("Removed sub interface for key "
										+ subIntfKey);
							} else {
								((Router) mudActiveDevice).getCliDesign()
										.showErrorOnScreenForEigrp(command[3],
												(command[3].length() + 1));
							}
						} else {
							((Router) mudActiveDevice).getCliDesign()
									.showErrorOnScreenForEigrp(command[3],
											command[3].length());
						}
					}
				} else {
					// Becomes false when the part after the dot is not a whole number, which later
					// routes the command to the caret error branch.
					boolean subKey = true;
					// With fewer than five tokens, an interface that already carries a
					// point-to-point or multipoint link type gets that type appended as a fifth
					// token. This happens both in the local command array and in the device's
					// query string, so the mode lookup and the five-token branches below see it.
					if (command.length < 5) {
						InterfaceVO udInterfaceVO = com.melvitro.common.Validate
								.isInterfaceExists(command[2] + command[3],
										activeRouter.getPorts());
						if (udInterfaceVO != null) {
							if ((udInterfaceVO.getFrameRelayLinkType() != null)
									&& (!udInterfaceVO.getFrameRelayLinkType()
											.equalsIgnoreCase(""))
									&& (udInterfaceVO.getFrameRelayLinkType()
											.equalsIgnoreCase("point-to-point"))) {
								String[] command2 = { command[0], command[1],
										command[2], command[3], "point-to-point" };
								// command now points at the new local array, so later writes such
								// as the dot split go to this copy and not to the array the device
								// returned.
								command = command2;

								// Copies the first four query-string entries, so this path needs a
								// query string of at least four elements.
								String[] strTemp = { mudActiveDevice.getMstrQueryString()[0],
										mudActiveDevice.getMstrQueryString()[1],
										mudActiveDevice.getMstrQueryString()[2],
										mudActiveDevice.getMstrQueryString()[3],
										"point-to-point"};
								mudActiveDevice.setMstrQueryString(strTemp);
							} else if ((udInterfaceVO
									.getFrameRelayLinkType() != null)
									&& (!udInterfaceVO
											.getFrameRelayLinkType()
											.equalsIgnoreCase(""))
									&& (udInterfaceVO
											.getFrameRelayLinkType()
											.equalsIgnoreCase("multipoint"))) {
								String[] command2 = { command[0], command[1],
										command[2], command[3], "multipoint" };
								command = command2;
								String[] strTemp = { mudActiveDevice.getMstrQueryString()[0],
										mudActiveDevice.getMstrQueryString()[1],
										mudActiveDevice.getMstrQueryString()[2],
										mudActiveDevice.getMstrQueryString()[3],
										"multipoint" };
								mudActiveDevice.setMstrQueryString(strTemp);
							}
						}
					}
					// Splits "0/0/1.12" into number "0/0/1" and key "12". A number with more than
					// one dot splits into three or more pieces and is not treated as a
					// sub-interface.
					if (command.length > 3
							&& ((command[3]).split("\\.")).length == 2) {
						String[] dotSplit = (command[3]).split("\\.");
						command[3] = dotSplit[0];
						subIntfKey = dotSplit[1];
						// Long.parseLong accepts up to 19 digits, so the length limit is checked
						// separately; a key such as "a1" fails parsing and clears subKey.
						if (subIntfKey.length() > 10)
							excedLength = true;
						try {

							Long.parseLong(subIntfKey);
						} catch (NumberFormatException e) {
							LOGGER.error(e + e.getMessage());
							subKey = false;
						}
					}
					// The port key is the lowercase first letter of the type plus the number:
					// "gigabitEthernet 0/1" gives "g0/1", "loopback 5" gives "l5" and "tunnel 2"
					// gives "t2".
					interfaceNo = (new Character(command[2].charAt(0))
							.toString()).toLowerCase(Locale.ENGLISH) + command[3];
					// Loopbacks are handled separately below even when their port exists. Any
					// other existing port with a numeric or absent key enters this branch.
					if (command.length > 2
							&& !command[2].equalsIgnoreCase("loopback")
							&& activeRouter.getPorts(interfaceNo) != null
							&& subKey == true) {
						// The parent interface is made active first, so its data link protocol can
						// be read before any switch to a sub-interface.
						activeRouter.setActiveInterface(interfaceNo);
						activeRouter
								.getActiveInterface()
								.setMStrKey(interfaceNo);

						String strDatalinkProtocol = (activeRouter
								.getActiveInterface().getMstrDataLinkProtocol());
						// Five tokens without a dot key on a serial port, which includes a command
						// widened with a link type above, only print a hint and leave mode and
						// prompt unchanged.
						if (subIntfKey == null && command.length == 5
								&& interfaceNo.charAt(0) == 's') {
							((Router) mudActiveDevice).getCliDesign()
									.createPrompt("% sub interface key must be enter ");
						} else if ((subIntfKey == null && command.length == 4)) {

							// For a plain interface the XML target mode and prompt are used. A
							// sub-interface mode or prompt is replaced by the interface one,
							// because no sub-interface is being entered.
							commandLevels = mudReadFromXmlDAO
									.getModeAndPrompt(
											mudActiveDevice
													.getMstrQueryString(),
											mudActiveDevice.getMode(),
											mDeviceTp);
							if ("s_subinterface"
									.equalsIgnoreCase(commandLevels
											.getMstrModeTo())) {
								activeRouter.setMode("s_interface",
										strDatalinkProtocol);
							} else {
								activeRouter.setMode(
										commandLevels.getMstrModeTo(),
										strDatalinkProtocol);
							}
							if ("(config-subif)#"
									.equalsIgnoreCase(commandLevels
											.getMstrPromptTo())) {
								activeRouter.setPrompt("(config-if)#");
							} else {
								activeRouter.setPrompt(commandLevels
										.getMstrPromptTo());
							}
							// The shared prompt is the hostname plus the device prompt, e.g. "R1"
							// and "(config-if)#" give "R1(config-if)#".
							topology.mstrPrompt = mudActiveDevice
									.getHostname() + mudActiveDevice.getPrompt();
						} else if (command.length == 5
								&& (((Router) mudActiveDevice)
										.getActiveInterface()
										.isBlFrameRelay() == true)) {
							if (((Router) mudActiveDevice).getActiveInterface()
									.getSubInfMap().get(subIntfKey) != null) {
								InterfaceVO infVo = (InterfaceVO) mudActiveDevice
										.getActiveInterface().getSubInfMap()
										.get(subIntfKey);
								// The link type is compared with equals, so case matters:
								// "Point-to-Point" does not match a stored "point-to-point".
								if ((infVo.getFrameRelayLinkType())
										.equals(command[4])) {
									activeRouter
											.setActiveInterface(interfaceNo
													+ "." + subIntfKey);
									activeRouter.getActiveInterface().setMStrKey(interfaceNo + "."
											+ subIntfKey);
									commandLevels = mudReadFromXmlDAO
											.getModeAndPrompt(
													mudActiveDevice
															.getMstrQueryString(),
													mudActiveDevice.getMode(),
													mDeviceTp);
									activeRouter.setMode(
											commandLevels.getMstrModeTo(),
											strDatalinkProtocol);
									activeRouter.setPrompt(commandLevels
											.getMstrPromptTo());
									topology.mstrPrompt = mudActiveDevice
											.getHostname()
											+ mudActiveDevice.getPrompt();
								} else {
									((Router) mudActiveDevice).getCliDesign()
											.createPrompt(
													"% Warning: cannot change link type");
									activeRouter
											.setActiveInterface(interfaceNo
													+ "." + subIntfKey);
									activeRouter.getActiveInterface().setMStrKey(interfaceNo + "."
											+ subIntfKey);
									String interfaceName = null;
									// The display name uses fixed character positions of the port
									// key. "s0/0/1" has '1' at index 5, giving "serial 0/0/1", and
									// "g0/1" has '1' at index 3, giving "gigabitEthernet 0/1".
									if (interfaceNo.charAt(0) == 's') {
										interfaceName = "serial 0/0/"
												+ interfaceNo.charAt(5);
									} else if (interfaceNo.charAt(0) == 'g') {
										interfaceName = "gigabitEthernet 0/"
												+ interfaceNo.charAt(3);
									}
									activeRouter.getActiveInterface()
											.setMstrName(interfaceName + "."
													+ subIntfKey);
									commandLevels = mudReadFromXmlDAO
											.getModeAndPrompt(
													mudActiveDevice
															.getMstrQueryString(),
													mudActiveDevice.getMode(),
													mDeviceTp);
									activeRouter.setMode(
											commandLevels.getMstrModeTo(),
											strDatalinkProtocol);
									activeRouter.setPrompt(commandLevels
											.getMstrPromptTo());
									topology.mstrPrompt = mudActiveDevice
											.getHostname()
											+ mudActiveDevice.getPrompt();
								}
							} else {
								// A new sub-interface takes its link type from token five and its
								// technology from the parent, and links back to the parent as its
								// parent interface.
								InterfaceVO infVo = new InterfaceVO(topology);
								infVo.setParentDevice(mudActiveDevice);
								infVo.setFrameRelayLinkType(command[4]);
								infVo.setMstrTechnology(activeRouter
										.getActiveInterface()
										.getMstrTechnology());
								infVo.setMstrName(interfaceNo + "." + subIntfKey);
								infVo.setParentInterfaceVO(mudActiveDevice
										.getActiveInterface());
								// Key "1" gets id 14 and every other key gets the key plus 17,
								// e.g. "5" gives 22. A key beyond int range passes the earlier
								// Long check but throws here, and the outer catch logs it before
								// the sub-interface is stored.
								if (subIntfKey.equalsIgnoreCase("1")) {
									infVo.setInterfaceId((Integer
											.parseInt(subIntfKey) + 13)
											+ "");
								} else {
									infVo.setInterfaceId((Integer
											.parseInt(subIntfKey) + 17)
											+ "");
								}
								// The mode lookup uses the current mode, so it runs before the
								// sub-interface is made active and its mode is applied.
								commandLevels = mudReadFromXmlDAO
										.getModeAndPrompt(mudActiveDevice
												.getMstrQueryString(),
												mudActiveDevice.getMode(),
												mDeviceTp);
								// The sub-interface is stored in the parent's map first and then
								// activated by its dotted key, such as "s0/0/1.5".
								mudActiveDevice.getActiveInterface()
										.getSubInfMap()
										.put(subIntfKey, infVo);
								activeRouter.setActiveInterface(interfaceNo
										+ "." + subIntfKey);

								activeRouter.getActiveInterface().setMStrKey(interfaceNo + "."
												+ subIntfKey);

								activeRouter.setMode(
										commandLevels.getMstrModeTo(),
										strDatalinkProtocol);
								activeRouter.setPrompt(commandLevels
										.getMstrPromptTo());
								// Saving mode and prompt on the record lets a later four-token
								// re-entry of this key restore them.
								infVo.setStrMode(mudActiveDevice.getMode());
								infVo.setStrPrompt(mudActiveDevice.getPrompt());
								// The method becomes "unset" only when neither preconfiguration
								// nor reload is running.
								if (topology.isPreeConfig() == false
										&& activeRouter.isBlReload() == false) {
									infVo.setMstrMethod("unset");
								}
								String interfaceName = null;
								if (interfaceNo.charAt(0) == 's') {
									interfaceName = "serial 0/0/"
											+ interfaceNo.charAt(5);
								} else if (interfaceNo.charAt(0) == 'g') {
									interfaceName = "gigabitEthernet 0/"
											+ interfaceNo.charAt(3);
									// Gigabit sub-interfaces replace the XML mode and prompt with
									// the fixed values "g_subinterface" and "(config-subif)#".
									activeRouter.setMode("g_subinterface");
									activeRouter.setPrompt("(config-subif)#");
								}
								activeRouter.getActiveInterface().setMstrName(
										interfaceName + "." + subIntfKey);
								topology.mstrPrompt = mudActiveDevice
										.getHostname()
										+ mudActiveDevice.getPrompt();
							}

						} else if (command.length == 4 && subIntfKey != null
								&& ((interfaceNo.charAt(0) == 'g')
								|| (((Router) mudActiveDevice)
										.getActiveInterface().getSubInfMap()
										.get(subIntfKey) != null))) {
							if ((interfaceNo.charAt(0) == 'g')
									&& (((Router) mudActiveDevice)
											.getActiveInterface()
											.getSubInfMap().get(subIntfKey) == null)) {
								// Unlike the frame-relay path, a gigabit sub-interface is created
								// with no link type and no technology copied from the parent.
								InterfaceVO infVo = new InterfaceVO(topology);
								infVo.setParentDevice(mudActiveDevice);
								infVo.setMstrName(interfaceNo + "." + subIntfKey);
								infVo.setParentInterfaceVO(mudActiveDevice
										.getActiveInterface());
								commandLevels = mudReadFromXmlDAO
										.getModeAndPrompt(mudActiveDevice
												.getMstrQueryString(),
												mudActiveDevice.getMode(),
												mDeviceTp);
								activeRouter.setMode(
										commandLevels.getMstrModeTo(),
										strDatalinkProtocol);
								activeRouter.setPrompt(commandLevels
										.getMstrPromptTo());
								infVo.setStrMode(mudActiveDevice.getMode());
								infVo.setStrPrompt(mudActiveDevice.getPrompt());
								if (topology.isPreeConfig() == false
										&& activeRouter.isBlReload() == false) {
									infVo.setMstrMethod("unset");
								}
								if (subIntfKey.equalsIgnoreCase("1")) {
									infVo.setInterfaceId((Integer
											.parseInt(subIntfKey) + 13)
											+ "");
								} else {
									infVo.setInterfaceId((Integer
											.parseInt(subIntfKey) + 17)
											+ "");
								}
								mudActiveDevice.getActiveInterface()
										.getSubInfMap()
										.put(subIntfKey, infVo);
								activeRouter.setActiveInterface(interfaceNo
										+ "." + subIntfKey);

								activeRouter.getActiveInterface().setMStrKey(interfaceNo + "."
												+ subIntfKey);

								String interfaceName = null;
								interfaceName = "gigabitEthernet 0/"
										+ interfaceNo.charAt(3);
								activeRouter.getActiveInterface().setMstrName(
										interfaceName + "." + subIntfKey);
								activeRouter.setMode("g_subinterface");
								activeRouter.setPrompt("(config-subif)#");
								topology.mstrPrompt = mudActiveDevice
										.getHostname()
										+ mudActiveDevice.getPrompt();
							} else {
								// Re-entering an existing key restores the prompt and mode stored
								// when it was created, together with the parent's data link
								// protocol.
								InterfaceVO infVo = (InterfaceVO) ((Router) mudActiveDevice)
										.getActiveInterface().getSubInfMap()
										.get(subIntfKey);
								((Router) mudActiveDevice).setPrompt(infVo
										.getStrPrompt());
								mudActiveDevice.setMode(infVo.getStrMode(),
										mudActiveDevice.getActiveInterface() != null ?
												mudActiveDevice.getActiveInterface().getMstrDataLinkProtocol() : "");

								activeRouter.setActiveInterface(interfaceNo
										+ "." + subIntfKey);
								activeRouter.getActiveInterface().setMStrKey(interfaceNo + "."
												+ subIntfKey);
								String interfaceName = null;
								if (interfaceNo.charAt(0) == 's') {
									interfaceName = "serial 0/0/"
											+ interfaceNo.charAt(5);
								} else if (interfaceNo.charAt(0) == 'g') {
									interfaceName = "gigabitEthernet 0/"
											+ interfaceNo.charAt(3);
									activeRouter.setMode("g_subinterface");
									activeRouter.setPrompt("(config-subif)#");
								}
								activeRouter.getActiveInterface().setMstrName(
										interfaceName + "." + subIntfKey);
								topology.mstrPrompt = mudActiveDevice
										.getHostname()
										+ mudActiveDevice.getPrompt();
							}

						} else {

							// Reached for an existing port when no case above fits, e.g. four
							// tokens with a serial key not yet created. The caret is one past
							// findUnmatchPosition's result, so 3 gives 4; an over-long key forces
							// 10 instead.
							String key = command[2].charAt(0) + strTempComd;
							int errorPosition = com.melvitro.common.Validate
									.findUnmatchPosition(activeRouter, key);
							int y = 0;
							if (excedLength) {
								errorPosition = 0;
								errorPosition += 9;
							}

							errorPosition++;

							activeRouter.getCliDesign()
									.showErrorOnScreenForWrongCommand(
											strTempComd, errorPosition);
							((Router) mudActiveDevice).getCliDesign()
									.setLog(false);
							topology.mstrPrompt = mudActiveDevice
									.getHostname() + mudActiveDevice.getPrompt();
						}
					} else if (subIntfKey == null
							&& command[2].equalsIgnoreCase("loopback")
							&& subKey == true) {
						// Both link messages carry the device's log date, and msg1 is printed only
						// when bStatus is true.
						String msg1 = "*"
								+ mudActiveDevice.getLogFormattedDate()
								+ ": %LINK-3-UPDOWN: Interface Loopback"
								+ command[3]
								+ ", changed state to up";
						String msg2 = "*"
								+ mudActiveDevice.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Loopback"
								+ command[3]
								+ ", changed state to up";
						HashMap<String, InterfaceVO> loopbackInfTable = ((Router) mudActiveDevice)
								.getLoopbackInfTable();
						((Router) mudActiveDevice).getNoLoopBackIdMap().remove(
								interfaceNo);
						Iterator<String> iterator = loopbackInfTable.keySet()
								.iterator();
						boolean found = false;
						// An existing loopback is made active, and both messages are printed
						// unless it is marked as reloading.
						while (iterator.hasNext()) {
							if (interfaceNo.trim().equalsIgnoreCase(
									iterator.next())) {
								found = true;
								InterfaceVO infVo = (InterfaceVO) loopbackInfTable
										.get(interfaceNo);
								activeRouter.setActiveInterface(interfaceNo);
								activeRouter
										.getActiveInterface()
										.setMStrKey(interfaceNo);
								if (bStatus
										&& activeRouter.getActiveInterface()
												.isReload() != true)
									((Router) mudActiveDevice).getCliDesign()
											.createPrompt(msg1);
								if (activeRouter.getActiveInterface()
										.isReload() != true)
									((Router) mudActiveDevice).getCliDesign()
											.createPrompt(msg2);
							}
						}
						// A new loopback goes into the port map and is activated by the same key.
						// Its id is 13 plus the table size taken before insertion, so the first
						// loopback gets 13 and the second 14.
						if (found == false) {
							InterfaceVO infVo = new InterfaceVO(topology);
							infVo.setParentDevice(mudActiveDevice);
							if (topology.isPreeConfig() == false
									&& activeRouter.isBlReload() == false) {
								infVo.setMstrMethod("unset");
							}

							activeRouter.setPorts(interfaceNo, infVo);
							activeRouter.setActiveInterface(interfaceNo);
							activeRouter.setLoopbackSet(true);
							activeRouter.getActiveInterface().setMStrKey(interfaceNo);
							activeRouter
									.getActiveInterface()
									.setMstrName(
											"Loopback"
													+ interfaceNo.substring(1));
							activeRouter.getActiveInterface().setInterfaceId(
									String.valueOf(13 + loopbackInfTable.size()));
							loopbackInfTable.put(interfaceNo, infVo);
							activeRouter.getActiveInterface().setProtocolStatus(
									"up");
							activeRouter.getActiveInterface().setStatus("up");
						}
						commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
								mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
						activeRouter.setMode(commandLevels.getMstrModeTo(), activeRouter.getActiveInterface() != null ?
								activeRouter.getActiveInterface().getMstrDataLinkProtocol():"");
						// In the web version the prompt is set first and the new-loopback messages
						// go through restrictedCreatePrompt. Otherwise createPrompt prints them
						// before the prompt changes.
						if (CommonConstants.isWebVersion) {
							activeRouter.setPrompt(commandLevels.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
							if (found == false) {
								if (bStatus && activeRouter.getActiveInterface().isReload() != true)
									((Router) mudActiveDevice).getCliDesign().restrictedCreatePrompt(msg1);
								if (activeRouter.getActiveInterface().isReload() != true)
									((Router) mudActiveDevice).getCliDesign().restrictedCreatePrompt(msg2);
							}
						} else {
							if (found == false) {
								if (bStatus && activeRouter.getActiveInterface().isReload() != true)
									((Router) mudActiveDevice).getCliDesign().createPrompt(msg1);
								if (activeRouter.getActiveInterface().isReload() != true)
									((Router) mudActiveDevice).getCliDesign().createPrompt(msg2);
							}
							activeRouter.setPrompt(commandLevels
									.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice
									.getHostname() + mudActiveDevice.getPrompt();
						}
					} else if (subIntfKey == null
							&& command[2].equalsIgnoreCase("tunnel")
							&& subKey == true) {
						HashMap<String, InterfaceVO> tunnelInfTable = ((Router) mudActiveDevice)
								.getTunnelInfTable();
						Iterator<String> iterator = tunnelInfTable.keySet()
								.iterator();
						boolean found = false;
						while (iterator.hasNext()) {
							if (interfaceNo.trim().equalsIgnoreCase(
									iterator.next())) {
								found = true;
								// An existing tunnel is only made active, with no message.
								InterfaceVO infVo = (InterfaceVO) tunnelInfTable
										.get(interfaceNo);
								activeRouter.setActiveInterface(interfaceNo);
								activeRouter
										.getActiveInterface()
										.setMStrKey(interfaceNo);
							}
						}
						if (found == false) {
							InterfaceVO infVo = new InterfaceVO(topology);
							infVo.setParentDevice(mudActiveDevice);
							if (topology.isPreeConfig() == false
									&& activeRouter.isBlReload() == false) {
								infVo.setMstrMethod("unset");
							}

							activeRouter.setPorts(interfaceNo, infVo);
							infVo.setMStrKey(interfaceNo);
							infVo.setMstrName("Tunnel"
									+ interfaceNo.substring(1));
							infVo.setInterfaceId(String.valueOf(13 + tunnelInfTable
									.size()));
							tunnelInfTable.put(interfaceNo, infVo);
							infVo.setProtocolStatus("down");
							infVo.setStatus("up");
							infVo.getTunnelVO().setTunnelProcessNumber(
									command[3]);

							infVo.setType('t');

							activeRouter.setActiveInterface(interfaceNo);
						}
						commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
								mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
						activeRouter.setMode(commandLevels.getMstrModeTo(), activeRouter.getActiveInterface() != null ?
								activeRouter.getActiveInterface().getMstrDataLinkProtocol():"");
						if (CommonConstants.isWebVersion) {
							activeRouter.setPrompt(commandLevels
									.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice
									.getHostname() + mudActiveDevice.getPrompt();
							// Only a newly created tunnel reports its line protocol going down,
							// and not while the interface is marked as reloading.
							if (found == false
									&& activeRouter.getActiveInterface()
											.isReload() != true)
								((Router) mudActiveDevice)
										.getCliDesign()
										.restrictedCreatePrompt(
												"*  "
														+ mudActiveDevice
																.getLogFormattedDate()
														+ " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"
														+ ((Router) mudActiveDevice)
																.getActiveInterface()
																.getTunnelVO()
																.getTunnelProcessNumber()
														+ ", changed state to down.");
						} else {
							if (found == false
									&& activeRouter.getActiveInterface()
											.isReload() != true)
								((Router) mudActiveDevice).getCliDesign()
										.createPrompt(
												"*  "
														+ mudActiveDevice
																.getLogFormattedDate()
														+ " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"
														+ ((Router) mudActiveDevice)
																.getActiveInterface()
																.getTunnelVO()
																.getTunnelProcessNumber()
														+ ", changed state to down.");
							activeRouter.setPrompt(commandLevels
									.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice
									.getHostname() + mudActiveDevice.getPrompt();
						}
					} else if (subIntfKey == null) {

						String key = command[2].charAt(0) + strTempComd;
						int errorPosition = com.melvitro.common.Validate
								.findUnmatchPosition(activeRouter, key);
						int y = 0;
						if (excedLength) {
							errorPosition = 0;
							errorPosition += 9;
						}
						errorPosition--;
						((Router) mudActiveDevice).getCliDesign()
								.showErrorOnScreenForWrongCommand(strTempComd,
										errorPosition);
						activeRouter.getCliDesign().setLog(false);
					} else if (subKey == false) {

						String key = command[2].charAt(0) + strTempComd;
						int errorPosition = com.melvitro.common.Validate
								.findUnmatchPosition(activeRouter, key);
						int y = 0;
						if (excedLength) {
							errorPosition--;
							errorPosition += 9;
						}
						errorPosition++;

						activeRouter.getCliDesign()
								.showErrorOnScreenForWrongCommand(strTempComd,
										errorPosition);
						activeRouter.getCliDesign().setLog(false);
					} else {
						((Router) mudActiveDevice).getCliDesign()
								.showErrorOnScreen(command[3] + "." + subIntfKey);
						((Router) mudActiveDevice).getCliDesign().setLog(false);
					}
				}
			} else if (mudActiveDevice instanceof Switch) {
				// For switches a leading "no" handles VLAN and port-channel removal; other switch
				// interface types are handled only without "no".
				activeSwitch = (Switch) mudActiveDevice;
				mDeviceTp = 's';
				if ("no".equalsIgnoreCase(command[0])) {
					// no port channel and no interface

				        if ((command.length >= 2)
							&& ("vlan".equalsIgnoreCase(command[2])))
                        {
						// VLAN keys are "v" plus the raw number token, so "no interface vlan 10"
						// removes "v10" and reports the VLAN administratively down.
						String infKey = Character.toLowerCase(command[2].charAt(0)) + command[3];
						if (activeSwitch.getPorts(infKey) != null)
                        {
							activeSwitch.getPorts().remove(infKey);
					        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-5-CHANGED: Interface Vlan" + command[3] + ", changed state to administratively down");
						}
                        else
                        {
                            // When the VLAN is missing, the caret goes to the first non-digit of
                            // the number, e.g. "1a" gives 1. An all-digit number that simply does
                            // not exist gives 0.
                            int nWrongPos = 0;
                            int nLoop = 0;
                            try
                            {
                                for (nLoop = 0; nLoop < command[3].length(); nLoop++)
                                    Integer.parseInt("" + command[3].charAt(nLoop));
                            } catch (NumberFormatException ex)
                            {
                                LOGGER.error(ex + ex.getMessage());
                                nWrongPos = nLoop;
                            }
                            activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, nWrongPos);
							activeSwitch.getCliDesign().setLog(false);
						}
					}
                    else if ((command.length >= 2)
							&& ("Port-channel".equalsIgnoreCase(command[2])))
                    {

						// Port-channel keys are "po" plus the number, in lower case: "Port-channel
						// 2" gives "po2".
						String infKey = (command[2].charAt(0) + "o" + command[3])
								.toLowerCase(Locale.ENGLISH);
						InterfaceVO interfaceVO = null;
						if (activeSwitch.getPorts(infKey) != null) {

							// The channel is removed from the port map and from the switch's
							// port-channel list before its members are released.
							interfaceVO = activeSwitch.getPorts(infKey);
							activeSwitch.getPorts().remove(infKey);
							if (interfaceVO != null) {
								activeSwitch.getPortChannelInterfaces().remove(
										interfaceVO);
							}

							// Each member whose status or line protocol is up becomes the active
							// interface, loses its channel group, and gets a Shutdown command
							// built with the switch command set to "shutdown". The last such
							// member stays active.
							if(!(interfaceVO.getActiveList().isEmpty()))
                            {
								Iterator<InterfaceVO> itrInt = interfaceVO.
								getActiveList().iterator();
								InterfaceVO interfaceVOActive = null;
								Shutdown shutdown = null;
								while (itrInt.hasNext()) {
									interfaceVOActive   = itrInt.next();
									if(interfaceVOActive.getProtocolStatus().
											equalsIgnoreCase("up")||
											interfaceVOActive.getStatus().
											equalsIgnoreCase("up")){
										activeSwitch.setActiveInterface(interfaceVOActive);
										interfaceVOActive.setMstrChannelGroup(null);
										activeSwitch.setCommand("shutdown");
										shutdown = new Shutdown(activeSwitch,true, topology);
									}
								}
							}
						} else {
							// An unknown port-channel puts the caret one past
							// findUnmatchPosition's result.
							String key = command[2].charAt(0) + strTempComd;
							int errorPosition = com.melvitro.common.Validate
									.findUnmatchPosition(activeSwitch, key);
							int y = 0;
							if (excedLength) {
								errorPosition=0;
								errorPosition += 9;
							}
							errorPosition++;

							activeSwitch.getCliDesign()
									.showErrorOnScreenForWrongCommand(
											strTempComd, errorPosition);
							activeSwitch.getCliDesign().setLog(false);

						}
					}

				} else {
					// Command vlan
					if ((command.length >= 2)
							&& ("vlan".equalsIgnoreCase(command[2]))) {
						// Uses the same raw-token key as removal. A non-numeric number jumps to
						// the catch, which places the caret at the first non-digit.
						String infKey = Character.toLowerCase(command[2].charAt(0)) + command[3];
						try {
							int nVlanNumber = Integer.parseInt(command[3]);
							HashMap<String, VlanAccessVoicleList> mapAccessVoice1 = activeSwitch.getHashMapVlanTable();

							Iterator<String> iterate1 = mapAccessVoice1.keySet().iterator();
							// An existing VLAN interface is raised to status and protocol up, with
							// a message, when a VLAN-table key matches its port key. It is then
							// made active.
							if (((activeSwitch).getPorts().get(infKey) != null)) {
								// Interface exists
								while (iterate1.hasNext()) {
									String vTableKey = iterate1.next();
									if (vTableKey.equalsIgnoreCase(infKey)) {
										(((Switch) activeSwitch).getPorts().get(infKey)).setStatus("up");
										(((Switch) activeSwitch).getPorts().get(infKey)).setProtocolStatus("up");
										((Switch) mudActiveDevice)
												.getCliDesign()
												.restrictedCreatePrompt("*"+ activeSwitch.getLogFormattedDate()
                                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan"
                                                                + command[3] + ", changed state to up");

									}
								}
								activeSwitch.setActiveInterface(infKey);
								activeSwitch.getActiveInterface().setMStrKey(infKey);
							} else {
								// A new VLAN interface always gets status up. It is stored under
								// the raw-token key and announced as down before its line protocol
								// is worked out.
								InterfaceVO interfaceVo = new InterfaceVO(
										topology);
								interfaceVo.setParentDevice(mudActiveDevice);
								while (iterate1.hasNext()) {
									String vTableKey = iterate1.next();
									if (vTableKey.equalsIgnoreCase(infKey)) {

										interfaceVo.setStatus("up");
										interfaceVo.setProtocolStatus("up");

									}
								}
								interfaceVo.setMStrKey("v" + nVlanNumber);
								interfaceVo.setMstrName("Vl" + nVlanNumber);
								interfaceVo.setLocalInterfaceFullName("vlan " + nVlanNumber);
								interfaceVo.setStatus("up");
								interfaceVo.setParentDevice(activeSwitch);
								activeSwitch.getPorts().put(infKey, interfaceVo);
								activeSwitch.setActiveInterface(infKey);
								// Overwrites the "v" plus parsed-number key set above, so "vlan
								// 010" ends with key "v010", matching its port-map key.
								activeSwitch.getActiveInterface().setMStrKey(infKey);

								((Switch) mudActiveDevice)
										.getCliDesign()
										.createPrompt("*"+ activeSwitch.getLogFormattedDate()
                                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan"
                                                                + command[3]+ ", changed state to down");

								// Every VLAN interface's line protocol is recomputed: up if any
								// access member of that VLAN has both status and protocol up, and
								// down otherwise. VLANs with no access members are left as they
								// were.
								HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
								Iterator<String> iterate2 = mapVlanTable.keySet().iterator();
								while (iterate2.hasNext()) {
									String key =  iterate2.next();
									VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(key);
									if (arrListAccessVoice != null) {
									ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();
									boolean upcheck = false;
									if (arrListAccess != null && arrListAccess.size() > 0) {
										for (int i = 0; i < arrListAccess.size(); i++) {
											InterfaceVO interfaceV = arrListAccess.get(i);
											if (interfaceV.getStatus().equalsIgnoreCase("up")&& interfaceV.getProtocolStatus().equalsIgnoreCase("up"))
                                            {
												upcheck = true;
												break;
										       	}
											}
                                            	if (activeSwitch.getPorts("v" +  key) != null) {
												if (!upcheck)
                                                {
													activeSwitch.getPorts("v" + key).setProtocolStatus("down");
												} else
                                                {
													activeSwitch.getPorts("v" + key).setProtocolStatus("up");
											       	}

											}
										}
									}
								}// while of hashmapVlantable
								// The up message follows only if the recomputation raised the new
								// interface's protocol.
								if ((activeSwitch.getPorts(infKey)).getProtocolStatus().equalsIgnoreCase("up")) {
									((Switch) mudActiveDevice)
											.getCliDesign()
											.createPrompt("*"+ activeSwitch.getLogFormattedDate()
                                                                    + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan"
                                                                    + command[3] + ", changed state to up");

					       			}
							}
							// Mode and prompt come from XML for both new and existing VLAN
							// interfaces.
							commandLevels = mudReadFromXmlDAO
                                    .getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                            activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null
                                                                    ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol():"");

							activeSwitch.setPrompt(commandLevels
									.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice
									.getHostname()
									+ mudActiveDevice.getPrompt();
						} catch (NumberFormatException e) {
							LOGGER.error(e + e.getMessage());
							int nWrongPos = 0;
                            int nLoop = 0;
                            try
                            {
                                for (nLoop = 0; nLoop < command[3].length(); nLoop++)
                                    Integer.parseInt("" + command[3].charAt(nLoop));
                            } catch (NumberFormatException ex)
                            {
                                LOGGER.error(ex + ex.getMessage());
                                nWrongPos = nLoop;
                            }
                            activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, nWrongPos);
                            activeSwitch.getCliDesign().setLog(false);

						}
					}

					// range command in the switch

					else if ((command.length >= 2)
							&& ("range".equalsIgnoreCase(command[2]))) {

						// Range items are normalised first: full "fastethernet" and
						// "gigabitethernet" become "f" and "g", whitespace is removed, and the
						// text is split on commas. For example, "fastEthernet 0/1 - 3, f0/5" gives
						// "f0/1-3" and "f0/5".
						StringBuffer strBuffer = new StringBuffer();

						int nIndex = 0;
						// Rewrites command[3], so the final error message shows the normalised
						// text.
						command[3] = command[3].toLowerCase(Locale.ENGLISH).replaceAll(
								"fastethernet",
								"f");
						command[3] = command[3].toLowerCase(Locale.ENGLISH).replaceAll(
								"gigabitethernet",
								"g");

						String[] strParameter = command[3].split("\\s+");

						for (nIndex = 0; nIndex < strParameter.length; nIndex++) {

							strBuffer.append(strParameter[nIndex]);
						}

						String strRange = strBuffer.toString();

						int nSmall;
						int nBig;
						String strTemp, strKey;
						boolean boolValid = true;

						String[] strComArr = strRange.split("\\,");
						HashSet<String> hashSet = new HashSet<String>();
						int inv = 0;
						for (int i = 0; i < strComArr.length; i++) {
							inv=0;
							String[] extendArr = null;
							String vlan = "vlan";
							String gigabitEthernet = "gigabitEthernet";
							String fastEthernet="fastEthernet";
		   	   					// The letters before the first digit must be a proper prefix of
		   	   					// vlan, fastEthernet or gigabitEthernet, shorter than the full
		   	   					// word, such as "f", "gi" or "vl".
		   	   					String strTemp1 = injectSpace(strComArr[i]);
							String[] arrTemp1 = strTemp1.split("\\s");
								if(((vlan.length()>arrTemp1[0].length())&&vlan.substring(0, arrTemp1[0].length()).equalsIgnoreCase(arrTemp1[0]))
										|| ((fastEthernet.length()>arrTemp1[0].length())&&fastEthernet.substring(0, arrTemp1[0].length()).equalsIgnoreCase(arrTemp1[0]))
										|| ((gigabitEthernet.length()>arrTemp1[0].length())&& gigabitEthernet.substring(0, arrTemp1[0].length()).equalsIgnoreCase(arrTemp1[0])))
								{
									// A dash range such as "f0/1-4" takes the start from after the
									// slash and the end from after the dash, giving "f0/1",
									// "f0/2", "f0/3" and "f0/4"; the VLAN range "v10-12" gives
									// "v10", "v11" and "v12". A start above the end, or a number
									// that fails to parse, marks the whole command invalid.
									if (strComArr[i].split("-").length == 2) {
										String[] strDashArr = strComArr[i].split("-");
										strTemp1 = injectSpace(strDashArr[0]);
										arrTemp1 = strTemp1.split("\\s");
										String[] strDashArrSmall = arrTemp1[1].split("/");
										try {
					      		   			int small =0;
					      		   			int larger=0;
										if(! (vlan.substring(0, arrTemp1[0].length()).equalsIgnoreCase(arrTemp1[0])))
									         {
											small = Integer.parseInt(strDashArrSmall[1]);
											larger = Integer.parseInt(strDashArr[1]);
								                 }
									         else
									         {
									  		   small = Integer.parseInt(arrTemp1[1]);
									  		   larger = Integer.parseInt(strDashArr[1]);
									         }

										if (small <= larger) {
												extendArr = new String[larger+1-small];
												for (int k = 0; k < extendArr.length; k++) {
											if(! (vlan.substring(0, arrTemp1[0].length()).equalsIgnoreCase(arrTemp1[0])))
											{
							extendArr[k] = arrTemp1[0].charAt(0) + arrTemp1[1].substring(0, arrTemp1[1].indexOf("/") + 1) + small;
							                }
									         else
									         {
									                extendArr[k] = "" + arrTemp1[0].charAt(0) +  small;
									         }
											  small++;
													}

										}else{
													boolValid = false;
											}
										} catch (Exception e) {

											LOGGER
													.error(e
															+ e
																	.getMessage());
											e.printStackTrace();
											boolValid = false;
										}
									} else {
										// A single prefixed item becomes its first letter plus its
										// number, e.g. "f0/5". If parsing fails the entry stays
										// null and is skipped in the existence check.
										extendArr = new String[1];
										String space = injectSpace(strComArr[i]);
										String[] splitSpace = space
												.split("\\s");
										try{
										extendArr[0] = splitSpace[0].charAt(0)
												+ splitSpace[1];
										}catch(Exception e){
											LOGGER.error(e + e.getMessage());
										}
									}
								}
								else if (strComArr[i].split("-").length == 2) {
									String[] strDashArr = strComArr[i].split("-");
									strTemp1 = injectSpace(strDashArr[0]);
									arrTemp1 = strTemp1.split("\\s");

									String[] strSlashArr1 = strDashArr[0].split("/");

									try {
										nSmall = Integer.parseInt(strSlashArr1[1]);
										nBig = Integer.parseInt(strDashArr[1]);
										if (nSmall < nBig) {
											extendArr = new String[nBig + 1 - nSmall];
											for (int k = 0; k < extendArr.length; k++) {
												strSlashArr1[0] = strSlashArr1[0].replaceAll("fastethernet","f");
												extendArr[k] = strSlashArr1[0]+ "/" + nSmall;
												nSmall++;
											}

										} else {
											boolValid = false;
										}

									} catch (Exception e) {
										LOGGER.error(e + e.getMessage());
										boolValid = false;
									}

								} else {

									// Other items become their first letter plus their number, as
									// for a single prefixed item.
									extendArr = new String[1];
									String space = injectSpace(strComArr[i]);
									String[] splitSpace = space.split("\\s");

									extendArr[0] = splitSpace[0].charAt(0)
											+ splitSpace[1];

								}


								// Every expanded entry must match an existing port key, ignoring
								// case. The first entry with no match, or with an unrecognised
								// name, invalidates the command and stops the loop.
								if (boolValid && extendArr != null) {

									for (int k = 0; k < extendArr.length; k++) {
										inv=0;
										if (extendArr[k] != null) {
											strTemp = injectSpace(extendArr[k]);
											arrTemp1 = strTemp.trim().split("\\s");
											if (((arrTemp1.length >= 1) && (fastEthernet.length() >= arrTemp1[0].length()) && fastEthernet.substring(0, arrTemp1[0].length()).equalsIgnoreCase(arrTemp1[0]))
											|| ((gigabitEthernet.length() >= arrTemp1[0].length()) && gigabitEthernet.substring(0, arrTemp1[0].length()).equalsIgnoreCase(arrTemp1[0]))
											||(vlan.length()>= arrTemp1[0].length()) && vlan.substring(0, arrTemp1[0].length()).equalsIgnoreCase(arrTemp1[0])) {
												strKey = arrTemp1[0].charAt(0)
														+ arrTemp1[1];
												HashMap<String, InterfaceVO> ports = activeSwitch
														.getPorts();
												Iterator<String> iterate = ports
														.keySet().iterator();
												while (iterate.hasNext()) {
													String key = iterate.next();
													if (key.equalsIgnoreCase(strKey)) {//inv=0 check is interface exits
														inv++;
													}
												}
												if (inv == 0) {
													boolValid = false;
													break;
												}

											} else {
												boolValid = false;
											}
										}
									}
								}

								// Valid items are collected into a set, so overlapping items such
								// as "f0/1-2,f0/2" yield only two entries.
								if (boolValid == false) {
									break;
								}
								if (extendArr != null) {
									for (int l = 0; l < extendArr.length; l++) {
										hashSet.add(extendArr[l]);
									}
								}
							}
							// inv holds the match count of the last checked entry, so the range is
							// accepted only when that entry exists as well. The set then becomes
							// the switch's range set, and mode and prompt come from XML.
							if (boolValid && inv!=0) {


								((Switch) activeSwitch).setRangeSet(hashSet);
								commandLevels = mudReadFromXmlDAO
                                        .getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                                activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null
                                                                ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol():"");
								activeSwitch.setPrompt(commandLevels.getMstrPromptTo());

								topology.mstrPrompt = mudActiveDevice
										.getHostname()
										+ mudActiveDevice.getPrompt();
							} else {

								((Switch) activeSwitch).getCliDesign()
										.showErrorOnScreen(command[3]);
								((Switch) mudActiveDevice).getCliDesign()
										.setLog(false);

							}

						} else if (command.length >= 3) {

							// Other switch interfaces: a dotted number is split into number and
							// key, as on routers.
							if ((command.length >= 3)
									&& ((command[3]).split("\\.")).length == 2) {
								String[] dotSplit = (command[3]).split("\\.");
								command[3] = dotSplit[0];
								subIntfKey = dotSplit[1];
							}

							interfaceNo = (new Character(command[2].charAt(0))
									.toString()).toLowerCase(Locale.ENGLISH)
									+ command[3];
							// Types starting with 'p' map to "po" plus the number, as in
							// port-channel removal; others use the lowercase first letter, e.g.
							// "fastEthernet 0/1" gives "f0/1".
							if ((new Character(command[2].charAt(0)).toString())
									.equalsIgnoreCase("p")) {

								interfaceNo = "po"
										+ command[3];
							}

							// Only an existing port with a plain number is entered. Four tokens
							// take mode and prompt from XML, and five tokens print a hint.
							if ((activeSwitch.getPorts(interfaceNo) != null)
									&& (subIntfKey == null)) {
								activeSwitch.setActiveInterface(interfaceNo);
								activeSwitch.getActiveInterface().setMStrKey(
										interfaceNo);

								if (subIntfKey == null && command.length == 5) {
									((Switch) mudActiveDevice).getCliDesign()
											.createPrompt(
													"%sub interface key must be enter%");

								} else if ((subIntfKey == null && command.length == 4)) {
									commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
													mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),
													mDeviceTp);

								activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null
                                                                        ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol():"");

									activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
									topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
								} else if (command.length == 5) {
									if (mudActiveDevice.getActiveInterface()
											.getSubInfMap().get(subIntfKey) != null) {
										InterfaceVO infVo = (InterfaceVO) mudActiveDevice
												.getActiveInterface()
												.getSubInfMap().get(subIntfKey);
										if ((infVo.getFrameRelayLinkType())
												.equals(command[4])) {
											activeSwitch
													.setActiveInterface(interfaceNo
															+ "." + subIntfKey);
											activeSwitch.getActiveInterface().setMStrKey(interfaceNo + "."
                                                                                        + subIntfKey);
											commandLevels = mudReadFromXmlDAO
													.getModeAndPrompt(
															mudActiveDevice
																	.getMstrQueryString(),
															mudActiveDevice.getMode(),
															mDeviceTp);
											String strDatalinkProtocol = (activeRouter
													.getActiveInterface()
													.getMstrDataLinkProtocol());
											activeRouter
													.setMode(
															commandLevels
																	.getMstrModeTo(),
															strDatalinkProtocol);
											activeRouter
													.setPrompt(commandLevels
															.getMstrPromptTo());
											topology.mstrPrompt = mudActiveDevice
													.getHostname()
													+ mudActiveDevice
															.getPrompt();
										} else {
											((Switch) mudActiveDevice)
													.getCliDesign()
													.createPrompt(
															"% Warning: cannot change link type");
											activeSwitch
													.setActiveInterface(interfaceNo
															+ "." + subIntfKey);
											activeSwitch.getActiveInterface().setMStrKey(interfaceNo + "."
                                                                                   + subIntfKey);
											commandLevels = mudReadFromXmlDAO
													.getModeAndPrompt(
															mudActiveDevice
																	.getMstrQueryString(),
															mudActiveDevice.getMode(),
															mDeviceTp);

									activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null
                                                                                    ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol():"");

											activeSwitch
													.setPrompt(commandLevels
															.getMstrPromptTo());
											topology.mstrPrompt = mudActiveDevice
													.getHostname()
													+ mudActiveDevice
															.getPrompt();
										}
									} else {
										InterfaceVO infVo = new InterfaceVO(topology);
										infVo.setParentDevice(mudActiveDevice);
										infVo.setFrameRelayLinkType(command[4]);
										commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
                                                                    mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),
                                                                    mDeviceTp);

                                activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null
                                                                                    ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol():"");
										activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();
										infVo.setStrMode(mudActiveDevice.getMode());
										infVo.setStrPrompt(mudActiveDevice.getPrompt());

										if (subIntfKey.equalsIgnoreCase("1")) {
											infVo.setInterfaceId((Integer
													.parseInt(subIntfKey) + 13)
													+ "");
										} else {
											infVo.setInterfaceId((Integer
													.parseInt(subIntfKey) + 17)
													+ "");
										}
										mudActiveDevice.getActiveInterface()
												.getSubInfMap().put(subIntfKey,
														infVo);
										activeSwitch
												.setActiveInterface(interfaceNo
														+ "." + subIntfKey);
										activeSwitch.getActiveInterface().setMStrKey(interfaceNo + "."
                                                                               + subIntfKey);
									}
								} else if (command.length == 4
										&& subIntfKey != null
										&& activeSwitch.getActiveInterface()
												.getSubInfMap().get(
														subIntfKey) != null) {
									InterfaceVO infVo = (InterfaceVO) activeSwitch
											.getActiveInterface().getSubInfMap()
											.get(subIntfKey);
									activeSwitch.setPrompt(infVo.getStrPrompt());
                                    mudActiveDevice.setMode(infVo.getStrMode(),mudActiveDevice.getActiveInterface() != null
                                                                                    ? mudActiveDevice.getActiveInterface().getMstrDataLinkProtocol():"");
									activeSwitch.setActiveInterface(interfaceNo
                                                                            + "." + subIntfKey);
									activeSwitch.getActiveInterface().setMStrKey(interfaceNo + "."
                                                                           +subIntfKey);
									topology.mstrPrompt = mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();

								} else {

									((Switch) mudActiveDevice).getCliDesign()
											.createPrompt(
													"%incomplete command%");
									topology.mstrPrompt = mudActiveDevice
											.getHostname()
											+ mudActiveDevice.getPrompt();
								}

							} else if (subIntfKey == null) {

								String key = command[2].charAt(0) + strTempComd;
								int errorPosition = 0;
								int y = 0;
								if (excedLength) {
									errorPosition = 0;
									errorPosition += 9;
								}
								// The caret moves two places when the number starts with '0'. A
								// first character that is not a digit leaves the caret at 0.
								Long nTempVar = Character.isDigit(strTempComd.charAt(0)) ? Long.parseLong( "" + strTempComd.charAt(0)) : null;
								if (nTempVar != null && nTempVar <= 0L ) {
									errorPosition+=2;
								}


								activeSwitch.getCliDesign()
										.showErrorOnScreenForWrongCommand(
												strTempComd, errorPosition);
								activeSwitch.getCliDesign().setLog(false);
								activeSwitch.getCliDesign().setLog(false);

							} else {

								String key = command[2].charAt(0) + strTempComd;
								int errorPosition = com.melvitro.common.Validate
										.findUnmatchPosition(activeSwitch, key);
								int y = 0;
								if (excedLength) {
									errorPosition = 0;
									errorPosition += 9;
								}
								errorPosition--;
								activeSwitch.getCliDesign()
										.showErrorOnScreenForWrongCommand(
												strTempComd, errorPosition);
								activeSwitch.getCliDesign().setLog(false);

								activeSwitch.getCliDesign().setLog(false);
							}

						}
					}
				}
		} catch (Exception e) {
			// Any exception in validate, such as from a short command array or a missing record,
			// is logged here, and changes made before it are kept.
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
	}
}
