/*
 * Keeps other routers' routing state in step with the active router's active interface. It copies
 * that interface's subnet mask into neighbours' routes, strips the route of a previous address out
 * of routers running the same EIGRP processes, and clears OSPF external default routes from OSPF
 * neighbours. Every routing table is a two-level map from classful network id to a map of subnet
 * id to RouteVO. Each method edits these maps in place through the routers' getters, so the owning
 * routers see the changes at once. updateRoute gets its targets from getConnectedRouterList, and
 * removeEigrpRoute walks every router held in the topology field.
 */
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

    // Copies the active interface's subnet into the matching routes of every neighbouring router.
    private void updateRoute(com.melvitro.vo.Router activeRouter) {
        Map<String, HashMap<String, RouteVO>> udRouteMaptemp = new HashMap<String, HashMap<String, RouteVO>>();
        ArrayList<com.melvitro.vo.Router> connectedRouterList = getConnectedRouterList(activeRouter);
        for (com.melvitro.vo.Router connectedRouter : connectedRouterList) {
            // The neighbour's own map is used rather than a copy, so the mask change below is seen
            // by that router.
            udRouteMaptemp = connectedRouter.getMudRoutinTablemap();//Classful map
            udRouteMaptemp.keySet().iterator();
            Iterator iterNetId = udRouteMaptemp.entrySet().iterator();
            while (iterNetId.hasNext()) {
                HashMap<String, RouteVO> udRoute = null;
                Map.Entry keyValue = (Map.Entry) iterNetId.next();
                String strNetId = keyValue.getKey().toString();
                udRoute = (HashMap<String, RouteVO>) keyValue.getValue();
                Set setSubnetId = udRoute.entrySet();
                Iterator iterSubnetId = setSubnetId.iterator();
                while (iterSubnetId.hasNext()) {
                    Map.Entry internalMapkeyValue = (Map.Entry) iterSubnetId.next();
                    String strSubnetId = internalMapkeyValue.getKey().toString();
                    RouteVO route = (RouteVO) internalMapkeyValue.getValue();
                    if (route != null) {
                        // The match is on the inner subnet key equalling the active interface's
                        // network id, ignoring case; other routes of the neighbour keep their
                        // mask.
                        if (strSubnetId.equalsIgnoreCase(activeRouter.getActiveInterface().getMstrNetworkId())) {
                            route.setMstrSubnet(activeRouter.getActiveInterface().getSubnet());
                            // Re-putting an existing key only replaces its value, which is not a
                            // structural change, so the entrySet iterator stays valid.
                            udRoute.put(strSubnetId, route);
                        }
                    }
                }
                // This is also an existing key, so the outer iterator is not disturbed.
                udRouteMaptemp.put(strNetId, udRoute);
            }
        }

    }

    // Routers linked directly to the active router, followed by other routers reached through an attached switch.
    public ArrayList<com.melvitro.vo.Router> getConnectedRouterList(com.melvitro.vo.Router activeRouter) {
        ArrayList<com.melvitro.vo.Router> connectedRouterList = new ArrayList<com.melvitro.vo.Router>();
        Set keys = activeRouter.getPorts().keySet();
        Object[] activeRouterKeys = keys.toArray();

        // The first pass collects routers wired straight to one of the active router's ports, so
        // they come before any router found behind a switch.
        for (int i = 0; i < activeRouterKeys.length; i++) {
            InterfaceVO currentInterfaceVO = activeRouter.getPorts(activeRouterKeys[i].toString());
            InterfaceVO connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
            if (connectedInterfaceVO != null) {
                if (connectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                    // A router linked by two ports, or reached both directly and through a switch,
                    // is added more than once; updateRoute then sets the same mask on it again.
                    connectedRouterList.add((com.melvitro.vo.Router) connectedInterfaceVO.getParentDevice());
                }
            }
        }

        // The second pass looks one switch deep only, so a router behind a chain of two switches
        // is not found.
        for (int i = 0; i < activeRouterKeys.length; i++) {
            InterfaceVO currentInterfaceVO = activeRouter.getPorts(activeRouterKeys[i].toString());
            InterfaceVO connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
            if (connectedInterfaceVO != null) {
                if (connectedInterfaceVO.getParentDevice() instanceof Switch) {
                    Switch connectedSwitch = (Switch) connectedInterfaceVO.getParentDevice();
                    Set switchKeys = connectedSwitch.getPorts().keySet();
                    Object[] activeSwitchKeys = switchKeys.toArray();

                    for (int j = 0; j < activeSwitchKeys.length; j++) {
                        InterfaceVO switchInterfaceVO = connectedSwitch.getPorts(activeSwitchKeys[j].toString());
                        InterfaceVO switchConnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();

                        if (switchConnectedInterfaceVO != null) {
                            if (switchConnectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                // The switch also has a port leading back to the active router,
                                // and the hostname comparison (ignoring case) keeps that router
                                // out of its own list.
                                if (!((com.melvitro.vo.Router) switchConnectedInterfaceVO.getParentDevice()).getHostname().equalsIgnoreCase(activeRouter.getHostname())) {
                                    connectedRouterList.add((com.melvitro.vo.Router) switchConnectedInterfaceVO.getParentDevice());
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if router A has one port to router B and another to a switch that links A,
        // C and D, the result is B, then C and D in the order the switch's port keys come back.
        return connectedRouterList;
    }

    // Drops the route of the previous address from every router and the active interface from each EIGRP topology table.
    private void removeEigrpRoute(com.melvitro.vo.Router activeRouter, String prevIp, String prevSubnet) {
        Set apdEigrpProcessKeys = activeRouter.getMapEigrp().keySet();
        Object[] processKeys = apdEigrpProcessKeys.toArray();
        EigrpVO eigrpVo = null;
        HashMap<InterfaceVO, EigrpTopologyTable> eigrpTopologyMap = null;
        Iterator iterTopologyKey = null;
        InterfaceVO udKey = null;
        EigrpTopologyTable udActiveTopology = null;
        ArrayList<EigrpReachable> alActiveReachables = null;
        for (int i = 0; i < processKeys.length; i++) {
            // Each EIGRP process of the active router is applied to every router in the topology
            // that holds that process key; the others are skipped.
            for(int k=0;k<=topology.getRouters().length-1;k++){
                com.melvitro.vo.Router r = topology.getRouters()[k];
                r.getMapEigrp();
                // The emptiness test runs before the lookup, but the null check alone decides
                // whether the process exists.
                if(!r.getMapEigrp().isEmpty()&&r.getMapEigrp().get(processKeys[i])!=null){
                    eigrpVo = (EigrpVO) r.getMapEigrp().get(processKeys[i]);
                    eigrpTopologyMap = eigrpVo.getTopologyTable();
                    iterTopologyKey = eigrpTopologyMap.keySet().iterator();
                    while (iterTopologyKey.hasNext()) {
                        udKey = (InterfaceVO) iterTopologyKey.next();
                        udActiveTopology = (EigrpTopologyTable) eigrpTopologyMap.get(udKey);
                        alActiveReachables = udActiveTopology.getInfVoReachable();
                        if (alActiveReachables != null) {
                            int nLoop = 0;
                            // This is an if, not a loop, so the body runs once for each topology
                            // entry whose reachable list is non-empty, not once per reachable.
                            if (nLoop < alActiveReachables.size()) {
                                EigrpReachable udActiveReachable = alActiveReachables.get(nLoop);
                                // With a null mask, the result of Validate.getNetwork is used as
                                // the outer, classful key of the routing table.
                                String strClassfulNetId = Validate.getNetwork(prevIp, null);
                                String ipSubnet = "";
                                String strNetId = "";
                                if (r.getActiveInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
                                    ipSubnet = "255.255.255.255";
                                } else {
                                    ipSubnet = r.getActiveInterface().getSubnet();//Subnet Found
                                }
                                // An empty previous address means nothing was configured before,
                                // so no route is removed.
                                if (!prevIp.equals("")) {
                                    strNetId = Validate.getNetwork(prevIp, prevSubnet);
                                    HashMap<String, RouteVO> RouteMap = (HashMap<String, RouteVO>) r.getMudRoutinTablemap().get(strClassfulNetId);
                                    if (RouteMap != null) {
                                        RouteVO udRoute = RouteMap.get(strNetId);
                                        // HashMap.remove on a subnet key that is absent leaves the
                                        // map unchanged.
                                        RouteMap.remove(strNetId);
                                    }
                                }
                            }
                        }

                    }

                ((EigrpVO) r.getMapEigrp().get(processKeys[i])).getTopologyTable().remove(activeRouter.getActiveInterface());
                }
            }
        }
    }

    // Removes the OSPF default routes (O*E2) from the routing tables of the router's OSPF neighbours.
    private void removeDefaultRoute(com.melvitro.vo.Router router, String netId) {
        Map ougoingOspfProcessMap = router.getMpdOspfMap();
        // The process map is keyed by OSPF process id, and each value is a list of area maps.
        ArrayList ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(router.getMstrOspfProcessId());
        Map outgoingAreaMap = null;
        OspfVO ausdActiveOspfVO = null;
        // With no areas for the router's process, nothing is removed.
        if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
            for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                // Only areas that match the active interface's area id are handled.
                ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(router.getActiveInterface().getMstrAreaId());
                if (ausdActiveOspfVO != null) {
                    ArrayList<OspfAdjacentTable> ospfNeighbors = ausdActiveOspfVO.getMalOspfAdjacentTable();
                    HashMap<String, HashMap<String, RouteVO>> udRouteMap = new HashMap<String, HashMap<String, RouteVO>>();//Classful map
                    HashMap<String, RouteVO> udRoute = null;
                    for (OspfAdjacentTable adj : ospfNeighbors) {
                        // Each adjacency's connected interface is taken to belong to a Router, and
                        // that neighbour's live routing map is edited.
                        udRouteMap = ((com.melvitro.vo.Router) adj.getConnectedInterface().getParentDevice()).getMudRoutinTablemap();//Classful map
                        Iterator<String> iterNetId = udRouteMap.keySet().iterator();
                        while (iterNetId.hasNext()) {
                            String strNetId = iterNetId.next();
                            udRoute = udRouteMap.get(strNetId);
                            Set<String> setSubnetId = udRoute.keySet();
                            Iterator<String> iterSubnetId = setSubnetId.iterator();
                            while (iterSubnetId.hasNext()) {
                                String strSubnetId = iterSubnetId.next();
                                RouteVO route = udRoute.get(strSubnetId);
                                // Calling equals on the literal keeps a null algorithm from
                                // throwing.
                                if ("O*E2".equals(route.getMstrAlgoUsed())) {
                                    // Entries are deleted through the iterator, since removing
                                    // from the map directly during iteration would throw
                                    // ConcurrentModificationException.
                                    iterSubnetId.remove();
                                    if (udRoute.isEmpty()) {
                                        // A classful network whose last route was O*E2 is dropped
                                        // entirely. The inner loop then ends because the emptied
                                        // map has no next element.
                                        iterNetId.remove();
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
