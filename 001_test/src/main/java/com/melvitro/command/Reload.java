/*
 * Simulates the reload command on a lab router or switch as a multi-step console dialog whose
 * state lives on the device and the topology. Each construction runs validate at once, and every
 * typed answer comes back through a new Reload object. The first pass on a device with unsaved
 * changes only asks whether to save. Later passes read the answer from the device's command words,
 * optionally copy running to startup, and wait for a confirm. On confirmation they print a boot
 * banner and interface log lines, then routerExecute or switchExecute reset every port and replay
 * the device's stored command list. The fields flagReload, flagExecuteCopy, flgFrCpyCmmnd, the
 * super command and topology.mstrPrompt carry the dialog between calls.
 */
package com.melvitro.command;

import com.melvitro.common.Constant;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.BootType;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * All work happens inside the constructors, which call validate, so creating an instance is the
 * act of running one step of the reload dialog on the given device.
 */
public class Reload extends AncestorCommand implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(Reload.class.getName());
	
	public String strPrompt = "";
	/**
	 * When false, most console output (banner, link and protocol messages, the telnet timeout
	 * line) is skipped while the device state is still reset; only the three-argument constructor
	 * changes it.
	 */
	private Boolean showOutput=true;
	
	/**
	 * The device and topology must be assigned before validate, because validate reads both on
	 * every path.
	 */
	public Reload(final Device aDevice,Topology topology) {
		
		this.mudActiveDevice = aDevice;//Setting Active Device to class variable
		this.topology=topology; 
		validate();//Validate the command
	}
	
	//Constructor without printing banner text
	 public Reload(final Device aDevice,Boolean show,Topology topology) {
		
		this.mudActiveDevice = aDevice;
		this.topology=topology; 
		// Assigned before validate on the next line, since validate checks this flag throughout
		// the same call.
		this.showOutput=show;
		validate();//Validate the command
	}
	 
	/**
	 * Steps the reload dialog one stage forward for a router or a switch, keyed on flagReload
	 * ("-1" = save question pending, "0" = confirm pending, "" = idle) and on the super command.
	 * The in-reload flag is raised here and lowered at the very end, so it is true only for the
	 * duration of this call. Devices that are neither a router nor a switch only have that flag
	 * toggled.
	 */
	public void validate() {
		
		LOGGER.debug("\n\n\n\n Java File Reload Starts");
		mudActiveDevice.setIsInReload(true);
		
		// Port counters filled from the first character of each port key; for example keys "g0/0",
		// "g0/1" and "s0/0/0" give nCountGigabite 2 and nCountS 1. The router banner prints the
		// gigabit and serial counts.
		int nCountFa = 0;
		int nCountGigabite = 0;
		int nCountS = 0;
		Constant CONST = new Constant(); //using constant class

		if (mudActiveDevice instanceof com.melvitro.vo.Router) { //When reload of Router is done.
			String strClassName = "com.melvitro.command.show.Running_config";
			com.melvitro.vo.Router activeRouter = null; //Setting active Router address to activeRouter.
			activeRouter = (com.melvitro.vo.Router) mudActiveDevice; //Type cast mudActiveDevice. As mudActiveDevice is of type Device.
			
			try {
			// The Running_config object is built by reflection and then dropped, so only its
			// construction side effects on the router matter; it runs before isConfigChange is
			// read. Any failure is logged and the reload carries on.
			Class.forName(strClassName).getConstructor(Device.class,Boolean.class,Topology.class).newInstance(activeRouter,new Boolean(true),topology);
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}								
			Boolean isConfigChange = false;
		
			// With output suppressed isConfigChange stays false, so the save question is never
			// asked and the code below goes straight to answer handling.
			if(showOutput==true){
			isConfigChange = activeRouter.getCliDesign().isConfigChange();
			}
		topology.setReload(true);
		activeRouter.setBlPreeconfig(false);
		activeRouter.setBlReload(true);	
		activeRouter.setOldRegisterVal("");
		mudActiveDevice.getCommand();
		HashMap<String, InterfaceVO> ports = activeRouter.getPorts();// Getting the ports of an active Router by calling getPorts(). 
		Iterator<String> iterate = ports.keySet().iterator();//Iterating loop to get the total number of Fastethernet, Gigabit ethernet and serial ports.
		while (iterate.hasNext()) {
			String key = (String) iterate.next();
			// Keys must be non-empty, because charAt(0) throws on an empty string.
			if (key.charAt(0) == 'f')
				nCountFa++;
			else if (key.charAt(0) == 's')
				nCountS++;
			else if(key.charAt(0) == 'g')
				nCountGigabite++;
			
		}//	End of while loop
		// First stage: no dialog is running yet and there are unsaved changes, so only the save
		// question is set as the prompt and flagReload becomes "-1". The user's reply returns
		// through a new Reload with super command "reload", which then enters the else branch
		// below.
		if (activeRouter.getSuperCommand().equalsIgnoreCase("")
				&& isConfigChange) {
			topology.mstrPrompt = "System configuration has been modified. Save? [yes/no]: ";
			activeRouter.setSuperCommand("reload");
			activeRouter.flagReload = "-1";
		} else {
			
			StringBuffer strBuffer = new StringBuffer();
			int nStart = 0;
			
				if (!isConfigChange && !activeRouter.flagReload.equals("0")) {
					activeRouter.setSuperCommand("reload");
					activeRouter.setCommand("no");
					activeRouter.flagReload = "-1";
				}
				
					// The answer is assembled from the command words starting at nStart. A first
					// word of "no" is the answer itself and is kept; any other first word is
					// skipped. For example ["reload"] yields an empty answer and ["no"] yields
					// "no".
					if ("no".equalsIgnoreCase(activeRouter.getCommand()[0]))
					nStart = 0;
				else
					nStart = 1;
				
				if(topology.isOpenSavedLab())
				nStart = 1;
				if(topology.isOpenSavedLab())
					activeRouter.flagReload = "0";
				for (int nIndex = nStart; nIndex < activeRouter.getCommand().length; nIndex++) {
					strBuffer.append(activeRouter.getCommand()[nIndex] + " ");
				}//End of for loop
				// An empty answer while the save question is pending repeats the request and
				// leaves flagReload at "-1".
				if (strBuffer.toString().trim().equalsIgnoreCase("")
						&& activeRouter.flagReload.equalsIgnoreCase("-1")) {
					
					if(showOutput==true)
					activeRouter.getCliDesign().createPrompt(
							"% Please answer 'yes' or 'no'.");
				} else if (("yes".indexOf(strBuffer.toString()
						.trim().toLowerCase(Locale.ENGLISH)) != 0)
						&& !(strBuffer.toString().trim()
								.equalsIgnoreCase(""))) {

					// The indexOf tests treat any prefix as a match: "yes".indexOf(a) == 0 holds
					// for "y", "ye" and "yes", and "no".indexOf(a) == 0 holds for "n" and "no". An
					// answer that fits neither at the save stage is rejected and the save question
					// stays pending.
					if (!("no".indexOf(strBuffer.toString().trim()
							.toLowerCase(Locale.ENGLISH)) == 0)
							&& !("yes".indexOf(strBuffer.toString().trim()
									.toLowerCase(Locale.ENGLISH)) == 0)
							&& activeRouter.flagReload
									.equalsIgnoreCase("-1")) {
						
						if(showOutput==true)
						activeRouter.getCliDesign().createPrompt(
								"% Please answer 'yes' or 'no'.");

					}

					else if ("no".indexOf(strBuffer.toString().trim()
							.toLowerCase(Locale.ENGLISH)) == 0
							&& activeRouter.flagReload
									.equalsIgnoreCase("-1")) {
						// A "no" to the save question skips saving, clears the pending copy and
						// moves to the confirm stage.
						LOGGER.debug("strBuffer.toString() = " + strBuffer.toString());
						activeRouter.flagExecuteCopy = 0;
						if (isConfigChange && !activeRouter.flagReload.equals(-1))
							activeRouter.setCopyStartToRunning(true);
						topology.mstrPrompt = "Proceed with reload? [confirm]";

						activeRouter.flagReload = "0";
					} else if ("no".indexOf(strBuffer.toString().trim()
							.toLowerCase(Locale.ENGLISH)) == 0
							&& !(activeRouter.flagReload
									.equalsIgnoreCase("-1"))
							&& (activeRouter.flagExecuteCopy == 1)) {
						// A "no" outside the save stage while a copy is pending aborts the reload.
						// The running config is first written by executing the copy twice, the
						// second time with flgFrCpyCmmnd raised; the flag is lowered right after,
						// so it applies only to that second call.
						activeRouter.flagReload = "";
						LOGGER.debug(">in no33>" + strBuffer.toString());
						activeRouter.getCliDesign().execute(
								"copy running-config startup-config", false);
						mudActiveDevice.flgFrCpyCmmnd=true;
						activeRouter.getCliDesign().execute(
								"copy running-config startup-config", false);
						mudActiveDevice.flgFrCpyCmmnd=false;
						activeRouter.flagExecuteCopy = 0;

						// Leaving the dialog: the super command is cleared and the prompt returns
						// to hostname plus mode prompt.
						activeRouter.setSuperCommand("");
						topology.mstrPrompt = "";
						topology.mstrPrompt = activeRouter
								.getHostname()
								+ activeRouter.getPrompt();
						LOGGER.debug("activeRouter.getPrompt() = " + activeRouter.getPrompt());
					} else {
						// Any other non-empty answer at this point, for example "n" at the confirm
						// stage with no copy pending, cancels the reload and restores the normal
						// prompt.
						LOGGER.debug("strBuffer.toString() = " + strBuffer.toString());
						topology.mstrPrompt = activeRouter
								.getHostname()
								+ activeRouter.getPrompt();
						activeRouter.setSuperCommand("");
						activeRouter.flagReload = "";

					}
				}

				else {
					// Reached when the answer is a non-empty prefix of "yes" at any stage, or when
					// it is empty and flagReload is not "-1" (Enter pressed at the confirm
					// prompt).
					LOGGER.debug("strBuffer.toString() = " + strBuffer.toString());
					if(activeRouter.isAfterConfirm())
						activeRouter.setAfterConfirm(false);
					
					// A "yes" to the save question saves through Copy, shows the building text
					// with the confirm prompt and sets flagReload "0". The reload itself waits for
					// the next confirm.
					if (activeRouter.flagReload.equals("-1")) {
						activeRouter.flagExecuteCopy = 1;
						mudActiveDevice.flgFrCpyCmmnd=false;
						new Copy(mudActiveDevice, topology).perform("copy#running");
						
						activeRouter.setSuperCommand("reload");
						topology.mstrPrompt = "Building configuration...                         \n[OK]    \nProceed with reload? [confirm]";
						activeRouter.flagReload = "0";
						activeRouter.setAfterConfirm(true);
						
					} else {
					
						// Confirm stage: the reload really happens from here on. fileName chooses
						// which image version line the banner prints.
						String fileName = "";
						ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
					
						// With unsaved changes and no copy requested, the hold file is cleared and
						// fileName stays "". Otherwise the last boot entry that has both a flash
						// and a files value wins; for example, if two such entries name x then y,
						// y is used. When no entry qualifies, the router's boot file is used.
						if (activeRouter.flagExecuteCopy != 1 && isConfigChange)
							activeRouter.setHoldFile("");
						else {
							LOGGER.debug("bootSequence.size() = " + bootSequence.size());
							for (int i = 0; i < bootSequence
									.size(); i++) {
								
								if (bootSequence.get(i).getFlash() != null
										&& bootSequence.get(i).getFiles() != null) {
									fileName = bootSequence.get(i)
											.getFiles();
									LOGGER.debug("fileName = " + fileName);
								}// End of if
							}// End of for
							if (fileName.equals("")) {
								fileName = activeRouter.getBootFile();
								LOGGER.debug("fileName = " + fileName);
							}
						}
				
					// When the router was reached by telnet, both ends of the session are
					// unlinked, the prompt moves to the source device, and the source console
					// shows a timeout line. The telnettedFrom field keeps the source so the prompt
					// can be set again after this branch.
					telnettedFrom = activeRouter.getTelnettedFrom();
					if(telnettedFrom != null)
					{
						String strModePrompt  =  telnettedFrom.getHostname()+ telnettedFrom.getPrompt();
						topology.mstrPrompt= strModePrompt;
						Device udTelnettedTo=null;
						Device udTelnettedFrom=null;
						udTelnettedTo=activeRouter;
						udTelnettedFrom=telnettedFrom;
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
						CLIController udSourceCliDesign = null;
						udSourceCliDesign=udTelnettedFrom.getCliDesign();
						String strOutput="";
						if(showOutput==true) {
							
						strOutput= "\n% Connection timed out; remote host not responding";
						
						udSourceCliDesign.createPrompt(strOutput);
						}
					}
					
					// The dialog is finished, so flagReload returns to idle before any output is
					// printed.
					activeRouter.flagReload = "";
					if(showOutput==true) {
					// The boot text is fixed except for the log timestamps, the image version line
					// chosen from fileName, and the gigabit and serial counts gathered earlier.
					StringBuffer display = new StringBuffer("");					
					display.append("*" + activeRouter.getLogFormattedDate()
					+ "%SYS-5-RELOAD: "
					+ "Reload requested by console. Reload Reason:\n"
					+ " Reload Command." + "\n"
					+ "\n"
					+ "System Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)"
					+ "\n"
					+ "Technical Support: http://www.cisco.com/techsupport"
					+ "\n"
					+ "Copyright (c) 2011 by cisco Systems, Inc."
					+ "\n"+"\n"
					+ "Total memory size = 512 MB - On-board = 512 MB, DIMM0 = 0 MB CISCO2901/K9"
					+ "\n"
					+ "platform with 524288 Kbytes of main memory"
					+ "\n"
					+ "Main memory is configured to 72/-1(On-board/DIMM0) bit mode with ECC enabled"
					+ " "
					+ "\n"
					+ "\n"
					+ "\n"
					+ "Readonly ROMMON initialized"
					+ "\n"
					+ "program load complete, entry point: 0x80803000, size: 0x1b340"
					+ "\n"
					+ "program load complete, entry point: 0x80803000, size: 0x1b340"
					+ "\n"
					+ "\n"
					+ "IOS Image Load Test"
					+ "\n"
					+ "\n"
					+ "______________________"
					+ "\n"
					+ "Digitally Signed Release Software"
					+ "\n"
					+ "program load complete, entry point: 0x81000000, size: 0x5d433c0"
					+ "\nSelf decompressing the image : ################################################"
					+ " \n################################################################################"
					+ "\n################################################################################\n# [OK]"
					+ "\n"
					+ "\n"
					+ "Smart Init is enabled"
					+ "\n"
					+ "smart init is sizing iomem"
					+ "\n"
					+ "\n"
					+ "\t\t TYPE\t\tMEMORY_REQ"
					+ "\n"
					+ "\t  HWIC Slot 0\t\t0x00200000"
					+ "\n"
					+ "    Onboard devices &"
					+ "\n"
					+ "\t buffer pools\t\t0x0228F000"
					+ "\n"
					+ "----------------------------------------"
					+ "\n"
					+ "\t       Total:\t\t0x0248F000"
					+ "\n"
					+ "Rounded IOMEM up to: 40Mb." + "\n"
					+ "Using 7 percent iomem. [40Mb/512Mb]"
					+ "\n"
					+ "\n"
					+ "              Restricted Rights Legend"
					+ "\n"
					+ "\n"
					+ "Use, duplication, or disclosure by the Government is"
					+ "\n"
					+ "subject to restrictions as set forth in subparagraph"
					+ "\n"
					+ "(c) of the Commercial Computer Software - Restricted"
					+ "\n"
					+ "Rights clause at FAR sec. 52.227-19 and subparagraph"
					+ "\n"
					+ "(c) (1) (ii) of the Rights in Technical Data and Computer"
					+ "\n"
					+ "Software clause at DFARS sec. 252.227-7013."
					+ "\n"
					+ "\n"
					+ "           cisco Systems, Inc."
					+ "\n"
					+ "           170 West Tasman Drive"
					+ "\n" + "           San Jose, California 95134-1706");

					// Only an exact, case-insensitive match on this image file name prints the
					// first version line; every other name, "" included, prints the second.
					if(fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))
					{
						display.append(" \n\n\n\nCisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M2, RELEASE SOFTWARE (fc1)");
					}
					else
					{
						display.append(" \n\n\n\nCisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)");
					}

					display.append("\nTechnical Support: http://www.cisco.com/techsupport"
					               + "\nCopyright (c) 1986-2012 by Cisco Systems, Inc."
					               + "\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team" + "\n\n\n"
					               + "This product contains cryptographic features and is subject to United"
					               + "\nStates and local country laws governing import, export, transfer and"
					               + "\nuse. Delivery of Cisco cryptographic products does not imply "
					               + "\nthird-party authority to import, export, distribute or use encryption."
					               + "\nImporters, exporters, distributors and users are responsible for "
					               + "\ncompliance with U.S. and local country laws. By using this product you"
					               + "\nagree to comply with applicable laws and regulations. If you are unable"
					               + "\nto comply with U.S. and local laws, return this product immediately."

					               + "\n\nA summary of U.S. laws governing Cisco cryptographic products may be found at:"
					               + "\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html"

					               + "\n\nIf you require further assistance please contact us by sending email to"
					               + "\nexport@cisco.com."

					               + "\n\nCisco CISCO2901/K9 (revision 1.0) with 483328K/40960K bytes of memory."
					               + "\nProcessor board ID FHK1208F19W" + "\n"
					               + nCountGigabite
					               + " GigabitEthernet interfaces" + "\n"
					               + nCountS + " Serial(sync/async) interfaces"

					               + "\n1 terminal line"
					               + "\nDRAM configuration is 64 bits wide with parity enabled.\n255K bytes of non-volatile configuration memory."
					               + "\n250880K bytes of ATA CompactFlash 0 (Read/Write)"
					               + "\n28\"   \n\n\nPress RETURN to get started!" + "\n\n"); 					
					activeRouter.getCliDesign().createPrompt(display.toString());
				}
				
				// These messages read interface states before routerExecute resets them, so they
				// show the state from before the reload. Nothing is printed when the router has no
				// stored configuration lines.
				HashMap portsCopy = activeRouter.getPorts();
				InterfaceVO interfaceVo = null;
				Iterator<String> portsIterator = portsCopy.keySet().iterator();
				String portsKey = "";
				List<String> alList = activeRouter.getListObject();
				if(alList.isEmpty()==false)
				{
					// First pass: link state per interface, taken from its protocol status.
					while (portsIterator.hasNext()) {

						portsKey = (String) portsIterator.next();
						interfaceVo = (InterfaceVO) portsCopy.get(portsKey);
						if (interfaceVo.getProtocolStatus().equalsIgnoreCase("up")) { 
							if(showOutput==true)
							activeRouter.getCliDesign().createPrompt(
									"*"
											+ activeRouter.getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ interfaceVo.getLocalInterfaceFullName()
											+ ", changed state to up");
						} else {
							if(showOutput==true)
							activeRouter.getCliDesign().createPrompt(
									"*"
											+ activeRouter.getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ interfaceVo.getLocalInterfaceFullName()
											+ ", changed state to down");
						}

					}
					
					portsIterator = portsCopy.keySet().iterator();
					// Second pass: line protocol state, again taken from the protocol status.
					while (portsIterator.hasNext()) {

						portsKey = (String) portsIterator.next();
						interfaceVo = (InterfaceVO) portsCopy.get(portsKey);
						if (interfaceVo.getProtocolStatus().equalsIgnoreCase("up")) {
							if(showOutput==true)
							activeRouter.getCliDesign().createPrompt(
									"*"
											+ activeRouter.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ interfaceVo.getLocalInterfaceFullName()
											+ ", changed state to up");
						} else {
							if(showOutput==true)
							activeRouter.getCliDesign().createPrompt(
									"*"
											+ activeRouter.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ interfaceVo.getLocalInterfaceFullName()
											+ ", changed state to down");
						}
					}
					
					if(showOutput==true)
					activeRouter.getCliDesign().createPrompt(
							("*"
									+ activeRouter.getLogFormattedDate()
									+ ": %SYS-5-CONFIG_I: Configured from memory by console")
									);
					// Third pass: every interface whose status is not "up" is reported as
					// administratively down. The empty statement after the if makes "up"
					// interfaces print nothing.
					portsIterator = portsCopy.keySet().iterator();
					while (portsIterator.hasNext()) {
						portsKey = (String) portsIterator.next();
						interfaceVo = (InterfaceVO) portsCopy.get(portsKey);
						if (interfaceVo.getStatus().equalsIgnoreCase("up"))
							;
						else
							if(showOutput==true)
							activeRouter.getCliDesign().createPrompt(
									("*"
											+ activeRouter.getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ interfaceVo.getLocalInterfaceFullName()
											+ ", changed state to administratively down")
											);						
					}
					     if(showOutput==true) {
					
					StringBuffer display = new StringBuffer("");
					display.append("*" + activeRouter.getLogFormattedDate()
					               + ": %SYS-5-RESTART: System restarted --\n");
					
					if(fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))
					{
						display.append("Cisco IOS Software, 2901 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M2 RELEASE SOFTWARE (fc1)");
					}
					else
					{
						display.append("Cisco IOS Software, 2901 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 RELEASE SOFTWARE (fc1)");
					}
					display.append("\nTechnical Support: http://www.cisco.com/techsupport"
					               + "\nCopyright (c) 1986-2012 by Cisco Systems, Inc."
					               + "\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team"
									+ "\n*" + activeRouter.getLogFormattedDate() + ": "
									+ "%SNMP-5-COLDSTART: SNMP agent on host LT_Cisco_LAB_Router\nis undergoing a cold start"

									+ "\n*"
									+ activeRouter.getLogFormattedDate()
									+ ": "
									+ "%SYS-6-BOOTTIME: Time taken to reboot after reload =  126\n"
									+ "seconds"

									+ "\n*"
									+ activeRouter.getLogFormattedDate()
									+ ": "
									+ "%CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF"
									+ "\n*"
									+ activeRouter.getLogFormattedDate()
									+ ": "
									+ "%CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n");

							activeRouter.getCliDesign().createPrompt(
									display.toString());
						
					
				}activeRouter.getCliDesign().setBACKSPACE(false);
				
					activeRouter.setSuperCommand("");
				}
				// This runs whether or not any stored lines exist, and after the log output above.
				routerExecute(); //Resets the ports and replays the saved configuration.
				//Generate the ospf router id from the loopback as soon as possible
				if(topology.getMstrLabType().equalsIgnoreCase("icnd2") && activeRouter.isLoopbackSet() && !activeRouter.isMAdminRouterId()){
					try {
						String loopbackIp="";
						// The loopback-derived id is stored only under the current OSPF process
						// id, and only when one is set. Any failure is logged and ignored, so the
						// reload still completes.
						loopbackIp=Validate.getLoopBackId(activeRouter, activeRouter.getMpdProcessRouterIdMap());
						if(activeRouter.getMstrOspfProcessId()!=null){
							activeRouter.getMpdProcessRouterIdMap().put(activeRouter.getMstrOspfProcessId(), loopbackIp);
						}
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						e.printStackTrace();
					}
				}
				
				LOGGER.debug("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
			
				// A "setup" super command is kept so the setup dialog continues; any other value
				// sends the router into the console password stage.
				if(!activeRouter.getSuperCommand().equalsIgnoreCase("setup"))
				{
					activeRouter.setSuperCommand("console_password");
				}
				
				// The command history is cleared only after an actual reload, not after the save
				// or cancel steps.
				activeRouter.getHashHistoryMap().clear();
					}
			}
			
		}//End of else
		
			// This runs on every router pass, including the one that only asks the save question,
			// so blReload is true only during this call.
			LOGGER.debug("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
			activeRouter.setBlPreeconfig(true);
			activeRouter.setBlReload(false);
			
			// telnettedFrom is non-null only when this call tore down a telnet session, and then
			// the prompt is set to the source device's.
			if(telnettedFrom != null )
			{
				String strModePrompt  =  telnettedFrom.getHostname()+ telnettedFrom.getPrompt();
				topology.mstrPrompt= strModePrompt;
				if (telnettedFrom instanceof com.melvitro.vo.Router)
				activeRouter = (com.melvitro.vo.Router)telnettedFrom;
			}
			else {
				
			if (showOutput==true) {				
								
			// Prints an empty line on the router console when there was no telnet source and
			// output is on.
			activeRouter.getCliDesign().createPrompt("");
			}
			
			if (!activeRouter.isAfterConfirm() && activeRouter.flagReload.equals("")
			        && !activeRouter.isCopyStartToRunning()){
			}
			}
			
		}
		else if (mudActiveDevice instanceof Switch) {//When reload of Switch is done.

			// The switch path follows the same dialog as the router path. It differs in three
			// ways: changes are always read, there is no saved-lab handling, and the retry prompts
			// print even when output is off.
			Switch activeSwitch = (Switch) mudActiveDevice; //Setting active Switch address to activeSwitch.
			String strClassName = "com.melvitro.command.show.Running_config";
			try {
			// Built by reflection and dropped, as on the router path; any failure is only logged.
			Class.forName(strClassName).getConstructor(Device.class,Boolean.class,Topology.class).newInstance(activeSwitch,new Boolean(true),topology);
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}						
			Boolean isConfigChange = activeSwitch.getCliDesign().isConfigChange();
			// Sdm template
			
			if(!activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase(activeSwitch.getSdmTemplateName()))
			{
				// A pending SDM template that differs from the active one counts as a change, so
				// the save question is asked. Three known template names are made active and the
				// route is cleared; "lanbase-routing" also turns routing off. Any other name
				// leaves the active template unchanged.
				isConfigChange=true;
				if(activeSwitch.getSdmTemplateName().equalsIgnoreCase("lanbase-routing"))
				{
					activeSwitch.setSdmActiveTemplateName("lanbase-routing");
					activeSwitch.setSdmTemplateActive(true);
					
					activeSwitch.setRoute("");
					activeSwitch.setRoutingEnabled(false); 
				}
				
				else if(activeSwitch.getSdmTemplateName().equalsIgnoreCase("dual-ipv4-and-ipv6 default"))
				{
					activeSwitch.setSdmActiveTemplateName("dual-ipv4-and-ipv6 default");
					activeSwitch.setSdmTemplateActive(true);
					
					activeSwitch.setRoute("");	
				}
				
				else if(activeSwitch.getSdmTemplateName().equalsIgnoreCase("default"))
				{
					activeSwitch.setSdmActiveTemplateName("default");
					activeSwitch.setSdmTemplateActive(true);
					
					activeSwitch.setRoute("");
				}

				
			}			
			
	  				// Snapshot of the topology's VLAN keys taken before any reset, copied into a
	  				// new list so later map changes do not alter it.
	  				List<String> oldSTPVLAN = new ArrayList<String>(topology.getVlanSwitch().keySet());
			mudActiveDevice.getCommand();
			activeSwitch.setOldRegisterVal("");
			HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();// Getting the ports of a Switch by calling getPorts().
			Iterator<String> iterate = ports.keySet().iterator(); //Iterating loop to get the total number of Fastethernet, Gigabit ethernet and serial ports.
			while (iterate.hasNext()) {
				String key = (String) iterate.next();
				if (key.charAt(0) == 'f')
					nCountFa++;
				else if (key.charAt(0) == 's')
					nCountS++;
				else if(key.charAt(0) == 'g')
					nCountGigabite++;				
			} // End of while loop
			// First stage for the switch: ask the save question and mark it pending with "-1".
			if (activeSwitch.getSuperCommand().equalsIgnoreCase("")
					&& isConfigChange) {
				topology.mstrPrompt = "System configuration has been modified. Save? [yes/no]:";
				activeSwitch.setSuperCommand("reload");
				activeSwitch.flagReload = "-1";
			} else {
				
				StringBuffer strBuffer = new StringBuffer();
				int nStart = 0;

				
					if (!isConfigChange && !activeSwitch.flagReload.equals("0")) {
						activeSwitch.setSuperCommand("reload");
						activeSwitch.setCommand("no");
						activeSwitch.flagReload = "-1";
					}								
					
					// Same rule as the router path: keep a leading "no", otherwise skip the first
					// word.
					if ("no".equalsIgnoreCase(activeSwitch.getCommand()[0]))
						nStart = 0;
					else
						nStart = 1;

					for (int nIndex = nStart; nIndex < activeSwitch.getCommand().length; nIndex++) {
						strBuffer.append(activeSwitch.getCommand()[nIndex]
								+ " ");
					}
					// An empty answer to the save question repeats the request; unlike the router
					// path it prints regardless of showOutput.
					if (strBuffer.toString().trim().equalsIgnoreCase("")
							&& activeSwitch.flagReload.equalsIgnoreCase("-1")) {
						activeSwitch.getCliDesign().createPrompt(
								"% Please answer 'yes' or 'no'.");
					} else if (("yes".indexOf(strBuffer.toString().trim()
							.toLowerCase(Locale.ENGLISH)) != 0)
							&& !(strBuffer.toString().trim()
									.equalsIgnoreCase(""))) {
						// An answer that is not a prefix of "yes" or "no" at the save stage is
						// rejected.
						if (!("no".indexOf(strBuffer.toString().trim()
								.toLowerCase(Locale.ENGLISH)) == 0)
								&& !("yes".indexOf(strBuffer.toString().trim()
										.toLowerCase(Locale.ENGLISH)) == 0)
								&& activeSwitch.flagReload
										.equalsIgnoreCase("-1")) {
							
							activeSwitch.getCliDesign().createPrompt(
									"% Please answer 'yes' or 'no'.");

						}

						else if ("no".indexOf(strBuffer.toString().trim()
								.toLowerCase(Locale.ENGLISH)) == 0
								&& activeSwitch.flagReload
										.equalsIgnoreCase("-1")) {
							// A "no" to the save question skips saving and moves to the confirm
							// stage.
							LOGGER.debug("activeSwitch.flagReload = " + activeSwitch.flagReload);
							activeSwitch.flagExecuteCopy = 0;
							topology.mstrPrompt = "Proceed with reload? [confirm]";

							activeSwitch.flagReload = "0";
						} else if ("no".indexOf(strBuffer.toString().trim()
								.toLowerCase(Locale.ENGLISH)) == 0
								&& !(activeSwitch.flagReload
										.equalsIgnoreCase("-1"))
								&& (activeSwitch.flagExecuteCopy == 1)) {
							// An abort while a copy is pending: the running config is written with
							// two copy executions, the second with flgFrCpyCmmnd raised, and the
							// dialog ends.
							activeSwitch.getCliDesign().execute(
									"copy running-config startup-config", false);
   							mudActiveDevice.flgFrCpyCmmnd=true;
							activeSwitch.getCliDesign().execute(
									"copy running-config startup-config", false);
							mudActiveDevice.flgFrCpyCmmnd=false;
							activeSwitch.flagExecuteCopy = 0;

							activeSwitch.setSuperCommand("");
							topology.mstrPrompt = "";
							topology.mstrPrompt = activeSwitch
									.getHostname()
									+ activeSwitch.getPrompt();
							activeSwitch.flagReload = "";
						} else {
							// Any other answer cancels the reload and restores the normal prompt.
							topology.mstrPrompt = activeSwitch
									.getHostname()
									+ activeSwitch.getPrompt();
							activeSwitch.setSuperCommand("");
							activeSwitch.flagReload = "";
						}
					}

					else {
						if (activeSwitch.flagReload == "-1") {
							LOGGER.debug("activeSwitch.flagReload = " + activeSwitch.flagReload);
							// Save requested: copy through Copy, then show the confirm prompt.
							// Unlike the router path, no afterConfirm flag is set.
							activeSwitch.flagExecuteCopy = 1;
							mudActiveDevice.flgFrCpyCmmnd=false;
							new Copy(mudActiveDevice, topology).perform("copy#running");
							activeSwitch.setSuperCommand("reload");
							topology.mstrPrompt = "Building configuration...                         \n[OK]    \nProceed with reload? [confirm]";
							activeSwitch.flagReload = "0";
						} else {
						if (activeSwitch.flagReload.equals("0")) {
						
							
						}
						
						// Telnet teardown identical to the router path; the source device keeps
						// the prompt and shows the timeout message.
						telnettedFrom = activeSwitch.getTelnettedFrom();
						if(telnettedFrom != null )
						{
							String strModePrompt  =  telnettedFrom.getHostname()+ telnettedFrom.getPrompt();
							topology.mstrPrompt= strModePrompt;
							Device udTelnettedTo=null;
							Device udTelnettedFrom=null;
							udTelnettedTo=activeSwitch;
							udTelnettedFrom=telnettedFrom;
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
							CLIController udSourceCliDesign = null;
							udSourceCliDesign=udTelnettedFrom.getCliDesign();
							
							String strOutput="";
							if(showOutput==true) {
							strOutput= "\n% Connection timed out; remote host not responding";
							
							udSourceCliDesign.createPrompt(strOutput);
							}
						}
						
						// The switch banner is always built, but printed only when output is on;
						// its interface counts are fixed numbers rather than the counters gathered
						// earlier.
						activeSwitch.flagReload = "";
						StringBuffer display = new StringBuffer("");
						display.append("*" + activeSwitch.getLogFormattedDate()
						               + ": %SYS-5-RELOAD: Reload requested by console. Reload Reason:\n");
						display.append(" Reload Command.");

						display.append("\n\nSystem Bootstrap, Version 15.0(1)SE3, RELEASE SOFTWARE (fc1)\nTechnical Support:");
						display.append("\n http://www.cisco.com/techsupport");
						display.append("\nCopyright (c) 2011 by cisco Systems, Inc."
						               + "\n\nInitializing memory for ECC"
						               + "\nc2811 platform with 262144 Kbytes of main memory"
						               + "\nMain memory is configured to 64 bit mode with ECC enabled"
						               + "\n\n\nReadonly ROMMON initialized");


						display.append("\nprogram load complete, entry point: 0x8000f000, size: 0xcb80");
						display
								.append("\nprogram load complete, entry point: 0x8000f000, size: 0xcb80");

						display.append("\n");
						display.append("\nprogram load complete, entry point: 0x8000f000, size: 0x28e4ccc");

						
						display.append("\nSelf decompressing the image : ################################################");
						display.append("\n################################################################################");
						display.append("\n################################################################################");

						display.append("\n# [OK]");
						display.append("\n");
						display
								.append("\n                0X00263F50 Onboard VPN                                      ");
						display
								.append("\n                0X000021B8 Onboard USB                                      ");
						display
								.append("\n                0X002C29F0 public buffer pool                                           ");
						display
								.append("\n                0X00211000 public particle pools                                                ");
						display
								.append("\nTOTAL:          0X00B13AF8                          \n                0X000021B8 Onboard USB");
						display
								.append("\n                0X002C29F0 public buffer pools");
						display
								.append("\n                0X00211000 public particle pools");
						display
								.append("\nTOTAL:          0X00B13AF8\n\nIf any of the above Memory Requirements are \"UNKNOWN\", you may be using an unsupported");
						display.append("\nconfiguration or there is a software problem and system operation may be compromised.");
						display.append("\nRounded IOMEM up to: 12Mb.\nUsing 4 percent iomem. [12Mb/256Mb]");
						display
								.append("\n\n              Restricted Rights Legend\n\nUse, duplication, or disclosure by the Government is");
						display
								.append("\nsubject to restrictions as set forth in subparagraph\n(c) of the Commercial Computer Software - Restricted\nRights clause at FAR sec. 52.227-19 and subparagraph");
						display
								.append("\n(c) (1) (ii) of the Rights in Technical Data and Computer\nSoftware clause at DFARS sec. 252.227-7013.");
						display
								.append("\n\n           cisco Systems, Inc.\n           170 West Tasman Drive\n           San Jose, California 95134-1706                                          ");
						display.append("\n\n\n\nCisco IOS Software, C2960 Software (C2960-LANBASEK9-M), Version 15.0(1)SE3, RELEASE SOFTWARE (fc1)                            ");
						display
								.append("\nTechnical Support: http://www.cisco.com/techsupport                                                   ");
						display
								.append("\nCopyright (c) 1986-2012 by Cisco Systems, Inc.                                              ");
						display
								.append("\nCompiled Wed 30-May-12 14:26 by prod_rel_team                                           ");
						display.append("\n\n");
						display
								.append("\nThis product contains cryptographic features and is subject to United                                                                     ");
						display
								.append("\nStates and local country laws governing import, export, transfer and                                                                    ");
						display
								.append("\nuse. Delivery of Cisco cryptographic products does not imply                                                            ");
						display
								.append("\nthird-party authority to import, export, distribute or use encryption.                                                                      ");
						display
								.append("\nImporters, exporters, distributors and users are responsible for                                                                ");
						display
								.append("\ncompliance with U.S. and local country laws. By using this product you          ");
						display
								.append("\nagree to comply with applicable laws and regulations. If you are unable\nto comply with U.S. and local laws, return this product immediately.");
						display.append("\n");
						display
								.append("\nA summary of U.S. laws governing Cisco cryptographic products may be found at:\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html");
						display.append("\n");
						display
								.append("\nIf you require further assistance please contact us by sending email to\nexport@cisco.com.");
						display.append("\n");
						display
								.append("\nCisco WS-C2960-24TT-L (PowerPC405) processor (revision R0) with 65536K bytes of memory.");
						display
								.append("\nProcessor board ID FHK1208F19W\n");
						
						display
								.append(1
								               + " Virtual Ethernet interface"
								               + "\n"
								               + 24
								               + " FastEthernet interfaces"
								               + "\n"
								               + 2
								               + " Gigabit Ethernet interfaces"
								               + "\n"
								               + "The password-recovery mechanism is enabled."
								               + "\n\n"
								               + "64K bytes of flash-simulated non-volatile configuration memory."
								               + "\n"
								               + "Base ethernet MAC Address       : 54:78:1A:15:CF:00"
								               + "\n"
								               + "Motherboard assembly number     : 73-12600-06"
								               + "\n"
								               + "Power supply part number        : 341-0097-03" + "\n"
								               + "Motherboard serial number       : FCQABCDEFPG"
								               + "\n"
								               + "Power supply serial number      : ALDABCDEFQR"
								               + "\n"
								               + "Model revision number           : R0" + "\n"
								               + "Motherboard revision number     : A0" + "\n"
								               + "Model number                    : WS-C2960-24TT-L"
								               + "\n"
								               + "System serial number            : FCQABCDEFGH"
								               + "\n"
								               + "Top Assembly Part Number        : 800-32797-02"
								               + "\n"
								               + "Top Assembly Revision Number    : A0" + "\n"
								               + "Version ID                      : V11" + "\n"
								               + "CLEI Code Number                : COM3L00BRF" + "\n"
								               + "Hardware Board Revision Number  : 0x0A"
								               + "\nSwitch   Ports  Model              SW Version              SW Image"
								               + "\n------   -----  -----              ----------              ----------"
								               + "\n*    1   26     WS-C2960-24TT-L    15.0(1)SE3            C2960-LANBASEK9-M"
								               + "\n\n\nPress RETURN to get started!                            \n\n");
						if(showOutput==true)
						activeSwitch.getCliDesign().createPrompt(display.toString());
						
						// Only the port keyed "v1" gets a line protocol message, and only when it
						// is not administratively down; the message carries its current status
						// text.
						HashMap portsCopy = activeSwitch.getPorts();
						InterfaceVO interfaceVo = null;
						Iterator<String> portsIterator = portsCopy.keySet().iterator();
						String portsKey = "";

						while (portsIterator.hasNext()) {

							portsKey = (String) portsIterator.next();
							interfaceVo = (InterfaceVO) portsCopy.get(portsKey);
							LOGGER.debug("interfaceVo.getMstrName() = " + interfaceVo.getMstrName()
									+ " interfaceVo.getStatus() = " + interfaceVo.getStatus());

							if (showOutput==true && portsKey.equalsIgnoreCase("v1") && (!interfaceVo.getStatus().equals("administratively down"))){
								activeSwitch.getCliDesign().createPrompt(
										"*"
												+ activeSwitch
														.getLogFormattedDate()
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ interfaceVo
														.getMstrName()
												+ ", changed state to "
												+ interfaceVo.getStatus());
							}
							if(!activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase(activeSwitch.getSdmTemplateName()) && interfaceVo.getIpv6Info()!=null)
							{
								interfaceVo.getIpv6Info().setGlobalUnicastAddress("");
								interfaceVo.getIpv6Info().getIpv6AddressList().clear();
							}
						}
						if(showOutput==true)
						activeSwitch.getCliDesign().createPrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %SYS-5-CONFIG_I: Configured from memory by console\n"
										+ "*"
										+ activeSwitch
												.getLogFormattedDate()
										+ ": %SYS-5-RESTART: System restarted --\nCisco IOS Software, C2960 Software (C2960-LANBASEK9-M), Version 15.0(1)SE3, RELEASE SOFTWARE (fc1)\nTechnical Support: http://www.cisco.com/techsupport\nCopyright (c) 1986-2012 by Cisco Systems, Inc.\nCompiled Wed 30-May-12 14:26 by prod_rel_team\n"
										+ "*"
										+ activeSwitch
												.getLogFormattedDate()
										+ ": %SNMP-5-COLDSTART: SNMP agent on host LT_Cisco_LAB_Router\nis undergoing a cold start\n"
										+ "*"
										+ activeSwitch
												.getLogFormattedDate()
										+ ": %SYS-6-BOOTTIME: Time taken to reboot after reload =  126\nseconds\n"
										+ "*"
										+ activeSwitch
												.getLogFormattedDate()
										+ ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n"
										+ "*"
										+ activeSwitch
												.getLogFormattedDate()
										+ ": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF\n");
						
						
						// The super command is cleared before switchExecute, which may set it to
						// "setup" through the setup dialog.
						activeSwitch.setSuperCommand("");
						
						// Link-up messages go to interfaces whose status is "up"; the next two
						// passes print line-protocol-up and administratively-down messages.
						portsIterator = portsCopy.keySet().iterator();
						while (portsIterator.hasNext()) {

							portsKey = (String) portsIterator.next();
							interfaceVo = (InterfaceVO) portsCopy.get(portsKey);
							LOGGER.debug(">>" + interfaceVo.getMstrName() + "<><><><><>"
									+ interfaceVo.getStatus());

							if (showOutput==true && interfaceVo.getStatus().equalsIgnoreCase("up")) {
								activeSwitch.getCliDesign().createPrompt(
										"*"
												+ activeSwitch
														.getLogFormattedDate()
												+ ": %LINK-3-UPDOWN: Interface "
												+ interfaceVo.getMstrName()
												+ ", changed state to up");
							}
						}
						portsIterator = portsCopy.keySet().iterator();
						while (portsIterator.hasNext()) {

							portsKey = (String) portsIterator.next();
							interfaceVo = (InterfaceVO) portsCopy.get(portsKey);
							LOGGER.debug("interfaceVo.getMstrName() = " + interfaceVo.getMstrName()
									+ " interfaceVo.getStatus() = " + interfaceVo.getStatus());

							if (showOutput==true && interfaceVo.getStatus().equalsIgnoreCase("up")) {
								activeSwitch.getCliDesign().createPrompt(
										"*"
												+ activeSwitch
														.getLogFormattedDate()
												+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
												+ interfaceVo
														.getMstrName()
												+ ", changed state to up");
							}
						}
						portsIterator = portsCopy.keySet().iterator();
						while (portsIterator.hasNext()) {
							portsKey = (String) portsIterator.next();
							interfaceVo = (InterfaceVO) portsCopy.get(portsKey);
							if (showOutput==true && interfaceVo.getStatus().equalsIgnoreCase(
									"administratively down"))
							{
								activeSwitch.getCliDesign().createPrompt(
										"*"
												+ activeSwitch
														.getLogFormattedDate()
												+ ": %LINK-3-UPDOWN: Interface "
												+ interfaceVo
														.getMstrName()
												+ ", changed state to administratively down");
							}
						}
						
						LOGGER.debug("activeSwitch = " + activeSwitch);
					
						// The ports are reset and the stored configuration replayed only after all
						// log output, so the messages above show the states from before the reset.
						switchExecute(oldSTPVLAN);
						LOGGER.debug("activeSwitch.getSuperCommand() = " + activeSwitch.getSuperCommand());
						// As on the router path, the switch moves to the console password stage
						// unless the setup dialog has taken over.
						if(!activeSwitch.getSuperCommand().equalsIgnoreCase("setup"))
						{
							activeSwitch.setSuperCommand("console_password");
						}
						
						}
						// Runs after both the save step and the actual reload, since both share
						// this final branch.
						activeSwitch.getHashHistoryMap().clear();
					}
				}
				
			LOGGER.debug("activeSwitch.getSuperCommand() = " + activeSwitch.getSuperCommand());
			// Unlike the router path, this empty prompt prints even when output is suppressed.
			activeSwitch.getCliDesign().createPrompt("");
			if(telnettedFrom != null )
			{
				String strModePrompt  =  telnettedFrom.getHostname()+ telnettedFrom.getPrompt();
				topology.mstrPrompt= strModePrompt;
				if (telnettedFrom instanceof Switch)
				activeSwitch = (Switch)telnettedFrom;
			}
			else {
			if (showOutput==true) {				
			activeSwitch.getCliDesign().createPrompt("");
			}
			}
		}			

		// Lowered at the end of every pass for all device types, matching the raise at the top of
		// validate.
		mudActiveDevice.setIsInReload(false);
	}
	/**
	 * Telnet source found during an actual reload. Each Reload instance starts with null, so it
	 * reflects only this call's teardown.
	 */
	private Device telnettedFrom = null;

	/**
	 * Resets the router's interfaces and replays the saved configuration after reload.
	 */
	private void routerExecute() {
		com.melvitro.vo.Router activeRouter = null; //Setting active Device address to activeRouter.
		InterfaceVO interfaceTemp = null;		
		boolean bdceBeforeReload = false;
		activeRouter = (com.melvitro.vo.Router) mudActiveDevice; //Type cast mudActiveDevice. As mudActiveDevice is of type Device.
		topology.setDate(Validate.getCurrentDate()); //Calling getCurrentDate() method from Validate class and storing current date in topology class 
		HashMap portsTemp = activeRouter.getPorts(); //Getting the ports of an active Router by calling getPorts()
		
		Iterator<String> portsIterate = portsTemp.keySet().iterator(); //Getting the interfaces, Set the all to shutdown
		
		while (portsIterate.hasNext()) {
			String portsKey = (String) portsIterate.next();
			
				// Loopback ports (key starting with 'l') are dropped altogether and their network
				// is taken out of the net pool. Removal goes through the iterator, so the key-set
				// walk does not fail with a concurrent modification error.
				if (portsKey.charAt(0) == 'l') {
					InterfaceVO intLoopBack = ((InterfaceVO) (activeRouter.getPorts().get(portsKey)));
					String strPoolNet = Validate.getNetwork(intLoopBack.getIp(), null);
                    activeRouter.getNetPoolMap().remove(strPoolNet); // Remove the Network from the activeRouter.getNetPoolMap()
					portsIterate.remove();
				} else {
					// Loopback entries are kept in a separate table, so it is cleared as well
					activeRouter.getLoopbackInfTable().clear();
					
					interfaceTemp = (InterfaceVO) portsTemp.get(portsKey); //Getting the temprory port's interface as interfaceVo and setting its properties
					LOGGER.debug("interfaceTemp = " + interfaceTemp);
					// The reload flag is set on the interface before it is shut down.
					Shutdown shut = new Shutdown(); //creating new shutdown object.
					interfaceTemp.setReload(true);
					shut.shutdownRouter(interfaceTemp);
					
					// The BDCE cable marker is read before setDefaultValues and put back
					// afterwards when it was true, so a true value survives the reset.
					bdceBeforeReload=interfaceTemp.isBDCECable();
					interfaceTemp.setDefaultValues();
					// The reference bandwidth is reset to "100" only when no save was requested in
					// the dialog.
					if(activeRouter.flagExecuteCopy==0)
					interfaceTemp.setMstrReferenceBandwidth("100");
					if(bdceBeforeReload)
						interfaceTemp.setBDCECable(bdceBeforeReload);
					interfaceTemp.setStatus("administratively down"); //Setting port's status as down
					
					// Method is "unset" after the startup config was erased and no ip is set, else "NVRAM"
					if(activeRouter.isBlIsEraseStartUpConfig() && interfaceTemp.getIp().equalsIgnoreCase(""))
						interfaceTemp.setMstrMethod("unset");
					else
						interfaceTemp.setMstrMethod("NVRAM");
				}
			}

		// Reset the device to defaults after the startup config was erased or when the config register is 0x2142
		if (activeRouter.flagExecuteCopy!=1 && activeRouter.isBlIsEraseStartUpConfig() == true
				|| (activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2142") && activeRouter.isConfigRegisterExec()==true)) {
			
			// Java binds && tighter than ||, so the reset runs when (no copy is pending and the
			// startup config was erased) or (the register is "0x2142" and its exec flag is set).
			activeRouter.setDefaultValues(topology);
			activeRouter.setDefaultValuesForDevice();
			activeRouter.setMstrIpv6AutonomousNumber("");
			activeRouter.setMstrEigrpRouterId("");
			// Lowering the exec flag keeps the register-based reset from repeating on a later
			// reload.
			activeRouter.setConfigRegisterExec(false);
		}

		StringBuffer strBuffer = new StringBuffer();

		topology.setIpAddrssOfIntrfcs(activeRouter);

		// A pending save, or more than one boot ftp file, writes running to startup with two copy
		// executions. flgFrCpyCmmnd is raised only for the second one, and the copy flag is
		// cleared afterwards.
		if ((activeRouter.flagExecuteCopy==1) || (activeRouter.getBootftpFiles() != null && activeRouter.getBootftpFiles().size()>1)) {

			activeRouter.getCliDesign().execute(
					"copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd=true;
			activeRouter.getCliDesign().execute(
					"copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd=false;
			activeRouter.flagExecuteCopy = 0;
		}
		
		portsIterate = portsTemp.keySet().iterator(); 		
		
		// Replay the stored configuration commands on the device.
		if(topology.isOpenSavedLab()) //Reload performed from opening saved Lab
			return;
		// Returning for a saved lab skips the replay, the clearing of each port's reload flag and
		// the license step below.
		List<String> alList = activeRouter.getListObject();
		Iterator<String> itr = alList.iterator();
		
		// There is nothing in the NVRAM, so put the router in setup mode.
		if(activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2142")){
			// With register "0x2142" the setup dialog starts and the stored lines are not
			// replayed, because itr is set to null.
			activeRouter.getCliDesign().execute("setup", false);
			activeRouter.setMode("usermode");
			itr = null;
		} 
		else if (activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2102") && alList.isEmpty()){
			// With register "0x2102" and no stored lines the same setup path runs. Other registers
			// with an empty list simply replay nothing.
			activeRouter.getCliDesign().execute("setup", false);
			activeRouter.setMode("usermode");
			itr = null;
		} 
		
		// Holds each stored configuration line in turn, whatever command it is.
		String vlanID = "";
		LOGGER.debug("mudActiveDevice.getPrompt() = " + mudActiveDevice.getPrompt());
		LOGGER.debug("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
		
			if(itr != null)
			{
				while(itr.hasNext()) 
				{
					vlanID = (String) itr.next();
					if(vlanID != null && !vlanID.equals(""))
					{
						LOGGER.debug("vlanID = " + vlanID);
						// The conf-message flag is raised around each replayed line and lowered
						// after it. A failing line is logged and the replay goes on with the next
						// one.
						activeRouter.setBlConfMsg(true); 
	                    try {							
							activeRouter.getCliDesign().execute(vlanID, true);
						} catch (Exception e) {
							LOGGER.error(e + e.getMessage());
							activeRouter.setBlConfMsg(false);
						}
						activeRouter.setBlConfMsg(false); 
					}
				}//	End of while
				
				// Router ids are chosen only after the full replay, so every OSPF process and
				// interface address is already in place.
				if(activeRouter.getMpdOspfMap()!=null && !activeRouter.getMpdOspfMap().isEmpty())
					selectingRouterId(activeRouter);
				
			}
				
		portsIterate = portsTemp.keySet().iterator();

		// The reload flag comes off every port once the replay is done.
		while (portsIterate.hasNext()) {
			String portsKey = (String) portsIterate.next();
			interfaceTemp = (InterfaceVO) portsTemp.get(portsKey); 
			interfaceTemp.setReload(false);
		}
		
		// The license is switched back on unless it was disabled on purpose.
		if ((activeRouter.getLicenseVO() != null) && !activeRouter.getLicenseVO().isEnabled() && !activeRouter.isLicDisabled()) {
			activeRouter.getLicenseVO().setEnabled(true);
		}
	}
	
	/**
	 * Re-selects the OSPF router id for each configured OSPF process.
	 */
	public void selectingRouterId(com.melvitro.vo.Router activeRouter) {
		OSPFUtil ospf = new OSPFUtil();

		Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
		// The process keys are copied into an array first, so the map is not walked through its
		// live key set while the selection runs.
		Object[] processKeys = apdOspfProcessKeys.toArray(); 
		String routerId = null;
		for (int i = 0; i < processKeys.length; i++) {
			// Process keys containing "_ipv6" go to the IPv6 id selection; all other keys go to
			// the IPv4 selection.
			if (processKeys[i].toString().contains("_ipv6")) {
				if(activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i]) && activeRouter.getMpdProcessRouterIdMap().get(processKeys[i])!=null)
					routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
				if(routerId!=null || routerId!="") {
					ospf.algoForSelectIpv6RouterId(activeRouter,processKeys[i].toString());
				}
			}
			else {
				if(activeRouter.getMpdProcessRouterIdMap().containsKey(processKeys[i]) && activeRouter.getMpdProcessRouterIdMap().get(processKeys[i])!=null)
					routerId = activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]).toString();
				
				if((routerId!=null || routerId!="")) {
					// A router id set by hand is kept: the IPv4 selection runs only when none was
					// configured manually.
					if(!activeRouter.isRouterIdOspfConfiguredManually())
						ospf.algoForSelectRouterId(activeRouter,processKeys[i].toString(),topology);
				}
			}
		}
	}
	
	/**
	 * Resets the switch's interfaces and replays the saved configuration after reload.
	 */
	public void switchExecute(List<String> oldSTPVLAN) {
		// Called only from the switch path of validate. The oldSTPVLAN list passed in is not read
		// anywhere in this method.
		Switch activeSwitch = (Switch) mudActiveDevice;
		topology.setDate(Validate.getCurrentDate()); //Calling getCurrentDate() method from Validate class and storing current date in topology class
		HashMap portsTemp = activeSwitch.getPorts(); //Getting the ports of an active Switch by calling getPorts()
		Iterator<String> portsIterate = portsTemp.keySet().iterator();  //Getting the interfaces, Set the all to shutdown
		LOGGER.debug("activeSwitch.getCliDesign() = " + activeSwitch.getCliDesign());
		// Setting each port with their default values.
		while (portsIterate.hasNext()) {
			String portsKey = (String) portsIterate.next();
			InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);//Getting the temprory port's interface as interfaceVo and setting its properties
			Shutdown shut = new Shutdown(); //creating new shutdown object.
			interfaceTemp.setReload(true);	 
			
			// Ports are shut down and reset to defaults only when nmEraseExecutedOrNot is 0;
			// otherwise they only get the reload flag.
			if(mudActiveDevice.nmEraseExecutedOrNot == 0) {
				shut.shutdownSwitch(interfaceTemp, true);
				interfaceTemp.setDefaultValues();
			}
		}
		LOGGER.debug("activeSwitch.getCliDesign() = " + activeSwitch.getCliDesign());
		
		//Setting the default values for the devices
		activeSwitch.setDefaultValuesForDevice();
		activeSwitch.setDefaultValues();

		topology.setIpAddrssOfIntrfcs(activeSwitch);//Setting ip address of interface by calling setIpaddressOfInterface()

		StringBuffer strBuffer = new StringBuffer();

		// Save the running config to the startup config when it was requested before the reload.
		if (activeSwitch.flagExecuteCopy == 1) {
			LOGGER.debug("activeSwitch.getCliDesign() = " + activeSwitch.getCliDesign());
			activeSwitch.getCliDesign().execute(//Executes running config to startup config
					"copy running-config startup-config", true);
			// Same two-step copy as the router path, with flgFrCpyCmmnd raised only for the second
			// execution.
			mudActiveDevice.flgFrCpyCmmnd=true;
			activeSwitch.getCliDesign().execute(
					"copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd=false;
			activeSwitch.flagExecuteCopy = 0;
		}
		// Replay the stored configuration commands on the device.
		List<String> alList = activeSwitch.getListObject(); //Getting the arraylist from an active device.
		Iterator<String> itr = alList.iterator(); //Creating an iterator
		String vlanID = "";
		LOGGER.debug("alList.size() = " + alList.size());
		LOGGER.debug("mudActiveDevice.getPrompt() = " + mudActiveDevice.getPrompt());
		LOGGER.debug("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
			
		activeSwitch.setBlConfMsg(true);
		
		//Taking vlan key from table
		String strvlanID="";
		Set<String> vlanSet = new HashSet<String>();
		// Before the replay, each VLAN id in the table is put into the switch's command and a
		// Spanning_tree is built on the switch, and the id is recorded for root election.
		Set<String> vlanIds =activeSwitch.getHashMapVlanTable().keySet();  //To get keys of hashmap
		Iterator<String> vlanIterator=vlanIds.iterator();
		while(vlanIterator.hasNext()) {
			strvlanID=vlanIterator.next();
			
			activeSwitch.setCommand("spanning-tree vlan "+strvlanID);
			vlanSet.add(strvlanID);
			new com.melvitro.command.Spanning_tree(activeSwitch,topology);
		}
		
		while (itr.hasNext()) {
			vlanID = (String) itr.next();
			LOGGER.debug("vlanID = " + vlanID);
			if (vlanID != null && !vlanID.equals("")) {
				// The controller is pointed at this switch again before each line, so every
				// replayed command runs on it.
				activeSwitch.getCliDesign().setMudDevice(activeSwitch);
				activeSwitch.getCliDesign().execute(vlanID, true);
				
			}
		}

		//Taking vlan key from table
		vlanIds =activeSwitch.getHashMapVlanTable().keySet();  //To get keys of hashmap
		vlanIterator=vlanIds.iterator();
		while(vlanIterator.hasNext()){
			
			strvlanID=vlanIterator.next();
			if(!strvlanID.equalsIgnoreCase("1"))
			{
				activeSwitch.setCommand("spanning-tree vlan "+strvlanID);
				vlanSet.add(strvlanID);
				new com.melvitro.command.Spanning_tree(activeSwitch,topology);
			}
		}
		
		activeSwitch.setBlConfMsg(false);
		vlanID="";
		
		// Elect the root for every spanning tree vlan
		Iterator<String> vlanSetIterator = vlanSet.iterator();
		// vlanSet is a HashSet, so each VLAN elects a root only once. For example, table {1,10}
		// before the replay and {1,10,20} after gives the set {1,10,20} and three elections.
		while (vlanSetIterator.hasNext()) {
			vlanID = (String) vlanSetIterator.next();
			topology.electVlanRoot(vlanID);//Executing vlan root method.
		}

		// A switch with isBFlag set and no stored lines starts the setup dialog.
		if (activeSwitch.isBFlag() && alList.isEmpty()) {
			activeSwitch.getCliDesign().execute("setup", false);//Starts the setup dialog
			itr = null;
		}

		portsIterate = portsTemp.keySet().iterator(); // Clear the reload flag on every port
		while (portsIterate.hasNext()) {
			String portsKey = (String) portsIterate.next();
			InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
			interfaceTemp.setReload(false);
			// When the peer interface has BPDU guard, both ends go down, the peer is marked
			// err-disabled, and the root is elected again for the peer's access VLAN.
			if (interfaceTemp.getConnectedInterface()!=null && interfaceTemp.getConnectedInterface().isBpduGaurd()) {
				interfaceTemp.getConnectedInterface().setStatus("down");
				interfaceTemp.getConnectedInterface().setProtocolStatus("down");
				interfaceTemp.getConnectedInterface().setBlnErrDisable(true);
				interfaceTemp.setStatus("down");
				interfaceTemp.setProtocolStatus("down");
				
				topology.electVlanRoot(interfaceTemp.getConnectedInterface().getAccessVlan());
				
			}
		}
		// The switch always ends the reload in user mode.
		activeSwitch.setMode("usermode");
		LOGGER.debug("activeSwitch.getMode = " + activeSwitch.getMode());
	}
}
