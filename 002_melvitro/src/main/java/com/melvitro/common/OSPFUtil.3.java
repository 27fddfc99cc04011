package com.melvitro.common;

import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds the text of the OSPF interface display for one router. It keeps no state of its own
 * between calls, and all output goes to the buffer passed in.
 */
public class OSPFUtil implements Serializable
{

/**
 * This method will fetch the ospf processes of the router and
 * will fetch the ospf and neighbor details for the particular
 * interface present in the command, appending the formed
 * output to the given buffer.
 *
 * @param activActiveRouter router whose ospf processes are read
 * @param ausdActiveInterface interface named in the command
 * @param mstrShowNeigbor buffer the output is appended to
 * @param substr3 command tokens
 */
public void showOspfSubIntSelected(Router activActiveRouter, InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, String[] substr3)
{
	Map processMap = activActiveRouter.getMpdOspfMap();
	Set apdOspfAreaKeys = processMap.keySet();
	Object[] processKeys = apdOspfAreaKeys.toArray();
	InterfaceVO ausdConnectedInterface = null;
	OspfVO ausdOspfVO = null;
	String astrState = null;
	int  nbrCount = 0;
	String commandAreaId="";
	int seriaNbrCount = 0;
	Map areaMap=null;
	String areaId=null;
	OspfAdjacentTable ausdOspfAdjacentTable = null;
	ArrayList ausdActiveList = null;
	InterfaceVO ausdOutgoingInterface = null;
	ArrayList areaList = null;
	Iterator networkTableItr = null;
	Iterator areaItr=null;
	String networkId="";
	areaId = null;
	boolean isNebr = false;
	// ipv6 commands carry extra tokens: move the interface name and number to positions 5 and 6
	if(processKeys[0].toString().contains("_ipv6")&&substr3.length==8) {
		substr3[5] = substr3[6];
		substr3[6] = substr3[7];
	}

	// A nine-token IPv6 command carries an area id at token 5. It is kept in commandAreaId, and
	// tokens 7 and 8 become the interface name and number at 5 and 6.
	if(processKeys[0].toString().contains("_ipv6")&&substr3.length==9)
	{

		commandAreaId = substr3[5];
		substr3[5] = substr3[7];
		substr3[6] = substr3[8];

	}
	for(int i = 0; i<processKeys.length; i++)
	{
		// A process is used only when its address family matches token 2: a key with "_ipv6" for
		// "Ipv6", any other key for "Ip". Processes of the other family are walked but print
		// nothing.
		Boolean isIpv6 = (processKeys[i].toString().contains("_ipv6") && substr3[2].equalsIgnoreCase("Ipv6"));
		Boolean isIp = (!processKeys[i].toString().contains("_ipv6") && substr3[2].equalsIgnoreCase("Ip"));
		// Each process maps to a list of area maps. Each area map is keyed by area id, and its
		// values are OspfVO objects.
		areaList = (ArrayList)processMap.get(processKeys[i]);
		for(int k=0; k<areaList.size(); k++)
		{
			if(isIpv6 || isIp)
			{
				areaMap=(HashMap)areaList.get(k);
				areaItr=(Iterator)areaMap.keySet().iterator();
				InterfaceVO tempOutgoingIntVO = null;
				InterfaceVO tempConnectedVO = null;
				Boolean isInOspfNetworkTable = false;
				while(areaItr.hasNext())
				{
					isInOspfNetworkTable = false;
					areaId = areaItr.next().toString();
					// With an area id from the command, every pass of the area loop is forced onto
					// that area. If any area map of any process lacks it, the whole method
					// returns, and output already appended for earlier processes stays in the
					// buffer.
					if(!commandAreaId.equals(""))
					{
						if(areaMap.containsKey(commandAreaId))
							areaId = commandAreaId;
						else
							return;
					}
					ausdOspfVO = (OspfVO)areaMap.get(areaId);
					ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
					nbrCount = ausdActiveList.size();
					networkTableItr = ausdOspfVO.getMpdOspfNetworkTable().keySet().iterator();
					String networkTableKey ="";
					String networkTableId ="";
					networkId = "";
					if(isIpv6)  {
						// For IPv6 the network id is computed once from the interface. For IPv4 it
						// is recomputed per table entry, because each entry carries its own mask.
						networkId = getIpv6NetworkId(ausdActiveInterface);
					}
					while(networkTableItr.hasNext())
					{
						networkTableKey = networkTableItr.next().toString();
						networkTableId = ausdOspfVO.getMpdOspfNetworkTable().get(networkTableKey).toString();

						if(!isIpv6)
						{
							if(ausdActiveInterface.getMstrNetworkId() != null)
								networkId = Validate.getSubNetwork(ausdActiveInterface.getIp(),networkTableId.substring(networkTableId.indexOf("*")+1));
						}

						if(networkId != "" && networkId.equals(networkTableId))
						{
							// For IPv6, a matching network id is not enough. The table key must
							// also contain the interface key.
							if(isIpv6)
							{
								if(networkTableKey.contains(ausdActiveInterface.getMStrKey()))
								{
									isInOspfNetworkTable = true;
									break;
								}
							}
							else
							{
								isInOspfNetworkTable = true;
								break;
							}
						}
					}

					// Sub-interfaces, whose keys contain a dot, count as covered by the network
					// table whatever the table holds.
					if(ausdActiveInterface.getMStrKey().contains("."))
						isInOspfNetworkTable = true;

					tempOutgoingIntVO = null;
					tempConnectedVO = null;
					if((ausdActiveList.size() > 0) && (isInOspfNetworkTable))
					{
						// isNebr is reset only here. When the adjacency list of an area is empty,
						// it keeps the value from the previous area pass, which decides whether
						// the zero-neighbor block below runs.
						isNebr = false;
						for(int j = 0; j<ausdActiveList.size(); j++)
						{
							ausdOspfAdjacentTable = (OspfAdjacentTable)ausdActiveList.get(j);
							ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface();
							ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();

							// This is a reference comparison. The adjacency must hold the very
							// InterfaceVO object passed in, not an equal copy.
							if((ausdActiveInterface == ausdOutgoingInterface))
							{
								isNebr = true;
								String interfaceType=null;

								// The interface, or the parent of a sub-interface, must be of type
								// 'g', and token 6 must equal the key without its first character.
								// For example, a key of g0/1 is matched by token 0/1.
								if((ausdActiveInterface.getType()=='g' || (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='g')) && substr3[5].equalsIgnoreCase("GigabitEthernet") && (substr3[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1)))){

									// tempOutgoingIntVO is cleared for each area. Several
									// adjacencies on the same outgoing interface print the
									// interface header once, followed by one "Adjacent with
									// neighbor" line each.
									if(tempOutgoingIntVO == null || (tempOutgoingIntVO!=ausdOutgoingInterface)) {
										interfaceType = "GigabitEthernet"+ausdActiveInterface.getMStrKey().substring(1);
										mstrShowNeigbor.append(interfaceType+" is"+ " "+ausdActiveInterface.getStatus()+","+ " line protocol is "+ausdActiveInterface.getProtocolStatus()+"\n");
										if(isIpv6) {
											mstrShowNeigbor.append("  Link Local Address "+ausdActiveInterface.getIpv6Info().getLinkLocalAddress()+", Interface Id "+ausdActiveInterface.getInterfaceId()+"\n");
											// The process id shown is the key with its "_ipv6"
											// suffix removed. For example, "10_ipv6" prints as 10.
											mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type "+"BROADCAST"+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
										} else if (isIp) {
											String netType=ausdActiveInterface.getFrameRelayOspfLinkType();
											// An empty frame-relay OSPF link type defaults to
											// BROADCAST. Uppercasing uses Locale.ENGLISH so the
											// text does not depend on the default locale.
											netType=ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"BROADCAST":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
											mstrShowNeigbor.append("  Internet Address "+ausdActiveInterface.getIp()+ "/"+Validate.ipPrefix(ausdActiveInterface.getSubnet())+","+" Area "+areaId+"\n");

											mstrShowNeigbor.append("  Process ID "+ausdOspfVO.getMstrProcessId()+", Router ID "+ausdOspfVO.getMstrRouterId()+","+" Network Type "+netType+","+ausdActiveInterface.getFrameRelayOspfLinkType()+ "," +" Cost: "+ausdActiveInterface.getMstrInterfaceCost()+"\n");
										}

										// A priority of "0" forces DROTHER, which the next check
										// shortens to DROTH. Because the DRO test comes first, a
										// priority-0 interface shows DROTH even when its status is
										// not "up".
										astrState = ausdActiveInterface.getOspfnetwrkpriority().equals("0")?"DROTHER":ausdActiveInterface.getMstrState();

										if(astrState!= null && astrState.indexOf("DRO")!=-1)
											astrState = "DROTH";
										else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
											astrState = "DOWN";
										else if(astrState == null)
											astrState = "";

										mstrShowNeigbor.append("  Transmit Delay is 1 sec, State "+astrState+", Priority "+ausdActiveInterface.getOspfnetwrkpriority()+ "\n");

										InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activActiveRouter, ausdActiveInterface);

										if(stateInterfaceVO!=null) {
											if(isIpv6) {
												mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
											} else if (isIp) {
												mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+ " \n");
											}
										}
										else
											mstrShowNeigbor.append("  No designated router on this network \n");

										stateInterfaceVO = this.getBDRInterfaceVo(activActiveRouter, ausdActiveInterface);

										if(stateInterfaceVO!=null) {
											if(isIpv6) {
												mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
											} else if (isIp){
												mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
											}
										}
										else
											mstrShowNeigbor.append("  No backup designated router on this network \n");

										if(isIpv6) {
											mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnIpv6OspfHelloInterval()+", Dead "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
										} else if (isIp) {
											// IPv4 always prints Wait 40. IPv6 prints its dead
											// interval as the wait time.
											mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnOspfHelloInterval()+", Dead "+ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
										}

										if((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))
											mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
										else
										{
											if(isIpv6)
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
											else
											{
												mstrShowNeigbor.append("    oob-resync timeout 40 \n");
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueTime()+"\n");
											}
										}

										mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");

										// These flood-queue lines are fixed text and do not depend
										// on interface state.
										mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
										mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
										mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
										mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
										// Neighbor Count is every adjacency in the area, not only
										// those on this interface.
										mstrShowNeigbor.append("  Neighbor Count is "+ausdActiveList.size()+","+" Adjacent neighbor count is "+this.countNbrAdjecny(ausdActiveList)+"\n");
										tempOutgoingIntVO = ausdOutgoingInterface;
									}

									// The neighbor is labelled by the state of its own connected
									// interface. The router id comes from the neighbor router's
									// map, keyed by that interface's process id.
									if(ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DR"))
									{
										mstrShowNeigbor.append("    Adjacent with neighbor "+((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId())+ "  (Designated Router)\n");
									}
									else if(ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("BDR"))
									{
										mstrShowNeigbor.append("    Adjacent with neighbor "+((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId())+ "  (Backup Designated Router)\n");
									}
									else
										mstrShowNeigbor.append("    Adjacent with neighbor "+((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId())+"\n");

									// The suppress-hello and authentication trailer is written
									// only when the last entry of the adjacency list is reached in
									// this branch, that is when the last adjacency leaves through
									// this interface.
									if(ausdActiveList.size() == j+1)
									{
										mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
										// The literal text "null" means no authentication is
										// configured, an empty string means simple password, and
										// "message-digest" selects digest. Any other value prints
										// no authentication line.
										if(!ausdActiveInterface.getOspfAuthentication().equals("null"))
										{
											if(ausdActiveInterface.getOspfAuthentication().equals(""))
											{
												mstrShowNeigbor.append("\n"+"  Simple password authentication enabled"+"\n");
											}
											else if(ausdActiveInterface.getOspfAuthentication().equals("message-digest"))
											{
												mstrShowNeigbor.append("\n"+"  Message digest authentication enabled"+"\n");
												if(ausdActiveInterface.getOspfMssDgstKyTbl().size()!=0)
												{
													// Key ids are Strings, so min is lexicographic. For
													// the keys "2" and "10", "10" is reported as
													// youngest.
													String smallestKey=Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
													mstrShowNeigbor.append("     Youngest key id is "+smallestKey);
												}
												else
													mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
										mstrShowNeigbor.append("\n");
									}
								}
								else if((ausdActiveInterface.getType()=='s'||(ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='s'))&& substr3[5].equalsIgnoreCase("Serial") && substr3[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))){

									if(tempOutgoingIntVO == null || (tempOutgoingIntVO!=ausdOutgoingInterface))
									{
										seriaNbrCount ++;
										interfaceType = "Serial"+ausdActiveInterface.getMStrKey().substring(1);
										mstrShowNeigbor.append(interfaceType+" is"+ " "+ausdActiveInterface.getStatus()+","+ " line protocol is "+ausdActiveInterface.getProtocolStatus()+"\n");
										if(isIpv6) {
											mstrShowNeigbor.append("  Link Local Address "+ausdActiveInterface.getIpv6Info().getLinkLocalAddress()+", Interface Id "+ausdActiveInterface.getInterfaceId()+"\n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Internet Address "+ausdActiveInterface.getIp()+ "/"+Validate.ipPrefix(ausdActiveInterface.getSubnet())+","+" Area "+areaId+"\n");
										}

										InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activActiveRouter, ausdActiveInterface);

										// Only multipoint frame relay prints DR and BDR lines,
										// with NON BROADCAST as the default type. Every other
										// serial link is POINT_TO_POINT and has no DR election
										// lines. IPv6 always prints the literal type, not the
										// configured one.
										if(ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType()!=null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))
										{
											String netType=ausdActiveInterface.getFrameRelayOspfLinkType();
											netType=ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"NON BROADCAST":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

											if(isIpv6) {
												mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type "+"NON BROADCAST"+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
											} else if (isIp){
												mstrShowNeigbor.append("  Process ID "+ausdOspfVO.getMstrProcessId()+", Router ID "+ausdOspfVO.getMstrRouterId()+","+" Network Type "+netType+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCost()+"\n");
											}

											mstrShowNeigbor.append("  Transmit Delay is 1 sec, State "+ausdActiveInterface.getMstrState()+", Priority "+ausdActiveInterface.getOspfnetwrkpriority()+ "\n");

											if(stateInterfaceVO!=null){
												if(isIpv6) {
													mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
												}
											} else
												mstrShowNeigbor.append("  No designated router on this network \n");
											stateInterfaceVO = this.getBDRInterfaceVo(activActiveRouter, ausdActiveInterface);

											if(stateInterfaceVO!=null) {
												if(isIpv6) {
													mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
												}
											}
											else
												mstrShowNeigbor.append("  No backup designated router on this network \n");
										}
										else
										{
											String netType=ausdActiveInterface.getFrameRelayOspfLinkType();
											netType=ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"POINT_TO_POINT":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

											if(isIpv6) {
												mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type "+"POINT_TO_POINT"+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
											} else if (isIp) {
												mstrShowNeigbor.append("  Process ID "+ausdOspfVO.getMstrProcessId()+", Router ID "+ausdOspfVO.getMstrRouterId()+","+" Network Type "+netType+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCost()+"\n");
											}

											mstrShowNeigbor.append("  Transmit Delay is 1 sec, State POINT_TO_POINT,\n");
										}

										if(isIpv6) {
											mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnIpv6OspfHelloInterval()+", Dead "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnOspfHelloInterval()+", Dead "+ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");
										}

										if((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))
											mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
										else
										{
											if(isIpv6)
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
											else
											{
												mstrShowNeigbor.append("    oob-resync timeout 40 \n");
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueTime()+"\n");
											}
										}
										mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");

										mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
										mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
										mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
										mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
										// Serial output always reports one neighbor and one
										// adjacency, whatever the list holds.
										mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
										tempOutgoingIntVO = ausdOutgoingInterface;
									}
									// Unlike the GigabitEthernet branch, the neighbor's router id
									// is looked up by this router's process key. For IPv6 that key
									// still carries the "_ipv6" suffix.
									mstrShowNeigbor.append("    Adjacent with neighbor "+((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i])+"\n");
									// On serial links the trailer follows every adjacency line,
									// not only the last one.
									mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
									if(!ausdActiveInterface.getOspfAuthentication().equals("null"))
									{
										if(ausdActiveInterface.getOspfAuthentication().equals(""))
										{
											mstrShowNeigbor.append("\n"+"  Simple password authentication enabled");
										}
										else if(ausdActiveInterface.getOspfAuthentication().equals("message-digest"))
										{
											mstrShowNeigbor.append("\n"+"  Message digest authentication enabled"+"\n");
											if(ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0)
											{
												String smallestKey=Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
												mstrShowNeigbor.append("     Youngest key id is "+smallestKey);
											}
											else
												mstrShowNeigbor.append("     No key configured , using default key id  0");
										}
									}
									mstrShowNeigbor.append("\n");
								}
							}
						}
					}

					// An interface inside the OSPF network but with no adjacency on it gets the
					// zero-neighbor form of the output.
					if((!isNebr) && (isInOspfNetworkTable))
					{
						boolean interfaceExist = false;

						// Token 6 equal to the key without its first character selects the
						// interface itself. Otherwise a dotted token selects a sub-interface by
						// the part after the dot.
						if(substr3[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))){
							// The interface is shown only in the area it is assigned to, so other
							// areas of the same process print nothing for it.
							if(ausdActiveInterface.getMstrAreaId()!=null && ausdActiveInterface.getMstrAreaId().equals(areaId)) {

								if((ausdActiveInterface.getType()=='g'|| (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='g')) && substr3[5].equalsIgnoreCase("GigabitEthernet") && (substr3[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1)))) {
									String drOrBdr = null;

									// drOrBdr takes the OSPF state first, then "DOWN" for an
									// administratively down interface, then the raw status. Only
									// "DOWN" suppresses the hello block and trailer below.
									if(ausdActiveInterface.getMstrState()!=null)
										drOrBdr = ausdActiveInterface.getMstrState();
									else if(ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down"))
										drOrBdr = "DOWN";
									else if(ausdActiveInterface.getStatus()!=null)
										drOrBdr = ausdActiveInterface.getStatus();

									String interfaceType = "GigabitEthernet";
									interfaceType = interfaceType+ausdActiveInterface.getMStrKey().substring(1);
									mstrShowNeigbor.append(interfaceType+" is"+ " "+ausdActiveInterface.getStatus()+","+ " line protocol is "+ausdActiveInterface.getProtocolStatus()+"\n");
									if(isIpv6) {
										mstrShowNeigbor.append("  Link Local Address "+ausdActiveInterface.getIpv6Info().getLinkLocalAddress()+", Interface Id "+ausdActiveInterface.getInterfaceId()+"\n");
										mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type "+"BROADCAST"+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
									} else {

										mstrShowNeigbor.append("  Internet Address "+ausdActiveInterface.getIp()+"/"+Validate.ipPrefix(ausdActiveInterface.getSubnet())+","+" Area "+areaId+"\n");
										mstrShowNeigbor.append("  Process ID "+ausdOspfVO.getMstrProcessId()+", Router ID "+ausdOspfVO.getMstrRouterId()+","+" Network Type "+"BROADCAST,"+" Cost: "+ausdActiveInterface.getMstrInterfaceCost()+"\n");
									}

									astrState = ausdActiveInterface.getOspfnetwrkpriority().equals("0")?"DROTHER":ausdActiveInterface.getMstrState();

									if(astrState!= null && astrState.indexOf("DRO")!=-1)
										astrState = "DROTH";
									else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
										astrState = "DOWN";
									else if(astrState == null)
										astrState = "";

									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State "+astrState+", Priority "+ausdActiveInterface.getOspfnetwrkpriority()+ "\n");

									InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activActiveRouter, ausdActiveInterface);

									if(stateInterfaceVO!=null) {
										if(isIpv6) {
											mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
										} else
											mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
									}
									else
										mstrShowNeigbor.append("  No designated router on this network \n");

									stateInterfaceVO = this.getBDRInterfaceVo(activActiveRouter, ausdActiveInterface);

									if(stateInterfaceVO!=null) {
										if(isIpv6) {
											mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
										}
										else
											mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
									}
									else
										mstrShowNeigbor.append("  No backup designated router on this network \n");

									if(isIpv6) {
										mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnIpv6OspfHelloInterval()+", Dead "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
									}
									else
										mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnOspfHelloInterval()+", Dead "+ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");

									// A DOWN interface stops after the timer line, with no hello,
									// flood, neighbor or authentication lines.
									if(!drOrBdr.equalsIgnoreCase("DOWN"))
									{
										if((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))
											mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
										else
										{
											if(isIpv6)
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
											else
											{
												mstrShowNeigbor.append("    oob-resync timeout 40 \n");
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueTime()+"\n");
											}
										}

										mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
										mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
										mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
										mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
										mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
										mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0\n");

										mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");

										if(!ausdActiveInterface.getOspfAuthentication().equals("null"))
										{
											if(ausdActiveInterface.getOspfAuthentication().equals(""))
											{
												mstrShowNeigbor.append("\n"+"  Simple password authentication enabled");
											}
											else if(ausdActiveInterface.getOspfAuthentication().equals("message-digest"))
											{
												mstrShowNeigbor.append("\n"+"  Message digest authentication enabled"+"\n");
												if(ausdActiveInterface.getOspfMssDgstKyTbl().size()!=0)
												{
													String smallestKey=Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
													mstrShowNeigbor.append("     Youngest key id is "+smallestKey);
												}
												else
													mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
										mstrShowNeigbor.append("\n");
									}
								}
								else if((ausdActiveInterface.getType()=='s'|| (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='s'))&& substr3[5].equalsIgnoreCase("Serial") && substr3[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))){

									String networkType="";
									String mstrState="";
									// Order matters here. A null OSPF state is tested before
									// administrative shutdown, so a shut interface with no state
									// shows its network type as the state, not DOWN. Multipoint is
									// tested only when a state exists.
									if(ausdActiveInterface.getMstrState()==null)
									{
										if(isIp) {
											// For IPv4 the configured frame-relay OSPF link type
											// wins, with POINT_TO_POINT when it is empty. IPv6
											// always uses POINT_TO_POINT.
											networkType=ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"POINT_TO_POINT":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
											mstrState=networkType;
										} else {
											mstrState="POINT_TO_POINT";
											networkType="POINT_TO_POINT";
										}
									}
									else if(ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down"))
									{
										mstrState="DOWN";
										if(isIp) {
											networkType=ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"POINT_TO_POINT":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
										} else
											networkType="POINT_TO_POINT";
									}
									else if(ausdActiveInterface.getFrameRelayLinkType()!=null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")){
										mstrState=ausdActiveInterface.getMstrState();
										if(isIp) {
											// A multipoint link keeps its OSPF state as the
											// displayed state, and its type defaults to NON
											// BROADCAST.
											networkType=ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"NON BROADCAST":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
										} else
											networkType= "NON BROADCAST";
									}
									else if(isIp) {
										networkType=ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"POINT_TO_POINT":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
										mstrState = networkType;
									} else {
										mstrState="POINT_TO_POINT";
										networkType="POINT_TO_POINT";
									}

									String interfaceType = "Serial";
									interfaceType = interfaceType+ausdActiveInterface.getMStrKey().substring(1);
									mstrShowNeigbor.append(interfaceType+" is"+ " "+ausdActiveInterface.getStatus()+","+ " line protocol is "+ausdActiveInterface.getProtocolStatus()+"\n");

									if(isIpv6) {
										mstrShowNeigbor.append("  Link Local Address "+ausdActiveInterface.getIpv6Info().getLinkLocalAddress()+", Interface Id "+ausdActiveInterface.getInterfaceId()+"\n");
										mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type "+networkType+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
									} else {
										mstrShowNeigbor.append("  Internet Address "+ausdActiveInterface.getIp()+"/"+Validate.ipPrefix(ausdActiveInterface.getSubnet())+","+" Area "+areaId+"\n");
										mstrShowNeigbor.append("  Process ID "+ausdOspfVO.getMstrProcessId()+", Router ID "+ausdOspfVO.getMstrRouterId()+","+" Network Type "+networkType+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCost()+"\n");
									}
									InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activActiveRouter, ausdActiveInterface);

									astrState=mstrState;

									// Any status other than "up" prints State DOWN. mstrState,
									// which gates the hello and trailer lines further down, is
									// "DOWN" only for "administratively down". An interface that
									// is merely down therefore still gets the hello block.
									if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
										astrState = "DOWN";
									else if(astrState == null)
										astrState = "";

									if(ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType()!=null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))
									{
										mstrShowNeigbor.append("  Transmit Delay is 1 sec, State "+astrState+", Priority "+ausdActiveInterface.getOspfnetwrkpriority()+ "\n");
										if(stateInterfaceVO!=null){
											if(isIpv6) {
												mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
											} else
												mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
										} else
											mstrShowNeigbor.append("  No designated router on this network \n");
										stateInterfaceVO = this.getBDRInterfaceVo(activActiveRouter, ausdActiveInterface);

										if(stateInterfaceVO!=null) {
											if(isIpv6) {
												mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
											} else
												mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
										}
										else
											mstrShowNeigbor.append("  No backup designated router on this network \n");
									}
									else
									{
										// Non-multipoint serial links print no priority and no DR
										// or BDR lines.
										mstrShowNeigbor.append("  Transmit Delay is 1 sec, State "+astrState+"\n");
									}

									if(isIpv6) {
										mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnIpv6OspfHelloInterval()+", Dead "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
									} else
										mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnOspfHelloInterval()+", Dead "+ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");

									if(!mstrState.equalsIgnoreCase("DOWN"))
									{
										if((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))
											mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
										else
										{
											if(isIpv6)
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
											else
											{
												mstrShowNeigbor.append("    oob-resync timeout 40 \n");
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueTime()+"\n");
											}
										}

										mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
										mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
										mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
										mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
										mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
										mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0\n");
										mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
										if(!ausdActiveInterface.getOspfAuthentication().equals("null"))
										{
											if(ausdActiveInterface.getOspfAuthentication().equals(""))
											{
												mstrShowNeigbor.append("\n"+"  Simple password authentication enabled");
											}
											else if(ausdActiveInterface.getOspfAuthentication().equals("message-digest"))
											{
												mstrShowNeigbor.append("\n"+"  Message digest authentication enabled"+"\n");
												if(ausdActiveInterface.getOspfMssDgstKyTbl().size()!= 0)
												{
													String smallestKey=Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
													mstrShowNeigbor.append("     Youngest key id is "+smallestKey);
												}
												else
													mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
										mstrShowNeigbor.append("\n");
									}
								}
							}
						}
						else if((substr3[6].indexOf(".")!=-1)&&(ausdActiveInterface.getSubInfMap().containsKey(substr3[6].substring(substr3[6].indexOf(".")+1))))
						{
							// switch to the sub-interface named after the dot in the command
							ausdActiveInterface = (InterfaceVO)ausdActiveInterface.getSubInfMap().get(substr3[6].substring(substr3[6].indexOf(".")+1));

							if(ausdActiveInterface.getMstrAreaId()!=null && ausdActiveInterface.getMstrAreaId().equals(areaId))
							{
								// The sub-interface is matched against the full token 6, dot
								// included, so its key without the first character must carry the
								// dotted number.
								if((ausdActiveInterface.getType()=='g'|| (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='g')) && substr3[5].equalsIgnoreCase("GigabitEthernet") && substr3[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))) {

									String drOrBdr = null;

									if(ausdActiveInterface.getMstrState()!=null)
										drOrBdr = ausdActiveInterface.getMstrState();
									else if(ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down"))
										drOrBdr = "DOWN";

									String interfaceType = "GigabitEthernet";
									interfaceType = interfaceType+ausdActiveInterface.getMStrKey().substring(1);
									mstrShowNeigbor.append(interfaceType+" is"+ " "+ausdActiveInterface.getStatus()+","+ " line protocol is "+ausdActiveInterface.getProtocolStatus()+"\n");

									if(isIpv6) {
										mstrShowNeigbor.append("  Link Local Address "+ausdActiveInterface.getIpv6Info().getLinkLocalAddress()+", Interface Id "+ausdActiveInterface.getInterfaceId()+"\n");
										mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type "+"BROADCAST"+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
									} else {
										mstrShowNeigbor.append("  Internet Address "+ausdActiveInterface.getIp()+"/"+Validate.ipPrefix(ausdActiveInterface.getSubnet())+","+" Area "+areaId+"\n");

										mstrShowNeigbor.append("  Process ID "+ausdOspfVO.getMstrProcessId()+", Router ID "+ausdOspfVO.getMstrRouterId()+","+" Network Type "+"BROADCAST"+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCost()+"\n");
									}

									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State "+ausdActiveInterface.getMstrState()+", Priority "+ausdActiveInterface.getOspfnetwrkpriority()+ "\n");

									InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activActiveRouter, ausdActiveInterface);

									if(stateInterfaceVO!=null) {
										if(isIpv6) {
											mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
										}
										else
											mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
									}
									else
										mstrShowNeigbor.append("  No designated router on this network\n");

									stateInterfaceVO = this.getBDRInterfaceVo(activActiveRouter, ausdActiveInterface);

									if(stateInterfaceVO!=null) {
										if(isIpv6) {
											mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
										}
										else
											mstrShowNeigbor.append("  Backup Designated router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
									}
									else
										mstrShowNeigbor.append("  No backup designated router on this network\n");
									if(isIpv6) {
										mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnIpv6OspfHelloInterval()+", Dead "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Wait "+ausdActiveInterface.getMnIpv6OspfDeadInterval()+", Retransmit 5 \n");
									}
									else
										mstrShowNeigbor.append("  Timer intervals configured, Hello "+ausdActiveInterface.getMnOspfHelloInterval()+", Dead "+ausdActiveInterface.getMnOspfDeadInterval()+", Wait 40, Retransmit 5 \n");

									if(!drOrBdr.equalsIgnoreCase("DOWN"))
									{
										if((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive()))
											mstrShowNeigbor.append("    No Hellos (Passive interface) \n");
										else
										{
											if(isIpv6)
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueIpv6Time()+"\n");
											else {
												mstrShowNeigbor.append("    oob-resync timeout 40 \n");
												mstrShowNeigbor.append("    Hello due in 00:00:"+ausdActiveInterface.getDueTime()+"\n");
											}
										}
										mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
										mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
										mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
										mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
										mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
										mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0\n");

										mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
										if(!ausdActiveInterface.getOspfAuthentication().equals("null"))
										{
											if(ausdActiveInterface.getOspfAuthentication().equals(""))
											{
												mstrShowNeigbor.append("\n"+"  Simple password authentication enabled");
											}
											else if(ausdActiveInterface.getOspfAuthentication().equals("message-digest"))
											{
												mstrShowNeigbor.append("\n"+"  Message digest authentication enabled"+"\n");
												if(ausdActiveInterface.getOspfMssDgstKyTbl().size()!=0)
												{
													String smallestKey=Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
													mstrShowNeigbor.append("     Youngest key id is "+smallestKey);
												}
												else
													mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
										mstrShowNeigbor.append("\n");
									}
								}
							}
						}
						interfaceExist = true;
					}
					// After the area named in the command has been printed once, the loop stops.
					// Without this, every remaining key of the map would print that same area
					// again.
					if(areaMap.containsKey(commandAreaId))
						break;
				}
			}
		}
	}
}

}
