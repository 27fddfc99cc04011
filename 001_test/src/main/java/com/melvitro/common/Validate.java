package com.melvitro.common;

import com.melvitro.command.Ping;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Validate implements Serializable 
{
	/**
	 * Logger name is given as a string and must be kept in step with the class name.
	 */
	static final private Logger LOGGER = Logger.getLogger("com.melvitro.common.Validate");
	
	/** The wrong ip positioned chars. */
	public static int wrongPositionIpaddress = 0;	
	
	public static boolean octets(String str){
		 
		// String.split drops trailing empty strings, so a trailing dot does not change the part
		// count. A leading dot yields an empty first part, which fails parsing.
		String[] strArrOctet = str.split("\\.");
		
	    if(strArrOctet.length != 4){
	    	return false;
	    }
	    int temp;
	    for (int nLoop = 0; nLoop < 4; nLoop++) 
	    {
	    	try {
	    		// A non-numeric part throws NumberFormatException, which is logged and turns into
	    		// false.
	    		temp = Integer.parseInt(strArrOctet[nLoop]);
	    	if(temp < 0 || temp > 255){
	    		return false;
	    	}
	    	}
	    	catch (Exception e) {
	    		LOGGER.error(e+e.getMessage());
	    		return false;
			}
	    }
		return true;
	}
	
	/**
	 * Checks whether the pool network given in the current command (arguments 2 and 3) lies in the
	 * same subnet as the first interface address found in the device's command history.
	 * @param mudActiveDevice Currently active device
	 * @return true if both networks are the same, false otherwise
	 */
	public static boolean isSameSubnet(Device mudActiveDevice) {
		String[] command = mudActiveDevice.getCommand();
		String routerIpAddr = "";
		String routerNetworkMask = "";
		// The command must have at least four tokens, or this throws
		// ArrayIndexOutOfBoundsException.
		String poolIpAddr = command[2];
		String poolNetworkMask = command[3];
		boolean sameSubnet = false;

		@SuppressWarnings("unchecked")
		ArrayList<String> commandList = (ArrayList<String>) mudActiveDevice.ListObject;
		// The first history entry with an interface address wins. Its last two tokens are read as
		// address and mask. With no match, both stay empty and the result is false.
		for (String str : commandList) {
			if (str.contains("g_interface#ip address")) {
				String[] arr = str.split(" ");
				routerIpAddr = arr[arr.length - 2];
				routerNetworkMask = arr[arr.length - 1];
				break;
			}
		}
		if (routerIpAddr.equals("")) {
			return false;
		}
		if (getSubNetwork(routerIpAddr, routerNetworkMask).equalsIgnoreCase(
				getSubNetwork(poolIpAddr, poolNetworkMask))) {
			sameSubnet = true;
		}
		return sameSubnet;
	}
	
	/**
	 * Left-pads a binary octet with zeros to 8 digits.
	 *
	 * @param binary the binary string
	 * @return the string
	 */
	private static String completeIP(String binary){
		  // Example: "101" becomes "00000101". Strings of 8 or more characters are returned
		  // unchanged.
		  String res = "";
		  for(int i = 0;i < ( 8 - binary.length() );i++)
			  res = "0" + res;
		  return res + binary;
	}
	
	/**
	 * Method to check whether an IP falls within a summarized route
	 * @param ip IP to be checked
	 * @param summary_Ip summary address
	 * @param ip_summaryMask summary mask
	 * @return true if the first prefix-length bits of both addresses match, false otherwise
	 */
	public static boolean summarizedRoute(String ip,String summary_Ip,String ip_summaryMask){
		  String[] octetArray = ip.split("\\.");
		  String[] summaryIp = summary_Ip.split("\\.");
		  String temp1;
		  
		  // Creating 8bit binary format of summary address
		  temp1 = completeIP(Integer.toBinaryString(Integer.parseInt(summaryIp[0])));
		  temp1 += completeIP(Integer.toBinaryString(Integer.parseInt(summaryIp[1])));
		  temp1 += completeIP(Integer.toBinaryString(Integer.parseInt(summaryIp[2])));
		  temp1 += completeIP(Integer.toBinaryString(Integer.parseInt(summaryIp[3])));

		   String Add1=temp1;
		   
		   // Creating 8bit binary format of IP to be checked
		   temp1 = completeIP(Integer.toBinaryString(Integer.parseInt(octetArray[0])));
		   temp1 += completeIP(Integer.toBinaryString(Integer.parseInt(octetArray[1])));
		   temp1 += completeIP(Integer.toBinaryString(Integer.parseInt(octetArray[2])));
		   temp1 += completeIP(Integer.toBinaryString(Integer.parseInt(octetArray[3])));
		   
		   String Add2=temp1;
		   int cnt=0;
		   int classfulMask = getPrefix(ip_summaryMask);
		   // A prefix above 32 makes charAt throw. A prefix of 0 matches any address.
		   for(int i=0;i<classfulMask;i++){
		    if(Add1.charAt(i)==Add2.charAt(i))
		    cnt++;
		   }  
		   if(classfulMask==cnt)
		    return true;
		   return false;
	}
	
	/**
	 * Method to check connectivity between a router and a PC: over IPv6 through the switches,
	 * through a neighbouring router on a serial link, or otherwise by an IPv4 ping
	 * @param router Requesting Router
	 * @param connectedPC connected PC
	 * @param topology Current topology
	 * @return true if the PC is reachable, false otherwise
	 */
	public static boolean checkRouterConnectivity(Router router, Pc connectedPC, Topology topology) {
		boolean isIpv6enabled=false;
		boolean isReachable = false;
		// Check Router Ipv6 connectivity or not		
		if(!( router.getPorts("g0/0").getIpv6Info() == null && router.getPorts("g0/1").getIpv6Info() == null && connectedPC.getPorts("00").getIpv6Info() == null) ) {
			Switch pcSwitch = (Switch)connectedPC.getPorts("00").getConnectedInterface().getParentDevice();
			if ( !connectedPC.getPorts("00").getConnectedInterface().getStatus().equalsIgnoreCase("down") && !connectedPC.getPorts("00").getConnectedInterface().getStatus().equalsIgnoreCase("administratively down")) {
				Switch routerSwitch1 = null, routerSwitch2 = null;
				if( router.getPorts("g0/0").getIpv6Info() != null && router.getPorts("g0/0").getConnectedInterface() != null) {
					routerSwitch1 = (Switch)router.getPorts("g0/0").getConnectedInterface().getParentDevice();
					// A down switch port on any IPv6 router LAN port fails the whole check, even
					// if the other LAN port would reach the PC.
					if(router.getPorts("g0/0").getConnectedInterface().getStatus().equalsIgnoreCase("down") || router.getPorts("g0/0").getConnectedInterface().getStatus().equalsIgnoreCase("administratively down")) return false;
				}
				if( router.getPorts("g0/1").getIpv6Info() != null && router.getPorts("g0/1").getConnectedInterface() != null) {
					routerSwitch2 = (Switch)router.getPorts("g0/1").getConnectedInterface().getParentDevice();
					if(router.getPorts("g0/1").getConnectedInterface().getStatus().equalsIgnoreCase("down") || router.getPorts("g0/1").getConnectedInterface().getStatus().equalsIgnoreCase("administratively down")) return false;
				}
				
				if(routerSwitch1 != null) {
					isReachable = checkSwitchConnectivityForIpv6(pcSwitch, routerSwitch1, topology);
				}
				if(routerSwitch2 != null && !isReachable) {
					isReachable = checkSwitchConnectivityForIpv6(pcSwitch, routerSwitch2, topology);
				}
			} else {
				return false;
			}
			isIpv6enabled = true;
			
			return isReachable;
		} 
		
		// The first clause short-circuits when neither serial port nor the PC has IPv6 info, so
		// getConnectedInterface is not touched. Otherwise s0/0/0 must be connected once it has
		// IPv6 info. When the test is false, the neighbour on s0/0/0 is checked recursively.
		if( (router.getPorts("s0/0/0").getIpv6Info() == null && router.getPorts("s0/0/1").getIpv6Info() == null && connectedPC.getPorts("00").getIpv6Info() == null) 
				|| (router.getPorts("s0/0/0").getIpv6Info() == null || !(router.getPorts("s0/0/0").getConnectedInterface().getParentDevice() instanceof Router) || checkRouterConnectivityForIpv6((Router)router.getPorts("s0/0/0").getConnectedInterface().getParentDevice(), router, topology) == null ) ) {
			
			// Check Router ipv6 connectivity with the router on s0/0/1
			if( (router.getPorts("s0/0/0").getIpv6Info() == null && router.getPorts("s0/0/1").getIpv6Info() == null && connectedPC.getPorts("00").getIpv6Info() == null) 
					|| ( router.getPorts("s0/0/1").getIpv6Info() == null || !(router.getPorts("s0/0/1").getConnectedInterface().getParentDevice() instanceof Router) || checkRouterConnectivityForIpv6((Router)router.getPorts("s0/0/1").getConnectedInterface().getParentDevice(), router, topology) == null ) ) {
				
				if(!isIpv6enabled) {
					String routerIpAddr = "";
					String routerNetworkMask = "";
					boolean connectivityCheck = false;
					boolean isApipaSet = false;
					boolean isTempIpSet = false;
					boolean isTempSubnetSet = false;
					
					// Use the router address on the LAN side facing a switch
					if(router.getPorts().get("g0/0").getConnectedInterface() != null && router.getPorts().get("g0/0").getConnectedInterface().getParentDevice() instanceof Switch) {
						routerIpAddr = router.getPorts().get("g0/0").getIp();
					} else if(router.getPorts().get("g0/1").getConnectedInterface() != null && router.getPorts().get("g0/1").getConnectedInterface().getParentDevice() instanceof Switch) {
						routerIpAddr = router.getPorts().get("g0/1").getIp();
					}
					if("".equals(routerIpAddr)) {
						routerIpAddr = router.getActiveInterface().getIp();
					}
					// The mask always comes from the active interface, even when the address came
					// from g0/0 or g0/1.
					routerNetworkMask = router.getActiveInterface().getSubnet();
					if(connectedPC != null) {
						connectivityCheck = true;
					}
					Ping pingObj = new Ping(router, connectivityCheck, topology);
					InterfaceVO pcIntf = connectedPC.getPorts("00");
					String currentIP = pcIntf.getIp();
					String currentSubnetMask = pcIntf.getSubnet();
					// An APIPA address means the PC has no usable address yet
					if(pcIntf.getIp().contains("169.254.")) {
						isApipaSet = true;
					}
					// Temporarily give the PC an address in the router's network for the ping; restored below
					if(("".equals(pcIntf.getIp()) || isApipaSet) && !routerIpAddr.equals("")) {
						pcIntf.setIp(getNextIpAddress(routerIpAddr));
						isTempIpSet = true;
					}
					if("".equals(pcIntf.getSubnet()) || isApipaSet) {
						pcIntf.setSubnet(routerNetworkMask);
						isTempSubnetSet = true;
					}
					isReachable = pingObj.isreachablePc(connectedPC, routerIpAddr, new HashSet<>(), new ArrayList<>(), router.getHmArpVO(), router.getHostname(), topology);
					// The ping has to run while the PC briefly carries a borrowed address and
					// mask. Only the values that were overwritten are restored, so a PC that
					// already had a real address is left as it was.
					if(isTempIpSet) {
						pcIntf.setIp(currentIP);
					}
					if(isTempSubnetSet) {
						pcIntf.setSubnet(currentSubnetMask);
					}
				}
				return isReachable;
			} else {
				isReachable = checkRouterConnectivity((Router) router.getPorts("s0/0/1").getConnectedInterface().getParentDevice(),
						connectedPC, topology);
				return	isReachable;
			}
		} 
		else {
			isReachable = checkRouterConnectivity((Router) router.getPorts("s0/0/0").getConnectedInterface().getParentDevice(), connectedPC, topology);
			return isReachable;
		}
	}
	
	public static boolean checkSwitchConnectivityForIpv6(Switch startSwitch, Switch endSwitch, Topology topology) {
		boolean isReachable = false;
		boolean pcToSwitchLink = false;
		boolean routerToSwitchLink = false;
		String aip = "";
		
		InterfaceVO startToEndIntf = new InterfaceVO(topology);;
		InterfaceVO endToStartIntf = new InterfaceVO(topology);;
		
		// Device names are compared case-insensitively, and a single shared switch counts as
		// reachable.
		if(startSwitch.getMstrDeviceName().equalsIgnoreCase(endSwitch.getMstrDeviceName()))
			return true;
		
		for (Iterator Itr = startSwitch.getPorts().keySet().iterator(); Itr.hasNext();) {
			InterfaceVO intf = startSwitch.getPorts().get(Itr.next());
			if (intf.getMstrConnectedToDevice() != null) {
				if(intf.getConnectedInterface() != null && intf.getConnectedInterface().getParentDevice().getClass().getCanonicalName().contains("Pc") && intf.getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")) {
					aip = intf.getIp();
					pcToSwitchLink = true;
				}
				if (intf.getMstrConnectedToDevice().equalsIgnoreCase(endSwitch.getMstrDeviceName())) {
					// When several ports face the end switch, the last one in iteration order is
					// kept.
					startToEndIntf = intf;
				}
			}
		}
		for (Iterator Itr = endSwitch.getPorts().keySet().iterator(); Itr.hasNext();) {
			InterfaceVO intf = endSwitch.getPorts().get(Itr.next());
			if (intf.getMstrConnectedToDevice() != null) {
				// A port facing a device named with "R" must have a connected interface, or this
				// throws.
				if(intf.getMstrConnectedToDevice().startsWith("R") && intf.getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")) {
					routerToSwitchLink = true;
				}
				if (intf.getMstrConnectedToDevice().equalsIgnoreCase(startSwitch.getMstrDeviceName())) {
					endToStartIntf = intf;
				}
			}
		}
		
		// Only a direct link between the two switches counts, and both of its ends must be up. The
		// start switch also needs an up link to a PC, and the end switch an up link to a device
		// named with "R".
		if(pcToSwitchLink && routerToSwitchLink && startToEndIntf.getStatus().equalsIgnoreCase("up") && endToStartIntf.getStatus().equalsIgnoreCase("up")) {
			isReachable = true;
		}
		
		return isReachable;
	}
	
	/**
	 * returns the interface of the responding router through which it is reachable, or null
	 */
	public static InterfaceVO checkRouterConnectivityForIpv6(Router requestingRouter, Router respondingRouter, Topology topology) {
		boolean isReachable = false;
		boolean reqrtrToSwitchLink = false;
		boolean resrtrToSwitchLink = false;
		String ipv6PortForReqRouter = "";
		String ipv6PortForResRouter = "";
		InterfaceVO reqrtrIpv6intf = new InterfaceVO(topology);
		InterfaceVO resrtrIpv6intf = new InterfaceVO(topology);
		
		// The first up/up port wins, either a direct link to the responder or a link to a device
		// named with "S". When both kinds exist, map iteration order decides which one is used.
		for (Iterator Itr = requestingRouter.getPorts().keySet().iterator(); Itr.hasNext();) {
			InterfaceVO intf = requestingRouter.getPorts().get(Itr.next());
			if (intf.getStatus().equalsIgnoreCase("up") && intf.getProtocolStatus().equalsIgnoreCase("up")) {
				if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().equalsIgnoreCase(respondingRouter.getMstrDeviceName()) && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) {
					reqrtrIpv6intf = intf;
					break;
				} else if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().startsWith("S") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) {
					reqrtrIpv6intf = intf;
					break;
				}
			}
		}
		
		for (Iterator Itr = respondingRouter.getPorts().keySet().iterator(); Itr.hasNext();) {
			InterfaceVO intf = respondingRouter.getPorts().get(Itr.next());
			if (intf.getStatus().equalsIgnoreCase("up") && intf.getProtocolStatus().equalsIgnoreCase("up")) {
				if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().equalsIgnoreCase(requestingRouter.getMstrDeviceName()) && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) {
					resrtrIpv6intf = intf;
					break;
				} else if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().startsWith("S") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) {
					resrtrIpv6intf = intf;
					break;
				}
			}
		}
		
		// A direct link counts only if the responder's chosen port names the requester.
		if(reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getMstrConnectedToDevice().equalsIgnoreCase(requestingRouter.getMstrDeviceName())) {
			isReachable = true;
		}
		
		if(!isReachable) {
			if(reqrtrIpv6intf.getMstrConnectedToDevice() != null && resrtrIpv6intf.getMstrConnectedToDevice() != null && (!reqrtrIpv6intf.getMstrConnectedToDevice().contains("S") || !resrtrIpv6intf.getMstrConnectedToDevice().contains("S"))) {
				reqrtrToSwitchLink = false;
				resrtrToSwitchLink = false;
			// Otherwise, with both chosen ports and their far ends up, the far-end devices are
			// cast to Switch.
			} else if(reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && reqrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") 
					&& resrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")) {
				reqrtrToSwitchLink = true;
				resrtrToSwitchLink = true;
			}
			if(reqrtrToSwitchLink && resrtrToSwitchLink) {
				Switch startSwitch = (Switch) reqrtrIpv6intf.getConnectedInterface().getParentDevice();
				Switch endSwitch = (Switch) resrtrIpv6intf.getConnectedInterface().getParentDevice();
				
				isReachable = checkSwitchConnectivityForIpv6(startSwitch, endSwitch, topology);
			}
		}
		
		if(isReachable)
			return resrtrIpv6intf;
		else
			return null;
	}
	
	/**
	 * get connected Router to Pc
	 */
	public static Router getConnectedRouter(Pc pc, Topology topology) {
		Router connectedRouter = null;
		InterfaceVO pcIntf = pc.getPorts("00");
		Switch pcSwitch = null;
		if(pcIntf.getConnectedInterface().getParentDevice() != null)
			pcSwitch = (Switch) pcIntf.getConnectedInterface().getParentDevice();
		
		String key;
		// If several switch ports face routers, the last one iterated is returned. A PC whose
		// neighbour has no parent device leaves pcSwitch null, and this loop then throws.
		for (Iterator swPortItr = pcSwitch.getPorts().keySet().iterator(); swPortItr.hasNext();) {
			key = (String) swPortItr.next();
			if ((pcSwitch.getPorts(key).getConnectedInterface() != null) && (null != pcSwitch.getPorts(key).getConnectedInterface().getParentDevice())) {
				if (pcSwitch.getPorts(key).getConnectedInterface().getParentDevice() instanceof Router) {
					connectedRouter = (Router) pcSwitch.getPorts(key).getConnectedInterface().getParentDevice();
				}
			}
		}
		
		if(connectedRouter == null) {
			// Fall back to the switch's ARP table, matching router LAN MAC addresses
			boolean routerFound = false;
			// The first ARP key matching either router LAN MAC ends both loops. The method returns
			// null when nothing matches.
			for (Iterator swKeysItr = pcSwitch.getHmArpVO().keySet().iterator(); swKeysItr.hasNext();) {
				key = (String) swKeysItr.next();
				for (Router router : topology.getRouters()) {
					if (key.equalsIgnoreCase(router.getPorts("g0/0").getMstrMAC())
							|| key.equalsIgnoreCase(router.getPorts("g0/1").getMstrMAC())) {
						connectedRouter = router;
						routerFound = true;
						break;
					}
				}
				if(routerFound)
					break;
			}
		}
		return connectedRouter;
	}
	
	
	/**
	 * Returns the connected Switch of a PC
	 */
	public static Switch getConnectedSwitch(Pc pc) {
		InterfaceVO pcIntf = pc.getPorts("00");
		Switch pcSwitch = null;
		
		if(pcIntf.getConnectedInterface().getParentDevice() != null)
			pcSwitch = (Switch) pcIntf.getConnectedInterface().getParentDevice();
		
		return pcSwitch;
	}
	
	/**
	 * To check is we can assign the available ip from DHCP Server
	 * @param router router whose excluded address list is checked
	 * @param ipToAssign candidate IP address
	 * @param topology Current topology
	 * @return true if no device uses the IP and it is not excluded, false otherwise
	 */
	public static boolean isDhcpIpAssignable(Router router, String ipToAssign, Topology topology) {
		boolean canAssignIp = true;
		String key;
		// No early exit: every router (primary and secondary addresses), every switch interface,
		// every PC port and the excluded list are all checked. Any single match makes the address
		// unassignable. Every getIp result must be non-null.
		for (Router rtr : topology.getRouters()) {
			for (Iterator rtrIntfItr = rtr.getPorts().keySet().iterator(); rtrIntfItr.hasNext();) {
				key = (String) rtrIntfItr.next();
				if (rtr.getPorts().get(key).getIp().equalsIgnoreCase(ipToAssign) || rtr.getPorts().get(key).getIpSecondaryAddress().equalsIgnoreCase(ipToAssign)) {
					canAssignIp = false;
				}
			}
		}

		for (Switch sw : topology.getSwitches()) {
			for (Iterator swIntfItr = sw.getPorts().keySet().iterator(); swIntfItr.hasNext();) {
				key = (String) swIntfItr.next();
				if (sw.getPorts().get(key).getIp().equalsIgnoreCase(ipToAssign)) {
					canAssignIp = false;
				}
			}
		}

		for (Pc pc : topology.getPcs()) {
			if (pc.getPorts("00").getIp().equalsIgnoreCase(ipToAssign)) {
				canAssignIp = false;
			}
		}
		if(isIpInExcludedAddressList(router,ipToAssign)) {
			canAssignIp = false;
		}
		
		return canAssignIp;
	}
	
	/**
	 * Checks whether the input range exactly matches the given excluded address range
	 * @param low low end of the excluded range
	 * @param high high end of the excluded range
	 * @param inputLow low end of the input range
	 * @param inputHigh high end of the input range
	 * @return true if both ends match octet by octet, false otherwise
	 */
	
	public static boolean isTwoInExcludedExactRange(String low, String high, String inputLow, String inputHigh) {

		boolean flag = false;
		if (isABCD(inputLow) && isABCD(inputHigh)) {
			if (inputLow.substring(0, 1).equals(".")	|| inputLow.substring(inputLow.length() - 1).equals(".")) {
				flag = false;
			}

			if (inputHigh.substring(0, 1).equals(".") || inputHigh.substring(inputHigh.length() - 1).equals(".")) {
				flag = false;
			}

			if (low.substring(0, 1).equals(".") || low.substring(low.length() - 1).equals(".")) {
				flag = false;
			}

			if (high.substring(0, 1).equals(".") || high.substring(high.length() - 1).equals(".")) {
				flag = false;
			}

			String[] inputLowArray = inputLow.split("\\.");
			String[] inputHighArray = inputHigh.split("\\.");
			String[] lowArray = low.split("\\.");
			String[] highArray = high.split("\\.");

			if ((Integer.parseInt(inputLowArray[0]) == Integer.parseInt(lowArray[0]))
					&& (Integer.parseInt(inputLowArray[1]) == Integer.parseInt(lowArray[1]))
					&& (Integer.parseInt(inputLowArray[2]) == Integer.parseInt(lowArray[2]))
					&& (Integer.parseInt(inputLowArray[3]) == Integer.parseInt(lowArray[3]))
					&& (Integer.parseInt(inputHighArray[0]) == Integer.parseInt(highArray[0]))
					&& (Integer.parseInt(inputHighArray[1]) == Integer.parseInt(highArray[1]))
					&& (Integer.parseInt(inputHighArray[2]) == Integer.parseInt(highArray[2]))
					&& (Integer.parseInt(inputHighArray[3]) == Integer.parseInt(highArray[3]))) {
				flag = true;
			}
		}
		return flag;
	}
	
	
}
