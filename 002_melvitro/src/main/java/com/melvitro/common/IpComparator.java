package com.melvitro.common;

import java.util.Comparator;
import java.util.regex.Pattern;

/**
 * The Class IpComparator.
 */
public class IpComparator implements Comparator<String> {

	/**
	 * Compare.
	 * 
	 * @param firstIp
	 *            the first ip
	 * @param secondIp
	 *            the second ip
	 * 
	 * @return the int
	 */
	@Override
	public int compare(String firstIp, String secondIp) {

		String[] firstIpParts = firstIp.split("\\.");
		String[] secondIpParts = secondIp.split("\\.");

		long nIp1 = convertStringArrayToLong(firstIpParts);
		long nIp2 = convertStringArrayToLong(secondIpParts);
		if (nIp1 > nIp2) {
			return 1;
		} else if (nIp1 < nIp2) {
			return -1;
		} else {
			// Keys with the same digits, such as "10.0.0.0" and "10.0.0.0~", stay apart.
			return firstIp.compareTo(secondIp);
		}
	}

	/**
	 * Convert string array to long.
	 * 
	 * @param theArray
	 *            the the array
	 * 
	 * @return the long
	 */
	public static Long convertStringArrayToLong(String[] theArray) {

		int len = theArray.length;
		StringBuffer br = new StringBuffer();
		// Any part containing a non-digit has its non-digits stripped, so "3a" becomes "3". Input
		// with no digits at all makes Long.valueOf throw NumberFormatException.
		Pattern pattern = Pattern.compile(".*[^0-9].*");
		for (int cnt = 0; cnt < len; cnt++) {

			if (!pattern.matcher(theArray[cnt]).matches()) {
				br.append(padPart(theArray[cnt]));
			} else {
				String strNum = theArray[cnt].replaceAll("[^0-9]", "");
				br.append(padPart(strNum));
			}
		}
		return Long.valueOf(br.toString());
	}

	private static String padPart(String part) {
		StringBuilder sb = new StringBuilder(part);
		while (sb.length() > 0 && sb.length() < 3) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}

}
