/*
 * Prints a VTP status report for a switch in response to a four-token command whose third and
 * fourth tokens are "vtp" and "status". The constructor stores the device and topology, then calls
 * validate at once, so building the object runs the command. The report is assembled from the
 * switch's own state, including its VLAN table, VTP version, mode, domain, pruning flag, MD5
 * digest and the IP of port "v1", and each line goes through the switch's CLI design.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Vtp extends AncestorCommand implements Serializable {

	/**
	 * Pattern used by getDate; month, day and hour-free fields are not zero-padded except HH, mm
	 * and ss.
	 */
	private static final String DATE_FORMAT_NOW = "M-d-y HH:mm:ss";

	/**
	 * Constructor
	 * 
	 * @param audActiveDevice
	 * @param topology
	 */
	public Vtp(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Runs the command right away, so mudActiveDevice must already hold the parsed command
		// tokens.
		validate();

	}

	/**
	 * Center method to forward the command through array of string
	 */
	public void validate() {
		String astrCommandArray[] = mudActiveDevice.getCommand();
		Switch audActiveDevice = null;
		int size = astrCommandArray.length;

		// Devices that are not a Switch produce no output at all.
		if (mudActiveDevice instanceof Switch) {
			audActiveDevice = (Switch) mudActiveDevice;
			if ("vtp".equalsIgnoreCase(astrCommandArray[2]) && size == 4) {
				if ("status".equalsIgnoreCase(astrCommandArray[3]))
					showVTPStatus(audActiveDevice);
			}
		}
	}

	private void showVTPStatus(Switch audActiveDevice) {
		Map<String, VlanAccessVoicleList> alVlanMap = audActiveDevice.getHashMapVlanTable();
		Set<String> setVlanList = alVlanMap.keySet();
		int nVLANCount = 0;
		if (setVlanList != null) {
			// Reports the VLAN table size plus four; for example two map entries yield 6.
			nVLANCount = setVlanList.size() + 4;
		}
		audActiveDevice.getCliDesign().createPrompt("\nVTP Version capable             : 1 to 3 ");
		// A stored version of 0 is shown as 1.
		audActiveDevice.getCliDesign().createPrompt(
				"VTP Version running             : "
						+ (audActiveDevice.getVtpVersionNew() == 0 ? 1 : audActiveDevice.getVtpVersionNew()));
		audActiveDevice.getCliDesign().createPrompt(
				"Configuration Revision          : " + audActiveDevice.getVtpversion());
		audActiveDevice.getCliDesign().createPrompt("Maximum VLANs supported locally : 255");
		audActiveDevice.getCliDesign()
				.createPrompt("Number of existing VLANs        : " + (nVLANCount));
		// Capitalises only the first letter, so "transparent" becomes "Transparent".
		String mode = audActiveDevice.getMstrvtpmode().charAt(0) + "";
		mode = mode.toUpperCase(Locale.ENGLISH);
		mode = mode
				+ audActiveDevice.getMstrvtpmode().subSequence(1, audActiveDevice.getMstrvtpmode().length());
		audActiveDevice.getCliDesign().createPrompt("VTP Operating Mode              : " + mode);
		audActiveDevice.getCliDesign().createPrompt(
				"VTP Domain Name                 : " + audActiveDevice.getMstrdomain());
		audActiveDevice.getCliDesign().createPrompt(
				"VTP Pruning Mode                : "
						+ (audActiveDevice.isMbVtpPruning() ? "Enable" : "Disabled"));
		audActiveDevice.getCliDesign().createPrompt("VTP V2 Mode                     : Disabled");
		audActiveDevice.getCliDesign().createPrompt("VTP Traps Generation            : Disabled");
		audActiveDevice.getCliDesign().createPrompt(
				"MD5 digest                      : " + audActiveDevice.getMstrMd5());
		String vlan1Ip = null;
		// An empty IP on port "v1" is shown as 0.0.0.0.
		if ((audActiveDevice.getPorts().get("v1").getIp()).equals("")) {
			vlan1Ip = "0.0.0.0";
		} else {
			vlan1Ip = audActiveDevice.getPorts().get("v1").getIp();
		}
		audActiveDevice.getCliDesign().createPrompt(
				"Configuration last modified by " + vlan1Ip + " at " + getDate());
		// Only non-server modes get the extra local updater line.
		if (!audActiveDevice.getMstrvtpmode().equals("server")) {
			audActiveDevice
					.getCliDesign()
					.createPrompt(
							"Local updater ID is " + vlan1Ip
									+ " on interface Vl1 (lowest numbered VLAN interface found)");
		}

	}

	/**
	 * Uses the current time in the default time zone, with a new formatter on each call.
	 */
	public static String getDate() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());
	}

}
