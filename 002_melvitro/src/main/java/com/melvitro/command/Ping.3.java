package com.melvitro.command;
import com.melvitro.common.PingUtil;
import com.melvitro.common.ResetAgeState;
import com.melvitro.common.Validate;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.IPV6Info;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;

/**
 * The Class Ping of ping command.
 */
public class Ping extends AncestorCommand implements Serializable
{

	/**
	 * When false, the closing output blocks print nothing. Branches that print their own result
	 * clear it.
	 */
	private boolean showflag = true;
	private String topingip = "";
	private String strSourceIp = "";
	private String mstrProtocol = "icmp";
	/**
	 * udReturnTrace is the path checked against the ACLs in the return direction.
	 */
	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
	boolean blGettingReturnPath = false;
	public boolean isReachable = false;
	/**
	 * arrlst holds the forward path and is not cleared in this method.
	 */
	ArrayList<InterfaceVO> arrlst = new ArrayList<InterfaceVO>();
	ArrayList<InterfaceVO> blockedInterface = new ArrayList<InterfaceVO>();
	public int srPingCounter = 0;
	/**
	 * Stays true unless the target is neither in the routing map nor has a known prefix length. It
	 * selects between the echo output and "No valid route".
	 */
	private boolean isInRoutingTable = true;
	boolean classCheck = false;

	/**
	 * Compared, ignoring case, with each port's full local interface name when the typed output
	 * interface is resolved.
	 */
	private StringBuffer linkLocalInterface = new StringBuffer();
	// Egress/Ingress filtering through ACLs
	public Set<Boolean> isACLSet = new HashSet<Boolean>();

	/**
	 * Method to check valid source and destination Ipv6 address.
	 */

	private void validateIpv6()
	{
		// IPv6 ping runs in two parts: a PC path that prints four 32-byte replies, and a router or
		// switch path that prints five 100-byte echoes. Both paths run the result through the ACL
		// checks in each direction before printing.
		boolean flag = false;

		if (mudActiveDevice instanceof Pc)
		{
			// "ping ipv6 <address>" is rewritten in place so that index 2 holds the address; every
			// later read of getCommand()[2] relies on this. Index 3 must exist or the copy throws.
			if (mudActiveDevice.getCommand()[2].equals("ipv6"))
			{
				mudActiveDevice.getCommand()[2] = mudActiveDevice.getCommand()[3];
			}

			// topingip is only filled when it is empty, so a target this instance already holds is
			// kept.
			if (topingip.isEmpty())
			{
				topingip = mudActiveDevice.getCommand()[2];
			}

			String[] command = mudActiveDevice.getCommand();
			boolean pingSuccess = true;
			if (Validate.isIpv6AddressInValidRange(command[2]))
			{
				InterfaceVO intrfcVO = ((Pc) mudActiveDevice).getPorts("00");
				Pc activePc = ((Pc) mudActiveDevice);
				int mask = 0;
				boolean checkConn = false;
				com.melvitro.vo.Router parentRouter = null;
				Switch parentSwitch = null;

				if (Validate.isIpv6AddressInValidRange(command[2]))
				{
					InterfaceVO pcIntf = ((Pc) mudActiveDevice).getPorts("00");
					if (pcIntf.getConnectedInterface().getParentDevice() instanceof Switch)
					{
						parentSwitch = (Switch) pcIntf.getConnectedInterface().getParentDevice();
						Iterator<String> swPortItr = parentSwitch.getPorts().keySet().iterator();
						while (swPortItr.hasNext())
						{
							String key = swPortItr.next();
							if (parentSwitch.getPorts(key).getConnectedInterface() != null && parentSwitch.getPorts(key).getConnectedInterface().getParentDevice() instanceof com.melvitro.vo.Router)
								parentRouter = (com.melvitro.vo.Router) parentSwitch.getPorts(key).getConnectedInterface().getParentDevice();
						}
					}
					if (parentRouter == null)
					{
						parentSwitch = Validate.getConnectedSwitch((Pc) mudActiveDevice);
					}
					else
					{
						parentRouter = Validate.getConnectedRouter((Pc) mudActiveDevice, topology);
					}
					// pingIpv6ForPc receives arrlst, which is checked against the ACLs afterwards
					// as the forward path.
					checkConn = pingIpv6ForPc(command[2], activePc, arrlst);
					// The first address on port "00" is the source. An empty address list makes
					// get(0) throw.
					String strSrcIp = ((IPV6AddressVO) intrfcVO.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Address();
					strSourceIp = strSrcIp;
					if (checkConn == true)
					{
						// blGettingReturnPath is set before the trace from the target back to this
						// PC's source address.
						blGettingReturnPath = true;
						InterfaceVO pcTargetIntf = isTargetAddressOfPcIntf(command[2]);
						InterfaceVO rtrTargetIntf = isTargetAddressOfRouterIntf(command[2]);
						// A router interface that owns the target takes precedence over a PC
						// interface that owns it.
						if (rtrTargetIntf != null)
						{
							mask = ((IPV6AddressVO) rtrTargetIntf.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
							isIpv6ReachableRouter((com.melvitro.vo.Router) rtrTargetIntf.getParentDevice(), strSourceIp, new ArrayList<InterfaceVO>(), topology);
						}
						else if (pcTargetIntf != null)
						{
							Pc sourcePc = (Pc) pcTargetIntf.getParentDevice();
							mask = ((IPV6AddressVO) pcTargetIntf.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask();
							pingIpv6ForPc(strSourceIp, sourcePc, new ArrayList<InterfaceVO>());
						}
					}
				}

				// Egress/Ingress filtering through ACLs
				boolean forwardPingSuccess = true;
				// The ACL helper takes IPV6Info objects, so source and target are wrapped as
				// one-address lists. On this path the mask is passed separately and stays 0 when
				// the target is neither a router interface nor a PC interface.
				IPV6Info localIpv6Info = new IPV6Info();
				IPV6AddressVO localIpAddress = new IPV6AddressVO();
				localIpAddress.setIpv6Address(strSourceIp);
				ArrayList<IPV6AddressVO> localIpv6AddressList = new ArrayList<IPV6AddressVO>();
				localIpv6AddressList.add(localIpAddress);
				localIpv6Info.setIpv6AddressList(localIpv6AddressList);

				IPV6Info topingIpv6Info = new IPV6Info();
				IPV6AddressVO topingIpv6Address = new IPV6AddressVO();
				topingIpv6Address.setIpv6Address(topingip);
				ArrayList<IPV6AddressVO> topingIpv6AddressList = new ArrayList<IPV6AddressVO>();
				topingIpv6AddressList.add(topingIpv6Address);
				topingIpv6Info.setIpv6AddressList(topingIpv6AddressList);

				forwardPingSuccess = PingUtil.blockIpv6PingThroughACL(arrlst, localIpv6Info, topingIpv6Info, mask, mstrProtocol, isACLSet, blockedInterface, topology);
				// isACLSet holds at most two values, true and false. If the element examined here
				// is true, the forward verdict stands. Otherwise the set is cleared and the return
				// leg, from the target back to the source, decides.
				if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[isACLSet.size() - 1])
				{

					pingSuccess = forwardPingSuccess;
				}
				else
				{
					boolean returnPingSuccess = true;
					// The set is cleared so the return leg starts empty.
					isACLSet.clear();
					returnPingSuccess = PingUtil.blockIpv6PingThroughACL(udReturnTrace, topingIpv6Info, localIpv6Info, ((IPV6AddressVO) intrfcVO.getIpv6Info().getIpv6AddressList().get(0)).getIpv6Mask(), mstrProtocol, isACLSet, blockedInterface, topology);
					pingSuccess = returnPingSuccess;
				}

				// isReachable is public and holds the outcome after both ACL checks.
				isReachable = pingSuccess;
				if (showflag)
				{
					if (!isInRoutingTable)
					{
						if (!checkConn)
						{
							mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
						}
					}
					else if (showflag == true)
					{
						if (checkConn == true && pingSuccess)
						{

							String destinationIPv6Add = mudActiveDevice.getCommand()[2];
							int destinationIpv6addMask = getPrefixLength(mudActiveDevice.getCommand()[2]).getIpv6Mask();
							Validate.getIpv6Subnet(destinationIPv6Add, destinationIpv6addMask);

							InterfaceVO intv = ((Pc) mudActiveDevice).getPorts("00");

							if (intv.getIpv6Info() != null)
							{
								ArrayList<IPV6AddressVO> pcIpv6AddList = intv.getIpv6Info().getIpv6AddressList();
								for (IPV6AddressVO item : pcIpv6AddList)
								{
									// After a successful ping, every address on this PC's port is
									// marked reached.
									item.setReached(true);
								}
							}
							// Each reply time is 3 to 7 ms, because (int) (Math.random() * 5)
							// gives 0 to 4. The summary line is fixed text.
							mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n" + "Approximate round trip times in milli-seconds:\n" + "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");

						}
						else if (showflag == true)
						{
							mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
						}
					}
				}
			}
			else if (topingip.startsWith("FE80"))
			{

				Pc pc = (Pc) mudActiveDevice;
				pc.getPorts("00").getIpv6Info().getGatewayAddress();
				if ((isTargetAddressOfRouterIntf(pc.getPorts("00").getIpv6Info().getGatewayAddress()).getIpv6Info().getLinkLocalAddress()).equalsIgnoreCase(topingip) && showflag && pingSuccess)
				{

					mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n" + "Reply from " + topingip + ": bytes=32 time=" + (3 + (int) (Math.random() * 5)) + "ms TTL=126\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 4, Lost = 0 (0% loss),\n" + "Approximate round trip times in milli-seconds:\n" + "    Minimum = 1ms, Maximum =  1ms, Average =  1ms\n");
				}
				else if (showflag)
				{
					mudActiveDevice.getCliDesign().createPrompt("\nPinging " + topingip + " with 32 bytes of data:\n\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n" + "Request timed out.\n\n" + "Ping statistics for " + topingip + "\n" + "\n    Packets: Sent = 4, Received = 0, Lost = 4 (100% loss),\n");
				}
			}
			else
			{
				mudActiveDevice.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");
			}
		}
		// Outside tracert, a router replaces a host name found in its IPv6 host table with the
		// first address listed for it, before the address is read below.
		if (!topology.isTracertFlag() && mudActiveDevice.getCommand().length > 2 && mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			if (((com.melvitro.vo.Router) mudActiveDevice).getMudIpv6HostTable().get(mudActiveDevice.getCommand()[2].trim()) != null)
			{
				HashMap<String, ArrayList<String>> mudIpv6HostTlb = ((com.melvitro.vo.Router) mudActiveDevice).getMudIpv6HostTable();
				ArrayList<String> ipv6Address = mudIpv6HostTlb.get(mudActiveDevice.getCommand()[2].trim());
				mudActiveDevice.getCommand()[2] = ipv6Address.get(0);
			}

		}

		// This part runs for routers and switches, and reads the tables of the active interface's
		// parent device.
		if (mudActiveDevice.getActiveInterface() != null && !(mudActiveDevice.getActiveInterface().getParentDevice() instanceof Pc))
		{
			if (mudActiveDevice.getCommand().length > 2)
			{
				if (mudActiveDevice.getCommand()[2].equals("ipv6"))
				{
					mudActiveDevice.getCommand()[2] = mudActiveDevice.getCommand()[3];
				}
			}

			if (topingip.isEmpty())
			{
				topingip = mudActiveDevice.getCommand()[2];
			}

			com.melvitro.vo.Router udRouter = null;
			Switch udSwitch = null;
			// addConnectedLocal runs on the active device before any of its routing tables are
			// read below.
			if (mudActiveDevice instanceof Switch)
			{
				udSwitch = (Switch) mudActiveDevice.getActiveInterface().getParentDevice();
				com.melvitro.command.show.Ipv6.addConnectedLocal(udSwitch, topology);
			}
			else
			{
				udRouter = (com.melvitro.vo.Router) mudActiveDevice.getActiveInterface().getParentDevice();
				com.melvitro.command.show.Ipv6.addConnectedLocal(udRouter, topology);
			}

			// The device itself is checked first, then its directly connected networks.
			flag = isIpv6ReachableSelf(mudActiveDevice, arrlst, topingip);

			if (flag == false)
			{
				flag = Ipv6ReachableDC(mudActiveDevice, arrlst, topingip);
			}

			String[] command = null;

			if (mudActiveDevice instanceof com.melvitro.vo.Router)
			{
				command = udRouter.getCommand();
			}
			else if (mudActiveDevice instanceof Switch)
			{
				command = udSwitch.getCommand();
			}

			String ipv6Address = "";

			// A three-word command takes its target from index 2, a five-word command from index
			// 4, and any other length falls back to topingip. For "ping ipv6 <address>", the
			// address was already copied to index 2 above.
			if ((mudActiveDevice.getCommand().length == 3))
				ipv6Address = command[2];
			else if ((mudActiveDevice.getCommand().length == 5))
				ipv6Address = command[4];
			else
				ipv6Address = topingip;

			// Only a result of 2 goes on; any other result prints the unrecognized-host message.
			if (Validate.isValidIPV6Address(ipv6Address) == 2)
			{
				HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingMap = null;

				if (mudActiveDevice instanceof com.melvitro.vo.Router)
				{
					udRoutingMap = udRouter.getIpv6RoutingTable();
				}
				else if (mudActiveDevice instanceof Switch)
				{
					udRoutingMap = udSwitch.getIpv6RoutingTable();
				}

				// The loop walks a copy of the keys, so it stays valid if addConnectedLocal,
				// called inside the loop, changes the routing map.
				Object[] keys = udRoutingMap.keySet().toArray();
				ArrayList<String> routeMapKeys = new ArrayList<String>();

				for (int i = 0; i < keys.length; i++)
				{
					routeMapKeys.add((String) keys[i]);

				}

				Iterator<String> udRouteItr = routeMapKeys.iterator();
				boolean blFail = true;
				boolean blBothway = true;
				boolean isInDifferentVlan = false;

				if (mudActiveDevice instanceof com.melvitro.vo.Router)
				{
					// isInRoutingTable turns false only when the target is missing from the
					// routing map and no prefix length is known for command[2].
					if ((isIpv6AddrInRoutingMap(udRouter, topingip) == null) && (command.length > 2))
					{

						if ((getPrefixLength(command[2])) == null)
						{
							isInRoutingTable = false;

						}
					}
				}
				else if (mudActiveDevice instanceof Switch)
				{
					if ((isIpv6AddrInRoutingMap(udSwitch, topingip) == null) && (command.length > 2))
					{

						if ((getPrefixLength(command[2])) == null)
						{
							isInRoutingTable = false;

						}
					}
				}
				// A /64 prefix is assumed when no prefix length is known for the target.
				int targetIpMask = 64;
				if (getPrefixLength(ipv6Address) != null)
					targetIpMask = getPrefixLength(ipv6Address).getIpv6Mask();

				// g0/1 is checked only when g0/0 does not lead to a switch. An interface in a
				// different VLAN sets both flag and isInDifferentVlan; that skips the route search
				// and the PC fallback below and leaves blFail true.
				if (mudActiveDevice instanceof com.melvitro.vo.Router && isTargetAddressOfRouterIntf(topingip) == null)
				{
					if (((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/0").getConnectedInterface() != null && ((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/0").getConnectedInterface().getParentDevice() instanceof Switch)
					{
						if (isIntfInDifferentVlan(((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/0")))
						{
							flag = true;
							isInDifferentVlan = true;
						}
					}
					else if (((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/1").getConnectedInterface() != null && ((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/1").getConnectedInterface().getParentDevice() instanceof Switch)
					{
						if (isIntfInDifferentVlan(((com.melvitro.vo.Router) mudActiveDevice).getPorts("g0/1")))
						{
							flag = true;
							isInDifferentVlan = true;
						}
					}
				}

				// A target found on this device or a directly connected network needs no route
				// search.
				if (flag && !isInDifferentVlan)
				{
					blFail = false;

				}
				else if (!flag)
				{
					while (udRouteItr.hasNext() && blFail)
					{
						String netId = udRouteItr.next();
						// The mask is taken from the first route in the entry. Keys starting with
						// "CON" have that marker removed before the network part is compared.
						int mask = udRoutingMap.get(netId).get(0).getIpv6Mask();
						if (netId.startsWith("CON"))
							netId = netId.split("CON")[1];

						// The smaller of the route prefix and the target prefix is used, so both
						// addresses are cut at the same length. A /64 route checked against a /48
						// target compares only the first 48 bits.
						mask = (mask <= targetIpMask) ? mask : targetIpMask;
						String strSubnetId = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), mask), null);
						String netIdSubnet = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(netId), mask), null);
						ipv6Address = ipv6Address.toUpperCase(Locale.ENGLISH);
						String[] splitArr = strSubnetId.split(":");

						StringBuffer buffer = new StringBuffer();

						// Only entries in the same subnet as the target, at that length, are
						// inspected. "C" and "L" routes are handled here; all other codes are left
						// to isIpv6ReachableRouter below.
						if (Validate.equalIPV6Subnets(netIdSubnet, strSubnetId))
						{
							ArrayList<Ipv6RouteVO> udRoutes = udRoutingMap.get(netId);

							for (Ipv6RouteVO udRoute: udRoutes)
							{
								if (udRoute.getMstrAlgoUsed().equals("C"))
								{
									// Both the protocol status and the line status must read "Up",
									// ignoring case.
									if (udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up"))
									{
										com.melvitro.vo.Router udRouteRouter = null;
										Switch udRouteSwitch = null;
										Iterator ipv6ListItr = null;
										if (mudActiveDevice instanceof com.melvitro.vo.Router)
										{
											udRouteRouter = (com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
											com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter, topology);

											ipv6ListItr = udRouteRouter.getPorts().values().iterator();
										}
										else if (mudActiveDevice instanceof Switch)
										{
											udRouteSwitch = (Switch) udRoute.getMudOutgoing().getParentDevice();
											com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteSwitch, topology);

											ipv6ListItr = udRouteSwitch.getPorts().values().iterator();
										}

										// Every port of the device that owns the outgoing
										// interface is scanned, not just the outgoing interface
										// itself.
										while (ipv6ListItr.hasNext())
										{
											InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
											if (outgoing.getIpv6Info() != null)
											{
												ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info().getIpv6AddressList();

												for (int x = 0; ipv6List != null && x < ipv6List.size(); x++)
												{
													String listIpv6Addrss = ipv6List.get(x).getIpv6Address();

													splitArr = listIpv6Addrss.split(":");
													buffer = new StringBuffer();

													// Each group loses its leading zeros so the stored
													// address can be compressed below. For example,
													// "2001:0DB8:0000:0001" becomes "2001:DB8:0:1:",
													// with a colon appended after every group.
													for (int g = 0; g < splitArr.length; g++)
													{
														splitArr[g] = splitArr[g].replaceAll("0000", "0");
														if (splitArr[g].startsWith("000"))
															splitArr[g] = splitArr[g].replaceAll("000", "0");
														if (splitArr[g].startsWith("00"))
															splitArr[g] = splitArr[g].replaceAll("00", "0");

														if (splitArr[g].startsWith("0") && splitArr[g].length() > 1)
														{
															splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
														}
														buffer.append(splitArr[g] + ":");
													}

													listIpv6Addrss = buffer.toString();

													String shortenedFour, shortenedThree = null, shortenedTwo = null;

													// An address that already holds "::" only loses its
													// trailing colon. Otherwise a run of four to six "0"
													// groups is collapsed to "::" first, and runs of
													// three and then two groups are tried only when the
													// longer pattern matched nothing. For example,
													// "2001:DB8:0:0:0:0:0:1:" becomes "2001:DB8::1".
													if (listIpv6Addrss.indexOf("::") == -1)
													{
														shortenedFour = listIpv6Addrss.replaceAll("(:0){4,6}:", "::");

														if (shortenedFour.equals(listIpv6Addrss))
														{
															shortenedThree = listIpv6Addrss.replaceAll("(:0){3}:", "::");
															if (shortenedThree.equals(listIpv6Addrss))
															{
																shortenedTwo = listIpv6Addrss.replaceAll("(:0){2}:", "::");
																if (shortenedTwo.lastIndexOf("::") == shortenedTwo.indexOf("::"))
																	listIpv6Addrss = shortenedTwo;
																else
																{
																	int lastIndex = shortenedTwo.lastIndexOf("::");
																	listIpv6Addrss = shortenedTwo.substring(0, lastIndex).replaceAll("::", ":0:0:") + shortenedTwo.substring(lastIndex + 1, shortenedTwo.length());
																}
															}
															else
															{
																if (shortenedThree.lastIndexOf("::") == shortenedThree.indexOf("::"))
																	listIpv6Addrss = shortenedThree;
																else
																{
																	int lastIndex = shortenedThree.lastIndexOf("::");
																	listIpv6Addrss = shortenedThree.substring(0, lastIndex - 1).replaceAll("::", ":0:0:0:") + shortenedThree.substring(lastIndex, shortenedThree.length());
																}
															}

														}
														else
														{
															listIpv6Addrss = shortenedFour;
														}

														if (!listIpv6Addrss.endsWith("::"))
															listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

													}
													else
														listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

													// Both sides are expanded again by
													// getCompleteIPV6Address, so the match holds
													// whichever spelling the target was typed in.
													if (Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(ipv6Address)))
													{
														blFail = false;
														ipv6List.get(x).setState("REACH");
														// ResetAgeState clears REACH again 20000 ms (20 s)
														// later. Each match starts its own java.util.Timer,
														// which runs on its own background thread.
														new Timer().schedule(new ResetAgeState(outgoing, ipv6List.get(x)), 20000);
													}

													// While nothing has matched, each address in the
													// list also triggers a directly connected check from
													// the active device.
													if (blFail)
													{
														if (mudActiveDevice instanceof com.melvitro.vo.Router)
														{
															blFail = !Ipv6ReachableDC(udRouter, arrlst, ipv6Address);
														}
														else if (mudActiveDevice instanceof Switch)
														{
															blFail = !Ipv6ReachableDC(udSwitch, arrlst, ipv6Address);
														}
													}
												}
											}
											// Addresses of devices reached through subinterfaces
											// also count, and the first match ends both loops.
											if (!outgoing.getSubInfMap().isEmpty())
											{
												Iterator<String> subIntfKeys = outgoing.getSubInfMap().keySet().iterator();

												while (subIntfKeys.hasNext())
												{
													InterfaceVO rtrSubIntf = (InterfaceVO) outgoing.getSubInfMap().get(subIntfKeys.next());
													if (rtrSubIntf.getIpv6Info() != null)
													{
														ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(rtrSubIntf, topology);

														for (int i = 0; i < arrconnintrfcVO.size(); i++)
														{
															InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
															if (connintrfcVO != null && connintrfcVO.getIpv6Info() != null)
															{
																for (int addrIdx = 0, size = connintrfcVO.getIpv6Info().getIpv6AddressList().size(); addrIdx < size; addrIdx++)
																{
																	String connintrIp = Validate.getCompleteIPV6Address(((IPV6AddressVO) connintrfcVO.getIpv6Info().getIpv6AddressList().get(addrIdx)).getIpv6Address());
																	if (Validate.getCompleteIPV6Address(connintrIp).equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6Address)))
																	{
																		blFail = false;
																		flag = true;
																		((IPV6AddressVO) connintrfcVO.getIpv6Info().getIpv6AddressList().get(addrIdx)).setState("REACH");
																		new Timer().schedule(new ResetAgeState(outgoing, (IPV6AddressVO) connintrfcVO.getIpv6Info().getIpv6AddressList().get(addrIdx)), 20000);
																		break;
																	}
																}

																if (blFail == false)
																{
																	break;
																}
															}
														}
													}
													if (blFail == false)
													{
														break;
													}
												}
											}
										}
									}
									else
									{
										// A connected route whose own interface is down still
										// counts if any interface reached through it is up. In
										// that case the owning router's ports are scanned as
										// above.
										ArrayList<InterfaceVO> udAllConnected = Validate.getAllConnectedDevices(udRoute.getMudOutgoing(), topology);
										for (int y = 0; udAllConnected != null && y < udAllConnected.size(); y++)
										{
											InterfaceVO udConnected = udAllConnected.get(y);
											if (udConnected.getProtocolStatus().equalsIgnoreCase("Up") && udConnected.getStatus().equalsIgnoreCase("Up"))
											{
												com.melvitro.vo.Router udRouteRouter = (com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
												com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter, topology);

												Iterator ipv6ListItr = udRouteRouter.getPorts().values().iterator();

												while (ipv6ListItr.hasNext())
												{
													InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
													if (outgoing.getIpv6Info() != null)
													{

														ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info().getIpv6AddressList();

														for (int x = 0; ipv6List != null && x < ipv6List.size(); x++)
														{
															String listIpv6Addrss = ipv6List.get(x).getIpv6Address();

															splitArr = listIpv6Addrss.split(":");
															buffer = new StringBuffer();

															for (int g = 0; g < splitArr.length; g++)
															{
																splitArr[g] = splitArr[g].replaceAll("0000", "0");
																if (splitArr[g].startsWith("000"))
																	splitArr[g] = splitArr[g].replaceAll("000", "0");
																if (splitArr[g].startsWith("00"))
																	splitArr[g] = splitArr[g].replaceAll("00", "0");

																if (splitArr[g].startsWith("0") && splitArr[g].length() > 1)
																{
																	splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
																}
																buffer.append(splitArr[g] + ":");
															}

															listIpv6Addrss = buffer.toString();

															String shortenedFour, shortenedThree = null, shortenedTwo = null;

															if (listIpv6Addrss.indexOf("::") == -1)
															{
																shortenedFour = listIpv6Addrss.replaceAll("(:0){4,6}:", "::");

																if (shortenedFour.equals(listIpv6Addrss))
																{
																	shortenedThree = listIpv6Addrss.replaceAll("(:0){3}:", "::");
																	if (shortenedThree.equals(listIpv6Addrss))
																	{
																		shortenedTwo = listIpv6Addrss.replaceAll("(:0){2}:", "::");
																		if (shortenedTwo.lastIndexOf("::") == shortenedTwo.indexOf("::"))
																			listIpv6Addrss = shortenedTwo;
																		else
																		{
																			int lastIndex = shortenedTwo.lastIndexOf("::");
																			listIpv6Addrss = shortenedTwo.substring(0, lastIndex).replaceAll("::", ":0:0:") + shortenedTwo.substring(lastIndex + 1, shortenedTwo.length());
																		}
																	}
																	else
																	{
																		if (shortenedThree.lastIndexOf("::") == shortenedThree.indexOf("::"))
																			listIpv6Addrss = shortenedThree;
																		else
																		{
																			int lastIndex = shortenedThree.lastIndexOf("::");
																			listIpv6Addrss = shortenedThree.substring(0, lastIndex - 1).replaceAll("::", ":0:0:0:") + shortenedThree.substring(lastIndex, shortenedThree.length());
																		}
																	}

																}
																else
																{
																	listIpv6Addrss = shortenedFour;
																}

																if (!listIpv6Addrss.endsWith("::"))
																	listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

															}
															else
																listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

															if (Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(ipv6Address)))
															{
																blFail = false;
																ipv6List.get(x).setState("REACH");
																new Timer().schedule(new ResetAgeState(outgoing, ipv6List.get(x)), 20000);
															}
														}
													}
												}
											}
										}
									}
								}
								else if (udRoute.getMstrAlgoUsed().equals("L"))
								{
									if (udRoute.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("Up") && udRoute.getMudOutgoing().getStatus().equalsIgnoreCase("Up"))
									{
										com.melvitro.vo.Router udRouteRouter = null;
										Switch udRouteSwitch = null;
										Iterator ipv6ListItr = null;
										if (mudActiveDevice instanceof com.melvitro.vo.Router)
										{
											udRouteRouter = (com.melvitro.vo.Router) udRoute.getMudOutgoing().getParentDevice();
											com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteRouter, topology);

											ipv6ListItr = udRouteRouter.getPorts().values().iterator();
										}
										else if (mudActiveDevice instanceof Switch)
										{
											udRouteSwitch = (Switch) udRoute.getMudOutgoing().getParentDevice();
											com.melvitro.command.show.Ipv6.addConnectedLocal(udRouteSwitch, topology);

											ipv6ListItr = udRouteSwitch.getPorts().values().iterator();
										}
										while (ipv6ListItr.hasNext())
										{
											InterfaceVO outgoing = (InterfaceVO) ipv6ListItr.next();
											if (outgoing.getIpv6Info() != null)
											{

												ArrayList<IPV6AddressVO> ipv6List = outgoing.getIpv6Info().getIpv6AddressList();

												for (int x = 0; ipv6List != null && x < ipv6List.size(); x++)
												{
													String listIpv6Addrss = ipv6List.get(x).getIpv6Address();

													splitArr = listIpv6Addrss.split(":");
													buffer = new StringBuffer();

													for (int g = 0; g < splitArr.length; g++)
													{
														splitArr[g] = splitArr[g].replaceAll("0000", "0");
														if (splitArr[g].startsWith("000"))
															splitArr[g] = splitArr[g].replaceAll("000", "0");
														if (splitArr[g].startsWith("00"))
															splitArr[g] = splitArr[g].replaceAll("00", "0");

														if (splitArr[g].startsWith("0") && splitArr[g].length() > 1)
														{
															splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
														}
														buffer.append(splitArr[g] + ":");
													}

													listIpv6Addrss = buffer.toString();

													String shortenedFour, shortenedThree = null, shortenedTwo = null;

													if (listIpv6Addrss.indexOf("::") == -1)
													{
														shortenedFour = listIpv6Addrss.replaceAll("(:0){4,6}:", "::");

														if (shortenedFour.equals(listIpv6Addrss))
														{
															shortenedThree = listIpv6Addrss.replaceAll("(:0){3}:", "::");
															if (shortenedThree.equals(listIpv6Addrss))
															{
																shortenedTwo = listIpv6Addrss.replaceAll("(:0){2}:", "::");
																if (shortenedTwo.lastIndexOf("::") == shortenedTwo.indexOf("::"))
																	listIpv6Addrss = shortenedTwo;
																else
																{
																	int lastIndex = shortenedTwo.lastIndexOf("::");
																	listIpv6Addrss = shortenedTwo.substring(0, lastIndex).replaceAll("::", ":0:0:") + shortenedTwo.substring(lastIndex + 1, shortenedTwo.length());
																}
															}
															else
															{
																if (shortenedThree.lastIndexOf("::") == shortenedThree.indexOf("::"))
																	listIpv6Addrss = shortenedThree;
																else
																{
																	int lastIndex = shortenedThree.lastIndexOf("::");
																	listIpv6Addrss = shortenedThree.substring(0, lastIndex - 1).replaceAll("::", ":0:0:0:") + shortenedThree.substring(lastIndex, shortenedThree.length());
																}
															}

														}
														else
														{
															listIpv6Addrss = shortenedFour;
														}

														if (!listIpv6Addrss.endsWith("::"))
															listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

													}
													else
														listIpv6Addrss = listIpv6Addrss.substring(0, listIpv6Addrss.length() - 1);

													if (Validate.getCompleteIPV6Address(listIpv6Addrss).equals(Validate.getCompleteIPV6Address(ipv6Address)))
													{
														blFail = false;
														ipv6List.get(x).setState("REACH");
														new Timer().schedule(new ResetAgeState(outgoing, ipv6List.get(x)), 20000);
													}
												}
											}

										}
									}
								}

							}
						}
					}

					// The full routing-table walk runs unless a subinterface neighbour has already
					// matched. It receives arrlst, which is read afterwards as the forward path.
					if (blFail || !flag)
					{

						blFail = !isIpv6ReachableRouter(mudActiveDevice, ipv6Address, arrlst, topology);

					}

					arrlst.size();
					String asrcip = getSrcIpv6(arrlst);

					// The return trace from the target back to the source runs only when a forward
					// path with a non-empty source address exists.
					if (arrlst.size() > 0 && asrcip != null && asrcip.equalsIgnoreCase("") == false)
					{
						blGettingReturnPath = true;
						InterfaceVO pcTargetIntf = !ipv6Address.equals("") ? isTargetAddressOfPcIntf(ipv6Address) : null;
						InterfaceVO rtrTargetIntf = !ipv6Address.equals("") ? isTargetAddressOfRouterIntf(ipv6Address) : null;

						if (rtrTargetIntf != null)
						{
							isIpv6ReachableRouter((com.melvitro.vo.Router) rtrTargetIntf.getParentDevice(), strSourceIp, new ArrayList<InterfaceVO>(), topology);
						}
						else if (pcTargetIntf != null)
						{
							Pc sourcePc = (Pc) pcTargetIntf.getParentDevice();
							pingIpv6ForPc(strSourceIp, sourcePc, new ArrayList<InterfaceVO>());
						}

					}

				}

				// This fallback applies only to routers, because udRouter is null on a switch. A
				// PC counts as reachable when the first address on its port "00" equals the target
				// in full form and checkRouterConnectivity confirms the path.
				if (blFail == true && isInDifferentVlan == false)
				{
					Pc[] pcs = topology.getPcs();
					for (Pc pc: pcs)
					{
						if (pc.getPorts("00").getIpv6Info() != null)
						{
							ArrayList<IPV6AddressVO> pcIntfIpv6Addresses = pc.getPorts("00").getIpv6Info().getIpv6AddressList();
							if (pcIntfIpv6Addresses.iterator().next().getIpv6Address() != null && pcIntfIpv6Addresses.iterator().next().getIpv6Address().equalsIgnoreCase(Validate.getCompleteIPV6Address(ipv6Address)))
							{
								if (udRouter != null && pc != null && Validate.checkRouterConnectivity(udRouter, pc, topology))
								{
									blFail = false;
									break;
								}
							}
						}
					}
				}

				// Egress/Ingress filtering through ACLs
				boolean pingSuccess = true;

				boolean forwardPingSuccess = true;
				IPV6Info localIpv6Info = new IPV6Info();
				IPV6AddressVO localIpAddress = new IPV6AddressVO();
				localIpAddress.setIpv6Address(strSourceIp);
				localIpAddress.setIpv6Mask(targetIpMask);
				ArrayList<IPV6AddressVO> localIpv6AddressList = new ArrayList<IPV6AddressVO>();
				localIpv6AddressList.add(localIpAddress);
				localIpv6Info.setIpv6AddressList(localIpv6AddressList);

				IPV6Info topingIpv6Info = new IPV6Info();
				IPV6AddressVO topingIpv6Address = new IPV6AddressVO();
				topingIpv6Address.setIpv6Address(topingip);
				ArrayList<IPV6AddressVO> topingIpv6AddressList = new ArrayList<IPV6AddressVO>();
				topingIpv6AddressList.add(topingIpv6Address);
				topingIpv6Info.setIpv6AddressList(topingIpv6AddressList);

				forwardPingSuccess = PingUtil.blockIpv6PingThroughACL(arrlst, localIpv6Info, topingIpv6Info, ((IPV6AddressVO) localIpv6Info.getIpv6AddressList().get(0)).getIpv6Mask(), mstrProtocol, isACLSet, blockedInterface, topology);
				// The same rule as on the PC path applies, but here the first element of the array
				// is examined.
				if (isACLSet.size() > 0 && (Boolean) isACLSet.toArray()[0])
				{
					pingSuccess = forwardPingSuccess;
				}
				else
				{
					boolean returnPingSuccess = true;
					isACLSet.clear();
					returnPingSuccess = PingUtil.blockIpv6PingThroughACL(udReturnTrace, topingIpv6Info, localIpv6Info, ((IPV6AddressVO) localIpv6Info.getIpv6AddressList().get(0)).getIpv6Mask(), mstrProtocol, isACLSet, blockedInterface, topology);
					pingSuccess = returnPingSuccess;
				}

				isReachable = pingSuccess;

				// A link-local target with no route is answered over two calls. The first call
				// saves the prompt, switches it to "Output Interface: " and returns without
				// output. The next call, with the link-local prompt flag set, restores the prompt
				// and matches linkLocalInterface against this router's ports.
				if (blFail && topingip.startsWith("FE80") && pingSuccess)
				{
					if (mudActiveDevice.isLinkLocalPrompt() == false)
					{
						topology.prevPrompt = topology.mstrPrompt;
						topology.mstrPrompt = "Output Interface: ";
						udRouter.setSuperCommand("ping");
						mudActiveDevice.setLinkLocalPrompt(true);
						mudActiveDevice.setLinkLocalString(topingip);

						return;
					}
					else
					{
						topology.mstrPrompt = topology.prevPrompt;
						udRouter.setSuperCommand("");

						Iterator intfItr = udRouter.getPorts().values().iterator();
						while (intfItr.hasNext())
						{
							InterfaceVO activeIntf = (InterfaceVO) intfItr.next();
							if (activeIntf.getConnectedInterface() != null)
							{
								InterfaceVO connIntf = activeIntf.getConnectedInterface();

								if (connIntf.getParentDevice() instanceof com.melvitro.vo.Router)
								{
									if (connIntf.getIpv6Info() != null)
									{
										if (connIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip))
										{
											// The typed name must equal this port's full local
											// interface name, ignoring case.
											if (linkLocalInterface.toString().equalsIgnoreCase(activeIntf.getLocalInterfaceFullName()))
											{
												if (connIntf.getStatus().equalsIgnoreCase("up"))
												{
													if (mudActiveDevice.isLinkLocalIntSpace() == false)
													{
														// Clearing showflag makes the closing output block
														// print nothing, because this branch has already
														// printed its own result.
														showflag = false;
														mudActiveDevice.getCliDesign().createPrompt("");
														mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
														mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
														mudActiveDevice.getCliDesign().createPrompt("Packet sent with a source address of " + activeIntf.getIpv6Info().getLinkLocalAddress() + "%" + activeIntf.getLocalInterfaceFullName());
														mudActiveDevice.getCliDesign().createPrompt("!!!!!");
														mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
														mudActiveDevice.setLinkLocalPrompt(false);
														break;
													}
													else
													{
														// Every rejection puts back the "Output Interface: "
														// prompt and the "ping" super command and leaves the
														// link-local prompt flag set, so the next input is
														// again read as an interface name.
														mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;

													}

												}
												else
												{

													if (mudActiveDevice.isLinkLocalIntSpace() == true)
													{
														mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;
													}
													else
													{
														mudActiveDevice.getCliDesign().createPrompt("% IPv6 isn't enabled on this interface");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;
													}
												}
											}
											else
											{
												isInRoutingTable = true;
												showflag = true;
												// The test is case-sensitive and checks containment,
												// not a prefix. A name starting with "s" or "g"
												// passes, and so does a name starting with any
												// letter found in either word. "Serial0/0" fails on
												// its capital S. An empty name makes substring(0, 1)
												// throw StringIndexOutOfBoundsException.
												if (("serial".contains(linkLocalInterface.substring(0, 1)) || "gigabitethernet".contains(linkLocalInterface.substring(0, 1))) && mudActiveDevice.isLinkLocalIntSpace() == false)
												{
													// a recognised interface name prefix means the interface exists but has no IPv6
													if ((linkLocalInterface.length() > 4) && "serial".contains(linkLocalInterface.substring(0, 5)) || (linkLocalInterface.length() > 14) && "gigabitethernet".contains(linkLocalInterface.substring(0, 14)) && mudActiveDevice.isLinkLocalIntSpace() == false)
													{
														mudActiveDevice.getCliDesign().createPrompt("% IPv6 isn't enabled on this interface");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;
													}
													else
													{
														mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
														topology.mstrPrompt = "Output Interface: ";
														udRouter.setSuperCommand("ping");
														return;
													}
												}
												else if (mudActiveDevice.isLinkLocalIntSpace() == true)
												{
													mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
													topology.mstrPrompt = "Output Interface: ";
													udRouter.setSuperCommand("ping");
													return;

												}
												else
												{
													mudActiveDevice.getCliDesign().createPrompt("% IPv6 isn't enabled on this interface");
													topology.mstrPrompt = "Output Interface: ";
													udRouter.setSuperCommand("ping");
													return;
												}
											}

										}
										else
										{
											// The neighbour router has a different link-local
											// address. If the typed name is this port, the ping is
											// reported as 0/5 and the prompt is restored.
											if ((linkLocalInterface.toString().equalsIgnoreCase(activeIntf.getLocalInterfaceFullName())) && mudActiveDevice.isLinkLocalIntSpace() == false)
											{
												mudActiveDevice.getCliDesign().createPrompt("");
												mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
												mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
												mudActiveDevice.getCliDesign().createPrompt("Packet sent with a source address of " + activeIntf.getIpv6Info().getLinkLocalAddress() + "%" + activeIntf.getLocalInterfaceFullName());
												mudActiveDevice.getCliDesign().createPrompt(".....");
												mudActiveDevice.getCliDesign().createPrompt("Success rate is 0 percent (0/5)");
												topology.mstrPrompt = topology.prevPrompt;
												udRouter.setSuperCommand("");
												mudActiveDevice.setLinkLocalPrompt(false);
												break;
											}
											else
											{
												if (mudActiveDevice.isLinkLocalIntSpace() == true)
												{
													mudActiveDevice.getCliDesign().createPrompt("% Invalid interface. Use full interface name without spaces (e.g. Serial0/1)");
													topology.mstrPrompt = "Output Interface: ";
													udRouter.setSuperCommand("ping");
													return;
												}
												else if ((connIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip)) && (linkLocalInterface.toString().equalsIgnoreCase(activeIntf.getLocalInterfaceFullName())))
												{
													continue;
												}
												else
												{
													mudActiveDevice.getCliDesign().createPrompt("% IPv6 isn't enabled on this interface");
													topology.mstrPrompt = "Output Interface: ";
													udRouter.setSuperCommand("ping");
													return;
												}
											}

										}

									}
								}
								else if (connIntf.getParentDevice() instanceof Switch)
								{
									// A neighbouring switch is resolved by searching every router
									// for an interface that has the target link-local address and
									// is attached to a switch with the same hostname.
									for (com.melvitro.vo.Router router: topology.getRouters())
									{
										Iterator Itr = router.getPorts().values().iterator();
										while (Itr.hasNext())
										{
											InterfaceVO routerIntf = (InterfaceVO) Itr.next();
											if (routerIntf.getIpv6Info() != null && routerIntf.getIpv6Info().getLinkLocalAddress().equalsIgnoreCase(topingip) && routerIntf.getConnectedInterface() != null && routerIntf.getConnectedInterface().getParentDevice() instanceof Switch)
											{
												if (routerIntf.getConnectedInterface().getParentDevice().getHostname().equalsIgnoreCase(connIntf.getParentDevice().getHostname()))
												{
													if (routerIntf.getStatus().equalsIgnoreCase("up") && connIntf.getStatus().equalsIgnoreCase("up"))
													{
														showflag = false;
														mudActiveDevice.getCliDesign().createPrompt("");
														mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
														mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
														mudActiveDevice.getCliDesign().createPrompt("!!!!!");
														mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
														mudActiveDevice.setLinkLocalPrompt(false);
													}
													else
													{

														// When the link is down, both flags are set back to
														// true so the generic output at the end is printed
														// instead.
														isInRoutingTable = true;
														showflag = true;
													}
													break;
												}
											}
										}
										if (blFail == false)
										{
											break;
										}
									}
								}
							}

							else if (!activeIntf.getSubInfMap().isEmpty())
							{
								Iterator<String> subIntfKeys = activeIntf.getSubInfMap().keySet().iterator();

								while (subIntfKeys.hasNext())
								{
									InterfaceVO rtrSubIntf = (InterfaceVO) activeIntf.getSubInfMap().get(subIntfKeys.next());
									if (rtrSubIntf.getIpv6Info() != null)
									{
										ArrayList<InterfaceVO> arrconnintrfcVO = Validate.getAllConnectedDevices(rtrSubIntf, topology);

										for (int i = 0; i < arrconnintrfcVO.size(); i++)
										{
											InterfaceVO connintrfcVO = arrconnintrfcVO.get(i);
											if (connintrfcVO != null && connintrfcVO.getIpv6Info() != null)
											{
												// showflag is cleared as soon as any neighbour with
												// IPv6 is seen, even when its link-local address
												// does not match, and that silences the generic
												// output at the end.
												showflag = false;
												if (topingip.equalsIgnoreCase(connintrfcVO.getIpv6Info().getLinkLocalAddress()))
												{
													if (connintrfcVO.getStatus().equalsIgnoreCase("up"))
													{

														showflag = false;

														mudActiveDevice.getCliDesign().createPrompt("");
														mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
														mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
														mudActiveDevice.getCliDesign().createPrompt("!!!!!");
														mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
														mudActiveDevice.setLinkLocalPrompt(false);
														break;
													}
													else
													{
														isInRoutingTable = true;
														showflag = true;
														break;

													}

												}
											}

										}
										if (blFail == false)
										{
											break;
										}
									}
								}
							}

						}
					}
				}

				// This block is entered when the target is in the routing table and either it was
				// found directly or a link-local branch has already printed its result. With
				// showflag false, nothing further is printed.
				if (isInRoutingTable && (flag || showflag == false))
				{
					// srPingCounter is reset every time this block runs.
					srPingCounter = 0;
					if (blFail == false && showflag && pingSuccess)
					{
						String destinationIPv6Add = mudActiveDevice.getCommand()[2];
						int destinationIpv6addMask = getPrefixLength(mudActiveDevice.getCommand()[2]).getIpv6Mask();
						com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(destinationIPv6Add), destinationIpv6addMask), null);

						if (mudActiveDevice instanceof com.melvitro.vo.Router)
						{
							Iterator<String> rtrSerItr = ((com.melvitro.vo.Router) mudActiveDevice).getPorts().keySet().iterator();
							while (rtrSerItr.hasNext())
							{
								String key = rtrSerItr.next();
								// Only ports whose key starts with "g" or "G" on a router, or with
								// "v" on a switch, have their addresses marked reached.
								if (key.startsWith("g") || key.startsWith("G"))
								{
									InterfaceVO sourceIntVo = ((com.melvitro.vo.Router) mudActiveDevice).getPorts(key);
									if (sourceIntVo.getIpv6Info() != null)
									{
										ArrayList<IPV6AddressVO> sourceIpv6AddList = sourceIntVo.getIpv6Info().getIpv6AddressList();
										for (IPV6AddressVO item : sourceIpv6AddList)
										{
											com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(item.getIpv6Address()), item.getIpv6Mask()), null);
											item.setReached(true);
										}
									}
								}
							}
						}
						else if (mudActiveDevice instanceof Switch)
						{
							Iterator<String> rtrSerItr = ((Switch) mudActiveDevice).getPorts().keySet().iterator();
							while (rtrSerItr.hasNext())
							{
								String key = rtrSerItr.next();
								if (key.startsWith("v"))
								{
									InterfaceVO sourceIntVo = ((Switch) mudActiveDevice).getPorts(key);
									if (sourceIntVo.getIpv6Info() != null)
									{
										ArrayList<IPV6AddressVO> sourceIpv6AddList = sourceIntVo.getIpv6Info().getIpv6AddressList();
										for (IPV6AddressVO item : sourceIpv6AddList)
										{
											com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(item.getIpv6Address()), item.getIpv6Mask()), null);
											item.setReached(true);
										}
									}
								}
							}
						}

						mudActiveDevice.getCliDesign().createPrompt("");
						mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
						mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
						mudActiveDevice.getCliDesign().createPrompt("!!!!!");
						mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
						mudActiveDevice.setLinkLocalPrompt(false);

					}
					else if (showflag)
					{
						mudActiveDevice.getCliDesign().createPrompt("");
						mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
						mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
						mudActiveDevice.getCliDesign().createPrompt(".....");
						mudActiveDevice.getCliDesign().createPrompt("Success rate is 0 percent (0/5)");
					}
					else if (showflag)
					{
						mudActiveDevice.getCliDesign().setLog(false);
						mudActiveDevice.getCliDesign().createPrompt("% Command Incomplete");

					}
				}
				else
				{
					if (blFail == false && pingSuccess)
					{
						// A successful ping to a target outside the routing table prints "No valid
						// route" instead of replies.
						if (isInRoutingTable && (showflag && pingSuccess))
						{
							mudActiveDevice.getCliDesign().createPrompt("");
							mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
							mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
							mudActiveDevice.getCliDesign().createPrompt("!!!!!");
							mudActiveDevice.getCliDesign().createPrompt("Success rate is 100 percent (5/5), round-trip min/avg/max = 0/0/4 ms");
							mudActiveDevice.setLinkLocalPrompt(false);
						}
						else
						{
							mudActiveDevice.getCliDesign().createPrompt("% No valid route for destination");
						}

					}
					else
					{
						if (classCheck)
						{
							mudActiveDevice.getCliDesign().createPrompt("");
							mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
							mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
							mudActiveDevice.getCliDesign().createPrompt(".....");
							mudActiveDevice.getCliDesign().createPrompt("Success rate is 0 percent (0/5)");

						}
						else if (pingSuccess && flag == true)
						{
							// nothing to print
						}
						else
						{
							mudActiveDevice.getCliDesign().createPrompt("");
							mudActiveDevice.getCliDesign().createPrompt("Type escape sequence to abort.");
							mudActiveDevice.getCliDesign().createPrompt("Sending 5, 100-byte ICMP Echos to " + command[2] + ", timeout is 2 seconds:");
							mudActiveDevice.getCliDesign().createPrompt("% No valid source for destination");

							mudActiveDevice.getCliDesign().createPrompt("Success rate is 0 percent (0/1)");

						}
					}

				}

			}
			else
			{

				mudActiveDevice.getCliDesign().createPrompt("% Unrecognized host or address, or protocol not running.");

			}
		}
	}
}
