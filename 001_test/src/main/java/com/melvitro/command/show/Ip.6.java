/*
 * Builds the text of the show ip route command for the active router or switch. A switch first has
 * to pass an SDM template check and a routing check. The method adds connected and static routes,
 * then reads the device's routing table. That table is a map from classful network id to a map
 * from subnet id to RouteVO, and the method copies it into TreeMaps ordered by IpComparator. It
 * works out the gateway of last resort. With no argument or a protocol word, it walks every
 * network twice: once to count masks, subnets and routes, and once to write entry lines into two
 * buffers whose header placeholders are filled afterwards. With an address argument it instead
 * picks one best-matching route of that address's classful network and prints its routing entry.
 * The activeRouter field and three static fields carry values between steps and between calls.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.IpComparator;
import com.melvitro.common.Validate;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpSummaryVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Command object for the ip keyword of show. mudActiveDevice, topology, addConnectedStatic,
 * addLoadBalancedPath and ShowTime are used here but not declared, so they come from
 * AncestorCommand or one of its ancestors.
 */
public class Ip extends AncestorCommand implements Serializable {

	/**
	 * Used only to record exceptions swallowed while building the last-resort text and while
	 * parsing the lab sequence number.
	 */
	private static final Logger LOGGER = Logger.getLogger(Ip.class
			.getName());

	/**
	 * Seven spaces put in front of each continuation line of the codes legend, so the legend's
	 * later lines sit under its first entry.
	 */
	String strSpace = "       ";

	/**
	 * Assigned only when the active device is a Router. Later steps test it for null to decide
	 * whether router-only work, such as injecting the interface summary route, applies.
	 */
	Router activeRouter = null;
	/**
	 * These three statics are written inside the OSPF display branch from some router's static
	 * route table, and read there to print an extra O*E2 line. Being static, every Ip instance
	 * shares them.
	 */
	private static String staticipaddress;
	private static String staticPrefix;
	private static String staticMask;

	/**
	 * This API processes show ip route command.
	 * 
	 * @param command
	 *            - String[] command, the words the user entered.
	 * @param validateCmd
	 *            - String[] validateCmd command in fixed order
	 * @param routers
	 *            - Router[] routers list
	 */
	private void processIpRouteCommand(String command[], String validateCmd[],
			Router[] routers) {

		// Stays null unless the active device is a Switch. Several later expressions dereference
		// it when mudActiveDevice is not a Router, so they rely on the device being one of the two
		// types.
		Switch activeSwitch = null;

		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;
		} else if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
		}

		// A switch can show routes only with the "lanbase-routing" SDM template active (compared
		// case-insensitively). Otherwise the second command word is handed to showErrorOnScreen
		// and nothing else is printed.
		if (mudActiveDevice instanceof Switch) {
			if(!activeSwitch.getSdmActiveTemplateName().equalsIgnoreCase("lanbase-routing"))
			{   
				activeSwitch.getCliDesign().showErrorOnScreen(command[1]);
				return;
			}
			// With the routing template but routing disabled, the switch prints a fixed host-mode
			// text (no default gateway, empty ICMP redirect cache) instead of a route table, and
			// the method ends.
			if(!activeSwitch.isRoutingEnabled())
			{
				activeSwitch.getCliDesign().createPrompt("Default gateway is not set\n\nHost     Gateway     Last Use   Total Uses  Interface\nICMP redirect cache is empty");
				return;
			}

		}


		// Connected and static routes are merged into the device before its table is read, so the
		// last-resort check below can see a static default route.
		addConnectedStatic(mudActiveDevice, topology);
		// udRouteMaptemp is the device's table as returned by its getter, keyed by classful
		// network id. udRouteMap is a copy whose outer and inner keys are ordered by IpComparator
		// for display.
		Map<String, HashMap<String, RouteVO>> udRouteMaptemp = new HashMap<String, HashMap<String, RouteVO>>();
		Map<String, Map<String, RouteVO>> udRouteMap = new TreeMap<String, Map<String, RouteVO>>(new IpComparator());

		if (mudActiveDevice instanceof Router) {
			udRouteMaptemp = activeRouter.getMudRoutinTablemap();
		} else if (mudActiveDevice instanceof Switch) {
			udRouteMaptemp = activeSwitch.getMudRoutinTablemap();
		}
		//sorting routing table ip address wise
		Iterator<String> internalMapitr = udRouteMaptemp.keySet().iterator();
		while (internalMapitr.hasNext()) {
			// putAll copies the entries into a TreeMap with IpComparator, so only iteration order
			// differs from the source. The RouteVO objects themselves are shared, not duplicated.
			String key = internalMapitr.next();
			Map<String, RouteVO> internalMap = udRouteMaptemp
					.get(key);

			Map<String, RouteVO> sortedMap = new TreeMap<String, RouteVO>(
					new IpComparator());
			sortedMap.putAll(internalMap);
			udRouteMap.put(key, sortedMap);
		}

		Map<String, RouteVO> udRoute = null;
		
		boolean staticRoutFlag = false;
		String strlstRsrtTxt = "";
		if ( (udRouteMaptemp.containsKey("0.0.0.0")) && (udRouteMaptemp.get("0.0.0.0") != null) && (udRouteMaptemp.get("0.0.0.0").get("0.0.0.0") != null) && ("0.0.0.0".equals(udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrSubnet()))) {
			// Remembers that a default route exists. The final output step uses it to print the
			// table for any filter word, ahead of the eigrp/ospf/rip special cases.
			staticRoutFlag = true;
			   try{
				   strlstRsrtTxt = udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrIp()+" to network 0.0.0.0";
				   if(!"null".equals(udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrIp().trim())){
					   strlstRsrtTxt = udRouteMaptemp.get("0.0.0.0").get("0.0.0.0").getMstrIp()+" to network 0.0.0.0";
				   }
			   }catch(Exception e){
				   LOGGER.error(e+e.getMessage());
				   strlstRsrtTxt = "0.0.0.0 to network 0.0.0.0";
			   }
		}else{

			// Without a default route, the device's last-resort list is consulted. Only its keys
			// are used, as subnet ids to look up in the table.
			HashMap<String, String> lastResortMap=null;

			if (mudActiveDevice instanceof Router) {
				lastResortMap = activeRouter.getLastResortList();
			} else if (mudActiveDevice instanceof Switch) {
				lastResortMap=activeSwitch.getLastResortList();
			}
			// lastResortMap is dereferenced without a null check, so the active device is expected
			// to be a Router or Switch that returns a map.
			Iterator<String> lastResortList = lastResortMap.keySet().iterator();

			while(lastResortList.hasNext()){
				String keyLastNet=lastResortList.next();

				// Validate.getNetwork with a null mask yields the classful network of the key.
				// That is the outer key under which the routing table files the key's subnet.
				String classfullnetId = Validate.getNetwork(keyLastNet, null);

				if(udRouteMaptemp.get(classfullnetId)!=null){
					Map<String, RouteVO> routeVoMap=udRouteMaptemp.get(classfullnetId);

					RouteVO routeVo=routeVoMap.get(keyLastNet);
					// Only a route that exists and has a via interface supplies the gateway IP.
					// Each later matching key overwrites the text, so with several matches the
					// last one in the HashMap's iteration order wins.
					if(routeVo!=null && routeVo.getMudVia()!=null){
						strlstRsrtTxt=routeVo.getMudVia().getIp();
					}
				}
			}
		}

		// Run again just before the table is re-read for display, so the displayed table includes
		// connected and static entries even if the last-resort step changed nothing.
		addConnectedStatic(mudActiveDevice, topology);

		// The full table is built for a four-word command, or for five or more words whose fifth
		// word is connected, rip, static, eigrp, ospf or bgp. Any other fifth word falls through
		// to the A.B.C.D check below.
		if (command.length == 4 
				|| (command.length >= 5 && "connected".equalsIgnoreCase(command[4])) 
				|| (command.length >= 5 && "rip".equalsIgnoreCase(command[4]))
				|| (command.length >= 5 && "static".equalsIgnoreCase(command[4]))
				|| (command.length >= 5 && "eigrp".equalsIgnoreCase(command[4]))
				|| (command.length >= 5 && "ospf".equalsIgnoreCase(command[4]))||(command.length>=5&&"bgp".equalsIgnoreCase(command[4]))) {

			// The sorted copy is rebuilt from scratch after addConnectedStatic, so it reflects the
			// table as it stands now rather than the earlier snapshot.
			udRouteMap = new TreeMap<String, Map<String, RouteVO>>(new IpComparator());
			if (mudActiveDevice instanceof Switch) {
				udRouteMaptemp = activeSwitch.getMudRoutinTablemap();
			} else {
				udRouteMaptemp = activeRouter.getMudRoutinTablemap();
			}
			// When the router's active interface carries an EIGRP summary, a synthetic summary
			// route is put into the table. It is code D, administrative distance 90, cost 0, with
			// null outgoing, via and reachable interfaces. Its null outgoing interface is what
			// later routes it to the "is a summary, ..., Null0" output.
			if(activeRouter != null && activeRouter.getActiveInterface().getIpSummaryVO() != null ){


				RouteVO udTmpRoute = new RouteVO(0L,0,90,"D",null,null, null);

				String strClassfulNetId =Validate.getNetwork(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork(),null);
				// For lab sequence "999" the outer key gets a "~summary" suffix, so the summary
				// sits under its own outer entry instead of the plain classful network.
				if("999".equals(topology.getStrLabSeq())){
					strClassfulNetId+="~summary";
				}
				HashMap<String, RouteVO> routeMap = new HashMap<String, RouteVO>();
				// The first assignment is replaced immediately by the table lookup. routeMap is
				// null when that classful key has no entry yet.
				routeMap = udRouteMaptemp.get(strClassfulNetId);
				if(routeMap == null){

					// New network: the summary is stored under the summary network address, and
					// its subnet field holds the summary mask.
					routeMap = new HashMap<String,RouteVO>();
					udTmpRoute.setMstrSubnet(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetworkMask());
					routeMap.put(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork(), udTmpRoute);

					udRouteMaptemp.put(strClassfulNetId, routeMap);

				}else{

					// Existing network: the entry key gets a "~summary" suffix so it cannot
					// replace the real subnet with the same address, and the subnet field is set
					// to the network address. Display code strips everything from "~" on with
					// split("~")[0].
					udTmpRoute.setMstrSubnet(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork());			
					routeMap.put(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork() + "~summary", udTmpRoute);

				}

			}

			internalMapitr = udRouteMaptemp.keySet().iterator();
			while (internalMapitr.hasNext()) {
				// Same copy-into-TreeMap step as before, now over the table that may contain the
				// injected summary route.
				String key = internalMapitr.next();
				Map<String, RouteVO> internalMap = udRouteMaptemp
						.get(key);

				Map<String, RouteVO> sortedMap = new TreeMap<String, RouteVO>(
						new IpComparator());
				sortedMap.putAll(internalMap);
				udRouteMap.put(key, sortedMap);
			}

			udRoute = null;
			String mstrFormat= "";
			// The device's netmask format is passed to every Validate.getFormattedMask call. Later
			// code splits that result on "/" and compares it with "/32", so it expects a prefix
			// style there.
			if (mudActiveDevice instanceof Router) {
				mstrFormat = activeRouter.getMstrNetmaskFormat();
			} else {
				mstrFormat = activeSwitch.getMstrNetmaskFormat();
			}
			Iterator iterNetId = udRouteMap.entrySet().iterator();
			Map.Entry keyValue = null;
			String strNetId = null;

			// strTmpBfr holds classful-style lines, where subnet entries under a header omit their
			// mask. strTmpBfrWithMask holds the same entries with masks. After each network, the
			// mask count decides which buffer is printed.
			StringBuffer strTmpBfr = new StringBuffer();
			StringBuffer strTmpRIPBfr = null;

			StringBuffer strTmpBfrWithMask = new StringBuffer();
			StringBuffer strTmpRIPBfrWithMask = null;
			// True only while the current network is 0.0.0.0. It puts the candidate-default star
			// on static lines.
			boolean bl0Net = false;

			// The per-network header is written before the first entry that goes under it.
			// blAddHead then goes false and is set true again when the next network starts.
			boolean blAddHead = true;
			String strSummarizedMask = null;
			String strTmpHead1 = null;
			String strTmpHead2 = null;
			String strTmp = null;

			// Collects the masks of entries actually written for the current network. Its first
			// element can supply the prefix placed after the network id in the header.
			HashSet<String> tmpMaskSet = null;

			StringBuffer strBfrRouteTable = new StringBuffer();
			// The legend is fixed text. The last-resort line falls back to "not set" when no
			// gateway text was found or the text is only blanks.
			strBfrRouteTable.append(
					"Codes: L - local, C - connected, S - static, R - RIP, M - mobile, B - BGP"+"\n" +
							strSpace+"D - EIGRP, EX - EIGRP external, O - OSPF, IA - OSPF inter area"+"\n" +
							strSpace+"N1 - OSPF NSSA external type 1, N2 - OSPF NSSA external type 2"+"\n" +
							strSpace+"E1 - OSPF external type 1, E2 - OSPF external type 2"+"\n" +
							strSpace+"i - IS-IS, su - IS-IS summary, L1 - IS-IS level-1, L2 - IS-IS level-2"+"\n" +
							strSpace+"ia - IS-IS inter area, * - candidate default, U - per-user static route"+"\n" +
							strSpace+"o - ODR, P - periodic downloaded static route, H - NHRP, l - LISP"+"\n" +
							strSpace+"+ - replicated route, % - next hop override"+"\n"+"\n" +
					"Gateway of last resort is "+(strlstRsrtTxt != null && !"".equals(strlstRsrtTxt.trim()) ? strlstRsrtTxt : "not set")+"\n"+"\n");

			// Set once an EIGRP summary-address route is counted and not reset per network. After
			// that it limits the subnet count and switches headers to the interface summary
			// network.
			boolean isInEigrpSummary = false;
			// Lets the summary-derived EIGRP line reach the with-mask buffer at most once for the
			// whole table.
			boolean printed = false;
			while (iterNetId.hasNext()) {
				IpSummaryVO ipSummaryVO =null;
				// Fresh buffers for every network. Nothing writes into them before they are
				// appended at the end of the network.
				strTmpRIPBfr = new StringBuffer();

				strTmpRIPBfrWithMask = new StringBuffer();

				keyValue = (Map.Entry) iterNetId.next();
				strNetId = keyValue.getKey().toString();

				bl0Net = false;
				if (strNetId.equals("0.0.0.0")) {
					bl0Net = true;
				}
				// Inner map of one classful network. Its entries are walked twice: first to count,
				// then to print.
				udRoute = (Map<String, RouteVO>) keyValue.getValue();

				Set setSubnetId = udRoute.entrySet();
				int nMasks = 0;
				int nSubnets = 0;
				int nRoutes = 0;
				Iterator iterSubnetId = setSubnetId.iterator();
				Map.Entry enternalMapKeyValue;
				String strSubnetId;
				RouteVO route = null;
				// Despite its name, strMasks collects both distinct masks and distinct subnet ids
				// during counting. strSubnets stays empty here and is used in the printing pass to
				// skip repeated EIGRP lines.
				TreeSet<String> strMasks = new TreeSet<String>();
				TreeSet<String> strSubnets = new TreeSet<String>();
				TreeSet<String> strRoutes = new TreeSet<String>();

				strMasks.clear();
				strSubnets.clear();
				strRoutes.clear();

				while (iterSubnetId.hasNext()) {
					enternalMapKeyValue = (Map.Entry) iterSubnetId.next();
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

					// A RIP route is counted with its real mask when the via router runs version 2
					// without auto-summary, or when via and reachable are different interfaces in
					// the same classful network. Otherwise it counts as the classful summary.
					if ("R".equals(route.getMstrAlgoUsed())) {
						String strViaMask = Validate.getNetwork(route.getMudVia().getIp(), null);
						String strReachMask = Validate.getNetwork(route.getMudReachable().getIp(), null);   
						if( (!((Router)route.getMudVia().getParentDevice()).isMRipAutoSummary() && ((Router)route.getMudVia().getParentDevice()).getNversion() ==2 ) 
								|| (route.getMudVia()!=route.getMudReachable() && strViaMask.equals(strReachMask) )){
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
						else {
							if (strMasks.add(strSummarizedMask)) {
								nMasks++;
							}
							// A key carrying "~" adds a subnet unconditionally. Other keys add one
							// only when their network under the classful mask is new to the set.
							if (strSubnetId.indexOf("~") != -1 || strMasks.add(Validate.getNetwork(strSubnetId, strSummarizedMask))) {
								nSubnets++;
							}
							if (strRoutes.add(Validate.getNetwork(strSubnetId.split("~")[0], null) + strSummarizedMask)) { 
								nRoutes++; 
							}

						}           
					} else if ("D".equals(route.getMstrAlgoUsed())) {
						// An auto-summarized EIGRP route is counted like a summarized RIP route,
						// with the classful mask and classful network.
						if(route.isMblEigrpAutosummarized()){
							if (strMasks.add(strSummarizedMask)) {
								nMasks++;	
							}
							if (strSubnetId.indexOf("~") != -1 || strMasks.add(Validate.getNetwork(strSubnetId, strSummarizedMask))) {

								nSubnets++;
							}
							if (strRoutes.add(Validate.getNetwork(strSubnetId.split("~")[0], null) + strSummarizedMask)) { 
								nRoutes++; 
							}
						}
						else if(route.isEigrpSummaryAddress()){
							if (strMasks.add(strSummarizedMask)) {
								nMasks++;	
							}
							if (strSubnetId.indexOf("~") != -1 || strMasks.add(Validate.getNetwork(strSubnetId, strSummarizedMask))) {

								if(!isInEigrpSummary){
									nSubnets++;
								}
								isInEigrpSummary = true;	

							}
							if (strRoutes.add(Validate.getNetwork(strSubnetId.split("~")[0], null) + strSummarizedMask)) { 
								nRoutes++;
							}

						}else{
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
					}else if ("B".equals(route.getMstrAlgoUsed()) && (route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")) 
							&& (route.getMudReachable().getProtocolStatus().equalsIgnoreCase("up"))
							&& (route.getMudVia().getProtocolStatus().equalsIgnoreCase("up")))  {

						if (strMasks.add(route.getMstrSubnet())) {
							nMasks++;
						}
						if (strMasks.add(strSubnetId)) {
							nSubnets++;
						}
						if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
							nRoutes++;
						}

					}else if ("C".equals(route.getMstrAlgoUsed())) {
						Integer count = Integer.valueOf(2);

						if(route.getMstrSubnet().equals("255.255.255.255") && route.getMudOutgoing().getLocalInterfaceFullName().indexOf("Loopback") != -1){
							count = Integer.valueOf(1);

						}else if(route.getMstrSubnet().equals("255.255.255.255")){
							count = Integer.valueOf(1);
						}
						if (strMasks.add(route.getMstrSubnet())) {
							nMasks++;
						}
						// The /32 mask of the local L line is counted for every connected route,
						// even when the connected mask is already /32.
						if (strMasks.add("255.255.255.255")) {
							nMasks++;
						}
						if (strMasks.add(strSubnetId)) {
							nSubnets+=count;
						}
						if (strRoutes.add(strSubnetId + route.getMstrSubnet())) {
							nRoutes+=count;
						}

					}else {
						// Other codes, such as O or S, are counted with their stored mask and
						// subnet id as they stand.
						if (strMasks.add(route.getMstrSubnet()) ) {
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

				// A new iterator restarts the same entry set for the printing pass. strMasks is
				// emptied because counting is over.
				iterSubnetId = setSubnetId.iterator();

				strMasks.clear();
				// After an EIGRP summary has been counted, the header shows the interface summary
				// network and its prefix instead of the classful network id.
				if (isInEigrpSummary && activeRouter.getActiveInterface().getIpSummaryVO() != null) {

					strTmpHead1 = "     " + activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetwork()+"/"+Validate.getPrefix(activeRouter.getActiveInterface().getIpSummaryVO().getEigrpNetworkMask());
				} else {

					strTmpHead1 = "     " + strNetId;

				}

				// One subnet or one mask gives "is subnetted", otherwise "is variably subnetted".
				// "$mask$" and the "$nMaxPrefix$" placed after the id are left as tokens, because
				// the mask count picks their text only after all entries are printed.
				if (nSubnets == 1 || nMasks == 1) {
					strTmpHead2 = " is subnetted, " 
							+ nSubnets + " subnets" + "$mask$";
				} else {
					strTmpHead2 = " is variably subnetted, "
							+ nSubnets + " subnets" + "$mask$";
				}

				tmpMaskSet = new HashSet<String>();

				// Recomputed so the printing pass uses this network's classful mask even if the
				// counting loop did not run because the inner map was empty.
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

					Long cost = null;
					// Set when the reachable interface's IP matches one of the via router's port
					// IPs. In that case the via interface cost is left out of the OSPF sum.
					boolean checkReachIp = false;

					enternalMapKeyValue = (Map.Entry) iterSubnetId.next();
					strSubnetId = enternalMapKeyValue.getKey().toString();
					route = (RouteVO) enternalMapKeyValue.getValue();

					// The ASN field is kept aside and set again on the rebuilt OSPF route. For
					// OSPF that field holds "IA" for inter-area routes.
					String mstrAsn = route.getMstrEigrpAsn();

					// OSPF routes get their cost rebuilt from the interface costs
					if(route.getMudOutgoing() != null && route.getMudReachable() != null && route.getMudVia() != null && route.getMnCost() != 0L && route.getMstrAlgoUsed().equals("O")){

						// Costs default to "0" when an interface has none. Example: outgoing "10",
						// reachable "64", via "1", with the reachable IP not found among the via
						// router's ports, gives 10 + 64 + 1 = 75. With a match it gives 74. A
						// non-numeric cost string makes Long.parseLong throw.
						String outcost = "0";
						String reachcost = "0";
						String viacost = "0";
						if(route.getMudOutgoing().getMstrInterfaceCost() != null){
							outcost = route.getMudOutgoing().getMstrInterfaceCost();
						}if(route.getMudReachable() != null && route.getMudReachable().getMstrInterfaceCost() != null){
							reachcost = route.getMudReachable().getMstrInterfaceCost();
						}
						if(route.getMudVia() != null && route.getMudVia().getParentDevice() != null ){


							// The via interface's parent device is cast to Router, so OSPF next
							// hops are expected to sit on routers.
							HashMap<String,InterfaceVO> ports = ((Router)route.getMudVia().getParentDevice()).getPorts();
							Iterator itports = ports.keySet().iterator();
							while(itports.hasNext()){
								String key = (String) itports.next();
								InterfaceVO intrfcVO = ports.get(key);
								if(intrfcVO.getIp() != "" && intrfcVO.getSubnet() != ""){

									if(route.getMudReachable().getIp().equals(intrfcVO.getIp())){
										checkReachIp = true;

									}

								}

							}
							if(!checkReachIp && route.getMudVia().getMstrInterfaceCost() != null){
								viacost = route.getMudVia().getMstrInterfaceCost();

							}
						}



						cost =  Long.parseLong(outcost) + Long.parseLong(reachcost) + Long.parseLong(viacost);
						route.getAlLoadBalanced();
						// The rebuilt route only replaces the local variable. The table entry
						// keeps its stored cost, and the lines below print the recomputed one.
						route =new RouteVO(cost,route.getMntimer(), route.getMnAdministrativeDistance(), 
								route.getMstrAlgoUsed(), route.getMudOutgoing(), route.getMudVia(), 
								route.getMudReachable(), route.getAlLoadBalanced(), route.getAlEigrpLoadBalanced(), 
								route.getDtFirstKnown(), route.getDtLastUpdated(), route.getMalHops(), 
								route.getMnAdministrativeDistance(), route.getMnBandwidt(), route.getMnDelay(),
								route.getMnMaxPath(), route.getMnVariance(), route.getMstrBgpProcessId(), 
								route.getMstrEigrpAsn(),route.getMstrIp(),route.getMstrSecondaryIp(),route.getMstrSubnet());

						route.setMstrEigrpAsn(mstrAsn);
					} 

					if ("O*E2".equals(route.getMstrAlgoUsed())) {
						String strBfrMask="O*E2     0.0.0.0/0" + " [110/" + route.getMnCost() + "] via "
								+ route.getMudVia().getIp() + ", 00:45:35, " 
								+route.getMudReachable().getLocalInterfaceFullName()+ "\n";
						strTmpBfr.append(strBfrMask+addLoadBalancedPath(route,strBfrMask.indexOf("[110")));

						String strBfrWithMask="O*E2     0.0.0.0/0" + " [110/" + route.getMnCost() + "] via "
								+ route.getMudVia().getIp() + ", 00:45:35, " 
								+route.getMudReachable().getLocalInterfaceFullName()+ "\n";
						strTmpBfrWithMask.append(strBfrWithMask+addLoadBalancedPath(route,strBfrWithMask.indexOf("[110")));
						blAddHead = false;
						tmpMaskSet.add(route.getMstrSubnet());
					}
					else
						if ("R".equals(route.getMstrAlgoUsed()) && (command.length == 4 
								|| (command.length >= 5 && "rip".equalsIgnoreCase(command[4])))&& !route.getMudVia().isBlRipPassive()) {
							// RIP lines print with no filter word or with "rip", and only when the
							// via interface is not RIP-passive. The same classless test as in
							// counting picks real subnet lines or a classful summary line.
							String strViaMask = Validate.getNetwork(route.getMudVia().getIp(), null);
							String strReachMask = Validate.getNetwork(route.getMudReachable().getIp(), null);  
							if( (!((Router)route.getMudVia().getParentDevice()).isMRipAutoSummary() && ((Router)route.getMudVia().getParentDevice()).getNversion() ==2 ) 
									|| (route.getMudVia()!=route.getMudReachable() && strViaMask.equals(strReachMask) )){
								// Lines go under the network header when the network has more than
								// one route, or when the via router has auto-summary off and the
								// entry is not exactly the classful network with its classful
								// mask. Otherwise a single standalone line with its mask is
								// written.
								if (nRoutes > 1 || (((Router)route.getMudVia().getParentDevice()).isMRipAutoSummary()==false 
										&& (!(strSubnetId.equals(Validate.getNetwork(strSubnetId, null))&&route.getMstrSubnet().equals(strSummarizedMask))))) {
									if (blAddHead) {
										strTmpBfr.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
										strTmpBfrWithMask.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
									}

									// Under a header, the no-mask buffer shows only the subnet id,
									// while the with-mask buffer adds the formatted mask. The
									// prefix "R       " is wider than the standalone "R    ".
									String strBfrMask="R       "+ strSubnetId + " [" + 120 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", "
											+ ShowTime(route.getDtFirstKnown()) + ", "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfr.append(strBfrMask
											+addLoadBalancedPath(route,strBfrMask.indexOf("[120")));

									String strBfrWithMask="R       "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " [" + 120 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", "
											+ ShowTime(route.getDtFirstKnown()) + ", "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfrWithMask.append(strBfrWithMask
											+addLoadBalancedPath(route,strBfrWithMask.indexOf("[120")));

									blAddHead = false;
								} else {
									String strBfrMask="R    "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " [" + 120 + "/"+ route.getMnCost() + "] via "
											+ route.getMudVia().getIp() + ", "
											+ ShowTime(route.getDtFirstKnown()) + ", "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfr.append(strBfrMask
											+addLoadBalancedPath(route,strBfrMask.indexOf("[120")));

									String strBfrWithMask="R    "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " [" + 120 + "/"+ route.getMnCost() + "] via "
											+ route.getMudVia().getIp() + ", "
											+ ShowTime(route.getDtFirstKnown()) + ", "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfrWithMask.append(strBfrWithMask
											+addLoadBalancedPath(route,strBfrWithMask.indexOf("[120")));
								}
								tmpMaskSet.add(route.getMstrSubnet());
							}
							else{
								if (nRoutes > 1 || (((Router)route.getMudVia().getParentDevice()).isMRipAutoSummary()==false 
										&& (!(strSubnetId.equals(Validate.getNetwork(strSubnetId, null))&&route.getMstrSubnet().equals(strSummarizedMask))))) {
									if (blAddHead) {
										strTmpBfr.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
										strTmpBfrWithMask.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
									}

									// The summarized RIP form prints the classful network id in
									// place of the subnet id, with the classful mask in the
									// with-mask buffer.
									String strBfrMask="R       "+ strNetId + " [" + 120 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", 00:45:35, "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfr.append(strBfrMask+addLoadBalancedPath(route,strBfrMask.indexOf("[120")));

									String strBfrWithMask="R       "+ strNetId + Validate.getFormattedMask(strSummarizedMask,mstrFormat) + " [" + 120 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", "
											+ ShowTime(route.getDtFirstKnown()) + ", "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfrWithMask.append(strBfrWithMask +addLoadBalancedPath(route,strBfrWithMask.indexOf("[120")));                                
									blAddHead = false;

								} else {
									String strBfrMask="R    "+ strNetId + Validate.getFormattedMask(strSummarizedMask,mstrFormat) + " [" + 120 + "/"+ route.getMnCost() + "] via "
											+ route.getMudVia().getIp() + ", "
											+ ShowTime(route.getDtFirstKnown()) + ", "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfr.append(strBfrMask
											+addLoadBalancedPath(route,strBfrMask.indexOf("[120")));

									String strBfrWithMask="R    "+ strNetId + Validate.getFormattedMask(strSummarizedMask,mstrFormat) + " [" + 120 + "/"+ route.getMnCost() + "] via "
											+ route.getMudVia().getIp() + ", "
											+ ShowTime(route.getDtFirstKnown()) + ", "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfrWithMask.append(strBfrWithMask
											+addLoadBalancedPath(route,strBfrWithMask.indexOf("[120")));

								}
								tmpMaskSet.add(strSummarizedMask);

							}
						}                    
						else if ("O".equals(route.getMstrAlgoUsed()) && (command.length == 4 || (command.length >= 5 && "ospf".equalsIgnoreCase(command[4])))){
							// OSPF lines print with no filter or with "ospf". An entry that is
							// exactly the classful network with its classful mask, in a network
							// with at most one route, is printed standalone, without a header.
							if (nRoutes > 1 || (!(strSubnetId.equals(Validate.getNetwork(strSubnetId, null))&&route.getMstrSubnet().equals(strSummarizedMask)))) {
								if (blAddHead) {
									strTmpBfr.append(strTmpHead1
											+ "$nMaxPrefix$" + strTmpHead2
											+ "\n");
									strTmpBfrWithMask.append(strTmpHead1
											+ "$nMaxPrefix$" + strTmpHead2
											+ "\n");
								}	
								// "IA" in the ASN field marks an inter-area route and changes the
								// code to "O IA". Distance 110 and the age text are fixed.
								if (route != null && route.getMstrEigrpAsn() != null && route.getMstrEigrpAsn().equals("IA") ) {
									String strBfrMask="O IA    "+ strSubnetId + " [" + 110 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", 00:45:35, "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfr.append(strBfrMask+addLoadBalancedPath(route,strBfrMask.indexOf("[110")));

									String strBfrWithMask="O IA    "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " [" + 110 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", 00:45:35, "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfrWithMask.append(strBfrWithMask +addLoadBalancedPath(route,strBfrWithMask.indexOf("[110")));   
								}
								else{
									String strBfrMask="O       "+ strSubnetId + " [" + 110 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", 00:45:35, "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfr.append(strBfrMask+addLoadBalancedPath(route,strBfrMask.indexOf("[110")));

									String strBfrWithMask="O       "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " [" + 110 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", 00:45:35, "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfrWithMask.append(strBfrWithMask +addLoadBalancedPath(route,strBfrWithMask.indexOf("[110")));   



									// routers is reassigned from the topology here. The array
									// passed in by the caller is not used afterwards.
									routers = topology.getRouters();
									String defaultRouter = null;
									int nLoopCounter = 0;
									int size = routers.length;


									String strPortKey;
									InterfaceVO udInterfaceVO = null;
									//for default route

									for (int i = 0; i < size; i++) {
										// Hostnames are compared with == against defaultRouter. A
										// matching router's static routes are copied into the
										// static fields, and with several entries the last one
										// iterated is kept.
										if (routers[i].getHostname() == defaultRouter) {

											HashMap routeTable = routers[i].getStaticRouteTable();
											Iterator<String> it = routeTable.keySet().iterator();
											while (it.hasNext()) {
												String key = it.next();
												StaticRouteVO srv = (StaticRouteVO) routeTable.get(key);

												staticipaddress=srv.getMstrIpAddress();
												staticPrefix=Validate.getFormattedMask(srv.getMstrMask(),mstrFormat);
												staticMask=srv.getMstrMask();
											}
										}
									}
									// for showing default route with static with external
									// type2
									if(activeRouter != null){
										// The extra O*E2 line goes only into the with-mask buffer,
										// preceded by a blank line. It is written when a port of
										// the named router has the same IP as this route's via
										// interface. It uses the static route's mask text and
										// prefix with metric 1.
										if(activeRouter.getHostname() != defaultRouter && staticipaddress!=null){
											for (; nLoopCounter < size; nLoopCounter++) {

												String hostName = routers[nLoopCounter].getHostname();


												if (defaultRouter.equalsIgnoreCase(hostName)) {
													HashMap ports = routers[nLoopCounter].getPorts();

													if( ( ports.isEmpty() == false) && ports.size() > 0){
														Iterator itr = ports.keySet().iterator();
														strPortKey = null;
														while (itr.hasNext()) {
															// Get key
															strPortKey = (String) itr.next();
															if (strPortKey != null) { 
																udInterfaceVO = (InterfaceVO) ports.get(strPortKey);
																if(udInterfaceVO.getIp().equalsIgnoreCase(route.getMudVia().getIp())){

																	strTmpBfrWithMask.append("\n");
																	String strBfrWithMask1="O*E2       "+ staticMask + staticPrefix + " [" + 110 + "/" + "1"
																			+ "] via " + route.getMudVia().getIp() + ", "
																			+ "00:45:35" + ", "
																			+ route.getMudReachable().getLocalInterfaceFullName() + "\n";
																	strTmpBfrWithMask.append(strBfrWithMask1);
																}
															}
														}
													}
												}
											}
										}
									}
								}
								// Header-style OSPF output was written, so further entries of this
								// network skip the header.
								blAddHead = false;
							} else {
								if (route != null && route.getMstrEigrpAsn() != null && route.getMstrEigrpAsn().equals("IA") ) {
									String strBfrMask="O IA "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " [" + 110 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", 00:45:35, "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfr.append(strBfrMask+addLoadBalancedPath(route,strBfrMask.indexOf("[110")));

									String strBfrWithMask="O IA  "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " [" + 110 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", 00:45:35, "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfrWithMask.append(strBfrWithMask +addLoadBalancedPath(route,strBfrWithMask.indexOf("[110")));   
								}
								else{
									String strBfrMask="O    "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " [" + 110 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", 00:45:35, "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfr.append(strBfrMask+addLoadBalancedPath(route,strBfrMask.indexOf("[110")));

									String strBfrWithMask="O    "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " [" + 110 + "/" + route.getMnCost()
											+ "] via " + route.getMudVia().getIp() + ", 00:45:35, "
											+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
									strTmpBfrWithMask.append(strBfrWithMask +addLoadBalancedPath(route,strBfrWithMask.indexOf("[110")));   
								}
							}
							// The route's own mask is recorded whether the line was standalone or
							// under a header.
							tmpMaskSet.add(route.getMstrSubnet());
						} else if (("D".equals(route.getMstrAlgoUsed()))&&(route.getMudOutgoing() != null)&&(!route.getMudReachable().getIp().equals(""))
								&&(command.length == 4 
								|| (command.length >= 5 && "eigrp".equalsIgnoreCase(command[4])))) {

							// A routed EIGRP entry prints standalone when the network has at most
							// one route and it is exactly the classful network with the classful
							// mask, or whenever it is auto-summarized. Other entries go to the
							// header form below.
							if (nRoutes <= 1 && ((strSubnetId.equals(Validate.getNetwork(strSubnetId.split("~")[0], null))&& route.getMstrSubnet().equals(strSummarizedMask))
									||route.isMblEigrpAutosummarized())){
								String strTmp1;
								String strTmp2;

								route.getMnVariance();
								route.getMnMaxPath();
								if(route.isMblEigrpAutosummarized()){
									// Auto-summarized routes print once per classful network.
									// strSubnets rejects later routes of the same major network,
									// and "~" suffixes are stripped before the network is taken.
									if (strSubnets.add(Validate.getNetwork(strSubnetId.split("~")[0], null))) {
										strTmp1 = "D    "+ Validate.getNetwork(strSubnetId.split("~")[0], null) + Validate.getFormattedMask(strSummarizedMask,mstrFormat) + " ["
												+ 90 + "/" + route.getMnCost() + "] via "
												+ route.getMudVia().getIp() + ", "
												+ ShowTime(route.getDtFirstKnown()) + ", "
												+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
										strTmpBfr.append(strTmp1 + addLoadBalancedPath(route,strTmp1.indexOf("[90")));
										strTmp2 = "D    " + Validate.getNetwork(strSubnetId.split("~")[0], null) + Validate.getFormattedMask(strSummarizedMask,mstrFormat) + " ["
												+ 90 + "/" + route.getMnCost() + "] via "
												+ route.getMudVia().getIp() + ", "
												+ ShowTime(route.getDtFirstKnown()) + ", "
												+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
										strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route,strTmp2.indexOf("[90")));
										tmpMaskSet.add(strSummarizedMask);
									}     
								}else{
									// Under lab sequence "770", the line appears only when the
									// active router's EIGRP entry under key "20" has auto-summary
									// off. In other labs the strSubnets check alone decides.
									if (strSubnets.add(strSubnetId) &&  (!"770".equals(topology.getStrLabSeq()) || (!((EigrpVO)activeRouter.getMapEigrp().get("20")).isAutoSummary()) ) ) {
										strTmp1 = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
												+ 90 + "/" + route.getMnCost() + "] via "
												+ route.getMudVia().getIp() + ", "
												+ ShowTime(route.getDtFirstKnown()) + ", "
												+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
										strTmpBfr.append(strTmp1 + addLoadBalancedPath(route,strTmp1.indexOf("[90")));
										strTmp2 = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
												+ 90 + "/" + route.getMnCost() + "] via "
												+ route.getMudVia().getIp() + ", "
												+ ShowTime(route.getDtFirstKnown()) + ", "
												+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
										strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route,strTmp2.indexOf("[90")));

										tmpMaskSet.add(route.getMstrSubnet());
									}
								}
							}else{
								if (blAddHead) {
									if (Validate.getClassOfIpAddress(strNetId).equalsIgnoreCase("C")) {
										if (Integer.parseInt(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat
												).split("/")[1]) > Integer.parseInt(Validate.getFormattedMask(strSummarizedMask,mstrFormat).split("/")[1])) {
											strTmpBfr.append(strTmpHead1
													+ "$nMaxPrefix$" + strTmpHead2
													+ "\n");
											strTmpBfrWithMask.append(strTmpHead1
													+ "$nMaxPrefix$" + strTmpHead2
													+ "\n");
										}
									} else {
										strTmpBfr.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
										strTmpBfrWithMask.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");

									}
								}
								// Auto-summarized routes print as their classful network unless
								// lab "88" finds auto-summary on AS "10" of both the active
								// interface's router and its neighbour. They are also suppressed
								// under lab "770" when the active router's AS "20"
								// auto-summarizes.
								if (route.isMblEigrpAutosummarized() && (!"88".equals(topology.getStrLabSeq()) 
										|| !(activeRouter.getActiveInterface().getConnectedInterface().getParentDevice() instanceof Router) 
										|| !((EigrpVO)((Router)activeRouter.getActiveInterface().getConnectedInterface().getParentDevice()).getMapEigrp().get("10")).isAutoSummary() 
										|| !(activeRouter.getActiveInterface().getParentDevice() instanceof Router) 
										|| !((EigrpVO)((Router)activeRouter.getActiveInterface().getParentDevice()).getMapEigrp().get("10")).isAutoSummary()) 
										&& (!"770".equals(topology.getStrLabSeq()) || !((EigrpVO)activeRouter.getMapEigrp().get("20")).isAutoSummary()) ) {
									if (strSubnets.add(strSubnetId.split("~")[0])) { 
										String strTmp1 = "D       " + Validate.getNetwork(strSubnetId.split("~")[0], null) + " ["
												+ 90 + "/" + route.getMnCost() + "] via "
												+ route.getMudVia().getIp() + ", "
												+ ShowTime(route.getDtFirstKnown()) + ", "
												+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
										strTmpBfr.append(strTmp1 + addLoadBalancedPath(route,strTmp1.indexOf("[90")));

										String strTmp2 = "D       " + Validate.getNetwork(strSubnetId.split("~")[0], null) + Validate.getFormattedMask(strSummarizedMask,mstrFormat) + " ["
												+ 90 + "/" + route.getMnCost() + "] via "
												+ route.getMudVia().getIp() + ", "
												+ ShowTime(route.getDtFirstKnown()) + ", "
												+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
										strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route,strTmp2.indexOf("[90")));

										tmpMaskSet.add(strSummarizedMask);
									}
								} else {
									// Not auto-summarized (or suppressed): if the via interface
									// carries a summary and the network has several subnets, one
									// summarized line is built for the whole network instead of
									// one line per subnet.
									ipSummaryVO = route.getMudVia().getIpSummaryVO();              
									if (ipSummaryVO != null && udRoute != null && udRoute.size() > 1) {
										Set<String> subnetIds = udRoute.keySet();
										String key;
										String strTmp1 = "";
										String strTmp2 = "";
										Iterator<String> itersubNetId = subnetIds.iterator();
										String result = "";
										if(  udRoute.size() > 1){
											String[] routeSubnet = null;
											boolean flag = false; 
											int position = 0;
											IpSummaryVO IpSummaryVO1 = route.getMudVia().getIpSummaryVO();
											String strClassfulNetId = "";
											if(IpSummaryVO1 != null){
												String summary_Ip= IpSummaryVO1.getEigrpNetwork();
												String ip_summaryMask = IpSummaryVO1.getEigrpNetworkMask();
												String ip_summary_eigrpID = IpSummaryVO1.getEigrpRouteAsNum();
												if( !summary_Ip.equals("") && !ip_summaryMask.equals("") &&  !ip_summary_eigrpID.equals("")) {
													// When the summary check passes, the summary IP is
													// printed as is. Otherwise the network is derived
													// from the octets shared by all subnet keys.
													flag = Validate.summarizedRoute(summary_Ip, Validate.getNetwork(summary_Ip, ip_summaryMask), ip_summaryMask );
													if(flag){
														strClassfulNetId = summary_Ip;
													}
													else{
														// keep the octets common to all subnets, zero the rest
														while(itersubNetId.hasNext()) {
															key=itersubNetId.next();
															if(routeSubnet == null) routeSubnet = key.split("\\.");
															else 
															{
																position = -1;
																for (int j = 0; j < routeSubnet.length; j++) {
																	if (!routeSubnet[j].equals(key.split("\\.")[j]))
																		break;
																	position = j;
																}
																for (int k = position + 1; k < 4; k++) {
																	routeSubnet[k] = "0";
																}
															}
														}
														strClassfulNetId = routeSubnet[0]+"."+routeSubnet[1]+"."+routeSubnet[2]+"."+routeSubnet[3];
													}
												}
											}
											result = strClassfulNetId;
											if(!result.equals("")){
												String subnet= "";
												// Under lab "999" with a passing summary check, the
												// mask is always shown. Otherwise it is dropped when
												// the network has fewer than two subnets and fewer
												// than two masks.
												if( "999".equals(topology.getStrLabSeq())&& flag )
												{
													 subnet = Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat);
												}
												else{
												 subnet =(nSubnets < 2 && nMasks < 2) ? "" :Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat);
												}
												strTmp1 = "D       " + result.split("~")[0] + " ["
														+90+ "/" + route.getMnCost() + "] via "
														+ route.getMudVia().getIp() + ", "
														+ ShowTime(route.getDtFirstKnown()) + ", "
														+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
												strTmpBfr.append(strTmp1 + addLoadBalancedPath(route,strTmp1.indexOf("[90")));
												strTmp2 = "D       " + result.split("~")[0] + subnet+ " ["
														+ 90 + "/" + route.getMnCost() + "] via "+ route.getMudVia().getIp() + ", "
														+ ShowTime(route.getDtFirstKnown()) + ", "
														+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
											}
											
										}else
										{
											strTmp1 = "D       " + strNetId.split("~")[0]+ " ["
													+ 90 + "/" + route.getMnCost() + "] via "
													+ route.getMudVia().getIp() + ", "
													+ ShowTime(route.getDtFirstKnown()) + ", "
													+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
											strTmpBfr.append(strTmp1 + addLoadBalancedPath(route,strTmp1.indexOf("[90")));
											strTmp2 = "D       " + strNetId.split("~")[0]+ Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
													+ 90 + "/" + route.getMnCost() + "] via "
													+ route.getMudVia().getIp() + ", "
													+ ShowTime(route.getDtFirstKnown()) + ", "
													+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";

										}
										// The with-mask line is appended only the first time in
										// the table. The no-mask buffer has already received its
										// line for every such route.
										if(!printed)
										{
											strTmpBfrWithMask.append(strTmp2+ addLoadBalancedPath(route,strTmp2.indexOf("[90")));
											tmpMaskSet.add(route.getMstrSubnet());
											printed = true;
										}
										result = null;
									}
									else if (strSubnets.add(strSubnetId)) {

										// For class C with a summary whose prefix is at most the
										// classful prefix, one line using the summary network goes
										// into both buffers, with no load-balanced paths appended.
										if (Validate.getClassOfIpAddress(strNetId).equalsIgnoreCase("C") && ipSummaryVO != null) {
											if (Integer.parseInt(Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(),mstrFormat).split("/")[1]) <= Integer.parseInt(Validate.getFormattedMask(strSummarizedMask,mstrFormat).split("/")[1])) {
												String strTmp2 = "D    "+ ipSummaryVO.getEigrpNetwork() + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
														+ 90 + "/" + route.getMnCost() + "] via "
														+ route.getMudVia().getIp() + ", "
														+ ShowTime(route.getDtFirstKnown()) + ", "
														+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
												strTmpBfrWithMask.append(strTmp2);
												strTmpBfr.append(strTmp2);
												tmpMaskSet.add(route.getMstrSubnet());
											}
										}
										else {
											// This lab-specific combination of auto-summary
											// settings deliberately produces no line for the
											// subnet.
											if (("88".equals(topology.getStrLabSeq()) && ((EigrpVO)((Router)activeRouter.getActiveInterface().getConnectedInterface().getParentDevice()).getMapEigrp().get("10")).isAutoSummary()) 
													&& ((EigrpVO)((Router)activeRouter.getActiveInterface().getParentDevice()).getMapEigrp().get("10")).isAutoSummary() ||
													("770".equals(topology.getStrLabSeq()) && ((EigrpVO)activeRouter.getMapEigrp().get("20")).isAutoSummary())) {



											} else {

												String strTmp1 = "D       " + strSubnetId.split("~")[0] + " ["
														+ 90 + "/" + route.getMnCost() + "] via "
														+ route.getMudVia().getIp() + ", "
														+ ShowTime(route.getDtFirstKnown()) + ", "
														+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
												strTmpBfr.append(strTmp1+ addLoadBalancedPath(route,strTmp1.indexOf("[90")));

												// The mask is omitted from the with-mask line when
												// the network has fewer than two subnets and fewer
												// than two masks.
												String strTmp2 = "D       " + strSubnetId.split("~")[0] + (nSubnets < 2 && nMasks < 2 ? "" :Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat)) + " ["
														+ 90 + "/" + route.getMnCost() + "] via "
														+ route.getMudVia().getIp() + ", "
														+ ShowTime(route.getDtFirstKnown()) + ", "
														+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
												strTmpBfrWithMask.append(strTmp2 + addLoadBalancedPath(route,strTmp2.indexOf("[90")));
												tmpMaskSet.add(route.getMstrSubnet());
											}
										}
									}
								}

								blAddHead = false;

							}
						} else if("B".equals(route.getMstrAlgoUsed()) && route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up") 
								&& route.getMudReachable().getProtocolStatus().equalsIgnoreCase("up") && route.getMudVia().getProtocolStatus().equalsIgnoreCase("up")){
							// A BGP route prints only when all three interfaces are "up", as in
							// counting. A lone classful entry with classful mask goes standalone
							// with distance 20. Other entries get the header logic used for EIGRP.
							if (nRoutes <= 1 && strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask)) {
								String strTmp1 = "B    " + strSubnetId +  Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
										+ 20 + "/" + route.getMnCost() + "] via "
										+ route.getMudVia().getIp() + ", "
										+ ShowTime(route.getDtFirstKnown()) +""+"\n";
								strTmpBfr.append(strTmp1+
										addLoadBalancedPath(route,strTmp1.indexOf("[20")));
								String strTmp2 = "B    " + strSubnetId +  Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
										+ 20 + "/" + route.getMnCost() + "] via "
										+ route.getMudVia().getIp() + ", "
										+ ShowTime(route.getDtFirstKnown())+"\n";
								strTmpBfrWithMask.append(strTmp2+addLoadBalancedPath(route,strTmp2.indexOf("[20")));
								tmpMaskSet.add(strSummarizedMask);

							}else{
								if (blAddHead){
									if (Validate.getClassOfIpAddress(strNetId).equalsIgnoreCase("C")){
										if (Integer.parseInt(Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat
												).split("/")[1]) > Integer.parseInt(Validate.getFormattedMask(strSummarizedMask,mstrFormat).split("/")[1])){
											strTmpBfr.append(strTmpHead1
													+ "$nMaxPrefix$" + strTmpHead2
													+ "\n");
											strTmpBfrWithMask.append(strTmpHead1
													+ "$nMaxPrefix$" + strTmpHead2
													+ "\n");
										}

									}else {
										strTmpBfr.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
										strTmpBfrWithMask.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");

									}      
								}
								String strTmp1 = "B    " + strSubnetId +  Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
										+ 20 + "/" + route.getMnCost() + "] via "
										+ route.getMudVia().getIp() + ", "
										+ ShowTime(route.getDtFirstKnown()) +""+"\n";
								strTmpBfr.append(strTmp1+
										addLoadBalancedPath(route,strTmp1.indexOf("[20")));
								String strTmp2 = "B    " + strSubnetId +  Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
										+ 20 + "/" + route.getMnCost() + "] via "
										+ route.getMudVia().getIp() + ", "
										+ ShowTime(route.getDtFirstKnown())+"\n";
								strTmpBfrWithMask.append(strTmp2+addLoadBalancedPath(route,strTmp2.indexOf("[20")));

								tmpMaskSet.add(strSummarizedMask);
								blAddHead = false;
							}

						}
						else if ("D".equals(route.getMstrAlgoUsed())&&(route.getMudOutgoing() == null)&&(command.length == 4 
								|| (command.length >= 5 && "eigrp".equalsIgnoreCase(command[4])))) {

							// A D route with no outgoing interface is a summary, such as the one
							// injected above, and prints as "is a summary, ..., Null0". With a
							// single subnet it stands alone with its mask.
							if (nSubnets == 1) {

								strTmp = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " is a summary, "
										+ ShowTime(route.getDtFirstKnown())+ ", Null0\n";

								strTmpBfr.append(strTmp);

								strTmp = "D    " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + "  is a summary, "
										+ ShowTime(route.getDtFirstKnown()) + ", Null0\n";

								strTmpBfrWithMask.append(strTmp);
								tmpMaskSet.add(route.getMstrSubnet());
							}else{

								// With an interface summary, the stored subnet field is printed as
								// the address. For the summary injected into an existing network
								// that field holds the summary network. The with-mask buffer adds
								// the summary mask.
								if (activeRouter.getActiveInterface().getIpSummaryVO() != null){
									IpSummaryVO ipSummaryVO1 = activeRouter.getActiveInterface().getIpSummaryVO();
									if (blAddHead) {
										strTmpBfr.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
										strTmpBfrWithMask.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
									}
									strTmp = "D       " + route.getMstrSubnet() +"  is a summary, "
											+ ShowTime(route.getDtFirstKnown()) + ", Null0\n";
									strTmpBfr.append(strTmp);
									strTmp = "D       " + route.getMstrSubnet() + Validate.getFormattedMask(ipSummaryVO1.getEigrpNetworkMask(),mstrFormat)+ "  is a summary, "
											+ ShowTime(route.getDtFirstKnown()) + ", Null0\n";
									strTmpBfrWithMask.append(strTmp);
									blAddHead = false;
								}else{


									if (blAddHead) {
										strTmpBfr.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
										strTmpBfrWithMask.append(strTmpHead1
												+ "$nMaxPrefix$" + strTmpHead2
												+ "\n");
									}
									strTmp = "D       " + strSubnetId.split("~")[0] + "  is a summary, "
											+ ShowTime(route.getDtFirstKnown()) + ", Null0\n";
									strTmpBfr.append(strTmp);
									strTmp = "D       " + strSubnetId.split("~")[0] + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + "  is a summary, "
											+ ShowTime(route.getDtFirstKnown()) + ", Null0\n";
									strTmpBfrWithMask.append(strTmp);
									blAddHead = false;
								}
								tmpMaskSet.add(route.getMstrSubnet());

							}

						}else if ("S".equals(route.getMstrAlgoUsed())&&(command.length == 4 
								|| (command.length >= 5 && "static".equalsIgnoreCase(command[4])))) {
							if (strSubnetId.equals(Validate.getNetwork(strSubnetId, null)) && route.getMstrSubnet().equals(strSummarizedMask)) {
								if (route.getMudVia() != null) {
									strTmpBfr.append("S"
											+ (bl0Net ? "*" : " ") + "   "  + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
											+ route.getMnAdministrativeDistance() + "/0] via "
											+ route.getMudVia().getIp() + "\n");
									strTmpBfrWithMask.append("S"
											+ (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
											+ route.getMnAdministrativeDistance() + "/0] via "
											+ route.getMudVia().getIp() + "\n");
								} else {
									strTmpBfr.append("S"
											+ (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " is directly connected, "
											+ route.getMudOutgoing().getLocalInterfaceFullName()  
											+ "\n");
									strTmpBfrWithMask.append("S"
											+ (bl0Net ? "*" : " ") + "   " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " is directly connected, "
											+ route.getMudOutgoing().getLocalInterfaceFullName()
											+ "\n");

								}

							} else {
								// Other static entries go under the network header. In the no-mask
								// buffer the star is attached to "S" with no space.
								if (blAddHead) { 
									strTmpBfr.append(strTmpHead1
											+ "$nMaxPrefix$" + strTmpHead2
											+ "\n");
									strTmpBfrWithMask.append(strTmpHead1
											+ "$nMaxPrefix$" + strTmpHead2
											+ "\n");
								}
								if (route.getMudVia() != null) {
									strTmpBfr.append("S" + (bl0Net ? "*" : "") + "      "
											+ strSubnetId + " ["
											+ route.getMnAdministrativeDistance()+ "/0] via "
											+ route.getMudVia().getIp()
											+ "\n");
									strTmpBfrWithMask.append("S       "
											+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " ["
											+ route.getMnAdministrativeDistance()+ "/0] via "
											+ route.getMudVia().getIp()
											+ "\n");

								} else {

									strTmpBfr.append("S"+ (bl0Net ? "*" : "") + "      "+ strSubnetId 
											+ " is directly connected, "
											+ route.getMudOutgoing().getLocalInterfaceFullName()  
											+ "\n");
									strTmpBfrWithMask.append("S"+ (bl0Net ? "*" : "") + "      "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat)
											+ " is directly connected, "
											+ route.getMudOutgoing().getLocalInterfaceFullName()  
											+ "\n");

								}
								blAddHead = false;
							}
							// Cleared after the first static entry of the network, so only that
							// entry carries the star.
							bl0Net = false;
							tmpMaskSet.add(route.getMstrSubnet());
						} else if ("C".equals(route.getMstrAlgoUsed())&&(command.length == 4 
								|| (command.length >= 5 && "connected".equalsIgnoreCase(command[4])))) {
							// A loopback with a /32 mask gets no local L line. Every other
							// connected route uses its stored IP as the local /32 address.
							Boolean isLoopBackLocal = true;
							String localIp = "";

							if((route.getMudOutgoing().getLocalInterfaceFullName().indexOf("Loopback") != -1) && route.getMstrSubnet().equals("255.255.255.255")){
								isLoopBackLocal = false;
							}else{
								localIp = route.getMstrIp();
							}

							if (blAddHead) {
								strTmpBfr.append(strTmpHead1
										+ "$nMaxPrefix$" + strTmpHead2
										+ "\n");
								strTmpBfrWithMask.append(strTmpHead1
										+ "$nMaxPrefix$" + strTmpHead2
										+ "\n");
							}
							strTmpBfr.append("C       "+ strSubnetId + " is directly connected, "
									+ route.getMudOutgoing().getLocalInterfaceFullName()
									+ "\n");

							// A non-empty secondary IP takes the place of the primary local
							// address in the L line. Otherwise the L line is written only when the
							// formatted connected mask is not "/32".
							if(!(route.getMstrSecondaryIp().equals(""))){
								strTmpBfr.append("L       " + route.getMstrSecondaryIp() + "/32"
										+ " is directly connected, " 
										+ route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n");
							}else if(isLoopBackLocal && !((Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat)).equals("/32")) ){

								strTmpBfr.append("L       " + localIp + "/32"
										+ " is directly connected, " 
										+ route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n");
							}

							// The with-mask buffer repeats the C and L lines with the connected
							// mask and the formatted /32 mask.
							strTmpBfrWithMask.append("C       "+ strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat) + " is directly connected, "
									+ route.getMudOutgoing().getLocalInterfaceFullName()
									+ "\n");

							if(!(route.getMstrSecondaryIp().equals(""))){
								strTmpBfrWithMask.append("L       " + route.getMstrSecondaryIp()+ Validate.getFormattedMask("255.255.255.255",mstrFormat)
										+ " is directly connected, " 
										+ route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n");
							}
							else if(isLoopBackLocal && !((Validate.getFormattedMask(route.getMstrSubnet(),mstrFormat)).equals("/32")) ){
								strTmpBfrWithMask.append("L       " + localIp+ Validate.getFormattedMask("255.255.255.255",mstrFormat)
										+ " is directly connected, " 
										+ route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n");
							}

							blAddHead = false;
							tmpMaskSet.add(route.getMstrSubnet());
						}

				}

				strTmpBfr.append(strTmpRIPBfr.toString());
				strTmpBfrWithMask.append(strTmpRIPBfrWithMask.toString());

				// Reset so the next network writes its own header before its first entry.
				blAddHead = true;
				strTmp = null;
				String mask = "";
				if (tmpMaskSet != null && tmpMaskSet.size() > 0) {
					// mask is the first element of a HashSet. When several masks were recorded,
					// which one is taken is not defined, so it is relied on only in the
					// single-mask case.
					mask = (String) tmpMaskSet.iterator().next();
				}
				// Several masks: the with-mask buffer is printed, "$mask$" becomes for example ",
				// 2 masks", and the prefix after the network id is the classful mask, or the via
				// summary mask when there is one and no EIGRP summary was counted.
				if (nMasks > 1 && strTmpBfrWithMask.length() > 0) {
					if (!isInEigrpSummary && ipSummaryVO != null) {
						strTmp = strTmpBfrWithMask.toString().replace("$mask$",
								", " + nMasks + " masks").replace(
										"$nMaxPrefix$", Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(),mstrFormat));
					} else {
						strTmp = strTmpBfrWithMask.toString().replace("$mask$",
								", " + nMasks + " masks").replace(
										"$nMaxPrefix$", Validate.getFormattedMask(strSummarizedMask,mstrFormat));					}
				} else if (nMasks == 1 && strTmpBfr.length() > 0) {
					if (!isInEigrpSummary && ipSummaryVO != null) {
						if(mask != ""){
							strTmp = strTmpBfrWithMask.toString().replace("$mask$",
									", " + nMasks + " masks").replace(
											"$nMaxPrefix$", Validate.getFormattedMask(mask,mstrFormat));
						}else{
							strTmp = strTmpBfrWithMask.toString().replace("$mask$",
									", " + nMasks + " masks").replace(
											"$nMaxPrefix$", Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(),mstrFormat));

						}
					} else if (ipSummaryVO != null) {
						strTmp = strTmpBfrWithMask.toString().replace("$mask$",
								"").replace("$nMaxPrefix$", Validate.getFormattedMask(ipSummaryVO.getEigrpNetworkMask(),mstrFormat));

					} else {
						strTmp = strTmpBfr.toString().replace("$mask$", "")
								.replace("$nMaxPrefix$",""+ Validate.getFormattedMask(mask,mstrFormat));
					}
				} else {
					// No masks, or an empty buffer: both tokens are removed, and the no-mask
					// buffer is printed as is.
					strTmp = strTmpBfr.toString().replace("$mask$", "")
							.replace("$nMaxPrefix$", "");
				}
				strBfrRouteTable.append(strTmp);

				strTmpBfr = new StringBuffer();
				strTmpBfrWithMask = new StringBuffer();

			}
			// With a default route present, the table is printed whatever the filter word,
			// preceded by a blank line, on whichever device type is active.
			if (staticRoutFlag) {
				for (int i = 0; i < (strBfrRouteTable.length()); i++) {
				}
				if(mudActiveDevice instanceof Switch){
					((Switch) mudActiveDevice).getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
				}else if (mudActiveDevice instanceof Router) {
					((Router) mudActiveDevice).getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
				}
			}else if(command.length >= 5 && "eigrp".equalsIgnoreCase(command[4]) && mudActiveDevice instanceof Router && ((Router) mudActiveDevice).getMapEigrp().isEmpty()){
				// An eigrp or ospf filter on a router without that process discards the table, so
				// nothing is printed.
				strBfrRouteTable = new StringBuffer();

			}else if(command.length >= 5 && "ospf".equalsIgnoreCase(command[4]) && mudActiveDevice instanceof Router && ((Router) mudActiveDevice).getMpdOspfMap().isEmpty()){
				strBfrRouteTable = new StringBuffer();

			}else if(command.length >= 5 && "rip".equalsIgnoreCase(command[4]) && mudActiveDevice instanceof Router){
				// With the rip filter, a router prints without the leading blank line that the
				// other cases add.
				if(strBfrRouteTable != null && !(strBfrRouteTable.toString().equals("")) ){
					((Router) mudActiveDevice).getCliDesign().createPrompt(strBfrRouteTable.toString());

				}
				else{
					strBfrRouteTable = new StringBuffer();
				}
			}else if (mudActiveDevice instanceof Router) {
				((Router) mudActiveDevice).getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
			} else if (mudActiveDevice instanceof Switch) {
				((Switch) mudActiveDevice).getCliDesign().createPrompt("\n" + strBfrRouteTable.toString());
			}

		} else if (command.length >= 5 && validateCmd[4].equalsIgnoreCase("A.B.C.D")) {
			// show ip route A.B.C.D: print the entry of the best matching route
			String strClassfulNetId = Validate.getNetwork(command[4], null);
			// Goes true once the address's classful network exists in the table. It separates "%
			// Network not in table" from "% Subnet not in table" at the end.
			boolean blClassfulNetworkFound = false;
			// The single-address lookup reads the table of the active router or switch.
			Map<String, HashMap<String, RouteVO>> udRouteMapOne = udRouteMaptemp;
			udRoute = null;
			// The netmask format comes from whichever device type is active. If it is not a
			// Router, activeSwitch must be set.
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
			// Only the inner map of the address's classful network is searched. An address in a
			// network with no routes prints nothing but the final not-in-table message.
			udRoute = udRouteMapOne.get(strClassfulNetId);
			if (udRoute != null) {
				blClassfulNetworkFound = true;
				Set<String> setSubnetId = udRoute.keySet();
				Iterator<String> iterSubnetId = setSubnetId.iterator();
				tmpMaskSet = new HashSet<String>();
				String strSubnetId = null;
				RouteVO route = null;
				RouteVO bestRoute = null;
				String strBestSubnetId = null;
				boolean blMaskFound = false;
				while (iterSubnetId.hasNext()) {
					strSubnetId = iterSubnetId.next();
					route = udRoute.get(strSubnetId);
					if (route != null) {
						// An optional sixth word must be a valid dotted mask. Routes of this
						// classful network with another mask are passed over; when none has that
						// mask, "% Subnet not in table" is printed after the loop.
						if (command.length > 5 && (!Validate.isABCD(command[5]) || !route.getMstrSubnet().equals(command[5]))) {
							continue;
						}
						blMaskFound = true;
						// A connected route matches when the address lies in the outgoing
						// interface's primary or secondary subnet under the route's mask. A longer
						// prefix replaces the current best, and on equal prefixes the first one
						// found stays.
						if ("C".equals(route.getMstrAlgoUsed())) {
							if (!Validate.getNetwork(command[4], route.getMstrSubnet()).equals(Validate.getNetwork(route.getMudOutgoing().getIp(), route.getMstrSubnet()))
									&& ("".equals(route.getMudOutgoing().getIpSecondaryAddress())
											|| !Validate.getNetwork(command[4], route.getMstrSubnet()).equals(Validate.getNetwork(route.getMudOutgoing().getIpSecondaryAddress(), route.getMstrSubnet())))) {
								continue;
							}
							if (bestRoute == null) {
								bestRoute = route;
								strBestSubnetId = strSubnetId;
								continue;
							}
							if (Integer.parseInt(Validate.ipPrefix(route.getMstrSubnet())) > Integer.parseInt(Validate.ipPrefix(bestRoute.getMstrSubnet()))) {
								bestRoute = route;
								strBestSubnetId = strSubnetId;
							}
							continue;
						}
						if ("S".equals(route.getMstrAlgoUsed())) {
							// A static route matches when the address masked by the route's mask
							// equals the entry's subnet id. A strictly longer prefix wins, as for
							// connected routes.
							if (Validate.getNetwork(command[4], route.getMstrSubnet()).equals(strSubnetId)) {
								if (bestRoute == null) {
									bestRoute = route;
									strBestSubnetId = strSubnetId;
									continue;
								}
								if (Integer.parseInt(Validate.ipPrefix(route.getMstrSubnet())) > Integer.parseInt(Validate.ipPrefix(bestRoute.getMstrSubnet()))) {
									bestRoute = route;
									strBestSubnetId = strSubnetId;
								}
							}
							continue;
						}
						// A learned route matches when the address and its reachable interface's
						// IP give the same network under the route's mask. The comparison is >=,
						// so among equal prefixes the last one iterated wins.
						if (route.getMudReachable() != null && !route.getMudReachable().getIp().equals("")
								&& Validate.getNetwork(command[4], route.getMstrSubnet()).equals(Validate.getNetwork(route.getMudReachable().getIp(), route.getMstrSubnet()))) {
							if (bestRoute == null) {
								bestRoute = route;
								strBestSubnetId = strSubnetId;
								continue;
							}
							if (Integer.parseInt(Validate.ipPrefix(route.getMstrSubnet())) >= Integer.parseInt(Validate.ipPrefix(bestRoute.getMstrSubnet()))) {
								bestRoute = route;
								strBestSubnetId = strSubnetId;
							}
						}
					}
				}
				// A mask word was given and no route of the network had that mask, so the lookup
				// ends with a message.
				if (command.length > 5 && !blMaskFound) {
					mudActiveDevice.getCliDesign().createPrompt("% Subnet not in table");
					return;
				}
				route = bestRoute;
				strSubnetId = strBestSubnetId;
				if (route != null) {
					// A RIP best route uses the same classless test as the table. Classless routes
					// print a one-line entry if they are the network's only subnet and a detailed
					// routing entry otherwise. Summarized ones print an entry with the classful
					// mask.
					if ("R".equals(route.getMstrAlgoUsed())) {
						String strViaMask = Validate.getNetwork(route.getMudVia().getIp(), null);
						String strReachMask = Validate.getNetwork(route.getMudReachable().getIp(), null);
						if ((!((Router) route.getMudVia().getParentDevice()).isMRipAutoSummary() && ((Router) route.getMudVia().getParentDevice()).getNversion() == 2)
								|| (route.getMudVia() != route.getMudReachable() && strViaMask.equals(strReachMask))) {
							String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());
							// Timers in these RIP entries are fixed text rather than values taken
							// from the route.
							if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId)) {
								String strBfrMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35, "
										+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
								strTmpBfr.append(strBfrMask + addLoadBalancedPath(route, strBfrMask.indexOf("[120")));
								String strBfrWithMask = "R    " + strSubnetId + Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ " [" + 120 + "/" + route.getMnCost() + "] via " + route.getMudVia().getIp() + ", 00:45:35, "
										+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n";
								strTmpBfrWithMask.append(strBfrWithMask + addLoadBalancedPath(route, strBfrWithMask.indexOf("[120")));
							} else if (strClasslessId.equals(strSubnetId)) {
								String strEntry = "Routing entry for " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ "\n  Known via \"rip\", distance 120 ,metric " + route.getMnCost()
										+ "\n  Redistribution via rip"
										+ "\n  Last update from " + route.getMudVia().getIp()
										+ ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago"
										+ "\n  Routing description Blocks:"
										+ "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via" + " "
										+ route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n     Route metric is " + route.getMnCost() + ", traffic share count is 1 ";
								strTmpBfr.append(strEntry);
								strTmpBfrWithMask.append(strEntry);
								blAddHead = false;
							}
							tmpMaskSet.add(route.getMstrSubnet());
						} else {
							// The classful prefix is turned into a dotted mask here with no "0"
							// case, unlike the table branch.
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
							strTmpBfr.append("Routing entry for " + strSubnetId + " "
									+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
									+ "\n  Known via \"rip\", distance 120  ,metric " + route.getMnCost()
									+ "\n  Redistribution via rip"
									+ "\n  Last update from " + route.getMudVia().getIp()
									+ ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago"
									+ "\n  Routing description Blocks:"
									+ "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via "
									+ route.getMudOutgoing().getLocalInterfaceFullName()
									+ "\n     Route metric is " + route.getMnCost() + ", traffic share count is 1 ");
							strTmpBfrWithMask.append("Routing entry for " + strSubnetId
									+ Validate.getFormattedMask(strSummarizedMask, mstrFormat)
									+ "\n  Known via \"rip\", distance 120,metric " + route.getMnCost()
									+ "\n  Redistribution via rip"
									+ "\n  Last update from " + route.getMudVia().getIp()
									+ ", on " + route.getMudOutgoing().getLocalInterfaceFullName() + ", 00:00:05 ago"
									+ "\n  Routing description Blocks:"
									+ "\n  * " + strSubnetId + ", from " + route.getMudVia().getIp() + " , 00:00:05 ago via "
									+ route.getMudOutgoing().getLocalInterfaceFullName()
									+ "\n     Route metric is " + route.getMnCost() + ", traffic share count is 1 ");
							blAddHead = false;
							tmpMaskSet.add(strSummarizedMask);
						}
					} else if ("O".equals(route.getMstrAlgoUsed())) {
						// Process ids that contain "_ipv6" are cut at the first underscore. For
						// example, "1_ipv6" becomes "1". The "from" field is the via router's
						// router id for the via interface's process.
						String processId = route.getMudOutgoing().getMstrProcessId();
						if (processId.contains("_ipv6")) {
							processId = processId.split("_")[0];
						}
						strTmpBfr.append("Routing entry for " + strSubnetId
								+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
								+ "\n  Known via \"ospf " + processId + "\", distance 110, metric "
								+ route.getMnCost());
						if (route.getMstrEigrpAsn() != null && route.getMstrEigrpAsn().equals("IA")) {
							strTmpBfr.append(", type inter area");
						} else {
							strTmpBfr.append(", type intra area");
						}
						strTmpBfr.append("\n  Last update from " + route.getMudVia().getIp() + " on "
								+ route.getMudOutgoing().getLocalInterfaceFullName() + ", 04:09:25 ago"
								+ "\n  Routing Description Blocks:"
								+ "\n  * " + route.getMudVia().getIp() + ", from "
								+ (String) ((Router) route.getMudVia().getParentDevice()).getMpdProcessRouterIdMap().get(route.getMudVia().getMstrProcessId())
								+ " , 04:09:25 ago, via" + " " + route.getMudOutgoing().getLocalInterfaceFullName()
								+ "\n      Route metric is " + route.getMnCost() + ", traffic share count is 1 ");
						blAddHead = false;
						tmpMaskSet.add(route.getMstrSubnet());
					} else if ("D".equals(route.getMstrAlgoUsed())) {
						// A best EIGRP route that is its network's only entry and matches the
						// address prints as the classful network with classful mask. Otherwise it
						// prints with the route's own subnet and mask. "~" suffixes are stripped
						// either way.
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
							String strEntry = "Routing entry for " + Validate.getNetwork(strSubnetId.split("~")[0], null)
									+ Validate.getFormattedMask(strSummarizedMask, mstrFormat) + "\n"
									+ "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost()
									+ ", type internal\n"
									+ "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n"
									+ "  Last update from " + route.getMudVia().getIp() + " on "
									+ route.getMudOutgoing().getLocalInterfaceFullName() + ", "
									+ ShowTime(route.getDtFirstKnown()) + " ago\n"
									+ "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from "
									+ route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via "
									+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n"
									+ "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n"
									+ "      Total delay is " + route.getMnDelay() + " microseconds, minimum bandwidth is "
									+ route.getMnBandwidt() + " Kbit/sec" + "\n"
									+ "      Reliability 255/255, minimum MTU 1500 bytes" + "\n"
									+ "      Loading 1/255, Hops 1";
							strTmpBfr.append(strEntry);
							strTmpBfrWithMask.append(strEntry);
						} else if (strClasslessId.equals(strSubnetId.split("~")[0])) {
							String strEntry = "Routing entry for " + strSubnetId.split("~")[0]
									+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n"
									+ "  Known via \"eigrp " + route.getMstrEigrpAsn() + "\", distance 90, metric " + route.getMnCost()
									+ ", type internal" + "\n"
									+ "  Redistributing via eigrp " + route.getMstrEigrpAsn() + "\n"
									+ "  Last update from " + route.getMudVia().getIp() + " on "
									+ route.getMudOutgoing().getLocalInterfaceFullName() + ", "
									+ ShowTime(route.getDtFirstKnown()) + " ago" + "\n"
									+ "  Routing Descriptor Blocks:" + "\n"
									+ "  * " + strSubnetId.split("~")[0] + ", from "
									+ route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago, via "
									+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n"
									+ "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n"
									+ "      Total delay is " + route.getMnDelay() + " microseconds, minimum bandwidth is "
									+ route.getMnBandwidt() + " Kbit/sec" + "\n"
									+ "      Reliability 255/255, minimum MTU 1500 bytes" + "\n"
									+ "      Loading 1/255, Hops 1";
							strTmpBfr.append(strEntry);
							strTmpBfrWithMask.append(strEntry);
						}
						tmpMaskSet.add(route.getMstrSubnet());
					} else if ("B".equals(route.getMstrAlgoUsed())
							&& route.getMudOutgoing().getProtocolStatus().equalsIgnoreCase("up")
							&& route.getMudReachable().getProtocolStatus().equalsIgnoreCase("up")
							&& route.getMudVia().getProtocolStatus().equalsIgnoreCase("up")) {
						// BGP entries need all three interfaces "up" and follow the same
						// single-subnet versus own-mask split as EIGRP, with distance 20 and fixed
						// tag and hop text.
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
							String strEntry = "Routing entry for " + Validate.getNetwork(strSubnetId.split("~")[0], null)
									+ Validate.getFormattedMask(strSummarizedMask, mstrFormat) + "\n"
									+ "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric "
									+ route.getMnCost() + "\n"
									+ "  Tag 20, type external \n"
									+ "  Last update from " + route.getMudVia().getIp() + " "
									+ ShowTime(route.getDtFirstKnown()) + " ago\n"
									+ "  * " + Validate.getNetwork(strSubnetId.split("~")[0], null) + ", from "
									+ route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
									+ "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n"
									+ "      AS Hops 1 " + "\n"
									+ "      Route tag 20" + "\n"
									+ "      MPLS label: none";
							strTmpBfr.append(strEntry);
							strTmpBfrWithMask.append(strEntry);
						} else if (strClasslessId.equals(strSubnetId.split("~")[0])) {
							String strEntry = "Routing entry for " + strSubnetId.split("~")[0]
									+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + "\n"
									+ "  Known via \"bgp " + route.getMstrBgpProcessId() + "\", distance 20, metric "
									+ route.getMnCost() + "\n"
									+ "  Tag 20, type external \n"
									+ "  Last update from " + route.getMudVia().getIp() + " "
									+ ShowTime(route.getDtFirstKnown()) + " ago" + "\n"
									+ "  Routing Descriptor Blocks:" + "\n"
									+ "  * " + strSubnetId.split("~")[0] + ", from "
									+ route.getMudVia().getIp() + ", " + ShowTime(route.getDtFirstKnown()) + " ago " + "\n"
									+ "      Route metric is " + route.getMnCost() + ", traffic share count is 1" + "\n"
									+ "      AS Hops 1 " + "\n"
									+ "      Route tag 20" + "\n"
									+ "      MPLS label: none";
							strTmpBfr.append(strEntry);
							strTmpBfrWithMask.append(strEntry);
						}
						tmpMaskSet.add(route.getMstrSubnet());
					} else if ("S".equals(route.getMstrAlgoUsed())) {
						// Lone static subnet: the detailed entry goes to the no-mask buffer, and a
						// one-line S route goes to the with-mask buffer. For other matching static
						// routes, the lab type "icnd2" and the via interface decide which entry
						// text is used.
						String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());
						if (setSubnetId.size() == 1 && strClasslessId.equals(strSubnetId)) {
							if (route.getMudVia() != null) {
								strTmpBfr.append("Routing entry for " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ "\n Known via \"static\", distance 1, metric 0 "
										+ "\n Routing Descriptor Blocks:" + "\n * " + route.getMudVia().getIp()
										+ "\n     Route matric is 0, traffic share count is 1");
								strTmpBfrWithMask.append("S    " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat) + " ["
										+ route.getMnAdministrativeDistance() + "/0] via "
										+ route.getMudVia().getIp() + "\n");
							} else {
								strTmpBfr.append("Routing entry for " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ "\n Known via \"static\", distance 1, metric 0 (connected) "
										+ "\n Routing Descriptor Blocks:"
										+ "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n     Route matric is 0, traffic share count is 1");
								strTmpBfrWithMask.append("S    " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ " is directly connected, "
										+ route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
							}
						} else if (strClasslessId.equals(strSubnetId)) {
							if (route.getMudVia() != null) {
								String strEntry = "Routing entry for " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ "\n Known via \"static\", distance 1, metric 0 "
										+ "\n Routing Descriptor Blocks:" + "\n * " + route.getMudVia().getIp()
										+ "\n     Route matric is 0, traffic share count is 1";
								strTmpBfr.append(strEntry);
								strTmpBfrWithMask.append(strEntry);
							} else if (!topology.getMstrLabType().equalsIgnoreCase("icnd2")) {
								String strEntry = "Routing entry for " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ "\n Known via \"static\", distance 1, metric 0 "
										+ "\n Routing Descriptor Blocks:"
										+ "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n     Route matric is 0, traffic share count is 1";
								strTmpBfr.append(strEntry);
								strTmpBfrWithMask.append(strEntry);
							} else if (route.getMudVia() == null) {
								String strEntry = "Routing entry for " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ "\n Known via \"static\", distance 1, metric 0 "
										+ "\n Routing Descriptor Blocks:"
										+ "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n     Route matric is 0, traffic share count is 1";
								strTmpBfr.append(strEntry);
								strTmpBfrWithMask.append(strEntry);
							} else {
								String strEntry = "Routing entry for " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ "\n Known via \"static\", distance 1, metric 0 "
										+ "\n Routing Descriptor Blocks:" + "\n    " + route.getMudVia().getIp() + "\n"
										+ "      Route metric is 0, traffic share count is 1"
										+ "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n     Route matric is 0, traffic share count is 1";
								strTmpBfr.append(strEntry);
								strTmpBfrWithMask.append(strEntry);
							}
							blAddHead = false;
						}
						tmpMaskSet.add(route.getMstrSubnet());
					} else if ("C".equals(route.getMstrAlgoUsed())) {
						// When the address is not the route's own IP the entry reads "(connected,
						// via interface)", and when it is, "(connected)". Both need the address to
						// fall in the entry's subnet.
						String strClasslessId = Validate.getNetwork(command[4], route.getMstrSubnet());
						if (!route.getMstrIp().equals(command[4])) {
							if (strClasslessId.equals(strSubnetId)) {
								String strEntry = "Routing entry for " + strSubnetId
										+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
										+ "\n Known via \"connected\", distance 0, metric 0 (connected, via interface)"
										+ "\n Routing Descriptor Blocks:"
										+ "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName()
										+ "\n    Route metric is 0, traffic share count is 1";
								strTmpBfr.append(strEntry);
								strTmpBfrWithMask.append(strEntry);
								blAddHead = false;
							}
						} else if (strClasslessId.equals(strSubnetId)) {
							String strEntry = "Routing entry for " + strSubnetId
									+ Validate.getFormattedMask(route.getMstrSubnet(), mstrFormat)
									+ "\n Known via \"connected\", distance 0, metric 0 (connected)"
									+ "\n Routing Descriptor Blocks:"
									+ "\n * directly connected, via " + route.getMudOutgoing().getLocalInterfaceFullName()
									+ "\n    Route metric is 0, traffic share count is 1";
							strTmpBfr.append(strEntry);
							strTmpBfrWithMask.append(strEntry);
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
				// Only one best route is formatted here, so the set holds at most that route's
				// mask.
				if (tmpMaskSet != null && tmpMaskSet.size() > 0) {
					mask = (String) tmpMaskSet.iterator().next();
				}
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
					strTmp = strTmpBfrWithMask.toString().replace("$mask$", ", " + tmpMaskSet.size() + " masks")
							.replace("$nMaxPrefix$", Validate.getFormattedMask(strSummarizedMask, mstrFormat));
				} else if (!"".equals(mask)) {
					strTmp = strTmpBfr.toString().replace("$mask$", "")
							.replace("$nMaxPrefix$", "" + Validate.getFormattedMask(mask, mstrFormat));
				} else {
					strTmp = strTmpBfr.toString().replace("$mask$", "").replace("$nMaxPrefix$", "");
				}
				strBfrRouteTable.append(strTmp);
				strTmpBfr = new StringBuffer();
				strTmpBfrWithMask = new StringBuffer();
			}
			// A lab sequence that cannot be parsed is logged and treated as 0. That value switches
			// off the "% Subnet not in table" message below.
			int nlabSqnc = 0;
			try {
				nlabSqnc = Integer.parseInt(topology.getStrLabSeq());
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
			}
			// With no output, a missing network gives "% Network not in table". A present network
			// gives "% Subnet not in table" only when the lab sequence is 250 or more. Output of
			// ten characters or fewer is not printed at all.
			if (strBfrRouteTable.length() == 0 && !blClassfulNetworkFound) {
				mudActiveDevice.getCliDesign().createPrompt("% Network not in table");
			} else if (strBfrRouteTable.length() == 0 && blClassfulNetworkFound && nlabSqnc >= 250) {
				mudActiveDevice.getCliDesign().createPrompt("% Subnet not in table");
			} else if (strBfrRouteTable.length() > 10) {
				mudActiveDevice.getCliDesign().createPrompt(strBfrRouteTable.toString());
			}
		}
	}

}
