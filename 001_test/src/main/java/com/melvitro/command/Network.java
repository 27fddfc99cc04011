/*
 * Applies a router CLI network command to the active router's simulated routing state, according
 * to the router's current mode. Without a leading no, it adds the network to BGP, EIGRP, a DHCP
 * pool, RIP or OSPF. With no, it removes the network from EIGRP, OSPF or a DHCP pool and prunes
 * routes held by neighbouring routers. The first constructor runs validate at once; the second
 * replays stored OSPF commands through createOspfProcess. For OSPF, createOspfProcess records the
 * network per process, then setOspf, getNeighbor and getTopplogy run in that order, then setDrBdr.
 */
package com.melvitro.command;

import com.melvitro.common.BGPUtil;
import com.melvitro.common.CommonUtils;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.BgpNetworkVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.DhcpPoolVO;
import com.melvitro.vo.EigrpNeighbourTable;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.ExcludedAddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfNetworkVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Prefix;
import com.melvitro.vo.RipNetworkTable;
import com.melvitro.vo.RipVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VarianceVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * All work happens in the constructors, because every other method is private, so creating an
 * instance is what applies the command to the router.
 */
public class Network extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Network.class.getName());

    VarianceVO varianceVO;
    ArrayList networkGroup = null;
    EigrpNetworkTable eigrpNetworkTable = null;
    /**
     * Written by validate's OSPF removal loop and by setOspf as they scan area maps, so after
     * either runs it holds whatever the latest lookup or creation left, which may be null.
     */
    OspfVO ospfVO = null;

    /**
     * mudActiveDevice and topology are assigned before validate because validate reads the command
     * tokens and mode from the device and the product version from the topology.
     */
    public Network(Device activeDevice, Topology topology) {
        mudActiveDevice = activeDevice;
        this.topology = topology;
        // Callers must pass a Router: this cast throws ClassCastException for any other Device
        // before validate's own instanceof test is reached.
        activeRouter = (Router) mudActiveDevice;
        validate();
    }

    /**
     * Rebuilds OSPF network state from saved command strings, passing each one to
     * createOspfProcess, which reads tokens 2, 3 and 5 as address, wildcard and area id;
     * mudActiveDevice is not set and validate is not called on this path.
     */
    public Network(Device activeDevice, HashMap<String, ArrayList<String>> routerOspfNetworkCommand, Topology topology) {
        activeRouter = (Router) activeDevice;
        this.topology = topology;
        // The map must hold an ipv4 entry, because the for-each dereferences the list directly and
        // a missing key throws NullPointerException.
        ArrayList<String> networkCommands = routerOspfNetworkCommand.get("ipv4");
        for (String networkCommand : networkCommands) {
            // String.split drops trailing empty strings, so the trailing space that stored
            // commands carry adds no extra token and the indices stay aligned with a typed
            // command.
            createOspfProcess(networkCommand.split(" "));
        }
    }

    /**
     * Both constructors assign this before any private method runs, and every router read or write
     * in this class goes through it or through mudActiveDevice.
     */
    Router activeRouter = null;
    /**
     * One helper per command object, used by createOspfProcess and setOspf for isAreaIdConflict,
     * setAreaId, getDate and setDrBdr.
     */
    OSPFUtil ospfUtil = new OSPFUtil();

    /**
     * Branches first on a leading no token and then on the router mode; command[2] is the address
     * in every branch. Error paths print a prompt and return, and some of them also call
     * setLog(false).
     */
    private void validate() {
        if (mudActiveDevice instanceof Router) {
            activeRouter = (Router) mudActiveDevice;
            // validateCommand holds the query-string tokens, which the OSPF add branch compares
            // with the literals A.B.C.D and area; deviceCommand and command are both the typed
            // tokens from the same device.
            String[] validateCommand = mudActiveDevice.getMstrQueryString();
            String[] deviceCommand = mudActiveDevice.getCommand();
            String[] command = activeRouter.getCommand();
            // Removal path: only EIGRP, OSPF and DHCP pool modes act on no, and in any other mode
            // the command changes nothing.
            if ("no".equalsIgnoreCase(command[0])) {

                // At least three tokens are needed because command[2] is read; the add branch
                // below repeats the same wildcard derivation and key.
                if (command.length >= 3 && "eigrpRouterConfig".equalsIgnoreCase(activeRouter.getMode())) {
                    String strWildcard = null;
                    if (command.length < 4) {
                        String[] octets = command[2].split("\\.");
                        int firstOct = Integer.parseInt(octets[0]);
                        if (firstOct >= 1 && firstOct <= 127) {
                            strWildcard = "0.255.255.255";
                        } else if (firstOct >= 128 && firstOct <= 191) {
                            strWildcard = "0.0.255.255";
                        } else if (firstOct >= 192 && firstOct <= 223) {
                            strWildcard = "0.0.0.255";
                        } else {
                            strWildcard = "0.0.0.0";
                        }
                    } else {
                        strWildcard = command[3];
                        // An explicit wildcard is passed through getMask and rejected when
                        // isValidMask fails, in which case the method returns before any table is
                        // touched.
                        if (!Validate.isValidMask(Validate.getMask(strWildcard))) {
                            activeRouter.getCliDesign().
                                    createPrompt("EIGRP: Invalid address/mask combination (discontiguous mask)");
                            activeRouter.getCliDesign().setLog(false);
                            return;
                        }
                    }
                    String networkId = Validate.getNetwork(command[2], Validate.getMask(strWildcard));
                    // The key is the network id, a tilde, and the wildcard as typed, or nothing if
                    // the wildcard was omitted. The same network entered with and without a
                    // wildcard therefore gives two keys, such as networkId~ and
                    // networkId~0.0.0.255.
                    String strKey = networkId + "~" + (command.length < 4 ? "" : command[3]);
                    String strAsNo = activeRouter.getMstrAutonomousNumber();
                    HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
                    // The EIGRP record for the router's current AS number must exist, since
                    // getNetworkTable is called on the result without a null check.
                    EigrpVO eigrpVo = mapEigrp.get(strAsNo);
                    HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
                    networkTableList.remove(strKey);
                    // An explicit iterator is used so that matching interfaces can be removed with
                    // itr.remove during the walk; removing through the map inside a for-each would
                    // throw ConcurrentModificationException.
                    Iterator itr = eigrpVo.getTopologyTable().keySet().iterator();
                    InterfaceVO inetrface = null;

                    while (itr.hasNext()) {
                        inetrface = (InterfaceVO) itr.next();
                        // Each topology interface is reduced with the command's mask, or a null
                        // (classful) mask without a wildcard, and compared with networkId.
                        String net = Validate.getNetwork(inetrface.getIp(), command.length < 4 ? null : Validate.getMask(strWildcard));
                        if (net.equalsIgnoreCase(networkId)) {
                            itr.remove();

                            // For a matched interface, every neighbour of every interface in the
                            // neighbour table is visited, not only the neighbours reached through
                            // the matched interface.
                            Collection<InterfaceVO> outNeighborList = eigrpVo.getNeighbourTable().keySet();
                            for (InterfaceVO interfaceVO : outNeighborList) {
                                HashMap<InterfaceVO, EigrpNeighbourTable> map
                                        = eigrpVo.getNeighbourTable().get(interfaceVO);
                                Collection<InterfaceVO> neighbourList = map.keySet();
                                for (InterfaceVO neighbour : neighbourList) {
                                    Router connectedRouter = (Router) neighbour.getParentDevice();
                                    // The outer routing-table lookup uses networkId and the inner
                                    // key is the interface's own subnet network; the route is
                                    // removed only when both keys are present.
                                    String strClassfulNetId = Validate.getNetwork(inetrface.getIp(),
                                            inetrface.getSubnet());
                                    if (connectedRouter.getMudRoutinTablemap().containsKey(networkId)) {
                                        HashMap<String, RouteVO> RouteMap
                                                = connectedRouter.getMudRoutinTablemap().get(networkId);
                                        if (RouteMap.containsKey(strClassfulNetId)) {
                                            RouteMap.remove(strClassfulNetId);
                                        }
                                    }
                                    // Each visited neighbour marks the matched interface as out of
                                    // EIGRP and clears that neighbour router's whole topology
                                    // table for the same AS number, so the connected router must
                                    // have an EIGRP record under that number.
                                    inetrface.setInEigrpNetwork(false);
                                    ((EigrpVO) connectedRouter.getMapEigrp().get(strAsNo)).
                                            getTopologyTable().clear();
                                }

                            }

                        }
                    }
                } else if ("ospfrouterconfig".equalsIgnoreCase(activeRouter.getMode())) {
                    // The stored command text below uses command[4] and command[5], so at least
                    // six tokens are needed; an invalid wildcard only prints the prompt in the
                    // else branch.
                    if (Validate.isValidWildCard(command[3])) {
                        String mask = Validate.getMask(command[3]);
                        String networkId = Validate.getNetwork(command[2], mask);
                        String processId = activeRouter.getMstrOspfProcessId();
                        // The process's area list is a list of maps from area id to OspfVO; the
                        // process must be present in getMpdOspfMap, because size is read from the
                        // result directly.
                        ArrayList ospfAreaArrList = (ArrayList) activeRouter.getMpdOspfMap().get(processId);
                        int areListSize = ospfAreaArrList.size();
                        Map ospfAreaMap = null;
                        boolean isExist = false;

                        //map which contains all area
                        if (areListSize != 0) {
                            for (int i = 0; i < areListSize; i++) {
                                ospfAreaMap = (HashMap) ospfAreaArrList.get(i);
                                Iterator areaItr = ospfAreaMap.keySet().iterator();
                                while (areaItr.hasNext()) {
                                    //get key of area i.e area # and get area ospfvo 
                                    ospfVO = (OspfVO) ospfAreaMap.get(areaItr.next());
                                    Set<OspfNetworkVO> networkList = null;

                                    // networkAddress comes from deviceCommand, the same typed
                                    // tokens, and serves both in the stored command text and as
                                    // the inner route key removed from neighbours.
                                    String networkAddress = Validate.getNetwork(deviceCommand[2],
                                            Validate.getMask(deviceCommand[3]));
                                    String networkCmd = networkAddress + " " + command[3] + " "
                                            + command[4] + " " + command[5];
                                    OspfNetworkVO ospfNetworkVO = null;
                                    // Every process's network set is scanned, but an entry is
                                    // removed only when the process is the current one and the
                                    // address, wildcard and network id all match. The break ends
                                    // the for-each right after the removal, before iterating the
                                    // changed set could throw ConcurrentModificationException.
                                    for (String process : activeRouter.getOspfNetworkMap().keySet()) {
                                        networkList = activeRouter.getOspfNetworkMap().get(process);
                                        for (OspfNetworkVO ospfNetworkVO1 : networkList) {
                                            if (ospfNetworkVO1.getNetIp().equals(command[2])
                                                    && ospfNetworkVO1.getNetWildcard().equals(command[3])
                                                    && ospfNetworkVO1.getNetwrkId().equals(networkAddress)
                                                    && process.equals(processId)) {
                                                networkList.remove(ospfNetworkVO1);
                                                break;
                                            }
                                        }
                                    }
                                    if (ospfVO != null) {
                                        ArrayList<String> ospfNetworkCommandList
                                                = activeRouter.getRouterOspfCommand().get("ipv4");
                                        if (ospfNetworkCommandList != null && ospfNetworkCommandList.contains("- network "
                                                + networkCmd + " ")) {
                                            ospfNetworkCommandList.remove("- network " + networkCmd + " ");
                                        }

                                        // The key is the network id, '*', and the mask, the same
                                        // form setOspf writes for this address and wildcard, so
                                        // this removes the entry that the add created.
                                        String check = (String) ospfVO.getMpdOspfNetworkTable().
                                                remove(networkId + "*" + mask);
                                        // For each adjacency in this area, the neighbour router
                                        // drops the route to networkAddress from the bucket keyed
                                        // by the classful network (null mask) of its connected
                                        // interface.
                                        ArrayList<OspfAdjacentTable> outNeighborList = ospfVO.getMalOspfAdjacentTable();
                                        for (Iterator<OspfAdjacentTable> it = outNeighborList.iterator();
                                                it.hasNext();) {
                                            OspfAdjacentTable ospfAdjacentTable = it.next();
                                            Router connectedRouter = (Router) ospfAdjacentTable.
                                                    getConnectedInterface().getParentDevice();
                                            String strClassfulNetId
                                                    = Validate.getNetwork(ospfAdjacentTable.getConnectedInterface().
                                                            getIp(),
                                                            null);
                                            if (connectedRouter.getMudRoutinTablemap().
                                                    containsKey(strClassfulNetId)) {
                                                HashMap<String, RouteVO> RouteMap = connectedRouter.
                                                        getMudRoutinTablemap().
                                                        get(strClassfulNetId);
                                                if (RouteMap.containsKey(networkAddress)) {
                                                    RouteMap.remove(networkAddress);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        activeRouter.getCliDesign().
                                createPrompt("OSPF: Invalid address/mask combination (discontiguous mask)");
                        activeRouter.getCliDesign().setLog(false);
                    }
                } else if ("dhcppoolconfig".equalsIgnoreCase(activeRouter.getMode())) {
                    DhcpActivePool activePool = new DhcpActivePool();
                    activePool.removeNetworkForDhcpPool(command, activeRouter);
                }
            } else {

                // BGP add runs only in BGP router mode when the topology's product version is
                // ICND2 or CCNA; unless this block returns, the mode checks below run afterwards
                // either way.
                if (activeRouter.getMode().equalsIgnoreCase("bgprouterconfig")
                        && (topology.getProdVersionType().
                                equalsIgnoreCase("ICND2") || topology.getProdVersionType().
                                equalsIgnoreCase("CCNA"))) {
                    BGPUtil bgpUtil = new BGPUtil();
                    String mask = "";
                    // The address must be in A.B.C.D form; otherwise the error marker is placed
                    // where findWrongPositionPlace points, and the method returns.
                    if (!Validate.isABCD(command[2])) {
                        List<String> strlist = new ArrayList<String>();
                        strlist.add("A.B.C.D");
                        activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[2],
                                (CommonUtils.findWrongPositionPlace(strlist, command[2])), -1);
                        return;
                    }
                    // A fifth token means a mask was given at command[4] and is checked with
                    // isValidMask; command[3] is not checked here. Without it, mask stays the
                    // empty string, which later marks the classful case.
                    if (command.length > 4) {
                        if (!Validate.isValidMask(command[4])) {
                            List<String> strlist = new ArrayList<String>();
                            strlist.add("A.B.C.D");
                            activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[4],
                                    (CommonUtils.findWrongPositionPlace(strlist, command[4])), -1);
                            return;
                        }
                        mask = command[4];
                    }
                    boolean exists = false;
                    ArrayList<BgpNetworkVO> bgpNetworkVOList = activeRouter.getBgpNetworkVOList();
                    for (BgpNetworkVO bgpNetworkVO : bgpNetworkVOList) {
                        exists = bgpUtil.isBgpNetworkVOExistsWithDefaultWeight(
                                activeRouter, command[2], mask);
                        if (exists) {
                            break;
                        }
                    }
                    // A network that isBgpNetworkVOExistsWithDefaultWeight already reports is not
                    // added again, and no peer is updated.
                    if (!exists) {
                        String networkId = null;
                        // With a mask, the network id is the masked address; without one, the
                        // typed address is used as it is.
                        if (!mask.equals("")) {
                            networkId = Validate.getNetwork(command[2], mask);
                        } else {
                            networkId = command[2];
                        }
                        if (networkId != null) {
                            // The local entry keeps the mask as typed, the empty string when none
                            // was given. Right after that, an empty mask becomes null, so the
                            // interface lookup, the peer entries and getNetwork all treat it as
                            // classful.
                            BgpNetworkVO bgpNetworkVO = new BgpNetworkVO();
                            bgpNetworkVO.setNetIp(command[2]);
                            bgpNetworkVO.setNetworkMask(mask);
                            activeRouter.getBgpNetworkVOList().add(bgpNetworkVO);
                            if (mask.equals("")) {
                                mask = null;
                            }
                            // Peers are updated only when some interface of this router matches
                            // the address and mask; otherwise the network is recorded locally and
                            // nothing else changes.
                            InterfaceVO identifiedInterfaceVO = bgpUtil.
                                    getInterfaceFromIPandMask(activeRouter,
                                            command[2], mask);
                            if (identifiedInterfaceVO != null) {
                                ArrayList<Router> connectedRouterList = bgpUtil.
                                        getConnectedRouterList(activeRouter);
                                for (Router connectedRouter : connectedRouterList) {
                                    boolean bgpNeighborshipExists = bgpUtil.
                                            isBgpNeighborshipExists(
                                                    activeRouter, connectedRouter);
                                    // Only peers with an existing BGP neighborship get a copy. Its
                                    // next hop is the neighbour address from the peer's own
                                    // record, its weight is "0", and its path is the remote AS
                                    // followed by " i", for example "65001 i".
                                    if (bgpNeighborshipExists) {
                                        BgpNeighborVO bgpVO = bgpUtil.getConnectedRouterBgpNeighborVO(
                                                connectedRouter, activeRouter);
                                        BgpNetworkVO shadowBgpNetworkVO
                                                = new BgpNetworkVO();
                                        shadowBgpNetworkVO.setNetIp(command[2]);
                                        shadowBgpNetworkVO.setNetworkMask(mask);
                                        shadowBgpNetworkVO.
                                                setNextHop(bgpVO.getNeighborIpAddress());
                                        shadowBgpNetworkVO.setWeight("0");
                                        shadowBgpNetworkVO.setPath(bgpVO.
                                                getNeighborRemoteAs() + " i");
                                        connectedRouter.getBgpNetworkVOList().add(
                                                shadowBgpNetworkVO);
                                        connectedRouter.setBgpDisplayAsPathEntry(true);
                                        HashMap<String, HashMap<String, RouteVO>> routingTableMap
                                                = connectedRouter.getMudRoutinTablemap();

                                        // This repeats the earlier interface lookup with the same
                                        // arguments; the result becomes the third interface passed
                                        // to the route.
                                        InterfaceVO tmpInterface = bgpUtil.
                                                getInterfaceFromIPandMask(activeRouter,
                                                        command[2],
                                                        mask);
                                        BgpNeighborVO activeRouterBgpVO
                                                = bgpUtil.getActiveRouterBgpNeighborVO(
                                                        activeRouter, connectedRouter);
                                        InterfaceVO outgoingInterfaceVO = null;
                                        InterfaceVO viaInterfaceVO = null;
                                        // The outgoing interface is the peer's port that matches
                                        // the active router's neighbour address, and the via
                                        // interface is the active router's port that matches the
                                        // peer's neighbour address.
                                        outgoingInterfaceVO = bgpUtil.
                                                searchForEquivalentInterface(connectedRouter,
                                                        connectedRouter.getPorts(),
                                                        activeRouterBgpVO.getNeighborIpAddress());
                                        viaInterfaceVO = bgpUtil.
                                                searchForEquivalentInterface(activeRouter,
                                                        activeRouter.getPorts(),
                                                        bgpVO.getNeighborIpAddress());
                                        // The peer's routing table has two levels: the outer key
                                        // is the classful network of the address (null mask), and
                                        // the inner key is the network under the typed mask, which
                                        // is classful again when no mask was given.
                                        String strClassfulNetId
                                                = Validate.getNetwork(command[2], null);
                                        String strNetId = null;
                                        strNetId = Validate.getNetwork(command[2], mask);
                                        HashMap<String, RouteVO> RouteMap
                                                = routingTableMap.get(strClassfulNetId);
                                        // The route is built with 0, 0, 90, source code "B" and
                                        // the three interfaces, and it is tagged with the peer's
                                        // BGP process id.
                                        RouteVO tmpRoute = new RouteVO(0, 0, 90, "B",
                                                outgoingInterfaceVO,
                                                viaInterfaceVO,
                                                tmpInterface);
                                        tmpRoute.setMstrBgpProcessId(connectedRouter.
                                                getMstrBgpProcessId());
                                        // A missing bucket is created holding this route. An
                                        // existing route for the same network is given the new one
                                        // through reEvaluate rather than being replaced. Otherwise
                                        // the route is added to the bucket.
                                        if (RouteMap == null) {
                                            RouteMap = new HashMap<String, RouteVO>();
                                            RouteMap.put(strNetId, tmpRoute);
                                            routingTableMap.put(strClassfulNetId, RouteMap);
                                        } else {
                                            RouteVO route = RouteMap.get(strNetId);
                                            if (route != null) {
                                                route.reEvaluate(tmpRoute);
                                            } else {
                                                RouteMap.put(strNetId, tmpRoute);
                                            }
                                        }
                                    }
                                    // The counters advance once per peer for each added network.
                                    // The active router's record gets sent current and total +1.
                                    // The peer's record gets received current and total +1 and
                                    // best-path-peer current and total +1. Both records' table
                                    // versions and both routers' main BGP table versions also go
                                    // up by one.
                                    if (bgpNeighborshipExists) {
                                        BgpNeighborVO activeRouterBgpVO
                                                = bgpUtil.getActiveRouterBgpNeighborVO(activeRouter,
                                                        connectedRouter);
                                        BgpNeighborVO connectedRouterBgpVO
                                                = bgpUtil.getConnectedRouterBgpNeighborVO(connectedRouter,
                                                        activeRouter);
                                        Prefix prefixSent = activeRouterBgpVO.getPrefixSent();
                                        int sent = prefixSent.getPrefixesCurrent();
                                        prefixSent.setPrefixesCurrent(sent + 1);
                                        int prefixSentTotal = prefixSent.getPrefixesTotal();
                                        prefixSent.setPrefixesTotal(prefixSentTotal + 1);
                                        activeRouterBgpVO.setPrefixSent(prefixSent);

                                        Prefix prefixReceived
                                                = connectedRouterBgpVO.getPrefixReceived();
                                        int received = prefixReceived.getPrefixesCurrent();
                                        prefixReceived.setPrefixesCurrent(received + 1);
                                        int prefixReceivedTotal = prefixReceived.
                                                getPrefixesTotal();
                                        prefixReceived.setPrefixesTotal(prefixReceivedTotal + 1);

                                        Prefix connectedPrefixSent
                                                = connectedRouterBgpVO.getPrefixSent();
                                        int bestPathPeer = connectedPrefixSent.getBestPathPeer();
                                        connectedPrefixSent.setBestPathPeer(bestPathPeer + 1);
                                        int bestPathPeerTotal = connectedPrefixSent.
                                                getBestPathPeerTotal();
                                        connectedPrefixSent.
                                                setBestPathPeerTotal(bestPathPeerTotal + 1);

                                        connectedRouterBgpVO.setPrefixReceived(prefixReceived);
                                        connectedRouterBgpVO.setPrefixSent(connectedPrefixSent);

                                        activeRouterBgpVO.
                                                setTableVersion(activeRouterBgpVO.
                                                        getTableVersion() + 1);
                                        connectedRouterBgpVO.
                                                setTableVersion(connectedRouterBgpVO.
                                                        getTableVersion() + 1);

                                        activeRouter.
                                                setBgpMainTableVersion(activeRouter.
                                                        getBgpMainTableVersion() + 1);
                                        connectedRouter.
                                                setBgpMainTableVersion(connectedRouter.
                                                        getBgpMainTableVersion() + 1);

                                        // Both routers are given the same entry count, computed
                                        // from the pair (active router, connected router) by
                                        // getTotalNetworkEnteries.
                                        activeRouter.setBgpNetworkEnteriesCount(bgpUtil.
                                                getTotalNetworkEnteries(activeRouter, connectedRouter));
                                        connectedRouter.setBgpNetworkEnteriesCount(bgpUtil.
                                                getTotalNetworkEnteries(activeRouter, connectedRouter));

                                    }
                                }
                            }
                        }
                    }
                }

                // EIGRP add is a separate if, not part of the chain below, so in EIGRP mode with
                // exactly three tokens the final three-token branch of that chain also runs after
                // this block.
                if (command.length >= 3 && "eigrpRouterConfig".equalsIgnoreCase(activeRouter.getMode())) {
                    String strWildcard = null;
                    if (command.length < 4) {
                        String[] octets = command[2].split("\\.");
                        int firstOct = Integer.parseInt(octets[0]);
                        if (firstOct >= 1 && firstOct <= 127) {
                            strWildcard = "0.255.255.255";
                        } else if (firstOct >= 128 && firstOct <= 191) {
                            strWildcard = "0.0.255.255";
                        } else if (firstOct >= 192 && firstOct <= 223) {
                            strWildcard = "0.0.0.255";
                        } else {
                            strWildcard = "0.0.0.0";
                        }
                    } else {
                        strWildcard = command[3];
                        if (!Validate.isValidMask(Validate.getMask(strWildcard))) {
                            activeRouter.getCliDesign().createPrompt("EIGRP"
                                    + ": Invalid address/mask combination (discontiguous mask)");
                            activeRouter.getCliDesign().setLog(false);
                            return;
                        }
                    }
                    String networkId = Validate.getNetwork(command[2], Validate.getMask(strWildcard));
                    String strKey = networkId + "~" + (command.length < 4 ? "" : command[3]);
                    String strAsNo = activeRouter.getMstrAutonomousNumber();
                    HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
                    EigrpVO eigrpVo = mapEigrp.get(strAsNo);
                    HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
                    // put replaces any earlier entry under the same key, so repeating the command
                    // keeps a single entry; neighbour and topology state are not touched here.
                    EigrpNetworkTable networkTable = new EigrpNetworkTable();
                    networkTable.setMstrNetworkNumber(networkId);
                    networkTable.setMstrWildcardMask(strWildcard);
                    networkTable.setNAsNo(strAsNo);
                    networkTableList.put(strKey, networkTable);
                }

                // A DHCP pool network needs the address and a mask token; with only three tokens
                // the method returns without any prompt.
                if (command.length >= 3 && "dhcppoolconfig".equalsIgnoreCase(activeRouter.getMode())) {

                    String maskIp = "";
                    String networkNumber = command[2];
                    if (command.length < 4) {
                        return;
                    }
                    // command[3] is read here, once four tokens are known to exist.
                    if (Validate.isABCD(command[3])) {
                        // a mask whose last octet is written as 00 or 000 is normalised through getNetwork
                        if (!command[3].split("\\.")[3].equals("000")
                                && !command[3].split("\\.")[3].equals("00")) {
                            maskIp = command[3];
                        } else {
                            maskIp = Validate.getNetwork(command[3], null);
                        }
                    } else if (command[3].contains("/")) {
                        // Prefix form drops the first character and requires exactly two digits,
                        // then a value in 8..30: '/24' passes, '/8' leaves one digit and is
                        // refused, and '/31' is out of range.
                        String maskPrefix = command[3].substring(1);
                        char[] c = maskPrefix.toCharArray();
                        if (maskPrefix.length() != 2 || !Character.isDigit(c[0]) || !Character.isDigit(c[1])) {
                            activeRouter.getCliDesign().createPrompt("Invalid network mask prefix");
                            return;
                        } else {
                            int prf = Integer.parseInt(maskPrefix);
                            if ((8 > prf) || (prf > 30)) {
                                activeRouter.getCliDesign().createPrompt("Invalid network mask prefix");
                                return;
                            }
                            // Any '000' in the dotted mask returned by prefixMask is shortened to
                            // '0' before the mask is used.
                            maskIp = Validate.prefixMask(maskPrefix);
                            maskIp = maskIp.replaceAll("000", "0");
                        }
                    } else if (!Validate.isABCD(command[3])) {
                        List<String> strlist = new ArrayList<String>();
                        strlist.add("A.B.C.D");
                        mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(command[3],
                                (CommonUtils.findWrongPositionPlace(strlist, command[3])), -1);
                        return;
                    }
                    boolean validIpAndMask = false;
                    boolean validMask = false;
                    DhcpActivePool dhcpActivePool = activeRouter.getActivePool();
                    DhcpPoolVO poolVO = dhcpActivePool.getPoolVO();
                    // startIp and endIp are the network and last address for the mask, and the
                    // usable range starts one address inside each end; the full usable list is
                    // built for the exclusion test.
                    String startIp = Validate.getNetwork(networkNumber, maskIp);
                    String endIp = Validate.getLastIpAddress(networkNumber, maskIp);

                    String firstUsableIp = Validate.getNextIpAddress(startIp);
                    String lastUsableIp = Validate.getPreviousIpAddress(endIp);

                    List<String> usableIpList = Validate.getPoolIPList(firstUsableIp, lastUsableIp);

                    // The network is refused only when a single excluded range covers every usable
                    // address, so a partial overlap passes. An empty usable list is contained in
                    // any list and is therefore refused whenever some range has both bounds set.
                    if (activeRouter.getExcludedIpRangeList().size() > 0) {
                        for (int i = 0; i < activeRouter.getExcludedIpRangeList().size(); i++) {
                            ExcludedAddressVO excludedVO = (ExcludedAddressVO) activeRouter.getExcludedIpRangeList().get(i);
                            if (excludedVO.getExcludeIpLowAddress() != null
                                    && excludedVO.getExcludeIpHighAddress() != null) {
                                List<String> list = Validate.getPoolIPList(excludedVO.getExcludeIpLowAddress(),
                                        excludedVO.getExcludeIpHighAddress());
                                if (list.containsAll(usableIpList)) {
                                    activeRouter.getCliDesign().createPrompt("% network"
                                            + " is overlaping with exclude ip range in the pool.");
                                    return;
                                }
                            }
                        }
                    }

                    // validIpAndMask chooses between applying the network and the invalid-network
                    // prompt, but the overlap test below is checked before it.
                    validIpAndMask = Validate.validateIpAndMaskforDhcp(networkNumber, maskIp);

                    // Unless the router's isBlConfMsg flag is set, a pool whose address list
                    // already holds both the first and the last usable address gets the overlap
                    // prompt, and nothing changes.
                    if (!activeRouter.isBlConfMsg()
                            && (dhcpActivePool.getPoolIPList() != null
                            && dhcpActivePool.getPoolIPList().contains(firstUsableIp)
                            && dhcpActivePool.getPoolIPList().contains(lastUsableIp))) {
                        activeRouter.getCliDesign().createPrompt("% Subnet overlaps with an existing "
                                + "subnet [" + networkNumber + ", " + maskIp
                                + "] in this pool.");
                    } else if (validIpAndMask) {
                        // A secondary network is added only when the pool already has addresses,
                        // and otherwise nothing happens. A prefix-form mask token is replaced in
                        // the command array by the dotted mask before the array is handed on.
                        if (command.length > 4 && command[4].equals("secondary")) {
                            if (dhcpActivePool.getPoolIPList() != null && dhcpActivePool.getPoolIPList().size() > 0) {
                                if (command[3].contains("/")) {
                                    command[3] = maskIp;
                                }
                                dhcpActivePool.createSecondaryNetworkForDHCPPool(command, activeRouter);
                            }
                        } else {
                            // A primary network replaces the current pool: any existing addresses
                            // are reset first, then the pool record gets the new network,
                            // broadcast, mask and usable range before the pool is built from the
                            // command.
                            if (dhcpActivePool.getPoolIPList() != null && dhcpActivePool.getPoolIPList().size() > 0) {
                                dhcpActivePool.resetPoolNetwork();
                            }
                            poolVO.setNetworkId(startIp);
                            poolVO.setBroadcastId(endIp);
                            poolVO.setNetworkMask(maskIp);
                            poolVO.setStartIpAddr(firstUsableIp);
                            poolVO.setEndIpAddr(lastUsableIp);
                            dhcpActivePool.createNetworkForDHCPPool(command, mudActiveDevice);
                        }
                    } else {
                        activeRouter.getCliDesign().createPrompt(networkNumber + " / " + maskIp + " is an invalid network.");
                        activeRouter.getCliDesign().setLog(false);
                    }
                } else if ("ripRouterConfig".equalsIgnoreCase(activeRouter.getMode())) {
                    String strMask = null;
                    String strNetId = null;
                    strNetId = Validate.getNetwork(command[2], strMask);
                    RipVO ripVO = activeRouter.getMudRipVo();
                    RipNetworkTable networkTable = new RipNetworkTable();
                    networkTable.setMstrNetId(strNetId);
                    networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
                    networkTable.setNVersion(activeRouter.getNversion());
                    ripVO.addToNetworkTable(activeRouter, networkTable);
                } else if (activeRouter.getMode().equalsIgnoreCase("ospfrouterconfig")) {
                    // OSPF add needs the six-token query form with A.B.C.D at position 2 and area
                    // at position 4; any other shape falls through with no action and no prompt.
                    if (validateCommand.length == 6 && validateCommand[2].equalsIgnoreCase("A.B.C.D")
                            && validateCommand[4].equalsIgnoreCase("area")) {
                        String processId = activeRouter.getMstrOspfProcessId();
                        boolean mask = Validate.isValidMask(Validate.getMask(command[3]));

                        if (mask) {
                            activeRouter.getMpdProcessRouterIdMap().get(processId);
                            // The command text is saved only when the process has a router-id
                            // entry. Each token is followed by a space, so tokens t0..t5 are
                            // stored as 't0 t1 t2 t3 t4 t5 ' with a trailing space, and a string
                            // already in the list is not added twice.
                            if (activeRouter.getMpdProcessRouterIdMap().containsKey(processId)) {
                                String commandSrt = "";
                                ArrayList<String> routerOspfCommand = new ArrayList<String>();
                                if (activeRouter.getRouterOspfCommand().get("ipv4") != null) {
                                    routerOspfCommand = activeRouter.getRouterOspfCommand().get("ipv4");
                                }
                                for (String srt : mudActiveDevice.getCommand()) {
                                    commandSrt = commandSrt + srt + " ";
                                }
                                // When the router has no ipv4 list yet, the new list created above
                                // is stored holding just this command.
                                if (activeRouter.getRouterOspfCommand() != null
                                        && activeRouter.getRouterOspfCommand().get("ipv4") != null) {
                                    if (!activeRouter.getRouterOspfCommand().get("ipv4").contains(commandSrt)) {
                                        routerOspfCommand.add(commandSrt);
                                        activeRouter.getRouterOspfCommand().put("ipv4", routerOspfCommand);
                                    }
                                } else {
                                    routerOspfCommand.add(commandSrt);
                                    activeRouter.getRouterOspfCommand().put("ipv4", routerOspfCommand);
                                }
                            }
                            // createOspfProcess runs even when no router id is recorded for the
                            // process, so the network state is built even when the command text
                            // was not saved.
                            createOspfProcess(command);
                        } else {
                            activeRouter.getCliDesign().createPrompt("OSPF: Invalid address/mask combination (discontiguous mask)");
                            activeRouter.getCliDesign().setLog(false);
                        }
                    }
                } else if (command.length == 3) {
                    // Reached with exactly three tokens in any mode not handled above, including
                    // BGP mode; only the router's network number is set.
                    Router router = (Router) mudActiveDevice;
                    activeRouter.setMstrNetworkNumber(command[2]);
                }
            }
        }
    }

    /**
     * Adds one OSPF network to the current process. It checks the wildcard, refuses an entry
     * already owned by another process, and adds to the process's network set unless
     * isAreaIdConflict objects. If the process has an area list, it then places the network in an
     * area and updates the matching interfaces. command[4] is only copied into the command text.
     */
    private void createOspfProcess(String[] command) {
        String processId = activeRouter.getMstrOspfProcessId();
        boolean mask = Validate.isValidMask(Validate.getMask(command[3]));
        activeRouter.getMpdProcessRouterIdMap().get(processId);
        if (mask) {
            String networkAddress = Validate.getNetwork(command[2],
                    Validate.getMask(command[3]));
            Set<OspfNetworkVO> networkList = null;
            String networkCmd = networkAddress + " " + command[3] + " "
                    + command[4] + " " + command[5];
            OspfNetworkVO ospfNetworkVO = null;
            // If another process already holds the same address, wildcard and network id, the
            // method returns before changing any state, so setDrBdr is skipped as well.
            for (String process : activeRouter.getOspfNetworkMap().keySet()) {
                networkList = activeRouter.getOspfNetworkMap().get(process);
                for (OspfNetworkVO ospfNetworkVO1 : networkList) {
                    if (ospfNetworkVO1.getNetIp().equals(command[2])
                            && ospfNetworkVO1.getNetWildcard().equals(command[3])
                            && ospfNetworkVO1.getNetwrkId().equals(networkAddress) && !process.equals(processId)) {
                        return;
                    }
                }
            }
            if (activeRouter.getOspfNetworkMap().containsKey(processId)) {
                networkList = activeRouter.getOspfNetworkMap().get(processId);
                // isAreaIdConflict answers with a string, and only "false" adds a new entry;
                // "true" and "entryExist" leave the set unchanged, but the area, interface and
                // setDrBdr steps after this still run.
                String conflict = ospfUtil.isAreaIdConflict(networkList, networkAddress,
                        command[2], command[3], command[5]);
                if (conflict.equalsIgnoreCase("true")) {
                    // conflicting area id: the network is not added
                } else if (conflict.equalsIgnoreCase("entryExist")) {
                    // entry already present: nothing to add
                } else if (conflict.equalsIgnoreCase("false")) {
                    ospfNetworkVO = new OspfNetworkVO();
                    ospfNetworkVO.setNetIp(command[2]);
                    ospfNetworkVO.setNetWildcard(command[3]);
                    ospfNetworkVO.setNetAreaId(command[5]);
                    ospfNetworkVO.setNetwrkId(networkAddress);
                    ospfNetworkVO.setNetwrkCommand(networkCmd);
                    ospfNetworkVO.setNetworkMask(Validate.getMask(command[3]));
                    networkList.add(ospfNetworkVO);
                }
            } else {
                // First network for this process: a new set holding this entry is created and
                // registered under the process id.
                ospfNetworkVO = new OspfNetworkVO();
                ospfNetworkVO.setNetIp(command[2]);
                ospfNetworkVO.setNetWildcard(command[3]);
                ospfNetworkVO.setNetAreaId(command[5]);
                ospfNetworkVO.setNetwrkId(networkAddress);
                ospfNetworkVO.setNetwrkCommand(networkCmd);
                ospfNetworkVO.setNetworkMask(Validate.getMask(command[3]));
                networkList = new HashSet<OspfNetworkVO>();
                networkList.add(ospfNetworkVO);
                activeRouter.getOspfNetworkMap().put(processId, networkList);
            }
            // The area and interface steps require the process's area list and run in a fixed
            // order: setOspf, then getNeighbor, then getTopplogy, each with the address and the
            // mask derived from the wildcard.
            if (activeRouter.getMpdOspfMap() != null
                    && activeRouter.getMpdOspfMap().containsKey(processId)) {
                setOspf(command, networkAddress, processId, ospfNetworkVO);
                getNeighbor(command[2], Validate.getMask(command[3]));
                getTopplogy(command[2], Validate.getMask(command[3]));
            }

            // setDrBdr runs for every valid wildcard, whether or not the network was added; any
            // exception is logged and printed, and the command still completes.
            try {
                ospfUtil.setDrBdr(activeRouter);
            } catch (Exception e) {
                LOGGER.error(e + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // An invalid wildcard leaves all state unchanged; it only prints the prompt and calls
            // setLog(false).
            activeRouter.getCliDesign().createPrompt("OSPF: Invalid address/mask combination "
                    + "(discontiguous mask)");
            activeRouter.getCliDesign().setLog(false);
        }
    }
    private Map<String, Set<InterfaceVO>> interfaceMap = new HashMap<String, Set<InterfaceVO>>();

    /**
     * Places the network in the area named by deviceCommand[5]. The process's area maps are
     * searched in list order; a found area gets the router id, process id and network entry, and
     * otherwise a new area record is created. setAreaId is called on every path.
     */
    private void setOspf(String[] deviceCommand, String networkAddress,
            String processId, OspfNetworkVO ospfNetworkVO) {
        String previousRouterId = null;
        ArrayList ospfAreaArrList = (ArrayList) activeRouter.getMpdOspfMap().get(processId);
        int areListSize = ospfAreaArrList.size();
        Map ospfAreaMap = null;
        boolean isExist = false;

        if (areListSize != 0) {
            for (int i = 0; i < areListSize; i++) {
                ospfAreaMap = (HashMap) ospfAreaArrList.get(i);
                // The first map in list order that holds the area id wins; when the loop finds no
                // match, ospfAreaMap is left pointing at the last map in the list.
                ospfVO = (OspfVO) ospfAreaMap.get(deviceCommand[5]);
                if (ospfVO != null) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                ospfVO.setMstrRouterId((String) activeRouter.getMpdProcessRouterIdMap().get(processId));
                ospfVO.setMstrProcessId(activeRouter.getMstrOspfProcessId());
                // The key is networkAddress, '*', and getMask of the wildcard, and the value is
                // networkAddress; validate's OSPF removal deletes this same key.
                ospfVO.getMpdOspfNetworkTable().put(networkAddress + "*" + Validate.getMask(deviceCommand[3]), networkAddress);
                ospfAreaMap.put(deviceCommand[5], ospfVO);
                ospfUtil.setAreaId(activeRouter, deviceCommand[2],
                        Validate.getMask(deviceCommand[3]),
                        deviceCommand[5], activeRouter.getMstrOspfProcessId(),
                        topology);
                return;
            } else {
                ospfUtil.setAreaId(activeRouter, deviceCommand[2],
                        Validate.getMask(deviceCommand[3]),
                        deviceCommand[5], activeRouter.getMstrOspfProcessId(),
                        topology);
                ospfVO = new OspfVO();
                ospfVO.setOspfAreaCreationTime(ospfUtil.getDate());
                ospfVO.setMstrRouterId((String) activeRouter.getMpdProcessRouterIdMap().get(processId));
                ospfVO.setMstrProcessId(activeRouter.getMstrOspfProcessId());
                ospfVO.getMpdOspfNetworkTable().put(networkAddress + "*" + Validate.getMask(deviceCommand[3]), networkAddress);
                ospfAreaMap.put(deviceCommand[5], ospfVO);
            }
        } else {
            // Empty area list: a new map holding only this area is appended, which gives the list
            // its first map.
            ospfUtil.setAreaId(activeRouter, deviceCommand[2],
                    Validate.getMask(deviceCommand[3]),
                    deviceCommand[5], activeRouter.getMstrOspfProcessId(),
                    topology);
            ospfAreaMap = new HashMap();
            ospfVO = new OspfVO();
            ospfVO.setOspfAreaCreationTime(ospfUtil.getDate());
            ospfVO.setMstrRouterId((String) activeRouter.getMpdProcessRouterIdMap().get(processId));
            ospfVO.setMstrProcessId(activeRouter.getMstrOspfProcessId());
            ospfVO.getMpdOspfNetworkTable().put(networkAddress + "*" + Validate.getMask(deviceCommand[3]), networkAddress);
            ospfAreaMap.put(deviceCommand[5], ospfVO);
            ospfAreaArrList.add(ospfAreaMap);
        }
    }

    /**
     * Calls ospfTopologyConverse, with the interface as argument, on each port or sub-interface
     * whose address falls in the given network under the given mask. A port with an address is
     * compared directly; a port with a null or empty address is not called itself, and its
     * sub-interfaces are checked instead.
     */
    private void getTopplogy(String networkIp, String networkMask) {
        Set keys = activeRouter.getPorts().keySet();
        // Ports are fetched by key through getPorts(String), and the loop walks an array copy of
        // the key set rather than the live set.
        Object[] ospfKeys = keys.toArray();
        String interfaceNetId = null;
        String networkId = null;
        for (int i = 0; i < ospfKeys.length; i++) {
            InterfaceVO interfaceVo = activeRouter.getPorts(ospfKeys[i].toString());
            if (interfaceVo.getIp() != null && !interfaceVo.getIp().isEmpty()) {
                interfaceNetId = Validate.getNetwork(interfaceVo.getIp(), networkMask);
                // networkId does not depend on the interface and is recomputed on every pass; the
                // match is plain string equality of the two masked addresses.
                networkId = Validate.getNetwork(networkIp, networkMask);
                if (interfaceNetId.equals(networkId)) {
                    interfaceVo.ospfTopologyConverse(interfaceVo);
                }
            } else {
                for (String key : interfaceVo.getSubInfMap().keySet()) {
                    InterfaceVO subInterfaceVo = (InterfaceVO) interfaceVo.getSubInfMap().get(key);
                    if (subInterfaceVo != null) {
                        interfaceNetId = Validate.getNetwork(subInterfaceVo.getIp(), networkMask);
                        networkId = Validate.getNetwork(networkIp, networkMask);
                        if (interfaceNetId.equals(networkId)) {
                            subInterfaceVo.ospfTopologyConverse(subInterfaceVo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same interface matching as getTopplogy, but calls ospfAdjcentConverse. A sub-interface
     * passes itself as the argument.
     */
    private void getNeighbor(String networkIp, String networkMask) {
        Set keys = activeRouter.getPorts().keySet();
        Object[] ospfKeys = keys.toArray();
        String interfaceNetId = null;
        String networkId = null;
        for (int i = 0; i < ospfKeys.length; i++) {
            InterfaceVO interfaceVo = activeRouter.getPorts(ospfKeys[i].toString());
            if (interfaceVo.getIp() != null && !interfaceVo.getIp().isEmpty()) {
                interfaceNetId = Validate.getNetwork(interfaceVo.getIp(), networkMask);
                networkId = Validate.getNetwork(networkIp, networkMask);
                if (interfaceNetId.equals(networkId)) {
                    // Called once for each matching interface; createOspfProcess runs this method
                    // before getTopplogy for the same network and mask.
                    interfaceVo.ospfAdjcentConverse(interfaceVo);
                }
            } else {
                for (String key : interfaceVo.getSubInfMap().keySet()) {
                    InterfaceVO subInterfaceVo = (InterfaceVO) interfaceVo.getSubInfMap().get(key);
                    if (subInterfaceVo != null) {
                        interfaceNetId = Validate.getNetwork(subInterfaceVo.getIp(), networkMask);
                        networkId = Validate.getNetwork(networkIp, networkMask);
                        if (interfaceNetId.equals(networkId)) {
                            subInterfaceVo.ospfAdjcentConverse(subInterfaceVo);
                        }
                    }
                }
            }
        }
    }
}
