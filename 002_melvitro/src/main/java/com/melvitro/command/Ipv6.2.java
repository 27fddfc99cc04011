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

/**
 * This class is used to manage all the actions corresponding to Device.
 */
public class Ipv6 extends AncestorCommand implements Serializable {

	/** Variable Declarations. **/
	com.melvitro.vo.Router	musdActiveRouter	= null;
	String[]				astrDeviceCommand	= null;

	/**
	 * Executes the passive command for OSPF
	 */
	private void validatePsvInterface() {
		// Only routers are handled; other devices leave the command unprocessed.
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			musdActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			astrDeviceCommand = mudActiveDevice.getCommand();
			// The command takes effect only in the OSPF, EIGRP or RIP router configuration modes.
			if (mudActiveDevice.getMode().equalsIgnoreCase(
					"ospfrouterconfig")
					|| mudActiveDevice.getMode().equalsIgnoreCase(
							"eigrprouterconfig")
					|| mudActiveDevice.getMode().equalsIgnoreCase(
							"riprouterconfig")) {
				// "-" as the first token selects the adding form. Any other first token, not only
				// "no", takes the removal path.
				if (astrDeviceCommand[0].equals("-")) {
					// ospf passive interface
					ospfPasssiveInterface();
				} else {
					// No ospf passive interface
					noOspfPasssiveInterface();
				}
			}
		}
	}

	/**
	 * Adds the interface Passive for ospf.
	 */
	public void ospfPasssiveInterface() {
		// Three tokens with "default" affect every port, and four tokens name a single interface.
		// Any other token count is ignored without an error.
		if (astrDeviceCommand.length == 3  && astrDeviceCommand[1]
				.equalsIgnoreCase("default")) {
			Set ospfsets = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = ospfsets.toArray();
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter
						.getPorts(ospfKeys[i].toString());
				audInterfaceVo.setPassive(true);
			}
		} else if (astrDeviceCommand.length == 4) {
			// interfaceType stays null for any type other than Serial, GigabitEthernet or
			// loopback. equalsIgnoreCase(null) is false, so that case always ends in the error
			// below.
			String interfaceType = null;
			if (astrDeviceCommand[2]
					.equalsIgnoreCase("Serial")) {
				// "Serial" with "0/0" gives the key "s0/0", which is compared case-insensitively
				// to each port key.
				interfaceType = "s" + astrDeviceCommand[3];
			} else if (astrDeviceCommand[2]
					.equalsIgnoreCase("GigabitEthernet")) {
				interfaceType = "g" + astrDeviceCommand[3];
			} else if (astrDeviceCommand[2]
					.equalsIgnoreCase("loopback")) {
				interfaceType = "l" + astrDeviceCommand[3];
			}
			Set ospfsets = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = ospfsets.toArray();
			boolean blMatch = false;
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter
						.getPorts(ospfKeys[i].toString());
				// The loop does not stop at the first hit, so every port with a matching key is
				// updated.
				if (audInterfaceVo.getMStrKey()
						.equalsIgnoreCase(interfaceType)) {
					audInterfaceVo.setPassive(true);
					blMatch = true;
				}
			}
			if (!blMatch) {
				/* Invalid Cmd */
				musdActiveRouter.getCliDesign().showErrorOnScreen(
						astrDeviceCommand[3]);
				musdActiveRouter.getCliDesign().setLog(false);
			}
		}
	}

	/**
	 * Removes the interface Passive for ospf.
	 */
	public void noOspfPasssiveInterface() {
		if (astrDeviceCommand.length == 3 && astrDeviceCommand[1]
				.equalsIgnoreCase("default")) {
			Set ospfsets = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = ospfsets.toArray();
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter
						.getPorts(ospfKeys[i].toString());
				audInterfaceVo.setPassive(false);
			}
		} else if (astrDeviceCommand.length == 4) {
			String interfaceType = null;
			if (astrDeviceCommand[2]
					.equalsIgnoreCase("Serial")) {
				interfaceType = "s" + astrDeviceCommand[3];
			} else if (astrDeviceCommand[2]
					.equalsIgnoreCase("GigabitEthernet")) {
				interfaceType = "g" + astrDeviceCommand[3];
			} else if (astrDeviceCommand[2]
					.equalsIgnoreCase("loopback")) {
				interfaceType = "l" + astrDeviceCommand[3];
			}
			Set ospfsets = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = ospfsets.toArray();
			boolean blMatch = false;
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter
						.getPorts(ospfKeys[i].toString());
				if (audInterfaceVo.getMStrKey()
						.equalsIgnoreCase(interfaceType)) {
					audInterfaceVo.setPassive(false);
					blMatch = true;
				}
			}
			if (!blMatch) {/* Invalid Cmd */
				musdActiveRouter.getCliDesign().showErrorOnScreen(
						astrDeviceCommand[3]);
				musdActiveRouter.getCliDesign().setLog(false);
			}
		}
	}

	/*
	 * RIP protocol passive interface entry in interface class.
	 */
	private void setRipPassive() {
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
		// Locale.ENGLISH keeps lower-casing independent of the default locale. "FastEthernet" with
		// "0/1" gives "f0/1". The command needs at least four tokens.
		String strKey = astrDeviceCommand[2].toLowerCase(Locale.ENGLISH)
				.charAt(0)
				+ astrDeviceCommand[3];
		InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
		if (audInterfaceVo != null) {
			// Only a literal lower-case "no" clears the flag; any other first token sets it.
			if ("no".equals(astrDeviceCommand[0])) {
				audInterfaceVo.setBlRipPassive(false);
			} else {
				audInterfaceVo.setBlRipPassive(true);
			}
		} else {
			/* Invalid Cmd */
			musdActiveRouter.getCliDesign().showErrorOnScreen(
					astrDeviceCommand[3]);
			musdActiveRouter.getCliDesign().setLog(false);
		}
	}

	/**
	 * Executes the passive command for EIGRP
	 */
	private void setEigrpPassive() {
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
		HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap =
				musdActiveRouter.getEigrpPassiveMap();
		String strAsn = musdActiveRouter.getMstrAutonomousNumber();
		// All edits to the per-ASN passive lists happen while holding this map's lock.
		synchronized (eigrpPassiveMap) {
			// The match on "default" is case-sensitive here, unlike the OSPF path, which ignores
			// case.
			if ("default".equals(astrDeviceCommand[2])) {
				HashMap<String, Boolean> EigrpPassiveDefaultMap =
						musdActiveRouter.getEigrpPassiveDefaultMap();
				if ("no".equals(astrDeviceCommand[0])) {
					if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
						EigrpPassiveDefaultMap.remove(strAsn);
					}
					// "no" records false for the ASN instead of dropping the entry, so a later
					// lookup can tell an explicit "no" apart from a value that was never set.
					EigrpPassiveDefaultMap.put(strAsn, false);
				} else {
					if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
						EigrpPassiveDefaultMap.remove(strAsn);
					}
					EigrpPassiveDefaultMap.put(strAsn, true);
				}
				com.melvitro.vo.Router activeRouter =
						(com.melvitro.vo.Router) mudActiveDevice;
				activeRouter.getMapEigrp();
				HashMap<String, InterfaceVO> portMap =
						activeRouter.getPorts();
				Iterator<String> iterPortKey = portMap.keySet().iterator();
				HashMap<String, EigrpVO> mapEigrp =
						activeRouter.getMapEigrp();
				String strKey = null;
				final String seperator = "~";
				Iterator<String> iteSubInf = null;
				HashMap<String, EigrpNetworkTable> networkTableList = null;
				Iterator<String> iterNetwork = null;
				// The router's current autonomous number must already have an entry in the EIGRP
				// map; otherwise reading its network table fails here.
				EigrpVO eigrpVo = mapEigrp.get(strAsn);
				networkTableList = eigrpVo.getNetworkTable();
				// Every port is visited, and then each of its sub-interfaces. intVO starts as the
				// parent port and then steps through the sub-interface map, so all of them are
				// checked against every network in this ASN's table.
				while (iterPortKey.hasNext()) {
					strKey = iterPortKey.next();
					com.melvitro.vo.InterfaceVO udIntVO = portMap.get(strKey);
					InterfaceVO intVO = udIntVO;
					iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
					String strInterfaceNetwork = null;
					while (intVO != null) {
						iterNetwork = networkTableList.keySet().iterator();
						while (iterNetwork.hasNext()) {
							String strNetwork = iterNetwork.next();
							String[] networkWildcard = strNetwork.split(seperator);
							strInterfaceNetwork = null;
							String strMask = null;
							if (networkWildcard.length == 1) {
								strInterfaceNetwork =
										Validate.getNetwork(intVO.getIp(), null);
							} else {
								strMask = Validate.getMask(networkWildcard[1]);
								strInterfaceNetwork =
										Validate.getNetwork(intVO.getIp(), strMask);
							}
							if (strInterfaceNetwork != null
									&& strInterfaceNetwork.equals(networkWildcard[0])) {
								if (eigrpPassiveMap != null
										&& eigrpPassiveMap.containsKey(strAsn)) {
									ArrayList<InterfaceVO> alPassive =
											eigrpPassiveMap.get(strAsn);
									if ("no".equals(astrDeviceCommand[0])) {
										alPassive.remove(intVO);
									} else {
										// Each interface is kept at most once per ASN list.
										if (!alPassive.contains(intVO)) {
											alPassive.add(intVO);
										}
									}
								} else {
									ArrayList<InterfaceVO> alPassive =
											new ArrayList<InterfaceVO>();
									alPassive.add(intVO);
									eigrpPassiveMap.put(strAsn, alPassive);
								}
							}
						}
						if (!iteSubInf.hasNext()) {
							break;
						} else {
							intVO = udIntVO.getSubInfMap().get(iteSubInf.next());
							strKey = intVO.getMStrKey();
						}
					}
				}
			} else {
				// The key is the lower-cased first letter of the type plus the number. An unknown
				// interface changes nothing and shows no error here, unlike the RIP path.
				String strKey = astrDeviceCommand[2].toLowerCase(Locale.ENGLISH).charAt(0)
						+ astrDeviceCommand[3];
				String strAsNo = musdActiveRouter.getMstrAutonomousNumber();
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
				if (audInterfaceVo != null) {
					if (eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsNo)) {
						ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsNo);
						if ("no".equals(astrDeviceCommand[0])) {
							alPassive.remove(audInterfaceVo);
						} else {
							if (!alPassive.contains(audInterfaceVo)) {
								alPassive.add(audInterfaceVo);
							}
						}
					} else {
						ArrayList<InterfaceVO> alPassive =
								new ArrayList<InterfaceVO>();
						alPassive.add(audInterfaceVo);
						eigrpPassiveMap.put(strAsNo, alPassive);
					}
				}
			}
		}

	}

	/**
	 *this method is to return ipv6 address in which we need to append the 0's when the user
	 *giving address with less ipv6 mask.
	 * @param ipaddress
	 * @param maskid
	 * @param LinkLocal
	 * @return
	 */
	private String ipv6AddForLessMask(final String ipaddress,
			final int maskid, final String LinkLocal) {
		String ipv6address = "";
		StringBuilder total = new StringBuilder(400);
		String prefix = Validate.getIpv6Subnet(Validate
				.getCompleteIPV6Address(ipaddress), 64);
		// This is meant for masks shorter than 64. A /48, for example, leaves 16 bits to fill.
		int remaining = 64 - maskid;

		String appending1 = Validate.getIpv6Subnet(Validate
				.getCompleteIPV6Address("0000::"), remaining);
		String total1;
		String[] temp = prefix.split(":");
		// If the last group of the /64 prefix already has four characters, a ":" separator is
		// inserted before the appended part. Otherwise the appended part is joined directly.
		if (temp[temp.length - 1].length() >= 4) {
			total = total.append(prefix);
			total = total.append(":");
			total = total.append(appending1);
			total1 = total.toString();
		} else {
			total = total.append(prefix);
			total = total.append(appending1);
			total1 = total.toString();
		}
		temp = total1.split(":");
		String[] temp1 = Validate.getCompleteIPV6Address(LinkLocal)
				.split(":");
		StringBuffer buffer = new StringBuffer();
		// The tail of the full link-local address, taken from the prefix's character length
		// onward, supplies the rest. The expanded link-local form must be at least that long.
		buffer.append(Validate.getCompleteIPV6Address(LinkLocal).substring(prefix.length()));
		total = new StringBuilder(400);
		total = total.append(total1).append(buffer.toString());
		ipv6address = total.toString();
		return ipv6address;
	}

	/**
	 * this is to return ipv6address in which we need to ignore the ipaddress bits
	 * when it is greater than 64 bits ,and the rest of bits we need to add this to linklocaladdress
	 * @param ipaddress
	 * @param maskid
	 * @param LinkLocal
	 * @return
	 */
	private String ipv6AddForGreaterMask(final String ipaddress,
			final int maskid, final String LinkLocal) {
		String ipv6address = "";

		// The first maskid bits come from the address. The tail of the link-local address,
		// starting at the same character length, completes the result.
		String total1 = Validate.getIpv6Subnet(Validate
				.getCompleteIPV6Address(ipaddress), maskid);
		String[] temp = total1.split(":");
		temp = total1.split(":");
		String[] temp1 = Validate.getCompleteIPV6Address(LinkLocal).split(":");
		StringBuffer buffer = new StringBuffer();
		buffer.append(Validate.getCompleteIPV6Address(LinkLocal).substring(total1.length()));
		StringBuilder total = new StringBuilder(400);
		total = total.append(total1).append(buffer.toString());
		ipv6address = total.toString();
		return ipv6address;
	}

	/**
	 * this is to check the connectivity between two routers
	 * so this is used to get the ipv6interface of the responding router
	 * if routers are connected directly or through switches get ipv6 interface of responding router.
	 * so returning the interface of the responding router.
	 * @param reqrtrIpv6intf
	 * @param respondingRouter
	 * @param topology 
	 * @return
	 */
	private InterfaceVO checkRouterConnectivityForIpv6(
			final InterfaceVO reqrtrIpv6intf, final com.melvitro.vo.Router respondingRouter, 
			final Topology topology) {
		boolean isReachable = false;
		boolean reqrtrToSwitchLink = false;
		boolean resrtrToSwitchLink = false;
		InterfaceVO intf2;
		InterfaceVO output = new InterfaceVO(topology);
		InterfaceVO resrtrIpv6intf = new InterfaceVO(topology);
		/*
		 * this for loop to get the responding router's ipv6 interface 
		 */
		for (Iterator resItr = respondingRouter.getPorts().keySet().iterator();
				resItr.hasNext();) {
			// The first responding-router port in key-set order is chosen if it is up/up with an
			// up/up far end. That port must either connect to the requesting router by name or to
			// a device whose name starts with "S".
			intf2 = (InterfaceVO) respondingRouter.getPorts().get(resItr.next());
			/*
			 * if interface is up and protocol status is up then this loop works.
			 */
			if ((intf2.getStatus().equalsIgnoreCase("up"))
					&& (intf2.getProtocolStatus().equalsIgnoreCase("up"))) {
				/*
				 * if responding routers interface connected to initiating 
				 */
				if ((intf2.getMstrConnectedToDevice() != null)
						&& (intf2.getMstrConnectedToDevice()
						.equalsIgnoreCase(((com.melvitro.vo.Router) reqrtrIpv6intf.getParentDevice()).getMstrDeviceName()))
						&& (intf2.getConnectedInterface().getStatus()
						.equalsIgnoreCase("up"))
						&& (intf2.getConnectedInterface().getProtocolStatus()
						.equalsIgnoreCase("up"))) {
					resrtrIpv6intf = intf2;
					break;
				}else if ((intf2.getMstrConnectedToDevice() != null)
						&& (intf2.getMstrConnectedToDevice()
						.startsWith("S"))
						&& (intf2.getConnectedInterface()
						.getStatus().equalsIgnoreCase("up"))
						&& (intf2.getConnectedInterface()
						.getProtocolStatus().equalsIgnoreCase("up"))) {
					resrtrIpv6intf = intf2;
					break;
				}
			}
		}
		if (!isReachable) {
			/*
			 * this is to check the direct connecetivity between two routers  
			 */
			if (reqrtrIpv6intf.getMstrConnectedToDevice() != null
					&& resrtrIpv6intf.getMstrConnectedToDevice() != null
					&& !reqrtrIpv6intf.getMstrConnectedToDevice().contains("S") 
					&& !resrtrIpv6intf.getMstrConnectedToDevice().contains("S")) {
				reqrtrToSwitchLink = false;
				resrtrToSwitchLink = false;
				/*
				 * ipv6 interfaces of both routers are up 
				 */
				if (reqrtrIpv6intf.getStatus().equalsIgnoreCase("up")
						&& resrtrIpv6intf.getStatus().equalsIgnoreCase("up")) {
					// Reachability needs the responding interface to point back at the requesting
					// router's name.
					if (resrtrIpv6intf.getMstrConnectedToDevice().equalsIgnoreCase(
							((com.melvitro.vo.Router) reqrtrIpv6intf.getParentDevice()).getMstrDeviceName())) {
						isReachable = true;
					}
				}
			}
			/*
			 * this is to check the connectivity of initiating router to responding
			 * router through switch connectivity
			 */
			if (reqrtrIpv6intf.getStatus().equalsIgnoreCase("up")
					&& reqrtrIpv6intf.getConnectedInterface().getStatus()
					.equalsIgnoreCase("up")) {
				if (resrtrIpv6intf.getStatus().equalsIgnoreCase("up")
						&& resrtrIpv6intf.getConnectedInterface().getStatus()
						.equalsIgnoreCase("up")) {
					if (reqrtrIpv6intf.getMstrConnectedToDevice()
							.contains("S")
							&& resrtrIpv6intf.getMstrConnectedToDevice()
							.contains("S")) {
						reqrtrToSwitchLink = true;
						resrtrToSwitchLink = true;
					}
				}
			}
			if (reqrtrToSwitchLink && resrtrToSwitchLink) {
				// Both far ends must belong to Switch instances, or these casts fail.
				Switch startSwitch = (Switch) reqrtrIpv6intf.getConnectedInterface()
						.getParentDevice();
				Switch endSwitch = (Switch)resrtrIpv6intf.getConnectedInterface()
						.getParentDevice();
				isReachable = Validate.checkSwitchConnectivityForIpv6(startSwitch, endSwitch, topology);
			}
		}
		// The responding router's interface is returned only when a path was found; otherwise null
		// is returned.
		if (isReachable) {
			output = resrtrIpv6intf;
		} else {
			output = null;
		}
		return output;
	}

}
