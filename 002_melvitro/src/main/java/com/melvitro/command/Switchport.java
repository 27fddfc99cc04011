/*
 * Executes the interface-level switchport command held by a Switch against its selected ports: the
 * active interface, or every key of the switch's range set when the switch is in range_interface
 * mode. The constructor stores the device and topology and runs validate at once. validate
 * dispatches on the command tokens, where a leading "no" reverses a setting, and updates several
 * things: trunk allowed-VLAN arrays, the switch's removed-VLAN map, access and voice membership
 * lists in the VLAN table, port-security MAC tables, and configured and operational switchport
 * modes. Several branches finish by passing an SVI port such as "v1" to a Shutdown helper's
 * noShutdownSwitch. Mode changes also run a VTP search unless the switch is transparent, and after
 * any branch a root election runs for every VLAN key in the switch's table.
 */
package com.melvitro.command;

import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VTPSerach;
import com.melvitro.vo.VlanAccessVoicleList;
import com.melvitro.vo.VlanDetailsVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Each instance is a single run of one command. All of its work happens during construction, and
 * it changes the switch, its ports and the topology in place rather than returning a result.
 */
public  class  Switchport extends AncestorCommand implements Serializable
{
	/**
	 * Shared by all instances; each caught parse failure in validate is logged through it before
	 * the CLI error is shown.
	 */
	private static final Logger LOGGER = Logger.getLogger(Switchport.class.getName());
	/**
	 * SWITCH PORT COMMAND
	 */
	public Switchport(Device audActiveDevice, Topology topology)
	{
		// validate runs as the last step, so the device and topology must be assigned before it; a
		// caller gets a fully applied command once the constructor returns.
		mudActiveDevice = audActiveDevice;		
		this.topology = topology;
		validate();
	}

	/**
	 * VALIDATES THE SWITCHPORT COMMAND
	 */
	public void validate()
	{
		// One Shutdown helper is built per run and reused by every branch that re-evaluates an SVI
		// through noShutdownSwitch.
		Shutdown mudShutdown = new Shutdown();
		// Only a Switch has the ports, VLAN table and CLI that this method edits; for any other
		// device the command does nothing, including the final root election.
		if(mudActiveDevice instanceof Switch)
		{
			Switch activeSwitch = (Switch) mudActiveDevice;
			// In both the plain and the "no" form, the code expects the subcommand keyword at
			// index 2 and a VLAN or MAC argument at index 4. For trunk allowed-VLAN commands it
			// expects the operation or list at index 5, and a list after an operation at index 6;
			// e.g. "no switchport access vlan 10" puts "access" at 2 and "10" at 4.
			String[] command = activeSwitch.getCommand();
			InterfaceVO mudActiveInterface = activeSwitch.getActiveInterface();
			
			/* no switchport commands */
			if("no".equalsIgnoreCase(command[0]))
			{
				// The bare five-token form is tested first because the general trunk branch below
				// reads command[5], which this form lacks. It rebuilds each selected port's array
				// so that slot i holds i+1, the value this code uses for an allowed VLAN (slot 9
				// holding 10 means VLAN 10 is allowed). It then clears the removed-VLAN map for
				// the whole switch, not just the selected ports.
				if (command.length == 5 && "trunk".equalsIgnoreCase(command[2]) && "allowed".equalsIgnoreCase(command[3]) && "vlan".equalsIgnoreCase(command[4]))
				{
					HashSet<String> hashSet = new HashSet<String>();
					// In range mode every interface key of the switch's range set is edited;
					// otherwise a one-element set holds the active interface key. Most branches
					// below open with this same selection.
					if ("range_interface".equals(activeSwitch.getMode()))
					{
						hashSet = activeSwitch.getRangeSet();
					}
					else 
					{
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
					}	

					for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
					{
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next()); 
						int[] vlanList=interfaceVo.getNArrVlanList();
						for(int i=0;i<vlanList.length;i++)
						{	
							vlanList[i] = i+1;
						}
						// The "All" label is written on the switch's active interface, while the
						// array change goes to the port taken from the selection set.
						activeSwitch.getActiveInterface().setTrunkAllowed("All");
						interfaceVo.setNArrVlanList(vlanList);
					}
					
					activeSwitch.getRemovedVLANSet().clear();
					
					// After the change, the SVI keyed "v1" is passed to noShutdownSwitch so it is
					// re-evaluated against the new allowed lists.
					mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v1"),null,activeSwitch,topology);				
				}
				else if ("trunk".equalsIgnoreCase(command[2]) && "allowed".equalsIgnoreCase(command[3]) && "vlan".equalsIgnoreCase(command[4]))
				{
					
					// Holds the expanded VLAN ids to act on, in typed order with duplicates kept:
					// "10-12,20" becomes [10, 11, 12, 20].
					ArrayList<Integer> nOperateList = new ArrayList<Integer>();
					String list = null;
					String invalid=null;
					String[] strCommaSplit = null;
					if (("all".equalsIgnoreCase(command[5])))
					{
						list = command[5];
						strCommaSplit= list.split(",");
					}
					else
					{
						if (command.length>6)
						{
							list = command[6];
							strCommaSplit = list.split(",");
						}
						else
						{
							list = command[5];
							strCommaSplit = list.split(",");
						}
					}		

					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode()))
					{
						hashSet = activeSwitch.getRangeSet();
					}
					else
					{
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
					}	

					// Parsing finishes before any port is touched, so a bad token such as "1x"
					// leaves every port unchanged. The catch then logs the failure and echoes the
					// raw list text as the error.
					try
					{ 
						if (!("all".equalsIgnoreCase(command[5]))) 
						{
							// With several comma parts, each part is either a single id or a
							// two-piece dash range expanded inclusively. A part with more dashes,
							// such as "1-2-3", splits into three pieces and falls to parseInt,
							// which throws.
							if (strCommaSplit.length!=1 ) 	
							{

								for (int i=0;i<strCommaSplit.length;i++) 
								{
									if (strCommaSplit[i].split("-").length == 2)
									{
										String[] strDashSplit = strCommaSplit[i].split("-");
										// Bounds are inclusive, and a start greater than the end
										// adds nothing: "12-10" yields no ids, while "10-12"
										// yields 10, 11 and 12.
										for (int j=Integer.parseInt(strDashSplit[0]);j<=Integer.parseInt(strDashSplit[1]);j++)
										{
											nOperateList.add(j);
										}
									}
									else 
									{
										nOperateList.add(Integer.parseInt(strCommaSplit[i]));
									}
								}
							}
							else 
							{
								
								
								// A single part gets the same dash-or-number parse as each part
								// above.
								if (strCommaSplit[0].split("-").length == 2)
								{
									
									String[] strDashSplit = strCommaSplit[0].split("-");
									for (int j=Integer.parseInt(strDashSplit[0]);j<= Integer.parseInt(strDashSplit[1]);j++) 
									{
										nOperateList.add(j);
									}
								}
								else 
								{
									nOperateList.add(Integer.parseInt(strCommaSplit[0]));
								}
							}
						}

						for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
						{
							InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
							int[] vlanList=interfaceVo.getNArrVlanList();
							
							// In the reversing form each operation inverts its forward meaning.
							// Remove writes the id back into its slot (allowed again), add writes
							// -1, except writes the id back, and all restores every slot. Ids
							// outside 1..array length are reported one by one and skipped, while
							// the remaining ids still apply.
							if ("remove".equalsIgnoreCase(command[5]) && invalid == null)
							{
								for(int i=0;i<nOperateList.size();i++)
								{
									if(nOperateList.get(i)>vlanList.length || nOperateList.get(i)<1)
									{
										activeSwitch.getCliDesign().showErrorOnScreen(nOperateList.get(i).toString());
									}
									else
									{
										vlanList[nOperateList.get(i)-1]=nOperateList.get(i);
									}
								}
								interfaceVo.setNArrVlanList(vlanList);
							}
							else if ("add".equalsIgnoreCase(command[5]) && invalid == null)
							{
								for(int i=0;i<nOperateList.size();i++)
								{
									if(nOperateList.get(i)>vlanList.length || nOperateList.get(i)<1)
									{
										activeSwitch.getCliDesign().showErrorOnScreen(nOperateList.get(i).toString());
									}
									else
									{
										vlanList[nOperateList.get(i)-1]=-1;
									}
								}
								interfaceVo.setNArrVlanList(vlanList);
							}
							else if ("except".equalsIgnoreCase(command[5]) && invalid == null)
							{
								for(int i=0;i<nOperateList.size();i++)
								{
									if(nOperateList.get(i)>vlanList.length || nOperateList.get(i)<1)
									{
										activeSwitch.getCliDesign().showErrorOnScreen(nOperateList.get(i).toString());
									}
									else
									{
										vlanList[nOperateList.get(i)-1]=nOperateList.get(i);
									}
								}
								interfaceVo.setNArrVlanList(vlanList);
							}
							else if ("all".equalsIgnoreCase(command[5]) && invalid == null)
							{
								for(int i=0;i<vlanList.length;i++)
								{	
									vlanList[i] = i+1;
								}
								activeSwitch.getActiveInterface().setTrunkAllowed("All");
								interfaceVo.setNArrVlanList(vlanList);
							}
							else 
							{
								for(int i=0;i<vlanList.length;i++)
								{	
									vlanList[i] = i+1;
								}
								activeSwitch.getActiveInterface().setTrunkAllowed("All");
								activeSwitch.getRemovedVLANSet().clear();
								interfaceVo.setNArrVlanList(vlanList);
							}
						}
					}
					catch (Exception e)
					{
						LOGGER.error(e+e.getMessage());
						activeSwitch.getCliDesign().showErrorOnScreen(list);
					}

					if (invalid != null)
					{
						activeSwitch.getCliDesign().createPrompt(invalid);
					}
					
					mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v1"),null,activeSwitch,topology);
				}
				/**  no switchport access vlan [<vlan id>]
				 *  
				 *   moves the port (or every port of the range) from its access VLAN back to VLAN 1
				 */
				else if ("access".equalsIgnoreCase(command[2]))
				{	
					// Access membership is held in two places: the port's own access VLAN string
					// and the access list of that VLAN's table entry. Both are updated together so
					// they agree.
					HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
					// With an explicit id (five tokens), only ports actually listed under that
					// VLAN are detached; without one, each port's current access VLAN is used.
					String accessID = "";
					if(command.length==5)
					{
						accessID = command[4];
					}
					InterfaceVO interfaceVO=null;

					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode()))
					{
						hashSet = activeSwitch.getRangeSet();
					}
					else 
					{
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
					}
					for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
					{
						interfaceVO = activeSwitch.getPorts(iterator.next());

						// no switchport access vlan
						if(command.length==5)
						{
							// A missing table entry, or a port not on its list, is skipped
							// silently. Moving a port to VLAN 1 requires the table to hold an
							// entry keyed "1".
							VlanAccessVoicleList arrListAccessVoice2 = mapVlanTable.get(accessID);
							if(arrListAccessVoice2 != null && arrListAccessVoice2.getArrListAccess().contains(interfaceVO)){
								arrListAccessVoice2.getArrListAccess().remove(interfaceVO);
								interfaceVO.setAccessVlan("1");
								mapVlanTable.get("1").getArrListAccess().add(interfaceVO);
							}
						}
						else
						{	
							// accessID is overwritten for each port, so after a range it holds the
							// last port's former VLAN, which picks the SVI refreshed below. A port
							// with an empty access VLAN is skipped. A non-empty value must have a
							// table entry, since that entry's list is read directly.
							accessID = interfaceVO.getAccessVlan();	
							if (!accessID.equals("")){

								VlanAccessVoicleList arrListAccessVoice2 = mapVlanTable.get(accessID);
								if(arrListAccessVoice2.getArrListAccess().contains(interfaceVO)){
									arrListAccessVoice2.getArrListAccess().remove(interfaceVO);
									interfaceVO.setAccessVlan("1");
									mapVlanTable.get("1").getArrListAccess().add(interfaceVO);
								}
							}
						}
					}
					// The SVI of the VLAN the ports left is re-evaluated, e.g. "v10" for VLAN 10;
					// when no id is known, "v1" is used.
					if(!(accessID.equals("")))
					{
						mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v"+accessID),null,activeSwitch,topology);
					}
					else
					{
						mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v1"),null,activeSwitch,topology);
					}
				}
				// no switchport voice vlan <vlan id>
				else if ("voice".equalsIgnoreCase(command[2]))
				{
					// Voice removal mirrors the access case, but a freed port gets an empty voice
					// VLAN instead of joining VLAN 1.
					HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
					
					String voiceID = "";
					if(command.length==5)
					{
						voiceID = command[4];
					}
					InterfaceVO interfaceVO=null;
					
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode()))
					{
						hashSet = activeSwitch.getRangeSet();
					}
					else 
					{
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
					}
					for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
					{
						interfaceVO = activeSwitch.getPorts(iterator.next());
						if(command.length==5)
						{
							VlanAccessVoicleList arrListAccessVoice2 = mapVlanTable.get(voiceID);
							if(arrListAccessVoice2 != null && arrListAccessVoice2.getArrListVoice().contains(interfaceVO))
							{
								arrListAccessVoice2.getArrListVoice().remove(interfaceVO);
								interfaceVO.setVoiceVlan("");
							}
						}
						else
						{
							voiceID = interfaceVO.getVoiceVlan();	
							if (!voiceID.equals("")){
								VlanAccessVoicleList arrListAccessVoice2 = mapVlanTable.get(voiceID);
								if(arrListAccessVoice2.getArrListVoice().contains(interfaceVO))
								{
									arrListAccessVoice2.getArrListVoice().remove(interfaceVO);
									interfaceVO.setVoiceVlan("");
								}
							}
						}
					}

					// As with access, voiceID ends as the last port's former voice VLAN when no id
					// was typed, and an empty value falls back to "v1".
					if(!(voiceID.equals("")))
					{
						mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v"+voiceID),null,activeSwitch,topology);
					}
					else
					{
						mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v1"),null,activeSwitch,topology);
					}
				}
				/*no switchport port-security*/
				else if ((command.length==3) && ((command[2].equalsIgnoreCase("port-security"))))
				{HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode()))
					{
						hashSet = activeSwitch.getRangeSet();
					}
					else 
					{
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
					}
					for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
					{
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
					
					HashMap<String, ArpVO> hmArpVo = mudActiveDevice.getHmArpVO();
					for (Iterator<String> iter = hmArpVo.keySet().iterator(); iter.hasNext();)
					{
						ArpVO arpVo = hmArpVo.get(iter.next());
						arpVo.getMudInterface();	
					}
					interfaceVo.setPortSecurity(false);
					interfaceVo.setPortVoilationflg(false);
				}
				}
				/*no switchport port-security mac-address sticky*/
				else if ((command.length==5) && ((command[2].equalsIgnoreCase("port-security"))) &&((command[3].equalsIgnoreCase("mac-address") ) && (command[4].equalsIgnoreCase("sticky"))))
				{
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode()))
					{
						hashSet = activeSwitch.getRangeSet();
					}
					else 
					{
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
					}
					for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
					{
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
					interfaceVo.setPortMacSticky(false);
				}
				}
				/* no switchport port-security mac-address mac-add*/
				else if (command.length==5&&((command[2].equalsIgnoreCase("port-security"))) &&(command[3].equalsIgnoreCase("mac-address"))){
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode()))
					{
						hashSet = activeSwitch.getRangeSet();
					}
					else 
					{
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
					}
					HashMap hmArpVO = activeSwitch.getHmArpVO();
					if(hmArpVO.containsKey(command[4].toLowerCase(Locale.ENGLISH))){
						hmArpVO.remove(command[4].toLowerCase(Locale.ENGLISH));

					}
					for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
					{
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
					
					ArrayList<InterfaceMACAddress> tabMAC = interfaceVo.getPortMacAddressTable();
					for (int i = 0; i < tabMAC.size(); i++)
					{
					
						if(command[4].equalsIgnoreCase((tabMAC.get(i)).getMstrMACAddress()))
						{
							tabMAC.remove(i);
							// Stepping back after a removal stops the next entry, which has
							// shifted into index i, from being skipped, so all duplicates of the
							// address are removed.
							i--;
						}
					}
				}
				}
				/** no switch port no negotiate 
				 * 
				 */
				else if (command[2].equalsIgnoreCase("nonegotiate"))
				{
					

					if (activeSwitch.getMode().equalsIgnoreCase("range_interface"))
					{
						Iterator itrInter = activeSwitch.getRangeSet().iterator();
						HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
						String strInterFaceKey = null;
						InterfaceVO intrfcVO=null;
						while (itrInter.hasNext())
						{
							strInterFaceKey = (String) itrInter.next();
							if (ports.containsKey(strInterFaceKey))
							{
								intrfcVO = ports.get(strInterFaceKey);
								intrfcVO.setMbSwitchPortNoNegotiate(false);
							}
						}
					}
					else
					{
						mudActiveInterface.setMbSwitchPortNoNegotiate(false);
					}
				}
				/* no switch port mode */
				else if(command.length==3&&((command[2].equalsIgnoreCase("mode"))))
				{
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode()))
					{
						hashSet = activeSwitch.getRangeSet();
					}
					else 
					{
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
					}
					for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
					{
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
					
					interfaceVo.setMstrSwitchmode("auto");
				}
					mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v1"),null,activeSwitch,topology);
				}
				else if(command.length==5&&command[2].equalsIgnoreCase("port-security")&&command[3].equalsIgnoreCase("violation"))
				{
					HashSet<String> hashSet = new HashSet<String>();
					if ("range_interface".equals(activeSwitch.getMode()))
					{
						hashSet = activeSwitch.getRangeSet();
					}
					else {
						hashSet.add(activeSwitch.getActiveInterface().getMStrKey());
					}
					for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
					{
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
					interfaceVo.setStrVoilation("shutdown");


				}
				}
				
			}
			/**switchport trunk allowed vlan add <id> /switchport trunk allowed vlan all */
			else if ("trunk".equalsIgnoreCase(command[2]) && "allowed".equalsIgnoreCase(command[3]) && "vlan".equalsIgnoreCase(command[4]))
			{	
				ArrayList<Integer> nOperateList = new ArrayList<Integer>();
				String list = null;
				String invalid=null;
				String[] strCommaSplit = null;
				if (("all".equalsIgnoreCase(command[5])))
				{
					list = command[5];
					strCommaSplit= list.split(",");
				}
				else
				{
					if (command.length>6)
					{
						list = command[6];
						strCommaSplit = list.split(",");
					}
					else
					{
						list = command[5];
						strCommaSplit = list.split(",");
					}
				}		
				HashSet<String> hashSet = new HashSet<String>();
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}	
				try
				{ 
					// List parsing matches the reversing branch; "all" skips it and leaves
					// nOperateList empty.
					if (!("all".equalsIgnoreCase(command[5])))
					{		
						if (strCommaSplit.length!=1 )
						{
							for (int i=0;i<strCommaSplit.length;i++) 
							{
								if (strCommaSplit[i].split("-").length == 2) 
								{
									String[] strDashSplit = strCommaSplit[i].split("-");
									for (int j=Integer.parseInt(strDashSplit[0]);j<=Integer.parseInt(strDashSplit[1]);j++) 
									{
										nOperateList.add(j);
									}
								}
								else 
								{
									nOperateList.add(Integer.parseInt(strCommaSplit[i]));
								}
							}
						}
						else 
						{
							if (strCommaSplit[0].split("-").length == 2) 
							{
								String[] strDashSplit = strCommaSplit[0].split("-");
								for (int j=Integer.parseInt(strDashSplit[0]);j<=Integer.parseInt(strDashSplit[1]);j++) 
								{
									nOperateList.add(j);
								}
							}
							else 
							{
								nOperateList.add(Integer.parseInt(strCommaSplit[0]));
							}
						}
					}

					// Each selected port is checked and changed on its own. A refused list prompts
					// once per port, and continue moves on to the next port without touching the
					// current one.
					for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
					{
						InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next());
						int[] vlanList=interfaceVo.getNArrVlanList();
						if ("remove".equalsIgnoreCase(command[5]) && invalid == null)
						{	
							// Needs exactly seven tokens. The list passes if it holds a dash or
							// comma, or is a single id in 1..4094. parseInt runs only for the
							// single-id case because || stops at the first true test, and a
							// non-numeric id throws into the catch below.
							if(command.length == 7 && (command[6].contains("-") || command[6].contains(",") || (Integer.parseInt(command[6])<= 4094 && Integer.parseInt(command[6])>0)))
							{
								// A comma list skips the order check (empty array). Otherwise a
								// dash split gives start and end: "20-10" becomes ["20","10"] and
								// is refused.
								String[] strChuknk=command[6].contains(",") ? new String[0] : command[6].split("-");
								if(strChuknk.length>=2 && (Integer.parseInt(strChuknk[0])>Integer.parseInt(strChuknk[1])))
								{
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber ("+strChuknk[1]+") end of range not larger than the start of range "+strChuknk[0]+".");
									continue;
								}
								else if(strChuknk.length>=2 && (Integer.parseInt(strChuknk[0])>=Integer.parseInt(strChuknk[1])))
								{
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \n number ("+strChuknk[1]+") end of range not larger than the start of range "+strChuknk[0]+".");
									continue;
								}
								for(int i=0;i<nOperateList.size();i++)
								{
									if(nOperateList.get(i)>vlanList.length || nOperateList.get(i)<1)
									{
										activeSwitch.getCliDesign().showErrorOnScreen(nOperateList.get(i).toString());
									}
									else
									{
										// Marks the VLAN removed and records it in this port's set
										// in the removed-VLAN map, creating the set on first use.
										// The set ignores repeats, so removing VLAN 10 twice
										// leaves one entry.
										vlanList[nOperateList.get(i)-1]=-1;

										if(activeSwitch.getRemovedVLANSet().containsKey(interfaceVo))
										{
											

											activeSwitch.getRemovedVLANSet().get(interfaceVo).add(nOperateList.get(i));
											topology.electVlanRoot(nOperateList.get(i).toString());
										}
										else
										{
											Set<Integer> alVlan = new HashSet<Integer>();

											alVlan.add(nOperateList.get(i));
											activeSwitch.getRemovedVLANSet().put(interfaceVo, alVlan);
											topology.electVlanRoot(nOperateList.get(i).toString());
										}
									}
								}
								interfaceVo.setNArrVlanList(vlanList);
								interfaceVo.setTrunkAllowed("remove");
							}
							else if(command.length == 7 && Integer.parseInt(command[6])>4094)
							{
								activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN \nnumber ("+command[6]+") out of the range 1..4094.");
								continue;
							}
							else if(command.length == 7 && Integer.parseInt(command[6])<=0)
							{
								activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN \nnumber ("+0+") out of the range 1..4094.");
								continue;
							}
						}
						else if ("add".equalsIgnoreCase(command[5]) && invalid == null)
						{	
							if(command.length == 7 && (command[6].contains("-") || command[6].contains(",") || (Integer.parseInt(command[6])<= 4094 && Integer.parseInt(command[6])>0)))
							{
								String[] strChuknk=command[6].contains(",") ? new String[0] : command[6].split("-");
								if(strChuknk.length==2 && (Integer.parseInt(strChuknk[0])>Integer.parseInt(strChuknk[1])))
								{
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber ("+strChuknk[1]+") end of range not larger than the start of range "+strChuknk[0]+".");
									continue;
								}
								else if(strChuknk.length==2 && (Integer.parseInt(strChuknk[0])>=Integer.parseInt(strChuknk[1])))
								{
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \n number ("+strChuknk[1]+") end of range not larger than the start of range "+strChuknk[0]+".");
									continue;
								}

								for(int i=0;i<nOperateList.size();i++)
								{
									if(nOperateList.get(i)>vlanList.length || nOperateList.get(i)<1)
									{
										activeSwitch.getCliDesign().showErrorOnScreen(nOperateList.get(i).toString());
									}
									else
									{
										vlanList[nOperateList.get(i)-1]=nOperateList.get(i);

										if(activeSwitch.getRemovedVLANSet().containsKey(interfaceVo))
										{
											
											activeSwitch.getRemovedVLANSet().get(interfaceVo).remove(nOperateList.get(i));

											topology.electVlanRoot(nOperateList.get(i).toString());
										}
									}
								}
								interfaceVo.setNArrVlanList(vlanList);
								interfaceVo.setTrunkAllowed("add");
							}
							else if(command.length == 7 && Integer.parseInt(command[6])>4094)
							{
								activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN \nnumber ("+command[6]+") out of the range 1..4094.");
								continue;
							}
							else if(command.length == 7 && Integer.parseInt(command[6])<=0)
							{
								activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN \nnumber ("+0+") out of the range 1..4094.");
								continue;
							}
						}
						else if ("except".equalsIgnoreCase(command[5]) && invalid == null)
						{	
							if(command.length == 7 && (command[6].contains("-") || command[6].contains(",") || (Integer.parseInt(command[6])<= 4094 && Integer.parseInt(command[6])>0)))
							{
								String[] strChuknk=command[6].contains(",") ? new String[0] : command[6].split("-");
								if(strChuknk.length==2 && (Integer.parseInt(strChuknk[0])>Integer.parseInt(strChuknk[1])))
								{
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber ("+strChuknk[1]+") end of range not larger than the start of range "+strChuknk[0]+".");
									continue;
								}
								else if(strChuknk.length==2 && (Integer.parseInt(strChuknk[0])>=Integer.parseInt(strChuknk[1])))
								{
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber ("+strChuknk[1]+") end of range not larger than the start of range "+strChuknk[0]+".");
									continue;
								}
								for(int i=0;i<nOperateList.size();i++)
								{
									if(nOperateList.get(i)>vlanList.length || nOperateList.get(i)<1)
									{
										activeSwitch.getCliDesign().showErrorOnScreen(nOperateList.get(i).toString());
									}
									else
									{

										vlanList[nOperateList.get(i)-1]=-2;
										
										if(activeSwitch.getRemovedVLANSet().containsKey(interfaceVo))
										{
											activeSwitch.getRemovedVLANSet().get(interfaceVo).add( nOperateList.get(i));
											topology.electVlanRoot(nOperateList.get(i).toString());
										}
										else
										{
											Set<Integer> alVlan = new HashSet<Integer>();
											alVlan.add(nOperateList.get(i));
											activeSwitch.getRemovedVLANSet().put(interfaceVo, alVlan);
											topology.electVlanRoot(nOperateList.get(i).toString());
										}
										interfaceVo.setTrunkAllowed("except");
									}
								}

								interfaceVo.setNArrVlanList(vlanList);
							}
							else if(command.length == 7 && Integer.parseInt(command[6])>4094)
							{
								activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #6 (EOL) delimits a VLAN \nnumber ("+command[6]+") out of the range 1..4094.");
								continue;
							}
							else if(command.length == 7 && Integer.parseInt(command[6])<=0)
							{
								activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN \nnumber ("+0+") out of the range 1..4094.");
								continue;
							}
						}
						else if ("all".equalsIgnoreCase(command[5]) && invalid == null)
						{
							for(int i=0;i<vlanList.length;i++)
							{	
								vlanList[i] = i+1;
							}
							interfaceVo.setTrunkAllowed("All");
							// all drops only this port's entry from the removed-VLAN
							// set.
							activeSwitch.getRemovedVLANSet().remove(interfaceVo);
							interfaceVo.setNArrVlanList(vlanList);
						}
						else if((command.length==6))
						{
							if(command.length == 6 && (command[5].contains("-") || command[5].contains(",") || (Integer.parseInt(command[5])<= 4094 && Integer.parseInt(command[5])>0)))
							{
								String[] strChuknk=command[5].contains("-") ? new String[0] : command[5].split(",");
								if(strChuknk.length==2 && (Integer.parseInt(strChuknk[0])>Integer.parseInt(strChuknk[1])))
								{
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \nnumber ("+strChuknk[1]+") end of range not larger than the start of range "+strChuknk[0]+".");
									continue;
								}
								else if(strChuknk.length==2 && (Integer.parseInt(strChuknk[0])>=Integer.parseInt(strChuknk[1])))
								{
									activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #4 (EOL) delimits a VLAN \n number ("+strChuknk[1]+") end of range not larger than the start of range "+strChuknk[0]+".");
									continue;
								}

								// A bare list replaces the allowed list: every slot is marked
								// removed first, then the listed VLANs are allowed again and
								// dropped from the removed set.
								for(int i=0;i<vlanList.length;i++)
								{
									vlanList[i] = -1;
								}
								// Ids allowed again here leave the removed set; slots cleared by
								// the loop above are not added to it. The port is then labelled
								// "range".
								for(int i=0;i<nOperateList.size();i++)
								{
									if(nOperateList.get(i)>vlanList.length || nOperateList.get(i)<1)
									{
										activeSwitch.getCliDesign().showErrorOnScreen(nOperateList.get(i).toString());
									}
									else
									{
										vlanList[nOperateList.get(i)-1]=nOperateList.get(i);
										if(activeSwitch.getRemovedVLANSet().containsKey(interfaceVo))
										{
											activeSwitch.getRemovedVLANSet().get(interfaceVo).remove(nOperateList.get(i));
											topology.electVlanRoot(nOperateList.get(i).toString());
										}
									}
								}

								interfaceVo.setNArrVlanList(vlanList);
								interfaceVo.setTrunkAllowed("range");
							}
							else if(command.length == 6 && Integer.parseInt(command[5])>4094)
							{
								activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #5 (EOL) delimits a VLAN \nnumber ("+command[5]+") out of the range 1..4094.");
								continue;
							}
							else if(command.length == 6 && Integer.parseInt(command[5])<=0)
							{
								activeSwitch.getCliDesign().createPrompt("Command rejected: Bad VLAN list - character #2 (EOL) delimits a VLAN \nnumber ("+0+") out of the range 1..4094.");
							}
						}
					}
				}
				catch (Exception e)
				{
					LOGGER.error(e+e.getMessage());
					e.printStackTrace();
					activeSwitch.getCliDesign().showErrorOnScreen(list);
				}

				if (invalid != null)
				{
					activeSwitch.getCliDesign().createPrompt(invalid);
				}

				// "v1" is re-evaluated after the trunk edit even when every port was refused.
				mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v1"),null,activeSwitch,topology);
			}
			/**  switchport access vlan <vlan id>
			 * 
			 *   this method is use for map range of interface to one vlan
			 */
			else if ("access".equalsIgnoreCase(command[2]))
			{
				// The selection is the range keys or the active interface. With neither, the set
				// stays empty and only the final SVI refresh after the loop runs.
				HashSet<String> hashSet = new HashSet<String>();
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else if(activeSwitch.getActiveInterface()!=null)
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}
				for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
				{
					InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
					
					try
					{
						// The parse only validates the id: a value like "ten" jumps to the catch,
						// which prompts for this port and leaves it unchanged. The typed text is
						// then used as the key, so "010" parses but does not match a key "10".
						Integer.parseInt(command[4]);
						String strId=command[4];
						HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
						Iterator<String> iterate = mapVlanTable.keySet().iterator();

						// found means the target VLAN exists, attach that the port is already on
						// its access list, and isremoved that the port was taken off some other
						// VLAN's list. isremoved is not reset between VLANs, so once it is set,
						// every VLAN visited afterwards also has its SVI status recomputed.
						boolean found = false,attach = false, isremoved = false;
						while (iterate.hasNext()) 
						{
							boolean upcheck = false;
							String key = iterate.next().toString();
							
							VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(key);
							ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();
							if(arrListAccess != null)
							{
								for(int i=0;i < arrListAccess.size(); i++)
								{
									InterfaceVO interfaceVo = arrListAccess.get(i);

									// A port matches by name and by parent device, so a same-named
									// interface belonging to another device is not matched.
									if(interfaceVo.getMstrName() != null && interfaceVo.getMstrName().equals(infVo.getMstrName()) && interfaceVo.getParentDevice().equals(infVo.getParentDevice()))
									{ 
										if(!key.equalsIgnoreCase(strId))
										{
											arrListAccess.remove(i);
											isremoved = true;
										}
										else
										{
											attach = true;
										}
									}
								}
							}
							
							// After a removal, the VLAN's SVI ("v" plus the key) is set to
							// protocol up if any remaining member is up/up, and down otherwise;
							// e.g. VLAN 20 left with only down ports makes "v20" down. A VLAN with
							// no such SVI port is skipped.
							if(arrListAccess != null && isremoved)
							{
								for(int i=0;i < arrListAccess.size(); i++)
								{
									InterfaceVO interfaceVo = arrListAccess.get(i);
									if(interfaceVo.getStatus().equalsIgnoreCase("up") && interfaceVo.getProtocolStatus().equalsIgnoreCase("up"))
									{
										upcheck = true;
										break;
									}
								}
								
								if(activeSwitch.getPorts("v"+key.toString()) != null)
								{	
									if(!upcheck)
									{
										activeSwitch.getPorts("v"+key.toString()).setProtocolStatus("down");
									}
									else
									{
										activeSwitch.getPorts("v"+key.toString()).setProtocolStatus("up");
									}
								}
							}

							// Keys are compared without case, but an id key made of digits only
							// matches the same digit string.
							if (key.equalsIgnoreCase(strId))
							{
								found = true;
							} 
						}

						// For an existing VLAN the port is not yet on, the port joins it, gets its
						// access VLAN set, and the entry is marked as no longer default.
						if (found && !attach )
						{
							VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(strId);
							ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();
							arrListAccess.add(infVo);
							infVo.setAccessVlan(strId);
							arrListAccessVoice.setDefault(false);
						}
						else if (!found)
						{
							if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client"))
							{
								HashMap<String, VlanAccessVoicleList> mapTempVlanTable = activeSwitch.getHashMapTempVlanTable();
								VlanAccessVoicleList arrListAccessVoice = mapTempVlanTable.get(strId);
								if(arrListAccessVoice == null)
									arrListAccessVoice = new VlanAccessVoicleList();

								ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();
								arrListAccess.add(infVo);
								mapTempVlanTable.put(strId,arrListAccessVoice);
							}
							else
							{
								// Any other VTP mode creates the VLAN locally, adds the port to it
								// and tells the user it was created.
								VlanAccessVoicleList arrListAccessVoice = new VlanAccessVoicleList();
								ArrayList<InterfaceVO> arrListAccess = arrListAccessVoice.getArrListAccess();
								arrListAccess.add(infVo);
								int nKey = Integer.parseInt(strId);
								// Names are zero-padded to four digits: id 20 gives 10020,
								// substring(1) drops the leading 1, and the name is VLAN0020.
								arrListAccessVoice.setVlanName("VLAN"+Integer.toString(10000 + nKey).substring(1));
								mapVlanTable.put(strId,arrListAccessVoice);
								infVo.setAccessVlan(strId);
								arrListAccessVoice.setDefault(false);

								activeSwitch.getCliDesign().createPrompt("% Access VLAN does not exist. Creating vlan "+strId);

								VlanDetailsVO VlanList = new VlanDetailsVO();
								VlanList.setStp(true);
								// The new VLAN's spanning tree priority is 32768 plus the id, e.g.
								// 32788 for VLAN 20.
								Integer nPriority=Integer.parseInt(strId)+32768;
								VlanList.setStpPriority(nPriority);
								activeSwitch.getVlanDetails().put(strId,VlanList);
								// A server flags the change. The VTP revision is raised only when
								// isBlPreeConfig is true, while the change flag is always set.
								if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server"))
								{
									if(topology.isBlPreeConfig())
										activeSwitch.setVtpversion(activeSwitch.getVtpversion()+1);
									activeSwitch.setVlanchange(true);
								}
							} 
						}
					}
					catch(NumberFormatException e)
					{
						LOGGER.error(e+e.getMessage());
						activeSwitch.getCliDesign().createPrompt("% invalid vlan-id -"+ command[4]+" %");
					}
				}
				// Runs once after all ports, using the typed id even if it was refused. When no
				// port is keyed "v" plus that id, the map lookup passes null on.
				mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v"+command[4]),null,activeSwitch,topology);
			}
			// switchport voice vlan <vlan id>
			else if ("voice".equalsIgnoreCase(command[2]))
			{
				HashSet<String> hashSet = new HashSet<String>();
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else 
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}
				for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
				{
					InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
					
					try
					{
						Integer.parseInt(command[4]);
						String strId=command[4];
						HashMap<String, VlanAccessVoicleList> mapVlanTable = activeSwitch.getHashMapVlanTable();
						Iterator<String> iterate = mapVlanTable.keySet().iterator();

						boolean found = false,attach=false;

						while (iterate.hasNext()) 
						{
							String key = iterate.next().toString();
							
							VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(key);
							ArrayList<InterfaceVO> arrListVoice = arrListAccessVoice.getArrListVoice();

							if(arrListVoice != null)
							{
								for(int i=0;i < arrListVoice.size();i++)
								{
									InterfaceVO interfaceVo = arrListVoice.get(i);		
									if(interfaceVo.getMstrName() != null && interfaceVo.getMstrName().equals(infVo.getMstrName()))
									{ 
										if(!key.equalsIgnoreCase(strId))
										{
											arrListVoice.remove(i);
										}
										else
										{
											attach=true;
										}
									}
								}
							}
							if (key.equalsIgnoreCase(strId))
							{
								found = true;
							} 
						}

						if (found && !attach)
						{
							VlanAccessVoicleList arrListAccessVoice = mapVlanTable.get(strId);
							ArrayList<InterfaceVO> arrListVoice = arrListAccessVoice.getArrListVoice();
							arrListVoice.add(infVo);
							infVo.setVoiceVlan(strId);
						}
						else if (!found)
						{
							if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("client"))
							{
								HashMap<String, VlanAccessVoicleList> mapTempVlanTable = activeSwitch.getHashMapTempVlanTable();
								VlanAccessVoicleList arrListAccessVoice = mapTempVlanTable.get(strId);
								if(arrListAccessVoice == null)
									arrListAccessVoice = new VlanAccessVoicleList();

								ArrayList<InterfaceVO> arrListVoice = arrListAccessVoice.getArrListVoice();
								arrListVoice.add(infVo);
								mapTempVlanTable.put(strId,arrListAccessVoice);
							}
							else
							{
								VlanAccessVoicleList arrListAccessVoice = new VlanAccessVoicleList();
								ArrayList<InterfaceVO> arrListVoice = arrListAccessVoice.getArrListVoice();
								arrListVoice.add(infVo);
								int nKey = Integer.parseInt(strId);
								arrListAccessVoice.setVlanName("VLAN"+Integer.toString(10000 + nKey).substring(1));
								mapVlanTable.put(strId,arrListAccessVoice);
								infVo.setVoiceVlan(strId);

								activeSwitch.getCliDesign().createPrompt("% Voice VLAN does not exist. Creating vlan "+strId);

								if(activeSwitch.getMstrvtpmode().equalsIgnoreCase("server"))
								{
									if(topology.isBlPreeConfig())
										activeSwitch.setVtpversion(activeSwitch.getVtpversion()+1);
									activeSwitch.setVlanchange(true);
								}
							} 
						}
					}
					catch(NumberFormatException e)
					{
						LOGGER.error(e+e.getMessage());
						activeSwitch.getCliDesign().createPrompt("% invalid vlan-id -"+ command[4]+" %");
					}
				}
			}
			/*switchport port-security mac-address sticky*/
			else if (((command.length==5)) &&((command[2].equalsIgnoreCase("port-security"))) &&((command[3].equalsIgnoreCase("mac-address")) && (command[4].equalsIgnoreCase("sticky"))))
			{
				HashSet<String> hashSet = new HashSet<String>();
				InterfaceVO infVo=null;
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else 
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}
				for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
				{
					infVo = activeSwitch.getPorts(iterator.next());
				String stickyadddress=infVo.getStickyAddress();
					// A sticky address is learned only when port security is off and no sticky
					// address is recorded yet. If the connected peer's MAC is already in the
					// port's table, that entry becomes Dynamic and the MAC is recorded as sticky;
					// otherwise the MAC is appended as Dynamic when there is room. The port is
					// marked sticky in every case.
					if(!infVo.isPortSecurity() && stickyadddress.equalsIgnoreCase("")) {
						if((infVo.getConnectedInterface() != null)){
							String conMacAddress=infVo.getConnectedInterface().getMacAddress();
							boolean found=false;
							for(int i=0;i<infVo.getPortMacAddressTable().size();i++)
							{
								if((conMacAddress != null) && (infVo.getPortMacAddressTable().get(i)).getMstrMACAddress().equalsIgnoreCase(conMacAddress))
								{
									found=true;
									((infVo.getPortMacAddressTable().get(i))).setType("Dynamic");
									infVo.setStickyAddress(conMacAddress);
								}
							}
							if(!(found))
							{
								// There is room while the table holds fewer entries than the
								// port's maximum; with a maximum of 1 and one entry already
								// present, nothing is added.
								if(infVo.getMnportMaxValue()>infVo.getPortMacAddressTable().size())
								{
									InterfaceMACAddress infMacAddress=new InterfaceMACAddress();
									infMacAddress.setType("Dynamic");
									infMacAddress.setMstrMACAddress(conMacAddress);
									infMacAddress.setInterfaceVo(infVo);
									infVo.getPortMacAddressTable().add(infMacAddress);
								}	
							}
						}
					}
					infVo.setPortMacSticky(true);
				}
			}

			else if (command[2].equalsIgnoreCase("nonegotiate"))
			{
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface"))
				{
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
					String strInterFaceKey = null;
					InterfaceVO intrfcVO=null;
					while (itrInter.hasNext())
					{
						strInterFaceKey = (String) itrInter.next();
						if (ports.containsKey(strInterFaceKey))
						{
							intrfcVO = ports.get(strInterFaceKey);
							if (intrfcVO.getMstrSwitchmode().equalsIgnoreCase("auto")
									|| intrfcVO.getMstrSwitchmode().equalsIgnoreCase("desirable"))
							{
								activeSwitch.getCliDesign().createPrompt("Command rejected: Conflict between 'nonegotiate' and 'dynamic' status.");
							}
							else
							{
								intrfcVO.setMbSwitchPortNoNegotiate(true);
							}
						}
					}
				}
				else
				{

					if (mudActiveInterface.getMstrSwitchmode().equalsIgnoreCase("auto")
							|| mudActiveInterface.getMstrSwitchmode().equalsIgnoreCase("desirable"))
					{
						activeSwitch.getCliDesign().createPrompt("Command rejected: Conflict between 'nonegotiate' and 'dynamic' status.");
					}
					else
					{
						mudActiveInterface.setMbSwitchPortNoNegotiate(true);
					}
				}
			}
			/* switchport port-security maximum*/
			else if ((command.length==5 )&&(command[2].equalsIgnoreCase("port-security")) &&((command[3].equalsIgnoreCase("maximum"))) )
			{
				HashSet<String> hashSet = new HashSet<String>();
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else 
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}
				for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
				{
					InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
					try{
						infVo.setMnportMaxValue(Integer.parseInt(command[4]));
					}
					catch (NumberFormatException e)
					{
						LOGGER.error(e+e.getMessage());
						activeSwitch.getCliDesign().showErrorOnScreen(command[4]);
					}
				}
			}
			/* switch port port-security mac-address<mac add> */

			else if ((command.length==5) &&(command[2].equalsIgnoreCase("port-security")) && (command[3].equalsIgnoreCase("mac-address")) )
			{HashSet<String> hashSet = new HashSet<String>();
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else 
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}
				for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
				{
					InterfaceVO infVo = activeSwitch.getPorts(iterator.next());
				
				ArrayList<InterfaceMACAddress> tabMAC = infVo.getPortMacAddressTable();
				boolean blAllready=false;
				if(tabMAC.size()<infVo.getMnportMaxValue())
				{

					HashMap hmArpVO = activeSwitch.getHmArpVO();
					hmArpVO.put(command[4].toLowerCase(Locale.ENGLISH), new ArpVO(command[4].toLowerCase(Locale.ENGLISH), infVo.getMstrName().replaceAll("f", "Fa").replaceAll("g", "Gi"), "", "tcp", "static", infVo.getAccessVlan(),null,null));

					InterfaceMACAddress macAddress = new InterfaceMACAddress();
					macAddress.setInterfaceVo(infVo);
					macAddress.setMstrMACAddress(command[4].toLowerCase(Locale.ENGLISH));
					macAddress.setType("Static");
					tabMAC.add(macAddress);
				}
				else
				{
					boolean isMacExist = false;
					for(int i=0;i<tabMAC.size();i++)
					{

						if(command[4].toLowerCase(Locale.ENGLISH).equalsIgnoreCase((tabMAC.get(i)).getMstrMACAddress()))
						{
							isMacExist = true;
							break;
						}
					}
					if(!isMacExist)
					{
						infVo.getParentDevice().getCliDesign().createPrompt("Total secure mac-addresses on interface "+infVo.getLocalInterfaceFullName()+" has reached maximum limit");
					}
				}
				}
			}

			// switchport port-security
			else if ((command.length==3) &&(command[2].equalsIgnoreCase("port-security")))
			{

				boolean found=false;
				HashSet<String> hashSet = new HashSet<String>();
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else 
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}
				for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
				{
					InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next()); 
				if((interfaceVo.getMstrSwitchmode().trim().equalsIgnoreCase("auto")) || (interfaceVo.getMstrSwitchmode().equalsIgnoreCase("desirable")))
					activeSwitch.getCliDesign().createPrompt("Command rejected: interface is a dynamic port.");
				else
					interfaceVo.setPortSecurity(true);
			}
			}
			/* switch port port-security violation*/
			else if ((command.length==5) &&((command[2].equalsIgnoreCase("port-security"))) && (command[3].equalsIgnoreCase("violation")))
			{HashSet<String> hashSet = new HashSet<String>();
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else 
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}
				for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
				{
					InterfaceVO interfaceVo = activeSwitch.getPorts(iterator.next()); 
				interfaceVo.setStrVoilation(command[4]);
				}
			}
			/*switch port mode trunk*/
			else if ((command.length==4) &&(command[2].equalsIgnoreCase("mode")))
			{
				HashSet<String> hashSet = new HashSet<String>();
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else if(activeSwitch.getActiveInterface()!=null)
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}
				for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
				{
					String keys=iterator.next();
					InterfaceVO interfaceVo = activeSwitch.getPorts(keys);
					
				 if(command[3].equalsIgnoreCase("trunk"))
				 {
					 interfaceVo.setMstrSwitchmode("trunk");
					 // A trunk port is taken off the access and voice lists of every VLAN in the
					 // table, matched by reference.
					 HashMap hmvlantb=activeSwitch.getHashMapVlanTable();
					 Iterator<String> it=hmvlantb.keySet().iterator();
					 ArrayList arrvlanaccess=null, arrvlanvoice = null;
					 VlanAccessVoicleList vlanlst=null;
					 String key="";
					
					 while(it.hasNext())
					 {
						 key=it.next();
						 vlanlst=(VlanAccessVoicleList)hmvlantb.get(key);
						 arrvlanaccess=vlanlst.getArrListAccess();
						 for(int i=0;i<arrvlanaccess.size();i++)
						 {
							if(interfaceVo == (InterfaceVO)arrvlanaccess.get(i))
							{
								arrvlanaccess.remove((InterfaceVO)arrvlanaccess.get(i));
							}
						 }
						 arrvlanvoice=vlanlst.getArrListVoice();
						 for(int i=0;i<arrvlanvoice.size();i++)
						 {
							if(interfaceVo == (InterfaceVO)arrvlanvoice.get(i))
							{
								arrvlanvoice.remove((InterfaceVO)arrvlanvoice.get(i));
							}
						 }
					 }
			 }
				 else if(command[3].equalsIgnoreCase("access"))
				 {
					 interfaceVo.setMstrSwitchmode("access");
				 }
				 // The operational mode follows the peer. A router peer gives trunk only for a
				 // trunk command. A switch peer gives access for an access command whatever the
				 // peer's mode; for a trunk command it gives access only if the peer is access,
				 // and trunk if the peer is auto, trunk or desirable. Any other peer mode, or no
				 // peer at all, leaves the operational mode unchanged.
				 InterfaceVO connectedInterface = interfaceVo.getConnectedInterface();
				if(connectedInterface!=null)
				 {
					 if(connectedInterface.getParentDevice() instanceof com.melvitro.vo.Router)
					 {
						 
						 if(command[3].trim().equalsIgnoreCase("trunk"))
						 {
							 interfaceVo.setMstrOperationalMode("trunk");
							 interfaceVo.trunkFlag=true;
						 }
						 else
						 {
							 interfaceVo.setMstrOperationalMode("access");
						 }
					 }
					 else 
					 {
						 if(command[3].trim().equalsIgnoreCase("access"))
						 {
							 if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access"))
							 {
								 interfaceVo.setMstrOperationalMode("access");
							 }
							 else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto"))
							 {
								 interfaceVo.setMstrOperationalMode("access");
							 }
							 else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("trunk"))
							 {
								 interfaceVo.setMstrOperationalMode("access");
							 }
							 else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("desirable"))
							 {
								 interfaceVo.setMstrOperationalMode("access");
							 }
						 }
						 else if(command[3].trim().equalsIgnoreCase("trunk"))
						 {
							 if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access"))
							 {
								 interfaceVo.setMstrOperationalMode("access");
								 

							 }
							 else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto"))
							 {
								 interfaceVo.setMstrOperationalMode("trunk");
								 interfaceVo.trunkFlag=true;
								 
							 }
							 else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("trunk"))
							 {
								 interfaceVo.setMstrOperationalMode("trunk");
								 interfaceVo.trunkFlag=true;
							 }
							 else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("desirable"))
							 {
								 interfaceVo.setMstrOperationalMode("trunk");
								 interfaceVo.trunkFlag=true;
							 }
						 }
					 }
					 
				 }
				 String mstrPreChannel = interfaceVo.getMstrChannelGroup();
					InterfaceVO udPreChannelGroup = activeSwitch.getPorts().get(mstrPreChannel);
					// The channel-group check uses this port and its channel
					// group port. A null result re-applies no shutdown when the interface has a
					// peer (a port-channel whose peer is not bundled yet keeps its state), while "v"
					// or "u" only update the listing and drop the interface from the group's active
					// list.
					String vlan = Channel_group.checkInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch);
					
					// Ports that are administratively down skip the channel-group refresh
					// entirely.
					if(!interfaceVo.getStatus().equalsIgnoreCase("administratively down"))
					{
						// With a peer and no result from checkInfActiveList, the port is listed
						// with all four flags on. It is then run through a new Shutdown, built
						// while the switch holds the command "no shut".
						if(vlan == null && interfaceVo.getConnectedInterface() != null)
						{
							Channel_group.printInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch, true, true, true, true);
							activeSwitch.setCommand("no shut");
							new Shutdown(activeSwitch, topology);
						}
						else if(vlan != null)
						{
							// For "v", the last listing flag follows the requested mode (true only
							// for trunk); "u" lists with every flag off. Both then drop the port
							// from its channel group's active list, so udPreChannelGroup must be
							// non-null whenever a result comes back.
							if(vlan.equalsIgnoreCase("v"))
							{
								if (command[3].trim().equalsIgnoreCase("trunk"))
									Channel_group.printInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch, false, true, true, true);
								else 
									Channel_group.printInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch, false, true, true, false);
							}
							else if(vlan.equalsIgnoreCase("u"))
							{
								Channel_group.printInfActiveList(interfaceVo, udPreChannelGroup, activeSwitch, false, false, false, false);
							}
							udPreChannelGroup.getActiveList().remove(interfaceVo);
						}
					}
					// The VTP search runs once per selected port, and is skipped on a transparent
					// switch.
					if(!activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent"))
					VTPSerach.vtpSerach((activeSwitch),activeSwitch.getVtpversion(),activeSwitch.getHashMapVlanTable(),topology);

			}
			// "v1" is re-evaluated once, after every selected port is handled.
			mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v1"),null,activeSwitch,topology);
			}
			/* switch port mode auto*/

			else if ((command.length==5) &&(command[2].equalsIgnoreCase("mode")))
			{HashSet<String> hashSet = new HashSet<String>();
				if ("range_interface".equals(activeSwitch.getMode()))
				{
					hashSet = activeSwitch.getRangeSet();
				}
				else if(activeSwitch.getActiveInterface()!=null)
				{
					hashSet.add(activeSwitch.getActiveInterface().getMStrKey());			
				}
				for(Iterator<String> iterator=hashSet.iterator();iterator.hasNext();)
				{
					String keys=iterator.next();
					InterfaceVO interfaceVo = activeSwitch.getPorts(keys);
					
				if(command[3].trim().equalsIgnoreCase("dynamic"))
				{
					if(interfaceVo.getMbSwitchPortNoNegotiate())
					{
						activeSwitch.getCliDesign().createPrompt("Command rejected: Conflict between 'nonegotiate' and 'dynamic' status.'");
					}
					else if(interfaceVo.isPortSecurity())
					{
						activeSwitch.getCliDesign().createPrompt("Command rejected: Conflict with Port Security.");
					}
					else
					{
						interfaceVo.setMstrSwitchmode(command[4]);
						InterfaceVO connectedInterface=interfaceVo.getConnectedInterface();
						if(connectedInterface!=null)
						{
							// command[3] is "dynamic" in this branch, so the trunk test never
							// matches and a router peer always yields operational access.
							if(connectedInterface.getParentDevice() instanceof com.melvitro.vo.Router)
							{
								if(command[3].trim().equalsIgnoreCase("trunk"))
								{
									interfaceVo.setMstrOperationalMode("trunk");
								}
								else
								{
									interfaceVo.setMstrOperationalMode("access");
								}
							}
							else 
							{
								// command[4] is compared case-sensitively here, so only lowercase
								// auto or desirable update the operational mode. Auto trunks only
								// toward a peer in trunk or desirable; desirable trunks toward any
								// peer mode except access. Other peer modes leave the operational
								// mode unchanged.
								if(connectedInterface!=null && "auto".equals(command[4].trim()))
								{
									if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access"))
									{
										interfaceVo.setMstrOperationalMode("access");
									}
									else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto"))
									{
										interfaceVo.setMstrOperationalMode("access");
									}
									else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("trunk"))
									{
										interfaceVo.setMstrOperationalMode("trunk");											
										interfaceVo.trunkFlag=true;
									}
									else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("desirable"))
									{
										interfaceVo.setMstrOperationalMode("trunk");
										interfaceVo.trunkFlag=true;
									}

								}
								else if(connectedInterface!=null && "desirable".equals(command[4].trim()))
								{
									if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("access"))
									{
										interfaceVo.setMstrOperationalMode("access");
									}
									else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("trunk"))
									{
										interfaceVo.setMstrOperationalMode("trunk");
										interfaceVo.trunkFlag=true;
									}
									else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("auto"))
									{
										interfaceVo.setMstrOperationalMode("trunk");
										interfaceVo.trunkFlag=true;
									}
									else if(connectedInterface.getMstrSwitchmode().trim().equalsIgnoreCase("desirable"))
									{
										interfaceVo.setMstrOperationalMode("trunk");	
										interfaceVo.trunkFlag=true;
									}
								}						
							}
						}
	
						}
					}
				
				// The VTP search runs per selected port unless the switch is transparent.
				if(!activeSwitch.getMstrvtpmode().equalsIgnoreCase("transparent"))
					VTPSerach.vtpSerach((activeSwitch),activeSwitch.getVtpversion(),activeSwitch.getHashMapVlanTable(),topology);
			
			}
			// "v1" is re-evaluated once, after the dynamic mode change has been applied to all
			// selected ports.
			mudShutdown.noShutdownSwitch(activeSwitch.getPorts().get("v1"),null,activeSwitch,topology);
		}
		
			// After any branch, including ones that refused their input, a root election runs for
			// every VLAN key in the table, so VLANs created or changed above are included.
			String strvlanID="";
			Set<String> vlanIds = activeSwitch.getHashMapVlanTable().keySet();
			Iterator<String> vlanIterator = vlanIds.iterator();
			while (vlanIterator.hasNext()) 
			{
				strvlanID = vlanIterator.next();
				topology.electVlanRoot(strvlanID);
			}
		
	}	
	}
}
