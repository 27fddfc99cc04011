package com.melvitro.vo;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Interface of a simulated device. The EIGRP step here pushes this router's topology to the
 * neighbours reached through this interface and ages out stale entries elsewhere.
 */
public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {

    private Topology topology;
    HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap = null;

    /**
     * Propagates the reachable routes of this router's EIGRP topology table to the
     * connected EIGRP neighbours, and ages out stale entries on connected routers
     * that are not neighbours on this interface's network.
     */
    public void eigrpTopologyConverge(String astrAsn) {
        try {
            ArrayList<InterfaceVO> alConnectedInterfaces = Validate.getAllConnectedDevices(this, topology);
            HashMap<String, EigrpVO> mapEigrp = ((Router) this.getParentDevice()).getMapEigrp();
            EigrpVO udEigrpVo = mapEigrp.get(astrAsn);
            // When this interface has no neighbour entry, neighborMap stays null and every
            // connected interface falls into the aging branch instead of receiving routes. If
            // astrAsn is not configured on this router, udEigrpVo is null and this line throws, so
            // the method only logs.
            HashMap<InterfaceVO, EigrpNeighbourTable> neighborMap = (HashMap<InterfaceVO, EigrpNeighbourTable>) udEigrpVo.getNeighbourTable().get(this);
            if (alConnectedInterfaces != null && alConnectedInterfaces.size() != 0) {
                for (int nLoopConnectedIndex = 0; nLoopConnectedIndex < alConnectedInterfaces.size(); nLoopConnectedIndex++) {
                    InterfaceVO udConnectedInterface = (InterfaceVO) alConnectedInterfaces.get(nLoopConnectedIndex);
                    // Routes flow only to an interface on the same network as this one that is
                    // also a known neighbour of this interface. Every other connected interface is
                    // handled by the aging branch.
                    if (udConnectedInterface != null && udConnectedInterface.getIp() != null && !udConnectedInterface.getIp().trim().equals("") && Validate.getNetwork(udConnectedInterface.getIp(), udConnectedInterface.getSubnet()).equals(Validate.getNetwork(getIp(), getSubnet())) && neighborMap != null && neighborMap.containsKey(udConnectedInterface)) {
                        Device udConnectedDevice = udConnectedInterface.getParentDevice();
                        if (udConnectedDevice instanceof Router) {
                            Router udConnectedRouter = (Router) udConnectedDevice;
                            HashMap<String, EigrpVO> mapConnectedEigrp = udConnectedRouter.getMapEigrp();
                            EigrpVO udConnectedEigrpVo = mapConnectedEigrp.get(astrAsn);
                            if (udConnectedEigrpVo != null) {
                                // This is the same EigrpVO as udEigrpVo above.
                                HashMap eigrpTopologyMap = ((EigrpVO) ((Router) this.getParentDevice()).getMapEigrp().get(astrAsn)).getTopologyTable();
                                Iterator<InterfaceVO> iterTopologyKey = eigrpTopologyMap.keySet().iterator();

                                HashMap<InterfaceVO, EigrpTopologyTable> connectedTopologyTable = udConnectedEigrpVo.getTopologyTable();
                                EigrpTopologyTable udConnectedTopologyTable = null;

                                if (connectedTopologyTable != null) {
                                    udConnectedTopologyTable = connectedTopologyTable.get(udConnectedInterface);

                                    // The receiving router's table for this link is created on
                                    // first use, so later passes add to the same table.
                                    if (udConnectedTopologyTable == null) {
                                        udConnectedTopologyTable = new EigrpTopologyTable(udConnectedInterface);
                                        connectedTopologyTable.put(udConnectedInterface, udConnectedTopologyTable);
                                    }

                                    while (iterTopologyKey.hasNext()) {
                                        InterfaceVO udKey = (InterfaceVO) iterTopologyKey.next();
                                        EigrpTopologyTable udActiveTopology = (EigrpTopologyTable) eigrpTopologyMap.get(udKey);
                                        // A topology entry without a reachable list contributes
                                        // nothing.
                                        ArrayList<EigrpReachable> alActiveReachables = udActiveTopology.getInfVoReachable();
                                        if (alActiveReachables != null) {
                                            for (int nLoop = 0; nLoop < alActiveReachables.size(); nLoop++) {
                                                EigrpReachable udActiveReachable = (EigrpReachable) alActiveReachables.get(nLoop);
                                                // Split horizon: a reachable learned via the
                                                // connected interface is not sent back to it. The
                                                // comparison is by reference, not equals.
                                                if ((udActiveReachable.getMudViaInterface() != udConnectedInterface)) {
                                                    if (udActiveReachable.getMudReachableInterface().isInEigrpNetwork()) {
                                                        InterfaceVO udSlowest = null;
                                                        // Keeps whichever interface has the lower bandwidth
                                                        // value as the path's slowest link, e.g. 1544
                                                        // against 100000 gives 1544. A non-numeric bandwidth
                                                        // throws here and ends the whole convergence pass
                                                        // through the outer catch.
                                                        if (Integer.parseInt(udActiveReachable.getMudSlowestInterface().getMstrBandwidth_sinter()) > Integer.parseInt(udConnectedInterface.getMstrBandwidth_sinter())) {
                                                            udSlowest = udConnectedInterface;
                                                        } else {
                                                            udSlowest = udActiveReachable.getMudSlowestInterface();
                                                        }
                                                        // The new entry is stamped with the current time,
                                                        // and that stamp is what the aging branch measures
                                                        // against the hold time. The cumulative delay is
                                                        // carried over unchanged.
                                                        EigrpReachable udReachable = new EigrpReachable(astrAsn, udConnectedInterface, this, udActiveReachable.getMudReachableInterface(), udSlowest, udActiveReachable.getMudSlowestInterface(), new Date(), udActiveReachable.getNCumulativeDelay());
                                                        udReachable.setMalHops(udActiveReachable.getMalHops());
                                                        udConnectedTopologyTable.addToReachable(udReachable);

                                                        HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap = udConnectedRouter.getMudRoutinTablemap();
                                                        InterfaceVO udTmpInterface = udActiveReachable.getMudReachableInterface();
                                                        // The routing table is keyed twice: first by
                                                        // classful network, then by the network under the
                                                        // interface's mask.
                                                        String strClassfulNetId = Validate.getNetwork(udTmpInterface.getIp(), null);
                                                        String strNetId = null;
                                                        strNetId = Validate.getNetwork(udTmpInterface.getIp(), udTmpInterface.getSubnet());
                                                        HashMap<String, RouteVO> RouteMap = (HashMap<String, RouteVO>) udRoutingTableMap.get(strClassfulNetId);
                                                        // Administrative distance 90 and code "D" are those
                                                        // of internal EIGRP routes.
                                                        RouteVO udTmpRoute = new RouteVO(0L, 0, 90, "D", udConnectedInterface, this, udActiveReachable.getMudReachableInterface());

                                                        // Validating Summerization
                                                        IpSummaryVO IpSummaryVO = ((Router) this.getParentDevice()).getActiveInterface().getIpSummaryVO();
                                                        // The summary comes from this router's active
                                                        // interface, not from this interface. On a match the
                                                        // route is filed under the summary's classful
                                                        // network with the summary mask, while the inner key
                                                        // stays strNetId. If a summary is configured but
                                                        // does not match, the summary flag is left as the
                                                        // constructor set it.
                                                        if (IpSummaryVO != null && !strNetId.equals("0.0.0.0")) {
                                                            String summary_Ip = IpSummaryVO.getEigrpNetwork();
                                                            String ip_summaryMask = IpSummaryVO.getEigrpNetworkMask();
                                                            String ip_summary_eigrpID = IpSummaryVO.getEigrpRouteAsNum();
                                                            if (!summary_Ip.equals("") && !ip_summaryMask.equals("") && !ip_summary_eigrpID.equals("")) {
                                                                boolean flag = Validate.summarizedRoute(strNetId, Validate.getNetwork(summary_Ip, ip_summaryMask), ip_summaryMask);
                                                                if (flag) {
                                                                    strClassfulNetId = Validate.getNetwork(summary_Ip, null);
                                                                    udTmpRoute.setEigrpSummaryAddress(true);
                                                                    udTmpRoute.setMstrSubnet(ip_summaryMask);
                                                                }
                                                            }
                                                        } else {
                                                            udTmpRoute.setEigrpSummaryAddress(false);
                                                        }

                                                        udTmpRoute.setMstrEigrpAsn(astrAsn);
                                                        udTmpRoute.setMalHops(udReachable.getMalHops());
                                                        // Variance and maximum paths come from the receiving
                                                        // router's process for this ASN, not from this
                                                        // router's.
                                                        udTmpRoute.setMnVariance(((EigrpVO) udConnectedRouter.getMapEigrp().get(astrAsn)).getNVariance());
                                                        udTmpRoute.setMnMaxPath(((EigrpVO) udConnectedRouter.getMapEigrp().get(astrAsn)).getNMaximumPath());

                                                        // A default network is kept in the topology table
                                                        // but never written to the routing table.
                                                        if (!strNetId.equals("0.0.0.0")) {
                                                            if (RouteMap == null) {
                                                                RouteMap = new HashMap<String, RouteVO>();
                                                                RouteMap.put(strNetId, udTmpRoute);
                                                                udRoutingTableMap.put(strClassfulNetId, RouteMap);
                                                            } else {
                                                                RouteVO udRoute = (RouteVO) RouteMap.get(strNetId);
                                                                if (udRoute != null) {
                                                                    // A route still marked as summary falls back to the
                                                                    // reachable interface's own subnet once no summary
                                                                    // is configured. This happens before the new
                                                                    // candidate is weighed against it.
                                                                    if (IpSummaryVO == null && udRoute.isEigrpSummaryAddress()) {
                                                                        udRoute.setEigrpSummaryAddress(false);
                                                                        udRoute.setMstrSubnet(udActiveReachable.getMudReachableInterface().getSubnet());
                                                                    }
                                                                    udRoute.reEvaluate(udTmpRoute);
                                                                } else {
                                                                    RouteMap.put(strNetId, udTmpRoute);
                                                                }
                                                            }
                                                        }
                                                        // Adding secondary address of Interface to Eigrp Routing
                                                        // table
                                                        try {
                                                            if (udTmpInterface.getIpSecondaryAddress() != null && !"".equals(udTmpInterface.getIpSecondaryAddress())) {
                                                                boolean blSecondaryAdevertised = false;
                                                                if (udTmpInterface.getParentDevice() instanceof Router) {
                                                                    Router udTmpRtr = (Router) udTmpInterface.getParentDevice();
                                                                    HashMap<String, EigrpVO> udTmpEigrpVoMap = udTmpRtr.getMapEigrp();
                                                                    asnLoop:
                                                                    for (String strTmpAsn : udTmpEigrpVoMap.keySet()) {
                                                                        EigrpVO udTmpEigrpVo = udTmpEigrpVoMap.get(strTmpAsn);
                                                                        HashMap<String, EigrpNetworkTable> udTmpNetworkTable = udTmpEigrpVo.getNetworkTable();
                                                                        for (String strTmpNetworkKey : udTmpNetworkTable.keySet()) {
                                                                            // Network table keys are either a bare network or
                                                                            // "network~x", where x is turned into a mask by
                                                                            // Validate.getMask. A bare key is matched against
                                                                            // the secondary address's classful network.
                                                                            String[] strArrNetworkSplit = strTmpNetworkKey.split("~");
                                                                            String strConnetcedInterfaceNetwork = null;
                                                                            String strMask = null;
                                                                            if (strArrNetworkSplit.length == 1) {
                                                                                strConnetcedInterfaceNetwork = Validate.getNetwork(udTmpInterface.getIpSecondaryAddress(), null);
                                                                            } else {
                                                                                strMask = Validate.getMask(strArrNetworkSplit[1]);
                                                                                strConnetcedInterfaceNetwork = Validate.getNetwork(udTmpInterface.getIpSecondaryAddress(), strMask);
                                                                            }
                                                                            if (strConnetcedInterfaceNetwork != null && strConnetcedInterfaceNetwork.equals(strArrNetworkSplit[0])) {
                                                                                blSecondaryAdevertised = true;
                                                                                // A matching network statement in any AS on the
                                                                                // owning router counts, not only astrAsn. The first
                                                                                // match ends both loops.
                                                                                break asnLoop;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                if (blSecondaryAdevertised) {
                                                                    strClassfulNetId = Validate.getNetwork(udTmpInterface.getIpSecondaryAddress(), null);
                                                                    strNetId = Validate.getNetwork(udTmpInterface.getIpSecondaryAddress(), udTmpInterface.getIpSecondarySubnetmask());
                                                                    RouteMap = (HashMap<String, RouteVO>) udRoutingTableMap.get(strClassfulNetId);
                                                                    // The secondary route is built fresh and never
                                                                    // summarized. It carries the secondary address and
                                                                    // mask.
                                                                    udTmpRoute = new RouteVO(0L, 0, 90, "D", udConnectedInterface, this, udActiveReachable.getMudReachableInterface());

                                                                    udTmpRoute.setMstrEigrpAsn(astrAsn);
                                                                    udTmpRoute.setMalHops(udReachable.getMalHops());
                                                                    udTmpRoute.setMnVariance(((EigrpVO) udConnectedRouter.getMapEigrp().get(astrAsn)).getNVariance());
                                                                    udTmpRoute.setMnMaxPath(((EigrpVO) udConnectedRouter.getMapEigrp().get(astrAsn)).getNMaximumPath());
                                                                    udTmpRoute.setMstrIp(udTmpInterface.getIpSecondaryAddress());
                                                                    udTmpRoute.setMstrSubnet(udTmpInterface.getIpSecondarySubnetmask());
                                                                    if (RouteMap == null) {
                                                                        RouteMap = new HashMap<String, RouteVO>();
                                                                        RouteMap.put(strNetId, udTmpRoute);
                                                                        udRoutingTableMap.put(strClassfulNetId, RouteMap);
                                                                    } else {
                                                                        RouteVO udRoute = (RouteVO) RouteMap.get(strNetId);
                                                                        if (udRoute != null) {
                                                                            udRoute.reEvaluate(udTmpRoute);
                                                                        } else {
                                                                            RouteMap.put(strNetId, udTmpRoute);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            LOGGER.error("Error while adding secondary eigrp route " + e + e.getMessage());
                                                        }

                                                    } // End of if
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Connected interfaces that are not neighbours on this network get no
                        // routes. Only their stale entries are aged out.
                        Device udConnectedDevice = udConnectedInterface.getParentDevice();
                        if (udConnectedDevice instanceof Router) {
                            Router udConnectedRouter = (Router) udConnectedDevice;
                            HashMap<String, EigrpVO> mapConnectedEigrp = udConnectedRouter.getMapEigrp();
                            EigrpVO udConnectedEigrpVo = mapConnectedEigrp.get(astrAsn);
                            if (udConnectedEigrpVo != null) {
                                HashMap<InterfaceVO, EigrpTopologyTable> connectedTopologyTable = udConnectedEigrpVo.getTopologyTable();
                                if (connectedTopologyTable.containsKey(udConnectedInterface)) {
                                    EigrpTopologyTable udTmpTopology = connectedTopologyTable.get(udConnectedInterface);
                                    ArrayList<EigrpReachable> alEigrpReachable = udTmpTopology.getInfVoReachable();
                                    // Removal goes through the iterator under the list's lock.
                                    // Removing through the list itself inside this loop would
                                    // throw ConcurrentModificationException.
                                    synchronized (alEigrpReachable) {
                                        Iterator<EigrpReachable> iter = alEigrpReachable.iterator();
                                        while (iter.hasNext()) {
                                            EigrpReachable udTmpReachable = iter.next();
                                            // Entries whose via interface is this interface are
                                            // never aged here.
                                            if (udTmpReachable.getMudViaInterface() != this) {
                                                long tmpDly = new Date().getTime() - udTmpReachable.getDtUpdatedDate().getTime();
                                                // Age in whole seconds, truncated: 45,999 ms gives
                                                // 45. Because the comparison below is strict, an
                                                // entry aged 15.9 s survives a hold time of 15.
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
                }   // end of for
            }
        } catch (Exception e) {
            LOGGER.error("EIGRP: Something wrong happened while topology is converging " + e + e.getMessage());
            e.printStackTrace();
        }
    }


    private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class.getName());
    private boolean flag = false;
    public boolean addNewR1 = false;
    public boolean addNewR4 = false;
}
