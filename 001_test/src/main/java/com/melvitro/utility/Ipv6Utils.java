/*
 * Shortens IPv6 address text and formats the gap between two dates as HH:MM:SS; every method is
 * static and no state is shared. manageColon and getGlobalUnicastAddress run the same two stages:
 * they strip zeros from each group, then fold zero runs when the text has no "::" yet.
 * getLinkLocalAddress builds an FE80:: address from fixed character positions of its argument and
 * applies only the zero stripping. getTimeDiff is separate from the address code.
 */
package com.melvitro.utility;

import com.melvitro.common.Validate;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Ipv6Utils {

	/**
	 * Shortens an address. Leading zeros are dropped in each group, then one run of zero groups
	 * becomes "::". Runs of 4 to 7 are tried first, then 3, then 2. A lone zero group is never
	 * folded. Input that already holds "::" is only zero-stripped.
	 */
	public static String manageColon(String strSubnetId) {
		String strCompressedIpv6Address = "";
		String str4Oc = "";
		String str3Oc = "";
		String str2Oc = "";
		int lastIndex = 0;
		// split keeps the empty group between "::", so an existing "::" is rebuilt as it was.
		// Trailing empty groups are kept as well.
		String[] splitArr = strSubnetId.split(":", -1);
		StringBuffer buffer = new StringBuffer();
		// Each group is shortened step by step. For example, "0db8" becomes "db8", "0001" becomes
		// "01" and then "1", "00a0" becomes "0a0" and then "a0", and "0000" stays "0".
		for(int g =0;g<splitArr.length;g++) 
		{ 
			splitArr[g] = splitArr[g].replaceAll("0000", "0");		
			if(splitArr[g].startsWith("000")) 
			{ 
				splitArr[g] = splitArr[g].replaceAll("000", "0");		
			} 

			if(splitArr[g].startsWith("00")  ) 
			{ 
				splitArr[g] = splitArr[g].replaceAll("00", "0");		
			}

			if(splitArr[g].startsWith("0") && splitArr[g].length() > 1 )
			{
				splitArr[g] = splitArr[g].substring(1,splitArr[g].length()); 
			}

			// Every group, the last included, gets a colon after it, so an inner zero group reads
			// ":0:" to the patterns below. A zero first group has no colon before it, so no run
			// pattern can include it.
			buffer.append(splitArr[g]+":");

		} 


		strSubnetId = buffer.toString(); 

		if(strSubnetId.indexOf("::") == -1)
		{  
			// The greedy {4,7} takes the whole run. For example, "2001:db8:0:0:0:0:0:1:" becomes
			// "2001:db8::1:" and is used as it stands.
			str4Oc = strSubnetId.replaceAll("(:0){4,7}:", "::");  
			if (str4Oc.equals(strSubnetId)) { 
				str3Oc = strSubnetId.replaceAll("(:0){3}:", "::"); 	  		
				if (str3Oc.equals(strSubnetId)) { 
					str2Oc = strSubnetId.replaceAll("(:0){2}:", "::"); 
					// Equal positions mean at most one "::" is present (both are -1 when nothing
					// matched), so the result needs no repair.
					if(str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
						strSubnetId = str2Oc;
					}
					else {
						// When several runs were folded, each "::" before the last is expanded
						// back, so only the last run stays folded. For example, "1:0:0:2:0:0:3:4:"
						// becomes "1::2::3:4:" and then "1:0:0:2::3:4:".
						lastIndex = str2Oc.lastIndexOf("::");
						strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
					}
				}
				else { 
					if(str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) { 
						strSubnetId = str3Oc;
					}
					else {
						lastIndex = str3Oc.lastIndexOf("::");
						strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
					}
				} 
			} 
			else { 
				strSubnetId = str4Oc;
			}
			// The added colon is removed unless folding left the text ending in "::". For example,
			// "1:2:3:4:5:0:0:0:" folds to "1:2:3:4:5::", which is kept whole.
			if(!strSubnetId.endsWith("::")) { 		  		
				strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
			} 
			// A last group of "0" that nothing folded is turned into "::". For example,
			// "1:2:3:4:5:6:7:0" becomes "1:2:3:4:5:6:7::".
			if(strSubnetId.endsWith(":0") && strSubnetId.indexOf("::")== -1 ){
				lastIndex = strSubnetId.lastIndexOf(":0");

				strSubnetId = strSubnetId.substring(0, lastIndex);
				strSubnetId = strSubnetId + "::";
			}
			strCompressedIpv6Address = strSubnetId; 
		}
		else
		{
			// Drops the colon appended after the last group.
			strCompressedIpv6Address = strSubnetId.substring(0, strSubnetId.length() - 1);
		} 	
		return strCompressedIpv6Address;
	}

	/**
	 * Characters 0-3 go through Validate.getFlipbit. Characters 5-6 followed by "FF" form one
	 * group, and "FE" followed by characters 7-8 forms the next. Characters 10-13 are the last
	 * group. Indexes 4 and 9 are skipped, and an argument shorter than 14 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getLinkLocalAddress(String mudMacAddress, int ipv6SmallPrefix) {
		String linkLocalAddress="FE80::" + Validate.getFlipbit(mudMacAddress.substring(0, 4)) + ":"
				+ mudMacAddress.substring(5, 7) + "FF:" + "FE" + mudMacAddress.substring(7, 9) + ":"
				+ mudMacAddress.substring(10, 14);

		// split without a limit drops trailing empty strings but keeps the empty group after
		// "FE80", so rebuilding restores "FE80::".
		String []splitArr2 = linkLocalAddress.split(":");
		StringBuffer buffers = new StringBuffer();
		for (int g = 0; g < splitArr2.length; g++) {
			splitArr2[g] = splitArr2[g].replaceAll("0000", "0");
			if (splitArr2[g].startsWith("000")) {
				splitArr2[g] = splitArr2[g].replaceAll("000", "0");
			}
			if (splitArr2[g].startsWith("00")) {
				splitArr2[g] = splitArr2[g].replaceAll("00", "0");
			}
			if (splitArr2[g].startsWith("0") && splitArr2[g].length() > 1) {
				splitArr2[g] = splitArr2[g].substring(1, splitArr2[g].length());
			}
			buffers.append(splitArr2[g] + ":");
		}

		linkLocalAddress = buffers.substring(0,(buffers.length()-1));
		return linkLocalAddress;
		
	}

	/**
	 * Same steps as manageColon, except that a trailing single zero group is kept. Input that
	 * already holds "::" also loses the appended trailing colon.
	 */
	public static String getGlobalUnicastAddress(String ipv6Address) {
		String strSubnetId = ipv6Address;
		String strCompressedIpv6Address = "";
		String str4Oc = "";
		String str3Oc = "";
		String str2Oc = "";
		int lastIndex = 0;
		String[] splitArr1 = strSubnetId.split(":", -1);
		StringBuffer buffer1 = new StringBuffer();
		for (int g = 0; g < splitArr1.length; g++) {
			splitArr1[g] = splitArr1[g].replaceAll("0000", "0");
			if (splitArr1[g].startsWith("000")) {
				splitArr1[g] = splitArr1[g].replaceAll("000", "0");
			}
			if (splitArr1[g].startsWith("00")) {
				splitArr1[g] = splitArr1[g].replaceAll("00", "0");
			}
			if (splitArr1[g].startsWith("0") && splitArr1[g].length() > 1) {
				splitArr1[g] = splitArr1[g].substring(1, splitArr1[g].length());
			}
			buffer1.append(splitArr1[g] + ":");
		}

		strSubnetId = buffer1.toString();
		if (strSubnetId.indexOf("::") == -1) {
			str4Oc = strSubnetId.replaceAll("(:0){4,7}:", "::");
			if (str4Oc.equals(strSubnetId)) {
				str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
				if (str3Oc.equals(strSubnetId)) {
					str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
					if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
						strSubnetId = str2Oc;
					} else {
						lastIndex = str2Oc.lastIndexOf("::");
						strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
					}
				} else {
					if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
						strSubnetId = str3Oc;
					} else {
						lastIndex = str3Oc.lastIndexOf("::");
						strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
					}
				}
			} else {
				strSubnetId = str4Oc;
			}
			if (!strSubnetId.endsWith("::")) {
				strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
			}
			strCompressedIpv6Address = strSubnetId;
		} else {
			strSubnetId = strSubnetId.substring(0, strSubnetId.length()-1);
			strCompressedIpv6Address = strSubnetId;
		}
		return strCompressedIpv6Address;
	}

	public static String getTimeDiff(Date dateOne, Date dateTwo) {

		// Math.abs makes the order of the arguments irrelevant. For example, 3,723,000 ms gives 1
		// hour, 62 - 60 = 2 minutes and 3723 - 3720 = 3 seconds, so the result is "01:02:03".
		// Hours do not wrap at 24, so 90,000,000 ms gives "25:00:00".
		long timeDiff = Math.abs(dateOne.getTime() - dateTwo.getTime());

		String diff = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeDiff),
				TimeUnit.MILLISECONDS.toMinutes(timeDiff)
						- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeDiff)),
				TimeUnit.MILLISECONDS.toSeconds(timeDiff) - TimeUnit.MINUTES
						.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDiff)));

		return diff;
	}
}
