package com.melvitro.common;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfDatabaseVO;
import com.melvitro.vo.OspfTopologyTable;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OSPFUtil implements Serializable
{
	/**
	 * All three interfaces are compared by reference, not equals(). Null entries are skipped, and
	 * an empty list gives false.
	 */
	public boolean isRechableExistInTopology(ArrayList<OspfTopologyTable> outgoingTopoList,InterfaceVO outgoingInterfaceVO,InterfaceVO viaInterfaceVo,InterfaceVO rechableInterfaceVo)
	{
		int size = outgoingTopoList.size();
		String existingCost="0";
		String newCost="0";
		RouteVO udTmpRoute = null;
		for(int i=0;i<size;i++)
		{
			OspfTopologyTable ospfTopologyTable=outgoingTopoList.get(i);
			if(ospfTopologyTable!=null && ospfTopologyTable.getOutgoingInterface()==outgoingInterfaceVO
					&& ospfTopologyTable.getMudVia()==viaInterfaceVo && ospfTopologyTable.getConnectedInterface()==rechableInterfaceVo){
				return true;
			}
		}

		return false;
	}


	/**
	 * It walks a copy so removal does not break the iteration. Each pass removes one occurrence,
	 * so duplicated entries are all removed.
	 */
	private void removeLoopback(ArrayList<OspfTopologyTable> conTopoList,InterfaceVO outInterfaceVO){

		int i=0;
		List<OspfTopologyTable> copy = new ArrayList<OspfTopologyTable>(conTopoList);
		synchronized(conTopoList)
		{
			synchronized(copy)
			{
				for(OspfTopologyTable ospfTopologyTable : copy)
				{

					if(ospfTopologyTable.getConnectedInterface().getParentDevice()==outInterfaceVO.getParentDevice())
					{
						conTopoList.remove(ospfTopologyTable);
					}
				}
			}
		}

	}
	
	
	/**
	 * An entry is kept if its device is in the connected-device list or is outIntVO's own device.
	 * If the list is empty, only own-device entries survive.
	 */
	public void removeFromTopology(ArrayList<OspfTopologyTable> connectedTopoList,InterfaceVO outIntVO,Topology topology)
	{		
		ArrayList<InterfaceVO> ausdConnectedList=Validate.getAllConnectedDevices(outIntVO,topology);
		boolean remove;		
		List<OspfTopologyTable> copy = new ArrayList<OspfTopologyTable>(connectedTopoList);
		InterfaceVO recblIntVO = null;		
		for(OspfTopologyTable ospfTopologyTable : copy) 
		{			
				recblIntVO = ospfTopologyTable.getConnectedInterface();				
				remove=false;
				for(InterfaceVO conInterfaceVO : ausdConnectedList)  
				{
					if(recblIntVO.getParentDevice()==conInterfaceVO.getParentDevice())
					{
						remove=true;
					}
				}
				if(( remove==false ) && (outIntVO.getParentDevice()!=recblIntVO.getParentDevice()))
					connectedTopoList.remove(ospfTopologyTable);			
		}
		
	}	
	
	private void removeFromConnectedNbrList(ArrayList<OspfAdjacentTable> connectedNbrList,InterfaceVO outIntVO,InterfaceVO connectedVO,Boolean isProcessExist,Topology topology)
	{			
		
		
		//Removing the adjacentcy from its remberlist
		List copy = new ArrayList<OspfAdjacentTable>(connectedNbrList);
		Iterator<OspfAdjacentTable> it = copy.iterator(); 
		OspfAdjacentTable ospfConAdjacentTable = null;		
		while(it.hasNext())
		{
			ospfConAdjacentTable = it.next();
			
			// isProcessExist is a Boolean, so null throws NullPointerException on unboxing. When
			// true, only entries reaching outIntVO are removed; when false, the whole list is
			// emptied.
			if(isProcessExist)
			{
				if(ospfConAdjacentTable.getConnectedInterface()==outIntVO)
				{
					if(connectedNbrList.size()>0)
					{
						outIntVO.setMstrAreaId("100");	
						connectedNbrList.remove(ospfConAdjacentTable);
					}
				}
			} 
			else
			{
				if(connectedNbrList.size()>0)
					connectedNbrList.remove(ospfConAdjacentTable);
			}
		} 
		
		

		// Remove the nbr entry from the connected list				
		Map<String, Set<InterfaceVO>>  rtrIntfMap = ((Router)connectedVO.getParentDevice()).getInterfaceMap();
		// Iterator.remove is used so the set can shrink while it is walked. Unlike the source-side
		// loop below, a null set here throws.
		Iterator<String> keySetItr = rtrIntfMap.keySet().iterator();
		while(keySetItr.hasNext()) 
		{
			String intfMapKey = keySetItr.next();
		    Set<InterfaceVO> intfSet = rtrIntfMap.get(intfMapKey);		    
		    Iterator<InterfaceVO> intfSetItr = intfSet.iterator();		    
		    while(intfSetItr.hasNext()) 
		    {
		        InterfaceVO intfInSet = intfSetItr.next();
		        
		        if(intfInSet==outIntVO){
		        	intfSetItr.remove();
		        }
		    }
		}
		
					
		// Build the connected interface name in Cisco format
		String connInterfaceType = null;
		// A subinterface takes its parent's type. The first key character is dropped, so key
		// "g0/1" gives "GigabitEthernet0/1". An empty key throws StringIndexOutOfBoundsException.
		if(connectedVO.getType() == 'g' || (connectedVO.getParentInterfaceVO()!=null && connectedVO.getParentInterfaceVO().getType()== 'g'))
		{
			connInterfaceType = new StringBuilder("GigabitEthernet").append(connectedVO.getMStrKey().substring(1)).toString();
		}
		else if(connectedVO.getType() == 's'||(connectedVO.getParentInterfaceVO()!=null && connectedVO.getParentInterfaceVO().getType()== 's'))
		{	
			connInterfaceType = new StringBuilder("Serial").append(connectedVO.getMStrKey().substring(1)).toString();
		}				
		
		// Re-run the DR/BDR election on the connected router
		getInterfaceForDRBDRAlgo(connectedVO,(Router)connectedVO.getParentDevice(),topology);		
		setDrBdr((Router)connectedVO.getParentDevice());
		
		Router conR =  (Router)connectedVO.getParentDevice();				

		//Removing the adjacent entry from the source also		
		Map<String, Set<InterfaceVO>>  selfRtrIntfMap = ((Router)outIntVO.getParentDevice()).getInterfaceMap();
		Iterator<String> selfKeySetItr = selfRtrIntfMap.keySet().iterator();
		while(selfKeySetItr.hasNext()) 
		{
			String selfIntfMapKey = selfKeySetItr.next();
		    Set<InterfaceVO> selfIntfSet = selfRtrIntfMap.get(selfIntfMapKey);
		    if(selfIntfSet!=null){
			    if(selfIntfSet!=null && selfIntfSet.size()>0){
				    Iterator<InterfaceVO> selfIntfSetItr = selfIntfSet.iterator();		    
				    while(selfIntfSetItr.hasNext()) 
				    {
				        InterfaceVO selfIntfInSet = selfIntfSetItr.next();
				        
				        if(selfIntfInSet==connectedVO){
				        	selfIntfSetItr.remove();
				        }
				    }
				}
			}
		}
	
	}
	
	/**
	 * The map is process id to a list of maps from area id to OspfVO. It returns the first match
	 * in list order, or null if the process is missing, has no areas or lacks the interface's
	 * area.
	 */
	private OspfVO getConnectedOspfVO(InterfaceVO connectedVO)
	{
		Router connectedRouter = (Router)connectedVO.getParentDevice();		
		String connProcessId = connectedVO.getMstrProcessId();
		
		Map connectedProcessMap =  connectedRouter.getMpdOspfMap();		
		
		ArrayList connectedAreaArrList = null;
		connectedAreaArrList = (ArrayList)connectedProcessMap.get(connProcessId);
		
		Map connAreaMap = null;
		OspfVO connOspfVO = null;
		boolean isExist = false;
			
		if(connectedAreaArrList == null || connectedAreaArrList.size()==0)
		{
			return null;
		}
		
		for(int l=0;l<connectedAreaArrList.size();l++)
		{
			// Each list element must be a HashMap; any other Map type throws ClassCastException.
			connAreaMap = (HashMap)connectedAreaArrList.get(l);
			connOspfVO = (OspfVO)connAreaMap.get(connectedVO.getMstrAreaId());
			if(connOspfVO!=null)
				return connOspfVO;
			}
		return null;
		
	}
	/**
	 * This counts ports across all routers whose area id equals areaId; ports with a null area id
	 * never count.
	 */
	public int countLSA(String areaId,Topology topology)
	{
		int lacCntr= 0;
		for(Router router : topology.getRouters())
		{
			Set set = router.getPorts().keySet();
			Iterator iterator = set.iterator();
			while(iterator.hasNext())
			{
				InterfaceVO intVO = router.getPorts(iterator.next().toString());
				if(intVO.getMstrAreaId()!=null && intVO.getMstrAreaId().equals(areaId))
				{
					lacCntr++;
				}
			}				
		}
		return lacCntr;
	}
	
	/**
	 * An entry is not counted when either side's state is null; the state comparison ignores case.
	 */
	public int countNbrAdjecny(ArrayList ausdActiveList)
	{	
		OspfAdjacentTable ausdOspfAdjacentTable = null;
		InterfaceVO ausdActiveInterface = null;
		InterfaceVO ausdConnectedInterface = null;
		String interfaceType = null;
		int adjcntNbrCount =0;
		for(int j=0;j<ausdActiveList.size();j++)
		{
			// adjacency table of the interface with outgoing interface and connected interface
			ausdOspfAdjacentTable = (OspfAdjacentTable)ausdActiveList.get(j);
			
			ausdActiveInterface = ausdOspfAdjacentTable.getOutgoingInterface();
			ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
			interfaceType = null;
			// Count neighbours whose connected interface is not DROTHER
			if(ausdActiveInterface.getMstrState()!=null && ausdConnectedInterface.getMstrState()!=null && !ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER"))
			{							
				adjcntNbrCount++;
			}
		}
		return adjcntNbrCount;
	}
	
	public void addNLSA(Router activeRouter, Map<String, OspfDatabaseVO> dataMap)  
	{
		Map processMap = activeRouter.getMpdOspfMap();
		Set apdOspfAreaKeys = processMap.keySet();
		Object[] processKeys = apdOspfAreaKeys.toArray();
		InterfaceVO ausdConnectedInterface = null;
		OspfVO ausdOspfVO = null;
		String astrState = null;
		int adjcntNbrCount =0;
		int seriaNbrCount =0;
		int activeInterCount =0;
		
		Map areaMap = null;
		String areaId = null;
		ArrayList ausdActiveList = null;
		ArrayList areaList = null;
		Iterator areaItr = null;
		areaId = null;
		boolean backbone = false;
		boolean isNebr = false;
		
		for(Object key:activeRouter.getPorts().keySet())
		{
			InterfaceVO ausdActiveInterface = (InterfaceVO)activeRouter.getPorts().get(key);
			// Only the counter depends on the area id; the loop below still runs for every port,
			// including ports with no area id.
			if(ausdActiveInterface.getMstrAreaId()!=null)
				activeInterCount++;
				
				for(int i=0;i<processKeys.length;i++)
				{
					areaList = (ArrayList)processMap.get(processKeys[i]);
					for(int k=0;k<areaList.size();k++)
					{
						areaMap = (HashMap)areaList.get(k);
						areaItr = areaMap.keySet().iterator();
						InterfaceVO tempOutgoingIntVO = null;
						InterfaceVO tempConnectedVO = null;
						while(areaItr.hasNext())
						{
							areaId = areaItr.next().toString();
							 ausdOspfVO = (OspfVO)areaMap.get(areaId);  
							ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
							
							// backbone is only ever set to true and is never reset during the
							// call.
							if(areaId.equals("0") && areaMap.keySet().size()>1)
								backbone = true;
							
							tempOutgoingIntVO = null;
							tempConnectedVO = null;
							if(ausdActiveList.size()>0)
							{
								OspfAdjacentTable ausdOspfAdjacentTable = null;
								InterfaceVO ausdOutgoingInterface = null;
							
								isNebr = false;
								for(int j=0;j<ausdActiveList.size();j++)
								{
									// adjacency table of the interface with outgoing interface and connected interface
									ausdOspfAdjacentTable = (OspfAdjacentTable)ausdActiveList.get(j);
									 ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface();
									 ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
								
									if(ausdActiveInterface==ausdOutgoingInterface)
									{
										isNebr = true;
										String interfaceType = null;
										if(ausdActiveInterface.getType() == 'g' || (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()== 'g'))
										{
											// tempOutgoingIntVO is reset for each area key, so a
											// Gigabit port yields at most one NLSA per area map
											// entry, not one per neighbour.
											if(tempOutgoingIntVO==null || (tempOutgoingIntVO!=ausdOutgoingInterface))
											{
												InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter,ausdActiveInterface);	
												
												if(stateInterfaceVO!=null){ 
													OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
													// If the router has no router id for this process
													// id, toString() on null throws
													// NullPointerException.
													ospfDatabaseVO.setAdvRouter(((String)((Router)stateInterfaceVO.getParentDevice()).getMpdProcessRouterIdMap().get(stateInterfaceVO.getMstrProcessId())).toString());
													ospfDatabaseVO.setAge(activeRouter.age);
													// The area recorded is the area key being scanned,
													// not the port's own area id.
													ospfDatabaseVO.setAreaId(areaId);
													ospfDatabaseVO.setCount(0);
													ospfDatabaseVO.setLink(41);
													ospfDatabaseVO.setLinkId(stateInterfaceVO.getIp());
													ospfDatabaseVO.setRouterId(((Router)stateInterfaceVO.getParentDevice()).getMstrRouterId());					
													ospfDatabaseVO.setType("NLSA");
													dataMap.put(new StringBuilder(String.valueOf(stateInterfaceVO.getIp())).append(stateInterfaceVO.getMstrRouterId()).toString(), ospfDatabaseVO);
												} 
												// This counts only pairs where both ends are
												// DROTHER, the reverse of the test in
												// countNbrAdjecny.
												if(ausdActiveInterface.getMstrState()!=null && ausdActiveInterface.getMstrState().equalsIgnoreCase("DROTHER") && ausdConnectedInterface.getMstrState()!=null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER"))
												{							
													adjcntNbrCount++;
												}	
												tempOutgoingIntVO = ausdOutgoingInterface;
								
								
											}
								
											//if the interface is serial then get the full neigbour ship of the serial interface              	   
											if(ausdActiveList.size()!=j+1)
											{
												// For serial ports tempOutgoingIntVO is never set,
												// so every matching non-last entry is counted and
												// may write an NLSA.
												if((ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()== 's')) && (tempOutgoingIntVO==null || tempOutgoingIntVO!=ausdOutgoingInterface))
												{
									              
													seriaNbrCount ++;
													InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter,ausdActiveInterface);	
													// A null technology string throws
													// NullPointerException here. Only frame relay
													// multipoint links produce an NLSA, with link 1
													// instead of 41.
													if((ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType()!=null) && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))
													{
													if(stateInterfaceVO!=null){
														OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
														ospfDatabaseVO.setAdvRouter(((String)((Router)stateInterfaceVO.getParentDevice()).getMpdProcessRouterIdMap().get(stateInterfaceVO.getMstrProcessId())).toString());
														ospfDatabaseVO.setAge(activeRouter.age);
														ospfDatabaseVO.setAreaId(areaId);
														ospfDatabaseVO.setCount(0);
														ospfDatabaseVO.setLink(1);
														ospfDatabaseVO.setLinkId(stateInterfaceVO.getIp());
														ospfDatabaseVO.setRouterId(stateInterfaceVO.getMstrRouterId());					
														ospfDatabaseVO.setType("NLSA");
														dataMap.put(new StringBuilder(String.valueOf(stateInterfaceVO.getIp())).append(stateInterfaceVO.getMstrRouterId()).toString(), ospfDatabaseVO);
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
			}
		}
}
