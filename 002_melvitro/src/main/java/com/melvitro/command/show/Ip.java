package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class Ip extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());

	/**
	 * Rebuilds the routing table of a router or switch: removes stale routes and adds the
	 * connected, static and EIGRP auto-summarised routes.
	 */
	public static void addConnectedStatic(Device active, Topology top) {
		// Outer key is a classful network id; inner key is a network id, a PPP peer address, or a
		// classful id followed by "~" for an EIGRP summary kept beside another entry for that
		// network.
		HashMap<String, HashMap<String, RouteVO>> udRouteMap=new HashMap<String, HashMap<String, RouteVO>>();
		Router i_router_active=null;
		Switch i_switch_active=null;
		HashMap<String, RouteVO> udRoutes=null;
		HashMap<String, InterfaceVO> ports=null;
		HashMap routeTable=null;
		// The active device must be a Router or a Switch; any other type reaches the switch branch
		// with a null reference.
		if(active instanceof Router)
		{
			i_router_active=(Router)active;
		}
		else if(active instanceof Switch)
		{
			i_switch_active=(Switch)active;
		}
		if(i_router_active!=null)
		{
			udRouteMap=i_router_active.getMudRoutinTablemap();
			ports=i_router_active.getPorts();
			routeTable=i_router_active.getStaticRouteTable();
		}
		else
		{
			udRouteMap=i_switch_active.getMudRoutinTablemap();
			ports=i_switch_active.getPorts();
			routeTable=i_switch_active.getStaticRouteTable();
		}
		//nothing is done while vlan 1 has no IP address
		Iterator<String> iterat1 =ports.keySet().iterator();
		while(iterat1.hasNext()){
			String key =(String)iterat1.next();
			if(key=="v1")
			{
				InterfaceVO infVo = (InterfaceVO)ports.get(key);
				if(infVo.getIp()==null || infVo.getIp().equals(""))
				{
					return;
				}
			}
		}
		//the route map is locked while it is rebuilt
		Iterator<String> iterat=null;
		synchronized (udRouteMap){
			Iterator<String> iter =udRouteMap.keySet().iterator();

			String str="";
			if(i_router_active!=null)
			{
				str=i_router_active.getHostname();
			}
			else if(i_switch_active!=null)
			{
				str=i_switch_active.getHostname();
			}

			while(iter.hasNext()){

				HashMap<String,RouteVO> SubnetMap = udRouteMap.get((String)iter.next());
				Iterator<String> iterSubnet = SubnetMap.keySet().iterator();
				while(iterSubnet.hasNext()){
					String strSubnetId=(String)iterSubnet.next();
					RouteVO udRoute = SubnetMap.get(strSubnetId);
					if("S".equals(udRoute.getMstrAlgoUsed())||"C".equals(udRoute.getMstrAlgoUsed())){
						try{
							//Checking whether the connected and static route match for the same interface
							String strSubnet=Validate.getNetwork(udRoute.getMudOutgoing().getIp(),udRoute.getMudOutgoing().getSubnet());
							// The key may be the network of a secondary address, so a mismatch
							// with the primary network removes the route only when the interface
							// has no secondary address.
							if(strSubnet!=null && !strSubnet.equals(strSubnetId) )
							{
								if(udRoute.getMudOutgoing().getIpSecondaryAddress()==null || udRoute.getMudOutgoing().getIpSecondaryAddress().equals("")){
									// Removal goes through the iterator, because removing from
									// SubnetMap directly while iterating would throw
									// ConcurrentModificationException.
									iterSubnet.remove();
									continue;//remove the non matching route
								}
							}
							if("S".equals(udRoute.getMstrAlgoUsed())){
								//static routes no longer configured are removed
								if(routeTable!=null && routeTable.size()!=0){
									if(!routeTable.containsKey(strSubnetId)){
										iterSubnet.remove();
									}
								}
							}else if ("C".equals(udRoute.getMstrAlgoUsed())){
								Validate.getNetwork(udRoute.getMudOutgoing().getIp(), udRoute.getMudOutgoing().getSubnet());
								if("".equals(udRoute.getMudOutgoing().getIp())){
									iterSubnet.remove();
								}else{
									if(!strSubnetId.equals(Validate.getNetwork(udRoute.getMudOutgoing().getIp(), udRoute.getMudOutgoing().getSubnet()))){
										iterSubnet.remove();
									}
								}
							}
						}catch (Exception e) {
							// Any other failure is logged and the route is kept.
							LOGGER.error("Error in removing "+ "secondary route "+e+e.getMessage());
						}
					}else if("D".equals(udRoute.getMstrAlgoUsed())){
						//removing eigrp neighbor
						try{
							// A D route is dropped when its reachable or via interface is not up.
							// On a router it is also dropped once the via interface leaves the
							// neighbour table of its outgoing interface for that AS. A missing AS
							// or neighbour entry throws NullPointerException, which also drops the
							// route.
							if(udRoute.getMudReachable()!=null && !"up".equals(udRoute.getMudReachable().getProtocolStatus())){
								iterSubnet.remove();
							}else if(udRoute.getMudVia()!=null && !"up".equals(udRoute.getMudVia().getProtocolStatus())){
								iterSubnet.remove();
							}else{
								if(i_router_active!=null){
									if(!((HashMap)i_router_active.getMapEigrp().get(udRoute.getMstrEigrpAsn()).getNeighbourTable().get(udRoute.getMudOutgoing())).containsKey(udRoute.getMudVia())){
										iterSubnet.remove();
									}
								}
							}
						}catch(NullPointerException e)
						{
							//removing eigrp neighbor if cause exception.
							iterSubnet.remove();
						}catch (Exception e) {
							LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
					}else if ("R".equals(udRoute.getMstrAlgoUsed())){
						// R routes depend only on the reachable interface; the via interface is
						// not checked.
						try{
							if(udRoute.getMudReachable()!=null && !"up".equals(udRoute.getMudReachable().getProtocolStatus())){
								//remove the route when the reachable interface is down
								iterSubnet.remove();

							}
						}catch (Exception e) {
							LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
					}else if ("O".equals(udRoute.getMstrAlgoUsed())){
						try{
							if(udRoute.getMudReachable()!=null && !"up".equals(udRoute.getMudReachable().getProtocolStatus())){
								//remove the route when the reachable interface is down
								iterSubnet.remove();
							}else if(udRoute.getMudVia()!=null && !"up".equals(udRoute.getMudVia().getProtocolStatus())){
								//remove the route when the via interface is down
								iterSubnet.remove();
							}
						}catch (Exception e) {
							LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
					}
				}
				// Classful keys left with no routes are dropped, so the adds below create a fresh
				// inner map.
				if(SubnetMap.size()==0)
				{
					iter.remove();
				}
			}
			iterat =ports.keySet().iterator();

			while(iterat.hasNext()){
				String key =(String)iterat.next();
				InterfaceVO infVo = (InterfaceVO)ports.get(key);
				// A connected route needs a network id, and both the admin and protocol status
				// must be up.
				if(infVo.getMstrNetworkId()!=null && infVo.getStatus().equalsIgnoreCase("up")&& (infVo.getProtocolStatus().equalsIgnoreCase("up")))
				{

					RouteVO udTmpRoute=new RouteVO(0,0,0,"C",infVo,null,infVo);
					udTmpRoute.setMstrSubnet(infVo.getSubnet());
					//routes are keyed by the classful network id, then by the network id of the interface address
					String strClassfulNetId=Validate.getNetwork(infVo.getIp(),null);
					String strNetId=Validate.getNetwork(infVo.getIp(),infVo.getSubnet());
					udRoutes=udRouteMap.get(strClassfulNetId);
					if(udRoutes==null)
					{
						udRoutes=new HashMap();
						udRoutes.put(strNetId,udTmpRoute);
						udRouteMap.put(strClassfulNetId,udRoutes);

					}
					else
					{
						RouteVO udRoute=(RouteVO)udRoutes.get(strNetId);
						if(udRoute!=null)
						{
							// An existing entry for the network keeps its object and is
							// re-evaluated against the new candidate instead of being overwritten.
							udRoute.reEvaluate(udTmpRoute);
						}
						else	// adding network to the same classful network.
						{
							udRoutes.put(strNetId,udTmpRoute);
						}

					}
					//PPP on a serial interface adds a host route to the peer address
					if(infVo.getMStrKey().indexOf("s")==0&&infVo.getMstrDataLinkProtocol().equals("ppp"))
					{
						InterfaceVO udConnectedSerialInterface=infVo.getConnectedInterface();
						if(udConnectedSerialInterface.getProtocolStatus().equalsIgnoreCase("up")&& !udConnectedSerialInterface.getIp().equals(""))
						{
							udTmpRoute=new RouteVO(0,0,0,"C",infVo,null,infVo);
							// This is a host mask, and the entry is keyed by the peer's address
							// rather than by a network id.
							udTmpRoute.setMstrSubnet("255.255.255.255");
							strNetId=udConnectedSerialInterface.getIp();
						}

						udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
						if(udRoutes==null)
						{
							udRoutes=new HashMap();
							udRoutes.put(strNetId,udTmpRoute);
							udRouteMap.put(strClassfulNetId,udRoutes);

						}
						else
						{
							RouteVO udRoute=(RouteVO)udRoutes.get(strNetId);
							if(udRoute!=null)
							{
								udRoute.reEvaluate(udTmpRoute);
							}
							else	// adding network to the same classful network.
							{
								udRoutes.put(strNetId,udTmpRoute);
							}

						}

					}
					// Both the secondary address and mask must be non-blank. The secondary network
					// may fall under a different classful key than the primary.
					if(infVo.getIpSecondaryAddress()!=null && !infVo.getIpSecondaryAddress().trim().equals("")&& infVo.getIpSecondarySubnetmask()!=null && !infVo.getIpSecondarySubnetmask().trim().equals("")){

						String strScndClassfulNetId=Validate.getNetwork(infVo.getIpSecondaryAddress(),null);
						String strScndNetId=Validate.getNetwork(infVo.getIpSecondaryAddress(),infVo.getIpSecondarySubnetmask());
						udTmpRoute=new RouteVO(0,0,0,"C",infVo,null,infVo);
						udRoutes=(HashMap)udRouteMap.get(strScndClassfulNetId);
						udTmpRoute.setMstrSubnet(infVo.getIpSecondarySubnetmask());
						if(udRoutes==null)
						{
							udRoutes=new HashMap();
							udRoutes.put(strScndNetId,udTmpRoute);
							udRouteMap.put(strScndClassfulNetId,udRoutes);

						}
						else
						{
							RouteVO udRoute=(RouteVO)udRoutes.get(strScndNetId);
							if(udRoute!=null)
							{
								udRoute.reEvaluate(udTmpRoute);
							}
							else	// adding network to the same classful network.
							{
								udRoutes.put(strScndNetId,udTmpRoute);
							}
						}
					}
				}
				// sub interfaces are also added to the routing table
				try
				{
					// Sub-interfaces are scanned even when the parent has no network id, but only
					// if the parent is up and the topology has a lab type.
					if(infVo.getStatus().equalsIgnoreCase("up") && (infVo.getProtocolStatus().equalsIgnoreCase("up")))
					{
						if(infVo.getSubInfMap()!=null && top.getMstrLabType()!=null)
						{
							HashMap SubInfMap = infVo.getSubInfMap();
							Iterator iterSubInterfaceKeys =SubInfMap.keySet().iterator();
							while(iterSubInterfaceKeys.hasNext()){
								String strSubInfKey=(String)iterSubInterfaceKeys.next();
								InterfaceVO subInf=(InterfaceVO)SubInfMap.get(strSubInfKey) ;
								if(subInf!=null && subInf.getStatus().equalsIgnoreCase("up") && (subInf.getProtocolStatus().equalsIgnoreCase("up")))
								{
									if(subInf.getIp()!=null && !subInf.getIp().trim().equals("")){
										RouteVO udTmpRoute=new RouteVO(0,0,0,"C",subInf,null,subInf);
										udTmpRoute.setMstrSubnet(subInf.getSubnet());

										String strClassfulNetId=Validate.getNetwork(subInf.getIp(),null);
										String strNetId=Validate.getNetwork(subInf.getIp(),subInf.getSubnet());
										udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
										if(udRoutes==null)
										{
											udRoutes=new HashMap();
											udRoutes.put(strNetId,udTmpRoute);
											udRouteMap.put(strClassfulNetId,udRoutes);

										}
										else
										{
											RouteVO udRoute=(RouteVO)udRoutes.get(strNetId);
											if(udRoute!=null)
											{
												udRoute.reEvaluate(udTmpRoute);
											}
											else	// adding network to the same classful network.
											{
												udRoutes.put(strNetId,udTmpRoute);
											}

										}
									}
								}
							}
						}
					}
				}
				catch (NullPointerException e) {
					// The exception is caught inside the port loop, so one failing interface does
					// not stop the remaining ports.
					LOGGER.error(e+e.getMessage());
					e.printStackTrace();
				}
			}


			//Handle the static route table
			if(i_switch_active!=null)
			{
				routeTable=i_switch_active.getStaticRouteTable();
			}
			else
			{
				routeTable=i_router_active.getStaticRouteTable();
			}

			// Unlike the removal step, this step needs a non-null static route table.
			if(routeTable.size()!=0)
			{
				Iterator staticItr=routeTable.keySet().iterator();
				while(staticItr.hasNext())
				{
					String strKey=(String)staticItr.next();
					StaticRouteVO srv=(StaticRouteVO)routeTable.get(strKey);
					// The port iterator is restarted for each static route.
					iterat =ports.keySet().iterator();
					int nDist=0;
					int nCost=0;
					//administrative distance of the static route
					String strCost=srv.getMstrDistance();
					// Example: a blank distance gives 1 and "5" gives 5. A non-numeric value
					// throws NumberFormatException out of this method.
					if(strCost==null || strCost.trim().equals(""))
					{
						nDist=1;	// default distance
					}
					else
					{
						nDist=Integer.parseInt(strCost);
					}
					Iterator Itr=udRouteMap.keySet().iterator();
					int k=0;
					InterfaceVO udIntVO,mudOutgoing=null,mudReachable=null;
					//a next hop learned by EIGRP or OSPF gives the outgoing and reachable interfaces
					while(Itr.hasNext())
					{
						String key=(String)Itr.next();
						HashMap<String, RouteVO> subnetMap = udRouteMap.get(key);
						Iterator<String> iterSubnet = subnetMap.keySet().iterator();
						while(iterSubnet.hasNext())
						{
							String strSubnetId=(String)iterSubnet.next();
							RouteVO udRoute=(RouteVO) subnetMap.get(strSubnetId);
							// The loop does not stop at a match, so the last matching D or O route
							// in map order supplies the interfaces. The next hop is masked with
							// that route's own mask before the comparison.
							if("D".equals(udRoute.getMstrAlgoUsed())||"O".equals(udRoute.getMstrAlgoUsed()))
							{
								if(Validate.getNetwork(udRoute.getMstrIp(),udRoute.getMstrSubnet()).equals(Validate.getNetwork(srv.getMstrIpAddress(),udRoute.getMstrSubnet())))
								{
									mudOutgoing=udRoute.getMudOutgoing();
									mudReachable=udRoute.getMudReachable();
								}
							}
						}
					}

					// This recursive route is added on top of the per-interface pass below, which
					// may re-evaluate the same entry.
					if(mudOutgoing!=null&&mudReachable!=null)
					{
						RouteVO udTmpRoute=new RouteVO(nCost,0,nDist,"S",mudOutgoing,mudReachable,null);
						udTmpRoute.setMstrSubnet(srv.getMstrMask());
						String strClassfulNetId=Validate.getNetwork(srv.getMstrPrefix(),null);
						String strNetId=Validate.getNetwork(srv.getMstrPrefix(),srv.getMstrMask());
						HashMap<String, RouteVO> udRoutes1=null;
						udRoutes1=udRouteMap.get(strClassfulNetId);
						if(udRoutes1==null)
						{
							udRoutes1=new HashMap<String, RouteVO>();
							udRoutes1.put(strNetId,udTmpRoute);
							udRouteMap.put(strClassfulNetId,udRoutes1);

						}
						else
						{
							RouteVO udRoute1=(RouteVO)udRoutes1.get(strNetId);
							if(udRoute1!=null)
							{
								udRoute1.reEvaluate(udTmpRoute);
							}
							else	// adding network to the same classful network.
							{
								udRoutes1.put(strNetId,udTmpRoute);
							}

						}

					}

					while(iterat.hasNext())
					{
						String key =(String)iterat.next();
						//the static route is checked on the interface and on each of its sub interfaces
						Iterator iteSubInf;
						udIntVO = (InterfaceVO)ports.get(key);
						iteSubInf=udIntVO.getSubInfMap().keySet().iterator();
						InterfaceVO infVo=udIntVO;
						// The port itself is visited first, then each of its sub-interfaces. Every
						// port reaching this loop needs a non-null sub-interface map.
						while(true)
						{
							// On a router the interface needs an address and the distance must not
							// be 255; a switch checks every interface.
							if(((i_router_active!=null)&&(nDist!=255 ) && (infVo.getIp()!=null)&&(!infVo.getIp().trim().equals("")))||i_switch_active!=null)
							{
								//the static route is configured on this interface
								if(infVo.getMStrKey().equals(srv.getMstrInterTypeNmbr()))
								{
									// A route bound to its exit interface gets cost 0, and one
									// through a next hop gets cost 1.
									nCost=0;
									ArrayList<InterfaceVO> alConnIntfVO=Validate.getAllConnectedDevices(infVo,top);
									int i=0;
									for( i=0;i<alConnIntfVO.size();i++)
									{	//check for the same network
										if(alConnIntfVO.get(i).getIp()!=null && !"".equals(alConnIntfVO.get(i).getIp().trim()) && Validate.getNetwork(alConnIntfVO.get(i).getIp(),alConnIntfVO.get(i).getSubnet()).equals(Validate.getNetwork(infVo.getIp(),infVo.getSubnet())) && alConnIntfVO.get(i).getSubnet().equals(infVo.getSubnet()) )
										{

											RouteVO udTmpRoute=new RouteVO(nCost,0,nDist,"S",infVo,null,null);
											udTmpRoute.setMstrSubnet(srv.getMstrMask());
											String strClassfulNetId=Validate.getNetwork(srv.getMstrPrefix(),null);
											String strNetId=Validate.getNetwork(srv.getMstrPrefix(),srv.getMstrMask());
											udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
											if(udRoutes==null)
											{
												udRoutes=new HashMap();
												udRoutes.put(strNetId,udTmpRoute);
												udRouteMap.put(strClassfulNetId,udRoutes);

											}
											else
											{
												RouteVO udRoute=(RouteVO)udRoutes.get(strNetId);
												if(udRoute!=null)
												{
													udRoute.reEvaluate(udTmpRoute);
												}
												else	// adding network to the same classful network.
												{
													udRoutes.put(strNetId,udTmpRoute);
												}

											}
											break;
										}

									}
									//no connected interface on the same network: the route is added on this interface
									if(i==alConnIntfVO.size())
									{
										RouteVO udTmpRoute=new RouteVO(nCost,0,nDist,"S",infVo,null,null);
										udTmpRoute.setMstrSubnet(srv.getMstrMask());
										String strClassfulNetId=Validate.getNetwork(srv.getMstrPrefix(),null);
										String strNetId=Validate.getNetwork(srv.getMstrPrefix(),srv.getMstrMask());
										udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
										if(udRoutes==null)
										{
											udRoutes=new HashMap();
											udRoutes.put(strNetId,udTmpRoute);
											udRouteMap.put(strClassfulNetId,udRoutes);

										}
										else
										{
											RouteVO udRoute=(RouteVO)udRoutes.get(strNetId);
											if(udRoute!=null)
											{
												udRoute.reEvaluate(udTmpRoute);
											}
											else	// adding network to the same classful network.
											{
												udRoutes.put(strNetId,udTmpRoute);
											}

										}
									}
								}
								else //the static route has a next hop address
								{
									// Every interface other than the configured exit interface is
									// tried against the next hop address.
									nCost=1;
									if(infVo.getMstrNetworkId()!=null)
									{
										infVo.setMstrNetworkId(Validate.getNetwork(infVo.getIp(),infVo.getSubnet()));
									}
									ArrayList<InterfaceVO> alConnIntfVO=Validate.getAllConnectedDevices(infVo,top);
									int i=0;
									for( i=0;i<alConnIntfVO.size();i++)
									{
										if(alConnIntfVO.get(i).getIp()!=null && !"".equals(alConnIntfVO.get(i).getIp().trim())){
											alConnIntfVO.get(i).setMstrNetworkId(Validate.getNetwork(alConnIntfVO.get(i).getIp(),alConnIntfVO.get(i).getSubnet()));
										}
										InterfaceVO infVlan=null;
										// A switch compares the next hop's network with its own
										// VLAN interface for the peer's access VLAN, keyed "v"
										// plus the VLAN number.
										if(i_switch_active!=null)
										{
											infVlan=(InterfaceVO)ports.get("v"+alConnIntfVO.get(i).getAccessVlan());
										}

										// The neighbour must own the next hop address and share
										// the network of this interface or of the matching VLAN
										// interface.
										if(alConnIntfVO.get(i).getIp()!=null && alConnIntfVO.get(i).getIp().equals(srv.getMstrIpAddress()))
										{
											if(alConnIntfVO.get(i).getMstrNetworkId()==null && !alConnIntfVO.get(i).getIp().equals("")){
												alConnIntfVO.get(i).setMstrNetworkId(Validate.getNetwork(alConnIntfVO.get(i).getIp(),alConnIntfVO.get(i).getSubnet()));
											}
											if(alConnIntfVO.get(i).getMstrNetworkId()!=null && ((i_router_active!=null && alConnIntfVO.get(i).getMstrNetworkId().equalsIgnoreCase(infVo.getMstrNetworkId()))||(infVlan!=null && alConnIntfVO.get(i).getMstrNetworkId().equalsIgnoreCase(infVlan.getMstrNetworkId()))||(infVlan!=null && alConnIntfVO.get(i).getMstrNetworkId().equalsIgnoreCase(infVlan.getMstrNetworkId()))))
											{
												RouteVO udTmpRoute=new RouteVO(nCost			,0,nDist,"S",infVo,alConnIntfVO.get(i),null);
												udTmpRoute.setMstrSubnet(srv.getMstrMask());
												udTmpRoute.setMstrIp(srv.getMstrIpAddress());
												String strClassfulNetId=Validate.getNetwork(srv.getMstrPrefix(),null);
												String strNetId=Validate.getNetwork(srv.getMstrPrefix(),srv.getMstrMask());
												udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
												if(udRoutes==null)
												{
													udRoutes=new HashMap();
													udRoutes.put(strNetId,udTmpRoute);
													udRouteMap.put(strClassfulNetId,udRoutes);
												}
												else
												{
													RouteVO udRoute=(RouteVO)udRoutes.get(strNetId);
													if(udRoute!=null)
													{
														udRoute.reEvaluate(udTmpRoute);
													}
													else	// adding network to the same classful network.
													{
														udRoutes.put(strNetId,udTmpRoute);
													}

												}
												break;
											}
										}
									}
									// no connected interface has the next hop address: the next hop is added as reachable address
									if(i==alConnIntfVO.size()&&!"".equals(srv.getMstrIpAddress())&&!srv.getMstrPrefix().equals("0.0.0.0")&&!srv.getMstrMask().equals("0.0.0.0"))
									{
										InterfaceVO udTmpIvo=new InterfaceVO(top);
										udTmpIvo.setIp(srv.getMstrIpAddress());
										RouteVO udTmpRoute=new RouteVO(nCost,0,nDist,"S",infVo,udTmpIvo,null);
										udTmpRoute.setMstrSubnet(srv.getMstrMask());
										String strClassfulNetId=Validate.getNetwork(srv.getMstrPrefix(),null);
										String strNetId=Validate.getNetwork(srv.getMstrPrefix(),srv.getMstrMask());
										udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
										if(udRoutes==null)
										{
											udRoutes=new HashMap<String, RouteVO>();
											udRoutes.put(strNetId,udTmpRoute);
											udRouteMap.put(strClassfulNetId,udRoutes);
										}
										else
										{
											RouteVO udRoute=(RouteVO)udRoutes.get(strNetId);
											if(udRoute!=null)
											{
												udRoute.reEvaluate(udTmpRoute);
											}
											else	// adding network to the same classful network.
											{
												udRoutes.put(strNetId,udTmpRoute);
											}
										}
									}
								}
							}

							if(!iteSubInf.hasNext())
							{
								break;
							}

							infVo = (InterfaceVO)udIntVO.getSubInfMap().get((String)iteSubInf.next());
							strKey = infVo.getMStrKey();
						}
					}
				}
			}
			// EIGRP auto summarisation: null routes for the advertised classful networks
			if(i_router_active!=null){
				TreeSet<String> classfullNetworkSet=new TreeSet<String>();
				String astrAsn;
				//advertised classful networks per EIGRP as number
				HashMap<String,TreeSet<String>> advertisedMap=new HashMap<String,TreeSet<String>>();
				Router rtr=(Router)(i_router_active);
				HashMap<String,EigrpVO> mapEigrp=rtr.getMapEigrp();// eigrp as number+eigrpvo
				//Generation of EIGRP advertised classful networks,considering autosummary of the configured EIGRP
				for (Iterator asnItr=mapEigrp.keySet().iterator();asnItr.hasNext();) {
					astrAsn = (String)asnItr.next();
					EigrpVO udEigrpVo=(EigrpVO)mapEigrp.get(astrAsn);
					// An AS with auto summary off adds no entry to advertisedMap, so it yields no
					// summary routes.
					if(!udEigrpVo.isAutoSummary())
					{
						continue;
					}
					HashMap<String,EigrpNetworkTable> networkTableList=udEigrpVo.getNetworkTable();// network table list
					Iterator <String> iterNetwork=networkTableList.keySet().iterator();// to get each network
					while(iterNetwork.hasNext())
					{
						String strNetwork=(String)iterNetwork.next();
						//network and optional wildcard separated by "~"
						String networkWildcard[]=strNetwork.split("~");
						String strClassfulNetwork=Validate.getNetwork(networkWildcard[0],null);
						// Once an interface has matched this classful network, later networks of
						// the same class skip the interface scan.
						if(!classfullNetworkSet.contains(strClassfulNetwork))
						{
							HashMap<String,InterfaceVO> portMap=rtr.getPorts();
							for (Iterator intfItr = portMap.keySet().iterator(); intfItr.hasNext();) {
								String strIntKey = (String) intfItr.next();
								InterfaceVO intVO=(InterfaceVO)portMap.get(strIntKey);
								if(intVO!=null && "up".equals(intVO.getProtocolStatus()))
								{
									//primary address of the interface
									if(!"".equals(intVO.getIp()))
									{
										String strInterfaceNetwork=null;
										String strMask = null;
										if(networkWildcard.length==1)
										{

											strInterfaceNetwork=Validate.getNetwork(intVO.getIp(),null);
										}
										else
										{
											strMask=Validate.getMask(networkWildcard[1]);
											strInterfaceNetwork=Validate.getNetwork(intVO.getIp(),strMask);
										}
										// The classful network counts as advertised only when an
										// up interface's network equals the configured network
										// exactly.
										if(strInterfaceNetwork!=null && strInterfaceNetwork.equals(networkWildcard[0]))
										{
											// if IP address matching with the network -then it is added to summary.
											classfullNetworkSet.add(strClassfulNetwork);
										}
									}

									HashMap<String, InterfaceVO> subInfMap = (HashMap<String, InterfaceVO>) intVO.getSubInfMap();//to get subinterfaces
									for (Iterator subIntfItr = subInfMap.keySet().iterator(); subIntfItr.hasNext();) {
										String strSubIntKey = (String) subIntfItr.next();
										InterfaceVO subintVO=(InterfaceVO)subInfMap.get(strSubIntKey);
										//address of the sub interface
										if(subintVO!=null && "up".equals(subintVO.getProtocolStatus()))
										{
											if(!"".equals(subintVO.getIp()))
											{
												String strInterfaceNetwork=null;
												String strMask = null;
												if(networkWildcard.length==1)
												{

													strInterfaceNetwork=Validate.getNetwork(subintVO.getIp(),null);
												}
												else
												{
													strMask=Validate.getMask(networkWildcard[1]);
													strInterfaceNetwork=Validate.getNetwork(subintVO.getIp(),strMask);
												}
												if(strInterfaceNetwork!=null && strInterfaceNetwork.equals(networkWildcard[0]))
												{
													//classfullNetworkSet - if IP address matching with the network -then it is added to summary.
													classfullNetworkSet.add(strClassfulNetwork);
												}
											}
										}//sub interface
									}
								}//top level interface
							}//for each interface(top level)
						}
					}
					// The set is replaced right after it is stored, so each AS keeps its own set
					// of classful networks.
					advertisedMap.put(astrAsn, classfullNetworkSet);
					classfullNetworkSet=new TreeSet<String>();
				}//for each process id(asn)

				TreeSet<String> null0Set=new TreeSet<String>();//to add the classfulls for which null 0 is added

				for (Iterator intfItr = advertisedMap.keySet().iterator(); intfItr.hasNext();) {//to add the summary routes per as number
					String asn = (String) intfItr.next();
					classfullNetworkSet=advertisedMap.get(asn);//set of classful networks

					//more than one classful network is required to auto summarize
					if(classfullNetworkSet.size()>1)
					{
						for (Iterator advItr = classfullNetworkSet.iterator(); advItr.hasNext();) {
							String strClassfulNetId = (String) advItr.next();//classful id
							//summary network to be advertised by null route
							String strSummarizedMask = Validate.getClassFullMaskPrefix(strClassfulNetId);//8,16,24,32
							if("8".equals(strSummarizedMask))//class a 255.0.0.0
							{
								strSummarizedMask="255.0.0.0";
							}
							else if("16".equals(Validate.getClassFullMaskPrefix(strClassfulNetId)))//class b 255.255.0.0
							{
								strSummarizedMask="255.255.0.0";
							}
							else if("24".equals(Validate.getClassFullMaskPrefix(strClassfulNetId)))//class c 255.255.255.0
							{
								strSummarizedMask="255.255.255.0";
							}
							else if("32".equals(Validate.getClassFullMaskPrefix(strClassfulNetId)))//host mask 255.255.255.255
							{
								strSummarizedMask="255.255.255.255";
							}
							if(udRouteMap.containsKey(strClassfulNetId))
							{
								//Route contains the entry of the classful network itself
								if(udRouteMap.get(strClassfulNetId).containsKey(strClassfulNetId))
								{
									String strAlgo=udRouteMap.get(strClassfulNetId).get(strClassfulNetId).getMstrAlgoUsed();
									// An R or O entry is replaced only when it has an outgoing
									// interface, but the network goes into null0Set either way, so
									// the sweep below keeps an existing summary.
									if("R".equals(strAlgo)||"O".equals(strAlgo))
									{//the RIP or OSPF entry is replaced by the summary route
										RouteVO udTmpRoute=new RouteVO(0,0,0,"D",null,null,null);
										udTmpRoute.setMstrSubnet(strSummarizedMask);
										udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
										if(((RouteVO)udRoutes.get(strClassfulNetId)).getMudOutgoing()!=null){
											udRoutes.remove(strClassfulNetId);
											udRoutes.put(strClassfulNetId, udTmpRoute);
										}
										null0Set.add(strClassfulNetId);
									}
									else if("D".equals(strAlgo))
									{
										RouteVO udTmpRoute=new RouteVO(0,0,0,"D",null,null,null);
										udTmpRoute.setMstrSubnet(strSummarizedMask);
										udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
										// An entry already marked auto-summarised is refreshed the
										// same way as an R or O entry.
										if(udRoutes.get(strClassfulNetId).isMblEigrpAutosummarized())
										{
											//The route entry might exists as null0 routes with differnt subnet mask
											if(udRoutes.get(strClassfulNetId).getMudOutgoing()!=null)
											{
												udRoutes.remove(strClassfulNetId);
												udRoutes.put(strClassfulNetId, udTmpRoute);
											}
											null0Set.add(strClassfulNetId);
											continue;//next classfullid
										}
										// A D entry whose reachable interface carries the summary
										// mask is handled like an existing summary.
										if(udRoutes.get(strClassfulNetId).getMudReachable()!=null&& udRoutes.get(strClassfulNetId).getMudReachable().getSubnet().equals(strSummarizedMask))
										{
											//check for the route entry for null0 and its mask
											if(udRoutes.get(strClassfulNetId).getMudOutgoing()!=null)
											{
												udRoutes.remove(strClassfulNetId);
												udRoutes.put(strClassfulNetId, udTmpRoute);
											}
											null0Set.add(strClassfulNetId);
											continue;//next classfullid
										}
										// The "~" suffix gives the summary a key that no dotted
										// network id can take, so it sits beside the learned D
										// entry for the same classful network instead of replacing
										// it.
										if(!udRoutes.containsKey(strClassfulNetId+"~"))
										{
											udRoutes.put(strClassfulNetId+"~", udTmpRoute);
										}
										null0Set.add(strClassfulNetId);
										continue;//next classfullid
									}
									//other routes like directly connected route
									else
									{
										RouteVO udTmpRoute=new RouteVO(0,0,0,"D",null,null,null);
										udTmpRoute.setMstrSubnet(strSummarizedMask);
										udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
										// A connected or static entry whose mask already equals
										// the summary mask gets no summary and is left out of
										// null0Set.
										if(((RouteVO)udRoutes.get(strClassfulNetId)).getMudOutgoing()!=null && !((RouteVO)udRoutes.get(strClassfulNetId)).getMudOutgoing().getSubnet().equals(strSummarizedMask))
										{//the summary route is added beside the existing entry
											if(!udRoutes.containsKey(strClassfulNetId+"~"))
											{
												udRoutes.put(strClassfulNetId+"~", udTmpRoute);
											}
											null0Set.add(strClassfulNetId);
										}
									}
								}
								else
								{
									// The classful key exists but holds no entry of its own, so
									// the summary is put there directly.
									RouteVO udTmpRoute=new RouteVO(0,0,0,"D",null,null,null);
									udTmpRoute.setMstrSubnet(strSummarizedMask);
									udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
									udRoutes.put(strClassfulNetId, udTmpRoute);
									null0Set.add(strClassfulNetId);
								}

							}
							//classful network not yet in the routing table
							else
							{
								RouteVO udTmpRoute=new RouteVO(0,0,0,"D",null,null,null);
								udTmpRoute.setMstrSubnet(strSummarizedMask);
								udRoutes=new HashMap();
								udRoutes.put(strClassfulNetId, udTmpRoute);
								udRouteMap.put(strClassfulNetId, udRoutes);
								null0Set.add(strClassfulNetId);
							}

						}
					}
				}
				//removal of the EIGRP summary routes whose classful network is no longer summarised
				for (Iterator strIter = udRouteMap.keySet().iterator(); strIter.hasNext();) {//each classful id in the route map
					String strClassId = (String) strIter.next();
					if(udRouteMap.get(strClassId).containsKey(strClassId))
					{
						if(udRouteMap.get(strClassId).get(strClassId).getMudOutgoing()==null && "D".equals(udRouteMap.get(strClassId).get(strClassId).getMstrAlgoUsed()))
						{
							if(!null0Set.contains(strClassId))
							{
								//summary route without outgoing interface that is not summarised any more
								udRouteMap.get(strClassId).remove(strClassId);
							}
						}
						if(udRouteMap.get(strClassId).containsKey(strClassId+"~"))
						{
							if(udRouteMap.get(strClassId).get(strClassId+"~").getMudOutgoing()==null && "D".equals(udRouteMap.get(strClassId).get(strClassId+"~").getMstrAlgoUsed()))
							{
								if(!null0Set.contains(strClassId))
								{
									udRouteMap.get(strClassId).remove(strClassId+"~");
								}
							}
						}
					}
					else if(udRouteMap.get(strClassId).containsKey(strClassId+"~"))
					{
						if(udRouteMap.get(strClassId).get(strClassId+"~").getMudOutgoing()==null && "D".equals(udRouteMap.get(strClassId).get(strClassId+"~").getMstrAlgoUsed()))
						{
							if(!null0Set.contains(strClassId))
							{
								udRouteMap.get(strClassId).remove(strClassId+"~");
							}
						}
					}
				}

			}
		}
	}
}
