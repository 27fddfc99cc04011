/*
 * Handles the VLAN name command on a switch for the VLAN currently being configured. The first
 * command token picks the form: '-' sets a new name and 'no' restores the default. Both forms edit
 * the switch's VLAN table entry keyed by the active VLAN number. In VTP server mode, some changes
 * are then passed, with the whole table and the switch's VTP revision, to VTPSerach.vtpSerach
 * along with the topology.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VTPSerach;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * vlan name command.
 * vlan10(config-vlan)#name SalesVlan
 *
 */
public class Name extends AncestorCommand implements Serializable {

	public Name(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Work is done at construction time. The command tokens are read from the device, with the
		// new name at index 2.
		validate();
	}

	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		Switch activeSwitch = null;
		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;
			// For Change VLan Name
			// name SalesVlan
			if ((mudActiveDevice.getCommand()[0].equalsIgnoreCase("-"))
					&& activeSwitch.getMstrActiveVlan() != null) {
				String strVlan = activeSwitch.getMstrActiveVlan();
				if (!strVlan.equalsIgnoreCase("1")) {
					// The flag is cleared first and set only when a rename really happens, so
					// renaming a VLAN to its current name leaves it false.
					activeSwitch.setVlanNameChange(false);
					HashMap<String, VlanAccessVoicleList> vlanTable = activeSwitch
							.getHashMapVlanTable();
					Iterator<String> iter = vlanTable.keySet().iterator();
					String vlanNumber = "";
					while (iter.hasNext()) {
						String key = iter.next();
						// Key comparison ignores case, but the lookup uses the active VLAN string
						// as given. A VLAN whose name already equals the new one is never
						// selected.
						if (key.equalsIgnoreCase(strVlan)) {
							VlanAccessVoicleList VlanList = vlanTable
									.get(strVlan);
							if (!VlanList.getVlanName().equals(command[2])) {
								vlanNumber = strVlan;
							}
						}
					}
					// in VTP server mode the changed name is propagated.
					if (vlanNumber != "") {
						VlanAccessVoicleList VlanList = activeSwitch
								.getHashMapVlanTable().get(vlanNumber);
						activeSwitch.setVlanNameChange(true);
						// Names are capped at 32 characters: a 40-character name keeps its first
						// 32, while one of exactly 32 is stored as is.
						if (command[2].length() >= 32) {
							VlanList.setVlanName(command[2].substring(0, 32));

						} else {
							VlanList.setVlanName(command[2]);
						}
						if (activeSwitch.getHashMapVlanTable().get(vlanNumber) == null) {
							activeSwitch.getHashMapVlanTable().put(vlanNumber,
									VlanList);
						}
						// The revision is passed unchanged here; the 'no' path below raises it
						// only when it creates a new entry.
						if (activeSwitch.getMstrvtpmode().equalsIgnoreCase(
								"server")) {
							VTPSerach.vtpSerach(activeSwitch,
									activeSwitch.getVtpversion(),
									activeSwitch.getHashMapVlanTable(), topology);
						}

					}
				} else {
					activeSwitch
							.getCliDesign()
							.createPrompt(
									"%Default VLAN 1 may not have its name changed.");
				}
			}

			// no name
			if ((mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
					&& activeSwitch.getMstrActiveVlan() != null) {
				String strVlan = activeSwitch.getMstrActiveVlan();
				HashMap<String, VlanAccessVoicleList> vlanTable = activeSwitch
						.getHashMapVlanTable();
				if (vlanTable.containsKey(strVlan)) {
					VlanAccessVoicleList VlanList = vlanTable
							.get(strVlan);
					// The default name is 'VLAN' plus the number zero-padded to four digits. VLAN
					// 10 gives 10010, whose substring from index 1 is '0010', so the name is
					// 'VLAN0010'. VLAN 1005 gives 'VLAN1005'. A non-numeric VLAN string makes
					// parseInt throw.
					String number = (10000 + Integer.parseInt(strVlan)) + "";
					VlanList.setVlanName("VLAN" + number.substring(1));
				} else {
					VlanAccessVoicleList VlanList = new VlanAccessVoicleList();
					String number = (10000 + Integer.parseInt(strVlan)) + "";
					VlanList.setVlanName("VLAN" + number.substring(1));
					vlanTable.put(strVlan, VlanList);
					// in VTP server mode the revision is raised and the
					// default name is propagated.
					if (activeSwitch.getMstrvtpmode().equalsIgnoreCase(
							"server")) {
						activeSwitch.setVtpversion(activeSwitch.getVtpversion() + 1);
						VTPSerach.vtpSerach(activeSwitch,
								activeSwitch.getVtpversion(),
								activeSwitch.getHashMapVlanTable(), topology);
					}
				}
			}
		}
	}
}
