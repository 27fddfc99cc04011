/*
 * Static checks and arithmetic on dotted IPv4 strings, plus parsers for bracketed numeric ranges
 * and hh:mm:ss times. Most address checks first call isABCD, which requires four decimal octets of
 * 0 to 255, then reject a leading or trailing dot, split on dots and compare octets one by one or
 * as one number from ipToLong. isIpInExcludedAddressList walks a router's excluded entries using
 * the range and equality checks. The DHCP helpers derive a range's last address and step addresses
 * up or down. The only shared state is wrongPositionIpaddress, which every isABCD call overwrites.
 */
package com.melvitro.common;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.ExcludedAddressVO;
import com.melvitro.vo.Router;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Validate implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Validate.class
			.getName());

	/**
	 * Index of the octet that made the last isABCD call fail; it is also 0 after a success or a
	 * failure at the first octet, and it is shared by all callers, so read it right after the
	 * call.
	 */
	public static int wrongPositionIpaddress = 0;

	public static boolean isLowerALreadyExisted(String ipToCheck,
			String lowerExcludeIp) {
		boolean flag = false;
		if (isABCD(ipToCheck) && isABCD(lowerExcludeIp)) {
			if (ipToCheck.substring(0, 1).equals(".")
					|| ipToCheck.substring(ipToCheck.length() - 1).equals(".")) {
				flag = false;
			}
			if (lowerExcludeIp.substring(0, 1).equals(".")
					|| lowerExcludeIp.substring(lowerExcludeIp.length() - 1)
							.equals(".")) {
				flag = false;
			}

			String[] ipToCheckArray = ipToCheck.split("\\.");
			String[] lowerExcludeIpArray = lowerExcludeIp.split("\\.");

			if (Integer.parseInt(ipToCheckArray[0]) == Integer
					.parseInt(lowerExcludeIpArray[0])
					&& Integer.parseInt(ipToCheckArray[1]) == Integer
							.parseInt(lowerExcludeIpArray[1])
					&& Integer.parseInt(ipToCheckArray[2]) == Integer
							.parseInt(lowerExcludeIpArray[2])
					&& Integer.parseInt(ipToCheckArray[3]) == Integer
							.parseInt(lowerExcludeIpArray[3])) {
				flag = true;
			}
		}
		return flag;

	}

	public static boolean isValidLowerIpForExcludeRange(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {
			if (abcd.substring(0, 1).equals(".")
					|| abcd.substring(abcd.length() - 1).equals(".")) {
				flag = false;
			}
			String arr[] = abcd.split("\\.");

			if ((Integer.parseInt(arr[0]) >= 1)
					&& (Integer.parseInt(arr[0]) <= 223)
					&& (Integer.parseInt(arr[1]) >= 0)
					&& (Integer.parseInt(arr[1]) <= 255)
					&& (Integer.parseInt(arr[2]) >= 0)
					&& (Integer.parseInt(arr[2]) <= 255)
					&& (Integer.parseInt(arr[3]) >= 0)
					&& (Integer.parseInt(arr[3]) <= 255)) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Stops at the first matching entry. An entry with both bounds is an inclusive range, one with
	 * only a low bound is a single address, and one with no low bound is skipped.
	 */
	public static boolean isIpInExcludedAddressList(Router mudActiveRouter,
			String ip) {
		boolean flag = false;
		ExcludedAddressVO addressVO = null;
		for (int i = 0; i < mudActiveRouter.getExcludedIpRangeList().size(); i++) {
			addressVO = (ExcludedAddressVO) mudActiveRouter
					.getExcludedIpRangeList().get(i);
			if(addressVO.getExcludeIpLowAddress() != null && addressVO.getExcludeIpHighAddress() != null){
				flag = checkIpValidInExcludedList(
						addressVO.getExcludeIpLowAddress(),
						addressVO.getExcludeIpHighAddress(), ip);
			}else if(addressVO.getExcludeIpLowAddress() != null){
				flag = isIpEqualToLowerExcludedAddress(ip,
						addressVO.getExcludeIpLowAddress());
			}
			// The flag is false whenever the loop reaches an entry, because a true result breaks
			// out at once, so a skipped entry leaves it false.
			if (flag) {
				break;
			}
		}
		return flag;
	}

	public static boolean isIpEqualToLowerExcludedAddress(String ipToCheck,
			String low) {
		boolean flag = false;
		if (isABCD(ipToCheck) && isABCD(low)) {
			if (low.substring(0, 1).equals(".")
					|| low.substring(low.length() - 1).equals(".")) {
				return flag;
			}

			if (ipToCheck.substring(0, 1).equals(".")
					|| ipToCheck.substring(ipToCheck.length() - 1).equals(".")) {
				return flag;
			}

			String[] lowArr = low.split("\\.");
			String[] ipTocheck = ipToCheck.split("\\.");

			if (Integer.parseInt(lowArr[0]) == Integer.parseInt(ipTocheck[0])
					&& Integer.parseInt(lowArr[1]) == Integer
							.parseInt(ipTocheck[1])
					&& Integer.parseInt(lowArr[2]) == Integer
							.parseInt(ipTocheck[2])
					&& Integer.parseInt(lowArr[3]) == Integer
							.parseInt(ipTocheck[3])) {
				flag = true;
			}
		}
		return flag;

	}

	public static boolean checkIpValidInExcludedList(String low, String high,
			String ipToCheck) {
		boolean flag = false;
		if (isABCD(ipToCheck) && isABCD(low) && isABCD(high)) {
			if (low.substring(0, 1).equals(".")
					|| low.substring(low.length() - 1).equals(".")) {
				return flag;
			}
			if (high.substring(0, 1).equals(".")
					|| high.substring(high.length() - 1).equals(".")) {
				return flag;
			}
			if (ipToCheck.substring(0, 1).equals(".")
					|| ipToCheck.substring(ipToCheck.length() - 1).equals(".")) {
				return flag;
			}

			String[] lowArr = low.split("\\.");
			String[] highArr = high.split("\\.");
			String[] ipTocheck = ipToCheck.split("\\.");

			if (ipToLong(lowArr) <= ipToLong(ipTocheck)
					&& ipToLong(ipTocheck) <= ipToLong(highArr)) {
				flag = true;
			}
		}
		return flag;
	}

	public static boolean isValidHigherIpForExcludeRange(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {
			if (abcd.substring(0, 1).equals(".")
					|| abcd.substring(abcd.length() - 1).equals(".")) {
				flag = false;
			}
			String arr[] = abcd.split("\\.");
			// Only this exact text is refused; the comparison is on the string, so a different
			// spelling of the same address goes on to the octet checks.
			if (!abcd.equals("1.0.0.0")) {

				if ((Integer.parseInt(arr[0]) >= 1)
						&& (Integer.parseInt(arr[0]) <= 223)
						&& (Integer.parseInt(arr[1]) >= 0)
						&& (Integer.parseInt(arr[1]) <= 255)
						&& (Integer.parseInt(arr[2]) >= 0)
						&& (Integer.parseInt(arr[2]) <= 255)
						&& (Integer.parseInt(arr[3]) >= 0)
						&& (Integer.parseInt(arr[3]) <= 255)) {
					flag = true;
				}
			}
		}
		return flag;
	}

	public static boolean islowerIpSmallerThanHigherIp(String low, String high) {
		boolean flag = false;
		if (isABCD(low) && isABCD(high)) {
			if (low.substring(0, 1).equals(".")
					|| low.substring(low.length() - 1).equals(".")) {
				return flag;
			}
			if (high.substring(0, 1).equals(".")
					|| high.substring(high.length() - 1).equals(".")) {
				return flag;
			}

			String[] lowArr = low.split("\\.");
			String[] highArr = high.split("\\.");

			// The comparison is <=, so equal low and high bounds also return true.
			if (ipToLong(lowArr) <= ipToLong(highArr)) {
				flag = true;
			}
		}
		return flag;
	}

	public static boolean islowerAndHighterSame(String low, String high) {
		boolean flag = false;
		if (isABCD(low) && isABCD(high)) {
			if (low.substring(0, 1).equals(".")
					|| low.substring(low.length() - 1).equals(".")) {
				return flag;
			}
			if (high.substring(0, 1).equals(".")
					|| high.substring(high.length() - 1).equals(".")) {
				return flag;
			}

			String[] lowArr = low.split("\\.");
			String[] highArr = high.split("\\.");

			// Equality is per octet as integers, so leading zeros do not affect the result.
			if (Integer.parseInt(lowArr[0]) == Integer.parseInt(highArr[0])
					&& Integer.parseInt(lowArr[1]) == Integer
							.parseInt(highArr[1])
					&& Integer.parseInt(lowArr[2]) == Integer
							.parseInt(highArr[2])
					&& Integer.parseInt(lowArr[3]) == Integer
							.parseInt(highArr[3])) {
				flag = true;
			}
		}
		return flag;
	}

	private static long ipToLong(String[] arr) {
		long value = 0;
		for (int i = 0; i < 4; i++) {
			value = (value << 8) | Integer.parseInt(arr[i]);
		}
		return value;
	}

	public static boolean classfullMask(int nClass, String strMask) {

		int[] nArrOctet = new int[4];
		int nLoop;
		String[] strArrOctet = strMask.split("\\.");

		if (strArrOctet.length != 4)
			return false;

		for (nLoop = 0; nLoop < 4; nLoop++) {
			try {
				// Checking the octate in the range 0 - 255
				int octet = Integer.parseInt(strArrOctet[nLoop]);
				if ((octet < 0) || octet > 255)
					return false;
				nArrOctet[nLoop] = octet;
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				return false;
			}
		}

		if (nClass >= 1 && nClass <= 126 && (nArrOctet[0] != 255))
			return false;

		else if (nClass >= 128 && nClass <= 191 && (nArrOctet[1] != 255))
			return false;

		else if (nClass >= 192 && nClass <= 223 && (nArrOctet[2] != 255))
			return false;

		else if (nClass >= 224)
			return false;

		return true;
	}

	public static boolean inSameNetwork(String network1, String mask1,
			String network2, String mask2) {
		int nLoop;

		if (octets(network1) == false)
			return false;

		// The first octet is the text up to the first dot, so network1 must contain a dot for this
		// substring to work.
		if (!classfullMask(Integer.parseInt(network1.substring(0,
				network1.indexOf('.'))), mask1))
			return false;

		if (octets(network2) == false)
			return false;

		if (!classfullMask(Integer.parseInt(network2.substring(0,
				network2.indexOf('.'))), mask2))
			return false;

		String[] strArrMask1 = mask1.split("\\.");
		String[] strArrNetwork1 = network1.split("\\.");

		String[] strArrMask2 = mask2.split("\\.");
		String[] strArrNetwork2 = network2.split("\\.");

		for (nLoop = 0; nLoop < 4; nLoop++) {
			if ((Integer.parseInt(strArrMask1[nLoop]) & Integer
					.parseInt(strArrNetwork1[nLoop])) != (Integer
					.parseInt(strArrMask2[nLoop]) & Integer
					.parseInt(strArrNetwork2[nLoop])))
				return false;
		}
		return true;
	}

	public static boolean validateIpAndMaskforDhcp(String startIpAddress,
			String subnetMask) {
		String[] networkAddress = startIpAddress.split("\\.");
		String[] maskIpStr = subnetMask.split("\\.");
		int aaOctact1 = 0;
		int aaOctact2 = 0;
		int aaOctact3 = 0;
		int aaOctact4 = 0;
		boolean validIpAndMask = false;
		aaOctact1 = Integer.parseInt(networkAddress[0]);
		aaOctact2 = Integer.parseInt(networkAddress[1]);
		aaOctact3 = Integer.parseInt(networkAddress[2]);
		aaOctact4 = Integer.parseInt(networkAddress[3]);
		// Multicast and out-of-range address check
		if ((aaOctact1 < 1 || aaOctact1 > 223)
				|| (aaOctact2 < 0 || aaOctact2 > 255)
				|| (aaOctact3 < 0 || aaOctact3 > 255)
				|| (aaOctact4 < 0 || aaOctact4 > 255)) {

		} else {
			// Validate Network Mask
			aaOctact1 = Integer.parseInt(maskIpStr[0]);
			// These parses throw NumberFormatException or ArrayIndexOutOfBoundsException for a
			// mask that is non-numeric or has fewer than four parts, before isValidSubnetDHCPMask
			// is reached.
			aaOctact2 = Integer.parseInt(maskIpStr[1]);
			aaOctact3 = Integer.parseInt(maskIpStr[2]);
			aaOctact4 = Integer.parseInt(maskIpStr[3]);
			if (isValidSubnetDHCPMask(subnetMask)) {
				validIpAndMask = true;
			}
		}
		return validIpAndMask;

	}

	public static String getLastIpAddress(String startIpAddress,
			String subnetMask) {

		String[] ArrStartIp = startIpAddress.split("\\.");
		String[] maskIpStr = subnetMask.split("\\.");
		StringBuffer endIpStr = new StringBuffer();
		// ArrEndIp is the same array as ArrStartIp, so start octets are overwritten in place; each
		// index is read before it is written in its own iteration, so the result still uses the
		// original start values.
		String[] ArrEndIp = ArrStartIp;

		for (int i = 0; i < maskIpStr.length; i++) {
			if (Integer.parseInt(maskIpStr[i]) == 0) {
				ArrEndIp[i] = "255";
			} else if (Integer.parseInt(maskIpStr[i]) != 255) {
				ArrEndIp[i] = Integer
						.toString(Integer.parseInt(ArrStartIp[i])
								| (255 - Integer.parseInt(maskIpStr[i])));
			} else if (Integer.parseInt(maskIpStr[i]) == 255) {
				ArrEndIp[i] = ArrStartIp[i];
			}
			if (i != maskIpStr.length - 1) {
				endIpStr.append(ArrEndIp[i] + ".");
			} else {
				endIpStr.append(ArrEndIp[i]);

			}
		}
		String endIpAddress = endIpStr.toString();
		return endIpAddress;
	}

	public static String getNextIpAddress(String ipAddress)

	{
		String[] tokens = ipAddress.split("\\.");
		int aaOctact1 = Integer.parseInt(tokens[0]);
		int aaOctact2 = Integer.parseInt(tokens[1]);
		int aaOctact3 = Integer.parseInt(tokens[2]);
		int aaOctact4 = Integer.parseInt(tokens[3]);
		// Out-of-range octets skip the increment and the input comes back unchanged.
		if ((0 <= aaOctact1 && aaOctact1 <= 255)
				&& (0 <= aaOctact2 && aaOctact2 <= 255)
				&& (0 <= aaOctact3 && aaOctact3 <= 255)
				&& (0 <= aaOctact4 && aaOctact4 <= 255)) {
			// The parses above already index tokens[3], so fewer than four parts fail earlier with
			// ArrayIndexOutOfBoundsException; this throws only for five or more.
			if (tokens.length != 4) {
				throw new IllegalArgumentException();
			}
			for (int i = tokens.length - 1; i >= 0; i--) {
				int item = Integer.parseInt(tokens[i]);
				if (item < 255) {
					tokens[i] = String.valueOf(item + 1);
					for (int j = i + 1; j < 4; j++) {
						tokens[j] = "0";
					}
					break;
				}
			}
		}

		return tokens[0] + '.' + tokens[1] + '.' + tokens[2] + '.' + tokens[3];
	}

	public static String getPreviousIpAddress(String ipAddress)

	{
		String[] tokens = ipAddress.split("\\.");
		int aaOctact1 = Integer.parseInt(tokens[0]);
		int aaOctact2 = Integer.parseInt(tokens[1]);
		int aaOctact3 = Integer.parseInt(tokens[2]);
		int aaOctact4 = Integer.parseInt(tokens[3]);
		if ((0 <= aaOctact1 && aaOctact1 <= 255)
				&& (0 <= aaOctact2 && aaOctact2 <= 255)
				&& (0 <= aaOctact3 && aaOctact3 <= 255)
				&& (0 <= aaOctact4 && aaOctact4 <= 255)) {
			if (tokens.length != 4) {
				throw new IllegalArgumentException();
			}
			for (int i = tokens.length - 1; i >= 0; i--) {
				int item = Integer.parseInt(tokens[i]);
				if (item > 0) {
					tokens[i] = String.valueOf(item - 1);
					for (int j = i + 1; j < 4; j++) {
						tokens[j] = "255";
					}
					break;
				}
			}
		}

		return tokens[0] + '.' + tokens[1] + '.' + tokens[2] + '.' + tokens[3];
	}

	public static boolean isValidIpForDNSServer(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {
			if (abcd.substring(0, 1).equals(".")
					|| abcd.substring(abcd.length() - 1).equals(".")) {
				return false;
			}
			String arr[] = abcd.split("\\.");
			if ((Integer.parseInt(arr[0]) >= 1)
					&& (Integer.parseInt(arr[0]) <= 223)
					&& (Integer.parseInt(arr[3]) >= 1)
					&& (Integer.parseInt(arr[3]) <= 254)) {
				flag = true;
			}
		}
		return flag;
	}

	public static boolean isValidIpForHelperAddress(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {
			if (abcd.substring(0, 1).equals(".")
					|| abcd.substring(abcd.length() - 1).equals(".")) {
				return false;
			}
			String arr[] = abcd.split("\\.");
			// Same limits as isValidIpForDNSServer: first octet 1–223 and last octet 1–254.
			if ((Integer.parseInt(arr[0]) >= 1)
					&& (Integer.parseInt(arr[0]) <= 223)
					&& (Integer.parseInt(arr[3]) >= 1)
					&& (Integer.parseInt(arr[3]) <= 254)) {
				flag = true;
			}
		}
		return flag;
	}

	public static boolean isValidIpForDefaultRouter(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {
			if (abcd.substring(0, 1).equals(".")
					|| abcd.substring(abcd.length() - 1).equals(".")) {
				return false;
			}
			String arr[] = abcd.split("\\.");
			// Any well-formed four-octet address passes except 0.0.0.0.
			if ((Integer.parseInt(arr[0]) == 0)
					&& (Integer.parseInt(arr[1]) == 0)
					&& (Integer.parseInt(arr[2]) == 0)
					&& (Integer.parseInt(arr[3]) == 0)) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Callers must pass a non-empty string, because charAt on the last index of an empty string
	 * throws StringIndexOutOfBoundsException.
	 */
	public static boolean isABCD(String abcd) {
		wrongPositionIpaddress = 0;
		String arr[] = abcd.split("\\.");

		// String.split drops trailing empty parts, so "1.2.3." splits into three parts; the array
		// is passed to CLIController before it is counted.
		if (abcd.charAt(abcd.length() - 1) == '.') {
			arr = CLIController.appendDot(arr, ".");
		} else if (abcd.charAt(0) == '.') {
			arr = CLIController.dotAppendInBegin(arr, ".");
		}

		if (arr.length == 4) {
			for (int i = 0; i < arr.length; i++) {
				try {
					if (Integer.parseInt(arr[i]) >= 0
							&& Integer.parseInt(arr[i]) <= 255) {

					} else {
						wrongPositionIpaddress = i;
						return false;
					}
				} catch (NumberFormatException nfe) {
					wrongPositionIpaddress = i;
					return false;
				}
			}
			return true;
		} else if (arr.length > 0 && arr.length < 4) {
			for (int i = 0; i < arr.length; i++) {
				try {
					if (Integer.parseInt(arr[i]) >= 0
							&& Integer.parseInt(arr[i]) <= 255) {

					} else {
						wrongPositionIpaddress = i;
						return false;
					}
				} catch (NumberFormatException nfe) {
					wrongPositionIpaddress = i;
					return false;
				}
			}
			return false;
		} else {
			return false;
		}

	}

	/**
	 * abcd is a range wrapped in one character at each end, such as "[1-100]". Its first and last
	 * characters are stripped before splitting on "-". value must be non-empty, since its first
	 * character is read at once.
	 */
	public static boolean isRange(String abcd, String value) {
		String[] arr;

		// reject an explicit plus sign
		if (value.charAt(0) == '+') {
			return false;
		}

		// In hex form both bounds must also carry a two-character prefix, as in "[0x0-0xFF]"; any
		// parse failure is caught and gives false.
		if (value.length() > 1
				&& (value.startsWith("0x") || value.startsWith("0X"))) {
			try {
				int nHexValue = Integer.parseInt(value.substring(2), 16);

				abcd = abcd.substring(1, abcd.length() - 1);

				LOGGER.debug("String is " + abcd);

				arr = abcd.split("-");

				LOGGER.debug(value);

				if (arr.length != 2) {
					return false;
				}

				if (nHexValue < Integer.parseInt(arr[0].substring(2), 16)
						|| nHexValue > Integer.parseInt(arr[1].substring(2), 16)) {
					return false;
				}

				LOGGER.debug("Range is " + arr[0] + "- " + arr[1]);

				return true;

			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				return false;
			}
		}

		// A negative value or lower bound makes the split produce a leading empty part. "[-10-20]"
		// becomes "", "10", "20", so the lower bound is rebuilt as -10, and "-5" passes. Against
		// "[0-10]", "-1" also comes here but splits into two parts and is refused.
		if (value.charAt(0) == '-' || abcd.charAt(1) == '-') {
			abcd = abcd.substring(1, abcd.length() - 1);

			LOGGER.debug("String is " + abcd);

			arr = abcd.split("-");

			LOGGER.debug(value);
			if (arr.length != 3) {
				return false;
			}

			try {

				if ((Long.parseLong(value) < Long.parseLong("-"
						+ arr[1].trim()))
						|| (Long.parseLong(value) > Long.parseLong(arr[2]
								.trim()))) {
					return false;
				}

				LOGGER.debug("Range is " + arr[0] + "- " + arr[1]);

				return true;

			} catch (NumberFormatException ex) {
				LOGGER.error(ex + ex.getMessage());
				return false;
			}

		}

		abcd = abcd.substring(1, abcd.length() - 1);

		LOGGER.debug("String is " + abcd);

		arr = abcd.split("-");

		LOGGER.debug(value);

		if (arr.length != 2) {
			return false;
		}
		try {
			// Both bounds are inclusive and compared as longs, so "[1-100]" accepts 1 and 100.
			if ((Long.parseLong(value) < Long.parseLong(arr[0]))
					|| (Long.parseLong(value) > Long.parseLong(arr[1]))) {
				return false;
			}

			LOGGER.debug("Range is " + arr[0] + "- " + arr[1]);

			return true;
		} catch (NumberFormatException ex) {
			LOGGER.debug(ex + ex.getMessage());
			return false;
		}

	}

	public static boolean isTime(String astrTme) {
		String[] arr;
		int hh;
		int mm;
		int ss;

		// Expects hh:mm:ss in 24-hour form. Fewer than three fields raise
		// ArrayIndexOutOfBoundsException, which is caught as false. Extra fields are ignored, so
		// "12:30:45:99" passes, while "23:59:60" fails on seconds.
		arr = astrTme.split(":");

		try {
			hh = Integer.parseInt(arr[0]);
			mm = Integer.parseInt(arr[1]);
			ss = Integer.parseInt(arr[2]);
			if (hh >= 24 || hh <= -1 || mm >= 60 || mm <= -1 || ss >= 60
					|| ss <= -1) {
				return false;
			}
			return true;
		} catch (NumberFormatException ex) {
			LOGGER.error(ex + ex.getMessage());
			return false;
		} catch (ArrayIndexOutOfBoundsException ex) {
			LOGGER.error(ex + ex.getMessage());
			return false;
		}
	}

}
