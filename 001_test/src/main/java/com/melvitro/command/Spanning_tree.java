/*
 * Applies parsed spanning-tree CLI commands to a simulated switch's in-memory state. Building the
 * object runs validate(), which reads the device's token array: a leading "no" resets a setting,
 * and any other form sets it. Portfast, bpduguard and interface cost act on the switch's active
 * interface, or in range_interface mode on each range-set key that exists in the port map.
 * Per-VLAN priority, cost, root role and on/off state live in VlanDetailsVO entries of the
 * switch's VLAN-details map, and priorities are stored as bridge priority plus VLAN ID. After most
 * changes the Topology re-runs root election for the affected VLANs, and warnings and simulated
 * console log lines are written through the switch's CLI design object.
 */
package com.melvitro.command;

import com.melvitro.common.SwitchComparator;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.SpanningTreeTable;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VlanDetailsVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Holds no per-command state of its own apart from the static logger; the device and topology it
 * works on are the inherited mudActiveDevice and topology fields, which the constructor fills
 * before anything reads them.
 */
public class Spanning_tree extends AncestorCommand implements Serializable
{

	
	private static final Logger LOGGER=Logger.getLogger(Spanning_tree.class.getName());
	
	/**
	 * Stores the device and topology, then applies the command at once, so creating an instance is
	 * what changes the switch. The device must already carry its tokenized command, and topology
	 * must be set, because validate() uses both straight away.
	 */
	public Spanning_tree(Device audActiveDevice,Topology topology)
	{
		mudActiveDevice = audActiveDevice;
		this.topology=topology;
		validate();
	}

	/**
	 * Dispatches on command[0] and then on the keyword in command[2], with arguments from index 3
	 * onward; command[1] is not tested here. Every branch changes the switch in place and reports
	 * problems only as CLI prompts, never through a return value or an exception to the caller.
	 */
	public void validate()
	{
		// Token array as split by the caller. Depending on the form, indexes up to 5 are read
		// below; for example, a six-token vlan command carries the VLAN at 3, a sub-keyword at 4
		// and its value at 5.
		String command[] = mudActiveDevice.getCommand();
		Switch activeSwitch = null;
		
		
		// Negation path. Each sub-branch restores a default value or removes a stored override,
		// and removes the matching marker from the interface's configured-command list so that
		// list no longer records the earlier positive command.
		if("no".equalsIgnoreCase(command[0]))
		{
			// The negation path uses the device as a Switch directly; the positive path below
			// tests the type first.
			activeSwitch = (Switch)mudActiveDevice;
			// 0==no, 1==spanning-tree, 2==portfast/bpduguard/cost/vlan
			if(command[2].equalsIgnoreCase("portfast"))
			{
				//Updating the portFast Key with false
				if( activeSwitch.getMode().equalsIgnoreCase("range_interface"))
				{
					// Range mode: keys come from the switch's range set and are looked up in the
					// port map. Keys with no port entry are skipped without any message, so a
					// range naming absent ports changes only the ports that exist.
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String,InterfaceVO> ports= activeSwitch.getPorts();
					String strInterFaceKey = null;
					InterfaceVO intrfcVO = null;
					while(itrInter.hasNext()){
						strInterFaceKey = (String)itrInter.next();
						
						if(ports.containsKey(strInterFaceKey)){
							intrfcVO = ports.get(strInterFaceKey);
							intrfcVO.setPortfast(Boolean.FALSE);
							// Bpduguard is cleared together with portfast only while the
							// switch-wide portfast-bpduguard default is on, mirroring the positive
							// portfast branches, which turn bpduguard on with portfast under that
							// same default.
							if(activeSwitch.isPortfastBpduDefault()){
							intrfcVO.setBpduGaurd(Boolean.FALSE);
							}
							// The trailing "disable" token picks which marker to drop: "no ...
							// portfast disable" removes portfast_disable, and the plain form
							// removes portfast_enable. Only the matching marker is removed, so the
							// other one, if present, stays in the list.
							if (command.length>3 && command[3].equalsIgnoreCase("disable"))
							{
								//remove command from the CmdConfigured list
								intrfcVO.getCmdConfigured().remove("portfast_disable");
							}
							else
							{
								//remove command from the CmdConfigured list
								intrfcVO.getCmdConfigured().remove("portfast_enable");
							}
							
							LOGGER.debug("Updated value of portfast to default value that is disable (FALSE) for interface "+strInterFaceKey);
							// Root election runs once per range member for that member's access
							// VLAN, so a range spread over several VLANs re-elects each of them,
							// and members sharing a VLAN trigger repeated elections for it.
							topology.electVlanRoot(intrfcVO.getAccessVlan());
						}
					  }									
				}
				else
				{
					// Single-interface path: the same reset applied only to the interface the CLI
					// is currently configuring.
					activeSwitch.getActiveInterface().setPortfast(Boolean.FALSE);
					
					//remove command from the CmdConfigured list
					if (command.length>3 && command[3].equalsIgnoreCase("disable"))
					{
						activeSwitch.getActiveInterface().getCmdConfigured().remove("portfast_disable");
						// Clears the opt-out flag that "spanning-tree portfast disable" sets, so
						// the interface no longer counts as explicitly disabled in the portfast
						// warning checks below.
						activeSwitch.getActiveInterface().setPortFastDisable(false);
					}
					else
					activeSwitch.getActiveInterface().getCmdConfigured().remove("portfast_enable");
					if(activeSwitch.isPortfastBpduDefault())
					{
					activeSwitch.getActiveInterface().setBpduGaurd(Boolean.FALSE);
					}
					
					LOGGER.debug("Updated value of portfast to default value that is disable (FALSE) for interface "+activeSwitch.getActiveInterface().getMstrName());
					topology.electVlanRoot(activeSwitch.getActiveInterface().getAccessVlan());
				}
				
			}
			else if(command[2].equalsIgnoreCase("bpduguard"))
			{
				//command example	:	no spanning-tree bpduguard
				//validation to do	:	set Bpdu guard in available interfaces to false
				LOGGER.debug("updating value of bpdugaurd to default value that is disabled.");
				// Neither this branch nor the positive bpduguard branch calls electVlanRoot; a
				// bpduguard change alone never re-runs root election.
				if(activeSwitch.getMode().equalsIgnoreCase("range_interface"))
				{
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String,InterfaceVO> ports= activeSwitch.getPorts();
					String strInterfaceKey = null;
					InterfaceVO intrfcVO = null;
					while(itrInter.hasNext())
					{
						strInterfaceKey = (String)itrInter.next();
						if(ports.containsKey(strInterfaceKey)){
							intrfcVO = ports.get(strInterfaceKey);
							intrfcVO.setBpduGaurd(Boolean.FALSE);
							// As with portfast, the "disable" suffix decides whether the
							// bpduguard_disable or the bpduguard_enable marker is removed from the
							// member's list.
							if (command.length>3 && command[3].equalsIgnoreCase("disable"))
							{
								//remove command from the CmdConfigured list
								intrfcVO.getCmdConfigured().remove("bpduguard_disable");
							}
							else
							{
								//remove command from the CmdConfigured list
								intrfcVO.getCmdConfigured().remove("bpduguard_enable");
							}
						}
						// This log line is written for every range key, including keys that have
						// no port entry and were skipped above.
						LOGGER.debug("Added|Updated value of bpduguard to default value that is disable (FALSE) for interface "+strInterfaceKey);
					}
				}
				else
				{
					// The single-interface path removes only the bpduguard_enable marker, whatever
					// command[3] holds.
					activeSwitch.getActiveInterface().setBpduGaurd(Boolean.FALSE);
					
					//remove command from the CmdConfigured list
					activeSwitch.getActiveInterface().getCmdConfigured().remove("bpduguard_enable");
					LOGGER.debug("Added|Updated value of bpduguard to default value that is disable (FALSE) for interface "+activeSwitch.getActiveInterface().getMStrKey());
				}
			}
			else if (command[2].equalsIgnoreCase("cost"))
            {
                // command example    :    no spanning-tree cost
                // validation to do    :    set cost value to default in available interfaces

                if( activeSwitch.getMode().equalsIgnoreCase("range_interface"))
                {

                    // Range reset of the interface cost: each found member gets its default cost
                    // back, its manual-cost flag is cleared, and root election is re-run.
                    Iterator itrInter = activeSwitch.getRangeSet().iterator();
                    HashMap<String,InterfaceVO> ports= activeSwitch.getPorts();
                    String strInterFaceKey = null;
                    InterfaceVO intrfcVO = null;
                    while(itrInter.hasNext()){
                        strInterFaceKey = (String)itrInter.next();
                        
                        if(ports.containsKey(strInterFaceKey)){
                            intrfcVO = ports.get(strInterFaceKey);
                            // Re-applying the name resets the default cost values of the interface
                            intrfcVO.setMstrName(intrfcVO.getMstrName());
                            //Valid only for the cases when stp_cost is not manually set.
                            intrfcVO.setSTPCostFlag(false);
                            LOGGER.debug("updating value of cost to default value that is :: "+intrfcVO.getStpCost());
                            // An interface not in the trunk list re-elects only its access VLAN. A
                            // trunk member instead re-elects every VLAN key in the topology's
                            // VLAN-to-switch map, so one reset on a trunk can trigger many
                            // elections.
                            if(!(activeSwitch.getTrunkInterfaces().contains(intrfcVO))){
                                String strVlanID = intrfcVO.getAccessVlan();
                                topology.electVlanRoot(strVlanID);
                            }else{
                                String strVlan = "";
                                Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
                                while(itr.hasNext()){
                                    strVlan = itr.next();
                                    topology.electVlanRoot(strVlan);
                                }
                            }
                        }
                      }
                }
                else
                {
                    InterfaceVO interfaceVO = activeSwitch.getActiveInterface();
                    interfaceVO.setMstrName(interfaceVO.getMstrName());
                    //Valid only for the cases when stp_cost is not manually set.
                    interfaceVO.setSTPCostFlag(false);
                    LOGGER.debug("updating value of cost to default value that is :: "+interfaceVO.getStpCost());
                    // Same access-or-trunk choice as in the range loop, applied to the active
                    // interface.
                    if(!(activeSwitch.getTrunkInterfaces().contains(activeSwitch.getActiveInterface()))){
                        String strVlanID = activeSwitch.getActiveInterface().getAccessVlan();
                        topology.electVlanRoot(strVlanID);
                    }else{
                        String strVlan = "";
                        Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
                        while(itr.hasNext()){
                            strVlan = itr.next();
                            topology.electVlanRoot(strVlan);
                        }
                    }
                }
            }
			else if(command[2].equalsIgnoreCase("vlan"))
			{
				// Any NumberFormatException from the parseInt calls below lands in the catch,
				// which prints the generic invalid-input prompt and changes nothing further.
				try
				{
					// validateVlan receives the raw token, the device and the index 3. When it
					// returns false the method exits here with no state changed.
					if (!Validate.validateVlan(command[3], mudActiveDevice,3))
					{
						return; 
					}
					//command length for validation
					if(command.length == 5)
					{
						// A bare "-" token is rejected before parsing, with the same invalid-input
						// prompt used for other malformed values.
						if(command[3].equalsIgnoreCase("-"))
						{
							activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");				
							return;
						}
						
						// Parsed VLAN ID. The lookups below use the raw token command[3], while
						// newly created entries are stored under nVlan.toString().
						Integer nVlan = Integer.parseInt(command[3]);
						// A non-null result is the error text to show the user, and the command
						// stops without touching the VLAN table.
						String strError =  Validate.validateVlanNumber(nVlan, false);
						if (strError != null)
						{
							activeSwitch.getCliDesign().createPrompt(strError);
							return;
						}
						
						if (command[4].equalsIgnoreCase("priority"))
						{
							Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
							
							if(vlanTable.containsKey(command[3]))
							{
								VlanDetailsVO VlanList = vlanTable.get(command[3]);
								// Default priority is bridge priority 32768 plus the VLAN ID; VLAN
								// 10 gives 32778. This branch changes only the stored value and
								// does not re-run root election.
								Integer nPriority= nVlan+32768;
								LOGGER.debug("Updating value of priority to default level.");
								VlanList.setStpPriority(nPriority);
								LOGGER.debug("Default priority level set is :: "+nPriority);	
							}
							else
							{
								 // With no entry yet, a fresh one is created with spanning tree on
								 // and the default priority, so after the reset the VLAN still has
								 // a record.
								 VlanDetailsVO VlanList= new VlanDetailsVO();
								 VlanList.setStp(Boolean.TRUE);
								 Integer nPriority = nVlan+32768;
								 VlanList.setStpPriority(nPriority);
								 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
								 LOGGER.debug("Default priority level set, for new entry, is :: "+nPriority);
							}
						}
						else if (command[4].equalsIgnoreCase("cost"))
						{
							Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
							
							if(vlanTable.containsKey(command[3]))
							{
								VlanDetailsVO VlanList = vlanTable.get(command[3]);
								// nCost appears only in log text. Resetting a per-VLAN cost means
								// deleting the interface's override from the VLAN's cost map
								// rather than storing a default number.
								Long nCost = -1L;
								LOGGER.debug("Updating value of cost to default value that is ::: "+nCost);
								String strInterFaceKey = null;
								Map<String,Long> interFaceCost = VlanList.getInterfaceVlanCost ();
								// In range mode every range key is removed from the cost map,
								// whether or not it exists in the port map; removing an absent key
								// has no effect.
								if( activeSwitch.getMode().equalsIgnoreCase("range_interface"))
								{
									Iterator itrInter = activeSwitch.getRangeSet().iterator();
									while(itrInter.hasNext()){
										strInterFaceKey = (String)itrInter.next();
										interFaceCost.remove(strInterFaceKey);
										LOGGER.debug("Added|Updated value of default cost "+nCost+" to interface "+strInterFaceKey+" in vlan :: "+command[3]);
									  }
								}
								else
								{
									strInterFaceKey = activeSwitch.getActiveInterface().getMStrKey();
									interFaceCost.remove(strInterFaceKey);
									LOGGER.debug("Added Updated value of default cost "+nCost+" to interface "+strInterFaceKey+" in vlan :: "+command[3]);
								}
								// Re-elects only this VLAN, because only its cost map changed.
								topology.electVlanRoot(nVlan.toString());
							}
							else
							{
								 // No entry yet, so there is no override to remove. A new entry
								 // with spanning tree on and default priority is stored, its cost
								 // map stays empty, and the loops below only log.
								 VlanDetailsVO VlanList= new VlanDetailsVO();
								 VlanList.setStp(Boolean.TRUE);
								 Integer nPriority = nVlan+32768;
								 VlanList.setStpPriority(nPriority);
								 Long nCost = -1L;
								 String strInterFaceKey = null;
								 VlanList.getInterfaceVlanCost ();
								if( activeSwitch.getMode().equalsIgnoreCase("range_interface"))
								{
									Iterator itrInter = activeSwitch.getRangeSet().iterator();
									while(itrInter.hasNext()){
										strInterFaceKey = (String)itrInter.next();
										LOGGER.debug("Added|Updated value of default cost "+nCost+" to interface "+strInterFaceKey+" in vlan :: "+command[3]);
									  }
								}
								else
								{
									strInterFaceKey = activeSwitch.getActiveInterface().getMStrKey();
									LOGGER.debug("Added|Updated value of default cost "+nCost+" to interface "+strInterFaceKey+" in vlan :: "+command[3]);
								}
								 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
							}
						}
					}
					else if(command.length == 4)
					{
						//command length for validation
						Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
						// "no spanning-tree vlan N" (four tokens): turns spanning tree off for the
						// VLAN and resets its priority to 32768 + VLAN, creating the entry if
						// absent; no root election follows.
						Integer nVlan = Integer.parseInt(command[3]);
						if(vlanTable.containsKey(command[3]))
						{
							VlanDetailsVO VlanList = vlanTable.get(command[3]);
							Integer nPriority= nVlan+32768;
							LOGGER.debug("Updating value of priority to priority level.");
							VlanList.setStpPriority(nPriority);
							VlanList.setStp(Boolean.FALSE);
							LOGGER.debug("Default priority level set is :: "+nPriority);
							LOGGER.debug("STP set to FALSE.");
						}
						else
						{
							VlanDetailsVO VlanList = new VlanDetailsVO();
							VlanList.setStp(Boolean.FALSE);
							Integer nPriority = nVlan+32768;
							VlanList.setStpPriority(nPriority);
							activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
							LOGGER.debug("Default priority level set, for new entry, is :: "+nPriority);
							LOGGER.debug("STP set to FALSE.");
						}
					}
				}
				catch (NumberFormatException nEx)
				{
					// Reached for non-numeric VLAN text; the log line records the offending token.
					activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
					LOGGER.error("Invalid value supplied for [spanning-tree vlan "+command[3]+"]. Exception occured. No updation.\n"+nEx+nEx.getMessage());
				}
			}	
		}
		else
		{
			//Spanning tree commands apply to switches only
			if(mudActiveDevice instanceof Switch)
			{
				// Positive forms act only on switches; for any other device type none of the
				// branches below run.
				activeSwitch = (Switch)mudActiveDevice;
				if("mode".equalsIgnoreCase(command[2]))
				{
					// Only the four-token form is acted on, and the mode string is stored exactly
					// as typed with no check of its value; other lengths return silently.
					if(command.length==4)
						activeSwitch.setStpMode(command[3]);
				}
				else if(command[2].equalsIgnoreCase("portfast"))
				{

					//command[2]==portfast
					//command srt	:	spanning-tree portfast default
					//command validation for command having min 4 parts
					if(command.length>=4)
					{
						// "portfast default" turns portfast on for every port of the switch, not
						// only the active one, and records the switch-wide default flag used by
						// the warning checks further down.
						if(command[3].equalsIgnoreCase("default"))
						{
							//Setting the portfast for all available interfaces
							HashMap<String,InterfaceVO> ports= activeSwitch.getPorts(); 
							Set<String> portSet=ports.keySet();
							// The warning prints only when the default is being switched on;
							// repeating the command while the default is already set is silent.
							if(!activeSwitch.isPortFastDefault())
								activeSwitch.getCliDesign().createPrompt("%Warning: this command enables portfast by default on all interfaces. You \nshould now disable portfast explicitly on switched ports leading to hubs,\nswitches and bridges as they may create temporary bridging loops.");
							
							activeSwitch.setPortFastDefault(true);
							
							// The loop does not consult getPortFastDisable, so ports previously
							// opted out with "portfast disable" are also turned on.
							for(String key: portSet)
							{
								ports.get(key).setPortfast(Boolean.TRUE);
								
								if(activeSwitch.isPortfastBpduDefault())
									ports.get(key).setBpduGaurd(Boolean.TRUE);
							}
							// Only the active interface's access VLAN is re-elected, even though
							// every port of the switch changed.
							topology.electVlanRoot(activeSwitch.getActiveInterface().getAccessVlan());
						}
						else if(command[3].equalsIgnoreCase("disable"))
						{
							// "portfast disable" affects only the active interface; there is no
							// range handling in this branch. It both clears portfast and sets the
							// opt-out flag.
							activeSwitch.getActiveInterface().setPortfast(Boolean.FALSE);
							activeSwitch.getActiveInterface().setPortFastDisable(true);
							if(activeSwitch.isPortfastBpduDefault())
							activeSwitch.getActiveInterface().setBpduGaurd(Boolean.FALSE);
							
							//add command to the CmdConfigured list
							activeSwitch.getActiveInterface().getCmdConfigured().add("portfast_disable");
							topology.electVlanRoot(activeSwitch.getActiveInterface().getAccessVlan());
						}
						
						else if(command[3].equalsIgnoreCase("bpduguard"))
						{
							//command[3]==bpduguard
							//Setting the bpduguard for all portfast interfaces
							activeSwitch.setPortfastBpduDefault(true);
							// The switch-wide flag is set first; then bpduguard is turned on for
							// each port that already has portfast. Ports enabled later pick it up
							// through the isPortfastBpduDefault checks in the portfast branches.
							HashMap<String,InterfaceVO> ports= activeSwitch.getPorts(); 
							Set<String> portSet=ports.keySet();
							// The spanning-tree table is looked up once for the active interface's
							// access VLAN, and its root flag governs every port in the loop,
							// whichever VLAN that port belongs to.
							SpanningTreeTable udSptTable = activeSwitch.getSptTable().get(activeSwitch.getActiveInterface().getAccessVlan());
							for(String key: portSet)
							{
								if (ports.get(key).getPortfast() == Boolean.TRUE)
								{
									ports.get(key).setBpduGaurd(Boolean.TRUE);
									// When this switch is not root for that VLAN,
									// setRootFwdInterface is asked about the port; a true result
									// prints the simulated BPDU-guard err-disable log lines for
									// that port.
									if(!udSptTable.isRoot())
									{
										if (topology.setRootFwdInterface(activeSwitch, ports.get(key)))
										{
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port " + ports.get(key).getMstrLclIntrfcSmllNm() +
											" with BPDU Guard enabled. Disabling port.\n"+"%PM-4-ERR_DISABLE: bpduguard error detected on "+ ports.get(key).getMstrLclIntrfcSmllNm()+", putting "
											+ ports.get(key).getMstrLclIntrfcSmllNm() + " in err-disable state \n"+"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n"+
											"%LINEPROTO-5-UPDOWN: Line protocol on Interface "+ports.get(key).getLocalInterfaceFullName()+", changed state to down\n"+"%LINK-3-UPDOWN: Interface "+ports.get(key).getLocalInterfaceFullName()+", changed state to down \n");
										}
									}
								}
							}
						}
					}
					else
					{
						// Plain "spanning-tree portfast" with fewer than four tokens: enables
						// portfast on the active interface, or on each found member in range mode.
						if( activeSwitch.getMode().equalsIgnoreCase("range_interface"))
						{
							
							Iterator itrInter = activeSwitch.getRangeSet().iterator();
							HashMap<String,InterfaceVO> ports= activeSwitch.getPorts();
							String strInterFaceKey = null;
							InterfaceVO intrfcVO = null;
							// Set once any range member meets the check below. Its final value
							// decides whether the portfast warnings print after the loop, so they
							// appear only when no member met the check.
							boolean isCmdExec = false;
							/* Interfaces blocked by bpduguard; one message per interface is printed after the loop */
							
							List<InterfaceVO> blockbpduGuardInt = new ArrayList<InterfaceVO>(); 
							// Number of range keys found in the port map; it is reported in the
							// range warning and gates that message.
							int portfastIntCnt = 0;
							while(itrInter.hasNext()){
								strInterFaceKey = (String)itrInter.next();
								if(ports.containsKey(strInterFaceKey)){
									portfastIntCnt++;
									intrfcVO = ports.get(strInterFaceKey);
									// Met when the default is on for a member without the opt-out
									// flag and the default message hasn't been shown, when the
									// member already has portfast without the opt-out flag, or
									// when it has both portfast and the opt-out flag and no
									// earlier member met the check. Example: three fresh ports
									// with no default leave isCmdExec false, so both warnings
									// print with a count of 3.
									if((activeSwitch.isPortFastDefault() && !intrfcVO.getPortFastDisable() && !activeSwitch.isPortFastDefaultMsgDisplayed() )  || (!intrfcVO.getPortFastDisable() && intrfcVO.getPortfast()) || (( intrfcVO.getPortFastDisable() && intrfcVO.getPortfast()) && !isCmdExec))
									{
										if(activeSwitch.isPortFastDefault()){
											activeSwitch.setPortFastDefaultMsgDisplayed(true);
										}
										isCmdExec = true;
									}
									// Every found member is enabled, its opt-out flag cleared and
									// its enable marker recorded, whatever the check above
									// decided.
									intrfcVO.setPortfast(Boolean.TRUE);
									intrfcVO.setPortFastDisable(false);
									//add command to the CmdConfigured list
									intrfcVO.getCmdConfigured().add("portfast_enable");
									// The root flag comes from the active interface's access VLAN,
									// not from each member's own VLAN.
									SpanningTreeTable udSptTable = activeSwitch.getSptTable().get(activeSwitch.getActiveInterface().getAccessVlan());
									if(!udSptTable.isRoot())
									{
										// Because of the short-circuit &&, setRootFwdInterface is
										// called only when the portfast-bpduguard default is on. A
										// true result turns bpduguard on and queues the member for
										// the err-disable messages printed after the loop.
										if((activeSwitch.isPortfastBpduDefault()) && topology.setRootFwdInterface(activeSwitch, intrfcVO)){

											intrfcVO.setBpduGaurd(true);	
											blockbpduGuardInt.add(intrfcVO);											
										}
									}
									// Each member re-elects its own access VLAN, unlike the root
									// check above, which used the active interface's VLAN.
									topology.electVlanRoot(intrfcVO.getAccessVlan());
								}
							}
							// The warnings print before the queued BPDU-guard messages, because
							// the queue is flushed only after this block.
							if(!isCmdExec){
								if(activeSwitch.isPortFastDefault() ){
									activeSwitch.setPortFastDefaultMsgDisplayed(true);
								}
								activeSwitch.getCliDesign().createPrompt("%Warning: portfast should only be enabled on ports connected to a single host.\nConnecting hubs, concentrators, switches, bridges, etc. to this interface\nwhen portfast is enabled, can cause temporary spanning tree loops.\nUse with CAUTION\n");
								// The count message needs at least one found member; a range with
								// no matching ports prints only the general warning.
								if(portfastIntCnt>0)
									activeSwitch.getCliDesign().createPrompt("%Portfast will be configured in "+portfastIntCnt+ " interfaces due to the range command"+"\n"+ " but will only have effect when the interfaces are in a non-trunking mode.");
							}
							for(InterfaceVO blckBpduInt :blockbpduGuardInt)
							{
								activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port " + blckBpduInt.getMstrLclIntrfcSmllNm() +
								" with BPDU Guard enabled. Disabling port.\n"+"%PM-4-ERR_DISABLE: bpduguard error detected on "+ blckBpduInt.getMstrLclIntrfcSmllNm()+", putting "
								+ blckBpduInt.getMstrLclIntrfcSmllNm() + " in err-disable state \n"+"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n"+
								"%LINEPROTO-5-UPDOWN: Line protocol on Interface"+blckBpduInt.getLocalInterfaceFullName()+", changed state to down\n"+"%LINK-3-UPDOWN: Interface "+blckBpduInt.getLocalInterfaceFullName()+", changed state to down");
							}
						}
						else{
							// The second and third terms together reduce to "portfast not yet on".
							// So the warnings print when the interface lacks portfast, or when the
							// default is on, the interface is not opted out and the default
							// message hasn't been shown yet.
							if((activeSwitch.isPortFastDefault() && !activeSwitch.getActiveInterface().getPortFastDisable() && !activeSwitch.isPortFastDefaultMsgDisplayed() )  || (!activeSwitch.getActiveInterface().getPortFastDisable() && !activeSwitch.getActiveInterface().getPortfast() )  || (( activeSwitch.getActiveInterface().getPortFastDisable() && !activeSwitch.getActiveInterface().getPortfast())) )
							{
								if(activeSwitch.isPortFastDefault())
								{
									activeSwitch.setPortFastDefaultMsgDisplayed(true);
								}
								activeSwitch.getCliDesign().createPrompt("%Warning: portfast should only be enabled on ports connected to a single host.\nConnecting hubs, concentrators, switches, bridges, etc. to this interface\nwhen portfast is enabled, can cause temporary spanning tree loops.\nUse with CAUTION\n");
								activeSwitch.getCliDesign().createPrompt("%Portfast has been configured on "+activeSwitch.getActiveInterface().getLocalInterfaceFullName()+" but will only \nhave effect when the interface is in a non-trunking mode.");
							}
							// Root flag for the active interface's VLAN. The bpduguard step below
							// runs while the interface's portfast flag still holds its earlier
							// value, since portfast is set to TRUE only afterwards.
							SpanningTreeTable udSptTable = activeSwitch.getSptTable().get(activeSwitch.getActiveInterface().getAccessVlan());
							//With portfast bpduguard default, enabling portfast also enables bpduguard on this interface
							if(activeSwitch.isPortfastBpduDefault())
							{
								activeSwitch.getActiveInterface().setBpduGaurd(true);
								// Only a non-root switch goes on to ask setRootFwdInterface; a
								// true answer prints the simulated err-disable log lines for this
								// interface.
								if(!udSptTable.isRoot())
								{
									if (topology.setRootFwdInterface(activeSwitch, activeSwitch.getActiveInterface()))
									{
									activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port " + activeSwitch.getActiveInterface().getMstrLclIntrfcSmllNm() +
									" with BPDU Guard enabled. Disabling port.\n"+"%PM-4-ERR_DISABLE: bpduguard error detected on "+ activeSwitch.getActiveInterface().getMstrLclIntrfcSmllNm()+", putting "
									+ activeSwitch.getActiveInterface().getMstrLclIntrfcSmllNm() + " in err-disable state \n"+"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n"+
									"%LINEPROTO-5-UPDOWN: Line protocol on Interface"+activeSwitch.getActiveInterface().getLocalInterfaceFullName()+", changed state to down\n"+"%LINK-3-UPDOWN: Interface "+activeSwitch.getActiveInterface().getLocalInterfaceFullName()+", changed state to down");
									}
								}
							}
							
							activeSwitch.getActiveInterface().setPortfast(Boolean.TRUE);
							//add command to the CmdConfigured list
							activeSwitch.getActiveInterface().getCmdConfigured().add("portfast_enable");
							// re-elect the root for the interface's vlan
							topology.electVlanRoot(activeSwitch.getActiveInterface().getAccessVlan());
						}
					}
				}
				else if(command[2].equalsIgnoreCase("bpduguard"))
				{
					//command format	:	spanning-tree bpduguard [enable|disable]
					if(command[3].equalsIgnoreCase("enable"))
					{
						// Requires a fourth token; values other than "enable" or "disable" fall
						// through both tests and change nothing.
						LOGGER.info("updating value of bpdugaurd to enabled.");
						// Looked up once for the active interface's VLAN and reused for every
						// range member, as in the portfast bpduguard branch.
						SpanningTreeTable udSpanningTreeTable = activeSwitch.getSptTable().get(activeSwitch.getActiveInterface().getAccessVlan());

						//command[3]==enable
						if(activeSwitch.getMode().equalsIgnoreCase("range_interface"))
						{
							Iterator itrInter = activeSwitch.getRangeSet().iterator();
							HashMap<String,InterfaceVO> ports= activeSwitch.getPorts();
							String strInterFaceKey = null;
							InterfaceVO intrfcVO = null;
							while(itrInter.hasNext())
							{
								strInterFaceKey = (String)itrInter.next();

								if(ports.containsKey(strInterFaceKey)){
									intrfcVO = ports.get(strInterFaceKey);
									intrfcVO.setBpduGaurd(Boolean.TRUE);
									//add command to the CmdConfigured list
									intrfcVO.getCmdConfigured().add("bpduguard_enable");
									// On a non-root switch each member is passed to
									// setRootFwdInterface; a true result prints the err-disable
									// lines for that member.
									if(!udSpanningTreeTable.isRoot())
									{
										if (topology.setRootFwdInterface(activeSwitch, intrfcVO)){
											activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port " + intrfcVO.getMstrLclIntrfcSmllNm() +
											" with BPDU Guard enabled. Disabling port.\n"+"%PM-4-ERR_DISABLE: bpduguard error detected on "+ intrfcVO.getMstrLclIntrfcSmllNm()+", putting "
											+ intrfcVO.getMstrLclIntrfcSmllNm() + " in err-disable state \n"+"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n"+
											"%LINEPROTO-5-UPDOWN: Line protocol on Interface"+intrfcVO.getLocalInterfaceFullName()+", changed state to down\n"+"%LINK-3-UPDOWN: Interface "+intrfcVO.getLocalInterfaceFullName()+", changed state to down");
										}
									}
								}
								// This log line is written for every range key, including keys
								// with no port entry.
								LOGGER.info("Added|Updated value of bpduguard to  enable (TRUE) value for interface "+strInterFaceKey);
							}
						}
						else{

							// Single-interface enable: sets the flag, records the marker, then
							// applies the same non-root check for the active interface.
							activeSwitch.getActiveInterface().setBpduGaurd(Boolean.TRUE);
							//add command to the CmdConfigured list
							activeSwitch.getActiveInterface().getCmdConfigured().add("bpduguard_enable");
							//Setting the root on that particular non spanning tree interface(Edge Port)
							if(!udSpanningTreeTable.isRoot())
							{
								if (topology.setRootFwdInterface(activeSwitch, activeSwitch.getActiveInterface())){
									activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + " %SPANTREE-2-BLOCK_BPDUGUARD: Received BPDU on port " + activeSwitch.getActiveInterface().getMstrLclIntrfcSmllNm() +
									" with BPDU Guard enabled. Disabling port.\n"+"%PM-4-ERR_DISABLE: bpduguard error detected on "+ activeSwitch.getActiveInterface().getMstrLclIntrfcSmllNm()+", putting "
									+ activeSwitch.getActiveInterface().getMstrLclIntrfcSmllNm() + " in err-disable state \n"+"%LINEPROTO-5-UPDOWN: Line protocol on Interface Vlan1, changed state to down \n"+
									"%LINEPROTO-5-UPDOWN: Line protocol on Interface "+activeSwitch.getActiveInterface().getLocalInterfaceFullName()+", changed state to down\n"+"%LINK-3-UPDOWN: Interface "+activeSwitch.getActiveInterface().getLocalInterfaceFullName()+", changed state to down");
								}
							}
							LOGGER.info("Added|Updated value of bpduguard to enable (TRUE) value for interface "+activeSwitch.getActiveInterface().getMStrKey());
						}
					}
					else if(command[3].equalsIgnoreCase("disable"))
					{
						//For command[3]==disable
						if(activeSwitch.getMode().equalsIgnoreCase("range_interface"))
						{
							// Disable only clears the flag and records the marker; there is no
							// root check, no BPDU message and no election.
							Iterator itrInter = activeSwitch.getRangeSet().iterator();
							HashMap<String,InterfaceVO> ports= activeSwitch.getPorts();
							while(itrInter.hasNext())
							{
								String strInterFaceKey = (String)itrInter.next();
								if(ports.containsKey(strInterFaceKey)){
									ports.get(strInterFaceKey).setBpduGaurd(Boolean.FALSE);
									//add command to the CmdConfigured list
									ports.get(strInterFaceKey).getCmdConfigured().add("bpduguard_disable");
								}
							}
						}
						else
						{
						activeSwitch.getActiveInterface().setBpduGaurd(Boolean.FALSE);
						//add command to the CmdConfigured list
						activeSwitch.getActiveInterface().getCmdConfigured().add("bpduguard_disable");
						}
					}
				}
				else if (command[2].equalsIgnoreCase("cost"))
				{
					//Range of cost is from 1 to 200000000
					//Validation if cost entered is in between 1 and 200000000
					try
					{
						// parseLong accepts a sign, so "-5" parses here and is then rejected by
						// the range check, while non-numeric text goes straight to the catch.
						Long lValue = Long.parseLong(command[3]);
						// Inclusive bounds, checked through compareTo on the boxed value: 1 and
						// 200000000 pass, while 0 or 200000001 print the invalid-input prompt with
						// no state changed.
						if(lValue.compareTo(200000000L)<= 0 && lValue.compareTo(1L)>=0)
						{
							if( activeSwitch.getMode().equalsIgnoreCase("range_interface"))
							{
								
								Iterator itrInter = activeSwitch.getRangeSet().iterator();
								HashMap<String,InterfaceVO> ports= activeSwitch.getPorts();
								String strInterFaceKey = null;
								InterfaceVO intrfcVO = null;
								while(itrInter.hasNext()){
									strInterFaceKey = (String)itrInter.next();
									
									if(ports.containsKey(strInterFaceKey)){
										intrfcVO = ports.get(strInterFaceKey);
										intrfcVO.setStpCost(lValue);
										//Valid only for the cases when stp_cost is manually set.
										intrfcVO.setSTPCostFlag(true);
										LOGGER.debug("updated value of cost to provided value is :: "+intrfcVO.getStpCost());
									}
								  }
							}
							else
							{
								InterfaceVO interfaceVO = activeSwitch.getActiveInterface();
								interfaceVO.setStpCost(lValue);
								//Valid only for the cases when stp_cost is manually set.
								interfaceVO.setSTPCostFlag(true);
								LOGGER.debug("updated value of cost to provided value is :: "+interfaceVO.getStpCost());
								
							}
							// An interface cost can matter in any VLAN the switch carries, so root
							// election runs for every key of the switch's VLAN table, not only the
							// active interface's VLAN.
							Set<String> pdVlanSet = (Set<String>)activeSwitch.getHashMapVlanTable().keySet();
							    if(pdVlanSet != null){
							    	String strVlan = "";
							    	Iterator<String> itr = pdVlanSet.iterator();
							    	while(itr.hasNext()){
							    		strVlan = itr.next();
							    		topology.electVlanRoot(strVlan);
							    	}
							    }
						}
						else
						{
							//for value out of range
							activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
						}
					}
					catch (NumberFormatException nEx)
					{
						//For invalid input
						activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
						// Logs the unparsable token; the prompt above has already told the user.
						LOGGER.error("Invalid value supplied for [spanning-tree cost "+command[3]+"]. Exception occured. No updation in cost.\n"+nEx.getMessage());
					}
				}
				else if (command[2].equalsIgnoreCase("vlan"))
				{
					try
					{
						// Same up-front VLAN-token check as the negation path; a false result
						// returns with nothing changed.
						if (!Validate.validateVlan(command[3], mudActiveDevice,3))
						{
							return; 
						}
						// A bare "-" is rejected before parsing.
						if(command[3].equalsIgnoreCase("-"))
						{
							activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");				
							return;
						}
						
						Integer nVlan = Integer.parseInt(command[3]);
						// A non-null result is shown as the error, and the command stops before
						// any table lookup.
						String strError =  Validate.validateVlanNumber(nVlan, false);//boolean false for validation in spanning tree command
						if (strError != null)
						{
							activeSwitch.getCliDesign().createPrompt(strError);
							return;
						}

						// Six tokens: the VLAN at index 3, a sub-keyword (priority, cost or root)
						// at 4 and its value at 5. Unknown sub-keywords fall through and change
						// nothing.
						if(command.length == 6)
						{
							if (command[4].equalsIgnoreCase("priority"))
							{
								Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
								// Parsed before the entry lookup, so non-numeric priority text
								// reaches the catch even for a VLAN with no entry yet.
								Integer nPriority= Integer.parseInt(command[5]);
								
								if(vlanTable.containsKey(command[3]))
								{
									VlanDetailsVO VlanList = vlanTable.get(command[3]);
									// Switches the topology places in this VLAN; this set is
									// consulted only when the requested priority is 0.
									Set<Switch> swSet = topology.getVlanSwitch().get(command[3]);
									Integer nPriority2= null;
										if ((swSet != null) && (nPriority.compareTo(0) == 0))
										{
											Iterator itr = swSet.iterator();
											String swPr[] = new String[swSet.size()];
											int x = 0;
											Map<String, VlanDetailsVO> vlanTable2= null;
											VlanDetailsVO VlanList2 = null;
											while(itr.hasNext())
											{
												Switch sw = (Switch)itr.next();
												if(!sw.equals(activeSwitch))	
												{
													vlanTable2= sw.getVlanDetails();
													VlanList2 = vlanTable2.get(command[3]);
													if(VlanList2 == null)
														continue;
													// Stored values are bridge priority plus VLAN ID, so
													// subtracting nVlan recovers a peer's bridge
													// priority. A peer already at 0 (stored as exactly
													// the VLAN ID, e.g. 10 for VLAN 10) blocks the
													// request. Peers with no entry for this VLAN are
													// skipped, and the active switch itself is excluded.
													nPriority2 = VlanList2.getStpPriority() - nVlan;
													if(nPriority2.compareTo(0) == 0)
													{
														activeSwitch.getCliDesign().createPrompt("% Unable to make this switch the root of VLAN "+nVlan+" spanning tree");
														return;
													}
												}
											}
										}
									// Accepted values are 0 or multiples of 4096, and the VLAN ID
									// is added before storing: 4096 on VLAN 10 becomes 4106, while
									// 5000 prints the increments message and leaves the entry
									// unchanged.
									if( nPriority.compareTo(0) == 0 )
									{
										LOGGER.debug("Updating value of priority to provided value that is :: "+nPriority);
										VlanList.setStpPriority(nPriority + nVlan);
										topology.electVlanRoot(nVlan.toString());
									}
									else if( ( nPriority % 4096) == 0)
									{
										LOGGER.debug("Updating value of priority to provided value that is :: "+nPriority);
										VlanList.setStpPriority(nPriority + nVlan);
										topology.electVlanRoot(nVlan.toString());
									}
									else
									{
										activeSwitch.getCliDesign().createPrompt("% Bridge Priority must be in increments of 4096.\n% Allowed values are:\n  0 4096 8192 12288 16384 20480 24576 28672\n  32768 36864 40960 45056 49152 53248 57344 61440");
									}
								}
								else
								{
									// With no entry yet, the same increment rule applies but
									// without the check for a peer at priority 0. A new entry with
									// spanning tree on is stored and the VLAN is re-elected.
									if(nPriority.compareTo(0)== 0)
									{
										 VlanDetailsVO VlanList= new  VlanDetailsVO();
										 VlanList.setStp(Boolean.TRUE);
										 VlanList.setStpPriority(nPriority + nVlan);
										 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
										 LOGGER.debug("Level set, for new entry, is :: "+nPriority);
										 topology.electVlanRoot(nVlan.toString());
									}
									else if(( nPriority % 4096) == 0)
									{
										 VlanDetailsVO VlanList= new  VlanDetailsVO();
										 VlanList.setStp(Boolean.TRUE);
										 VlanList.setStpPriority(nPriority + nVlan);
										 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
										 LOGGER.debug("Level set, for new entry, is :: "+nPriority);
										 topology.electVlanRoot(nVlan.toString());
									}
									else
									{
										activeSwitch.getCliDesign().createPrompt("% Bridge Priority must be in increments of 4096.\n%% Allowed values are:\n  0 4096 8192 12288 16384 20480 24576 28672\n  32768 36864 40960 45056 49152 53248 57344 61440");
									}
								}
							}
							else if(command[4].equalsIgnoreCase("cost"))
							{
								Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
								// Per-VLAN cost, parsed as a long so that the 200000000 upper
								// bound fits comfortably.
								Long nCost= Long.parseLong(command[5]);
								// Same inclusive 1..200000000 range as the interface cost; values
								// outside it print the invalid-input prompt and leave the table
								// unchanged.
								if(nCost.compareTo(200000000L)<= 0 && nCost.compareTo(1L)>=0)
								{
									if(vlanTable.containsKey(command[3]))
									{
										VlanDetailsVO VlanList = vlanTable.get(command[3]);
										LOGGER.debug("Updating value of cost to provided value that is :: "+nCost);
											String strInterFaceKey = null;
											Map<String,Long> interFaceCost = VlanList.getInterfaceVlanCost ();
										if( activeSwitch.getMode().equalsIgnoreCase("range_interface"))
										{
											Iterator itrInter = activeSwitch.getRangeSet().iterator();
											while(itrInter.hasNext()){
												strInterFaceKey = (String)itrInter.next();
												// Per-VLAN costs are keyed by range key, or by the
												// interface key below, and a put overwrites any
												// earlier cost for that key in this VLAN.
												interFaceCost.put( strInterFaceKey,nCost);
												LOGGER.debug("Added|Updated value of cost "+nCost+" to interface "+strInterFaceKey+" in vlan :: "+command[3]);
											  }
										}
										else
										{
											strInterFaceKey = activeSwitch.getActiveInterface().getMStrKey();
											interFaceCost.put( strInterFaceKey,nCost);
											LOGGER.debug("Added|Updated value of cost "+nCost+" to interface "+strInterFaceKey+" in vlan :: "+command[3]);
										}
										
									}
									else
									{
										 // No entry yet: a new one gets spanning tree on and the
										 // default priority 32768 + VLAN, the costs are written
										 // into its own map, and the entry is stored afterwards.
										 VlanDetailsVO VlanList= new VlanDetailsVO();
										 VlanList.setStp(Boolean.TRUE);
										 Integer nPriority = nVlan+32768;
										 VlanList.setStpPriority(nPriority);
										 
										 LOGGER.debug("Updating value of cost to provided value that is :: "+nCost);
											String strInterFaceKey = null;
											Map<String,Long> interFaceCost = VlanList.getInterfaceVlanCost ();

										if( activeSwitch.getMode().equalsIgnoreCase("range_interface"))
										{
											Iterator itrInter = activeSwitch.getRangeSet().iterator();
											while(itrInter.hasNext()){
												strInterFaceKey = (String)itrInter.next();
												interFaceCost.put( strInterFaceKey,nCost);
												LOGGER.debug("Added|Updated value of cost "+nCost+" to interface "+strInterFaceKey+" in vlan :: "+command[3]);
											  }
										}
										else
										{
											strInterFaceKey = activeSwitch.getActiveInterface().getMStrKey();
											interFaceCost.put( strInterFaceKey,nCost);
											LOGGER.debug("Added|Updated value of cost "+nCost+" to interface "+strInterFaceKey+" in vlan :: "+command[3]);
											
										}
										 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
									}
									// Election runs for both the existing-entry and the new-entry
									// cases, and only after a valid cost.
									topology.electVlanRoot(nVlan.toString());
								}
								else
									activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
							}
							else if (command[4].equalsIgnoreCase("root"))
							{
								// "root primary" picks a priority meant to make this switch the
								// root. Values depend on what the other switches in the VLAN
								// currently hold; "secondary" below uses a fixed value instead.
								if(command[5].equalsIgnoreCase("primary"))
								{
									//Elect the current root for this vlan before comparing priorities
									topology.electVlanRoot(command[3]);
									// Read only after the election above, so it reflects the
									// current state of the topology.
									Set<Switch> swSet = topology.getVlanSwitch().get(command[3]);
									Integer nPriority = null;
									// With no switch list for this VLAN, the else branch further
									// down simply stores 24576 + VLAN.
									if (swSet !=null){
										Iterator itr = swSet.iterator();
										// Each slot holds "arrayPosition#storedPriority". A switch
										// with no entry for the VLAN still gets a slot with the
										// default value, so the array is filled exactly to its
										// size.
										String swPr[] = new String[swSet.size()];
										int x = 0;
										while(itr.hasNext()){
											Switch sw = (Switch)itr.next();
											VlanDetailsVO vlanDtl = sw.getVlanDetails().get(command[3]);
											if (vlanDtl !=null){
												nPriority = (Integer)vlanDtl.getStpPriority();
												swPr[x]= new String(sw.getArrayPosition()+"#"+nPriority);
												x++;
											}
											else{
												// A switch with no entry yet holds the default
												// priority of 32768 plus the VLAN.
												swPr[x]= new String(sw.getArrayPosition()+"#"+(nVlan+32768));
												x++;
											}
										}
										// After sorting with SwitchComparator, slot 0 is treated
										// as the reference switch and slot 1 as the runner-up;
										// each is split back at "#" into its position and
										// priority.
										Arrays.sort(swPr , new SwitchComparator());
										String nFinalSw  = swPr[0].substring(0, swPr[0].indexOf("#"));
										String strPriority = swPr[0].substring(swPr[0].indexOf("#")+1);
										
										String nFinalSw2 = null;
										String strPriority2 = null;
										Integer nPriority2= null;
										
										// The runner-up exists only when the VLAN has more than
										// one switch; otherwise nPriority2 stays null and the
										// single-switch paths are used.
										if(swPr.length>1){
										nFinalSw2 = swPr[1].substring(0, swPr[1].indexOf("#"));
										strPriority2 = swPr[1].substring(swPr[1].indexOf("#")+1);
										nPriority2= Integer.parseInt(strPriority2);
										
										}
										
										nPriority = Integer.parseInt(strPriority);
										Integer swID = Integer.parseInt(nFinalSw);
										
										// The active switch already holds slot 0. Its target is
										// 24576 + VLAN, lowered to 4096 under the runner-up when
										// the runner-up is already below that target. Example for
										// VLAN 10: the target is 24586; a runner-up at 20490 gives
										// 16394, and one at 32778 gives 24586.
										if( swID.equals(new Integer(activeSwitch.getArrayPosition())))
										{
											Integer nPri= 24576+ Integer.parseInt(command[3]);
											
											if(swPr.length>1)
											{
												if(nPriority2<nPri){
													nPriority2=nPriority2-4096;
												}
												else{
													nPriority2=nPri;
												}
												// Stored with status "primary", updating the
												// existing entry or creating one with spanning tree
												// on.
												Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
												if(vlanTable.containsKey(command[3]))
												{
													VlanDetailsVO VlanList = vlanTable.get(command[3]);
													VlanList.setStpPriority(nPriority2);
													VlanList.setPrimarySecondryStatus("primary");
													LOGGER.debug("Updated value of primary priority to "+nPriority2+" for current Switch in vlan :: "+command[3]);
												}
												else
												{
													 VlanDetailsVO VlanList= new  VlanDetailsVO();
													 VlanList.setStp(Boolean.TRUE);
													 VlanList.setStpPriority(nPriority2);
													 VlanList.setPrimarySecondryStatus("primary");
													 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
													 LOGGER.debug("priority level set, for new entry, is :: "+nPriority2);
												}
											}
											else
											{
												// A lone switch in the VLAN simply takes 24576 +
												// VLAN.
												nPriority2= 24576 + Integer.parseInt(command[3]);
												{
													Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
													if(vlanTable.containsKey(command[3]))
													{
														VlanDetailsVO VlanList = vlanTable.get(command[3]);
														VlanList.setStpPriority(nPriority2); //If only single switch then priority set to 24576
														VlanList.setPrimarySecondryStatus("primary");
														LOGGER.debug("Updated value of primary priority to "+nPriority2+" for current Switch in vlan :: "+command[3]);
													}
													else
													{
														 VlanDetailsVO VlanList= new  VlanDetailsVO();
														 VlanList.setStp(Boolean.TRUE);
														 VlanList.setStpPriority(nPriority2);
														 VlanList.setPrimarySecondryStatus("primary");
														 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
														 LOGGER.debug("priority level set, for new entry, is :: "+nPriority2);
													}
												}
											}
											
										}
										else if(nPriority-nVlan==0)
										{
											// Slot 0 already has bridge priority 0 (its stored
											// value equals the VLAN ID), so nothing is stored. The
											// CLI design's log flag is set to false before the
											// refusal prompt, and the election after this block
											// still runs.
											activeSwitch.getCliDesign().setLog(false);
											activeSwitch.getCliDesign().createPrompt("% Unable to make this switch the root of VLAN "+command[3]+" spanning tree");
										}
										else
										{
											// It takes 24576 plus the VLAN, and drops to 4096
											// below the current root's priority when that
											// priority is lower.
											Integer nPri= 24576 + Integer.parseInt(command[3]);
											// Starts from the reference switch's stored priority.
											// Example for VLAN 10 with slot 0 at 8202: 8202 is
											// below 24586, so this switch gets 4106.
											nPriority2 = nPriority;
											
											if(swPr.length>1)
											{
												if(nPriority2<nPri){
													nPriority2=nPriority2-4096;
												}
												else{
													nPriority2=nPri;
												}
												Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
												if(vlanTable.containsKey(command[3]))
												{
													VlanDetailsVO VlanList = vlanTable.get(command[3]);
													VlanList.setStpPriority(nPriority2);
													VlanList.setPrimarySecondryStatus("primary");
													LOGGER.debug("Updated value of primary priority to "+nPriority2+" for current Switch in vlan :: "+command[3]);
												}
												else
												{
													 VlanDetailsVO VlanList= new  VlanDetailsVO();
													 VlanList.setStp(Boolean.TRUE);
													 VlanList.setStpPriority(nPriority2);
													 VlanList.setPrimarySecondryStatus("primary");
													 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
													 LOGGER.debug("priority level set, for new entry, is :: "+nPriority2);
												}
											}
											else
											{
												// Only one switch is listed, and it is not the
												// active one, so the plain 24576 + VLAN value is
												// used.
												nPriority2= 24576 + Integer.parseInt(command[3]);
												{
													Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
													if(vlanTable.containsKey(command[3]))
													{
														VlanDetailsVO VlanList = vlanTable.get(command[3]);
														
														VlanList.setStpPriority(nPriority2); //If only single switch then priority set to 24576
														VlanList.setPrimarySecondryStatus("primary");
														LOGGER.debug("Updated value of primary priority to "+nPriority2+" for current Switch in vlan :: "+command[3]);
													}
													else
													{
														 VlanDetailsVO VlanList= new  VlanDetailsVO();
														 VlanList.setStp(Boolean.TRUE);
														 VlanList.setStpPriority(nPriority2);
														 VlanList.setPrimarySecondryStatus("primary");
														 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
														 LOGGER.debug("priority level set, for new entry, is :: "+nPriority2);
													}
												}
											}
										}
									
								}
									else
									{
										// No switch set for the VLAN: stores 24576 + VLAN with
										// status "primary", creating the entry if needed.
										Integer nPriority2= 24576 + Integer.parseInt(command[3]);
											Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
											if(vlanTable.containsKey(command[3]))
											{
												VlanDetailsVO VlanList = vlanTable.get(command[3]);
												VlanList.setStpPriority(nPriority2); //If only single switch then priority set to 24576
												VlanList.setPrimarySecondryStatus("primary");
												LOGGER.debug("Updated value of primary priority to "+nPriority2+" for current Switch in vlan :: "+command[3]);
											}
											else
											{
												 VlanDetailsVO VlanList= new  VlanDetailsVO();
												 VlanList.setStp(Boolean.TRUE);
												 VlanList.setStpPriority(nPriority2);
												 VlanList.setPrimarySecondryStatus("primary");
												 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
												 LOGGER.debug("priority level set, for new entry, is :: "+nPriority2);
											}
									}
									
									// Re-elects after every primary outcome, including the refusal
									// case, where nothing was stored.
									topology.electVlanRoot(command[3]);
								}
								else if(command[5].equalsIgnoreCase("secondary"))
								{
									Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
									if(vlanTable.containsKey(command[3]))
									{
										VlanDetailsVO VlanList = vlanTable.get(command[3]);
										// Secondary always stores 28672 + VLAN, whatever the other
										// switches hold; VLAN 10 gives 28682.
										VlanList.setStpPriority(28672+ nVlan);
										VlanList.setPrimarySecondryStatus("secondary");
										LOGGER.debug("Updated value of secondary priority to 28672 in vlan :: "+command[3]);						
									}
									else
									{
										VlanDetailsVO VlanList= new  VlanDetailsVO();
										VlanList.setStp(Boolean.TRUE);
										VlanList.setStpPriority(28672+ nVlan);
										VlanList.setPrimarySecondryStatus("secondary");
										activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
										LOGGER.debug("priority level set, for new entry, is :: 28672");
									}
									topology.electVlanRoot(command[3]);
								}
							}
						}
						else if(command.length == 4)
						{
							// Four tokens: only creates a missing entry with default priority and
							// elects. An existing entry is left as it is, including an Stp flag of
							// false set by the negation form.
							Map<String, VlanDetailsVO> vlanTable= activeSwitch.getVlanDetails();
							
							if(!vlanTable.containsKey(command[3]))
							{
								 VlanDetailsVO VlanList= new VlanDetailsVO();
								 VlanList.setStp(Boolean.TRUE);
								 Integer nPriority = nVlan+32768;
								 VlanList.setStpPriority(nPriority);
								 activeSwitch.getVlanDetails().put(nVlan.toString(),VlanList);
								 LOGGER.debug("Default priority level set, for new entry, is :: "+nPriority);
								 topology.electVlanRoot(nVlan.toString());
							}
						}
					}
					catch (NumberFormatException nEx)
					{
						// Catches bad VLAN, priority or cost text alike; nothing is changed past
						// the point where parsing failed.
						activeSwitch.getCliDesign().createPrompt("% Invalid input detected.");
						LOGGER.error("Invalid value supplied. Exception occured. No updation.\n"+nEx+nEx.getMessage());
					}
				}
			}
		}
	}
}
