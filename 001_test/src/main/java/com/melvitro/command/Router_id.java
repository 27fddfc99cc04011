/*
 * Sets or clears a manually configured OSPF router-id on the active router, all from the
 * constructor. Setting the id checks it against the current OSPF process, taken from the process
 * id the topology stores. That process comes from the ospf branch of the Router command. If the id
 * is new, it is stored in the router's id maps and pushed to the matching interfaces and area
 * records. The saved per-interface OSPF commands are then replayed. The "no" form drops the manual
 * id and reruns automatic selection for the same process.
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
	private static final Logger LOGGER=Logger.getLogger(Router_id.class.getName());
	/**
	 * As with the other command classes, building the object applies the command once to the given
	 * device.
	 */
	public Router_id(Device mudActiveDevice,Topology topology){
		this.mudActiveDevice=mudActiveDevice;
		this.topology=topology;		
		this.validate();
	}
	private void validate(){
		validateRouterId();
	}
	private void validateRouterId(){
		com.melvitro.vo.Router router=null;
		
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			router=(com.melvitro.vo.Router)mudActiveDevice;
			// The pattern token "A.B.C.D" is checked in command, while the actual address is read
			// from the typed tokens in deviceCommand.
			String command[]=mudActiveDevice.getMstrQueryString();
			String deviceCommand[]=mudActiveDevice.getCommand();
			LOGGER.debug("command = "+command.length);
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("-"))
			{
				
				if(command.length == 3 && command[2].equals("A.B.C.D") && !deviceCommand[2].equals("0.0.0.0")){
					boolean isRouterIdExist=false;
					router.setRouterIdOspfConfiguredManually(true);
					String ospfProcessId = "";
					String routerId = "";
					String existProcessId = "";
					
					// Both modes use the process saved in the topology when the process was
					// entered; only IPv6 OSPF mode also records the id in the IPv6 router-id map.
					if("ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode())){
						ospfProcessId = topology.getIpv6RouterOspfProcess();
						router.getIpv6OspfMstrRouterId().put(topology.getIpv6RouterOspfProcess(), deviceCommand[2]);
					}else{
						ospfProcessId = topology.getIpv6RouterOspfProcess();
					}
					// When the process already holds a different id, and a saved lab is not being
					// opened, the router-level id is updated and a reload-or-clear notice is
					// printed.
					if(router.getMpdProcessRouterIdMap().get(ospfProcessId) != null && (!(router.getMpdProcessRouterIdMap().get(ospfProcessId).equals(deviceCommand[2]))) && !topology.isOpenSavedLab()){
						router.setMstrRouterId(deviceCommand[2]);
						if("ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode())){
							router.getCliDesign().createPrompt("% OSPFv3: Reload or use clear ipv6 ospf process command, for this to take effect");
							// With the duplicate flag set and no reload pending, the command stops
							// here; otherwise the flag is reset and processing goes on.
							if(router.isDuplicateIpv6RouteId() && !router.isBlReload()){
								return;
							}
							else{
								router.setDuplicateIpv6RouteId(false);
							}
						}
						if("ospfrouterconfig".equalsIgnoreCase(router.getMode())){
							router.getCliDesign().createPrompt("% OSPFv3: Reload or use clear ip ospf process command, for this to take effect");
							if(router.isDuplicateIpv6RouteId() && !router.isBlReload()){
								return;
							}
							else{
								router.setDuplicateIpv6RouteId(false);
							}
						}
					}
					
					// The id counts as already existing when not reloading and the process
					// already holds exactly this id.
					if(router.isBlReload() || router.getMpdProcessRouterIdMap().get(ospfProcessId) == null || (!(router.getMpdProcessRouterIdMap().get(topology.getIpv6RouterOspfProcess()).equals(deviceCommand[2])))){
						isRouterIdExist=false;
					}
					else{
						isRouterIdExist=true;
					}
					// Another OSPFv3 process ("_ipv6" key) holding the id counts as well.
					if(!router.isBlReload() && ospfProcessId.endsWith("_ipv6")){
						for (String processId : router.getMpdProcessRouterIdMap().keySet()) {
							if(processId.endsWith("_ipv6") && deviceCommand[2].equals(router.getMpdProcessRouterIdMap().get(processId))){
								isRouterIdExist=true;
							}
						}
					}
					// For an id already in use, a different "_ipv6" process holding it is reported
					// by the part before the underscore, so "5_ipv6" prints "ospf process 5".
					// Otherwise the command ends silently, because the process already has this
					// id.
					if(isRouterIdExist){
							Iterator processIdIter=router.getMpdProcessRouterIdMap().keySet().iterator();
							
							while(processIdIter.hasNext()){
								String processId=(String) processIdIter.next();
								routerId = (String) router.getMpdProcessRouterIdMap().get(processId);
								if(deviceCommand[2].equals(routerId) && (!(ospfProcessId.equals(processId))) && processId.endsWith("_ipv6") && ospfProcessId.endsWith("_ipv6")){
									existProcessId = processId.split("_")[0];
									router.getCliDesign().createPrompt("% OSPFv3: router-id "+deviceCommand[2]+" in use by ospf process "+existProcessId);
									return;
								}
								
							}
							return;
						}else{
							// A new id is stored as the process's router id and also as an
							// administratively set id.
							router.getMpdProcessRouterIdMap().put(ospfProcessId, deviceCommand[2]);
							router.getAdminRouterIdMap().put(ospfProcessId, deviceCommand[2]);
							router.setMAdminRouterId(true);
						}
						
					ArrayList areaList = null;
					Map areaMap = null;
					OspfVO ospfVo = null;
					
					// The id is pushed to every interface bound to this process and to every area
					// record of the process, so they agree with the maps.
					Map<String, Set<InterfaceVO>> interfaceMap = router.getInterfaceMap();
					for(String interfaceKey:interfaceMap.keySet()){
						for(InterfaceVO interfaceVO : interfaceMap.get(interfaceKey)){
							// An empty process id means the interface is not in OSPF.
							if(!("".equals(interfaceVO.getMstrProcessId()))){
								if(interfaceVO.getMstrProcessId().equals(ospfProcessId)){
									interfaceVO.setMstrRouterId(deviceCommand[2]);
								}
							}
						}
					}
						areaList = (ArrayList)router.getMpdOspfMap().get(ospfProcessId);
						if(areaList != null){
							for(int k=0;k<areaList.size();k++){
								areaMap = (HashMap)areaList.get(k);
								for(Object areaId : areaMap.keySet()){
									ospfVo = (OspfVO)areaMap.get(areaId);
									ospfVo.setMstrRouterId(deviceCommand[2]);
								}
							}
						}
						
						// The stored per-interface OSPF commands are replayed through
						// createIpv6OspfProcess to pick up the new id. A key matches either a port
						// name or "port.sub"; for example, "Gi0/0.10" resolves to sub-interface
						// "10" of port "Gi0/0".
						Iterator<String> iter = router.getRouterOspfCommand().keySet().iterator();
						while(iter.hasNext()){
							String interfaceKey = iter.next();
							Iterator<String> interfaceKeyIter = router.getPorts().keySet().iterator();
							while(interfaceKeyIter.hasNext()){
								if(interfaceKey.equals(interfaceKeyIter.next())){
									OSPFUtil ospfUtil=new OSPFUtil();
									ArrayList<String> routerOspfcommands = (ArrayList<String>) router.getRouterOspfCommand().get(interfaceKey);
									if(routerOspfcommands != null){
										for(String routerOspfcommand : routerOspfcommands){
											ospfUtil.createIpv6OspfProcess(router, routerOspfcommand,router.getPorts().get(interfaceKey), topology);
										}
									}
								}
							}
							if(interfaceKey.split("\\.").length == 2){
								InterfaceVO parentInterface = router.getPorts().get(interfaceKey.split("\\.")[0]);
								interfaceKeyIter = parentInterface.getSubInfMap().keySet().iterator();
								while(interfaceKeyIter.hasNext()){
									if(interfaceKey.split("\\.")[1].equals(interfaceKeyIter.next())){
										OSPFUtil ospfUtil=new OSPFUtil();
										ArrayList<String> routerOspfcommands = (ArrayList<String>) router.getRouterOspfCommand().get(interfaceKey);
										if(routerOspfcommands != null){
											for(String routerOspfcommand : routerOspfcommands){
												ospfUtil.createIpv6OspfProcess(router, routerOspfcommand, (InterfaceVO) parentInterface.getSubInfMap().get(interfaceKey.split("\\.")[1]), topology);
											}
										}
									}
								}
							}
						}
						
					}else{
						router.getCliDesign().createPrompt("% OSPFv3: router-id "+deviceCommand[2]+" is not a valid router-id");
					}
				}else if(command.length == 3 && command[0].equals("no")){
					router.setRouterIdOspfConfiguredManually(false);
					
					if(router.getMstrRouterId() != null && !(router.getMstrRouterId().equals(""))){
						router.setMstrRouterId(null);
						OSPFUtil ospfUtil=new OSPFUtil();
						
						router.getMpdProcessRouterIdMap().remove(topology.getIpv6RouterOspfProcess());
						ospfUtil.algoForSelectRouterId(router, topology.getIpv6RouterOspfProcess(), topology);
					}
					if(router.getMstrRouterId() != null && !(router.getMstrRouterId().equals("")) && "ipv6ospfrouterconfig".equalsIgnoreCase(router.getMode())){
						router.setIpv6OspfMstrRouterId(null);
					}
				}
			}
		}
	}
