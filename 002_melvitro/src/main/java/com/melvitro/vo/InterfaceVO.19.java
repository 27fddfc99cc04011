package com.melvitro.vo;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.PingUtil;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {

    /**
     * Forms OSPFv3 adjacencies from outgoingInterfaceVO to every interface connected to it. For
     * each pair of addresses, it checks the ACLs, area, network entries, intervals, passive state,
     * authentication and router ids. It then fills both ends' adjacency and topology tables and
     * prints the ADJCHG messages, or calls the conflict handler on the first failing check.
     */
    public void ipv6ospfadjacentconverse(InterfaceVO outgoingInterfaceVO) {
        // Read before any check. A null area never equals a neighbour's area, so it leads to the
        // mismatch branch or to nothing.
        String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();

        // Returns without effect when the parent is not a Router, when no OSPFv3 process id is
        // set, or when there is no IPv6 info.
        if (outgoingInterfaceVO.getParentDevice() instanceof Router) {
            if (((Router) outgoingInterfaceVO.getParentDevice()).getMstrOspfIpv6ProcessId() == null) {
                return;
            } else if (outgoingInterfaceVO.getIpv6Info() == null) {
                return;
            } else {
                // The address list itself must be non-null; only an empty list falls back to the
                // link-local address.
                ArrayList<IPV6AddressVO> intfAddrs = outgoingInterfaceVO.getIpv6Info().getIpv6AddressList();
                Iterator<IPV6AddressVO> intfItr = null;
                String intfIp;
                String intfMask;
                ArrayList<IPV6AddressVO> tempIntfAddrs = new ArrayList<>();
                // no addresses configured: use the link-local address with a dummy mask
                if (intfAddrs.size() == 0) {
                    IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
                    ipv6AddressVO.setIpv6Address(outgoingInterfaceVO.getIpv6Info().getLinkLocalAddress());
                    // This mask also reaches the ACL check as connMask, so the fallback address is
                    // checked with a /16.
                    ipv6AddressVO.setIpv6Mask(16);
                    tempIntfAddrs.add(ipv6AddressVO);
                    intfItr = tempIntfAddrs.iterator();
                } else {
                    intfItr = intfAddrs.iterator();
                }

                // Every local address runs a full pass over all neighbours and their addresses, so
                // one pair of interfaces can be evaluated several times.
                while (intfItr.hasNext()) {
                    IPV6AddressVO intfAddr = (IPV6AddressVO) intfItr.next();
                    intfIp = intfAddr.getIpv6Address();
                    intfMask = String.valueOf(intfAddr.getIpv6Mask());
                    //using validate ipv6 subnet
                    Validate.getIpv6Subnet(intfIp, intfAddr.getIpv6Mask());

                    // Only the outgoing interface's monitor is held. The neighbour interface, the
                    // neighbour router's tables and both routers' CLI output are changed under
                    // this lock too.
                    synchronized (outgoingInterfaceVO) {

                        Router activeRouter = (Router) outgoingInterfaceVO.getParentDevice();
                        String astrOutgoinProcessId = activeRouter.getMstrOspfIpv6ProcessId();
                        // all interfaces connected to the outgoing interface
                        ArrayList ausdConnectedList = Validate.getAllConnectedDevices(outgoingInterfaceVO, topology);
                        // adjacencies are formed only while the interface and its protocol are up
                        if (outgoingInterfaceVO.getStatus().equalsIgnoreCase("up")
                                && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
                            if (ausdConnectedList != null
                                    && ausdConnectedList.size() != 0) {
                                for (int i = 0; i < ausdConnectedList.size(); i++) {
                                    InterfaceVO ausdConnectedInterface = (InterfaceVO) ausdConnectedList.get(i);
                                    // Reset once per neighbour, outside the address loop below, so
                                    // a false left by the ACL check on one of the neighbour's
                                    // addresses stays false for that neighbour's later addresses.
                                    Boolean isRechableNeighbor = true;
                                    boolean mapKey = true;
                                    // Only for lab sequence "408", a neighbour is considered only
                                    // if it is a frame-relay interface and both ends have a
                                    // non-empty getMapIPDlci map. For every other lab, mapKey is
                                    // true.
                                    if (topology.getLabSequence().equals("408")) {
                                        if (ausdConnectedInterface.getMstrTechnology().equals("framerelay")
                                                && ausdConnectedInterface.getMapIPDlci() != null && !ausdConnectedInterface.getMapIPDlci().isEmpty()
                                                && outgoingInterfaceVO.getMapIPDlci() != null && !outgoingInterfaceVO.getMapIPDlci().isEmpty()) {
                                            mapKey = true;
                                        } else {
                                            mapKey = false;
                                        }
                                    } else {
                                        mapKey = true;
                                    }
                                    // this check is done to verfy, whether activated interface is passive
                                    if (!outgoingInterfaceVO.isIpv6Passive && mapKey) {
                                        /*
                                         * ausdConnectedInterface is the interface connected to the
                                         * current interface
                                         */
                                        if (ausdConnectedInterface.getParentDevice() instanceof Router) {
                                            // A neighbour without an OSPFv3 process id or IPv6
                                            // info is skipped with no conflict call.
                                            if (((Router) ausdConnectedInterface.getParentDevice()).getMstrOspfIpv6ProcessId() == null) {
                                                continue;
                                            } else if (ausdConnectedInterface.getIpv6Info() == null) {
                                                continue;
                                            } else {
                                                ArrayList<IPV6AddressVO> connAddrs = ausdConnectedInterface.getIpv6Info().getIpv6AddressList();
                                                ArrayList<IPV6AddressVO> tempConnAddrs = new ArrayList<>();
                                                Iterator<IPV6AddressVO> connItr = null;
                                                String connIp;
                                                String connMask;
                                                // no addresses configured: use the link-local address with a dummy mask
                                                if (connAddrs.size() == 0) {
                                                    IPV6AddressVO ipv6AddressVO = new IPV6AddressVO();
                                                    ipv6AddressVO.setIpv6Address(ausdConnectedInterface.getIpv6Info().getLinkLocalAddress());
                                                    ipv6AddressVO.setIpv6Mask(16);
                                                    tempConnAddrs.add(ipv6AddressVO);
                                                    connItr = tempConnAddrs.iterator();
                                                } else {
                                                    connItr = connAddrs.iterator();
                                                }

                                                while (connItr.hasNext()) {
                                                    IPV6AddressVO connAddr = (IPV6AddressVO) connItr.next();
                                                    connIp = connAddr.getIpv6Address();
                                                    connMask = String.valueOf(connAddr.getIpv6Mask());
                                                    if (ausdConnectedInterface.getParentDevice() instanceof Router) {
                                                        // An empty neighbour address skips both routers' ACL
                                                        // checks, leaving isRechableNeighbor unchanged.
                                                        if (connAddr.getIpv6Address().equalsIgnoreCase("")) {
                                                            // no address, so no ACL check
                                                        } else if (((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList() != null
                                                                && !((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().isEmpty()
                                                                && ((Router) ausdConnectedInterface.getParentDevice()).getMstrAccessListType().equalsIgnoreCase("IPV6")) {
                                                            ArrayList<InterfaceVO> arrLst = new ArrayList<>();
                                                            arrLst.add(ausdConnectedInterface);
                                                            // Only the connected router's IPv6 access lists are
                                                            // examined when it has any; the outgoing router's
                                                            // lists are looked at only in the else branch, when
                                                            // the connected router has none of type IPV6.
                                                            Iterator itr = ((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().keySet().
                                                                    iterator();
                                                            String key = null;
                                                            ArrayList aalAccessList = null;
                                                            boolean bIn = false, bOut = false;

                                                            // find the inbound and outbound access groups of the connected interface
                                                            HashMap<String, AccessGroupTblVO> accGrpTable = ausdConnectedInterface.getAccsGrpTbl();
                                                            // getAccsGrpTbl must return a non-null map here.
                                                            if (accGrpTable.size() > 0) {
                                                                AccessGroupTblVO acvIn = null, acvOut = null;
                                                                if (!accGrpTable.isEmpty()) {
                                                                    Iterator<String> itr1 = accGrpTable.keySet().iterator();
                                                                    String strKey = "";
                                                                    while (itr1.hasNext()) {
                                                                        strKey = itr1.next();
                                                                        // Access-group keys must contain '~' with the
                                                                        // direction after it, for example "name~in"; a key
                                                                        // without '~' makes index 1 throw
                                                                        // ArrayIndexOutOfBoundsException.
                                                                        String[] strArr = strKey.split("~");
                                                                        if (strArr[1].equalsIgnoreCase("in")) {
                                                                            bIn = true;
                                                                            acvIn = accGrpTable.get(strKey);
                                                                        }
                                                                        if (strArr[1].equalsIgnoreCase("out")) {
                                                                            bOut = true;
                                                                            acvOut = accGrpTable.get(strKey);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Entries are checked only when an inbound access
                                                            // group is bound to the interface; an outbound group
                                                            // alone leaves isRechableNeighbor at true.
                                                            if (bIn) {
                                                                // an inbound access group exists: check the neighbour against each ACL entry
                                                                while (itr.hasNext()) {
                                                                    key = itr.next().toString();
                                                                    aalAccessList = (ArrayList) ((Router) ausdConnectedInterface.getParentDevice()).getApdAccessList().get(key);
                                                                    // Each ACL entry overwrites isRechableNeighbor, so
                                                                    // the result for the last entry of the last list
                                                                    // visited decides reachability; earlier blocking
                                                                    // results are not kept.
                                                                    for (int k = 0; k < aalAccessList.size(); k++) {
                                                                        Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(k);
                                                                        // connMask comes from an int, so parseInt always
                                                                        // succeeds.
                                                                        isRechableNeighbor = PingUtil.blockIpv6PingThroughACL(arrLst, ausdConnectedInterface.getIpv6Info(), getIpv6Info(),
                                                                                Integer.parseInt(connMask), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology);
                                                                    }

                                                                }
                                                            }
                                                        }
                                                        else if (((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList() != null
                                                                && !((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().isEmpty()
                                                                && ((Router) outgoingInterfaceVO.getParentDevice()).getMstrAccessListType().equalsIgnoreCase("IPV6")) {
                                                            ArrayList<InterfaceVO> arrLst = new ArrayList<>();
                                                            arrLst.add(outgoingInterfaceVO);
                                                            Iterator itr = ((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().keySet().
                                                                    iterator();
                                                            String key = null;
                                                            ArrayList aalAccessList = null;
                                                            boolean bIn = false, bOut = false;

                                                            // find the inbound and outbound access groups of the outgoing interface
                                                            HashMap<String, AccessGroupTblVO> accGrpTable = outgoingInterfaceVO.getAccsGrpTbl();
                                                            if (accGrpTable.size() > 0) {
                                                                AccessGroupTblVO acvIn = null, acvOut = null;
                                                                if (!accGrpTable.isEmpty()) {

                                                                    Iterator<String> itr1 = accGrpTable.keySet().iterator();
                                                                    String strKey = "";
                                                                    while (itr1.hasNext()) {
                                                                        strKey = itr1.next();
                                                                        String[] strArr = strKey.split("~");
                                                                        if (strArr[1].equalsIgnoreCase("in")) {
                                                                            bIn = true;
                                                                            acvIn = accGrpTable.get(strKey);
                                                                        }
                                                                        if (strArr[1].equalsIgnoreCase("out")) {
                                                                            bOut = true;
                                                                            acvOut = accGrpTable.get(strKey);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            if (bIn) {
                                                                while (itr.hasNext()) {
                                                                    key = itr.next().toString();
                                                                    aalAccessList = (ArrayList) ((Router) outgoingInterfaceVO.getParentDevice()).getApdAccessList().get(key);
                                                                    for (int k = 0; k < aalAccessList.size(); k++) {
                                                                        Access_listVO ausdAccess_listVO = (Access_listVO) aalAccessList.get(k);
                                                                        isRechableNeighbor = PingUtil.blockIpv6PingThroughACL(arrLst, ausdConnectedInterface.getIpv6Info(), getIpv6Info(),
                                                                                Integer.parseInt(connMask), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology);
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    }

                                                    /**
                                                     * If the activated Interface's area id is equalto
                                                     * connected interfaces area then format adjacency
                                                     * table and topology table.
                                                     */
                                                    if ((ausdConnectedInterface.getMstrAreaId() != null && ausdConnectedInterface.getMstrAreaId().equals(astrOutgoingAreaId)) && isRechableNeighbor) {
                                                        Router connectedRouter = (Router) ausdConnectedInterface.getParentDevice();
                                                        Map connectedProcessMap = connectedRouter.getMpdOspfMap();
                                                        Set connectedProcessKeys = connectedProcessMap.keySet();
                                                        Object[] connectedProcessKeysArray = connectedProcessKeys.toArray();
                                                        for (int j = 0; j < connectedProcessKeysArray.length; j++) {
                                                            String connectedProcessId = connectedProcessKeysArray[j].toString();
                                                            // Only process keys carrying the "_ipv6" suffix are
                                                            // treated as OSPFv3 processes.
                                                            if (connectedProcessId.contains("_ipv6")) {
                                                                ArrayList connectedOspfAreaArrList = (ArrayList) connectedProcessMap.get(connectedProcessId);
                                                                if (connectedOspfAreaArrList == null || connectedOspfAreaArrList.size() == 0) {
                                                                    continue;
                                                                }
                                                                // For labs "412", "402", "411" and "764", any
                                                                // "_ipv6" process on the neighbour is taken; for
                                                                // other labs, the neighbour's process id must equal
                                                                // the outgoing one.
                                                                if (("412".equals(topology.getStrLabSeq()) || "402".equals(topology.getStrLabSeq())
                                                                        || "411".equals(topology.getStrLabSeq()) || "764".equals(topology.getStrLabSeq())
                                                                        || connectedProcessId.equals(astrOutgoinProcessId))) // outside these labs only the same process id is taken
                                                                {
                                                                    for (int k = 0; k < connectedOspfAreaArrList.size(); k++) {
                                                                        Map connectedOspfAreaMap = (HashMap) connectedOspfAreaArrList.get(k);
                                                                        // The neighbour must hold an OspfVO under the
                                                                        // outgoing interface's area id in one of its area
                                                                        // maps; otherwise this area map is skipped silently.
                                                                        OspfVO ausdConnectedOspfVO = (OspfVO) connectedOspfAreaMap.get(astrOutgoingAreaId);
                                                                        if (ausdConnectedOspfVO != null) {
                                                                            if (ausdConnectedInterface.getParentDevice() instanceof Router) {

                                                                                // Lets eastablish adjacency.
                                                                                // Fetch its all process id
                                                                                Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();

                                                                                ArrayList ougoingOspfAreaArrList = null;
                                                                                ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(astrOutgoinProcessId);

                                                                                Map outgoingAreaMap = null;
                                                                                OspfVO ausdActiveOspfVO = null;
                                                                                boolean isExist = false;
                                                                                // The first area map of the outgoing process that
                                                                                // holds the area is used; without one, nothing is
                                                                                // done for this neighbour.
                                                                                if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                                                                                    for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                                                                                        outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                                                                                        ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(astrOutgoingAreaId);
                                                                                        if (ausdActiveOspfVO != null) {
                                                                                            isExist = true;
                                                                                            break;
                                                                                        }
                                                                                    }
                                                                                }

                                                                                if (isExist) {
                                                                                    String mstrActiveIp = null, mstrConnectedIp = null;
                                                                                    boolean networkIdExist = false;
                                                                                    // an empty network table is treated as a conflict
                                                                                    if (ausdActiveOspfVO.getMpdOspfNetworkTable().size() != 0) {
                                                                                        for (Object outNetKey : ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()) {
                                                                                            String outgoingNetId = ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
                                                                                            if (outgoingNetId != null) {
                                                                                                // Network table keys must contain both '*' and '#';
                                                                                                // index 1 of either split throws
                                                                                                // ArrayIndexOutOfBoundsException otherwise. The part
                                                                                                // after '*' is passed as the mask to getIpv6Network.
                                                                                                String outgoingNetIdArr[] = outNetKey.toString().split("\\*");
                                                                                                // interface key is the part after '#'
                                                                                                String interfaceKey = (outNetKey.toString().split("\\#")[1]);
                                                                                                // The network of the local address under this
                                                                                                // entry's mask must equal the stored network id, and
                                                                                                // the entry's interface key must name this
                                                                                                // interface.
                                                                                                mstrActiveIp = Validate.getIpv6Network(intfIp, outgoingNetIdArr[1]);
                                                                                                if (outgoingNetId.equalsIgnoreCase(mstrActiveIp)) {
                                                                                                    if (interfaceKey.equalsIgnoreCase(outgoingInterfaceVO.getMStrKey())) {
                                                                                                        networkIdExist = true;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, false, true, false, false, false, topology);
                                                                                    }
                                                                                    // A second pass is needed because the first only
                                                                                    // proves the outgoing interface is covered. Here
                                                                                    // every outgoing entry is paired with every
                                                                                    // connected entry, and the adjacency is attempted
                                                                                    // only when the connected key names the neighbour
                                                                                    // interface, the outgoing key names this interface,
                                                                                    // and the neighbour address falls in the stored
                                                                                    // connected network.
                                                                                    if (networkIdExist) {
                                                                                        for (Object outNetKey : ausdActiveOspfVO.getMpdOspfNetworkTable().keySet()) {
                                                                                            String outgoingNetId = ausdActiveOspfVO.getMpdOspfNetworkTable().get(outNetKey).toString();
                                                                                            if (outgoingNetId != null) {
                                                                                                String outgoingNetIdArr[] = outNetKey.toString().split("\\*");
                                                                                                mstrActiveIp = Validate.getIpv6Network(intfIp, outgoingNetIdArr[1]);

                                                                                                for (Object conNetKey : ausdConnectedOspfVO.getMpdOspfNetworkTable().keySet()) {
                                                                                                    String conNetId = ausdConnectedOspfVO.getMpdOspfNetworkTable().get(conNetKey).toString();
                                                                                                    String interfaceKey = (outNetKey.toString().split("\\#")[1]);
                                                                                                    if (conNetId != null
                                                                                                            && (conNetKey.toString().split("\\#")[1]).
                                                                                                            equalsIgnoreCase(ausdConnectedInterface.getMStrKey())) {
                                                                                                        // interface key is the part after '#'
                                                                                                        if (interfaceKey.equalsIgnoreCase(outgoingInterfaceVO.getMStrKey())) {
                                                                                                            String conNetIdArr[] = conNetKey.toString().split("\\*");
                                                                                                            mstrConnectedIp = Validate.getIpv6Network(connIp, conNetIdArr[1]);
                                                                                                            if (mstrConnectedIp.equals(conNetId.toString())) {
                                                                                                                Validate.getIpv6Network(intfIp, intfMask);
                                                                                                                Validate.getIpv6Network(connIp, connMask);

                                                                                                                // Dead and hello intervals must match and neither
                                                                                                                // end may be passive. A mismatch of either interval
                                                                                                                // goes to the conflict call with the fifth flag.
                                                                                                                if (ausdConnectedInterface.getMnIpv6OspfDeadInterval() == outgoingInterfaceVO.getMnIpv6OspfDeadInterval()
                                                                                                                        && ausdConnectedInterface.getMnIpv6OspfHelloInterval() == outgoingInterfaceVO.getMnIpv6OspfHelloInterval()
                                                                                                                        && ausdConnectedInterface.isIpv6Passive == false && outgoingInterfaceVO.isIpv6Passive == false) {
                                                                                                                    // Start Authentiction neighbour checks for active interface(outgoing)
                                                                                                                    String authOutgoingType = outgoingInterfaceVO.getOspfAuthentication();
                                                                                                                    String authConnType = ausdConnectedInterface.getOspfAuthentication();
                                                                                                                    boolean aNeighbor = false;

                                                                                                                    if (activeRouter.getHostname().equalsIgnoreCase("r1")) {
                                                                                                                        if (connectedRouter.getHostname().equalsIgnoreCase("r4")) {
                                                                                                                        }
                                                                                                                    }

                                                                                                                    // The string "null" stands for no authentication.
                                                                                                                    // When both ends have it, the neighbour is accepted.
                                                                                                                    // When only one end has it, aNeighbor stays false
                                                                                                                    // and the conflict call with the second flag
                                                                                                                    // follows.
                                                                                                                    if (!"null".equalsIgnoreCase(authOutgoingType) && !"null".equalsIgnoreCase(authConnType)) {
                                                                                                                        // The key comparison is case-insensitive and runs
                                                                                                                        // only when both types are the empty string. Any
                                                                                                                        // other matching type except message-digest leaves
                                                                                                                        // aNeighbor false.
                                                                                                                        if (authOutgoingType.equals(authConnType)
                                                                                                                                && "".equals(authOutgoingType)) {
                                                                                                                            String authOutgoingKey = outgoingInterfaceVO.getOspfAuthenticationkey();
                                                                                                                            String authConKey = ausdConnectedInterface.getOspfAuthenticationkey();
                                                                                                                            if (authOutgoingKey.equalsIgnoreCase(authConKey)) {
                                                                                                                                aNeighbor = true;
                                                                                                                            }
                                                                                                                        } else if (authOutgoingType.equals(authConnType)
                                                                                                                                && authOutgoingType.equalsIgnoreCase("message-digest")) {
                                                                                                                            // get the message digest key table here from active Outgoing and connected interface and check.
                                                                                                                            Map outMdKeys = outgoingInterfaceVO.getOspfMssDgstKyTbl();
                                                                                                                            Set outSet = outMdKeys.keySet();
                                                                                                                            Iterator out = outSet.iterator();
                                                                                                                            Map conMdKeys = ausdConnectedInterface.getOspfMssDgstKyTbl();
                                                                                                                            Set conSet = conMdKeys.keySet();
                                                                                                                            Iterator con = null;
                                                                                                                            String outKey = "";
                                                                                                                            String conKey = "";
                                                                                                                            outerloop:
                                                                                                                            while (out.hasNext()) {
                                                                                                                                outKey = out.next().toString();
                                                                                                                                con = conSet.iterator();
                                                                                                                                while (con.hasNext()) {
                                                                                                                                    conKey = con.next().toString();
                                                                                                                                    if (outKey.equals(conKey)) {
                                                                                                                                        if (outMdKeys.get(outKey) != null) {
                                                                                                                                            if (outMdKeys.get(outKey).equals(conMdKeys.get(conKey))) {
                                                                                                                                                aNeighbor = true;
                                                                                                                                                break outerloop;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    } else if ("null".equalsIgnoreCase(authOutgoingType) && "null".equalsIgnoreCase(authConnType)) {
                                                                                                                        aNeighbor = true;
                                                                                                                    } // end Authentication.
                                                                                                                    String localInterfaceType = null;
                                                                                                                    // && binds tighter than ||, so this reads: own type
                                                                                                                    // is 'f', or there is a parent interface whose type
                                                                                                                    // is 'f'. Subinterfaces take the name prefix of
                                                                                                                    // their parent.
                                                                                                                    if (outgoingInterfaceVO.getType() == 'f'
                                                                                                                            || outgoingInterfaceVO.getParentInterfaceVO() != null
                                                                                                                            && outgoingInterfaceVO.getParentInterfaceVO().getType() == 'f') {
                                                                                                                        // The key's first character is replaced by the full
                                                                                                                        // type name, for example "f0/0" becomes
                                                                                                                        // "FastEthernet0/0".
                                                                                                                        localInterfaceType = "FastEthernet" + outgoingInterfaceVO.getMStrKey().substring(1);
                                                                                                                    } else if (outgoingInterfaceVO.getType() == 'g'
                                                                                                                            || outgoingInterfaceVO.getParentInterfaceVO() != null
                                                                                                                            && outgoingInterfaceVO.getParentInterfaceVO().getType() == 'g') {
                                                                                                                        localInterfaceType = "GigabitEthernet" + outgoingInterfaceVO.getMStrKey().substring(1);
                                                                                                                    } else if (outgoingInterfaceVO.getType() == 's'
                                                                                                                            || outgoingInterfaceVO.getParentInterfaceVO() != null
                                                                                                                            && outgoingInterfaceVO.getParentInterfaceVO().getType() == 's') {
                                                                                                                        localInterfaceType = "Serial" + outgoingInterfaceVO.getMStrKey().substring(1);
                                                                                                                    }
                                                                                                                    String connInterfaceType = null;
                                                                                                                    if (ausdConnectedInterface.getType() == 'g'
                                                                                                                            || ausdConnectedInterface.getParentInterfaceVO() != null
                                                                                                                            && ausdConnectedInterface.getParentInterfaceVO().getType() == 'g') {
                                                                                                                        connInterfaceType = "GigabitEthernet" + ausdConnectedInterface.getMStrKey().substring(1);
                                                                                                                    } else if (ausdConnectedInterface.getType() == 's'
                                                                                                                            || ausdConnectedInterface.getParentInterfaceVO() != null
                                                                                                                            && ausdConnectedInterface.getParentInterfaceVO().getType() == 's') {
                                                                                                                        connInterfaceType = "Serial" + ausdConnectedInterface.getMStrKey().substring(1);
                                                                                                                    }
                                                                                                                    // the adjacency is formed only when authentication matches
                                                                                                                    if (aNeighbor) {
                                                                                                                        // The adjacency needs a non-null local router id
                                                                                                                        // that differs from the neighbour's. An equal id, or
                                                                                                                        // a null local id, goes to the duplicate router-id
                                                                                                                        // branch instead.
                                                                                                                        if ((ausdActiveOspfVO.getMstrRouterId() != null
                                                                                                                                && !ausdActiveOspfVO.getMstrRouterId().equals(ausdConnectedOspfVO.getMstrRouterId()))) {
                                                                                                                            boolean aAdd = isExistForIpv6(ausdActiveOspfVO.getMalOspfAdjacentTable(), outgoingInterfaceVO, ausdConnectedInterface);

                                                                                                                            // Both ends must still be up at the moment of
                                                                                                                            // adding, not only the outgoing interface checked
                                                                                                                            // earlier.
                                                                                                                            if (aAdd && outgoingInterfaceVO.getStatus().equalsIgnoreCase("up")
                                                                                                                                    && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                                                                                                                                    && ausdConnectedInterface.getStatus().equalsIgnoreCase("up")
                                                                                                                                    && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")) {
                                                                                                                                outgoingInterfaceVO.setOspfNeighbor(true);
                                                                                                                                ausdConnectedInterface.setOspfNeighbor(true);
                                                                                                                                // The router-level creation time uses
                                                                                                                                // oSPFUtil.getDate, while the interface keeps a
                                                                                                                                // millisecond timestamp.
                                                                                                                                ausdActiveOspfVO.setOspfNbrCreationTime(oSPFUtil.getDate());
                                                                                                                                ausdActiveOspfVO.getMalOspfAdjacentTable().add(new OspfAdjacentTable(outgoingInterfaceVO,
                                                                                                                                        ausdConnectedInterface, outgoingInterfaceVO.getMstrInterfaceCostForIpv6()));
                                                                                                                                ausdActiveOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(outgoingInterfaceVO,
                                                                                                                                        ausdConnectedInterface, ausdConnectedInterface, outgoingInterfaceVO.getMstrInterfaceCostForIpv6()));
                                                                                                                                outgoingInterfaceVO.setOspfNberCretnTimestamp(System.currentTimeMillis());
                                                                                                                                // The neighbour is handed to the DR/BDR routine
                                                                                                                                // before the DR election on the active router, and
                                                                                                                                // the adjacency state is read only after both calls.
                                                                                                                                oSPFUtil.getInterfaceForDRBDRAlgo(ausdConnectedInterface, activeRouter, topology);
                                                                                                                                //DR election to choose DRouter interface.
                                                                                                                                oSPFUtil.getDRInterfaceVo(activeRouter, outgoingInterfaceVO);
                                                                                                                                // Read after the DR calls above. The state is FULL
                                                                                                                                // unless both ends report DROTHER, which gives 2Way.
                                                                                                                                String mstrState = "FULL";
                                                                                                                                if (outgoingInterfaceVO.getMstrState() != null && outgoingInterfaceVO.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                                                                                                    if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                                                                                                        mstrState = "2Way";
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                // The process id is printed without its suffix; for
                                                                                                                                // example "10_ipv6" prints as "10".
                                                                                                                                activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %OSPFv3-5-ADJCHG: Process "
                                                                                                                                        + astrOutgoinProcessId.split("_ipv6")[0] + ", " + "Nbr " + ausdConnectedOspfVO.getMstrRouterId() + " on "
                                                                                                                                        + localInterfaceType + " from LOADING to " + mstrState + ", Loading Done");
                                                                                                                            }
                                                                                                                            // The reverse direction is checked on its own,
                                                                                                                            // regardless of whether the entry above was added,
                                                                                                                            // so each side's adjacency and topology tables are
                                                                                                                            // filled independently.
                                                                                                                            aAdd = isExistForIpv6(ausdConnectedOspfVO.getMalOspfAdjacentTable(), ausdConnectedInterface, outgoingInterfaceVO);

                                                                                                                            if (aAdd && outgoingInterfaceVO.getStatus().equalsIgnoreCase("up")
                                                                                                                                    && outgoingInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
                                                                                                                                    && ausdConnectedInterface.getStatus().equalsIgnoreCase("up")
                                                                                                                                    && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")) {
                                                                                                                                ausdConnectedOspfVO.setOspfNbrCreationTime(oSPFUtil.getDate());
                                                                                                                                oSPFUtil.getInterfaceForDRBDRAlgo(outgoingInterfaceVO, connectedRouter, topology);
                                                                                                                                String mstrState = "FULL";
                                                                                                                                if (outgoingInterfaceVO.getMstrState() != null && outgoingInterfaceVO.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                                                                                                    if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
                                                                                                                                        mstrState = "2Way";
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                ausdConnectedInterface.setOspfNberCretnTimestamp(System.currentTimeMillis());
                                                                                                                                ausdConnectedOspfVO.getMalOspfAdjacentTable().add(new OspfAdjacentTable(ausdConnectedInterface,
                                                                                                                                        outgoingInterfaceVO, ausdConnectedInterface.getMstrInterfaceCostForIpv6()));
                                                                                                                                ausdConnectedOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(ausdConnectedInterface,
                                                                                                                                        outgoingInterfaceVO, outgoingInterfaceVO, ausdConnectedInterface.getMstrInterfaceCostForIpv6()));
                                                                                                                                // The connected side logs only when its own process
                                                                                                                                // id carries the "_ipv6" suffix; the active side
                                                                                                                                // above always logs.
                                                                                                                                if (ausdConnectedInterface.getMstrProcessId().contains("_ipv6")) {
                                                                                                                                    connectedRouter.getCliDesign().restrictedCreatePrompt("*" + connectedRouter.getLogFormattedDate() + ": %OSPFv3-5-ADJCHG: Process "
                                                                                                                                            + ausdConnectedInterface.getMstrProcessId().split("_ipv6")[0] + ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId()
                                                                                                                                            + " on " + connInterfaceType + " from LOADING to " + mstrState + ", Loading Done");
                                                                                                                                }
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            // Only the active router gets the duplicate flag,
                                                                                                                            // but both routers print the message, each naming
                                                                                                                            // the other's link-local address.
                                                                                                                            activeRouter.setDuplicateIpv6RouteId(true);
                                                                                                                            activeRouter.getCliDesign().restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate() + ": %OSPF-4-DUP_RTRID_NBR: OSPFv3-"
                                                                                                                                    + outgoingInterfaceVO.getMstrProcessId().split("_ipv6")[0]
                                                                                                                                    + "-IPv6 detected duplicate router-id "
                                                                                                                                    + ausdActiveOspfVO.getMstrRouterId()
                                                                                                                                    + " from "
                                                                                                                                    + ausdConnectedInterface.getIpv6Info().getLinkLocalAddress()
                                                                                                                                    + " on interface "
                                                                                                                                    + localInterfaceType);

                                                                                                                            connectedRouter.getCliDesign().restrictedCreatePrompt("*" + connectedRouter.getLogFormattedDate() + ": %OSPF-4-DUP_RTRID_NBR: OSPFv3-"
                                                                                                                                    + ausdConnectedInterface.getMstrProcessId().split("_ipv6")[0]
                                                                                                                                    + "-IPv6 detected duplicate router-id "
                                                                                                                                    + ausdConnectedOspfVO.getMstrRouterId()
                                                                                                                                    + " from "
                                                                                                                                    + outgoingInterfaceVO.getIpv6Info().getLinkLocalAddress()
                                                                                                                                    + " on interface "
                                                                                                                                    + connInterfaceType);
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, true, false, false, false, false, topology);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    if ((ausdConnectedInterface.getMnIpv6OspfDeadInterval() == outgoingInterfaceVO.getMnIpv6OspfDeadInterval()
                                                                                                                            && ausdConnectedInterface.getMnIpv6OspfHelloInterval() == outgoingInterfaceVO.getMnIpv6OspfHelloInterval())) {
                                                                                                                        // intervals match but an interface is passive: nothing to do
                                                                                                                    } else {
                                                                                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, false, false, false, true, false, topology);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, false, true, false, false, false, topology);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } // if the two end areas are Different then it is not equal
                                                    // then it is area mismatch.
                                                    else if (ausdConnectedInterface.getMstrAreaId() != null
                                                            && !ausdConnectedInterface.getMstrAreaId().equals("")) {
                                                        // The mismatch message is printed only when the
                                                        // local area is set and differs; the conflict call
                                                        // below runs either way.
                                                        if (outgoingInterfaceVO.getMstrAreaId() != null && !outgoingInterfaceVO.getMstrAreaId().equals(ausdConnectedInterface.getMstrAreaId())) {
                                                            activeRouter.getCliDesign().restrictedCreatePrompt("\n*" + activeRouter.getLogFormattedDate()
                                                                    + ": %OSPFv3-4-AREA_MISMATCH: OSPFv3-"
                                                                    + ausdConnectedInterface.getMstrProcessId().split("_ipv6")[0]
                                                                    + "-IPv6 Received packet with incorrect area from "
                                                                    + ausdConnectedInterface.getIpv6Info().getLinkLocalAddress()
                                                                    + ", " + outgoingInterfaceVO.getLocalInterfaceFullName() + ", area 0.0.0."
                                                                    + outgoingInterfaceVO.getMstrAreaId() + " packet area 0.0.0."
                                                                    + ausdConnectedInterface.getMstrAreaId());
                                                        }
                                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, true, false, false, false, false, false, topology);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Reached for each neighbour when the local interface is
                                        // passive, or when the lab 408 map check failed.
                                        oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, ausdConnectedInterface, false, false, false, true, false, false, topology);
                                    }
                                }
                            }
                        } else {
                            // Called once per local address when the interface or its protocol is
                            // down, with no neighbour and all flags false.
                            oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterfaceVO, null, false, false, false, false, false, false, topology);
                        }
                    }
                }
            }
        }
    }


    /**
     * Finds the OspfVO for this interface's process and area, and stores it in the field
     * ausdActiveOspfVO, not in a local variable.
     */
    private void displayOSPFTopo(InterfaceVO outgoingInterfaceVO) {
        if (outgoingInterfaceVO.getParentDevice() instanceof Router) {
            String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
            Router activeRouter = (Router) outgoingInterfaceVO.getParentDevice();
            Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();

            ArrayList ougoingOspfAreaArrList = null;
            ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(astrOugoingProcessId);
            Map outgoingAreaMap = null;
            String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();
            boolean isExist = false;
            // The first area map in the process list that holds the interface's area wins. If none
            // matches, the field keeps its earlier value.
            if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {
                for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
                    outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
                    ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(astrOutgoingAreaId);
                    if (ausdActiveOspfVO != null) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (ausdActiveOspfVO != null) {
                ArrayList<OspfTopologyTable> topology = ausdActiveOspfVO.getMalOspfTopologyTable();
                int size = topology.size();
                for (int i = 0; i < size; i++) {
                    OspfTopologyTable ospfTopologyTable = topology.get(i);
                    if (ospfTopologyTable.getOutgoingInterface().getParentDevice().getHostname().equalsIgnoreCase("R1")) {

                    }
                }
            }
        }
    }

    /**
     * ipv6ospfadjacentconverse declares locals with these names that shadow these fields; in the
     * shown code, only displayOSPFTopo writes ausdActiveOspfVO.
     */
    OspfVO ausdActiveOspfVO = null;
    OspfVO ausdConnectedOspfVO = null;
    boolean isExist = false;
    HashMap<String, HashMap<String, RouteVO>> udRoutingTableMap = null;
    HashMap<String, ArrayList<Ipv6RouteVO>> udIpv6RoutingTableMap = null;
    HashMap<String, RouteVO> udRoutingOspfTableMap = null;
    /**
     * Read directly on other instances, for both the outgoing and the connected interface.
     */
    private boolean isIpv6Passive;
    /**
     * Passed to the neighbour lookup, the ACL check and the conflict handler, and read for the lab
     * sequence.
     */
    private Topology topology;
    private OSPFUtil oSPFUtil = new OSPFUtil();
    /**
     * Shadowed by the local mstrState values computed for the ADJCHG messages.
     */
    private String mstrState = null;

}
