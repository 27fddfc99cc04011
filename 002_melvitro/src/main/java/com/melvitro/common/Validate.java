/*
 * Static helpers for a network-device CLI simulator. They check typed IPv4 addresses, masks,
 * wildcards, VLAN and OSPF/BGP numbers, expand, compress and mask IPv6 addresses, test DHCP pools
 * and excluded ranges, and compute reachability and ARP propagation over a Topology of Router,
 * Switch and Pc objects. Address helpers split strings on dots and read octets with
 * Integer.parseInt, so several of them throw on malformed text instead of returning false. The
 * topology helpers follow each InterfaceVO's connected interface and its "up" status and protocol
 * strings, and they recurse through switches with a visited set so that rings end. setARPVOtb
 * seeds neighbours' ARP maps under MAC_VLAN keys, and converge floods those entries outward device
 * by device. isABCD records the failing octet in the static wrongPositionIpaddress, which every
 * caller shares.
 */
package com.melvitro.common;

import com.melvitro.command.Ping;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;
import com.melvitro.controller.CLIController;
import com.melvitro.vo.AccessGroupTblVO;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.ExcludedAddressVO;
import com.melvitro.vo.FrameRelayDevicesVO;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceMACAddress;
import com.melvitro.vo.SpanningTreeTable;
import com.melvitro.vo.Vchannel;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Every member is static; the only shared mutable state is wrongPositionIpaddress.
 */
public class Validate implements Serializable {
  /** Index of the octet that failed the last isABCD check */
  public static int wrongPositionIpaddress = 0 ;
  /** Logger instance */
  private static final Logger LOGGER=Logger.getLogger(Validate.class.getName());

  public static boolean octets(String astrIp) {
    String[] lstrArrOctet = astrIp.split("\\.");
    if (lstrArrOctet.length != 4) {
      return false;
    }
    for (int lnLoop = 0; lnLoop < 4; lnLoop++) {
      try {
        int lnOctet = Integer.parseInt(lstrArrOctet[lnLoop]);

        if (lnOctet < 0 || lnOctet > 255) {
          return false;
        }
      } catch (Exception e) {
        // Any non-numeric part lands here and is logged, then the address counts as invalid.
        LOGGER.error(e+e.getMessage());
        return false;
      }
    }
    return true;
  }

  public static boolean isSameSubnet(Device mudActiveDevice){
    String command[] = mudActiveDevice.getCommand();
    String lstrRouterIpAddr = "";
    String lstrRouterNetworkMask =  "";
    String lstrPoolIpAddr = command[2];
    String lstrPoolNetworkMask = command[3];
    @SuppressWarnings("unchecked")
    ArrayList<String> commandList = (ArrayList<String>)mudActiveDevice.ListObject;
    for (String str : commandList) {
      // The router address and mask are the last two space-separated tokens of the first stored
      // command holding an interface "ip address" line. With no such line the result is false.
      if(str.contains("g_interface#ip address")){
        String temp [] = str.split(" ");
        lstrRouterIpAddr = temp[temp.length -2];
        lstrRouterNetworkMask = temp[temp.length -1];
        break;
    }
  }

    if(lstrRouterIpAddr.equals("")){
      return false;
    }
    boolean lbSameSubnet=false;
    // Each side is masked with its own mask through getSubNetwork, so a pool with a wider mask
    // still matches when both masked results coincide.
    if(getSubNetwork(lstrRouterIpAddr, lstrRouterNetworkMask).equalsIgnoreCase(getSubNetwork(lstrPoolIpAddr, lstrPoolNetworkMask))){
      lbSameSubnet=true;
    }
    return lbSameSubnet;
  }

  public static boolean summarizedRoute(String ip , String summary_Ip , String ip_summaryMask ){

    String octetArray [] = ip.split("\\.");

    String summaryOctetArray [] = summary_Ip.split("\\.");
    // Each octet is padded to eight bits by completeIP so that bit i of the two 32-character
    // strings is the same address bit on both sides.
    String summaryOctet1 = completeIP( Integer.toBinaryString( Integer.parseInt(summaryOctetArray[0]) ) );
    String summaryOctet2 = completeIP( Integer.toBinaryString( Integer.parseInt(summaryOctetArray[1]) ) );
    String summaryOctet3 = completeIP( Integer.toBinaryString( Integer.parseInt(summaryOctetArray[2]) ) );
    String summaryOctet4 = completeIP( Integer.toBinaryString( Integer.parseInt(summaryOctetArray[3]) ) );

    String ipOctet1 = completeIP( Integer.toBinaryString( Integer.parseInt(octetArray[0]) ) );
    String ipOctet2 = completeIP( Integer.toBinaryString( Integer.parseInt(octetArray[1]) ) );
    String ipOctet3 = completeIP( Integer.toBinaryString( Integer.parseInt(octetArray[2]) ) );
    String ipOctet4 = completeIP( Integer.toBinaryString( Integer.parseInt(octetArray[3]) ) );

    String ipBits = ipOctet1+ipOctet2+ipOctet3+ipOctet4;
    String summaryBits = summaryOctet1+summaryOctet2+summaryOctet3+summaryOctet4;

    // cnt counts matching bits among the first classfulMask positions; only a full count means the
    // prefixes agree.
    int cnt = 0;
    int classfulMask = getPrefix( ip_summaryMask );

    for( int i = 0 ; i< classfulMask ; i++){
      if( ipBits.charAt(i) == summaryBits.charAt(i)  )
        cnt++ ;
    }

    if( classfulMask == cnt )
      return true;
    else
      return false;
  }

  /**
   * Left-pads with zeros up to eight characters, e.g. "101" becomes "00000101"; a string of eight
   * or more characters comes back unchanged.
   */
  private static String completeIP(String binary) {
    String res = "" ;
    for( int i= 0 ; i < 8-binary.length() ; i++){
      res = "0"+res;
    }
    return res+binary;
  }

  /**
   * Decides whether the PC can reach the router. An IPv6 address on g0/0, g0/1 or the PC port
   * selects a switch-level check of the PC's and router's LAN switches. IPv6 on a serial port
   * hands the check to the neighbouring router. Otherwise an IPv4 ping runs through
   * Ping.isreachablePc. The router needs ports g0/0, g0/1, s0/0/0 and s0/0/1 and the PC needs port
   * "00", since getPorts results are used without null checks.
   */
  public static boolean checkRouterConnectivity(Router mudActiveRouter,Pc mudActiveDevice,Topology mudTopology) {
    boolean isIpv6enabled=false;
    if(mudActiveRouter.getPorts("g0/0").getIpv6Info() != null || mudActiveRouter.getPorts("g0/1").getIpv6Info() != null || mudActiveDevice.getPorts("00").getIpv6Info() != null )          {
      // The port at the far end of the PC's cable must be neither down nor administratively down.
      // The PC port needs a connected interface here, even when only the router has IPv6.
      if(mudActiveDevice.getPorts("00").getConnectedInterface().getStatus().equalsIgnoreCase("down") || mudActiveDevice.getPorts("00").getConnectedInterface().getStatus().equalsIgnoreCase("administratively down")){
        return false;
      }
      // A PC cabled straight to a router port reaches that router only.
      if(!(mudActiveDevice.getPorts("00").getConnectedInterface().getParentDevice() instanceof Switch)){
        // Identity comparison: true only when the very Router object on the other end of the cable
        // is the one being asked about.
        return mudActiveDevice.getPorts("00").getConnectedInterface().getParentDevice() == mudActiveRouter;
      }
      Switch pcToSwitch = (Switch)mudActiveDevice.getPorts("00").getConnectedInterface().getParentDevice();
      Switch routerSwitch1 = null;
      Switch routerSwitch2 = null;
      boolean isReachable=false;

      // A router port counts only with IPv6 data, a cable and a switch at the far end. If that
      // far-end switch port is down, the whole check fails at once, even when the other Gigabit
      // port might reach.
      if(mudActiveRouter.getPorts("g0/0").getIpv6Info() != null && mudActiveRouter.getPorts("g0/0").getConnectedInterface() != null && mudActiveRouter.getPorts("g0/0").getConnectedInterface().getParentDevice() instanceof Switch){
        routerSwitch1 = (Switch)mudActiveRouter.getPorts("g0/0").getConnectedInterface().getParentDevice();
        if(mudActiveRouter.getPorts("g0/0").getConnectedInterface().getStatus().equalsIgnoreCase("down") || mudActiveRouter.getPorts("g0/0").getConnectedInterface().getStatus().equalsIgnoreCase("administratively down")){
          return false;
        }
      }
      if(mudActiveRouter.getPorts("g0/1").getIpv6Info() != null && mudActiveRouter.getPorts("g0/1").getConnectedInterface() != null && mudActiveRouter.getPorts("g0/1").getConnectedInterface().getParentDevice() instanceof Switch){
        routerSwitch2 = (Switch)mudActiveRouter.getPorts("g0/1").getConnectedInterface().getParentDevice();
        if(mudActiveRouter.getPorts("g0/1").getConnectedInterface().getStatus().equalsIgnoreCase("down") || mudActiveRouter.getPorts("g0/1").getConnectedInterface().getStatus().equalsIgnoreCase("administratively down")){
          return false;
        }
      }
      // g0/1's switch is tried only when g0/0's switch did not lead to the PC's switch;
      // checkSwitchConnectivityForIpv6 returns true at once when both are the same switch.
      if(routerSwitch1 != null){
        isReachable = checkSwitchConnectivityForIpv6(pcToSwitch,routerSwitch1,mudTopology);
      }
      if(routerSwitch2 != null && !isReachable){
        isReachable= checkSwitchConnectivityForIpv6(pcToSwitch,routerSwitch2,mudTopology);
      }
      isIpv6enabled=true;
      return isReachable;
    }
    else if(mudActiveRouter.getPorts("s0/0/0").getIpv6Info() != null || mudActiveRouter.getPorts("s0/0/1").getIpv6Info() != null || mudActiveDevice.getPorts("00").getIpv6Info() != null ){
      // IPv6 serial link to a reachable router: continue the check from that router
      if(mudActiveRouter.getPorts("s0/0/0").getIpv6Info() != null && mudActiveRouter.getPorts("s0/0/0").getConnectedInterface().getParentDevice() instanceof Router){
        // A non-null interface means the neighbour on the serial link answers this router. The
        // same question is then asked from that neighbour with the same PC, so a chain of IPv6
        // serial links is followed one router per call.
        InterfaceVO vlanIV = checkRouterConnectivityForIpv6((Router)mudActiveRouter.getPorts("s0/0/0").getConnectedInterface().getParentDevice(),mudActiveRouter,mudTopology);

        if(vlanIV != null){
          return checkRouterConnectivity((Router)mudActiveRouter.getPorts("s0/0/0").getConnectedInterface().getParentDevice(),mudActiveDevice,mudTopology);
        }
      }
       // s0/0/1 is tried only when s0/0/0 lacked IPv6, faced no router, or its neighbour did not
       // answer.
       if(mudActiveRouter.getPorts("s0/0/1").getIpv6Info() != null && mudActiveRouter.getPorts("s0/0/1").getConnectedInterface().getParentDevice() instanceof Router){
        InterfaceVO vlanIV = checkRouterConnectivityForIpv6((Router)mudActiveRouter.getPorts("s0/0/1").getConnectedInterface().getParentDevice(),mudActiveRouter,mudTopology);
        if(vlanIV != null){
        return checkRouterConnectivity((Router)mudActiveRouter.getPorts("s0/0/1").getConnectedInterface().getParentDevice(),mudActiveDevice,mudTopology);
        }
      }
    }
    // IPv4 path, reached when neither IPv6 branch returned.
    if(!isIpv6enabled){
      String lstrRouterIpAddr = "";
      String lstrRouterNetworkMask =  "";
      boolean isReachable=false;
      boolean isApipaSet=false;
      boolean checkTempIpAssignment=false;
      boolean checkTempSubnetAssignment=false;

      // The address of g0/0 is used when it faces a switch, else that of g0/1 when it does.
      if (mudActiveRouter.getPorts().get("g0/0").getConnectedInterface() != null && mudActiveRouter.getPorts().get("g0/0").getConnectedInterface().getParentDevice() instanceof Switch) {
          lstrRouterIpAddr  = mudActiveRouter.getPorts().get("g0/0").getIp();
      } else
    	if (mudActiveRouter.getPorts().get("g0/1").getConnectedInterface() != null) {
    	  if (mudActiveRouter.getPorts().get("g0/1").getConnectedInterface().getParentDevice() instanceof Switch) {
          lstrRouterIpAddr  = mudActiveRouter.getPorts().get("g0/1").getIp();
        }
      }
      // When neither Gigabit port faces a switch, the variable still holds its initial literal,
      // and the active interface's address is used instead.
      if(lstrRouterIpAddr == ""){
    	lstrRouterIpAddr = mudActiveRouter.getActiveInterface().getIp();
      }

      // The mask always comes from the active interface, even when the address was taken from g0/0
      // or g0/1.
      lstrRouterNetworkMask = mudActiveRouter.getActiveInterface().getSubnet();

      // Ping is built with this flag true whenever a PC is given.
      boolean bIsDhcpServices = false;
      if(mudActiveDevice != null){
        bIsDhcpServices = true;
      }

      Ping lobjPing = new Ping(mudActiveRouter,bIsDhcpServices,mudTopology);
      // lobjIV is the PC's own port object, so the temporary values below are written into the
      // live topology until they are restored.
      InterfaceVO lobjIV = mudActiveDevice.getPorts("00");
      String lstrCurrentIP = lobjIV.getIp();
      String lstrCurrentSubnetMask= lobjIV.getSubnet();
      // An address containing "169.254." counts as self-assigned and is replaced for the test just
      // like an empty one.
      if(lobjIV.getIp().contains("169.254.")){
        isApipaSet=true;
      }
      if((lobjIV.getIp() == "" || isApipaSet) && !lstrRouterIpAddr.equals("")){
        lobjIV.setIp(getNextIpAddress(lstrRouterIpAddr));
        checkTempIpAssignment=true;
      }
      // A missing PC mask is borrowed from the router's active interface for the same test.
      if((lobjIV.getSubnet() == "" || isApipaSet)){
        lobjIV.setSubnet(lstrRouterNetworkMask);
        checkTempSubnetAssignment=true;
      }
      // A fresh visited-device set and path list are passed so each check starts from a clean
      // walk; the router's own ARP map and hostname go with them.
      isReachable = lobjPing.isreachablePc(mudActiveDevice,lstrRouterIpAddr,new HashSet<Device>(),new ArrayList<>(),mudActiveRouter.getHmArpVO(),mudActiveRouter.getHostname(),mudTopology);
      // The lent address and mask are put back after the ping, whatever its result, so the check
      // leaves the PC's configuration as it found it.
      if(checkTempIpAssignment){
        lobjIV.setIp(lstrCurrentIP);
      }
      if(checkTempSubnetAssignment){
        lobjIV.setSubnet(lstrCurrentSubnetMask);
      }
      return isReachable;
    }
    return false;
  }

  /**
   * Returns true if both switches are the same one, or if the first switch has an up link to a Pc,
   * the second switch has an up link to a router and the link between the two switches is up
   * on both sides; otherwise returns false.
   */ 
  public static boolean checkSwitchConnectivityForIpv6(Switch pcToSwitch, Switch rtrSwitch,Topology mudTopology){
    boolean isReachable=false;
    boolean pcToSwtchLink = false;
    boolean routerToSwitch =false;
    String aip = "";
    // Placeholder interfaces let the final status checks run even when no port links the two
    // switches; their starting status comes from InterfaceVO's constructor.
    InterfaceVO pcSwtchintf = new InterfaceVO(mudTopology);
    InterfaceVO swtchPcIntf = new InterfaceVO(mudTopology);
    // The same device name, compared ignoring case, means the PC and the router share a switch.
    if(pcToSwitch.getMstrDeviceName().equalsIgnoreCase(rtrSwitch.getMstrDeviceName())){
      return true;
    }
    for( Iterator Itr = pcToSwitch.getPorts().keySet().iterator(); Itr.hasNext();) {
      InterfaceVO intf = pcToSwitch.getPorts().get(Itr.next());
      if(intf.getMstrConnectedToDevice() != null){
        // A PC neighbour is recognised by its class name containing "Pc"; both ends of that port
        // must be up.
        if(intf.getConnectedInterface() != null && intf.getConnectedInterface().getParentDevice().getClass().getCanonicalName().contains("Pc") && intf.getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")){
          aip = intf.getIp();
          pcToSwtchLink = true;
        }
        // The inter-switch port is found by the neighbour's device name. Only a direct cable
        // between the two switches is considered, and with several such ports the last one
        // iterated wins.
        if(intf.getMstrConnectedToDevice().equalsIgnoreCase(rtrSwitch.getMstrDeviceName())){
          pcSwtchintf = intf;
        }
      }
    }
    for( Iterator Itr = rtrSwitch.getPorts().keySet().iterator(); Itr.hasNext();) {
      InterfaceVO intf = rtrSwitch.getPorts().get(Itr.next());
      if(intf.getMstrConnectedToDevice() != null){
        // A router neighbour is recognised by a device name starting with "R"; the port and its
        // far end must both be up.
        if(intf.getMstrConnectedToDevice().startsWith("R") && intf.getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")){
          routerToSwitch = true;

        }
        if(intf.getMstrConnectedToDevice().equalsIgnoreCase(pcToSwitch.getMstrDeviceName())){
          swtchPcIntf = intf;
        }
      }
    }
    // Reachable only with an up PC port on the first switch, an up router port on the second, and
    // the direct link between them up on both sides.
    if (pcToSwtchLink && routerToSwitch) {      
        if (pcSwtchintf.getStatus().equalsIgnoreCase("up")
                && swtchPcIntf.getStatus().equalsIgnoreCase("up")) {
          
            isReachable = true;        
        }
    }
    return isReachable;
  }

  /**
   * Picks on each router the first port, in map iteration order, that is up/up and has an up/up
   * far end facing the other router or a device whose name starts with "S". A direct link is
   * accepted at once; otherwise both chosen ports must lead to switches joined as
   * checkSwitchConnectivityForIpv6 requires. Returns pingTargetRouter's chosen port when
   * reachable, null otherwise.
   */
  public static InterfaceVO checkRouterConnectivityForIpv6(Router mudActiveDevice, Router pingTargetRouter, Topology mudTopology){
    boolean isReachable=false;
    boolean activeDeviceToSwitch =false;
    boolean pingTargetDeviceToSwitch =false;
    InterfaceVO activeDeviceintf = new InterfaceVO(mudTopology);
    InterfaceVO pingTargetDeviceintf = new InterfaceVO(mudTopology);


    for( Iterator Itr = mudActiveDevice.getPorts().keySet().iterator(); Itr.hasNext();) {
      InterfaceVO intf = mudActiveDevice.getPorts().get(Itr.next());
   if(intf.getStatus().equalsIgnoreCase("up")&& intf.getProtocolStatus().equalsIgnoreCase("up")){
      // The loop stops at the first qualifying port, so a switch-facing port met before the direct
      // link is chosen instead of it.
      if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().equalsIgnoreCase(pingTargetRouter.getMstrDeviceName())){
          if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
          activeDeviceintf = intf;
          break;
        }
      }
        if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().startsWith("S")){
          if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
          activeDeviceintf = intf;
          break;
        }
      }
   }
    }
    for( Iterator Itr = pingTargetRouter.getPorts().keySet().iterator(); Itr.hasNext();) {
      InterfaceVO intf = pingTargetRouter.getPorts().get(Itr.next());
   if(intf.getStatus().equalsIgnoreCase("up")&& intf.getProtocolStatus().equalsIgnoreCase("up")){

      if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().equalsIgnoreCase(mudActiveDevice.getMstrDeviceName())){
          if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
          pingTargetDeviceintf = intf;
          break;
        }
      }
        if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().startsWith("S")){
          if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
          pingTargetDeviceintf = intf;
          break;
        }
      }
   }
    }
      // Direct case: the target's chosen port faces the active router and both chosen ports are
      // up.
      if(activeDeviceintf.getStatus().equalsIgnoreCase("up") && pingTargetDeviceintf.getStatus().equalsIgnoreCase("up") && pingTargetDeviceintf.getMstrConnectedToDevice().equalsIgnoreCase(mudActiveDevice.getMstrDeviceName())){
        isReachable = true;
      }
      if(!isReachable){
        // If either chosen port faces a device whose name lacks "S", the switch path is not tried;
        // otherwise it needs all four ends up.
        if(activeDeviceintf.getMstrConnectedToDevice() != null && pingTargetDeviceintf.getMstrConnectedToDevice() != null && (!activeDeviceintf.getMstrConnectedToDevice().contains("S") || !pingTargetDeviceintf.getMstrConnectedToDevice().contains("S"))){
            activeDeviceToSwitch =false;
          pingTargetDeviceToSwitch =false;
      }
      else if(activeDeviceintf.getStatus().equalsIgnoreCase("up")&& activeDeviceintf.getConnectedInterface().getStatus().equalsIgnoreCase("up")&& pingTargetDeviceintf.getStatus().equalsIgnoreCase("up")&& pingTargetDeviceintf.getConnectedInterface().getStatus().equalsIgnoreCase("up")){
        activeDeviceToSwitch = true;
       pingTargetDeviceToSwitch = true;
      }
      if (activeDeviceToSwitch && pingTargetDeviceToSwitch) {
        // These casts rely on names containing "S" belonging to Switch objects.
        Switch rtrSwitch1=(Switch) activeDeviceintf.getConnectedInterface().getParentDevice() ;
      Switch rtrSwitch2=(Switch) pingTargetDeviceintf.getConnectedInterface().getParentDevice() ;

      isReachable = checkSwitchConnectivityForIpv6(rtrSwitch1, rtrSwitch2, mudTopology);

      }
      }
    if(isReachable){
      return pingTargetDeviceintf;
    }
    return null;
  }

  /**
   * Finds the router serving a PC. If the device at the other end of the PC's cable is a router,
   * that router is returned. Otherwise a router cabled to the PC's switch is used, and failing
   * that, a router whose Gigabit MAC appears in that switch's ARP map. The PC's port "00" must
   * have a connected interface, and a non-router neighbour is cast to Switch.
   */
  public static Router getConnectedRouter(Pc pc, Topology mudTopology){
    Router lobjRouter = null;
    InterfaceVO pcIntf = pc.getPorts("00");
    Switch pcSwitch = null;
    if(pcIntf.getConnectedInterface().getParentDevice() instanceof Router){
       return (Router) pcIntf.getConnectedInterface().getParentDevice();
    }
    if(pcIntf.getConnectedInterface().getParentDevice()!= null){
       pcSwitch = (Switch) pcIntf.getConnectedInterface().getParentDevice();
    }

    // Every port is scanned; with several router neighbours the last one in iteration order is
    // kept.
    for(Iterator<String> swPortItr = pcSwitch.getPorts().keySet().iterator();swPortItr.hasNext();){
      String key = swPortItr.next();
      if(pcSwitch.getPorts(key).getConnectedInterface() != null && pcSwitch.getPorts(key).getConnectedInterface().getParentDevice() instanceof Router){
        lobjRouter = (Router)pcSwitch.getPorts(key).getConnectedInterface().getParentDevice();
      }
    }

    // With no router cabled to the switch, the MAC part of the switch's ARP keys (MAC_VLAN) is matched
    // against every router's g0/0 and g0/1, and the first match is returned. Null if nothing matches.
    if(lobjRouter == null){
      for(Iterator<String> swKeysItr = pcSwitch.getHmArpVO().keySet().iterator();swKeysItr.hasNext();){
            String arpKey = swKeysItr.next();
            boolean isfound = false;
            for(Router rtr :mudTopology.getRouters()){
              if(arpKey.split("_")[0].equalsIgnoreCase(rtr.getPorts("g0/0").getMstrMAC()) || arpKey.split("_")[0].equalsIgnoreCase(rtr.getPorts("g0/1").getMstrMAC())){
                lobjRouter = rtr;
                isfound = true;
                break;
              }
            }
            if(isfound){
              return lobjRouter;
            }
      }
    }
    return lobjRouter;
  }

  /**
   * The device at the far end of the PC's cable, cast to Switch; a router there throws
   * ClassCastException, and the PC port must have a connected interface.
   */
  public static Switch getConnectedSwitch(Pc pc){
    Switch lobjSwitch = null;
    InterfaceVO pcIntf = pc.getPorts("00");
    if(pcIntf.getConnectedInterface().getParentDevice()!= null){
       lobjSwitch = (Switch) pcIntf.getConnectedInterface().getParentDevice();
    }
    return lobjSwitch;
  }
  public static boolean isDhcpIpAssignable(Router lRouter, String ipToAssign, Topology mudTopology){
    boolean lblank = true;
    /***********Checking primary and secondary IP of Router Interfaces************/
    for(Router rtr:mudTopology.getRouters()){
      Iterator<String> rtrIntfItr = rtr.getPorts().keySet().iterator();

      while(rtrIntfItr.hasNext()){
        String key = rtrIntfItr.next();
        if(rtr.getPorts().get(key).getIp().equalsIgnoreCase(ipToAssign) || rtr.getPorts().get(key).getIpSecondaryAddress().equalsIgnoreCase(ipToAssign)){
          lblank = false;
        }
    }}

    /*****Getting IP of Switches*********/
    for(Switch sw:mudTopology.getSwitches()){
      Iterator<String> swIntfItr = sw.getPorts().keySet().iterator();
      while(swIntfItr.hasNext()){
        String key = swIntfItr.next();
        if(sw.getPorts().get(key).getIp().equalsIgnoreCase(ipToAssign)){
          lblank = false;
        }
      }
    }

    /*****Getting IP of PC*********/
    for(Pc pc:mudTopology.getPcs()){
      if(pc.getPorts("00").getIp().equalsIgnoreCase(ipToAssign)){
        lblank = false;
      }
    }

    // Only lRouter's own excluded-address list is consulted, not those of other routers.
    if(isIpInExcludedAddressList(lRouter,ipToAssign)){
      lblank = false;
    }

    return lblank;

  }
  /**
   * True only when ipa equals low and ipb equals high octet by octet, so an excluded range is
   * matched exactly. Only ipa and ipb go through isABCD; low and high are parsed directly, so
   * malformed bounds throw NumberFormatException.
   */
  public static boolean isTwoInExcludedExactRange(String low, String high,String ipa,String ipb) {
      boolean rangecheck = false;
      if(isABCD(ipa) && isABCD(ipb))
      {
        if (ipa.substring( 0, 1).equals(".")
            || ipa.substring(ipa.length() - 1).equals("."))
            rangecheck = false;
          if (ipb.substring( 0, 1).equals(".")
              || ipb.substring(ipb.length() - 1).equals("."))
            rangecheck = false;

          if (low.substring( 0, 1).equals(".")
              || low.substring(low.length() - 1).equals("."))
            rangecheck = false;
          if (high.substring( 0, 1).equals(".")
              || high.substring(high.length() - 1).equals("."))
            rangecheck = false;


          String oct1[] = ipa.split("\\.");
          String oct2[] = ipb.split("\\.");
          String octl[] = low.split("\\.");
          String octh[] = high.split("\\.");
        if(Integer.parseInt(oct1[0])  ==  Integer.parseInt(octl[0])   && Integer.parseInt(oct1[1])   ==  Integer.parseInt(octl[1])  &&  Integer.parseInt(oct1[2])    ==    Integer.parseInt(octl[2])   && Integer.parseInt(oct1[3]) == Integer.parseInt(octl[3]) && Integer.parseInt(oct2[0]) == Integer.parseInt(octh[0]) && Integer.parseInt(oct2[1]) == Integer.parseInt(octh[1]) && Integer.parseInt(oct2[2]) == Integer.parseInt(octh[2]) && Integer.parseInt(oct2[3]) == Integer.parseInt(octh[3]))
          rangecheck =true;
      }
      return rangecheck;
  }


	public static boolean isLowerALreadyExisted(String ipToCheck, String lowerExcludeIp) {
		boolean flag = false;
		if (isABCD(ipToCheck) && isABCD(lowerExcludeIp)) {

			if (ipToCheck.substring(0, 1).equals(".") || ipToCheck.substring(ipToCheck.length() - 1).equals(".")) {
				flag = false;
			}

			if (lowerExcludeIp.substring(0, 1).equals(".")
					|| lowerExcludeIp.substring(lowerExcludeIp.length() - 1).equals(".")) {
				flag = false;
			}
			String[] ipToCheckArray = ipToCheck.split("\\.");
			String[] lowerExcludeIpArray = lowerExcludeIp.split("\\.");

			if ((Integer.parseInt(ipToCheckArray[0]) == Integer.parseInt(lowerExcludeIpArray[0]))
					&& (Integer.parseInt(ipToCheckArray[1]) == Integer.parseInt(lowerExcludeIpArray[1]))
					&& (Integer.parseInt(ipToCheckArray[2]) == Integer.parseInt(lowerExcludeIpArray[2]))
					&& (Integer.parseInt(ipToCheckArray[3]) == Integer.parseInt(lowerExcludeIpArray[3]))) {
				flag = true;
			}

		}

		return flag;
	}

	/**
	 * First octet must be 1-223 and the other three octets 0-255.
	 * 
	 * @param IP Address
	 * @return boolean true = Valid Ip for Exclude Range
	 */

	public static boolean isValidLowerIpForExcludeRange(String abcd) {

		boolean flag = false;
		if (isABCD(abcd)) {

			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				flag = false;
			}

			String[] arr = abcd.split("\\.");
			if (Integer.parseInt(arr[0]) >= 1 && Integer.parseInt(arr[0]) <= 223) {
				if (Integer.parseInt(arr[1]) >= 0 && Integer.parseInt(arr[1]) <= 255) {
					if (Integer.parseInt(arr[2]) >= 0 && Integer.parseInt(arr[2]) <= 255) {
						if ((Integer.parseInt(arr[3]) >= 0 && Integer.parseInt(arr[3]) <= 255)) {
							flag = true;
						}
					}
				}
			}
		}

		return flag;

	}

	/**
	 * Scans the router's excluded entries in order and stops at the first hit. An entry with both
	 * ends tests the inclusive range, one with only a low end tests equality, and one with neither
	 * is skipped. An empty list gives false.
	 */
	public static boolean isIpInExcludedAddressList(Router mudActiveRouter, String ip) {
		boolean flag = false;
		for (int i = 0; i < mudActiveRouter.getExcludedIpRangeList().size(); i++) {
			ExcludedAddressVO addressVO = mudActiveRouter.getExcludedIpRangeList().get(i);
			if (addressVO.getExcludeIpLowAddress() != null && addressVO.getExcludeIpHighAddress() != null) {
				flag = Validate.checkIpValidInExcludedList(addressVO.getExcludeIpLowAddress(),
						addressVO.getExcludeIpHighAddress(), ip);
			} else {
				if (addressVO.getExcludeIpLowAddress() != null) {
					flag = Validate.isIpEqualToLowerExcludedAddress(ip, addressVO.getExcludeIpLowAddress());
				}
			}
			if (flag) {
				break;
			}

		}
		return flag;
	}

	/**
	 * Numeric equality of two valid addresses; a leading or trailing dot on either gives false
	 * before parsing.
	 */
	public static boolean isIpEqualToLowerExcludedAddress(String ipToCheck, String low) {
		boolean flag = false;
		if (isABCD(ipToCheck) && isABCD(low)) {

			if (low.substring(0, 1).equals(".") || low.substring(low.length() - 1).equals(".")) {
				return false;
			}

			if (ipToCheck.substring(0, 1).equals(".") || ipToCheck.substring(ipToCheck.length() - 1).equals(".")) {
				return false;
			}
			String[] lowArr = low.split("\\.");
			String[] ipTocheck = ipToCheck.split("\\.");

			if ((Integer.parseInt(lowArr[0]) == Integer.parseInt(ipTocheck[0]))
					&& (Integer.parseInt(lowArr[1]) == Integer.parseInt(ipTocheck[1]))
					&& (Integer.parseInt(lowArr[2]) == Integer.parseInt(ipTocheck[2]))
					&& (Integer.parseInt(lowArr[3]) == Integer.parseInt(ipTocheck[3]))) {
				flag = true;
			}

		}
		return flag;
	}

	public static boolean checkIpValidInExcludedList(String low, String high, String ipToCheck) {
		boolean flag = false;
		if (isABCD(ipToCheck) && isABCD(low) && isABCD(high)) {

			if (low.substring(0, 1).equals(".") || low.substring(low.length() - 1).equals(".")) {
				return false;
			}

			if (high.substring(0, 1).equals(".") || high.substring(high.length() - 1).equals(".")) {
				return false;
			}

			if (ipToCheck.substring(0, 1).equals(".") || ipToCheck.substring(ipToCheck.length() - 1).equals(".")) {
				return false;
			}
			String[] lowArr = low.split("\\.");
			String[] highArr = high.split("\\.");
			String[] ipTocheck = ipToCheck.split("\\.");

			if (ipToLong(lowArr) <= ipToLong(ipTocheck) && ipToLong(ipTocheck) <= ipToLong(highArr)) {
				flag = true;
			}

		}
		return flag;
	}

	/**
	 * First octet must be 1-223 and the other three octets 0-255; 1.0.0.0 is
	 * rejected.
	 * 
	 * @param IP Address
	 * @return boolean true = Valid Ip for Exclude Range
	 * 
	 */

	public static boolean isValidHigherIpForExcludeRange(String abcd) {

		boolean flag = false;
		if (isABCD(abcd)) {

			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				flag = false;
			}

			String[] arr = abcd.split("\\.");

			if (!abcd.equals("1.0.0.0")) {
				if (Integer.parseInt(arr[0]) >= 1 && Integer.parseInt(arr[0]) <= 223) {
					if (Integer.parseInt(arr[1]) >= 0 && Integer.parseInt(arr[1]) <= 255) {
						if (Integer.parseInt(arr[2]) >= 0 && Integer.parseInt(arr[2]) <= 255) {
							if ((Integer.parseInt(arr[3]) >= 0 && Integer.parseInt(arr[3]) <= 255)) {
								flag = true;
							}
						}
					}
				}
			}
		}

		return flag;

	}

	public static boolean islowerIpSmallerThanHigherIp(String low, String high) {
		boolean flag = false;
		if (isABCD(low) && isABCD(high)) {

			if (low.substring(0, 1).equals(".") || low.substring(low.length() - 1).equals(".")) {
				return false;
			}

			if (high.substring(0, 1).equals(".") || high.substring(high.length() - 1).equals(".")) {
				return false;
			}

			String[] lowArr = low.split("\\.");
			String[] highArr = high.split("\\.");

			if (ipToLong(lowArr) <= ipToLong(highArr)) {
				flag = true;
			}
		}

		return flag;
	}

	private static long ipToLong(String[] arr) {
		long value = 0;
		for (int i = 0; i < 4; i++) {
			value = (value << 8) | Integer.parseInt(arr[i]);
		}
		return value;
	}

	public static boolean islowerAndHighterSame(String low, String high) {
		boolean flag = false;
		if (isABCD(low) && isABCD(high)) {

			if (low.substring(0, 1).equals(".") || low.substring(low.length() - 1).equals(".")) {
				return false;
			}

			if (high.substring(0, 1).equals(".") || high.substring(high.length() - 1).equals(".")) {
				return false;
			}

			String[] lowArr = low.split("\\.");
			String[] highArr = high.split("\\.");

			if ((Integer.parseInt(lowArr[0]) == Integer.parseInt(highArr[0]))
					&& (Integer.parseInt(lowArr[1]) == Integer.parseInt(highArr[1]))
					&& (Integer.parseInt(lowArr[2]) == Integer.parseInt(highArr[2]))
					&& (Integer.parseInt(lowArr[3]) == Integer.parseInt(highArr[3]))) {
				flag = true;
			}

		}
		return flag;
	}

	/**
	 * This function checks whether the mask entered for given class is valid or
	 * not.
	 * 
	 * 
	 * @param[in] nClass - Class for which the mask is to be validated.
	 * @param[in] strMask - Mask string in the form of <oct1>.<oct2>.<oct3>.<oct4>
	 * @return boolean - The control flow of function returns true if the mask
	 *         validation is successful else false.
	 * 
	 */
	public static boolean classfullMask(int nClass, String strMask) {
		int nLoop = 0;
		String[] strArrOctet = strMask.split("\\.");
		int[] nArrOctet = new int[4];

		if (4 != strArrOctet.length) {
			return false;
		}
		for (; nLoop < 4; nLoop++) {
			try {
				int value = Integer.parseInt(strArrOctet[nLoop]);
				if (value < 0 || value > 255) {
					return false;
				}
				nArrOctet[nLoop] = value;
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				return false;
			}

		}
		if ((nClass >= 1 && nClass <= 126) && (nArrOctet[0] != 255)) {
			return false;
		}
		if ((nClass >= 128 && nClass <= 191) && (nArrOctet[1] != 255)) {
			return false;
		}
		if ((nClass >= 192 && nClass <= 223) && (nArrOctet[2] != 255)) {
			return false;
		}
		if (nClass >= 224) {
			return false;
		}
		return true;
	}

	/**
	 * This function checks whether two networks, each with its own mask, give the
	 * same network address.
	 * 
	 * @param[in] addressToCheck - Address of the first network.
	 * @param[in] netmask - Mask of the first network.
	 * @param[in] ipToExclusion - Address of the second network.
	 * @param[in] snetmask - Mask of the second network.
	 * @return true if both masked addresses are equal, else false.
	 * 
	 */
	public static boolean inSameNetwork(String addressToCheck, String netmask, String ipToExclusion, String snetmask) {

		// Both addresses must pass octets and classfullMask with their own masks before the
		// network parts are compared; the class is read from the text before the first dot.
		if (!octets(addressToCheck)) {
			return false;
		}
		if (!(classfullMask(Integer.parseInt(addressToCheck.substring(0, addressToCheck.indexOf('.'))), netmask))) {
			/*
			 * A mask that fails the classful check is rejected.
			 */
			return false;
		}
		if (!octets(ipToExclusion)) {
			return false;
		}
		if (!(classfullMask(Integer.parseInt(ipToExclusion.substring(0, ipToExclusion.indexOf('.'))), snetmask))) {
			/*
			 * A mask that fails the classful check is rejected.
			 */
			return false;
		}
		String[] strArrMask1 = netmask.split("\\.");
		String[] strArrNetwork1 = addressToCheck.split("\\.");

		String[] strArrMask2 = snetmask.split("\\.");
		String[] strArrNetwork2 = ipToExclusion.split("\\.");

		for (int nLoop = 0; nLoop < 4; nLoop++) {
			if ((Integer.parseInt(strArrMask1[nLoop]) & Integer.parseInt(strArrNetwork1[nLoop]))
					!= (Integer.parseInt(strArrMask2[nLoop]) & Integer.parseInt(strArrNetwork2[nLoop]))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * First octet of the start address must be 1-223 and the other three octets
	 * 0-255, and the mask must be a valid DHCP subnet mask.
	 * 
	 * @param startIpAddress start address of the pool
	 * @param subnetMask subnet mask of the pool
	 * @return boolean true = valid address and mask
	 */

	public static boolean validateIpAndMaskforDhcp(String startIpAddress, String subnetMask) {
		// No length check: fewer than four parts in either string throws
		// ArrayIndexOutOfBoundsException.
		String[] networkAddress = startIpAddress.split("\\.");
		String[] maskIpStr = subnetMask.split("\\.");
		boolean validIpAndMask = false;

		int aaOctact1 = Integer.parseInt(networkAddress[0]);
		int aaOctact2 = Integer.parseInt(networkAddress[1]);
		int aaOctact3 = Integer.parseInt(networkAddress[2]);
		int aaOctact4 = Integer.parseInt(networkAddress[3]);

		if (aaOctact1 >= 1 && aaOctact1 <= 223) {
			if (aaOctact2 >= 0 && aaOctact2 <= 255) {
				if (aaOctact3 >= 0 && aaOctact3 <= 255) {
					if ((aaOctact4 >= 0 && aaOctact4 <= 255)) {
						aaOctact1 = Integer.parseInt(maskIpStr[0]);
						aaOctact2 = Integer.parseInt(maskIpStr[1]);
						aaOctact3 = Integer.parseInt(maskIpStr[2]);
						aaOctact4 = Integer.parseInt(maskIpStr[3]);
						// The outcome rests on the address octets being in range (first 1-223,
						// others 0-255) and on isValidSubnetDHCPMask accepting the mask text.
						if (isValidSubnetDHCPMask(subnetMask) == true) {
							validIpAndMask = true;
						}
					}
				}
			}
		}
		return validIpAndMask;

	}

	public static String getLastIpAddress(String startIpAddress, String subnetMask) {
		
		String[] ArrStartIp = startIpAddress.split("\\.");
		String[] maskIpStr = subnetMask.split("\\.");
		
		StringBuffer endIpStr = new StringBuffer();
		// ArrEndIp is the same array as ArrStartIp; each index is read before it is overwritten,
		// so the in-place update gives the same result.
		String[] ArrEndIp = ArrStartIp;
		
		String endIpAddress = null;

		for (int i = 0; i < maskIpStr.length; i++) {
			if (Integer.parseInt(maskIpStr[i]) == 0) {
				ArrEndIp[i] = "255";
			} else if (Integer.parseInt(maskIpStr[i]) != 255) {
				ArrEndIp[i] = Integer.toString(Integer.parseInt(ArrStartIp[i]) | (255 - Integer.parseInt((maskIpStr[i]))));
			} else if (Integer.parseInt(maskIpStr[i]) == 255) {
				ArrEndIp[i] = ArrStartIp[i];
			}

			if (i != maskIpStr.length - 1) {
				endIpStr.append(ArrEndIp[i] + ".");
			} else {
				endIpStr.append(ArrEndIp[i]);
			}

		}
		endIpAddress = endIpStr.toString();

		return endIpAddress;

	}

	public static String getNextIpAddress(String ipAddress) {
		String delims = "\\.";
		String[] tokens = ipAddress.split(delims);
		int item;
		int aaOctact1 = Integer.parseInt(tokens[0]);
		int aaOctact2 = Integer.parseInt(tokens[1]);
		int aaOctact3 = Integer.parseInt(tokens[2]);
		int aaOctact4 = Integer.parseInt(tokens[3]);
		if (aaOctact1 >= 0 && aaOctact1 <= 255) {
			if (aaOctact2 >= 0 && aaOctact2 <= 255) {
				if (aaOctact3 >= 0 && aaOctact3 <= 255) {
					if ((aaOctact4 >= 0 && aaOctact4 <= 255)) {

						if (tokens.length != 4)
							throw new IllegalArgumentException();

						for (int i = (tokens.length - 1); i >= 0; i--) {
							item = Integer.parseInt(tokens[i]);

							if (item < 255) {
								tokens[i] = String.valueOf(item + 1);
								for (int j = i + 1; j < 4; j++) {
									tokens[j] = "0";
								}
								break; // finished
							}
						}
					}
				}
			}
		}
		return tokens[0] + '.' + tokens[1] + '.' + tokens[2] + '.' + tokens[3];

	}

	public static String getPreviousIpAddress(String ipAddress) {
		String delims = "\\.";
		String[] tokens = ipAddress.split(delims);
		int item;
		int aaOctact1 = Integer.parseInt(tokens[0]);
		int aaOctact2 = Integer.parseInt(tokens[1]);
		int aaOctact3 = Integer.parseInt(tokens[2]);
		int aaOctact4 = Integer.parseInt(tokens[3]);
		if (aaOctact1 >= 0 && aaOctact1 <= 255) {
			if (aaOctact2 >= 0 && aaOctact2 <= 255) {
				if (aaOctact3 >= 0 && aaOctact3 <= 255) {
					if ((aaOctact4 >= 0 && aaOctact4 <= 255)) {
						if (tokens.length != 4)
							throw new IllegalArgumentException();

						for (int i = (tokens.length - 1); i >= 0; i--) {
							item = Integer.parseInt(tokens[i]);

							if (item > 0) {
								tokens[i] = String.valueOf(item - 1);
								for (int j = i + 1; j < 4; j++) {
									tokens[j] = "255";
								}
								break; // finished
							}
						}
					}
				}
			}
		}

		return tokens[0] + '.' + tokens[1] + '.' + tokens[2] + '.' + tokens[3];

	}

	/**
	 * First octet must be 1-223 and the last octet 1-254.
	 * 
	 * @param IP Address
	 * @return boolean true = Valid Ip for DNS Server
	 */

	public static boolean isValidIpForDNSServer(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {

			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				return false;
			}

			String[] arr = abcd.split("\\.");
			if (Integer.parseInt(arr[0]) >= 1 && Integer.parseInt(arr[0]) <= 223) {
				if ((Integer.parseInt(arr[3]) >= 1 && Integer.parseInt(arr[3]) <= 254)) {

					flag = true;
				}
			}
		}

		return flag;

	}

	/**
	 * First octet must be 1-223 and the last octet 1-254.
	 * 
	 * @param IP Address
	 * @return boolean true = Valid HelperAddress for DHCP
	 */
	public static boolean isValidIpForHelperAddress(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {

			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				return false;
			}

			String[] arr = abcd.split("\\.");
			// Same bounds as isValidIpForDNSServer: 1-223 for the first octet and 1-254 for the
			// last.
			if (Integer.parseInt(arr[0]) >= 1 && Integer.parseInt(arr[0]) <= 223) {
				if ((Integer.parseInt(arr[3]) >= 1 && Integer.parseInt(arr[3]) <= 254)) {
					flag = true;
				}
			}
		}

		return flag;

	}

	/**
	 * Any valid address except 0.0.0.0.
	 *
	 * @param IP Address
	 * @return boolean true = Valid Default Router
	 * 
	 */
	public static boolean isValidIpForDefaultRouter(String abcd) {
		boolean flag = false;
		if (isABCD(abcd)) {
			if (abcd.substring(0, 1).equals(".") || abcd.substring(abcd.length() - 1).equals(".")) {
				return false;
			}

			String[] arr = abcd.split("\\.");
			if (Integer.parseInt(arr[0]) == 0 && Integer.parseInt(arr[1]) == 0 && Integer.parseInt(arr[2]) == 0
					&& Integer.parseInt(arr[3]) == 0) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * This is for validation of IP address
	 * 
	 * @param IP Address
	 * @return true = if IP address entered.
	 * @return false = if some other text entered except IP address
	 */
	public static boolean isABCD(String abcd) {
		// Cleared first so that a valid address leaves the shared position at 0.
		wrongPositionIpaddress = 0;
		String[] arr = abcd.split("\\.");

		// A trailing or leading dot changes what split returns; the CLIController helpers rebuild
		// the parts array before it is counted. An empty string throws here, since charAt(-1) is
		// out of range.
		if (abcd.charAt(abcd.length() - 1) == '.') {
			arr = CLIController.appendDot(arr, ".");
		} else if (abcd.charAt(0) == '.') {
			arr = CLIController.dotAppendInBegin(arr, ".");
		}

		if (arr.length == 4) {
			for (int i = 0; i < arr.length; i++) {

				try {
					if (Integer.parseInt(arr[i]) < 0 || Integer.parseInt(arr[i]) > 255) {
						wrongPositionIpaddress = i;
						return false;
					}
				} catch (NumberFormatException nfe) {
					wrongPositionIpaddress = i;
					return false;

				}
			}

			return true;
		} else {
			// An incomplete address of one to three parts is always false, but its parts are still
			// checked so a bad part's position is recorded. For example, "10.x" records 1 while
			// "10.1.1" leaves 0.
			if (arr.length > 0 && arr.length < 4) {
				for (int i = 0; i < arr.length; i++) {

					try {
						if (Integer.parseInt(arr[i]) < 0 || Integer.parseInt(arr[i]) > 255) {
							wrongPositionIpaddress = i;
							return false;
						}
					} catch (NumberFormatException nfe) {
						wrongPositionIpaddress = i;
						return false;

					}
				}

				return false;
			}
		}

		return false;

	}

	/**
	 * Checks whether the value lies in the range written between the first and
	 * last character of abcd, as low-high in decimal or hex (0x), or with a
	 * negative lower bound.
	 * 
	 * @param String range
	 * @param String value 
	 * @return true = if value is matched according to range etered.
	 * @return false = if value or range is not correct.
	 */

	public static boolean isRange(String abcd, String value) {
		// The range text loses its first and last characters, e.g. "<1-4094>" becomes "1-4094",
		// and is then split on "-". Three forms follow. Hex applies when value starts with 0x, and
		// both bounds must also start with 0x. A negative lower bound applies when value starts
		// with "-" or the range's second character is "-". Otherwise both bounds are plain
		// decimal. Example: "<1-10>" with "5" gives true. A leading "+" is refused and an empty
		// value throws.
		if (value.charAt(0) == '+') {
			return false;
		} else {
			if (value.length() > 1 && (value.startsWith("0x") || (value.startsWith("0X")))) {
				try {
					// Hex digits after the 0x prefix; "<0x0-0xFF>" with "0x1F" compares 31 against
					// 0 and 255.
					int nHexValue = Integer.parseInt(value.substring(2), 16);
					abcd = abcd.substring(1, abcd.length() - 1);
					LOGGER.debug("String is " + abcd);
					String[] arr = abcd.split("-");
					LOGGER.debug(value);

					if (arr.length == 2) {
						if (nHexValue >= Integer.parseInt(arr[0].substring(2), 16)
								&& nHexValue <= Integer.parseInt(arr[1].substring(2), 16)) {
							LOGGER.debug("Range is " + arr[0] + "- " + arr[1]);
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
					return false;
				}
			} else {
				// Negative form: either the value carries a minus sign or the range's first bound
				// does, as in "<-100-100>".
				if (value.charAt(0) == '-' || abcd.charAt(1) == '-') {
					abcd = abcd.substring(1, abcd.length() - 1);
					LOGGER.debug("String is " + abcd);
					String[] arr = abcd.split("-");
					LOGGER.debug(value);

					// Three parts arise when the lower bound carries its own minus sign, which is
					// put back on arr[1]. Example: "-100-100" splits into "", "100", "100" and
					// accepts "-5". A negative value against a plain positive range splits into
					// two parts and is refused.
					if (arr.length == 3) {
						try {
							if (Long.parseLong(value) >= Long.parseLong("-" + arr[1].trim())
									&& Long.parseLong(value) <= Long.parseLong(arr[2].trim())) {
								LOGGER.debug("Range is " + arr[0] + "- " + arr[1]);
								return true;
							} else {
								return false;
							}
						} catch (NumberFormatException nfe) {
							LOGGER.error(nfe + nfe.getMessage());
							return false;
						}
					} else {
						return false;
					}
				} else {
					abcd = abcd.substring(1, abcd.length() - 1);
					LOGGER.debug("String is " + abcd);
					String[] arr = abcd.split("-");
					LOGGER.debug(value);

					// Plain decimal bounds, inclusive; values beyond long range or with stray text
					// fail the parse and give false.
					if (arr.length == 2) {
						try {
							if (Long.parseLong(value) >= Long.parseLong(arr[0])
									&& Long.parseLong(value) <= Long.parseLong(arr[1])) {
								LOGGER.info("Range is " + arr[0] + "- " + arr[1]);

								return true;
							} else {
								return false;
							}
						} catch (NumberFormatException nfe) {
							LOGGER.debug(nfe + nfe.getMessage());
							return false;
						}
					} else {
						return false;
					}
				}
			}
		}

	}

	/**
	 * Checks that the value is a time in hh:mm:ss form.
	 * 
	 * @param time
	 * @return true = if time is correct by form.
	 * @return false = if time or format is not correct.
	 */
	public static boolean isTime(String astrTme) {
		String[] arr = astrTme.split(":");
		// Fewer than three parts gives false. Parts after the third are ignored, so "10:20:30:99"
		// is accepted.
		try {
			int hh = Integer.parseInt(arr[0]);
			int mm = Integer.parseInt(arr[1]);
			int ss = Integer.parseInt(arr[2]);
			// Each field is range-checked: hours 0-23, minutes and seconds 0-59. Single digits
			// such as "1:2:3" pass, and "-0" parses as 0 and is accepted.
			if (hh < 24 && hh > -1 && mm < 60 && mm > -1 && ss < 60 && ss > -1) {
				return true;
			}
		} catch (NumberFormatException nfe) {
			LOGGER.error(nfe + nfe.getMessage());
		} catch (ArrayIndexOutOfBoundsException ex) {
			LOGGER.error(ex + ex.getMessage());
		}
		return false;
	}

	/**
	 * This function checks that the value, at least three characters long, is
	 * the start of a month name.
	 * 
	 * @param String astrMon
	 * @return true = if vlaue is month.
	 * @return false = if value is other that the month.
	 */
	public static boolean isMonth(String astrMon) {
		// Input longer than a month name never matches, e.g. "mayday" gives false; a null argument
		// throws before the try is entered.
		int nLentth = astrMon.length();

		try {
			// A month name, or its start of at least three letters, matches case-insensitively.
			// "Sept" and "jun" are accepted, "ber" is not.
			if (nLentth < 3 || ((0 != "january".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "december".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "february".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "march".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "april".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "may".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "june".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "july".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "august".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "september".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "october".indexOf(astrMon.toLowerCase(Locale.ENGLISH)))
					&& (0 != "november".indexOf(astrMon.toLowerCase(Locale.ENGLISH))))) {
				return false;
			}
			return true;
		} catch (Exception exp) {
			LOGGER.error(exp + exp.getMessage());
			return false;
		}
	}

	/**
	 * Checks that the string starts with a letter.
	 *
	 * @param name
	 * 
	 * @return true = if the first character is a letter, else false
	 */

	public static boolean isAlphanumeric(String str) {
		// Only the first character is tested, and only against ASCII letters: "a!!" passes, while
		// "9a" and accented letters fail. An empty string throws StringIndexOutOfBoundsException.
		char ch = str.charAt(0);
		if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
			return true;
		}
		return false;
	}

		/**
		 * @param astrMask
		 *            - Mask to validate
		 * @return boolean
		 */
		public static boolean isValidMask(String astrMask) {
			boolean bMask = true;
			String[] mstrArrMask = astrMask.split("\\.");
			try {
				if (mstrArrMask.length == 1) {
					// A non-numeric single token throws in isValidIPV6Mask and is caught below,
					// giving false.
					return isValidIPV6Mask(astrMask);
				} else {

					String mask1 = completeMask(
							Integer.toBinaryString(
									Integer.parseInt(mstrArrMask[0])), false);
					String mask2 = completeMask(
							Integer.toBinaryString(
									Integer.parseInt(mstrArrMask[1])), false);
					String mask3 = completeMask(
							Integer.toBinaryString(
									Integer.parseInt(mstrArrMask[2])), false);
					String mask4 = completeMask(
							Integer.toBinaryString(
									Integer.parseInt(mstrArrMask[3])), false);

					String fullVal = mask1 + "." + mask2 + "." + mask3 + "." + mask4;
					if (fullVal.indexOf("01") != -1
							|| fullVal.indexOf("0.1") != -1) {
						bMask = false;
					} else {
						bMask = true;
					}
				}

			} catch (Exception ex) {
				LOGGER.error(ex + ex.getMessage());
				bMask = false;
			}
			return bMask;
		}

		public static boolean isSameNetwork(String astrStartAddress,
				String astrEndAddress, String astrMask) {
			boolean bNetwork = true;
			String[] mstrArrStart = astrStartAddress.split("\\.");
			String[] mstrArrEnd = astrEndAddress.split("\\.");
			String[] mstrArrMask = astrMask.split("\\.");

			int nAStart = Integer.parseInt(mstrArrStart[0])
					& Integer.parseInt(mstrArrMask[0]);
			int nBStart = Integer.parseInt(mstrArrStart[1])
					& Integer.parseInt(mstrArrMask[1]);
			int nCStart = Integer.parseInt(mstrArrStart[2])
					& Integer.parseInt(mstrArrMask[2]);
			int nDStart = Integer.parseInt(mstrArrStart[3])
					& Integer.parseInt(mstrArrMask[3]);
			LOGGER.debug("nAStart>>" + nAStart + "<<nBStart>>" + nBStart
					+ "<<nCStart>>" + nCStart + "<<nDStart>>" + nDStart);

			int nAEnd = Integer.parseInt(mstrArrEnd[0])
					& Integer.parseInt(mstrArrMask[0]);
			int nBEnd = Integer.parseInt(mstrArrEnd[1])
					& Integer.parseInt(mstrArrMask[1]);
			int nCEnd = Integer.parseInt(mstrArrEnd[2])
					& Integer.parseInt(mstrArrMask[2]);
			int nDEnd = Integer.parseInt(mstrArrEnd[3])
					& Integer.parseInt(mstrArrMask[3]);
			LOGGER.debug("nAEnd>>" + nAEnd + "<<nBEnd>>" + nBEnd
					+ "<<nCEnd>>" + nCEnd + "<<nDEnd>>" + nDEnd);

			if (nAStart != nAEnd) {
				bNetwork = false;
			} else if (nBStart != nBEnd) {

				bNetwork = false;
			} else if (nCStart != nCEnd) {

				bNetwork = false;
			} else if (nDStart != nDEnd) {

				bNetwork = false;
			}
			return bNetwork;
		}

		// / <summary>does this wildcard mask make a valid subnet mask when inverted?</summary>
		public static boolean isValidWildCard(String astrValidateCommand) {
			String[] astrValidMaisk = astrValidateCommand.split("\\.");
			int aaOctact1 = 255 - Integer.parseInt(astrValidMaisk[0]);
			int aaOctact2 = 255 - Integer.parseInt(astrValidMaisk[1]);
			int aaOctact3 = 255 - Integer.parseInt(astrValidMaisk[2]);
			int aaOctact4 = 255 - Integer.parseInt(astrValidMaisk[3]);

			return isValidMask(aaOctact1 + "." + aaOctact2 + "." + aaOctact3 + "." + aaOctact4);
		}

		public static String getMask(String astrValidateCommand){
			String[] astrValidMask = astrValidateCommand.split("\\.");
			int aaOctact1 = 255 - Integer.parseInt(astrValidMask[0]);
			int aaOctact2 = 255 - Integer.parseInt(astrValidMask[1]);
			int aaOctact3 = 255 - Integer.parseInt(astrValidMask[2]);
			int aaOctact4 = 255 - Integer.parseInt(astrValidMask[3]);
			return aaOctact1 + "." + aaOctact2 + "." + aaOctact3 + "." + aaOctact4;
		}

		/**
		 * Returns the prefix text unchanged when it is an integer 0-128. Out-of-range text gives
		 * an empty string, and so does non-numeric text, after being logged.
		 */
		public static String getIpv6Mask(String astrMask) {
			String mask = "";
			try {
				if (isValidIPV6Mask(astrMask)) {
					mask = astrMask;
				}
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}
			return mask;
		}

		/**
		 * @param astrNetworkAdress
		 * @param astrMask
		 * @return network Address
		 */
		public static String getNetwork(String astrNetworkAdress, String astrMask) {
			String[] mstrNetworkAdress = astrNetworkAdress.split("\\.");
			int nAStart =0;
			int nBStart = 0;
			int nCStart = 0;
			int nDStart = 0;
			if (astrMask != null) {
				String[] mstrArrMask = astrMask.split("\\.");
				if(mstrNetworkAdress != null && mstrNetworkAdress.length == 4){
				nAStart = Integer.parseInt(mstrNetworkAdress[0])
						& Integer.parseInt(mstrArrMask[0]);
				nBStart = Integer.parseInt(mstrNetworkAdress[1])
						& Integer.parseInt(mstrArrMask[1]);
				nCStart = Integer.parseInt(mstrNetworkAdress[2])
						& Integer.parseInt(mstrArrMask[2]);
				nDStart = Integer.parseInt(mstrNetworkAdress[3])
						& Integer.parseInt(mstrArrMask[3]);
				}
				return nAStart + "." + nBStart + "." + nCStart + "." + nDStart;				
				
			} 
			else {				
				nAStart = 0;
				nBStart = 0;
				nCStart = 0;
				nDStart = 0;
				
				if (!mstrNetworkAdress[0].isEmpty()) {
					int aaOctact1 = Integer.parseInt(mstrNetworkAdress[0]);
					// 127 is grouped with 1-126 here, unlike in getClassOfIpAddress.
					if(aaOctact1 >= 1 && aaOctact1 <= 127){
						nAStart = Integer.parseInt(mstrNetworkAdress[0]) & 255;
						nBStart = Integer.parseInt(mstrNetworkAdress[1]) & 0;
						nCStart = Integer.parseInt(mstrNetworkAdress[2]) & 0;
						nDStart = Integer.parseInt(mstrNetworkAdress[3]) & 0;
					}
					else if(aaOctact1 >= 128 && aaOctact1 <= 191){
						nAStart = Integer.parseInt(mstrNetworkAdress[0]) & 255;
						nBStart = Integer.parseInt(mstrNetworkAdress[1]) & 255;
						nCStart = Integer.parseInt(mstrNetworkAdress[2]) & 0;
						nDStart = Integer.parseInt(mstrNetworkAdress[3]) & 0;
					}
					else if(aaOctact1 >= 192 && aaOctact1 <= 223){
						nAStart = Integer.parseInt(mstrNetworkAdress[0]) & 255;
						nBStart = Integer.parseInt(mstrNetworkAdress[1]) & 255;
						nCStart = Integer.parseInt(mstrNetworkAdress[2]) & 255;
						nDStart = Integer.parseInt(mstrNetworkAdress[3]) & 0;
					}
					else {
						nAStart = Integer.parseInt(mstrNetworkAdress[0]) & 255;
						nBStart = Integer.parseInt(mstrNetworkAdress[1]) & 255;
						nCStart = Integer.parseInt(mstrNetworkAdress[2]) & 255;
						nDStart = Integer.parseInt(mstrNetworkAdress[3]) & 255;
					}					
				}			
				
				return nAStart + "." + nBStart + "." + nCStart + "." + nDStart;
			}			
		}

		/**
		 * The mask must be a non-empty prefix length without dots; anything else gives an empty
		 * string instead of a subnet.
		 */
		public static String getIpv6Network(String astrNetworkAdress,
				String astrMask) {
			if(astrMask.split("\\.").length == 1 && astrMask.length() > 0){
				return getIpv6Subnet(astrNetworkAdress, Integer.parseInt(astrMask));
			}
			return "";
		}

	/**
	 * Classful prefix length as text: first octet 0 gives "0", 1-127 "8", 128-191 "16", 192-223
	 * "24", and 224 or above "32". An empty string gives null.
	 */
	public static String getClassFullMaskPrefix(String netId) {
		String[] mstrNetworkAdress = netId.split("\\.");

		if (!netId.isEmpty()) {
			int aaOctact1 = Integer.parseInt(mstrNetworkAdress[0]);
			if (aaOctact1 == 0)
				return "0";

			else if (aaOctact1 >= 1 && aaOctact1 <= 127)
				return "8";
			else if (aaOctact1 >= 128 && aaOctact1 <= 191)
				return "16";
			else if (aaOctact1 >= 192 && aaOctact1 <= 223)
				return "24";
			else
				return "32";
		}
		return null;

	}

		/**
		 * @param ipAddress
		 * @return Class of IP Address 
		 */
		public static String getClassOfIpAddress(String ipAddress){
			// Class letter from the first octet: 1-126 gives "A", 128-191 "B" and 192-223 "C". 0,
			// 127, 224 and above, and any invalid address give an empty string.
			if (isABCD(ipAddress)) {
				// retrieve the value of the first octet.
				String[] IpStr = ipAddress.split("\\.");
				if(IpStr.length == 4){
					int firstOctet = Integer.parseInt(IpStr[0]); 
					if (1 <= firstOctet && firstOctet <= 126) 
						return "A";
					else if (128 <= firstOctet && firstOctet <= 191)
						return "B";
					else if (192 <= firstOctet && firstOctet <= 223)
						return "C";		
				}
			}
			
			return "";
		}

		/**
		 * @param mask
		 * @return isValidSubnetDHCPMask
		 */
		public static boolean isValidSubnetDHCPMask(String mask) {
			String[] maskIpStr = mask.split("\\.");
			mask = maskIpStr[0];
			for (int j = 1; j <= maskIpStr.length - 1; j++) {
				if (maskIpStr[j].equals("0"))
					mask += ".000";
				else
					mask += "." + maskIpStr[j];				
			}
			if (mask.equals(CommonConstants.MASK_PREFIX8)
					|| mask.equals(CommonConstants.MASK_PREFIX9)
					|| mask.equals(CommonConstants.MASK_PREFIX10)
					|| mask.equals(CommonConstants.MASK_PREFIX11)
					|| mask.equals(CommonConstants.MASK_PREFIX12)
					|| mask.equals(CommonConstants.MASK_PREFIX13)
					|| mask.equals(CommonConstants.MASK_PREFIX14)
					|| mask.equals(CommonConstants.MASK_PREFIX15)
					|| mask.equals(CommonConstants.MASK_PREFIX16)
					|| mask.equals(CommonConstants.MASK_PREFIX17)
					|| mask.equals(CommonConstants.MASK_PREFIX18)
					|| mask.equals(CommonConstants.MASK_PREFIX19)
					|| mask.equals(CommonConstants.MASK_PREFIX20)
					|| mask.equals(CommonConstants.MASK_PREFIX21)
					|| mask.equals(CommonConstants.MASK_PREFIX22)
					|| mask.equals(CommonConstants.MASK_PREFIX23)
					|| mask.equals(CommonConstants.MASK_PREFIX24)
					|| mask.equals(CommonConstants.MASK_PREFIX25)
					|| mask.equals(CommonConstants.MASK_PREFIX26)
					|| mask.equals(CommonConstants.MASK_PREFIX27)
					|| mask.equals(CommonConstants.MASK_PREFIX28)
					|| mask.equals(CommonConstants.MASK_PREFIX29)
					|| mask.equals(CommonConstants.MASK_PREFIX30)) {
				return true;
			} else
				return false;
		}

		public static boolean ipComparison(String astrStartAddress,
				String astrEndAddress) {
			boolean bResult = true;
			String[] mstrArrStart = astrStartAddress.split("\\.");
			String[] mstrArrEnd = astrEndAddress.split("\\.");
			if (Integer.parseInt(mstrArrStart[0]) > Integer
					.parseInt(mstrArrEnd[0])) {
				bResult = false;
			} else if ((Integer.parseInt(mstrArrStart[1]) > Integer
					.parseInt(mstrArrEnd[1]))
					&& (Integer.parseInt(mstrArrStart[0]) == Integer
							.parseInt(mstrArrEnd[0]))) {
				bResult = false;
			} else if ((Integer.parseInt(mstrArrStart[2]) > Integer
					.parseInt(mstrArrEnd[2]))
					&& (Integer.parseInt(mstrArrStart[0]) == Integer
							.parseInt(mstrArrEnd[0]))
					&& (Integer.parseInt(mstrArrStart[1]) == Integer
							.parseInt(mstrArrEnd[1]))) {
				bResult = false;
			} else if ((Integer.parseInt(mstrArrStart[3]) > Integer
					.parseInt(mstrArrEnd[3]))
					&& (Integer.parseInt(mstrArrStart[0]) == Integer
							.parseInt(mstrArrEnd[0]))
					&& (Integer.parseInt(mstrArrStart[1]) == Integer
							.parseInt(mstrArrEnd[1]))
					&& (Integer.parseInt(mstrArrStart[2]) == Integer
							.parseInt(mstrArrEnd[2]))) {
				bResult = false;
			}
			return bResult;
		}

		/**
		 * @param astrPrefix
		 * @return prefix mask
		 */
		public static String prefixMask(String astrPrefix) {
			// Maps the exact texts "0" to "32" onto the MASK_PREFIX constants; anything else,
			// including "08" or " 8", gives an empty string.
			String mstrMask = "";
			if (astrPrefix.equalsIgnoreCase("0")) {
				mstrMask = CommonConstants.MASK_PREFIX0;
			} else if (astrPrefix.equalsIgnoreCase("1")) {
				mstrMask = CommonConstants.MASK_PREFIX1;
			} else if (astrPrefix.equalsIgnoreCase("2")) {
				mstrMask = CommonConstants.MASK_PREFIX2;
			} else if (astrPrefix.equalsIgnoreCase("3")) {
				mstrMask = CommonConstants.MASK_PREFIX3;
			} else if (astrPrefix.equalsIgnoreCase("4")) {
				mstrMask = CommonConstants.MASK_PREFIX4;
			} else if (astrPrefix.equalsIgnoreCase("5")) {
				mstrMask = CommonConstants.MASK_PREFIX5;
			} else if (astrPrefix.equalsIgnoreCase("6")) {
				mstrMask = CommonConstants.MASK_PREFIX6;
			} else if (astrPrefix.equalsIgnoreCase("7")) {
				mstrMask = CommonConstants.MASK_PREFIX7;
			} else if (astrPrefix.equalsIgnoreCase("8")) {
				mstrMask = CommonConstants.MASK_PREFIX8;
			} else if (astrPrefix.equalsIgnoreCase("9")) {
				mstrMask = CommonConstants.MASK_PREFIX9;
			} else if (astrPrefix.equalsIgnoreCase("10")) {
				mstrMask = CommonConstants.MASK_PREFIX10;
			} else if (astrPrefix.equalsIgnoreCase("11")) {
				mstrMask = CommonConstants.MASK_PREFIX11;
			} else if (astrPrefix.equalsIgnoreCase("12")) {
				mstrMask = CommonConstants.MASK_PREFIX12;
			} else if (astrPrefix.equalsIgnoreCase("13")) {
				mstrMask = CommonConstants.MASK_PREFIX13;
			} else if (astrPrefix.equalsIgnoreCase("14")) {
				mstrMask = CommonConstants.MASK_PREFIX14;
			} else if (astrPrefix.equalsIgnoreCase("15")) {
				mstrMask = CommonConstants.MASK_PREFIX15;
			} else if (astrPrefix.equalsIgnoreCase("16")) {
				mstrMask = CommonConstants.MASK_PREFIX16;
			} else if (astrPrefix.equalsIgnoreCase("17")) {
				mstrMask = CommonConstants.MASK_PREFIX17;
			} else if (astrPrefix.equalsIgnoreCase("18")) {
				mstrMask = CommonConstants.MASK_PREFIX18;
			} else if (astrPrefix.equalsIgnoreCase("19")) {
				mstrMask = CommonConstants.MASK_PREFIX19;
			} else if (astrPrefix.equalsIgnoreCase("20")) {
				mstrMask = CommonConstants.MASK_PREFIX20;
			} else if (astrPrefix.equalsIgnoreCase("21")) {
				mstrMask = CommonConstants.MASK_PREFIX21;
			} else if (astrPrefix.equalsIgnoreCase("22")) {
				mstrMask = CommonConstants.MASK_PREFIX22;
			} else if (astrPrefix.equalsIgnoreCase("23")) {
				mstrMask = CommonConstants.MASK_PREFIX23;
			} else if (astrPrefix.equalsIgnoreCase("24")) {
				mstrMask = CommonConstants.MASK_PREFIX24;
			} else if (astrPrefix.equalsIgnoreCase("25")) {
				mstrMask = CommonConstants.MASK_PREFIX25;
			} else if (astrPrefix.equalsIgnoreCase("26")) {
				mstrMask = CommonConstants.MASK_PREFIX26;
			} else if (astrPrefix.equalsIgnoreCase("27")) {
				mstrMask = CommonConstants.MASK_PREFIX27;
			} else if (astrPrefix.equalsIgnoreCase("28")) {
				mstrMask = CommonConstants.MASK_PREFIX28;
			} else if (astrPrefix.equalsIgnoreCase("29")) {
				mstrMask = CommonConstants.MASK_PREFIX29;
			} else if (astrPrefix.equalsIgnoreCase("30")) {
				mstrMask = CommonConstants.MASK_PREFIX30;
			} else if (astrPrefix.equalsIgnoreCase("31")) {
				mstrMask = CommonConstants.MASK_PREFIX31;
			} else if (astrPrefix.equalsIgnoreCase("32")) {
				mstrMask = CommonConstants.MASK_PREFIX32;
			}
			return mstrMask;
		}

		/**
		 * @param subnetMask
		 * @return Prefix value
		 */
		public static int getPrefix(String subnetMask) {
			List<String> alValidMask = new ArrayList<String>();// all valid masks
			alValidMask.add("0.0.0.0");
			alValidMask.add("128.0.0.0");
			alValidMask.add("192.0.0.0");
			alValidMask.add("224.0.0.0");
			alValidMask.add("240.0.0.0");
			alValidMask.add("248.0.0.0");
			alValidMask.add("252.0.0.0");
			alValidMask.add("254.0.0.0");
			alValidMask.add("255.0.0.0");
			alValidMask.add("255.128.0.0");
			alValidMask.add("255.192.0.0");
			alValidMask.add("255.224.0.0");
			alValidMask.add("255.240.0.0");
			alValidMask.add("255.248.0.0");
			alValidMask.add("255.252.0.0");
			alValidMask.add("255.254.0.0");
			alValidMask.add("255.255.0.0");
			alValidMask.add("255.255.128.0");
			alValidMask.add("255.255.192.0");
			alValidMask.add("255.255.224.0");
			alValidMask.add("255.255.240.0");
			alValidMask.add("255.255.248.0");
			alValidMask.add("255.255.252.0");
			alValidMask.add("255.255.254.0");
			alValidMask.add("255.255.255.0");
			alValidMask.add("255.255.255.128");
			alValidMask.add("255.255.255.192");
			alValidMask.add("255.255.255.224");
			alValidMask.add("255.255.255.240");
			alValidMask.add("255.255.255.248");
			alValidMask.add("255.255.255.252");
			alValidMask.add("255.255.255.254");
			alValidMask.add("255.255.255.255");
			for (int i = 0; i < alValidMask.size(); i++) {
				if (alValidMask.get(i).equalsIgnoreCase(subnetMask)) {
					return i;
				}
			}
			return 0;
		}

		/**
		 * The first PC found in the port map's iteration order, or null when no port has a PC at
		 * its far end.
		 */
		public static Pc getPcConnectedToSwitch(Switch sw) {
			Pc connectedPc = null;
			Iterator<String> swItr = sw.getPorts().keySet().iterator();
			while (swItr.hasNext()) {
				InterfaceVO swIntf = sw.getPorts(swItr.next());
				if (swIntf.getConnectedInterface() != null
						&& swIntf.getConnectedInterface().getParentDevice() instanceof Pc) {
					connectedPc = (Pc) swIntf.getConnectedInterface()
							.getParentDevice();
					break;
				}
			}
			return connectedPc;
		}

		public static boolean isMacAddressOnRouter(String macAddress,
				Device activeDevice, Topology topology) {
			boolean bRouterHasDestinationMac = false;

			for (Router router : topology.getRouters()) {
				Iterator<String> portItr = router.getPorts().keySet().iterator();
				while (portItr.hasNext()) {
					InterfaceVO srcRtrIntf = router.getPorts().get(
							portItr.next()); 
					// A port with either MAC field set is compared on both; equalsIgnoreCase
					// returns false for a null argument, so the missing field simply never
					// matches.
					if (srcRtrIntf.getMacAddress() != null || srcRtrIntf.getMstrMAC() != null) {
						if (macAddress.equalsIgnoreCase(srcRtrIntf
								.getMacAddress()) || macAddress.equalsIgnoreCase(srcRtrIntf
										.getMstrMAC())) {
							return true;
						}
					}
				}

			}
			return bRouterHasDestinationMac;
		}

		/**
		 * Integer.valueOf with radix 16 accepts a leading sign and values up to 7fffffff, so "-1"
		 * and "+a" pass while "" and "ffffffff" fail.
		 */
		public static boolean isValidHex(String astrHexa) {
			try {
				Integer.valueOf(astrHexa, 16);
				return true;
			} catch (NumberFormatException nfe) {

			}
			return false;
		}

		/**
		 * Returns 2 for a valid address, 1 when the text contains "..", and 0 otherwise, including
		 * for null. A "::" is first expanded with zero groups to eight groups, then every group
		 * must be at most four hex digits. Example: "2001:db8::1" splits into four parts, five
		 * zeros are inserted, and "2001:db8:0:0:0:0:0:1" has eight groups, so the result is 2.
		 */
		public static int isValidIPV6Address(String astrIPV6) {
			try {
				String[] strArrIPV6Parts = null;
				String strReassembled = "";
				int nArrParts = 0;

				if (astrIPV6 == null) {
					return 0;
				}

				int nIndex = astrIPV6.indexOf("::");
				int nIPV6Len = astrIPV6.length();

				// if there are two dots
				if (astrIPV6.indexOf("..") != -1) {

					return 1;
				}

				if (nIndex != -1) {

					// more than one "::" substring - thats bad
					if (astrIPV6.indexOf("::", nIndex + 1) != -1) {

						return 0;
					}
					// **AAA::** is ok, **::AAA:AAA:*** is bad
					if (nIndex != (nIPV6Len - 2)
							&& astrIPV6.lastIndexOf(":") == nIPV6Len - 1) {

						// A "::" that is not at the very end, combined with a trailing colon, as
						// in "1::2:", ends here.
						return 0;
					}

					// Split drops trailing empty parts, so the count includes any leading or
					// middle empty parts, and the zero filler built next has 8 - nArrParts + 1
					// groups.
					strArrIPV6Parts = astrIPV6.split(":");
					nArrParts = strArrIPV6Parts.length;

					StringBuffer strTmp = new StringBuffer("0");
					for (int nLoop = 0; nLoop < (8 - nArrParts); nLoop++) {
						strTmp.append(":" + "0");
					}

					// Leading "::": "::1" splits into "", "", "1", so the filler is six zeros plus
					// the extra "0:" here, giving 0:0:0:0:0:0:0:1.
					if (nIndex == 0) {
						if (nArrParts > 8) {

							strReassembled = astrIPV6.replaceFirst("::", strTmp
									.toString()
									+ ":");
						} else if (astrIPV6.equals("::")) {

							strReassembled = "0:0:0:0:0:0:0:0";
						} else {

							strReassembled = astrIPV6.replaceFirst("::", "0:"
									+ strTmp.toString() + ":");
						}
					} else if (nIndex == (nIPV6Len - 2)) {
						// Trailing "::": "fe80::" splits into one part, and the filler without its
						// first zero becomes ":0:0:0:0:0:0:0", giving fe80:0:0:0:0:0:0:0.
						strReassembled = astrIPV6.replaceFirst("::", strTmp
								.toString().substring(1));
					} else {

						strReassembled = astrIPV6.replaceFirst("::", ":"
								+ strTmp.toString() + ":");
					}

				} else {

					// If the string ends with a colon, it's not valid
					if (astrIPV6.lastIndexOf(":") == nIPV6Len - 1) {

						return 0;
					}
					strReassembled = astrIPV6;
				}
				// the general case should now work out
				strArrIPV6Parts = strReassembled.split(":");
				// Only exactly eight groups go on; "1:2:3" or a nine-group address is refused just
				// below.
				nArrParts = strArrIPV6Parts.length;

				// let's not do more work than we have to
				if (nArrParts != 8) {

					return 0;
				}

				// so the parts are there, need to be good.
				int nHexa = 0;
				// Each group must be at most four characters and parse as hex. An empty group, as
				// in ":1:2:3:4:5:6:7", fails isValidHex. With four digits the value cannot pass
				// 65535, so the range test only catches signed groups such as "-1".
				for (int nLoop = 0; nLoop < nArrParts; nLoop++) {
					// if theres more than 4 consecutive hex chars =
					// bang.
					if (strArrIPV6Parts[nLoop] != null
							&& strArrIPV6Parts[nLoop].length() > 4) {

						return 0;
					}
					// check it's only hex.
					if (!isValidHex(strArrIPV6Parts[nLoop])) {
						return 0;
					}

					// over the limit or less than zero.
					nHexa = Integer.valueOf(strArrIPV6Parts[nLoop], 16);
					if ((nHexa < 0) || ((nHexa > 65535))) {

						return 0;
					}
				}

				return 2;

			} catch (Exception ex) {
				// Any runtime failure is logged and treated as invalid.
				LOGGER.error(ex + ex.getMessage());				
				return 0;
			}
		}

		/**
		 * Trims the text first; a non-numeric mask throws NumberFormatException to the caller
		 * instead of returning false.
		 */
		public static boolean isValidIPV6Mask(String astrMask) throws Exception {
			int nMask = Integer.parseInt(astrMask.trim());
			if (nMask >= 0 && nMask <= 128) {
				return true;
			} else {
				return false;
			}
		}

    /**
     * Checks whether the supplied IPV6 address is valid and its first 16 bits
     * lie in the range 2000 to 3FFF
     *
     * @param astrIPV6
     * @return
     */
    public static boolean isIpv6AddressInValidRange(String astrIPV6) {
        // The first 16-bit group, read through getIpv6Subnet with prefix 16, must lie in
        // 0x2000-0x3FFF. Example: "2001:db8::1" gives 2001 (8193), so true; "fe80::1" gives FE80
        // (65152), so false.
        if (isValidIPV6Address(astrIPV6) == 2) {
            Long targetAddr = Long.parseLong(getIpv6Subnet(astrIPV6, 16), 16);
            if (Long.parseLong("2000", 16) <= targetAddr && targetAddr <= Long.parseLong("3FFF", 16)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is used to derive the IPV4 prefix
     *
     * @param astrIPAddress
     * @return
     */
    public static String ipPrefix(String astrIPAddress) {
        String mstrPrefix = "";
        String[] mstrArrIPAddress = astrIPAddress.split("\\.");
        if (mstrArrIPAddress.length >= 4) {
            String mstrA = Integer.toString(Integer.parseInt(mstrArrIPAddress[0]), 2);
            String mstrB = Integer.toString(Integer.parseInt(mstrArrIPAddress[1]), 2);
            String mstrC = Integer.toString(Integer.parseInt(mstrArrIPAddress[2]), 2);
            String mstrD = Integer.toString(Integer.parseInt(mstrArrIPAddress[3]), 2);
            mstrPrefix = Integer.toString(mstrA.lastIndexOf("1") + 1 + (mstrB.lastIndexOf("1") + 1)
                    + (mstrC.lastIndexOf("1") + 1)
                    + (mstrD.lastIndexOf("1") + 1));
        }
        return mstrPrefix;
    }

    /**
     * This method is used to getKey for the supplied key value is in camel case
     *
     * @param astrKey
     * @return
     */
    public static String getKey(String astrKey) {
        String mstrKey = "";

        if (astrKey != null && !"".equals(astrKey)) {
            // The character class is the union of A-Z, a-z and "+", so each run of ASCII letters
            // or plus signs is replaced by the input's first character in lower case. Example:
            // "OspfArea" becomes "o" and "Vlan10" becomes "v10". Null or empty input gives an
            // empty string.
            mstrKey = astrKey.replaceAll("[[A-Z]+[a-z]+]+",
                    astrKey.toLowerCase(Locale.ENGLISH).charAt(0) + "");                                
        }
        return mstrKey;
    }

    /**
     * This method is used to getCompleteIPV6Address for the supplied IPV6
     * address with compressed(::) notation as user input
     *
     * @param astrIPV6
     * @return String
     */
    public static String getCompleteIPV6Address(String astrIPV6) {
        // Expands "::" with the same zero filler as isValidIPV6Address, then left-pads every group
        // to four digits. Example: "2001:db8::1" becomes
        // "2001:0db8:0000:0000:0000:0000:0000:0001". Letter case is kept and nothing is validated.
        // Any exception, such as from null input, is logged and gives null.
        try {
            String[] strArrIPV6Parts = null;
            String strReassembled = "";
            int nArrParts = 0;
            int nIndex = astrIPV6.indexOf("::");
            int nIPV6Len = astrIPV6.length();
            if (nIndex != -1) {
                strArrIPV6Parts = astrIPV6.split(":");
                nArrParts = strArrIPV6Parts.length;

                StringBuffer strTmp = new StringBuffer("0");
                for (int nLoop = 0; nLoop < 8 - nArrParts; nLoop++) {
                    strTmp.append(":0");
                }

                if (nIndex == 0) {
                    if (nArrParts == 0) {
                        // "::" alone splits into no pieces at all: its eight groups are zero.
                        strReassembled = "0:0:0:0:0:0:0:0";
                    } else if (nArrParts > 8) {
                        strReassembled = astrIPV6.replaceFirst("::", strTmp.toString() + ":");
                    } else {
                        strReassembled = astrIPV6.replaceFirst("::", "0:" + strTmp.toString() + ":");
                    }
                } else if (nIndex == nIPV6Len - 2) {
                    strReassembled = astrIPV6.replaceFirst("::", strTmp.toString().substring(1));
                } else {
                    strReassembled = astrIPV6.replaceFirst("::", ":" + strTmp.toString() + ":");
                }
            } else {
                strReassembled = astrIPV6;
            }

            strArrIPV6Parts = strReassembled.split(":");
            nArrParts = strArrIPV6Parts.length;            
            strReassembled = "";
            String tmpStrZeores = "0000";
            for (int nLoop = 0; nLoop < nArrParts; nLoop++) {
                // Groups longer than four characters are left as they are.
                if (strArrIPV6Parts[nLoop].length() < 4) {
                    strArrIPV6Parts[nLoop] = tmpStrZeores.substring(0, 4 - strArrIPV6Parts[nLoop].length()) + strArrIPV6Parts[nLoop];
                }
                if (nLoop == nArrParts - 1) {
                    strReassembled = strReassembled + strArrIPV6Parts[nLoop];
                } else {
                    strReassembled = strReassembled + strArrIPV6Parts[nLoop] + ":";
                }
            }

            return strReassembled;

        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
            return null;
        }
    }

    /**
     * This method is used to getCompleteIPV6Address for the supplied IPV6
     * address with compressed(::) notation as user input. IPV6 address will be
     * shown as original
     *
     * @param ipv6Address String
     * @return String
     */
    public static String getIPV6AddressForGrading(String ipv6Address) {

        // Limit -1 keeps trailing empty groups, so a "::" at the end survives the rebuild.
        String[] splitArr = ipv6Address.split(":", -1);


        StringBuffer buffer = new StringBuffer();

        for (int g = 0; g < splitArr.length; g++) {

            // Leading zeros are trimmed per group: "0000" becomes "0", "0db8" becomes "db8" and
            // "0001" becomes "1". Every group is followed by a colon, so the rebuilt text ends
            // with one until the end of the method.
            splitArr[g] = splitArr[g].replaceAll("0000", "0");

            if (splitArr[g].startsWith("000")) {
                splitArr[g] = splitArr[g].replaceAll("000", "0");

            }
            if (splitArr[g].startsWith("00")) {
                splitArr[g] = splitArr[g].replaceAll("00", "0");

            }
            if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
                splitArr[g] = splitArr[g].substring(1, splitArr[g].length());

            }
            buffer.append(splitArr[g] + ":");
        }
        ipv6Address = buffer.toString();

        if (ipv6Address.indexOf("::") == -1) {

            // Longer zero runs are tried first (4 to 8 groups, also at the start, then 3, then 2)
            // so the longest run gets the "::". For "2001:db8:0:0:0:0:0:1:" the greedy match takes
            // five zero groups and yields "2001:db8::1:".
            String str4Oc = ipv6Address.replaceAll("(^0|:0)(:0){3,7}:", "::");
            String str3Oc = null;
            String str2Oc = null;
            // With no run of four or more zero groups, three and then two are tried. Where the
            // shorter pattern matches more than once, every "::" before the last is expanded back,
            // so only the last run stays compressed. Example: "1:0:0:2:0:0:3:4:" becomes
            // "1::2::3:4:" and then "1:0:0:2::3:4:".
            if (str4Oc.equals(ipv6Address)) {

                str3Oc = ipv6Address.replaceAll("(:0){3}:", "::");
                if (str3Oc.equals(ipv6Address)) {
                    str2Oc = ipv6Address.replaceAll("(:0){2}:", "::");
                    if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                        ipv6Address = str2Oc;
                    } else {
                        int lastIndex = str2Oc.lastIndexOf("::");
                        ipv6Address = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
                    }
                } else if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                    ipv6Address = str3Oc;
                } else {
                    int lastIndex = str3Oc.lastIndexOf("::");
                    ipv6Address = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
                }
            } else {
                ipv6Address = str4Oc;
            }
            // The trailing colon from the rebuild is dropped unless the address ends in "::".
            if (!ipv6Address.endsWith("::")) {
                ipv6Address = ipv6Address.substring(0, ipv6Address.length() - 1);
            }

        } else {

            // Input that is already compressed has every ":0" deleted, e.g. "2001:0::1:" becomes
            // "2001::1:", and then the trailing colon is removed.
            ipv6Address = ipv6Address.replaceAll(":0", "");
            ipv6Address = ipv6Address.substring(0, ipv6Address.length() - 1);

        }
        return ipv6Address;
    }    

    /**
     * One-hop view from audInterface, taken only when both ends are up/up. A router at the far end
     * contributes its interface. A switch contributes the router interfaces reachable through it
     * and through any further switches. PCs are not collected, and a down or uncabled link gives
     * an empty list.
     */
    public static ArrayList<InterfaceVO> getConnectedDevices(InterfaceVO audInterface) {
        ArrayList<InterfaceVO> alConnectedInterfaces = new ArrayList<InterfaceVO>();

        InterfaceVO udConnectedInterface = audInterface.getConnectedInterface();

        //if either of the interfaces are administratively down or no cable is connected means the devices are not connected
        if (udConnectedInterface != null && audInterface.getStatus().equalsIgnoreCase("up")
                && audInterface.getProtocolStatus().equalsIgnoreCase("up")
                && udConnectedInterface.getStatus().equalsIgnoreCase("up")
                && udConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")) {
            if (udConnectedInterface.getParentDevice() instanceof Router) {
                alConnectedInterfaces.add(udConnectedInterface);
            } else if (udConnectedInterface.getParentDevice() instanceof Switch) {
                getRouterInterfacesConnectedToSwitch((Switch) udConnectedInterface.getParentDevice(), alConnectedInterfaces, new HashSet<Switch>(), audInterface);
            }
        }
        return alConnectedInterfaces;
    }    

    /**
     * This method is used to get the connected router interface when a switch
     * is present in between the routers
     *
     * @param audSwitch
     * @param aalConnectedInterfaces
     * @param aalNavigated(So
     * that we won't navigate an already visited switch there by avoiding
     * infinite loops)
     * @param audCallerInterface
     */    
    public static void getRouterInterfacesConnectedToSwitch(Switch audSwitch, ArrayList<InterfaceVO> aalConnectedInterfaces,
            HashSet<Switch> aalNavigated, InterfaceVO audCallerInterface) {
        // Marking this switch visited first means a ring of switches that leads back here does not
        // cause another visit.
        aalNavigated.add(audSwitch);
        Device udConnToDevice = null;
        HashMap<String, InterfaceVO> tmpPorts = audSwitch.getPorts();
        String strKey = null;
        InterfaceVO audInterface = null;
        InterfaceVO udConnToInter = null;
        Iterator<String> iter = tmpPorts.keySet().iterator();
        while (iter.hasNext()) {
            strKey = iter.next();
            audInterface = audSwitch.getPorts(strKey);
            udConnToInter = audInterface.getConnectedInterface();
            udConnToDevice = udConnToInter != null ? udConnToInter.getParentDevice() : null;
            //if either of the interfaces are adminlu down or no cable is connected means the devices are not connected
            if (udConnToInter != null && audInterface.getStatus().equalsIgnoreCase("up")
                    && audInterface.getProtocolStatus().equalsIgnoreCase("up")
                    && udConnToInter.getStatus().equalsIgnoreCase("up")
                    && udConnToInter.getProtocolStatus().equalsIgnoreCase("up")) {
                //Check whether the connected device is router then add that to the list as it is the
                //destination else check whether the device is a switch. If it is switch then repeats the same steps
                if (udConnToDevice != null && udConnToDevice instanceof Router) {
                    // The interface passed as audCallerInterface is left out so the interface the
                    // walk came from is not reported as its own neighbour.
                    if (udConnToInter != audCallerInterface) {
                        aalConnectedInterfaces.add(udConnToInter);
                    }
                } else if (udConnToDevice != null && udConnToDevice instanceof Switch) {
                    // HashSet.add returns false for a switch already visited. This prevents
                    // endless recursion in rings and keeps each switch's routers from being added
                    // twice.
                    if (aalNavigated.add((Switch) udConnToDevice)) {
                        getRouterInterfacesConnectedToSwitch((Switch) udConnToDevice, aalConnectedInterfaces, aalNavigated, audInterface);
                    }
                }
            }
        }
    }

    /**
     * This method is used to convert mask to hexadecimal
     *
     * @param astrMask
     * @return String
     */
    public static String ipHexadecimal(String astrMask) {
        try {
            String[] octets = astrMask.split("\\.");
            String hexa0 = Integer.toHexString(Integer.parseInt(octets[0]));
            String hexa1 = Integer.toHexString(Integer.parseInt(octets[1]));
            String hexa2 = Integer.toHexString(Integer.parseInt(octets[2]));
            String hexa3 = Integer.toHexString(Integer.parseInt(octets[3]));
            return "0x" + (hexa0.length() < 2 ? "0" : "") + hexa0
                    + (hexa1.length() < 2 ? "0" : "") + hexa1
                    + (hexa2.length() < 2 ? "0" : "") + hexa2
                    + (hexa3.length() < 2 ? "0" : "") + hexa3;
        } catch (NumberFormatException e) {
            LOGGER.error(e + e.getMessage());
        }
        return null;
    }

    /**
     * This method is used to check whether the device is reachable in telnet or
     * not
     *
     * @param astrIp(IP
     * Address or Name)
     * @param audSourceDevice(Ifreference
     * Of Host Device)
     * @param aAlTmpInterface(Ifreference
     * Of Host Interface connected to Destination
     * @return Device(Destination
     * Device)
     */    
    public static Device getIfReacable(String astrIp, Device audSourceDevice, ArrayList<InterfaceVO> aAlTmpInterface,String protocol,Topology topology) {
    	// For IPV4
    	if(topology.getMstrLabType() != null && isValidIPV6Address(astrIp) != 2 ){
    		// Finds the device that a session to astrIp would land on and records its interface in
    		// aAlTmpInterface. When a lab type is set and the target is not a valid IPv6 address,
    		// it pings over IPv4 and takes the first interface of the recorded path. Otherwise it
    		// pings in "ipv6Telnet" mode and searches switches, then routers, then PCs for the
    		// interface owning the address. Returns null when the target is unreachable or not
    		// found.
    		boolean blIsReachable = false;
    		Ping udPing = null;
    		String[] strArrTmpCurrentCommand = audSourceDevice.getCommand();
    		// The device's pending command is swapped for "ping <target>" only while Ping is
    		// constructed and is then restored, so the device's CLI state is left as it was.
    		audSourceDevice.setCommand("ping " + astrIp);
    		udPing = new Ping(audSourceDevice, false, astrIp, protocol,new ArrayList<>(),null,false,null,protocol, topology);
    		audSourceDevice.setCommand(strArrTmpCurrentCommand);

    		// getArrInVO is read after the ping; its first element is the interface that is added
    		// and whose device is returned.
    		ArrayList<InterfaceVO> arrlst = audSourceDevice.getArrInVO();
    		blIsReachable = udPing.isReachable;
    		if (blIsReachable) {
    			if (arrlst != null && arrlst.size() > 0) {

    				int size = arrlst.size();
    				Device previousDevice = null;

    				String strIncomingIp = "";

    				InterfaceVO udIncomingPort = null;
    				for (int i = size - 1; i >= 0; i--) {
    					udIncomingPort = arrlst.get(i);

    					// strIncomingIp is refreshed only when the path moves to another device; a
    					// switch supplies the address of its "v1" port.
    					if (previousDevice != arrlst.get(i).getParentDevice()) {
    						if (arrlst.get(i).getParentDevice() instanceof Switch) {
    							strIncomingIp = ((Switch) arrlst.get(i).getParentDevice()).getPorts("v1").getIp();
    						} else {
    							strIncomingIp = arrlst.get(i).getIp();
    						}
    					}

    					if (udIncomingPort != null && !strIncomingIp.equals("") && udIncomingPort.getParentDevice() instanceof Router) {

    						HashMap<String, AccessGroupTblVO> hmAccessGroup = udIncomingPort.getAccsGrpTbl();
    						if (hmAccessGroup != null && hmAccessGroup.size() > 0) {
    							hmAccessGroup.keySet().iterator();

    							int nAllowTelnetStatus = -1;
    							boolean blAllowed = true;

    							if (nAllowTelnetStatus == 1) {
    								aAlTmpInterface.add(arrlst.get(0));
    								return arrlst.get(0).getParentDevice();
    							} else if (nAllowTelnetStatus == 0) {
    								return null;
    							}

    							if (blAllowed) {
    								aAlTmpInterface.add(arrlst.get(0));
    								return arrlst.get(0).getParentDevice();
    							} else {
    								return null;
    							}

    						}
    					}

    					previousDevice = arrlst.get(i).getParentDevice();
    				}

    				aAlTmpInterface.add(arrlst.get(0));
    				return arrlst.get(0).getParentDevice();
    			}
    		}

    		// Reached when the ping fails or the path list is empty.
    		return null;
    	}
    	
		else if ((audSourceDevice.getActiveInterface().getIp() != "") || audSourceDevice.getActiveInterface().getIpv6Info() != null) {

			// This branch is reached for an IPv6 target, or when no lab type is set, provided the
			// source's active interface has IPv4 text or IPv6 data. The owning interface is
			// searched for only when this ping reaches.
			Ping udPing = new Ping(audSourceDevice, false, astrIp, protocol, new ArrayList<>(), null, false, null, "ipv6Telnet", topology);
			if (udPing.isReachable) {
				Router tmpRouter = null;
				Pc tmpPc = null;
				Switch tmpSwitchRef[] = topology.getSwitches();
				Router tmpRouterRef[] = topology.getRouters();
				Pc tmpPcRef[] = topology.getPcs();
				for (int nTmp = 0; nTmp < tmpSwitchRef.length; nTmp++) {
					Switch tmpSW = tmpSwitchRef[nTmp];
					HashMap<String, InterfaceVO> tmpPorts = tmpSW.getPorts();
					Iterator<String> iter = tmpPorts.keySet().iterator();
					String strKey = null;
					InterfaceVO audInterface = null;
					while (iter.hasNext()) {
						strKey = iter.next();
						audInterface = tmpPorts.get(strKey);
						// Switch ports match on exact IPv4 text. The source's active interface
						// must also have an IPv4 address, and both ends must be up/up.
						if (audInterface.getIp() != null && audInterface.getIp().equals(astrIp)) {

							if ((audSourceDevice.getActiveInterface().getIp() != "") && audSourceDevice.getActiveInterface().getStatus().equals("up")
									&& audSourceDevice.getActiveInterface().getProtocolStatus().equals("up")
									&& audInterface.getStatus().equals("up") && audInterface.getProtocolStatus().equals("up")) {
								aAlTmpInterface.add(audInterface);
								return audInterface.getParentDevice();
							}
						}

					}
				}

				for (int nTmp = 0; nTmp < tmpRouterRef.length; nTmp++) {
					tmpRouter = tmpRouterRef[nTmp];
					HashMap<String, InterfaceVO> ports = tmpRouter.getPorts();
					Iterator<String> iterate = ports.keySet().iterator();
					String strKey = null;
					InterfaceVO audInterface = null;
					while (iterate.hasNext()) {
						strKey = iterate.next();
						audInterface = ports.get(strKey);
						// Router ports match IPv4 by exact text, with both ends up/up. IPv6 is
						// matched by comparing fully expanded addresses ignoring case, first on
						// the port and then on each of its sub-interfaces.
						if (isABCD(astrIp)) {

							if (audInterface.getIp() != null && audInterface.getIp().equals(astrIp)) {

								if (audSourceDevice.getActiveInterface().getStatus().equals("up")
										&& audSourceDevice.getActiveInterface().getProtocolStatus().equals("up")
										&& audInterface.getStatus().equals("up") && audInterface.getProtocolStatus().equals("up")) {
									aAlTmpInterface.add(audInterface);
									return audInterface.getParentDevice();
								}
							}

						} else if (isValidIPV6Address(astrIp) == 2) {
							// check if the device is ipv6 enabled
							if ((audInterface.getIpv6Info() != null && !audInterface.getIpv6Info().getIpv6AddressList().isEmpty())) {
								for (IPV6AddressVO ipv6AddressVO : audInterface.getIpv6Info().getIpv6AddressList()) {
									if (getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()).equalsIgnoreCase(getCompleteIPV6Address(astrIp))) {
										aAlTmpInterface.add(audInterface);
										return audInterface.getParentDevice();
									}

								}
							}
							HashMap<String, InterfaceVO> subInfmap = audInterface.getSubInfMap();

							Iterator<String> subIterator = subInfmap.keySet().iterator();
							while (subIterator.hasNext()) {
								String subKey = subIterator.next();
								InterfaceVO subInterfaceVo = subInfmap.get(subKey);
								// check if the device is ipv6 enabled
								if ((subInterfaceVo.getIpv6Info() != null && !subInterfaceVo.getIpv6Info().getIpv6AddressList().isEmpty())) {
									for (IPV6AddressVO ipv6AddressVO : subInterfaceVo.getIpv6Info().getIpv6AddressList()) {
										if (getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()).equalsIgnoreCase(getCompleteIPV6Address(astrIp))) {
											aAlTmpInterface.add(subInterfaceVo);
											return subInterfaceVo.getParentDevice();
										}

									}
								}
							}
						}

					}
				}
				for (int nTmp = 0; nTmp < tmpPcRef.length; nTmp++) {
					tmpPc = tmpPcRef[nTmp];
					InterfaceVO audInterface = tmpPc.getPorts("00");
					// PC ports match IPv4 by exact text but IPv6 by subnet, masking both the PC's
					// address and the target with the PC address's prefix. Example: a PC holding
					// 2001:db8:1::10/64 is returned for target 2001:db8:1::99, since both give
					// 2001:0DB8:0001:0000.
					if (isABCD(astrIp)) {

						if (audInterface.getIp() != null && audInterface.getIp().equals(astrIp)) {
							aAlTmpInterface.add(audInterface);
							return audInterface.getParentDevice();
						}

					} else if (isValidIPV6Address(astrIp) == 2) {

						// check if the device is ipv6 enabled
						if ((audInterface.getIpv6Info() != null && !audInterface.getIpv6Info().getIpv6AddressList().isEmpty())) {
							String sourceSubnet = null;
							String destinationSubnet = null;
							for (IPV6AddressVO ipv6AddressVO : audInterface.getIpv6Info().getIpv6AddressList()) {
								sourceSubnet = getIpv6Subnet(getCompleteIPV6Address(ipv6AddressVO.getIpv6Address()), ipv6AddressVO.getIpv6Mask());
								destinationSubnet = getIpv6Subnet(getCompleteIPV6Address(astrIp), ipv6AddressVO.getIpv6Mask());
								if (sourceSubnet.equals(destinationSubnet)) {
									aAlTmpInterface.add(audInterface);
									return audInterface.getParentDevice();
								}
							}

						}
					}
				}
			}
		}
		return null;
    }

	/**
	 * Collects every interface reachable in one logical hop from audInterface. A frame-relay
	 * interface first uses its PVC neighbour map and returns those peers if any are up. Otherwise
	 * the cabled neighbour decides: a router adds its up loopbacks, its up sub-interfaces and the
	 * neighbour port. A switch adds its VLAN interface and walks further switches on the same
	 * VLAN, and a PC adds its port. Finally the MACs of all collected interfaces are tagged with a
	 * VLAN through Ping.addVlanToMap.
	 */
	public static ArrayList<InterfaceVO> getAllConnectedDevices(InterfaceVO audInterface, Topology topology) {
		ArrayList<InterfaceVO> alConnectedInterfaces = new ArrayList<InterfaceVO>();
		InterfaceVO PingerInterface = audInterface;
		InterfaceVO udParentInterfaceVO = null;
		// Frame-relay settings sit on the physical interface, so a sub-interface is judged by its
		// parent.
		if(audInterface.getParentInterfaceVO() != null){
			udParentInterfaceVO = audInterface.getParentInterfaceVO();
		}else{
			udParentInterfaceVO = audInterface;
		}
		boolean frFound = false;
		//Connected devices over frame relay connectivity
		if(udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && udParentInterfaceVO.isBlFrameRelay() && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")
				&& audInterface.getProtocolStatus().equalsIgnoreCase("up")){

			InterfaceVO interfaceVO2 = null;
			// Peers are looked up by the interface or sub-interface itself, and only those with
			// protocol up are kept.
			Set<InterfaceVO> setInt = udParentInterfaceVO.getFRConnectedInterMap().get(audInterface);
			if(setInt != null){
				Iterator<InterfaceVO> itr2 = setInt.iterator();
				while(itr2.hasNext()){
					interfaceVO2 = itr2.next();
					if(interfaceVO2 != null && interfaceVO2.getProtocolStatus().equalsIgnoreCase("up")){
						alConnectedInterfaces.add(interfaceVO2);
						frFound = true;
					}
				}
			}
		}

		//End For Frame Relay//
		if(frFound){
			return alConnectedInterfaces;
		}else{
			InterfaceVO udConnectedInterface =  audInterface.getConnectedInterface();
			if(udConnectedInterface != null && audInterface.getStatus().equalsIgnoreCase("up") && audInterface.getProtocolStatus().equalsIgnoreCase("up")
					&& udConnectedInterface.getStatus().equalsIgnoreCase("up") && udConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")){
				if(udConnectedInterface.getParentDevice() instanceof Router){
					Router parentRouter = (Router)udConnectedInterface.getParentDevice();
					HashMap<String, InterfaceVO> ports = parentRouter.getPorts();
					Iterator<String> itrPorts = ports.keySet().iterator();
					while(itrPorts.hasNext())
					{
						String key = itrPorts.next();
						InterfaceVO infvo = ports.get(key);
						// Port keys whose first non-blank character is 'l' are treated as
						// loopbacks and added when up/up. Other ports of the neighbour router are
						// reached only through their sub-interfaces.
						if(key.trim().charAt(0) == 'l'){
							if("up".equalsIgnoreCase(infvo.getStatus()) && "up".equalsIgnoreCase(infvo.getProtocolStatus()) )
								alConnectedInterfaces.add(infvo);
						}

						HashMap<String, InterfaceVO> subInterfaceMap = infvo.getSubInfMap();
						if(subInterfaceMap.size() != 0){
							Iterator iterKey = subInterfaceMap.keySet().iterator();
							while(iterKey.hasNext())
							{
								InterfaceVO udSubInterface = subInterfaceMap.get(iterKey.next());
								// Both the parent port and the sub-interface itself must be up.
								if("up".equalsIgnoreCase(infvo.getStatus()) && "up".equalsIgnoreCase(infvo.getProtocolStatus())
										&& "up".equalsIgnoreCase(udSubInterface.getStatus()) && "up".equalsIgnoreCase(udSubInterface.getProtocolStatus()) )
									alConnectedInterfaces.add(udSubInterface);
							}
						}				
					}
					// The neighbour port itself is added last.
					alConnectedInterfaces.add(udConnectedInterface);
				}
				else if(udConnectedInterface.getParentDevice() instanceof Switch){
					Switch activSwitch = (Switch)udConnectedInterface.getParentDevice();
					InterfaceVO interfcvo = ((Switch)udConnectedInterface.getParentDevice()).getPorts("v"+udConnectedInterface.getAccessVlan());
					// PingerInterface is audInterface. Its reachable-switch-port map is reset on
					// every call and starts with the first switch's port, keyed
					// "hostname-portkey".
					PingerInterface.getReachableSwitchPort().clear();
					PingerInterface.getReachableSwitchPort().put(udConnectedInterface.getParentDevice().getHostname()+"-"+udConnectedInterface.getMStrKey(),udConnectedInterface);
					if(interfcvo != null)
						alConnectedInterfaces.add(interfcvo);		
					// The VLAN to follow is the switch port's access VLAN, or -1 when empty; a
					// positive 802.1Q encapsulation on audInterface overrides it. Example: a
					// router sub-interface with encapsulation 20 walks VLAN 20 even if the switch
					// port shows VLAN 1.
					int  nVlanId=udConnectedInterface.getAccessVlan()!=null && !udConnectedInterface.getAccessVlan().equals("") ?   Integer.parseInt(udConnectedInterface.getAccessVlan()) : -1;
					if(audInterface.getEncapsulationDot1Q()>0){
						nVlanId = audInterface.getEncapsulationDot1Q();
					}

					// A routing switch also offers the VLAN interface of every up/up physical port
					// whose access VLAN has one. Port keys containing "v" are the VLAN interfaces
					// themselves and are skipped.
					if(activSwitch.isRoutingEnabled()){
						HashMap<String, InterfaceVO> port = activSwitch.getPorts();
						for(Iterator<String> itr=port.keySet().iterator();itr.hasNext();){
							String key = itr.next();
							InterfaceVO intrfvo=port.get(key);
							if(!key.contains("v")){
								if(("up".equalsIgnoreCase(intrfvo.getStatus()) && ("up".equalsIgnoreCase(intrfvo.getProtocolStatus())) && activSwitch.getPorts("v"+intrfvo.getAccessVlan())!= null)){
									alConnectedInterfaces.add(activSwitch.getPorts("v"+intrfvo.getAccessVlan()));
								}
							}
						}

					}			
					// Each call starts with a visited set holding the first switch, so it is not
					// walked again, and the walk covers every switch reachable over matching links.
					HashSet<Switch> navigated = new HashSet<Switch>();
					navigated.add(activSwitch);
					getAllInterfacesConnectedToSwitch((Switch)udConnectedInterface.getParentDevice(), alConnectedInterfaces, navigated,  audInterface,PingerInterface , nVlanId, topology);					
				}
				else if (udConnectedInterface.getParentDevice() instanceof Pc){
					InterfaceVO interfcvo =((Pc)udConnectedInterface.getParentDevice()).getPorts("00");
					if(interfcvo != null)
						alConnectedInterfaces.add(interfcvo);
				}
			}
		}
		int nLoop=0;
		int size=0;
		// Finds the first non-trunk interface whose access VLAN is not "1"; if there is none,
		// nLoop ends equal to the list size and no tagging happens. Example: [trunk, access 1,
		// access 10] selects index 2, and every collected MAC is mapped to VLAN "10".
		for ( nLoop=0;nLoop<alConnectedInterfaces.size();nLoop++) {
			if(!(alConnectedInterfaces.get(nLoop).getMstrOperationalMode().equals("trunk")))				
			{
				if(!(alConnectedInterfaces.get(nLoop).getAccessVlan().equals("1")))				
				{	
					size=nLoop;
					break;
				}
			}
		}
		if(nLoop!=alConnectedInterfaces.size()){
			for (int nLoop2 = 0;nLoop2 < alConnectedInterfaces.size();nLoop2++) {
				Ping.addVlanToMap(alConnectedInterfaces.get(size).getAccessVlan(), alConnectedInterfaces.get(nLoop2).getMstrMAC(), topology);
			}
		}

		return alConnectedInterfaces;
	}

	/**
	 * Recursive part of getAllConnectedDevices; aalNavigated holds the switches already walked.
	 * For each port of audSwitch whose link is followed under the conditions below, a router
	 * neighbour adds its interface and its up sub-interfaces tagged with anVlanId. A switch
	 * neighbour adds its VLAN interface, records the port in PingerInterface's reachable map and
	 * is walked once. A PC adds its port "00".
	 */
	public static void getAllInterfacesConnectedToSwitch(Switch audSwitch, ArrayList<InterfaceVO> aalConnectedInterfaces, HashSet<Switch> aalNavigated, InterfaceVO audCallerInterface,InterfaceVO PingerInterface, int anVlanId, Topology topology) {
		HashMap<String, InterfaceVO> tmpPorts = audSwitch.getPorts();
		Iterator<String> iter = tmpPorts.keySet().iterator();
		while(iter.hasNext()) {
			String strKey = iter.next();
			InterfaceVO audInterface = audSwitch.getPorts(strKey);
			InterfaceVO udConnToInter = audInterface.getConnectedInterface();
			Device udConnToDevice = udConnToInter != null ? udConnToInter.getParentDevice() : null;
			// Per-port access VLAN, or -1 when empty, compared with anVlanId below.
			int nVlanId=audInterface!=null && audInterface.getAccessVlan()!=null && !audInterface.getAccessVlan().equals("") ?   Integer.parseInt(audInterface.getAccessVlan()) : -1;					
			if(!audSwitch.isRoutingEnabled())	
			{
				// On a non-routing switch a port is followed when its access VLAN equals the
				// traversed one, or when it is a trunk. In icnd2 labs the trunk must also not
				// block the VLAN on either end, read at index anVlanId-1 of the VLAN list. VLAN 10
				// checks index 9: a negative entry blocks it, and a missing or short list, or no
				// VLAN (-1), allows it. Both ends must be up/up.
				if(udConnToInter != null && ((!(audInterface.getParentDevice() instanceof Switch)) || (audInterface.getParentDevice() instanceof Switch && (nVlanId == anVlanId 
						||(audInterface.getMstrSwitchmode() != null && audInterface.getMstrOperationalMode().equals("trunk") && 
						((!topology.getMstrLabType().equalsIgnoreCase("icnd2")) || (audInterface.getNArrVlanList() == null || anVlanId < 1 || audInterface.getNArrVlanList().length<= anVlanId-1 || audInterface.getNArrVlanList()[anVlanId - 1] >= 0) && ((!topology.getMstrLabType().equalsIgnoreCase("icnd2")) || (udConnToInter.getNArrVlanList() == null || anVlanId < 1 || udConnToInter.getNArrVlanList().length<= anVlanId-1 || udConnToInter.getNArrVlanList()[anVlanId - 1] >= 0)))))))
						&& audInterface.getStatus().equalsIgnoreCase("up") && audInterface.getProtocolStatus().equalsIgnoreCase("up") && udConnToInter.getStatus().equalsIgnoreCase("up") && 
						udConnToInter.getProtocolStatus().equalsIgnoreCase("up")) {
					if(udConnToDevice != null && (udConnToDevice instanceof Router)){
						// The interface the walk started from is not reported back.
						if(udConnToInter != audCallerInterface)
							aalConnectedInterfaces.add(udConnToInter);
						HashMap<String, InterfaceVO> subInterfaceMap = udConnToInter.getSubInfMap();
						if(subInterfaceMap.size() != 0){
							Iterator iterKey = subInterfaceMap.keySet().iterator();
							while(iterKey.hasNext())
							{	
								InterfaceVO udSubInterface = subInterfaceMap.get(iterKey.next());

								// A native sub-interface whose encapsulation equals the traversed
								// VLAN switches anVlanId to 1. The parameter stays changed for the
								// remaining sub-interfaces and ports of this call and for switches
								// walked from it.
								if(udSubInterface.getDot1qNative().equals("native")){
									if(anVlanId == udSubInterface.getEncapsulationDot1Q()){
										anVlanId=1;
									}
								}
								if("up".equalsIgnoreCase(udSubInterface.getStatus()) && "up".equalsIgnoreCase(udSubInterface.getProtocolStatus()) 
										&& anVlanId == udSubInterface.getEncapsulationDot1Q())
									aalConnectedInterfaces.add(udSubInterface);
							}
						}
					}else if(udConnToDevice != null && udConnToDevice instanceof Switch) {
						InterfaceVO interfcvo = ((Switch)udConnToInter.getParentDevice()).getPorts("v"+udConnToInter.getAccessVlan());							
						if(!PingerInterface.getReachableSwitchPort().containsKey(udConnToInter.getParentDevice().getHostname()))
							PingerInterface.getReachableSwitchPort().put(udConnToInter.getParentDevice().getHostname()+"-"+udConnToInter.getMStrKey(),udConnToInter );
						if(interfcvo != null)
							aalConnectedInterfaces.add(interfcvo);
						// Each switch is walked at most once across the whole recursion, since add
						// returns false for a switch already in the set.
						if(aalNavigated.add((Switch)udConnToDevice))
						{
							getAllInterfacesConnectedToSwitch((Switch)udConnToDevice, aalConnectedInterfaces, aalNavigated, audInterface,PingerInterface,anVlanId, topology);				
						}							
					}else if (udConnToDevice instanceof Pc){
						InterfaceVO interfcvo = ((Pc)udConnToDevice).getPorts("00");
						if(interfcvo != null)
							aalConnectedInterfaces.add(interfcvo);
					}
				}		
			}		
			else  
			{		
				// On a routing switch a port is also followed when its access VLAN has a VLAN
				// interface with IPv4 or IPv6 data and a non-empty IPv4 address. The same-VLAN and
				// trunk rules apply as on a non-routing switch, and both ends must be up/up.
				if(udConnToInter != null && ((!(audInterface.getParentDevice() instanceof Switch)) || (audInterface.getParentDevice() instanceof Switch && ((audSwitch.isRoutingEnabled() && audSwitch.getPorts("v"+audInterface.getAccessVlan())!= null&& (audSwitch.getPorts("v"+audInterface.getAccessVlan()).getIp()!= null || audSwitch.getPorts("v"+audInterface.getAccessVlan()).getIpv6Info()!= null)&& !"".equals(audSwitch.getPorts("v"+audInterface.getAccessVlan()).getIp()))	
						|| nVlanId == anVlanId 
						||(audInterface.getMstrSwitchmode() != null && audInterface.getMstrOperationalMode().equals("trunk") && 
						((!topology.getMstrLabType().equalsIgnoreCase("icnd2")) || (audInterface.getNArrVlanList() == null || anVlanId < 1 || audInterface.getNArrVlanList().length<= anVlanId-1 || audInterface.getNArrVlanList()[anVlanId - 1] >= 0) && ((!topology.getMstrLabType().equalsIgnoreCase("icnd2")) || (udConnToInter.getNArrVlanList() == null || anVlanId < 1 || udConnToInter.getNArrVlanList().length<= anVlanId-1 || udConnToInter.getNArrVlanList()[anVlanId - 1] >= 0)))))))
						&& audInterface.getStatus().equalsIgnoreCase("up") && audInterface.getProtocolStatus().equalsIgnoreCase("up") && udConnToInter.getStatus().equalsIgnoreCase("up") && 
						udConnToInter.getProtocolStatus().equalsIgnoreCase("up")) {
					if(udConnToDevice != null && (udConnToDevice instanceof Router)){
						if(udConnToInter != audCallerInterface)
							aalConnectedInterfaces.add(udConnToInter);
						HashMap<String, InterfaceVO> subInterfaceMap = udConnToInter.getSubInfMap();
						if(subInterfaceMap.size() != 0){
							Iterator iterKey = subInterfaceMap.keySet().iterator();
							while(iterKey.hasNext())
							{	
								InterfaceVO udSubInterface = subInterfaceMap.get(iterKey.next());
								if("up".equalsIgnoreCase(udSubInterface.getStatus()) && "up".equalsIgnoreCase(udSubInterface.getProtocolStatus()) 
										&& anVlanId == udSubInterface.getEncapsulationDot1Q())
									aalConnectedInterfaces.add(udSubInterface);
							}
						}
					}else if(udConnToDevice != null && udConnToDevice instanceof Switch) {
						InterfaceVO interfcvo = ((Switch)udConnToInter.getParentDevice()).getPorts("v"+udConnToInter.getAccessVlan());							
						// Here the reachable-port entry is written for every switch neighbour,
						// overwriting any entry with the same key.
						PingerInterface.getReachableSwitchPort().put(udConnToInter.getParentDevice().getHostname()+"-"+udConnToInter.getMStrKey(),udConnToInter );
						if(interfcvo != null)
							aalConnectedInterfaces.add(interfcvo);
						if(aalNavigated.add((Switch)udConnToDevice))
						{
							getAllInterfacesConnectedToSwitch((Switch)udConnToDevice, aalConnectedInterfaces, aalNavigated, audInterface,PingerInterface,anVlanId, topology);				
						}							
					}else if (udConnToDevice instanceof Pc){
						InterfaceVO interfcvo = ((Pc)udConnToDevice).getPorts("00");
						if(interfcvo != null)
							aalConnectedInterfaces.add(interfcvo);
					}
				}			
			}
		}
	}

	/**
	 * Returns the router ID set by command for processId, but only when the router's admin
	 * router-id flag is on; otherwise, or with no entry, null.
	 */
	public static String getAdminRouterId(Router musdActiveRouter, String processId) {
		if(musdActiveRouter.isMAdminRouterId()){

			String adminRouterId = musdActiveRouter.getMpdProcessRouterIdMap().get(processId);
			if(adminRouterId != null) {
				return adminRouterId;
			}
		}
		return null;
	}

	public static String getLoopBackId(Router musdActiveRouter, Map pdProcessRouterIdMap) {
		InterfaceVO loopbackInterface;
		String astrRouterId = null;
		HashMap<String,InterfaceVO> loopbackInfTable = musdActiveRouter.getLoopbackInfTable();
		if(loopbackInfTable==null || loopbackInfTable.size()==0){
			return astrRouterId;
		}
		else{			
			Iterator<String> iterator = loopbackInfTable.keySet().iterator();
			// A set, so two loopbacks with the same address count once.
			Set<String> loopbackIpList = new HashSet<String>();
			while(iterator.hasNext())
			{
				String key = iterator.next();
				loopbackInterface = loopbackInfTable.get(key);
				if(loopbackInterface.getIp() != null && !loopbackInterface.getIp().equals("")  && loopbackInterface.getStatus().equalsIgnoreCase("up") && loopbackInterface.getProtocolStatus().equalsIgnoreCase("up")){
					loopbackIpList.add(loopbackInterface.getIp());
				}
			}
			astrRouterId = getMaxIpOfInterfaces(loopbackIpList, pdProcessRouterIdMap);			
		}
			return astrRouterId;
	}

	public static String getMaxRouterId(Set set,Map routerIdMap) {
		Set<String> maxIpAvailableSet = set;		
		String Ip = "0.0.0.0";
		String maxIp = "0.0.0.0";
		try {
			Iterator<String> maxIpIterator1 = maxIpAvailableSet.iterator();
			while (maxIpIterator1.hasNext()) {
				Ip = maxIpIterator1.next();				
				maxIp = getMaxIp(maxIp,Ip);
			}
		} catch (NoSuchElementException e) {
			LOGGER.error(e+e.getMessage());
			return maxIp;
		}			


		return maxIp;
	}

	public static String getMaxIpOfInterfaces(Set set,Map routerIdMap) {
		Set<String> maxIpAvailableSet = set;		
		String Ip = "0.0.0.0";
		String maxIp = "0.0.0.0";
		try {
			Iterator<String> maxIpIterator1 = maxIpAvailableSet.iterator();
			while (maxIpIterator1.hasNext()) {
				Ip = maxIpIterator1.next();
				
				maxIp = getMaxIp(maxIp,Ip);
			}
		} catch (NoSuchElementException e) {
			LOGGER.error(e+e.getMessage());
		}
		boolean delete=false;
		for (Object processId : routerIdMap.keySet()) {
			String routerId = "";
			// Map values are compared as text against the trimmed candidate.
			if(routerIdMap.get(processId)!=null)
				routerId=routerIdMap.get(processId).toString();		

			if ((maxIp.trim().equals(routerId)) && (maxIpAvailableSet.size()>1)) {
				maxIpAvailableSet.remove(maxIp);
				delete=true;
				break;
			}
		}
		if (delete) {
			maxIp = getMaxIpOfInterfaces(maxIpAvailableSet, routerIdMap);
		} 
		return maxIp;
	}

	public static String getMaxIp(String astrFstIp, String astrScndIp){
		int aaOctactFst1 = 0;
		int aaOctactFst2 = 0;
		int aaOctactFst3 = 0;
		int aaOctactFst4 = 0;

		int aaOctactSend1 = 0;
		int aaOctactSend2 = 0;
		int aaOctactSend3 = 0;
		int aaOctactSend4 = 0;

		String[] astrIp1 = astrFstIp.split("\\.");

		aaOctactFst1=Integer.parseInt(astrIp1[0]);
		aaOctactFst2=Integer.parseInt(astrIp1[1]);
		aaOctactFst3=Integer.parseInt(astrIp1[2]);
		aaOctactFst4=Integer.parseInt(astrIp1[3]);

		String[] astrIp2 = astrScndIp.split("\\.");

		aaOctactSend1=Integer.parseInt(astrIp2[0]);
		aaOctactSend2=Integer.parseInt(astrIp2[1]);
		aaOctactSend3=Integer.parseInt(astrIp2[2]);
		aaOctactSend4=Integer.parseInt(astrIp2[3]);

		if(aaOctactFst1==aaOctactSend1){
			if(aaOctactFst2==aaOctactSend2){
				if(aaOctactFst3 == aaOctactSend3){
					if(aaOctactFst4==aaOctactSend4){
						return astrFstIp;
					}else if(aaOctactFst4 > aaOctactSend4){
						return astrFstIp;
					}else{
						return astrScndIp;
					}
				}else if(aaOctactFst3 > aaOctactSend3){
					return astrFstIp;
				}else{
					return astrScndIp;
				}
			}else{
				if(aaOctactFst2 > aaOctactSend2){
					return astrFstIp;
				}else{
					return astrScndIp;
				}
			}
		}else{
			if(aaOctactFst1 > aaOctactSend1){
				return astrFstIp;
			}else{
				return astrScndIp;
			}
		}
	}

	/**
	 * Finds the router named astrDeviceName, ignoring case, and scans its physical serial
	 * frame-relay ports for every virtual channel whose far end is audActiverouter. For each such
	 * channel, the PVC allocated under its DLCI supplies an interface, which is collected when
	 * up/up or whenever isMap is true. Returns null when the router is missing or no channel
	 * points at the active router. A matched channel without a usable interface still yields an
	 * object, with fewer entries.
	 */
	public static FrameRelayDevicesVO getFrameRelayDevicesInfo(InterfaceVO audInterfaceVO,
			String astrDLCI,
			Router audActiverouter,
			String astrDeviceName,
			boolean isMap,
			Topology topology) {
		FrameRelayDevicesVO udRelayDevicesVO = null;
		Router[] udRouters=topology.getRouters();
		int nLoopCounter=0;
		int size=udRouters.length;
		HashMap ports = null;
		InterfaceVO udInterfaceVO = null;
		while(nLoopCounter<size){
			if(!udRouters[nLoopCounter].getMstrDeviceName().equalsIgnoreCase(astrDeviceName)){
				nLoopCounter++;
				continue;
			}else{
				ports = udRouters[nLoopCounter].getPorts();
				break;
			}
		}
		// nLoopCounter stays below size only when the named router was found
		if(nLoopCounter<size && !ports.isEmpty() && ports.size()>0){
			Iterator itr = ports.keySet().iterator();
			String strPortKey=null;
			while(itr.hasNext()){
				strPortKey=(String)itr.next();
				if(strPortKey!=null){
					udInterfaceVO = (InterfaceVO)ports.get(strPortKey);
					String strVal = udInterfaceVO.getMstrName().substring(0, 1);
					// Only a port whose name starts with "s", with no parent interface, technology
					// "framerelay" and data-link protocol "frame-relay" is scanned, so
					// sub-interfaces are reached only through the PVC map.
					if(udInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && strVal.equalsIgnoreCase("s") && (udInterfaceVO.getParentInterfaceVO()==null) && udInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")){
						Vchannel[] udVchannels = udInterfaceVO.getMusdVchannel();
						if(udVchannels!=null && udVchannels.length>0){
							
							int size2 = udVchannels.length;
							for(int nLoopCounter2=0;nLoopCounter2<size2;nLoopCounter2++){
								if(udVchannels[nLoopCounter2].getConnected_to_device().equalsIgnoreCase(audActiverouter.getMstrDeviceName())){
									if(udRelayDevicesVO == null){
										udRelayDevicesVO = new FrameRelayDevicesVO();	
									}
									AllocatedPVCDetails allocatedPVCDetails = udInterfaceVO.getAllocatedPVCMAPDetails().get(udVchannels[nLoopCounter2].getDLCI());
									if(allocatedPVCDetails!=null){
										InterfaceVO interfaceVOSub = allocatedPVCDetails.getInterfaceVO();
										if(interfaceVOSub!=null && ((interfaceVOSub.getStatus().equalsIgnoreCase("up") && interfaceVOSub.getProtocolStatus().equalsIgnoreCase("up")) || isMap)){
											udRelayDevicesVO.getInterfaceVOs().add(interfaceVOSub);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return udRelayDevicesVO;
	}

	/**
	 * Seeds ARP entries from adevice's ports. For each cabled port with a MAC and a peer whose
	 * protocol is up, an entry keyed MAC_VLAN goes into the peer device's ARP map, and converge
	 * then floods it further. The IP is "-" when the port has none. Switches use their own port's
	 * access VLAN, routers use the peer port's VLAN (or their own when the peer is a trunk), and a
	 * PC uses port "00".
	 */
	public static void setARPVOtb(Device adevice, Topology topology){
		if(adevice instanceof Switch){
			HashMap<String, InterfaceVO> hmports = ((Switch) adevice).getPorts();
			Iterator itports = hmports.keySet().iterator();
				while(itports.hasNext()){
					String key = (String) itports.next();
					InterfaceVO intrfcVO = hmports.get(key);
					String asrcip = intrfcVO.getIp();
					if(asrcip==null || asrcip.equalsIgnoreCase("")){
						asrcip = "-";
					}		
					InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
					if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && intrfcVO.getMstrMAC()!=null && !intrfcVO.getMstrMAC().equalsIgnoreCase("")){
						String intrname = "";
						if(intrfcVO.getMstrName()!=null && !intrfcVO.getMstrName().equalsIgnoreCase("")){
							// Short names come from replacing every "f", "g" and "s" with "Fa",
							// "Gi" and "Se", e.g. "g0/1" gives "Gi0/1".
							intrname  = intrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se");
						}
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrname, asrcip, "tcp", "dynamic", intrfcVO.getAccessVlan(), intrfcVO, connintrfcVO);
						connintrfcVO.getParentDevice().getHmArpVO().put(intrfcVO.getMstrMAC()+"_"+arpvo.getVlanid(), arpvo);
						converge(arpvo, new HashSet<Device>(), new ArrayList<ArpVO>(), topology, null);
					}
				}
		}
		else if(adevice instanceof Router){
			HashMap<String, InterfaceVO> hmports = ((Router) adevice).getPorts();
			Iterator itports = hmports.keySet().iterator();
				while(itports.hasNext()){
					String key = (String) itports.next();
					InterfaceVO intrfcVO = hmports.get(key);
					String asrcip = intrfcVO.getIp();
					if(asrcip==null || asrcip.equalsIgnoreCase("")){
						asrcip = "-";
					}		
					InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
					if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && intrfcVO.getMstrMAC()!=null && !intrfcVO.getMstrMAC().equalsIgnoreCase("")){
						String intrname = "";
						if(intrfcVO.getMstrName()!=null && !intrfcVO.getMstrName().equalsIgnoreCase("")){
							intrname  = connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se");
						}
						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrname, asrcip, "tcp", "dynamic", connintrfcVO.getAccessVlan(), intrfcVO, connintrfcVO);
						// The router's entry takes the VLAN of the connected interface;
						// on a trunk the router interface's own VLAN is used instead.
						if(connintrfcVO.getMstrSwitchmode().equals("trunk")){
							arpvo.setVlanid(intrfcVO.getAccessVlan());
						}
						// For routers the entry is stored only when isDefaultVlan1Up allows it and
						// the MAC is non-empty, but converge still runs on it.
						if(isDefaultVlan1Up(arpvo, connintrfcVO) && !arpvo.getMacaddress().equals("")){
							connintrfcVO.getParentDevice().getHmArpVO().put(intrfcVO.getMstrMAC()+"_"+arpvo.getVlanid(), arpvo);
						}
						converge(arpvo, new HashSet<Device>(), new ArrayList<ArpVO>(), topology, null);
					}
				}
		}
		else if(adevice instanceof Pc){
			InterfaceVO intrfcVO = ((Pc) adevice).getPorts("00");
			String asrcip = intrfcVO.getIp();
			if(asrcip==null || asrcip.equalsIgnoreCase("")){
				asrcip = "-";
			}		
			InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
			if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && intrfcVO.getMstrMAC()!=null && !intrfcVO.getMstrMAC().equalsIgnoreCase("")){
				String intrname = "";
				if(connintrfcVO.getMstrName()!=null && !connintrfcVO.getMstrName().equalsIgnoreCase("")){
					intrname  = connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se");
				}
				ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrname, asrcip, "tcp", "dynamic", connintrfcVO.getAccessVlan(), intrfcVO, connintrfcVO);
				connintrfcVO.getParentDevice().getHmArpVO().put(intrfcVO.getMstrMAC()+"_"+arpvo.getVlanid(), arpvo);
				converge(arpvo, new HashSet<Device>(), new ArrayList<ArpVO>(), topology, null);
			}
		}
	}

	/**
	 * Floods one ARP entry outward from its interface's device, visiting each device at most once
	 * via aMapDevice. On a switch, every up/up link whose peer is a trunk or whose access VLAN
	 * matches the entry gets a copy in the peer's map, or an update of the existing entry. A
	 * router or PC follows only its own link. Every entry placed or touched is queued in
	 * arrLstToVisit and processed by recursion. A null entry or protocol "arp" stops at once.
	 */
	public static void converge(ArpVO audArpVo, HashSet<Device> aMapDevice, ArrayList<ArpVO> arrLstToVisit, Topology topology, String mstrProtocol){
		if(audArpVo==null || mstrProtocol=="arp"){
			return;
		}
		ArpVO udArpVo = null;
		ArpVO udTmpArpVO = null;
		Device adevice =  audArpVo.getMudInterface().getParentDevice();
		// Set.add returning false means this device was already handled, which ends the flood on
		// loops.
		if(aMapDevice.add(audArpVo.getMudInterface().getParentDevice())){ // check for already existing device
			if(adevice instanceof Switch){
				HashMap<String, InterfaceVO> hmports = ((Switch) adevice).getPorts();
				Iterator itports = hmports.keySet().iterator();
				for(Map.Entry<String, InterfaceVO> data : hmports.entrySet()) {
					String key = data.getKey();
					InterfaceVO intrfcVO = hmports.get(key);
					InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
					if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && "up".equals(intrfcVO.getProtocolStatus()) && 
									(connintrfcVO.getMstrOperationalMode().equals("trunk") || audArpVo.getVlanid().equals(intrfcVO.getAccessVlan()))){
						udArpVo = new ArpVO(audArpVo);	
						udTmpArpVO = null;
						// Key MAC_VLAN: the same MAC may sit in a map once per VLAN.
						if(!connintrfcVO.getParentDevice().getHmArpVO().containsKey(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid())){
							if(isDefaultVlan1Up(audArpVo, connintrfcVO) && !audArpVo.getMacaddress().equals("")){
								udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
								udArpVo.setMudInterface(connintrfcVO);
								udArpVo.setMudConnectedInterface(intrfcVO);	
								connintrfcVO.getParentDevice().getHmArpVO().put(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), udArpVo);
							}
						}
						else{
							udTmpArpVO = connintrfcVO.getParentDevice().getHmArpVO().get(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid());
							if(!udTmpArpVO.getVlanid().equals(udArpVo.getVlanid())) {
								udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
								udArpVo.setMudInterface(connintrfcVO);
								udArpVo.setMudConnectedInterface(intrfcVO);
								udArpVo.getVlanid();
								udTmpArpVO.setVlanid(udArpVo.getVlanid());
								/* Add the IP address in ARP table of connected device */
								if(udTmpArpVO != null && ("".equals(udTmpArpVO.getIp())||"-".equals(udTmpArpVO.getIp()))){
									// An existing entry with no IP ("" or "-") takes the flooded
									// entry's IP.
									udTmpArpVO.setIp(audArpVo.getIp());
								}
							}
						}
						// Ping.addToArp runs for every link followed, whether or not the entry was
						// new.
						Ping.addToArp(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), connintrfcVO.getParentDevice().getHmArpVO(),audArpVo.getIp(), topology);
						// The fresh copy is queued when new and the existing entry otherwise, so
						// flooding continues from the peer either way.
						if(udTmpArpVO==null){
							arrLstToVisit.add(udArpVo);
						}
						else{
							arrLstToVisit.add(udTmpArpVO);
						}
					}
				}
			}
			else if(adevice instanceof Router){
				HashMap<String, InterfaceVO> hmports = ((Router) adevice).getPorts();
				InterfaceVO connintrfcVO = audArpVo.getMudInterface().getConnectedInterface();
				if(connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && "up".equals(audArpVo.getMudInterface().getProtocolStatus())){
					udArpVo = new ArpVO(audArpVo);
					if(!connintrfcVO.getParentDevice().getHmArpVO().containsKey(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid()) && 
							audArpVo.getMacaddress()!=null && !audArpVo.getMacaddress().isEmpty()){
						udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
						udArpVo.setMudInterface(connintrfcVO);
						udArpVo.setMudConnectedInterface(audArpVo.getMudInterface());
						connintrfcVO.getParentDevice().getHmArpVO().put(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), udArpVo);
					}
					else{
						udTmpArpVO = connintrfcVO.getParentDevice().getHmArpVO().get(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid());
						if(udTmpArpVO!= null && !udTmpArpVO.getVlanid().equals(udArpVo.getVlanid())){
							udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
							udArpVo.setMudInterface(connintrfcVO);
							udArpVo.setMudConnectedInterface(audArpVo.getMudInterface());
							udTmpArpVO.setVlanid(udArpVo.getVlanid());
						}
					}
					Ping.addToArp(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), connintrfcVO.getParentDevice().getHmArpVO(), topology);
					arrLstToVisit.add(udArpVo);

				}
			}
			else if(adevice instanceof Pc){
				InterfaceVO intrfcVO = ((Pc) adevice).getPorts("00");
				InterfaceVO connintrfcVO = intrfcVO.getConnectedInterface();
				if( intrfcVO!=audArpVo.getMudInterface() && connintrfcVO!=null && "up".equals(connintrfcVO.getProtocolStatus()) && "up".equals(intrfcVO.getProtocolStatus())){
					// The device at the entry's far end is marked visited too, so a PC does not
					// bounce the entry straight back.
					if(aMapDevice.add(audArpVo.getMudConnectedInterface().getParentDevice())){
						udArpVo = new ArpVO(audArpVo);
						if(!connintrfcVO.getParentDevice().getHmArpVO().containsKey(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid())){
							udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
							udArpVo.setMudInterface(connintrfcVO);
							udArpVo.setMudConnectedInterface(intrfcVO);
							connintrfcVO.getParentDevice().getHmArpVO().put(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), udArpVo);
						}
						else{
							udTmpArpVO = connintrfcVO.getParentDevice().getHmArpVO().get(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid());
							if(!udTmpArpVO.getVlanid().equals(udArpVo.getVlanid())) {
								udArpVo.setInterfaceNm(connintrfcVO.getMstrName().replace("f", "Fa").replace("g", "Gi").replace("s", "Se"));
								udArpVo.setMudInterface(connintrfcVO);
								udArpVo.setMudConnectedInterface(intrfcVO);
								udTmpArpVO.setVlanid(udArpVo.getVlanid());
							}
						}
						Ping.addToArp(audArpVo.getMacaddress()+"_"+audArpVo.getVlanid(), connintrfcVO.getParentDevice().getHmArpVO(), topology);
						arrLstToVisit.add(udArpVo);
					}
				}




			}
			// Entries are taken first-in. Nested calls drain the same list, so when one returns
			// the list may already be empty, and remove then changes nothing.
			while(arrLstToVisit.size()>0){
				udArpVo = arrLstToVisit.get(0);
				converge(udArpVo, aMapDevice, arrLstToVisit, topology, mstrProtocol);
				arrLstToVisit.remove(udArpVo);
			}
		}
	}

	public static boolean isZeroSubnet(String aStrIp, String aStrMask){
		String[] strIpArr = aStrIp.split("\\.");
		String[] strMaskArr = aStrMask.split("\\.");
		//check class and mask
		String strNetId = Validate.getNetwork(aStrIp,null);
		String strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
		int nMask = 0, nIp = 0;
		if("8".equals(strSummarizedMask)){
			strSummarizedMask = "255.0.0.0";
		}
		else if("16".equals(Validate.getClassFullMaskPrefix(strNetId))){
			strSummarizedMask = "255.255.0.0";
		}
		else if("24".equals(Validate.getClassFullMaskPrefix(strNetId))){
			strSummarizedMask = "255.255.255.0";
		}
		else if("32".equals(Validate.getClassFullMaskPrefix(strNetId))){
			strSummarizedMask = "255.255.255.255";
		}
		String[] strSummarizedMaskArr = strSummarizedMask.split("\\.");
		if(strSummarizedMask.equals(aStrMask)){
			return false;
		}
		else{
			for (int i = 0; i < strMaskArr.length; i++) {
				if (!strMaskArr[i].equalsIgnoreCase(strSummarizedMaskArr[i])) {
					nMask = Integer.parseInt(strMaskArr[i]);
					nIp = Integer.parseInt(strIpArr[i]);
					if((nMask&nIp)==0){
						return true;
					}else{
						return false;
					}
				}
			}
			return false;
		}
	}

	/*
	**	Formats the mask according to the given format
	*/
	public static String getFormattedMask(String subnet, String format){
		if(format.equals("decimal")){
			return( " "+subnet );
		}else if(format.equals("prefix") || format.equals("bitcount")){
			return( "/"+ipPrefix(subnet) );
		}else{
			return( " "+ipHexadecimal(subnet) );
		}
	}

	public static List<String> getPoolIPList(String astrStartIP, String astrEndIP){
		boolean bLoopFlag;
		List<String> alPoolIPrange = new ArrayList<String>();
		String arrStartIP[] = new String[4];
		StringTokenizer pdTokenizer1 = new StringTokenizer(astrStartIP, ".");
		int x = 0;
		while (true) {
			if (pdTokenizer1.hasMoreTokens()) {
				arrStartIP[x] = pdTokenizer1.nextToken();
				x++;
			}
			else {
				break;
			}
		}
		String arrEndIP[] = new String[4];
		pdTokenizer1 = new StringTokenizer(astrEndIP, ".");
		x = 0;
		while (true) {
			if (pdTokenizer1.hasMoreTokens()) {
				arrEndIP[x] = pdTokenizer1.nextToken();
				x++;
			}
			else {
				break;
			}
		}
		if(!astrStartIP.equalsIgnoreCase(astrEndIP)){
			int a1 = Integer.parseInt(arrStartIP[0]);
			int b1 = Integer.parseInt(arrStartIP[1]);
			int c1 = Integer.parseInt(arrStartIP[2]);
			int d1 = Integer.parseInt(arrStartIP[3]);
			int a2 = Integer.parseInt(arrEndIP[0]);
			int b2 = Integer.parseInt(arrEndIP[1]);
			int c2 = Integer.parseInt(arrEndIP[2]);
			int d2 = Integer.parseInt(arrEndIP[3]);
			bLoopFlag = true;
			if(d1 == 0){
				d1++;
			}
			if( d2 == 255 ){
				d2 = 254;
			}
			else if(d2 == 0){
				if(c2 < 255){
					c2++;
					d2 = 254;
				}
				else {
					if(b2 < 255){
						b2++;
						c2 = 0;
						d2 = 254;
					}
					else {
						if(a2 < 255){
							a2++;
							b2 = 0;
							c2 = 0;
							d2 = 254;
						}
						else{
							bLoopFlag = false;
						}
					}
				}
			}
			while(bLoopFlag){
				if(d1 == 255){
					if(c1 < 255){
						c1++;
						d1 = 1;
					}
					else if(b1 < 255){
						b1++;
						c1 = 0;
						d1 = 1;
					}
					else if(a1 < 255){
						a1++;
						b1 = 0;
						c1 = 0;
						d1 = 1;
					}
					else{
						break;
					}
				}
				if(a1 > a2 && b1 > b2 && c1 > c2 && d1 > d2 ){
				}
				else {
					if(a1 == a2 && b1 == b2 && c1 == c2 && d1 == d2 ){
						alPoolIPrange.add(new String(a1+"."+b1+"."+c1+"."+d1));
						bLoopFlag = false;
					}
					else{
						alPoolIPrange.add(new String(a1+"."+b1+"."+c1+"."+d1));
					}
				}
				d1++;
			}
		}
		return alPoolIPrange;
	}

	//	VALIDATE MASK for NAT
	public static String validateMaskforNAT(String astrMask){
		String[] strMask = astrMask.split("\\.");
		int nMask1 = Integer.parseInt(strMask[0]);
		int nMask2 = Integer.parseInt(strMask[1]);
		int nMask3 = Integer.parseInt(strMask[2]);
		int nMask4 = Integer.parseInt(strMask[3]);
		astrMask = nMask1+"."+nMask2+"."+nMask3+"."+nMask4;		
		if(astrMask.equalsIgnoreCase("0.0.0.0")){
			return "%Please enter valid subnet mask%";
		}
		List<String> alValidMask = new ArrayList<String>();
		alValidMask.add("128.0.0.0");
		alValidMask.add("192.0.0.0");
		alValidMask.add("224.0.0.0");
		alValidMask.add("240.0.0.0");
		alValidMask.add("248.0.0.0");
		alValidMask.add("252.0.0.0");
		alValidMask.add("254.0.0.0");
		alValidMask.add("255.0.0.0");
		alValidMask.add("255.128.0.0");
		alValidMask.add("255.192.0.0");
		alValidMask.add("255.224.0.0");
		alValidMask.add("255.240.0.0");
		alValidMask.add("255.248.0.0");
		alValidMask.add("255.252.0.0");
		alValidMask.add("255.254.0.0");
		alValidMask.add("255.255.0.0");
		alValidMask.add("255.255.128.0");
		alValidMask.add("255.255.192.0");
		alValidMask.add("255.255.224.0");
		alValidMask.add("255.255.240.0");
		alValidMask.add("255.255.248.0");
		alValidMask.add("255.255.252.0");
		alValidMask.add("255.255.254.0");
		alValidMask.add("255.255.255.0");
		alValidMask.add("255.255.255.128");
		alValidMask.add("255.255.255.192");
		alValidMask.add("255.255.255.224");
		alValidMask.add("255.255.255.240");
		alValidMask.add("255.255.255.248");
		alValidMask.add("255.255.255.252");
		alValidMask.add("255.255.255.254");
		if(!alValidMask.contains(astrMask)){
			return "%Please enter valid subnet mask%";
		}
		return null;
	}	

	/**
	 * This method validate IP with mask.
	 *
	 * @param astrIP The IP Address.
	 * @param astrMask This parameter is Mask.
	 * @return String
	 */
	public static String validateIPWithMask(String astrIP, String astrMask, boolean abLoopBack, Topology topology)
	{
		// Returns an error text or null. Checks run in order: /0, /31 and (unless loopback) /32
		// masks, then a non-contiguous mask, then a first octet of 0, 127 or 224-255. Then comes
		// the address being its network address, allowed only for a loopback /32, and finally the
		// address being its broadcast address. The prefix shown in the last two messages is the
		// index of the first 0 bit in the mask.
		String[] strIP = astrIP.split("\\.");
		String[] strMask = astrMask.split("\\.");
		addOneToIpAddress(astrIP, astrMask);

		int nIP1 = java.lang.Integer.parseInt(strIP[0]);
		int nIP2 = java.lang.Integer.parseInt(strIP[1]);
		int nIP3 = java.lang.Integer.parseInt(strIP[2]);
		int nIP4 = java.lang.Integer.parseInt(strIP[3]);

		int nMask1 = java.lang.Integer.parseInt(strMask[0]);
		int nMask2 = java.lang.Integer.parseInt(strMask[1]);
		int nMask3 = java.lang.Integer.parseInt(strMask[2]);
		int nMask4 = java.lang.Integer.parseInt(strMask[3]);

		if (topology.getMstrLabType().equalsIgnoreCase("icnd2"))
		{
			astrMask = nMask1 + "." + nMask2 + "." + nMask3 + "." + nMask4;
		}

		if (astrMask.equalsIgnoreCase("0.0.0.0"))
		{
			return "Bad mask /0 for address " + astrIP;
		}
		if (astrMask.equalsIgnoreCase("255.255.255.254"))
		{
			return "The Simulator does not support the use of mask 255.255.255.254 (/31).";
		}
		if (astrMask.equalsIgnoreCase("255.255.255.255") && !abLoopBack)
		{
			return "Bad mask /32 for address " + astrIP;
		}

		List<String> alValidMask = new ArrayList<String>();
		alValidMask.add("128.0.0.0");
		alValidMask.add("192.0.0.0");
		alValidMask.add("224.0.0.0");
		alValidMask.add("240.0.0.0");
		alValidMask.add("248.0.0.0");
		alValidMask.add("252.0.0.0");
		alValidMask.add("254.0.0.0");
		alValidMask.add("255.0.0.0");
		alValidMask.add("255.128.0.0");
		alValidMask.add("255.192.0.0");
		alValidMask.add("255.224.0.0");
		alValidMask.add("255.240.0.0");
		alValidMask.add("255.248.0.0");
		alValidMask.add("255.252.0.0");
		alValidMask.add("255.254.0.0");
		alValidMask.add("255.255.0.0");
		alValidMask.add("255.255.128.0");
		alValidMask.add("255.255.192.0");
		alValidMask.add("255.255.224.0");
		alValidMask.add("255.255.240.0");
		alValidMask.add("255.255.248.0");
		alValidMask.add("255.255.252.0");
		alValidMask.add("255.255.254.0");
		alValidMask.add("255.255.255.0");
		alValidMask.add("255.255.255.128");
		alValidMask.add("255.255.255.192");
		alValidMask.add("255.255.255.224");
		alValidMask.add("255.255.255.240");
		alValidMask.add("255.255.255.248");
		alValidMask.add("255.255.255.252");

		if (abLoopBack)
		{
			alValidMask.add("255.255.255.255");

			if (! alValidMask.contains(astrMask))
			{
				return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true)
						+ " for address " + astrIP;
			}
		}

		else if (! alValidMask.contains(astrMask))
		{
			return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true)
					+ " for address " + astrIP;
		}

		if (nIP1 == 0 || nIP1 == 127 || (nIP1 >= 224 && nIP1 <= 255))
		{
			return "Not a valid host address - " + astrIP;
		}

		String Ip1 = Integer.toBinaryString(nIP1), Ip2 = Integer.toBinaryString(nIP2),
				Ip3 = Integer.toBinaryString(nIP3), Ip4 = Integer.toBinaryString(nIP4), strVal2;
		Ip1 = completeMask(Ip1, false);
		Ip2 = completeMask(Ip2, false);
		Ip3 = completeMask(Ip3, false);
		Ip4 = completeMask(Ip4, false);

		java.lang.Integer val11 = new java.lang.Integer(Ip1), val12 = new java.lang.Integer(Ip2),
				val13 = new java.lang.Integer(Ip3), val14 = new java.lang.Integer(Ip4);

		String strInvrtmask1, strInvrtmask2, strInvrtmask3, strInvrtmask4;
		String mask1 = Integer.toBinaryString(nMask1), mask2 = Integer.toBinaryString(nMask2),
				mask3 = Integer.toBinaryString(nMask3), mask4 = Integer.toBinaryString(nMask4);

		mask1 = completeMask(mask1, false);
		mask2 = completeMask(mask2, false);
		mask3 = completeMask(mask3, false);
		mask4 = completeMask(mask4, false);

		strVal2 = mask1 + mask2 + mask3 + mask4;

		java.lang.Integer val21   = new java.lang.Integer(mask1), val22   = new java.lang.Integer(mask2),
				val23   = new java.lang.Integer(mask3), val24   = new java.lang.Integer(mask4);

		int b1 = nIP1 & nMask1;
		int b2 = nIP2 & nMask2;
		int b3 = nIP3 & nMask3;
		int b4 = nIP4 & nMask4;

		String strVal1 = b1 + "." + b2 + "." + b3 + "." + b4;

		// The address equals the network address: rejected unless it is a /32 loopback
		if ((abLoopBack && astrMask.equals("255.255.255.255")) || !astrIP.equalsIgnoreCase(strVal1))
		{
			strInvrtmask1 = invertMask(mask1);
			strInvrtmask2 = invertMask(mask2);
			strInvrtmask3 = invertMask(mask3);
			strInvrtmask4 = invertMask(mask4);

			val21   = new java.lang.Integer(strInvrtmask1);
			val22   = new java.lang.Integer(strInvrtmask2);
			val23   = new java.lang.Integer(strInvrtmask3);
			val24   = new java.lang.Integer(strInvrtmask4);

			int x1 = Integer.parseInt(strInvrtmask1, 2), x2 = Integer.parseInt(strInvrtmask2, 2),
					x3 = Integer.parseInt(strInvrtmask3, 2), x4 = Integer.parseInt(strInvrtmask4, 2);
			strVal1 = val11 + "." + val12 + "." + val13 + "." + val14;

			b1 = nIP1 | x1;
			b2 = nIP2 | x2;
			b3 = nIP3 | x3;
			b4 = nIP4 | x4;
			strVal2 = b1 + "." + b2 + "." + b3 + "." + b4;

			// The address equals the broadcast address
			if (! (abLoopBack && astrMask.equals("255.255.255.255")) && astrIP.equalsIgnoreCase(strVal2))
			{
				strVal2 = mask1 + mask2 + mask3 + mask4;

				return "Bad mask /" + (strVal2.indexOf("0")) + " for address " + astrIP;
			}
			else
			{
				return null;
			}
		}
		else
		{
			return "Bad mask /" + (strVal2.indexOf("0")) + " for address " + astrIP;
		}
	}

	/**
	 * This method complete mask.
	 *
	 * @param  astrMask The Mask.
	 * @param bAtRear If true the zeros are appended, otherwise prepended.
	 * @return String
	 */
	public static String completeMask(String astrMask, boolean bAtRear)
	{
		// Pads to eight characters with zeros, after the text when bAtRear is true and before it
		// otherwise: "ff" gives "ff000000" or "000000ff". Text of eight or more characters is
		// returned as it is.
		int size = astrMask.length();

		StringBuffer strFinalVal = new StringBuffer();

		int diff = 8 - size;

		for (int x = 0; x < diff; x++)
		{
			strFinalVal.append("0");
		}

		if (bAtRear)
		{
			return (astrMask + strFinalVal.toString());
		}
		strFinalVal.append(astrMask);

		return strFinalVal.toString();

	}

	/**
	 * This method invert mask.
	 *
	 * @param astrMask This parameter is astrMask.
	 * @return String
	 */
	public static String invertMask(String astrMask)
	{
		// Turns each '1' into '0' and every other character into '1', e.g. "11000000" gives
		// "00111111".
		StringBuffer strInvertMask = new StringBuffer();
		char[] cVal = astrMask.toCharArray();
		int size = cVal.length;
		for (int x = 0; x < size; x++)
		{
			if (cVal[x] == '1')
			{
				strInvertMask.append("0");
			}
			else
			{
				strInvertMask.append("1");
			}
		}

		return strInvertMask.toString();
	}

	/**
	 * This method compare two masks.
	 *
	 * @param astrMask1 This parameter is astrMask1.
	 * @param astrMask2 This parameter is astrMask2.
	 * @return boolean Return true if the second mask is shorter than the first, otherwise false.
	 */
	public static boolean compareTwoMasks(String astrMask1, String astrMask2)
	{
		String[] strMask1 = astrMask1.split("\\.");
		String[] strMask2 = astrMask2.split("\\.");


		String mask1 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[0])), false);
		String mask2 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[1])), false);
		String mask3 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[2])), false);
		String mask4 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask1[3])), false);
		String strFullMaskSet = mask1 + mask2 + mask3 + mask4;
		int nMaskVal1 = strFullMaskSet.indexOf("0");

		mask1 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[0])), false);
		mask2 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[1])), false);
		mask3 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[2])), false);
		mask4 = completeMask(Integer.toBinaryString(Integer.parseInt(strMask2[3])), false);
		strFullMaskSet = mask1 + mask2 + mask3 + mask4;
		int nMaskVal2 = strFullMaskSet.indexOf("0");

		if (nMaskVal2 < nMaskVal1)
		{
			return true;
		}

		else
		{
			return false;
		}
	}

	/**
	 * This method return subnet from ip address and mask.
	 *
	 * @param astrIP The IP Address.
	 * @param astrMask This parameter is Mask.
	 * @return String This value contains subnet from ip address and mask.
	 */
	public static String getSubNetwork(String astrIP, String astrMask)
	{
		String[] strIP = astrIP.split("\\.");
		String[] strMask = astrMask.split("\\.");

		int nIP1 = java.lang.Integer.parseInt(strIP[0]);
		int nIP2 = java.lang.Integer.parseInt(strIP[1]);
		int nIP3 = java.lang.Integer.parseInt(strIP[2]);
		int nIP4 = java.lang.Integer.parseInt(strIP[3]);

		int nMask1 = java.lang.Integer.parseInt(strMask[0]);
		int nMask2 = java.lang.Integer.parseInt(strMask[1]);
		int nMask3 = java.lang.Integer.parseInt(strMask[2]);
		int nMask4 = java.lang.Integer.parseInt(strMask[3]);

		int b1 = nIP1 & nMask1;
		int b2 = nIP2 & nMask2;
		int b3 = nIP3 & nMask3;
		int b4 = nIP4 & nMask4;

		return b1 + "." + b2 + "." + b3 + "." + b4;
	}

	/**
	 * This method validate vlan number.
	 *
	 * @param  anVlan This parameter is vlan.
	 * @param bShow if true show otherwise not.
	 * @return String the error message, or null when the vlan number is valid.
	 */
	public static String validateVlanNumber(Integer anVlan, boolean bShow)
	{
		// Returns an error message, or null for 1-4094. 0 always points at character #2, and above
		// 4094 the position is the digit count plus one, e.g. 5000 gives "Character #5". Negatives
		// give "% Invalid input detected". bShow picks the show-command wording. A null argument
		// throws when unboxed.
		int nVlan =  anVlan;
		String strVlan = anVlan.toString();
		if (nVlan == 0)
		{
			if (bShow)
			{
				return "Error: Invalid list: Character #2 delimits a number(" + anVlan + ") out side the range 1 to 4094";
			}
			else
			{
				return "% Command rejected: Bad instance list: Character #2 delimits a number(" + anVlan + ") out side the range 1 to 4094";
			}
		}
		if (nVlan > 4094)
		{
			if (bShow)
			{
				return "Error: Invalid list: Character #" + (strVlan.length() + 1) + " delimits a number(" + anVlan + ") out side the range 1 to 4094";
			}
			else
			{
				return "% Command rejected: Bad instance list: Character #" + (strVlan.length() + 1) + " delimits a number(" + anVlan + ") out side the range 1 to 4094";
			}
		}
		if (nVlan < 0)
		{
			return "% Invalid input detected";
		}

		return null;
	}

	/**
	 * This method returns List of allowed VLANs through the Trunk Ports.
	 *
	 * @param audOutgoingInterface The outgoing interface.
	 * @return Set<Integer>
	 */
	public static Set<Integer> getVtpNonPrunedList(InterfaceVO audOutgoingInterface)
	{
		// Applies only to a switch trunk port cabled to another switch; any other port gives an
		// empty set. Starting at the neighbour, it gathers the access VLANs of up non-trunk ports
		// on every switch reachable over up trunks. The starting switch can be reached back over
		// the trunk, so its own access ports may count too. The TreeSet returns VLANs in ascending
		// order, and the visited TreeSet orders Switch objects, so Switch must be Comparable.
		Set<Integer> alAllowedVlan = new TreeSet<Integer> ();
		if (audOutgoingInterface != null && audOutgoingInterface.getParentDevice() instanceof Switch
				&& audOutgoingInterface.getMstrOperationalMode() != null
				&& audOutgoingInterface.getMstrOperationalMode().equalsIgnoreCase("trunk")
				&& audOutgoingInterface.getConnectedInterface() != null
				&& audOutgoingInterface.getConnectedInterface().getParentDevice() instanceof Switch)
		{
			InterfaceVO udConnectedInterface = audOutgoingInterface.getConnectedInterface();
			Switch udConnectedSwitch = (Switch) udConnectedInterface.getParentDevice();
			Set<Switch> setVisitedDevice = new TreeSet<Switch>();
			addToPruningList(alAllowedVlan, setVisitedDevice, udConnectedSwitch);
		}
		return alAllowedVlan;
	}

	/**
	 * This method Adds in pruning List.
	 *
	 * @param setAllowedVlan It contains Set of vlans.
	 * @param setVisitedDevice It contains Set of Switches.
	 * @param audActiveSwitch It contains a switch.
	 */
	public static void addToPruningList(Set<Integer> setAllowedVlan, Set<Switch> setVisitedDevice, Switch audActiveSwitch)
	{
		// add returns false for a visited switch, which ends recursion on loops.
		if (setVisitedDevice.add(audActiveSwitch))
		{
			HashMap<String, InterfaceVO> portMap = audActiveSwitch.getPorts();
			Iterator<String> iterPorts = portMap.keySet().iterator();
			while (iterPorts.hasNext())
			{
				InterfaceVO udIntVO = portMap.get(iterPorts.next());
				if ((udIntVO != null && udIntVO.getProtocolStatus().equals("up")
						&& udIntVO.getMstrOperationalMode().equals("trunk")))
				{
					InterfaceVO udConnectedIntVO = udIntVO.getConnectedInterface();
					if (udConnectedIntVO != null && udConnectedIntVO.getProtocolStatus().equals("up")
							&& udConnectedIntVO.getParentDevice() instanceof Switch)
					{
						addToPruningList(setAllowedVlan, setVisitedDevice, (Switch) udConnectedIntVO.getParentDevice());
					}
				}
				else if (udIntVO != null && udIntVO.getProtocolStatus().equals("up"))
				{
					try
					{
						// A non-numeric or missing access VLAN is logged and skipped.
						setAllowedVlan.add(Integer.valueOf(udIntVO.getAccessVlan()));
					}
					catch (Exception e)
					{
						LOGGER.error(e + e.getMessage());
					}
				}
			}
		}
	}

	/**
	 * This method Converts MD5 digest to a hex value.Generates Hex MD5 digest.
	 *
	 * @param mstrPassword It contains a value for convert it into hex md5 digest.
	 * @return String  It contains hex md5 digest.
	 */
	public static String getHexMd5Digest(String mstrPassword)
	{
		// Building MD5 digest
		byte[] defaultBytes = mstrPassword.getBytes();
		try
		{
			// The bytes come from the platform default charset, so non-ASCII text may hash
			// differently between platforms. If MD5 is unavailable, the method logs and returns an
			// empty string.
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			algorithm.update(defaultBytes);
			byte[] messageDigest = algorithm.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
			{
				// Each byte is written as two digits, e.g. 0x0A gives "0a", so the result is always
				// 32 characters.
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
			}
			messageDigest.toString();

			return hexString.toString();
		}
		catch (NoSuchAlgorithmException nsae)
		{
			LOGGER.error(nsae + nsae.getMessage());
		}
		return "";
	}

	/**
	 * This method Converts hex MD5 digest form in the Xxxx Xxxx format  for display.
	 *
	 * @param hexMd5Digest The md5Digest to convert in appropriate format.
	 * @return String  hex MD5 digest form in the Xxxx Xxxx format .
	 */
	public static String getHexMd5Form(String hexMd5Digest)
	{
		StringBuffer message = new StringBuffer();
		// i advances by four each pass, giving space-separated groups of four with a trailing
		// space. The loop stops once fewer than four characters remain, so a 32-character digest
		// shows eight groups.
		for (int i = 0; i <= hexMd5Digest.length() - 4; i++, i += 3)
		{
			String sub = hexMd5Digest.subSequence(i, i + 4).toString();
			message.append(sub + " ");
		}
		return message.toString();
	}

	/**
	 * This method calculates IPV6 address subnet.
	 *
	 * @param ipv6Address It contain a IPV6 value.
	 * @param prefix It contain corresponding IPV6 prefix value.
	 * @return String  It contain corresponding IPV6 subnet value.
	 */
	public static String getIpv6Subnet(String ipv6Address, int prefix)
	{
		// Masks an IPv6 address to prefix bits and returns the kept groups in upper-case hex, four
		// digits each, without a trailing colon. Whole hex digits are copied while they fit inside
		// the prefix, and a prefix not on a 16-bit boundary then rebuilds the partial group bit by
		// bit. Groups are taken in order from a colon split, so "::" input misaligns them;
		// isOverlap and getIfReacable expand addresses first. Example: "2001:0db8:acad:0001:..."
		// gives "2001:0DB8:ACAD" for /48 and "2001:0DB8:ACAD:0000" for /56.
		Map<String, Integer> hax2Dec = new HashMap<String, Integer>();
		hax2Dec.put("0", 0);
		hax2Dec.put("1", 1);
		hax2Dec.put("2", 2);
		hax2Dec.put("3", 3);
		hax2Dec.put("4", 4);
		hax2Dec.put("5", 5);
		hax2Dec.put("6", 6);
		hax2Dec.put("7", 7);
		hax2Dec.put("8", 8);
		hax2Dec.put("9", 9);
		hax2Dec.put("A", 10);
		hax2Dec.put("B", 11);
		hax2Dec.put("C", 12);
		hax2Dec.put("D", 13);
		hax2Dec.put("E", 14);
		hax2Dec.put("F", 15);

		Map<Integer, String> Dec2Hex = new HashMap<Integer, String>();
		Dec2Hex.put(0, "0");
		Dec2Hex.put(1, "1");
		Dec2Hex.put(2, "2");
		Dec2Hex.put(3, "3");
		Dec2Hex.put(4, "4");
		Dec2Hex.put(5, "5");
		Dec2Hex.put(6, "6");
		Dec2Hex.put(7, "7");
		Dec2Hex.put(8, "8");
		Dec2Hex.put(9, "9");
		Dec2Hex.put(10, "A");
		Dec2Hex.put(11, "B");
		Dec2Hex.put(12, "C");
		Dec2Hex.put(13, "D");
		Dec2Hex.put(14, "E");
		Dec2Hex.put(15, "F");

		Map<String, Integer> Bin2Hax = new HashMap<String, Integer>();

		Bin2Hax.put("0000", 0);
		Bin2Hax.put("0001", 1);
		Bin2Hax.put("0010", 2);
		Bin2Hax.put("0011", 3);
		Bin2Hax.put("0100", 4);
		Bin2Hax.put("0101", 5);
		Bin2Hax.put("0110", 6);
		Bin2Hax.put("0111", 7);
		Bin2Hax.put("1000", 8);
		Bin2Hax.put("1001", 9);
		Bin2Hax.put("1010", 10);
		Bin2Hax.put("1011", 11);
		Bin2Hax.put("1100", 12);
		Bin2Hax.put("1101", 13);
		Bin2Hax.put("1110", 14);
		Bin2Hax.put("1111", 15);

		int ln = 0;
		// Bits needed to round the prefix up to a whole hex digit; a prefix of 64 gives 4, which
		// means no padding.
		int rmd = 4 - (prefix % 4);
		StringBuffer prefixbit = new StringBuffer();
		StringBuffer subnet = new StringBuffer();

		for (int i = 0; i < prefix; i++)
		{
			prefixbit.append("1");
		}

		if (rmd < 4)
		{
			for (int i = 0; i < rmd; i++)
			{
				prefixbit.append("0");
			}
		}

		String[] octbegin = ipv6Address.split(":");

		// Stops as soon as another four-bit digit would cross the prefix, so for /56 the fourth
		// group contributes only its first two digits here.
		for (int i = 0; i < octbegin.length && ((ln + 4) <= prefix); i++)
		{
			// Short groups are left-padded to four digits so bit positions line up, e.g. "db8"
			// becomes "0db8".
			int lessBit = 4 - (octbegin[i].length() % 4);
			if (lessBit < 4)
			{
				String zeroBitSet = "";
				for (int j = 0; j < lessBit; j++)
				{
					zeroBitSet += "0";
				}
				octbegin[i] = zeroBitSet + octbegin[i];
			}

			for (int x = 0; (x < octbegin[i].length() && ((ln + 4) <= prefix)); x++, ln += 4)
			{
				int value = (hax2Dec.get((octbegin[i].charAt(x) + "").toUpperCase(Locale.ENGLISH)))
						& (Bin2Hax.get(prefixbit.substring(ln, ln + 4)));
				subnet.append(Dec2Hex.get(value));
			}
			subnet.append(":");
		}

		ln = 0;
		String subnetStr = subnet.toString();
		// Partial group: the digits of group prefix/16 become 16 bits, the first prefix%16 bits
		// are kept and the rest zeroed. The four resulting digits replace the short tail or are
		// appended as a new group. This step is skipped whenever the copied digits contain "FE".
		if (!(subnetStr.contains("FE")) && (prefix % 16) != 0)
		{
			char[] lastOctate = octbegin[(int) Math.floor(prefix / 16)].toCharArray();
			String binLastOctate = "";

			for (int i = 0; i < 4; i++)
			{
				if (lastOctate.length > i)
				{
					int hex = Integer.parseInt(Character.toString(lastOctate[i]), 16);
					binLastOctate += String.format("%04d", Integer.parseInt(Integer.toBinaryString(hex)));
				}
			}

			StringBuffer binLastOctate1 = new StringBuffer();
			binLastOctate1.append("0000000000000000");
			binLastOctate1.replace(0, prefix % 16, binLastOctate.substring(0, prefix % 16));
			binLastOctate = "";

			for (int j = 0; j < 4; j++)
			{
				int value = Bin2Hax.get(binLastOctate1.substring(ln, ln + 4));
				binLastOctate += Dec2Hex.get(value);
				ln += 4;
			}

			subnet.deleteCharAt(subnet.length() - 1);
			if (!(subnet.charAt(subnet.length() - 1) == ':'))
			{
				if (subnet.substring(subnet.lastIndexOf(":") + 1).length() < 4)
				{
					subnet.replace(subnet.lastIndexOf(":") + 1, subnet.length(), binLastOctate);
				}
				else
				{
					subnet.append(":" + binLastOctate);
				}

			}
			else
			{
				subnet.replace(subnet.lastIndexOf(":") + 1, subnet.length(), binLastOctate);
			}
			subnetStr = subnet.toString();
		}

		if (!subnetStr.equals(""))
		{
			if (subnet.substring(subnet.length() - 1).equals(":"))
			{
				subnetStr = subnet.substring(0, subnet.length() - 1);
			}
		}

		subnetStr += " ";
		return subnetStr.trim();
	}

	/**
	 * This method checks whether IPV6 address and corresponding prefix are overlapping .
	 *
	 * @param ipv6Address1 It contain a IPV6 value.
	 * @param ipv6Address2 It contain a IPV6 value.
	 * @param smallPrefix It contain corresponding IPV6 prefix value.
	 * @return boolean  true when it matches otherwise false.
	 */
	public static boolean isOverlap(String ipv6Address1, String ipv6Address2, int smallPrefix)
	{
		// Expands both addresses, masks them to smallPrefix and compares ignoring case. Example:
		// 2001:db8:1::1 and 2001:db8:1:2::1 overlap at /48 but not at /64.
		String subnet1 = getIpv6Subnet(getCompleteIPV6Address(ipv6Address1), smallPrefix);
		String subnet2 = getIpv6Subnet(getCompleteIPV6Address(ipv6Address2), smallPrefix);
		if (subnet1.trim().equalsIgnoreCase(subnet2.trim()))
		{
			return true;
		}
		return false;
	}

	/**
	 * This Method is used to flip the bit in MAC address in order to derive IPV6
	 * address from it.
	 */
	public static String getFlipbit(String octact) {

		// Flips the 0x02 bit of the group's first byte, turning a MAC-derived group into its
		// modified EUI-64 form and back. Example: "0050" becomes "0250" and "0250" becomes "0050".
		// The group needs four characters and an upper-case hex digit at index 1, since the lookup
		// table has only upper-case keys and a miss throws NullPointerException.
		Map<String, String> Hex2Bin = new HashMap<String, String>();
		Hex2Bin.put("0", "0000");
		Hex2Bin.put("1", "0001");
		Hex2Bin.put("2", "0010");
		Hex2Bin.put("3", "0011");
		Hex2Bin.put("4", "0100");
		Hex2Bin.put("5", "0101");
		Hex2Bin.put("6", "0110");
		Hex2Bin.put("7", "0111");
		Hex2Bin.put("8", "1000");
		Hex2Bin.put("9", "1001");
		Hex2Bin.put("A", "1010");
		Hex2Bin.put("B", "1011");
		Hex2Bin.put("C", "1100");
		Hex2Bin.put("D", "1101");
		Hex2Bin.put("E", "1110");
		Hex2Bin.put("F", "1111");
		Map<String, String> Bin2Hex = new HashMap<String, String>();
		Bin2Hex.put("0000", "0");
		Bin2Hex.put("0001", "1");
		Bin2Hex.put("0010", "2");
		Bin2Hex.put("0011", "3");
		Bin2Hex.put("0100", "4");
		Bin2Hex.put("0101", "5");
		Bin2Hex.put("0110", "6");
		Bin2Hex.put("0111", "7");
		Bin2Hex.put("1000", "8");
		Bin2Hex.put("1001", "9");
		Bin2Hex.put("1010", "A");
		Bin2Hex.put("1011", "B");
		Bin2Hex.put("1100", "C");
		Bin2Hex.put("1101", "D");
		Bin2Hex.put("1110", "E");
		Bin2Hex.put("1111", "F");
		String secNdHex = octact.charAt(1) + "";
		String thirdBin = Hex2Bin.get(secNdHex);
		// Bit index 2 of the four-bit string is the 0x2 bit of that digit.
		if ((thirdBin.charAt(2) + "").equals("0")) {
			thirdBin = thirdBin.substring(0, 2) + "1" + thirdBin.charAt(3);
		} else {
			thirdBin = thirdBin.substring(0, 2) + "0" + thirdBin.charAt(3);
		}
		octact = octact.charAt(0) + Bin2Hex.get(thirdBin) + octact.charAt(2) + octact.charAt(3);
		return octact;
	}

	/**
	 * Find whether the static mapping table have entry with broadcast=TRUE
	 * for the given interface
	 * 
	 * @param audInterfaceVO
	 *            ->Frame relay interface(sub interface i.e. frame-relay point to
	 *            point sub i/f)
	 * @return true- if frame-relay i/f have entry with 'broadcast' in the static
	 *         map table.
	 *         <p>
	 *         false- if frame-relay i/f does not have any entry with 'broadcast'
	 *         in the static map table.
	 */
	public static boolean isBroadcast(InterfaceVO audInterfaceVO) {
		// Looks through the PVCs allocated on the physical interface (the parent, for a
		// sub-interface) for those whose interface has the same full name as audInterfaceVO. True
		// when the parent's frame-relay map holds an entry with the same DLCI marked broadcast.
		boolean broadcast = false;

		InterfaceVO audinterfaceVOParent = null;
		if (audInterfaceVO.getParentInterfaceVO() != null) {
			audinterfaceVOParent = audInterfaceVO.getParentInterfaceVO();
		} else {
			audinterfaceVOParent = audInterfaceVO;
		}
		Map<String, AllocatedPVCDetails> udPVCAllocated = audinterfaceVOParent.getAllocatedPVCMAPDetails();

		Iterator itr = udPVCAllocated.keySet().iterator();
		InterfaceVO interfaceVO = null;
		SimpleDateFormat pDateFormat = new SimpleDateFormat("yyyy.MM.dd");
		SimpleDateFormat pDateFormat1 = new SimpleDateFormat("HH:mm:ss");
		String date1 = "";
		String date2 = "";
		String strDLCI = "";
		AllocatedPVCDetails details = null;
		while (itr.hasNext()) {
			strDLCI = (String) itr.next();
			details = udPVCAllocated.get(strDLCI);
			interfaceVO = details.getInterfaceVO();
			date1 = pDateFormat.format(details.getCreatedDT());
			date2 = pDateFormat.format(details.getUpdatedDT());
			if (interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(audInterfaceVO.getLocalInterfaceFullName())) {
				Iterator<String> itr2 = audinterfaceVOParent.getMalFrameRelayMape().keySet().iterator();
				Frame_RelayVO udFrame_RelayVO = null;
				String strKey = "";
				try {
					while (itr2.hasNext()) {
						strKey = itr2.next();
						udFrame_RelayVO = audinterfaceVOParent.getMalFrameRelayMape().get(strKey);
						if (udFrame_RelayVO != null) {
							if (strDLCI.equalsIgnoreCase(udFrame_RelayVO.getMstrDlciNnumber())
									&& udFrame_RelayVO.isBroadcast()) {
								broadcast = true;
								return broadcast;
							}
						}
					}
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
					e.printStackTrace();
					return false;
				}
			}
		}
		return broadcast;
	}

	/**
	 * This method returns the interface if it is present, otherwise null
	 * 
	 * @param astrIntNm
	 * @param ports
	 * @return
	 */
	public static InterfaceVO isInterfaceExists(String astrIntNm, HashMap ports) {
		// Finds a port by full name. A name without a dot matches a port directly. With a dot, the
		// part before it must be a port's full name, and the part after it a key in that port's
		// sub-interface map whose entry has the whole name. For example, "Serial0/0/1.102" looks
		// for key "102" under "Serial0/0/1". Once the parent matches, the answer is final, found
		// or null. An empty map gives null.
		if (ports.isEmpty()) {
			return null;
		}
		Iterator itr = ports.keySet().iterator();
		InterfaceVO udInterfaceVO = null;
		String strPortKey = null;
		InterfaceVO interfaceVO = null;
		String key = "";
		while (itr.hasNext() && ports != null && ports.size() > 0) {
			strPortKey = (String) itr.next();
			if (strPortKey != null) {
				udInterfaceVO = (InterfaceVO) ports.get(strPortKey);
				/**
				 * Check if its a sub interface
				 */
				if (astrIntNm.indexOf(".") == -1) {
					// not a sub interface. Normal interface name
					if (udInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(astrIntNm)) {
						return udInterfaceVO;
					}
				} else {
					// Check if the parent interface name matches
					key = astrIntNm.substring(astrIntNm.indexOf(".") + 1);
					if (udInterfaceVO.getLocalInterfaceFullName()
							.equalsIgnoreCase(astrIntNm.substring(0, astrIntNm.indexOf(".")))) {
						// Get Sub interface
						if (udInterfaceVO.getSubInfMap().containsKey(key)) {
							interfaceVO = udInterfaceVO.getSubInfMap().get(key);
							if (interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(astrIntNm)) {
								return interfaceVO;
							}
						}
						return null;
					}
				}
			}
		}
		return null;
	}

	/**
	 * This function will validate OSPF network. It will check for network type
	 * 
	 * @param outgoing
	 * @param connected
	 * @return
	 */
	public static boolean validateOspfNetwork(InterfaceVO outgoing, InterfaceVO connected) {
		// Only links where both ends use frame relay are judged; non-frame-relay links always give
		// true. On a multipoint interface the OSPF network type must be set: empty or
		// "point-to-multipoint" gives false, anything else true. On other frame-relay interfaces
		// only "NBMA" gives false.
		boolean flag = true;
		// Check for OSPF network type
		if (outgoing.getMstrTechnology().equalsIgnoreCase("framerelay")
				&& connected.getMstrTechnology().equalsIgnoreCase("framerelay")) {
			if (outgoing.getFrameRelayLinkType() != null
					&& outgoing.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
				if (outgoing.getFrameRelayOspfLinkType().equals("")) {
					return false;
				} else if (outgoing.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-multipoint")) {
					return false;
				} else if (outgoing.getFrameRelayOspfLinkType().equalsIgnoreCase("point-to-point")) {
					return true;
				} else {
					return flag;
				}
			} else {
				if (outgoing.getFrameRelayOspfLinkType().equalsIgnoreCase("NBMA")) {
					return false;
				}
			}

		}
		return flag;
	}

	/**
	 * This method is created to find out the position of the string that not
	 * matches with the regular interfaces like Ethernet,Serial/etc.
	 *
	 *
	 */
	public static int findUnmatchPosition(Device tempDevice, String astrIntfKey) {
		// Caret position for a mistyped interface key. For every port key it finds the first index
		// where the key differs from astrIntfKey, ignoring case, and returns the largest such
		// index. Example: keys "g0/0" and "g0/1" with input "g0/2" give 3. The loop runs one past
		// the shorter length, so a key equal to the input fails on charAt and counts its full
		// length, e.g. 4.
		Map<String, InterfaceVO> map = null;
		InterfaceVO infVo = null;
		if (tempDevice instanceof Router) {
			Router activeRouter = (Router) tempDevice;
			map = activeRouter.getPorts();
			infVo = activeRouter.getActiveInterface();
		} else if (tempDevice instanceof Switch) {
			Switch activeSwitch = (Switch) tempDevice;
			map = activeSwitch.getPorts();
			infVo = activeSwitch.getActiveInterface();
		}
		if (infVo.getMstrLclIntrfcSmllNm().contains(".")) {
			infVo = infVo.getParentInterfaceVO();
		}
		int nWrongPosition = 0;
		try {
			if (infVo.getMstrLclIntrfcSmllNm().contains(".")) {
				Map<String, InterfaceVO> subInfMap = infVo.getSubInfMap();
				map = subInfMap;
				astrIntfKey.split("\\.");
				astrIntfKey = astrIntfKey.split("\\.")[1];
			}

			Set<String> setOfKeys = map.keySet();
			Iterator<String> itrSet = setOfKeys.iterator();

			while (itrSet.hasNext()) {
				String strNextcommand = itrSet.next();
				int nLength = 0;
				if (strNextcommand.length() < astrIntfKey.length()) {
					nLength = strNextcommand.length();
				} else {
					nLength = astrIntfKey.length();
				}
				for (int j = 0; j <= nLength; j++) {
					try {
						String str = String.valueOf(astrIntfKey.charAt(j));
						String strInputCommand = String.valueOf(strNextcommand.charAt(j));
						if (!str.equalsIgnoreCase(strInputCommand)) {
							if (j > nWrongPosition) {
								nWrongPosition = j;
							}
							break;
						}
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						if (j > nWrongPosition) {
							nWrongPosition = j;
						}
					}
				}
			}
			// The result is the largest mismatch index seen across all keys.
			return nWrongPosition;
		} catch (Exception ex) {
			LOGGER.error(ex + ex.getMessage());
			nWrongPosition = 0;
		}
		return nWrongPosition;
	}

	/**
	 * This method is used to find the most matching word( as per the requirement of
	 * the spanning tree on a specified single vlan of a switch module) So for the
	 * word needs to be matched in a list of word, this method finds out the most
	 * matching word
	 *
	 */
	public static int findWrongPosition(ArrayList<String> arrLst, String str) {
		// Length of the longest case-sensitive common prefix between str and any word in arrLst.
		// Example: ["vlan", "version"] with "vers" gives 4. An empty list throws
		// IndexOutOfBoundsException.
		ArrayList NewArrLst = new ArrayList();
		for (int i = 0; i < arrLst.size(); i++) {
			String CmdToMatch = arrLst.get(i) + "";
			String CmdMatchedYet = "";
			int loopLength = 0;
			if (CmdToMatch.length() < str.length()) {
				loopLength = CmdToMatch.length();
			} else {
				loopLength = str.length();
			}
			for (int j = 0; j < loopLength; j++) {
				if (str.charAt(j) == CmdToMatch.charAt(j)) {
					CmdMatchedYet += str.charAt(j);
				} else {
					break;
				}
			}
			NewArrLst.add(CmdMatchedYet);
		}
		int Position = 0;
		int len = 0;
		for (int i = 0; i < NewArrLst.size(); i++) {
			len = (NewArrLst.get(i) + "").length();
			if (len > (NewArrLst.get(Position) + "").length()) {
				Position = i;
			}
		}
		return (NewArrLst.get(Position) + "").length();
	}

	/**
	 * This method to check if the interface spanning tree is in forwarding
	 * state or in blocking state.
	 * 
	 * @param audSwitch
	 * @param astrInterfaceKey
	 * @return true if the interface (or its connected switch port) is blocking
	 * 
	 * 
	 */
	public static boolean isBlocking(Switch audSwitch, String astrInterfaceKey, String astrVlan, boolean ablConnected) {
		// True when the port is in the blocked set of the VLAN's spanning-tree table, or, on the
		// first call only, when the port at its far end on a neighbouring switch is blocked there.
		// ablConnected true stops the check after one hop. A missing port, table or VLAN gives
		// false.
		Map<String, SpanningTreeTable> malSptTable = audSwitch.getSptTable();
		InterfaceVO udTmpInterface = audSwitch.getPorts(astrInterfaceKey);
		InterfaceVO udConnectedInterface = null;
		SpanningTreeTable sptTable = null;
		Set<InterfaceVO> malBlockedState = null;
		if (udTmpInterface == null || malSptTable == null || !malSptTable.containsKey(astrVlan)) {
			return false;// No spantree connection
		}

		sptTable = malSptTable.get(astrVlan);
		if (sptTable == null) {
			return false;
		}
		malBlockedState = sptTable.getBlockedState();
		if (malBlockedState.contains(udTmpInterface)) {
			return true;
		}
		udConnectedInterface = udTmpInterface.getConnectedInterface();

		if (udConnectedInterface != null
				&& (ablConnected == false && udConnectedInterface.getParentDevice() instanceof Switch)) {
			if (isBlocking((Switch) udConnectedInterface.getParentDevice(), udConnectedInterface.getMStrKey(), astrVlan,
					true) == true) {
				return true;
			}
		}

		return false;
	}

	/**
	 * This function validates the VLAN(Trunk)
	 * 
	 * @param astrVlanID
	 * @return
	 */
	public static boolean validateVlan(String astrVlanID, Device audActiveDevice, int aVlanPos) {
		// Accepts a trunk VLAN number 1-4094. The first character must be a digit, so "-5" or "x"
		// take the NumberFormatException path and print a caret under the token. 0 and values
		// above 4094 print an out-of-range message. Every refusal also turns off logging on the
		// device's CLI design. An empty string throws at charAt(0).
		String[] cmd = audActiveDevice.getCommand();
		astrVlanID = astrVlanID.trim();
		char ch = astrVlanID.charAt(0);
		try {
			Integer charVal = Integer.parseInt(String.valueOf(ch));
			charVal = Integer.parseInt(astrVlanID);

			if (charVal < 4094 && charVal < 1) {
				audActiveDevice.getCliDesign().createPrompt(
						"% Command rejected: Bad instance list: " + "Character #" + (astrVlanID.length() + 1)
								+ " delimits a number(" + astrVlanID + ") out side the range 1 to 4094");
				audActiveDevice.getCliDesign().setLog(false);
				return false;
			} else if (charVal <= 4094) {
				return true;
			} else {
				audActiveDevice.getCliDesign().createPrompt(
						"% Command rejected: Bad instance list: " + "Character #" + (astrVlanID.length() + 1)
								+ " delimits a number(" + astrVlanID + ") out side the range 1 to 4094");
				audActiveDevice.getCliDesign().setLog(false);
				return false;
			}
		} catch (NumberFormatException num) {
			LOGGER.error(num + num.getMessage());
			// Caret column: prompt length plus one, plus each preceding command token and its
			// space. Example: prompt "Sw#" with tokens "switchport", "trunk", "allowed" and "vlan"
			// before position 4 gives 4 + 11 + 6 + 8 + 5 = 34 spaces.
			int size = audActiveDevice.getPrompt().length() + 1;
			int x;
			for (x = 0; x < aVlanPos; x++) {
				size += cmd[x].length() + 1;
			}
			StringBuffer space = new StringBuffer();
			for (x = 0; x < size; x++) {
				space.append(" ");
			}
			audActiveDevice.getCliDesign().createPrompt(space + "^");
			audActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
			audActiveDevice.getCliDesign().setLog(false);
			return false;
		}
	}

	/**
	 * This function validate if the word length is not greater than specified
	 * length, If it is greater than then error is thrown
	 * 
	 * @param astrWord
	 * @param audActiveDevice
	 * @param aWordPos
	 * @param anLength
	 * @return
	 */
	public static boolean validateWordLength(String astrWord, Device audActiveDevice, int aWordPos, int anLength) {
		// True when the trimmed word has at most anLength characters; otherwise a caret is printed
		// under the word and logging is turned off. The column is the prompt length plus the
		// word's index in the full command line plus two, e.g. a 3-character prompt and index 9
		// give 14 spaces. A word not found gives index -1.
		String[] cmd = audActiveDevice.getCommand();
		String strCmd = audActiveDevice.getCliDesign().getMstrCmdForDo();
		int loc = strCmd.indexOf(astrWord);
		astrWord = astrWord.trim();
		if (astrWord.length() > anLength) {
			audActiveDevice.getCliDesign().setLog(false);
			int size = audActiveDevice.getPrompt().length() + 1;
			int x = 0;
			size += loc + 1;
			StringBuffer space = new StringBuffer();
			for (x = 0; x < size; x++) {
				space.append(" ");
			}
			audActiveDevice.getCliDesign().setLog(false);
			audActiveDevice.getCliDesign().createPrompt(space + "^");
			audActiveDevice.getCliDesign().createPrompt("% Invalid input detected at '^' marker.");
			return false;
		}
		return true;
	}

	/**
	 * Adds one to the given IP address and checks whether the result still lies
	 * in the same network as the original address under the given mask.
	 */
	public static boolean addOneToIpAddress(String aStrIp, String aStrMask) {
		String[] strIpMaskArr = aStrMask.split("\\.");
		String[] strIpArr = aStrIp.split("\\.");
		int o1 = Integer.parseInt(strIpArr[3]);
		int o2 = Integer.parseInt(strIpArr[2]);
		int o3 = Integer.parseInt(strIpArr[1]);
		int o4 = Integer.parseInt(strIpArr[0]);
		o4 = (o4 + (o3 / 255)) % (256);
		o3 = (o3 + (o2 / 255)) % (256);
		o2 = (o2 + (o1 / 255)) % (256);
		o1 = (o1 + 1) % (256);
		int origIp4 = Integer.parseInt(strIpArr[0]);
		int origIp3 = Integer.parseInt(strIpArr[1]);
		int origIp2 = Integer.parseInt(strIpArr[2]);
		int origIp1 = Integer.parseInt(strIpArr[3]);
		int mask4 = Integer.parseInt(strIpMaskArr[0]);
		int mask3 = Integer.parseInt(strIpMaskArr[1]);
		int mask2 = Integer.parseInt(strIpMaskArr[2]);
		int mask1 = Integer.parseInt(strIpMaskArr[3]);
		int tempIp4 = o4 & mask4;
		int tempIp3 = o3 & mask3;
		int tempIp2 = o2 & mask2;
		int tempIp1 = o1 & mask1;
		int tempOrigIp4 = origIp4 & mask4;
		int tempOrigIp3 = origIp3 & mask3;
		int tempOrigIp2 = origIp2 & mask2;
		int tempOrigIp1 = origIp1 & mask1;
		String strTemp = tempIp4 + "." + tempIp3 + "." + tempIp2 + "." + tempIp1;
		String strOrgTemp = tempOrigIp4 + "." + tempOrigIp3 + "." + tempOrigIp2 + "." + tempOrigIp1;
		if (strTemp.equalsIgnoreCase(strOrgTemp)) {
			return true;
		}

		return false;
	}

	/**
	 * Method to check if the entered IP Address and the mask are valid if not
	 * error messages are returned.
	 */
	public static String validateWithMaskForSubnetZero(String astrIP, String astrMask, boolean abLoopBack,
			Topology topology) {
		String[] strMask = astrMask.split("\\.");
		int nMask1 = Integer.parseInt(strMask[0]);
		int nMask2 = Integer.parseInt(strMask[1]);
		int nMask3 = Integer.parseInt(strMask[2]);
		int nMask4 = Integer.parseInt(strMask[3]);

		if (topology.getMstrLabType().equalsIgnoreCase("icnd2")) {
			astrMask = nMask1 + "." + nMask2 + "." + nMask3 + "." + nMask4;
		}
		if (astrMask.equalsIgnoreCase("0.0.0.0")) {
			return "Bad mask /0 for address " + astrIP;
		} else if (astrMask.equalsIgnoreCase("255.255.255.254")) {
			return "The Simulator does not support the use of mask 255.255.255.254 (/31).";
		}
		if (astrMask.equalsIgnoreCase("255.255.255.255")) {
			if (!abLoopBack) {
				return "Bad mask /32 for address " + astrIP;
			}
		}

		List<String> alValidMask = new ArrayList<String>();
		alValidMask.add("128.0.0.0");
		alValidMask.add("192.0.0.0");
		alValidMask.add("224.0.0.0");
		alValidMask.add("240.0.0.0");
		alValidMask.add("248.0.0.0");
		alValidMask.add("252.0.0.0");
		alValidMask.add("254.0.0.0");
		alValidMask.add("255.0.0.0");

		alValidMask.add("255.128.0.0");
		alValidMask.add("255.192.0.0");
		alValidMask.add("255.224.0.0");
		alValidMask.add("255.240.0.0");
		alValidMask.add("255.248.0.0");
		alValidMask.add("255.252.0.0");
		alValidMask.add("255.254.0.0");
		alValidMask.add("255.255.0.0");

		alValidMask.add("255.255.128.0");
		alValidMask.add("255.255.192.0");
		alValidMask.add("255.255.224.0");
		alValidMask.add("255.255.240.0");
		alValidMask.add("255.255.248.0");
		alValidMask.add("255.255.252.0");
		alValidMask.add("255.255.254.0");
		alValidMask.add("255.255.255.0");

		alValidMask.add("255.255.255.128");
		alValidMask.add("255.255.255.192");
		alValidMask.add("255.255.255.224");
		alValidMask.add("255.255.255.240");
		alValidMask.add("255.255.255.248");
		alValidMask.add("255.255.255.252");
		if (abLoopBack) {
			// Loopback interfaces may also use a /32 mask
			alValidMask.add("255.255.255.255");
			if (!alValidMask.contains(astrMask)) {
				return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true) + " for address " + astrIP;
			}
		} else {
			if (!alValidMask.contains(astrMask)) {
				return "Bad mask 0x" + completeMask(Integer.toHexString(nMask1), true) + " for address " + astrIP;
			}
		}
		return null;
	}

	/**
	 * This function returns the current date.
	 * 
	 * @return (String)Getting current date period.
	 */
	public static String getCurrentDate() {
		// Formatted as year-month-day hours:minutes:seconds in the default time zone and locale.
		String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime());
	}

	/**
	 * This method compares two different IPV6Subnet with each other
	 * 
	 * @param astrSubnet1
	 * @param astrSubnet2
	 * @return
	 */
	public static boolean equalIPV6Subnets(String astrSubnet1, String astrSubnet2) {
		// Equal text, ignoring case, gives true. When exactly one side uses "::", its zero run is
		// expanded to the other side's group count and the texts are compared again. If both or
		// neither are compressed and the texts differ, the result is false. Groups are compared as
		// text, so "0db8" and "db8" differ.
		if (astrSubnet1.equalsIgnoreCase(astrSubnet2)) {
			return true;
		} else if (astrSubnet1.indexOf("::") != -1 && astrSubnet2.indexOf("::") == -1) {
			String[] arrSt1 = astrSubnet1.split(":");
			String[] arrSt2 = astrSubnet2.split(":");
			int nLenSt1 = arrSt1.length;
			int nLenSt2 = arrSt2.length;
			String strZeros = "0";
			// The zero run has the other address's group count minus this one's non-empty groups.
			// For example, "2001:db8::1" has 3 groups and the full form 8, so five zeros give
			// 2001:db8:0:0:0:0:0:1.
			for (int nLoop = 0; nLoop < (nLenSt2 - countGroups(arrSt1) - 1); nLoop++) {
				strZeros += ":" + "0";
			}
			// String.replace changes every "::", and the leading or trailing colon left by an edge
			// "::" is trimmed next. Example: "::1" against "0:0:0:1" inserts "0:0:0" and yields
			// "0:0:0:1".
			astrSubnet1 = astrSubnet1.replace("::", ":" + strZeros + ":");
			if (astrSubnet1.startsWith(":")) {
				astrSubnet1 = astrSubnet1.substring(1);
			}
			if (astrSubnet1.endsWith(":")) {
				astrSubnet1 = astrSubnet1.substring(0, astrSubnet1.length() - 1);
			}
			if (astrSubnet1.equalsIgnoreCase(astrSubnet2)) {
				return true;
			} else {
				return false;
			}
		} else if (astrSubnet2.indexOf("::") != -1 && astrSubnet1.indexOf("::") == -1) {
			String[] arrSt2 = astrSubnet2.split(":");
			String[] arrSt1 = astrSubnet1.split(":");
			int nLenSt2 = arrSt2.length;
			int nLenSt1 = arrSt1.length;
			String strZeros = "0";
			for (int nLoop = 0; nLoop < (nLenSt1 - countGroups(arrSt2) - 1); nLoop++) {
				strZeros += ":" + "0";
			}
			astrSubnet2 = astrSubnet2.replace("::", ":" + strZeros + ":");
			if (astrSubnet2.startsWith(":")) {
				astrSubnet2 = astrSubnet2.substring(1);
			}
			if (astrSubnet2.endsWith(":")) {
				astrSubnet2 = astrSubnet2.substring(0, astrSubnet2.length() - 1);
			}
			if (astrSubnet2.equalsIgnoreCase(astrSubnet1)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Counts non-empty strings, which excludes the empty parts split produces around "::".
	 */
	private static int countGroups(String[] arrGroups) {
		int nCount = 0;
		for (String strGroup : arrGroups) {
			if (!strGroup.isEmpty()) {
				nCount++;
			}
		}
		return nCount;
	}

	/**
	 * Calc.
	 *
	 * @param text the text
	 * @return the string
	 */
	public static String calc(String text) { 
		// SHA-256 of the UTF-8 bytes as lower-case hex. BigInteger drops leading zeros, so the
		// text can be shorter than 64 characters. Any failure is logged and gives null.
		try{
			MessageDigest digest = MessageDigest.getInstance("SHA-256"); 
			digest.update(text.getBytes("UTF-8")); 
			byte[] hash = digest.digest();
			BigInteger bigInt = new BigInteger(1,hash);
			String output = bigInt.toString(16);
			return output;
		}catch(Exception e){
			LOGGER.error(e + e.getMessage());
			e.printStackTrace(System.err);
			return null;
		}
	}

	/**
	 * Gets the month index.
	 *
	 * @param month the month
	 * @return the month index
	 */
	public static int getMonthIndex(String month) {
		// Zero-based index, January 0 to December 11, from the full name or the three-letter form,
		// ignoring case; anything else, such as "Sept", gives -1.
		int indx = -1;
		
		if(month.equalsIgnoreCase("January") || month.equalsIgnoreCase("Jan")){
			indx = 0;
			
		}else if(month.equalsIgnoreCase("February") || month.equalsIgnoreCase("Feb")){
			indx = 1;
			
		}else if(month.equalsIgnoreCase("March") || month.equalsIgnoreCase("Mar")){
			indx = 2;
			
		}else if(month.equalsIgnoreCase("April") || month.equalsIgnoreCase("Apr")){
			indx = 3;
			
		}else if(month.equalsIgnoreCase("May")){
			indx = 4;
			
		}else if(month.equalsIgnoreCase("June") || month.equalsIgnoreCase("Jun")){
			indx = 5;
			
		}else if(month.equalsIgnoreCase("July") || month.equalsIgnoreCase("Jul")){
			indx = 6;
			
		}else if(month.equalsIgnoreCase("August") || month.equalsIgnoreCase("Aug")){
			indx = 7;
			
		}else if(month.equalsIgnoreCase("September") || month.equalsIgnoreCase("Sep")){
			indx = 8;
			
		}else if(month.equalsIgnoreCase("October") || month.equalsIgnoreCase("Oct")){
			indx = 9;
			
		}else if(month.equalsIgnoreCase("November") || month.equalsIgnoreCase("Nov")){
			indx = 10;
			
		}else if(month.equalsIgnoreCase("December") || month.equalsIgnoreCase("Dec")){
			indx = 11;
		}
		return indx;
	}

	/**
	 * Checks if is same network.
	 *
	 * @param astrStartAddress the astr start address
	 * @param astrEndAddress the astr end address
	 * @return true, if is same network
	 */
	public static boolean isSameNetwork(String astrStartAddress, String astrEndAddress) {
		boolean bNetwork = true;
		try {
			if ((astrStartAddress != null) && !astrStartAddress.equals("") && 
					(astrEndAddress != null) && !astrEndAddress.equals("")) 
			{
				String[] mstrArrStart = astrStartAddress.split("\\.");
				String[] mstrArrEnd = astrEndAddress.split("\\.");
				int nAStart = Integer.parseInt(mstrArrStart[0]),
						nBStart = Integer.parseInt(mstrArrStart[1]),
								nCStart = Integer.parseInt(mstrArrStart[2]),
										nDStart = Integer.parseInt(mstrArrStart[3]),
												nAEnd = Integer.parseInt(mstrArrEnd[0]),
														nBEnd = Integer.parseInt(mstrArrEnd[1]),
																nCEnd = Integer.parseInt(mstrArrEnd[2]),
																		nDEnd = Integer.parseInt(mstrArrEnd[3]);
				if (nAStart != nAEnd ) {
					bNetwork = false;
				} else if (nBStart != nBEnd ) {
					bNetwork = false;
				} else if (nCStart != nCEnd ) {
					bNetwork = false;
				}
			} else {
				bNetwork = false;
			}				
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace(System.err);
			bNetwork = false;
		}
		return bNetwork;
	}

	/**
	 * Returns the responding router's chosen interface when the routers are linked directly or
	 * through switches, null otherwise. On each router the first up/up port in map iteration order
	 * is chosen whose up/up far end faces the other router or a device named "S...". A direct link
	 * counts when the responding port faces the requesting router. Otherwise both chosen ports and
	 * their far ends must be up, and both far ends must be switches joined per
	 * checkSwitchConnectivityForHSRP.
	 */
	public static InterfaceVO checkRouterConnectivityForHSRP(Router requestingRouter, Router respondingRouter, Topology topology){
		boolean isReachable = false;
		boolean reqrtrToSwitchLink = false,resrtrToSwitchLink=false;
		InterfaceVO reqrtrIpv6intf = new InterfaceVO( topology);
		InterfaceVO resrtrIpv6intf = new InterfaceVO( topology);
		Iterator reqItr = requestingRouter.getPorts().keySet().iterator();
		
		while( reqItr.hasNext()){
			Object key = reqItr.next();
			InterfaceVO intf = requestingRouter.getPorts().get(key);
			
			if(!intf.getStatus().equalsIgnoreCase("up") || !intf.getProtocolStatus().equalsIgnoreCase("up")){
				continue;
			}
			
			if(intf.getMstrConnectedToDevice()!=null&&  intf.getMstrConnectedToDevice().equalsIgnoreCase(respondingRouter.getMstrDeviceName())  
					 && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up"))
			{	
				reqrtrIpv6intf = intf;
				break;
			}
			else if(intf.getMstrConnectedToDevice()!=null && intf.getMstrConnectedToDevice().startsWith("S") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
				reqrtrIpv6intf = intf;
				break;
			}	
		}
		
		Iterator resItr = respondingRouter.getPorts().keySet().iterator();
		while( resItr.hasNext()){
			Object key = resItr.next();
			InterfaceVO intf = respondingRouter.getPorts().get(key);
			
			if(!intf.getStatus().equalsIgnoreCase("up") || !intf.getProtocolStatus().equalsIgnoreCase("up")){
				continue;
			}
			
			if(intf.getMstrConnectedToDevice()!=null &&  intf.getMstrConnectedToDevice().equalsIgnoreCase(requestingRouter.getMstrDeviceName())  
					 && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up"))
			{
				resrtrIpv6intf = intf;
				break;
			}
			else if(intf.getMstrConnectedToDevice()!=null && intf.getMstrConnectedToDevice().startsWith("S") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
				resrtrIpv6intf = intf;
				break;
			}	
		}
		
		
		//If requesting Router and responding Router are directly connected
		if(reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getStatus().equalsIgnoreCase("up")){
			if(resrtrIpv6intf.getMstrConnectedToDevice().equalsIgnoreCase(requestingRouter.getMstrDeviceName())){
				isReachable = true;
			}
		}
		
		if(!isReachable)
		{
			if(reqrtrIpv6intf.getMstrConnectedToDevice()!=null && resrtrIpv6intf.getMstrConnectedToDevice()!=null){
	
				if(!(reqrtrIpv6intf.getMstrConnectedToDevice().contains("S")&&resrtrIpv6intf.getMstrConnectedToDevice().contains("S")))
				{
					reqrtrToSwitchLink=false;
					resrtrToSwitchLink=false;
				}
			}
			if((reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && reqrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")) &&( resrtrIpv6intf.getStatus().equalsIgnoreCase("up") &&  resrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")))
			{
				reqrtrToSwitchLink = true;
				resrtrToSwitchLink=true;
			}
		
			if(reqrtrToSwitchLink && resrtrToSwitchLink
					&& reqrtrIpv6intf.getConnectedInterface().getParentDevice() instanceof Switch
					&& resrtrIpv6intf.getConnectedInterface().getParentDevice() instanceof Switch){
				
				Switch startSwitch = (Switch)reqrtrIpv6intf.getConnectedInterface().getParentDevice();
				Switch endSwitch =  (Switch)resrtrIpv6intf.getConnectedInterface().getParentDevice();
				 
				isReachable = checkSwitchConnectivityForHSRP(startSwitch, endSwitch, topology);


			}
		}
		
		
		if(isReachable)
			return resrtrIpv6intf;
		else
			return null;
	}

	/**
	 * The same switch by name gives true. Otherwise reachability is judged from endSwitch's ports
	 * alone. It needs an up port facing a device named "R..." with its far end up, and the port
	 * directly facing startSwitch must be up.
	 */
	public static boolean checkSwitchConnectivityForHSRP(Switch startSwitch, Switch endSwitch, Topology topology){
		boolean isReachable = false;
		boolean routerToSwitchLink=false;
		InterfaceVO gateWayRouterIntf = new InterfaceVO( topology);
		InterfaceVO endToStartIntf = new InterfaceVO( topology);
		if(startSwitch.getMstrDeviceName().equalsIgnoreCase(endSwitch.getMstrDeviceName())){
			return true;
		}
		Iterator Itr = startSwitch.getPorts().keySet().iterator();
		
		Itr = endSwitch.getPorts().keySet().iterator();
		while( Itr.hasNext()){
			Object key = Itr.next();
			InterfaceVO intf = endSwitch.getPorts().get(key);
			
			if(intf.getMstrConnectedToDevice()!=null )
			{
				 if(intf.getMstrConnectedToDevice().startsWith("R")&&intf.getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")){
					routerToSwitchLink = true;
					
				}
				if(intf.getMstrConnectedToDevice().equalsIgnoreCase(startSwitch.getMstrDeviceName())){
					endToStartIntf = intf;
				}
				
			}
		}
		
		if(routerToSwitchLink)
		{
			if ((endToStartIntf.getStatus().equalsIgnoreCase("up")))
			{
				isReachable= true;
			}
		}
		
		return isReachable;
	}

	/**
	 * Pings the first helper address found on the router's ports in map iteration order. With no
	 * helper address, the target is the empty string and Ping receives false for its check flag.
	 */
	public static boolean checkHelperAddressConnectivity(Router router, Topology topology){
		Iterator rtrItr = router.getPorts().keySet().iterator();
		String helperAddress = "";
		boolean connectivityCheck = false;
		boolean isReachable = false;
		while(rtrItr.hasNext()){
			String key = (String) rtrItr.next();
			InterfaceVO rtrIntf = router.getPorts().get(key);
			if(rtrIntf.getHelperAddress()!=null){
				helperAddress = rtrIntf.getHelperAddress();
				connectivityCheck = true;
				break;
			}
		}
		Ping pingObj = new Ping(router, connectivityCheck, topology);
		isReachable = pingObj.isreachableRouter(router, helperAddress, new ArrayList<>(), router.getHmArpVO(), null, false,router.getHostname(), topology);
		return isReachable;
	}

	//port security voilation not generated if pc mac address not changed 
	
	public static boolean isPortSecurityChecked(InterfaceVO switchIntf){
		// Port security exists only on switch ports; a PC cabled to a router passes.
		if(!(switchIntf.getParentDevice() instanceof Switch)){
			return true;
		}
		boolean macAddrFound = false;
		
		// Returns false only with port security on, violation mode protect or restrict, and the
		// MAC of the device on this port absent from the port's MAC table. An empty table gives
		// false. Any other mode gives true.
		if(switchIntf.isPortSecurity()){
		
		if(switchIntf.getStrVoilation().equalsIgnoreCase("protect")){
			
			// The MAC of the device on this port; an unconnected port gives null, which
			// equalsIgnoreCase never matches, so the result is false.
			String pcMacAddr = switchIntf.getConnectedInterface() != null ? switchIntf.getConnectedInterface().getMstrMAC() : null;
		
			for(InterfaceMACAddress macAddr :switchIntf.getPortMacAddressTable()){
				if(macAddr.getMstrMACAddress().equalsIgnoreCase(pcMacAddr)){
					macAddrFound = true;
					return true;
				} 
			}
			
			if(!macAddrFound)
				return false;
		}
		
		if(switchIntf.getStrVoilation().equalsIgnoreCase("restrict")){
					
			String pcMacAddr = switchIntf.getConnectedInterface() != null ? switchIntf.getConnectedInterface().getMstrMAC() : null;
		
			for(InterfaceMACAddress macAddr :switchIntf.getPortMacAddressTable()){
					
				if(macAddr.getMstrMACAddress().equalsIgnoreCase(pcMacAddr)){
						macAddrFound = true;
						return true;
					} 
					
				}
			if(!macAddrFound)
				return false;
			}
		}
		return true;
	 }

	/**
	 * False when g0/0 or g0/1 faces a switch port flagged with a violation; g0/1 is checked only
	 * when g0/0's condition fails. Otherwise the PC holding aip decides, through
	 * isPortSecurityChecked on the far end of its cable; no such PC gives true.
	 */
	public static boolean checkPortSecurityForRouterToPcPing(Router activeRouter, String aip, Topology topology){
		
		if(((activeRouter.getPorts("g0/0").getConnectedInterface()!=null)
				&&(activeRouter.getPorts("g0/0").getConnectedInterface().getParentDevice() instanceof Switch))
				&&(activeRouter.getPorts("g0/0").getConnectedInterface().isPortVoilationflg())){
			return false;
		}	
		else if((activeRouter.getPorts("g0/1").getConnectedInterface()!=null) 
				&& (activeRouter.getPorts("g0/1").getConnectedInterface().getParentDevice() instanceof Switch) 
				&& (activeRouter.getPorts("g0/1").getConnectedInterface().isPortVoilationflg())){
			return false;
		}
		else{
			for(Pc pc :topology.getPcs()){
				if(pc.getPorts("00").getIp().equalsIgnoreCase(aip)){
					return isPortSecurityChecked(pc.getPorts("00").getConnectedInterface());
				}
			}
		}
		return true;
		
	}

	/**
	 * Digits only, 1-65535: "+1" and "-1" fail the pattern, while leading zeros such as "007"
	 * pass. A digit string too long for a long throws NumberFormatException.
	 */
	public static boolean isOspfProcessIdValid(String processId) {
		boolean valid = false;
		if (processId != null && !processId.equals("") && processId.matches("\\d+")) {
			long processIdL = Long.parseLong(processId);
			long max = Long.parseLong("65535");
			if (processIdL > 0 && processIdL <= max) {
				valid = true;
			}
		} else {
			valid = false;
		}
		return valid;
	}

	public static boolean isOspfAreaIdValid(String area) {
		boolean valid = false;
		if (area != null && !area.equals("") && area.matches("\\d+")) {
			long areaL = Long.parseLong(area);
			long max = Long.parseLong("4294967295");
			if(areaL >=0 && areaL<=max){
				valid = true;
			}
		} else {
			valid = false;
		}
		return valid;
	}

	/**
	 * Same pattern as the OSPF checks, with range 1-4294967295.
	 */
	public static boolean isBgpProcessIdValid(String id) {
		boolean valid = false;
		if (id != null && !id.equals("") && id.matches("\\d+")) {
			long idL = Long.parseLong(id);
			long max = Long.parseLong("4294967295");
			if(idL>=1 && idL<= max){
				valid=true;
			}
		} else {
			valid = false;
		}
		return valid;
	}

	/**
	 * Entries outside VLAN 1 always pass. A VLAN 1 entry passes only when the interface belongs to
	 * a router or switch and is neither configured nor operating as a trunk; on a PC, or on a
	 * trunk, it gives false.
	 */
	public static boolean isDefaultVlan1Up(ArpVO arpVO,
			InterfaceVO interfaceVO) {
		if (!arpVO.getVlanid().equals("1"))
			return true;
		else if (arpVO.getVlanid().equals("1")) {
			if (interfaceVO.getParentDevice() instanceof Router) {
				Router router = (Router) interfaceVO.getParentDevice();
				if ((!interfaceVO.getMstrSwitchmode()
						.equalsIgnoreCase("trunk"))
						&& (!interfaceVO.getMstrOperationalMode()
								.equalsIgnoreCase("trunk")))
					return true;
			} else if (interfaceVO.getParentDevice() instanceof Switch) {
				Switch switchObj = (Switch) interfaceVO.getParentDevice();
				if ((!interfaceVO.getMstrSwitchmode()
						.equalsIgnoreCase("trunk"))
						&& (!interfaceVO.getMstrOperationalMode()
								.equalsIgnoreCase("trunk")))
					return true;
			}
		}
		return false;
	}
}
