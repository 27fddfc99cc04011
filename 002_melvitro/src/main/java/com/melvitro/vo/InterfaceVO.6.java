package com.melvitro.vo;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Interface of a simulated device. This part converges IPv6 RIP neighbours between directly
 * connected routers.
 */
public class InterfaceVO implements Runnable, Serializable, Comparator<InterfaceVO> {
    
    /**
     * Used to look up the interfaces connected to this one.
     */
    private Topology topology;

    /**
     * Off by default. RIP neighbours form only when both ends have it on.
     */
    private boolean isIpv6RipEnable = false;
    
    
    /**
     * Converge the RIP Neighbours
     * @param infVo interface whose RIP neighbours are converged
     */
    public void ipv6RipNeighbourConverge(InterfaceVO infVo) {
    	// Only a router with IPv6 unicast routing takes part; for any other parent the method does
    	// nothing.
    	if(infVo.getParentDevice() instanceof Router && ((Router)infVo.getParentDevice()).isIpv6UnicastRouting()) {
	    	Router activeRouter = (Router)infVo.getParentDevice();
			Ipv6RipVo ripVO = activeRouter.getIpv6RipVo();
			ArrayList<Ipv6NetworkTable> networkTableList=ripVO.getNetworkTable().get(infVo);
			ArrayList<InterfaceVO> allConnected=Validate.getAllConnectedDevices(infVo,topology);
			// A null result is treated as no connected interfaces.
			for(int j=0;allConnected!=null && j<allConnected.size();j++) {
				InterfaceVO connectedInfVo =allConnected.get(j);
				// Both ends must be routers with interface and protocol status "Up" (case
				// ignored), RIP enabled and IPv6 unicast routing on.
				if((connectedInfVo.getParentDevice() instanceof Router) &&
					(infVo.getProtocolStatus().equalsIgnoreCase("Up")) &&
					(infVo.getStatus().equalsIgnoreCase("Up")) &&
					(infVo.isIpv6RipEnable()) &&
					(((Router)infVo.getParentDevice()).isIpv6UnicastRouting()) &&
					(connectedInfVo.getProtocolStatus().equalsIgnoreCase("Up")) &&
					(connectedInfVo.getStatus().equalsIgnoreCase("Up")) &&
					(connectedInfVo.isIpv6RipEnable()) &&
					(((Router)connectedInfVo.getParentDevice()).isIpv6UnicastRouting())) {
					
					Router udConnectedRouter=(Router)connectedInfVo.getParentDevice();
					ArrayList<Ipv6NetworkTable> udConnectedNetworkTableList=udConnectedRouter.getIpv6RipVo().getNetworkTable().get(connectedInfVo);
					String strNetId=null;
				
					// A null network table list means the interface has no RIP networks, so
					// nothing is learned.
					for(int i=0;networkTableList!=null && i<networkTableList.size();i++) {
						
						Ipv6NetworkTable networkTable=networkTableList.get(i);
						// strNetId is the local network id. It also keys the connected router's
						// neighbour and topology tables, which holds only because entries are
						// written just when the connected side has the same id.
						strNetId=networkTable.getStrNetId();
					
						ArrayList<Ipv6NeighbourTable> neighbourTableList=ripVO.getNeighbourTable().get(strNetId);
						ArrayList<Ipv6TopologyTable> topologyTableList=ripVO.getTopologyTable().get(strNetId);
						ArrayList<Ipv6NeighbourTable> connNeighbourTableList=udConnectedRouter.getIpv6RipVo().getNeighbourTable().get(strNetId);
						ArrayList<Ipv6TopologyTable> connTopologyTableList=udConnectedRouter.getIpv6RipVo().getTopologyTable().get(strNetId);
						// These four entries are created once per local network and stored only if
						// a matching network is found on the connected side.
						Ipv6NeighbourTable neighbourTable=new Ipv6NeighbourTable();
						Ipv6TopologyTable topologyTable=new Ipv6TopologyTable();
						Ipv6NeighbourTable connNeighbourTable=new Ipv6NeighbourTable();
						Ipv6TopologyTable connTopologyTable=new Ipv6TopologyTable();
						for(int k=0;udConnectedNetworkTableList!=null && k<udConnectedNetworkTableList.size();k++) {
							// Entries are built only when both interfaces carry the same network
							// id.
							if(networkTableList.get(i).getStrNetId().equals(udConnectedNetworkTableList.get(k).getStrNetId())) {
								// udRouteMap is the connected router's routing table, and every
								// route built in this block is written to it.
								HashMap<String,ArrayList<Ipv6RouteVO>> udRouteMap=udConnectedRouter.getIpv6RoutingTable();
								ArrayList<Ipv6RouteVO> udRoutes=null;
								
								// The local entry goes out through this interface and reaches the
								// connected interface directly, so via and reachable are the same.
								neighbourTable.setUdOutgoing(infVo);
								neighbourTable.setUdOutgoingIpv6Address(networkTableList.get(i).getIpv6Address());
								neighbourTable.setUdOutgoingMask(networkTableList.get(i).getIpv6Mask());
	
								neighbourTable.setUdVia(connectedInfVo);
								neighbourTable.setUdViaIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								neighbourTable.setUdViaMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
	
								neighbourTable.setUdReachable(connectedInfVo);
								neighbourTable.setUdReachableIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								neighbourTable.setUdReachableMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
								// Directly connected neighbours are one hop away.
								neighbourTable.setHobCount(1);
	
								
								// Mirror entry for the connected router, with the two ends
								// swapped.
								connNeighbourTable.setUdOutgoing(connectedInfVo);
								connNeighbourTable.setUdOutgoingIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								connNeighbourTable.setUdOutgoingMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
	
								connNeighbourTable.setUdVia(infVo);
								connNeighbourTable.setUdViaIpv6Address(networkTableList.get(i).getIpv6Address());
								connNeighbourTable.setUdViaMask(networkTableList.get(i).getIpv6Mask());
	
								connNeighbourTable.setUdReachable(infVo);
								connNeighbourTable.setUdReachableIpv6Address(networkTableList.get(i).getIpv6Address());
								connNeighbourTable.setUdReachableMask(networkTableList.get(i).getIpv6Mask());
								connNeighbourTable.setHobCount(1);

								
								
								// Topology entries carry the same fields as the matching neighbour
								// entries.
								topologyTable.setUdOutgoing(infVo);
								topologyTable.setUdOutgoingIpv6Address(networkTableList.get(i).getIpv6Address());
								topologyTable.setUdOutgoingMask(networkTableList.get(i).getIpv6Mask());
	
								topologyTable.setUdVia(connectedInfVo);
								topologyTable.setUdViaIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								topologyTable.setUdViaMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
	
								topologyTable.setUdReachable(connectedInfVo);
								topologyTable.setUdReachableIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								topologyTable.setUdReachableMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
								topologyTable.setHobCount(1);

								
								
								connTopologyTable.setUdOutgoing(connectedInfVo);
								connTopologyTable.setUdOutgoingIpv6Address(udConnectedNetworkTableList.get(k).getIpv6Address());
								connTopologyTable.setUdOutgoingMask(udConnectedNetworkTableList.get(k).getIpv6Mask());
	
								connTopologyTable.setUdVia(infVo);
								connTopologyTable.setUdViaIpv6Address(networkTableList.get(i).getIpv6Address());
								connTopologyTable.setUdViaMask(networkTableList.get(i).getIpv6Mask());
	
								connTopologyTable.setUdReachable(infVo);
								connTopologyTable.setUdReachableIpv6Address(networkTableList.get(i).getIpv6Address());
								connTopologyTable.setUdReachableMask(networkTableList.get(i).getIpv6Mask());
								connTopologyTable.setHobCount(1);
		
	
								// No neighbour list yet means the id is new to this router. The
								// topology list is started with it, so both lists for an id are
								// created together.
								if(neighbourTableList==null) {
									neighbourTableList=new ArrayList<Ipv6NeighbourTable>();
									topologyTableList=new ArrayList<Ipv6TopologyTable>();
	
									neighbourTableList.add(neighbourTable);
									topologyTableList.add(topologyTable);
	
									Ipv6RouteVO udTmpRoute=new Ipv6RouteVO(topologyTable.getHobCount(),0,120,"R",topologyTable.getUdOutgoing(),
											topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask(),topologyTable.getUdVia(),
											topologyTable.getUdReachable(),topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask());
									
									String strSubnetId=udConnectedNetworkTableList.get(k).getStrNetId();
									
									// Strip leading zeros from each group of the subnet id
                                    String[] splitArr=strSubnetId.split(":");
									
									StringBuffer buffer=new StringBuffer();
									for(int g=0;g<splitArr.length;g++) {
										// Groups are shortened in steps so at least one digit
										// always remains. Example: "2001:0db8:0000:0001" becomes
										// "2001:db8:0:1:". "0000" turns into "0", "0db8" loses one
										// zero, and "0001" goes to "01" and then "1".
										splitArr[g]=splitArr[g].replaceAll("0000", "0");
										if(splitArr[g].startsWith("000")) {
											splitArr[g]=splitArr[g].replaceAll("000", "0");
										}
										if(splitArr[g].startsWith("00")) {
											splitArr[g]=splitArr[g].replaceAll("00", "0");
										}
										if(splitArr[g].startsWith("0") && splitArr[g].length()>1) {
											splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
										}
										buffer.append(splitArr[g]+":");
									}
									
									// The buffer ends with a trailing colon on purpose. It lets
									// the patterns below match a zero run at the end of the id,
									// and it is removed again before the id is used as a key.
									strSubnetId=buffer.toString();
									
									// Collapse a run of zero groups into "::"
									if(strSubnetId.indexOf("::")==-1 && topologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1) {
										// Longer runs are tried first, four to six groups at a
										// time. Each pattern needs a colon before the first zero,
										// so a zero in the first group is never collapsed.
										// Example: "2001:0:0:0:0:0:0:1:" becomes "2001::1:" and
										// then "2001::1".
										String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
										String str3Oc=null;
										String str2Oc=null;
										// Runs of three and then two zero groups are tried only
										// when no run of four or more was found.
										if(str4Oc.equals(strSubnetId)) {
											str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
											if(str3Oc.equals(strSubnetId)) {
												str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
												// A single "::" in the result means exactly one run
												// was collapsed, and that result is kept as is.
												if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")) {
													strSubnetId=str2Oc;
												}else {
													int lastIndex=str2Oc.lastIndexOf("::");
													strSubnetId=new StringBuilder(str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")).append(str2Oc.substring(lastIndex+1,str2Oc.length())).toString();
												}
											}else {
												if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")) {
													strSubnetId=str3Oc;
												}else {
													int lastIndex=str3Oc.lastIndexOf("::");
													strSubnetId=new StringBuilder(str3Oc.substring(0,lastIndex-1).replaceAll("::", ":0:0:0:")).append(str3Oc.substring(lastIndex,str3Oc.length())).toString();
												}
											}
										}else {
											strSubnetId=str4Oc;
										}

										// A zero run at the end leaves the id ending in "::",
										// which must keep both colons; every other id just loses
										// the trailing colon. Example: "2001:db8:0:0:0:0:0:0:"
										// becomes "2001:db8::".
										if(! strSubnetId.endsWith("::")) {
										    strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);    
										}
									}else {
										strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
									}
									
									ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
									// Routes are keyed by the compressed id rather than the padded
									// form stored in the network table.
									udRoutes=udRouteMap.get(strSubnetId);
									udTmpRoute.setMstrNetId(strSubnetId);
									ipv6RouteVOList.add(udTmpRoute);
									// With no routes for the id, the candidate becomes the first
									// entry. Otherwise it is not added; each existing route is
									// re-evaluated against it instead.
									if(udRoutes==null) {
										udRouteMap.put(strSubnetId, ipv6RouteVOList);
									}else {
										for(Ipv6RouteVO udRoute:udRoutes) {
											udRoute.reEvaluate(udTmpRoute);
										}
									}
								}else {
									// Duplicates are found through Ipv6NeighbourTable.equals. A
									// known neighbour adds no route and no topology entry.
									boolean blFound=false;
									for(int loop=0;loop<neighbourTableList.size();loop++) {
										if(neighbourTableList.get(loop).equals(neighbourTable)) {
											blFound=true;
											break;
										}
									}
									
									if(!blFound) {
										neighbourTableList.add(neighbourTable);
										Ipv6RouteVO udTmpRoute=new Ipv6RouteVO(topologyTable.getHobCount(),0,120,"R",topologyTable.getUdOutgoing(),
												topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask(),
                                                topologyTable.getUdVia(),
												topologyTable.getUdReachable(),topologyTable.getUdOutgoingIpv6Address(),topologyTable.getUdOutgoingMask());

										// Same id normalisation as in the branch above.
										String strSubnetId=udConnectedNetworkTableList.get(k).getStrNetId();
										
										// Strip leading zeros from each group of the subnet id
										String[] splitArr=strSubnetId.split(":");
										
										StringBuffer buffer=new StringBuffer();
										for(int g=0;g<splitArr.length;g++) {
											splitArr[g]=splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")) {
												splitArr[g]=splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")) {
												splitArr[g]=splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1) {
												splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										
										strSubnetId=buffer.toString();
										// Collapse a run of zero groups into "::"
										if(strSubnetId.indexOf("::")==-1 && topologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1) {
											String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc=null;
											String str2Oc=null;
											if(str4Oc.equals(strSubnetId)) {
												str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
												if(str3Oc.equals(strSubnetId)) {
													str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
													if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")) {
														strSubnetId=str2Oc;
													}else {
														int lastIndex=str2Oc.lastIndexOf("::");
														strSubnetId=new StringBuilder(str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")).append(str2Oc.substring(lastIndex+1,str2Oc.length())).toString();
													}
												}else {
													if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")) {
														strSubnetId=str3Oc;
													}else {
														int lastIndex=str3Oc.lastIndexOf("::");
														strSubnetId=new StringBuilder(str3Oc.substring(0,lastIndex-1).replaceAll("::", ":0:0:0:")).append(str3Oc.substring(lastIndex,str3Oc.length())).toString();
													}
												}
											}else {
												strSubnetId=str4Oc;
											}

										    if(! strSubnetId.endsWith("::")) {
											    strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);    
											}
										}else {
											strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
										}
										
										
										ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
										udRoutes=udRouteMap.get(strSubnetId);
										udTmpRoute.setMstrNetId(strSubnetId);
										ipv6RouteVOList.add(udTmpRoute);
										
										if(udRoutes!=null) {
											for(Ipv6RouteVO udRoute:udRoutes) {
												udRoute.reEvaluate(udTmpRoute);
											}
										}else {
										    udRouteMap.put(strSubnetId, ipv6RouteVOList);
										}
										// The topology entry is added only together with a new
										// neighbour, keeping both lists in step.
										topologyTableList.add(topologyTable);
									}
								}
								// Same steps for the connected router's own neighbour and topology
								// tables.
								if(connNeighbourTableList==null) {
									connNeighbourTableList=new ArrayList<Ipv6NeighbourTable>();
									connTopologyTableList=new ArrayList<Ipv6TopologyTable>();
	
									connNeighbourTableList.add(connNeighbourTable);
									connTopologyTableList.add(connTopologyTable);
	
									Ipv6RouteVO udTmpRoute=new Ipv6RouteVO(connTopologyTable.getHobCount(),0,120,"R",connTopologyTable.getUdOutgoing(),
											connTopologyTable.getUdOutgoingIpv6Address(),connTopologyTable.getUdOutgoingMask(),
                                            connTopologyTable.getUdVia(),
											connTopologyTable.getUdReachable(),connTopologyTable.getUdOutgoingIpv6Address(),connTopologyTable.getUdOutgoingMask());

									// The route key comes from the local network id, which equals
									// the connected side's id here.
									String strSubnetId=networkTableList.get(i).getStrNetId();
									
									// Strip leading zeros from each group of the subnet id
									String[] splitArr=strSubnetId.split(":");
									StringBuffer buffer=new StringBuffer();
									for(int g=0;g<splitArr.length;g++) {
										splitArr[g]=splitArr[g].replaceAll("0000", "0");
										if(splitArr[g].startsWith("000")) {
											splitArr[g]=splitArr[g].replaceAll("000", "0");
										}
										if(splitArr[g].startsWith("00")) {
											splitArr[g]=splitArr[g].replaceAll("00", "0");
										}
										if(splitArr[g].startsWith("0") && splitArr[g].length()>1) {
											splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
										}
										buffer.append(splitArr[g]+":");
									}
									
									
									strSubnetId=buffer.toString();
									// Collapse a run of zero groups into "::"
									if(strSubnetId.indexOf("::")==-1 && connTopologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1) {
										String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
										String str3Oc=null;
										String str2Oc=null;
										if(str4Oc.equals(strSubnetId)) {
											str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
											if(str3Oc.equals(strSubnetId)) {
												str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
												if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")) {
													strSubnetId=str2Oc;
												}else {
													int lastIndex=str2Oc.lastIndexOf("::");
													strSubnetId=new StringBuilder(str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")).append(str2Oc.substring(lastIndex+1,str2Oc.length())).toString();
												}
											}else {
												if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")) {
													strSubnetId=str3Oc;
												}else {
													int lastIndex=str3Oc.lastIndexOf("::");
													strSubnetId=new StringBuilder(str3Oc.substring(0,lastIndex-1).replaceAll("::", ":0:0:0:")).append(str3Oc.substring(lastIndex,str3Oc.length())).toString();
												}
											}
										}else {
											strSubnetId=str4Oc;
										}

										if(! strSubnetId.endsWith("::")) {
										    strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);    
										}
									}else {
										strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
									}
									
									
									ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
									udRoutes=udRouteMap.get(strSubnetId);
									udTmpRoute.setMstrNetId(strSubnetId);
									ipv6RouteVOList.add(udTmpRoute);
									if(udRoutes==null) {
										udRouteMap.put(strSubnetId, ipv6RouteVOList);
									}else {
										for(Ipv6RouteVO udRoute:udRoutes) {
											udRoute.reEvaluate(udTmpRoute);
										}
									}
								}else {
									boolean blFound=false;
									for(int loop=0;loop<connNeighbourTableList.size();loop++) {
										if(connNeighbourTableList.get(loop).equals(connNeighbourTable)) {
											blFound=true;
											break;
										}
									}
									
									if(!blFound) {
										connNeighbourTableList.add(connNeighbourTable);
										Ipv6RouteVO udTmpRoute=new Ipv6RouteVO(connTopologyTable.getHobCount(),0,120,"R",connTopologyTable.getUdOutgoing(),
												connTopologyTable.getUdOutgoingIpv6Address(),connTopologyTable.getUdOutgoingMask(),
                                                connTopologyTable.getUdVia(),
												connTopologyTable.getUdReachable(),connTopologyTable.getUdOutgoingIpv6Address(),connTopologyTable.getUdOutgoingMask());

										
										// Same id normalisation as in the branch above.
										String strSubnetId=networkTableList.get(i).getStrNetId();
										
										// Strip leading zeros from each group of the subnet id
										String[] splitArr=strSubnetId.split(":");
										
										StringBuffer buffer=new StringBuffer();
										for(int g=0;g<splitArr.length;g++) {
											splitArr[g]=splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")) {
												splitArr[g]=splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")) {
												splitArr[g]=splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1) {
												splitArr[g]=splitArr[g].substring(1, splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										
										strSubnetId=buffer.toString();
										// Collapse a run of zero groups into "::"
										if(strSubnetId.indexOf("::")==-1 && connTopologyTable.getUdOutgoingIpv6Address().indexOf("::")==-1) {
											String str4Oc=strSubnetId.replaceAll("(:0){4,6}:", "::");
											String str3Oc=null;
											String str2Oc=null;
											if(str4Oc.equals(strSubnetId)) {
												str3Oc=strSubnetId.replaceAll("(:0){3}:", "::");
												if(str3Oc.equals(strSubnetId)) {
													str2Oc=strSubnetId.replaceAll("(:0){2}:", "::");
													if(str2Oc.lastIndexOf("::")==str2Oc.indexOf("::")) {
														strSubnetId=str2Oc;
													}else {
														int lastIndex=str2Oc.lastIndexOf("::");
														strSubnetId=new StringBuilder(str2Oc.substring(0,lastIndex).replaceAll("::", ":0:0:")).append(str2Oc.substring(lastIndex+1,str2Oc.length())).toString();
													}
												}else {
													if(str3Oc.lastIndexOf("::")==str3Oc.indexOf("::")) {
														strSubnetId=str3Oc;
													}else {
														int lastIndex=str3Oc.lastIndexOf("::");
														strSubnetId=new StringBuilder(str3Oc.substring(0,lastIndex-1).replaceAll("::", ":0:0:0:")).append(str3Oc.substring(lastIndex,str3Oc.length())).toString();
													}
												}
											}else {
												strSubnetId=str4Oc;
											}

										    if(! strSubnetId.endsWith("::")) {
											    strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);    
											}
										}else {
											strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
										}
										
										
										ArrayList<Ipv6RouteVO> ipv6RouteVOList=new ArrayList<Ipv6RouteVO>();
										udRoutes=udRouteMap.get(strSubnetId);
										udTmpRoute.setMstrNetId(strSubnetId);
										ipv6RouteVOList.add(udTmpRoute);
										
										if(udRoutes!=null) {
											for(Ipv6RouteVO udRoute:udRoutes) {
												udRoute.reEvaluate(udTmpRoute);
											}
										}else {
										    udRouteMap.put(strSubnetId, ipv6RouteVOList);
										}
										
										
										connTopologyTableList.add(connTopologyTable);
									}
								}
									
								// Writing the lists back stores any list created above. For lists
								// already in the map, it puts the same object again.
								ripVO.getNeighbourTable().put(strNetId, neighbourTableList);
								ripVO.getTopologyTable().put(strNetId, topologyTableList);
								udConnectedRouter.getIpv6RipVo().getNeighbourTable().put(strNetId, connNeighbourTableList);
								udConnectedRouter.getIpv6RipVo().getTopologyTable().put(strNetId, connTopologyTableList);
							}//End IF
						}//End For loop; Loop ends up IPv6 network table list of connected device
					}//End For loop; Loop ends up IPv6 network table
				}
			}
    	}
		
	}
    
}
