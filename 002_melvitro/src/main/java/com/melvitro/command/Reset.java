/*
 * Simulates a router's reset command as a question-and-answer exchange, with one validate call per
 * user input. For a router, validate uses the super command, flagReload and the current command
 * words to decide what to do next: ask about saving, save, ask for confirmation, cancel or reload.
 * A confirmed reload prints a boot banner and interface log lines, then routerExecute shuts every
 * port down, restores defaults and either replays the router's saved command list or starts setup.
 * Progress between answers is kept on the Router (super command, flagReload, flagExecuteCopy) and
 * in the Topology prompt.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Handles the reset command: asks whether a modified configuration should be
 * saved and then simulates the reload of the router.
 * 
 */
public class Reset extends AncestorCommand implements Serializable {

	/**
	 * Logger class created for logging the exceptions.
	 */
	private static final Logger LOGGER = Logger.getLogger(Reset.class.getName());

	public String strPrompt = "";

	/**
	 * Skips validate for a router whose conf-message flag is set; routerExecute sets that flag
	 * while it replays each saved line, so a reset met during the replay does nothing. Any other
	 * device always runs validate, which for it only writes the two debug lines.
	 */
	public Reset(final Device audActiveDevice, final Topology audTopology) {

		this.mudActiveDevice = audActiveDevice;
		this.topology = audTopology;
		if (this.mudActiveDevice instanceof Router) {
			if (!((Router) this.mudActiveDevice).isBlConfMsg()) {
				validate();
			}
		} else {
			validate();
		}

	}

	/**
	 * flagReload moves through three states across calls: -1 while the save question is open, 0
	 * while the reload confirmation is open, and empty once the exchange ends in a reload or a
	 * cancel. The user's answer is rebuilt from the router's command words on every call.
	 */
	public void validate() {
		LOGGER.debug("\n\n\n\n Java File Reload Starts");
		int nCountFa = 0;
		int nCountGigabite = 0;
		int nCountS = 0;
		if (mudActiveDevice instanceof Router) {
			String strClassName = "com.melvitro.command.show.Running_config";

			Router activeRouter = (Router) this.mudActiveDevice;

			try {

				// Builds the running-config show command reflectively with a true flag and
				// discards the instance. Any failure, including a missing class or constructor, is
				// only logged and the reset goes on.
				Class.forName(strClassName)
						.getConstructor(
								new Class[] { Device.class, Boolean.class,
										Topology.class }).newInstance(
								new Object[] { activeRouter, new Boolean(true),
										topology });

			} catch (Exception l_ex) {
				LOGGER.error(l_ex + l_ex.getMessage());
				l_ex.printStackTrace();
			}

			// Read after the running-config command is built, so it reflects whatever state that
			// construction leaves in the CLI design.
			Boolean isConfigChange = activeRouter.getCliDesign()
					.isConfigChange();

			this.topology.setReset(true);

			// Preconfig off and reload on apply only for the length of this call; both are
			// restored at the end of the router branch, after any reload below has run.
			activeRouter.setBlPreeconfig(false);
			activeRouter.setBlReload(true);

			activeRouter.setOldRegisterVal("");

			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
			Collection portKeys = ports.keySet();
			Iterator portsIterate = portKeys.iterator();
			String key = "";
			// Counting is case-sensitive: keys fa0/0, fa0/1 and s0/0/0 give 2 FastEthernet, 0
			// Gigabit and 1 serial, while a key starting with any other character, upper case
			// included, is not counted.
			while (portsIterate.hasNext()) {
				key = (String) portsIterate.next();
				// Port keys must not be empty, since the first character decides the interface
				// type. The FastEthernet, Gigabit Ethernet and serial counts are printed in the
				// boot banner.
				if (key.charAt(0) == 'f') {
					nCountFa = nCountFa + 1;
				} else if (key.charAt(0) == 's') {
					nCountS = nCountS + 1;
				} else if (key.charAt(0) == 'g') {
					nCountGigabite = nCountGigabite + 1;
				}
			}

			// An empty super command marks the first call. While a question is open the super
			// command stays reset, so later calls carry the user's answer instead.
			if (activeRouter.getSuperCommand().equalsIgnoreCase("")
					&& isConfigChange) {

				// flagReload "-1": waiting for the answer to the save question
				topology.mstrPrompt = "System configuration has been modified. Save? [yes/no]: ";
				activeRouter.setSuperCommand("reset");
				activeRouter.flagReload = "-1";

			} else {
				StringBuffer strBuffer = new StringBuffer();

				int nStart = 0;
				// With an unchanged configuration and no confirmation pending, the save question
				// is skipped: the command is replaced by no and flagReload is set to -1, which
				// selects the no branch below and asks Proceed with reload.
				if (isConfigChange || activeRouter.flagReload.equals("0")) {

				} else {
					activeRouter.setSuperCommand("reset");
					activeRouter.setCommand("no");
					activeRouter.flagReload = "-1";
				}

				// The first command word is dropped unless it is no itself, so a command of just
				// no yields the answer no.
				if ("no".equalsIgnoreCase(activeRouter.getCommand()[0])) {
					nStart = 0;
				} else {
					nStart = 1;
				}

				// Words are joined with trailing spaces and trimmed before each test. For example,
				// {"x", "ye"} becomes "ye ", which trims to ye.
				for (int nIndex = nStart; nIndex < activeRouter.getCommand().length; nIndex++) {

					strBuffer.append(activeRouter.getCommand()[nIndex] + " ");
				}

				// Since "yes".indexOf("") is 0, an empty answer not caught here, meaning one given
				// at the confirm step, falls into the yes branch and proceeds.
				if (strBuffer.toString().trim().equalsIgnoreCase("")
						&& activeRouter.flagReload.equalsIgnoreCase("-1")) {

					activeRouter.getCliDesign().createPrompt(
							"% Please answer 'yes' or 'no'.");

				} else if ("yes"
						.indexOf(strBuffer.toString().trim()
								.toLowerCase(Locale.ENGLISH)) == 0
						|| strBuffer.toString().trim().equalsIgnoreCase("")) {

					// Any prefix of yes counts as yes: y, ye and yes match, while yess does not.
					LOGGER.debug("strBuffer.toString() = "
							+ strBuffer.toString());

					// Yes to the save question saves now and moves on to confirmation. Otherwise
					// the reload was confirmed.
					if (activeRouter.flagReload.equals("-1")) {

						// flagExecuteCopy 1 makes routerExecute, or the no-at-confirm branch, run
						// the copy again later. The no-to-save branch sets it back to 0.
						activeRouter.flagExecuteCopy = 1;
						mudActiveDevice.flgFrCpyCmmnd = false;
						new Copy(mudActiveDevice, topology)
								.perform("copy#running");

						activeRouter.setSuperCommand("reset");
						topology.mstrPrompt = "Building configuration...                         \n[OK]    \nProceed with reset? [confirm]";
						activeRouter.flagReload = "0";

					} else {

						// Clearing flagReload first ends the exchange, so later calls start from
						// the first-call checks again.
						activeRouter.flagReload = "";
						// The three interface counts from the loop above are spliced near the end
						// of the banner.
						activeRouter
								.getCliDesign()
								.createPrompt(
										"*"
												+ activeRouter
														.getLogFormattedDate()
												+ "%SYS-5-RELOAD: Reload requested by console. Reload Reason:\n Reload Command."
												+ "\n\nSystem Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)"
												+ "\nTechnical Support: http://www.cisco.com/techsupport"
												+ "\nCopyright (c) 2011 by cisco Systems, Inc."
												+ "\n\nTotal memory size = 512 MB - On-board = 512 MB, DIMM0 = 0 MB CISCO2901/K9"
												+ "\nplatform with 524288 Kbytes of main memory"
												+ "\nMain memory is configured to 72/-1(On-board/DIMM0) bit mode with ECC enabled"
												+ " \n\n\nReadonly ROMMON initialized"
												+ "\nprogram load complete, entry point: 0x80803000, size: 0x1b340"
												+ "\nprogram load complete, entry point: 0x80803000, size: 0x1b340"
												+ "\n\nIOS Image Load Test\n\n______________________"
												+ "\nDigitally Signed Release Software"
												+ "\nprogram load complete, entry point: 0x81000000, size: 0x5d433c0"
												+ "\nSelf decompressing the image : ################################################"
												+ " \n################################################################################"
												+ "\n################################################################################\n# [OK]"
												+ "\n\nSmart Init is enabled"
												+ "\nsmart init is sizing iomem"
												+ "\n\n\t\t\t\t TYPE\t\tMEMORY_REQ"
												+ "\n\t\t  HWIC Slot 0\t\t0x00200000"
												+ "\n\tOnboard devices &"
												+ "\n\t\t buffer pools\t\t0x0228F000"
												+ "\n----------------------------------------"
												+ "\n\t\t\t   Total:\t\t0x0248F000"
												+ "\nRounded IOMEM up to: 40Mb."
												+ "\nUsing 7 percent iomem. [40Mb/512Mb]"
												+ "\n\n              Restricted Rights Legend"
												+ "\n\nUse, duplication, or disclosure by the Government is"
												+ "\nsubject to restrictions as set forth in subparagraph"
												+ "\n(c) of the Commercial Computer Software - Restricted"
												+ "\nRights clause at FAR sec. 52.227-19 and subparagraph"
												+ "\n(c) (1) (ii) of the Rights in Technical Data and Computer"
												+ "\nSoftware clause at DFARS sec. 252.227-7013."
												+ "\n\n           cisco Systems, Inc."
												+ "\n           170 West Tasman Drive"
												+ "\n           San Jose, California 95134-1706"
												+ " \n\n\n\nCisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)"
												+ "\nTechnical Support: http://www.cisco.com/techsupport"
												+ "\nCopyright (c) 1986-2012 by Cisco Systems, Inc."
												+ "\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team"
												+ "\n\n\nThis product contains cryptographic features and is subject to United"
												+ "\nStates and local country laws governing import, export, transfer and"
												+ "\nuse. Delivery of Cisco cryptographic products does not imply "
												+ "\nthird-party authority to import, export, distribute or use encryption."
												+ "\nImporters, exporters, distributors and users are responsible for "
												+ "\ncompliance with U.S. and local country laws. By using this product you"
												+ "\nagree to comply with applicable laws and regulations. If you are unable"
												+ "\nto comply with U.S. and local laws, return this product immediately."
												+ "\n\nA summary of U.S. laws governing Cisco cryptographic products may be found at:"
												+ "\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html"
												+ "\n\nIf you require further assistance please contact us by sending email to\nexport@cisco.com."
												+ "\n\nCisco CISCO2901/K9 (revision 1.0) with 483328K/40960K bytes of memory."
												+ "\nProcessor board ID FHK1208F19W\n"
												+ nCountFa
												+ " FastEthernet interfaces\n"
												+ nCountGigabite
												+ " Gigabit Ethernet interfaces\n"
												+ nCountS
												+ " Serial(sync/async) interfaces\n"
												+ "1 terminal line"
												+ "\nDRAM configuration is 64 bits wide with parity enabled.\n255K bytes of non-volatile configuration memory."
												+ "\n250880K bytes of ATA CompactFlash 0 (Read/Write)"
												+ "\n28\"   \n\n\nPress RETURN to get started!"
												+ "\n\n");

						HashMap portsTemp1 = activeRouter.getPorts();
						InterfaceVO mudInterfaceVO1 = null;
						Collection portKeys1 = portsTemp1.keySet();
						Iterator ports1 = portKeys1.iterator();

						String portsKey1 = "";

						// Interface log lines are printed only when the router has saved lines to
						// replay; routerExecute still runs either way.
						List<String> alList = activeRouter.getListObject();
						if (!alList.isEmpty()) {

							while (ports1.hasNext()) {

								portsKey1 = (String) ports1.next();
								mudInterfaceVO1 = (InterfaceVO) portsTemp1
										.get(portsKey1);

								// The first pass reports link status for each port as up or down.
								if (mudInterfaceVO1.getStatus()
										.equalsIgnoreCase("up")) {

									activeRouter
											.getCliDesign()
											.createPrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINK-3-UPDOWN: Interface "
															+ mudInterfaceVO1
																	.getLocalInterfaceFullName()
															+ ", changed state to up");

								} else {

									activeRouter
											.getCliDesign()
											.createPrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINK-3-UPDOWN: Interface "
															+ mudInterfaceVO1
																	.getLocalInterfaceFullName()
															+ ", changed state to down");

								}
							}

							// A fresh iterator is needed because the previous pass exhausted it.
							// This pass reports line-protocol status.
							ports1 = portsTemp1.keySet().iterator();
							while (ports1.hasNext()) {

								portsKey1 = (String) ports1.next();
								mudInterfaceVO1 = (InterfaceVO) portsTemp1
										.get(portsKey1);
								if (mudInterfaceVO1.getProtocolStatus()
										.equalsIgnoreCase("up")) {
									activeRouter
											.getCliDesign()
											.createPrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ mudInterfaceVO1
																	.getLocalInterfaceFullName()
															+ ", changed state to up");

								} else {

									activeRouter
											.getCliDesign()
											.createPrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ mudInterfaceVO1
																	.getLocalInterfaceFullName()
															+ ", changed state to down");

								}

							}

							// Printed between the protocol lines and the administratively-down
							// lines, so it appears in the log order shown.
							activeRouter
									.getCliDesign()
									.createPrompt(
											"*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %SYS-5-CONFIG_I: Configured from memory by console");

							ports1 = portsTemp1.keySet().iterator();
							while (ports1.hasNext()) {

								portsKey1 = (String) ports1.next();
								mudInterfaceVO1 = (InterfaceVO) portsTemp1
										.get(portsKey1);
								// Only ports whose status is not up are reported again, this time
								// as administratively down.
								if (!mudInterfaceVO1.getStatus()
										.equalsIgnoreCase("up")) {
									activeRouter
											.getCliDesign()
											.createPrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINK-3-UPDOWN: Interface "
															+ mudInterfaceVO1
																	.getLocalInterfaceFullName()
															+ ", changed state to administratively down");
								}
							}

							activeRouter
									.getCliDesign()
									.createPrompt(
											"*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %SYS-5-RESTART: System restarted --\nCisco IOS Software, 2901 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 RELEASE SOFTWARE (fc1)\nTechnical Support: http://www.cisco.com/techsupport\nCopyright (c) 1986-2012 by Cisco Systems, Inc.\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team\n"
													+ "*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %SNMP-5-COLDSTART: SNMP agent on host LT_Cisco_LAB_Router\nis undergoing a cold start\n"
													+ "*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  126\nseconds\n"
													+ "*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n"
													+ "*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n");

							// Clearing the super command here is overridden below unless
							// routerExecute leaves it as setup.
							activeRouter.getCliDesign().setBACKSPACE(false);
							activeRouter.setSuperCommand("");

						}
						// for router only
						routerExecute();

						// Only in the icnd2 lab, with a loopback set and no router id given by the
						// administrator, the OSPF process's router id is replaced by the loopback
						// id that Validate derives; any failure is only logged.
						if (topology.getMstrLabType()
								.equalsIgnoreCase("icnd2")
								&& activeRouter.isLoopbackSet()
								&& !activeRouter.isMAdminRouterId()) {
							try {

								String loopbackIp = Validate.getLoopBackId(
										activeRouter,
										activeRouter.getMpdProcessRouterIdMap());
								activeRouter
										.getMpdProcessRouterIdMap()
										.put(activeRouter
												.getMstrOspfProcessId(),
												loopbackIp);

							} catch (Exception l_ex) {
								LOGGER.error(l_ex + l_ex.getMessage());
								l_ex.printStackTrace();
							}
						}

						LOGGER.debug("activeRouter.getSuperCommand() = "
								+ activeRouter.getSuperCommand());
						// A super command of setup is kept so the setup dialog stays active; any
						// other value moves the CLI on to the console password step.
						if (!activeRouter.getSuperCommand().equalsIgnoreCase(
								"setup")) {

							activeRouter.setSuperCommand("console_password");
						}

					}

				} else if ("no"
						.indexOf(strBuffer.toString().trim()
								.toLowerCase(Locale.ENGLISH)) != 0
						&& "yes"
								.indexOf(strBuffer.toString().trim()
										.toLowerCase(Locale.ENGLISH)) != 0
						&& activeRouter.flagReload.equalsIgnoreCase("-1")) {
					// Reached while the save question is open and the answer is a prefix of
					// neither yes nor no, for example maybe. Nothing is changed, so the question
					// stays open.
					activeRouter.getCliDesign().createPrompt(
							"% Please answer 'yes' or 'no'.");

				} else if ("no"
						.indexOf(strBuffer.toString().trim()
								.toLowerCase(Locale.ENGLISH)) == 0
						&& activeRouter.flagReload.equalsIgnoreCase("-1")) {

					LOGGER.debug("strBuffer.toString() = "
							+ strBuffer.toString());
					// No to the save question: flagExecuteCopy 0 stops routerExecute from copying,
					// and the confirm prompt is shown with flagReload 0.
					activeRouter.flagExecuteCopy = 0;
					topology.mstrPrompt = "Proceed with reload? [confirm]";
					activeRouter.flagReload = "0";

				} else if ("no"
						.indexOf(strBuffer.toString().trim()
								.toLowerCase(Locale.ENGLISH)) == 0
						&& !activeRouter.flagReload.equalsIgnoreCase("-1")
						&& activeRouter.flagExecuteCopy == 1) {
					// No at the confirm step after a yes to saving cancels the reload but still
					// runs the copy twice, the second time with flgFrCpyCmmnd set, before
					// restoring the normal prompt.
					activeRouter.flagReload = "";
					LOGGER.debug(">in no33>" + strBuffer.toString());
					activeRouter.getCliDesign().execute(
							"copy running-config startup-config", false);
					mudActiveDevice.flgFrCpyCmmnd = true;
					activeRouter.getCliDesign().execute(
							"copy running-config startup-config", false);
					mudActiveDevice.flgFrCpyCmmnd = false;
					activeRouter.flagExecuteCopy = 0;
					activeRouter.setSuperCommand("");
					topology.mstrPrompt = "";

					topology.mstrPrompt = activeRouter.getHostname()
							+ activeRouter.getPrompt();
					LOGGER.debug("activeRouter.getPrompt() = " + activeRouter.getPrompt());

				} else {

					// Any other answer cancels, for example n at the confirm step when nothing was
					// saved, or any non-empty non-yes answer there. The prompt is restored and the
					// exchange is cleared.
					LOGGER.debug("strBuffer.toString() = "
							+ strBuffer.toString());
					topology.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();

					activeRouter.setSuperCommand("");
					activeRouter.flagReload = "";

				}
			}

			LOGGER.debug("activeRouter.getSuperCommand() = "
					+ activeRouter.getSuperCommand());
			// Restores the two flags changed at the start of the router branch.
			activeRouter.setBlPreeconfig(true);
			activeRouter.setBlReload(false);

			// Called on every router path, including the ones that only change the Topology
			// prompt.
			activeRouter.getCliDesign().createPrompt("");
		} else if (mudActiveDevice instanceof Switch) {

		}
		LOGGER.debug("Java File Reload Ends");

	}

	// private method
	private void routerExecute() {

		// Rebuilds the router as after a power cycle, in this order: every port is shut down and
		// reset, device defaults are restored, the copy runs if the save was confirmed, then the
		// saved lines are replayed or setup starts, and finally the ports leave reload mode. The
		// caller prints the boot messages before this runs.
		Router activeRouter = (Router) this.mudActiveDevice;

		topology.setDate(Validate.getCurrentDate());

		/* * BEGIN shutdown all interfaces and set default values. * */
		HashMap portsTemp = activeRouter.getPorts();
		String portsKey = "";
		Shutdown shut;
		InterfaceVO interfaceTemp;
		Collection portKeys = portsTemp.keySet();
		Iterator portsIterate = portKeys.iterator();

		// Every port is marked as reloading before its shutdown and stays marked until replay ends
		// at the bottom of this method.
		while (portsIterate.hasNext()) {
			portsKey = (String) portsIterate.next();
			interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
			LOGGER.debug("interfaceTemp = " + interfaceTemp);

			shut = new Shutdown();

			interfaceTemp.setReload(true);
			shut.shutdownRouter(interfaceTemp);
			interfaceTemp.setDefaultValues();

			interfaceTemp.setStatus("administratively down");

			// A port keeps NVRAM as its address method unless the startup config was erased and
			// the port has no address, in which case it becomes unset.
			if (activeRouter.isBlIsEraseStartUpConfig()
					&& interfaceTemp.getIp().equalsIgnoreCase("")) {
				interfaceTemp.setMstrMethod("unset");
			} else {
				interfaceTemp.setMstrMethod("NVRAM");
			}
		}
		/* * END shutdown all interfaces and set default values. * */

		activeRouter.setDefaultValues(topology);
		// Runs after the per-port reset, so device-wide defaults and the topology's interface
		// address list reflect the defaulted ports.
		activeRouter.setDefaultValuesForDevice();
		topology.setIpAddrssOfIntrfcs(activeRouter);

		// Runs the copy twice, the second time with flgFrCpyCmmnd set, then clears flagExecuteCopy
		// so it runs only once per confirmed save.
		if (activeRouter.flagExecuteCopy == 1) {
			activeRouter.getCliDesign().execute(
					"copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd = true;
			activeRouter.getCliDesign().execute(
					"copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd = false;
			activeRouter.flagExecuteCopy = 0;

		}

		Collection portKeys1 = portsTemp.keySet();
		Iterator portsIterate1 = portKeys1.iterator();
		List<String> alList = activeRouter.getListObject();
		Iterator<String> itr = alList.iterator();
		if (activeRouter.getMpdstrConfigRegister()
				.equalsIgnoreCase("0x2142")) {
			// Register value 0x2142 always enters setup, while 0x2102 does so only when the saved
			// list is empty. Either way the iterator is nulled so nothing is replayed, and any
			// other register value replays the list.
			activeRouter.getCliDesign().execute("setup", false);
			activeRouter.setMode("usermode");
			itr = null;

		} else if (activeRouter.getMpdstrConfigRegister().equalsIgnoreCase(
				"0x2102")
				&& alList.isEmpty()) {
			activeRouter.getCliDesign().execute("setup", false);
			activeRouter.setMode("usermode");
			itr = null;
		}
		String savedLine = "";
		LOGGER.info("mudActiveDevice.getPrompt() = " + mudActiveDevice.getPrompt());
		LOGGER.info("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
		// Null and empty saved lines are skipped. Each of the rest runs with the conf-message flag
		// set, which keeps the constructor from starting a nested reset.
		if (itr != null) {
			while (itr.hasNext()) {

				savedLine = itr.next();
				if (savedLine != null && !savedLine.equals("")) {
					LOGGER.info("vlanID = " + savedLine);
					activeRouter.setBlConfMsg(true);
					try {
						activeRouter.getCliDesign().execute(savedLine, true);
					} catch (Exception l_ex) {
						// A failing line is logged and replay continues with the next line.
						LOGGER.error(l_ex + l_ex.getMessage());
						activeRouter.setBlConfMsg(false);
					}
					activeRouter.setBlConfMsg(false);

				}

			}
		}

		// Leaving reload mode only after replay means the replayed commands see every port as
		// reloading.
		portsIterate1 = portsTemp.keySet().iterator();
		while (portsIterate1.hasNext()) {
			portsKey = (String) portsIterate1.next();

			interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);

			interfaceTemp.setReload(false);
		}
		// A license that is present but disabled is turned back on unless the router marks it as
		// explicitly disabled.
		if(activeRouter.getLicenseVO() != null) {
			if (!activeRouter.getLicenseVO().isEnabled()) {
				if(!activeRouter.isLicDisabled()) {
				activeRouter.getLicenseVO().setEnabled(true);

				}
			}
		}
	}

}
