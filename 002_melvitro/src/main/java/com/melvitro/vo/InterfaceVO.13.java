package com.melvitro.vo;
import com.melvitro.command.show.Ipv6;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This type is used as a Runnable, a Serializable value and a Comparator of interfaces. The
 * members shown here cover IPv6 EIGRP convergence and mask formatting.
 */
public class InterfaceVO implements Runnable,Serializable,Comparator<InterfaceVO>{

    private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class.getName());

    private Topology topology;



    /**
     * @function Eigrp Topology Converge
     */

    public void eigrpIpv6TopologyConverge(String astrAsn) {

        try {

        ArrayList<InterfaceVO> alConnectedInterfaces     =   Validate.getAllConnectedDevices(this, topology);

        // This assumes the parent device is a Router. Any other device type throws, and the
        // exception is caught below.
        HashMap<String, EigrpVO> mapEigrp               =   ((Router) this.getParentDevice()).getMapIpv6Eigrp();

        EigrpVO udEigrpVo                               =   mapEigrp.get(astrAsn);

        // This is the neighbour map kept for this interface. When it is null, every connected
        // interface falls to the aging branch below.
        HashMap<InterfaceVO,EigrpNeighbourTable> neighborMap = (HashMap) udEigrpVo.getIpv6NeighbourTable().get(this);

      // The return comes after the lookups above, so a missing EIGRP instance or router cast fails
      // first and is caught below.
      if (alConnectedInterfaces == null || alConnectedInterfaces.size() == 0)
                return;
               // Interfaces are handled in list order, so routes added for earlier neighbours are
               // visible to later ones.
               for (int nLoopConnectedIndex = 0; nLoopConnectedIndex < alConnectedInterfaces.size(); nLoopConnectedIndex++) {
                    InterfaceVO udConnectedInterface                    =   alConnectedInterfaces.get(nLoopConnectedIndex);

                    // A connected interface counts as an EIGRP neighbour only if it has IPv6 info,
                    // a non-empty link-local address, and an entry in this interface's neighbour
                    // map.
                    if(udConnectedInterface  !=   null && udConnectedInterface.getIpv6Info() != null && !udConnectedInterface.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase("")
                            && neighborMap != null && neighborMap.containsKey(udConnectedInterface)){

                        Device udConnectedDevice                    =   udConnectedInterface.getParentDevice();

                        if (udConnectedDevice instanceof Router) {

                            Router udConnectedRouter                =   (Router) udConnectedDevice;
                                // The connected router's IPv6 autonomous number and the connected
                                // interface's EIGRP id must both be non-empty and equal, ignoring
                                // case.
                                if(!"".equals(udConnectedRouter.getMstrIpv6AutonomousNumber()) && !"".equals(udConnectedInterface.getMstrIpv6EigrpId()) && udConnectedInterface.getMstrIpv6EigrpId().equalsIgnoreCase(udConnectedRouter.getMstrIpv6AutonomousNumber())){

                                HashMap<String, EigrpVO> mapConnectedEigrp = udConnectedRouter.getMapIpv6Eigrp();

                                EigrpVO udConnectedEigrpVo = mapConnectedEigrp.get(astrAsn);

                               if (udConnectedEigrpVo != null) {

                                // This router's topology for astrAsn is copied entry by entry into
                                // the connected interface's table. If the connected side has no
                                // topology map, nothing is copied.
                                HashMap<InterfaceVO, EigrpTopologyTable> eigrpTopologyMap = ((EigrpVO) ((Router) this.getParentDevice()).getMapIpv6Eigrp().get(astrAsn)).getIpv6TopologyTable();
                                Iterator<InterfaceVO> iterTopologyKey = eigrpTopologyMap.keySet().iterator();

                                HashMap<InterfaceVO, EigrpTopologyTable> connectedTopologyTable = udConnectedEigrpVo.getIpv6TopologyTable();
                                EigrpTopologyTable udConnectedTopologyTable = null;
                                if (connectedTopologyTable != null) {
                                    // The connected interface's topology table is created on first
                                    // use, so later passes add to the same table.
                                    udConnectedTopologyTable = connectedTopologyTable.get(udConnectedInterface);
                                    if (udConnectedTopologyTable == null){
                                        udConnectedTopologyTable = new EigrpTopologyTable(udConnectedInterface);

                                         connectedTopologyTable.put(udConnectedInterface, udConnectedTopologyTable);
                                    }

                                    while (iterTopologyKey.hasNext()) {
                                        InterfaceVO udKey = iterTopologyKey.next();

                                        EigrpTopologyTable udActiveTopology = eigrpTopologyMap.get(udKey);

                                        ArrayList<EigrpReachable> alActiveReachables = udActiveTopology.getInfVoReachable();
                                        if (alActiveReachables != null) {
                                            for (int nLoop = 0; nLoop < alActiveReachables.size(); nLoop++) {
                                                EigrpReachable udActiveReachable = alActiveReachables.get(nLoop);
                                                // Reachables learned through the connected interface
                                                // itself are not handed back to it. The check
                                                // compares object identity, not interface names.
                                                if (udActiveReachable.getMudViaInterface() != udConnectedInterface) {
                                                    InterfaceVO udSlowest = null;

                                                    // Bandwidths are parsed as integers, and the lower
                                                    // value is kept as the slowest link. For example,
                                                    // 100000 against a connected 1544 keeps the
                                                    // connected interface. A non-numeric bandwidth
                                                    // throws, and the catch below ends the whole pass.
                                                    if (Integer.parseInt(udActiveReachable.getMudSlowestInterface().getMstrBandwidth_sinter()) > Integer.parseInt(udConnectedInterface.getMstrBandwidth_sinter())) {
                                                        udSlowest = udConnectedInterface;
                                                    } else {
                                                        udSlowest = udActiveReachable.getMudSlowestInterface();
                                                    }

                                                    // The current time stamped here is the update date
                                                    // that the aging branch measures against the hold
                                                    // time. The cumulative delay is carried over
                                                    // unchanged.
                                                    EigrpReachable udReachable = new EigrpReachable(astrAsn, udConnectedInterface, this, udActiveReachable.getMudReachableInterface(), udSlowest, udActiveReachable.getMudSlowestInterface(), new Date(), udActiveReachable.getNCumulativeDelay());
                                                    udReachable.setMalHops(udActiveReachable.getMalHops());
                                                    udConnectedTopologyTable.addToReachable(udReachable);

                                                    {
                                                        // Only when the connected router and this router
                                                        // share the same autonomous system

                                                        if (((Router) udConnectedInterface.getParentDevice()).getMstrIpv6AutonomousNumber() != null && ((Router) this.getParentDevice()).getMstrIpv6AutonomousNumber() != null
                                                                && ((Router) udConnectedInterface.getParentDevice()).getMstrIpv6AutonomousNumber().equalsIgnoreCase(((Router) this.getParentDevice()).getMstrIpv6AutonomousNumber())) {

                                                            Iterator<IPV6AddressVO> intfItr = null;


                                                            if (udReachable.getMudReachableInterface().getIpv6Info() != null && udReachable.getMudReachableInterface().getIpv6Info().getLinkLocalAddress() != "") {
                                                                ArrayList<IPV6AddressVO> intfAddrs = udReachable.getMudReachableInterface().getIpv6Info().getIpv6AddressList();
                                                                ArrayList<IPV6AddressVO> newintfAddrs = new ArrayList<IPV6AddressVO>();
                                                                intfItr = intfAddrs.iterator();
                                                                while (intfItr.hasNext()) {

                                                                    IPV6AddressVO intfAddr = intfItr.next();
                                                                    String ipv6Address = intfAddr.getIpv6Address();
                                                                    String ipSubnet = "";
                                                                    String strNetId = "";
                                                                    Boolean doSummary = false;

                                                                    // Loopback addresses always use a /128 prefix,
                                                                    // whatever mask is configured on the address.
                                                                    if (udReachable.getMudReachableInterface().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
                                                                        ipSubnet = "128";
                                                                    } else {
                                                                        ipSubnet = String.valueOf(intfAddr.getIpv6Mask());
                                                                    }
                                                                    String strClassfulNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);

                                                                    // strNetId is the routing-table key.
                                                                    // strClassfulNetId, built the same way, is only
                                                                    // stored on the route.
                                                                    strNetId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);

                                                                    // Add connected local routes when the IPv6 routing table is empty
                                                                    if (((Router) udConnectedInterface.getParentDevice()).getIpv6RoutingTable().size() == 0) {
                                                                        // Seeding happens before the table is fetched below,
                                                                        // so the fetched map already holds whatever this
                                                                        // adds.
                                                                        Ipv6.addConnectedLocal((Router) udConnectedInterface.getParentDevice(), topology);
                                                                    }
                                                                    // Getting a Routing Table
                                                                    HashMap<String, ArrayList<Ipv6RouteVO>> RouteMap = ((Router) udConnectedInterface.getParentDevice()).getIpv6RoutingTable();

                                                                    String outIpv6Address = "";
                                                                    int outMask = 0;
                                                                    // The route's address is the first configured IPv6
                                                                    // address of the connected interface. If none is
                                                                    // configured, the link-local address is used with a
                                                                    // mask of 16.
                                                                    if (udConnectedInterface.getIpv6Info().getIpv6AddressList().size() != 0) {
                                                                        outIpv6Address = udConnectedInterface.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
                                                                        outMask = udConnectedInterface.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
                                                                    } else {
                                                                        outIpv6Address = udConnectedInterface.getIpv6Info().getLinkLocalAddress();
                                                                        outMask = 16;
                                                                    }

                                                                    Ipv6RouteVO udTmpRoute = null;
                                                                    udTmpRoute = new Ipv6RouteVO(0L, 0, 90, "D", udReachable.getMudOutgoingInterface(), outIpv6Address, outMask, udReachable.getMudViaInterface(), udReachable.getMudReachableInterface(), intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
                                                                    udTmpRoute.setMstrNetId(strClassfulNetId);
                                                                    udTmpRoute.setMstrEigrpAsn(((Router) udReachable.getMudReachableInterface().getParentDevice()).getMstrIpv6AutonomousNumber());

                                                                    udTmpRoute.setMalHops(udReachable.getMalHops());
                                                                    // Variance and maximum paths come from this router's
                                                                    // EIGRP instance for its own IPv6 autonomous number,
                                                                    // not from astrAsn. The two can differ.
                                                                    udTmpRoute.setMnVariance(((EigrpVO) ((Router) this.getParentDevice()).getMapIpv6Eigrp().get(((Router) this.getParentDevice()).getMstrIpv6AutonomousNumber())).getNVariance());
                                                                    udTmpRoute.setMnMaxPath(((EigrpVO) ((Router) this.getParentDevice()).getMapIpv6Eigrp().get(((Router) this.getParentDevice()).getMstrIpv6AutonomousNumber())).getNMaximumPath());
                                                                    udTmpRoute.setEigrpReachable(udReachable);

                                                                    // If a route to the same network id already goes
                                                                    // through the same via interface, or any route has a
                                                                    // different cost, the new route is not appended.
                                                                    // Either way the first listed route is re-evaluated
                                                                    // against it.
                                                                    if (RouteMap != null && !RouteMap.isEmpty()) {
                                                                        ArrayList<Ipv6RouteVO> routeList = RouteMap.get(strNetId);
                                                                        boolean addList = false;
                                                                        if (routeList != null && !routeList.isEmpty()) {
                                                                            boolean addRoute = false;
                                                                            for (Ipv6RouteVO udRoute : routeList) {
                                                                                if (udRoute == null)
                                                                                    continue;
                                                                                if (udRoute.getMudVia() == udReachable.getMudViaInterface()) {
                                                                                    addRoute = true;
                                                                                    break;
                                                                                }
                                                                                if (udRoute.getMnCost() != udTmpRoute.getMnCost())// Route with different cost
                                                                                {
                                                                                    addRoute = true;
                                                                                    break;
                                                                                }
                                                                            }
                                                                            if (!addRoute)
                                                                                routeList.add(udTmpRoute);
                                                                            routeList.get(0).reEvaluate(udTmpRoute);
                                                                        } else {
                                                                            routeList = new ArrayList<Ipv6RouteVO>();
                                                                            routeList.add(udTmpRoute);
                                                                        }
                                                                        // The put is needed for a newly built list. An
                                                                        // existing list is already stored under this key.
                                                                        RouteMap.put(strNetId, routeList);
                                                                    } else {

                                                                        RouteMap = new HashMap<String, ArrayList<Ipv6RouteVO>>();
                                                                        ArrayList<Ipv6RouteVO> routeList = new ArrayList<Ipv6RouteVO>();
                                                                        routeList.add(udTmpRoute);
                                                                        RouteMap.put(strNetId, routeList);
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
                            }
                        }
                        }
                        else{

                            Device udConnectedDevice                    =   udConnectedInterface.getParentDevice();

                             if (udConnectedDevice instanceof Router) {

                                Router udConnectedRouter                =   (Router) udConnectedDevice;

                                HashMap<String, EigrpVO> mapConnectedEigrp = udConnectedRouter.getMapIpv6Eigrp();

                                EigrpVO udConnectedEigrpVo = mapConnectedEigrp.get(astrAsn);

                                if(udConnectedEigrpVo   !=   null){

                                 HashMap<InterfaceVO, EigrpTopologyTable> connectedTopologyTable = udConnectedEigrpVo.getIpv6TopologyTable();
                                 // Aging touches only a table that already exists. Unlike the copy
                                 // branch, no table is created here.
                                 if (connectedTopologyTable.containsKey(udConnectedInterface)) {
                                 EigrpTopologyTable udTmpTopology = connectedTopologyTable.get(udConnectedInterface);

                                ArrayList<EigrpReachable> alEigrpReachable = udTmpTopology.getInfVoReachable();
                                // Stale entries are removed through the iterator, inside a lock on
                                // the list itself. This protects only against other code that also
                                // synchronizes on this list.
                                synchronized (alEigrpReachable) {
                                    for (Iterator<EigrpReachable> iter = alEigrpReachable.iterator(); iter.hasNext();) {
                                        EigrpReachable udTmpReachable = iter.next();
                                        // Entries whose via interface is this interface are never
                                        // aged out here, whatever their age.
                                        if (udTmpReachable.getMudViaInterface() != this) {
                                            // Age is counted in whole seconds, truncated. For
                                            // example, 185900 ms gives 185, which is removed only
                                            // when the hold time is below 185.
                                            long tmpDly = new Date().getTime() - udTmpReachable.getDtUpdatedDate().getTime();
                                            int nLastUpdated = (int) (tmpDly / 1000);
                                            if (nLastUpdated > getHoldTime(astrAsn)) {
                                                iter.remove();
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
        catch(Exception e){
            // Any exception ends the pass for this interface. Entries already copied or routes
            // already added before the failure stay in place.
            LOGGER.error("EIGRP: Something wrong happened while topology is converging "+e+e.getMessage());
            e.printStackTrace();
        }
    }





    /**
     * This returns null when the parent device is not a Router. Any format other than prefix or
     * hexadecimal falls back to a slash followed by the subnet.
     */
    public String getFormattedMask(){
        Device device = this.getParentDevice();
        String netMaskFormat= null;
        String retNetMaskFormat = null;
        if(device instanceof Router){
            Router router   = (Router) device;
            netMaskFormat   = router.getMstrNetmaskFormat();
            if(netMaskFormat.equalsIgnoreCase("prefix"))
                retNetMaskFormat   = this.getMstrPrefix();
            else if(netMaskFormat.equalsIgnoreCase("hexadecimal"))
                retNetMaskFormat = "0XFFFFFF00";
            else
                retNetMaskFormat = "/"+this.getSubnet();
        }
    return retNetMaskFormat;
    }
}
