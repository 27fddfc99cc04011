package com.melvitro.vo;
import com.melvitro.common.PingUtil;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Interface value object. Only eigrpNeighborConverge is shown here; it builds EIGRP adjacencies
 * between this interface and the interfaces it is linked to in the topology.
 */
public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {

    private static final Logger LOGGER = Logger.getLogger(InterfaceVO.class.getName());
    private Topology topology;
  /**
   * Forms or refreshes EIGRP adjacencies for AS astrAsn on every connected router, updates hello
   * traffic counters, then runs eigrpTopologyConverge. Every exception is caught and logged, so
   * callers never receive one from this body despite the throws clause.
   */
  public void eigrpNeighborConverge(String astrAsn) throws Exception{
    	
    	try{    		
    		ArrayList<InterfaceVO> alConnectedInterfaces = Validate.getAllConnectedDevices(this,topology);   
    		// The parent device must be a Router. Otherwise the cast throws, the outer catch logs
    		// it, and topology convergence does not run.
    		HashMap<String, EigrpTrafficVO> eigrpTrafficVoMap=((Router)getParentDevice()).getEigrpTrafficMap();
    		EigrpTrafficVO eigrpTrafficVo=null;
    		// The send counter rises once per call, however many neighbors are found. A failure
    		// here is only logged, and neighbor processing still continues.
    		try{
    			if(eigrpTrafficVoMap.containsKey(astrAsn))
    				eigrpTrafficVo=eigrpTrafficVoMap.get(astrAsn);
    			else{
    				// An AS with no traffic entry yet starts from zero counters.
    				eigrpTrafficVo=new EigrpTrafficVO(0, 0, 0);
    				eigrpTrafficVoMap.put(astrAsn, eigrpTrafficVo);
    			}
    			eigrpTrafficVo.setMnSend(eigrpTrafficVo.getMnSend()+1);
    		}catch (Exception e) {LOGGER.error(e+e.getMessage());}	
    		if(alConnectedInterfaces!=null && alConnectedInterfaces.size()!=0){
    			for(int nLoopConnectedIndex=0;nLoopConnectedIndex<alConnectedInterfaces.size();nLoopConnectedIndex++){
    				InterfaceVO udConnectedInterface=alConnectedInterfaces.get(nLoopConnectedIndex);
    				
    				/* ###########  Access List Validation ########*/
    				
    				Boolean isRechableNeighbor = true;
    				
    				
    				if(udConnectedInterface.getIp()!=""){ // Ip should not be empty.
    					// The connected router's non-IPv6 access list takes precedence. This
    					// router's own list is consulted only when the peer is not a router or has
    					// no such list.
    					if(udConnectedInterface.getParentDevice() instanceof Router && ((Router) udConnectedInterface.getParentDevice()).getApdAccessList() != null  && !((Router) udConnectedInterface.getParentDevice()).getApdAccessList().isEmpty() && !((Router) udConnectedInterface.getParentDevice()).getMstrAccessListType().equalsIgnoreCase("IPV6")){// Connected router has a non-IPv6 access list.
    						ArrayList<InterfaceVO> arrLst= new ArrayList<InterfaceVO>();					
    						arrLst.add(udConnectedInterface);
    						Iterator itr = ((Router) udConnectedInterface.getParentDevice()).getApdAccessList().keySet().iterator();	
    						String key = null;
    						ArrayList aalAccessList=null;
    						while(itr.hasNext())
    						{    							 
    							key = itr.next().toString();
    							aalAccessList = ((ArrayList)((Router) udConnectedInterface.getParentDevice()).getApdAccessList().get(key));

    							for(int k=0; k<aalAccessList.size(); k++)
    							{
    								Access_listVO ausdAccess_listVO = ((Access_listVO)aalAccessList.get(k));
    								// Ping is checked from the peer's IP toward this interface.
    								// Each entry overwrites isRechableNeighbor, so the last entry
    								// evaluated decides the result.
    								isRechableNeighbor = PingUtil.blockPingThroughACL(arrLst,udConnectedInterface.getIp(), getIp(), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology);								
    							}
    						}
    						
    					}
    					else if(((Router) getParentDevice()).getApdAccessList() != null  && !((Router) getParentDevice()).getApdAccessList().isEmpty() && !((Router) getParentDevice()).getMstrAccessListType().equalsIgnoreCase("IPV6")){
    						ArrayList<InterfaceVO> arrLst= new ArrayList<InterfaceVO>();					
    						arrLst.add(this);
    						Iterator itr = ((Router) getParentDevice()).getApdAccessList().keySet().iterator();	
    						String key = null;
    						ArrayList aalAccessList=null;
    						while(itr.hasNext())
    						{    							 
    							key = itr.next().toString();
    							aalAccessList = ((ArrayList)((Router) getParentDevice()).getApdAccessList().get(key));

    							for(int k=0; k<aalAccessList.size(); k++)
    							{
    								Access_listVO ausdAccess_listVO = ((Access_listVO)aalAccessList.get(k));
    								// Here the direction is reversed, from this interface toward
    								// the peer.
    								isRechableNeighbor = PingUtil.blockPingThroughACL(arrLst,getIp(),udConnectedInterface.getIp(), ausdAccess_listVO.getMaTcp(), new HashSet<>(), new ArrayList<>(), topology);									
    							}
    						}			
    					}
    					
    				}
    				
    				
    				
    				if(isRechableNeighbor){					
    					// Frame relay peers also need matching subnets, a broadcast-capable peer,
    					// and frame relay maps on both sides that name each other's IP.
    					if(udConnectedInterface!=null && udConnectedInterface.getMstrTechnology()!=null && udConnectedInterface.getMstrTechnology().equals("framerelay")){					
    						InterfaceVO audinterfaceVOParent = null;
    						
    						
    						/**Find the parent interface**/
    						if(udConnectedInterface.getParentInterfaceVO()!=null){					
    							// A subinterface holds no frame relay map of its own, so its
    							// parent interface's map is used.
    							audinterfaceVOParent= udConnectedInterface.getParentInterfaceVO();
    						}else{
    							audinterfaceVOParent= udConnectedInterface;
    						}
    						
    						
    						/**Find the parent interface**/
    						InterfaceVO thisinterfaceVOParent = null;
    						if(this.getParentInterfaceVO()!=null){					
    							thisinterfaceVOParent= this.getParentInterfaceVO();
    						}else{
    							thisinterfaceVOParent= this;
    						}
    						
    						if(udConnectedInterface.getIp()!=null && 
    								!udConnectedInterface.getIp().trim().equals("")){
    							if(Validate.getNetwork(udConnectedInterface.getIp(), udConnectedInterface.getSubnet()).equals(Validate.getNetwork(getIp(), this.getSubnet()))
    									&& Validate.isBroadcast(udConnectedInterface) 
    									&& audinterfaceVOParent.getMalFrameRelayMape().containsKey(this.getIp()) 
    									&& thisinterfaceVOParent.getMalFrameRelayMape().containsKey(udConnectedInterface.getIp())){
    								Device udConnectedDevice=udConnectedInterface.getParentDevice();


    								/**Connected Device is Router**/
    								if(udConnectedDevice instanceof Router){
    									Router udConnectedRouter=(Router)udConnectedDevice;
    									// Passive lists are keyed by AS. A null list means no
    									// passive interfaces for that AS on that router.
    									ArrayList<InterfaceVO> alPassive = (ArrayList) ((Router)getParentDevice()).getEigrpPassiveMap().get(astrAsn);
										ArrayList<InterfaceVO> alConnectedPassive = (ArrayList) udConnectedRouter.getEigrpPassiveMap().get(astrAsn);
    									HashMap<String, EigrpVO> mapEigrp=udConnectedRouter.getMapEigrp();
    									EigrpVO udConnectedEigrpVo=mapEigrp.get(astrAsn);

    									/**Check Eigrp is configured and neither interface is passive**/
    									if(udConnectedEigrpVo!=null &&
												(alPassive == null || !alPassive.contains(this)) &&
												(alConnectedPassive == null || !alConnectedPassive.contains(udConnectedInterface))){
    										// The peer's received counter rises for each peer that
    										// passes the passive and configuration checks, before
    										// any network statement is matched.
    										try{
	    										HashMap<String, EigrpTrafficVO> eigrpTrafficVoMapSelf=udConnectedRouter.getEigrpTrafficMap();
	    										EigrpTrafficVO eigrpTrafficVoSelf=null;    										
	    										if(eigrpTrafficVoMapSelf.containsKey(astrAsn))
	    											eigrpTrafficVoSelf=eigrpTrafficVoMapSelf.get(astrAsn);
	    										else{
	    											eigrpTrafficVoSelf=new EigrpTrafficVO(0, 0, 0);
	    											eigrpTrafficVoMapSelf.put(astrAsn, eigrpTrafficVoSelf);
	    										}
	    										eigrpTrafficVoSelf.setMnReceived(eigrpTrafficVoSelf.getMnReceived()+1);
    										}catch (Exception e) {LOGGER.error(e+e.getMessage());}
    											// Neighbor tables are changed only while holding the
    											// peer router's EigrpVO lock. The update to this
    											// router's own table further down happens under that
    											// same lock, not under this router's EigrpVO.
    											synchronized (udConnectedEigrpVo){									
    											HashMap<String,EigrpNetworkTable> connectedNetworkTableList=udConnectedEigrpVo.getNetworkTable();
    											/**get network which matches with connected interface network**/        								

    											Iterator<String> iterConnectedNetwork = connectedNetworkTableList.keySet().iterator();
    											while (iterConnectedNetwork.hasNext()) {
    												String strConnectedNetwork = (String) iterConnectedNetwork.next();
    												String[] connectedNetworkWildcard = strConnectedNetwork.split("~");
    												String strConnetcedInterfaceNetwork=null;
    												String strMask=null;
    												if(connectedNetworkWildcard.length==1){
    													// In this frame relay path the peer interface's own
    													// IP is matched against the peer router's network
    													// statements.
    													strConnetcedInterfaceNetwork = Validate.getNetwork(udConnectedInterface.getIp(),null);
    												}
    												else{
    													strMask = Validate.getMask(connectedNetworkWildcard[1]);
    													strConnetcedInterfaceNetwork=Validate.getNetwork(udConnectedInterface.getIp(), strMask);
    												}
													if(isEigrpAuthenticated(astrAsn, udConnectedInterface)
    													&&(strConnetcedInterfaceNetwork!=null && strConnetcedInterfaceNetwork.equals(connectedNetworkWildcard[0]))){
    													// The neighbor table maps a local interface to a map
    													// of neighbor interface → entry. The inner map is
    													// created on first use.
    													HashMap<InterfaceVO,EigrpNeighbourTable> udNeighborMap = (HashMap) udConnectedEigrpVo.getNeighbourTable().get(udConnectedInterface);
    													EigrpNeighbourTable udConnectedEigrpNeighborVO = null;
    													if (udNeighborMap != null) {
    														udConnectedEigrpNeighborVO=udNeighborMap.get(this);
    													} else {
    														udNeighborMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
    														udConnectedEigrpVo.getNeighbourTable().put(udConnectedInterface, udNeighborMap);
    													}
    													// A new adjacency is logged on both routers and
    													// mirrored into this router's table. An existing one
    													// only gets its updated time refreshed.
    													if(udConnectedEigrpNeighborVO==null){
    														/**EigrpNeighbourTable VO for udConnectedEigrpVo**/
    														udConnectedEigrpNeighborVO=new  EigrpNeighbourTable(udConnectedInterface, this, new Date(), new Date(), 0, true);
    														
    														udNeighborMap.put(this, udConnectedEigrpNeighborVO);
    														udConnectedRouter.getCliDesign().restrictedCreatePrompt("\n*"+udConnectedRouter.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+astrAsn+": Neighbor "+this.getIp()+" ("+udConnectedInterface.getLocalInterfaceFullName()+") is up: new adjacency\n");
    														((Router)getParentDevice()).getCliDesign().restrictedCreatePrompt("\n*"+getParentDevice().getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+astrAsn+": Neighbor "+udConnectedInterface.getIp()+" ("+this.getLocalInterfaceFullName()+") is up: new adjacency\n");
    														/**EigrpNeighbourTable VO for eigrpVo**/
    														HashMap<String, EigrpVO> mapEigrpSelf=((Router)getParentDevice()).getMapEigrp();
    														// This router must have an EigrpVO for astrAsn.
    														// Otherwise the lookup below fails and the outer
    														// catch ends the whole pass.
    														EigrpVO udSelfEigrpVo=mapEigrpSelf.get(astrAsn);    														
    														HashMap<InterfaceVO,EigrpNeighbourTable> udSelfMap = (HashMap) udSelfEigrpVo.getNeighbourTable().get(this);
    														EigrpNeighbourTable udSelfEigrpNeighborVO = null;
    														if (udSelfMap != null) {
    															udSelfEigrpNeighborVO=udSelfMap.get(udConnectedInterface);
    														} else {
    															udSelfMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
    															udSelfEigrpVo.getNeighbourTable().put(this, udSelfMap);
    														}
    														if(udSelfEigrpNeighborVO==null){
    															udSelfEigrpNeighborVO=new  EigrpNeighbourTable(this, udConnectedInterface,new Date(), new Date(), 0, true);
    														
    															udSelfMap.put(udConnectedInterface, udSelfEigrpNeighborVO);
    														}  
    														// mnCount on this router counts adjacencies newly
    														// formed during convergence.
    														if(eigrpTrafficVoMap.containsKey(astrAsn))
    										    				eigrpTrafficVo=eigrpTrafficVoMap.get(astrAsn);
    										    			else{
    										    				eigrpTrafficVo=new EigrpTrafficVO(0, 0, 0);
    										    				eigrpTrafficVoMap.put(astrAsn, eigrpTrafficVo);
    										    			}
    										    			eigrpTrafficVo.setMnCount(eigrpTrafficVo.getMnCount()+1);
    													}	    										        															
    													else{udConnectedEigrpNeighborVO.setMdtUpdated(new Date());}
													}
    												
    											}
    										}
    									}
    								}
    							}
    						}
    					}else{
    						
    					/**Connected device is neighbor*/
    					if(udConnectedInterface!=null &&
    							udConnectedInterface.getParentDevice()!=getParentDevice() &&
    							udConnectedInterface.getIp()!=null && 
    							!udConnectedInterface.getIp().trim().equals("") &&
    							Validate.getNetwork(udConnectedInterface.getIp(), udConnectedInterface.getSubnet()).equals(Validate.getNetwork(getIp(), this.getSubnet()))){
    					// Non frame relay path. It is reached only when the peer sits on another
    					// device in the same subnet as this interface.
    					Device udConnectedDevice=udConnectedInterface.getParentDevice();

    					/**Connected Device is Router**/
    					if(udConnectedDevice instanceof Router){
    						Router udConnectedRouter=(Router)udConnectedDevice;
							ArrayList<InterfaceVO> alPassive = (ArrayList) ((Router)getParentDevice()).getEigrpPassiveMap().get(astrAsn);
							ArrayList<InterfaceVO> alConnectedPassive = (ArrayList) udConnectedRouter.getEigrpPassiveMap().get(astrAsn);
    						HashMap<String, EigrpVO> mapEigrp=udConnectedRouter.getMapEigrp();
    						EigrpVO udConnectedEigrpVo=mapEigrp.get(astrAsn);
    						/**Check Eigrp is configured and neither interface is passive**/
    						if(udConnectedEigrpVo!=null &&
									(alPassive == null || !alPassive.contains(this)) &&
									(alConnectedPassive == null || !alConnectedPassive.contains(udConnectedInterface))){
								try{
									HashMap<String, EigrpTrafficVO> eigrpTrafficVoMapSelf=udConnectedRouter.getEigrpTrafficMap();
									EigrpTrafficVO eigrpTrafficVoSelf=null;
									if(eigrpTrafficVoMapSelf.containsKey(astrAsn))
										eigrpTrafficVoSelf=eigrpTrafficVoMapSelf.get(astrAsn);
									else{
										eigrpTrafficVoSelf=new EigrpTrafficVO(0, 0, 0);
										eigrpTrafficVoMapSelf.put(astrAsn, eigrpTrafficVoSelf);
									}
									eigrpTrafficVoSelf.setMnReceived(eigrpTrafficVoSelf.getMnReceived()+1);
								}catch (Exception e) {LOGGER.error(e+e.getMessage());}
    							synchronized (udConnectedEigrpVo){									
    							HashMap<String,EigrpNetworkTable> connectedNetworkTableList=udConnectedEigrpVo.getNetworkTable();
    							/**get network which matches with this interface network**/        								

    							Iterator<String> iterConnectedNetwork = connectedNetworkTableList.keySet().iterator();
    							while (iterConnectedNetwork.hasNext()) {
    								String strConnectedNetwork = (String) iterConnectedNetwork.next();
    								String[] connectedNetworkWildcard = strConnectedNetwork.split("~");
    								String strConnetcedInterfaceNetwork=null;
    								String strMask=null;
    								if(connectedNetworkWildcard.length==1){
    									// Unlike the frame relay path, this one matches this
    									// interface's IP, not the peer's, against the peer
    									// router's network statements.
    									strConnetcedInterfaceNetwork = Validate.getNetwork(getIp(), null);
    								}
    								else{
    									strMask = Validate.getMask(connectedNetworkWildcard[1]);
    									strConnetcedInterfaceNetwork=Validate.getNetwork(getIp(), strMask);
    								}
    								if(isEigrpAuthenticated(astrAsn, udConnectedInterface)
    										&&(strConnetcedInterfaceNetwork!=null && strConnetcedInterfaceNetwork.equals(connectedNetworkWildcard[0]))){
    									HashMap<InterfaceVO,EigrpNeighbourTable> udNeighborMap = (HashMap) udConnectedEigrpVo.getNeighbourTable().get(udConnectedInterface);
    									EigrpNeighbourTable udConnectedEigrpNeighborVO = null;
    									if (udNeighborMap != null) {
    										udConnectedEigrpNeighborVO=udNeighborMap.get(this);
    									} else {
    										udNeighborMap = new HashMap<InterfaceVO, EigrpNeighbourTable>();
    										udConnectedEigrpVo.getNeighbourTable().put(udConnectedInterface, udNeighborMap);
    									}
    									if(udConnectedEigrpNeighborVO==null){
    										/**EigrpNeighbourTable VO for udConnectedEigrpVo**/
    										udConnectedEigrpNeighborVO=new  EigrpNeighbourTable(udConnectedInterface, this, new Date(), new Date(), 0, true);
    										udNeighborMap.put(this, udConnectedEigrpNeighborVO);
    										// Only the peer router's table and console change
    										// here. No entry is added to this router's neighbor
    										// table in this path.
    										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"+udConnectedRouter.getLogFormattedDate()+": %DUAL-5-NBRCHNGE: IP-EIGRP(0) "+astrAsn+": Neighbor "+this.getIp()+" ("+udConnectedInterface.getLocalInterfaceFullName()+") is up: new adjacency\n");
    										if(eigrpTrafficVoMap.containsKey(astrAsn))
    						    				eigrpTrafficVo=eigrpTrafficVoMap.get(astrAsn);
    						    			else{
    						    				eigrpTrafficVo=new EigrpTrafficVO(0, 0, 0);
    						    				eigrpTrafficVoMap.put(astrAsn, eigrpTrafficVo);
    						    			}
    						    			eigrpTrafficVo.setMnCount(eigrpTrafficVo.getMnCount()+1);
    									}
    									else{udConnectedEigrpNeighborVO.setMdtUpdated(new Date());}    																					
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
    		// This runs even when no neighbors were found. It is skipped if anything above throws.
    		eigrpTopologyConverge(astrAsn);
    	}catch (Exception e) {
    		LOGGER.error("EIGRP: Error occurred while neighbors are converging "+e+e.getMessage());
			e.printStackTrace();
		}
    }

}
