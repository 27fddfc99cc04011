/*
 * Shortens IPv6 address text and formats time gaps. manageColon and getGlobalUnicastAddress make
 * the same two passes: each colon-separated group loses its leading zeros, then runs of all-zero
 * groups collapse into "::" through regex replacements. getLinkLocalAddress builds an FE80::
 * address from a dotted hardware-address string and applies only the first pass. getTimeDiff
 * stands apart and renders the gap between two dates as hours, minutes and seconds.
 */
package com.melvitro.utility;

import com.melvitro.common.Validate;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Ipv6Utils {

	/**
	 * Strips leading zeros from each group and compresses runs of zero groups into "::".
	 */
	public static String manageColon(String strSubnetId) {
		// The -1 limit keeps the empty strings around an existing "::", so the rejoin restores it.
		String[] splitArr = strSubnetId.split(":", -1);
		StringBuffer buffer = new StringBuffer();
		// Each group is written back with a colon after it, leaving a trailing colon so the
		// zero-run regexes can also match a run that ends the address; "0001" becomes "01" and
		// then "1".
		for (int g = 0; g < splitArr.length; g++) {
			splitArr[g] = splitArr[g].replaceAll("0000", "0");

			if (splitArr[g].startsWith("000"))
				splitArr[g] = splitArr[g].replaceAll("000", "0");
			if (splitArr[g].startsWith("00"))
				splitArr[g] = splitArr[g].replaceAll("00", "0");
			if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
				splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
			}
			buffer.append(splitArr[g] + ":");
		}
		strSubnetId = buffer.toString();

		// If the input already contains "::", only the added trailing colon is dropped.
		if (strSubnetId.indexOf("::") == -1) {
			// The longest runs are tried first: 4 to 7 zero groups, then 3, then 2. A zero group
			// at the very start has no colon before it, so it never matches.
			String str4Oc = strSubnetId.replaceAll("(:0){4,7}:", "::");
			String str3Oc = null;
			String str2Oc = null;

			if (str4Oc.equals(strSubnetId)) {
				str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
				if (str3Oc.equals(strSubnetId)) {

					str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");

					// Equal first and last positions mean at most one "::"; otherwise every
					// earlier run is expanded back. For example, "1:0:0:2:0:0:3:4:" gives
					// "1::2::3:4:" and then "1:0:0:2::3:4:".
					if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::"))
						strSubnetId = str2Oc;
					else {
						int lastIndex = str2Oc.lastIndexOf("::");
						strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")
								+ str2Oc.substring(lastIndex, str2Oc.length());

					}
				} else {

					if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::"))
						strSubnetId = str3Oc;
					else {
						int lastIndex = str3Oc.lastIndexOf("::");
						strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")
								+ str3Oc.substring(lastIndex, str3Oc.length());

					}
				}

			} else {
				// Example: "2001:db8:0:0:0:0:0:1:" matches five zero groups here and becomes
				// "2001:db8::1:".
				strSubnetId = str4Oc;

			}
			// A result ending in "::" keeps both colons, as when "2001:db8:0:0:0:0:0:0:" becomes
			// "2001:db8::"; otherwise the appended trailing colon is cut.
			if (!strSubnetId.endsWith("::"))
				strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);

			// A single final zero group is never compressed by the runs above, so it is turned
			// into "::" here: "1:2:3:4:5:6:7:0" becomes "1:2:3:4:5:6:7::".
			if (strSubnetId.endsWith(":0") && strSubnetId.indexOf("::") == -1) {
				int index = strSubnetId.lastIndexOf(":0");
				strSubnetId = strSubnetId.substring(0, index);
				strSubnetId += "::";
			}
			return strSubnetId;
		} else {
			return strSubnetId.substring(0, strSubnetId.length() - 1);
		}

	}

	/**
	 * Reads characters 0-3, 5-6, 7-8 and 10-13, so characters 4 and 9 act as separators, as in
	 * aabb.ccdd.eeff, and shorter input throws StringIndexOutOfBoundsException. The first four
	 * characters go through Validate.getFlipbit, and FF and FE are inserted between the middle
	 * pairs.
	 */
	public static String getLinkLocalAddress(String mudMacAddress,int ipv6SmallPrefix) {
		String linkLocalAddress = "FE80::" + Validate.getFlipbit(mudMacAddress.substring(0, 4)) + ":"
				+ mudMacAddress.substring(5, 7) + "FF:" + "FE" + mudMacAddress.substring(7, 9) +":"+ mudMacAddress.substring(10, 14);
		// Even without -1, the split keeps the empty string between the colons of FE80::, so "::"
		// comes back on rejoin; no zero-run compression follows.
		String[] splitArr2 = linkLocalAddress.split(":");
		StringBuffer buffers = new StringBuffer();
		for (int g = 0; g < splitArr2.length; g++) {
			splitArr2[g] = splitArr2[g].replaceAll("0000", "0");
			if (splitArr2[g].startsWith("000"))
				splitArr2[g] = splitArr2[g].replaceAll("000", "0");

			if (splitArr2[g].startsWith("00"))
				splitArr2[g] = splitArr2[g].replaceAll("00", "0");

			if (splitArr2[g].startsWith("0") && splitArr2[g].length() > 1) {
				splitArr2[g] = splitArr2[g].substring(1, splitArr2[g].length());
			}
			buffers.append(splitArr2[g] + ":");
		}

		linkLocalAddress = buffers.substring(0, buffers.length() - 1) ;

		return linkLocalAddress;
	}

	/**
	 * @param ipv6Address
	 * @return the address with leading zeros stripped and zero groups compressed
	 */
	public static String getGlobalUnicastAddress(String ipv6Address) {

		// Uses the same stripping and compression as manageColon, except that a single final zero
		// group stays ":0".
		String strSubnetId =  ipv6Address;
		String[] splitArr = strSubnetId.split(":", -1);
		StringBuffer buffer = new StringBuffer();
		for (int g = 0; g < splitArr.length; g++) {
			splitArr[g] = splitArr[g].replaceAll("0000", "0");

			if (splitArr[g].startsWith("000"))
				splitArr[g] = splitArr[g].replaceAll("000", "0");
			if (splitArr[g].startsWith("00"))
				splitArr[g] = splitArr[g].replaceAll("00", "0");
			if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
				splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
			}
			buffer.append(splitArr[g] + ":");
		}
		strSubnetId = buffer.toString();

		if (strSubnetId.indexOf("::") == -1) {
			String str4Oc = strSubnetId.replaceAll("(:0){4,7}:", "::");
			String str3Oc = null;
			String str2Oc = null;

			if (str4Oc.equals(strSubnetId)) {
				str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
				if (str3Oc.equals(strSubnetId)) {

					str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");

					if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::"))
						strSubnetId = str2Oc;
					else {
						int lastIndex = str2Oc.lastIndexOf("::");
						strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")
								+ str2Oc.substring(lastIndex, str2Oc.length());

					}
				} else {

					if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::"))
						strSubnetId = str3Oc;
					else {
						int lastIndex = str3Oc.lastIndexOf("::");
						strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")
								+ str3Oc.substring(lastIndex, str3Oc.length());

					}
				}

			} else
				strSubnetId = str4Oc;

			if (!strSubnetId.endsWith("::"))
				strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
		} else
			strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);

		return strSubnetId;
	}

	/**
	 * The absolute difference makes argument order irrelevant, and hours never wrap: 90061000 ms
	 * gives "25:01:01".
	 */
	public static String getTimeDiff(Date dateOne, Date dateTwo) {
		long timeDiff = Math.abs(dateOne.getTime() - dateTwo.getTime());

		String diff = String.format("%02d:%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(timeDiff),
				TimeUnit.MILLISECONDS.toMinutes(timeDiff)
						- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeDiff)),
				TimeUnit.MILLISECONDS.toSeconds(timeDiff)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDiff)));

		return diff;

	}

}
