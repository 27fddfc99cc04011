package com.melvitro.vo;

import com.melvitro.command.Ping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> { 

    private boolean splithorizon = true;
    private static final Logger LOGGER =
            Logger.getLogger(InterfaceVO.class.getName());
    private String frameRelayOspfLinkType = "";
    private String mstrIpv6EigrpId = "";
    private Set<String> cmdConfigured = new HashSet<String>();
    private Map<String, GLBPVO> glbpGroupMap =
            new HashMap<String, GLBPVO>();
    private Topology topology;

    /**
     * Adds this interface, and for frame relay each qualifying sub-interface, to the IPv6 EIGRP
     * topology table of every ASN on the router, then runs neighbour convergence.
     */
    private void createIpv6EigrpProcess(Router mudActiveRouter) {
        try {

            HashMap hmapEigrp = mudActiveRouter.getMapIpv6Eigrp();
            // Only an interface whose protocol is up, whose IPv6 link-local address is set, and
            // whose EIGRP id matches the router's non-empty IPv6 AS number takes part.
            if (this.getProtocolStatus().equalsIgnoreCase("up")
                    && !mudActiveRouter.getMstrIpv6AutonomousNumber().equals("")
                    && (this.getIpv6Info() != null)
                    && !this.getIpv6Info().getLinkLocalAddress().equals("")
                    && (mudActiveRouter.getMstrIpv6AutonomousNumber().equalsIgnoreCase(this.getMstrIpv6EigrpId()))) {
                Iterator iterEigrpMap = hmapEigrp.keySet().iterator();
                String strAsn = null;
                while (iterEigrpMap.hasNext()) {
                    strAsn = (String) iterEigrpMap.next();
                    EigrpVO eigrpVo = (EigrpVO) hmapEigrp.get(strAsn);

                    // A hello fires only when the counter is an exact multiple of this ASN's IPv6
                    // hello interval. An interval of 0 throws, and the outer catch then ends the
                    // whole pass, including the sub-interface work.
                    if ((getNEigrpCntr()
                            % getIpv6HelloInterval(strAsn)) == 0) {
                        HashMap topologyMap = eigrpVo.getIpv6TopologyTable();
                        EigrpReachable udEigrpReachable = new EigrpReachable(strAsn, this, this, this, this, this, new Date(), 0L);
                        // Topology entries are keyed by the interface object, and one is created
                        // on first use so that later hellos append to the same entry.
                        EigrpTopologyTable udEigrpTopologyEntry =
                                (EigrpTopologyTable) topologyMap.get(this);
                        if (udEigrpTopologyEntry == null) {
                            udEigrpTopologyEntry = new EigrpTopologyTable(this);
                            topologyMap.put(this, udEigrpTopologyEntry);
                        }
                        udEigrpTopologyEntry.addToReachable(udEigrpReachable);

                        // A convergence failure is logged per ASN so that the other ASNs are still
                        // processed.
                        try {
                            this.eigrpIpv6NeighborConverge(strAsn);
                        } catch (Exception e) {
                            LOGGER.error("EIGRP: Error occurred in EIGRP Neighbor Converge "+e+e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (getMstrTechnology().equals("framerelay")) {
                HashMap<String, InterfaceVO> subInterfaceMap =
                        this.getSubInfMap();
                if (subInterfaceMap != null && subInterfaceMap.size() > 0) {
                    Iterator<String> iterSubInfKey =
                            subInterfaceMap.keySet().iterator();
                    while (iterSubInfKey.hasNext()) {
                        String strSubInfKey = iterSubInfKey.next();

                        InterfaceVO udSubInterface =
                                subInterfaceMap.get(strSubInfKey);

                        // Sub-interfaces must also have their line status up, unlike the main
                        // interface check above.
                        if (udSubInterface.getProtocolStatus().equalsIgnoreCase("up")
                                && udSubInterface.getStatus().equalsIgnoreCase("up")
                                && !mudActiveRouter.getMstrIpv6AutonomousNumber().equals("")
                                && (udSubInterface.getIpv6Info() != null)
                                && !udSubInterface.getIpv6Info().getLinkLocalAddress().equals("")
                                && (mudActiveRouter.getMstrIpv6AutonomousNumber().equalsIgnoreCase(udSubInterface.getMstrIpv6EigrpId()))) {
                            Iterator iterEigrpMap = hmapEigrp.keySet().iterator();
                            String strAsn = null;
                            while (iterEigrpMap.hasNext()) {
                                strAsn = (String) iterEigrpMap.next();
                                EigrpVO eigrpVo = (EigrpVO) hmapEigrp.get(strAsn);
                                // Here the test is counter >= the hello interval from
                                // getHelloInterval, so once reached it fires on every later call,
                                // not only on multiples.
                                if (getNEigrpCntr()
                                        >= getHelloInterval(strAsn)) {
                                    HashMap topologyMap = eigrpVo.getIpv6TopologyTable();
                                    EigrpReachable udEigrpReachable = new EigrpReachable(strAsn, udSubInterface, udSubInterface, udSubInterface, udSubInterface, udSubInterface, new Date(), 0L);

                                    EigrpTopologyTable udEigrpTopologyEntry =
                                            (EigrpTopologyTable) topologyMap.get(udSubInterface);
                                    if (udEigrpTopologyEntry == null) {
                                        udEigrpTopologyEntry = new EigrpTopologyTable(udSubInterface);
                                        topologyMap.put(udSubInterface, udEigrpTopologyEntry);
                                    }
                                    udEigrpTopologyEntry.addToReachable(udEigrpReachable);

                                    try {
                                        udSubInterface.eigrpIpv6NeighborConverge(strAsn);
                                    } catch (Exception e) {
                                        LOGGER.error("EIGRP: Error occurred in EIGRP Neighbor Converge "+e+e.getMessage());

                                        e.printStackTrace();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("EIGRP : Error occurred in EIGRP Algorithm "+e+e.getMessage());
            e.printStackTrace();
        }
    }

    public String getMstrIpv6EigrpId() {
        return mstrIpv6EigrpId;
    }

    public void setMstrIpv6EigrpId(String mstrIpv6EigrpId) {
        this.mstrIpv6EigrpId = mstrIpv6EigrpId;
    }

    public boolean isSplithorizon() {
        return splithorizon;
    }

    public boolean commandSplitEntered = false;

    public void setSplithorizon(boolean splithorizon) {
        this.splithorizon = splithorizon;
    }

    public String getFrameRelayOspfLinkType() {
        return frameRelayOspfLinkType;
    }

    public void setFrameRelayOspfLinkType(String frameRelayOspfLinkType) {
        this.frameRelayOspfLinkType = frameRelayOspfLinkType;
    }

    public Map<String, GLBPVO> getGlbpGroupMap() {
        return glbpGroupMap;
    }

    public void setGlbpGroupMap(Map<String, GLBPVO> glbpGroupMap) {
        this.glbpGroupMap = glbpGroupMap;
    }

    private boolean lldpTransmitStatus = false;
    private boolean lldpRecieveStatus = false;

    public boolean getLldpTransmitStatus() {
        return lldpTransmitStatus;
    }

    public void setLldpTransmitStatus(boolean lldpTransmitStatus) {
        this.lldpTransmitStatus = lldpTransmitStatus;
    }

    public boolean getLldpRecieveStatus() {
        return lldpRecieveStatus;
    }

    public void setLldpRecieveStatus(boolean lldpRecieveStatus) {
        this.lldpRecieveStatus = lldpRecieveStatus;
    }
    private boolean sessionMonitor = false;

    public boolean isSessionMonitor() {
        return sessionMonitor;
    }

    public void setSessionMonitor(boolean sessionMonitor) {
        this.sessionMonitor = sessionMonitor;
    }
    private String etherChannelMode = "";

    /**
     * @return the etherChannelMode
     */
    public String getEtherChannelMode() {
        return etherChannelMode;
    }

    /**
     * @param etherChannelMode the etherChannelMode to set
     */
    public void setEtherChannelMode(String etherChannelMode) {
        this.etherChannelMode = etherChannelMode;
    }

    private int bpduSentCounter = 0;
    private int bpduReceivedCounter = 0;
    private boolean portFastDisable;

    /**
     * @return the bpduSentCounter
     */
    public int getBpduSentCounter() {
        return bpduSentCounter;
    }

    public void setBpduSentCounter(int bpduSentCounter) {
        this.bpduSentCounter = bpduSentCounter;
    }

    /**
     * @return the bpduReceivedCounter
     */
    public int getBpduReceivedCounter() {
        return bpduReceivedCounter;
    }

    public void setBpduReceivedCounter(int bpduReceivedCounter) {
        this.bpduReceivedCounter = bpduReceivedCounter;
    }

    /**
     * @return the portFastDisable
     */
    public boolean getPortFastDisable() {
        return portFastDisable;
    }

    /**
     * @param portFastDisable the portFastDisable to set
     */
    public void setPortFastDisable(boolean portFastDisable) {
        this.portFastDisable = portFastDisable;
    }

    /**
     * Runs one IP SLA probe when a whole multiple of the operation frequency has elapsed, and
     * updates the success or failure tallies on the shared SLA record.
     */
    private void checkSlaConnectivityStatus(SlaVO slaDetail)   {
        // Locking the SLA record keeps the check of the last fired second and its update together,
        // so two threads cannot both probe for the same second.
        synchronized (slaDetail) {
            int timerCountDown = slaDetail.getTimerCountdown();
            // The cast applies to the millisecond difference before dividing, so a gap beyond
            // Integer.MAX_VALUE ms, about 24.8 days, wraps. For example, 30500 ms gives 30
            // seconds.
            int diffTime = (int) (System.currentTimeMillis() - slaDetail.getScheduleStartTime()) / 1000;
            int frequncyTimer = slaDetail.getOperationFrequency();
            // With a frequency of 10, second 30 fires, since 30 % 10 == 0. Further calls within
            // second 30 are skipped because the countdown already holds 30. A frequency of 0
            // throws ArithmeticException, which is not caught here.
            if (diffTime % frequncyTimer == 0 && diffTime != timerCountDown) {
                Ping png = new Ping(this.getParentDevice(), false, slaDetail.getDestinationIp(), "icmp", new ArrayList(), null, false, null, "tracert", topology);
                slaDetail.setRtt(1);
                png.setShowflag(false);
                if (png.isReachable) {
                    int successNo = slaDetail.getNoOfSuccess();
                    slaDetail.setNoOfSuccess(successNo + 1);
                    slaDetail.setReturnCode("ok");
                } else {
                    int failureNo = slaDetail.getNoOfFailure();
                    slaDetail.setNoOfFailure(failureNo + 1);
                    slaDetail.setReturnCode("timeout");

                }
                // Records the second just handled, which blocks repeated probes until the next
                // multiple.
                slaDetail.setTimerCountdown(diffTime);
            }
        }
    }

    /**
     * @return the cmdConfigured
     */
    public Set getCmdConfigured() {
        return cmdConfigured;
    }

    /**
     * @param cmdConfigured the cmdConfigured to set
     */
    public void setCmdConfigured(Set cmdConfigured) {

        this.cmdConfigured = cmdConfigured;
    }

    @Override
    public int compare(InterfaceVO o1, InterfaceVO o2) {

        return 0;
    }
}
