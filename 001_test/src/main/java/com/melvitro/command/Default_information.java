/*
 * Handles the OSPF default-information command on a router by deciding whether a default route is
 * advertised and, if so, writing one into the routing tables of OSPF neighbours. validate, run
 * from the constructor, picks IPv6 or IPv4, gathers the adjacencies of the chosen OSPF process,
 * checks for a static default route and reads the originate and always keywords. setDefaultRoute
 * and setDefaultRouteForIpv6 then write the route onto the router at the far end of each
 * adjacency. When a default route is advertised, every router in the topology is also visited, and
 * in IPv6 mode their neighbours receive the route too.
 */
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

@SuppressWarnings("serial")
public class Default_information extends AncestorCommand implements Serializable

{
	/**
	 * Both fields are assigned before validate runs, because validate reads the command from
	 * mudActiveDevice and the router list from topology.
	 */
	public Default_information(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}
	private StringBuffer buffer = new StringBuffer();
	
	public void validate()
	{
		// command[2] is read below, so the command must carry at least three tokens; command[3] is
		// read only when present.
		String[] command = mudActiveDevice.getCommand();
		Router activeRouter = null;
		int size = command.length;
		boolean isComForIpv6 = false;
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
			// IPv6 mode needs both an IPv6 OSPF process id and a prompt containing "rtr"; if
			// either is missing, the IPv4 process id is used.
			if(activeRouter.getMstrOspfIpv6ProcessId()!=null && activeRouter.getPrompt().contains("rtr"))
				isComForIpv6 = true;
/////////////////ospf//////////////////////////////////////////
			HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
			
			// The OSPF map is keyed by process id, and each value is a list of area maps.
			Map ospfProcessMap = activeRouter.getMpdOspfMap();
			ArrayList ospfAreaList = null;
			if(isComForIpv6)
				ospfAreaList = (ArrayList) ospfProcessMap.get(activeRouter.getMstrOspfIpv6ProcessId());
			else
				ospfAreaList = (ArrayList) ospfProcessMap.get(activeRouter.getMstrOspfProcessId());
			Map outgoingAreaMap  = null;
			OspfVO ospfVO = null;
			
			ArrayList<OspfAdjacentTable> adjTables = new ArrayList<OspfAdjacentTable>();
			ArrayList<OspfTopologyTable> topoTables = new ArrayList<OspfTopologyTable>();
			boolean isExist = false;
			// With no areas for the process, both lists stay empty, so the route writers add
			// nothing, but the static-route and keyword checks still run.
			if(ospfAreaList == null || ospfAreaList.size() == 0)
			{
				
			}
			else{
				// Collects adjacencies from every area entry, reading the OspfVO stored under key
				// "0"; an entry without it is skipped. Beside each adjacency its own topology entry
				// (the neighbour interface as via and reachable) is kept for the IPv6 routes below;
				// the topology table holds more entries, in another order.
				for (int l = 0; l < ospfAreaList.size(); l++) {
					outgoingAreaMap = (HashMap) ospfAreaList.get(l);
					ospfVO = (OspfVO) outgoingAreaMap.get("0"); 	
					for(int i = 0; ospfVO != null && i < ospfVO.getMalOspfAdjacentTable().size(); i++)
					{
						adjTables.add(ospfVO.getMalOspfAdjacentTable().get(i));
						if(isComForIpv6)
							topoTables.add(new OspfTopologyTable(ospfVO.getMalOspfAdjacentTable().get(i).getOutgoingInterface(),ospfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface(),ospfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface(),ospfVO.getMalOspfAdjacentTable().get(i).getMstrOspfCost()));
					}
				}
			}
			
				// Set by a static default route or by the always keyword; it decides whether
				// routes are written and other routers visited.
				boolean isDefaultRouteSet = false;
				//checking whether static route for ipv4 or ipv6 with 0.0.0.0 is configured on router 
					if(isComForIpv6)
					{
						Iterator<String> routeItr = activeRouter.getIpv6StaticRouteTable().keySet().iterator();
						while(routeItr.hasNext())
						{
							String key = routeItr.next();
							StaticRouteVO route = activeRouter.getIpv6StaticRouteTable().get(key);
							// An IPv6 static route counts as default when its mask is "0"; the
							// first match ends the search.
							if(route.getMstrMask().equals("0"))
							{
								isDefaultRouteSet = true;
								break;
							}
						}
					}
					else
					{
						Iterator<String> routeItr = activeRouter.getStaticRouteTable().keySet().iterator();
						while(routeItr.hasNext())
						{
							String key = routeItr.next();
							StaticRouteVO route = activeRouter.getStaticRouteTable().get(key);
							// An IPv4 static route counts as default when either its mask or its
							// prefix is 0.0.0.0.
							if(route.getMstrMask().equals("0.0.0.0") || route.getMstrPrefix().equals("0.0.0.0"))
							{
								isDefaultRouteSet = true;
								break;
							}
						}
					}
					//check for DIO in ospf: type 1 for originate, type 2 for originate always
					if("originate".equalsIgnoreCase(command[2]))
					{
						// Type 1 is stored even when no static default route exists, and in that
						// case isDefaultRouteSet stays false and nothing is written.
						activeRouter.setTypeOfDIO(1);
						// The length check keeps a three-token command from reading past the
						// array.
						if(command.length >3 && "always".equalsIgnoreCase(command[3]))
						{
							
							// With always, routes are written even when the static table is empty,
							// for example on a router with no static routes at all.
							isDefaultRouteSet = true;
							activeRouter.setTypeOfDIO(2);
							if(isComForIpv6)
								setDefaultRouteForIpv6(adjTables,topoTables);
							else
								setDefaultRoute(adjTables);
						}
					}
				if(isDefaultRouteSet)
				{
					if(isComForIpv6)
						setDefaultRouteForIpv6(adjTables,topoTables);
					else
						setDefaultRoute(adjTables);
				}
			
			if(isDefaultRouteSet)
			{
				// Each router is read through its own OSPF process id of the same address family
				// as the active command.
				Iterator routerItr = topology.getRouters().iterator();
				while(routerItr.hasNext())
				{
					Router router = (Router)routerItr.next();
					//get ospf neighbors of this router
					Map routerOspfProcessMap = router.getMpdOspfMap();
					ArrayList routerOspfAreaList = null;
					if(isComForIpv6)
						routerOspfAreaList = (ArrayList) routerOspfProcessMap.get(router.getMstrOspfIpv6ProcessId());
					else
						routerOspfAreaList = (ArrayList) routerOspfProcessMap.get(router.getMstrOspfProcessId());
					Map routerAreaMap = null;
					OspfVO routerOspfVO = null;
					ArrayList<OspfAdjacentTable> routerAdjTables = new ArrayList<OspfAdjacentTable>();
					ArrayList<OspfTopologyTable> routerTopoTables = new ArrayList<OspfTopologyTable>();
					boolean routerIsExist = false;
					if(routerOspfAreaList == null || routerOspfAreaList.size() == 0)
					{
						
					}
					else{
						for (int l = 0; l < routerOspfAreaList.size(); l++) {
							routerAreaMap = (HashMap) routerOspfAreaList.get(l);
							routerOspfVO = (OspfVO) routerAreaMap.get("0"); 	
							for(int i = 0; routerOspfVO != null && i < routerOspfVO.getMalOspfAdjacentTable().size(); i++)
							{
								// skip adjacencies that lead back to the active router
								if(!routerOspfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(mudActiveDevice.getHostname()))
								{
									routerAdjTables.add(routerOspfVO.getMalOspfAdjacentTable().get(i));
									if(isComForIpv6)
										routerTopoTables.add(new OspfTopologyTable(routerOspfVO.getMalOspfAdjacentTable().get(i).getOutgoingInterface(),routerOspfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface(),routerOspfVO.getMalOspfAdjacentTable().get(i).getConnectedInterface(),routerOspfVO.getMalOspfAdjacentTable().get(i).getMstrOspfCost()));
								}
							}
								
						}
					}
					// Routes for these further routers are written only in IPv6 mode.
					if(isComForIpv6)
						setDefaultRouteForIpv6(routerAdjTables,routerTopoTables);
				}
			}
		}
	}
		/**
		 * For each adjacency, builds an "O*E2" route carrying the adjacency's cost parsed as a
		 * long, and stores it on the neighbour router under the neighbour interface's IP; a
		 * non-numeric cost throws NumberFormatException.
		 */
		private void setDefaultRoute(ArrayList<OspfAdjacentTable> adjTables) 
		{
			for (int i = 0; i < adjTables.size(); i++) {	
				RouteVO defaultRoute = new RouteVO(Long.parseLong(adjTables.get(i).getMstrOspfCost()),100,1,"O*E2",adjTables.get(i).getOutgoingInterface(),adjTables.get(i).getOutgoingInterface(),adjTables.get(i).getConnectedInterface());
				// A fresh one-entry map is built each time, so any entry the neighbour already
				// held for that IP is replaced.
				HashMap<String,RouteVO> routeMap = new HashMap<String,RouteVO>();
				routeMap.put(adjTables.get(i).getConnectedInterface().getIp(),defaultRoute);
				((Router)adjTables.get(i).getConnectedInterface().getParentDevice()).getMudRoutinTablemap().put(adjTables.get(i).getConnectedInterface().getIp(), routeMap);
			}
		}
		
		private void setDefaultRouteForIpv6(ArrayList<OspfAdjacentTable> adjTables,ArrayList<OspfTopologyTable> topoTable) 
		{
			for (int i = 0; i < adjTables.size(); i++) {	
				OspfAdjacentTable adj = adjTables.get(i);
				// The neighbour interface's parent device is cast to Router, so the cast fails if
				// it is any other device type.
				HashMap<String, ArrayList<Ipv6RouteVO>> ipv6RoutingTableMap = ((Router)adjTables.get(i).getConnectedInterface().getParentDevice()).getIpv6RoutingTable();
				ArrayList<Ipv6RouteVO> ipv6RouteVOList = new ArrayList<Ipv6RouteVO>();

				// The topology list holds the entry collected beside each adjacency, at the same
				// index. The route is stored under "::0" on the neighbour and replaces any list
				// already held there.
				Ipv6RouteVO defaultRoute = new Ipv6RouteVO(110L,0,1,"OE2",adjTables.get(i).getOutgoingInterface(),"::/0",0 ,topoTable.get(i).getMudVia(),topoTable.get(i).getConnectedInterface(),"::/0",0);
				defaultRoute.setMstrNetId("::0");
				ipv6RouteVOList.add(defaultRoute);
				ipv6RoutingTableMap.put("::0", ipv6RouteVOList);
			}
			// The flag is set even when adjTables is empty and no route was written.
			topology.setIpv6Route(true);
		}
	
	
}
