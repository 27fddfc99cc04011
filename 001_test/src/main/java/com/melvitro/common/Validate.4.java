package com.melvitro.common;

import com.melvitro.command.Ping;
import com.melvitro.vo.AccessGroupTblVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Validate implements Serializable{
	/** Logger for class */
	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());
	
	/**
	 *Method to check if the IPV6 address is valid  or not.
	 *@param astrIPV6 The address which is to be validated
	 *@return :An int value ,0 means invalid,1 means the address contains "..",2 means valid IPV6 address  
	 */
	public static int isValidIPV6Address(String astrIPV6) {
		// Any exception raised while parsing a group is logged and rated 0.
		try { 
		String[] strArrIPV6Parts = null;
		String strReassembled = "";
		int nArrParts = 0;
		if (astrIPV6 == null) {
			return 0;
		}

		// get the index of :: if it occurs
		int nIndex = astrIPV6.indexOf("::");

		// get the ipv6 length
		int nIPV6Len = astrIPV6.length();
		
		// Checked before any structural rule, so an address containing ".." is rated 1 even if it
		// has other errors; callers testing for 2 treat it as invalid as well.
		if (astrIPV6.indexOf("..") != -1) {
		
			return 1;//.. is not a valid ip, reported as 1
		}

		if (nIndex != -1) {
			// checking for the occurance of ::, it can occur only once
			if (astrIPV6.indexOf("::", nIndex + 1) != -1) {
				return 0;
			}
			// checking for the existence of only : (single colon) at the end
			// of the string
			if (nIndex != nIPV6Len - 2
					&& astrIPV6.lastIndexOf(":") == nIPV6Len - 1) {
				// A dangling single colon would vanish in the split because trailing empty parts
				// are dropped, so it is rejected here.
				return 0;
			}

			// String.split keeps the empty part between the two colons but drops trailing empty
			// parts, and the zero padding below is sized from this count. For "1::2" there are 3
			// parts, so 5 ":0" are appended to "0", giving six zero groups and "1:0:0:0:0:0:0:2".
			strArrIPV6Parts = astrIPV6.split(":");
			nArrParts = strArrIPV6Parts.length;

			// zero groups that stand in for the ::
			StringBuffer strTmp = new StringBuffer("0");
			for (int nLoop = 0; nLoop < 8 - nArrParts; nLoop++) {
				strTmp.append(":0");
			}

			// address starts with ::
			if (nIndex == 0) {
				// the split already yields more than 8 parts
				if (nArrParts > 8) {
					// For "::1:2:3:4:5:6:7" the split yields 9 parts, no padding is appended and
					// "::" becomes "0:", giving eight groups.
					strReassembled = astrIPV6.replaceFirst("::", strTmp
							.toString()
							+ ":");
				} else if (astrIPV6.equals("::")) { // for the case ::
					strReassembled = "0:0:0:0:0:0:0:0";
				} else {
					// For "::1" the split gives "", "", "1", so six zero groups are built and the
					// extra leading "0:" makes seven, giving "0:0:0:0:0:0:0:1".
					strReassembled = astrIPV6.replaceFirst("::", "0:"
							+ strTmp.toString() + ":");
				}
			} else
			// When address ends with ::, like xxxx::
			if (nIndex == nIPV6Len - 2) {		
				// For "1::" the split gives only "1", so eight zero groups are built; substring(1)
				// drops the first "0" and leaves seven groups, each led by a colon.
				strReassembled = astrIPV6.replaceFirst("::", strTmp.toString().substring(1));
			}
			// general case ex : xxxx::yyyy
			else {
				strReassembled = astrIPV6.replaceFirst("::", ":"
						+ strTmp.toString() + ":");
			}
		} else {
			// cheking for the last single colon :
			if (astrIPV6.lastIndexOf(":") == nIPV6Len - 1) {
				// Same dangling-colon rule for addresses without "::".
				return 0;
			}
			strReassembled = astrIPV6;
		}
		// finally check for the 8 fields of netidentifier.
		strArrIPV6Parts = strReassembled.split(":");
		nArrParts = strArrIPV6Parts.length;

		// Exactly eight groups are required, so "1:2:3:4::5:6:7:8" fails: it already has eight
		// explicit groups and the "::" adds a ninth.
		if (nArrParts != 8) {
			return 0;
		}

		// check for the 8 fields that they are numbers and they are in range
		int nHexa = 0;
		for (int nLoop = 0; nLoop < nArrParts; nLoop++) {
					if (strArrIPV6Parts[nLoop]!= null && strArrIPV6Parts[nLoop].length() > 4 ) {
						return 0;
					}
			else if (!Validate.isValidHex(strArrIPV6Parts[nLoop])) {
				return 0;
			}
			nHexa = Integer.valueOf(strArrIPV6Parts[nLoop], 16);
			if (nHexa < 0 || nHexa > 65535) {
				return 0;
			}

		}	
		
		return 2;
		}catch(Exception e){
			LOGGER.error(e + e.getMessage());
			return 0;
		}
	}
	
	
	/**
	 *IPV6 address  mask should be between 0 and 128.
	 *@param astrMask Mask should be an Integer between 0  and 128.
	 * @return true / false
	 */
	public static boolean isValidIPV6Mask(String astrMask) throws Exception {				
		// trim permits surrounding spaces; a non-numeric mask throws NumberFormatException and a
		// null one NullPointerException, both passed to the caller.
		int nMask = Integer.parseInt(astrMask.trim());
		if (nMask >= 0 && nMask <= 128) {
			return true;			
		} else {
			return false;
		}
	}	
	
	
	/**
	 * check whether ipv6 address is between 2000:: and 3FFF::
	 * @param astrIPV6
	 * @return
	 */
	public static boolean isIpv6AddressInValidRange(String astrIPV6) {	
		// Only addresses rated 2 are checked; first groups 2000 to 3FFF are accepted inclusive.
		if(isValidIPV6Address(astrIPV6) == 2){
			//Get the subnet address of the ipv6 address to consider only the first 16 bits
			Long targetAddr = Long.parseLong(getIpv6Subnet(astrIPV6, 16), 16);
			Long rangeStart = Long.parseLong("2000", 16);								// first group of 2000::/3
			Long rangeEnd = Long.parseLong("3FFF", 16);									// last first group of 2000::/3
			if(rangeStart <= targetAddr && targetAddr <= rangeEnd)
				return true;
		}
		return false;
	}
	
	
	/**
	 * This method is to get the prefix of ip address.
	 *
	 * @param astrIPAddress the ip address
	 * @return - prefix of ip address
	 */
	public static String ipPrefix(String astrIPAddress) {
		String mstrPrefix = "";		
		
		String[] mstrArrIPAddress = astrIPAddress.split("\\.");
		if (4 <= mstrArrIPAddress.length) {
			String mstrA = Integer.toString(Integer.parseInt(mstrArrIPAddress[0]), 2);
			String mstrB = Integer.toString(Integer.parseInt(mstrArrIPAddress[1]), 2);
			String mstrC = Integer.toString(Integer.parseInt(mstrArrIPAddress[2]), 2);
			String mstrD = Integer.toString(Integer.parseInt(mstrArrIPAddress[3]), 2);
			mstrPrefix = Integer.toString(mstrA.lastIndexOf("1") + 1 +
										  mstrB.lastIndexOf("1") + 1 +
										  mstrC.lastIndexOf("1") + 1 + 
										  mstrD.lastIndexOf("1") + 1);
		}		
		return mstrPrefix;
	}
	
	
	/**
	 * This method builds a map key by replacing every run of letters in the param
	 * with its first character in lower case.
	 *
	 * @param astrKey as the param
	 * @return String to be used as hashmap key.
	 */
	public static String getKey(String astrKey){		
		String mstrKey = "";
		
		if (null != astrKey && !"".equals(astrKey)) {
			// Inside the brackets the nested classes and the "+" signs merge into one class, so
			// every run of letters or plus signs is replaced. The replacement is always the first
			// character of the whole input in lower case, e.g. "FastEthernet0/1" becomes "f0/1".
			// Locale.ENGLISH keeps the lower-casing independent of the default locale.
			mstrKey = astrKey.replaceAll("[[A-Z]+[a-z]+]+", 
					                     "" + astrKey.toLowerCase(Locale.ENGLISH).charAt(0));
		}
		
		return mstrKey;
	}

	/**
	 * Method to expand ipv6address into complete form example:ffff::1234 will be expanded as ffff:0000:0000:0000:0000:0000:0000:1234.
	 * it accepts an already expanded address also
	 * @param astrIPV6:String The ipv6 address to be expanded
	 * @return The expanded address
	 */
	
	public static String getCompleteIPV6Address(String astrIPV6) {
		// No validation is done here; a null address throws inside the try, is logged and yields
		// null.
		try {
			
		String[] strArrIPV6Parts = null;
		String strReassembled = "";
		int nArrParts = 0;

		// get the index of :: if it occurs
		int nIndex = astrIPV6.indexOf("::");

		// get the ipv6 length
		int nIPV6Len = astrIPV6.length();
		if (nIndex != -1) {
			// Expansion uses the same part-count arithmetic as isValidIPV6Address, e.g.
			// "ffff::1234" becomes "ffff:0:0:0:0:0:0:1234" before padding.
			strArrIPV6Parts = astrIPV6.split(":");
			nArrParts = strArrIPV6Parts.length;

			// zero groups that stand in for the ::
			StringBuffer strTmp = new StringBuffer("0");
			for (int nLoop = 0; nLoop < 8 - nArrParts; nLoop++) {
				strTmp.append(":0");
			}

			// address starts with ::
			if (nIndex == 0) {
				// the split already yields more than 8 parts
				if (nArrParts > 8) {
					strReassembled = astrIPV6.replaceFirst("::",
							strTmp.toString() + ":");
				} else if (astrIPV6.equals("::")) { // for the case ::
					strReassembled = "0:0:0:0:0:0:0:0";
				} else
				{
					strReassembled = astrIPV6.replaceFirst("::", "0:"
							+ strTmp.toString() + ":");

				}
			} else
			// When address ends with ::, like xxxx::
			if (nIndex == nIPV6Len - 2) {
				strReassembled = astrIPV6.replaceFirst("::", strTmp.toString()
						.substring(1));
			}
			// general case ex : xxxx::yyyy
			else {
				strReassembled = astrIPV6.replaceFirst("::", ":"
						+ strTmp.toString() + ":");
			}

		} else {
			strReassembled = astrIPV6;
		}
		strArrIPV6Parts = strReassembled.split(":");
		nArrParts = strArrIPV6Parts.length;
		strReassembled = "";
		String tmpStrZeores = "0000";

		// Groups shorter than four digits get leading zeros ("db8" becomes "0db8"); longer groups
		// and letter case are kept, so results must be compared with equalsIgnoreCase.
		for (int nLoop = 0; nLoop < nArrParts; nLoop++) {
			if (strArrIPV6Parts[nLoop].length() < 4) {
				strArrIPV6Parts[nLoop] = tmpStrZeores.substring(0,
						4 - strArrIPV6Parts[nLoop].length())
						+ strArrIPV6Parts[nLoop];
			}

			if (nLoop == nArrParts - 1) {
				strReassembled = strReassembled + strArrIPV6Parts[nLoop];
			} else {
				strReassembled = strReassembled + strArrIPV6Parts[nLoop] + ":";
			}

		}
		return strReassembled;
		}catch(Exception e){
			LOGGER.error(e + e.getMessage());
			return null;
			}

	}
	
	
	/**
	 * This method returns ipv6 address as per grader
	 * @param ipv6Address
	 * @return
	 */
	public static String getIPV6AddressForGrading(String ipv6Address){
		// Leading zeros are stripped group by group, e.g. "0000" to "0", "000a" to "a", "00ab" to
		// "ab", "0db8" to "db8"; a lone "0" is kept.
		String[] splitArr = ipv6Address.split(":", -1);
		StringBuffer buffer= new StringBuffer();
		for(int g=0;g<splitArr.length;g++){
			
			splitArr[g] = splitArr[g].replaceAll("0000", "0");
			
			if(splitArr[g].startsWith("000"))
				splitArr[g] = splitArr[g].replaceAll("000", "0");
			
			if(splitArr[g].startsWith("00"))
				splitArr[g] = splitArr[g].replaceAll("00", "0");
			
			if(splitArr[g].startsWith("0") && splitArr[g].length()>1)
				splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
			
			buffer.append(splitArr[g] + ":") ;			
        }	
		ipv6Address = buffer.toString();
 
		// Input is expected in full form without "::", as produced by getCompleteIPV6Address.
		// Every group above was followed by ":", so a zero run at the end is also closed by a
		// colon and the regexes can match it.
		if(ipv6Address.indexOf("::") == -1){
			//Replace the longest run of zero groups with ::
			String str4Oc = ipv6Address.replaceAll("(^0|:0)(:0){3,7}:", "::");//if address was 0xx0:0:0:0:1111:2222:3333:4444
			String str3Oc = null;
			String str2Oc = null;
			if(str4Oc.equals(ipv6Address)){
				str3Oc = ipv6Address.replaceAll("(:0){3}:", "::");//if address was xxxx:xxxx:0:0:0:1111:2222
				if(str3Oc.equals(ipv6Address)){
					str2Oc = ipv6Address.replaceAll("(:0){2}:", "::");//if address was xxxx:xxxx:0:0:1111:2222
					if(str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")){
						ipv6Address = str2Oc;
					}else{
						int lastIndex = str2Oc.lastIndexOf("::");
						ipv6Address = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") +
								str2Oc.substring(lastIndex, str2Oc.length());
					}
				}else{ 
					if(str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")){
						ipv6Address = str3Oc;
					}else{
						int lastIndex = str3Oc.lastIndexOf("::");
						ipv6Address = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") +
								str3Oc.substring(lastIndex, str3Oc.length());
					}
				}
			}else{
				ipv6Address = str4Oc;
			}
			// "1:2:3:4:0:0:0:0" ends up as "1:2:3:4::" and keeps both colons; otherwise only the
			// colon added after the last group is removed.
			if(!ipv6Address.endsWith("::")){//drop the trailing colon unless the address ends with ::
				ipv6Address = ipv6Address.substring(0, ipv6Address.length() -1);
			}
		}else{
			ipv6Address = ipv6Address.replaceAll(":0", "");
			ipv6Address = ipv6Address.substring(0, ipv6Address.length()-1);
		}
		 return ipv6Address;
	}
	
	
	/**
	 * Method to get all the interfaces connected to a router
	 * directly or through Switches
	 * 
	 * @param audInterface - InterfaceVO
	 * @return ArrayList<InterfaceVO> - list of connected interfaces
	 * 
	 */
	public static ArrayList<InterfaceVO> getConnectedDevices(InterfaceVO audInterface) {
		ArrayList<InterfaceVO> alConnectedInterfaces = new ArrayList<InterfaceVO>();
		InterfaceVO udConnectedInterface = audInterface.getConnectedInterface();
		// Both ends of the link must be up and protocol up, case ignored; otherwise the list stays
		// empty.
		if (udConnectedInterface != null && 
			audInterface.getStatus().equalsIgnoreCase("up") && audInterface.getProtocolStatus().equalsIgnoreCase("up") &&  
		udConnectedInterface.getStatus().equalsIgnoreCase("up") && udConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")) {
			// A router neighbour is returned directly; behind a switch, every up router interface
			// reachable through switches is collected.
			if (udConnectedInterface.getParentDevice() instanceof Router)
				alConnectedInterfaces.add(udConnectedInterface);
			else if(udConnectedInterface.getParentDevice() instanceof Switch)
				getRouterInterfacesConnectedToSwitch((Switch) udConnectedInterface.getParentDevice(), alConnectedInterfaces, new HashSet<Switch>(), audInterface);
		}
		return alConnectedInterfaces;
	}
	
	/**
	 * Method to get all the interfaces connected to a Switch
	 * that are connected to a router
	 * 
	 * @param audSwitch - Switch, connected interfaces, already navigated switches, calling interface
	 * 
	 */
	public static void getRouterInterfacesConnectedToSwitch(Switch audSwitch, 
															ArrayList<InterfaceVO> aalConnectedInterfaces, 
															HashSet<Switch> aalNavigated, 
															InterfaceVO audCallerInterface) {
		aalNavigated.add(audSwitch);
		HashMap<String, InterfaceVO> tmpPorts = audSwitch.getPorts();
		Iterator<String> iter = tmpPorts.keySet().iterator();
		while (iter.hasNext()) {
		      String strKey = iter.next();                                           
		      InterfaceVO audInterface = audSwitch.getPorts(strKey);
		      InterfaceVO udConnToInter = audInterface.getConnectedInterface();
		      Device udConnToDevice = udConnToInter != null ? udConnToInter.getParentDevice() : null;
		      if (udConnToInter != null && audInterface.getStatus().equalsIgnoreCase("up") && audInterface.getProtocolStatus().equalsIgnoreCase("up") && 
		    		  udConnToInter.getStatus().equalsIgnoreCase("up") && udConnToInter.getProtocolStatus().equalsIgnoreCase("up")) {
		    	  if (udConnToDevice != null && udConnToDevice instanceof Router) {
		    		  // On the first level this is the router interface the search started from,
		    		  // so it is not reported as its own neighbour.
		    		  if (udConnToInter != audCallerInterface) //avoiding interface that is already navigated
		    			  aalConnectedInterfaces.add(udConnToInter);
		    	  } else if (udConnToDevice != null && udConnToDevice instanceof Switch) {
		    		  // HashSet.add returns false for a switch already in the set, so each switch
		    		  // reached this way is walked once and looped cabling cannot recurse forever.
		    		  if (aalNavigated.add((Switch) udConnToDevice)) //check if its already visited from some other route
		    			  getRouterInterfacesConnectedToSwitch((Switch) udConnToDevice, aalConnectedInterfaces, aalNavigated, audInterface);
		    	  }
		      }
		}
	}
	
	
	/**
	 * This method returns the hexadecimal equivalent of a dotted ip-address.
	 * 
	 * @param astrMask - dotted decimal address.
	 * 
	 * @return String hexadecimal of the ipaddress, null when an octet is not a number
	 *  
	 * 
	 */
	public static String ipHexadecimal(String astrMask){
		try{
			// Only NumberFormatException is caught; fewer than four octets throws
			// ArrayIndexOutOfBoundsException to the caller.
			String[] octets = astrMask.split("\\.");
			String hexa0 = Integer.toHexString(Integer.parseInt(octets[0]));
			String hexa1 = Integer.toHexString(Integer.parseInt(octets[1]));
			String hexa2 = Integer.toHexString(Integer.parseInt(octets[2]));
			String hexa3 = Integer.toHexString(Integer.parseInt(octets[3]));
			
			return "0x" + (hexa0.length() < 2 ? "0"+hexa0 :  hexa0 ) + (hexa1.length() < 2 ? "0"+hexa1 :  hexa1 ) + 
						  (hexa2.length() < 2 ? "0"+hexa2 :  hexa2 )+
						  (hexa3.length() < 2 ? "0"+hexa3 :  hexa3 ) ;
			
		} catch(NumberFormatException e) {
			LOGGER.error(e + e.getMessage());
			return null;
		}
	}
	
	/**
	 * This method returns the device owning the entered ip address if it is reachable,
	 * else it returns null.
	 * The rechability of the ipaddress is found out the same way as ping.
	 * @param astrIp ipAddress which is to be checked for rechability
	 * @param audSourceDevice the source device
	 * @param aAlTmpInterface ArrayList where the incomming interface is stored
	 * @return Device
	 */	
	public static Device getIfReacable(String astrIp,
										Device audSourceDevice,
										ArrayList<InterfaceVO> aAlTmpInterface,
										String protocol,
										Topology topology){
		
		//Lab type set and the address is not ipv6
		if(topology.getMstrLabType() != null && Validate.isValidIPV6Address(astrIp) != 2){
			
			boolean blIsReachable = false;
			Ping udPing ;

			//first perform a ping to ensure the destination is reachable
			String[] strArrTmpCurrentCommand = audSourceDevice.getCommand();
			// The caller's command is swapped for "ping <ip>" only while the Ping is constructed
			// and restored right after.
			audSourceDevice.setCommand("ping " + astrIp);
			udPing = new Ping(audSourceDevice, false, astrIp, protocol, new ArrayList<>(), null, false, null, protocol, topology);
			audSourceDevice.setCommand(strArrTmpCurrentCommand);
			ArrayList<InterfaceVO> arrlst = audSourceDevice.getArrInVO();
			blIsReachable = udPing.isReachable;
			
			if(blIsReachable) {			
				//ping successful, ensure telnet access policy is valid			
				
				if(arrlst !=null && arrlst.size()>0){
					
					int size = arrlst.size();
					Device previousDevice = null;
					String strIncomingIp = "";
					InterfaceVO udIncomingPort = null;
					
					// loop through incoming interfaces and apply telnet access scheme if present
					for(int i = size-1 ; i>=0 ; i--){
						
						// Entries are walked from last to first; the incoming address is
						// recomputed only when the parent device changes, and for a switch it is
						// the IP of port "v1".
						udIncomingPort = arrlst.get(i);
						if(previousDevice != arrlst.get(i).getParentDevice()){
							if(arrlst.get(i).getParentDevice() instanceof Switch){
								strIncomingIp = ((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp();
							}else{
								strIncomingIp = arrlst.get(i).getIp();
							}
						}
						
						if(udIncomingPort != null && !strIncomingIp.equals("") && udIncomingPort.getParentDevice() instanceof Router)
						{
							HashMap<String, AccessGroupTblVO> hmAccessGroup = udIncomingPort.getAccsGrpTbl();
							if(hmAccessGroup != null && hmAccessGroup.size()>0){
								
								hmAccessGroup.keySet().iterator();
								int nAllowTelnetStatus = -1;
								boolean blAllowed = true;
								
								if(nAllowTelnetStatus == 1){
									//Ip is reachable from the telnet access list
									aAlTmpInterface.add(arrlst.get(0));
									return arrlst.get(0).getParentDevice();
								}else if(nAllowTelnetStatus == 0){
									//Ip is blocked in telnet access list
									return null;
								}else if(blAllowed){
									//Ip address is reachable
									aAlTmpInterface.add(arrlst.get(0));
									return arrlst.get(0).getParentDevice();
								}else{
									return null;
								}
							}
						}
						previousDevice = arrlst.get(i).getParentDevice();
					}
					//Ip address is reachable
					aAlTmpInterface.add(arrlst.get(0));
					return arrlst.get(0).getParentDevice();
				}else{
					// An empty interface list after a successful ping also yields null.
					return null;
				}	
			} else {
				// ping failed, host is unreachable
				return null;
			}
		}
		
		//First check for the rechability, then look for the interface that owns the address
		if(audSourceDevice.getActiveInterface().getIp() != "" || audSourceDevice.getActiveInterface().getIpv6Info() != null){
			// Unreachable addresses return null before any owner lookup.
			Ping udPing = new Ping(audSourceDevice, false, astrIp, protocol, new ArrayList<>(), null, false, null, "ipv6Telnet", topology);
			if(udPing.isReachable == false)
				return null;
			
			// Owners are searched in switches, then routers, then PCs; the first match is recorded
			// in aAlTmpInterface and its device returned.
			Switch[] tmpSwitchRef = topology.getSwitches();
			Router[] tmpRouterRef = topology.getRouters();
			Pc[] tmpPcRef = topology.getPcs();
			
			// check if the entered ip matches with a switch interface
			for (int nTmp = 0; nTmp < tmpSwitchRef.length; nTmp++) {
				Switch tmpSW = tmpSwitchRef[nTmp];
				HashMap<String, InterfaceVO> tmpPorts = tmpSW.getPorts();
				Iterator<String> iter = tmpPorts.keySet().iterator();
				while (iter.hasNext()) {
				      String strKey = iter.next();                                           
				      InterfaceVO audInterface = tmpPorts.get(strKey);								      
				      // Switch ports match only on the exact address string, and both the source
				      // active interface and the port must be up and protocol up.
				      if (audInterface.getIp() != null 
				    		  && audInterface.getIp().equals(astrIp)
				    		  && audSourceDevice.getActiveInterface().getIp() != "" && 
				    			  audSourceDevice.getActiveInterface().getStatus().equals("up") &&  
						    	  audSourceDevice.getActiveInterface().getProtocolStatus().equals("up") &&
						    	  audInterface.getStatus().equals("up") &&  
					    		  audInterface.getProtocolStatus().equals("up")){
			    			        aAlTmpInterface.add(audInterface);
						    	  return audInterface.getParentDevice();							    	  
				      }											      							      
	    		}		
			}
			
			// check if the entered address matches with a router interface or sub interface
			for (int nTmp = 0; nTmp < tmpRouterRef.length; nTmp++) {
				Router activeRouter = tmpRouterRef[nTmp];
				HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
				Iterator<String> iterate = ports.keySet().iterator();
				
				while (iterate.hasNext()) {
				      String strKey = iterate.next();  
				      InterfaceVO audInterface = ports.get(strKey);
				      if (Validate.isABCD(astrIp)) {
				    	  if (audInterface.getIp() != null 
					    		  && audInterface.getIp().equals(astrIp)
					    		  && audSourceDevice.getActiveInterface().getStatus().equals("up") &&  
				    			  audSourceDevice.getActiveInterface().getProtocolStatus().equals("up") &&
			    		  		audInterface.getStatus().equals("up") &&  
			    			    audInterface.getProtocolStatus().equals("up")){
			    			        aAlTmpInterface.add(audInterface);
			    			        return audInterface.getParentDevice();
				    	}
				    	
				      } else if(isValidIPV6Address(astrIp) == 2) {
				    	  
				    	//CHECK FOR THE MAIN INTERFACES FIRST
							  if ( audInterface.getIpv6Info() != null &&
							       !audInterface.getIpv6Info().getIpv6AddressList().isEmpty() ) {

								  for (IPV6AddressVO ipv6AddressVO : audInterface.getIpv6Info().getIpv6AddressList() ) {
									  // Both sides are expanded before comparing, so "2001:DB8::1"
									  // and "2001:db8:0:0:0:0:0:1" match regardless of zero
									  // compression or case.
									  String source62 = Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address());
									  String dest62 = Validate.getCompleteIPV6Address(astrIp);
									  if ( source62.equalsIgnoreCase(dest62) ) {
									     	aAlTmpInterface.add(audInterface);
									    	return audInterface.getParentDevice();								    		  		   
							    	   }
								  }
							 }	  
				    	  
				    	//CHECK FOR THE SUB INTERFACES SECOND 
				    	  HashMap<String, InterfaceVO> subInfmap = audInterface.getSubInfMap();   
				    	  // Subinterfaces of a port are searched only after the port's own
				    	  // addresses.
				    	  Iterator<String> subIterator = subInfmap.keySet().iterator();
				    	  InterfaceVO subInterfaceVo;
				    	  while(subIterator.hasNext()){
				    		  String subKey = subIterator.next(); 
				    		  subInterfaceVo = subInfmap.get(subKey);
					    	  if(subInterfaceVo.getIpv6Info() != null &&
						       !subInterfaceVo.getIpv6Info().getIpv6AddressList().isEmpty()){

								  for(IPV6AddressVO ipv6AddressVO : subInterfaceVo.getIpv6Info().getIpv6AddressList() ){
									  String source62 = Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address());
									  String dest62 = Validate.getCompleteIPV6Address(astrIp);
									  if ( source62.equalsIgnoreCase(dest62) ) {
								    	  aAlTmpInterface.add(subInterfaceVo);
								    	  return subInterfaceVo.getParentDevice();														    	  
					    		  		   }
							    	   }
					    	  }//eo if	  	   
				    	  
				    	  }//Eo while					    		  
				      }
				}								
			}
			
			// check if the entered address belongs to a pc
			for (int nTmp = 0; nTmp < tmpPcRef.length; nTmp++) {						
				Pc tmpPc = tmpPcRef[nTmp];
				// PCs are looked up by the fixed port key "00".
				InterfaceVO audInterface = tmpPc.getPorts("00");
				 if (Validate.isABCD(astrIp)) {
					 
			    	 // A PC match on an exact IPv4 string has no up or protocol status check.
			    	 if (audInterface.getIp() != null 
		    		  		&& audInterface.getIp().equals(astrIp)){
		    			        aAlTmpInterface.add(audInterface);
		    			        return audInterface.getParentDevice();								
			    	  }
			    	  //If ipv6 address, compare the subnets
			      } else if(isValidIPV6Address(astrIp) == 2 && audInterface.getIpv6Info() != null &&
					       !audInterface.getIpv6Info().getIpv6AddressList().isEmpty() ) {
							  for (IPV6AddressVO ipv6AddressVO : audInterface.getIpv6Info().getIpv6AddressList() ) {
							     
								  // Both addresses are cut to the PC address's own mask, so any
								  // address in that prefix matches the PC, not only the exact one.
								  String source62 = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()),
										  																	ipv6AddressVO.getIpv6Mask());
								  String dest62 = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(astrIp),
							  												ipv6AddressVO.getIpv6Mask());
								  
								  if ( source62.equals(dest62) ) {
							    	  aAlTmpInterface.add(audInterface);
							    	  return audInterface.getParentDevice();								    		  		   
					    	   }
							  }
			      }
			}
		}
		// Reached when no owner matched.
		return null;
	}

}
