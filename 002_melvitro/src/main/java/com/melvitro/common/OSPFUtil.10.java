package com.melvitro.common;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfDatabaseVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the OSPF link-state database for a router and binds OSPF network statements to the
 * router's interfaces.
 */
public class OSPFUtil  implements Serializable{
    
    
/* Builds the LSA database by walking the OSPF adjacencies outward from the active router, up to five hops deep. */
public Set<OspfDatabaseVO> addSummaryLSA(Router activeRouter){
    
    Map processMap=activeRouter.getMpdOspfMap();
    Set apdOspfAreaKeys=processMap.keySet();
    Object[] processKeys=apdOspfAreaKeys.toArray();
    InterfaceVO ausdConnectedInterface=null;
    OspfVO ausdOspfVO=null;
    String astrState=null;
    int adjcntNbrCount=0;
    int seriaNbrCount=0;
    Set<OspfDatabaseVO> databaseLst=new HashSet<OspfDatabaseVO>();
    Map<String,OspfDatabaseVO> dataMap=new HashMap<String, OspfDatabaseVO>();
    Map<String,InterfaceVO> visitedRouter=new HashMap<String, InterfaceVO>();
    List<String> treelst=new ArrayList<String>();
   
    int activeInterCount=0;
    Map areaMap=null;
    String areaId=null;
    List ausdActiveList=null;
    ArrayList areaList=null;
    areaId=null;
    boolean backbone=false;
    boolean isNebr=false;
    for(int i=0;i<processKeys.length;i++)
    {
       processMap=activeRouter.getMpdOspfMap();
       areaList=(ArrayList)processMap.get(processKeys[i]);
       ausdActiveList=null;
       int linkCount=0;
        String RouterId="";
        for(Object areaObj:areaList)
        {
            areaMap=(HashMap)areaObj;
            for(Object areaKeyObj:areaMap.keySet())
            {
                
              areaId=areaKeyObj.toString();
              ausdOspfVO=(OspfVO)areaMap.get(areaId);
              // Only the dataMap entries this call adds matter here. Its returned list is replaced
              // by the adjacency table below, or left unused when the area has no OspfVO.
              ausdActiveList=addRouter(activeRouter, dataMap, processKeys[i].toString());
              if(ausdOspfVO!=null)
              {
                  ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
               addNLSA(activeRouter,dataMap);
               
              for(int j=0;j<ausdActiveList.size();j++)
              {
                 OspfAdjacentTable ausdOspfAdjacentTable=(OspfAdjacentTable)ausdActiveList.get(j);  
                 InterfaceVO  ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();  
                 ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                 // Adjacencies whose far end is not a Router are not followed.
                 if(ausdConnectedInterface.getParentDevice() instanceof Router)
                 {
                  // No router is marked as visited. A router reached by several paths, including
                  // the start router through its neighbors' adjacencies, is processed each time.
                  // The dataMap keys keep one entry per key, and the last visit wins.
                  Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                  
                   // The neighbor's areas are read under the process id of the connected
                   // interface, not the active router's process, so each hop follows the
                   // neighbor's own process. The neighbor must have an area list stored under that
                   // id.
                   List peerAreaList=(ArrayList)connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                   for(Object peerAreaObj:peerAreaList)
                   {
                     HashMap peerAreaMap=(HashMap)peerAreaObj;
                    for(Object peerAreaKeyObj:peerAreaMap.keySet())
                    {
                      areaId=peerAreaKeyObj.toString();
                      ausdOspfVO=(OspfVO)peerAreaMap.get(areaId);
                      ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                      if(ausdOspfVO!=null){
                       ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                       addNLSA(connectedRouter,dataMap);
                       if(ausdActiveList.size()>0  ){
                       for(int k=0;k<ausdActiveList.size();k++)
                       {
                         ausdOspfAdjacentTable=(OspfAdjacentTable)ausdActiveList.get(k);  
                         ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();
                         ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                         if(ausdConnectedInterface.getParentDevice() instanceof Router)
                         {
                           connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                            List subPeerAreaList=(ArrayList)connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                            for(Object subPeerAreaObj:subPeerAreaList)
                            {
                              HashMap subPeerAreaMap=(HashMap)subPeerAreaObj;
                              for(Object subPeerAreaKeyObj:subPeerAreaMap.keySet())
                              {
                                areaId=subPeerAreaKeyObj.toString();
                                ausdOspfVO=(OspfVO)subPeerAreaMap.get(areaId);
                                ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                                if(ausdOspfVO!=null) 
                                {
                                 ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                                 addNLSA(connectedRouter,dataMap);
                                 if(ausdActiveList.size()>0)
                                 {
                                  for(Object adjObj:ausdActiveList)
                                  {
                                   ausdOspfAdjacentTable=(OspfAdjacentTable)adjObj; 
                                   ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();
                                   ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                                   if(ausdConnectedInterface.getParentDevice() instanceof Router)
                                   {
                                    connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                                    List deepPeerAreaList=(ArrayList)connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                                    for(Object deepPeerAreaObj:deepPeerAreaList)
                                    {
                                      
                                      HashMap deepPeerAreaMap=(HashMap)deepPeerAreaObj;
                                       for(Object deepPeerAreaKeyObj:deepPeerAreaMap.keySet())
                                       {
                                         areaId=deepPeerAreaKeyObj.toString();
                                         ausdOspfVO=(OspfVO)deepPeerAreaMap.get(areaId);
                                       ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                                      if(ausdOspfVO!=null)
                                      {
                                      ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                                      addNLSA(connectedRouter,dataMap);
                                      if(ausdActiveList.size()>0)
                                      {
                                        for(Object adjObj2:ausdActiveList)
                                      {
                                      ausdOspfAdjacentTable=(OspfAdjacentTable)adjObj2; 
                                      ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();
                                      ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                                      if(ausdConnectedInterface.getParentDevice() instanceof Router)
                                      {
                                       connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                                       List deeperPeerAreaList=(ArrayList)connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                                       for(Object deeperPeerAreaObj:deeperPeerAreaList)
                                       {
                                         HashMap deeperPeerAreaMap=(HashMap)deeperPeerAreaObj;
                                         for(Object deeperPeerAreaKeyObj:deeperPeerAreaMap.keySet())
                                         {
                                           areaId=deeperPeerAreaKeyObj.toString();
                                           ausdOspfVO=(OspfVO)deeperPeerAreaMap.get(areaId); 
                                           ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                                         if(ausdOspfVO!=null)
                                         {  
                                          ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                                          addNLSA(connectedRouter,dataMap);
                                          if(ausdActiveList.size()>0)
                                          {
                                            for(Object adjObj3:ausdActiveList)
                                          {
                                          ausdOspfAdjacentTable=(OspfAdjacentTable)adjObj3; 
                                          ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();
                                          ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                                          if(ausdConnectedInterface.getParentDevice() instanceof Router)
                                          {
                                           // Routers found at this fifth hop get their LSAs added,
                                           // but their adjacencies are not followed any further.
                                           connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                                           List deepestPeerAreaList=(ArrayList)connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                                           for(Object deepestPeerAreaObj:deepestPeerAreaList)
                                           {
                                            HashMap deepestPeerAreaMap=(HashMap)deepestPeerAreaObj;
                                            for(Object deepestPeerAreaKeyObj:deepestPeerAreaMap.keySet())
                                            {
                                             areaId=deepestPeerAreaKeyObj.toString();
                                             ausdOspfVO=(OspfVO)deepestPeerAreaMap.get(areaId);
                                             ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                                             ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                                             addNLSA(connectedRouter,dataMap);
                                            if(ausdActiveList.size()>0)
                                            {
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
              }
              }
            }
        }
    }
    // Only the dataMap values are returned, so the result holds at most one LSA per key.
    Set<OspfDatabaseVO> temp=new HashSet<OspfDatabaseVO>();
    for(String object :dataMap.keySet())
    {
      temp.add(dataMap.get(object));
    }
    databaseLst.addAll(temp);
    return databaseLst;
}
/* Adds the summary LSAs (for routers spanning several areas) and the router LSA of the given router to the database. */
private List addRouter(Router router,Map<String,OspfDatabaseVO> dataMap,String processId)
{
 Map processMap=router.getMpdOspfMap();
 // processId must map to a list of area maps on this router, and every area key must map to a
 // non-null OspfVO.
 List areaList=(ArrayList)processMap.get(processId);
 OspfVO ausdOspfVO=null;
 List ausdActiveList=null;
 int linkCount=0;
 String RouterId="";
 for(int k=0;k<areaList.size();k++)
 {
   Map areaMap=(HashMap)areaList.get(k);
   InterfaceVO tempOutgoingIntVO=null;
   InterfaceVO tempConnectedVO=null;
    for(Object object:areaMap.keySet())
    {
     
     String areaId=object.toString();
     ausdOspfVO=(OspfVO)areaMap.get(areaId);
     ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
     // Summary LSAs are produced only when this area map holds more than one area id. Every port
     // whose area id matches, ignoring case, gets one, whatever its status.
     if(areaMap.keySet().size()>1){
      for(Object key:router.getPorts().keySet())
      {
        InterfaceVO ausdActiveInterface=(InterfaceVO)router.getPorts().get(key);
        if(ausdActiveInterface.getMstrAreaId()!=null&&ausdActiveInterface.getMstrAreaId().equalsIgnoreCase(areaId))
        {
          String linkId=null;
         OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
         ospfDatabaseVO.setAdvRouter((String)router.getMpdProcessRouterIdMap().get(processId));
         ospfDatabaseVO.setAge(router.age);
         ospfDatabaseVO.setAreaId(areaId);
         ospfDatabaseVO.setLink(43);
         linkId=Validate.getNetwork(ausdActiveInterface.getIp(), ausdActiveInterface.getSubnet());
         ospfDatabaseVO.setLinkId(linkId);
         ospfDatabaseVO.setRouterId((String)router.getMpdProcessRouterIdMap().get(processId));
         ospfDatabaseVO.setType("SLSA");
         // The key is the network plus the area id, so the same network in the same area yields
         // one entry and a later visit replaces it.
         String mapkey=Validate.getNetwork(ausdActiveInterface.getIp(), ausdActiveInterface.getSubnet())+areaId;
         dataMap.put(mapkey, ospfDatabaseVO);
        }
      }
    }
                  for(Object key:router.getPorts().keySet())
                  {
                   InterfaceVO ausdActiveInterface=(InterfaceVO)router.getPorts().get(key);
                   if(ausdActiveInterface.getMstrAreaId()!=null)
                   {
                   // A port counts only when status and protocol status are both "up", in any
                   // case, and its area and process ids match exactly. The area match here is
                   // case-sensitive, unlike the summary pass above.
                   if(ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up")&&ausdActiveInterface.getStatus().equalsIgnoreCase("up")&&ausdActiveInterface.getMstrAreaId().equals(areaId)&&ausdActiveInterface.getMstrProcessId().equals(processId))
                  {
                      // A serial port with an OSPF neighbor counts as two links, and every other
                      // qualifying port as one. With linkCount at zero, an area with one up
                      // Ethernet port and one up serial port with a neighbor gives 1 + 2 = 3.
                      if(ausdActiveInterface.getType()=='s')
                      {
                       if(ausdActiveInterface.isOspfNeighbor())   
                       {
                        linkCount+=2;
                       }else
                       {
                       linkCount+=1;
                       }
                      }else 
                      {
                       linkCount+=1;
                      }
                   }
               }
                  }
                  
                   RouterId=(String)router.getMpdProcessRouterIdMap().get(processId);
                   OspfDatabaseVO  ospfDatabaseVO=new OspfDatabaseVO();
                   ospfDatabaseVO.setAdvRouter(RouterId);
                   ospfDatabaseVO.setAge(router.age);
                   ospfDatabaseVO.setAreaId(areaId);
                   ospfDatabaseVO.setCount(0);
                   ospfDatabaseVO.setLinkId(RouterId);
                   ospfDatabaseVO.setRouterId(RouterId);
                   ospfDatabaseVO.setLink(linkCount);
                   ospfDatabaseVO.setType("RLSA");
                   ospfDatabaseVO.setRoute(router);
                   // There is one router LSA per router id and area; repeated visits during the
                   // walk replace the entry and refresh its age.
                   dataMap.put(RouterId+"/"+areaId, ospfDatabaseVO);
    }
   }
       // Returns the adjacency table of the last area read, or null when the process has no area
       // maps.
       return ausdActiveList;
 }

 /**
  * Records an OSPF network statement for the area given in astrDeviceCommand[5] under this
  * process. It creates the area entry if no area map holds it yet, and calls setAreaId in every
  * branch.
  */
 private void setIpOspf(String[] astrDeviceCommand,String mstrNetworkAdress,String processId,String ipAddress,String mask,Router musdActiveRouter,InterfaceVO activeInterface,Topology topology)
  {	
    String previousRouterId=null;
    // processId must already map to an area list on the router.
    ArrayList ospfAreaArrList=(ArrayList)musdActiveRouter.getMpdOspfMap().get(processId);
    int areListSize=ospfAreaArrList.size();
    Map ospfAreaMap=null;
    boolean isExist=false;
    OspfVO musdOspfVO=new OspfVO();
    if(areListSize!=0)
    {
      for(int i=0;i<areListSize;i++)
      {
         ospfAreaMap=(HashMap)ospfAreaArrList.get(i);
         // astrDeviceCommand[5] is the area id, so the array needs at least six entries. The
         // search stops at the first map holding that area.
         musdOspfVO=(OspfVO)ospfAreaMap.get(astrDeviceCommand[5]);
         if(musdOspfVO!=null)
         {
            isExist=true;
            break;
         }else
         {
            isExist=false;    
         }
      }
      if(isExist)
      {
         // An existing area keeps its creation time; only the router id, process id and network
         // table are updated.
         musdOspfVO.setMstrRouterId((String)musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
         musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
         musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+mask, mstrNetworkAdress);
         ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
         setAreaId(musdActiveRouter,ipAddress,mask,astrDeviceCommand[5],musdActiveRouter.getMstrOspfProcessId(),topology);  
         return;
      }else
      {    
    setAreaId(musdActiveRouter,ipAddress,mask,astrDeviceCommand[5],musdActiveRouter.getMstrOspfProcessId(),topology); 
        musdOspfVO=new OspfVO();
        musdOspfVO.setOspfAreaCreationTime(getDate());
        musdOspfVO.setMstrRouterId((String)musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
        musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
        musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+mask, mstrNetworkAdress);
        // When no map holds the area, the new OspfVO goes into the last area map scanned rather
        // than a new one. So one map can hold several area ids, and addRouter emits summary LSAs
        // only for such maps.
        ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
        return;
      }
    }else
    {
     setAreaId(musdActiveRouter,ipAddress,mask,astrDeviceCommand[5],musdActiveRouter.getMstrOspfProcessId(),topology); 
     // With no area maps yet under this process, a new map is created and appended to the list.
     ospfAreaMap=new HashMap();
     musdOspfVO=new OspfVO();
     musdOspfVO.setOspfAreaCreationTime(getDate());
     musdOspfVO.setMstrRouterId((String)musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
     musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
     musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+mask, mstrNetworkAdress);
     ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
     ospfAreaArrList.add(ospfAreaMap);
     return;
    }
  }

 /**
  * Calls ospfTopologyConverse on each interface whose network under mstrNetworkMask equals the
  * network of mstrNetworkIp under the same mask. The interface's own subnet is not used; the
  * statement's mask decides the match.
  */
 private void getIpTopplogy(String mstrNetworkIp,String mstrNetworkMask,Router musdActiveRouter)
 {
   Set keys=musdActiveRouter.getPorts().keySet();
   Object[] ospfKeys=keys.toArray();
   String mstrInterfaceNetId=null;
   String mstrNetworkId=null; 
   InterfaceVO subInterface;
   for(int i=0;i<ospfKeys.length;i++)
   {
       InterfaceVO audutegoingInterfaceVo=musdActiveRouter.getPorts(ospfKeys[i].toString());
       {
          // A port with no IP is checked through its sub-interfaces, and null sub-interface
          // entries are skipped. A port that has an IP never has its sub-interfaces checked.
          if(audutegoingInterfaceVo.getIp()==null||audutegoingInterfaceVo.getIp().isEmpty())
          {
              
              for(String key:audutegoingInterfaceVo.getSubInfMap().keySet())
              {
                subInterface=(InterfaceVO)audutegoingInterfaceVo.getSubInfMap().get(key);
                if(subInterface!=null)
                {
                    mstrInterfaceNetId=Validate.getNetwork(subInterface.getIp(),mstrNetworkMask);
                    mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
                    if(mstrInterfaceNetId.equals(mstrNetworkId))
                    {
                        // For a sub-interface, the parent port is passed to ospfTopologyConverse,
                        // while getIpNeighbor passes the sub-interface itself.
                        subInterface.ospfTopologyConverse(audutegoingInterfaceVo);
                    }
                }
              }
          }else
          {
           mstrInterfaceNetId=Validate.getNetwork(audutegoingInterfaceVo.getIp(),mstrNetworkMask);
           mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
          if(mstrInterfaceNetId.equals(mstrNetworkId))
          {
             audutegoingInterfaceVo.ospfTopologyConverse(audutegoingInterfaceVo);
         }
        }
       }
    }
  }
 
    /**
     * Uses the same network matching as getIpTopplogy, but calls ospfAdjcentConverse on each
     * matching port or sub-interface with itself as the argument.
     */
    private void getIpNeighbor(String mstrNetworkIp,String mstrNetworkMask,Router musdActiveRouter)
    {
        
      
       Set keys=musdActiveRouter.getPorts().keySet();
       Object[] ospfKeys=keys.toArray();
       String mstrInterfaceNetId=null;
       String mstrNetworkId=null;
       InterfaceVO subInterface;
       for(int i=0;i<ospfKeys.length;i++)
       {
           InterfaceVO audutegoingInterfaceVo=musdActiveRouter.getPorts(ospfKeys[i].toString());
           if(audutegoingInterfaceVo.getIp()==null||audutegoingInterfaceVo.getIp().isEmpty())
          {
              for(String key:audutegoingInterfaceVo.getSubInfMap().keySet())
              {
                subInterface=(InterfaceVO)audutegoingInterfaceVo.getSubInfMap().get(key);
                if(subInterface!=null)
                {
                    mstrInterfaceNetId=Validate.getNetwork(subInterface.getIp(),mstrNetworkMask);
                    mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
                    if(mstrInterfaceNetId.equals(mstrNetworkId))
                    {
                        subInterface.ospfAdjcentConverse(subInterface);
                    }
                }
              }
          }else
          {   
           mstrInterfaceNetId=Validate.getNetwork(audutegoingInterfaceVo.getIp(),mstrNetworkMask);
           mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
          if(mstrInterfaceNetId.equals(mstrNetworkId))
          {
             audutegoingInterfaceVo.ospfAdjcentConverse(audutegoingInterfaceVo);
          }
         }
        }
       
    }
    
 
  
    
}
