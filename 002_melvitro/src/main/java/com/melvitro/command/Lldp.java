/*
 * Applies an LLDP command to the active Router or Switch by setting per-port LLDP transmit and
 * receive flags. Tokens come from the device command: index 0 is '-' to enable or 'no' to disable,
 * and index 2 picks the action. run changes ports in bulk and sets the device's LLDP link status,
 * while transmit or receive changes only the active interface. The constructor stores the device
 * and topology and runs validate immediately. Commands with one or two tokens, another leading
 * token or an unrecognised action change nothing.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * ===================================================================
 * Description : Handles the 'lldp' command: enables or disables LLDP
 *               transmit and receive on the device ports
 * --------------------------------------------------------------------
 * Name : Lldp
 */

public class Lldp extends AncestorCommand implements Serializable
{
		
	/**
	 * The Constructor.
	 */
	public Lldp(Device pmudActiveDevice,Topology pobjTopology)
	{
		mudActiveDevice = pmudActiveDevice;
		this.topology = pobjTopology;
		validate();	
	}
	/**
	 * Method For validate all data
	 * --------------------------------------------------------------------
	 * Params : 
	 * --------------------------------------------------------------------
	 * Return Type : void
	 */
	public void validate()
	{
		String[] command = mudActiveDevice.getCommand();
		int commandLength=command.length;
		
		// -- CASE : If device is type of Router		
		if( mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			com.melvitro.vo.Router objrouter = (com.melvitro.vo.Router)mudActiveDevice;    			
			Map<String, InterfaceVO> mapPorts = objrouter.getPorts();
			// The key iterator is created up front but only consumed by the run branches below.
			Iterator<String> mapit = mapPorts.keySet().iterator();
			// The 'no' test below also requires three tokens, so a one- or two-token command
			// enters neither the enable nor the disable path.
			if(command[0].equalsIgnoreCase("-") && commandLength >= 3 )
			{
				// -- CASE : If mode is globalconfig
				if(command[2].equalsIgnoreCase("run")&& objrouter.getMode().equalsIgnoreCase("globalconfig"))
				{
					while (mapit.hasNext())
					{
						String portKey = mapit.next();
						// On a router only ports whose trimmed key starts with lowercase g are
						// touched, so for keys ' g1' and 'f2' only ' g1' is updated; the switch
						// branch updates every port.
						char ch = portKey.trim().charAt(0);
						if(ch == 'g')
						{
							InterfaceVO portVO = objrouter.getPorts().get(portKey);
							portVO.setLldpRecieveStatus(true);
							portVO.setLldpTransmitStatus(true);
						}			
					}
					// The device-level link status is set only by the bulk run path and is kept
					// apart from the per-port flags.
					objrouter.setLldpLinkStatus(true);
					return;
				}
				// -- CASE : If mode is interface
				else
				{
						if(command[2].equalsIgnoreCase("transmit") )
						{
							// getActiveInterface must return a port here, since its flag is set
							// without a null check.
							InterfaceVO portVO = objrouter.getActiveInterface();
							portVO.setLldpTransmitStatus(true);
						}
						else if(command[2].equalsIgnoreCase("receive") )
						{
							InterfaceVO portVO = objrouter.getActiveInterface();
							portVO.setLldpRecieveStatus(true);
						}
				}
			}
			else
			{
				if(command[0].equalsIgnoreCase("no") && commandLength >= 3)
				{						
						// Unlike the enable path, router 'no run' is not limited to globalconfig
						// mode and clears the g ports in any mode.
						if(command[2].equalsIgnoreCase("run") )
						{
							while (mapit.hasNext())
							{
								String portKey = mapit.next();
								char ch = portKey.trim().charAt(0);
								if(ch == 'g')
								{
									InterfaceVO portVO = objrouter.getPorts().get(portKey);
									portVO.setLldpRecieveStatus(false);
									portVO.setLldpTransmitStatus(false);
								}			
							}
							objrouter.setLldpLinkStatus(false);
							return;
						}
						else
						{
							if(command[2].equalsIgnoreCase("transmit") )
							{
								InterfaceVO portVO = objrouter.getActiveInterface();
								portVO.setLldpTransmitStatus(false);
							}
							else if(command[2].equalsIgnoreCase("receive") )
							{
								InterfaceVO portVO = objrouter.getActiveInterface();
								portVO.setLldpRecieveStatus(false);
							}						
						}					
				}
			}				
		}
		else
		{
			// -- CASE : If device is type of Switch
			if( mudActiveDevice instanceof Switch)
			{
				Switch objswitch = (Switch)mudActiveDevice;    			
				Map<String, InterfaceVO> mapPorts = objswitch.getPorts();
				Iterator<String> mapit = mapPorts.keySet().iterator();
				if(command[0].equalsIgnoreCase("-") && commandLength >= 3 )
				{
					// -- CASE : If mode is globalconfig
					if(command[2].equalsIgnoreCase("run")&& objswitch.getMode().equalsIgnoreCase("globalconfig"))
					{
						// Switch bulk enable sets both flags on every port, whatever the key
						// prefix.
						while (mapit.hasNext())
						{
							String portKey = mapit.next();									
							InterfaceVO portVO = objswitch.getPorts().get(portKey);
							portVO.setLldpRecieveStatus(true);
							portVO.setLldpTransmitStatus(true);
						}
						objswitch.setLldpLinkStatus(true);
						return;
					}
					// -- CASE : If mode is interface
					else 
					{
							if(command[2].equalsIgnoreCase("transmit") )
							{
								InterfaceVO portVO = objswitch.getActiveInterface();
								portVO.setLldpTransmitStatus(true);
							}
							else if(command[2].equalsIgnoreCase("receive") )
							{
								InterfaceVO portVO = objswitch.getActiveInterface();
								portVO.setLldpRecieveStatus(true);
							}							
					}
				}
				else
				{
					if(command[0].equalsIgnoreCase("no") && commandLength >= 3 )
					{	
							
							// On a switch, 'no run' also requires globalconfig mode; outside it,
							// run matches neither transmit nor receive and nothing changes.
							if(command[2].equalsIgnoreCase("run") && objswitch.getMode().equalsIgnoreCase("globalconfig"))
							{
								while (mapit.hasNext())
								{
									String portKey = mapit.next();									
									InterfaceVO portVO = objswitch.getPorts().get(portKey);
									portVO.setLldpRecieveStatus(false);
									portVO.setLldpTransmitStatus(false);									
								}
								objswitch.setLldpLinkStatus(false);
								return;
								
							}
							else
							{
								if(command[2].equalsIgnoreCase("transmit") )
								{
									InterfaceVO portVO = objswitch.getActiveInterface();
									portVO.setLldpTransmitStatus(false);
								}
								else if(command[2].equalsIgnoreCase("receive") )
								{
									InterfaceVO portVO = objswitch.getActiveInterface();
									portVO.setLldpRecieveStatus(false);
								}							
							}
					}
				}
			}		
		}	
	}
}
