/*
 * Applies an OSPF `auto-cost reference-bandwidth` command, or its `no` form, to the active router
 * as soon as the command object is built. The constructor calls validate(), which checks the
 * command tokens and then calls setReferband() to walk every OSPF network of the router's current
 * process. For each interface and sub-interface whose network matches, it updates the stored
 * reference bandwidth, previous cost and cost flags. The same validate() step records or drops the
 * bandwidth in the router's per-process auto-cost map. The activeRouter field links the two
 * methods, so setReferband() relies on validate() having set it first.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Auto_cost extends AncestorCommand implements Serializable {

	/**
	 * Device handed to the constructor; validate() reads its command tokens and acts only when it
	 * is a Router.
	 */
	Device mudActiveDevice = null;

	/**
	 * All work happens here, so building the object applies the command; a non-Router device
	 * leaves everything unchanged.
	 */
	public Auto_cost(Device activeDevice, Topology topology) {

		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();

	}

	/**
	 * Set by validate() and read by setReferband(); it stays null unless the device is a Router.
	 */
	com.melvitro.vo.Router activeRouter = null;

	/**
	 * Token 0 selects the form ("-" to set, "no" to clear); a 4-token command whose query token 2
	 * is "reference-bandwidth" is required, and token 3 holds the new value.
	 */
	public void validate() {
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			String astrDeviceCommand[] = mudActiveDevice.getCommand();
			String astrValidateComd[] = activeRouter.getMstrQueryString();
			Set autocostSet = null;
			if (astrDeviceCommand[0].equals("-")) {
				if (astrDeviceCommand.length == 4
						&& astrValidateComd[2]
								.equalsIgnoreCase("reference-bandwidth")) {
					// The interfaces are updated before the per-process map entry is written, so a
					// parse error thrown inside setReferband() leaves the map untouched.
					setReferband(astrDeviceCommand, "-");
					activeRouter.getMpdProcessAutoCostMap().put(
							activeRouter.getMstrOspfProcessId(),
							astrDeviceCommand[3]);
				}

			} else if (astrDeviceCommand[0].equals("no")) {
				// The `no` form resets interfaces to the default and removes the process entry, if
				// any; a missing entry is simply ignored.
				if (astrDeviceCommand.length == 4
						&& astrValidateComd[2]
								.equalsIgnoreCase("reference-bandwidth")) {
					setReferband(astrDeviceCommand, "no");
					if (activeRouter.getMpdProcessAutoCostMap().containsKey(
							activeRouter.getMstrOspfProcessId()))
						activeRouter.getMpdProcessAutoCostMap().remove(
								activeRouter.getMstrOspfProcessId());
				}
			}

		}
	}

	/**
	 * The from argument picks the mode: "no" recomputes costs from a reference of 100, and any
	 * other value only stores astrDeviceCommand[3] as the reference. The OSPF map must hold an
	 * area list for the current process id, or the size check throws.
	 */
	private void setReferband(String astrDeviceCommand[], String from) {
		Map networkMap = null;
		String astrNetworkKey = null;
		ArrayList areaList = null;
		Map areaMap = null;
		Iterator areaItr = null;
		OspfVO audOspf = null;
		Map processMap = activeRouter.getMpdOspfMap();
		Set keySet = activeRouter.getMpdOspfMap().keySet();
		Iterator itr = keySet.iterator();
		String pKey = null;
		pKey = activeRouter.getMstrOspfProcessId();
		areaList = (ArrayList) processMap.get(pKey);
		// The consistency warning is shown only when the process has at least one area, even if no
		// interface ends up matching.
		if (areaList.size() != 0) {
			activeRouter
					.getCliDesign()
					.createPrompt(
							"% OSPF: Reference bandwidth is changed.\nPlease ensure reference bandwidth is consistent across all routers.");
		}
		for (int k = 0; k < areaList.size(); k++) {
			areaMap = (HashMap) areaList.get(k);
			areaItr = areaMap.keySet().iterator();
			while (areaItr.hasNext()) {
				audOspf = (OspfVO) areaMap.get(areaItr.next());
				networkMap = audOspf.getMpdOspfNetworkTable();
				Set interfaceVOSet = activeRouter.getPorts().keySet();
				Object ospfKeys[] = interfaceVOSet.toArray();
				String interfaceIp = null;
				String mstrInterfaceNetworkId = null;
				Set netSet = networkMap.keySet();
				Iterator netItr = netSet.iterator();
				while (netItr.hasNext()) {
					astrNetworkKey = netItr.next().toString();
					String netwotkMask = astrNetworkKey
							.substring(astrNetworkKey.indexOf("*") + 1);
					// Every port is tested against every network key; a port with no IP skips its
					// own check but its sub-interfaces are still tested below.
					for (int i = 0; i < ospfKeys.length; i++) {
						
						InterfaceVO interfaceVo = activeRouter
								.getPorts(ospfKeys[i].toString());
						interfaceIp = interfaceVo.getIp();
						if (interfaceIp != null && !interfaceIp.isEmpty()) {
							mstrInterfaceNetworkId = Validate.getNetwork(
									interfaceIp,
									networkMap.get(astrNetworkKey).toString());
							// The key is rebuilt in the same network*mask form from the interface
							// IP, so a match means the interface lies in this OSPF network.
							String interfaceNetworkKey = Validate.getNetwork(
									interfaceIp, netwotkMask)
									+ "*" + netwotkMask;
							if (interfaceNetworkKey
									.equalsIgnoreCase(astrNetworkKey)) {
								String currentInterfaceCost = interfaceVo
										.getMstrInterfaceCost();
								// The `no` form resets the reference to "100" and recomputes the
								// cost from it.
								if (from.equalsIgnoreCase("no")) {
									interfaceVo
											.setMstrReferenceBandwidth("100");
									int faCost = 0;
									String mstrInterfaceCost = "0";
									// An interface of type 'g', or one whose parent is, uses the
									// finter bandwidth; type 's' uses sinter; every other type
									// falls back to finter.
									if (interfaceVo.getType() == 'g'
											|| (interfaceVo
													.getParentInterfaceVO() != null && interfaceVo
													.getParentInterfaceVO()
													.getType() == 'g')) {
										// Integer math truncates, so a reference of 100 with
										// bandwidth 1544 gives 100*1000/1544 = 64; Math.floor has
										// no effect on an int. A zero bandwidth throws
										// ArithmeticException and a non-numeric one throws
										// NumberFormatException, and neither is caught on the way
										// out of the constructor.
										faCost = (Integer
												.parseInt(interfaceVo
														.getMstrReferenceBandwidth()))
												* 1000
												/ ((Integer.parseInt(interfaceVo
														.getMstrBandwidth_finter())));
										mstrInterfaceCost = String.valueOf(Math
												.round(Math.floor(faCost)));
									} else if (interfaceVo.getType() == 's'
											|| (interfaceVo
													.getParentInterfaceVO() != null && interfaceVo
													.getParentInterfaceVO()
													.getType() == 's')) {
										faCost = (Integer
												.parseInt(interfaceVo
														.getMstrReferenceBandwidth()))
												* 1000
												/ ((Integer.parseInt(interfaceVo
														.getMstrBandwidth_sinter())));
										mstrInterfaceCost = String.valueOf(Math
												.round(Math.floor(faCost)));
									} else {
										faCost = (Integer
												.parseInt(interfaceVo
														.getMstrReferenceBandwidth()))
												* 1000
												/ ((Integer.parseInt(interfaceVo
														.getMstrBandwidth_finter())));

										mstrInterfaceCost = String.valueOf(Math
												.round(Math.floor(faCost)));
									}

									// A preconfigured-bandwidth flag is consumed once: it is
									// cleared and the recomputed cost is discarded for this pass.
									if (interfaceVo.isBandwidthPreconfig()) {
										interfaceVo
												.setBandwidthPreconfig(false);
									} else {
										// The cost is written only when it differs, which also
										// marks it as automatic and changed; because it differs,
										// the old value is always saved as the previous cost.
										if (!mstrInterfaceCost
												.equals(currentInterfaceCost)) {
											interfaceVo
													.setMstrInterfaceCost(mstrInterfaceCost);
											interfaceVo
													.setManualCostChange(false);
											interfaceVo.setCostChange(true);
											if (!currentInterfaceCost
													.equals(interfaceVo
															.getMstrInterfaceCost()))
												interfaceVo
														.setPreviousOspfInterfaceCost(currentInterfaceCost);
										}
									}
								} else {
									// The set form stores the new reference but does not recompute
									// the cost here.
									interfaceVo
											.setMstrReferenceBandwidth(astrDeviceCommand[3]);
									// A pending reference-preconfig flag snapshots the current
									// cost as the previous cost and is then cleared.
									if (interfaceVo
											.isRefrenceBandwidtPreconfig()) {
										interfaceVo
												.setPreviousOspfInterfaceCost(interfaceVo
														.getMstrInterfaceCost());
										interfaceVo
												.setRefrenceBandwidtPreconfig(false);
									} else {
										if (!currentInterfaceCost
												.equals(interfaceVo
														.getMstrInterfaceCost()))
											interfaceVo
													.setPreviousOspfInterfaceCost(currentInterfaceCost);
									}
								}

							}
						}
						// Sub-interfaces go through the same match and update rules as their
						// parent, and each one without an IP is skipped.
						if (interfaceVo.getSubInfMap() != null) {
							Iterator itr2 = interfaceVo.getSubInfMap().keySet()
									.iterator();

							while (itr2.hasNext()) {
								String key = (String) itr2.next();
								InterfaceVO intrfcVO2 = (InterfaceVO) interfaceVo
										.getSubInfMap().get(key);
								interfaceIp = intrfcVO2.getIp();
								if (interfaceIp == null || interfaceIp.isEmpty())
									continue;
								mstrInterfaceNetworkId = Validate
										.getNetwork(interfaceIp,
												networkMap.get(astrNetworkKey)
														.toString());
								String interfaceNetworkKey = Validate
										.getNetwork(interfaceIp, netwotkMask)
										+ "*" + netwotkMask;

								if (interfaceNetworkKey
										.equalsIgnoreCase(astrNetworkKey)) {
									String currentInterfaceCost = intrfcVO2
											.getMstrInterfaceCost();
									// Same reset and recompute rules as for the parent interface,
									// applied to the sub-interface.
									if (from.equalsIgnoreCase("no")) {
										intrfcVO2
												.setMstrReferenceBandwidth("100");
										int faCost = 0;
										String mstrInterfaceCost = "0";
										if (intrfcVO2.getType() == 'g'
												|| (intrfcVO2
														.getParentInterfaceVO() != null && intrfcVO2
														.getParentInterfaceVO()
														.getType() == 'g')) {
											faCost = (Integer
													.parseInt(intrfcVO2
															.getMstrReferenceBandwidth()))
													* 1000
													/ ((Integer.parseInt(intrfcVO2
															.getMstrBandwidth_finter())));
											mstrInterfaceCost = String
													.valueOf(Math
															.round(Math
																	.floor(faCost)));
										}

										else if (intrfcVO2.getType() == 's'
												|| (intrfcVO2
														.getParentInterfaceVO() != null && intrfcVO2
														.getParentInterfaceVO()
														.getType() == 's')) {
											faCost = (Integer
													.parseInt(intrfcVO2
															.getMstrReferenceBandwidth()))
													* 1000
													/ ((Integer.parseInt(intrfcVO2
															.getMstrBandwidth_sinter())));
											mstrInterfaceCost = String
													.valueOf(Math
															.round(Math
																	.floor(faCost)));
										} else {
											faCost = (Integer
													.parseInt(intrfcVO2
															.getMstrReferenceBandwidth()))
													* 1000
													/ ((Integer.parseInt(intrfcVO2
															.getMstrBandwidth_finter())));

											mstrInterfaceCost = String
													.valueOf(Math
															.round(Math
																	.floor(faCost)));
										}

										if (intrfcVO2.isBandwidthPreconfig())
											intrfcVO2
													.setBandwidthPreconfig(false);
										else {
											if (!mstrInterfaceCost
													.equals(currentInterfaceCost)) {
												intrfcVO2
														.setMstrInterfaceCost(mstrInterfaceCost);
												intrfcVO2
														.setManualCostChange(false);
												intrfcVO2
														.setCostChange(true);
												if (!currentInterfaceCost
														.equals(intrfcVO2
																.getMstrInterfaceCost()))
													intrfcVO2
															.setPreviousOspfInterfaceCost(currentInterfaceCost);
											}
										}

									} else {
										// Same set-form handling as for the parent: store the
										// reference and handle the preconfig flag.
										intrfcVO2
												.setMstrReferenceBandwidth(astrDeviceCommand[3]);
										if (intrfcVO2
												.isRefrenceBandwidtPreconfig()) {
											intrfcVO2
													.setPreviousOspfInterfaceCost(intrfcVO2
															.getMstrInterfaceCost());
											intrfcVO2
													.setRefrenceBandwidtPreconfig(false);
										} else {
											if (!currentInterfaceCost
													.equals(intrfcVO2
															.getMstrInterfaceCost()))
												intrfcVO2
														.setPreviousOspfInterfaceCost(currentInterfaceCost);
										}
									}
								}

							}
						}

					}

				}
			}
		}
	}

}
