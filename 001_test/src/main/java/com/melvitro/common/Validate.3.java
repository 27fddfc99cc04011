/*
 * Static helpers for checking and converting IPv4 dotted-quad strings and a few device-topology
 * lookups. Address methods split on dots and parse octets with Integer.parseInt, then either AND
 * them with a mask, compare them octet by octet, or match the whole string against fixed lists of
 * valid masks. Every method is independent and holds no state beyond the shared logger, except
 * that isValidWildCard reuses isValidMask. Only isMonth, isValidMask, getIpv6Mask and isValidHex
 * catch failures; elsewhere malformed input escapes as NumberFormatException or
 * ArrayIndexOutOfBoundsException. The topology helpers scan the port maps of Switch and Router
 * objects for a connected Pc or a matching MAC address.
 */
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
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * 
 * This is for common Validate methods
 * 
 */

public class Validate implements Serializable {
	/**
	 * Shared logger for the error and debug output of the static methods below; the class has no
	 * instance state to serialize.
	 */
	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());

	/**
	 * This method is used to validate the month. FOR EG : January, december.
	 * 
	 * @param astrMon
	 */
	public static boolean isMonth(String astrMon) {

		// Read before the try block, so a null argument throws NullPointerException to the caller
		// instead of returning false.
		int nLentth = astrMon.length();

		try {

			if (nLentth < 3) {
				return false;
			} else if (0 == "january".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "december".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;

			} else if (0 == "february".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "march".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "april".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "may".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "june".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "july".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "august".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "september".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "october".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else if (0 == "november".indexOf(astrMon.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else {
				return false;
			}

		} catch (Exception exp) {
			LOGGER.error(exp + exp.getMessage());
			return false;
		}

	}

	/**
	 * 
	 * This method is used to Validate the Alphanumeric
	 * 
	 * @param str
	 */
	public static boolean isAlphanumeric(String str) {

		char ch;
		// Only the first character is examined, and only ASCII letters pass. "a1" gives true, "1a"
		// gives false, and an empty string throws StringIndexOutOfBoundsException.
		ch = str.charAt(0);
		if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method is used to check the Given Subnet Mask is valid.
	 * 
	 * @param astrMask
	 */
	public static boolean isValidMask(String astrMask) {
		String[] mstrArrMask = null;
		boolean bMask = true;
		String mstrMask1 = "000000000";
		String mstrMask2 = "000000000";
		String mstrMask3 = "000000000";
		String mstrMask4 = "000000000";

		// A string with no dot yields one element and takes the IPv6 path. Two or three elements
		// make the octet reads below throw, which the catch turns into false. Elements after the
		// fourth are ignored.
		mstrArrMask = astrMask.split("\\.");

		try {
			if (mstrArrMask.length == 1) {
				bMask = (isValidIPV6Mask(astrMask));
			} else {
				mstrMask1 = Integer.toBinaryString(Integer.parseInt(mstrArrMask[0]));
				mstrMask1 = completeMask(mstrMask1, false);
				mstrMask2 = Integer.toBinaryString(Integer.parseInt(mstrArrMask[1]));
				mstrMask2 = completeMask(mstrMask2, false);
				mstrMask3 = Integer.toBinaryString(Integer.parseInt(mstrArrMask[2]));
				mstrMask3 = completeMask(mstrMask3, false);
				mstrMask4 = Integer.toBinaryString(Integer.parseInt(mstrArrMask[3]));
				mstrMask4 = completeMask(mstrMask4, false);
				String fullVal = mstrMask1 + "." + mstrMask2 + "." + mstrMask3 + "." + mstrMask4;
				// A mask is accepted only if no 0 bit is followed by a 1 bit, either inside an
				// octet string ("01") or across an octet boundary ("0.1"). So the 1 bits must form
				// one unbroken run from the left.
				if (fullVal.indexOf("01") == -1 && fullVal.indexOf("0.1") == -1) {
					bMask = true;
				} else {
					bMask = false;
				}
			}
		} catch (Exception ex) {
			// Non-numeric octets (NumberFormatException) and too few octets
			// (ArrayIndexOutOfBoundsException) both end up here and make the mask invalid.
			LOGGER.error(ex + ex.getMessage());
			bMask = false;
		}
		return bMask;

	}

	/**
	 * This method is used for checking the range, Means Start Address and End Address are in same Network.
	 * 
	 * @param astrStartAddress
	 * @param astrEndAddress
	 * @param astrMask
	 * @return
	 */
	public static boolean isSameNetwork(String astrStartAddress, String astrEndAddress, String astrMask) {
		boolean bNetwork = false;

		String[] mstrArrStart = astrStartAddress.split("\\.");
		String[] mstrArrEnd = astrEndAddress.split("\\.");
		String[] mstrArrMask = astrMask.split("\\.");
		bNetwork = true;
		// caliculating the start address and Mask.
		int nAStart = (Integer.parseInt(mstrArrStart[0])) & (Integer.parseInt(mstrArrMask[0]));
		int nBStart = (Integer.parseInt(mstrArrStart[1])) & (Integer.parseInt(mstrArrMask[1]));
		int nCStart = (Integer.parseInt(mstrArrStart[2])) & (Integer.parseInt(mstrArrMask[2]));
		int nDStart = (Integer.parseInt(mstrArrStart[3])) & (Integer.parseInt(mstrArrMask[3]));

		LOGGER.debug("nAStart>>" + nAStart + "<<" + "nBStart>>" + nBStart + "<<" + "nCStart>>" + nCStart + "<<"
				+ "nDStart>>" + nDStart);
		// calculating End Address and Mask.
		int nAEnd = (Integer.parseInt(mstrArrEnd[0])) & (Integer.parseInt(mstrArrMask[0]));
		int nBEnd = (Integer.parseInt(mstrArrEnd[1])) & (Integer.parseInt(mstrArrMask[1]));
		int nCEnd = (Integer.parseInt(mstrArrEnd[2])) & (Integer.parseInt(mstrArrMask[2]));
		int nDEnd = (Integer.parseInt(mstrArrEnd[3])) & (Integer.parseInt(mstrArrMask[3]));
		LOGGER.debug("nAEnd>>" + nAEnd + "<<" + "nBEnd>>" + nBEnd + "<<" + "nCEnd>>" + nCEnd + "<<" + "nDEnd>>"
				+ nDEnd);
		// The first differing masked octet ends the comparison; all four octets must agree for
		// true.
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

	/**
	 * This method is used to check the Given Subnet Wild Card Mask is valid.
	 * 
	 * @param astrValidateCommand
	 * @return
	 */
	public static boolean isValidWildCard(String astrValidateCommand) {

		int aaOctact1 = 0;
		int aaOctact2 = 0;
		int aaOctact3 = 0;
		int aaOctact4 = 0;

		String[] astrValidMaisk = astrValidateCommand.split("\\.");

		aaOctact1 = 255 - (Integer.parseInt(astrValidMaisk[0]));
		aaOctact2 = 255 - (Integer.parseInt(astrValidMaisk[1]));
		aaOctact3 = 255 - (Integer.parseInt(astrValidMaisk[2]));
		aaOctact4 = 255 - (Integer.parseInt(astrValidMaisk[3]));

		return isValidMask(aaOctact1 + "." + aaOctact2 + "." + aaOctact3 + "." + aaOctact4);
	}

	/**
	 * This method is used to get the Subnet mask from wild Card. 
	 * 0.0.0.255(wild card) = 255.255.255.0(subnet mask)
	 * 
	 * @param astrValidateCommand
	 * @return
	 */
	public static String getMask(String astrValidateCommand) {

		int aaOctact1 = 0;
		int aaOctact2 = 0;
		int aaOctact3 = 0;
		int aaOctact4 = 0;
		String[] astrValidMask = astrValidateCommand.split("\\.");

		aaOctact1 = 255 - (Integer.parseInt(astrValidMask[0]));
		aaOctact2 = 255 - (Integer.parseInt(astrValidMask[1]));
		aaOctact3 = 255 - (Integer.parseInt(astrValidMask[2]));
		aaOctact4 = 255 - (Integer.parseInt(astrValidMask[3]));

		return (aaOctact1 + "." + aaOctact2 + "." + aaOctact3 + "." + aaOctact4);

	}

	/**
	 * This method is used to get the Subnet mask of IpV6.
	 * 
	 * @param astrMask
	 * @return
	 */
	public static String getIpv6Mask(String astrMask) {

		String mask = "";
		try {
			// The input is returned unchanged only when isValidIPV6Mask accepts it. Otherwise, or
			// if that call throws, the result is the empty string.
			if (isValidIPV6Mask(astrMask))
				mask = astrMask;
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
		return mask;
	}

	/**
	 * This method is used to get the Network Address
	 * 
	 * @param astrNetworkAdress
	 * @param astrMask
	 * @return
	 */
	public static String getNetwork(String astrNetworkAdress, String astrMask) {

		String[] mstrNetworkAdress = astrNetworkAdress.split("\\.");

		// With a mask, the network is the octet-wise AND of address and mask. A null mask falls
		// through to the classful default in the else branch.
		if (astrMask != null) {

			int nAStart = 0;
			int nBStart = 0;
			int nCStart = 0;
			int nDStart = 0;

			String[] mstrArrMask = astrMask.split("\\.");
			// caliculating the start address and Mask.
			if (mstrNetworkAdress != null && mstrNetworkAdress.length == 4) {
				nAStart = (Integer.parseInt(mstrNetworkAdress[0])) & (Integer.parseInt(mstrArrMask[0]));
				nBStart = (Integer.parseInt(mstrNetworkAdress[1])) & (Integer.parseInt(mstrArrMask[1]));
				nCStart = (Integer.parseInt(mstrNetworkAdress[2])) & (Integer.parseInt(mstrArrMask[2]));
				nDStart = (Integer.parseInt(mstrNetworkAdress[3])) & (Integer.parseInt(mstrArrMask[3]));
			}

			return (nAStart + "." + nBStart + "." + nCStart + "." + nDStart);
		} else {

			int nAStart = 0;
			int nBStart = 0;
			int nCStart = 0;
			int nDStart = 0;
			// caliculating the start address and Mask.
			if (!mstrNetworkAdress[0].isEmpty()) {
				int aaOctact1 = Integer.parseInt(mstrNetworkAdress[0]);
				// check the Address is class A,B,C or D address.
				if (aaOctact1 >= 1 && aaOctact1 <= 127) {
					/**
					 * Class A range is 1-127. Default subnet mask 255.0.0.0,
					 * With 8 bit as network address and remaining 24 bis as
					 * host address in IP addressing.
					 */
					nAStart = (Integer.parseInt(mstrNetworkAdress[0])) & (255);
					nBStart = (Integer.parseInt(mstrNetworkAdress[1])) & (0);
					nCStart = (Integer.parseInt(mstrNetworkAdress[2])) & (0);
					nDStart = (Integer.parseInt(mstrNetworkAdress[3])) & (0);

				} else if (aaOctact1 >= 128 && aaOctact1 <= 191) {

					/**
					 * Class B range 128-191. Default subnet mask 255.255.0.0,
					 * With 16 bit as network address and remainings 16 bis as
					 * host addres in IP addressing.
					 */
					nAStart = (Integer.parseInt(mstrNetworkAdress[0])) & (255);
					nBStart = (Integer.parseInt(mstrNetworkAdress[1])) & (255);
					nCStart = (Integer.parseInt(mstrNetworkAdress[2])) & (0);
					nDStart = (Integer.parseInt(mstrNetworkAdress[3])) & (0);

				} else if (aaOctact1 >= 192 && aaOctact1 <= 223) {

					/**
					 * Class C 192-223 range, default subnet mask is
					 * 255.255.255.0, with 24 bit network address and
					 * remainings 8 bits as host address in IP addressing.
					 */
					nAStart = (Integer.parseInt(mstrNetworkAdress[0])) & (255);
					nBStart = (Integer.parseInt(mstrNetworkAdress[1])) & (255);
					nCStart = (Integer.parseInt(mstrNetworkAdress[2])) & (255);
					nDStart = (Integer.parseInt(mstrNetworkAdress[3])) & (0);
				} else {
					// A first octet of 0 or 224 and above keeps all four octets. ANDing with 255
					// leaves values from 0 to 255 unchanged.
					nAStart = (Integer.parseInt(mstrNetworkAdress[0])) & (255);
					nBStart = (Integer.parseInt(mstrNetworkAdress[1])) & (255);
					nCStart = (Integer.parseInt(mstrNetworkAdress[2])) & (255);
					nDStart = (Integer.parseInt(mstrNetworkAdress[3])) & (255);

				}
			}
			return (nAStart + "." + nBStart + "." + nCStart + "." + nDStart);
		}

	}

	/**
	 * This method is used to get the IP subnet address based on the given subnet mask.
	 * 
	 * @param astrNetworkAdress
	 * @param astrMask
	 * @return
	 */
	public static String getIpv6Network(String astrNetworkAdress, String astrMask) {

		// The IPv6 mask must be a non-empty string with no dot. It is parsed as a decimal prefix
		// length, and a non-numeric value throws NumberFormatException. A dotted or empty mask
		// returns "".
		if (astrMask.split("\\.").length == 1 && astrMask.length() > 0) {
			return getIpv6Subnet(astrNetworkAdress, Integer.parseInt(astrMask));
		} else {
			return "";
		}
	}

	/**
	 * Returns the classful prefix length as a string, chosen from the first octet: "8" for 1-127,
	 * "16" for 128-191, "24" for 192-223, and "32" for 224 and above. A first octet of 0 gives
	 * "0", and an empty netId gives null. Unlike getClassOfIpAddress, this method puts 127 in
	 * class A.
	 */
	public static String getClassFullMaskPrefix(String netId) {

		String[] mstrNetworkAdress = netId.split("\\.");

		if (!netId.isEmpty()) {
			int aaOctact1 = Integer.parseInt(mstrNetworkAdress[0]);
			if (aaOctact1 == 0) {
				return "0";
			} else if (aaOctact1 >= 1 && aaOctact1 <= 127) {
				// Class A,network address,8 bits
				return "8";
			} else if (aaOctact1 >= 128 && aaOctact1 <= 191) {
				// Class B,network address host address,16 bits
				return "16";
			} else if (aaOctact1 >= 192 && aaOctact1 <= 223) {
				// Class C,network address and host address,24 bits
				return "24";
			} else {
				// IP addresses of range 224 to 255 i.e. 'Class D' is beyond
				// scope of subnet concept (used for multicast / experimental
				// purposes).
				return "32";
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns "A" for a first octet of 1-126, "B" for 128-191 and "C" for 192-223, and "" for
	 * everything else. That includes 0, 127, 224 and above, any string that isABCD rejects, and
	 * any string that does not split into four parts.
	 */
	public static String getClassOfIpAddress(String ipAddress) {

		// validate the ip address format
		if (isABCD(ipAddress)) {

			String IpStr[] = ipAddress.split("\\."); // four in octect
			if (IpStr.length == 4) {

				int firstOctet = Integer.parseInt(IpStr[0]);

				if (1 <= firstOctet && firstOctet <= 126) {

					return "A";
				} else if (128 <= firstOctet && firstOctet <= 191) {

					return "B";
				} else if (192 <= firstOctet && firstOctet <= 223) {

					return "C";

				}

			}

		}
		return "";
	}

	public static boolean isValidSubnetDHCPMask(String mask) {

		boolean isSubnetMask = false;

		String[] maskIpStr = mask.split("\\.");
		mask = maskIpStr[0];
		for (int j = 1; j <= (maskIpStr.length - 1); j++) {
			if (maskIpStr[j].equals("0")) {

				mask = mask + ".000";
			} else {
				mask = mask + "." + maskIpStr[j];
			}

		}
		// only the following masks are accepted
		if (!(mask.equals("255.000.000.000") || mask.equals("255.128.000.000") || mask.equals("255.192.000.000")
				|| mask.equals("255.224.000.000") || mask.equals("255.240.000.000") || mask.equals("255.248.000.000")
				|| mask.equals("255.252.000.000") || mask.equals("255.254.000.000") || mask.equals("255.255.000.000")
				|| mask.equals("255.255.128.000") || mask.equals("255.255.192.000") || mask.equals("255.255.224.000")
				|| mask.equals("255.255.240.000") || mask.equals("255.255.248.000") || mask.equals("255.255.252.000")
				|| mask.equals("255.255.254.000") || mask.equals("255.255.255.000") || mask.equals("255.255.255.128")
				|| mask.equals("255.255.255.192") || mask.equals("255.255.255.224") || mask.equals("255.255.255.240")
				|| mask.equals("255.255.255.248") || mask.equals("255.255.255.252"))) {
			return isSubnetMask;
		} else {
			isSubnetMask = true;
			return isSubnetMask;
		}
	}

	public static boolean ipComparison(String astrStartAddress, String astrEndAddress) {
		boolean bResult = false;
		String[] mstrArrStart = astrStartAddress.split("\\.");
		String[] mstrArrEnd = astrEndAddress.split("\\.");
		bResult = true;

		if (Integer.parseInt(mstrArrStart[0]) > Integer.parseInt(mstrArrEnd[0])) {

			bResult = false;

		} else if ((Integer.parseInt(mstrArrStart[1]) > Integer.parseInt(mstrArrEnd[1]))
				&& (Integer.parseInt(mstrArrStart[0]) == Integer.parseInt(mstrArrEnd[0]))) {

			bResult = false;

		} else if ((Integer.parseInt(mstrArrStart[2]) > Integer.parseInt(mstrArrEnd[2]))
				&& (Integer.parseInt(mstrArrStart[0]) == Integer.parseInt(mstrArrEnd[0]))
				&& (Integer.parseInt(mstrArrStart[1]) == Integer.parseInt(mstrArrEnd[1]))) {

			bResult = false;

		} else if ((Integer.parseInt(mstrArrStart[3]) > Integer.parseInt(mstrArrEnd[3]))
				&& (Integer.parseInt(mstrArrStart[0]) == Integer.parseInt(mstrArrEnd[0]))
				&& (Integer.parseInt(mstrArrStart[1]) == Integer.parseInt(mstrArrEnd[1]))
				&& (Integer.parseInt(mstrArrStart[2]) == Integer.parseInt(mstrArrEnd[2]))) {

			bResult = false;

		}

		return bResult;
	}

	/**
	 * Maps a decimal prefix from "0" to "32" to the matching CommonConstants mask. Any other text,
	 * including a form with a leading zero such as "08", returns "".
	 */
	public static String prefixMask(String astrPrefix) {
		String mstrMask = "";
		if (astrPrefix.equalsIgnoreCase("0")) {
			mstrMask = CommonConstants.MASK_PREFIX0;
		} else if (astrPrefix.equalsIgnoreCase("1")) {
			mstrMask = CommonConstants.MASK_PREFIX1;
		} else if (astrPrefix.equalsIgnoreCase("2")) {
			mstrMask = CommonConstants.MASK_PREFIX2;
		} else if (astrPrefix.equalsIgnoreCase("3")) {
			mstrMask = CommonConstants.MASK_PREFIX3;
		} else if (astrPrefix.equalsIgnoreCase("4")) {
			mstrMask = CommonConstants.MASK_PREFIX4;
		} else if (astrPrefix.equalsIgnoreCase("5")) {
			mstrMask = CommonConstants.MASK_PREFIX5;
		} else if (astrPrefix.equalsIgnoreCase("6")) {
			mstrMask = CommonConstants.MASK_PREFIX6;
		} else if (astrPrefix.equalsIgnoreCase("7")) {
			mstrMask = CommonConstants.MASK_PREFIX7;
		} else if (astrPrefix.equalsIgnoreCase("8")) {
			mstrMask = CommonConstants.MASK_PREFIX8;
		} else if (astrPrefix.equalsIgnoreCase("9")) {
			mstrMask = CommonConstants.MASK_PREFIX9;
		} else if (astrPrefix.equalsIgnoreCase("10")) {
			mstrMask = CommonConstants.MASK_PREFIX10;
		} else if (astrPrefix.equalsIgnoreCase("11")) {
			mstrMask = CommonConstants.MASK_PREFIX11;
		} else if (astrPrefix.equalsIgnoreCase("12")) {
			mstrMask = CommonConstants.MASK_PREFIX12;
		} else if (astrPrefix.equalsIgnoreCase("13")) {
			mstrMask = CommonConstants.MASK_PREFIX13;
		} else if (astrPrefix.equalsIgnoreCase("14")) {
			mstrMask = CommonConstants.MASK_PREFIX14;
		} else if (astrPrefix.equalsIgnoreCase("15")) {
			mstrMask = CommonConstants.MASK_PREFIX15;
		} else if (astrPrefix.equalsIgnoreCase("16")) {
			mstrMask = CommonConstants.MASK_PREFIX16;
		} else if (astrPrefix.equalsIgnoreCase("17")) {
			mstrMask = CommonConstants.MASK_PREFIX17;
		} else if (astrPrefix.equalsIgnoreCase("18")) {
			mstrMask = CommonConstants.MASK_PREFIX18;
		} else if (astrPrefix.equalsIgnoreCase("19")) {
			mstrMask = CommonConstants.MASK_PREFIX19;
		} else if (astrPrefix.equalsIgnoreCase("20")) {
			mstrMask = CommonConstants.MASK_PREFIX20;
		} else if (astrPrefix.equalsIgnoreCase("21")) {
			mstrMask = CommonConstants.MASK_PREFIX21;
		} else if (astrPrefix.equalsIgnoreCase("22")) {
			mstrMask = CommonConstants.MASK_PREFIX22;
		} else if (astrPrefix.equalsIgnoreCase("23")) {
			mstrMask = CommonConstants.MASK_PREFIX23;
		} else if (astrPrefix.equalsIgnoreCase("24")) {
			mstrMask = CommonConstants.MASK_PREFIX24;
		} else if (astrPrefix.equalsIgnoreCase("25")) {
			mstrMask = CommonConstants.MASK_PREFIX25;
		} else if (astrPrefix.equalsIgnoreCase("26")) {
			mstrMask = CommonConstants.MASK_PREFIX26;
		} else if (astrPrefix.equalsIgnoreCase("27")) {
			mstrMask = CommonConstants.MASK_PREFIX27;
		} else if (astrPrefix.equalsIgnoreCase("28")) {
			mstrMask = CommonConstants.MASK_PREFIX28;
		} else if (astrPrefix.equalsIgnoreCase("29")) {
			mstrMask = CommonConstants.MASK_PREFIX29;
		} else if (astrPrefix.equalsIgnoreCase("30")) {
			mstrMask = CommonConstants.MASK_PREFIX30;
		} else if (astrPrefix.equalsIgnoreCase("31")) {
			mstrMask = CommonConstants.MASK_PREFIX31;
		} else if (astrPrefix.equalsIgnoreCase("32")) {
			mstrMask = CommonConstants.MASK_PREFIX32;
		}
		return mstrMask;
	}

	public static int getPrefix(String subnetMask) {
		List<String> alValidMask = new ArrayList<String>();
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
	 * Returns the Pc on the first port, in key-set iteration order, whose connected interface
	 * belongs to a Pc. Returns null when no port has a Pc attached.
	 */
	public static Pc getPcConnectedToSwitch(Switch sw) {
		Pc connectedPc = null;
		Iterator<String> swItr = sw.getPorts().keySet().iterator();
		while (swItr.hasNext()) {
			InterfaceVO swIntf = sw.getPorts(swItr.next());
			if (swIntf.getConnectedInterface() != null
					&& swIntf.getConnectedInterface().getParentDevice() instanceof Pc) {
				connectedPc = (Pc) (swIntf.getConnectedInterface().getParentDevice());
				break;
			}

		}
		return connectedPc;
	}

	/**
	 * Scans every port of every router in the topology. equalsIgnoreCase returns false for a null
	 * argument, so one non-null MAC field on an interface is enough to compare safely. A null
	 * macAddress throws NullPointerException.
	 */
	public static boolean isMacAddressOnRouter(String macAddress, Device activeDevice, Topology topology) {
		Router routers[] = topology.getRouters();
		for (Router router : routers) {
			Iterator<String> portItr = router.getPorts().keySet().iterator();
			while (portItr.hasNext()) {
				InterfaceVO srcRtrIntf = (InterfaceVO) router.getPorts().get(portItr.next());
				// Each interface holds two MAC fields, and a match on either field counts.
				if (srcRtrIntf.getMacAddress() != null || srcRtrIntf.getMstrMAC() != null) {
					if (macAddress.equalsIgnoreCase(srcRtrIntf.getMacAddress())
							|| macAddress.equalsIgnoreCase(srcRtrIntf.getMstrMAC()))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Parses the string as a signed base-16 int. A leading '-' or '+' is accepted, and "FFFFFFFF"
	 * is rejected because it overflows int. Null and empty strings both raise
	 * NumberFormatException, so they return false.
	 */
	public static boolean isValidHex(String astrHexa) {
		try {
			Integer.valueOf(astrHexa, 16);
		} catch (final NumberFormatException e) {

			return false;
		}

		return true;
	}

}
