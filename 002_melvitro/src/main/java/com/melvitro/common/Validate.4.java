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

/**
 * This class contains some common methods to validate
 */
public class Validate implements Serializable {

   
    /**
     * Logger object for this class
     */
    private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());

    /**
     * Checks whether the supplied IPV6 address is valid and its first 16 bits
     * lie in the range 2000 to 3FFF
     *
     * @param astrIPV6
     * @return
     */
    public static boolean isIpv6AddressInValidRange(String astrIPV6) {
        // Only a result of 2 from isValidIPV6Address goes on to the range check. The first 16 bits
        // are parsed as hex and must lie within 0x2000 (8192) to 0x3FFF (16383) inclusive.
        if (isValidIPV6Address(astrIPV6) == 2) {
            Long targetAddr = Long.parseLong(getIpv6Subnet(astrIPV6, 16), 16);
            if (Long.parseLong("2000", 16) <= targetAddr && targetAddr <= Long.parseLong("3FFF", 16)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is used to derive the IPV4 prefix
     *
     * @param astrIPAddress
     * @return
     */
    public static String ipPrefix(String astrIPAddress) {
        String mstrPrefix = "";
        String[] mstrArrIPAddress = astrIPAddress.split("\\.");
        if (mstrArrIPAddress.length >= 4) {
            String mstrA = Integer.toString(Integer.parseInt(mstrArrIPAddress[0]), 2);
            String mstrB = Integer.toString(Integer.parseInt(mstrArrIPAddress[1]), 2);
            String mstrC = Integer.toString(Integer.parseInt(mstrArrIPAddress[2]), 2);
            String mstrD = Integer.toString(Integer.parseInt(mstrArrIPAddress[3]), 2);
            mstrPrefix = Integer.toString(mstrA.lastIndexOf("1") + 1 + (mstrB.lastIndexOf("1") + 1)
                    + (mstrC.lastIndexOf("1") + 1)
                    + (mstrD.lastIndexOf("1") + 1));
        }
        return mstrPrefix;
    }

    /**
     * This method is used to getKey for the supplied key value is in camel case
     *
     * @param astrKey
     * @return
     */
    public static String getKey(String astrKey) {
        String mstrKey = "";

        if (astrKey != null && !"".equals(astrKey)) {
            // The nested brackets form one character class. Every run of ASCII letters or '+' is
            // therefore replaced by the lowercased first character of the whole input, so
            // "FastEthernet0/1" becomes "f0/1". A null or empty input returns "".
            mstrKey = astrKey.replaceAll("[[A-Z]+[a-z]+]+",
                    astrKey.toLowerCase(Locale.ENGLISH).charAt(0) + "");                                
        }
        return mstrKey;
    }
   
    /**
     * This method is used to getCompleteIPV6Address for the supplied IPV6
     * address with compressed(::) notation as user input
     *
     * @param astrIPV6
     * @return String
     */
    public static String getCompleteIPV6Address(String astrIPV6) {
        try {
            String[] strArrIPV6Parts = null;
            String strReassembled = "";
            int nArrParts = 0;
            int nIndex = astrIPV6.indexOf("::");
            int nIPV6Len = astrIPV6.length();
            if (nIndex != -1) {
                strArrIPV6Parts = astrIPV6.split(":");
                nArrParts = strArrIPV6Parts.length;

                StringBuffer strTmp = new StringBuffer("0");
                // nArrParts counts the empty piece that "::" leaves behind, so this builds one
                // zero per missing group. For "2001:db8::1" the split gives 4 parts and strTmp
                // becomes "0:0:0:0:0", so the result is "2001:db8:0:0:0:0:0:1".
                for (int nLoop = 0; nLoop < 8 - nArrParts; nLoop++) {
                    strTmp.append(":0");
                }

                // A leading "::" splits into two empty pieces, so one extra "0:" is added unless
                // the split already has more than 8 parts. For example, "::1" splits into 3 parts
                // and becomes "0:0:0:0:0:0:0:1".
                if (nIndex == 0) {
                    if (nArrParts > 8) {
                        strReassembled = astrIPV6.replaceFirst("::", strTmp.toString() + ":");
                    } else {
                        strReassembled = astrIPV6.replaceFirst("::", "0:" + strTmp.toString() + ":");
                    }
                } else if (nIndex == nIPV6Len - 2) {
                    strReassembled = astrIPV6.replaceFirst("::", strTmp.toString().substring(1));
                } else {
                    strReassembled = astrIPV6.replaceFirst("::", ":" + strTmp.toString() + ":");
                }
            } else {
                strReassembled = astrIPV6;
            }

            strArrIPV6Parts = strReassembled.split(":");
            nArrParts = strArrIPV6Parts.length;            
            strReassembled = "";
            String tmpStrZeores = "0000";
            // Each group is left-padded to four digits, so "db8" becomes "0db8". Letter case is
            // kept, which is why callers compare results with equalsIgnoreCase. Groups longer than
            // four digits are left as they are.
            for (int nLoop = 0; nLoop < nArrParts; nLoop++) {
                if (strArrIPV6Parts[nLoop].length() < 4) {
                    strArrIPV6Parts[nLoop] = tmpStrZeores.substring(0, 4 - strArrIPV6Parts[nLoop].length()) + strArrIPV6Parts[nLoop];
                }
                if (nLoop == nArrParts - 1) {
                    strReassembled = strReassembled + strArrIPV6Parts[nLoop];
                } else {
                    strReassembled = strReassembled + strArrIPV6Parts[nLoop] + ":";
                }
            }

            return strReassembled;

        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
            return null;
        }
    }

    /**
     * This method is used to getCompleteIPV6Address for the supplied IPV6
     * address with compressed(::) notation as user input. IPV6 address will be
     * shown as original
     *
     * @param ipv6Address String
     * @return String
     */
    public static String getIPV6AddressForGrading(String ipv6Address) {
        String eui = "";

        String[] splitArr = ipv6Address.split(":");


        // Every group, including the last, gets a trailing ':' so the zero-run patterns below can
        // match the final group. The extra colon is removed afterwards.
        StringBuffer buffer = new StringBuffer();

        for (int g = 0; g < splitArr.length; g++) {

            // Leading zeros are stripped per group: "0000" becomes "0", and "0001" becomes "01"
            // and then "1".
            splitArr[g] = splitArr[g].replaceAll("0000", "0");

            if (splitArr[g].startsWith("000")) {
                splitArr[g] = splitArr[g].replaceAll("000", "0");

            }
            if (splitArr[g].startsWith("00")) {
                splitArr[g] = splitArr[g].replaceAll("00", "0");

            }
            if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
                splitArr[g] = splitArr[g].substring(1, splitArr[g].length());

            }
            buffer.append(splitArr[g] + ":");
        }
        ipv6Address = buffer.toString();

        if (ipv6Address.indexOf("::") == -1) {

            // Longer zero runs are tried first (4 to 6 groups, then 3, then 2) so the longest run
            // gets the "::". For "2001:db8:0:0:0:0:0:1:" the greedy match takes five zero groups
            // and yields "2001:db8::1:".
            String str4Oc = ipv6Address.replaceAll("(:0){4,6}:", "::");
            String str3Oc = null;
            String str2Oc = null;
            if (str4Oc.equals(ipv6Address)) {

                str3Oc = ipv6Address.replaceAll("(:0){3}:", "::");
                if (str3Oc.equals(ipv6Address)) {
                    str2Oc = ipv6Address.replaceAll("(:0){2}:", "::");
                    // Only one "::" may appear in an address, so when the two-group pattern
                    // matched in several places the extra runs are rewritten back into zero
                    // groups.
                    if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                        ipv6Address = str2Oc;
                    } else {
                        int lastIndex = str2Oc.lastIndexOf("::");
                        ipv6Address = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex + 1, str2Oc.length());
                    }
                } else if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                    ipv6Address = str3Oc;
                } else {
                    int lastIndex = str3Oc.lastIndexOf("::");
                    ipv6Address = str3Oc.substring(0, lastIndex - 1).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
                }
            } else {
                ipv6Address = str4Oc;
            }
            // Drops the trailing ':' added above, unless the compressed run ends the address,
            // where that colon is part of "::".
            if (!ipv6Address.endsWith("::")) {
                ipv6Address = ipv6Address.substring(0, ipv6Address.length() - 1);
            }

        } else {

            ipv6Address = ipv6Address.replaceAll(":0", "");
            ipv6Address = ipv6Address.substring(0, ipv6Address.length() - 1);

        }
        return ipv6Address;
    }    

    public static ArrayList<InterfaceVO> getConnectedDevices(InterfaceVO audInterface) {
        ArrayList<InterfaceVO> alConnectedInterfaces = new ArrayList<InterfaceVO>();

        InterfaceVO udConnectedInterface = audInterface.getConnectedInterface();

        //if either of the interfaces are administratively down or no cable is connected means the devices are not connected
        if (udConnectedInterface != null && audInterface.getStatus().equalsIgnoreCase("up")
                && audInterface.getProtocolStatus().equalsIgnoreCase("up")
                && udConnectedInterface.getStatus().equalsIgnoreCase("up")
                && udConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")) {
            // Router neighbours are returned directly. A switch neighbour is walked with a fresh
            // visited set, and the starting interface is passed along so the walk does not report
            // it back. Every status getter must return non-null here.
            if (udConnectedInterface.getParentDevice() instanceof Router) {
                alConnectedInterfaces.add(udConnectedInterface);
            } else if (udConnectedInterface.getParentDevice() instanceof Switch) {
                getRouterInterfacesConnectedToSwitch((Switch) udConnectedInterface.getParentDevice(), alConnectedInterfaces, new HashSet<Switch>(), audInterface);
            }
        }
        return alConnectedInterfaces;
    }    

    /**
     * This method is used to get the connected router interface when a switch
     * is present in between the routers
     *
     * @param audSwitch
     * @param aalConnectedInterfaces
     * @param aalNavigated(So
     * that we won't navigate an already visited switch there by avoiding
     * infinite loops)
     * @param audCallerInterface
     */    
    public static void getRouterInterfacesConnectedToSwitch(Switch audSwitch, ArrayList<InterfaceVO> aalConnectedInterfaces,
            HashSet<Switch> aalNavigated, InterfaceVO audCallerInterface) {
        Device udConnToDevice = null;
        HashMap<String, InterfaceVO> tmpPorts = audSwitch.getPorts();
        String strKey = null;
        InterfaceVO audInterface = null;
        InterfaceVO udConnToInter = null;
        Iterator<String> iter = tmpPorts.keySet().iterator();
        while (iter.hasNext()) {
            strKey = iter.next();
            audInterface = audSwitch.getPorts(strKey);
            udConnToInter = audInterface.getConnectedInterface();
            udConnToDevice = udConnToInter != null ? udConnToInter.getParentDevice() : null;
            //if either of the interfaces are adminlu down or no cable is connected means the devices are not connected
            if (udConnToInter != null && audInterface.getStatus().equalsIgnoreCase("up")
                    && audInterface.getProtocolStatus().equalsIgnoreCase("up")
                    && udConnToInter.getStatus().equalsIgnoreCase("up")
                    && udConnToInter.getProtocolStatus().equalsIgnoreCase("up")) {
                //Check whether the connected device is router then add that to the list as it is the
                //destination else check whether the device is a switch. If it is switch then repeats the same steps
                if (udConnToDevice != null && udConnToDevice instanceof Router) {
                    // Reference comparison keeps the interface the walk entered from out of its
                    // own neighbour list.
                    if (udConnToInter != audCallerInterface) {
                        aalConnectedInterfaces.add(udConnToInter);
                    }
                } else if (udConnToDevice != null && udConnToDevice instanceof Switch) {
                    // HashSet.add returns false for a switch already walked, which stops the
                    // recursion from looping forever when switches are cabled in a ring.
                    if (aalNavigated.add((Switch) udConnToDevice)) {
                        getRouterInterfacesConnectedToSwitch((Switch) udConnToDevice, aalConnectedInterfaces, aalNavigated, audInterface);
                    }
                }
            }
        }
    }
    
    /**
     * This method is used to convert mask to hexadecimal
     *
     * @param astrMask
     * @return String
     */
    public static String ipHexadecimal(String astrMask) {
        try {
            String[] octets = astrMask.split("\\.");
            String hexa0 = Integer.toHexString(Integer.parseInt(octets[0]));
            String hexa1 = Integer.toHexString(Integer.parseInt(octets[1]));
            String hexa2 = Integer.toHexString(Integer.parseInt(octets[2]));
            String hexa3 = Integer.toHexString(Integer.parseInt(octets[3]));
            return "0x" + (hexa0.length() < 2 ? "0" : "") + hexa0
                    + (hexa1.length() < 2 ? "0" : "") + hexa1
                    + (hexa2.length() < 2 ? "0" : "") + hexa2
                    + (hexa3.length() < 2 ? "0" : "") + hexa3;
        } catch (NumberFormatException e) {
            LOGGER.error(e + e.getMessage());
        }
        return null;
    }

   
    /**
     * This method is used to check whether the device is reachable in telnet or
     * not
     *
     * @param astrIp(IP
     * Address or Name)
     * @param audSourceDevice(Ifreference
     * Of Host Device)
     * @param aAlTmpInterface(Ifreference
     * Of Host Interface connected to Destination
     * @return Device(Destination
     * Device)
     */    
    public static Device getIfReacable(String astrIp, Device audSourceDevice, ArrayList<InterfaceVO> aAlTmpInterface,String protocol,Topology topology) {
    	// For IPV4
    	if(topology.getMstrLabType() != null && isValidIPV6Address(astrIp) != 2 ){
    		boolean blIsReachable = false;
    		Ping udPing = null;
    		String[] strArrTmpCurrentCommand = audSourceDevice.getCommand();
    		// The ping text is set as the source device's command only while the Ping is built.
    		// The saved command is then put back, so the caller's command is unchanged.
    		audSourceDevice.setCommand("ping " + astrIp);
    		udPing = new Ping(audSourceDevice, false, astrIp, protocol,new ArrayList<>(),null,false,null,protocol, topology);
    		audSourceDevice.setCommand(strArrTmpCurrentCommand);

    		// Read after the ping, this list holds the interfaces the ping passed through; it is
    		// walked from the last entry back.
    		ArrayList<InterfaceVO> arrlst = audSourceDevice.getArrInVO();
    		blIsReachable = udPing.isReachable;
    		if (blIsReachable) {
    			if (arrlst != null && arrlst.size() > 0) {

    				int size = arrlst.size();
    				Device previousDevice = null;

    				String strIncomingIp = "";

    				InterfaceVO udIncomingPort = null;
    				for (int i = size - 1; i >= 0; i--) {
    					udIncomingPort = arrlst.get(i);

    					if (previousDevice != arrlst.get(i).getParentDevice()) {
    						if (arrlst.get(i).getParentDevice() instanceof Switch) {
    							// For a switch, the incoming address is taken from its "v1" port.
    							strIncomingIp = ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIp();
    						} else {
    							strIncomingIp = arrlst.get(i).getIp();
    						}
    					}

    					if (udIncomingPort != null && !strIncomingIp.equals("") && udIncomingPort.getParentDevice() instanceof Router) {

    						HashMap<String, AccessGroupTblVO> hmAccessGroup = udIncomingPort.getAccsGrpTbl();
    						if (hmAccessGroup != null && hmAccessGroup.size() > 0) {
    							hmAccessGroup.keySet().iterator();

    							int nAllowTelnetStatus = -1;
    							boolean blAllowed = true;

    							if (nAllowTelnetStatus == 1) {
    								aAlTmpInterface.add(arrlst.get(0));
    								return arrlst.get(0).getParentDevice();
    							} else if (nAllowTelnetStatus == 0) {
    								return null;
    							}

    							if (blAllowed) {
    								aAlTmpInterface.add(arrlst.get(0));
    								return arrlst.get(0).getParentDevice();
    							} else {
    								return null;
    							}

    						}
    					}

    					previousDevice = arrlst.get(i).getParentDevice();
    				}

    				// On success the device returned is the parent of the first interface in that
    				// list, and that interface is appended to aAlTmpInterface.
    				aAlTmpInterface.add(arrlst.get(0));
    				return arrlst.get(0).getParentDevice();
    			}
    		}

    		return null;
    	}
    	
		else if ((audSourceDevice.getActiveInterface().getIp() != "") || audSourceDevice.getActiveInterface().getIpv6Info() != null) {

			Ping udPing = null;
			// The search order is switches, then routers, then PCs, and the first match returns.
			udPing = new Ping(audSourceDevice, false, astrIp, protocol, new ArrayList<>(), null, false, null, "ipv6Telnet", topology);
			if (udPing.isReachable) {
				Router tmpRouter = null;
				Pc tmpPc = null;
				Switch tmpSwitchRef[] = topology.getSwitches();
				Router tmpRouterRef[] = topology.getRouters();
				Pc tmpPcRef[] = topology.getPcs();
				for (int nTmp = 0; nTmp < tmpSwitchRef.length; nTmp++) {
					Switch tmpSW = tmpSwitchRef[nTmp];
					HashMap<String, InterfaceVO> tmpPorts = tmpSW.getPorts();
					Iterator<String> iter = tmpPorts.keySet().iterator();
					String strKey = null;
					InterfaceVO audInterface = null;
					while (iter.hasNext()) {
						strKey = iter.next();
						audInterface = tmpPorts.get(strKey);
						if (audInterface.getIp() != null && audInterface.getIp().equals(astrIp)) {

							if ((audSourceDevice.getActiveInterface().getIp() != "") && audSourceDevice.getActiveInterface().getStatus().equals("up")
									&& audSourceDevice.getActiveInterface().getProtocolStatus().equals("up")
									&& audInterface.getStatus().equals("up") && audInterface.getProtocolStatus().equals("up")) {
								aAlTmpInterface.add(audInterface);
								return audInterface.getParentDevice();
							}
						}

					}
				}

				for (int nTmp = 0; nTmp < tmpRouterRef.length; nTmp++) {
					tmpRouter = tmpRouterRef[nTmp];
					HashMap<String, InterfaceVO> ports = tmpRouter.getPorts();
					Iterator<String> iterate = ports.keySet().iterator();
					String strKey = null;
					InterfaceVO audInterface = null;
					while (iterate.hasNext()) {
						strKey = iterate.next();
						audInterface = ports.get(strKey);
						if (isABCD(astrIp)) {

							if (audInterface.getIp() != null && audInterface.getIp().equals(astrIp)) {

								if (audSourceDevice.getActiveInterface().getStatus().equals("up")
										&& audSourceDevice.getActiveInterface().getProtocolStatus().equals("up")
										&& audInterface.getStatus().equals("up") && audInterface.getProtocolStatus().equals("up")) {
									aAlTmpInterface.add(audInterface);
									return audInterface.getParentDevice();
								}
							}

						} else if (isValidIPV6Address(astrIp) == 2) {
							// check if the device is ipv6 enabled
							if ((audInterface.getIpv6Info() != null && !audInterface.getIpv6Info().getIpv6AddressList().isEmpty())) {
								for (IPV6AddressVO ipv6AddressVO : audInterface.getIpv6Info().getIpv6AddressList()) {
									// Both sides are expanded to full form before comparing, so
									// compressed and full spellings of the same address match
									// regardless of letter case. Sub-interfaces are checked the
									// same way below.
									if (getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()).equalsIgnoreCase(getCompleteIPV6Address(astrIp))) {
										aAlTmpInterface.add(audInterface);
										return audInterface.getParentDevice();
									}

								}
							}
							HashMap<String, InterfaceVO> subInfmap = audInterface.getSubInfMap();

							Iterator<String> subIterator = subInfmap.keySet().iterator();
							while (subIterator.hasNext()) {
								String subKey = subIterator.next();
								InterfaceVO subInterfaceVo = subInfmap.get(subKey);
								// check if the device is ipv6 enabled
								if ((subInterfaceVo.getIpv6Info() != null && !subInterfaceVo.getIpv6Info().getIpv6AddressList().isEmpty())) {
									for (IPV6AddressVO ipv6AddressVO : subInterfaceVo.getIpv6Info().getIpv6AddressList()) {
										if (getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()).equalsIgnoreCase(getCompleteIPV6Address(astrIp))) {
											aAlTmpInterface.add(subInterfaceVo);
											return subInterfaceVo.getParentDevice();
										}

									}
								}
							}
						}

					}
				}
				for (int nTmp = 0; nTmp < tmpPcRef.length; nTmp++) {
					tmpPc = tmpPcRef[nTmp];
					// A PC is looked up only through its port "00".
					InterfaceVO audInterface = tmpPc.getPorts("00");
					if (isABCD(astrIp)) {

						if (audInterface.getIp() != null && audInterface.getIp().equals(astrIp)) {
							aAlTmpInterface.add(audInterface);
							return audInterface.getParentDevice();
						}

					} else if (isValidIPV6Address(astrIp) == 2) {

						// check if the device is ipv6 enabled
						if ((audInterface.getIpv6Info() != null && !audInterface.getIpv6Info().getIpv6AddressList().isEmpty())) {
							String sourceSubnet = null;
							String destinationSubnet = null;
							for (IPV6AddressVO ipv6AddressVO : audInterface.getIpv6Info().getIpv6AddressList()) {
								// A PC matches when the target lies in the same subnet under the
								// PC's own mask, not only on an exact address.
								sourceSubnet = getIpv6Subnet(getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()), ipv6AddressVO.getIpv6Mask());
								destinationSubnet = getIpv6Subnet(getCompleteIPV6Address(astrIp), ipv6AddressVO.getIpv6Mask());
								if (sourceSubnet.equals(destinationSubnet)) {
									aAlTmpInterface.add(audInterface);
									return audInterface.getParentDevice();
								}
							}

						}
					}
				}
			}
		}
		return null;
    }

   
}
