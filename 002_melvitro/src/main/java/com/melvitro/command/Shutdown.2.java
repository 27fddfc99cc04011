package com.melvitro.command;

import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.Validate;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.TunnelVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Handles shutdown and no shutdown on a router interface, subinterface or tunnel, or on one switch
 * port or a range of switch ports, and updates the far-end port-channels, HSRP/GLBP tracking,
 * frame-relay PVCs and VLAN roots that depend on the change.
 */
public class Shutdown extends AncestorCommand implements Serializable {

    /**
     * Set to a subinterface mode when the active interface key has exactly one dot while the
     * router is in the matching interface mode; cleared at the start of each validate call.
     */
    private String mstrChangedMode = "";

    private static final Logger LOGGER = Logger.getLogger(Shutdown.class
            .getName());

    /**
     * Applies shutdown or no shutdown to the active interface of the active
     * router or switch.
     */
    private void validate() {
        // Reset on every call so a subinterface mode detected for an earlier command cannot carry
        // into this one.
        mstrChangedMode = "";
        // Only the first token decides the direction: "no" means no shutdown, and any other first
        // word is handled as shutdown.
        String[] mstrArrComm = mudActiveDevice.getCommand();
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            InterfaceVO mudActiveInterfaceVO = null;
            // The interface key is preferred; the display name is used when no key is set.
            String strParameter = activeRouter.getActiveInterface().getMStrKey();
            if (strParameter == null) {
                strParameter = activeRouter.getActiveInterface().getMstrName();
            }
            // A key with exactly one dot, such as "g0/0.10", splits into two parts and is treated
            // as a subinterface; no dot, or more than one dot, leaves mstrChangedMode empty.
            if (strParameter.split("\\.").length == 2) {
                if (activeRouter.getMode().equalsIgnoreCase("g_interface")) {
                    mstrChangedMode = "g_subinterface";
                } else if (activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface")) {
                    mstrChangedMode = "s_framerelay_subinterface";
                }
            }
            LOGGER.debug("activeRouter.getMode() = " + activeRouter.getMode());
            // In these modes the active interface itself is the one whose state changes.
            if (activeRouter.getMode().equalsIgnoreCase("s_interface")
                    || activeRouter.getMode().equalsIgnoreCase("g_interface")
                    || activeRouter.getMode().equalsIgnoreCase(
                    "loopback_interface")
                    || activeRouter.getMode().equalsIgnoreCase(
                    "s_framerelay_interface")
                    || activeRouter.getMode().equalsIgnoreCase(
                    "s_ppp_interface")
                    || activeRouter.getMode().equalsIgnoreCase(
                     "g_subinterface")
                    || activeRouter.getMode().equalsIgnoreCase(
                    "tunnel_interface")) {
            	mudActiveInterfaceVO = activeRouter.getActiveInterface();
                // On shutdown, every tunnel sourced from this interface goes down first, matched
                // either by the tunnel source IP or by the interface's full local name. Both
                // tunnel ends are marked administratively down and a line-protocol message is
                // printed on this router.
                if (!mstrArrComm[0].equalsIgnoreCase("no")) {
                    Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
                    Iterator<String> keyIterator = interfaces.keySet().iterator();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                        // Type 't' marks a tunnel; all other ports are skipped.
                        if (interfaceVO != null && interfaceVO.getType() == 't') {
                            TunnelVO tunnelVO = interfaceVO.getTunnelVO();
                            String tunnelSourceIp = tunnelVO.getTunnelSourceIP();
                            String tunnelSourceName = tunnelVO.getTunnelSourceName();
                            // The IP match trims both sides and ignores case. An active interface
                            // without an IP never matches, even if the source name would.
                            if (tunnelSourceIp != null && mudActiveInterfaceVO != null && mudActiveInterfaceVO.getIp() != null
                                    && (tunnelSourceIp.trim().equalsIgnoreCase(mudActiveInterfaceVO.getIp().trim()) || (tunnelSourceName.equalsIgnoreCase(mudActiveInterfaceVO.getLocalInterfaceFullName())))) {
                                interfaceVO.setProtocolStatus("down");
                                interfaceVO.setStatus("administratively down");
                                InterfaceVO connectedInterfaceVO = interfaceVO.getConnectedInterface();
                                if (connectedInterfaceVO != null) {
                                    connectedInterfaceVO.setProtocolStatus("down");
                                    connectedInterfaceVO.setStatus("administratively down");
                                }
                                activeRouter.getCliDesign().createPrompt("*  " + mudActiveDevice.getLogFormattedDate() + " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel" + tunnelVO.getTunnelProcessNumber() + ", changed state to down.");
                                if (activeRouter.getActiveInterface() != null && activeRouter.getActiveInterface().getConnectedInterface() != null) {
                                    // The message is repeated on the device at the far end of the
                                    // active interface, which must be a Router here or the cast
                                    // throws ClassCastException.
                                    com.melvitro.vo.Router connectedRouter = (com.melvitro.vo.Router) activeRouter.getActiveInterface().getConnectedInterface().getParentDevice();
                                    connectedRouter.getCliDesign().createPrompt("*  " + mudActiveDevice.getLogFormattedDate() + " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel" + tunnelVO.getTunnelProcessNumber() + ", changed state to down.");
                                }
                            }
                        }
                    }
                }
            } else if (activeRouter.getMode().equalsIgnoreCase("s_framerelay_subinterface")
                    || mstrChangedMode.equals("g_subinterface")
                    || mstrChangedMode.equals("s_framerelay_subinterface")) {
                // In a subinterface mode the state change is applied to the parent physical
                // interface, so the connected interface read below is the parent's far end.
                mudActiveInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
            }
            // mudActiveInterfaceVO is assigned only in the two branches above, so this command
            // must run in one of the interface or subinterface modes listed there; any other mode
            // reaches this line with null.
            InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
            if (mstrArrComm[0].equalsIgnoreCase("no")) {
                // A Gigabit subinterface has its protocol status raised before the parent is
                // brought up; in other modes protocol status is left to the calls below.
                if (activeRouter.getMode().equalsIgnoreCase("g_subinterface")) {
                    mudActiveInterfaceVO.setProtocolStatus("up");
                }
                mudActiveInterfaceVO.setBlShutNoshut(true);
                // When isIpv6Fail reports true, no bring-up work runs. Only the flag set above
                // and, for a Gigabit subinterface, the protocol change remain.
                if (!isIpv6Fail(activeRouter)) {
                    String[] strErrorMessages = null;
                    String strClassPoolNet = null;
                    java.util.List<String> alMaskFinalVal = null;
                    // Status and protocol are captured before any change so the block after the
                    // bring-up can tell whether this command actually moved the interface; only a
                    // real transition touches the far end.
                    String strStatus = mudActiveInterfaceVO.getStatus();
                    String strProto = mudActiveInterfaceVO.getProtocolStatus();
                    // An address string of zero or one character counts as unconfigured; getIp()
                    // must not return null here.
                    if (mudActiveInterfaceVO.getIp().length() > 1) {
                        strClassPoolNet = Validate.getNetwork(mudActiveInterfaceVO.getIp(), null);
                    }
                    if (mudActiveInterfaceVO.getIp().length() > 1) {
                        // validateNoShutt is consulted only when an address is configured. Any
                        // non-null result, even an empty array, skips the whole bring-up block
                        // below, and an empty array prints nothing.
                        strErrorMessages = topology.validateNoShutt(activeRouter);
                    }
                    if (strErrorMessages != null) {
                        int size = strErrorMessages.length;
                        for (int x = 0; x < size; x++) {
                            activeRouter.getCliDesign().createPrompt(strErrorMessages[x]);
                        }
                    } else {
                        InterfaceVO udParentInterfaceVO = null;
                        boolean isParent = false;
                        // A subinterface works on its parent; a physical interface is its own
                        // parent, and isParent marks that case.
                        if (activeRouter.getActiveInterface().getParentInterfaceVO() != null) {
                            udParentInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
                        } else {
                            udParentInterfaceVO = activeRouter.getActiveInterface();
                            isParent = true;
                        }
                        // The frame-relay path needs the active interface's technology to be
                        // "framerelay" and the parent's encapsulation to be "frame-relay";
                        // anything else goes to noShutdownRouter.
                        if (activeRouter.getActiveInterface().getMstrTechnology() != null &&
                                activeRouter.getActiveInterface().getMstrTechnology().
                                        equalsIgnoreCase("framerelay") && (udParentInterfaceVO.
                                getMstrDataLinkProtocol().equalsIgnoreCase(
                                "frame-relay"))) {
                            // With a keepalive period of "-1" the interface is brought up
                            // directly; inverse ARP and PVC status are refreshed only when the
                            // parent has allocated PVCs.
                            if (udParentInterfaceVO.
                                    getMstKeepaliveperiod().equalsIgnoreCase("-1")) {
                                noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
                                if (!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()) {
                                    topology.reConvergeInARP();
                                    topology.updatePVCStatus(activeRouter.getActiveInterface(), true);
                                }
                            } else {
                                // If the configured LMI type differs from the default, this
                                // frame-relay no shutdown changes nothing.
                                if (udParentInterfaceVO.getDefaultLMIType().equalsIgnoreCase(udParentInterfaceVO.getMstrLmiType())) {
                                    // isParent is true only for the physical interface; a
                                    // frame-relay subinterface only refreshes its per-DLCI status.
                                    if (isParent) {
                                        Map<String, AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO.
                                                getAllocatedPVCMAPDetails();
                                        Map<String, Frame_RelayVO> udDLCIMap = (Map<String, Frame_RelayVO>)
                                                udParentInterfaceVO.getMalFrameRelayMape();
                                        java.util.Iterator<String> itr = udDLCIMap.keySet().iterator();
                                        com.melvitro.vo.AllocatedPVCDetails uDetails = null;
                                        com.melvitro.vo.Frame_RelayVO udFrame_RelayVO = null;
                                        String strDLCI = "";
                                        String strKeyIP = "";
                                        // Collects the DLCIs seen in the map scan so the second
                                        // loop handles only allocated PVCs that are not among
                                        // them.
                                        java.util.List<String> alMapDLCI = new ArrayList<String>();
                                        boolean found = false;
                                        // Looks for the first mapped DLCI whose allocated PVC
                                        // belongs to this parent interface; the scan stops at that
                                        // match.
                                        while (itr.hasNext()) {
                                            strKeyIP = (String) itr.next();
                                            udFrame_RelayVO = (Frame_RelayVO) udDLCIMap.get(strKeyIP);
                                            alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
                                            if (udFrame_RelayVO != null) {
                                                uDetails = mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());
                                            }
                                            if (uDetails == null || uDetails.getInterfaceVO() == null) {
                                                continue;
                                            } else if (udParentInterfaceVO.equals(uDetails.getInterfaceVO())) {
                                                found = true;
                                                break;
                                            }
                                            // Cleared so an entry belonging to another interface
                                            // does not stay in uDetails for the next check.
                                            uDetails = null;
                                        }
                                        // With a matching PVC only per-DLCI status is updated;
                                        // otherwise the whole interface is brought up and inverse
                                        // ARP is reconverged.
                                        if (found && !mapAllPVC.isEmpty()) {
                                            if (!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()) {
                                                noShutUpdatePerDLCIStatus(activeRouter, null, true);
                                                if (activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")) {
                                                    java.util.Set<String[]> setFRMAP = activeRouter.getActiveInterface().getFRNoIP();
                                                    // Pending maps are replayed only when at least one
                                                    // is stored and the interface address string is
                                                    // longer than four characters.
                                                    if (!setFRMAP.isEmpty() && activeRouter.getActiveInterface().getIp().length() > 4) {
                                                        java.util.Iterator<String[]> itr2 = setFRMAP.iterator();
                                                        Frame_relay fr = null;
                                                        String[] curVal = null;
                                                        while (itr2.hasNext()) {
                                                            curVal = (String[]) itr2.next();
                                                            // Each stored map entry is replayed by making it the
                                                            // router's current command and running it through
                                                            // Frame_relay, so the router's command array ends up
                                                            // holding the last replayed entry. This method keeps
                                                            // using mstrArrComm, captured at the start, so its
                                                            // later "no" checks are unaffected.
                                                            activeRouter.setCommand(curVal);
                                                            fr = new Frame_relay();
                                                            fr.callMapCommand(activeRouter, topology);
                                                        }
                                                        // Cleared after the replay so each pending map
                                                        // command runs only once; a later no shutdown finds
                                                        // the set empty.
                                                        setFRMAP.clear();
                                                    }
                                                }
                                            }
                                        } else {
                                            noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
                                            topology.reConvergeInARP();
                                        }
                                        // Second pass: each allocated PVC not collected above
                                        // brings up the active interface's subinterfaces and gets
                                        // a PVC status from its interface's protocol state and
                                        // connected interfaces.
                                        itr = mapAllPVC.keySet().iterator();
                                        while (itr.hasNext()) {
                                            strDLCI = (String) itr.next();
                                            if (!alMapDLCI.contains(strDLCI)) {
                                                uDetails = mapAllPVC.get(strDLCI);
                                                if (uDetails != null) {
                                                    if (uDetails.getInterfaceVO() != null) {
                                                        new StringBuilder(String.valueOf(uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().toLowerCase(Locale.ENGLISH).substring(0, 1))).append(uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().substring(2)).toString();
                                                        noShutdownFrSubInterface(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getSubInfMap(), activeRouter);
                                                    }
                                                    // Status rules: protocol up with no connected
                                                    // interfaces gives "Inactive"; protocol not up gives
                                                    // "Deleted" with no connected interfaces and
                                                    // "Inactive" with some. An up PVC that has
                                                    // connections keeps its status.
                                                    if (uDetails.getInterfaceVO().getProtocolStatus().equalsIgnoreCase("up")) {
                                                        java.util.Set<InterfaceVO> alSetInt = (java.util.Set<InterfaceVO>) udParentInterfaceVO.getFRConnectedInterMap().get(uDetails.getInterfaceVO());
                                                        if (alSetInt == null || alSetInt.isEmpty()) {
                                                            uDetails.setStatus("Inactive");
                                                        }
                                                    } else if (!uDetails.getInterfaceVO().getProtocolStatus().equalsIgnoreCase("up")) {
                                                        java.util.Set<InterfaceVO> alSetInt = (java.util.Set<InterfaceVO>) udParentInterfaceVO.getFRConnectedInterMap().get(uDetails.getInterfaceVO());
                                                        if (alSetInt == null || alSetInt.isEmpty()) {
                                                            uDetails.setStatus("Deleted");
                                                        } else {
                                                            uDetails.setStatus("Inactive");
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                        // Reconverged after the PVC status changes so inverse ARP
                                        // sees the final states.
                                        topology.reConvergeInARP();
                                    } else {
                                        noShutUpdatePerDLCIStatus(activeRouter, null, true);
                                    }
                                }
                            }
                        } else {
                            // Interfaces outside the frame-relay path are brought up by
                            // noShutdownRouter with the resolved interface and its far end.
                            noShutdownRouter(mudActiveInterfaceVO,
                                    mudConnectedInterfaceVO, activeRouter, true, topology);
                        }
                        // HSRP and GLBP tracking are updated only for the ICND2 and CCNA product
                        // types, compared case-insensitively.
                        if (topology.getProdVersionType().
                                equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                            if (activeRouter.getActiveInterface() != null) {
                                HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(activeRouter.getActiveInterface(), topology);
                                HSRPUtil.changeHsrpStatusOnNoShutdown(activeRouter.getActiveInterface(), topology);
                                GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(activeRouter.getActiveInterface());
                                GLBPUtil.changeGlbpStatusOnNoShutdown(activeRouter.getActiveInterface(), topology);
                            }
                        }
                    }
                    // Nothing on the far end is touched unless status or protocol changed, so
                    // repeating no shutdown on an interface that is already up leaves
                    // port-channels and HSRP/GLBP alone. When validation errors stopped the
                    // bring-up, status is unchanged and this block is skipped too.
                    if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus())
                            || !strProto.equalsIgnoreCase(
                            mudActiveInterfaceVO.getProtocolStatus())) {
                        // When the far end is a switch port that is up, it is put back into its
                        // port-channel unless it is already an active member.
                        if (mudActiveInterfaceVO != null
                                && mudActiveInterfaceVO.getConnectedInterface() != null
                                && mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch && mudActiveInterfaceVO.
                                getConnectedInterface().getProtocolStatus().equals(
                                "up")) {
                            InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                            Switch udConnectedSwitch = (Switch)
                                    mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                            String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                            InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(
                                    mstrChannelGroup);
                            if (udChannelGroup != null) {
                                java.util.ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                                boolean blAvailable = false;
                                // Membership is checked by reference, not equals, so only this
                                // exact port object counts.
                                for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                    if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                        blAvailable = true;
                                    }
                                }
                                if (!blAvailable) {
                                    // An empty active list means this port is the first member:
                                    // the port-channel comes up and takes this port's MAC and
                                    // burned-in MAC.
                                    if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")
                                            && udChannelGroup.getActiveList() == null) || (mudConnectedInterface.getStatus().
                                            equalsIgnoreCase("up") && mudConnectedInterface.
                                            getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.
                                            getActiveList().size() == 0)) {
                                        udChannelGroup.getActiveList().add(mudConnectedInterface);
                                        udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                        mudConnectedInterface.setMstrChannelGroup(
                                                mstrChannelGroup);
                                        udChannelGroup.setStatus("up");
                                        udChannelGroup.setProtocolStatus(
                                                "up");
                                        udChannelGroup.setMstrMAC(
                                                mudConnectedInterface.getMstrMAC());
                                        udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                        udConnectedSwitch.getCliDesign().
                                                restrictedCreatePrompt(
                                                        "*" + udConnectedSwitch.getLogFormattedDate() +
                                                                ": %EC-5-BUNDLE: Interface " + mudConnectedInterface.
                                                                getLocalInterfaceFullName() +
                                                                " joined port-channel Po" +
                                                                mstrChannelGroup.substring(mstrChannelGroup.
                                                                        length() - 1));
                                        udConnectedSwitch.getCliDesign().
                                                restrictedCreatePrompt(
                                                        "*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " +
                                                                udChannelGroup.getLocalInterfaceFullName() +
                                                                ", changed state to up");
                                    } else if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")
                                            && ((udChannelGroup.getActiveList() != null) && (udChannelGroup.getActiveList().size() > 0)))) {
                                        udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                        mudConnectedInterface.setMstrChannelGroup(
                                                mstrChannelGroup);
                                        Channel_group.addInfActiveList(
                                                mudConnectedInterface,
                                                udChannelGroup,
                                                udConnectedSwitch);
                                    }
                                    udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                    Channel_group.setChannelConnected(udChannelGroup);
                                }
                                // The port-channel is refreshed even when the port was already an
                                // active member.
                                Channel_group.updatePortChannel(udChannelGroup);
                            }
                        }
                        // When the far-end switch port is down, it is taken out of the
                        // port-channel's active list.
                        if (mudActiveInterfaceVO != null
                                && mudActiveInterfaceVO.getConnectedInterface() != null
                                && mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch && mudActiveInterfaceVO.
                                getConnectedInterface().getProtocolStatus().equals(
                                "down")) {
                            InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                            Switch udConnectedSwitch = (Switch)
                                    mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                            String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
                            InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(
                                    mstrPortChannel);
                            if (udChannelGroup != null) {
                                java.util.ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                                for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
                                    if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                        udActiveList.remove(nLoop);
                                        String val = "";
                                        // Short names are expanded by first letter, e.g. "f0/1"
                                        // becomes "Fa0/1", "g0/2" becomes "Gi0/2" and "p1" becomes
                                        // "Port-channel1"; any other first letter leaves val
                                        // empty.
                                        if (mudConnectedInterface.getMstrName().
                                                startsWith("f") || mudConnectedInterface.getMstrName().startsWith("F")) {
                                            val = "Fa" + mudConnectedInterface.getMstrName().substring(1);
                                        }
                                        if (mudConnectedInterface.getMstrName().
                                                startsWith("g") || mudConnectedInterface.getMstrName().startsWith("G")) {
                                            val = "Gi" + mudConnectedInterface.getMstrName().substring(1);
                                        }
                                        if (mudConnectedInterface.getMstrName().
                                                startsWith("p") || mudConnectedInterface.getMstrName().startsWith("P")) {
                                            val = "Port-channel" + mudConnectedInterface.getMstrName().substring(1);
                                        }
                                        udConnectedSwitch.getCliDesign().
                                                restrictedCreatePrompt(
                                                        "*" + udConnectedSwitch.getLogFormattedDate() +
                                                                ": %EC-5-UNBUNDLE: Interface " + val +
                                                                " left the port-channel Po" +
                                                                mstrPortChannel.substring(mstrPortChannel.
                                                                        length() - 1));
                                    }
                                }
                                // When the last active member leaves, the port-channel goes down
                                // and both its MAC addresses are reset to "0000.0000.0000".
                                if (udActiveList.size() == 0) {
                                    udChannelGroup.setStatus("down");
                                    udChannelGroup.setProtocolStatus(
                                            "down");
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                    udChannelGroup.setMstrMAC("0000.0000.0000");
                                    udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                                }
                                Channel_group.setChannelConnected(udChannelGroup);
                                Channel_group.updatePortChannel(udChannelGroup);
                            }
                        }
                        if (topology.getProdVersionType().
                                equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                            // Tracking on the far-end interface is updated only when one is
                            // connected.
                            if (mudActiveInterfaceVO.getConnectedInterface() != null) {
                                HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(mudActiveInterfaceVO.getConnectedInterface(), topology);
                                HSRPUtil.changeHsrpStatusOnNoShutdown(mudActiveInterfaceVO.getConnectedInterface(), topology);
                                GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(mudActiveInterfaceVO.getConnectedInterface());
                                GLBPUtil.changeGlbpStatusOnNoShutdown(mudActiveInterfaceVO.getConnectedInterface(), topology);
                            }
                        }
                    }
                }
            } else {
                // Shutdown path. A Gigabit subinterface has its protocol lowered before the
                // snapshot below, so that change alone never counts as a transition.
                if (activeRouter.getMode().equalsIgnoreCase("g_subinterface")) {
                    mudActiveInterfaceVO.setProtocolStatus("down");
                }
                String strStatus = mudActiveInterfaceVO.getStatus();
                String strProto = mudActiveInterfaceVO.getProtocolStatus();
                // Only an interface that is "up" or "down" is shut; one already administratively
                // down produces no status change and no messages.
                if ("up".equalsIgnoreCase(
                        activeRouter.getActiveInterface().getStatus()) ||
                        "down".equalsIgnoreCase(
                                activeRouter.getActiveInterface().getStatus())) {
                    if (topology.getProdVersionType().
                            equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                        // Tracking hooks run against the interface while it still has its old
                        // status, before shutdownRouter changes it.
                        HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(activeRouter.getActiveInterface(), topology);
                        HSRPUtil.changeHsrpStatusOnShutdown(activeRouter.getActiveInterface(), topology);
                        GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(activeRouter.getActiveInterface());
                        GLBPUtil.changeGlbpStatusOnShutdown(activeRouter.getActiveInterface(), topology);
                    }
                    shutdownRouter(activeRouter.getActiveInterface());
                    InterfaceVO udParentInterfaceVO = null;
                    boolean isParent = false;
                    if (activeRouter.getActiveInterface().getParentInterfaceVO() != null) {
                        udParentInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
                    } else {
                        udParentInterfaceVO = activeRouter.getActiveInterface();
                        isParent = true;
                    }
                    if (udParentInterfaceVO.getMstrTechnology() != null &&
                            udParentInterfaceVO.getMstrTechnology().
                                    equalsIgnoreCase("framerelay")
                            && (udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay"))) {
                        // PVCs on a frame-relay interface are marked down after the interface
                        // itself.
                        topology.updatePVCStatus(activeRouter.getActiveInterface(), false);
                    }
                }
                // Far-end updates run only when the shutdown actually changed status or protocol.
                if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus())
                        ||
                        !strProto.equalsIgnoreCase(
                                mudActiveInterfaceVO.getProtocolStatus())) {
                    if (topology.getProdVersionType().
                            equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                        HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(mudActiveInterfaceVO.getConnectedInterface(), topology);
                        HSRPUtil.changeHsrpStatusOnShutdown(mudActiveInterfaceVO.getConnectedInterface(), topology);
                        GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(mudActiveInterfaceVO.getConnectedInterface());
                        GLBPUtil.changeGlbpStatusOnShutdown(mudActiveInterfaceVO.getConnectedInterface(), topology);
                    }
                    if (mudActiveInterfaceVO != null &&
                            mudActiveInterfaceVO.
                                    getConnectedInterface() != null && mudActiveInterfaceVO.getConnectedInterface().getParentDevice()
                            instanceof Switch && mudActiveInterfaceVO.getConnectedInterface().
                            getProtocolStatus().equals("down")) {
                        InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                        Switch udConnectedSwitch = (Switch)
                                mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                        String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
                        InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(
                                mstrPortChannel);
                        if (udChannelGroup != null) {
                            java.util.ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                            for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
                                if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                    udActiveList.remove(nLoop);
                                    String val = "";
                                    if (mudConnectedInterface.getMstrName().startsWith(
                                            "f") || mudConnectedInterface.getMstrName().startsWith("F")) {
                                        val = "Fa" + mudConnectedInterface.getMstrName().substring(1);
                                    }
                                    if (mudConnectedInterface.getMstrName().startsWith(
                                            "g") || mudConnectedInterface.getMstrName().startsWith("G")) {
                                        val = "Gi" + mudConnectedInterface.getMstrName().substring(1);
                                    }
                                    if (mudConnectedInterface.getMstrName().startsWith(
                                            "p") || mudConnectedInterface.getMstrName().startsWith("P")) {
                                        val = "Port-channel" + mudConnectedInterface.getMstrName().substring(1);
                                    }
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt(
                                            "*" + udConnectedSwitch.getLogFormattedDate() +
                                                    ": %EC-5-UNBUNDLE: Interface " + val +
                                                    " left the port-channel Po" +
                                                    mstrPortChannel.substring(mstrPortChannel.
                                                            length() - 1));
                                }
                            }
                            if (udActiveList.size() == 0) {
                                udChannelGroup.setStatus("down");
                                udChannelGroup.setProtocolStatus("down");
                                udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                udChannelGroup.setMstrMAC("0000.0000.0000");
                                udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                            }
                            udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                            Channel_group.setChannelConnected(udChannelGroup);
                            Channel_group.updatePortChannel(udChannelGroup);
                        }
                    }
                    // A far-end switch port that stays up after this shutdown gets its own
                    // HSRP/GLBP shutdown hooks and is kept in, or returned to, its port-channel.
                    if (mudActiveInterfaceVO != null &&
                            mudActiveInterfaceVO.
                                    getConnectedInterface() != null && mudActiveInterfaceVO.getConnectedInterface().getParentDevice()
                            instanceof Switch && mudActiveInterfaceVO.getConnectedInterface().
                            getProtocolStatus().equalsIgnoreCase("up")) {
                        InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                        Switch udConnectedSwitch = (Switch)
                                mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                        if (topology.getProdVersionType().
                                equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
                            HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(mudConnectedInterface, topology);
                            HSRPUtil.changeHsrpStatusOnShutdown(mudConnectedInterface, topology);
                            GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(mudConnectedInterface);
                            GLBPUtil.changeGlbpStatusOnShutdown(mudConnectedInterface, topology);
                        }
                        String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                        InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(
                                mstrChannelGroup);
                        if (udChannelGroup != null) {
                            java.util.ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                            boolean blAvailable = false;
                            for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                    blAvailable = true;
                                }
                            }
                            if (!blAvailable) {
                                if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase(
                                        "up") && udChannelGroup.getActiveList() == null) || (mudConnectedInterface.getStatus().
                                        equalsIgnoreCase("up") && mudConnectedInterface.
                                        getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.
                                        getActiveList().size() == 0)) {
                                    udChannelGroup.getActiveList().add(mudConnectedInterface);
                                    udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                    mudConnectedInterface.setMstrChannelGroup(
                                            mstrChannelGroup);
                                    udChannelGroup.setStatus("up");
                                    udChannelGroup.setProtocolStatus(
                                            "up");
                                    udChannelGroup.setMstrMAC(
                                            mudConnectedInterface.getMstrMAC());
                                    udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt(
                                            "*" + udConnectedSwitch.getLogFormattedDate() +
                                                    ": %EC-5-BUNDLE: Interface " + mudConnectedInterface.
                                                    getLocalInterfaceFullName() +
                                                    " joined port-channel Po" +
                                                    mstrChannelGroup.substring(mstrChannelGroup.
                                                            length() - 1));
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt(
                                            "*" + udConnectedSwitch.getLogFormattedDate() +
                                                    ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " +
                                                    udChannelGroup.getLocalInterfaceFullName() +
                                                    ", changed state to up");
                                } else if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")
                                        && ((udChannelGroup.getActiveList() != null) && (udChannelGroup.getActiveList().size() > 0)))) {
                                    udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                    mudConnectedInterface.setMstrChannelGroup(
                                            mstrChannelGroup);
                                    Channel_group.addInfActiveList(
                                            mudConnectedInterface,
                                            udChannelGroup, udConnectedSwitch);
                                }
                                udChannelGroup.setMstrName(
                                        udChannelGroup.getMstrName());
                                Channel_group.setChannelConnected(
                                        udChannelGroup);
                            }
                            Channel_group.updatePortChannel(udChannelGroup);
                        }
                    }
                }
            }
            // NTP servers are refreshed only when Ntp.refreshSeverIps returns true.
            if (Ntp.refreshSeverIps(topology)) {
                activeRouter.refreshNtpSever(true, topology);
            }
            // Inverse ARP is reconverged after every router command, including when validation
            // errors stopped the bring-up.
            topology.reConvergeInARP();
        } else if (mudActiveDevice instanceof Switch) {
            Switch activeSwitch = (Switch) mudActiveDevice;
            HashSet<String> hashSet = new HashSet<String>();
            // Range mode applies the command to every port in the range set. VLAN root elections
            // are collected in vLanSet and run once after the loop, so a VLAN shared by several
            // ports is elected only once.
            if ("range_interface".equals(activeSwitch.getMode())) {
                hashSet = activeSwitch.getRangeSet();
                Iterator<String> iterator = hashSet.iterator();
                Set<String> vLanSet = new HashSet<String>();
                while (iterator.hasNext()) {
                    String intfName = iterator.next();
                    InterfaceVO mudActiveInterfaceVO = activeSwitch.getPorts(intfName);
                    // A failure on one port is logged and the loop moves on to the next port;
                    // VLANs already gathered for earlier ports are kept.
                    try {
                        InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
                        String strStatus = mudActiveInterfaceVO.getStatus();
                        String strProto = mudActiveInterfaceVO.getProtocolStatus();
                        Boolean isReload = false;
                        if (mudConnectedInterfaceVO != null) {
                            // In range mode the reload flag comes from the far-end interface;
                            // without a far end it stays false, so the LINK message is printed.
                            isReload = mudConnectedInterfaceVO.isReload();
                        }
                        if (mstrArrComm[0].equalsIgnoreCase("no")) {
                            noShutdownSwitch(mudActiveInterfaceVO,
                                    mudConnectedInterfaceVO, activeSwitch, topology);
                        } else if ("up".equalsIgnoreCase(mudActiveInterfaceVO.getStatus())) {
                            shutdownSwitch(mudActiveInterfaceVO, isReload);
                        } else if ("down".equalsIgnoreCase(mudActiveInterfaceVO.getStatus())) {
                            mudActiveInterfaceVO.setStatus("administratively down");
                            if (!isReload) {
                                activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + mudActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
                            }
                        } else {
                            mudActiveInterfaceVO.setStatus("administratively down");
                        }
                        if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus())
                                || !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) {
                            // A trunk port affects every VLAN in topology.getVlanSwitch(); an
                            // access port affects only its access VLAN.
                            if (activeSwitch.getTrunkInterfaces().contains(
                                    mudActiveInterfaceVO)) {
                                String strVlan = "";
                                java.util.Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
                                while (itr.hasNext()) {
                                    strVlan = (String) itr.next();
                                    vLanSet.add(strVlan);
                                }
                            } else {
                                String strVlanID = mudActiveInterfaceVO.getAccessVlan();
                                vLanSet.add(strVlanID);
                            }
                        }
                        if ((!(strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()))) || (!(strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())))) {
                            if (mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null && mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch && mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                                InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
                                InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrPortChannel);
                                if (udChannelGroup != null) {
                                    java.util.ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                                    for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
                                        if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                            udActiveList.remove(nLoop);
                                            String val = "";
                                            if (mudConnectedInterface.getMstrName().startsWith("f") || mudConnectedInterface.getMstrName().startsWith("F")) {
                                                val = "Fa" + mudConnectedInterface.getMstrName().substring(1);
                                            }
                                            if (mudConnectedInterface.getMstrName().startsWith("g") || mudConnectedInterface.getMstrName().startsWith("G")) {
                                                val = "Gi" + mudConnectedInterface.getMstrName().substring(1);
                                            }
                                            if (mudConnectedInterface.getMstrName().startsWith("p") || mudConnectedInterface.getMstrName().startsWith("P")) {
                                                val = "Port-channel" + mudConnectedInterface.getMstrName().substring(1);
                                            }
                                            udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + val + " left the port-channel Po" + mstrPortChannel.substring(mstrPortChannel.length() - 1));
                                        }
                                    }
                                    if (udActiveList.size() == 0) {
                                        udChannelGroup.setStatus("down");
                                        udChannelGroup.setProtocolStatus("down");
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                        udChannelGroup.setMstrMAC("0000.0000.0000");
                                        udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                                    }
                                    udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                    Channel_group.setChannelConnected(udChannelGroup);
                                    Channel_group.updatePortChannel(udChannelGroup);
                                }
                            }
                            if (mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null && mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch && mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")) {
                                InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                                Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                                String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                                InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrChannelGroup);
                                if (udChannelGroup != null) {
                                    java.util.ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                                    boolean blAvailable = false;
                                    for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                        if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                            blAvailable = true;
                                        }
                                    }
                                    if (!blAvailable) {
                                        if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() == null) || (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList().size() == 0)) {
                                            udChannelGroup.getActiveList().add(mudConnectedInterface);
                                            udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                            mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                            udChannelGroup.setStatus("up");
                                            udChannelGroup.setProtocolStatus("up");
                                            udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
                                            udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                            udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface " + mudConnectedInterface.getLocalInterfaceFullName() + " joined port-channel Po" + mstrChannelGroup.substring(mstrChannelGroup.length() - 1));
                                            udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to up");
                                            // When a port-channel forms, VLANs gathered from
                                            // earlier ports in the range are dropped; the set is
                                            // refilled with every VLAN only if the first active
                                            // member is a trunk.
                                            vLanSet.clear();
                                            if (udChannelGroup.getActiveList().size() > 0) {
                                                InterfaceVO intTemp = udChannelGroup.getActiveList().
                                                        get(0);
                                                if (activeSwitch.getTrunkInterfaces().contains(intTemp)) {
                                                    String strVlan = "";
                                                    java.util.Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
                                                    while (itr.hasNext()) {
                                                        strVlan = (String) itr.next();
                                                        vLanSet.add(strVlan);
                                                    }
                                                } else {
                                                    intTemp.getAccessVlan();
                                                }
                                            }
                                        } else if (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() > 0) {
                                            udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                            mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                            Channel_group.addInfActiveList(mudConnectedInterface, udChannelGroup, udConnectedSwitch);
                                        }
                                        udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                        Channel_group.setChannelConnected(udChannelGroup);
                                    }
                                    // Update PortChannel
                                    Channel_group.updatePortChannel(udChannelGroup);
                                }
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.error(e + e.getMessage());
                        e.printStackTrace();
                    }
                }
                // Root election runs once per VLAN, after every port in the range has been
                // processed.
                if (!vLanSet.isEmpty()) {
                    java.util.Iterator<String> itrRecon = vLanSet.iterator();
                    while (itrRecon.hasNext()) {
                        topology.electVlanRoot((String) itrRecon.next());
                    }
                }
            } else {
                InterfaceVO mudActiveInterfaceVO =
                        activeSwitch.getActiveInterface();
                // Without an active interface the command does nothing.
                if (mudActiveInterfaceVO != null) {
                    InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
                    String strStatus = mudActiveInterfaceVO.getStatus();
                    String strProto = mudActiveInterfaceVO.getProtocolStatus();
                    if (mstrArrComm[0].equalsIgnoreCase("no")) {
                        noShutdownSwitch(mudActiveInterfaceVO, mudConnectedInterfaceVO,
                                activeSwitch, topology);
                    } else if ("up".equalsIgnoreCase(
                            activeSwitch.getActiveInterface().getStatus())) {
                        // Outside range mode the reload flag comes from the active interface
                        // itself.
                        shutdownSwitch(mudActiveInterfaceVO,
                                activeSwitch.getActiveInterface().isReload());
                    } else if ("down".equalsIgnoreCase(
                            activeSwitch.getActiveInterface().getStatus())) {
                        mudActiveInterfaceVO.setStatus("administratively down");
                        if (!mudActiveInterfaceVO.isReload()) {
                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + mudActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
                        }
                    } else {
                        mudActiveInterfaceVO.setStatus("administratively down");
                    }
                    if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus())
                            ||
                            !strProto.equalsIgnoreCase(
                                    mudActiveInterfaceVO.getProtocolStatus())) {
                        if (mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null && mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch && mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")) {
                            InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                            Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                            String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
                            InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrPortChannel);
                            if (udChannelGroup != null) {
                                java.util.ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                                for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
                                    if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                        udActiveList.remove(nLoop);
                                        String val = "";
                                        if (mudConnectedInterface.getMstrName().startsWith("f") || mudConnectedInterface.getMstrName().startsWith("F")) {
                                            val = "Fa" + mudConnectedInterface.getMstrName().substring(1);
                                        }
                                        if (mudConnectedInterface.getMstrName().startsWith("g") || mudConnectedInterface.getMstrName().startsWith("G")) {
                                            val = "Gi" + mudConnectedInterface.getMstrName().substring(1);
                                        }
                                        if (mudConnectedInterface.getMstrName().startsWith("p") || mudConnectedInterface.getMstrName().startsWith("P")) {
                                            val = "Port-channel" + mudConnectedInterface.getMstrName().substring(1);
                                        }
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + val + " left the port-channel Po" + mstrPortChannel.substring(mstrPortChannel.length() - 1));
                                    }
                                }
                                if (udActiveList.size() == 0) {
                                    udChannelGroup.setStatus("down");
                                    udChannelGroup.setProtocolStatus("down");
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                    udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
                                    udChannelGroup.setMstrMAC("0000.0000.0000");
                                    udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
                                }
                                udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                Channel_group.setChannelConnected(udChannelGroup);
                                Channel_group.updatePortChannel(udChannelGroup);
                            }
                        }
                        if (mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null && mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch && mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")) {
                            InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
                            Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
                            String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
                            InterfaceVO udChannelGroup = udConnectedSwitch.getPorts().get(mstrChannelGroup);
                            if (udChannelGroup != null) {
                                java.util.ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                                boolean blAvailable = false;
                                for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                    if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                        blAvailable = true;
                                    }
                                }
                                if (!blAvailable) {
                                    if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList() == null) || (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && udChannelGroup.getActiveList().size() == 0)) {
                                        udChannelGroup.getActiveList().add(mudConnectedInterface);
                                        udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                        mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                        udChannelGroup.setStatus("up");
                                        udChannelGroup.setProtocolStatus("up");
                                        udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
                                        udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %EC-5-BUNDLE: Interface " + mudConnectedInterface.getLocalInterfaceFullName() + " joined port-channel Po" + mstrChannelGroup.substring(mstrChannelGroup.length() - 1));
                                        udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*" + udConnectedSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to up");
                                    } else if (mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && (udChannelGroup.getActiveList() != null && udChannelGroup.getActiveList().size() > 0)) {
                                        udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
                                        mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
                                        Channel_group.addInfActiveList(mudConnectedInterface, udChannelGroup, udConnectedSwitch);
                                    }
                                    udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                    Channel_group.setChannelConnected(udChannelGroup);
                                }
                                // Update PortChannel
                                Channel_group.updatePortChannel(udChannelGroup);
                            }
                        }
                        // Outside range mode VLAN roots are elected immediately: every VLAN for a
                        // trunk port, only the access VLAN otherwise.
                        if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) || !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) {
                            if (activeSwitch.getTrunkInterfaces().contains(mudActiveInterfaceVO)) {
                                String strVlan = "";
                                java.util.Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
                                while (itr.hasNext()) {
                                    strVlan = (String) itr.next();
                                    topology.electVlanRoot(strVlan);
                                }
                            } else {
                                String strVlanID = mudActiveInterfaceVO.getAccessVlan();
                                topology.electVlanRoot(strVlanID);
                            }
                        }
                    }
                }
            }
        }

    }

}
