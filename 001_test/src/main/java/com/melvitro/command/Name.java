/*
 * Renames the VLAN the switch is currently configuring, or with a leading "no" restores its
 * default name. A "-" command refuses VLAN 1, stores the new name cut to 32 characters only when
 * it differs from the current one, and sets the switch's name-change flag to whether a rename
 * happened. In VTP server mode a rename is passed on through VTPSerach with the current VTP
 * version, while a "no" that creates a missing entry first increments that version.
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

public class Name extends AncestorCommand implements Serializable{

	public Name(Device audActiveDevice, Topology topology){
		mudActiveDevice = audActiveDevice ;
		this.topology = topology;
		
		validate();
	}
	
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		Switch activeSwitch = null;
		if(mudActiveDevice instanceof Switch){
			activeSwitch = (Switch)mudActiveDevice;
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")){
				if(activeSwitch.getMstrActiveVlan() != null){
					String strVlan = activeSwitch.getMstrActiveVlan();
					if(strVlan.equalsIgnoreCase("1")){
						activeSwitch.getCliDesign().createPrompt("%Default VLAN 1 may not have its name changed.");
					}else{
						// The flag is cleared first, so it stays false when the name is unchanged
						// or the VLAN has no table entry.
						activeSwitch.setVlanNameChange(false);
						HashMap<String,VlanAccessVoicleList> vlanTable = activeSwitch.getHashMapVlanTable();
						Iterator<String> iter = vlanTable.keySet().iterator();
						String vlanNumber = "";
						// Each key is compared with the active VLAN case-insensitively; vlanNumber
						// is set only when the stored name differs from command[2].
						while(iter.hasNext()){
							String key = iter.next();
							if(key.equalsIgnoreCase(strVlan)){
								VlanAccessVoicleList VlanList = vlanTable.get(strVlan);
								if(!VlanList.getVlanName().equals(command[2])){
									vlanNumber = strVlan;
								}
							}
						}
						if(vlanNumber != ""){
							VlanAccessVoicleList VlanList = (VlanAccessVoicleList)activeSwitch.getHashMapVlanTable().get(vlanNumber);
							activeSwitch.setVlanNameChange(true);
							
							// Names of 32 characters or more keep their first 32, so a
							// 40-character name loses its last 8.
							if(command[2].length() >= 32){
								VlanList.setVlanName(command[2].substring(0, 32));
							}else{
								VlanList.setVlanName(command[2]);
							}
							if(activeSwitch.getHashMapVlanTable().get(vlanNumber) == null){
								activeSwitch.getHashMapVlanTable().put(vlanNumber, VlanList);
							}
							if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")){
								VTPSerach.vtpSerach(activeSwitch, activeSwitch.getVtpversion(), activeSwitch.getHashMapVlanTable(), topology);
							}
						}
					}
				}
			}
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")){
				if(activeSwitch.getMstrActiveVlan() != null){
					String strVlan = activeSwitch.getMstrActiveVlan();
					HashMap<String, VlanAccessVoicleList> vlanTable = activeSwitch.getHashMapVlanTable();
					if(vlanTable.containsKey(strVlan)){
						VlanAccessVoicleList VlanList = vlanTable.get(strVlan);
						// Adding 10000 pads the id to four digits: VLAN 10 gives "10010", and
						// dropping the first character yields "VLAN0010".
						String number = "" + (10000+Integer.parseInt(strVlan));
						VlanList.setVlanName("VLAN"+number.substring(1));
					}else{
						VlanAccessVoicleList VlanList = new VlanAccessVoicleList();
						String number = "" + (10000+Integer.parseInt(strVlan));
						VlanList.setVlanName("VLAN"+number.substring(1));
						vlanTable.put(strVlan, VlanList);
						// Only a newly created entry bumps the VTP version before propagation;
						// resetting the name of an existing VLAN does not propagate.
						if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")){
							activeSwitch.setVtpversion(activeSwitch.getVtpversion()+1);
							VTPSerach.vtpSerach(activeSwitch, activeSwitch.getVtpversion(), activeSwitch.getHashMapVlanTable(), topology);
						}
					}
				}
			}
		}		
	}
}
