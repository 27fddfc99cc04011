/*
 * Applies tunnel source and destination commands to the active router's current tunnel interface,
 * and only when the topology's product version type is ICND2 or CCNA. validate reads the command
 * tokens and passes "no" forms to handleNegativeCommand, which resets fields and brings line
 * protocol down. Positive forms store the value in the interface's TunnelVO and call
 * showLineUpProtocol when the setting changed and the other end is already set. showLineUpProtocol
 * resolves the source to a local interface, finds the router across its link, checks the
 * destination there and looks for the matching peer tunnel, bringing one or both ends up.
 * searchForEquivalentInterface is the shared lookup by IP or full interface name, and it skips
 * Tunnel interfaces.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;
import com.melvitro.vo.TunnelVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class Tunnel extends AncestorCommand {

	private static final Logger LOGGER = Logger.getLogger(Neighbor.class.getName());
	/**
	 * This field is set only when the active device is a Router. validate and the helpers
	 * dereference it without checking, so the validating product types assume a router is active.
	 */
	com.melvitro.vo.Router objActiveRouter;

	public Tunnel(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;

		if(mudActiveDevice instanceof com.melvitro.vo.Router)
			objActiveRouter = (com.melvitro.vo.Router)mudActiveDevice;
		// For other product types the constructor only stores its fields and the tunnel state is
		// left unchanged.
		if(topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA"))
			validate();

	}

	/**
	 * Tokens are read as command[0] for "no" or not, command[2] for the keyword "source" or
	 * "destination", and command[3] for the value.
	 */
	private void validate() {
		String command[] = objActiveRouter.getCommand();
		InterfaceVO interfaceVO=null;
		TunnelVO tunnelVO=null;
		boolean validSource;
		boolean showLineUpMessage;
		if(command[0].equalsIgnoreCase("no"))
			handleNegativeCommand(command);
		else if (command[2].equalsIgnoreCase("source"))
		{

			// A five-token form splits the value in two and is joined back together, e.g. "Serial"
			// and "0/0" become "Serial0/0", so the checks below see one token.
			if(command.length == 5)	
			{
				command[3] =command[3] + command[4];
			}
			// A value with no '/' after its first character is treated as an IP address, and
			// anything else is treated as an interface name.
			if(command[3].indexOf('/')<=0)
			{
				// An invalid address prints the failure prompt and returns before the TunnelVO is
				// touched.
				validSource = Validate.isValidIpForDefaultRouter(command[3]);
				if(!validSource)
				{
					objActiveRouter.getCliDesign().createPrompt(" Tunnel source configuration failed on tunnel in mode GRE/IP configuring "+ command[3]+ " Tunnel source specified is invalid");
					return;

				}
				else
				{	
					HashMap<String, InterfaceVO> ports = objActiveRouter.getPorts();
					// A match means the source address belongs to a usable non-tunnel interface or
					// subinterface on this router. Only then may the line protocol be raised.
					interfaceVO = (InterfaceVO) searchForEquivalentInterface(objActiveRouter,ports,command[3]);

					if(interfaceVO!=null)
					{

						showLineUpMessage = false;
						tunnelVO = objActiveRouter.getActiveInterface().getTunnelVO();
						if(((tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN") && tunnelVO.getTunnelSourceName().equalsIgnoreCase("")) || (!tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN") && !tunnelVO.getTunnelSourceIP().equalsIgnoreCase(command[3])) || (!tunnelVO.getTunnelSourceName().equalsIgnoreCase("") && !tunnelVO.getTunnelSourceName().equalsIgnoreCase(command[3]))) && !tunnelVO.getTunnelDestinationIP().equalsIgnoreCase(""))
						{
							showLineUpMessage = true;
						}

						if(command[3].indexOf('/')>0)
						{
							tunnelVO.setTunnelSourceName(command[3]);
						}
						else
						{
							tunnelVO.setTunnelSourceIP((String)command[3]);
						}

						if(showLineUpMessage)
							showLineUpProtocol(objActiveRouter);
					}
					else
					{
						// An address with no matching interface is still stored, but the line
						// protocol is not changed.
						tunnelVO = objActiveRouter.getActiveInterface().getTunnelVO();
						if(command[3].indexOf('/')>0)
						{
							tunnelVO.setTunnelSourceName(command[3]);
						}
						else
						{
							tunnelVO.setTunnelSourceIP((String)command[3]);
						}
					}
				}
			}
			else
			{

				// Short names such as "s0/0" are expanded to "Serial0/0" so they can match
				// getLocalInterfaceFullName during the lookup.
				if(command[3].indexOf('/')>0)
					command[3] = 	getFullInterfaceName(command[3]);
				HashMap<String, InterfaceVO> ports = objActiveRouter.getPorts();
				interfaceVO = searchForEquivalentInterface(objActiveRouter,ports,command[3]);

				if(interfaceVO!=null)
				{
					showLineUpMessage = false;
					tunnelVO = objActiveRouter.getActiveInterface().getTunnelVO();
					if(tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN") && tunnelVO.getTunnelSourceName().equalsIgnoreCase("") || !tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN") && !tunnelVO.getTunnelSourceIP().equalsIgnoreCase(command[3]) || !tunnelVO.getTunnelSourceName().equalsIgnoreCase("") && !tunnelVO.getTunnelSourceName().equalsIgnoreCase(command[3]))
					{
						if(!tunnelVO.getTunnelDestinationIP().equalsIgnoreCase(""))
							showLineUpMessage = true;
					}

					if(command[3].indexOf('/')>0)
					{
						// Storing a name resets the IP to "UNKNOWN", which is the marker
						// showLineUpProtocol, isSourceInterfaceExists and getSourceAddress use to
						// fall back to the name.
						tunnelVO.setTunnelSourceIP("UNKNOWN");
						tunnelVO.setTunnelSourceName(command[3]);
					}
					else
						tunnelVO.setTunnelSourceIP((String)command[3]);
					if(showLineUpMessage)
						showLineUpProtocol(objActiveRouter);
				}
				else
				{
					tunnelVO = objActiveRouter.getActiveInterface().getTunnelVO();
					if(command[3].indexOf('/')>0)
					{
						tunnelVO.setTunnelSourceIP("UNKNOWN");
						tunnelVO.setTunnelSourceName(command[3]);
					}
						else
							tunnelVO.setTunnelSourceIP((String)command[3]);
				}
			}

		}
		else if (command[2].equalsIgnoreCase("destination"))
		{
			showLineUpMessage = false;
			// The destination uses the same address check as the source, and an invalid value only
			// prints a prompt.
			boolean validDestination = Validate.isValidIpForDefaultRouter(command[3]);
			if(validDestination)
			{
				tunnelVO = objActiveRouter.getActiveInterface().getTunnelVO();
				if(!tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN") || !tunnelVO.getTunnelSourceName().equalsIgnoreCase(""))
				{
					if(tunnelVO.getTunnelDestinationIP().equalsIgnoreCase("") || !tunnelVO.getTunnelDestinationIP().equalsIgnoreCase(command[3]))
					{
						showLineUpMessage = true;
					}
				}
				tunnelVO.setTunnelDestinationIP(command[3]);
				if(showLineUpMessage)
					showLineUpProtocol(objActiveRouter);
			}
			else
				objActiveRouter.getCliDesign().createPrompt(" Tunnel destination configuration failed on tunnel in mode GRE/IP configuring "+ command[3]+ " Tunnel destination specified is invalid");
		}
	}
	/**
	 * "no ... source" resets the source to "UNKNOWN" and "". "no ... destination" resets the
	 * destination to "". Either way the tunnel then goes down.
	 */
	private void handleNegativeCommand(String command[])
	{
		TunnelVO tunnelVO =null;
		if (command[2].equalsIgnoreCase("source"))
		{
			tunnelVO= objActiveRouter.getActiveInterface().getTunnelVO();
			if(tunnelVO!=null)
			{
				tunnelVO.setTunnelSourceIP("UNKNOWN");
				tunnelVO.setTunnelSourceName("");
			}
		}
		else if (command[2].equalsIgnoreCase("destination"))
		{
			tunnelVO= objActiveRouter.getActiveInterface().getTunnelVO();
			if(tunnelVO!=null)
			{tunnelVO.setTunnelDestinationIP("");
			}

		}
		// This runs whatever the keyword was. It logs a LINEPROTO down line only when the status
		// was "up", so repeating the command prints nothing more.
		if( objActiveRouter.getActiveInterface().getProtocolStatus().equalsIgnoreCase("up"))
		{
			objActiveRouter.getActiveInterface().setProtocolStatus("down");
			objActiveRouter.getCliDesign().createPrompt("*  "+mudActiveDevice.getLogFormattedDate()+" %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+objActiveRouter.getActiveInterface().getTunnelVO().getTunnelProcessNumber()+", changed state to down.");	
		}


	}

	/**
	 * The active end comes up only after a chain of lookups. The source (IP, or name when the IP
	 * is "UNKNOWN") must resolve to a local interface, and that interface's connected device must
	 * be a Router. The tunnel destination must then match an interface on that router.
	 */
	public void showLineUpProtocol(com.melvitro.vo.Router activeRouter)
	{
		com.melvitro.vo.Router connectedRouter = null;
		HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
		TunnelVO activeTunnelVO = activeRouter.getActiveInterface().getTunnelVO();
		InterfaceVO connectedDestinationInterfaceVO = null;
		String sourceIP = activeTunnelVO.getTunnelSourceIP();
		InterfaceVO interfaceVO = null;
		if(sourceIP.equalsIgnoreCase("UNKNOWN"))
			sourceIP = activeTunnelVO.getTunnelSourceName();


		interfaceVO = (InterfaceVO) searchForEquivalentInterface(activeRouter,ports,sourceIP);

		// A resolved source interface is expected to have a connected interface, since its parent
		// device is read without a null check.
		if(interfaceVO !=null &&  interfaceVO.getConnectedInterface().getParentDevice() instanceof com.melvitro.vo.Router)
			connectedRouter = (com.melvitro.vo.Router)interfaceVO.getConnectedInterface().getParentDevice();

		if(connectedRouter !=null)
		{
			HashMap<String, InterfaceVO> connectedRouterPorts = connectedRouter.getPorts();
			connectedDestinationInterfaceVO = (InterfaceVO) searchForEquivalentInterface(activeRouter,connectedRouterPorts,activeTunnelVO.getTunnelDestinationIP());

			if(connectedDestinationInterfaceVO!=null)
			{
				// The peer tunnel is searched for only when the active tunnel interface has an IP.
				// If found, the two are linked to each other as connected interfaces.
				if(!activeRouter.getActiveInterface().getIp().equalsIgnoreCase(""))
				{
					InterfaceVO connectedTunnelInterfaceVO = getConnectedTunnelInterface(activeRouter,connectedRouterPorts,activeRouter.getActiveInterface().getIp());
					if(connectedTunnelInterfaceVO !=null)
					{
						activeRouter.getActiveInterface().setConnectedInterface(connectedTunnelInterfaceVO);
						if(connectedTunnelInterfaceVO.getProtocolStatus().equalsIgnoreCase("down"))
						{
							String destination = connectedTunnelInterfaceVO.getTunnelVO().getTunnelDestinationIP();
							boolean sourceInterfaceExists = isSourceInterfaceExists(activeRouter,((com.melvitro.vo.Router)connectedTunnelInterfaceVO.getParentDevice()).getPorts(),connectedTunnelInterfaceVO.getTunnelVO());
							// The peer's connected interface was just set to the active interface
							// by getConnectedTunnelInterface, so the peer's destination is looked
							// up among the active router's ports.
							InterfaceVO destinationInterfaceVO = (InterfaceVO) searchForEquivalentInterface(activeRouter,((com.melvitro.vo.Router)connectedTunnelInterfaceVO.getConnectedInterface().getParentDevice()).getPorts(),destination);
							// The peer comes up only if it has an IP, its own source resolves on
							// its router and its destination resolves on this router.
							if(!connectedTunnelInterfaceVO.getIp().equalsIgnoreCase("") && sourceInterfaceExists && destinationInterfaceVO!=null )
							{
								connectedTunnelInterfaceVO.setProtocolStatus("up");
								((com.melvitro.vo.Router)connectedTunnelInterfaceVO.getParentDevice()).getCliDesign().createPrompt("*  "+mudActiveDevice.getLogFormattedDate()+" %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+connectedTunnelInterfaceVO.getTunnelVO().getTunnelProcessNumber()+", changed state to up.");
							}
						}
					}
				}
				// The active end comes up once the destination resolves, even if no peer tunnel
				// was found. The "down" check keeps the up log from being printed twice.
				if( activeRouter.getActiveInterface().getProtocolStatus().equalsIgnoreCase("down"))
				{
					activeRouter.getActiveInterface().setProtocolStatus("up");
					activeRouter.getCliDesign().createPrompt("*  "+mudActiveDevice.getLogFormattedDate()+" %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+activeRouter.getActiveInterface().getTunnelVO().getTunnelProcessNumber()+", changed state to up.");	
				}

			}
		}

	}

	/**
	 * Resolves the tunnel's source the same way as showLineUpProtocol and reports whether it
	 * matches an interface among the given ports.
	 */
	private boolean isSourceInterfaceExists(com.melvitro.vo.Router activeRouter,HashMap<String, InterfaceVO> ports , TunnelVO tunnelVO)
	{
		InterfaceVO interfaceVO = null;
		boolean exists = false;
		com.melvitro.vo.Router connectedRouter = null;
		String sourceIP = tunnelVO.getTunnelSourceIP();
		if(sourceIP.equalsIgnoreCase("UNKNOWN"))
			sourceIP = tunnelVO.getTunnelSourceName();

		interfaceVO = (InterfaceVO) searchForEquivalentInterface(activeRouter,ports,sourceIP);
		if(interfaceVO !=null)
			exists = true;
		return exists;
	}

	private InterfaceVO getConnectedTunnelInterface(com.melvitro.vo.Router activeRouter,HashMap<String, InterfaceVO> connectedRouterPorts , String tunnelIpAddress)
	{
		TunnelVO connectedTunnelVO = null;
		InterfaceVO tunnelInterfaceVO = null;
		InterfaceVO interfaceVO =null; 
		Iterator<String> iterat =connectedRouterPorts.keySet().iterator(); 
		String key = null;
		while (iterat.hasNext()) { 
			key = (String) iterat.next();

			interfaceVO =(InterfaceVO) connectedRouterPorts.get(key);
			// While the CLI is in a set command only interfaces with status "up" are considered,
			// and interfaces without an IP are always skipped.
			if( (!activeRouter.getCliDesign().inSetCommand || interfaceVO.getStatus().equalsIgnoreCase("up"))&& !interfaceVO.getIp().equalsIgnoreCase(""))
			{
				if (interfaceVO.getIp().substring(0, interfaceVO.getIp().lastIndexOf('.')).compareTo(tunnelIpAddress.substring(0, tunnelIpAddress.lastIndexOf('.')))==0)
				{
					
					if(interfaceVO.getIp().substring(0, interfaceVO.getIp().lastIndexOf('.')).compareTo(activeRouter.getActiveInterface().getIp().substring(0, activeRouter.getActiveInterface().getIp().lastIndexOf('.')))==0)
					{
						connectedTunnelVO = interfaceVO.getTunnelVO();
						tunnelInterfaceVO = interfaceVO;
						break;
					}
				}
			}

			// A matching subinterface returns its parent interface and the parent's TunnelVO, not
			// the subinterface itself.
			Map<String, InterfaceVO> subInterfaceMap =  interfaceVO.getSubInfMap();

			if(subInterfaceMap!=null)
			{
				Iterator<String> subItr =subInterfaceMap.keySet().iterator(); 
				while (subItr.hasNext())
				{
					InterfaceVO subInterfaceVO = (InterfaceVO)subInterfaceMap.get(subItr.next());
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up")&& !subInterfaceVO.getIp().equals("")&& !subInterfaceVO.getIp().equalsIgnoreCase(""))

						if (subInterfaceVO.getIp().substring(0, subInterfaceVO.getIp().lastIndexOf('.')).compareTo(tunnelIpAddress.substring(0, tunnelIpAddress.lastIndexOf('.')))==0)
						{
							if(subInterfaceVO.getIp().substring(0, subInterfaceVO.getIp().lastIndexOf('.')).compareTo(activeRouter.getActiveInterface().getIp().substring(0, activeRouter.getActiveInterface().getIp().lastIndexOf('.')))==0)
							{
								connectedTunnelVO = interfaceVO.getTunnelVO();
								tunnelInterfaceVO = interfaceVO;
								break;
							}
						}

				}
				// Stops the outer scan as soon as the inner loop found a match.
				if(tunnelInterfaceVO!=null)
					break;
			}
		}

		// Only the first prefix match is checked. If it has no TunnelVO, or if any of the three
		// checks below fails, the result is null.
		if(connectedTunnelVO!=null)
		{

			TunnelVO activeTunnelVO = activeRouter.getActiveInterface().getTunnelVO();

			// The ends pair up only when they agree on three things. Process numbers must be
			// equal. Each end's destination must equal the other end's source address, resolved
			// through getSourceAddress on that end's own ports.
			if(activeTunnelVO.getTunnelProcessNumber().equalsIgnoreCase(connectedTunnelVO.getTunnelProcessNumber()))
				if(getSourceAddress(activeRouter,activeRouter.getPorts(),activeTunnelVO).equalsIgnoreCase(connectedTunnelVO.getTunnelDestinationIP()))
					if(activeTunnelVO.getTunnelDestinationIP().equalsIgnoreCase(getSourceAddress(activeRouter,connectedRouterPorts,connectedTunnelVO)))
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
	private String getSourceAddress(com.melvitro.vo.Router activeRouter,HashMap<String, InterfaceVO> ports , TunnelVO tunnelVO)
	{
		if(!tunnelVO.getTunnelSourceIP().equalsIgnoreCase("UNKNOWN"))
			return tunnelVO.getTunnelSourceIP();
		InterfaceVO interfaceVO = searchForEquivalentInterface(activeRouter,ports,tunnelVO.getTunnelSourceName());
		return interfaceVO != null ? interfaceVO.getIp() : "";
	}

	/**
	 * Returns the first interface whose IP or full local name equals ipAddress, ignoring case.
	 * HashMap iteration order decides which one wins if several match. Interfaces whose master
	 * name contains "Tunnel" are skipped so a tunnel never resolves to itself.
	 */
	private InterfaceVO searchForEquivalentInterface(com.melvitro.vo.Router activeRouter,HashMap<String, InterfaceVO> ports,String ipAddress)
	{
		InterfaceVO interfaceVO =null;
		Iterator<String> iterat =ports.keySet().iterator(); 
		String key = null;
		while (iterat.hasNext()) { 
			key = (String) iterat.next();
			interfaceVO =(InterfaceVO) ports.get(key);
			if( (!activeRouter.getCliDesign().inSetCommand || interfaceVO.getStatus().equalsIgnoreCase("up"))&& !interfaceVO.getMstrName().contains("Tunnel"))
			{
				if(interfaceVO.getIp().equalsIgnoreCase(ipAddress)|| interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress))
				{
					
					return interfaceVO;
				}
			}

			// Subinterfaces are checked even when their parent failed the filter above. They must
			// be "up" whatever the set-command state, and a match returns the parent.
			Map<String, InterfaceVO> subInterfaceMap =  interfaceVO.getSubInfMap();
			if(subInterfaceMap!=null)
			{
				Iterator<String> subItr =subInterfaceMap.keySet().iterator(); 
				while (subItr.hasNext())
				{
					InterfaceVO subInterfaceVO = (InterfaceVO)subInterfaceMap.get(subItr.next());
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up")&& !subInterfaceVO.getIp().equals("")&& !subInterfaceVO.getMstrName().contains("Tunnel") )
					{
						if(subInterfaceVO.getIp().equalsIgnoreCase(ipAddress)|| subInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress))
						{
							return interfaceVO;
						}
					}
				}
			}
		}
		return null;
	}
	/**
	 * Only names starting with 's', 'f' or 'g' (either case) are expanded; any other first letter
	 * gives "". The slot digits before the first '/' are kept, e.g. "g0/1" becomes "GigabitEthernet0/1".
	 */
	private String getFullInterfaceName(String interfaceName)
	{
		String fullName = "";
		int start = interfaceName.indexOf('/');
		// Walks back over the digits before the first '/' so multi-digit slots survive. For
		// example, in "s10/0" start moves from 3 to 1, giving "Serial10/0", and "serial0/0" gives
		// "Serial0/0".
		while(start>0 && Character.isDigit(interfaceName.charAt(start-1)))
			start--;
		char type = Character.toLowerCase(interfaceName.charAt(0));

		if(type=='s')
			fullName = "Serial"+interfaceName.substring(start,interfaceName.length());
		else if(type=='f')
			fullName = "FastEthernet"+interfaceName.substring(start,interfaceName.length());
		else if(type=='g')
			fullName = "GigabitEthernet"+interfaceName.substring(start,interfaceName.length());
		return fullName;
	}

}
