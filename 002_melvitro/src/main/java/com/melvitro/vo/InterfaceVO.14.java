package com.melvitro.vo;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * An interface of a simulated device. Its RIP logic finds same-subnet neighbours on a router's
 * advertised networks and echoes RIP debug messages to router command lines.
 */
public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {
    /**
     * The topology searched for devices connected to an interface during neighbour discovery.
     */
    private Topology topology;

    /**
     * The CLI of this router receives the sent-update debug lines. It starts as null, so it must
     * be set before RIP debugging prints anything, or the call throws NullPointerException.
     */
    Router audRouter = null;

    /**
     * Builds and registers the RIP neighbour table for one router interface, prints sent and
     * received debug lines where debugging is enabled, then runs topology convergence. Interfaces
     * on non-router devices are ignored entirely.
     */
    public void ripNeighbourConverge(InterfaceVO infVo) {
        if (infVo.getParentDevice() instanceof Router) {
            String mstrClassLess = null;
            Router activeRouter = (Router) infVo.getParentDevice();
            activeRouter.getMudRoutinTablemap();
            RipVO ripVo = activeRouter.getMudRipVo();
            Iterator<RipNetworkTable> iterNetworkTable = ripVo.getNetworkTable().iterator();
            ArrayList<InterfaceVO> alConnected = null;
            String subnetMask = infVo.getSubnet();
            String ipAddress = infVo.getIp();
            String netId = null;
            String strClassfulNetId = null;
            String classFullMaskId = null;
            long mnMaxHopCount = 0L;
            long mnMinHopCount = 0L;
            boolean nullString = false;
            HashMap<String, RouteVO> udRoutes = null;
            HashSet<String> aliveNbrs = new HashSet<>();
            HashSet<InterfaceVO> deadNbrs = new HashSet<>();
            StringBuffer ripDebugBuffer = new StringBuffer();
            String netid = null;
            RipDebugVO audRipDebugVO = null;
            // The IP must be non-null. An empty IP skips both the neighbour scan and the
            // convergence step.
            if (!ipAddress.equals("")) {
                // The classful network picks the matching network row. The subnetted network is
                // what neighbours must share.
                strClassfulNetId = Validate.getNetwork(ipAddress, null);
                netId = Validate.getNetwork(ipAddress, subnetMask);
                while (iterNetworkTable.hasNext()) {
                    RipNeighbourTable nieghbourTable = new RipNeighbourTable();
                    RipNetworkTable udNetworkRow = iterNetworkTable.next();
                    // A row matches on the classful network, so a router configured for a major
                    // network covers all of its subnets. The interface must also be
                    // administratively and protocol up.
                    if (udNetworkRow.getMstrNetId().equals(strClassfulNetId) && "up".equals(infVo.getStatus())
                            && "up".equals(infVo.getProtocolStatus())) {
                        nieghbourTable.setInfVoOutgoing(infVo);
                        nieghbourTable.setMstrNetworkNumber(netId);
                        nieghbourTable.setMnVersionNt(udNetworkRow.getNVersion());
                        nieghbourTable.setMboolAutoSummNt(udNetworkRow.isMstrAutoSumm());
                        // The returned list must not be null, since its size is read
                        // unconditionally below.
                        alConnected = Validate.getAllConnectedDevices(infVo, topology);
                        // Debug output of the updates sent by the active router
                        if (activeRouter.isRipDebug() && (!activeRouter.isBlTelnet()
                                || activeRouter.isBlTelnet() && activeRouter.isMblTermMon())) {
                            // The map is rebuilt here just before its keys are read, so each debug
                            // line reflects the current topology. The same call repeats for every
                            // receiving router.
                            iterateRipTopology();
                            Iterator netIdItr = ripTopologyIterateMap.keySet().iterator();
                            // This flag becomes true only if the topology map has at least one
                            // entry. It decides whether the suppressed null update is reported
                            // below.
                            boolean blDebugDisplayed = false;
                            while (netIdItr.hasNext()) {
                                blDebugDisplayed = true;
                                netid = netIdItr.next().toString();
                                audRipDebugVO = ripTopologyIterateMap.get(netid);
                                // Only versions 2 and 1 print anything. Any other version value
                                // produces no sent-update output.
                                if (activeRouter.getNversion() == 2) {
                                    // With auto-summary on, each entry is printed as its classful
                                    // network and classful prefix, ignoring the entry's mask.
                                    // Without it, the entry's own mask is used for both the
                                    // network and the prefix.
                                    if (activeRouter.isMRipAutoSummary() && !infVo.isBlRipPassive()) {
                                        if (activeRouter.isTimestampsBool()) {
                                            ripDebugBuffer = new StringBuffer();
                                            // Version 2 updates go to the RIPv2 multicast group
                                            // 224.0.0.9. Version 1 updates below go to the limited
                                            // broadcast 255.255.255.255.
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ")" + "\n");
                                            if (!nullString) {
                                                ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                        + ": RIP: build update entries " + " \n");
                                            } else {
                                                ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                        + ": RIP: build update entries " + "\n");
                                            }
                                            ripDebugBuffer.append("*"
                                                    + activeRouter.getLogFormattedDate()
                                                    + ":   "
                                                    + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                    + "/"
                                                    + Validate.getClassFullMaskPrefix(Validate.getNetwork(audRipDebugVO
                                                    .getIp(), null)) + " via 0.0.0.0, metric " + audRipDebugVO.getHops() + ", tag 0");
                                        } else {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append("RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ")" + "\n");
                                            if (!nullString) {
                                                ripDebugBuffer.append("RIP: build update entries " + " \n");
                                            } else {
                                                ripDebugBuffer.append("RIP: build update entries " + "\n");
                                            }
                                            ripDebugBuffer.append("   "
                                                    + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                    + "/"
                                                    + Validate.getClassFullMaskPrefix(Validate.getNetwork(audRipDebugVO
                                                    .getIp(), null)) + " via 0.0.0.0, metric " + audRipDebugVO.getHops() + ", tag 0");
                                        }
                                        // trim() drops the trailing newline so the message ends at
                                        // its last entry. The sent-update lines go to the
                                        // audRouter CLI, not to activeRouter's.
                                        audRouter.getCliDesign()
                                                .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                        ripDebugBuffer = null;
                                    } else if (!infVo.isBlRipPassive()) {
                                        if (activeRouter.isTimestampsBool()) {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ") " + "\n");
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: build update entries " + "\n");
                                            // Network and prefix are built from the entry's own
                                            // mask, so subnets are printed as they are.
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate() + ":   "
                                                    + Validate.getNetwork(audRipDebugVO.getIp(), audRipDebugVO.getMask())
                                                    + Validate.getFormattedMask(audRipDebugVO.getMask(), "prefix") + " via 0.0.0.0,"
                                                    + " metric " + audRipDebugVO.getHops() + ", tag 0");
                                        } else {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append("RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ") " + "\n");
                                            ripDebugBuffer.append("RIP: build update entries " + "\n");
                                            ripDebugBuffer.append("   "
                                                    + Validate.getNetwork(audRipDebugVO.getIp(), audRipDebugVO.getMask())
                                                    + Validate.getFormattedMask(audRipDebugVO.getMask(), "prefix") + " via 0.0.0.0,"
                                                    + " metric " + audRipDebugVO.getHops() + ", tag 0");
                                        }
                                        audRouter.getCliDesign()
                                                .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                        ripDebugBuffer = null;
                                    }
                                } else if (activeRouter.getNversion() == 1 && !infVo.isBlRipPassive()) {
                                    if (activeRouter.isTimestampsBool()) {
                                        ripDebugBuffer = new StringBuffer();
                                        // Version 1 updates are broadcast and carry no mask, so
                                        // the entry line has no prefix.
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                + ": RIP: sending v1 update to 255.255.255.255 via "
                                                + infVo.getLocalInterfaceFullName() + " ("
                                                + infVo.getIp() + ") " + "\n");
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                + ": RIP: build update entries " + "\n");
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate() + ":   "
                                                + "network 220.1.2.0 metric 1" + "\n");
                                    } else {
                                        ripDebugBuffer = new StringBuffer();
                                        ripDebugBuffer.append("RIP: sending v1 update to 255.255.255.255 via "
                                                + infVo.getLocalInterfaceFullName() + " ("
                                                + infVo.getIp() + ") " + "\n");
                                        ripDebugBuffer.append("RIP: build update entries " + "\n");
                                        ripDebugBuffer.append("   " + "network 220.1.2.0 metric 1" + "\n");
                                    }
                                    audRouter.getCliDesign().restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                    ripDebugBuffer = null;
                                }
                            }
                            // Nothing to advertise: report a suppressed null update
                            if (!blDebugDisplayed && !getMStrKey().startsWith("l")) {
                                // This block runs only when the map had no entries, so
                                // ripDebugBuffer was never set to null inside the loop. It still
                                // holds the empty buffer created at the top, or the null-update
                                // text built here.
                                if (activeRouter.getNversion() == 2) {
                                    if (!infVo.isBlRipPassive()) {
                                        if (activeRouter.isTimestampsBool()) {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ")" + "\n");
                                            ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                    + ": RIP: build update entries "
                                                    + "- suppressing null update \n");
                                        } else {
                                            ripDebugBuffer = new StringBuffer();
                                            ripDebugBuffer.append(": RIP: sending v2 update to 224.0.0.9 via "
                                                    + infVo.getLocalInterfaceFullName() + " ("
                                                    + infVo.getIp() + ")" + "\n");
                                            ripDebugBuffer.append(": RIP: build update entries - suppressing null update \n");
                                        }
                                    }
                                } else if (activeRouter.getNversion() == 1 && !infVo.isBlRipPassive()) {
                                    if (activeRouter.isTimestampsBool()) {
                                        ripDebugBuffer = new StringBuffer();
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                + ": RIP: sending v1 update to 255.255.255.255 via "
                                                + infVo.getLocalInterfaceFullName() + " ("
                                                + infVo.getIp() + ") " + "\n");
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate()
                                                + ": RIP: build update entries "
                                                + "- suppressing null update" + "\n");
                                        ripDebugBuffer.append("*" + activeRouter.getLogFormattedDate() + ":   "
                                                + "network 220.1.2.0 metric 1" + "\n");
                                    } else {
                                        ripDebugBuffer = new StringBuffer();
                                        ripDebugBuffer.append("RIP: sending v1 update to 255.255.255.255 via "
                                                + infVo.getLocalInterfaceFullName() + " ("
                                                + infVo.getIp() + ") " + "\n");
                                        ripDebugBuffer.append("RIP: build update entries - suppressing null update" + "\n");
                                        ripDebugBuffer.append("   " + "network 220.1.2.0 metric 1" + "\n");
                                    }
                                }
                                // This prints for version 2 and for a non-passive version 1
                                // interface. For a passive version 2 interface, the untouched
                                // empty buffer is printed.
                                audRouter.getCliDesign()
                                        .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                            }
                        }
                        mnMinHopCount = 0L;
                        mnMaxHopCount = 0L;
                        // Neighbours are collected from every device the topology links to this
                        // interface, not only routers.
                        for (int nLoop = 0; nLoop < alConnected.size(); nLoop++) {
                            InterfaceVO udTmpIntVoConnected = alConnected.get(nLoop);
                            // A connected interface counts as a RIP neighbour only if it is
                            // non-null, not passive, up/up and has a non-blank IP. Its network
                            // under its own mask must equal netId, and its mask must equal this
                            // interface's mask. An equal network with a different mask is
                            // rejected.
                            if (udTmpIntVoConnected != null && !udTmpIntVoConnected.isBlRipPassive()
                                    && "up".equals(udTmpIntVoConnected.getStatus())
                                    && "up".equals(udTmpIntVoConnected.getProtocolStatus())
                                    && udTmpIntVoConnected.getIp() != null
                                    && !udTmpIntVoConnected.getIp().trim().equals("")
                                    && netId.equals(Validate.getNetwork(udTmpIntVoConnected.getIp(),
                                    udTmpIntVoConnected.getSubnet()))
                                    && subnetMask.equals(udTmpIntVoConnected.getSubnet())) {
                                // Only router neighbours have a CLI and debug settings to echo the
                                // received update to.
                                if (udTmpIntVoConnected.getParentDevice() instanceof Router) {
                                    Router connectedRouter = (Router) udTmpIntVoConnected.getParentDevice();
                                    // Debug output of the updates received by the neighbouring router
                                    if (connectedRouter.isRipDebug() && (!connectedRouter.isBlTelnet()
                                            || connectedRouter.isBlTelnet() && connectedRouter.isMblTermMon())) {
                                        // The received lines print once per map entry on each
                                        // receiving router that has debugging on. Terminal monitor
                                        // is required when that router is reached over telnet.
                                        iterateRipTopology();
                                        Iterator netIdItr = ripTopologyIterateMap.keySet().iterator();
                                        while (netIdItr.hasNext()) {
                                            netid = netIdItr.next().toString();
                                            audRipDebugVO = ripTopologyIterateMap.get(netid);
                                            // The passive check is on the sending interface, not
                                            // the receiving one. A passive sender prints nothing
                                            // on the neighbour, though the neighbour is still
                                            // added below.
                                            if (connectedRouter.getNversion() == 2 && !infVo.isBlRipPassive()) {
                                                // The summary format follows the receiving router's
                                                // own auto-summary setting, not the sender's.
                                                if (connectedRouter.isMRipAutoSummary()) {
                                                    if (connectedRouter.isTimestampsBool()) {
                                                        ripDebugBuffer = new StringBuffer();
                                                        ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                                + ": RIP: received v2 update from "
                                                                + infVo.getIp() + " on "
                                                                + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                        ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                                + ":   "
                                                                + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                                + "/"
                                                                + Validate.getClassFullMaskPrefix(Validate.getNetwork(audRipDebugVO
                                                                .getIp(), null)) + " via 0.0.0.0 in "
                                                                + audRipDebugVO.getHops() + " hops" + "\n");
                                                    } else {
                                                        ripDebugBuffer = new StringBuffer();
                                                        ripDebugBuffer.append("RIP: received v2 update from "
                                                                + infVo.getIp() + " on "
                                                                + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                        ripDebugBuffer.append("   "
                                                                + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                                + "/"
                                                                + Validate.getClassFullMaskPrefix(Validate.getNetwork(audRipDebugVO
                                                                .getIp(), null)) + " via 0.0.0.0 in "
                                                                + audRipDebugVO.getHops() + " hops" + "\n");
                                                    }
                                                } else {
                                                    if (connectedRouter.isTimestampsBool()) {
                                                        ripDebugBuffer = new StringBuffer();
                                                        ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                                + ": RIP: received v2 update from "
                                                                + infVo.getIp() + " on "
                                                                + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                        ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                                + ":   "
                                                                + Validate.getNetwork(audRipDebugVO.getIp(), audRipDebugVO.getMask())
                                                                + Validate.getFormattedMask(audRipDebugVO.getMask(), "prefix")
                                                                + " via 0.0.0.0 in "
                                                                + audRipDebugVO.getHops() + " hops" + "\n");
                                                    } else {
                                                        ripDebugBuffer = new StringBuffer();
                                                        ripDebugBuffer.append("RIP: received v2 update from "
                                                                + infVo.getIp() + " on "
                                                                + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                        ripDebugBuffer.append("   "
                                                                + Validate.getNetwork(audRipDebugVO.getIp(), audRipDebugVO.getMask())
                                                                + Validate.getFormattedMask(audRipDebugVO.getMask(), "prefix")
                                                                + " via 0.0.0.0 in "
                                                                + audRipDebugVO.getHops() + " hops" + "\n");
                                                    }
                                                }
                                                // Received-update messages go to the neighbour's own
                                                // CLI, unlike sent updates.
                                                connectedRouter.getCliDesign()
                                                        .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                                ripDebugBuffer = null;
                                            } else if (connectedRouter.getNversion() == 1 && !infVo.isBlRipPassive()) {
                                                if (connectedRouter.isTimestampsBool()) {
                                                    ripDebugBuffer = new StringBuffer();
                                                    ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                            + ": RIP: received v1 update from "
                                                            + infVo.getIp() + " on "
                                                            + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                    ripDebugBuffer.append("*" + connectedRouter.getLogFormattedDate()
                                                            + ":   "
                                                            + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                            + " in " + audRipDebugVO.getHops()
                                                            + " hops" + "\n");
                                                } else {
                                                    ripDebugBuffer = new StringBuffer();
                                                    ripDebugBuffer.append("RIP: received v1 update from "
                                                            + infVo.getIp() + " on "
                                                            + udTmpIntVoConnected.getLocalInterfaceFullName() + "\n");
                                                    ripDebugBuffer.append("   "
                                                            + Validate.getNetwork(audRipDebugVO.getIp(), null)
                                                            + " in " + audRipDebugVO.getHops()
                                                            + " hops" + "\n");
                                                }
                                                connectedRouter.getCliDesign()
                                                        .restrictedCreatePrompt(ripDebugBuffer.toString().trim());
                                                ripDebugBuffer = null;
                                            }
                                        }
                                    }
                                }
                                // The neighbour is added for every interface that passes the
                                // filter, whatever its device type. The router check above gates
                                // only the received-update debug lines.
                                nieghbourTable.addToNeighborTable(alConnected.get(nLoop));
                            }
                        }
                        // The neighbour table is stored even when no connected interface passed
                        // the filter, so an empty table can be registered.
                        ripVo.adNeighbor(nieghbourTable);
                        aliveNbrs.add(nieghbourTable.getMstrNetworkNumber());
                        // Only the first network row that matches the classful network while the
                        // interface is up/up builds a neighbour table. Later rows for the same
                        // network are never examined once this break runs.
                        break;
                    }
                    // This is reached only when the matching row did not lead to the break above,
                    // meaning the interface is not up/up. The scan then continues with the
                    // remaining rows.
                    if (udNetworkRow.getMstrNetId().equals(strClassfulNetId)) {
                        deadNbrs.add(infVo);
                    }
                }
            }
            // Convergence runs for any interface with an IP, whether or not a network row matched
            // or the interface was up. It always comes after the neighbour table is stored.
            if (!ipAddress.equals("")) {
                ripTopologyConverge(infVo);
            }
        }
    }

    /**
     * Maps a network id to the debug entry printed for it. Because this is a HashMap, the order in
     * which entries are printed is not defined.
     */
    HashMap<String, RipDebugVO> ripTopologyIterateMap = new HashMap<>();
}
