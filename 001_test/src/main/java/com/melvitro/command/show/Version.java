/*
 * Builds the text of a simulated "show version" reply for the active device and hands it to that
 * device's CLI design through createPrompt. Construction does all the work, because the
 * constructor stores the device and topology and then calls validate. validate works out the
 * uptime as the gap between the topology's load time and the current time from getDate. It then
 * chooses a router or switch layout by runtime type. The router text is partly built from device
 * state: port counts, boot file, serial number and configuration register. The switch text is
 * fixed apart from the uptime and the register line.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonConstants;
import com.melvitro.vo.BootType;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Version extends AncestorCommand implements Serializable{
	private static final long serialVersionUID = 1L;
	public final String  DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
	private static final Logger LOGGER = Logger.getLogger(Version.class.getName());
	/**
	 * Constructor
	 * @param audActiveDevice
	 * @param topology
	 */
	public Version(Device audActiveDevice,Topology topology){
		// Both fields must be set before validate runs, since it reads the device's type and the
		// topology's date.
		mudActiveDevice=audActiveDevice;
		this.topology = topology;
		// Calling validate here means each new instance builds and sends its output once. No later
		// call is needed.
		validate();
				
	}
	
	/**
	 * Returns the current date, or the router's device date when the active device is a router
	 * @return
	 */
	public String getDate(){
		Date date = new Date();
		if(mudActiveDevice instanceof Router){
			// The router's device date is handed to new Date(long), so it is read as milliseconds
			// since the epoch.
			long routerDate = ((Router)mudActiveDevice).getDeviceDate();
			date = new Date(routerDate);
		}
	    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
	    return sdf.format(date);
	}
	
	/** 
	 * Builds the show version output for the active device
	 */
	public void validate(){
		// The topology date must be a date and a time separated by whitespace, in the same
		// yyyy-MM-dd HH:mm:ss shape, because both halves are parsed with the formats below.
		String strLabLoadDate = topology.getDate(); 
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dt = new SimpleDateFormat("HH:mm:ss");		
		// These stay 0 if parsing fails, so a bad date string gives an uptime of "0 hours, 0
		// minutes" rather than an error.
		int DiffInHours   = 0;
		int DiffInMinute = 0;
		String strCrtDate = getDate();
		// Index 0 holds the date part and index 1 the time part. Each is parsed separately below.
		String[] dtArr1 = strLabLoadDate.split("\\s");
		String[] dtArr2 = strCrtDate.split("\\s");
		try {			
			Date date1 = dd.parse(dtArr1[0]);
			Date time1 = dt.parse(dtArr1[1]);
			Date date2 = dd.parse(dtArr2[0]);
			Date time2 = dt.parse(dtArr2[1]);
			// Each date and its time-of-day are added back together as milliseconds, then turned
			// into seconds. The time parse alone sits on the epoch day, so the zone offset it
			// carries drops out of the difference. For example, a load time of 10:15:00 and a
			// current time of 13:20:30 on the same day give 11130 seconds.
			int Diffsec = (int) ((date2.getTime()+time2.getTime()) / 1000L - (date1.getTime()+time1.getTime()) / 1000L);
			// Continuing the example, 11130 / 3600 gives 3 hours. The remainder of 330 seconds
			// divided by 60 gives 5 minutes. Leftover seconds are dropped.
			DiffInHours   = Diffsec / 3600;
			DiffInMinute  = Diffsec % 3600;
			DiffInMinute  = DiffInMinute / 60;  
		} catch (ParseException e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
		Router activeRouter = null;
		Switch activeSwitch = null;
		// These hold the interface counts printed later in the router text.
		int nCountFa=0,nCountS=0;
		if(mudActiveDevice instanceof Router){
			activeRouter = (Router)mudActiveDevice;
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
			Iterator<String> iterate = ports.keySet().iterator();
			while(iterate.hasNext()){
			  String key = (String)iterate.next();
			  // Port names are sorted by their first character only. Names starting with 'f' count
			  // as FastEthernet and names starting with 's' count as serial. Any other name is
			  // counted in neither.
			  if(key.charAt(0)=='f'){
				  nCountFa++;
			  } else if(key.charAt(0)=='s'){
				  nCountS++;
			  }
			}
			String fileName = "";
			ArrayList<BootType> bootSequence = activeRouter.getBootSequence();
			// With the new-file flag set, the loop keeps overwriting fileName. So the last
			// boot-sequence entry with both a flash value and a file name wins. If no entry
			// qualifies, fileName is still empty and the router's boot file is used instead.
			if(activeRouter.isBlNewFile()){
				LOGGER.debug("bootSequence.size() = "+bootSequence.size());
				for(int i=0;i<bootSequence.size();i++){
					if(bootSequence.get(i).getFlash()!=null){
						if(!(bootSequence.get(i).getFiles()==null)){
							fileName = bootSequence.get(i).getFiles();
							LOGGER.debug("fileName = "+fileName);
						}
					}
				}
				if(fileName.equals("")){
					fileName = activeRouter.getBootFile();
					LOGGER.debug("fileName = "+fileName);
				}
			} else {
				fileName = activeRouter.getBootFile();
				LOGGER.debug("fileName = "+fileName);
			}
			StringBuffer display = new StringBuffer("");
			// The comparison ignores case. A match keeps the same banner but rewrites the "M1,"
			// version tag to "M2,". The image-file line further down is chosen by the same test.
			if(fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")){
				display.append(("Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)"+" \n"+
					"Technical Support: http://www.cisco.com/techsupport"+" \n"+
					"Copyright (c) 1986-2012 by Cisco Systems, Inc."+" \n"+
					"Compiled Thu 26-Jul-12 20:54 by prod_rel_team"+" \n\n"+
					"ROM: System Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)"+"\n\n"+
					"Router uptime is ").replaceAll("M1,", "M2,"));
			} else {
				display.append("Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1)"+" \n"+
						"Technical Support: http://www.cisco.com/techsupport"+" \n"+
						"Copyright (c) 1986-2012 by Cisco Systems, Inc."+" \n"+
						"Compiled Thu 26-Jul-12 20:54 by prod_rel_team"+" \n\n"+
						"ROM: System Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)"+"\n\n"+
						"Router uptime is ");				
			}
			// Singular and plural are picked by the value, so 1 prints "1 hour," and 0 or 3 print
			// "hours,". The minutes below follow the same rule.
			if(DiffInHours==1){
				display.append(DiffInHours+" "+"hour, ");
			} else {
				display.append(DiffInHours+" "+"hours, ");
			}
			if(DiffInMinute==1){
				display.append(DiffInMinute+" minute\n");
			} else {
				display.append(DiffInMinute+" minutes\n");
			}
			// Any boot file that does not match the M2 name, including one taken from the boot
			// sequence, reports the M1 image.
			if(fileName.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin"))
				display.append("System returned to ROM by reload at 22:31:47 UTC Thu Nov 8 2012"+" \n"+
						"System image file is "+"\"flash0:"+"c2900-universalk9-mz.SPA.152-4.M2.bin"+"\"\n");
			else
				display.append("System returned to ROM by reload at 22:31:47 UTC Thu Nov 8 2012"+" \n"+
						"System image file is "+"\"flash0:"+"c2900-universalk9-mz.SPA.152-4.M1.bin"+"\"\n");
			display.append("Last reload type: Normal Reload"+" \n"+
					"Last reload reason: power-on"+"\n");
			display.append(" \n\n\nThis product contains cryptographic features and is subject to United \nStates and local country laws governing import, export, transfer and \nuse. Delivery of Cisco cryptographic products does not imply \nthird-party authority to import, export, distribute or use encryption. \nImporters, exporters, distributors and users are responsible for \ncompliance with U.S. and local country laws. By using this product you \nagree to comply with applicable laws and regulations. If you are unable \nto comply with U.S. and local laws, return this product immediately. \n\nA summary of U.S. laws governing Cisco cryptographic products may be found at:\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html \n\nIf you require further assistance please contact us by sending email to \nexport@cisco.com.\n\n"+
					"Cisco CISCO2901/K9 (revision 1.0) with 483328K/40960K bytes of memory."+"\n"+
					"Processor board ID FTX162680EE"+"\n");
			// These lines print the counts gathered from the port map, so they change with the
			// ports the router has.
			display.append(nCountFa+" FastEthernet interfaces\n");
			display.append(nCountS+" Serial(sync/async) interfaces\n");
			display.append("1 terminal line"+"\n"+
					"DRAM configuration is 64 bits wide with parity enabled."+"\n"+
					"255K bytes of non-volatile configuration memory."+"\n"+
					"250880K bytes of ATA System CompactFlash 0 (Read/Write)"+"\n"+
					"\n");
			display.append("License Info"+":\n\n"+
					"License UDI"+":\n\n");
			display.append("------------------------------------------------------------------------\nDevice#   PID                   SN\n\n------------------------------------------------------------------------\n"+
					"*0        CISCO2901/K9          ");
			// The serial number is the one part of the license table taken from the router. The
			// rest of the table is fixed text.
			display.append(activeRouter.getMstrSerialNo());
			display.append("\n"+
					"\n"+
					"\n"+
					"\n");
			display.append("Technology Package License Information for Module:'c2900'"+" \n"+"\n"+
					"------------------------------------------------------------------------\n");
						// The web build's header has fewer tabs before the second line than the
						// other build. Both use the same column titles.
						if(CommonConstants.isWebVersion){
						display.append("Technology   \tTechnology-package           Technology-package\n\t\tCurrent       Type           Next reboot\n");
							}
						else{
							display.append("Technology   \tTechnology-package           Technology-package\n\t\t\t\tCurrent       Type           Next reboot\n");
						}
					display.append("------------------------------------------------------------------------\n");
						display.append("ipbase        \tipbasek9      Permanent      ipbasek9\n"+ "security      \tNone          None           None\n"+ "uc            \tNone          None           None\n"+ "data          \tNone          None           None\n");
						// A non-empty old register value means a change is pending. The line then
						// shows both the current and the next-reload values, and the plain
						// configured register is not printed.
						if(!activeRouter.getOldRegisterVal().equals(""))
							display.append("Configuration register is "+activeRouter.getOldRegisterVal()+" (will be "+activeRouter.getNewRegisterVal()+" at next reload)\n");
						else
							display.append("Configuration register is "+activeRouter.getMpdstrConfigRegister()+"\n");
			((Router)mudActiveDevice).getCliDesign().createPrompt(display.toString());
			
		}		
		else if(mudActiveDevice instanceof Switch){
			activeSwitch = (Switch)mudActiveDevice;
			StringBuffer display = new StringBuffer();
			// This recomputes the uptime from the same split arrays, so it gives the same hours
			// and minutes as the earlier block. On a parse failure, the values from the earlier
			// block are kept.
			try {
				Date date1 = dd.parse(dtArr1[0]);
				Date time1 = dt.parse(dtArr1[1]);
				Date date2 = dd.parse(dtArr2[0]);
				Date time2 = dt.parse(dtArr2[1]);
				int Diffsec = (int) ((date2.getTime()+time2.getTime()) / 1000L - (date1.getTime()+time1.getTime()) / 1000L);
				DiffInHours   = Diffsec / 3600;
				DiffInMinute  = Diffsec % 3600;
				DiffInMinute  = DiffInMinute / 60;  
			} catch (ParseException e) {
				LOGGER.error(e+e.getMessage());
				e.printStackTrace();
			}
			display.append("Cisco IOS Software, C2960 Software (C2960-LANBASEK9-M), version 15.0(1)SE3, RELEASE SOFTWARE (fc1)");
			display.append("\n");
			display.append("Technical Support: http://www.cisco.com/techsupport");
			display.append("\n");
			display.append("Copyright (c) 1986-2012 by Cisco Systems, Inc.");
			display.append("\n");
			display.append("Compiled Wed 30-May-12 14:26 by prod_rel_team");
			display.append("\n\n");
			display.append("ROM: Bootstrap program is C2960 boot loader");
			display.append("\n");
			display.append("BOOTLDR: C2960 Boot Loader (C2960-HBOOT-M) Version 12.2(53r)SEY3, RELEASE SOFTWARE (fc1)");
			display.append("\n\n");
			// The switch puts the uptime on the host-name line and ends it with its own newline
			// afterwards. The router instead puts "minute(s)\n" in the same append.
			if(DiffInHours==1)
				display.append("2960-1 uptime is"+" "+DiffInHours+" "+"hour, ");
			else
				display.append("2960-1 uptime is"+" "+DiffInHours+" "+"hours, ");
			if(DiffInMinute==1)
				display.append(DiffInMinute+" minute");
			else
				display.append(DiffInMinute+" minutes");
			display.append("\n");
			display.append("System returned to ROM by power-on");
			display.append("\n");
			display.append("System image file is \"flash:c2960-lanbasek9-mz.150-1.SE3.bin\"");
			display.append("\n\n");
			display.append("This product contains cryptographic features and is subject to United");
			display.append("\n");
			display.append("States and local country laws governing import, export, transfer and");
			display.append("\n");
			display.append("use. Delivery of Cisco cryptographic products does not imply");
			display.append("\n");
			display.append("third-party authority to import, export, distribute or use encryption.");
			display.append("\n");
			display.append("Importers, exporters, distributors and users are responsible for");
			display.append("\n");
			display.append("compliance with U.S. and local country laws. By using this product you");
			display.append("\n");
			display.append("agree to comply with applicable laws and regulations. If you are unable");
			display.append("\n");
			display.append("to comply with U.S. and local laws, return this product immediately.");
			display.append("\n\n");
			display.append("A summary of U.S. laws governing Cisco cryptographic products may be found at:");
			display.append("\n");
			display.append("http://www.cisco.com/wwl/export/crypto/tool/stqrg.html");
			display.append("\n\n");
			display.append("If you require further assistance please contact us by sending email to \nexport@cisco.com.\n\n");
			display.append("\n");
			// From here to the register line, the hardware, serial and part details are fixed
			// text. They do not depend on the switch's state.
			display.append("cisco WS-C2960-24TT-L (PowerPC405) processor (revision R0) with 65536K bytes of memory.");
			display.append("\n");
			display.append("Processor board ID FCQABCDEFGH");
			display.append("\n");
			display.append("Last reset from power-on");
			display.append("\n");
			display.append("1 Virtual Ethernet interface");
			display.append("\n");
			display.append("24 FastEthernet interfaces");
			display.append("\n");
			display.append("2 Gigabit Ethernet interfaces");
			display.append("\n");
			display.append("The password-recovery mechanism is enabled.");
			display.append("\n\n");
			display.append("64K bytes of flash-simulated non-volatile configuration memory.");
			display.append("\n");
			display.append("Base ethernet MAC Address       : 54:78:1A:15:CF:00");
			display.append("\n");
			display.append("Motherboard assembly number     : 73-12600-06");
			display.append("\n");
			display.append("Power supply part number        : 341-0097-03");
			display.append("\n");
			display.append("Motherboard serial number       : FCQABCDEFPG");
			display.append("\n");
			display.append("Power supply serial number      : ALDABCDEFQR");
			display.append("\n");
			display.append("Model revision number           : R0");
			display.append("\n");
			display.append("Motherboard revision number     : A0");
			display.append("\n");
			display.append("Model number                    : WS-C2960-24TT-L");
			display.append("\n");
			display.append("System serial number            : FCQABCDEFGH");
			display.append("\n");
			display.append("Top Assembly Part Number        : 800-32797-02");
			display.append("\n");
			display.append("Top Assembly Revision Number    : A0");
			display.append("\n");
			display.append("Version ID                      : V11");
			display.append("\n");
			display.append("CLEI Code Number                : COM3L00BRF");
			display.append("\n");
			display.append("Hardware Board Revision Number  : 0x0A");
			display.append("\n \n \n");
			display.append("Switch   Ports  Model              SW Version              SW Image");
			display.append("\n");
			display.append("------   -----  -----              ----------              ----------");
			display.append("\n");
			display.append("*    1   26     WS-C2960-24TT-L    15.0(1)SE3            C2960-LANBASEK9-M");
			display.append("\n");
			// The register test here is the reverse of the router's, but it has the same meaning.
			// An empty old value prints the configured register, and otherwise the pending change
			// is shown.
			if(activeSwitch.getOldRegisterVal().equals(""))
				display.append("Configuration register is "+activeSwitch.getMpdstrConfigRegister()+"\n");
			else
				display.append("Configuration register is "+activeSwitch.getOldRegisterVal()+" (will be "+activeSwitch.getNewRegisterVal()+" at next reload)\n");
			// Like the router branch, the output is delivered only through the switch's CLI
			// design. If the device is neither a Router nor a Switch, nothing is sent.
			activeSwitch.getCliDesign().createPrompt(display.toString());
		}

	}
}
