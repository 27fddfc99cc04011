/*
 * Handles passive-interface commands for a simulated router and adds helpers that build IPv6
 * addresses and test router-to-router IPv6 reachability. The fields musdActiveRouter and
 * astrDeviceCommand are filled from the inherited mudActiveDevice by validatePsvInterface,
 * setRipPassive and setEigrpPassive. ospfPasssiveInterface and noOspfPasssiveInterface only read
 * those fields, so one of the filling methods must run first. Passive state is kept in three
 * places: the InterfaceVO passive flag, the InterfaceVO RIP passive flag, and the router's per-ASN
 * EIGRP passive lists and default map.
 */
package com.melvitro.command;
import com.melvitro.common.Validate;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class Ipv6 extends AncestorCommand implements Serializable{

	/**
	 * The active device cast to Router; it stays null until validatePsvInterface, setRipPassive or
	 * setEigrpPassive assigns it, and the OSPF methods dereference it without a check.
	 */
	com.melvitro.vo.Router musdActiveRouter = null;
	/**
	 * The command tokens from mudActiveDevice.getCommand(); methods index positions 0 to 4
	 * directly, and only the OSPF methods check the length first.
	 */
	String[] astrDeviceCommand = null;

	/**
	 * Acts only when the device is a Router in one of the three router-config modes, compared
	 * case-insensitively; any other device or mode leaves all state unchanged.
	 */
	private void validatePsvInterface(){

		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			musdActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
			String deviceQuestion = mudActiveDevice.getMstrQueryString();
			astrDeviceCommand = mudActiveDevice.getCommand();
			if(mudActiveDevice.getMode().equalsIgnoreCase("ospfrouterconfig") || mudActiveDevice.getMode().equalsIgnoreCase("eigrprouterconfig") || mudActiveDevice.getMode().equalsIgnoreCase("riprouterconfig")){
				// A first token of "-" turns passive on; any other first token turns it off.
				if(astrDeviceCommand[0].equals("-")){
					ospfPasssiveInterface();

				}else{
					noOspfPasssiveInterface();
				}

			}
		}

	}   


	public void ospfPasssiveInterface(){
		   // Three tokens with "default" mark every port on the router; five tokens name one
		   // interface; any other length does nothing.
		   if(astrDeviceCommand.length == 3 && astrDeviceCommand[1].equalsIgnoreCase("default")){
				// Every key in the port map is visited, so a router with no ports is left
				// unchanged.
				Set set = musdActiveRouter.getPorts().keySet();
				Object[] ospfKeys = set.toArray();

				for(int i=0;i<ospfKeys.length;i++){
					InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
					audInterfaceVo.setPassive(true);
				}
				
			} else if (astrDeviceCommand.length == 5) {
				// Builds the key from a type letter plus the number token, e.g. "GigabitEthernet"
				// and "0/1" give "g0/1"; for an unknown type it stays null, equalsIgnoreCase(null)
				// is false for every port, and the error path runs.
				String interfaceType = null;
				if (astrDeviceCommand[3].equalsIgnoreCase("Serial")) {
					interfaceType = "s" + astrDeviceCommand[4];
				} else if (astrDeviceCommand[3].equalsIgnoreCase("GigabitEthernet")) {
					interfaceType = "g" + astrDeviceCommand[4];
				} else if (astrDeviceCommand[3]
						.equalsIgnoreCase("loopback")) {
					interfaceType = "l" + astrDeviceCommand[4];
				}
				Set set = musdActiveRouter.getPorts().keySet();
				Object[] ospfKeys = set.toArray();
				boolean blMatch = false;
				// Matches on each port's own getMStrKey rather than looking up the map key, so
				// every port whose key matches is updated.
				for (int i = 0; i < ospfKeys.length; i++) {
					InterfaceVO audInterfaceVo = musdActiveRouter
							.getPorts(ospfKeys[i].toString());
					if (audInterfaceVo.getMStrKey().equalsIgnoreCase(
							interfaceType)) {
						audInterfaceVo.setPassive(true);
						blMatch = true;
					}
				}
				// Nothing matched, so the number token is passed to showErrorOnScreen and
				// setLog(false) is called on the same CLI design.
				if (!blMatch) { // invalid interface
					musdActiveRouter.getCliDesign().showErrorOnScreen(
							astrDeviceCommand[4]);
					musdActiveRouter.getCliDesign().setLog(false);
				}
			 }
	}
	

	  /**
	   * Mirrors ospfPasssiveInterface with the same token rules and error handling, but clears the
	   * passive flag instead of setting it.
	   */
	  public void noOspfPasssiveInterface(){
		   if(astrDeviceCommand.length == 3 && astrDeviceCommand[1].equalsIgnoreCase("default")){
				Set set = musdActiveRouter.getPorts().keySet();
				Object[] ospfKeys = set.toArray();

				for(int i=0;i<ospfKeys.length;i++){
					InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i].toString());
					audInterfaceVo.setPassive(false);
				}
				
			} else if (astrDeviceCommand.length == 5) {
				String interfaceType = null;
				if (astrDeviceCommand[3].equalsIgnoreCase("Serial")) {
					interfaceType = "s" + astrDeviceCommand[4];
				} else if (astrDeviceCommand[3].equalsIgnoreCase("GigabitEthernet")) {
					interfaceType = "g" + astrDeviceCommand[4];
				} else if (astrDeviceCommand[3]
						.equalsIgnoreCase("loopback")) {
					interfaceType = "l" + astrDeviceCommand[4];
				}
				Set set = musdActiveRouter.getPorts().keySet();
				Object[] ospfKeys = set.toArray();
				boolean blMatch = false;
				for (int i = 0; i < ospfKeys.length; i++) {
					InterfaceVO audInterfaceVo = musdActiveRouter
							.getPorts(ospfKeys[i].toString());
					if (audInterfaceVo.getMStrKey().equalsIgnoreCase(
							interfaceType)) {
						audInterfaceVo.setPassive(false);
						blMatch = true;
					}
				}
				if (!blMatch) { // invalid interface
					musdActiveRouter.getCliDesign().showErrorOnScreen(
							astrDeviceCommand[4]);
					musdActiveRouter.getCliDesign().setLog(false);
				}
			 }
	}

	/**
	 * Refreshes both fields itself; the cast throws ClassCastException for a non-router device,
	 * and fewer than five tokens throw ArrayIndexOutOfBoundsException.
	 */
	private void setRipPassive() {
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
		// The key is the lower-cased first letter of the type token plus the number token, e.g.
		// "Loopback" and "0" give "l0".
		String strKey = astrDeviceCommand[3].toLowerCase(Locale.ENGLISH)
				.charAt(0)
				+ astrDeviceCommand[4];
		InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
		if (audInterfaceVo != null) {
			// "no" as the first token clears the RIP passive flag; any other first token sets it.
			if ("no"
					.equals(astrDeviceCommand[0])) {
				audInterfaceVo.setBlRipPassive(false);
			} else {
				audInterfaceVo.setBlRipPassive(true);
			}
		}else{
			// Unlike the OSPF methods, the port is found by direct key lookup, so an unknown key
			// goes straight to the error.
			musdActiveRouter.getCliDesign().showErrorOnScreen(astrDeviceCommand[4]);
			musdActiveRouter.getCliDesign().setLog(false);
		}

	}
	
	/**
	 * Works on the router's current autonomous number. A third token of "default" covers every
	 * interface that falls inside the EIGRP network table; otherwise it covers one interface named
	 * by tokens 3 and 4.
	 */
	private void setEigrpPassive() {
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
		HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = musdActiveRouter
				.getEigrpPassiveMap();
		String strAsn = musdActiveRouter.getMstrAutonomousNumber();
		// The lock on the passive map is held for the whole update, so other code that
		// synchronizes on the same map cannot see a half-changed list.
		synchronized (eigrpPassiveMap) {
			if ("default".equals(astrDeviceCommand[2])) {
				HashMap<String, Boolean> EigrpPassiveDefaultMap = musdActiveRouter
						.getEigrpPassiveDefaultMap();

				// For this ASN the default map ends up holding false after a "no" command and true
				// otherwise.
				if ("no".equals(astrDeviceCommand[0])) {
					if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
						EigrpPassiveDefaultMap.remove(strAsn);
					}
						EigrpPassiveDefaultMap.put(strAsn, false);
				} else {
					if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
						EigrpPassiveDefaultMap.remove(strAsn);
					}
						EigrpPassiveDefaultMap.put(strAsn, true);
				}
				com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
				HashMap<String, InterfaceVO> portMap = activeRouter.getPorts();
				Iterator<String> iterPortKey = portMap.keySet().iterator();
				mapEigrp = activeRouter.getMapEigrp();
				// The EIGRP entry for the current ASN supplies the network table that decides
				// which interfaces are affected.
				EigrpVO eigrpVo = mapEigrp.get(strAsn);
				InterfaceVO intVO;
				InterfaceVO udIntVO;
				HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();
				String strKey = null;
				String strNetwork = null;
				String strMask = null;
				String[] networkWildcard = null;
				String strInterfaceNetwork = null;
				ArrayList<InterfaceVO> alPassive = null;
				Iterator<String> iteSubInf = null;
				Iterator<String> iterNetwork = null;
				while (iterPortKey.hasNext()) {
					strKey = iterPortKey.next();
					udIntVO = (InterfaceVO) portMap.get(strKey);
					intVO = udIntVO;
					iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
					// walk the interface itself, then each of its sub-interfaces
					do {
						// Skips null values taken from the sub-interface map.
						if(intVO != null){
							iterNetwork = networkTableList.keySet().iterator();
							while(iterNetwork.hasNext()){
								strNetwork = iterNetwork.next();
								networkWildcard = strNetwork
										.split("~");
								strInterfaceNetwork = null;
								if (networkWildcard.length == 1) {
									strInterfaceNetwork = Validate.getNetwork(
											intVO.getIp(), null);
								} else {
									strMask = Validate.getMask(networkWildcard[1]);
									strInterfaceNetwork = Validate.getNetwork(
											intVO.getIp(), strMask);
								}
		
								// An interface is affected only when its computed network string
								// equals the table's network part exactly.
								if (strInterfaceNetwork != null
										&& strInterfaceNetwork.equals(networkWildcard[0])) {
									if (eigrpPassiveMap != null
											&& eigrpPassiveMap.containsKey(strAsn)) {
										alPassive = eigrpPassiveMap.get(strAsn);
										if ("no"
												.equals(astrDeviceCommand[0])) {
											// Removal can leave an empty list; it stays in the map
											// under this ASN.
											alPassive.remove(intVO);
										} else {
											// The contains check keeps each interface in the list
											// at most once per ASN.
											if(!alPassive.contains(intVO)){
												alPassive.add(intVO);
											}
										}
									} else if (!"no".equals(astrDeviceCommand[0])) {
										alPassive = new ArrayList<InterfaceVO>();
										alPassive.add(intVO);
										eigrpPassiveMap.put(strAsn, alPassive);
									}
								}
							}
						}
						// Leaves the loop once the last sub-interface has been handled.
						if (!iteSubInf.hasNext())
							break;
						intVO = (InterfaceVO) udIntVO.getSubInfMap().get(
									iteSubInf.next());
						strKey = intVO.getMStrKey();
					} while (true);
				}
			} else {
				// The key is built as in setRipPassive and looked up only among top-level ports;
				// an unknown key is silently ignored, with no error shown.
				String strKey = astrDeviceCommand[3]
						.toLowerCase(Locale.ENGLISH).charAt(0)
						+ astrDeviceCommand[4];
				ArrayList<InterfaceVO> alPassive = null;
				String strAsNo = musdActiveRouter.getMstrAutonomousNumber();
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
				if (audInterfaceVo != null) {
					if (eigrpPassiveMap != null
							&& eigrpPassiveMap.containsKey(strAsNo)) {
						alPassive = eigrpPassiveMap.get(strAsNo);
						if ("no".equals(astrDeviceCommand[0])) {
							alPassive.remove(audInterfaceVo);
						} else {
							if(!alPassive.contains(audInterfaceVo)){
								alPassive.add(audInterfaceVo);
							}
						}
					} else if (!"no".equals(astrDeviceCommand[0])) {
						alPassive = new ArrayList<InterfaceVO>();
						alPassive.add(audInterfaceVo);
						eigrpPassiveMap.put(strAsNo, alPassive);
					}
				}
			}
		}

	}

	/**
	 * Prepares the complete IPv6 address from the given address, mask and link-local address.
	 */
	private String ipv6AddForLessMask(String ipaddress, int maskid,
			String LinkLocal) {
		// The result is the zero-padded prefix followed by the expanded link-local address from
		// that prefix's character length onward.
		String ipv6address = "";
		String prefix = Validate.getIpv6Subnet(Validate
				.getCompleteIPV6Address(ipaddress), maskid);
		// The prefix is padded with zero groups up to bit 64, e.g. maskid 48 gives one zero group;
		// the prefix already holds every group that maskid touches, so /56 gives none.
		int remaining = 64 - 16 * prefix.split(":").length;

		String zeroPadding = Validate.getIpv6Subnet(Validate
				.getCompleteIPV6Address("0000::"), remaining);
		String[] groups = prefix.split(":");
		String paddedPrefix = "";
		// A colon separator is added only when the prefix's last group is a full four characters;
		// otherwise the padding is appended directly.
		if (groups[groups.length - 1].length() >= 4) {
			paddedPrefix = prefix + ":" + zeroPadding;
		} else {
			paddedPrefix = prefix + "" + zeroPadding;
		}
		String[] str2 = Validate.getCompleteIPV6Address(LinkLocal).split(":");
		StringBuffer buffers = new StringBuffer();
		// The interface-ID tail is cut from the expanded link-local address at the padded prefix's
		// character length, so both strings must use the same expanded layout.
		buffers.append(Validate.getCompleteIPV6Address(LinkLocal).substring(
				paddedPrefix.length()));
		ipv6address = paddedPrefix + buffers.toString();

		return ipv6address;
	}

	/**
	 * Like ipv6AddForLessMask but with no zero padding: the masked prefix is followed by the
	 * expanded link-local characters from the prefix's length onward.
	 */
	private String ipv6AddForGreaterMask(String ipaddress, int maskid,
			String LinkLocal) {

		String ipv6address = "";
		String maskedPrefix = Validate.getIpv6Subnet(Validate
				.getCompleteIPV6Address(ipaddress), maskid);
		String[] str2 = Validate.getCompleteIPV6Address(LinkLocal)
				.split(":");
		StringBuffer buffers = new StringBuffer();
		buffers.append(Validate.getCompleteIPV6Address(LinkLocal).substring(
				maskedPrefix.length()));
		ipv6address = maskedPrefix + buffers.toString();
		return ipv6address;
	}
	
	/**
	 * This function check whether IPV6 Router to IPV6 Router connectivity exists or not.
	 * If it exists return the responding Router interface.
	 * @param reqrtrIpv6intf interface of the requesting router
	 * @param respondingRouter router expected to respond
	 * @param topology current topology
	 * @return the responding router's interface, or null if not reachable
	 */
	private InterfaceVO checkRouterConnectivityForIpv6(InterfaceVO reqrtrIpv6intf,com.melvitro.vo.Router respondingRouter,Topology topology){
		boolean isReachable  		  = false;
		boolean reqrtrToSwitchLink 	   = false;
		boolean resrtrToSwitchLink     = false;
		Iterator itr                   = null;
		Switch startSwitch 			   = null;
		Switch endSwitch               = null;
		InterfaceVO output             = new InterfaceVO(topology);
		// If no responding port qualifies in the scan below, this fresh InterfaceVO is the one the
		// later checks examine.
		InterfaceVO resrtrIpv6intf     = new InterfaceVO(topology);
		
		// Takes the first responding port that is up/up, whose link partner is up/up, and whose
		// connected device is either the requesting router or a name starting with "S". Which port
		// wins among several depends on the port map's iteration order.
		for(itr =respondingRouter.getPorts().keySet().iterator();itr.hasNext();){
			InterfaceVO respondingPort = (InterfaceVO) respondingRouter.getPorts().get(itr.next());
			if(respondingPort.getStatus().equalsIgnoreCase("up") && respondingPort.getProtocolStatus().equalsIgnoreCase("up")){
				if(respondingPort.getMstrConnectedToDevice() != null && respondingPort.getMstrConnectedToDevice().equalsIgnoreCase(((com.melvitro.vo.Router)reqrtrIpv6intf.getParentDevice()).getMstrDeviceName()) && respondingPort.getConnectedInterface().getStatus().equalsIgnoreCase("up") && respondingPort.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
					resrtrIpv6intf = respondingPort;
					break;
				}else if(respondingPort.getMstrConnectedToDevice() != null && respondingPort.getMstrConnectedToDevice().startsWith("S") && respondingPort.getConnectedInterface().getStatus().equalsIgnoreCase("up") && respondingPort.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
					resrtrIpv6intf = respondingPort;
					break;
				}
			}
		}
		if(!isReachable){
			// Direct-link case: neither side's connected-device name contains "S", both ports have
			// status up, and the responder names the requesting router.
			if(reqrtrIpv6intf.getMstrConnectedToDevice()!=null && resrtrIpv6intf.getMstrConnectedToDevice()!=null && !reqrtrIpv6intf.getMstrConnectedToDevice().contains("S") && !resrtrIpv6intf.getMstrConnectedToDevice().contains("S")){
				reqrtrToSwitchLink = false;
				resrtrToSwitchLink = false;
				
				if(reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getMstrConnectedToDevice().equalsIgnoreCase(((com.melvitro.vo.Router)reqrtrIpv6intf.getParentDevice()).getMstrDeviceName())){
					isReachable = true;
				}
			}
			// Switched case: all four ports have status up and both connected-device names contain
			// "S".
			if(reqrtrIpv6intf.getStatus().equalsIgnoreCase("up") && reqrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getStatus().equalsIgnoreCase("up") && resrtrIpv6intf.getConnectedInterface().getStatus().equalsIgnoreCase("up")
			  && reqrtrIpv6intf.getMstrConnectedToDevice().contains("S") && resrtrIpv6intf.getMstrConnectedToDevice().contains("S")){
				reqrtrToSwitchLink = true;
				resrtrToSwitchLink = true;
			}
			if(reqrtrToSwitchLink && resrtrToSwitchLink){
				// The two link partners are cast to Switch, and
				// Validate.checkSwitchConnectivityForIpv6 decides whether the switches connect.
				startSwitch = (Switch)reqrtrIpv6intf.getConnectedInterface().getParentDevice();
				endSwitch = (Switch)resrtrIpv6intf.getConnectedInterface().getParentDevice();
				isReachable = Validate.checkSwitchConnectivityForIpv6(startSwitch, endSwitch, topology);
			}
		}
		
		// Returns the chosen responder interface when reachable, otherwise null.
		if(isReachable){
			output = resrtrIpv6intf;
		}else{
			output = null;
		}
		
		return output;
	}
	



}
