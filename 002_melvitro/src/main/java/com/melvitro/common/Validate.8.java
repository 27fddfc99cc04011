package com.melvitro.common;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Device;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.SpanningTreeTable;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Validation helpers for interface names, addresses, masks, VLAN identifiers
 * and OSPF link types.
 */
public class Validate implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());

	/**
	 * This Method is used to flip the bit in MAC address in order to derive IPV6
	 * address from it.
	 */
	public static String getFlipbit(String octact) {

		Map<String, String> Hex2Bin = new HashMap<String, String>();
		Hex2Bin.put("0", "0000");
		Hex2Bin.put("1", "0001");
		Hex2Bin.put("2", "0010");
		Hex2Bin.put("3", "0011");
		Hex2Bin.put("4", "0100");
		Hex2Bin.put("5", "0101");
		Hex2Bin.put("6", "0110");
		Hex2Bin.put("7", "0111");
		Hex2Bin.put("8", "1000");
		Hex2Bin.put("9", "1001");
		Hex2Bin.put("A", "1010");
		Hex2Bin.put("B", "1011");
		Hex2Bin.put("C", "1100");
		Hex2Bin.put("D", "1101");
		Hex2Bin.put("E", "1110");
		Hex2Bin.put("F", "1111");
		Map<String, String> Bin2Hex = new HashMap<String, String>();
		Bin2Hex.put("0000", "0");
		Bin2Hex.put("0001", "1");
		Bin2Hex.put("0010", "2");
		Bin2Hex.put("0011", "3");
		Bin2Hex.put("0100", "4");
		Bin2Hex.put("0101", "5");
		Bin2Hex.put("0110", "6");
		Bin2Hex.put("0111", "7");
		Bin2Hex.put("1000", "8");
		Bin2Hex.put("1001", "9");
		Bin2Hex.put("1010", "A");
		Bin2Hex.put("1011", "B");
		Bin2Hex.put("1100", "C");
		Bin2Hex.put("1101", "D");
		Bin2Hex.put("1110", "E");
		Bin2Hex.put("1111", "F");
		// Expects an upper-case hexadecimal group of at least four characters. A lower-case digit
		// has no entry in the table and the lookup returns null. Only the first four characters
		// are kept.
		String secNdHex = octact.charAt(1) + "";
		String thirdBin = Hex2Bin.get(secNdHex);
		// Inverts the third bit of the second hex digit. For example, "0012" has the second digit
		// 0 (0000), which becomes 0010, giving "0212".
		if ((thirdBin.charAt(2) + "").equals("0")) {
			thirdBin = thirdBin.substring(0, 2) + "1" + thirdBin.charAt(3);
		} else {
			thirdBin = thirdBin.substring(0, 2) + "0" + thirdBin.charAt(3);
		}
		octact = octact.charAt(0) + Bin2Hex.get(thirdBin) + octact.charAt(2) + octact.charAt(3);
		return octact;
	}

	/**
	 * Find whether the static mapping table have entry with broadcast=TRUE
	 * for the given interface
	 * 
	 * @param audInterfaceVO
	 *            ->Frame relay interface(sub interface i.e. frame-relay point to
	 *            point sub i/f)
	 * @return true- if frame-relay i/f have entry with 'broadcast' in the static
	 *         map table.
	 *         <p>
	 *         false- if frame-relay i/f does not have any entry with 'broadcast'
	 *         in the static map table.
	 */
	public static boolean isBroadcast(InterfaceVO audInterfaceVO) {
		boolean strVal = false;

		InterfaceVO audinterfaceVOParent = null;
		if (audInterfaceVO.getParentInterfaceVO() != null) {
			audinterfaceVOParent = (InterfaceVO) audInterfaceVO.getParentInterfaceVO();
		} else {
			audinterfaceVOParent = (InterfaceVO) audInterfaceVO;
		}
		// PVCs and frame-relay maps are held on the parent interface, so a subinterface is
		// resolved to its parent first.
		Map<String, AllocatedPVCDetails> udPVCAllocated = audinterfaceVOParent.getAllocatedPVCMAPDetails();

		Iterator itr = udPVCAllocated.keySet().iterator();
		InterfaceVO interfaceVO = null;
		SimpleDateFormat pDateFormat = new SimpleDateFormat("yyyy.MM.dd");
		SimpleDateFormat pDateFormat1 = new SimpleDateFormat("HH:mm:ss");
		String date1 = "";
		String date2 = "";
		String strDLCI = "";
		AllocatedPVCDetails details = null;
		boolean found = false;
		while (itr.hasNext()) {
			found = false;
			strDLCI = (String) itr.next();
			details = (AllocatedPVCDetails) udPVCAllocated.get(strDLCI);
			interfaceVO = details.getInterfaceVO();
			date1 = pDateFormat.format(details.getCreatedDT());
			date2 = pDateFormat.format(details.getUpdatedDT());
			// Only PVCs allocated to this interface are considered. Their DLCI key must match a
			// map entry that has the broadcast flag set.
			if (interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(audInterfaceVO.getLocalInterfaceFullName())) {
				found = true;
				Iterator<String> itr2 = audinterfaceVOParent.getMalFrameRelayMape().keySet().iterator();
				Frame_RelayVO udFrame_RelayVO = null;
				String strKey = "";
				try {
					while (itr2.hasNext()) {
						strKey = (String) itr2.next();
						udFrame_RelayVO = (Frame_RelayVO) audinterfaceVOParent.getMalFrameRelayMape().get(strKey);
						if (udFrame_RelayVO != null) {
							if (strDLCI.equalsIgnoreCase(udFrame_RelayVO.getMstrDlciNnumber())
									&& udFrame_RelayVO.isBroadcast()) {
								strVal = true;
								return strVal;
							}
						}
					}
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
					e.printStackTrace();
					return false;
				}
			}
		}
		return strVal;
	}

	/**
	 * This method returns the interface if it is present, otherwise null
	 * 
	 * @param astrIntNm
	 * @param aPorts
	 * @return
	 */
	public static InterfaceVO isInterfaceExists(String astrIntNm, HashMap aPorts) {
		HashMap ports = aPorts;
		if (ports.isEmpty()) {
			return null;
		}
		Iterator itr = ports.keySet().iterator();
		InterfaceVO udInterfaceVO = null;
		String strPortKey = null;
		InterfaceVO interfaceVO = null;
		String key = "";
		while (itr.hasNext() && ports != null && ports.size() > 0) {
			strPortKey = (String) itr.next();
			if (strPortKey != null) {
				udInterfaceVO = (InterfaceVO) ports.get(strPortKey);
				/**
				 * Check if its a sub interface
				 */
				if (astrIntNm.indexOf(".") == -1) {
					// not a sub interface. Normal interface name
					if (udInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(astrIntNm)) {
						return udInterfaceVO;
					}
				} else {
					// Check if the parent interface name matches
					key = astrIntNm.substring(astrIntNm.indexOf(".") + 1);
					if (udInterfaceVO.getLocalInterfaceFullName()
							.equalsIgnoreCase(astrIntNm.substring(0, astrIntNm.indexOf(".")))) {
						// Get Sub interface
						if (udInterfaceVO.getSubInfMap().containsKey(key)) {
							interfaceVO = udInterfaceVO.getSubInfMap().get(key);
							if (interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(astrIntNm)) {
								return interfaceVO;
							}
						}
						return null;
					}
				}
			}
		}
		return null;
	}

	/**
	 * This function will validate OSPF network. It will check for network type
	 * 
	 * @param outgoing
	 * @param connected
	 * @return
	 */
	public static boolean validateOspfNetwork(InterfaceVO outgoing, InterfaceVO connected) {
		boolean flag = true;
		// Check for OSPF network type
		if (outgoing.getMstrTechnology().equalsIgnoreCase("framerelay")
				&& connected.getMstrTechnology().equalsIgnoreCase("framerelay")) {
			if (outgoing.getFrameRelayLinkType() != null
					&& outgoing.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
				// On a multipoint link, an empty or point-to-multipoint OSPF type fails, and any
				// other type passes. On any other link, only NBMA fails. The OSPF link type must
				// not be null here.
				if (outgoing.getFrameRelayOspfLinkType().equals("")) {
					return false;
				} else if (outgoing.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-multipoint")) {
					return false;
				} else if (outgoing.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-point")) {
					return true;
				} else {
					return flag;
				}
			} else {
				if (outgoing.getFrameRelayOspfLinkType().equalsIgnoreCase("NBMA")) {
					return false;
				}
			}

		}
		return flag;
	}

	/**
	 * This method is created to find out the position of the string that not
	 * matches with the regular interfaces like Ethernet,Serial/etc.
	 *
	 *
	 */
	public static int findUnmatchPosition(Device tempDevice, String astrIntfKey) {
		Map<String, InterfaceVO> map = null;
		InterfaceVO infVo = null;
		if (tempDevice instanceof Router) {
			Router activeRouter = (Router) tempDevice;
			map = activeRouter.getPorts();
			infVo = activeRouter.getActiveInterface();
		} else if (tempDevice instanceof Switch) {
			Switch activeSwitch = (Switch) tempDevice;
			map = activeSwitch.getPorts();
			infVo = activeSwitch.getActiveInterface();
		}
		// A subinterface is resolved to its parent so that the parent's ports and subinterfaces
		// are the keys compared.
		if (infVo.getMstrLclIntrfcSmllNm().contains(".")) {
			infVo = infVo.getParentInterfaceVO();
		}
		int nWrongPosition = 0;
		try {
			if (infVo.getMstrLclIntrfcSmllNm().contains(".")) {
				Map<String, InterfaceVO> subInfMap = infVo.getSubInfMap();
				map = subInfMap;
				astrIntfKey.split("\\.");
				astrIntfKey = astrIntfKey.split("\\.")[1];
			}

			Set<String> setOfKeys = map.keySet();
			Iterator<String> itrSet = setOfKeys.iterator();

			while (itrSet.hasNext()) {
				String strNextcommand = itrSet.next();
				int nLength = 0;
				if (strNextcommand.length() < astrIntfKey.length()) {
					nLength = strNextcommand.length();
				} else {
					nLength = astrIntfKey.length();
				}
				// The loop runs one index past the shorter string. When one key is a prefix of the
				// other, charAt throws and the catch records that index. For example, input "fa"
				// against "fastethernet" gives 2.
				for (int j = 0; j <= nLength; j++) {
					try {
						String str = String.valueOf(astrIntfKey.charAt(j));
						String strInputCommand = String.valueOf(strNextcommand.charAt(j));
						if (!str.equalsIgnoreCase(strInputCommand)) {
							if (j > nWrongPosition) {
								nWrongPosition = j;
							}
							break;
						}
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						nWrongPosition = j;
					}
				}
			}
			// The result is the largest mismatch index seen across all keys, except where the
			// catch overwrites it with the current index.
			return nWrongPosition;
		} catch (Exception ex) {
			LOGGER.error(ex + ex.getMessage());
			nWrongPosition = 0;
		}
		return nWrongPosition;
	}

	/**
	 * This method is used to find the most matching word( as per the requirement of
	 * the spanning tree on a specified single vlan of a switch module) So for the
	 * word needs to be matched in a list of word, this method finds out the most
	 * matching word
	 *
	 */
	public static int findWrongPosition(ArrayList<String> arrLst, String str) {
		ArrayList NewArrLst = new ArrayList();
		for (int i = 0; i < arrLst.size(); i++) {
			String CmdToMatch = arrLst.get(i) + "";
			String CmdMatchedYet = "";
			int loopLength = 0;
			if (CmdToMatch.length() < str.length()) {
				loopLength = CmdToMatch.length();
			} else {
				loopLength = str.length();
			}
			// The match is case-sensitive and stops at the first differing character.
			for (int j = 0; j < loopLength; j++) {
				if (str.charAt(j) == CmdToMatch.charAt(j)) {
					CmdMatchedYet += str.charAt(j);
				} else {
					break;
				}
			}
			NewArrLst.add(CmdMatchedYet);
		}
		int Position = 0;
		int len = 0;
		// Keeps the first of several equally long prefixes. The method returns the length of the
		// longest common prefix, such as 2 for "shx" against "show" and "shutdown". An empty list
		// throws on the get call.
		for (int i = 0; i < NewArrLst.size(); i++) {
			len = (NewArrLst.get(i) + "").length();
			if (len > (NewArrLst.get(Position) + "").length()) {
				Position = i;
			}
		}
		return (NewArrLst.get(Position) + "").length();
	}

	/**
	 * This method to check if the interface spanning tree is in forwarding
	 * state or in blocking state.
	 * 
	 * @param audSwitch
	 * @param astrInterfaceKey
	 * @return true if the interface (or its connected switch port) is blocking
	 * 
	 * 
	 */
	public static boolean isBlocking(Switch audSwitch, String astrInterfaceKey, String astrVlan, boolean ablConnected) {
		Map<String, SpanningTreeTable> malSptTable = audSwitch.getSptTable();
		InterfaceVO udTmpInterface = audSwitch.getPorts(astrInterfaceKey);
		InterfaceVO udConnectedInterface = null;
		SpanningTreeTable sptTable = null;
		Set<InterfaceVO> malBlockedState = null;
		// A missing port, a missing table, or no entry for this VLAN all count as not blocking.
		if (udTmpInterface == null || malSptTable == null || !malSptTable.containsKey(astrVlan)) {
			return false;// No spantree connection
		}

		sptTable = (SpanningTreeTable) malSptTable.get(astrVlan);
		if (sptTable == null) {
			return false;
		}
		malBlockedState = sptTable.getBlockedState();
		if (malBlockedState.contains(udTmpInterface)) {
			return true;
		}
		udConnectedInterface = udTmpInterface.getConnectedInterface();

		if (udConnectedInterface != null
				&& (ablConnected == false && udConnectedInterface.getParentDevice() instanceof Switch)) {
			// Passing true stops the recursion, so only the directly connected switch is checked,
			// for the same VLAN.
			if (isBlocking((Switch) udConnectedInterface.getParentDevice(), udConnectedInterface.getMStrKey(), astrVlan,
					true) == true) {
				return true;
			}
		}

		return false;
	}

	/**
	 * This function validates the VLAN(Trunk)
	 * 
	 * @param astrVlanID
	 * @return
	 */
	public static boolean validateVlan(String astrVlanID, Device audActiveDevice, int aVlanPos) {
		String[] cmd = audActiveDevice.getCommand();
		astrVlanID = astrVlanID.trim();
		char ch = astrVlanID.charAt(0);
		try {
			// Parsing the first character alone rejects input that does not start with a digit,
			// such as "-5", and sends it to the caret message. An empty string throws before this
			// try block and is not caught.
			Integer charVal = Integer.parseInt(String.valueOf(ch));
			charVal = Integer.parseInt(astrVlanID);

			// Together these conditions reject anything below 1. Values 1 to 4094 are accepted,
			// and anything above 4094 gets the same range message.
			if (charVal < 4094 && charVal < 1) {
				audActiveDevice.getCliDesign().createPrompt(
						"% Command rejected: Bad instance list: " + "Character #" + (astrVlanID.length() + 1)
								+ " delimits a number(" + astrVlanID + ") out side the range 1 to 4094");
				audActiveDevice.getCliDesign().setLog(false);
				return false;
			} else if (charVal <= 4094) {
				return true;
			} else {
				audActiveDevice.getCliDesign().createPrompt(
						"% Command rejected: Bad instance list: " + "Character #" + (astrVlanID.length() + 1)
								+ " delimits a number(" + astrVlanID + ") out side the range 1 to 4094");
				audActiveDevice.getCliDesign().setLog(false);
				return false;
			}
		} catch (NumberFormatException num) {
			LOGGER.error(num + num.getMessage());
			// The caret column is the prompt length plus one, plus each earlier command word and
			// its separating space. For example, prompt length 11 with earlier words of 10 and 5
			// characters gives 12 + 11 + 6 = 29 spaces.
			int size = audActiveDevice.getPrompt().length() + 1;
			int cmdSize = aVlanPos;
			int x;
			for (x = 0; x < cmdSize; x++) {
				size += cmd[x].length() + 1;
			}
			StringBuffer space = new StringBuffer();
			for (x = 0; x < size; x++) {
				space.append(" ");
			}
			audActiveDevice.getCliDesign().createPrompt(space + "^");
			audActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
			audActiveDevice.getCliDesign().setLog(false);
			return false;
		}
	}

	/**
	 * This function validate if the word length is not greater than specified
	 * length, If it is greater than then error is thrown
	 * 
	 * @param astrWord
	 * @param audActiveDevice
	 * @param aWordPos
	 * @param anLength
	 * @return
	 */
	public static boolean validateWordLength(String astrWord, Device audActiveDevice, int aWordPos, int anLength) {
		String[] cmd = audActiveDevice.getCommand();
		String strCmd = audActiveDevice.getCliDesign().getMstrCmdForDo();
		// The position is looked up in the full command text before trimming. A word that is not
		// found gives -1, which puts the caret one column left of the first word.
		int loc = strCmd.indexOf(astrWord);
		astrWord = astrWord.trim();
		if (astrWord.length() > anLength) {
			audActiveDevice.getCliDesign().setLog(false);
			int size = audActiveDevice.getPrompt().length() + 1;
			int cmdSize = aWordPos;
			int x = 0;
			size += loc + 1;
			StringBuffer space = new StringBuffer();
			for (x = 0; x < size; x++) {
				space.append(" ");
			}
			audActiveDevice.getCliDesign().setLog(false);
			audActiveDevice.getCliDesign().createPrompt(space + "^");
			audActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
			return false;
		}
		return true;
	}

	/**
	 * Adds one to the given IP address and checks whether the result still lies
	 * in the same network as the original address under the given mask.
	 */
	public static boolean addOneToIpAddress(String aStrIp, String aStrMask) {
		String[] strIpMaskArr = aStrMask.split("\\.");
		String[] strIpArr = aStrIp.split("\\.");
		int o1 = Integer.parseInt(strIpArr[3]);
		int o2 = Integer.parseInt(strIpArr[2]);
		int o3 = Integer.parseInt(strIpArr[1]);
		int o4 = Integer.parseInt(strIpArr[0]);
		o4 = (o4 + (o3 / 255)) % (256);
		o3 = (o3 + (o2 / 255)) % (256);
		o2 = (o2 + (o1 / 255)) % (256);
		o1 = (o1 + 1) % (256);
		int origIp4 = Integer.parseInt(strIpArr[0]);
		int origIp3 = Integer.parseInt(strIpArr[1]);
		int origIp2 = Integer.parseInt(strIpArr[2]);
		int origIp1 = Integer.parseInt(strIpArr[3]);
		int mask4 = Integer.parseInt(strIpMaskArr[0]);
		int mask3 = Integer.parseInt(strIpMaskArr[1]);
		int mask2 = Integer.parseInt(strIpMaskArr[2]);
		int mask1 = Integer.parseInt(strIpMaskArr[3]);
		int tempIp4 = o4 & mask4;
		int tempIp3 = o3 & mask3;
		int tempIp2 = o2 & mask2;
		int tempIp1 = o1 & mask1;
		int tempOrigIp4 = origIp4 & mask4;
		int tempOrigIp3 = origIp3 & mask3;
		int tempOrigIp2 = origIp2 & mask2;
		int tempOrigIp1 = origIp1 & mask1;
		String strTemp = tempIp4 + "." + tempIp3 + "." + tempIp2 + "." + tempIp1;
		String strOrgTemp = tempOrigIp4 + "." + tempOrigIp3 + "." + tempOrigIp2 + "." + tempOrigIp1;
		if (strTemp.equalsIgnoreCase(strOrgTemp)) {
			return true;
		}

		return false;
	}

	/**
	 * Method to check if the entered IP Address and the mask are valid if not
	 * error messages are returned.
	 */
	public static String validateWithMaskForSubnetZero(String astrIP, String astrMask, boolean abLoopBack,
			Topology topology) {
		String[] strMask = astrMask.split("\\.");
		int nMask1 = Integer.parseInt(strMask[0]);
		int nMask2 = Integer.parseInt(strMask[1]);
		int nMask3 = Integer.parseInt(strMask[2]);
		int nMask4 = Integer.parseInt(strMask[3]);

		if (topology.getMstrLabType().equalsIgnoreCase("icnd2")) {
			astrMask = nMask1 + "." + nMask2 + "." + nMask3 + "." + nMask4;
		}
		// /0 and /31 are rejected with their own messages before the list check, and /32 is
		// rejected unless the interface is a loopback.
		if (astrMask.equalsIgnoreCase("0.0.0.0")) {
			return "Bad mask /0 for address " + astrIP;
		} else if (astrMask.equalsIgnoreCase("255.255.255.254")) {
			return "The Simulator does not support the use of mask 255.255.255.254 (/31).";
		}
		if (astrMask.equalsIgnoreCase("255.255.255.255")) {
			if (!abLoopBack) {
				return "Bad mask /32 for address " + astrIP;
			}
		}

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
		if (abLoopBack) {
			// Loopback interfaces may also use a /32 mask
			alValidMask.add("255.255.255.255");
			if (!alValidMask.contains(astrMask)) {
				return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true) + " for address " + astrIP;
			}
		} else {
			if (!alValidMask.contains(astrMask)) {
				return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true) + " for address " + astrIP;
			}
		}
		// Null means the mask is valid. Any other return value is the error text.
		return null;
	}

	/**
	 * This function returns the current date.
	 * 
	 * @return (String)Getting current date period.
	 */
	public static String getCurrentDate() {
		String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
		Calendar cal = Calendar.getInstance();
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe. It
		// uses the default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());
	}

	/**
	 * This method compares two different IPV6Subnet with each other
	 * 
	 * @param astrSubnet1
	 * @param astrSubnet2
	 * @return
	 */
	public static boolean equalIPV6Subnets(String astrSubnet1, String astrSubnet2) {
		if (astrSubnet1.equalsIgnoreCase(astrSubnet2)) {
			return true;
		} else if (astrSubnet1.indexOf("::") != -1 && astrSubnet2.indexOf("::") == -1) {
			String[] arrSt1 = astrSubnet1.split(":");
			String[] arrSt2 = astrSubnet2.split(":");
			int nLenSt1 = arrSt1.length;
			int nLenSt2 = arrSt2.length;
			String strZeros = "0";
			// The zero run has the other address's group count minus this one's, plus one, because
			// the empty field from "::" is already counted. For example, "2001:db8::1" splits into
			// 4 fields and the full form into 8, so five zeros give 2001:db8:0:0:0:0:0:1.
			for (int nLoop = 0; nLoop < (nLenSt2 - nLenSt1); nLoop++) {
				strZeros += ":" + "0";
			}
			// Only one side is expanded, and the comparison is textual, so "0db8" and "db8" still
			// differ. When both or neither side use "::" and the text differs, the result is
			// false.
			astrSubnet1 = astrSubnet1.replace("::", ":" + strZeros + ":");
			if (astrSubnet1.startsWith(":")) {
				astrSubnet1 = astrSubnet1.substring(1);
			}
			if (astrSubnet1.endsWith(":")) {
				astrSubnet1 = astrSubnet1.substring(0, astrSubnet1.length() - 1);
			}
			if (astrSubnet1.equalsIgnoreCase(astrSubnet2)) {
				return true;
			} else {
				return false;
			}
		} else if (astrSubnet2.indexOf("::") != -1 && astrSubnet1.indexOf("::") == -1) {
			String[] arrSt2 = astrSubnet2.split(":");
			String[] arrSt1 = astrSubnet1.split(":");
			int nLenSt2 = arrSt2.length;
			int nLenSt1 = arrSt1.length;
			String strZeros = "0";
			for (int nLoop = 0; nLoop < (nLenSt1 - nLenSt2); nLoop++) {
				strZeros += ":" + "0";
			}
			astrSubnet2 = astrSubnet2.replace("::", ":" + strZeros + ":");
			if (astrSubnet2.startsWith(":")) {
				astrSubnet2 = astrSubnet2.substring(1);
			}
			if (astrSubnet2.endsWith(":")) {
				astrSubnet2 = astrSubnet2.substring(0, astrSubnet2.length() - 1);
			}
			if (astrSubnet2.equalsIgnoreCase(astrSubnet1)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}
