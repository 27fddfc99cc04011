package com.melvitro.command;
import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This file used to process ping operations
 */
public class Ping extends AncestorCommand implements Serializable {

    /**
     * Destination of the ping; also used to find the VLAN of the destination network.
     */
    private String topingip = "";   /* Ip to be pinged */
    /**
     * Filled by the first successful reachability check when it is still empty.
     */
    private String strSourceIp = "";   /* Source Ip of the ping */
    private String mstrProtocol = "icmp";   /* Protocol used for the ARP entries */

    /**
     * Cached result of the network lookup, shared by all calls on this instance.
     */
    boolean blNetworkFound = false;
    ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();

    private boolean blConnectedFound = false;

    private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());

    /**
     * VLAN of the destination network; it persists across calls and is only overwritten when a
     * match is found.
     */
    String topingipVlan = "";

    /**
     * Checks whether the given ip is directly reachable from an interface or sub-interface of the router.
     * @param activeRouter the router
     * @param aip the aip
     * @param isSR the is sr
     * @param hset the hset
     * @param arrlst the arrlst
     * @param hmArp the hm arp
     * @param astrNatSource the astr nat source
     * @param abNatCheck the ab nat check
     * @param deviceNameOfHmArp the device name of hm arp
     * @param topology the topology
     * @return true, if is reachable DC
     */
    public boolean isReachableDC(com.melvitro.vo.Router activeRouter, String aip, boolean isSR, HashSet hset, ArrayList<InterfaceVO> arrlst, HashMap<String, ArpVO> hmArp, String astrNatSource, boolean abNatCheck, String deviceNameOfHmArp,
                                 Topology topology) {
        boolean flag = false;

        blConnectedFound = false;
        // The network lookup runs only once per Ping object and is kept across calls;
        // blConnectedFound is recomputed on every call.
        if (!blNetworkFound) {

            blNetworkFound = isInNetwork(aip, activeRouter, topology);
        }
        HashMap<String, InterfaceVO> hmports = activeRouter.getPorts();
        Iterator itports = hmports.keySet().iterator();
        while (itports.hasNext()) {
            // Ports are visited in map order, so when several could reach aip, the first one found
            // decides the hop and source address.
            String key = (String) itports.next();

            InterfaceVO intrfcVO = (InterfaceVO) hmports.get(key);

            // With the NAT check on and a non-empty NAT source, only interfaces marked "outside"
            // are considered.
            if (abNatCheck && !intrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") && !astrNatSource.equalsIgnoreCase("")) {
                continue;
            }


            ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(intrfcVO, topology);
            if (!blConnectedFound) {

                blConnectedFound = (intrfcVO != null && intrfcVO.getIp() != null && !"".equals(intrfcVO.getIp()) && Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet()).equals(Validate.getNetwork(aip, intrfcVO.getSubnet())));
            }
            for (int i = 0; i < arrconnintrfcVO.size(); i++) {
                LOGGER.debug("Ping is ReachableDC size " + arrconnintrfcVO.get(i).getParentDevice().getHostname());
                InterfaceVO connintrfcVO = (InterfaceVO) arrconnintrfcVO.get(i);

                if (connintrfcVO != null && !"".equals(connintrfcVO.getIp())) {
                    LOGGER.debug("Parent Device = " + connintrfcVO.getParentDevice());


                    String connintrIp = connintrfcVO.getIp();
                    Device dvc = (Device) connintrfcVO.getParentDevice();
                    if (dvc instanceof com.melvitro.vo.Router) {
                        com.melvitro.vo.Router r = (com.melvitro.vo.Router) dvc;
                        String interNetId1 = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                        String interNetId2 = "";
                        if (!"".equals(intrfcVO.getSubnet()))
                            interNetId2 = Validate.getNetwork(aip, intrfcVO.getSubnet());

                        // When the neighbour router does NAT with aip as its source, its outside
                        // interface on aip's network stands in for aip. The match below then
                        // succeeds on the translated address.
                        if (r.getNatSource().equalsIgnoreCase(aip) && r.isNatEnabled() && connintrfcVO.getIPNatInOutStatus().equalsIgnoreCase("outside") && interNetId1.equalsIgnoreCase(interNetId2))
                            connintrIp = aip;
                    }


                    // A native sub-interface facing a PC whose switch access VLAN differs from the
                    // dot1q tag makes aip unreachable. This returns at once, and no other
                    // interface is tried.
                    HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
                    if (subInterfaceMap.size() != 0) {
                        InterfaceVO udSubInterface;
                        Iterator iterKey = subInterfaceMap.keySet().iterator();
                        while ((iterKey).hasNext()) {
                            udSubInterface = subInterfaceMap.get(iterKey.next());
                            if (udSubInterface.getDot1qNative().equals("native") && connintrfcVO.getParentDevice() instanceof Pc) {
                                InterfaceVO interVoo = ((Pc) (connintrfcVO.getParentDevice())).getPorts("00");
                                InterfaceVO interconn = interVoo.getConnectedInterface();
                                // The access VLAN of the PC's switch port must be numeric, or
                                // parseInt throws NumberFormatException.
                                int vlanId = Integer.parseInt(interconn.getAccessVlan());
                                if (udSubInterface.getEncapsulationDot1Q() != vlanId) {
                                    if (interVoo.getIp().equals(aip)) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    // Both ends must be up at line and protocol level, and both must carry a
                    // non-blank IP and subnet, before the networks are compared.
                    if ((aip.equalsIgnoreCase(connintrIp)) && (intrfcVO.getStatus().equalsIgnoreCase("up")) && (intrfcVO.getProtocolStatus().equalsIgnoreCase("up")) && (connintrfcVO.getStatus().equalsIgnoreCase("up")) && (connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) && (intrfcVO.getIp() != null) && !("").equals(intrfcVO.getIp().trim()) && (intrfcVO.getSubnet() != null) && !("").equals(intrfcVO.getSubnet().trim()) && (connintrfcVO.getIp() != null) && !("").equals(connintrfcVO.getIp().trim()) && (connintrfcVO.getSubnet() != null) && !("").equals(connintrfcVO.getSubnet().trim())) {
                        String interNetId = Validate.getNetwork(intrfcVO.getIp(), intrfcVO.getSubnet());
                        String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());
                        // Each end's network is taken under its own mask, so the two ends match
                        // only when both give the same network id.
                        if (interNetId.equals(connNetId)) {


                            if (arrlst.size() > 0) {
                                InterfaceVO intoadd = (InterfaceVO) arrlst.get(arrlst.size() - 1);
                                if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                    String ip = intoadd.getIp();
                                    if (ip == null || ip.equalsIgnoreCase("")) {
                                        ip = "-";
                                    }
                                }
                            }

                            // The parameter is replaced by the local device's own ARP table, so
                            // entries land there and not in the map the caller passed.
                            hmArp = intrfcVO.getParentDevice().getHmArpVO();
                            deviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
                            ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
                            // The key is MAC plus "_" plus access VLAN. An existing entry keeps
                            // its object; only its IP is refreshed, and only when the interface IP
                            // is non-empty.
                            if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
                                hmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);
                            } else {
                                if (!"".equals(intrfcVO.getIp())) {
                                    hmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan()).setIp(intrfcVO.getIp());
                                }

                            }

                            addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), hmArp, topology);

                            if (intrfcVO.getConnectedInterface() != null) {
                                // This sets the far side on the local entry, but only changes the
                                // stored entry when it was put just above.
                                arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());

                                // The neighbour's entry is a new ArpVO built from the local one,
                                // so swapping the interface fields below leaves the locally stored
                                // entry untouched.
                                arpvo = new ArpVO(arpvo);
                                arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());

                                arpvo.setMudConnectedInterface(intrfcVO);
                                arpvo.setMudInterface(intrfcVO.getConnectedInterface());

                                // On a switch the entry keeps the local access VLAN; otherwise it
                                // takes the neighbour port's access VLAN.
                                if (!(intrfcVO.getParentDevice() instanceof Switch)) // determining the vlan for the ARP entry
                                {
                                    arpvo.setVlanid((intrfcVO.getConnectedInterface()).getAccessVlan());
                                }


                                // If the neighbour already has this key, only its VLAN id is
                                // refreshed.
                                if (!(intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
                                    (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO().put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);
                                } else {
                                    ArpVO udTmpArp = (ArpVO) (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO().get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
                                    udTmpArp.setVlanid(arpvo.getVlanid());
                                }


                                addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(), (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO(), topology);

                                // A fresh visited set and list are passed, so each convergence
                                // starts with nothing marked as seen.
                                Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);

                            }


                            // arrlst records the neighbour interface as the hop reached.
                            arrlst.add(connintrfcVO);
                            // strSourceIp is set only once, by the first local interface that
                            // reaches aip, and later successful calls keep it.
                            if (strSourceIp == null || "".equals(strSourceIp)) {
                                strSourceIp = intrfcVO.getIp();
                            }
                            return true;
                        }
                    }
                }
            }

            // Sub-interfaces are searched only after no neighbour of the physical interface
            // matched.
            HashMap<String, InterfaceVO> subInterfaceMap = intrfcVO.getSubInfMap();
            if (subInterfaceMap.size() != 0) {
                InterfaceVO udSubInterface;
                Iterator iterKey = subInterfaceMap.keySet().iterator();
                while ((iterKey).hasNext()) {
                    udSubInterface = subInterfaceMap.get(iterKey.next());


                    arrconnintrfcVO = Validate.getAllConnectedDevices(udSubInterface, topology);
                    for (int i = 0; i < arrconnintrfcVO.size(); i++) {
                        LOGGER.debug("Ping is ReachableDC size " + arrconnintrfcVO.get(i).getParentDevice().getHostname());
                        InterfaceVO connintrfcVO = (InterfaceVO) arrconnintrfcVO.get(i);

                        if (connintrfcVO != null) {
                            LOGGER.debug("Parent Device = " + connintrfcVO.getParentDevice());

                            String connintrIp = connintrfcVO.getIp();

                            if ((aip.equalsIgnoreCase(connintrIp)) && (udSubInterface.getStatus().equalsIgnoreCase("up")) && (udSubInterface.getProtocolStatus().equalsIgnoreCase("up")) && (connintrfcVO.getStatus().equalsIgnoreCase("up")) && (connintrfcVO.getProtocolStatus().equalsIgnoreCase("up")) && (udSubInterface.getIp() != null) && !("").equals(udSubInterface.getIp().trim()) && (udSubInterface.getSubnet() != null) && !("").equals(udSubInterface.getSubnet().trim()) && (connintrfcVO.getIp() != null) && !("").equals(connintrfcVO.getIp().trim()) && (connintrfcVO.getSubnet() != null) && !("").equals(connintrfcVO.getSubnet().trim())) {

                                String interNetId = Validate.getNetwork(udSubInterface.getIp(), udSubInterface.getSubnet());
                                String connNetId = Validate.getNetwork(connintrfcVO.getIp(), connintrfcVO.getSubnet());


                                // On sub-interfaces the masks must also be equal, unless either
                                // end is a PC.
                                if ((interNetId.equalsIgnoreCase(connNetId)) && ((udSubInterface.getParentDevice() instanceof Pc) || (connintrfcVO.getParentDevice() instanceof Pc) || udSubInterface.getSubnet().equalsIgnoreCase(connintrfcVO.getSubnet()))) {


                                    if (arrlst.size() > 0) {
                                        InterfaceVO intoadd = (InterfaceVO) arrlst.get(arrlst.size() - 1);
                                        if (intoadd.getMstrMAC() != null && !intoadd.getMstrMAC().equalsIgnoreCase("")) {
                                            String ip = intoadd.getIp();
                                            if (ip == null || ip.equalsIgnoreCase("")) {
                                                ip = "-";
                                            }
                                            // NAT records are updated only when the last recorded
                                            // hop has a non-empty MAC.
                                            updateNatVOList(intoadd, connintrfcVO, udSubInterface, activeRouter, mstrProtocol);
                                        }

                                    }

                                    // The ARP entry is built for the sub-interface itself, keyed
                                    // the same way as for physical interfaces.
                                    hmArp = udSubInterface.getParentDevice().getHmArpVO();
                                    ArpVO arpvo = new ArpVO(udSubInterface.getMstrMAC(), udSubInterface.getMstrName(), udSubInterface.getIp(), mstrProtocol, "dynamic", udSubInterface.getAccessVlan(), null, udSubInterface);
                                    if (!hmArp.containsKey(udSubInterface.getMstrMAC() + "_" + udSubInterface.getAccessVlan())) {
                                        hmArp.put(udSubInterface.getMstrMAC() + "_" + udSubInterface.getAccessVlan(), arpvo);
                                    } else {
                                        if (!"".equals(udSubInterface.getIp())) {
                                            hmArp.get(udSubInterface.getMstrMAC() + "_" + udSubInterface.getAccessVlan()).setIp(udSubInterface.getIp());
                                        }

                                    }


                                    addToArp(udSubInterface.getMstrMAC() + "_" + udSubInterface.getAccessVlan(), hmArp, topology);


                                    if (udSubInterface.getConnectedInterface() != null) {
                                        arpvo.setMudConnectedInterface(udSubInterface.getConnectedInterface());

                                        arpvo = new ArpVO(arpvo);
                                        arpvo.setInterfaceNm(udSubInterface.getConnectedInterface().getLocalInterfaceFullName());
                                        arpvo.setMudConnectedInterface(udSubInterface);
                                        arpvo.setMudInterface(udSubInterface.getConnectedInterface());

                                        boolean z = intrfcVO.getParentDevice() instanceof Switch;
                                        // find the vlan of the router interface that lies in the network of the ip to ping
                                        if (intrfcVO.getParentDevice() instanceof com.melvitro.vo.Router) {
                                            HashMap<String, InterfaceVO> ports = ((com.melvitro.vo.Router) intrfcVO.getParentDevice()).getPorts();
                                            Iterator<String> iterat = ports.keySet().iterator();
                                            String key1 = null;
                                            InterfaceVO interfaceVO;
                                            InterfaceVO subInterfaceVO1;
                                            boolean availableIp = true;
                                            // The mask used comes from topingip, the ping target,
                                            // and not from aip.
                                            String subnet = retriveSubnet(topingip, (com.melvitro.vo.Router) intrfcVO.getParentDevice(), topology);
                                            String netIdtoPing;
                                            Map<String, InterfaceVO> subInterfaceMap1;
                                            new HashSet<>();

                                            while (iterat.hasNext()) {
                                                key1 = iterat.next();
                                                interfaceVO = ports.get(key1);
                                                netIdtoPing = Validate.getNetwork(topingip, subnet);
                                                String netId = Validate.getNetwork(interfaceVO.getIp(), interfaceVO.getSubnet());
                                                if (netId.equals(netIdtoPing)) {
                                                    topingipVlan = interfaceVO.getAccessVlan();
                                                }

                                                subInterfaceMap1 = interfaceVO.getSubInfMap();
                                                if (subInterfaceMap1 != null) {
                                                    Iterator<String> subItr = subInterfaceMap1.keySet().iterator();
                                                    while (subItr.hasNext()) {
                                                        subInterfaceVO1 = subInterfaceMap1.get(subItr.next());
                                                        netIdtoPing = Validate.getNetwork(topingip, subnet);
                                                        netId = Validate.getNetwork(subInterfaceVO1.getIp(), subInterfaceVO1.getSubnet());
                                                        if (netId.equals(netIdtoPing)) {
                                                            topingipVlan = subInterfaceVO1.getAccessVlan();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (!udSubInterface.getConnectedInterface().getParentDevice().getHmArpVO().containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
                                            // The entry goes into the neighbour's table only when
                                            // its VLAN matches the VLAN of the destination. A
                                            // mismatched VLAN leaves the neighbour's table
                                            // unchanged.
                                            if (topingipVlan.equals(arpvo.getVlanid())) {
                                                (udSubInterface.getConnectedInterface()).getParentDevice().getHmArpVO().put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);
                                            }
                                        } else {
                                            ArpVO udTmpArp = (ArpVO) (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO().get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
                                            udTmpArp.setVlanid(arpvo.getVlanid());
                                        }

                                        addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(), (intrfcVO.getConnectedInterface()).getParentDevice().getHmArpVO(), topology);

                                        // Convergence is held back on the same VLAN test, so
                                        // mismatched VLANs spread nothing.
                                        if (topingipVlan.equals(arpvo.getVlanid())) {
                                            Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
                                        }
                                    }
                                    arrlst.add(connintrfcVO);

                                    if (strSourceIp == null || "".equals(strSourceIp)) {
                                        strSourceIp = udSubInterface.getIp();
                                    }
                                    // A PC behind a blocked switch port still counts as found: the
                                    // hop and source address are recorded above, but the method
                                    // reports it unreachable.
                                    if (connintrfcVO.getParentDevice() instanceof Pc && connintrfcVO.getConnectedInterface().getParentDevice() instanceof Switch && connintrfcVO.getConnectedInterface().isPortBlocked() == true) {
                                        return false;
                                    } else
                                        return true;
                                }
                            }

                        }
                    }

                }
            }

        }
        // Reached only when no interface or sub-interface reached aip; flag is never set true, so
        // this returns false.
        return flag;
    }

}
