/*
 * Static helpers for a simulated network device CLI. They compare IPv6 addresses by subnet, flip a
 * bit in an IPv6 hex group, and check IPv4 masks and address increments. They also find interfaces
 * and subinterfaces by name, check frame-relay broadcast and OSPF network types, check
 * spanning-tree blocking, and work out where a '^' error marker goes under a typed command. The
 * only shared state is the static logger, and no method depends on another being called first.
 * Methods that reject CLI input write their messages through the device's
 * getCliDesign().createPrompt and then call setLog(false).
 */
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
 * Has only static members, so no instance state is serialized; the static logger is never part of
 * a serialized form.
 */
public class Validate implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(Validate.class.getName());
	
	/**
	 * Two addresses overlap when both, after expansion by getCompleteIPV6Address, give the same
	 * getIpv6Subnet string for smallPrefix. The comparison trims and ignores case, so upper- and
	 * lower-case hex digits still match.
	 */
	public static boolean isOverlap(String ipv6Address1,String ipv6Address2,int smallPrefix){

		
		String subnet1 = getIpv6Subnet(getCompleteIPV6Address(ipv6Address1), smallPrefix);
		String subnet2 = getIpv6Subnet(getCompleteIPV6Address(ipv6Address2), smallPrefix);

		if(subnet1.trim().equalsIgnoreCase(subnet2.trim())){

			return true;

		}

		return false;
	}

	/**
	 * Inverts the bit with value 2 in the second hex digit of a four-digit hex group.
	 *
	 * @param octact four upper-case hex digits
	 * @return the group with that bit inverted
	 */
	public static String getFlipbit(String octact){


		// Both tables have upper-case keys only, so a lower-case second digit makes thirdBin null
		// and the charAt below throws a NullPointerException.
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
		
		String secNdHex = ""+octact.charAt(1);
		String thirdBin = Hex2Bin.get(secNdHex);
		// Index 2 of the four-bit string is the bit with value 2. For example, "0200" gives '2' =
		// 0010, which becomes 0000 and returns "0000"; "0000" returns "0200".
		if((""+thirdBin.charAt(2)).equals("0")){

			thirdBin = thirdBin.substring(0, 2)+""+"1"+thirdBin.charAt(3);
		}else{

			thirdBin = thirdBin.substring(0, 2)+""+"0"+thirdBin.charAt(3);
		}
		
		// Only the second digit changes. The input needs at least four characters, and anything
		// past the fourth is dropped.
		octact = ""+octact.charAt(0)+Bin2Hex.get(thirdBin)+octact.charAt(2)+octact.charAt(3);

		return octact;
	}

	/**
	 * @param audInterfaceVO object of {@link InterfaceVO}.
	 * @return true if a frame relay map for the DLCI allocated to this interface has broadcast enabled.
	 */
	public static boolean isBroadcast(InterfaceVO audInterfaceVO) {
		boolean strVal =false;

		InterfaceVO audinterfaceVOParent =null;

		// The PVC map and the frame-relay map are read from the parent when there is one,
		// otherwise from the interface itself; the name match below still uses the queried
		// interface.
		if(audInterfaceVO.getParentInterfaceVO()!=null){

			audinterfaceVOParent = (InterfaceVO) (audInterfaceVO.getParentInterfaceVO());

		}else{

			audinterfaceVOParent  = audInterfaceVO;
		}

		Map<String, AllocatedPVCDetails> udPVCAllocated = audinterfaceVOParent.getAllocatedPVCMAPDetails();
		Iterator itr = udPVCAllocated.keySet().iterator();
		InterfaceVO interfaceVO = null;
		SimpleDateFormat pDateFormat = new SimpleDateFormat("yyyy.MM.dd");
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm:ss");

		String date1 = "";
		String date2 = "";

		String strDLCI = "";
		AllocatedPVCDetails details = null;


		Frame_RelayVO udFrame_RelayVO=null;
		String strKey="";

		// For each allocated DLCI whose PVC interface name matches the queried interface (ignoring
		// case), the parent's frame-relay maps are scanned for an entry with the same DLCI number
		// and broadcast enabled.
		while (itr.hasNext()) {
			strDLCI = "";
			strDLCI = (String) itr.next();
			details = udPVCAllocated.get(strDLCI);
			interfaceVO = details.getInterfaceVO();
			date1 = pDateFormat.format(details.getCreatedDT());
			date2 = pDateFormat.format(details.getUpdatedDT());

			if (interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(audInterfaceVO.getLocalInterfaceFullName())) {



				Iterator<String> itr2 = audinterfaceVOParent.getMalFrameRelayMape().keySet().iterator();
				udFrame_RelayVO=null;
				strKey="";
				try {
					while (itr2.hasNext()) {
						strKey = itr2.next();
						udFrame_RelayVO = (Frame_RelayVO) audinterfaceVOParent.getMalFrameRelayMape().get(strKey);
						if(udFrame_RelayVO!=null){
							if(strDLCI.equalsIgnoreCase(udFrame_RelayVO.getMstrDlciNnumber())){
								if(udFrame_RelayVO.isBroadcast()){
									return true;
								}

							}
						}

					}
				} catch (Exception e) {
					LOGGER.error(e+e.getMessage());
					e.printStackTrace();
					return false;
				}

			}
		}
		// Also reached when the PVC map is empty or no matching map has broadcast set.
		return false;
	}
	
	/**
	 * @param astrIntNm interface name.
	 * @param ports object of Map.
	 * @return instance of {@link InterfaceVO}.
	 */
	public static InterfaceVO isInterfaceExists(String astrIntNm,HashMap ports) {
		// An empty map returns null before any name is examined.
		if(ports.isEmpty()||ports.size()<=0){
			return null;
		}
		Iterator itr = ports.keySet().iterator();
		InterfaceVO udInterfaceVO =null;
		String strPortKey =null;
		InterfaceVO interfaceVO = null;
		while (itr.hasNext()) {
			strPortKey =null;
			strPortKey = (String) itr.next();

			if(strPortKey!=null){
				udInterfaceVO = (InterfaceVO) (ports.get(strPortKey));
				// A name without a dot is compared directly, ignoring case, with each port's full
				// name.
				if(astrIntNm.indexOf(".")==-1){
					if (udInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(astrIntNm)) {
						return udInterfaceVO;
					}
				} else {
					// For "Serial0/0.1" the parent is matched on "Serial0/0" and key "1" is looked
					// up in its subinterface map; the split is at the first dot only. The
					// subinterface's full name must also equal the whole given name.
					String key = astrIntNm.substring(astrIntNm.indexOf(".")+1);
					if(udInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(astrIntNm.substring(0,astrIntNm.indexOf(".")))){
						if(udInterfaceVO.getSubInfMap().containsKey(key)){
							interfaceVO = (InterfaceVO) (udInterfaceVO.getSubInfMap().get(key));
							if(interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(astrIntNm)) {
								return interfaceVO;
							}
						}
						// Once a parent matches by name the search stops, so a missing
						// subinterface returns null without checking the remaining ports.
						return null;
					}
				}
			}
		}
		return null;
	}

	public static boolean validateOspfNetwork(InterfaceVO outgoing,
			InterfaceVO connected) {
		boolean flag=true;

		// Only a frame-relay to frame-relay pair is checked; the connected side is used for
		// nothing else, and any other pair returns true.
		if(outgoing.getMstrTechnology().equalsIgnoreCase("framerelay")&&connected.getMstrTechnology().equalsIgnoreCase("framerelay")){

			// On a multipoint link, an empty OSPF network type or point-to-multipoint returns
			// false; any other value returns true.
			if(outgoing.getFrameRelayLinkType()!=null&&outgoing.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {

				if (!outgoing.getFrameRelayOspfLinkType().equals("") && !outgoing.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-multipoint")){
					if (outgoing.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-point")) {
						return true;
					}
					return flag;
				}
				return false;

			} else {

				// On a link that is not multipoint, including a null link type, only NBMA is
				// rejected.
				if(outgoing.getFrameRelayOspfLinkType().equalsIgnoreCase("NBMA")){
					return false;
				}else{
					return true;
				}
			}
		}
		return flag;
	}
	
	/**
	 * Returns the largest index, over all port keys, at which astrIntfKey first differs from a key
	 * (ignoring case); this is the position used to flag an unmatched interface name.
	 */
	public static int findUnmatchPosition(Device tempDevice, String astrIntfKey) {
		
		Map<String, InterfaceVO> map = null;
		InterfaceVO infVo = null;
		// A device that is neither a Router nor a Switch leaves infVo null, and the call below
		// throws outside the try block.
		if (tempDevice instanceof Router) {
			Router activeRouter = (Router)tempDevice;
			map = activeRouter.getPorts();
			infVo = activeRouter.getActiveInterface();
		} else if (tempDevice instanceof Switch) {
			Switch activeSwitch = (Switch)tempDevice;
			map = activeSwitch.getPorts();
			infVo = activeSwitch.getActiveInterface();
		}
		
		if(infVo.getMstrLclIntrfcSmllNm().contains(".")){
			infVo = infVo.getParentInterfaceVO();
		}
		
		
		
		int nWrongPosition =0;
		try{
			
			// When the name still has a dot, the subinterface map is searched with only the part
			// after the first dot. A key with no dot throws here, and the outer catch returns 0.
			if(infVo.getMstrLclIntrfcSmllNm().contains(".")){
				map =  infVo.getSubInfMap();
				astrIntfKey.split("\\.");
				astrIntfKey = astrIntfKey.split("\\.")[1];
			}
			
			Set<String>setOfKeys=map.keySet();
			Iterator<String>itrSet= setOfKeys.iterator();
			while(itrSet.hasNext()){
				String strNextcommand=itrSet.next();
				int nLength=0;
				if(strNextcommand.length()<astrIntfKey.length()){
					nLength=strNextcommand.length();
				}
				else{
					nLength=astrIntfKey.length();
				}
				// j runs up to nLength inclusive, so when one key is a prefix of the other, charAt
				// throws at j = nLength and the catch records that j. For example, input "fa0/1x"
				// against key "fa0/1" matches j=0..4, then throws at 5, giving 5.
				for(int j=0;j<=nLength;j++){
					try{

						String str= String.valueOf(astrIntfKey.charAt(j));
						String strInputCommand= String.valueOf(strNextcommand.charAt(j));
						if(!str.equalsIgnoreCase(strInputCommand)){
							int n = j;
							if(n>nWrongPosition)
								nWrongPosition = n;
							break;
						}

					}
					catch(Exception e){
						LOGGER.error(e+e.getMessage());
						if(j>nWrongPosition)
							nWrongPosition = j;
					}
				}
			}
		}
		catch(Exception ex){
			LOGGER.error(ex+ex.getMessage());
			nWrongPosition = 0;
		}
		return nWrongPosition;
	}
	
	/**
	 * This method is used to detect position for the command to notify the syntax error.
	 * 
	 * @param arrLst
	 * @param str
	 * @return length of the longest common prefix of str with any entry of arrLst
	 */
	public static int findWrongPosition(ArrayList<String> arrLst,String str){
		
		ArrayList NewArrLst = new ArrayList();
		
		// Each candidate gets its common prefix with str, compared case-sensitively (unlike
		// findUnmatchPosition).
		for(int i=0;i<arrLst.size();i++){
			
			String CmdToMatch = ""+arrLst.get(i);
			String CmdMatchedYet = "";
			
			int loopLength = 0;
			
			if(CmdToMatch.length()<str.length()){
				
				loopLength = CmdToMatch.length();
				
			}else{
				
				loopLength = str.length();
			}
			
			for(int j = 0;j<loopLength;j++){
				
				if(str.charAt(j)==CmdToMatch.charAt(j)){
					
					CmdMatchedYet = CmdMatchedYet+""+str.charAt(j);
					
				}else{
					
					break;
				}
			}
			
			NewArrLst.add(CmdMatchedYet);
		}
		
		
		int Position = 0;
		int len = 0;
		// Keeps the first of the longest prefixes. For example, ["show","shutdown"] with "shuz"
		// gives prefixes "sh" and "shu", so the result is 3.
		for(int i=0;i<NewArrLst.size();i++){
			
			len = (""+NewArrLst.get(i)).length();
			
			if(len>(""+NewArrLst.get(Position)).length()){
				
				Position = i;
			}
			
		}
		
		
		// An empty arrLst leaves NewArrLst empty, and get(0) throws IndexOutOfBoundsException.
		return (""+NewArrLst.get(Position)).length();
	}
	
	/**
	 * True when the port is in the blocked set of this switch's spanning-tree table for astrVlan,
	 * or, when ablConnected is false, when the port it connects to on another switch is blocked.
	 */
	public static boolean isBlocking(Switch audSwitch,String astrInterfaceKey,String astrVlan,boolean ablConnected) {
		Map<String, SpanningTreeTable> malSptTable = audSwitch.getSptTable();
		InterfaceVO udTmpInterface = audSwitch.getPorts(astrInterfaceKey);

		// A missing port, a missing table or an unknown VLAN key all give false.
		if(udTmpInterface != null && malSptTable != null && malSptTable.containsKey(astrVlan)){
			SpanningTreeTable sptTable = malSptTable.get(astrVlan);

			if(sptTable != null) {
				Set<InterfaceVO> malBlockedState = sptTable.getBlockedState();

				if(malBlockedState.contains(udTmpInterface)) {
					return true;
				}

				InterfaceVO udConnectedInterface = (InterfaceVO)udTmpInterface.getConnectedInterface();

				// Also check the far end of the link once, when it is another switch
				if(udConnectedInterface != null && ablConnected == false 
						&& udConnectedInterface.getParentDevice() instanceof Switch
						&& isBlocking((Switch)udConnectedInterface.getParentDevice(), udConnectedInterface.getMStrKey(), astrVlan, true)) {

					return true;
				} 

			}
		}

		return false;
	}
	
	/**
	 * Accepts IDs from 1 to 4094. A non-numeric ID gets a '^' marker under the word; a number out
	 * of range gets a range message.
	 */
	public static boolean validateVlan(String astrVlanID,Device audActiveDevice,int aVlanPos)
	{
		String cmd[] = audActiveDevice.getCommand();
		astrVlanID = astrVlanID.trim();
		// The first character is parsed on its own, so a leading '-' or letter goes to the marker
		// branch. For example, "-5" and "a1" get the marker, "12a" gets the marker, and "0" or
		// "5000" get the range message. An empty ID throws here, outside the try.
		char ch = astrVlanID.charAt(0);
		try{
			Integer charVal = Integer.parseInt(String.valueOf(ch));
			//If not error check vlan ID
			charVal = Integer.parseInt(astrVlanID);
			//if vlanId is out side limits
			if(charVal < 4094 && charVal < 1){
				// The reported character number is length + 1, the position just after the ID.
				audActiveDevice.getCliDesign().createPrompt("% Command rejected: Bad instance list: Character #"+(astrVlanID.length()+1)+" delimits a number("+astrVlanID+") out side the range 1 to 4094");
				audActiveDevice.getCliDesign().setLog(false);
				return false;
			}
			if(charVal>4094){
				audActiveDevice.getCliDesign().createPrompt("% Command rejected: Bad instance list: Character #"+(astrVlanID.length()+1)+" delimits a number("+astrVlanID+") out side the range 1 to 4094");
				audActiveDevice.getCliDesign().setLog(false);
				return false;
			}
			return true;
		}catch(NumberFormatException num){
			LOGGER.error(num+num.getMessage());
			// The marker column is the prompt length + 1, plus each of the first aVlanPos command
			// words' length + 1. For example, prompt "Switch(config)#" (15), words "vlan" and
			// "x1", aVlanPos 1: 16 + 5 = 21 spaces, then '^'.
			int size = (audActiveDevice.getPrompt().length()+1);
			int x=0;
			for(x=0;x<aVlanPos;x++){
				size = size+cmd[x].length()+1;
			}
			StringBuffer space = new StringBuffer();
			for(x=0;x<size;x++){
				space.append(" ");
			}
			//display error message ;
			audActiveDevice.getCliDesign().createPrompt(space+"^");
			audActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
			audActiveDevice.getCliDesign().setLog(false);
			return false;
		}		
	}
	
	public static boolean validateWordLength(String astrWord,Device audActiveDevice,int aWordPos,int anLength)
	{
		audActiveDevice.getCommand();
		String strCmd = audActiveDevice.getCliDesign().getMstrCmdForDo();
		// The word is located before it is trimmed, so a word with surrounding spaces may not be
		// found, giving -1.
		int loc = strCmd.indexOf(astrWord);
		astrWord = astrWord.trim();
		//If too long, mark the word's position in the command
		if(astrWord.length()>anLength){
			audActiveDevice.getCliDesign().setLog(false);
			int size = (audActiveDevice.getPrompt().length()+1);
			int x=0;
			// The column is prompt length + 1 + loc + 1. For example, prompt "R1(config)#" (11)
			// and loc 9 give 22 spaces before '^'.
			size = size+loc+1;
			StringBuffer space = new StringBuffer();
			for(x=0;x<size;x++){
				space.append(" ");
			}
			audActiveDevice.getCliDesign().setLog(false);
			//display error message ;
			audActiveDevice.getCliDesign().createPrompt(space+"^");
			audActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
			return false;
		}
		return true;
	}
	
	/**
	 * @param aStrIp
	 * @param aStrMask
	 * @return true if the address plus one is still in the same subnet
	 */
	public static boolean addOneToIpAddress(String aStrIp,String aStrMask) {
		
		String[] strIpMaskArr = aStrMask.split("\\.");
		String[] strIpArr = aStrIp.split("\\.");
		
		int o1 = Integer.parseInt(strIpArr[3]);
		int o2 = Integer.parseInt(strIpArr[2]);
		int o3 = Integer.parseInt(strIpArr[1]);
		int o4 = Integer.parseInt(strIpArr[0]);
		
		o1 = o1+1;
		o2 = o2+o1/256;
		o3 = o3+o2/256;
		o4 = (o4+o3/256)%256;
		o3 = o3%256;
		o2 = o2%256;
		o1 = o1%256;
		
		int origIp4 = Integer.parseInt(strIpArr[0]);
		int origIp3 = Integer.parseInt(strIpArr[1]);
		int origIp2 = Integer.parseInt(strIpArr[2]);
		int origIp1 = Integer.parseInt(strIpArr[3]);
		
		int mask4 = Integer.parseInt(strIpMaskArr[0]);
		int mask3 = Integer.parseInt(strIpMaskArr[1]);
		int mask2 = Integer.parseInt(strIpMaskArr[2]);
		int mask1 = Integer.parseInt(strIpMaskArr[3]);
		
		int tempIp4, tempIp3, tempIp2, tempIp1 = 0;
		int tempOrigIp4, tempOrigIp3, tempOrigIp2, tempOrigIp1 = 0;
		
		tempIp4 = o4&mask4;
		tempIp3 = o3&mask3;
		tempIp2 = o2&mask2;
		tempIp1 = o1&mask1;
		
		tempOrigIp4 = origIp4&mask4;
		tempOrigIp3 = origIp3&mask3;
		tempOrigIp2 = origIp2&mask2;
		tempOrigIp1 = origIp1&mask1;
		
		String strTemp = ""+tempIp4+"."+tempIp3+"."+tempIp2+"."+tempIp1;
		String strOrgTemp = ""+tempOrigIp4+"."+tempOrigIp3+"."+tempOrigIp2+"."+tempOrigIp1;
		
		if(strTemp.equalsIgnoreCase(strOrgTemp))
			return true;
		else
			return false;
	}
	
	/**
	 * @param astrIP
	 * @param astrMask
	 * @param abLoopBack
	 * @param topology
	 * @return an error message, or null if the mask is valid
	 */
	public static String validateWithMaskForSubnetZero(String astrIP, String astrMask, boolean abLoopBack,Topology topology) {
		String[] strMask = astrMask.split("\\.");

		int nMask1 = Integer.parseInt(strMask[0]);
		int nMask2 = Integer.parseInt(strMask[1]);
		int nMask3 = Integer.parseInt(strMask[2]);
		int nMask4 = Integer.parseInt(strMask[3]);
		if ((topology.getMstrLabType()).equalsIgnoreCase("icnd2")) {
			astrMask = nMask1 + "." + nMask2 + "." + nMask3 + "." + nMask4;
		}

		// /0, /31 and /32 (/32 only when not a loopback) are checked first, each with its own
		// message.
		if (astrMask.equalsIgnoreCase("0.0.0.0")) {
			return "Bad mask /0 for address " + astrIP;
		} 


		if (astrMask.equalsIgnoreCase("255.255.255.254")) {
			return "The Simulator does not support the use of mask 255.255.255.254 (/31).";
		}

		if (astrMask.equalsIgnoreCase("255.255.255.255") && !abLoopBack) {
			return "Bad mask /32 for address " + astrIP;
		}

		// The list holds the contiguous masks /1 through /30; /32 is added only for a loopback.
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
			alValidMask.add("255.255.255.255");
			if (!alValidMask.contains(astrMask)) {
				// The message shows only the first octet, in hex, passed through completeMask.
				return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true) + " for address " + astrIP;
			}
		}else{
			if (!alValidMask.contains(astrMask)) {
				return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true) + " for address " + astrIP;
			}
		}
		// Null means the mask was accepted.
		return null;
	}
	
	/**
	 * Formats the current local time in the default time zone. A new formatter is built on each
	 * call, so no formatter state is shared between callers.
	 */
	public static String getCurrentDate() {
		String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());
	}
	
}
