/*
 * Produces the EIGRP portion of a router's "show ip protocols" text, plus helpers for route ages,
 * alternate-path lines, passive interface lists, router ID and EIGRP network membership. Most
 * methods read the activeRouter field, so it must hold a Router before they are called;
 * getRouterId instead reads the inherited mudActiveDevice. ShowEigrpProtocol first scans the ports
 * for an IP summary. Then, for each EIGRP AS, it appends a fixed header, the router ID, the
 * network statements, the passive interfaces and a table of routing information sources built from
 * the routing table and neighbour map. ShowTime turns a first-known date into elapsed HH:MM:SS,
 * and both that table and addLoadBalancedPath use it for route ages.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.vo.EigrpNeighbourTable;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpSummaryVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class Ip extends AncestorCommand implements Serializable{
	/**
	 * Exceptions caught in this class are logged here and not rethrown, so callers receive partial
	 * or default text instead of an error.
	 */
	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
	/**
	 * Stays null until assigned. addLoadBalancedPath, ShowEigrpProtocol, getPassiveInterfaceList
	 * and isEigrpInterface dereference it, so it must be set before any of them runs.
	 */
	Router activeRouter = null;

	/**
	 * Returns the time elapsed since aFirstdate as zero-padded HH:MM:SS. Hours are not wrapped at
	 * 24, so 100 hours prints as "100:MM:SS".
	 */
	public String ShowTime(java.util.Date aFirstdate) {
		long nHrs = 0;
		int nMin = 0;
		int remdrSec = 0;
		long timeDifference = 0;
		int remdr = 0;
		if (aFirstdate != null) {
			// Negating (first - now) gives whole seconds since aFirstdate. Example: a date 3725
			// seconds ago gives 1 hour, remainder 125, 2 minutes and 5 seconds, which is
			// "01:02:05".
			timeDifference = -1 * ((aFirstdate.getTime() - new Date().getTime()) / 1000);
			nHrs = (int) (timeDifference / 3600);
			remdr = (int) (timeDifference % 3600);
			nMin = remdr / 60;
			remdrSec = (int) (remdr % 60);
			// Each branch pads a field below 10 with a leading zero, covering every combination of
			// the three fields.
			if (nHrs < 10 && nMin < 10 && remdrSec < 10) {
				return "0" + nHrs + ":0" + nMin + ":0" + remdrSec;
			} else if (nHrs < 10 && nMin < 10 && remdrSec > 9) {
				return "0" + nHrs + ":0" + nMin + ":" + remdrSec;
			} else if (nHrs < 10 && nMin > 9 && remdrSec < 10) {
				return "0" + nHrs + ":" + nMin + ":0" + remdrSec;
			} else if (nHrs < 10 && nMin > 9 && remdrSec > 9) {
				return "0" + nHrs + ":" + nMin + ":" + remdrSec;
			} else if (nHrs > 9 && nMin > 9 && remdrSec < 10) {
				return "" + nHrs + ":" + nMin + ":0" + remdrSec;
			} else if (nHrs > 9 && nMin > 9 && remdrSec > 9) {
				return "" + nHrs + ":" + nMin + ":" + remdrSec;
			} else if (nHrs > 9 && nMin < 10 && remdrSec < 10) {
				return "" + nHrs + ":0" + nMin + ":0" + remdrSec;
			} else if (nHrs > 9 && nMin < 10 && remdrSec > 9) {
				return "" + nHrs + ":0" + nMin + ":" + remdrSec;
			}
		} else {
			// A null date yields this fixed age, not an error.
			return "00:45:35";
		}
		return "00:45:35";
	}

	/**
	 * Derives a countdown in the range 0–29 seconds from the seconds field of ShowTime. Example:
	 * an age ending in 05 gives (60-5)%30 = 25, so the result is "00:00:25"; an age ending in 00
	 * gives "00:00:00".
	 */
	public String showTimeProtocol(java.util.Date aFirstdate) {
		String strLastDif = "00:00:00";

		try {
			String strTmp = this.ShowTime(aFirstdate);
			String[] strArrTmp = strTmp.split(":");
			if (strArrTmp.length == 3) {
				// Any parse failure falls to the catch, which leaves the "00:00:00" default in
				// place.
				int nLastDif = (60 - Integer.parseInt(strArrTmp[2])) % 30;
				strLastDif = nLastDif < 10 ? "0" + nLastDif : ""
						+ nLastDif;
			}
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
		}
		return "00:00:" + strLastDif;
	}

	/**
	 * Builds one line per alternate (load-balanced) path of a route, each indented by nSpace
	 * spaces, in the form "[distance/cost] via ip, age, interface". The distance is 90 for "D",
	 * 120 for "R" and 110 for "O"; any other algorithm code yields an empty string.
	 */
	private String addLoadBalancedPath(RouteVO route, int nSpace) {
		StringBuffer strBfrTmp = new StringBuffer();
		StringBuffer strBfrSpace = new StringBuffer();
		for (int nLoop = 0; nLoop < nSpace; nLoop++)
			strBfrSpace.append(" ");
		// EIGRP
		if ("D".equals(route.getMstrAlgoUsed())) {
			ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
			for (RouteVO udLoadBalanced : alLoadBalanced) {
				// EIGRP alternates are listed only when the reachable, via and outgoing interfaces
				// all report status "up". RIP and OSPF paths get no status check.
				if (udLoadBalanced.getMudReachable().getStatus()
						.equalsIgnoreCase("up")
						&& udLoadBalanced.getMudVia().getStatus()
								.equalsIgnoreCase("up")
						&& udLoadBalanced.getMudOutgoing().getStatus()
								.equalsIgnoreCase("up")) {
					strBfrTmp
							.append(strBfrSpace.toString())
							.append("[")
							.append(90)
							.append("/").append(udLoadBalanced.getMnCost())
							.append("] via ")
							.append(udLoadBalanced.getMudVia().getIp())
							.append(", ")
							.append(ShowTime(udLoadBalanced.getDtFirstKnown()))
							.append(", ")
							.append(udLoadBalanced.getMudOutgoing()
									.getLocalInterfaceFullName()).append("\n");
				}
			}
		}
		// RIP
		if ("R".equals(route.getMstrAlgoUsed())) {
			ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
			for (RouteVO udLoadBalanced : alLoadBalanced) {
				strBfrTmp
						.append(strBfrSpace.toString())
						.append("[")
						.append(120)
						.append("/").append(udLoadBalanced.getMnCost())
						.append("] via ")
						.append(udLoadBalanced.getMudVia().getIp())
						.append(", ")
						.append(ShowTime(udLoadBalanced.getDtFirstKnown()))
						.append(", ")
						.append(udLoadBalanced.getMudOutgoing()
								.getLocalInterfaceFullName()).append("\n");

			}
		}
		// OSPF
		if ("O".equals(route.getMstrAlgoUsed())) {

			ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
			int loadBalancedSize = alLoadBalanced.size();
			// limit the listed paths by the configured OSPF maximum paths
			if ((alLoadBalanced.size() >= activeRouter.getNOspfMaxPaths())
					&& (activeRouter.getNOspfMaxPaths() < 4)) {
				loadBalancedSize = activeRouter.getNOspfMaxPaths() - 1;
			} else {
				loadBalancedSize = alLoadBalanced.size();
			}
			for (int i = 0; i <= loadBalancedSize - 1; i++) {
				RouteVO udLoadBalanced = alLoadBalanced.get(i);
				strBfrTmp
						.append(strBfrSpace.toString())
						.append("[")
						.append(110)
						.append("/").append(udLoadBalanced.getMnCost())
						.append("] via ")
						.append(udLoadBalanced.getMudVia().getIp())
						.append(", ")
						.append(ShowTime(udLoadBalanced.getDtFirstKnown()))
						.append(", ")
						.append(udLoadBalanced.getMudOutgoing()
								.getLocalInterfaceFullName()).append("\n");
			}
		}
		return strBfrTmp.toString();

	}

	/**
	 * Assembles the EIGRP "show ip protocols" text for every AS in the router's EIGRP map, in that
	 * map's iteration order. Output accumulates in one buffer, so an exception part-way returns
	 * what was built so far.
	 */
	private String ShowEigrpProtocol() {
		StringBuffer strBfrTmp = new StringBuffer();
		// Read before the try block, so a null activeRouter throws here instead of being caught
		// and logged.
		String mstrFormat = activeRouter.getMstrNetmaskFormat();
		try {
			StringBuffer strBfrTmpip = new StringBuffer();
			IpSummaryVO summaryVO = null;
			InterfaceVO ipSummarizedIntF = null;
			int cnt = 0;
			Set keyss = activeRouter.getPorts().keySet();
			Object[] ospfKeyss = keyss.toArray();

			// If several ports carry an IP summary, the last one in key iteration order wins, and
			// only that one is reported.
			for (int i = 0; i < ospfKeyss.length; i++) {
				InterfaceVO audInterfaceVo = activeRouter.getPorts(
						ospfKeyss[i].toString());
				if (audInterfaceVo.getIpSummaryVO() != null) {
					summaryVO = audInterfaceVo.getIpSummaryVO();
					ipSummarizedIntF = audInterfaceVo;
				}

			}
			Set keyset = activeRouter.getPorts().keySet();
			Object[] keysets = keyset.toArray();
			// Counts in cnt the other interfaces whose network falls inside the summary network.
			for (int l = 0; l < keysets.length; l++) {
				InterfaceVO intfVo = activeRouter.getPorts(
						keysets[l].toString());
				if (intfVo != ipSummarizedIntF && summaryVO != null) {
					String summary_Ip = summaryVO.getEigrpNetwork();
					String ip_summaryMask = summaryVO.getEigrpNetworkMask();
					// getting summarized Ip and mask and calculating right
					// subnetid
					String strNetId = Validate.getNetwork(intfVo.getIp(),
							intfVo.getSubnet());
					boolean flag = Validate.summarizedRoute(strNetId,
							Validate.getNetwork(summary_Ip, ip_summaryMask),
							ip_summaryMask);
					if (flag == true) {
						cnt++;
					}
				}
			}
			// The summary block is built once and repeated inside every AS section below.
			if (summaryVO != null) {
				strBfrTmpip.append("  Address Summarization :\n "
						+ "  " + summaryVO.getEigrpNetwork() + "/"
						+ Validate.getPrefix(summaryVO.getEigrpNetworkMask())
						+ " for " + ipSummarizedIntF.getMStrKey() + "\n");
			}
			HashMap<String, EigrpVO> mapEigrp = activeRouter.getMapEigrp();
			Iterator<String> iterEigrpMap = mapEigrp.keySet().iterator();
			String strAsn = null;

			while (iterEigrpMap.hasNext()) {

				strAsn = iterEigrpMap.next();
				EigrpVO eigrpVo = mapEigrp.get(strAsn);
				strBfrTmp
						.append("*** IP Routing is NSF aware ***\n")
						.append("\nRouting Protocol is \"eigrp ")
						.append(strAsn)
						.append("\"\n")
						.append("  Outgoing update filter list for all interfaces is not set\n")
						.append("  Incoming update filter list for all interfaces is not set\n")
						.append("  Default networks flagged in outgoing updates\n")
						.append("  Default networks accepted from incoming updates\n")
						.append("  EIGRP-IPv4 Protocol for AS(")
						.append(strAsn)
						.append(")")
						.append("\n")
						.append("    Metric weight K1=1, K2=0, K3=1, K4=0, K5=0")
						.append("\n")
						.append("    NSF-aware route hold timer is 240s\n")
						.append("    Router-ID: ")
						.append(getRouterId())
						.append("\n ")
						.append("    Topology : 0(Base)\n ")
						.append("      Active Timer: 3 min\n ")
						.append("      Distance: internal 90 external 170")
						.append("\n ").append("      Maximum Path: ")
						.append(eigrpVo.getNMaximumPath()).append("\n ")
						.append("      Maximum hopcount: 100\n ")
						.append("      Maximum metric variance: ")
						.append(eigrpVo.getNVariance()).append("\n ")
						.append("\n")
						.append("  Automatic Summarization : ")
						.append(eigrpVo.isAutoSummary() ? "enabled" : "disabled")
						.append("\n").append(strBfrTmpip.toString())
						.append("  Maximum path: ")
						.append(eigrpVo.getNMaximumPath())
						.append("\n").append("  Routing for Networks:\n");
				HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo
						.getNetworkTable();
				HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> eigrpNeighborMap
				                                                    = eigrpVo.getNeighbourTable();

				Iterator<String> iterNetwork = networkTableList.keySet().iterator();
				while (iterNetwork.hasNext()) {

					String strNetwork = iterNetwork.next();
					// Network table keys are "network~wildcard", with the wildcard part optional.
					String[] networkWildcard = strNetwork.split("~");
					// For formats other than "prefix" and "bitcount", the wildcard text goes to
					// getFormattedMask as is. For those two formats, it is first converted with
					// Validate.getMask.
					if(!mstrFormat.equals("prefix") && !mstrFormat.equals("bitcount"))
					{
						strBfrTmp.append("    "+ networkWildcard[0] + (networkWildcard.length > 1? Validate.getFormattedMask(networkWildcard[1],  mstrFormat) + "\n"  :"\n"));
					}
					else
					{
						strBfrTmp.append("    " + networkWildcard[0] +
								(networkWildcard.length > 1? Validate.getFormattedMask(Validate.getMask(networkWildcard[1]), mstrFormat) + "\n"
										:"\n"));
					}
				}
				HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap = activeRouter
						.getEigrpPassiveMap();
				ArrayList<InterfaceVO> alPassive = null;
				// Passive interfaces are looked up per AS number. A missing or empty list prints
				// no heading at all.
				if (eigrpPassiveMap != null
						&& eigrpPassiveMap.containsKey(strAsn)) {
					alPassive = eigrpPassiveMap.get(strAsn);
					if (alPassive != null && alPassive.size() > 0) {
						strBfrTmp.append("  Passive Interface(s):\n");
						for (InterfaceVO udInterface : alPassive) {
							strBfrTmp
									.append("    "
											+ udInterface
													.getLocalInterfaceFullName()
											+ "\n");
						}
					}
				}
				strBfrTmp.append("  Routing Information Sources:\n");
				ArrayList<String> l1 = new ArrayList<String>();
				ArrayList<String> l2 = new ArrayList<String>();
				ArrayList<String> l3 = new ArrayList<String>();
				ArrayList<String> l4 = new ArrayList<String>();
				l1.add("  ");
				l2.add("Gateway");
				l3.add("Distance");
				l4.add("Last Update");
				HashMap<String, HashMap<String, RouteVO>> udRouteMap = activeRouter
						.getMudRoutinTablemap();
				HashMap<String, RouteVO> udRoute = null;
				RouteVO route = null;
				Iterator<String> iterNetId = udRouteMap.keySet().iterator();
				String strNetId, strSubnetId = "";
				Iterator<String> iterSubnetId;
				// Created anew for each AS, so a gateway is listed at most once per AS but can
				// reappear under another AS.
				HashSet<InterfaceVO> displayedViaMap = new HashSet<InterfaceVO>();
				while (iterNetId.hasNext()) {

					strNetId = iterNetId.next();
					udRoute = udRouteMap.get(strNetId);
					Set<String> setSubnetId = udRoute.keySet();

					iterSubnetId = setSubnetId.iterator();
					while (iterSubnetId.hasNext()) {
						strSubnetId = iterSubnetId.next();
						route = udRoute.get(strSubnetId);
						// only EIGRP routes whose outgoing interface and via are known neighbours
						if ("D".equals(route.getMstrAlgoUsed())
								&& route.getMudOutgoing() != null
								&& eigrpNeighborMap.containsKey(route.getMudOutgoing())
								&& eigrpNeighborMap.get(route.getMudOutgoing()).containsKey(route.getMudVia()))
								{
							// HashSet.add returns false for a via already shown, which suppresses
							// duplicate gateway rows. Only via interfaces on a Router are listed.
							if(route.getMudVia().getParentDevice() instanceof Router && displayedViaMap.add(route.getMudVia())){
									if(route.getMudVia().getIp().length() < 12 ){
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
							// Alternate paths of a matching route contribute their gateways too,
							// through the same duplicate filter.
							for(RouteVO udLoadBalance : route.getAlLoadBalanced())
							{
								if(udLoadBalance.getMudVia().getParentDevice() instanceof Router && displayedViaMap.add(udLoadBalance.getMudVia())){
									if(udLoadBalance.getMudVia().getIp().length() < 12){
									l1.add("  ");
									l2.add(udLoadBalance.getMudVia().getIp());
									l3.add("90");
									l4.add(ShowTime(udLoadBalance.getDtFirstKnown()));
								} else {
									l1.add("  ");
									l2.add(udLoadBalance.getMudVia().getIp());
									l3.add("90");
									l4.add(ShowTime(udLoadBalance.getDtFirstKnown()));
								}
							}
							}
						}
					}

				}
				ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
				mainList.add(l1);
				mainList.add(l2);
				mainList.add(l3);
				mainList.add(l4);
				// The four parallel lists are column data, each starting with its header cell and
				// holding one entry per gateway row, and they are rendered into strBfrTmp.
				tableFormatting(mainList, strBfrTmp);
				strBfrTmp
						.append("  Distance: internal 90 external 170")
						.append("\n");
			}
		} catch (Exception e) {
			LOGGER.error("Error occurred in show ip protocols " + e + e.getMessage());
			// The net effect removes everything from the first '#' through the last '#'. The
			// inserted newline sits just before the first '#' and falls inside the deleted range.
			if (strBfrTmp.indexOf("#") >= 0) {
				strBfrTmp.insert(strBfrTmp.indexOf("#"), "\n");
				strBfrTmp.delete(strBfrTmp.indexOf("#")-1, strBfrTmp.lastIndexOf("#")+1);
			}
			e.printStackTrace();
		}

		return strBfrTmp.toString();
	}

	/**
	 * Lists every port flagged passive under a heading. If no port is passive, it returns an empty
	 * string rather than a bare heading.
	 */
	private String getPassiveInterfaceList() {
		StringBuffer mstrPassiveList = new StringBuffer();
		mstrPassiveList.append("  Passive Interface(s):\n");
		Set keys = activeRouter.getPorts().keySet();
		InterfaceVO audInterfaceVo;
		int countadded = 0;
		Object[] ospfKeys = keys.toArray();
		for (int v = 0; v < ospfKeys.length; v++) {
			audInterfaceVo = activeRouter.getPorts(
					ospfKeys[v].toString());
			if (audInterfaceVo.isPassive()) {
				countadded++;
				mstrPassiveList.append("    "
						+ audInterfaceVo.getLocalInterfaceFullName()
						+ "\n");
			}
		}
		if (countadded < 1) {
			mstrPassiveList = new StringBuffer();
		}
		return mstrPassiveList.toString();
	}

	/**
	 * Derives the router ID from the inherited mudActiveDevice, so a non-Router device raises
	 * ClassCastException. A loopback-based ID takes precedence when a loopback is set.
	 */
	private String getRouterId() {
		Router ausdRouter = (Router) mudActiveDevice;
		HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
		Iterator<String> iterat = ports.keySet().iterator();
		String key = null;
		boolean availableIp = true;
		Set<String> ipAddressSet = new HashSet<String>();
		while (iterat.hasNext()) {
			key = iterat.next();
			InterfaceVO interfaceVO = ports.get(key);
			// An interface with an empty address contributes its sub-interfaces' non-empty
			// addresses instead. The set drops duplicate addresses.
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
			loopbackIp = Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
		}
		// The collected address set is used only when no loopback is set or the loopback lookup
		// returns null.
		if (loopbackIp == null)
			return Validate.getMaxIpOfInterfaces(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
		else
			return loopbackIp;
	}

	/**
	 * Returns true as soon as the interface's network, computed with a network statement's mask,
	 * equals that statement's network, checking every statement of every AS.
	 */
	public boolean isEigrpInterface(InterfaceVO intVO) {
		try {
			String strMask;
			HashMap<String, EigrpVO> eigrpMap = activeRouter.getMapEigrp();
			Iterator<String> iterAsn = eigrpMap.keySet().iterator();
			while (iterAsn.hasNext()) {
				String strAsn = iterAsn.next();
				EigrpVO eigrpVo = eigrpMap.get(strAsn);
				HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo
						.getNetworkTable();
				if (intVO != null) {
					Iterator<String> iterNetwork = networkTableList
							.keySet().iterator();
					while (iterNetwork.hasNext()) {
						String strNetwork = iterNetwork.next();
						String[] networkWildcard = strNetwork.split("~");
						String strInterfaceNetwork = null;
						strMask = null;
						// A statement without a wildcard passes a null mask to
						// Validate.getNetwork.
						if(networkWildcard.length ==1)
						{
							strInterfaceNetwork = Validate.getNetwork(intVO.getIp(),null);
						}
						else
						{
							strMask = Validate.getMask(networkWildcard[1]);
							strInterfaceNetwork = Validate.getNetwork(intVO.getIp(),strMask);
						}
						// A null computed network never matches, and a null intVO skips every
						// statement, so both end in false.
						if (strInterfaceNetwork != null
								&& strInterfaceNetwork.equals(networkWildcard[0])) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including one from a null activeRouter, is logged and the method
			// reports false.
			LOGGER.error(e + e.getMessage());
		}
		return false;
	}

}
