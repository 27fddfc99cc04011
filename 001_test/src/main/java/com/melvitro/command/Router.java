/*
 * Applies a router-mode routing command to the active router and the shared topology, with all
 * work done from the constructor. A leading "no" token tears down an EIGRP, OSPF or RIP process;
 * otherwise the command enters a routing sub-mode for OSPF, EIGRP, BGP or RIP. On entry it creates
 * or checks the process state, then moves the device to the next mode and prompt read from the
 * product's XML definitions. For OSPF and BGP it then starts router-id selection. The topology
 * prompt is rebuilt from the device's hostname and prompt whenever the mode changes.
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
	private static final Logger LOGGER=Logger.getLogger(Router.class.getName());
	/**
	 * Building the object applies the command at once, so each instance handles exactly one
	 * command on the device it is given.
	 */
	public Router(Device mudActiveDevice,Topology topology){
		this.mudActiveDevice=mudActiveDevice;
		this.topology=topology;		
		validate();
	}
	private void validate(){
		validateRouter();
	}
	
	private void validateRouter(){
		CommandLevels commandLevels=null;
		com.melvitro.vo.Router router=null;
		try {
			// The DAO is picked by the topology's product version and supplies the mode and prompt
			// change for each entering branch; a ClassNotFoundException raised anywhere in the try
			// stops the command and is logged below.
			ReadFromXmlDAO readFromXmlDao=new ReadFromXmlDAO(topology.getProdVersionType());
		// Devices that are not routers fall through with no effect.
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			router=(com.melvitro.vo.Router)mudActiveDevice;
			OSPFUtil oSPFUtil=new OSPFUtil();
			char deviceType='r';
			String[] command=mudActiveDevice.getCommand();
			LOGGER.debug("command.length = "+command.length);
			// Every removal branch reaches the return below, so removing a process never changes
			// the mode or prompt.
			if(command[0].equalsIgnoreCase("no")){
				
				// Teardown runs only for a four-token command naming an AS that has an EIGRP
				// record on this router.
				if(command.length==4 && command[2].equalsIgnoreCase("eigrp")){
					if(router.getMapEigrp().get(command[3])!=null){
						String strAsn=command[3];
						EigrpVO eigrpVo=(EigrpVO) router.getMapEigrp().get(strAsn);
						if (eigrpVo != null) {
							// The EIGRP record is locked, and then each neighbour table, so the
							// walk does not overlap other code that synchronizes on the same
							// objects.
							synchronized (eigrpVo) {
								HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> upNeighbourMap = eigrpVo
										.getNeighbourTable();
								if (upNeighbourMap != null) {
									Iterator<InterfaceVO> upNeighbourMapKeyIter = upNeighbourMap
											.keySet().iterator();
									while (upNeighbourMapKeyIter.hasNext()) {
										InterfaceVO upNeighbourMapKey = upNeighbourMapKeyIter
												.next();
										HashMap<InterfaceVO, EigrpNeighbourTable> neighbourTable = upNeighbourMap
												.get(upNeighbourMapKey);
										if (neighbourTable != null) {
											synchronized (neighbourTable) {
												Iterator<InterfaceVO> iterConnected = neighbourTable
														.keySet().iterator();
												while (iterConnected.hasNext()) {
													InterfaceVO viaInterfaceVo = iterConnected
															.next();
													EigrpNeighbourTable neighbour = neighbourTable
															.get(viaInterfaceVo);
													// Each live neighbour gets the peer-termination line
													// printed on its own device's CLI, stamped with that
													// device's log time, not on this router.
													if (neighbour != null) {
														neighbour
																.getMudNeighborInterface()
																.getParentDevice()
																.getCliDesign()
																.restrictedCreatePrompt(
																		"*"
																				+ neighbour
																						.getMudNeighborInterface()
																						.getParentDevice()
																						.getLogFormattedDate()
																				+ ": %DUAL-5-NBRCHANGE: EIGRP-IPv4 "
																				+ strAsn
																				+ ": Neighbor "
																				+ viaInterfaceVo
																						.getIp()
																				+ " ("
																				+ viaInterfaceVo
																						.getLocalInterfaceFullName()
																				+ ") is down: Interface PEER-TERMINATION received");
													}
												}
											}
										}
									}
								}
							}
						}
						
						
						// The AS is cleared as the current autonomous number only when it matches;
						// for example, removing AS 100 while 200 is current leaves 200 in place.
						router.getMapEigrp().remove(strAsn);
						if(router.getMstrAutonomousNumber().equalsIgnoreCase(command[3]))
						router.setMstrAutonomousNumber("");
						// Hello and hold timers are kept per AS on each interface, so only this
						// AS's entries go, first on each port and then on its sub-interfaces.
						HashMap<String, InterfaceVO> portMap=router.getPorts();
						Iterator<String> portKeyIter=portMap.keySet().iterator();
						while(portKeyIter.hasNext()){
							String strKey=portKeyIter.next();
							InterfaceVO portInterfaceVo=portMap.get(strKey);
							InterfaceVO currentInterfaceVo=portInterfaceVo;
							Iterator<String> subInterfaceIter=portInterfaceVo.getSubInfMap().keySet().iterator();
							// clear the EIGRP timers on the port and then on each of its sub-interfaces
							while (true) {
								currentInterfaceVo.getIpHelloIntervalmap().remove(strAsn);
								currentInterfaceVo.getIpHoldTimemap().remove(strAsn);
								if(subInterfaceIter.hasNext()){
									currentInterfaceVo=(InterfaceVO) portInterfaceVo.getSubInfMap().get(subInterfaceIter.next());
									strKey=currentInterfaceVo.getMStrKey();
								}else{
									break;
								}
							}
						}
					}
				}
				else if(command.length==4 && command[2].equalsIgnoreCase("ospf")){
					// The removed process id is recorded even when the router has no such process.
					router.setMstrRemovedProcessId(command[3]);
					// Only a process that has an entry in the router-id map is torn down.
					if (router.getMpdProcessRouterIdMap().containsKey(command[3])){
						// Neighbours are reconverged while the interfaces still carry the process
						// id; the next loop clears that id.
						for(Object key:router.getPorts().keySet()){
							InterfaceVO interfaceVo=router.getPorts(key.toString());
							if(interfaceVo.getMstrProcessId()!= null && interfaceVo.getMstrProcessId().equals(command[3])){
							oSPFUtil.reconverseOspfNebrAreaConflict(interfaceVo, null, false, false, false, false, false, true, topology);
							}
							for(String key2:interfaceVo.getSubInfMap().keySet()){
								InterfaceVO subInterfaceVo=(InterfaceVO) interfaceVo.getSubInfMap().get(key2);
								if(subInterfaceVo.getMstrProcessId()!= null && subInterfaceVo.getMstrProcessId().equals(command[3])){
									oSPFUtil.reconverseOspfNebrAreaConflict(subInterfaceVo, null, false, false, false, false, false, true, topology);
									}
							}
						}
						
						// An empty process id marks the interface as outside OSPF, which is the
						// test Router_id makes before updating interfaces.
						for(Object key:router.getPorts().keySet()){
							InterfaceVO interfaceVo=router.getPorts(key.toString());
							if(interfaceVo.getMstrProcessId()!= null && interfaceVo.getMstrProcessId().equals(command[3])){
								interfaceVo.setMstrProcessId("");
								interfaceVo.setMstrAreaId(null);
							}
							for(String key2:interfaceVo.getSubInfMap().keySet()){
								InterfaceVO subInterfaceVo=(InterfaceVO) interfaceVo.getSubInfMap().get(key2);
								if(subInterfaceVo.getMstrProcessId()!= null && subInterfaceVo.getMstrProcessId().equals(command[3])){
									subInterfaceVo.setMstrProcessId("");
									subInterfaceVo.setMstrAreaId(null);
								}
							}
						}
						// Iterating over a copy of the keys lets entries be removed from the live
						// map without a ConcurrentModificationException.
						for(String process:new ArrayList<String>(router.getOspfNetworkMap().keySet())){
							if(process.equals(command[3]))
							router.getOspfNetworkMap().remove(process);
						}
						router.getMpdProcessRouterIdMap().remove(command[3]);
						router.getMpdOspfMap().remove(command[3]);
						if(router.getMstrOspfProcessId().equals(command[3])){
							router.setMstrOspfProcessId("");
						}
						router.getMpdProcessCreationMap().remove(command[3]);
						
						// The stored IPv4 router-ospf commands are dropped under their "ipv4" key.
						router.getRouterOspfCommand().remove("ipv4");

						Set keys=router.getPorts().keySet();
						keys.toArray();
						String interfaceIp=null;
						String interfaceNetworkId=null;
						
					}
				}
				else if(command[2].equalsIgnoreCase("rip")){
					if(router.getMudRipVo()!=null){
						router.getMudRipVo().setNeighbourTable(new ArrayList<>());
						router.getMudRipVo().setNetworkTable(new ArrayList<>());
						router.getMudRipVo().setTopologyTable(new HashMap<>());
					}
				}
				return ;
				
			}
			else{
				if(command.length==4 && command[2].equals("ospf")){
					Iterator processIdIter=router.getMpdOspfMap().keySet().iterator();
					Boolean checkProcessId=false;
					while(processIdIter.hasNext()){
						String processId=(String) processIdIter.next();
						// Only IPv4 keys other than the requested one block entry. With keys "1"
						// and "2_ipv6", "router ospf 1" is accepted, while "router ospf 3" is
						// refused because "1" differs.
						if(!processId.contains("_ipv6") && (!(command[3].equals(processId)))){
							checkProcessId=true;
						}
					}
					if(!checkProcessId){
						OSPFUtil ospfUtil=new OSPFUtil();
						// The process id goes into the topology field that Router_id reads when it
						// applies a router-id, even though this is the IPv4 command.
						topology.setIpv6RouterOspfProcess(command[3]);
						commandLevels=readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						topology.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						// Router-id selection runs after the mode change, for the process just
						// entered.
						ospfUtil.algoForSelectRouterId(router, command[3], topology);
					}
					else{
						router.getCliDesign().createPrompt("%Simulator supports only a single OSPF instance");
					}
					
				}
				else if(command.length==4 && command[2].equals("eigrp")){
					// The AS becomes current even if it already exists. A record with an empty
					// topology table is created only for a new AS, so re-entering keeps the
					// learned state.
					router.setMstrAutonomousNumber(command[3]);
					if(router.getMapEigrp().get(command[3])==null){
						EigrpVO routingTable=new EigrpVO();
						EigrpNetworkTable networkTable=new EigrpNetworkTable();
						HashMap<InterfaceVO, EigrpTopologyTable> topologyTableMap=new HashMap<InterfaceVO, EigrpTopologyTable>();
						networkTable.setNAsNo(command[3]);
						routingTable.setTopologyTable(topologyTableMap);
						routingTable.setAsNo(command[3]);
						router.getMapEigrp().put(command[3], routingTable);
					}
					commandLevels=readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
				}
				else if(command.length==4 && command[2].equals("bgp")){
				
					// BGP is accepted only for the ICND2 and CCNA product versions; any other
					// version returns without a message.
					if(!topology.getProdVersionType().equalsIgnoreCase("ICND2") && !topology.getProdVersionType().equalsIgnoreCase("CCNA")){
						return;
					}
					boolean valid=Validate.isBgpProcessIdValid(command[3]);
					if(valid==true){
						Iterator processIdIter=router.getMpdBgpMap().keySet().iterator();
						Boolean checkProcessId=false;
						String bgpProcessId;
						// another BGP AS already configured on this router
						while(processIdIter.hasNext()){
							bgpProcessId=(String) processIdIter.next();
							// Re-entering the same AS passes this check; the first key that
							// differs ends the command with the running-AS message.
							if(!command[3].equals(bgpProcessId)){
								mudActiveDevice.getCliDesign().createPrompt("BGP is already running; AS is "+bgpProcessId);
								return;
							}
							
						}
						if(!checkProcessId){
							BGPUtil bgpUtil=new BGPUtil();
							commandLevels=readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
							mudActiveDevice.setMode(commandLevels.getMstrModeTo());
							mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
							topology.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
							bgpUtil.algoForSelectRouterId(router, command[3]);
						}
						else{
							router.getCliDesign().createPrompt("%Simulator supports only a single BGP instance");
						}
						
					}
					else{
						// An invalid AS is reported against the single expected format, with the
						// error position worked out by CommonUtils.
						List<String> expectedFormats=new ArrayList<String>();
						expectedFormats.add("A.B.C.D");
						mudActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(command[3],CommonUtils.findWrongPositionPlace(expectedFormats,command[3]), -1);
						}
				}
				else if(command.length==3 && command[2].equals("rip")){
					// Entering RIP only changes mode and prompt; no RIP state is created here.
					commandLevels=readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), deviceType);
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt=mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
				}
				
			}
		}
		} catch (ClassNotFoundException e) {
			// The exception is logged, and the device keeps whatever changes were made before it
			// was thrown.
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
	}
}
