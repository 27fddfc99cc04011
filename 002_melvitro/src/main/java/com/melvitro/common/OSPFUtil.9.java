package com.melvitro.common;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfDatabaseVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class OSPFUtil implements Serializable {
	

	/**
	 * Builds SLSA entries for the router's OSPF processes and for routers reached through its
	 * adjacency tables. Returns an empty set when the router has no OSPF processes.
	 */
	public Set<OspfDatabaseVO> addSLSA(Router activeRouter, Long elapsed) {

		Map processMap = activeRouter.getMpdOspfMap();
		Set areaKeys = processMap.keySet();
		// The process keys are snapshotted so that index i can also look up the router id per
		// process.
		Object[] processKeys = areaKeys.toArray();
		InterfaceVO connectedInterface = null;
		OspfVO ospfVO = null;
		String state = null;
		int adjacentNeighborCount = 0;
		int serialNeighborCount = 0;
		/** OSPF LSA Specific Collections* */
		Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
		// Keyed by network address concatenated with area id, so a later entry for the same
		// network and area replaces an earlier one.
		Map<String, OspfDatabaseVO> datamap = new HashMap<String, OspfDatabaseVO>();
		// Maps an area id to another area id found on a port; the last port seen wins. Entries in
		// the same-area branch below are filed under the mapped area.
		Map<String, String> area = new HashMap<String, String>();
		List routerList = new ArrayList();

		ArrayList adjacentList = null;
		ArrayList areaList = null;
		OspfAdjacentTable adjacentTable = null;
		int activeInterCount = 0;
		Map areaMap = null;
		String areaId = null;
		areaId = null;
		// Once set it stays true for the rest of the call, including later processes and areas.
		boolean backbone=false;
		boolean isNebr=false;
		for (int i = 0; i < processKeys.length; i++) {

			areaList = (ArrayList) processMap.get(processKeys[i]);
			for (int k = 0; k < areaList.size(); k++) {
				areaMap = (HashMap) areaList.get(k);
				InterfaceVO tempOutgoingIntVO=null;
				InterfaceVO tempConnectedVO = null;
					/** find out the areas of active Router outgoing Interface **/
					for (Object object : areaMap.keySet()) {
						areaId = object.toString();
						ospfVO = (OspfVO) areaMap.get(areaId);
						adjacentList = ospfVO.getMalOspfAdjacentTable();
						// An area map with more than one key means the router is in several areas.
						// Every port in a different area then gets an entry.
						if(areaMap.keySet().size()>1)
						{
							backbone=true;
							for ( Object key: activeRouter.getPorts().keySet() ) {
							InterfaceVO activeInterface= (InterfaceVO) activeRouter.getPorts().get( key );	
							if(activeInterface.getMstrAreaId()!=null && !activeInterface.getMstrAreaId().equalsIgnoreCase(areaId) && backbone){
								area.put(areaId, activeInterface.getMstrAreaId());
								OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
								ospfDatabaseVO.setAdvRouter((String) activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO.setAge(activeRouter.age);
								ospfDatabaseVO.setAreaId(areaId);
								ospfDatabaseVO.setLink(43);
								ospfDatabaseVO.setLinkId(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()));
								ospfDatabaseVO.setRouterId((String) activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO.setType("SLSA");
								databaseLst.add(ospfDatabaseVO);
								datamap.put(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet())+areaId, ospfDatabaseVO);
							}
							}
							
						}
						for (int j = 0; j < adjacentList.size(); j++) {
							adjacentTable = (OspfAdjacentTable) adjacentList.get(j);
							adjacentTable.getOutgoingInterface();
							connectedInterface = adjacentTable.getConnectedInterface();
							// Neighbours whose parent device is not a Router add nothing.
							if (connectedInterface.getParentDevice() instanceof Router) {
								Router connectedRouter = (Router) connectedInterface.getParentDevice();
								areaList = (ArrayList) connectedRouter.getMpdOspfMap().get(connectedInterface.getMstrProcessId());
								
								for (int l = 0; l < areaList.size(); l++) {
									areaMap = (HashMap) areaList.get(l);
									if(areaMap.keySet().size()>1)
									{
										
										backbone=true;
										for ( Object key: connectedRouter.getPorts().keySet() ) {
										InterfaceVO activeInterface= (InterfaceVO) connectedRouter.getPorts().get( key );	
										if(activeInterface.getMstrAreaId()!=null && !activeInterface.getMstrAreaId().equalsIgnoreCase(areaId) && backbone){
											area.put(areaId, activeInterface.getMstrAreaId());
											OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
											ospfDatabaseVO.setAdvRouter((String) connectedRouter.getMpdProcessRouterIdMap().get(connectedInterface.getMstrProcessId()));
											ospfDatabaseVO.setAge(connectedRouter.age);
											ospfDatabaseVO.setAreaId(areaId);
											ospfDatabaseVO.setLink(43);
											ospfDatabaseVO.setLinkId(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()));
											ospfDatabaseVO.setRouterId((String) connectedRouter.getMpdProcessRouterIdMap().get(connectedInterface.getMstrProcessId()));
											ospfDatabaseVO.setType("SLSA");
											databaseLst.add(ospfDatabaseVO);
											datamap.put(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet())+areaId, ospfDatabaseVO);
										}
										}
										
									}
								}
								// The connected router may have no areas under this process id, so
								// a null list is skipped.
								List areaLst = (ArrayList) connectedRouter.getMpdOspfMap().get(connectedInterface.getMstrProcessId());
								if(areaLst !=null){
								for (int z = 0; z < areaLst.size(); z++) {	
									Map aMap= (HashMap) areaLst.get(z);
									// Looks up the same area id as the outer loop in each area map
									// of the neighbour.
									ospfVO = (OspfVO) ((HashMap) areaLst.get(z)).get(areaId);
									adjacentList = ospfVO.getMalOspfAdjacentTable();
									for (int y = 0; y < adjacentList.size(); y++) {
										connectedInterface = ( (OspfAdjacentTable) adjacentList.get(y)).getConnectedInterface();
										if (connectedInterface.getParentDevice() instanceof Router) {
											
											routerList.add( connectedInterface.getParentDevice() );
										}
										for ( Object key: connectedRouter.getPorts().keySet() ) {
											InterfaceVO activeInterface= (InterfaceVO) connectedRouter.getPorts().get( key );	
											if(activeInterface.getMstrAreaId()!=null && !activeInterface.getMstrAreaId().equalsIgnoreCase(areaId) ){
												OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
												ospfDatabaseVO.setAdvRouter((String) connectedRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
												ospfDatabaseVO.setAge(activeRouter.age);
												ospfDatabaseVO.setAreaId(areaId);
												ospfDatabaseVO.setLink(43);
												ospfDatabaseVO.setLinkId(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()));
												ospfDatabaseVO.setRouterId((String) connectedRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
												ospfDatabaseVO.setType("SLSA");
												databaseLst.add(ospfDatabaseVO);
												datamap.put(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet())+areaId, ospfDatabaseVO);
											}else if(activeInterface.getMstrAreaId()!=null && activeInterface.getMstrAreaId().equalsIgnoreCase(areaId)){
										// A same-area port produces an entry only if this area was
										// already mapped above, so the order of the two backbone
										// passes matters.
										if(area.containsKey(areaId))
										{
											OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
											ospfDatabaseVO.setAdvRouter((String) connectedRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
											ospfDatabaseVO.setAge(activeRouter.age);
											ospfDatabaseVO.setAreaId(area.get(areaId));
											ospfDatabaseVO.setLink(43);
											ospfDatabaseVO.setLinkId(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()));
											ospfDatabaseVO.setRouterId((String) connectedRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
											ospfDatabaseVO.setType("SLSA");
											databaseLst.add(ospfDatabaseVO);
											datamap.put(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet())+area.get(areaId), ospfDatabaseVO);
										}	
									}
											
										}
									}
									}
									}
								}
							}
						}
					}
			}

			// The result is rebuilt from datamap, not databaseLst, so only one entry per
			// network-and-area key is returned.
			Set<OspfDatabaseVO> temp = new HashSet<OspfDatabaseVO>();
			for ( String object: datamap.keySet() ) {
				temp.add(datamap.get(object));
			}

		return temp;
	}
	/**
	 * Takes the last address in the IPv6 list. With no addresses it falls back to the link-local
	 * address, and with no IPv6 info it uses an empty address.
	 */
	private String getIpv6NetworkId ( InterfaceVO activeInterface ) {
		ArrayList<IPV6AddressVO> intfAddrs   = new ArrayList<IPV6AddressVO> ();
		if ( activeInterface.getIpv6Info() != null ) { 
			intfAddrs = activeInterface.getIpv6Info().getIpv6AddressList();
		}
		Iterator<IPV6AddressVO> intfItr = intfAddrs.iterator();
		String ipv6Address = "",ipv6Mask = "";

		while ( intfItr.hasNext() ) {
			IPV6AddressVO intfAddr = intfItr.next();
			Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
			ipv6Address = intfAddr.getIpv6Address();
			ipv6Mask = String.valueOf(intfAddr.getIpv6Mask());
		}
		//If no ipv6 ip is present Get the link local address 
		if ( ipv6Address.equals("") && activeInterface.getIpv6Info() != null )
			ipv6Address = activeInterface.getIpv6Info().getLinkLocalAddress();
		// The mask is empty only when the address list was empty, in which case "16" is used.
		if ( ipv6Mask.equals(""))
			ipv6Mask = "16";
		return Validate.getIpv6Network( ipv6Address, ipv6Mask);
	}
}
