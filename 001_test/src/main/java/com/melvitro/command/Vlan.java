/*
 * Handles the VLAN command on a switch. The negated form deletes a VLAN from the switch's VLAN
 * table and moves its access ports back to VLAN 1. The plain three-token form creates a VLAN, or
 * re-enters an existing one, and switches the CLI into the next mode. All work runs from the
 * constructor, which stores the device and topology and then calls validate. The switch's VTP mode
 * gates each path, and the VTP revision, the vlan-change flag and the extended-VLAN count are
 * updated as VLANs come and go; a new VLAN also triggers a spanning-tree command and a root
 * election on the topology.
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

    public Vlan(Device activeDevice, Topology topology) {
        mudActiveDevice = activeDevice;
        this.topology = topology;

        validate();
    }

    /**
     * Token 0 of the switch's tokenised command selects deletion when it is "no", and token 2 is
     * read as the VLAN id on both paths.
     */
    public void validate() {
        String[] command = mudActiveDevice.getCommand();
        CommandLevels commandLevels = null;
        char  mDeviceTp='s';
        // The DAO is built from the topology's product version on each call, but only the creation
        // path uses it, to look up the next mode and prompt.
        ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());

        Switch activeSwitch = null;
        if ("no".equalsIgnoreCase(command[0])) {
            if (mudActiveDevice instanceof Switch) {
                activeSwitch = (Switch) mudActiveDevice;
				    // Client mode is tested before anything else, so a client switch never reaches
				    // the default-VLAN check or the table.
				    if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")){
				    	activeSwitch.getCliDesign().createPrompt("%VTP VLAN configuration not allowed when device is in CLIENT mode.");
				    }else if (command[2].equalsIgnoreCase("1") || command[2].equalsIgnoreCase("1002") || command[2].equalsIgnoreCase("1003") || command[2].equalsIgnoreCase("1004") || command[2].equalsIgnoreCase("1005")) {
                        // The reserved ids 1 and 1002 to 1005 are matched as exact strings, so a
                        // form such as "01" is not caught here and goes on to the table lookup.
                        activeSwitch.getCliDesign().createPrompt("Default VLAN " + command[2] + " may not be deleted");
                    }
					else if( activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")) {
				    	activeSwitch.getCliDesign().createPrompt("%VTP VLAN configuration not allowed when device is in CLIENT mode.");
				    }
					else{
                        // Only an id present in the VLAN table is acted on; an unknown id falls
                        // through with no prompt and no change.
                        if(activeSwitch.getHashMapVlanTable().get(command[2]) != null){

								// In server mode the deletion is flagged as a VLAN change, and the
								// revision counter rises only under pre-configuration; transparent
								// mode changes neither.
								if (activeSwitch.getMstrvtpmode().equalsIgnoreCase("server")) {
									// vtp version number increament.
									if (topology.isBlPreeConfig()) {
										activeSwitch.setVtpversion(activeSwitch.getVtpversion() + 1);
									}
				
									activeSwitch.setVlanchange(true);
								}

                            // Ids 1006 and up are extended VLANs. The count falls here to match
                            // its rise on creation, because Vtp refuses mode changes while it is
                            // non-zero; one made uncounted (by an access port) finds it at 0 and
                            // leaves it there.
                            int nKey = Integer.parseInt(command[2]);
                            if (nKey >= 1006 && activeSwitch.getNumExtendedVlan() > 0) {
                                activeSwitch.setNumExtendedVlan(activeSwitch.getNumExtendedVlan() - 1);
                            }
                            //	remove the ports configured into the vlan under question.
                            InterfaceVO interfaceVO = null;
				   // Keys of matching ports are gathered in a first pass over the port map, and
				   // the ports are moved only in the second pass below.
				   HashSet<String> hashSet = new HashSet<String>();
                            // get the ports configured for the given vlan.
                            HashMap <String, InterfaceVO> ports =activeSwitch.getPorts();
                            Iterator itports = ports.keySet().iterator();
                            InterfaceVO intrfcVO =null;
                            while (itports.hasNext()) {
                                    String key=(String)itports.next();
                                    intrfcVO= ports.get(key);
                                    // A port matches when its access VLAN string equals token 2
                                    // exactly, e.g. access VLAN "20" when deleting id "20".
                                    if(intrfcVO.getAccessVlan().equals(command[2])){
                                        hashSet.add(intrfcVO.getMStrKey());
                                    }
                            }
                            // remove the ports from the vlan under question and configure it to default vlan 1.
					Iterator<String> iterator = hashSet.iterator();
                            while (iterator.hasNext()) {
                                interfaceVO = activeSwitch.getPorts(iterator.next());
                                VlanAccessVoicleList udAccessVoicleList = (VlanAccessVoicleList)activeSwitch.getHashMapVlanTable().get(command[2]);
                                // A port is moved only if it is also on this VLAN's access list,
                                // and the table entry for VLAN 1 must exist, since its list
                                // receives each moved port.
                                if(udAccessVoicleList.getArrListAccess().contains(interfaceVO)){
                                    // remove the port from the vlan
                                    udAccessVoicleList.getArrListAccess().remove(interfaceVO);
                                    // configure the removed port to default vlan 1
                                    interfaceVO.setAccessVlan("1");
                                    ((VlanAccessVoicleList)activeSwitch.getHashMapVlanTable().get("1")).getArrListAccess().add(interfaceVO);
                                }
                            }
                            // remove the vlan under question from the device setting.
                            VlanAccessVoicleList udAccessVoicleList = (VlanAccessVoicleList)activeSwitch.getHashMapVlanTable().get(command[2]);
                            // The table entry is dropped last, after its ports have been handed to
                            // VLAN 1.
                            if (udAccessVoicleList != null) {
                                activeSwitch.getHashMapVlanTable().remove(command[2]);
                                }
                        }
					}
				}

            }
          else {
            // to create a vlan under line config mode.
            if (mudActiveDevice instanceof Switch) {
                activeSwitch = (Switch) mudActiveDevice;
                if(command.length == 3){// for command "vlan 1145" command length will be 3.
				if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client")){
					activeSwitch.getCliDesign().createPrompt("%VTP VLAN configuration not allowed when device is in CLIENT mode.");
				}else{
					try {
						// Parsing comes first in the try, so a non-numeric id is caught below and
						// reported as an invalid VLAN id before any table change.
						int nKey = Integer.parseInt(command[2]);
						
						// Server mode rejects extended ids (1006 and above) with three prompts,
						// and the mode and prompt stay unchanged because the mode switch sits in
						// the other branch.
						if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server") && nKey >= 1006){
								activeSwitch.getCliDesign().createPrompt("% Failed to create VLANs "+ nKey);
								activeSwitch.getCliDesign().createPrompt("Extended VLAN(s) not allowed in current VTP mode.");
								activeSwitch.getCliDesign().createPrompt("%Failed to commit extended VLAN(s) changes.");
						}
						else{
								 // The extended-VLAN count rises only for a new id in transparent
								 // mode; an id already in the table, or any other mode, leaves the
								 // count alone.
								 if (nKey >= 1006 && activeSwitch.getHashMapVlanTable().get(command[2]) == null)
								 	{
									if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent"))
										{
										activeSwitch.setNumExtendedVlan(activeSwitch.getNumExtendedVlan() + 1);
										}
								 	}
                        	VlanAccessVoicleList vlanAccessVoice = new VlanAccessVoicleList();

                        	// The active VLAN is set even when the id already exists, so
                        	// re-entering an existing VLAN also makes it the active one.
                        	activeSwitch.setMstrActiveVlan(command[2]);
                        	// The name is "VLAN" plus the id zero-padded to four digits by adding
                        	// 10000 and dropping the first character: 20 gives 10020, then "0020",
                        	// so "VLAN0020"; 1145 gives "VLAN1145".
                        	vlanAccessVoice.setVlanName("VLAN" + Integer.toString(10000 + nKey).substring(1));
                        	// This loop is to check the vlan id and modify the vlan change flag
                        	HashMap<String,VlanAccessVoicleList> mapVlanTlb = activeSwitch.getHashMapVlanTable();
                        	Iterator<String> iter = mapVlanTlb.keySet().iterator();
                        	boolean blFound = false;
                        	// A matching key clears the vlan-change flag, and the list built above
                        	// is then never stored, so an existing entry keeps its ports.
                        	while (iter.hasNext())
                        	{
                            	String mstrVlanId = iter.next();
                            	if (mstrVlanId.equals(command[2]))
                            	{
                                blFound = true;
                            	activeSwitch.setVlanchange(false);
                            	}
                        	}
                        	// If the vlan is not found in the list then the vlan is added
                        	if(!blFound)
					   	   	{
								// Only a new VLAN is stored, flagged as a change and passed on to
								// spanning tree and root election.
								activeSwitch.setVlanchange(true);
                        	activeSwitch.getHashMapVlanTable().put(command[2], vlanAccessVoice);
								if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server"))
						   	    {
									// Server mode raises the revision before VTPSerach is called
									// with it and the table, then raises it again under
									// pre-configuration: from revision 4 the call sees 5 and the
									// switch ends at 6.
									activeSwitch.setVtpversion(activeSwitch.getVtpversion()+1);
									VTPSerach.vtpSerach(activeSwitch,activeSwitch.getVtpversion(), activeSwitch.getHashMapVlanTable(), topology);
									// vtp version number increment.
									if(topology.isBlPreeConfig())
						   				{
										activeSwitch.setVtpversion(activeSwitch.getVtpversion()+1);
						   				}
						   	   	}
                        	// The switch's command is replaced by "spanning-tree vlan <id>" before
                        	// a Spanning_tree command is built for the same switch and topology.
                        	activeSwitch.setCommand("spanning-tree vlan " + command[2]);
                        	new Spanning_tree(activeSwitch, topology);

                        topology.electVlanRoot(command[2]);
							}

                        	// Mode and prompt change for both new and existing VLANs: the DAO maps
                        	// the query string and current mode, for device type 's', to the
                        	// target mode and prompt, and the topology prompt is rebuilt as
                        	// hostname followed by that prompt.
                        	commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(),mDeviceTp);
                        	activeSwitch.setMode(commandLevels.getMstrModeTo(), topology);
                        	activeSwitch.setPrompt(commandLevels.getMstrPromptTo());
                        	topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
					}						
                    }catch (ClassNotFoundException ex) {
                        LOGGER.error(ex + ex.getMessage());
                    }catch(NumberFormatException e){
                          LOGGER.error(e + e.getMessage());
                          activeSwitch.getCliDesign().createPrompt("% invalid vlan id - "+ (command[2])+" %");
                    }
				}
                }                
            }
          
        }
    }
}
