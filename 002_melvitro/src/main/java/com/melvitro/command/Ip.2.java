package com.melvitro.command;
import com.melvitro.common.Validate;
import com.melvitro.vo.EigrpReachable;
import com.melvitro.vo.EigrpTopologyTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Ip extends AncestorCommand implements Serializable {
	
	/**
	 * Pushes the active interface's new subnet into the routing tables of every neighbouring
	 * router.
	 */
	private void updateRoute(com.melvitro.vo.Router activeRouter) {
		Map<String, HashMap<String, RouteVO>> udRouteMaptemp = new HashMap<String, HashMap<String, RouteVO>>();
		ArrayList<com.melvitro.vo.Router> connectedRouterList = getConnectedRouterList(activeRouter);
		for (com.melvitro.vo.Router connectedRouter : connectedRouterList) {
			udRouteMaptemp = connectedRouter.getMudRoutinTablemap();
			Set routetableSet = udRouteMaptemp.keySet();
			Iterator iter = routetableSet.iterator();
			Iterator iterNetId = udRouteMaptemp.entrySet().iterator();
			while (iterNetId.hasNext()) {
				HashMap<String, RouteVO> udRoute = null;
				Map.Entry keyValue = (Map.Entry) iterNetId.next();
				String strNetId = keyValue.getKey().toString();
				udRoute = (HashMap<String, RouteVO>) keyValue.getValue();
				Set setSubnetId = udRoute.entrySet();
				Iterator iterSubnetId = setSubnetId.iterator();
				while (iterSubnetId.hasNext()) {
					Map.Entry internalMapkeyValue = (Map.Entry) iterSubnetId
							.next();
					String strSubnetId = internalMapkeyValue.getKey()
							.toString();
					RouteVO route = (RouteVO) internalMapkeyValue.getValue();
					if (null != route)
						if (strSubnetId.equalsIgnoreCase(activeRouter
								.getActiveInterface().getMstrNetworkId())) {
							route.setMstrSubnet(activeRouter
									.getActiveInterface().getSubnet());
							// Replacing the value of a key that is already present is not a
							// structural change, so these puts do not break the open entry-set
							// iterators.
							udRoute.put(strSubnetId, route);
						}
				}
				udRouteMaptemp.put(strNetId, udRoute);
			}
		}
	}

	public ArrayList<com.melvitro.vo.Router> getConnectedRouterList(com.melvitro.vo.Router activeRouter) {

		// A router reached through two ports, or directly and through a switch, is added once for
		// each path, so the list may hold duplicates.
		ArrayList<com.melvitro.vo.Router> connectedRouterList = new ArrayList<com.melvitro.vo.Router>();
		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts(
					activeRouterKeys[i].toString());
			InterfaceVO connectedInterfaceVO = currentInterfaceVO
					.getConnectedInterface();
			if (null != connectedInterfaceVO)
				if (connectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) {
					connectedRouterList.add((com.melvitro.vo.Router) connectedInterfaceVO
							.getParentDevice());
				}
		}
		// Second pass looks one switch hop further. Only routers plugged straight into that switch
		// are added; a switch behind a switch is not followed.
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts(
					activeRouterKeys[i].toString());
			InterfaceVO connectedInterfaceVO = currentInterfaceVO
					.getConnectedInterface();
			if (null != connectedInterfaceVO)
				if (connectedInterfaceVO.getParentDevice() instanceof Switch) {
					Switch connectedSwitch = (Switch) connectedInterfaceVO
							.getParentDevice();
					Set switchKeys = connectedSwitch.getPorts().keySet();
					Object[] activeSwitchKeys = switchKeys.toArray();
					for (int j = 0; j < activeSwitchKeys.length; j++) {
						InterfaceVO switchInterfaceVO = connectedSwitch
								.getPorts(activeSwitchKeys[j].toString());
						InterfaceVO switchConnectedInterfaceVO = switchInterfaceVO
								.getConnectedInterface();
						if (null != switchConnectedInterfaceVO)
							if (switchConnectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) {
								// Routers behind a switch are matched by hostname,
								// case-insensitively, so the active router is not listed as its
								// own neighbour through the switch.
								if (!((com.melvitro.vo.Router) switchConnectedInterfaceVO
										.getParentDevice()).getHostname()
										.equalsIgnoreCase(
												activeRouter.getHostname()))

									connectedRouterList
											.add((com.melvitro.vo.Router) switchConnectedInterfaceVO
													.getParentDevice());
							}

					}

				}
		}
		return connectedRouterList;
	}
	private void removeEigrpRoute(com.melvitro.vo.Router activeRouter, String prevIp,
			String prevSubnet) {

		Set apdEigrpProcessKeys = activeRouter.getMapEigrp().keySet();
		Object[] processKeys = apdEigrpProcessKeys.toArray();
		String routerId = null;
		for (int i = 0; i < processKeys.length; i++) {
			// Every router in the topology is visited for each EIGRP process configured on the
			// active router.
			for (int k = 0; k <= topology.getRouters().length - 1; k++) {
				com.melvitro.vo.Router r = topology.getRouters()[k];
				r.getMapEigrp();
				if (!activeRouter.getMapEigrp().isEmpty() && activeRouter.getMapEigrp().get(processKeys[i]) != null) {
				EigrpVO eigrpVo = (EigrpVO) r.getMapEigrp().get(
						processKeys[i]);
				HashMap<InterfaceVO, EigrpTopologyTable> eigrpTopologyMap = eigrpVo
						.getTopologyTable();
				
				InterfaceVO udKey;
				Iterator<InterfaceVO> iterTopologyKey = eigrpTopologyMap
						.keySet().iterator();
				while (iterTopologyKey.hasNext()) {
					udKey = iterTopologyKey.next();
					EigrpTopologyTable udActiveTopology = eigrpTopologyMap
							.get(udKey);
					ArrayList<EigrpReachable> alActiveReachables = udActiveTopology
							.getInfVoReachable();
					if (alActiveReachables != null) {
						int nLoop = 0;
						if (nLoop < alActiveReachables.size()) {
							EigrpReachable udActiveReachable = alActiveReachables
									.get(nLoop);

							 // Routes are filed first under the classful network of the old
							 // address, then under the network worked out with the old mask.
							 String strClassfulNetId = Validate.getNetwork(prevIp,null);
	
							String ipSubnet = "";
							String strNetId = "";
							if (r
									.getActiveInterface()
									.getLocalInterfaceFullName()
									.indexOf("Loopback")!=-1) {
								ipSubnet = "255.255.255.255";
							} else {
								ipSubnet = r.getActiveInterface()
										.getSubnet();
							}
							{
							// An empty previous address means there is nothing to withdraw, so no
							// route is removed.
							if (!prevIp.equals("")) {
							strNetId = Validate.getNetwork(prevIp,prevSubnet);
							HashMap<String, RouteVO> RouteMap = r.getMudRoutinTablemap().get(strClassfulNetId);
							if(RouteMap != null) {
							RouteVO udRoute  = RouteMap.get(strNetId);							
							RouteMap.remove(strNetId);}
							}
							}							
						}
					}
				}
				}
				((EigrpVO) r.getMapEigrp().get(processKeys[i]))
						.getTopologyTable().remove(
								activeRouter.getActiveInterface());
			}
		}
	}
	private void removeDefaultRoute(com.melvitro.vo.Router router, String netId) {

		/* here we need to collect the list of OSPF Domain for the current procees*/
		Map ougoingOspfProcessMap = router.getMpdOspfMap();
		ArrayList ougoingOspfAreaArrList = null;
			
			ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(router.getMstrOspfProcessId());
			Map outgoingAreaMap = null;
			OspfVO ausdActiveOspfVO = null;
			boolean isExist = false;
			// No OSPF areas under the router's process means there is nothing to withdraw.
			if (ougoingOspfAreaArrList == null || ougoingOspfAreaArrList.size() == 0) {
				return;
			}

			for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
				outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
				ausdActiveOspfVO = (OspfVO) outgoingAreaMap
						.get(router.getActiveInterface().getMstrAreaId());
				if (ausdActiveOspfVO != null) {
					ArrayList<OspfAdjacentTable> ospfNeighbors = ausdActiveOspfVO
							.getMalOspfAdjacentTable();
					HashMap<String, HashMap<String, RouteVO>> udRouteMap = new HashMap<String, HashMap<String, RouteVO>>();
					HashMap<String, RouteVO> udRoute = null;
					for (OspfAdjacentTable adj : ospfNeighbors) {
						// Assumes every adjacency ends on a router; any other parent device fails
						// the cast.
						udRouteMap = ((com.melvitro.vo.Router) adj.getConnectedInterface()
								.getParentDevice()).getMudRoutinTablemap();
						Iterator<String> iterNetId = udRouteMap.keySet()
								.iterator();
						while (iterNetId.hasNext()) {
							String strNetId = iterNetId.next();
							udRoute = udRouteMap.get(strNetId);
							Set<String> setSubnetId = udRoute.keySet();
							Iterator<String> iterSubnetId = setSubnetId
									.iterator();
							while (iterSubnetId.hasNext()) {
								String strSubnetId = iterSubnetId.next();
								RouteVO route = udRoute.get(strSubnetId);
								// Only routes tagged O*E2 are removed from each neighbour's table;
								// other route types stay.
								if ("O*E2".equals(route.getMstrAlgoUsed())) {
									// remove through the iterator so the scan can go on
									iterSubnetId.remove();
									udRouteMap.remove(iterSubnetId);
								}
							}
						}

					}
				}
			}
	}
}
