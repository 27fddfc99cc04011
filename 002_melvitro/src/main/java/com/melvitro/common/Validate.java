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

public class Validate implements Serializable {
  public static int wrongPositionIpaddress = 0 ;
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
    // Positions 2 and 3 of the current command are read as the pool address and mask.
    String lstrPoolIpAddr = command[2];
    String lstrPoolNetworkMask = command[3];
    @SuppressWarnings("unchecked")
    ArrayList<String> commandList = (ArrayList<String>)mudActiveDevice.ListObject;
    for (String str : commandList) {
      // The router address and mask are the last two space-separated tokens of the first stored
      // command holding an interface "ip address" line. With no such line both stay empty.
      if(str.contains("g_interface#ip address")){
        String temp [] = str.split(" ");
        lstrRouterIpAddr = temp[temp.length -2];
        lstrRouterNetworkMask = temp[temp.length -1];
        break;
    }
  }

    boolean lbSameSubnet=false;
    if(getSubNetwork(lstrRouterIpAddr, lstrRouterNetworkMask).equalsIgnoreCase(getSubNetwork(lstrPoolIpAddr, lstrPoolNetworkMask))){
      lbSameSubnet=true;
    }
    return lbSameSubnet;
  }

  public static boolean summarizedRoute(String entry_Ip1 , String entry_Ip2 , String entry_Ip3 ){

    String ip = entry_Ip1;
    String abcd [] = ip.split("\\.");

    String summary_route = entry_Ip2;
    String pqrs [] = summary_route.split("\\.");
    // Both addresses must have four numeric parts, or the index or parseInt throws.
    String summaryOctet1 = completeIP( Integer.toBinaryString( Integer.parseInt(pqrs[0]) ) );
    String summaryOctet2 = completeIP( Integer.toBinaryString( Integer.parseInt(pqrs[1]) ) );
    String summaryOctet3 = completeIP( Integer.toBinaryString( Integer.parseInt(pqrs[2]) ) );
    String summaryOctet4 = completeIP( Integer.toBinaryString( Integer.parseInt(pqrs[3]) ) );

    String ipOctet1 = completeIP( Integer.toBinaryString( Integer.parseInt(abcd[0]) ) );
    String ipOctet2 = completeIP( Integer.toBinaryString( Integer.parseInt(abcd[1]) ) );
    String ipOctet3 = completeIP( Integer.toBinaryString( Integer.parseInt(abcd[2]) ) );
    String ipOctet4 = completeIP( Integer.toBinaryString( Integer.parseInt(abcd[3]) ) );

    String abc = ipOctet1+ipOctet2+ipOctet3+ipOctet4;
    String pqr = summaryOctet1+summaryOctet2+summaryOctet3+summaryOctet4;

    int cnt = 0;
    int classfulMask = getPrefix( entry_Ip3 );

    for( int i = 0 ; i< classfulMask ; i++){
      if( abc.charAt(i) == pqr.charAt(i)  )
        cnt++ ;
    }

    if( classfulMask == cnt )
      return true;
    else
      return false;
  }

  /**
   * Left-pads a binary octet to 8 digits, so "101" becomes "00000101"; longer input is returned
   * unchanged.
   */
  private static String completeIP(String abcd) {
    String res = "" ;
    for( int i= 0 ; i < 8-abcd.length() ; i++){
      res = "0"+res;
    }
    return res+abcd;
  }

  public static boolean checkRouterConnectivity(Router mudActiveRouter,Pc mudActiveDevice,Topology mudTopology) {
    boolean isIpv6enabled=false;
    // Any IPv6 data on a gigabit port or on the PC selects the IPv6 path, and this branch always
    // returns, so the IPv4 check below never runs for it.
    if(mudActiveRouter.getPorts("g0/0").getIpv6Info() != null || mudActiveRouter.getPorts("g0/1").getIpv6Info() != null || mudActiveDevice.getPorts("00").getIpv6Info() != null )          {
      Switch pcToSwitch = (Switch)mudActiveDevice.getPorts("00").getConnectedInterface().getParentDevice();
      if(mudActiveDevice.getPorts("00").getConnectedInterface().getStatus().equalsIgnoreCase("down") || mudActiveDevice.getPorts("00").getConnectedInterface().getStatus().equalsIgnoreCase("administratively down")){
        return false;
      }
      Switch ipV4Sw = null;
      Switch ipV6Sw = null;
      boolean isReachable=false;

      if(mudActiveRouter.getPorts("g0/0").getIpv6Info() != null && mudActiveRouter.getPorts("g0/0").getConnectedInterface() != null){
        ipV4Sw = (Switch)mudActiveRouter.getPorts("g0/0").getConnectedInterface().getParentDevice();
        if(mudActiveRouter.getPorts("g0/0").getConnectedInterface().getStatus().equalsIgnoreCase("down") || mudActiveRouter.getPorts("g0/0").getConnectedInterface().getStatus().equalsIgnoreCase("administratively down")){
          return false;
        }
      }
      if(mudActiveRouter.getPorts("g0/1").getIpv6Info() != null && mudActiveRouter.getPorts("g0/1").getConnectedInterface() != null){
        ipV6Sw = (Switch)mudActiveRouter.getPorts("g0/1").getConnectedInterface().getParentDevice();
        if(mudActiveRouter.getPorts("g0/1").getConnectedInterface().getStatus().equalsIgnoreCase("down") || mudActiveRouter.getPorts("g0/1").getConnectedInterface().getStatus().equalsIgnoreCase("administratively down")){
          return false;
        }
      }
      if(ipV4Sw != null){
        isReachable = checkSwitchConnectivityForIpv6(pcToSwitch,ipV4Sw,mudTopology);
      }
      if(ipV6Sw != null && !isReachable){
        isReachable= checkSwitchConnectivityForIpv6(pcToSwitch,ipV6Sw,mudTopology);
      }
      isIpv6enabled=true;
      return isReachable;
    }
    else if(mudActiveRouter.getPorts("s0/0/0").getIpv6Info() != null || mudActiveRouter.getPorts("s0/0/1").getIpv6Info() != null || mudActiveDevice.getPorts("00").getIpv6Info() != null ){
      // IPv6 serial link to a reachable router: continue the check from that router
      if(mudActiveRouter.getPorts("s0/0/0").getIpv6Info() != null && mudActiveRouter.getPorts("s0/0/0").getConnectedInterface().getParentDevice() instanceof Router){
        InterfaceVO vlanIV = checkRouterConnectivityForIpv6((Router)mudActiveRouter.getPorts("s0/0/0").getConnectedInterface().getParentDevice(),mudActiveRouter,mudTopology);

        if(vlanIV != null){
          return checkRouterConnectivity((Router)mudActiveRouter.getPorts("s0/0/0").getConnectedInterface().getParentDevice(),mudActiveDevice,mudTopology);
        }
      }
       if(mudActiveRouter.getPorts("s0/0/1").getIpv6Info() != null && mudActiveRouter.getPorts("s0/0/1").getConnectedInterface().getParentDevice() instanceof Router){
        InterfaceVO vlanIV = checkRouterConnectivityForIpv6((Router)mudActiveRouter.getPorts("s0/0/1").getConnectedInterface().getParentDevice(),mudActiveRouter,mudTopology);
        if(vlanIV != null){
        return checkRouterConnectivity((Router)mudActiveRouter.getPorts("s0/0/1").getConnectedInterface().getParentDevice(),mudActiveDevice,mudTopology);
        }
      }
    }
    // Reached only when no IPv6 branch has returned.
    if(!isIpv6enabled){
      String lstrRouterIpAddr = "";
      String lstrRouterNetworkMask =  "";
      boolean isReachable=false;
      boolean isApipaSet=false;
      boolean checkTempIpAssignment=false;
      boolean checkTempSubnetAssignment=false;

      // g0/1 is looked at only when g0/0 has no connected interface at all; a g0/0 linked to a
      // non-switch leaves the address empty and falls to the active interface.
      if (mudActiveRouter.getPorts().get("g0/0").getConnectedInterface() != null) {
    	if (mudActiveRouter.getPorts().get("g0/0").getConnectedInterface().getParentDevice() instanceof Switch) {
          lstrRouterIpAddr  = mudActiveRouter.getPorts().get("g0/0").getIp();
        }
      } else
    	if (mudActiveRouter.getPorts().get("g0/1").getConnectedInterface() != null) {
    	  if (mudActiveRouter.getPorts().get("g0/1").getConnectedInterface().getParentDevice() instanceof Switch) {
          lstrRouterIpAddr  = mudActiveRouter.getPorts().get("g0/1").getIp();
        }
      }
      if(lstrRouterIpAddr == ""){
    	lstrRouterIpAddr = mudActiveRouter.getActiveInterface().getIp();
      }

      // The mask always comes from the active interface, even when the address came from g0/0 or
      // g0/1.
      lstrRouterNetworkMask = mudActiveRouter.getActiveInterface().getSubnet();

      boolean bIsDhcpServices = false;
      if(mudActiveDevice != null){
        bIsDhcpServices = true;
      }

      Ping lobjPing = new Ping(mudActiveRouter,bIsDhcpServices,mudTopology);
      InterfaceVO lobjIV = mudActiveDevice.getPorts("00");
      String lstrCurrentIP = lobjIV.getIp();
      String lstrCurrentSubnetMask= lobjIV.getSubnet();
      if(lobjIV.getIp().contains("169.254.")){
        isApipaSet=true;
      }
      // An empty or APIPA (169.254.x.x) PC address is swapped for the address after the router's,
      // only for the ping, so a PC without a usable address can still be tested.
      if((lobjIV.getIp() == "" || isApipaSet) && !lstrRouterIpAddr.equals("")){
        lobjIV.setIp(getNextIpAddress(lstrRouterIpAddr));
        checkTempIpAssignment=true;
      }
      // The mask is borrowed on its own rule: an empty or APIPA PC mask takes the router's
      // active-interface mask even when no router address was found.
      if((lobjIV.getSubnet() == "" || isApipaSet)){
        lobjIV.setSubnet(lstrRouterNetworkMask);
        checkTempSubnetAssignment=true;
      }
      isReachable = lobjPing.isreachablePc(mudActiveDevice,lstrRouterIpAddr,new HashSet<String>(),new ArrayList<>(),mudActiveRouter.getHmArpVO(),mudActiveRouter.getHostname(),mudTopology);
      // The PC's own address and mask are put back after the ping, so the check leaves the
      // topology as it found it.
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
    InterfaceVO pcSwtchintf = new InterfaceVO(mudTopology);
    InterfaceVO swtchPcIntf = new InterfaceVO(mudTopology);
    if(pcToSwitch.getMstrDeviceName().equalsIgnoreCase(rtrSwitch.getMstrDeviceName())){
      return true;
    }
    for( Iterator Itr = pcToSwitch.getPorts().keySet().iterator(); Itr.hasNext();) {
      InterfaceVO intf = pcToSwitch.getPorts().get(Itr.next());
      if(intf.getMstrConnectedToDevice() != null){
        // A PC is recognised by its class name containing "Pc", and both ends of that port must be
        // up.
        if(intf.getConnectedInterface() != null && intf.getConnectedInterface().getParentDevice().getClass().getCanonicalName().contains("Pc") && intf.getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")){
          aip = intf.getIp();
          pcToSwtchLink = true;
        }
        // When several ports lead to the other switch, the last one seen is kept.
        if(intf.getMstrConnectedToDevice().equalsIgnoreCase(rtrSwitch.getMstrDeviceName())){
          pcSwtchintf = intf;
        }
      }
    }
    for( Iterator Itr = rtrSwitch.getPorts().keySet().iterator(); Itr.hasNext();) {
      InterfaceVO intf = rtrSwitch.getPorts().get(Itr.next());
      if(intf.getMstrConnectedToDevice() != null){
        // The router side is recognised only by a connected-device name starting with "R".
        if(intf.getMstrConnectedToDevice().startsWith("R") && intf.getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")){
          routerToSwitch = true;

        }
        if(intf.getMstrConnectedToDevice().equalsIgnoreCase(pcToSwitch.getMstrDeviceName())){
          swtchPcIntf = intf;
        }
      }
    }
    if (pcToSwtchLink && routerToSwitch) {      
        if (pcSwtchintf.getStatus().equalsIgnoreCase("up")
                && swtchPcIntf.getStatus().equalsIgnoreCase("up")) {
          
            isReachable = true;        
        }
    }
    return isReachable;
  }

  /**
   * Returns the target router's interface facing this router when the two can reach each other,
   * directly or through switches; otherwise null.
   */
  public static InterfaceVO checkRouterConnectivityForIpv6(Router mudActiveDevice, Router pingTargetRouter, Topology mudTopology){
    boolean isReachable=false;
    boolean mstrDeviceToSwitch =false;
    boolean pingTargetDeviceToSwitch =false;
    String ipv6PingDeviceId = "";
    String ipv6PingTargetDeviceId = "";
    InterfaceVO mstrintf = new InterfaceVO(mudTopology);
    InterfaceVO pingTargetDeviceintf = new InterfaceVO(mudTopology);


    for( Iterator Itr = mudActiveDevice.getPorts().keySet().iterator(); Itr.hasNext();) {
      InterfaceVO intf = mudActiveDevice.getPorts().get(Itr.next());
   // On each router the first up/up port whose peer is also up/up wins, whether it faces the other
   // router or a device named with "S". Which one is seen first depends on the iteration order of
   // getPorts().
   if(intf.getStatus().equalsIgnoreCase("up")&& intf.getProtocolStatus().equalsIgnoreCase("up")){
      if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().equalsIgnoreCase(pingTargetRouter.getMstrDeviceName())){
          if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
          mstrintf = intf;
          break;
        }
      }
        if(intf.getMstrConnectedToDevice() != null && intf.getMstrConnectedToDevice().startsWith("S")){
          if(intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && intf.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
          mstrintf = intf;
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
      // A direct link counts only when the target's chosen port points back at this router by
      // name.
      if(mstrintf.getStatus().equalsIgnoreCase("up") && pingTargetDeviceintf.getStatus().equalsIgnoreCase("up") && pingTargetDeviceintf.getMstrConnectedToDevice().equalsIgnoreCase(mudActiveDevice.getMstrDeviceName())){
        isReachable = true;
      }
      if(!isReachable){
        if(mstrintf.getMstrConnectedToDevice() != null && pingTargetDeviceintf.getMstrConnectedToDevice() != null && (!mstrintf.getMstrConnectedToDevice().contains("S") || !pingTargetDeviceintf.getMstrConnectedToDevice().contains("S"))){
            mstrDeviceToSwitch =false;
          pingTargetDeviceToSwitch =false;
      }
      if(mstrintf.getStatus().equalsIgnoreCase("up")&& mstrintf.getConnectedInterface().getStatus().equalsIgnoreCase("up")&& pingTargetDeviceintf.getStatus().equalsIgnoreCase("up")&& pingTargetDeviceintf.getConnectedInterface().getStatus().equalsIgnoreCase("up")){
        mstrDeviceToSwitch = true;
       pingTargetDeviceToSwitch = true;
      }
      // With both routers on switches, the answer comes from whether those two switches connect.
      if (mstrDeviceToSwitch && pingTargetDeviceToSwitch) {
        Switch rtrSwitch1=(Switch) mstrintf.getConnectedInterface().getParentDevice() ;
      Switch rtrSwitch2=(Switch) pingTargetDeviceintf.getConnectedInterface().getParentDevice() ;

      isReachable = checkSwitchConnectivityForIpv6(rtrSwitch1, rtrSwitch2, mudTopology);

      }
      }
    if(isReachable){
      return pingTargetDeviceintf;
    }
    return null;
  }

  public static Router getConnectedRouter(Pc pc, Topology mudTopology){
    Router lobjRouter = null;
    InterfaceVO pcIntf = pc.getPorts("00");
    Switch pcSwitch = null;
    if(pcIntf.getConnectedInterface().getParentDevice()!= null){
       pcSwitch = (Switch) pcIntf.getConnectedInterface().getParentDevice();
    }

    for(Iterator<String> swPortItr = pcSwitch.getPorts().keySet().iterator();swPortItr.hasNext();){
      String key = swPortItr.next();
      // When several switch ports lead to routers, the last router seen is returned.
      if(pcSwitch.getPorts(key).getConnectedInterface() != null && pcSwitch.getPorts(key).getConnectedInterface().getParentDevice() instanceof Router){
        lobjRouter = (Router)pcSwitch.getPorts(key).getConnectedInterface().getParentDevice();
      }
    }

    // With no router cabled to the switch, the switch's ARP keys are matched as MACs against every
    // router's g0/0 and g0/1, and the first match is returned. Null if nothing matches.
    if(lobjRouter == null){
      for(Iterator<String> swKeysItr = pcSwitch.getHmArpVO().keySet().iterator();swKeysItr.hasNext();){
            String arpKey = swKeysItr.next();
            boolean isfound = false;
            for(Router rtr :mudTopology.getRouters()){
              if(arpKey.equalsIgnoreCase(rtr.getPorts("g0/0").getMstrMAC()) || arpKey.equalsIgnoreCase(rtr.getPorts("g0/1").getMstrMAC())){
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

  public static Switch getConnectedSwitch(Pc pc){
    Switch lobjSwitch = null;
    InterfaceVO pcIntf = pc.getPorts("00");
    // Null when the PC's peer interface has no parent device.
    if(pcIntf.getConnectedInterface().getParentDevice()!= null){
       lobjSwitch = (Switch) pcIntf.getConnectedInterface().getParentDevice();
    }
    return lobjSwitch;
  }
  /**
   * The address is free only if no router primary or secondary address, no switch port, no PC and
   * no address excluded on lRouter already holds it. Matching is case-insensitive, and the scans
   * go on after a hit.
   */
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

    if(isIpInExcludedAddressList(lRouter,ipToAssign)){
      lblank = false;
    }

    return lblank;

  }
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

}
