/*
 * Simulates whether a packet of a named protocol, such as icmp, telnet or ssh, gets past the
 * access lists bound to router interfaces along a path, for IPv4 and for IPv6 addresses. The two
 * public block methods walk a list of interfaces from its end. On each router interface they check
 * the bound access groups, find the outgoing interface for the destination in that router's
 * routing table, and check that interface as well. Each interface check makes a fresh PingUtil
 * whose permit and deny flags record the first entry that matches; the per-entry evaluators set
 * those flags, using the address matchers. Along the way the Topology incoming-ACL flag, the
 * caller's aclSet and blockedInterfaceList are written, and incomingList may be trimmed.
 */
package com.melvitro.common;

import com.melvitro.command.show.Ip;
import com.melvitro.command.show.Ipv6;
import com.melvitro.vo.AccessGroupTblVO;
import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.IPV6Info;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Instances carry only the two match flags for one interface check, and the public entry points
 * are static. The logger is static, so it is not part of the serialized state.
 */
public class PingUtil implements Serializable {
    
    /**
     * Written to only by the IPv4 walk, when its route lookup or outgoing check throws.
     */
    private static final Logger LOGGER = Logger.getLogger(PingUtil.class.getName());
    /**
     * Set to true by isPermitted or isIpv6Permitted when a matching entry says deny. The
     * evaluation methods here never set it back to false, so it stays set for the life of the
     * instance, across every access group of one interface.
     */
    private boolean blDeny = false;
    /**
     * Set to true when a matching entry says permit. Both flags can end up true when different
     * groups match, and checkAllACLParameter reads this one first, so permit then wins.
     */
    private boolean blPermit = false;
    
    
    /**
     * This Function is use to check the ACL using ipv4 address.
     * Interfaces are checked from the last one of the incoming list to the first one; when an interface
     * blocks the packet it is added to blockedInterfaceList and the checked part of incomingList is removed.
     * @param incomingList -> Source packet interface arraylist
     * @param insideLocal -> packet source ip
     * @param destinationIp -> packet destination ip
     * @param protocol -> Protocol
     * @return false if an access-list blocks the packet
     */
    public static boolean blockPingThroughACL(final ArrayList<InterfaceVO> incomingList, final String insideLocal, 
            final String destinationIp, String protocol, Set aclSet, ArrayList blockedInterfaceList, Topology topology) {
        
        // Resetting the Topology flag and the list first means both describe only this call. Each
        // failing branch adds once and then breaks, so blockedInterfaceList ends with at most one
        // interface.
        topology.setBlIncomingAcl(false);
        blockedInterfaceList.clear();
        
        // Starts true, so a null or empty incomingList returns true (not blocked) and is left
        // untouched.
        boolean pingSuccess = true;
        if (incomingList != null && incomingList.size() > 0) {
            
            final int size = incomingList.size();
            int nIncomingLoop;
            // After the loop, nIncomingLoop holds the index where the walk broke, or -1 when every
            // interface passed.
            for (nIncomingLoop = size - 1; nIncomingLoop >= 0; nIncomingLoop--) {
                
                final InterfaceVO udIncomingPort = incomingList.get(nIncomingLoop);
                // Interfaces whose parent device is not a Router skip the ACL check and keep the
                // previous result, which is always true here because any false result breaks the
                // loop. This incoming check runs outside the try below, so an exception it throws
                // reaches the caller instead of counting as a block.
                if (udIncomingPort != null && udIncomingPort.getParentDevice() instanceof Router) {
                    
                    /**
                     * 1. check this interface has associate Incoming or outgoing access-list
                     */
                    pingSuccess = checkAllACLParameter(udIncomingPort, aclSet, insideLocal, destinationIp, protocol, "incoming", 
                            topology);
                }
                
                /**
                 * if return false then it means network in incoming list has ACL and it still block the packet
                 */
                if (pingSuccess == false) {
                    
                    // The route lookup below is skipped for the blocking interface.
                    blockedInterfaceList.add(udIncomingPort);
                    break;
                }
                
                // When no route matches, udOutgoing stays null, no outgoing check runs, and
                // pingSuccess keeps the incoming result.
                InterfaceVO udOutgoing = null;
                try {

                    if (udIncomingPort.getParentDevice() instanceof Router) {
                        
                        
                        final Router udTmpRouter = (Router) udIncomingPort.getParentDevice();
                        
                        /**
                         * 1. Add Dynamic Connected route to router.
                         */
                        Ip.addConnectedStatic(udTmpRouter, topology);
                        
                        /**
                         * 1. Check whether destination address is reachable by internal network router furfather
                         */
                        final HashMap<String, HashMap<String, RouteVO>> udRouteMap = udTmpRouter.getMudRoutinTablemap();
                        // The outer routing-table key is the destination passed through
                        // Validate.getNetwork with a null mask. When that key is absent, no
                        // outgoing interface is found and only the incoming result counts.
                        if (udRouteMap.containsKey(Validate.getNetwork(destinationIp, null))) {
                        
                            // The inner map is keyed by subnet id, and every entry is visited. A
                            // later matching route overwrites an earlier one in udOutgoing, and
                            // HashMap iteration order is unspecified, so with several matching
                            // routes the chosen one is not fixed.
                            final HashMap<String, RouteVO> routeMap = udRouteMap.get(Validate.getNetwork(destinationIp, null));
                            for (String strSubnetId : routeMap.keySet()) {
                                
                                RouteVO udRoute = routeMap.get(strSubnetId);
                            
                                
                                // A route with no outgoing interface can never be chosen.
                                if(udRoute.getMudOutgoing() != null){
                                    
                                    String strDestinationNetwork = "";
                                 
                                    // A route marked "C" reduces the destination with its outgoing
                                    // interface's own subnet. Any other route uses its reachable
                                    // interface's subnet. If the interface or subnet needed is
                                    // missing, strDestinationNetwork stays empty.
                                    if ( "C".equals( udRoute.getMstrAlgoUsed() ) ) {
                                        
                                        if(udRoute.getMudOutgoing() != null && !"".equals( udRoute.getMudOutgoing().getSubnet() ) ){
                                            strDestinationNetwork = Validate.getNetwork( destinationIp , udRoute.getMudOutgoing().getSubnet() );    
                                        }    
                                    }else{
                                     
                                        if(udRoute.getMudReachable() != null ){
                                            strDestinationNetwork = Validate.getNetwork( destinationIp , udRoute.getMudReachable().getSubnet() );
                                        }
                                    }
                                    
                                    // The route is chosen only when the reduced destination equals
                                    // the map key. The keys must therefore be in the same string
                                    // form that Validate.getNetwork returns.
                                    if(strDestinationNetwork.equals(strSubnetId)){
                                            
                                        udOutgoing  =   udRoute.getMudOutgoing();
                                    }                                    
                                }
                            }
                            
                            /**
                             * check if any access-lists are associated with this interface
                             */
                            if (udOutgoing != null) {

                                // The outgoing result overwrites the incoming one. With
                                // "outgoing", checkAllACLParameter clears aclSet before writing,
                                // so aclSet then holds only this interface's direction value.
                                pingSuccess = checkAllACLParameter(udOutgoing, aclSet, insideLocal, 
                                        destinationIp, protocol, "outgoing", topology);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions during route lookup are logged and the packet is treated as
                    // blocked.
                    LOGGER.error(e + e.getMessage());
                    pingSuccess = false;
                    e.printStackTrace();
                }

                if (pingSuccess == false) {
                    
                    // The block may come from the outgoing interface's list or from an exception,
                    // but the incoming interface is the one recorded.
                    blockedInterfaceList.add(udIncomingPort);
                    break;
                }
            }
            
            // Trimming happens only when the walk broke above index 0; a full pass (-1) or a break
            // at 0 leaves the list as it is. Example: with five interfaces blocked at index 3, the
            // loop removes indices 3, 2, 1 and 0 and leaves only the old index 4, which had
            // passed.
            if (nIncomingLoop > 0) {
                                
                // Removing from the top down keeps the lower indices valid while the list shrinks.
                // The condition limits removal to indices 0 through nIncomingLoop.
                for (int nIndex = size - 1; nIndex >= 0; nIndex--) {

                    if (nIndex <= nIncomingLoop) {
                                
                        incomingList.remove(nIndex);
                    }
                }
            }
        }
        // Returns true when every interface passed or the list was empty, and false when one
        // blocked or threw.
        return pingSuccess;
    }
     
    
    /**
     * 
     * @param udIncomingPort
     * @param aclSet
     * @param insideLocal
     * @param destinationIp
     * @param protocol
     * @param check
     * @return 
     */
    private static boolean checkAllACLParameter(final InterfaceVO udIncomingPort, Set aclSet, final String insideLocal,
            final String destinationIp, String protocol, String check, Topology topology) {
        
        // The fresh instance's flags collect the outcome across all access groups of this
        // interface, so a match in one group stays visible while later groups are scanned. With no
        // access group the result is true. Otherwise the result is true if any entry permits, or
        // if the interface's own address is the destination. A matching deny gives false, and so
        // does a case where nothing matched at all.
        PingUtil udTmpPingUtil = new PingUtil();
        
        final HashMap<String, AccessGroupTblVO> hmAccessGroup = udIncomingPort.getAccsGrpTbl();
        
        if (hmAccessGroup != null && hmAccessGroup.size() > 0) {

            // Keys have the form name~direction, and only "in" or "out" (ignoring case) after the
            // "~" has an effect. A key without "~" throws at strKeyTempArr[1] once a non-empty
            // list is found for it.
            Iterator<String> iterAccessKeys = hmAccessGroup.keySet().iterator();
            while (iterAccessKeys.hasNext()) {

                final String strKeyTemp = iterAccessKeys.next();
                final String[] strKeyTempArr = strKeyTemp.split("~");
                final String strAccessKey = strKeyTempArr[0];

                /**
                 * get associated access-list for this interface
                 */

                final Map hmAccessList = ((Router) udIncomingPort.getParentDevice()).getApdAccessList();

                // The list itself is held by the parent router and keyed by name alone. A group
                // naming a list the router lacks, or an empty list, is skipped and leaves the
                // flags untouched.
                if (hmAccessList != null && hmAccessList.containsKey(strAccessKey)) {
                    

                    ArrayList<Access_listVO> aalAccessList = (ArrayList<Access_listVO>) hmAccessList.get(strAccessKey);
                    if (aalAccessList != null && aalAccessList.size() > 0) {
                        
                        // Records whether the list is bound in the direction being checked. For an
                        // incoming check, "in" adds true and "out" adds false; for an outgoing
                        // check, "out" gives true and "in" gives false. Incoming checks only add,
                        // so aclSet can hold both values, while outgoing checks clear it first.
                        // Direction does not filter evaluation: the entries below are tested
                        // whatever the direction.
                        if(check.equalsIgnoreCase("incoming")){
                            if(strKeyTempArr[1].equalsIgnoreCase("in")){
                                topology.setBlIncomingAcl(true);
                                aclSet.add(true);
                            }else if(strKeyTempArr[1].equalsIgnoreCase("out")){
                                topology.setBlIncomingAcl(false);
                                aclSet.add(false);
                            }
                        }else if(check.equalsIgnoreCase("outgoing")){
                            if(strKeyTempArr[1].equalsIgnoreCase("out")){
                                topology.setBlIncomingAcl(false);
                                aclSet.clear();
                                aclSet.add(true);
                            }else if(strKeyTempArr[1].equalsIgnoreCase("in")){
                                topology.setBlIncomingAcl(true);
                                aclSet.clear();
                                aclSet.add(false);
                            }
                        }
                        
                        // Entries are tested in list order until one sets a flag, which gives
                        // first-match behaviour within a list. The flags are never cleared, so
                        // once an earlier group has set one, a later group stops after evaluating
                        // its first entry.
                        for(int nLoop = 0; nLoop < aalAccessList.size(); nLoop++){
                            
                            Access_listVO udAccessEntry = aalAccessList.get(nLoop);
                        
                            udTmpPingUtil.isPermitted(udAccessEntry, insideLocal, destinationIp, protocol);
                            
                            // The instance flags are read after each entry, so a flag set by an
                            // earlier group also ends this loop.
                            final boolean blDeny = udTmpPingUtil.isBlDeny();
                            final boolean blPermit = udTmpPingUtil.isBlPermit();
                            
                            if(blDeny == true || blPermit == true){
                                break;
                            }
                            
                            // Reached only after an entry that set no flag. If this interface's
                            // address equals the destination, the packet is accepted at once,
                            // without looking at further entries or groups.
                            if(udIncomingPort.getIp().equals(destinationIp)){
                                return true;
                            }
                        }
                    }
                }
            }
            
            // Permit is tested before deny, so when different groups set both flags the packet
            // passes. With groups present but no entry matching, both flags are false and the
            // result is false, the implicit deny at the end of an access list.
            if(udTmpPingUtil.isBlPermit()){
                return true;
            }else if(udTmpPingUtil.isBlDeny()){
                return false;
            }else{
                return false;
            }
        }
        
        /**
         * 
         * if no entity is associated with this interface then packet will not be blocked
         */
        return true;
    }

    /**
     * This function is use to check for the standard Access-list if the deny ABCD statement will restrict the source to reach network.
     * @param udAccessEntry
     * @param sourceip
     * @param destinationIp
     * @param protocol
     * @return 
     */
    private static boolean denyPingAClABCDParameter(final Access_listVO udAccessEntry, final String sourceip, 
            final String destinationIp, final String protocol) {

        // For a deny entry whose protocol field is ip, udp, icmp or tcp, returns false when the
        // entry stops the packet and true otherwise; permission and source are dereferenced
        // without null checks. Source any with a network destination blocks icmp to that network.
        // Source any to destination any blocks telnet on port 23 when an operator is set; without
        // an operator it blocks a packet whose protocol string equals the entry's. A network
        // source (not host) to destination any blocks every protocol from that network.
        boolean blAllowed = true;
        
        // The protocol names are compared ignoring case. Numeric protocol codes fall through, so
        // such an entry is reported as allowing.
        if (udAccessEntry.getMaTcp() != null && ( "ip".equalsIgnoreCase(udAccessEntry.getMaTcp())
                || "udp".equalsIgnoreCase(udAccessEntry.getMaTcp())
                || "icmp".equalsIgnoreCase(udAccessEntry.getMaTcp())
                || "tcp".equalsIgnoreCase(udAccessEntry.getMaTcp()))) {
                    
            if (udAccessEntry.getMstrPermission().equalsIgnoreCase("deny")) {

                /**
                 * SRC_ABCD and dst_ABCD
                 */
                if (udAccessEntry.getMstrSource().equalsIgnoreCase("any")) {

                    if (udAccessEntry.getMstrDestination() != null) {

                        if(udAccessEntry.getMstrDestinationWildCard() != null && 
                                !udAccessEntry.getMstrDestination().equalsIgnoreCase("any")){
                            
                            /**
                             * DST_ABCD
                             */
                           final String mask = Validate.getMask(udAccessEntry.getMstrDestinationWildCard());
                           // The entry's destination must equal the destination address reduced
                           // under the mask that Validate.getMask derives from the wildcard. It
                           // therefore has to be stored in the same form Validate.getNetwork
                           // returns.
                           if(udAccessEntry.getMstrDestination().equals(Validate.getNetwork(destinationIp, mask))){
                                
                               if(protocol.equalsIgnoreCase("icmp")){
                                   
                                    return false;
                                }
                            }
                        }else if(udAccessEntry.getMstrDestination().equalsIgnoreCase("any")){
                            
                            /**
                             * DST_host/any. 
                             */
                           if (udAccessEntry.getMstrDestinationOperator() != null) {
                               
                              // With an operator present, only port 23 together with protocol
                              // telnet is blocked; other ports or protocols pass.
                              if(udAccessEntry.getMaDestinationPort() == 23 && protocol.equalsIgnoreCase("telnet")) {
                                  
                                  return false;
                              }
                            } else {
                                // Without an operator, the entry protocol must equal the packet
                                // protocol string ignoring case. An entry of "ip" therefore blocks
                                // only a packet whose protocol string is "ip".
                                if(udAccessEntry.getMaTcp().equalsIgnoreCase(protocol)){
                                    
                                    return false;
                                }
                            }
                        }
                    }
                }else if(udAccessEntry.getMstrSource() != null && udAccessEntry.getMstrSourceWildCard() != null && 
                        !udAccessEntry.getMstrSource().equalsIgnoreCase("host")) {
                    
                    // The source is reduced the same way as the destination above; the destination
                    // field must be non-null here because it is dereferenced directly.
                    final String mask = Validate.getMask(udAccessEntry.getMstrSourceWildCard());
                    if(udAccessEntry.getMstrSource().equals(Validate.getNetwork(sourceip, mask))){
                          
                        /**
                         * DST-ABCD
                         */
                        if(udAccessEntry.getMstrDestination().equalsIgnoreCase("any")){
                            
                            return false;
                        }
                    }
                }
            }
        }

        return blAllowed;
    }

    /**
     * This function is use to check for the standard Access-list if the deny host statement will restrict the source to reach network.
     * @param udAccessEntry
     * @param sourceip
     * @param destinationIp
     * @param protocol
     * @return 
     */
    private static boolean denyPingAClHostParameter(Access_listVO udAccessEntry, String sourceip, String destinationIp,
            String protocol) {
        
        // Host-based deny check, which reads a host address from the wildcard field, where host
        // entries keep it. Returns false in two cases: source any to a host equal to destinationIp
        // on port 23 with telnet or "23"; and source host equal to sourceip with destination any.
        // For protocol fields other than the four names, any deny from a host equal to sourceip
        // blocks. Returns true otherwise.
        boolean blAllowed = true;

        if (udAccessEntry.getMaTcp() != null && ( "ip".equalsIgnoreCase(udAccessEntry.getMaTcp())
                || "udp".equalsIgnoreCase(udAccessEntry.getMaTcp())
                || "icmp".equalsIgnoreCase(udAccessEntry.getMaTcp())
                 || "tcp".equalsIgnoreCase(udAccessEntry.getMaTcp()))) {
            
            if (udAccessEntry.getMstrPermission().equalsIgnoreCase("deny")) {

                if (udAccessEntry.getMstrSource().equalsIgnoreCase("any")){
                    
                    // The destination wildcard field holds the host address for a host
                    // destination, and it is compared with destinationIp ignoring case.
                    if(udAccessEntry.getMstrDestination().equalsIgnoreCase("host")
                            && (udAccessEntry.getMstrDestinationWildCard().equalsIgnoreCase(destinationIp)
                            && udAccessEntry.getMaDestinationPort() == 23
                            && (protocol.equalsIgnoreCase("telnet") || protocol.equalsIgnoreCase("23")))){
                        
                        return false;
                    }
                } else if (udAccessEntry.getMstrSource().equalsIgnoreCase("host")
                        && udAccessEntry.getMstrSourceWildCard().equals(sourceip)) {
                
                    if (udAccessEntry.getMstrDestination().equalsIgnoreCase("any")) {
                        
                        return false;
                    }else if(udAccessEntry.getMstrSourceOperator() != null && udAccessEntry.getMaSourcePort() != 0
                            && udAccessEntry.getMaSourcePort() == 23 && protocol != null && protocol.equalsIgnoreCase("telnet")){
                        
                        if(udAccessEntry.getMstrDestination().equalsIgnoreCase("any")){
                            
                            return false;    
                        }
                    }
                }
            }
        }else{
            
            // Reached when the protocol field is null or any other value, such as a numeric code;
            // only a denied host source is recognised.
            if (udAccessEntry.getMstrPermission().equalsIgnoreCase("deny")
                    && udAccessEntry.getMstrSource().equalsIgnoreCase("host")
                    && udAccessEntry.getMstrSourceWildCard().equalsIgnoreCase(sourceip)) {
                
                return false;
            }
        }
        
        return blAllowed;
    }

    /**
     * This function is use to check for the standard Access-list if the permit statement will allow the source to reach network.
     * @param udAccessEntry
     * @param sourceip
     * @param destinationIp
     * @param protocol
     * @return 
     */
    private static boolean permitPingAClParameter(Access_listVO udAccessEntry, String sourceip, String destinationIp,
            String protocol) {
        
        /**
         * default value
         */
        boolean blAllowed = false;

        // Returns true only for a permit entry that clearly lets the packet through, and defaults
        // to false. Recognised cases are source any to a host equal to destinationIp, for ssh on
        // port 22 (or protocol "22") or for icmp at any port; and source host equal to sourceip to
        // destination any, for icmp or ssh. For other protocol fields, any permit from a host
        // equal to sourceip counts.
        if (udAccessEntry.getMaTcp() != null && ("ip".equalsIgnoreCase(udAccessEntry.getMaTcp())
                || "udp".equalsIgnoreCase(udAccessEntry.getMaTcp())
                || "icmp".equalsIgnoreCase(udAccessEntry.getMaTcp())
                || "tcp".equalsIgnoreCase(udAccessEntry.getMaTcp()))) {
            
            if (udAccessEntry.getMstrPermission().equalsIgnoreCase("permit")) {

                if (udAccessEntry.getMstrSource().equalsIgnoreCase("any")) {
                    
                    if(udAccessEntry.getMstrDestination().equalsIgnoreCase("host")
                            && udAccessEntry.getMstrDestinationWildCard().equalsIgnoreCase(destinationIp)){
                        
                        // Port 22 matters only for ssh; an icmp packet to the host is permitted
                        // whatever port the entry stores.
                        if(udAccessEntry.getMaDestinationPort() == 22 && (
                                protocol.equalsIgnoreCase("ssh") || protocol.equalsIgnoreCase("22"))){
                            
                            blAllowed = true;
                        }else if(protocol.equalsIgnoreCase("icmp")){
                           
                            blAllowed = true;
                        }
                    }                    
                }else if(udAccessEntry.getMstrSource().equalsIgnoreCase("host")
                        && udAccessEntry.getMstrSourceWildCard().equals(sourceip)) {
                 
                    /**
                     * DST-ABCD
                     */
                    if(udAccessEntry.getMstrDestination().equalsIgnoreCase("any") && protocol.equalsIgnoreCase("icmp")){
                        
                        blAllowed = true;
                    }else if(udAccessEntry.getMstrDestination().equalsIgnoreCase("any") && protocol.equalsIgnoreCase("ssh")){
                        
                        blAllowed = true;
                    }
                }
            }
        }
        else{
            
            // With a protocol field outside the four names, the destination is ignored and only
            // the host source is compared.
            if (udAccessEntry.getMstrPermission().equalsIgnoreCase("permit")) {
                
                if(udAccessEntry.getMstrSource().equalsIgnoreCase("host")
                        && udAccessEntry.getMstrSourceWildCard().equalsIgnoreCase(sourceip)){
                    
                    blAllowed = true;
                }
            }
        }
        
        return blAllowed;
    }
    
     /**
      * Evaluates one entry against the packet and sets blPermit or blDeny when it matches. It
      * returns nothing, and an entry that does not match leaves both flags as they were. Null
      * fields become "" so the comparisons below cannot throw on them. Ports become decimal
      * strings so that isMatchingPacket can compare them with "22" and "23".
      */
     private void isPermitted(Access_listVO udAccessEntry, String sourceIp, String destinationIp,
            String protocol) {
         
        // A remark row is kept in the list for the configuration display and matches no packet.
        if (udAccessEntry.getMstrRemarks() != null) {
            return;
        }
        String strPermission = udAccessEntry.getMstrPermission() == null? "" : udAccessEntry.getMstrPermission() ;
        String strProtocol = udAccessEntry.getMaTcp() == null? "" : udAccessEntry.getMaTcp() ;
        String strSrc = udAccessEntry.getMstrSource() == null? "" : udAccessEntry.getMstrSource() ;
        String strSrcWldcrd = udAccessEntry.getMstrSourceWildCard() == null? "" : udAccessEntry.getMstrSourceWildCard() ;
        String strSrcOprtr = udAccessEntry.getMstrSourceOperator() == null ? "" : udAccessEntry.getMstrSourceOperator() ;
        // The source and destination ports are always present as strings, because the int getters
        // are converted whatever their value.
        String strSrcPort = Integer.toString(udAccessEntry.getMaSourcePort());
        String strDest = udAccessEntry.getMstrDestination() == null? "" : udAccessEntry.getMstrDestination() ;
        String strDestWldcrd = udAccessEntry.getMstrDestinationWildCard() == null ? "" : udAccessEntry.getMstrDestinationWildCard() ;
        String strDestOprtr = udAccessEntry.getMstrDestinationOperator() == null ? "" : udAccessEntry.getMstrDestinationOperator() ;
        String strDestPort = Integer.toString(udAccessEntry.getMaDestinationPort());
        String strPacketProtocol = null;
        String strAclProtocol = null;
        
        // check for packet protocol
        if ( protocol != null && (protocol.equals("telnet") || protocol.equals("ssh"))){
            
            strPacketProtocol = "tcp";
        }else  if (protocol != null && !"".equals(protocol)){
            
            strPacketProtocol = protocol;
        }
        
        /*
         * check for the acl protocol
         */
        if(strProtocol.equals("4") || strProtocol.equals("ip")){
            strAclProtocol = strPacketProtocol;
        }else if(strProtocol.equals("1")){
            strAclProtocol = "icmp";
        }else if(strProtocol.equals("17")){
            strAclProtocol = "udp";
        }else if(strProtocol.equals("6")){
            strAclProtocol = "tcp";
        }else if(!"".equals(strProtocol)){
            strAclProtocol = strProtocol;
        }
        
        /**
         * check for the packet protocol
         */
        if(strPacketProtocol != null && (!"".equals(strProtocol))) {
          
            if(!strPacketProtocol.equals(strAclProtocol)){
                
                return;
            }
        }
        
        /**
         * for standard access list, only the source is compared
         */ 
        if(!"ip".equals(strProtocol) && !"udp".equals(strProtocol) && !"tcp".equals(strProtocol) &&
                !"icmp".equals(strProtocol)  ) {
            
            // Source any matches every packet, so the permission alone decides the flag.
            if("any".equals(strSrc) ){
                
                if (strPermission.equals("permit")) {
                    setBlPermit(true);
                }else if(strPermission.equals("deny")){
                    setBlDeny(true);
                }
            }else if("host".equals(strSrc) ){

                if(isMatchingPacket(strProtocol, sourceIp, strSrcWldcrd, "0.0.0.0", "", "", "") == true) {
                    
                    if(strPermission.equals("permit")){
                        
                        setBlPermit(true);
                    }else if(strPermission.equals("deny")){
                        setBlDeny(true);
                    }
                }
            }else{
                
                // A network source uses the entry's source and wildcard as given.
                if(isMatchingPacket(strProtocol, sourceIp, strSrc, strSrcWldcrd, "", "", "") == true){
                    
                    if(strPermission.equals("permit")){

                        setBlPermit(true);
                    }else if(strPermission.equals("deny")){
                        setBlDeny(true);
                    }
                }
            }
        }else{ // for extended access list
            
            // Extended entries compare both ends, and the flag is set only when both match. Source
            // any compares only the destination. A host or network source must match first,
            // including its own operator and port, before the destination is compared.
            if("any".equals(strSrc) ){
                
                /**
                 * Compare with destination parameter
                 */
                if("any".equals(strDest)){

                    if (strPermission.equals("permit")) {
                        setBlPermit(true);
                    }else if(strPermission.equals("deny")){
                        setBlDeny(true);
                    }
                }else if("host".equals(strDest)){
                    
                    // Example: for "deny tcp any host H eq 23" with protocol telnet, both sides
                    // are tcp and the destination is compared with H under the zero wildcard. The
                    // operator is "eq" and the port is "23" with telnet, so isMatchingPacket
                    // returns true and blDeny is set. The same entry with protocol ssh fails the
                    // port test and matches nothing.
                    if(isMatchingPacket(strProtocol, destinationIp, strDestWldcrd, "0.0.0.0", strDestOprtr, protocol, strDestPort) == true){

                        if(strPermission.equals("permit")){

                            setBlPermit(true);
                        }else if(strPermission.equals("deny")){
                            setBlDeny(true);
                        }
                    }
                }else{    
                    if(isMatchingPacket(strProtocol, destinationIp, strDest, strDestWldcrd, strDestOprtr, protocol, strDestPort) == true){

                        if(strPermission.equals("permit")){

                            setBlPermit(true);
                        }else if(strPermission.equals("deny")){
                            setBlDeny(true);
                        }
                    }    
                }
            }else if("host".equals(strSrc)){
                
                // The source operator and port are checked too. A source with an operator
                // therefore matches only ssh on 22 or telnet on 23 in its source port, while a
                // source with no operator matches on address alone.
                if(isMatchingPacket(strProtocol, sourceIp, strSrcWldcrd, "0.0.0.0", strSrcOprtr, protocol, strSrcPort) == true){

                    /**
                     * Compare with destination parameter
                     */
                    if("any".equals(strDest)){

                        if (strPermission.equals("permit")) {
                            setBlPermit(true);
                        }else if(strPermission.equals("deny")){
                            setBlDeny(true);
                        }
                    }else if("host".equals(strDest)){
                        if(isMatchingPacket(strProtocol, destinationIp, strDestWldcrd, "0.0.0.0", strDestOprtr, protocol, strDestPort) == true){
                            if(strPermission.equals("permit")){
                                setBlPermit(true);
                            }else if(strPermission.equals("deny")){
                                setBlDeny(true);
                            }
                        }
                    }else{ 
                        if(isMatchingPacket(strProtocol, destinationIp, strDest, strDestWldcrd, strDestOprtr, protocol, strDestPort) == true){
                            if(strPermission.equals("permit")){
                                setBlPermit(true);
                            }else if(strPermission.equals("deny")){
                                setBlDeny(true);
                            }
                        }    
                    }                    
                }
            }else{
                // A network source uses the entry's source address and wildcard together with the
                // source operator and port.
                if(isMatchingPacket(strProtocol, sourceIp, strSrc, strSrcWldcrd, strSrcOprtr, protocol, strSrcPort) == true){

                    /**
                     * Compare with destination parameter
                     */
                    if("any".equals(strDest)){

                        if (strPermission.equals("permit")) {
                            setBlPermit(true);
                        }else if(strPermission.equals("deny")){
                            setBlDeny(true);
                        }
                    }else if("host".equals(strDest)){
                        
                        if(isMatchingPacket(strProtocol, destinationIp, strDestWldcrd, "0.0.0.0", strDestOprtr, protocol, strDestPort) == true){

                            if(strPermission.equals("permit")){

                                setBlPermit(true);
                            }else if(strPermission.equals("deny")){
                                setBlDeny(true);
                            }
                        }
                    }else{    
                        if(isMatchingPacket(strProtocol, destinationIp, strDest, strDestWldcrd, strDestOprtr, protocol, strDestPort) == true){

                            if(strPermission.equals("permit")){

                                setBlPermit(true);
                            }else if(strPermission.equals("deny")){
                                setBlDeny(true);
                            }
                        }    
                    }

                }
            }
        }
    }
     
    /**
     * Returns true when the packet address falls in the entry's network and, if the entry has an
     * operator, the packet is ssh on port 22 or telnet on port 23 with operator "eq". A null
     * protocol string never matches. An empty one skips the protocol comparison, which the
     * standard-list calls depend on.
     */
    public boolean isMatchingPacket(String astrAclProtocol, String astrPacketIp, String astrAclIp, String astrAclWildcard, 
            String astrOperator, String strprotocolString, String astrPort){
        
        if(strprotocolString == null){
            
            return false;
        }
        
        String strPacketProtocol = null;
        String strAclProtocol = null;
        
        // check for packet protocol
        if (strprotocolString.equals("telnet") || strprotocolString.equals("ssh")){
            
            strPacketProtocol = "tcp";
        }else if(!"".equals(strprotocolString)){
            strPacketProtocol = strprotocolString;
        }
        
        
        /*
         * check for the acl protocol
         */
        if(astrAclProtocol.equals("4") || astrAclProtocol.equals("ip")){
            
            strAclProtocol = strPacketProtocol;
        }else if(astrAclProtocol.equals("1")){
            strAclProtocol = "icmp";
        }else if(astrAclProtocol.equals("17")){
            strAclProtocol = "udp";
        }else if(astrAclProtocol.equals("6")){
            strAclProtocol = "tcp";
        }else if(!"".equals(astrAclProtocol)){
            strAclProtocol = astrAclProtocol;
        }
        
        /**
         * check for the packet protocol
         */
        if(strPacketProtocol != null && (!"".equals(astrAclProtocol))) {
          
            // A mismatch ends the match here, before any address comparison.
            if(!strPacketProtocol.equals(strAclProtocol)){
                
                return false;
            }
        }
        
        /**
         * it will return true if both ip's are in same network.
         * This apply to only ICMP or , if its TCP then apply this condition at bottom side (it check for port no.)
         */
        final String strMask = Validate.getMask(astrAclWildcard);
        // Both addresses go through Validate.getNetwork with the mask that Validate.getMask
        // derives from the wildcard, and they match when the resulting strings are equal. With no
        // operator, an address match alone is enough.
        if(Validate.getNetwork(astrAclIp, strMask).equals(Validate.getNetwork(astrPacketIp, strMask))){
            
            /**
             * we will come here if its Standard access-list
             */
            if("".equals(astrOperator)){
                return true;
            }else{
                /*
                 * Check if packet protocol is in TCP then it will check for port no.
                 * if UDP or ICMP then no further work, return.
                 */
                if(("22".equals(astrPort) && (strprotocolString.equalsIgnoreCase("ssh") || strprotocolString.equalsIgnoreCase("22"))) || 
                        ("23".equals(astrPort) && (strprotocolString.equalsIgnoreCase("telnet") || strprotocolString.equalsIgnoreCase("23")))) {
                    
                    /**
                     * We come here if its TCP 
                     */
                    if("eq".equals(astrOperator)){
                        // Only "eq" is honoured; any other operator string gives no match, even
                        // when the port fits.
                        return true;
                    }else{
                        return false;     
                    }
                }else{
                    // With an operator set, any port other than 22 or 23, or any protocol other
                    // than ssh or telnet (icmp and udp included), never matches.
                    return false;
                }
            }
        }else{
            return false;
        }
    }

    public boolean isBlDeny() {
        return blDeny;
    }

    /**
     * Public, so callers can reset an instance; inside this class the setters are only ever called
     * with true.
     */
    public void setBlDeny(boolean blDeny) {
        this.blDeny = blDeny;
    }

    public boolean isBlPermit() {
        return blPermit;
    }

    public void setBlPermit(boolean blPermit) {
        this.blPermit = blPermit;
    }
    
    /**
     * IPv6 counterpart of blockPingThroughACL, with the same backward walk, the same
     * blocked-interface recording and the same trimming of incomingList. mask is the prefix length
     * applied to every destination address to form the routing-table key. Each address in the
     * destination IPV6Info is looked up in turn.
     */
    public static boolean blockIpv6PingThroughACL(final ArrayList<InterfaceVO> incomingList, final IPV6Info insideLocalIpvfInfo, 
            final IPV6Info destinationIpv6Info,int mask,String protocol, Set aclSet, ArrayList blockedInterfaceList, Topology topology) {
        
        // Reset, as in the IPv4 walk, so that the Topology flag and blockedInterfaceList describe
        // only this call.
        topology.setBlIncomingAcl(false);
        blockedInterfaceList.clear();
        
        boolean pingSuccess = true;
        if (incomingList != null && incomingList.size() > 0) {
            final int size = incomingList.size();
            int nIncomingLoop;
            // nIncomingLoop ends at the index where the walk broke, or at -1 after a full pass,
            // and drives the trimming at the end.
            for (nIncomingLoop = size - 1; nIncomingLoop >= 0; nIncomingLoop--) {
                
                final InterfaceVO udIncomingPort = incomingList.get(nIncomingLoop);
                // As in the IPv4 walk, this incoming check runs outside the try, so its exceptions
                // propagate to the caller.
                if (udIncomingPort != null && udIncomingPort.getParentDevice() instanceof Router ) {
                    
                    /**
                     * 1. check this interface has associate Incoming or outgoing access-list
                     */
                    pingSuccess = checkAllIpv6ACLParameter(udIncomingPort, aclSet, insideLocalIpvfInfo, destinationIpv6Info, protocol, "incoming", topology);
                }
                
                /**
                 * if return false then it means network in incoming list has ACL and it still block the packet
                 */
                if (pingSuccess == false) {
                    
                    blockedInterfaceList.add(udIncomingPort);
                    break;
                }
                
                InterfaceVO udOutgoing = null;
                try {

                    if (udIncomingPort.getParentDevice() instanceof Router) {
                        
                        final Router udTmpRouter = (Router) udIncomingPort.getParentDevice();
                        
                        /**
                         * 1. Add Dynamic Connected route to router.
                         */
                        Ipv6.addConnectedLocal(udTmpRouter, topology);
                        
                        /**
                         * 1. Check whether destination ipv6 address is reachable by internal network router furfather
                         */
                        final HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = udTmpRouter.getIpv6RoutingTable();
                        // Every destination address is tried. udOutgoing is not reset between
                        // addresses, so an interface found for one address is checked again for
                        // the next. pingSuccess holds the result of the last outgoing check that
                        // ran.
                        ArrayList<IPV6AddressVO> dstAddrList = destinationIpv6Info.getIpv6AddressList();
                        Iterator<IPV6AddressVO> ipv6AddressItr = dstAddrList.iterator();
                        while(ipv6AddressItr.hasNext()){
                            String destinationIp = ipv6AddressItr.next().getIpv6Address();
                            // The key comes from expanding the address, taking its subnet at the
                            // given prefix length and formatting it with Ipv6.getSubnetId. The
                            // routes below go through the same steps, so both sides compare in one
                            // format.
                            String strKey = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(destinationIp), mask),null);
                            if (udRouteMap.containsKey(strKey)) {

                                final ArrayList<Ipv6RouteVO> routeMap = udRouteMap.get(strKey);
                                // Routes for a key are held in a list and visited in order; a
                                // later match overwrites udOutgoing, so the last matching route
                                // wins.
                                for (Ipv6RouteVO udRoute : routeMap) {


                                    if(udRoute.getMudOutgoing() != null){

                                        String strDestinationNetwork = "";
                                        String strudRouteIpv6Network =  Validate.getIpv6Network(udRoute.getIpv6Address(), String.valueOf(udRoute.getIpv6Mask()));

                                        if ( "C".equals( udRoute.getMstrAlgoUsed() ) ) {

                                            if(udRoute.getMudOutgoing() != null ){
                                                // A connected route builds its network from the
                                                // outgoing interface's first IPv6 address and that
                                                // address's prefix length. A prefix length of 0
                                                // leaves strDestinationNetwork empty. An interface
                                                // with no IPv6 address makes get(0) throw, and the
                                                // catch below turns that into a block.
                                                int outgoingMask = udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
                                                if(outgoingMask != 0){
                                                    strDestinationNetwork = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()), outgoingMask),null);    
                                                }
                                            }
                                        }else{

                                            if(udRoute.getMudReachable() != null ){
                                                
                                                // Other routes use the reachable interface's first
                                                // address and prefix length, without the zero-length
                                                // test that connected routes get.
                                                int reachableMask = udRoute.getMudReachable().getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
                                                strDestinationNetwork = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(udRoute.getMudReachable().getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()), reachableMask),null);
                                            }
                                        }

                                        if(strDestinationNetwork.equals(strKey)){

                                            udOutgoing  =   udRoute.getMudOutgoing();
                                        }                                    
                                    }
                                }

                                /**
                                 * check if any access-lists are associated with this interface
                                 */
                                if (udOutgoing != null) {

                                    pingSuccess = checkAllIpv6ACLParameter(udOutgoing, aclSet, insideLocalIpvfInfo, destinationIpv6Info, protocol, "outgoing", topology);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    
                    // Exceptions are printed here but not logged, and the packet is treated as
                    // blocked.
                    pingSuccess = false;
                    e.printStackTrace();
                }

                if (pingSuccess == false) {
                    
                    blockedInterfaceList.add(udIncomingPort);
                    break;
                }
            }
            
            // Trims incomingList exactly as the IPv4 method does: indices 0 through the breaking
            // index are removed, only when that index is above 0.
            if (nIncomingLoop > 0) {
                
                for (int nIndex = size - 1; nIndex >= 0; nIndex--) {

                    if (nIndex <= nIncomingLoop) {
                        
                        incomingList.remove(nIndex);
                    }
                }
            }
        }
        return pingSuccess;
    }
     
    
    /**
     * 
     * @param udIncomingPort
     * @param aclSet
     * @param insideLocal
     * @param destinationIp
     * @param protocol
     * @param check
     * @return 
     */
    private static boolean checkAllIpv6ACLParameter(final InterfaceVO udIncomingPort, Set aclSet, final IPV6Info insideLocal,
            final IPV6Info destinationIp, String protocol, String check, Topology topology) {
        
        // Uses the same flag, direction and aclSet logic as checkAllACLParameter, with entries
        // evaluated by isIpv6Permitted. The destination shortcut compares every address of this
        // interface with every destination address, as written and ignoring case, so two spellings
        // of one address do not match. The interface must carry IPv6 info for that comparison.
        PingUtil udTmpPingUtil = new PingUtil();
        
        final HashMap<String, AccessGroupTblVO> hmAccessGroup = udIncomingPort.getAccsGrpTbl();
        
        if (hmAccessGroup != null && hmAccessGroup.size() > 0) {

            Iterator<String> iterAccessKeys = hmAccessGroup.keySet().iterator();
            while (iterAccessKeys.hasNext()) {

                final String strKeyTemp = iterAccessKeys.next();
                // Keys follow the same name~direction form; a key without "~" throws at
                // strKeyTempArr[1].
                final String[] strKeyTempArr = strKeyTemp.split("~");
                final String strAccessKey = strKeyTempArr[0];

                /**
                 * get associated access-list for this interface
                 */

                final Map hmAccessList = ((Router) udIncomingPort.getParentDevice()).getApdAccessList();

                if (hmAccessList != null && hmAccessList.containsKey(strAccessKey)) {
                    

                    ArrayList<Access_listVO> aalAccessList = (ArrayList<Access_listVO>) hmAccessList.get(strAccessKey);
                    if (aalAccessList != null && aalAccessList.size() > 0) {
                        
                        // Records direction into Topology and aclSet exactly as the IPv4 check
                        // does, without filtering which entries are evaluated.
                        if(check.equalsIgnoreCase("incoming")){
                            if(strKeyTempArr[1].equalsIgnoreCase("in")){
                                topology.setBlIncomingAcl(true);
                                aclSet.add(true);
                            }else if(strKeyTempArr[1].equalsIgnoreCase("out")){
                                topology.setBlIncomingAcl(false);
                                aclSet.add(false);
                            }
                        }else if(check.equalsIgnoreCase("outgoing")){
                            if(strKeyTempArr[1].equalsIgnoreCase("out")){
                                topology.setBlIncomingAcl(false);
                                aclSet.clear();
                                aclSet.add(true);
                            }else if(strKeyTempArr[1].equalsIgnoreCase("in")){
                                topology.setBlIncomingAcl(true);
                                aclSet.clear();
                                aclSet.add(false);
                            }
                        }
                        
                        // First-match order as in IPv4: the loop stops at the first entry that
                        // sets a flag, or at once when an earlier group already set one.
                        for(int nLoop = 0; nLoop < aalAccessList.size(); nLoop++){
                            
                            Access_listVO udAccessEntry = aalAccessList.get(nLoop);
                        
                            udTmpPingUtil.isIpv6Permitted(udAccessEntry, insideLocal, destinationIp, protocol);
                            
                            final boolean blDeny = udTmpPingUtil.isBlDeny();
                            final boolean blPermit = udTmpPingUtil.isBlPermit();
                            
                            if(blDeny == true || blPermit == true){
                                break;
                            }
                            
                            // the interface itself is the destination
                            for (IPV6AddressVO ipv6addressVo : udIncomingPort.getIpv6Info().getIpv6AddressList()) {
                                for (IPV6AddressVO destIpv6 : destinationIp.getIpv6AddressList()) {
                                    if (ipv6addressVo.getIpv6Address().equalsIgnoreCase(destIpv6.getIpv6Address())) {
                                        return true;
                                    }
                                }
                            }
                            
                        }
                    }
                }
            }
            
            // Permit beats deny, and no match at all gives false.
            if(udTmpPingUtil.isBlPermit()){
                return true;
            }else if(udTmpPingUtil.isBlDeny()){
                return false;
            }else{
                return false;
            }
          
        }
        
        /**
         * 
         * if no entity is associated with this interface then packet will not be blocked
         */
        return true;
    }

    
     /**
      * Works like isPermitted, for IPV6Info addresses, with these differences: remark entries are
      * not skipped, the wildcard protocol is named "ipv6" instead of "ip", and host entries pass
      * "128" as the wildcard. ssh and telnet become tcp only when the entry's destination or
      * source port is 22 or 23 respectively.
      */
     private void isIpv6Permitted(Access_listVO udAccessEntry, IPV6Info sourceIp, IPV6Info destinationIp,
            String protocol) {
         
        String strPermission = udAccessEntry.getMstrPermission() == null? "" : udAccessEntry.getMstrPermission() ;
        String strProtocol = udAccessEntry.getMaTcp() == null? "" : udAccessEntry.getMaTcp() ;
        String strSrc = udAccessEntry.getMstrSource() == null? "" : udAccessEntry.getMstrSource() ;
        String strSrcWldcrd = udAccessEntry.getMstrSourceWildCard() == null? "" : udAccessEntry.getMstrSourceWildCard() ;
        String strSrcOprtr = udAccessEntry.getMstrSourceOperator() == null ? "" : udAccessEntry.getMstrSourceOperator() ;
        String strSrcPort = Integer.toString(udAccessEntry.getMaSourcePort());
        String strDest = udAccessEntry.getMstrDestination() == null? "" : udAccessEntry.getMstrDestination() ;
        String strDestWldcrd = udAccessEntry.getMstrDestinationWildCard() == null ? "" : udAccessEntry.getMstrDestinationWildCard() ;
        String strDestOprtr = udAccessEntry.getMstrDestinationOperator() == null ? "" : udAccessEntry.getMstrDestinationOperator() ;
        String strDestPort = Integer.toString(udAccessEntry.getMaDestinationPort());
        String strPacketProtocol = null;
        String strAclProtocol = null;
        
        // check for packet protocol
        if ( protocol != null && (protocol.equals("telnet") || protocol.equals("ssh"))){
            // ssh/telnet are treated as tcp only when the entry's port matches 22/23
            if (!strDestPort.equalsIgnoreCase("0") && (protocol.equalsIgnoreCase("ssh") && strDestPort.equalsIgnoreCase("22")
                    || (protocol.equalsIgnoreCase("telnet") && strDestPort.equalsIgnoreCase("23")))) {
                // The destination port is tried first; the source port is consulted only when the
                // destination port does not fit.
                strPacketProtocol = "tcp";
            } else if(!strSrcPort.equalsIgnoreCase("0") && (protocol.equalsIgnoreCase("ssh") && strSrcPort.equalsIgnoreCase("22")
                    || (protocol.equalsIgnoreCase("telnet") && strSrcPort.equalsIgnoreCase("23")))){
               strPacketProtocol = "tcp";
            }else{
               strPacketProtocol = protocol;
            }
        }else  if (protocol != null && !"".equals(protocol)){
            
            strPacketProtocol = protocol;
        }
        
        /*
         * check for the acl protocol
         */
        if(strProtocol.equals("4") || strProtocol.equals("ipv6")){
            strAclProtocol = strPacketProtocol;
        }else if(strProtocol.equals("1")){
            strAclProtocol = "icmp";
        }else if(strProtocol.equals("17")){
            strAclProtocol = "udp";
        }else if(strProtocol.equals("6")){
            strAclProtocol = "tcp";
        }else if(!"".equals(strProtocol)){
            strAclProtocol = strProtocol;
        }
        
        /**
         * check for the packet protocol
         */
        if(strPacketProtocol != null && (!"".equals(strProtocol))) {
          
            // Same early return as IPv4: a protocol mismatch leaves both flags unchanged.
            if(!strPacketProtocol.equals(strAclProtocol)){
                
                return;
            }
        }
        
        /**
         * for standard access list, only the source is compared
         */ 
        if(!"ipv6".equalsIgnoreCase(strProtocol) && !"udp".equals(strProtocol) && !"tcp".equals(strProtocol) &&
                !"icmp".equals(strProtocol)  ) {
            
            if("any".equals(strSrc) ){
                
                if (strPermission.equals("permit")) {
                    setBlPermit(true);
                }else if(strPermission.equals("deny")){
                    setBlDeny(true);
                }
            }else if("host".equals(strSrc) ){

                // Host entries pass "128" as the wildcard and take the host address from the
                // source wildcard field. The empty protocol and operator skip the protocol and
                // port tests.
                if(isIpv6MatchingPacket(strProtocol, sourceIp, strSrcWldcrd, "128", "", "", "") == true) {
                    
                    if(strPermission.equals("permit")){
                        
                        setBlPermit(true);
                    }else if(strPermission.equals("deny")){
                        setBlDeny(true);
                    }
                }
            }else{
                
                if(isIpv6MatchingPacket(strProtocol, sourceIp, strSrc, strSrcWldcrd, "", "", "") == true){
                    
                    if(strPermission.equals("permit")){

                        setBlPermit(true);
                    }else if(strPermission.equals("deny")){
                        setBlDeny(true);
                    }
                }
            }
        }else{ // for extended access list
            
            // The extended branch mirrors IPv4: the source must match, with its operator and port,
            // before the destination is compared.
            if("any".equals(strSrc) ){
                
                /**
                 * Compare with destination parameter
                 */
                if("any".equals(strDest)){

                    if (strPermission.equals("permit")) {
                        setBlPermit(true);
                    }else if(strPermission.equals("deny")){
                        setBlDeny(true);
                    }
                }else if("host".equals(strDest)){
                    
                    if(isIpv6MatchingPacket(strProtocol, destinationIp, strDestWldcrd, "128", strDestOprtr, protocol, strDestPort) == true){

                        if(strPermission.equals("permit")){

                            setBlPermit(true);
                        }else if(strPermission.equals("deny")){
                            setBlDeny(true);
                        }
                    }
                }else{    
                    if(isIpv6MatchingPacket(strProtocol, destinationIp, strDest, strDestWldcrd, strDestOprtr, protocol, strDestPort) == true){

                        if(strPermission.equals("permit")){

                            setBlPermit(true);
                        }else if(strPermission.equals("deny")){
                            setBlDeny(true);
                        }
                    }    
                }
            }else if("host".equals(strSrc)){
                
                // A host source with an operator matches only ssh on 22 or telnet on 23 in its
                // source port.
                if(isIpv6MatchingPacket(strProtocol, sourceIp, strSrcWldcrd, "128", strSrcOprtr, protocol, strSrcPort) == true){

                    /**
                     * Compare with destination parameter
                     */
                    if("any".equals(strDest)){

                        if (strPermission.equals("permit")) {
                            setBlPermit(true);
                        }else if(strPermission.equals("deny")){
                            setBlDeny(true);
                        }
                    }else if("host".equals(strDest)){
                        if(isIpv6MatchingPacket(strProtocol, destinationIp, strDestWldcrd, "128", strDestOprtr, protocol, strDestPort) == true){
                            if(strPermission.equals("permit")){
                                setBlPermit(true);
                            }else if(strPermission.equals("deny")){
                                setBlDeny(true);
                            }
                        }
                    }else{ 
                        if(isIpv6MatchingPacket(strProtocol, destinationIp, strDest, strDestWldcrd, strDestOprtr, protocol, strDestPort) == true){
                            if(strPermission.equals("permit")){
                                setBlPermit(true);
                            }else if(strPermission.equals("deny")){
                                setBlDeny(true);
                            }
                        }    
                    }                    
                }
            }else{
                // A network source uses the entry's source and wildcard, plus the source operator
                // and port.
                if(isIpv6MatchingPacket(strProtocol, sourceIp, strSrc, strSrcWldcrd, strSrcOprtr, protocol, strSrcPort) == true){

                    /**
                     * Compare with destination parameter
                     */
                    if("any".equals(strDest)){

                        if (strPermission.equals("permit")) {
                            setBlPermit(true);
                        }else if(strPermission.equals("deny")){
                            setBlDeny(true);
                        }
                    }else if("host".equals(strDest)){
                        
                        if(isIpv6MatchingPacket(strProtocol, destinationIp, strDestWldcrd, "128", strDestOprtr, protocol, strDestPort) == true){

                            if(strPermission.equals("permit")){

                                setBlPermit(true);
                            }else if(strPermission.equals("deny")){
                                setBlDeny(true);
                            }
                        }
                    }else{    
                        if(isIpv6MatchingPacket(strProtocol, destinationIp, strDest, strDestWldcrd, strDestOprtr, protocol, strDestPort) == true){

                            if(strPermission.equals("permit")){

                                setBlPermit(true);
                            }else if(strPermission.equals("deny")){
                                setBlDeny(true);
                            }
                        }    
                    }

                }
            }
        }
    }
    
     /**
      * 
      * @param astrAclProtocol
      * @param astrPacketIp
      * @param astrAclIp
      * @param astrAclWildcard
      * @param astrOperator
      * @param strprotocolString
      * @param astrPort
      * @return 
      */
    public boolean isIpv6MatchingPacket(String astrAclProtocol, IPV6Info astrPacketIp, String astrAclIp, String astrAclWildcard, 
            String astrOperator, String strprotocolString, String astrPort){
        
        // Same protocol and port rules as isMatchingPacket, with the packet side given as an
        // IPV6Info. A null protocol string returns false before anything else.
        if(strprotocolString == null){
            
            return false;
        }
        
        String strPacketProtocol = null;
        String strAclProtocol = null;
        
        // check for packet protocol
        if (strprotocolString.equals("telnet") || strprotocolString.equals("ssh")){
            
            strPacketProtocol = "tcp";
        }else if(!"".equals(strprotocolString)){
            strPacketProtocol = strprotocolString;
        }
        
        
        /*
         * check for the acl protocol
         */
        if(astrAclProtocol.equals("4") || astrAclProtocol.equalsIgnoreCase("ipv6")){
            
            strAclProtocol = strPacketProtocol;
        }else if(astrAclProtocol.equals("1")){
            strAclProtocol = "icmp";
        }else if(astrAclProtocol.equals("17")){
            strAclProtocol = "udp";
        }else if(astrAclProtocol.equals("6")){
            strAclProtocol = "tcp";
        }else if(!"".equals(astrAclProtocol)){
            strAclProtocol = astrAclProtocol;
        }
        
        /**
         * check for the packet protocol
         */
        if(strPacketProtocol != null && (!"".equals(astrAclProtocol))) {
          
            // A protocol mismatch returns false before the address list is looked at.
            if(!strPacketProtocol.equals(strAclProtocol)){
                
                return false;
            }
        }
        
        /**
         * it will return true if both ip's are in same network.
         * This apply to only ICMP or , if its TCP then apply this condition at bottom side (it check for port no.)
         */
        final String strMask = Validate.getIpv6Mask(astrAclWildcard);
        // The IPV6Info must hold a non-null address list.
        ArrayList<IPV6AddressVO> connAddrs = astrPacketIp.getIpv6AddressList();
        Iterator<IPV6AddressVO> connItr = connAddrs.iterator();
        // An empty address list counts as a match, as soon as the protocol check has passed.
        if(!connItr.hasNext()){
            return true;
        }else{
            IPV6AddressVO connAddr = connItr.next();
            String connIp = connAddr.getIpv6Address();
            // Only the packet's first address is compared, so further addresses in the list never
            // produce a match. Both addresses are expanded with getCompleteIPV6Address before
            // being reduced under the mask from Validate.getIpv6Mask.
            if (Validate.getIpv6Network(Validate.getCompleteIPV6Address(astrAclIp), strMask).equals(Validate.getIpv6Network(Validate.getCompleteIPV6Address(connIp), strMask))) {

                /**
                 * we will come here if its Standard access-list
                 */
                if ("".equals(astrOperator)) {
                    return true;
                } else {
                    /*
                     * Check if packet protocol is in TCP then it will check for port no.
                     * if UDP or ICMP then no further work, return.
                     */
                    if (("22".equals(astrPort) && (strprotocolString.equalsIgnoreCase("ssh") || strprotocolString.equalsIgnoreCase("22")))
                            || ("23".equals(astrPort) && (strprotocolString.equalsIgnoreCase("telnet") || strprotocolString.equalsIgnoreCase("23")))) {

                        /**
                         * We come here if its TCP 
                         */
                        if ("eq".equals(astrOperator)) {
                            // Only "eq" is honoured; any other operator gives no match, even on
                            // port 22 or 23.
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        // With an operator set, any other port or protocol never matches.
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
    }
}
