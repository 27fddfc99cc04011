package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.TunnelVO;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class applies the shutdown / no shutdown command to the interfaces of a device.
 */
public class Shutdown extends AncestorCommand implements Serializable
{
    /**
     * Compared with "g_subinterface" and "s_framerelay_subinterface" beside the router mode. It
     * starts empty and is never assigned in this class, so until something else sets it only the
     * router mode selects the sub-interface paths.
     */
    private String mstrChangedMode = "";
    /**
     * Instance fields, so the snapshots survive between calls on the same Shutdown object.
     */
    private String mstrOriginalStatus = "";
    private String mstrOriginalProtocolStatus = "";
    private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());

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
        // Taken once at entry. When it is true, most console messages are suppressed, and the
        // mismatch branch and the router-peer branches change no state at all. Later checks also
        // re-read isReload on the active or the connected end, so the two can differ in which end
        // they test.
        boolean isCalledfromSetup = audActiveInterfaceVO.isReload();
        final Device mudActiveDevice = audActiveInterfaceVO.getParentDevice();
        // The err-disable flag is cleared on every call, before any branch runs.
        audActiveInterfaceVO.setBlnErrDisable(false);

        // False when there is no peer. It picks the switch path and triggers the VLAN root
        // election at the end.
        final boolean blCnnctdIsSwitch = audConnectedInterfaceVO != null && audConnectedInterfaceVO.getParentDevice() instanceof Switch;

        // Set on every call, whichever branch runs afterwards.
        audActiveInterfaceVO.setBlRemoval(true);
        if (audConnectedInterfaceVO != null)
        {
            // Tunnel matching uses the router's current active interface, which can differ from
            // the audActiveInterfaceVO parameter. A tunnel matches on its source IP or its source
            // name, but both tests require that interface to have a non-null IP.
            final InterfaceVO mudActiveInterfaceVO = activeRouter.getActiveInterface();
            Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
            final Iterator<String> keyIterator = interfaces.keySet().iterator();
            while (keyIterator.hasNext())
            {
               final String key = keyIterator.next();
               // The value is read through getPorts() again, not through the interfaces map taken
               // above.
               final InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
               // Type 't' marks a tunnel port, and such a port is expected to carry a TunnelVO.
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
                       // Tunnel messages use createPrompt, not restrictedCreatePrompt, and ignore
                       // the setup and reload flags.
                       activeRouter.getCliDesign().createPrompt("*  " + mudActiveDevice.getLogFormattedDate()+ " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+ tunnelVO.getTunnelProcessNumber()+ ", changed state to up.");
                       if(activeRouter.getActiveInterface() != null && activeRouter.getActiveInterface().getConnectedInterface() != null)
                       {
                           // The cast requires the device at the far end of the active interface
                           // to be a Router.
                           com.melvitro.vo.Router connectedRouter = (com.melvitro.vo.Router)activeRouter.getActiveInterface().getConnectedInterface().getParentDevice();
                           connectedRouter.getCliDesign().createPrompt("*  " + mudActiveDevice.getLogFormattedDate()+ " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+ tunnelVO.getTunnelProcessNumber()+ ", changed state to up.");
                       }
                   }
               }

            }
            final Device mudConnectedDevice = audConnectedInterfaceVO.getParentDevice();
            // Snapshot of the status before this call changes anything. The branches that are not
            // a no-shut compare against these values, not the live ones, to decide whether a
            // transition message is due. They are only refreshed when a connected interface
            // exists, so the path with no peer leaves the values from an earlier call.
            mstrOriginalStatus = audActiveInterfaceVO.getStatus();
            mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();

            String lstrActiveHost = mudActiveDevice.getHostname();
            String lstrConnectedHost = mudConnectedDevice.getHostname();
            String lstrActivePassword = "";
            String lstrConnPassword = "";
            HashMap<String, UserTableVO> lhmUserTableActive = activeRouter.getUserTable();
            // The password comes from this router's user-table entry for the peer's hostname. It
            // stays "" when there is no entry, and the CHAP test treats "" as matching.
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
            // Precondition: the peer is a Router or a Switch, the only types that fill
            // lhmUserTableConn above.
            UserTableVO mudConnUserTableVO = lhmUserTableConn.get(lstrActiveHost);
            if (mudConnUserTableVO != null)
            {
                // Marks that the peer has a user-table entry for this host, whether or not the
                // passwords match.
                audActiveInterfaceVO.setBUserTableFlag(true);
                lstrConnPassword = mudConnUserTableVO.getMstrPassword();
            }

            // In sub-interface mode the state is copied from the parent interface, and only while
            // the parent is up. A parent that is not up leaves the sub-interface as it was. The
            // active interface must have a parent InterfaceVO.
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
                    // Condition added to check if status of interface is already up
                    if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")))
                    {
                        LOGGER.debug("When command executed by user is no-shut and active interface is already up.");
                    }
                    else
                    {
                        // A keepalive period of "-1" brings both line and protocol up without
                        // looking at the peer.
                        if (audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1"))
                        {
                            audActiveInterfaceVO.setStatus("up");
                            // Messages need both the entry snapshot and the current reload flag to
                            // be false.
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
                            if (blCnnctdIsSwitch == false)
                            {
                                // A shut router peer drags this end to down/down. Each message is
                                // printed only when its value really changes.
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
                                                    || lstrActivePassword.trim().equals("")
                                                    || lstrActivePassword.equalsIgnoreCase(lstrConnPassword))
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
                                        // must be empty or equal to the peer's, ignoring case:
                                        // "abc" matches "ABC", while "abc" against "" fails. If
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

                                        // The peer's console gets its own LINK-5-CHANGED and
                                        // LINEPROTO messages, timed with the peer's clock.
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
                                        // State is set after the messages, so the tests above
                                        // compare against the previous values.
                                        audActiveInterfaceVO.setStatus("up");
                                        audActiveInterfaceVO.setProtocolStatus("up");
                                        audConnectedInterfaceVO.setStatus("up");
                                        audConnectedInterfaceVO.setProtocolStatus("up");
                                    }
                                    else
                                    {
                                        // Mismatch on a router peer. Each end's line goes up, and
                                        // its protocol goes down when it was up. The peer's
                                        // protocol is only dropped when its keepalive period is
                                        // not "-1". When called from setup, nothing in this branch
                                        // changes.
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
                                // With a switch peer that is shut, the active end ends up/down. A
                                // router peer in the same state leaves it down/down instead. The
                                // protocol message here checks the peer's isReload, not the active
                                // end's.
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

                                    noShutdownVlan1(audInterfaceVO, (Switch) (audConnectedInterfaceVO.getParentDevice()), true);
                                }
                                else
                                {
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
                        // This branch needs exactly two command tokens, "no" then "keepalive", and
                        // a keepalive period already at "-1". The interface comes up only from the
                        // snapshot taken before this call changed anything, so an end that was
                        // already up gets no repeated message.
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
                        // A serial peer that still runs keepalive loses its protocol once this end
                        // stops. Its line status is left as it is.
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
                        // Only the active end drops its protocol here. Its keepalive is set, the
                        // peer's period is "-1", and both were up/up in a serial ("s_") mode. The
                        // command must have exactly three tokens, with "-" and "keepalive" first.
                        audActiveInterfaceVO.setProtocolStatus("down");
                        if (audConnectedInterfaceVO.isReload() == false)
                            audActiveInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
                                    + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
                    }
                    else if (mudConnectedDevice instanceof com.melvitro.vo.Router && audConnectedInterfaceVO.getStatus().equalsIgnoreCase("administratively down"))
                    {
                        // The peer router is shut, so this end drops to down/down. Only what was
                        // up in the snapshot is lowered and reported.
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
                        // A speed mismatch with a switch only applies while the active keepalive
                        // period is not "-1". A period of "-1" falls through to the later rules.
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
                        // VLAN 1 of the switch is re-evaluated only when the switch port's
                        // protocol was up before this change.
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
                        // Differing data-link protocols on two routers take both protocols down. A
                        // peer whose keepalive period is "-1" keeps its protocol up.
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
                        // PPP on both ends with authentication set on only one side. The reference
                        // inequality excludes the case where both are null.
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
                        // Both ends use CHAP with the same method, but the active password is
                        // blank or differs from the peer's, ignoring case. This is the inverse of
                        // the CHAP clause in the no-shut condition.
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
                        // Frame-relay with a blank LMI type on the active end. Unlike the other
                        // mismatch rules, the peer's protocol drops here whatever its keepalive
                        // period.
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
                        // Only the second and third command tokens are checked ("clock", "rate"),
                        // so any first token matches. A DCE end with no positive clock rate leaves
                        // the line up and the protocol down.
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
                        // No mismatch rule matched, so the link is treated as fully working. These
                        // messages are keyed on the peer's isReload, not the active end's.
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
                        // The peer's line status is only raised for a switch port. A router peer
                        // keeps its line status, but its protocol is still set to up below.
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
                        // These setters run even when called from setup; only the messages above
                        // are suppressed.
                        audActiveInterfaceVO.setStatus("up");
                        audActiveInterfaceVO.setProtocolStatus("up");
                        audConnectedInterfaceVO.setProtocolStatus("up");
                    }
                }
            }
        }
        else
        {
            // Without a peer, an interface that is already up is only touched by keepalive or
            // tunnel changes; see the else branch below.
            if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") == false)
            {
                if (abFlag == true) // no-shut command has been executed by
                // user.
                {
                    // Unlike the path with a peer, s_framerelay_subinterface also counts as a
                    // sub-interface here. When the parent is up, this branch changes nothing.
                    if (activeRouter.getMode().equalsIgnoreCase("g_subinterface") || mstrChangedMode.equals("g_subinterface") || mstrChangedMode.equals("s_framerelay_subinterface"))
                    {
                        if (activeRouter.getActiveInterface().getParentInterfaceVO().getStatus().equalsIgnoreCase("up") == false)
                        {
                            LOGGER.debug("When parent is not up, subinterface cannot be up.");
                        }
                    }
                    else
                    {
                        // A serial ("s_") interface with no peer can only reach "down". The
                        // message is printed only when coming from administratively down.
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
                        // Names starting with "L" in any case get the protocol up whatever the
                        // keepalive setting. Locale.ENGLISH keeps the upper-casing independent of
                        // the default locale.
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
                            // Otherwise, with no peer, the protocol stays down, and a message is
                            // printed only if it was up.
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
                    // When the command is not a no-shut and there is no peer, an interface comes
                    // up/up only with a keepalive period of "-1" on a non-serial interface that is
                    // not shut.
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
                // Only the second command token is checked against "keepalive". A non-serial
                // interface that still runs keepalive loses its protocol when there is no peer.
                // The state is lowered even during setup.
                if ((audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") == false) && (activeRouter.getMode().startsWith("s_") == false) && mudActiveDevice.getCommand() != null
                        && mudActiveDevice.getCommand().length >= 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("keepalive"))
                {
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
                // Sub-interfaces that were shut keep "administratively down"; every other one
                // copies both fields from the parent once the parent's state is final.
                if (subInterfaceVo.getStatus().equalsIgnoreCase("administratively down") == false)
                {
                    subInterfaceVo.setStatus(audActiveInterfaceVO.getStatus());
                    subInterfaceVo.setProtocolStatus(audActiveInterfaceVO.getProtocolStatus());
                }
            }
        }

        // The VLAN root is elected after all port states are settled, so the election sees the new
        // status. It runs only for a switch peer with a non-empty access VLAN.
        if (blCnnctdIsSwitch)
        {
            final String strVlanID = audConnectedInterfaceVO.getAccessVlan();
            if ((strVlanID != null) && !strVlanID.equals(""))
            {
                topology.electVlanRoot(strVlanID);
            }
        }

        // Both ends get the same LCP text once PPP to a router is up. Nothing here changes the
        // text when the protocol goes down.
        if (audActiveInterfaceVO.getConnectedInterface() != null && (audConnectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) && audActiveInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
                && audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
        {
            audActiveInterfaceVO.setLCP("LCP Open\n   Open: IPCP, CDPCP, loopback not set");
            audConnectedInterfaceVO.setLCP("LCP Open\n   Open: IPCP, CDPCP, loopback not set");
        }

    }
}
