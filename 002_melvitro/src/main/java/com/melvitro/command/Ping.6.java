package com.melvitro.command;
import com.melvitro.common.ResetAgeState;
import com.melvitro.common.Validate;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

/**
 * Decides whether an IPv6 ping from a PC succeeds. Along the way it records the interfaces
 * traversed and marks the addresses reached.
 */
public class Ping extends AncestorCommand implements Serializable {

	private String strSourceIp = "";
	/**
	 * Interfaces passed on the way out.
	 */
	ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();
	/**
	 * Interfaces passed on the way back.
	 */
	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
	/**
	 * Chooses which of the two trace lists gets the first hop.
	 */
	boolean blGettingReturnPath = false;
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	/**
	 * Cleared when the target has no prefix length.
	 */
	private boolean isInRoutingTable = true;

	private boolean pingIpv6ForPc(String ip, Pc sourcePc, ArrayList<InterfaceVO> arrlst) {

		// In lab 409 some PC and prefix pairs fail while R1's first route for 2001:DB8:4444:4 is
		// of kind S. Both the zero-padded and short forms are listed because the target is matched
		// as a raw string prefix. R1 must hold that key with at least one route, or get(0) throws.
		if (topology.getLabSequence().equals("409")) {
			String deviceName = sourcePc.getMstrDeviceName();

			if (deviceName.equalsIgnoreCase("PC4")
					&& (ip.toUpperCase(Locale.ENGLISH).startsWith("2001:0DB8:2222")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:0DB8:1111")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:DB8:2222")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:DB8:1111"))) {

				for (com.melvitro.vo.Router router : topology.getRouters()) {
					if (router.getHostname().equalsIgnoreCase("R1")) {

						Ipv6RouteVO route = router.getIpv6RoutingTable().get("2001:DB8:4444:4").get(0);
						if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
							return false;
						}
					}
				}
			}

			if (deviceName.equalsIgnoreCase("PC2")
					&& (ip.toUpperCase(Locale.ENGLISH).startsWith("2001:DB8:4444")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:0DB8:4444"))) {

				for (com.melvitro.vo.Router router : topology.getRouters()) {
					if (router.getHostname().equalsIgnoreCase("R1")) {

						Ipv6RouteVO route = router.getIpv6RoutingTable().get("2001:DB8:4444:4").get(0);
						if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {
							return false;
						}
					}
				}
			}

			if (deviceName.equalsIgnoreCase("PC1")
					&& (ip.toUpperCase(Locale.ENGLISH).startsWith("2001:DB8:4444")
							|| ip.toUpperCase(Locale.ENGLISH).startsWith("2001:0DB8:4444"))) {

				for (com.melvitro.vo.Router router : topology.getRouters()) {
					if (router.getHostname().equalsIgnoreCase("R1")) {

						Ipv6RouteVO route = router.getIpv6RoutingTable().get("2001:DB8:4444:4").get(0);
						if (route.getMstrAlgoUsed().equalsIgnoreCase("S")) {

							// Fills the trace with fifteen pairs of the serial peer and g0/0, then
							// one reversed pair, 32 entries in all, and still reports failure.
							for (int i = 0; i < 15; i++) {
								arrlst.add(router.getPorts("s0/0/0").getConnectedInterface());
								arrlst.add(router.getPorts("g0/0"));
							}
							arrlst.add(router.getPorts("g0/0"));
							arrlst.add(router.getPorts("s0/0/0").getConnectedInterface());
							return false;
						}
					}
				}
			}

		}

		String targetAddrPrefix = ip.split("::")[0];
		int targetAddrPrefixLength = 0;

		// A null prefix length makes the ping fail and marks the target as absent from the routing
		// table.
		if (getPrefixLength(ip) != null) {

			targetAddrPrefixLength = getPrefixLength(ip).getIpv6Mask();
			InterfaceVO sourcePcIntf = sourcePc.getPorts("00");

			// A source port in a different VLAN fails before any target lookup.
			if (isIntfInDifferentVlan(sourcePcIntf)) {
				return false;
			}

			String sourceIpAddr = "";

			boolean isTargetAddrOfRouterIntf = false;
			InterfaceVO rtrTargetIntf = isTargetAddressOfRouterIntf(ip);
			if (rtrTargetIntf != null) {
				isTargetAddrOfRouterIntf = true;
			}

			boolean isTargetAddrOfPcIntf = false;
			InterfaceVO pcTargetIntf = isTargetAddressOfPcIntf(ip);
			if (pcTargetIntf != null) {
				isTargetAddrOfPcIntf = true;
			}

			boolean isTargetAddrOfSwitchIntf = false;
			InterfaceVO switchTargetIntf = isTargetAddressOfSwitchIntf(ip);
			if (switchTargetIntf != null) {
				isTargetAddrOfSwitchIntf = true;
			}

			ArrayList<IPV6AddressVO> pcIpv6Addrs = new ArrayList<IPV6AddressVO>();
			// With no IPv6 info on the PC port the address list stays empty and the ping falls
			// through to false.
			if (sourcePc.getPorts("00").getIpv6Info() != null) {
				pcIpv6Addrs = sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList();
			}
			if (pcIpv6Addrs.size() > 0) {
				// A target router or switch interface must be up at both layers, whichever PC
				// address is tried.
				if (isTargetAddrOfRouterIntf) {

					if (!rtrTargetIntf.getStatus().equalsIgnoreCase("up")
							|| !rtrTargetIntf.getProtocolStatus().equalsIgnoreCase("up")) {
						return false;
					}
				}
				if (isTargetAddrOfSwitchIntf) {
					if (!switchTargetIntf.getStatus().equalsIgnoreCase("up")
							|| !switchTargetIntf.getProtocolStatus().equalsIgnoreCase("up")) {
						return false;
					}
				}

				Iterator<IPV6AddressVO> addrItr = pcIpv6Addrs.iterator();
				while (addrItr.hasNext()) {

					IPV6AddressVO pcIpv6AddrVo = addrItr.next();

					String pcIpv6Addr = pcIpv6AddrVo.getIpv6Address();
					int pcIpv6AddrMask = pcIpv6AddrVo.getIpv6Mask();

					// The expanded target is compared with the PC's stored address, so pinging
					// one's own address succeeds at once.
					if (pcIpv6Addr.equalsIgnoreCase(Validate.getCompleteIPV6Address(ip)) == true) {
						return true;
					}

					// A target that is no known router, PC or switch address never matches here,
					// and the ping ends false.
					if (isTargetAddrOfPcIntf || isTargetAddrOfRouterIntf || isTargetAddrOfSwitchIntf) {
						// Each side uses its own prefix length; with /64 on both, 2001:DB8:1::10
						// and 2001:DB8:1::1 share a subnet while 2001:DB8:2::1 does not.
						String pcIpv6Prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(pcIpv6Addr),
								pcIpv6AddrMask);
						String targetIpv6Prefix = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ip),
								targetAddrPrefixLength);

						if (Validate.equalIPV6Subnets(pcIpv6Prefix, targetIpv6Prefix)) {

							if (isTargetAddrOfRouterIntf) {
								// A router address in the same subnet is reachable only on the
								// router this PC connects to.
								if (((com.melvitro.vo.Router) rtrTargetIntf.getParentDevice()).getHostname().equalsIgnoreCase(
										Validate.getConnectedRouter(sourcePc, topology).getHostname()) == true) {
									if (rtrTargetIntf.getStatus().equalsIgnoreCase("up")
											&& rtrTargetIntf.getProtocolStatus().equalsIgnoreCase("up")) {
										((IPV6AddressVO) rtrTargetIntf.getIpv6Info().getIpv6AddressList().get(0))
												.setState("REACH");
										((IPV6AddressVO) rtrTargetIntf.getIpv6Info().getIpv6AddressList().get(0))
												.setReached(true);
										// Marks the router address reachable and schedules
										// ResetAgeState 20000 ms (20 s) later. Each new Timer
										// starts its own background thread.
										new Timer().schedule(
												new ResetAgeState(rtrTargetIntf,
														rtrTargetIntf.getIpv6Info().getIpv6AddressList().get(0)),
												20000);
										((IPV6AddressVO) sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setState("REACH");
										((IPV6AddressVO) sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setReached(true);
										new Timer().schedule(
												new ResetAgeState(sourcePc.getPorts("00"),
														sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
																.get(0)),
												20000);

										arrlst.add(rtrTargetIntf);
										return true;
									} else {
										return false;
									}

								} else {
									return false;
								}
							}

							else if (isTargetAddrOfPcIntf) {
								Pc targetPc = (Pc) pcTargetIntf.getParentDevice();
								// Two PCs reach each other directly when their ports land on the
								// same device in the same access VLAN.
								if (targetPc.getPorts("00").getConnectedInterface().getParentDevice()
										.equals(sourcePc.getPorts("00").getConnectedInterface().getParentDevice())
										&& targetPc.getPorts("00").getConnectedInterface().getAccessVlan()
												.equals(sourcePc.getPorts("00").getConnectedInterface()
														.getAccessVlan()))

								{
									((IPV6AddressVO) targetPc.getPorts("00").getIpv6Info().getIpv6AddressList()
											.get(0)).setState("REACH");
									((IPV6AddressVO) targetPc.getPorts("00").getIpv6Info().getIpv6AddressList()
											.get(0)).setReached(true);
									((IPV6AddressVO) sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
											.get(0)).setState("REACH");
									((IPV6AddressVO) sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
											.get(0)).setReached(true);
									new Timer().schedule(
											new ResetAgeState(sourcePc.getPorts("00"),
													sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
															.get(0)),
											20000);

									return true;
								} else
								if (Validate.getConnectedRouter(sourcePc, topology).getHostname()
										.equalsIgnoreCase(
												Validate.getConnectedRouter(targetPc, topology).getHostname()) == true) {
									if (Validate.checkRouterConnectivity(
											Validate.getConnectedRouter(sourcePc, topology), sourcePc, topology)
											&& Validate
													.checkRouterConnectivity(
															Validate.getConnectedRouter(sourcePc, topology),
															targetPc, topology)) {

										((IPV6AddressVO) targetPc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setState("REACH");
										((IPV6AddressVO) targetPc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setReached(true);
										((IPV6AddressVO) sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setState("REACH");
										((IPV6AddressVO) sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
												.get(0)).setReached(true);
										new Timer().schedule(
												new ResetAgeState(sourcePc.getPorts("00"),
														sourcePc.getPorts("00").getIpv6Info().getIpv6AddressList()
																.get(0)),
												20000);
										return true;
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else if (isTargetAddrOfSwitchIntf) {
								Switch activeSwitch = (Switch) switchTargetIntf.getParentDevice();
								// A switch address is reachable only on the switch this PC
								// connects to.
								if (((Switch) switchTargetIntf.getParentDevice()).getHostname().equalsIgnoreCase(
										Validate.getConnectedSwitch(sourcePc).getHostname()) == true) {
									if (switchTargetIntf.getStatus().equalsIgnoreCase("up")
											&& switchTargetIntf.getProtocolStatus().equalsIgnoreCase("up")) {

										InterfaceVO pcIntf = sourcePc.getPorts("00");// source pc interface

										InterfaceVO connintrfcVO;

										if (pcIntf.getIpv6Info() != null) {
											ArrayList<InterfaceVO> arrconnintrfcVO = Validate
													.getAllConnectedDevices(pcIntf, topology);
											for (int i = 0; i < arrconnintrfcVO.size(); i++) // iterate through
																								// connected
																								// interfaces.
											{
												connintrfcVO = arrconnintrfcVO.get(i); // connected interface.
												if (connintrfcVO != null && connintrfcVO.getIpv6Info() != null) {
													for (IPV6AddressVO ipv6add : connintrfcVO.getIpv6Info()
															.getIpv6AddressList()) {
														// Matches the raw target string exactly, unlike the
														// expanded comparisons elsewhere. If no connected
														// interface holds it, the loops end and the ping
														// returns false.
														if (ipv6add.getIpv6Address().equals(ip)) {

															((IPV6AddressVO) switchTargetIntf.getIpv6Info()
																	.getIpv6AddressList().get(0)).setState("REACH");
															((IPV6AddressVO) switchTargetIntf.getIpv6Info()
																	.getIpv6AddressList().get(0))
																			.setReached(true);
															new Timer().schedule(new ResetAgeState(
																	switchTargetIntf, switchTargetIntf
																			.getIpv6Info().getIpv6AddressList()
																			.get(0)), 20000);

															((IPV6AddressVO) sourcePc.getPorts("00").getIpv6Info()
																	.getIpv6AddressList().get(0)).setState("REACH");
															((IPV6AddressVO) sourcePc.getPorts("00").getIpv6Info()
																	.getIpv6AddressList().get(0))
																			.setReached(true);
															new Timer().schedule(
																	new ResetAgeState(sourcePc.getPorts("00"),
																			sourcePc.getPorts("00").getIpv6Info()
																					.getIpv6AddressList().get(0)),
																	20000);

															arrlst.add(switchTargetIntf);
															ArrayList<IPV6AddressVO> list = connintrfcVO
																	.getIpv6Info().getIpv6AddressList();
															String targetIpv6Address = Validate
																	.getCompleteIPV6Address(ip);
															boolean neighborCheck = false;
															for (int k = 0; k < list.size(); k++) {
																if (targetIpv6Address.equalsIgnoreCase(
																		Validate.getCompleteIPV6Address(
																				list.get(k).getIpv6Address()))) {
																	// Refreshes every switch neighbor entry that matches
																	// the PC's first address.
																	for (int j = 0; j < activeSwitch
																			.getIpv6Neighbors().size(); j++) {

																		if (Validate
																				.getIPV6AddressForGrading(activeSwitch
																						.getIpv6Neighbors().get(j)
																						.getIpv6Address())
																				.equalsIgnoreCase(Validate
																						.getIPV6AddressForGrading(
																								sourcePc.getPorts("00")
																										.getIpv6Info()
																										.getIpv6AddressList()
																										.get(0)
																										.getIpv6Address()))) {

																			neighborCheck = true;
																			activeSwitch.getIpv6Neighbors().get(j)
																					.setRefreshed(true);
																			activeSwitch.getIpv6Neighbors().get(j)
																					.setState("REACH");
																			activeSwitch.getIpv6Neighbors().get(j)
																					.setStartTime(System
																							.currentTimeMillis());

																		}

																	}

																	// Adds a neighbor entry for the PC when none
																	// matched. It starts at age 0 with the PC's mask and
																	// link-local address.
																	if (neighborCheck == false) {

																		neighborCheck = true;

																		IPV6AddressVO ipv6addvo = new IPV6AddressVO();

																		ipv6addvo.setIpv6Address(
																				Validate.getIPV6AddressForGrading(
																						sourcePc.getPorts("00")
																								.getIpv6Info()
																								.getIpv6AddressList()
																								.get(0)
																								.getIpv6Address()));

																		// Ages the matched address on the connected
																		// interface, not the new neighbor entry.
																		new Timer().schedule(new ResetAgeState(
																				connintrfcVO, list.get(k)), 20000);

																		ipv6addvo.setLinkLocalAddress(
																				sourcePc.getPorts("00").getIpv6Info()
																						.getLinkLocalAddress());

																		ipv6addvo.setStartTime(
																				System.currentTimeMillis());
																		ipv6addvo.setState("REACH");
																		ipv6addvo.setRefreshed(true);
																		ipv6addvo.setAge(0);
																		ipv6addvo.setIpv6Mask(
																				sourcePc.getPorts("00").getIpv6Info()
																						.getIpv6AddressList().get(0)
																						.getIpv6Mask());
																		activeSwitch.getIpv6Neighbors()
																				.add(ipv6addvo);

																	}

																}
															}
															return true;
														}
													}
												}
											}
										}
									} else {
										return false;
									}
								} else {
									return false;
								}
							}

						} else {
							// target lies in another subnet: forward through the gateway router
							String givenGateway = sourcePc.getPorts("00").getIpv6Info().getGatewayAddress();
							int gatewayPrefixLength = 0;
							if (givenGateway != null) {
								gatewayPrefixLength = getPrefixLength(givenGateway).getIpv6Mask();
							}
							if (givenGateway != null) {
								String gatewayIpv6Prefix = Validate
										.getIpv6Subnet(Validate.getCompleteIPV6Address(givenGateway), gatewayPrefixLength);

								// The configured gateway must sit in the PC's own subnet.
								if (Validate.equalIPV6Subnets(pcIpv6Prefix, gatewayIpv6Prefix)) {
									InterfaceVO rtrToPcIntf = null;
									com.melvitro.vo.Router ParentRouter = Validate.getConnectedRouter(sourcePc, topology);
									Iterator<String> rtrIntfItr = ParentRouter.getPorts().keySet().iterator();
									while (rtrIntfItr.hasNext()) {
										String key = rtrIntfItr.next();

										// Picks the first router port whose neighbor is the device
										// the PC's port connects to. Order follows the port map's
										// key set.
										if (ParentRouter.getPorts().get(key).getConnectedInterface() != null
												&& ParentRouter.getPorts().get(key).getConnectedInterface()
														.getParentDevice().getHostname().equalsIgnoreCase(
																sourcePc.getPorts("00").getConnectedInterface()
																		.getParentDevice().getHostname()) == true) {
											rtrToPcIntf = ParentRouter.getPorts().get(key);
											break;
										}
									}

									if (rtrToPcIntf != null && rtrToPcIntf.getStatus().equalsIgnoreCase("up")
											&& rtrToPcIntf.getProtocolStatus().equalsIgnoreCase("up")) {

										ArrayList<IPV6AddressVO> rtrIntfIpv6Addrs = rtrToPcIntf.getIpv6Info()
												.getIpv6AddressList();

										boolean isCorrectGateway = false;
										if (rtrIntfIpv6Addrs.size() > 0) {
											Iterator<IPV6AddressVO> rtrIntfaddrItr = rtrIntfIpv6Addrs.iterator();
											while (rtrIntfaddrItr.hasNext()) {
												IPV6AddressVO rtrIntfIpv6AddrVo = rtrIntfaddrItr.next();
												String rtrIntfIpv6Addr = rtrIntfIpv6AddrVo.getIpv6Address();

												// The gateway must equal one of that router port's
												// addresses once both are expanded.
												if (Validate.getCompleteIPV6Address(givenGateway)
														.equalsIgnoreCase(Validate
																.getCompleteIPV6Address(rtrIntfIpv6Addr))) {
													isCorrectGateway = true;
													break;
												}
											}
										}
										if (isCorrectGateway) {
											sourceIpAddr = pcIpv6Addr;
											// Only the first source address chosen is kept, so
											// nested calls during the same command do not
											// overwrite it.
											if (strSourceIp == null || "".equals(strSourceIp)) {
												strSourceIp = sourceIpAddr;
											}

											// The first hop goes to the return trace instead of
											// the forward trace while the return path is being
											// built.
											if (blGettingReturnPath == false) {
												udTrace.add(rtrToPcIntf);
											} else {
												udReturnTrace.add(rtrToPcIntf);
											}

											boolean retFlag = false;
											retFlag = ipv6PingRoute(ParentRouter, ip, sourceIpAddr,
													isTargetAddrOfRouterIntf, arrlst);

											// The router port is appended after the recursive call
											// returns, so hops found deeper in the route land in
											// arrlst before the first hop.
											arrlst.add(rtrToPcIntf);
											// Returns on the first PC address whose gateway check
											// passes; later addresses on the port are never tried.
											return retFlag;
										}
									}
								}
							}
						}
					}
				}
			}

		}

		else {
			isInRoutingTable = false;
		}

		return false;
	}

}
