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
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The Class Ip contains methods for formatting the 'show ip protocols'
 * output.
 */
public class Ip extends AncestorCommand implements Serializable {
	/** get the instance of LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Ip.class.getName());
	/** Instance of the active Router. */
	Router activeRouter = null;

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
		// Elapsed seconds since the first known date are split into hours, minutes and seconds,
		// each padded to two digits. For example 3725 seconds gives "01:02:05". Hours above 99 are
		// printed with all their digits. Without a date the fixed "00:45:35" is returned.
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
			// The remainder is the seconds within the current hour, 0 to 3599 for a past date.
			timeDifference = timeDifference % 3600;
			// fetching minutes from the timeDifference
			int nMin = (int) (timeDifference / 60);
			// The remainder is the seconds within the current minute, 0 to 59.
			timeDifference = timeDifference % 60;
			// fetching seconds from the timeDifference
			int remdrSec = (int) timeDifference;
			// If HH:MM:SS are all less than 10
			if ((nHrs < 10) && (nMin < 10) && (remdrSec < 10)) {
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

		String strTmp = "";
		int nLastDif = -1;
		// Returned unchanged when the split does not give three fields or when parsing throws.
		String strLastDif = "00:00:00";

		// Any exception here is logged and the default value is returned.
		try {
			// Fetch time in HH:MM:SS format
			strTmp = ShowTime(aFirstdate);

			// Split on colon for hour,minute and second.
			String[] strArrTmp = strTmp.split(":");

			// if string arry length is 3
			if (strArrTmp.length == 3) {
				// logic to calculate last difference
				nLastDif = 60 - Integer.parseInt(strArrTmp[2]);
				// The seconds field s becomes (60 - s) % 30, which is always 0 to 29 for s from 0
				// to 59. For example 05 gives 55 % 30 = 25, printed "00:00:25", and 00 gives 60 %
				// 30 = 0. A null date yields ShowTime's "00:45:35", so 25.
				nLastDif = nLastDif % 30;

				// Setting the Last diff
				if (nLastDif < 10) {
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
		// Built once and prefixed to every path line.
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

			// The bracket holds distance and cost, with distance 90 for D, 120 for R and 110 for
			// O. The load balanced list is iterated directly, so it must be non-null for every
			// route handled here.
			ArrayList<RouteVO> alLoadBalanced = route.getAlLoadBalanced();
			for (RouteVO udLoadBalanced : alLoadBalanced) {
				// EIGRP paths are listed only when the reachable, via and outgoing interfaces all
				// report "up", ignoring case. RIP and OSPF paths below carry no such check.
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
			// OSPF lists one fewer path than the configured maximum, but only when that maximum is
			// below 4 and the list already reaches it. A maximum of 2 with 3 paths prints 1, and a
			// maximum of 4 prints all. A maximum of 0 gives -1 and prints none.
			if (alLoadBalanced.size() >= activeRouter.getNOspfMaxPaths()
					&& activeRouter.getNOspfMaxPaths() < 4) {

				loadBalancedSize = activeRouter.getNOspfMaxPaths() - 1;
			} else {
				loadBalancedSize = alLoadBalanced.size();
			}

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

		// Empty when the protocol letter is not D, R or O, or when no path qualifies.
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
		// casting mudActiveDevice to Router
		Router udActiveRouter = (Router) mudActiveDevice;
		// Getting Netmask format.
		String mstrFormat = activeRouter.getMstrNetmaskFormat();
		// Any exception while building the output is logged, and the partial text is trimmed in
		// the catch block.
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
			// When several interfaces carry a summary, the last one in key order wins, and only
			// that one is reported.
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
				// The summarized interface itself is skipped. With no summary at all every
				// interface is skipped, leaving cnt at 0.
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
			// The summarization text is built once and then repeated in the block of every EIGRP
			// instance.
			if (summaryVO != null) {
				strBfrTmpip.append("  Address Summarization :" + "\n"
						+ "   " + summaryVO.getEigrpNetwork() + "/"
						+ Validate.getPrefix(summaryVO.getEigrpNetworkMask())
						+ " for " + ipSummarizedIntF.getMStrKey() + "\n");
			}

			// getting the map of eigrp instances by ASN
			HashMap<String, EigrpVO> mapEigrp = udActiveRouter.getMapEigrp();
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
						+ "\n" + "  EIGRP-IPv4 Protocol for AS(" + "10"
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

				// Keyed by outgoing interface, then by neighbour interface. A route counts as a
				// source only when its via interface appears under its outgoing interface.
				HashMap<InterfaceVO, HashMap<InterfaceVO, EigrpNeighbourTable>> eigrpNeighborMap = eigrpVo.getNeighbourTable();
				// Iterator over the keyset of the network table
				Iterator<String> iterNetwork = networkTableList.keySet()
						.iterator();

				// Network keys have the form "network~mask", and a key without "~" prints only the
				// network. For formats other than prefix and bitcount the second part goes to
				// getFormattedMask as stored. Otherwise it is first passed through
				// Validate.getMask.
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
				// The four lists are table columns. Entry i of each list forms row i, and entry 0
				// is the header row, so all four must always grow together.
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
				// displayedViaMap is recreated for each instance. Its add returns false for a
				// gateway already shown, so each gateway appears once per instance, whether it
				// came from a main route or a load balanced path. It appears only if its parent
				// device is a Router.
				while (iterNetId.hasNext()) {
					strNetId = iterNetId.next();
					udRoute = udRouteMap.get(strNetId);
					Set<String> setSubnetId = udRoute.keySet();
					Iterator<String> iterSubnetId = setSubnetId.iterator();
					while (iterSubnetId.hasNext()) {
						strSubnetId = iterSubnetId.next();
						route = udRoute.get(strSubnetId);

						// Only EIGRP routes with a non-null outgoing interface reach the neighbour
						// lookup.
						if ("D".equals(route.getMstrAlgoUsed())
								&& (route.getMudOutgoing()!=null) && 
								eigrpNeighborMap.containsKey(route.getMudOutgoing())
								&& eigrpNeighborMap.get(route.getMudOutgoing()).containsKey(
										route.getMudVia())) {

							// adding the gateway if it is a router not yet displayed
							if ((route.getMudVia().getParentDevice() instanceof Router)
									&& displayedViaMap.add(route.getMudVia())) {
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
			// first '#' through the last '#' are cut out.
			strBfrTmp.insert(strBfrTmp.indexOf("#"), "\n");
			strBfrTmp
					.delete(strBfrTmp.indexOf("#") - 1, strBfrTmp
							.lastIndexOf("#") + 1);
			e.printStackTrace();
		}
		// Returning the command output
		return strBfrTmp.toString();
	}

	
}
