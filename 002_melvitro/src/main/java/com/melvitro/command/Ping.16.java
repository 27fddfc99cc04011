package com.melvitro.command;
import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.NatVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Ping command. The static helpers below write into maps held by the Topology passed in, not into
 * this object, so they can be called without a Ping instance.
 */
public class Ping extends AncestorCommand implements Serializable
{
    private boolean showflag = true;
    private String topingip = "";
    ArrayList<InterfaceVO> alReturnPath = new ArrayList<InterfaceVO>();
    com.melvitro.vo.Router natEnabledRouter = null;

    public void setShowflag(boolean showflag)
    {
        this.showflag = showflag;
    }

    public void setTopingip(String topingip)
    {
        this.topingip = topingip;
    }

    /**
     * Walks the NAT entries of the given router and compares each entry's incoming interface
     * with the given one; the result of the comparison is not used.
     */
    public void updateNatVOList(InterfaceVO audIncomingInterface, InterfaceVO audNextHopInterface, InterfaceVO audOutGoingInterface, com.melvitro.vo.Router audRouter, String astrProtocol)
    {
        List<NatVO> alList = audRouter.getNatVO();
        NatVO udNatVO = null;
        Iterator<NatVO> itr = alList.iterator();
        boolean isFound = false;
        while (itr.hasNext())
        {
            udNatVO = itr.next();
            udNatVO.getIncomingInterface().equals(audIncomingInterface);
        }
    }


    private String getSrcIp(ArrayList arr)
    {
        String srcip = "";
        if (arr.size() > 0 && mudActiveDevice instanceof com.melvitro.vo.Router)
        {
            HashMap<String, InterfaceVO> hm = ((com.melvitro.vo.Router) mudActiveDevice).getPorts();
            Iterator it = hm.keySet().iterator();
            while (it.hasNext())
            {

                InterfaceVO intrfcvo = hm.get(it.next());
                ArrayList arrconnIntfcvo = Validate.getAllConnectedDevices(intrfcvo, topology);
                int arrsize = arrconnIntfcvo.size();
                for (int i = 0; i < arrsize; i++)
                {

                    if (arrconnIntfcvo.get(i) == arr.get(0))
                    {

                        return srcip;
                    }
                }
            }
        }

        return srcip;
    }

    /**
     * Returns the first IPv6 address of the active router's port whose connected devices include
     * any element of arr, compared by identity (==), not equals. Returns "" if arr is empty, the
     * active device is not a Router, or no port matches. The search also stops with "" at the
     * first matching port when that port has no IPv6 address, and does not go on to other ports.
     * Ports are visited in HashMap order.
     */
    private String getSrcIpv6(ArrayList arr)
    {
        String srcipv6 = "";
        if (arr.size() > 0 && mudActiveDevice instanceof com.melvitro.vo.Router)
        {
            HashMap<String, InterfaceVO> hm = ((com.melvitro.vo.Router) mudActiveDevice).getPorts();
            Iterator it = hm.keySet().iterator();
            while (it.hasNext())
            {

                InterfaceVO intrfcvo = hm.get(it.next());
                ArrayList arrconnIntfcvo = Validate.getAllConnectedDevices(intrfcvo, topology);
                int arrsize = arrconnIntfcvo.size();
                for (int i = 0; i < arrsize; i++)
                {
                    for (int k = 0; k < arr.size(); k++)
                    {
                        if (arrconnIntfcvo.get(i) == arr.get(k))
                        {
                            if (intrfcvo.getIpv6Info().getIpv6AddressList().size() != 0)
                                srcipv6 = ((IPV6AddressVO) intrfcvo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
                            return srcipv6;
                        }
                    }
                }
            }
        }

        return srcipv6;
    }

    /**
     * This method adds the mac address to a HashMap where the key is the MAC address and the value an ArrayList
     * of ARP entries for that MAC.
     * <p>
     * This method has to also work properly if there are multiple ARP entries for the same MAC (in
     * different VLAN's).
     *
     * @param astrMac - Mac address to add.
     */
    public static void addToArp(String astrMac, HashMap<String, ArpVO> ahmArp, Topology topology)
    {
        // If the MAC is the same, then we want to add the ARP entry to the same HashMap.
        if (topology.getArpVoMap() != null)
        {
            // Every call appends, so repeated calls for one MAC leave repeated entries; this is
            // how one MAC can carry entries for several VLANs. If ahmArp has no entry for astrMac,
            // null is appended. Nothing happens when the topology's ARP map is null.
            if (!topology.getArpVoMap().containsKey(astrMac))
            {
                //If the mac address does not exist in the map, add it.
                topology.getArpVoMap().put(astrMac, new ArrayList<>());
            }
            ((ArrayList) topology.getArpVoMap().get(astrMac)).add(ahmArp.get(astrMac));
        }
    }

    /**
     * This is an overloaded method for adding to the ARP HashMap; existing entries for the MAC that
     * have no IP yet get the given IP.<br><br>
     *
     * @param astrMac - String value containing MAC address
     * @param ahmArp  - HashMap of User Defined ArpVO
     * @param astrIp  - String value containing IP address
     * @param topology
     */
    public static void addToArp(String astrMac, HashMap<String, ArpVO> ahmArp, String astrIp, Topology topology)
    {
        // Nothing happens when the topology's ARP map is null. A MAC seen for the first time gets
        // a new list and no backfill.
        if (topology.getArpVoMap() != null)
        {
            if (!topology.getArpVoMap().containsKey(astrMac))
            {
                //If the mac address does not exist in the map, add it.
                topology.getArpVoMap().put(astrMac, new ArrayList<ArpVO>());
            }
            else
            {
                // The backfill runs only when the MAC was already listed and astrIp is a real
                // value, not null, "" or "-". Existing entries whose IP is "" or "-" take astrIp.
                // Entries with a null IP keep it, because "".equals(null) is false. The backfill
                // runs before the new entry is appended, so the new entry itself is never
                // rewritten.
                if (((ArrayList) topology.getArpVoMap().get(astrMac)).size() > 0)
                {
                    if (astrIp != null && !"".equals(astrIp) && !"-".equals(astrIp))
                    {
                        ArrayList<ArpVO> arr = (ArrayList<ArpVO>) (ArrayList) topology.getArpVoMap().get(astrMac);
                        for (ArpVO udLastArp : arr)
                        {
                            if (udLastArp != null)
                            {
                                if ("".equals(udLastArp.getIp()) || "-".equals(udLastArp.getIp()))
                                {
                                    udLastArp.setIp(astrIp);
                                }
                            }
                        }
                    }
                }
            }
            ((ArrayList) topology.getArpVoMap().get(astrMac)).add(ahmArp.get(astrMac));
        }
    }


    /**
     * This method adds the mac address to a HashMap where the key is the Vlan ID and the value an ArrayList
     * of MAC entries for that Vlan.
     *
     * @param vlanId
     */
    public static void addVlanToMap(String vlanId, String strMac, Topology topology)
    {
        // Nothing happens when the topology's VLAN-to-MAC map is null.
        if (topology.getVlanToMacMap() != null)
        {
            if (!topology.getVlanToMacMap().containsKey(vlanId))
            {
                //If the vlan id does not exist in the map, add it.
                topology.getVlanToMacMap().put(vlanId, new ArrayList<String>());
            }
            // The VLAN key is created even when strMac is null or empty, so an empty list records
            // a VLAN with no MACs.
            if (strMac != null && !"".equals(strMac))
            {
                // Each MAC is kept once per VLAN. contains is a linear scan over that VLAN's list.
                if (!((ArrayList) topology.getVlanToMacMap().get(vlanId)).contains(strMac))
                {
                    ((ArrayList) topology.getVlanToMacMap().get(vlanId)).add(strMac);
                }
            }
        }
    }

    public ArrayList<InterfaceVO> getAlReturnPath()
    {
        return alReturnPath;
    }

    public com.melvitro.vo.Router getNatEnabledRouter()
    {
        return natEnabledRouter;
    }

    public void setNatEnabledRouter(com.melvitro.vo.Router natEnabledRouter)
    {
        this.natEnabledRouter = natEnabledRouter;
    }

    /**
     * Returns the key, rewritten to a long form, of the interface on the device named
     * deviceNameOfHrmVO that links into this path. It looks at the device directly across
     * parentInterfaceVO, then at that device's neighbours, then at theirs. Returns "" when
     * parentInterfaceVO has no connected interface or nothing matches. Any exception during the
     * search is printed and the name found so far, normally "", is returned.
     */
    public String searchConnectedInterfaceName(InterfaceVO parentInterfaceVO, String deviceNameOfHrmVO)
    {
        InterfaceVO connectedInterfaceVO = null;
        com.melvitro.vo.Router connectedRouter = null;
        Switch connectedSwitch = null;
        InterfaceVO routerInterfaceVO = null;
        Switch level3ConnectedSwitch = null;
        com.melvitro.vo.Router level3ConnectedRouter = null;
        InterfaceVO switchInterfaceVO = null;
        InterfaceVO level2connectedInterfaceVO = null;
        ArrayList<Device> connectedDeviceList = null;
        InterfaceVO routerConnectedInterfaceVO = null;
        InterfaceVO switchconnectedInterfaceVO = null;

        String interfaceName = "";

        try
        {
            connectedDeviceList = new ArrayList<>();
            connectedInterfaceVO = parentInterfaceVO.getConnectedInterface();
            if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router)
            {
                connectedRouter = (com.melvitro.vo.Router) connectedInterfaceVO.getParentDevice();

                // Here the hostname is matched case-sensitively. The matches on the later hops use
                // equalsIgnoreCase, so a name that differs only in case is not matched at this
                // step.
                if (connectedRouter.getHostname().equals(deviceNameOfHrmVO))
                {
                    // replaceAll replaces every occurrence of each letter, not only the leading
                    // one, so "f0/1" becomes "Fa0/1". None of "Fa", "Gi" or "Et" contains f, g or
                    // e, so the three replacements never rework each other's output.
                    interfaceName = connectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                }
                else
                {
                    Set routerKeys = connectedRouter.getPorts().keySet();
                    Object[] activeRouterKeys = routerKeys.toArray();

                    for (int j = 0; j < activeRouterKeys.length; j++)
                    {
                        routerInterfaceVO = connectedRouter.getPorts(activeRouterKeys[j].toString());
                        routerConnectedInterfaceVO = routerInterfaceVO.getConnectedInterface();

                        if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && routerConnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                        {
                            interfaceName = routerConnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                            return interfaceName;
                        }
                        else
                        {
                            // A neighbour is not queued when its far end is parentInterfaceVO
                            // itself, so the search does not step back onto the starting link.
                            if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && routerConnectedInterfaceVO != parentInterfaceVO)
                                connectedDeviceList.add(routerConnectedInterfaceVO.getParentDevice());
                        }


                    }

                    // The second stage runs only when the first stage found nothing. The first
                    // match wins, and the visiting order follows the HashMap key order of each
                    // device's ports.
                    if (interfaceName.equals("") && connectedDeviceList.size() > 0)
                    {
                        for (Device device : connectedDeviceList)
                        {
                            if (device instanceof com.melvitro.vo.Router)
                            {
                                level3ConnectedRouter = (com.melvitro.vo.Router) device;

                                Set level2ConnectedRouterKeys = level3ConnectedRouter.getPorts().keySet();
                                Object[] activeLevel2ConnectedRouterKeys = level2ConnectedRouterKeys.toArray();

                                for (int j = 0; j < activeLevel2ConnectedRouterKeys.length; j++)
                                {
                                    level2connectedInterfaceVO = level3ConnectedRouter.getPorts(activeLevel2ConnectedRouterKeys[j].toString());
                                    routerConnectedInterfaceVO = level2connectedInterfaceVO.getConnectedInterface();

                                    if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && routerConnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                                    {
                                        interfaceName = routerConnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                                        return interfaceName;
                                    }
                                    else
                                    {
                                        if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && !connectedRouter.getPorts().containsKey(routerConnectedInterfaceVO))
                                            connectedDeviceList.add(routerConnectedInterfaceVO.getParentDevice());
                                    }
                                }

                            }
                            else if (device instanceof Switch)
                            {
                                level3ConnectedSwitch = (Switch) device;
                                Set level2ConnectedSwitchKeys = level3ConnectedSwitch.getPorts().keySet();

                                Object[] activeLevel2ConnectedSwitchKeys = level2ConnectedSwitchKeys.toArray();

                                for (int j = 0; j < activeLevel2ConnectedSwitchKeys.length; j++)
                                {
                                    switchInterfaceVO = level3ConnectedSwitch.getPorts(activeLevel2ConnectedSwitchKeys[j].toString());

                                    switchconnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();

                                    if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && switchconnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                                    {

                                        interfaceName = switchconnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                                        return interfaceName;
                                    }
                                    else
                                    {
                                        if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && !connectedRouter.getPorts().containsKey(switchconnectedInterfaceVO))
                                            connectedDeviceList.add(switchconnectedInterfaceVO.getParentDevice());
                                    }
                                }
                            }

                        }
                    }
                }
            }
            else if (connectedInterfaceVO != null && connectedInterfaceVO.getParentDevice() instanceof Switch)
            {

                connectedSwitch = (Switch) connectedInterfaceVO.getParentDevice();

                if (connectedSwitch.getHostname().equals(deviceNameOfHrmVO))
                {
                    interfaceName = connectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                }
                else
                {

                    Set switchKeys = connectedSwitch.getPorts().keySet();
                    Object[] activeSwitchKeys = switchKeys.toArray();
                    for (int j = 0; j < activeSwitchKeys.length; j++)
                    {
                        switchInterfaceVO = connectedSwitch.getPorts(activeSwitchKeys[j].toString());
                        switchconnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();

                        if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && switchconnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                        {
                            interfaceName = switchconnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                            return interfaceName;
                        }
                        else
                        {
                            if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && switchconnectedInterfaceVO != parentInterfaceVO)
                                connectedDeviceList.add(switchconnectedInterfaceVO.getParentDevice());
                        }


                    }

                    if (interfaceName.equals("") && connectedDeviceList.size() > 0)
                    {
                        for (Device device : connectedDeviceList)
                        {
                            if (device instanceof com.melvitro.vo.Router)
                            {

                                level3ConnectedRouter = (com.melvitro.vo.Router) device;

                                Set level2ConnectedRouterKeys = level3ConnectedRouter.getPorts().keySet();
                                Object[] activeLevel2ConnectedRouterKeys = level2ConnectedRouterKeys.toArray();

                                for (int j = 0; j < activeLevel2ConnectedRouterKeys.length; j++)
                                {
                                    level2connectedInterfaceVO = level3ConnectedRouter.getPorts(activeLevel2ConnectedRouterKeys[j].toString());
                                    routerConnectedInterfaceVO = level2connectedInterfaceVO.getConnectedInterface();

                                    if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && routerConnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                                    {
                                        interfaceName = routerConnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                                        return interfaceName;
                                    }
                                    else
                                    {
                                        if (routerConnectedInterfaceVO != null && routerConnectedInterfaceVO.getParentDevice() != null && !connectedSwitch.getPorts().containsKey(routerConnectedInterfaceVO))
                                            connectedDeviceList.add(routerConnectedInterfaceVO.getParentDevice());
                                    }
                                }

                            }
                            else if (device instanceof Switch)
                            {

                                level3ConnectedSwitch = (Switch) device;
                                Set level2ConnectedSwitchKeys = level3ConnectedSwitch.getPorts().keySet();
                                Object[] activeLevel2ConnectedSwitchKeys = level2ConnectedSwitchKeys.toArray();

                                for (int j = 0; j < activeLevel2ConnectedSwitchKeys.length; j++)
                                {
                                    switchInterfaceVO = level3ConnectedSwitch.getPorts(activeLevel2ConnectedSwitchKeys[j].toString());
                                    switchconnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();

                                    if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && switchconnectedInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase(deviceNameOfHrmVO))
                                    {

                                        interfaceName = switchconnectedInterfaceVO.getMStrKey().replaceAll("f", "Fa").replaceAll("g", "Gi").replaceAll("e", "Et");
                                        return interfaceName;
                                    }
                                    else
                                    {
                                        if (switchconnectedInterfaceVO != null && switchconnectedInterfaceVO.getParentDevice() != null && !connectedSwitch.getPorts().containsKey(switchconnectedInterfaceVO))
                                            connectedDeviceList.add(switchconnectedInterfaceVO.getParentDevice());
                                    }
                                }
                            }

                        }
                    }
                }

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return interfaceName;

    }

    /**
     * Returns the routing-table key, under Ip1's network bucket, of the first route that covers
     * Ip1. Returns "" for an empty Ip1, a missing bucket or no covering route. Routes are visited
     * in HashMap order, so when several routes cover Ip1, prefix length does not decide which key
     * is returned.
     */
    public String retriveSubnet(String Ip1, com.melvitro.vo.Router activeRouter, Topology topology)
    {
        if ("".equals(Ip1))
            return "";

        String classfulNetId = "";
        com.melvitro.command.show.Ip.addConnectedStatic(activeRouter, topology);  //Ping needs a fresh routing table
        RouteVO tmpRoute = null;
        HashMap<String, HashMap<String, RouteVO>> udRouteMap = null;
        HashMap<String, RouteVO> udClasslessRoutes = null;
        udRouteMap = activeRouter.getMudRoutinTablemap();
        String strSubnetId = "";
        String netIdping = "";
        String srtbnetId = "";

        // Validate.getNetwork with a null mask gives the outer map key. Only routes inside that
        // one bucket are examined.
        classfulNetId = Validate.getNetwork(Ip1, null);
        if (udRouteMap.containsKey(classfulNetId))
        {
            udClasslessRoutes = udRouteMap.get(classfulNetId);
            Iterator<String> iterate = udClasslessRoutes.keySet().iterator();
            while (iterate.hasNext())
            {
                strSubnetId = iterate.next();
                tmpRoute = udClasslessRoutes.get(strSubnetId);
                // First test, for routes with an outgoing interface: Ip1 is reduced with that
                // interface's subnet, and the result must equal the route key, ignoring case.
                if (tmpRoute.getMudOutgoing() != null)
                {
                    if (strSubnetId.equalsIgnoreCase(Validate.getNetwork(Ip1, tmpRoute.getMudOutgoing().getSubnet())))
                        return strSubnetId;
                }
                if (!"".equals(Ip1) && !"".equals(tmpRoute.getMstrSubnet()) && tmpRoute.getMstrIp() != null)
                {
                    netIdping = Validate.getNetwork(Ip1, tmpRoute.getMstrSubnet());
                    srtbnetId = Validate.getNetwork(tmpRoute.getMstrIp(), tmpRoute.getMstrSubnet());
                    if (netIdping.equalsIgnoreCase(srtbnetId))
                        return strSubnetId;
                }
            }
        }
        return "";
    }


}
