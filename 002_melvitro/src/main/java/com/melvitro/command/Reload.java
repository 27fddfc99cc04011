/*
 * Simulates the reload command for a router or a switch in a lab topology, as a multi-step
 * dialogue that runs again on each user reply. The device's flagReload string holds the state:
 * "-1" while a save-config yes/no answer is pending, "0" while the reload confirmation is pending,
 * and "" once the dialogue has ended. A confirmed reload prints a boot banner and interface log
 * lines. For a router, routerExecute then resets the interfaces and replays the saved command
 * list; for a switch, switchExecute does the same and also rebuilds spanning tree. The
 * constructors call validate at once, so each reply needs a new Reload object.
 */
package com.melvitro.command;

import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.BootType;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The command object keeps no dialogue state of its own between replies. Each step reads and
 * writes flagReload, flagExecuteCopy, the super command and the afterConfirm flag on the device,
 * plus the prompt string on the topology, so the next Reload built for the same device resumes
 * where this one stopped.
 */
public class Reload extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Reload.class.getName());

	public String strPrompt = "";
	/**
	 * When false, the router branch treats the configuration as unchanged and suppresses its CLI
	 * output. The switch branch only gates its telnet notice and trailing blank prompt on this
	 * flag; it still prints its banners and "Please answer" messages.
	 */
	private Boolean showOutput;

	/**
	 * Runs the reload command on the given device with output enabled.
	 * 
	 * @param activeDevice
	 *            ,Device variable that points to the device on which command is
	 *            being executed
	 * @param topology
	 *            ,current topology
	 */
	public Reload(Device activeDevice, Topology topology) {
		// The two-argument form always shows output, so the router branch reads the real
		// config-change flag from its CLI controller.
		showOutput = true;
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * With showOutput false, a router skips the save question. On the first call its flagReload
	 * becomes "0" and the prompt becomes "Proceed with reload? [confirm]". The reboot only happens
	 * on a later call made while the flag is still "0".
	 */
	public Reload(Device activeDevice, Boolean showOutput, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		this.showOutput = showOutput;
		validate();
	}

	/**
	 * The method is called to validate command contains reload command,
	 * corresponding prompt is set. User is asked whether the configuration is
	 * to be saved or not.
	 */
	public void validate() {
		LOGGER.debug("\n\n\n\n Java File Reload Starts");
		// The in-reload flag is set at entry and cleared only at the end of this method. An
		// exception thrown in between leaves it set.
		mudActiveDevice.setIsInReload(true);
		int nCountFa = 0, nCountGigabite = 0, nCountS = 0;
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			// The running-config display is built by reflection with the signature (Device,
			// Boolean, Topology) and the argument true. Any failure, including a missing class, is
			// logged, and the reload steps still go on.
			String strClassName="com.melvitro.command.show.Running_config";
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;

			try {
				Class c=Class.forName(strClassName);
				Constructor con=c.getConstructor(new Class<?>[]{Device.class,Boolean.class,Topology.class});
				con.newInstance(activeRouter,new Boolean(true),topology);

			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}

			// The flag stays false when output is off. This makes the block below synthesize a
			// "no" answer instead of asking the user whether to save.
			Boolean isConfigChange = false;
			if(showOutput){
				isConfigChange=activeRouter.getCliDesign().isConfigChange();
			}
			// The topology and router are marked as reloading, and preconfiguration is turned off.
			// Lines after the dialogue restore BlPreeconfig to true and BlReload to false on every
			// path through the router branch.
			topology.setReload(true);
			activeRouter.setBlPreeconfig(false);
			activeRouter.setBlReload(true);
			activeRouter.setOldRegisterVal("");
			mudActiveDevice.getCommand();
			// Ports are tallied by the first letter of their key: 'f', 's' and 'g'. The 'g' and
			// 's' totals later appear in the banner's interface counts. For example, keys g0/0,
			// g0/1 and s0/0/0 give 2 GigabitEthernet and 1 Serial interface.
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
			for (Iterator<String> iterate = ports.keySet().iterator(); iterate.hasNext();) {
				String key = iterate.next().toString();
				if ((key.charAt(0) == 'f')) {
					nCountFa++;
				} else if ((key.charAt(0) == 's')) {
					nCountS++;
				} else if ((key.charAt(0) == 'g')) {
					nCountGigabite++;
				}
			}
			// The answer-handling block runs when a reload dialogue is already open (non-empty
			// super command) or when the configuration is unchanged. A first call on a changed
			// configuration falls to the else branch, which asks the save question.
			if (!activeRouter.getSuperCommand().equalsIgnoreCase("")
					|| isConfigChange == false) {
				StringBuffer strBuffer = new StringBuffer();

				int nStart = 0;
				// With an unchanged configuration and no confirmation pending, the save question
				// is answered as if the user typed "no". The branch further down then moves
				// straight to the confirm prompt and sets flagReload to "0".
				if (!isConfigChange && !activeRouter.flagReload.equals("0")) {
					activeRouter.setSuperCommand("reload");
					activeRouter.setCommand("no");					
					activeRouter.flagReload= "-1";
				}				
				// The reply text starts at token 0 only when the first token is "no". Otherwise
				// the first token is skipped. For example, a command array ["no"] gives "no", and
				// a two-token array [x, "yes"] gives "yes".
				if ("no".equalsIgnoreCase(activeRouter.getCommand()[0])) 
				{
					nStart = 0;
				} else 
				{
					nStart = 1;
				}
				// Opening a saved lab always skips the first token and forces the confirmation
				// stage. The reload can then proceed without the save question.
				if (topology.isOpenSavedLab()){
					nStart = 1;
				}
				if (topology.isOpenSavedLab()) {
					activeRouter.flagReload = "0";
				}				
				// Each token is followed by a space, so the buffer is trimmed before every
				// comparison below.
				for (int nIndex = nStart; nIndex < activeRouter.getCommand().length; nIndex++) {
					strBuffer.append(activeRouter.getCommand()[nIndex] + " ");
				}
				// The answer test uses prefix matching. "yes".indexOf(a) is 0 exactly when a is a
				// prefix of "yes", so "y", "ye" and "yes" all count as yes, and "n" or "no" as no.
				// An empty reply while the save answer is pending is rejected with the hint.
				if (strBuffer.toString().trim().equalsIgnoreCase("")&& activeRouter.flagReload.equalsIgnoreCase("-1"))
				{
					if(showOutput){
						activeRouter.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
					}
				} else if ("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0 && !strBuffer.toString().trim().equalsIgnoreCase(""))
				{
					// Reached with a non-empty reply that is not a prefix of "yes". While the save
					// answer is pending, text that is also not a prefix of "no", such as "maybe",
					// repeats the hint and leaves the state unchanged.
					if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0&& "yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0&& activeRouter.flagReload.equalsIgnoreCase("-1"))
					{
						if(showOutput){
							activeRouter.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
						}
					} else if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0&& activeRouter.flagReload.equalsIgnoreCase("-1"))
					{
						LOGGER.debug("strBuffer.toString() = " + strBuffer.toString());
						// A "no" to the save question turns off the copy-before-reload flag and
						// moves the dialogue to the confirmation stage.
						activeRouter.flagExecuteCopy = 0;
						if(isConfigChange && !activeRouter.flagReload.equals(-1)){
							activeRouter.setCopyStartToRunning(true);
						}
						topology.mstrPrompt = "Proceed with reload? [confirm]";
						activeRouter.flagReload = "0";

					} else if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0&& !activeRouter.flagReload.equalsIgnoreCase("-1") && activeRouter.flagExecuteCopy == 1)
					{
						// Reached with a "no" reply outside the save stage after a copy was
						// scheduled. The running config is copied twice, the second time with
						// flgFrCpyCmmnd set; the dialogue then closes and returns to the router's
						// normal prompt.
						activeRouter.flagReload = "";
						LOGGER.debug(">in no33>" + strBuffer.toString());
						activeRouter.getCliDesign().execute("copy running-config startup-config", false);
						mudActiveDevice.flgFrCpyCmmnd=true;
						activeRouter.getCliDesign().execute("copy running-config startup-config", false);
						mudActiveDevice.flgFrCpyCmmnd=false;
						activeRouter.flagExecuteCopy = 0;
						activeRouter.setSuperCommand("");
						topology.mstrPrompt = "";
						topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
						LOGGER.debug("activeRouter.getPrompt() = " + activeRouter.getPrompt());
					} else {
						// Any other non-yes reply cancels the reload. It restores the hostname
						// prompt and clears the super command and flagReload.
						LOGGER.debug("strBuffer.toString() = " + strBuffer.toString());
						topology.mstrPrompt = activeRouter.getHostname()+ activeRouter.getPrompt();
						activeRouter.setSuperCommand("");
						activeRouter.flagReload = "";
					}
				} else {
					LOGGER.debug("strBuffer.toString() = " + strBuffer.toString());
					// This branch handles a yes-prefix reply, or an empty reply outside the save
					// stage. The empty case covers pressing Return at "[confirm]".
					if(activeRouter.isAfterConfirm()){
						activeRouter.setAfterConfirm(false);
					}					
					// "yes" to the save question copies running to startup through Copy and shows
					// the build message with the confirm prompt. It also sets flagExecuteCopy to 1
					// and afterConfirm to true, both of which the next step reads.
					if (activeRouter.flagReload.equals("-1")) {
						activeRouter.flagExecuteCopy = 1;
						mudActiveDevice.flgFrCpyCmmnd=false;
						Copy copy = new Copy(mudActiveDevice, topology);
						copy.perform("copy#running");
						activeRouter.setSuperCommand("reload");
						topology.mstrPrompt = "Building configuration...                         \n[OK]    \nProceed with reload? [confirm]";
						activeRouter.flagReload = "0";
						activeRouter.setAfterConfirm(true);
					}else {
						// From here the router actually reloads, since flagReload is "0". fileName
						// picks the IOS version line in the banners below.
						String fileName = "";
						ArrayList<BootType> bootSequence = activeRouter.getBootSequence();

						// The boot image is looked up only when the configuration was saved or was
						// not changed.
						if (activeRouter.flagExecuteCopy == 1 || !isConfigChange) {
							LOGGER.debug("bootSequence.size() = "+ bootSequence.size());
							// The last boot entry with both flash and files set wins. For complete
							// entries A then B, fileName ends as B's file. If no entry is complete, the
							// router's boot file is used.
							for (int i = 0; i < bootSequence.size(); i++) {
								if (bootSequence.get(i).getFlash() != null && bootSequence.get(i).getFiles() != null)
								{
									fileName = bootSequence.get(i).getFiles();
									LOGGER.debug("fileName = "+ fileName);
								}
							}
							if (fileName.equals("")) {
								fileName = activeRouter.getBootFile();
								LOGGER.debug("fileName = " + fileName);
							}
						} else {
							// The config was changed but not saved, so fileName stays empty and the
							// banner reports the default image version.
							activeRouter.setHoldFile("");
						}
						// A reload ends any telnet session into this router. Both ends' telnet
						// links, modes and prompts are cleared, and the source device's CLI prints
						// a timeout message. The field keeps the source device so the end of
						// validate can restore its prompt.
						telnettedFrom =activeRouter.getTelnettedFrom();
						if (telnettedFrom != null) {
							String strModePrompt = telnettedFrom.getHostname()
							+ telnettedFrom.getPrompt();
							topology.mstrPrompt = strModePrompt;
							// The field is read and its telnet links are cleared in the same
							// block, so the source's identity survives in telnettedFrom after the
							// links are gone.
							Device udTelnettedTo = activeRouter;
							Device udTelnettedFrom = telnettedFrom;
							udTelnettedFrom.setTelnettedTo(null);
							udTelnettedFrom.setTelnetCliDesign(null);
							udTelnettedFrom.setTelnettedToMode("");
							udTelnettedFrom.setTelnettedToPrompt("");
							udTelnettedTo.setTelnettedFrom(null);
							udTelnettedTo.setMstrTelnetMode("");
							udTelnettedTo.setMstrTelnetPrompt("");
							udTelnettedTo.setTelnetCliDesign(null);
							udTelnettedTo.setTelnetHashHistoryMap(null);
							udTelnettedTo.setBlTelnet(false);
							udTelnettedTo.getCliDesign().setMudDevice(udTelnettedTo);
							udTelnettedFrom.setMode(udTelnettedFrom.getMode());
							CLIController udSourceCliDesign = udTelnettedFrom.getCliDesign();
							if(showOutput){
								udSourceCliDesign.createPrompt("\n% Connection timed out; remote host not responding");
							}
						}
						// Clearing the flag here ends the dialogue before any output or replay, so
						// a nested command run during the replay does not see a pending reload.
						activeRouter.flagReload = "";
						// The banner's memory and hardware lines are fixed text. Only the log
						// timestamp and the GigabitEthernet and Serial counts vary.
						if(showOutput){
							StringBuffer display = new StringBuffer(""); 
							display.append("*"+activeRouter.getLogFormattedDate()
									+ "%SYS-5-RELOAD: Reload requested by console. Reload Reason:\n Reload Command."
									+ "\n\nSystem Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)"
									+ "\nTechnical Support: http://www.cisco.com/techsupport"
									+ "\nCopyright (c) 2011 by cisco Systems, Inc."
									+ "\n\nTotal memory size = 512 MB - On-board = 512 MB, DIMM0 = 0 MB"
									+ " CISCO2901/K9"
									+ "\nplatform with 524288 Kbytes of main memory"
									+ "\nMain memory is configured to 72/-1(On-board/DIMM0) bit mode with ECC enabled"
									+ " \n\n\nReadonly ROMMON initialized"
									+ "\nprogram load complete, entry point: 0x80803000, size: 0x1b340"
									+ "\nprogram load complete, entry point: 0x80803000, size: 0x1b340"
									+ "\n\nIOS Image Load Test\n\n"
									+ "______________________"
									+ "\nDigitally Signed Release Software"
									+ "\nprogram load complete, entry point: 0x81000000, size: 0x5d433c0"
									+ "\nSelf decompressing the image : ################################################"
									+ " \n################################################################################"
									+ "\n################################################################################\n# [OK]"
									+ "\n\nSmart Init is enabled"
									+ "\nsmart init is sizing iomem"
									+ "\n\n\t\t TYPE\t\tMEMORY_REQ"
									+ "\n\t  HWIC Slot 0\t\t0x00200000"
									+ "\n    Onboard devices &"
									+ "\n\t buffer pools\t\t0x0228F000"
									+ "\n----------------------------------------"
									+ "\n\t       Total:\t\t0x0248F000"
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
									+ "\n           San Jose, California 95134-1706");
							// Only this exact image name (any case) selects the M2 version line.
							// Any other value, including an empty fileName, prints M1.
							if (fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")) 
							{
								display.append(" \n\n\n\nCisco"
										+ " IOS Software, C2900 Software (C2900-UNIVERSALK9-M), "
										+ "Version 15.2(4)M2"
										+ ", RELEASE SOFTWARE (fc1)");
							} else {
								display.append(" \n\n\n\nCisco"
										+ " IOS Software, C2900 Software (C2900-UNIVERSALK9-M), "
										+ "Version 15.2(4)M1"
										+ ", RELEASE SOFTWARE (fc1)");
							}
							display.append("\nTechnical Support: http://www.cisco.com/techsupport"
									+ "\nCopyright (c) 1986-2012 by Cisco Systems, Inc."
									+ "\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team"
									+ "\n\n\n"
									+ "This product contains cryptographic features and is subject to United"
									+ "\nStates and local country laws governing import, export, transfer and"
									+ "\nuse. Delivery of Cisco"
									+ " cryptographic products does not imply "
									+ "\nthird-party authority to import, export, distribute or use encryption."
									+ "\nImporters, exporters, distributors and users are responsible for "
									+ "\ncompliance with U.S. and local country laws. By using this product you"
									+ "\nagree to comply with applicable laws and regulations. If you are unable"
									+ "\nto comply with U.S. and local laws, return this product immediately."
									+ "\n\nA summary of U.S. laws governing Cisco"
									+ " cryptographic products may be found at:"
									+ "\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html"
									+ "\n\nIf you require further assistance please contact us by sending email to"
									+ "\nexport@cisco.com."
									+ "\n\nCisco "
									+ "CISCO2901/K9"
									+ " (revision 1.0) with 483328K/40960K bytes of memory."
									+ "\nProcessor board ID FHK1208F19W\n"
									+ nCountGigabite
									+ " GigabitEthernet interfaces\n"
									+ nCountS
									+ " Serial(sync/async) interfaces\n"
									+ "1 terminal line"
									+ "\nDRAM configuration is 64 bits wide with parity enabled.\n255K bytes of non-volatile configuration memory.\n250880K bytes of ATA CompactFlash 0 (Read/Write)\n28\"   \n\n\nPress RETURN to get started!\n\n");
							activeRouter.getCliDesign().createPrompt(display.toString());
						}
						// interface status messages shown after the reload
						HashMap portsTemp1 = activeRouter.getPorts();
						InterfaceVO mudInterfaceVO1 = null;
						Iterator<String> ports1 = portsTemp1.keySet().iterator();
						// The per-interface log lines and the restart banner are printed only when
						// the router has a saved command list. With an empty list none of them
						// appear, and the backspace flag and super command are left as they were.
						List<String> alList = activeRouter.getListObject();
						if (alList.isEmpty() == false) {
							while (ports1.hasNext()) {
								String portsKey1 = ports1.next();
								mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
								// The first pass logs a LINK up or down line per port, based on
								// its protocol status. The second pass logs the matching LINEPROTO
								// lines. The passes run in the same key order because both iterate
								// the same map.
								if (mudInterfaceVO1.getProtocolStatus().equalsIgnoreCase("up")) {
									if(showOutput){
										activeRouter.getCliDesign().createPrompt(
												"*"	+ activeRouter.getLogFormattedDate()+ ": %LINK-3-UPDOWN: Interface "
												+ mudInterfaceVO1.getLocalInterfaceFullName()+ ", changed state to up");
									}
								} else {
									if(showOutput){
										activeRouter.getCliDesign().createPrompt(
												"*"	+ activeRouter.getLogFormattedDate()+ ": %LINK-3-UPDOWN: Interface "
												+ mudInterfaceVO1.getLocalInterfaceFullName()+ ", changed state to down");
									}

								}
							}
							// The iterator is fetched again for each pass, because a used iterator
							// cannot be rewound.
							ports1 = portsTemp1.keySet().iterator();
							while (ports1.hasNext()) {
								String portsKey1 = ports1.next();
								mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
								if (mudInterfaceVO1.getProtocolStatus().equalsIgnoreCase("up")) {
									if(showOutput){
										activeRouter.getCliDesign().createPrompt(
												"*"	+ activeRouter.getLogFormattedDate()
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ mudInterfaceVO1.getLocalInterfaceFullName()
												+ ", changed state to up");
									}

								} else {
									if(showOutput){
										activeRouter.getCliDesign().createPrompt(
												"*"	+ activeRouter.getLogFormattedDate()
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ mudInterfaceVO1.getLocalInterfaceFullName()
												+ ", changed state to down");
									}
								}
							}
							if(showOutput){
								activeRouter.getCliDesign().createPrompt("*"+ activeRouter.getLogFormattedDate()
										+ ": %SYS-5-CONFIG_I: Configured from memory by console");
							}

							ports1 = portsTemp1.keySet().iterator();
							while (ports1.hasNext()) {
								String portsKey1 = ports1.next();
								mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
								// This pass compares the admin status, not the protocol status.
								// Any port whose status is not "up" is logged as administratively
								// down.
								if (!mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) {
									if(showOutput){
										activeRouter.getCliDesign().createPrompt(
												"*"	+ activeRouter.getLogFormattedDate()
												+ ": %LINK-3-UPDOWN: Interface "
												+ mudInterfaceVO1.getLocalInterfaceFullName()
												+ ", changed state to administratively down");
									}
								}
							}
							if(showOutput){
								StringBuffer display = new StringBuffer("");
								display.append("*" + activeRouter.getLogFormattedDate()+ ": %SYS-5-RESTART: System restarted --\n");
								if(fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))
								{
									display.append("Cisco IOS Software, 2901 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M2 RELEASE SOFTWARE (fc1)");
								}
								else
								{
									display.append("Cisco IOS Software, 2901 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 RELEASE SOFTWARE (fc1)");
								}
								display.append("\nTechnical Support: http://www.cisco.com/techsupport"
										+ "\nCopyright (c) 1986-2012 by "
										+ "Cisco"
										+ " Systems, Inc."
										+ "\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team"
										+ "\n*"
										+ activeRouter.getLogFormattedDate()
										+ ": %SNMP-5-COLDSTART: SNMP agent on host "
										+ "LT_Cisco_LAB_Router"
										+ "\nis undergoing a cold start"
										+ "\n*"
										+ activeRouter.getLogFormattedDate()
										+ ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  126"
										+ "\nseconds"
										+ "\n*"
										+ activeRouter.getLogFormattedDate()
										+ ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF"
										+ "\n*"
										+ activeRouter.getLogFormattedDate()
										+ ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n");
								activeRouter.getCliDesign().createPrompt(display.toString());
							}
							// The super command is cleared before routerExecute, so commands
							// replayed there do not see the reload dialogue as still open.
							activeRouter.getCliDesign().setBACKSPACE(false);
							activeRouter.setSuperCommand("");
						}

						// The interfaces are reset and the saved configuration is replayed after
						// the banners, so any output from the replay appears after the restart
						// messages.
						routerExecute();
						// For the checked lab type, a router with a loopback and no admin-set
						// router ID takes the loopback address as the OSPF router ID of its
						// current process. A failure is logged without stopping the reload.
						if(topology.getMstrLabType().equalsIgnoreCase("icnd2") && activeRouter.isLoopbackSet() && !activeRouter.isMAdminRouterId()){
							try {
								String loopbackIp=Validate.getLoopBackId(activeRouter, activeRouter.getMpdProcessRouterIdMap());
								activeRouter.getMpdProcessRouterIdMap().put(activeRouter.getMstrOspfProcessId(), loopbackIp);
							} catch (Exception e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
							}
						}
						
						LOGGER.debug("activeRouter.getSuperCommand() = "+ activeRouter.getSuperCommand());
						// A replay that ended in setup mode keeps "setup" as the super command.
						// Otherwise the router waits for the console password next.
						if (!activeRouter.getSuperCommand().equalsIgnoreCase("setup")) {
							activeRouter.setSuperCommand("console_password");
						}
						// The command history is cleared on each path through the yes/confirm
						// branch, including the step that only copies the config and shows the
						// confirm prompt.
						activeRouter.getHashHistoryMap().clear();
					}

				}
			} else 
			{
				// First call on a changed configuration: the save question is shown and flagReload
				// becomes "-1". The next reply goes back into the answer-handling block because
				// the super command is now "reload".
				topology.mstrPrompt = "System configuration has been modified. Save? [yes/no]: ";
				activeRouter.setSuperCommand("reload");
				activeRouter.flagReload = "-1";
			}
			LOGGER.debug("activeRouter.getSuperCommand() = "+ activeRouter.getSuperCommand());
			// These two flags are restored on every path through the router branch, including the
			// prompts and the cancel path.
			activeRouter.setBlPreeconfig(true);
			activeRouter.setBlReload(false);

			// telnettedFrom is non-null only if this call performed the reload and tore down a
			// telnet session. The topology prompt then shows the source device instead of the
			// reloaded router.
			if (telnettedFrom != null) {
				String strModePrompt = telnettedFrom.getHostname() + telnettedFrom.getPrompt();
				topology.mstrPrompt = strModePrompt;
				if (telnettedFrom instanceof com.melvitro.vo.Router)
				activeRouter = (com.melvitro.vo.Router) telnettedFrom;
			}else {
				if(showOutput) {
					activeRouter.getCliDesign().createPrompt("");
				}
				// This call runs only once the dialogue has fully ended (flag "") and not right
				// after the save copy (afterConfirm true).
				if(!activeRouter.isAfterConfirm() && activeRouter.flagReload.equals("")){
					activeRouter.isCopyStartToRunning();
				}
			}
		} 
		else if (mudActiveDevice instanceof Switch)
		{
			// The switch path follows the router's dialogue with the same flagReload and
			// flagExecuteCopy states. It always reads the config-change flag, so showOutput false
			// does not skip the save question here.
			Switch activeSwitch = (Switch) mudActiveDevice;
			String strClassName="com.melvitro.command.show.Running_config";

			// The running-config display is built by reflection, as in the router branch. Failures
			// are logged and ignored.
			try {
				Class c=Class.forName(strClassName);
				Constructor con=c.getConstructor(new Class<?>[]{Device.class,Boolean.class, Topology.class});
				con.newInstance(activeSwitch,new Boolean(true),topology);

			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}

			Boolean isConfigChange = activeSwitch.getCliDesign().isConfigChange();
			// A pending SDM template, meaning one configured but not active, counts as a config
			// change so that the save question is asked. For the three known template names it
			// becomes the active template and the route is cleared. lanbase-routing also disables
			// routing.
			if(!activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase(activeSwitch.getSdmTemplateName())){
				isConfigChange = true;
				if(activeSwitch.getSdmTemplateName().equalsIgnoreCase("lanbase-routing"))
				{
					activeSwitch.setSdmActiveTemplateName("lanbase-routing");
					activeSwitch.setSdmTemplateActive(true);
					activeSwitch.setRoute("");
					activeSwitch.setRoutingEnabled(false);
				}else if(activeSwitch.getSdmTemplateName().equalsIgnoreCase("dual-ipv4-and-ipv6 default"))
				{
					activeSwitch.setSdmActiveTemplateName("dual-ipv4-and-ipv6 default");
					activeSwitch.setSdmTemplateActive(true);
					activeSwitch.setRoute("");
				}else if(activeSwitch.getSdmTemplateName().equalsIgnoreCase("default"))
				{
					activeSwitch.setSdmActiveTemplateName("default");
					activeSwitch.setSdmTemplateActive(true);
					activeSwitch.setRoute("");
				}

			}
			// The topology's VLAN keys are copied into a new list before any reset. A later change
			// to the topology map does not alter the list passed to switchExecute.
			final List<String> oldSTPVLAN = new ArrayList<String>(topology.getVlanSwitch().keySet());

			mudActiveDevice.getCommand();

			activeSwitch.setOldRegisterVal("");
			HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
			// The same first-letter port tally as for routers. The switch banner below prints
			// fixed interface counts instead of these totals.
			for (Iterator<String> iterate = ports.keySet().iterator(); iterate.hasNext();) {
				String key = iterate.next().toString();
				if ((key.charAt(0) == 'f')) {
					nCountFa++;
				} else if ((key.charAt(0) == 's')) {
					nCountS++;
				} else if ((key.charAt(0) == 'g')) {
					nCountGigabite++;
				}
			}

			// The gate, synthesized "no", and token-skipping rules below match the router branch,
			// except that there is no saved-lab override.
			if (!activeSwitch.getSuperCommand().equalsIgnoreCase("") || isConfigChange==false) {
				StringBuffer strBuffer = new StringBuffer();

				int nStart = 0;
				if (!isConfigChange && !activeSwitch.flagReload.equals("0")) {
					activeSwitch.setSuperCommand("reload");
					activeSwitch.setCommand("no");
					activeSwitch.flagReload= "-1";
				}				
				if ("no".equalsIgnoreCase( activeSwitch.getCommand()[0])) 
				{
					nStart = 0;
				}
				else
				{
					nStart = 1;
				}

				for (int nIndex = nStart; nIndex < activeSwitch.getCommand().length; nIndex++) {
					strBuffer.append(activeSwitch.getCommand()[nIndex] + " ");
				}

				// Unlike the router branch, the switch prints the answer hint whether or not
				// showOutput is set.
				if (strBuffer.toString().trim().equalsIgnoreCase("") && activeSwitch.flagReload.equalsIgnoreCase("-1"))
				{
					activeSwitch.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
				} 
				else if ("yes".indexOf( strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0&& !strBuffer.toString().trim().equalsIgnoreCase(""))
				{
					if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0&& "yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) != 0&& activeSwitch.flagReload.equalsIgnoreCase("-1"))
					{
						activeSwitch.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
					}
					else if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0&& activeSwitch.flagReload.equalsIgnoreCase("-1"))
					{
						// A "no" to the save question skips the copy and moves to the "[confirm]"
						// prompt with flagReload "0".
						LOGGER.debug("activeSwitch.flagReload = "	+ activeSwitch.flagReload);
						activeSwitch.flagExecuteCopy = 0;
						topology.mstrPrompt = "Proceed with reload? [confirm]";
						activeSwitch.flagReload = "0";
					}
					else if ("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0&& !activeSwitch.flagReload.equalsIgnoreCase("-1") && activeSwitch.flagExecuteCopy == 1)
					{
						// A "no" reply after a scheduled copy runs the copy command twice, the
						// second time with flgFrCpyCmmnd set, then ends the dialogue at the normal
						// prompt.
						activeSwitch.getCliDesign().execute(
								"copy running-config startup-config", false);
						mudActiveDevice.flgFrCpyCmmnd=true;
						activeSwitch.getCliDesign().execute(
								"copy running-config startup-config", false);
						mudActiveDevice.flgFrCpyCmmnd=false;
						activeSwitch.flagExecuteCopy = 0;
						activeSwitch.setSuperCommand("");
						topology.mstrPrompt = "";
						topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
						activeSwitch.flagReload = "";
					} else {
						// Any other non-yes reply cancels the reload and restores the hostname
						// prompt.
						topology.mstrPrompt = activeSwitch.getHostname()+ activeSwitch.getPrompt();
						activeSwitch.setSuperCommand("");
						activeSwitch.flagReload = "";
					}
				} else {
					// Reached with a yes-prefix reply or an empty one. If flagReload is not the
					// pending-save value, this is the confirmation and the switch reloads;
					// otherwise the else branch saves the config first.
					if (activeSwitch.flagReload != "-1") {
						activeSwitch.flagReload.equals("0");

						// A telnet session into the switch is torn down on both ends, as in the
						// router branch, and the source keeps its own mode.
						telnettedFrom =activeSwitch.getTelnettedFrom();
						if (telnettedFrom != null) 
						{
							String strModePrompt = telnettedFrom.getHostname()
							+ telnettedFrom.getPrompt();
							topology.mstrPrompt = strModePrompt;
							Device udTelnettedTo = activeSwitch;
							Device udTelnettedFrom = telnettedFrom;
							udTelnettedFrom.setTelnettedTo(null);
							udTelnettedFrom.setTelnetCliDesign(null);
							udTelnettedFrom.setTelnettedToMode("");
							udTelnettedFrom.setTelnettedToPrompt("");
							udTelnettedTo.setTelnettedFrom(null);
							udTelnettedTo.setMstrTelnetMode("");
							udTelnettedTo.setMstrTelnetPrompt("");
							udTelnettedTo.setTelnetCliDesign(null);
							udTelnettedTo.setTelnetHashHistoryMap(null);
							udTelnettedTo.setBlTelnet(false);
							udTelnettedTo.getCliDesign().setMudDevice(udTelnettedTo);
							udTelnettedFrom.setMode(udTelnettedFrom.getMode());
							CLIController udSourceCliDesign = udTelnettedFrom.getCliDesign();
							if(showOutput){
								udSourceCliDesign.createPrompt("\n% Connection timed out; remote host not responding");
							}
						}
						// The dialogue ends here, before output and replay.
						activeSwitch.flagReload = "";
						CLIController cliDesign = activeSwitch.getCliDesign();		
						StringBuilder builder=new StringBuilder();
						// The switch banner and its hardware lines are fixed text. Only the log
						// timestamps vary.
						builder.append("*"+activeSwitch.getLogFormattedDate()
								+ ": %SYS-5-RELOAD: Reload requested by console. Reload Reason:\n Reload Command."
								+ "\n\nSystem Bootstrap, Version 15.0(1)SE3, RELEASE SOFTWARE (fc1)"	
								+ "\nTechnical Support:"
								+ "\n http://www.cisco.com/techsupport"
								+ "\nCopyright (c) 2011 by cisco Systems, Inc." 
								+ "\n\nInitializing memory for ECC"
								+ "\nc2811 platform with 262144 Kbytes of main memory"
								+ "\nMain memory is configured to 64 bit mode with ECC enabled"
								+ "\n\n\nReadonly ROMMON initialized"
								+ "\nprogram load complete, entry point: 0x8000f000, size: 0xcb80"
								+ "\nprogram load complete, entry point: 0x8000f000, size: 0xcb80"
								+ "\n\nprogram load complete, entry point: 0x8000f000, size: 0x28e4ccc"
								+ "\nSelf decompressing the image : ################################################"
								+ "\n################################################################################"
								+ "\n################################################################################"
								+ "\n# [OK]"
								+ "\n\n                0X00263F50 Onboard VPN                                      "
								+ "\n                0X000021B8 Onboard USB                                      "
								+ "\n                0X002C29F0 public buffer pool                                           "
								+ "\n                0X00211000 public particle pools                                                "
								+ "\nTOTAL:          0X00B13AF8                          "
								+ "\n                0X000021B8 Onboard USB"
								+ "\n                0X002C29F0 public buffer pools"
								+ "\n                0X00211000 public particle pools"
								+ "\nTOTAL:          0X00B13AF8"
								+ "\n"
								+ "\nIf any of the above Memory Requirements are \"UNKNOWN\", you may be using an unsupported"
								+ "\nconfiguration or there is a software problem and system operation may be compromised."
								+ "\nRounded IOMEM up to: 12Mb."
								+ "\nUsing 4 percent iomem. [12Mb/256Mb]"
								+ "\n\n              Restricted Rights Legend"
								+ "\n\nUse, duplication, or disclosure by the Government is"
								+ "\nsubject to restrictions as set forth in subparagraph"
								+ "\n(c) of the Commercial Computer Software - Restricted"
								+ "\nRights clause at FAR sec. 52.227-19 and subparagraph"
								+ "\n(c) (1) (ii) of the Rights in Technical Data and Computer"
								+ "\nSoftware clause at DFARS sec. 252.227-7013."
								+ "\n\n           cisco Systems, Inc."
								+ "\n           170 West Tasman Drive"
								+ "\n           San Jose, California 95134-1706                                          "
								+ "\n\n\n\nCisco IOS Software, C2960 Software (C2960-LANBASEK9-M), " 
								+ "Version 15.0(1)SE3, RELEASE SOFTWARE (fc1)"
								+ "                            "
								+ "\nTechnical Support: http://www.cisco.com/techsupport                                                   "
								+ "\nCopyright (c) 1986-2012 by Cisco Systems, Inc.                                              "
								+ "\nCompiled Wed 30-May-12 14:26 by prod_rel_team                                           "
								+ "\n\n\n"
								+ "This product contains cryptographic features and is subject to United                                                                     "
								+ "\nStates and local country laws governing import, export, transfer and                                                                    "
								+ "\nuse. Delivery of Cisco cryptographic products does not imply                                                            "
								+ "\nthird-party authority to import, export, distribute or use encryption.                                                                      "
								+ "\nImporters, exporters, distributors and users are responsible for                                                                "
								+ "\ncompliance with U.S. and local country laws. By using this product you          "
								+ "\nagree to comply with applicable laws and regulations. If you are unable"
								+ "\nto comply with U.S. and local laws, return this product immediately."
								+ "\n\nA summary of U.S. laws governing Cisco cryptographic products may be found at:"
								+ "\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html"
								+ "\n\nIf you require further assistance please contact us by sending email to"
								+ "\nexport@cisco.com."
								+ "\n\nCisco WS-C2960-24TT-L (PowerPC405) processor (revision R0) with 65536K bytes of memory."
								+ "\nProcessor board ID FHK1208F19W\n" 
								+ "1 Virtual Ethernet interface\n24 FastEthernet interfaces\n2 Gigabit Ethernet interfaces\n" 
								+ "The password-recovery mechanism is enabled.\n\n"
								+ "64K bytes of flash-simulated non-volatile configuration memory.\n"
								+ "Base ethernet MAC Address       : 54:78:1A:15:CF:00\n"
								+ "Motherboard assembly number     : 73-12600-06\n"
								+ "Power supply part number        : 341-0097-03\n"
								+ "Motherboard serial number       : FCQABCDEFPG\n"
								+ "Power supply serial number      : ALDABCDEFQR\n"
								+ "Model revision number           : R0\n"
								+ "Motherboard revision number     : A0\n"
								+ "Model number                    : WS-C2960-24TT-L\n"
								+ "System serial number            : FCQABCDEFGH\n"
								+ "Top Assembly Part Number        : 800-32797-02\n"
								+ "Top Assembly Revision Number    : A0\n"
								+ "Version ID                      : V11\n"
								+ "CLEI Code Number                : COM3L00BRF\n"
								+ "Hardware Board Revision Number  : 0x0A\n"
								+ "Switch   Ports  Model              SW Version              SW Image\n"
								+ "------   -----  -----              ----------              ----------\n"
								+ "*    1   26     WS-C2960-24TT-L    15.0(1)SE3            C2960-LANBASEK9-M"
								+ "\n\n\nPress RETURN to get started!                            \n\n");

						cliDesign.createPrompt(builder.toString());
						HashMap portsTemp1 = activeSwitch.getPorts();
						InterfaceVO mudInterfaceVO1 = null;
						Iterator<String> ports1 = portsTemp1.keySet().iterator();
						// Only the port keyed "v1" gets an early line-protocol message, and only
						// when it is not administratively down. Its status text is inserted as
						// given.
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							LOGGER.debug("mudInterfaceVO1.getMstrName() = "+ mudInterfaceVO1.getMstrName()
									+" mudInterfaceVO1.getStatus() = "+mudInterfaceVO1.getStatus());
							if (portsKey1.equalsIgnoreCase("v1") && !mudInterfaceVO1.getStatus().equals("administratively down")) {
								activeSwitch.getCliDesign().createPrompt(
										"*"	+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "	+ mudInterfaceVO1.getMstrName() 
										+ ", changed state to "	+ mudInterfaceVO1.getStatus() );
							}
							// The mismatch can only remain here for template names other than the
							// three handled above. In that case every port's IPv6 global address
							// and address list are cleared.
							if(!activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase(activeSwitch.getSdmTemplateName()))
							{
								if(mudInterfaceVO1.getIpv6Info() != null){
									mudInterfaceVO1.getIpv6Info().setGlobalUnicastAddress("");
									mudInterfaceVO1.getIpv6Info().getIpv6AddressList().clear();
								}
							}
						}
						// The config, restart, SNMP, boot-time and ISAKMP log lines are printed as
						// one block after the per-port pass.
						activeSwitch.getCliDesign().createPrompt(						
								"*"+ activeSwitch.getLogFormattedDate()+ ": %SYS-5-CONFIG_I: Configured from memory by console\n"
								+ "*"+ activeSwitch.getLogFormattedDate()+ ": %SYS-5-RESTART: System restarted --\nCisco IOS Software, C2960 Software (C2960-LANBASEK9-M), Version 15.0(1)SE3, RELEASE SOFTWARE (fc1)"
								+ "\nTechnical Support: http://www.cisco.com/techsupport"
								+ "\nCopyright (c) 1986-2012 by Cisco Systems, Inc."
								+ "\nCompiled Wed 30-May-12 14:26 by prod_rel_team\n"
								+ "*"+ activeSwitch.getLogFormattedDate()+ ": %SNMP-5-COLDSTART: SNMP agent on host LT_Cisco_LAB_Router"
								+ "\nis undergoing a cold start\n"
								+ "*"+ activeSwitch.getLogFormattedDate()+ ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  126\nseconds\n"
								+ "*"+ activeSwitch.getLogFormattedDate()+ ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n"
								+ "*" + activeSwitch.getLogFormattedDate()+ ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n");

						// Clearing the super command before switchExecute keeps the replayed
						// commands from being read as reload answers.
						activeSwitch.setSuperCommand("");
						ports1 = portsTemp1.keySet().iterator();

						// Two passes log LINK and then LINEPROTO "up" lines for ports whose status
						// is "up". A third pass logs only ports whose status is exactly
						// "administratively down"; the router branch's third pass instead logs any
						// status that is not "up".
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							LOGGER.debug(">>"+mudInterfaceVO1.getMstrName()+"<><><><><>"+mudInterfaceVO1.getStatus());
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) 
							{
								activeSwitch.getCliDesign().createPrompt(
										"*"	+ activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "	+ mudInterfaceVO1.getMstrName() 
										+ ", changed state to up");
							}
						}
						ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							LOGGER.debug("mudInterfaceVO1.getMstrName() = "	+ mudInterfaceVO1.getMstrName()
									+" mudInterfaceVO1.getStatus() = "+mudInterfaceVO1.getStatus());
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) {
								activeSwitch.getCliDesign().createPrompt(
										"*"	+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ mudInterfaceVO1.getMstrName()
										+ ", changed state to up");
							}
						}

						ports1 = portsTemp1.keySet().iterator();
						while (ports1.hasNext()) {
							String portsKey1 = ports1.next();
							mudInterfaceVO1 = (InterfaceVO) portsTemp1.get(portsKey1);
							if (mudInterfaceVO1.getStatus().equalsIgnoreCase("administratively down")) {
								activeSwitch.getCliDesign().createPrompt(
										"*"	+ activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ mudInterfaceVO1.getMstrName()
										+ ", changed state to administratively down");
							}
						}
					
						LOGGER.debug("activeSwitch = "+activeSwitch);
						// The interfaces are reset and the configuration replayed after all reload
						// messages are printed.
						switchExecute(oldSTPVLAN);
						LOGGER.debug("activeSwitch.getSuperCommand() = "+ activeSwitch.getSuperCommand());
						// As with routers, a replay that left "setup" keeps it as the super
						// command; otherwise the console password prompt comes next.
						if (!activeSwitch.getSuperCommand().equalsIgnoreCase("setup")) 
						{
							activeSwitch.setSuperCommand("console_password");
						}
					}
					else 
					{
						LOGGER.debug("activeSwitch.flagReload = "+ activeSwitch.flagReload);
						// The "yes" to the save question copies running to startup, marks
						// flagExecuteCopy 1 so switchExecute copies again after its reset, and
						// waits for "[confirm]".
						activeSwitch.flagExecuteCopy = 1;
						mudActiveDevice.flgFrCpyCmmnd=false;
						Copy copy = new Copy(mudActiveDevice, topology);
						copy.perform("copy#running");
						activeSwitch.setSuperCommand("reload");
						topology.mstrPrompt = "Building configuration...                         \n[OK]    \nProceed with reload? [confirm]";
						activeSwitch.flagReload = "0";
					}
					// The command history is cleared after both the reload and the save step.
					activeSwitch.getHashHistoryMap().clear();
				}
			} else 
			{
				// First call on a changed switch configuration, including a pending SDM template:
				// ask whether to save and set flagReload to "-1".
				topology.mstrPrompt = "System configuration has been modified. Save? [yes/no]:";
				activeSwitch.setSuperCommand("reload");
				activeSwitch.flagReload = "-1";
			}
			LOGGER.debug("activeSwitch.getSuperCommand() = "+ activeSwitch.getSuperCommand());
			// This empty prompt is printed on every switch path, whatever showOutput is set to.
			activeSwitch.getCliDesign().createPrompt("");
			// After a telnet teardown, the topology prompt switches back to the device the session
			// came from.
			if (telnettedFrom != null) {
				String strModePrompt = telnettedFrom.getHostname()
				+ telnettedFrom.getPrompt();
				topology.mstrPrompt = strModePrompt;
				if (telnettedFrom instanceof Switch)
				activeSwitch = (Switch) telnettedFrom;
			}else if(showOutput) {
				activeSwitch.getCliDesign().createPrompt("");
			}	

		}
		// The in-reload flag is cleared for both device types and for every dialogue step, not
		// only after an actual reboot.
		mudActiveDevice.setIsInReload(false);

	}
	/**
	 * The field initializer runs before the constructor body, so the field is null when validate
	 * starts. It is set only by the telnet teardown in the reload steps.
	 */
	private Device telnettedFrom =null;
	/**
	 * Resets the router after a confirmed reload. Loopbacks are dropped, other ports are shut down
	 * and defaulted, the config is copied if scheduled, and then setup mode starts or the saved
	 * command list is replayed. The order matters: the reset must come before the replay rebuilds
	 * the configuration.
	 */
	private void routerExecute() {
		com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
		boolean bdceBeforeReload = false;
		topology.setDate(Validate.getCurrentDate());
		// Only the key-set iterator's remove is used, which takes loopbacks out of the map
		// returned by getPorts while it is being looped over.
		HashMap portsTemp = activeRouter.getPorts();
		Iterator<String> pt = portsTemp.keySet().iterator();     
		while (pt.hasNext()) {
			String portsKey = pt.next();	
			// Each loopback port's network is released from the router's pool map before the port
			// is removed. A replayed interface command can then add it again.
			if (portsKey.charAt(0) == 'l') 
			{
				InterfaceVO intLoopBack=activeRouter.getPorts().get(portsKey);
				String strPoolNet=Validate.getNetwork(intLoopBack.getIp(), null);
				activeRouter.getNetPoolMap().remove(strPoolNet);
				pt.remove();
				continue;
			}else 
			{
				// The loopback table is cleared once per non-loopback port, so it is empty after
				// the loop whenever the router has such a port.
				activeRouter.getLoopbackInfTable().clear();
			}
			InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
			LOGGER.debug("interfaceTemp = "+interfaceTemp);
			// Each remaining port is flagged as reloading, shut down and reset to defaults. Its
			// BDCE cable flag is restored afterward because the reset would otherwise drop it.
			Shutdown shut = new Shutdown();
			interfaceTemp.setReload(true);
			shut.shutdownRouter(interfaceTemp);
			// The BDCE cable flag is read before setDefaultValues and applied again after it.
			bdceBeforeReload = interfaceTemp.isBDCECable();
			interfaceTemp.setDefaultValues();
			// The reference bandwidth is reset to "100" only when no copy is pending.
			if(activeRouter.flagExecuteCopy == 0){
				interfaceTemp.setMstrReferenceBandwidth("100");
			}
			if(bdceBeforeReload){
				interfaceTemp.setBDCECable(bdceBeforeReload);
			}
			// Every surviving port starts administratively down, so the replayed interface
			// commands decide what comes back up.
			interfaceTemp.setStatus("administratively down");
			// The method text is "unset" only when startup config was erased and the port has no
			// IP. For example, an erased router with an IP-less port shows unset, and the same
			// port on a non-erased router shows NVRAM.
			if(activeRouter.isBlIsEraseStartUpConfig() && interfaceTemp.getIp().equalsIgnoreCase("")){
				interfaceTemp.setMstrMethod("unset");
			}else{
				interfaceTemp.setMstrMethod("NVRAM");
			}
		}   			
		
		// Device-wide defaults, including the IPv6 autonomous number and the EIGRP router ID, are
		// wiped only after an erase, and only when no save was scheduled during the dialogue.
		if (activeRouter.flagExecuteCopy != 1 && activeRouter.isBlIsEraseStartUpConfig()) {
			activeRouter.setDefaultValues(topology);
			activeRouter.setDefaultValuesForDevice();
			activeRouter.setMstrIpv6AutonomousNumber("");
			activeRouter.setMstrEigrpRouterId("");
		}			
		// Interface addresses are pushed back to the topology before the optional copy and the
		// replay.
		topology.setIpAddrssOfIntrfcs(activeRouter);
		// The running config is copied to startup when the user said yes to saving, or when more
		// than one boot FTP file is listed. The second copy runs with flgFrCpyCmmnd set. Clearing
		// flagExecuteCopy afterward stops the copy from repeating on a later reload.
		if (activeRouter.flagExecuteCopy == 1|| (activeRouter.getBootftpFiles() != null && activeRouter.getBootftpFiles().size()>1)) {
			activeRouter.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd=true;
			activeRouter.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd=false;
			activeRouter.flagExecuteCopy = 0;
		}
		pt = portsTemp.keySet().iterator();   
		// When a saved lab is being opened, this whole block is skipped. The saved commands are
		// not replayed here, and the ports keep their reload flag set.
		if(!topology.isOpenSavedLab()){			
			List<String> alList = activeRouter.getListObject();
			Iterator<String> itr = alList.iterator();
			// Config register 0x2142 always enters setup mode and skips the replay. Register
			// 0x2102 does so only when there is no saved command list. Any other register value
			// replays the list.
			if(activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2142")){
				activeRouter.getCliDesign().execute("setup", false);
				activeRouter.setMode("usermode"); 
				itr = null;
			}
			else if(activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2102") && alList.isEmpty()==true){
				activeRouter.getCliDesign().execute("setup", false);
				activeRouter.setMode("usermode"); 
				itr = null;
			}
			String vlanID = "";
			LOGGER.debug("mudActiveDevice.getPrompt() = "+ mudActiveDevice.getPrompt());
			LOGGER.debug("mudActiveDevice.getMode() = "+ mudActiveDevice.getMode());
			// Each non-empty saved command is run through the CLI with BlConfMsg set. A command
			// that throws is logged, and the replay goes on with the next command.
			if (itr != null) {
				// replay the saved configuration commands
				while (itr.hasNext()) {
					vlanID = itr.next();					
					if (vlanID!=null && !vlanID.equals("")) {
						LOGGER.debug("vlanID = "+ vlanID);
						activeRouter.setBlConfMsg(true);
						try {
							activeRouter.getCliDesign().execute(vlanID, true); 
						} catch (Exception e) {
							LOGGER.error(e + e.getMessage());
							activeRouter.setBlConfMsg(false);
						}

						activeRouter.setBlConfMsg(false);
					}	
				}
				// OSPF router IDs are reselected only after a replay that left at least one OSPF
				// process.
				if(activeRouter.getMpdOspfMap() != null && activeRouter.getMpdOspfMap().isEmpty() ==false)
				{
					selectingRouterId(activeRouter);
				}
			}	
			// Every remaining port's reload flag is cleared after the replay, so the replayed
			// commands were applied while the ports were still flagged as reloading.
			pt = portsTemp.keySet().iterator();
			while (pt.hasNext()) {
				String portsKey = pt .next();	
				InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
				interfaceTemp.setReload(false);
			}
			// A license that is present but disabled is re-enabled, unless it was disabled through
			// isLicDisabled.
			if(activeRouter.getLicenseVO() != null && !activeRouter.getLicenseVO().isEnabled() && !activeRouter.isLicDisabled()){
				activeRouter.getLicenseVO().setEnabled(true);
			}
			return;
		}
	}	

	/**
	 * Reselects the OSPF router ID of each process on the router. Keys containing "_ipv6" use the
	 * IPv6 selection routine. Every other key uses the IPv4 routine, unless the router ID was
	 * configured by hand.
	 */
	public void selectingRouterId(com.melvitro.vo.Router activeRouter)
	{
		OSPFUtil ospf=new OSPFUtil();
		Set apdOspfProcessKeys=activeRouter.getMpdOspfMap().keySet();
		Object[] processKeys=apdOspfProcessKeys.toArray();
		String routerId=null;
		for(int i=0;i<processKeys.length;i++)
		{
			
			// Process keys are split by name. For example, "1_ipv6" goes to the IPv6 routine and
			// "1" to the IPv4 routine.
			if(processKeys[i].toString().contains("_ipv6"))
			{
				if(activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i]) && activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null)
				{
					routerId=activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
				}
				if(routerId != null || routerId != "")
				{
					ospf.algoForSelectIpv6RouterId(activeRouter, processKeys[i].toString());
				}
			}else
			{
				// The stored router ID is read only if the process map holds a non-null value for
				// the key. Otherwise routerId keeps whatever the previous key gave it.
				if(activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i]) && activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null)
				{
					routerId=activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
				}
				// Each IPv4 process runs the selection routine unless the router ID was set by
				// hand, in which case it keeps that ID.
				if((routerId != null || routerId != "") && !activeRouter.isRouterIdOspfConfiguredManually())
				{
					ospf.algoForSelectRouterId(activeRouter,processKeys[i].toString(),topology);
				}
			}
		}
	}

	/**
	 * Resets a switch after a confirmed reload. Ports are shut down and defaulted unless an erase
	 * was run, the config is copied if scheduled, spanning tree is rebuilt around the replay of
	 * the saved commands, and then a root is elected for each VLAN. The list parameter is the VLAN
	 * key snapshot taken before the reset.
	 */
	public void switchExecute(final List<String> oldSTPVLAN) {

		Switch activeSwitch = (Switch) mudActiveDevice;
		topology.setDate(Validate.getCurrentDate());


		HashMap portsTemp = activeSwitch.getPorts();
		Iterator<String> pt = portsTemp.keySet().iterator();
		LOGGER.debug("activeSwitch.getCliDesign() = "+ activeSwitch.getCliDesign());

		// Every port is flagged as reloading, even when the erase check skips its shutdown. The
		// flag is cleared in the last loop of this method.
		while (pt.hasNext()) 
		{
			String portsKey = pt.next();

			InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);

			Shutdown shut = new Shutdown();

			interfaceTemp.setReload(true);
			// shutdown is only performed when no erase was executed
			if(mudActiveDevice.nmEraseExecutedOrNot==0)
			{
				shut.shutdownSwitch(interfaceTemp, true);
				interfaceTemp.setDefaultValues();
			}			

		}	
		LOGGER.debug("activeSwitch.getCliDesign() = "+ activeSwitch.getCliDesign());
		// The device and switch defaults are reset regardless of the erase state, and the
		// interface addresses are republished to the topology before the replay.
		activeSwitch.setDefaultValuesForDevice();
		activeSwitch.setDefaultValues();
		topology.setIpAddrssOfIntrfcs(activeSwitch);

		LOGGER.debug("activeSwitch.getCliDesign() = "+ activeSwitch.getCliDesign());

		// A save chosen during the dialogue copies running to startup twice, the second time with
		// flgFrCpyCmmnd set, and then clears the copy flag.
		if (activeSwitch.flagExecuteCopy == 1) 
		{
			LOGGER.debug("activeSwitch.getCliDesign() = "+ activeSwitch.getCliDesign());
			activeSwitch.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd=true;
			activeSwitch.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd=false;
			activeSwitch.flagExecuteCopy = 0;
		}
		List<String> alList = activeSwitch.getListObject();
		Iterator<String> itr=alList.iterator();
		String vlanID = "";
		LOGGER.debug("alList.size() = "+alList.size());
		LOGGER.debug("mudActiveDevice.getPrompt() = "+ mudActiveDevice.getPrompt());
		LOGGER.debug("mudActiveDevice.getMode() = "+ mudActiveDevice.getMode());
		// Configuration messages stay on through spanning-tree setup and the whole replay, and are
		// turned off only after the second VLAN pass.
		activeSwitch.setBlConfMsg(true);
		String strvlanID ="";


		// The set gathers each VLAN that got a spanning-tree instance. Its entries are unique, so
		// a VLAN seen in both passes is elected only once.
		Set<String> vlanSet=new HashSet<String>() ;
		Set<String> vlanIds=activeSwitch.getHashMapVlanTable().keySet();
		Iterator<String> vlanIterator = vlanIds.iterator();
		// spanning tree for the VLANs already in the table
		while (vlanIterator.hasNext()) {
			strvlanID = vlanIterator.next();
			activeSwitch.setCommand("spanning-tree vlan "+strvlanID);
			vlanSet.add(strvlanID);
			// The VLAN is passed through the switch's command field, which must be set before each
			// Spanning_tree is built.
			Spanning_tree st = new Spanning_tree(activeSwitch,topology);
		}

		// replay the saved configuration commands
		while (itr.hasNext()) {
			vlanID =  itr.next();
			LOGGER.debug("vlanID = "+ vlanID);
			// The CLI's device is reset before each saved command, so commands run in between
			// cannot leave it pointing at another device.
			if (vlanID!=null && !vlanID.equals("")) {
				activeSwitch.getCliDesign().setMudDevice(activeSwitch);
				activeSwitch.getCliDesign().execute(vlanID, true);

			}	
		}
		// The VLAN table is read again because the replay may have added VLANs. VLAN "1" is
		// skipped in this pass but was already covered by the first pass if it was present then.
		vlanIds=activeSwitch.getHashMapVlanTable().keySet();
		vlanIterator = vlanIds.iterator();
		while (vlanIterator.hasNext()) {
			strvlanID = vlanIterator.next();
			if(!strvlanID.equalsIgnoreCase("1")){
				activeSwitch.setCommand("spanning-tree vlan "+strvlanID);
				vlanSet.add(strvlanID);
				Spanning_tree st = new Spanning_tree(activeSwitch,topology);
			}
		}
		activeSwitch.setBlConfMsg(false);	

		// A root is elected for each VLAN in the set, after all replayed commands have been
		// applied.
		Iterator<String> vlanSetIterator = vlanSet.iterator();
		while (vlanSetIterator.hasNext()) 
		{
			strvlanID = vlanSetIterator.next();
			topology.electVlanRoot(strvlanID);
		}
		// A switch flagged with BFlag and with no saved commands goes into setup mode.
		if(activeSwitch.isBFlag() && alList.isEmpty()==true){
			activeSwitch.getCliDesign().execute("setup", false);
			itr = null;			
		}
		// Ports come out of reload here. If the peer interface has BPDU guard, both ends go down,
		// the peer is error-disabled, and a root is elected again for the peer's access VLAN.
		pt = portsTemp.keySet().iterator();
		while (pt.hasNext()) {
			String portsKey = pt .next();	
			InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
			interfaceTemp.setReload(false);
			if(interfaceTemp.getConnectedInterface() != null && interfaceTemp.getConnectedInterface().isBpduGaurd()){
				interfaceTemp.getConnectedInterface().setStatus("down");
				interfaceTemp.getConnectedInterface().setProtocolStatus("down");
				interfaceTemp.getConnectedInterface().setBlnErrDisable(true);
				interfaceTemp.setStatus("down");
				interfaceTemp.setProtocolStatus("down");
				topology.electVlanRoot(interfaceTemp.getConnectedInterface().getAccessVlan());
			}
		}

		// The switch always ends in user mode, whether or not setup was run.
		mudActiveDevice.setMode("usermode");
		LOGGER.debug("mudActiveDevice.getMode = "+ mudActiveDevice.getMode());
	}

}
