/*
 * Prints VTP status for a switch when the command has four words, the third vtp and the fourth
 * status. The constructor runs validate at once, which checks the device type and the words before
 * calling showVTPStatus. That method reads VLAN count, versions, mode, domain, pruning, MD5 and
 * the v1 port's address from the switch and writes one CLI line per field. getDate supplies the
 * current local time for the last-modified line.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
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
	 * Single-letter month and day print without zero padding; HH gives two-digit 24-hour hours.
	 */
	private static final String DATE_FORMAT_NOW = "M-d-y HH:mm:ss";

	public Vtp(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	@Override
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		Switch activeSwitch = null;
		int size = command.length;

		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;

			if (("vtp").equalsIgnoreCase(command[2]) && (size == 4) && ("status").equalsIgnoreCase(command[3])) {
				showVTPStatus(activeSwitch);
			}
		}
	}

	private void showVTPStatus(Switch activeSwitch) {
		String mode = null;
		Map<String, VlanAccessVoicleList> alVlanMap = activeSwitch.getHashMapVlanTable();

		Set<String> setVlanList = alVlanMap.keySet();

		int nVLANCount = 0;
		if (setVlanList != null) {
			// The count is the number of entries in the switch's VLAN table plus 4; for example 3
			// entries report 7.
			nVLANCount = setVlanList.size() + 4;
		}

		activeSwitch.getCliDesign().createPrompt("\nVTP Version capable             : 1 to 3 ");
		activeSwitch.getCliDesign().createPrompt(
				"VTP Version running             : " + ((activeSwitch.getVtpVersionNew() == 0) ? 1 : activeSwitch
						.getVtpVersionNew()));
		activeSwitch.getCliDesign().createPrompt(
				"Configuration Revision          : " + activeSwitch.getVtpversion());
		activeSwitch.getCliDesign().createPrompt("Maximum VLANs supported locally : 255");
		activeSwitch.getCliDesign().createPrompt("Number of existing VLANs        : " + nVLANCount);
		// Capitalises only the first letter, so client becomes Client; charAt(0) needs a non-empty
		// mode string.
		mode = "" + activeSwitch.getMstrvtpmode().charAt(0);
		mode = mode.toUpperCase(Locale.ENGLISH);
		mode += activeSwitch.getMstrvtpmode().subSequence(1, activeSwitch.getMstrvtpmode().length());

		activeSwitch.getCliDesign().createPrompt("VTP Operating Mode              : " + mode);
		activeSwitch.getCliDesign().createPrompt("VTP Domain Name                 : " + activeSwitch.getMstrdomain());
		mode = activeSwitch.isMbVtpPruning() ? "Enable" : "Disabled";
		activeSwitch.getCliDesign().createPrompt("VTP Pruning Mode                : " + mode);
		activeSwitch.getCliDesign().createPrompt("VTP V2 Mode                     : Disabled");
		activeSwitch.getCliDesign().createPrompt("VTP Traps Generation            : Disabled");
		activeSwitch.getCliDesign().createPrompt("MD5 digest                      : " + activeSwitch.getMstrMd5());
		String vlan1Ip = null;
		// Port v1 must exist in the port map; an empty address is shown as 0.0.0.0.
		if (((InterfaceVO) activeSwitch.getPorts().get("v1")).getIp().equals("")) {
			vlan1Ip = "0.0.0.0";
		} else {
			vlan1Ip = ((InterfaceVO) activeSwitch.getPorts().get("v1")).getIp();
		}
		activeSwitch.getCliDesign().createPrompt("Configuration last modified by " + vlan1Ip + " at " + getDate());
		// Any mode other than exactly server, compared case-sensitively, also prints the local
		// updater line.
		if (!activeSwitch.getMstrvtpmode().equals("server")) {
			activeSwitch.getCliDesign().createPrompt(
					"Local updater ID is " + vlan1Ip + " on interface Vl1 (lowest numbered VLAN interface found)");
		}
	}

	/**
	 * A new formatter per call means no SimpleDateFormat instance is shared between calls; the
	 * current time is formatted in the default time zone.
	 */
	public static String getDate() {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());

	}

}
