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

public class Validate  implements Serializable{
	
	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());

	
	/**
	 * Calc.
	 *
	 * @param text the text
	 * @return the string
	 */
	public static String calc(String text) { 
		// A null text throws inside the try and yields null. BigInteger.toString drops leading
		// zeros, so the hex result can be shorter than 64 characters; left-pad before comparing
		// against fixed-width digests.
		try{
			MessageDigest digest = MessageDigest.getInstance("SHA-256"); 
			digest.update(text.getBytes("UTF-8")); 
			byte[] hash = digest.digest();
			BigInteger bigInt = new BigInteger(1,hash);
			String output = bigInt.toString(16);
			return output;
		}catch(Exception e){
			LOGGER.error(e + e.getMessage());
			e.printStackTrace(System.err);
			return null;
		}
	}
	
	/**
	 * Gets the month index.
	 *
	 * @param month the month
	 * @return the month index
	 */
	public static int getMonthIndex(String month) {
		// Zero-based: 0 for January through 11 for December. Full names or three-letter forms
		// match, case-insensitively. Anything else gives -1, and null throws.
		int indx = -1;
		
		if(month.equalsIgnoreCase("January") || month.equalsIgnoreCase("Jan")){
			indx = 0;
			
		}else if(month.equalsIgnoreCase("February") || month.equalsIgnoreCase("Feb")){
			indx = 1;
			
		}else if(month.equalsIgnoreCase("March") || month.equalsIgnoreCase("Mar")){
			indx = 2;
			
		}else if(month.equalsIgnoreCase("April") || month.equalsIgnoreCase("Apr")){
			indx = 3;
			
		}else if(month.equalsIgnoreCase("May")){
			indx = 4;
			
		}else if(month.equalsIgnoreCase("June") || month.equalsIgnoreCase("Jun")){
			indx = 5;
			
		}else if(month.equalsIgnoreCase("July") || month.equalsIgnoreCase("Jul")){
			indx = 6;
			
		}else if(month.equalsIgnoreCase("August") || month.equalsIgnoreCase("Aug")){
			indx = 7;
			
		}else if(month.equalsIgnoreCase("September") || month.equalsIgnoreCase("Sep")){
			indx = 8;
			
		}else if(month.equalsIgnoreCase("October") || month.equalsIgnoreCase("Oct")){
			indx = 9;
			
		}else if(month.equalsIgnoreCase("November") || month.equalsIgnoreCase("Nov")){
			indx = 10;
			
		}else if(month.equalsIgnoreCase("December") || month.equalsIgnoreCase("Dec")){
			indx = 11;
		}
		return indx;
	}
	
	/**
	 * Checks if is same network.
	 *
	 * @param astrStartAddress the astr start address
	 * @param astrEndAddress the astr end address
	 * @return true, if is same network
	 */
	public static boolean isSameNetwork(String astrStartAddress, String astrEndAddress) {
		boolean bNetwork = true;
		try {
			if ((astrStartAddress != null) && !astrStartAddress.equals("") && 
					(astrEndAddress != null) && !astrEndAddress.equals("")) 
			{
				String[] mstrArrStart = astrStartAddress.split("\\.");
				String[] mstrArrEnd = astrEndAddress.split("\\.");
				int nAStart = Integer.parseInt(mstrArrStart[0]),
						nBStart = Integer.parseInt(mstrArrStart[1]),
								nCStart = Integer.parseInt(mstrArrStart[2]),
										nDStart = Integer.parseInt(mstrArrStart[3]),
												nAEnd = Integer.parseInt(mstrArrEnd[0]),
														nBEnd = Integer.parseInt(mstrArrEnd[1]),
																nCEnd = Integer.parseInt(mstrArrEnd[2]),
																		nDEnd = Integer.parseInt(mstrArrEnd[3]);
				if (nAStart != nAEnd ) {
					bNetwork = false;
				} else if (nBStart != nBEnd ) {
					bNetwork = false;
				} else if (nCStart != nCEnd ) {
					bNetwork = false;
				}
			} else {
				bNetwork = false;
			}				
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace(System.err);
			bNetwork = false;
		}
		return bNetwork;
	}
	
	/**
	 * Returns the responding router's chosen interface when the routers are linked directly or
	 * through switches, otherwise null.
	 */
	public static InterfaceVO checkRouterConnectivityForHSRP(Router requestingRouter, Router respondingRouter, Topology topology){
		boolean isReachable = false;
		boolean reqrtrToSwitchLink = false,resrtrToSwitchLink=false;
		String ipv6PortForReqRouter = "";
		String ipv6PortForResRouter = "";
		InterfaceVO reqrtrIpv6intf = new InterfaceVO( topology);
		InterfaceVO resrtrIpv6intf = new InterfaceVO( topology);
		Iterator reqItr = requestingRouter.getPorts().keySet().iterator();
		
		// Takes the first up/up port in map order whose up/up peer is the responding router or a
		// device named with an "S" prefix. If none matches, the placeholder built above is kept.
		while( reqItr.hasNext()){
			Object key = reqItr.next();
			InterfaceVO intf = (InterfaceVO)requestingRouter.getPorts().get(key);
			
			if(!intf.getStatus().equalsIgnoreCase("up") || !intf.getProtocolStatus().equalsIgnoreCase("up")){
				continue;
			}
			
			if(intf.getMstrConnectedToDevice()!=null&&  intf.getMstrConnectedToDevice().equalsIgnoreCase(respondingRouter.getMstrDeviceName())  
					 && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up"))
			{	
				reqrtrIpv6intf = intf;
				break;
			}
			else if(intf.getMstrConnectedToDevice()!=null && intf.getMstrConnectedToDevice().startsWith("S") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
				reqrtrIpv6intf = intf;
				break;
			}	
		}
		
		Iterator resItr = respondingRouter.getPorts().keySet().iterator();
		while( resItr.hasNext()){
			Object key = resItr.next();
			InterfaceVO intf = (InterfaceVO)respondingRouter.getPorts().get(key);
			
			if(!intf.getStatus().equalsIgnoreCase("up") || !intf.getProtocolStatus().equalsIgnoreCase("up")){
				continue;
			}
			
			if(intf.getMstrConnectedToDevice()!=null &&  intf.getMstrConnectedToDevice().equalsIgnoreCase(requestingRouter.getMstrDeviceName())  
					 && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up"))
			{
				resrtrIpv6intf = intf;
				break;
			}
			else if(intf.getMstrConnectedToDevice()!=null && intf.getMstrConnectedToDevice().startsWith("S") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
				resrtrIpv6intf = intf;
				break;
			}	
		}
		
		
		//If requesting Router and responding Router are directly connected
		if(reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getStatus().equalsIgnoreCase("up")){
			// Treated as direct only when the responding side's chosen port faces the requesting
			// router.
			if(resrtrIpv6intf.getMstrConnectedToDevice().equalsIgnoreCase(requestingRouter.getMstrDeviceName())){
				isReachable = true;
			}
		}
		
		if(!isReachable)
		{
			if(reqrtrIpv6intf.getMstrConnectedToDevice()!=null && resrtrIpv6intf.getMstrConnectedToDevice()!=null){
	
				if(!(reqrtrIpv6intf.getMstrConnectedToDevice().contains("S")&&resrtrIpv6intf.getMstrConnectedToDevice().contains("S")))
				{
					reqrtrToSwitchLink=false;
					resrtrToSwitchLink=false;
				}
			}
			// Both chosen ports and their peers must be up before the switch path is tried.
			if((reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && reqrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")) &&( resrtrIpv6intf.getStatus().equalsIgnoreCase("up") &&  resrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")))
			{
				reqrtrToSwitchLink = true;
				resrtrToSwitchLink=true;
			}
		
			if(reqrtrToSwitchLink && resrtrToSwitchLink){
				
				Switch startSwitch = (Switch)reqrtrIpv6intf.getConnectedInterface().getParentDevice();
				Switch endSwitch =  (Switch)resrtrIpv6intf.getConnectedInterface().getParentDevice();
				 
				isReachable = checkSwitchConnectivityForHSRP(startSwitch, endSwitch, topology);


			}
		}
		
		
		if(isReachable)
			return resrtrIpv6intf;
		else
			return null;
	}

	/**
	 * Same switch name on both ends counts as reachable without looking at any ports.
	 */
	public static boolean checkSwitchConnectivityForHSRP(Switch startSwitch, Switch endSwitch, Topology topology){
		boolean isReachable = false;
		boolean pcToSwitchLink = false,routerToSwitchLink=false;
		String aip = "";
		InterfaceVO gateWayRouterIntf = new InterfaceVO( topology);
		InterfaceVO endToStartIntf = new InterfaceVO( topology);
		if(startSwitch.getMstrDeviceName().equalsIgnoreCase(endSwitch.getMstrDeviceName())){
			return true;
		}
		Iterator Itr = startSwitch.getPorts().keySet().iterator();
		
		// Only the end switch's ports are scanned. The iterator over the start switch's ports
		// above is replaced before use.
		Itr = endSwitch.getPorts().keySet().iterator();
		while( Itr.hasNext()){
			Object key = Itr.next();
			InterfaceVO intf = (InterfaceVO)endSwitch.getPorts().get(key);
			
			if(intf.getMstrConnectedToDevice()!=null )
			{
				 if(intf.getMstrConnectedToDevice().startsWith("R")&&intf.getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")){
					routerToSwitchLink = true;
					
				}
				// If several ports face the start switch, the last one in map order wins.
				if(intf.getMstrConnectedToDevice().equalsIgnoreCase(startSwitch.getMstrDeviceName())){
					endToStartIntf = intf;
				}
				
			}
		}
		
		// Reachable needs both an up end-switch link to an "R"-named device whose peer is up and
		// an up port facing the start switch. Only a direct one-hop switch link counts.
		if(routerToSwitchLink)
		{
			if ((endToStartIntf.getStatus().equalsIgnoreCase("up")))
			{
				isReachable= true;
			}
		}
		
		return isReachable;
	}

	
	/**
	 * Uses the first port with a helper address. With none, the ping runs against an empty address
	 * with connectivityCheck false. Port keys must be Strings.
	 */
	public static boolean checkHelperAddressConnectivity(Router router, Topology topology){
		Iterator rtrItr = router.getPorts().keySet().iterator();
		String helperAddress = "";
		boolean connectivityCheck = false;
		boolean isReachable = false;
		while(rtrItr.hasNext()){
			String key = (String) rtrItr.next();
			InterfaceVO rtrIntf = (InterfaceVO)router.getPorts().get(key);
			if(rtrIntf.getHelperAddress()!=null){
				helperAddress = rtrIntf.getHelperAddress();
				connectivityCheck = true;
				break;
			}
		}
		Ping pingObj = new Ping(router, connectivityCheck, topology);
		isReachable = pingObj.isreachableRouter(router, helperAddress, new ArrayList<>(), router.getHmArpVO(), null, false,router.getHostname(), topology);
		return isReachable;
	}
	
	//port security voilation not generated if pc mac address not changed 
	
	public static boolean isPortSecurityChecked(InterfaceVO switchIntf){
		
		Pc pcConnToSw = com.melvitro.common.Validate.getPcConnectedToSwitch((Switch)switchIntf.getParentDevice()); 
		boolean macAddrFound = false;
		
		// Returns false only with port security on, violation mode protect or restrict, and the
		// PC's port "00" MAC absent from the port's MAC table. An empty table gives false. Any
		// other mode gives true.
		if(switchIntf.isPortSecurity()){
		
		if(switchIntf.getStrVoilation().equalsIgnoreCase("protect")){
			
			String pcMacAddr = pcConnToSw.getPorts("00").getMstrMAC();
		
			for(InterfaceMACAddress macAddr :switchIntf.getPortMacAddressTable()){
				if(macAddr.getMstrMACAddress().equalsIgnoreCase(pcMacAddr)){
					macAddrFound = true;
					return true;
				} 
			}
			
			if(!macAddrFound)
				return false;
		}
		
		if(switchIntf.getStrVoilation().equalsIgnoreCase("restrict")){
					
			String pcMacAddr = pcConnToSw.getPorts("00").getMstrMAC();
		
			for(InterfaceMACAddress macAddr :switchIntf.getPortMacAddressTable()){
					
				if(macAddr.getMstrMACAddress().equalsIgnoreCase(pcMacAddr)){
						macAddrFound = true;
						return true;
					} 
					
				}
			if(!macAddrFound)
				return false;
			}
		}
		return true;
	 }
	
	
	
	public static boolean checkPortSecurityForRouterToPcPing(Router activeRouter, String aip, Topology topology){
		
		// A switch peer on g0/0 or g0/1 carrying the violation flag fails first. Only these two
		// ports are checked.
		if(((activeRouter.getPorts("g0/0").getConnectedInterface()!=null)
				&&(activeRouter.getPorts("g0/0").getConnectedInterface().getParentDevice() instanceof Switch))
				&&(activeRouter.getPorts("g0/0").getConnectedInterface().isPortVoilationflg())){
			return false;
		}	
		else if((activeRouter.getPorts("g0/1").getConnectedInterface()!=null) 
				&& (activeRouter.getPorts("g0/1").getConnectedInterface().getParentDevice() instanceof Switch) 
				&& (activeRouter.getPorts("g0/1").getConnectedInterface().isPortVoilationflg())){
			return false;
		}
		else{
			// Matches the PC by the IP on its port "00". No matching PC gives true.
			for(Pc pc :topology.getPcs()){
				if(pc.getPorts("00").getIp().equalsIgnoreCase(aip)){
					return isPortSecurityChecked(pc.getPorts("00").getConnectedInterface());
				}
			}
		}
		return true;
		
	}
	
	public static boolean isOspfProcessIdValid(String processId) {
		boolean valid = false;
		// Digits only, so signs, spaces and decimals fail. The range is 1 to 65535.
		if (processId != null && !processId.equals("") && processId.matches("\\d+")) {
			long processIdL = Long.parseLong(processId);
			long max = Long.parseLong("65535");
			if (processIdL > 0 && processIdL <= max) {
				valid = true;
			}
		} else {
			valid = false;
		}
		return valid;
	}
	public static boolean isOspfAreaIdValid(String area) {
		boolean valid = false;
		if (area != null && !area.equals("") && area.matches("\\d+")) {
			long areaL = Long.parseLong(area);
			// 4294967295 is the unsigned 32-bit maximum. Area 0 is valid.
			long max = Long.parseLong("4294967295");
			if(areaL >=0 && areaL<=max){
				valid = true;
			}
		} else {
			valid = false;
		}
		return valid;
	}
	public static boolean isBgpProcessIdValid(String id) {
		boolean valid = false;
		if (id != null && !id.equals("") && id.matches("\\d+")) {
			long idL = Long.parseLong(id);
			long max = Long.parseLong("4294967295");
			// 1 to 4294967295, so 0 is rejected, unlike an area id.
			if(idL>=1 && idL<= max){
				valid=true;
			}
		} else {
			valid = false;
		}
		return valid;
	}

	public static boolean isDefaultVlan1Up(ArpVO arpVO,
			InterfaceVO interfaceVO) {
		// VLANs other than "1" always pass.
		if (!arpVO.getVlanid().equals("1"))
			return true;
		else if (arpVO.getVlanid().equals("1")) {
			// On VLAN 1, passes only when the port is on a Router or Switch and is neither
			// configured nor operating as a trunk. Any other parent type gives false.
			if (interfaceVO.getParentDevice() instanceof Router) {
				Router router = (Router) interfaceVO.getParentDevice();
				if ((!interfaceVO.getMstrSwitchmode()
						.equalsIgnoreCase("trunk"))
						&& (!interfaceVO.getMstrOperationalMode()
								.equalsIgnoreCase("trunk")))
					return true;
			} else if (interfaceVO.getParentDevice() instanceof Switch) {
				Switch switchObj = (Switch) interfaceVO.getParentDevice();
				if ((!interfaceVO.getMstrSwitchmode()
						.equalsIgnoreCase("trunk"))
						&& (!interfaceVO.getMstrOperationalMode()
								.equalsIgnoreCase("trunk")))
					return true;
			}
		}
		return false;
	}
	
}
