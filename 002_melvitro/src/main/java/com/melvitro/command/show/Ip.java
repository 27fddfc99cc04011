/*
 * Builds the output of the "show ip ..." commands for a simulated router or switch and, for the
 * routing table, first rebuilds that table. The constructor stores the device and topology and
 * calls validate, which picks a handler from the fourth command word. Each handler reads the
 * device's value objects, lays the text out with tableFormatting or TabUtils, and passes it to the
 * device's CLI through createPrompt. The static addConnectedStatic prunes and refills the device's
 * two-level route map (classful network id, then network id, then RouteVO) in place, and
 * processIpRouteCommand calls it before reading that map. Router-only forms read the activeRouter
 * field that validate sets, and setDataBase must run before showOspfDatabase because it stores the
 * link-state sets that method prints.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.Flow_Export;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import com.melvitro.common.BGPUtil;
import com.melvitro.common.IpComparator;
import com.melvitro.common.AccessListUtility;
import com.melvitro.common.OSPFUtil;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.utility.SlaUtility;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.ConflictedIpList;
import com.melvitro.vo.IpNatPoolTableVO;
import com.melvitro.vo.IpNatTranslationTableDetails;
import com.melvitro.vo.NatTranslations;
import com.melvitro.vo.NatVO;
import com.melvitro.vo.BgpNetworkVO;
import com.melvitro.vo.DhcpBindingTable;
import com.melvitro.vo.EigrpNeighbourTable;
import com.melvitro.vo.EigrpReachable;
import com.melvitro.vo.EigrpTopologyTable;
import com.melvitro.vo.IpSummaryVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfDatabaseVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Prefix;
import com.melvitro.vo.SlaVO;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * An instance does all its work in its constructor. The fields mudActiveDevice and topology,
 * assigned there, are inherited from AncestorCommand. The static helpers (addConnectedStatic,
 * tableFormatting, sortPortKeys, getDisplayName, getShortName, getDevicePorts) need no instance
 * and are shared with other command classes in the package.
 */
public class Ip extends AncestorCommand implements Serializable {
	/** get the instance of LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());

	/**
	 * Rebuilds the routing table of a router or switch: removes stale routes and adds the
	 * connected, static and EIGRP auto-summarised routes.
	 */
	public static void addConnectedStatic(Device active, Topology top) {
		// The route map has two levels: classful network id, then network id (a "~" suffix marks a
		// second entry for the same network), then the RouteVO. The empty map made here is
		// replaced just below by the device's own map, so every change this method makes lands
		// directly on the device.
		HashMap<String, HashMap<String, RouteVO>> udRouteMap=new HashMap<String, HashMap<String, RouteVO>>();
		Router i_router_active=null;
		Switch i_switch_active=null;
		HashMap<String, RouteVO> udRoutes=null;
		HashMap<String, InterfaceVO> ports=null;
		HashMap routeTable=null;
		// Exactly one of the two typed references ends up non-null, and later steps branch on
		// which one it is. The caller must pass a Router or a Switch; any other device falls into
		// the switch branch below.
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
			// The static route table read here is used only to prune stale static entries; it is
			// read again after the connected routes have been added.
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
		// Only the "v1" port matters to this loop; a device that has no "v1" port at all, such as
		// a router with only physical ports, is never stopped by this check.
		while(iterat1.hasNext()){
			String key =iterat1.next();
			if("v1".equals(key))
			{
				InterfaceVO infVo = ports.get(key);
				// Returning here leaves the route map exactly as it was before the call, stale
				// entries included, so the printed table shows the previous state until vlan 1
				// gets an address.
				if(infVo.getIp()==null || infVo.getIp().equals(""))
				{
					return;
				}
			}
		}
		//the route map is locked while it is rebuilt
		Iterator<String> iterat=null;
		// Every read and write of the route map from here to the end of the method happens while
		// holding the map's monitor, so any other code that synchronizes on the same map object
		// never sees a half-rebuilt table.
		synchronized (udRouteMap){
			// First pass: walk every classful block and drop entries whose source no longer holds.
			// Removal goes through the iterators rather than the maps, which avoids a
			// ConcurrentModificationException from the HashMaps.
			Iterator<String> iter =udRouteMap.keySet().iterator();

			while(iter.hasNext()){

				HashMap<String,RouteVO> SubnetMap = udRouteMap.get(iter.next());
				Iterator<String> iterSubnet = SubnetMap.keySet().iterator();
				while(iterSubnet.hasNext()){
					String strSubnetId=iterSubnet.next();
					// mstrAlgoUsed holds the code printed in the route table: "S" static, "C"
					// connected, "D" EIGRP, "R" RIP and "O" OSPF are checked here; any other code,
					// such as "B", passes this pruning step untouched.
					RouteVO udRoute = SubnetMap.get(strSubnetId);
					if("S".equals(udRoute.getMstrAlgoUsed())||"C".equals(udRoute.getMstrAlgoUsed())){
						try{
							//Checking whether the connected and static route match for the same interface
							String strSubnet=Validate.getNetwork(udRoute.getMudOutgoing().getIp(),udRoute.getMudOutgoing().getSubnet());
							if(strSubnet!=null && !strSubnet.equals(strSubnetId) )
							{
								if(udRoute.getMudOutgoing().getIpSecondaryAddress()==null || udRoute.getMudOutgoing().getIpSecondaryAddress().equals("")){
									iterSubnet.remove();
									// The continue keeps the checks below from calling remove a
									// second time on the same iterator position, which
									// Iterator.remove rejects with IllegalStateException.
									continue;//remove the non matching route
								}
							}
							// For static routes, an empty or missing static table skips the check
							// below, so existing static entries then survive this pass.
							if("S".equals(udRoute.getMstrAlgoUsed())){
								//static routes no longer configured are removed
								if(routeTable!=null && routeTable.size()!=0){
									// A static entry is kept only while the static table still has
									// a key equal to its network id; a route removed from the
									// configuration disappears here.
									if(!routeTable.containsKey(strSubnetId)){
										iterSubnet.remove();
									}
								}
							}else if ("C".equals(udRoute.getMstrAlgoUsed())){
								Validate.getNetwork(udRoute.getMudOutgoing().getIp(), udRoute.getMudOutgoing().getSubnet());
								// A connected route whose interface has lost its address is
								// dropped; otherwise it must still be keyed by the network of that
								// address and the route's mask.
								if("".equals(udRoute.getMudOutgoing().getIp())){
									iterSubnet.remove();
								}else{
									if(!strSubnetId.equals(Validate.getNetwork(udRoute.getMudOutgoing().getIp(), udRoute.getMudOutgoing().getSubnet()))){
										iterSubnet.remove();
									}
								}
							}
						}catch (Exception e) {
							// An exception from any of these lookups, such as a null outgoing
							// interface, is logged and the entry stays in the table.
							LOGGER.error("Error in removing "+ "secondary route "+e+e.getMessage());
						}
					}else if("D".equals(udRoute.getMstrAlgoUsed())){
						//removing eigrp neighbor
						try{
							// An EIGRP route is dropped when its reachable interface, or failing
							// that its via interface, has a line protocol other than "up".
							if(udRoute.getMudReachable()!=null && !"up".equals(udRoute.getMudReachable().getProtocolStatus())){
								iterSubnet.remove();
							}else if(udRoute.getMudVia()!=null && !"up".equals(udRoute.getMudVia().getProtocolStatus())){
								iterSubnet.remove();
							}else{
								// On a router the route must also still find its via interface in
								// the neighbour table of its AS number under its outgoing
								// interface; a switch skips this test and keeps the route.
								if(i_router_active!=null){
									// Any missing link in this chain, such as no EIGRP process for
									// the AS or no neighbour entry for the outgoing interface,
									// throws NullPointerException, which the handler below turns
									// into removal of the route.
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
							// Any other exception is logged and the entry kept.
							LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
					}else if ("R".equals(udRoute.getMstrAlgoUsed())){
						// RIP routes are tested on the reachable interface only; a down via
						// interface alone does not remove them.
						try{
							if(udRoute.getMudReachable()!=null && !"up".equals(udRoute.getMudReachable().getProtocolStatus())){
								//remove the route when the reachable interface is down
								iterSubnet.remove();

							}
						}catch (Exception e) {
							LOGGER.error("Error occurred while removing the eigrp neighbor "+e+e.getMessage());
						}
					}else if ("O".equals(udRoute.getMstrAlgoUsed())){
						// OSPF routes are tested on both the reachable and the via interface, like
						// EIGRP, but without the neighbour-table check.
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
				// An emptied classful block is removed, so the insertions below find null for that
				// classful id and create a fresh block.
				if(SubnetMap.size()==0)
				{
					iter.remove();
				}
			}
			// Second pass: add a connected route for each port that has a network id and whose
			// status and line protocol are both "up". Ports are not cleared first; an existing
			// entry for the same network is handed to reEvaluate instead of being replaced.
			iterat =ports.keySet().iterator();

			while(iterat.hasNext()){
				String key =iterat.next();
				InterfaceVO infVo = ports.get(key);
				// getStatus and getProtocolStatus must not be null for any port here; a set
				// mstrNetworkId is what marks a port as having an address.
				if(infVo.getMstrNetworkId()!=null && infVo.getStatus().equalsIgnoreCase("up")&& (infVo.getProtocolStatus().equalsIgnoreCase("up")))
				{

					// The first constructor argument is the cost and the third the administrative
					// distance, as the static routes below pass nCost and nDist in those places;
					// connected routes use zero for both.
					RouteVO udTmpRoute=new RouteVO(0,0,0,"C",infVo,null,infVo);
					udTmpRoute.setMstrSubnet(infVo.getSubnet());
					//routes are keyed by the classful network id, then by the network id of the interface address
					String strClassfulNetId=Validate.getNetwork(infVo.getIp(),null);
					String strNetId=Validate.getNetwork(infVo.getIp(),infVo.getSubnet());
					udRoutes=udRouteMap.get(strClassfulNetId);
					// This insert pattern recurs throughout the method: create the block when the
					// classful id is new, let the existing RouteVO re-evaluate itself against the
					// new candidate when the key is taken, or else add the key to the existing
					// block.
					if(udRoutes==null)
					{
						udRoutes=new HashMap();
						udRoutes.put(strNetId,udTmpRoute);
						udRouteMap.put(strClassfulNetId,udRoutes);

					}
					else
					{
						RouteVO udRoute=udRoutes.get(strNetId);
						if(udRoute!=null)
						{
							// reEvaluate receives the new candidate; which values win is decided
							// inside RouteVO, so a repeated call with the same interface does not
							// add a second entry.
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
						// The host route is built only when the peer is up and has an address;
						// otherwise udTmpRoute and strNetId still hold the interface's own
						// connected route, so the block below merely re-evaluates that same route
						// again.
						if(udConnectedSerialInterface.getProtocolStatus().equalsIgnoreCase("up")&& !udConnectedSerialInterface.getIp().equals(""))
						{
							udTmpRoute=new RouteVO(0,0,0,"C",infVo,null,infVo);
							udTmpRoute.setMstrSubnet("255.255.255.255");
							strNetId=udConnectedSerialInterface.getIp();
						}

						// The peer route is filed under the local interface's classful block, even
						// when the peer's address lies in another classful network.
						udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
						if(udRoutes==null)
						{
							udRoutes=new HashMap();
							udRoutes.put(strNetId,udTmpRoute);
							udRouteMap.put(strClassfulNetId,udRoutes);

						}
						else
						{
							RouteVO udRoute=udRoutes.get(strNetId);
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
					// A secondary address is added only when both the address and its mask are
					// non-blank after trimming.
					if(infVo.getIpSecondaryAddress()!=null && !infVo.getIpSecondaryAddress().trim().equals("")&& infVo.getIpSecondarySubnetmask()!=null && !infVo.getIpSecondarySubnetmask().trim().equals("")){

						// The secondary address can lie in another classful network, so its block
						// is computed from that address, not from the primary one.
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
							RouteVO udRoute=udRoutes.get(strScndNetId);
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
					// Sub-interfaces are considered only when the parent's status and line
					// protocol are both "up" and its sub-interface map is non-null.
					if(infVo.getStatus().equalsIgnoreCase("up") && (infVo.getProtocolStatus().equalsIgnoreCase("up")))
					{
						// No sub-interface route is added while the topology's lab type is null,
						// whatever the interfaces' state.
						if(infVo.getSubInfMap()!=null && top.getMstrLabType()!=null)
						{
							HashMap SubInfMap = infVo.getSubInfMap();
							Iterator iterSubInterfaceKeys =SubInfMap.keySet().iterator();
							while(iterSubInterfaceKeys.hasNext()){
								String strSubInfKey=(String)iterSubInterfaceKeys.next();
								InterfaceVO subInf=(InterfaceVO)SubInfMap.get(strSubInfKey) ;
								// Each sub-interface also needs its own status and line protocol
								// "up" and a non-blank address; its route is then filed exactly
								// like a physical interface's, by its own classful id and network
								// id.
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
											RouteVO udRoute=udRoutes.get(strNetId);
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
					// The catch sits inside the port loop, so a NullPointerException from one
					// port's state is logged and the remaining ports are still processed.
					LOGGER.error(e+e.getMessage());
					e.printStackTrace();
				}
			}


			//Handle the static route table
			if(i_switch_active!=null)
			{
				// The static table is read afresh for the resolving pass below, from the same
				// device as before.
				routeTable=i_switch_active.getStaticRouteTable();
			}
			else
			{
				routeTable=i_router_active.getStaticRouteTable();
			}

			// routeTable must be non-null at this point; an empty table skips the whole static
			// pass.
			if(routeTable.size()!=0)
			{
				// Third pass: each configured static route is resolved and added, once for each
				// interface or sub-interface it applies to.
				Iterator staticItr=routeTable.keySet().iterator();
				while(staticItr.hasNext())
				{
					String strKey=(String)staticItr.next();
					StaticRouteVO srv=(StaticRouteVO)routeTable.get(strKey);
					// iterat is reset for every static route so the port walk below starts again
					// from the first port.
					iterat =ports.keySet().iterator();
					// nCost ends up 0 for a route bound to an exit interface and 1 for a next-hop
					// route; nDist is the administrative distance parsed below.
					int nDist=0;
					int nCost=0;
					//administrative distance of the static route
					String strCost=srv.getMstrDistance();
					// A blank distance means the default of 1. A non-numeric distance makes
					// parseInt throw NumberFormatException, which leaves this method and is logged
					// by validate's handler.
					if(strCost==null || strCost.trim().equals(""))
					{
						nDist=1;	// default distance
					}
					else
					{
						nDist=Integer.parseInt(strCost);
					}
					// First the whole route map is searched for an EIGRP or OSPF route whose
					// network contains the next-hop address; when one is found its outgoing and
					// reachable interfaces are used for the static route.
					Iterator Itr=udRouteMap.keySet().iterator();
					InterfaceVO udIntVO,mudOutgoing=null,mudReachable=null;
					//a next hop learned by EIGRP or OSPF gives the outgoing and reachable interfaces
					while(Itr.hasNext())
					{
						String key=(String)Itr.next();
						HashMap<String, RouteVO> subnetMap = udRouteMap.get(key);
						Iterator<String> iterSubnet = subnetMap.keySet().iterator();
						while(iterSubnet.hasNext())
						{
							String strSubnetId=iterSubnet.next();
							RouteVO udRoute=subnetMap.get(strSubnetId);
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

					// Both interfaces are required; a match that carries only one of them adds
					// nothing here.
					if(mudOutgoing!=null&&mudReachable!=null)
					{
						// nCost is still 0 at this point, so a static route resolved through EIGRP
						// or OSPF is added with cost 0 and the configured distance.
						RouteVO udTmpRoute=new RouteVO(nCost,0,nDist,"S",mudOutgoing,mudReachable,null);
						udTmpRoute.setMstrSubnet(srv.getMstrMask());
						String strClassfulNetId=Validate.getNetwork(srv.getMstrPrefix(),null);
						String strNetId=Validate.getNetwork(srv.getMstrPrefix(),srv.getMstrMask());
						HashMap<String, RouteVO> udRoutes1=udRouteMap.get(strClassfulNetId);
						if(udRoutes1==null)
						{
							udRoutes1=new HashMap<String, RouteVO>();
							udRoutes1.put(strNetId,udTmpRoute);
							udRouteMap.put(strClassfulNetId,udRoutes1);

						}
						else
						{
							RouteVO udRoute1=udRoutes1.get(strNetId);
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

					// Then every port is checked against the same static route.
					while(iterat.hasNext())
					{
						String key =iterat.next();
						//the static route is checked on the interface and on each of its sub interfaces
						Iterator iteSubInf;
						udIntVO = ports.get(key);
						// getSubInfMap must return a non-null map for every port at this point,
						// unlike the null checks earlier in this method.
						iteSubInf=udIntVO.getSubInfMap().keySet().iterator();
						InterfaceVO infVo=udIntVO;
						// The loop handles the port itself first, then each of its sub-interfaces
						// in turn, and leaves when the sub-interface iterator runs out.
						while(true)
						{
							// On a router an interface counts only with an address and when the
							// distance is not 255; on a switch every interface counts, with or
							// without an address.
							if(((i_router_active!=null)&&(nDist!=255 ) && (infVo.getIp()!=null)&&(!infVo.getIp().trim().equals("")))||i_switch_active!=null)
							{
								//the static route is configured on this interface
								if(infVo.getMStrKey().equals(srv.getMstrInterTypeNmbr()))
								{
									nCost=0;
									// getAllConnectedDevices returns the interfaces linked to this
									// one in the topology, which may be empty.
									ArrayList<InterfaceVO> alConnIntfVO=Validate.getAllConnectedDevices(infVo,top);
									int i=0;
									for( i=0;i<alConnIntfVO.size();i++)
									{	//check for the same network
										// A linked interface with an address in the same network
										// and with the same mask gets the route added and stops
										// the loop, so the route is added once per interface.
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
												RouteVO udRoute=udRoutes.get(strNetId);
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
											RouteVO udRoute=udRoutes.get(strNetId);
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
									// Next-hop routes carry cost 1, which distinguishes them from
									// interface routes in the table.
									nCost=1;
									// A network id that is already set is refreshed from the
									// current address and mask; an unset one stays null and the
									// router comparison below then fails.
									if(infVo.getMstrNetworkId()!=null)
									{
										infVo.setMstrNetworkId(Validate.getNetwork(infVo.getIp(),infVo.getSubnet()));
									}
									ArrayList<InterfaceVO> alConnIntfVO=Validate.getAllConnectedDevices(infVo,top);
									int i=0;
									for( i=0;i<alConnIntfVO.size();i++)
									{
										if(alConnIntfVO.get(i).getIp()!=null && !"".equals(alConnIntfVO.get(i).getIp().trim())){
											// Each linked interface with an address has its
											// network id refreshed so the comparison below uses
											// current addresses.
											alConnIntfVO.get(i).setMstrNetworkId(Validate.getNetwork(alConnIntfVO.get(i).getIp(),alConnIntfVO.get(i).getSubnet()));
										}
										InterfaceVO infVlan=null;
										if(i_switch_active!=null)
										{
											// On a switch the linked interface's access VLAN
											// selects the SVI: access VLAN 10 selects port "v10";
											// a missing SVI leaves infVlan null.
											infVlan=ports.get("v"+alConnIntfVO.get(i).getAccessVlan());
										}

										// Only the linked interface whose address is the
										// configured next hop is considered.
										if(alConnIntfVO.get(i).getIp()!=null && alConnIntfVO.get(i).getIp().equals(srv.getMstrIpAddress()))
										{
											if(alConnIntfVO.get(i).getMstrNetworkId()==null && !alConnIntfVO.get(i).getIp().equals("")){
												alConnIntfVO.get(i).setMstrNetworkId(Validate.getNetwork(alConnIntfVO.get(i).getIp(),alConnIntfVO.get(i).getSubnet()));
											}
											// On a router the next hop must be in the same network
											// as this interface; on a switch it must be in the
											// same network as the SVI of the next hop's access
											// VLAN.
											if(alConnIntfVO.get(i).getMstrNetworkId()!=null && ((i_router_active!=null && alConnIntfVO.get(i).getMstrNetworkId().equalsIgnoreCase(infVo.getMstrNetworkId()))||(infVlan!=null && alConnIntfVO.get(i).getMstrNetworkId().equalsIgnoreCase(infVlan.getMstrNetworkId()))||(infVlan!=null && alConnIntfVO.get(i).getMstrNetworkId().equalsIgnoreCase(infVlan.getMstrNetworkId()))))
											{
												// The next hop's interface is stored with the route,
												// and mstrIp records the configured next-hop
												// address.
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
													RouteVO udRoute=udRoutes.get(strNetId);
													if(udRoute!=null)
													{
														udRoute.reEvaluate(udTmpRoute);
													}
													else	// adding network to the same classful network.
													{
														udRoutes.put(strNetId,udTmpRoute);
													}

												}
												// The first linked interface that qualifies ends the
												// search for this interface.
												break;
											}
										}
									}
									// no connected interface has the next hop address: the next hop is added as reachable address
									if(i==alConnIntfVO.size()&&!"".equals(srv.getMstrIpAddress())&&!srv.getMstrPrefix().equals("0.0.0.0")&&!srv.getMstrMask().equals("0.0.0.0"))
									{
										// An InterfaceVO carrying only the next-hop address is
										// built so the route still records that address.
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
											RouteVO udRoute=udRoutes.get(strNetId);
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

							// After the last sub-interface the loop leaves this port and moves to
							// the next one.
							if(!iteSubInf.hasNext())
							{
								break;
							}

							// Moves to the next sub-interface; the map is keyed by String, and
							// strKey now holds that sub-interface's key.
							infVo = udIntVO.getSubInfMap().get((String)iteSubInf.next());
							strKey = infVo.getMStrKey();
						}
					}
				}
			}
			// EIGRP auto summarisation: null routes for the advertised classful networks
			if(i_router_active!=null){
				// Last pass, routers only: the EIGRP auto-summary routes. One set of classful
				// networks is gathered for each AS number that has auto-summary on.
				TreeSet<String> classfullNetworkSet=new TreeSet<String>();
				String astrAsn;
				//advertised classful networks per EIGRP as number
				HashMap<String,TreeSet<String>> advertisedMap=new HashMap<String,TreeSet<String>>();
				HashMap<String,EigrpVO> mapEigrp=i_router_active.getMapEigrp();// eigrp as number+eigrpvo
				//Generation of EIGRP advertised classful networks,considering autosummary of the configured EIGRP
				for (Iterator asnItr=mapEigrp.keySet().iterator();asnItr.hasNext();) {
					astrAsn = (String)asnItr.next();
					EigrpVO udEigrpVo=mapEigrp.get(astrAsn);
					// An AS with auto-summary off contributes nothing to advertisedMap, not even
					// an empty set.
					if(!udEigrpVo.isAutoSummary())
					{
						continue;
					}
					HashMap<String,EigrpNetworkTable> networkTableList=udEigrpVo.getNetworkTable();// network table list
					Iterator <String> iterNetwork=networkTableList.keySet().iterator();// to get each network
					while(iterNetwork.hasNext())
					{
						String strNetwork=iterNetwork.next();
						//network and optional wildcard separated by "~"
						String networkWildcard[]=strNetwork.split("~");
						String strClassfulNetwork=Validate.getNetwork(networkWildcard[0],null);
						// A classful network already found for this AS is not checked again.
						if(!classfullNetworkSet.contains(strClassfulNetwork))
						{
							HashMap<String,InterfaceVO> portMap=i_router_active.getPorts();
							for (Iterator intfItr = portMap.keySet().iterator(); intfItr.hasNext();) {
								String strIntKey = (String) intfItr.next();
								InterfaceVO intVO=portMap.get(strIntKey);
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
										// A match adds the statement's classful network. Only
										// interfaces with line protocol "up" and a non-empty
										// address take part.
										if(strInterfaceNetwork!=null && strInterfaceNetwork.equals(networkWildcard[0]))
										{
											// if IP address matching with the network -then it is added to summary.
											classfullNetworkSet.add(strClassfulNetwork);
										}
									}

									// Sub-interfaces of an up interface are matched the same way,
									// each needing its own line protocol "up".
									HashMap<String, InterfaceVO> subInfMap = intVO.getSubInfMap();//to get subinterfaces
									for (Iterator subIntfItr = subInfMap.keySet().iterator(); subIntfItr.hasNext();) {
										String strSubIntKey = (String) subIntfItr.next();
										InterfaceVO subintVO=subInfMap.get(strSubIntKey);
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
					// The set is stored for the AS and then replaced by a new one, so sets are
					// never shared between AS numbers.
					advertisedMap.put(astrAsn, classfullNetworkSet);
					classfullNetworkSet=new TreeSet<String>();
				}//for each process id(asn)

				// null0Set collects every classful network for which a summary entry was made or
				// kept in this pass; the cleanup at the end removes summaries missing from it.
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
							// Three cases follow: the block exists and holds an entry keyed by the
							// classful id itself, the block exists without such an entry, or there
							// is no block yet.
							if(udRouteMap.containsKey(strClassfulNetId))
							{
								//Route contains the entry of the classful network itself
								if(udRouteMap.get(strClassfulNetId).containsKey(strClassfulNetId))
								{
									String strAlgo=udRouteMap.get(strClassfulNetId).get(strClassfulNetId).getMstrAlgoUsed();
									// A RIP or OSPF route for the whole classful network is
									// replaced by the summary when it has an outgoing interface.
									// The summary's null outgoing interface is what the route
									// printer shows as Null0.
									if("R".equals(strAlgo)||"O".equals(strAlgo))
									{//the RIP or OSPF entry is replaced by the summary route
										RouteVO udTmpRoute=new RouteVO(0,0,0,"D",null,null,null);
										udTmpRoute.setMstrSubnet(strSummarizedMask);
										udRoutes=(HashMap)udRouteMap.get(strClassfulNetId);
										if(udRoutes.get(strClassfulNetId).getMudOutgoing()!=null){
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
										// An entry already marked auto-summarised is replaced by a
										// fresh summary when it has an outgoing interface, and the
										// network is kept in null0Set either way.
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
										// Likewise when its reachable interface's mask equals the
										// summary mask.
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
										// Otherwise the learned EIGRP route stays and the summary
										// is filed under the classful id plus "~", a separate key
										// in the same block; printing splits keys on "~", so both
										// show the same network.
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
										// A connected or other route keeps its entry; a summary
										// goes beside it under the "~" key only when the route's
										// outgoing mask differs from the summary mask. With equal
										// masks no summary is made and the network stays out of
										// null0Set.
										if(udRoutes.get(strClassfulNetId).getMudOutgoing()!=null && !udRoutes.get(strClassfulNetId).getMudOutgoing().getSubnet().equals(strSummarizedMask))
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
									// The block exists but has nothing keyed by the classful id,
									// so the summary takes that key.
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
								// No block yet: a new block holding just the summary.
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
					// A summary entry is code "D" with no outgoing interface; such entries whose
					// network is not in null0Set are removed, under both the plain key and the "~"
					// key.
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
						// The "~" key can exist alone when the plain entry was removed earlier, so
						// it is checked on its own too. A block emptied here stays in the map as
						// an empty inner map.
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

	/** Instance of the active Router. */
	/**
	 * This must be set before processing. Every branch dereferences it.
	 *
	 * This is a field rather than a local. It is assigned only when the active device is a
	 * Router and is never cleared, so the null test in the summary step shows only whether a
	 * router has been active on this instance.
	 */
	Router activeRouter = null;

	/**
	 * Reads the typed "show ip ..." command of the active device (word 3 names the form) and
	 * prints the output of that form through the device's CLI, which pages long output at
	 * --MORE--. show arp reaches here as "show ip arp". Forms a switch does not have print
	 * nothing on a switch.
	 *
	 * @param audActiveDevice the device the command was typed on
	 * @param topology the topology of the lab
	 */
	public Ip(Device audActiveDevice, Topology topology) {
		// validate runs at once, so constructing the command is what prints its output.
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Dispatches on the words of the command: ["-", "show", "ip", form, ...]. The words are the
	 * full forms of the keywords, as expanded by the parser.
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		// With fewer than four words nothing is printed, not even an error.
		if (command == null || command.length < 4) {
			return;
		}
		// activeRouter is set only when the device is a Router; on a switch it keeps whatever
		// value this instance had.
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
		}
		// Locale.ENGLISH keeps the lower-casing independent of the default locale; some locales,
		// such as Turkish, lower-case "I" to a different letter, which would break the comparisons
		// below.
		String strForm = command[3].toLowerCase(Locale.ENGLISH);
		try {
			if ("route".equals(strForm)) {
				// The route form also receives the query string, whose fifth token tells an
				// address argument ("A.B.C.D") apart from a protocol filter.
				processIpRouteCommand(command, mudActiveDevice.getMstrQueryString(), topology.getRouters());
			} else if ("interface".equals(strForm)) {
				// Only exactly five words ending in "brief" give the brief table; every other
				// length goes to the per-interface form.
				if (command.length == 5 && "brief".equalsIgnoreCase(command[4])) {
					mudActiveDevice.getCliDesign().createPrompt(showIpInterfaceBrief());
				} else {
					showIpInterface(command);
				}
			} else if ("arp".equals(strForm)) {
				showIpArp();
			} else if (activeRouter == null) {
				// the remaining forms are router forms
				return;
			} else if ("protocols".equals(strForm)) {
				// Router forms from here on: each builds its text and passes it to createPrompt,
				// or prints it itself.
				activeRouter.getCliDesign().createPrompt(showIpProtocols());
			} else if ("bgp".equals(strForm)) {
				// A bare "show ip bgp" gives the network table; summary and neighbors have their
				// own methods, and any other fifth word prints nothing.
				if (command.length == 4) {
					processShowIpBgpCommand();
				} else if ("summary".equalsIgnoreCase(command[4])) {
					processShowIpBgpSummaryCommand();
				} else if ("neighbors".equalsIgnoreCase(command[4])) {
					processShowIpBgpNeighborCommand();
				}
			} else if ("sla".equals(strForm)) {
				// A new SlaUtility supplies the last-run times of the summary form.
				handleSlaCommand(command, activeRouter, new SlaUtility());
			} else if ("dhcp".equals(strForm) && command.length >= 5) {
				// dhcp needs a fifth word naming pool, binding or conflict; any other word prints
				// nothing.
				if ("pool".equalsIgnoreCase(command[4])) {
					showDhcpPool(command);
				} else if ("binding".equalsIgnoreCase(command[4])) {
					showDhcpBinding();
				} else if ("conflict".equalsIgnoreCase(command[4])) {
					showDhcpConflict();
				}
			} else if ("nat".equals(strForm) && command.length == 5) {
				// nat requires exactly five words, the last naming translations or statistics.
				if ("translations".equalsIgnoreCase(command[4])) {
					showNatTranslations();
				} else if ("statistics".equalsIgnoreCase(command[4])) {
					showNatStatistics();
				}
			} else if ("access-lists".equals(strForm)) {
				showIpAccessLists(command);
			} else if ("ospf".equals(strForm)) {
				if (command.length == 4) {
					activeRouter.getCliDesign().createPrompt(showOspf());
				} else if (command.length == 5 && "database".equalsIgnoreCase(command[4])) {
					// setDataBase rebuilds the stored link-state sets first, so the database
					// printed reflects the current topology.
					setDataBase();
					activeRouter.getCliDesign().createPrompt(showOspfDatabase());
				} else if (command.length == 5 && "neighbor".equalsIgnoreCase(command[4])) {
					activeRouter.getCliDesign().createPrompt(showOspfNeighbor());
				} else if ("interface".equalsIgnoreCase(command[4])) {
					if (command.length == 6 && "brief".equalsIgnoreCase(command[5])) {
						activeRouter.getCliDesign().createPrompt(showOspfInterfaceBrief());
					} else {
						showOspfInterface(command);
					}
				}
			} else if ("eigrp".equals(strForm)) {
				// Each eigrp form requires exactly five words; other lengths print nothing.
				if (command.length == 5 && "neighbors".equalsIgnoreCase(command[4])) {
					activeRouter.getCliDesign().createPrompt(showEigrpNeighbors());
				} else if (command.length == 5 && "topology".equalsIgnoreCase(command[4])) {
					activeRouter.getCliDesign().createPrompt(showEigrpTopology());
				} else if (command.length == 5 && "interfaces".equalsIgnoreCase(command[4])) {
					activeRouter.getCliDesign().createPrompt(showEigrpInterfaces());
				}
			} else if ("flow".equals(strForm) && command.length == 5 && "export".equalsIgnoreCase(command[4])) {
				activeRouter.getCliDesign().createPrompt(showIpFlowExport());
			}
		} catch (Exception e) {
			// Any exception from a handler is logged here; text already passed to createPrompt
			// stays on screen and the rest is lost.
			LOGGER.error(e + e.getMessage());
		}
	}

	/**
	 * "show ip flow export": the export version ("ip flow-export version"; version 1 when none is
	 * set), whether export is enabled (at least one "ip flow-export destination"), the
	 * destinations with their UDP ports and the source interface ("ip flow-export source"). The
	 * router keeps no export counters, so none are printed.
	 */
	private String showIpFlowExport() {
		// Version "1" is shown when no export version is configured, either null or empty.
		String strVersion = activeRouter.getVersionNumber() == null || activeRouter.getVersionNumber().equals("")
				? "1" : activeRouter.getVersionNumber();
		ArrayList<Flow_Export> destinations = activeRouter.getFlowex();
		StringBuffer strBfrTmp = new StringBuffer();
		strBfrTmp.append("Flow export v" + strVersion + " is " + (destinations.isEmpty() ? "disabled" : "enabled")
				+ " for main cache\n");
		if (!destinations.isEmpty()) {
			strBfrTmp.append("  Exporting flows to");
			for (Flow_Export destination : destinations) {
				strBfrTmp.append(" " + destination.getDestinationIpAddress() + " (" + destination.getDestinationUdpPort() + ")");
			}
			strBfrTmp.append("\n");
		}
		// The source interface line appears only when an export object is set on the router.
		if (activeRouter.getFlowexport() != null) {
			strBfrTmp.append("  Exporting using source interface " + activeRouter.getFlowexport().getSourceInterface() + "\n");
		}
		strBfrTmp.append("  Version " + strVersion + " flow records");
		return strBfrTmp.toString();
	}

	public static String injectSpace(String command) {
		// Delegates to Cdp.injectSpace and returns its result unchanged.
		return Cdp.injectSpace(command);
	}

	/** The ports of a router or switch; an empty map for any other device. */
	static HashMap<String, InterfaceVO> getDevicePorts(Device device) {
		if (device instanceof Router) {
			return ((Router) device).getPorts();
		} else if (device instanceof Switch) {
			return ((Switch) device).getPorts();
		}
		// A fresh empty map is returned for other devices, so callers iterate nothing and any
		// writes to it are not kept.
		return new HashMap<String, InterfaceVO>();
	}

	/**
	 * Port keys in display order: by interface type (the first letter of the key), then by each
	 * number of the key in turn, so "g0/2" comes before "g0/10" and "s0/0/1" before "s0/1/0".
	 */
	static List<String> sortPortKeys(Set<String> keys) {
		List<String> sorted = new ArrayList<String>(keys);
		Collections.sort(sorted, new java.util.Comparator<String>() {
			public int compare(String key1, String key2) {
				// Keys of different interface types order by their first character, so "f" ports
				// come before "g" ports and "g" before "s".
				if (key1.charAt(0) != key2.charAt(0)) {
					return key1.charAt(0) - key2.charAt(0);
				}
				// The leading letters are stripped and the rest split on every run of non-digits:
				// "g0/10" gives ["0","10"], "s0/0/1" gives ["0","0","1"] and "g0/1.20" gives
				// ["0","1","20"].
				String[] nums1 = key1.replaceAll("^[^0-9]*", "").split("[^0-9]+");
				String[] nums2 = key2.replaceAll("^[^0-9]*", "").split("[^0-9]+");
				for (int i = 0; i < nums1.length && i < nums2.length; i++) {
					// An empty piece, which a key without digits produces, is skipped rather than
					// parsed.
					if (nums1[i].length() > 0 && nums2[i].length() > 0) {
						// Pieces compare as numbers, so "g0/2" sorts before "g0/10", which plain
						// string order would reverse. A piece too long for a long throws
						// NumberFormatException.
						long diff = Long.parseLong(nums1[i]) - Long.parseLong(nums2[i]);
						if (diff != 0) {
							return diff < 0 ? -1 : 1;
						}
					}
				}
				// When all shared numbers agree the keys compare as strings, so "g0/1" comes
				// before its sub-interface key "g0/1.20".
				return key1.compareTo(key2);
			}
		});
		return sorted;
	}

	/** The name an interface is shown with: the full name, "Vlan1" for a VLAN interface. */
	static String getDisplayName(InterfaceVO interfaceVO) {
		// The full name is preferred; the short name is used only when the full one is null or
		// empty.
		String strName = interfaceVO.getLocalInterfaceFullName();
		if (strName == null || strName.equals("")) {
			strName = interfaceVO.getMstrName();
		}
		if (strName != null && strName.startsWith("vLan")) {
			// Example: "vLan10" prints as "Vlan10"; names without that prefix are returned
			// unchanged.
			strName = "Vlan" + strName.substring(4);
		}
		return strName;
	}

	/**
	 * "show ip interface brief": one row per interface and sub-interface with its address, the
	 * method the address came from, and its status and line protocol.
	 */
	private String showIpInterfaceBrief() {
		// Six parallel columns are built, each with its header at index 0; tableFormatting pads
		// them and joins them row by row.
		ArrayList<String> nameCol = new ArrayList<String>();
		ArrayList<String> ipCol = new ArrayList<String>();
		ArrayList<String> okCol = new ArrayList<String>();
		ArrayList<String> methodCol = new ArrayList<String>();
		ArrayList<String> statusCol = new ArrayList<String>();
		ArrayList<String> protocolCol = new ArrayList<String>();
		nameCol.add("Interface");
		ipCol.add("IP-Address");
		okCol.add("OK?");
		methodCol.add("Method");
		statusCol.add("Status");
		protocolCol.add("Protocol");
		HashMap<String, InterfaceVO> ports = getDevicePorts(mudActiveDevice);
		for (String key : sortPortKeys(ports.keySet())) {
			InterfaceVO interfaceVO = ports.get(key);
			// Each parent row is followed by its sub-interfaces in the same sorted order.
			List<InterfaceVO> rows = new ArrayList<InterfaceVO>();
			rows.add(interfaceVO);
			if (interfaceVO.getSubInfMap() != null) {
				for (String subKey : sortPortKeys(interfaceVO.getSubInfMap().keySet())) {
					rows.add(interfaceVO.getSubInfMap().get(subKey));
				}
			}
			for (InterfaceVO rowVO : rows) {
				nameCol.add(getDisplayName(rowVO));
				// An interface without an address shows "unassigned".
				ipCol.add(rowVO.getIp() == null || rowVO.getIp().equals("") ? "unassigned" : rowVO.getIp());
				// The OK? column is always "YES".
				okCol.add("YES");
				methodCol.add(rowVO.getMstrMethod());
				statusCol.add(rowVO.getStatus());
				protocolCol.add(rowVO.getProtocolStatus());
			}
		}
		ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
		mainList.add(nameCol);
		mainList.add(ipCol);
		mainList.add(okCol);
		mainList.add(methodCol);
		mainList.add(statusCol);
		mainList.add(protocolCol);
		StringBuffer strBfrTmp = new StringBuffer();
		// tableFormatting clears the columns after writing, so they are not read again.
		tableFormatting(mainList, strBfrTmp);
		return strBfrTmp.toString();
	}

	/**
	 * "show ip interface" for all interfaces, or "show ip interface TYPE NUMBER" for one
	 * interface or sub-interface. The port key is the type's first letter plus the number, e.g.
	 * "gigabitEthernet 0/0" gives "g0/0" and "vlan 1" gives "v1".
	 */
	private void showIpInterface(String[] command) {
		HashMap<String, InterfaceVO> ports = getDevicePorts(mudActiveDevice);
		StringBuffer strBfrTmp = new StringBuffer();
		// Four words list every interface and sub-interface in sorted order.
		if (command.length == 4) {
			for (String key : sortPortKeys(ports.keySet())) {
				InterfaceVO interfaceVO = ports.get(key);
				appendIpInterface(strBfrTmp, interfaceVO);
				if (interfaceVO.getSubInfMap() != null) {
					for (String subKey : sortPortKeys(interfaceVO.getSubInfMap().keySet())) {
						appendIpInterface(strBfrTmp, interfaceVO.getSubInfMap().get(subKey));
					}
				}
			}
			mudActiveDevice.getCliDesign().createPrompt(strBfrTmp.toString());
			return;
		}
		// Five words, a type without a number, print nothing.
		if (command.length < 6) {
			return;
		}
		// The port key is the type's first letter in lower case plus the number as typed. Example:
		// "GigabitEthernet" and "0/1.20" give "g0/1.20".
		String key = command[4].toLowerCase(Locale.ENGLISH).charAt(0) + command[5];
		InterfaceVO interfaceVO = null;
		// A number with one dot names a sub-interface: the parent is looked up by the part before
		// the dot ("g0/1") and the sub-interface by the part after it ("20").
		if (command[5].split("\\.").length == 2) {
			InterfaceVO parentVO = ports.get(key.split("\\.")[0]);
			if (parentVO != null && parentVO.getSubInfMap() != null) {
				interfaceVO = parentVO.getSubInfMap().get(key.split("\\.")[1]);
			}
		} else {
			interfaceVO = ports.get(key);
		}
		if (interfaceVO == null) {
			// An unknown interface shows the error for the number word.
			mudActiveDevice.getCliDesign().showErrorOnScreen(command[5]);
			return;
		}
		appendIpInterface(strBfrTmp, interfaceVO);
		mudActiveDevice.getCliDesign().createPrompt(strBfrTmp.toString());
	}

	/** Appends the "show ip interface" block of one interface. */
	private void appendIpInterface(StringBuffer strBfrTmp, InterfaceVO interfaceVO) {
		strBfrTmp.append(getDisplayName(interfaceVO) + " is " + interfaceVO.getStatus()
				+ ", line protocol is " + interfaceVO.getProtocolStatus() + "\n");
		// Without an address only the status line and the "disabled" line are printed.
		if (interfaceVO.getIp() == null || interfaceVO.getIp().equals("")) {
			strBfrTmp.append("  Internet protocol processing disabled\n");
			return;
		}
		// The mask is shown after the slash in the form Validate.getPrefix returns.
		strBfrTmp.append("  Internet address is " + interfaceVO.getIp() + "/"
				+ Validate.getPrefix(interfaceVO.getSubnet()) + "\n");
		strBfrTmp.append("  Broadcast address is 255.255.255.255\n");
		// Addresses set by hand report "setup command"; any other method, null included, reports
		// "non-volatile memory".
		strBfrTmp.append("  Address determined by "
				+ ("manual".equalsIgnoreCase(interfaceVO.getMstrMethod()) ? "setup command" : "non-volatile memory") + "\n");
		strBfrTmp.append("  MTU is 1500 bytes\n");
		// A helper address is shown only when its flag is set and the address is non-null.
		if (interfaceVO.isHelperAddressSet() && interfaceVO.getHelperAddress() != null) {
			strBfrTmp.append("  Helper address is " + interfaceVO.getHelperAddress() + "\n");
		} else {
			strBfrTmp.append("  Helper address is not set\n");
		}
		strBfrTmp.append("  Directed broadcast forwarding is disabled\n");
		// A secondary address needs its flag and a non-empty address.
		if (interfaceVO.isIpsecondaryaddress() && interfaceVO.getIpSecondaryAddress() != null
				&& !interfaceVO.getIpSecondaryAddress().equals("")) {
			strBfrTmp.append("  Secondary address " + interfaceVO.getIpSecondaryAddress() + "/"
					+ Validate.getPrefix(interfaceVO.getIpSecondarySubnetmask()) + "\n");
		}
		strBfrTmp.append("  Proxy ARP is enabled\n");
		// Split horizon follows the interface flag; the broadcast, MTU, directed-broadcast and
		// proxy ARP lines in this block are fixed text.
		strBfrTmp.append("  Split horizon is " + (interfaceVO.isSplithorizon() ? "enabled" : "disabled") + "\n");
	}

	/**
	 * "show ip arp" (and "show arp"): the dynamic entries of the device's ARP table, as the
	 * table Arp builds.
	 */
	private void showIpArp() {
		ArrayList<String> protocolList = new ArrayList<String>();
		protocolList.add("Protocol");
		ArrayList<String> addressList = new ArrayList<String>();
		addressList.add("Address");
		ArrayList<String> ageColList = new ArrayList<String>();
		ageColList.add("Age (min)");
		ArrayList<String> hardAddColList = new ArrayList<String>();
		hardAddColList.add("Hardware Addr");
		ArrayList<String> typesColList = new ArrayList<String>();
		typesColList.add("Type");
		ArrayList<String> interfaceColList = new ArrayList<String>();
		interfaceColList.add("Interface");
		// The ARP table belongs to the device, so routers and switches are handled alike.
		HashMap<String, com.melvitro.vo.ArpVO> arpMap = mudActiveDevice.getHmArpVO();
		if (arpMap != null) {
			// A TreeSet lists the entries in plain string order of their keys.
			for (String key : new TreeSet<String>(arpMap.keySet())) {
				com.melvitro.vo.ArpVO arpVO = arpMap.get(key);
				// Only dynamic entries with an address are listed.
				if (arpVO.getType() == null || !arpVO.getType().equalsIgnoreCase("dynamic") || arpVO.getIp() == null
						|| arpVO.getIp().trim().equals("") || arpVO.getIp().trim().equals("-")) {
					continue;
				}
				// Protocol and Type are fixed text, and Age is always shown as "-".
				protocolList.add("Internet");
				addressList.add(arpVO.getIp());
				ageColList.add("-");
				// A null hardware address prints as an empty cell.
				hardAddColList.add(arpVO.getMacaddress() != null ? arpVO.getMacaddress() : "");
				typesColList.add("ARPA");
				// The interface name is reduced to its short form by getArpInterfaceName.
				interfaceColList.add(getArpInterfaceName(arpVO.getInterfaceNm()));
			}
		}
		ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
		mainList.add(protocolList);
		mainList.add(addressList);
		mainList.add(ageColList);
		mainList.add(hardAddColList);
		mainList.add(typesColList);
		mainList.add(interfaceColList);
		StringBuffer strBfrTmp = new StringBuffer();
		tableFormatting(mainList, strBfrTmp);
		mudActiveDevice.getCliDesign().createPrompt(strBfrTmp.toString());
	}

	/**
	 * The Interface column of "show ip arp": the entries hold the name as a port key ("g0/1"), a
	 * short name ("Gi0/1") or a full name ("GigabitEthernet0/1"); all print as the short name. A
	 * name without a number (a switch's "CPU") prints as it is.
	 */
	private String getArpInterfaceName(String strName) {
		if (strName == null) {
			return "";
		}
		// nPos ends at the first digit of the name.
		int nPos = 0;
		while (nPos < strName.length() && !Character.isDigit(strName.charAt(nPos))) {
			nPos++;
		}
		// A name that starts with a digit, or has no digit at all such as "CPU", is returned
		// unchanged.
		if (nPos == 0 || nPos == strName.length()) {
			return strName;
		}
		String strType = strName.substring(0, nPos);
		// A one-letter type is a port key: the port is looked up without any ".sub" part and its
		// display name supplies the type letters. Example: "g0/1" finds the port named
		// "GigabitEthernet0/1", so the result is "Gi0/1".
		if (strType.length() == 1 && getDevicePorts(mudActiveDevice).get(strName.split("\\.")[0]) != null) {
			strType = getDisplayName(getDevicePorts(mudActiveDevice).get(strName.split("\\.")[0]));
		}
		// A one-letter type with no matching port stays as given.
		if (strType.length() < 2) {
			return strName;
		}
		// The first two letters of the type, the first upper-cased and the second lower-cased, are
		// joined to the number part: "GigabitEthernet0/1.20" gives "Gi0/1.20" and "SERIAL0/0/0"
		// gives "Se0/0/0".
		return Character.toUpperCase(strType.charAt(0)) + strType.substring(1, 2).toLowerCase(Locale.ENGLISH) + strName.substring(nPos);
	}

	/**
	 * "show ip protocols": a block for each IPv4 OSPF process with a router id, the RIP process
	 * when it has networks, and the EIGRP instances (ShowEigrpProtocol).
	 */
	private String showIpProtocols() {
		StringBuffer strBfrTmp = new StringBuffer();
		// Each process id maps to a list of area maps, each mapping an area id to its OspfVO.
		HashMap<String, ArrayList> ospfMap = activeRouter.getMpdOspfMap();
		if (ospfMap != null) {
			for (String strProcess : new TreeSet<String>(ospfMap.keySet())) {
				String strRouterId = activeRouter.getMpdProcessRouterIdMap().get(strProcess);
				// IPv6 processes carry "_ipv6" in their key and are left out, as are processes
				// without a router id.
				if (strProcess.contains("_ipv6") || strRouterId == null) {
					continue;
				}
				ArrayList areaList = ospfMap.get(strProcess);
				Set<String> areas = new TreeSet<String>();
				ArrayList<String> gateways = new ArrayList<String>();
				for (Object areaObj : areaList) {
					Map areaMap = (Map) areaObj;
					for (Object areaId : areaMap.keySet()) {
						areas.add(areaId.toString());
						OspfVO ospfVO = (OspfVO) areaMap.get(areaId);
						// The gateways are the router ids of the routers adjacent in any area,
						// each listed once, in the order first met.
						for (OspfAdjacentTable adjacent : ospfVO.getMalOspfAdjacentTable()) {
							InterfaceVO connected = adjacent.getConnectedInterface();
							if (connected != null && connected.getParentDevice() instanceof Router) {
								String nbrId = ((Router) connected.getParentDevice()).getMpdProcessRouterIdMap().get(connected.getMstrProcessId());
								if (nbrId != null && !gateways.contains(nbrId)) {
									gateways.add(nbrId);
								}
							}
						}
					}
				}
				strBfrTmp.append("Routing Protocol is \"ospf " + strProcess + "\"\n");
				strBfrTmp.append("  Outgoing update filter list for all interfaces is not set\n");
				strBfrTmp.append("  Incoming update filter list for all interfaces is not set\n");
				strBfrTmp.append("  Router ID " + strRouterId + "\n");
				// Every area is reported as normal; the stub and nssa counts are fixed at 0.
				strBfrTmp.append("  Number of areas in this router is " + areas.size() + ". " + areas.size() + " normal 0 stub 0 nssa\n");
				strBfrTmp.append("  Maximum path: " + activeRouter.getNOspfMaxPaths() + "\n");
				strBfrTmp.append("  Routing for Networks:\n");
				Map<String, Set<com.melvitro.vo.OspfNetworkVO>> networkMap = activeRouter.getOspfNetworkMap();
				if (networkMap != null && networkMap.get(strProcess) != null) {
					for (com.melvitro.vo.OspfNetworkVO networkVO : networkMap.get(strProcess)) {
						strBfrTmp.append("    " + networkVO.getNetIp() + " " + networkVO.getNetWildcard() + " area " + networkVO.getNetAreaId() + "\n");
					}
				}
				// The passive list is empty text when no interface is passive, so no heading
				// appears.
				strBfrTmp.append(getPassiveInterfaceList());
				strBfrTmp.append("  Routing Information Sources:\n");
				// Four columns; the first holds only indentation so the table lines up inside the
				// block.
				ArrayList<String> l1 = new ArrayList<String>();
				ArrayList<String> l2 = new ArrayList<String>();
				ArrayList<String> l3 = new ArrayList<String>();
				ArrayList<String> l4 = new ArrayList<String>();
				l1.add("  ");
				l2.add("Gateway");
				l3.add("Distance");
				l4.add("Last Update");
				for (String gateway : gateways) {
					l1.add("  ");
					l2.add(gateway);
					l3.add("110");
					// ShowTime(null) gives its fixed text, so every gateway shows the same last
					// update.
					l4.add(ShowTime(null));
				}
				ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
				mainList.add(l1);
				mainList.add(l2);
				mainList.add(l3);
				mainList.add(l4);
				tableFormatting(mainList, strBfrTmp);
				strBfrTmp.append("  Distance: (default is 110)\n\n");
			}
		}
		com.melvitro.vo.RipVO ripVO = activeRouter.getMudRipVo();
		// RIP is shown only when it has at least one network.
		if (ripVO != null && ripVO.getNetworkTable() != null && !ripVO.getNetworkTable().isEmpty()) {
			strBfrTmp.append("Routing Protocol is \"rip\"\n");
			strBfrTmp.append("  Outgoing update filter list for all interfaces is not set\n");
			strBfrTmp.append("  Incoming update filter list for all interfaces is not set\n");
			strBfrTmp.append("  Sending updates every 30 seconds\n");
			strBfrTmp.append("  Invalid after 180 seconds, hold down 180, flushed after 240\n");
			strBfrTmp.append("  Redistributing: rip\n");
			// Example: version 2 shows "send version 2, receive version 2"; version 1 shows "send
			// version 1, receive any version".
			strBfrTmp.append("  Default version control: send version " + activeRouter.getNversion()
					+ ", receive " + (activeRouter.getNversion() == 2 ? "version 2" : "any version") + "\n");
			strBfrTmp.append("  Automatic network summarization is " + (activeRouter.isMRipAutoSummary() ? "in effect" : "not in effect") + "\n");
			strBfrTmp.append("  Maximum path: " + activeRouter.getNRipMaxPaths() + "\n");
			strBfrTmp.append("  Routing for Networks:\n");
			for (com.melvitro.vo.RipNetworkTable networkTable : ripVO.getNetworkTable()) {
				strBfrTmp.append("    " + networkTable.getMstrNetId() + "\n");
			}
			StringBuffer passive = new StringBuffer();
			for (String key : sortPortKeys(activeRouter.getPorts().keySet())) {
				InterfaceVO interfaceVO = activeRouter.getPorts().get(key);
				// RIP passive interfaces use their own flag, separate from the isPassive flag that
				// getPassiveInterfaceList reads for OSPF.
				if (interfaceVO.isBlRipPassive()) {
					passive.append("    " + interfaceVO.getLocalInterfaceFullName() + "\n");
				}
			}
			if (passive.length() > 0) {
				strBfrTmp.append("  Passive Interface(s):\n" + passive);
			}
			strBfrTmp.append("  Distance: (default is 120)\n\n");
		}
		// The EIGRP part comes from ShowEigrpProtocol when any EIGRP instance exists.
		if (activeRouter.getMapEigrp() != null && !activeRouter.getMapEigrp().isEmpty()) {
			strBfrTmp.append(ShowEigrpProtocol());
		}
		return strBfrTmp.toString();
	}

	/**
	 * "show ip ospf database": the router link states of each IPv4 process, as setDataBase has
	 * just stored them, grouped by area.
	 */
	private String showOspfDatabase() {
		StringBuffer strBfrTmp = new StringBuffer();
		// This map is filled by setDataBase; validate calls that method just before this one.
		HashMap<String, Set<OspfDatabaseVO>> databaseMap = activeRouter.getOspfDatabaseMap();
		for (String strProcess : new TreeSet<String>(databaseMap.keySet())) {
			String strRouterId = activeRouter.getMpdProcessRouterIdMap().get(strProcess);
			if (strProcess.contains("_ipv6") || strRouterId == null) {
				continue;
			}
			strBfrTmp.append("\n            OSPF Router with ID (" + strRouterId + ") (Process ID " + strProcess + ")\n");
			// A TreeMap groups the link states by area id in string order, one table for each
			// area.
			TreeMap<String, List<OspfDatabaseVO>> byArea = new TreeMap<String, List<OspfDatabaseVO>>();
			for (OspfDatabaseVO databaseVO : databaseMap.get(strProcess)) {
				// Only router link states ("RLSA") are printed; other types in the set, such as
				// the summary LSAs, are skipped.
				if (!"RLSA".equals(databaseVO.getType())) {
					continue;
				}
				if (!byArea.containsKey(databaseVO.getAreaId())) {
					byArea.put(databaseVO.getAreaId(), new ArrayList<OspfDatabaseVO>());
				}
				byArea.get(databaseVO.getAreaId()).add(databaseVO);
			}
			for (String areaId : byArea.keySet()) {
				strBfrTmp.append("\n                Router Link States (Area " + areaId + ")\n\n");
				ArrayList<String> l1 = new ArrayList<String>();
				ArrayList<String> l2 = new ArrayList<String>();
				ArrayList<String> l3 = new ArrayList<String>();
				ArrayList<String> l4 = new ArrayList<String>();
				l1.add("Link ID");
				l2.add("ADV Router");
				l3.add("Age");
				l4.add("Link count");
				for (OspfDatabaseVO databaseVO : byArea.get(areaId)) {
					l1.add(databaseVO.getLinkId());
					l2.add(databaseVO.getAdvRouter());
					// The age is the age field of the router stored with the entry; an entry
					// without a router shows 0.
					l3.add("" + (databaseVO.getRoute() != null ? databaseVO.getRoute().age : 0));
					l4.add("" + databaseVO.getLink());
				}
				ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
				mainList.add(l1);
				mainList.add(l2);
				mainList.add(l3);
				mainList.add(l4);
				tableFormatting(mainList, strBfrTmp);
			}
		}
		return strBfrTmp.toString();
	}

	/**
	 * "show ip ospf neighbor": one row for each adjacency of the IPv4 processes, with the
	 * neighbour's router id, its address and the local interface.
	 */
	private String showOspfNeighbor() {
		ArrayList<String> l1 = new ArrayList<String>();
		ArrayList<String> l2 = new ArrayList<String>();
		ArrayList<String> l3 = new ArrayList<String>();
		ArrayList<String> l4 = new ArrayList<String>();
		ArrayList<String> l5 = new ArrayList<String>();
		ArrayList<String> l6 = new ArrayList<String>();
		l1.add("Neighbor ID");
		l2.add("Pri");
		l3.add("State");
		l4.add("Dead Time");
		l5.add("Address");
		l6.add("Interface");
		HashMap<String, ArrayList> ospfMap = activeRouter.getMpdOspfMap();
		// Processes are visited in string order of their ids, IPv6 ones skipped.
		for (String strProcess : new TreeSet<String>(ospfMap.keySet())) {
			if (strProcess.contains("_ipv6")) {
				continue;
			}
			for (Object areaObj : ospfMap.get(strProcess)) {
				Map areaMap = (Map) areaObj;
				for (Object areaId : areaMap.keySet()) {
					OspfVO ospfVO = (OspfVO) areaMap.get(areaId);
					for (OspfAdjacentTable adjacent : ospfVO.getMalOspfAdjacentTable()) {
						InterfaceVO connected = adjacent.getConnectedInterface();
						InterfaceVO outgoing = adjacent.getOutgoingInterface();
						// Adjacencies missing either interface, or whose neighbour is not a
						// router, produce no row.
						if (connected == null || outgoing == null || !(connected.getParentDevice() instanceof Router)) {
							continue;
						}
						String nbrId = ((Router) connected.getParentDevice()).getMpdProcessRouterIdMap().get(connected.getMstrProcessId());
						// The neighbour's router id is shown when its process has one, else the
						// neighbour's interface address.
						l1.add(nbrId == null ? connected.getIp() : nbrId);
						String strLocalId = activeRouter.getMpdProcessRouterIdMap().get(strProcess);
						// A priority that is not set counts as 1 on either side.
						String strNbrPriority = connected.getOspfnetwrkpriority() == null ? "1" : connected.getOspfnetwrkpriority();
						String strLocalPriority = outgoing.getOspfnetwrkpriority() == null ? "1" : outgoing.getOspfnetwrkpriority();
						// On a point-to-point link there is no DR; on a segment a neighbour of
						// priority 0 is DROTHER, else it is DR when its priority, then its router
						// id, is the higher.
						String strState;
						if (outgoing.getType() == 's') {
							strState = "FULL/  -";
							strNbrPriority = "0";
						} else {
							// Example: neighbour priority 5 against local 1 gives FULL/DR, 1
							// against 5 gives FULL/BDR, and neighbour priority 0 gives
							// FULL/DROTHER; equal priorities fall back to comparing router ids. A
							// non-numeric priority makes parseInt throw and nothing is printed.
							int nCompare = Integer.parseInt(strNbrPriority) - Integer.parseInt(strLocalPriority);
							if (nCompare == 0 && nbrId != null && strLocalId != null) {
								nCompare = new IpComparator().compare(nbrId, strLocalId);
							}
							strState = "0".equals(strNbrPriority) ? "FULL/DROTHER" : nCompare > 0 ? "FULL/DR" : "FULL/BDR";
						}
						l2.add(strNbrPriority);
						l3.add(strState);
						// The dead timer restarts at every hello, so it counts down from the dead
						// interval within each hello interval since the adjacency was formed.
						long elapsed = 0;
						if (outgoing.getOspfNberCretnTimestamp() != null) {
							elapsed = (System.currentTimeMillis() - outgoing.getOspfNberCretnTimestamp()) / 1000;
						}
						int nHello = outgoing.getMnOspfHelloInterval() > 0 ? outgoing.getMnOspfHelloInterval() : 10;
						// Example: dead interval 40, hello 10 and 73 seconds since the adjacency
						// formed give 73 % 10 = 3 and 40 − 3 = 37, shown as "00:00:37". An unset
						// hello interval counts as 10.
						int nDead = (int) (outgoing.getMnOspfDeadInterval() - (elapsed % nHello));
						// Values below 10 get a leading zero; hours and minutes are always "00".
						l4.add("00:00:" + (nDead < 10 ? "0" + nDead : "" + nDead));
						l5.add(connected.getIp());
						l6.add(outgoing.getLocalInterfaceFullName());
					}
				}
			}
		}
		ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
		mainList.add(l1);
		mainList.add(l2);
		mainList.add(l3);
		mainList.add(l4);
		mainList.add(l5);
		mainList.add(l6);
		StringBuffer strBfrTmp = new StringBuffer();
		// With no adjacency the output is empty rather than a bare header.
		if (l1.size() > 1) {
			tableFormatting(mainList, strBfrTmp);
		}
		return strBfrTmp.toString();
	}

	/**
	 * "show ip eigrp neighbors": for each EIGRP instance, the live neighbours with their address,
	 * local interface and uptime.
	 */
	private String showEigrpNeighbors() {
		StringBuffer strBfrTmp = new StringBuffer();
		HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
		// AS numbers are visited in string order; each gets its own heading and table.
		for (String strAsn : new TreeSet<String>(mapEigrp.keySet())) {
			EigrpVO eigrpVo = mapEigrp.get(strAsn);
			strBfrTmp.append("IP-EIGRP neighbors for process " + strAsn + "\n");
			ArrayList<String> l1 = new ArrayList<String>();
			ArrayList<String> l2 = new ArrayList<String>();
			ArrayList<String> l3 = new ArrayList<String>();
			ArrayList<String> l4 = new ArrayList<String>();
			ArrayList<String> l5 = new ArrayList<String>();
			l1.add("H");
			l2.add("Address");
			l3.add("Interface");
			l4.add("Hold");
			l5.add("Uptime");
			int nCount = 0;
			HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> neighbourMap = eigrpVo.getNeighbourTable();
			// Neighbours appear in the hash order of the neighbour map, not sorted.
			for (InterfaceVO outgoing : neighbourMap.keySet()) {
				for (EigrpNeighbourTable neighbour : neighbourMap.get(outgoing).values()) {
					// Dead neighbours are left out and do not take a row number.
					if (!neighbour.isMblNeighborAlive()) {
						continue;
					}
					// The H column counts from 0 within each AS.
					l1.add("" + nCount++);
					l2.add(neighbour.getMudNeighborInterface().getIp());
					l3.add(neighbour.getMudOutgoingInterface().getLocalInterfaceFullName());
					// The hold time restarts at 15 with every hello, sent every 5 seconds.
					long elapsed = 0;
					if (neighbour.getMdtUpdated() != null) {
						elapsed = (new Date().getTime() - neighbour.getMdtUpdated().getTime()) / 1000;
					}
					// Example: 7 seconds since the last update give 7 % 5 = 2 and a hold of 13;
					// the value always stays between 11 and 15.
					l4.add("" + (15 - elapsed % 5));
					// Uptime is measured from when the neighbour entry was created.
					l5.add(ShowTime(neighbour.getMdtCreated()));
				}
			}
			ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
			mainList.add(l1);
			mainList.add(l2);
			mainList.add(l3);
			mainList.add(l4);
			mainList.add(l5);
			tableFormatting(mainList, strBfrTmp);
		}
		return strBfrTmp.toString();
	}

	/**
	 * "show ip ospf": for each IPv4 process with a router id, the process and its router id,
	 * whether the router is an area border router, the reference bandwidth, and for each area its
	 * OSPF interfaces, its authentication and its link-state count.
	 */
	private String showOspf() {
		StringBuffer strBfrTmp = new StringBuffer();
		OSPFUtil ospfUtil = new OSPFUtil();
		HashMap<String, ArrayList> ospfMap = activeRouter.getMpdOspfMap();
		for (String strProcess : new TreeSet<String>(ospfMap.keySet())) {
			String strRouterId = activeRouter.getMpdProcessRouterIdMap().get(strProcess);
			if (strProcess.contains("_ipv6") || strRouterId == null) {
				continue;
			}
			// The area maps of the process are merged into one TreeMap, so areas print in string
			// order and an area id present in several maps appears once.
			TreeMap<String, Object> areaMap = new TreeMap<String, Object>();
			for (Object areaObj : ospfMap.get(strProcess)) {
				areaMap.putAll((Map) areaObj);
			}
			strBfrTmp.append(" Routing Process \"ospf " + strProcess + "\" with ID " + strRouterId + "\n");
			Long creationTime = activeRouter.getMpdProcessCreationMap().get(strProcess);
			// The elapsed-time line appears only when the process's creation time was recorded.
			if (creationTime != null) {
				strBfrTmp.append(" Time elapsed: " + ospfUtil.TimeElaps(creationTime) + "\n");
			}
			strBfrTmp.append(" Supports only single TOS(TOS0) routes\n");
			strBfrTmp.append(" Supports opaque LSA\n");
			strBfrTmp.append(" Supports Link-local Signaling (LLS)\n");
			// The ABR line follows OSPFUtil.isABR over the merged areas.
			if (ospfUtil.isABR(areaMap)) {
				strBfrTmp.append(" It is an area border router\n");
			}
			strBfrTmp.append(" Initial SPF schedule delay 5000 msecs\n");
			strBfrTmp.append(" Minimum hold time between two consecutive SPFs 10000 msecs\n");
			strBfrTmp.append(" Maximum wait time between two consecutive SPFs 10000 msecs\n");
			strBfrTmp.append(" Number of areas in this router is " + areaMap.size() + ". " + areaMap.size() + " normal 0 stub 0 nssa\n");
			String strReference = activeRouter.getMpdProcessAutoCostMap().get(strProcess);
			// Without an auto-cost setting the reference bandwidth shows as 100.
			strBfrTmp.append(" Reference bandwidth unit is " + (strReference == null ? "100" : strReference) + " mbps\n");
			for (String strArea : areaMap.keySet()) {
				int nInterfaces = 0;
				// The interface count covers interfaces and sub-interfaces in this process and
				// this area.
				for (InterfaceVO interfaceVO : getOspfInterfaces()) {
					if (strProcess.equals(interfaceVO.getMstrProcessId()) && strArea.equals(interfaceVO.getMstrAreaId())) {
						nInterfaces++;
					}
				}
				// Area stores "" for simple password and "message-digest" for MD5.
				String strAuth = activeRouter.getMpdAreaAuthMap().get(strArea);
				strBfrTmp.append("    Area " + ("0".equals(strArea) ? "BACKBONE(0)" : strArea) + "\n");
				strBfrTmp.append("        Number of interfaces in this area is " + nInterfaces + "\n");
				// No entry means no authentication; "message-digest" means MD5, and any other
				// value, "" included, means simple password.
				strBfrTmp.append("        Area has " + (strAuth == null ? "no authentication"
						: "message-digest".equals(strAuth) ? "message digest authentication" : "simple password authentication") + "\n");
				// The LSA count comes from OSPFUtil across the whole topology for this area id.
				strBfrTmp.append("        Number of LSA " + ospfUtil.countLSA(strArea, topology) + ". Checksum Sum 0x000000\n");
				strBfrTmp.append("        Flood list length 0\n");
			}
			strBfrTmp.append("\n");
		}
		return strBfrTmp.toString();
	}

	/**
	 * The interfaces and sub-interfaces of the active router in display order that belong to an
	 * IPv4 OSPF process (a process id and an area id set by a network statement or "ip ospf").
	 */
	private List<InterfaceVO> getOspfInterfaces() {
		List<InterfaceVO> interfaces = new ArrayList<InterfaceVO>();
		HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
		for (String key : sortPortKeys(ports.keySet())) {
			List<InterfaceVO> rows = new ArrayList<InterfaceVO>();
			rows.add(ports.get(key));
			if (ports.get(key).getSubInfMap() != null) {
				for (String subKey : sortPortKeys(ports.get(key).getSubInfMap().keySet())) {
					rows.add(ports.get(key).getSubInfMap().get(subKey));
				}
			}
			for (InterfaceVO interfaceVO : rows) {
				String strProcess = interfaceVO.getMstrProcessId();
				// An interface belongs when it names a non-empty IPv4 process that the router
				// actually runs and has an area id.
				if (strProcess != null && !strProcess.equals("") && !strProcess.contains("_ipv6")
						&& interfaceVO.getMstrAreaId() != null && activeRouter.getMpdOspfMap().containsKey(strProcess)) {
					interfaces.add(interfaceVO);
				}
			}
		}
		return interfaces;
	}

	/**
	 * "show ip ospf interface [TYPE NUMBER]": the OSPFUtil block of every interface, or of the
	 * named interface (OSPFUtil looks a sub-interface up under its parent). Nothing is printed
	 * while the router runs no OSPF process.
	 */
	private void showOspfInterface(String[] command) {
		// With no process at all the command prints nothing, not even an empty prompt.
		if (activeRouter.getMpdOspfMap().isEmpty()) {
			return;
		}
		OSPFUtil ospfUtil = new OSPFUtil();
		StringBuffer strBfrTmp = new StringBuffer();
		HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
		// Five words list every interface and sub-interface; OSPFUtil decides which of them print
		// a block.
		if (command.length == 5) {
			for (String key : sortPortKeys(ports.keySet())) {
				InterfaceVO interfaceVO = ports.get(key);
				ospfUtil.showOspfSubInt(activeRouter, interfaceVO, strBfrTmp, command);
				if (interfaceVO.getSubInfMap() != null) {
					for (String subKey : sortPortKeys(interfaceVO.getSubInfMap().keySet())) {
						ospfUtil.showOspfSubInt(activeRouter, interfaceVO.getSubInfMap().get(subKey), strBfrTmp, command);
					}
				}
			}
		} else if (command.length == 7) {
			// Seven words name one interface; only the part of the number before a dot finds the
			// port, and OSPFUtil receives the whole command to pick any sub-interface.
			InterfaceVO interfaceVO = ports.get(command[5].toLowerCase(Locale.ENGLISH).charAt(0) + command[6].split("\\.")[0]);
			if (interfaceVO == null) {
				activeRouter.getCliDesign().showErrorOnScreen(command[6]);
				return;
			}
			ospfUtil.showOspfSubIntSelected(activeRouter, interfaceVO, strBfrTmp, command);
		}
		// Other lengths reach here with an empty buffer and print empty text.
		activeRouter.getCliDesign().createPrompt(strBfrTmp.toString());
	}

	/**
	 * "show ip ospf interface brief": one OSPFUtil row for each OSPF interface, with its
	 * adjacencies counted over the adjacency tables of its process (full ones / all of them).
	 */
	private String showOspfInterfaceBrief() {
		OSPFUtil ospfUtil = new OSPFUtil();
		StringBuffer strBfrTmp = new StringBuffer();
		ArrayList<String> col1 = new ArrayList<String>();
		ArrayList<String> col2 = new ArrayList<String>();
		ArrayList<String> col3 = new ArrayList<String>();
		ArrayList<String> col4 = new ArrayList<String>();
		ArrayList<String> col5 = new ArrayList<String>();
		ArrayList<String> col6 = new ArrayList<String>();
		ArrayList<String> col7 = new ArrayList<String>();
		// The seven header names are passed to OSPFUtil as one "|"-separated string together with
		// the seven columns.
		ospfUtil.showSubIntBrifHeader("Interface|PID|Area|IP Address/Mask|Cost|State|Nbrs F/C", col1, col2, col3, col4, col5, col6, col7);
		for (InterfaceVO interfaceVO : getOspfInterfaces()) {
			ArrayList<OspfAdjacentTable> adjacents = new ArrayList<OspfAdjacentTable>();
			for (Object areaObj : activeRouter.getMpdOspfMap().get(interfaceVO.getMstrProcessId())) {
				for (Object ospfObj : ((Map) areaObj).values()) {
					for (OspfAdjacentTable adjacent : ((OspfVO) ospfObj).getMalOspfAdjacentTable()) {
						// Adjacencies are matched to the interface by object identity, across
						// every area of its process.
						if (adjacent.getOutgoingInterface() == interfaceVO) {
							adjacents.add(adjacent);
						}
					}
				}
			}
			// OSPFUtil receives the total number of adjacencies and the count countNbrAdjecny
			// returns for the same list.
			ospfUtil.showSubIntBrifNew(interfaceVO, strBfrTmp, adjacents.size(), ospfUtil.countNbrAdjecny(adjacents),
					col1, col2, col3, col4, col5, col6, col7);
		}
		// With no OSPF interface only the header would exist, so nothing is printed.
		if (col1.size() > 1) {
			ospfUtil.getSubIntBrifHeader(strBfrTmp, col1, col2, col3, col4, col5, col6, col7);
		}
		return strBfrTmp.toString();
	}

	/** The short name of an interface as the brief tables print it, e.g. "Gi0/1" or "Se0/0/0". */
	static String getShortName(InterfaceVO interfaceVO) {
		// Example: "GigabitEthernet0/1" gives "Gi0/1", "Serial0/0/0" gives "Se0/0/0" and "Vlan1"
		// gives "Vl1"; a name without digits keeps only its first two letters.
		String strName = getDisplayName(interfaceVO);
		int nPos = 0;
		while (nPos < strName.length() && !Character.isDigit(strName.charAt(nPos))) {
			nPos++;
		}
		return strName.substring(0, Math.min(2, nPos)) + strName.substring(nPos);
	}

	/** The EIGRP metric of a directly connected interface, from its bandwidth and delay. */
	private static long getConnectedEigrpCost(InterfaceVO interfaceVO) {
		// Example: bandwidth "100000" and delay 100 give 10000000 / 100000 = 100 and 100 / 10 =
		// 10, so (100 + 10) × 256 = 28160. Integer division drops fractions; a bandwidth of "0" or
		// a non-numeric one throws.
		return (10000000L / Integer.parseInt(interfaceVO.getMstrBandwidth()) + interfaceVO.getDelay() / 10) * 256L;
	}

	/**
	 * The up interfaces and sub-interfaces of the active router in display order that fall in an
	 * EIGRP network (isEigrpInterface).
	 */
	private List<InterfaceVO> getEigrpInterfaces() {
		List<InterfaceVO> interfaces = new ArrayList<InterfaceVO>();
		HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
		for (String key : sortPortKeys(ports.keySet())) {
			List<InterfaceVO> rows = new ArrayList<InterfaceVO>();
			rows.add(ports.get(key));
			if (ports.get(key).getSubInfMap() != null) {
				for (String subKey : sortPortKeys(ports.get(key).getSubInfMap().keySet())) {
					rows.add(ports.get(key).getSubInfMap().get(subKey));
				}
			}
			for (InterfaceVO interfaceVO : rows) {
				// An interface needs status "up", an address, and a match with some EIGRP network
				// statement of any AS, not only the AS being printed.
				if ("up".equalsIgnoreCase(interfaceVO.getStatus()) && interfaceVO.getIp() != null
						&& !interfaceVO.getIp().equals("") && isEigrpInterface(interfaceVO)) {
					interfaces.add(interfaceVO);
				}
			}
		}
		return interfaces;
	}

	/**
	 * "show ip eigrp topology": for each EIGRP instance, every network with its successors and
	 * feasible distance. A connected network is reached "via Connected"; a learned one via each
	 * neighbour whose path costs the feasible distance (a successor) or whose reported distance
	 * is below it (a feasible successor).
	 */
	private String showEigrpTopology() {
		StringBuffer strBfrTmp = new StringBuffer();
		HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
		for (String strAsn : new TreeSet<String>(mapEigrp.keySet())) {
			EigrpVO eigrpVo = mapEigrp.get(strAsn);
			// connected maps "network/prefix" to the local interface on it; learned maps the same
			// key form to the paths heard for it.
			HashMap<String, InterfaceVO> connected = new HashMap<String, InterfaceVO>();
			HashMap<String, List<EigrpReachable>> learned = new HashMap<String, List<EigrpReachable>>();
			for (InterfaceVO interfaceVO : getEigrpInterfaces()) {
				connected.put(Validate.getNetwork(interfaceVO.getIp(), interfaceVO.getSubnet()) + "/"
						+ Validate.getPrefix(interfaceVO.getSubnet()), interfaceVO);
			}
			for (EigrpTopologyTable topologyTable : eigrpVo.getTopologyTable().values()) {
				ArrayList<EigrpReachable> reachables = topologyTable.getInfVoReachable();
				// The reachable list is locked while it is read, so code updating it under the
				// same lock cannot change it during the loop.
				synchronized (reachables) {
					for (EigrpReachable reachable : reachables) {
						InterfaceVO reachableVO = reachable.getMudReachableInterface();
						// Entries for this router's own interfaces, or without an address, are
						// skipped.
						if (reachableVO.getParentDevice() == activeRouter || reachableVO.getIp() == null || reachableVO.getIp().equals("")) {
							continue;
						}
						String strNetwork = Validate.getNetwork(reachableVO.getIp(), reachableVO.getSubnet()) + "/"
								+ Validate.getPrefix(reachableVO.getSubnet());
						if (!learned.containsKey(strNetwork)) {
							learned.put(strNetwork, new ArrayList<EigrpReachable>());
						}
						learned.get(strNetwork).add(reachable);
					}
				}
			}
			// The printed networks are the union of connected and learned ones.
			Set<String> networks = new HashSet<String>(connected.keySet());
			networks.addAll(learned.keySet());
			List<String> sorted = new ArrayList<String>(networks);
			Collections.sort(sorted, new java.util.Comparator<String>() {
				public int compare(String strNet1, String strNet2) {
					// Networks are ordered by address with IpComparator on the part before "/".
					return strNet1.equals(strNet2) ? 0 : new IpComparator().compare(strNet1.split("/")[0], strNet2.split("/")[0]);
				}
			});
			// The router id comes from getRouterId and is the same for every AS.
			strBfrTmp.append("IP-EIGRP Topology Table for AS(" + strAsn + ")/ID(" + getRouterId() + ")\n\n");
			strBfrTmp.append("Codes: P - Passive, A - Active, U - Update, Q - Query, R - Reply,\n");
			strBfrTmp.append("       r - reply Status, s - sia Status \n\n");
			for (String strNetwork : sorted) {
				// A connected network may have no learned path, so it gets an empty list.
				List<EigrpReachable> paths = learned.containsKey(strNetwork) ? learned.get(strNetwork) : new ArrayList<EigrpReachable>();
				// The paths are sorted cheapest first, so paths.get(0) is the best learned path.
				getCostSortedEigrpReachable(paths);
				InterfaceVO connectedVO = connected.get(strNetwork);
				// A connected network's feasible distance is its interface cost; a learned one's
				// is its cheapest path, and such a network always has at least one path.
				long nFd = connectedVO != null ? getConnectedEigrpCost(connectedVO) : paths.get(0).getCost();
				StringBuffer strBfrPaths = new StringBuffer();
				int nSuccessors = connectedVO != null ? 1 : 0;
				if (connectedVO != null) {
					strBfrPaths.append("        via Connected, " + connectedVO.getLocalInterfaceFullName() + "\n");
				}
				for (EigrpReachable path : paths) {
					// Example with FD 30720: a path 30720/28160 is a successor, 40960/28160 a
					// feasible successor since 28160 is below 30720, and 40960/35840 is not
					// printed. For a connected network no learned path counts as a successor.
					boolean blSuccessor = connectedVO == null && path.getCost() == nFd;
					if (blSuccessor || path.getAdvertisedCost() < nFd) {
						if (blSuccessor) {
							nSuccessors++;
						}
						strBfrPaths.append("        via " + path.getMudViaInterface().getIp() + " (" + path.getCost() + "/"
								+ path.getAdvertisedCost() + "), " + path.getMudOutgoingInterface().getLocalInterfaceFullName() + "\n");
					}
				}
				// Every entry is shown passive ("P") with its successor count and feasible
				// distance.
				strBfrTmp.append("P " + strNetwork + ", " + nSuccessors + " successors, FD is " + nFd + "\n");
				strBfrTmp.append(strBfrPaths);
			}
			strBfrTmp.append("\n");
		}
		return strBfrTmp.toString();
	}

	/**
	 * "show ip eigrp interfaces": for each EIGRP instance, the interfaces it runs on (passive ones
	 * excepted) with the number of live neighbours on each.
	 */
	private String showEigrpInterfaces() {
		StringBuffer strBfrTmp = new StringBuffer();
		HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
		for (String strAsn : new TreeSet<String>(mapEigrp.keySet())) {
			EigrpVO eigrpVo = mapEigrp.get(strAsn);
			// Passive interfaces are kept per AS number; a missing map or entry means none.
			ArrayList<InterfaceVO> passive = null;
			if (activeRouter.getEigrpPassiveMap() != null) {
				passive = activeRouter.getEigrpPassiveMap().get(strAsn);
			}
			strBfrTmp.append("IP-EIGRP interfaces for process " + strAsn + "\n\n");
			// Each column has two header rows, so the table header spans two lines.
			String[][] header = { { "", "Interface" }, { "", "Peers" }, { "Xmit Queue", "Un/Reliable" }, { "Mean", "SRTT" },
					{ "Pacing Time", "Un/Reliable" }, { "Multicast", "Flow Timer" }, { "Pending", "Routes" } };
			ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
			for (String[] column : header) {
				ArrayList<String> list = new ArrayList<String>();
				list.add(column[0]);
				list.add(column[1]);
				mainList.add(list);
			}
			for (InterfaceVO interfaceVO : getEigrpInterfaces()) {
				// Passive interfaces are left out of the table.
				if (passive != null && passive.contains(interfaceVO)) {
					continue;
				}
				int nPeers = 0;
				// Only live neighbours on this interface in this AS count as peers.
				HashMap<InterfaceVO, EigrpNeighbourTable> neighbours = eigrpVo.getNeighbourTable().get(interfaceVO);
				if (neighbours != null) {
					for (EigrpNeighbourTable neighbour : neighbours.values()) {
						if (neighbour.isMblNeighborAlive()) {
							nPeers++;
						}
					}
				}
				// Apart from the short name and peer count, each row shows fixed zero values.
				String[] row = { getShortName(interfaceVO), "" + nPeers, "0/0", "0", "0/0", "0", "0" };
				for (int i = 0; i < row.length; i++) {
					mainList.get(i).add(row[i]);
				}
			}
			tableFormatting(mainList, strBfrTmp);
		}
		return strBfrTmp.toString();
	}

	/**
	 * "show ip dhcp pool [NAME]": the getDhcpPoolOutPut block of every active pool, or of the
	 * named one.
	 */
	private void showDhcpPool(String[] command) {
		StringBuffer strBfrTmp = new StringBuffer();
		HashMap<String, DhcpActivePool> pools = activeRouter.getActiveDhcpPool();
		for (String strPoolName : new TreeSet<String>(pools.keySet())) {
			// Six words name a pool; the name must match exactly, case included.
			if (command.length == 6 && !strPoolName.equals(command[5])) {
				continue;
			}
			getDhcpPoolOutPut(strBfrTmp, pools.get(strPoolName));
		}
		activeRouter.getCliDesign().createPrompt(strBfrTmp.toString());
	}

	/** "show ip dhcp binding": the leases of every active pool. */
	private void showDhcpBinding() {
		ArrayList<String> l1 = new ArrayList<String>();
		ArrayList<String> l2 = new ArrayList<String>();
		ArrayList<String> l3 = new ArrayList<String>();
		ArrayList<String> l4 = new ArrayList<String>();
		l1.add("IP address");
		l2.add("Client-ID/Hardware address");
		l3.add("Lease expiration");
		l4.add("Type");
		HashMap<String, DhcpActivePool> pools = activeRouter.getActiveDhcpPool();
		for (String strPoolName : new TreeSet<String>(pools.keySet())) {
			for (DhcpBindingTable binding : pools.get(strPoolName).getDhcpBindingList()) {
				l1.add(binding.getIpAddress());
				l2.add(binding.getHardwareAddress());
				// A missing expiration prints "Infinite"; otherwise the Date's own toString text.
				l3.add(binding.getLeaseExpiration() == null ? "Infinite" : binding.getLeaseExpiration().toString());
				l4.add(binding.getType());
			}
		}
		ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
		mainList.add(l1);
		mainList.add(l2);
		mainList.add(l3);
		mainList.add(l4);
		// The heading line is written before the table, which tableFormatting appends.
		StringBuffer strBfrTmp = new StringBuffer("Bindings from all pools not associated with VRF:\n");
		tableFormatting(mainList, strBfrTmp);
		activeRouter.getCliDesign().createPrompt(strBfrTmp.toString());
	}

	/**
	 * "show ip nat translations": one row per translation made for a packet that crossed the
	 * router (with its port when the mapping is overloaded), then one row per static mapping.
	 * Nothing is printed when there is no translation.
	 */
	private void showNatTranslations() {
		ArrayList<String> l1 = new ArrayList<String>();
		ArrayList<String> l2 = new ArrayList<String>();
		ArrayList<String> l3 = new ArrayList<String>();
		ArrayList<String> l4 = new ArrayList<String>();
		ArrayList<String> l5 = new ArrayList<String>();
		l1.add("Pro");
		l2.add("Inside global");
		l3.add("Inside local");
		l4.add("Outside local");
		l5.add("Outside global");
		for (NatTranslations translation : activeRouter.getDynamicTranslationSet()) {
			String strPort = translation.getPort() == null ? "" : ":" + translation.getPort();
			// natProtocol maps the packet type to udp, tcp or icmp.
			l1.add(natProtocol(translation.getProtocol()));
			l2.add(translation.getInsideGlobal() + strPort);
			l3.add(translation.getInsideLocal() + strPort);
			l4.add(translation.getOutsideLocal() + strPort);
			l5.add(translation.getOutsideGlobal() + strPort);
		}
		// Static mappings follow the dynamic rows, ordered by inside local address with
		// IpComparator.
		TreeSet<String> staticLocals = new TreeSet<String>(new IpComparator());
		staticLocals.addAll(activeRouter.getStaticNatMap().keySet());
		for (String strLocal : staticLocals) {
			l1.add("---");
			l2.add(activeRouter.getStaticNatMap().get(strLocal));
			l3.add(strLocal);
			l4.add("---");
			l5.add("---");
		}
		StringBuffer strBfrTmp = new StringBuffer();
		// With only headers the table is skipped and an empty text is shown.
		if (l1.size() > 1) {
			ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
			mainList.add(l1);
			mainList.add(l2);
			mainList.add(l3);
			mainList.add(l4);
			mainList.add(l5);
			tableFormatting(mainList, strBfrTmp);
		}
		activeRouter.getCliDesign().createPrompt(strBfrTmp.toString());
	}

	/**
	 * The protocol column of a translation from the kind of packet that made it: a router's
	 * traceroute sends udp, telnet and ssh tcp, ping and tracert icmp.
	 */
	private static String natProtocol(String strType) {
		if ("traceroute".equalsIgnoreCase(strType)) {
			return "udp";
		} else if ("telnet".equalsIgnoreCase(strType) || "ssh".equalsIgnoreCase(strType)) {
			return "tcp";
		}
		// Any other type, null included, counts as icmp.
		return "icmp";
	}

	/**
	 * "show ip nat statistics": the active translations, the outside and inside interfaces, the
	 * hit and miss counts, and each dynamic mapping in the order it was given, with its pool.
	 */
	private void showNatStatistics() {
		int nStatic = activeRouter.getStaticNatMap().size();
		int nDynamic = activeRouter.getDynamicTranslationSet().size();
		int nExtended = 0;
		for (NatTranslations translation : activeRouter.getDynamicTranslationSet()) {
			// A translation with a port is counted as extended.
			if (translation.getPort() != null) {
				nExtended++;
			}
		}
		StringBuffer strBfrTmp = new StringBuffer();
		// Example: 2 static and 3 dynamic translations, 1 of them with a port, give "Total active
		// translations: 5 (2 static, 3 dynamic; 1 extended)".
		strBfrTmp.append("Total active translations: " + (nStatic + nDynamic) + " (" + nStatic + " static, " + nDynamic
				+ " dynamic; " + nExtended + " extended)\n");
		strBfrTmp.append("Outside interfaces:\n");
		for (InterfaceVO interfaceVO : activeRouter.getNatOutsideList()) {
			strBfrTmp.append("  " + getDisplayName(interfaceVO) + "\n");
		}
		strBfrTmp.append("Inside interfaces:\n");
		for (InterfaceVO interfaceVO : activeRouter.getNatInsideList()) {
			strBfrTmp.append("  " + getDisplayName(interfaceVO) + "\n");
		}
		strBfrTmp.append("Hits: " + activeRouter.getHitsTranslations() + "  Misses: " + activeRouter.getMissesTranslations() + "\n");
		strBfrTmp.append("Expired translations: 0\n");
		strBfrTmp.append("Dynamic mappings:\n");
		final Map<String, IpNatTranslationTableDetails> mappings = activeRouter.getAIpNatTranslationTable();
		// The "-- Inside Source" heading appears only when at least one dynamic mapping exists.
		if (!mappings.isEmpty()) {
			strBfrTmp.append("-- Inside Source\n");
		}
		List<String> acls = new ArrayList<String>(mappings.keySet());
		Collections.sort(acls, new java.util.Comparator<String>() {
			public int compare(String strAcl1, String strAcl2) {
				// Mappings are ordered by list id, smallest first.
				return mappings.get(strAcl1).getListID() - mappings.get(strAcl2).getListID();
			}
		});
		for (String strAcl : acls) {
			appendNatMapping(strBfrTmp, strAcl, mappings.get(strAcl));
		}
		activeRouter.getCliDesign().createPrompt(strBfrTmp.toString());
	}

	/**
	 * One dynamic mapping of "show ip nat statistics": its access list, its pool or interface and
	 * the number of translations it made; a pool adds its range and allocation.
	 */
	private void appendNatMapping(StringBuffer strBfrTmp, String strAcl, IpNatTranslationTableDetails mapping) {
		int nRef = 0;
		// refcount is the number of NAT records whose access list equals this mapping's.
		for (NatVO record : activeRouter.getNatVO()) {
			if (strAcl.equals(record.getAclVal())) {
				nRef++;
			}
		}
		String strPool = mapping.getAslPool();
		strBfrTmp.append("[Id: " + mapping.getListID() + "] access-list " + strAcl);
		// A pool mapping names its pool, otherwise an interface mapping names its interface; a
		// mapping with neither shows only the list.
		if (strPool != null) {
			strBfrTmp.append(" pool " + strPool);
		} else if (mapping.getInterfaceType() != null) {
			strBfrTmp.append(" interface " + getDisplayName(mapping.getInterfaceType()));
		}
		strBfrTmp.append(" refcount " + nRef + "\n");
		// Pool details are printed only when the named pool exists in the pool table.
		IpNatPoolTableVO pool = strPool == null ? null : activeRouter.getAIpNatPoolTableVO().get(strPool);
		if (pool != null) {
			int nTotal = pool.getPoolSize();
			int nAllocated = pool.getAllocatedCounter();
			boolean blMask = pool.getNetMask() != null && !pool.getNetMask().equals("");
			// A pool defined with a netmask shows it; one defined by prefix length shows that
			// instead.
			strBfrTmp.append(" pool " + strPool + ": " + (blMask ? "netmask " + pool.getNetMask() : "prefix-length " + pool.getPrefix()) + "\n");
			strBfrTmp.append("\tstart " + pool.getStartIP() + " end " + pool.getEndIP() + "\n");
			// Example: 3 of 10 addresses allocated gives 3 * 100 / 10 = 30%; integer division
			// rounds down, and a pool size of 0 shows 0% instead of dividing by zero.
			strBfrTmp.append("\ttype generic, total addresses " + nTotal + ", allocated " + nAllocated + " ("
					+ (nTotal == 0 ? 0 : nAllocated * 100 / nTotal) + "%), misses " + activeRouter.getLowerMissesTranslatios() + "\n");
		}
	}

	/**
	 * "show ip access-lists [N|NAME]": the IPv4 lists as "show access-lists" prints them, or the
	 * one named; the name of an IPv6 list shows nothing.
	 */
	private void showIpAccessLists(String[] command) {
		AccessListUtility accessListUtility = new AccessListUtility(activeRouter);
		if (command.length == 4) {
			// With no list named, every IPv4 list is printed through AccessListUtility using the
			// topology.
			accessListUtility.getAllAccessList(topology);
		} else if ("ipv6".equals(activeRouter.getApdAccessListKeys().get(command[4]))) {
			activeRouter.getCliDesign().createPrompt("");
		} else {
			// Any other name, numbered or named, goes to getOneAccessList.
			accessListUtility.getOneAccessList(command[4], topology);
		}
	}

	/**
	 * "show ip dhcp conflict": the addresses of every active pool found in use by another host,
	 * with the time each was found.
	 */
	private void showDhcpConflict() {
		ArrayList<String> l1 = new ArrayList<String>();
		ArrayList<String> l2 = new ArrayList<String>();
		ArrayList<String> l3 = new ArrayList<String>();
		ArrayList<String> l4 = new ArrayList<String>();
		l1.add("IP address");
		l2.add("Detection method");
		l3.add("Detection time");
		l4.add("VRF");
		// The pattern gives an English month abbreviation, the day, the year and a 12-hour time
		// with an AM or PM marker.
		SimpleDateFormat format = new SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.ENGLISH);
		HashMap<String, DhcpActivePool> pools = activeRouter.getActiveDhcpPool();
		for (String strPoolName : new TreeSet<String>(pools.keySet())) {
			for (ConflictedIpList conflict : pools.get(strPoolName).getConflictedIps()) {
				l1.add(conflict.getIpAddress());
				// The detection method is always "Ping" and the VRF column always empty.
				l2.add("Ping");
				// A conflict without a time shows an empty cell.
				l3.add(conflict.getTime() == null ? "" : format.format(conflict.getTime()));
				l4.add("");
			}
		}
		ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
		mainList.add(l1);
		mainList.add(l2);
		mainList.add(l3);
		mainList.add(l4);
		StringBuffer strBfrTmp = new StringBuffer();
		tableFormatting(mainList, strBfrTmp);
		activeRouter.getCliDesign().createPrompt(strBfrTmp.toString());
	}

	/**
	 * This method will return the Time when the route was first known .
	 *
	 * @param aFirstdate
	 *            the date of first known time
	 * @return the string for the first known time.
	 * @see com.melvitro.command.show.Ip#showTimeProtocol(Date)
	 * @see com.melvitro.command.show.Ip
	 *      #addLoadBalancedPath(RouteVO, int)
	 * @see com.melvitro.command.show.Ip#ShowEigrpProtocol()
	 */
	public String ShowTime(Date aFirstdate) {
		// With a null date the fixed text "00:45:35" is returned unchanged.
		long timeDifference;
		// strTime is a String object [Return Type]
		String strTime = "00:45:35";
		// the time is only computed when a first known date is given

		if (aFirstdate != null) {
			// getting the seconds elapsed since dtFirstKnown
			timeDifference = -1L * ((aFirstdate.getTime() - new Date().getTime())
					/ 1000);
			// fetching hours from the timeDifference
			int nHrs = (int) (timeDifference / 3600);
			// Example: 3725 seconds since the first known time give 1 hour with 125 seconds left,
			// then 2 minutes and 5 seconds, shown as "01:02:05".
			timeDifference = timeDifference % 3600;
			// fetching minutes from the timeDifference
			int nMin = (int) (timeDifference / 60);
			timeDifference = timeDifference % 60;
			// fetching seconds from the timeDifference
			int remdrSec = (int) timeDifference;
			// If HH:MM:SS are all less than 10
			if ((nHrs < 10) && (nMin < 10) && (remdrSec < 10)) {
				// The eight branches cover every mix of one- and two-digit parts; each part under
				// 10 gets a leading zero, so 9 hours, 5 minutes and 30 seconds read "09:05:30".
				strTime = "0" + nHrs + ":" + "0" + nMin + ":" + "0" + remdrSec;
			}
			// If HH:MM < 10 and SS > 9
			else if ((nHrs < 10) && (nMin < 10) && (remdrSec > 9)) {
				strTime = "0" + nHrs + ":" + "0" + nMin + ":" + remdrSec;
			}
			// If HH < 10 and MM:SS > 9
			else if ((nHrs < 10) && (nMin > 9) && (remdrSec > 9)) {
				strTime = "0" + nHrs + ":" + nMin + ":" + remdrSec;
			}
			// If HH < 10, MM > 9 and SS < 10
			else if ((nHrs < 10) && (nMin > 9) && (remdrSec < 10)) {
				strTime = "0" + nHrs + ":" + nMin + ":" + "0" + remdrSec;
			}
			// If HH:MM > 9 and SS < 10
			else if ((nHrs > 9) && (nMin > 9) && (remdrSec < 10)) {
				strTime = nHrs + ":" + nMin + ":" + "0" + remdrSec;
			}
			// If HH:MM:SS > 9
			else if ((nHrs > 9) && (nMin > 9) && (remdrSec > 9)) {
				strTime = nHrs + ":" + nMin + ":" + remdrSec;
			}
			// If HH > 9 and MM < 10
			else if ((nHrs > 9) && (nMin < 10) && (remdrSec < 10)) {
				strTime = nHrs + ":" + "0" + nMin + ":" + "0" + remdrSec;
			}
			// If HH > 9, MM < 10 and SS > 9
			else if ((nHrs > 9) && (nMin < 10) && (remdrSec > 9)) {
				strTime = nHrs + ":" + "0" + nMin + ":" + remdrSec;
			}
		}

		// Returning the strTime [HH:MM:SS]
		return strTime;
	}

	/**
	 * This method will show protocol Time derived from when the route was
	 * first known .
	 *
	 * @param aFirstdate
	 *            the date of first known time
	 * @return the protocol time in 00:00:SS format.
	 * @see com.melvitro.command.show.Ip#ShowTime(Date)
	 */
	public String showTimeProtocol(Date aFirstdate) {

		// strTmp holds the ShowTime text whose seconds drive the countdown.
		String strTmp = "";
		int nLastDif = -1;
		String strLastDif = "00:00:00";

		try {
			// Fetch time in HH:MM:SS format
			strTmp = ShowTime(aFirstdate);

			// Split on colon for hour,minute and second.
			String[] strArrTmp = strTmp.split(":");

			// if string arry length is 3
			if (strArrTmp.length == 3) {
				// logic to calculate last difference
				nLastDif = 60 - Integer.parseInt(strArrTmp[2]);
				// Example: seconds 35 give 60 − 35 = 25 and 25 % 30 = 25, so "00:00:25"; seconds
				// 05 give 55 % 30 = 25 too, and seconds 00 give 0. A null date reads "00:45:35",
				// so it also gives 25.
				nLastDif = nLastDif % 30;

				// Setting the Last diff
				if (nLastDif < 10) {
					// Values under 10 get a leading zero.
					strLastDif = "0" + nLastDif;

				} else {
					strLastDif = "" + nLastDif;
				}

			}
		} catch (Exception e) {
			// Error in 'Time' Format
			LOGGER.error(e + e.getMessage());
		}

		// return the Hr:min:sec format
		return "00:00:" + strLastDif;
	}

	/**
	 * This method will return the load balanced paths of a route, one per
	 * line.
	 *
	 * @param route
	 *            the data for route
	 * @param nSpace
	 *            the number of spaces each line is indented by
	 * @return the load balanced paths as a string.
	 * @see com.melvitro.command.show.Ip#ShowTime(Date)
	 */
	private String addLoadBalancedPath(RouteVO route, int nSpace) {
		// Holds strSpace value
		StringBuffer strBfrTmp = new StringBuffer();
		// The indent is nSpace spaces; callers pass the index of "[" in the main line, so each
		// extra path lines up under the main route's metric bracket.
		StringBuffer strBfrSpace = new StringBuffer();
		// This loop runs 'nSpace' times
		for (int nLoop = 0; nLoop < nSpace; nLoop++) {
			// Append 'strBfrSpace'
			strBfrSpace.append(" ");
		}

		/*
		 * If protocol used in algorithem is eigrp, add data of load balanced
		 * paths if any
		 */
		if ("D".equals(route.getMstrAlgoUsed())) {

			ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
			for (RouteVO udLoadBalanced : alLoadBalanced) {
				// An EIGRP path is shown only when its reachable, via and outgoing interfaces all
				// have status "up"; each line uses distance 90.
				if (udLoadBalanced.getMudReachable().getStatus().equalsIgnoreCase(
						"up")
						&& udLoadBalanced.getMudVia().getStatus()
								.equalsIgnoreCase("up")
						&& udLoadBalanced.getMudOutgoing().getStatus()
								.equalsIgnoreCase("up"))

				{
					// append the load balanced path.
					strBfrTmp.append(strBfrSpace.toString() + "[" + "90" + "/"
							+ udLoadBalanced.getMnCost() + "] via "
							+ udLoadBalanced.getMudVia().getIp() + ", "
							+ ShowTime(udLoadBalanced.getDtFirstKnown()) + ", "
							+ udLoadBalanced.getMudOutgoing().getLocalInterfaceFullName()
							+ "\n");
				}
			}
		}
		/*
		 * If protocol used in algorithem is rip, add data of load balanced
		 * paths if any
		 */
		if ("R".equals(route.getMstrAlgoUsed())) {

			// Every RIP path is listed with distance 120, without any status check.
			ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
			for (RouteVO udLoadBalanced : alLoadBalanced) {
				// append the load balanced path.
				strBfrTmp.append(strBfrSpace.toString() + "[" + "120" + "/"
						+ udLoadBalanced.getMnCost() + "] via "
						+ udLoadBalanced.getMudVia().getIp() + ", "
						+ ShowTime(udLoadBalanced.getDtFirstKnown()) + ", "
						+ udLoadBalanced.getMudOutgoing().getLocalInterfaceFullName()
						+ "\n");
			}

		}
		/*
		 * If protocol used in algorithem is ospf, add data of load balanced
		 * paths if any
		 */
		if ("O".equals(route.getMstrAlgoUsed())) {

			ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
			int loadBalancedSize = alLoadBalanced.size();
			// OSPF paths are capped when the router's maximum paths is below 4 and the list
			// reaches it: the main route uses one path, so maximum − 1 extra lines are shown.
			// Example: maximum 2 with 3 alternate paths shows 1; otherwise all are shown.
			if (alLoadBalanced.size() >= activeRouter.getNOspfMaxPaths()
					&& activeRouter.getNOspfMaxPaths() < 4) {

				loadBalancedSize = activeRouter.getNOspfMaxPaths() - 1;
			} else {
				loadBalancedSize = alLoadBalanced.size();
			}

			// A loadBalancedSize of 0 or less prints no extra line.
			for (int i = 0; i <= loadBalancedSize - 1; i++) {
				RouteVO udLoadBalanced = alLoadBalanced.get(i);
				// append the load balanced path.
				strBfrTmp.append(strBfrSpace.toString() + "[" + "110" + "/"
						+ udLoadBalanced.getMnCost() + "] via "
						+ udLoadBalanced.getMudVia().getIp() + ", "
						+ ShowTime(udLoadBalanced.getDtFirstKnown()) + ", "
						+ udLoadBalanced.getMudOutgoing().getLocalInterfaceFullName()
						+ "\n");
			}
		}

		return strBfrTmp.toString();
	}

	/**
	 * This method is used to format show IP protocol [Eigrp] in a style similiar
	 * to the actual router output.
	 *
	 * @return the command output in String format.
	 *
	 * @see com.melvitro.command.show.Ip#ShowTime(Date)
	 */
	private String ShowEigrpProtocol() {
		// Buffer for holding the command output
		StringBuffer strBfrTmp = new StringBuffer();
		// Getting Netmask format.
		String mstrFormat = activeRouter.getMstrNetmaskFormat();
		try {
			StringBuffer strBfrTmpip = new StringBuffer();

			InterfaceVO ipSummarizedIntF = null;

			// IpSummary VO Object
			IpSummaryVO summaryVO = null;
			// Summary Ip
			String summary_Ip;
			// Summary mask
			String ip_summaryMask;
			// network Id of interface Ip and mask
			String strNetId;
			// Count
			int cnt = 0;

			// Getting keyset from port Map of router
			Set keyss = activeRouter.getPorts().keySet();
			// The ports are scanned for one with an IP summary; when several have one, the last in
			// the map's iteration order is used.
			Object[] ospfKeyss = keyss.toArray();
			for (int i = 0; i < ospfKeyss.length; i++) {

				InterfaceVO audInterfaceVo = activeRouter.getPorts(ospfKeyss[i]
						.toString());
				if (audInterfaceVo.getIpSummaryVO() != null) {
					summaryVO = audInterfaceVo.getIpSummaryVO();
					ipSummarizedIntF = audInterfaceVo;
				}
			}
			// Getting the keyset from port Map of Router.
			Set keyset = activeRouter.getPorts().keySet();
			Object[] keysets = keyset.toArray();
			for (int l = 0; l < keysets.length; l++) {

				InterfaceVO intfVo = activeRouter.getPorts(keysets[l]
						.toString());
				if (intfVo == ipSummarizedIntF || summaryVO == null) {
					continue;
				}

				summary_Ip = summaryVO.getEigrpNetwork();
				ip_summaryMask = summaryVO.getEigrpNetworkMask();
				strNetId = Validate.getNetwork(intfVo.getIp(), intfVo
						.getSubnet());

				boolean flag = Validate.summarizedRoute(strNetId, Validate
						.getNetwork(summary_Ip, ip_summaryMask), ip_summaryMask);
				if (flag == true) {
					cnt = cnt + 1;
				}
			}
			// The "Address Summarization" text is built once and repeated in every AS block below.
			if (summaryVO != null) {
				strBfrTmpip.append("  Address Summarization :" + "\n"
						+ "   " + summaryVO.getEigrpNetwork() + "/"
						+ Validate.getPrefix(summaryVO.getEigrpNetworkMask())
						+ " for " + ipSummarizedIntF.getMStrKey() + "\n");
			}

			// getting the map of eigrp instances by ASN
			HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
			// Iterator over the identifiers.
			Iterator<String> iterEigrpMap = mapEigrp.keySet().iterator();
			// Holds the Eigrp Identifier
			String strAsn = null;
			// Iterating over the each identifier
			while (iterEigrpMap.hasNext()) {
				// Getting the Eigrp Identifier
				strAsn = iterEigrpMap.next();
				// getting the Eigrp VO object based on identifier
				EigrpVO eigrpVo = mapEigrp.get(strAsn);
				// appending the values according to command
				strBfrTmp.append("*** IP Routing is NSF aware ***\n"
						+ "\n"
						+ "Routing Protocol is \"eigrp "
						+ strAsn
						+ "\"\n"
						+ "  Outgoing update filter list for all interfaces is not set"
						+ "\n"
						+ "  Incoming update filter list for all interfaces is not set"
						+ "\n" + "  Default networks flagged in outgoing updates"
						+ "\n" + "  Default networks accepted from incoming updates"
						+ "\n" + "  EIGRP-IPv4 Protocol for AS(" + strAsn
						+ ")" + "\n" + "    Metric weight K1=1, K2=0, K3=1, K4=0, K5=0"
						+ "\n" + "    NSF-aware route hold timer is 240s" + "\n"
						+ "    Router-ID: " + getRouterId() + "\n "
						+ "    Topology : 0(Base)" + "\n "
						+ "      Active Timer: 3 min" + "\n "
						+ "      Distance: internal 90 external 170" + "\n "
						+ "      Maximum Path: " + eigrpVo.getNMaximumPath()
						+ "\n " + "      Maximum hopcount: 100" + "\n "
						+ "      Maximum metric variance: " + eigrpVo.getNVariance()
						+ "\n " + "\n" + "  Automatic Summarization : "
						+ (eigrpVo.isAutoSummary() ? "enabled" : "disabled") + "\n"
						+ strBfrTmpip.toString() + "  Maximum path: "
						+ eigrpVo.getNMaximumPath() + "\n"
						+ "  Routing for Networks:" + "\n");
				// getting the network table of the Eigrp instance
				HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();

				// The neighbour map decides which EIGRP routes count as information sources for
				// this AS.
				HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> eigrpNeighborMap = eigrpVo.getNeighbourTable();
				// Iterator over the keyset of the network table
				Iterator<String> iterNetwork = networkTableList.keySet()
						.iterator();

				// Each network statement is printed as the network plus its wildcard, formatted in
				// the router's netmask format.
				while (iterNetwork.hasNext()) {

					// Getting the next network entry.
					String strNetwork = iterNetwork.next();
					// split based on tilde
					String[] networkWildcard = strNetwork.split("~");
					// if format is neither prefix nor bitcount
					if (!(mstrFormat.equals("prefix") || mstrFormat
							.equals("bitcount"))) {
						// Appending the default command
						
						strBfrTmp.append("    "
								+ networkWildcard[0]
								// Formatting according to netmask format
								+ ((networkWildcard.length > 1) ? Validate
										.getFormattedMask(networkWildcard[1],
												mstrFormat)
										+ "\n" : "\n")

						);
					} else {
						// For the "prefix" and "bitcount" formats the wildcard is first turned
						// into a mask by Validate.getMask; other formats receive the wildcard as
						// it is.
						strBfrTmp.append("    "
								+ networkWildcard[0]
								// Formatting according to netmask format
								+ ((networkWildcard.length > 1) ? Validate
										.getFormattedMask(Validate
												.getMask((networkWildcard[1])),
												mstrFormat)
										+ "\n" : "\n")

						);
					}
				}
				// getting the list of passive interfaces for each Eigrp main
				// instance
				HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter.getEigrpPassiveMap();
				// checking whether this ASN has passive interfaces
				if (eigrpPassiveMap != null && (eigrpPassiveMap.containsKey(strAsn))) {
					// getting all the passive interfaceList
					ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsn);
					// checking whether the passive list is not empty or not
					if (alPassive != null && alPassive.size() > 0) {
						// appending the information for the passive interface
						strBfrTmp.append("  Passive Interface(s):" + "\n");
						// traviling list to get list of passive interfaces

						for (InterfaceVO udInterface : alPassive) {
							// appending for each passive interface.
							strBfrTmp.append("    "
									+ udInterface.getLocalInterfaceFullName() + "\n");
						}

					}
				}
				// Appending the routing information sources header
				strBfrTmp.append("  Routing Information Sources:" + "\n");

				// initializing the variables for table formatting
				ArrayList<String> l1 = new ArrayList<String>();
				// Same four-column layout as the OSPF sources, with an indentation column first.
				ArrayList<String> l2 = new ArrayList<String>();
				ArrayList<String> l3 = new ArrayList<String>();
				ArrayList<String> l4 = new ArrayList<String>();
				// Adding values
				l1.add("  ");
				l2.add("Gateway");
				l3.add("Distance");
				l4.add("Last Update");

				// Getting Route table
				HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter
						.getMudRoutinTablemap();

				HashMap<String, RouteVO> udRoute = null;
				RouteVO route = null;
				Iterator<String> iterNetId = udRouteMap.keySet().iterator();
				String strSubnetId = "";

				// gateways already displayed, so each is listed once
				HashSet<InterfaceVO> displayedViaMap = new HashSet<InterfaceVO>();
				// The whole routing table is scanned for EIGRP routes whose via interface is a
				// neighbour on the route's outgoing interface in this AS.
				while (iterNetId.hasNext()) {
					strNetId = iterNetId.next();
					udRoute = udRouteMap.get(strNetId);
					Set<String> setSubnetId = udRoute.keySet();
					Iterator<String> iterSubnetId = setSubnetId.iterator();
					while (iterSubnetId.hasNext()) {
						strSubnetId = iterSubnetId.next();
						route = udRoute.get(strSubnetId);

						if ("D".equals(route.getMstrAlgoUsed())
								&& (route.getMudOutgoing()!=null) && 
								eigrpNeighborMap.containsKey(route.getMudOutgoing())
								&& eigrpNeighborMap.get(route.getMudOutgoing()).containsKey(
										route.getMudVia())) {

							// adding the gateway if it is a router not yet displayed
							if ((route.getMudVia().getParentDevice() instanceof Router)
									&& displayedViaMap.add(route.getMudVia())) {
								// Both branches add the same row: the gateway address, distance 90
								// and the time the route was first known. A via interface is
								// listed only the first time the set accepts it.
								if (route.getMudVia().getIp().length() < 12) {
									l1.add("  ");
									l2.add(route.getMudVia().getIp());
									l3.add("90");
									l4.add(ShowTime(route.getDtFirstKnown()));
								} else {
									l1.add("  ");
									l2.add(route.getMudVia().getIp());
									l3.add("90");
									l4.add(ShowTime(route.getDtFirstKnown()));
								}
							}
							// Getting the loadBalance route from the main routed
							// path
							for (RouteVO udLoadBalance : route
									.getAlLoadBalanced()) {
								// Load-balanced paths add their via interfaces the same way; the
								// shared set keeps each gateway to one row across all routes of
								// this AS.
								if ((udLoadBalance.getMudVia().getParentDevice() instanceof Router)
										&& displayedViaMap
												.add(udLoadBalance.getMudVia())) {
									if (udLoadBalance.getMudVia().getIp()
											.length() < 12) {
										l1.add("  ");
										l2.add(udLoadBalance.getMudVia().getIp());
										l3.add("90");
										l4.add(ShowTime(udLoadBalance
												.getDtFirstKnown()));
									} else {
										l1.add("  ");
										l2.add(udLoadBalance.getMudVia().getIp());
										l3.add("90");
										l4.add(ShowTime(udLoadBalance
												.getDtFirstKnown()));
									}
								}
							}
						}
					}
				}
				// Holds the routing information sources table
				ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
				// adding the lists to list
				mainList.add(l1);
				mainList.add(l2);
				mainList.add(l3);
				mainList.add(l4);
				// calling the table formatting method
				tableFormatting(mainList, strBfrTmp);
				// appending the default information
				strBfrTmp.append("  Distance: internal 90 external 170" + "\n");
			}

		} catch (Exception e) {
			// Error occured in show ip eigrp output
			LOGGER.error("Error occurred in show ip protocols " + e
					+ e.getMessage());
			// On failure a newline is inserted just before the first '#'. The delete then starts
			// at that newline and ends after the last '#', so the newline and everything from the
			// first '#' through the last '#' are cut out. Without a '#' nothing is cut.
			if (strBfrTmp.indexOf("#") >= 0) {
				strBfrTmp.insert(strBfrTmp.indexOf("#"), "\n");
				strBfrTmp
						.delete(strBfrTmp.indexOf("#") - 1, strBfrTmp
								.lastIndexOf("#") + 1);
			}
			// The partial text built so far is still returned after the stack trace.
			e.printStackTrace();
		}
		// Returning the command output
		return strBfrTmp.toString();
	}

    /**
     * Adds Passive List.
     *
     * @return the list of passive interfaces, or an empty string when none is passive.
     */

    private String getPassiveInterfaceList() {

        StringBuffer mstrPassiveList = new StringBuffer();
        // The heading is added first; when no port is passive the buffer is replaced by an empty
        // one, so the heading never stands alone.
        mstrPassiveList.append("  Passive Interface(s):\n");
        Set keys = activeRouter.getPorts().keySet();
        int countadded = 0;
        Object[] ospfKeys = keys.toArray();
        // Ports are visited in the map's iteration order, not sorted.
        for (int v = 0; v < ospfKeys.length; v++) {
            InterfaceVO audInterfaceVo = (activeRouter.getPorts(ospfKeys[v].toString()));

            // isPassive is the flag read here; RIP uses isBlRipPassive instead.
            if (audInterfaceVo.isPassive()) {
                countadded++;
                mstrPassiveList.append("    " + audInterfaceVo.getLocalInterfaceFullName() + "\n");
            }
        }
        if (countadded < 1) {
            mstrPassiveList = new StringBuffer();
        }
        return mstrPassiveList.toString();
    }

    /**
     * The EIGRP router id: the one set with "eigrp router-id" when there is one, else a router id
     * from the loopback when there is one. Otherwise the id comes from the highest candidate
     * interface address.
     */
    private String getRouterId() {
        //get the Ip of all interfaces and find max among all of them, unless a loopback id is available

        Router ausdRouter = (Router) mudActiveDevice;
        // A configured EIGRP router id wins over everything else.
        if (ausdRouter.getMstrEigrpRouterId() != null && !ausdRouter.getMstrEigrpRouterId().equals("")) {
            return ausdRouter.getMstrEigrpRouterId();
        }
        HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
        Iterator<String> iterat = ports.keySet().iterator();
        String key = null;
        boolean availableIp = true;
        Set<String> ipAddressSet = new HashSet<String>();

        while (iterat.hasNext()) {
            key = iterat.next();
            InterfaceVO interfaceVO = ports.get(key);

            // Every port's primary address is collected; sub-interface addresses only for ports
            // without one. getIp must not return null for any port or sub-interface.
            if (!interfaceVO.getIp().equals("")) {
                ipAddressSet.add(interfaceVO.getIp());
            } else {
                Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
                if (subInterfaceMap != null) {
                    Iterator<String> subItr = subInterfaceMap.keySet().iterator();
                    while (subItr.hasNext()) {
                        InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
                        if (!subInterfaceVO.getIp().equals("")) {
                            ipAddressSet.add(subInterfaceVO.getIp());
                        }
                    }
                }
            }
        }

        String loopbackIp = null;
        if (ausdRouter.isLoopbackSet()) {
            // With a loopback set, Validate.getLoopBackId supplies the id.
            loopbackIp = Validate.getLoopBackId(ausdRouter, ausdRouter.getMpdProcessRouterIdMap());
        }

        if (loopbackIp == null) {
            // Otherwise Validate.getMaxIpOfInterfaces picks from the collected addresses; both
            // helpers also receive the router's process id map.
            return Validate.getMaxIpOfInterfaces(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
        } else {
            return loopbackIp;
        }
    }

    /**
     * Returns true on the first network statement, in any AS, that the interface's address falls
     * in: without a wildcard its classful network must equal the statement's network, with one it
     * is masked by the mask from the wildcard. A null interface or an exception gives false.
     */
    public boolean isEigrpInterface(InterfaceVO intVO) {
        try {
            HashMap<String, EigrpVO> eigrpMap = activeRouter.getMapEigrp();
            Iterator<String> iterAsn = eigrpMap.keySet().iterator();
            while (iterAsn.hasNext()) {
                String strAsn = iterAsn.next();
                EigrpVO eigrpVo = eigrpMap.get(strAsn);


                HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo.getNetworkTable();

                if (intVO != null) {
                    Iterator<String> iterNetwork = networkTableList.keySet().iterator();
                    while (iterNetwork.hasNext()) {
                        String strNetwork = iterNetwork.next();
                        String[] networkWildcard = strNetwork.split("~");
                        String strInterfaceNetwork = null;
                        String strMask = null;
                        if (networkWildcard.length == 1) {
                            strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), null);
                        } else {
                            strMask = Validate.getMask(networkWildcard[1]);
                            strInterfaceNetwork = Validate.getNetwork(intVO.getIp(), strMask);
                        }

                        if (strInterfaceNetwork != null && strInterfaceNetwork.equals(networkWildcard[0])) {
                            return true;
                        } else {
                            continue;
                        }
                    }
                } else {
                    continue;
                }
            }


        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
        }

        return false;
    }

    /**
     * Rebuilds the stored link-state set of every IPv4 process with a router id: summary LSAs from
     * OSPFUtil plus router LSAs that connectedRLSA builds from each neighbouring router's
     * adjacencies. The shared prompt text is reset afterwards.
     */
    private void setDataBase() {

        OspfDatabaseVO ospfDatabaseVO2 = null;

        OSPFUtil oSPFUtil = new OSPFUtil();
        Long processCreationTime = null;

        try {
            StringBuffer buffer = new StringBuffer();
            OspfVO ausdOspfVO = null;
            Set apdOspfProcessKeys = activeRouter.getMpdOspfMap().keySet();
            Object processKeys[] = apdOspfProcessKeys.toArray();

            ArrayList rouetrList = new ArrayList();
            ArrayList areaArrList = null;
            Map areaMap = null;

            String areaId = null;
            ArrayList ausdActiveList = null;

            String timeElapsed = "";
            for (int i = 0; i < processKeys.length; i++) {

                // Only IPv4 processes that have a router id are rebuilt; the others keep their
                // stored set.
                if (activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]) != null && !processKeys[i].toString().contains("_ipv6")) {
                    processCreationTime = activeRouter.getMpdProcessCreationMap().get(processKeys[i]);
                    areaArrList = activeRouter.getMpdOspfMap().get(processKeys[i]);
                    InterfaceVO ausdActiveInterface = null;
                    // The set stored by the previous run is kept to compare link counts.
                    Set<OspfDatabaseVO> databaseLstOld = (Set) activeRouter.getOspfDatabaseMap().get(processKeys[i]);
                    int changedLinkCount = 0;
                    boolean backbone = false;
                    Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
                    Set<OspfDatabaseVO> NeghbrdatabaseLst = new HashSet<OspfDatabaseVO>();
                    if (areaArrList.size() != 0) {
                        for (int k = 0; k < areaArrList.size(); k++) {
                            areaMap = (HashMap) areaArrList.get(k);
                            Iterator areaItr = areaMap.keySet().iterator();

                            while (areaItr.hasNext()) {
                                int linkCount = 0;
                                changedLinkCount = 0;
                                areaId = areaItr.next().toString();
                                ausdOspfVO = (OspfVO) areaMap.get(areaId);

                                ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
                                long elapsed = System.currentTimeMillis() - processCreationTime;
                                if (areaId.equals("0") && areaMap.keySet().size() > 1) {
                                    backbone = true;
                                }

                                for (Object key : activeRouter.getPorts().keySet()) {
                                    ausdActiveInterface = activeRouter.getPorts().get(key);
                                    // An interface counts as a link when it is up with line
                                    // protocol up and in this area and process; a serial interface
                                    // with an OSPF neighbour counts 2. Example: two Ethernet
                                    // interfaces and one serial with a neighbour give 4.
                                    if (ausdActiveInterface.getMstrAreaId() != null && ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && ausdActiveInterface.getStatus().equalsIgnoreCase("up") && ausdActiveInterface.getMstrAreaId().equals(areaId) && ausdActiveInterface.getMstrProcessId().equals(processKeys[i])) {
                                        if (ausdActiveInterface.getType() == 's') {
                                            if (ausdActiveInterface.isOspfNeighbor()) {
                                                linkCount = linkCount + 2;
                                            } else {
                                                linkCount++;
                                            }
                                        } else {
                                            linkCount++;
                                        }
                                    }
                                }
                                backbone = true;
                                ospfDatabaseVO2 = new OspfDatabaseVO();
                                ospfDatabaseVO2.setAdvRouter(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
                                ospfDatabaseVO2.setAge(activeRouter.age);
                                ospfDatabaseVO2.setAreaId(areaId);
                                ospfDatabaseVO2.setCount(0);
                                ospfDatabaseVO2.setLink(linkCount);
                                ospfDatabaseVO2.setLinkId(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
                                ospfDatabaseVO2.setRouterId(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
                                ospfDatabaseVO2.setType("RLSA");
                                ospfDatabaseVO2.setRoute(activeRouter);
                                changedLinkCount = linkCount;
                                InterfaceVO ausdConnectedInterface = null;
                                for (int j = 0; j < ausdActiveList.size(); j++) {
                                    OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j);
                                    ausdActiveInterface = ausdOspfAdjacentTable.getOutgoingInterface();
                                    ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
                                    // Only neighbours on routers are considered.
                                    if (ausdConnectedInterface.getParentDevice() instanceof Router) {
                                        Router connectedRouter = (Router) ausdConnectedInterface.getParentDevice();
                                        String nbrRouterId = "";
                                        int linkCountN = 0;
                                        nbrRouterId = (connectedRouter.getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()));
                                        // A neighbour router with a router id for its process is
                                        // remembered for connectedRLSA below; its link count
                                        // follows the same rule as this router's.
                                        if (nbrRouterId != null) {
                                            int c = 0;
                                            for (Object key : connectedRouter.getPorts().keySet()) {
                                                InterfaceVO inter = connectedRouter.getPorts().get(key);
                                                if (inter.getMstrAreaId() != null && inter.getProtocolStatus().equalsIgnoreCase("up") && inter.getStatus().equalsIgnoreCase("up") && inter.getMstrAreaId().equals(areaId) && inter.getMstrProcessId().equals(processKeys[i])) {
                                                    c++;
                                                    if (inter.getType() == 's') {
                                                        if (inter.isOspfNeighbor()) {
                                                            linkCountN = linkCountN + 2;
                                                        } else {
                                                            linkCountN++;
                                                        }
                                                    } else {
                                                        linkCountN++;
                                                    }
                                                }
                                            }
                                            rouetrList.add(connectedRouter);
                                            OspfDatabaseVO ospfDatabaseVO1 = new OspfDatabaseVO();
                                            ospfDatabaseVO1.setAdvRouter(nbrRouterId);
                                            ospfDatabaseVO1.setAge(connectedRouter.age);
                                            ospfDatabaseVO1.setAreaId(areaId);
                                            ospfDatabaseVO1.setCount(0);
                                            ospfDatabaseVO1.setLinkId(nbrRouterId);
                                            ospfDatabaseVO1.setRouterId(nbrRouterId);
                                            ospfDatabaseVO1.setLink(linkCountN);
                                            ospfDatabaseVO1.setType("RLSA");
                                            ospfDatabaseVO1.setRoute(connectedRouter);
                                        }
                                        if (ausdActiveInterface.getStatus().equalsIgnoreCase("up") && ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getStatus().equalsIgnoreCase("up") && ausdConnectedInterface.getProtocolStatus().equalsIgnoreCase("up")) {
                                            if (ausdActiveInterface.getType() == 's') {
                                                changedLinkCount = changedLinkCount - 2;
                                            } else {
                                                changedLinkCount--;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        InterfaceVO ausdConnectedInterface = null;
                        Iterator dbItr = databaseLst.iterator();
                        // OSPFUtil supplies the summary LSAs of the router.
                        databaseLst.addAll(oSPFUtil.addSummaryLSA(activeRouter));
                    }
                    // checkifchanged runs while the new set holds only the summary LSAs, under the
                    // router's lock, and resets ages where link counts differ from the stored set.
                    if (databaseLstOld != null && databaseLst != null) {
                        synchronized (activeRouter) {
                            checkifchanged(databaseLstOld, databaseLst);
                        }
                    }
                    for (int j = 0; j < rouetrList.size(); j++) {
                        // Each remembered neighbour contributes the router LSAs of its own OSPF
                        // neighbours in this process.
                        Set<OspfDatabaseVO> NLSA = connectedRLSA((Router) rouetrList.get(j), processKeys[i].toString());
                        NeghbrdatabaseLst.addAll(NLSA);
                    }
                    Iterator NeghbrItr = NeghbrdatabaseLst.iterator();
                    // A neighbour entry whose link id and advertising router both already appear
                    // in the new set, ignoring case, is dropped before the merge.
                    while (NeghbrItr.hasNext()) {
                        OspfDatabaseVO nebrDatabaseVO = (OspfDatabaseVO) NeghbrItr.next();
                        boolean matchForund = false;
                        for (OspfDatabaseVO databaseVO : databaseLst) {
                            if (databaseVO.getLinkId().equalsIgnoreCase(nebrDatabaseVO.getLinkId()) && databaseVO.getAdvRouter().equalsIgnoreCase(nebrDatabaseVO.getAdvRouter())) {
                                matchForund = true;
                                break;
                            }
                        }
                        if (matchForund) {
                            NeghbrItr.remove();
                        }
                    }
                    databaseLst.addAll(NeghbrdatabaseLst);
                    // The rebuilt set replaces the stored one for this process.
                    activeRouter.getOspfDatabaseMap().put(processKeys[i].toString(), databaseLst);
                }
            }

            // The shared prompt text is reset to the device's hostname and prompt.
            topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
        } catch (Exception e) {
            LOGGER.error(e + e.getMessage());
            e.printStackTrace();
        }
    }

    private void checkifchanged(Set<OspfDatabaseVO> oldLst, Set<OspfDatabaseVO> newLst) {

        Iterator newItr = newLst.iterator();
        while (newItr.hasNext()) {
            OspfDatabaseVO newVo = (OspfDatabaseVO) newItr.next();

            Iterator oldItr = oldLst.iterator();
            while (oldItr.hasNext()) {
                OspfDatabaseVO oldVo = (OspfDatabaseVO) oldItr.next();
                // Old and new entries match on type, area and link id, ignoring case. A different
                // link count, such as 3 before and 4 now, resets the new entry's age and its
                // router's age to 0.
                if (newVo.getType().equalsIgnoreCase(oldVo.getType()) && newVo.getAreaId().equalsIgnoreCase(oldVo.getAreaId()) && newVo.getLinkId().equalsIgnoreCase(oldVo.getLinkId())) {
                    if (oldVo.getLink() != newVo.getLink()) {
                        newVo.setAge(0L);
                        (newVo.getRoute()).age=0;
                    }
                }
            }
        }
    }

	/**
	 * This method returns Router's LSA Database with present OSPF Table
	 */
	private Set<OspfDatabaseVO> connectedRLSA(Router router, String processId) {
		// Builds one router LSA for each OSPF neighbour of the given router, in any area of the
		// given process, leaving out the active router; link counts use the same rule as
		// setDataBase.
		Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
		try {

			StringBuffer plolStrBufr = new StringBuffer();

			OspfVO ausdOspfVO = null;
			InterfaceVO ausdActiveInterface = null;
			InterfaceVO ausdConnectedInterface = null;

			Router connectedRouter = null;

			OspfAdjacentTable ausdOspfAdjacentTable = null;
			Set apdOspfProcessKeys = router.getMpdOspfMap().keySet();
			apdOspfProcessKeys.toArray();

			ArrayList areaArrList = null;
			Map areaMap = null;
			String areaId = null;
			ArrayList ausdActiveList = null;
			String timeElapsed = "";
			// A router without a router id for the process contributes nothing.
			if (router.getMpdProcessRouterIdMap().get(processId) != null) {
				areaArrList = router.getMpdOspfMap().get(processId);
				int linkCount = 0;
				int linkCountN = 0;
				int changedLinkCount = 0;
				boolean backbone = false;
				if (areaArrList.size() != 0) {

					for (int k = 0; k < areaArrList.size(); k++) {
						areaMap = (HashMap) areaArrList.get(k);
						Iterator areaItr = areaMap.keySet().iterator();
						while (areaItr.hasNext()) {
							linkCount = 0;
							changedLinkCount = 0;
							areaId = areaItr.next().toString();
							ausdOspfVO = (OspfVO) areaMap.get(areaId);
							ausdActiveList = ausdOspfVO
									.getMalOspfAdjacentTable();
							for (Object o : router.getPorts().keySet()) {
								ausdActiveInterface = router
										.getPorts().get(o);
								if (ausdActiveInterface.getMstrAreaId() != null
										&& ausdActiveInterface
												.getProtocolStatus()
												.equalsIgnoreCase("up")
										&& ausdActiveInterface.getStatus()
												.equalsIgnoreCase("up")) {
									if (ausdActiveInterface.getMstrAreaId()
											.equals(areaId)
											&& ausdActiveInterface
													.getMstrProcessId().equals(
															processId)) {
										if (ausdActiveInterface.getType() == 's') {
											if (ausdActiveInterface
													.isOspfNeighbor() == true)
												linkCount += 2;
											else
												linkCount++;
										} else
											linkCount++;
									}
								}// end if
							}// end for internal
							changedLinkCount = linkCount;
							for (int j = 0; j < ausdActiveList.size(); j++) {
								ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList
										.get(j);
								ausdOspfAdjacentTable
										.getOutgoingInterface();
								ausdConnectedInterface = ausdOspfAdjacentTable
										.getConnectedInterface();
								if (ausdConnectedInterface.getParentDevice() instanceof Router) {
									connectedRouter = (Router) ausdConnectedInterface
											.getParentDevice();
									String nbrRouterId = "";
									linkCountN = 0;
									nbrRouterId = connectedRouter
											.getMpdProcessRouterIdMap().get(
													ausdConnectedInterface
															.getMstrProcessId());
									// The neighbour needs a router id for its own process; its
									// interfaces are counted for this area and the process id
									// passed in.
									if (nbrRouterId != null) {
										for (Object o : connectedRouter
												.getPorts().keySet()) {
											InterfaceVO inter = connectedRouter
													.getPorts().get(o);
											if (inter.getMstrAreaId() != null
													&& inter.getProtocolStatus()
															.equalsIgnoreCase(
																	"up")
													&& inter.getStatus()
															.equalsIgnoreCase(
																	"up")) {
												if (inter.getMstrAreaId()
														.equals(areaId)
														&& inter.getMstrProcessId()
																.equals(processId)) {
													if (inter.getType() == 's') {
														if (inter.isOspfNeighbor() == true)
															linkCountN += 2;
														else
															linkCountN++;
													} else
														linkCountN++;
												}

											}// end if
										}
										// Neighbours with the active router's hostname, compared
										// ignoring case, are skipped, so the active router is not
										// described through its neighbour.
										if (!connectedRouter.getHostname()
												.equalsIgnoreCase(
														activeRouter
																.getHostname())) {

											OspfDatabaseVO ospfDatabaseVO1 = new OspfDatabaseVO();

											ospfDatabaseVO1
													.setAdvRouter(nbrRouterId);
											ospfDatabaseVO1
													.setAge(connectedRouter.age);
											ospfDatabaseVO1.setAreaId(areaId);
											ospfDatabaseVO1.setCount(0);
											ospfDatabaseVO1
													.setLinkId(nbrRouterId);
											ospfDatabaseVO1
													.setRouterId(nbrRouterId);
											ospfDatabaseVO1.setLink(linkCountN);
											ospfDatabaseVO1.setType("RLSA");
											ospfDatabaseVO1
													.setRoute(connectedRouter);
											// One entry is built per qualifying adjacency; whether
											// repeated neighbours collapse into one depends on
											// OspfDatabaseVO's equality.
											databaseLst.add(ospfDatabaseVO1);
										}
									}
								}// end if instance of Router
							} // end for inner

						}// end while
					}// end for outer
					ausdConnectedInterface = null;
					Iterator itr = databaseLst.iterator();
				}
			}
		} catch (Exception e) {
			// Errors are logged and the entries built so far are returned.
			LOGGER.error(e+ e.getMessage());
			e.printStackTrace();
		}
		return databaseLst;
	}

	/**
	 * It takes the arraylist of Arraylist of string formated data and merges
	 * together in string buffer
	 * 
	 * @param mainList
	 *            ArrayList of ArrayList of string(Formated data in column form)
	 */
	public static void tableFormatting(ArrayList<ArrayList<String>> mainList,
			StringBuffer br) {
		/*
		 * This block merges all the content Arraylist of ArrayList
		 * into StringBuffer
		 */
		if (mainList.get(0).size() > 0) {// COLUMN LEVEL
			// Each column is padded by TabUtils first. The row count comes from the first column,
			// so every column must have at least as many entries as it.
			for (int x = 0; x < mainList.size(); x++) {
				TabUtils.addWhiteSpaces(mainList.get(x));
			}
			/* rewriting main arraylist on main Stringbuffer */
			int count_yy = 0;
			int yy = 0;
			for (int xx = 0; xx < mainList.get(0).size(); xx++) {
				/* writing row to stringbuffer */
				for (yy = 0; yy < mainList.size() - 1; yy++) {
					// Cells are joined without any separator; the padding from TabUtils spaces
					// them apart.
					br.append(mainList.get(yy).get(count_yy));
				}
				// The last cell ends the line.
				br.append(mainList.get(yy).get(count_yy) + "\n");
				count_yy++;
			}
			/* clearing all the array lists for further use */
			for (ArrayList<String> clearArray : mainList) {
				// The columns are emptied after writing, so a caller cannot reuse their contents
				// afterwards.
				clearArray.clear();
			}
		}
	}

	/**
	 * It takes the arraylist of Arraylist of string formated data and merges
	 * together in string buffer
	 */
	public static void tableFormattingwithoutHeader(
			ArrayList<ArrayList<String>> mainList, StringBuffer br) {
		/*
		 * This block merges all the content Arraylist of ArrayList
		 * into StringBuffer, skipping the header row
		 */
		if (mainList.get(0).size() > 0) {// COLUMN LEVEL
			for (int x = 0; x < mainList.size(); x++) {
				TabUtils.addWhiteSpaces(mainList.get(x));
			}
			/* rewriting main arraylist on main Stringbuffer */
			int count_yy = 1;
			int yy = 0;
			for (int xx = 1; xx < mainList.get(0).size(); xx++) {
				/* writing row to stringbuffer */
				for (yy = 0; yy < mainList.size() - 1; yy++) {
					br.append(mainList.get(yy).get(count_yy));
				}
				br.append(mainList.get(yy).get(count_yy) + "\n");
				count_yy++;
			}
			/* clearing all the array lists for further use */
			for (ArrayList<String> clearArray : mainList) {
				clearArray.clear();
			}

		}
	}

	/**
	 * It sorts the reachable by cost, lowest first, in the given list
	 * @param eigrpReachables
	 */
	private void getCostSortedEigrpReachable(List<EigrpReachable> eigrpReachables) {
		List<Long> costList = new ArrayList<Long>();
		for(EigrpReachable eigrpReachable : eigrpReachables){
			costList.add(eigrpReachable.getCost());
		}
		// Costs are sorted, then for each cost the first reachable not yet taken with that cost is
		// picked, so equal costs keep their original order. Example: costs 30, 10, 30 give 10,
		// then the first 30, then the second.
		Collections.sort(costList);
		List<EigrpReachable> reachables = new ArrayList<EigrpReachable>();
		for(Long cost : costList){
			for(EigrpReachable eigrpReachable : eigrpReachables){
				if(cost.longValue() == eigrpReachable.getCost() && !reachables.contains(eigrpReachable)){
					reachables.add(eigrpReachable);
					break;
				}
			}
		}
		// The caller's list is refilled in place, so it sees the new order.
		eigrpReachables.clear();
		eigrpReachables.addAll(reachables);
	}

	/**
	 * It returns output of 'sh ip dhcp pool' command
	 */
	
	private void getDhcpPoolOutPut(StringBuffer strBfrTmp,
			DhcpActivePool activePool) {
		strBfrTmp.append("\n");
		strBfrTmp.append("Pool " + activePool.getPoolVO().getDhcpPoolName()
				+ ":\n");
		strBfrTmp.append("Utilization mark (high/low)      : 100 / 0 \n");
		// A pool with no addresses prints zeros and no range table.
		if (!activePool.getPoolIPList().isEmpty()) {
			strBfrTmp.append("Subnet size (first/next)         : 0 / 0\n");

			// The total counts primary and, when present, secondary addresses.
			int totalSize = activePool.getPoolIPList().size()
					+ ((activePool.getSecondaryPoolIPList() != null) ? activePool
							.getSecondaryPoolIPList().size() : 0);
			InterfaceVO routerIntervo = null;
			String currentIndex = "";
			// When the pointer has passed the last available address, the current index is the
			// address of a router interface in the same subnetwork as the first available address;
			// otherwise it is the next available address.
			if (activePool.pointerOfIpList == activePool.getAvailablePoolIPList().size()) {
				Iterator it = activeRouter.getPorts().keySet().iterator();
				while (it.hasNext()) {
					InterfaceVO itvo;
					String key = (String) it.next();
					itvo = activeRouter.getPorts(key);
					if (itvo != null
							&& !itvo.getIp().equals("")
							&& !itvo.getSubnet().equals("")
							&& Validate.getSubNetwork(itvo.getIp(),
									itvo.getSubnet()).equals(
									Validate.getSubNetwork(activePool
											.getAvailablePoolIPList().get(0),
											activePool.getPoolVO()
													.getNetworkMask()))) {
						routerIntervo = itvo;
					}
				}
				if (routerIntervo != null) {
					// With no such interface the current index stays empty.
					currentIndex = routerIntervo.getIp();
				}
			} else
				currentIndex = activePool.getAvailablePoolIPList().get(
						activePool.pointerOfIpList);

			strBfrTmp.append("Total addresses                  : " + totalSize
					+ "\n");
			strBfrTmp.append("Leased addresses                 : "
					+ activePool.getDhcpBindingList().size() + "\n");
			strBfrTmp.append("Pending event                    : None \n");
			// One or two subnets are reported according to whether a secondary available list
			// exists.
			if (activePool.getSecondaryAvailablePoolIPList() != null)
				strBfrTmp.append("2 subnets is currently in the pool\n");
			else
				strBfrTmp.append("1 subnet is currently in the pool\n");

			/* DISPLAYING POOL ADDRESS RANGE TABLE */
			StringBuffer Buffer = new StringBuffer();
			Buffer.append("Capability Codes: R - Router, T - Trans Bridge, B - Source Route Bridge\n                  S - Switch, H - Host, I - IGMP, r - Repeater, P - Phone,\n                  D - Remote, C - CVTA, M - Two-port Mac Relay\n\n");

			// The range table has three columns, current index, address range and leased count,
			// with the primary row first and the secondary row after it.
			HashMap<String, ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
			ArrayList<String> currentIdx = new ArrayList<String>();
			currentIdx.add("Current Index");
			table.put("currentIdx", currentIdx);
			ArrayList<String> ipRange = new ArrayList<String>();
			ipRange.add("IP address range");
			table.put("ipRange", ipRange);
			ArrayList<String> leasedAdd = new ArrayList<String>();
			leasedAdd.add("Leased addresses");
			table.put("leasedAdd", leasedAdd);

			currentIdx.add(currentIndex);
			int i1;

			// distributed from primary network list begin
			int distributeIpsfromPrimaryList = 0;
			// The primary range runs from the first to the last available address.
			ipRange.add(activePool.getAvailablePoolIPList().get(0)
					+ "-"
					+ activePool.getAvailablePoolIPList().get(
							activePool.getAvailablePoolIPList().size() - 1));
			// findng primary pool's list
			String tempCurrIndex = "";
			if (currentIndex.equals("0.0.0.0")) {
				tempCurrIndex = routerIntervo.getIp();
			} else {
				tempCurrIndex = currentIndex;
			}
			for (i1 = 0; i1 < activePool.getDhcpBindingList().size(); i1++) {
				String tempIp = (activePool.getDhcpBindingList().get(i1))
						.getIpAddress();

				if (Validate.getNetwork(tempCurrIndex, null).equals(
						Validate.getNetwork(tempIp, null))) {
					distributeIpsfromPrimaryList++;
				}
			}
			leasedAdd.add("        " + distributeIpsfromPrimaryList);
			// distributed from primary network list end

			if (activePool.getSecondaryPoolIPList() != null) {
				// The secondary current index is the secondary start address once its pointer has
				// passed the end, otherwise the next secondary address.
				String secondaryNetworkCurrentIndex = activePool.pointerOfSecondaryIpList == activePool
						.getSecondaryAvailablePoolIPList().size() ? activePool.getPoolVO().getSecondaryStartIpAddr()
						: activePool.getSecondaryAvailablePoolIPList().get(
								activePool.pointerOfSecondaryIpList);

				currentIdx.add(secondaryNetworkCurrentIndex);

				ipRange.add(activePool.getPoolVO().getSecondaryStartIpAddr()
						+ "-" + activePool.getPoolVO().getSecondaryEndIpAddr());

				// distributed from secondary network list begin

				int distributeIpsfromSecondaryList = 0;

				for (i1 = 0; i1 < activePool.getDhcpBindingList().size(); i1++) {

					String tempIp = (activePool.getDhcpBindingList().get(i1))
							.getIpAddress();
					if (Validate.getNetwork(secondaryNetworkCurrentIndex, null)
							.equals(Validate.getNetwork(tempIp, null))) {
						distributeIpsfromSecondaryList++;
					}
				}
				leasedAdd.add("        " + distributeIpsfromSecondaryList);
				// distributed from secondary network list end
			}

			// Each column is padded separately before the rows are joined.
			TabUtils.addWhiteSpaces(table.get("currentIdx"));
			TabUtils.addWhiteSpaces(table.get("ipRange"));
			TabUtils.addWhiteSpaces(table.get("leasedAdd"));

			for (int i = 0; i < currentIdx.size(); i++) {
				strBfrTmp.append(table.get("currentIdx").get(i)
						+ table.get("ipRange").get(i)
						+ table.get("leasedAdd").get(i) + "\n");
			}

		}

		else {
			strBfrTmp.append("Subnet size (first/next)         : 0 / 0\n");
			strBfrTmp.append("Total addresses                  : 0  \n");
			strBfrTmp.append("Leased addresses                 : 0 \n");
			strBfrTmp.append("Pending event                    : None \n");
			strBfrTmp.append("0 subnet is currently in the pool\n");

		}

	}

	/**
	 * Show command - show ip bgp neighbor
	 */
	private void processShowIpBgpNeighborCommand()
	{
		// BGP counts as active when the router has a non-empty BGP process id; a router id must
		// also be configured.
		if(activeRouter.getMstrBgpProcessId() != null && !activeRouter.getMstrBgpProcessId().equalsIgnoreCase(""))
		{
			//Check router id is configured or not
			if(activeRouter.getMpdProcessRouterIdMap() == null || activeRouter.getMpdProcessRouterIdMap().size() == 0)
			{
				//No router id configured 
				activeRouter.getCliDesign().createPrompt("%BGP cannot run because the router id is not configured.");
				return;
			}
			String textString = "";
			String paddingLeft1 = "  ";
			String paddingLeft2 = "    ";
			String paddingLeft3 = "          ";
			String paddingLeft4 = "            ";

			// With no neighbour configured nothing is printed and the prompt text is not reset.
			if(activeRouter.getBgpNeighborVOList().size() != 0)
			{
				//Neighbor available
				StringBuffer mstrShowNeigbor = new StringBuffer();
				for(BgpNeighborVO bgpVO : activeRouter.getBgpNeighborVOList())
				{
					textString = "";
					String neighborRouterId = "0.0.0.0";
					String lastReadTime = "";
					String lastWriteTime = "";
					String upTime = "";
					neighborRouterId = bgpVO.getNeighborRouterId();
					// Read and write times of 0 mean never and stay empty; BGPUtil turns the
					// others into elapsed time.
					if(bgpVO.getLastReadTime() != 0) 
					{
						lastReadTime = BGPUtil.calculateTimeDifference(bgpVO.getLastReadTime());
					} 
					if(bgpVO.getLastWriteTime() != 0) 
					{
						lastWriteTime = BGPUtil.calculateTimeDifference(bgpVO.getLastWriteTime());
					}
					// An empty creation time leaves the uptime empty.
					if(!bgpVO.getBgpNbrCreationTime().equalsIgnoreCase(""))
					{
						upTime = BGPUtil.calculateTimeDifference(bgpVO.getBgpNbrCreationTimeLongValue());
					}
					
					// Besides the neighbour's address, AS, version, router id, state, times, hold
					// time and session count, the block is fixed text.
					textString = "BGP neighbor is "+bgpVO.getNeighborIpAddress()+", remote AS "+bgpVO.getNeighborRemoteAs()+", external link \n"+
					paddingLeft1+"BGP version "+bgpVO.getBgpVersion()+", remote router ID "+neighborRouterId+" \n"+
					paddingLeft1+"BGP state = "+bgpVO.getBgpStateName()+", up for "+upTime+" \n"+
					paddingLeft1+"Last read = "+lastReadTime+", last write "+lastWriteTime+", hold time is "+bgpVO.getHoldTime() +", keepalive interval is 60 seconds \n"+
					paddingLeft1+"Neighbor sessions: \n"+
					paddingLeft2+bgpVO.getBgpSession()+" active, is not multisession capable  (disabled). \n"+
					paddingLeft1+"Neighbor capabilities: \n"+
					paddingLeft2+"Route refresh: advertised and received(new) \n"+
					paddingLeft2+"Four-octets ASN Capability: advertised and received \n"+
					paddingLeft2+"Address family IPv4 Unicast: advertised and received \n"+
					paddingLeft2+"Enhanced Refresh Capability: advertised and received \n"+
					paddingLeft2+"Multisession Capability: \n"+
					paddingLeft2+"Stateful switchover support enabled: NO for session 1 \n"+
					paddingLeft1+"Message statistics: \n"+
					paddingLeft2+"InQ depth is 0 \n"+
					paddingLeft2+"OutQ depth is 0 \n\n";
					mstrShowNeigbor.append(textString);

					//Sent Recived table					
					HashMap<String, ArrayList<String>> messageStatics = new HashMap<String, ArrayList<String>>();
					ArrayList<String> field = new ArrayList<String>();
					messageStatics.put("field", field);
					ArrayList<String> msgSentData = new ArrayList<String>();
					messageStatics.put("sent", msgSentData);
					ArrayList<String> msgRcvdData = new ArrayList<String>();
					messageStatics.put("rcvd", msgRcvdData);

					field.add("");
					msgSentData.add("Sent");
					msgRcvdData.add("Rcvd");
					
					HashMap<String, String> msgSentDetails= bgpVO.getMsgSentDetials();
					HashMap<String, String> msgReceivedDetails = bgpVO.getMsgReceivedDetials();
					
					// Counts come from the neighbour's sent and received maps under the keys
					// "opens", "notifications", "updates", "keepalives", "route_refresh" and
					// "total".
					field.add("Opens:");
					msgSentData.add(msgSentDetails.get("opens"));
					msgRcvdData.add(msgReceivedDetails.get("opens"));

					field.add("Notifications:");
					msgSentData.add(msgSentDetails.get("notifications"));
					msgRcvdData.add(msgReceivedDetails.get("notifications"));

					field.add("Updates:");
					msgSentData.add(msgSentDetails.get("updates"));
					msgRcvdData.add(msgReceivedDetails.get("updates"));

					field.add("Keepalives:");
					msgSentData.add(msgSentDetails.get("keepalives"));
					msgRcvdData.add(msgReceivedDetails.get("keepalives"));
					
					field.add("Route Refresh:");
					msgSentData.add(msgSentDetails.get("route_refresh"));
					msgRcvdData.add(msgReceivedDetails.get("route_refresh"));

					field.add("Total:");
					msgSentData.add(msgSentDetails.get("total"));
					msgRcvdData.add(msgReceivedDetails.get("total"));
					
					// Each column is padded on its own, then rows are joined below with a
					// four-space indent.
					TabUtils.addWhiteSpaces(messageStatics.get("field"));
					TabUtils.addWhiteSpaces(messageStatics.get("sent"));
					TabUtils.addWhiteSpaces(messageStatics.get("rcvd"));

					for(int j =0 ; j<field.size(); j++)
					{
						mstrShowNeigbor.append(paddingLeft2+messageStatics.get("field").get(j)+messageStatics.get("sent").get(j)+messageStatics.get("rcvd").get(j)+"\n");
					}

					textString = 
					paddingLeft1+"Default minimum time between advertisement runs is 30 seconds \n\n"+
					"For address family: IPv4 Unicast \n"+
					paddingLeft1+"Session:"+bgpVO.getNeighborIpAddress()+" \n"+
					paddingLeft1+"BGP table version "+ bgpVO.getTableVersion() +", neighbor version "+ bgpVO.getTableVersion() +"/0 \n"+
					paddingLeft1+"Output queue size : 0 \n"+
					paddingLeft1+"Index 1, Advertise bit 0 \n"+
					paddingLeft1+"1 update-group member \n"+
					paddingLeft1+"Slow-peer detection is disabled \n"+
					paddingLeft1+"Slow-peer split-update-group dynamic is disabled \n";
					mstrShowNeigbor.append(textString);
					
					//Prefix Sent Recived table
					HashMap<String, ArrayList<String>> prefixStatics = new HashMap<String, ArrayList<String>>();
					ArrayList<String> prefixField = new ArrayList<String>();
					prefixStatics.put("field", prefixField);
					ArrayList<String> prefixSentData = new ArrayList<String>();
					prefixStatics.put("sent", prefixSentData);
					ArrayList<String> prefixRcvdData = new ArrayList<String>();
					prefixStatics.put("rcvd", prefixRcvdData);

					prefixField.add("");
					prefixSentData.add("Sent");
					prefixRcvdData.add("Rcvd");
					
					prefixField.add("Prefix activity:");
					prefixSentData.add("----");
					prefixRcvdData.add("----");

					// Prefix counts come from the neighbour's sent and received Prefix objects;
					// both must be non-null.
					Prefix prefixSentDetails = bgpVO.getPrefixSent();
					Prefix prefixReceivedDetails = bgpVO.getPrefixReceived();

					prefixField.add("  Prefix Current:");
					prefixSentData.add(prefixSentDetails.getPrefixesCurrent()+"");
					prefixRcvdData.add(prefixReceivedDetails.getPrefixesCurrent()+"");

					prefixField.add("  Prefixes Total:");
					prefixSentData.add(prefixSentDetails.getPrefixesTotal()+"");
					prefixRcvdData.add(prefixReceivedDetails.getPrefixesTotal()+"");
					
					prefixField.add("  Implicit Withdraw:");
					prefixSentData.add(prefixSentDetails.getImplicitWithdraw()+"");
					prefixRcvdData.add(prefixReceivedDetails.getImplicitWithdraw()+"");
					
					prefixField.add("  Explicit Withdraw:");
					prefixSentData.add(prefixSentDetails.getExplicitWithdraw()+"");
					prefixRcvdData.add(prefixReceivedDetails.getExplicitWithdraw()+"");
					
					prefixField.add("  Used as bestpath:");
					prefixSentData.add(prefixSentDetails.getUsedAsBestpath()+"");
					prefixRcvdData.add(prefixReceivedDetails.getUsedAsBestpath()+"");
					
					prefixField.add("  Used as multipath:");
					prefixSentData.add(prefixSentDetails.getUsedAsMultipath()+"");
					prefixRcvdData.add(prefixReceivedDetails.getUsedAsMultipath()+"");
					
					prefixField.add("");
					prefixSentData.add("Outbound");
					prefixRcvdData.add("Inbound");

					prefixField.add("Local Policy Denied Prefixes:");
					prefixSentData.add("--------");
					prefixRcvdData.add("--------");

					prefixField.add("  Bestpath from this peer:");
					prefixSentData.add(prefixSentDetails.getBestPathPeer()+"");
					prefixRcvdData.add(prefixReceivedDetails.getBestPathPeer()+"");

					prefixField.add("  Total:");
					prefixSentData.add(prefixSentDetails.getBestPathPeerTotal()+"");
					prefixRcvdData.add(prefixReceivedDetails.getBestPathPeerTotal()+"");		
					
					TabUtils.addWhiteSpaces(prefixStatics.get("field"));
					TabUtils.addWhiteSpaces(prefixStatics.get("sent"));
					TabUtils.addWhiteSpaces(prefixStatics.get("rcvd"));

					for(int j =0 ; j<prefixField.size(); j++)
					{
						// The header row and the section row get two spaces of indent, the detail
						// rows four.
						if(j == 1 || j==0 || prefixStatics.get("field").get(j).equalsIgnoreCase("Local Policy Denied Prefixes:"))
						{
							mstrShowNeigbor.append(paddingLeft1+prefixStatics.get("field").get(j)+prefixStatics.get("sent").get(j)+prefixStatics.get("rcvd").get(j)+"\n");
						}
						else
						{
							mstrShowNeigbor.append(paddingLeft2+prefixStatics.get("field").get(j)+prefixStatics.get("sent").get(j)+prefixStatics.get("rcvd").get(j)+"\n");
						}
					}


					textString = 
					paddingLeft1+"Number of NLRIs in the update sent: max 0, min 0 \n"+
					paddingLeft1+"Last detected as dynamic slow peer: never \n"+
					paddingLeft1+"Dynamic slow peer recovered: never \n"+
					paddingLeft1+"Refresh Epoch: 1 \n"+
					paddingLeft1+"Last Sent Refresh Start-of-rib: never \n"+
					paddingLeft1+"Last Sent Refresh End-of-rib: never \n"+
					paddingLeft1+"Last Received Refresh Start-of-rib: never \n"+
					paddingLeft1+"Last Received Refresh End-of-rib: never \n";
					mstrShowNeigbor.append(textString);

					//Refresh Epoc Section
					HashMap<String, ArrayList<String>> ribStatics = new HashMap<String, ArrayList<String>>();
					// The refresh table holds fixed zero counts.
					ArrayList<String> ribField = new ArrayList<String>();
					ribStatics.put("field", ribField);
					ArrayList<String> ribSentData = new ArrayList<String>();
					ribStatics.put("sent", ribSentData);
					ArrayList<String> ribRcvdData = new ArrayList<String>();
					ribStatics.put("rcvd", ribRcvdData);

					ribField.add("");
					ribSentData.add("Sent");
					ribRcvdData.add("Rcvd");

					ribField.add("Refresh Activity:");
					ribSentData.add("----");
					ribRcvdData.add("----");

					ribField.add("  Refresh Start of RIB:");
					ribSentData.add("0");
					ribRcvdData.add("0");

					ribField.add("  Refresh End of RIB:");
					ribSentData.add("0");
					ribRcvdData.add("0");
										
					TabUtils.addWhiteSpaces(ribStatics.get("field"));
					TabUtils.addWhiteSpaces(ribStatics.get("sent"));
					TabUtils.addWhiteSpaces(ribStatics.get("rcvd"));

					for(int j =0 ; j<ribField.size(); j++)
					{
						// The first two rows get ten spaces of indent and the counts twelve.
						if(j == 0 || j==1)
						{
							mstrShowNeigbor.append(paddingLeft3+ribStatics.get("field").get(j)+ribStatics.get("sent").get(j)+ribStatics.get("rcvd").get(j)+"\n");
						}
						else
						{
							mstrShowNeigbor.append(paddingLeft4+ribStatics.get("field").get(j)+ribStatics.get("sent").get(j)+ribStatics.get("rcvd").get(j)+"\n");
						}
					}
					
					// The local host is the address of the router's active interface; ports and
					// the remaining lines are fixed text.
					textString = 
					paddingLeft1+"\nAddress tracking is enabled, the RIB does have a route to "+bgpVO.getNeighborIpAddress()+" \n"+
					paddingLeft1+"Connections established 1; dropped 0 \n"+
					paddingLeft1+"Last reset never \n"+
					paddingLeft1+"Transport(tcp) path-mtu-discovery is enabled \n"+
					paddingLeft1+"Graceful-Restart is disabled \n"+
					"Connection state is ESTAB, I/O status: 1, unread input bytes: 0 \n"+
					"Connection is ECN Disabled, Mininum incoming TTL 0, Outgoing TTL 1 \n"+
					"Local host: "+activeRouter.getActiveInterface().getIp()+", Local port: 179 \n"+
					"Foreign host: "+bgpVO.getNeighborIpAddress()+", Foreign port: 58251 \n"+
					"Connection tableid (VRF): 0 \n"+
					"Maximum output segment queue size: 50 \n\n"+
					"Enqueued packets for retransmit: 0, input: 0  mis-ordered: 0 (0 bytes) \n\n";
					mstrShowNeigbor.append(textString);

					//Event Timers Section
					textString = 
					"Event Timers (current time is 0x4DC0841C): \n";
					mstrShowNeigbor.append(textString);
					
					// The event timer table is fixed text laid out like the other tables.
					HashMap<String, ArrayList<String>> eventTiimerStatics = new HashMap<String, ArrayList<String>>();
					ArrayList<String> timer = new ArrayList<String>();
					eventTiimerStatics.put("timer", timer);
					ArrayList<String> starts = new ArrayList<String>();
					eventTiimerStatics.put("starts", starts);
					ArrayList<String> wakeups = new ArrayList<String>();
					eventTiimerStatics.put("wakeups", wakeups);
					ArrayList<String> next = new ArrayList<String>();
					eventTiimerStatics.put("next", next);

					timer.add("Timer");
					starts.add("Starts");
					wakeups.add("Wakeups");
					next.add("Next");

					timer.add("Retrans");
					starts.add("3");
					wakeups.add("0");
					next.add("0x0");

					timer.add("TimeWait");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");

					timer.add("AckHold");
					starts.add("3");
					wakeups.add("0");
					next.add("0x0");

					timer.add("SendWnd");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("KeepAlive");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("GiveUp");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("PmtuAger");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("DeadWait");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("Linger");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
					
					timer.add("ProcessQ");
					starts.add("0");
					wakeups.add("0");
					next.add("0x0");
										
					TabUtils.addWhiteSpaces(eventTiimerStatics.get("timer"));
					TabUtils.addWhiteSpaces(eventTiimerStatics.get("starts"));
					TabUtils.addWhiteSpaces(eventTiimerStatics.get("wakeups"));
					TabUtils.addWhiteSpaces(eventTiimerStatics.get("next"));

					for(int j =0 ; j<timer.size(); j++)
					{
						mstrShowNeigbor.append(eventTiimerStatics.get("timer").get(j)+eventTiimerStatics.get("starts").get(j)+eventTiimerStatics.get("wakeups").get(j)+eventTiimerStatics.get("next").get(j)+"\n");
					}


					// The TCP details that follow are the same fixed text for every neighbour.
					textString = 
					"\niss: 4153197359  snduna: 4153197478  sndnxt: 4153197478 \n"+
					"irs: 3201954199  rcvnxt: 3201954318 \n\n"+
					"sndwnd:  16266  scale:      0  maxrcvwnd:  16384 \n"+
					"rcvwnd:  16266  scale:      0  delrcvwnd:    118 \n\n"+
					"SRTT: 330 ms, RTTO: 3159 ms, RTV: 2829 ms, KRTT: 0 ms \n"+
					"minRTT: 0 ms, maxRTT: 1000 ms, ACK hold: 200 ms \n"+
					"Status Flags: passive open, gen tcbs \n"+
					"IP Precedence value : 6 \n\n"+
					"Datagrams (max data segment is 1460 bytes): \n"+
					"Rcvd: 8 (out of order: 0), with data: 4, total data bytes: 118 \n"+
					"Sent: 7 (retransmit: 0, fastretransmit: 0, partialack: 0, Second Congestion: \n"+
					"0), with data: 4, total data bytes: 118 \n\n"+
					paddingLeft1+"Packets received in fast path: 0, fast processed: 0, slow path: 0 \n"+
					paddingLeft1+"fast lock acquisition failures: 0, slow path: 0 \n"+
					"TCP Semaphore      0x30CD7404  FREE \n";
					mstrShowNeigbor.append(textString);
				} //End of for loop

				// All neighbours are printed together, then the shared prompt is reset.
				activeRouter.getCliDesign().createPrompt(mstrShowNeigbor.toString());
				topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
			}
		}
		else
		{
			activeRouter.getCliDesign().createPrompt("%BGP not active.");
		}
	}

	/**
	 * Input : N/A 
	 * Output : Displays bgp summary
	 * 
	 * */
	private void processShowIpBgpSummaryCommand()
	{
		// Same checks as the neighbor form: a BGP process id and a non-empty router id map are
		// both required.
		String bgpProcessId = activeRouter.getMstrBgpProcessId();
		if(bgpProcessId!=null && !bgpProcessId.equalsIgnoreCase(""))
		{
			if(activeRouter.getMpdProcessRouterIdMap()!=null && activeRouter.getMpdProcessRouterIdMap().size()!=0)
			{
			HashMap<String,ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
			ArrayList<String> neighbor = new ArrayList<String>();
			table.put("neighbor", neighbor);
			ArrayList<String> bgpVersion = new ArrayList<String>();
			table.put("v", bgpVersion);
			ArrayList<String> remoteAs = new ArrayList<String>();
			table.put("as", remoteAs);
			ArrayList<String> msgRcvd = new ArrayList<String>();
			table.put("msgrcvd", msgRcvd);
			ArrayList<String> msgSent = new ArrayList<String>();
			table.put("msgsent", msgSent);
			ArrayList<String> tblVer = new ArrayList<String>();
			table.put("tblver", tblVer);
			ArrayList<String> inQ = new ArrayList<String>();
			table.put("inq", inQ);
			ArrayList<String> outQ = new ArrayList<String>();
			table.put("outq", outQ);
			ArrayList<String> upOrDownTime = new ArrayList<String>();
			table.put("up_or_down_time", upOrDownTime);
			ArrayList<String> stateOrPfx = new ArrayList<String>();
			table.put("state_or_pfxrcd", stateOrPfx);
			ArrayList<String> astricArrow = new ArrayList<String>();
			
			String textString ="";			
			
			// Without neighbours only empty columns exist, so an empty text is printed.
			if(activeRouter.getBgpNeighborVOList().size()!=0)
			{
				// Memory figures are printed only when the router has BGP networks; otherwise just
				// the identifier and table-version lines.
				if(activeRouter.getBgpNetworkVOList()!=null && activeRouter.getBgpNetworkVOList().size()>0)
				{
					// factor starts at 1 and grows by one for each connected router with more than
					// one BGP network; if the lookup throws, the count reached so far is used.
					int factor = 1;
					String asPathEntry = "";
					try
					{
						BGPUtil bgpUtil = new BGPUtil();
						ArrayList<Router> connectedRouterList = bgpUtil.getConnectedRouterList(activeRouter);	
						
						for(Router connectedRouter : connectedRouterList)
						{
							if(connectedRouter.getBgpNetworkVOList().size()>1)
							{
								factor++;
							}
						}
					}
					catch (Exception e) {
						// factor keeps the count reached so far
					}
					
					
					// Example: 3 network entries, 4 paths and factor 2 give 3 × 148 = 444, 4 × 64
					// = 256 and 2 × 136 = 272, 972 bytes in total, or 996 with the AS-path line.
					int networkMemory = activeRouter.getBgpNetworkEnteriesCount() * 148;
					int pathMemory = activeRouter.getBgpNetworkVOList().size() * 64;
					int bestPathMemory = factor * 136;
					int totalMemory = networkMemory+pathMemory+bestPathMemory;
					
					if(activeRouter.isBgpDisplayAsPathEntry())
					{
						asPathEntry = "1 BGP AS-PATH entries using 24 bytes of memory \n";
						totalMemory += 24;
					}
					// The router identifier is the router id stored under the BGP process id.
					textString = 
					"BGP Router identifier "+activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId())+" , local AS number "+activeRouter.getMstrBgpProcessId()+" \n"+
					"BGP table version is "+activeRouter.getBgpMainTableVersion()+", main routing table version "+activeRouter.getBgpMainTableVersion()+" \n"+
					activeRouter.getBgpNetworkEnteriesCount()+" network entries using "+networkMemory+" bytes of memory. \n"+
					activeRouter.getBgpNetworkVOList().size()+" path entires using "+pathMemory+" bytes of memory. \n"+
					factor+"/"+factor+" BGP path/bestpath attribute entries using "+bestPathMemory+" bytes of memory \n"+
					asPathEntry+
					"0 BGP route map cache entries using 0 bytes of memory \n"+
					"0 BGP filter-list cache entires using 0 bytes of memory \n"+
					"BGP using "+totalMemory+" total bytes of memory  \n"+
					"BGP activity "+activeRouter.getBgpNetworkEnteriesCount()+"/0 prefixes, "+activeRouter.getBgpNetworkVOList().size()+"/0 paths, scan interval 60 secs \n"+
					"\n"
					;
				}
				else
				{
					textString = 
					"BGP Router identifier "+activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId())+" , local AS number "+activeRouter.getMstrBgpProcessId()+" \n"+
					"BGP table version is "+activeRouter.getBgpMainTableVersion()+", main routing table version "+activeRouter.getBgpMainTableVersion()+" \n";
				}
				
				neighbor.add("Neighbor");
				bgpVersion.add("V");
				remoteAs.add("AS");
				msgRcvd.add("MsgRcvd");
				msgSent.add("MsgSent");
				tblVer.add("TblVer");
				inQ.add("InQ");
				outQ.add("OutQ");
				upOrDownTime.add("Up/Down");
				stateOrPfx.add("State/PfxRcd");
				
				for(BgpNeighborVO bgpVO : activeRouter.getBgpNeighborVOList())
				{
					neighbor.add(bgpVO.getNeighborIpAddress());
					bgpVersion.add(bgpVO.getBgpVersion());
					remoteAs.add(bgpVO.getNeighborRemoteAs());
					msgRcvd.add(""+bgpVO.getMessageReceived());
					msgSent.add(""+bgpVO.getMessageSent());
					tblVer.add(""+bgpVO.getTableVersion());
					inQ.add(bgpVO.getInQ());
					outQ.add(bgpVO.getOutQ());
					
					
					// The up/down column is the time since the neighbour was created, or the empty
					// creation text as it is.
					if(!bgpVO.getBgpNbrCreationTime().equalsIgnoreCase(""))
					{
						String timeString = BGPUtil.calculateTimeDifference(bgpVO.getBgpNbrCreationTimeLongValue());
						upOrDownTime.add(timeString);
					}
					else
					{
						upOrDownTime.add(bgpVO.getBgpNbrCreationTime());
					}
					
					// ESTABLISHED is the only state that shows a prefix count. In its first 3 seconds
					// after the neighbor was created it still reads ACTIVE.
					switch(bgpVO.getBgpState())
					{
					case BgpNeighborVO.BGP_NEIGHBORSHIP_IDLE:
						stateOrPfx.add("IDLE");
						break;
					case BgpNeighborVO.BGP_NEIGHBORSHIP_CONNECT:
						stateOrPfx.add("CONNECTED");
						break;
					case BgpNeighborVO.BGP_NEIGHBORSHIP_ACTIVE:
						stateOrPfx.add("ACTIVE");
						break;
					case BgpNeighborVO.BGP_NEIGHBORSHIP_SENT:
						stateOrPfx.add("SENT");
						break;
					case BgpNeighborVO.BGP_NEIGHBORSHIP_CONFIRM:
						stateOrPfx.add("CONFIRM");
						break;
					case BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED:
						long currentTimeLongValue = System.currentTimeMillis();
						long bgpNbrCreationTimeLongValue = bgpVO.getBgpNbrCreationTimeLongValue();
						// Whole seconds since the neighbour was created decide the early ACTIVE
						// reading.
						long difference = (currentTimeLongValue - bgpNbrCreationTimeLongValue)/(1000);
						if(difference < 3)
							stateOrPfx.add("ACTIVE");
						else{
							// After that the column shows the current received-prefix count, or
							// "0" when there is none.
							if(bgpVO.getPrefixReceived()!=null && bgpVO.getPrefixReceived().getPrefixesCurrent()>0)
								stateOrPfx.add(""+bgpVO.getPrefixReceived().getPrefixesCurrent());
							else{
								stateOrPfx.add("0");
							}
						}
						break;
					}
				}
			}
			
			// All ten columns are padded, then each row is joined without separators.
			TabUtils.addWhiteSpaces(table.get("neighbor"));
			TabUtils.addWhiteSpaces(table.get("v"));
			TabUtils.addWhiteSpaces(table.get("as"));
			TabUtils.addWhiteSpaces(table.get("msgrcvd"));
			TabUtils.addWhiteSpaces(table.get("msgsent"));
			TabUtils.addWhiteSpaces(table.get("tblver"));
			TabUtils.addWhiteSpaces(table.get("inq"));
			TabUtils.addWhiteSpaces(table.get("outq"));
			TabUtils.addWhiteSpaces(table.get("up_or_down_time"));
			TabUtils.addWhiteSpaces(table.get("state_or_pfxrcd"));
			StringBuffer mstrShowNeigbor = new StringBuffer();
			mstrShowNeigbor.append(textString);
			// Row 0 is the header, so the header prints first.
			for(int j = 0; j< neighbor.size(); j++){
				
				mstrShowNeigbor.append(table.get("neighbor").get(j)+table.get("v").get(j)+table.get("as").get(j)+table.get("msgrcvd").get(j)+table.get("msgsent").get(j)+table.get("tblver").get(j)+table.get("inq").get(j)+table.get("outq").get(j)+table.get("up_or_down_time").get(j)+table.get("state_or_pfxrcd").get(j)+"\n");
			}

			activeRouter.getCliDesign().createPrompt(mstrShowNeigbor.toString());
			topology.mstrPrompt = 	mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
			}
			else
			{
				activeRouter.getCliDesign().createPrompt("%BGP cannot run because the router id is not configured.");
			}
			
		}
		else
		{
			activeRouter.getCliDesign().createPrompt("%BGP not active.");
		}
	}

	/**
	 * Input : N/A 
	 * Output : Displays bgp networks on router
	 * 
	 * */
	private void processShowIpBgpCommand()
	{
		// Same BGP and router id checks as the other BGP forms.
		String bgpProcessId = activeRouter.getMstrBgpProcessId();
		if(bgpProcessId!=null && !bgpProcessId.equalsIgnoreCase(""))
		{
			if(activeRouter.getMpdProcessRouterIdMap()!=null && activeRouter.getMpdProcessRouterIdMap().size()!=0)
			{
			HashMap<String,ArrayList<String>> table = new HashMap<String, ArrayList<String>>();
			ArrayList<String> astricArrow = new ArrayList<String>();
			table.put("astric", astricArrow);
			ArrayList<String> network = new ArrayList<String>();
			table.put("network", network);
			ArrayList<String> nextHop = new ArrayList<String>();
			table.put("next_hop", nextHop);
			ArrayList<String> metric = new ArrayList<String>();
			table.put("metric", metric);
			ArrayList<String> locPrf = new ArrayList<String>();
			table.put("loc_prf", locPrf);
			ArrayList<String> weight = new ArrayList<String>();
			table.put("weight", weight);
			ArrayList<String> path = new ArrayList<String>();
			table.put("path", path);
			ArrayList<String> stateOrPfx = new ArrayList<String>();
			
			String textString ="";			
			StringBuffer mstrShowNeigbor = new StringBuffer();
			String paddingLeft = "              ";
			
			
			// Headers and rows exist only when the router has BGP networks; otherwise an empty
			// text is printed. The table version is always shown as 3.
			if(activeRouter.getBgpNetworkVOList().size()!=0)
			{
				textString = 
				"BGP table version is 3, local router ID is "+activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId())+" \n";
				mstrShowNeigbor.append(textString);
				mstrShowNeigbor.append(
				"Status Codes: s suppressed, d damped, h history, * valid, > best, i - internal, \n"+
				paddingLeft+"r RIB-Failure, S stale, m multipath, b backup-path, f RT-Filter, \n"+
				paddingLeft+"x best-external, a additional-path, c RIB-compressed, \n"+
				"Origin codes: i - IGP, e - EGP, ? - incomplete \n"+
				"RPKI validation codes: V valid, I invalid, N Not found \n\n"
				);
				
				astricArrow.add("");
				network.add("Network");
				nextHop.add("Next Hop");
				metric.add("Metric");
				locPrf.add("LocPrf");
				weight.add("Weight");
				path.add("Path");
								
				for(BgpNetworkVO bgpNetworkVO : activeRouter.getBgpNetworkVOList())
				{
					// Every network is marked "*>", valid and best.
					astricArrow.add("*>");
					network.add(bgpNetworkVO.getNetIp());
					nextHop.add(bgpNetworkVO.getNextHop());
					metric.add(bgpNetworkVO.getMetric());
					locPrf.add(bgpNetworkVO.getLocPrf());
					weight.add(bgpNetworkVO.getWeight());
					path.add(bgpNetworkVO.getPath());					
				}
			}
			
			TabUtils.addWhiteSpaces(table.get("astric"));
			TabUtils.addWhiteSpaces(table.get("network"));
			TabUtils.addWhiteSpaces(table.get("next_hop"));
			TabUtils.addWhiteSpaces(table.get("metric"));
			TabUtils.addWhiteSpaces(table.get("loc_prf"));
			TabUtils.addWhiteSpaces(table.get("weight"));
			TabUtils.addWhiteSpaces(table.get("path"));
			for(int j = 0; j< network.size(); j++){
				
				mstrShowNeigbor.append(table.get("astric").get(j)+table.get("network").get(j)+table.get("next_hop").get(j)+table.get("metric").get(j)+table.get("loc_prf").get(j)+table.get("weight").get(j)+table.get("path").get(j)+"\n");
			}

			activeRouter.getCliDesign().createPrompt(mstrShowNeigbor.toString());
			topology.mstrPrompt = 	mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
			}
			else
			{
				activeRouter.getCliDesign().createPrompt("%BGP cannot run because the router id is not configured.");
			}
			
		}
		else
		{
			activeRouter.getCliDesign().createPrompt("%BGP not active.");
		}
	}

		/**
		 * Handles the "show ip sla" sub-commands (configuration, statistics
		 * and summary) by building their text and sending it to the CLI.
		 */
		private void handleSlaCommand(String[] command, Router activeRouter,
				SlaUtility slaUtility) {
			// The activeRouter parameter hides the field; validate passes the field's value. The
			// fifth word picks configuration, statistics or summary; anything else prints nothing.
			if (command.length >= 5 && command[4].equalsIgnoreCase("configuration")) {
				int slaId;
				SlaVO slaDetail;
				StringBuffer promptMessage = new StringBuffer();
				Iterator<Integer> keyset = activeRouter.getSlaDetail().keySet()
						.iterator();
				promptMessage.append("IP SLAs Infrastructure Engine- III \n");
				while (keyset.hasNext()) {
					slaId = keyset.next();
					slaDetail = activeRouter.getSlaDetail().get(slaId);
					// Only entries with ICMP echo configured are shown, in the iteration order of
					// the SLA map.
					if (slaDetail.isIcmpEchoConfigured()) {
						promptMessage.append("Entry Number: " + slaId + " \n");
						promptMessage.append("Owner: " + "\n");
						promptMessage.append("Tag: " + "\n");
						promptMessage
								.append("Operation timeout(milliseconds): 5000 \n");
						promptMessage.append("Type of operation to perform: "
								+ slaDetail.getOperationType() + " \n");

						// An empty source address shows as 0.0.0.0.
						promptMessage.append("Target address/Source address: "
								+ slaDetail.getDestinationIp() + "/"
								+ (slaDetail.getSourceIp().equals("") ? "0.0.0.0" : slaDetail.getSourceIp())
								+ " \n");
						promptMessage.append("Type of Service parameter: 0x0 \n");
						promptMessage.append("Request Size (ARR data portion): 28 \n");
						promptMessage.append("verify data: No \n");
						promptMessage.append("vrf Name: " + " \n");
						promptMessage.append("Schedule: \n");
						promptMessage
								.append("	 Operation frequency (seconds): "
										+ slaDetail.getOperationFrequency()
										+ " (not considered if randomly schedule)"
										+ " \n");
						// A scheduled entry reads "Start time already passed" and "Active"; an
						// unscheduled one "Pending trigger" and "NotInService".
						promptMessage
								.append("	 Next Scehduled Start Time: "
										+ (slaDetail.isScheduled() ? "Start time already passed"
												: "Pending trigger") + " \n");
						promptMessage.append("	 Group Scheduled : FALSE \n");
						promptMessage.append("	 Randomly Scheduled : FALSE \n");
						promptMessage.append("	 Life (seconds) : "
								+ slaDetail.getScheduleLife() + " \n");
						promptMessage.append("	 Entry Ageout (seconds): Never \n");
						promptMessage
								.append("	 Recurring (Starting everyday) : FALSE \n");
						promptMessage
								.append("	 Status of entry (SNMP rowstatus): "
										+ (slaDetail.isScheduled() ? "Active"
												: "NotInService") + " \n");
						promptMessage.append("Threshold (milliseconds): 5000 \n");
						promptMessage.append("destribution Statistics: \n");
						promptMessage
								.append("	 Number of statistic hours kept: 2 \n");
						promptMessage
								.append("	 Number of statistic distribution buckets kept: 1 \n");
						promptMessage
								.append("	 Statistic distribution interval (milliseconds): 20 \n");
						promptMessage.append("Enhanced history: \n");
						promptMessage.append("History Statistics: \n");
						promptMessage
								.append("	 Number of history Lives kept: 0 \n");
						promptMessage
								.append("	 Number of history Buckets kept: 15 \n");
						promptMessage
								.append("	 History Filter Type: None\n\n");
					}
				}
				mudActiveDevice.getCliDesign().createPrompt(
						promptMessage.toString());
			} else if (command.length >= 5 && command[4].equalsIgnoreCase("statistics")) {
				int slaId;

				SlaVO slaDetail;
				StringBuffer promptMessage = new StringBuffer();
				promptMessage.append("IPSLAs Latest Operation Statistic \n \n");
				Iterator<Integer> keySet = activeRouter.getSlaDetail().keySet()
						.iterator();
				while (keySet.hasNext()) {
					slaId = keySet.next();
					slaDetail = activeRouter.getSlaDetail().get(slaId);
					if (slaDetail.isIcmpEchoConfigured()) {
						promptMessage.append("IPSLA operation id:" + slaId
								+ "\n");

						// An entry whose return code is "unknown" gets only the three short lines
						// and skips the rest.
						if (slaDetail.getReturnCode().equalsIgnoreCase("unknown")) {
							promptMessage
									.append("Number of successes: unknown \n");
							promptMessage
									.append("Number of failures: unknown \n");
							promptMessage
									.append("Operation time to live: 0 \n \n");
							continue;
						} else if (slaDetail.getReturnCode()
								.equalsIgnoreCase("timeout")) {
							// A timeout shows no RTT figure, "ok" shows the RTT in milliseconds,
							// and other codes print no RTT line.
							promptMessage
									.append("		  Latest RTT: NoConnection/Busy/Timeout\n");
						} else if (slaDetail.getReturnCode()
								.equalsIgnoreCase("ok")) {
							promptMessage.append("		  Latest RTT: "
									+ slaDetail.getRtt() + " milliseconds \n");
						}
						// The start time is printed with Date's toString from the stored
						// milliseconds.
						promptMessage.append("Latest operation start time: "
								+ new Date(slaDetail.getScheduleStartTime())
								+ " \n");
						promptMessage.append("Latest operation return code: "
								+ slaDetail.getReturnCode() + " \n");
						promptMessage.append("Number of successes: "
								+ slaDetail.getNoOfSuccess() + " \n");
						promptMessage.append("Number of failures: "
								+ slaDetail.getNoOfFailure() + " \n");
						promptMessage.append("Operation time to live: "
								+ slaDetail.getScheduleLife() + " \n \n");
					}

				}
				mudActiveDevice.getCliDesign().createPrompt(
						promptMessage.toString());
			} else if (command.length >= 5 && command[4].equalsIgnoreCase("summary")) {

				int slaId;

				String status;
				SlaVO slaDetail;
				StringBuffer promtpMessage = new StringBuffer();

				StringBuffer contentTableStr = new StringBuffer();

				promtpMessage.append("IPSLAs Latest Operation Summary" + "\n");
				promtpMessage
						.append("Codes : * active, ^ inactive, ~ pending" + "\n\n");
				ArrayList<String> areaCol1 = new ArrayList<String>();
				ArrayList<String> areaCol2 = new ArrayList<String>();
				ArrayList<String> areaCol3 = new ArrayList<String>();
				ArrayList<String> areaCol4 = new ArrayList<String>();
				ArrayList<String> areaCol5 = new ArrayList<String>();
				ArrayList<String> areaCol6 = new ArrayList<String>();

				areaCol1.add("ID");
				areaCol2.add("Type");
				areaCol3.add("Destination");
				areaCol4.add("Stats");
				areaCol5.add("Return Code");
				areaCol6.add("Last Run");

				Iterator<Integer> keySet = activeRouter.getSlaDetail().keySet()
						.iterator();
				// With no entries at all only a fixed heading line follows and the table is
				// skipped.
				if (activeRouter.getSlaDetail().keySet().size() == 0) {
					promtpMessage
							.append("ID    Type     Destination    Stats    Return	  Code 	 Last Run \n");

				}
				while (keySet.hasNext()) {
					slaId = keySet.next();
					slaDetail = activeRouter.getSlaDetail().get(slaId);
					if (slaDetail.isIcmpEchoConfigured()) {
						status = slaDetail.getStatus();
						boolean statusFlag = false;

						// The status becomes the one-character code from the legend: "*" active,
						// "~" pending, "^" inactive; any other status text is printed as it is.
						if (status.equalsIgnoreCase("active")) {
							status = "*";
							statusFlag = true;
						} else if (status.equalsIgnoreCase("pending")) {
							status = "~";
						} else if (status.equalsIgnoreCase("inactive")) {
							status = "^";
						}

						areaCol1.add(status + slaId);
						areaCol2.add(slaDetail.getOperationType());
						areaCol3.add(slaDetail.getDestinationIp());
						// The Stats column shows "RTT= n" only for an "ok" return code, else "-".
						areaCol4.add(slaDetail.getReturnCode().equalsIgnoreCase("ok") ? "RTT= "
								+ slaDetail.getRtt()
								: "-");
						areaCol5.add(slaDetail.getReturnCode());
						areaCol6.add(slaUtility.getSlaLastRunTime(slaDetail));

					}
				}

				// the table is laid out once, after all entries are collected
				if (activeRouter.getSlaDetail().keySet().size() != 0) {
					// Columns are padded once all rows are in, so their widths fit the longest
					// entry.
					TabUtils.addWhiteSpaces(areaCol1);
					TabUtils.addWhiteSpaces(areaCol2);
					TabUtils.addWhiteSpaces(areaCol3);
					TabUtils.addWhiteSpaces(areaCol4);
					TabUtils.addWhiteSpaces(areaCol5);
					TabUtils.addWhiteSpaces(areaCol6);

					for (int iCnt = 0; iCnt < areaCol1.size(); iCnt++) {
						// Cells are separated by tabs on top of the padding.
						contentTableStr.append(areaCol1.get(iCnt) + "\t");
						contentTableStr.append(areaCol2.get(iCnt) + "\t");
						contentTableStr.append(areaCol3.get(iCnt) + "\t");
						contentTableStr.append(areaCol4.get(iCnt) + "\t");
						contentTableStr.append(areaCol5.get(iCnt) + "\t");
						contentTableStr.append(areaCol6.get(iCnt) + "\n");

					}

				}

				promtpMessage.append(contentTableStr.toString() + "\n");
				mudActiveDevice.getCliDesign().createPrompt(
						promtpMessage.toString());

			}
		}

        /**
         * Seven spaces that indent the continuation lines of the route-code legend.
         */
        String strSpace = "       ";

        /**
         * Static fields: their values are shared by every Ip instance and kept between commands.
         */
        private static String staticipaddress;

        private static String staticPrefix;

        private static String staticMask;

        /**
         * Prints the routing table, whole or limited to one protocol, or the entry for one
         * address. A switch must use the "lanbase-routing" template and have routing enabled. The
         * map is rebuilt by addConnectedStatic, copied into maps sorted by address, and printed
         * one classful block at a time.
         */
        private void processIpRouteCommand(String[] command, String[] validateCmd, Router[] routers) {
                Switch activeSwitch = null;

                if (mudActiveDevice instanceof Switch) {
                        activeSwitch = (Switch) mudActiveDevice;
                } else if (mudActiveDevice instanceof Router) {
                        activeRouter = (Router) mudActiveDevice;
                }

                if (mudActiveDevice instanceof Switch) {
                    // Any other template shows the error for the second command word; routing
                    // disabled gives the fixed default-gateway text.
                    if (!activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing")) {
                        activeSwitch.getCliDesign().showErrorOnScreen(command[1]);
                        return;
                    } else if (!activeSwitch.isRoutingEnabled()) {
                        activeSwitch.getCliDesign().createPrompt("Default gateway is not set\n\nHost     Gateway     Last Use   Total Uses  Interface\nICMP redirect cache is empty");
                        return;
                    }
                }

                // The table is rebuilt before the gateway of last resort is looked up.
                addConnectedStatic(mudActiveDevice, topology);

                /*
                 * Sorting the IP map: each unsorted inner map is copied into a
                 * map sorted by IP
                 */
                Map<String, HashMap<String, RouteVO>> udRouteMaptemp = new HashMap<>();
                // Both levels are TreeMaps ordered by IpComparator, so blocks and the routes in
                // them print in address order.
                Map<String, Map<String, RouteVO>> udRouteMap = new TreeMap<>(new IpComparator());

                if (mudActiveDevice instanceof Router) {
                        udRouteMaptemp = activeRouter.getMudRoutinTablemap();
                } else if (mudActiveDevice instanceof Switch) {
                        udRouteMaptemp = activeSwitch.getMudRoutinTablemap();
                }

                Iterator<String> internalMapitr = udRouteMaptemp.keySet().iterator();
                while (internalMapitr.hasNext()) {
                         String key = internalMapitr.next();
                         Map<String, RouteVO> internalMap =udRouteMaptemp.get(key);
                        /* sorted map using TreeMap */
                         Map<String, RouteVO> sortedMap = new TreeMap<>(new IpComparator());
                        sortedMap.putAll(internalMap);
                        udRouteMap.put(key, sortedMap);
                }

                Map<String, RouteVO> udRoute = null;
                boolean staticRoutFlag = false;
                String strlstRsrtTxt = "";

                      if (!(udRouteMaptemp.containsKey("0.0.0.0") && udRouteMaptemp.get("0.0.0.0") != null && udRouteMaptemp.get("0.0.0.0").get("0.0.0.0") != null && "0.0.0.0".equals(udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrSubnet()))) {

                        HashMap<String, String> lastResortMap = null;
                        if (mudActiveDevice instanceof Router) {
                                lastResortMap = activeRouter.getLastResortList();
                        } else if (mudActiveDevice instanceof Switch) {
                                lastResortMap = activeSwitch.getLastResortList();
                        }
                        // Without one, each key of the last-resort list is looked up in its
                        // classful block; the via address of the last key with such a route
                        // becomes the gateway text.
                        Iterator<String> lastResortList = lastResortMap.keySet().iterator();

                        while (lastResortList.hasNext()) {
                                String keyLastNet = lastResortList.next();
                                String classfullnetId = Validate.getNetwork(keyLastNet, null);

                                if (udRouteMaptemp.get(classfullnetId) != null) {
                                        Map<String, RouteVO> routeVoMap = udRouteMaptemp.get(classfullnetId);
                                        RouteVO routeVo = routeVoMap.get(keyLastNet);
                                        if (routeVo != null && routeVo.getMudVia() != null) {
                                                strlstRsrtTxt = routeVo.getMudVia().getIp();
                                        }
                                }

                        }

                } else {
                    /*
                     * a default route exists: it is the gateway of last resort
                     */
                        staticRoutFlag = true;

                        try {
                                strlstRsrtTxt = udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrIp() + " to network 0.0.0.0";

                                if (!("null".equals(udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrIp().trim()))) {
                                        strlstRsrtTxt = udRouteMaptemp.get("0.0.0.0").get("0.0.0.0")
                                                .getMstrIp() + " to network 0.0.0.0";
                                }
                        } catch (Exception e) {
                                LOGGER.error(e + e.getMessage());
                                strlstRsrtTxt = "0.0.0.0 to network 0.0.0.0";
                        }
                }

                // The table is rebuilt again before printing.
                addConnectedStatic(mudActiveDevice, topology);

                // Four words print the whole table; a fifth word naming a protocol limits the R,
                // O, D, S and C lines to that protocol, while the legend and headings still
                // appear.
                if (command.length == 4
                        || command.length >= 5 && "connected".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "rip".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "static".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "eigrp".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "ospf".equalsIgnoreCase(command[4])
                        || command.length >= 5 && "bgp".equalsIgnoreCase(command[4])) {

                        /* sort each first level again */
                        udRouteMap = new TreeMap<>(new IpComparator());
                        if (mudActiveDevice instanceof Switch) {
                                udRouteMaptemp = activeSwitch.getMudRoutinTablemap();
                        } else {
                                udRouteMaptemp = activeRouter.getMudRoutinTablemap();
                        }

                        // An EIGRP summary address on the active interface is written into the
                        // device's live route map: as a new block under its classful id, with
                        // "~summary" appended in lab sequence "999", or as an extra entry keyed by
                        // the network plus "~summary" when the block exists.
                        if(activeRouter != null && activeRouter.getActiveInterface().getIpSummaryVO()!=null){
                              RouteVO udTmpRoute = new RouteVO(0L, 0, 90, "D", null, null, null);
                              String strClassfulNetId = Validate.getNetwork(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork(), null);
                              if("999".equals(topology.getStrLabSeq())){
                                  strClassfulNetId = strClassfulNetId + "~summary";
                              }
                              HashMap<String, RouteVO> routeMap = new  HashMap<String, RouteVO>();
                              routeMap = udRouteMaptemp.get(strClassfulNetId);
                              if(routeMap==null){
                                  routeMap = new HashMap<String, RouteVO>();
                                  udTmpRoute.setMstrSubnet(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetworkMask());
                                  routeMap.put(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork(), udTmpRoute);
                                  udRouteMaptemp.put(strClassfulNetId, routeMap);
                              }else{
                                  udTmpRoute.setMstrSubnet(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork());
                                  routeMap.put(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork()+"~summary", udTmpRoute);
                              }
                        }

                        Map<String, RouteVO> sortedMap;

                        internalMapitr = udRouteMaptemp.keySet().iterator();
                        while (internalMapitr.hasNext()) {
                                 String key = internalMapitr.next();
                                 Map<String, RouteVO> internalMap =udRouteMaptemp.get(key);
                                /* sorted map using TreeMap */
                                sortedMap = new TreeMap<>(new IpComparator());
                                sortedMap.putAll(internalMap);
                                udRouteMap.put(key, sortedMap);
                        }

                        udRoute = null;
                        // The netmask format decides how every mask below is printed.
                        String mstrFormat = "";
                        if (mudActiveDevice instanceof Router) {
                                mstrFormat = activeRouter.getMstrNetmaskFormat();
                        } else {
                                mstrFormat = activeSwitch.getMstrNetmaskFormat();
                        }
                        Iterator iterNetId = udRouteMap.entrySet().iterator();

                        StringBuffer strTmpBfr = new StringBuffer();
                        StringBuffer strTmpRIPBfr = null;
                        StringBuffer strTmpBfrWithMask = new StringBuffer();
                        StringBuffer strTmpRIPBfrWithMask = null;
                        boolean blAddHead = true;
                        String strTmpHead1 = null;
                        String strTmpHead2 = null;
                        HashSet<String> tmpMaskSet = null;
                        StringBuffer strBfrRouteTable = new StringBuffer();
                        // The legend is followed by the gateway of last resort, or "not set" when
                        // none was found.
                        strBfrRouteTable.append("Codes: L - local, C - connected, S - static, R - RIP, M - mobile, B - BGP\n" + strSpace + "D - EIGRP, EX - EIGRP external, O - OSPF, IA - OSPF inter area" + "\n" + strSpace + "N1 - OSPF NSSA external type 1, N2 - OSPF NSSA external type 2" + "\n" + strSpace + "E1 - OSPF external type 1, E2 - OSPF external type 2" + "\n" + strSpace + "i - IS-IS, su - IS-IS summary, L1 - IS-IS level-1, L2 - IS-IS level-2" + "\n" + strSpace + "ia - IS-IS inter area, * - candidate default, U - per-user static route\n" + strSpace + "o - ODR, P - periodic downloaded static route, H - NHRP, l - LISP" + "\n" + strSpace + "+ - replicated route, % - next hop override" + "\n\n" + "Gateway of last resort is " + ((strlstRsrtTxt != null) && !("".equals(strlstRsrtTxt.trim())) ? strlstRsrtTxt : "not set") + "\n\n");

                        // Both flags are declared outside the block loop, so once set they stay
                        // set for every later block.
                        boolean isInEigrpSummary = false;
                        boolean printed = false;
                        while (iterNetId.hasNext()) {
                                IpSummaryVO ipSummaryVO = null;
                                // The RIP buffers are new and empty for each block.
                                strTmpRIPBfr = new StringBuffer();
                                strTmpRIPBfrWithMask = new StringBuffer();
                                Map.Entry keyValue = (Map.Entry) iterNetId.next();
                                String strNetId = keyValue.getKey().toString();
                                // bl0Net marks the default block so its static route prints as
                                // "S*".
                                boolean bl0Net = false;
                                if (strNetId.equals("0.0.0.0")) {
                                        bl0Net = true;
                                }
                                udRoute = (Map<String, RouteVO>) keyValue.getValue();
                                Set setSubnetId = udRoute.entrySet();
                                // First pass over the block counts masks, subnets and routes for
                                // the heading; strMasks holds masks and subnet ids in one set, and
                                // strRoutes holds subnet id plus mask.
                                int nMasks = 0;
                                int nSubnets = 0;
                                int nRoutes=0;
                                Iterator iterSubnetId = setSubnetId.iterator();
                                TreeSet<String> strMasks = new TreeSet<String>();
                                TreeSet<String> strSubnets = new TreeSet<String>();
                                TreeSet<String> strRoutes = new TreeSet<String>();
                                strMasks.clear();
                                strSubnets.clear();
                                strRoutes.clear();
                                 String strSummarizedMask;
                                 String strSubnetId;
                                 RouteVO route;
                            /*
                             * Counting masks, subnets and routes
                             */
                                while (iterSubnetId.hasNext()) {

                                        Map.Entry enternalMapKeyValue = (Map.Entry) iterSubnetId.next();
                                        strSubnetId = enternalMapKeyValue.getKey().toString();
                                        route = (RouteVO) enternalMapKeyValue.getValue();

                                        strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
                                        if ("0".equals(strSummarizedMask)) {
                                                strSummarizedMask = "0.0.0.0";
                                        } else if ("8".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.0.0.0";
                                        } else if ("16".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.255.0.0";
                                        } else if ("24".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.255.255.0";
                                        } else if ("32".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.255.255.255";
                                        }

                                        if ("R".equals(route.getMstrAlgoUsed())) {
                                            String strViaMask = Validate.getNetwork(route.getMudVia().getIp(), null);
                                            String strReachMask = Validate.getNetwork(route.getMudReachable().getIp(), null);
                                            // A RIP route counts as classless when the advertising
                                            // router runs version 2 with auto-summary off, or when
                                            // the via and reachable interfaces differ but share a
                                            // classful network; otherwise it counts as the
                                            // classful summary.
                                            if (!((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() && ((Router) route.getMudVia().getParentDevice()).getNversion() == 2 || route.getMudVia() != route.getMudReachable() && strViaMask.equals(strReachMask)) {
                                                    if (strMasks.add(route.getMstrSubnet())) {
                                                            nMasks++;
                                                    }
                                                    if (strMasks.add(strSubnetId)) {
                                                            nSubnets++;
                                                    }
                                                    if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                            nRoutes++;
                                                    }
                                            } else {
                                                    if (strMasks.add(strSummarizedMask)) {
                                                            nMasks++;
                                                    }
                                                    // A key containing "~" always counts as a subnet.
                                                    if ((strSubnetId.indexOf("~") != -1) || strMasks.add(Validate.getNetwork(strSubnetId, strSummarizedMask))) {
                                                            nSubnets++;
                                                    }

                                                    if (strRoutes.add(Validate.getNetwork(strSubnetId.split("~")[0], null) + strSummarizedMask)) {
                                                            nRoutes++;
                                                    }
                                            }
                                        } else if ("D".equals(route.getMstrAlgoUsed())) {
                                                // An auto-summarised EIGRP route counts as one
                                                // classful route.
                                                if (route.isMblEigrpAutosummarized()) {
                                                        if (strMasks.add(strSummarizedMask)) {
                                                                nMasks++;
                                                        }
                                                        if ((strSubnetId.indexOf("~") != -1) || strMasks.add(Validate.getNetwork(strSubnetId, strSummarizedMask))) {
                                                                nSubnets++;
                                                        }


                                                        if (strRoutes.add(Validate.getNetwork(strSubnetId.split("~")[0], null) + strSummarizedMask)) {
                                                                nRoutes++;
                                                        }
                                                } else if (route.isEigrpSummaryAddress()) {
                                                    if (strMasks.add(strSummarizedMask)) {
                                                            nMasks++;
                                                    }
                                                    // An EIGRP summary-address route adds one subnet for
                                                    // the whole table, since isInEigrpSummary then stays
                                                    // set.
                                                    if ((strSubnetId.indexOf("~") != -1) || strMasks.add(Validate.getNetwork(strSubnetId, strSummarizedMask))) {
                                                        if (!isInEigrpSummary) {
                                                            nSubnets += 1;
                                                        }
                                                        isInEigrpSummary = true;
                                                    }

                                                    if (strRoutes.add(Validate.getNetwork(strSubnetId.split("~")[0], null) + strSummarizedMask)) {
                                                            nRoutes++;
                                                    }
                                                }  else {
                                                        if (strMasks.add(route.getMstrSubnet())) {
                                                                nMasks++;
                                                        }
                                                        if (strMasks.add(strSubnetId)) {
                                                                nSubnets++;
                                                        }

                                                        if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                                nRoutes++;
                                                        }
                                                }
                                        } else if ("B".equals(route.getMstrAlgoUsed()) && (route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudReachable().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudVia().getProtocolStatus().equalsIgnoreCase("up"))) {
                                                // A BGP route counts only when its outgoing,
                                                // reachable and via interfaces are all up.
                                                if (strMasks.add(route.getMstrSubnet())) {
                                                        nMasks++;
                                                }
                                                if (strMasks.add(strSubnetId)) {
                                                        nSubnets++;
                                                }
                                                if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                        nRoutes++;
                                                }
                                        } else if ("C".equals(route.getMstrAlgoUsed())) {
                                            /* Counting the routes for connected interface */
                                            Integer count = 2;
                                                // A connected network counts twice, for its C line
                                                // and its L line, except a /32, which counts once.
                                                // Example: one /24 adds two subnets and two routes,
                                                // and the /32 mask of its L line is always counted,
                                                // so the block shows "2 subnets, 2 masks".
                                                if (route.getMstrSubnet().equals("255.255.255.255") && route.getMudOutgoing().getLocalInterfaceFullName().indexOf("Loopback") != -1) {
                                                        count = 1;
                                                } else if (route.getMstrSubnet().equals("255.255.255.255")) {
                                                        count = 1;
                                                }

                                            if (strMasks.add(route.getMstrSubnet())) {
                                                    nMasks++;
                                            }
                                            if (strMasks.add("255.255.255.255")) {
                                                nMasks++;
                                            }
                                            if (strMasks.add(strSubnetId)) {
                                                nSubnets = nSubnets + count;
                                            }
                                            if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                    nRoutes = nRoutes + count;
                                            }
                                        } else {
                                            // Any other code is counted once, with its own mask.
                                            if (strMasks.add(route.getMstrSubnet())) {
                                                    nMasks++;
                                            }
                                            if (strMasks.add(strSubnetId)) {
                                                    nSubnets++;
                                            }
                                            if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
                                                    nRoutes++;
                                            }
                                        }
                                }
                                // The iterator restarts for the printing pass and strMasks is
                                // emptied.
                                iterSubnetId = setSubnetId.iterator();
                                strMasks.clear();

                            /*
                             * Heading of the classful network
                             */
                            if (isInEigrpSummary && activeRouter.getActiveInterface().getIpSummaryVO() != null) {
                                // The heading shows the summary network and prefix once a summary
                                // address was met, else the block id; the "$nMaxPrefix$" and
                                // "$mask$" markers are filled in after the block is printed.
                                strTmpHead1 = "     " + activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork() + "/" + Validate.getPrefix(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetworkMask());
                            } else {
                                strTmpHead1 = "     " + strNetId;
                            }
                                // One subnet or one mask gives "is subnetted", anything more "is
                                // variably subnetted".
                                if (nSubnets == 1 || nMasks == 1) {
                                        strTmpHead2 = " is subnetted, " + nSubnets + " subnets" + "$mask$";
                                } else {
                                        strTmpHead2 = " is variably subnetted, " + nSubnets + " subnets" + "$mask$";
                                }
                            /*
                             * Printing the subnets
                             */

                                String strBfrMask;
                                String strBfrWithMask;

                                // tmpMaskSet gathers the masks of the printed lines; its first
                                // element supplies the heading mask when there is only one.
                                tmpMaskSet = new HashSet<String>();
                                // The classful mask is computed again for this block.
                                strSummarizedMask = Validate.getClassFullMaskPrefix(strNetId);
                                if ("0".equals(strSummarizedMask)) {
                                        strSummarizedMask = "0.0.0.0";
                                } else if ("8".equals(strSummarizedMask)) {
                                        strSummarizedMask = "255.0.0.0";
                                } else if ("16".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                        strSummarizedMask = "255.255.0.0";
                                } else if ("24".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                        strSummarizedMask = "255.255.255.0";
                                } else if ("32".equals(Validate.getClassFullMaskPrefix(strNetId))) {
                                        strSummarizedMask = "255.255.255.255";
                                }

                                while (iterSubnetId.hasNext()) {

                                        Map.Entry internalMapkeyValue = (Map.Entry) iterSubnetId.next();
                                        strSubnetId = internalMapkeyValue.getKey().toString();
                                        route = (RouteVO) internalMapkeyValue.getValue();

                                        // The external default line has fixed text apart from
                                        // cost, next hop and interface.
                                        if (("O*E2").equals(route.getMstrAlgoUsed())) {
                                                strBfrMask = "O*E2     0.0.0.0/0 [110/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35, " + route.getMudReachable().getLocalInterfaceFullName() + "\n";

                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                strBfrWithMask = "O*E2     0.0.0.0/0 [110/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35, " + route.getMudReachable().getLocalInterfaceFullName() + "\n";

                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));

                                                // blAddHead false suppresses the heading for the
                                                // rest of the block.
                                                blAddHead = false;
                                                tmpMaskSet.add(route.getMstrSubnet());

                                        } else if ("R".equals(route.getMstrAlgoUsed()) && (command.length == 4 || (command.length >= 5 && "rip".equalsIgnoreCase(command[4])))) {
                                                // RIP lines appear unfiltered or with the rip
                                                // filter; routes whose via interface is RIP passive
                                                // are skipped.
                                                if (route.getMudVia().isBlRipPassive()) {
                                                        continue;
                                                }
                                                String strViaMask = Validate.getNetwork(route.getMudVia().getIp(), null);
                                                String strReachMask = Validate.getNetwork(route.getMudReachable().getIp(), null);

                                                if (!((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() && ((Router) route.getMudVia().getParentDevice()).getNversion() == 2 || route.getMudVia() != route.getMudReachable() && strViaMask.equals(strReachMask)) {
                                                        // A block with one route that covers the whole
                                                        // classful network, or from a router with
                                                        // auto-summary on, prints as one line without
                                                        // heading; otherwise the heading comes first and
                                                        // each subnet is indented.
                                                        if (nRoutes <= 1 && (((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() || strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask))) {
                                                                strBfrMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));

                                                                strBfrWithMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));
                                                        } else {
                                                                if (blAddHead) {
                                                                        strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                        strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");

                                                                }
                                                                strBfrMask = "R       " + strSubnetId + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));
                                                                strBfrWithMask = "R       " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));
                                                                blAddHead = false;
                                                        }
                                                        tmpMaskSet.add(route.getMstrSubnet());

                                                } else {
                                                        if (nRoutes <= 1 && (((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() || strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask))) {
                                                                strBfrMask = "R    " + strNetId + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));

                                                                strBfrWithMask = "R    " + strNetId + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));
                                                        } else {
                                                                if (blAddHead) {
                                                                        strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                        strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                }
                                                                strBfrMask = "R       " + strNetId + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));

                                                                strBfrWithMask = "R       " + strNetId + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));

                                                                blAddHead = false;
                                                        }
                                                        tmpMaskSet.add(strSummarizedMask);
                                                }
                                        } else if ("O".equals(route.getMstrAlgoUsed()) && (command.length == 4 || (command.length >= 5 && "ospf".equalsIgnoreCase(command[4])))) {
                                                // A single OSPF route covering the classful network
                                                // prints as one line; "IA" in mstrEigrpAsn marks an
                                                // inter-area route.
                                                if (nRoutes <= 1 && strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask)) {

                                                        if ((route != null && route.getMstrEigrpAsn() !=null) && route.getMstrEigrpAsn().equals("IA")) {

                                                                strBfrMask = "O IA " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                                strBfrWithMask = "O IA  " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));
                                                        } else {
                                                                strBfrMask = "O    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                                strBfrWithMask = "O    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));
                                                        }

                                                } else {
                                                        // Otherwise the heading is printed once and each
                                                        // subnet follows, indented.
                                                        if (blAddHead) {
                                                                strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                        }
                                                        if (route == null || route.getMstrEigrpAsn() == null || !route.getMstrEigrpAsn().equals("IA")) {

                                                                strBfrMask = "O       " + strSubnetId + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35" + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                                strBfrWithMask = "O       " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35" + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));

                                                                /* external default route learned from a router's static route */
                                                                routers = topology.getRouters();
                                                                String defaultRouter = null;
                                                                int nLoopCounter = 0;
                                                                int size = routers.length;
                                                                InterfaceVO udInterfaceVO = null;

                                                                for (int i = 0; i < size; i++) {
                                                                        if(routers[i].getHostname() == defaultRouter){
                                                                            HashMap routeTable = routers[i].getStaticRouteTable();
                                                                            Iterator<String> it = routeTable.keySet().iterator();
                                                                            while(it.hasNext()){
                                                                                String key = it.next();
                                                                                StaticRouteVO srv = (StaticRouteVO)routeTable.get(key);
                                                                                staticipaddress = srv.getMstrIpAddress();
                                                                                staticPrefix = Validate.getFormattedMask(srv.getMstrMask(), mstrFormat);
                                                                                staticMask = srv.getMstrMask();
                                                                            }
                                                                        }
                                                                }

                                                                if(activeRouter != null && activeRouter.getHostname() != defaultRouter && staticipaddress!= null){
                                                                       for (; nLoopCounter < size; nLoopCounter++) {
                                                                            String hostName = routers[nLoopCounter].getHostname();
                                                                            if (defaultRouter.equalsIgnoreCase(hostName)) {
                                                                                HashMap ports = routers[nLoopCounter].getPorts();

                                                                                if (!ports.isEmpty() && ports.size() > 0) {
                                                                                    Iterator itr = ports.keySet().iterator();
                                                                                    String strPortKey = null;
                                                                                    while (itr.hasNext()) {
                                                                                        strPortKey = (String) itr.next();
                                                                                        if (strPortKey != null) {
                                                                                            udInterfaceVO = (InterfaceVO) ports.get(strPortKey);
                                                                                            if (udInterfaceVO.getIp().equalsIgnoreCase(route.getMudVia().getIp())) {
                                                                                                strTmpBfrWithMask.append("\n");
                                                                                                String strBfrWithMask1 = "O*E2       " + staticMask + staticPrefix + " [" + 110 + "/" + "1" + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudReachable().getLocalInterfaceFullName() + "\n";

                                                                                                 strTmpBfrWithMask.append(strBfrWithMask1);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                }
                                                        } else {
                                                                strBfrMask = "O IA    " + strSubnetId + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[110")));

                                                                strBfrWithMask = "O IA    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 110 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[110")));
                                                        }
                                                        blAddHead = false;
                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("D".equals(route.getMstrAlgoUsed()) && route.getMudOutgoing() != null && !(route.getMudReachable().getIp()).equals("") && (command.length == 4 || (command.length >= 5 && "eigrp".equalsIgnoreCase(command[4])))) {
                                                // An EIGRP route prints as one line when it is alone
                                                // and covers the classful network with the classful
                                                // mask, or when it is auto-summarised.
                                                if (nRoutes <= 1 && (strSubnetId.equals(Validate.getNetwork(strSubnetId.split("~")[0], null)) && route.getMstrSubnet().equals(strSummarizedMask) || route.isMblEigrpAutosummarized())) {
                                                    route.getMnVariance();
                                                    route.getMnMaxPath();
                                                    if (route.isMblEigrpAutosummarized()) {
                                                        // strSubnets keeps each network to one printed line
                                                        // within the block.
                                                        if (strSubnets.add(Validate.getNetwork(strSubnetId.split("~")[0], null))) {
                                                            String strTmp1 = "D    " + Validate.getNetwork(strSubnetId.split("~")[0], null) + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                            strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));
                                                            String strTmp2 = "D    " + Validate.getNetwork(strSubnetId.split("~")[0], null) + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                            strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));
                                                            tmpMaskSet.add(strSummarizedMask);
                                                        }
                                                    } else if (strSubnets.add(strSubnetId) && (!"770".equals(topology.getStrLabSeq()) || !activeRouter.getMapEigrp().get("20").isAutoSummary())) {
                                                        // This line prints only when the network is new to
                                                        // strSubnets and, in lab sequence "770", AS "20" has
                                                        // auto-summary off.
                                                        String strTmp1 = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                        strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));
                                                        String strTmp2 = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                        strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));
                                                        tmpMaskSet.add(route.getMstrSubnet());
                                                    }
                                                } else {
                                                        if (blAddHead) {
                                                            // For a class C block the heading is printed only
                                                            // when the route's prefix is longer than the
                                                            // classful one; the formatted masks must contain "/"
                                                            // followed by the prefix length. Example: /25
                                                            // against /24 prints the heading.
                                                            if(Validate.getClassOfIpAddress(strNetId).equalsIgnoreCase("C")){
                                                                if(Integer.parseInt(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat).split("/")[1])> Integer.parseInt(Validate.getFormattedMask(strSummarizedMask, mstrFormat).split("/")[1])){
                                                                    strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                    strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                }
                                                            } else {
                                                                strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                            }
                                                        }
                                                        // An auto-summarised route prints one classful line,
                                                        // except in lab sequence "88" with AS "10"
                                                        // auto-summary on at both ends of the active
                                                        // interface's link, or in lab sequence "770" with AS
                                                        // "20" auto-summary on.
                                                        if (route.isMblEigrpAutosummarized()&& !(("88".equals(topology.getStrLabSeq()) && activeRouter.getActiveInterface().getConnectedInterface().getParentDevice() instanceof Router
                                                                && ((Router) activeRouter.getActiveInterface().getConnectedInterface().getParentDevice()).getMapEigrp().get("10").isAutoSummary()
                                                                && activeRouter.getActiveInterface().getParentDevice() instanceof Router
                                                                && ((Router) activeRouter.getActiveInterface().getParentDevice()).getMapEigrp().get("10").isAutoSummary() )  || ("770".equals(topology.getStrLabSeq()) && activeRouter.getMapEigrp().get("20").isAutoSummary()))) {
                                                                if (strSubnets.add(strSubnetId.split("~")[0])) {
                                                                    String strTmp1 = "D       " + (Validate.getNetwork(strSubnetId.split("~")[0], null) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                                    strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));

                                                                    String strTmp2 = "D       " + Validate.getNetwork(strSubnetId.split("~")[0], null) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                                    strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));
                                                                    tmpMaskSet.add(strSummarizedMask);
                                                                }
                                                            } else {
                                                                 // When the via interface has a summary address and
                                                                 // the block has more than one route, a single line
                                                                 // stands for all of them.
                                                                 ipSummaryVO = route.getMudVia().getIpSummaryVO();
                                                                 if(ipSummaryVO !=null && udRoute != null && udRoute.size() > 1){
                                                                         Set<String> subnetIds = udRoute.keySet();
                                                                         String strTmp1 = "", strTmp2 = "";
                                                                         Iterator<String> itersubNetId  = subnetIds.iterator();
                                                                         String result = "";
                                                                         if (udRoute.size() > 1) {
                                                                             String [] routeSubnet = null;
                                                                             boolean flag = false;
                                                                             int position = 0;
                                                                             IpSummaryVO IpSummaryVO1 = route.getMudVia().getIpSummaryVO();
                                                                             String strClassfulNetId = "";
                                                                             if (IpSummaryVO1 != null) {

                                                                                 String summary_Ip = IpSummaryVO1.getEigrpNetwork();
                                                                                 String ip_summaryMask = IpSummaryVO1.getEigrpNetworkMask();

                                                                                 String ip_summary_eigrpID = IpSummaryVO1.getEigrpRouteAsNum();
                                                                                 if (!summary_Ip.equals("") && !ip_summaryMask.equals("") && !ip_summary_eigrpID.equals("")) {
                                                                                     flag = Validate.summarizedRoute(summary_Ip, Validate.getNetwork(summary_Ip, ip_summaryMask), ip_summaryMask);
                                                                                     if (!flag) {
                                                                                         // common leading octets of all subnet ids
                                                                                         while (itersubNetId.hasNext()) {
                                                                                             String key = itersubNetId.next();
                                                                                             if (routeSubnet == null) {
                                                                                                 routeSubnet = key.split("\\.");
                                                                                                 continue;
                                                                                             }
                                                                                             position = -1;
                                                                                             for (int j = 0; j < routeSubnet.length; j++) {
                                                                                                 if (!routeSubnet[j].equals(key.split("\\.")[j])) {
                                                                                                     break;
                                                                                                 }
                                                                                                 position = j;
                                                                                             }
                                                                                             for (int k = position + 1; k < 4; k++) {
                                                                                                 routeSubnet[k] = "0";
                                                                                             }
                                                                                         }
                                                                                         strClassfulNetId = routeSubnet[0] + "." + routeSubnet[1] + "." + routeSubnet[2] + "." + routeSubnet[3];
                                                                                     } else {
                                                                                         strClassfulNetId = summary_Ip;
                                                                                     }
                                                                                 }
                                                                             }
                                                                             result = strClassfulNetId;
                                                                             if (!result.equals("")) {
                                                                                 String subnet ="";
                                                                                 // In lab sequence "999" with an accepted summary the
                                                                                 // mask is always shown; otherwise only when the
                                                                                 // block has more than one subnet or mask.
                                                                                 if("999".equals(topology.getStrLabSeq())  && flag){
                                                                                     subnet = Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat);
                                                                                 } else{
                                                                                      subnet = (nSubnets < 2 && nMasks < 2) ? "" : Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat);
                                                                                 }
                                                                                 strTmp1 = "D       " + result.split("~")[0] + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                                 strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));
                                                                                 strTmp2 =  "D       "  + result.split("~")[0] + subnet + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                             }
                                                                         } else {
                                                                             strTmp1 = "D       " + (strNetId).split("~")[0] + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                             strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));
                                                                             strTmp2 = "D       " + (strNetId).split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                         }
                                                                      // printed is shared across blocks, so only the first
                                                                      // such summary line reaches the with-mask output.
                                                                      if(!printed){

                                                                        strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));
                                                                        tmpMaskSet.add(route.getMstrSubnet());
                                                                        printed = true;
                                                                      }
                                                                         result = null;
                                                                 } else  if (strSubnets.add(strSubnetId)){
                                                                             // In a class C block, a summary no longer than the
                                                                             // classful prefix prints as the summary network with
                                                                             // the route's mask.
                                                                             if(Validate.getClassOfIpAddress(strNetId).equalsIgnoreCase("C") && ipSummaryVO !=null){
                                                                                if(Integer.parseInt(Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(), mstrFormat).split("/")[1])<= Integer.parseInt(Validate.getFormattedMask(strSummarizedMask, mstrFormat).split("/")[1])){
                                                                                    String strTmp2 = "D    " + ipSummaryVO.getEigrpNetwork()+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                                     strTmpBfrWithMask.append(strTmp2);
                                                                                     strTmpBfr.append(strTmp2);
                                                                                     tmpMaskSet.add(route.getMstrSubnet());
                                                                                }
                                                                            } else if (!("88".equals(topology.getStrLabSeq()) && ((Router) activeRouter.getActiveInterface().getConnectedInterface().getParentDevice()).getMapEigrp().get("10").isAutoSummary()
                                                                                && ((Router) activeRouter.getActiveInterface().getParentDevice()).getMapEigrp().get("10").isAutoSummary()) && !("770".equals(topology.getStrLabSeq()) && activeRouter.getMapEigrp().get("20").isAutoSummary())){
                                                                                  String strTmp1 = "D       " + strSubnetId.split("~")[0] + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                                  strTmpBfr.append(strTmp1 + addLoadBalancedPath(route, strTmp1.indexOf("[90")));

                                                                                  String strTmp2 =  "D       "  + strSubnetId.split("~")[0] + (nSubnets < 2 && nMasks < 2 ? "" : Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)) + " [" + 90 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + ", " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
                                                                                  strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route, strTmp2.indexOf("[90")));

                                                                                  tmpMaskSet.add(route.getMstrSubnet());
                                                                            }
                                                                 }
                                                            }
                                                        blAddHead = false;
                                                }
                                        } else if ("B".equals(route.getMstrAlgoUsed())) {
                                                // BGP lines print whatever the protocol filter,
                                                // provided all three interfaces are up; distance is
                                                // 20.
                                                if ((route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudReachable().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudVia().getProtocolStatus().equalsIgnoreCase("up"))) {
                                                        if (nRoutes <= 1 && strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask)) {
                                                                strBfrMask = "B    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 20 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + "\n";
                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[20")));

                                                                strBfrWithMask = "B    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 20 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("20")));
                                                                tmpMaskSet.add(strSummarizedMask);
                                                        } else {
                                                                if (blAddHead) {
                                                                    if(Validate.getClassOfIpAddress(strNetId).equalsIgnoreCase("C")){
                                                                        if(Integer.parseInt(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat).split("/")[1])> Integer.parseInt(Validate.getFormattedMask(strSummarizedMask, mstrFormat).split("/")[1])){
                                                                            strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                            strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                        }
                                                                    }
                                                                    else {
                                                                        strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                        strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                    }
                                                                }
                                                                strBfrMask = "B    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 20 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + "\n";

                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[20")));

                                                                strBfrWithMask = "B    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 20 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("20")));

                                                                tmpMaskSet.add(strSummarizedMask);
                                                                blAddHead = false;
                                                        }
                                                }
                                                // EIGRP summary routes (no outgoing interface)
                                        } else if (("D").equals(route.getMstrAlgoUsed()) && (route.getMudOutgoing() == null) && (command.length == 4 || (command.length >= 5 && "eigrp".equalsIgnoreCase(command[4])))) {

                                                // An EIGRP route with no outgoing interface is a
                                                // summary to Null0. In a one-subnet block it prints
                                                // as one line; otherwise under the heading, showing
                                                // the route's mask text when the active interface
                                                // has a summary address.
                                                if (nSubnets == 1) {
                                                        strBfrMask = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";
                                                        strTmpBfr.append(strBfrMask);

                                                        strBfrWithMask = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                        strTmpBfrWithMask.append(strBfrWithMask);
                                                } else {
                                                        if (activeRouter.getActiveInterface().getIpSummaryVO() != null) {
                                                          if (blAddHead) {
                                                                strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                          }
                                                          strBfrMask = "D       " + route.getMstrSubnet() + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                          strTmpBfr.append(strBfrMask);

                                                          strBfrWithMask = "D       " + route.getMstrSubnet() + Validate.getFormattedMask(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetworkMask(), mstrFormat) + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                          strTmpBfrWithMask.append(strBfrWithMask);
                                                          blAddHead = false;
                                                        } else {
                                                          if (blAddHead) {
                                                            strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                          }
                                                          strBfrMask = "D       " + (strSubnetId.split("~")[0]) + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                          strTmpBfr.append(strBfrMask);

                                                          strBfrWithMask = "D       " + (strSubnetId.split("~")[0]) + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "  is a summary, " + ShowTime(route.getDtFirstKnown()) + ", Null0\n";

                                                          strTmpBfrWithMask.append(strBfrWithMask);

                                                          blAddHead = false;
                                                        }
                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if (("S").equals(route.getMstrAlgoUsed()) && (command.length == 4 || (command.length >= 5 && "static".equalsIgnoreCase(command[4])))) {
                                                // A static route for the whole classful network with
                                                // the classful mask prints as one line, without
                                                // heading.
                                                if (strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask)) {
                                                        if (route.getMudVia() != null) {
                                                                // With a next hop the line shows "[distance/0] via
                                                                // address", otherwise "is directly connected" and
                                                                // the exit interface; "*" marks the default block.
                                                                strTmpBfr.append("S" + (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                                strTmpBfrWithMask.append("S" + (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                        } else {
                                                                strTmpBfr.append("S" + (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                                strTmpBfrWithMask.append("S" + (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                        }
                                                } else {
                                                        if (blAddHead) {
                                                                strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                                strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                        }
                                                        if (route.getMudVia() != null) {
                                                                strTmpBfr.append("S" + (bl0Net ? "*" : "") + "      " + strSubnetId + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                                strTmpBfrWithMask.append("S       " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                        } else {
                                                                strTmpBfr.append("S" + (bl0Net ? "*" : "") + "      " + strSubnetId + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                                strTmpBfrWithMask.append("S" + (bl0Net ? "*" : "") + "      " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                        }
                                                        blAddHead = false;
                                                }
                                                // Only the first static route of the default block
                                                // gets the "*".
                                                bl0Net = false;
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("C".equals(route.getMstrAlgoUsed()) && (command.length == 4 || (command.length >= 5 && "connected".equalsIgnoreCase(command[4])))) {

                                                Boolean isLoopBackLocal = true;
                                                // A loopback /32 gets no separate L line.
                                                if (route.getMudOutgoing().getLocalInterfaceFullName().indexOf("Loopback") != -1 && route.getMstrSubnet().equals("255.255.255.255")) {
                                                        isLoopBackLocal = false;
                                                }
                                                if (blAddHead) {
                                                        strTmpBfr.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                        strTmpBfrWithMask.append(strTmpHead1 + "$nMaxPrefix$" + strTmpHead2 + "\n");
                                                }

                                                strTmpBfr.append("C       " + strSubnetId + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                // With a secondary address the L line shows that
                                                // address; otherwise the primary one, unless the
                                                // network itself is /32.
                                                if (!route.getMstrSecondaryIp().equals("")) {
                                                        strTmpBfr.append("L       " + route.getMstrSecondaryIp() + "/" + ("32") + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                } else if (isLoopBackLocal && !(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)).equals("/32")) {
                                                        strTmpBfr.append("L       " + route.getMstrIp() + "/" + ("32") + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                }

                                                strTmpBfrWithMask.append("C       " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");

                                                if (!route.getMstrSecondaryIp().equals("")) {
                                                        strTmpBfrWithMask.append("L       " + route.getMstrSecondaryIp() + Validate.getFormattedMask("255.255.255.255", mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                } else if (isLoopBackLocal && !(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)).equals("/32")) {
                                                        strTmpBfrWithMask.append("L       " + route.getMstrIp() + Validate.getFormattedMask("255.255.255.255", mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                }

                                                blAddHead = false;

                                                tmpMaskSet.add(route.getMstrSubnet());
                                        }

                                }

                                strTmpBfr.append(strTmpRIPBfr.toString());
                                strTmpBfrWithMask.append(strTmpRIPBfrWithMask.toString());

                                // Reset so the next block prints its own heading.
                                blAddHead = true;
                                String strTmp = null;
                                String mask = "";
                                if (tmpMaskSet != null && tmpMaskSet.size() > 0) {
                                        Iterator newItrst = tmpMaskSet.iterator();
                                        mask = (String) newItrst.next();
                                }
                                if (nMasks > 1 && strTmpBfrWithMask.length() > 0) {
                                        if (!isInEigrpSummary && ipSummaryVO != null) {
                                               strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + nMasks + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(), mstrFormat));
                                        } else {
                                                strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + nMasks + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(strSummarizedMask, mstrFormat));
                                        }
                                } else if (nMasks == 1 && strTmpBfr.length() > 0) {
                                        // With one mask the lines without masks are used and the
                                        // single mask goes after the heading id, unless a summary
                                        // address applies.
                                        if (!isInEigrpSummary && ipSummaryVO != null) {
                                                if (mask != "") {
                                                        strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + nMasks + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(mask, mstrFormat));
                                                } else {
                                                        strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + nMasks + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(), mstrFormat));
                                                }
                                        } else if (ipSummaryVO != null) {
                                                strTmp = strTmpBfrWithMask.toString().replace("$mask$", "").replace("$nMaxPrefix$", Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(), mstrFormat));
                                        } else {
                                                strTmp = strTmpBfr.toString().replace("$mask$", "").replace("$nMaxPrefix$", "" + Validate.getFormattedMask(mask, mstrFormat));
                                        }
                                } else {
                                        // With no mask both markers are removed.
                                        strTmp = strTmpBfr.toString().replace("$mask$", "").replace("$nMaxPrefix$", "");
                                }
                                strBfrRouteTable.append(strTmp);
                                strTmpBfr = new StringBuffer();
                                strTmpBfrWithMask = new StringBuffer();

                        }

                        // A table with a default route is printed here and the method ends.
                        if (staticRoutFlag) {

                                for (int i = 0; i < strBfrRouteTable.length(); i++) {
                                }
                                if (mudActiveDevice instanceof Switch) {
                                        activeSwitch.getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
                                        return;
                                } else if (mudActiveDevice instanceof Router) {
                                        activeRouter.getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
                                        return;
                                }
                                return;
                        } else {
                                // These checks apply to a Router only; a switch prints its table
                                // below. An eigrp or ospf filter on a router with no such process
                                // prints nothing at all, not even the legend.
                                if (command.length >= 5 && "eigrp".equalsIgnoreCase(command[4]) && mudActiveDevice instanceof Router && activeRouter.getMapEigrp().isEmpty()) {
                                    strBfrRouteTable = new StringBuffer();
                                    return;
                                }
                                if (command.length >= 5 && "ospf".equalsIgnoreCase(command[4]) && mudActiveDevice instanceof Router && activeRouter.getMpdOspfMap().isEmpty()) {
                                    strBfrRouteTable = new StringBuffer();
                                    return;
                                }
                                // The rip filter prints without a leading newline, and nothing
                                // when the text is empty.
                                if (command.length >= 5 && "rip".equalsIgnoreCase(command[4]) && mudActiveDevice instanceof Router) {
                                    if (strBfrRouteTable != null && !strBfrRouteTable.toString().equals("")) {
                                        activeRouter.getCliDesign().createPrompt(strBfrRouteTable.toString());
                                    } else {
                                        strBfrRouteTable = new StringBuffer();
                                    }
                                    return;
                                }
                                // Otherwise the table is printed with a leading newline.
                                if (mudActiveDevice instanceof Router) {
                                        activeRouter.getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
                                        return;
                                } else if (mudActiveDevice instanceof Switch) {
                                        activeSwitch.getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
                                }

                                return;
                        }
                }

                /*
                 * show ip route A.B.C.D: routing entry for a single address
                 */

                if (command.length >= 5 && validateCmd[4].equalsIgnoreCase("A.B.C.D")) {
                        // The address lookup reads only the active router's or switch's table,
                        // and the address's classful network selects the single block searched.
                        // validateCmd must have at least five tokens.
                        String strClassfulNetId = Validate.getNetwork(command[4], null);
                        boolean blClassfulNetworkFound = false;
                        // The lookup uses the unsorted map, so routes of the block are tried in
                        // hash order; ties among learned routes go to the last one tried.
                        Map<String, HashMap<String, RouteVO>> udRouteMapOne = udRouteMaptemp;
                        udRoute = null;
                        String mstrFormat = mudActiveDevice instanceof Router ? activeRouter.getMstrNetmaskFormat() : activeSwitch.getMstrNetmaskFormat();
                        StringBuffer strTmpBfr = new StringBuffer();
                        StringBuffer strTmpRIPBfr = null;
                        StringBuffer strTmpBfrWithMask = new StringBuffer();
                        StringBuffer strTmpRIPBfrWithMask = null;
                        boolean blAddHead = true;

                        HashSet<String> tmpMaskSet = null;
                        StringBuffer strBfrRouteTable = new StringBuffer();
                        strBfrRouteTable.append("");

                        strTmpRIPBfr = new StringBuffer();
                        strTmpRIPBfrWithMask = new StringBuffer();
                        // Only the block of the address's classful network is searched.
                        udRoute = udRouteMapOne.get(strClassfulNetId);
                        if (udRoute != null) {
                                blClassfulNetworkFound = true;

                                Set<String> setSubnetId = udRoute.keySet();

                                Iterator<String> iterSubnetId = setSubnetId.iterator();
                                tmpMaskSet = new HashSet<String>();
                                RouteVO route = null;
                                RouteVO bestRoute = null;
                                String strBestSubnetId = null;
                                String strSubnetId = null;
                                boolean blMaskFound = false;
                                // pick the longest matching route
                                while (iterSubnetId.hasNext()) {
                                        strSubnetId = iterSubnetId.next();
                                        route = udRoute.get(strSubnetId);

                                        if (route != null) {
                                                // With a mask word, only routes whose mask equals it
                                                // are considered; a sixth word that is not an
                                                // address skips every route.
                                                if (command.length > 5 && (command.length <= 5 || !Validate.isABCD(command[5]) || !route.getMstrSubnet().equals(command[5]))) {
                                                        continue;
                                                }
                                                blMaskFound = true;
                                                // A connected route matches when the address falls
                                                // in the interface's primary or secondary network
                                                // under the route's mask; the longer prefix wins,
                                                // and an equal one keeps the first found.
                                                if ("C".equals(route.getMstrAlgoUsed())) {
                                                        if (Validate.getNetwork(command[4], route.getMstrSubnet()).equals(Validate.getNetwork(route.getMudOutgoing().getIp(), route.getMstrSubnet())) || !"".equals(route.getMudOutgoing().getIpSecondaryAddress()) && Validate.getNetwork(command[4], route.getMstrSubnet()).equals(Validate.getNetwork(route.getMudOutgoing().getIpSecondaryAddress(), route.getMstrSubnet()))) {
                                                                if (bestRoute == null) {
                                                                        bestRoute = route;
                                                                        strBestSubnetId = strSubnetId;
                                                                } else {
                                                                        if (Integer.parseInt(Validate.ipPrefix(route.getMstrSubnet())) > Integer.parseInt(Validate.ipPrefix(bestRoute.getMstrSubnet()))) {
                                                                                bestRoute = route;
                                                                                strBestSubnetId = strSubnetId;
                                                                        }
                                                                }
                                                        }
                                                } else if ("S".equals(route.getMstrAlgoUsed())) {
                                                        // A static route matches when the address masked by
                                                        // its mask equals its key.
                                                        if (Validate.getNetwork(command[4], route.getMstrSubnet()).equals(strSubnetId)) {
                                                                if (bestRoute == null) {
                                                                        bestRoute = route;
                                                                        strBestSubnetId = strSubnetId;
                                                                } else {
                                                                        if (Integer.parseInt(Validate.ipPrefix(route.getMstrSubnet())) > Integer.parseInt(Validate.ipPrefix(bestRoute.getMstrSubnet()))) {
                                                                                bestRoute = route;
                                                                                strBestSubnetId = strSubnetId;
                                                                        }
                                                                }
                                                        }
                                                } else {
                                                        if (route.getMudReachable() == null || route.getMudReachable().getIp().equals("")) {
                                                                continue;
                                                        }
                                                        if (Validate.getNetwork(command[4], route.getMstrSubnet()).equals(Validate.getNetwork(route.getMudReachable().getIp(), route.getMstrSubnet()))) {
                                                                if (bestRoute == null) {
                                                                        bestRoute = route;
                                                                        strBestSubnetId = strSubnetId;
                                                                } else {
                                                                        if (Integer.parseInt(Validate.ipPrefix(route.getMstrSubnet())) >= Integer.parseInt(Validate.ipPrefix(bestRoute.getMstrSubnet()))) {
                                                                                bestRoute = route;
                                                                                strBestSubnetId = strSubnetId;
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                                // A mask was given but no route in the block had it.
                                if (command.length > 5 && !blMaskFound) {
                                        mudActiveDevice.getCliDesign().createPrompt("% Subnet not in table");
                                        return;
                                }
                                route = bestRoute;
                                strSubnetId = strBestSubnetId;

                                if (route != null) {
                                        if ("R".equals(route.getMstrAlgoUsed())) {

                                                String strViaMask = Validate.getNetwork(route.getMudVia().getIp(), null);
                                                String strReachMask = Validate.getNetwork(route.getMudReachable().getIp(), null);
                                                // The same classless test for RIP as in the full
                                                // table.
                                                if (!((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() && ((Router) route.getMudVia().getParentDevice()).getNversion() == 2 || route.getMudVia() != route.getMudReachable() && strViaMask.equals(strReachMask)) {
                                                        String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());

                                                        // The only route in the block prints as a table
                                                        // line; otherwise as a "Routing entry" block.
                                                        if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId)) {
                                                                String strBfrMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));

                                                                String strBfrWithMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", " + "00:45:35, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

                                                                strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));
                                                        } else if (strClasslessId.equals(strSubnetId)) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"rip\", distance 120" + " ," + "metric " + route.getMnCost() + "\n" + "  Redistribution via rip" + "\n  Last update from " + route.getMudVia().getIp() + ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago" + "\n" + "  Routing description Blocks:" + "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via" + " " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route metric is " + route.getMnCost()
                                                                        + ", traffic share count is 1 ");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"rip\", distance 120" + " ," + "metric " + route.getMnCost() + "\n" + "  Redistribution via rip" + "\n  Last update from " + route.getMudVia().getIp() + ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago" + "\n" + "  Routing description Blocks:" + "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via" + " " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route metric is " + route.getMnCost()
                                                                        + ", traffic share count is 1 ");

                                                                blAddHead = false;
                                                        }
                                                        tmpMaskSet.add(route.getMstrSubnet());
                                                } else {
                                                        // A classful RIP route shows the classful mask in
                                                        // the with-mask text.
                                                        String strSummarizedMask = Validate.getClassFullMaskPrefix(strClassfulNetId);
                                                        if ("8".equals(strSummarizedMask)) {
                                                                strSummarizedMask = "255.0.0.0";
                                                        } else if ("16".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                                strSummarizedMask = "255.255.0.0";
                                                        } else if ("24".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                                strSummarizedMask = "255.255.255.0";
                                                        } else if ("32".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                                strSummarizedMask = "255.255.255.255";
                                                        }
                                                        strTmpBfr.append("Routing entry for " + strSubnetId + " " + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n  Known via \"rip\", distance 120  ,metric " + route.getMnCost() + "\n  Redistribution via rip" + "\n  Last update from " + route.getMudVia().getIp() + ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago" + "\n  Routing description Blocks:" + "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route metric is " + route.getMnCost()
                                                                + ", traffic share count is 1 ");

                                                        strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(strSummarizedMask, mstrFormat) + "\n  Known via \"rip\", distance 120" + ",metric " + route.getMnCost() + "\n  Redistribution via rip" + "\n  Last update from " + route.getMudVia().getIp() + ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago" + "\n  Routing description Blocks:" + "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route metric is " + route.getMnCost()
                                                                + ", traffic share count is 1 ");
                                                        blAddHead = false;
                                                        tmpMaskSet.add(strSummarizedMask);
                                                }
                                        } else if ("O".equals(route.getMstrAlgoUsed())) {
                                                // Example: process "1_ipv6" is shown as "1".
                                                String processId = route.getMudOutgoing().getMstrProcessId();
                                                if (processId.contains("_ipv6")) {
                                                    processId = processId.split("_")[0];
                                                }
                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n  Known via \"ospf " + processId + "\", distance 110, metric " + route.getMnCost());

                                                if ((route.getMstrEigrpAsn()!=null) && (route.getMstrEigrpAsn().equals("IA"))) {
                                                        strTmpBfr.append(", type inter area");
                                                } else {
                                                        strTmpBfr.append(", type intra area");
                                                }
                                                // The "from" field is the via router's router id for
                                                // its process.
                                                strTmpBfr.append("\n  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 04:09:25 ago" + "\n  Routing Description Blocks:" + "\n  * " + route.getMudVia().getIp() + ", from " + ((Router) route.getMudVia().getParentDevice()).getMpdProcessRouterIdMap().get(route.getMudVia().getMstrProcessId()) + " , 04:09:25 ago, via" + " " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n      Route metric is " + route.getMnCost() + ", traffic share count is 1 ");
                                                blAddHead = false;
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("D".equals(route.getMstrAlgoUsed())) {
                                                String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());

                                                // The only route of the block is shown with the
                                                // classful network and mask; otherwise with the
                                                // route's own subnet and mask.
                                                if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId.split("~")[0])) {

                                                        String strSummarizedMask = Validate.getClassFullMaskPrefix(strClassfulNetId);
                                                        if ("8".equals(strSummarizedMask)) {
                                                                strSummarizedMask = "255.0.0.0";
                                                        } else if ("16".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                                strSummarizedMask = "255.255.0.0";
                                                        } else if ("24".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                                strSummarizedMask = "255.255.255.0";
                                                        } else if ("32".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                                strSummarizedMask = "255.255.255.255";
                                                        }

                                                        strTmpBfr.append("Routing entry for " + Validate.getNetwork(strSubnetId.split("~")[0], null) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat) + "\n" + "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost() + ", type internal\n" + "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n" + "  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", " + ShowTime(route.getDtFirstKnown()) + " ago\n" + "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n"
                                                                + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      Total delay is " + route.getMnDelay() + " microseconds, " + "minimum bandwidth is " + route.getMnBandwidt() + " Kbit/sec" + "\n" + "      Reliability 255/255, " + "minimum MTU 1500 bytes" + "\n" + "      Loading 1/255, Hops 1"));

                                                        strTmpBfrWithMask.append("Routing entry for " + Validate.getNetwork(strSubnetId.split("~")[0], null) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat) + "\n" + "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost() + ", type internal\n" + "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n" + "  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", " + ShowTime(route.getDtFirstKnown()) + " ago\n" + "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n"
                                                                + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      Total delay is " + route.getMnDelay() + " microseconds, " + "minimum bandwidth is " + route.getMnBandwidt() + " Kbit/sec" + "\n" + "      Reliability 255/255, " + "minimum MTU 1500 bytes" + "\n" + "      Loading 1/255, Hops 1"));
                                                } else if (strClasslessId.equals(strSubnetId.split("~")[0])) {

                                                        strTmpBfr.append("Routing entry for " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost() + ", type internal" + "\n" + "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n" + "  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", " + ShowTime(route.getDtFirstKnown()) + " ago" + "\n" + "  Routing Descriptor Blocks:" + "\n" + "  * " + strSubnetId.split("~")[0] + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      Total delay is " + route.getMnDelay() + " microseconds, " + "minimum bandwidth is " + route.getMnBandwidt() + " Kbit/sec" + "\n" + "      Reliability 255/255, " + "minimum MTU 1500 bytes" + "\n" + "      Loading 1/255, Hops 1");

                                                        strTmpBfrWithMask.append("Routing entry for " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost() + ", type internal" + "\n" + "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n" + "  Last update from " + route.getMudVia().getIp() + " on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", " + ShowTime(route.getDtFirstKnown()) + " ago" + "\n" + "  Routing Descriptor Blocks:" + "\n" + "  * " + strSubnetId.split("~")[0] + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      Total delay is " + route.getMnDelay() + " microseconds, " + "minimum bandwidth is " + route.getMnBandwidt() + " Kbit/sec" + "\n" + "      Reliability 255/255, " + "minimum MTU 1500 bytes" + "\n" + "      Loading 1/255, Hops 1");

                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("B".equals(route.getMstrAlgoUsed())) {
                                                // A BGP entry is shown only when all three
                                                // interfaces are up.
                                                if ((route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudReachable().getProtocolStatus().equalsIgnoreCase("up")) && (route.getMudVia().getProtocolStatus().equalsIgnoreCase("up"))) {

                                                        String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());
                                                        if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId.split("~")[0])) {

                                                                String strSummarizedMask = Validate.getClassFullMaskPrefix(strClassfulNetId);
                                                                if ("8".equals(strSummarizedMask)) {
                                                                        strSummarizedMask = "255.0.0.0";
                                                                } else if ("16".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                                        strSummarizedMask = "255.255.0.0";
                                                                } else if ("24".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                                        strSummarizedMask = "255.255.255.0";
                                                                } else if ("32".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                                        strSummarizedMask = "255.255.255.255";
                                                                }
                                                                strTmpBfr.append("Routing entry for " + (Validate.getNetwork(strSubnetId.split("~")[0], null)) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat)) + "\n" + "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric " + route.getMnCost() + "\n" + "  Tag 20, type external \n" + "  Last update from " + route.getMudVia().getIp() + " " + ShowTime(route.getDtFirstKnown()) + " ago\n" + "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
                                                                        + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      AS Hops 1 " + "\n" + "      Route tag 20" + "\n" + "      MPLS label: none");

                                                                strTmpBfrWithMask.append("Routing entry for " + (Validate.getNetwork(strSubnetId.split("~")[0], null)) + (Validate.getFormattedMask(strSummarizedMask, mstrFormat)) + "\n" + "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric " + route.getMnCost() + "\n" + "  Tag 20, type external \n" + "  Last update from " + route.getMudVia().getIp() + " " + ShowTime(route.getDtFirstKnown()) + " ago\n" + "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
                                                                        + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      AS Hops 1 " + "\n" + "      Route tag 20" + "\n" + "      MPLS label: none");

                                                        } else if (strClasslessId.equals(strSubnetId.split("~")[0])) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric " + route.getMnCost() + "\n" + "  Tag 20, type external \n" + "  Last update from " + route.getMudVia().getIp() + " " + ShowTime(route.getDtFirstKnown()) + " ago" + "\n" + "  Routing Descriptor Blocks:" + "\n" + "  * " + strSubnetId.split("~")[0] + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
                                                                        + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      AS Hops 1 " + "\n" + "      Route tag 20" + "\n" + "      MPLS label: none");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric " + route.getMnCost() + "\n" + "  Tag 20, type external \n" + "  Last update from " + route.getMudVia().getIp() + " " + ShowTime(route.getDtFirstKnown()) + " ago" + "\n" + "  Routing Descriptor Blocks:" + "\n" + "  * " + strSubnetId.split("~")[0] + ", from " + route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
                                                                        + "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n" + "      AS Hops 1 " + "\n" + "      Route tag 20" + "\n" + "      MPLS label: none");
                                                        }
                                                        tmpMaskSet.add(route.getMstrSubnet());
                                                }
                                        } else if ("S".equals(route.getMstrAlgoUsed())) {
                                                String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());
                                                // A single static route in the block has its
                                                // "Routing entry" text in one buffer and a table
                                                // line in the other.
                                                if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId)) {
                                                        if (route.getMudVia() != null) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * " + route.getMudVia().getIp() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("S    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " [" + route.getMnAdministrativeDistance() + "/" + "0] via " + route.getMudVia().getIp() + "\n");
                                                        } else {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 (connected) " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("S    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " is directly connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
                                                        }
                                                } else if (strClasslessId.equals(strSubnetId)) {
                                                        // With a next hop the entry names it; without one it
                                                        // reads directly connected through the exit
                                                        // interface.
                                                        if (route.getMudVia() != null) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * " + route.getMudVia().getIp() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * " + route.getMudVia().getIp() + "\n     Route matric is 0" + ", traffic share count is 1");
                                                        } else if (!topology.getMstrLabType().equalsIgnoreCase("icnd2")) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");
                                                        } else if (route.getMudVia() == null) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");
                                                        } else {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n    " + route.getMudVia().getIp() + "\n" + "      Route metric is 0, traffic share count is 1" + "\n" + " * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"static\", distance 1, metric 0 " + "\n" + " Routing Descriptor Blocks:" + "\n    " + route.getMudVia().getIp() + "\n" + "      Route metric is 0, traffic share count is 1" + "\n" + " * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n     Route matric is 0" + ", traffic share count is 1");
                                                        }
                                                        blAddHead = false;
                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        } else if ("C".equals(route.getMstrAlgoUsed())) {
                                                String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());

                                                // When the address is not the interface's own the
                                                // entry reads "connected, via interface"; when it
                                                // is, just "connected".
                                                if (!route.getMstrIp().equals(command[4])) {
                                                        if (strClasslessId.equals(strSubnetId)) {
                                                                strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"connected\", distance 0, metric 0 (connected, via interface)" + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "    " + "Route metric is 0, traffic share count is 1");

                                                                strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"connected\", distance 0, metric 0 (connected, via interface)" + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "    " + "Route metric is 0, traffic share count is 1");
                                                                blAddHead = false;
                                                        }
                                                } else if (strClasslessId.equals(strSubnetId)) {
                                                        strTmpBfr.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"connected\", distance 0, metric 0 (connected)" + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "    " + "Route metric is 0, traffic share count is 1");

                                                        strTmpBfrWithMask.append("Routing entry for " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n" + " Known via \"connected\", distance 0, metric 0 (connected)" + "\n" + " Routing Descriptor Blocks:" + "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n" + "    " + "Route metric is 0, traffic share count is 1");
                                                        blAddHead = false;
                                                }
                                                tmpMaskSet.add(route.getMstrSubnet());
                                        }
                                }

                                strTmpBfr.append(strTmpRIPBfr.toString());

                                strTmpBfrWithMask.append(strTmpRIPBfrWithMask.toString());

                                blAddHead = true;
                                String strTmp = null;
                                String mask = "";
                                if (tmpMaskSet != null && tmpMaskSet.size() > 0) {
                                        Iterator newItrst = tmpMaskSet.iterator();
                                        mask = (String) newItrst.next();
                                }
                                // More than one mask uses the with-mask text, otherwise the plain
                                // text; entries in this lookup hold no markers, so the replace
                                // calls leave them unchanged.
                                if (tmpMaskSet != null && tmpMaskSet.size() > 1) {

                                        String strSummarizedMask = Validate.getClassFullMaskPrefix(strClassfulNetId);
                                        if ("8".equals(strSummarizedMask)) {
                                                strSummarizedMask = "255.0.0.0";
                                        } else if ("16".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                strSummarizedMask = "255.255.0.0";
                                        } else if ("24".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                strSummarizedMask = "255.255.255.0";
                                        } else if ("32".equals(Validate.getClassFullMaskPrefix(strClassfulNetId))) {
                                                strSummarizedMask = "255.255.255.255";
                                        }

                                        strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + tmpMaskSet.size() + " masks").replace("$nMaxPrefix$", Validate.getFormattedMask(strSummarizedMask, mstrFormat));

                                } else if (!"".equals(mask)) {
                                        strTmp = strTmpBfr.toString().replace("$mask$", "").replace("$nMaxPrefix$", "" + Validate.getFormattedMask(mask, mstrFormat));
                                } else {
                                        strTmp = strTmpBfr.toString().replace("$mask$", "").replace("$nMaxPrefix$", "");
                                }
                                strBfrRouteTable.append(strTmp);

                                strTmpBfr = new StringBuffer();
                                strTmpBfrWithMask = new StringBuffer();

                        }
                        int nlabSqnc = 0;

                        try {
                                // A lab sequence that is not a number counts as 0 after logging.
                                nlabSqnc = Integer.parseInt(topology.getStrLabSeq());
                        } catch (Exception e) {
                                LOGGER.error(e + e.getMessage());
                        }

                        // No text and no block gives "% Network not in table"; no text with a
                        // block gives "% Subnet not in table" only from lab sequence 250 up; text
                        // longer than 10 characters is printed, and anything else prints nothing.
                        if (strBfrRouteTable.length() == 0 && !blClassfulNetworkFound) {
                                mudActiveDevice.getCliDesign().createPrompt("% Network not in table");
                        } else if (strBfrRouteTable.length() == 0 && blClassfulNetworkFound && nlabSqnc >= 250) {
                                mudActiveDevice.getCliDesign().createPrompt("% Subnet not in table");
                        } else if (strBfrRouteTable.length() > 10) {

                                mudActiveDevice.getCliDesign().createPrompt(strBfrRouteTable.toString());
                        }
                }

        } // process Method
}
