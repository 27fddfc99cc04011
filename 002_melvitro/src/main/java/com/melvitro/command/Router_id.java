/*
 * Applies or removes a manual OSPF router id on a simulated router, for the process id that the
 * router ospf command stored in the topology. Setting an id records it in the process-to-id and
 * admin maps. It then pushes the id to that process's interfaces and area entries and replays the
 * stored OSPF commands for matching ports and sub-interfaces. A clash with another OSPFv3 process
 * is refused. The no form clears the id and lets OSPFUtil select one again.
 */
package com.melvitro.command;

import com.melvitro.common.OSPFUtil;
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

import org.apache.log4j.Logger;

public class Router_id extends AncestorCommand implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(Router_id.class.getName());
	
	public Router_id(Device activeDevice,Topology topology){
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
			validateRouterId();
	}

	/**
	 * command holds the matched syntax tokens (such as "A.B.C.D") and deviceCommand holds the
	 * typed ones. Index 2 of the first checks the shape; index 2 of the second is the id itself.
	 */
	private void validateRouterId(){
		com.melvitro.vo.Router router = null;
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			router = (com.melvitro.vo.Router)mudActiveDevice;
			String [] command = mudActiveDevice.getMstrQueryString();
			String []deviceCommand = mudActiveDevice.getCommand();
			
			LOGGER.debug("command = "+command.length);
			// This if has no braces, so the else with the "is not a valid router-id" message
			// belongs to the inner if, and the else if for "no" belongs to this one.
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("-"))
				if(command.length==3 && command[2].equals("A.B.C.D") && !deviceCommand[2].equals("0.0.0.0")){
					router.setRouterIdOspfConfiguredManually(true);
					String ospfProcessId="";
					String routerId="";
					String existProcessId="";
					// Both branches take the same process id; only IPv6 OSPF mode also stores the
					// id in the OSPFv3 router-id map.
					if("ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode())){
						ospfProcessId=topology.getIpv6RouterOspfProcess();
						router.getIpv6OspfMstrRouterId().put(topology.getIpv6RouterOspfProcess(), deviceCommand[2]);
					}else{
						ospfProcessId=topology.getIpv6RouterOspfProcess();						
					}
					// When the process already has a different id, outside a saved-lab load, the
					// new id becomes the master id and a reload notice is printed for the current
					// mode. A pending duplicate id without a reload stops here; otherwise the
					// duplicate flag is cleared and processing goes on.
					if(router.getMpdProcessRouterIdMap().get(ospfProcessId)!=null && !router.getMpdProcessRouterIdMap().get(ospfProcessId).equals(deviceCommand[2]) && !topology.isOpenSavedLab()){
						router.setMstrRouterId(deviceCommand[2]);
						if("ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode())){
							router.getCliDesign().createPrompt("% OSPFv3: Reload or use clear ipv6 ospf process command, for this to take effect");
							if(router.isDuplicateIpv6RouteId() && !router.isBlReload()){
								return;
							}
							router.setDuplicateIpv6RouteId(false);
						}
						
						if("ospfrouterconfig".equalsIgnoreCase(router.getMode())){
							router.getCliDesign().createPrompt("% OSPFv3: Reload or use clear ip ospf process command, for this to take effect");
							if(router.isDuplicateIpv6RouteId() && !router.isBlReload()){
								return;
							}
							router.setDuplicateIpv6RouteId(false);
						}
					}
					
					// During a reload the scan is skipped, so the id is always written below.
					boolean isRouterIdExist=false;
					if(!router.isBlReload()){
						// Besides this process, only another OSPFv3 process ("_ipv6" key) counts:
						// the map also holds EIGRP and BGP ids, and OSPFv2 and OSPFv3 may share one.
						for (String processid : router.getMpdProcessRouterIdMap().keySet()) {
							if(deviceCommand[2].equals(router.getMpdProcessRouterIdMap().get(processid)) && (processid.equals(ospfProcessId) || processid.endsWith("_ipv6") && ospfProcessId.endsWith("_ipv6"))){
								isRouterIdExist=true;
							}
						}
					}
					
					// If the id is already mapped, another OSPFv3 process holding it causes a
					// refusal. Otherwise nothing is re-applied.
					if(isRouterIdExist){
						for (Iterator iterator = router.getMpdProcessRouterIdMap().keySet().iterator(); iterator.hasNext();) {
							String processid= (String) iterator.next();
							 routerId = router.getMpdProcessRouterIdMap().get(processid);
							if (deviceCommand[2].equals(routerId)) {
								if(!ospfProcessId.equals(processid) && processid.endsWith("_ipv6") && ospfProcessId.endsWith("_ipv6")){
									// Keys look like "3_ipv6", so the message names process "3".
									existProcessId=processid.split("_")[0];
									router.getCliDesign().createPrompt("% OSPFv3: router-id "+deviceCommand[2]+" in use by ospf process "+existProcessId);
									return;
								}
							}
						
						}
					}else{
						// Writes the id to both maps and marks it as admin-set before spreading it
						// to interfaces and areas.
						router.getMpdProcessRouterIdMap().put(ospfProcessId, deviceCommand[2]);
						router.getAdminRouterIdMap().put(ospfProcessId, deviceCommand[2]);
						router.setMAdminRouterId(true);
						ArrayList areaList=null;
						Map areaMap=null;
						OspfVO ospfVo=null;
						Map<String, Set<InterfaceVO>> interfaceMap=router.getInterfaceMap();
						for(String interfaceKey : interfaceMap.keySet()){
							for(InterfaceVO interfaceVO : interfaceMap.get(interfaceKey)){
								// Only interfaces whose process id equals this process get the new
								// id; empty ids are skipped first.
								if(!("").equals(interfaceVO.getMstrProcessId()) && interfaceVO.getMstrProcessId().equals(ospfProcessId)) {
									interfaceVO.setMstrRouterId(deviceCommand[2]);
								}
							}
						}
						// Each element of the area list is a map from area id to OspfVO, and every
						// OspfVO in them takes the new id.
						areaList =router.getMpdOspfMap().get(ospfProcessId);
						if (areaList != null) {
							for (int k = 0; k < areaList.size(); k++) {
								areaMap = (HashMap) areaList.get(k);
								for (Object areaId : areaMap.keySet()) {
									ospfVo = (OspfVO) areaMap.get(areaId);
									ospfVo.setMstrRouterId(deviceCommand[2]);
								}
							}
						}
						// Each stored router-ospf command key is matched against the port names,
						// and the commands under a matching key are replayed through
						// createIpv6OspfProcess on that port.
						Iterator<String> iter=router.getRouterOspfCommand().keySet().iterator();
						while (iter.hasNext()) {
							String interfaceKey = iter.next();
							Iterator<String> interfaceKeyIter = router.getPorts().keySet().iterator();
							while (interfaceKeyIter.hasNext()) {
								if(interfaceKey.equals(interfaceKeyIter.next())) {
									OSPFUtil oSPFUtil = new OSPFUtil();
									ArrayList<String> routerOspfcommands = router.getRouterOspfCommand().get(interfaceKey);
									if (routerOspfcommands != null) {
										for (String routerOspfcommand : routerOspfcommands) {
											oSPFUtil.createIpv6OspfProcess(router, routerOspfcommand, router.getPorts().get(interfaceKey),topology);
										}
									}
								}
							}
							// A key such as "Fa0/1.20" splits into port "Fa0/1" and sub-interface
							// key "20", and the commands are replayed on that sub-interface.
							if(interfaceKey.split("\\.").length == 2){
								InterfaceVO inter =router.getPorts().get(interfaceKey.split("\\.")[0]);
								interfaceKeyIter = inter.getSubInfMap().keySet().iterator();
								while (interfaceKeyIter.hasNext()) {
									if(interfaceKey.split("\\.")[1].equals(interfaceKeyIter.next())) {
										OSPFUtil oSPFUtil = new OSPFUtil();
										ArrayList<String> routerOspfcommands = router.getRouterOspfCommand().get(interfaceKey);
										if (routerOspfcommands != null) {
											for (String routerOspfcommand : routerOspfcommands) {
												oSPFUtil.createIpv6OspfProcess(router, routerOspfcommand, inter.getSubInfMap().get(interfaceKey.split("\\.")[1]),topology);
											}
										}
									}
								}
							}
						}							
					}
				}else{
					router.getCliDesign().createPrompt("% OSPFv3: router-id "+deviceCommand[2]+" is not a valid router-id");
				}
			else if(command.length==3 && command[0].equals("no")){
				// The no form clears the manual flag. Only if a master id is set does it remove
				// this process's entry and let algoForSelectRouterId choose again.
				router.setRouterIdOspfConfiguredManually(false);
				if(router.getMstrRouterId()!=null && !router.getMstrRouterId().equals("")){
					router.setMstrRouterId(null);
					OSPFUtil ospf=new OSPFUtil();
					router.getMpdProcessRouterIdMap().remove(topology.getIpv6RouterOspfProcess());
					ospf.algoForSelectRouterId(router, topology.getIpv6RouterOspfProcess(),topology);
				}
				// This check runs after re-selection, so the OSPFv3 id is cleared only when a
				// master id is still set at this point and the device is in IPv6 OSPF mode.
				if(router.getMstrRouterId()!=null && !router.getMstrRouterId().equals("")){
					if("ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode())){
						router.setIpv6OspfMstrRouterId(null);
					}
				}
			}
		}
	}
}
