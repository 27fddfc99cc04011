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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Static helpers that walk a Topology to find the interfaces a ping can reach and to pick
 * OSPF-style router ids; the class holds no instance state.
 */
public class Validate implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Validate.class
			.getName());

	// To get All Interfaces which are connected
	public static ArrayList<InterfaceVO> getAllConnectedDevices(
			InterfaceVO audInterface, Topology topology) {

		ArrayList<InterfaceVO> alConnectedInterfaces = new ArrayList<InterfaceVO>();

		// Same object as audInterface; the separate name marks it as the owner of the reachable
		// switch port map that the switch surfing fills.
		InterfaceVO PingerInterface = audInterface;
		InterfaceVO udParentInterfaceVO = null;
		// Frame relay settings live on the physical parent, so a subinterface is checked through
		// its parent.
		if (audInterface.getParentInterfaceVO() != null) {
			udParentInterfaceVO = audInterface.getParentInterfaceVO();
		} else {
			udParentInterfaceVO = audInterface;
		}
		boolean frFound = false;
		if (udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase(
				"framerelay")
				&& udParentInterfaceVO.isBlFrameRelay()
				&& udParentInterfaceVO.getMstrDataLinkProtocol()
						.equalsIgnoreCase("frame-relay")
				&& audInterface.getProtocolStatus().equalsIgnoreCase("up")) {

			InterfaceVO interfaceVO2 = null;
			// The parent's map is keyed by the asking interface itself, so each subinterface gets
			// only its own peers.
			Set<InterfaceVO> setInt = (Set) udParentInterfaceVO
					.getFRConnectedInterMap().get(audInterface);
			if (setInt != null) {
				Iterator<InterfaceVO> itr2 = setInt.iterator();
				while (itr2.hasNext()) {
					interfaceVO2 = itr2.next();
					if (interfaceVO2 != null
							&& interfaceVO2.getProtocolStatus()
									.equalsIgnoreCase("up")) {
						alConnectedInterfaces.add(interfaceVO2);
						frFound = true;
					}
				}
			}
		}

		// Frame relay wins as soon as one peer is up; the physical link below is looked at only
		// when no up peer was found.
		if (frFound) {
			return alConnectedInterfaces;
		}
		// to get connected interface for the given interface
		InterfaceVO udConnectedInterface = audInterface
				.getConnectedInterface();

		// only surf further when both ends of the link are up
		if ((udConnectedInterface != null
				&& audInterface.getStatus().equalsIgnoreCase("up")
				&& audInterface.getProtocolStatus().equalsIgnoreCase("up")
				&& udConnectedInterface.getStatus().equalsIgnoreCase("up") && udConnectedInterface
				.getProtocolStatus().equalsIgnoreCase("up"))) {

			// to check if direct connected interface is router then loop
			// through router interface to array list

			if ((udConnectedInterface.getParentDevice()) instanceof Router) {

				// For a router neighbour the result holds its up loopbacks, then the subinterfaces
				// of every port, and the directly connected interface last.
				Router parentRouter = (Router) (udConnectedInterface
						.getParentDevice());

				// To get all ports of parentRouter

				HashMap<String, InterfaceVO> ports = parentRouter.getPorts();

				Iterator<String> itrPorts = ports.keySet().iterator();

				// Loop to add the loopback interfaces that are up and the
				// sub interfaces of every port

				while (itrPorts.hasNext()) {

					String key = itrPorts.next();
					InterfaceVO infvo = ports.get(key);
					// A port key starting with 'l' is taken as a loopback. An empty key would
					// throw here.
					if (key.trim().charAt(0) == 'l') { // loopback

						// to add only those loop back Interfaces whose Status
						// is up
						if ("up".equalsIgnoreCase(infvo.getStatus())
								&& "up".equalsIgnoreCase(infvo
										.getProtocolStatus())) {
							alConnectedInterfaces.add(infvo);
						}
					}

					// Sub Interface

					HashMap<String, InterfaceVO> subInterfaceMap = infvo
							.getSubInfMap();

					// if SubIterface HashMap is not empty then get Sub
					// Interfaces
					if (subInterfaceMap.size() != 0) {
						Iterator iterKey = subInterfaceMap.keySet().iterator();
						while (iterKey.hasNext()) {
							InterfaceVO udSubInterface = subInterfaceMap
									.get(iterKey.next());
							// Both the owning port and the subinterface itself must be up.
							if ("up".equalsIgnoreCase(infvo.getStatus())
									&& "up".equalsIgnoreCase(infvo
											.getProtocolStatus())
									&& "up".equalsIgnoreCase(udSubInterface
											.getStatus())
									&& "up".equalsIgnoreCase(udSubInterface
											.getProtocolStatus())) {
								alConnectedInterfaces
										.add(udSubInterface);
							}
						}
					}

				}

				alConnectedInterfaces.add(udConnectedInterface);

			} else if ((udConnectedInterface.getParentDevice()) instanceof Switch) { // If
				// interface is pointing to Switch while path calculation

				// the switch of the connected interface, whose interfaces
				// are surfed below
				Switch activSwitch = (Switch) (udConnectedInterface
						.getParentDevice());

				// A switch vlan interface is stored under "v" plus the vlan number, so access vlan
				// 10 gives key "v10".
				InterfaceVO interfcvo = ((Switch) (udConnectedInterface
						.getParentDevice())).getPorts("v"
						+ udConnectedInterface.getAccessVlan());

				// Cleared so that only switch ports found by this call stay in the map; entries
				// are keyed as hostname-portkey.
				PingerInterface
						.getReachableSwitchPort()
						.clear();

				PingerInterface.getReachableSwitchPort().put(
						udConnectedInterface.getParentDevice().getHostname()
								+ "-" + udConnectedInterface.getMStrKey(),
						udConnectedInterface);

				if (interfcvo != null) {
					alConnectedInterfaces.add(interfcvo);
				}

				// A missing or empty access vlan gives -1. A non-numeric value throws
				// NumberFormatException.
				int nVlanId = ((udConnectedInterface.getAccessVlan() != null) && (!udConnectedInterface
						.getAccessVlan().equals("")) ? Integer
						.parseInt(udConnectedInterface.getAccessVlan()) : -1);

				// A dot1q tag on the pinging interface replaces the access vlan of the switch
				// port.
				if (audInterface.getEncapsulationDot1Q() > 0) {

					nVlanId = audInterface.getEncapsulationDot1Q();
				}

				// if routing is enabled all other interfaces of the switch
				// should be serfed

				if (activSwitch.isRoutingEnabled()) {
					// With routing on, the vlan interface of every up non-vlan port is reachable
					// too, whatever its vlan.
					HashMap<String, InterfaceVO> port = activSwitch.getPorts();
					Iterator<String> itr = port.keySet().iterator();

					// Loop over the non-vlan ports and add their vlan
					// interfaces

					while (itr.hasNext()) {
						String key = itr.next();
						InterfaceVO intrfvo = port.get(key);
						if (!key.contains("v")) {

							// to add only those Interfaces whose Status
							// is up and which have a vlan interface
							if ("up".equalsIgnoreCase(intrfvo.getStatus())
									&& "up".equalsIgnoreCase(intrfvo
											.getProtocolStatus())
									&& (activSwitch.getPorts("v"
											+ intrfvo.getAccessVlan()) != null)) {
								alConnectedInterfaces.add(activSwitch
										.getPorts("v"
												+ intrfvo.getAccessVlan()));
							}
						}

					}
				}

				// The navigated set starts with the first switch, so it is not surfed again.
				HashSet<Switch> navigated = new HashSet<Switch>();
				navigated.add(activSwitch);
				getAllInterfacesConnectedToSwitch(
						(Switch) (udConnectedInterface.getParentDevice()),
						alConnectedInterfaces, navigated,
						audInterface, PingerInterface, nVlanId, topology);
				// End Devices
			} else if ((udConnectedInterface.getParentDevice()) instanceof Pc) {

				InterfaceVO interfcvo = ((Pc) (udConnectedInterface
						.getParentDevice())).getPorts("00");
				if (interfcvo != null) {
					alConnectedInterfaces.add(interfcvo);
				}
			}
		}
		// Finds the first collected interface that is neither a trunk nor in vlan 1. That vlan is
		// then recorded against the MAC of every collected interface. If none qualifies, nothing
		// is recorded.
		int nLoop = 0;
		// find the first interface that is neither trunk nor in vlan 1
		for (nLoop = 0; nLoop < alConnectedInterfaces.size(); nLoop++) {
			// A null operational mode or access vlan on a collected interface throws here.
			if (!(alConnectedInterfaces.get(nLoop).getMstrOperationalMode()
					.equals("trunk") || alConnectedInterfaces.get(nLoop)
					.getAccessVlan().equals("1")))
				break;
		}

		if (nLoop != alConnectedInterfaces.size()) {
			for (int nLoop2 = 0; nLoop2 < alConnectedInterfaces.size(); nLoop2++) {
				Ping.addVlanToMap(alConnectedInterfaces.get(nLoop)
						.getAccessVlan(), alConnectedInterfaces.get(nLoop2)
						.getMstrMAC(), topology);
			}
		}

		return alConnectedInterfaces;

	}

	// To get all Interfaces Connected to switch

	public static void getAllInterfacesConnectedToSwitch(Switch audSwitch,
			ArrayList<InterfaceVO> aalConnectedInterfaces,
			HashSet<Switch> aalNavigated, InterfaceVO audCallerInterface,
			InterfaceVO PingerInterface, int anVlanId, Topology topology) {

		HashMap<String, InterfaceVO> tmpPorts = audSwitch.getPorts();

		// Iterator to go through Hashmap of Ports..
		Iterator<String> iter = tmpPorts.keySet().iterator();

		while (iter.hasNext()) {

			String strKey = iter.next(); // for getting the key

			InterfaceVO audInterface = audSwitch.getPorts(strKey); // get the
																	// port of
																	// the
																	// switch

			// get the interface connected to the port
			InterfaceVO udConnToInter = audInterface.getConnectedInterface();

			// if connected to a device then store the device
			Device udConnToDevice = (udConnToInter != null ? udConnToInter
					.getParentDevice() : null);

			// Same parsing as the caller: empty or null vlan gives -1.
			int nVlanId = ((audInterface != null)
					&& (audInterface.getAccessVlan() != null) && (!audInterface
					.getAccessVlan().equals("")) ? Integer
					.parseInt(audInterface.getAccessVlan()) : -1);

			// in case routing is enabled, the vlan check is not the only
			// criteria for surfing

			// for routed Interfaces no need to check VLAN Criterias, all other
			// then checkVLAn
			if (!audSwitch.isRoutingEnabled()) {

				// code for routing not enabled...........
				// if udConnectedinterface not equals null then it is
				// surfable
				if (udConnToInter != null

						&& (!(audInterface.getParentDevice() instanceof Switch) || ((audInterface
								.getParentDevice() instanceof Switch) && ((nVlanId == anVlanId) ||

						(audInterface.getMstrSwitchmode() != null
								&& audInterface.getMstrOperationalMode()
										.equals("trunk")
								&& (!topology.getMstrLabType().equalsIgnoreCase(
										"icnd2")
										|| audInterface.getNArrVlanList() == null
										|| anVlanId < 1
										|| audInterface.getNArrVlanList().length < anVlanId || audInterface
										.getNArrVlanList()[anVlanId - 1] >= 0) && (!topology
								.getMstrLabType().equalsIgnoreCase("icnd2")
								|| udConnToInter.getNArrVlanList() == null
								|| anVlanId < 1
								|| udConnToInter.getNArrVlanList().length < anVlanId || udConnToInter
								.getNArrVlanList()[anVlanId - 1] >= 0)))

						))
						&& (audInterface.getStatus().equalsIgnoreCase("up")
								&& audInterface.getProtocolStatus()
										.equalsIgnoreCase("up")
								&& udConnToInter.getStatus().equalsIgnoreCase(
										"up") && udConnToInter
								.getProtocolStatus().equalsIgnoreCase("up"))) {

					// if connected interface is router the true else false
					if (udConnToDevice != null
							&& udConnToDevice instanceof Router) {

						// Keeps the interface the surf came from out of the result. At the top
						// level this is the pinging interface.
						if (udConnToInter != audCallerInterface) {

							aalConnectedInterfaces.add(udConnToInter);
						}

						// Sub Interface

						HashMap<String, InterfaceVO> subInterfaceMap = udConnToInter
								.getSubInfMap();

						// if SubIterface HashMap is not empty then get Sub
						// Interfaces
						if (subInterfaceMap.size() != 0) {
							Iterator iterKey = subInterfaceMap.keySet()
									.iterator();
							while (iterKey.hasNext()) {
								InterfaceVO udSubInterface = subInterfaceMap
										.get(iterKey.next());
								/*
								 * In case the native VLAN of a subinterface
								 * matches the ping packet's VLAN, the packet
								 * travels as VLAN 1 from here on.
								 */
								if (udSubInterface.getDot1qNative().equals(
										"native")) {
									// A native subinterface matching the vlan turns anVlanId into
									// 1 for the rest of this call, including later ports and
									// deeper recursion.
									if (anVlanId == udSubInterface
											.getEncapsulationDot1Q()) {
										anVlanId = 1;
									}
								}

								// Only up subinterfaces whose dot1q tag equals the current vlan
								// are reachable.
								if (("up".equalsIgnoreCase(udSubInterface
										.getStatus()) && "up"
										.equalsIgnoreCase(udSubInterface
												.getProtocolStatus()))
										&& anVlanId == udSubInterface
												.getEncapsulationDot1Q()) {
									aalConnectedInterfaces
											.add(udSubInterface);
								}
							}
						}

						// if connected interface is Swtich then true
					} else if (udConnToDevice != null
							&& udConnToDevice instanceof Switch) {
						InterfaceVO interfcvo = ((Switch) (udConnToInter
								.getParentDevice()))
								.getPorts("v" + udConnToInter.getAccessVlan());

						if (!PingerInterface.getReachableSwitchPort()
								.containsKey(
										udConnToInter.getParentDevice()
												.getHostname())) {
							PingerInterface.getReachableSwitchPort().put(
									udConnToInter.getParentDevice()
											.getHostname()
											+ "-"
											+ udConnToInter.getMStrKey(),
									udConnToInter);
						}

						if (interfcvo != null) {
							aalConnectedInterfaces.add(interfcvo);
						}

						// add returns false for a switch already surfed, which stops loops between
						// switches.
						if (aalNavigated.add((Switch) udConnToDevice)) {
							// This switch's port becomes the caller, so the neighbour's end of the
							// link is not added back.
							getAllInterfacesConnectedToSwitch(
									(Switch) udConnToDevice,
									aalConnectedInterfaces, aalNavigated,
									audInterface, PingerInterface, anVlanId,
									topology);
						}
					} else if (udConnToDevice instanceof Pc) {

						InterfaceVO interfcvo = ((Pc) (udConnToDevice))
								.getPorts("00");
						if (interfcvo != null) {
							aalConnectedInterfaces.add(interfcvo);
						}
					}
				}
			} else // these conditions are in case of routing enabled interfaces
			{

				// if udConnectedinterface not equals null then it is
				// surfable
				if (udConnToInter != null

						&& (!(audInterface.getParentDevice() instanceof Switch) || ((audInterface
								.getParentDevice() instanceof Switch) && (
								// in case of routed interfaces no need to
								// check the vlan criteria
								(audSwitch.isRoutingEnabled()
										&& audSwitch.getPorts("v"
												+ audInterface.getAccessVlan()) != null && (audSwitch
										.getPorts("v"
												+ audInterface.getAccessVlan())
										.getIp() != null || audSwitch
										.getPorts("v"
												+ audInterface.getAccessVlan())
										.getIpv6Info() != null)
										&& !"".equals(audSwitch.getPorts("v"
												+ audInterface.getAccessVlan())
												.getIp())) ||
									 nVlanId == anVlanId ||

								(audInterface.getMstrSwitchmode() != null
										&& audInterface
												.getMstrOperationalMode()
												.equals("trunk")
										&& (!topology.getMstrLabType()
												.equalsIgnoreCase("icnd2")
												|| audInterface
														.getNArrVlanList() == null
												|| audInterface
														.getNArrVlanList().length < anVlanId - 1 || audInterface
												.getNArrVlanList()[anVlanId - 1] >= 0) && (!topology
										.getMstrLabType().equalsIgnoreCase(
												"icnd2")
										|| udConnToInter.getNArrVlanList() == null
										|| udConnToInter.getNArrVlanList().length < anVlanId - 1 || udConnToInter
										.getNArrVlanList()[anVlanId - 1] >= 0)))

								))
						&& (audInterface.getStatus().equalsIgnoreCase("up")
								&& audInterface.getProtocolStatus()
										.equalsIgnoreCase("up")
								&& udConnToInter.getStatus().equalsIgnoreCase(
										"up") && udConnToInter
								.getProtocolStatus().equalsIgnoreCase("up"))) {

					// if connected interface is router the true else false
					if (udConnToDevice != null
							&& udConnToDevice instanceof Router) {

						if (udConnToInter != audCallerInterface) {

							aalConnectedInterfaces.add(udConnToInter);
						}

						// Sub Interface

						HashMap<String, InterfaceVO> subInterfaceMap = udConnToInter
								.getSubInfMap();

						// if SubIterface HashMap is not empty then get Sub
						// Interfaces
						if (subInterfaceMap.size() != 0) {
							Iterator iterKey = subInterfaceMap.keySet()
									.iterator();
							while (iterKey.hasNext()) {
								InterfaceVO udSubInterface = subInterfaceMap
										.get(iterKey.next());

								if (("up".equalsIgnoreCase(udSubInterface
										.getStatus()) && "up"
										.equalsIgnoreCase(udSubInterface
												.getProtocolStatus()))
										&& anVlanId == udSubInterface
												.getEncapsulationDot1Q()) {
									aalConnectedInterfaces
											.add(udSubInterface);
								}
							}
						}

						// if connected interface is Swtich then true
					} else if (udConnToDevice != null
							&& udConnToDevice instanceof Switch) {
						InterfaceVO interfcvo = ((Switch) (udConnToInter
								.getParentDevice()))
								.getPorts("v" + udConnToInter.getAccessVlan());
						// Unlike the non-routing branch, this always overwrites the entry for the
						// port.
						PingerInterface.getReachableSwitchPort().put(
								udConnToInter.getParentDevice().getHostname()
										+ "-" + udConnToInter.getMStrKey(),
								udConnToInter);

						if (interfcvo != null) {
							aalConnectedInterfaces.add(interfcvo);
						}

						if (aalNavigated.add((Switch) udConnToDevice)) {
							getAllInterfacesConnectedToSwitch(
									(Switch) udConnToDevice,
									aalConnectedInterfaces, aalNavigated,
									audInterface, PingerInterface, anVlanId,
									topology);
						}
					} else if (udConnToDevice instanceof Pc) {

						InterfaceVO interfcvo = ((Pc) (udConnToDevice))
								.getPorts("00");
						if (interfcvo != null) {
							aalConnectedInterfaces.add(interfcvo);
						}
					}
				}

			}
		}

	}



	/**
	 * Returns the configured router id for processId, or null when the router has no admin id or
	 * none is stored for that process.
	 */
	public static String getAdminRouterId(Router musdActiveRouter,
			String processId) {

		String adminRouterId;

		if (musdActiveRouter.isMAdminRouterId()) {
			// Get adminRouterId from mpdProcessRouterIdMap if present
			adminRouterId = (String) musdActiveRouter
					.getMpdProcessRouterIdMap().get(processId);

			if (adminRouterId != null) {
				return adminRouterId;
			}
		}

		return null;
	}

	public static String getLoopBackId(Router musdActiveRouter,
			Map pdProcessRouterIdMap) {

		String astrRouterId = null;
		HashMap<String, InterfaceVO> loopbackInfTable = musdActiveRouter
				.getLoopbackInfTable();
		if (loopbackInfTable != null && loopbackInfTable.size() != 0) {

			Iterator<String> iterator = loopbackInfTable.keySet().iterator();

			// will store all the available ip's of loop-back interface in a set
			Set<String> loopbackIpList = new HashSet<String>();

			// logic for getting the max ip of the loop-back interface

			while (iterator.hasNext()) {

				String key = iterator.next();
				InterfaceVO loopbackInterface = loopbackInfTable.get(key);
				if (loopbackInterface.getIp() != null
						&& !loopbackInterface.getIp().equals("")
						&& loopbackInterface.getStatus().equalsIgnoreCase("up")
						&& loopbackInterface.getProtocolStatus()
								.equalsIgnoreCase("up")) {
					loopbackIpList.add(loopbackInterface.getIp());
				}
			}

			astrRouterId = getMaxIpOfInterfaces(loopbackIpList,
					pdProcessRouterIdMap);
		}

		return astrRouterId;

	}

	// this method is for getting the max ip of the routerId
	public static String getMaxRouterId(Set set, Map routerIdMap) {

		Set<String> maxIpAvailableSet = set;
		// initializing with 0.0.0.0
		String maxIp = "0.0.0.0";

		try {
			for (String Ip : maxIpAvailableSet) {

				maxIp = getMaxIp(maxIp, Ip);

			}
		} catch (NoSuchElementException e) {
			LOGGER.error(e + e.getMessage());
		}

		return maxIp;

	}

	// this method gets the max ip of the set, skipping one that is already
	// used as a router id while other ips are left
	public static String getMaxIpOfInterfaces(Set set, Map routerIdMap) {

		Set<String> maxIpAvailableSet = set;
		boolean delete = false;
		// initializing with 0.0.0.0
		String maxIp = "0.0.0.0";

		try {
			for (String Ip : maxIpAvailableSet) {

				maxIp = getMaxIp(maxIp, Ip);

			}
		} catch (NoSuchElementException e) {
			LOGGER.error(e + e.getMessage());
		}

		for (Object processId : routerIdMap.keySet()) {

			String routerId = "";
			if (routerIdMap.get(processId) != null) {
				routerId = routerIdMap.get(processId).toString();
			}
			// trim is applied only to the candidate, so a stored id with spaces never matches.
			if (maxIp.trim().equals(routerId) && maxIpAvailableSet.size() > 1) {
				maxIpAvailableSet.remove(maxIp);
				delete = true;
				break;
			}
		}

		if (delete) {
			maxIp = getMaxIpOfInterfaces(maxIpAvailableSet, routerIdMap);
		}

		return maxIp;

	}

	// this method calculates Max of two Ips and returns the Max
	public static String getMaxIp(String astrFstIp, String astrScndIp) {

		String[] astrIp1 = astrFstIp.split("\\.");
		int aaOctactFst1 = Integer.parseInt(astrIp1[0]);
		int aaOctactFst2 = Integer.parseInt(astrIp1[1]);
		int aaOctactFst3 = Integer.parseInt(astrIp1[2]);
		int aaOctactFst4 = Integer.parseInt(astrIp1[3]);

		String[] astrIp2 = astrScndIp.split("\\.");
		int aaOctactSend1 = Integer.parseInt(astrIp2[0]);
		int aaOctactSend2 = Integer.parseInt(astrIp2[1]);
		int aaOctactSend3 = Integer.parseInt(astrIp2[2]);
		int aaOctactSend4 = Integer.parseInt(astrIp2[3]);

		// equal condition
		if (aaOctactFst1 == aaOctactSend1) {

			if (aaOctactFst2 == aaOctactSend2) {

				if (aaOctactFst3 == aaOctactSend3) {

					if (aaOctactFst4 == aaOctactSend4) {

						return astrFstIp;
					} else if (aaOctactFst4 > aaOctactSend4) {
						return astrFstIp;
					}

					return astrScndIp;
				} else if (aaOctactFst3 > aaOctactSend3) {

					return astrFstIp;
				}

				return astrScndIp;

			} else if (aaOctactFst2 > aaOctactSend2) {
				return astrFstIp;
			}
			return astrScndIp;

		} else if (aaOctactFst1 > aaOctactSend1) {
			return astrFstIp;
		}

		return astrScndIp;
	}

}
