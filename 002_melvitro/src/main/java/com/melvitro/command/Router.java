/*
 * Handles the router command on a simulated router. The no form tears down an EIGRP AS, an OSPF
 * process or the RIP tables. The plain form opens or creates an OSPF, EIGRP, BGP or RIP process
 * and moves the device into the mode and prompt that ReadFromXmlDAO returns for the query. The
 * constructor runs the check at once, so building the object applies the command. The work reads
 * and changes shared Router state (maps keyed by AS or process id, ports and sub-interfaces) and,
 * for EIGRP, the tables of neighbouring routers as well.
 */
package com.melvitro.command;

import com.melvitro.common.BGPUtil;
import com.melvitro.common.CommonUtils;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpNeighbourTable;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpTopologyTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class Router extends AncestorCommand implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(Router.class.getName());
	
	/**
	 * Both fields are set before validate runs, because validate reads them; the command takes
	 * effect during construction.
	 */
	public Router(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		validateRouter();
	}
	
	/**
	 * Picks the action from the tokens of getCommand(): index 0 "no" selects removal, index 2
	 * names the protocol and index 3 the AS or process id, so "no router eigrp 10" has length 4.
	 * Devices that are not Routers, and command shapes that match no branch, are left unchanged.
	 */
	@SuppressWarnings("unused")
	private void validateRouter() {
		CommandLevels commandLevels = null;
		com.melvitro.vo.Router router = null;
	
		try{
			ReadFromXmlDAO readDao = new ReadFromXmlDAO(topology.getProdVersionType());
			if(mudActiveDevice instanceof com.melvitro.vo.Router){
				router = (com.melvitro.vo.Router)mudActiveDevice;
				OSPFUtil oSPFUtil = new OSPFUtil();
				// 'r' tells getModeAndPrompt which kind of device is changing mode in each branch
				// below.
				char deviceType = 'r';
				String [] command = mudActiveDevice.getCommand();
				LOGGER.debug("command.length = "+command.length);
				if(command[0].equalsIgnoreCase("no")){
					if(command.length==4 && command[2].equalsIgnoreCase("eigrp")){
						// Only an AS present in the map is torn down; an unknown AS leaves
						// everything as it was.
						if(router.getMapEigrp().get(command[3])!=null){
							String asNumber = command[3];
							EigrpVO eigrpVo = router.getMapEigrp().get(asNumber);
							if(eigrpVo != null){
								// Holding this AS's lock keeps its neighbour map steady while it
								// is walked. The outer key's IP is what the neighbour logs as the
								// lost neighbour, and the inner key's parent router is the
								// neighbour, whose own table is keyed by that interface.
								synchronized (eigrpVo) {
									HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> upNbrMap = eigrpVo.getNeighbourTable();
									if(upNbrMap != null){
										for(Iterator<InterfaceVO> upNbrMapKeyItr=upNbrMap.keySet().iterator();upNbrMapKeyItr.hasNext();){
											InterfaceVO upNbrMapKey = upNbrMapKeyItr.next();
											HashMap<InterfaceVO, EigrpNeighbourTable> nbrTable = upNbrMap.get(upNbrMapKey);
											if(nbrTable != null){
												synchronized (nbrTable) {
													for(Iterator<InterfaceVO> iterConnected = nbrTable.keySet().iterator();iterConnected.hasNext();){		
														InterfaceVO intVoVia = iterConnected.next();
												
														EigrpNeighbourTable nbr = nbrTable.get(intVoVia);
														if(nbr!=null){
															// The down message is printed on the neighbour's
															// console, not on this router's.
															nbr.getMudNeighborInterface().getParentDevice().getCliDesign().
																	restrictedCreatePrompt("*"+nbr.getMudNeighborInterface().getParentDevice().getLogFormattedDate()+
																			": %DUAL-5-NBRCHANGE: EIGRP-IPv4 "+asNumber+": " +
																					"Neighbor "+upNbrMapKey.getIp()+" ("+intVoVia.getLocalInterfaceFullName()+") is down: "+
																							"Interface PEER-TERMINATION received");
															// The neighbour drops this router at once, under its own EIGRP lock.
															EigrpVO nbrEigrpVo = ((com.melvitro.vo.Router)intVoVia.getParentDevice()).getMapEigrp().get(asNumber);
															// Skips a neighbour that runs no process for this AS
															// or has no table for that interface, so the get on
															// the next lines is not null.
															if(nbrEigrpVo != null && nbrEigrpVo.getNeighbourTable().get(intVoVia) != null){
																synchronized (nbrEigrpVo) {
																	nbrEigrpVo.getNeighbourTable().get(intVoVia).remove(upNbrMapKey);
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
						
							// The AS entry is removed only after the neighbour cleanup, which
							// needs its tables. The master AS is reset only when it names this AS.
							router.getMapEigrp().remove(asNumber);
							if(router.getMstrAutonomousNumber().equalsIgnoreCase(command[3])){
								router.setMstrAutonomousNumber("");
							}
							
							HashMap<String, InterfaceVO> portMap = router.getPorts(); 
							for(Iterator<String> iterPortKey = portMap.keySet().iterator();iterPortKey.hasNext();){
							String strKey=iterPortKey.next();
							InterfaceVO interfaceVo = portMap.get(strKey);
							InterfaceVO intVO = interfaceVo;
							
							// The loop body runs once for the physical port and then once per
							// sub-interface, removing this AS's hello-interval and hold-time
							// entries from each.
							Iterator<String> subInfIterator = interfaceVo.getSubInfMap().keySet().iterator();
							for(;;){
								intVO.getIpHelloIntervalmap().remove(asNumber);
								intVO.getIpHoldTimemap().remove(asNumber);
									if(subInfIterator.hasNext()){
										intVO=interfaceVo.getSubInfMap().get(subInfIterator.next());
										strKey = intVO.getMStrKey();
									}else{
										break;
									}
								}
							}
						}
					}else if(command.length==4 && command[2].equalsIgnoreCase("ospf")){
						// The removed id is recorded even when no such process exists; the
						// teardown below runs only for a process that has a router-id entry.
						router.setMstrRemovedProcessId(command[3]);
						if(router.getMpdProcessRouterIdMap().containsKey(command[3])){
							// Reconvergence runs in a first pass, while interfaces still carry the
							// process id that this check matches on. Clearing the ids first would
							// make no interface match.
							for(Object key : router.getPorts().keySet()){
								InterfaceVO outgoingInterface = router.getPorts(key.toString());
								if(outgoingInterface.getMstrProcessId()!=null && outgoingInterface.getMstrProcessId().equals(command[3])){	
									oSPFUtil.reconverseOspfNebrAreaConflict(outgoingInterface,null, false, false, false, false, false, true,topology);									
								}
								for(String key2 : outgoingInterface.getSubInfMap().keySet()){
									InterfaceVO subInterface = outgoingInterface.getSubInfMap().get(key2);	
									if(subInterface.getMstrProcessId()!=null && subInterface.getMstrProcessId().equals(command[3])){
										oSPFUtil.reconverseOspfNebrAreaConflict(subInterface,null, false, false, false, false, false, true,topology);	
									}
								}
							}
							
							// The second pass detaches each port and sub-interface of the process
							// by emptying its process id and nulling its area.
							for(Object key : router.getPorts().keySet()){
								InterfaceVO outgoingInterface = router.getPorts(key.toString());
								if(outgoingInterface.getMstrProcessId()!=null && outgoingInterface.getMstrProcessId().equals(command[3])){	
									outgoingInterface.setMstrProcessId("");
									outgoingInterface.setMstrAreaId(null);
								}
								for(String key2 : outgoingInterface.getSubInfMap().keySet()){
									InterfaceVO subInterface = outgoingInterface.getSubInfMap().get(key2);	
									if(subInterface.getMstrProcessId()!=null && subInterface.getMstrProcessId().equals(command[3])){
										subInterface.setMstrProcessId("");
										subInterface.setMstrAreaId(null);
									}
								}
							}
	
							// Only this process's OSPF network entries are dropped.
							router.getOspfNetworkMap().remove(command[3]);
		
							// Drops the remaining per-process entries; the master process id is
							// blanked only if it was this one.
							router.getMpdProcessRouterIdMap().remove(command[3]);
							router.getMpdOspfMap().remove(command[3]);
							if(router.getMstrOspfProcessId().equals(command[3])){
								router.setMstrOspfProcessId("");
							}
							router.getMpdProcessCreationMap().remove(command[3]);
							// The "ipv4" key is removed whichever process was deleted.
							router.getRouterOspfCommand().remove("ipv4");	
							Object portObject = null;
							 String interfaceIp = null;
							Set keys = router.getPorts().keySet();
							keys.toArray();
						}
					}else if(command[2].equalsIgnoreCase("rip") && router.getMudRipVo()!=null){
						router.getMudRipVo().setNeighbourTable(new ArrayList<>());
						router.getMudRipVo().setNetworkTable(new ArrayList<>());
						router.getMudRipVo().setTopologyTable(new HashMap<>());
					}
				
				}
				
				else if(command.length==4 && command[2].equals("ospf")){
					// Refuses a second IPv4 OSPF process: any existing key without "_ipv6" that
					// differs from command[3] blocks entry. With keys "1" and "1_ipv6", "router
					// ospf 1" is accepted and "router ospf 2" is refused.
					Iterator it=router.getMpdOspfMap().keySet().iterator();
					Boolean checkProcessId=false;
					while(it.hasNext()){
						String processId=(String) it.next();
						if(!processId.contains("_ipv6") && !command[3].equals(processId)){
							checkProcessId=true;
						}
					}
					if(!checkProcessId){
						OSPFUtil ospfUtil=new OSPFUtil();
						// The process id is stored in the topology for later sub-commands such as
						// router-id; the mode switch and router-id selection follow.
						topology.setIpv6RouterOspfProcess(command[3]);
						commandLevels = readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						topology.mstrPrompt = mudActiveDevice.getHostname()+""+mudActiveDevice.getPrompt();
						ospfUtil.algoForSelectRouterId(router,command[3],topology);
					}else{
						router.getCliDesign().createPrompt("%Simulator supports only a single OSPF instance");
					}
				} else if (command.length == 4 && command[2].equals("eigrp")) {
					router.setMstrAutonomousNumber(command[3]);
					// An existing AS is reused; otherwise an EigrpVO with an empty topology table
					// is registered under it. The mode change follows in both cases.
					if(router.getMapEigrp().get(command[3])==null){
						EigrpVO routingTable=new EigrpVO();
						EigrpNetworkTable networkTlb=new EigrpNetworkTable();
						HashMap<InterfaceVO, EigrpTopologyTable> topologyTablemap=new HashMap<InterfaceVO, EigrpTopologyTable>();
						networkTlb.setNAsNo(command[3]);
						routingTable.setTopologyTable(topologyTablemap);
						routingTable.setAsNo(command[3]);
						router.getMapEigrp().put(command[3], routingTable);
						
					}
					commandLevels = readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt = mudActiveDevice.getHostname()+""+mudActiveDevice.getPrompt();
				}else if(command.length==4 && command[2].equals("bgp")){
					// BGP is handled only for the ICND2 and CCNA product types; for other types
					// the command has no effect.
					if(topology.getProdVersionType().equalsIgnoreCase("ICND2") ||topology.getProdVersionType().equalsIgnoreCase("CCNA")){
					boolean valid= Validate.isBgpProcessIdValid(command[3]);
					if(valid){
					// Any existing BGP AS other than command[3] stops the command with a message,
					// so only re-entering the running AS, or a router with no BGP yet, reaches the
					// mode change.
					Iterator it=router.getMpdBgpMap().keySet().iterator();
					Boolean checkProcessId=false;
					while(it.hasNext()){
						String bpp_process_Id=(String) it.next();						
						if(!command[3].equals(bpp_process_Id)){
							checkProcessId=true;
							mudActiveDevice.getCliDesign().createPrompt("BGP is already running; AS is "+bpp_process_Id);
							return;
						}
					}
					if(!checkProcessId){
						BGPUtil bgpUtil=new BGPUtil();
						commandLevels = readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						topology.mstrPrompt = mudActiveDevice.getHostname()+""+mudActiveDevice.getPrompt();
						bgpUtil.algoForSelectRouterId(router,command[3]);
					}else{
						router.getCliDesign().createPrompt("%Simulator supports only a single BGP instance");
					}
					}else{
						// An invalid AS is reported against the "A.B.C.D" pattern, with the error
						// marker placed by findWrongPositionPlace.
						List<String> strlist=new ArrayList<String>();
						strlist.add("A.B.C.D");
						mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(command[3], CommonUtils.findWrongPositionPlace(strlist, command[3]), -1);
					}
					}
				} else if(command.length == 3 && command[2].equals("rip")) {
					// RIP takes no process id, so only the mode and prompt change.
					commandLevels = readDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt = mudActiveDevice.getHostname()+""+mudActiveDevice.getPrompt();
				}
			}
		} catch (ClassNotFoundException e){
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
	}
}
