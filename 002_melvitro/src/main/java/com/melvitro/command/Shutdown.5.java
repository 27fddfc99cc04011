package com.melvitro.command;

import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// This file shows one part of the Shutdown class. This part holds the code that shuts down
// switch and router interfaces, applies their log messages and link state changes, and
// restores interfaces on frame relay. It uses these members declared in other parts of the class:
//   private void noShutUpdatePerDLCIStatus(com.melvitro.vo.Router audRouter, InterfaceVO audActiveInterfaceVO, boolean massage)
//   public void noShutdownVlan1(InterfaceVO audActiveInterfaceVO, Switch activeSwitch, boolean blnIsNoShut)
@SuppressWarnings("serial")
public class Shutdown extends AncestorCommand implements Serializable {
    private boolean isPortChannelParameter = false;

    /**
     * Shuts down a switch interface and logs only the transitions away from "up". It then
     * propagates the change to the connected interface and to VLAN 1.
     */
    public void shutdownSwitch(InterfaceVO audActiveInterfaceVO, Boolean isReload) {
        Switch activeSwitch = (Switch) audActiveInterfaceVO.getParentDevice();
        // Both values are captured before any change so that the VLAN 1 update at the end runs
        // only when the shutdown actually changed something.
        String mstrOriginalInterfaceStatus = audActiveInterfaceVO.getStatus();
        String mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();

        String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
        boolean isPortChannel = false;
        if (mstrChannelGroup != null) {
            isPortChannel = true;
        }

        // A key starting with 'p' is handled as a port channel. Its own state and log lines are
        // set unconditionally, then every active member is shut down in turn.
        if (audActiveInterfaceVO != null && audActiveInterfaceVO.getMStrKey().charAt(0) == 'p') {
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            activeSwitch.getCliDesign().restrictedCreatePrompt(
                    "*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                            + audActiveInterfaceVO.getLocalInterfaceFullName()
                            + ", changed state to administratively down");
            activeSwitch.getCliDesign().restrictedCreatePrompt(
                    "*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                            + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
            // The port channel's MAC and burned-in MAC are cleared once it is shut down.
            audActiveInterfaceVO.setMstrMAC("0000.0000.0000");
            audActiveInterfaceVO.setMstrBurnedInMac("0000.0000.0000");
            if (audActiveInterfaceVO.getActiveList() != null) {
                ArrayList<InterfaceVO> udActiveList = audActiveInterfaceVO.getActiveList();

                // each member leaves the active list when it is shut down, so the head is taken every time
                int nSize = udActiveList.size();
                for (int nLoop = 0; nLoop < nSize; nLoop++) {
                    InterfaceVO udActive = udActiveList.get(0);
                    // Each recursive call goes through the member branch below, which removes that
                    // member from this list.
                    shutdownSwitch(udActive, isReload);
                }
            }
            Channel_group.setChannelConnected(audActiveInterfaceVO);

        } else if (audActiveInterfaceVO != null) {
            if (!isPortChannel) {
                if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
                    // With isPortChannelParameter false, the message is skipped during reload.
                    // With it true, the message is always logged.
                    if (!isPortChannelParameter) {
                        if (!isReload) {
                            activeSwitch.getCliDesign()
                                    .restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                            + ": %LINK-3-UPDOWN: Interface "
                                            + audActiveInterfaceVO.getLocalInterfaceFullName()
                                            + ", changed state to administratively down");
                        }
                    } else
                        activeSwitch.getCliDesign()
                                .restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                        + ": %LINK-3-UPDOWN: Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName()
                                        + ", changed state to administratively down");
                }
                if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
                    if (!isPortChannelParameter) {
                        if (!isReload) {
                            activeSwitch.getCliDesign()
                                    .restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                            + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                        }
                    } else
                        activeSwitch.getCliDesign()
                                .restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                }
            } else {
                String mstrPortChannel = audActiveInterfaceVO.getMstrChannelGroup();

                // The channel group is looked up in the switch ports by the group name held on the
                // member. A missing entry skips all port-channel handling.
                InterfaceVO udChannelGroup = (InterfaceVO) activeSwitch.getPorts().get(mstrPortChannel);
                if (udChannelGroup != null) {
                    ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                    for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
                        if (udActiveList.get(nLoop) == audActiveInterfaceVO) {
                            udActiveList.remove(nLoop);
                            // Builds the short interface name for the unbundle message. For
                            // example, name "f0/1" gives "Fa0/1" and "g0/2" gives "Gi0/2". A name
                            // with any other first letter leaves val empty.
                            String val = "";
                            if (audActiveInterfaceVO.getMstrName().startsWith("f")
                                    || audActiveInterfaceVO.getMstrName().startsWith("F")) {
                                val = "Fa" + audActiveInterfaceVO.getMstrName().substring(1);
                            }
                            if (audActiveInterfaceVO.getMstrName().startsWith("g")
                                    || audActiveInterfaceVO.getMstrName().startsWith("G")) {
                                val = "Gi" + audActiveInterfaceVO.getMstrName().substring(1);
                            }
                            if (audActiveInterfaceVO.getMstrName().startsWith("p")
                                    || audActiveInterfaceVO.getMstrName().startsWith("P")) {
                                val = "Port-channel" + audActiveInterfaceVO.getMstrName().substring(1);
                            }
                            // The port-channel number takes only the last character of the group
                            // key, so key "p1" gives "Po1".
                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                    + ": %EC-5-UNBUNDLE: Interface " + val + " left the port-channel Po"
                                    + mstrPortChannel.substring(mstrPortChannel.length() - 1));
                        }
                    }

                    if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
                        activeSwitch.getCliDesign()
                                .restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                        + ": %LINK-3-UPDOWN: Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName()
                                        + ", changed state to administratively down");
                    }
                    if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
                        activeSwitch.getCliDesign()
                                .restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                    }
                    // When the last member leaves, the port channel is brought down and its MAC
                    // addresses are cleared. The two down messages appear only if its status or
                    // protocol was still up.
                    if (udActiveList.size() == 0) {
                        if (udChannelGroup.getStatus().equalsIgnoreCase("up")
                                || udChannelGroup.getProtocolStatus().equalsIgnoreCase("up")) {
                            udChannelGroup.setStatus("down");
                            udChannelGroup.setProtocolStatus("down");
                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                    + ": %LINK-3-UPDOWN: Interface "
                                    + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                            activeSwitch.getCliDesign()
                                    .restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                            + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");

                        }
                        udChannelGroup.setMstrMAC("0000.0000.0000");
                        udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                    }
                    // Channel state is refreshed after every member removal, even when members
                    // remain.
                    Channel_group.setChannelConnected(udChannelGroup);

                    Channel_group.updatePortChannel(udChannelGroup);
                }
            }
        }

        InterfaceVO infVo;
        infVo = audActiveInterfaceVO.getConnectedInterface();

        // The state is set only after the log branches above, because those branches test whether
        // the old status or protocol was "up".
        audActiveInterfaceVO.setStatus("administratively down");
        audActiveInterfaceVO.setProtocolStatus("down");
        audActiveInterfaceVO.setBlnErrDisable(false);

        // A neighbouring switch keeps its link status. Only its line protocol goes down, and VLAN
        // 1 on that switch is then recomputed.
        if (infVo != null && infVo.getParentDevice() instanceof Switch
                && infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up")) {
            Switch parentDevice = (Switch) infVo.getParentDevice();
            if ("up".equalsIgnoreCase(infVo.getProtocolStatus())) {
                infVo.setProtocolStatus("down");
                if (!isReload) {
                    parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate()
                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                            + infVo.getLocalInterfaceFullName() + ", changed state to down");
                }
                noShutdownVlan1((InterfaceVO) ((Switch) infVo.getParentDevice()).getPorts().get("v1"), (Switch) infVo.getParentDevice(), true);

            }
        }
        /*
         * when the connected interface belongs to a router
         */
        else if (infVo != null && infVo.getParentDevice() instanceof com.melvitro.vo.Router
                && infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up") && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1")) {
            // HSRP and GLBP tracking react to the shutdown only for the ICND2 and CCNA product
            // versions. A neighbour whose keepalive period is "-1" is excluded from this branch
            // altogether.
            if (topology.getProdVersionType().equalsIgnoreCase("ICND2") ||
                    topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(infVo, topology);
                HSRPUtil.changeHsrpStatusOnShutdown(infVo, topology);

                GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(infVo);
                GLBPUtil.changeGlbpStatusOnShutdown(infVo, topology);
            }

            com.melvitro.vo.Router parentDevice = (com.melvitro.vo.Router) infVo.getParentDevice();
            if ("up".equalsIgnoreCase(infVo.getProtocolStatus())) {
                infVo.setProtocolStatus("down");
                // The status of this interface was set to "administratively down" just above, so
                // when the neighbour's link is still up it always goes down here together with its
                // line protocol.
                if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") && "up".equalsIgnoreCase(infVo.getStatus())) {
                    infVo.setStatus("down");
                }
                if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") && !isReload) {
                    parentDevice.getCliDesign()
                            .restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                    + infVo.getLocalInterfaceFullName() + ", changed state to down");
                }
                if (!isReload) {
                    parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate()
                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                            + infVo.getLocalInterfaceFullName() + ", changed state to down");
                }

            }
        } else if (infVo != null && (infVo.getProtocolStatus().equalsIgnoreCase("up")
                && infVo.getStatus().equalsIgnoreCase("up")) && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1")) {
            // For a neighbour that is neither a switch nor a router, both values go down with no
            // log message.
            if ("up".equalsIgnoreCase(infVo.getProtocolStatus())) {
                infVo.setProtocolStatus("down");
            }
            infVo.setStatus("down");
        }
        // Recomputes VLAN 1 on this switch only for non-VLAN interfaces, and only when status or
        // protocol differs from the values captured on entry. An interface that was already
        // administratively down with protocol down causes no recomputation.
        if (audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) != 'v'
                && (!mstrOriginalInterfaceStatus.equalsIgnoreCase(audActiveInterfaceVO.getStatus())
                || !mstrOriginalProtocolStatus.equalsIgnoreCase(audActiveInterfaceVO.getProtocolStatus()))) {
            noShutdownVlan1((InterfaceVO) ((Switch) activeSwitch).getPorts().get("v1"), activeSwitch, false);
        }

    }

    /**
     * Shuts down a router interface, marks it for removal and propagates the change to the
     * connected interface. The reload flag suppresses every log line on this router.
     */
    public void shutdownRouter(InterfaceVO audActiveInterfaceVO) {
        boolean isCalledfromSetup = ((InterfaceVO) audActiveInterfaceVO).isReload();
        audActiveInterfaceVO.setBlRemoval(true);
        com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) audActiveInterfaceVO.getParentDevice();
        // In frame relay interface or subinterface mode, only the local state is changed. No
        // messages are logged, and neither the neighbour nor LCP is touched.
        if (!(activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface")
                || activeRouter.getMode().equalsIgnoreCase("g_subinterface"))) {
            // The link message appears only when the interface leaves "up" or "down", not when it
            // is already administratively down.
            if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") || audActiveInterfaceVO.getStatus().equalsIgnoreCase("down"))
                    && !isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                        + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName()
                        + ", changed state to administratively down");
            }

            if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
            }
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            audActiveInterfaceVO.setBlnErrDisable(false);

            InterfaceVO infVo = audActiveInterfaceVO.getConnectedInterface();
            // when the connected interface belongs to a switch
            if (infVo != null && infVo.getParentDevice() instanceof Switch && infVo.getProtocolStatus().equalsIgnoreCase("up")
                    && infVo.getStatus().equalsIgnoreCase("up")) {
                // A switch neighbour loses both link status and protocol, and VLAN 1 on that
                // switch is recomputed.
                infVo.setStatus("down");
                Switch parentDevice = (Switch) infVo.getParentDevice();
                if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
                    parentDevice.getCliDesign()
                            .restrictedCreatePrompt(
                                    "*" + parentDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                            + infVo.getLocalInterfaceFullName() + ", changed state to down");
                }
                if ("up".equalsIgnoreCase(infVo.getProtocolStatus())) {
                    infVo.setProtocolStatus("down");
                    if (!isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
                        parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate()
                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                + infVo.getLocalInterfaceFullName() + ", changed state to down");
                    }
                    noShutdownVlan1((InterfaceVO) ((Switch) infVo.getParentDevice()).getPorts().get("v1"),
                            (Switch) infVo.getParentDevice(), true);

                }
            } else if (infVo != null && (infVo.getProtocolStatus().equalsIgnoreCase("up")
                    || infVo.getStatus().equalsIgnoreCase("up")) && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1")) {
                // A router neighbour is updated when either its status or its protocol is up. Here
                // the logs are suppressed only by the setup flag.
                com.melvitro.vo.Router parentDevice = (com.melvitro.vo.Router) infVo.getParentDevice();
                if ("up".equalsIgnoreCase(infVo.getStatus())) {
                    infVo.setStatus("down");
                    if (!isCalledfromSetup) {
                        parentDevice.getCliDesign()
                                .restrictedCreatePrompt(
                                        "*" + parentDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                + infVo.getLocalInterfaceFullName() + ", changed state to down");
                    }
                }
                if ("up".equalsIgnoreCase(infVo.getProtocolStatus())) {
                    infVo.setProtocolStatus("down");
                    if (!isCalledfromSetup) {
                        parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate()
                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                + infVo.getLocalInterfaceFullName() + ", changed state to down");
                    }
                }
            }
            // An interface with LCP "ppp" becomes "LCP REQsent". Any other value becomes "LCP
            // closed", so a second shutdown turns "LCP REQsent" into "LCP closed".
            if (audActiveInterfaceVO.getLCP().equalsIgnoreCase("ppp")) {
                audActiveInterfaceVO.setLCP("LCP REQsent");
            } else {
                audActiveInterfaceVO.setLCP("LCP closed");
            }
            // The neighbour's LCP follows the same rule, but only for router neighbours.
            if (infVo != null && infVo.getParentDevice() instanceof com.melvitro.vo.Router) {
                if (infVo.getLCP().equalsIgnoreCase("ppp")) {
                    infVo.setLCP("LCP REQsent");
                } else {
                    infVo.setLCP("LCP closed");
                }

            }
        } else {
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            audActiveInterfaceVO.setBlnErrDisable(false);

        }
    }

    /**
     * Brings a frame relay interface fully up when abFlag is set and it is not already up. It logs
     * both changes unless reloading, then restores the subinterfaces.
     */
    public void noShutdownFrInterface(InterfaceVO audActiveInterfaceVO, com.melvitro.vo.Router activeRouter,
                                      boolean abFlag) {

        if (abFlag && !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {

            audActiveInterfaceVO.setStatus("up");
            audActiveInterfaceVO.setProtocolStatus("up");

            if (!audActiveInterfaceVO.isReload()) {
                audActiveInterfaceVO.getParentDevice().getCliDesign()
                        .restrictedCreatePrompt("*" + audActiveInterfaceVO.getParentDevice().getLogFormattedDate()
                                + ": %LINK-3-UPDOWN: Interface "
                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
            }
            if (!audActiveInterfaceVO.isReload()) {
                audActiveInterfaceVO.getParentDevice().getCliDesign()
                        .restrictedCreatePrompt("*" + audActiveInterfaceVO.getParentDevice().getLogFormattedDate()
                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
            }

            HashMap<String, InterfaceVO> SubInfMap = audActiveInterfaceVO.getSubInfMap();
            if (SubInfMap != null) {

                Iterator<String> iterSubInterfaceKeys = SubInfMap.keySet().iterator();
                InterfaceVO subInf = null;
                Map<String, AllocatedPVCDetails> mapAllPVC = audActiveInterfaceVO.getAllocatedPVCMAPDetails();
                Map<String, Frame_RelayVO> udDLCIMap = audActiveInterfaceVO.getMalFrameRelayMape();
                Iterator<String> itr = udDLCIMap.keySet().iterator();
                AllocatedPVCDetails uDetails = null;
                String strDLCI = "";
                Frame_RelayVO udFrame_RelayVO = null;
                String strKeyIP = "";
                List<String> alMapDLCI = new ArrayList<String>();
                List<InterfaceVO> alMapDLCIInter = new ArrayList<InterfaceVO>();
                // The loop stops at the first map entry whose PVC belongs to this interface. DLCIs
                // later in the map's iteration order are then not collected, so the next loop
                // treats them as having no frame relay map.
                while (itr.hasNext()) {
                    strKeyIP = itr.next();
                    udFrame_RelayVO = udDLCIMap.get(strKeyIP);
                    alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
                    if (udFrame_RelayVO != null) {
                        uDetails = mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());
                    }
                    if (uDetails != null && uDetails.getInterfaceVO() != null) {
                        if (audActiveInterfaceVO.equals(uDetails.getInterfaceVO())) {
                            break;
                        } else {
                            uDetails = null;
                        }

                    }
                }
                // interfaces of allocated PVCs whose DLCI has no frame relay map
                itr = mapAllPVC.keySet().iterator();
                // Collects the interfaces of allocated PVCs whose DLCI was not collected above.
                // Only subinterfaces in this list are forced up below.
                while (itr.hasNext()) {
                    strDLCI = itr.next();
                    if (!alMapDLCI.contains(strDLCI)) {
                        uDetails = mapAllPVC.get(strDLCI);
                        if (uDetails != null) {
                            alMapDLCIInter.add(uDetails.getInterfaceVO());
                        }
                    }
                }
                // Each subinterface first gets its per-DLCI status update. A subinterface whose
                // protocol is still not up afterwards is forced fully up only when it owns one of
                // those unmapped PVCs.
                while (iterSubInterfaceKeys.hasNext()) {
                    subInf = SubInfMap.get(iterSubInterfaceKeys.next());
                    if (subInf != null) {

                        noShutUpdatePerDLCIStatus(activeRouter, subInf, false);
                        if (!subInf.getProtocolStatus().equalsIgnoreCase("up") && alMapDLCIInter.contains(subInf)) {
                            subInf.setStatus("up");
                            subInf.setProtocolStatus("up");
                        }
                    }
                }
            }
        }
    }

}
