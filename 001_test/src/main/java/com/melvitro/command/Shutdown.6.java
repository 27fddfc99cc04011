/*
 * Updates the simulated administrative and line-protocol state of router and switch interfaces,
 * which are kept as the strings "up" and "down" on InterfaceVO, and prints matching log lines to
 * the owning device's CLI unless the interface is reloading. For frame relay, the PVC map on a
 * parent interface records which interface owns each DLCI. noShutUpdatePerDLCIStatus finds that
 * PVC, follows the parent's FR connected-interface map to the far-end interfaces, raises both ends
 * through the five-argument noShutdownFrSubInterface, and reports each peer to the inherited
 * topology. shutdownFrSubInterfaceProto works in the other direction: it keeps a multipoint or
 * main interface's protocol up while another Active or Static DLCI still maps to it. isIpv6Fail
 * checks the active interface's IPv6 prefixes against other ports that are fully up, and
 * noShutdownVlan1 brings the line protocol of a VLAN interface up only when an up port carries
 * that VLAN.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.Ipv6Utils;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Every method works on the interface, router and switch objects it is passed, and the only field
 * it uses is the inherited topology, where PVC status is recorded.
 */
public class Shutdown extends AncestorCommand implements Serializable
{
    /**
     * Raises each subinterface in SubInfMap through the per-DLCI logic without logging it. If a
     * subinterface's protocol is still not up and it owns a PVC that has no frame relay map entry
     * on audActiveInterfaceVO, it is forced to up/up. A null SubInfMap does nothing; otherwise
     * both PVC and map collections of audActiveInterfaceVO must be non-null, because they are
     * iterated directly.
     */
    public void noShutdownFrSubInterface( InterfaceVO audActiveInterfaceVO
                                          , HashMap<String, InterfaceVO> SubInfMap
                                          , com.melvitro.vo.Router activeRouter )
    {
        if ( SubInfMap != null )
        {
            Iterator<String> iterSubInterfaceKeys = SubInfMap.keySet().iterator();
            Iterator<String> itr = null;
            InterfaceVO subInf = null;

            Map<String, AllocatedPVCDetails> mapAllPVC = audActiveInterfaceVO.getAllocatedPVCMAPDetails();
            Map<String, Frame_RelayVO> udDLCIMap = audActiveInterfaceVO.getMalFrameRelayMape();
            itr = udDLCIMap.keySet().iterator();
            AllocatedPVCDetails uDetails = null;
            String strDLCI = "";
            Frame_RelayVO udFrame_RelayVO = null;
            String strKeyIP = "";

            List<String> alMapDLCI = new ArrayList<String>();
            List<InterfaceVO> alMapDLCIInter = new ArrayList<InterfaceVO>();

            // Collects the DLCI numbers of every frame relay map entry, so only PVCs without any
            // map count as unmapped below.
            while ( itr.hasNext() )
            {
                strKeyIP = itr.next();
                udFrame_RelayVO = udDLCIMap.get( strKeyIP );
                // For example, map entries for DLCIs 102 and 103 make alMapDLCI hold [102, 103].
                alMapDLCI.add( udFrame_RelayVO.getMstrDlciNnumber() );
                if ( udFrame_RelayVO != null )
                {
                    uDetails = mapAllPVC.get( udFrame_RelayVO.getMstrDlciNnumber() );
                }

                if ( uDetails != null && uDetails.getInterfaceVO() != null )
                {
                    if ( audActiveInterfaceVO.equals( uDetails.getInterfaceVO() ) )
                    {
                        continue;
                    }
                    uDetails = null;
                }
            }

            // collect the interfaces of PVCs that have no frame relay map entry
            itr = mapAllPVC.keySet().iterator();
            // Example: with PVCs 101, 102 and 103 and maps only for 102 and 103, only the
            // interface that owns PVC 101 goes into alMapDLCIInter.
            while ( itr.hasNext() )
            {
                strDLCI = itr.next();
                if ( !alMapDLCI.contains( strDLCI ) )
                {
                    uDetails = mapAllPVC.get( strDLCI );
                    if ( uDetails != null )
                    {
                        // The owning interface can be null here; contains() below then never
                        // matches a real subinterface through this entry.
                        alMapDLCIInter.add( uDetails.getInterfaceVO() );
                    }
                }
            }

            while ( iterSubInterfaceKeys.hasNext() )
            {
                subInf = SubInfMap.get( iterSubInterfaceKeys.next() );
                if ( subInf != null )
                {
                    // mesg is false, so raises applied to subInf itself print nothing. Raises that
                    // this call triggers on far-end interfaces still log, because those calls pass
                    // true.
                    noShutUpdatePerDLCIStatus( activeRouter, subInf, false );
                    // Only subinterfaces that the per-DLCI pass left down are candidates for the
                    // unmapped-PVC rule. getProtocolStatus must not return null.
                    if ( !subInf.getProtocolStatus().equalsIgnoreCase( "up" ) )
                    {
                        if ( alMapDLCIInter.contains( subInf ) )
                        {
                            // Status and protocol are set directly, so this path prints no LINK or
                            // LINEPROTO message.
                            subInf.setStatus( "up" );
                            subInf.setProtocolStatus( "up" );
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true, after printing one error line, as soon as an address on the router's active
     * interface overlaps a prefix on another port whose status and protocol are both up. Returns
     * false when the active interface has no IPv6 info or no conflict is found. The router must
     * have a non-null active interface.
     */
    public boolean isIpv6Fail( com.melvitro.vo.Router activeRouter )
    {
        boolean blFound = false;
        boolean blOverlap = false;
        InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
        if ( mudActiveInterface.getIpv6Info() != null )
        {
            ArrayList<IPV6AddressVO> ipv6AdressLst = mudActiveInterface.getIpv6Info().getIpv6AddressList();
            activeRouter.getIpv6SmallPrefix();

            String ipv6Address = "";
            int ipv6Mask = 0;

            // blFound ends this loop and the nested ones, but the return further down already
            // leaves the method on the first conflict.
            for ( int i = 0; i < ipv6AdressLst.size() && !blFound; i++ )
            {
                ipv6Address = ipv6AdressLst.get( i ).getIpv6Address();
                ipv6Mask = ipv6AdressLst.get( i ).getIpv6Mask();
                // Every port on the router is scanned, including switchports and subinterfaces, as
                // long as it carries IPv6 info.
                Iterator itr = activeRouter.getPorts().values().iterator();
                InterfaceVO infVo = null;
                ArrayList<IPV6AddressVO> ipv6AdressLsts = null;
                blOverlap = false;
                boolean blWarn = false;

                while ( itr.hasNext() && !blFound )
                {
                    infVo = ( InterfaceVO ) itr.next();
                    // The test is on reference identity, so the active interface's own addresses
                    // are never compared with themselves.
                    if ( infVo != mudActiveInterface )
                    {
                        if ( infVo.getIpv6Info() != null )
                        {
                            ipv6AdressLsts = infVo.getIpv6Info().getIpv6AddressList();

                            for ( int j = 0; ( ipv6AdressLsts != null ) && ( j < ipv6AdressLsts.size() ) && !blFound; j++ )
                            {
                                IPV6AddressVO ipv6info = ipv6AdressLsts.get( j );
                                String infIpv6Address = ipv6info.getIpv6Address();
                                // The other interface's address and mask are passed first and the
                                // candidate address second, so the overlap is judged with the
                                // other port's prefix length.
                                if ( Validate.isOverlap( infIpv6Address, ipv6Address, ipv6info.getIpv6Mask() ) )
                                {
                                    // A port counts only when it is up/up, so an overlapping
                                    // prefix on a down or administratively down port does not stop
                                    // the command.
                                    if ( ( infVo.getProtocolStatus().equalsIgnoreCase( "up" ) ) && ( infVo.getStatus().equalsIgnoreCase( "up" ) ) )
                                    {
                                        blOverlap = true;
                                        if ( mudActiveInterface != infVo )
                                        {
                                            // Both sides are printed as subnet/mask: the address
                                            // is expanded, reduced to its subnet by the mask, and
                                            // then passed through Ipv6Utils.manageColon. The other
                                            // port's prefix comes first and the active interface's
                                            // prefix second.
                                            activeRouter.getCliDesign().restrictedCreatePrompt( "*" + activeRouter.getLogFormattedDate() + ": %" + mudActiveInterface.getLocalInterfaceFullName() + ": Error: " + Ipv6Utils.manageColon( Validate.getIpv6Subnet( Validate.getCompleteIPV6Address( ipv6info.getIpv6Address() ), ipv6info.getIpv6Mask() ) ) + "/" + ipv6info.getIpv6Mask() + " is overlapping with " + Ipv6Utils.manageColon( Validate.getIpv6Subnet( Validate.getCompleteIPV6Address( ipv6Address ), ipv6Mask ) ) + "/" + ipv6Mask + " on " + infVo.getLocalInterfaceFullName() );
                                            blFound = true;
                                            // Returning here means only the first conflicting pair
                                            // is reported, and any later addresses on the active
                                            // interface go unchecked.
                                            return blFound;
                                        }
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
     * Brings an interface up according to its frame relay PVC. A null audActiveInterfaceVO means
     * the router's active interface. A subinterface acts only when its parent's status is "up",
     * while a main interface always acts. mesg decides whether the local interface's own state
     * changes are logged.
     */
    private void noShutUpdatePerDLCIStatus( com.melvitro.vo.Router audRouter, InterfaceVO audActiveInterfaceVO, boolean mesg )
    {
        InterfaceVO audParentInterface = null;
        boolean parent = false;

        InterfaceVO activeInterfaceVO = null;
        if ( audActiveInterfaceVO == null )
        {
            activeInterfaceVO = audRouter.getActiveInterface();
        }
        else
        {
            activeInterfaceVO = audActiveInterfaceVO;
        }

        // The parent interface holds the PVC, map and connected-interface collections. A main
        // interface is treated as its own parent, and parent records that case for the
        // main-interface branches below.
        if ( activeInterfaceVO.getParentInterfaceVO() != null )
        {
            audParentInterface = activeInterfaceVO.getParentInterfaceVO();
        }
        else
        {
            audParentInterface = activeInterfaceVO;
            parent = true;
        }

        if ( parent || audParentInterface.getStatus().equalsIgnoreCase( "up" ) )
        {
            Map<String, AllocatedPVCDetails> mapAllPVC = audParentInterface.getAllocatedPVCMAPDetails();
            Iterator<String> itr = mapAllPVC.keySet().iterator();
            AllocatedPVCDetails uDetails = null;
            String strDLCI = "";
            boolean found = false;
            // found becomes true when any PVC on the parent is assigned to this exact interface.
            while ( itr.hasNext() )
            {
                strDLCI = itr.next();
                uDetails = mapAllPVC.get( strDLCI );
                if ( uDetails != null && uDetails.getInterfaceVO() != null )
                {
                    if ( activeInterfaceVO.equals( uDetails.getInterfaceVO() ) )
                    {
                        found = true;
                        break;
                    }
                }
            }
            if ( found )
            {
                // The connected map is keyed by local interface, and its value is the set of
                // far-end interfaces reached over the PVC. The cast assumes a Set is stored.
                if ( audParentInterface.getFRConnectedInterMap().containsKey( activeInterfaceVO ) )
                {
                    Set<InterfaceVO> alList = ( Set<InterfaceVO> ) audParentInterface.getFRConnectedInterMap().get( activeInterfaceVO );
                    if ( !alList.isEmpty() )
                    {
                        InterfaceVO interfaceVO2 = null;
                        InterfaceVO audParentInterface2 = null;
                        Iterator<InterfaceVO> itr2 = alList.iterator();
                        while ( itr2.hasNext() )
                        {
                            interfaceVO2 = itr2.next();
                            if ( interfaceVO2 != null )
                            {
                                // The peer's PVC map is read from its own parent, resolved the
                                // same way as the local one.
                                if ( interfaceVO2.getParentInterfaceVO() != null )
                                {
                                    audParentInterface2 = interfaceVO2.getParentInterfaceVO();
                                }
                                else
                                {
                                    audParentInterface2 = interfaceVO2;
                                }

                                // Reusing mapAllPVC and itr is harmless, because the outer PVC
                                // search has already finished with them.
                                mapAllPVC = audParentInterface2.getAllocatedPVCMAPDetails();
                                itr = mapAllPVC.keySet().iterator();
                                AllocatedPVCDetails uDetails2 = null;
                                strDLCI = "";
                                while ( itr.hasNext() )
                                {
                                    strDLCI = itr.next();
                                    uDetails2 = mapAllPVC.get( strDLCI );
                                    if ( uDetails2 != null && uDetails2.getInterfaceVO() != null )
                                    {
                                        // Only PVC entries that the peer owns lead to action. A
                                        // peer that owns several PVCs is visited once per entry,
                                        // and each visit sees the state left by the previous one.
                                        if ( interfaceVO2.equals( uDetails2.getInterfaceVO() ) )
                                        {
                                            // Point-to-point and multipoint peers are handled the
                                            // same way. A peer of any other or null link type is
                                            // treated as a main interface and acts only when the
                                            // local side is also a main interface.
                                            if ( ( interfaceVO2.getFrameRelayLinkType() != null ) && ( interfaceVO2.getFrameRelayLinkType().equalsIgnoreCase( "point-to-point" ) ) )//point to point
                                            {
                                                // Peer is administratively up but its protocol is
                                                // down. The local interface is raised fully, then
                                                // the peer is raised on its own router with both log
                                                // messages, and finally its PVC is marked up.
                                                if ( interfaceVO2.getProtocolStatus().equalsIgnoreCase( "down" ) && interfaceVO2.getStatus().equalsIgnoreCase( "up" ) )
                                                {

                                                    noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, false );
                                                    // The peer's device must be a Router, otherwise this
                                                    // cast throws ClassCastException.
                                                    com.melvitro.vo.Router r = ( com.melvitro.vo.Router ) interfaceVO2.getParentDevice();
                                                    // The five-argument method reads no field, so a
                                                    // fresh instance gives the same result as calling it
                                                    // on this one.
                                                    Shutdown shutConnected = new Shutdown();
                                                    shutConnected.noShutdownFrSubInterface( interfaceVO2, r, true, true, true );
                                                    topology.updatePVCStatus( interfaceVO2, true );
                                                }
                                                else if ( interfaceVO2.getProtocolStatus().equalsIgnoreCase( "up" ) && interfaceVO2.getStatus().equalsIgnoreCase( "up" ) )
                                                {
                                                    // Local status "up" with protocol "down" raises only
                                                    // the protocol (onlyProto true), so at most the
                                                    // LINEPROTO line is printed. In any other case the
                                                    // full raise runs, and it does nothing if the
                                                    // protocol is already up.
                                                    if ( activeInterfaceVO.getProtocolStatus().equalsIgnoreCase( "down" ) && activeInterfaceVO.getStatus().equalsIgnoreCase( "up" ) )
                                                    {
                                                        noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, true );
                                                    }
                                                    else
                                                    {
                                                        noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, false );
                                                    }
                                                    topology.updatePVCStatus( interfaceVO2, true );
                                                }
                                            }
                                            else if ( interfaceVO2.getFrameRelayLinkType() != null && interfaceVO2.getFrameRelayLinkType().equalsIgnoreCase( "multipoint" ) )//multipoint
                                            {
                                                if ( interfaceVO2.getProtocolStatus().equalsIgnoreCase( "down" ) && interfaceVO2.getStatus().equalsIgnoreCase( "up" ) )
                                                {
                                                    noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, false );
                                                    com.melvitro.vo.Router r = ( com.melvitro.vo.Router ) interfaceVO2.getParentDevice();
                                                    Shutdown shutConnected = new Shutdown();
                                                    shutConnected.noShutdownFrSubInterface( interfaceVO2, r, true, true, true );
                                                    topology.updatePVCStatus( interfaceVO2, true );
                                                }
                                                else if ( interfaceVO2.getProtocolStatus().equalsIgnoreCase( "up" ) && interfaceVO2.getStatus().equalsIgnoreCase( "up" ) )
                                                {
                                                    if ( activeInterfaceVO.getProtocolStatus().equalsIgnoreCase( "down" ) && activeInterfaceVO.getStatus().equalsIgnoreCase( "up" ) )
                                                    {
                                                        noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, true );
                                                    }
                                                    else
                                                    {
                                                        noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, false );
                                                    }
                                                    topology.updatePVCStatus( interfaceVO2, true );
                                                }

                                            }
                                            else //main interface
                                            {
                                                // A peer that is not a subinterface is paired only
                                                // with a local main interface, so a local
                                                // subinterface facing a main-interface peer stays as
                                                // it is.
                                                if ( parent )
                                                {
                                                    if ( interfaceVO2.getProtocolStatus().equalsIgnoreCase( "down" ) && interfaceVO2.getStatus().equalsIgnoreCase( "up" ) )
                                                    {
                                                        noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, false );
                                                        com.melvitro.vo.Router r = ( com.melvitro.vo.Router ) interfaceVO2.getParentDevice();
                                                        Shutdown shutConnected = new Shutdown();
                                                        shutConnected.noShutdownFrSubInterface( interfaceVO2, r, true, true, true );
                                                        topology.updatePVCStatus( interfaceVO2, true );
                                                    }
                                                    else if ( interfaceVO2.getProtocolStatus().equalsIgnoreCase( "up" ) && interfaceVO2.getStatus().equalsIgnoreCase( "up" ) )
                                                    {
                                                        if ( activeInterfaceVO.getProtocolStatus().equalsIgnoreCase( "down" ) && activeInterfaceVO.getStatus().equalsIgnoreCase( "up" ) )
                                                        {
                                                            noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, true );
                                                        }
                                                        else
                                                        {
                                                            noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, false );
                                                        }
                                                        topology.updatePVCStatus( interfaceVO2, true );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // An empty peer set raises the local interface on its own, with no
                        // topology update.
                        noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, false );
                    }
                }
                else
                {//main interface
                    // A main interface that owns a PVC but has no connected entry is raised and
                    // recorded as its own PVC status. A subinterface in the same situation is left
                    // unchanged.
                    if ( parent )
                    {
                        noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, false );
                        topology.updatePVCStatus( activeInterfaceVO, true );
                    }
                }
            }
            else
            {
                // No PVC on the parent is assigned to this interface, so it is raised
                // unconditionally.
                noShutdownFrSubInterface( activeInterfaceVO, audRouter, true, mesg, false );
            }
        }
    }

    /**
     * Sets the protocol, and also the status unless onlyProto is set, to "up" only when abFlag is
     * true and the protocol is not already up. With the protocol already up, nothing changes, even
     * if the status is down. massage enables the log lines, and a reloading interface prints none.
     */
    public void noShutdownFrSubInterface( InterfaceVO audActiveInterfaceVO
                                          , com.melvitro.vo.Router activeRouter
                                          , boolean abFlag, boolean massage, boolean onlyProto )
    {
        if ( abFlag && !audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase( "up" ) )
        {
            audActiveInterfaceVO.setProtocolStatus( "up" );
            if ( !onlyProto )
            {
                audActiveInterfaceVO.setStatus( "up" );
            }
            if ( massage )
            {
                // The LINK line is printed only when the status was also changed. For example,
                // onlyProto true with massage true prints just the LINEPROTO line.
                if ( !onlyProto )
                {
                    if ( !audActiveInterfaceVO.isReload() )
                    {
                        audActiveInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt( "*" + audActiveInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up" );
                    }
                }
                if ( !audActiveInterfaceVO.isReload() )
                {
                    audActiveInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt( "*" + audActiveInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up" );
                }
            }
        }
    }

    /**
     * Takes the line protocol down when abFlag is set and the protocol is currently up, leaving
     * the administrative status as it is. astrDLCI is the DLCI being dropped, and it is excluded
     * from the check for other DLCIs still in use. It must be non-null whenever a map entry is
     * examined.
     */
    public void shutdownFrSubInterfaceProto( InterfaceVO audActiveInterfaceVO
                                             , com.melvitro.vo.Router activeRouter, boolean abFlag, boolean massage, String astrDLCI )
    {

        if ( abFlag && audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase( "up" ) )
        {
            boolean canBeDown = true;
            // A null link type is treated like multipoint and gets the other-DLCI check. A
            // point-to-point subinterface always goes down.
            if ( ( audActiveInterfaceVO.getFrameRelayLinkType() == null )
                 || ( audActiveInterfaceVO.getFrameRelayLinkType().equalsIgnoreCase( "multipoint" ) ) )
            {
                InterfaceVO udParentInterfaceVO = null;
                if ( audActiveInterfaceVO.getParentInterfaceVO() != null )
                {
                    udParentInterfaceVO = audActiveInterfaceVO.getParentInterfaceVO();
                }
                else
                {
                    udParentInterfaceVO = audActiveInterfaceVO;
                }

                Map<String, AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO.getAllocatedPVCMAPDetails();

                Map<String, Frame_RelayVO> udDLCIMap = udParentInterfaceVO.getMalFrameRelayMape();
                Iterator<String> itr = udDLCIMap.keySet().iterator();
                AllocatedPVCDetails uDetails = null;
                Frame_RelayVO udFrame_RelayVO = null;
                String strKeyIP = "";
                // the protocol stays up while another active or static DLCI serves this interface
                while ( itr.hasNext() )
                {
                    strKeyIP = itr.next();
                    udFrame_RelayVO = udDLCIMap.get( strKeyIP );
                    if ( udFrame_RelayVO != null )
                    {
                        // Example: maps for DLCIs 102 and 103 both point to this interface, 103's
                        // PVC is "Active", and astrDLCI is 102. The result is canBeDown false, so
                        // the protocol stays up. With 103 in any other status, the protocol goes
                        // down.
                        if ( !astrDLCI.equalsIgnoreCase( udFrame_RelayVO.getMstrDlciNnumber() ) )
                        {
                            uDetails = mapAllPVC.get( udFrame_RelayVO.getMstrDlciNnumber() );
                            if ( uDetails != null && uDetails.getInterfaceVO() != null )
                            {
                                if ( audActiveInterfaceVO.equals( uDetails.getInterfaceVO() ) )
                                {
                                    // The status match ignores case, and the PVC status must not
                                    // be null.
                                    if ( uDetails.getStatus().equalsIgnoreCase( "Active" ) || uDetails.getStatus().equalsIgnoreCase( "Static" ) )
                                    {
                                        canBeDown = false;
                                    }
                                }
                                uDetails = null;
                            }
                        }
                    }
                }
            }
            if ( canBeDown )
            {
                // Only the protocol changes, so the message printed is LINEPROTO alone.
                audActiveInterfaceVO.setProtocolStatus( "down" );
                if ( massage )
                {
                    if ( !audActiveInterfaceVO.isReload() )
                    {
                        audActiveInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt( "*" + audActiveInterfaceVO.getParentDevice().getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down" );
                    }
                }
            }
        }
    }

    /**
     * Sets a VLAN interface on activeSwitch to status "up". Its protocol goes up only if some
     * non-VLAN port that is up/up carries the VLAN, either as an allowed VLAN on a listed trunk or
     * as a same-named member of the VLAN's access list; otherwise the protocol goes down. Nothing
     * happens when blnIsNoShut is false and the interface is administratively down.
     */
    public void noShutdownVlan1( InterfaceVO audActiveInterfaceVO, Switch activeSwitch, boolean blnIsNoShut )
    {
        HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
        Iterator<String> iterate = port.keySet().iterator();
        boolean blnConditionCheck = false;
        InterfaceVO switchInterfaceVo = null;
        String mstrKey = audActiveInterfaceVO.getMStrKey();
        // The VLAN ID is the key text after its first 'v'. For example, "v20" gives "20". A key
        // with no 'v' gives indexOf -1, so the whole key is used.
        String vlanId = mstrKey.substring( mstrKey.indexOf( 'v' ) + 1 );
        ArrayList<InterfaceVO> arrListAccess = null;
        // If the VLAN is not in the table, arrListAccess stays null and no access port can
        // qualify.
        if ( activeSwitch.getHashMapVlanTable().get( vlanId ) != null )
        {
            arrListAccess = ( ( VlanAccessVoicleList ) activeSwitch.getHashMapVlanTable().get( vlanId ) ).getArrListAccess();
        }

        Set<InterfaceVO> arrListTrunk = activeSwitch.getTrunkInterfaces();
        Iterator<InterfaceVO> arrListTrunkItr = null;
        if ( blnIsNoShut || !audActiveInterfaceVO.getStatus().equalsIgnoreCase( "administratively down" ) )
        {
            // look for an active non-vlan port that carries this vlan
            while ( iterate.hasNext() && blnConditionCheck == false )
            {
                InterfaceVO infVo = null;
                switchInterfaceVo = port.get( iterate.next() );
                // Ports with an empty name are skipped, which keeps charAt(0) from throwing.
                if ( switchInterfaceVo.getLocalInterfaceFullName().length() >= 1 )
                {
                    // The check is case-insensitive after lower-casing, so any port whose name
                    // starts with 'v' or 'V' is never counted as carrying the VLAN.
                    if ( switchInterfaceVo.getLocalInterfaceFullName().toLowerCase( Locale.ENGLISH ).charAt( 0 ) != 'v' )
                    {
                        if ( switchInterfaceVo.getStatus().equalsIgnoreCase( "up" ) && switchInterfaceVo.getProtocolStatus().equalsIgnoreCase( "up" ) )
                        {
                            // The operational mode must not be null. Ports in a mode other than
                            // trunk or access never qualify.
                            if ( switchInterfaceVo.getMstrOperationalMode().equalsIgnoreCase( "trunk" ) )
                            {
                                if ( arrListTrunk != null && arrListTrunk.contains( switchInterfaceVo ) )
                                {
                                    arrListTrunkItr = arrListTrunk.iterator();
                                    while ( arrListTrunkItr.hasNext() )
                                    {
                                        infVo = arrListTrunkItr.next();
                                        // Only switchInterfaceVo satisfies the check, and only
                                        // if its vlan list holds this vlan ID.
                                        if ( infVo.equals( switchInterfaceVo ) )
                                        {
                                            for ( int k = 0; k < infVo.getNArrVlanList().length && !blnConditionCheck; k++ )
                                            {
                                                // Each entry of the VLAN list is compared as text,
                                                // so an entry 20 matches the ID "20". The list must
                                                // not be null.
                                                if ( String.valueOf( infVo.getNArrVlanList()[k] ).equals( vlanId ) )
                                                {
                                                    blnConditionCheck = true;
                                                }
                                            }
                                        }
                                        if ( blnConditionCheck )
                                        {
                                            break;
                                        }
                                    }
                                }
                            }
                            else if ( switchInterfaceVo.getMstrOperationalMode().equalsIgnoreCase( "access" ) )
                            {
                                // Access membership is matched by port name, not by object
                                // identity.
                                if ( arrListAccess != null )
                                {
                                    for ( int i = 0; i < arrListAccess.size(); i++ )
                                    {
                                        InterfaceVO interfaceVo = arrListAccess.get( i );
                                        if ( interfaceVo.getMstrName() != null && interfaceVo.getMstrName().equals( switchInterfaceVo.getMstrName() ) )
                                        {
                                            blnConditionCheck = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if ( blnConditionCheck )
            {
                // The LINK message is printed only when the status actually changes to up.
                if ( !audActiveInterfaceVO.getStatus().equalsIgnoreCase( "up" ) )
                {
                    if ( !audActiveInterfaceVO.isReload() )
                    {
                        activeSwitch.getCliDesign().restrictedCreatePrompt( "*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up" );
                    }
                }

                // The up message is printed only for a protocol that is exactly "down" (ignoring
                // case). A protocol in any other state is still set up below, but silently.
                if ( audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase( "down" ) )
                {
                    if ( !audActiveInterfaceVO.isReload() )
                    {
                        activeSwitch.getCliDesign().restrictedCreatePrompt( "*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up" );
                    }
                }
                audActiveInterfaceVO.setStatus( "up" );
                audActiveInterfaceVO.setProtocolStatus( "up" );
            }
            else
            {
                // Example: status "administratively down", protocol "down", no carrying port and
                // blnIsNoShut true. This prints the LINK up line and no LINEPROTO line, and the
                // interface ends up/down.
                if ( !audActiveInterfaceVO.getStatus().equalsIgnoreCase( "up" ) )
                {
                    if ( !audActiveInterfaceVO.isReload() )
                    {
                        activeSwitch.getCliDesign().restrictedCreatePrompt( "*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up" );
                    }
                }

                // A down message is printed only when the protocol was up, so repeated calls
                // without a carrying port stay silent.
                if ( audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase( "up" ) )
                {
                    if ( !audActiveInterfaceVO.isReload() )
                    {
                        activeSwitch.getCliDesign().restrictedCreatePrompt( "*" + activeSwitch.getLogFormattedDate() + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down" );
                    }

                }

                audActiveInterfaceVO.setStatus( "up" );
                audActiveInterfaceVO.setProtocolStatus( "down" );
            }
        }
    }
}
