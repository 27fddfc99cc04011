package com.melvitro.common;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.ExcludedAddressVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * These are static checks on dotted IPv4 strings, masks, numeric ranges, times and month names.
 * The class holds no instance state.
 */
public class Validate implements Serializable {

	/** Logger instance */
	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());

	/** Index of the octet that failed the last isABCD check */
	public static int wrongPositionIpaddress = 0;

	public static boolean isLowerALreadyExisted(String ipToCheck, String lowerExcludeIp) {
		boolean flag = false;
		if (isABCD(ipToCheck) && isABCD(lowerExcludeIp)) {

			if (ipToCheck.substring(0, 1).equals(".") || ipToCheck.substring(ipToCheck.length() - 1).equals(".")) {
				flag = false;
			}

			if (lowerExcludeIp.substring(0, 1).equals(".")
					|| lowerExcludeIp.substring(lowerExcludeIp.length() - 1).equals(".")) {
				flag = false;
			}
			String[] ipToCheckArray = ipToCheck.split("\\.");
			String[] lowerExcludeIpArray = lowerExcludeIp.split("\\.");

			if ((Integer.parseInt(ipToCheckArray[0]) == Integer.parseInt(lowerExcludeIpArray[0]))
					&& (Integer.parseInt(ipToCheckArray[1]) == Integer.parseInt(lowerExcludeIpArray[1]))
					&& (Integer.parseInt(ipToCheckArray[2]) == Integer.parseInt(lowerExcludeIpArray[2]))
					&& (Integer.parseInt(ipToCheckArray[3]) == Integer.parseInt(lowerExcludeIpArray[3]))) {
				flag = true;
			}

		}

		return flag;
	}

	/**
	 * First octet must be 1-223 and the other three octets 0-255.
	 * 
	 * @param IP Address
	 * @return boolean true = Valid Ip for Exclude Range
	 */

	public static boolean isValidLowerIpForExcludeRange(String abcd) {

		boolean flag = false;
		if (isABCD(abcd)) {

			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				flag = false;
			}

			String[] arr = abcd.split("\\.");
			if (Integer.parseInt(arr[0]) >= 1 && Integer.parseInt(arr[0]) <= 223) {
				if (Integer.parseInt(arr[1]) >= 0 && Integer.parseInt(arr[1]) <= 255) {
					if (Integer.parseInt(arr[2]) >= 0 && Integer.parseInt(arr[2]) <= 255) {
						if ((Integer.parseInt(arr[3]) >= 0 && Integer.parseInt(arr[3]) <= 255)) {
							flag = true;
						}
					}
				}
			}
		}

		return flag;

	}

	public static boolean isIpInExcludedAddressList(Router mudActiveRouter, String ip) {
		boolean flag = false;
		// The loop stops at the first entry that matches. An entry with both bounds is tested as a
		// range, an entry with only a low bound is tested for equality, and an entry with no low
		// bound is skipped. Each element must be an ExcludedAddressVO, or the cast throws.
		for (int i = 0; i < mudActiveRouter.getExcludedIpRangeList().size(); i++) {
			ExcludedAddressVO addressVO = (ExcludedAddressVO) mudActiveRouter.getExcludedIpRangeList().get(i);
			if (addressVO.getExcludeIpLowAddress() != null && addressVO.getExcludeIpHighAddress() != null) {
				flag = Validate.checkIpValidInExcludedList(addressVO.getExcludeIpLowAddress(),
						addressVO.getExcludeIpHighAddress(), ip);
			} else {
				if (addressVO.getExcludeIpLowAddress() != null) {
					flag = Validate.isIpEqualToLowerExcludedAddress(ip, addressVO.getExcludeIpLowAddress());
				}
			}
			if (flag) {
				break;
			}

		}
		return flag;
	}

	public static boolean isIpEqualToLowerExcludedAddress(String ipToCheck, String low) {
		boolean flag = false;
		if (isABCD(ipToCheck) && isABCD(low)) {

			// isABCD branches on a leading or trailing dot, so that form is rejected again here
			// before splitting.
			if (low.substring(0, 1).equals(".") || low.substring(low.length() - 1).equals(".")) {
				return false;
			}

			if (ipToCheck.substring(0, 1).equals(".") || ipToCheck.substring(ipToCheck.length() - 1).equals(".")) {
				return false;
			}
			String[] lowArr = low.split("\\.");
			String[] ipTocheck = ipToCheck.split("\\.");

			if ((Integer.parseInt(lowArr[0]) == Integer.parseInt(ipTocheck[0]))
					&& (Integer.parseInt(lowArr[1]) == Integer.parseInt(ipTocheck[1]))
					&& (Integer.parseInt(lowArr[2]) == Integer.parseInt(ipTocheck[2]))
					&& (Integer.parseInt(lowArr[3]) == Integer.parseInt(ipTocheck[3]))) {
				flag = true;
			}

		}
		return flag;
	}

	public static boolean checkIpValidInExcludedList(String low, String high, String ipToCheck) {
		boolean flag = false;
		if (isABCD(ipToCheck) && isABCD(low) && isABCD(high)) {

			if (low.substring(0, 1).equals(".") || low.substring(low.length() - 1).equals(".")) {
				return false;
			}

			if (high.substring(0, 1).equals(".") || high.substring(high.length() - 1).equals(".")) {
				return false;
			}

			if (ipToCheck.substring(0, 1).equals(".") || ipToCheck.substring(ipToCheck.length() - 1).equals(".")) {
				return false;
			}
			String[] lowArr = low.split("\\.");
			String[] highArr = high.split("\\.");
			String[] ipTocheck = ipToCheck.split("\\.");

			if ((Integer.parseInt(lowArr[0]) <= Integer.parseInt(ipTocheck[0])
					&& Integer.parseInt(ipTocheck[0]) <= Integer.parseInt(highArr[0]))
					&& (Integer.parseInt(lowArr[1]) <= Integer.parseInt(ipTocheck[1])
							&& Integer.parseInt(ipTocheck[1]) <= Integer.parseInt(highArr[1]))
					&& (Integer.parseInt(lowArr[2]) <= Integer.parseInt(ipTocheck[2])
							&& Integer.parseInt(ipTocheck[2]) <= Integer.parseInt(highArr[2]))
					&& (Integer.parseInt(lowArr[3]) <= Integer.parseInt(ipTocheck[3])
							&& Integer.parseInt(ipTocheck[3]) <= Integer.parseInt(highArr[3]))) {
				flag = true;
			}

		}
		return flag;
	}

	/**
	 * First octet must be 1-223 and the other three octets 0-255; 1.0.0.0 is
	 * rejected.
	 * 
	 * @param IP Address
	 * @return boolean true = Valid Ip for Exclude Range
	 * 
	 */

	public static boolean isValidHigherIpForExcludeRange(String abcd) {

		boolean flag = false;
		if (isABCD(abcd)) {

			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				flag = false;
			}

			String[] arr = abcd.split("\\.");

			// This is compared as text, so only this exact spelling is rejected.
			if (!abcd.equals("1.0.0.0")) {
				if (Integer.parseInt(arr[0]) >= 1 && Integer.parseInt(arr[0]) <= 223) {
					if (Integer.parseInt(arr[1]) >= 0 && Integer.parseInt(arr[1]) <= 255) {
						if (Integer.parseInt(arr[2]) >= 0 && Integer.parseInt(arr[2]) <= 255) {
							if ((Integer.parseInt(arr[3]) >= 0 && Integer.parseInt(arr[3]) <= 255)) {
								flag = true;
							}
						}
					}
				}
			}
		}

		return flag;

	}

	public static boolean islowerIpSmallerThanHigherIp(String low, String high) {
		boolean flag = false;
		if (isABCD(low) && isABCD(high)) {

			if (low.substring(0, 1).equals(".") || low.substring(low.length() - 1).equals(".")) {
				return false;
			}

			if (high.substring(0, 1).equals(".") || high.substring(high.length() - 1).equals(".")) {
				return false;
			}

			String[] lowArr = low.split("\\.");
			String[] highArr = high.split("\\.");

			if (Integer.parseInt(lowArr[0]) <= Integer.parseInt(highArr[0])) {
				if (Integer.parseInt(lowArr[1]) <= Integer.parseInt(highArr[1])) {
					if (Integer.parseInt(lowArr[2]) <= Integer.parseInt(highArr[2])) {
						if (Integer.parseInt(lowArr[3]) <= Integer.parseInt(highArr[3])) {
							flag = true;
						}
					}
				}
			}
		}

		return flag;
	}

	public static boolean islowerAndHighterSame(String low, String high) {
		boolean flag = false;
		if (isABCD(low) && isABCD(high)) {

			if (low.substring(0, 1).equals(".") || low.substring(low.length() - 1).equals(".")) {
				return false;
			}

			if (high.substring(0, 1).equals(".") || high.substring(high.length() - 1).equals(".")) {
				return false;
			}

			String[] lowArr = low.split("\\.");
			String[] highArr = high.split("\\.");

			if ((Integer.parseInt(lowArr[0]) == Integer.parseInt(highArr[0]))
					&& (Integer.parseInt(lowArr[1]) == Integer.parseInt(highArr[1]))
					&& (Integer.parseInt(lowArr[2]) == Integer.parseInt(highArr[2]))
					&& (Integer.parseInt(lowArr[3]) == Integer.parseInt(highArr[3]))) {
				flag = true;
			}

		}
		return flag;
	}

	/**
	 * This function checks whether the mask entered for given class is valid or
	 * not.
	 * 
	 * 
	 * @param[in] nClass - Class for which the mask is to be validated.
	 * @param[in] strMask - Mask string in the form of <oct1>.<oct2>.<oct3>.<oct4>
	 * @return boolean - The control flow of function returns true if the mask
	 *         validation is successful else false.
	 * 
	 */
	public static boolean classfullMask(int nClass, String strMask) {
		int nLoop = 0;
		String[] strArrOctet = strMask.split("\\.");
		int[] nArrOctet = new int[4];

		// The mask must have exactly four parts, and each part must be a number from 0 to 255.
		if (4 != strArrOctet.length) {
			return false;
		}
		for (; nLoop < 4; nLoop++) {
			try {
				int value = Integer.parseInt(strArrOctet[nLoop]);
				if (value < 0 || value > 255) {
					return false;
				}
				nArrOctet[nLoop] = value;
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				return false;
			}

		}
		// nClass is the first octet of an address. 1-126 needs mask octet 1 to be 255, 128-191
		// needs octet 2, and 192-223 needs octet 3. Only that one octet is examined, so 0, 127 and
		// negative values accept any mask, while 224 and above always fail.
		if ((nClass >= 1 && nClass <= 126) && (nArrOctet[0] != 255)) {
			return false;
		}
		if ((nClass >= 128 && nClass <= 191) && (nArrOctet[1] != 255)) {
			return false;
		}
		if ((nClass >= 192 && nClass <= 223) && (nArrOctet[2] != 255)) {
			return false;
		}
		if (nClass >= 224) {
			return false;
		}
		return true;
	}

	/**
	 * This function checks whether two networks, each with its own mask, give the
	 * same network address.
	 * 
	 * @param[in] addressToCheck - Address of the first network.
	 * @param[in] netmask - Mask of the first network.
	 * @param[in] ipToExclusion - Address of the second network.
	 * @param[in] snetmask - Mask of the second network.
	 * @return true if both masked addresses are equal, else false.
	 * 
	 */
	public static boolean inSameNetwork(String addressToCheck, String netmask, String ipToExclusion, String snetmask) {

		if (!octets(addressToCheck)) {
			return false;
		}
		if ((classfullMask(Integer.parseInt(addressToCheck.substring(0, addressToCheck.indexOf('.'))), netmask))) {
			/*
			 * A classful mask is rejected.
			 */
			return false;
		}
		if (!octets(ipToExclusion)) {
			return false;
		}
		if ((classfullMask(Integer.parseInt(ipToExclusion.substring(0, ipToExclusion.indexOf('.'))), snetmask))) {
			/*
			 * A classful mask is rejected.
			 */
			return false;
		}
		String[] strArrMask1 = netmask.split("\\.");
		String[] strArrNetwork1 = addressToCheck.split("\\.");

		String[] strArrMask2 = snetmask.split("\\.");
		String[] strArrNetwork2 = ipToExclusion.split("\\.");

		for (int nLoop = 0; nLoop < 4; nLoop++) {
			if ((Integer.parseInt(strArrMask1[nLoop]) & Integer.parseInt(strArrNetwork1[nLoop]))
					!= (Integer.parseInt(strArrMask2[nLoop]) & Integer.parseInt(strArrNetwork2[nLoop]))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * First octet of the start address must be 1-223 and the other three octets
	 * 0-255, and the mask must be a valid DHCP subnet mask.
	 * 
	 * @param startIpAddress start address of the pool
	 * @param subnetMask subnet mask of the pool
	 * @return boolean true = valid address and mask
	 */

	public static boolean validateIpAndMaskforDhcp(String startIpAddress, String subnetMask) {
		String startIP = startIpAddress;
		String maskStr = subnetMask;
		String[] networkAddress = startIP.split("\\.");
		String[] maskIpStr = maskStr.split("\\.");
		boolean validIpAndMask = false;

		// An address with fewer than four parts, or with a non-numeric part, throws here instead
		// of returning false.
		int aaOctact1 = Integer.parseInt(networkAddress[0]);
		int aaOctact2 = Integer.parseInt(networkAddress[1]);
		int aaOctact3 = Integer.parseInt(networkAddress[2]);
		int aaOctact4 = Integer.parseInt(networkAddress[3]);

		if (aaOctact1 >= 1 && aaOctact1 <= 223) {
			if (aaOctact2 >= 0 && aaOctact2 <= 255) {
				if (aaOctact3 >= 0 && aaOctact3 <= 255) {
					if ((aaOctact4 >= 0 && aaOctact4 <= 255)) {
						aaOctact1 = Integer.parseInt(maskIpStr[0]);
						aaOctact2 = Integer.parseInt(maskIpStr[1]);
						aaOctact3 = Integer.parseInt(maskIpStr[2]);
						aaOctact4 = Integer.parseInt(maskIpStr[3]);
						if (isValidSubnetDHCPMask(subnetMask) == true) {
							validIpAndMask = true;
						}
					}
				}
			}
		}
		return validIpAndMask;

	}

	public static String getLastIpAddress(String startIpAddress, String subnetMask) {
		String startIP = startIpAddress;
		String maskStr = subnetMask;
		
		String[] ArrStartIp = startIP.split("\\.");
		String[] maskIpStr = maskStr.split("\\.");
		
		StringBuffer endIpStr = new StringBuffer();
		// This is the same array as ArrStartIp, not a copy. The loop reads each index only at its
		// own step, so writing in place does not disturb later octets.
		String[] ArrEndIp = ArrStartIp;
		
		String endIpAddress = null;

		for (int i = 0; i < maskIpStr.length; i++) {
			if (Integer.parseInt(maskIpStr[i]) == 0) {
				ArrEndIp[i] = "255";
			} else if (Integer.parseInt(maskIpStr[i]) != 255) {
				ArrEndIp[i] = Integer.toString(255 - Integer.parseInt((maskIpStr[i])));
			} else if (Integer.parseInt(maskIpStr[i]) == 255) {
				ArrEndIp[i] = ArrStartIp[i];
			}

			if (i != maskIpStr.length - 1) {
				endIpStr.append(ArrEndIp[i] + ".");
			} else {
				endIpStr.append(ArrEndIp[i]);
			}

		}
		endIpAddress = endIpStr.toString();

		return endIpAddress;

	}

	public static String getNextIpAddress(String ipAddress) {
		String delims = "\\.";
		String[] tokens = ipAddress.split(delims);
		int item;
		int aaOctact1 = Integer.parseInt(tokens[0]);
		int aaOctact2 = Integer.parseInt(tokens[1]);
		int aaOctact3 = Integer.parseInt(tokens[2]);
		int aaOctact4 = Integer.parseInt(tokens[3]);
		if (aaOctact1 >= 0 && aaOctact1 <= 255) {
			if (aaOctact2 >= 0 && aaOctact2 <= 255) {
				if (aaOctact3 >= 0 && aaOctact3 <= 255) {
					if ((aaOctact4 >= 0 && aaOctact4 <= 255)) {

						// The four octets are indexed before this check runs. Fewer than four
						// parts therefore throws ArrayIndexOutOfBoundsException, and only more
						// than four reaches this exception.
						if (tokens.length != 4)
							throw new IllegalArgumentException();

						for (int i = (tokens.length - 1); i >= 0; i--) {
							item = Integer.parseInt(tokens[i]);

							if (item < 255) {
								tokens[i] = String.valueOf(item + 1);
								for (int j = i + 1; j < 4; j++) {
									tokens[j] = "0";
								}
								break; // finished
							}
						}
					}
				}
			}
		}
		return tokens[0] + '.' + tokens[1] + '.' + tokens[2] + '.' + tokens[3];

	}

	public static String getPreviousIpAddress(String ipAddress) {
		String delims = "\\.";
		String[] tokens = ipAddress.split(delims);
		int item;
		int aaOctact1 = Integer.parseInt(tokens[0]);
		int aaOctact2 = Integer.parseInt(tokens[1]);
		int aaOctact3 = Integer.parseInt(tokens[2]);
		int aaOctact4 = Integer.parseInt(tokens[3]);
		if (aaOctact1 >= 0 && aaOctact1 <= 255) {
			if (aaOctact2 >= 0 && aaOctact2 <= 255) {
				if (aaOctact3 >= 0 && aaOctact3 <= 255) {
					if ((aaOctact4 >= 0 && aaOctact4 <= 255)) {
						if (tokens.length != 4)
							throw new IllegalArgumentException();

						for (int i = (tokens.length - 1); i >= 0; i--) {
							item = Integer.parseInt(tokens[i]);

							if (item > 0) {
								tokens[i] = String.valueOf(item - 1);
								for (int j = i + 1; j < 4; j++) {
									tokens[j] = "255";
								}
								break; // finished
							}
						}
					}
				}
			}
		}

		return tokens[0] + '.' + tokens[1] + '.' + tokens[2] + '.' + tokens[3];

	}

	/**
	 * First octet must be 1-223 and the last octet 1-254.
	 * 
	 * @param IP Address
	 * @return boolean true = Valid Ip for DNS Server
	 */

	public static boolean isValidIpForDNSServer(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {

			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				return false;
			}

			String[] arr = abcd.split("\\.");
			if (Integer.parseInt(arr[0]) >= 1 && Integer.parseInt(arr[0]) <= 223) {
				// The last octet must be 1-254, which excludes 0 and 255. The second and third
				// octets only need to pass the 0-255 check in isABCD.
				if ((Integer.parseInt(arr[3]) >= 1 && Integer.parseInt(arr[3]) <= 254)) {

					flag = true;
				}
			}
		}

		return flag;

	}

	/**
	 * First octet must be 1-223 and the last octet 1-254.
	 * 
	 * @param IP Address
	 * @return boolean true = Valid HelperAddress for DHCP
	 */
	public static boolean isValidIpForHelperAddress(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {

			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				return false;
			}

			String[] arr = abcd.split("\\.");
			if (Integer.parseInt(arr[0]) >= 1 && Integer.parseInt(arr[0]) <= 223) {
				if ((Integer.parseInt(arr[3]) >= 1 && Integer.parseInt(arr[3]) <= 254)) {
					flag = true;
				}
			}
		}

		return flag;

	}

	/**
	 * Any valid address except 0.0.0.0.
	 *
	 * @param IP Address
	 * @return boolean true = Valid Default Router
	 * 
	 */
	public static boolean isValidIpForDefaultRouter(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {
			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				return false;
			}

			String[] arr = abcd.split("\\.");
			if (Integer.parseInt(arr[0]) == 0 && Integer.parseInt(arr[1]) == 0 && Integer.parseInt(arr[2]) == 0
					&& Integer.parseInt(arr[3]) == 0) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * This is for validation of IP address
	 * 
	 * @param IP Address
	 * @return true = if IP address entered.
	 * @return false = if some other text entered except IP address
	 */
	public static boolean isABCD(String abcd) {
		// The index is reset on every call, including calls made inside the other checks here. It
		// is 0 both on success and when the first octet is the bad one. It is shared static state,
		// so it must be read straight after the isABCD call of interest.
		wrongPositionIpaddress = 0;
		String[] arr = abcd.split("\\.");

		if (abcd.charAt(abcd.length() - 1) == '.') {
			arr = CLIController.appendDot(arr, ".");
		} else if (abcd.charAt(0) == '.') {
			arr = CLIController.dotAppendInBegin(arr, ".");
		}

		if (arr.length == 4) {
			for (int i = 0; i < arr.length; i++) {

				try {
					if (Integer.parseInt(arr[i]) < 0 || Integer.parseInt(arr[i]) > 255) {
						wrongPositionIpaddress = i;
						return false;
					}
				} catch (NumberFormatException nfe) {
					wrongPositionIpaddress = i;
					return false;

				}
			}

			return true;
		} else {
			// A partial address is still scanned so that the first bad octet index is recorded,
			// but it is always rejected.
			if (arr.length > 0 && arr.length < 4) {
				for (int i = 0; i < arr.length; i++) {

					try {
						if (Integer.parseInt(arr[i]) < 0 || Integer.parseInt(arr[i]) > 255) {
							wrongPositionIpaddress = i;
							return false;
						}
					} catch (NumberFormatException nfe) {
						wrongPositionIpaddress = i;
						return false;

					}
				}

				return false;
			}
		}

		return false;

	}

	/**
	 * Checks whether the value lies in the range written between the first and
	 * last character of abcd, as low-high in decimal or hex (0x), or with a
	 * negative lower bound.
	 * 
	 * @param String range
	 * @param String value 
	 * @return true = if value is matched according to range etered.
	 * @return false = if value or range is not correct.
	 */

	public static boolean isRange(String abcd, String value) {
		// A leading '+' is refused explicitly, because Long.parseLong would otherwise accept it.
		// An empty value throws here.
		if (value.charAt(0) == '+') {
			return false;
		} else {
			if (value.length() > 1 && (value.startsWith("0x") || (value.startsWith("0X")))) {
				try {
					// The value "0x" alone parses an empty string, and the exception leads to
					// false. Both range bounds must also carry a two-character prefix, because it
					// is cut off before parsing.
					int nHexValue = Integer.parseInt(value.substring(2), 16);
					abcd = abcd.substring(1, abcd.length() - 1);
					LOGGER.debug("String is " + abcd);
					String[] arr = abcd.split("-");
					LOGGER.debug(value);

					if (arr.length == 2) {
						if (nHexValue >= Integer.parseInt(arr[0].substring(2), 16)
								&& nHexValue <= Integer.parseInt(arr[1].substring(2), 16)) {
							LOGGER.debug("Range is " + arr[0] + "- " + arr[1]);
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
					return false;
				}
			} else {
				// A value starting with '-', or a range whose second character is '-', takes this
				// path. The range "<-100-200>" strips to "-100-200" and splits into "", "100",
				// "200", and the lower bound is always read as negative. A negative value against
				// "<0-10>" splits into two parts and returns false.
				if (value.charAt(0) == '-' || abcd.charAt(1) == '-') {
					abcd = abcd.substring(1, abcd.length() - 1);
					LOGGER.debug("String is " + abcd);
					String[] arr = abcd.split("-");
					LOGGER.debug(value);

					if (arr.length == 3) {
						try {
							if (Long.parseLong(value) >= Long.parseLong("-" + arr[1].trim())
									&& Long.parseLong(value) <= Long.parseLong(arr[2].trim())) {
								LOGGER.debug("Range is " + arr[0] + "- " + arr[1]);
								return true;
							} else {
								return false;
							}
						} catch (NumberFormatException nfe) {
							LOGGER.error(nfe + nfe.getMessage());
							return false;
						}
					} else {
						return false;
					}
				} else {
					abcd = abcd.substring(1, abcd.length() - 1);
					LOGGER.debug("String is " + abcd);
					String[] arr = abcd.split("-");
					LOGGER.debug(value);

					if (arr.length == 2) {
						try {
							// The bounds are not trimmed on this path, so spaces around the dash
							// cause a parse failure and a result of false.
							if (Long.parseLong(value) >= Long.parseLong(arr[0])
									&& Long.parseLong(value) <= Long.parseLong(arr[1])) {
								LOGGER.info("Range is " + arr[0] + "- " + arr[1]);

								return true;
							} else {
								return false;
							}
						} catch (NumberFormatException nfe) {
							LOGGER.debug(nfe + nfe.getMessage());
							return false;
						}
					} else {
						return false;
					}
				}
			}
		}

	}

	/**
	 * Checks that the value is a time in hh:mm:ss form.
	 * 
	 * @param time
	 * @return true = if time is correct by form.
	 * @return false = if time or format is not correct.
	 */
	public static boolean isTime(String astrTme) {
		String[] arr = astrTme.split(":");
		// Fewer than three parts throws ArrayIndexOutOfBoundsException, which is not caught here.
		// Parts after the third are ignored, so "10:20:30:99" is accepted.
		try {
			int hh = Integer.parseInt(arr[0]);
			int mm = Integer.parseInt(arr[1]);
			int ss = Integer.parseInt(arr[2]);
			if (hh < 24 && hh > -1 && mm < 60 && mm > -1 && ss < 60 && ss > -1) {
				return true;
			}
		} catch (NumberFormatException nfe) {
			LOGGER.error(nfe + nfe.getMessage());
		}
		return false;
	}

	/**
	 * This function checks that the value, at least three characters long, is
	 * part of a month name.
	 * 
	 * @param String astrMon
	 * @return true = if vlaue is month.
	 * @return false = if value is other that the month.
	 */
	public static boolean isMonth(String astrMon) {
		int nLentth = astrMon.length();

		try {
			// Any lowercased piece of at least three letters from a month name matches. "Sept",
			// "jun" and "ber" are all accepted.
			if (nLentth < 3 || ((-1 == "january".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "december".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "february".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "march".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "april".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "may".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "june".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "july".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "august".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "september".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "october".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (-1 == "november".indexOf(astrMon.toLowerCase(Locale.ENGLISH))))) {
				return false;
			}
			return true;
		} catch (Exception exp) {
			LOGGER.error(exp + exp.getMessage());
			return false;
		}
	}

	/**
	 * Checks that the string starts with a letter.
	 *
	 * @param name
	 * 
	 * @return true = if the first character is a letter, else false
	 */

	public static boolean isAlphanumeric(String str) {
		// Only the first character is checked, and only ASCII letters count. An empty string
		// throws StringIndexOutOfBoundsException.
		char ch = (char) str.charAt(0);
		if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
			return true;
		}
		return false;
	}

}
