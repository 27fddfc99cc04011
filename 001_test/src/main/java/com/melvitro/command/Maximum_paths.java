/*
 * Applies a maximum-paths command to the active router, which must be a Router since it is cast
 * without a check. The first command token picks the action: "no" restores the limit to 4, "-"
 * sets it to the integer in the third token, and any other token changes nothing. The router's
 * current mode picks the protocol: OSPF and BGP update the router-wide limit and every entry in
 * the area or neighbour maps of the current process, EIGRP updates the entry for the current
 * autonomous number, and RIP updates only the router-wide value.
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

public class Maximum_paths extends AncestorCommand implements Serializable{
	/**
	 * The constructor runs validate at once, so building the object is what applies the command to
	 * the shared device state.
	 */
	public Maximum_paths(Device audActiveDevice, Topology topology){
		mudActiveDevice = audActiveDevice ;
		this.topology = topology;

		validate();
	}
	
	public void validate() {
		com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
		String[] commands = activeRouter.getCommand();
		// Mode names are compared case-insensitively; a mode outside the five handled here leaves
		// every value unchanged.
		if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")){
			if(activeRouter.getMode().equalsIgnoreCase("ospfrouterconfig")){
				activeRouter.setNOspfMaxPaths(4);
				Map connectedProcessMap = activeRouter.getMpdOspfMap();
				Iterator areaItr = null;
				// The process map must hold a list for the current OSPF process id, because size()
				// is called on the result with no null check.
				ArrayList connectedOspfAreaArrList = (ArrayList)connectedProcessMap.get(activeRouter.getMstrOspfProcessId());
				if(connectedOspfAreaArrList.size() != 0){
					for(int k=0 ; k<connectedOspfAreaArrList.size() ; k++){
						Map connectedOspfAreaMap = (HashMap)connectedOspfAreaArrList.get(k);
						areaItr = connectedOspfAreaMap.keySet().iterator();
						while (areaItr.hasNext()) {
							OspfVO ausdConnectedOspfVO = (OspfVO) connectedOspfAreaMap
							.get(areaItr.next());
							if(ausdConnectedOspfVO!=null)
							{
								// Only OSPF entries whose limit equals the typed value are reset,
								// so with commands[2] = "2" an entry at 2 goes back to 4 and an
								// entry at 6 stays at 6; commands[2] must be present and numeric.
								if(ausdConnectedOspfVO.getNMaximumPath() ==Integer.parseInt(commands[2])){
									ausdConnectedOspfVO.setNMaximumPath(4);
								}		 
							}
						}
					}
				}
			}else if(activeRouter.getMode().equalsIgnoreCase("eigrprouterconfig")){
				String asNo = activeRouter.getMstrAutonomousNumber();
				HashMap<String,EigrpVO> eigrpMap = activeRouter.getMapEigrp();
				// The EIGRP entry is looked up by the current autonomous number and must already
				// exist, since setNMaximumPath is called on the result directly.
				EigrpVO eigrp= eigrpMap.get(asNo);
				eigrp.setNMaximumPath(4);
				}else if(activeRouter.getMode().equalsIgnoreCase("ipv6eigrprouterconfig")){
					String asNo = activeRouter.getMstrIpv6AutonomousNumber();
					HashMap<String,EigrpVO> eigrpMap = activeRouter.getMapIpv6Eigrp();
					EigrpVO eigrp= eigrpMap.get(asNo);
					eigrp.setNMaximumPath(4);
			}else if(activeRouter.getMode().equalsIgnoreCase("riprouterconfig")){
				activeRouter.setNRipMaxPaths(4);
			}else if(activeRouter.getMode().equalsIgnoreCase("bgprouterconfig")){
				// Unlike OSPF, the "no" form resets every BGP neighbour to 4 whatever its current
				// limit, and it needs no third token.
				activeRouter.setNBgpMaxPaths(4);
				Map connectedBgpProcessMap = activeRouter.getMpdBgpMap();
				ArrayList connectedBgpAreaArrList = (ArrayList)connectedBgpProcessMap.get(activeRouter.getMstrBgpProcessId());
				for(int k=0 ; k<connectedBgpAreaArrList.size() ; k++){
					Map connectedBgpAreaMap = (HashMap)connectedBgpAreaArrList.get(k);
					Iterator bgpItr = connectedBgpAreaMap.keySet().iterator();
					while (bgpItr.hasNext()) {
						BgpNeighborVO ausdConnectedBgpVO = (BgpNeighborVO) connectedBgpAreaMap.get(bgpItr.next());
						if(ausdConnectedBgpVO!=null)
						{
							ausdConnectedBgpVO.setNMaximumPath(4);
						}
					}
				}
			}
		}else if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("-")){
				if(activeRouter.getMode().equalsIgnoreCase("ospfrouterconfig")){
				// Integer.parseInt throws NumberFormatException if the third token is not a
				// decimal integer, and that happens before any value is stored.
				activeRouter.setNOspfMaxPaths(Integer.parseInt(commands[2]));
				Map activeProcessMap = activeRouter.getMpdOspfMap();
				Iterator areaItr = null;
				ArrayList activeOspfAreaArrList = (ArrayList)activeProcessMap.get(activeRouter.getMstrOspfProcessId());
				if(activeOspfAreaArrList.size() != 0){
					for(int k=0 ; k<activeOspfAreaArrList .size() ; k++){
						Map activeOspfAreaMap = (HashMap)activeOspfAreaArrList .get(k);
						areaItr = activeOspfAreaMap.keySet().iterator();
						while (areaItr.hasNext()) {
							OspfVO ausdactiveOspfVO = (OspfVO) activeOspfAreaMap
							.get(areaItr.next());
							if(ausdactiveOspfVO!=null)
							{
								ausdactiveOspfVO.setNMaximumPath(Integer.parseInt(commands[2]));
							}
						}
					}
				}
			}else if(activeRouter.getMode().equalsIgnoreCase("eigrprouterconfig")){
				String asNo = activeRouter.getMstrAutonomousNumber();
				HashMap<String,EigrpVO> eigrpMap = activeRouter.getMapEigrp();
				EigrpVO eigrp= eigrpMap.get(asNo);
				eigrp.setNMaximumPath(Integer.parseInt(commands[2]));
				}else if(activeRouter.getMode().equalsIgnoreCase("ipv6eigrprouterconfig")){
					String asNo = activeRouter.getMstrIpv6AutonomousNumber();
					HashMap<String,EigrpVO> eigrpMap = activeRouter.getMapIpv6Eigrp();
					EigrpVO eigrp= eigrpMap.get(asNo);
					eigrp.setNMaximumPath(Integer.parseInt(commands[2]));
			}else if(activeRouter.getMode().equalsIgnoreCase("riprouterconfig")){
				activeRouter.setNRipMaxPaths(Integer.parseInt(commands[2]));
			}else if(activeRouter.getMode().equalsIgnoreCase("bgprouterconfig")){
				// The BGP branch mirrors the OSPF one: the router-wide value comes first, then
				// each non-null neighbour in each map of the current process.
				activeRouter.setNBgpMaxPaths(Integer.parseInt(commands[2]));
				Map activeProcessMap = activeRouter.getMpdBgpMap();
				Iterator areaItr = null;
				ArrayList activeBgpAreaArrList = (ArrayList)activeProcessMap.get(activeRouter.getMstrBgpProcessId());
				if(activeBgpAreaArrList.size() != 0){
					for(int k=0 ; k<activeBgpAreaArrList .size() ; k++){
						Map activeBgpAreaMap = (HashMap)activeBgpAreaArrList .get(k);
						areaItr = activeBgpAreaMap.keySet().iterator();
						while (areaItr.hasNext()) {
							BgpNeighborVO ausdactiveBgpVO = (BgpNeighborVO) activeBgpAreaMap.get(areaItr.next());
							if(ausdactiveBgpVO!=null)
							{
								ausdactiveBgpVO.setNMaximumPath(Integer.parseInt(commands[2]));
							}
						}
					}
				}
			}
			}
	}
}
