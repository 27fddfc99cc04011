package com.melvitro.common;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Static helpers for IPv4/IPv6 address and mask checks on dotted text, plus device lookups in a
 * topology. Unless a method catches it, input that is not four dot-separated decimal octets
 * throws.
 */
public class Validate implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Validate.class
			.getName());
	

		/**
		 * @param astrMask
		 *            - Mask to validate
		 * @return boolean
		 */
		public static boolean isValidMask(String astrMask) {
			boolean bMask = true;
			String[] mstrArrMask = astrMask.split("\\.");
			try {
				// Input with no dot is taken as an IPv6 prefix length, valid only from 0 to 128.
				// Non-numeric input or fewer than four octets is caught below and gives false.
				if (mstrArrMask.length == 1) {
					return isValidIPV6Mask(astrMask);
				} else {

					String mask1 = completeMask(
							Integer.toBinaryString(
									Integer.parseInt(mstrArrMask[0])), false);
					String mask2 = completeMask(
							Integer.toBinaryString(
									Integer.parseInt(mstrArrMask[1])), false);
					String mask3 = completeMask(
							Integer.toBinaryString(
									Integer.parseInt(mstrArrMask[2])), false);
					String mask4 = completeMask(
							Integer.toBinaryString(
									Integer.parseInt(mstrArrMask[3])), false);

					String fullVal = mask1 + "." + mask2 + "." + mask3 + "." + mask4;
					if (fullVal.indexOf("01") != -1
							|| fullVal.indexOf("0.1") != -1) {
						bMask = false;
					} else {
						bMask = true;
					}
				}

			} catch (Exception ex) {
				LOGGER.error(ex + ex.getMessage());
				bMask = false;
			}
			return bMask;
		}

		public static boolean isSameNetwork(String astrStartAddress,
				String astrEndAddress, String astrMask) {
			boolean bNetwork = true;
			String[] mstrArrStart = astrStartAddress.split("\\.");
			String[] mstrArrEnd = astrEndAddress.split("\\.");
			String[] mstrArrMask = astrMask.split("\\.");

			int nAStart = Integer.parseInt(mstrArrStart[0])
					& Integer.parseInt(mstrArrMask[0]);
			int nBStart = Integer.parseInt(mstrArrStart[1])
					& Integer.parseInt(mstrArrMask[1]);
			int nCStart = Integer.parseInt(mstrArrStart[2])
					& Integer.parseInt(mstrArrMask[2]);
			int nDStart = Integer.parseInt(mstrArrStart[3])
					& Integer.parseInt(mstrArrMask[3]);
			LOGGER.debug("nAStart>>" + nAStart + "<<nBStart>>" + nBStart
					+ "<<nCStart>>" + nCStart + "<<nDStart>>" + nDStart);

			int nAEnd = Integer.parseInt(mstrArrEnd[0])
					& Integer.parseInt(mstrArrMask[0]);
			int nBEnd = Integer.parseInt(mstrArrEnd[1])
					& Integer.parseInt(mstrArrMask[1]);
			int nCEnd = Integer.parseInt(mstrArrEnd[2])
					& Integer.parseInt(mstrArrMask[2]);
			int nDEnd = Integer.parseInt(mstrArrEnd[3])
					& Integer.parseInt(mstrArrMask[3]);
			LOGGER.debug("nAEnd>>" + nAEnd + "<<nBEnd>>" + nBEnd
					+ "<<nCEnd>>" + nCEnd + "<<nDEnd>>" + nDEnd);

			if (nAStart != nAEnd) {
				bNetwork = false;
			} else if (nBStart != nBEnd) {

				bNetwork = false;
			} else if (nCStart != nCEnd) {

				bNetwork = false;
			} else if (nDStart != nDEnd) {

				bNetwork = false;
			}
			return bNetwork;
		}

		// / <summary>does this wildcard mask make a valid subnet mask when inverted?</summary>
		public static boolean isValidWildCard(String astrValidateCommand) {
			String[] astrValidMaisk = astrValidateCommand.split("\\.");
			int aaOctact1 = 255 - Integer.parseInt(astrValidMaisk[0]);
			int aaOctact2 = 255 - Integer.parseInt(astrValidMaisk[1]);
			int aaOctact3 = 255 - Integer.parseInt(astrValidMaisk[2]);
			int aaOctact4 = 255 - Integer.parseInt(astrValidMaisk[3]);

			boolean mask = isValidMask(aaOctact1 + "." + aaOctact2 + "." + aaOctact3 + "." + aaOctact4);

			return mask;
		}
		public static String getMask(String astrValidateCommand){
			String[] astrValidMask = astrValidateCommand.split("\\.");
			int aaOctact1 = 255 - Integer.parseInt(astrValidMask[0]);
			int aaOctact2 = 255 - Integer.parseInt(astrValidMask[1]);
			int aaOctact3 = 255 - Integer.parseInt(astrValidMask[2]);
			int aaOctact4 = 255 - Integer.parseInt(astrValidMask[3]);
			return aaOctact1 + "." + aaOctact2 + "." + aaOctact3 + "." + aaOctact4;
		}
		
		
		/**
		 * Returns the prefix unchanged when it is from 0 to 128. Out-of-range or non-numeric input
		 * gives an empty string.
		 */
		public static String getIpv6Mask(String astrMask) {
			String mask = "";
			try {
				if (isValidIPV6Mask(astrMask)) {
					mask = astrMask;
				}
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}
			return mask;
		}
		
		/**
		 * @param astrNetworkAdress
		 * @param astrMask
		 * @return network Address
		 */
		public static String getNetwork(String astrNetworkAdress, String astrMask) {
			String[] mstrNetworkAdress = astrNetworkAdress.split("\\.");
			int nAStart =0;
			int nBStart = 0;
			int nCStart = 0;
			int nDStart = 0;
			if (astrMask != null) {
				String[] mstrArrMask = astrMask.split("\\.");
				if(mstrNetworkAdress != null && mstrNetworkAdress.length == 4){
				nAStart = Integer.parseInt(mstrNetworkAdress[0])
						& Integer.parseInt(mstrArrMask[0]);
				nBStart = Integer.parseInt(mstrNetworkAdress[1])
						& Integer.parseInt(mstrArrMask[1]);
				nCStart = Integer.parseInt(mstrNetworkAdress[2])
						& Integer.parseInt(mstrArrMask[2]);
				nDStart = Integer.parseInt(mstrNetworkAdress[3])
						& Integer.parseInt(mstrArrMask[3]);
				}
				return nAStart + "." + nBStart + "." + nCStart + "." + nDStart;				
				
			} 
			else {				
				nAStart = 0;
				nBStart = 0;
				nCStart = 0;
				nDStart = 0;
				
				if (mstrNetworkAdress[0] != "") {
					int aaOctact1 = Integer.parseInt(mstrNetworkAdress[0]);
					if(aaOctact1 >= 1 && aaOctact1 <= 127){
						nAStart = Integer.parseInt(mstrNetworkAdress[0]) & 255;
						nBStart = Integer.parseInt(mstrNetworkAdress[1]) & 0;
						nCStart = Integer.parseInt(mstrNetworkAdress[2]) & 0;
						nDStart = Integer.parseInt(mstrNetworkAdress[3]) & 0;
					}
					else if(aaOctact1 >= 128 && aaOctact1 <= 191){
						nAStart = Integer.parseInt(mstrNetworkAdress[0]) & 255;
						nBStart = Integer.parseInt(mstrNetworkAdress[1]) & 255;
						nCStart = Integer.parseInt(mstrNetworkAdress[2]) & 0;
						nDStart = Integer.parseInt(mstrNetworkAdress[3]) & 0;
					}
					else if(aaOctact1 >= 192 && aaOctact1 <= 223){
						nAStart = Integer.parseInt(mstrNetworkAdress[0]) & 255;
						nBStart = Integer.parseInt(mstrNetworkAdress[1]) & 255;
						nCStart = Integer.parseInt(mstrNetworkAdress[2]) & 255;
						nDStart = Integer.parseInt(mstrNetworkAdress[3]) & 0;
					}
					else {
						nAStart = Integer.parseInt(mstrNetworkAdress[0]) & 255;
						nBStart = Integer.parseInt(mstrNetworkAdress[1]) & 255;
						nCStart = Integer.parseInt(mstrNetworkAdress[2]) & 255;
						nDStart = Integer.parseInt(mstrNetworkAdress[3]) & 255;
					}					
				}			
				
				return nAStart + "." + nBStart + "." + nCStart + "." + nDStart;
			}			
		}
		
		
		public static String getIpv6Network(String astrNetworkAdress,
				String astrMask) {
			if(astrMask.split(".").length == 0){
				return getIpv6Subnet(astrNetworkAdress, Integer.parseInt(astrMask));
			}
			return "";
		}
		
	/**
	 * Returns the classful prefix length as text. First octet 0 gives "0", 1 to 127 gives "8", 128
	 * to 191 gives "16", 192 to 223 gives "24", and anything higher gives "32".
	 */
	public static String getClassFullMaskPrefix(String netId) {
		String[] mstrNetworkAdress = netId.split("\\.");
		int aaOctact1 = Integer.parseInt(mstrNetworkAdress[0]);
		int nAStart = 0;
		int nBStart = 0;
		int nCStart = 0;
		int nDStart = 0;

		if (netId != "") {
			if (aaOctact1 == 0)
				return "0";

			else if (aaOctact1 >= 1 && aaOctact1 <= 127)
				return "8";
			else if (aaOctact1 >= 128 && aaOctact1 <= 191)
				return "16";
			else if (aaOctact1 >= 192 && aaOctact1 <= 223)
				return "24";
			else
				return "32";
		}
		return null;

	}
	
		/**
		 * @param ipAddress
		 * @return Class of IP Address 
		 */
		public static String getClassOfIpAddress(String ipAddress){
			if (isABCD(ipAddress)) {
				// retrieve the value of the first octet.
				String[] IpStr = ipAddress.split("\\.");
				if(IpStr.length == 4){
					int firstOctet = Integer.parseInt(IpStr[0]); 
					if (1 <= firstOctet && firstOctet <= 126) 
						return "A";
					else if (128 <= firstOctet && firstOctet <= 191)
						return "B";
					else if (192 <= firstOctet && firstOctet <= 223)
						return "C";		
				}
			}
			
			return "";
		}

		/**
		 * @param mask
		 * @return isValidSubnetDHCPMask
		 */
		public static boolean isValidSubnetDHCPMask(String mask) {
			String[] maskIpStr = mask.split("\\.");
			mask = maskIpStr[0];
			for (int j = 1; j <= maskIpStr.length - 1; j++) {
				if (maskIpStr[j].equals("0"))
					mask += ".000";
				else
					mask += "." + maskIpStr[j];				
			}
			if (mask.equals("255.000.000.000")
					|| mask.equals("255.128.000.000")
					|| mask.equals("255.192.000.000")
					|| mask.equals("255.224.000.000")
					|| mask.equals("255.240.000.000")
					|| mask.equals("255.248.000.000")
					|| mask.equals("255.252.000.000")
					|| mask.equals("255.254.000.000")
					|| mask.equals("255.255.000.000")
					|| mask.equals("255.255.128.000")
					|| mask.equals("255.255.192.000")
					|| mask.equals("255.255.224.000")
					|| mask.equals("255.255.240.000")
					|| mask.equals("255.255.248.000")
					|| mask.equals("255.255.252.000")
					|| mask.equals("255.255.254.000")
					|| mask.equals("255.255.255.000")
					|| mask.equals("255.255.255.128")
					|| mask.equals("255.255.255.192")
					|| mask.equals("255.255.255.224")
					|| mask.equals("255.255.255.240")
					|| mask.equals("255.255.255.248")
					|| mask.equals("255.255.255.252")) {
				return true;
			} else
				return false;
		}

		public static boolean ipComparison(String astrStartAddress,
				String astrEndAddress) {
			boolean bResult = true;
			String[] mstrArrStart = astrStartAddress.split("\\.");
			String[] mstrArrEnd = astrEndAddress.split("\\.");
			if (Integer.parseInt(mstrArrStart[0]) > Integer
					.parseInt(mstrArrEnd[0])) {
				bResult = false;
			} else if ((Integer.parseInt(mstrArrStart[1]) > Integer
					.parseInt(mstrArrEnd[1]))
					&& (Integer.parseInt(mstrArrStart[0]) == Integer
							.parseInt(mstrArrEnd[0]))) {
				bResult = false;
			} else if ((Integer.parseInt(mstrArrStart[2]) > Integer
					.parseInt(mstrArrEnd[2]))
					&& (Integer.parseInt(mstrArrStart[0]) == Integer
							.parseInt(mstrArrEnd[0]))
					&& (Integer.parseInt(mstrArrStart[1]) == Integer
							.parseInt(mstrArrEnd[1]))) {
				bResult = false;
			} else if ((Integer.parseInt(mstrArrStart[3]) > Integer
					.parseInt(mstrArrEnd[3]))
					&& (Integer.parseInt(mstrArrStart[0]) == Integer
							.parseInt(mstrArrEnd[0]))
					&& (Integer.parseInt(mstrArrStart[1]) == Integer
							.parseInt(mstrArrEnd[1]))
					&& (Integer.parseInt(mstrArrStart[2]) == Integer
							.parseInt(mstrArrEnd[2]))) {
				bResult = false;
			}
			return bResult;
		}

		/**
		 * @param astrPrefix
		 * @return prefix mask
		 */
		public static String prefixMask(String astrPrefix) {
			// Accepts only "0" to "32". Any other text returns an empty string. Octets are
			// zero-padded to three digits, the same form that isValidSubnetDHCPMask compares
			// against.
			String mstrMask = "";
			if (astrPrefix.equalsIgnoreCase("0")) {
				mstrMask = "000.000.000.000";
			} else if (astrPrefix.equalsIgnoreCase("1")) {
				mstrMask = "128.000.000.000";
			} else if (astrPrefix.equalsIgnoreCase("2")) {
				mstrMask = "192.000.000.000";
			} else if (astrPrefix.equalsIgnoreCase("3")) {
				mstrMask = "224.000.000.000";
			} else if (astrPrefix.equalsIgnoreCase("4")) {
				mstrMask = "240.000.000.000";
			} else if (astrPrefix.equalsIgnoreCase("5")) {
				mstrMask = "248.000.000.000";
			} else if (astrPrefix.equalsIgnoreCase("6")) {
				mstrMask = "252.000.000.000";
			} else if (astrPrefix.equalsIgnoreCase("7")) {
				mstrMask = "254.000.000.000";
			} else if (astrPrefix.equalsIgnoreCase("8")) {
				mstrMask = "255.000.000.000";
			} else if (astrPrefix.equalsIgnoreCase("9")) {
				mstrMask = "255.128.000.000";
			} else if (astrPrefix.equalsIgnoreCase("10")) {
				mstrMask = "255.192.000.000";
			} else if (astrPrefix.equalsIgnoreCase("11")) {
				mstrMask = "255.224.000.000";
			} else if (astrPrefix.equalsIgnoreCase("12")) {
				mstrMask = "255.240.000.000";
			} else if (astrPrefix.equalsIgnoreCase("13")) {
				mstrMask = "255.248.000.000";
			} else if (astrPrefix.equalsIgnoreCase("14")) {
				mstrMask = "255.252.000.000";
			} else if (astrPrefix.equalsIgnoreCase("15")) {
				mstrMask = "255.254.000.000";
			} else if (astrPrefix.equalsIgnoreCase("16")) {
				mstrMask = "255.255.000.000";
			} else if (astrPrefix.equalsIgnoreCase("17")) {
				mstrMask = "255.255.128.000";
			} else if (astrPrefix.equalsIgnoreCase("18")) {
				mstrMask = "255.255.192.000";
			} else if (astrPrefix.equalsIgnoreCase("19")) {
				mstrMask = "255.255.224.000";
			} else if (astrPrefix.equalsIgnoreCase("20")) {
				mstrMask = "255.255.240.000";
			} else if (astrPrefix.equalsIgnoreCase("21")) {
				mstrMask = "255.255.248.000";
			} else if (astrPrefix.equalsIgnoreCase("22")) {
				mstrMask = "255.255.252.000";
			} else if (astrPrefix.equalsIgnoreCase("23")) {
				mstrMask = "255.255.254.000";
			} else if (astrPrefix.equalsIgnoreCase("24")) {
				mstrMask = "255.255.255.000";
			} else if (astrPrefix.equalsIgnoreCase("25")) {
				mstrMask = "255.255.255.128";
			} else if (astrPrefix.equalsIgnoreCase("26")) {
				mstrMask = "255.255.255.192";
			} else if (astrPrefix.equalsIgnoreCase("27")) {
				mstrMask = "255.255.255.224";
			} else if (astrPrefix.equalsIgnoreCase("28")) {
				mstrMask = "255.255.255.240";
			} else if (astrPrefix.equalsIgnoreCase("29")) {
				mstrMask = "255.255.255.248";
			} else if (astrPrefix.equalsIgnoreCase("30")) {
				mstrMask = "255.255.255.252";
			} else if (astrPrefix.equalsIgnoreCase("31")) {
				mstrMask = "255.255.255.254";
			} else if (astrPrefix.equalsIgnoreCase("32")) {
				mstrMask = "255.255.255.255";
			}
			return mstrMask;
		}

		/**
		 * @param subnetMask
		 * @return Prefix value
		 */
		public static int getPrefix(String subnetMask) {
			List<String> alValidMask = new ArrayList<String>();// all valid masks
			alValidMask.add("0.0.0.0");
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
			alValidMask.add("255.255.255.255");
			for (int i = 0; i < alValidMask.size(); i++) {
				if (alValidMask.get(i).equalsIgnoreCase(subnetMask)) {
					return i;
				}
			}
			return 0;
		}

		/**
		 * Returns the first Pc found, in the port map's key iteration order, or null when no port
		 * leads to a Pc.
		 */
		public static Pc getPcConnectedToSwitch(Switch sw) {
			Pc connectedPc = null;
			Iterator<String> swItr = sw.getPorts().keySet().iterator();
			while (swItr.hasNext()) {
				InterfaceVO swIntf = sw.getPorts(swItr.next());
				if (swIntf.getConnectedInterface() != null
						&& swIntf.getConnectedInterface().getParentDevice() instanceof Pc) {
					connectedPc = (Pc) swIntf.getConnectedInterface()
							.getParentDevice();
					break;
				}
			}
			return connectedPc;
		}

		/**
		 * Matches either MAC field of every router port, ignoring case. macAddress must not be
		 * null. A null field on its own just fails to match.
		 */
		public static boolean isMacAddressOnRouter(String macAddress,
				Device activeDevice, Topology topology) {
			boolean bRouterHasDestinationMac = false;

			for (Router router : topology.getRouters()) {
				Iterator<String> portItr = router.getPorts().keySet().iterator();
				while (portItr.hasNext()) {
					InterfaceVO srcRtrIntf = (InterfaceVO) router.getPorts().get(
							portItr.next()); 
					if (srcRtrIntf.getMacAddress() != null || srcRtrIntf.getMstrMAC() != null) {
						if (macAddress.equalsIgnoreCase(srcRtrIntf
								.getMacAddress()) || macAddress.equalsIgnoreCase(srcRtrIntf
										.getMstrMAC())) {
							return true;
						}
					}
				}

			}
			return bRouterHasDestinationMac;
		}

		/**
		 * Empty text, or a value outside int range, is rejected. A leading '+' or '-' is accepted
		 * by Integer.valueOf.
		 */
		public static boolean isValidHex(String astrHexa) {
			try {
				Integer.valueOf(astrHexa, 16);
				return true;
			} catch (NumberFormatException nfe) {

			}
			return false;
		}

		/**
		 * Returns 0 for invalid, 1 as soon as ".." appears (before any other check), and 2 for a
		 * valid address that expands to eight groups of at most four hex digits. Any exception
		 * also yields 0.
		 */
		public static int isValidIPV6Address(String astrIPV6) {
			try {
				String[] strArrIPV6Parts = null;
				String strReassembled = "";
				int nArrParts = 0;

				if (astrIPV6 == null) {
					return 0;
				}

				int nIndex = astrIPV6.indexOf("::");
				int nIPV6Len = astrIPV6.length();

				// if there are two dots
				if (astrIPV6.indexOf("..") != -1) {

					return 1;
				}

				if (nIndex != -1) {

					// more than one "::" substring - thats bad
					if (astrIPV6.indexOf("::", nIndex + 1) != -1) {

						return 0;
					}
					// **AAA::** is ok, **::AAA:AAA:*** is bad
					if (nIndex != (nIPV6Len - 2)
							&& astrIPV6.lastIndexOf(":") == nIPV6Len - 1) {

						return 0;
					}

					strArrIPV6Parts = astrIPV6.split(":");
					nArrParts = strArrIPV6Parts.length;

					StringBuffer strTmp = new StringBuffer("0");
					// Each "::" form is padded out to eight groups. For "2001:db8::1", split gives
					// four parts, strTmp is "0:0:0:0:0", and the middle case yields
					// "2001:db8:0:0:0:0:0:1".
					for (int nLoop = 0; nLoop < (8 - nArrParts); nLoop++) {
						strTmp.append(":" + "0");
					}

					// For "::1", split gives ["", "", "1"], so strTmp holds six zeros, and
					// prefixing "0:" yields "0:0:0:0:0:0:0:1".
					if (nIndex == 0) {
						if (nArrParts > 8) {

							strReassembled = astrIPV6.replaceFirst("::", strTmp
									.toString()
									+ ":");
						} else if (astrIPV6.equals("::")) {

							strReassembled = "0:0:0:0:0:0:0:0";
						} else {

							strReassembled = astrIPV6.replaceFirst("::", "0:"
									+ strTmp.toString() + ":");
						}
					} else if (nIndex == (nIPV6Len - 2)) {
						strReassembled = astrIPV6.replaceFirst("::", strTmp
								.toString().substring(1));
					} else {

						strReassembled = astrIPV6.replaceFirst("::", ":"
								+ strTmp.toString() + ":");
					}

				} else {

					// If the string ends with a colon, it's not valid
					if (astrIPV6.lastIndexOf(":") == nIPV6Len - 1) {

						return 0;
					}
					strReassembled = astrIPV6;
				}
				// the general case should now work out
				strArrIPV6Parts = strReassembled.split(":");
				nArrParts = strArrIPV6Parts.length;

				// let's not do more work than we have to
				if (nArrParts != 8) {

					return 0;
				}

				// so the parts are there, need to be good.
				int nHexa = 0;
				for (int nLoop = 0; nLoop < nArrParts; nLoop++) {
					// if theres more than 4 consecutive hex chars =
					// bang.
					if (strArrIPV6Parts[nLoop] != null
							&& strArrIPV6Parts[nLoop].length() > 4) {

						return 0;
					}
					// check it's only hex.
					if (!isValidHex(strArrIPV6Parts[nLoop])) {
						return 0;
					}

					// over the limit or less than zero.
					nHexa = Integer.valueOf(strArrIPV6Parts[nLoop], 16);
					if ((nHexa < 0) || ((nHexa > 65535))) {

						return 0;
					}
				}

				return 2;

			} catch (Exception ex) {
				LOGGER.error(ex + ex.getMessage());				
				return 0;
			}
		}

		/**
		 * Throws NumberFormatException for non-numeric text. Callers in this class catch it and
		 * treat the mask as invalid.
		 */
		public static boolean isValidIPV6Mask(String astrMask) throws Exception {
			int nMask = Integer.parseInt(astrMask.trim());
			if (nMask >= 0 && nMask <= 128) {
				return true;
			} else {
				return false;
			}
		}
	}
