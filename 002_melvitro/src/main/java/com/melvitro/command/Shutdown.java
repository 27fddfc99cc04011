/*
 * Simulates the shutdown and no shutdown interface commands on routers and switches by rewriting
 * the status and protocol-status strings of the target interface, its peer, tunnels,
 * subinterfaces, frame-relay PVCs, port-channels and VLAN interfaces, and by printing log lines on
 * each affected device's CLI. Each working constructor stores the device and topology and calls
 * validate, which picks the router or switch path and treats a first command token of "no" as no
 * shutdown. Routers go through noShutdownRouter, shutdownRouter and the frame-relay helpers, then
 * port-channel upkeep, HSRPUtil, GLBPUtil, NTP refresh and ARP reconvergence. Switches go through
 * noShutdownSwitch or shutdownSwitch per port, with noShutdownVlan1 recomputing VLAN interfaces.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VTPSerach;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;
import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.Validate;
import com.melvitro.utility.Ipv6Utils;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.TunnelVO;
import com.melvitro.vo.UserTableVO;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Each instance carries one command run: the working constructors apply it at once, and the mode
 * and original-status fields set along the way are shared between validate and the helpers it
 * calls. The device and topology live in the inherited mudActiveDevice and topology fields of
 * AncestorCommand, which those constructors fill before validate reads them.
 */
public class Shutdown extends AncestorCommand implements Serializable {

	/**
	 * Set to a subinterface mode when the active interface key has exactly one dot while the
	 * router is in the matching interface mode; cleared at the start of each validate call.
	 *
	 * Compared with "g_subinterface" and "s_framerelay_subinterface" beside the router mode.
	 */
	private String mstrChangedMode = "";

	/**
	 * Status of the active interface as it was when noShutdownRouter began with a peer present.
	 * The abFlag-false branches compare it with "up" or "down" so they only reverse a field that
	 * held the opposite value before the call, and print a log only for that reversal.
	 */
	private String mstrOriginalStatus = "";

	/**
	 * Protocol status captured at the same moment as mstrOriginalStatus. The keepalive,
	 * router-peer and speed branches of noShutdownRouter read it so they only raise a protocol
	 * that was down, or lower one that was up, before this call.
	 */
	private String mstrOriginalProtocolStatus = "";

	/**
	 * Set only by the three-argument constructor. When true, noShutdownSwitch and shutdownSwitch
	 * print several link and line-protocol logs for ports outside a channel group even when the
	 * reload flag would hide them, and shutdownSwitch lets channel members log under the same
	 * override.
	 */
	private boolean isPortChannelParameter = false;
	private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());
	
	
	/**
	 * Leaves mudActiveDevice and topology unset and applies nothing. Within this class it is
	 * created only to call the five-argument noShutdownFrSubInterface on a remote router's
	 * interface, and that method reads no instance fields, so the unset fields are never read
	 * there.
	 */
	public Shutdown() {

	}

	/**
	 * Applies the command held by activeDevice during construction. Both inherited fields are
	 * assigned first because validate reads mudActiveDevice for the command and the active
	 * interface, and topology for VLAN elections, ARP reconvergence, PVC updates and the product
	 * version type.
	 */
	public Shutdown(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
		
		//For updating vlan details of newly added branch with trunk, configured vtp vlan details needs to pass
		try{
			 // Runs once the command has been applied, only for a switch and only while
			 // topology.isBlPreeConfig() is false. Every port whose far end sits on another
			 // switch, with protocol exactly "up" and operational mode exactly "trunk", passes
			 // that far switch, its VTP version and its VLAN table to VTPSerach.vtpSerach. A far
			 // switch reached through several such trunks is passed once per trunk.
			 if(mudActiveDevice instanceof Switch && !topology.isBlPreeConfig()) {
				
				 Switch activeSwitch = (Switch)mudActiveDevice;
		            HashMap<String, InterfaceVO> port = activeSwitch.getPorts();				
				 Iterator<String> iterate = port.keySet().iterator();
					while (iterate.hasNext()) {
						InterfaceVO interfaceVo = port.get(iterate.next());
						InterfaceVO connectedInterfaceVO = interfaceVo
								.getConnectedInterface();
						if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch
								&& interfaceVo.getConnectedInterface()
										.getProtocolStatus().equals(
												"up")
								&& interfaceVo.getConnectedInterface()
										.getMstrOperationalMode().equals("trunk")) {
							Switch connectedDevice = (Switch) interfaceVo
									.getConnectedInterface().getParentDevice();
							VTPSerach.vtpSerach(connectedDevice, connectedDevice.getVtpversion(),
									connectedDevice.getHashMapVlanTable(), topology);	
						}
					}
			}
		}catch (Exception e) {
			// Any exception in this trunk pass is logged and printed instead of rethrown, so the
			// object is still created and the interface changes already made by validate stay as
			// they are.
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Same work as the two-argument constructor, but the portChannel flag is stored first so the
	 * switch helpers called from validate can print port logs that a reload flag would otherwise
	 * suppress.
	 */
	public Shutdown(Device activeDevice,boolean portChannel, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		// Must precede validate: shutdownSwitch and noShutdownSwitch read isPortChannelParameter
		// during that call, and the field default of false would apply if this line came later.
		isPortChannelParameter = portChannel;
		validate();
		
		//For updating vlan details of newly added branch with trunk, configured vtp vlan details needs to pass
		try{
			 // This copy of the trunk pass also runs after validate, so the far-end protocol and
			 // mode tests see the states the command has just written.
			 if(mudActiveDevice instanceof Switch && !topology.isBlPreeConfig()) {
				 Switch activeSwitch = (Switch)mudActiveDevice;
		            HashMap<String, InterfaceVO> port = activeSwitch.getPorts();				
				 Iterator<String> iterate = port.keySet().iterator();
					while (iterate.hasNext()) {
						InterfaceVO interfaceVo = port.get(iterate.next());
						InterfaceVO connectedInterfaceVO = interfaceVo
								.getConnectedInterface();
						if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch
								&& interfaceVo.getConnectedInterface()
										.getProtocolStatus().equals(
												"up")
								&& interfaceVo.getConnectedInterface()
										.getMstrOperationalMode().equals("trunk")) {
							Switch connectedDevice = (Switch) interfaceVo
									.getConnectedInterface().getParentDevice();
							VTPSerach.vtpSerach(connectedDevice, connectedDevice.getVtpversion(),
									connectedDevice.getHashMapVlanTable(), topology);	
						}
					}
			}
		}catch (Exception e) {
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
		
	}

    /**
     * Applies shutdown or no shutdown to the active interface of the active
     * router or switch.
     */
    public void validate() {
        // validate is public and could run more than once on one instance, so the subinterface
        // mode left by an earlier run is cleared before the dot test below can set it again.
        mstrChangedMode = "";
        // Only token zero is read in this method: "no" in any case means no shutdown and any other
        // value means shutdown. The array is kept in a local, so a later setCommand on the router
        // does not change which action this call takes.
        String[] mstrArrComm = mudActiveDevice.getCommand();
        if (mudActiveDevice instanceof com.melvitro.vo.Router) {
            com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
            InterfaceVO mudActiveInterfaceVO = null;
            // The key is preferred for the dot test and the name is used only when the key is
            // null. Example: a key of "g0/0.10" splits on the dot into two parts and marks a
            // subinterface, while "g0/0" yields one part and leaves mstrChangedMode empty.
            String strParameter = activeRouter.getActiveInterface().getMStrKey();
            if (strParameter == null) {
                strParameter = activeRouter.getActiveInterface().getMstrName();
            }
            // Exactly one dot is required, because the split must return two parts; a key with two
            // dots yields three parts and is not remapped. Only g_interface and
            // s_framerelay_interface modes are mapped to a subinterface mode, and every other mode
            // leaves the field empty.
            if (strParameter.split("\\.").length == 2) {
                if (activeRouter.getMode().equalsIgnoreCase("g_interface")) {
                    mstrChangedMode = "g_subinterface";
                } else if (activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface")) {
                    mstrChangedMode = "s_framerelay_subinterface";
                }
            }
            LOGGER.debug("activeRouter.getMode() = " + activeRouter.getMode());
            // Seven modes take the router's active interface itself as the target. Because these
            // are tested first, the parent-interface branch below is reached only when the router
            // mode is outside this list, as with s_framerelay_subinterface.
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
                // On shutdown, every tunnel of this router whose source matches the active
                // interface is set down in both fields, together with the tunnel's connected
                // interface, and a tunnel line-protocol log is printed here. This happens before
                // the active interface itself changes; a no shutdown raises the same tunnels
                // inside noShutdownRouter.
                if (!mstrArrComm[0].equalsIgnoreCase("no")) {
                    Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
                    Iterator<String> keyIterator = interfaces.keySet().iterator();
                    while (keyIterator.hasNext()) {
                        String key = keyIterator.next();
                        InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
                        // Only ports of type 't' are examined, and their TunnelVO is read without
                        // a null check, so every such port is taken to carry one.
                        if (interfaceVO != null && interfaceVO.getType() == 't') {
                            TunnelVO tunnelVO = interfaceVO.getTunnelVO();
                            String tunnelSourceIp = tunnelVO.getTunnelSourceIP();
                            String tunnelSourceName = tunnelVO.getTunnelSourceName();
                            if (tunnelSourceIp != null && mudActiveInterfaceVO != null && mudActiveInterfaceVO.getIp() != null
                                    && (tunnelSourceIp.trim().equalsIgnoreCase(mudActiveInterfaceVO.getIp().trim()) || (tunnelSourceName.equalsIgnoreCase(mudActiveInterfaceVO.getLocalInterfaceFullName())))) {
                                // The tunnel's protocol is lowered before its status, and its
                                // connected interface is given the same two values.
                                interfaceVO.setProtocolStatus("down");
                                interfaceVO.setStatus("administratively down");
                                InterfaceVO connectedInterfaceVO = interfaceVO.getConnectedInterface();
                                if (connectedInterfaceVO != null) {
                                    connectedInterfaceVO.setProtocolStatus("down");
                                    connectedInterfaceVO.setStatus("administratively down");
                                }
                                activeRouter.getCliDesign().createPrompt("*  " + mudActiveDevice.getLogFormattedDate() + " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel" + tunnelVO.getTunnelProcessNumber() + ", changed state to down.");
                                // The copy goes only to a router at the far end of the active
                                // interface; a switch or PC there receives no tunnel log.
                                if (activeRouter.getActiveInterface() != null && activeRouter.getActiveInterface().getConnectedInterface() != null && activeRouter.getActiveInterface().getConnectedInterface().getParentDevice() instanceof com.melvitro.vo.Router) {
                                    // The message is repeated on the router at the far end of the
                                    // active interface.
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
                // In this branch the command acts on the parent interface, so in
                // s_framerelay_subinterface mode the status tests and changes below land on the
                // main interface rather than on the subinterface that was entered.
                mudActiveInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
            }
            // Read before any change and handed to noShutdownRouter, which decides from this peer,
            // its device type and its settings whether both ends come up.
            InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
            if (mstrArrComm[0].equalsIgnoreCase("no")) {
                // Only g_subinterface mode raises the protocol this early; it happens before the
                // IPv6 overlap test and does not depend on that test's outcome.
                if (activeRouter.getMode().equalsIgnoreCase("g_subinterface")) {
                    mudActiveInterfaceVO.setProtocolStatus("up");
                }
                // Set on every no shutdown that reaches this point, before the IPv6 test and the
                // validateNoShutt messages are evaluated.
                mudActiveInterfaceVO.setBlShutNoshut(true);
                // When an IPv6 address of the router's active interface overlaps an address on
                // another interface that is up in both fields, isIpv6Fail prints one error and
                // returns true, and this whole no shutdown body is skipped. The NTP refresh and
                // ARP reconvergence at the end of the router branch still run.
                if (!isIpv6Fail(activeRouter)) {
                    String[] strErrorMessages = null;
                    String strClassPoolNet = null;
                    java.util.List<String> alMaskFinalVal = null;
                    // Snapshot of status and protocol before any update. After the state changes,
                    // a difference in either field is what starts the port-channel and redundancy
                    // work on the peer; when both match, that work is skipped.
                    String strStatus = mudActiveInterfaceVO.getStatus();
                    String strProto = mudActiveInterfaceVO.getProtocolStatus();
                    // An IP string of one character or less skips both the network lookup and
                    // validateNoShutt, so strErrorMessages stays null and the state changes
                    // proceed without IP validation.
                    if (mudActiveInterfaceVO.getIp().length() > 1) {
                        strClassPoolNet = Validate.getNetwork(mudActiveInterfaceVO.getIp(), null);
                    }
                    if (mudActiveInterfaceVO.getIp().length() > 1) {
                        strErrorMessages = topology.validateNoShutt(activeRouter);
                    }
                    // A non-null result always blocks the state changes: each message is printed
                    // in order, and an empty array prints nothing yet still skips the else branch,
                    // leaving the interface as it was.
                    if (strErrorMessages != null) {
                        int size = strErrorMessages.length;
                        for (int x = 0; x < size; x++) {
                            activeRouter.getCliDesign().createPrompt(strErrorMessages[x]);
                        }
                    } else {
                        // For a subinterface the parent is its main interface; otherwise the
                        // active interface is its own parent and isParent is true, which selects
                        // the DLCI map walk below instead of a single per-DLCI update.
                        InterfaceVO udParentInterfaceVO = null;
                        boolean isParent = false;
                        if (activeRouter.getActiveInterface().getParentInterfaceVO() != null) {
                            udParentInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
                        } else {
                            udParentInterfaceVO = activeRouter.getActiveInterface();
                            isParent = true;
                        }
                        // Frame-relay handling needs both the active interface's technology
                        // "framerelay" and the parent's data-link protocol "frame-relay", each
                        // compared ignoring case. An interface with a null technology or another
                        // protocol goes to noShutdownRouter with its peer.
                        if (activeRouter.getActiveInterface().getMstrTechnology() != null &&
                                activeRouter.getActiveInterface().getMstrTechnology().
                                        equalsIgnoreCase("framerelay") && (udParentInterfaceVO.
                                getMstrDataLinkProtocol().equalsIgnoreCase(
                                "frame-relay"))) {
                            // With a parent keepalive period of "-1", noShutdownFrInterface raises
                            // the interface if it is not up and lets its subinterfaces try their
                            // PVCs; reConvergeInARP and updatePVCStatus follow only when the
                            // parent has at least one allocated PVC.
                            if (udParentInterfaceVO.
                                    getMstKeepaliveperiod().equalsIgnoreCase("-1")) {
                                noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
                                if (!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()) {
                                    topology.reConvergeInARP();
                                    topology.updatePVCStatus(activeRouter.getActiveInterface(), true);
                                }
                            } else {
                                // Any other keepalive period acts only when the parent's LMI type
                                // equals its default LMI type, ignoring case. On a mismatch
                                // nothing in the frame-relay branch runs, so the interface keeps
                                // its current status.
                                if (udParentInterfaceVO.getDefaultLMIType().equalsIgnoreCase(udParentInterfaceVO.getMstrLmiType())) {
                                    // A main interface walks its DLCI maps and its unmapped PVCs;
                                    // a subinterface only runs the per-DLCI update, with log lines
                                    // enabled.
                                    if (isParent) {
                                        Map<String, AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO.
                                                getAllocatedPVCMAPDetails();
                                        Map<String, Frame_RelayVO> udDLCIMap = 
                                                udParentInterfaceVO.getMalFrameRelayMape();
                                        java.util.Iterator<String> itr = udDLCIMap.keySet().iterator();
                                        com.melvitro.vo.AllocatedPVCDetails uDetails = null;
                                        com.melvitro.vo.Frame_RelayVO udFrame_RelayVO = null;
                                        String strDLCI = "";
                                        String strKeyIP = "";
                                        java.util.List<String> alMapDLCI = new ArrayList<String>();
                                        boolean found = false;
                                        // Looks for a mapped DLCI whose allocated PVC belongs to
                                        // this parent interface; every map's DLCI is collected.
                                        while (itr.hasNext()) {
                                            strKeyIP = itr.next();
                                            udFrame_RelayVO = udDLCIMap.get(strKeyIP);
                                            alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
                                            if (udFrame_RelayVO != null) {
                                                uDetails = mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());
                                            }
                                            // A DLCI with no allocated PVC, or a PVC with no
                                            // interface, is skipped. A PVC owned by this parent
                                            // sets found; the DLCI list still gains an entry for
                                            // every map, so the later pass can tell mapped from
                                            // unmapped PVCs.
                                            if (uDetails == null || uDetails.getInterfaceVO() == null) {
                                                continue;
                                            } else if (udParentInterfaceVO.equals(uDetails.getInterfaceVO())) {
                                                found = true;
                                                continue;
                                            }
                                            uDetails = null;
                                        }
                                        // With a mapped PVC owned by the parent, the per-DLCI
                                        // update runs with log lines; without one, the whole
                                        // frame-relay interface is raised through
                                        // noShutdownFrInterface and ARP reconverges at once.
                                        if (found && !mapAllPVC.isEmpty()) {
                                            if (!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()) {
                                                noShutUpdatePerDLCIStatus(activeRouter, null, true);
                                                // Only after the interface is up are the frame-relay
                                                // map commands held by getFRNoIP replayed, each by
                                                // loading its tokens into the router's command and
                                                // calling callMapCommand; the set is then cleared so
                                                // each map is replayed once. The IP string must be
                                                // longer than four characters. The router's command
                                                // is left holding the last replayed tokens, while
                                                // this method keeps using mstrArrComm.
                                                if (activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")) {
                                                    java.util.Set<String[]> setFRMAP = activeRouter.getActiveInterface().getFRNoIP();
                                                    if (!setFRMAP.isEmpty() && activeRouter.getActiveInterface().getIp().length() > 4) {
                                                        java.util.Iterator<String[]> itr2 = setFRMAP.iterator();
                                                        Frame_relay fr = null;
                                                        String[] curVal = null;
                                                        while (itr2.hasNext()) {
                                                            curVal = itr2.next();
                                                            activeRouter.setCommand(curVal);
                                                            fr = new Frame_relay();
                                                            fr.callMapCommand(activeRouter, topology);
                                                        }
                                                        setFRMAP.clear();
                                                    }
                                                }
                                            }
                                        } else {
                                            noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
                                            topology.reConvergeInARP();
                                        }
                                        // Second pass over allocated PVCs whose DLCI has no
                                        // frame-relay map. For each one with an interface, the
                                        // active interface's subinterfaces are refreshed through
                                        // the three-argument noShutdownFrSubInterface, and the PVC
                                        // status is then derived from its interface's protocol and
                                        // from the parent's FR connected-interface map.
                                        itr = mapAllPVC.keySet().iterator();
                                        while (itr.hasNext()) {
                                            strDLCI = itr.next();
                                            if (!alMapDLCI.contains(strDLCI)) {
                                                uDetails = mapAllPVC.get(strDLCI);
                                                if (uDetails != null) {
                                                    if (uDetails.getInterfaceVO() != null) {
                                                        new StringBuilder(String.valueOf(uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().toLowerCase(Locale.ENGLISH).substring(0, 1))).append(uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().substring(2)).toString();
                                                        noShutdownFrSubInterface(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getSubInfMap(), activeRouter);
                                                    }
                                                    // Status rules: a PVC whose interface is up and has
                                                    // no connected interfaces in that map becomes
                                                    // "Inactive", while an up interface with connected
                                                    // ones keeps its status. An interface not up gives
                                                    // "Deleted" with no connected interfaces and
                                                    // "Inactive" with some. Example: protocol "down" and
                                                    // an empty set gives "Deleted".
                                                    if (uDetails.getInterfaceVO() != null && uDetails.getInterfaceVO().getProtocolStatus().equalsIgnoreCase("up")) {
                                                        java.util.Set<InterfaceVO> alSetInt = udParentInterfaceVO.getFRConnectedInterMap().get(uDetails.getInterfaceVO());
                                                        if (alSetInt == null || alSetInt.isEmpty()) {
                                                            uDetails.setStatus("Inactive");
                                                        }
                                                    } else if (uDetails.getInterfaceVO() != null && !uDetails.getInterfaceVO().getProtocolStatus().equalsIgnoreCase("up")) {
                                                        java.util.Set<InterfaceVO> alSetInt = udParentInterfaceVO.getFRConnectedInterMap().get(uDetails.getInterfaceVO());
                                                        if (alSetInt == null || alSetInt.isEmpty()) {
                                                            uDetails.setStatus("Deleted");
                                                        } else {
                                                            uDetails.setStatus("Inactive");
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                        // Runs once more after every PVC status has been
                                        // rewritten, so ARP reconvergence sees the final PVC
                                        // states.
                                        topology.reConvergeInARP();
                                    } else {
                                        // A subinterface skips the map walk and only asks
                                        // noShutUpdatePerDLCIStatus to raise it with log lines;
                                        // its parent must already be up for anything to change.
                                        noShutUpdatePerDLCIStatus(activeRouter, null, true);
                                    }
                                }
                            }
                        } else {
                            // Every interface that fails the frame-relay test is handled by
                            // noShutdownRouter with abFlag true, the peer captured before any
                            // change and this command's topology.
                            noShutdownRouter(mudActiveInterfaceVO,
                                    mudConnectedInterfaceVO, activeRouter, true, topology);
                        }
                        // Only for the two product version types named here, the four no-shutdown
                        // HSRPUtil and GLBPUtil calls run for the router's active interface, after
                        // its own status has been updated; a null active interface skips them.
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
                    // Everything that follows depends on a change: if the target's status and
                    // protocol match the snapshot, a repeated no shutdown does no port-channel or
                    // peer redundancy work.
                    if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus())
                            || !strProto.equalsIgnoreCase(
                            mudActiveInterfaceVO.getProtocolStatus())) {
                        // When the peer is a switch port whose protocol is now exactly "up", that
                        // port may join its port-channel. The channel key is read from the port's
                        // channel-group field and looked up in the switch's ports; a null key or
                        // an unknown channel finds nothing and the block is skipped.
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
                                // Membership is tested with ==, so only the very same InterfaceVO
                                // object counts as already present; an equal but separate object
                                // would not.
                                for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                    if (udActiveList.get(nLoop) == mudConnectedInterface) {
                                        blAvailable = true;
                                    }
                                }
                                if (!blAvailable) {
                                    // A port not yet in the active list joins as first member when
                                    // the list is empty: it enters both lists, the channel goes up
                                    // and copies the port's MAC and burned-in MAC, and bundle and
                                    // line-protocol logs go to the switch. A non-empty list hands
                                    // the port to Channel_group.addInfActiveList instead.
                                    if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up") && mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")
                                            && udChannelGroup.getActiveList() != null) && (mudConnectedInterface.getStatus().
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
                                        // The channel number in the log is the last character of
                                        // the channel key. Example: a key ending in "2" prints
                                        // "Po2".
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
                                    // setChannelConnected runs for any port that was not already a
                                    // member, whether or not it joined, and updatePortChannel
                                    // follows for every channel found.
                                    Channel_group.setChannelConnected(udChannelGroup);
                                }
                                Channel_group.updatePortChannel(udChannelGroup);
                            }
                        }
                        // When the switch peer's protocol is now "down", it leaves its channel's
                        // active list. Each match is removed and logged, and the log names the
                        // port with a short prefix taken from the first letter of its name.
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
                                        // Example: "f0/1" gives "Fa0/1", "G1/0/2" gives "Gi1/0/2"
                                        // and "p3" gives "Port-channel3"; any other first letter
                                        // leaves the name empty in the log.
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
                                // Once the last active member has left, the channel goes down in
                                // both fields, logs the link and line-protocol changes, and has
                                // its MAC and burned-in MAC reset.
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
                        // The four no-shutdown HSRPUtil and GLBPUtil calls now run for the peer,
                        // only for the two product version types and only when the target has a
                        // peer.
                        if (topology.getProdVersionType().
                                equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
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
                // In g_subinterface mode the protocol is lowered before the snapshot below is
                // taken, so this change alone does not count as a state change for the follow-up
                // work.
                if (activeRouter.getMode().equalsIgnoreCase("g_subinterface")) {
                    mudActiveInterfaceVO.setProtocolStatus("down");
                }
                String strStatus = mudActiveInterfaceVO.getStatus();
                String strProto = mudActiveInterfaceVO.getProtocolStatus();
                // Shutdown acts only when the router's active interface is "up" or "down"; one
                // already "administratively down" skips shutdownRouter and the redundancy calls.
                // This test and shutdownRouter use the router's active interface, while the
                // snapshot and the follow-up use mudActiveInterfaceVO, which is the parent in
                // s_framerelay_subinterface mode.
                if ("up".equalsIgnoreCase(
                        activeRouter.getActiveInterface().getStatus()) ||
                        "down".equalsIgnoreCase(
                                activeRouter.getActiveInterface().getStatus())) {
                    // The shutdown-side HSRPUtil and GLBPUtil calls for the active interface run
                    // before shutdownRouter changes it, for the two product version types only.
                    if (topology.getProdVersionType().
                            equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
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
                    // Unlike the no shutdown path, this test reads the technology from the parent;
                    // when both the technology and the data-link protocol match, updatePVCStatus
                    // is called for the active interface with false.
                    if (udParentInterfaceVO.getMstrTechnology() != null &&
                            udParentInterfaceVO.getMstrTechnology().
                                    equalsIgnoreCase("framerelay")
                            && (udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay"))) {
                        topology.updatePVCStatus(activeRouter.getActiveInterface(), false);
                    }
                }
                // The follow-up runs only when the target's status or protocol differs from the
                // snapshot. Redundancy updates for the peer come first, then the peer switch port
                // leaves or joins its channel depending on its protocol.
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
                    // A peer switch port whose protocol is now "down" leaves its channel exactly
                    // as in the no shutdown path, with the same unbundle log and last-member
                    // handling.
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
                    // A peer switch port whose protocol is still "up" gets the shutdown-side
                    // redundancy calls for itself and may still join its channel, under the same
                    // first-member and later-member rules as the no shutdown path.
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
            // Both router actions end here: when Ntp.refreshSeverIps reports true the router
            // refreshes its NTP servers, and reConvergeInARP runs in every case, including when
            // the IPv6 test or validateNoShutt stopped a no shutdown.
            if (Ntp.refreshSeverIps(topology)) {
                activeRouter.refreshNtpSever(true, topology);
            }
            topology.reConvergeInARP();
        } else if (mudActiveDevice instanceof Switch) {
            Switch activeSwitch = (Switch) mudActiveDevice;
            HashSet<String> hashSet = new HashSet<String>();
            // In range_interface mode every port named in the range set is handled on its own.
            // VLAN ids touched by any port are gathered into vLanSet, and electVlanRoot runs once
            // per distinct id after the loop rather than once per port.
            if ("range_interface".equals(activeSwitch.getMode())) {
                hashSet = activeSwitch.getRangeSet();
                Iterator<String> iterator = hashSet.iterator();
                Set<String> vLanSet = new HashSet<String>();
                while (iterator.hasNext()) {
                    String intfName = iterator.next();
                    InterfaceVO mudActiveInterfaceVO = activeSwitch.getPorts(intfName);
                    // Each port runs inside its own try, so an exception on one port is logged and
                    // printed and the loop continues with the next name.
                    try {
                        InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
                        String strStatus = mudActiveInterfaceVO.getStatus();
                        String strProto = mudActiveInterfaceVO.getProtocolStatus();
                        // In range mode the reload flag comes from the peer interface and is false
                        // when there is no peer; the single-port branch reads it from the active
                        // interface instead.
                        Boolean isReload = false;
                        if (mudConnectedInterfaceVO != null) {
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
                            // A port whose state changed adds VLAN ids: a trunk port of this
                            // switch adds every VLAN id known to the topology, an access port only
                            // its access VLAN.
                            if (activeSwitch.getTrunkInterfaces().contains(
                                    mudActiveInterfaceVO)) {
                                String strVlan = "";
                                java.util.Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
                                while (itr.hasNext()) {
                                    strVlan = itr.next();
                                    vLanSet.add(strVlan);
                                }
                            } else {
                                String strVlanID = mudActiveInterfaceVO.getAccessVlan();
                                vLanSet.add(strVlanID);
                            }
                        }
                        if ((!(strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()))) || (!(strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())))) {
                            // Same peer channel handling as the router path: a switch peer now
                            // down in protocol leaves its channel, and one now up may join it.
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
                                            // When the peer becomes the first member, the ids
                                            // gathered from earlier ports are dropped and replaced
                                            // by the first active member's VLANs: every topology
                                            // VLAN if this switch's trunk set contains that
                                            // member, else its access VLAN.
                                            vLanSet.clear();
                                            if (udChannelGroup.getActiveList().size() > 0) {
                                                InterfaceVO intTemp = udChannelGroup.getActiveList().
                                                        get(0);
                                                if (activeSwitch.getTrunkInterfaces().contains(intTemp)) {
                                                    String strVlan = "";
                                                    java.util.Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
                                                    while (itr.hasNext()) {
                                                        strVlan = itr.next();
                                                        vLanSet.add(strVlan);
                                                    }
                                                } else {
                                                    vLanSet.add(intTemp.getAccessVlan());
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
                // An empty set means no port changed state, and no VLAN root election runs.
                if (!vLanSet.isEmpty()) {
                    java.util.Iterator<String> itrRecon = vLanSet.iterator();
                    while (itrRecon.hasNext()) {
                        topology.electVlanRoot(itrRecon.next());
                    }
                }
            } else {
                InterfaceVO mudActiveInterfaceVO =
                        activeSwitch.getActiveInterface();
                // A switch with no active interface ignores the command.
                if (mudActiveInterfaceVO != null) {
                    InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
                    String strStatus = mudActiveInterfaceVO.getStatus();
                    String strProto = mudActiveInterfaceVO.getProtocolStatus();
                    if (mstrArrComm[0].equalsIgnoreCase("no")) {
                        noShutdownSwitch(mudActiveInterfaceVO, mudConnectedInterfaceVO,
                                activeSwitch, topology);
                    } else if ("up".equalsIgnoreCase(
                            activeSwitch.getActiveInterface().getStatus())) {
                        // Here the reload flag comes from the active interface itself.
                        shutdownSwitch(mudActiveInterfaceVO,
                                activeSwitch.getActiveInterface().isReload());
                    } else if ("down".equalsIgnoreCase(
                            activeSwitch.getActiveInterface().getStatus())) {
                        // A down port becomes administratively down with one link log unless the
                        // active interface is reloaded; its protocol is left as it was.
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
                        // The same snapshot test decides whether VLAN roots are re-elected
                        // immediately: once for each topology VLAN when the port is a trunk of
                        // this switch, once for its access VLAN otherwise.
                        if (!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) || !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())) {
                            if (activeSwitch.getTrunkInterfaces().contains(mudActiveInterfaceVO)) {
                                String strVlan = "";
                                java.util.Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
                                while (itr.hasNext()) {
                                    strVlan = itr.next();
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

    /**
     * This method will set the interfaceVO fields corresponding to the state when no shut command
     * is applied
     * @param audActiveInterfaceVO - InterfaceVO representing the active interface
     * @param audConnectedInterfaceVO - InterfaceVO representing the interface connected to the
     *            active interface
     * @param activeRouter - stores the instance of activeRouter
     * @param abFlag - true when the command executed by the user is no shut
     * @param topology - the topology used to elect the VLAN root
     */
    public void noShutdownRouter(final InterfaceVO audActiveInterfaceVO, final InterfaceVO audConnectedInterfaceVO, final com.melvitro.vo.Router activeRouter,
            boolean abFlag, Topology topology)
    {
        // Read once on entry; every log gated by it stays suppressed for this call even if the
        // interface's reload flag changes later.
        boolean isCalledfromSetup = audActiveInterfaceVO.isReload();
        // This local shadows the inherited mudActiveDevice field: it is the interface's own parent
        // device, and the getCommand checks below read the command from it.
        final Device mudActiveDevice = audActiveInterfaceVO.getParentDevice();
        // Err-disable is cleared on every call, before the peer is examined.
        audActiveInterfaceVO.setBlnErrDisable(false);

        // True only for a non-null peer on a switch. It sends the abFlag-true path to the
        // administrative and speed checks instead of the encapsulation checks, and drives the VLAN
        // root election at the end.
        final boolean blCnnctdIsSwitch = audConnectedInterfaceVO != null && audConnectedInterfaceVO.getParentDevice() instanceof Switch;

        audActiveInterfaceVO.setBlRemoval(true);
        // With a peer, tunnels sourced from the router's active interface come up, the original
        // state is recorded and both ends are resolved; without a peer only this interface
        // changes, in the else branch further down.
        if (audConnectedInterfaceVO != null)
        {
            // The tunnel match uses the router's active interface, which can differ from
            // audActiveInterfaceVO when validate passes a parent interface.
            final InterfaceVO mudActiveInterfaceVO = activeRouter.getActiveInterface();
            Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
            final Iterator<String> keyIterator = interfaces.keySet().iterator();
            while (keyIterator.hasNext())
            {
               final String key = keyIterator.next();
               final InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
               if(interfaceVO != null && interfaceVO.getType() == 't')
               {
                   TunnelVO tunnelVO = interfaceVO.getTunnelVO();
                   String tunnelSourceIp = tunnelVO.getTunnelSourceIP();
                   String tunnelSourceName = tunnelVO.getTunnelSourceName();
                   // Tunnels sourced from the active interface come up with it
                   if(tunnelSourceIp != null && mudActiveInterfaceVO != null && mudActiveInterfaceVO.getIp() != null && (tunnelSourceIp.trim().equalsIgnoreCase(mudActiveInterfaceVO.getIp().trim()) ||  tunnelSourceName.equalsIgnoreCase(mudActiveInterfaceVO.getLocalInterfaceFullName())))
                   {
                       interfaceVO.setStatus("up");
                       interfaceVO.setProtocolStatus("up");
                       InterfaceVO connectedInterfaceVO = interfaceVO.getConnectedInterface();
                       if(connectedInterfaceVO != null)
                       {
                           connectedInterfaceVO.setProtocolStatus("up");
                           connectedInterfaceVO.setStatus("up");
                       }
                       activeRouter.getCliDesign().createPrompt("*  " + mudActiveDevice.getLogFormattedDate()+ " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+ tunnelVO.getTunnelProcessNumber()+ ", changed state to up.");
                       if(activeRouter.getActiveInterface() != null && activeRouter.getActiveInterface().getConnectedInterface() != null
                               && activeRouter.getActiveInterface().getConnectedInterface().getParentDevice() instanceof com.melvitro.vo.Router)
                       {
                           // The message is repeated on the router at the far end of the active
                           // interface.
                           com.melvitro.vo.Router connectedRouter = (com.melvitro.vo.Router)activeRouter.getActiveInterface().getConnectedInterface().getParentDevice();
                           connectedRouter.getCliDesign().createPrompt("*  " + mudActiveDevice.getLogFormattedDate()+ " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+ tunnelVO.getTunnelProcessNumber()+ ", changed state to up.");
                       }
                   }
               }

            }
            // Recorded after the tunnel pass for the abFlag-false branches, which only reverse
            // fields whose value before this call was the opposite.
            final Device mudConnectedDevice = audConnectedInterfaceVO.getParentDevice();
            mstrOriginalStatus = audActiveInterfaceVO.getStatus();
            mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();

            // Each side's user table is looked up with the other side's hostname, and the
            // passwords found feed the CHAP match. Example: on router R1 linked to R2, R1's table
            // is read under "R2" and R2's under "R1"; a missing entry leaves an empty password,
            // which never matches.
            String lstrActiveHost = mudActiveDevice.getHostname();
            String lstrConnectedHost = mudConnectedDevice.getHostname();
            String lstrActivePassword = "";
            String lstrConnPassword = "";
            HashMap<String, UserTableVO> lhmUserTableActive = activeRouter.getUserTable();
            UserTableVO mudActiveUserTableVO = lhmUserTableActive.get(lstrConnectedHost);
            if (mudActiveUserTableVO != null)
            {
                lstrActivePassword = mudActiveUserTableVO.getMstrPassword();
            }

            HashMap<String, UserTableVO> lhmUserTableConn = null;
            if (mudConnectedDevice instanceof com.melvitro.vo.Router)
            {
                final com.melvitro.vo.Router mudRouter = (com.melvitro.vo.Router) mudConnectedDevice;
                lhmUserTableConn = mudRouter.getUserTable();
            }
            else if (mudConnectedDevice instanceof Switch)
            {
                final Switch mudSwitch = (Switch) mudConnectedDevice;
                lhmUserTableConn = mudSwitch.getUserTable();
            }
            // A PC peer has no user table to read.
            UserTableVO mudConnUserTableVO = lhmUserTableConn == null ? null : lhmUserTableConn.get(lstrActiveHost);
            if (mudConnUserTableVO != null)
            {
                // The flag is raised only when the peer lists the active host; otherwise it keeps
                // its earlier value.
                audActiveInterfaceVO.setBUserTableFlag(true);
                lstrConnPassword = mudConnUserTableVO.getMstrPassword();
            }

            // In g_subinterface mode, or when the dot test remapped the mode, the subinterface
            // copies its parent's status and protocol, but only when the parent is up and the two
            // statuses differ. A parent that is not up leaves the subinterface unchanged with a
            // debug line.
            if (activeRouter.getMode().equalsIgnoreCase("g_subinterface") || mstrChangedMode.equals("g_subinterface"))
            {
                if (activeRouter.getActiveInterface().getParentInterfaceVO().getStatus().equalsIgnoreCase("up") == false)
                {
                    LOGGER.debug("When parent is not up, subinterface cannot be up.");
                }
                else if(activeRouter.getActiveInterface().getParentInterfaceVO().getStatus().equalsIgnoreCase(audActiveInterfaceVO.getStatus()) == false)
                {
                    audActiveInterfaceVO.setStatus(activeRouter.getActiveInterface().getParentInterfaceVO().getStatus());
                    audActiveInterfaceVO.setProtocolStatus(activeRouter.getActiveInterface().getParentInterfaceVO().getProtocolStatus());
                }
            }
            
            else
            {

                if (abFlag == true) // Flag to check if user has typed no shut or
                // not.
                {
                    // An interface that is already up is only logged and left as it is
                    if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")))
                    {
                        LOGGER.debug("When command executed by user is no-shut and active interface is already up.");
                    }
                    else
                    {
                        // With a keepalive period of "-1" both fields rise without looking at the
                        // peer, each with a log unless reloaded or in setup.
                        if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1"))
                        {
                            audActiveInterfaceVO.setStatus("up");
                            if ((isCalledfromSetup == false) && (audActiveInterfaceVO.isReload() == false))
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName()
                                        + ", changed state to up");
                            }

                            audActiveInterfaceVO.setProtocolStatus("up");
                            if ((isCalledfromSetup == false) && (audActiveInterfaceVO.isReload() == false))
                            {
                                mudActiveDevice.getCliDesign().restrictedCreatePrompt(
                                        "*" + mudActiveDevice.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                            }

                        }
                        else
                        {
                            // A router or PC peer goes through the encapsulation, authentication,
                            // LMI and clock checks; a switch peer goes to the administrative and
                            // speed checks in the else branch.
                            if (blCnnctdIsSwitch == false)
                            {
                                // A peer that is administratively down keeps this end down in both
                                // fields; the link log prints only when the status was something
                                // other than "down", the protocol log only when it was up.
                                if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("administratively down"))
                                {
                                    if ((isCalledfromSetup == false) && (audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") == false))
                                    {
                                        activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                                    }
                                    if ((isCalledfromSetup == false) && (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") == true))
                                    {
                                        activeRouter.getCliDesign().restrictedCreatePrompt(
                                                "*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                                    }
                                    audActiveInterfaceVO.setStatus("down");
                                    audActiveInterfaceVO.setProtocolStatus("down");
                                }
                                else
                                {
                                    // Both ends come up only when encapsulation, PPP authentication,
                                    // frame-relay LMI and serial clocking all match
                                    if (audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase(audConnectedInterfaceVO.getMstrDataLinkProtocol())
                                            && (audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") == false
                                            || audConnectedInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") == false
                                            || (audActiveInterfaceVO.getMstrPPPAuthentication() != null && audConnectedInterfaceVO.getMstrPPPAuthentication() != null)
                                            || audActiveInterfaceVO.getMstrPPPAuthentication() == audConnectedInterfaceVO.getMstrPPPAuthentication())
                                            && (audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") == false
                                                    || audConnectedInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp") == false
                                                    || audActiveInterfaceVO.getMstrPPPAuthentication() == null
                                                    || audConnectedInterfaceVO.getMstrPPPAuthentication() == null
                                                    || audActiveInterfaceVO.getMstrPPPAuthentication().equalsIgnoreCase("chap") == false
                                                    || audConnectedInterfaceVO.getMstrPPPAuthentication()
                                                            .equalsIgnoreCase(audActiveInterfaceVO.getMstrPPPAuthentication()) == false
                                                    || (lstrActivePassword.trim().equals("") == false
                                                            && lstrActivePassword.equalsIgnoreCase(lstrConnPassword)))
                                            && (audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") == false
                                                    || audConnectedInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") == false
                                                    || audActiveInterfaceVO.getDefaultLMIType().trim().equalsIgnoreCase("") == false)
                                            && ((activeRouter.getMode().equalsIgnoreCase("s_interface") == false
                                                    && activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface") == false
                                                    && activeRouter.getMode().equalsIgnoreCase("s_ppp_interface") == false)
                                                    || ((audActiveInterfaceVO.isBDCECable() == false || audActiveInterfaceVO.getClockRate() > 0)
                                                            && (audConnectedInterfaceVO.isBDCECable() == false || audConnectedInterfaceVO.getClockRate() > 0))))
                                    {
                                        // Both ends come up only when every clause of the
                                        // condition above holds. The data-link protocols must be
                                        // equal, ignoring case. If both ends run PPP,
                                        // authentication must be set on both sides or on neither;
                                        // the reference test passes only when both are null. If
                                        // both use CHAP with the same method, the active password
                                        // must be set and equal to the peer's, ignoring case:
                                        // "abc" matches "ABC", while "" never matches. If
                                        // both use frame-relay, the active end needs a non-blank
                                        // LMI type. In the s_interface, s_framerelay_interface and
                                        // s_ppp_interface modes, each end that is a DCE cable
                                        // needs a clock rate above 0. A DCE end with rate 0 keeps
                                        // both ends from this branch.
                                        if ((isCalledfromSetup == false) && (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") == false) && (audActiveInterfaceVO.isReload() == false))
                                        {
                                            activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                    + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                        }
                                        if ((isCalledfromSetup == false) && (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down")) && (audActiveInterfaceVO.isReload() == false))
                                        {
                                            activeRouter.getCliDesign().restrictedCreatePrompt(
                                                    "*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                            + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                        }

                                        if ((isCalledfromSetup == false) && audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") == false
                                                && (audActiveInterfaceVO.isReload() == false))
                                        {
                                            audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"
                                                    + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-5-CHANGED: Interface "
                                                    + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                        }
                                        if ((isCalledfromSetup == false) && audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("down")
                                                && (audActiveInterfaceVO.isReload() == false))
                                        {
                                            audConnectedInterfaceVO.getParentDevice().getCliDesign()
                                                    .restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                            + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                        }
                                        audActiveInterfaceVO.setStatus("up");
                                        audActiveInterfaceVO.setProtocolStatus("up");
                                        audConnectedInterfaceVO.setStatus("up");
                                        audConnectedInterfaceVO.setProtocolStatus("up");
                                    }
                                    else
                                    {
                                        // A failed check brings this link up but its line protocol
                                        // down, and raises the peer's link; the peer's protocol
                                        // drops only when its keepalive period is not "-1". All
                                        // four steps are skipped in setup.
                                        if (isCalledfromSetup == false)
                                        {
                                            if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") == false)
                                            {
                                                if (audActiveInterfaceVO.isReload() == false)
                                                {
                                                    activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                            + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                                }
                                                audActiveInterfaceVO.setStatus("up");
                                            }
                                        }
                                        if (isCalledfromSetup == false)
                                        {
                                            if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
                                            {
                                                if (audActiveInterfaceVO.isReload() == false)
                                                {
                                                    activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                            + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                                                }
                                                audActiveInterfaceVO.setProtocolStatus("down");
                                            }
                                        }
                                        if (isCalledfromSetup == false)
                                        {
                                            if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") == false)
                                            {
                                                if (audActiveInterfaceVO.isReload() == false)
                                                {
                                                    audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"
                                                            + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-5-CHANGED: Interface "
                                                            + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                                }
                                                audConnectedInterfaceVO.setStatus("up");
                                            }
                                        }
                                        if (isCalledfromSetup == false)
                                        {
                                            if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                                                    && audConnectedInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1") == false)
                                            {
                                                if (audActiveInterfaceVO.isReload() == false)
                                                {
                                                    audConnectedInterfaceVO.getParentDevice().getCliDesign()
                                                            .restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                                                    + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                                    + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                                                }
                                                audConnectedInterfaceVO.setProtocolStatus("down");
                                            }
                                        }
                                    }

                                }
                            }
                            else
                            {
                                // A switch peer that is administratively down leaves this end with
                                // link up and protocol down. The protocol log is gated by the
                                // peer's reload flag, the link log by this end's.
                                if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("administratively down"))
                                {
                                    if ((isCalledfromSetup == false) && (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") == false) && (audActiveInterfaceVO.isReload() == false))
                                    {
                                        activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                    }
                                    if ((isCalledfromSetup == false) && (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") == true) && (audConnectedInterfaceVO.isReload() == false))
                                    {
                                        activeRouter.getCliDesign().restrictedCreatePrompt(
                                                "*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                                    }
                                    audActiveInterfaceVO.setStatus("up");
                                    audActiveInterfaceVO.setProtocolStatus("down");
                                }
                                else if (audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(audActiveInterfaceVO.getSpeed()) == false)
                                {
                                    if (isCalledfromSetup == false && audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                                            && audConnectedInterfaceVO.isReload() == false)
                                    {
                                        activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                                    }
                                    if (isCalledfromSetup == false && audConnectedInterfaceVO.getStatus().equalsIgnoreCase("down") == false
                                            && audConnectedInterfaceVO.isReload() == false)
                                    {
                                        audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"
                                                + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-5-CHANGED: Interface "
                                                + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                                    }
                                    if (isCalledfromSetup == false && audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                                            && audConnectedInterfaceVO.isReload() == false)
                                    {
                                        audConnectedInterfaceVO.getParentDevice().getCliDesign()
                                                .restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                        + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                                    }

                                    audActiveInterfaceVO.setStatus("up");
                                    audActiveInterfaceVO.setProtocolStatus("down");
                                    audConnectedInterfaceVO.setStatus("down");
                                    audConnectedInterfaceVO.setProtocolStatus("down");
                                    // Re-evaluate VLAN 1 of the connected switch
                                    final InterfaceVO audInterfaceVO = ((Switch) (audConnectedInterfaceVO.getParentDevice())).getPorts().get("v1");

                                    // Passing true makes noShutdownVlan1 recompute VLAN 1 even
                                    // when that VLAN interface is administratively down.
                                    noShutdownVlan1(audInterfaceVO, (Switch) (audConnectedInterfaceVO.getParentDevice()), true);
                                }
                                else
                                {
                                    // Matching speed brings both ends up in both fields, logging
                                    // each field that changes; the link log of this end follows
                                    // its own reload flag, the other three follow the peer's.
                                    if ((isCalledfromSetup == false) && (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") == false) && (audActiveInterfaceVO.isReload() == false))
                                    {
                                        activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                    }
                                    if ((isCalledfromSetup == false) && (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") == true) && (audConnectedInterfaceVO.isReload() == false))
                                    {
                                        activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                    }
                                    if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") == false) && (audConnectedInterfaceVO.isReload() == false))
                                    {
                                        audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"
                                                + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-5-CHANGED: Interface "
                                                + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                    }
                                    if ((isCalledfromSetup == false) && audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") == true
                                            && (audConnectedInterfaceVO.isReload() == false))
                                    {
                                        audConnectedInterfaceVO.getParentDevice().getCliDesign()
                                                .restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                        + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                    }
                                    audActiveInterfaceVO.setStatus("up");
                                    audActiveInterfaceVO.setProtocolStatus("up");
                                    audConnectedInterfaceVO.setStatus("up");
                                    audConnectedInterfaceVO.setProtocolStatus("up");
                                }
                            }
                        }
                    }
                }
                else
                // When command executed by user is not no-shut.
                {
                    // When interface is in shutdown state
                    if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down"))
                    {
                        LOGGER.debug("When command executed by user is not no-shut and interface is in shutdown state.");
                    }
                    else if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") && mudActiveDevice.getCommand() != null
                            && mudActiveDevice.getCommand().length == 2 && mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")
                            && mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive"))
                    {
                        // Reached with abFlag false when this end's keepalive period is "-1" and
                        // the command is exactly "no keepalive" in any case. Link and protocol
                        // come up only where they were "down" before the call. validate passes
                        // abFlag true, so this family of branches serves other callers.
                        if (mstrOriginalStatus.equalsIgnoreCase("down") == true)
                        {
                            audActiveInterfaceVO.setStatus("up");
                            if ((isCalledfromSetup == false))
                            {
                                mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + mudActiveDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                            }

                        }
                        if (mstrOriginalProtocolStatus.equalsIgnoreCase("down") == true)
                        {
                            audActiveInterfaceVO.setProtocolStatus("up");
                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                mudActiveDevice.getCliDesign().restrictedCreatePrompt(
                                        "*" + mudActiveDevice.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                            }

                        }
                        // The peer loses its protocol only when it is fully up, has another
                        // keepalive period and the router mode starts with "s_"; its log is gated
                        // by its own reload flag.
                        if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")
                                && audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                                && audConnectedInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1") == false && activeRouter.getMode().startsWith("s_"))
                        {
                            audConnectedInterfaceVO.setProtocolStatus("down");
                            if (audConnectedInterfaceVO.isReload() == false)
                            {
                                audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt(
                                        "*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }
                        }
                    }
                    else if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") == false && mudActiveDevice.getCommand() != null
                            && mudActiveDevice.getCommand().length == 3 && mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")
                            && mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive") && activeRouter.getMode().startsWith("s_")
                            && audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                            && audConnectedInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1") && audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")
                            && audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
                    {
                        // Reached for a three-token command whose first token is "-" and second
                        // "keepalive", on a serial mode, when this end has a keepalive period
                        // other than "-1" and is fully up while the peer is fully up with "-1":
                        // only this end's protocol drops.
                        audActiveInterfaceVO.setProtocolStatus("down");
                        if (audConnectedInterfaceVO.isReload() == false)
                            audActiveInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audActiveInterfaceVO.getParentDevice().getLogFormattedDate()
                                    + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                    }
                    else if (mudConnectedDevice instanceof com.melvitro.vo.Router && audConnectedInterfaceVO.getStatus().equalsIgnoreCase("administratively down"))
                    {
                        // A router peer that is administratively down lowers whatever was up on
                        // this end before the call, status and protocol each on its own.
                        if (mstrOriginalStatus.equalsIgnoreCase("up") == true)
                        {
                            audActiveInterfaceVO.setStatus("down");
                            if ((isCalledfromSetup == false) && audActiveInterfaceVO.isReload() == false)
                            {
                                mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + mudActiveDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }
                        }
                        if (mstrOriginalProtocolStatus.equalsIgnoreCase("up") == true)
                        {
                            audActiveInterfaceVO.setProtocolStatus("down");

                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                mudActiveDevice.getCliDesign().restrictedCreatePrompt(
                                        "*" + mudActiveDevice.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                        }
                    }
                    else if (audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(audActiveInterfaceVO.getSpeed()) == false && audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") == false
                            && mudConnectedDevice instanceof Switch)
                    {
                        // A different speed toward a switch, with this end's period not "-1": this
                        // protocol drops if it was up, the switch port's link drops if up, and its
                        // protocol drops if up, which also recomputes VLAN 1 on that switch.
                        if (mstrOriginalProtocolStatus.equalsIgnoreCase("up") == true)
                        {
                            audActiveInterfaceVO.setProtocolStatus("down");

                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                mudActiveDevice.getCliDesign().restrictedCreatePrompt(
                                        "*" + mudActiveDevice.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                        }
                        if ((audConnectedInterfaceVO.getParentDevice() instanceof Switch == true) && audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up"))
                        {
                            audConnectedInterfaceVO.setStatus("down");
                            if ((audActiveInterfaceVO.isReload() == false))
                            {
                                audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"
                                        + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-5-CHANGED: Interface "
                                        + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                        }
                        if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") == true)
                        {
                            audConnectedInterfaceVO.setProtocolStatus("down");

                            if ((audConnectedInterfaceVO.isReload() == false))
                            {
                                audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"
                                        + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                        + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                            // Re-evaluate VLAN 1 of the connected switch
                            final InterfaceVO audInterfaceVO = ((Switch) (audConnectedInterfaceVO.getParentDevice())).getPorts().get("v1");

                            noShutdownVlan1(audInterfaceVO, (Switch) (audConnectedInterfaceVO.getParentDevice()), true);
                        }
                    }
                    else if (audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase(audConnectedInterfaceVO.getMstrDataLinkProtocol()) == false && (mudConnectedDevice instanceof com.melvitro.vo.Router))
                    {
                        // Different data-link protocols toward a router drop this protocol if it
                        // is up, and the peer's if it is up and its keepalive period is not "-1".
                        if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
                        {
                            audActiveInterfaceVO.setProtocolStatus("down");
                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }
                        }
                        if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && audConnectedInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1") == false)
                        {
                            audConnectedInterfaceVO.setProtocolStatus("down");
                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                audConnectedInterfaceVO.getParentDevice().getCliDesign()
                                        .restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }
                        }
                    }
                    else if (mudConnectedDevice instanceof com.melvitro.vo.Router && audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
                            && audConnectedInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
                            && (audActiveInterfaceVO.getMstrPPPAuthentication() == null || audConnectedInterfaceVO.getMstrPPPAuthentication() == null)
                            && audActiveInterfaceVO.getMstrPPPAuthentication() != audConnectedInterfaceVO.getMstrPPPAuthentication())
                    {
                        // Both ends run PPP but authentication is set on exactly one side: one
                        // value is null and the references differ. Example: "chap" on this end and
                        // null on the peer drops both protocols under the same rules as the
                        // encapsulation mismatch.
                        if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
                        {
                            audActiveInterfaceVO.setProtocolStatus("down");
                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                        }
                        if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && audConnectedInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1") == false)
                        {
                            audConnectedInterfaceVO.setProtocolStatus("down");
                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                audConnectedInterfaceVO.getParentDevice().getCliDesign()
                                        .restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                        }
                    }
                    else if (mudConnectedDevice instanceof com.melvitro.vo.Router && audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
                            && audConnectedInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
                            && (audActiveInterfaceVO.getMstrPPPAuthentication() != null && audConnectedInterfaceVO.getMstrPPPAuthentication() != null
                            && audActiveInterfaceVO.getMstrPPPAuthentication().equalsIgnoreCase("chap")
                            && audConnectedInterfaceVO.getMstrPPPAuthentication().equalsIgnoreCase(audActiveInterfaceVO.getMstrPPPAuthentication())
                            && (lstrActivePassword.trim().equals("") || lstrActivePassword.equalsIgnoreCase(lstrConnPassword) == false)))
                    {
                        // Both ends use CHAP with the same method, but this end's password is
                        // blank or differs ignoring case from the peer's. Example: "abc" against
                        // "abd" drops both protocols, while "abc" against "ABC" does not reach
                        // this branch.
                        if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
                        {
                            audActiveInterfaceVO.setProtocolStatus("down");
                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                        }
                        if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && audConnectedInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1") == false)
                        {
                            audConnectedInterfaceVO.setProtocolStatus("down");
                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                audConnectedInterfaceVO.getParentDevice().getCliDesign()
                                        .restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                        }
                    }
                    else if (mudConnectedDevice instanceof com.melvitro.vo.Router && audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")
                            && audConnectedInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") && audActiveInterfaceVO.getDefaultLMIType().trim().equalsIgnoreCase(""))
                    {
                        // Both ends run frame-relay and this end has a blank LMI type: both
                        // protocols drop, the peer's regardless of its keepalive period.
                        if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
                        {
                            audActiveInterfaceVO.setProtocolStatus("down");
                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                        }
                        if (audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
                        {
                            audConnectedInterfaceVO.setProtocolStatus("down");
                            if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.isReload() == false))
                            {
                                audConnectedInterfaceVO.getParentDevice().getCliDesign()
                                        .restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }

                        }
                    }
                    else if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") == false && mudConnectedDevice instanceof com.melvitro.vo.Router && mudActiveDevice.getCommand() != null
                            && mudActiveDevice.getCommand().length >= 3 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("clock")
                            && mudActiveDevice.getCommand()[2].equalsIgnoreCase("rate")
                            && (activeRouter.getMode().equalsIgnoreCase("s_interface") || activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface") || activeRouter.getMode()
                                    .equalsIgnoreCase("s_ppp_interface"))
                            && ((audActiveInterfaceVO.isBDCECable() && audActiveInterfaceVO.getClockRate() <= 0) || (audConnectedInterfaceVO.isBDCECable() && audConnectedInterfaceVO
                                    .getClockRate() <= 0)))
                    {
                        // A command with "clock" and "rate" as second and third tokens, on a
                        // serial mode, where a DCE end has a clock rate of 0 or less: outside
                        // setup this link comes up, its protocol drops, and the peer's protocol
                        // drops unless its period is "-1".
                        if ((isCalledfromSetup == false) && audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") == false)
                        {
                            if (audConnectedInterfaceVO.isReload() == false)
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt(
                                        "*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName()
                                                + ", changed state to up");
                            }
                            audActiveInterfaceVO.setStatus("up");
                        }
                        if ((isCalledfromSetup == false) && audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") == true)
                        {
                            if (audConnectedInterfaceVO.isReload() == false)
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt(
                                        "*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }
                            audActiveInterfaceVO.setProtocolStatus("down");
                        }
                        if ((isCalledfromSetup == false) && audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                                && audConnectedInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1") == false)
                        {
                            if (audConnectedInterfaceVO.isReload() == false)
                            {
                                audConnectedInterfaceVO.getParentDevice().getCliDesign()
                                        .restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }
                            audConnectedInterfaceVO.setProtocolStatus("down");

                        }
                    }
                    else
                    {
                        // No failing condition applied, so both ends come up. The peer's link
                        // status is set only for a switch, but this end's status and protocol and
                        // the peer's protocol are set to "up" in every case, including setup.
                        if ((isCalledfromSetup == false) && audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") == false && (audConnectedInterfaceVO.isReload() == false))
                        {
                            activeRouter.getCliDesign().restrictedCreatePrompt(
                                    "*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                        }
                        if ((isCalledfromSetup == false) && audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") == true && (audConnectedInterfaceVO.isReload() == false))
                        {
                            activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                    + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                        }
                        if ((isCalledfromSetup == false) && (audConnectedInterfaceVO.getParentDevice() instanceof Switch == true) && audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") == false)
                        {
                            if (audConnectedInterfaceVO.isReload() == false)
                            {
                                audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"
                                        + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-5-CHANGED: Interface "
                                        + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                            }
                            audConnectedInterfaceVO.setStatus("up");
                        }
                        if ((isCalledfromSetup == false) && audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") == false && (audConnectedInterfaceVO.isReload() == false))
                        {
                            audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"
                                    + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                    + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                        }
                        audActiveInterfaceVO.setStatus("up");
                        audActiveInterfaceVO.setProtocolStatus("up");
                        audConnectedInterfaceVO.setProtocolStatus("up");
                    }
                }
            }
        }
        else
        {
            // Without a peer, an interface not yet up is raised when abFlag is true; one already
            // up is only adjusted for keepalive and tunnel cases in the else branch.
            if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") == false)
            {
                if (abFlag == true) // no-shut command has been executed by
                // user.
                {
                    // For a subinterface, by mode or by remapping, only a debug line is written
                    // when the parent is not up; the subinterface's fields are not changed here.
                    if (activeRouter.getMode().equalsIgnoreCase("g_subinterface") || mstrChangedMode.equals("g_subinterface") || mstrChangedMode.equals("s_framerelay_subinterface"))
                    {
                        if (activeRouter.getActiveInterface().getParentInterfaceVO().getStatus().equalsIgnoreCase("up") == false)
                        {
                            LOGGER.debug("When parent is not up, subinterface cannot be up.");
                        }
                    }
                    else
                    {
                        // Serial modes with no peer keep the link "down", logging only when coming
                        // from "administratively down"; every other case brings the link up.
                        if (activeRouter.getMode().startsWith("s_")
                                && (audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") || audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")))
                        {
                            if (isCalledfromSetup == false && audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") == false && (audActiveInterfaceVO.isReload() == false))
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt(
                                        "*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName()
                                                + ", changed state to down");
                            }
                            audActiveInterfaceVO.setStatus("down");
                        }
                        else
                        {
                            audActiveInterfaceVO.setStatus("up");

                            if ((isCalledfromSetup == false ) && (audActiveInterfaceVO.isReload() == false))
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt(
                                    "*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName()
                                            + ", changed state to up");
                            }
                        }
                        // The protocol is then chosen: names starting with "L" after upper-casing
                        // come up, a period of "-1" on a non-serial mode comes up, and everything
                        // else goes down with a log if it was up. Example: a serial interface with
                        // period "-1" and no peer keeps its protocol down.
                        if ((audActiveInterfaceVO.getLocalInterfaceFullName()).toUpperCase(Locale.ENGLISH).startsWith("L") == true)
                        {
                            audActiveInterfaceVO.setProtocolStatus("up");
                            if ((isCalledfromSetup == false) && (audActiveInterfaceVO.isReload() == false))
                            {
                                // For Loopback the protocol state is
                                // always Up.
                                activeRouter.getCliDesign().restrictedCreatePrompt(
                                        "*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                            }
                        }
                        else if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") && activeRouter.getMode().startsWith("s_") == false)
                        {
                            audActiveInterfaceVO.setProtocolStatus("up");
                            if ((isCalledfromSetup == false) && (audActiveInterfaceVO.isReload() == false))
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt(
                                        "*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                            }
                        }
                        else
                        {
                            if ((isCalledfromSetup == false) && (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") == true) && (audActiveInterfaceVO.isReload() == false))
                            {
                                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                            }
                            audActiveInterfaceVO.setProtocolStatus("down");
                        }
                    }
                    abFlag = false;
                }
                else
                // command executed is not no-shut.
                {
                    // With abFlag false, a non-serial interface with period "-1" that is not
                    // administratively down comes up in both fields.
                    if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") && activeRouter.getMode().startsWith("s_") == false
                            && !audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down"))
                    {
                        audActiveInterfaceVO.setStatus("up");
                        if ((isCalledfromSetup == false) && (audActiveInterfaceVO.isReload() == false))
                        {
                            activeRouter.getCliDesign().restrictedCreatePrompt(
                                    "*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                        }

                        audActiveInterfaceVO.setProtocolStatus("up");
                        if ((isCalledfromSetup == false) && (audActiveInterfaceVO.isReload() == false))
                        {
                            activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
                                    + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                        }
                    }
                }
            }
            else
            {
                // Already up with no peer: a command whose second token is "keepalive" decides.
                // Another period drops only the protocol on non-serial modes and both fields on
                // serial ones; a period of "-1" with a two-token command raises the protocol on
                // non-serial modes.
                if ((audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") == false) && (activeRouter.getMode().startsWith("s_") == false) && mudActiveDevice.getCommand() != null
                        && mudActiveDevice.getCommand().length >= 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive"))
                {
                    // The down log is suppressed for an administratively down interface, but the
                    // protocol is lowered regardless.
                    if ((isCalledfromSetup == false) && audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") == false)
                    {
                        if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && (audActiveInterfaceVO.isReload() == false))
                        {

                            activeRouter.getCliDesign().restrictedCreatePrompt(
                                    "*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                            + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                        }
                    }
                    audActiveInterfaceVO.setProtocolStatus("down");
                }
                else if ((audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") == false) && (activeRouter.getMode().startsWith("s_")) && mudActiveDevice.getCommand() != null
                        && mudActiveDevice.getCommand().length >= 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive"))
                {
                    audActiveInterfaceVO.setStatus("down");
                    if (isCalledfromSetup == false && audActiveInterfaceVO.isReload() == false)
                    {
                        activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                    }
                    audActiveInterfaceVO.setProtocolStatus("down");
                    if (isCalledfromSetup == false && audActiveInterfaceVO.isReload() == false)
                    {
                        activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                    }
                }
                else if ((audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") == true) && (activeRouter.getMode().startsWith("s_") == false) && mudActiveDevice.getCommand() != null
                        && mudActiveDevice.getCommand().length == 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive"))
                {
                    if ((isCalledfromSetup == false) && audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && (audActiveInterfaceVO.isReload() == false))
                    {
                        activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                    }
                    audActiveInterfaceVO.setProtocolStatus("up");
                }
                else if (activeRouter.getMode().startsWith("tunnel_"))
                {
                    // Tunnel modes log the tunnel line protocol up using the device's own active
                    // interface and raise the protocol; this log ignores the reload and setup
                    // flags.
                    activeRouter.getCliDesign().restrictedCreatePrompt("*  " + mudActiveDevice.getLogFormattedDate() + " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"
                            + mudActiveDevice.getActiveInterface().getTunnelVO().getTunnelProcessNumber() + ", changed state to up.");
                    audActiveInterfaceVO.setProtocolStatus("up");
                }
                else
                {
                    LOGGER.debug("When there is no connected interface and status of Active interface is up.");
                }
            }

        }
        // Sub-interfaces that are not shut down follow the state of their parent
        if ((audActiveInterfaceVO.getSubInfMap() != null) && audActiveInterfaceVO.getSubInfMap().isEmpty() == false)
        {
            final HashMap<String, InterfaceVO> lhmSubInfMap = audActiveInterfaceVO.getSubInfMap();
            final Iterator<String> subIterator = lhmSubInfMap.keySet().iterator();
            while (subIterator.hasNext())
            {
                final String subKey = subIterator.next();
                final InterfaceVO subInterfaceVo = lhmSubInfMap.get(subKey);
                if (subInterfaceVo.getStatus().equalsIgnoreCase("administratively down") == false)
                {
                    subInterfaceVo.setStatus(audActiveInterfaceVO.getStatus());
                    subInterfaceVo.setProtocolStatus(audActiveInterfaceVO.getProtocolStatus());
                }
            }
        }

        // For a switch peer its access VLAN is passed to electVlanRoot after all state changes; a
        // null or empty id skips the election.
        if (blCnnctdIsSwitch)
        {
            final String strVlanID = audConnectedInterfaceVO.getAccessVlan();
            if ((strVlanID != null) && !strVlanID.equals(""))
            {
                topology.electVlanRoot(strVlanID);
            }
        }

        // When PPP on this end has its protocol up toward a router, both ends get the same open
        // LCP text.
        if (audActiveInterfaceVO.getConnectedInterface() != null && (audConnectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) && audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
                && audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
        {
            audActiveInterfaceVO.setLCP("LCP Open\n   Open: IPCP, CDPCP, loopback not set");
            audConnectedInterfaceVO.setLCP("LCP Open\n   Open: IPCP, CDPCP, loopback not set");
        }

    }

	/**
	 * Brings one switch port up or keeps it down according to its far end: none leaves it down, a
	 * router or switch is checked for administrative state and speed, and anything else brings it
	 * up. VLAN interfaces go straight to noShutdownVlan1, port-channels and members are joined to
	 * their channel, and a physical port whose state changed triggers a VLAN 1 recomputation. A
	 * null interface does nothing.
	 */
	public void noShutdownSwitch(InterfaceVO audActiveInterfaceVO, InterfaceVO audConnectedInterfaceVO,
			Switch activeSwitch, Topology topology) {

		if (audActiveInterfaceVO != null) {

			audActiveInterfaceVO.setBlnErrDisable(false);
			String strParameter = audActiveInterfaceVO.getMStrKey();
			// Example: key "f0/1.5" splits into two parts and, in f_interface mode, stores
			// f_subinterface in the shared mstrChangedMode.
			if (strParameter.split("\\.").length == 2) {
				if (activeSwitch.getMode().equalsIgnoreCase("f_interface")) {
					mstrChangedMode = "f_subinterface";
				}
			}
			// Snapshot for the VLAN 1 test at the end of the method; the protocol local shadows
			// the field of the same name.
			String mstrOriginalInterfaceStatus = audActiveInterfaceVO.getStatus();
			String mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();
			// Names starting with v or V are VLAN interfaces. A two-token command whose second
			// token is "shutdown", such as "no shutdown", passes true so noShutdownVlan1 runs even
			// for an administratively down VLAN interface; any other command passes false.
			if (audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) == 'v') {
				if(mudActiveDevice!=null && mudActiveDevice.getCommand() != null && mudActiveDevice.getCommand().length == 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("shutdown")){
					noShutdownVlan1(audActiveInterfaceVO, activeSwitch, true);
				}else{
					noShutdownVlan1(audActiveInterfaceVO, activeSwitch, false);
				}
			}else if (audConnectedInterfaceVO == null) {
				// With no far end the port goes down in both fields; the link log prints only if
				// it was not already down, and no protocol log is printed.
				if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")) {
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
					if (!mstrOriginalInterfaceStatus.equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
				}
			} else if (audConnectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) {
				// An administratively down router port, compared exactly, keeps this port down in
				// both fields, logging each field that changes.
				if (audConnectedInterfaceVO.getStatus().equals("administratively down")) {
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
				} else if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(audActiveInterfaceVO.getSpeed())) {
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
					if (!audConnectedInterfaceVO.getMstKeepaliveperiod().equals("-1")) {
						if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign()
									.restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
						audConnectedInterfaceVO.setProtocolStatus("down");
					}
				} else {
					// Matching speed toward a router brings this port up in both fields, then
					// raises the router's link; its protocol follows only when its keepalive
					// period is not "-1".
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					}
					audActiveInterfaceVO.setStatus("up");
					audActiveInterfaceVO.setProtocolStatus("up");
					if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
						if (!audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign()
									.restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						audConnectedInterfaceVO.setStatus("up");
					}

					if (!audConnectedInterfaceVO.getMstKeepaliveperiod().equals("-1")) {
						if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign()
									.restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						audConnectedInterfaceVO.setProtocolStatus("up");
					}
				}

				// After any of the three router cases, the four no-shutdown HSRPUtil and GLBPUtil
				// calls run for the router port, for the two product version types.
				if ((topology.getProdVersionType().equalsIgnoreCase("ICND2")
						|| topology.getProdVersionType().equalsIgnoreCase("CCNA")) && audConnectedInterfaceVO != null) {
					HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(audConnectedInterfaceVO, topology);
					HSRPUtil.changeHsrpStatusOnNoShutdown(audConnectedInterfaceVO, topology);
                    GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(audConnectedInterfaceVO);
                    GLBPUtil.changeGlbpStatusOnNoShutdown(audConnectedInterfaceVO, topology);
				}
			} else if (audConnectedInterfaceVO.getParentDevice() instanceof Switch) {
				// An administratively down switch port at the far end keeps this port down in both
				// fields.
				if (audConnectedInterfaceVO.getStatus().equals("administratively down")) {
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
				} else if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(audActiveInterfaceVO.getSpeed())) {
					// The link-down log prints when the port was up, or when it was
					// administratively down and the command has two tokens ending in "shutdown";
					// && binds tighter than ||, so the command test belongs only to the second
					// case. Reload suppresses both.
					if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") || audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") && mudActiveDevice.getCommand()!= null && mudActiveDevice.getCommand().length == 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("shutdown")) && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
					if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
						audConnectedInterfaceVO.getParentDevice()
								.getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
										+ ": %LINK-5-CHANGED: Interface "
										+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						audConnectedInterfaceVO.getParentDevice()
								.getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					// Both switch ports end down in both fields, and the far switch's VLAN 1 is
					// recomputed with true, so its administrative state does not stop the
					// recomputation.
					audConnectedInterfaceVO.setStatus("down");
					audConnectedInterfaceVO.setProtocolStatus("down");
					noShutdownVlan1(((Switch) audConnectedInterfaceVO.getParentDevice()).getPorts().get("v1"),(Switch) audConnectedInterfaceVO.getParentDevice(), true);
				} else {
					// Matching speed. A port with a channel group prints no link-up log here;
					// without one it logs unless reloaded, or always when isPortChannelParameter
					// is set.
					boolean isPortChannel = false;
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
						String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
						if (mstrChannelGroup!=null) {
							isPortChannel = true;
						}
						if (!isPortChannel && !isPortChannelParameter) {
							if(!audActiveInterfaceVO.isReload())
							{
								activeSwitch.getCliDesign().restrictedCreatePrompt(
										"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
												+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
						} else if(!isPortChannel && isPortChannelParameter){
							activeSwitch.getCliDesign().restrictedCreatePrompt(
									"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
											+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
					}
					// The link is raised before the protocol logic, so the channel tests below see
					// this port as up.
					audActiveInterfaceVO.setStatus("up");

					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
						// A key starting with 'p' is treated as the port-channel itself: each
						// member is brought up through noShutdownSwitch with its own far end,
						// and the channel takes its MACs from the first entry of a non-empty
						// active list.
						if (audActiveInterfaceVO != null && audActiveInterfaceVO.getMStrKey().charAt(0) == 'p') {
							HashSet<InterfaceVO> udAllInterfaces = audActiveInterfaceVO.getAllInterfaces();
							Iterator<InterfaceVO> allInterfacesIterator = udAllInterfaces.iterator();
							while (allInterfacesIterator.hasNext()) {
								InterfaceVO udActive = allInterfacesIterator.next();
								// Each member is passed with its own far end, so a member may join
								// the channel through the channel-group branch of the recursive
								// call.
								noShutdownSwitch(udActive, udActive.getConnectedInterface(), activeSwitch, topology);
							}

							if (audActiveInterfaceVO.getActiveList() != null && !audActiveInterfaceVO.getActiveList().isEmpty()) {
								InterfaceVO udActive = audActiveInterfaceVO.getActiveList().get(0);
								audActiveInterfaceVO.setMstrMAC(udActive.getMstrMAC());
								audActiveInterfaceVO.setMstrBurnedInMac(udActive.getMstrBurnedInMac());
							}
							Channel_group.setChannelConnected(audActiveInterfaceVO);

						} else if (audActiveInterfaceVO != null) {
                            // A member port joins its channel by key; one already in the active
                            // list skips the join and keeps its protocol as it was.
                            String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
                            if (mstrChannelGroup != null) {
                                InterfaceVO udChannelGroup = activeSwitch.getPorts().get(mstrChannelGroup);
                                boolean blAvailable = false;
                                if (udChannelGroup.getActiveList() != null) {
                                    ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                                    for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                        if (udActiveList.get(nLoop) == audActiveInterfaceVO) {
                                            blAvailable = true;
                                        }
                                    }
                                }

                                boolean isDisplyed = false;
                                boolean isError = false;
                                if (!blAvailable) {
                                    // Parsed as (port up and list null) or (list empty). The port
                                    // was set "up" just above, so in effect an empty active list
                                    // makes it the first member and gives the channel this port's
                                    // MACs.
                                    if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") &&
                                            udChannelGroup.getActiveList() == null ||
                                                    (udChannelGroup.getActiveList().size()) == 0) {
                                        udChannelGroup.getActiveList().add(audActiveInterfaceVO);
                                        audActiveInterfaceVO.setMstrChannelGroup(mstrChannelGroup);
                                        udChannelGroup.setStatus("up");
                                        udChannelGroup.setProtocolStatus("up");
                                        udChannelGroup.setMstrMAC(audActiveInterfaceVO.getMstrMAC());
                                        udChannelGroup.setMstrBurnedInMac(audActiveInterfaceVO.getMstrBurnedInMac());
                                        // These channel logs, like the protocol logs that follow,
                                        // are printed whatever the reload flag says.
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                        + ": %EC-5-BUNDLE: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + " joined " +
                                                        "port-channel Po" +  mstrChannelGroup.substring(mstrChannelGroup.length() - 1));
                                        audActiveInterfaceVO.setProtocolStatus("up");
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to up");
                                        // isDisplyed records that the protocol log has already
                                        // been printed, so the shared log after the join is not
                                        // repeated.
                                        isDisplyed = true;
                                    } else if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") &&
                                            udChannelGroup.getActiveList() != null
                                            && udChannelGroup.getActiveList().size() > 0) {
                                        audActiveInterfaceVO.setMstrChannelGroup(mstrChannelGroup);
                                        // A non-null result from checkInfActiveList sets isError,
                                        // which keeps this port's protocol from being raised and
                                        // logged below; addInfActiveList runs either way.
                                        if (Channel_group.checkInfActiveList(audActiveInterfaceVO, udChannelGroup, activeSwitch)!=null) {
                                            isError = true;
                                        }
                                        Channel_group.addInfActiveList(audActiveInterfaceVO, udChannelGroup, activeSwitch);

                                    }
                                    udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                    Channel_group.setChannelConnected(udChannelGroup);
                                    if (!isDisplyed && !isError) {
                                        audActiveInterfaceVO.setProtocolStatus("up");
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName()
                                                + ", changed state to up");
                                    }
                                }

                                // updatePortChannel runs for every port with a channel group,
                                // whether or not it was already in the active list.
                                Channel_group.updatePortChannel(udChannelGroup);
                            } else {
                                // A port outside any channel simply raises its protocol; the log
                                // obeys the reload flag unless isPortChannelParameter forces it.
                                audActiveInterfaceVO.setProtocolStatus("up");
                                if (!isPortChannelParameter) {
                                    if (!audActiveInterfaceVO.isReload()) {
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                    }
                                } else {
                                    activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                }
                            }
                        }

                    }
					// Whatever happened to this port's protocol, the far switch port's link and
					// protocol are raised, each logged when it changes and gated by this port's
					// reload flag.
					if (!audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")) {
						if (!audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
									+ ": %LINK-5-CHANGED: Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						audConnectedInterfaceVO.setStatus("up");
					}

					if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
						if (!audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						audConnectedInterfaceVO.setProtocolStatus("up");
					}
				}
			} else {
				// A far end that is neither router nor switch brings this port up in both fields.
				if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
									+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
				}
				if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
							+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
							+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
				}
				audActiveInterfaceVO.setStatus("up");
				audActiveInterfaceVO.setProtocolStatus("up");
			}

			// A physical port changing state refreshes the status of VLAN 1
			if(audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) != 'v'
							&& (!mstrOriginalInterfaceStatus.equalsIgnoreCase(audActiveInterfaceVO.getStatus())
			|| !mstrOriginalProtocolStatus.equalsIgnoreCase(audActiveInterfaceVO.getProtocolStatus()))){
				// Passing false lets noShutdownVlan1 leave an administratively down VLAN 1 alone.
				noShutdownVlan1(activeSwitch.getPorts().get("v1"), activeSwitch, false);
			}
		}
	}

    /**
     * Shuts one switch port, or a port-channel together with each member. Logs obey isReload
     * except where isPortChannelParameter forces them; the port ends "administratively down" with
     * protocol "down" and err-disable cleared, after which its far end is lowered and VLAN 1 is
     * recomputed if the port's state changed. The shutdown-side HSRPUtil and GLBPUtil calls read
     * the inherited topology field.
     */
    public void shutdownSwitch(InterfaceVO audActiveInterfaceVO, Boolean isReload) {
        Switch activeSwitch = (Switch) audActiveInterfaceVO.getParentDevice();
        String mstrOriginalInterfaceStatus = audActiveInterfaceVO.getStatus();
        String mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();

        // A non-null channel group marks the port as a channel member.
        String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
        boolean isPortChannel = false;
        if (mstrChannelGroup != null) {
            isPortChannel = true;
        }

        // A key starting with 'p' is the channel itself: both logs print unconditionally, its MACs
        // are reset, and each active member is shut in turn.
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
            // The channel is lowered before its members, so when the last member leaves, the
            // channel's up test fails and no second channel-down log is printed.
            audActiveInterfaceVO.setMstrMAC("0000.0000.0000");
            audActiveInterfaceVO.setMstrBurnedInMac("0000.0000.0000");
            if (audActiveInterfaceVO.getActiveList() != null) {
                ArrayList<InterfaceVO> udActiveList = audActiveInterfaceVO.getActiveList();

                // each member leaves the active list when it is shut down, so the head is taken every time
                int nSize = udActiveList.size();
                for (int nLoop = 0; nLoop < nSize; nLoop++) {
                    InterfaceVO udActive = udActiveList.get(0);
                    shutdownSwitch(udActive, isReload);
                }
            }
            // setChannelConnected runs on the channel after all members have been shut.
            Channel_group.setChannelConnected(audActiveInterfaceVO);

        } else if (audActiveInterfaceVO != null) {
            // An ordinary port logs only the fields that are up, gated by the reload flag unless
            // isPortChannelParameter is set.
            if (!isPortChannel) {
                if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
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
                // A member leaves its channel's active list; each removal is logged with the
                // short-prefix name. Example: member "g0/2" in a channel whose key ends in "1"
                // logs that "Gi0/2" left "Po1".
                String mstrPortChannel = audActiveInterfaceVO.getMstrChannelGroup();

                InterfaceVO udChannelGroup = activeSwitch.getPorts().get(mstrPortChannel);
                if (udChannelGroup != null) {
                    ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                    for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
                        if (udActiveList.get(nLoop) == audActiveInterfaceVO) {
                            udActiveList.remove(nLoop);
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
                            if (!isReload) {
                            activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                    + ": %EC-5-UNBUNDLE: Interface " + val + " left the port-channel Po"
                                    + mstrPortChannel.substring(mstrPortChannel.length() - 1));
                            }
                        }
                    }

                    // The member's own link and protocol logs print when the field is up and
                    // either isPortChannelParameter is set or the reload flag is false.
                    if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && (isPortChannelParameter || !isReload)) {
                        activeSwitch.getCliDesign()
                                .restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                        + ": %LINK-3-UPDOWN: Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName()
                                        + ", changed state to administratively down");
                    }
                    if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && (isPortChannelParameter || !isReload)) {
                        activeSwitch.getCliDesign()
                                .restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                        + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                        + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                    }
                    // When no active member remains, the channel logs and goes down only if either
                    // field was up, but its MACs are reset either way.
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
                    Channel_group.setChannelConnected(udChannelGroup);

                    Channel_group.updatePortChannel(udChannelGroup);
                }
            }
        }

        InterfaceVO infVo;
        infVo = audActiveInterfaceVO.getConnectedInterface();

        // The port's own fields are set only after the channel handling, so the status tests above
        // still saw the old values.
        audActiveInterfaceVO.setStatus("administratively down");
        audActiveInterfaceVO.setProtocolStatus("down");
        audActiveInterfaceVO.setBlnErrDisable(false);

        // A far switch port fully up loses only its protocol, not its link status, and its
        // switch's VLAN 1 is recomputed with the guard bypassed.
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
                noShutdownVlan1(parentDevice.getPorts().get("v1"), parentDevice, true);

            }
        }
        /*
         * when the connected interface belongs to a router
         */
        else if (infVo != null && infVo.getParentDevice() instanceof com.melvitro.vo.Router
                && infVo.getProtocolStatus().equalsIgnoreCase("up") && infVo.getStatus().equalsIgnoreCase("up") && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1")) {
            // These calls read the inherited topology field, so the instance must have been built
            // with a topology.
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
                // The port was just set administratively down, so this test holds and the router's
                // link drops along with its protocol, each logged unless reloaded.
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
            if ("up".equalsIgnoreCase(infVo.getProtocolStatus())) {
                infVo.setProtocolStatus("down");
            }
            infVo.setStatus("down");
        }
        // A physical port whose state changed refreshes VLAN 1 on this switch; false keeps an
        // administratively down VLAN 1 as it is.
        if (audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) != 'v'
                && (!mstrOriginalInterfaceStatus.equalsIgnoreCase(audActiveInterfaceVO.getStatus())
                || !mstrOriginalProtocolStatus.equalsIgnoreCase(audActiveInterfaceVO.getProtocolStatus()))) {
            noShutdownVlan1((activeSwitch).getPorts().get("v1"), activeSwitch, false);
        }

    }

    /**
     * Shuts a router interface. In s_framerelay_interface and g_subinterface modes it only sets
     * administratively down and protocol down, with no logs or peer changes; in any other mode it
     * also logs, lowers the far end and rewrites the LCP text of both ends. The mode is read from
     * the interface's own router.
     */
    public void shutdownRouter(InterfaceVO audActiveInterfaceVO) {
        // Equal to the reload flag on entry; both names gate the same logs.
        boolean isCalledfromSetup = audActiveInterfaceVO.isReload();
        // Set in every mode, before the mode test.
        audActiveInterfaceVO.setBlRemoval(true);
        com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) audActiveInterfaceVO.getParentDevice();
        if (!(activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface")
                || activeRouter.getMode().equalsIgnoreCase("g_subinterface"))) {
            // The link log prints when the old status was "up" or "down", so an interface already
            // administratively down stays quiet.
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
                // A fully up switch far end goes down in both fields, logs both, and recomputes
                // VLAN 1 on that switch with the guard bypassed.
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
                    noShutdownVlan1(parentDevice.getPorts().get("v1"),
                            parentDevice, true);

                }
            } else if (infVo != null && (infVo.getProtocolStatus().equalsIgnoreCase("up")
                    || infVo.getStatus().equalsIgnoreCase("up")) && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1")) {
                // A router or PC neighbour is updated when either its status or its protocol is
                // up. Here the logs are suppressed only by the setup flag.
                Device parentDevice = infVo.getParentDevice();
                if ("up".equalsIgnoreCase(infVo.getStatus())) {
                    infVo.setStatus("down");
                    if (!isCalledfromSetup && parentDevice instanceof com.melvitro.vo.Router) {
                        parentDevice.getCliDesign()
                                .restrictedCreatePrompt(
                                        "*" + parentDevice.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
                                                + infVo.getLocalInterfaceFullName() + ", changed state to down");
                    }
                }
                if ("up".equalsIgnoreCase(infVo.getProtocolStatus())) {
                    infVo.setProtocolStatus("down");
                    if (!isCalledfromSetup && parentDevice instanceof com.melvitro.vo.Router) {
                        parentDevice.getCliDesign().restrictedCreatePrompt("*" + parentDevice.getLogFormattedDate()
                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                + infVo.getLocalInterfaceFullName() + ", changed state to down");
                    }
                }
            }
            // getLCP() is compared with the text "ppp": an equal value becomes "LCP REQsent", any
            // other becomes "LCP closed". The far end is rewritten the same way only when it is a
            // router.
            if (audActiveInterfaceVO.getLCP().equalsIgnoreCase("ppp")) {
                audActiveInterfaceVO.setLCP("LCP REQsent");
            } else {
                audActiveInterfaceVO.setLCP("LCP closed");
            }
            if (infVo != null && infVo.getParentDevice() instanceof com.melvitro.vo.Router) {
                if (infVo.getLCP().equalsIgnoreCase("ppp")) {
                    infVo.setLCP("LCP REQsent");
                } else {
                    infVo.setLCP("LCP closed");
                }

            }
        } else {
            // The two silent modes still clear err-disable, but leave the far end and the LCP text
            // untouched.
            audActiveInterfaceVO.setStatus("administratively down");
            audActiveInterfaceVO.setProtocolStatus("down");
            audActiveInterfaceVO.setBlnErrDisable(false);

        }
    }

    /**
     * Raises a frame-relay interface in both fields, logs both unless reloaded, and then lets each
     * subinterface try its PVCs through noShutUpdatePerDLCIStatus without logs. Nothing happens
     * when abFlag is false or the status is already up.
     */
    public void noShutdownFrInterface(InterfaceVO audActiveInterfaceVO, com.melvitro.vo.Router activeRouter,
                                      boolean abFlag) {

        if (abFlag && !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {

            audActiveInterfaceVO.setStatus("up");
            audActiveInterfaceVO.setProtocolStatus("up");

            // Both fields are set before the logs, so the logs depend only on the reload flag.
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
            // A null subinterface map skips the PVC work; the main interface stays up.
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
                // Collects the DLCI of every frame relay map, so only PVCs without any map count as
                // unmapped in the next loop.
                while (itr.hasNext()) {
                    strKeyIP = itr.next();
                    udFrame_RelayVO = udDLCIMap.get(strKeyIP);
                    alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
                    if (udFrame_RelayVO != null) {
                        uDetails = mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());
                    }
                    if (uDetails != null && uDetails.getInterfaceVO() != null) {
                        if (audActiveInterfaceVO.equals(uDetails.getInterfaceVO())) {
                            continue;
                        } else {
                            uDetails = null;
                        }

                    }
                }
                // interfaces of allocated PVCs whose DLCI has no frame relay map
                itr = mapAllPVC.keySet().iterator();
                while (itr.hasNext()) {
                    strDLCI = itr.next();
                    if (!alMapDLCI.contains(strDLCI)) {
                        uDetails = mapAllPVC.get(strDLCI);
                        if (uDetails != null) {
                            alMapDLCIInter.add(uDetails.getInterfaceVO());
                        }
                    }
                }
                // The main interface was raised first, so each subinterface passes the parent-up
                // test inside noShutUpdatePerDLCIStatus. A subinterface still not up afterwards is
                // forced up when it owns an unmapped PVC. Example: PVC 102 allocated to a
                // subinterface, with no map for DLCI 102, brings that subinterface up.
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

   /**
    * Gives every subinterface in the map a chance to come up: each runs the per-DLCI update
    * without logs and is then forced up when it is still not up and owns a PVC whose DLCI has no
    * map on audActiveInterfaceVO. A null map does nothing.
    */
   public void noShutdownFrSubInterface(InterfaceVO audActiveInterfaceVO, HashMap<String, InterfaceVO> SubInfMap, com.melvitro.vo.Router activeRouter) {
		if (SubInfMap != null) {
			InterfaceVO subInf = null;

			Iterator<String> iterSubInterfaceKeys = SubInfMap.keySet()
			.iterator();
			Map<String, AllocatedPVCDetails> mapAllPVC = audActiveInterfaceVO
			.getAllocatedPVCMAPDetails();
			Map<String, Frame_RelayVO> udDLCIMap = audActiveInterfaceVO
			.getMalFrameRelayMape();

			// Collects the DLCI numbers of every entry of the main interface's frame relay map, so
			// only PVCs without any map count as unmapped in the next loop.
			Iterator<String> itr = udDLCIMap.keySet().iterator();
			AllocatedPVCDetails uDetails = null;
			String strDLCI = "";
			Frame_RelayVO udFrame_RelayVO = null;
			String strKeyIP = "";
			List<String> alMapDLCI = new ArrayList<String>();
			List<InterfaceVO> alMapDLCIInter = new ArrayList<InterfaceVO>();

			while (itr.hasNext()) {
				strKeyIP = itr.next();
				udFrame_RelayVO = udDLCIMap.get(strKeyIP);
				alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
				if (udFrame_RelayVO != null) {
					uDetails = mapAllPVC.get(udFrame_RelayVO
							.getMstrDlciNnumber());
				}
				if (uDetails == null) {
					continue;
				}
				if (uDetails.getInterfaceVO() == null) {
					continue;
				} else {
					if (audActiveInterfaceVO.equals(uDetails.getInterfaceVO())) {
						continue;
					}
					uDetails = null;
				}

			}
			// Interfaces of allocated PVCs whose DLCI appears in no map; a PVC with a null
			// interface adds null, which matches no subinterface.
			itr = mapAllPVC.keySet().iterator();
			while (itr.hasNext()) {
				strDLCI = itr.next();
				if (!alMapDLCI.contains(strDLCI)) {
					uDetails = mapAllPVC.get(strDLCI);
					if (uDetails != null) {
						alMapDLCIInter.add(uDetails.getInterfaceVO());
					}
				}
			}

			while (iterSubInterfaceKeys.hasNext()) {
				subInf = SubInfMap.get(iterSubInterfaceKeys.next());
				if (subInf != null) {

					noShutUpdatePerDLCIStatus(activeRouter,subInf,false);
					
					if(!subInf.getProtocolStatus().equalsIgnoreCase("up")){
						if(alMapDLCIInter.contains(subInf)){
							subInf.setStatus("up");
							subInf.setProtocolStatus("up");
						}
					}
					
				}

			}
		}
	}

	/**
	 * Checks each IPv6 address of the router's active interface against every IPv6 address on the
	 * router's other interfaces, counting only those up in both fields. The first overlap prints
	 * one error and returns true; no IPv6 info, no overlap, or overlaps only with interfaces not
	 * fully up return false.
	 */
	public boolean isIpv6Fail(com.melvitro.vo.Router activeRouter){
		boolean blFound = false;
		InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
		//ipv6 address overlapping
		if(mudActiveInterface.getIpv6Info() != null){
			ArrayList<IPV6AddressVO> ipv6AdressLst =  mudActiveInterface.getIpv6Info().getIpv6AddressList();
			activeRouter.getIpv6SmallPrefix();
			// Addresses are tried in list order, and the first overlap found ends the search.
			for (int i = 0; i < ipv6AdressLst.size() && !blFound; i++) {

				String ipv6Address = ipv6AdressLst.get(i)
				.getIpv6Address();

				int ipv6Mask = ipv6AdressLst.get(i)
				.getIpv6Mask();

				Iterator itr = activeRouter.getPorts().values()
				.iterator();

				InterfaceVO infVo;
				boolean blOverlap = false;
				boolean blWarn = false;
				while (itr.hasNext() && blFound != true) {
					infVo = (InterfaceVO) itr.next();
					// Skips the active interface by reference, so it is never compared with
					// itself.
					if(infVo == mudActiveInterface){
						continue;
					}
					if(infVo.getIpv6Info() != null){
						ArrayList<IPV6AddressVO> ipv6AdressLsts =  infVo
						.getIpv6Info().getIpv6AddressList();

						for (int j = 0; (ipv6AdressLsts != null)
						&& (j < ipv6AdressLsts.size()) && !blFound ; j++) {

							IPV6AddressVO ipv6info = ipv6AdressLsts
							.get(j);
							String infIpv6Address = ipv6info
							.getIpv6Address();
							// Overlap is tested with the other interface's mask. The message
							// prints the other prefix first and the active one second, each as the
							// subnet of the full address under its own mask.
							if (Validate.isOverlap(infIpv6Address,
									ipv6Address, ipv6info.getIpv6Mask())) {
								
								// An overlapping address on an interface that is not up in both
								// fields is ignored, so an address may repeat one held by a shut
								// interface.
								if (infVo.getProtocolStatus().equalsIgnoreCase("up")
										&& infVo.getStatus().equalsIgnoreCase("up")) {
									blOverlap = true;

									if((mudActiveInterface != infVo)){
										activeRouter.getCliDesign()
										.restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate()
												+ ": %"
												+ mudActiveInterface.getLocalInterfaceFullName()
												+ ": Error: "
												+ Ipv6Utils.manageColon(Validate.getIpv6Subnet(
														Validate.getCompleteIPV6Address(ipv6info
																.getIpv6Address()),
																ipv6info
																.getIpv6Mask()))
												+ "/"
												+ ipv6info
												.getIpv6Mask()
												+ " is overlapping with "
												+ Ipv6Utils.manageColon(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address),
														ipv6Mask))
														+ "/"
														+ ipv6Mask
														+ " on "
														+ infVo
														.getLocalInterfaceFullName());

										blFound = true;
										return blFound;
									}
								}
							}
						}


					}

				}
			}

		}
		return blFound;
	}

	/**
	 * Raises an interface according to its PVCs. The target is audActiveInterfaceVO, or the
	 * router's active interface when that is null; a subinterface whose parent is not up is left
	 * untouched. If no PVC of the parent belongs to the target, or its connected set is empty, the
	 * target is raised directly; otherwise each linked remote interface is checked. massage
	 * controls the log lines.
	 */
	private void noShutUpdatePerDLCIStatus(com.melvitro.vo.Router audRouter,InterfaceVO audActiveInterfaceVO,boolean massage){
		InterfaceVO audParentInterface = null;
		boolean parent=false;
		InterfaceVO activeInterfaceVO = null;
		if(audActiveInterfaceVO == null){
			activeInterfaceVO = audRouter.getActiveInterface();
		}else{
			activeInterfaceVO = audActiveInterfaceVO;
		}
		if (activeInterfaceVO.getParentInterfaceVO() != null) {
			audParentInterface = activeInterfaceVO.getParentInterfaceVO();
		} else {

			audParentInterface = activeInterfaceVO;
			parent = true;
		}


		// A main interface always passes; a subinterface needs its parent's status to be "up".
		if ( parent || audParentInterface
				.getStatus()
				.equalsIgnoreCase(
						"up")) {
			
			Map<String, AllocatedPVCDetails> mapAllPVC = audParentInterface
		.getAllocatedPVCMAPDetails();
			Iterator<String> itr = mapAllPVC.keySet().iterator();
			AllocatedPVCDetails uDetails = null;
			String strDLCI = "";
			boolean found =false;
			// Stops at the first PVC whose interface equals the target.
			while (itr.hasNext()	) {
				strDLCI = itr.next();
				uDetails = mapAllPVC.get(strDLCI);
				if (uDetails == null) {
					continue;
				}
				if (uDetails.getInterfaceVO() == null) {
					continue;
				} else {
					if (activeInterfaceVO.equals(uDetails.getInterfaceVO())) {
						found = true;
						break;
					}
				}

			}
			if(found){
				// The FR connected map is keyed by interface object; a target missing from it is
				// raised only when it is a main interface.
				if (audParentInterface.getFRConnectedInterMap().containsKey(
						activeInterfaceVO)) {
					Set<InterfaceVO> alList = audParentInterface
					.getFRConnectedInterMap().get(
							activeInterfaceVO);
					if(!alList.isEmpty()){
						InterfaceVO interfaceVO2 = null;
						InterfaceVO audParentInterface2 = null;
						Iterator<InterfaceVO> itr2 = alList.iterator();
						// For each remote interface, the allocated PVCs of its own parent are
						// walked; itr and mapAllPVC are reused for this, since the local walk has
						// already ended.
						while(itr2.hasNext()){
							interfaceVO2 = itr2.next();
							if(interfaceVO2 == null){
								continue;
							}
							if (interfaceVO2.getParentInterfaceVO() != null) {
								audParentInterface2 = interfaceVO2.getParentInterfaceVO();
							} else {
								audParentInterface2 = interfaceVO2;
							}
							mapAllPVC = audParentInterface2
							.getAllocatedPVCMAPDetails();
							itr = mapAllPVC.keySet().iterator();
							AllocatedPVCDetails uDetails2 = null;
							strDLCI = "";
							while (itr.hasNext()	) {
								strDLCI = itr.next();
								uDetails2 = mapAllPVC.get(strDLCI);
								if (uDetails2 == null) {
									continue;
								}
								if (uDetails2.getInterfaceVO() == null) {
									continue;
								} else {
									if (interfaceVO2.equals(uDetails2.getInterfaceVO())) {
										
										// Point-to-point, multipoint and, for a main target, a
										// remote with any other or no link type all run the same
										// steps. A remote with link up but protocol down raises
										// the target fully and the remote's protocol only, with
										// logs, then moves to the next PVC. A fully up remote
										// raises only the target's protocol when its link is
										// already up, else both fields.
										if(interfaceVO2.getFrameRelayLinkType() != null && interfaceVO2.getFrameRelayLinkType().equalsIgnoreCase("point-to-point")){
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("down") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												com.melvitro.vo.Router r = (com.melvitro.vo.Router) interfaceVO2.getParentDevice(); 
												// A fresh instance serves the remote router; the
												// five-argument noShutdownFrSubInterface reads no
												// fields, so the empty constructor is enough.
												Shutdown shutConnected= new Shutdown();
												shutConnected.noShutdownFrSubInterface(interfaceVO2, r, true, true,true);
												// updatePVCStatus is called with true for the remote
												// interface once it has been raised.
												topology.updatePVCStatus(interfaceVO2, true);
												continue;
											}
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("up") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												if(activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && activeInterfaceVO.getStatus().equalsIgnoreCase("up")){
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,true);	
												}else{
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												}
												topology.updatePVCStatus(interfaceVO2, true);

											}

										}
										else if(interfaceVO2.getFrameRelayLinkType() != null && interfaceVO2.getFrameRelayLinkType().equalsIgnoreCase("multipoint")){
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("down") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												com.melvitro.vo.Router r = (com.melvitro.vo.Router) interfaceVO2.getParentDevice(); 
												Shutdown shutConnected= new Shutdown();
												shutConnected.noShutdownFrSubInterface(interfaceVO2, r, true, true,true);
												topology.updatePVCStatus(interfaceVO2, true);
												continue;
											}
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("up") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												if(activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && activeInterfaceVO.getStatus().equalsIgnoreCase("up")){
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,true);

												}else{
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												}
												topology.updatePVCStatus(interfaceVO2, true);
											}
										}
										else if (parent){
											// remote main interface without a frame relay link type
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("down") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												com.melvitro.vo.Router r = (com.melvitro.vo.Router) interfaceVO2.getParentDevice(); 
												Shutdown shutConnected= new Shutdown();
												shutConnected.noShutdownFrSubInterface(interfaceVO2, r, true, true,true);
												topology.updatePVCStatus(interfaceVO2, true);
												continue;
											}
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("up") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												if(activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && activeInterfaceVO.getStatus().equalsIgnoreCase("up")){
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,true);

												}else{
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												}
												topology.updatePVCStatus(interfaceVO2, true);
											}
										}
									}
								}
							}	
						}
					}else{
						// An empty connected set raises the target directly and ends the method.
						noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);	
						return;
					}
				}else{
					// active interface has no connected remote interfaces
					if( parent){
						// Only a main interface is raised and has updatePVCStatus called here; a
						// subinterface without a map entry returns unchanged.
						noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);	
						topology.updatePVCStatus(activeInterfaceVO, true);
					}
					return;
				}
			}else{
				// no DLCI of the parent interface is allocated to the active interface
				noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);	
				return;
			}
		}
		/*  until parent is not up do not make sub interface up*/
	}

	/**
	 * Raises the protocol, and the link too unless onlyProto is set, only when abFlag is true and
	 * the protocol is not already up; otherwise it returns at once, so an already up protocol
	 * never logs. massage enables the logs, and onlyProto also omits the link log. No instance
	 * fields are read.
	 */
	public void noShutdownFrSubInterface(InterfaceVO audActiveInterfaceVO,
			com.melvitro.vo.Router activeRouter, boolean abFlag, boolean massage, boolean onlyProto) {

		if (abFlag ) {
			if (!audActiveInterfaceVO.getProtocolStatus()
					.equalsIgnoreCase("up")) {
				audActiveInterfaceVO.setProtocolStatus("up");
				if (!onlyProto) {
					audActiveInterfaceVO.setStatus("up");
				}
			} else {
				return;
			}
		} else {
			return;
		}
		if (massage) {
			if (!onlyProto) {
				if (!audActiveInterfaceVO.isReload()) {
					audActiveInterfaceVO
					.getParentDevice()
					.getCliDesign()
					.restrictedCreatePrompt(
							"*"
							+ audActiveInterfaceVO
							.getParentDevice()
							.getLogFormattedDate()
							+ ": %LINK-3-UPDOWN: Interface "
							+ audActiveInterfaceVO
							.getLocalInterfaceFullName()
							+ ", changed state to up");
				}
			}

			if (!audActiveInterfaceVO.isReload()) {
				audActiveInterfaceVO
				.getParentDevice()
				.getCliDesign()
				.restrictedCreatePrompt(
						"*"
						+ audActiveInterfaceVO
						.getParentDevice()
						.getLogFormattedDate()
						+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
						+ audActiveInterfaceVO
						.getLocalInterfaceFullName()
						+ ", changed state to up");
			}
		}

	}

	/**
	 * Lowers an up protocol unless another DLCI still carries it. For multipoint or no link type,
	 * any mapped DLCI other than astrDLCI whose PVC belongs to this interface with status "Active"
	 * or "Static" keeps the protocol up; any other link type, such as point-to-point, drops.
	 * Example: multipoint DLCIs 102 and 103 mapped, 103 "Active"; losing 102 keeps the protocol
	 * up.
	 */
	public void shutdownFrSubInterfaceProto(InterfaceVO audActiveInterfaceVO,
			com.melvitro.vo.Router activeRouter, boolean abFlag, boolean massage, String astrDLCI) {

		if (abFlag ) {
			if (audActiveInterfaceVO.getProtocolStatus()
					.equalsIgnoreCase("up")) {
				boolean canBeDown = true;

				if(audActiveInterfaceVO.getFrameRelayLinkType() == null || audActiveInterfaceVO.getFrameRelayLinkType().equalsIgnoreCase("multipoint")){
					// the line protocol stays up while another active or static DLCI
					// is still mapped to this interface
					InterfaceVO udParentInterfaceVO = null;
					if (audActiveInterfaceVO.getParentInterfaceVO() != null) {
						udParentInterfaceVO = audActiveInterfaceVO.getParentInterfaceVO();
					} else {
						udParentInterfaceVO = audActiveInterfaceVO;
					}
					Map<String, AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO
					.getAllocatedPVCMAPDetails();
					Map<String, Frame_RelayVO> udDLCIMap = udParentInterfaceVO
					.getMalFrameRelayMape();

					Iterator<String> itr = udDLCIMap.keySet().iterator();
					AllocatedPVCDetails uDetails = null;
					Frame_RelayVO udFrame_RelayVO = null;
					String strKeyIP = "";
					while (itr.hasNext()) {
						strKeyIP = itr.next();
						udFrame_RelayVO = udDLCIMap.get(strKeyIP);
						// The DLCI being removed is skipped by a case-insensitive match, so only
						// the remaining ones count.
						if (udFrame_RelayVO == null 
							||	astrDLCI.equalsIgnoreCase(udFrame_RelayVO.getMstrDlciNnumber())) {
							continue;
						}
						uDetails = mapAllPVC.get(udFrame_RelayVO
								.getMstrDlciNnumber());
						if (uDetails == null) {
							continue;
						}
						if (uDetails.getInterfaceVO() == null) {
							continue;
						} else {
							// Only PVCs allocated to this same interface count toward keeping the
							// protocol up.
							if (audActiveInterfaceVO.equals(uDetails.getInterfaceVO())) {
								if (uDetails
										.getStatus().equalsIgnoreCase(
										"Active") || uDetails
										.getStatus().equalsIgnoreCase(
										"Static")) {
									canBeDown = false;
								}
							}
							uDetails = null;
						}
					}
				}

				if(canBeDown){
					audActiveInterfaceVO.setProtocolStatus("down");
					// massage enables the log, which the reload flag can still suppress.
					if(massage){
						if (!audActiveInterfaceVO.isReload()) {
							audActiveInterfaceVO
							.getParentDevice()
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
									+ audActiveInterfaceVO
									.getParentDevice()
									.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ audActiveInterfaceVO
									.getLocalInterfaceFullName()
									+ ", changed state to down");
						}

					}
				}

			}
		}
	}

	/*
	 * for no shutdown 'vlan 1'
	 * @param audActiveInterfaceVO
	 * @param activeSwitch
	 * @param blnIsNoShut
	 */
	public void noShutdownVlan1(InterfaceVO audActiveInterfaceVO,
			Switch activeSwitch, boolean blnIsNoShut) {

		// A VLAN interface's protocol comes up only if some non-VLAN port of the switch is fully
		// up and carries its VLAN: a port in "trunk" mode must be in the trunk set with the id in
		// its VLAN list, a port in "access" mode must share a name with an entry of the VLAN's
		// access list. Its link status ends "up" either way.
		HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
		Iterator<String> iterate = port.keySet().iterator();

		boolean blnConditionCheck = false;
		InterfaceVO switchInterfaceVo = null;
		String mstrKey = audActiveInterfaceVO.getMStrKey();
		// The VLAN id is the text after the first 'v' of the key. Example: "v1" gives "1" and
		// "v20" gives "20"; a key with no 'v' gives the whole key, because indexOf returns -1 and
		// substring(0) keeps everything.
		String vlanId = mstrKey.substring(mstrKey.indexOf('v') + 1);

		ArrayList<InterfaceVO> arrListAccess = null;
		// A VLAN missing from the table leaves the access list null, so no access port can match.
		if (activeSwitch.getHashMapVlanTable().get(vlanId) != null) {
			arrListAccess = (activeSwitch
					.getHashMapVlanTable().get(vlanId)).getArrListAccess();
		}
		
		Set<InterfaceVO> arrListTrunk = activeSwitch.getTrunkInterfaces();
		Iterator<InterfaceVO> arrITrunk = null;
		// With blnIsNoShut false, an administratively down VLAN interface is left untouched; true
		// skips this guard.
		if (!blnIsNoShut) {
			if (audActiveInterfaceVO.getStatus()
					.equalsIgnoreCase("administratively down")) {
				return;
			}
		}

		// The scan ends at the first qualifying port.
		infLoop: while (iterate.hasNext() && !blnConditionCheck) {
			switchInterfaceVo = port.get(iterate.next());
			// Ports with an empty name are skipped.
			if (switchInterfaceVo.getLocalInterfaceFullName().length() < 1) {
				continue infLoop;
			}
			//local is not equalTo vlan(n)
			if (switchInterfaceVo.getLocalInterfaceFullName()
					.toLowerCase(Locale.ENGLISH).charAt(0) != 'v') {
				if (switchInterfaceVo.getStatus().equalsIgnoreCase("up")
						&& switchInterfaceVo.getProtocolStatus()
								.equalsIgnoreCase("up")) {
					if (switchInterfaceVo.getMstrOperationalMode()
							.equalsIgnoreCase("trunk")) {
						if (arrListTrunk != null) {
							if (arrListTrunk.contains(switchInterfaceVo)){
								arrITrunk = arrListTrunk.iterator();
								InterfaceVO infVo;
								trunkLoop: while (arrITrunk.hasNext()) {
									infVo =  arrITrunk.next();
									// Only switchInterfaceVo satisfies the check, and only if its
									// VLAN list holds this VLAN ID.
									if (infVo.equals(switchInterfaceVo)) {
										// Each number in the trunk's VLAN list is turned into text
										// and compared with the id. Example: a list of 1 and 10
										// matches id "10" at its second entry.
										for (int k = 0; k < infVo.getNArrVlanList().length && !blnConditionCheck; k++) {
											if (String.valueOf(infVo.getNArrVlanList()[k]).equals(vlanId)) {
												blnConditionCheck = true;
											}
										}
									}
									if (blnConditionCheck) {
										break trunkLoop;
									}
								}
							}
						}
					} else if (switchInterfaceVo.getMstrOperationalMode()
							.equalsIgnoreCase("access")) {
						if (arrListAccess != null) {
							for (int i = 0; i < arrListAccess.size(); i++) {
								InterfaceVO interfaceVo = arrListAccess
										.get(i);
								// Access ports match by name, not by reference, so any entry with
								// the same name counts.
								if ((interfaceVo.getMstrName() != null)
										&& (interfaceVo.getMstrName()
												.equals(switchInterfaceVo
														.getMstrName()))) {
									blnConditionCheck = true;
									break;
								}

							}
						}
					}
				}
			}
		}
		// The log tests run before the setters so each message prints only for a field that
		// changes.
		if (blnConditionCheck) {
			if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")
					&& !audActiveInterfaceVO.isReload()) {
				activeSwitch
						.getCliDesign()
						.restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
			}
			if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
					"down")
					&& !audActiveInterfaceVO.isReload()) {
				activeSwitch
						.getCliDesign()
						.restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
			}
			audActiveInterfaceVO.setStatus("up");
			audActiveInterfaceVO.setProtocolStatus("up");
		} else {
			// No carrier port: the link is still raised, with a log if it changes, but the
			// protocol goes down, logged only when it was up.
			if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")
					&& !audActiveInterfaceVO.isReload()) {
				activeSwitch
						.getCliDesign()
						.restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
			}
			if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
					&& !audActiveInterfaceVO.isReload()) {
				activeSwitch
						.getCliDesign()
						.restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to down");
			}
			audActiveInterfaceVO.setStatus("up");
			audActiveInterfaceVO.setProtocolStatus("down");
		}
	}
}
