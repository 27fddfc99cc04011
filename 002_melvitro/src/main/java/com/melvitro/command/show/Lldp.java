/*
 * Builds the reply text for LLDP show commands on a simulated router or switch and hands it to the
 * device's CLI design through createPrompt. The constructor stores the device and topology and
 * then runs validate. validate reads the tokenized command, picks a branch by device type, token
 * count and keywords, and walks the device's port map and each port's connected interface. From
 * that it composes a global summary, per-interface Tx/Rx states, a neighbor table, or detailed
 * neighbor entries. sortInterfacePorts and addPortGroup reorder port names numerically for the
 * interface listing. With LLDP off, the reply is a single "% LLDP is not enabled" line; devices
 * that are neither Router nor Switch get no reply.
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
import java.util.logging.Logger;

/**
 * Its only own field is the static logger, which Java serialization does not write. The device and
 * topology it works on are held in fields declared outside this class.
 */
public class Lldp extends AncestorCommand implements Serializable
{
	
	private static final Logger LOGGER = Logger.getLogger(Lldp.class.getName());
	/**
	 * All the work happens here. Both fields are assigned before validate runs because validate
	 * reads the device at once, so constructing an Lldp is what emits the prompt.
	 */
	public Lldp(Device _activeDevice,Topology topo)
	{
		mudActiveDevice 	= 	_activeDevice;
		this.topology			=	topo;
		validate();
	}

	/**
	 * Dispatches first on whether the device is a Router or a Switch, then on the token count and
	 * the keywords at indexes 2 to 4. Each matched branch composes one message and calls
	 * createPrompt once. A token combination that matches no branch, for example six tokens,
	 * leaves createPrompt uncalled.
	 */
	public void validate()
	{			
		// Only the length and entries 2, 3 and 4 are read, and each entry is compared only after
		// the length test proves it exists, thanks to the short-circuit && in every condition.
		String[] sCommand 				= 		mudActiveDevice.getCommand();
		// Accumulates the reply and starts empty, so a router interface listing with no 'g' ports
		// passes an empty string to createPrompt.
		String promptMesage				=		"";
		int		nCommandlength			=		sCommand.length;
		// keys and keyIterator stay null unless LLDP is enabled. Every branch that walks ports
		// first assigns them from the active device's port map.
		Set<String> keys											=			null;
		Iterator<String> keyIterator									=		null;
		// A TreeSet keeps port names in String order without duplicates. sortInterfacePorts relies
		// on that order so that names sharing a first letter arrive next to each other.
		TreeSet<String> strPortSet										=		new TreeSet<String>();
		
		/** device is Router check */
		if(mudActiveDevice instanceof Router)
		{
			/** basic casting of the device **/
			final Router activeRouter = (Router) mudActiveDevice;
			
			/** check if lldp is enabled or not */
			boolean lldpStatus = activeRouter.getLldpLinkStatus();
			
			/** if lldp is enabled then show the requested information */
			if(lldpStatus)
			{
				
				// The map is keyed by port name. The loops below look ports up again by name
				// through getPorts().
				Map<String, InterfaceVO> interfaces							 =	 activeRouter.getPorts();
				keys 														 =   interfaces.keySet();
				keyIterator													=	keys.iterator();
				// Runs before the subcommand is known, so the set is filled for every router
				// subcommand, although only the interface listing reads it. This also drains
				// keyIterator, which is why the later branches make a new one.
				while(keyIterator.hasNext()) {
					String strPortNumber = keyIterator.next();
					strPortSet.add(strPortNumber);
					}
				/** lldp show command */
				if(nCommandlength == 3 && sCommand[2].equalsIgnoreCase("lldp"))
				{
					// Three tokens with "lldp" at index 2 give a fixed global summary; no port
					// data is read for it.
					mudActiveDevice.getCliDesign().createPrompt("Global LLDP Information: \n \tStatus: ACTIVE \n \tLLDP advertisement are sent every 30 seconds \n \tLLDP hold time Advertised is 120 seconds \n\tLLDP interface reinitialization delay is 2 seconds ");
				}	
				
				/** lldp interface show command */
				else if(nCommandlength == 4 && sCommand[3].equalsIgnoreCase("interface"))
				{
			           // Names come back grouped by first letter and ordered numerically within a
			           // group, for example g0/1, g0/2, g0/10 rather than the String order g0/1,
			           // g0/10, g0/2.
			           ArrayList<String> orderedPorts = sortInterfacePorts(strPortSet);
			           String key = "";
					for(int iLoop = 0;iLoop < orderedPorts.size() ;iLoop++){
			        	   
			            // key is a name rebuilt by sortInterfacePorts, so the lookup below finds a
			            // port only where the rebuilt name equals a key of the port map.
			            key = orderedPorts.get(iLoop);
			            
			            String lldpTransmitlitState = "";
			            String lldpReceivelitState = "";
			            
			            // Only names whose first character is 'g' are listed, so the port-channel
			            // and 'v' entries in the sorted list are skipped on a router.
			            if(key.trim().charAt(0) == 'g' && key.trim().charAt(0) != 'v' ){
			            	
				            InterfaceVO interfaceVO 					=		activeRouter.getPorts().get(key);
				            // Both flags belong to this local interface; the neighbor's settings
				            // play no part in the interface listing.
				            boolean lldpReceiveStatus					=		interfaceVO.getLldpRecieveStatus();
							boolean lldpTransmitStatus					=		interfaceVO.getLldpTransmitStatus();
							
							/** set the state of the lldp transmit and receive */
							if(interfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
							{
								// With protocol status "up" in any case, Tx shows IDLE when
								// transmit is enabled and INIT otherwise. Rx shows WAIT FOR FRAME
								// when receive is enabled and INIT otherwise. For example, receive
								// on and transmit off gives Tx INIT and Rx WAIT FOR FRAME.
								if(lldpReceiveStatus && lldpTransmitStatus)
								{
									lldpTransmitlitState = "IDLE";
									lldpReceivelitState = "WAIT FOR FRAME";
								}
								else if(!lldpTransmitStatus && lldpReceiveStatus)
								{
									lldpTransmitlitState = "INIT";
									lldpReceivelitState  = "WAIT FOR FRAME";
								}
								else if(lldpTransmitStatus && !lldpReceiveStatus)
								{
									lldpTransmitlitState = "IDLE";
									lldpReceivelitState  = "INIT";
								}
								else
								{
									lldpTransmitlitState = "INIT";
									lldpReceivelitState  = "INIT";
								}
							}
							else
							{
								// Any protocol status other than "up" overrides both flags: Tx is
								// INIT and Rx is WAIT PORT OPER, even when both are enabled.
								lldpTransmitlitState = "INIT";
								lldpReceivelitState  = "WAIT PORT OPER";
							}
							
							/** set the transmit and receive status **/
							String interfaceStr = "";
							// The Enabled/Disabled words come straight from the flags and do not
							// depend on the protocol status that chose the state words above.
							String receive = lldpReceiveStatus?"Enabled":"Disabled";
							String transmit = lldpTransmitStatus?"Enabled":"Disabled";
							// One block per port: the port's mstrLclIntrfcFllNm, followed by Tx,
							// Rx, Tx State and Rx State on indented lines.
							interfaceStr = interfaceStr +interfaceVO.mstrLclIntrfcFllNm + ": \n\t Tx : "+transmit+" \n\t Rx : "+receive+" \n\t Tx State :"+lldpTransmitlitState+" \n\t Rx State :"+lldpReceivelitState ;
							// Blocks are appended in the order of orderedPorts, and each ends with
							// a space and a newline.
							promptMesage  = promptMesage + interfaceStr +" \n";
			            }
					}
					
					/** populate the prompt message */
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				/** interface neighbor show command */
				else if(nCommandlength == 4 && sCommand[3].equalsIgnoreCase("neighbors"))
				{
					// deviceCount counts data rows only; the header row added below is not
					// included.
					int deviceCount = 0;
					promptMesage = "Capability Codes : \n (R) Routers, (B) Bridge, (T) Telephone, (C) DOCSIS Cable Device \n (W) WLAN Access Point, (P) Repeaters, (S) Station, (O) Other \n\n"; 
					if(activeRouter.getLldpLinkStatus())
					{
						// Five parallel columns. Index 0 of each holds its header, and index i of
						// every list together forms row i. Each match must therefore add to all
						// five lists, or the rows fall out of line.
						ArrayList<String>				areaCol1							=		new ArrayList<String>();
						ArrayList<String>				areaCol2							=		new ArrayList<String>();
						ArrayList<String>				areaCol3							=		new ArrayList<String>();
						ArrayList<String>				areaCol4							=		new ArrayList<String>();
						ArrayList<String>				areaCol5							=		new ArrayList<String>();
						StringBuffer                   contentTableStr                      =      new StringBuffer();
						
						areaCol1.add("Device Id");
						areaCol2.add("Local Intf");
						areaCol3.add("Hold-Time");
						areaCol4.add("Capability");
						areaCol5.add("Port Id");
						
						// A fresh iterator is needed because the earlier one was already drained
						// into strPortSet.
						keyIterator									=	keys.iterator();
						while(keyIterator.hasNext()) {
							
							// Rows follow the port map's own key order, not the numeric order used
							// for the interface listing.
							String strPortNumber = keyIterator.next();
							// Get the interface object from the interface map[port map]
							if(strPortNumber.trim().charAt(0) == 'g') 
							{
								// A row is added only when five things hold: the port has a
								// connected interface, local receive is on, the neighbor's
								// transmit is on, and both sides report protocol status "UP"
								// ignoring case. The null check comes first, so the later calls on
								// the connected interface run only when it exists.
								InterfaceVO interfaceVO 									=		activeRouter.getPorts().get(strPortNumber);
								/** check if the lldp transmit is set and receive status is set or 
								 *  not */
								if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus() && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP"))
								{	
									 // Columns are the neighbor's hostname, the local
									 // mstrLclIntrfcSmllNm, a fixed "120" under Hold-Time, and the
									 // neighbor's mstrLclIntrfcSmllNm. Capability is "B" when the
									 // neighbor's device is a Switch and "R" for any other device.
									 areaCol1.add(interfaceVO.getConnectedInterface().getParentDevice().getHostname());
									 areaCol2.add(interfaceVO.mstrLclIntrfcSmllNm);
									 areaCol3.add("120");
									 areaCol4.add(interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch ? "B" : "R");
									 areaCol5.add(interfaceVO.getConnectedInterface().mstrLclIntrfcSmllNm);
									deviceCount++;
								}
							}
						}
						
						 // Each column, header included, goes through TabUtils.addWhiteSpaces
						 // before any row is joined. Whatever it changes therefore applies across
						 // all cells of that column.
						 TabUtils.addWhiteSpaces(areaCol1);
						 TabUtils.addWhiteSpaces(areaCol2);
						 TabUtils.addWhiteSpaces(areaCol3);
						 TabUtils.addWhiteSpaces(areaCol4);
						 TabUtils.addWhiteSpaces(areaCol5);
						 
						 // The row count is taken from the first column, which works because every
						 // list received the same number of adds. Cells are tab-separated and each
						 // row ends with a newline, so one matching neighbor gives two lines: the
						 // header, then that neighbor.
						 for(int iCnt = 0;iCnt<areaCol1.size();iCnt ++)
						 {
							 contentTableStr.append(areaCol1.get(iCnt)+"\t");
							 contentTableStr.append(areaCol2.get(iCnt)+"\t");
					         contentTableStr.append(areaCol3.get(iCnt)+"\t");
					         contentTableStr.append(areaCol4.get(iCnt)+"\t");
                             contentTableStr.append(areaCol5.get(iCnt)+"\n");
						 }
						 
						// The total equals the number of data rows, for example 2 when two ports
						// match.
						promptMesage = promptMesage + contentTableStr.toString() +"\n\n Total Entries Displayed: "+ deviceCount;
					}
					/** populate the prompt message */
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				/** lldp neighbors detail */
				else if(nCommandlength == 5 && sCommand[3].equalsIgnoreCase("neighbors") && sCommand[4].equalsIgnoreCase("detail"))
				{
					// Each matching 'g' port yields one detail entry, using the same five-part
					// match as the neighbor table in a different order.
					int deviceCount = 0;
					keyIterator									=	keys.iterator();
					while(keyIterator.hasNext()) {
						String strPortNumber = keyIterator.next();
						// Reset for every port. "not advertised" also serves as the marker the
						// switch-neighbor scan compares against to tell whether an address was
						// found.
						String ipAddressMac = "not advertised";
						// Get the interface object from the interface map[port map]
						if(strPortNumber.trim().charAt(0) == 'g') 
						{
							InterfaceVO interfaceVO 									=		activeRouter.getPorts().get(strPortNumber);
							/** check if the lldp transmit is set and receive status is set or 
							 *  not */
							if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus() && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP"))
							{
								/** get the interface of connected interface **/							
								 InterfaceVO connectedInterface =    interfaceVO.getConnectedInterface();
								 
								 /** setting system description according to the connected device **/
								 String systemDescription = "";
								 // Becomes true when the neighbor device has a port linked to a
								 // Switch. For a router neighbor it selects " B,R" or "R" in
								 // System Capabilities.
								 boolean connectedToSwicth = false;
								  Map<String, InterfaceVO> neighborInterface = null;
								  
								  // For a router neighbor only the switch link is searched. No
								  // address is taken from its ports here, because its management
								  // address comes from the connected interface further down.
								  if(connectedInterface.getParentDevice() instanceof Router )
								  {
									  neighborInterface = ((Router)connectedInterface.getParentDevice()).getPorts(); 
									  Set<String> neighborKeys = neighborInterface.keySet();
									  Iterator<String> neighborKeysIter = neighborKeys.iterator();
									  
									  // Stops at the first 'g' port linked to a Switch. Ports
									  // with other names are not examined.
									  while(neighborKeysIter.hasNext())
									  {
										String neighborPortNumber  = neighborKeysIter.next();
										 if(neighborPortNumber.trim().charAt(0) == 'g')
										 {
											 InterfaceVO neighborInterfaceVO  =				((Router)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
											 if(neighborInterfaceVO.getConnectedInterface() != null && neighborInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
											 {
												 connectedToSwicth = true;
												 break;
											 }
										 }
									  }
								  }
								  
								  else if(connectedInterface.getParentDevice() instanceof Switch)
								  {
									  // For a switch neighbor the scan supplies the management
									  // address from a 'v' port that has an IP. The 'v' test reads
									  // the first character without trimming the name.
									  neighborInterface = ((Switch)connectedInterface.getParentDevice()).getPorts(); 
									  Set<String> neighborKeys = neighborInterface.keySet();
									  Iterator<String> neighborKeysIter = neighborKeys.iterator();
									  
									  // Every port of the neighboring switch is examined, not only
									  // 'g' ports. The loop stops once a link to a switch and a
									  // VLAN address have both been seen; until then the last
									  // VLAN port with an address wins.
									  while(neighborKeysIter.hasNext())
									  {
										String neighborPortNumber  = neighborKeysIter.next();
										 InterfaceVO neighborInterfaceVO  =				((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
										
										 
										 /** vlan check **/
										 if(neighborPortNumber.charAt(0) == 'v' && !neighborInterfaceVO.getIp().equals(""))
										 {
											 // The stored value is a line break, " IP: " and that
											 // VLAN port's address. It is what Management
											 // Addresses shows for a switch neighbor.
											 ipAddressMac = "\n IP: "+neighborInterfaceVO.getIp();
										 }
										 
										 if(neighborInterfaceVO.getConnectedInterface() != null && neighborInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
										 {
											 connectedToSwicth = true;
										 }
										 if(connectedToSwicth && !ipAddressMac.equals("not advertised"))
										 {
											 break;
										 }
									  }
								  }
								  
								 /** populating the system description according to their respective devices */
								 if(connectedInterface.getParentDevice() instanceof Router)
								 {
									 // For a router neighbor the address is the connected
									 // interface's own IP, or "not advertised" when getIp returns
									 // an empty string.
									 ipAddressMac = connectedInterface.getIp().equals("") ? "not advertised" : "\n IP: "+connectedInterface.getIp();
									 // An IPv6 line with the link-local address is appended only
									 // when getIpv6Info is non-null; otherwise nothing is added.
									 String ipv6 = (connectedInterface.getIpv6Info() == null) ?  "" :   "\n   IPV6: "+connectedInterface.getIpv6Info().getLinkLocalAddress();
									 // Fixed description text for a router neighbor. Only System
									 // Capabilities, taken from connectedToSwicth, and Management
									 // Addresses vary.
									 systemDescription = "\n \n System Description : \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Thu 26-jul-12 20:54 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities:"+((connectedToSwicth)?" B,R":"R")+"\n Enabled capabilities : R \n Management Addresses : "+ipAddressMac+ipv6+"\n Auto Negotiation - not Supported \n Physical media capabilities- not advertised \n Media Attachment Unit type - not advertised \n Vlan ID: - not advertised \n";
								 }
								 else if(connectedInterface.getParentDevice() instanceof Switch)
								 {
									 // Fixed description text for a switch neighbor. The address
									 // comes from the scan above, and Vlan ID comes from
									 // getAccessVlan, shown as "not advertised" when it is null.
									 systemDescription = "\n \n System Description : \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Wed 30-May-12 14:26 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities: B,R\n Enabled capabilities: B \n Management Addresses: "+ipAddressMac+"\n Auto Negotiation - supported, enabled  \n Physical media capabilities \n     100base-TX(FD) \n     100base-TX(HD) \n     10base-T(FD) \n     10base-T(HD) \n Media Attachment Unit type - 16 \n Vlan ID: "+((connectedInterface.getAccessVlan() == null) ? "not advertised" : connectedInterface.getAccessVlan())+"\n";
								 }
								 // A dashed separator opens every entry, including the first.
								 promptMesage  = promptMesage + "\n--------------------------------------------------------------------------------\n";
								 // A neighbor that is neither Router nor Switch still gets this
								 // header, followed by an empty description.
								 promptMesage  = promptMesage + " Chassis Id :" + connectedInterface.getMstrMAC() + " \n Port Id :" + connectedInterface.mstrLclIntrfcSmllNm + " \n Port Description :" + connectedInterface.mstrLclIntrfcFllNm + " \n System Name :" + connectedInterface.getParentDevice().getHostname() + systemDescription;
								 deviceCount++;
							}
						}
					}
					/** populate the prompt message */
					promptMesage  = promptMesage + " \n Total Entries Displayed : "+deviceCount;
					// With no matching ports the reply holds only the total line, showing 0.
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				/** lldp entry commands**/
				else if(nCommandlength == 5 && sCommand[3].equalsIgnoreCase("entry") && !sCommand[4].equals("*"))
				{
					// Token 4 names a neighbor host, compared ignoring case; a literal "*" goes to
					// the next branch instead. This legend ends without the blank line that
					// precedes the neighbor table.
					promptMesage = "Capability Codes : \n (R) Routers, (B) Bridge, (T) Telephone, (C) DOCSIS Cable Device \n (W) WLAN Access Point, (P) Repeaters, (S) Station, (O) Other ";
					// Compared against the hostname of each connected interface's parent device in
					// the match below.
					String hostname = sCommand[4];
					int deviceCount = 0;
					keyIterator									=	keys.iterator();
					while(keyIterator.hasNext()) {
						String strPortNumber = keyIterator.next();
						String ipAddressMac = "not advertised";
						// Get the interface object from the interface map[port map]
						if(strPortNumber.trim().charAt(0) == 'g') 
						{
							// The same match as the detail branch plus a hostname test, so several
							// ports linked to one named host each yield an entry.
							InterfaceVO interfaceVO 									=		activeRouter.getPorts().get(strPortNumber);
							/** check if the lldp transmit is set and receive status is set or 
							 *  not */
							if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus() && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(hostname) )
							{
								/** get the interface of connected interface **/							
								 InterfaceVO connectedInterface =    interfaceVO.getConnectedInterface();
								 
								 /** setting system description according to the connected device **/
								 String systemDescription = "";
								 // From here the entry is composed as in the detail branch.
								 // connectedToSwicth again only affects a router neighbor's
								 // capability line.
								 boolean connectedToSwicth = false;
								 
								 Map<String, InterfaceVO> neighborInterface = null;
								  
								  if(connectedInterface.getParentDevice() instanceof Router )
								  {
									  neighborInterface = ((Router)connectedInterface.getParentDevice()).getPorts(); 
									  Set<String> neighborKeys = neighborInterface.keySet();
									  Iterator<String> neighborKeysIter = neighborKeys.iterator();
									  
									  while(neighborKeysIter.hasNext())
									  {
										String neighborPortNumber  = neighborKeysIter.next();
										 if(neighborPortNumber.trim().charAt(0) == 'g')
										 {
											 InterfaceVO neighborInterfaceVO  =				((Router)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
											 if(neighborInterfaceVO.getConnectedInterface() != null && neighborInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
											 {
												 connectedToSwicth = true;
												 break;
											 }
										 }
									  }
								  }
								  else if(connectedInterface.getParentDevice() instanceof Switch)
								  {
									  // On a switch neighbor, the last 'v' port with an IP wins
									  // until a link to a switch has also been seen, and then the
									  // scan stops.
									  neighborInterface = ((Switch)connectedInterface.getParentDevice()).getPorts(); 
									  Set<String> neighborKeys = neighborInterface.keySet();
									  Iterator<String> neighborKeysIter = neighborKeys.iterator();
									  
									  while(neighborKeysIter.hasNext())
									  {
										String neighborPortNumber  = neighborKeysIter.next();
										 InterfaceVO neighborInterfaceVO  =				((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
										 
										 /** vlan check **/
										 if(neighborPortNumber.charAt(0) == 'v' && !neighborInterfaceVO.getIp().equals(""))
										 {
											 ipAddressMac = "\n IP: "+neighborInterfaceVO.getIp();
										 }
										 
										 if(neighborInterfaceVO.getConnectedInterface() != null && neighborInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
										 {
											 connectedToSwicth = true;
										 }
										 if(connectedToSwicth && !ipAddressMac.equals("not advertised"))
										 {
											 break;
										 }
									  }
								  }
								 /** populating the system description according to their respective devices */
								 if(connectedInterface.getParentDevice() instanceof Router)
								 {
									 // As in the detail branch, a router neighbor's address comes
									 // from the connected interface.
									 ipAddressMac = connectedInterface.getIp().equals("") ? "not advertised" : "\n IP: "+connectedInterface.getIp();
									 String ipv6 = (connectedInterface.getIpv6Info() == null) ?  "" :   "\n   IPV6: "+connectedInterface.getIpv6Info().getLinkLocalAddress();
									 systemDescription = "\n \n System Description : \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Thu 26-jul-12 20:54 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities:"+((connectedToSwicth) ?" B,R":"R")+"\n Enabled capabilities: R \n Management Addresses: "+ipAddressMac+ipv6+"\n Auto Negotiation - not Supported \n Physical media capabilities- not advertised \n Media Attachment Unit type - not advertised \n Vlan ID: - not advertised \n";
								 }
								 else if(connectedInterface.getParentDevice() instanceof Switch)
								 {
									 systemDescription = "\n \n System Description : \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Wed 30-May-12 14:26 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities: B,R\n Enabled capabilities: B \n Management Addresses: "+ipAddressMac+"\n Auto Negotiation - supported, enabled \n Physical media capabilities: \n     100base-TX(FD) \n     100base-TX(HD) \n     10base-T(FD) \n     10base-T(HD) \n Media Attachment Unit type - 16 \n Vlan ID: "+((connectedInterface.getAccessVlan() == null) ? "not advertised" : connectedInterface.getAccessVlan()) +"\n";
								 }
								 promptMesage  = promptMesage + "\n--------------------------------------------------------------------------------\n";
								 promptMesage  = promptMesage + " Chassis Id :" + connectedInterface.getMstrMAC() + " \n Port Id :" + connectedInterface.mstrLclIntrfcSmllNm + " \n Port Description :" + connectedInterface.mstrLclIntrfcFllNm + " \n System Name :" + connectedInterface.getParentDevice().getHostname() + systemDescription;
								 // deviceCount counts matching ports, so 0 means no port leads to
								 // a host with that name.
								 deviceCount++;
							}
						}
					}
					/** populate the prompt message */
					promptMesage  = promptMesage + " \n Total Entries Displayed : "+deviceCount;
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				/** lldp entry * commands **/
				else if(nCommandlength == 5 && sCommand[3].equalsIgnoreCase("entry") && sCommand[4].equals("*"))
				{
					// A "*" in token 4 lists every neighbor with the same match as the detail
					// branch. Only the legend and some label spacing differ.
					promptMesage = "Capability Codes : \n (R) Routers, (B) Bridge, (T) Telephone, (C) DOCSIS Cable Device \n (W) WLAN Access Point, (P) Repeaters, (S) Station, (O) Other ";
					int deviceCount = 0;
					keyIterator									=	keys.iterator();
					while(keyIterator.hasNext()) {
						String strPortNumber = keyIterator.next();
						String ipAddressMac = "not advertised";
						// Get the interface object from the interface map[port map]
						if(strPortNumber.trim().charAt(0) == 'g') 
						{
							InterfaceVO interfaceVO 									=		activeRouter.getPorts().get(strPortNumber);
							/** check if the lldp transmit is set and receive status is set or 
							 *  not */
							if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus() && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP"))
							{
								/** get the interface of connected interface **/							
								 InterfaceVO connectedInterface =    interfaceVO.getConnectedInterface();
								 
								 /** setting system description according to the connected device **/
								 String systemDescription = "";
								 // The flag and scans below follow the detail branch step for
								 // step.
								 boolean connectedToSwicth = false;
								 
								 Map<String, InterfaceVO> neighborInterface = null;
								  
								  if(connectedInterface.getParentDevice() instanceof Router )
								  {
									  neighborInterface = ((Router)connectedInterface.getParentDevice()).getPorts(); 
									  Set<String> neighborKeys = neighborInterface.keySet();
									  Iterator<String> neighborKeysIter = neighborKeys.iterator();
									  
									  while(neighborKeysIter.hasNext())
									  {
										String neighborPortNumber  = neighborKeysIter.next();
										 if(neighborPortNumber.trim().charAt(0) == 'g')
										 {
											 InterfaceVO neighborInterfaceVO  =				((Router)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
											 if(neighborInterfaceVO.getConnectedInterface() != null && neighborInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
											 {
												 connectedToSwicth = true;
												 break;
											 }
										 }
									  }
								  }
								  
								  else if(connectedInterface.getParentDevice() instanceof Switch)
								  {
									  neighborInterface = ((Switch)connectedInterface.getParentDevice()).getPorts(); 
									  Set<String> neighborKeys = neighborInterface.keySet();
									  Iterator<String> neighborKeysIter = neighborKeys.iterator();
									  
									  while(neighborKeysIter.hasNext())
									  {
										String neighborPortNumber  = neighborKeysIter.next();
										 InterfaceVO neighborInterfaceVO  =				((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
										 
										 /** vlan check **/
										 if(neighborPortNumber.charAt(0) == 'v' && !neighborInterfaceVO.getIp().equals(""))
										 {
											 ipAddressMac = "\n IP: "+neighborInterfaceVO.getIp();
										 }
										 
										 if(neighborInterfaceVO.getConnectedInterface() != null && neighborInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch)
										 {
											 connectedToSwicth = true;
										 }
										 if(connectedToSwicth && !ipAddressMac.equals("not advertised"))
										 {
											 break;
										 }
									  }
								  }

								 /** populating the system description according to their respective devices */
								 if(connectedInterface.getParentDevice() instanceof Router)
								 {
									 // The router neighbor's own IP again decides Management
									 // Addresses.
									 ipAddressMac = connectedInterface.getIp().equals("") ? "not advertised" : "\n IP: "+connectedInterface.getIp();
									 String ipv6 = (connectedInterface.getIpv6Info() == null) ?  "" :   "\n   IPV6: "+connectedInterface.getIpv6Info().getLinkLocalAddress();
									 systemDescription = "\n \n System Description: \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Thu 26-jul-12 20:54 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities:"+((connectedToSwicth)?" B,R":"R")+"\n Enabled capabilities: R \n Management Addresses: "+ipAddressMac+ipv6+"\n Auto Negotiation - not Supported \n Physical media capabilities- not advertised \n Media Attachment Unit type - not advertised \n Vlan ID: - not advertised \n";
								 }
								 else if(connectedInterface.getParentDevice() instanceof Switch)
								 {
									 systemDescription = "\n \n System Description: \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Wed 30-May-12 14:26 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities: B,R\n Enabled capabilities: B \n Management Addresses: "+ipAddressMac+"\n Auto Negotiation - supported, enabled \n Physical media capabilities:  \n     100base-TX(FD) \n     100base-TX(HD) \n     10base-T(FD) \n     10base-T(HD) \n Media Attachment Unit type - 16 \n Vlan ID: "+((connectedInterface.getAccessVlan() == null) ? "not advertised" : connectedInterface.getAccessVlan()) +"\n";
								 }
								 promptMesage  = promptMesage + "\n--------------------------------------------------------------------------------\n";
								 promptMesage  = promptMesage + " Chassis Id :" + connectedInterface.getMstrMAC() + " \n Port Id :" + connectedInterface.mstrLclIntrfcSmllNm + " \n Port Description :" + connectedInterface.mstrLclIntrfcFllNm + " \n System Name :" + connectedInterface.getParentDevice().getHostname() + systemDescription;
								 deviceCount++;
							}
						}
					}
					/** populate the prompt message */
					promptMesage  = promptMesage + " \n Total Entries Displayed : "+deviceCount;
					// Total is appended once after the loop, so it reflects every matching port.
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				
			}
			else
			{
				// Reached whenever router LLDP is off, whatever tokens follow.
				promptMesage                    			= "% LLDP is not enabled";
				mudActiveDevice.getCliDesign().createPrompt(promptMesage);
			}
		}
		/** device is Switch check */
		else if(mudActiveDevice instanceof Switch)
		{
			
			/** basic info casting **/
			final Switch activeSwitch = (Switch) mudActiveDevice;
			
			/** lldp status of the switch **/
			boolean lldpStatus = activeSwitch.getLldpLinkStatus();
			// Same gate as the router side; when LLDP is off, the else branch at the end sends the
			// not-enabled line.
			if(lldpStatus)
			{
				/** get the list of all the interfaces in the switch **/
				Map<String, InterfaceVO> interfaces							 =	 activeSwitch.getPorts();
				keys 														 =   interfaces.keySet();
				// Made once for the switch branch. Each subcommand consumes it at most once, since
				// only one branch runs per call.
				keyIterator													=	keys.iterator();
				
				// Any three-token command reaches this summary; unlike the router branch, index 2
				// is not compared.
				if(nCommandlength == 3)
				{
					mudActiveDevice.getCliDesign().createPrompt("Global LLDP Information: \n \tStatus: ACTIVE \n \tLLDP advertisement are sent every 30 seconds \n \tLLDP hold time Advertised is 120 seconds \n\tLLDP interface reinitialization delay is 2 seconds ");
				}
				else if(nCommandlength == 4 && sCommand[3].equalsIgnoreCase("interface"))
				{
					// On a switch the set is filled only for the interface listing.
					while(keyIterator.hasNext()) {
						strPortSet.add(keyIterator.next());
						}
					 // Same reordering as on the router, e.g. g0/1, g0/2, g0/10 before any po or
					 // vlan names.
					 ArrayList<String> orderedPorts = sortInterfacePorts(strPortSet);
				        
					/** every port of the switch except the vlans **/
					for(int iLoop = 0;iLoop < orderedPorts.size() ;iLoop++){
						String key = orderedPorts.get(iLoop);
						// Every name not starting with 'v' is listed, so unlike the router
						// listing, 'p' entries appear too. The key is a rebuilt name looked up in
						// the port map.
						if(key.trim().charAt(0) != 'v')
						{
							InterfaceVO interfaceVO 					=		activeSwitch.getPorts().get(key);
							String lldpTransmitlitState = "";
				            String lldpReceivelitState = "";
				            boolean lldpReceiveStatus					=		interfaceVO.getLldpRecieveStatus();
							boolean lldpTransmitStatus					=		interfaceVO.getLldpTransmitStatus();
							/** set the state of the lldp transmit and receive */	
							if(interfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
							{
								// Same state table as the router listing: transmit picks IDLE or
								// INIT, receive picks WAIT FOR FRAME or INIT, and a status other
								// than "up" gives INIT and WAIT PORT OPER.
								if(lldpReceiveStatus && lldpTransmitStatus)
								{
									lldpTransmitlitState = "IDLE";
									lldpReceivelitState = "WAIT FOR FRAME";
								}
								else if(!lldpTransmitStatus && lldpReceiveStatus)
								{
									lldpTransmitlitState = "INIT";
									lldpReceivelitState  = "WAIT FOR FRAME";
								}
								else if(lldpTransmitStatus && !lldpReceiveStatus)
								{
									lldpTransmitlitState = "IDLE";
									lldpReceivelitState  = "INIT";
								}
								else
								{
									lldpTransmitlitState = "INIT";
									lldpReceivelitState  = "INIT";
								}
							}
							else
							{
								lldpTransmitlitState = "INIT";
								lldpReceivelitState  = "WAIT PORT OPER";
							}
							
							/** printing the state of the interface **/
							String interfaceStr = "";
							// These words are read again from the interface getters rather than
							// from the locals above; both use the same getters.
							String receive = interfaceVO.getLldpRecieveStatus()?"Enabled":"Disabled";
							String transmit = interfaceVO.getLldpTransmitStatus()?"Enabled":"Disabled";
							interfaceStr = interfaceStr +interfaceVO.mstrLclIntrfcFllNm + ": \n\t Tx : "+transmit+" \n\t Rx : "+receive+" \n\t Tx State :"+lldpTransmitlitState+" \n\t Rx State :"+lldpReceivelitState ;
							promptMesage  = promptMesage + interfaceStr +" \n";
						}
					}
					// Called once with every listed port's block concatenated.
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				else if(nCommandlength == 4 && sCommand[3].equalsIgnoreCase("neighbors"))
				{	
					// Switch neighbor table: same columns and match rules as the router table, but
					// every port is examined with no first-letter filter.
					int deviceCount = 0;
					StringBuffer                   contentTableStr                      =      new StringBuffer();
					promptMesage = "Capability Codes : \n (R) Routers, (B) Bridge, (T) Telephone, (C) DOCSIS Cable Device \n (W) WLAN Access Point, (P) Repeaters, (S) Station, (O) Other \n\n"; 
					ArrayList<String>				areaCol1							=		new ArrayList<String>();
					ArrayList<String>				areaCol2							=		new ArrayList<String>();
					ArrayList<String>				areaCol3							=		new ArrayList<String>();
					ArrayList<String>				areaCol4							=		new ArrayList<String>();
					ArrayList<String>				areaCol5							=		new ArrayList<String>();
					
					areaCol1.add("Device Id");
					areaCol2.add("Local Intf");
					areaCol3.add("Hold-Time");
					areaCol4.add("Capability");
					areaCol5.add("Port Id");
					 
					// Uses the iterator made at the top of the switch branch, so rows follow the
					// port map's key order.
					while(keyIterator.hasNext()) {
						String strPortNumber = keyIterator.next();
						// Get the interface object from the interface map[port map]
						InterfaceVO interfaceVO 									=		activeSwitch.getPorts().get(strPortNumber);
						/** check if the lldp transmit is set and receive status is set or 
						 *  not */
						           
						if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus() && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("UP"))
						{
							
							    // Capability is "B" for a Switch neighbor and "R" for any other
							    // device, the same as on the router side.
							    areaCol1.add(interfaceVO.getConnectedInterface().getParentDevice().getHostname());
								areaCol2.add(interfaceVO.mstrLclIntrfcSmllNm);
								areaCol3.add("120");
								areaCol4.add(interfaceVO.getConnectedInterface().getParentDevice() instanceof Switch ? "B" : "R");
								areaCol5.add( interfaceVO.getConnectedInterface().mstrLclIntrfcSmllNm);
							
							deviceCount++;
						}
					}
					
					 TabUtils.addWhiteSpaces(areaCol1);
					 TabUtils.addWhiteSpaces(areaCol2);
					 TabUtils.addWhiteSpaces(areaCol3);
					 TabUtils.addWhiteSpaces(areaCol4);
					 TabUtils.addWhiteSpaces(areaCol5);
					 
					 for(int iCnt = 0;iCnt<areaCol1.size();iCnt ++)
					 {
						 contentTableStr.append(areaCol1.get(iCnt)+"\t");
						 contentTableStr.append(areaCol2.get(iCnt)+"\t");
				         contentTableStr.append(areaCol3.get(iCnt)+"\t");
				         contentTableStr.append(areaCol4.get(iCnt)+"\t");
                         contentTableStr.append(areaCol5.get(iCnt)+"\n");
					 }
					 // Table first, then the count of data rows.
					 promptMesage = promptMesage + contentTableStr.toString() +"\n\n Total Entries Displayed: "+ deviceCount;
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				/** lldp neighbors detail */
				else if(nCommandlength == 5 && sCommand[3].equalsIgnoreCase("neighbors") && sCommand[4].equalsIgnoreCase("detail"))
				{
					// Each matching port of the switch yields one entry; no first-letter filter
					// applies.
					int deviceCount = 0;
					while(keyIterator.hasNext()) {
						String strPortNumber = keyIterator.next();
						// Get the interface object from the interface map[port map]
						InterfaceVO interfaceVO 									=		activeSwitch.getPorts().get(strPortNumber);
						/** check if the lldp transmit is set and receive status is set or 
						 *  not */
						if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus() && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up") && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP"))
						{
							/** get the interface of connected interface **/							
							 InterfaceVO connectedInterface =    interfaceVO.getConnectedInterface();
							 
							 /** setting system description according to the connected device **/
							 String systemDescription = "";
							 // Declared per matching port. A router neighbor overwrites it below;
							 // a switch neighbor keeps whatever the scan found.
							 String ipAddressMac = "not advertised";
							 // Takes the place of the router side's switch-link flag and is tested
							 // against Router instead of Switch.
							 boolean connectedToRouter = false;
							 Map<String, InterfaceVO> neighborInterface = null;
							 
							  if(connectedInterface.getParentDevice() instanceof Router )
							  {
								  neighborInterface = ((Router)connectedInterface.getParentDevice()).getPorts(); 
								  Set<String> neighborKeys = neighborInterface.keySet();
								  Iterator<String> neighborKeysIter = neighborKeys.iterator();
								  
								  while(neighborKeysIter.hasNext())
								  {
									String neighborPortNumber  = neighborKeysIter.next();
									 if(neighborPortNumber.trim().charAt(0) == 'g')
									 {
										 InterfaceVO neighborInterfaceVO  =				((Router)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
										 // For a router neighbor the test is on the port's own
										 // getParentDevice, not on its connected interface. The
										 // first 'g' port whose parent is a Router ends the scan.
										 if(neighborInterfaceVO.getParentDevice() instanceof Router)
										 {
											 connectedToRouter = true;
											 break;
										 }
									 }
								  }
							  }
							  else if(connectedInterface.getParentDevice() instanceof Switch)
							  {
								  neighborInterface = ((Switch)connectedInterface.getParentDevice()).getPorts(); 
								  Set<String> neighborKeys = neighborInterface.keySet();
								  Iterator<String> neighborKeysIter = neighborKeys.iterator();
								  
								  while(neighborKeysIter.hasNext())
								  {
									String neighborPortNumber  = neighborKeysIter.next();
									 InterfaceVO neighborInterfaceVO  =				((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
									 
									 /** vlan check **/
									 if(neighborPortNumber.charAt(0) == 'v' && !neighborInterfaceVO.getIp().equals(""))
									 {
										 ipAddressMac = "\n IP: "+neighborInterfaceVO.getIp();
									 }
									 
									 // For a switch neighbor the flag is set when any port links
									 // to a Router. Once an address has also been found, the scan
									 // ends.
									 if(neighborInterfaceVO.getConnectedInterface() != null && neighborInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router)
									 {
										 connectedToRouter = true;
									 }
									 if(connectedToRouter && !ipAddressMac.equals("not advertised"))
									 {
										 break;
									 }
								  }
							  }
							 /** populating the system description according to their respective devices */
							 if(connectedInterface.getParentDevice() instanceof Router)
							 {
								 ipAddressMac = connectedInterface.getIp().equals("") ? "not advertised" : "\n IP: "+connectedInterface.getIp();
								 String ipv6 = (connectedInterface.getIpv6Info() == null) ?  "" :   "\n   IPV6: "+connectedInterface.getIpv6Info().getLinkLocalAddress();
								 // Router neighbor seen from a switch: System Capabilities is
								 // fixed at " B,R", and the flag does not enter this text.
								 systemDescription = "\n \n System Description: \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Thu 26-jul-12 20:54 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities: B,R\n Enabled capabilities: R \n Management Addresses: "+ipAddressMac+ipv6+"\n Auto Negotiation - not Supported \n Physical media capabilities- not advertised \n Media Attachment Unit type - not advertised \n Vlan ID: - not advertised \n";
							 }
							 else if(connectedInterface.getParentDevice() instanceof Switch)
							 {
								 // Switch neighbor: System Capabilities shows " B,R" when
								 // connectedToRouter is true and " B" otherwise.
								 systemDescription = "\n \n System Description : \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Wed 30-May-12 14:26 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities:"+ ((connectedToRouter) ? " B,R" : " B") +"\n Enabled capabilities: B \n"+" Management Addresses: "+ipAddressMac+"\n Auto Negotiation - supported, enabled \n Physical media capabilities:  \n     100base-TX(FD) \n     100base-TX(HD) \n     10base-T(FD) \n     10base-T(HD) \n Media Attachment Unit type - 16 \n Vlan ID: "+((connectedInterface.getAccessVlan() == null) ? "not advertised" : connectedInterface.getAccessVlan()) +" \n";
							 }
							 promptMesage  = promptMesage + "\n--------------------------------------------------------------------------------\n";
							 // Labels here put the space after the colon ("Chassis Id: "), while
							 // the router-side entries put it before.
							 promptMesage  = promptMesage + " Chassis Id: " + connectedInterface.getMstrMAC() + " \n Port Id: " + connectedInterface.mstrLclIntrfcSmllNm + " \n Port Description: " + connectedInterface.mstrLclIntrfcFllNm + " \n System Name: " + connectedInterface.getParentDevice().getHostname() + systemDescription;
							 deviceCount++;
						}
					}
					/** populate the prompt message */
					promptMesage  = promptMesage + " \n\n Total Entries Displayed: "+deviceCount;
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				/** lldp entry commands**/
				else if(nCommandlength == 5 && sCommand[3].equalsIgnoreCase("entry") && !sCommand[4].equals("*"))
				{	
					promptMesage = "Capability Codes : \n (R) Routers, (B) Bridge, (T) Telephone, (C) DOCSIS Cable Device \n (W) WLAN Access Point, (P) Repeaters, (S) Station, (O) Other ";
					// Matched against each neighbor's hostname ignoring case, as on the router.
					String hostName = sCommand[4];
					int deviceCount = 0;
					while(keyIterator.hasNext()) {
						String strPortNumber = keyIterator.next();
						// Get the interface object from the interface map[port map]
						InterfaceVO interfaceVO 									=		activeSwitch.getPorts().get(strPortNumber);
						/** check if the lldp transmit is set and receive status is set or 
						 *  not */
						if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus() && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up") && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP") && interfaceVO.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(hostName))
						{
							/** get the interface of connected interface **/							
							 InterfaceVO connectedInterface =    interfaceVO.getConnectedInterface();
							 
							 /** setting system description according to the connected device **/
							 String systemDescription = "";
							 String ipAddressMac = "not advertised";
							 // Set and used exactly as in the switch detail branch.
							 boolean connectedToRouter = false;
							 Map<String, InterfaceVO> neighborInterface = null;
							  if(connectedInterface.getParentDevice() instanceof Router )
							  {
								  neighborInterface = ((Router)connectedInterface.getParentDevice()).getPorts(); 
								  Set<String> neighborKeys = neighborInterface.keySet();
								  Iterator<String> neighborKeysIter = neighborKeys.iterator();
								  
								  while(neighborKeysIter.hasNext())
								  {
									String neighborPortNumber  = neighborKeysIter.next();
									 if(neighborPortNumber.trim().charAt(0) == 'g')
									 {
										 InterfaceVO neighborInterfaceVO  =				((Router)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
										 // Same own-parent test as the detail branch; the first
										 // 'g' port found ends the scan.
										 if(neighborInterfaceVO.getParentDevice() instanceof Router)
										 {
											 connectedToRouter = true;
											 break;
										 }
									 }
								  }
							  }
							  else if(connectedInterface.getParentDevice() instanceof Switch)
							  {
								  neighborInterface = ((Switch)connectedInterface.getParentDevice()).getPorts(); 
								  Set<String> neighborKeys = neighborInterface.keySet();
								  Iterator<String> neighborKeysIter = neighborKeys.iterator();
								  
								  while(neighborKeysIter.hasNext())
								  {
									String neighborPortNumber  = neighborKeysIter.next();
									 InterfaceVO neighborInterfaceVO  =				((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
									 
									 /** vlan check **/
									 if(neighborPortNumber.charAt(0) == 'v' && !neighborInterfaceVO.getIp().equals(""))
									 {
										 ipAddressMac = "\n IP: "+neighborInterfaceVO.getIp();
									 }
									 
									 if(neighborInterfaceVO.getConnectedInterface() != null && neighborInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router)
									 {
										 connectedToRouter = true;
									 }
									 // Ends the scan once both a Router link and a VLAN address
									 // have been seen.
									 if(connectedToRouter && !ipAddressMac.equals("not advertised"))
									 {
										 break;
									 }
								  }
							  }
							 /** populating the system description according to their respective devices */
							 if(connectedInterface.getParentDevice() instanceof Router)
							 {
								 ipAddressMac = connectedInterface.getIp().equals("") ? "not advertised" : "\n IP: "+connectedInterface.getIp();
								 String ipv6= (connectedInterface.getIpv6Info() == null) ?  "" :   "\n   IPV6: "+connectedInterface.getIpv6Info().getLinkLocalAddress();
								 systemDescription = "\n \n System Description: \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Thu 26-jul-12 20:54 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities: B,R\n Enabled capabilities: R \n Management Addresses: "+ipAddressMac+ipv6+"\n Auto Negotiation - not Supported \n Physical media capabilities- not advertised \n Media Attachment Unit type - not advertised \n Vlan ID: - not advertised \n";
							 }
							 else if(connectedInterface.getParentDevice() instanceof Switch)
							 {
								 systemDescription = "\n \n System Description: \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Wed 30-May-12 14:26 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities:"+((connectedToRouter) ? " B,R" : " B") +"\n Enabled capabilities: B \n"+" Management Addresses: "+ipAddressMac+"\n Auto Negotiation - supported, enabled \n Physical media capabilities: \n     100base-TX(FD) \n     100base-TX(HD) \n     10base-T(FD) \n     10base-T(HD) \n Media Attachment Unit type - 16 \n Vlan ID: "+((connectedInterface.getAccessVlan() == null) ? "not advertised" : connectedInterface.getAccessVlan()) +"\n";
							 }
							 promptMesage  = promptMesage + "\n--------------------------------------------------------------------------------\n";
							 promptMesage  = promptMesage + " Chassis Id: " + connectedInterface.getMstrMAC() + " \n Port Id: " + connectedInterface.mstrLclIntrfcSmllNm + " \n Port Description: " + connectedInterface.mstrLclIntrfcFllNm + " \n System Name: " + connectedInterface.getParentDevice().getHostname() + systemDescription;
							 // One count per matching port, so a host reached through two ports
							 // counts 2.
							 deviceCount++;
						}
					}
					/** populate the prompt message */
					promptMesage  = promptMesage + " \n\n Total Entries Displayed: "+deviceCount;
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				/** lldp entry * commands **/
				else if(nCommandlength == 5 && sCommand[3].equalsIgnoreCase("entry") && sCommand[4].equals("*"))
				{	
					// "*" lists every neighbor with the switch detail match; only the legend and
					// the label text differ.
					promptMesage = "Capability Codes : \n (R) Routers, (B) Bridge, (T) Telephone, (C) DOCSIS Cable Device \n (W) WLAN Access Point, (P) Repeaters, (S) Station, (O) Other ";
					int deviceCount = 0;
					
					while(keyIterator.hasNext()) {
						String strPortNumber = keyIterator.next();
						// Get the interface object from the interface map[port map]
						InterfaceVO interfaceVO 									=		activeSwitch.getPorts().get(strPortNumber);
						/** check if the lldp transmit is set and receive status is set or 
						 *  not */
						if(interfaceVO.getConnectedInterface() != null && interfaceVO.getLldpRecieveStatus() && interfaceVO.getConnectedInterface().getLldpTransmitStatus() && interfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up") && interfaceVO.getProtocolStatus().equalsIgnoreCase("UP"))
						{
							/** get the interface of connected interface **/							
							 InterfaceVO connectedInterface =    interfaceVO.getConnectedInterface();
							 
							 /** setting system description according to the connected device **/
							 String systemDescription = "";
							 boolean connectedToRouter = false;
							 Map<String, InterfaceVO> neighborInterface = null;
								// Declared after the flag here, but it is still reset for each
								// matching port before the scan.
								String ipAddressMac = "not advertised";
								  if(connectedInterface.getParentDevice() instanceof Router )
								  {
									  neighborInterface = ((Router)connectedInterface.getParentDevice()).getPorts(); 
									  Set<String> neighborKeys = neighborInterface.keySet();
									  Iterator<String> neighborKeysIter = neighborKeys.iterator();
									  
									  while(neighborKeysIter.hasNext())
									  {
										String neighborPortNumber  = neighborKeysIter.next();
										 if(neighborPortNumber.trim().charAt(0) == 'g')
										 {
											 InterfaceVO neighborInterfaceVO  =				((Router)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
											 // The first 'g' port of the router neighbor whose own
											 // parent is a Router sets the flag.
											 if(neighborInterfaceVO.getParentDevice() instanceof Router)
											 {
												 connectedToRouter = true;
												 break;
											 }
										 }
									  }
								  }
								  
								  else if(connectedInterface.getParentDevice() instanceof Switch)
								  {
									  neighborInterface = ((Switch)connectedInterface.getParentDevice()).getPorts(); 
									  Set<String> neighborKeys = neighborInterface.keySet();
									  Iterator<String> neighborKeysIter = neighborKeys.iterator();
									  
									  while(neighborKeysIter.hasNext())
									  {
										String neighborPortNumber  = neighborKeysIter.next();
										 InterfaceVO neighborInterfaceVO  =				((Switch)connectedInterface.getParentDevice()).getPorts().get(neighborPortNumber);
										 
										 /** vlan check **/
										 if(neighborPortNumber.charAt(0) == 'v' && !neighborInterfaceVO.getIp().equals(""))
										 {
											 ipAddressMac = "\n IP: "+neighborInterfaceVO.getIp();
										 }
										 
										 if(neighborInterfaceVO.getConnectedInterface() != null && neighborInterfaceVO.getConnectedInterface().getParentDevice() instanceof Router)
										 {
											 connectedToRouter = true;
										 }
										 if(connectedToRouter && !ipAddressMac.equals("not advertised"))
										 {
											 break;
										 }
									  }
								  }
							 /** populating the system description according to their respective devices */
							 if(connectedInterface.getParentDevice() instanceof Router)
							 {
								 ipAddressMac = connectedInterface.getIp().equals("") ? "not advertised" : "\n IP: "+connectedInterface.getIp();
								 String ipv6 = (connectedInterface.getIpv6Info() == null) ?  "" :   "\n   IPV6: "+connectedInterface.getIpv6Info().getLinkLocalAddress();
								 systemDescription = "\n \n System Description: \n Cisco IOS Software, C2900 Software (C2900-UNIVERSALK9-M), Version 15.2(4)M1 REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Thu 26-jul-12 20:54 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities: B,R\n Enabled capabilities: R \n Management Addresses: "+ipAddressMac+ipv6+"\n Auto Negotiation - not Supported \n Physical media capabilities- not advertised \n Media Attachment Unit type - not advertised \n Vlan ID: - not advertised \n";
							 }
							 else if(connectedInterface.getParentDevice() instanceof Switch)
							 {
								 // Physical media line reads "- supported, enabled" in this
								 // branch; the capabilities follow on indented lines.
								 systemDescription = "\n \n System Description: \n Cisco IOS Software, C2960 Software (C2960-LANBASEK-M), Version 15.0(1)SE3, REALASE SOFTWARE (fc1) \n Technical Support: http://www.cisco.com/techsupport \n Copyright (c) 1986-2012 by Cisco Systems, Inc. \n Compiled Wed 30-May-12 14:26 by prod_rel_team \n  \n Time remaining :115 seconds \n System Capabilities:"+((connectedToRouter) ? " B,R" : " B") +"\n Enabled capabilities: B \n"+" Management Addresses:  "+ipAddressMac+"\n Auto Negotiation - supported, enabled\n Physical media capabilities- supported, enabled \n     100base-TX(FD) \n     100base-TX(HD) \n     10base-T(FD) \n     10base-T(HD) \n Media Attachment Unit type - 16 \n Vlan ID: "+((connectedInterface.getAccessVlan() == null) ? "not advertised" : connectedInterface.getAccessVlan()) +" \n";
							 }
							 promptMesage  = promptMesage + "\n--------------------------------------------------------------------------------\n";
							 promptMesage  = promptMesage + " Chassis Id: " + connectedInterface.getMstrMAC() + " \n Port Id: " + connectedInterface.mstrLclIntrfcSmllNm + " \n Port Description: " + connectedInterface.mstrLclIntrfcFllNm + " \n System Name: " + connectedInterface.getParentDevice().getHostname() + systemDescription;
							 deviceCount++;
						}
					}
					/** populate the prompt message */
					promptMesage  = promptMesage + " \n\n Total Entries Displayed: "+deviceCount;
					// Count of all matching ports appended after the last entry.
					mudActiveDevice.getCliDesign().createPrompt(promptMesage);
				}
				
			}
			else
			{
				// Reached whenever switch LLDP is off, regardless of the tokens.
				promptMesage 										=   "% LLDP is not enabled";
				mudActiveDevice.getCliDesign().createPrompt(promptMesage);
			}
		}
	}

    /**
     * Rebuilds names as the first letter plus a number, grouped by letter and ordered numerically.
     * Only the first letter and the number after the first slash survive, so "g1/3" is listed as
     * "g0/3". For input g0/1, g0/10, g0/2, po1, vlan1 the result is g0/1, g0/2, g0/10, po1, vlan1.
     * A non-'p', non-'v' name with no slash throws ArrayIndexOutOfBoundsException, and a 'p' name
     * without digits makes parseInt throw NumberFormatException.
     */
    private ArrayList<String> sortInterfacePorts(TreeSet<String> strPortSet)
    {
    	/** generate SET Iterator **/
    	Iterator<String> iter = strPortSet.iterator();
    	// Numbers of the group being collected; as a TreeSet it orders them numerically and keeps
    	// one of each, so two names with the same letter and number give a single entry.
    	TreeSet<Integer> intSet = new TreeSet<Integer>();
    	ArrayList<String> orderedPorts = new ArrayList<String>();
    	// prefix is the current name's first letter, and prevPrefix is the letter of the group
    	// being collected; null means no group has started.
    	String prefix = null;
    	String prevPrefix = null;
            // Reset for every key. A 'v' key leaves it at 0, and it is not used for that key.
            int num = 0;
        while (iter.hasNext()) 
            {
        	 String orderKey = iter.next();
        	 prefix  = null;
        	 num = 0;
        	 // Any name not starting with 'v' joins a numbered group, whether it starts with 'g',
        	 // 'p' or another letter.
        	 if(orderKey.charAt(0) != 'v'){
                 // For "g0/10" the split gives "g0" and "10", so prefix is "g" and num is 10.
                 String[] spliAarr = orderKey.split("/");
                 prefix  = spliAarr[0].charAt(0) + "";
                 	if(!orderKey.startsWith("p")){
                 	  num = Integer.parseInt(spliAarr[1]);
                 	}else{//for port-channel
                 	   // Every digit in the name is read, so "po1" gives 1 and "po12" gives 12.
                 	   num =  Integer.parseInt(orderKey.replaceAll("[^0-9]", ""));
                 	}
                 // The input set is sorted, so names with the same first letter arrive together. A
                 // change of letter writes out the previous group before starting the new one, a 'p'
                 // group as prefix + "o" + number.
                 if(prevPrefix != null && !prefix.equals(prevPrefix))
                 {
                 	// Writes out the finished group before the new letter's first number is
                 	// stored.
                 	addPortGroup(orderedPorts, prevPrefix, intSet);
                 	intSet  = new TreeSet<Integer>();
                 	intSet.add(num);
                 	prevPrefix = prefix;
                 }else{
                	prevPrefix = prefix;
                	intSet.add(num);
                 }
        	 }
        	 
            // A 'v' key first writes out the pending group and then appends the 'v' name
            // unchanged. A pending 'p' group is rebuilt as prefix + "o" + number (giving "po1"),
            // and any other group as prefix + "0/" + number. With nothing pending, only the 'v'
            // name is added, so a null prevPrefix is never read here.
            if( orderKey.charAt(0) == 'v'){
            	addPortGroup(orderedPorts, prevPrefix, intSet);
            	// prevPrefix is kept after a 'v' flush, so a later name with the same letter starts
            	// a new group without a flush.
            	intSet  = new TreeSet<Integer>();
           	 // 'v' names are kept as given, at the point they occur in String order.
           	 orderedPorts.add(orderKey);
            }
           
            }
        
    	// Numbers still pending when the iteration ends are written out last.
    	addPortGroup(orderedPorts, prevPrefix, intSet);
    	// Groups appear in String order of their letters, so uppercase letters come before
    	// lowercase ones.
    	return orderedPorts;
    }

    /**
     * Adds a group's numbers in order: a port-channel ('p') group as prefix + "o" + number, any
     * other group as prefix + "0/" + number. An empty set adds nothing and reads no prefix.
     */
    private static void addPortGroup(ArrayList<String> orderedPorts, String prefix, TreeSet<Integer> numbers)
    {
    	for (Integer number : numbers) {
    		// For prefix "g" and numbers {1, 2, 10} this adds g0/1, g0/2, g0/10; for "p" and {1,
    		// 12} it adds po1, po12.
    		orderedPorts.add(prefix + (prefix.charAt(0) == 'p' ? "o" : "0/") + number);
    	}
    }


}
