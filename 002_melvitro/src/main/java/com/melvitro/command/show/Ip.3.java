package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfDatabaseVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class Ip extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
    Router activeRouter = null;


    /**
     * Adds Passive List.
     *
     * @return the list of passive interfaces, or an empty string when none is passive.
     */

    private String getPassiveInterfaceList() {

        // The heading is written first and thrown away at the end if no interface is passive.
        StringBuffer mstrPassiveList = new StringBuffer();
        mstrPassiveList.append("  Passive Interface(s):\n");
        Set keys = activeRouter.getPorts().keySet();
        int countadded = 0;
        Object[] ospfKeys = keys.toArray();
        for (int v = 0; v < ospfKeys.length; v++) {
            InterfaceVO audInterfaceVo = (activeRouter.getPorts(ospfKeys[v].toString()));

            if (audInterfaceVo.isPassive()) {
                countadded++;
                mstrPassiveList.append("    " + audInterfaceVo.getLocalInterfaceFullName() + "\n");
            }
        }
        // Returning an empty string, rather than a bare heading, lets callers leave the section
        // out.
        if (countadded < 1) {
            mstrPassiveList = new StringBuffer();
        }
        return mstrPassiveList.toString();
    }

    /**
     * A router id from the loopback is used when there is one. Otherwise the id comes from the
     * highest candidate interface address.
     */
    private String getRouterId() {
        //get the Ip of all interfaces and find max among all of them, unless a loopback id is available

        Router ausdRouter = (Router) mudActiveDevice;
        HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
        Iterator<String> iterat = ports.keySet().iterator();
        String key = null;
        boolean availableIp = true;
        Set<String> ipAddressSet = new HashSet<String>();

        while (iterat.hasNext()) {
            key = iterat.next();
            InterfaceVO interfaceVO = ports.get(key);

            // Subinterfaces are read only when the parent interface has no address of its own, so
            // an addressed parent hides its subinterfaces. Addresses seen twice are stored once.
            if (!interfaceVO.getIp().equals("")) {
                ipAddressSet.add(interfaceVO.getIp());
            } else {
                Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
                if (subInterfaceMap != null) {
                    Iterator<String> subItr = subInterfaceMap.keySet().iterator();
                    while (subItr.hasNext()) {
                        InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
                        if (!subInterfaceVO.getIp().equals("")) {
                            ipAddressSet.add(subInterfaceVO.getIp());
                        }
                    }
                }
            }
        }

        String loopbackIp = null;
        if (ausdRouter.isLoopbackSet()) {
            loopbackIp = Validate.getLoopBackId(ausdRouter, ausdRouter.getMpdProcessRouterIdMap());
        }

        // A loopback that is set but yields no id also falls back to the highest interface
        // address.
        if (loopbackIp == null) {
            return Validate.getMaxIpOfInterfaces(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
        } else {
            return loopbackIp;
        }
    }

    /**
     * Returns true as soon as the interface address falls in any network of any EIGRP autonomous
     * system. A null interface or any exception gives false.
     */
    public boolean isEigrpInterface(InterfaceVO intVO) {
        try {
            HashMap<String, EigrpVO> eigrpMap = activeRouter.getMapEigrp();
            Iterator<String> iterAsn = eigrpMap.keySet().iterator();
            while (iterAsn.hasNext()) {
                String strAsn = iterAsn.next();
                HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
                EigrpVO eigrpVo = mapEigrp.get(strAsn);


                HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();

                if (intVO != null) {
                    Iterator<String> iterNetwork = networkTableList.keySet().iterator();
                    while (iterNetwork.hasNext()) {
                        String strNetwork = iterNetwork.next();
                        // Network keys look like "network~wildcard". A key with no wildcard is
                        // matched with a null mask, which leaves the default mask to
                        // Validate.getNetwork.
                        String[] networkWildcard = strNetwork.split("~");
                        String strInterfaceNetwork = null;
                        String strMask = null;
                        if (networkWildcard.length == 1) {
                            strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), null);
                        } else {
                            strMask = Validate.getMask(networkWildcard[1]);
                            strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), strMask);
                        }

                        if (strInterfaceNetwork != null && strInterfaceNetwork.equals(networkWildcard[0])) {
                            return true;
                        } else {
                            continue;
                        }
                    }
                } else {
                    continue;
                }
            }


        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
        }

        return false;
    }

    /**
     * Rebuilds the stored OSPF link-state database of the active router for each IPv4 process that
     * has a router id, then refreshes the prompt. Any exception is logged and ends the whole
     * rebuild, so later processes keep their old database and the prompt is not refreshed.
     */
    private void setDataBase() {

        OspfDatabaseVO ospfDatabaseVO2 = null;

        OSPFUtil oSPFUtil = new OSPFUtil();
        Long processCreationTime = null;

        try {
            StringBuffer buffer = new StringBuffer();
            OspfVO ausdOspfVO = null;
            Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
            Object processKeys[] = apdOspfProcessKeys.toArray();

            ArrayList rouetrList = new ArrayList();
            ArrayList areaArrList = null;
            Map areaMap = null;

            String areaId = null;
            ArrayList ausdActiveList = null;

            String timeElapsed = "";
            for (int i = 0; i < processKeys.length; i++) {

                // Processes with no router id yet, and keys containing "_ipv6", are skipped and
                // keep whatever database they already had.
                if (activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null && !processKeys[i].toString().contains("_ipv6")) {
                    processCreationTime = (Long) activeRouter.getMpdProcessCreationMap().get(processKeys[i]);
                    areaArrList = (ArrayList) activeRouter.getMpdOspfMap().get(processKeys[i]);
                    InterfaceVO ausdActiveInterface = null;
                    // The previous database is read before the new one is built, so it can be
                    // compared with the new one for age resets.
                    Set<OspfDatabaseVO> databaseLstOld = (Set) activeRouter.getOspfDatabaseMap().get(processKeys[i]);
                    int changedLinkCount = 0;
                    boolean backbone = false;
                    Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
                    Set<OspfDatabaseVO> NeghbrdatabaseLst = new HashSet<OspfDatabaseVO>();
                    // With no configured areas, the new set gets neither summary LSAs nor any
                    // entries of its own; it can only hold entries gathered from neighbors.
                    if (areaArrList.size() != 0) {
                        for (int k = 0; k < areaArrList.size(); k++) {
                            areaMap = (HashMap) areaArrList.get(k);
                            Iterator areaItr = areaMap.keySet().iterator();

                            while (areaItr.hasNext()) {
                                // Link counts start again for each area. The total goes into the
                                // router LSA built for this area.
                                int linkCount = 0;
                                changedLinkCount = 0;
                                areaId = areaItr.next().toString();
                                ausdOspfVO = (OspfVO) areaMap.get(areaId);

                                ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
                                long elapsed = System.currentTimeMillis() - processCreationTime;
                                if (areaId.equals("0") && areaMap.keySet().size() > 1) {
                                    backbone = true;
                                }

                                for (Object key : activeRouter.getPorts().keySet()) {
                                    ausdActiveInterface = (InterfaceVO) activeRouter.getPorts().get(key);
                                    // An interface counts only if it has an area, its line and
                                    // protocol are both up, and both its area and its process
                                    // match the ones being built.
                                    if (ausdActiveInterface.getMstrAreaId() != null && ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && ausdActiveInterface.getStatus().equalsIgnoreCase("up") && ausdActiveInterface.getMstrAreaId().equals(areaId) && ausdActiveInterface.getMstrProcessId().equals(processKeys[i])) {
                                        // A serial interface with an OSPF neighbor counts as two
                                        // links, like a numbered point-to-point link in an OSPF
                                        // router LSA. Example: one such serial plus one Ethernet
                                        // gives 3.
                                        if (ausdActiveInterface.getType() == 's') {
                                            if (ausdActiveInterface.isOspfNeighbor()) {
                                                linkCount = linkCount + 2;
                                            } else {
                                                linkCount++;
                                            }
                                        } else {
                                            linkCount++;
                                        }
                                    }
                                }
                                backbone = true;
                                ospfDatabaseVO2 = new OspfDatabaseVO();
                                ospfDatabaseVO2.setAdvRouter((String) activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
                                ospfDatabaseVO2.setAge(activeRouter.age);
                                ospfDatabaseVO2.setAreaId(areaId);
                                ospfDatabaseVO2.setCount(0);
                                ospfDatabaseVO2.setLink(linkCount);
                                ospfDatabaseVO2.setLinkId((String) activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
                                ospfDatabaseVO2.setRouterId((String) activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
                                ospfDatabaseVO2.setType("RLSA");
                                ospfDatabaseVO2.setRoute(activeRouter);
                                changedLinkCount = linkCount;
                                InterfaceVO ausdConnectedInterface = null;
                                // Each adjacency points to a neighbor router. Non-router devices
                                // on the far side are ignored.
                                for (int j = 0; j < ausdActiveList.size(); j++) {
                                    OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j);
                                    ausdActiveInterface = ausdOspfAdjacentTable.getOutgoingInterface();
                                    ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
                                    if (ausdConnectedInterface.getParentDevice() instanceof Router) {
                                        Router connectedRouter = (Router) ausdConnectedInterface.getParentDevice();
                                        String nbrRouterId = "";
                                        int linkCountN = 0;
                                        // The neighbor's router id is looked up under the process
                                        // id of its own connected interface, not under this
                                        // router's process key.
                                        nbrRouterId = ((String) connectedRouter.getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()));
                                        // Only neighbors with a router id are added to rouetrList.
                                        // The same router can be added more than once, once per
                                        // adjacency or area.
                                        if (nbrRouterId != null) {
                                            int c = 0;
                                            for (Object key : connectedRouter.getPorts().keySet()) {
                                                InterfaceVO inter = (InterfaceVO) connectedRouter.getPorts().get(key);
                                                // Same qualifying rule as for the local router, but
                                                // applied to the neighbor's ports with this router's
                                                // area and process key.
                                                if (inter.getMstrAreaId() != null && inter.getProtocolStatus().equalsIgnoreCase("up") && inter.getStatus().equalsIgnoreCase("up") && inter.getMstrAreaId().equals(areaId) && inter.getMstrProcessId().equals(processKeys[i])) {
                                                    c++;
                                                    if (inter.getType() == 's') {
                                                        if (inter.isOspfNeighbor()) {
                                                            linkCountN = linkCountN + 2;
                                                        } else {
                                                            linkCountN++;
                                                        }
                                                    } else {
                                                        linkCountN++;
                                                    }
                                                }
                                            }
                                            rouetrList.add(connectedRouter);
                                            OspfDatabaseVO ospfDatabaseVO1 = new OspfDatabaseVO();
                                            ospfDatabaseVO1.setAdvRouter(nbrRouterId);
                                            ospfDatabaseVO1.setAge(connectedRouter.age);
                                            ospfDatabaseVO1.setAreaId(areaId);
                                            ospfDatabaseVO1.setCount(0);
                                            ospfDatabaseVO1.setLinkId(nbrRouterId);
                                            ospfDatabaseVO1.setRouterId(nbrRouterId);
                                            ospfDatabaseVO1.setLink(linkCountN);
                                            ospfDatabaseVO1.setType("RLSA");
                                            ospfDatabaseVO1.setRoute(connectedRouter);
                                        }
                                        if (ausdActiveInterface.getStatus().equalsIgnoreCase("up") && ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")) {
                                            if (ausdActiveInterface.getType() == 's') {
                                                changedLinkCount = changedLinkCount - 2;
                                            } else {
                                                changedLinkCount--;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        InterfaceVO ausdConnectedInterface = null;
                        Iterator dbItr = databaseLst.iterator();
                        // Summary LSAs from OSPFUtil are merged into the new set after all areas
                        // have been processed.
                        databaseLst.addAll(oSPFUtil.addSummaryLSA(activeRouter));
                    }
                    // The comparison needs an earlier database. On the first build every entry
                    // keeps the age it was given.
                    if (databaseLstOld != null && databaseLst != null) {
                        // The router lock is held while ages are reset, because checkifchanged
                        // writes to the entries and to their routers.
                        synchronized (activeRouter) {
                            checkifchanged(databaseLstOld, databaseLst);
                        }
                    }
                    // The LSAs of every collected neighbor are pulled in under this router's
                    // process key. Duplicates merge only as far as the set's equality allows.
                    for (int j = 0; j < rouetrList.size(); j++) {
                        Set<OspfDatabaseVO> NLSA = connectedRLSA((Router) rouetrList.get(j), processKeys[i].toString());
                        NeghbrdatabaseLst.addAll(NLSA);
                    }
                    Iterator NeghbrItr = NeghbrdatabaseLst.iterator();
                    while (NeghbrItr.hasNext()) {
                        OspfDatabaseVO nebrDatabaseVO = (OspfDatabaseVO) NeghbrItr.next();
                        boolean matchForund = false;
                        // A neighbor entry is dropped when its link id and advertising router both
                        // match an entry already in the new set, ignoring case. The router's own
                        // entries therefore always win.
                        for (OspfDatabaseVO databaseVO : databaseLst) {
                            if (databaseVO.getLinkId().equalsIgnoreCase(nebrDatabaseVO.getLinkId()) && databaseVO.getAdvRouter().equalsIgnoreCase(nebrDatabaseVO.getAdvRouter())) {
                                matchForund = true;
                                break;
                            }
                        }
                        if (matchForund) {
                            NeghbrItr.remove();
                        }
                    }
                    databaseLst.addAll(NeghbrdatabaseLst);
                    // The new set replaces the stored one under the string form of the process
                    // key.
                    activeRouter.getOspfDatabaseMap().put(processKeys[i].toString(), databaseLst);
                }
            }

            topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Resets to 0 the age of each new entry whose type, area and link id match an old entry but
     * whose link count differs. The age of the router that entry points to is reset as well. New
     * entries with no old match, or with an unchanged count, keep their age. Every new entry is
     * checked against every old one.
     */
    private void checkifchanged(Set<OspfDatabaseVO> oldLst, Set<OspfDatabaseVO> newLst) {

        Iterator newItr = newLst.iterator();
        while (newItr.hasNext()) {
            OspfDatabaseVO newVo = (OspfDatabaseVO) newItr.next();

            Iterator oldItr = oldLst.iterator();
            while (oldItr.hasNext()) {
                OspfDatabaseVO oldVo = (OspfDatabaseVO) oldItr.next();
                if (newVo.getType().equalsIgnoreCase(oldVo.getType()) && newVo.getAreaId().equalsIgnoreCase(oldVo.getAreaId()) && newVo.getLinkId().equalsIgnoreCase(oldVo.getLinkId())) {
                    if (oldVo.getLink() != newVo.getLink()) {
                        newVo.setAge(0L);
                        (newVo.getRoute()).age=0;
                    }
                }
            }
        }
    }
}
