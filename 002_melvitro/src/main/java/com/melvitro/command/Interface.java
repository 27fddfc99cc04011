/*
 * Carries out interface commands for a simulated router or switch, with all the work done inside
 * the constructor through validate. validate reads the device's tokenized command, where the third
 * token names the interface type and the fourth its number, and branches on the device type and on
 * a leading "no". Routers can remove loopbacks and sub-interfaces, or enter physical ports,
 * sub-interfaces, loopbacks and tunnels. Switches can remove or enter VLAN interfaces, remove port
 * channels, enter ports and accept interface ranges. A successful entry looks up the next mode and
 * prompt from ReadFromXmlDAO, sets them on the device and refreshes topology.mstrPrompt, while a
 * failure prints an error with a caret position through the device's CLI design and turns logging
 * off.
 */
package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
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
 * @category This class use handle interface related commands
 */
public class Interface extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Interface.class.getName());
	/* Check condition for print two line as DOWN and UP */
	private boolean bStatus = true;

	/** Interface constructor to set the topology and active Device */
	public Interface(final Device audActiveDevice, final Topology topology) {
		// The device and topology must be set before validate runs, because validate reads the
		// command from the device and the product version and prompt from the topology; bStatus
		// keeps its default of true here.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/** Interface constructor to set parameters */
	public Interface(final Device audActiveDevice, final boolean abStatus, final Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// abStatus governs this one run of validate: false suppresses the LINK-3-UPDOWN "changed
		// state to up" line for a loopback, while the line-protocol line is still printed.
		bStatus = abStatus;
		validate();
		bStatus = true; // after default configure make it default to true;
	}

	/**
	 * This method is used to inject space between the alphabetical
	 * and numerical character of the parameter.
	 * @param command Parameter that needed to validate
	 */
	public String injectSpace(String command) {
		// Splits the text before its first digit from the rest with one space and lowercases the
		// result, e.g. "Fa0/1-3" becomes "fa 0/1-3". pos stays 0 when there is no digit or when
		// the first character is a digit, so the result then starts with a space, e.g. "0/1"
		// becomes " 0/1".
		int pos = 0;
		for (int x = 0; x < command.length(); x++) {
			final char ch = command.charAt(x);
			if (Character.isDigit(ch)) {
				pos = x;
				break;
			}
		}
		final String sub1 = command.substring(0, pos);
		final String sub2 = command.substring(pos, command.length());

		command = sub1 + " " + sub2;
		return command.toLowerCase(Locale.ENGLISH);
	}

	/** This method is used to check the valid parameter passed */
	public void validate() {
		// The fourth token is read on the next line, before the try block, so a command of fewer
		// than four tokens throws out of validate and out of the constructor instead of reaching
		// the catch at the end.
		String[] command = mudActiveDevice.getCommand();
		// strTempComd keeps the number token as typed; the sub-interface split below overwrites
		// command[3] with the part before the dot, and the error messages use this saved copy.
		final String strTempComd = command[3];
		CommandLevels commandLevels = null;
		// mDeviceTp is passed to every getModeAndPrompt lookup and is set to 'r' or 's' by the
		// branch for the device type.
		char mDeviceTp = 'r';
		String interfaceNo = null;

		com.melvitro.vo.Router activeRouter = null;
		Switch activeSwitch = null;
		String subIntfKey = null;
		// excedLength is set when a sub-interface key has more than ten characters; the error
		// branches then fix the caret near position 9.
		boolean excedLength = false;
		try {
			// One DAO is built per command for the topology's product version and serves every
			// mode and prompt lookup below.
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
			if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				String intrno; // sub interface
				activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				mDeviceTp = 'r';
				boolean found;

				if ("no".equalsIgnoreCase(command[0])) {
					/** Its used to delete the loopback interface */
					if ((command.length >= 2) && (command[2].equalsIgnoreCase("loopback"))) {
						found = false;
						final HashMap<String, InterfaceVO> loopbackInfTable = activeRouter.getLoopbackInfTable();
						final Iterator<String> iterator = loopbackInfTable.keySet().iterator();
						// Loopback removal uses the key "l" plus the number, e.g. "no interface
						// loopback 5" gives "l5"; a match needs both the table key and the stored
						// interface's own key to equal it, ignoring case.
						interfaceNo = "l" + command[3];

						while (iterator.hasNext()) {
							final String key = iterator.next();
							if (interfaceNo.equalsIgnoreCase(key) && loopbackInfTable.get(interfaceNo).getMStrKey().equalsIgnoreCase(interfaceNo)) {
								// A matched loopback is first recorded in the no-loopback map as
								// "noreload"; outside reload nothing else changes, so the
								// interface stays in the tables.
								found = true;
								/** Added interface in the no-loopback Id hashmap */
								activeRouter.getNoLoopBackIdMap().put(interfaceNo, "noreload");

								// The interface is removed only while the device is in reload. At
								// that point every marker key longer than one character is
								// switched to "reload", which covers keys such as "l5", not only
								// the one just added.
								if (mudActiveDevice.isInReload()) {
									final Iterator<String> iterator2 = activeRouter.getNoLoopBackIdMap().keySet().iterator();
									while (iterator2.hasNext()) {
										String key2 = iterator2.next();
										if (key2.length() > 1) {
											activeRouter.getNoLoopBackIdMap().put(key2, "reload");
										}
									}

									InterfaceVO removedLoopIp = loopbackInfTable.get(interfaceNo);
									// Router-id entries whose value equals the loopback's IP are
									// dropped through the iterator's own remove, which avoids a
									// ConcurrentModificationException while walking the key set.
									if (activeRouter.getMpdProcessRouterIdMap().containsValue(removedLoopIp.getIp())) {
										Iterator<String> itr = activeRouter.getMpdProcessRouterIdMap().keySet().iterator();
										while (itr.hasNext()) {
											String loopkey = itr.next();
											if (activeRouter.getMpdProcessRouterIdMap().get(loopkey).equals(removedLoopIp.getIp())) {
												itr.remove();
											}
										}
									}
									/*
									 * if loopback interfce have already Ip address
									 * the we need delete its IP address
									 */
									if (loopbackInfTable.get(interfaceNo).getIp() != "") {
										// This goes through the parent device's CLI while the
										// loopback is still held in the table and in the ports
										// map; the two removals below come after it.
										loopbackInfTable.get(interfaceNo).getParentDevice().getCliDesign().execute("no ip address", false);
									}

									// A loopback is held in both the ports map and the loopback
									// table (see the creation path), so both removals are needed
									// for it to leave port lookups and the loopback count used for
									// new interface ids.
									activeRouter.getPorts().remove(interfaceNo);

									loopbackInfTable.remove(interfaceNo);

									// Clears the flag that the creation path sets, once the last
									// loopback is gone.
									if(loopbackInfTable.size() == 0) {
										activeRouter.setLoopbackSet(false);
									}
								}
							}
						}
						// No matching loopback: the error points at the number token and the
						// command is not logged.
						if (!found) {
							activeRouter.getCliDesign().showErrorOnScreen(command[3]);
							activeRouter.getCliDesign().setLog(false);

						}
						// Every "no interface loopback" command ends here, whether a loopback was
						// found or not.
						return;
					}

					/**Its used to removed the sub interface */
					if (command.length == 4 && (command[2].equalsIgnoreCase("serial") || command[2].equalsIgnoreCase("gigabitEthernet"))) {
						LOGGER.debug("Removed sub interface for key");
						// The sub-interface is given as base.key, e.g. "0/0/0.1"; a token with no
						// dot or with more than one dot skips removal and shows an error whose
						// caret is at the token's length, just past its end.
						if (command[3].split("\\.").length == 2) {
							String[] dotSplit = command[3].split("\\.");
							command[3] = dotSplit[0];
							subIntfKey = dotSplit[1];
							// The port key is the lowercased first letter of the type plus the
							// base number, e.g. serial with "0/0/0" gives "s0/0/0", and the sub
							// key, e.g. "1", is looked up in that port's sub-interface map.
							intrno = new StringBuilder().append(new Character(command[2].charAt(0)).toString().toLowerCase(Locale.ENGLISH)).append(command[3]).toString();
							final Map map = activeRouter.getPorts(intrno).getSubInfMap();
							if (map.get(subIntfKey) != null) {
								map.remove(subIntfKey);
								LOGGER.debug("Removed sub interface for key " + subIntfKey);
							} else {
								// command[3] now holds only the base, so the caret lands on the
								// first character of the key: for "0/0/0.9" the base has length 5
								// and the caret is 6, the index of '9'.
								activeRouter.getCliDesign().showErrorOnScreenForEigrp(command[3], command[3].length() + 1);
							}
						} else {
							activeRouter.getCliDesign().showErrorOnScreenForEigrp(command[3], command[3].length());
						}

					}
				} else {
					// subKey turns false when the sub-interface key is not a parsable long, which
					// sends the command to the error branches.
					boolean subKey = true;

					String[] command2;

					/** Its used to select the serial type interface */
					if (command.length < 5) {
						// With four or fewer tokens, an existing frame relay interface whose link
						// type is point-to-point or multipoint gets that type appended as a fifth
						// token, both in the local command and in the device's query string, so
						// the rest of validate and the XML lookup treat the command as if the type
						// had been typed.
						InterfaceVO udInterfaceVO = Validate.isInterfaceExists(command[2] + command[3], activeRouter.getPorts());
						if (udInterfaceVO != null) {
							if ((udInterfaceVO.getFrameRelayLinkType() != null) && (!udInterfaceVO.getFrameRelayLinkType().equalsIgnoreCase(""))) {
								if (udInterfaceVO.getFrameRelayLinkType().equalsIgnoreCase("point-to-point")) {
									command2 = new String[] { command[0], command[1], command[2], command[3], "point-to-point" };
									command = command2;
									final String[] strTemp = { mudActiveDevice.getMstrQueryString()[0], mudActiveDevice.getMstrQueryString()[1], mudActiveDevice.getMstrQueryString()[2], mudActiveDevice.getMstrQueryString()[3], "point-to-point", };
									mudActiveDevice.setMstrQueryString(strTemp);

								} else if (udInterfaceVO.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
									command2 = new String[] { command[0], command[1], command[2], command[3], "multipoint" };
									command = command2;
									final String[] strTemp = { mudActiveDevice.getMstrQueryString()[0], mudActiveDevice.getMstrQueryString()[1], mudActiveDevice.getMstrQueryString()[2], mudActiveDevice.getMstrQueryString()[3], "multipoint", };
									mudActiveDevice.setMstrQueryString(strTemp);
								}
							}
						}
					} // end if

					// A dotted number such as "0/0/0.20" is split: command[3] becomes "0/0/0" and
					// the key becomes "20"; a key longer than ten characters sets excedLength.
					if ((command.length > 3) && (command[3].split("\\.").length == 2)) {

						String[] dotSplit = command[3].split("\\.");
						command[3] = dotSplit[0];
						subIntfKey = dotSplit[1];
						if (subIntfKey.length() > 10) {
							excedLength = true;
						}

						try {
							// Checks only that the key is numeric; Long.parseLong also accepts a
							// leading sign, and a failure clears subKey rather than stopping the
							// command.
							Long.parseLong(subIntfKey);
						} catch (NumberFormatException e) {
							LOGGER.error(e + e.getMessage());
							subKey = false;
						}
					} // end if

					// The port key is the lowercased first letter of the type plus the base
					// number, e.g. "GigabitEthernet 0/1" gives "g0/1", "loopback 5" gives "l5" and
					// "tunnel 1" gives "t1".
					interfaceNo = new StringBuilder().append(command[2].charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[3];
					/* if interface not exist show error */
					if ((command.length > 2) && ((!command[2].equalsIgnoreCase("loopback")) && (activeRouter.getPorts(interfaceNo) != null) && (subKey))) {
						// Physical ports only: the port must exist, the type must not be loopback
						// and the key must be numeric. The port is made active first and its data
						// link protocol is read before any switch to a sub-interface, so
						// sub-interfaces enter their mode with the parent's protocol.
						activeRouter.setActiveInterface(interfaceNo);
						activeRouter.getActiveInterface().setMStrKey(interfaceNo);
						final String strDatalinkProtocol = activeRouter.getActiveInterface().getMstrDataLinkProtocol();

						/**
						 * Its used to handle the sub interface key
						 */
						if ((subIntfKey == null) && (command.length == 5) && (interfaceNo.charAt(0) == 's')) {
							((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt("% sub interface key must be enter ");
						} else if ((subIntfKey == null) && (command.length == 4)) {

							// A bare port never stays in sub-interface mode: if the XML table
							// answers s_subinterface or the (config-subif)# prompt, the router
							// gets s_interface and (config-if)# instead.
							commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
							if ("s_subinterface".equalsIgnoreCase(commandLevels.getMstrModeTo())) {
								activeRouter.setMode("s_interface", strDatalinkProtocol);
							} else {
								activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
							}
							if ("(config-subif)#".equalsIgnoreCase(commandLevels.getMstrPromptTo())) {
								activeRouter.setPrompt("(config-if)#");
							} else {
								activeRouter.setPrompt(commandLevels.getMstrPromptTo());
							}
							// topology.mstrPrompt is the hostname plus the device prompt and is
							// rebuilt after each mode change so the displayed prompt follows it.
							topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();

						}

						/** Is used to set the serial interface link type */
						else if ((command.length == 5) && (activeRouter.getActiveInterface().isBlFrameRelay())) {

							// Five tokens on a frame relay port: an existing sub-interface is
							// entered either way; if the typed link type differs (a case-sensitive
							// equals) a warning is printed and the stored type is kept.
							if ((mudActiveDevice.getActiveInterface().getSubInfMap().get(subIntfKey)) != null) {
								final InterfaceVO infVo = mudActiveDevice.getActiveInterface().getSubInfMap().get(subIntfKey);
								if (infVo.getFrameRelayLinkType().equals(command[4])) {
									activeRouter.setActiveInterface(interfaceNo + "." + subIntfKey);
									activeRouter.getActiveInterface().setMStrKey(interfaceNo + "." + subIntfKey);
									commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
									activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
									activeRouter.setPrompt(commandLevels.getMstrPromptTo());
									topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();

								} else {

									((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt("% Warning: cannot change link type");
									activeRouter.setActiveInterface(interfaceNo + "." + subIntfKey);
									activeRouter.getActiveInterface().setMStrKey(interfaceNo + "." + subIntfKey);
									String interfaceName = null;
									if (interfaceNo.charAt(0) == 's') {
										// The display name comes from the port key: "s0/0/0" gives
										// "serial 0/0/0", and for 'g' only the character at index
										// 3 is used, e.g. "g0/1" gives "gigabitEthernet 0/1".
										interfaceName = "serial " + interfaceNo.substring(1);
									} else if (interfaceNo.charAt(0) == 'g') {
										interfaceName = "gigabitEthernet 0/" + interfaceNo.charAt(3);
									}
									activeRouter.getActiveInterface().setMstrName(interfaceName + "." + subIntfKey);
									commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
									activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
									activeRouter.setPrompt(commandLevels.getMstrPromptTo());
									topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();

								}

							}
							/**
							 * Creates a new sub interface with the given link type
							 */
							else {

								// A new frame relay sub-interface takes the link type as typed,
								// the parent's technology and a link back to the parent port.
								final InterfaceVO infVo = new InterfaceVO(topology);
								infVo.setParentDevice(mudActiveDevice);
								infVo.setFrameRelayLinkType(command[4]);
								infVo.setMstrTechnology(activeRouter.getActiveInterface().getMstrTechnology());
								infVo.setMstrName(interfaceNo + "." + subIntfKey);
								infVo.setParentInterfaceVO(mudActiveDevice.getActiveInterface());
								// The interface id comes from the key: "1" gives 14 and any other
								// key k gives k + 17, e.g. "2" gives 19. A key that passed the
								// long check but exceeds int range throws here, and the outer
								// catch ends the command before the sub-interface is stored.
								if ((subIntfKey).equalsIgnoreCase("1")) {
									infVo.setInterfaceId(String.valueOf(Integer.parseInt(subIntfKey) + 13));
								} else {
									infVo.setInterfaceId(String.valueOf(Integer.parseInt(subIntfKey) + 17));
								}
								// The mode lookup runs with the device mode still in effect for
								// the parent port, before the sub-interface is stored and made
								// active.
								commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);

								mudActiveDevice.getActiveInterface().getSubInfMap().put(subIntfKey, infVo);
								activeRouter.setActiveInterface(interfaceNo + "." + subIntfKey);
								activeRouter.getActiveInterface().setMStrKey(interfaceNo + "." + subIntfKey);
								activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
								activeRouter.setPrompt(commandLevels.getMstrPromptTo());
								// The sub-interface keeps the mode and prompt it was entered with;
								// re-entering it later restores them from these fields.
								infVo.setStrMode(mudActiveDevice.getMode());
								infVo.setStrPrompt(mudActiveDevice.getPrompt());
								/*
								 * for base configuration created interface method
								 * will be unassigned.
								 */
								if (!topology.isPreeConfig() && !activeRouter.isBlReload()) {
									// A created interface gets the method "unset" only outside
									// pre-configuration and outside reload; otherwise its method
									// is left unchanged.
									infVo.setMstrMethod("unset");
								}
								String interfaceName = null;
								if (interfaceNo.charAt(0) == 's') {
									interfaceName = "serial " + interfaceNo.substring(1);
								} else if (interfaceNo.charAt(0) == 'g') {
									// Gigabit sub-interfaces override the XML mode and prompt with
									// g_subinterface and (config-subif)#, after setStrMode and
									// setStrPrompt have already saved the XML values on the
									// sub-interface.
									interfaceName = "gigabitEthernet 0/" + interfaceNo.charAt(3);
									activeRouter.setMode("g_subinterface");
									activeRouter.setPrompt("(config-subif)#");
								}
								// Replaces the key-style name set at creation, e.g. "s0/0/0.1"
								// becomes "serial 0/0/0.1".
								activeRouter.getActiveInterface().setMstrName(interfaceName + "." + subIntfKey);
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
							} // end else

						} // end else if
						else if ((command.length == 4) && ((subIntfKey != null) && ((interfaceNo.charAt(0) == 'g') || (activeRouter.getActiveInterface().getSubInfMap().get(subIntfKey) != null)))) {
							// Four tokens with a key: a gigabit sub-interface is created on first
							// use without any link type, while a serial key must already be in the
							// port's sub-interface map to be entered.
							if ((interfaceNo.charAt(0) == 'g') && ((activeRouter.getActiveInterface().getSubInfMap().get(subIntfKey)) == null)) {
								InterfaceVO infVo = new InterfaceVO(topology);
								infVo.setParentDevice(mudActiveDevice);
								infVo.setMstrName(interfaceNo + "." + subIntfKey);
								infVo.setParentInterfaceVO(mudActiveDevice.getActiveInterface());
								commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
								activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
								activeRouter.setPrompt(commandLevels.getMstrPromptTo());
								infVo.setStrMode(mudActiveDevice.getMode());
								infVo.setStrPrompt(mudActiveDevice.getPrompt());
								/*
								 * for base configuration created interface method
								 * will be unassigned.
								 */
								if (!topology.isPreeConfig() && !activeRouter.isBlReload()) {
									infVo.setMstrMethod("unset");
								}
								if (subIntfKey.equalsIgnoreCase("1")) {
									infVo.setInterfaceId(String.valueOf(Integer.parseInt(subIntfKey) + 13));
								} else {
									infVo.setInterfaceId(String.valueOf(Integer.parseInt(subIntfKey) + 17));
								}
								// The sub-interface is stored under its key in the parent's map
								// and then made active as, e.g., "g0/1.10", as on the frame relay
								// creation path.
								mudActiveDevice.getActiveInterface().getSubInfMap().put(subIntfKey, infVo);
								activeRouter.setActiveInterface(interfaceNo + "." + subIntfKey);
								activeRouter.getActiveInterface().setMStrKey(interfaceNo + "." + subIntfKey);

								String interfaceName = "gigabitEthernet 0/" + interfaceNo.charAt(3);
								activeRouter.getActiveInterface().setMstrName(interfaceName + "." + subIntfKey);
								activeRouter.setMode("g_subinterface");
								activeRouter.setPrompt("(config-subif)#");
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
							} // end if
							else {

								// Re-entry: the prompt and mode come from the values saved when
								// the sub-interface was created, and setMode still uses the
								// parent's protocol because the parent stays active until the next
								// line.
								final InterfaceVO infVo = activeRouter.getActiveInterface().getSubInfMap().get(subIntfKey);

								activeRouter.setPrompt(infVo.getStrPrompt());
								mudActiveDevice.setMode(infVo.getStrMode(), mudActiveDevice.getActiveInterface() != null ? mudActiveDevice.getActiveInterface().getMstrDataLinkProtocol() : "");
								activeRouter.setActiveInterface(interfaceNo + "." + subIntfKey);
								activeRouter.getActiveInterface().setMStrKey(interfaceNo + "." + subIntfKey);
								String interfaceName = null;
								if (interfaceNo.charAt(0) == 's') {
									// Serial names here use only the character at index 5 of the
									// key, e.g. "s0/0/1" gives "serial 0/0/1".
									interfaceName = "serial 0/0/" + interfaceNo.charAt(5);
								} else if (interfaceNo.charAt(0) == 'g') {
									interfaceName = "gigabitEthernet 0/" + interfaceNo.charAt(3);
									activeRouter.setMode("g_subinterface");
									activeRouter.setPrompt("(config-subif)#");
								}
								activeRouter.getActiveInterface().setMstrName(interfaceName + "." + subIntfKey);
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
							}
						} // end else if

						else {

							// Error path for a bad port or key: findUnmatchPosition places the
							// caret using the type initial plus the typed number, and then one is
							// added. When the key had more than ten characters, the caret is fixed
							// at 9 + 1 = 10.
							final String key = new StringBuilder().append(command[2].charAt(0)).toString() + strTempComd;
							int errorPosition = Validate.findUnmatchPosition(activeRouter, key);
							if (excedLength) {
								errorPosition = 0;
								errorPosition = errorPosition + 9;
							}
							errorPosition++;
							activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, errorPosition);
							activeRouter.getCliDesign().setLog(false);
							topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						}

					} else {

						/**
						 * Its used to select the loopback type interface or
						 * create the loopback interface
						 */
						if (subIntfKey == null && (command[2].equalsIgnoreCase("loopback")) && (subKey)) {
							// Loopback selection or creation; both messages carry the device's
							// formatted log date and the number as typed.
							String msg1 = "*" + mudActiveDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface Loopback" + command[3] + ", changed state to up";
							String msg2 = "*" + mudActiveDevice.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Loopback" + command[3] + ", changed state to up";
							final HashMap<String, InterfaceVO> loopbackInfTable = activeRouter.getLoopbackInfTable();
							// Re-entering a loopback drops any pending removal marker for it.
							activeRouter.getNoLoopBackIdMap().remove(interfaceNo);
							final Iterator<String> iterator = loopbackInfTable.keySet().iterator();
							found = false;
							while (iterator.hasNext()) {
								// For an existing loopback the messages are printed here, during
								// the scan, unless the interface is in reload; the LINK line also
								// needs bStatus.
								if (interfaceNo.trim().equalsIgnoreCase(iterator.next())) {
									found = true;
									final InterfaceVO infVo = loopbackInfTable.get(interfaceNo);
									activeRouter.setActiveInterface(interfaceNo);
									activeRouter.getActiveInterface().setMStrKey(interfaceNo);
									if (bStatus && !activeRouter.getActiveInterface().isReload()) {
										((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt(msg1);
									}
									if (!activeRouter.getActiveInterface().isReload()) {
										((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt(msg2);
									}
								}
							}

							if (!found) {

								// A new loopback goes into both the ports map and the loopback
								// table, is named "Loopback" plus the number and starts with
								// status and protocol up.
								final InterfaceVO infVo = new InterfaceVO(topology);
								infVo.setParentDevice(mudActiveDevice);
								/*
								 * for base configuration created interface method
								 * will be unassigned.
								 */
								if (!topology.isPreeConfig() && !activeRouter.isBlReload()) {
									infVo.setMstrMethod("unset");
								}
								activeRouter.setPorts(interfaceNo, infVo);
								activeRouter.setActiveInterface(interfaceNo);
								activeRouter.setLoopbackSet(true);
								activeRouter.getActiveInterface().setMStrKey(interfaceNo);
								activeRouter.getActiveInterface().setMstrName("Loopback" + interfaceNo.substring(1));
								// The id is computed before the table insert, so the first
								// loopback gets 13 and the second gets 14.
								activeRouter.getActiveInterface().setInterfaceId(String.valueOf(13 + loopbackInfTable.size()));
								loopbackInfTable.put(interfaceNo, infVo);
								activeRouter.getActiveInterface().setProtocolStatus("up");
								activeRouter.getActiveInterface().setStatus("up");
							}
							// The mode follows the XML table for both new and existing loopbacks;
							// a null active interface passes an empty protocol.
							commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
							activeRouter.setMode(commandLevels.getMstrModeTo(), activeRouter.getActiveInterface() != null ? activeRouter.getActiveInterface().getMstrDataLinkProtocol() : "");
							/* for static page */

							if (CommonConstants.isWebVersion) {
								// In the web version the prompt is set before the new-loopback
								// messages, which go through restrictedCreatePrompt, and the
								// method returns; otherwise the messages use createPrompt and the
								// prompt is set afterwards.
								activeRouter.setPrompt(commandLevels.getMstrPromptTo());
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
								if (!found) {
									if (bStatus && !activeRouter.getActiveInterface().isReload()) {
										// Dont allow to display inside reload
										((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().restrictedCreatePrompt(msg1);
									}
									if (!activeRouter.getActiveInterface().isReload()) {
										((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().restrictedCreatePrompt(msg2);
									}
								}
								return;
							} else {
								if (!found) {
									if (bStatus && !activeRouter.getActiveInterface().isReload()) {
										((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt(msg1);
									}
									if (!activeRouter.getActiveInterface().isReload()) {
										((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt(msg2);
									}
								}
							}
							activeRouter.setPrompt(commandLevels.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
							return;
						}
						/**
						 * Its used to select the tunnel type interface or create
						 * the tunnel interface
						 */
						if ((subIntfKey == null) && (command[2].equalsIgnoreCase("tunnel")) && (subKey)) {

							// Tunnels follow the loopback pattern with their own table, but a new
							// tunnel starts with status up and protocol down, stores the number as
							// typed as its process number and is typed 't'.
							final HashMap<String, InterfaceVO> tunnelInfTable = activeRouter.getTunnelInfTable();
							final Iterator<String> iterator = tunnelInfTable.keySet().iterator();
							found = false;

							while (iterator.hasNext()) {
								if (interfaceNo.trim().equalsIgnoreCase(iterator.next())) {
									found = true;
									final InterfaceVO infVo = tunnelInfTable.get(interfaceNo);
									activeRouter.setActiveInterface(interfaceNo);
									activeRouter.getActiveInterface().setMStrKey(interfaceNo);

								}
							}

							if (!found) {

								final InterfaceVO infVo = new InterfaceVO(topology);
								infVo.setParentDevice(mudActiveDevice);
								/*
								 * for base configuration created interface method
								 * will be unassigned.
								 */
								if (!topology.isPreeConfig() && !activeRouter.isBlReload()) {
									infVo.setMstrMethod("unset");
								}
								activeRouter.setPorts(interfaceNo, infVo);
								infVo.setMStrKey(interfaceNo);
								infVo.setMstrName("Tunnel" + interfaceNo.substring(1));
								// The id is 13 plus the tunnel count before the insert, so the
								// first tunnel gets 13.
								infVo.setInterfaceId(String.valueOf(13 + tunnelInfTable.size()));
								tunnelInfTable.put(interfaceNo, infVo);
								infVo.setProtocolStatus("down");
								infVo.setStatus("up");
								infVo.getTunnelVO().setTunnelProcessNumber(command[3]);
								infVo.setType('t');
								activeRouter.setActiveInterface(interfaceNo);
							}

							commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
							activeRouter.setMode(commandLevels.getMstrModeTo(), activeRouter.getActiveInterface() != null ? activeRouter.getActiveInterface().getMstrDataLinkProtocol() : "");
							/* for static page */
							if (CommonConstants.isWebVersion) {
								activeRouter.setPrompt(commandLevels.getMstrPromptTo());
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
								// Only a newly created tunnel reports its line protocol going
								// down, and not while the interface is in reload.
								if (!found && !activeRouter.getActiveInterface().isReload()) {
									((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().restrictedCreatePrompt("*  " + mudActiveDevice.getLogFormattedDate() + " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel" + mudActiveDevice.getActiveInterface().getTunnelVO().getTunnelProcessNumber() + ", changed state to down.");
								}
								return;
							} else {
								if (!found && !activeRouter.getActiveInterface().isReload()) {
									((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().createPrompt("*  " + mudActiveDevice.getLogFormattedDate() + " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel" + mudActiveDevice.getActiveInterface().getTunnelVO().getTunnelProcessNumber() + ", changed state to down.");
								}
								activeRouter.setPrompt(commandLevels.getMstrPromptTo());
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
								return;
							}
						}

						// Reached when no branch above applied: an unknown port, a loopback or
						// tunnel with a key, or a non-numeric key. Without a key the caret is
						// findUnmatchPosition minus one.
						if (subIntfKey == null) {
							final String key = new StringBuilder().append(command[2].charAt(0)).toString() + strTempComd;
							int errorPosition = Validate.findUnmatchPosition(activeRouter, key);
							if (excedLength) {
								errorPosition = 0;
								errorPosition = errorPosition + 9;
							}
							errorPosition--;
							activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, errorPosition);
							activeRouter.getCliDesign().setLog(false);
						} else {
							// Non-numeric key: the caret is findUnmatchPosition plus one, or plus
							// nine when the key had more than ten characters, e.g. 4 becomes 13.
							if (!subKey) {

								final String key = new StringBuilder().append(command[2].charAt(0)).toString() + strTempComd;
								int errorPosition = Validate.findUnmatchPosition(activeRouter, key);
								if (excedLength) {
									errorPosition--;
									errorPosition = errorPosition + 9;
								}
								errorPosition++;
								activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, errorPosition);
								activeRouter.getCliDesign().setLog(false);
							} else {
								// Numeric key on an unknown port or a loopback: the message
								// rebuilds base.key because command[3] was cut at the dot.
								activeRouter.getCliDesign().showErrorOnScreen(command[3] + "." + subIntfKey);
								activeRouter.getCliDesign().setLog(false);
							}
						}
					}
				}

			} else if (mudActiveDevice instanceof Switch) {
				// Switch branch; every lookup below passes 's' as the device type.
				activeSwitch = (Switch) mudActiveDevice;
				mDeviceTp = 's';
				if ("no".equalsIgnoreCase(command[0])) {

					if ((command.length >= 2) && ("vlan".equalsIgnoreCase(command[2]))) {

						// The VLAN interface key is "v" plus the number as typed, e.g. "no
						// interface vlan 10" gives "v10".
						final String infKey = Character.toLowerCase(command[2].charAt(0)) + command[3];
						if (activeSwitch.getPorts(infKey) != null) {
							activeSwitch.getPorts().remove(infKey);

							activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-5-CHANGED: Interface Vlan" + command[3] + ", changed state to administratively down");
						}
						else {
							// Unknown VLAN interface: the caret is the index of the first
							// non-digit in the number, e.g. "1a" gives 1; an all-digit number
							// leaves it at 0.
							int nWrongPos = 0;
							int nLoop = 0;
							try {
								for (nLoop = 0; nLoop < command[3].length(); nLoop++) {
									Integer.parseInt(new StringBuilder(  ).append(command[3].charAt(nLoop)).toString());
								}
							} 
							catch (NumberFormatException ex) {
								LOGGER.error(ex + ex.getMessage());
								nWrongPos = nLoop;
							}
							activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, nWrongPos);
							activeSwitch.getCliDesign().setLog(false);
						}
					} else if ((command.length >= 2) && ("Port-channel".equalsIgnoreCase(command[2]))) {

						// removes the port channel and shuts down its active member interfaces
						final String infKey = new StringBuilder().append(command[2].charAt(0)).append("o").append(command[3]).toString().toLowerCase(Locale.ENGLISH);
						// The port-channel key is "po" plus the number, lowercased, e.g.
						// "Port-channel 2" gives "po2", the same form the selection path builds.
						InterfaceVO interfaceVO = null;
						if (activeSwitch.getPorts(infKey) != null) {
							interfaceVO = activeSwitch.getPorts(infKey);
							activeSwitch.getPorts().remove(infKey);
							if (interfaceVO != null) {
								activeSwitch.getPortChannelInterfaces().remove(interfaceVO);
							}
							// Each member in the channel's active list whose status or protocol is
							// up loses its channel group, becomes the switch's active interface
							// and gets a Shutdown command built for it, with the device command
							// set to "shutdown" first. The method returns only when the list is
							// non-empty, and no mode or prompt change follows in either case.
							if (!interfaceVO.getActiveList().isEmpty()) {
								final Iterator<InterfaceVO> itrInt = interfaceVO.getActiveList().iterator();
								InterfaceVO interfaceVOActive;
								Shutdown shutdown = null;

								while (itrInt.hasNext()) {
									interfaceVOActive = itrInt.next();
									if (interfaceVOActive.getProtocolStatus().equalsIgnoreCase("up") || interfaceVOActive.getStatus().equalsIgnoreCase("up")) {
										activeSwitch.setActiveInterface(interfaceVOActive);
										interfaceVOActive.setMstrChannelGroup(null);
										activeSwitch.setCommand("shutdown");
										shutdown = new Shutdown(activeSwitch, true, topology);
									}
								}
								return;
							}
						} else {
							// Unknown port channel: the caret is findUnmatchPosition plus one.
							final String key = new StringBuilder().append(command[2].charAt(0)).toString() + strTempComd;
							int errorPosition = Validate.findUnmatchPosition(activeSwitch, key);
							if (excedLength) {
								errorPosition = 0;
								errorPosition = errorPosition + 9;
							}
							errorPosition++;
							activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, errorPosition);
							activeSwitch.getCliDesign().setLog(false);
						}
					}
				} // No command end here.
				else if ((command.length >= 2) && ("vlan".equalsIgnoreCase(command[2]))) {

						// Selecting "interface vlan N": the number must parse as an int, otherwise
						// the catch below places the caret on the first non-digit.
						final String infKey = Character.toLowerCase(command[2].charAt(0)) + command[3];
						int nVlanNumber; // VLAN NUMBER
						try {
						nVlanNumber = Integer.parseInt(command[3]);
						final HashMap<String, VlanAccessVoicleList> mapAccessVoice = activeSwitch.getHashMapVlanTable();
						final Iterator<String> iterate = mapAccessVoice.keySet().iterator();
						String vTableKey;
						// Existing VLAN interface: if its key appears in the VLAN table, ignoring
						// case, it is forced up/up and a line-protocol up message is printed; it
						// is then made active.
						if (activeSwitch.getPorts().get(infKey) != null) {
							while (iterate.hasNext()) {
								vTableKey = iterate.next();
								if (vTableKey.equalsIgnoreCase(infKey)) {
									(activeSwitch.getPorts().get(infKey)).setStatus("up");
									(activeSwitch.getPorts().get(infKey)).setProtocolStatus("up");
									activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan" + command[3] + ", changed state to up");
								}
							}
							activeSwitch.setActiveInterface(infKey);
							activeSwitch.getActiveInterface().setMStrKey(infKey);
						} else {
							// A new VLAN interface gets status up, and protocol up only when its
							// key is in the VLAN table; it is named "Vl" and "vlan " plus the
							// parsed number, stored under the key as typed and made active.
							final InterfaceVO interfaceVo = new InterfaceVO(topology);
							interfaceVo.setParentDevice(mudActiveDevice);
							while (iterate.hasNext()) {
								vTableKey = iterate.next();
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
							activeSwitch.getActiveInterface().setMStrKey(infKey);
							// A new VLAN interface always reports its line protocol down first;
							// the up message follows only if the recomputation below leaves it up.
							activeSwitch.getCliDesign().createPrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan" + command[3] + ", changed state to down");
							Iterator<String> iterate2;
							final HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();

							iterate2 = mapVlanTable.keySet().iterator();
							// a vlan interface is up when one of its access interfaces is up
							while (iterate2.hasNext()) {
								// Recomputes every VLAN interface, not only the new one: for each
								// table entry with a non-empty access list, the "v"-prefixed port
								// gets protocol up when any access interface is up/up and down
								// otherwise, e.g. VLAN 10 with one up/up access port gives up.
								String key = iterate2.next();
								final VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(key);
								if (arrListAccessVoice != null) {
									final ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();
									InterfaceVO interfaceV;
									boolean upcheck = false;
									if ((arrListAccess != null) && (arrListAccess.size() > 0)) {
										for (int i = 0; i < arrListAccess.size(); i++) {
											interfaceV = arrListAccess.get(i);

											if (interfaceV.getStatus().equalsIgnoreCase("up") && interfaceV.getProtocolStatus().equalsIgnoreCase("up")) {
												upcheck = true;
												break;
											}
										}
										if (activeSwitch.getPorts("v" + key) != null) {
											if (!upcheck) {
												(activeSwitch.getPorts("v" + key)).setProtocolStatus("down");
											} else {
												(activeSwitch.getPorts("v" + key)).setProtocolStatus("up");
											}

										}
									}
								}
							}
							// Uses the protocol state just recomputed, so a new VLAN interface
							// with an up access port prints down and then up.
							if (activeSwitch.getPorts(infKey).getProtocolStatus().equalsIgnoreCase("up")) {
								activeSwitch.getCliDesign().createPrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan" + command[3] + ", changed state to up");
							}
						}
						// The mode and prompt change for both new and existing VLAN interfaces.
						commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
						activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
						activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
						topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						} catch (NumberFormatException e) {
							LOGGER.error(e + e.getMessage());
							// Integer.parseInt also rejects all-digit numbers outside int range;
							// the scan then finds no bad character and the caret stays at 0.
							int nWrongPos = 0;
							int nLoop = 0;
							try {
								for (nLoop = 0; nLoop < command[3].length(); nLoop++) {
									Integer.parseInt(new StringBuilder(  ).append(command[3].charAt(nLoop)).toString());
								}
							} catch (NumberFormatException ex) {
								LOGGER.error(ex + ex.getMessage());
								nWrongPos = nLoop;
							}
							activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, nWrongPos);
							activeSwitch.getCliDesign().setLog(false);
						}
				} else	/** Its used to select the range of interface to avoid duplicates */
				if ((command.length >= 2) && "range".equalsIgnoreCase(command[2])) {
					// Normalizes the range list: full type words become "f" or "g", whitespace is
					// removed and items are split on commas, e.g. "fastEthernet 0/1 - 3, g0/5"
					// becomes "f0/1-3" and "g0/5".
					final StringBuffer strBuffer = new StringBuffer();
					command[3] = command[3].toLowerCase(Locale.ENGLISH).replaceAll("fastethernet", "f");
					command[3] = command[3].toLowerCase(Locale.ENGLISH).replaceAll("gigabitethernet", "g");
					final String[] strParameter = command[3].split("\\s+");

					for (int nIndex = 0; nIndex < strParameter.length; nIndex++) {
						strBuffer.append(strParameter[nIndex]);
					}
					final String strRange = strBuffer.toString();
					final String[] strComArr = strRange.split("\\,");
					final HashSet<String> hashSet = new HashSet<String>();

					boolean boolValid = true;

					HashMap<String, InterfaceVO> ports = null;
					// inv counts the port-key matches for the name checked last; it is reset for
					// each item and each expanded name, and the final test needs it to be
					// non-zero.
					int inv = 0;
					for (int i = 0; i < strComArr.length; i++) {
						inv = 0;
						String[] extendArr = null;
						final String vlan = "vlan";
						final String gigabitEthernet = "gigabitEthernet";
						final String fastEthernet = "fastEthernet";

						// injectSpace separates the type letters from the numbers; the type must
						// be a strictly shorter abbreviation of vlan, fastEthernet or
						// gigabitEthernet, such as "f", "gi" or "v".
						String strTemp = injectSpace(strComArr[i]);
						String[] strTempArr = strTemp.split("\\s");

						if (((vlan.length() > strTempArr[0].length()) && vlan.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) || ((fastEthernet.length() > strTempArr[0].length()) && fastEthernet.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) || ((gigabitEthernet.length() > strTempArr[0].length()) && gigabitEthernet.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0]))) {
							// A dash item expands into one name per number: for ports the start is
							// taken after the slash, e.g. "f0/1-3" gives f0/1, f0/2, f0/3, and for
							// vlan the whole number is used, e.g. "v10-12" gives v10, v11, v12.
							// Equal bounds give one name; a reversed range or a parse failure
							// marks the whole list invalid.
							if (strComArr[i].split("-").length == 2) {
								final String[] strDashArr = strComArr[i].split("-");
								strTemp = injectSpace(strDashArr[0]);
								strTempArr = strTemp.split("\\s");
								final String[] strDashArrSmall = strTempArr[1].split("/");
								int nSmall;
								int nBig ;
								try {
									 nSmall = 0;
									 nBig = 0;
									if (!vlan.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) {
										nSmall = Integer.parseInt(strDashArrSmall[1]);
										nBig = Integer.parseInt(strDashArr[1]);
									} else {
										nSmall = Integer.parseInt(strTempArr[1]);
										nBig = Integer.parseInt(strDashArr[1]);
									}

									if (nSmall <= nBig) {
										extendArr = new String[nBig - nSmall + 1];
										for (int k = 0; k < extendArr.length; k++) {
											if (!vlan.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) {
												extendArr[k] = new StringBuilder().append(strTempArr[0].charAt(0)).append(strTempArr[1].substring(0, strTempArr[1].indexOf("/") + 1)).append(nSmall).toString();
											} else {
												extendArr[k] = new StringBuilder().append(strTempArr[0].charAt(0)).append(nSmall).toString();
											}
											nSmall++;
										}
									} else {
										boolValid = false;
									}
								} catch (Exception e) {
									LOGGER.error(e + e.getMessage());
									e.printStackTrace();
									boolValid = false;
								}
							} // end if
							else {

								// A single item becomes the type initial plus the number, e.g.
								// "g0/5" stays "g0/5"; a parse failure here is only logged.
								extendArr = new String[1];
								final String space = injectSpace(strComArr[i]);
								final String[] splitSpace = space.split("\\s");
								try {
									extendArr[0] = new StringBuilder().append(splitSpace[0].charAt(0)).append(splitSpace[1]).toString();
								} catch (Exception e) {
									LOGGER.error(e + e.getMessage());
								}
							}

						} // end if
						else {

							// Items whose type is not a shorter abbreviation come here; a dash
							// range keeps the text before the slash and needs the lower bound
							// strictly below the upper.
							if (strComArr[i].split("-").length == 2) {
								final String[] strDashArr = strComArr[i].split("-");
								strTemp = injectSpace(strDashArr[0]);
								strTempArr = strTemp.split("\\s");
								final String[] strSlashArr = strDashArr[0].split("/");
								int nSmall;
								int nBig;
								try {
									nSmall = Integer.parseInt(strSlashArr[1]);
									nBig = Integer.parseInt(strDashArr[1]);
									if (nSmall < nBig) {
										extendArr = new String[nBig - nSmall + 1];
										for (int k = 0; k < extendArr.length; k++) {
											strSlashArr[0] = strSlashArr[0].replaceAll("fastethernet", "f");
											extendArr[k] = new StringBuilder(  ).append(strSlashArr[0]).append("/").append(nSmall).toString();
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
								extendArr = new String[1];
								final String space = injectSpace(strComArr[i]);
								final String[] splitSpace = space.split("\\s");
								extendArr[0] = new StringBuilder().append(splitSpace[0].charAt(0)).append(splitSpace[1]).toString();
							}
						} 

						if (boolValid) {
							if (extendArr != null) {
								for (int k = 0; k < extendArr.length; k++) {
									inv = 0;
									if (extendArr[k] != null) {

										strTemp = injectSpace(extendArr[k]);
										strTempArr = strTemp.trim().split("\\s");
										if (strTempArr.length >= 1) {

											// Here the full type word is also accepted. Each
											// expanded name must match an existing port key,
											// ignoring case. The first name with no match makes the
											// whole range invalid.
											if (((fastEthernet.length() >= strTempArr[0].length()) && fastEthernet.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) || ((gigabitEthernet.length() >= strTempArr[0].length()) && gigabitEthernet.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0])) || ((vlan.length() >= strTempArr[0].length()) && vlan.substring(0, strTempArr[0].length()).equalsIgnoreCase(strTempArr[0]))) {

												// The lookup key is the type initial plus the
												// number, e.g. "f 0/2" gives "f0/2", and the scan
												// counts port keys equal to it, ignoring case.
												final String strKey = new StringBuilder(  ).append(strTempArr[0].charAt(0)).append(strTempArr[1]).toString();
												ports = activeSwitch.getPorts();
												final Iterator<String> iterate = ports.keySet().iterator();
												while (iterate.hasNext()) {
													final String key = iterate.next();
													if (key.equalsIgnoreCase(strKey)) {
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
										} else {
											boolValid = false;
										}

									}
								}
							}
						}
						// The first invalid item stops the whole list.
						if (!boolValid) {
							break;
						}
						// Names from all items go into one set, so overlapping items such as
						// "f0/1-3,f0/2" keep f0/2 only once.
						if (extendArr != null) {
							for (int l = 0; l < extendArr.length; l++) {
								hashSet.add(extendArr[l]);
							}
						}
					} // end outer for
					// The range is applied only if every item is valid and the name checked last
					// matched a port; the set is handed to setRangeSet before the mode change.
					if (boolValid && (inv != 0)) {
						activeSwitch.setRangeSet(hashSet);

						commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
						activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
						activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
						topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();

					} else {
						// The error shows the list after the type-word replacement, because
						// command[3] was rewritten above.
						activeSwitch.getCliDesign().showErrorOnScreen(command[3]);
						activeSwitch.getCliDesign().setLog(false);
					}

				} else {
					if (command.length >= 3) {

						/** Its used to select the serial type interface */
						if ((command.length >= 3) && (command[3].split("\\.").length == 2)) {

							final String[] dotSplit = command[3].split("\\.");
							command[3] = dotSplit[0];
							subIntfKey = dotSplit[1];

						}
						// The port key is the lowercased type initial plus the number, e.g.
						// "f0/1"; types starting with 'p' use "po", so "port-channel 1" gives
						// "po1", the key the port-channel removal uses.
						interfaceNo = new StringBuilder().append(command[2].charAt(0)).toString().toLowerCase(Locale.ENGLISH) + command[3];
						if(new StringBuilder(  ).append(command[2].charAt(0)).toString().equalsIgnoreCase("p")) {
							interfaceNo = "po" + command[3];
						}
						// The port is entered only when it exists and no dotted key was given.
						if ((activeSwitch.getPorts(interfaceNo) != null) && subIntfKey == null) {
							activeSwitch.setActiveInterface(interfaceNo);
							activeSwitch.getActiveInterface().setMStrKey(interfaceNo);

							if ((subIntfKey == null) && (command.length == 5)) {
								((Switch) mudActiveDevice).getCliDesign().createPrompt("%sub interface key must be enter%");
							} else if ((subIntfKey == null) && (command.length == 4)) {
								// Four tokens: the mode and prompt come from the XML table.
								commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
								activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
								activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
							}

							/** Is used to set the serial interface link type */
							else if (command.length == 5) {

								if ((mudActiveDevice.getActiveInterface().getSubInfMap().get(subIntfKey)) != null) {
									final InterfaceVO infVo = mudActiveDevice.getActiveInterface().getSubInfMap().get(subIntfKey);
									if (infVo.getFrameRelayLinkType().equals(command[4])) {
										activeSwitch.setActiveInterface(interfaceNo + "." + subIntfKey);
										activeSwitch.getActiveInterface().setMStrKey(interfaceNo + "." + subIntfKey);
										commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
										final String strDatalinkProtocol = activeRouter.getActiveInterface().getMstrDataLinkProtocol();
										activeRouter.setMode(commandLevels.getMstrModeTo(), strDatalinkProtocol);
										activeRouter.setPrompt(commandLevels.getMstrPromptTo());
										topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
									} else {

										((Switch) mudActiveDevice).getCliDesign().createPrompt("% Warning: cannot change link type");
										activeSwitch.setActiveInterface(interfaceNo + "." + subIntfKey);
										activeSwitch.getActiveInterface().setMStrKey(interfaceNo + "." + subIntfKey);
										commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
										activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
										activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
										topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
									}

								}
								/**
								 * Creates a new sub interface with the given link type
								 */
								else {

									final InterfaceVO infVo = new InterfaceVO(topology);
									infVo.setParentDevice(mudActiveDevice);
									infVo.setFrameRelayLinkType(command[4]);
									commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
									activeSwitch.setMode(commandLevels.getMstrModeTo(), activeSwitch.getActiveInterface() != null ? activeSwitch.getActiveInterface().getMstrDataLinkProtocol() : "");
									activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
									topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
									infVo.setStrMode(mudActiveDevice.getMode());
									infVo.setStrPrompt(mudActiveDevice.getPrompt());
									if ((subIntfKey).equalsIgnoreCase("1")) {
										infVo.setInterfaceId(String.valueOf(Integer.parseInt(subIntfKey) + 13));
									} else {
										infVo.setInterfaceId(String.valueOf(Integer.parseInt(subIntfKey) + 17));

									}

									mudActiveDevice.getActiveInterface().getSubInfMap().put(subIntfKey, infVo);
									activeSwitch.setActiveInterface(interfaceNo + "." + subIntfKey);
									activeSwitch.getActiveInterface().setMStrKey(interfaceNo + "." + subIntfKey);
								}

							} else if ((command.length == 4) && ((subIntfKey != null)) && (activeSwitch.getActiveInterface().getSubInfMap().get(subIntfKey) != null)) {
								final InterfaceVO infVo = activeSwitch.getActiveInterface().getSubInfMap().get(subIntfKey);

								activeSwitch.setPrompt(infVo.getStrPrompt());
								mudActiveDevice.setMode(infVo.getStrMode(), mudActiveDevice.getActiveInterface() != null ? mudActiveDevice.getActiveInterface().getMstrDataLinkProtocol() : "");
								activeSwitch.setActiveInterface(interfaceNo + "." + subIntfKey);
								activeSwitch.getActiveInterface().setMStrKey(interfaceNo + "." + subIntfKey);
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();

							} else {
								((Switch) mudActiveDevice).getCliDesign().createPrompt("%incomplete command%");
								// With no key, four and five tokens are handled above, so this
								// message is reached by commands of six or more tokens.
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
							}

						}

						else {
							if (subIntfKey == null) {

								final String key = new StringBuilder().append(command[2].charAt(0)).toString() + strTempComd;
								// Without a key the caret does not come from findUnmatchPosition;
								// it starts at 0.
								int errorPosition = 0;
								if (excedLength) {
									errorPosition = 0;
									errorPosition = errorPosition + 9;
								}

								// Only the first character of the argument is parsed: "0/30" gives
								// 0 and moves the caret to 2. A first character that is not a
								// digit leaves the caret at 0.
								final Long nTempVar = Character.isDigit(strTempComd.charAt(0)) ? Long.parseLong(new StringBuilder(  ).append(strTempComd.charAt(0)).toString()) : null;
								if (nTempVar != null && nTempVar <= 0) {
									errorPosition = errorPosition + 2;
								}
								activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, errorPosition);
								activeSwitch.getCliDesign().setLog(false);
								activeSwitch.getCliDesign().setLog(false);
							} else {

								final String key = new StringBuilder().append(command[2].charAt(0)).toString() + strTempComd;
								// A key on an unknown port: the caret is findUnmatchPosition minus
								// one, or 8 when the key had more than ten characters.
								int errorPosition = Validate.findUnmatchPosition(activeSwitch, key);
								if (excedLength) {
									errorPosition = 0;
									errorPosition = errorPosition + 9;
								}
								errorPosition--;
								activeSwitch.getCliDesign().showErrorOnScreenForWrongCommand(strTempComd, errorPosition);
								activeSwitch.getCliDesign().setLog(false);
								activeSwitch.getCliDesign().setLog(false);
							}
						}

					}
				}
			}

		} catch (Exception e) {
			// Any exception inside the try, such as a missing port or a bad index, is logged and
			// printed and ends the command; changes already made to the device and tables stay in
			// place.
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}

	}

}
