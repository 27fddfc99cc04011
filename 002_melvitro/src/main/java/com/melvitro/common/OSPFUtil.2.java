package com.melvitro.common;

import com.melvitro.command.show.Ipv6;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 
 *  THIS PROVIDES UTILITY METHODS FOR THE OSPF PROTOCOL
 */

public class OSPFUtil implements Serializable
{
    
    boolean isMultipleArea = false;
    boolean isADR = false;
    
    
    public void setIpv6AreaId(Router musdActiveRouter, String mastNetworkIpString, String astrNetworkMask, String mstrAreaId, String processId,InterfaceVO activeInterface,Topology topology)
    {
    	Set<InterfaceVO> interfaceList=null;
    	Set keys=musdActiveRouter.getPorts().keySet();
        
        keys.toArray();
        /* Local variable declaration */
        String interfaceIp = null;
        String mstrInterfaceNetworkId = null;
        String networkMask = "";
        
        InterfaceVO audutegoingInterfaceVo =activeInterface;
            
            // Only interfaces owned by a Router are updated; any other parent leaves the interface
            // untouched.
            if(audutegoingInterfaceVo.getParentDevice() instanceof Router)
            {
                Router router =(Router)(audutegoingInterfaceVo.getParentDevice());
               
                
                // The process id is filled in only when it is the empty string; a null or existing
                // id is kept.
                if(("").equals(audutegoingInterfaceVo.getMstrProcessId()))
                {
                    audutegoingInterfaceVo.setMstrProcessId(processId);
                }
                //if loopback address, not required to add in DR BDR Algo
                if (audutegoingInterfaceVo.getLocalInterfaceFullName().indexOf("Loopback") != -1)
                {
                    audutegoingInterfaceVo.setMstrState("LOOP");
                }
                else
                {
                        getInterfaceForDRBDRAlgo(audutegoingInterfaceVo,router, topology);
                   
                   
                    
                }
                if (audutegoingInterfaceVo.getMstrAreaId() == null)
                     {
                     audutegoingInterfaceVo.setMstrAreaId(mstrAreaId);
                      }
                else
                {
                	String prevousAreaId = audutegoingInterfaceVo.getMstrAreaId();
                	// The previous area is recorded only when the area actually changes;
                	// reapplying the same area keeps the older previous value.
                	if(!prevousAreaId.equals(mstrAreaId))
                	{
                		audutegoingInterfaceVo.setPrviousAreaId(prevousAreaId);
                		audutegoingInterfaceVo.setMstrAreaId(mstrAreaId);
                	}
                	
                	
                }
                // The area creation time is refreshed on every call, even when the area is
                // unchanged.
                audutegoingInterfaceVo.setOspfAreaCreationTime(getDate());
                            
            }
    }
    
  
    /**
     * This holds the map loaded by the last getInterfaceForDRBDRAlgo call. setDrBdr works on that
     * map and does nothing while it is null.
     */
    private Map<String,Set<InterfaceVO>> interfaceMap=null;
    

    
    /**
     * Getting interface for DRBDR Algo. Here interface for a subnet is the implied concept. So
     * get all the interfaces which belong to the same subnet.
     * 
     * @param audutegoingInterfaceVo
     *            InterfaceVO
     * @param activeRouter
     *            Router
     * @param topology
     *            Topology
     * @return Map
     */
    public Map getInterfaceForDRBDRAlgo(InterfaceVO audutegoingInterfaceVo, Router activeRouter, Topology topology){
    	// Subnet groups are added straight into the map the router returns, and it is also stored
    	// here for setDrBdr.
    	interfaceMap = activeRouter.getInterfaceMap();
    	
    	/* Local variable declaration */
    	Set<InterfaceVO> interfaceList = null;
        topology.getRouters();
        
        
        String subnet = "";
        String interfaceIp=null;
        int interfaceMask=0;
       
       
        interfaceIp = audutegoingInterfaceVo.getIp();
        
        // IPv6 is used only when the IPv4 string is empty. The first listed IPv6 address and its
        // mask are taken; with no addresses, the link-local address is used with mask 16.
        if(interfaceIp.equals("") && audutegoingInterfaceVo.getIpv6Info() != null)
        {
            
        	if(audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().size()==0)
                {
                    interfaceIp = audutegoingInterfaceVo.getIpv6Info().getLinkLocalAddress();
                    interfaceMask=16;
                }
                else
                {
                    interfaceIp =((IPV6AddressVO) audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
                    interfaceMask =((IPV6AddressVO) audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
                }
        	
        }
        
        if (interfaceIp != null && interfaceIp.trim() != "")
        {
            // Both the interface status and the protocol status must be "up", ignoring case.
            // Otherwise the interface is neither grouped nor given a new state.
            if ( audutegoingInterfaceVo.getStatus().equalsIgnoreCase("up")&&  audutegoingInterfaceVo.getProtocolStatus().equalsIgnoreCase("up"))
            {
              
                
                // A key containing a lowercase "s" counts as serial. Such a link is marked P2P and
                // never added to a subnet group, so it takes no part in the DR/BDR election. The
                // one exception is a frame-relay multipoint link, which falls through to the
                // subnet grouping below.
                if( audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1 && !(audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1 && audutegoingInterfaceVo.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") && audutegoingInterfaceVo.getFrameRelayLinkType()!=null && audutegoingInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))) // serial links other than frame-relay multipoint are point-to-point
                {
                     
                    if( audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1)
                    {
                        audutegoingInterfaceVo.setMstrState("P2P");
                        
                    }
               
                }
                else if(audutegoingInterfaceVo.getParentDevice() instanceof Router && (!"".equals(audutegoingInterfaceVo.getIp())  || audutegoingInterfaceVo.getIpv6Info()!=null))
                {
                    // A non-serial interface whose frame-relay OSPF link type contains "point" has
                    // its state cleared and is not grouped.
                    if ( audutegoingInterfaceVo.getMStrKey().indexOf("s") == -1 && audutegoingInterfaceVo.getFrameRelayOspfLinkType().contains("point")) 
                    {
                        
                        audutegoingInterfaceVo.setMstrState(null);
                    }
                    else
                    {
                        
                        // A priority of "0" marks the interface DROTHER, but it is still added to
                        // the subnet group below.
                        if(audutegoingInterfaceVo.getOspfnetwrkpriority().equals("0"))
                        {
                            audutegoingInterfaceVo.setMstrState("DROTHER");
                      
                        }
                        
                        
                        subnet = Validate.getNetwork(interfaceIp,audutegoingInterfaceVo.getSubnet());
                        if(subnet.equals("0.0.0.0") && audutegoingInterfaceVo.getIpv6Info()!=null) // finding the IPv6 network
                            {
                              subnet=Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(interfaceIp), interfaceMask), null);
                            }
                        
                        // Interfaces on the same subnet share one set under one key. An interface
                        // already in the set, by equals, is not added twice.
                        if (interfaceMap.containsKey(subnet))
                        {
                            interfaceList = interfaceMap.get(subnet);
                            interfaceList.add(audutegoingInterfaceVo);
                        
                        }
                        else
                        {
                            interfaceList = new HashSet<InterfaceVO>();
                            interfaceList.add(audutegoingInterfaceVo);                        
                            interfaceMap.put(subnet, interfaceList);
                     }
                    }
                }
                    
            }
            
        }
        
        
        // Sub-interfaces follow the same rules but are grouped only by their IPv4 address. Their
        // subnet key is trimmed before lookup and insert.
        for (String key:audutegoingInterfaceVo.getSubInfMap().keySet())
        {
         InterfaceVO subIntrfcVO = (InterfaceVO)audutegoingInterfaceVo.getSubInfMap().get(key);
         interfaceIp=subIntrfcVO.getIp();
        if (interfaceIp != null && interfaceIp.trim() != "")
        {
            if (subIntrfcVO.getStatus().equalsIgnoreCase("up")&& subIntrfcVO.getProtocolStatus().equalsIgnoreCase("up"))
            {
                if(subIntrfcVO.getMStrKey().indexOf("s") != -1 && !(subIntrfcVO.getMStrKey().indexOf("s") != -1 && subIntrfcVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") && subIntrfcVO.getFrameRelayLinkType()!=null && subIntrfcVO.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) ) // serial links other than frame-relay multipoint are point-to-point
                {
                     
                    if( subIntrfcVO.getMStrKey().indexOf("s") != -1)
                    {
                        subIntrfcVO.setMstrState("P2P");
                        
                    }
                    
                }
                else if(subIntrfcVO.getParentDevice() instanceof Router && !("").equals(subIntrfcVO.getIp()))
                {
                     
                    subnet = Validate.getNetwork(interfaceIp,subIntrfcVO.getSubnet());
                    
                    if(subIntrfcVO.getOspfnetwrkpriority().equals("0"))
                    {
                        subIntrfcVO.setMstrState("DROTHER");
                         
                    }
                    
                    if ( interfaceMap.containsKey(subnet.trim())) 
                    {
                        // The lookup uses the untrimmed key, while containsKey checked the trimmed
                        // one.
                        interfaceList = interfaceMap.get(subnet);
                        interfaceList.add(subIntrfcVO);
                        
                    } else 
                    {
                        interfaceList = new HashSet<InterfaceVO>();  
                        interfaceList.add(subIntrfcVO);
                        interfaceMap.put(subnet.trim(), interfaceList);
                        
                    }
                }
            }
        }
        }
        return interfaceMap;

        }
    
    
    
    
    /**
     * Setting DR and BDR. DR - Designated Router. Election of DR & BDR: the interface with the
     * highest priority becomes DR; if the priority is the same then the one with the highest
     * router id becomes DR.
     * 
     * If a DR already exists the existing DR remains DR and no new election is done, even if a
     * new interface priority becomes higher than the current one.
     * 
     * 
     * @param musdActiveRouter
     *            Router
     */
    public void setDrBdr(Router musdActiveRouter){
    	  
		  if (interfaceMap != null)
          {
		      // Election runs while holding the map's monitor, so other code synchronizing on the
		      // same map waits until every subnet is done.
		      synchronized (interfaceMap) 
		      {
                        if (interfaceMap != null && interfaceMap.keySet().size() > 0)
		            {
		                
	                    for (String key : interfaceMap.keySet())
	                    {   
	                        Set<InterfaceVO> interfaceSet = (Set<InterfaceVO>) interfaceMap.get(key);
	                        for(InterfaceVO vo:interfaceSet)
	                        {
	                            
	                        }
	                    }

	                    // start of electing DRBDR
	                    /* Local variable declaration */
	                    Set<InterfaceVO> aalAdjncyList = null;

	                    for (String key : interfaceMap.keySet())
	                    {
	                        aalAdjncyList = (Set<InterfaceVO>) interfaceMap.get(key);
	                        
	                        if(musdActiveRouter.getActiveInterface().getOspfnetwrkpriority() != "1")
	                        {
	                        electDR(aalAdjncyList,musdActiveRouter);
	                        for(InterfaceVO intf:aalAdjncyList)
	                        {
	                        	// After a fresh election, any DR whose numeric priority is below
	                        	// the active router's interface priority is demoted to BDR.
	                        	// Integer.parseInt throws NumberFormatException on a non-numeric
	                        	// priority string.
	                        	if("DR".equalsIgnoreCase(intf.getMstrState()) && Integer.parseInt(intf.getOspfnetwrkpriority()) < Integer.parseInt(musdActiveRouter.getActiveInterface().getOspfnetwrkpriority()))
	                        	{
	                        		intf.setMstrState("BDR");
	                        	}
	                        }
	                        }
	                        // Per subnet: DR and BDR both present marks everyone else DROTHER. A
	                        // DR without a BDR elects a BDR. A BDR without a DR promotes it and
	                        // elects a new BDR. Neither present elects a DR.
	                        if (isDR(aalAdjncyList))
	                        {
	                            if (isBDR(aalAdjncyList, false))
	                            {
	                            	electDROther(aalAdjncyList,musdActiveRouter);
	                            }

	                            else
	                            {
	                                // electing BDR
	                                electBDR(aalAdjncyList,musdActiveRouter);
	                            }

	                        }
	                        else
	                        {
	                            
	                            if (isBDR(aalAdjncyList, false))
	                            {
	                                
	                                // promote the BDR to DR, then elect a new BDR
	                                if(!isBDR(aalAdjncyList, true))
	                                    {
	                                    electBDR(aalAdjncyList,musdActiveRouter);
	                                    }
	                            }
	                            else
	                            {
	                                // electing DR
	                                electDR(aalAdjncyList,musdActiveRouter);
	                            }

	                        }
	                    }// For end
		            }
          }// if interfaceMap
          }

		
    }
    
    private void electDROther(Set<InterfaceVO> aalAdjncyList, Router musdActiveRouter)
    {
      InterfaceVO fstDRInt= null, secndDRInt = null;
      for(InterfaceVO audOutgoingInterface : aalAdjncyList)
        {
        // Any interface that is neither DR nor BDR, including one with a null state, becomes
        // DROTHER.
        if(!(audOutgoingInterface.getMstrState()!= null && (audOutgoingInterface.getMstrState().equalsIgnoreCase("DR") || audOutgoingInterface.getMstrState().equalsIgnoreCase("BDR"))))
        {  
            audOutgoingInterface.setMstrState("DROTHER");
          }
        else
        {
           if(audOutgoingInterface.getMstrState().equalsIgnoreCase("DR"))
               
           
           {
               if(fstDRInt == null)
                   fstDRInt = audOutgoingInterface;
               else
                   if(secndDRInt == null)
                    secndDRInt = audOutgoingInterface;
           }
        }
        }
        
        // Only the first two DRs met in iteration order are compared. The second is demoted only
        // when the first has the strictly smaller neighbour timestamp; otherwise both stay DR.
        if(fstDRInt != null&& secndDRInt!= null)
            if(fstDRInt.getOspfNberCretnTimestamp() < secndDRInt.getOspfNberCretnTimestamp())
                secndDRInt.setMstrState("DROTHER");
            
        
          

    }
    private Set<String> getMaxRouterId(Set<InterfaceVO> maxPriorityList)
    {
       
        Set<String> routerIdSet = new HashSet<String>();
        Router router = null;
        InterfaceVO maxInterfacePriority = null;
        Iterator<InterfaceVO> iter;
        String routerId = null;
        iter = maxPriorityList.iterator();
        while (iter.hasNext())
        {
            maxInterfacePriority = (InterfaceVO) iter.next();
            router = (Router) maxInterfacePriority.getParentDevice();
            // Interfaces with an empty process id, or with no router id for that process, add
            // nothing. Duplicate ids collapse, so the result may be smaller than the input or
            // empty.
            if (!("").equals(maxInterfacePriority.getMstrProcessId()))
                {
                    routerId = (String) router.getMpdProcessRouterIdMap().get(maxInterfacePriority.getMstrProcessId() );
                    if (routerId != null)
                    {
                        routerIdSet.add(routerId);
                    }
                }
            
        }
        return routerIdSet;
    }


    private InterfaceVO electBDR(Set aalAdjncyList, Router musdActiveRouter)
    {
        Iterator<InterfaceVO> iter;
        Map<String, Set> priorityMap;
        boolean drSet = false;
        Set<String> routerIdSet;
        InterfaceVO secondMaxInterface = null;
        priorityMap = getMaxPriority(aalAdjncyList);
        if (priorityMap.keySet() != null && priorityMap.keySet().size() > 0)
        {
            // Priority keys are Strings, so Collections.max compares them lexicographically. For
            // example, with keys "10" and "9" it returns "9".
            String maxPriority = Collections.max(priorityMap.keySet());
            Set<InterfaceVO> maxPriorityList = priorityMap.get(maxPriority);
            InterfaceVO maxInterfacePriority = null;
           
            if (maxPriorityList.size() == 1)
            {   
                // This is the same key set as above, so secondMaxPriority equals maxPriority and
                // the single top-priority interface is the only candidate.
                Set<String> secondMax = priorityMap.keySet();
                if (secondMax != null && secondMax.size() > 0)
                {
                    String secondMaxPriority = Collections.max(secondMax);
                    Set<InterfaceVO> secondPriorityList = priorityMap.get(secondMaxPriority);
                    routerIdSet = getMaxRouterId(secondPriorityList);
                    // Collections.max needs at least one element; an empty router id set throws
                    // NoSuchElementException here.
                    String maxRouterId = Collections.max(routerIdSet);
                    iter = secondPriorityList.iterator();
                    while (iter.hasNext())
                    {
                        maxInterfacePriority = (InterfaceVO) iter.next();
                        // The match uses the active router's process-to-router-id map, not the
                        // candidate's own parent router. Only an interface whose process id maps
                        // to the winning id in that map is marked.
                        String interfaceRouterId = (String) musdActiveRouter.getMpdProcessRouterIdMap()
                                .get(maxInterfacePriority.getMstrProcessId());
                        if (interfaceRouterId != null && interfaceRouterId.equals(maxRouterId))
                        {
                            maxInterfacePriority.setMstrState("BDR");
                            maxInterfacePriority.setMstrRouterId(maxRouterId);
                            return secondMaxInterface;
                        }
                    }

                }
            }
            else 
            {
               
                routerIdSet = getMaxRouterId(maxPriorityList);
                if (routerIdSet.size() > 0)
                {
                   
                    String maxRouterId = (String) Collections.max(routerIdSet);
                    
                    for (iter = maxPriorityList.iterator(); iter.hasNext();)
                    {   
                        maxInterfacePriority = (InterfaceVO) iter.next();
                        if(maxInterfacePriority.getMstrProcessId()!=null)
                        {
                        String interfaceRouterId = (String) musdActiveRouter.getMpdProcessRouterIdMap()
                                .get(maxInterfacePriority.getMstrProcessId());
                        
                        if (interfaceRouterId != null && maxRouterId!=null && interfaceRouterId.equals(maxRouterId))
                        {   
                            // This scans every subnet held in interfaceMap, not only the current
                            // one. If no DR exists anywhere, the top router id is dropped, so the
                            // BDR goes to the next-highest id.
                            for (String key : interfaceMap.keySet())
                            {   
                                if (isDR((Set<InterfaceVO>) interfaceMap.get(key)))
                                {   
                                    drSet = true;
                                    break;
                                }
                            
                            }
                            if (drSet == false)
                            {   
                                
                                routerIdSet.remove(maxRouterId);
                                
                            }
                            // If removing the top id leaves the set empty, maxRouterId keeps the
                            // removed id and the loop goes on to the next candidate.
                            if (routerIdSet != null && routerIdSet.size() != 0)
                            {    
                             String newRoutId = Collections.max(routerIdSet);
                             maxRouterId = newRoutId;
                              break;
                            }
                        }
                    }
                    }
                    
                    // Only the first interface whose router id matches becomes BDR; any other
                    // interface with the same id is left unchanged.
                    for (iter = maxPriorityList.iterator(); iter.hasNext();)
                    {   
                        maxInterfacePriority = (InterfaceVO) iter.next();
                        String interfaceRouterId = (String) musdActiveRouter.getMpdProcessRouterIdMap()
                                .get(maxInterfacePriority.getMstrProcessId());
                        if (interfaceRouterId != null && maxRouterId!=null && interfaceRouterId.equals(maxRouterId))
                        {    
                            maxInterfacePriority.setMstrState("BDR");
                            maxInterfacePriority.setMstrRouterId(maxRouterId);
                            break;
                        }
                    }

                }

            }
        }

        return secondMaxInterface;

    }

    /**
     * Elects the DR among the interfaces with the highest priority; on equal priority the one
     * with the highest router id wins.
     */
    private void electDR(Set interfaceVoSet, Router musdActiveRouter){
    InterfaceVO secondMaxInterface = null;
   
    Map<String, Set> priorityMap;
    priorityMap = getMaxPriority(interfaceVoSet);
    String maxPriority;
	
    
    if (priorityMap.keySet().size() > 0)
    { 
    	   maxPriority = Collections.max(priorityMap.keySet());
	    Set<InterfaceVO> maxPriorityList = priorityMap.get(maxPriority);
	    InterfaceVO maxInterfacePriority = null;
	    Iterator<InterfaceVO> iter;

	    // With a single top-priority interface, it becomes DR without any router id comparison.
	    // Its router id comes from its own parent router's process map.
	    if (maxPriorityList.size() == 1)
	    {   
                
                Set<String> routerIdSet = getMaxRouterId(maxPriorityList);
                Object[] routerId = routerIdSet.toArray();
                if (routerIdSet.size() > 0)
                {    
                   int k=0;
                   for (iter = maxPriorityList.iterator(); iter.hasNext();)
	           {
                        maxInterfacePriority = (InterfaceVO) iter.next();
	                maxInterfacePriority.setMstrRouterId(routerId[k].toString());
                        maxInterfacePriority.setMstrState("DR");
                        k++;
                   }
                }
	    }
	    else
	    {
                Set<String> routerIdSet = getMaxRouterId(maxPriorityList);
                if (routerIdSet.size() > 0)
                {
                   String maxRouterId = Collections.max(routerIdSet);
                   for (iter = maxPriorityList.iterator(); iter.hasNext();)
	           {
	               maxInterfacePriority = (InterfaceVO) iter.next();
	               String interfaceRouterId = (String) musdActiveRouter.getMpdProcessRouterIdMap()
	                       .get(maxInterfacePriority.getMstrProcessId());
	               // On a priority tie, the winner is the interface whose id in the active
	               // router's map equals the highest id. The method stops at the first match.
	               if (interfaceRouterId != null && interfaceRouterId.equals(maxRouterId))
	               {
	                   maxInterfacePriority.setMstrState("DR");
	                   maxInterfacePriority.setMstrRouterId(maxRouterId);
	                   return;
	               }
	
	           }
                }
	    }

		}
	}

	/**
	 * Returns true if one of the interfaces is already in state DR.
	 */
	private boolean isDR(Set<InterfaceVO> aalAdjncyList){
		InterfaceVO interfaceVO = null;
		String astrOugoingState = null;
		String astrConnectedState = null;
		
		for (Iterator<InterfaceVO> iter = aalAdjncyList.iterator(); iter.hasNext();)
		{   
		    interfaceVO = (InterfaceVO) iter.next();
 		    astrOugoingState = interfaceVO.getMstrState();
	          
		    if (astrOugoingState != null && astrOugoingState.equalsIgnoreCase("DR"))
		   
		    return true;
		
		    
		}

		return false;
    }
	
	/**
	 * Returns true if one of the interfaces is in state BDR. When bdrToDr is set, the first BDR
	 * found is promoted to DR and false is returned.
	 */
	private boolean isBDR(Set<InterfaceVO> aalAdjncyList, boolean bdrToDr){
		InterfaceVO interfaceVO = null;
		String astrOugoingState = null;
		
		for (Iterator<InterfaceVO> iter = aalAdjncyList.iterator(); iter.hasNext();) {
			
			 interfaceVO =(InterfaceVO)iter.next();
			     astrOugoingState = interfaceVO.getMstrState();
			     // Only the first BDR found is reported or promoted; any later BDR in the set is
			     // left as is.
			     if(astrOugoingState!=null && astrOugoingState.equalsIgnoreCase("BDR")){
					if(bdrToDr){
						interfaceVO.setMstrState("DR");
						return false;
					}
					return true;
				}
	    }
	    return false;
	}


    private Map getMaxPriority(Set<InterfaceVO> interfaceVoSet)
    {
        Map<String, Set> priorityMap = new HashMap<String, Set>();
        Set<InterfaceVO> priorityInterfaceList = null;
        for (InterfaceVO interfaceVo : interfaceVoSet)
        {   
            // Interfaces already in state DR are left out, so a DR is never re-elected as DR or
            // BDR. A BDR is still grouped and stays a candidate.
            if(!(interfaceVo.getMstrState() != null && (interfaceVo.getMstrState().equalsIgnoreCase("DR") )))
            {
            // Grouping is by the raw priority string, so "1" and "01" form separate groups.
            if (priorityMap.containsKey(interfaceVo.getOspfnetwrkpriority()))
            {   
                priorityInterfaceList = (Set) priorityMap.get(interfaceVo.getOspfnetwrkpriority());
                priorityInterfaceList.add(interfaceVo);
            }        
            else
            {
                priorityInterfaceList = new HashSet<InterfaceVO>();
                priorityInterfaceList.add(interfaceVo);
                priorityMap.put(interfaceVo.getOspfnetwrkpriority(), priorityInterfaceList);
            }
            }
        }
        return priorityMap;
    }

    /**
     * Checking the priority in the map. If the map is empty then this function returns 'same'.
     * Else the first key is compared with nextPrty: if it is equal this function returns 'same',
     * if nextPrty is greater it returns 'max', otherwise null.
     * 
     * @param maxPriorityMap
     *            Map
     * @param nextPrty
     *            int
     * @return String
     */
    private String checkMaxPriority(Map maxPriorityMap, int nextPrty)
    {
        /* Local Variable Declaration */
        Iterator itr = null;
        String checkPrty = null;
        int existPrority = 0;

        // An empty map yields "same". Otherwise only the first key in HashMap iteration order is
        // parsed and compared: equal gives "same", higher nextPrty gives "max", lower gives null.
        if (maxPriorityMap.size() == 0)
        {
            checkPrty = "same";
        }
        else
        {
            itr = maxPriorityMap.keySet().iterator();
            if (itr.hasNext())
            {   
                existPrority = Integer.parseInt(itr.next().toString());
                if (existPrority == nextPrty)
                {   
                    checkPrty = "same";
                }
                else if (nextPrty > existPrority)
                {   
                    checkPrty = "max";
                }
            }
        }
        return checkPrty;
    }

    /*
     * Condition for an area border router: area 0 should be present and at least one other area
     * should connect with this router
     */

    public boolean isABR(Map ougoingOspfProcessMap)
    {
        for(Object outAreaKey : ougoingOspfProcessMap.keySet())
        {
            // The ABR flag needs area "0" plus at least one more key. For example, keys {"0","1"}
            // return true, while {"1","2"} and {"0"} return false.
            if(outAreaKey.toString().equals("0") && ougoingOspfProcessMap.keySet().size()>1)
            {
                isADR=true;
            }
            // This compares the key object itself with "0", so a non-String key whose text is "0"
            // still counts as another area.
            if(!outAreaKey.equals("0"))
            {
                isMultipleArea=true;
            }
        }
        
        // Both flags are fields and are never reset, so once set they stay true for later calls on
        // this instance.
        if(isADR && isMultipleArea)
        {
            return true;
        }
        else
        {
            return false;
        }   
    }
    
}
