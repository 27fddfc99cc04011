package com.melvitro.vo;
import com.melvitro.common.Validate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds per-interface switch settings and the IPv6 RIP cleanup that runs when an interface goes
 * down.
 */
public class InterfaceVO implements Runnable,Serializable,Comparator<InterfaceVO>{
	private String accessVlan = "1";
	private String voiceVlan=null;
	private String mstrPrefix="prefix";
	private Long stpCost = null;
	private Device parentDevice = null;
	
	private String stickyAddress = "";
	private int violationCnt = 0;
	private Topology topology;
	
	/**
	 * For every router connected to infVo in the topology, this drops RIP topology entries that
	 * reach udTopology's outgoing interface, and drops the matching routes.
	 */
	public void topologyRecursion(InterfaceVO infVo, Ipv6TopologyTable udTopology,
			HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap) {
		ArrayList<InterfaceVO> udAlConnected = Validate.getAllConnectedDevices(infVo, topology);
		Router udRouter = null;
		HashMap<String, ArrayList<Ipv6TopologyTable>> udTopologyMap = null;
		if (infVo.getParentDevice() instanceof Router) {
			udRouter = (Router) infVo.getParentDevice();
			udTopologyMap = udRouter.getIpv6RipVo().getTopologyTable();
		}
		for (int i = 0; udAlConnected != null && i < udAlConnected.size(); i++) {
			InterfaceVO udConnectedInfVo = udAlConnected.get(i);
			if (udConnectedInfVo.getParentDevice() instanceof Router) {
				Router udConnectedRouter = (Router) udConnectedInfVo
						.getParentDevice();
				HashMap<String, ArrayList<Ipv6RouteVO>> udConnRoutingMap = udConnectedRouter
						.getIpv6RoutingTable();
				Ipv6RipVo udConnectedRipV0 = udConnectedRouter.getIpv6RipVo();
				HashMap<String, ArrayList<Ipv6TopologyTable>> udConnTopomap = udConnectedRipV0
						.getTopologyTable();
				// The key set is copied into a new map so that iterating it is not affected when
				// the put below adds a new key to the live topology table.
				Set ketset = new HashMap(udConnTopomap).keySet();
				Iterator<String> topologyItr = ketset
						.iterator();
				while (topologyItr.hasNext()) {
					String strNetId = topologyItr.next();
					ArrayList<Ipv6TopologyTable> udTopoList = udConnTopomap
							.get(strNetId);
					for (int j = 0; udTopoList != null
							&& j < udTopoList.size(); j++) {

						Ipv6TopologyTable udConnTopology = udTopoList.get(j);
						// Entries are compared by object identity. Only an entry that reaches
						// udTopology's outgoing interface through some other interface is
						// processed; an entry that both goes via and reaches that interface is
						// left alone.
						if (udTopology.getUdOutgoing() == udConnTopology
								.getUdVia()
								&& udTopology.getUdOutgoing() == udConnTopology
										.getUdReachable()) {

						} else if (udTopology.getUdOutgoing() != udConnTopology
								.getUdReachable()) {

						} else {
							String strSubnetId = Validate.getIpv6Subnet(
									udConnTopology
											.getUdReachableIpv6Address(),
									udConnTopology.getUdReachableMask());
							// Each group loses its leading zeros, so "0000" becomes "0" and "00a1"
							// becomes "a1". Every group, including the last, is followed by ":",
							// so the text always ends with a colon.
							String[] splitArr = strSubnetId.split(":");
							StringBuffer buffer = new StringBuffer();
							for (int g = 0; g < splitArr.length; g++) {
								splitArr[g] = splitArr[g].replaceAll("0000",
										"0");
								if (splitArr[g].startsWith("000"))
									splitArr[g] = splitArr[g].replaceAll(
											"000", "0");
								if (splitArr[g].startsWith("00"))
									splitArr[g] = splitArr[g].replaceAll("00",
											"0");

								if (splitArr[g].startsWith("0")
										&& splitArr[g].length() > 1)
									splitArr[g] = splitArr[g].substring(1,
											splitArr[g].length());
								buffer.append(splitArr[g] + ":");
							}
							strSubnetId = buffer.substring(0,
									buffer.length() - 1);
							strSubnetId = buffer.toString();
							// Zero runs are collapsed only when neither the subnet text nor the
							// source address already contains "::".
							if (strSubnetId.indexOf("::") == -1
									&& udConnTopology
											.getUdReachableIpv6Address()
											.indexOf("::") == -1) {
								// The longest zero run is tried first: four to six groups, then
								// three, then two. For example, "2001:db8:0:0:0:0:0:1:" becomes
								// "2001:db8::1:".
								String str4Oc = strSubnetId.replaceAll(
										"(:0){4,6}:", "::");
								String str3Oc = null, str2Oc = null;
								if (str4Oc.equals(strSubnetId)) {
									str3Oc = strSubnetId.replaceAll(
											"(:0){3}:", "::");
									if (str3Oc.equals(strSubnetId)) {
										str2Oc = strSubnetId.replaceAll(
												"(:0){2}:", "::");
										// When the two-group pass leaves more than one "::", every
										// "::" before the last one is written back out as ":0:0:".
										if (str2Oc.lastIndexOf("::") == str2Oc
												.indexOf("::"))
											strSubnetId = str2Oc;
										else {
											int lastIndex = str2Oc
													.lastIndexOf("::");
											strSubnetId = str2Oc
													.substring(
															0,
															lastIndex)
													.replaceAll("::", ":0:0:")
													+ str2Oc.substring(
															lastIndex + 1,
															str2Oc.length());
										}
									} else {
										if (str3Oc.lastIndexOf("::") == str3Oc
												.indexOf("::"))
											strSubnetId = str3Oc;
										else {
											int lastIndex = str3Oc
													.lastIndexOf("::");
											strSubnetId = str3Oc
													.substring(
															0,
															lastIndex - 1)
													.replaceAll("::",
															":0:0:0:")
													+ str3Oc.substring(
															lastIndex,
															str3Oc.length());
										}
									}
								} else {
									strSubnetId = str4Oc;
								}
								// The colon added after the last group is dropped unless the text
								// ends in "::", which marks trailing zero groups. For example,
								// "2001:db8::" keeps both colons.
								if (!strSubnetId.endsWith("::"))
									strSubnetId = strSubnetId.substring(0,
											strSubnetId.length() - 1);
							} else {
								// When "::" was already present, only the trailing colon is
								// removed.
								strSubnetId = strSubnetId.substring(0,
										strSubnetId.length() - 1);
							}

							// This list is keyed by the subnet of the connected entry's outgoing
							// interface. Entries in it that reach udTopology's outgoing subnet are
							// removed.
							ArrayList<Ipv6TopologyTable> udConnTopoList = udConnectedRipV0
									.getTopologyTable().get(
											Validate
													.getIpv6Subnet(
															udConnTopology
																	.getUdOutgoingIpv6Address(),
															udConnTopology
																	.getUdOutgoingMask()));
							for (int x = 0; udConnTopoList != null
									&& x < udConnTopoList.size(); x++) {
								if ((Validate.getIpv6Subnet(udConnTopoList
										.get(x).getUdReachableIpv6Address(),
										udConnTopoList.get(x)
												.getUdReachableMask()))
										.equals(Validate.getIpv6Subnet(
												udTopology
														.getUdOutgoingIpv6Address(),
												udTopology.getUdOutgoingMask()))) {
									udConnTopoList.remove(x);
								}
							}
							// The list is stored back under the same key. If no list existed for
							// that key, null is stored under it.
							udConnectedRipV0
									.getTopologyTable()
									.put(Validate
											.getIpv6Subnet(
													udConnTopology
															.getUdOutgoingIpv6Address(),
													udConnTopology
															.getUdOutgoingMask()),
											udConnTopoList);
							// The routing table is keyed by the compressed subnet text, so the key
							// must be built exactly as above.
							udConnRoutingMap.remove(strSubnetId);
						}
					}
				}
			}
		}
	}
	
	/**
	 * This runs only when the protocol status or line status is not "Up" (case is ignored), or
	 * when IPv6 RIP is off. Both statuses must be non-null.
	 */
	public void ipv6Removal(InterfaceVO infVo) {

		if (!infVo.getProtocolStatus().equalsIgnoreCase("Up")
				|| !infVo.getStatus().equalsIgnoreCase("Up")
				|| !infVo.isIpv6RipEnable()) {
			if (infVo.getParentDevice() instanceof Router) {
				Router udRouter = (Router) infVo.getParentDevice();
				HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = udRouter
						.getIpv6RoutingTable();
				HashMap<String, ArrayList<Ipv6TopologyTable>> udTopologyMap = udRouter
						.getIpv6RipVo().getTopologyTable();
				Iterator<String> udTopoItr = udTopologyMap.keySet().iterator();

				while (udTopoItr.hasNext()) {
					ArrayList<Ipv6TopologyTable> udTopologyList = udTopologyMap
							.get(udTopoItr.next());
					for (int i = 0; udTopologyList != null
							&& i < udTopologyList.size(); i++) {
						Ipv6TopologyTable udTopology = udTopologyList.get(i);
						// Only entries whose outgoing interface is this exact infVo object are
						// handled.
						if (infVo == udTopology.getUdOutgoing()) {
							InterfaceVO udOutgoing = udTopology
									.getUdOutgoing();
							if (udOutgoing.getParentDevice() instanceof Router) {
								Router udOutgoingRouter = (Router) udOutgoing
										.getParentDevice();

								ArrayList<IPV6AddressVO> udIpv6List = udOutgoing
										.getIpv6Info().getIpv6AddressList();

								for (int j = 0; udIpv6List != null
										&& j < udIpv6List.size(); j++) {

									String strNetId = Validate
											.getIpv6Subnet(udIpv6List.get(j)
													.getIpv6Address(),
													udIpv6List.get(j)
															.getIpv6Mask());
									String strHostId = Validate
											.getIpv6Subnet(
													udIpv6List.get(j)
															.getIpv6Address(),
															128);
									// Every port of the outgoing router is passed to
									// topologyRecursion before this router's own table is changed.
									Iterator<String> udPortItr = udOutgoingRouter
											.getPorts().keySet().iterator();
									while (udPortItr.hasNext()) {
										InterfaceVO portInfVo = (InterfaceVO) udOutgoingRouter
												.getPorts().get(
														udPortItr.next());
										topologyRecursion(portInfVo,
												udTopology, udRouteMap);
									}
									ArrayList<Ipv6TopologyTable> udTopoList = udTopologyMap
											.get(strNetId);
									for (int x = 0; udTopoList != null
											&& x < udTopoList.size(); x++) {
										// Entries learned via infVo are removed from the list for
										// this network.
										if (udTopoList.get(x).getUdVia() == infVo) {
											udTopoList.remove(x);
										}
									}
									udTopologyMap.put(strNetId, udTopoList);

									// The network id goes through the same group trimming and
									// zero-run compression as in topologyRecursion, so that it
									// matches the routing table keys.
									String strSubnetId = strNetId;
									String[] splitArr = strSubnetId.split(":");
									StringBuffer buffer = new StringBuffer();
									for (int g = 0; g < splitArr.length; g++) {
										splitArr[g] = splitArr[g].replaceAll(
												"0000", "0");
										if (splitArr[g].startsWith("000"))
											splitArr[g] = splitArr[g]
													.replaceAll("000", "0");

										if (splitArr[g].startsWith("00"))
											splitArr[g] = splitArr[g]
													.replaceAll("00", "0");

										if (splitArr[g].startsWith("0")
												&& splitArr[g].length() > 1)
											splitArr[g] = splitArr[g]
													.substring(
															1,
															splitArr[g]
																	.length());
										buffer.append(splitArr[g] + ":");
									}
									strSubnetId = buffer.toString();
									if (strSubnetId.indexOf("::") == -1
											&& udIpv6List
											.get(j)
											.getIpv6Address()
											.indexOf("::") == -1) {
										String str4Oc = strSubnetId
												.replaceAll("(:0){4,6}:", "::");
										String str3Oc = null, str2Oc = null;
										if (str4Oc.equals(strSubnetId)) {
											str3Oc = strSubnetId.replaceAll(
													"(:0){3}:", "::");
											if (str3Oc.equals(strSubnetId)) {
												str2Oc = strSubnetId.replaceAll(
														"(:0){2}:", "::");
												if (str2Oc.lastIndexOf("::") == str2Oc
														.indexOf("::"))
													strSubnetId = str2Oc;
												else {
													int lastIndex = str2Oc
															.lastIndexOf("::");
													strSubnetId = str2Oc
															.substring(
																	0,
																	lastIndex)
																	.replaceAll(
																			"::",
																			":0:0:")
																			+ str2Oc.substring(
																					lastIndex + 1,
																					str2Oc.length());
												}
											} else {
												if (str3Oc.lastIndexOf("::") == str3Oc
														.indexOf("::"))
													strSubnetId = str3Oc;
												else {
													int lastIndex = str3Oc
															.lastIndexOf("::");
													strSubnetId = str3Oc
															.substring(
																	0,
																	lastIndex - 1)
																	.replaceAll(
																			"::",
																			":0:0:0:")
																			+ str3Oc.substring(
																					lastIndex,
																					str3Oc.length());
												}
											}
										} else {
											strSubnetId = str4Oc;
										}
										if (!strSubnetId.endsWith("::"))
											strSubnetId = strSubnetId
											.substring(
													0,
													strSubnetId
													.length() - 1);
									} else {
										strSubnetId = strSubnetId.substring(0,
												strSubnetId.length() - 1);
									}

									udRouteMap.remove(strSubnetId);
									// The already compressed key is run through the same steps a
									// second time and removed again, so a route stored under
									// either form is dropped.
									splitArr = strSubnetId.split(":");
									buffer = new StringBuffer();
									for (int g = 0; g < splitArr.length; g++) {
										splitArr[g] = splitArr[g].replaceAll(
												"0000", "0");
										if (splitArr[g].startsWith("000"))
											splitArr[g] = splitArr[g]
													.replaceAll("000", "0");

										if (splitArr[g].startsWith("00"))
											splitArr[g] = splitArr[g]
													.replaceAll("00", "0");

										if (splitArr[g].startsWith("0")
												&& splitArr[g].length() > 1)
											splitArr[g] = splitArr[g]
													.substring(
															1,
															splitArr[g]
																	.length());
										buffer.append(splitArr[g] + ":");
									}
									strSubnetId = buffer.toString();
									if (strSubnetId.indexOf("::") == -1
											&& udIpv6List
											.get(j)
											.getIpv6Address()
											.indexOf("::") == -1) {
										String str4Oc = strSubnetId
												.replaceAll("(:0){4,6}:", "::");
										String str3Oc = null, str2Oc = null;
										if (str4Oc.equals(strSubnetId)) {
											str3Oc = strSubnetId.replaceAll(
													"(:0){3}:", "::");
											if (str3Oc.equals(strSubnetId)) {
												str2Oc = strSubnetId.replaceAll(
														"(:0){2}:", "::");
												if (str2Oc.lastIndexOf("::") == str2Oc
														.indexOf("::"))
													strSubnetId = str2Oc;
												else {
													int lastIndex = str2Oc
															.lastIndexOf("::");
													strSubnetId = str2Oc
															.substring(
																	0,
																	lastIndex)
																	.replaceAll(
																			"::",
																			":0:0:")
																			+ str2Oc.substring(
																					lastIndex + 1,
																					str2Oc.length());
												}
											} else {
												if (str3Oc.lastIndexOf("::") == str3Oc
														.indexOf("::"))
													strSubnetId = str3Oc;
												else {
													int lastIndex = str3Oc
															.lastIndexOf("::");
													strSubnetId = str3Oc
															.substring(
																	0,
																	lastIndex - 1)
																	.replaceAll(
																			"::",
																			":0:0:0:")
																			+ str3Oc.substring(
																					lastIndex,
																					str3Oc.length());
												}
											}
										} else {
											strSubnetId = str4Oc;
										}
										if (!strSubnetId.endsWith("::"))
											strSubnetId = strSubnetId
											.substring(
													0,
													strSubnetId
													.length() - 1);
									} else {
										strSubnetId = strSubnetId.substring(0,
												strSubnetId.length() - 1);
									}

									udRouteMap.remove(strSubnetId);

								}
							}
						} else {
							if (infVo == udTopology.getUdVia()) {

							} else if (infVo == udTopology.getUdReachable()) {
							}
						}
					}
				}
			}
		}

	}
	
	/**
	 * The parent device must be a Router, or the cast throws ClassCastException. Only the router
	 * with hostname "R2" is examined.
	 */
	public void showTopology(InterfaceVO infVo) {
		Router udActiveRouter = (Router) infVo.getParentDevice();
		if (udActiveRouter.getHostname().equals("R2")) {
			Ipv6RipVo ipv6RipVo = udActiveRouter.getIpv6RipVo();
			HashMap<String, ArrayList<Ipv6TopologyTable>> udTopologyTable = ipv6RipVo
			.getTopologyTable();
			Iterator<String> topologyItr = udTopologyTable.keySet()
			.iterator();
			while (topologyItr.hasNext()) {
				String strNetId = topologyItr.next();
				ArrayList<Ipv6TopologyTable> topologyList = udTopologyTable
				.get(strNetId);
				for (int i = 0; topologyList != null
				&& i < topologyList.size(); i++) {

				}
			}
		}
	}
	
	public void showNeighbour(InterfaceVO infVo) {

	}
	
	private boolean isIpv6RipEnable = false;
	/**
	 * This is a SimpleDateFormat pattern: abbreviated month, day, then 24-hour time with seconds.
	 */
	public static final String DATE_FORMAT_NOW_RIP = "MMM-dd HH:mm:ss";

	public Device getParentDevice() {
		return parentDevice;
	}

	public void setParentDevice(Device parentDevice) {
		this.parentDevice = parentDevice;
	}


	public Long getStpCost() {
		return stpCost;
	}

	public void setStpCost(Long stpCost) {
		this.stpCost = stpCost;
	}

	public String getStickyAddress() {
		return stickyAddress;
	}

	public void setStickyAddress(String stickyAddress) {
		this.stickyAddress = stickyAddress;
	}

	public String getAccessVlan() {
		return accessVlan;
	}

	public void setAccessVlan(String accessVlan) {
		this.accessVlan = accessVlan;
	}

	public String getVoiceVlan() {
		return voiceVlan;
	}

	public void setVoiceVlan(String voiceVlan) {
		this.voiceVlan = voiceVlan;
	}
	
	public int getViolationCnt() {
		return violationCnt;
	}

	public void setViolationCnt(int violationCnt) {
		this.violationCnt = violationCnt;
	}

	public String getMstrPrefix() {
		return mstrPrefix;
	}

	public void setMstrPrefix(String mstrPrefix) {
		this.mstrPrefix = mstrPrefix;
	}

	
	/**
	 * Inserts one space before the first digit, so "fa0/1" becomes "fa 0/1". A string with no
	 * digit, including the empty string, is returned unchanged. A leading digit gets a leading
	 * space. Null input throws.
	 */
	public static String injectSpace(String command) {
		int pos = -1;
		for (int x = 0; x < command.length(); x++) {
			char ch = command.charAt(x);
			if (Character.isDigit(ch)) {
				pos = x;
				break;
			}
		}
		if (pos != -1) {
			String sub1 = command.substring(0, pos);
			String sub2 = command.substring(pos, command.length());
			command = sub1 + " " + sub2;
			return command;
		}
		return command;
	}

}
