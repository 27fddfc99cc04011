package com.melvitro.command;
import com.melvitro.common.ResetAgeState;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

public class Ping extends AncestorCommand implements Serializable {

    /**
     * This returns true when nothing is connected to intf, or when the peer port belongs to a
     * Switch and has its port-violation flag set. All other cases return false.
     */
    private boolean isIntfInDifferentVlan(InterfaceVO intf) {

        ArrayList<InterfaceVO> connectedInterfaces = Validate.getAllConnectedDevices(intf, topology);

        if (connectedInterfaces.size() == 0) {
            return true;
        } else if (intf.getConnectedInterface() != null && intf.getConnectedInterface().getParentDevice() instanceof Switch) {
            if (intf.getConnectedInterface().isPortVoilationflg()) {
                return true;
            }
        } else if (mudActiveDevice instanceof Pc) {
            return false;
        }
        return false;
    }

    /**
     * This searches every router port, then that port's sub-interfaces, for addressToPing. It
     * returns the first matching port or sub-interface, or null. The flag carries the match out
     * through each nested loop.
     */
    private InterfaceVO isTargetAddressOfRouterIntf(String addressToPing) {

        boolean isTargetAddrOfRouterIntf = false;
        InterfaceVO rtrTargetIntf = null;
        com.melvitro.vo.Router[] routers = topology.getRouters();

        for (com.melvitro.vo.Router router : routers) {
            Iterator<String> rtrIntfItr = router.getPorts().keySet().iterator();
            while (rtrIntfItr.hasNext()) {
                InterfaceVO rtrIntf = router.getPorts(rtrIntfItr.next());

                if (rtrIntf.getIpv6Info() != null) {
                    ArrayList<IPV6AddressVO> rtrIntfIpv6Addrs = rtrIntf.getIpv6Info().getIpv6AddressList();
                    if (rtrIntfIpv6Addrs.size() > 0) {
                        Iterator<IPV6AddressVO> addrItr = rtrIntfIpv6Addrs.iterator();
                        while (addrItr.hasNext()) {
                            String rtrIntfIpv6Addr = addrItr.next().getIpv6Address();
                            // Both sides go through getCompleteIPV6Address and are compared
                            // ignoring case, so differing hex letter case still matches.
                            if (Validate.getCompleteIPV6Address(rtrIntfIpv6Addr).equalsIgnoreCase(Validate.getCompleteIPV6Address(addressToPing))) {
                                isTargetAddrOfRouterIntf = true;
                                rtrTargetIntf = rtrIntf;
                                break;
                            }
                        }

                    }
                }

                if (isTargetAddrOfRouterIntf) {
                    break;
                }

                if (!rtrIntf.getSubInfMap().isEmpty()) {

                    Iterator<String> subIntfKeys = rtrIntf.getSubInfMap().keySet().iterator();
                    while (subIntfKeys.hasNext()) {
                        InterfaceVO rtrSubIntf = (InterfaceVO) rtrIntf.getSubInfMap().get(subIntfKeys.next());

                        if (rtrSubIntf.getIpv6Info() != null) {
                            ArrayList<IPV6AddressVO> rtrSubIntfIpv6Addrs = rtrSubIntf.getIpv6Info().getIpv6AddressList();
                            if (rtrSubIntfIpv6Addrs.size() > 0) {
                                Iterator<IPV6AddressVO> addrItr = rtrSubIntfIpv6Addrs.iterator();
                                while (addrItr.hasNext()) {
                                    String rtrIntfIpv6Addr = addrItr.next().getIpv6Address();
                                    if (Validate.getCompleteIPV6Address(rtrIntfIpv6Addr).equalsIgnoreCase(Validate.getCompleteIPV6Address(addressToPing))) {
                                        isTargetAddrOfRouterIntf = true;
                                        rtrTargetIntf = rtrSubIntf;
                                        break;
                                    }
                                }

                            }
                        }

                        if (isTargetAddrOfRouterIntf) {
                            break;
                        }

                    }
                }

                if (isTargetAddrOfRouterIntf) {
                    break;
                }
            }

            if (isTargetAddrOfRouterIntf) {
                break;
            }
        }
        return rtrTargetIntf;
    }
    /**
     * This is the TTL reported for a reply. It starts at 255, and isTargetAddressOfPcIntf lowers
     * it to 64 when an IPv4 target equals a PC's address. Nothing in this class sets it back to
     * 255.
     */
    private int ttlValue = 255;

    /**
     * Only each PC's port "00" is examined. A dotted IPv4 target only adjusts ttlValue and never
     * yields an interface. An IPv6 target returns the first PC port holding it, or null.
     */
    private InterfaceVO isTargetAddressOfPcIntf(String addressToPing) {
        boolean isTargetAddrOfPcIntf = false;
        InterfaceVO pcTargetIntf = null;
        Pc[] pcs = topology.getPcs();
        for (Pc pc : pcs) {
            InterfaceVO pcIntf = pc.getPorts("00");

            if (Validate.isABCD(addressToPing)) {
                if (pcIntf.getIp().equals(addressToPing)) {
                    ttlValue = 64;
                }
            } else {

                if (pcIntf.getIpv6Info() != null) {
                    ArrayList<IPV6AddressVO> pcIntfIpv6Addrs = pcIntf.getIpv6Info().getIpv6AddressList();
                    if (pcIntfIpv6Addrs.size() > 0) {
                        Iterator<IPV6AddressVO> addrItr = pcIntfIpv6Addrs.iterator();
                        while (addrItr.hasNext()) {
                            String pcIntfIpv6Addr = addrItr.next().getIpv6Address();
                            if (Validate.getCompleteIPV6Address(pcIntfIpv6Addr).equalsIgnoreCase(Validate.getCompleteIPV6Address(addressToPing))) {
                                isTargetAddrOfPcIntf = true;
                                pcTargetIntf = pcIntf;

                                break;
                            }
                        }

                    }

                }
            }

            if (isTargetAddrOfPcIntf) {
                break;
            }
        }
        return pcTargetIntf;

    }

    /**
     * This is the same search over switch ports. Switch sub-interfaces are not examined.
     */
    private InterfaceVO isTargetAddressOfSwitchIntf(String addressToPing) {
        boolean isTargetAddrOfSwitchIntf = false;
        InterfaceVO SwitchTargetIntf = null;
        Switch[] switches = topology.getSwitches();
        for (Switch actswitch : switches) {
            Iterator<String> switchIntfItr = actswitch.getPorts().keySet().iterator();
            while (switchIntfItr.hasNext()) {
                InterfaceVO switchIntf = actswitch.getPorts(switchIntfItr.next());

                if (switchIntf.getIpv6Info() != null) {
                    ArrayList<IPV6AddressVO> switchIntfIpv6Addrs = switchIntf.getIpv6Info().getIpv6AddressList();
                    if (switchIntfIpv6Addrs.size() > 0) {
                        Iterator<IPV6AddressVO> addrItr = switchIntfIpv6Addrs.iterator();
                        while (addrItr.hasNext()) {
                            String switchIntfIpv6Addr = addrItr.next().getIpv6Address();
                            if (Validate.getCompleteIPV6Address(switchIntfIpv6Addr).equalsIgnoreCase(Validate.getCompleteIPV6Address(addressToPing))) {
                                isTargetAddrOfSwitchIntf = true;
                                SwitchTargetIntf = switchIntf;
                                break;
                            }
                        }

                    }

                }

                if (isTargetAddrOfSwitchIntf) {
                    break;
                }

            }
        }
        return SwitchTargetIntf;
    }

    /**
     * The owning interface is looked up in order: router, then PC, then switch. The method returns
     * the IPV6AddressVO on it equal to addressToPing, or null when no device holds the address.
     */
    private IPV6AddressVO getPrefixLength(String addressToPing) {
        IPV6AddressVO addrVO = null;
        InterfaceVO intf = null;

        intf = isTargetAddressOfRouterIntf(addressToPing);
        if (intf == null) {
            intf = isTargetAddressOfPcIntf(addressToPing);
        }

        if (intf == null) {
            intf = isTargetAddressOfSwitchIntf(addressToPing);
        }

        if (intf != null) {
            if (intf.getIpv6Info() != null) {
                ArrayList<IPV6AddressVO> ipv6Addrs = intf.getIpv6Info().getIpv6AddressList();
                if (ipv6Addrs.size() > 0) {
                    Iterator<IPV6AddressVO> addrItr = ipv6Addrs.iterator();
                    while (addrItr.hasNext()) {
                        addrVO = addrItr.next();
                        String intfIpv6Addr = addrVO.getIpv6Address();
                        if (Validate.getCompleteIPV6Address(intfIpv6Addr).equals(Validate.getCompleteIPV6Address(addressToPing))) {
                            break;
                        }
                    }

                }
            }

        }

        return addrVO;
    }

// This method checks whether given ipv6 address is in provided mud active device routing table or not.
    private Ipv6RouteVO isIpv6AddrInRoutingMap(Device mudActiveDevice, String addressToPing) {

        // The prefix defaults to 64 when no router, PC or switch interface owns the target.
        // Otherwise it is the mask configured on the owning address, so subnets are compared at
        // the target's own length. At 64, 2001:db8:1::5 and a route address 2001:db8:1::1 share a
        // subnet, but 2001:db8:2::5 does not.
        int prefixLength = 64;

        if (getPrefixLength(addressToPing) != null) {
            prefixLength = getPrefixLength(addressToPing).getIpv6Mask(); // getting the prefixlength from VO
        }

        com.melvitro.vo.Router udRouter = null;
        Switch udSwitch = null;
        HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = null;
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            udRouter = (com.melvitro.vo.Router) mudActiveDevice;
            // This runs before the table is read, so the lookup sees whatever entries
            // addConnectedLocal places in it.
            com.melvitro.command.show.Ipv6.addConnectedLocal(mudActiveDevice, topology);
            udRouteMap = udRouter.getIpv6RoutingTable();
        } else if (mudActiveDevice instanceof Switch) {
            udSwitch = (Switch) mudActiveDevice;
            com.melvitro.command.show.Ipv6.addConnectedLocal(mudActiveDevice, topology);
            udRouteMap = udSwitch.getIpv6RoutingTable();

        }
        // The device must be a Router or a Switch, since only those two supply udRouteMap.
        ArrayList<ArrayList<Ipv6RouteVO>> udRouteVoLists = new ArrayList<ArrayList<Ipv6RouteVO>>(udRouteMap.values());


        for (ArrayList<Ipv6RouteVO> udRouteVoList : udRouteVoLists) {
            Ipv6RouteVO[] ipv6RouteVo = new Ipv6RouteVO[udRouteVoList.size()];
            udRouteVoList.toArray(ipv6RouteVo);

            boolean targetInRouteMap = false;
            ArrayList<Ipv6RouteVO> routes = null;
            Ipv6RouteVO ipv6Routes = null;
            for (int nLoop = 0; nLoop < ipv6RouteVo.length; nLoop++) {
                String strSubnetId1 = ipv6RouteVo[nLoop].getMstrNetId();
                // Each route's MstrNetId is used as a key back into the same map, and the routes
                // stored under that key are the ones scanned.
                routes = udRouteMap.get(strSubnetId1);
                Iterator<Ipv6RouteVO> itr = routes.iterator();
                while (itr.hasNext()) {
                    Ipv6RouteVO route = itr.next();
                    ipv6Routes = route;
                    // Both the route address and the target are expanded and cut to prefixLength
                    // before comparison, so any address inside the route's subnet counts, not only
                    // an exact match.
                    if (Validate.equalIPV6Subnets(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(route.getIpv6Address()), prefixLength),
                            Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(addressToPing), prefixLength))) {
                        targetInRouteMap = true; // when match break the inner loop
                        break;
                    }
                }
            }
            // The method returns as soon as any list produced a subnet match, and returns null
            // when none did.
            if (targetInRouteMap) {
                return ipv6Routes;
            }
        }
        return null;
    }

    // Checks whether the given ipv6 address is assigned to an interface or sub-interface of the given router
    private boolean isTargetAddrOnGivenRouter(com.melvitro.vo.Router router, String addressToPing) {
        getPrefixLength(addressToPing).getIpv6Mask();
        IPV6AddressVO intfIpv6AddrVo = null;
        boolean addrOnRtr = false;
        Iterator<String> Itr = router.getPorts().keySet().iterator();
        for (Iterator<String> inPort = Itr; inPort.hasNext();) {
            InterfaceVO intf = (InterfaceVO) router.getPorts().get(Itr.next());
            if (intf.getIpv6Info() != null) {
                ArrayList<IPV6AddressVO> intfIpv6Addrs = intf.getIpv6Info().getIpv6AddressList();

                if (intfIpv6Addrs.size() > 0) {
                    Iterator<IPV6AddressVO> intfaddrItr = intfIpv6Addrs.iterator();
                    while (intfaddrItr.hasNext()) {
                        intfIpv6AddrVo = intfaddrItr.next();
                        if (Validate.getCompleteIPV6Address(addressToPing).equalsIgnoreCase(Validate.getCompleteIPV6Address(intfIpv6AddrVo.getIpv6Address()))) {
                            return true;
                        }
                    }
                }
            }


            // Sub-interfaces of every port are searched too, so an address configured only on a
            // sub-interface still counts as on this router.
            if (!addrOnRtr) {
                Iterator<String> subIntfKeys = intf.getSubInfMap().keySet().iterator();
                while (subIntfKeys.hasNext()) {
                    InterfaceVO rtrSubIntf = (InterfaceVO) intf.getSubInfMap().get(subIntfKeys.next());
                    if (rtrSubIntf.getIpv6Info() != null) {
                        ArrayList<IPV6AddressVO> intfIpv6Addrs = rtrSubIntf.getIpv6Info().getIpv6AddressList();
                        if (intfIpv6Addrs.size() > 0) {
                            Iterator<IPV6AddressVO> intfaddrItr = intfIpv6Addrs.iterator();
                            while (intfaddrItr.hasNext()) {
                                intfIpv6AddrVo = intfaddrItr.next();
                                if (Validate.getCompleteIPV6Address(addressToPing).equalsIgnoreCase(Validate.getCompleteIPV6Address(intfIpv6AddrVo.getIpv6Address()))) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return addrOnRtr;
    }

    /**
     * This method decides whether an IPv6 ping over this route succeeds. There are three cases:
     * the target is on ParentRouter itself, the target is on another router, or the target is a PC
     * whose connected router is ParentRouter. On success it marks the first IPv6 address of the
     * outgoing interface (or the PC port) as REACH and reached.
     */
    private boolean ipv6DirectConnection(Ipv6RouteVO route, com.melvitro.vo.Router ParentRouter, String ip, String sourceIpAddr, boolean isTargetAddrOfRouterIntf, boolean targetInRouteMap) {
        // Both the admin status and the protocol status of the route's outgoing interface must
        // read "up", ignoring case. Otherwise the method ends with false.
        if (route.getMudOutgoing().getStatus().equalsIgnoreCase("up") && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) {
            if (isTargetAddrOfRouterIntf) {
                if (isTargetAddrOnGivenRouter(ParentRouter, ip)) {
                    boolean sourceInRouteMap = false;

                    // The reply path must exist as well. ParentRouter needs a route covering the
                    // source address, judged at the source's own prefix length.
                    Ipv6RouteVO reverseRoute = isIpv6AddrInRoutingMap(ParentRouter, sourceIpAddr);
                    if (reverseRoute != null) {
                        sourceInRouteMap = true;
                    }

                    if (targetInRouteMap && sourceInRouteMap) {
                        ((IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setState("REACH");
                        // Each success creates its own Timer. ResetAgeState runs on that interface
                        // and its first IPv6 address 20000 ms (20 s) later.
                        Timer timer2ForRest = new Timer();
                        timer2ForRest.schedule(new ResetAgeState(route.getMudOutgoing(), (IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)), 20000);
                        ((IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setReached(true);
                        return true;
                    }
                } else {

                    // The target is on another router. That router's owning interface must be
                    // up/up, and that router must hold a route back to the source.
                    InterfaceVO connectedIntf = isTargetAddressOfRouterIntf(ip);
                    if (connectedIntf != null && connectedIntf.getParentDevice() instanceof com.melvitro.vo.Router) {
                        com.melvitro.vo.Router connectedRouter = (com.melvitro.vo.Router) connectedIntf.getParentDevice();
                        if (isTargetAddrOnGivenRouter(connectedRouter, ip)) {
                            if (connectedIntf.getStatus().equalsIgnoreCase("up") && connectedIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                boolean sourceInRouteMap = false;
                                Ipv6RouteVO reverseRoute = isIpv6AddrInRoutingMap(connectedRouter, sourceIpAddr);
                                if (reverseRoute != null) {
                                    sourceInRouteMap = true;
                                }

                                if (targetInRouteMap && sourceInRouteMap) {
                                    ((IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setState("REACH");
                                    Timer timer2ForRest = new Timer();
                                    timer2ForRest.schedule(new ResetAgeState(route.getMudOutgoing(), (IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)), 20000);
                                    ((IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setReached(true);
                                    return true;
                                } else {
                                    return false;
                                }

                            }
                        }
                    }

                }
            } else {

                // The target is a PC. ParentRouter must be the router Validate.getConnectedRouter
                // reports for that PC, and checkRouterConnectivity must pass.
                InterfaceVO targetPcIntf = isTargetAddressOfPcIntf(ip);
                if (targetPcIntf != null && targetPcIntf.getParentDevice() instanceof Pc) {
                    Pc targetPc = (Pc) targetPcIntf.getParentDevice();
                    if (ParentRouter.getHostname().equalsIgnoreCase(Validate.getConnectedRouter(targetPc, topology).getHostname())) {
                        if (Validate.checkRouterConnectivity(ParentRouter, targetPc, topology)) {
                            if (targetPc.getMstrDeviceName() != null && targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().contains(sourceIpAddr)) { // target pc's address list holds the source address
                                ((IPV6AddressVO) targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0)).setState("REACH");
                                ((IPV6AddressVO) targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0)).setReached(true);
                                Timer timer2ForRest = new Timer();
                                timer2ForRest.schedule(new ResetAgeState(targetPc.getPorts("00"), (IPV6AddressVO) targetPc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0)), 20000);
                                return true;
                            }

                            // The gateway is expanded, then cut at the first "::" and only the
                            // text before it is kept. For example, "2001:db8:1::1" becomes
                            // "2001:db8:1". A string without "::" passes through whole.
                            String targetPcGatewayAddr = Validate.getCompleteIPV6Address(targetPc.getPorts("00").getIpv6Info().getGatewayAddress()).split("::")[0];

                            Iterator<String> rtrIntfItrForPcPing = ParentRouter.getPorts().keySet().iterator();
                            InterfaceVO rtrToTargetPcIntf = null;
                            while (rtrIntfItrForPcPing.hasNext()) {

                                String key = rtrIntfItrForPcPing.next();
                                if (((InterfaceVO) ParentRouter.getPorts().get(key)).getConnectedInterface() != null) {
                                    // The matching router port is the one whose neighbour device
                                    // has the same hostname as the device on the far side of the
                                    // PC's port. Hostnames are compared ignoring case, and the
                                    // first matching port wins.
                                    if (((InterfaceVO) ParentRouter.getPorts().get(key)).getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(targetPc.getPorts("00").getConnectedInterface().getParentDevice().getHostname())) {
                                        rtrToTargetPcIntf = ((InterfaceVO) ParentRouter.getPorts().get(key));
                                        break;
                                    }
                                }

                            }
                            if (rtrToTargetPcIntf.getStatus().equalsIgnoreCase("up") && rtrToTargetPcIntf.getProtocolStatus().equalsIgnoreCase("up")) {
                                ArrayList<IPV6AddressVO> rtrIntfItrForPcPingIpv6Addrs = rtrToTargetPcIntf.getIpv6Info().getIpv6AddressList();
                                if (rtrIntfItrForPcPingIpv6Addrs.size() > 0) {
                                    Iterator<IPV6AddressVO> rtrIntfForPcPingIpv6AddrItr = rtrIntfItrForPcPingIpv6Addrs.iterator();
                                    while (rtrIntfForPcPingIpv6AddrItr.hasNext()) {
                                        IPV6AddressVO rtrIntfForPcPingIpv6AddrVo = rtrIntfForPcPingIpv6AddrItr.next();
                                        String rtrIntfForPcPingIpv6Addr = rtrIntfForPcPingIpv6AddrVo.getIpv6Address();
                                        // The outgoing interface is marked REACH and gets its
                                        // reset timer before the reverse route is checked, so this
                                        // state change happens even when the method then returns
                                        // false because ParentRouter has no route back to the
                                        // source.
                                        if (Validate.getCompleteIPV6Address(targetPcGatewayAddr).equalsIgnoreCase(Validate.getCompleteIPV6Address(rtrIntfForPcPingIpv6Addr))) {
                                            ((IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setState("REACH");
                                            Timer timer2ForRest = new Timer();
                                            timer2ForRest.schedule(new ResetAgeState(route.getMudOutgoing(), (IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)), 20000);
                                            ((IPV6AddressVO) route.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0)).setReached(true);
                                            if (isIpv6AddrInRoutingMap(ParentRouter, sourceIpAddr) != null) {
                                                return true;
                                            } else {
                                                return false;
                                            }

                                        }
                                    }
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        // The result is false when the outgoing interface is not up/up or when no branch confirmed
        // reachability.
        return false;

    }

}
