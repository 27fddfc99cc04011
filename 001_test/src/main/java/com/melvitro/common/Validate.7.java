/*
 * Holds static helpers for a network simulator. They validate IPv4 subnet masks and host
 * addresses, compute network addresses, compare mask lengths, check VLAN numbers, build MD5 hex
 * strings and derive IPv6 subnet prefixes. Most methods stand alone: they split dotted or
 * colon-separated text into octets or groups, work on each part and return either an error string
 * or null. Only completeMask and invertMask are shared building blocks for the mask methods. The
 * VTP helpers walk switch-to-switch trunk links depth first and share one visited set per call.
 */
package com.melvitro.common;

import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/*
 * Helper methods for checking and computing IP address, subnet mask, VLAN,
 * VTP pruning, MD5 and IPv6 subnet values.
 */
public class Validate implements Serializable {

	/**
	 * Pruning and MD5 errors are written here and not thrown, so callers see an empty or partial
	 * result instead of an exception.
	 */
	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());	
	
	// Checks that the specified mask is a valid subnet mask for NAT
	public static String validateMaskforNAT(String astrMask) {
		// Input must have at least four numeric dot-separated parts, or parseInt or the array
		// index throws. Any parts after the fourth are ignored.
		String[] strMask = astrMask.split("\\.");
		int nMask1 = Integer.parseInt(strMask[0]);
		int nMask2 = Integer.parseInt(strMask[1]);
		int nMask3 = Integer.parseInt(strMask[2]);
		int nMask4 = Integer.parseInt(strMask[3]);
		// Normalise the octets, e.g. "255.255.255.000" becomes "255.255.255.0"
		astrMask = nMask1 + "." + nMask2 + "." + nMask3 + "." + nMask4;
		if (astrMask.equalsIgnoreCase("0.0.0.0")) {
			return "%Please enter valid subnet mask%";
		}
		List<String> alValidMask = new ArrayList<>();
		alValidMask.add("128.0.0.0");
		alValidMask.add("192.0.0.0");
		alValidMask.add("224.0.0.0");
		alValidMask.add("240.0.0.0");
		alValidMask.add("248.0.0.0");
		alValidMask.add("252.0.0.0");
		alValidMask.add("254.0.0.0");
		alValidMask.add("255.0.0.0");
		alValidMask.add("255.128.0.0");
		alValidMask.add("255.192.0.0");
		alValidMask.add("255.224.0.0");
		alValidMask.add("255.240.0.0");
		alValidMask.add("255.248.0.0");
		alValidMask.add("255.252.0.0");
		alValidMask.add("255.254.0.0");
		alValidMask.add("255.255.0.0");
		alValidMask.add("255.255.128.0");
		alValidMask.add("255.255.192.0");
		alValidMask.add("255.255.224.0");
		alValidMask.add("255.255.240.0");
		alValidMask.add("255.255.248.0");
		alValidMask.add("255.255.252.0");
		alValidMask.add("255.255.254.0");
		alValidMask.add("255.255.255.0");
		alValidMask.add("255.255.255.128");
		alValidMask.add("255.255.255.192");
		alValidMask.add("255.255.255.224");
		alValidMask.add("255.255.255.240");
		alValidMask.add("255.255.255.248");
		alValidMask.add("255.255.255.252");
		alValidMask.add("255.255.255.254");
		if (!alValidMask.contains(astrMask)) {
			return "%Please enter valid subnet mask%";
		}
		return null;
	}
	
	// Checks the IP address together with its mask; returns an error message or null when valid
	public static String validateIPWithMask(String astrIP, String astrMask, boolean abLoopBack, Topology topology) {
		String[] strIP = astrIP.split("\\.");
		String[] strMask = astrMask.split("\\.");
		addOneToIpAddress(astrIP, astrMask);
		int nIP1 = Integer.parseInt(strIP[0]);
		int nIP2 = Integer.parseInt(strIP[1]);
		int nIP3 = Integer.parseInt(strIP[2]);
		int nIP4 = Integer.parseInt(strIP[3]);
		int nMask1 = Integer.parseInt(strMask[0]);
		int nMask2 = Integer.parseInt(strMask[1]);
		int nMask3 = Integer.parseInt(strMask[2]);
		int nMask4 = Integer.parseInt(strMask[3]);
		if (topology.getMstrLabType().equalsIgnoreCase("icnd2")) {
			astrMask = nMask1 + "." + nMask2 + "." + nMask3 + "." + nMask4;
		}
		if (astrMask.equalsIgnoreCase("0.0.0.0")) {
			return "Bad mask /0 for address " + astrIP;
		}
		if (astrMask.equalsIgnoreCase("255.255.255.254")) {
			return "The Simulator does not support the use of mask 255.255.255.254 (/31).";
		}
		if (astrMask.equalsIgnoreCase("255.255.255.255") && !abLoopBack) {
			return "Bad mask /32 for address " + astrIP;
		}
		List<String> alValidMask = new ArrayList<>();
		alValidMask.add("128.0.0.0");
		alValidMask.add("192.0.0.0");
		alValidMask.add("224.0.0.0");
		alValidMask.add("240.0.0.0");
		alValidMask.add("248.0.0.0");
		alValidMask.add("252.0.0.0");
		alValidMask.add("254.0.0.0");
		alValidMask.add("255.0.0.0");
		alValidMask.add("255.128.0.0");
		alValidMask.add("255.192.0.0");
		alValidMask.add("255.224.0.0");
		alValidMask.add("255.240.0.0");
		alValidMask.add("255.248.0.0");
		alValidMask.add("255.252.0.0");
		alValidMask.add("255.254.0.0");
		alValidMask.add("255.255.0.0");
		alValidMask.add("255.255.128.0");
		alValidMask.add("255.255.192.0");
		alValidMask.add("255.255.224.0");
		alValidMask.add("255.255.240.0");
		alValidMask.add("255.255.248.0");
		alValidMask.add("255.255.252.0");
		alValidMask.add("255.255.254.0");
		alValidMask.add("255.255.255.0");
		alValidMask.add("255.255.255.128");
		alValidMask.add("255.255.255.192");
		alValidMask.add("255.255.255.224");
		alValidMask.add("255.255.255.240");
		alValidMask.add("255.255.255.248");
		alValidMask.add("255.255.255.252");
		// Only loopback interfaces also accept /32. Both branches give the same error when the
		// mask is still not in the list.
		if (abLoopBack) {
			alValidMask.add("255.255.255.255");
			if (!alValidMask.contains(astrMask)) {
				return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true) + " for address " + astrIP;
			}
		} else if (!alValidMask.contains(astrMask)) {
			return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true) + " for address " + astrIP;
		}
		// Only unicast, non-loopback, non-zero first octets are host addresses
		if (nIP1 != 0 && nIP1 != 127 && (nIP1 < 224 || nIP1 > 255)) {
			String ip1 = completeMask(Integer.toBinaryString(nIP1), false);
			String ip2 = completeMask(Integer.toBinaryString(nIP2), false);
			String ip3 = completeMask(Integer.toBinaryString(nIP3), false);
			String ip4 = completeMask(Integer.toBinaryString(nIP4), false);
			Integer val11 = new Integer(ip1);
			Integer val12 = new Integer(ip2);
			Integer val13 = new Integer(ip3);
			Integer val14 = new Integer(ip4);
			String mask1 = completeMask(Integer.toBinaryString(nMask1), false);
			String mask2 = completeMask(Integer.toBinaryString(nMask2), false);
			String mask3 = completeMask(Integer.toBinaryString(nMask3), false);
			String mask4 = completeMask(Integer.toBinaryString(nMask4), false);
			String strVal2 = mask1 + mask2 + mask3 + mask4;
			Integer val21 = new Integer(mask1);
			Integer val22 = new Integer(mask2);
			Integer val23 = new Integer(mask3);
			Integer val24 = new Integer(mask4);
			// Network address of the IP
			int b1 = nIP1 & nMask1;
			int b2 = nIP2 & nMask2;
			int b3 = nIP3 & nMask3;
			int b4 = nIP4 & nMask4;
			String strVal1 = b1 + "." + b2 + "." + b3 + "." + b4;
			// && binds tighter than ||. A loopback with /32 always goes on, and any other address
			// goes on only if it differs from its network address.
			if (abLoopBack && astrMask.equals("255.255.255.255") || !astrIP.equalsIgnoreCase(strVal1)) {
				String strInvrtmask1 = invertMask(mask1);
				String strInvrtmask2 = invertMask(mask2);
				String strInvrtmask3 = invertMask(mask3);
				String strInvrtmask4 = invertMask(mask4);
				val21 = new Integer(strInvrtmask1);
				val22 = new Integer(strInvrtmask2);
				val23 = new Integer(strInvrtmask3);
				val24 = new Integer(strInvrtmask4);
				int x1 = Integer.parseInt(strInvrtmask1, 2);
				int x2 = Integer.parseInt(strInvrtmask2, 2);
				int x3 = Integer.parseInt(strInvrtmask3, 2);
				int x4 = Integer.parseInt(strInvrtmask4, 2);
				strVal1 = val11 + "." + val12 + "." + val13 + "." + val14;
				// Broadcast address of the IP
				b1 = nIP1 | x1;
				b2 = nIP2 | x2;
				b3 = nIP3 | x3;
				b4 = nIP4 | x4;
				strVal2 = b1 + "." + b2 + "." + b3 + "." + b4;
				if (abLoopBack && astrMask.equals("255.255.255.255") || !astrIP.equalsIgnoreCase(strVal2)) {
					return null;
				}
				strVal2 = mask1 + mask2 + mask3 + mask4;
				return "Bad mask /" + strVal2.indexOf("0") + " for address " + astrIP;
			}
			return "Bad mask /" + strVal2.indexOf("0") + " for address " + astrIP;
		}
		return "Not a valid host address - " + astrIP;
	}
	
	/**
	 * Pads a binary or hex string to eight characters with '0', either in front (for octet bit
	 * strings) or at the end (for the hex mask text). For example, "101" becomes "00000101" in
	 * front or "10100000" at the end. Input of eight or more characters is returned unchanged
	 * because diff is then zero or negative.
	 */
	public static String completeMask(String astrMask, boolean bAtRear) {
		final int size = astrMask.length(); 
		StringBuffer strFinalVal = new StringBuffer();
        
        
		final int diff = 8-size;
		
		for(int x = 0; x < diff; x++) {
			
			strFinalVal.append("0");
		}
		if(bAtRear) {
			return astrMask + strFinalVal.toString();
		}
		strFinalVal.append(astrMask);
		return strFinalVal.toString();
	}
	
	/**
	 * Flips each '1' to '0' and every other character to '1'. It is meant for the 8-bit strings
	 * that completeMask produces, for example "11000000" becomes "00111111".
	 */
	public static String invertMask(String astrMask) {
		StringBuffer strInvertMask = new StringBuffer();
		final char[] cVal = astrMask.toCharArray();
		final int size = cVal.length;
		for(int x = 0; x < size; x++) {
			if(cVal[x] == '1') {
				strInvertMask.append("0");
			}
			else {
				strInvertMask.append("1");
			}
		}
		return strInvertMask.toString();
	}
	
    public static boolean compareTwoMasks(String astrMask1, String astrMask2) {
    	String[] strMask1 = astrMask1.split("\\.");
    	String[] strMask2 = astrMask2.split("\\.");
    	
    	String mask1 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[0])), false);
    	String mask2 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[1])), false);
    	String mask3 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[2])), false);
    	String mask4 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[3])), false);
    	String strFullMaskSet = mask1+mask2+mask3+mask4;
    	
        int nMaskVal1 = strFullMaskSet.indexOf("0");
    	
        
        mask1 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[0])), false);
    	mask2 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[1])), false);
    	mask3 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[2])), false);
    	mask4 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[3])), false);
    	strFullMaskSet = mask1+mask2+mask3+mask4;
    	
    	
    	int nMaskVal2 = strFullMaskSet.indexOf("0");
    	
    	if(nMaskVal2 < nMaskVal1)
    	{
    		return true;    		
    	}
    	
    	return false;
    }
    
    //Creates the sub-network address for a specified IP and Mask
    public static String getSubNetwork(String astrIP, String astrMask) {
    	
        final String[] strIP = astrIP.split("\\.");
        final String[] strMask = astrMask.split("\\.");
        
        int nIP1 = Integer.parseInt(strIP[0]);
        int nIP2 = Integer.parseInt(strIP[1]);
        int nIP3 = Integer.parseInt(strIP[2]);
        int nIP4 = Integer.parseInt(strIP[3]);
        
        int nMask1 = Integer.parseInt(strMask[0]);
        int nMask2 = Integer.parseInt(strMask[1]);
        int nMask3 = Integer.parseInt(strMask[2]);
        int nMask4 = Integer.parseInt(strMask[3]);
        
        int b1 = nIP1 & nMask1;
        int b2 = nIP2 & nMask2;
        int b3 = nIP3 & nMask3;
        int b4 = nIP4 & nMask4;
        String strVal1 = b1 +"."+b2+"."+b3+"."+b4;
        
        return strVal1;
    }

    // To check whether the specified VLAN number is valid
    public static String validateVlanNumber (final Integer anVlan, final boolean bShow) {
        
        // Unboxing means a null VLAN throws NullPointerException. Valid VLANs are 1 to 4094, and
        // those return null. bShow chooses between the show-command wording and the configuration
        // wording of the message.
        int nVlan = anVlan;
        String strVlan = anVlan.toString();
        if (nVlan == 0) {
        
            if (bShow) {
            
                return "Error: Invalid list: Character #2 delimits a number(" + anVlan + ") out side the range 1 to 4094";
            
            } else {
            
                return "% Command rejected: Bad instance list: Character #2 delimits a number(" + anVlan + ") out side the range 1 to 4094";
            
            }
            
        } else if (nVlan > 4094) {
        
            if (bShow) {
            
                // The character position is one past the last digit. For example, VLAN 5000 has
                // four digits, so the message names character #5.
                return "Error: Invalid list: Character #" + (strVlan.length() + 1) + " delimits a number(" + anVlan + ") out side the range 1 to 4094";
            
            } else {
            
                return "% Command rejected: Bad instance list: Character #" + (strVlan.length() + 1) + " delimits a number(" + anVlan + ") out side the range 1 to 4094";
            }
        } else if (nVlan < 0) {
        
            return "% Invalid input detected";
        }
        return null;
    }

    /**
     * The result is empty unless the outgoing interface belongs to a switch, is in trunk mode (any
     * case) and connects to another switch. The walk starts at the far switch, so the local
     * switch's own ports are not read unless a trunk leads back to it. The TreeSet returns the
     * VLANs sorted and without duplicates.
     */
    public static Set<Integer> getVtpNonPrunedList(InterfaceVO audOutgoingInterface) {
        final Set<Integer> alAllowedVlan = new TreeSet<Integer>();
        
        if ((audOutgoingInterface != null) && (audOutgoingInterface.getParentDevice() instanceof Switch)) {
            if ((audOutgoingInterface.getMstrOperationalMode() != null) && audOutgoingInterface.getMstrOperationalMode().equalsIgnoreCase("trunk") && (audOutgoingInterface.getConnectedInterface() != null) &&
                audOutgoingInterface.getConnectedInterface().getParentDevice() instanceof Switch) {
                	final InterfaceVO udConnectedInterface = audOutgoingInterface.getConnectedInterface();
                    final Switch udConnectedSwitch = (Switch) udConnectedInterface.getParentDevice();
                    final Set<Switch> setVisitedDevice = new TreeSet<Switch>();
                    addToPruningList(alAllowedVlan, setVisitedDevice, udConnectedSwitch);
            }
        }
        return alAllowedVlan;
    }

    // Collects the access VLANs of the up ports reachable over up trunk links
    public static void addToPruningList (Set<Integer> setAllowedVlan, Set<Switch> setVisitedDevice, Switch audActiveSwitch) {
        // Set.add returns false for a switch already seen, which stops the recursion from looping
        // around redundant trunk paths.
        if (setVisitedDevice.add(audActiveSwitch)) {
        	final HashMap<String, InterfaceVO> portMap = audActiveSwitch.getPorts();
    		final Iterator<String> iterPorts = portMap.keySet().iterator();
    		while (iterPorts.hasNext()) {
    			final InterfaceVO udIntVO = portMap.get(iterPorts.next());
    			// Unlike the caller, this check is case-sensitive: only the exact values "up" and
    			// "trunk" count. A trunk is followed only when the port at its far end is also up
    			// and sits on a switch.
    			if ((udIntVO != null) && udIntVO.getProtocolStatus().equals("up") && udIntVO.getMstrOperationalMode().equals("trunk")) {
    				final InterfaceVO udConnectedIntVO = udIntVO.getConnectedInterface();
    				if ((udConnectedIntVO != null) && (udConnectedIntVO.getProtocolStatus().equals("up")) && udConnectedIntVO.getParentDevice() instanceof Switch) {
    					addToPruningList(setAllowedVlan, setVisitedDevice,  (Switch) udConnectedIntVO.getParentDevice());
    				}
    			} else if ((udIntVO != null) && udIntVO.getProtocolStatus().equals("up")) {
					// Every other up port adds its access VLAN. A value that cannot be parsed as
					// an integer is logged and skipped, so one bad port does not stop the walk.
					try {
					    setAllowedVlan.add(Integer.valueOf(udIntVO.getAccessVlan()));
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
					}
    			}
    		}
        }
    }

	/**
	 * This method will return the hex md5 digest of the given password.
	 * 
	 * @param mstrPassword
	 * @return the Hash code
	 */
	public static String getHexMd5Digest(String mstrPassword) {
		// getBytes uses the platform default charset, so a password with non-ASCII characters can
		// hash differently on machines with different defaults.
		byte[] defaultBytes = mstrPassword.getBytes();
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(defaultBytes);
			byte[] messageDigest = algorithm.digest();
			StringBuffer hexString = new StringBuffer();

			// Each byte yields two digits, bytes below 0x10 with a leading zero, so the result is
			// a fixed 32 characters.
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]));

			messageDigest.toString();
			return hexString.toString();

		} catch (NoSuchAlgorithmException nsae) {
			LOGGER.error(nsae + nsae.getMessage());
		}
		// Returned only when the runtime has no MD5 provider.
		return "";
	}

	/**
	 * This method will return the digest split into groups of four
	 * characters, each followed by a space.
	 * 
	 * @param hexMd5Digest
	 * @return the hex md5 password
	 */
	public static String getHexMd5Form(String hexMd5Digest) {
		StringBuffer Message = new StringBuffer();

		// i advances by four per pass, three here plus the i++ below. A 32-character input yields
		// eight groups covering characters 0 to 31; input of fewer than four characters gives an
		// empty string.
		for (int i = 0; i <= (hexMd5Digest.length() - 4); i += 3) {
			// Each group is followed by a space, so the result ends with a trailing space.
			// Characters after the last full group of four are dropped, for example a
			// six-character input gives only its first group.
			String sub = hexMd5Digest.subSequence(i, i + 4).toString();
			Message.append(sub + " ");
			i++;
		}
		return Message.toString();
	}
	
	/**
	 * This function will return the ipv6 subnet address based on IPv6 address and it's prefix length
	 * 
	 * @param ipv6Address
	 * @param prefix
	 * @return : IPv6 Subnet address
	 */
	
	public static String getIpv6Subnet(String ipv6Address, int prefix) {
        
	    // Lookups use upper-case keys, which is why each input digit is upper-cased below. The
	    // output is therefore always in upper-case hex.
	    Map<String , Integer> hax2Dec = new HashMap<String , Integer>();
        hax2Dec.put("0", 0);
        hax2Dec.put("1", 1);
        hax2Dec.put("2", 2);
        hax2Dec.put("3", 3);
        hax2Dec.put("4", 4);
        hax2Dec.put("5", 5);
        hax2Dec.put("6", 6);
        hax2Dec.put("7", 7);
        hax2Dec.put("8", 8);
        hax2Dec.put("9", 9);
        hax2Dec.put("A", 10);
        hax2Dec.put("B", 11);
        hax2Dec.put("C", 12);
        hax2Dec.put("D", 13);
        hax2Dec.put("E", 14);
        hax2Dec.put("F", 15);
        
	    Map<Integer , String> Dec2Hex = new HashMap<Integer , String>();
        Dec2Hex.put(0, "0");
        Dec2Hex.put(1, "1");
        Dec2Hex.put(2, "2");
        Dec2Hex.put(3, "3");
        Dec2Hex.put(4, "4");
        Dec2Hex.put(5, "5");
        Dec2Hex.put(6, "6");
        Dec2Hex.put(7, "7");
        Dec2Hex.put(8, "8");
        Dec2Hex.put(9, "9");
        Dec2Hex.put(10, "A");
        Dec2Hex.put(11, "B");
        Dec2Hex.put(12, "C");
        Dec2Hex.put(13, "D");
        Dec2Hex.put(14, "E");
        Dec2Hex.put(15, "F");
        
	    Map<String , Integer> Bin2Hax = new HashMap<String , Integer>();
	    
	    Bin2Hax.put("0000", 0);
        Bin2Hax.put("0001", 1);
        Bin2Hax.put("0010", 2);
        Bin2Hax.put("0011", 3);
        Bin2Hax.put("0100", 4);
        Bin2Hax.put("0101", 5);
        Bin2Hax.put("0110", 6);
        Bin2Hax.put("0111", 7);
        Bin2Hax.put("1000", 8);
        Bin2Hax.put("1001", 9);
        Bin2Hax.put("1010", 10);
        Bin2Hax.put("1011", 11);
        Bin2Hax.put("1100", 12);
        Bin2Hax.put("1101", 13);
        Bin2Hax.put("1110", 14);
        Bin2Hax.put("1111", 15);
        
        
        // Number of zero bits needed to pad the prefix to a whole hex digit
        int rmd = 4 - (prefix % 4); 
        int ln = 0;
        
        // To store the prefix in binary bit
        StringBuffer prefixbit = new StringBuffer();
        
        // To form subnet address
        StringBuffer subnet = new StringBuffer();
       
        // prefixbit holds the mask as one '1' per prefix bit. The loop below only ever reads whole
        // four-bit slices that lie inside the prefix, so the slices it ANDs with are all "1111".
        for (int i = 0; i < prefix; i++) {
            prefixbit.append("1");
        }
        // Pad the last hex digit of the prefix with zeros
        if (rmd < 4) {
            for (int i = 0; i < rmd; i++) {
                prefixbit.append("0");
            }
        }
        
        // A "::" gap splits into an empty group. Such a group gets no padding and no digits and
        // adds only a ':' to the subnet.
        String[] octbegin = ipv6Address.split(":");
        for (int i = 0; i < octbegin.length; i++) {
            
            // Processing stops at the first hex digit that would reach past the prefix. With
            // prefix 64 on 2001:0DB8:ACAD:0001:..., groups 0 to 3 are copied and the subnet
            // becomes "2001:0DB8:ACAD:0001:".
            if (ln + 4 > prefix) {
                
                break;
            }
            // Left-pads short groups to four digits, so "db8" becomes "0db8". The leading zeros
            // stay in the output.
            int lessBit = 4 - (octbegin[i].length() % 4);
        
            if (lessBit < 4) {
                String zeroBitSet = "";
                for (int j = 0; j < lessBit; j++) {
                    zeroBitSet = zeroBitSet + "0";
                }
        
                octbegin[i] = zeroBitSet + octbegin[i];
                
            }
            
            int x = 0;
        
            x = 0;
            while(x < octbegin[i].length()) {
            
                if (ln + 4 > prefix) {
                    break;
                }
                
                int value = (hax2Dec.get(("" + octbegin[i].charAt(x)).toUpperCase(Locale.ENGLISH))) & (Bin2Hax.get(prefixbit.substring(ln, ln + 4)));
                subnet.append(Dec2Hex.get(value));
                x++;
                ln = ln + 4;
            }
            subnet.append(":");
        }

        ln = 0;
        String subnetStr = subnet.toString();
        //Unless the subnet contains FE, a prefix not on a 16 bit boundary
        //is completed by zero extending the group that holds its last bits
        if (!subnetStr.contains("FE") && (prefix % 16) != 0) {
            // Integer division picks the group that holds the prefix's last partial bits. For
            // prefix 52 this is group 3.
            int index = (int) Math.floor(prefix / 16);

            //To get last Octate
            char[] lastOctate = octbegin[index].toCharArray();
            String binLastOctate =  "";
            //To store the binary format of last octate
            for (int i = 0; i < 4; i++) {
                if (lastOctate.length > i) {
                    int hex =  Integer.parseInt(Character.toString(lastOctate[i]),16);
                    // Each hex digit becomes four binary digits. For example, group "1234" gives
                    // 0001001000110100.
                    binLastOctate = binLastOctate +  String.format("%04d",Integer.parseInt(Integer.toBinaryString(hex)));
                }

            }

            // To store binary last octate with zero extended to make it 16 bit
            StringBuffer binLastOctate1 = new StringBuffer();
            binLastOctate1.append("0000000000000000");

            // To Replace the 'original' last octate with zero extended last octate
            binLastOctate1.replace(0, (prefix % 16), binLastOctate.substring(0, (prefix % 16)));

            //Convert Bina to Hax format
            binLastOctate = "";

            // Convert the 16 bits to four hex digits
            for (int j = 0; j < 4; j++) {
                int value =  Bin2Hax.get(binLastOctate1.substring(ln, ln + 4));
                binLastOctate = binLastOctate + Dec2Hex.get(value);
                ln = ln+4;
            }
            
            // To remove the last ':' sign from subnet address so that we can append last octate
            
            subnet.deleteCharAt((subnet.length() - 1));
            
        
            // After the trailing ':' is removed, a remaining ':' means the last group was empty,
            // so the completed group fills that empty slot.
            if (subnet.charAt((subnet.length() - 1)) == ':') {
                subnet.replace(subnet.lastIndexOf(":") + 1, subnet.length(), binLastOctate);
            } else {
                String lstDbit = (subnet.substring(subnet.lastIndexOf(":") + 1));
                // A group of fewer than four digits was cut short by the first loop and is
                // replaced. With prefix 52, "...:ACAD:1" becomes "...:ACAD:1000". A full
                // four-digit group means the loop stopped before reaching the partial group, so it
                // is appended instead. With prefix 50, "2001:0DB8:ACAD" becomes
                // "2001:0DB8:ACAD:0000".
                if (lstDbit.length() < 4) {
                    subnet.replace(subnet.lastIndexOf(":") + 1, subnet.length(), binLastOctate);
                } else {
                    subnet.append((":" + binLastOctate));
                }
            }
        
            subnetStr = subnet.toString();
        }

        String network = "";

        // An empty subnet, for example with prefix 0, returns an empty string. Otherwise the
        // single trailing ':' is dropped, and no "::" is added for the host part.
        if (!subnetStr.equals("")) {
            // To remove last ':' sign from subnet address
        
            if (subnet.substring(subnet.length() - 1).equals(":")) {
                network = subnet.substring(0, subnet.length() - 1);
            } else {
                network = subnetStr;
            }
        }

        network = network + " ";

        return network.trim();
      
	}
	
	
	
}
