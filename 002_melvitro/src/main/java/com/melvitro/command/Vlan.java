/*
 * Executes a VLAN create or delete command held in the active device's command array, and acts
 * only when that device is a Switch. The delete form ("no" first, id at index 2) refuses in VTP
 * client mode and for the default ids. Otherwise it moves the VLAN's access ports back to VLAN 1
 * and drops its table entry. The create form adds a named entry and keeps the extended-VLAN count
 * and the VTP revision in step. It then configures spanning tree for the id, elects its root and
 * moves the device to the mode and prompt read from XML.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VTPSerach;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Vlan extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Vlan.class.getName());

	/**
	 * Construction runs the command at once through validate, so both fields are assigned before
	 * that call.
	 */
	public Vlan(Device audActiveDevice,Topology audTopology) {

		mudActiveDevice = audActiveDevice;
		this.topology   = audTopology;
		validate() ;

	}

	public void validate() {

		String []	command = mudActiveDevice.getCommand();

		CommandLevels	commandLevels = null;
		char			mDeviceTp = 's';

		ReadFromXmlDAO 		mudReadFromXmlDAO 	= new ReadFromXmlDAO(topology.getProdVersionType());
		Switch	activeSwitch  	= null;

		if( "no".equalsIgnoreCase(command[0])){
			if(mudActiveDevice instanceof Switch){
				activeSwitch 	= (Switch)mudActiveDevice;
				if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client"))
					activeSwitch.getCliDesign().createPrompt("%VTP VLAN configuration not allowed when device is in CLIENT mode.");
				else
				// VLAN 1 and 1002-1005 are default VLANs and cannot be deleted
				if(!command[2].equalsIgnoreCase("1") &&!command[2].equalsIgnoreCase("1002")&&!command[2].equalsIgnoreCase("1003")&&!command[2].equalsIgnoreCase("1004")&&!command[2].equalsIgnoreCase("1005")){


					if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client"))
						activeSwitch.getCliDesign().createPrompt("%VTP VLAN configuration not allowed when device is in CLIENT mode.");
					else
					if(activeSwitch.getHashMapVlanTable().get(command[2]) != null ){

						// Only server mode marks the table as changed, and the revision goes up
						// here only while the topology is in pre-configuration.
						if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")){
							if(topology.isBlPreeConfig()){
								activeSwitch.setVtpversion(activeSwitch.getVtpversion() + 1);
							}
							activeSwitch.setVlanchange(true);
						}

						int	nKey = Integer.parseInt(command[2]);

						// Ids of 1006 and above count as extended; this undoes the increment made
						// when one was created in transparent mode. One made uncounted (by an
						// access port) finds the count at 0 and leaves it there.
						if(nKey >= 1006 && activeSwitch.getNumExtendedVlan() > 0)
							activeSwitch.setNumExtendedVlan(activeSwitch.getNumExtendedVlan() - 1);
						
						InterfaceVO				interfaceVO   = null;
						// Matching port keys are gathered in a set first and reassigned in a
						// second pass, so each port is handled once.
						HashSet<String>			hashSet		  = new HashSet<String>();
						HashMap<String, InterfaceVO> ports 	      = activeSwitch.getPorts();

						Iterator itports = ports.keySet().iterator();
						InterfaceVO intrfcVO = null;
						while(itports.hasNext()){
							String key = (String)itports.next();
							intrfcVO = ports.get(key);
						
						if(intrfcVO.getAccessVlan().equals(command[2])){
								hashSet.add(intrfcVO.getMStrKey());
							}
						}

						Iterator<String>	iterPorts  	 = hashSet.iterator();

						while(iterPorts.hasNext()){

							interfaceVO = activeSwitch.getPorts(iterPorts.next());

							VlanAccessVoicleList udAccessVoicleList =
									activeSwitch.getHashMapVlanTable().get(command[2]);

							// A port is moved only if it is in this VLAN's access list. It is
							// relabelled "1" and appended to VLAN 1's list, so the table must hold
							// an entry for "1".
							if(udAccessVoicleList.getArrListAccess().contains(interfaceVO)){

								udAccessVoicleList.getArrListAccess().remove(interfaceVO);
								interfaceVO.setAccessVlan("1");
								(activeSwitch.getHashMapVlanTable().get("1")).getArrListAccess().add(interfaceVO);

								}
						}

						VlanAccessVoicleList udAccessVoicleList = activeSwitch.getHashMapVlanTable().get(command[2]);
						if(udAccessVoicleList != null ){

							activeSwitch.getHashMapVlanTable().remove(command[2]);

						}

					}
				}
			 else{
				activeSwitch.getCliDesign().createPrompt("Default VLAN " + command[2] + " may not be deleted");

				}
			}
		}
		else{
			if(mudActiveDevice instanceof Switch){
				activeSwitch 	= (Switch)mudActiveDevice;
				// Only the three-token create form is handled; any other length does nothing.
				if(command.length==3){
					if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client"))
						activeSwitch.getCliDesign().createPrompt("%VTP VLAN configuration not allowed when device is in CLIENT mode.");
					else{
						try {
							String				mstrVlanId	  = null;

							// A non-numeric id throws here and is answered by the invalid-id
							// prompt in the catch below, leaving the table unchanged.
							int	nKey = Integer.parseInt(command[2]);


							// Server mode rejects ids of 1006 and above with three messages and
							// changes nothing.
							if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server") && nKey >= 1006){
								activeSwitch.getCliDesign().createPrompt("% Failed to create VLANs " + nKey);
								activeSwitch.getCliDesign().createPrompt("Extended VLAN(s) not allowed in current VTP mode.");
								activeSwitch.getCliDesign().createPrompt("%Failed to commit extended VLAN(s) changes.");
							}
							else{
								// Counted only when the id is new and the switch is transparent,
								// so repeating the command does not count it twice. Vtp refuses
								// mode changes while this count is non-zero.
								if(nKey >= 1006 && activeSwitch.getHashMapVlanTable().get(command[2]) == null)
									if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent"))
										activeSwitch.setNumExtendedVlan(activeSwitch.getNumExtendedVlan() + 1);

								VlanAccessVoicleList vlanAccessVoice = new VlanAccessVoicleList();
								activeSwitch.setMstrActiveVlan(command[2]);
								// The id is zero-padded to four digits through an offset of 10000:
								// id 20 gives "10020", then "0020", so the name is "VLAN0020".
								vlanAccessVoice.setVlanName(new StringBuffer("VLAN").append(Integer.toString(10000 + nKey).substring(1)).toString());


								HashMap<String, VlanAccessVoicleList>	mapVlanTlb = activeSwitch.getHashMapVlanTable();
								Iterator<String>				iter	   = mapVlanTlb.keySet().iterator();

								boolean blFound = false;
								// An existing id clears the change flag and keeps its current
								// entry, and the new object is not stored.
								while(iter.hasNext()){

									mstrVlanId = iter.next();

									if(mstrVlanId.equals(command[2])){

										blFound 	    = true;
										activeSwitch.setVlanchange(false);
										break;
									}
								}
								if(!blFound){
									activeSwitch.setVlanchange(true);
									activeSwitch.getHashMapVlanTable().put(command[2] , vlanAccessVoice);
									// In server mode the revision rises before VTPSerach receives
									// it with the table, and rises once more afterwards in
									// pre-configuration: revision 3 is sent as 4 and ends as 5.
									if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")){
										activeSwitch.setVtpversion(activeSwitch.getVtpversion() + 1);
										VTPSerach.vtpSerach(activeSwitch, activeSwitch.getVtpversion(), activeSwitch.getHashMapVlanTable(),topology);
										if(topology.isBlPreeConfig()){
											activeSwitch.setVtpversion(activeSwitch.getVtpversion() + 1);
										}
									}
									// The switch's command is replaced with "spanning-tree vlan
									// <id>" just before Spanning_tree is constructed with this
									// switch.
									activeSwitch.setCommand(new StringBuffer("spanning-tree vlan ").append(command[2]).toString());
									new Spanning_tree(activeSwitch,topology);
									topology.electVlanRoot(command[2]);

								}
								
								// Mode and prompt move on whether the VLAN was new or already
								// present. The topology prompt is then rebuilt as the hostname
								// followed by the device prompt.
								commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
								activeSwitch.setMode(commandLevels.getMstrModeTo(),topology);
								activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
								topology.mstrPrompt = new StringBuffer().append(mudActiveDevice.getHostname()).append(mudActiveDevice.getPrompt()).toString();

							}
						} catch (ClassNotFoundException ex) {
							LOGGER.error( ex + ex.getMessage());
						} catch (NumberFormatException e) {
							LOGGER.error( e + e.getMessage());
							activeSwitch.getCliDesign().createPrompt("% invalid vlan id - " + command[2]+ " %");
						}
					}
				}
			}
		}
	}
}
