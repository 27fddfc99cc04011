package com.melvitro.command;
import com.melvitro.common.Validate;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Ping works out IPv6 reachability by following routing entries from router to router. The hops it
 * takes are kept in the lists below, and the outcome of the last routing-table lookup is kept in
 * isInRoutingTable.
 */
public class Ping extends AncestorCommand implements Serializable {
    ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();
    ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
    /**
     * Chooses the trace that a 'D' route hop is written to: false puts it in udTrace, true puts it
     * in udReturnTrace.
     */
    boolean blGettingReturnPath = false;
    ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
    /**
     * Starts true. Each router that has a route to the target sets it to true again, and a router
     * with no route sets it to false. After a walk it therefore describes the last router reached.
     */
    private boolean isInRoutingTable = true;

    // Follows the IPv6 routing entries hop by hop toward ip; true when the target is reached.
    private boolean ipv6PingRoute(com.melvitro.vo.Router router, String ip, String sourceIpAddr, boolean isTargetAddrOfRouterIntf,
                                  ArrayList<InterfaceVO> arrlst) {
        boolean targetInRouteMap = false;
        Ipv6RouteVO route = this.isIpv6AddrInRoutingMap(router, ip);
        if (route != null) targetInRouteMap = true;
        if (targetInRouteMap && route != null) {
            isInRoutingTable = true;
            // Route codes are compared ignoring case. "C" and "L" end the walk in
            // ipv6DirectConnection. "S", "O" and "D" move on to a neighbouring router. Any other
            // code falls through to the final false.
            if (route.getMstrAlgoUsed().equalsIgnoreCase("C") || route.getMstrAlgoUsed().equalsIgnoreCase("L")) {
                return this.ipv6DirectConnection(route, router, ip, sourceIpAddr, isTargetAddrOfRouterIntf, targetInRouteMap);
            } else if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
                InterfaceVO serIntf = null;
                InterfaceVO connSerIntf = null;
                com.melvitro.vo.Router nextHopRouter = null;
                // A static route either names a next-hop address or names only an outgoing
                // interface. The two forms are resolved in different ways.
                if (route.getOutIpv6Address() != null) {
                    boolean isNextHopAddrInRange = false;
                    // Only ports whose key starts with "s" or "S" are scanned. A next hop that is
                    // reachable only through some other port type ends in false.
                    Iterator<String> rtrSerItr = router.getPorts().keySet().iterator();
                    while (rtrSerItr.hasNext()) {
                        String key = rtrSerItr.next();
                        if ((key.startsWith("s") || key.startsWith("S"))) {
                            serIntf = router.getPorts(key);
                            if (serIntf.getIpv6Info() != null) {
                                ArrayList<IPV6AddressVO> serIntfIpv6Addrs = serIntf.getIpv6Info().getIpv6AddressList();
                                if (serIntfIpv6Addrs.size() > 0) {
                                    Iterator<IPV6AddressVO> rtrSerIntfaddrItr = serIntfIpv6Addrs.iterator();
                                    while (rtrSerIntfaddrItr.hasNext()) {
                                        IPV6AddressVO rtrSerIntfIpv6AddrVo = rtrSerIntfaddrItr.next();
                                        // Both sides are reduced to a prefix before comparing. The
                                        // next hop uses the route's mask and each interface
                                        // address uses its own mask.
                                        if ((Validate.equalIPV6Subnets(
                                                Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),
                                                Validate.getIpv6Subnet(rtrSerIntfIpv6AddrVo.getIpv6Address(), rtrSerIntfIpv6AddrVo.getIpv6Mask())))) {
                                            isNextHopAddrInRange = true;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // A serial port with no IPv6 info is searched through its
                                // subinterfaces. A matching subinterface only adds its connected
                                // peer to arrlst, and the outer port scan carries on.
                                if (!serIntf.getSubInfMap().isEmpty()) {
                                    Iterator<String> subInfMapItr = serIntf.getSubInfMap().keySet().iterator();
                                    while (subInfMapItr.hasNext()) {
                                        String subInfKey = subInfMapItr.next();
                                        InterfaceVO subInf = (InterfaceVO) serIntf.getSubInfMap().get(subInfKey);
                                        if (subInf.getIpv6Info() != null) {
                                            ArrayList<IPV6AddressVO> subInfIpv6Addrs = subInf.getIpv6Info().getIpv6AddressList();
                                            if (subInfIpv6Addrs.size() > 0) {
                                                Iterator<IPV6AddressVO> subIntfAddrs = subInfIpv6Addrs.iterator();
                                                while (subIntfAddrs.hasNext()) {
                                                    IPV6AddressVO subIntfAddr = subIntfAddrs.next();
                                                    if ((Validate.equalIPV6Subnets(
                                                            Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),
                                                            Validate.getIpv6Subnet(subIntfAddr.getIpv6Address(), subIntfAddr.getIpv6Mask())))) {
                                                        // The peer is recorded only when exactly one device
                                                        // is connected. With zero or several, arrlst is left
                                                        // as it is.
                                                        if (Validate.getAllConnectedDevices(subInf, topology).size() == 1) {
                                                            arrlst.add((InterfaceVO) Validate.getAllConnectedDevices(subInf, topology).get(0));
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Stop at the first matching port so that serIntf still refers to it after
                        // the loop.
                        if (isNextHopAddrInRange) break;
                    }
                    if (isNextHopAddrInRange) {
                        if (serIntf != null) {
                            // Every hop type requires both the admin status and the protocol
                            // status to be "up", on the local end and on the far end.
                            if (serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                boolean nextHopAddrOnConnIntf = false;
                                connSerIntf = serIntf.getConnectedInterface();
                                ArrayList<IPV6AddressVO> connserIntfIpv6Addrs = connSerIntf.getIpv6Info().getIpv6AddressList();
                                if (connserIntfIpv6Addrs.size() > 0) {
                                    Iterator<IPV6AddressVO> connSerIntfaddrItr = connserIntfIpv6Addrs.iterator();
                                    while (connSerIntfaddrItr.hasNext()) {
                                        IPV6AddressVO connSerIntfIpv6AddrVo = connSerIntfaddrItr.next();
                                        // Both addresses go through getCompleteIPV6Address and are
                                        // compared ignoring case, so they are matched in the same
                                        // form. Sharing a subnet is not enough here; the next hop
                                        // must be one of the peer's own addresses.
                                        if ((Validate.getCompleteIPV6Address(route.getOutIpv6Address()).equalsIgnoreCase(Validate.getCompleteIPV6Address(connSerIntfIpv6AddrVo.getIpv6Address())))) {
                                            nextHopAddrOnConnIntf = true;
                                            break;
                                        }
                                    }
                                } else {
                                    if (!connSerIntf.getSubInfMap().isEmpty()) {
                                        Iterator<String> subInfMapItr = serIntf.getSubInfMap().keySet().iterator();
                                        while (subInfMapItr.hasNext()) {
                                            String subInfKey = subInfMapItr.next();
                                            InterfaceVO subInf = (InterfaceVO) serIntf.getSubInfMap().get(subInfKey);
                                            if (subInf.getIpv6Info() != null) {
                                                ArrayList<IPV6AddressVO> subInfIpv6Addrs = subInf.getIpv6Info().getIpv6AddressList();
                                                if (subInfIpv6Addrs.size() > 0) {
                                                    Iterator<IPV6AddressVO> subIntfAddrs = subInfIpv6Addrs.iterator();
                                                    while (subIntfAddrs.hasNext()) {
                                                        IPV6AddressVO subIntfAddr = subIntfAddrs.next();
                                                        if ((Validate.equalIPV6Subnets(
                                                                Validate.getIpv6Subnet(route.getOutIpv6Address(), route.getIpv6Mask()),
                                                                Validate.getIpv6Subnet(subIntfAddr.getIpv6Address(), subIntfAddr.getIpv6Mask())))) {
                                                            nextHopAddrOnConnIntf = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (nextHopAddrOnConnIntf) {
                                    if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                        nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                        // The peer is appended before recursing, so arrlst lists
                                        // the hops in the order they were taken.
                                        arrlst.add(connSerIntf);
                                        // Each hop costs one level of recursion, so the depth
                                        // equals the number of routers passed through.
                                        return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                    } else return false;
                                } else return false;
                            } else return false;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    // For an interface-only static route, the cases split on whether the outgoing
                    // interface has a link-local address.
                    if (route.getMudOutgoing().getLocalInterfaceFullName() != null && route.getMudOutgoing().getIpv6Info().getLinkLocalAddress() == null) {
                        serIntf = route.getMudOutgoing();
                        // In this case only a serial outgoing interface is followed; any other
                        // type gives false.
                        if (serIntf.getType() == 's') {
                            if (serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                connSerIntf = serIntf.getConnectedInterface();
                                if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                    if (serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                        nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                        return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                    } else return false;
                                } else return false;
                            } else return false;
                        } else return false;
                    } else if (route.getMudOutgoing().getLocalInterfaceFullName() != null && route.getMudOutgoing().getIpv6Info().getLinkLocalAddress() != null) {
                        serIntf = route.getMudOutgoing();
                        if (serIntf.getType() == 's') {
                            if (serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                connSerIntf = serIntf.getConnectedInterface();
                                if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                    if (serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                        nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                        return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                    } else return false;
                                } else return false;
                            } else return false;
                        } else if (serIntf.getType() == 'g') {
                            if (serIntf.getStatus().equalsIgnoreCase("up") && serIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                connSerIntf = serIntf.getConnectedInterface();
                                if (serIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                    if (serIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(connSerIntf.getIpv6Info().getLinkLocalAddress())) {
                                        if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                            nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                            return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                        } else return false;
                                    } else return false;
                                } else return false;
                            } else return false;
                        }
                    }
                }
            } else if (route.getMstrAlgoUsed().equalsIgnoreCase("O")) {
                InterfaceVO serIntf = null;
                InterfaceVO connSerIntf = null;
                com.melvitro.vo.Router nextHopRouter = null;
                // For OSPF, the outgoing interface named by the route must be up/up before its
                // type is examined.
                if (route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
                    serIntf = route.getMudOutgoing();
                    if (serIntf.getType() == 's') {
                        connSerIntf = serIntf.getConnectedInterface();
                        if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                            if (serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                // If the next router already reaches ip, the walk ends with true
                                // and does not recurse. On this branch the peer is not added to
                                // arrlst.
                                boolean reachableIp = this.isIpv6ReachableSR(nextHopRouter, ip, arrlst);
                                if (reachableIp) {
                                    return true;
                                } else {
                                    return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                }
                            } else return false;
                        } else return false;
                    } else if (serIntf.getType() == 'g') {
                        if (serIntf.getIpv6Info().getLinkLocalAddress() != null) {
                            // For gigabit links the peer is not taken from getConnectedInterface.
                            // It is found by matching the route's via link-local address against
                            // the OSPF adjacency table.
                            String linkLocalAddr = route.getMudVia().getIpv6Info().getLinkLocalAddress();
                            Map ougoingOspfProcessMap = ((com.melvitro.vo.Router) serIntf.getParentDevice()).getMpdOspfMap();
                            ArrayList ougoingOspfAreaArrList = null;
                            // Area maps are looked up by the router's IPv6 OSPF process id. The
                            // first map that holds the outgoing interface's area id supplies the
                            // adjacency table.
                            ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(((com.melvitro.vo.Router) serIntf.getParentDevice()).getMstrOspfIpv6ProcessId());
                            Map outgoingAreaMap = null;
                            OspfVO ausdActiveOspfVO = null;
                            boolean isExist = false;
                            boolean isLinkAddrMatched = false;
                            if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                                for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                                    outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                                    ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(serIntf.getMstrAreaId());
                                    if (ausdActiveOspfVO != null) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }
                            if (isExist) {
                                String outgoingNetwork = "";
                                ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
                                // The first neighbour whose connected interface has the via
                                // link-local address is taken as the next hop.
                                for (int k = 0; k < outNeighborList.size(); k++) {
                                    if ((linkLocalAddr.equalsIgnoreCase(outNeighborList.get(k).getConnectedInterface().getIpv6Info().getLinkLocalAddress()))) {
                                        isLinkAddrMatched = true;
                                        connSerIntf = outNeighborList.get(k).getConnectedInterface();
                                        break;
                                    }
                                }
                            }
                            // no matching OSPF neighbour leaves connSerIntf unset
                            if (connSerIntf != null && connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                            } else return false;
                        } else return false;
                    }
                } else return false;
            } else if (route.getMstrAlgoUsed().equalsIgnoreCase("D")) {
                InterfaceVO serIntf = null;
                InterfaceVO connSerIntf = null;
                com.melvitro.vo.Router nextHopRouter = null;
                if (route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
                    serIntf = route.getMudOutgoing();
                    // An EIGRP serial hop is recognised either by type 's' or by a key starting
                    // with "s" or "S", so subinterface keys qualify too.
                    if (serIntf.getType() == 's' || serIntf.getMStrKey().startsWith("s") || serIntf.getMStrKey().startsWith("S")) {
                        connSerIntf = serIntf.getConnectedInterface();
                        if (connSerIntf == null) {
                            // When getConnectedInterface gives nothing for a key containing ".",
                            // the peer comes from the topology instead. This happens only if
                            // exactly one device is attached.
                            if (serIntf.getMStrKey().contains(".")) {
                                if (Validate.getAllConnectedDevices(serIntf, this.topology).size() == 1)
                                    connSerIntf = (InterfaceVO) Validate.getAllConnectedDevices(serIntf, this.topology).get(0);
                            }
                        }
                        if (connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                            if (serIntf.getIpv6Info().getLinkLocalAddress() != null && connSerIntf.getIpv6Info().getLinkLocalAddress() != null) {
                                nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                // The hop goes to the forward trace or the return trace depending
                                // on blGettingReturnPath.
                                if (blGettingReturnPath == false) {
                                    this.udTrace.add(connSerIntf);
                                } else {
                                    this.udReturnTrace.add(connSerIntf);
                                }
                                // Reachability is checked before this hop is appended, so the list
                                // passed to isIpv6ReachableSR does not yet contain connSerIntf.
                                boolean reachableIp = this.isIpv6ReachableSR(nextHopRouter, ip, arrlst);
                                arrlst.add(connSerIntf);
                                if (reachableIp) {
                                    // Even when ip is reachable, the walk fails if the next router
                                    // owns sourceIpAddr. arrlst is cleared only when it holds more
                                    // than one hop: for example [A, B] becomes empty, while [A] is
                                    // kept.
                                    Iterator<String> nxtRtrPortItr = nextHopRouter.getPorts().keySet().iterator();
                                    while (nxtRtrPortItr.hasNext()) {
                                        InterfaceVO nxtRtrIntf = (InterfaceVO) nextHopRouter.getPorts().get(nxtRtrPortItr.next());
                                        if (nxtRtrIntf.getIpv6Info() != null) {
                                            for (IPV6AddressVO nxtRtrIpv6AddrVo : nxtRtrIntf.getIpv6Info().getIpv6AddressList()) {
                                                // Each interface address and the source address both
                                                // go through getCompleteIPV6Address and are compared
                                                // ignoring case.
                                                if ((Validate.getCompleteIPV6Address(nxtRtrIpv6AddrVo.getIpv6Address())).equalsIgnoreCase(Validate.getCompleteIPV6Address(sourceIpAddr))) {
                                                    if (arrlst.size() > 1) {
                                                        InterfaceVO tempIntf = (InterfaceVO) arrlst.get(0);
                                                        arrlst.clear();
                                                    }
                                                    return false;
                                                }
                                            }
                                        }

                                    }
                                    // True only when the next router reaches ip and none of its
                                    // interfaces carries the source address.
                                    return true;
                                } else {
                                    return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                                }

                            } else return false;
                        } else return false;
                    } else if (serIntf.getType() == 'g') {
                        if (serIntf.getIpv6Info().getLinkLocalAddress() != null) {
                            // This gigabit branch finds the next hop in the same way as the OSPF
                            // gigabit branch, through the adjacency table of the matching area.
                            String linkLocalAddr = route.getMudVia().getIpv6Info().getLinkLocalAddress();
                            Map ougoingOspfProcessMap = ((com.melvitro.vo.Router) serIntf.getParentDevice()).getMpdOspfMap();
                            ArrayList ougoingOspfAreaArrList = null;
                            ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(((com.melvitro.vo.Router) serIntf.getParentDevice()).getMstrOspfIpv6ProcessId());
                            Map outgoingAreaMap = null;
                            OspfVO ausdActiveOspfVO = null;
                            boolean isExist = false;
                            boolean isLinkAddrMatched = false;
                            if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                                for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                                    outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                                    ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(serIntf.getMstrAreaId());
                                    if (ausdActiveOspfVO != null) {
                                        isExist = true;
                                        break;
                                    }
                                }
                            }
                            if (isExist) {
                                String outgoingNetwork = "";
                                ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();
                                for (int k = 0; k < outNeighborList.size(); k++) {
                                    if ((linkLocalAddr.equalsIgnoreCase(outNeighborList.get(k).getConnectedInterface().getIpv6Info().getLinkLocalAddress()))) {
                                        isLinkAddrMatched = true;
                                        connSerIntf = outNeighborList.get(k).getConnectedInterface();
                                        break;
                                    }
                                }
                            }
                            // no matching OSPF neighbour leaves connSerIntf unset
                            if (connSerIntf != null && connSerIntf.getStatus().equalsIgnoreCase("up") && connSerIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                nextHopRouter = (com.melvitro.vo.Router) connSerIntf.getParentDevice();
                                return this.ipv6PingRoute(nextHopRouter, ip, sourceIpAddr, isTargetAddrOfRouterIntf, arrlst);
                            } else return false;
                        } else return false;
                    }
                } else return false;
            }
        } else {
            // This is the only place that clears isInRoutingTable. Every other false leaves it
            // true for this router.
            this.isInRoutingTable = false;
        }
        // This is also reached for an unknown route code and for an interface type that no branch
        // handles.
        return false;
    }

}
