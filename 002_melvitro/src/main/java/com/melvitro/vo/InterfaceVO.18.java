package com.melvitro.vo;

import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Drives OSPF topology conversion: each conversion call takes one router interface and passes
 * every pairing of its OSPF area data with that of an adjacent router on the same subnet to
 * isRechableExist.
 */
public class InterfaceVO implements Runnable, Serializable,Comparator<InterfaceVO>{
	
	/**
	 * Read directly from the peer's object in the IPv4 filter; isIpv6Passive plays the same role
	 * for IPv6.
	 */
	private boolean isPassive=false;
	private boolean isIpv6Passive=false;
	private Topology topology;
	private OSPFUtil oSPFUtil=new OSPFUtil();

	int intactiveCost=0;
	/**
	 * Working state for the conversion loops; these are instance fields rather than locals, so
	 * their values stay on the object between connected interfaces and between calls.
	 */
	OspfVO ausdActiveOspfVO=null;
	OspfVO ausdConnectedOspfVO=null;
	boolean isMultipleArea=false;
	boolean isExist=false;
	boolean isADR=false;
	boolean isOutABR=false;
	
	/**
	 * Converts IPv4 topology for one outgoing interface and does nothing unless its parent device
	 * is a Router. The interface's area id and process id select which OSPF data of its own router
	 * is compared.
	 */
	public void ospfTopologyConverse(InterfaceVO outgoingInterfaceVO){
		
		// Read before the Router check, so a null argument throws even for non-router devices.
		String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();
		
		/**
		 * Checks whether the outgoing interface is of router.
		 */
		if(outgoingInterfaceVO.getParentDevice() instanceof Router){
			
			/**
			 * Adds the interface itself to the topology unless it is a switch-to-router link that is not a loopback.
			 */
			if(!oSPFUtil.isSwitchToRouter(outgoingInterfaceVO)|| outgoingInterfaceVO.getLocalInterfaceFullName().indexOf("Loopback")!=-1)
					oSPFUtil.selfEntryInTopo(outgoingInterfaceVO);
			
			Router activeRouter=(Router)outgoingInterfaceVO.getParentDevice();
			
			String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
		
			/**
			 * Get all connected Devices of outgoing interface.
			 */
			ArrayList ausdConnectedList =Validate.getAllConnectedDevices(outgoingInterfaceVO,topology);
		    
			// A null or empty neighbour list leaves only the self entry added above.
			if(ausdConnectedList!=null&&ausdConnectedList.size()!=0){
		    
				/**
				 * Traverse all connected device.
				 */
				for(int i = 0; i < ausdConnectedList.size(); i++){
		    	
					// In the filter below, the outer check already made the outgoing device a
					// Router and the last clause requires the peer to be one, so both instanceof
					// alternatives are false. The test reduces to: neither side passive, peer is a
					// router, subnets equal. A null subnet on the connected interface throws.
					InterfaceVO ausdConnectedInterface = (InterfaceVO)ausdConnectedList.get(i);
		    	
					/**
					 * Only routers in the same subnet are considered; passive interfaces between two routers are skipped.
					 */
					if((!outgoingInterfaceVO.isPassive&&!ausdConnectedInterface.isPassive||!(ausdConnectedInterface.getParentDevice() instanceof Router)||!(outgoingInterfaceVO.getParentDevice() instanceof Router))
							&&ausdConnectedInterface.getParentDevice() instanceof Router
							&&ausdConnectedInterface.getSubnet().equals(outgoingInterfaceVO.getSubnet())){
			    		
						if(outgoingInterfaceVO.getParentDevice().getHostname().equalsIgnoreCase("R4")){
							ausdConnectedInterface.getParentDevice().getHostname().equalsIgnoreCase("R1");
						}
						Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
						/**
						 * Get all process types and its process which is associated with connected router 
						 */
						Map connectedProcessMap = connectedRouter.getMpdOspfMap();
						/**
						 * gets key set of the process map
						 */
						Set connectedProcessKeys = connectedProcessMap.keySet();
						/**
						 * set will be converted to object arrays. 
						 */
						Object[] apdConnectedProcessKeyArray = connectedProcessKeys.toArray();
						/**
						 * traverse all the process
						 */
						for(int j = 0;j < apdConnectedProcessKeyArray.length;j++){
							// Every process of the connected router is scanned, whereas only the
							// outgoing interface's own process is used on the outgoing side below.
							ArrayList connectedOspfAreaArrList = (ArrayList)connectedProcessMap.get(apdConnectedProcessKeyArray[j]);
							if(connectedOspfAreaArrList!=null&&connectedOspfAreaArrList.size()!=0){
								for(int k=0;k<connectedOspfAreaArrList.size();k++){
	                		   
									// Each list entry maps area id to OspfVO and must be a
									// HashMap, or the cast throws.
									Map connectedOspfAreaMap=(HashMap)connectedOspfAreaArrList.get(k);	                		   
									Iterator connectedOspfAreaIterator=connectedOspfAreaMap.keySet().iterator();
									/**
									 * check if the process contains multiple areas and of area id 0.    
									 **/
									while(connectedOspfAreaIterator.hasNext()){	                				
										Object keyOspfArea =connectedOspfAreaIterator.next();	
										// Example: keys {"0","1"} set both flags and take the
										// multi-area path; keys {"0"} set neither; keys {"2"} set
										// only isMultipleArea.
										if(keyOspfArea.toString().equals("0")&&connectedOspfAreaMap.keySet().size()>1)
											isADR=true;                				
										// This compares the key object with the String "0", while
										// the check above uses toString(); both agree when keys
										// are Strings.
										if(!keyOspfArea.equals("0")){
											/**isMultipleArea is turned on true when the process contains an area other than 0*/
											isMultipleArea=true;
										}                					
									}
	                			
									// Here every area OspfVO of the connected router is paired in
									// turn with the outgoing router's area data.
									if(isMultipleArea&&isADR){
										Iterator connectedAreaIterator=connectedOspfAreaMap.keySet().iterator();
										while(connectedAreaIterator.hasNext()){
											Object keyConnectedArea =connectedAreaIterator.next();
											/**
											 * Get ospf vo for this router  	    			    		   
											 */
											ausdConnectedOspfVO=(OspfVO)connectedOspfAreaMap.get(keyConnectedArea);
											/**
											 * check if the connected vo is not null and connected device is router.
											 */
											if(ausdConnectedOspfVO!=null&&ausdConnectedInterface.getParentDevice() instanceof Router)
											{
												/**
												 * Get all ospf process of this router for active
												 */
												Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
												/**
												 * Get ospf process arraylist for this router	    		
												 */
												ArrayList ougoingOspfAreaArrList=null;
												// If the outgoing router has no entry for this
												// process id, nothing is paired for this connected
												// VO.
												ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);	    
												Map outgoingAreaMap=null;
												isExist=false;	    			    		   
												/**
												 * Traverse all ospf areas of outgoing interface.
												 */
												if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0)  {
													for(int j1=0;j1<ougoingOspfAreaArrList.size();j1++){
	    			    			   
														outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(j1);
														// An ABR map passes every one of its area VOs to
														// isRechableExist without an adjacency check.
														// Otherwise only the VO of the outgoing interface's
														// area is used, and only when its adjacency table
														// lists the connected interface.
														isOutABR=oSPFUtil.isABR(outgoingAreaMap);
														if(isOutABR){
															Iterator outAreaIterator=outgoingAreaMap.keySet().iterator();
															while(outAreaIterator.hasNext()){	                				
																Object keyOspfArea1 =outAreaIterator.next();			                 		                
																/**
																 * get ausdActiveOspfVO
																 */
																ausdActiveOspfVO=(OspfVO)outgoingAreaMap.get(keyOspfArea1);
																if (ausdActiveOspfVO!=null){
																	isExist=true;
																	// Both flags are true on this path, so
																	// isRechableExist always receives true for
																	// isMultipleArea and isADR here.
																	isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																			outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																}
															}
														}
														else{
															// The key is not used: each pass looks up the
															// outgoing interface's area id, and the break below
															// ends the loop at the first non-null result, so the
															// body acts at most once per map.
															Iterator connectedOspfOutAreaIterator2=outgoingAreaMap.keySet().iterator();
															while(connectedOspfOutAreaIterator2.hasNext()){	                				
																connectedOspfOutAreaIterator2.next();
																ausdActiveOspfVO= (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);	    				          			   
																if(ausdActiveOspfVO!=null){	    				                	
																	isExist=true;
																	for(OspfAdjacentTable  outInterASsociation:ausdActiveOspfVO.getMalOspfAdjacentTable()){
																		// Identity comparison: the adjacency entry must hold
																		// this very InterfaceVO object, not an equal one.
																		if(outInterASsociation.getConnectedInterface()==ausdConnectedInterface){
																			isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																					outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																			break;
																		}
																	}
																	break;
																}
															}
														}
													}
												}
											}
										}
										// Cleared after the multi-area path so the next area map
										// is judged afresh.
										isADR = false;	 
										isMultipleArea=false;
									}
									else{
										/**
										 * Get ospf vo for this router  	    			    		   
										 */
										ausdConnectedOspfVO=(OspfVO)connectedOspfAreaMap.get(astrOutgoingAreaId);
										/**
										 * check if the connected vo is not null and connected device is router.
										 */
										if(ausdConnectedOspfVO!=null&&ausdConnectedInterface.getParentDevice() instanceof Router)
										{
											/**
											 * Get all ospf process of this router for active
											 */
											Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
											/**
											 * Get ospf process arraylist for this router	    		
											 */
											ArrayList ougoingOspfAreaArrList=null;
											// Single-area path: both sides use only the outgoing
											// interface's area id.
											ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);	    
											Map outgoingAreaMap=null;
											isExist=false;	    			    		   
											/**
											 * Traverse all ospf areas of outgoing interface.
											 */
											if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0)  {
												for(int j1=0;j1<ougoingOspfAreaArrList.size();j1++){
													outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(j1);
													ausdActiveOspfVO= (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
													if(ausdActiveOspfVO!=null){
														for(OspfAdjacentTable  outInterASsociation:ausdActiveOspfVO.getMalOspfAdjacentTable()){
															// At most one isRechableExist call per outgoing area
															// map, for the first adjacency that points at the
															// connected interface.
															if(outInterASsociation.getConnectedInterface()==ausdConnectedInterface){	    					    					 
																isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																		outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																break;
															}
														}
														// The first outgoing area map holding that area ends
														// the search, whether or not an adjacency matched.
														isExist=true;
														break;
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
		    
	/**
	 * To convert ipv6 topology table
	 * */
	public void  ipv6OspfTopologyConverse(InterfaceVO outgoingInterfaceVO){

		// Same steps as the IPv4 conversion, with two differences: the self entry also needs IPv6
		// info, and the passive filter reads isIpv6Passive. Area and process ids come from the
		// same getters as for IPv4.
		String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();
		            	
		/**
		 * Checks whether the outgoing interface is of router.
		 */
		if(outgoingInterfaceVO.getParentDevice() instanceof Router){
		            		
			/**
			 * Adds the interface itself to the topology unless it is a switch-to-router link that is not a loopback, provided it has IPv6 info.
			 */
			if((!oSPFUtil.isSwitchToRouter(outgoingInterfaceVO)|| outgoingInterfaceVO.getLocalInterfaceFullName().indexOf("Loopback")!=-1)&& outgoingInterfaceVO.getIpv6Info()!=null)
					oSPFUtil.selfEntryInTopo(outgoingInterfaceVO);
		            	
			Router activeRouter=(Router)outgoingInterfaceVO.getParentDevice();
		            		
			String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
		            	
			/**
			 * Get all connected Devices of outgoing interface.
			 */
			ArrayList ausdConnectedList =Validate.getAllConnectedDevices(outgoingInterfaceVO,topology);
		            	    
			if(ausdConnectedList!=null&&ausdConnectedList.size()!=0){
		            	    
				/**
				 * Traverse all connected device.
				 */
				for(int i = 0; i < ausdConnectedList.size(); i++){
		            	    	
					// As in the IPv4 filter, the instanceof alternatives below are always false
					// here, so the test reduces to neither side IPv6-passive, peer is a router,
					// subnets equal.
					InterfaceVO ausdConnectedInterface = (InterfaceVO)ausdConnectedList.get(i);
		            	    	
					/**
					 * Only routers in the same subnet are considered; IPv6 passive interfaces between two routers are skipped.
					 */
					if((!outgoingInterfaceVO.isIpv6Passive&&!ausdConnectedInterface.isIpv6Passive||!(ausdConnectedInterface.getParentDevice() instanceof Router)||!(outgoingInterfaceVO.getParentDevice() instanceof Router))
							&&ausdConnectedInterface.getParentDevice() instanceof Router
							&&ausdConnectedInterface.getSubnet().equals(outgoingInterfaceVO.getSubnet())){
		            	    			            		    	
						Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
						/**
						 * Get all process types and its process which is associated with connected router 
						 */
						Map connectedProcessMap = connectedRouter.getMpdOspfMap();
						/**
						 * gets key set of the process map
						 */
						Set connectedProcessKeys = connectedProcessMap.keySet();
						/**
						 * set will be converted to object arrays. 
						 */
						Object[] apdConnectedProcessKeyArray = connectedProcessKeys.toArray();
						/**
						 * traverse all the process
						 */
						for(int j = 0;j < apdConnectedProcessKeyArray.length;j++){
							ArrayList connectedOspfAreaArrList = (ArrayList)connectedProcessMap.get(apdConnectedProcessKeyArray[j]);
							if(connectedOspfAreaArrList!=null&&connectedOspfAreaArrList.size()!=0){
								for(int k=0;k<connectedOspfAreaArrList.size();k++){
		            				    		   
									Map connectedOspfAreaMap=(HashMap)connectedOspfAreaArrList.get(k);	                		   
									Iterator connectedOspfAreaIterator=connectedOspfAreaMap.keySet().iterator();
									/**
									 * check if the process contains multiple areas and of area id 0.    
									 **/
									while(connectedOspfAreaIterator.hasNext()){	                				
										Object keyOspfArea =connectedOspfAreaIterator.next();	
										if(keyOspfArea.toString().equals("0")&&connectedOspfAreaMap.keySet().size()>1)
											isADR=true;                				
										if(!keyOspfArea.equals("0")){
											/**isMultipleArea is turned on true when the process contains an area other than 0*/
											isMultipleArea=true;
										}                					
									}
		             		                		
									if(isMultipleArea&&isADR){
										Iterator connectedAreaIterator=connectedOspfAreaMap.keySet().iterator();
										while(connectedAreaIterator.hasNext()){
											Object keyConnectedArea =connectedAreaIterator.next();
											/**
											 * Get ospf vo for this router  	    			    		   
											 */
											ausdConnectedOspfVO=(OspfVO)connectedOspfAreaMap.get(keyConnectedArea);
											/**
											 * check if the connected vo is not null and connected device is router.
											 */
											if(ausdConnectedOspfVO!=null&&ausdConnectedInterface.getParentDevice() instanceof Router)
											{
												/**
												 * Get all ospf process of this router for active
												 */
												Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
												/**
												 * Get ospf process arraylist for this router	    		
												 */
												ArrayList ougoingOspfAreaArrList=null;
												ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);	    
												Map outgoingAreaMap=null;
												isExist=false;	    			    		   
												/**
												 * Traverse all ospf areas of outgoing interface.
												 */
												if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0)  {
													for(int j1=0;j1<ougoingOspfAreaArrList.size();j1++){
		             	    			    			   
														outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(j1);
														// As in the IPv4 method, an ABR map pairs every area
														// without an adjacency check; otherwise only the
														// outgoing interface's area is paired, and only when
														// it is adjacent to the connected interface.
														isOutABR=oSPFUtil.isABR(outgoingAreaMap);
														if(isOutABR){
															Iterator outAreaIterator=outgoingAreaMap.keySet().iterator();
															while(outAreaIterator.hasNext()){	                				
																Object keyOspfArea1 =outAreaIterator.next();			                 		                
																/**
																 * get ausdActiveOspfVO
																 */
																ausdActiveOspfVO=(OspfVO)outgoingAreaMap.get(keyOspfArea1);
																if (ausdActiveOspfVO!=null){
																	isExist=true;
																	isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																			outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																}
															}
														}
														else{
															Iterator connectedOspfOutAreaIterator2=outgoingAreaMap.keySet().iterator();
															while(connectedOspfOutAreaIterator2.hasNext()){	                				
																connectedOspfOutAreaIterator2.next();
																ausdActiveOspfVO= (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);	    				          			   
																if(ausdActiveOspfVO!=null){	    				                	
																	isExist=true;
																	for(OspfAdjacentTable  outInterASsociation:ausdActiveOspfVO.getMalOspfAdjacentTable()){
																		if(outInterASsociation.getConnectedInterface()==ausdConnectedInterface){
																			isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																					outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																			break;
																		}
																	}
																	break;
																}
															}
														}
													}
												}
											}
										}
										isADR = false;	 
										isMultipleArea=false;
									}
									else{
										/**
										 * Get ospf vo for this router  	    			    		   
										 */
										ausdConnectedOspfVO=(OspfVO)connectedOspfAreaMap.get(astrOutgoingAreaId);
										/**
										 * check if the connected vo is not null and connected device is router.
										 */
										if(ausdConnectedOspfVO!=null&&ausdConnectedInterface.getParentDevice() instanceof Router)
										{
											/**
											 * Get all ospf process of this router for active
											 */
											Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
											/**
											 * Get ospf process arraylist for this router	    		
											 */
											ArrayList ougoingOspfAreaArrList=null;
											ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);	    
											Map outgoingAreaMap=null;
											isExist=false;	    			    		   
											/**
											 * Traverse all ospf areas of outgoing interface.
											 */
											if(ougoingOspfAreaArrList!=null&&ougoingOspfAreaArrList.size()!=0)  {
												for(int j1=0;j1<ougoingOspfAreaArrList.size();j1++){
													outgoingAreaMap=(HashMap)ougoingOspfAreaArrList.get(j1);
													ausdActiveOspfVO= (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
													if(ausdActiveOspfVO!=null){
														// Set before the adjacency scan, with the same
														// outcome as the IPv4 order: the first map holding
														// the area ends the search.
														isExist=true;
														for(OspfAdjacentTable  outInterASsociation:ausdActiveOspfVO.getMalOspfAdjacentTable()){
															if(outInterASsociation.getConnectedInterface()==ausdConnectedInterface){	    					    					 
																isRechableExist(ausdActiveOspfVO,  ausdActiveOspfVO.getMalOspfTopologyTable(),
																		outgoingInterfaceVO, ausdConnectedOspfVO.getMalOspfTopologyTable(),ausdConnectedInterface,  isMultipleArea, isADR,ausdActiveOspfVO.getNMaximumPath());
																break;
															}
														}
														break;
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
