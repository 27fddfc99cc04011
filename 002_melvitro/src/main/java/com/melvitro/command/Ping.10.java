package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Simulates a ping by walking router tables hop by hop. An instance carries per-search state:
 * traces, flags and a call counter.
 */
public class Ping extends AncestorCommand implements Serializable {

    private String strSourceIp = "";
    private String mstrProtocol = "icmp";
    /**
     * Neighbour interfaces met on the outward path, in visiting order.
     */
    ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();
    /**
     * Filled instead of udTrace while blGettingReturnPath is true.
     */
    ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
    boolean blGettingReturnPath = false;
    boolean blNetworkFound = false;
    /**
     * isReachableSR takes a parameter of the same name, so this field is not used there.
     */
    ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
    private boolean isLoop = false;
    private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());
    /**
     * Load-balanced alternates are considered only while this equals 1.
     */
    private int isRechableSRCall = 0;

    /**
     * Checks whether the given ip is reachable from the router through its static and dynamic routes.
     *
     * @param activeRouter the active router
     * @param aip the aip
     * @param hset the hset
     * @return true if the ip is reachable
     */
    public boolean isReachableSR(com.melvitro.vo.Router activeRouter, String aip,
            HashSet<Device> hset, ArrayList<InterfaceVO> arrlst, HashMap<String, ArpVO> hmArp, String deviceNameOfHmArp, Topology topology) {
        // This runs on every call, including calls that then stop as a revisit.
        com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);
        // The count includes recursive calls and revisits, because it is taken before the loop
        // check.
        isRechableSRCall++;
        // A router already in hset has been visited during this search, so isLoop is set and the
        // search stops. This is what keeps recursion finite in cyclic topologies. Routers are only
        // added to hset, never removed, so no router is expanded twice, even across different
        // branches.
        if (!hset.add(activeRouter)) {
            isLoop = true;
            return false;
        }

        //to get the static  Route table info
        HashMap<String, StaticRouteVO> hmsroutertb = new HashMap<String, StaticRouteVO>(activeRouter.getStaticRouteTable());
        HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter.getMudRoutinTablemap();
        HashMap<String, RouteVO> udRoute = null;
        String strNetId = "";
        String strSubnetId = "";
        // Dynamic routes are merged into the copy under their subnet key. A dynamic route with the
        // same key as a static one replaces it.
        Iterator<String> iterNetId = udRouteMap.keySet().iterator();
        while (iterNetId.hasNext()) {
            strNetId = iterNetId.next();
            udRoute = udRouteMap.get(strNetId);
            Iterator<String> iterSubnetId = udRoute.keySet().iterator();
            while (iterSubnetId.hasNext()) {
                strSubnetId = iterSubnetId.next();
                RouteVO route = udRoute.get(strSubnetId);
                Boolean loadBalance = false;
                // Only routes with these algorithm codes are merged. All other dynamic entries are
                // ignored.
                if ("R".equals(route.getMstrAlgoUsed()) || "D".equals(route.getMstrAlgoUsed()) || "O".equals(route.getMstrAlgoUsed()) || "B".equals(route.getMstrAlgoUsed())) {
                    // If the first branch below applies, nothing is set on this entry, yet it is
                    // still stored under strSubnetId further down.
                    StaticRouteVO staticRoutes = new StaticRouteVO();

                    //if 770 avoid default 
                    if (("D".equals(route.getMstrAlgoUsed()) && route.getMudOutgoing() == null) || ("770".equals(topology.getStrLabSeq()) && route.isMblEigrpAutosummarized())) {

                    } else if ("D".equals(route.getMstrAlgoUsed()) && route.isMblEigrpAutosummarized()) {
                        // set next hop to ping
                        staticRoutes.setMstrIpAddress(route.getMudVia().getIp());
                        //set prefix and mask to ping (classful mask of the summarized network)
                        String strMask = route.getMstrSubnet();
                        int aaOctact1 = 0;
                        try {
                            aaOctact1 = Integer.parseInt(strSubnetId.split("\\.")[0]);
                            if (aaOctact1 >= 1 && aaOctact1 <= 127) {
                                strMask = "255.0.0.0";
                            } else if (aaOctact1 >= 128 && aaOctact1 <= 191) {
                                strMask = "255.255.0.0";
                            } else if (aaOctact1 >= 192 && aaOctact1 <= 223) {
                                strMask = "255.255.255.0";
                            } else {
                                strMask = "255.255.255.0";
                            }

                        } catch (Exception e) {
                            LOGGER.error(e + e.getMessage());
                        }
                        staticRoutes.setMstrMask(strMask);
                        staticRoutes.setMstrPrefix(Validate.getNetwork(strSubnetId, null));
                    } else {
                        // set next hop to ping
                        staticRoutes.setMstrIpAddress(route.getMudVia().getIp());
                        //set prefix and mask to ping
                        staticRoutes.setMstrMask(route.getMstrSubnet());
                        staticRoutes.setMstrPrefix(strSubnetId);

                        ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
                        Boolean showLoadBalanced = true;
                        // Load balancing is skipped when the number of alternates reaches the
                        // router's OSPF max-paths and max-paths is below 4. For example, max-paths
                        // 2 with two alternates keeps only the primary. With max-paths 4 this
                        // check never skips.
                        if (alLoadBalanced.size() >= activeRouter.getNOspfMaxPaths() && activeRouter.getNOspfMaxPaths() < 4) {
                            showLoadBalanced = false;
                        }
                        // Alternate paths are considered only on the first call of this instance,
                        // which is the starting router. Recursive calls into later hops always use
                        // the primary next hop.
                        if (isRechableSRCall == 1 && showLoadBalanced) {
                            // alternate between the load-balanced paths on successive calls
                            for (RouteVO udLoadBalanced : alLoadBalanced) {
                                // CommonConstants.isLoadBalance is a static flag shared by every
                                // Ping, and it flips once per alternate path. With one alternate,
                                // a ping that starts with the flag false uses the alternate and
                                // leaves it true, so the next ping uses the primary. Pings
                                // therefore alternate between the two paths.
                                if (CommonConstants.isLoadBalance) {
                                    CommonConstants.isLoadBalance = false;
                                } else {
                                    CommonConstants.isLoadBalance = true;
                                }
                                if (CommonConstants.isLoadBalance) {
                                    loadBalance = true;
                                    StaticRouteVO staticRoutes1 = new StaticRouteVO();
                                    staticRoutes1.setMstrIpAddress(udLoadBalanced.getMudVia().getIp());
                                    staticRoutes1.setMstrMask(udLoadBalanced.getMstrSubnet());
                                    staticRoutes1.setMstrPrefix(strSubnetId);
                                    hmsroutertb.put(strSubnetId, staticRoutes1);
                                }
                            }
                        }
                    }
                    // When an alternate was stored under this prefix, the primary must not
                    // overwrite it. Otherwise the entry built above, even an empty one from the
                    // first branch, replaces any static route with the same prefix key.
                    if (!loadBalance) {
                        hmsroutertb.put(strSubnetId, staticRoutes);
                    } else {
                        loadBalance = false;
                    }
                }
            }
        }

        // walk the route prefixes in descending order
        ArrayList<String> alTmpSet = new ArrayList<String>();
        TreeSet TmpTreeSet = new TreeSet(hmsroutertb.keySet());
        Iterator<String> itTmp = TmpTreeSet.iterator();
        while (itTmp.hasNext()) {
            alTmpSet.add(0, itTmp.next());
        }

        Iterator<String> itsroutertb = alTmpSet.iterator();
        HashMap<String, HashMap<String, RouteVO>> udRouteMap1 = activeRouter.getMudRoutinTablemap();
        while (itsroutertb.hasNext()) {
            String keysrt = itsroutertb.next();
            StaticRouteVO srouteVO = hmsroutertb.get(keysrt);


            String netIdping = "";
            if (!"".equals(aip) && !"".equals(srouteVO.getMstrMask())) {
                netIdping = Validate.getNetwork(aip, srouteVO.getMstrMask());
            }
            String srtbnetId = Validate.getNetwork(srouteVO.getMstrPrefix(), srouteVO.getMstrMask());
            // A route applies when the target and the route's prefix give the same network under
            // the route's mask. It also needs one of the following: the router is classless, the
            // route network is empty, or the dynamic table has no entry for the target's network
            // computed with no mask.
            if ((activeRouter.isIpClassless() || ("".equals(srtbnetId)) || (udRouteMap1 == null || (udRouteMap1 != null && !udRouteMap1.containsKey(Validate.getNetwork(aip, null))))) && netIdping.equalsIgnoreCase(srtbnetId)) {
                // Once any route matches the target, the flag stays true on this instance, even if
                // the ping later fails.
                if (!blNetworkFound) {
                    blNetworkFound = true;
                }
                HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
                Iterator itports = hmports.keySet().iterator();
                String ipadd = "";
                // The next hop is the route's IP when set. Otherwise it is the IP of whatever is
                // connected to the route's exit port. That port must exist in getPorts() and have
                // a connected interface.
                if (srouteVO.getMstrIpAddress() != null && !srouteVO.getMstrIpAddress().equals("")) {
                    ipadd = srouteVO.getMstrIpAddress();
                } else {
                    String key = srouteVO.getMstrInterTypeNmbr();
                    InterfaceVO intrfcVO = hmports.get(key);
                    intrfcVO.getParentDevice();
                    ipadd = intrfcVO.getConnectedInterface().getIp();
                }
                while (itports.hasNext()) {
                    Device srcDevice = null;
                    String key = (String) itports.next();
                    InterfaceVO intrfcVO = hmports.get(key);
                    intrfcVO.getParentDevice();
                    // apply NAT to router
                    if (activeRouter.isNatEnabled()) {
                        // get intrfcVOs connected to activeRouter
                        if (intrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside")) {
                            ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
                            int arrsize = arrconnintrfcVO.size();

                            for (int i = 0; i < arrsize; i++) {
                                InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);

                                // The next hop must be this neighbour's IP, and both ends must be
                                // up/up.
                                if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
                                        && intrfcVO.getStatus().equalsIgnoreCase("up")
                                        && intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
                                        && connintrfcVO.getStatus().equalsIgnoreCase("up")
                                        && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                    String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
                                    String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                    // Both ends must also be on the same network with an identical
                                    // mask, and the neighbour must be a router.
                                    if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router && interNetId.equalsIgnoreCase(connNetId) && intrfcVO.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet())) {

                                        // Only the first exit interface found sets the source
                                        // address. Later hops and calls on this instance keep it.
                                        if (strSourceIp == null || "".equals(strSourceIp)) {
                                            strSourceIp = intrfcVO.getIp();
                                        }
                                        // The trace entry is added before the neighbour is tested
                                        // and is kept even if that neighbour leads nowhere.
                                        if (!blGettingReturnPath) {//non return path                                     
                                            udTrace.add(connintrfcVO);
                                        } else {
                                            udReturnTrace.add(connintrfcVO);
                                        }
                                        if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                            // The target equals this router's own exit interface,
                                            // so the local interface is recorded rather than the
                                            // neighbour's.
                                            if (aip.equalsIgnoreCase(intrfcVO.getIp())) {
                                                // A NAT entry is recorded only when the previous hop
                                                // in arrlst has a non-empty MAC. An empty arrlst
                                                // records nothing.
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(intrfcVO);
                                                return true;
                                            } else if (isReachableSelf((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst, srcDevice, hmArp, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(connintrfcVO);
                                                return true;
                                            } else if (isReachableDC((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, true, hset, arrlst, hmArp, null, false, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }

                                                arrlst.add(connintrfcVO);
                                                return true;
                                            } else if (isReachableSR((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, hset, arrlst, hmArp, deviceNameOfHmArp, topology)) {
                                                // updateNatVOList is tied to the last entry of
                                                // arrlst. After the recursive call succeeds, that
                                                // entry is the one the deeper call just added.
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }

                                                // The recursive call appends its own hops first, and
                                                // this caller appends its neighbour afterwards.
                                                // arrlst therefore ends up ordered from the
                                                // destination side back towards the start.
                                                arrlst.add(connintrfcVO);
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                            //check for subinterfaces
                            HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
                            // Subinterfaces are tried only after the port itself yields no
                            // success. Their own status is checked in place of the parent's.
                            if (subInterfaceMap != null) {
                                Iterator<String> iterSubInterfaceKey = subInterfaceMap.keySet().iterator();
                                String subInterfaceKey = "";
                                while (iterSubInterfaceKey.hasNext()) {
                                    subInterfaceKey = iterSubInterfaceKey.next();

                                    InterfaceVO subInterface = subInterfaceMap.get(subInterfaceKey);
                                    arrconnintrfcVO = Validate.getAllConnectedDevices(subInterface, topology);
                                    int arrCnnctdsize = arrconnintrfcVO.size();
                                    for (int i = 0; i < arrCnnctdsize; i++) {
                                        InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                                        if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
                                                && subInterface.getStatus().equalsIgnoreCase("up")
                                                && subInterface.getProtocolStatus().equalsIgnoreCase("up")
                                                && connintrfcVO.getStatus().equalsIgnoreCase("up")
                                                && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                            String interNetId = Validate.getNetwork(subInterface.getIp(), subInterface.getSubnet());
                                            String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                            if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router && interNetId.equalsIgnoreCase(connNetId) && subInterface.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet())) {
                                                if (!blGettingReturnPath) {//non return path                                     
                                                    udTrace.add(connintrfcVO);
                                                } else {
                                                    udReturnTrace.add(connintrfcVO);
                                                }
                                                if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                                    if (aip.equalsIgnoreCase(subInterface.getIp())) {
                                                        if (arrlst.size() > 0) {
                                                            InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                            if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                                String ip = intoadd.getIp();
                                                                if (ip == null || ip.equalsIgnoreCase("")) {
                                                                    ip = "-";
                                                                }
                                                                updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                            }
                                                        }
                                                        arrlst.add(subInterface);
                                                        return true;
                                                    } else if (isReachableSelf((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst, srcDevice, hmArp, deviceNameOfHmArp, topology)) {
                                                        if (arrlst.size() > 0) {
                                                            InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                            if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                                String ip = intoadd.getIp();
                                                                if (ip == null || ip.equalsIgnoreCase("")) {
                                                                    ip = "-";
                                                                }
                                                                updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                            }
                                                        }
                                                        arrlst.add(connintrfcVO);
                                                        return true;
                                                    } else if (isReachableDC((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, true, hset, arrlst, hmArp, null, false, deviceNameOfHmArp, topology)) {
                                                        if (arrlst.size() > 0) {
                                                            InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                            if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                                String ip = intoadd.getIp();
                                                                if (ip == null || ip.equalsIgnoreCase("")) {
                                                                    ip = "-";
                                                                }
                                                                updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                            }
                                                        }
                                                        arrlst.add(connintrfcVO);
                                                        return true;
                                                    } else if (isReachableSR((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, hset, arrlst, hmArp, deviceNameOfHmArp, topology)) {
                                                        if (arrlst.size() > 0) {
                                                            InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                            if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                                String ip = intoadd.getIp();
                                                                if (ip == null || ip.equalsIgnoreCase("")) {
                                                                    ip = "-";
                                                                }
                                                                updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                            }
                                                        }
                                                        arrlst.add(connintrfcVO);
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // get intrfcVOs connected to activeRouter
                        ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
                        int arrsize = arrconnintrfcVO.size();
                        for (int i = 0; i < arrsize; i++) {
                            InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                            if (connintrfcVO != null) {
                                Device dvc1 = connintrfcVO.getParentDevice();
                                if (ipadd.equalsIgnoreCase(connintrfcVO.getIp())
                                        && intrfcVO.getStatus().equalsIgnoreCase("up")
                                        && intrfcVO.getProtocolStatus().equalsIgnoreCase("up")
                                        && connintrfcVO.getStatus().equalsIgnoreCase("up")
                                        && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                    String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
                                    String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                    if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router && interNetId.equalsIgnoreCase(connNetId) && intrfcVO.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet())) {
                                        if (!blGettingReturnPath) {//non return path                                     
                                            udTrace.add(connintrfcVO);
                                        } else {
                                            udReturnTrace.add(connintrfcVO);
                                        }
                                        if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                            String connintrIp = connintrfcVO.getIp();
                                            // a target matching the neighbour's NAT source counts as reached on its outside or loopback interface
                                            if (dvc1 instanceof com.melvitro.vo.Router) {
                                                com.melvitro.vo.Router r = (com.melvitro.vo.Router) dvc1;
                                                Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                                Validate.getNetwork(aip, intrfcVO.getSubnet());
                                                // The NAT source must be non-null. A neighbour's
                                                // outside or loopback interface stands in for the
                                                // target when the target is that neighbour's NAT
                                                // source.
                                                if (r.getNatSource().equalsIgnoreCase(aip) && r.isNatEnabled()) {
                                                    if (connintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") || connintrfcVO.getLocalInterfaceFullName().startsWith("Loop")) {
                                                        connintrIp = aip;
                                                    }
                                                }

                                            }

                                            if (aip.equalsIgnoreCase(connintrIp)) {

                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                // As in the NAT branch, a direct hit records the
                                                // local exit interface, even though the match was on
                                                // the neighbour's IP.
                                                arrlst.add(intrfcVO);
                                                return true;
                                            } else if (isReachableSelf((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst, srcDevice, hmArp, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(connintrfcVO);
                                                return true;

                                            } else if (isReachableDC((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, true, hset, arrlst, hmArp, null, false, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(connintrfcVO);
                                                return true;

                                            } else if (isReachableSR((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, hset, arrlst, hmArp, deviceNameOfHmArp, topology)) {
                                                if (arrlst.size() > 0) {
                                                    InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                    if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                        String ip = intoadd.getIp();
                                                        if (ip == null || ip.equalsIgnoreCase("")) {
                                                            ip = "-";
                                                        }
                                                        updateNatVOList(intoadd, connintrfcVO, intrfcVO, activeRouter, mstrProtocol);
                                                    }
                                                }
                                                arrlst.add(connintrfcVO);
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //check for subinterfaces
                        HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
                        if (subInterfaceMap != null) {
                            Iterator<String> iterSubInterfaceKey = subInterfaceMap.keySet().iterator();
                            String subInterfaceKey = "";
                            while (iterSubInterfaceKey.hasNext()) {
                                subInterfaceKey = iterSubInterfaceKey.next();

                                InterfaceVO subInterface = subInterfaceMap.get(subInterfaceKey);
                                arrconnintrfcVO = Validate.getAllConnectedDevices(subInterface, topology);
                                int arrCnnctdsize = arrconnintrfcVO.size();
                                for (int i = 0; i < arrCnnctdsize; i++) {
                                    InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                                    if (connintrfcVO != null && ipadd.equalsIgnoreCase(connintrfcVO.getIp())
                                            && subInterface.getStatus().equalsIgnoreCase("up")
                                            && subInterface.getProtocolStatus().equalsIgnoreCase("up")
                                            && connintrfcVO.getStatus().equalsIgnoreCase("up")
                                            && connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
                                        String interNetId = Validate.getNetwork(subInterface.getIp(), subInterface.getSubnet());
                                        String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                                        if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router && interNetId.equalsIgnoreCase(connNetId) && subInterface.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet())) {
                                            //following code is added for avoiding loop
                                            if (!blGettingReturnPath) {//non return path                                     
                                                // Only in this subinterface branch, a hop that would
                                                // return to the device two entries back in udTrace
                                                // ends the whole search with false. The remaining
                                                // ports and routes are not tried. For example, a
                                                // trace of [on R2, on R3] with the next neighbour on
                                                // R2 stops here.
                                                int nTraceSize = udTrace.size();
                                                if (nTraceSize > 1) {
                                                    if (udTrace.get(nTraceSize - 2).getParentDevice() == connintrfcVO.getParentDevice()) {
                                                        return false;
                                                    }
                                                }
                                                udTrace.add(connintrfcVO);
                                            } else {
                                                udReturnTrace.add(connintrfcVO);
                                            }
                                            if (connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                                if (aip.equalsIgnoreCase(subInterface.getIp())) {
                                                    if (arrlst.size() > 0) {
                                                        InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                            String ip = intoadd.getIp();
                                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                                ip = "-";
                                                            }
                                                            updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                        }
                                                    }
                                                    arrlst.add(subInterface);
                                                    return true;
                                                } else if (isReachableSelf((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, arrlst, srcDevice, hmArp, deviceNameOfHmArp, topology)) {
                                                    if (arrlst.size() > 0) {
                                                        InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                            String ip = intoadd.getIp();
                                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                                ip = "-";
                                                            }
                                                            updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                        }
                                                    }
                                                    arrlst.add(connintrfcVO);
                                                    return true;
                                                } else if (isReachableDC((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, true, hset, arrlst, hmArp, null, false, deviceNameOfHmArp, topology)) {
                                                    if (arrlst.size() > 0) {
                                                        InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                            String ip = intoadd.getIp();
                                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                                ip = "-";
                                                            }
                                                            updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                        }
                                                    }
                                                    arrlst.add(connintrfcVO);
                                                    return true;
                                                } else if (isReachableSR((com.melvitro.vo.Router) connintrfcVO.getParentDevice(), aip, hset, arrlst, hmArp, deviceNameOfHmArp, topology)) {
                                                    if (arrlst.size() > 0) {
                                                        InterfaceVO intoadd = arrlst.get(arrlst.size() - 1);
                                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                                            String ip = intoadd.getIp();
                                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                                ip = "-";
                                                            }
                                                            updateNatVOList(intoadd, connintrfcVO, subInterface, activeRouter, mstrProtocol);
                                                        }
                                                    }
                                                    arrlst.add(connintrfcVO);
                                                    return true;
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
        // No route led to the target. hset, the traces and arrlst keep everything added along the
        // way.
        return false;
    }
}
