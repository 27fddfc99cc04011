package com.melvitro.common;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfTopologyTable;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class OSPFUtil implements Serializable{

	public void showSubIntBrif(InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, int nbrCount, int adjcyCnt) {
		String tab1="";

		String interfaceType = null;

		interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
		String key1 = ausdActiveInterface.getMStrKey();
		String interfaceKey = "";
		if(interfaceType.indexOf("Loopback") != -1){
			// If the key has no 'l', indexOf gives -1 and the whole key follows "Lo".
			interfaceKey = "Lo"+key1.substring(key1.indexOf("l") + 1);
		}else{
			// This is the first two characters of the full name plus the key from its first '0'.
			// The key must contain a '0' and the name must have two characters, or substring
			// throws.
			interfaceKey = interfaceType.substring(0, 2)+ key1.substring(key1.indexOf("0"));
		}
		tab1="";
		// This adds 2 - len/8 groups of four spaces and none once the result is zero or less.
		// "Gi0/1" (5 chars) gets 8 spaces, and 8 to 15 chars get 4.
		for(int nLoop = 0; nLoop < 2-(interfaceKey.trim().length()/8); nLoop++){
			tab1+= "    ";
		}
		mstrShowNeigbor.append(interfaceKey + tab1);

		//	append process id
		tab1 = "";
		for (int nLoop = 0; nLoop < 1 - (ausdActiveInterface.getMstrProcessId().trim().length() / 8); nLoop++) {
			tab1 += "    ";
		}
		mstrShowNeigbor.append(ausdActiveInterface.getMstrProcessId() + tab1);

		// append area id
		tab1 = "";
		for (int nLoop = 0; nLoop < 2 - (ausdActiveInterface.getMstrAreaId().trim().length() / 8); nLoop++) {
			tab1 += "    ";
		}
		mstrShowNeigbor.append(ausdActiveInterface.getMstrAreaId() + tab1);


		// append ip address and mask
		tab1 = "";
		String ipMask = ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet());
		tab1 = TabUtils.getSpacesWithTabs(3,ipMask.toString().trim());
		mstrShowNeigbor.append(ipMask + tab1);

		//append cost
		tab1 = "";
		String cost = ausdActiveInterface.getMstrInterfaceCost();
		if(ausdActiveInterface.getMstrProcessId().contains("_ipv6")){
			cost = ausdActiveInterface.getMstrInterfaceCostForIpv6();
		}
		for(int nLoop = 0; nLoop < 1-(cost.trim().length() / 8); nLoop++){
			tab1+= "    ";
		}
		mstrShowNeigbor.append(cost + tab1);


		Router router = (Router) ausdActiveInterface.getParentDevice();
		getDRInterfaceVo(router, ausdActiveInterface);
		String astrState = ausdActiveInterface.getMstrState();
		if(astrState!= null && astrState.indexOf("DRO") != -1){
			astrState = "DROTH";
		}else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up")){
			astrState = "DOWN";
		}

		// append state
		tab1 = "";
		for(int nLoop = 0; nLoop < 1-(astrState.trim().length() / 8); nLoop++){
			tab1+= "    ";
		}
		mstrShowNeigbor.append(astrState + tab1);
		// Adjacencies then neighbours, e.g. "1/2".
		mstrShowNeigbor.append(adjcyCnt+ "/" + nbrCount +"\n");

	}

	public void showSubIntBrifNew(InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, int nbrCount, int adjcyCnt, ArrayList<String> col1,
			ArrayList<String> col2,
			ArrayList<String> col3,
			ArrayList<String> col4,
			ArrayList<String> col5,
			ArrayList<String> col6,
			ArrayList<String> col7) {

		String tab1="";
		String interfaceType = null;
		interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
		String key1 = ausdActiveInterface.getMStrKey();
		String interfaceKey = "";
		if(interfaceType.indexOf("Loopback") != -1){
			interfaceKey = "Lo"+key1.substring(key1.indexOf("l") + 1);
		}else{
			interfaceKey = interfaceType.substring(0, 2)+ key1.substring(key1.indexOf("0"));
		}
		col1.add(interfaceKey);

		//append process id
		col2.add(ausdActiveInterface.getMstrProcessId().split("_ipv6")[0]);

		// append area id
		col3.add(ausdActiveInterface.getMstrAreaId());

		// append ip address and mask
		String ipMask = "";
		// For IPv6 processes the column holds the interface id instead of address/prefix.
		if(ausdActiveInterface.getMstrProcessId().contains("_ipv6")){
			ipMask = ausdActiveInterface.getInterfaceId();
		}else{
			ipMask = ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet());
		}
		col4.add(ipMask);

		//append cost
		if(ausdActiveInterface.getMstrProcessId().contains("_ipv6")){
			col5.add(ausdActiveInterface.getMstrInterfaceCostForIpv6());
		}else{
			col5.add(ausdActiveInterface.getMstrInterfaceCost());
		}

		Router router = (Router) ausdActiveInterface.getParentDevice();
		getDRInterfaceVo(router, ausdActiveInterface);

		// A priority of "0" forces DROTHER, which the next check shortens to DROTH, whatever state
		// is stored. The priority must not be null.
		String astrState = ausdActiveInterface.getOspfnetwrkpriority().equals("0")?"DROTHER":ausdActiveInterface.getMstrState();


		// The DRO check runs before the status check, so a DR-other interface shows DROTH even
		// when it is down. A null state on an up interface becomes "" so col6 never gets null.
		if(astrState!= null && astrState.indexOf("DRO") != -1){
			astrState = "DROTH";
		}else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up")){
			astrState = "DOWN";
		} else {
			if(astrState == null){
				astrState = "";
			}

		}
		col6.add(astrState);
		col7.add(adjcyCnt+ "/" + nbrCount);

	}

	/**
	 * col1 sets the row count, so every other column needs at least as many entries or get(i)
	 * throws. Any extra entries in them are ignored.
	 */
	public void getSubIntBrifHeader(StringBuffer mstrShowNeigbor, ArrayList<String> col1, ArrayList<String> col2, ArrayList<String> col3, ArrayList<String> col4,ArrayList<String> col5
			,ArrayList<String> col6,ArrayList<String> col7){
		TabUtils.addWhiteSpaces(col1);
		TabUtils.addWhiteSpaces(col2);
		TabUtils.addWhiteSpaces(col3);
		TabUtils.addWhiteSpaces(col4);
		TabUtils.addWhiteSpaces(col5);
		TabUtils.addWhiteSpaces(col6);
		TabUtils.addWhiteSpaces(col7);

		for (int i=0; i<col1.size();i++){
			mstrShowNeigbor.append(col1.get(i)+"\t");
			mstrShowNeigbor.append(col2.get(i)+"\t");
			mstrShowNeigbor.append(col3.get(i)+"\t");
			mstrShowNeigbor.append(col4.get(i)+"\t");
			mstrShowNeigbor.append(col5.get(i)+"\t");
			mstrShowNeigbor.append(col6.get(i)+"\t");
			mstrShowNeigbor.append(col7.get(i)+"\n");
		}
	}
	/**
	 * StringTokenizer skips empty fields, so "A||B" puts "A" in col1 and "B" in col2. Tokens after
	 * the seventh are dropped.
	 */
	public void showSubIntBrifHeader(String headerName, ArrayList<String> col1, ArrayList<String> col2, ArrayList<String> col3, ArrayList<String> col4,ArrayList<String> col5
			,ArrayList<String> col6,ArrayList<String> col7){

		String tab1="";
		StringTokenizer stringTokenizer=new StringTokenizer(headerName, "|");
		String  hdrNm="";
		int i=1;
		while (stringTokenizer.hasMoreTokens()) {
			hdrNm = (String) stringTokenizer.nextToken();
			switch (i) {
			case 1:
				col1.add(hdrNm);
				break;
			case 2:
				col2.add(hdrNm);
				break;
			case 3:
				col3.add(hdrNm);
				break;
			case 4:
				col4.add(hdrNm);
				break;
			case 5:
				col5.add(hdrNm);
				break;
			case 6:
				col6.add(hdrNm);
				break;
			case 7:
				col7.add(hdrNm);
				break;

			}
			i++;

		}

	}

	OspfVO ausdActiveOspfVO = null;
	OspfVO ausdConnectedOspfVO = null;
	boolean isMultipleArea = false;
	boolean isExist = false;
	boolean isADR = false;

	public void selfEntryInTopo(InterfaceVO outgoingInterfaceVO){
		int indexOfLoopback = outgoingInterfaceVO.getLocalInterfaceFullName().indexOf("Loopback");
		Router activeRouter = (Router)outgoingInterfaceVO.getParentDevice();
		Map ougoingOspfProcessMap =  activeRouter.getMpdOspfMap();
		ArrayList ougoingOspfAreaArrList = null;

		String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();
		String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
		ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);

		Map outgoingAreaMap = null;
		// This local shadows the isExist field, which stays untouched.
		boolean isExist = false;
		if (ougoingOspfAreaArrList != null  && ougoingOspfAreaArrList.size() != 0) {
			// The first area map holding this area id wins. If none does, the field is left null,
			// and if the list is null or empty the field keeps its earlier value.
			for(int l=0;l<ougoingOspfAreaArrList.size();l++){
				outgoingAreaMap = (HashMap)ougoingOspfAreaArrList.get(l);
				ausdActiveOspfVO = (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
				if(ausdActiveOspfVO != null){
					isExist= true;
					break;
				}
			}
		}
		if (isExist) {
			boolean isEntryExist = false;
		    ArrayList<OspfTopologyTable> outgoingTopoList = ausdActiveOspfVO.getMalOspfTopologyTable();
			int outgoingTopoSize = outgoingTopoList.size();
			OspfTopologyTable audOutgoingTopologyTable = null;
			for(int out = 0; out <outgoingTopoSize; out++){
				audOutgoingTopologyTable = (OspfTopologyTable)outgoingTopoList.get(out);
				if(audOutgoingTopologyTable != null){
					// A self entry has this interface as outgoing, via and connected, compared by
					// reference, so repeated calls add at most one.
					if((outgoingInterfaceVO == audOutgoingTopologyTable.getOutgoingInterface()) && (outgoingInterfaceVO == audOutgoingTopologyTable.getMudVia()) && (outgoingInterfaceVO == audOutgoingTopologyTable.getConnectedInterface())){
						isEntryExist = true;
						break;
					}
				}
			}
			if(!isEntryExist){
				String cost = outgoingInterfaceVO.getMstrInterfaceCost();
				if(ausdActiveOspfVO.getMstrProcessId() != null && ausdActiveOspfVO.getMstrProcessId().contains("_ipv6")){
					cost = outgoingInterfaceVO.getMstrInterfaceCostForIpv6();
				}
			// A null cost is stored as the text "null".
			ausdActiveOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(outgoingInterfaceVO ,outgoingInterfaceVO ,outgoingInterfaceVO ,String.valueOf(cost)));
			}

		}

	}

	// true when the switch behind this interface has another port linked to a router
	public boolean isSwitchToRouter(InterfaceVO outgoingIntVO){
		Switch switchDevice;
		InterfaceVO intVO;
		if(outgoingIntVO.getConnectedInterface() != null) {
			if(outgoingIntVO.getConnectedInterface().getParentDevice() instanceof Switch) {
				switchDevice = (Switch)outgoingIntVO.getConnectedInterface().getParentDevice();
				for(String key: (Set<String>) switchDevice.getPorts().keySet()){
					intVO = (InterfaceVO)switchDevice.getPorts().get(key);
					if((intVO.getParentDevice() == switchDevice) && (intVO.getParentDevice() instanceof Switch)){
						if((intVO.getConnectedInterface() != null) && (intVO.getConnectedInterface().getParentDevice() instanceof Router)){
							// This skips the switch port this interface itself is linked to, so
							// only another router counts.
							if(intVO != outgoingIntVO.getConnectedInterface()){
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * For the router behind each entry's via interface, every process has its first matching
	 * area's topology cleared and rebuilt from its adjacencies. The via interface's parent must be
	 * a Router.
	 */
	private void removeFromConnected(ArrayList<OspfTopologyTable> topoList,String astrOutgoingAreaId) {
		Map<String, ArrayList> ougoingOspfProcessMap;
		Map outgoingAreaMap;
		OspfVO ausdConOspfVO;
		ArrayList ougoingOspfAreaArrList;
		for (OspfTopologyTable ospfTopologyTable : topoList) {
			InterfaceVO interfaceVO = ospfTopologyTable.getMudVia();
			Router activeRouter = (Router)interfaceVO.getParentDevice();
			ougoingOspfProcessMap =  activeRouter.getMpdOspfMap();
			ougoingOspfAreaArrList = null;
			outgoingAreaMap = null;
			ausdConOspfVO = null;
			for(String processKey: ougoingOspfProcessMap.keySet()){
				ougoingOspfAreaArrList = ougoingOspfProcessMap.get(processKey);
				if (ougoingOspfAreaArrList != null  && ougoingOspfAreaArrList.size() != 0) {
					for(int l=0;l<ougoingOspfAreaArrList.size();l++){
						outgoingAreaMap = (HashMap)ougoingOspfAreaArrList.get(l);
						ausdConOspfVO = (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
						if(ausdConOspfVO != null){
							ausdConOspfVO.getMalOspfTopologyTable().clear();
							copyFromNebrToTopo(ausdConOspfVO);
							break;
						}
					}
				}
			}
		}

	}

	public void copyFromNebrToTopo(OspfVO ausdOspfVO) {
		boolean isEntryExist = false;
		for (OspfAdjacentTable ospfAdjacentTable : ausdOspfVO.getMalOspfAdjacentTable()) {
			isEntryExist = isRechableExistInTopology( ausdOspfVO.getMalOspfTopologyTable(), ospfAdjacentTable.getOutgoingInterface(), ospfAdjacentTable.getConnectedInterface(), ospfAdjacentTable.getConnectedInterface());
			String cost = ospfAdjacentTable.getOutgoingInterface().getMstrInterfaceCost();
			// This reads the process id of the ausdActiveOspfVO field, not of the argument, so
			// that field must already be set (as selfEntryInTopo does) or this throws.
			if(ausdActiveOspfVO.getMstrProcessId().contains("_ipv6")){
				cost = ospfAdjacentTable.getOutgoingInterface().getMstrInterfaceCostForIpv6();
			}
			if(!isEntryExist){
					// The connected interface serves as both via and connected.
					ausdOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(ospfAdjacentTable.getOutgoingInterface(),ospfAdjacentTable.getConnectedInterface(),ospfAdjacentTable.getConnectedInterface(),cost));
			}
		}
	}

	/**
	 * Returns true when the interface is not yet a neighbour in the list and false when it is,
	 * matched by reference. An empty list gives true. A null list throws at size().
	 */
	public static boolean isExist(ArrayList aalNbrList,InterfaceVO audConnectedInterafec){
		String connectedIp = audConnectedInterafec.getIp();
		String connectedType = audConnectedInterafec.getType();
		if(aalNbrList != null && aalNbrList.size() == 0){
			return true;
		} else {
			for (int i = 0; i < aalNbrList.size(); i++) {
				OspfAdjacentTable audOspfAdjacentTable = (OspfAdjacentTable) aalNbrList.get(i);
				InterfaceVO audNberInterface = audOspfAdjacentTable.getConnectedInterface();
				if(audNberInterface == audConnectedInterafec){
					return false;
				}
			}
		return true;
		}
	}

	/**
	 * This returns the first BDR interface (case-insensitive) on the same network. With several,
	 * the Set order decides, and null means none was found.
	 */
	public InterfaceVO getBDRInterfaceVo(Router router, InterfaceVO interfaceVo){
		String astrOugoingState = null;
		String netId = Validate.getNetwork(interfaceVo.getIp(), interfaceVo.getSubnet());

		if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
			for(InterfaceVO interfaceVO: (Set<InterfaceVO>) router.getInterfaceMap().get(netId)){
				astrOugoingState = interfaceVO.getMstrState();
				if(astrOugoingState!= null && astrOugoingState.equalsIgnoreCase("BDR")){
					return interfaceVO;
				}
			}
		}

		if(netId.equals("0.0.0.0")&& interfaceVo.getIpv6Info()!= null){
			String interfaceIp = "";
			int interfaceMask = 0;
			if(interfaceVo.getIpv6Info().getIpv6AddressList().size() == 0){
				// With no IPv6 addresses, the link-local address with mask 16 is used. Otherwise
				// only the first address is used.
				interfaceIp = interfaceVo.getIpv6Info().getLinkLocalAddress();
				interfaceMask = 16;
			} else {
				interfaceIp = ((IPV6AddressVO)interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
				interfaceMask = ((IPV6AddressVO)interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
			}
			netId = Validate.getIpv6Subnet(interfaceIp, interfaceMask);
			if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
				for(InterfaceVO interfaceVO: (Set<InterfaceVO>) router.getInterfaceMap().get(netId)){
					astrOugoingState = interfaceVO.getMstrState();
					if(astrOugoingState!= null && astrOugoingState.equalsIgnoreCase("BDR")){
						return interfaceVO;
					}
				}			}
		}

		return null;
	}
}
