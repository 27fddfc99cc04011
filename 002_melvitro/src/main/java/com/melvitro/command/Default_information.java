package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfTopologyTable;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class to Handle default information command for OSPF protocol
 *
 */
public class Default_information extends AncestorCommand implements
		Serializable {

	public Default_information(Device audActiveDevice, Topology topology) {
		super();
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	private StringBuffer buffer = new StringBuffer();

	/**
	 * DIO validation
	 */
	public void validate() {

		String[] command = mudActiveDevice.getCommand();
		Router activeRouter = null;
		int size = command.length;
		boolean isComForIpv6 = false;

		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			activeRouter = (Router) mudActiveDevice;

			// The command is treated as IPv6 only when an IPv6 process id exists and the prompt
			// contains "rtr".
			if (activeRouter.getMstrOspfIpv6ProcessId() != null && activeRouter.getPrompt().contains("rtr")) {				
				isComForIpv6 = true;
			}

		
			Map ougoingOspfProcessMap = null, outgoingAreaMap = null;
			OspfVO ausdActiveOspfVO = null;
			ArrayList<OspfAdjacentTable> adjTables = null;
			ArrayList<OspfTopologyTable> topoTables = new ArrayList<OspfTopologyTable>();
			boolean isExist = false;
			
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();

			ougoingOspfProcessMap = activeRouter.getMpdOspfMap();

			ArrayList ougoingOspfAreaArrList = null;

			// The process map holds a list of area maps for each process id. A missing id leaves
			// the list null, and then no adjacencies are collected.
			if (isComForIpv6) {
				ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap
						.get(activeRouter.getMstrOspfIpv6ProcessId());
			} else {
				ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap
						.get(activeRouter.getMstrOspfProcessId());
			}
			
			adjTables = new ArrayList<OspfAdjacentTable>();

			if (ougoingOspfAreaArrList != null
					&& ougoingOspfAreaArrList.size() != 0) {
				for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {

					outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
					// Only the backbone entry "0" of each area map is read. A map without it
					// yields null and is skipped.
					ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get("0");

					for (int i = 0; ausdActiveOspfVO != null && i < ausdActiveOspfVO
							.getMalOspfAdjacentTable().size(); i++) {

						adjTables.add(ausdActiveOspfVO.getMalOspfAdjacentTable().get(i));
						// Beside it, its own topology entry (the neighbour interface as via and
						// reachable); the topology table holds more entries, in another order.
						if (isComForIpv6)
							topoTables.add(new OspfTopologyTable(ausdActiveOspfVO.getMalOspfAdjacentTable().get(i).getOutgoingInterface(),
									ausdActiveOspfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface(),
									ausdActiveOspfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface(),
									ausdActiveOspfVO.getMalOspfAdjacentTable().get(i).getMstrOspfCost()));
					}

				}
			}

			String key = null;
			boolean isDefaultRouteSet = false;

			// -------checking whether a default static route is configured--------//
				if (isComForIpv6) {
					StaticRouteVO route = null;
					Iterator<String> routeItr = activeRouter.getIpv6StaticRouteTable()
							.keySet().iterator();

					while (routeItr.hasNext()) {

						key = routeItr.next();
						route = activeRouter.getIpv6StaticRouteTable().get(key);

						if (route.getMstrMask().equals("0")) {
							isDefaultRouteSet = true;
							break;
						}
					}
				} else {
					StaticRouteVO route = null;
					Iterator<String> routeItr = activeRouter.getStaticRouteTable()
							.keySet().iterator();

					while (routeItr.hasNext()) {

						key = routeItr.next();
						route = activeRouter.getStaticRouteTable().get(key);

						if (route.getMstrMask().equals("0.0.0.0")
								|| route.getMstrPrefix().equals("0.0.0.0")) {
							isDefaultRouteSet = true;
							break;
						}
					}
				}

			// "originate" sets type 1, and "originate always" sets type 2 and counts as if a
			// default route existed. A re-run after another command keeps the type already set.
			if (size > 2 && "originate".equalsIgnoreCase(command[2])) {
				activeRouter.setTypeOfDIO(1);
				
				if (command.length > 3){
					if("always".equalsIgnoreCase(command[3])){
						isDefaultRouteSet = true;
						activeRouter.setTypeOfDIO(2);
						
						// The IPv6 path passes the topology entries collected beside the adjacencies;
						// with no area both are empty. With "always" the routes are installed here
						// and again below under the same keys.
						if (isComForIpv6)
							setDefaultRouteForIpv6(adjTables,topoTables);
						else
							setDefaultRoute(adjTables);
					}
				}
			}

			
			if (isDefaultRouteSet) {
				
				if (isComForIpv6) {
					setDefaultRouteForIpv6(adjTables,topoTables);
				}
				else {
					setDefaultRoute(adjTables);
					
				}
				
			}

			// Every router in the topology is visited, and its adjacencies are rebuilt from its
			// own backbone entry.
			if (isDefaultRouteSet) {
				for(Router router : topology.getRouters()){
					
					ougoingOspfProcessMap = router.getMpdOspfMap();
					ougoingOspfAreaArrList = null;
					
					if (isComForIpv6) {
						ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap
								.get(router.getMstrOspfIpv6ProcessId());
					} else {
						ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap
								.get(router.getMstrOspfProcessId());
					}					
					outgoingAreaMap = null;
					ausdActiveOspfVO = null;
					adjTables = new ArrayList<OspfAdjacentTable>();
					topoTables = new ArrayList<OspfTopologyTable>();
					isExist = false;
					//--------informing all neighbours that this router is also a default router-----------------------
					if (ougoingOspfAreaArrList != null
							&& ougoingOspfAreaArrList.size() != 0) {
						for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {

							outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
							ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get("0");

							for (int i = 0; ausdActiveOspfVO != null && i < ausdActiveOspfVO
									.getMalOspfAdjacentTable().size(); i++) {

								// Adjacencies whose neighbour is this router are left out, so the
								// originating router never receives a default route pointing back
								// at itself.
								if (!(ausdActiveOspfVO
										.getMalOspfAdjacentTable().get(i))
										.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(mudActiveDevice.getHostname())) {
									
									adjTables.add(ausdActiveOspfVO
											.getMalOspfAdjacentTable().get(i));
									if (isComForIpv6)
										topoTables.add(new OspfTopologyTable(ausdActiveOspfVO.getMalOspfAdjacentTable().get(i).getOutgoingInterface(),
												ausdActiveOspfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface(),
												ausdActiveOspfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface(),
												ausdActiveOspfVO.getMalOspfAdjacentTable().get(i).getMstrOspfCost()));
	
								}

							}

						}
					}
					
					if (isComForIpv6 && ausdActiveOspfVO != null){
						setDefaultRouteForIpv6(adjTables,topoTables);
					} else if (ausdActiveOspfVO != null) {
						setDefaultRoute(adjTables);
					}

				}
				

			}
		}

	}

	/**
	 * Setting default for Ipv4
	 * @param adjTables
	 */
	private void setDefaultRoute(ArrayList<OspfAdjacentTable> adjTables){
		for (int i = 0; i < adjTables.size(); i++) {
			
			// The cost is parsed from text, so a non-numeric cost throws NumberFormatException.
			RouteVO defaultRoute = new RouteVO(Long.parseLong(adjTables.get(i).getMstrOspfCost()),100, 1,"O*E2",adjTables.get(i).getOutgoingInterface(), adjTables.get(i).getOutgoingInterface(),  adjTables.get(i).getConnectedInterface());
			
			// Like a static default route, it is held as 0.0.0.0/0 with the next hop as its address.
			defaultRoute.setMstrIp(adjTables.get(i).getOutgoingInterface().getIp());
			defaultRoute.setMstrSubnet("0.0.0.0");
			HashMap<String, HashMap<String, RouteVO>> routeTable = ((Router)adjTables.get(i).getConnectedInterface().getParentDevice()).getMudRoutinTablemap();
			// The route goes into the neighbour's table under 0.0.0.0, unless the neighbour
			// already holds a default route of no higher cost.
			if (routeTable.get("0.0.0.0") == null || routeTable.get("0.0.0.0").get("0.0.0.0") == null || defaultRoute.getMnCost() < routeTable.get("0.0.0.0").get("0.0.0.0").getMnCost()) {
				HashMap<String, RouteVO> routeMap = new HashMap<String, RouteVO>();
				routeMap.put("0.0.0.0",defaultRoute);
				routeTable.put("0.0.0.0", routeMap);
			}
		}

	}

	/**
	 * Setting default for Ipv6
	 * @param adjTables
	 * @param topoTable
	 */
	private void setDefaultRouteForIpv6(ArrayList<OspfAdjacentTable> adjTables,ArrayList<OspfTopologyTable> topoTable){
		
		OspfAdjacentTable adj = null;
		
		for (int i = 0; i < adjTables.size(); i++) {
			adj = adjTables.get(i);	
			
			HashMap<String,ArrayList<Ipv6RouteVO>> udIpv6RoutingTableMap = ((Router)adjTables.get(i).getConnectedInterface().getParentDevice()).getIpv6RoutingTable();
			ArrayList<Ipv6RouteVO> ipv6RouteVOList = new ArrayList<Ipv6RouteVO>();
			
			// topoTable holds the topology entry collected beside each adjacency, at the same index.
			Ipv6RouteVO defaultRoute = new Ipv6RouteVO(110L,0,1,"OE2", adjTables.get(i).getOutgoingInterface(),"::/0",0,topoTable.get(i).getMudVia(),topoTable.get(i).getConnectedInterface(),"::/0",0);
			defaultRoute.setMstrNetId("::0");
			
			ipv6RouteVOList.add(defaultRoute);
			// The "::0" key gives each neighbour a single default route, replacing any earlier
			// one.
			udIpv6RoutingTableMap.put("::0",ipv6RouteVOList);
		}
		
		// The flag is set even when no adjacency was found.
		topology.setIpv6Route(true);		
	}
	
}
