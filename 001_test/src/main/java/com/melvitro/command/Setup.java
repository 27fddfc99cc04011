/*
 * Runs a router's interactive initial-configuration dialog one answer at a time. Each construction
 * reads the device's setup counter as the current step, handles the answer typed for that step,
 * advances the counter and puts the next question into topology.mstrPrompt. The router path covers
 * hostname, passwords, IP and RIP choices, then questions for FastEthernet0/0, FastEthernet0/1,
 * Serial0/0/0 and Serial0/0/1, keeping the answers in fields. It then prints a summary script and
 * offers discard, restart or save; save() copies the answers onto the router and its ports, and
 * reset() clears them. A "no" on an interface question jumps ahead by rewriting the counter, and a
 * switch only ever gets the first yes/no question.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.RipNetworkTable;
import com.melvitro.vo.RipVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Reads and writes mudActiveDevice and topology inherited from AncestorCommand. The answer fields
 * below carry values from the step that asks for them to the step 29 summary and to save().
 */
public class Setup extends AncestorCommand implements Serializable {
	/**
	 * Set by validate() through a cast of mudActiveDevice when the device is a Router.
	 * initializeInterface() only scans ports once this is non-null.
	 */
	private Router activeRouter;
	/**
	 * Set by validate() when the device is a Switch. The switch path only handles step 0.
	 */
	private Switch activeSwitch;
	/**
	 * Holds the first word of the step 4 answer; reset() clears it.
	 */
	private String enableSecret = "";
	/**
	 * Has no initial value, so it stays null until step 5 stores the first word of that answer.
	 */
	private String enablePass;
	private String virtualTerminalPass = "";
	/**
	 * "full" by default. Step 9 sets "auto" when the port is declined, and step 11 sets "half"
	 * unless the answer is yes. The step 29 script prints a duplex line only when this is not
	 * "auto".
	 */
	private String duplexFe00 = "full";
	/**
	 * Step 13 sets this from the second command word, and step 14 writes it to the port when it is
	 * a valid four-part address.
	 */
	private String IpFE00 = "";
	/**
	 * Network id computed at step 14 from IpFE00. Step 29 prints it as a RIP "network" line only
	 * when it is non-empty.
	 */
	private String FENetId = "";
	/**
	 * Starts empty. Step 13 fills it with a classful default taken from the first octet, and a
	 * non-empty step 14 answer replaces it.
	 */
	private String subnetMaskFE00 = "";
	private String duplexFe01 = "full";
	/**
	 * Steps 18 and 19 fill this for FastEthernet0/1 in the same way as IpFE00.
	 */
	private String IpFE01 = "";
	private String subnetMaskFE01 = "";
	/**
	 * Network id from step 20, printed under "router rip" in the summary when it is non-empty.
	 */
	private String FE01NetId = "";
	/**
	 * Address for Serial0/0/0. Step 22 seeds it from the port's current address for the prompt
	 * default, and step 23 replaces it with the typed value.
	 */
	private String IpS000 = "";
	private String subnetMaskS000 = "";
	/**
	 * Network id from step 24 for Serial0/0/0.
	 */
	private String S000NetId = "";
	/**
	 * Step 26 seeds this from Serial0/0/1's current address, and step 27 replaces it with the
	 * typed value.
	 */
	private String IpS001 = "";
	private String subnetMaskS001 = "";
	private String S001NetId = "";
	/**
	 * Read only by save() for Serial0/1/0. No dialog step writes these two fields, so save()
	 * applies their initial empty values.
	 */
	private String IpS010 = "";
	private String subnetMaskS010 = "";
	/**
	 * Read only by save() for Serial0/1/1, in the same way as the Serial0/1/0 pair.
	 */
	private String IpS011 = "";
	private String subnetMaskS011 = "";

	/**
	 * Raw first word of the step 21 (Serial0/0/0) and step 25 (Serial0/0/1) answers. save() maps
	 * "HDLC", "frame-relay"/"fr" and "ppp" onto the protocol settings. An ordinary "yes" falls
	 * into save()'s default branch.
	 */
	private String hdlcS000 = "";
	private String hdlcS001 = "";
	private String hdlcS010 = "";
	private String hdlcS011 = "";

	/**
	 * Cleared at step 8 when either IP or RIP was declined. That sends the dialog straight to step
	 * 31 and skips the interface questions.
	 */
	private boolean isConfigureIpRip = true;
	/**
	 * Set from the step 7 answer: yes or empty means true, and no means false. Step 8 reads it.
	 */
	private boolean isConfigIp = false;
	/**
	 * Step 8 only ever sets this to true. reset() sets it to false, whereas it starts as true.
	 */
	private boolean isConfigRip = true;
	private boolean isConfigFE00 = false;
	private boolean isConfigIpFE00 = false;
	private boolean isConfigIpFE01 = false;
	private boolean isEncapsulationIpConfigure = false;
	/**
	 * Port objects found by name in the router's port map. A field stays null when no port has
	 * that name, and the summary then prints "not available" for it.
	 */
	private InterfaceVO fe00;
	private InterfaceVO fe01;
	private InterfaceVO s000;
	private InterfaceVO s001;
	private InterfaceVO s010;
	/**
	 * Helper used at steps 9, 15, 21 and 25 to shut down declined ports and bring accepted ones
	 * up.
	 */
	private Shutdown shutdown = new Shutdown();
	private InterfaceVO s011;

	/** Logger used for logging. */
	private static final Logger LOGGER = Logger.getLogger(Setup.class.getName());

	/**
	 * Creates the setup command and processes the current setup step.
	 */
	public Setup(Device activeDevice, Topology topology) {
		// Both values are stored first because initializeInterface() and validate() read them.
		mudActiveDevice = activeDevice;
		this.topology = topology;
		// activeRouter is still null here, so this scan finds nothing. validate() sets
		// activeRouter and then scans again.
		initializeInterface();
		// The whole step for the current answer runs inside the constructor, so creating the
		// command is what advances the dialog.
		validate();
	}

	/**
	 * Method to initialize interface
	 */
	private void initializeInterface() {
		// instanceof is false while the field is null, so nothing is assigned until validate() has
		// cast the device into activeRouter.
		if (activeRouter instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
			Iterator<String> iterat = ports.keySet().iterator();
			while (iterat.hasNext()) {
				String key = iterat.next();
				InterfaceVO infVo = ports.get(key);
				if (infVo != null) {
					// Names are compared case-insensitively. A name that appears on no port leaves
					// its field unchanged rather than clearing it.
					if (infVo.getMstrName() != null && infVo.getMstrName().equalsIgnoreCase("f0/0")) {
						fe00 = infVo;
					}
					if (infVo.getMstrName() != null && infVo.getMstrName().equalsIgnoreCase("f0/1")) {
						fe01 = infVo;
					}
					if (infVo.getMstrName() != null && infVo.getMstrName().equalsIgnoreCase("s0/0/0")) {
						s000 = infVo;
					}
					if (infVo.getMstrName() != null && infVo.getMstrName().equalsIgnoreCase("s0/0/1")) {
						s001 = infVo;
					}
					if (infVo.getMstrName() != null && infVo.getMstrName().equalsIgnoreCase("s0/1/0")) {
						s010 = infVo;
					}
					if (infVo.getMstrName() != null && infVo.getMstrName().equalsIgnoreCase("s0/1/1")) {
						s011 = infVo;
					}

				}
			}
		}
	}

	/**
	 * validate router setup like hostname, password etc.
	 */
	public void validate() {
		// The flag stays true only for this call. It is cleared at the end of validate(), or just
		// before the early returns for a step 0 "no".
		mudActiveDevice.setIsInSetup(true);
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
			// Backspace handling is switched on for the dialog. Both step 0 exits switch it off
			// again.
			activeRouter.getCliDesign().setBACKSPACE(true);
			CLIController cliDesign = activeRouter.getCliDesign();
			StringBuffer strBuffer = null;
			String[] command = null;
			String option = null;
			String config_ip = null;
			String config_rip = null;
			// The super command is set to "setup" just above, so the test below depends on whether
			// the topology's setup count is -1.
			mudActiveDevice.setSuperCommand("setup");
			// This second scan does fill the port fields, because activeRouter has just been
			// assigned.
			initializeInterface();
			if ((topology.getSetUpCount() != -1) && !mudActiveDevice.getSuperCommand().equalsIgnoreCase("")) {
				strBuffer = new StringBuffer();
				/* If command is multi word, append into string buffer */
				int nStart = "no".equalsIgnoreCase(activeRouter.getCommand()[0]) ? 0 : 1;
				for (int nIndex = nStart; nIndex < activeRouter.getCommand().length; nIndex++) {
					// Every word gets a trailing space, so the first answer word always ends at
					// the first space. This is what the substring extraction in each step relies
					// on.
					strBuffer.append(activeRouter.getCommand()[nIndex] + " ");
				}

				// The device counter before the increment names the step handled now. After the
				// increment the next call handles the following step, unless a branch below
				// rewrites the counter to repeat or jump.
				topology.setSetUpCount(mudActiveDevice.getSetUpCounter());
				mudActiveDevice.setSetUpCounter(mudActiveDevice.getSetUpCounter() + 1);

				// Validate configuring initial setup
				if (topology.getSetUpCount() == 0) {
					try {
						// Takes the first answer word; for the buffer "yes " this is "yes". An
						// empty buffer makes indexOf return -1, substring throws, and the answer
						// becomes "" after the error is logged.
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Declining hands control to the Console_password super command and resets the
					// counter, so the next setup starts again at step 0.
					if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						topology.mstrPrompt = "";
						activeRouter.getCliDesign().createPrompt("Press RETURN to get started.");
						activeRouter.getCliDesign().setBACKSPACE(false);
						activeRouter.setSuperCommand("Console_password");
						activeRouter.getCliDesign().setBACKSPACE(false);
						mudActiveDevice.setSetUpCounter(0);
						mudActiveDevice.setIsInSetup(false);
						return;
					} else if (option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y")) {
						// Accepting also switches to Console_password with the counter at 0.
						// Before that it prints a simulated start-up log built from the router's
						// ports.
						String currentDate = activeRouter.getLogFormattedDate();
						topology.mstrPrompt = "";
						mudActiveDevice.setSuperCommand("Console_password");
						mudActiveDevice.setSetUpCounter(0);
						activeRouter.getCliDesign().createPrompt("The simulator does not support this feature.\n");
						activeRouter.getCliDesign().createPrompt("Press RETURN to get started.\n\n");
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %IOS_LICENSE_IMAGE_APPLICATION-6-LICENSE_LEVEL: Module name = c2900 Next reboot level = ipbasek9 and License = ipbasek9");
						// The first pass prints one link message per port, "up" or "down"
						// according to the port's status string.
						HashMap portsTemp1 = activeRouter.getPorts();
						InterfaceVO mudInterfaceVO1 = null;
						Iterator<String> ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) {
								cliDesign
										.restrictedCreatePrompt("*" + currentDate + ": %LINK-3-UPDOWN: Interface "
												+ mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to up");
							} else {
								cliDesign
										.restrictedCreatePrompt("*" + currentDate + ": %LINK-3-UPDOWN: Interface "
												+ mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to down");
							}
						}
						// The iterator is recreated because the first one is exhausted. This pass
						// prints a line-protocol message per port.
						ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) {
								cliDesign
										.restrictedCreatePrompt("*" + currentDate + ": %LINEPROTO-5-UPDOWN: Line protocol on "
												+ "Interface " + mudInterfaceVO1.getLocalInterfaceFullName()
												+ ", changed state to up");
							} else {
								cliDesign
										.restrictedCreatePrompt("*" + currentDate + ": %LINEPROTO-5-UPDOWN: Line protocol on "
												+ "Interface " + mudInterfaceVO1.getLocalInterfaceFullName()
												+ ", changed state to down");
							}
						}
						cliDesign.restrictedCreatePrompt("*" + currentDate + ": %IP-5-WEBINST_KILL: Terminating DNS process");
						// The third pass reports every port as administratively down, whatever its
						// status.
						ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							cliDesign.restrictedCreatePrompt("*" + currentDate + ": %LINK-5-CHANGED: Interface "
									+ mudInterfaceVO1.getLocalInterfaceFullName() + ", changed state to administratively down");
						}
						cliDesign
								.restrictedCreatePrompt("*" + currentDate + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ "FastEthernet0/0, changed state to down");
						cliDesign
								.restrictedCreatePrompt("*" + currentDate + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ "FastEthernet0/1, changed state to down");
						cliDesign.restrictedCreatePrompt("*" + currentDate + ": %SYS-5-RESTART: System restarted --");
						cliDesign.createPrompt("Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)\n"
								+ "Technical Support: http://www.cisco.com/techsupport\n"
								+ "Copyright (c) 1986-2012 by Cisco Systems, Inc.\n"
								+ "Compiled Thu 26-Jul-12 20:54 by prod_rel_team");
						cliDesign.restrictedCreatePrompt("*" + currentDate + ": %SNMP-5-COLDSTART: SNMP agent on host"
								+ mudActiveDevice.getHostname() + " is undergoing a cold start");
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  224 seconds");
						cliDesign.restrictedCreatePrompt("*" + currentDate + "%CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF");
					} else {
						// Any other answer re-asks. Setting both counts to 0 undoes the earlier
						// increment, so the next call handles step 0 again.
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(0);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
					}
				} else if (topology.getSetUpCount() == 1) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// "yes" is refused. Putting the counter back to 1 makes the next answer go
					// through step 1 again.
					if (option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y")) {
						topology.mstrPrompt = "The simulator does not support this option. please enter 'no' to continue[no]: ";
						mudActiveDevice.setSetUpCounter(1);
						mudActiveDevice.setSuperCommand("setup");
					} else if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						// "no" moves on. The counter was already advanced to 2, so the next answer
						// is handled by the interface-summary question.
						topology.mstrPrompt = "First, would you like to see the current interface summary? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// An unrecognised answer repeats step 1 by restoring both counts to 1.
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(1);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "Would you like to enter basic management setup? [yes/no]: ";
					}
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 2) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// An empty answer counts as yes, matching the "[yes]" default in the question.
					if (option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y") || option.equalsIgnoreCase("")) {
						cliDesign
								.createPrompt("\nAny interface listed with OK? value 'NO' does not have a valid configuration "
										+ "");
						// Padding strings are rebuilt for each row and sub-interface row before
						// they are printed.
						String strTab1 = "";
						String strTab2 = "";
						String strTab3 = "";
						String strTab4 = "";
						((Router) mudActiveDevice).getCliDesign().createPrompt(
								"Interface" + "\t\t" + "IP-Address" + "\t\t" + "OK? METHOD" + "\t\t" + "Status" + "\t\t\t"
										+ "Protocol");
						// The table rows are built in three passes: sort the port keys, regroup
						// them by type in numeric order, then print physical ports first and
						// loopbacks second.
						HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
						Iterator<String> iterate = ports.keySet().iterator();
						// The TreeSet sorts keys as strings. The grouping below re-sorts each type
						// numerically.
						TreeSet<String> strPortSet = new TreeSet<String>();
						while (iterate.hasNext()) {
							strPortSet.add(iterate.next());
						}
						Iterator<String> iter = strPortSet.iterator();
						ArrayList<String> orderedPorts = new ArrayList<String>();
						// Holds the port numbers of the type currently being collected. A
						// TreeSet<Integer> orders them numerically, so 10 comes after 2.
						TreeSet<Integer> intSet = new TreeSet<Integer>();
						String prevPrefix = null;
						// Group port numbers by interface type so ports are listed in numeric order
						while (iter.hasNext()) {
							String orderKey = iter.next();
							String prefix = null;
							int num = 0;
							LOGGER.debug("orderKey = " + orderKey);
							// Keys starting with 'v' or 'l' are appended at once in string order,
							// ahead of the group still being collected. With the keys f0/0, f0/1,
							// l0 and s0/0/0 the result is l0, f0/0, f0/1, s0/0/0.
							if (orderKey.charAt(0) == 'v' || orderKey.charAt(0) == 'l') {
								orderedPorts.add(orderKey);
							} else {

								// Serial numbers join the second and third parts: "s0/1/0" gives
								// 10 and "s0/0/1" gives 1. FastEthernet and Gigabit keys use the
								// second part, so "f0/1" gives 1.
								String[] spliAarr = orderKey.split("/");
								prefix = "" + spliAarr[0].charAt(0);
								LOGGER.debug("same = " + prefix);
								if (prefix.equalsIgnoreCase("s"))
									num = Integer.parseInt(spliAarr[1] + spliAarr[2]);
								else if (prefix.equalsIgnoreCase("f"))
									num = Integer.parseInt(spliAarr[1]);
								else if (prefix.equalsIgnoreCase("g"))
									num = Integer.parseInt(spliAarr[1]);

								// When the type letter changes, the numbers collected for the
								// previous type are turned back into keys and appended. The new
								// group then starts with the current number.
								if (!prefix.equals(prevPrefix) && prevPrefix != null) {
									Iterator<Integer> itera = intSet.iterator();
									while (itera.hasNext()) {
										int next = (Integer) itera.next();
										// For serial ports, 10 and 11 are rebuilt as s0/1/0 and
										// s0/1/1, and any other number n as s0/0/n.
										if (prevPrefix.equalsIgnoreCase("s")) {
											if (next == 10)
												orderedPorts.add(prevPrefix + "0/1/0");
											else if (next == 11)
												orderedPorts.add(prevPrefix + "0/1/1");
											else
												orderedPorts.add(prevPrefix + "0/0/" + next);
										} else if (prevPrefix.equalsIgnoreCase("f"))
											orderedPorts.add(prevPrefix + "0/" + next);
										else if (prevPrefix.equalsIgnoreCase("l"))
											orderedPorts.add(prevPrefix + next);
										else if (prevPrefix.equalsIgnoreCase("v"))
											orderedPorts.add(prevPrefix + next);
										else if (prevPrefix.equalsIgnoreCase("g"))
											orderedPorts.add(prevPrefix + "0/" + next);
									}
									// Clearing before adding keeps numbers of different types from
									// mixing in one group.
									intSet.clear();
									intSet.add(num);
									prevPrefix = prefix;
								} else {
									prevPrefix = prefix;
									intSet.add(num);
								}

							}

						}
						// Flushes the last group, which no type change triggered. With no s, f or
						// g keys the set is empty, so prevPrefix is never read while null.
						Iterator<Integer> itera = intSet.iterator();
						while (itera.hasNext()) {
							int next = (Integer) itera.next();
							if (prevPrefix.equalsIgnoreCase("s")) {
								if (next == 10)
									orderedPorts.add(prevPrefix + "0/1/0");
								else if (next == 11)
									orderedPorts.add(prevPrefix + "0/1/1");
								else
									orderedPorts.add(prevPrefix + "0/0/" + next);
							} else if (prevPrefix.equalsIgnoreCase("f"))
								orderedPorts.add(prevPrefix + "0/" + next);
							else if (prevPrefix.equalsIgnoreCase("g"))
								orderedPorts.add(prevPrefix + "0/" + next);

						}
						intSet.clear();
						// First printing pass: only FastEthernet and Serial rows with a port
						// object in the map. Loopbacks and unmapped types are left for later or
						// skipped.
						for (int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
							String key = orderedPorts.get(iLoop);
							InterfaceVO interfaceVo = ports.get(key);
							String interfaceName = null;
							// Only 's', 'f' and 'l' keys get a display name. 'g' and 'v' keys keep
							// a null name, so neither printing pass shows them.
							if (key.charAt(0) == 's') {
								interfaceName = "Serial" + key.substring(1, key.length());
							} else if (key.charAt(0) == 'f') {
								interfaceName = "FastEthernet" + key.substring(1, key.length());
							} else if (key.charAt(0) == 'l') {
								interfaceName = "Loopback" + key.substring(1, key.length());
							}
							if (interfaceName != null && interfaceVo != null && !interfaceName.equalsIgnoreCase("Loopback" + key.substring(1, key.length()))) {
								String strMethod = interfaceVo.getMstrMethod();
								// A port using DHCP that has not been set from the console shows
								// "DHCP" as its method instead of its stored method.
								if (interfaceVo != null && !interfaceVo.isBlConsoleSet() && interfaceVo.isBlDHCP()) {
									strMethod = "DHCP";
								}
								strTab1 = "";
								// Pads each column to about three tab stops: 3 minus length/8
								// tabs. "FastEthernet0/0" (15 characters) gets 2 tabs, and a
								// 24-character name gets none.
								for (int nLoop = 0; nLoop < 3 - ((interfaceName.toString().trim().length() / 8)); nLoop++) {
									strTab1 += "\t";
								}
								strTab2 = "";
								// A port with an empty address string is listed as "unassigned".
								String ip = "unassigned";
								if (!interfaceVo.getIp().equals("")) {
									ip = interfaceVo.getIp();
								}
								for (int nLoop = 0; nLoop < (3 - (ip.toString().trim().length() / 8)); nLoop++) {
									strTab2 += "\t";
								}
								strTab3 = "";
								for (int nLoop = 0; nLoop < (3 - (("YES " + strMethod).toString().trim().length() / 8)); nLoop++) {
									strTab3 += "\t";
								}
								strTab4 = "";
								for (int nLoop = 0; nLoop < (3 - (interfaceVo.getStatus().trim().length() / 8)); nLoop++) {
									strTab4 += "\t";
								}
								((Router) mudActiveDevice).getCliDesign().createPrompt(
										interfaceName.trim() + strTab1 + ip.trim() + strTab2 + "YES " + strMethod + strTab3
												+ interfaceVo.getStatus().trim() + strTab4 + interfaceVo.getProtocolStatus());
								// Each sub-interface is listed directly under its parent, named
								// parent + "." + key, with the same column padding.
								HashMap<String, InterfaceVO> subInfmap = interfaceVo.getSubInfMap();
								Iterator<String> subIterator = subInfmap.keySet().iterator();
								while (subIterator.hasNext()) {
									String subKey = (String) subIterator.next();
									InterfaceVO subInterfaceVo = (InterfaceVO) subInfmap.get(subKey);
									String strSubMethod = subInterfaceVo.getMstrMethod();
									strTab1 = "";
									for (int nLoop = 0; nLoop < (3 - ((interfaceName + "." + subKey).toString().trim().length() / 8)); nLoop++) {
										strTab1 += "\t";
									}
									strTab2 = "";
									ip = "unassigned";
									if (!subInterfaceVo.getIp().equals("")) {
										ip = subInterfaceVo.getIp();
									}
									for (int nLoop = 0; nLoop < (3 - (ip.toString().trim().length() / 8)); nLoop++) {
										strTab2 += "\t";
									}
									strTab3 = "";
									for (int nLoop = 0; nLoop < (3 - (("YES " + strSubMethod).toString().trim().length() / 8)); nLoop++) {
										strTab3 += "\t";
									}
									strTab4 = "";
									for (int nLoop = 0; nLoop < (3 - (subInterfaceVo.getStatus().trim().length() / 8)); nLoop++) {
										strTab4 += "\t";
									}
									((Router) mudActiveDevice).getCliDesign().createPrompt(
											(interfaceName + "." + subKey).trim() + strTab1 + ip.trim() + strTab2 + "YES "
													+ strSubMethod + strTab3 + subInterfaceVo.getStatus().trim() + strTab4
													+ subInterfaceVo.getProtocolStatus());
								}
							}

						}
						// Second pass: the condition lets only Loopback names through, so
						// loopbacks are listed after all physical ports.
						for (int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
							String key = orderedPorts.get(iLoop);
							InterfaceVO interfaceVo = ports.get(key);
							String interfaceName = null;
							if (key.charAt(0) == 's') {
								interfaceName = "Serial" + key.substring(1, key.length());
							} else if (key.charAt(0) == 'f') {
								interfaceName = "FastEthernet" + key.substring(1, key.length());
							} else if (key.charAt(0) == 'l') {
								interfaceName = "Loopback" + key.substring(1, key.length());
							}
							if (interfaceName != null && !interfaceName.equalsIgnoreCase("Serial" + key.substring(1, key.length()))
									&& !interfaceName.equalsIgnoreCase("FastEthernet" + key.substring(1, key.length()))) {
								String strMethod = interfaceVo.getMstrMethod();
								if (interfaceVo != null && !interfaceVo.isBlConsoleSet() && interfaceVo.isBlDHCP()) {
									strMethod = "DHCP";
								}
								strTab1 = "";
								for (int nLoop = 0; nLoop < 3 - ((interfaceName.toString().trim().length() / 8)); nLoop++) {
									strTab1 += "\t";
								}
								strTab2 = "";
								String ip = "unassigned";
								if (!interfaceVo.getIp().equals("")) {
									ip = interfaceVo.getIp();
								}
								for (int nLoop = 0; nLoop < (3 - (ip.toString().trim().length() / 8)); nLoop++) {
									strTab2 += "\t";
								}
								strTab3 = "";
								for (int nLoop = 0; nLoop < (3 - (("YES " + strMethod).toString().trim().length() / 8)); nLoop++) {
									strTab3 += "\t";
								}
								strTab4 = "";
								for (int nLoop = 0; nLoop < (3 - (interfaceVo.getStatus().trim().length() / 8)); nLoop++) {
									strTab4 += "\t";
								}
								((Router) mudActiveDevice).getCliDesign().createPrompt(
										interfaceName.trim() + strTab1 + ip.trim() + strTab2 + "YES " + strMethod + strTab3
												+ interfaceVo.getStatus().trim() + strTab4 + interfaceVo.getProtocolStatus());
								HashMap<String, InterfaceVO> subInfmap = interfaceVo.getSubInfMap();
								Iterator<String> subIterator = subInfmap.keySet().iterator();
								while (subIterator.hasNext()) {
									String subKey = (String) subIterator.next();
									InterfaceVO subInterfaceVo = (InterfaceVO) subInfmap.get(subKey);
									strTab1 = "";
									for (int nLoop = 0; nLoop < (3 - ((interfaceName + "." + subKey).toString().trim().length() / 8)); nLoop++) {
										strTab1 += "\t";
									}
									strTab2 = "";
									ip = "unassigned";
									if (!subInterfaceVo.getIp().equals("")) {
										ip = subInterfaceVo.getIp();
									}
									for (int nLoop = 0; nLoop < (3 - (ip.toString().trim().length() / 8)); nLoop++) {
										strTab2 += "\t";
									}
									strTab3 = "";
									// In this pass every loopback sub-interface row shows the
									// fixed method "YES NVRAM".
									for (int nLoop = 0; nLoop < (3 - (("YES NVRAM").toString().trim().length() / 8)); nLoop++) {
										strTab3 += "\t";
									}
									strTab4 = "";
									for (int nLoop = 0; nLoop < (3 - (subInterfaceVo.getStatus().trim().length() / 8)); nLoop++) {
										strTab4 += "\t";
									}
									((Router) mudActiveDevice)
											.getCliDesign()
											.createPrompt(
													(interfaceName + "." + subKey).trim() + strTab1 + ip.trim() + strTab2 + "YES "
															+ "NVRAM" + strTab3 + subInterfaceVo.getStatus().trim() + strTab4
															+ subInterfaceVo.getProtocolStatus());
								}
							}

						}
						// The counter now points at step 3, which reads the host name.
						cliDesign.createPrompt("Configuring global parameters: ");
						topology.mstrPrompt = " Enter host name [Router]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						// "no" skips the table and goes straight to the host-name question.
						topology.mstrPrompt = " Enter host name [Router]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// An invalid answer re-asks the summary question by resetting both counts
						// to 2.
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(2);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "First, would you like to see the current interface summary? [yes]: ";
					}
				} else if (topology.getSetUpCount() == 3) {
					// The host name is the second command word. An empty answer keeps the current name.
					if (activeRouter.getCommand().length > 1)
						activeRouter.setHostname(activeRouter.getCommand()[1]);
					// The explanation reaches the console through the three createPrompt lines.
					// This mstrPrompt value is replaced a few lines below by the secret question
					// before the call returns.
					topology.mstrPrompt = "The enable secret is a password used to protect access to privileged EXEC and configuration modes. This password, after entered, becomes encrypted in the configuration.";
					cliDesign.createPrompt(" The enable secret is a password used to protect access to");
					cliDesign.createPrompt(" privileged EXEC and configuration modes. This password, after");
					cliDesign.createPrompt(" entered, becomes encrypted in the configuration.");
					topology.mstrPrompt = " Enter enable secret: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 4) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Only the first word is kept, so a two-word secret keeps its first word, and
					// an empty answer stores "".
					enableSecret = option;
					topology.mstrPrompt = " Enter enable password: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 5) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// The enable password is taken the same way as the secret, as the first word
					// or "".
					enablePass = option;
					cliDesign
							.createPrompt(" The virtual terminal password is used to protect access to the router over a network interface.");
					topology.mstrPrompt = " Enter virtual terminal password: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 6) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// The virtual terminal password is also the first word of the answer.
					virtualTerminalPass = option;
					topology.mstrPrompt = " Configure IP? [yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 7) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					config_ip = option;
					// An empty answer counts as yes, matching the "[yes]" default.
					if (option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y") || option.equalsIgnoreCase("")) {
						isConfigIp = true;
						topology.mstrPrompt = " Configure RIP routing? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						// A "no" still goes on to the RIP question; only isConfigIp differs.
						isConfigIp = false;
						topology.mstrPrompt = " Configure RIP routing? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// An invalid answer repeats step 7 by resetting both counts to 7.
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(7);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = " Configure IP? [yes]: ";
					}
				} else if (topology.getSetUpCount() == 8) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					config_rip = option;
					// Anything except no/n, including an empty answer, sets RIP on. This branch
					// never sets it off.
					if (!option.equalsIgnoreCase("no") && !option.equalsIgnoreCase("n")) {
						isConfigRip = true;
					}
					// If IP or RIP is off, the counter jumps to 31. The next input then prints the
					// restart messages and leaves setup without the interface questions or the
					// summary.
					if (!isConfigIp || !isConfigRip) {
						isConfigureIpRip = false;
						cliDesign.createPrompt("The following configuration command script was created:");
						mudActiveDevice.setSetUpCounter(31);
						topology.mstrPrompt = "";
						mudActiveDevice.setSuperCommand("setup");
					}
					// With both on, the dialog continues at step 9 with the FastEthernet0/0
					// question.
					if (isConfigureIpRip) {
						cliDesign.createPrompt("\n\nConfiguring interface parameters:\n\n");
						topology.mstrPrompt = "Do you want to configure FastEthernet0/0  interface? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 9) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Declining FastEthernet0/0 shuts the port down, sets its duplex to auto and
					// jumps to step 15, the FastEthernet0/1 question.
					if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						activeRouter.setActiveInterface("f0/0");
						// The shutdown only runs when the router reports an active interface after
						// the lookup.
						if (activeRouter.getActiveInterface() != null) {
							// The reload flag is raised only around the shutdownRouter call and
							// lowered straight afterwards.
							activeRouter.getActiveInterface().setReload(true);
							shutdown.shutdownRouter(activeRouter.getActiveInterface());
							activeRouter.getActiveInterface().setReload(false);
						}
						// The interface selection leaves the router in its interface context, so
						// the mode is put back to usermode.
						activeRouter.setMode("usermode");
						duplexFe00 = "auto";
						if (fe00 != null)
							fe00.setMstrDuplex("auto");
						topology.mstrPrompt = "Do you want to configure FastEthernet0/1 interface?[yes]: ";
						// Both counts are set to 15, so the next answer is handled by the
						// FastEthernet0/1 question.
						topology.setSetUpCount(15);
						mudActiveDevice.setSetUpCounter(15);
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// Accepting looks the port up again by name. If none exists, a new object
						// named f0/0 is created and kept in this field.
						isConfigFE00 = true;
						HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
						Iterator<String> iterat = ports.keySet().iterator();
						while (iterat.hasNext()) {
							String key = iterat.next();
							InterfaceVO infVo = ports.get(key);
							if (infVo.getMstrName().equalsIgnoreCase("f0/0")) {
								fe00 = infVo;
							}
						}
						if (fe00 == null) {
							fe00 = new InterfaceVO(topology);
							fe00.setMstrName("f0/0");
						}
						// The port is brought up together with its connected interface, with the
						// reload flag raised only during the call.
						activeRouter.setActiveInterface("f0/0");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.noShutdownRouter(activeRouter.getActiveInterface(), activeRouter.getActiveInterface()
								.getConnectedInterface(), activeRouter, false, topology);
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						// The next answer, step 10, is the connector question.
						topology.mstrPrompt = "Use the 100 Base-TX (RJ-45) connector? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 10) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// The connector answer is read but not used; only the next question is set.
					topology.mstrPrompt = "Operate in full-duplex mode? [no]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 11) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Anything but yes/y, including an empty answer (the "[no]" default), sets
					// half duplex. For example, "n" gives "half".
					if (!option.equalsIgnoreCase("yes") && !option.equalsIgnoreCase("y") && fe00 != null) {
						duplexFe00 = "half";
						fe00.setMstrDuplex("half");
					}
					topology.mstrPrompt = "Configure IP on this interface? [yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 12) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// IP on this port is assumed unless the answer is no/n.
					if (!option.equalsIgnoreCase("no") && !option.equalsIgnoreCase("n")) {
						isConfigIpFE00 = true;
					}
					// The port's current address is shown as the bracketed default in the next
					// prompt.
					if (fe00 != null) {
						IpFE00 = fe00.getIp();
					}
					topology.mstrPrompt = "IP address for this interface: [" + IpFE00 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 13) {
					// The address is the second command word. With no second word, IpFE00 becomes
					// "" and no default mask is chosen.
					IpFE00 = activeRouter.getCommand().length <= 1 ? "" : activeRouter.getCommand()[1];
					if (fe00 != null && IpFE00 != null && !IpFE00.equals("")) {
						String ip[] = IpFE00.split("\\.");
						int octact = parseOctet(ip);

						if ((octact >= 1) && (octact <= 127)) {
							subnetMaskFE00 = "255.0.0.0";

						} else if ((octact >= 128) && (octact <= 191)) {
							subnetMaskFE00 = "255.255.0.0";

						} else if ((octact >= 192) && (octact <= 223)) {
							subnetMaskFE00 = "255.255.255.0";
						}
					}
					// The derived mask is offered as the default in the next question.
					topology.mstrPrompt = " Subnet mask for this interface: [" + subnetMaskFE00 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 14) {
					// An empty answer keeps the derived default mask, and any typed mask replaces
					// it.
					String subnetMaskF00 = activeRouter.getCommand().length <= 1 ? "" : activeRouter.getCommand()[1];
					if (!subnetMaskF00.equalsIgnoreCase(""))
						subnetMaskFE00 = subnetMaskF00;
					// The mask is written only if it has four parts and passes the mask check. The
					// address is then written only if it also has four parts and passes the
					// address check.
					if (subnetMaskFE00.split("\\.").length == 4 && Validate.isValidMask(subnetMaskFE00)) {
						fe00.setSubnet(subnetMaskFE00);
						if (IpFE00.split("\\.").length == 4 && Validate.isABCD(IpFE00)) {
							fe00.setIp(IpFE00);
						}
					}
					String strMask = subnetMaskFE00;
					String strNetId = null;
					if (!IpFE00.equals("") && !subnetMaskFE00.equals("")) {
						// When both address and mask are present, the network id is added to the
						// router's RIP network table with the router's auto-summary and version
						// settings, and kept in FENetId for the summary.
						strNetId = Validate.getNetwork(IpFE00, null);
						RipVO ripVO = activeRouter.getMudRipVo();
						RipNetworkTable networkTable = new RipNetworkTable();
						networkTable.setMstrNetId(strNetId);
						networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
						networkTable.setNVersion(activeRouter.getNversion());
						ripVO.addToNetworkTable(activeRouter, networkTable);
						FENetId = strNetId;
						cliDesign.createPrompt("Class A network is " + strNetId + ", " + strMask + " subnet bits; mask is "
								+ strMask);
					}
					// This branch ends at step 15, the same point that a "no" at step 9 jumps to.
					topology.mstrPrompt = "Do you want to configure FastEthernet0/1 interface?[yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 15) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Declining FastEthernet0/1 shuts it down, sets auto duplex and jumps the
					// counter to 21, the Serial0/0/0 question.
					if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						activeRouter.setActiveInterface("f0/1");
						if (activeRouter.getActiveInterface() != null) {
							activeRouter.getActiveInterface().setReload(true);
							shutdown.shutdownRouter(activeRouter.getActiveInterface());
							activeRouter.getActiveInterface().setReload(false);
						}
						activeRouter.setMode("usermode");
						duplexFe01 = "auto";
						if (fe01 != null)
							fe01.setMstrDuplex("auto");
						topology.mstrPrompt = "Do you want to configure Serial0/0/0 interface?[yes]: ";
						// Only the device counter is set. That is enough, because the next call
						// takes its step from it.
						mudActiveDevice.setSetUpCounter(21);
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// The acceptance path mirrors FastEthernet0/0: find or create f0/1, bring
						// it up, then ask about the connector.
						HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
						Iterator<String> iterat = ports.keySet().iterator();
						while (iterat.hasNext()) {
							String key = iterat.next();
							InterfaceVO infVo = ports.get(key);
							if (infVo.getMstrName().equalsIgnoreCase("f0/1")) {
								fe01 = infVo;
							}
						}
						if (fe01 == null) {
							fe01 = new InterfaceVO(topology);
							fe01.setMstrName("f0/1");
						}
						activeRouter.setActiveInterface("f0/1");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.noShutdownRouter(activeRouter.getActiveInterface(), activeRouter.getActiveInterface()
								.getConnectedInterface(), activeRouter, false, topology);
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						topology.mstrPrompt = "Use the 100 Base-TX (RJ-45) connector? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 16) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// The connector answer for FastEthernet0/1 is ignored, as for FastEthernet0/0.
					topology.mstrPrompt = "Operate in full-duplex mode? [no]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 17) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Duplex follows the same rule as step 11: anything other than yes/y gives
					// half.
					if (!option.equalsIgnoreCase("yes") && !option.equalsIgnoreCase("y") && fe01 != null) {
						duplexFe01 = "half";
						fe01.setMstrDuplex(duplexFe01);
					}
					topology.mstrPrompt = "Configure IP on this interface? [yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 18) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// IP on FastEthernet0/1 is assumed unless the answer is no/n.
					if (!option.equalsIgnoreCase("no") && !option.equalsIgnoreCase("n")) {
						isConfigIpFE01 = true;
					}
					// The current address becomes the prompt default.
					if (fe01 != null) {
						IpFE01 = fe01.getIp();
					}
					topology.mstrPrompt = "IP address for this interface: [" + IpFE01 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 19) {
					// Unlike FastEthernet0/0, the address is written to the port here, before the
					// mask question, once it has four parts and passes the address check.
					IpFE01 = activeRouter.getCommand().length <= 1 ? "" : activeRouter.getCommand()[1];
					if (IpFE01.split("\\.").length == 4 && Validate.isABCD(IpFE01)) {
						fe01.setIp(IpFE01);
					}
					// The default mask is chosen by the same classful first-octet ranges as in
					// step 13.
					if (fe01 != null && IpFE01 != null && !IpFE01.equals("")) {
						String ip[] = IpFE01.split("\\.");
						int octact = parseOctet(ip);

						if ((octact >= 1) && (octact <= 127)) {
							subnetMaskFE01 = "255.0.0.0";

						} else if ((octact >= 128) && (octact <= 191)) {
							subnetMaskFE01 = "255.255.0.0";

						} else if ((octact >= 192) && (octact <= 223)) {
							subnetMaskFE01 = "255.255.255.0";
						}
					}
					topology.mstrPrompt = " Subnet mask for this interface: [" + subnetMaskFE01 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 20) {
					// An empty answer keeps the derived mask.
					String subnetMaskF01 = activeRouter.getCommand().length <= 1 ? "" : activeRouter.getCommand()[1];
					if (!subnetMaskF01.equalsIgnoreCase(""))
						subnetMaskFE01 = subnetMaskF01;
					// Only the mask is written here, because the address was already stored at
					// step 19.
					if (subnetMaskFE01.split("\\.").length == 4 && Validate.isValidMask(subnetMaskFE01)) {
						fe01.setSubnet(subnetMaskFE01);
					}
					String strMask = subnetMaskFE01;
					String strNetId = null;
					// The network id is registered with RIP and kept in FE01NetId when address and
					// mask are both present.
					if (!IpFE01.equals("") && !subnetMaskFE01.equals("")) {
						strNetId = Validate.getNetwork(IpFE01, null);
						RipVO ripVO = activeRouter.getMudRipVo();
						RipNetworkTable networkTable = new RipNetworkTable();
						networkTable.setMstrNetId(strNetId);
						networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
						networkTable.setNVersion(activeRouter.getNversion());
						ripVO.addToNetworkTable(activeRouter, networkTable);
						FE01NetId = strNetId;
						cliDesign.createPrompt("Class A network is " + strNetId + ", " + strMask + " subnet bits; mask is "
								+ strMask);
					}
					// The next answer is handled by step 21, the Serial0/0/0 question.
					topology.mstrPrompt = "Do you want to configure Serial0/0/0 interface?[yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 21) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Declining Serial0/0/0 shuts it down and jumps to 25, the Serial0/0/1
					// question.
					if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						activeRouter.setActiveInterface("s0/0/0");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.shutdownRouter(activeRouter.getActiveInterface());
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						topology.mstrPrompt = "Do you want to configure Serial0/0/1  interface? [yes]: ";
						mudActiveDevice.setSetUpCounter(25);
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// The answer word itself is kept as the encapsulation choice; "yes", for
						// example, is stored as "yes". The port is then brought up.
						hdlcS000 = option;
						isEncapsulationIpConfigure = true;
						activeRouter.setActiveInterface("s0/0/0");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.noShutdownRouter(activeRouter.getActiveInterface(), activeRouter.getActiveInterface()
								.getConnectedInterface(), activeRouter, false, topology);
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						topology.mstrPrompt = "Configure IP on this interface? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 22) {
					// Step 22's answer is ignored. The address prompt is only updated when
					// Serial0/0/0 exists; otherwise the previous prompt text stays.
					if (s000 != null) {
						IpS000 = s000.getIp();
						topology.mstrPrompt = "IP address for this interface: [" + IpS000 + "]: ";
					}
				} else if (topology.getSetUpCount() == 23) {
					// The second word is the address. It is written to the port only if the port
					// exists, has four parts and passes the address check.
					IpS000 = activeRouter.getCommand().length <= 1 ? "" : activeRouter.getCommand()[1];
					if (s000 != null && IpS000.split("\\.").length == 4 && Validate.isABCD(IpS000)) {
						s000.setIp(IpS000);
					}
					// The classful default mask is chosen from the first octet, as for the
					// FastEthernet ports.
					if (s000 != null && IpS000 != null && !IpS000.equals("")) {
						String ip[] = IpS000.split("\\.");
						int octact = parseOctet(ip);

						if ((octact >= 1) && (octact <= 127)) {
							subnetMaskS000 = "255.0.0.0";

						} else if ((octact >= 128) && (octact <= 191)) {
							subnetMaskS000 = "255.255.0.0";

						} else if ((octact >= 192) && (octact <= 223)) {
							subnetMaskS000 = "255.255.255.0";
						}
					}
					topology.mstrPrompt = " Subnet mask for this interface: [" + subnetMaskS000 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 24) {
					// An empty answer keeps the derived default for Serial0/0/0.
					String subnetMaskSE000 = activeRouter.getCommand().length <= 1 ? "" : activeRouter.getCommand()[1];
					if (!subnetMaskSE000.equalsIgnoreCase(""))
						subnetMaskS000 = subnetMaskSE000;
					String strNetId = null;
					// The network id is added to the RIP table and kept in S000NetId when address
					// and mask are present. Unlike the FastEthernet steps, the mask is not written
					// to the port here.
					if (!IpS000.equals("") && !subnetMaskS000.equals("")) {
						strNetId = Validate.getNetwork(IpS000, null);
						RipVO ripVO = activeRouter.getMudRipVo();
						RipNetworkTable networkTable = new RipNetworkTable();
						networkTable.setMstrNetId(strNetId);
						networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
						networkTable.setNVersion(activeRouter.getNversion());
						ripVO.addToNetworkTable(activeRouter, networkTable);
						S000NetId = strNetId;
						cliDesign.createPrompt("Class A network is " + strNetId + ", " + subnetMaskS000
								+ " subnet bits; mask is " + subnetMaskS000);
					}
					// The next answer is handled by step 25.
					topology.mstrPrompt = "Do you want to configure Serial0/0/1  interface? [yes]: ";
					mudActiveDevice.setSuperCommand("setup");

				} else if (topology.getSetUpCount() == 25) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Declining Serial0/0/1 shuts it down and jumps to 29, the summary, after a
					// "press any key" prompt.
					if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						activeRouter.setActiveInterface("s0/0/1");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.shutdownRouter(activeRouter.getActiveInterface());
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						topology.mstrPrompt = "press any key to continue";
						mudActiveDevice.setSetUpCounter(29);
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// Accepting finds or creates s0/0/1, brings it up, and stores the answer
						// word as its encapsulation choice.
						HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
						Iterator<String> iterat = ports.keySet().iterator();
						while (iterat.hasNext()) {
							String key = iterat.next();
							InterfaceVO infVo = ports.get(key);
							if (infVo.getMstrName().equalsIgnoreCase("s0/0/1")) {
								s001 = infVo;
							}
						}
						if (s001 == null) {
							s001 = new InterfaceVO(topology);
							s001.setMstrName("s0/0/1");
						}
						activeRouter.setActiveInterface("s0/0/1");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.noShutdownRouter(activeRouter.getActiveInterface(), activeRouter.getActiveInterface()
								.getConnectedInterface(), activeRouter, false, topology);
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");

						hdlcS001 = option;
						topology.mstrPrompt = "Configure IP on this interface? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 26) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Step 26 ignores its answer and shows the port's current address as the
					// default.
					if (s001 != null) {
						IpS001 = s001.getIp();
					}
					topology.mstrPrompt = "IP address for this interface: [" + IpS001 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 27) {
					// The address is written to Serial0/0/1 only when it has four parts and passes
					// the address check.
					IpS001 = activeRouter.getCommand().length <= 1 ? "" : activeRouter.getCommand()[1];
					if (s001 != null && IpS001.split("\\.").length == 4 && Validate.isABCD(IpS001)) {
						s001.setIp(IpS001);
					}
					// The same classful default-mask rule applies here.
					if (s001 != null && IpS001 != null && !IpS001.equals("")) {
						String ip[] = IpS001.split("\\.");
						int octact = parseOctet(ip);

						if ((octact >= 1) && (octact <= 127)) {
							subnetMaskS001 = "255.0.0.0";

						} else if ((octact >= 128) && (octact <= 191)) {
							subnetMaskS001 = "255.255.0.0";

						} else if ((octact >= 192) && (octact <= 223)) {
							subnetMaskS001 = "255.255.255.0";
						}
					}
					topology.mstrPrompt = " Subnet mask for this interface: [" + subnetMaskS001 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 28) {
					// An empty answer keeps the derived mask for Serial0/0/1.
					String subnetMaskSE001 = activeRouter.getCommand().length <= 1 ? "" : activeRouter.getCommand()[1];
					String strNetId = null;
					if (!subnetMaskSE001.equalsIgnoreCase(""))
						subnetMaskS001 = subnetMaskSE001;
					// The network id is added to the RIP table and kept in S001NetId when address
					// and mask are present.
					if (!IpS001.equals("") && !subnetMaskS001.equals("")) {
						strNetId = Validate.getNetwork(IpS001, null);
						RipVO ripVO = activeRouter.getMudRipVo();
						RipNetworkTable networkTable = new RipNetworkTable();
						networkTable.setMstrNetId(strNetId);
						networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
						networkTable.setNVersion(activeRouter.getNversion());
						ripVO.addToNetworkTable(activeRouter, networkTable);
						S001NetId = strNetId;
						cliDesign.createPrompt("Class A network is " + strNetId + ", " + subnetMaskS001
								+ " subnet bits; mask is " + subnetMaskS001);
					}
					// The next input, whatever it is, runs step 29 and prints the summary.
					topology.mstrPrompt = "press any key to continue";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 29) {
					// This header is set only on the IP/RIP path. It is overwritten below by the
					// selection prompt.
					if (isConfigureIpRip)
						topology.mstrPrompt = "The following configuration command script was created:";
					cliDesign.createPrompt("");
					// The script is built from the fields collected so far and the router's
					// current host name. Nothing is applied until option 2 calls save().
					cliDesign.createPrompt("hostname: " + activeRouter.getHostname());
					cliDesign.createPrompt("enable secret: " + enableSecret);
					cliDesign.createPrompt("enable password: " + enablePass);
					cliDesign.createPrompt("line vty 0 4");
					cliDesign.createPrompt("password: " + virtualTerminalPass);
					cliDesign.createPrompt("no snmp-server\n\n!");
					cliDesign.createPrompt("ip routing\nno clns routing\nno bridge 1\n\n!");
					// A port that was never found is reported as not available instead of getting
					// an interface block.
					if (fe00 == null) {
						cliDesign.createPrompt("\ninterface FastEthernet0/0 is not available");
					} else {
						cliDesign.createPrompt("interface FastEthernet0/0");
						cliDesign.createPrompt("media-type 100BaseX");
						// A duplex line appears only for "full" or "half". Ports declined in the
						// dialog carry "auto" and get none.
						if (!duplexFe00.equalsIgnoreCase("auto")) {
							cliDesign.createPrompt(duplexFe00 + " duplex");
						}
						if (IpFE00 == "") {
							cliDesign.createPrompt("no ip address");
						} else {
							cliDesign.createPrompt("ip address " + IpFE00 + " " + subnetMaskFE00);
						}
						cliDesign.createPrompt("no mop enabled");
						// The shutdown line reflects the port's live status after the earlier
						// shutdown or no-shutdown calls.
						if (fe00.getStatus().equalsIgnoreCase("administratively down")) {
							cliDesign.createPrompt("shutdown");
						}
						cliDesign.createPrompt("\n!");
					}
					if (fe01 == null) {
						cliDesign.createPrompt("\ninterface FastEthernet0/1 is not available");
					} else {
						cliDesign.createPrompt("interface FastEthernet0/1");
						if (!duplexFe01.equalsIgnoreCase("auto"))
							cliDesign.createPrompt(duplexFe01 + " duplex");
						if (IpFE01 == "") {
							cliDesign.createPrompt("no ip address");
						} else {
							cliDesign.createPrompt("ip address " + IpFE01 + " " + subnetMaskFE01);
						}
						if (fe01.getStatus().equalsIgnoreCase("administratively down")) {
							cliDesign.createPrompt("shutdown");
						}
						cliDesign.createPrompt("\n!");
					}
					if (s000 == null) {
						cliDesign.createPrompt("\ns0/0/0 is not available");
					} else {
						cliDesign.createPrompt("interface Serial0/0/0");
						if (IpS000 == "") {
							cliDesign.createPrompt("no ip address");
						} else {
							cliDesign.createPrompt("ip address " + IpS000 + " " + subnetMaskS000);
						}
						cliDesign.createPrompt("no mop enabled ");
						if (s000.getStatus().equalsIgnoreCase("administratively down"))
							cliDesign.createPrompt("shutdown");
						cliDesign.createPrompt("\n!");
					}
					if (s001 == null) {
						cliDesign.createPrompt("\ns0/0/1 is not available");
					} else {
						cliDesign.createPrompt("interface Serial0/0/1");
						if (IpS001 == "") {
							cliDesign.createPrompt("no ip address");
						} else {
							cliDesign.createPrompt("ip address " + IpS001 + " " + subnetMaskS001);
						}
						cliDesign.createPrompt("no mop enabled ");
						if (s001.getStatus().equalsIgnoreCase("administratively down"))
							cliDesign.createPrompt("shutdown");
						cliDesign.createPrompt("\n!");
					}
					// A "network" line appears for each port whose network id was computed, in
					// FastEthernet then Serial order.
					cliDesign.createPrompt("router rip");
					cliDesign.createPrompt("redistribute connected");
					if (!FENetId.equals(""))
						cliDesign.createPrompt("network " + FENetId);
					if (!FE01NetId.equals(""))
						cliDesign.createPrompt("network " + FE01NetId);
					if (!S000NetId.equals(""))
						cliDesign.createPrompt("network " + S000NetId);
					if (!S001NetId.equals(""))
						cliDesign.createPrompt("network " + S001NetId);
					cliDesign.createPrompt("\n!");
					cliDesign.createPrompt("end");
					cliDesign.createPrompt("!");
					// The next answer, step 30, picks one of these three options.
					cliDesign.createPrompt("\n\n\n" + "\t[0] Go to the IOS command prompt without saving this config.\n"
							+ "\t[1] Return back to the setup without saving this config.\n"
							+ "\t[2] Save this configuration to nvram and exit.");
					topology.mstrPrompt = "";
					topology.mstrPrompt = "Enter your selection[2]";
				} else if (topology.getSetUpCount() == 30) {
					// The selection is the second command word. An empty answer becomes "".
					String mstrSelection = activeRouter.getCommand().length <= 1 ? "" : activeRouter.getCommand()[1];
					if (mstrSelection == null) {
						mstrSelection = "2";
					}
					// Anything other than "0" or "1" counts as 2; for example, "" or "5" both
					// save.
					if (!mstrSelection.trim().equals("0") && !mstrSelection.trim().equals("1")) {
						mstrSelection = "2";
					}

					// Option 0 discards the answers and leaves setup at the router prompt with the
					// counter at 0.
					if (mstrSelection.equals("0")) {
						reset();
						topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
						mudActiveDevice.setSetUpCounter(0);
						activeRouter.setSuperCommand("");
					}
					// Option 1 clears the answers and restarts at the step 0 question.
					if (mstrSelection.equals("1")) {
						cliDesign.createPrompt("\n\n");
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						mudActiveDevice.setSuperCommand("setup");
						mudActiveDevice.setSetUpCounter(0);
						reset();
						topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
						command = mudActiveDevice.getCommand();
					}
					// Option 2 applies the answers through save(), then runs the copy command by
					// setting its super command and command word and constructing Copy.
					if (mstrSelection.equals("2")) {
						save();
						activeRouter.setSuperCommand("copy#running");
						activeRouter.setCommand("startup-config");
						new Copy(mudActiveDevice, topology);
						// The super command is set back to "setup" after the copy. The counter was
						// already advanced to 31, so the next input prints the restart messages.
						mudActiveDevice.setSuperCommand("setup");
						topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
						cliDesign.createPrompt("\n\n");
						cliDesign.createPrompt("media-type 100BaseX");
						cliDesign.createPrompt("Building configuration...");
						topology.mstrPrompt = "Press RETURN to get started";
					}
				} else if (topology.getSetUpCount() == 31) {
					// Step 31 prints simulated restart log lines using the live status of each
					// serial and FastEthernet port found, then leaves setup.
					String currentDate = activeRouter.getLogFormattedDate();
					cliDesign.createPrompt("sslinit fn");
					cliDesign.restrictedCreatePrompt("*" + currentDate
							+ ": %VPN_HW-6-INFO_LOC: Crypto engine: onboard 0  State changed to: Initialized ");
					cliDesign.restrictedCreatePrompt("*" + currentDate
							+ ": %VPN_HW-6-INFO_LOC: Crypto engine: onboard 0  State changed to: Enabled ");
					// Each port message is printed only for ports the scan found.
					if (s000 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINK-3-UPDOWN:Interface Serial0/0/0, changed state to " + s000.getStatus());
					}
					if (s001 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINK-3-UPDOWN:Interface Serial0/0/1, changed state to " + s001.getStatus());
					}
					if (s010 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINK-3-UPDOWN:Interface Serial0/1/0, changed state to " + s010.getStatus());
					}
					if (s011 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINK-3-UPDOWN:Interface Serial0/1/1, changed state to " + s011.getStatus());
					}
					cliDesign.restrictedCreatePrompt("*" + currentDate
							+ ": %USB_HOST_STACK-6-USB_DEVICE_CONNECTED: A Full speed USB device has been inser");
					cliDesign.createPrompt("ted in port 0");
					cliDesign.restrictedCreatePrompt("*" + currentDate
							+ ": %USBFLASH-5-CHANGE: usbflash0 has been inserted!");
					if (s000 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/0/0, changed state to "
								+ s000.getStatus());
					}

					if (s001 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/0/1, changed state to "
								+ s001.getStatus());
					}
					if (s010 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/1/0, changed state to "
								+ s010.getStatus());
					}
					if (s011 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/1/1, changed state to "
								+ s011.getStatus());
					}
					if (fe01 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/1, changed state to "
								+ fe01.getStatus());
					}
					if (fe00 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to "
								+ fe00.getStatus());
					}
					if (s000 != null) {
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/0/0,  changed state to "
										+ s000.getStatus());
					}
					if (fe01 != null) {
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface FastEthernet0/1,  changed state to administratively  "
										+ fe01.getStatus());
					}
					if (fe01 != null) {
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface FastEthernet0/1,  changed state to administratively  "
										+ fe01.getStatus());
					}
					if (s001 != null) {
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/0/1,  changed state to administratively  "
										+ s001.getStatus());
					}
					if (s010 != null) {
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/1/0,  changed state to administratively  "
										+ s010.getStatus());
					}
					if (s011 != null) {
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/1/1,  changed state to administratively  "
										+ s011.getStatus());
					}

					if (fe01 != null) {
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/1, "
								+ "changed state to " + fe01.getStatus());
					}
					cliDesign.restrictedCreatePrompt("*"
							+ currentDate
							+ ": %LINK-3-UPDOWN: Interface "
							+ mudActiveDevice.getHostname()
							+ ">"
							+ "FastEthernet0/0, changed state to up");
					cliDesign.restrictedCreatePrompt("*"
							+ currentDate
							+ ": %SYS-5-RESTART: System restarted --"
							+ " \nCisco IOS Software, 2800 Software (C2800-ADVIPSERVICESK9-M), Version 12.4(7h), RELEASE SOFTWARE (fc1"
							+ "\n )");
					cliDesign.createPrompt("Technical Support: http://www.cisco.com/techsupport");
					cliDesign.createPrompt("Copyright (c) 1986-2008 by Cisco Systems, Inc.");
					cliDesign.createPrompt("Compiled Fri 29-Feb-08 18:45 by prod_rel_team");
					cliDesign.restrictedCreatePrompt("*" + currentDate + ": %SNMP-5-COLDSTART: SNMP agent on host"
							+ mudActiveDevice.getHostname() + " is undergoing a cold start");
					cliDesign.restrictedCreatePrompt("*" + currentDate
							+ ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  224 seconds");
					cliDesign.restrictedCreatePrompt("*" + currentDate + "%CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF");

					cliDesign.restrictedCreatePrompt("*" + currentDate
							+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to up");
					cliDesign.restrictedCreatePrompt("*" + currentDate
							+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to down");
					// Leaving setup: the prompt becomes hostname plus the router prompt, the
					// counter goes back to 0 and the super command is cleared.
					topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
					mudActiveDevice.setSetUpCounter(0);
					activeRouter.setSuperCommand("");
				} else if (topology.getSetUpCount() == 32) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// "ye" is accepted as yes here. Yes restarts at step 0.
					if (option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y") || option.equalsIgnoreCase("ye")) {
						mudActiveDevice.setSetUpCounter(0);
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						// "no" leaves setup the same way step 31 ends.
						topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
						mudActiveDevice.setSetUpCounter(0);
						activeRouter.setSuperCommand("");
					} else {
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						// An invalid answer repeats step 32.
						topology.setSetUpCount(32);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "Continue with configuration dialog? [yes/no]: ";
					}
				} else if (topology.getSetUpCount() == 33) {
					// Step 33 leaves setup at once, whatever the answer.
					topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
					mudActiveDevice.setSetUpCounter(0);
					activeRouter.setSuperCommand("");
				}
			} else {
				// Reached only when the topology's setup count is -1. It restarts the dialog at
				// step 0 and re-asks the first question.
				topology.setSetUpCount(0);
				mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
				cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
				mudActiveDevice.setSuperCommand("setup");
				topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
				command = mudActiveDevice.getCommand();
			}
		} else if (mudActiveDevice instanceof Switch) {
			// The switch path supports only the step 0 question.
			activeSwitch = (Switch) mudActiveDevice;

			activeSwitch.getCliDesign().setBACKSPACE(true);
			CLIController cliDesign = activeSwitch.getCliDesign();
			StringBuffer strBuffer = null;
			String[] command = null;
			String option = null;
			String config_ip = null;
			String config_rip = null;
			mudActiveDevice.setSuperCommand("setup");
			initializeInterface();
			if ((topology.getSetUpCount() != -1) && !mudActiveDevice.getSuperCommand().equalsIgnoreCase("")) {
				strBuffer = new StringBuffer();
				/* If command is multi word, append into string buffer */
				int nStart = "no".equalsIgnoreCase(activeSwitch.getCommand()[0]) ? 0 : 1;
				for (int nIndex = nStart; nIndex < activeSwitch.getCommand().length; nIndex++) {
					strBuffer.append(activeSwitch.getCommand()[nIndex] + " ");
				}
				// The counter is advanced as on the router, but every step 0 branch below puts it
				// back to 0.
				topology.setSetUpCount(mudActiveDevice.getSetUpCounter());
				mudActiveDevice.setSetUpCounter(mudActiveDevice.getSetUpCounter() + 1);

				// Validate configuring initial setup
				if (topology.getSetUpCount() == 0) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						option = "";
					}
					// Declining hands control to Console_password, clears the in-setup flag and
					// returns.
					if (option.equalsIgnoreCase("no") || option.equalsIgnoreCase("n")) {
						topology.mstrPrompt = "";
						activeSwitch.getCliDesign().setBACKSPACE(false);
						activeSwitch.setSuperCommand("Console_password");
						activeSwitch.getCliDesign().setBACKSPACE(false);
						mudActiveDevice.setSetUpCounter(0);
						mudActiveDevice.setIsInSetup(false);
						return;
					} else if (option.equalsIgnoreCase("yes") || option.equalsIgnoreCase("y")) {

						// Accepting prints the unsupported notice and switches to Console_password
						// without returning. The in-setup flag is cleared at the end of
						// validate().
						topology.mstrPrompt = "";
						activeSwitch.getCliDesign().createPrompt("The simulator does not support this feature.\n");
						activeSwitch.getCliDesign().setBACKSPACE(false);
						activeSwitch.setSuperCommand("Console_password");
						activeSwitch.getCliDesign().setBACKSPACE(false);
						mudActiveDevice.setSetUpCounter(0);
					} else {
						// The enable-secret banner is repeated only for a non-empty invalid
						// answer. An empty answer just gets the yes/no reminder.
						if (!option.equals("")) {
							cliDesign
									.createPrompt("\n         --- System Configuration Dialog ---         \nEnable secret warning\n----------------------------------\nIn order to access the device manager, an enable secret is required\nIf you enter the initial configuration dialog, you will be prompted for the enable secret\nIf you choose not to enter the intial configuration dialog, or if you exit setup without setting the enable secret,\nplease set an enable secret using the following CLI in configuration mode-\nenable secret 0 <cleartext password>\n----------------------------------");
						}
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(0);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
					}
				}
			} else {
				// Restart branch for the switch: it prints the banner and first question with the
				// counter at 0.
				topology.setSetUpCount(0);
				mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
				cliDesign
						.createPrompt("\n         --- System Configuration Dialog ---         \nEnable secret warning\n----------------------------------\nIn order to access the device manager, an enable secret is required\nIf you enter the initial configuration dialog, you will be prompted for the enable secret\nIf you choose not to enter the intial configuration dialog, or if you exit setup without setting the enable secret,\nplease set an enable secret using the following CLI in configuration mode-\nenable secret 0 <cleartext password>\n----------------------------------");
				cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
				mudActiveDevice.setSuperCommand("setup");
				topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
				command = mudActiveDevice.getCommand();
			}
		}
		// Clears the in-setup flag set at the start for every path that does not return early.
		mudActiveDevice.setIsInSetup(false);
	}

	/**
	 * save command.
	 */
	private void save() {
		// The host name given at step 3 is kept on the router object and copied to the device.
		mudActiveDevice.setHostname(activeRouter.getHostname());
		// The secret, enable password and vty password come from the first words stored at steps 4
		// to 6. The enable password is null if step 5 was never reached.
		activeRouter.setSecret(enableSecret);
		activeRouter.setPassword(enablePass);
		activeRouter.setConVtyTablePass(virtualTerminalPass);
		// Each FastEthernet port found receives its collected duplex, address and mask, even if
		// some of them are still empty.
		if (fe00 != null) {
			fe00.setMstrDuplex(duplexFe00);
			if (fe00 != null)
				fe00.setIp(IpFE00);
			fe00.setSubnet(subnetMaskFE00);
		}
		if (fe01 != null) {
			fe01.setMstrDuplex(duplexFe01);
			fe01.setIp(IpFE01);
			fe01.setSubnet(subnetMaskFE01);
		}
		if (s000 != null) {
			// The encapsulation word maps as follows: HDLC or anything unrecognised (such as
			// "yes") clears the port's data-link protocol, while fr/frame-relay or ppp set the
			// router-wide layer-2 protocol instead of the port's.
			if (hdlcS000.equalsIgnoreCase("HDLC")) {
				s000.setMstrDataLinkProtocol("");
			} else if (hdlcS000.equalsIgnoreCase("frame-relay") || hdlcS000.equalsIgnoreCase("fr")) {
				// This setting is router-wide, so when several serial ports chose fr or ppp, the
				// last one processed (in the order s0/0/0, s0/0/1, s0/1/0, s0/1/1) wins.
				activeRouter.setMstrL2P("fr");
			} else if (hdlcS000.equalsIgnoreCase("ppp")) {
				activeRouter.setMstrL2P("ppp");
			} else {
				s000.setMstrDataLinkProtocol("");
			}
			// The serial address and mask are written as collected, including empty values for a
			// port whose IP steps were skipped.
			s000.setIp(IpS000);
			s000.setSubnet(subnetMaskS000);
		}
		if (s001 != null) {
			if (hdlcS001.equalsIgnoreCase("HDLC")) {
				s001.setMstrDataLinkProtocol("");
			} else if (hdlcS001.equalsIgnoreCase("frame-relay") || hdlcS001.equalsIgnoreCase("fr")) {
				activeRouter.setMstrL2P("fr");
			} else if (hdlcS001.equalsIgnoreCase("ppp")) {
				activeRouter.setMstrL2P("ppp");
			} else {
				s001.setMstrDataLinkProtocol("");
			}
			s001.setIp(IpS001);
			s001.setSubnet(subnetMaskS001);
		}
		// The same mapping applies to Serial0/1/0 and Serial0/1/1, whose answer fields no dialog
		// step sets.
		if (s010 != null) {
			if (hdlcS010.equalsIgnoreCase("HDLC")) {
				s010.setMstrDataLinkProtocol("");
			} else if (hdlcS010.equalsIgnoreCase("frame-relay") || hdlcS010.equalsIgnoreCase("fr")) {
				activeRouter.setMstrL2P("fr");
			} else if (hdlcS010.equalsIgnoreCase("ppp")) {
				activeRouter.setMstrL2P("ppp");
			} else {
				s010.setMstrDataLinkProtocol("");
			}
			s010.setIp(IpS010);
			s010.setSubnet(subnetMaskS010);
		}
		if (s011 != null) {
			if (hdlcS011.equalsIgnoreCase("HDLC")) {
				s011.setMstrDataLinkProtocol("");
			} else if (hdlcS011.equalsIgnoreCase("frame-relay") || hdlcS011.equalsIgnoreCase("fr")) {
				activeRouter.setMstrL2P("fr");
			} else if (hdlcS011.equalsIgnoreCase("ppp")) {
				activeRouter.setMstrL2P("ppp");
			} else {
				s011.setMstrDataLinkProtocol("");
			}
			s011.setIp(IpS011);
			s011.setSubnet(subnetMaskS011);
		}
	}

	/**
	 * Returns the first octet of a split address, or 0 when it is not a number.
	 */
	private int parseOctet(String[] ip) {
		// Returns the first element as an int. A non-numeric value such as "abc.1.1.1", or an
		// empty array from splitting "...", is logged and gives 0, which falls outside every
		// default-mask range.
		try {
			return Integer.parseInt(ip[0]);
		} catch (RuntimeException e) {
			LOGGER.error(e + e.getMessage());
			return 0;
		}
	}

	/**
	 * Method to reset.
	 */
	private void reset() {
		// Clears the host name, secret, FastEthernet0/0 answers, some encapsulation choices and
		// all flags. The enable and vty passwords, FastEthernet0/1 and serial addresses and masks,
		// hdlcS000 and the RIP network ids are not cleared, so a restarted dialog still carries
		// them.
		activeRouter.setHostname("");
		enableSecret = "";
		duplexFe00 = "full";
		IpFE00 = "";
		subnetMaskFE00 = "";
		duplexFe01 = "full";
		hdlcS001 = "";
		hdlcS010 = "";
		hdlcS011 = "";
		isConfigureIpRip = true;
		isConfigIp = false;
		// After a reset RIP starts as off, unlike the field's initial true, and step 8 turns it on
		// again unless the answer is no.
		isConfigRip = false;
		isConfigFE00 = false;
		isConfigIpFE00 = false;
		isConfigIpFE01 = false;
		isEncapsulationIpConfigure = false;

	}

}
