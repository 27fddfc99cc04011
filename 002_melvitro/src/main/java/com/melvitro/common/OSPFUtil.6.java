package com.melvitro.common;

import com.melvitro.command.Network;
import com.melvitro.command.show.Ipv6;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.OspfNetworkVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class OSPFUtil implements Serializable {

	/* Get the DR Interface */
	public InterfaceVO getDRInterfaceVo(Router router,InterfaceVO interfaceVo){
		String astrOugoingState = null;
		String netId = Validate.getNetwork(interfaceVo.getIp(), interfaceVo.getSubnet());
		InterfaceVO interfaceVO;
		if(router.getInterfaceMap().keySet().size() > 0 && router.getInterfaceMap().get(netId) != null){
			InterfaceVO fstDRInt = null;
			InterfaceVO secndDRInt = null;
			// The map value is a set of interfaces sharing this network id. The double cast only
			// reinterprets its declared type.
			for(Iterator<InterfaceVO> i = ((Set<InterfaceVO>) (Set) router.getInterfaceMap().get(netId)).iterator(); i.hasNext();)
			{
				interfaceVO = i.next();
				astrOugoingState = interfaceVO.getMstrState();
				if(astrOugoingState != null && astrOugoingState.equalsIgnoreCase("DR")){
					if(fstDRInt == null)
						fstDRInt = interfaceVO;
					else if(secndDRInt == null)
						secndDRInt = interfaceVO;
				}
			}
			if(fstDRInt != null && secndDRInt != null ){
				// Only the first two interfaces in DR state are compared. The one whose neighbour
				// was created earlier keeps DR and the other is demoted to DROTHER. If either
				// timestamp is null, or they are equal, the first one found is demoted.
				if(fstDRInt.getOspfNberCretnTimestamp() != null && secndDRInt.getOspfNberCretnTimestamp() != null && fstDRInt.getOspfNberCretnTimestamp() < secndDRInt.getOspfNberCretnTimestamp()){
					secndDRInt.setMstrState("DROTHER");
					return fstDRInt;
				}else{
					fstDRInt.setMstrState("DROTHER");
					return secndDRInt;
				}
			}else if(fstDRInt != null){
				return fstDRInt;
			}
		}	
		if(netId.equals("0.0.0.0") && interfaceVo.getIpv6Info()!= null){
			String interfaceIp = "";
			int interfaceMask = 0;
			// With no global IPv6 address, the link-local address with a /16 mask is used.
			// Otherwise the first listed address and its own mask are used.
			if(interfaceVo.getIpv6Info().getIpv6AddressList().size()==0){
				interfaceIp = interfaceVo.getIpv6Info().getLinkLocalAddress();
				interfaceMask = 16;
			}
			else{
				interfaceIp = ((IPV6AddressVO) interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
				interfaceMask = ((IPV6AddressVO) interfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
			}	
			netId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(interfaceIp),interfaceMask), null);
			if(router.getInterfaceMap().keySet().size() > 0 && router.getInterfaceMap().get(netId) != null){
				InterfaceVO fstDRInt = null;
				InterfaceVO secndDRInt = null;
				for(Iterator<InterfaceVO> i = ((Set<InterfaceVO>) (Set) router.getInterfaceMap().get(netId)).iterator(); i.hasNext();){
					interfaceVO = i.next();
					astrOugoingState = interfaceVO.getMstrState();
					if(astrOugoingState != null && astrOugoingState.equalsIgnoreCase("DR")){
						if(fstDRInt == null)
							fstDRInt = interfaceVO;
						else  if(secndDRInt == null)
							secndDRInt = interfaceVO;
					}
				}	
				if(fstDRInt != null && secndDRInt != null ){
					if(fstDRInt.getOspfNberCretnTimestamp() != null && fstDRInt.getOspfNberCretnTimestamp() < secndDRInt.getOspfNberCretnTimestamp()){
						secndDRInt.setMstrState("DROTHER");
						return fstDRInt;
					}else{
						fstDRInt.setMstrState("DROTHER");
						return secndDRInt;
					}
				}else if(fstDRInt != null){
					return fstDRInt;
				}
			}else{
				return null;
			}
		}else{
			return null;
		}
		// Reached only when the IPv6 network is known but none of its interfaces is in DR state.
		return null;
	}
	
	private final String DATE_FORMAT_NOW = "HH:mm:ss";
	/* Current time formatted as HH:mm:ss */
	public String getDate(){
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime()); 
	}
	/* Time Elapsed from Ospf process enable */
	public String TimeElaps(Long processCreationTime) {
		 Long currentTime = System.currentTimeMillis();
		 long elapsed;
		 // The elapsed milliseconds are formatted as a time of day in GMT so that no local zone
		 // offset is added. For example, 3,725,000 ms gives "01:02:05". Beyond 24 hours the hours
		 // wrap, so 90,000,000 ms (25 h) gives "01:00:00".
		 elapsed = currentTime-processCreationTime;
		 SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		 dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		 String	time = dateFormat.format(new Date(elapsed));
		 time = dateFormat.format(new Date(elapsed));
		 return time;
	}
	/* Algo selecting Router id */
	public void algoForSelectRouterId(Router ausdRouter,String processId, Topology topology){
		boolean selectRouterId = true;
		ausdRouter.setMstrOspfProcessId(processId);
		Date now = new Date();
		HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
		Iterator<String>iterat = ports.keySet().iterator();
		
		String routerId = null;
		String key = null;
		boolean availableIp=true;
		InterfaceVO interfaceVO = null;
		Set<String> ipAddressSet = new HashSet<String>();
		while (iterat.hasNext())
        {
            key = iterat.next();
            interfaceVO = ports.get(key);
            // During a set command only interfaces that are up count, unless the lab sequence is
            // "75". Subinterfaces must always be up. Empty addresses are never candidates.
            if ((!ausdRouter.getCliDesign().inSetCommand
                    || interfaceVO.getStatus().equalsIgnoreCase("up")
                    || "75".equals(topology.getStrLabSeq()))
                    && !interfaceVO.getIp().equals(""))
                ipAddressSet.add(interfaceVO.getIp());
			Map<String,InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();			
			if(subInterfaceMap != null)
			{
				Iterator<String>subItr = subInterfaceMap.keySet().iterator();
				while (subItr.hasNext()) {
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("") )
						ipAddressSet.add(subInterfaceVO.getIp());					
				}
			}
        }
		

		if( ipAddressSet.size() > 0 ){
			String loopbackIp=null;
			if(ausdRouter.isLoopbackSet()){
				loopbackIp=Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
			}
			
			// A router id already stored for this process is only recomputed while it still
			// matches the loopback id or one of the collected addresses. Otherwise it is kept and
			// nothing below changes it.
			if (ausdRouter.getMpdProcessRouterIdMap().get(processId)!=null) {			
				// A loopback id always takes precedence over the highest interface address.
				if ((loopbackIp!=null && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId))) || (ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId)))) {
					if(loopbackIp==null){
						routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
					}
					else{
						routerId=loopbackIp;
					}
				} else {
					selectRouterId = false;
				}
			} 
			else if (loopbackIp==null) {
				routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
			} else {
				routerId=loopbackIp;
			}
		}
			
		
		// If the new id equals the stored one, the process is left untouched, so its creation time
		// and OSPF list are not reset.
		if(ausdRouter.getMpdOspfMap() != null && ausdRouter.getMpdOspfMap().containsKey(processId) && ausdRouter.getMpdProcessRouterIdMap().containsKey(processId) && 
				ausdRouter.getMpdProcessRouterIdMap().get(processId)!= null && routerId != null && ((String) ausdRouter.getMpdProcessRouterIdMap().get(processId)).equals(routerId)){
			selectRouterId = false;
		}
		if( selectRouterId ){
			// With no usable address the process is still registered. It gets a null router id and
			// a fresh, empty OSPF list.
			if(routerId == null){
				if (ausdRouter.getCliDesign().inSetCommand){
					// The web version ends the log line with a newline; the other version does
					// not.
					if(CommonConstants.isWebVersion) {
						ausdRouter.getCliDesign()
							.restrictedCreatePrompt(
								"*  "
								+ ausdRouter.getLogFormattedDate()
								+ ": %OSPF-4-NORTRID: OSPF process "
								+ processId
								+ " failed to allocate unique router-id and cannot start\n");
					}
					else {
						ausdRouter.getCliDesign()
						.restrictedCreatePrompt(
								"*  "
										+ ausdRouter.getLogFormattedDate()
										+ ": %OSPF-4-NORTRID: OSPF process "
										+ processId
										+ " failed to allocate unique router-id and cannot start");
					}
				}
				ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
				ausdRouter.getMpdOspfMap().put(processId, new ArrayList<OspfVO>());
				ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
			}
			else{
				ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
				if (!ausdRouter.getMpdOspfMap().containsKey(processId))
					ausdRouter.getMpdOspfMap().put(processId, new ArrayList<OspfVO>());
				ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);				
			}
		}
		Network netwok = null;
		if(ausdRouter.getRouterOspfCommand().containsKey("ipv4")){
			// The Network object is built only for what its constructor does to the router. The
			// reference is not used afterwards.
			netwok = new Network(ausdRouter,ausdRouter.getRouterOspfCommand(),topology);
		}
	}
	public void algoForSelectIpv6RouterId(Router ausdRouter,String processId){
		
		ausdRouter.setMstrOspfIpv6ProcessId(processId);
		HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
		Iterator<String>iterat = ports.keySet().iterator();
		
		String routerId = null;
		String key = null;
		InterfaceVO interfaceVO = null;
		// A router id configured by the administrator for an existing process is the starting
		// point.
		if(ausdRouter.getMpdOspfMap() != null && ausdRouter.getMpdOspfMap().containsKey(processId) && ausdRouter.getAdminRouterIdMap().containsKey(processId)){
			routerId = ((String) ausdRouter.getAdminRouterIdMap().get(processId)).toString();	
		}
		Set<String> ipAddressSet = new HashSet<String>();
		while (iterat.hasNext())
        {
            key = iterat.next();
            interfaceVO = ports.get(key);
            if ((!ausdRouter.getCliDesign().inSetCommand
                    || interfaceVO.getStatus().equalsIgnoreCase("up"))
                    && !interfaceVO.getIp().equals(""))
                ipAddressSet.add(interfaceVO.getIp());
            Map<String,InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
            if(subInterfaceMap != null)
            {
            	Iterator<String>subItr = subInterfaceMap.keySet().iterator();
            	while (subItr.hasNext()) {
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals(""))
						ipAddressSet.add(subInterfaceVO.getIp());					
				}
            }
        }
		
		if( ipAddressSet.size() > 0){
			String loopbackIp=null;
			if(ausdRouter.isLoopbackSet()){
				loopbackIp=Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
			}
			
			// A preset id is replaced only when the stored id still matches the loopback id or a
			// collected address. Otherwise the preset id stays.
			if (routerId!=null) {			
				if ((loopbackIp!=null && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId))) || (ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId)))) {
					if(loopbackIp==null){
						routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
					}
					else{
						routerId=loopbackIp;
					}
				} 
			} 
			else if (loopbackIp==null) {
				routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
			} else {
				routerId=loopbackIp;
			}
		}		
		
		// The warning is shown only when the process is new and no id was found. The process
		// number is the part of the id before "_ipv6".
		if(ausdRouter.getCliDesign().inSetCommand && !ausdRouter.isBlConfMsg() && routerId == null  && ausdRouter.getMpdOspfMap() != null && !ausdRouter.getMpdOspfMap().containsKey(processId))
			ausdRouter.getCliDesign().restrictedCreatePrompt("*"+ausdRouter.getLogFormattedDate()+": %OSPFv3-4-NORTRID: OSPFv3 Process "+ processId.split("_ipv6")[0] +" could not pick a router-id," +
					" please configure manually");
		// The creation time is set only once, so repeated selection does not restart the elapsed
		// timer.
		if(!ausdRouter.getMpdProcessCreationMap().containsKey(processId))
			ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
		if(routerId == null || !ausdRouter.getMpdOspfMap().containsKey(processId))
			ausdRouter.getMpdOspfMap().put(processId, new ArrayList<OspfVO>());
		// The id is always stored, even when null.
		ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);	
	}
	/* Checking the AREA ID given by the user 
	   If any Entry is changed */
	public String isAreaIdConflict(Set<OspfNetworkVO> networkList,String networkAddresss,String netIp,String netWildcard,String netAreaId){
		// The result is "" for an empty set, "entryExist" when the same area is already set, and
		// "true" when the area was changed in place. In that case the old area is kept as the
		// previous area id. It is "false" when no entry matches.
		String confilct = "";
		for (OspfNetworkVO ospfNetworkVO : networkList) {
			if(ospfNetworkVO.getNetwrkId().equals(networkAddresss) && ospfNetworkVO.getNetIp().equals(netIp) && ospfNetworkVO.getNetWildcard().equals(netWildcard)){
				if(ospfNetworkVO.getNetAreaId().equals(netAreaId)){
					confilct = "entryExist";
					break;
				}else{
					ospfNetworkVO.setNetPreviousAreaId(ospfNetworkVO.getNetAreaId());
					ospfNetworkVO.setNetAreaId(netAreaId);
					confilct = "true";
					break;
				}
			}else{
				confilct="false";
			}
		}
		return confilct;
	}
	/* Checking the AREA ID given by the user 
	   If any Entry is changed */
	public String isIpv6AreaIdConflict(Set<OspfNetworkVO> networkList,String networkAddresss,String netIp,String netWildcard,String netAreaId,String interfaceKey){
		// This behaves like isAreaIdConflict, but an entry must also match the interface key,
		// compared ignoring case.
		String confilct = "";
		for (OspfNetworkVO ospfNetworkVO : networkList) {
			if(ospfNetworkVO.getNetwrkId().equals(networkAddresss) && ospfNetworkVO.getNetIp().equals(netIp) && ospfNetworkVO.getNetWildcard().equals(netWildcard) && ospfNetworkVO.getInterfaceKey().equalsIgnoreCase(interfaceKey)){
				if(ospfNetworkVO.getNetAreaId().equals(netAreaId)){
					confilct = "entryExist";
					break;
				}else{
					ospfNetworkVO.setNetPreviousAreaId(ospfNetworkVO.getNetAreaId());
					ospfNetworkVO.setNetAreaId(netAreaId);
					ospfNetworkVO.setInterfaceKey(interfaceKey);
					confilct = "true";
					break;
				}
			}else{
				confilct="false";
			}
		}
		return confilct;
	}
	/* Incase of correction of OSPF configuration remove the old topology */
	public void ospfTopoReConverse(OspfVO ausdActiveOspfVO,InterfaceVO outgoingInterfaceVO,InterfaceVO connectedIntVo,boolean isConnected,boolean isHelloInterval){
		if( ausdActiveOspfVO != null ){
			Router activeRouter = (Router)outgoingInterfaceVO.getParentDevice();
			// Process ids containing "_ipv6" select the IPv6 routing table.
			if(outgoingInterfaceVO.getMstrProcessId().contains("_ipv6")) {
				HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingTableMap = activeRouter.getIpv6RoutingTable();
				ArrayList<Ipv6RouteVO> udRoutes = null;
				HashMap<String, InterfaceVO> udActivePorts = activeRouter.getPorts();
				Iterator<String> iterat = null;
				iterat = udRoutingTableMap.keySet().iterator();
				ArrayList<Ipv6RouteVO> udTmpRoutesList = new ArrayList<Ipv6RouteVO>();
				while(iterat.hasNext()){
					String strClassfulNetId = iterat.next();
					udRoutes = udRoutingTableMap.get(strClassfulNetId);
					for (Ipv6RouteVO udRoute : udRoutes){
						if( udRoute != null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("O")){
							InterfaceVO udVia = udRoute.getMudVia();
							if(isConnected && udVia != null) {
								// Any OSPF route through the connected interface removes the whole
								// prefix entry, with all its routes. The iterator's remove avoids
								// a concurrent modification error, and the break stops reading the
								// removed list.
								if(udVia==connectedIntVo) {
									iterat.remove();
									break;
								}
							}
							else {
								if(udVia==connectedIntVo) {
									iterat.remove();
									break;
								}
							}
						}
					}
				}
				ausdActiveOspfVO.getMalOspfTopologyTable().clear();	
			}
			else {
				HashMap<String,HashMap<String,RouteVO>> udRoutingTableMap = activeRouter.getMudRoutinTablemap();			
				RouteVO udTmpRoute = null;
				for (String strClassfulNetId : udRoutingTableMap.keySet()) {
					HashMap<String,RouteVO> routeMap = udRoutingTableMap.get(strClassfulNetId);
					// The keys are copied so that routes can be removed from routeMap while
					// looping.
					HashSet<String> copy = new HashSet<String>(routeMap.keySet());
					for (String strNetId : copy) {
						RouteVO udRoute = routeMap.get(strNetId);
						if( udRoute != null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("O")){
							InterfaceVO udVia = udRoute.getMudVia();
							if(isConnected && udVia != null) {
								if(udVia==connectedIntVo)
									routeMap.remove(strNetId);
							}
							else {
								// For a hello interval change, routes are removed by next-hop
								// interface. Otherwise they are removed by outgoing interface.
								// Both compare object identity.
								if((isHelloInterval && udVia==connectedIntVo) || (!isHelloInterval && udRoute.getMudOutgoing() == outgoingInterfaceVO))
									routeMap.remove(strNetId);
							}
						}
					}
				}
				// The OSPF topology table is always cleared so it is rebuilt from scratch.
				ausdActiveOspfVO.getMalOspfTopologyTable().clear();
			}
		}
	}

}
