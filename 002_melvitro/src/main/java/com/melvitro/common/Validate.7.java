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

/**
 * Static helpers for address, mask, VLAN and digest checks. Each validate method returns an error
 * message, or null when the input is accepted.
 */
public class Validate implements Serializable
{

	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());

	/**
	 * This method validate IP with mask.
	 *
	 * @param astrIP The IP Address.
	 * @param astrMask This parameter is Mask.
	 * @return String
	 */
	public static String validateIPWithMask(String astrIP, String astrMask, boolean abLoopBack, Topology topology)
	{
		// Both strings need four dot-separated decimal parts. Fewer parts or non-numbers throw
		// instead of returning a message.
		String[] strIP = astrIP.split("\\.");
		String[] strMask = astrMask.split("\\.");
		addOneToIpAddress(astrIP, astrMask);

		int nIP1 = java.lang.Integer.parseInt(strIP[0]);
		int nIP2 = java.lang.Integer.parseInt(strIP[1]);
		int nIP3 = java.lang.Integer.parseInt(strIP[2]);
		int nIP4 = java.lang.Integer.parseInt(strIP[3]);

		int nMask1 = java.lang.Integer.parseInt(strMask[0]);
		int nMask2 = java.lang.Integer.parseInt(strMask[1]);
		int nMask3 = java.lang.Integer.parseInt(strMask[2]);
		int nMask4 = java.lang.Integer.parseInt(strMask[3]);

		if (topology.getMstrLabType().equalsIgnoreCase("icnd2"))
		{
			astrMask = nMask1 + "." + nMask2 + "." + nMask3 + "." + nMask4;
		}

		if (astrMask.equalsIgnoreCase("0.0.0.0"))
		{
			return "Bad mask /0 for address " + astrIP;
		}
		if (astrMask.equalsIgnoreCase("255.255.255.254"))
		{
			return "The Simulator does not support the use of mask 255.255.255.254 (/31).";
		}
		if (astrMask.equalsIgnoreCase("255.255.255.255") && !abLoopBack)
		{
			return "Bad mask /32 for address " + astrIP;
		}

		// Only contiguous masks /1 to /30 are listed. /0 and /31 are refused above, and /32 is
		// added only for loopback.
		List<String> alValidMask = new ArrayList<String>();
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

		if (abLoopBack)
		{
			alValidMask.add("255.255.255.255");

			if (! alValidMask.contains(astrMask))
			{
				// Only the first mask octet is shown, padded on the right to eight hex digits,
				// e.g. 255 gives "0xff000000".
				return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true)
						+ " for address " + astrIP;
			}
		}

		else if (! alValidMask.contains(astrMask))
		{
			return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true)
					+ " for address " + astrIP;
		}

		// Runs after the mask checks, so a bad mask is reported first. First octets 0, 127 and 224
		// to 255 are refused.
		if (nIP1 == 0 || nIP1 == 127 || (nIP1 >= 224 && nIP1 <= 255))
		{
			return "Not a valid host address - " + astrIP;
		}

		String Ip1 = Integer.toBinaryString(nIP1), Ip2 = Integer.toBinaryString(nIP2),
				Ip3 = Integer.toBinaryString(nIP3), Ip4 = Integer.toBinaryString(nIP4), strVal2;
		Ip1 = completeMask(Ip1, false);
		Ip2 = completeMask(Ip2, false);
		Ip3 = completeMask(Ip3, false);
		Ip4 = completeMask(Ip4, false);

		java.lang.Integer val11 = new java.lang.Integer(Ip1), val12 = new java.lang.Integer(Ip2),
				val13 = new java.lang.Integer(Ip3), val14 = new java.lang.Integer(Ip4);

		String strInvrtmask1, strInvrtmask2, strInvrtmask3, strInvrtmask4;
		String mask1 = Integer.toBinaryString(nMask1), mask2 = Integer.toBinaryString(nMask2),
				mask3 = Integer.toBinaryString(nMask3), mask4 = Integer.toBinaryString(nMask4);

		mask1 = completeMask(mask1, false);
		mask2 = completeMask(mask2, false);
		mask3 = completeMask(mask3, false);
		mask4 = completeMask(mask4, false);

		strVal2 = mask1 + mask2 + mask3 + mask4;

		java.lang.Integer val21   = new java.lang.Integer(mask1), val22   = new java.lang.Integer(mask2),
				val23   = new java.lang.Integer(mask3), val24   = new java.lang.Integer(mask4);

		int b1 = nIP1 & nMask1;
		int b2 = nIP2 & nMask2;
		int b3 = nIP3 & nMask3;
		int b4 = nIP4 & nMask4;

		// Network address as text. It is compared with the input text, so an address written with
		// leading zeros never equals it.
		String strVal1 = b1 + "." + b2 + "." + b3 + "." + b4;

		// The address equals the network address: rejected unless it is a /32 loopback
		if ((abLoopBack && astrMask.equals("255.255.255.255")) || !astrIP.equalsIgnoreCase(strVal1))
		{
			strInvrtmask1 = invertMask(mask1);
			strInvrtmask2 = invertMask(mask2);
			strInvrtmask3 = invertMask(mask3);
			strInvrtmask4 = invertMask(mask4);

			val21   = new java.lang.Integer(strInvrtmask1);
			val22   = new java.lang.Integer(strInvrtmask2);
			val23   = new java.lang.Integer(strInvrtmask3);
			val24   = new java.lang.Integer(strInvrtmask4);

			int x1 = Integer.parseInt(strInvrtmask1, 2), x2 = Integer.parseInt(strInvrtmask2, 2),
					x3 = Integer.parseInt(strInvrtmask3, 2), x4 = Integer.parseInt(strInvrtmask4, 2);
			strVal1 = val11 + "." + val12 + "." + val13 + "." + val14;

			b1 = nIP1 | x1;
			b2 = nIP2 | x2;
			b3 = nIP3 | x3;
			b4 = nIP4 | x4;
			strVal2 = b1 + "." + b2 + "." + b3 + "." + b4;

			// The address equals the broadcast address
			if (! (abLoopBack && astrMask.equals("255.255.255.255")) && astrIP.equalsIgnoreCase(strVal2))
			{
				strVal2 = mask1 + mask2 + mask3 + mask4;

				return "Bad mask /" + (strVal2.indexOf("0")) + " for address " + astrIP;
			}
			else
			{
				// null means the address and mask are accepted.
				return null;
			}
		}
		else
		{
			return "Bad mask /" + (strVal2.indexOf("0")) + " for address " + astrIP;
		}
	}

	/**
	 * This method complete mask.
	 *
	 * @param  astrMask The Mask.
	 * @param bAtRear If true the zeros are appended, otherwise prepended.
	 * @return String
	 */
	public static String completeMask(String astrMask, boolean bAtRear)
	{
		// Pads to eight characters with '0', and a string of eight or more is returned unchanged.
		// For example, "101" gives "00000101", or "10100000" when bAtRear is true.
		int size = astrMask.length();

		StringBuffer strFinalVal = new StringBuffer();

		int diff = 8 - size;

		for (int x = 0; x < diff; x++)
		{
			strFinalVal.append("0");
		}

		if (bAtRear)
		{
			return (astrMask + strFinalVal.toString());
		}
		strFinalVal.append(astrMask);

		return strFinalVal.toString();

	}
	/**
	 * This method invert mask.
	 *
	 * @param astrMask This parameter is astrMask.
	 * @return String
	 */
	public static String invertMask(String astrMask)
	{
		StringBuffer strInvertMask = new StringBuffer();
		char[] cVal = astrMask.toCharArray();
		int size = cVal.length;
		for (int x = 0; x < size; x++)
		{
			// Any character other than '1', not only '0', becomes '1'.
			if (cVal[x] == '1')
			{
				strInvertMask.append("0");
			}
			else
			{
				strInvertMask.append("1");
			}
		}

		return strInvertMask.toString();
	}

	/**
	 * This method compare two masks.
	 *
	 * @param astrMask1 This parameter is astrMask1.
	 * @param astrMask2 This parameter is astrMask2.
	 * @return boolean Return true if the second mask is shorter than the first, otherwise false.
	 */
	public static boolean compareTwoMasks(String astrMask1, String astrMask2)
	{
		String[] strMask1 = astrMask1.split("\\.");
		String[] strMask2 = astrMask2.split("\\.");


		String mask1 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[0])), false);
		String mask2 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[1])), false);
		String mask3 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[2])), false);
		String mask4 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[3])), false);
		String strFullMaskSet = mask1 + mask2 + mask3 + mask4;
		// Prefix length is the index of the first zero bit. An all-ones mask has none and gives
		// -1, so a /32 second mask returns true against any other first mask.
		int nMaskVal1 = strFullMaskSet.indexOf("0");

		mask1 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[0])), false);
		mask2 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[1])), false);
		mask3 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[2])), false);
		mask4 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[3])), false);
		strFullMaskSet = mask1 + mask2 + mask3 + mask4;
		int nMaskVal2 = strFullMaskSet.indexOf("0");

		if (nMaskVal2 < nMaskVal1)
		{
			return true;
		}

		else
		{
			return false;
		}
	}

	/**
	 * This method return subnet from ip address and mask.
	 *
	 * @param astrIP The IP Address.
	 * @param astrMask This parameter is Mask.
	 * @return String This value contains subnet from ip address and mask.
	 */
	public static String getSubNetwork(String astrIP, String astrMask)
	{
		String[] strIP = astrIP.split("\\.");
		String[] strMask = astrMask.split("\\.");

		int nIP1 = java.lang.Integer.parseInt(strIP[0]);
		int nIP2 = java.lang.Integer.parseInt(strIP[1]);
		int nIP3 = java.lang.Integer.parseInt(strIP[2]);
		int nIP4 = java.lang.Integer.parseInt(strIP[3]);

		int nMask1 = java.lang.Integer.parseInt(strMask[0]);
		int nMask2 = java.lang.Integer.parseInt(strMask[1]);
		int nMask3 = java.lang.Integer.parseInt(strMask[2]);
		int nMask4 = java.lang.Integer.parseInt(strMask[3]);

		int b1 = nIP1 & nMask1;
		int b2 = nIP2 & nMask2;
		int b3 = nIP3 & nMask3;
		int b4 = nIP4 & nMask4;

		return b1 + "." + b2 + "." + b3 + "." + b4;
	}

	/**
	 * This method validate vlan number.
	 *
	 * @param  anVlan This parameter is vlan.
	 * @param bShow if true show otherwise not.
	 * @return String the error message, or null when the vlan number is valid.
	 */
	public static String validateVlanNumber(Integer anVlan, boolean bShow)
	{
		// Unboxing throws NullPointerException when anVlan is null.
		int nVlan =  anVlan;
		String strVlan = anVlan.toString();
		if (nVlan == 0)
		{
			if (bShow)
			{
				return "Error: Invalid list: Character #2 delimits a number(" + anVlan + ") out side the range 1 to 4094";
			}
			else
			{
				return "% Command rejected: Bad instance list: Character #2 delimits a number(" + anVlan + ") out side the range 1 to 4094";
			}
		}
		if (nVlan > 4094)
		{
			if (bShow)
			{
				// The character position is the digit count plus one, e.g. 5000 gives "Character
				// #5".
				return "Error: Invalid list: Character #" + (strVlan.length() + 1) + " delimits a number(" + anVlan + ") out side the range 1 to 4094";
			}
			else
			{
				return "% Command rejected: Bad instance list: Character #" + (strVlan.length() + 1) + " delimits a number(" + anVlan + ") out side the range 1 to 4094";
			}
		}
		if (nVlan < 0)
		{
			return "% Invalid input detected";
		}

		// Values 1 to 4094 are valid.
		return null;
	}
	/**
	 * This method returns List of allowed VLANs through the Trunk Ports.
	 *
	 * @param audOutgoingInterface The outgoing interface.
	 * @return Set<Integer>
	 */
	public static Set<Integer> getVtpNonPrunedList(InterfaceVO audOutgoingInterface)
	{
		Set<Integer> alAllowedVlan = new TreeSet<Integer> ();
		// Only a trunk from a switch to another switch is examined, otherwise the empty set is
		// returned. The walk starts at the neighbor switch.
		if (audOutgoingInterface != null && audOutgoingInterface.getParentDevice() instanceof Switch
				&& audOutgoingInterface.getMstrOperationalMode() != null
				&& audOutgoingInterface.getMstrOperationalMode().equalsIgnoreCase("trunk")
				&& audOutgoingInterface.getConnectedInterface() != null
				&& audOutgoingInterface.getConnectedInterface().getParentDevice() instanceof Switch)
		{
			InterfaceVO udConnectedInterface = audOutgoingInterface.getConnectedInterface();
			Switch udConnectedSwitch = (Switch) udConnectedInterface.getParentDevice();
			// A TreeSet without a comparator needs Switch to be Comparable, and visits are
			// de-duplicated by compareTo, not equals.
			Set<Switch> setVisitedDevice = new TreeSet<Switch>();
			addToPruningList(alAllowedVlan, setVisitedDevice, udConnectedSwitch);
		}
		return alAllowedVlan;
	}
	/**
	 * This method Adds in pruning List.
	 *
	 * @param setAllowedVlan It contains Set of vlans.
	 * @param setVisitedDevice It contains Set of Switches.
	 * @param audActiveSwitch It contains a switch.
	 */
	public static void addToPruningList(Set<Integer> setAllowedVlan, Set<Switch> setVisitedDevice, Switch audActiveSwitch)
	{
		// add returns false for a switch already seen, which ends the recursion on looped
		// topologies. Depth grows with the length of the trunk chain.
		if (setVisitedDevice.add(audActiveSwitch))
		{
			HashMap<String, InterfaceVO> portMap = audActiveSwitch.getPorts();
			Iterator<String> iterPorts = portMap.keySet().iterator();
			while (iterPorts.hasNext())
			{
				InterfaceVO udIntVO = portMap.get(iterPorts.next());
				// An up trunk leads on to the neighbor only when that end is up and on a switch.
				// Any other up port adds its access VLAN.
				if ((udIntVO != null && udIntVO.getProtocolStatus().equals("up")
						&& udIntVO.getMstrOperationalMode().equals("trunk")))
				{
					InterfaceVO udConnectedIntVO = udIntVO.getConnectedInterface();
					if (udConnectedIntVO != null && udConnectedIntVO.getProtocolStatus().equals("up")
							&& udConnectedIntVO.getParentDevice() instanceof Switch)
					{
						addToPruningList(setAllowedVlan, setVisitedDevice, (Switch) udConnectedIntVO.getParentDevice());
					}
				}
				else if (udIntVO != null && udIntVO.getProtocolStatus().equals("up"))
				{
					try
					{
						// A value that cannot be converted is logged and that port skipped, so the
						// walk goes on.
						setAllowedVlan.add(Integer.valueOf(udIntVO.getAccessVlan()));
					}
					catch (Exception e)
					{
						LOGGER.error(e + e.getMessage());
					}
				}
			}
		}
	}

	/**
	 * This method Converts MD5 digest to a hex value.Generates Hex MD5 digest.
	 *
	 * @param mstrPassword It contains a value for convert it into hex md5 digest.
	 * @return String  It contains hex md5 digest.
	 */
	public static String getHexMd5Digest(String mstrPassword)
	{
		// Building MD5 digest
		byte[] defaultBytes = mstrPassword.getBytes();
		// getBytes uses the platform default charset, so non-ASCII input can digest differently
		// across platforms.
		try
		{
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(defaultBytes);
			byte[] messageDigest = algorithm.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
			{
				// Each byte is written without a leading zero, e.g. 0x0A gives "a", so the result
				// can be shorter than 32 characters.
				hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
			}
			messageDigest.toString();

			return hexString.toString();
		}
		catch (NoSuchAlgorithmException nsae)
		{
			LOGGER.error(nsae + nsae.getMessage());
		}
		return "";
	}

	/**
	 * This method Converts hex MD5 digest form in the Xxxx Xxxx format  for display.
	 *
	 * @param hexMd5Digest The md5Digest to convert in appropriate format.
	 * @return String  hex MD5 digest form in the Xxxx Xxxx format .
	 */
	public static String getHexMd5Form(String hexMd5Digest)
	{
		StringBuffer message = new StringBuffer();
		// i advances by four each pass, giving space-separated groups of four with a trailing
		// space. The loop stops once four or fewer characters remain, so a 32-character digest
		// shows seven groups.
		for (int i = 0; i < hexMd5Digest.length() - 4; i++, i += 3)
		{
			String sub = hexMd5Digest.subSequence(i, i + 4).toString();
			message.append(sub + " ");
		}
		return message.toString();
	}

	/**
	 * This method calculates IPV6 address subnet.
	 *
	 * @param ipv6Address It contain a IPV6 value.
	 * @param prefix It contain corresponding IPV6 prefix value.
	 * @return String  It contain corresponding IPV6 subnet value.
	 */
	public static String getIpv6Subnet(String ipv6Address, int prefix)
	{
		// Returns only the groups the prefix covers, upper case and zero padded, with no "::" and
		// no trailing colon. For example, 2001:db8:abcd:1237:0:0:0:1 gives 2001:0DB8:ABCD:1234
		// with /62 and 2001:0DB8 with /32.
		Map<String, Integer> hax2Dec = new HashMap<String, Integer>();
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

		Map<Integer, String> Dec2Hex = new HashMap<Integer, String>();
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

		Map<String, Integer> Bin2Hax = new HashMap<String, Integer>();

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

		int smallPrefix = prefix;
		int ln = 0;
		String ipv6Address1 = ipv6Address;
		// Pads prefixbit with zeros up to the next multiple of four, e.g. 62 gives 62 ones and 2
		// zeros. A multiple of four gets no padding because rmd is then 4.
		int rmd = 4 - (smallPrefix % 4);
		StringBuffer prefixbit = new StringBuffer();
		StringBuffer subnet = new StringBuffer();

		for (int i = 0; i < smallPrefix; i++)
		{
			prefixbit.append("1");
		}

		if (rmd < 4)
		{
			for (int i = 0; i < rmd; i++)
			{
				prefixbit.append("0");
			}
		}

		String[] octbegin = ipv6Address1.split(":");

		// Copies whole hex digits only while all four of their bits lie inside the prefix, so the
		// prefix bits used here are always "1111". For /62 this builds "2001:0DB8:ABCD:123:" and
		// leaves the cut digit to the step below.
		for (int i = 0; i < octbegin.length && ((ln + 4) <= smallPrefix); i++)
		{
			// Left pads a short group to four digits, e.g. "db8" becomes "0db8", so digit
			// positions line up with prefix bits. An empty group is not padded.
			int lessBit = 4 - (octbegin[i].length() % 4);
			if (lessBit < 4)
			{
				String zeroBitSet = "";
				for (int j = 0; j < lessBit; j++)
				{
					zeroBitSet += "0";
				}
				octbegin[i] = zeroBitSet + octbegin[i];
			}

			for (int x = 0; (x < octbegin[i].length() && ((ln + 4) <= smallPrefix)); x++, ln += 4)
			{
				int value = (hax2Dec.get((octbegin[i].charAt(x) + "").toUpperCase(Locale.ENGLISH)))
						& (Bin2Hax.get(prefixbit.substring(ln, ln + 4)));
				subnet.append(Dec2Hex.get(value));
			}
			subnet.append(":");
		}

		ln = 0;
		String subnetStr = subnet.toString();
		if (!(subnetStr.contains("FE")) && (smallPrefix % 16) != 0)
		{
			// Reached only when the prefix ends inside a group; that group (index prefix/16) is
			// rebuilt bit by bit. For example, prefix 62 on group "1237" keeps 14 bits
			// 00010010001101, pads them to 0001001000110100 and gives "1234".
			char[] lastOctate = octbegin[(int) Math.floor(smallPrefix / 16)].toCharArray();
			String binLastOctate = "";

			for (int i = 0; i < 4; i++)
			{
				if (lastOctate.length > i)
				{
					int hex = Integer.parseInt(Character.toString(lastOctate[i]), 16);
					// The binary text is parsed as decimal only so that %04d can zero pad it, e.g.
					// 5 gives "101", then 101, then "0101".
					binLastOctate += String.format("%04d", Integer.parseInt(Integer.toBinaryString(hex)));
				}
			}

			StringBuffer binLastOctate1 = new StringBuffer();
			binLastOctate1.append("0000000000000000");
			binLastOctate1.replace(0, smallPrefix % 16, binLastOctate.substring(0, smallPrefix % 16));
			binLastOctate = "";

			for (int j = 0; j < 4; j++)
			{
				int value = Bin2Hax.get(binLastOctate1.substring(ln, ln + 4));
				binLastOctate += Dec2Hex.get(value);
				ln += 4;
			}

			subnet.deleteCharAt(subnet.length() - 1);
			// The partial last group is replaced by the four recomputed digits, or the digits are
			// appended as a new group when the last group was already whole.
			if (!(subnet.charAt(subnet.length() - 1) == ':'))
			{
				if (subnet.substring(subnet.lastIndexOf(":") + 1).length() < 4)
				{
					subnet.replace(subnet.lastIndexOf(":") + 1, subnet.length(), binLastOctate);
				}
				else
				{
					subnet.append(":" + binLastOctate);
				}

			}
			else
			{
				subnet.replace(subnet.lastIndexOf(":") + 1, subnet.length(), binLastOctate);
			}
			subnetStr = subnet.toString();
		}

		if (!subnetStr.equals(""))
		{
			if (subnet.substring(subnet.length() - 1).equals(":"))
			{
				subnetStr = subnet.substring(0, subnet.length() - 1);
			}
		}

		subnetStr += " ";
		return subnetStr.trim();
	}

	/**
	 * This method checks whether IPV6 address and corresponding prefix are overlapping .
	 *
	 * @param ipv6Address1 It contain a IPV6 value.
	 * @param ipv6Address2 It contain a IPV6 value.
	 * @param smallPrefix It contain corresponding IPV6 prefix value.
	 * @return boolean  true when it matches otherwise false.
	 */
	public static boolean isOverlap(String ipv6Address1, String ipv6Address2, int smallPrefix)
	{
		// Both addresses are cut to the same prefix, so equal subnet text means they share that
		// network.
		String subnet1 = getIpv6Subnet(getCompleteIPV6Address(ipv6Address1), smallPrefix);
		String subnet2 = getIpv6Subnet(getCompleteIPV6Address(ipv6Address2), smallPrefix);
		if (subnet1.trim().equalsIgnoreCase(subnet2.trim()))
		{
			return true;
		}
		return false;
	}
}
