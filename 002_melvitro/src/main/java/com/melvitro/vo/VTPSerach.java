/*
 * Spreads one switch's VLAN table to its neighbours over trunk links, following the links depth
 * first by calling itself for each neighbour it enters. For each up/up trunk port whose far end is
 * a Switch not in transparent or off mode, with a lower VTP version and the same domain and
 * password, the shared map is merged into the neighbour's VLAN table under a lock. Merging also
 * moves ports from the neighbour's temporary VLAN table into its access lists, and new VLANs get
 * spanning-tree setup and a root election in the topology. The neighbour's own version becomes the
 * ceiling for the next level.
 */
package com.melvitro.vo;

import com.melvitro.command.Ip;
import com.melvitro.command.Spanning_tree;
import com.melvitro.common.Validate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Holds no state of its own; everything it changes lives in the switches, the topology and the
 * vlaninfo map passed in.
 */
public class VTPSerach { 
	
	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
	
	/**
	 * Pushes vlaninfo to neighbours reached over trunk ports and recurses from each neighbour it
	 * updates. A neighbour is entered only when its VTP version is strictly below vversion.
	 * vlaninfo is one shared map, read by every port and hop.
	 */
	public static void vtpSerach(Switch fromSwitch, int vversion,HashMap<String, VlanAccessVoicleList> vlaninfo,Topology topology)
	{
		// Only an outside caller can pass null here; the recursive call always hands on a switch
		// taken from an instanceof check.
		if(fromSwitch==null)
		{
		return ;
		}
		else 
		{
			boolean blDomainCheck=false;
			// When the source switch has no domain these stay empty, so a neighbour whose domain
			// is the literal NULL is then given the empty string as its domain.
			String domain = "",password="";
			
			if(!(fromSwitch.getMstrdomain().equals(""))&&fromSwitch.getMstrdomain()!=null)
			{
				blDomainCheck=true;
				domain=fromSwitch.getMstrdomain();
				password=fromSwitch.getMstrPasswrdvtp();
			}
			
			// go for tranking links
			
			HashMap<String, InterfaceVO> port = fromSwitch.getPorts();
			Iterator<String> itr = port.keySet().iterator();

			while (itr.hasNext()){
				String infkey = itr.next();
				InterfaceVO infVo = port.get(infkey);
				// In pre-configuration mode no port qualifies and the method does nothing;
				// otherwise a port must be up, protocol up and operating as a trunk to carry the
				// update.
				if(!topology.isBlPreeConfig()&&infVo!=null&&infVo.getStatus().equalsIgnoreCase("up")&&infVo.getProtocolStatus().equalsIgnoreCase("up")&&
						infVo.getMstrOperationalMode().equals("trunk")) {
					if(infVo.getConnectedInterface()!=null)
					{
						if(infVo.getConnectedInterface().getParentDevice() instanceof Switch)
						{
							Switch connectedSwitch=(Switch) infVo.getConnectedInterface().getParentDevice();
						//	 go for ascending version check other wise discard

							if(!connectedSwitch.getMstrvtpmode().equalsIgnoreCase("transparent")&&!connectedSwitch.getMstrvtpmode().equalsIgnoreCase("off")){
							// Strict less-than: with vversion 2 a neighbour at version 1 is
							// entered, one at 2 or higher is left alone.
							if(connectedSwitch.getVtpversion()<vversion )
							{
								// A neighbour whose domain is the literal string NULL adopts the
								// source domain, so the equality check just below then passes.
								if(connectedSwitch.getMstrdomain().equals("NULL"))
								{
									connectedSwitch.setMstrdomain(domain);
								}
								if(connectedSwitch.getMstrdomain().equals(domain))
								{
									// A password mismatch skips this port only; the loop goes on
									// with the next one, and an empty password matches only
									// another empty password.
									if(!connectedSwitch.getMstrPasswrdvtp().equals(password))
									{
										// discard
										continue;
									}
									else {

										// For a non-empty password the neighbour's MD5 field is
										// recomputed from it each time the neighbour is entered.
										if(!connectedSwitch.getMstrPasswrdvtp().equals("")&&connectedSwitch.getMstrPasswrdvtp()!=null)
										{
											connectedSwitch.setMstrMd5(Validate.getHexMd5Form(Validate.getHexMd5Digest(connectedSwitch.getMstrPasswrdvtp())));

										}
									//go for apply vlan database in switch
										HashMap<String, VlanAccessVoicleList> connectedVlanInfo=connectedSwitch.getHashMapVlanTable();
										HashMap<String, VlanAccessVoicleList> connectedTempVlanInfo = connectedSwitch.getHashMapTempVlanTable();
										try{
										// Every key in vlaninfo is expected to map to a non-null
										// entry, because its name is read directly below.
										Iterator<String> vlanitr = vlaninfo.keySet().iterator();
										boolean setFlg = false;
										// The neighbour's VLAN table is locked only for the merge;
										// the lock is released before the recursive call further
										// down.
										synchronized(connectedVlanInfo)
										{
										while (vlanitr.hasNext()){
											String vlanId = vlanitr.next();
											VlanAccessVoicleList vlanlist=null;
											// An existing VLAN is touched only when its name
											// differs ignoring case; an equal name leaves it
											// unchanged and does not set setFlg.
											if(connectedVlanInfo.get(vlanId)!=null)
											{
												vlanlist=connectedVlanInfo.get(vlanId);
												
												if(!vlanlist.getVlanName().equalsIgnoreCase((vlaninfo.get(vlanId).getVlanName())))
												{
													vlanlist.setVlanName(vlaninfo.get(vlanId).getVlanName());
													ArrayList<InterfaceVO> arrListAccess=vlanlist.getArrListAccess();
													if(arrListAccess==null){arrListAccess =new ArrayList<InterfaceVO>();vlanlist.setArrListAccess(arrListAccess);}
													
													ArrayList<InterfaceVO> arrTempListAccess; 
													boolean remove=false;
													// Ports parked in the neighbour's temporary table
													// for this VLAN are appended unless the same object
													// is already present (identity, not equals), each
													// gets this VLAN as its access VLAN, and the
													// temporary entry is then removed; temp [p1,p2] with
													// access [p2] gives access [p2,p1].
													if(connectedTempVlanInfo!=null&&connectedTempVlanInfo.get(vlanId)!=null&&connectedTempVlanInfo.get(vlanId).getArrListAccess()!=null)
													{
														 arrTempListAccess = connectedTempVlanInfo.get(vlanId).getArrListAccess();
														int nLoop=0;
														while(arrTempListAccess!=null&&nLoop<arrTempListAccess.size())
														{
															boolean blFound=false;
															int nInside=0;
															while( nInside<arrListAccess.size())
															{															
																if(arrTempListAccess.get(nLoop)==arrListAccess.get(nInside))
																{
																	blFound=true;
																	break;
																}
																nInside++;
															}
															if(!blFound)
															{															
																arrListAccess.add(arrTempListAccess.get(nLoop));
																arrTempListAccess.get(nLoop).setAccessVlan(vlanId);
															}
															nLoop++;
															}
														remove=true;
													}
												
												if((remove)){connectedTempVlanInfo.remove(vlanId);}
												
												
													
												
												
													setFlg = true;
												}
												
											}else {
												// A VLAN absent on the neighbour gets a fresh entry
												// with the source name, and the same move of
												// temporary ports as above fills its access list.
												vlanlist=new VlanAccessVoicleList();
												vlanlist.setVlanName(vlaninfo.get(vlanId).getVlanName());
												ArrayList<InterfaceVO> arrListAccess=vlanlist.getArrListAccess();
												if(arrListAccess==null){arrListAccess =new ArrayList<InterfaceVO>();}
												ArrayList<InterfaceVO> arrTempListAccess; 
												boolean remove=false;
												if((connectedTempVlanInfo.get(vlanId))!=null)
												{
													 arrTempListAccess = connectedTempVlanInfo.get(vlanId).getArrListAccess();
													int nLoop=0;
													while(arrTempListAccess!=null&&nLoop<arrTempListAccess.size())
													{
														boolean blFound=false;
														int nInside=0;
														while( nInside<arrListAccess.size())
														{															
															if(arrTempListAccess.get(nLoop)==arrListAccess.get(nInside))
															{
																blFound=true;
																break;
															}
															nInside++;
														}
														if(!blFound)
														{															
															arrListAccess.add(arrTempListAccess.get(nLoop));
															arrTempListAccess.get(nLoop).setAccessVlan(vlanId);
														}
														nLoop++;
														}
													remove=true;
												}
												
												
											if((remove)){connectedTempVlanInfo.remove(vlanId);}
											
											
												setFlg = true;
												
												 // Only newly added VLANs trigger spanning-tree setup
												 // and root election; a renamed one does not.
												 connectedVlanInfo.put(vlanId, vlanlist);
												
												 String mode=connectedSwitch.getMode();
												 String prompt=connectedSwitch.getPrompt();
												 // Spanning_tree acts on the command string set here
												 // and changes the switch's mode and prompt, which is
												 // why both are read into locals first.
												 connectedSwitch.setCommand("spanning-tree vlan "+vlanId);
												 new Spanning_tree(connectedSwitch, topology);
												 topology.electVlanRoot(vlanId);
												 // restore the mode and prompt changed by the spanning-tree command
												 connectedSwitch.setMode(mode);
												 connectedSwitch.setPrompt(prompt);
											}
										}  //end while
										}
										// The neighbour takes the source switch's actual version,
										// which may differ from vversion, and only when some VLAN
										// was added or renamed.
										if(setFlg){
											connectedSwitch.setVtpversion(fromSwitch.getVtpversion());
										}
										// Recursion runs even when nothing changed, with the
										// neighbour's version, raised or not, as the next ceiling.
										vtpSerach(connectedSwitch,connectedSwitch.getVtpversion(),vlaninfo,topology);
										}catch (Exception e) {
											LOGGER.error(e+ e.getMessage());
											e.printStackTrace();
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
