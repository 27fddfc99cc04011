/*
 * Simulates a router reset as a dialogue spread over several calls: each validate call reads the
 * latest typed command and moves a small state machine forward. That state lives on the router
 * (super command, flagReload, flagExecuteCopy) and on the topology prompt. The first call may ask
 * whether to save a modified configuration. An answer either saves through Copy or skips saving,
 * and then asks for confirmation. The confirming call prints a simulated boot log, and
 * routerExecute resets every port and the router, then either runs setup or replays the router's
 * saved command list.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Reset extends AncestorCommand implements Serializable {
	private final static Logger LOGGER = Logger.getLogger(Reset.class.getName());
	public String strPrompt = "";

	
	/** 
	 * Constructor to call "validate()" method
	 * @param activeDevice
	 * @param topology
	 */
	public Reset(Device activeDevice, Topology topology) {
		// The device and topology go into inherited fields before validate runs, because validate
		// reads both.
		mudActiveDevice = activeDevice;
		this.topology = topology;
		// A router whose conf-message flag is set skips validate. routerExecute sets that flag
		// around each replayed saved line, so a Reset built during that replay does nothing. Any
		// other device always runs validate.
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			if (!((com.melvitro.vo.Router)mudActiveDevice).isBlConfMsg())
				validate();			
		} else {
			validate();
		}
	}  
	

	/** 
	 * Actual code for "Reset" class
	 */
	public void validate() {
		LOGGER.debug("\n\n\n\n Java File Reload Starts");
		// Port counts by interface-name prefix; they are filled below and used only in the boot
		// banner.
		int nCountFa = 0;
		int nCountGigabite = 0;
		int nCountS = 0;
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			String strClassName = "com.melvitro.command.show.Running_config";
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;			
			try {
				// The running-config command is built by reflection with a true flag before any
				// reset state changes. Any failure, such as a missing class, a wrong constructor
				// or an exception inside it, is only logged, and the reset goes on.
				Class.forName(strClassName).getConstructor(new Class[] {Device.class, Boolean.class, Topology.class }).newInstance(new Object[] { activeRouter, new Boolean(true), topology });
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}
			// Read before the reset flags change; it decides whether the save question is asked at
			// all.
			Boolean isConfigChange = activeRouter.getCliDesign().isConfigChange(); 
			// Marks the router as reloading for the rest of this call. The closing lines of the
			// router branch set preconfig back to true and reload back to false on every path,
			// including the save-question path.
			topology.setReset(true);
			activeRouter.setBlPreeconfig(false);
			activeRouter.setBlReload(true);
			activeRouter.setOldRegisterVal("");
			mudActiveDevice.getCommand(); 
			HashMap<String, InterfaceVO> ports =  activeRouter.getPorts();
			Iterator<String> iterate = ports.keySet().iterator();
			while(iterate.hasNext()) {
				String key = (String) iterate.next();
				if(key.charAt(0) == 'f') {
					nCountFa++;
				} else if(key.charAt(0) == 's') {
					nCountS++;
				} else if(key.charAt(0) == 'g') {
					nCountGigabite++;
				}
			}
			// First call with a changed configuration and no pending super command: ask the save
			// question, mark the router as inside a reset, and set flagReload to -1, meaning an
			// answer to that question is awaited.
			if(activeRouter.getSuperCommand().equalsIgnoreCase("") && isConfigChange) {		
				topology.mstrPrompt = "System configuration has been modified. Save? [yes/no]: ";
				activeRouter.setSuperCommand("reset");
				activeRouter.flagReload = "-1"; 
			} else {
				StringBuffer strBuffer = new StringBuffer();
				int nStart = 0;
				if(!activeRouter.getSuperCommand().equalsIgnoreCase("") || !isConfigChange) {	
					// With no configuration change there is nothing to save. Unless a confirmation
					// is already pending (flagReload 0), the command is replaced by a synthetic
					// "no" answer, so the call goes straight to the reload confirmation.
					if(!isConfigChange && !activeRouter.flagReload.equals("0")) {
						activeRouter.setSuperCommand("reset");
						activeRouter.setCommand("no");
						activeRouter.flagReload = "-1";	
					}
				}
				// The first token is normally dropped and the rest are joined as the answer. It is
				// kept only when it is "no", so the synthetic answer set above survives. For
				// example, tokens {A, y} give "y" and tokens {no} give "no".
				if("no".equalsIgnoreCase(activeRouter.getCommand()[0])) {
					nStart = 0;
				} else {
					nStart = 1;
				}
				for(int nIndex = nStart; nIndex < activeRouter.getCommand().length; nIndex++) {
					strBuffer.append(activeRouter.getCommand()[nIndex]+ " ");
				}  
				// An empty answer while the save question is pending is rejected. While a
				// confirmation is pending (flagReload 0), an empty answer falls to the final else
				// and confirms the reload.
				if(strBuffer.toString().trim().equalsIgnoreCase("") && activeRouter.flagReload.equalsIgnoreCase("-1")) { 
					activeRouter.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
				} else if(!("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0) && 
						!strBuffer.toString().trim().equalsIgnoreCase("")){
					// Answers match as case-insensitive prefixes: an answer counts when "yes" or
					// "no" starts with it. So "n" or "NO" means no, while "x" or "nope" gets the
					// retry message if the save question is pending. Prefixes of "yes" never reach
					// this block; they go to the outer else.
					if(!("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0 || ("yes".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0)) && 
							activeRouter.flagReload.equalsIgnoreCase("-1")){
						activeRouter.getCliDesign().createPrompt("% Please answer 'yes' or 'no'.");
					} else if("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0 && activeRouter.flagReload.equalsIgnoreCase("-1")) {
						// "no" to the save question: nothing is copied, and flagExecuteCopy is
						// cleared so routerExecute does not copy either. The confirmation prompt
						// is shown with flagReload set to 0.
						LOGGER.debug("strBuffer.toString() = " + strBuffer.toString());
						activeRouter.flagExecuteCopy = 0;
						topology.mstrPrompt = "Proceed with reload? [confirm]";
						activeRouter.flagReload = "0";
					} else if("no".indexOf(strBuffer.toString().trim().toLowerCase(Locale.ENGLISH)) == 0 && 
							!(activeRouter.flagReload.equalsIgnoreCase("-1")) && 
							activeRouter.flagExecuteCopy == 1) {							
						// "no" at the confirmation after a save already happened (flagExecuteCopy
						// 1): the reload is dropped. The copy command runs once as is and once
						// with flgFrCpyCmmnd set, then the reset state is cleared and the normal
						// hostname prompt comes back.
						activeRouter.flagReload = "";
						LOGGER.debug(">in no33>" + strBuffer.toString());
						activeRouter.getCliDesign().execute("copy running-config startup-config", false);
						mudActiveDevice.flgFrCpyCmmnd = true;
						activeRouter.getCliDesign().execute("copy running-config startup-config", false);
						mudActiveDevice.flgFrCpyCmmnd = false;
						activeRouter.flagExecuteCopy = 0;
						activeRouter.setSuperCommand("");
						topology.mstrPrompt = "";
						topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
						LOGGER.debug("activeRouter.getPrompt() = " + activeRouter.getPrompt());
					} else {
						// Any other case, such as "no" at confirmation when nothing was saved or
						// an unknown answer at confirmation, cancels the reset and restores the
						// normal prompt without reloading.
						LOGGER.debug("strBuffer.toString() = " + strBuffer.toString());
						topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
						activeRouter.setSuperCommand("");
						activeRouter.flagReload = "";							
					}
				} else {
					LOGGER.debug("strBuffer.toString() = " + strBuffer.toString());
					// A prefix of "yes" to the save question: the running config is saved through
					// Copy, and flagExecuteCopy becomes 1 so routerExecute and the confirmation
					// step know a save happened. The confirmation prompt is shown with flagReload
					// set to 0.
					if(activeRouter.flagReload.equals("-1")) {
						activeRouter.flagExecuteCopy = 1;
						mudActiveDevice.flgFrCpyCmmnd = false;
						Copy copy = new Copy(mudActiveDevice, topology);
						copy.perform( "copy#running");
						activeRouter.setSuperCommand("reset");
						topology.mstrPrompt = "Building configuration...                         \n[OK]    \nProceed with reset? [confirm]";
						activeRouter.flagReload = "0";
					} else {
						// Confirmation accepted, by empty input or a prefix of "yes" while
						// flagReload is 0: print the simulated boot banner with the port counts
						// gathered above, then rebuild the router state.
						activeRouter.flagReload = "";
						activeRouter.getCliDesign().createPrompt("*"+activeRouter.getLogFormattedDate()+"%SYS-5-RELOAD: Reload requested by console. Reload Reason:\n Reload Command."+
								"\n" + "\n" + "System Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)"+
												"\nTechnical Support: http://www.cisco.com/techsupport" +
												"\nCopyright (c) 2011 by cisco Systems, Inc."+
												"\n" + "\n" + "Total memory size = 512 MB - On-board = 512 MB, DIMM0 = 0 MB" + 
												" CISCO2901/K9" + 
												"\nplatform with 524288 Kbytes of main memory"+
												"\nMain memory is configured to 72/-1(On-board/DIMM0) bit mode with ECC enabled"+
												" " + "\n" + "\n" + "\n" + "Readonly ROMMON initialized" + 
												"\nprogram load complete, entry point: 0x80803000, size: 0x1b340" +
												"\nprogram load complete, entry point: 0x80803000, size: 0x1b340" +
												"\n" + "\n" + "IOS Image Load Test" + "\n" + "\n" + "______________________" + 
												"\nDigitally Signed Release Software" + 
												"\nprogram load complete, entry point: 0x81000000, size: 0x5d433c0" +
												"\nSelf decompressing the image : ################################################"+
												" \n################################################################################" + 
												"\n################################################################################" +
												"\n# [OK]" +
												"\n" + "\n" + "Smart Init is enabled" + "\nsmart init is sizing iomem" +
												"\n" + "\n" + "\t\t\t\t TYPE\t\tMEMORY_REQ" +
												"\n" + "\t\t  HWIC Slot 0\t\t0x00200000" + 
												"\n" + "\tOnboard devices &" + 
												"\n" + "\t\t buffer pools\t\t0x0228F000" + 
												"\n" + "----------------------------------------" +
												"\n" + "\t\t\t   Total:\t\t0x0248F000" +
												"\nRounded IOMEM up to: 40Mb." + 
												"\nUsing 7 percent iomem. [40Mb/512Mb]" + 
												"\n" + "\n" + "              Restricted Rights Legend" + 
												"\n" + "\nUse, duplication, or disclosure by the Government is" + 
												"\nsubject to restrictions as set forth in subparagraph" + 
												"\n(c) of the Commercial Computer Software - Restricted" + 
												"\nRights clause at FAR sec. 52.227-19 and subparagraph" + 
												"\n(c) (1) (ii) of the Rights in Technical Data and Computer" + 
												"\nSoftware clause at DFARS sec. 252.227-7013." + 
												"\n" + "\n" + "           cisco Systems, Inc." + 
												"\n" + "           170 West Tasman Drive" + 
												"\n" + "           San Jose, California 95134-1706" + 
												" " + "\n" + "\n" + "\n" + "\nCisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)" +
												"\nTechnical Support: http://www.cisco.com/techsupport" +
												"\nCopyright (c) 1986-2012 by Cisco Systems, Inc." +
												"\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team" +
												"\n" + "\n" + "\n"+"This product contains cryptographic features and is subject to United"+
												"\nStates and local country laws governing import, export, transfer and" + 
												"\nuse. Delivery of Cisco cryptographic products does not imply "+
												"\nthird-party authority to import, export, distribute or use encryption."+ 
												"\nImporters, exporters, distributors and users are responsible for "+
												"\ncompliance with U.S. and local country laws. By using this product you"+
												"\nagree to comply with applicable laws and regulations. If you are unable"+
												"\nto comply with U.S. and local laws, return this product immediately."+
												"\n" + "\nA summary of U.S. laws governing Cisco cryptographic products may be found at:"+
												"\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html" +
												"\n" + "\nIf you require further assistance please contact us by sending email to" + 
												"\nexport@cisco.com."+
												
												"\n" + "\n" + "Cisco CISCO2901/K9 (revision 1.0) with 483328K/40960K bytes of memory." + 
												"\nProcessor board ID FHK1208F19W" + "\n" + 
															nCountFa + " FastEthernet interfaces" + "\n" + 
															nCountGigabite + " Gigabit Ethernet interfaces" + "\n" + 
															nCountS + " Serial(sync/async) interfaces" + "\n" +
												"1 terminal line" +
												"\nDRAM configuration is 64 bits wide with parity enabled.\n255K bytes of non-volatile configuration memory."+
												"\n250880K bytes of ATA CompactFlash 0 (Read/Write)" +
												"\n28\"" + "   " +
												"\n" + "\n" + "\n" + "Press RETURN to get started!" + "\n" + "\n"
							);
						
						// These link and protocol messages read each port's status before
						// routerExecute resets the ports, so they show the state from before the
						// reload.
						HashMap portsTemp1 = activeRouter.getPorts();
						InterfaceVO mudInterfaceVO1 = null;
						Iterator<String> ports1 =  portsTemp1.keySet().iterator();
						List<String> alList = activeRouter.getListObject();		        
						// These messages are printed only when the router has saved command lines;
						// otherwise only the banner comes before routerExecute.
						if (!alList.isEmpty()) {
							while (ports1.hasNext()) {
								String portsKey1 = (String) ports1.next();
								mudInterfaceVO1 = (InterfaceVO)portsTemp1.get(portsKey1);
								if (mudInterfaceVO1.getStatus().equalsIgnoreCase("up")) {
									activeRouter.getCliDesign().createPrompt("*"+activeRouter.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to up");	
								} else {
									activeRouter.getCliDesign().createPrompt("*"+activeRouter.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to down");	
								}						
							}
							// The key iterator is recreated for each pass because the previous
							// pass used it up. The passes print link state, then line-protocol
							// state, then administratively-down notices for ports that are not up.
							ports1 =  portsTemp1.keySet().iterator();
							while(ports1.hasNext()) {
								String portsKey1 = (String) ports1.next();
								mudInterfaceVO1 = (InterfaceVO)portsTemp1.get(portsKey1);
								if (mudInterfaceVO1.getProtocolStatus().equalsIgnoreCase("up")) {
									activeRouter.getCliDesign().createPrompt("*"+activeRouter.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to up");		
								} else {
									activeRouter.getCliDesign().createPrompt("*"+activeRouter.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to down");		
								}					
							}
							activeRouter.getCliDesign().createPrompt("*"+activeRouter.getLogFormattedDate()+": %SYS-5-CONFIG_I: Configured from memory by console");
							ports1 =  portsTemp1.keySet().iterator();
							while(ports1.hasNext()) {
								String portsKey1 = (String) ports1.next();
								mudInterfaceVO1 = (InterfaceVO)portsTemp1.get(portsKey1);
								if(!mudInterfaceVO1.getStatus().equalsIgnoreCase("up")){
									activeRouter.getCliDesign().createPrompt("*"+activeRouter.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+mudInterfaceVO1.getLocalInterfaceFullName()+", changed state to administratively down");		
								}								
							}
							activeRouter.getCliDesign().createPrompt("*"+activeRouter.getLogFormattedDate()+": %SYS-5-RESTART: System restarted --"+
																	"\nCisco IOS Software, 2901 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 RELEASE SOFTWARE (fc1)"+
																	"\nTechnical Support: http://www.cisco.com/techsupport"+
																	"\nCopyright (c) 1986-2012 by Cisco Systems, Inc."+
																	"\nCompiled Thu 26-Jul-12 20:54 by prod_rel_team"+
																	"\n" +
																	"*"+activeRouter.getLogFormattedDate()+": %SNMP-5-COLDSTART: SNMP agent on host LT_Cisco_LAB_Router"+
																	"\nis undergoing a cold start"+
																	"\n" +
																	"*"+activeRouter.getLogFormattedDate()+": %SYS-6-BOOTTIME: Time taken to reboot after reload ="+"  126"+
																	"\nseconds"+
																	"\n" +
																	"*"+activeRouter.getLogFormattedDate()+": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF"+
																	"\n" +
																	"*"+activeRouter.getLogFormattedDate()+": %CRYPTO-6-ISAKMP_ON_OFF: ISAKMP is OFF"+
																	"\n");
							activeRouter.getCliDesign().setBACKSPACE(false);
							activeRouter.setSuperCommand("");
						}					
						// Called only after the messages above, because it overwrites the port
						// status they read.
						routerExecute(); 
						// In the icnd2 lab, a router with a loopback and no administratively set
						// router ID gets its loopback-derived ID stored under its OSPF process ID,
						// only when that ID exists. Any failure is only logged.
						if(topology.getMstrLabType().equalsIgnoreCase("icnd2") && activeRouter.isLoopbackSet() && !activeRouter.isMAdminRouterId()) {
							try {								
								String loopbackIp = Validate.getLoopBackId(activeRouter, activeRouter.getMpdProcessRouterIdMap());
								if(activeRouter.getMstrOspfProcessId() != null)
									activeRouter.getMpdProcessRouterIdMap().put(activeRouter.getMstrOspfProcessId(), loopbackIp);
							} catch(Exception e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
							}
						}
						LOGGER.debug("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
						// Unless replay or setup left the super command as setup, it becomes
						// console_password for the next input.
						if(!activeRouter.getSuperCommand().equalsIgnoreCase("setup"))
						activeRouter.setSuperCommand("console_password"); 
					}
				}
			} 	
			LOGGER.debug("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
			// Runs on every router path, so the flags set at the start of the call are always
			// restored.
			activeRouter.setBlPreeconfig(true);
			activeRouter.setBlReload(false);
			activeRouter.getCliDesign().createPrompt("");
		} else if (mudActiveDevice instanceof Switch) {
			
		}
		LOGGER.debug("Java File Reload Ends");
	}
	
	/** 
	 * This function is used when reset value is equal to 0
	 */
	private void routerExecute() {
		com.melvitro.vo.Router activeRouter = null;			
		activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
		// Sets the topology date, then resets every port: each is marked as reloading, shut down
		// through Shutdown, restored to defaults and set administratively down.
		topology.setDate(Validate.getCurrentDate());
		HashMap portsTemp = activeRouter.getPorts();
		Iterator<String> portsIterate = portsTemp.keySet().iterator();
		while(portsIterate.hasNext()) {
			String portsKey = (String) portsIterate.next();
			InterfaceVO interfaceTemp = (InterfaceVO)portsTemp.get(portsKey);	
			LOGGER.debug("interfaceTemp = " + interfaceTemp);
			Shutdown shut = new Shutdown();
			interfaceTemp.setReload(true);
			shut.shutdownRouter(interfaceTemp);	
			interfaceTemp.setDefaultValues(); 
			interfaceTemp.setStatus("administratively down");
			// A port gets NVRAM as its address method unless startup config was erased and it has
			// no IP; in that case the method becomes unset.
			if(activeRouter.isBlIsEraseStartUpConfig() && interfaceTemp.getIp().equalsIgnoreCase("")) {
				interfaceTemp.setMstrMethod("unset"); 
			} else {
				interfaceTemp.setMstrMethod("NVRAM");
			}
		}
		// Router-level defaults are applied after all ports are reset, then the topology refreshes
		// its interface addresses from the router.
		activeRouter.setDefaultValues(topology);
		activeRouter.setDefaultValuesForDevice();
		topology.setIpAddrssOfIntrfcs(activeRouter);
		// flagExecuteCopy is 1 only after the "yes" save path. The copy runs twice, once as is and
		// once with flgFrCpyCmmnd set, and the flag is cleared so no later call repeats it.
		if(activeRouter.flagExecuteCopy == 1) {
			activeRouter.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd = true;
			activeRouter.getCliDesign().execute("copy running-config startup-config", true);
			mudActiveDevice.flgFrCpyCmmnd = false;
			activeRouter.flagExecuteCopy = 0;
		}	
		portsIterate = portsTemp.keySet().iterator();
		List<String> alList = activeRouter.getListObject();
		Iterator<String> itr = alList.iterator();
		// Register value 0x2142, or 0x2102 with no saved lines, runs setup in user mode and nulls
		// the iterator so nothing is replayed. Any other value replays the saved list.
		if(activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2142")) {
			activeRouter.getCliDesign().execute("setup", false);
			activeRouter.setMode("usermode");
			itr = null;
		} else if (activeRouter.getMpdstrConfigRegister().equalsIgnoreCase("0x2102") && alList.isEmpty()){
			activeRouter.getCliDesign().execute("setup", false);
			activeRouter.setMode("usermode");
			itr = null;
		}
		String savedLine = "";
		LOGGER.info("mudActiveDevice.getPrompt() = " + mudActiveDevice.getPrompt());
		LOGGER.info("mudActiveDevice.getMode() = " + mudActiveDevice.getMode());
		if(itr != null) {
			while (itr.hasNext()) {
				savedLine = itr.next();
				if(savedLine != null && !savedLine.equals("")) {
					LOGGER.info("vlanID = " + savedLine);
					// Each non-empty saved line runs with the conf-message flag set, which also
					// keeps a nested Reset from running validate. The flag is cleared after each
					// line, including after a logged exception.
					activeRouter.setBlConfMsg(true);
					try {
						activeRouter.getCliDesign().execute(savedLine, true);
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						activeRouter.setBlConfMsg(false);
					}
					activeRouter.setBlConfMsg(false);
				}
			}		
		}
		// Reload marks are cleared only after replay, so ports stay marked while saved lines run.
		portsIterate =  portsTemp.keySet().iterator();
		while(portsIterate.hasNext()) {
			String portsKey = (String)portsIterate.next();
			InterfaceVO interfaceTemp = (InterfaceVO)portsTemp.get(portsKey);
			interfaceTemp.setReload(false);
		}
		// A license that exists but is disabled is enabled again, unless the router marks
		// licensing as disabled; a null license is left alone.
		if (activeRouter.getLicenseVO() != null && 
				!activeRouter.getLicenseVO().isEnabled() && 
				!activeRouter.isLicDisabled())
			activeRouter.getLicenseVO().setEnabled(true);
	}
}
