package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.IpComparator;
import com.melvitro.common.Validate;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpSummaryVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.log4j.Logger;

// Builds the routing-table text for the show ip route command and its
// protocol-filtered and address forms.
public class Ip extends AncestorCommand implements Serializable {
        private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());

        /**
         * Seven spaces, the width of "Codes: ", so the continuation lines of the legend line up
         * under its first entry.
         */
        String strSpace = "       ";
        /**
         * This is a field rather than a local. It is assigned only when the active device is a
         * Router and is never cleared, so the null test in the summary step shows only whether a
         * router has been active on this instance.
         */
        Router activeRouter = null;
        /**
         * These are static, so values written while rendering one table stay set for later calls
         * and for every instance of this class.
         */
        private static String staticipaddress;
        private static String staticPrefix;
        private static String staticMask;

        /**
         * Renders show ip route output for the active device. A four-token command lists every
         * route, and a fifth token of connected, rip, static, eigrp, ospf or bgp filters the
         * listing. When validateCmd[4] is "A.B.C.D", the fifth token is an address whose best
         * route is shown, and an optional sixth token gives a mask. Output goes to the device's
         * CLI prompt, and any other fifth token produces nothing. The routers argument is replaced
         * from the topology before it is read.
         */
        private void processIpRouteCommand(String[] command, String[] validateCmd, Router[] routers) {
                Switch activeSwitch = null;

                // Only Switch and Router are handled; any other device leaves both locals null.
                if (mudActiveDevice instanceof Switch) {
                        activeSwitch = (Switch) mudActiveDevice;
                } else if (mudActiveDevice instanceof Router) {
                        activeRouter = (Router) mudActiveDevice;
                }

                if (mudActiveDevice instanceof Switch) {
                    // A switch routes only under the "lanbase-routing" SDM template. With any
                    // other template, the command is rejected as an error on command[1].
                    if (!activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")) {
                        activeSwitch.getCliDesign().showErrorOnScreen(command[1]);
                        return;
                    } else if (!activeSwitch.isRoutingEnabled()) {
                        // The template allows routing but routing is off, so the switch answers
                        // like a host with no default gateway and no table is built.
                        activeSwitch.getCliDesign().createPrompt("Default gateway is not set\n\nHost     Gateway     Last Use   Total Uses  Interface\nICMP redirect cache is empty");
                        return;
                    }
                }

                // Runs before the routing map is read, so anything it adds is included in the
                // sorted copy below.
                addConnectedStatic(mudActiveDevice, topology);

                /*
                 * Sorting the IP map: each unsorted inner map is copied into a
                 * map sorted by IP
                 */
                Map<String, HashMap<String, RouteVO>> udRouteMaptemp = new HashMap<>();
                // Outer keys are classful networks, and the IpComparator order is the order in
                // which network blocks are printed. Each inner map gets the same ordering for its
                // subnets.
                Map<String, Map<String, RouteVO>> udRouteMap = new TreeMap<>(new IpComparator());

                if (mudActiveDevice instanceof Router) {
                        udRouteMaptemp = activeRouter.getMudRoutinTablemap();
                } else if (mudActiveDevice instanceof Switch) {
                        udRouteMaptemp = activeSwitch.getMudRoutinTablemap();
                }

                Iterator<String> internalMapitr = udRouteMaptemp.keySet().iterator();
                while (internalMapitr.hasNext()) {
                         String key = internalMapitr.next();
                         Map<String, RouteVO> internalMap =udRouteMaptemp.get(key);
                        /* sorted map using TreeMap */
                         Map<String, RouteVO> sortedMap = new TreeMap<>(new IpComparator());
                        // putAll copies only the map entries; the RouteVO objects are shared with
                        // the device map.
                        sortedMap.putAll(internalMap);
                        udRouteMap.put(key, sortedMap);
                }

                Map<String, RouteVO> udRoute = null;
                boolean staticRoutFlag = false;
                String strlstRsrtTxt = "";

                      if (!(udRouteMaptemp.containsKey("0.0.0.0") && udRouteMaptemp.get("0.0.0.0") != null && udRouteMaptemp.get("0.0.0.0").get("0.0.0.0") != null && "0.0.0.0".equals(udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrSubnet()))) {

                        HashMap<String, String> lastResortMap = null;
                        if (mudActiveDevice instanceof Router) {
                                lastResortMap = activeRouter.getLastResortList();
                        } else if (mudActiveDevice instanceof Switch) {
                                lastResortMap = activeSwitch.getLastResortList();
                        }
                        // Each last-resort key is looked up under its classful network. When
                        // several keys have a route with a via interface, the one iterated last
                        // wins, and a HashMap gives no fixed order.
                        Iterator<String> lastResortList = lastResortMap.keySet().iterator();

                        while (lastResortList.hasNext()) {
                                String keyLastNet = lastResortList.next();
                                String classfullnetId = Validate.getNetwork(keyLastNet, null);

                                if (udRouteMaptemp.get(classfullnetId) != null) {
                                        Map<String, RouteVO> routeVoMap = udRouteMaptemp.get(classfullnetId);
                                        RouteVO routeVo = routeVoMap.get(keyLastNet);
                                        if (routeVo != null && routeVo.getMudVia() != null) {
                                                // Only the via interface address is shown here,
                                                // without the " to network" suffix used for a real
                                                // default route.
                                                strlstRsrtTxt = routeVo.getMudVia().getIp();
                                        }
                                }

                        }

                } else {
                    /*
                     * a default route exists: it is the gateway of last resort
                     */
                        staticRoutFlag = true;

                        try {
                                strlstRsrtTxt = udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrIp() + " to network 0.0.0.0";

                                if (!("null".equals(udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrIp().trim()))) {
                                        strlstRsrtTxt = udRouteMaptemp.get("0.0.0.0").get("0.0.0.0")
                                                .getMstrIp() + " to network 0.0.0.0";
                                }
                        } catch (Exception e) {
                                LOGGER.error(e + e.getMessage());
                                strlstRsrtTxt = "0.0.0.0 to network 0.0.0.0";
                        }
                }

                // Called a second time. The table map is fetched again just below, so entries
                // added here reach the listing.
                addConnectedStatic(mudActiveDevice, topology);

                // Four tokens list everything, and a protocol filter in command[4] is matched
                // without regard to case. Anything else skips this listing and is tried as an
                // address further down.
                if (command.length == 4
                        || command.length >= 5 && "connected".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "rip".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "static".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "eigrp".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "ospf".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "bgp".equalsIgnoreCase(command[4])) {

                        /* sort each first level again */
                        udRouteMap = new TreeMap<>(new IpComparator());
                        if (mudActiveDevice instanceof Switch) {
                                // The outer sorted map has just been rebuilt empty, so the table
                                // is fetched and copied again from scratch.
                                udRouteMaptemp = activeSwitch.getMudRoutinTablemap();
                        } else {
                                udRouteMaptemp = activeRouter.getMudRoutinTablemap();
                        }

                        // When the active router's active interface carries an IpSummaryVO, a
                        // synthetic EIGRP summary is inserted before sorting. It has cost 0,
                        // distance 90, code "D" and no outgoing, via or reachable interface, and
                        // the null outgoing interface is what sends it to the Null0 summary branch
                        // of the render loop.
                        if(activeRouter != null && activeRouter.getActiveInterface().getIpSummaryVO()!=null){
                              RouteVO udTmpRoute = new RouteVO(0L, 0, 90, "D", null, null, null);
                              String strClassfulNetId = Validate.getNetwork(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork(), null);
                              // For lab sequence "999" the outer key itself gets the "~summary"
                              // suffix, so the summary sits in an outer block of its own, separate
                              // from the plain network's block.
                              if("999".equals(topology.getStrLabSeq())){
                                  strClassfulNetId = strClassfulNetId + "~summary";
                              }
                              HashMap<String, RouteVO> routeMap = new  HashMap<String, RouteVO>();
                              routeMap = udRouteMaptemp.get(strClassfulNetId);
                              // If there is no entry yet for the summary's classful network, a new
                              // inner map holds the summary under its own network, with the
                              // summary mask as its subnet. Otherwise it goes in under
                              // "<network>~summary", so an existing route keyed by the plain
                              // network is not replaced.
                              if(routeMap==null){
                                  routeMap = new HashMap<String, RouteVO>();
                                  udTmpRoute.setMstrSubnet(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetworkMask());
                                  routeMap.put(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork(), udTmpRoute);
                                  udRouteMaptemp.put(strClassfulNetId, routeMap);
                              }else{
                                  // In this case the subnet field holds the summary network
                                  // address, not a mask. The multi-subnet Null0 branch prints
                                  // getMstrSubnet as the address and takes the mask from the
                                  // IpSummaryVO.
                                  udTmpRoute.setMstrSubnet(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork());
                                  routeMap.put(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork()+"~summary", udTmpRoute);
                              }
                        }

                        Map<String, RouteVO> sortedMap;

                        // Re-sorted after the summary insertion, so the new entry takes its
                        // IP-ordered place among the blocks.
                        internalMapitr = udRouteMaptemp.keySet().iterator();
                        while (internalMapitr.hasNext()) {
                                 String key = internalMapitr.next();
                                 Map<String, RouteVO> internalMap =udRouteMaptemp.get(key);
                                /* sorted map using TreeMap */
                                sortedMap = new TreeMap<>(new IpComparator());
                                sortedMap.putAll(internalMap);
                                udRouteMap.put(key, sortedMap);
                        }

                        udRoute = null;
                        String mstrFormat = "";
                        if (mudActiveDevice instanceof Router) {
                                // The device's netmask format is passed to every getFormattedMask
                                // call below. The class C checks parse that output as "/<prefix>".
                                mstrFormat = activeRouter.getMstrNetmaskFormat();
                        } else {
                                mstrFormat = activeSwitch.getMstrNetmaskFormat();
                        }
                        Iterator iterNetId = udRouteMap.entrySet().iterator();

                        // Every route line is written twice: to strTmpBfr without a per-line mask
                        // and to strTmpBfrWithMask with one. After each classful block only one of
                        // the two is kept, chosen by the mask count in the placeholder step after
                        // the render loop. A new kind of line must therefore be added to both
                        // buffers to appear in either layout.
                        StringBuffer strTmpBfr = new StringBuffer();
                        StringBuffer strTmpRIPBfr = null;
                        StringBuffer strTmpBfrWithMask = new StringBuffer();
                        StringBuffer strTmpRIPBfrWithMask = null;
                        boolean blAddHead = true;
                        String strTmpHead1 = null;
                        String strTmpHead2 = null;
                        HashSet<String> tmpMaskSet = null;
                        StringBuffer strBfrRouteTable = new StringBuffer();
                        // The legend is fixed text. The gateway line says "not set" when the
                        // computed text is null, empty or only whitespace.
                        strBfrRouteTable.append("Codes: L - local, C - connected, S - static, R - RIP, M - mobile, B - BGP\n" + strSpace + "D - EIGRP, EX - EIGRP external, O - OSPF, IA - OSPF inter area" + "\n" + strSpace + "N1 - OSPF NSSA external type 1, N2 - OSPF NSSA external type 2" + "\n" + strSpace + "E1 - OSPF external type 1, E2 - OSPF external type 2" + "\n" + strSpace + "i - IS-IS, su - IS-IS summary, L1 - IS-IS level-1, L2 - IS-IS level-2" + "\n" + strSpace + "ia - IS-IS inter area, * - candidate default, U - per-user static route\n" + strSpace + "o - ODR, P - periodic downloaded static route, H - NHRP, l - LISP" + "\n" + strSpace + "+ - replicated route, % - next hop override" + "\n\n" + "Gateway of last resort is " + ((strlstRsrtTxt != null) && !("".equals(strlstRsrtTxt.trim())) ? strlstRsrtTxt : "not set") + "\n\n");

                        // Both flags are declared outside the per-network loop, so they carry
                        // across every classful block of one listing. Once the first EIGRP
                        // summary-address route sets isInEigrpSummary, later blocks no longer add
                        // to nSubnets for summary addresses, and their heading switches to the
                        // summary network whenever the active interface has an IpSummaryVO. Once
                        // printed is set, no further summarized D line enters the with-mask
                        // buffer.
                        boolean isInEigrpSummary = false;
                        boolean printed = false;
                        // Each classful block takes two passes over its routes. The first counts
                        // masks, subnets and routes for the heading; the second renders the lines;
                        // then the placeholders are filled and the block is appended.
                        while (iterNetId.hasNext()) {
                                IpSummaryVO ipSummaryVO = null;
                                strTmpRIPBfr = new StringBuffer();
                                strTmpRIPBfrWithMask = new StringBuffer();
                                Map.Entry keyValue = (Map.Entry) iterNetId.next();
                                String strNetId = keyValue.getKey().toString();
                                boolean bl0Net = false;
                                if (strNetId.equals("0.0.0.0")) {
                                        bl0Net = true;
                                }
                                udRoute = (Map<String, RouteVO>) keyValue.getValue();
                                Set setSubnetId = udRoute.entrySet();
                                int nMasks = 0;
                                int nSubnets = 0;
                                int nRoutes=0;
                                Iterator iterSubnetId = setSubnetId.iterator();
                                // strMasks collects both masks and subnet ids during counting, and
                                // nMasks and nSubnets grow only when an add actually inserts a new
                                // string. strRoutes keys a route by its subnet id followed by its
                                // mask, so the same subnet under two masks counts twice. All three
                                // sets start empty for each block.
                                TreeSet<String> strMasks = new TreeSet<String>();
                                TreeSet<String> strSubnets = new TreeSet<String>();
                                TreeSet<String> strRoutes = new TreeSet<String>();
                                strMasks.clear();
                                strSubnets.clear();
                                strRoutes.clear();
                                 String strSummarizedMask;
                                 String strSubnetId;
                                 RouteVO route;
                            /*
                             * Counting masks, subnets and routes
                             */
                                while (iterSubnetId.hasNext()) {

                                        Map.Entry enternalMapKeyValue = (Map.Entry) iterSubnetId.next();
                                        strSubnetId = enternalMapKeyValue.getKey().toString();
                                        route = (RouteVO) enternalMapKeyValue.getValue();

                                        strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
                                        if ("0".equals(strSummarizedMask)) {
                                                strSummarizedMask = "0.0.0.0";
                                        } else if ("8".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.0.0.0";
                                        } else if ("16".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.255.0.0";
                                        } else if ("24".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.255.255.0";
                                        } else if ("32".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.255.255.255";
                                        }

                                        // Because && binds tighter than ||, a RIP route is counted
                                        // classlessly in two cases: when the via router runs
                                        // version 2 with auto-summary off, or when via and
                                        // reachable are different interface objects on the same
                                        // classful network. Any other RIP route is counted as one
                                        // classful summary.
                                        if ("R".equals(route.getMstrAlgoUsed())) {
                                            String strViaMask = Validate.getNetwork(route.getMudVia().getIp(), null);
                                            String strReachMask = Validate.getNetwork(route.getMudReachable().getIp(), null);
                                            if (!((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() && ((Router) route.getMudVia().getParentDevice()).getNversion() == 2 || route.getMudVia() != route.getMudReachable() && strViaMask.equals(strReachMask)) {
                                                    if (strMasks.add(route.getMstrSubnet())) {
                                                            nMasks++;
                                                    }
                                                    if (strMasks.add(strSubnetId)) {
                                                            nSubnets++;
                                                    }
                                                    if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                            nRoutes++;
                                                    }
                                            } else {
                                                    if (strMasks.add(strSummarizedMask)) {
                                                            nMasks++;
                                                    }
                                                    // Keys that contain "~" are marked companions of
                                                    // another address, for example "<net>~summary" next
                                                    // to "<net>", so they always count as a new subnet.
                                                    // Any other key counts only if its classful-masked
                                                    // network is new in this block.
                                                    if ((strSubnetId.indexOf("~") != -1) || strMasks.add(Validate.getNetwork(strSubnetId, strSummarizedMask))) {
                                                            nSubnets++;
                                                    }

                                                    // The text before "~" is reduced to its classful
                                                    // network and joined with the classful mask, so all
                                                    // subnets of one summarized network give the same
                                                    // key and count as a single route. Two summarized
                                                    // subnets of the same network leave nRoutes at 1.
                                                    if (strRoutes.add(Validate.getNetwork(strSubnetId.split("~")[0], null) + strSummarizedMask)) {
                                                            nRoutes++;
                                                    }
                                            }
                                        } else if ("D".equals(route.getMstrAlgoUsed())) {
                                                // EIGRP counting works in three ways. Autosummarized
                                                // routes count like summarized RIP routes, summary
                                                // addresses count as one subnet per listing, and all
                                                // other routes count by their own subnet and mask.
                                                if (route.isMblEigrpAutosummarized()) {
                                                        if (strMasks.add(strSummarizedMask)) {
                                                                nMasks++;
                                                        }
                                                        if ((strSubnetId.indexOf("~") != -1) || strMasks.add(Validate.getNetwork(strSubnetId, strSummarizedMask))) {
                                                                nSubnets++;
                                                        }


                                                        if (strRoutes.add(Validate.getNetwork(strSubnetId.split("~")[0], null) + strSummarizedMask)) {
                                                                nRoutes++;
                                                        }
                                                } else if (route.isEigrpSummaryAddress()) {
                                                    if (strMasks.add(strSummarizedMask)) {
                                                            nMasks++;
                                                    }
                                                    if ((strSubnetId.indexOf("~") != -1) || strMasks.add(Validate.getNetwork(strSubnetId, strSummarizedMask))) {
                                                        // A summary-address route adds to nSubnets at most
                                                        // once for the whole listing, because
                                                        // isInEigrpSummary is never reset between blocks.
                                                        if (!isInEigrpSummary) {
                                                            nSubnets += 1;
                                                        }
                                                        isInEigrpSummary = true;
                                                    }

                                                    if (strRoutes.add(Validate.getNetwork(strSubnetId.split("~")[0], null) + strSummarizedMask)) {
                                                            nRoutes++;
                                                    }
                                                }  else {
                                                        if (strMasks.add(route.getMstrSubnet())) {
                                                                nMasks++;
                                                        }
                                                        if (strMasks.add(strSubnetId)) {
                                                                nSubnets++;
                                                        }

                                                        if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                                nRoutes++;
                                                        }
                                                }
                                        } else if ("B".equals(route.getMstrAlgoUsed()) && (route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudReachable().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudVia().getProtocolStatus().equalsIgnoreCase("up"))) {
                                                if (strMasks.add(route.getMstrSubnet())) {
                                                        nMasks++;
                                                }
                                                if (strMasks.add(strSubnetId)) {
                                                        nSubnets++;
                                                }
                                                if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                        nRoutes++;
                                                }
                                        } else if ("C".equals(route.getMstrAlgoUsed())) {
                                            /* Counting the routes for connected interface */
                                            Integer count = 2;
                                                // A connected route stands for two table lines, the
                                                // C network and its L host route, so it adds 2 to
                                                // subnets and routes. A host-mask route has no
                                                // separate L line and adds 1. This has to agree with
                                                // the render step, which leaves out the L line when
                                                // the mask formats as /32.
                                                if (route.getMstrSubnet().equals("255.255.255.255") && route.getMudOutgoing().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
                                                        count = 1;
                                                } else if (route.getMstrSubnet().equals("255.255.255.255")) {
                                                        count = 1;
                                                }

                                            if (strMasks.add(route.getMstrSubnet())) {
                                                    nMasks++;
                                            }
                                            if (strMasks.add("255.255.255.255")) {
                                                nMasks++;
                                            }
                                            if (strMasks.add(strSubnetId)) {
                                                nSubnets = nSubnets + count;
                                            }
                                            if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                    nRoutes = nRoutes + count;
                                            }
                                        } else {
                                            if (strMasks.add(route.getMstrSubnet())) {
                                                    nMasks++;
                                            }
                                            if (strMasks.add(strSubnetId)) {
                                                    nSubnets++;
                                            }
                                            if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                    nRoutes++;
                                            }
                                        }
                                }
                                // The render pass restarts on the same entry set; nothing the
                                // counting pass read is changed between the two passes.
                                iterSubnetId = setSubnetId.iterator();
                                strMasks.clear();

                            /*
                             * Heading of the classful network
                             */
                            if (isInEigrpSummary && activeRouter.getActiveInterface().getIpSummaryVO() != null) {
                                strTmpHead1 = "     " + activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork() + "/" + Validate.getPrefix(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetworkMask());
                            } else {
                                strTmpHead1 = "     " + strNetId;
                            }
                                // The heading cannot be finished yet, because the prefix shown
                                // after the network depends on the masks printed in the block.
                                // $nMaxPrefix$ and $mask$ are placeholders that are replaced once
                                // the block has been rendered. Exactly one subnet or exactly one
                                // mask gives "is subnetted"; anything else gives "is variably
                                // subnetted".
                                if (nSubnets == 1 || nMasks == 1) {
                                        strTmpHead2 = " is subnetted, " + nSubnets + " subnets" + "$mask$";
                                } else {
                                        strTmpHead2 = " is variably subnetted, " + nSubnets + " subnets" + "$mask$";
                                }
                                String mstrAsn = null;
                            /*
                             * Printing the subnets
                             */

                                String strBfrMask;
                                String strBfrWithMask;

                                tmpMaskSet = new HashSet<String>();
                                // Recomputed outside the counting loop, so it is set even when the
                                // block has no entries.
                                strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
                                if ("0".equals(strSummarizedMask)) {
                                        strSummarizedMask = "0.0.0.0";
                                } else if ("8".equals(strSummarizedMask)) {
                                        strSummarizedMask = "255.0.0.0";
                                } else if ("16".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                        strSummarizedMask = "255.255.0.0";
                                } else if ("24".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                        strSummarizedMask = "255.255.255.0";
                                } else if ("32".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                        strSummarizedMask = "255.255.255.255";
                                }

                                while (iterSubnetId.hasNext()) {

                                        Long cost = null;
                                        boolean checkReachIp = false;
                                        Map.Entry internalMapkeyValue = (Map.Entry) iterSubnetId.next();
                                        strSubnetId = internalMapkeyValue.getKey().toString();
                                        route = (RouteVO) internalMapkeyValue.getValue();

                                        mstrAsn = route.getMstrEigrpAsn();
                                        // The OSPF metric shown is the sum of the outgoing,
                                        // reachable and via interface costs, each taken as "0"
                                        // when not set: costs 10, 1 and 64 give 75. The via cost
                                        // is left out when the reachable address belongs to one of
                                        // the via router's own ports, so the same costs then give
                                        // 11. Any cost that reaches parseLong must be a decimal
                                        // string.
                                        if (route.getMudOutgoing() !=null && route.getMudReachable()!=null && route.getMudVia() != null && route.getMnCost() != 0 && route.getMstrAlgoUsed().equals("O")) {
                                                String outcost = "0", reachcost = "0", viacost = "0";
                                                if (route.getMudOutgoing().getMstrInterfaceCost() != null) {
                                                        outcost = route.getMudOutgoing().getMstrInterfaceCost();
                                                }
                                                if (route.getMudReachable() != null && route.getMudReachable().getMstrInterfaceCost() != null) {
                                                        reachcost = route.getMudReachable().getMstrInterfaceCost();
                                                }
                                                if(route.getMudVia()!=null && route.getMudVia().getParentDevice()!=null){
                                                        HashMap<String, InterfaceVO> ports = ((Router) route.getMudVia().getParentDevice()).getPorts();
                                                        Iterator itports = ports.keySet().iterator();
                                                        while (itports.hasNext()) {
                                                            String key = (String) itports.next();
                                                            InterfaceVO intrfcVO = ports.get(key);
                                                            if (intrfcVO.getIp() != "" && intrfcVO.getSubnet() != "") {
                                                                // checkReachIp becomes true when any port of the via
                                                                // router holds the reachable address, which removes
                                                                // the via cost from the sum.
                                                                if (route.getMudReachable().getIp().equals(intrfcVO.getIp())) {
                                                                    checkReachIp = true;
                                                                }
                                                            }
                                                        }
                                                        if (!checkReachIp) {
                                                            viacost = route.getMudVia().getMstrInterfaceCost();
                                                        }
                                                }
                                                cost = Long.parseLong(outcost) + Long.parseLong(reachcost) + Long.parseLong(viacost);
                                                route.getAlLoadBalanced();

                                                // The recomputed cost lives only in this new
                                                // RouteVO, bound to the local variable. The entry in
                                                // the routing map keeps its stored cost, so the
                                                // displayed OSPF metric is rebuilt on every call.
                                                route = new RouteVO(cost, route.getMntimer(), route.getMnAdministrativeDistance(), route.getMstrAlgoUsed(), route.getMudOutgoing(), route.getMudVia(), route.getMudReachable(), route.getAlLoadBalanced(), route.getAlEigrpLoadBalanced(), route.getDtFirstKnown(), route.getDtLastUpdated(), route.getMalHops(), route.getMnAdministrativeDistance(), route.getMnBandwidt(), route.getMnDelay(), route.getMnMaxPath(), route.getMnVariance(), route.getMstrBgpProcessId(), route.getMstrEigrpAsn(), route.getMstrIp(), route.getMstrSecondaryIp(), route.getMstrSubnet());
                                                route.setMstrEigrpAsn(mstrAsn);
                                        }

                                        // The default route learned as O*E2 is printed flat with
                                        // fixed age text, and it switches off the heading for this
                                        // block.
                                        if (("O*E2").equals(route.getMstrAlgoUsed())) {
                                                strBfrMask = "O*E2     0.0.0.0/0 [110/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35, " + route.getMudReachable().getLocalInterfaceFullName() + "\n";

                                                // The column where "[110" starts is passed along, so
                                                // extra load-balanced paths can be aligned under the
                                                // first one.
                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                strBfrWithMask = "O*E2     0.0.0.0/0 [110/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35, " + route.getMudReachable().getLocalInterfaceFullName() + "\n";

                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));

                                                blAddHead = false;
                                                tmpMaskSet.add(route.getMstrSubnet());

                                        } else if ("R".equals(route.getMstrAlgoUsed()) && (command.length == 4 || (command.length >= 5 && "rip".equalsIgnoreCase(command[4])))) {
                                                // RIP lines appear only in the full listing or under
                                                // the rip filter. Routes whose via interface is
                                                // RIP-passive are skipped and add no mask.
                                                if (route.getMudVia().isBlRipPassive()) {
                                                        continue;
                                                }
                                                String strViaMask = Validate.getNetwork(route.getMudVia().getIp(), null);
                                                String strReachMask = Validate.getNetwork(route.getMudReachable().getIp(), null);

                                                if (!((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() && ((Router) route.getMudVia().getParentDevice()).getNversion() == 2 || route.getMudVia() != route.getMudReachable() && strViaMask.equals(strReachMask)) {
                                                        // A RIP block is printed flat, with no heading, when
                                                        // it counted at most one route and either the via
                                                        // router auto-summarizes or the key is the classful
                                                        // network carrying the classful mask. Otherwise the
                                                        // heading is added once and the subnet is indented
                                                        // under it.
                                                        if (nRoutes <= 1 && (((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() || strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask))) {
                                                                strBfrMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));

                                                                strBfrWithMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));
                                                        } else {
                                                                if (blAddHead) {
                                                                        strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                        strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");

                                                                }
                                                                strBfrMask = "R       " + strSubnetId + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));
                                                                strBfrWithMask = "R       " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));
                                                                blAddHead = false;
                                                        }
                                                        tmpMaskSet.add(route.getMstrSubnet());

                                                } else {
                                                        if (nRoutes <= 1 && (((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() || strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask))) {
                                                                // Summarized RIP routes print the block's classful
                                                                // network with the classful mask, not the subnet
                                                                // key.
                                                                strBfrMask = "R    " + strNetId + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));

                                                                strBfrWithMask = "R    " + strNetId + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));
                                                        } else {
                                                                if (blAddHead) {
                                                                        strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                        strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                }
                                                                strBfrMask = "R       " + strNetId + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));

                                                                strBfrWithMask = "R       " + strNetId + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));

                                                                blAddHead = false;
                                                        }
                                                        tmpMaskSet.add(strSummarizedMask);
                                                }
                                        } else if ("O".equals(route.getMstrAlgoUsed()) && (command.length == 4 || (command.length >= 5 && "ospf".equalsIgnoreCase(command[4])))) {
                                                // The flat form needs a single route whose key and
                                                // mask are both classful. Here the value "IA" in the
                                                // EIGRP ASN field marks an OSPF inter-area route.
                                                if (nRoutes <= 1 && strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask)) {

                                                        if ((route != null && route.getMstrEigrpAsn() !=null) && route.getMstrEigrpAsn().equals("IA")) {

                                                                strBfrMask = "O IA " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                                strBfrWithMask = "O IA  " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));
                                                        } else {
                                                                strBfrMask = "O    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                                strBfrWithMask = "O    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));
                                                        }

                                                } else {
                                                        if (blAddHead) {
                                                                strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                        }
                                                        if (route == null || route.getMstrEigrpAsn() == null || !route.getMstrEigrpAsn().equals("IA")) {

                                                                strBfrMask = "O       " + strSubnetId + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35" + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                                strBfrWithMask = "O       " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35" + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));

                                                                /* external default route learned from a router's static route */
                                                                routers = topology.getRouters();
                                                                String defaultRouter = null;
                                                                int nLoopCounter = 0;
                                                                int size = routers.length;
                                                                InterfaceVO udInterfaceVO = null;

                                                                for (int i = 0; i < size; i++) {
                                                                        if(routers[i].getHostname() == defaultRouter){
                                                                            HashMap routeTable = routers[i].getStaticRouteTable();
                                                                            Iterator<String> it = routeTable.keySet().iterator();
                                                                            while(it.hasNext()){
                                                                                String key = it.next();
                                                                                StaticRouteVO srv = (StaticRouteVO)routeTable.get(key);
                                                                                staticipaddress = srv.getMstrIpAddress();
                                                                                staticPrefix = Validate.getFormattedMask(srv.getMstrMask(), mstrFormat);
                                                                                staticMask = srv.getMstrMask();
                                                                            }
                                                                        }
                                                                }

                                                                if(activeRouter != null && activeRouter.getHostname() != defaultRouter && staticipaddress!= null){
                                                                       for (; nLoopCounter < size; nLoopCounter++) {
                                                                            String hostName = routers[nLoopCounter].getHostname();
                                                                            if (defaultRouter.equalsIgnoreCase(hostName)) {
                                                                                HashMap ports = routers[nLoopCounter].getPorts();

                                                                                if (!ports.isEmpty() && ports.size() > 0) {
                                                                                    Iterator itr = ports.keySet().iterator();
                                                                                    String strPortKey = null;
                                                                                    while (itr.hasNext()) {
                                                                                        strPortKey = (String) itr.next();
                                                                                        if (strPortKey != null) {
                                                                                            udInterfaceVO = (InterfaceVO) ports.get(strPortKey);
                                                                                            if (udInterfaceVO.getIp().equalsIgnoreCase(route.getMudVia().getIp())) {
                                                                                                strTmpBfrWithMask.append("\n");
                                                                                                String strBfrWithMask1 = "O*E2       " + staticMask + staticPrefix + " [" + 110 + "/" + "1" + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudReachable().getLocalInterfaceFullName() + "\n";

                                                                                                 strTmpBfrWithMask.append(strBfrWithMask1);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                }
                                                        } else {
                                                                // Inter-area routes printed under the heading use
                                                                // the "O IA" code.
                                                                strBfrMask = "O IA    " + strSubnetId + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                                strBfrWithMask = "O IA    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));
                                                        }
                                                        blAddHead = false;
                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("D".equals(route.getMstrAlgoUsed()) && route.getMudOutgoing() != null && !(route.getMudReachable().getIp()).equals("") && (command.length == 4 || (command.length >= 5 && "eigrp".equalsIgnoreCase(command[4])))) {
                                                // Applies to EIGRP routes with an outgoing interface
                                                // and a reachable address. The line is printed flat
                                                // when the block counted one route whose key before
                                                // "~" is the classful network with the classful
                                                // mask, or when the route is autosummarized.
                                                if (nRoutes <= 1 && (strSubnetId.equals(Validate.getNetwork(strSubnetId.split("~")[0], null)) && route.getMstrSubnet().equals(strSummarizedMask) || route.isMblEigrpAutosummarized())) {
                                                    route.getMnVariance();
                                                    route.getMnMaxPath();
                                                    if (route.isMblEigrpAutosummarized()) {
                                                        // strSubnets prevents a second line for the same
                                                        // classful network when several subnets were
                                                        // autosummarized into it.
                                                        if (strSubnets.add(Validate.getNetwork(strSubnetId.split("~")[0], null))) {
                                                            String strTmp1 = "D    " + Validate.getNetwork(strSubnetId.split("~")[0], null) + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                            strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));
                                                            String strTmp2 = "D    " + Validate.getNetwork(strSubnetId.split("~")[0], null) + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                            strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));
                                                            tmpMaskSet.add(strSummarizedMask);
                                                        }
                                                    } else if (strSubnets.add(strSubnetId) && (!"770".equals(topology.getStrLabSeq()) || !((EigrpVO) activeRouter.getMapEigrp().get("20")).isAutoSummary())) {
                                                        // The strSubnets.add call runs before the lab test
                                                        // and is not undone, so a subnet that the lab test
                                                        // suppresses is still recorded as shown. For lab
                                                        // sequence "770" the active router's EIGRP map must
                                                        // hold key "20", or the isAutoSummary call throws.
                                                        String strTmp1 = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                        strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));
                                                        String strTmp2 = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                        strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));
                                                        tmpMaskSet.add(route.getMstrSubnet());
                                                    }
                                                } else {
                                                        if (blAddHead) {
                                                            // In class C blocks the heading is added only when
                                                            // the route's prefix is longer than the classful
                                                            // one: a /26 against /24 adds it, and a /24 route
                                                            // does not. The split on "/" assumes that
                                                            // getFormattedMask returns text of the form
                                                            // "/<prefix>" for mstrFormat.
                                                            if(Validate.getClassOfIpAddress(strNetId).equalsIgnoreCase("C")){
                                                                if(Integer.parseInt(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat).split("/")[1])> Integer.parseInt(Validate.getFormattedMask(strSummarizedMask, mstrFormat).split("/")[1])){
                                                                    strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                    strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                }
                                                            } else {
                                                                strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                            }
                                                        }
                                                        // An autosummarized route prints its classful
                                                        // network under the heading, except in the two lab
                                                        // cases spelled out here. In the "88" case the
                                                        // instanceof tests come before the casts they guard,
                                                        // so a neighbour that is not a Router just skips
                                                        // that case. The lookups of "10" and "20" must find
                                                        // an entry, or isAutoSummary throws.
                                                        if (route.isMblEigrpAutosummarized()&& !(("88".equals(topology.getStrLabSeq()) && activeRouter.getActiveInterface().getConnectedInterface().getParentDevice() instanceof Router
                                                                && ((EigrpVO) ((Router) activeRouter.getActiveInterface().getConnectedInterface().getParentDevice()).getMapEigrp().get("10")).isAutoSummary()
                                                                && activeRouter.getActiveInterface().getParentDevice() instanceof Router
                                                                && ((EigrpVO) ((Router) activeRouter.getActiveInterface().getParentDevice()).getMapEigrp().get("10")).isAutoSummary() )  || ("770".equals(topology.getStrLabSeq()) && ((EigrpVO) activeRouter.getMapEigrp().get("20")).isAutoSummary()))) {
                                                                if (strSubnets.add(strSubnetId.split("~")[0])) {
                                                                    String strTmp1 = "D       " + (Validate.getNetwork(strSubnetId.split("~")[0], null) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                                    strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));

                                                                    String strTmp2 = "D       " + Validate.getNetwork(strSubnetId.split("~")[0], null) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                                    strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));
                                                                    tmpMaskSet.add(strSummarizedMask);
                                                                }
                                                            } else {
                                                                 // Otherwise the via interface's IpSummaryVO decides.
                                                                 // With a summary configured and more than one entry
                                                                 // in the block, a single line stands for the whole
                                                                 // block.
                                                                 ipSummaryVO = route.getMudVia().getIpSummaryVO();
                                                                 if(ipSummaryVO !=null && udRoute != null && udRoute.size() > 1){
                                                                         Set<String> subnetIds = udRoute.keySet();
                                                                         String strTmp1 = "", strTmp2 = "";
                                                                         Iterator<String> itersubNetId  = subnetIds.iterator();
                                                                         String result = "";
                                                                         if (udRoute.size() > 1) {
                                                                             String [] routeSubnet = null;
                                                                             boolean flag = false;
                                                                             int position = 0;
                                                                             IpSummaryVO IpSummaryVO1 = route.getMudVia().getIpSummaryVO();
                                                                             String strClassfulNetId = "";
                                                                             if (IpSummaryVO1 != null) {

                                                                                 String summary_Ip = IpSummaryVO1.getEigrpNetwork();
                                                                                 String ip_summaryMask = IpSummaryVO1.getEigrpNetworkMask();

                                                                                 String ip_summary_eigrpID = IpSummaryVO1.getEigrpRouteAsNum();
                                                                                 // All three summary fields must be non-empty;
                                                                                 // otherwise strTmp1 and strTmp2 stay empty.
                                                                                 if (!summary_Ip.equals("") && !ip_summaryMask.equals("") && !ip_summary_eigrpID.equals("")) {
                                                                                     // flag keeps the summarizedRoute result. When it is
                                                                                     // true, the configured summary network is shown as
                                                                                     // is, and for lab sequence "999" the line also
                                                                                     // carries the route's mask.
                                                                                     flag = Validate.summarizedRoute(summary_Ip, Validate.getNetwork(summary_Ip, ip_summaryMask), ip_summaryMask);
                                                                                     if (!flag) {
                                                                                         // common leading octets of all subnet ids
                                                                                         while (itersubNetId.hasNext()) {
                                                                                             String key = itersubNetId.next();
                                                                                             if (routeSubnet == null) {
                                                                                                 routeSubnet = key.split("\\.");
                                                                                                 continue;
                                                                                             }
                                                                                             for (int j = 0; j < routeSubnet.length; j++) {
                                                                                                 if (routeSubnet[j].equals(key.split("\\.")[j])) {
                                                                                                     position = j;
                                                                                                 }
                                                                                             }
                                                                                             for (int k = position + 1; k < 4; k++) {
                                                                                                 routeSubnet[k] = "0";
                                                                                             }
                                                                                         }
                                                                                         strClassfulNetId = routeSubnet[0] + "." + routeSubnet[1] + "." + routeSubnet[2] + "." + routeSubnet[3];
                                                                                     } else {
                                                                                         strClassfulNetId = summary_Ip;
                                                                                     }
                                                                                 }
                                                                             }
                                                                             result = strClassfulNetId;
                                                                             if (!result.equals("")) {
                                                                                 String subnet ="";
                                                                                 if("999".equals(topology.getStrLabSeq())  && flag){
                                                                                     subnet = Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat);
                                                                                 } else{
                                                                                      // The mask is dropped when the block counted fewer
                                                                                      // than two subnets and fewer than two masks.
                                                                                      subnet = (nSubnets < 2 && nMasks < 2) ? "" : Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat);
                                                                                 }
                                                                                 strTmp1 = "D       " + result.split("~")[0] + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                                 strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));
                                                                                 strTmp2 =  "D       "  + result.split("~")[0] + subnet + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                             }
                                                                         } else {
                                                                             strTmp1 = "D       " + (strNetId).split("~")[0] + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                             strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));
                                                                             strTmp2 = "D       " + (strNetId).split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                         }
                                                                      // printed is shared across the whole listing, so
                                                                      // only the first route that takes this summary path
                                                                      // adds its with-mask line and its mask. Later routes
                                                                      // on this path still reach strTmpBfr above.
                                                                      if(!printed){

                                                                        strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));
                                                                        tmpMaskSet.add(route.getMstrSubnet());
                                                                        printed = true;
                                                                      }
                                                                         result = null;
                                                                 } else  if (strSubnets.add(strSubnetId)){
                                                                             // In a class C block only a summary prefix no longer
                                                                             // than the classful /24 is printed. A /22 summary
                                                                             // gives a line with the summary network and the
                                                                             // route's mask; a /26 summary gives nothing. This
                                                                             // line goes into both buffers with no load-balanced
                                                                             // paths.
                                                                             if(Validate.getClassOfIpAddress(strNetId).equalsIgnoreCase("C") && ipSummaryVO !=null){
                                                                                if(Integer.parseInt(Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(), mstrFormat).split("/")[1])<= Integer.parseInt(Validate.getFormattedMask(strSummarizedMask, mstrFormat).split("/")[1])){
                                                                                    String strTmp2 = "D    " + ipSummaryVO.getEigrpNetwork()+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                                     strTmpBfrWithMask.append(strTmp2);
                                                                                     strTmpBfr.append(strTmp2);
                                                                                     tmpMaskSet.add(route.getMstrSubnet());
                                                                                }
                                                                            } else if (!("88".equals(topology.getStrLabSeq()) && ((EigrpVO) ((Router) activeRouter.getActiveInterface().getConnectedInterface().getParentDevice()).getMapEigrp().get("10")).isAutoSummary()
                                                                                && ((EigrpVO) ((Router) activeRouter.getActiveInterface().getParentDevice()).getMapEigrp().get("10")).isAutoSummary()) && !("770".equals(topology.getStrLabSeq()) && ((EigrpVO) activeRouter.getMapEigrp().get("20")).isAutoSummary())){
                                                                                  // Reached only when neither lab exception applies.
                                                                                  // The test just above casts without instanceof
                                                                                  // checks, so for lab sequence "88" the active
                                                                                  // interface and its connected interface must both
                                                                                  // belong to routers whose EIGRP map holds key "10".
                                                                                  String strTmp1 = "D       " + strSubnetId.split("~")[0] + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                                  strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));

                                                                                  String strTmp2 =  "D       "  + strSubnetId.split("~")[0] + (nSubnets < 2 && nMasks < 2 ? "" : Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                                  strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));

                                                                                  tmpMaskSet.add(route.getMstrSubnet());
                                                                            }
                                                                 }
                                                            }
                                                        // Set even when no line was produced, so a later
                                                        // route in the block will not add the heading.
                                                        blAddHead = false;
                                                }
                                        } else if ("B".equals(route.getMstrAlgoUsed())) {
                                                // BGP lines are printed only when the outgoing,
                                                // reachable and via interfaces all report protocol
                                                // "up"; otherwise the route is silently left out,
                                                // though it was counted. BGP lines carry distance 20
                                                // and no interface name.
                                                if ((route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudReachable().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudVia().getProtocolStatus().equalsIgnoreCase("up"))) {
                                                        if (nRoutes <= 1 && strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask)) {
                                                                strBfrMask = "B    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 20 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[20")));

                                                                strBfrWithMask = "B    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 20 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("20")));
                                                                tmpMaskSet.add(strSummarizedMask);
                                                        } else {
                                                                if (blAddHead) {
                                                                    // The same class C rule as for EIGRP applies: the
                                                                    // heading is added only when the route's prefix is
                                                                    // longer than the classful one.
                                                                    if(Validate.getClassOfIpAddress(strNetId).equalsIgnoreCase("C")){
                                                                        if(Integer.parseInt(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat).split("/")[1])> Integer.parseInt(Validate.getFormattedMask(strSummarizedMask, mstrFormat).split("/")[1])){
                                                                            strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                            strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                        }
                                                                    }
                                                                    else {
                                                                        strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                        strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                    }
                                                                }
                                                                strBfrMask = "B    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 20 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + "\n";

                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[20")));

                                                                strBfrWithMask = "B    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 20 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("20")));

                                                                tmpMaskSet.add(strSummarizedMask);
                                                                blAddHead = false;
                                                        }
                                                }
                                                // EIGRP summary routes (no outgoing interface)
                                        } else if (("D").equals(route.getMstrAlgoUsed()) && (route.getMudOutgoing() == null) && (command.length == 4 || (command.length >= 5 && "eigrp".equalsIgnoreCase(command[4])))) {

                                                // With one subnet in the block, a flat summary line
                                                // is printed with the route's own mask and no
                                                // heading. Otherwise the line is indented under the
                                                // heading, which is added once per block.
                                                if (nSubnets == 1) {
                                                        strBfrMask = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";
                                                        strTmpBfr.append(strBfrMask);

                                                        strBfrWithMask = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                        strTmpBfrWithMask.append(strBfrWithMask);
                                                } else {
                                                        // Requires activeRouter to be set. The line prints
                                                        // getMstrSubnet as the address, which for a summary
                                                        // added under a "~summary" key holds the network,
                                                        // and takes the mask from the active interface's
                                                        // IpSummaryVO.
                                                        if (activeRouter.getActiveInterface().getIpSummaryVO() != null) {
                                                          if (blAddHead) {
                                                                strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                          }
                                                          strBfrMask = "D       " + route.getMstrSubnet() + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                          strTmpBfr.append(strBfrMask);

                                                          strBfrWithMask = "D       " + route.getMstrSubnet() + Validate.getFormattedMask(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetworkMask(), mstrFormat) + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                          strTmpBfrWithMask.append(strBfrWithMask);
                                                          blAddHead = false;
                                                        } else {
                                                          if (blAddHead) {
                                                            strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                          }
                                                          strBfrMask = "D       " + (strSubnetId.split("~")[0]) + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                          strTmpBfr.append(strBfrMask);

                                                          strBfrWithMask = "D       " + (strSubnetId.split("~")[0]) + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                          strTmpBfrWithMask.append(strBfrWithMask);

                                                          blAddHead = false;
                                                        }
                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if (("S").equals(route.getMstrAlgoUsed()) && (command.length == 4 || (command.length >= 5 && "static".equalsIgnoreCase(command[4])))) {
                                                // A flat static line is printed when the key is the
                                                // classful network with the classful mask. A via
                                                // interface gives "via <ip>"; without one the line
                                                // says "is directly connected" with the outgoing
                                                // interface. The metric is always printed as 0.
                                                if (strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask)) {
                                                        if (route.getMudVia() != null) {
                                                                strTmpBfr.append("S" + (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                                strTmpBfrWithMask.append("S" + (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                        } else {
                                                                strTmpBfr.append("S" + (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                                strTmpBfrWithMask.append("S" + (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                        }
                                                } else {
                                                        if (blAddHead) {
                                                                strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                        }
                                                        if (route.getMudVia() != null) {
                                                                strTmpBfr.append("S" + (bl0Net ? "*" : "") + "      " + strSubnetId + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                                strTmpBfrWithMask.append("S       " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                        } else {
                                                                strTmpBfr.append("S" + (bl0Net ? "*" : "") + "      " + strSubnetId + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                                strTmpBfrWithMask.append("S" + (bl0Net ? "*" : "") + "      " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                        }
                                                        blAddHead = false;
                                                }
                                                bl0Net = false;
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("C".equals(route.getMstrAlgoUsed()) && (command.length == 4 || (command.length >= 5 && "connected".equalsIgnoreCase(command[4])))) {

                                                Boolean isLoopBackLocal = true;
                                                // A host-mask loopback gets no L line.
                                                if (route.getMudOutgoing().getLocalInterfaceFullName().indexOf("Loopback") != -1 && route.getMstrSubnet().equals("255.255.255.255")) {
                                                        isLoopBackLocal = false;
                                                }
                                                // Connected routes always go under the heading,
                                                // matching the two subnets each one counts.
                                                if (blAddHead) {
                                                        strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                        strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                }

                                                strTmpBfr.append("C       " + strSubnetId + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                // When a secondary address is set, the L line shows
                                                // the secondary address instead of the primary, and
                                                // getMstrSecondaryIp must not be null. Otherwise the
                                                // primary's /32 line is added, unless the route
                                                // itself is a host route.
                                                if (!route.getMstrSecondaryIp().equals("")) {
                                                        strTmpBfr.append("L       " + route.getMstrSecondaryIp() + "/" + ("32") + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                } else if (isLoopBackLocal && !(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)).equals("/32")) {
                                                        strTmpBfr.append("L       " + route.getMstrIp() + "/" + ("32") + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                }

                                                strTmpBfrWithMask.append("C       " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");

                                                if (!route.getMstrSecondaryIp().equals("")) {
                                                        strTmpBfrWithMask.append("L       " + route.getMstrSecondaryIp() + Validate.getFormattedMask("255.255.255.255", mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                } else if (isLoopBackLocal && !(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)).equals("/32")) {
                                                        strTmpBfrWithMask.append("L       " + route.getMstrIp() + Validate.getFormattedMask("255.255.255.255", mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                }

                                                blAddHead = false;

                                                tmpMaskSet.add(route.getMstrSubnet());
                                        }

                                }

                                strTmpBfr.append(strTmpRIPBfr.toString());
                                strTmpBfrWithMask.append(strTmpRIPBfrWithMask.toString());

                                // Reset so the next block starts with its heading pending.
                                blAddHead = true;
                                String strTmp = null;
                                String mask = "";
                                // Used when the block resolves with a single mask. tmpMaskSet is a
                                // HashSet, so when it holds more than one entry, which mask comes
                                // first is not defined.
                                if (tmpMaskSet != null && tmpMaskSet.size() > 0) {
                                        Iterator newItrst = tmpMaskSet.iterator();
                                        mask = (String) newItrst.next();
                                }
                                // With more than one mask, the with-mask buffer is kept and $mask$
                                // becomes ", N masks". The heading prefix comes from the via
                                // summary mask when one was seen in this block without a
                                // summary-address route, and from the classful mask otherwise. For
                                // example, a class B block with two /24 subnets and one /30 subnet
                                // counts 3 subnets and 2 masks, so its heading ends in "is
                                // variably subnetted, 3 subnets, 2 masks" after the classful
                                // prefix.
                                if (nMasks > 1 && strTmpBfrWithMask.length() > 0) {
                                        if (!isInEigrpSummary && ipSummaryVO != null) {
                                               strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + nMasks + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(), mstrFormat));
                                        } else {
                                                strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + nMasks + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(strSummarizedMask, mstrFormat));
                                        }
                                } else if (nMasks == 1 && strTmpBfr.length() > 0) {
                                        if (!isInEigrpSummary && ipSummaryVO != null) {
                                                if (mask != "") {
                                                        strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + nMasks + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(mask, mstrFormat));
                                                } else {
                                                        strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + nMasks + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(), mstrFormat));
                                                }
                                        } else if (ipSummaryVO != null) {
                                                strTmp = strTmpBfrWithMask.toString().replace("$mask$", "").replace("$nMaxPrefix$", Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(), mstrFormat));
                                        } else {
                                                strTmp = strTmpBfr.toString().replace("$mask$", "").replace("$nMaxPrefix$", "" + Validate.getFormattedMask(mask, mstrFormat));
                                        }
                                } else {
                                        // With no masks, or with nothing rendered, both
                                        // placeholders are removed. A block whose routes were all
                                        // filtered out appends an empty string.
                                        strTmp = strTmpBfr.toString().replace("$mask$", "").replace("$nMaxPrefix$", "");
                                }
                                strBfrRouteTable.append(strTmp);
                                // Fresh buffers for each block, so nothing from this block carries
                                // into the next heading.
                                strTmpBfr = new StringBuffer();
                                strTmpBfrWithMask = new StringBuffer();

                        }

                        // When a default route exists, the whole table is printed whatever the
                        // filter, skipping the process checks below. The output starts with a
                        // blank line.
                        if (staticRoutFlag) {

                                for (int i = 0; i < strBfrRouteTable.length(); i++) {
                                }
                                if (mudActiveDevice instanceof Switch) {
                                        ((Switch) mudActiveDevice).getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
                                        return;
                                } else if (mudActiveDevice instanceof Router) {
                                        ((Router) mudActiveDevice).getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
                                        return;
                                }
                                return;
                        } else {
                                // These checks cast to Router, so the active device must be a
                                // Router whenever command[4] is eigrp, ospf or rip. An eigrp or
                                // ospf filter on a router with no such process prints nothing at
                                // all, not even the legend.
                                if (command.length >= 5 && "eigrp".equalsIgnoreCase(command[4]) && ((Router) mudActiveDevice).getMapEigrp().isEmpty()) {
                                    strBfrRouteTable = new StringBuffer();
                                    return;
                                }
                                if (command.length >= 5 && "ospf".equalsIgnoreCase(command[4]) && ((Router) mudActiveDevice).getMpdOspfMap().isEmpty()) {
                                    strBfrRouteTable = new StringBuffer();
                                    return;
                                }
                                // The rip filter prints without the leading blank line used
                                // elsewhere.
                                if (command.length >= 5 && "rip".equalsIgnoreCase(command[4])) {
                                    if (strBfrRouteTable != null && !strBfrRouteTable.toString().equals("")) {
                                        ((Router) mudActiveDevice).getCliDesign().createPrompt(strBfrRouteTable.toString());
                                    } else {
                                        strBfrRouteTable = new StringBuffer();
                                    }
                                    return;
                                }
                                if (mudActiveDevice instanceof Router) {
                                        ((Router) mudActiveDevice).getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
                                        return;
                                } else if (mudActiveDevice instanceof Switch) {
                                        ((Switch) mudActiveDevice).getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
                                }

                                return;
                        }
                }

                /*
                 * show ip route A.B.C.D: routing entry for a single address
                 */

                if (command.length >= 5 && validateCmd[4].equalsIgnoreCase("A.B.C.D")) {
                        // The address lookup reads only the active router's table, and the
                        // address's classful network selects the single block searched.
                        // activeRouter must be set, and validateCmd must have at least five
                        // tokens.
                        String strClassfulNetId = Validate.getNetwork(command[4], null);
                        boolean blClassfulNetworkFound = false;
                        Map<String, HashMap<String, RouteVO>> udRouteMapOne = activeRouter.getMudRoutinTablemap();
                        udRoute = null;
                        String mstrFormat = activeRouter.getMstrNetmaskFormat();
                        StringBuffer strTmpBfr = new StringBuffer();
                        StringBuffer strTmpRIPBfr = null;
                        StringBuffer strTmpBfrWithMask = new StringBuffer();
                        StringBuffer strTmpRIPBfrWithMask = null;
                        boolean blAddHead = true;

                        HashSet<String> tmpMaskSet = null;
                        StringBuffer strBfrRouteTable = new StringBuffer();
                        strBfrRouteTable.append("");

                        String strNetId = strClassfulNetId;
                        strTmpRIPBfr = new StringBuffer();
                        strTmpRIPBfrWithMask = new StringBuffer();
                        udRoute = udRouteMapOne.get(strNetId);
                        // An unknown classful network leaves the output empty and
                        // blClassfulNetworkFound false, which produces "% Network not in table".
                        if (udRoute != null) {
                                blClassfulNetworkFound = true;

                                Set<String> setSubnetId = udRoute.keySet();

                                Iterator<String> iterSubnetId = setSubnetId.iterator();
                                tmpMaskSet = new HashSet<String>();
                                RouteVO route = null;
                                RouteVO bestRoute = null;
                                String strBestSubnetId = null;
                                String strSubnetId = null;
                                // pick the longest matching route
                                while (iterSubnetId.hasNext()) {
                                        strSubnetId = iterSubnetId.next();
                                        route = udRoute.get(strSubnetId);

                                        if (route != null) {
                                                if (command.length > 5 && (command.length <= 5 || !Validate.isABCD(command[5]) || !route.getMstrSubnet().equals(command[5]))) {
                                                        ((Router) mudActiveDevice).getCliDesign().createPrompt("% Subnet not in table");
                                                        return;
                                                }
                                                // This picks the longest-prefix route within the
                                                // classful network. Connected routes match when the
                                                // address falls in the outgoing interface's primary
                                                // or secondary network, static routes when the
                                                // masked address equals the key, and other routes
                                                // when the address falls in the reachable
                                                // interface's network. A /26 beats a /24 that also
                                                // matches. On equal prefixes, connected and static
                                                // routes keep the first route seen and other routes
                                                // take the later one; the inner map is a HashMap, so
                                                // which tied route wins depends on its iteration
                                                // order.
                                                if ("C".equals(route.getMstrAlgoUsed())) {
                                                        if (Validate.getNetwork(command[4], route.getMstrSubnet()).equals(Validate.getNetwork(route.getMudOutgoing().getIp(), route.getMstrSubnet())) || !"".equals(route.getMudOutgoing().getIpSecondaryAddress()) && Validate.getNetwork(command[4], route.getMstrSubnet()).equals(Validate.getNetwork(route.getMudOutgoing().getIpSecondaryAddress(), route.getMstrSubnet()))) {
                                                                if (bestRoute == null) {
                                                                        bestRoute = route;
                                                                        strBestSubnetId = strSubnetId;
                                                                } else {
                                                                        if (Integer.parseInt(Validate.ipPrefix(route.getMstrSubnet())) > Integer.parseInt(Validate.ipPrefix(bestRoute.getMstrSubnet()))) {
                                                                                bestRoute = route;
                                                                                strBestSubnetId = strSubnetId;
                                                                        }
                                                                }
                                                        }
                                                } else if ("S".equals(route.getMstrAlgoUsed())) {
                                                        if (Validate.getNetwork(command[4], route.getMstrSubnet()).equals(strSubnetId)) {
                                                                if (bestRoute == null) {
                                                                        bestRoute = route;
                                                                        strBestSubnetId = strSubnetId;
                                                                } else {
                                                                        if (Integer.parseInt(Validate.ipPrefix(route.getMstrSubnet())) > Integer.parseInt(Validate.ipPrefix(bestRoute.getMstrSubnet()))) {
                                                                                bestRoute = route;
                                                                                strBestSubnetId = strSubnetId;
                                                                        }
                                                                }
                                                        }
                                                } else {
                                                        // Routes with no reachable interface, or with an
                                                        // empty reachable address, cannot be matched and are
                                                        // skipped.
                                                        if (route.getMudReachable() == null || route.getMudReachable().getIp().equals("")) {
                                                                continue;
                                                        }
                                                        if (Validate.getNetwork(command[4], route.getMstrSubnet()).equals(Validate.getNetwork(route.getMudReachable().getIp(), route.getMstrSubnet()))) {
                                                                if (bestRoute == null) {
                                                                        bestRoute = route;
                                                                        strBestSubnetId = strSubnetId;
                                                                } else {
                                                                        if (Integer.parseInt(Validate.ipPrefix(route.getMstrSubnet())) >= Integer.parseInt(Validate.ipPrefix(bestRoute.getMstrSubnet()))) {
                                                                                bestRoute = route;
                                                                                strBestSubnetId = strSubnetId;
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                                // If nothing matched, route stays null and no text is added; the
                                // result then depends on the lab sequence check at the end.
                                route = bestRoute;
                                strSubnetId = strBestSubnetId;

                                if (route != null) {
                                        if ("R".equals(route.getMstrAlgoUsed())) {

                                                String strViaMask = Validate.getNetwork(route.getMudVia().getIp(), null);
                                                String strReachMask = Validate.getNetwork(route.getMudReachable().getIp(), null);
                                                // Uses the same classless test as the listing. Only
                                                // a classless match whose network equals the chosen
                                                // key gets a detailed entry.
                                                if (!((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() && ((Router) route.getMudVia().getParentDevice()).getNversion() == 2 || route.getMudVia() != route.getMudReachable() && strViaMask.equals(strReachMask)) {
                                                        String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());

                                                        // A block with a single route prints the short
                                                        // one-line form; larger blocks print the detailed
                                                        // entry.
                                                        if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId)) {
                                                                String strBfrMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));

                                                                String strBfrWithMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));
                                                        } else if (strClasslessId.equals(strSubnetId)) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"rip\", distance 120" + " ," + "metric " + route.getMnCost() + "\n" + "  Redistribution via rip" + "\n  Last update from " + route.getMudVia().getIp() + ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago" + "\n" + "  Routing description Blocks:" + "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via" + " " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route metric is " + route.getMnCost()
                                                                        + ", traffic share count is 1 ");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"rip\", distance 120" + " ," + "metric " + route.getMnCost() + "\n" + "  Redistribution via rip" + "\n  Last update from " + route.getMudVia().getIp() + ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago" + "\n" + "  Routing description Blocks:" + "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via" + " " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route metric is " + route.getMnCost()
                                                                        + ", traffic share count is 1 ");

                                                                blAddHead = false;
                                                        }
                                                        tmpMaskSet.add(route.getMstrSubnet());
                                                } else {
                                                        String strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
                                                        if ("8".equals(strSummarizedMask)) {
                                                                strSummarizedMask = "255.0.0.0";
                                                        } else if ("16".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                                strSummarizedMask = "255.255.0.0";
                                                        } else if ("24".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                                strSummarizedMask = "255.255.255.0";
                                                        } else if ("32".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                                strSummarizedMask = "255.255.255.255";
                                                        }
                                                        strTmpBfr.append("Routing entry for " + strSubnetId + " " + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n  Known via \"rip\", distance 120  ,metric " + route.getMnCost() + "\n  Redistribution via rip" + "\n  Last update from " + route.getMudVia().getIp() + ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago" + "\n  Routing description Blocks:" + "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route metric is " + route.getMnCost()
                                                                + ", traffic share count is 1 ");

                                                        strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + "\n  Known via \"rip\", distance 120" + ",metric " + route.getMnCost() + "\n  Redistribution via rip" + "\n  Last update from " + route.getMudVia().getIp() + ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago" + "\n  Routing description Blocks:" + "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route metric is " + route.getMnCost()
                                                                + ", traffic share count is 1 ");
                                                        blAddHead = false;
                                                        tmpMaskSet.add(strSummarizedMask);
                                                }
                                        } else if ("O".equals(route.getMstrAlgoUsed())) {
                                                // The "_ipv6" form is cut at the first "_", so a
                                                // process id of "1_ipv6" shows as "ospf 1".
                                                String processId = route.getMudOutgoing().getMstrProcessId();
                                                if (processId.contains("_ipv6")) {
                                                    processId = processId.split("_")[0];
                                                }
                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n  Known via \"ospf " + processId + "\", distance 110, metric " + route.getMnCost());

                                                // As in the listing, "IA" in the EIGRP ASN field
                                                // marks an inter-area route.
                                                if ((route.getMstrEigrpAsn()!=null) && (route.getMstrEigrpAsn().equals("IA"))) {
                                                        strTmpBfr.append(", type inter area");
                                                } else {
                                                        strTmpBfr.append(", type intra area");
                                                }
                                                // The "from" address is the router id that the via
                                                // router maps to the via interface's process id. The
                                                // ages are fixed text.
                                                strTmpBfr.append("\n  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 04:09:25 ago" + "\n  Routing Description Blocks:" + "\n  * " + route.getMudVia().getIp() + ", from " + ((Router) route.getMudVia().getParentDevice()).getMpdProcessRouterIdMap().get(route.getMudVia().getMstrProcessId()) + " , 04:09:25 ago, via" + " " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n      Route metric is " + route.getMnCost() + ", traffic share count is 1 ");
                                                blAddHead = false;
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("D".equals(route.getMstrAlgoUsed())) {
                                                String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());

                                                // A one-route block shows the entry for the classful
                                                // network with the classful mask. Otherwise the
                                                // route's own mask is shown, and only when the
                                                // address's classless network equals the key before
                                                // "~".
                                                if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId.split("~")[0])) {

                                                        String strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
                                                        if ("8".equals(strSummarizedMask)) {
                                                                strSummarizedMask = "255.0.0.0";
                                                        } else if ("16".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                                strSummarizedMask = "255.255.0.0";
                                                        } else if ("24".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                                strSummarizedMask = "255.255.255.0";
                                                        } else if ("32".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                                strSummarizedMask = "255.255.255.255";
                                                        }

                                                        strTmpBfr.append("Routing entry for " + Validate.getNetwork(strSubnetId.split("~")[0], null) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat) + "\n" + "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost() + ", type internal\n" + "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n" + "  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", " + ShowTime(route.getDtFirstKnown()) + " ago\n" + "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n"
                                                                + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      Total delay is " + route.getMnDelay() + " microseconds, " + "minimum bandwidth is " + route.getMnBandwidt() + " Kbit/sec" + "\n" + "      Reliability 255/255, " + "minimum MTU 1500 bytes" + "\n" + "      Loading 1/255, Hops 1"));

                                                        strTmpBfrWithMask.append("Routing entry for " + Validate.getNetwork(strSubnetId.split("~")[0], null) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat) + "\n" + "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost() + ", type internal\n" + "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n" + "  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", " + ShowTime(route.getDtFirstKnown()) + " ago\n" + "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n"
                                                                + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      Total delay is " + route.getMnDelay() + " microseconds, " + "minimum bandwidth is " + route.getMnBandwidt() + " Kbit/sec" + "\n" + "      Reliability 255/255, " + "minimum MTU 1500 bytes" + "\n" + "      Loading 1/255, Hops 1"));
                                                } else if (strClasslessId.equals(strSubnetId.split("~")[0])) {

                                                        strTmpBfr.append("Routing entry for " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost() + ", type internal" + "\n" + "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n" + "  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", " + ShowTime(route.getDtFirstKnown()) + " ago" + "\n" + "  Routing Descriptor Blocks:" + "\n" + "  * " + strSubnetId.split("~")[0] + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      Total delay is " + route.getMnDelay() + " microseconds, " + "minimum bandwidth is " + route.getMnBandwidt() + " Kbit/sec" + "\n" + "      Reliability 255/255, " + "minimum MTU 1500 bytes" + "\n" + "      Loading 1/255, Hops 1");

                                                        strTmpBfrWithMask.append("Routing entry for " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost() + ", type internal" + "\n" + "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n" + "  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", " + ShowTime(route.getDtFirstKnown()) + " ago" + "\n" + "  Routing Descriptor Blocks:" + "\n" + "  * " + strSubnetId.split("~")[0] + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      Total delay is " + route.getMnDelay() + " microseconds, " + "minimum bandwidth is " + route.getMnBandwidt() + " Kbit/sec" + "\n" + "      Reliability 255/255, " + "minimum MTU 1500 bytes" + "\n" + "      Loading 1/255, Hops 1");

                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("B".equals(route.getMstrAlgoUsed())) {
                                                // As in the listing, a BGP route is shown only when
                                                // all three interfaces report "up"; otherwise
                                                // nothing is added.
                                                if ((route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudReachable().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudVia().getProtocolStatus().equalsIgnoreCase("up"))) {

                                                        String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());
                                                        if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId.split("~")[0])) {

                                                                String strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
                                                                if ("8".equals(strSummarizedMask)) {
                                                                        strSummarizedMask = "255.0.0.0";
                                                                } else if ("16".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                                        strSummarizedMask = "255.255.0.0";
                                                                } else if ("24".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                                        strSummarizedMask = "255.255.255.0";
                                                                } else if ("32".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                                        strSummarizedMask = "255.255.255.255";
                                                                }
                                                                strTmpBfr.append("Routing entry for " + (Validate.getNetwork(strSubnetId.split("~")[0], null)) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat)) + "\n" + "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric " + route.getMnCost() + "\n" + "  Tag 20, type external \n" + "  Last update from " + route.getMudVia().getIp() + " " + ShowTime(route.getDtFirstKnown()) + " ago\n" + "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
                                                                        + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      AS Hops 1 " + "\n" + "      Route tag 20" + "\n" + "      MPLS label: none");

                                                                strTmpBfrWithMask.append("Routing entry for " + (Validate.getNetwork(strSubnetId.split("~")[0], null)) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat)) + "\n" + "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric " + route.getMnCost() + "\n" + "  Tag 20, type external \n" + "  Last update from " + route.getMudVia().getIp() + " " + ShowTime(route.getDtFirstKnown()) + " ago\n" + "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
                                                                        + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      AS Hops 1 " + "\n" + "      Route tag 20" + "\n" + "      MPLS label: none");

                                                        } else if (strClasslessId.equals(strSubnetId.split("~")[0])) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric " + route.getMnCost() + "\n" + "  Tag 20, type external \n" + "  Last update from " + route.getMudVia().getIp() + " " + ShowTime(route.getDtFirstKnown()) + " ago" + "\n" + "  Routing Descriptor Blocks:" + "\n" + "  * " + strSubnetId.split("~")[0] + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
                                                                        + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      AS Hops 1 " + "\n" + "      Route tag 20" + "\n" + "      MPLS label: none");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric " + route.getMnCost() + "\n" + "  Tag 20, type external \n" + "  Last update from " + route.getMudVia().getIp() + " " + ShowTime(route.getDtFirstKnown()) + " ago" + "\n" + "  Routing Descriptor Blocks:" + "\n" + "  * " + strSubnetId.split("~")[0] + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
                                                                        + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      AS Hops 1 " + "\n" + "      Route tag 20" + "\n" + "      MPLS label: none");
                                                        }
                                                        tmpMaskSet.add(route.getMstrSubnet());
                                                }
                                        } else if ("S".equals(route.getMstrAlgoUsed())) {
                                                String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());
                                                // For a single-route block, the no-mask buffer gets
                                                // the detailed entry and the with-mask buffer gets
                                                // the one-line S form. The buffer choice below
                                                // decides which one is printed.
                                                if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId)) {
                                                        if (route.getMudVia() != null) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * " + route.getMudVia().getIp() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("S    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                        } else {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 (connected) " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("S    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                        }
                                                } else if (strClasslessId.equals(strSubnetId)) {
                                                        if (route.getMudVia() != null) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * " + route.getMudVia().getIp() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * " + route.getMudVia().getIp() + "\n     Route matric is 0" + ", traffic share count is 1");
                                                        } else if (!topology.getMstrLabType().equalsIgnoreCase("icnd2")) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");
                                                        } else if (route.getMudVia() == null) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");
                                                        } else {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n    " + route.getMudVia().getIp() + "\n" + "      Route metric is 0, traffic share count is 1" + "\n" + " * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n    " + route.getMudVia().getIp() + "\n" + "      Route metric is 0, traffic share count is 1" + "\n" + " * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");
                                                        }
                                                        blAddHead = false;
                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("C".equals(route.getMstrAlgoUsed())) {
                                                String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());

                                                // An address equal to the interface's own IP is
                                                // reported as "(connected)"; any other address in
                                                // the subnet is reported as "(connected, via
                                                // interface)". Both cases require the address's
                                                // network under the route mask to equal the key.
                                                if (!route.getMstrIp().equals(command[4])) {
                                                        if (strClasslessId.equals(strSubnetId)) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"connected\", distance 0, metric 0 (connected, via interface)" + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "    " + "Route metric is 0, traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"connected\", distance 0, metric 0 (connected, via interface)" + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "    " + "Route metric is 0, traffic share count is 1");
                                                                blAddHead = false;
                                                        }
                                                } else if (strClasslessId.equals(strSubnetId)) {
                                                        strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"connected\", distance 0, metric 0 (connected)" + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "    " + "Route metric is 0, traffic share count is 1");

                                                        strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"connected\", distance 0, metric 0 (connected)" + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "    " + "Route metric is 0, traffic share count is 1");
                                                        blAddHead = false;
                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        }
                                }

                                strTmpBfr.append(strTmpRIPBfr.toString());

                                strTmpBfrWithMask.append(strTmpRIPBfrWithMask.toString());

                                blAddHead = true;
                                String strTmp = null;
                                String mask = "";
                                if (tmpMaskSet != null && tmpMaskSet.size() > 0) {
                                        Iterator newItrst = tmpMaskSet.iterator();
                                        mask = (String) newItrst.next();
                                }
                                if (tmpMaskSet != null && tmpMaskSet.size() > 1) {

                                        String strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
                                        if ("8".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.0.0.0";
                                        } else if ("16".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                strSummarizedMask = "255.255.0.0";
                                        } else if ("24".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                strSummarizedMask = "255.255.255.0";
                                        } else if ("32".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                                strSummarizedMask = "255.255.255.255";
                                        }

                                        strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + tmpMaskSet.size() + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(strSummarizedMask, mstrFormat));

                                } else if (!"".equals(mask)) {
                                        // No heading is written in this path, so the replacements
                                        // leave the text unchanged and only select the no-mask
                                        // buffer.
                                        strTmp = strTmpBfr.toString().replace("$mask$", "").replace("$nMaxPrefix$", "" + Validate.getFormattedMask(mask, mstrFormat));
                                } else {
                                        strTmp = strTmpBfr.toString().replace("$mask$", "").replace("$nMaxPrefix$", "");
                                }
                                strBfrRouteTable.append(strTmp);

                                strTmpBfr = new StringBuffer();
                                strTmpBfrWithMask = new StringBuffer();

                        }
                        int nlabSqnc = 0;

                        try {
                                // A non-numeric lab sequence is logged and treated as 0.
                                nlabSqnc = Integer.parseInt(topology.getStrLabSeq());
                        } catch (Exception e) {
                                LOGGER.error(e + e.getMessage());
                        }

                        // An empty result with no classful block gives "% Network not in table".
                        // An empty result with a block found gives "% Subnet not in table" only
                        // from lab sequence 250 upward, and nothing below it. Non-empty text of 10
                        // characters or fewer is not printed.
                        if (strBfrRouteTable.length() == 0 && !blClassfulNetworkFound) {
                                ((Router) mudActiveDevice).getCliDesign().createPrompt("% Network not in table");
                        } else if (strBfrRouteTable.length() == 0 && blClassfulNetworkFound && nlabSqnc >= 250) {
                                ((Router) mudActiveDevice).getCliDesign().createPrompt("% Subnet not in table");
                        } else if (strBfrRouteTable.length() > 10) {

                                ((Router) mudActiveDevice).getCliDesign().createPrompt(strBfrRouteTable.toString());
                        }
                }

        } // process Method
    }
