/*
 * Applies an OSPF reference-bandwidth setting, or its removal, to a router's interfaces. The
 * constructor runs validate, which acts only on routers whose command has four tokens and whose
 * query string names reference-bandwidth. validate calls setReferband first and then records the
 * value in, or drops it from, the router's per-process auto-cost map, keyed by the current OSPF
 * process id. setReferband walks the current process's areas, their network tables, and every port
 * and sub-interface of the router, changing only those whose address falls in a configured
 * network. Interface objects are changed in place, so their cost and previous-cost fields are
 * shared with other commands.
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

	Device mudActiveDevice=null;

	/**
	 * Runs validate straight away, so building the object is what applies the command.
	 */
	public Auto_cost(Device device,Topology topology) {
		mudActiveDevice = device;
		this.topology = topology;
		validate();
	}

	/**
	 * Set by validate before setReferband is called; setReferband reads all router state through
	 * this field.
	 */
	com.melvitro.vo.Router activeRouter=null;
	@SuppressWarnings("unchecked")
	public void validate() {
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			String[] deviceCommand = mudActiveDevice.getCommand();
			// The query string is checked at index 2 for the keyword, while the value itself is
			// read from the device command at index 3.
			String[] validateCommand = activeRouter
					.getMstrQueryString();
			Set autocostSet = null;

			// A leading "-" marks the setting form and "no" the removal form; any other first
			// token, or a token count other than four, changes nothing.
			if (deviceCommand[0].equals("-")) {
				if (deviceCommand.length == 4
						&& validateCommand[2]
								.equalsIgnoreCase("reference-bandwidth")) {

					// Interfaces are updated before the process map entry is written, so
					// setReferband still sees the old map state.
					setReferband(deviceCommand, "-");
					activeRouter.getMpdProcessAutoCostMap().put(
							activeRouter.getMstrOspfProcessId(), deviceCommand[3]);
				}
			} else if (deviceCommand[0].equals("no")) {
				if (deviceCommand.length == 4
						&& validateCommand[2]
								.equalsIgnoreCase("reference-bandwidth")) {
					setReferband(deviceCommand, "no");

					// The key is removed only if present, so a "no" for a process that never had a
					// value leaves the map unchanged.
					if (activeRouter.getMpdProcessAutoCostMap().containsKey(
							activeRouter.getMstrOspfProcessId())) {
						activeRouter.getMpdProcessAutoCostMap().remove(
								activeRouter.getMstrOspfProcessId());
					}

				}
			}
		}

	}

	private void setReferband(String[] deviceCommand, String from) {
		Map networkMap = null;
		Set autocostSet;
		String astrNetworkKey = null;
		ArrayList areaList = null;
		Map areaMap = null;
		Iterator areaItr = null;
		OspfVO audOspf = null;
		Map processMap = activeRouter.getMpdOspfMap();
		autocostSet = activeRouter.getMpdOspfMap().keySet();

		/**
		 * getting ospf process id
		 * */
		Iterator itr=activeRouter.getMpdOspfMap().keySet().iterator();
		// The area list for the current process id must be present, because its size is read
		// without a null check.
		String processKey=activeRouter.getMstrOspfProcessId();
		areaList = (ArrayList) processMap.get(processKey);
		// The warning prompt is shown once per call, and only when the process has at least one
		// area entry.
		if(areaList.size()!=0)
			activeRouter.getCliDesign().createPrompt("% OSPF: Reference bandwidth is changed.\n" +
					"Please ensure reference bandwidth is consistent across all routers.");

		for (int k = 0; k < areaList.size(); k++) {
			areaMap = (HashMap) areaList.get(k);
			areaItr = areaMap.keySet().iterator();
			while (areaItr.hasNext()) {
				audOspf = (OspfVO) areaMap.get(areaItr.next());
				networkMap = audOspf.getMpdOspfNetworkTable();
				Set interfaceVOSet = activeRouter.getPorts().keySet();
				Object[] ospfKeys = interfaceVOSet.toArray();
				InterfaceVO interfaceVo;

				String interfaceIp = null;
				String mstrInterfaceNetworkId = null;
				// Each network key has the form network*mask, so the text after the first "*" is
				// the mask used for matching below.
				Set netSet = networkMap.keySet();
				Iterator netItr = netSet.iterator();
				while (netItr.hasNext()) {
					astrNetworkKey = netItr.next().toString();
					String netwotkMask = astrNetworkKey.substring(astrNetworkKey
							.indexOf("*") + 1);
					for (int i = 0; i < ospfKeys.length; i++) {
						interfaceVo = activeRouter
								.getPorts(ospfKeys[i].toString());
						interfaceIp = interfaceVo.getIp();


						/**
						 * network is configured over an interface if pattern
						 * & interface ips are same
						 *
						 *
						 * */

						if (interfaceIp != null
								&& !interfaceIp.equals("")) {

							mstrInterfaceNetworkId = Validate.getNetwork(
									interfaceIp, networkMap.get(astrNetworkKey)
											.toString());

							String interfaceNetworkKey = Validate
									.getNetwork(interfaceIp, netwotkMask)
									+ "*" + netwotkMask;

							if (interfaceNetworkKey
									.equalsIgnoreCase(astrNetworkKey)) {
								String currentInterfaceCost=interfaceVo.getMstrInterfaceCost();
								// The "no" form resets the reference bandwidth to 100 and
								// recomputes the cost at once, while the "-" form only stores the
								// new value.
								if (from.equalsIgnoreCase("no")) {

									interfaceVo.setMstrReferenceBandwidth("100");

									int faCost = 0;

									String mstrInterfaceCost = "0";
									// The bandwidth field is chosen by the interface type or its
									// parent's type: 'g' and any other type use the finter
									// bandwidth, and 's' uses the sinter bandwidth.
									if (interfaceVo.getType() == 'g' || (interfaceVo.getParentInterfaceVO() != null && interfaceVo.getParentInterfaceVO().getType() == 'g')) {
										// Integer division gives the cost, so for example 100 *
										// 1000 / 100000 = 1 and 100 * 1000 / 1544 = 64; the int
										// product overflows once the reference bandwidth exceeds
										// 2147483, and a bandwidth of "0" throws
										// ArithmeticException.
										faCost = (Integer
												.parseInt(interfaceVo
														.getMstrReferenceBandwidth())*1000 / Integer
												.parseInt(interfaceVo
														.getMstrBandwidth_finter()));
										mstrInterfaceCost = String
												.valueOf(Math.round(Math.floor(faCost)));

									} else if (interfaceVo.getType() == 's' || (interfaceVo.getParentInterfaceVO() != null && interfaceVo.getParentInterfaceVO().getType() == 's')) {
										faCost = (Integer
												.parseInt(interfaceVo
														.getMstrReferenceBandwidth())*1000 / Integer
												.parseInt(interfaceVo
														.getMstrBandwidth_sinter()));
										mstrInterfaceCost = String
												.valueOf(Math.round(Math.floor(faCost)));

									} else {
										faCost = (Integer
												.parseInt(interfaceVo
														.getMstrReferenceBandwidth())*1000 / Integer
												.parseInt(interfaceVo
														.getMstrBandwidth_finter()));
										mstrInterfaceCost = String
												.valueOf(Math.round(Math.floor(faCost)));

									}
									// While the bandwidth-preconfig flag is set, this pass only
									// clears the flag and keeps the existing cost.
									if(interfaceVo.isBandwidthPreconfig())
										interfaceVo.setBandwidthPreconfig(false);
									else  if (!mstrInterfaceCost.equals(currentInterfaceCost)) {
										// The new cost is written only when it differs from the
										// current one, which also marks the change as automatic
										// rather than manual.
										interfaceVo.setMstrInterfaceCost(mstrInterfaceCost);
										interfaceVo.setManualCostChange(false);
										interfaceVo.setCostChange(true);
										if(!currentInterfaceCost.equals(interfaceVo.getMstrInterfaceCost()))
											interfaceVo
													.setPreviousOspfInterfaceCost(currentInterfaceCost);
									}

								} else {
									// The new reference bandwidth comes from the fourth command
									// token, and no cost is computed in this branch.
									interfaceVo
											.setMstrReferenceBandwidth(deviceCommand[3]);
									// With the reference-bandwidth preconfig flag set, the current
									// cost is kept as the previous cost and the flag is cleared.
									// Otherwise the previous cost is recorded only if the cost
									// read before the setter no longer matches after it.
									if(interfaceVo.isRefrenceBandwidtPreconfig()){
										interfaceVo.setPreviousOspfInterfaceCost(interfaceVo.getMstrInterfaceCost());
										interfaceVo.setRefrenceBandwidtPreconfig(false);
									}else if(!currentInterfaceCost.equals(interfaceVo.getMstrInterfaceCost()))
										interfaceVo
												.setPreviousOspfInterfaceCost(currentInterfaceCost);
								}
							}
						}


						/**
						 * Iterating through Sub-interfaces
						 *
						 *
						 * */

						if (interfaceVo.getSubInfMap() != null) {

							// Sub-interfaces go through the same match and update against the same
							// network key as their parent port.
							for(String key: interfaceVo.getSubInfMap().keySet()) {
								InterfaceVO subInterfaceVO = interfaceVo.getSubInfMap().get(key);

								interfaceIp = subInterfaceVO.getIp();
								// A sub-interface without an address can belong to no network, so
								// it is skipped.
								if (interfaceIp == null || interfaceIp.equals(""))
									continue;
								mstrInterfaceNetworkId = Validate.getNetwork(
										interfaceIp, networkMap.get(astrNetworkKey)
												.toString());

								String interfaceNetworkKey = Validate
										.getNetwork(interfaceIp, netwotkMask)
										+ "*" + netwotkMask;

								if (interfaceNetworkKey.equalsIgnoreCase(astrNetworkKey)) {

									String currentInterfaceCost=subInterfaceVO.getMstrInterfaceCost();
									// Same "no" handling as for a main port: reset to 100, pick
									// the bandwidth field by type, and write the cost only when it
									// differs.
									if (from.equalsIgnoreCase("no")) {
										subInterfaceVO.setMstrReferenceBandwidth("100");
										int faCost = 0;
										String mstrInterfaceCost = "0";

										if (subInterfaceVO.getType() == 'g' || (subInterfaceVO.getParentInterfaceVO() != null && subInterfaceVO.getParentInterfaceVO().getType() == 'g')) {
											faCost = (Integer
													.parseInt(subInterfaceVO
															.getMstrReferenceBandwidth())*1000 / Integer
													.parseInt(subInterfaceVO
															.getMstrBandwidth_finter()));
											mstrInterfaceCost = String
													.valueOf(Math.round(Math.floor(faCost)));

										} else if (subInterfaceVO.getType() == 's' || (subInterfaceVO.getParentInterfaceVO() != null && subInterfaceVO.getParentInterfaceVO().getType() == 's')) {
											faCost = (Integer
													.parseInt(subInterfaceVO
															.getMstrReferenceBandwidth())*1000 / Integer
													.parseInt(subInterfaceVO
															.getMstrBandwidth_sinter()));
											mstrInterfaceCost = String
													.valueOf(Math.round(Math.floor(faCost)));

										} else {
											faCost = (Integer
													.parseInt(subInterfaceVO
															.getMstrReferenceBandwidth())*1000 / Integer
													.parseInt(subInterfaceVO
															.getMstrBandwidth_finter()));
											mstrInterfaceCost = String
													.valueOf(Math.round(Math.floor(faCost)));

										}
										// As for main ports, a set bandwidth-preconfig flag is
										// cleared and the cost is left as it was.
										if(subInterfaceVO.isBandwidthPreconfig())
											subInterfaceVO.setBandwidthPreconfig(false);
										else if (!mstrInterfaceCost.equals(currentInterfaceCost)) {
											subInterfaceVO.setMstrInterfaceCost(mstrInterfaceCost);
											subInterfaceVO.setManualCostChange(false);
											subInterfaceVO.setCostChange(true);
											if(!currentInterfaceCost.equals(subInterfaceVO.getMstrInterfaceCost()))
												subInterfaceVO
														.setPreviousOspfInterfaceCost(currentInterfaceCost);
										}

									} else {
										// Stores the given reference bandwidth on the
										// sub-interface and applies the same previous-cost rule as
										// for main ports.
										subInterfaceVO
												.setMstrReferenceBandwidth(deviceCommand[3]);
										if(subInterfaceVO.isRefrenceBandwidtPreconfig()){
											subInterfaceVO.setPreviousOspfInterfaceCost(subInterfaceVO.getMstrInterfaceCost());
											subInterfaceVO.setRefrenceBandwidtPreconfig(false);
										}else if(!currentInterfaceCost.equals(subInterfaceVO.getMstrInterfaceCost()))
											subInterfaceVO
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
