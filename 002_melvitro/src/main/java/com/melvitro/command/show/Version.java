/*
 * Produces the text a simulated device shows for a version query and passes it to that device's
 * CLI design object through createPrompt. The constructor stores the active device and topology
 * and at once runs validate, so creating the object is what produces the output. Uptime is the gap
 * between the topology's load timestamp and the device clock from getDate, split into whole hours
 * and minutes. A Router gets a mostly fixed banner with its boot image, FastEthernet and Serial
 * port counts, serial number and configuration register filled in. A Switch gets a fixed banner
 * with only uptime and register filled in.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonConstants;
import com.melvitro.common.Constant;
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

/**
 * The work happens once, inside the constructor, using the mudActiveDevice and topology fields
 * inherited from AncestorCommand.
 */
public class Version extends AncestorCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	public final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";

	private static final Logger LOGGER = Logger.getLogger(Version.class.getName());

	/**
	 * Both fields must be set before validate runs, because validate reads topology.getDate() and
	 * branches on the device type.
	 */
	public Version(final Device audActiveDevice, final Topology topology) {

		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * For a Router the timestamp is its own device date, read as milliseconds since the epoch, so
	 * the router's simulated clock drives uptime. Any other device uses the host's current time.
	 * The result has a date part, a space, then a time part, which validate relies on when it
	 * splits.
	 */
	public String getDate() {
		Date date = new Date();
		if (mudActiveDevice instanceof Router) {
			long routerDate = ((Router) mudActiveDevice).getDeviceDate();
			date = new Date(routerDate);
		} 

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

	/**
	 * Builds the "show version" output for the active device and prints it.
	 */
	public void validate() {
		// Expected in the same "yyyy-MM-dd HH:mm:ss" shape as getDate's result. The whitespace
		// split below needs both a date part and a time part.
		String strLabLoadDate = topology.getDate();
		
		// The two halves are parsed separately. The time parser yields a moment on the epoch's
		// first day, so adding it to the parsed date rebuilds the full instant. The local
		// time-zone offset it carries is the same on both sides and cancels in the difference.
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dt = new SimpleDateFormat("HH:mm:ss");

		// These stay 0 if parsing fails, so the output then reports zero hours and zero minutes.
		int DiffInHours = 0;
		int DiffInMinute = 0;

		String strCrtDate = getDate();

		String[] dtArr1 = strLabLoadDate.split("\\s");
		String[] dtArr2 = strCrtDate.split("\\s");

		// uptime = device time minus lab load time
		try {
			Date date1 = dd.parse(dtArr1[0]);
			Date time1 = dt.parse(dtArr1[1]); 
			Date date2 = dd.parse(dtArr2[0]);
			Date time2 = dt.parse(dtArr2[1]);

			// Worked example: a load time of 10:00:00 and a device time of 12:35:30 on the same
			// day give 9330 seconds, so 9330 / 3600 = 2 hours.
			int Diffsec = (int) ((date2.getTime() + time2.getTime()) / 1000 - (date1.getTime() + time1.getTime()) / 1000);
			DiffInHours = Diffsec / 3600;

			// Minutes come from the seconds left after whole hours, 2130 in the example, giving 35
			// minutes; leftover seconds are dropped.
			DiffInMinute = Diffsec % 3600;
			DiffInMinute = DiffInMinute / 60;
		} catch (ParseException e) {
			// The error is only logged; the method goes on and prints the banner with the zero
			// uptime.
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
		

		Router activeRouter = null;
		Switch activeSwitch = null;

		int nCountFa = 0;
		int nCountS = 0;

		// Only Router and Switch get output; any other device type falls through both branches and
		// nothing is shown.
		if (mudActiveDevice instanceof Router) {

			activeRouter = ((Router) mudActiveDevice);

			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();

			// Port names are classified by their first character only, case-sensitive. 'f' counts
			// as FastEthernet, 's' as Serial, and any other leading character is counted in
			// neither. The counts feed the interface lines further down.
			Iterator<String> iterate = ports.keySet().iterator();
			String key;
			while (iterate.hasNext()) {
				key = iterate.next();
				if (key.charAt(0) == 'f') {
					nCountFa++;
				} else if(key.charAt(0) == 's'){
					nCountS++;
				}
			}

			String fileName = "";
			ArrayList<BootType> bootSequence = activeRouter
					.getBootSequence();

			// When the new-file flag is set, each boot-sequence entry with both a flash value and
			// a file name overwrites fileName, so the last such entry wins. If none qualifies,
			// fileName stays empty and the router's stored boot file is used instead.
			if (activeRouter.isBlNewFile()) {
				LOGGER.debug("bootSequence.size() = " + bootSequence.size());
				for (int i = 0; i < bootSequence.size(); i++) {
					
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
			} else {
				fileName = activeRouter.getBootFile();
				LOGGER.debug("fileName = " + fileName);
			}
			StringBuffer display = new StringBuffer("");
			Constant CONST = new Constant();
			// Only the exact M2 image name, ignoring case, changes the banner. The replaceAll
			// turns the Version line's "M1," into "M2,". It leaves the ROM line's "M15," alone
			// because there "M1" is followed by 5, not a comma.
			if (fileName
					.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")) {
				display.append("Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1) \nTechnical Support: http://www.cisco.com/techsupport \nCopyright (c) 1986-2012 by Cisco Systems, Inc. \nCompiled Thu 26-Jul-12 20:54 by prod_rel_team \n\nROM: System Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)\n\nRouter uptime is "
						.replaceAll("M1,", "M2,"));
			} else {
				display.append("Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1, RELEASE SOFTWARE (fc1) \nTechnical Support: http://www.cisco.com/techsupport \nCopyright (c) 1986-2012 by Cisco Systems, Inc. \nCompiled Thu 26-Jul-12 20:54 by prod_rel_team \n\nROM: System Bootstrap, Version 15.0(1r)M15, RELEASE SOFTWARE (fc1)\n\nRouter uptime is ");
			}

			// The singular unit is used only for exactly 1; zero and every other value take the
			// plural.
			if (DiffInHours == 1) {
				display.append(DiffInHours + " hour, ");
			} else {
				display.append(DiffInHours + " hours, ");
			}

			if (DiffInMinute == 1) {
				display.append(DiffInMinute + " minute\n");
			} else {
				display.append(DiffInMinute + " minutes\n");
			}

			// The same case-insensitive test picks the image file line. Any other boot file name,
			// including an empty one, is reported as the M1 image.
			if (fileName
					.equalsIgnoreCase("c2900-universalk9-mz.SPA.152-4.M2.bin")) {
				display.append("System returned to ROM by reload at 22:31:47 UTC Thu Nov 8 2012 \nSystem image file is "
						+ "\"flash0:c2900-universalk9-mz.SPA.152-4.M2.bin" + "\"\n");
			} else {
				display.append("System returned to ROM by reload at 22:31:47 UTC Thu Nov 8 2012 \nSystem image file is "
						+ "\"flash0:c2900-universalk9-mz.SPA.152-4.M1.bin" + "\"\n");
			}

			display.append("Last reload type: Normal Reload \nLast reload reason: power-on\n");
			display.append(" " + "\n" + "\n"
					+ "\nThis product contains cryptographic features and is subject to United \nStates and local country laws governing import, export, transfer and \nuse. Delivery of Cisco cryptographic products does not imply \nthird-party authority to import, export, distribute or use encryption. \nImporters, exporters, distributors and users are responsible for \ncompliance with U.S. and local country laws. By using this product you \nagree to comply with applicable laws and regulations. If you are unable \nto comply with U.S. and local laws, return this product immediately. \n\nA summary of U.S. laws governing Cisco cryptographic products may be found at:\nhttp://www.cisco.com/wwl/export/crypto/tool/stqrg.html \n\nIf you require further assistance please contact us by sending email to \nexport@cisco.com.");
			display.append("\n"
					+ "\n"
					+ "Cisco CISCO2901/K9 (revision 1.0) with" + " 483328K/40960K"
					+ " bytes of memory." + "\n" + "Processor board ID FTX162680EE"
					+ "\n");
			// Port counts from the loop above are the only hardware figures taken from the router.
			// Memory, board ID, terminal line and storage sizes are fixed text.
			display.append(nCountFa
					+ " FastEthernet interfaces\n");
			display.append(nCountS + " Serial(sync/async) interfaces\n");
			display.append("1" + " terminal line" + "\n" + "DRAM configuration is 64 bits wide with parity enabled."
					+ "\n" + "255K" + " bytes of non-volatile configuration memory."
					+ "\n" + "250880K" + " bytes of ATA System CompactFlash 0 (Read/Write)" + "\n\n");
			display.append("License Info:\n\nLicense UDI:\n\n");
			display.append("------------------------------------------------------------------------\nDevice#   PID                   SN\n\n------------------------------------------------------------------------\n*0        CISCO2901/K9          ");
			// The serial number comes from the router and completes the license UDI row.
			display.append(activeRouter.getMstrSerialNo() + "\n\n\n\n");
			display.append("Technology Package License Information for Module:'c2900' \n");
			display.append("\n");
			display.append("------------------------------------------------------------------------\n");
			// The two layouts differ only in the number of tabs before the second header row: two
			// when CommonConstants.isWebVersion is set, four otherwise.
			if (CommonConstants.isWebVersion) {
				display.append("Technology   \tTechnology-package           Technology-package\n\t\tCurrent       Type           Next reboot\n");
			} else {
				display.append("Technology   \tTechnology-package           Technology-package\n\t\t\t\tCurrent       Type           Next reboot\n");
			}
			display.append("------------------------------------------------------------------------\n");
			display.append("ipbase        \tipbasek9      Permanent      ipbasek9\nsecurity      \tNone          None           None\nuc            \tNone          None           None\ndata          \tNone          None           None\n");
			// A non-empty old register value means a register change is pending, so both the old
			// and the new values are shown. An empty one falls back to the current configuration
			// register.
			if(!activeRouter.getOldRegisterVal().equals("")){
				display.append("Configuration register is "+ activeRouter.getOldRegisterVal() +" (will be " + activeRouter.getNewRegisterVal() + " at next reload)\n");
			} else {
			display.append("Configuration register is "
					+ activeRouter.getMpdstrConfigRegister() + "\n");
			}
			((Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());

		} else if (mudActiveDevice instanceof Switch) {
			activeSwitch = ((Switch) mudActiveDevice);

			StringBuffer display = new StringBuffer();
			Constant CONST = new Constant();
			// The uptime is computed again from the same split strings, so hours and minutes come
			// out as in the first block. A parse failure here also leaves them unchanged.
			try {
				Date date1 = dd.parse(dtArr1[0]);
				Date time1 = dt.parse(dtArr1[1]);
				Date date2 = dd.parse(dtArr2[0]);
				Date time2 = dt.parse(dtArr2[1]);
				int Diffsec = (int) ((date2.getTime() + time2.getTime()) / 1000
						- (date1.getTime() + time1.getTime()) / 1000);
				DiffInHours = Diffsec / 3600;
				DiffInMinute = Diffsec % 3600;
				DiffInMinute = DiffInMinute / 60;

			} catch (ParseException e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}

			// Apart from the uptime and the configuration register, every switch line is fixed.
			// Nothing depends on ports or boot settings, unlike the router text.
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
			// As in the router output, a space follows the comma, so this prints "hours, 0
			// minutes".
			if (DiffInHours == 1) {
				display.append("2960-1 uptime is" + " " + DiffInHours
						+ " " + "hour, ");
			} else {
				display.append("2960-1 uptime is" + " " + DiffInHours
						+ " " + "hours, ");
			}
			// The same singular rule applies as for hours: only exactly 1 reads "minute".
			if (DiffInMinute == 1) {
				display.append(DiffInMinute + " minute");
			} else {
				display.append(DiffInMinute + " minutes");
			}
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
			// The hardware figures, MAC address, serial numbers and interface counts below are
			// constants and do not reflect the switch's configured ports.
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
			// This follows the same pending-change rule as the router, with the branches in the
			// opposite order: an empty old value shows only the current register.
			if(activeSwitch.getOldRegisterVal().equals("")){
			display.append("Configuration register is "
					+ activeSwitch.getMpdstrConfigRegister() + "\n");
			} else {
			display.append("Configuration register is "+ activeSwitch.getOldRegisterVal() +" (will be " + activeSwitch.getNewRegisterVal() + " at next reload)\n");
			}
			// The finished text goes to the switch's own CLI design object, as the router branch
			// does with the router's.
			activeSwitch.getCliDesign().createPrompt(display.toString());
		}

	}

}
