package com.melvitro.command;
import com.melvitro.common.Validate;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Route lookups for ping read the topology field inherited from AncestorCommand.
 */
public class Ping extends AncestorCommand implements Serializable{

	/**
	 * Looks through the connected ("C") and local ("L") IPv6 routes of the router
	 * behind the given interface for the destination address. Returns false when
	 * the destination is found (or, in both-way mode, the result of the reverse check),
	 * true otherwise.
	 */
	public boolean RipRoute(InterfaceVO mudVia,String mstrDestIpv6,boolean blBothway,String sourceIpv6){
		
		// A null interface, or one whose parent is not a Router, falls through to return true, the
		// same as not finding the destination.
		if(mudVia !=null && mudVia.getParentDevice() instanceof com.melvitro.vo.Router){
			
			com.melvitro.vo.Router udRouter = (com.melvitro.vo.Router) mudVia.getParentDevice();
			// Called before the routing table is read, so anything it adds is part of the
			// iteration below. The same call is repeated for each outgoing router before that
			// router's addresses are read.
			com.melvitro.command.show.Ipv6.addConnectedLocal(udRouter,this.topology);
			HashMap<String,ArrayList<Ipv6RouteVO>> udRoutingMap=udRouter.getIpv6RoutingTable();
			Iterator<String> udRouteItr=udRoutingMap.keySet().iterator();
			while(udRouteItr.hasNext()){
				String netId=udRouteItr.next();
				// Uses the mask of the first route stored under this key, so every list in the
				// table must be non-empty or get(0) throws.
				int mask=udRoutingMap.get(netId).get(0).getIpv6Mask();
				String strSubnetId = Validate.getIpv6Subnet(mstrDestIpv6, mask);
				String[] splitArr = strSubnetId.split(":");
				StringBuffer buffer = new StringBuffer();
				String temp = null;
				// strip leading zeros from every group
				for(int g=0;g<splitArr.length;g++){
					// Drops leading zeros group by group. For example, "0db8" becomes "db8",
					// "000a" becomes "a", and "0000" becomes "0".
					splitArr[g] = splitArr[g].replaceAll("0000", "0");
					if(splitArr[g].startsWith("000")){
						splitArr[g] = splitArr[g].replaceAll("000", "0");
					}
					if(splitArr[g].startsWith("00")){
						splitArr[g] = splitArr[g].replaceAll("00", "0");
					}
					if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
						splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
					}
					// Every group gets a trailing ":", so the regexes below can match a zero run
					// at the very end. For example, "2001:db8:0:0:0:0:0:0:" collapses to
					// "2001:db8::".
					buffer.append(splitArr[g]+":");
				}
				strSubnetId = buffer.toString();
				
				// Compression runs only when neither the subnet text nor the destination already
				// has "::". Otherwise only the trailing colon is removed.
				if(strSubnetId.indexOf("::")==-1 && mstrDestIpv6.indexOf("::")==-1){
					// Runs of four to six ":0" groups are tried first. Runs of three and then two
					// are tried only when no longer run matched, so a longer run takes the "::"
					// ahead of a shorter one.
					temp = strSubnetId.replaceAll("(:0){4,6}:", "::");
					String temp2 = null;
					String temp3= null;
					if(temp.equals(strSubnetId)){
						temp3 = strSubnetId.replaceAll("(:0){3}:", "::");
						if(temp3.equals(strSubnetId)){
							temp2 = strSubnetId.replaceAll("(:0){2}:", "::");
							// A single "::" is kept as is. If the two-zero pass made more than
							// one, every "::" before the last is spelled back out as ":0:0:".
							if(temp2.lastIndexOf("::")==temp2.indexOf("::")){
								strSubnetId = temp2;
							}
							else{
								int lastIndex =  temp2.lastIndexOf("::");
								strSubnetId = temp2.substring(0, lastIndex).replaceAll("::", ":0:0:")+temp2.substring(lastIndex+1, temp2.length());
							}
						}
						else{
							if(temp3.lastIndexOf("::")==temp3.indexOf("::")){
								strSubnetId = temp3;
							}
							else{
								int lastIndex = temp3.lastIndexOf("::");
								strSubnetId = temp3.substring(0, lastIndex-1).replaceAll("::", ":0:0:0:")+temp3.substring(lastIndex, temp3.length());
							}
						}
					}else{
						strSubnetId = temp;
					}
					// A result ending in "::" keeps both colons; otherwise only the trailing ":"
					// added during stripping is cut.
					if(strSubnetId.endsWith("::")){
						//No character needs to be replaced at the end
					}
					else{
						strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
					}
				}
				else{
					strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
				}
				
				// Keys may carry a "CON" tag, which is removed before the match. The match is
				// exact string equality, so the zero stripping and "::" handling above must
				// produce the same text the table uses for its keys.
				if(netId.replaceAll("CON", "").equals(strSubnetId))
				{
					ArrayList<Ipv6RouteVO> udRoutes=udRoutingMap.get(netId);
					for(Ipv6RouteVO udRoute:udRoutes)
					{
						if(udRoute.getMstrAlgoUsed().equals("C")){
							if(udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up")){
								// Assumes the outgoing interface belongs to a Router; any other
								// parent device makes this cast throw.
								com.melvitro.vo.Router udRouteRouter=(com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
								com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter,this.topology);
								if(udRoute.getMudOutgoing().getIpv6Info()!= null){
									ArrayList<IPV6AddressVO> ipv6List=udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList();
									// A null address list is treated like an empty one.
									for(int x=0;ipv6List!=null && x<ipv6List.size();x++){
										String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
										splitArr = listIpv6Addrss.split(":");
										buffer = new StringBuffer();
										for(int g=0;g<splitArr.length;g++){
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")){
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")){
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
												splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										// Keeps the zero-stripped, uncompressed form without its
										// trailing colon. Both sides of the comparison below go
										// through getCompleteIPV6Address, so the written form of
										// either address does not decide the match.
										listIpv6Addrss = buffer.substring(0, buffer.length()-1);
										strSubnetId = buffer.toString();
										if(strSubnetId.indexOf("::")==-1){
											temp = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String temp2 = null;
											String temp3= null;
											if(temp.equals(strSubnetId)){
												temp3 = strSubnetId.replaceAll("(:0){3}:", "::");
												if(temp3.equals(strSubnetId)){
													temp2 = strSubnetId.replaceAll("(:0){2}:", "::");
													if(temp2.lastIndexOf("::")==temp2.indexOf("::")){
														strSubnetId = temp2;
													}
													else{
														int lastIndex =  temp2.lastIndexOf("::");
														strSubnetId = temp2.substring(0, lastIndex).replaceAll("::", ":0:0:")+temp2.substring(lastIndex+1, temp2.length());
													}
												}
												else{
													if(temp3.lastIndexOf("::")==temp3.indexOf("::")){
														strSubnetId = temp3;
													}
													else{
														int lastIndex = temp3.lastIndexOf("::");
														strSubnetId = temp3.substring(0, lastIndex-1).replaceAll("::", ":0:0:0:")+temp3.substring(lastIndex, temp3.length());
													}
												}
											}else{
												strSubnetId = temp;
											}
											if(strSubnetId.endsWith("::")){
												//No character needs to be replaced at the end
											}
											else{
												strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
											}
										}
										else{
											strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
										}
										
										if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
											// In both-way mode, the search is repeated from the
											// interface that owns the matched address, with source
											// and destination swapped. The flag is passed as
											// false, so recursion stops after one reverse check,
											// and that check's result is returned.
											if(blBothway)
												return(RipRoute(udRoute.getMudOutgoing(),sourceIpv6,false,mstrDestIpv6));
											else
												return false;
										}
									}
								}
							}
							else{
								// When the outgoing interface is not up/up, each up/up device
								// connected to it is checked. The addresses compared are still the
								// outgoing interface's own, once per such device.
								ArrayList<InterfaceVO> udAllConnected=Validate.getAllConnectedDevices(udRoute.getMudOutgoing(), this.topology);
								for(int y=0;udAllConnected!=null && y<udAllConnected.size();y++){
									InterfaceVO udConnected = udAllConnected.get(y);
									if(udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up")){
										com.melvitro.vo.Router udRouteRouter=(com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
										com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter,this.topology);
										if(udRoute.getMudOutgoing().getIpv6Info()!= null){
											ArrayList<IPV6AddressVO> ipv6List=udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList();
											for(int x=0;ipv6List!=null && x<ipv6List.size();x++){
												String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
												splitArr = listIpv6Addrss.split(":");
												buffer = new StringBuffer();
												for(int g=0;g<splitArr.length;g++){
													splitArr[g] = splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000")){
														splitArr[g] = splitArr[g].replaceAll("000", "0");
													}
													if(splitArr[g].startsWith("00")){
														splitArr[g] = splitArr[g].replaceAll("00", "0");
													}
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
														splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
													}
													buffer.append(splitArr[g]+":");
												}
												strSubnetId = buffer.toString();
												if(strSubnetId.indexOf("::")==-1){
													temp = strSubnetId.replaceAll("(:0){4,6}:", "::");
													String temp2 = null;
													String temp3= null;
													if(temp.equals(strSubnetId)){
														temp3 = strSubnetId.replaceAll("(:0){3}:", "::");
														if(temp3.equals(strSubnetId)){
															temp2 = strSubnetId.replaceAll("(:0){2}:", "::");
															if(temp2.lastIndexOf("::")==temp2.indexOf("::")){
																strSubnetId = temp2;
															}
															else{
																int lastIndex =  temp2.lastIndexOf("::");
																strSubnetId = temp2.substring(0, lastIndex).replaceAll("::", ":0:0:")+temp2.substring(lastIndex+1, temp2.length());
															}
														}
														else{
															if(temp3.lastIndexOf("::")==temp3.indexOf("::")){
																strSubnetId = temp3;
															}
															else{
																int lastIndex = temp3.lastIndexOf("::");
																strSubnetId = temp3.substring(0, lastIndex-1).replaceAll("::", ":0:0:0:")+temp3.substring(lastIndex, temp3.length());
															}
														}
													}else{
														strSubnetId = temp;
													}
													if(strSubnetId.endsWith("::")){
														//No character needs to be replaced at the end
													}
													else{
														strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
													}
												}
												else{
													strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
												}
												
												if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
													if(blBothway)
														return(RipRoute(udRoute.getMudOutgoing(),sourceIpv6,false,mstrDestIpv6));
													else
														return false;
												}
											}
										}
									}
								}
							}
						}
						else if(udRoute.getMstrAlgoUsed().equals("L")){
							// Local routes are checked exactly like connected routes, on the
							// interface's own addresses.
							if(udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up")){
								com.melvitro.vo.Router udRouteRouter=(com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
								com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter,this.topology);
								if(udRoute.getMudOutgoing().getIpv6Info()!= null){
									ArrayList<IPV6AddressVO> ipv6List=udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList();
									for(int x=0;ipv6List!=null && x<ipv6List.size();x++){
										String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
										splitArr = listIpv6Addrss.split(":");
										buffer = new StringBuffer();
										for(int g=0;g<splitArr.length;g++){
											splitArr[g] = splitArr[g].replaceAll("0000", "0");
											if(splitArr[g].startsWith("000")){
												splitArr[g] = splitArr[g].replaceAll("000", "0");
											}
											if(splitArr[g].startsWith("00")){
												splitArr[g] = splitArr[g].replaceAll("00", "0");
											}
											if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
												splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
											}
											buffer.append(splitArr[g]+":");
										}
										listIpv6Addrss = buffer.substring(0, buffer.length()-1);
										strSubnetId = buffer.toString();
										if(strSubnetId.indexOf("::")==-1){
											temp = strSubnetId.replaceAll("(:0){4,6}:", "::");
											String temp2 = null;
											String temp3= null;
											if(temp.equals(strSubnetId)){
												temp3 = strSubnetId.replaceAll("(:0){3}:", "::");
												if(temp3.equals(strSubnetId)){
													temp2 = strSubnetId.replaceAll("(:0){2}:", "::");
													if(temp2.lastIndexOf("::")==temp2.indexOf("::")){
														strSubnetId = temp2;
													}
													else{
														int lastIndex =  temp2.lastIndexOf("::");
														strSubnetId = temp2.substring(0, lastIndex).replaceAll("::", ":0:0:")+temp2.substring(lastIndex+1, temp2.length());
													}
												}
												else{
													if(temp3.lastIndexOf("::")==temp3.indexOf("::")){
														strSubnetId = temp3;
													}
													else{
														int lastIndex = temp3.lastIndexOf("::");
														strSubnetId = temp3.substring(0, lastIndex-1).replaceAll("::", ":0:0:0:")+temp3.substring(lastIndex, temp3.length());
													}
												}
											}else{
												strSubnetId = temp;
											}
											if(strSubnetId.endsWith("::")){
												//No character needs to be replaced at the end
											}
											else{
												strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
											}
										}
										else{
											strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
										}
										
										if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
											if(blBothway)
												return(RipRoute(udRoute.getMudOutgoing(),sourceIpv6,false,mstrDestIpv6));
											else
												return false;
										}
									}
								}
							}
							else{
								// As with connected routes, a down outgoing interface still has
								// its own addresses compared, once for each up/up connected
								// device.
								ArrayList<InterfaceVO> udAllConnected=Validate.getAllConnectedDevices(udRoute.getMudOutgoing(), this.topology);
								for(int y=0;udAllConnected!=null && y<udAllConnected.size();y++){
									InterfaceVO udConnected = udAllConnected.get(y);
									if(udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up")){
										com.melvitro.vo.Router udRouteRouter=(com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
										com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter,this.topology);
										if(udRoute.getMudOutgoing().getIpv6Info()!= null){
											ArrayList<IPV6AddressVO> ipv6List=udRoute.getMudOutgoing().getIpv6Info().getIpv6AddressList();
											for(int x=0;ipv6List!=null && x<ipv6List.size();x++){
												String listIpv6Addrss = ipv6List.get(x).getIpv6Address();
												splitArr = listIpv6Addrss.split(":");
												buffer = new StringBuffer();
												for(int g=0;g<splitArr.length;g++){
													splitArr[g] = splitArr[g].replaceAll("0000", "0");
													if(splitArr[g].startsWith("000")){
														splitArr[g] = splitArr[g].replaceAll("000", "0");
													}
													if(splitArr[g].startsWith("00")){
														splitArr[g] = splitArr[g].replaceAll("00", "0");
													}
													if(splitArr[g].startsWith("0") && splitArr[g].length()>1){
														splitArr[g] = splitArr[g].substring(1,splitArr[g].length());
													}
													buffer.append(splitArr[g]+":");
												}
												strSubnetId = buffer.toString();
												if(strSubnetId.indexOf("::")==-1){
													temp = strSubnetId.replaceAll("(:0){4,6}:", "::");
													String temp2 = null;
													String temp3= null;
													if(temp.equals(strSubnetId)){
														temp3 = strSubnetId.replaceAll("(:0){3}:", "::");
														if(temp3.equals(strSubnetId)){
															temp2 = strSubnetId.replaceAll("(:0){2}:", "::");
															if(temp2.lastIndexOf("::")==temp2.indexOf("::")){
																strSubnetId = temp2;
															}
															else{
																int lastIndex =  temp2.lastIndexOf("::");
																strSubnetId = temp2.substring(0, lastIndex).replaceAll("::", ":0:0:")+temp2.substring(lastIndex+1, temp2.length());
															}
														}
														else{
															if(temp3.lastIndexOf("::")==temp3.indexOf("::")){
																strSubnetId = temp3;
															}
															else{
																int lastIndex = temp3.lastIndexOf("::");
																strSubnetId = temp3.substring(0, lastIndex-1).replaceAll("::", ":0:0:0:")+temp3.substring(lastIndex, temp3.length());
															}
														}
													}else{
														strSubnetId = temp;
													}
													if(strSubnetId.endsWith("::")){
														//No character needs to be replaced at the end
													}
													else{
														strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
													}
												}
												else{
													strSubnetId=strSubnetId.substring(0,strSubnetId.length()-1);
												}
												
												if(Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(mstrDestIpv6))){
													if(blBothway)
														return(RipRoute(udRoute.getMudOutgoing(),sourceIpv6,false,mstrDestIpv6));
													else
														return false;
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
		// Reached only when no connected or local route led to an address equal to the
		// destination.
		return true;
	}
	
}
