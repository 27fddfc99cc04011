package com.melvitro.command;
import com.melvitro.common.PingUtil;
import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class Ping extends AncestorCommand implements Serializable {

    private String pingIpAddress = "";
    private boolean showflag = true;
    public boolean showOutput = true;
    private String topingip = "";
    private String strSourceIp = "";
    ArrayList<InterfaceVO> alPath = new ArrayList<InterfaceVO>();
    ArrayList<InterfaceVO> alReturnPath = new ArrayList<InterfaceVO>();
    private String mstrProtocol = "icmp";
    ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();
    ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
    boolean blGettingReturnPath = false;
    // flag for network not found
    boolean blNetworkFound = false;
    public boolean isReachable = false;
    boolean blGatewayFound = false;
    private String mstrTransIP = "";
    private String insideLocal = "";
    private boolean isNatPing = false;
    private boolean isBack = false;
    private boolean isExtended = false;
    private boolean isStartedRouter = false;
    private boolean node = false;
    private ArrayList alpath2 = new ArrayList();
    private boolean retflag2 = true;
    private boolean isLoop = false;
    ArrayList<InterfaceVO> blockedInterface = new ArrayList<InterfaceVO>();
    boolean isError = false;
    private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());
    private int ttlValue = 255;
    String topingipVlan = "";

    public Set<Boolean> isACLSet = new HashSet<>();

    /**
     * Validates the "ping" command used on the command line interface. It determines the viability of network connectivity between source and destination nodes
     */
    private void validate() {
        // This method does more than validate. It sets isReachable and isError, rewrites the ARP
        // tables of every device on the path, and hands alPath to the active device. Both topology
        // maps are replaced with empty ones first, so entries from an earlier ping cannot reach
        // the vlan-to-MAC pass at the end.
        topology.setArpVoMap(new HashMap<>());
        topology.setVlanToMacMap(new HashMap<>());
        String deviceNameOfHmArpVO = "";
        boolean retflag = false;
        ArrayList<String> unknownHost = new ArrayList<String>();
        String[] command = mudActiveDevice.getCommand();
        HashMap<String, ArpVO> hmArp = mudActiveDevice.getHmArpVO();
        // Only a router with isExtended set takes part in the extended ping dialog. Every other
        // device reads its target straight from the third command word.
        if (mudActiveDevice instanceof com.melvitro.vo.Router && isExtended == true) {
            // extended ping from a router
            if (!topology.mstrPrompt.equals("Sweep range of sizes[n]: ") && isExtended == true) {
                getExtended();
                node = true;
            } else if (topology.mstrPrompt.equals("Sweep range of sizes[n]: ")) {
                topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
                mudActiveDevice.setSuperCommand("");
                if (command.length == 1 && showflag == true) {
                    topingip = topology.getPingTargetIp();
                }
                pingIpAddress = topology.getPingTargetIp();
            } else {
                topingip = command[2];
                pingIpAddress = mudActiveDevice.getCommand()[2];
            }
        } else {
            // plain ping with the target address in the command
            if (command.length == 3 && showflag == true) {
                topingip = command[2];
                pingIpAddress = mudActiveDevice.getCommand()[2];
            }
        }
        // A silent run always takes the target from the third command word and overrides whatever
        // was set above. Such a run therefore needs a command of at least three words.
        if (showflag == false) {
            pingIpAddress = mudActiveDevice.getCommand()[2];
        }


        // Reachability is only worked out for a three-word "ping X", or for a bare "ping" that has
        // finished the extended dialog.
        if (node == false && (command.length == 3 || command.length == 1)) {

            if (mudActiveDevice instanceof com.melvitro.vo.Router) {
                com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
                HashMap<String, InterfaceVO> ports = null;
                Iterator itports = null;
                String key = "";
                int firstOctet = 0;
                IpHostNameTableVO mudIpHostNameTableVO = null;
                // A target with no dot that is missing from the host table is treated as an
                // unresolved host name. It never reaches the path search.
                if (pingIpAddress.indexOf(".") == -1
                        && activeRouter.getHmIpHostNameTableVO().containsKey(pingIpAddress.toLowerCase(Locale.ENGLISH)) == false
                        && showOutput == true) {
                    // With domain lookup off the failure is shown at once. With it on, the thread
                    // waits up to 2 seconds on this object's monitor to imitate a broadcast name
                    // query. An interrupt is only logged.
                    if (activeRouter.isIpDomainLookup() == false) {
                        if (showflag == true) {
                            activeRouter.getCliDesign().createPrompt("Translating " + pingIpAddress + "\n% Unrecognized host or address, or protocol not running.");
                        }
                    } else {
                        activeRouter.getCliDesign().createPrompt("Translating " + pingIpAddress + "...domain server<255.255.255.255>");
                        try {
                            synchronized (this) {
                                this.wait(2000);
                            }
                        } catch (InterruptedException ex) {
                            LOGGER.error(ex + ex.getMessage());
                        }
                        if (showflag == true) {
                            activeRouter.getCliDesign().createPrompt("\n% Unrecognized host or address, or protocol not running.");
                        }
                    }

                } else {

                    // The host table is keyed by lower-case names, so the lookup lowercases with
                    // Locale.ENGLISH. A hit replaces topingip with the mapped address.
                    if (activeRouter.getHmIpHostNameTableVO().containsKey(pingIpAddress.toLowerCase(Locale.ENGLISH)) == true) {
                        mudIpHostNameTableVO = (IpHostNameTableVO) activeRouter.getHmIpHostNameTableVO().get(pingIpAddress.toLowerCase(Locale.ENGLISH));
                        topingip = mudIpHostNameTableVO.getMstrIpAddress();
                    } else if (pingIpAddress.indexOf(".") != -1 && showOutput == true) {
                        ports = activeRouter.getPorts();
                        itports = ports.keySet().iterator();
                        while (itports.hasNext()) {
                            key = (String) itports.next();
                            InterfaceVO intrfcVO = ports.get(key);
                            if (intrfcVO.getIp() != "" && intrfcVO.getSubnet() != "") {
                                unknownHost.add(intrfcVO.getIp());
                            }
                            if (intrfcVO.getSubInfMap().size() > 0) {
                                Iterator<String> subIntfItr = intrfcVO.getSubInfMap().keySet().iterator();
                                while (subIntfItr.hasNext()) {
                                    String subIntfKey = subIntfItr.next();
                                    InterfaceVO subIntf = (InterfaceVO) intrfcVO.getSubInfMap().get(subIntfKey);
                                    unknownHost.add(subIntf.getIp());
                                }
                            }
                        }
                        if (unknownHost.size() == 0) {
                            showflag = false;
                            activeRouter.getCliDesign().createPrompt("\n% Unrecognized host or address, or protocol not running.");
                        }
                    }



                    boolean blValidIp = Validate.isABCD(topingip);
                    if (blValidIp) {
                        firstOctet = Integer.parseInt(topingip.split("\\.")[0]);
                    }

                    if (blValidIp && firstOctet >= 224 && firstOctet <= 239) {

                        activeRouter.getCliDesign().createPrompt("\nType escape sequence to abort.\nSending 1, 100-byte ICMP Echos to " + topingip + ", timeout is 2 seconds:\n.");

                    } else if (blValidIp) {
                        isStartedRouter = true;
                        // The port-security check runs before any path search. If it fails,
                        // retflag stays false and only the direct-connection fallback below can
                        // set it.
                        if (Validate.checkPortSecurityForRouterToPcPing(activeRouter, topingip, topology)) {
                            // The forward search appends the hops it crosses to alPath. The return
                            // checks below read the first and last entries from that list.
                            retflag = isreachableRouter(activeRouter, topingip, alPath, hmArp, null, false, mudActiveDevice.getHostname(), topology);
                            ArrayList tmp = alPath;
                            int nPathSize = alPath.size();
                            if (retflag) {
                                blGettingReturnPath = true;
                                // After this copy through alpath2, alPath keeps the same list
                                // object and the same contents. alpath2 is left empty.
                                alpath2.addAll(alPath);
                                alPath.clear();
                                alPath.addAll(alpath2);
                                alpath2.clear();
                                // A path of at least two entries also needs a return route. The
                                // search starts at the first hop's device and aims at the last
                                // hop's address, or at mstrTransIP for a NAT ping. The return
                                // result replaces the forward one.
                                if (nPathSize >= 2) {
                                    if (alPath.get(0).getParentDevice() instanceof com.melvitro.vo.Router) {
                                        if (isNatPing) {
                                            retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(0).getParentDevice(), mstrTransIP, new ArrayList<InterfaceVO>(), hmArp, mstrTransIP, true, mudActiveDevice.getHostname(), topology);
                                        } else {
                                            retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(0).getParentDevice(), alPath.get(nPathSize - 1).getIp(), new ArrayList<InterfaceVO>(), hmArp, null, true, mudActiveDevice.getHostname(), topology);
                                        }

                                    } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                        if (isNatPing) {
                                            retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), mstrTransIP, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                        } else {
                                            retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), alPath.get(nPathSize - 1).getIp(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                        }
                                    } else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                        if (isNatPing) {
                                            retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), mstrTransIP, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                        } else {
                                            retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), alPath.get(nPathSize - 1).getIp(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                        }
                                    }
                                }
                            }
                            // This fallback runs when the searches failed. It accepts a non-router
                            // device plugged straight into a router port if its address equals the
                            // target, its protocol is up, and it shares a network with both the
                            // target and the router port.
                            if (retflag == false) {
                                // check the devices directly connected to the router's interfaces
                                HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
                                Iterator itports1 = hmports.keySet().iterator();
                                String strIntName = "";
                                ArrayList<InterfaceVO> arrconnintrfcVO = null;
                                while (itports1.hasNext()) {
                                    key = (String) itports1.next();
                                    InterfaceVO intrfcVO = hmports.get(key);
                                    strIntName = intrfcVO.getLocalInterfaceFullName();
                                    // insideLocal is overwritten for every port. It ends up
                                    // holding the address of the last port in the map's iteration
                                    // order.
                                    insideLocal = intrfcVO.getIp();
                                    arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
                                    if (arrconnintrfcVO.size() != 0) {
                                        for (int i = 0; i < arrconnintrfcVO.size(); i++) {
                                            LOGGER.debug("Ping is ReachableDC size " + arrconnintrfcVO.get(i).getParentDevice().getHostname());
                                            InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                                            if (connintrfcVO != null && !(connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router)) {
                                                LOGGER.debug("Parent Device = " + connintrfcVO.getParentDevice());
                                                String connintrIp = connintrfcVO.getIp();
                                                if (intrfcVO.getSubnet() != "" && intrfcVO.getIp() != "" && "up".equalsIgnoreCase(connintrfcVO.getProtocolStatus())) {
                                                    if (topingip.equalsIgnoreCase(connintrIp)
                                                            && Validate.getNetwork(connintrIp, connintrfcVO.getSubnet()).equals(Validate.getNetwork(topingip, connintrfcVO.getSubnet()))
                                                            && Validate.getNetwork(connintrIp, intrfcVO.getSubnet()).equals(Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet()))) {
                                                        retflag = true;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (strIntName.startsWith("S") && topology.getMstrLabType().equalsIgnoreCase("icnd2")) {
                                        // the connected interface may be a subinterface
                                        InterfaceVO intrfcVO2 = null;
                                        Iterator itportsSUB = intrfcVO.getSubInfMap().keySet().iterator();
                                        while (itportsSUB.hasNext()) {
                                            intrfcVO2 = (InterfaceVO) intrfcVO.getSubInfMap().get(itportsSUB.next());
                                            arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO2, topology);
                                            for (int i = 0; i < arrconnintrfcVO.size(); i++) {
                                                LOGGER.debug("Ping is ReachableDC size " + arrconnintrfcVO.get(i).getParentDevice().getHostname());
                                                InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
                                                if (connintrfcVO != null && connintrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                                    LOGGER.debug("Parent Device = " + connintrfcVO.getParentDevice());
                                                    String connintrIp = connintrfcVO.getIp();
                                                    if (topingip.equalsIgnoreCase(connintrIp) && Validate.getNetwork(connintrIp, connintrfcVO.getSubnet()).equals(Validate.getNetwork(topingip, connintrfcVO.getSubnet()))) {
                                                        retflag = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            //Code For Validating Extended Ping
                            if (alPath.size() != 0) {
                                if (topology.isExtendedTraceroute() && topology.getSourceAddress() != null) {
                                    if (alPath.get(nPathSize - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                        retflag2 = isreachableRouter((com.melvitro.vo.Router) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceAddress(), new ArrayList<InterfaceVO>(), hmArp, null, false, mudActiveDevice.getHostname(), topology);
                                    } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                        retflag2 = isReachableSwitch((Switch) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceAddress(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                    } else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                        retflag2 = isreachablePc((Pc) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceAddress(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                    }
                                }
                                // For an extended ping with a source address, the result becomes
                                // whether the far end can reach back to that source. This replaces
                                // every earlier result.
                                if (isExtended == true && topology.getSourceIp().equalsIgnoreCase("") == false) {
                                    if (alPath.get(nPathSize - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                        retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceIp(), new ArrayList<InterfaceVO>(), hmArp, null, false, mudActiveDevice.getHostname(), topology);
                                    } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                        retflag = isReachableSwitch((Switch) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceIp(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                    } else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                        retflag = isreachablePc((Pc) alPath.get(nPathSize - 1).getParentDevice(), topology.getSourceIp(), new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                    }
                                } else if (activeRouter.isValidSource() == true && topology.getSourceIp().equalsIgnoreCase("") == true) {
                                    retflag = false;
                                }
                            }
                        }
                        isReachable = retflag;
                        boolean pingSuccess = true;
                        boolean forwardPingSuccess = true;
                        // The ACL check on the forward path runs even when no route was found. Its
                        // outcome only decides the output together with retflag.
                        forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface, topology);
                        // The set's first element is read. If it is true, only the forward ACL
                        // result counts. Otherwise the set is cleared and the return trace is
                        // checked with source and target swapped.
                        if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0]) {
                            pingSuccess = forwardPingSuccess;
                        } else {
                            boolean returnPingSuccess = true;
                            isACLSet.clear();
                            returnPingSuccess = PingUtil.blockPingThroughACL(udReturnTrace, topingip, strSourceIp, mstrProtocol, isACLSet, blockedInterface, topology);
                            pingSuccess = returnPingSuccess;
                        }
                        // Success needs a route, showOutput and a passing ACL check. After
                        // printing, the valid-source mark is cleared, so the next ping does not
                        // inherit it.
                        if (showflag == true) {
                            if (retflag && showOutput == true && pingSuccess) {
                                activeRouter.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to " + topingip + ", timeout is 2 seconds:\n"
                                        + "!!!!!\n" + "Success rate is 100 percent (5/5), round - trip min/avg/max =1/5/16 ms  ");

                            } else {
                                LOGGER.debug("Ping UnSucessful");
                                activeRouter.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to " + topingip + ", timeout is 2 seconds:\n" + ".....\n" + "Success rate is 0 percent (0/5)");
                            }
                            activeRouter.setValidSource(false);
                        } else if (!pingSuccess) {
                            retflag = false;
                            isReachable = false;
                        }
                    } else {
                        boolean blDisplayMarker = true;
                        try {
                            String[] strCmd = command[2].split("\\.");
                            for (int loop = 0; loop < strCmd.length; loop++) {
                                int eachOctet = Integer.parseInt(strCmd[loop]);
                                if (eachOctet < 0 || eachOctet > 255) {
                                    blDisplayMarker = false;
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.error(e + e.getMessage());
                            blDisplayMarker = true;
                        }
                        if (blDisplayMarker) {
                            activeRouter.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                            isError = true;
                        } else {
                            activeRouter.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                            isError = true;
                        }
                    }
                }
            }
            if (mudActiveDevice instanceof Switch) {
                Switch activeSwitch = (Switch) mudActiveDevice;
                HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();

                InterfaceVO intrfcVO = null;

                String key = "";

                // A switch only handles the three-word form. Any other length prints nothing.
                if (command.length == 3) {
                    String ip = "";
                    boolean ipfound = false;

                    boolean blValidIp = Validate.isABCD(command[2]);
                    int firstOctet = 0;
                    if (blValidIp) {
                        firstOctet = Integer.parseInt(command[2].split("\\.")[0]);
                    }

                    // This uses the same 224-239 multicast rule as the router. The switch shows
                    // the raw command word, not topingip.
                    if (blValidIp && firstOctet >= 224 && firstOctet <= 239) {

                        activeSwitch.getCliDesign().createPrompt("\nType escape sequence to abort.\nSending 1, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:\n.");

                    } else if (blValidIp) {
                        // The switch takes the first addressed interface whose network holds the
                        // target or the default gateway. If nothing matches, ip stays empty: the
                        // search below is skipped and "Unrecognized host" is printed.
                        Iterator itIp = ports.keySet().iterator();
                        while (itIp.hasNext()) {
                            key = (String) itIp.next();
                            intrfcVO = ports.get(key);
                            if (intrfcVO.getIp() != null && intrfcVO.getIp() != "") {
                                String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
                                String conntrId = Validate.getNetwork(command[2], intrfcVO.getSubnet());

                                if (interNetId.equals(conntrId)) {
                                    intrfcVO = ports.get(key);
                                    ip = intrfcVO.getIp();
                                    break;
                                }

                                if (activeSwitch.getMstrDfltgtwy() != null && activeSwitch.getMstrDfltgtwy() != "") {
                                    conntrId = Validate.getNetwork(activeSwitch.getMstrDfltgtwy(), intrfcVO.getSubnet());
                                    if (interNetId.equals(conntrId)) {
                                        intrfcVO = ports.get(key);
                                        ip = intrfcVO.getIp();
                                        break;
                                    }
                                }

                            }
                        }
                        // insideLocal is only filled here when nothing earlier set it.
                        if (insideLocal == null || insideLocal.equalsIgnoreCase("")) {
                            insideLocal = ip;
                        }
                        strSourceIp = ip;
                        // The search starts only when a source interface was found and its
                        // protocol is up.
                        if (retflag == false && !"".equals(ip) && intrfcVO != null && "up".equals(intrfcVO.getProtocolStatus())) {
                            retflag = isReachableSwitch(activeSwitch, command[2], new HashSet<>(), alPath, hmArp, mudActiveDevice.getHostname());
                            if (retflag) {
                                blGettingReturnPath = true;
                                alpath2.addAll(alPath);
                                alPath.clear();
                                alPath.addAll(alpath2);
                                alpath2.clear();
                                int nPathSize = alPath.size();
                                // The switch checks the return route only for paths longer than
                                // two entries, while the router checks from two entries up. isBack
                                // decides whether the return search starts at the last hop or the
                                // first.
                                if (nPathSize > 2) {
                                    if (isBack && !isNatPing) {
                                        if (alPath.get(alPath.size() - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                            retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(alPath.size() - 1).getParentDevice(), strSourceIp, new ArrayList<InterfaceVO>(), hmArp, null, true, mudActiveDevice.getHostname(), topology);
                                        } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Switch) {
                                            retflag = isReachableSwitch((Switch) alPath.get(alPath.size() - 1).getParentDevice(), strSourceIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                        } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Pc) {
                                            retflag = isreachablePc((Pc) alPath.get(alPath.size() - 1).getParentDevice(), strSourceIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                        }
                                    } else {
                                        if (alPath.get(0).getParentDevice() instanceof com.melvitro.vo.Router) {
                                            retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(0).getParentDevice(), strSourceIp, new ArrayList<InterfaceVO>(), hmArp, null, true, mudActiveDevice.getHostname(), topology);
                                        } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                            retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), strSourceIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname());
                                        } else if (alPath.get(0).getParentDevice() instanceof Pc) {
                                            retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), strSourceIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, mudActiveDevice.getHostname(), topology);
                                        }
                                    }
                                }
                            }
                        }
                        isReachable = retflag;
                        boolean forwardPingSuccess = true;
                        forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface, topology);
                        // There are three outcomes: a route gives success, a source with no route
                        // gives five dots, and no source address gives "Unrecognized host".
                        if (showflag == true && showOutput == true) {
                            if (retflag && !"".equals(ip)) {
                                LOGGER.debug("Ping Sucessful");
                                activeSwitch.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:\n" + "!!!!!\n" + "Success rate is 100 percent (5/5) , round - trip min/avg/max =1/5/16 ms ");
                            } else if (!"".equals(ip)) {
                                LOGGER.debug("Ping UnSucessful");
                                activeSwitch.getCliDesign().createPrompt("Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:\n" + ".....\n" + "Success rate is 0 percent (0/5)");
                            } else {
                                activeSwitch.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                            }
                        }
                    } else {
                        boolean blDisplayMarker = true;
                        try {
                            String[] strCmd = command[2].split("\\.");
                            for (int loop = 0; loop < strCmd.length; loop++) {
                                int eachOctet = Integer.parseInt(strCmd[loop]);
                                if (eachOctet < 0 || eachOctet > 255) {
                                    blDisplayMarker = false;
                                }
                            }
                        } catch (Exception e) {
                            LOGGER.error(e + e.getMessage());
                            blDisplayMarker = true;
                        }
                        if (blDisplayMarker) {
                            activeSwitch.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                        } else {
                            activeSwitch.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                        }
                    }
                }
            }

            if (mudActiveDevice instanceof Pc) {
                Pc activePc = (Pc) mudActiveDevice;
                boolean blValidIp = Validate.isABCD(command[2]);
                int firstOctet = 0;
                if (blValidIp) {
                    firstOctet = Integer.parseInt(command[2].split("\\.")[0]);
                }

                if (blValidIp && (firstOctet == 0 || firstOctet > 239)) {

                    mudActiveDevice.
                            getCliDesign().
                            createPrompt("\nPinging " + command[2] + ", with 32 bytes of data:\n"
                            + "PING: transmit failed. General failure.\n"
                            + "PING: transmit failed. General failure.\n"
                            + "PING: transmit failed. General failure.\n"
                            + "PING: transmit failed. General failure.\n"
                            + "\nPing statistics for " + command[2] + ":"
                            + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                } else if (blValidIp) {
                    // Port "00" is the PC's only interface. Its own ARP entry uses the key
                    // "MAC_vlan". An existing entry only gets its address refreshed, and only when
                    // the PC has one.
                    InterfaceVO intrfcVO = ((Pc) mudActiveDevice).getPorts("00");
                    insideLocal = intrfcVO.getIp();
                    hmArp = intrfcVO.getParentDevice().getHmArpVO();
                    deviceNameOfHmArpVO = intrfcVO.getParentDevice().getHostname();
                    ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
                    if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
                        hmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);
                    } else if (!"".equals(intrfcVO.getIp())) {
                        hmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan()).setIp(intrfcVO.getIp());
                    }
                    addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), hmArp, topology);
                    // The peer is set on the PC's own entry before copying. The copy then swaps
                    // the interface roles and takes the peer's access vlan, so it describes the PC
                    // as seen from the attached device. An existing entry there only gets its vlan
                    // updated.
                    if (intrfcVO.getConnectedInterface() != null) {
                        arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
                        arpvo = new ArpVO(arpvo);
                        arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
                        arpvo.setMudConnectedInterface(intrfcVO);
                        arpvo.setMudInterface(intrfcVO.getConnectedInterface());
                        arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                        if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
                            intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);
                        } else {
                            ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
                            udTmpArp.setVlanid(arpvo.getVlanid());
                        }
                        addToArp(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), topology);
                        Validate.converge(arpvo, new HashSet<>(), new ArrayList<InterfaceVO>(), topology, mstrProtocol);
                    }
                    retflag = isreachablePc(activePc, topingip, new HashSet<>(), alPath, hmArp, deviceNameOfHmArpVO, topology);
                    String strSrcIp = activePc.getPorts("00").getIp();
                    strSourceIp = strSrcIp;
                    int nPathSize = alPath.size();
                    if (retflag) {
                        blGettingReturnPath = true;
                        // blGatewayFound is cleared for the return search and restored afterwards.
                        // The failure message below depends on the value left by the forward
                        // search.
                        boolean blTmpGateway = blGatewayFound;
                        blGatewayFound = false;
                        alpath2.addAll(alPath);
                        alPath.clear();
                        alPath.addAll(alpath2);
                        alpath2.clear();
                        if (intrfcVO != null && intrfcVO.getParentDevice() != null) {
                            deviceNameOfHmArpVO = intrfcVO.getParentDevice().getHostname();
                        }
                        if (isBack && !isNatPing) {
                            if (alPath.get(alPath.size() - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new ArrayList<InterfaceVO>(), hmArp, null, true, deviceNameOfHmArpVO, topology);
                            } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Switch) {
                                retflag = isReachableSwitch((Switch) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO);
                            } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Pc && !"127.0.0.1".equals(topingip)) {
                                retflag = isreachablePc((Pc) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO, topology);
                            }
                        } else if (isBack && isNatPing) {
                            if (alPath.get(alPath.size() - 1).getParentDevice() instanceof com.melvitro.vo.Router) {
                                retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(alPath.size() - 1).getParentDevice(), mstrTransIP, new ArrayList<InterfaceVO>(), hmArp, mstrTransIP, true, deviceNameOfHmArpVO, topology);
                            } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Switch) {
                                retflag = isReachableSwitch((Switch) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO);
                            } else if (alPath.get(alPath.size() - 1).getParentDevice() instanceof Pc && !"127.0.0.1".equals(topingip)) {
                                retflag = isreachablePc((Pc) alPath.get(alPath.size() - 1).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO, topology);
                            }
                        } else {
                            if (alPath.get(0).getParentDevice() instanceof com.melvitro.vo.Router) {
                                retflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(0).getParentDevice(), strSrcIp, new ArrayList<InterfaceVO>(), hmArp, null, true, deviceNameOfHmArpVO, topology);
                            } else if (alPath.get(0).getParentDevice() instanceof Switch) {
                                retflag = isReachableSwitch((Switch) alPath.get(0).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO);
                            } else if (alPath.get(0).getParentDevice() instanceof Pc && !"127.0.0.1".equals(topingip)) {
                                retflag = isreachablePc((Pc) alPath.get(0).getParentDevice(), strSrcIp, new HashSet<>(), new ArrayList<InterfaceVO>(), hmArp, deviceNameOfHmArpVO, topology);
                            }
                        }
                        blGatewayFound = blTmpGateway;
                    }
                    isReachable = retflag;
                    boolean pingSuccess = true;
                    boolean forwardPingSuccess = true;
                    // The set is emptied first, so only this ping's ACL results are read below.
                    isACLSet.clear();
                    forwardPingSuccess = PingUtil.blockPingThroughACL(alPath, strSourceIp, topingip, mstrProtocol, isACLSet, blockedInterface, topology);
                    if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0]) {
                        pingSuccess = forwardPingSuccess;
                        // An incoming-ACL block clears blNetworkFound. This moves the output away
                        // from the gateway-specific failure branch.
                        if (!pingSuccess && topology.isBlIncomingAcl()) {
                            blNetworkFound = false;
                        }
                    } else {
                        boolean returnPingSuccess = true;
                        isACLSet.clear();
                        returnPingSuccess = PingUtil.blockPingThroughACL(udReturnTrace, topingip, strSourceIp, mstrProtocol, isACLSet, blockedInterface, topology);
                        pingSuccess = returnPingSuccess;
                        if (!pingSuccess && topology.isBlIncomingAcl()) {
                            blNetworkFound = false;
                        }
                    }
                    if (showflag == true && showOutput == true) {
                        if (retflag && pingSuccess) {
                            InterfaceVO isPingTargetAddrOfSrcNode = isTargetAddressOfPcIntf(topingip);
                            // Hops are distinct host names on the path, and the TTL shown is
                            // ttlValue - hops + 1. For example, PC1, SW1, R1 and PC2 are four
                            // names, giving 255 - 4 + 1 = 252. Each reply time is 3 + (int)(random
                            // * 5), so it falls between 3 and 7 ms.
                            ArrayList<String> hopesCount = new ArrayList<String>();
                            for (InterfaceVO intVO : alPath) {
                                if (!hopesCount.contains(intVO.getParentDevice().getHostname())) {
                                    hopesCount.add(intVO.getParentDevice().getHostname());
                                }
                            }
                            // lab sequence 93 records this ping
                            if ("93".equals(topology.getStrLabSeq()) && (intrfcVO.getIp().equals("172.16.10.1") && topingip.equals("172.16.100.1"))) {
                                topology.setPing93Executed(true);
                            }
                            activePc.
                                    getCliDesign().
                                    createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                    + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n"
                                    + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n"
                                    + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n"
                                    + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=" + (ttlValue - hopesCount.size() + 1) + "\n\n"
                                    + "Ping statistics for " + topingip + "\n"
                                    + "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n"
                                    + "Approximate round trip times in milli-seconds:\n"
                                    + "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");

                        } else if (!blNetworkFound && blGatewayFound) {
                            if (!intrfcVO.getIp().equals("") && Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet()).equals(Validate.getNetwork(topingip, intrfcVO.getSubnet()))) {
                                LOGGER.debug("Ping UnSucessful");
                                activePc.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                        + "Request timed out.\n"
                                        + "Request timed out.\n"
                                        + "Request timed out.\n"
                                        + "Request timed out.\n\n"
                                        + "Ping statistics for " + topingip + "\n"
                                        + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                            } else {
                                LOGGER.debug("Ping UnSucessful");
                                if (topology.getLabSequence().equals("138") && activePc.getMstrDeviceName().equals("PC1")) {
                                    activePc.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n\n"
                                            + "Ping statistics for " + topingip + "\n"
                                            + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                                } else {
                                    activePc.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n"
                                            + "Request timed out.\n\n"
                                            + "Ping statistics for " + topingip + "\n"
                                            + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                                }
                            }
                        } else {
                            LOGGER.debug("Ping UnSucessful");
                            activePc.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n"
                                    + "Request timed out.\n"
                                    + "Request timed out.\n"
                                    + "Request timed out.\n"
                                    + "Request timed out.\n\n"
                                    + "Ping statistics for " + topingip + "\n"
                                    + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
                        }
                    } else {
                        // A silent run only clears retflag here. isReachable was already assigned
                        // above.
                        if (!pingSuccess) {
                            retflag = false;
                        }
                    }
                } else {
                    boolean blDisplayMarker = true;
                    try {
                        String[] strCmd = command[2].split("\\.");
                        for (int loop = 0; loop < strCmd.length; loop++) {
                            int eachOctet = Integer.parseInt(strCmd[loop]);
                            if (eachOctet < 0 || eachOctet > 255) {
                                blDisplayMarker = false;
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.error(e + e.getMessage());
                        blDisplayMarker = true;
                    }
                    if (blDisplayMarker) {
                        activePc.getCliDesign().showErrorOnScreenForIpAdd(command[2]);
                    } else {
                        activePc.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
                    }
                }
            }
            // On a PC, hmArp now points to the PC interface's own table, so that table is what
            // gets stored on the active device.
            mudActiveDevice.setHmArpVO(hmArp);
            int nLoopEnd = alPath.size();
            InterfaceVO intrfcVO = null;
            // Every hop is written into its own device's ARP table and mirrored into its peer's.
            // New entries are only added when Validate.isDefaultVlan1Up accepts them.
            for (int nLoop = 0; nLoop < nLoopEnd; nLoop++) {
                intrfcVO = alPath.get(nLoop);
                // register each interface on the path in the ARP tables
                hmArp = intrfcVO.getParentDevice().getHmArpVO();
                deviceNameOfHmArpVO = intrfcVO.getParentDevice().getHostname();
                ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
                if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
                    if (Validate.isDefaultVlan1Up(arpvo, intrfcVO)) {
                        hmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);
                    }
                } else if (!"".equals(intrfcVO.getIp())) {
                    hmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan()).setIp(intrfcVO.getIp());
                }
                addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), hmArp, topology);
                if (intrfcVO.getConnectedInterface() != null) {
                    arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
                    arpvo = new ArpVO(arpvo);
                    arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
                    arpvo.setMudConnectedInterface(intrfcVO);
                    arpvo.setMudInterface(intrfcVO.getConnectedInterface());
                    // The peer's access vlan replaces the entry's vlan only when the hop is not on
                    // a switch, the peer vlan is not "1", and the hop interface is not a trunk.
                    if (!(intrfcVO.getParentDevice() instanceof Switch) && !intrfcVO.getConnectedInterface().getAccessVlan().equals("1") && !intrfcVO.getMstrOperationalMode().equalsIgnoreCase("trunk")) {
                        arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
                    }
                    // topingipVlan is a field. It keeps the vlan of the last router interface or
                    // subinterface found on the target's network, and it carries that value
                    // through later hops that are not routers.
                    if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
                        // find the vlan of the target network on the router
                        if (intrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                            HashMap<String, InterfaceVO> ports = ((com.melvitro.vo.Router) intrfcVO.getParentDevice()).getPorts();
                            String key1 = "";
                            InterfaceVO interfaceVO = null;
                            InterfaceVO subInterfaceVO = null;
                            String netId = "";
                            String subnet = "";
                            boolean availableIp = true;
                            subnet = retriveSubnet(topingip, (com.melvitro.vo.Router) intrfcVO.getParentDevice(), topology);
                            String netIdtoPing = "";
                            Iterator iterat = ports.keySet().iterator();
                            while (iterat.hasNext()) {
                                key1 = (String) iterat.next();
                                interfaceVO = ports.get(key1);
                                // Each candidate network comes from the interface's own mask,
                                // while the target's network uses the subnet retriveSubnet returns
                                // for this router.
                                netIdtoPing = Validate.getNetwork(topingip, subnet);
                                netId = Validate.getNetwork(interfaceVO.getIp(), interfaceVO.getSubnet());
                                if (netId.equals(netIdtoPing)) {
                                    topingipVlan = interfaceVO.getAccessVlan();
                                }
                                // a subinterface may hold the target network
                                Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
                                if (subInterfaceMap != null) {
                                    Iterator<String> subItr = subInterfaceMap.keySet().iterator();
                                    while (subItr.hasNext()) {
                                        String subItfKey = subItr.next();
                                        subInterfaceVO = subInterfaceMap.get(subItfKey);
                                        netIdtoPing = Validate.getNetwork(topingip, subnet);
                                        netId = Validate.getNetwork(subInterfaceVO.getIp(), subInterfaceVO.getSubnet());
                                        if (netId.equals(netIdtoPing)) {
                                            topingipVlan = subInterfaceVO.getAccessVlan();
                                        }
                                    }
                                }
                            }
                        }

                        // The mirrored entry is only stored when it belongs to the target's vlan
                        // and passes the vlan 1 check.
                        if (Validate.isDefaultVlan1Up(arpvo, intrfcVO.getConnectedInterface()) && topingipVlan.equals(arpvo.getVlanid())) {
                            intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);
                        }
                    } else {
                        ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO().get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
                        udTmpArp.setVlanid(arpvo.getVlanid());
                    }
                    addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(), intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), topology);
                    // Convergence only spreads entries that are in the target's vlan.
                    if (topingipVlan.equals(arpvo.getVlanid())) {
                        Validate.converge(arpvo, new HashSet<>(), new ArrayList<InterfaceVO>(), topology, mstrProtocol);
                    }
                }
            }
            // A failed silent run rebuilds alPath from udTrace, so the caller gets the partial
            // route that was actually walked.
            if (!retflag && showflag == false) {
                alPath.clear();
                // For a switch or PC, entries before the first trace entry whose address equals
                // the gateway are dropped. If no entry matches, the trace is kept whole.
                if (mudActiveDevice instanceof Switch || mudActiveDevice instanceof Pc) {
                    int nLoop = 0;
                    for (nLoop = 0; nLoop < udTrace.size(); nLoop++) {
                        InterfaceVO udNextHopInterface = udTrace.get(nLoop);
                        if (mudActiveDevice instanceof Pc ? ((Pc) mudActiveDevice).getGateway().equals(udNextHopInterface.getIp()) : mudActiveDevice instanceof Switch ? ((Switch) mudActiveDevice).getMstrDfltgtwy().equals(udNextHopInterface.getIp()) : false) {
                            break;
                        }
                    }
                    if (nLoop != udTrace.size()) {
                        for (int nLoop2 = 0; nLoop2 < nLoop; nLoop2++) {
                            udTrace.remove(0);
                        }
                    }
                }
                // The trace is read newest first. Back-to-back entries from the same device
                // collapse into one, and the older one is kept. For example, [A1, B1, B2, C1] with
                // B1 and B2 on one device becomes [C1, B1, A1]. An empty trace gives an empty
                // path.
                int nLoopFrom = udTrace.size();

                if (!isLoop) {
                    for (int i = nLoopFrom; i > 0; i--) {
                        if (i == nLoopFrom) {
                            alPath.add(udTrace.get(i - 1));
                        } else {
                            if (alPath.get(alPath.size() - 1).getParentDevice() == udTrace.get(i - 1).getParentDevice()) {
                                alPath.remove(alPath.size() - 1);
                                alPath.add(udTrace.get(i - 1));
                            } else {
                                alPath.add(udTrace.get(i - 1));
                            }
                        }
                    }
                } else {
                    for (int k = 15; k > 0; k--) {
                        for (int i = nLoopFrom; i > 0; i--) {
                            if (i == nLoopFrom) {
                                alPath.add(udTrace.get(i - 1));
                            } else {
                                if (alPath.get(alPath.size() - 1).getParentDevice() == udTrace.get(i - 1).getParentDevice()) {
                                    alPath.remove(alPath.size() - 1);
                                    alPath.add(udTrace.get(i - 1));
                                } else {
                                    alPath.add(udTrace.get(i - 1));
                                }
                            }
                        }
                    }
                }

                // Everything up to and including the last entry on the blocked device is removed.
                // For example, a 5-entry path blocked at index 2 loses 3 entries. If no entry is
                // on that device, nothing is removed.
                if (blockedInterface.size() > 0) {
                    int nLoop = 0;
                    InterfaceVO udIntVo = null;
                    for (nLoop = alPath.size() - 1; nLoop >= 0; nLoop--) {
                        udIntVo = alPath.get(nLoop);
                        if (udIntVo.getParentDevice() == blockedInterface.get(0).getParentDevice()) {
                            break;
                        }
                    }
                    for (int nLoop2 = 0; nLoop2 <= nLoop; nLoop2++) {
                        alPath.remove(0);
                    }
                }

                // The path is cut right after the first hop that cannot reach the source address.
                // Each probe uses a fresh ARP map and an empty host name.
                String asrcip = getSrcIp(alPath);
                if (alPath.size() > 0 && asrcip != null && !asrcip.equalsIgnoreCase("")) {
                    for (int i = 0; i < alPath.size(); i++) {
                        boolean trflag = true;
                        if (alPath.get(i).getParentDevice() instanceof com.melvitro.vo.Router) {
                            trflag = isreachableRouter((com.melvitro.vo.Router) alPath.get(i).getParentDevice(), asrcip, new ArrayList<InterfaceVO>(), new HashMap<String, ArpVO>(), null, false, "", topology);
                        } else if (alPath.get(i).getParentDevice() instanceof Switch) {
                            trflag = isReachableSwitch((Switch) alPath.get(i).getParentDevice(), asrcip, new HashSet<>(), new ArrayList<InterfaceVO>(), new HashMap<String, ArpVO>(), "");
                        } else if (alPath.get(i).getParentDevice() instanceof Pc) {
                            trflag = isreachablePc((Pc) alPath.get(i).getParentDevice(), asrcip, new HashSet<>(), new ArrayList<InterfaceVO>(), new HashMap<String, ArpVO>(), "", topology);
                        }
                        if (!trflag) {
                            // drop every hop after the unreachable one
                            while (alPath.size() > i + 1) {
                                alPath.remove(i + 1);
                            }
                            break;

                        }
                    }
                }
            }

            // prepare the return path
            try {
                alReturnPath.clear();
                int nLoopFrom = udReturnTrace.size();
                for (int i = nLoopFrom; i > 0; i--) {
                    if (i == nLoopFrom) {
                        alReturnPath.add(udReturnTrace.get(i - 1));
                    } else {
                        if (alReturnPath.get(alReturnPath.size() - 1).getParentDevice() == udReturnTrace.get(i - 1).getParentDevice()) {
                            alReturnPath.remove(alReturnPath.size() - 1);
                            alReturnPath.add(udReturnTrace.get(i - 1));
                        } else {
                            alReturnPath.add(udReturnTrace.get(i - 1));
                        }
                    }
                }

                getSrcIp(alReturnPath);
            } catch (Exception e) {
                LOGGER.error("Error occurred while preparing the return path " + e + e.getMessage());
                e.printStackTrace();
            }
            ArrayList tmp = alPath;
            mudActiveDevice.setArrInVO(alPath);
        }

        String strSubIfMac = null;
        String strInterfaceName = null;
        // populate the vlan-mac database of all devices
        ArrayList<String> alStrMac = null;
        ArrayList<ArpVO> alArpVo = null;
        // For each vlan's MAC list, this looks for entries whose own interface has that MAC,
        // belongs to a router, and faces a trunk through a subinterface. It records each sibling
        // subinterface's key and access vlan. An empty vlan id is skipped.
        for (String strVlanid : topology.getVlanToMacMap().keySet()) {
            alStrMac = topology.getVlanToMacMap().get(strVlanid);
            strInterfaceName = null;
            HashMap<String, String> tmpMap = new HashMap<String, String>();
            for (int nLoop = 0; nLoop < alStrMac.size(); nLoop++) {
                if (topology.getArpVoMap().containsKey(alStrMac.get(nLoop) + "_" + strVlanid) && !strVlanid.equals("")) {
                    alArpVo = topology.getArpVoMap().get(alStrMac.get(nLoop) + "_" + strVlanid);
                    for (int nLoop2 = 0; nLoop2 < alArpVo.size(); nLoop2++) {
                        if (alArpVo.get(nLoop2) != null && alArpVo.get(nLoop2).getMudInterface() != null && alArpVo.get(nLoop2).getMudInterface().getMstrMAC() != null && alArpVo.get(nLoop2).getMudInterface().getMstrMAC().equals(alStrMac.get(nLoop)) && alArpVo.get(nLoop2).getMudInterface().getParentDevice() instanceof com.melvitro.vo.Router) {
                            if (alArpVo.get(nLoop2).getMudConnectedInterface() != null) {
                                if (alArpVo.get(nLoop2).getMudConnectedInterface().getMstrOperationalMode().equals("trunk") && alArpVo.get(nLoop2).getMudInterface().getParentInterfaceVO() != null) {
                                    Iterator<String> iterSubIfKey = alArpVo.get(nLoop2).getMudInterface().getParentInterfaceVO().getSubInfMap().keySet().iterator();
                                    while (iterSubIfKey.hasNext()) {
                                        // collect the vlan of each subinterface
                                        InterfaceVO ufTmpSubInterface = (InterfaceVO) alArpVo.get(nLoop2).getMudInterface().getParentInterfaceVO().getSubInfMap().get(iterSubIfKey.next());
                                        strSubIfMac = alArpVo.get(nLoop2).getMudInterface().getMstrMAC();
                                        strInterfaceName = ufTmpSubInterface.getMStrKey();
                                        tmpMap.put(strInterfaceName, ufTmpSubInterface.getAccessVlan());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            tmpMap.keySet();
            for (int nLoop = 0; nLoop < alStrMac.size(); nLoop++) {
                String mac = "";
                if (alStrMac.get(nLoop) != null && !alStrMac.get(nLoop).equals("")) {
                    mac = alStrMac.get(nLoop);
                }
                for (Map.Entry<String, ArrayList<ArpVO>> data : topology.getArpVoMap().entrySet()) {
                    if (data.getKey().indexOf(alStrMac.get(nLoop)) != -1) {
                        alArpVo = topology.getArpVoMap().get(data.getKey());
                        for (int nLoop2 = 0; nLoop2 < alArpVo.size(); nLoop2++) {
                        }
                    }
                }
            }
        }
    }
}
