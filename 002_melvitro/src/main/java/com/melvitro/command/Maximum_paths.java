/*
 * Sets or resets the maximum number of paths for the routing protocol whose configuration mode the
 * router is in, using the mode string to choose between OSPF, EIGRP, IPv6 EIGRP, RIP and BGP. The
 * constructor stores the device and topology and runs validate at once. Token [0] picks the
 * action: "-" applies the number in token [2], while "no" restores 4 in the OSPF, EIGRP, IPv6
 * EIGRP and RIP modes. For OSPF and BGP the count is stored on the router and on each per-area or
 * per-neighbor entry reached through the current process id; EIGRP stores it on the entry for the
 * current autonomous number, and RIP only on the router.
 */
package com.melvitro.command;

import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class simulates maximum-paths command.
 * 
 */

public class Maximum_paths extends AncestorCommand implements Serializable {

	/**
	 * It contains the current active device and topology.
	 * 
	 * @param activeDevice
	 * @param topology
	 */
	public Maximum_paths(final Device activeDevice, final Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		// It verifies the syntax of the command.
		validate();
	}

	/**
	 * It contains the validations of the command.
	 * 
	 */

	public void validate() {
		
		String mstrArrCommand[] = null;
		// Precondition: the active device must be a router, since this cast fails for any other
		// type.
		com.melvitro.vo.Router mroActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
		
		mstrArrCommand = mroActiveRouter.getCommand();
		if (((mudActiveDevice.getCommand()[0])
				.equalsIgnoreCase("no"))) {
			com.melvitro.vo.Router activeRouter=(com.melvitro.vo.Router)(mudActiveDevice);
			if(((activeRouter.getMode()).equalsIgnoreCase("ospfrouterconfig"))){
				// The router-level OSPF value returns to 4 at once, while the per-area entries
				// below are reset only where they still hold the number named in the command.
				activeRouter.setNOspfMaxPaths(4);
				OspfVO activeOspfVO;
				Map connectedProcessMap = activeRouter.getMpdOspfMap();
				Map connectedOspfAreaMap;
				ArrayList connectedOspfAreaArrList = null;
				Iterator areaItr = null;
				// For the current OSPF process id the process map holds a list of maps from area
				// key to OspfVO; the list must exist for this id, and an empty list leaves only
				// the router-level value changed.
				connectedOspfAreaArrList = (ArrayList) connectedProcessMap
						.get(activeRouter.getMstrOspfProcessId());
				if (connectedOspfAreaArrList.size() != 0) {
					for (int k = 0; k < connectedOspfAreaArrList.size(); k++) {
						connectedOspfAreaMap = (HashMap) connectedOspfAreaArrList
								.get(k);
						areaItr = connectedOspfAreaMap.keySet()
								.iterator();
						while (areaItr.hasNext()) {

							activeOspfVO = (OspfVO) connectedOspfAreaMap
									.get(areaItr.next());
							if (activeOspfVO != null) {
								// Token [2] must be present and numeric here. For "no
								// maximum-paths 2", an area holding 2 goes back to 4 while one set
								// to 3 keeps 3.
								if (activeOspfVO.getNMaximumPath() == Integer
										.parseInt(mstrArrCommand[2])) {
									activeOspfVO.setNMaximumPath(4);
								}
							}
						}
					}
					return;
				}
			} else if(((activeRouter.getMode()).equalsIgnoreCase("eigrprouterconfig"))){
				String asNo=activeRouter.getMstrAutonomousNumber();
				HashMap<String,EigrpVO> eigrpMap=activeRouter.getMapEigrp();
				// The EIGRP entry for the current autonomous number must already be in the map,
				// since it is used without a null check.
				EigrpVO eigrpVO=eigrpMap.get(asNo);
				eigrpVO.setNMaximumPath(4);
			} else if(((activeRouter.getMode()).equalsIgnoreCase("ipv6eigrprouterconfig"))){
				String asNo=activeRouter.getMstrIpv6AutonomousNumber();
				HashMap<String,EigrpVO> eigrpMap=activeRouter.getMapIpv6Eigrp();
				EigrpVO eigrpVO=eigrpMap.get(asNo);
				eigrpVO.setNMaximumPath(4);
			}else if(((activeRouter.getMode()).equalsIgnoreCase("riprouterconfig"))){
				activeRouter.setNRipMaxPaths(4);
			}
		}
		else if (((mudActiveDevice.getCommand()[0])
				.equalsIgnoreCase("-"))) {
			com.melvitro.vo.Router activeRouter=(com.melvitro.vo.Router)(mudActiveDevice);
			if(((activeRouter.getMode()).equalsIgnoreCase("ospfrouterconfig"))){
				// Unlike the "no" form, the new count overwrites every area entry, whatever value
				// it held.
				activeRouter.setNOspfMaxPaths(Integer.parseInt(mstrArrCommand[2]));
				OspfVO activeOspfVO;
				Map activeProcessMap = activeRouter.getMpdOspfMap();
				Map activeOspfAreaMap;
				ArrayList activeOspfAreaArrList = null;
				Iterator areaItr = null;
				activeOspfAreaArrList = (ArrayList) activeProcessMap
						.get(activeRouter.getMstrOspfProcessId());
				if (activeOspfAreaArrList.size() != 0) {
					for (int k = 0; k < activeOspfAreaArrList.size(); k++) {
						activeOspfAreaMap = (HashMap) activeOspfAreaArrList
								.get(k);
						areaItr = activeOspfAreaMap.keySet()
								.iterator();
						while (areaItr.hasNext()) {

							activeOspfVO = (OspfVO) activeOspfAreaMap
									.get(areaItr.next());
							if (activeOspfVO != null) {
								activeOspfVO
										.setNMaximumPath(Integer.parseInt(mstrArrCommand[2]));
							}
						}
					}
					return;
				}
			} else if(((activeRouter.getMode()).equalsIgnoreCase("eigrprouterconfig"))){
				String asNo=activeRouter.getMstrAutonomousNumber();
				HashMap<String,EigrpVO> eigrpMap=activeRouter.getMapEigrp();
				EigrpVO eigrpVO=eigrpMap.get(asNo);
				eigrpVO.setNMaximumPath(Integer.parseInt(mstrArrCommand[2]));
			} else if(((activeRouter.getMode()).equalsIgnoreCase("ipv6eigrprouterconfig"))){
				// IPv6 EIGRP uses its own autonomous number and map, kept apart from the IPv4
				// ones.
				String asNo=activeRouter.getMstrIpv6AutonomousNumber();
				HashMap<String,EigrpVO> eigrpMap=activeRouter.getMapIpv6Eigrp();
				EigrpVO eigrpVO=eigrpMap.get(asNo);
				eigrpVO.setNMaximumPath(Integer.parseInt(mstrArrCommand[2]));
			}else if(((activeRouter.getMode()).equalsIgnoreCase("riprouterconfig"))){
				activeRouter.setNRipMaxPaths(Integer.parseInt(mstrArrCommand[2]));
			}else if(((activeRouter.getMode()).equalsIgnoreCase("bgprouterconfig"))){
				// BGP follows the OSPF pattern: the router-level count first, then each
				// BgpNeighborVO in the list of maps stored for the current BGP process id.
				activeRouter.setNBgpMaxPaths(Integer.parseInt(mstrArrCommand[2]));
				BgpNeighborVO activeBgpVO;
				Map activeProcessMap = activeRouter.getMpdBgpMap();
				Map activeBgpAreaMap;
				ArrayList activeBgpAreaArrList = null;
				Iterator areaItr = null;
				activeBgpAreaArrList = (ArrayList) activeProcessMap
						.get(activeRouter.getMstrBgpProcessId());
				if (activeBgpAreaArrList.size() != 0) {
					for (int k = 0; k < activeBgpAreaArrList.size(); k++) {
						activeBgpAreaMap = (HashMap) activeBgpAreaArrList
								.get(k);
						areaItr = activeBgpAreaMap.keySet()
								.iterator();
						while (areaItr.hasNext()) {

							activeBgpVO = (BgpNeighborVO) activeBgpAreaMap
									.get(areaItr.next());
							if (activeBgpVO != null) {
								activeBgpVO
										.setNMaximumPath(Integer.parseInt(mstrArrCommand[2]));
							}
						}
					}
					return;
				}
			}
		}
	}

}
