/*
 * Runs a step-by-step initial configuration dialog for a simulated router or switch, handling one
 * typed answer per call. The constructor stores the device and topology. Validate then reads the
 * device's step counter, copies it into the topology, advances it by one, and runs the branch for
 * that step. A bad answer puts the counter back so the same question repeats, and some answers
 * move the counter ahead to skip questions. Answers build up in this object's fields: step 29
 * prints them as a command script, and step 30 either forgets them through reset, restarts the
 * dialog, or writes them to the ports through save before creating Copy. Switches only get the
 * opening yes/no question.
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
 * Uses the inherited mudActiveDevice and topology fields. The dialog position is kept as a counter
 * on the device and a count on the topology, while the answers typed so far are kept in the fields
 * below.
 */
public class Setup extends AncestorCommand implements Serializable {

	/**
	 * Set by validate when mudActiveDevice is a Router. Save and reset dereference it, so they
	 * need a router pass of validate to have run first.
	 */
	private Router activeRouter;
	/**
	 * Set by validate when the device is a Switch; only the switch's opening question uses it.
	 */
	private Switch activeSwitch;
	/**
	 * Holds the answers to steps 4, 5 and 6. Step 29 prints them in the script and save writes
	 * them to the router. An empty answer stores an empty string.
	 */
	private String enableSecret = "";
	private String enablePass;
	private String virtualTerminalPass = "";
	/**
	 * Duplex for f0/0. It stays "full" unless the port is declined at step 9, which makes it
	 * "auto", or full duplex is not confirmed at step 11, which makes it "half". "auto" leaves the
	 * duplex line out of the step 29 script.
	 */
	private String duplexFe00 = "full";
	/**
	 * Address for f0/0 typed at step 13. Step 14 uses it for the RIP network, and step 29 prints
	 * it.
	 */
	private String IpFE00 = "";
	/**
	 * Network id that step 14 adds to RIP for f0/0. While it is empty, the script has no "network"
	 * line for this port.
	 */
	private String FENetId="";
	/**
	 * Classful default mask derived at step 13 from the first octet of IpFE00. Step 14 replaces it
	 * with any non-empty typed mask.
	 */
	private String subnetMaskFE00 = "";
	/**
	 * Same roles as the f0/0 fields, but for f0/1, filled by steps 15 to 20.
	 */
	private String duplexFe01 = "full";
	private String IpFE01 = "";
	private String subnetMaskFE01 = "";
	private String FE01NetId="";
	/**
	 * Address, mask and RIP network id for Serial0/0/0, filled by steps 23 and 24.
	 */
	private String IpS000 = "";
	private String subnetMaskS000 = "";
	private String S000NetId="";
	/**
	 * Address, mask and RIP network id for Serial0/0/1, filled by steps 27 and 28.
	 */
	private String IpS001 = "";
	private String subnetMaskS001 = "";
	private String S001NetId="";
	/**
	 * No dialog step assigns these 0/1/x values, so save writes their empty initial strings to
	 * s010 and s011 when those ports exist.
	 */
	private String IpS010 = "";
	private String subnetMaskS010 = "";
	private String IpS011 = "";
	private String subnetMaskS011 = "";
	/**
	 * Raw answer to each serial port's "configure this interface?" question. Save maps "HDLC",
	 * "frame-relay" or "fr", and "ppp" to link settings, and treats any other text like HDLC.
	 */
	private String hdlcS000 = "";
	private String hdlcS001 = "";
	private String hdlcS010 = "";
	private String hdlcS011 = "";
	/**
	 * Cleared at step 8 when IP or RIP is declined. Step 29 sets its script heading prompt only
	 * while this is true.
	 */
	private boolean isConfigureIpRip = true;
	/**
	 * Set from the step 7 answer. Step 8 combines it with isConfigRip to decide whether the
	 * interface questions are asked.
	 */
	private boolean isConfigIp = false;
	/**
	 * Step 8 sets this true for any answer except no or n. Reset sets it false.
	 */
	private boolean isConfigRip = true;
	/**
	 * Set when the user accepts f0/0 at step 9 or IP at steps 12 and 18; reset clears them all.
	 */
	private boolean isConfigFE00 = false;
	private boolean isConfigIpFE00 = false;
	private boolean isConfigIpFE01;
	private boolean isEncapsulationIpConfigure = false;
	/**
	 * Port objects looked up by name in the router's ports map. A null here makes step 29 print
	 * "not available" for that port. Steps 9, 15 and 25 create a new InterfaceVO for f0/0, f0/1 or
	 * s0/0/1 when the lookup finds none.
	 */
	private InterfaceVO fe00;
	private InterfaceVO fe01;
	private InterfaceVO s000;
	private InterfaceVO s001;
	private InterfaceVO s010;
	/**
	 * Shuts a declined interface or brings up an accepted one. Each call is wrapped in
	 * setReload(true) and setReload(false) on the active port.
	 */
	private Shutdown shutdown=new Shutdown();
	private InterfaceVO s011;
	private static final Logger LOGGER = Logger.getLogger(Setup.class.getName());

	/**
	 * Creating the command runs one dialog step at once. The device and topology are stored first
	 * because initializeInterface and validate both read them.
	 */
	public Setup(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		initializeInterface();
		validate();
	}

	/**
	 * Keeps the router ports named f0/0, f0/1, s0/0/0, s0/0/1, s0/1/0 and s0/1/1, matched without
	 * regard to case; a later entry with the same name replaces an earlier one. The guard tests
	 * the activeRouter field, which is only set inside validate, so the scan does nothing until
	 * validate has assigned it.
	 */
	private void initializeInterface() {
		if (this.activeRouter instanceof Router) {
			// The cast is taken from mudActiveDevice, and this local hides the activeRouter field
			// for the rest of the scan.
			Router activeRouter = (Router) mudActiveDevice;
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
			Iterator<String> iterat = ports.keySet().iterator();
			while (iterat.hasNext()) {
				String key = iterat.next();
				InterfaceVO infVo = ports.get(key);
				// Null entries and entries with no name are passed over instead of causing a
				// failure.
				if (infVo != null) {
					if (infVo.getMstrName() != null
							&& infVo.getMstrName().equalsIgnoreCase("f0/0")) {
						this.fe00 = infVo;
					}
					if (infVo.getMstrName() != null
							&& infVo.getMstrName().equalsIgnoreCase("f0/1")) {
						this.fe01 = infVo;
					}
					if (infVo.getMstrName() != null
							&& infVo.getMstrName().equalsIgnoreCase("s0/0/0")) {
						this.s000 = infVo;
					}
					if (infVo.getMstrName() != null
							&& infVo.getMstrName().equalsIgnoreCase("s0/0/1")) {
						this.s001 = infVo;
					}
					if (infVo.getMstrName() != null
							&& infVo.getMstrName().equalsIgnoreCase("s0/1/0")) {
						this.s010 = infVo;
					}
					if (infVo.getMstrName() != null
							&& infVo.getMstrName().equalsIgnoreCase("s0/1/1")) {
						this.s011 = infVo;
					}
				}
			}
		}
	}

	/**
	 * Handles one answer. When the topology count is -1, the opening question is printed and no
	 * input is used. Otherwise the device counter names the current step: it is copied into the
	 * topology for the branch test and then advanced, so the next call handles the next question.
	 * Branches can undo that advance to repeat a question, set a larger value to skip steps, or
	 * end setup by clearing the super command or switching it to Console_password. The in-setup
	 * flag is true only while this call runs.
	 */
	public void validate() {
		mudActiveDevice.setIsInSetup(true);
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
			activeRouter.getCliDesign().setBACKSPACE(true);
			CLIController cliDesign = activeRouter.getCliDesign();
			StringBuffer strBuffer = null;
			String[] command = null;
			String option = null;
			String config_ip = null;
			String config_rip = null;
			// The super command is set to "setup" on every entry; branches that end the dialog
			// replace it later in the same call.
			mudActiveDevice.setSuperCommand("setup");
			// Now that activeRouter is set, this scan finds the ports, which the constructor's
			// earlier call could not.
			initializeInterface();
			// A count of -1 marks a fresh dialog. Both counters are zeroed and the opening
			// question is asked, so the first answer will be handled as step 0.
			if (topology.getSetUpCount() == -1
					|| mudActiveDevice.getSuperCommand().equalsIgnoreCase("")) {
				topology.setSetUpCount(0);
				mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
				cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
				mudActiveDevice.setSuperCommand("setup");
				// Questions go into topology.mstrPrompt, while fixed text is printed through
				// createPrompt. Where a step assigns mstrPrompt more than once, the last
				// assignment is the one that stays.
				topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
				command = mudActiveDevice.getCommand();
			} else {
				strBuffer = new StringBuffer();
				// Token 0 is skipped unless it is "no". Each kept token is followed by one space,
				// so tokens ["x","yes"] give "yes " and a bare ["no"] gives "no ".
				int nStart = "no".equalsIgnoreCase(activeRouter.getCommand()[0]) ? 0
						: 1;
				for (int nIndex = nStart; nIndex < activeRouter.getCommand().length; nIndex++) {
					strBuffer.append(activeRouter.getCommand()[nIndex] + " ");
				}
				// Each answer advances the dialog by one step; the step number selects the question being answered
				topology.setSetUpCount(mudActiveDevice.getSetUpCounter());
				mudActiveDevice.setSetUpCounter(mudActiveDevice
						.getSetUpCounter() + 1);

				if (topology.getSetUpCount() == 0) {
					try {
						// The answer is the text up to the first space. If no token is left after
						// the skip, the buffer is empty, indexOf returns -1, substring throws, and
						// the answer becomes "". Several steps treat "" as the default shown in
						// brackets.
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					// Step 0, declined: setup ends at once. The counter returns to 0, control
					// passes to Console_password, and the in-setup flag is cleared before this
					// early return, which skips the clearing at the end of the method.
					if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {
						topology.mstrPrompt = "";
						activeRouter.getCliDesign().createPrompt(
								"Press RETURN to get started.");
						activeRouter.getCliDesign().setBACKSPACE(false);
						activeRouter.setSuperCommand("Console_password");
						activeRouter.getCliDesign().setBACKSPACE(false);
						mudActiveDevice.setSetUpCounter(0);
						mudActiveDevice.setIsInSetup(false);
						return;
					} else if (option.equalsIgnoreCase("yes")
							|| option.equalsIgnoreCase("y")) {
						// Step 0, accepted: the unsupported-feature notice and a simulated restart
						// log are printed instead of moving on to step 1. The counter returns to 0
						// and control passes to Console_password.
						String currentDate = activeRouter.getLogFormattedDate();
						topology.mstrPrompt = "";
						mudActiveDevice.setSuperCommand("Console_password");
						mudActiveDevice.setSetUpCounter(0);
						activeRouter
								.getCliDesign()
								.createPrompt(
										"The simulator does not support this feature.\n");
						activeRouter.getCliDesign().createPrompt(
								"Press RETURN to get started.\n\n");
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %IOS_LICENSE_IMAGE_APPLICATION-6-LICENSE_LEVEL: Module name = c2900 Next reboot level = ipbasek9 and License = ipbasek9");
						// Three passes over the ports print one line per port each: first the link
						// state, where "up" shows as up and any other status as down; then the
						// line-protocol state by the same rule; then every port reported as
						// administratively down. HashMap iteration order sets the order of the
						// lines.
						HashMap portsTemp1 = activeRouter.getPorts();
						InterfaceVO mudInterfaceVO1 = null;
						Iterator<String> ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1
									.get(portsKey1);
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase(
									"up"))
								cliDesign
										.restrictedCreatePrompt("*"
												+ currentDate
												+ ": %LINK-3-UPDOWN: Interface "
												+ mudInterfaceVO1
														.getLocalInterfaceFullName()
												+ ", changed state to up");
							else
								cliDesign
										.restrictedCreatePrompt("*"
												+ currentDate
												+ ": %LINK-3-UPDOWN: Interface "
												+ mudInterfaceVO1
														.getLocalInterfaceFullName()
												+ ", changed state to down");
						}
						ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1
									.get(portsKey1);
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase(
									"up"))
								cliDesign
										.restrictedCreatePrompt("*"
												+ currentDate
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ mudInterfaceVO1
														.getLocalInterfaceFullName()
												+ ", changed state to up");
							else
								cliDesign
										.restrictedCreatePrompt("*"
												+ currentDate
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ mudInterfaceVO1
														.getLocalInterfaceFullName()
												+ ", changed state to down");
						}
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %IP-5-WEBINST_KILL: Terminating DNS process");

						ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1
									.get(portsKey1);
							cliDesign
									.restrictedCreatePrompt("*"
											+ currentDate
											+ ": %LINK-5-CHANGED: Interface "
											+ mudInterfaceVO1
													.getLocalInterfaceFullName()
											+ ", changed state to administratively down");
						}
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to down");
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/1, changed state to down");
						cliDesign.restrictedCreatePrompt("*" + currentDate
								+ ": %SYS-5-RESTART: System restarted --");
						cliDesign
								.createPrompt("Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)\nTechnical Support: http://www.cisco.com/techsupport\nCopyright (c) 1986-2012 by Cisco Systems, Inc.\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team");
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %SNMP-5-COLDSTART: SNMP agent on host"
										+ mudActiveDevice.getHostname()
										+ " is undergoing a cold start");
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  224 seconds");
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ "%CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF");
					} else {
						// Any other answer, including an empty one, resets both counters to 0 and
						// asks the step 0 question again.
						cliDesign
								.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(0);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
					}
				} else if (topology.getSetUpCount() == 1) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					// Step 1: "yes" is not supported, so the counter is held at 1 and this step
					// runs again until the answer is "no". "no" moves on to the interface-summary
					// question, which is step 2.
					if (option.equalsIgnoreCase("yes")
							|| option.equalsIgnoreCase("y")) {
						topology.mstrPrompt = "The simulator does not support this option. please enter 'no' to continue[no]: ";
						mudActiveDevice.setSetUpCounter(1);
						mudActiveDevice.setSuperCommand("setup");
					} else if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {
						topology.mstrPrompt = "First, would you like to see the current interface summary? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// An unrecognised answer also holds the counter at 1 and asks the
						// management-setup question again.
						cliDesign
								.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(1);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "Would you like to enter basic management setup? [yes/no]: ";
					}
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 2) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					// Step 2: "no" skips the summary. "yes", "y" or an empty answer prints the
					// summary first. Both paths ask for the host name, which step 3 then handles.
					if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {
						topology.mstrPrompt = " Enter host name [Router]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else if (option.equalsIgnoreCase("yes")
							|| option.equalsIgnoreCase("y")
							|| option.equalsIgnoreCase("")) {
						cliDesign
								.createPrompt("\nAny interface listed with OK? value 'NO' does not have a valid configuration ");
						String strTab1 = "";
						String strTab2 = "";
						String strTab3 = "";
						String strTab4 = "";
						String method = "";
						String ip = "";
						((Router) mudActiveDevice)
								.getCliDesign()
								.createPrompt(
										"Interface\t\tIP-Address\t\tOK? METHOD\t\tStatus\t\t\tProtocol");
						HashMap<String, InterfaceVO> ports = activeRouter
								.getPorts();
						Iterator<String> iterate = ports.keySet().iterator();
						// The TreeSet sorts keys as strings. That groups port types by letter but
						// orders numbers by character, so "f0/10" comes before "f0/2"; the
						// grouping below restores numeric order within each type.
						TreeSet<String> strPortSet = new TreeSet<String>();
						while (iterate.hasNext()) {
							strPortSet.add(iterate.next());
						}
						Iterator<String> iter = strPortSet.iterator();
						// Order the port keys by type, then numerically within each type
						ArrayList<String> orderedPorts = new ArrayList<String>();
						// Holds the numbers for the group in progress, identified by prevPrefix. It
						// is flushed whenever the first letter changes.
						TreeSet<Integer> intSet = new TreeSet<Integer>();
						String prevPrefix = null;
						// Worked example: the keys f0/0, f0/10, f0/2, s0/0/0 and s0/1/0 arrive in
						// that string order. The f group collects {0, 10, 2} and is flushed in
						// numeric order as f0/0, f0/2, f0/10 when the first 's' key arrives. The s
						// group {0, 10} is flushed after the loop as s0/0/0, s0/1/0.
						while (iter.hasNext()) {
							String orderKey = iter.next();
							String[] spliAarr = null;
							String prefix = null;
							int num = 0;
							LOGGER.debug("orderKey = " + orderKey);
							// Keys that start with 'v' or 'l' are appended immediately in string
							// order, so they land ahead of any group that is still being
							// collected.
							if (orderKey.charAt(0) != 'v'
									&& orderKey.charAt(0) != 'l') {
								spliAarr = orderKey.split("/");
								prefix = spliAarr[0].charAt(0) + "";
								LOGGER.debug("same = " + prefix);
								// A serial key joins its last two parts into one number, so
								// "s0/0/1" gives 1 and "s0/1/0" gives 10, which puts the second
								// slot after the first. 'f' and 'g' keys use their second part,
								// and any other letter keeps 0.
								if (prefix.equalsIgnoreCase("s")) {
									num = Integer.parseInt(spliAarr[1]
											+ spliAarr[2]);
								} else if (prefix.equalsIgnoreCase("f")) {
									num = Integer.parseInt(spliAarr[1]);
								} else if (prefix.equalsIgnoreCase("g")) {
									num = Integer.parseInt(spliAarr[1]);
								}
								// When the first letter changes, the previous group is written out
								// in ascending order and a new group starts with the current
								// number.
								if (!prefix.equals(prevPrefix) && prevPrefix != null) {
									Iterator<Integer> itera = intSet.iterator();
									while (itera.hasNext()) {
										int next = itera.next();
										if (prevPrefix.equalsIgnoreCase("s")) {
											// Keys are rebuilt from the numbers: serial 10 and 11
											// become "s0/1/0" and "s0/1/1", other serial numbers
											// become "s0/0/n", and 'f' or 'g' numbers become
											// "x0/n".
											if (next == 10)
												orderedPorts.add(prevPrefix
														+ "0/1/0");
											else if (next == 11) {
												orderedPorts.add(prevPrefix
														+ "0/1/1");
											} else
												orderedPorts.add(prevPrefix + "0/0/"
														+ next);
										} else if (prevPrefix
												.equalsIgnoreCase("f")) {
											orderedPorts.add(prevPrefix + "0/"
													+ next);
										} else if (prevPrefix
												.equalsIgnoreCase("l")) {
											orderedPorts.add(prevPrefix + next);
										} else if (prevPrefix
												.equalsIgnoreCase("v")) {
											orderedPorts.add(prevPrefix + next);
										} else if (prevPrefix
												.equalsIgnoreCase("g")) {
											orderedPorts.add(prevPrefix + "0/"
													+ next);
										}
									}
									intSet.clear();
									intSet.add(num);
									prevPrefix = prefix;
								} else {
									prevPrefix = prefix;
									intSet.add(num);
								}
							} else {
								orderedPorts.add(orderKey);
							}
						}
						// Flushes the last group. If every key was 'v' or 'l', prevPrefix is still
						// null but the set is empty, so the loop body never runs.
						Iterator<Integer> itera = intSet.iterator();
						while (itera.hasNext()) {
							int next = itera.next();
							if (prevPrefix.equalsIgnoreCase("s")) {
								if (next == 10)
									orderedPorts
											.add(prevPrefix + "0/" + "1" + "/0");
								else if (next == 11) {
									orderedPorts
											.add(prevPrefix + "0/" + "1" + "/1");
								} else
									orderedPorts.add(prevPrefix + "0/" + "0" + "/"
											+ next);
							} else if (prevPrefix.equalsIgnoreCase("f")) {
								orderedPorts.add(prevPrefix + "0/" + next);
							} else if (prevPrefix.equalsIgnoreCase("g")) {
								orderedPorts.add(prevPrefix + "0/" + next);
							}
						}
						// The set is cleared once the last group has been written out.
						intSet.clear();
						// First listing pass. It prints serial and FastEthernet keys that have a
						// port object and skips loopback names, which the second pass prints, so
						// loopbacks come after the physical ports.
						for (int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
							String key = orderedPorts.get(iLoop);
							InterfaceVO interfaceVo = ports.get(key);
							String interfaceName = null;
							// The display name is the type word followed by the key without its
							// first letter; for example "s0/0/1" becomes "Serial0/0/1".
							if (key.charAt(0) == 's') {
								interfaceName = "Serial"
										+ key.substring(1, key.length());
							} else if (key.charAt(0) == 'f') {
								interfaceName = "FastEthernet"
										+ key.substring(1, key.length());
							} else if (key.charAt(0) == 'l') {
								interfaceName = "Loopback"
										+ key.substring(1, key.length());
							}
							if (interfaceName != null && interfaceVo != null
									&& !interfaceName
											.equalsIgnoreCase("Loopback"
													+ key.substring(1,
															key.length()))) {
								// The METHOD column shows the port's stored method, except that it
								// shows "DHCP" when the port is flagged for DHCP and has not been
								// set from the console.
								method = interfaceVo.getMstrMethod();
								if (interfaceVo != null) {
									if (!interfaceVo.isBlConsoleSet()) {
										if (interfaceVo.isBlDHCP()) {
											method = "DHCP";
										}
									}
								}
								strTab1 = "";
								// Each column is padded with 3 - length/8 tabs so the next column
								// starts on an 8-character stop. "Serial0/0/1" (11 characters)
								// gets 2 tabs, "up" gets 3, "administratively down" (21) gets 1,
								// and text of 24 characters or more gets none.
								for (int nLoop = 0; nLoop < (3 - interfaceName
										.toString().trim().length() / 8); nLoop++) {
									strTab1 += "\t";
								}
								strTab2 = "";
								// An empty address is shown as "unassigned".
								ip = "unassigned";
								if (!interfaceVo.getIp().equals(""))
									ip = interfaceVo.getIp();
								for (int nLoop = 0; nLoop < (3 - ip.toString()
										.trim().length() / 8); nLoop++) {
									strTab2 += "\t";
								}
								strTab3 = "";
								for (int nLoop = 0; nLoop < (3 - ("YES " + method)
										.toString().trim().length() / 8); nLoop++) {
									strTab3 += "\t";
								}
								strTab4 = "";
								for (int nLoop = 0; nLoop < (3 - interfaceVo
										.getStatus().trim().length() / 8); nLoop++) {
									strTab4 += "\t";
								}
								((Router) mudActiveDevice).getCliDesign()
										.createPrompt(
												interfaceName.trim() + strTab1
														+ ip.trim() + strTab2
														+ "YES "
														+ method + strTab3
														+ interfaceVo
																.getStatus()
																.trim() + strTab4
														+ interfaceVo
																.getProtocolStatus());
								// Subinterfaces are listed under their parent as the parent name
								// plus "." plus the sub key. They are padded the same way and show
								// their own method.
								HashMap<String, InterfaceVO> subInfmap = interfaceVo
										.getSubInfMap();
								Iterator<String> subIterator = subInfmap
										.keySet().iterator();
								while (subIterator.hasNext()) {
									String subKey = subIterator.next();
									InterfaceVO subInterfaceVo = subInfmap
											.get(subKey);
									String subMethod = subInterfaceVo
											.getMstrMethod();
									strTab1 = "";
									for (int nLoop = 0; nLoop < (3 - (interfaceName
											+ "." + subKey).toString().trim()
											.length() / 8); nLoop++) {
										strTab1 += "\t";
									}
									strTab2 = "";
									ip = "unassigned";
									if (!subInterfaceVo.getIp().equals(""))
										ip = subInterfaceVo.getIp();
									for (int nLoop = 0; nLoop < (3 - ip
											.toString().trim().length() / 8); nLoop++) {
										strTab2 += "\t";
									}
									strTab3 = "";
									for (int nLoop = 0; nLoop < (3 - ("YES " + subMethod)
											.toString().trim()
											.length() / 8); nLoop++) {
										strTab3 += "\t";
									}
									strTab4 = "";
									for (int nLoop = 0; nLoop < (3 - subInterfaceVo
											.getStatus().trim().length() / 8); nLoop++) {
										strTab4 += "\t";
									}
									((Router) mudActiveDevice)
											.getCliDesign()
											.createPrompt(
													(interfaceName + "."
															+ subKey).trim()
															+ strTab1
															+ ip.trim()
															+ strTab2
															+ "YES "
															+ subMethod
															+ strTab3
															+ subInterfaceVo
																	.getStatus()
																	.trim()
															+ strTab4
															+ subInterfaceVo
																	.getProtocolStatus());
								}
							}
						}
						// Second pass. Of the names built here, only those that are neither Serial
						// nor FastEthernet pass the filter, which leaves just the loopback keys;
						// keys with any other first letter have no name and are skipped.
						for (int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {
							String key = orderedPorts.get(iLoop);
							InterfaceVO interfaceVo = ports.get(key);
							String interfaceName = null;
							if (key.charAt(0) == 's') {
								interfaceName = "Serial"
										+ key.substring(1, key.length());
							} else if (key.charAt(0) == 'f') {
								interfaceName = "FastEthernet"
										+ key.substring(1, key.length());
							} else if (key.charAt(0) == 'l') {
								interfaceName = "Loopback"
										+ key.substring(1, key.length());

							}
							if (interfaceName != null
									&& !interfaceName
											.equalsIgnoreCase("Serial"
													+ key.substring(1,
															key.length()))
									&& !interfaceName
											.equalsIgnoreCase("FastEthernet"
													+ key.substring(1,
															key.length()))) {
								method = interfaceVo.getMstrMethod();
								if (interfaceVo != null) {
									if (!interfaceVo.isBlConsoleSet()) {
										if (interfaceVo.isBlDHCP()) {
											method = "DHCP";
										}
									}
								}
								strTab1 = "";
								for (int nLoop = 0; nLoop < (3 - interfaceName
										.toString().trim().length() / 8); nLoop++) {
									strTab1 += "\t";
								}
								strTab2 = "";
								ip = "unassigned";
								if (!interfaceVo.getIp().equals(""))
									ip = interfaceVo.getIp();
								for (int nLoop = 0; nLoop < (3 - ip.toString()
										.trim().length() / 8); nLoop++) {
									strTab2 += "\t";
								}
								strTab3 = "";
								for (int nLoop = 0; nLoop < (3 - ("YES " + method)
										.toString().trim().length() / 8); nLoop++) {
									strTab3 += "\t";
								}
								strTab4 = "";
								for (int nLoop = 0; nLoop < (3 - interfaceVo
										.getStatus().trim().length() / 8); nLoop++) {
									strTab4 += "\t";
								}
								((Router) mudActiveDevice)
										.getCliDesign()
										.createPrompt(
												interfaceName.trim() + strTab1
														+ ip.trim() + strTab2
														+ "YES " +
														method + strTab3

														+ interfaceVo
																.getStatus()
																.trim() + strTab4
														+ interfaceVo
																.getProtocolStatus());
								HashMap<String, InterfaceVO> subInfmap = interfaceVo
										.getSubInfMap();
								Iterator<String> subIterator = subInfmap
										.keySet().iterator();
								while (subIterator.hasNext()) {
									String subKey = subIterator.next();
									InterfaceVO subInterfaceVo = subInfmap
											.get(subKey);

									strTab1 = "";
									for (int nLoop = 0; nLoop < (3 - (interfaceName
											+ "." + subKey).toString().trim()
											.length() / 8); nLoop++) {
										strTab1 += "\t";
									}
									strTab2 = "";
									ip = "unassigned";
									if (!subInterfaceVo.getIp().equals(""))
										ip = subInterfaceVo.getIp();
									for (int nLoop = 0; nLoop < (3 - ip
											.toString().trim().length() / 8); nLoop++) {
										strTab2 += "\t";
									}
									strTab3 = "";
									// Subinterfaces in this pass always show "NVRAM" as the
									// method, so the padding is worked out from that fixed text.
									for (int nLoop = 0; nLoop < (3 - ("YES "
											+ "NVRAM").toString()
											.trim().length() / 8); nLoop++) {
										strTab3 += "\t";
									}
									strTab4 = "";
									for (int nLoop = 0; nLoop < (3 - subInterfaceVo
											.getStatus().trim().length() / 8); nLoop++) {
										strTab4 += "\t";
									}
									((Router) mudActiveDevice)
											.getCliDesign()
											.createPrompt(
													(interfaceName + "."
															+ subKey).trim()
															+ strTab1
															+ ip.trim()
															+ strTab2
															+ "YES "
															+ "NVRAM"
															+ strTab3
															+ subInterfaceVo
																	.getStatus()
																	.trim()
															+ strTab4
															+ subInterfaceVo
																	.getProtocolStatus());
								}
							}
						}

						// After the summary the dialog asks for the host name, the same question
						// as the "no" branch, so step 3 follows either way.
						cliDesign.createPrompt("Configuring global parameters: ");
						topology.mstrPrompt = " Enter host name [Router]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// Any other answer holds the counter at 2 and asks the summary question
						// again.
						cliDesign
								.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(2);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "First, would you like to see the current interface summary? [yes]: ";
					}
				} else if (topology.getSetUpCount() == 3) {
					// Step 3: token 1 of the raw command is used as the host name. An empty
					// answer keeps the current name.
					if (activeRouter.getCommand().length > 1)
						activeRouter.setHostname(activeRouter.getCommand()[1]);
					topology.mstrPrompt = "The enable secret is a password used to protect access to privileged EXEC and configuration modes. This password, after entered, becomes encrypted in the configuration.";
					cliDesign
							.createPrompt(" The enable secret is a password used to protect access to");
					cliDesign
							.createPrompt(" privileged EXEC and configuration modes. This password, after");
					cliDesign.createPrompt(" entered, becomes encrypted in the configuration.");
					// Step 3 replaces the explanatory prompt straight away, so the explanation
					// reaches the user only through the three printed lines.
					topology.mstrPrompt = " Enter enable secret: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 4) {
					// Step 4: the first answer token becomes the enable secret; an empty answer
					// stores "".
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					enableSecret = option;
					topology.mstrPrompt = " Enter enable password: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 5) {
					// Step 5 stores the enable password the same way and then prints an
					// explanation of the next question.
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					enablePass = option;
					cliDesign
							.createPrompt(" The virtual terminal password is used to protect"
									+ " access to the router over a network interface.");
					topology.mstrPrompt = " Enter virtual terminal password: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 6) {
					// Step 6 stores the virtual terminal password and asks whether to configure
					// IP.
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					virtualTerminalPass = option;
					topology.mstrPrompt = " Configure IP? [yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 7) {
					// Step 7: "yes", "y" or an empty answer turns IP on, and "no" or "n" turns it
					// off; both go on to the RIP question. Any other answer holds the counter at
					// 7.
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					config_ip = option;
					if (option.equalsIgnoreCase("yes")
							|| option.equalsIgnoreCase("y")
							|| option.equalsIgnoreCase("")) {
						isConfigIp = true;
						topology.mstrPrompt = " Configure RIP routing? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {
						isConfigIp = false;
						topology.mstrPrompt = " Configure RIP routing? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else {
						cliDesign
								.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(7);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = " Configure IP? [yes]: ";
					}
				} else if (topology.getSetUpCount() == 8) {
					// Step 8: any answer except no or n sets the RIP flag.
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					config_rip = option;
					if (!option.equalsIgnoreCase("no")
							&& !option.equalsIgnoreCase("n")) {
						isConfigRip = true;
					}
					// If IP or RIP is off, the interface questions are skipped. The counter is set
					// to 31, so the next input runs the restart step. When both are on, the f0/0
					// question follows as step 9.
					if (!isConfigIp || !isConfigRip) {
						isConfigureIpRip = false;
						cliDesign
								.createPrompt("The following configuration command script was created:");
						mudActiveDevice.setSetUpCounter(31);
						topology.mstrPrompt = "";
						mudActiveDevice.setSuperCommand("setup");
					}
					if (isConfigureIpRip) {
						cliDesign
								.createPrompt("\n\nConfiguring interface parameters:\n\n");
						topology.mstrPrompt = "Do you want to configure FastEthernet0/0  interface? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 9) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					// Step 9, declined: f0/0 is shut down, its duplex is set to "auto", and the
					// counter moves to 15, so the next answer is taken as the f0/1 decision.
					if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {
						activeRouter.setActiveInterface("f0/0");
						if (activeRouter.getActiveInterface() != null) {
							activeRouter.getActiveInterface().setReload(true);
							shutdown.shutdownRouter(activeRouter.getActiveInterface());
							activeRouter.getActiveInterface().setReload(false);
						}
						activeRouter.setMode("usermode");
						duplexFe00 = "auto";
						if (fe00 != null)
							fe00.setMstrDuplex(duplexFe00);
						topology.mstrPrompt = "Do you want to configure FastEthernet0/1 interface?[yes]: ";
						topology.setSetUpCount(15);
						mudActiveDevice.setSetUpCounter(15);
						mudActiveDevice.setSuperCommand("setup");
					} else {
						// Step 9, accepted: the port is looked up again, a new InterfaceVO named
						// f0/0 is made if none exists, and the active interface is brought up
						// together with its connected interface.
						isConfigFE00 = true;
						HashMap<String, InterfaceVO> ports = activeRouter
								.getPorts();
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
						activeRouter.setActiveInterface("f0/0");
						// setReload(true) is held only while noShutdownRouter runs. The device is
						// then left in user mode.
						activeRouter.getActiveInterface().setReload(true);
						shutdown.noShutdownRouter(
								activeRouter.getActiveInterface(), activeRouter
										.getActiveInterface()
										.getConnectedInterface(), activeRouter,
								false, topology);
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						topology.mstrPrompt = "Use the 100 Base-TX (RJ-45) connector? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 10) {
					// Step 10: the connector answer is read but changes nothing; the duplex
					// question follows.
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					topology.mstrPrompt = "Operate in full-duplex mode? [no]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 11) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					// Step 11: only "yes" or "y" keeps full duplex. Any other answer, including
					// the empty [no] default, sets f0/0 to half duplex.
					if (option.equalsIgnoreCase("yes")
							|| option.equalsIgnoreCase("y")) {
					} else {
						if (fe00 != null) {
							duplexFe00 = "half";
							fe00.setMstrDuplex(duplexFe00);
						}
					}
					topology.mstrPrompt = "Configure IP on this interface? [yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 12) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					// Step 12: any answer except no or n records that IP is wanted. The prompt
					// offers the port's current address as the default.
					if (!option.equalsIgnoreCase("no")
							&& !option.equalsIgnoreCase("n")) {
						isConfigIpFE00 = true;
					}

					if (fe00 != null) {
						IpFE00 = fe00.getIp();
					}
					topology.mstrPrompt = "IP address for this interface: ["
							+ IpFE00 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 13) {
					// Step 13: the address comes from token 1 of the raw command rather than from
					// the parsed answer, and is "" when that token is missing.
					IpFE00 = activeRouter.getCommand().length <= 1 ? ""
							: activeRouter.getCommand()[1];
					if (fe00 != null && IpFE00 != null && !IpFE00.equals("")) {
						String ip[] = IpFE00.split("\\.");
						int octact = parseOctet(ip);
						if (octact >= 1 && octact <= 127) {
							subnetMaskFE00 = "255.0.0.0";
						} else if (octact >= 128 && octact <= 191) {
							subnetMaskFE00 = "255.255.0.0";
						} else if (octact >= 192 && octact <= 223) {
							subnetMaskFE00 = "255.255.255.0";
						}
					}
					topology.mstrPrompt = " Subnet mask for this interface: ["
							+ subnetMaskFE00 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 14) {
					String subnetMaskF00 = activeRouter.getCommand().length <= 1 ? ""
							: activeRouter.getCommand()[1];
					// Step 14: a typed mask replaces the default; an empty answer keeps it.
					if (!subnetMaskF00.equalsIgnoreCase("")) {
						subnetMaskFE00 = subnetMaskF00;
					}
					// The mask is applied to f0/0 only when it has four parts and passes
					// isValidMask. The address is applied only inside that check, and only when it
					// has four parts and passes isABCD.
					if ((subnetMaskFE00.split("\\.").length == 4)
							&& (Validate.isValidMask(subnetMaskFE00))) {
						fe00.setSubnet(subnetMaskFE00);
						if ((IpFE00.split("\\.").length == 4)
								&& (Validate.isABCD(IpFE00))) {
							fe00.setIp(IpFE00);
						}
					}
					String strMask = subnetMaskFE00;
					String strNetId = null;
					// When both address and mask are set, the address's network is added to the
					// router's RIP network table using the router's auto-summary flag and version.
					// It is also kept in FENetId for the script's "network" line.
					if (!IpFE00.equals("") && !subnetMaskFE00.equals("")) {
						strNetId = Validate.getNetwork(IpFE00, null);
						RipVO ripVO = activeRouter.getMudRipVo();
						RipNetworkTable networkTable = new RipNetworkTable();
						networkTable.setMstrNetId(strNetId);
						networkTable.setMstrAutoSumm(activeRouter
								.isMRipAutoSummary());
						networkTable.setNVersion(activeRouter.getNversion());
						ripVO.addToNetworkTable(activeRouter, networkTable);
						FENetId=strNetId;
						cliDesign.createPrompt("Class A network is " + strNetId
								+ ", " + strMask + " subnet bits; mask is "
								+ strMask);
					}
					// The next answer is handled by step 15, the f0/1 decision.
					topology.mstrPrompt = "Do you want to configure FastEthernet0/1 interface?[yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 15) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					// Step 15 works like step 9 but for f0/1. Declining moves the counter to 21,
					// the Serial0/0/0 question.
					if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {
						activeRouter.setActiveInterface("f0/1");
						if (activeRouter.getActiveInterface() != null) {
							activeRouter.getActiveInterface().setReload(true);
							shutdown.shutdownRouter(activeRouter.getActiveInterface());
							activeRouter.getActiveInterface().setReload(false);
						}
						activeRouter.setMode("usermode");
						duplexFe01 = "auto";
						if (fe01 != null)
							fe01.setMstrDuplex(duplexFe01);
						topology.mstrPrompt = "Do you want to configure Serial0/0/0 interface?[yes]: ";
						mudActiveDevice.setSetUpCounter(21);
						mudActiveDevice.setSuperCommand("setup");
					} else {
						HashMap<String, InterfaceVO> ports = activeRouter
								.getPorts();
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
						shutdown.noShutdownRouter(
								activeRouter.getActiveInterface(), activeRouter
										.getActiveInterface()
										.getConnectedInterface(), activeRouter,
								false, topology);
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						topology.mstrPrompt = "Use the 100 Base-TX (RJ-45) connector? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 16) {
					// Steps 16 to 18 work like steps 10 to 12 but for f0/1.
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					topology.mstrPrompt = "Operate in full-duplex mode? [no]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 17) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					if (option.equalsIgnoreCase("yes")
							|| option.equalsIgnoreCase("y")) {
					} else {
						if (fe01 != null) {
							duplexFe01 = "half";
							fe01.setMstrDuplex(duplexFe01);
						}
					}
					topology.mstrPrompt = "Configure IP on this interface? [yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 18) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					if (!option.equalsIgnoreCase("no")
							&& !option.equalsIgnoreCase("n")) {
						isConfigIpFE01 = true;
					}
					if (fe01 != null) {
						IpFE01 = fe01.getIp();
					}
					topology.mstrPrompt = "IP address for this interface: ["
							+ IpFE01 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 19) {
					IpFE01 = activeRouter.getCommand().length <= 1 ? ""
							: activeRouter.getCommand()[1];
					// Step 19 applies a well-formed address to f0/1 before working out the default
					// mask; step 13 leaves the address for step 14 to apply.
					if ((IpFE01.split("\\.").length == 4)
							&& (Validate.isABCD(IpFE01))) {
						fe01.setIp(IpFE01);
					}
					if (fe01 != null && IpFE01 != null && !IpFE01.equals("")) {
						String ip[] = IpFE01.split("\\.");
						int octact = parseOctet(ip);
						if (octact >= 1 && octact <= 127) {
							subnetMaskFE01 = "255.0.0.0";
						} else if (octact >= 128 && octact <= 191) {
							subnetMaskFE01 = "255.255.0.0";
						} else if (octact >= 192 && octact <= 223) {
							subnetMaskFE01 = "255.255.255.0";
						}
					}
					topology.mstrPrompt = " Subnet mask for this interface: ["
							+ subnetMaskFE01 + "]: ";
					mudActiveDevice.setSuperCommand("setup");

				} else if (topology.getSetUpCount() == 20) {
					String subnetMaskF01 = activeRouter.getCommand().length <= 1 ? ""
							: activeRouter.getCommand()[1];
					if (!subnetMaskF01.equalsIgnoreCase("")) {
						subnetMaskFE01 = subnetMaskF01;
					}

					// The mask is applied only when it is valid and f0/1 exists; the address was
					// already applied at step 19.
					if ((subnetMaskFE01.split("\\.").length == 4)
							&& (Validate.isValidMask(subnetMaskFE01))
							&& fe01 != null) {
						fe01.setSubnet(subnetMaskFE01);
					}
					String strMask = subnetMaskFE01;
					String strNetId = null;
					if (!IpFE01.equals("") && !subnetMaskFE01.equals("")) {
						strNetId = Validate.getNetwork(IpFE01, null);
						RipVO ripVO = activeRouter.getMudRipVo();
						RipNetworkTable networkTable = new RipNetworkTable();
						networkTable.setMstrNetId(strNetId);
						networkTable.setMstrAutoSumm(activeRouter
								.isMRipAutoSummary());
						networkTable.setNVersion(activeRouter.getNversion());
						ripVO.addToNetworkTable(activeRouter, networkTable);
						FE01NetId=strNetId;
						cliDesign.createPrompt("Class A network is " + strNetId
								+ ", " + strMask + " subnet bits; mask is "
								+ strMask);
					}
					topology.mstrPrompt = "Do you want to configure Serial0/0/0 interface?[yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 21) {
					// Step 21: declining shuts s0/0/0 and moves the counter to 25. Accepting
					// stores the answer in hdlcS000 for save and brings the port up.
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {
						activeRouter.setActiveInterface("s0/0/0");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.shutdownRouter(activeRouter.getActiveInterface());
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						topology.mstrPrompt = "Do you want to configure Serial0/0/1  interface? [yes]: ";
						mudActiveDevice.setSetUpCounter(25);
						mudActiveDevice.setSuperCommand("setup");
					} else {
						isEncapsulationIpConfigure = true;
						hdlcS000 = option;
						activeRouter.setActiveInterface("s0/0/0");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.noShutdownRouter(
								activeRouter.getActiveInterface(), activeRouter
										.getActiveInterface()
										.getConnectedInterface(), activeRouter,
								false, topology);
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						topology.mstrPrompt = "Configure IP on this interface? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 22) {
					// Step 22 ignores the answer to "Configure IP on this interface?" and only
					// offers the port's current address as the default. If there is no s0/0/0 port
					// object, the prompt stays as it was.
					if (s000 != null) {
						IpS000 = s000.getIp();
						topology.mstrPrompt = "IP address for this interface: ["
								+ IpS000 + "]: ";
					}
				} else if (topology.getSetUpCount() == 23) {
					// Step 23 works like step 13 but applies a well-formed address to s0/0/0
					// straight away.
					IpS000 = activeRouter.getCommand().length <= 1 ? ""
							: activeRouter.getCommand()[1];
					if (s000 != null && (IpS000.split("\\.").length == 4)
							&& (Validate.isABCD(IpS000))) {
						s000.setIp(IpS000);
					}
					if (s000 != null && IpS000 != null && !IpS000.equals("")) {
						String ip[] = IpS000.split("\\.");
						int octact = parseOctet(ip);
						if (octact >= 1 && octact <= 127) {
							subnetMaskS000 = "255.0.0.0";
						} else if (octact >= 128 && octact <= 191) {
							subnetMaskS000 = "255.255.0.0";
						} else if (octact >= 192 && octact <= 223) {
							subnetMaskS000 = "255.255.255.0";
						}
					}
					topology.mstrPrompt = " Subnet mask for this interface: ["
							+ subnetMaskS000 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 24) {
					// Step 24 adds the RIP network as step 14 does, but does not write the mask to
					// the port; save does that.
					String subnetMaskSE000 = activeRouter.getCommand().length <= 1 ? ""
							: activeRouter.getCommand()[1];
					if (!subnetMaskSE000.equalsIgnoreCase("")) {
						subnetMaskS000 = subnetMaskSE000;
					}
					String strNetId = null;
					if (!IpS000.equals("") && !subnetMaskS000.equals("")) {
						strNetId = Validate.getNetwork(IpS000, null);
						RipVO ripVO = activeRouter.getMudRipVo();
						RipNetworkTable networkTable = new RipNetworkTable();
						networkTable.setMstrNetId(strNetId);
						networkTable.setMstrAutoSumm(activeRouter
								.isMRipAutoSummary());
						networkTable.setNVersion(activeRouter.getNversion());
						ripVO.addToNetworkTable(activeRouter, networkTable);
						S000NetId=strNetId;
						cliDesign.createPrompt("Class A network is " + strNetId
								+ ", " + subnetMaskS000
								+ " subnet bits; mask is " + subnetMaskS000);
					}
					topology.mstrPrompt = "Do you want to configure Serial0/0/1  interface? [yes]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 25) {
					// Step 25: declining s0/0/1 moves the counter to 29. Accepting finds or
					// creates the port, brings it up and stores the answer in hdlcS001.
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {
						activeRouter.setActiveInterface("s0/0/1");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.shutdownRouter(activeRouter.getActiveInterface());
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						topology.mstrPrompt = "press any key to continue";
						mudActiveDevice.setSetUpCounter(29);
						mudActiveDevice.setSuperCommand("setup");
					} else {
						HashMap<String, InterfaceVO> ports = activeRouter
								.getPorts();
						Iterator<String> iterat = ports.keySet().iterator();
						while (iterat.hasNext()) {
							String key = iterat.next();
							InterfaceVO infVo = ports.get(key);
							if (infVo.getMstrName()
									.equalsIgnoreCase("s0/0/1")) {
								s001 = infVo;
							}
						}
						if (s001 == null) {
							s001 = new InterfaceVO(topology);
							s001.setMstrName("s0/0/1");
						}
						activeRouter.setActiveInterface("s0/0/1");
						activeRouter.getActiveInterface().setReload(true);
						shutdown.noShutdownRouter(
								activeRouter.getActiveInterface(), activeRouter
										.getActiveInterface()
										.getConnectedInterface(), activeRouter,
								false, topology);
						activeRouter.getActiveInterface().setReload(false);
						activeRouter.setMode("usermode");
						hdlcS001 = option;
						topology.mstrPrompt = "Configure IP on this interface? [yes]: ";
						mudActiveDevice.setSuperCommand("setup");
					}
				} else if (topology.getSetUpCount() == 26) {
					// Step 26 reads the answer without using it and offers s0/0/1's current
					// address as the default.
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					if (s001 != null) {
						IpS001 = s001.getIp();
					}
					topology.mstrPrompt = "IP address for this interface: ["
							+ IpS001 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 27) {
					// Step 27 works like step 23 but for s0/0/1.
					IpS001 = activeRouter.getCommand().length <= 1 ? ""
							: activeRouter.getCommand()[1];
					if (s001 != null && (IpS001.split("\\.").length == 4)
							&& (Validate.isABCD(IpS001))) {
						s001.setIp(IpS001);
					}
					if (s001 != null && IpS001 != null && !IpS001.equals("")) {
						String ip[] = IpS001.split("\\.");
						int octact = parseOctet(ip);
						if (octact >= 1 && octact <= 127) {
							subnetMaskS001 = "255.0.0.0";
						} else if (octact >= 128 && octact <= 191) {
							subnetMaskS001 = "255.255.0.0";
						} else if (octact >= 192 && octact <= 223) {
							subnetMaskS001 = "255.255.255.0";
						}
					}
					topology.mstrPrompt = " Subnet mask for this interface: ["
							+ subnetMaskS001 + "]: ";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 28) {
					// Step 28 works like step 24; the next answer runs step 29.
					String subnetMaskSE001 = activeRouter.getCommand().length <= 1 ? ""
							: activeRouter.getCommand()[1];
					String strNetId = null;
					if (!subnetMaskSE001.equalsIgnoreCase("")) {
						subnetMaskS001 = subnetMaskSE001;
					}
					if (!IpS001.equals("") && !subnetMaskS001.equals("")) {
						strNetId = Validate.getNetwork(IpS001, null);
						RipVO ripVO = activeRouter.getMudRipVo();
						RipNetworkTable networkTable = new RipNetworkTable();
						networkTable.setMstrNetId(strNetId);
						networkTable.setMstrAutoSumm(activeRouter
								.isMRipAutoSummary());
						networkTable.setNVersion(activeRouter.getNversion());
						ripVO.addToNetworkTable(activeRouter, networkTable);
						S001NetId=strNetId;
						cliDesign.createPrompt("Class A network is " + strNetId
								+ ", " + subnetMaskS001
								+ " subnet bits; mask is " + subnetMaskS001);
					}
					topology.mstrPrompt = "press any key to continue";
					mudActiveDevice.setSuperCommand("setup");
				} else if (topology.getSetUpCount() == 29) {
					// Step 29 prints the collected answers as a configuration script with one
					// block per port. A missing port prints "not available", duplex "auto" leaves
					// out the duplex line, and a port whose status is "administratively down" gets
					// "shutdown".
					if (isConfigureIpRip) {
						topology.mstrPrompt = "The following configuration command script was created:";
					}
					cliDesign.createPrompt("");
					cliDesign.createPrompt("hostname: "
							+ activeRouter.getHostname());
					cliDesign.createPrompt("enable secret: " + enableSecret);
					cliDesign.createPrompt("enable password: " + enablePass);
					cliDesign.createPrompt("line vty 0 4");
					cliDesign.createPrompt("password: " + virtualTerminalPass);
					cliDesign.createPrompt("no snmp-server\n\n!");
					cliDesign.createPrompt("ip routing\nno clns routing\nno bridge 1\n\n!");
					if (fe00 == null) {
						cliDesign
								.createPrompt("\ninterface FastEthernet0/0 is not available");
					} else {
						cliDesign.createPrompt("interface FastEthernet0/0");
						cliDesign.createPrompt("media-type 100BaseX");
						if (!duplexFe00.equalsIgnoreCase("auto")) {
							cliDesign.createPrompt(duplexFe00 + " duplex");
						}
						if (IpFE00 == "")
							cliDesign.createPrompt("no ip address");
						else
							cliDesign.createPrompt("ip address " + IpFE00 + " "
									+ subnetMaskFE00);
						cliDesign.createPrompt("no mop enabled");
						if (fe00.getStatus().equalsIgnoreCase(
								"administratively down")) {
							cliDesign.createPrompt("shutdown");
						}
						cliDesign.createPrompt("\n!");
					}

					if (fe01 == null) {
						cliDesign
								.createPrompt("\ninterface FastEthernet0/1 is not available");
					} else {
						cliDesign.createPrompt("interface FastEthernet0/1");
						if (!duplexFe01.equalsIgnoreCase("auto")) {
							cliDesign.createPrompt(duplexFe01 + " duplex");
						}
						if (IpFE01 == "")
							cliDesign.createPrompt("no ip address");
						else
							cliDesign
									.createPrompt("ip address " + IpFE01 + " "
											+ subnetMaskFE01);
						if (fe01.getStatus().equalsIgnoreCase(
								"administratively down")) {
							cliDesign.createPrompt("shutdown");
						}
						cliDesign.createPrompt("\n!");
					}

					if (s000 == null) {
						cliDesign.createPrompt("\ns0/0/0 is not available");
					} else {
						cliDesign.createPrompt("interface Serial0/0/0");
						if (IpS000 == "")
							cliDesign.createPrompt("no ip address");
						else
							cliDesign.createPrompt("ip address " + IpS000 + " "
									+ subnetMaskS000);
						cliDesign.createPrompt("no mop enabled ");
						if (s000.getStatus().equalsIgnoreCase(
								"administratively down")) {
							cliDesign.createPrompt("shutdown");
						}
						cliDesign.createPrompt("\n!");
					}

					if (s001 == null) {
						cliDesign.createPrompt("\ns0/0/1 is not available");
					} else {
						cliDesign.createPrompt("interface Serial0/0/1");
						if (IpS001 == "")
							cliDesign.createPrompt("no ip address");
						else
							cliDesign.createPrompt("ip address " + IpS001 + " "
									+ subnetMaskS001);
						cliDesign.createPrompt("no mop enabled ");
						if (s001.getStatus().equalsIgnoreCase(
								"administratively down")) {
							cliDesign.createPrompt("shutdown");
						}
						cliDesign.createPrompt("\n!");
					}
					// RIP "network" lines appear only for ports whose network id was recorded at
					// step 14, 20, 24 or 28.
					cliDesign.createPrompt("router rip");
					cliDesign.createPrompt("redistribute connected");
					if(!FENetId.equals(""))
						cliDesign.createPrompt("network " + FENetId);
					if(!FE01NetId.equals(""))
					cliDesign.createPrompt("network " + FE01NetId);
					if(!S000NetId.equals(""))
					cliDesign.createPrompt("network " + S000NetId);
					if(!S001NetId.equals(""))
					cliDesign.createPrompt("network " + S001NetId);

					cliDesign.createPrompt("\n!");
					cliDesign.createPrompt("end");
					cliDesign.createPrompt("!");
					cliDesign
							.createPrompt("\n\n\n\t[0] Go to the IOS command prompt without saving this config.\n\t[1] Return back to the setup without saving this config.\n\t[2] Save this configuration to nvram and exit.");
					topology.mstrPrompt = "";
					// This selection prompt replaces any heading set at the top of the step, so
					// step 30 reads the choice.
					topology.mstrPrompt = "Enter your selection[2]";
				} else if (topology.getSetUpCount() == 30) {
					// Step 30: the choice comes from token 1. Anything other than "0" or "1",
					// including no answer, counts as 2; for example "5" saves.
					String mstrSelection = activeRouter.getCommand().length <= 1 ? ""
							: activeRouter.getCommand()[1];
					if (mstrSelection == null)
						mstrSelection = "2";
					if (!(mstrSelection.trim().equals("0")) && !(mstrSelection.trim().equals("1")))
						mstrSelection = "2";
					// Choice 0 forgets the answers through reset, restores the device prompt and
					// clears the super command, which ends setup.
					if (mstrSelection.equals("0")) {
						reset();
						topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
						mudActiveDevice.setSetUpCounter(0);
						activeRouter.setSuperCommand("");
					}
					
					// Choice 1 forgets the answers and restarts at the step 0 question with the
					// counter at 0.
					if (mstrSelection.equals("1")) {
						cliDesign.createPrompt("\n\n");
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						mudActiveDevice.setSuperCommand("setup");
						mudActiveDevice.setSetUpCounter(0);
						reset();
						topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
						command = mudActiveDevice.getCommand();
					}
					// Choice 2 writes the answers through save, then sets the super command and
					// command that Copy reads before creating it with the device and topology. The
					// super command then goes back to "setup", so the next answer, counted as step
					// 31, prints the restart log.
					if (mstrSelection.equals("2")) {
						save();
						activeRouter.setSuperCommand("copy#running");
						activeRouter.setCommand("startup-config");
						new Copy(mudActiveDevice, topology);
						mudActiveDevice.setSuperCommand("setup");
						topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
						cliDesign.createPrompt("\n\n");
						cliDesign.createPrompt("media-type 100BaseX");
						cliDesign.createPrompt("Building configuration...");
						topology.mstrPrompt = "Press RETURN to get started";
					}

				} else if (topology.getSetUpCount() == 31) {
					// Step 31 prints a simulated restart log that includes the current status of
					// each known serial and FastEthernet port. It then restores the device prompt,
					// zeroes the counter and clears the super command, which ends setup.
					String currentDate = activeRouter.getLogFormattedDate();
					cliDesign.createPrompt("sslinit fn");
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ ": %VPN_HW-6-INFO_LOC: Crypto engine: onboard 0  State changed to: Initialized ");
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ ": %VPN_HW-6-INFO_LOC: Crypto engine: onboard 0  State changed to: Enabled ");
					if (s000 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINK-3-UPDOWN:Interface Serial0/0/0, changed state to "
										+ s000.getStatus());
					if (s001 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINK-3-UPDOWN:Interface Serial0/0/1, changed state to "
										+ s001.getStatus());
					if (s010 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINK-3-UPDOWN:Interface Serial0/1/0, changed state to "
										+ s010.getStatus());
					if (s011 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINK-3-UPDOWN:Interface Serial0/1/1, changed state to "
										+ s011.getStatus());
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ ": %USB_HOST_STACK-6-USB_DEVICE_CONNECTED: A Full speed USB device has been inser");
					cliDesign.createPrompt("ted in port 0");
					cliDesign.restrictedCreatePrompt("*" + currentDate
							+ ": %USBFLASH-5-CHANGE: usbflash0 has been inserted!");
					if (s000 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/0/0, changed state to "
										+ s000.getStatus());
					if (s001 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/0/1, changed state to "
										+ s001.getStatus());
					if (s010 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/1/0, changed state to "
										+ s010.getStatus());
					if (s011 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Serial0/1/1, changed state to "
										+ s011.getStatus());
					if (fe01 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/1, changed state to "
										+ fe01.getStatus());
					if (fe00 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to "
										+ fe00.getStatus());
					if (s000 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/0/0,  changed state to "
										+ s000.getStatus());
					if (fe01 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface FastEthernet0/1,  changed state to administratively  "
										+ fe01.getStatus());
					if (fe01 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface FastEthernet0/1,  changed state to administratively  "
										+ fe01.getStatus());
					if (s001 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/0/1,  changed state to administratively  "
										+ s001.getStatus());
					if (s010 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/1/0,  changed state to administratively  "
										+ s010.getStatus());
					if (s011 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface Interface Serial0/1/1,  changed state to administratively  "
										+ s011.getStatus());
					if (fe01 != null)
						cliDesign
								.restrictedCreatePrompt("*"
										+ currentDate
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/1, changed state to "
										+ fe01.getStatus());
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ ": %LINK-3-UPDOWN: Interface "
									+ mudActiveDevice.getHostname()
									+ ">"
									+ "FastEthernet0/0, changed state to up");
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ ": %SYS-5-RESTART: System restarted --"
									+ " \n"
									+ "Cisco IOS Software, 2800 Software (C2800-ADVIPSERVICESK9-M), Version 12.4(7h), RELEASE SOFTWARE (fc1"
									+ "\n )");
					cliDesign
							.createPrompt("Technical Support: http://www.cisco.com/techsupport");
					cliDesign
							.createPrompt("Copyright (c) 1986-2008 by Cisco Systems, Inc.");
					cliDesign
							.createPrompt("Compiled Fri 29-Feb-08 18:45 by prod_rel_team");
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ ": %SNMP-5-COLDSTART: SNMP agent on host"
									+ mudActiveDevice.getHostname()
									+ " is undergoing a cold start");
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  224 seconds");
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ "%CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF");
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to up");
					cliDesign
							.restrictedCreatePrompt("*"
									+ currentDate
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface FastEthernet0/0, changed state to down");
					topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
					mudActiveDevice.setSetUpCounter(0);
					activeRouter.setSuperCommand("");

				} else if (topology.getSetUpCount() == 32) {
					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					// Step 32: "yes", "y" or "ye" restarts at step 0; "no" or "n" ends setup and
					// restores the prompt; any other answer holds the counter at 32.
					if (option.equalsIgnoreCase("yes")
							|| option.equalsIgnoreCase("y")
							|| option.equalsIgnoreCase("ye")) {
						mudActiveDevice.setSetUpCounter(0);
						cliDesign
								.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
						mudActiveDevice.setSuperCommand("setup");
					} else if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {

						topology.mstrPrompt = activeRouter.getHostname()
								+ activeRouter.getPrompt();
						mudActiveDevice.setSetUpCounter(0);
						activeRouter.setSuperCommand("");

					} else {
						cliDesign
								.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(32);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "Continue with configuration dialog? [yes/no]: ";
					}
				} else if (topology.getSetUpCount() == 33) {
					// Step 33 ends setup with no further output.
					topology.mstrPrompt = activeRouter.getHostname()
							+ activeRouter.getPrompt();
					mudActiveDevice.setSetUpCounter(0);
					activeRouter.setSuperCommand("");
				}
			}
		} else if (mudActiveDevice instanceof Switch) {
			// The switch dialog has a single question. Both yes and no hand control to
			// Console_password, but only "no" clears the in-setup flag and returns early.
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
			if (topology.getSetUpCount() == -1
					|| mudActiveDevice.getSuperCommand().equalsIgnoreCase("")) {
				topology.setSetUpCount(0);
				mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
				// The switch prints an enable-secret warning before its opening question.
				cliDesign.createPrompt("\n         --- System Configuration Dialog ---         "
						+ "\nEnable secret warning"
						+ "\n----------------------------------"
						+ "\nIn order to access the device manager, an enable secret is required"
						+ "\nIf you enter the initial configuration dialog, you will be prompted for the enable secret"
						+ "\nIf you choose not to enter the intial configuration dialog, or if you exit setup without setting the enable secret,"
						+ "\nplease set an enable secret using the following CLI in configuration mode-"
						+ "\nenable secret 0 <cleartext password>"
						+ "\n----------------------------------");
				cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
				mudActiveDevice.setSuperCommand("setup");
				topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
				command = mudActiveDevice.getCommand();
			} else {
				strBuffer = new StringBuffer();
				int nStart = "no".equalsIgnoreCase(activeSwitch.getCommand()[0]) ? 0
						: 1;
				for (int nIndex = nStart; nIndex < activeSwitch.getCommand().length; nIndex++) {
					strBuffer.append(activeSwitch.getCommand()[nIndex] + " ");
				}

				topology.setSetUpCount(mudActiveDevice.getSetUpCounter());
				mudActiveDevice.setSetUpCounter(mudActiveDevice
						.getSetUpCounter() + 1);
				if (topology.getSetUpCount() == 0) {

					try {
						option = strBuffer.substring(0, strBuffer.indexOf(" "));
					} catch (Exception e) {
						LOGGER.error(e+ e.getMessage());
						option = "";
					}
					if (option.equalsIgnoreCase("no")
							|| option.equalsIgnoreCase("n")) {
						topology.mstrPrompt = "";
						activeSwitch.getCliDesign().setBACKSPACE(false);
						activeSwitch.setSuperCommand("Console_password");
						activeSwitch.getCliDesign().setBACKSPACE(false);
						mudActiveDevice.setSetUpCounter(0);
						mudActiveDevice.setIsInSetup(false);
						return;

					} else if (option.equalsIgnoreCase("yes")
							|| option.equalsIgnoreCase("y")) {
						topology.mstrPrompt = "";
						activeSwitch
								.getCliDesign()
								.createPrompt(
										"The simulator does not support this feature.\n");
						activeSwitch.getCliDesign().setBACKSPACE(false);
						activeSwitch.setSuperCommand("Console_password");
						activeSwitch.getCliDesign().setBACKSPACE(false);
						mudActiveDevice.setSetUpCounter(0);
					} else {
						// An empty answer asks again without reprinting the warning banner; any
						// other unrecognised text reprints it.
						if (!option.equals(""))
							cliDesign
									.createPrompt("\n         --- System Configuration Dialog ---         "
											+ "\nEnable secret warning"
											+ "\n----------------------------------"
											+ "\nIn order to access the device manager, an enable secret is required"
											+ "\nIf you enter the initial configuration dialog, you will be prompted for the enable secret"
											+ "\nIf you choose not to enter the intial configuration dialog, or if you exit setup without setting the enable secret,"
											+ "\nplease set an enable secret using the following CLI in configuration mode-"
											+ "\nenable secret 0 <cleartext password>"
											+ "\n----------------------------------");
						cliDesign.createPrompt("% Please answer 'yes' or 'no'.\n");
						topology.setSetUpCount(0);
						mudActiveDevice.setSetUpCounter(topology.getSetUpCount());
						topology.mstrPrompt = "Would you like to enter the initial configuration dialog? [yes/no]: ";
					}
				}
			}
		}
		// Every path that does not return early clears the in-setup flag here, so the flag is true
		// only while this method runs.
		mudActiveDevice.setIsInSetup(false);
	}

	/**
	 * Writes the dialog's answers to the router and its ports; only choice 2 at step 30 calls it.
	 * Addresses and masks are written without checks, so a port that was skipped gets empty
	 * strings, whereas the writes during the dialog were checked first.
	 */
	private void save() {
		mudActiveDevice.setHostname(activeRouter.getHostname());
		activeRouter.setSecret(enableSecret);
		activeRouter.setPassword(enablePass);
		activeRouter.setConVtyTablePass(virtualTerminalPass);
		if (fe00 != null) {
			fe00.setMstrDuplex(duplexFe00);
			if (fe00 != null) {
				fe00.setIp(IpFE00);
			}
			fe00.setSubnet(subnetMaskFE00);
		}
		if (fe01 != null) {
			fe01.setMstrDuplex(duplexFe01);
			fe01.setIp(IpFE01);
			fe01.setSubnet(subnetMaskFE01);
		}
		// Serial link mapping: "HDLC" or any other unlisted answer clears the port's data-link
		// protocol, while "frame-relay", "fr" or "ppp" set the router-wide layer-2 protocol and
		// leave the port's own setting alone. Steps 21 and 25 store the reply to "configure this
		// interface?", so a plain yes takes the clearing branch.
		if (s000 != null) {
			if (hdlcS000.equalsIgnoreCase("HDLC")) {
				s000.setMstrDataLinkProtocol("");
			} else if (hdlcS000.equalsIgnoreCase("frame-relay") || hdlcS000.equalsIgnoreCase("fr")) {
				activeRouter.setMstrL2P("fr");
			} else if (hdlcS000.equalsIgnoreCase("ppp")) {
				activeRouter.setMstrL2P("ppp");
			} else {
				s000.setMstrDataLinkProtocol("");
			}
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
		try {
			// For example {"10","1","1","1"} gives 10 and {"abc"} gives 0. An empty first part
			// also gives 0, because the NumberFormatException it raises is a RuntimeException.
			return Integer.parseInt(ip[0]);
		} catch (RuntimeException e) {
			LOGGER.error(e + e.getMessage());
			return 0;
		}
	}

	/**
	 * Clears the hostname, enable secret, f0/0 settings, the s0/0/1 and 0/1/x encapsulation
	 * answers, f0/1 duplex and the flags. Fields not cleared here, such as enablePass, IpFE01, the
	 * serial addresses, hdlcS000 and the RIP network ids, keep their earlier values until a later
	 * step overwrites them.
	 */
	private void reset() {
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
		// This sets isConfigRip to false, although its starting value is true.
		isConfigRip = false;
		isConfigFE00 = false;
		isConfigIpFE00 = false;
		isConfigIpFE01 = false;
		isEncapsulationIpConfigure = false;
	}

}
