/*
 * Renders the text a CLI shows for LLDP display commands on the active device, and writes one
 * prompt for each recognized command form through the device's CLI design object. The constructor
 * stores the active device and topology and then calls validate, so all output is produced during
 * construction. validate branches on whether the device is a Router or a Switch, then on whether
 * LLDP is enabled, then on the token count and tokens. The forms are a global summary, a
 * per-interface state listing, a neighbor table, full neighbor detail, and an entry listing for
 * one host or for every host. Neighbor data comes from following each local port's connected
 * interface to the far port and its parent device, and sortInterfacePorts orders port names
 * numerically within each letter group for the interface listing.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Declares no state of its own apart from the logger. The active device and topology live in
 * fields inherited from AncestorCommand, and each instance produces its output once, from the
 * constructor.
 */
public class Lldp extends AncestorCommand implements Serializable
{
	private static final Logger LOGGER = Logger.getLogger(Lldp.class.getName());

	/**
	 * Parametrized Constructor for Lldp 
	 * 
	 * @param audActiveDevice audActiveDevice
	 * @param topology topology
	 * 
	 */
	public Lldp(Device audActiveDevice,Topology topology)
	{
		// Both fields must be set before validate runs, because validate reads mudActiveDevice on
		// its first line. topology is stored here but is not read anywhere in this class.
		mudActiveDevice = audActiveDevice;
		this.topology =topology;
		// Output is a side effect of construction, so a caller needs to do nothing with the new
		// instance to get the prompt.
		validate();
	}

	/**
	 *  Builds the prompt output for the show lldp command on the active device
	 */
	private void validate()
	{
		// The command is a token array. On a router, index 2 is checked for the bare global form.
		// Index 3 picks the sub-form, and index 4 carries the detail keyword, an entry host name
		// or "*". Only the length and these indices choose the branch.
		String[] command=mudActiveDevice.getCommand();

		// Starts empty so the interface and detail branches can append one block per port or
		// neighbor. A branch that finds nothing to list still passes the string it has built to
		// createPrompt.
		String promptMessage="";
		int nCommandlength=command.length;
		// Set from the active device's port map once LLDP is known to be enabled, and walked again
		// by the neighbor branches. It stays null when the device is neither Router nor Switch,
		// but no branch reads it then.
		Set<String> keys = null;
		String key = null;
		// On a router this is filled with every port name before branching; on a switch it is
		// filled only inside the interface branch. As a TreeSet it yields names in string order,
		// so "g0/10" comes before "g0/2" until sortInterfacePorts regroups them numerically.
		TreeSet<String> strPortSet=new TreeSet<String>();
		// A device that is neither a Router nor a Switch matches neither branch and gets no prompt
		// at all.
		if(mudActiveDevice instanceof Router)
		{
			Router activeRouter=(Router)mudActiveDevice;

			// When LLDP is off for the device, every command form gets the single not-enabled
			// message in the else branch instead of any listing.
			if(activeRouter.getLldpLinkStatus())
			{
				Map<String, InterfaceVO> interfaces=activeRouter.getPorts();
				keys=interfaces.keySet();
				// This iterator is run to its end here, which is why each neighbor branch below
				// takes a fresh iterator from keys before looping again.
				Iterator<String> keyIterator=keys.iterator();
				while(keyIterator.hasNext())
					strPortSet.add(keyIterator.next());


				// On a router the bare form needs exactly three tokens, the third equal to lldp in
				// any case. The timer values printed (30, 120 and 2 seconds) are fixed text and
				// are not read from the device.
				if(nCommandlength == 3 && command[2].equalsIgnoreCase("lldp"))
				{
					mudActiveDevice.getCliDesign().createPrompt("Global LLDP Information: \n \t" +
							"Status: ACTIVE \n \t" +
							"LLDP advertisement are sent every 30 seconds \n \t" +
							"LLDP hold time Advertised is 120 seconds \n\t" +
							"LLDP interface reinitialization delay is 2 seconds ");


				}
				else if(nCommandlength == 4 && command[3].equalsIgnoreCase("interface"))
				{
					// Port names are reordered numerically within each leading letter, and each
					// returned name is used directly as a key into getPorts(), so it must equal a
					// map key. For example {"g0/10","g0/2"} comes back as ["g0/2","g0/10"].
					ArrayList<String> orderedPorts=sortInterfacePorts(strPortSet);
					for (int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) 
					{
						String lldpTransmitState="";
						String lldpReceiveState="";
						// Each position in orderedPorts gives one candidate port, and the order of
						// this loop fixes the order of the blocks in the prompt.
						key=(String)orderedPorts.get(iLoop); 
						// Only names whose trimmed first character is 'g' are listed, so 'p' and
						// 'v' names from the sorted list add no block on a router.
						if(key.trim().charAt(0)=='g' && key.trim().charAt(0)!='v')
						{	
							InterfaceVO interfaceVO=(InterfaceVO)activeRouter.getPorts().get(key);	

							// Both LLDP flags are read once here and used twice: for the state
							// pair chosen below and for the Enabled/Disabled labels.
							boolean lldpReceiveStatus=interfaceVO.getLldpRecieveStatus();
							boolean lldpTransmitStatus=interfaceVO.getLldpTransmitStatus();

							// Link state is checked first. If protocol status is not "up" (any
							// case), the pair is INIT / WAIT PORT OPER whatever the flags are.
							// With the link up, Tx is IDLE when transmit is on and INIT when it is
							// off. Rx is WAIT FOR FRAME when receive is on and INIT when it is
							// off. For example, transmit on and receive off give IDLE / INIT.
							if((interfaceVO.getProtocolStatus().equalsIgnoreCase("up"))){

								if(lldpReceiveStatus && lldpTransmitStatus){
									lldpTransmitState="IDLE";
									lldpReceiveState="WAIT FOR FRAME";
								}
								else if(lldpTransmitStatus==false && lldpReceiveStatus){
									lldpTransmitState="INIT";
									lldpReceiveState="WAIT FOR FRAME";
								}
								else if(lldpTransmitStatus && lldpReceiveStatus==false){
									lldpTransmitState="IDLE";
									lldpReceiveState="INIT";
								}
								else{
									lldpTransmitState="INIT";
									lldpReceiveState="INIT";
								}

							}
							else{
								lldpTransmitState="INIT";
								lldpReceiveState="WAIT PORT OPER";
							}

							String interfaceStr="";
							// Labels follow the flags directly and do not depend on link state, so
							// a down port can still show Tx and Rx as Enabled.
							String receive=(lldpReceiveStatus? "Enabled":"Disabled");
							String transmit=(lldpTransmitStatus? "Enabled":"Disabled");

							// Each port block is the full interface name followed by four
							// tab-indented lines. Blocks are joined with " \n", so the prompt
							// keeps the numeric port order.
							interfaceStr+=interfaceVO.mstrLclIntrfcFllNm+": \n\t" +
									" Tx : "+transmit+" \n\t" +
									" Rx : "+receive+" \n\t" +
									" Tx State :"+lldpTransmitState+" \n\t" +
									" Rx State :"+lldpReceiveState+"";

							promptMessage+=interfaceStr+" \n";
						}

					}
					// The prompt is created even when the router has no 'g' port; the message is
					// then the empty string.
					mudActiveDevice.getCliDesign().createPrompt(promptMessage);

				}

				else if(nCommandlength == 4 && command[3].equalsIgnoreCase("neighbors"))
				{
					// deviceCount counts only data rows, so the header row added below is not part
					// of the total printed after the table.
					int deviceCount=0;
					// The capability legend ends in two newlines so the table starts after a blank
					// line.
					promptMessage="Capability Codes : \n" +
							" (R) Routers," +
							" (B) Bridge," +
							" (T) Telephone," +
							" (C) DOCSIS Cable Device \n" +
							" (W) WLAN Access Point," +
							" (P) Repeaters," +
							" (S) Station," +
							" (O) Other \n\n"; 

					if( activeRouter.getLldpLinkStatus())
					{
						// The five lists are the table's columns. Index 0 of each holds the
						// header, and row i of the table is built from index i of every list. Each
						// accepted port must therefore add to all five lists in the same pass so
						// that they stay the same length.
						ArrayList<String> areaCol1=new ArrayList<String>();
						ArrayList<String> areaCol2=new ArrayList<String>();
						ArrayList<String> areaCol3=new ArrayList<String>();
						ArrayList<String> areaCol4=new ArrayList<String>();
						ArrayList<String> areaCol5=new ArrayList<String>();
						StringBuffer contentTableStr=new StringBuffer();

						areaCol1.add("Device Id"); 
						areaCol2.add("Local Intf");
						areaCol3.add("Hold-Time");
						areaCol4.add("Capability");
						areaCol5.add("Port Id");
						// A new iterator is needed because the first one was already run to its
						// end. This loop walks the map's key set in the map's own order, not the
						// numeric order used by the interface listing.
						keyIterator=keys.iterator();
						while(keyIterator.hasNext())
						{
							key=keyIterator.next();
							// On a router, only ports whose trimmed name starts with 'g' can
							// contribute neighbors.
							if(key.trim().charAt(0)=='g')
							{
								InterfaceVO interfaceVO=(InterfaceVO)activeRouter.getPorts().get(key);
								// A port has an LLDP neighbor only when it has a connected
								// interface, it receives LLDP, the far port transmits LLDP, and
								// both ports report protocol status up in any case. The null check
								// comes first, so the calls on the connected interface are skipped
								// for an unlinked port.
								if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus()&&interfaceVO.getProtocolStatus().equalsIgnoreCase("UP")&&interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP"))
								{
									areaCol1.add(interfaceVO.getConnectedInterface().getParentDevice().getHostname());
									areaCol2.add(interfaceVO.mstrLclIntrfcSmllNm);
									// Hold time is the fixed text "120", the same figure the
									// global summary prints.
									areaCol3.add("120");
									// Capability is "B" when the far device is a Switch and "R"
									// for any other device type.
									areaCol4.add((interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)?"B":"R");
									areaCol5.add(interfaceVO.getConnectedInterface().mstrLclIntrfcSmllNm);
									deviceCount++;
								}
							}
						}
						// Each column list, header included, is passed to TabUtils.addWhiteSpaces
						// before the rows are joined. The join below uses the entries as they
						// stand after this call, so these calls must stay ahead of the loop.
						TabUtils.addWhiteSpaces(areaCol1);
						TabUtils.addWhiteSpaces(areaCol2);
						TabUtils.addWhiteSpaces(areaCol3);
						TabUtils.addWhiteSpaces(areaCol4);
						TabUtils.addWhiteSpaces(areaCol5);
						// Columns are separated by tabs and rows by newlines. With one neighbor
						// the loop runs twice, printing the header and one data row, and the total
						// then reads 1.
						for(int iCnt=0;iCnt<areaCol1.size();iCnt++){
							contentTableStr.append(areaCol1.get(iCnt)+"\t");
							contentTableStr.append(areaCol2.get(iCnt)+"\t");
							contentTableStr.append(areaCol3.get(iCnt)+"\t");
							contentTableStr.append(areaCol4.get(iCnt)+"\t");
							contentTableStr.append(areaCol5.get(iCnt)+"\n");
						}

						// With no neighbors the table is just the header row, followed by a total
						// of 0.
						promptMessage+=contentTableStr.toString()+"\n\n Total Entries Displayed: "+deviceCount+"";
					}
					mudActiveDevice.getCliDesign().createPrompt(promptMessage);

				}

				else if(nCommandlength == 5 && command[3].equalsIgnoreCase("neighbors") && command[4].equalsIgnoreCase("detail"))
				{
					// The detail form needs five tokens, neighbors at index 3 and detail at index
					// 4. Each matching neighbor adds a block opened by a dashed rule, and the
					// total follows the last block.
					int deviceCount=0;

					keyIterator=keys.iterator();
					while(keyIterator.hasNext())
					{
						key=keyIterator.next();
						if(key.trim().charAt(0)=='g')
						{
							InterfaceVO interfaceVO=(InterfaceVO)activeRouter.getPorts().get(key);
							// This is the same neighbor test as in the table form, with the two
							// protocol-status checks in swapped order. The result is the same
							// because the conditions are joined with &&.
							if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus()&&interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP")&&interfaceVO.getProtocolStatus().equalsIgnoreCase("UP"))
							{
								InterfaceVO connectedInterface=interfaceVO.getConnectedInterface();

								String systemDescription="";
								String ipAddress="not advertised";
								// connectedToSwicth decides whether a router neighbor's
								// capabilities line reads " B,R" or "R". It is set by scanning the
								// far device's own ports, not the active device's ports.
								boolean connectedToSwicth=false;
								Map<String, InterfaceVO> neighborsInterfaceMap=null;

								// For a router neighbor only its 'g' ports are checked. The scan
								// stops at the first of them whose connected interface belongs to
								// a Switch.
								if(connectedInterface.getParentDevice() instanceof Router)
								{
									neighborsInterfaceMap=((Router)connectedInterface.getParentDevice()).getPorts();
									Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
									while(neighborsKeyIterator.hasNext()){
										String neighborsKey=neighborsKeyIterator.next();
										if(neighborsKey.trim().charAt(0)=='g')
										{
											{
												InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Router)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
												if(neighborsInterfaceVO.getConnectedInterface() != null && neighborsInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch){
													connectedToSwicth=true;
													break;
												}
											}
										}
									}
								}
								else if(connectedInterface.getParentDevice() instanceof Switch){
									// For a switch neighbor every port is scanned, whatever its
									// first letter. The scan looks for two things: a 'v' port
									// carrying an IP, to use as the management address, and any
									// port linked to a Switch, which sets the flag.
									neighborsInterfaceMap=((Switch)connectedInterface.getParentDevice()).getPorts();
									Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
									while(neighborsKeyIterator.hasNext()){
										String neighborsKey=neighborsKeyIterator.next();
										{
											InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
											// A 'v' port with a non-empty IP replaces the current
											// address, so a later such port overrides an earlier
											// one. getIp() is called only for 'v' names, because
											// the && stops first, and it must return non-null for
											// them since equals is called on it.
											if(neighborsKey.charAt(0)=='v' && !neighborsInterfaceVO.getIp().equals("")){
												ipAddress="\n IP: "+neighborsInterfaceVO.getIp();

											}

											if(neighborsInterfaceVO.getConnectedInterface() != null && neighborsInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch){
												connectedToSwicth=true;
											}
											// The loop stops once the flag is set and an address
											// has been found. If the switch has no port linked to
											// a Switch, the loop runs to the end and the last 'v'
											// address seen is kept.
											if(connectedToSwicth && !ipAddress.equals("not advertised")){
												break;
											}
										}	
									}										}

								// The description text is chosen by the far device's type. A far
								// device that is neither a Router nor a Switch leaves the
								// description empty and adds only the header lines.
								if(connectedInterface.getParentDevice() instanceof Router)
								{
									// For a router neighbor the management address is the far
									// port's own IP, and an empty IP prints "not advertised". The
									// router scan above never sets ipAddress, so nothing is lost
									// by this assignment.
									ipAddress=(connectedInterface.getIp().equals("")?"not advertised":"\n IP: "+connectedInterface.getIp());
									// The IPv6 line is added only when the far port has IPv6 info,
									// and it shows that info's link-local address.
									String ipv6Address = (connectedInterface.getIpv6Info() == null) ? ""  : "\n   IPV6: " + connectedInterface.getIpv6Info().getLinkLocalAddress();
									// Apart from the capabilities and address fields, this
									// description is fixed text, including the 115-second time
									// remaining. connectedToSwicth switches the capabilities line
									// between " B,R" and "R".
									systemDescription="\n \n System Description : \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n" +
											" Technical Support: http://www.cisco.com/techsupport \n" +
											" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
											" Compiled Thu 26-jul-12 20:54 by prod_rel_team \n" +
											"  \n Time remaining :115 seconds \n" +
											" System Capabilities:" +(connectedToSwicth?" B,R":"R")+"\n" +
											" Enabled capabilities : R \n" +
											" Management Addresses : "+ ipAddress + ipv6Address +"\n" +
											" Auto Negotiation - not Supported \n" +
											" Physical media capabilities- not advertised \n" +
											" Media Attachment Unit type - not advertised \n" +
											" Vlan ID: - not advertised \n";


								}
								else if(connectedInterface.getParentDevice() instanceof Switch){
									// For a switch neighbor the capabilities line is fixed at B,R
									// and the address comes from the port scan above. The VLAN
									// line shows the far port's access VLAN, or "not advertised"
									// when it is null.
									systemDescription="\n \n System Description : \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n" +
											" Technical Support: http://www.cisco.com/techsupport \n" +
											" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
											" Compiled Wed 30-May-12 14:26 by prod_rel_team \n" +
											"  \n Time remaining :115 seconds \n" +
											" System Capabilities: B,R\n" +
											" Enabled capabilities: B \n" +
											" Management Addresses: "+ipAddress+"\n" +
											" Auto Negotiation - supported, enabled  \n" +
											" Physical media capabilities \n" +
											"     100base-TX(FD) \n" +
											"     100base-TX(HD) \n" +
											"     10base-T(FD) \n" +
											"     10base-T(HD) \n" +
											" Media Attachment Unit type - 16 \n" +
											" Vlan ID: "+(connectedInterface.getAccessVlan()==null?"not advertised":connectedInterface.getAccessVlan())+"\n";


								}

								// Each neighbor block describes the far side: its MAC as the
								// chassis id, its short and full interface names, and its device's
								// hostname, followed by the chosen description.
								promptMessage+="\n" +
										"--------------------------------------------------------------------------------\n"+
										" Chassis Id :"+connectedInterface.getMstrMAC() +" \n" +
										" Port Id :"+connectedInterface.mstrLclIntrfcSmllNm+" \n" +
										" Port Description :"+connectedInterface.mstrLclIntrfcFllNm+" \n" +
										" System Name :"+connectedInterface.getParentDevice().getHostname()+""+systemDescription;

								deviceCount++;
							}
						}
					}
					// The total is appended even when no neighbor matched, so an empty result is
					// just this line with 0.
					promptMessage+=" \n Total Entries Displayed : "+deviceCount+"";
					mudActiveDevice.getCliDesign().createPrompt(promptMessage);
				}
				else if(nCommandlength == 5 && command[3].equalsIgnoreCase("entry") && !(command[4].equals("*")))
				{
					// The legend is printed first, without the trailing blank line used by the
					// table form. A value of exactly "*" at index 4 goes to the next branch
					// instead.
					promptMessage= "Capability Codes : \n" +
							" (R) Routers," + 
							" (B) Bridge," +
							" (T) Telephone," +
							" (C) DOCSIS Cable Device \n" +
							" (W) WLAN Access Point," +
							" (P) Repeaters," +
							" (S) Station," +
							" (O) Other ";

					// The host name is compared ignoring case against each far device's hostname.
					// Several ports can link to the same host, so more than one block can appear.
					// An unknown name gives the legend and a total of 0.
					String hostname=command[4];

					int deviceCount=0;

					keyIterator=keys.iterator();
					while(keyIterator.hasNext())
					{
						key=keyIterator.next();
						if(key.trim().charAt(0)=='g')
						{
							InterfaceVO interfaceVO=(InterfaceVO)activeRouter.getPorts().get(key);
							// The hostname test is last in the chain, so it runs only for ports
							// that have already passed the null, LLDP and status checks.
							if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus() && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(hostname))
							{
								InterfaceVO connectedInterface=interfaceVO.getConnectedInterface();

								String systemDescription="";
								String ipAddress="not advertised";
								boolean connectedToSwicth=false;
								Map<String, InterfaceVO> neighborsInterfaceMap=null;

								// The flag and address scans below are the same as in the detail
								// branch. A change to one copy has to be repeated in the others
								// for the forms to keep producing matching text.
								if(connectedInterface.getParentDevice() instanceof Router){
									neighborsInterfaceMap=((Router)connectedInterface.getParentDevice()).getPorts();
									Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
									while(neighborsKeyIterator.hasNext()){
										String neighborsKey=neighborsKeyIterator.next();
										if(neighborsKey.trim().charAt(0)=='g')
										{
											InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Router)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
											if(neighborsInterfaceVO.getConnectedInterface() != null && neighborsInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch){
												connectedToSwicth=true;
												break;
											}
										}
									}
								}
								else if(connectedInterface.getParentDevice() instanceof Switch){
									neighborsInterfaceMap=((Switch)connectedInterface.getParentDevice()).getPorts();
									Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
									while(neighborsKeyIterator.hasNext()){
										String neighborsKey=neighborsKeyIterator.next();
										{
											InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
											if(neighborsKey.charAt(0)=='v' && !neighborsInterfaceVO.getIp().equals("")){
												ipAddress="\n IP: "+neighborsInterfaceVO.getIp();
											}
											if(neighborsInterfaceVO.getConnectedInterface() != null && neighborsInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch){
												connectedToSwicth=true;
											}
											if(connectedToSwicth && !ipAddress.equals("not advertised")){
												break;
											}
										}
									}
								}

								if(connectedInterface.getParentDevice() instanceof Router)
								{
									// As in the detail form, a router neighbor's address is its
									// far port's IP, or "not advertised" when the IP is empty.
									ipAddress=(connectedInterface.getIp().equals("")?"not advertised":"\n IP: "+connectedInterface.getIp());
									String ipv6Address = (connectedInterface.getIpv6Info() == null) ? ""  : "\n   IPV6: " + connectedInterface.getIpv6Info().getLinkLocalAddress();
									systemDescription="\n \n System Description : \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n" +
											" Technical Support: http://www.cisco.com/techsupport \n" +
											" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
											" Compiled Thu 26-jul-12 20:54 by prod_rel_team \n" +
											"  \n Time remaining :115 seconds \n" +
											" System Capabilities:" +(connectedToSwicth?" B,R":"R")+"\n" +
											" Enabled capabilities: R \n" +
											" Management Addresses: "+ ipAddress + ipv6Address +"\n" +
											" Auto Negotiation - not Supported \n" +
											" Physical media capabilities- not advertised \n" +
											" Media Attachment Unit type - not advertised \n" +
											" Vlan ID: - not advertised \n";


								}
								else if(connectedInterface.getParentDevice() instanceof Switch){
									systemDescription="\n \n System Description : \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n" +
											" Technical Support: http://www.cisco.com/techsupport \n" +
											" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
											" Compiled Wed 30-May-12 14:26 by prod_rel_team \n" +
											"  \n Time remaining :115 seconds \n" +
											" System Capabilities: B,R\n" +
											" Enabled capabilities: B \n" +
											" Management Addresses: "+ipAddress+"\n" +
											" Auto Negotiation - supported, enabled \n" +
											" Physical media capabilities: \n" +
											"     100base-TX(FD) \n" +
											"     100base-TX(HD) \n" +
											"     10base-T(FD) \n" +
											"     10base-T(HD) \n" +
											" Media Attachment Unit type - 16 \n" +
											" Vlan ID: "+(connectedInterface.getAccessVlan()==null?"not advertised":connectedInterface.getAccessVlan())+"\n";
								}

								// Block layout matches the detail form, so a host listed here
								// shows the same fields it shows under neighbors detail.
								promptMessage+="\n" +
										"--------------------------------------------------------------------------------\n"+
										" Chassis Id :"+connectedInterface.getMstrMAC() +" \n" +
										" Port Id :"+connectedInterface.mstrLclIntrfcSmllNm+" \n" +
										" Port Description :"+connectedInterface.mstrLclIntrfcFllNm+" \n" +
										" System Name :"+connectedInterface.getParentDevice().getHostname()+""+systemDescription;

								deviceCount++;

							}

						}
					}
					// The total closes the output whether or not any host matched.
					promptMessage+=" \n Total Entries Displayed : "+deviceCount+"";
					mudActiveDevice.getCliDesign().createPrompt(promptMessage);

				}
				else if(nCommandlength == 5 && command[3].equalsIgnoreCase("entry") && command[4].equals("*"))
				{
					// Entry "*" lists every LLDP neighbor with the legend on top. Apart from that
					// legend and small differences in label spacing, it gives the same output as
					// the router's detail form.
					promptMessage= "Capability Codes : \n" +
							" (R) Routers," + 
							" (B) Bridge," +
							" (T) Telephone," +
							" (C) DOCSIS Cable Device \n" +
							" (W) WLAN Access Point," +
							" (P) Repeaters," +
							" (S) Station," +
							" (O) Other ";

					int deviceCount=0;
					keyIterator=keys.iterator();
					while(keyIterator.hasNext())
					{
						key=keyIterator.next();
						if(key.trim().charAt(0)=='g')
						{
							InterfaceVO interfaceVO=(InterfaceVO)activeRouter.getPorts().get(key);
							// There is no hostname filter here, so this is the same acceptance
							// rule as the detail form.
							if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus()&&interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP"))
							{
								InterfaceVO connectedInterface=interfaceVO.getConnectedInterface();

								String ipAddress="not advertised";
								String systemDescription="";
								boolean connectedToSwicth=false;
								Map<String, InterfaceVO> neighborsInterfaceMap=null;

								if(connectedInterface.getParentDevice() instanceof Router){
									neighborsInterfaceMap=((Router)connectedInterface.getParentDevice()).getPorts();
									Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
									while(neighborsKeyIterator.hasNext()){
										String neighborsKey=neighborsKeyIterator.next();
										if(neighborsKey.trim().charAt(0)=='g')
										{
											InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Router)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
											if(neighborsInterfaceVO.getConnectedInterface() != null && neighborsInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch){
												connectedToSwicth=true;
												break;
											}
										}
									}
								}
								else if(connectedInterface.getParentDevice() instanceof Switch){
									neighborsInterfaceMap=((Switch)connectedInterface.getParentDevice()).getPorts();
									Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
									while(neighborsKeyIterator.hasNext()){
										String neighborsKey=neighborsKeyIterator.next();
										{
											InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
											if(neighborsKey.charAt(0)=='v' && !neighborsInterfaceVO.getIp().equals("")){
												ipAddress="\n IP: "+neighborsInterfaceVO.getIp();
											}
											if(neighborsInterfaceVO.getConnectedInterface() != null && neighborsInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
											{
												connectedToSwicth=true;
											}
											if(connectedToSwicth && !ipAddress.equals("not advertised"))
											{
												break;
											}
										}
									}

								}

								if(connectedInterface.getParentDevice() instanceof Router)
								{
									// For a router neighbor the address comes from the far port's
									// IP, and an IPv6 line is added only when IPv6 info is
									// present.
									ipAddress=(connectedInterface.getIp().equals("")?"not advertised":"\n IP: "+connectedInterface.getIp());
									String ipv6Address = (connectedInterface.getIpv6Info() == null) ? ""  : "\n   IPV6: " + connectedInterface.getIpv6Info().getLinkLocalAddress();
									systemDescription="\n \n System Description: \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n" +
											" Technical Support: http://www.cisco.com/techsupport \n" +
											" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
											" Compiled Thu 26-jul-12 20:54 by prod_rel_team \n" +
											"  \n Time remaining :115 seconds \n" +
											" System Capabilities:" +(connectedToSwicth?" B,R":"R")+"\n" +
											" Enabled capabilities: R \n" +
											" Management Addresses: "+ ipAddress + ipv6Address +"\n" +
											" Auto Negotiation - not Supported \n" +
											" Physical media capabilities- not advertised \n" +
											" Media Attachment Unit type - not advertised \n" +
											" Vlan ID: - not advertised \n";


								}
								else if(connectedInterface.getParentDevice() instanceof Switch){
									systemDescription="\n \n System Description: \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n" +
											" Technical Support: http://www.cisco.com/techsupport \n" +
											" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
											" Compiled Wed 30-May-12 14:26 by prod_rel_team \n" +
											"  \n Time remaining :115 seconds \n" +
											" System Capabilities: B,R\n" +
											" Enabled capabilities: B \n" +
											" Management Addresses: "+ipAddress+"\n" +
											" Auto Negotiation - supported, enabled \n" +
											" Physical media capabilities: " +
											" \n     100base-TX(FD) \n" +
											"     100base-TX(HD) \n" +
											"     10base-T(FD) \n" +
											"     10base-T(HD) \n" +
											" Media Attachment Unit type - 16 \n" +
											" Vlan ID: "+(connectedInterface.getAccessVlan()==null?"not advertised":connectedInterface.getAccessVlan())+"\n";


								}

								promptMessage+="\n" +
										"--------------------------------------------------------------------------------\n"+
										" Chassis Id :"+connectedInterface.getMstrMAC() +" \n" +
										" Port Id :"+connectedInterface.mstrLclIntrfcSmllNm+" \n" +
										" Port Description :"+connectedInterface.mstrLclIntrfcFllNm+" \n" +
										" System Name :"+connectedInterface.getParentDevice().getHostname()+""+systemDescription;

								// One count per emitted block, so the total equals the number of
								// dashed-rule sections.
								deviceCount++;

							}

						}
					}
					promptMessage+=" \n Total Entries Displayed : "+deviceCount+"";
					mudActiveDevice.getCliDesign().createPrompt(promptMessage);
				}
			}
			else
			{
				// The same message is used on both device types when LLDP is disabled.
				mudActiveDevice.getCliDesign().createPrompt("% LLDP is not enabled");
			}
		}
		else if(mudActiveDevice instanceof Switch)
		{
			// The switch side mirrors the router side with three differences. The bare form needs
			// only three tokens and checks none of them. Neighbor branches consider every port
			// name, not only 'g' names. The description flag tracks links to routers rather than
			// links to switches.
			Switch activeSwitch=(Switch)mudActiveDevice;

			if(activeSwitch.getLldpLinkStatus())
			{
				Map<String, InterfaceVO> interfaces=activeSwitch.getPorts();
				keys=interfaces.keySet();
				// A single iterator serves whichever branch runs, and since one call runs only one
				// branch, it is consumed at most once.
				Iterator<String> keyIterator=keys.iterator();

				// Any three-token command reaches the global summary on a switch, because index 2
				// is not checked here.
				if(nCommandlength == 3)
				{
					mudActiveDevice.getCliDesign().createPrompt("Global LLDP Information: \n \t" +
							"Status: ACTIVE \n \t" +
							"LLDP advertisement are sent every 30 seconds \n \t" +
							"LLDP hold time Advertised is 120 seconds \n\t" +
							"LLDP interface reinitialization delay is 2 seconds ");
				}
				else if(nCommandlength == 4 && command[3].equalsIgnoreCase("interface"))
				{
					// strPortSet is filled only here on a switch. The other switch branches walk
					// keys directly.
					while(keyIterator.hasNext())
					{
						strPortSet.add(keyIterator.next());
					}
					ArrayList<String> orderedPorts=sortInterfacePorts(strPortSet);

					for (int iLoop = 0; iLoop < orderedPorts.size(); iLoop++) {

						key=(String)orderedPorts.get(iLoop);
						// Names starting with 'v' are skipped; 'g', 'p' and other letters are
						// listed. These names went through sortInterfacePorts, so they must be in
						// forms that method rebuilds into existing map keys.
						if(key.trim().charAt(0)=='v'){
							continue;
						}
						InterfaceVO interfaceVO=(InterfaceVO)activeSwitch.getPorts().get(key);
						String lldpTransmitState="";
						String lldpReceiveState="";
						boolean lldpReceiveStatus=interfaceVO.getLldpRecieveStatus();
						boolean lldpTransmitStatus=interfaceVO.getLldpTransmitStatus();

						// The state pair follows the same rules as the router listing: a down link
						// gives INIT / WAIT PORT OPER, and an up link maps each flag to IDLE or
						// WAIT FOR FRAME when on and to INIT when off.
						if((interfaceVO.getProtocolStatus().equalsIgnoreCase("up")))
						{
							if(lldpReceiveStatus && lldpTransmitStatus){
								lldpTransmitState="IDLE";
								lldpReceiveState="WAIT FOR FRAME";
							}
							else if(lldpTransmitStatus==false && lldpReceiveStatus){
								lldpTransmitState="INIT";
								lldpReceiveState="WAIT FOR FRAME";
							}
							else if(lldpTransmitStatus && lldpReceiveStatus==false){
								lldpTransmitState="IDLE";
								lldpReceiveState="INIT";
							}
							else{
								lldpTransmitState="INIT";
								lldpReceiveState="INIT";
							}
						}
						else
						{
							lldpTransmitState="INIT";
							lldpReceiveState="WAIT PORT OPER";
						}

						String interfaceStr="";
						String receive=(interfaceVO.getLldpRecieveStatus()? "Enabled":"Disabled");
						String transmit=(interfaceVO.getLldpTransmitStatus()? "Enabled":"Disabled");

						interfaceStr+=interfaceVO.mstrLclIntrfcFllNm+": \n\t" +
								" Tx : "+transmit+" \n\t" +
								" Rx : "+receive+" \n\t" +
								" Tx State :"+lldpTransmitState+" \n\t" +
								" Rx State :"+lldpReceiveState+"";
						promptMessage+=interfaceStr+" \n";
					}
					// With no non-'v' ports the prompt is the empty string.
					mudActiveDevice.getCliDesign().createPrompt(promptMessage);
				}
				else if(nCommandlength == 4 && command[3].equalsIgnoreCase("neighbors"))
				{
					int deviceCount=0;
					StringBuffer contentTableStr=new StringBuffer();
					promptMessage="Capability Codes : \n" +

							" (R) Routers," +
							" (B) Bridge," +
							" (T) Telephone," +
							" (C) DOCSIS Cable Device \n" +
							" (W) WLAN Access Point," +
							" (P) Repeaters," +
							" (S) Station," +
							" (O) Other \n\n"; 

					// As on a router, index 0 of each column holds the header, and every accepted
					// port adds to all five columns in the same pass.
					ArrayList<String> areaCol1=new ArrayList<String>();
					ArrayList<String> areaCol2=new ArrayList<String>();
					ArrayList<String> areaCol3=new ArrayList<String>();
					ArrayList<String> areaCol4=new ArrayList<String>();
					ArrayList<String> areaCol5=new ArrayList<String>();

					areaCol1.add("Device Id"); 
					areaCol2.add("Local Intf");
					areaCol3.add("Hold-Time");
					areaCol4.add("Capability");
					areaCol5.add("Port Id");
					// On a switch every port in the map goes through the neighbor test, whatever
					// its first letter. An unlinked port is dropped by the null check at the start
					// of the condition.
					while(keyIterator.hasNext()){
						key=keyIterator.next();
						InterfaceVO interfaceVO=(InterfaceVO)activeSwitch.getPorts().get(key);
						if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus()&&interfaceVO.getProtocolStatus().equalsIgnoreCase("UP")&&interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP"))
						{
							areaCol1.add(interfaceVO.getConnectedInterface().getParentDevice().getHostname());
							areaCol2.add(interfaceVO.mstrLclIntrfcSmllNm);
							areaCol3.add("120");
							// The far device shows as "B" when it is a Switch and "R" for any
							// other type.
							areaCol4.add((interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)?"B":"R");
							areaCol5.add(interfaceVO.getConnectedInterface().mstrLclIntrfcSmllNm);
							deviceCount++;
						}

					}
					TabUtils.addWhiteSpaces(areaCol1);
					TabUtils.addWhiteSpaces(areaCol2);
					TabUtils.addWhiteSpaces(areaCol3);
					TabUtils.addWhiteSpaces(areaCol4);
					TabUtils.addWhiteSpaces(areaCol5);

					for(int iCnt=0;iCnt<areaCol1.size();iCnt++){
						contentTableStr.append(areaCol1.get(iCnt)+"\t");
						contentTableStr.append(areaCol2.get(iCnt)+"\t");
						contentTableStr.append(areaCol3.get(iCnt)+"\t");
						contentTableStr.append(areaCol4.get(iCnt)+"\t");
						contentTableStr.append(areaCol5.get(iCnt)+"\n");
					}

					// Layout matches the router table: the legend, a header row, data rows, then a
					// total counting data rows only.
					promptMessage+=contentTableStr.toString()+"\n\n Total Entries Displayed: "+deviceCount+"";
					mudActiveDevice.getCliDesign().createPrompt(promptMessage);

				}

				else if(nCommandlength == 5 && command[3].equalsIgnoreCase("neighbors") && command[4].equalsIgnoreCase("detail"))
				{
					// Detail output on a switch uses connectedToRouter. For a switch neighbor it
					// makes the capabilities line " B,R" when any of that switch's ports is linked
					// to a Router, and " B" otherwise.
					int deviceCount=0;

					while(keyIterator.hasNext())
					{
						key=keyIterator.next();

						InterfaceVO interfaceVO=(InterfaceVO)activeSwitch.getPorts().get(key);
						if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus()&&interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")&&interfaceVO.getProtocolStatus().equalsIgnoreCase("UP"))
						{
							InterfaceVO connectedInterface=interfaceVO.getConnectedInterface();

							String systemDescription="";
							String ipAddress="not advertised";
							boolean connectedToRouter=false;
							Map<String, InterfaceVO> neighborsInterfaceMap=null;

							// For a router neighbor, the scan tests each 'g' port's own parent
							// device rather than the device across its link. The flag it sets is
							// not read by the router description text below, which always prints
							// B,R.
							if(connectedInterface.getParentDevice() instanceof Router){
								neighborsInterfaceMap=((Router)connectedInterface.getParentDevice()).getPorts();
								Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
								while(neighborsKeyIterator.hasNext()){
									String neighborsKey=neighborsKeyIterator.next();
									if(neighborsKey.trim().charAt(0)=='g')
									{
										InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Router)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
										if(neighborsInterfaceVO.getParentDevice() instanceof Router){
											connectedToRouter=true;
											break;
										}
									}
								}
							}
							else if(connectedInterface.getParentDevice() instanceof Switch){
								// The switch scan matches the router-side one except that a link
								// to a Router, not a Switch, sets the flag. It stops once both the
								// flag and an address are found; otherwise it runs to the end and
								// keeps the last 'v' address seen.
								neighborsInterfaceMap=((Switch)connectedInterface.getParentDevice()).getPorts();
								Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
								while(neighborsKeyIterator.hasNext()){
									String neighborsKey=neighborsKeyIterator.next();
									{
										InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
										if(neighborsKey.charAt(0)=='v' && !neighborsInterfaceVO.getIp().equals("")){
											ipAddress="\n IP: "+neighborsInterfaceVO.getIp();
										}
										if(neighborsInterfaceVO.getConnectedInterface() != null && neighborsInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router)
										{
											connectedToRouter=true;
										}
										if(connectedToRouter && !ipAddress.equals("not advertised"))
										{
											break;
										}
									}
								}
							}

							if(connectedInterface.getParentDevice() instanceof Router)
							{
								// The address rule for a router neighbor is the same as on the
								// router side: the far port's IP, or "not advertised" when it is
								// empty, plus an IPv6 line when IPv6 info exists.
								ipAddress=(connectedInterface.getIp().equals("")?"not advertised":"\n IP: "+connectedInterface.getIp());
								String ipv6Address = (connectedInterface.getIpv6Info() == null) ? ""  : "\n   IPV6: " + connectedInterface.getIpv6Info().getLinkLocalAddress();
								systemDescription="\n \n System Description: \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n" +
										" Technical Support: http://www.cisco.com/techsupport \n" +
										" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
										" Compiled Thu 26-jul-12 20:54 by prod_rel_team \n" +
										"  \n Time remaining :115 seconds \n" +
										" System Capabilities: B,R\n" +
										" Enabled capabilities: R \n" +
										" Management Addresses: "+ ipAddress + ipv6Address +"\n" +
										" Auto Negotiation - not Supported \n" +
										" Physical media capabilities- not advertised \n" +
										" Media Attachment Unit type - not advertised \n" +
										" Vlan ID: - not advertised \n";


							}
							else if(connectedInterface.getParentDevice() instanceof Switch){
								// The capabilities line is the only part of this switch
								// description that depends on the scan flag. The address and VLAN
								// lines depend on the far port and on the scan's address result.
								systemDescription="\n \n System Description : \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n" +
										" Technical Support: http://www.cisco.com/techsupport \n" +
										" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
										" Compiled Wed 30-May-12 14:26 by prod_rel_team \n" +
										"  \n Time remaining :115 seconds \n" +
										" System Capabilities:"+(connectedToRouter?" B,R":" B")+"\n" +
										" Enabled capabilities: B \n" +
										" Management Addresses: "+ipAddress+"\n" +
										" Auto Negotiation - supported, enabled \n" +
										" Physical media capabilities:  \n" +
										"     100base-TX(FD) \n" +
										"     100base-TX(HD) \n" +
										"     10base-T(FD) \n" +
										"     10base-T(HD) \n" +
										" Media Attachment Unit type - 16 \n" +
										" Vlan ID: "+(connectedInterface.getAccessVlan()==null?"not advertised":connectedInterface.getAccessVlan())+" \n";
							}

							// Switch-side blocks write labels as "Label: value", while router-side
							// blocks write "Label :value", so the text differs by device type.
							promptMessage+="\n" +
									"--------------------------------------------------------------------------------\n"+
									" Chassis Id: "+connectedInterface.getMstrMAC() +" \n" +
									" Port Id: "+connectedInterface.mstrLclIntrfcSmllNm+" \n" +
									" Port Description: "+connectedInterface.mstrLclIntrfcFllNm+" \n" +
									" System Name: "+connectedInterface.getParentDevice().getHostname()+""+systemDescription;

							deviceCount++;
						}
					}
					// The switch forms put a blank line before the total and drop the space before
					// its colon, unlike the router forms.
					promptMessage+=" \n\n Total Entries Displayed: "+deviceCount+"";
					mudActiveDevice.getCliDesign().createPrompt(promptMessage);
				}
				else if(nCommandlength == 5 && command[3].equalsIgnoreCase("entry") && !(command[4].equals("*")))
				{

					promptMessage= "Capability Codes : \n" +
							" (R) Routers," + 
							" (B) Bridge," +
							" (T) Telephone," +
							" (C) DOCSIS Cable Device \n" +
							" (W) WLAN Access Point," +
							" (P) Repeaters," +
							" (S) Station," +
							" (O) Other ";

					// Compared ignoring case against each far device's hostname. More than one
					// local port can match the same host, giving one block per matching port.
					String hostName=command[4];
					int deviceCount=0;


					while(keyIterator.hasNext())
					{
						key=keyIterator.next(); 
						InterfaceVO interfaceVO=(InterfaceVO)activeSwitch.getPorts().get(key);
						// The hostname test is evaluated last, only after the neighbor conditions
						// have all passed.
						if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus()&&interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")&&interfaceVO.getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(hostName))
						{
							InterfaceVO connectedInterface=interfaceVO.getConnectedInterface();

							String systemDescription="";
							String ipAddress="not advertised";
							boolean connectedToRouter=false;
							Map<String, InterfaceVO> neighborsInterfaceMap=null;

							if(connectedInterface.getParentDevice() instanceof Router){
								neighborsInterfaceMap=((Router)connectedInterface.getParentDevice()).getPorts();
								Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
								while(neighborsKeyIterator.hasNext()){
									String neighborsKey=neighborsKeyIterator.next();
									if(neighborsKey.trim().charAt(0)=='g')
									{
										InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Router)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
										if(neighborsInterfaceVO.getParentDevice() instanceof Router){
											connectedToRouter=true;
											break;
										}
									}
								}
							}
							else if(connectedInterface.getParentDevice() instanceof Switch){
								neighborsInterfaceMap=((Switch)connectedInterface.getParentDevice()).getPorts();
								Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
								while(neighborsKeyIterator.hasNext()){
									String neighborsKey=neighborsKeyIterator.next();
									{
										InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
										if(neighborsKey.charAt(0)=='v' && !neighborsInterfaceVO.getIp().equals("")){
											ipAddress="\n IP: "+neighborsInterfaceVO.getIp();
										}
										if(neighborsInterfaceVO.getConnectedInterface() != null && neighborsInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router)
										{
											connectedToRouter=true;
										}
										if(connectedToRouter && !ipAddress.equals("not advertised"))
										{
											break;
										}
									}
								}
							}

							if(connectedInterface.getParentDevice() instanceof Router)
							{
								ipAddress=(connectedInterface.getIp().equals("")?"not advertised":"\n IP: "+connectedInterface.getIp());
								String ipv6Address = (connectedInterface.getIpv6Info() == null) ? ""  : "\n   IPV6: " + connectedInterface.getIpv6Info().getLinkLocalAddress();
								systemDescription="\n \n System Description: \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n" +
										" Technical Support: http://www.cisco.com/techsupport \n" +
										" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
										" Compiled Thu 26-jul-12 20:54 by prod_rel_team \n" +
										"  \n Time remaining :115 seconds \n" +
										" System Capabilities: B,R\n" +
										" Enabled capabilities: R \n" +
										" Management Addresses: "+ ipAddress + ipv6Address +"\n" +
										" Auto Negotiation - not Supported \n" +
										" Physical media capabilities- not advertised \n" +
										" Media Attachment Unit type - not advertised \n" +
										" Vlan ID: - not advertised \n";


							}
							else if(connectedInterface.getParentDevice() instanceof Switch){
								systemDescription="\n \n System Description: \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n" +
										" Technical Support: http://www.cisco.com/techsupport \n" +
										" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
										" Compiled Wed 30-May-12 14:26 by prod_rel_team \n" +
										"  \n Time remaining :115 seconds \n" +
										" System Capabilities:"+(connectedToRouter?" B,R":" B")+"\n" +
										" Enabled capabilities: B \n" +
										" Management Addresses: "+ipAddress+"\n" +
										" Auto Negotiation - supported, enabled \n" +
										" Physical media capabilities: \n" +
										"     100base-TX(FD) \n" +
										"     100base-TX(HD) \n" +
										"     10base-T(FD) \n" +
										"     10base-T(HD) \n" +
										" Media Attachment Unit type - 16 \n" +
										" Vlan ID: "+(connectedInterface.getAccessVlan()==null?"not advertised":connectedInterface.getAccessVlan())+"\n";
							}

							promptMessage+="\n" +
									"--------------------------------------------------------------------------------\n"+
									" Chassis Id: "+connectedInterface.getMstrMAC() +" \n" +
									" Port Id: "+connectedInterface.mstrLclIntrfcSmllNm+" \n" +
									" Port Description: "+connectedInterface.mstrLclIntrfcFllNm+" \n" +
									" System Name: "+connectedInterface.getParentDevice().getHostname()+""+systemDescription;

							deviceCount++;
						}
					}
					promptMessage+=" \n\n Total Entries Displayed: "+deviceCount+"";
					mudActiveDevice.getCliDesign().createPrompt(promptMessage);
				}
				else if(nCommandlength == 5 && command[3].equalsIgnoreCase("entry") && command[4].equals("*"))
				{
					// Entry "*" on a switch lists every neighbor that passes the usual test, with
					// the legend first. Its switch description differs from the detail form only
					// in the wording and spacing of the address and media lines.
					promptMessage= "Capability Codes : \n" +
							" (R) Routers," + 
							" (B) Bridge," +
							" (T) Telephone," +
							" (C) DOCSIS Cable Device \n" +
							" (W) WLAN Access Point," +
							" (P) Repeaters," +
							" (S) Station," +
							" (O) Other ";
					int deviceCount=0;
					while(keyIterator.hasNext()){
						key=keyIterator.next();

						InterfaceVO interfaceVO=(InterfaceVO)activeSwitch.getPorts().get(key);
						// Same acceptance rule as switch detail, with no hostname filter.
						if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus()&&interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")&&interfaceVO.getProtocolStatus().equalsIgnoreCase("UP"))
						{
							InterfaceVO connectedInterface=interfaceVO.getConnectedInterface();
							String systemDescription="";
							boolean connectedToRouter=false;
							Map<String, InterfaceVO> neighborsInterfaceMap=null;
							String ipAddress="not advertised";

							if(connectedInterface.getParentDevice() instanceof Router){
								neighborsInterfaceMap=((Router)connectedInterface.getParentDevice()).getPorts();
								Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
								while(neighborsKeyIterator.hasNext()){
									String neighborsKey=neighborsKeyIterator.next();
									if(neighborsKey.trim().charAt(0)=='g')
									{
										InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Router)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
										if(neighborsInterfaceVO.getParentDevice() instanceof Router)
										{
											connectedToRouter=true;
											break;
										}
									}
								}
							}
							else if(connectedInterface.getParentDevice() instanceof Switch){
								neighborsInterfaceMap=((Switch)connectedInterface.getParentDevice()).getPorts();
								Iterator<String> neighborsKeyIterator=neighborsInterfaceMap.keySet().iterator();
								while(neighborsKeyIterator.hasNext()){
									String neighborsKey=neighborsKeyIterator.next();
									{
										InterfaceVO neighborsInterfaceVO=(InterfaceVO)((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborsKey);
										if(neighborsKey.charAt(0)=='v' && !neighborsInterfaceVO.getIp().equals("")){
											ipAddress="\n IP: "+neighborsInterfaceVO.getIp();
										}
										if(neighborsInterfaceVO.getConnectedInterface() != null && neighborsInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router)
										{
											connectedToRouter=true;
										}
										if(connectedToRouter && !ipAddress.equals("not advertised"))
										{
											break;
										}
									}
								}
							}

							if(connectedInterface.getParentDevice() instanceof Router)
							{
								ipAddress=(connectedInterface.getIp().equals("")?"not advertised":"\n IP: "+connectedInterface.getIp());
								String ipv6Address = (connectedInterface.getIpv6Info() == null) ? ""  : "\n   IPV6: " + connectedInterface.getIpv6Info().getLinkLocalAddress();
								systemDescription="\n \n System Description: \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n" +
										" Technical Support: http://www.cisco.com/techsupport \n" +
										" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
										" Compiled Thu 26-jul-12 20:54 by prod_rel_team \n" +
										"  \n Time remaining :115 seconds \n" +
										" System Capabilities: B,R\n" +
										" Enabled capabilities: R \n" +
										" Management Addresses: "+ ipAddress + ipv6Address +"\n" +
										" Auto Negotiation - not Supported \n" +
										" Physical media capabilities- not advertised \n" +
										" Media Attachment Unit type - not advertised \n" +
										" Vlan ID: - not advertised \n";


							}
							else if(connectedInterface.getParentDevice() instanceof Switch){
								systemDescription="\n \n System Description: \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n" +
										" Technical Support: http://www.cisco.com/techsupport \n" +
										" Copyright (c) 1986-2012 by Cisco Systems, Inc. \n" +
										" Compiled Wed 30-May-12 14:26 by prod_rel_team \n" +
										"  \n Time remaining :115 seconds \n" +
										" System Capabilities:"+(connectedToRouter?" B,R":" B")+"\n" +
										" Enabled capabilities: B \n" +
										" Management Addresses:  "+ipAddress+"\n" +
										" Auto Negotiation - supported, enabled" +
										"\n Physical media capabilities- supported, enabled " +
										"\n     100base-TX(FD) \n" +
										"     100base-TX(HD) \n" +
										"     10base-T(FD) \n" +
										"     10base-T(HD) \n" +
										" Media Attachment Unit type - 16 \n" +
										" Vlan ID: "+(connectedInterface.getAccessVlan()==null?"not advertised":connectedInterface.getAccessVlan())+" \n";
							}

							promptMessage+="\n" +
									"--------------------------------------------------------------------------------\n"+
									" Chassis Id: "+connectedInterface.getMstrMAC() +" \n" +
									" Port Id: "+connectedInterface.mstrLclIntrfcSmllNm+" \n" +
									" Port Description: "+connectedInterface.mstrLclIntrfcFllNm+" \n" +
									" System Name: "+connectedInterface.getParentDevice().getHostname()+""+systemDescription;

							deviceCount++;
						}
					}
					// The total counts emitted blocks, not ports scanned.
					promptMessage+=" \n\n Total Entries Displayed: "+deviceCount+"";

					mudActiveDevice.getCliDesign().createPrompt(promptMessage);

				}
			}
			else
			{
				mudActiveDevice.getCliDesign().createPrompt("% LLDP is not enabled");
			}
		}
	}

	/**
	 * This method is used for sorting the given ports 
	 * 
	 * @param strPortSet strPortSet
	 * 
	 * @return The sorted port Set
	 */
	private ArrayList<String> sortInterfacePorts(TreeSet<String> strPortSet) {
		// Walks the names in the TreeSet's string order and groups consecutive names by first
		// letter. Each group's numbers go into intSet, which keeps them in numeric order, and are
		// written out when the letter changes, at a 'v' name, or after the loop. Grouping works
		// because string order already puts names with the same first letter next to each other.
		Iterator iter=strPortSet.iterator();
		TreeSet<Integer> intSet=new TreeSet<Integer>();
		ArrayList<String> orderedPorts=new ArrayList<String>();
		// Holds the letter of the group being collected. It stays null until the first name that
		// is not a 'v' name is read.
		String prevPrefix=null;

		while(iter.hasNext())
		{
			String orderKey=(String)iter.next();
			String prefix=null;
			int num=0;
			// Names starting with 'v' never join a group; they are handled by the block after this
			// one.
			if(orderKey.charAt(0)!='v'){
				String[] spliAarr=orderKey.split("/");

				// Only the first character is kept as the group key, so any two names sharing a
				// first letter fall into one group whatever follows that letter.
				prefix=spliAarr[0].charAt(0)+"";
				// Keys starting with 'p' take every digit as the number: "po1" gives 1, and "po12"
				// gives 12. A non-'p' key without a '/' throws
				// ArrayIndexOutOfBoundsException on spliAarr[1]. A part that is not numeric throws
				// NumberFormatException.
				if(!(orderKey.startsWith("p"))){
					num=Integer.parseInt(spliAarr[1]);

				}else{
					num=Integer.parseInt(orderKey.replaceAll("[^0-9]", ""));
				}
				// The first name, or one with the same letter as the current group, joins that
				// group. Equal numbers collapse into one entry because intSet is a set: "g0/1" and
				// "g1/1" both give 1 and are written once as "g0/1".
				if(prevPrefix==null || prefix.equals(prevPrefix)){
					prevPrefix=prefix;
					intSet.add(num);
				}
				else{
					// A letter change writes out the previous group in ascending numeric order,
					// then starts a new group holding this name's number.
					Iterator itera=intSet.iterator();
					while(itera.hasNext()){
						String strValueToAdd=prevPrefix+(prevPrefix.charAt(0)=='p'?"o":"0/")+itera.next();

						orderedPorts.add(strValueToAdd);
					}
					intSet=new TreeSet<Integer>();
					intSet.add(num);
					prevPrefix=prefix;
				}


			}
			// A key starting with 'v' flushes the pending group and is then appended unchanged.
			// Pending numbers are written out on a letter change, at a 'v' key or after the loop. Here a 'p'
			// group is rebuilt as letter + "o" + number (for example "po1"); any other group is
			// rebuilt as letter + "0/" + number.
			if(orderKey.charAt(0)=='v'){
				Iterator itera=intSet.iterator();
				while(itera.hasNext()){
					String strValueToAdd=null;
					// prevPrefix is still null if the first key starts with 'v'. intSet is empty
					// then, so this line is not reached.
					if(prevPrefix.charAt(0)=='p'){
						strValueToAdd=prevPrefix+"o"+itera.next();
					}
					else
					{
						strValueToAdd=prevPrefix+"0/"+itera.next();
					}
					orderedPorts.add(strValueToAdd);

				}
				// Resetting intSet stops the numbers just written from being written again by a
				// later flush. prevPrefix is kept, so a later name with the same letter starts a
				// fresh group under it.
				intSet=new TreeSet<Integer>();
				orderedPorts.add(orderKey);
			}
		}

		// The last group is written out after the loop. For {"g0/10","g0/2","po1","vlan1"}: g
		// collects {10,2}, "po1" writes g0/2 then g0/10 and starts {1}, and "vlan1" writes po1,
		// appends vlan1 and leaves intSet empty. The result is [g0/2, g0/10, po1, vlan1]. An empty
		// input returns an empty list, because prevPrefix is never read while intSet is empty.
		Iterator itera=intSet.iterator();
		while(itera.hasNext()){
			orderedPorts.add(prevPrefix+(prevPrefix.charAt(0)=='p'?"o":"0/")+itera.next());
		}

		// The list has one entry per distinct letter and number pair, plus each 'v' name
		// unchanged, in the order in which the groups were written out.
		return orderedPorts;
	}

}
