/*
 * Applies tunnel source and tunnel destination commands, and their no forms, to the TunnelVO of a
 * Router's active tunnel interface, then raises or drops line protocol with LINEPROTO prompts.
 * validate stores the new end and calls showLineUpProtocol when the change leaves both ends set.
 * That method follows the source interface's link to a neighbouring router, checks that the
 * destination IP is on it, and pairs the two tunnel interfaces through
 * getConnectedTunnelInterface. Every interface lookup goes through searchForEquivalentInterface.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;
import com.melvitro.vo.TunnelVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

public class Tunnel extends AncestorCommand {
	
	private static final Logger LOGGER = Logger.getLogger(Neighbor.class.getName());
	
	/**
	 * Set only when the active device is a Router; validate and handleNegativeCommand read it
	 * without a null check.
	 */
	Router objActiveRouter;

	public Tunnel(Device audActiveDevice,Topology topology){
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		if (mudActiveDevice instanceof Router)
		{
			objActiveRouter = (Router) mudActiveDevice;
		}

		// Tunnel commands take effect only for the ICND2 and CCNA product types; for any other
		// type the object is built but the router is left unchanged.
		if(topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA"))
			validate();
	}	//TunnelCommand

	public void validate() 
	{ 
		String [] command = objActiveRouter.getCommand();

		if(command[0].equalsIgnoreCase("no"))
		{
			handleNegativeCommand(command);
		}
		else
		{	
			if(command[2].equalsIgnoreCase("source"))
			{
				// A source typed as two tokens is joined, so "fastethernet" "0/0" becomes
				// "fastethernet0/0" before the checks below.
				if(command.length == 5)
					command[3] += command[4];

				// A value counts as an interface name only when it has a '/' after its first
				// character; anything else must pass Validate.isValidIpForDefaultRouter, or the
				// change is refused with a prompt and the TunnelVO is left as it was.
				if(command[3].indexOf('/')<=0 && !Validate.isValidIpForDefaultRouter(command[3]))	// what if they configure the tunnel source using 
				{																		// Fastethernet0/0
					objActiveRouter.getCliDesign().createPrompt(" Tunnel source configuration failed on tunnel in mode GRE/IP configuring "+command[3]+ " Tunnel source specified is invalid");
					return;
				}
				
				if(command[3].indexOf('/') > 0 )
					command[3] = getFullInterfaceName(command[3]);
			
				HashMap<String,InterfaceVO> ports = objActiveRouter.getPorts();
				InterfaceVO interfaceVO = searchForEquivalentInterface(objActiveRouter,ports,command[3]);
				if(interfaceVO!=null)
				{
					boolean showLineUpMessage = false;
					TunnelVO tunnelVO =  objActiveRouter.getActiveInterface().getTunnelVO();
					// TunnelVO keeps "UNKNOWN" for no source IP, "" for no source name and "" for
					// no destination. The line is announced only when a destination is already set
					// and the source was unset or differs from the new one, so repeating the same
					// source stays quiet.
					if(			  ((tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN") && tunnelVO.getTunnelSourceName().equalsIgnoreCase("")) ||
								  (!tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN") && !tunnelVO.getTunnelSourceIP().equalsIgnoreCase(command[3]))
												  || (!tunnelVO.getTunnelSourceName().equalsIgnoreCase("") && !tunnelVO.getTunnelSourceName().equalsIgnoreCase(command[3])))
							&& !tunnelVO.getTunnelDestinationIP().equalsIgnoreCase("")
						)
						showLineUpMessage = true;

					// A name is stored with the IP reset to "UNKNOWN", which is how later lookups
					// know to read the name instead; an IP is stored without touching the name.
					if(command[3].indexOf('/') > 0 )
					{
						tunnelVO.setTunnelSourceIP("UNKNOWN");
						tunnelVO.setTunnelSourceName(command[3]);
					}
					else
						tunnelVO.setTunnelSourceIP(command[3]);
					
					if(showLineUpMessage)
						showLineUpProtocol(objActiveRouter);
				}
				else
				{
					//update the tunnel object with the source name information 
					TunnelVO tunnelVO =  objActiveRouter.getActiveInterface().getTunnelVO();
					// A source that matched no port is still stored, but showLineUpProtocol is not
					// called.
					if(command[3].indexOf('/') > 0 )
					{
						tunnelVO.setTunnelSourceIP("UNKNOWN");
						tunnelVO.setTunnelSourceName(command[3]);
					}
					else
						tunnelVO.setTunnelSourceIP(command[3]);
				}
			}
			else if(command[2].equalsIgnoreCase("destination"))
			{	
				boolean showLineUpMessage = false;
				if(Validate.isValidIpForDefaultRouter(command[3]))
				{
					TunnelVO tunnelVO =  objActiveRouter.getActiveInterface().getTunnelVO();
					
					// The line is announced only when some source is set and the destination is
					// new or different.
					if((!tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN") || !tunnelVO.getTunnelSourceName().equalsIgnoreCase("") ) &&
							(tunnelVO.getTunnelDestinationIP().equalsIgnoreCase("")	||	!tunnelVO.getTunnelDestinationIP().equalsIgnoreCase(command[3])))
						showLineUpMessage = true;

					tunnelVO.setTunnelDestinationIP(command[3]);
					
					if(showLineUpMessage)
						showLineUpProtocol(objActiveRouter);
				}
				else
				{
					objActiveRouter.getCliDesign().createPrompt(" Tunnel destination configuration failed on tunnel in mode GRE/IP configuring "+command[3]+ " Tunnel destination specified is invalid");
				}
			}
		}
	}
	
	private void handleNegativeCommand(String[] command) 
	{
		if(command[2].equalsIgnoreCase("source"))
		{
			TunnelVO tunnelVO =  objActiveRouter.getActiveInterface().getTunnelVO();

			if(null!=tunnelVO){
				tunnelVO.setTunnelSourceIP("UNKNOWN");
				tunnelVO.setTunnelSourceName("");
			}
		}
		else if(command[2].equalsIgnoreCase("destination"))
		{
			TunnelVO tunnelVO =  objActiveRouter.getActiveInterface().getTunnelVO();
			if(null!=tunnelVO)
				tunnelVO.setTunnelDestinationIP("");
		}
		// This runs after any no form that reaches here, whether or not command[2] was source or
		// destination; a line that is already down gives no message.
		if(objActiveRouter.getActiveInterface().getProtocolStatus().equalsIgnoreCase("up"))
		{
			objActiveRouter.getActiveInterface().setProtocolStatus("down");
			
			objActiveRouter.getCliDesign().createPrompt("*  " +
				  mudActiveDevice.getLogFormattedDate() + 
				  " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+ objActiveRouter.getActiveInterface().getTunnelVO().getTunnelProcessNumber()+
				", changed state to down.");
		}
		
	}

	/**
	 * The source is taken by IP, or by name when the IP is "UNKNOWN", found on this router, and
	 * followed through its connected interface to the neighbour. When the destination IP exists on
	 * that neighbour the active tunnel comes up even if no peer tunnel pairs with it; the peer is
	 * raised only when getConnectedTunnelInterface matches it and its own checks pass.
	 */
	public void showLineUpProtocol(Router activeRouter)
	{
		Router connectedRouter = null;

		HashMap<String,InterfaceVO> ports = activeRouter.getPorts();
		TunnelVO activeTunnelVO = activeRouter.getActiveInterface().getTunnelVO();
		String sourceIP=activeTunnelVO.getTunnelSourceIP(); 
		if(sourceIP.equalsIgnoreCase("UNKNOWN"))
			sourceIP = activeTunnelVO.getTunnelSourceName();
		
		
		InterfaceVO interfaceVO = searchForEquivalentInterface(activeRouter,ports,sourceIP);
		// Only a Router at the far end of the source link counts; any other device leaves
		// connectedRouter null and nothing changes.
		if(null != interfaceVO && interfaceVO.getConnectedInterface().getParentDevice() instanceof Router)
		{
			connectedRouter = (Router) interfaceVO.getConnectedInterface().getParentDevice();
		}
		/** check the existance of the connectedRouter object */
		if(connectedRouter!=null)
		{
			String destinationIP="";

			HashMap<String,InterfaceVO> connectedRouterPorts = connectedRouter.getPorts();
			/** check if IP on the tunnel destination interface exists */
			InterfaceVO connectedDestinationInterfaceVO = searchForEquivalentInterface(activeRouter,connectedRouterPorts,activeTunnelVO.getTunnelDestinationIP());

			if(connectedDestinationInterfaceVO != null)
			{
				// get the TunnelVO interface of the connected router
				if(!activeRouter.getActiveInterface().getIp().equalsIgnoreCase(""))
				{
					/** secondly check if the interfaces are UP and the source and destinations are correct */

					InterfaceVO connectedTunnelInterfaceVO = getConnectedTunnelInterface(activeRouter,connectedRouterPorts,activeRouter.getActiveInterface().getIp());

					// A peer is sought only when the active tunnel interface has an IP, because
					// the match compares address prefixes with it.
					if(null != connectedTunnelInterfaceVO )
					{
						activeRouter.getActiveInterface().setConnectedInterface(connectedTunnelInterfaceVO);
						if(connectedTunnelInterfaceVO.getProtocolStatus().equalsIgnoreCase("down"))
						{
							// getConnectedTunnelInterface linked the peer to the active interface, so the
							// peer's destination is looked up among this router's ports.
							destinationIP = connectedTunnelInterfaceVO.getTunnelVO().getTunnelDestinationIP();

							/** this has to be further be used to check if the source interface exists.	*/
							boolean sourceInterfaceExists = isSourceInterfaceExists(activeRouter,((Router)connectedTunnelInterfaceVO.getParentDevice()).getPorts(),connectedTunnelInterfaceVO.getTunnelVO());

							/** lastly check if the destination interface exists */  
							InterfaceVO destinationInterfaceVO = searchForEquivalentInterface(activeRouter,((Router)connectedTunnelInterfaceVO.getConnectedInterface().getParentDevice()).getPorts(),destinationIP);

							// The peer needs its own IP, its source present on its router and its
							// destination present on this router before it is raised; its prompt
							// goes to its router's CLI but carries this device's timestamp.
							if(!connectedTunnelInterfaceVO.getIp().equalsIgnoreCase("") && sourceInterfaceExists && (destinationInterfaceVO != null))
							{
								connectedTunnelInterfaceVO.setProtocolStatus("up");
								((Router)connectedTunnelInterfaceVO.getParentDevice()).getCliDesign().createPrompt("*  " +
										mudActiveDevice.getLogFormattedDate()+
										" %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+connectedTunnelInterfaceVO.getTunnelVO().getTunnelProcessNumber()+
										", changed state to up.");
							}
						}
					}
				}
				// Reached whenever the destination IP was found on the neighbour, whatever the
				// peer outcome; an interface that is already up gives no second message.
				if(activeRouter.getActiveInterface().getProtocolStatus().equalsIgnoreCase("down"))
				{
					activeRouter.getActiveInterface().setProtocolStatus("up");
					activeRouter.getCliDesign().createPrompt("*  " +
						  mudActiveDevice.getLogFormattedDate() + 
						  " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+ activeRouter.getActiveInterface().getTunnelVO().getTunnelProcessNumber()+
						", changed state to up.");
				}
			}
				
		}
		
	}

	private boolean isSourceInterfaceExists(Router activeRouter,HashMap<String,InterfaceVO> ports,TunnelVO tunnelVO)
	{
		boolean exists = false;
		String sourceIP=tunnelVO.getTunnelSourceIP(); 
		if(sourceIP.equalsIgnoreCase("UNKNOWN"))
			sourceIP = tunnelVO.getTunnelSourceName();

		InterfaceVO interfaceVO = searchForEquivalentInterface(activeRouter,ports,sourceIP);
		if(interfaceVO != null)
			exists = true;
		
		return(exists);
	}

	private InterfaceVO getConnectedTunnelInterface(Router activeRouter, HashMap<String,InterfaceVO> connectedRouterPorts, String tunnelIpAddress)
	{
  
		TunnelVO connectedTunnelVO = null;
		InterfaceVO tunnelInterfaceVO = null;
		Iterator<String> iterat = connectedRouterPorts.keySet().iterator();	
		String key = null;
		// check if it is inside a sub-interface.
		while(iterat.hasNext())
		{
			key = iterat.next();
			InterfaceVO interfaceVO = connectedRouterPorts.get(key);

			// Outside a set command the port's status is ignored; inside one the port must be up.
			if((!activeRouter.getCliDesign().inSetCommand || interfaceVO.getStatus().equalsIgnoreCase("up")) &&
					!interfaceVO.getIp().equalsIgnoreCase("")  && interfaceVO.getIp().substring(0,interfaceVO.getIp().lastIndexOf('.')).compareTo(tunnelIpAddress.substring(0,tunnelIpAddress.lastIndexOf('.'))) == 0 &&
					interfaceVO.getIp().substring(0,interfaceVO.getIp().lastIndexOf('.')).compareTo(activeRouter.getActiveInterface().getIp().substring(0,activeRouter.getActiveInterface().getIp().lastIndexOf('.'))) == 0
					)
			{
				connectedTunnelVO = interfaceVO.getTunnelVO();
				tunnelInterfaceVO = interfaceVO;
				break;
			}
			/** check the corresponding sub-interfaces of the corresponding interface for
			 * gets IP 
			 */
			Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if(subInterfaceMap!=null)
			{
				// do the same	
				String name = null;
				Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				while(subItr.hasNext())
				{
					name = subItr.next();
					InterfaceVO subInterfaceVO = subInterfaceMap.get(name);
					
					
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("")
					   && !subInterfaceVO.getIp().equalsIgnoreCase("") && subInterfaceVO.getIp().substring(0,subInterfaceVO.getIp().lastIndexOf('.')).compareTo(tunnelIpAddress.substring(0,tunnelIpAddress.lastIndexOf('.'))) == 0 &&
					subInterfaceVO.getIp().substring(0,subInterfaceVO.getIp().lastIndexOf('.')).compareTo(activeRouter.getActiveInterface().getIp().substring(0,activeRouter.getActiveInterface().getIp().lastIndexOf('.'))) == 0
					)
					{
						// A matching sub-interface yields its parent interface and the parent's
						// TunnelVO, not the sub-interface itself.
						connectedTunnelVO = interfaceVO.getTunnelVO();
						tunnelInterfaceVO = interfaceVO;
						break;
					}
				}
				if(tunnelInterfaceVO!=null)
					break;
			}
		}
		/** check if they are pointing to each other properly */
		if(connectedTunnelVO != null)
		{
			TunnelVO activeTunnelVO = activeRouter.getActiveInterface().getTunnelVO();
			// The tunnels pair only when they use the same tunnel number and each side's source
			// address equals the other side's destination; getSourceAddress first turns a source
			// given by name into that interface's IP.
			if(	activeTunnelVO.getTunnelProcessNumber().equalsIgnoreCase(connectedTunnelVO.getTunnelProcessNumber()) &&
					getSourceAddress(activeRouter,activeRouter.getPorts(),activeTunnelVO).equalsIgnoreCase(connectedTunnelVO.getTunnelDestinationIP())	 &&
					activeTunnelVO.getTunnelDestinationIP().equalsIgnoreCase(getSourceAddress(activeRouter,connectedRouterPorts,connectedTunnelVO)))		
			{
				tunnelInterfaceVO.setConnectedInterface(activeRouter.getActiveInterface());
				return tunnelInterfaceVO;
			}
		}
		return null;
	}

	/**
	 * The tunnel's source IP, or for a source given by name the IP of that interface among ports
	 * ("" when none matches).
	 */
	private String getSourceAddress(Router activeRouter, HashMap<String,InterfaceVO> ports, TunnelVO tunnelVO)
	{
		if(!tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN"))
			return tunnelVO.getTunnelSourceIP();
		InterfaceVO interfaceVO = searchForEquivalentInterface(activeRouter,ports,tunnelVO.getTunnelSourceName());
		return interfaceVO != null ? interfaceVO.getIp() : "";
	}
	
	/**
	 * Returns the first port, in HashMap order, whose IP or full interface name equals ipAddress
	 * ignoring case, or null. Ports whose master name contains "Tunnel" are skipped, so a tunnel
	 * interface is never returned, and a match on an up sub-interface with an IP returns its
	 * parent port.
	 */
	private InterfaceVO searchForEquivalentInterface(Router activeRouter, HashMap<String,InterfaceVO> ports, String ipAddress)
	{
		Iterator<String> iterat = ports.keySet().iterator();	
		String key = null;
		while(iterat.hasNext())
		{
			// get the port if its source or destination its in UP state  only then bother about it
			key = iterat.next();
			InterfaceVO interfaceVO = ports.get(key);
			
			// Top-level ports need to be up only during a set command, while the sub-interfaces
			// below must be up in every case.
			if((!activeRouter.getCliDesign().inSetCommand || interfaceVO.getStatus().equalsIgnoreCase("up"))
					&& !interfaceVO.getMstrName().contains("Tunnel")
					&& (interfaceVO.getIp().equalsIgnoreCase(ipAddress) || interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress)))
			{
				return interfaceVO;
			}

			/** check if it is a sub interface and consider them accordingly
			 */
			Map<String,InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if(subInterfaceMap!=null)
			{
				// do the same	
				String name = null;
				Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				while(subItr.hasNext())
				{
					name = subItr.next();
					InterfaceVO subInterfaceVO = subInterfaceMap.get(name);
					if( subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("") && !subInterfaceVO.getMstrName().contains("Tunnel") && 
							(subInterfaceVO.getIp().equalsIgnoreCase(ipAddress) ||
									subInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress)
							))
					{
						return interfaceVO;
					}
				}
			}
		}
		return null;

	}//searchForEquivalentInterface

	/**
	 * Keeps the slot digits before '/' and what follows it. "f0/1" and "fa0/1" both become
	 * "FastEthernet0/1", and "s10/0" becomes "Serial10/0". Only an 's', 'f' or 'g' (either case)
	 * is expanded; any other first character gives "".
	 */
	private String getFullInterfaceName(String interfaceName)
	{
		String fullName="";
		int start = interfaceName.indexOf('/');
		// The walk stops at index 0, so for a name with only digits before '/' the kept part
		// starts at 0; its first character is then a digit and the result is "".
		while(start > 0 && Character.isDigit(interfaceName.charAt(start-1)))
			start--;
		char type = Character.toLowerCase(interfaceName.charAt(0));
		
		if(type == 's' )
			fullName = "Serial"+interfaceName.substring(start,interfaceName.length());
		else if(type == 'f' )
			fullName = "FastEthernet"+interfaceName.substring(start,interfaceName.length());
		else if(type == 'g')
			fullName = "GigabitEthernet"+interfaceName.substring(start,interfaceName.length());
		return fullName;
	}
	
}
