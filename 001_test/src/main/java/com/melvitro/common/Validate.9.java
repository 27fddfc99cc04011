package com.melvitro.common;

import com.melvitro.command.Ping;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Utility class to validate network scenarios
 */
public class Validate implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());

	/**
	 * Function to validate IPv6 subnets
	 * @param astrSubnet1 IPv6 Subnet 1
	 * @param astrSubnet2 IPv6 Subnet 2
	 * @return If IPv6 Subnets are equal
	 */
	public static boolean equalIPV6Subnets(String astrSubnet1, String astrSubnet2) {
		/* If IPv6 addresses are equal then return true */
		if(astrSubnet1.equalsIgnoreCase(astrSubnet2)) return true;

		// Only one side may use "::". When both or neither do, the strings must already match as
		// text. Groups are compared as text ignoring case only, so "0db8" and "db8" differ.
		if(astrSubnet1.indexOf("::") != -1 && astrSubnet2.indexOf("::") == -1) {
			String arrSt1[] = astrSubnet1.split(":");
			String arrSt2[] = astrSubnet2.split(":");
			
			int nLenSt1 = arrSt1.length;
			int nLenSt2 = arrSt2.length;
			String strZeros = "0";
			
			// Only non-empty tokens count as groups. The loop starts from a single "0" and adds
			// one per further missing group. For "2001:db8::1" (3 groups) against 8 groups it
			// builds five zeros, giving "2001:db8:0:0:0:0:0:1".
			for(int nLoop=0 ; nLoop<(nLenSt2-countGroups(arrSt1)-1) ; nLoop++)
				strZeros += ":0";
			
			astrSubnet1 = astrSubnet1.replace("::", ":" + strZeros + ":");
			  
			  
			// A "::" at the start or end leaves a stray colon after the replacement, which is
			// trimmed here and below.
			if(astrSubnet1.startsWith(":"))
				astrSubnet1 = astrSubnet1.substring(1);
			
			if(astrSubnet1.endsWith(":"))
				astrSubnet1 = astrSubnet1.substring(0, astrSubnet1.length()-1);
			
			if(astrSubnet1.equalsIgnoreCase(astrSubnet2)) return true;
		}
		else if(astrSubnet2.indexOf("::") != -1 && astrSubnet1.indexOf("::") == -1) {
			String arrSt2[] = astrSubnet2.split(":");
			String arrSt1[] = astrSubnet1.split(":");
			
			int nLenSt2 = arrSt2.length;
			int nLenSt1 = arrSt1.length;
			String strZeros = "0";
			
			// Same expansion as above with the sides swapped: the second subnet holds the "::" and
			// is padded to the first subnet's group count.
			for(int nLoop=0 ; nLoop<(nLenSt1-countGroups(arrSt2)-1) ; nLoop++)
				strZeros += ":0";
			
			astrSubnet2 = astrSubnet2.replace("::", ":" + strZeros + ":");
					  
			
			if(astrSubnet2.startsWith(":"))
				astrSubnet2 = astrSubnet2.substring(1);
			
			if(astrSubnet2.endsWith(":"))
				astrSubnet2 = astrSubnet2.substring(0, astrSubnet2.length()-1);
			
			if(astrSubnet2.equalsIgnoreCase(astrSubnet1)) return true;
		}
		
		return false;
	}
	
	private static int countGroups(String[] arrGroups) {
		int nCount = 0;
		for(String strGroup : arrGroups)
			if(!strGroup.isEmpty()) nCount++;
		return nCount;
	}
	
	/**
	 * Function to calculate the SHA-256 hash of the text as a hexadecimal string
	 * @param text
	 * @return String
	 */
	public static String calc(String text) {
		try{
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(text.getBytes("UTF-8"));
			byte[] hash = md.digest();
			  
			//converting the byte to hex format
			BigInteger bigInt = new BigInteger(1,hash);
			// BigInteger drops leading zero nibbles, so the hex string can be shorter than 64
			// digits. The signum 1 keeps the value non-negative.
			String output = bigInt.toString(16);
	      
			return output;
		}
	   	catch(Exception exception) {
	   		LOGGER.error(exception + exception.getMessage());
			exception.printStackTrace(System.err);
		}
		// Any failure, including a null text, is logged and gives null.
		return null;
	}
	
	/**
	 * Returns the month index of the month name mentioned
	 * @param month
	 * @return integer
	 */
	public static int getMonthIndex(String month) {
		// Indices are zero-based (January is 0), and an unrecognised name stays -1. A null month
		// throws.
		int indx = -1;
		
		if(month.equalsIgnoreCase("January") || month.equalsIgnoreCase("Jan")) 
			indx = 0;
		else if(month.equalsIgnoreCase("February") || month.equalsIgnoreCase("Feb")) 
			indx = 1;
		else if(month.equalsIgnoreCase("March") || month.equalsIgnoreCase("Mar"))  
			indx = 2;
		else if(month.equalsIgnoreCase("April") || month.equalsIgnoreCase("Apr")) 
			indx = 3;
		else if(month.equalsIgnoreCase("May")) 
			indx = 4;
		else if(month.equalsIgnoreCase("June") || month.equalsIgnoreCase("Jun")) 
			indx = 5;
		else if(month.equalsIgnoreCase("July") || month.equalsIgnoreCase("Jul")) 
			indx = 6;
		else if(month.equalsIgnoreCase("August") || month.equalsIgnoreCase("Aug")) 
			indx = 7;
		else if(month.equalsIgnoreCase("September") || month.equalsIgnoreCase("Sep")) 
			indx = 8;
		else if(month.equalsIgnoreCase("October") || month.equalsIgnoreCase("Oct")) 
			indx = 9;
		else if(month.equalsIgnoreCase("November") || month.equalsIgnoreCase("Nov")) 
			indx = 10;
		else if(month.equalsIgnoreCase("December") || month.equalsIgnoreCase("Dec")) 
			indx = 11;
		
		return indx;
	}
	
	/**
	 * Check if two IP addresses exist fall in same network
	 * @param astrStartAddress
	 * @param astrEndAddress
	 * @return boolean
	 */
	public static boolean isSameNetwork(String astrStartAddress, String astrEndAddress) {
		// Null or empty input on either side gives false.
		boolean bNetwork = true;
		
		try {
			if(astrStartAddress != null && !(astrStartAddress.equals(""))
					&& astrEndAddress != null && !(astrEndAddress.equals(""))) {
				String mstrArrStart[] = astrStartAddress.split("\\.");
				String mstrArrEnd[] = astrEndAddress.split("\\.");
				
				int nAStart = Integer.parseInt(mstrArrStart[0]);
				int nBStart = Integer.parseInt(mstrArrStart[1]);
				int nCStart = Integer.parseInt(mstrArrStart[2]);
				// The fourth octet is parsed but not compared. Parsing it still sends an address
				// with fewer than four numeric parts into the catch, which returns false.
				int nDStart = Integer.parseInt(mstrArrStart[3]);
				
				int nAEnd = Integer.parseInt(mstrArrEnd[0]);
				int nBEnd = Integer.parseInt(mstrArrEnd[1]);
				int nCEnd = Integer.parseInt(mstrArrEnd[2]);
				int nDEnd = Integer.parseInt(mstrArrEnd[3]);
				
				if(nAStart != nAEnd) bNetwork =false; // Subnets are not equal
				else { // Subnets are equal, proceed
					if(nBStart != nBEnd) bNetwork = false; // Subnets are not equal
					else { // subnets are equal, proceed
						if(nCStart != nCEnd) bNetwork = false;
					}

				}
			}
			else bNetwork = false;
		}
		catch(Exception exception) {
	   		LOGGER.error(exception + exception.getMessage());
			exception.printStackTrace(System.err);
			bNetwork  =false;
		}
		
		return bNetwork;
	}
	
	/**
	 * Required for the HSRP IPv6 reachabilty
	 * @param requestingRouter
	 * @param respondingRouter
	 * @param topology
	 * @return
	 */
	
	public static InterfaceVO checkRouterConnectivityForHSRP(Router requestingRouter, Router respondingRouter, Topology topology) {
		boolean isReachable = false, reqrtrToSwitchLink = false;
		boolean resrtrToSwitchLink = false;
		String ipv6PortForReqRouter = "", ipv6PortForResRouter = "";
		InterfaceVO reqrtrIpv6intf = new InterfaceVO(topology);
		InterfaceVO resrtrIpv6intf = new InterfaceVO(topology);
		// Each router picks the first port, in map iteration order, that is up/up and whose peer
		// port is up/up. That port must lead either straight to the other router or to a device
		// named with a leading "S". If none qualifies, the blank InterfaceVO built above is kept.
		Iterator reqItr = requestingRouter.getPorts().keySet().iterator();
		
		while(reqItr.hasNext()) {
			InterfaceVO intf = (InterfaceVO)requestingRouter.getPorts().get(reqItr.next());
			
			if(intf.getStatus().equalsIgnoreCase("up") && intf.getProtocolStatus().equalsIgnoreCase("up")) {
				if((intf.getMstrConnectedToDevice() != null) && intf.getMstrConnectedToDevice().equalsIgnoreCase(respondingRouter.getMstrDeviceName())) {
					if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) { //Req Router and Resp Router is connected directly 
						reqrtrIpv6intf = intf;
						break;
					}
				}
				if((intf.getMstrConnectedToDevice() != null) && intf.getMstrConnectedToDevice().startsWith("S")) {
					if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) { //Req Router and Resp Router is connected through Switch 
						reqrtrIpv6intf = intf;
						break;
					}
				}
			}
		}
		
		Iterator resItr = respondingRouter.getPorts().keySet().iterator();
		
		while(resItr.hasNext()) {
			InterfaceVO intf = (InterfaceVO)respondingRouter.getPorts().get(resItr.next());
			
			if(intf.getStatus().equalsIgnoreCase("up") && intf.getProtocolStatus().equalsIgnoreCase("up")) {
				if((intf.getMstrConnectedToDevice() != null) && intf.getMstrConnectedToDevice().equalsIgnoreCase(requestingRouter.getMstrDeviceName())) {
					if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) { //Req Router and Resp Router is connected directly 
						resrtrIpv6intf = intf;
						break;
					}
				}
				if((intf.getMstrConnectedToDevice() != null) && intf.getMstrConnectedToDevice().startsWith("S")) {
					if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")) { //Req Router and Resp Router is connected through Switch 				
						resrtrIpv6intf = intf;
						break;
					}
				}
			}
		}
		
		//Check if interfaces are up and have link between them
		if(reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getStatus().equalsIgnoreCase("up") &&
				resrtrIpv6intf.getMstrConnectedToDevice().equalsIgnoreCase(requestingRouter.getMstrDeviceName())) {
			// A direct link counts only when the responder's chosen port names the requester as
			// its neighbour.
			isReachable = true;
		}		
		if(!isReachable) {
			//Check if interfaces are up and have link between them through Switch
			if(reqrtrIpv6intf.getMstrConnectedToDevice() != null && resrtrIpv6intf.getMstrConnectedToDevice() != null) {
				if(!reqrtrIpv6intf.getMstrConnectedToDevice().contains("S") ||
						!resrtrIpv6intf.getMstrConnectedToDevice().contains("S")) {
					reqrtrToSwitchLink = false;
					resrtrToSwitchLink = false;
				}
			}
			// Only the admin status is checked here, not the protocol status, on both chosen ports
			// and their peers.
			if(reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && reqrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") &&
					resrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")) {
				reqrtrToSwitchLink = true;
				resrtrToSwitchLink = true;
			}	
			if(reqrtrToSwitchLink && resrtrToSwitchLink &&
					reqrtrIpv6intf.getConnectedInterface().getParentDevice() instanceof Switch &&
					resrtrIpv6intf.getConnectedInterface().getParentDevice() instanceof Switch) {
				// On this path both peer ports are taken to belong to switches, and their parents
				// are cast to Switch.
				Switch startSwitch = (Switch)reqrtrIpv6intf.getConnectedInterface().getParentDevice();
				Switch endSwitch = (Switch)resrtrIpv6intf.getConnectedInterface().getParentDevice();
				isReachable = checkSwitchConnectivityForHSRP(startSwitch, endSwitch, topology);  
			}
		}
		
		// The caller gets the responding router's port, or null when no path was found.
		if(isReachable) {
			return resrtrIpv6intf;
		}
		return null;
	}
	// end of checkRouterConnectivityForHSRP()
	
	/**
	 * function that checks Switch connectiviy
	 * @param startSwitch
	 * @param endSwitch
	 * @param topology
	 * @return
	 */
	public static boolean checkSwitchConnectivityForHSRP(Switch startSwitch, Switch endSwitch,Topology topology) {
		boolean isReachable = false, pcToSwitchLink = false, routerToSwitchLink = false;
		InterfaceVO startToEndIntf = new InterfaceVO(topology);
		InterfaceVO endToStartIntf = new InterfaceVO(topology);
		
		// Both routers on one switch count as reachable without looking at any port.
		if(startSwitch.getMstrDeviceName().equalsIgnoreCase(endSwitch.getMstrDeviceName())) { // when both routers are on the same switch
			return true;
		}
		
		Iterator Itr = startSwitch.getPorts().keySet().iterator();
		
		Itr = endSwitch.getPorts().keySet().iterator();
		
		// Only the end switch's ports are scanned. It needs some up port whose up peer is on a
		// device named with a leading "R", plus an up port facing the start switch. If several
		// ports face the start switch, the last in iteration order is kept.
		while(Itr.hasNext()) {
			InterfaceVO intf = (InterfaceVO)endSwitch.getPorts().get(Itr.next());
			
			if(intf.getMstrConnectedToDevice() != null) {
				if(intf.getMstrConnectedToDevice().startsWith("R")) { //If Switch is connected to Router through a port
					if(intf.getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")) {
						routerToSwitchLink = true; 
					}
				}
				
				if(intf.getMstrConnectedToDevice().equalsIgnoreCase(startSwitch.getMstrDeviceName())) { //Check for Link
					endToStartIntf = intf;
				}
			}
		}
		if(routerToSwitchLink && endToStartIntf.getStatus().equalsIgnoreCase("up")) {
			isReachable = true;
		}
		return isReachable;
	}
	
	/**
	 * Function to check helper address connectivity
	 * @param router
	 * @param topology
	 * @return boolean
	 */
	public static boolean checkHelperAddressConnectivity(Router router, Topology topology) {
		Iterator rtrItr = router.getPorts().keySet().iterator();
		String helperAddress = "";
		boolean connectivityCheck = false, isReachable = false;
		
		while(rtrItr.hasNext()) {
			String key = (String)rtrItr.next();
			InterfaceVO rtrIntf = (InterfaceVO)router.getPorts().get(key);
			
			// The first port, in map iteration order, with a helper address supplies it. If none
			// has one, the ping runs with an empty address and connectivityCheck false.
			if(rtrIntf.getHelperAddress() != null) {
				helperAddress = rtrIntf.getHelperAddress();
				connectivityCheck = true;
				break;
			}
		}		
		Ping pingObj = new Ping(router,connectivityCheck,topology);
		isReachable = pingObj.isreachableRouter(router, helperAddress, new ArrayList(), router.getHmArpVO(), null, false,router.getHostname(), topology);
		return isReachable; 
	}	

	/**
	 * Function to check the port security for Switch
	 * @param switchIntf
	 * @return
	 */
	public static boolean isPortSecurityChecked(InterfaceVO switchIntf) {
		Pc pcConnToSw = (switchIntf.getConnectedInterface() != null && switchIntf.getConnectedInterface().getParentDevice() instanceof Pc)
				? (Pc)switchIntf.getConnectedInterface().getParentDevice() : null;
		boolean macAddrFound = false;
		
		// Without port security, or with a violation mode other than protect or restrict, traffic
		// is allowed.
		if(switchIntf.isPortSecurity()) { // If Port Security is configured on the switch
			if(switchIntf.getStrVoilation().equalsIgnoreCase("protect")) {
				// The MAC checked is that of port "00" on the PC attached to this port. Both modes
				// allow traffic only when that MAC is in the port's table.
				String pcMacAddr = pcConnToSw != null ? pcConnToSw.getPorts("00").getMstrMAC() : null;
				Iterator<InterfaceMACAddress> macAddrItr = switchIntf.getPortMacAddressTable().iterator();
				
				while(macAddrItr.hasNext()) {
					InterfaceMACAddress macAddr = macAddrItr.next();
					
					if(macAddr.getMstrMACAddress().equalsIgnoreCase(pcMacAddr)) { 
						macAddrFound =true;
						return true;
					}
				}
				if(!macAddrFound) { //if the mac address of pc not in port mac address table then restrict traffic 
					return false;
				}
			}
			else if(switchIntf.getStrVoilation().equalsIgnoreCase("restrict")) {
				String pcMacAddr = pcConnToSw != null ? pcConnToSw.getPorts("00").getMstrMAC() : null;
				Iterator<InterfaceMACAddress> macAddrItr = switchIntf.getPortMacAddressTable().iterator();
				
				while(macAddrItr.hasNext()) {
					InterfaceMACAddress macAddr = macAddrItr.next();
					
					if(macAddr.getMstrMACAddress().equalsIgnoreCase(pcMacAddr)) { 
						macAddrFound = true;
						return true;
					}
				}
				if(!macAddrFound) { //if the mac address of pc not in port mac address table then drop traffic
					return false;
				}
			}	
		}
		return true;
	}
	
	/**
	 * Function to check port security for Router to PC Ping
	 * @param activeRouter
	 * @param aip
	 * @param topology
	 * @return boolean
	 */
	public static boolean checkPortSecurityForRouterToPcPing(Router activeRouter, String aip, Topology topology) {
		// A violation flag on the switch port facing g0/0 or g0/1 blocks the ping before any PC is
		// looked up.
		if(activeRouter.getPorts("g0/0").getConnectedInterface() != null) {
			if(activeRouter.getPorts("g0/0").getConnectedInterface().getParentDevice() instanceof Switch) {
				if(activeRouter.getPorts("g0/0").getConnectedInterface().isPortVoilationflg()) {
					return false;
				}			
			}
		}
		if(activeRouter.getPorts("g0/1").getConnectedInterface() != null) {
			if(activeRouter.getPorts("g0/1").getConnectedInterface().getParentDevice() instanceof Switch) {
				if(activeRouter.getPorts("g0/1").getConnectedInterface().isPortVoilationflg()) {
					return false;
				}			
			}
		}	
		
		// The first PC whose port "00" IP equals aip decides the result. If no PC matches, the
		// ping is allowed.
		for(Pc pc : topology.getPcs()) {
			if(pc.getPorts("00").getIp().equalsIgnoreCase(aip)) {
				return isPortSecurityChecked(pc.getPorts("00").getConnectedInterface());
			}
		}
		return true;
	}
	
	/**
	 * Function to validate OSPF process ID
	 * @param processId
	 * @return boolean
	 */
	public static boolean isOspfProcessIdValid(String processId) {
		boolean valid = false;
		
		// Only plain digits pass, so signs, spaces and hex are rejected. A digit string beyond the
		// long range makes parseLong throw NumberFormatException.
		if(processId == null || processId.equals("") || !processId.matches("\\d+"))
			return false;
		
		long processIdL = Long.parseLong(processId);
		long max = Long.parseLong("65535");
		
		// Valid process IDs are 1 to 65535.
		if(processIdL > 0 && processIdL <= max)
			valid = true;
		
		return valid;
	}
	
	/**
	 * Function to validate area ID for OSPF
	 * @param area
	 * @return boolean
	 */
	public static boolean isOspfAreaIdValid(String area) {
		boolean valid = false;
		
		if(area == null || area.equals("") || !area.matches("\\d+"))
			return false;
		long areaL = Long.parseLong(area);
		long max = Long.parseLong("4294967295");
		
		// Area IDs cover the full unsigned 32-bit range, 0 to 4294967295, with zero allowed.
		if(areaL >= 0 && areaL <= max)
			valid = true;
		
		return valid;
	}
	
	/**
	 * Function to validate BGP process/Peer IDs
	 * @param id
	 * @return boolean
	 */
	public static boolean isBgpProcessIdValid(String id) {
		boolean valid = false;
		
		if(id == null || id.equals("") || !id.matches("\\d+"))
			return false;
		
		long idL = Long.parseLong(id);
		long max = Long.parseLong("4294967295");
		
		// Unlike the area ID, zero is rejected here, so the range is 1 to 4294967295.
		if(idL >= 1 && idL <= max)
			valid = true;
		
		return valid;
	}
	
	/**
	 * Function to check default VLAN 1 up
	 * @param arpVO
	 * @param interfaceVO
	 * @return boolean
	 */
	public static boolean isDefaultVlan1Up(ArpVO arpVO,InterfaceVO interfaceVO) {
		// Any VLAN other than "1" counts as up. VLAN 1 counts as up only on a router or switch
		// port that is neither configured nor operating as trunk, and everything else gives false.
		if(!arpVO.getVlanid().equals("1"))
			return true;
		else if(arpVO.getVlanid().equals("1")) {
			if(interfaceVO.getParentDevice() instanceof Router) {
				Router router = (Router)interfaceVO.getParentDevice();
				
				if(!(interfaceVO.getMstrSwitchmode().equalsIgnoreCase("trunk") 
						|| interfaceVO.getMstrOperationalMode().equalsIgnoreCase("trunk"))) 
					return true;
			} else if(interfaceVO.getParentDevice() instanceof Switch) {
				Switch switchObj = (Switch)interfaceVO.getParentDevice();
				
				if(!(interfaceVO.getMstrSwitchmode().equalsIgnoreCase("trunk")
						|| interfaceVO.getMstrOperationalMode().equalsIgnoreCase("trunk"))) {
					return true;
				}
			} 
		}
		return false;
	}
}
