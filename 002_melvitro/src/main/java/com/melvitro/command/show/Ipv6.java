/*
 * Turns the "show ipv6" words of the active router or switch into IOS-style text and hands each
 * answer to the device's CLI through createPrompt. The constructor keeps the device and topology
 * and calls validate, which picks one handler by the fourth command word; each handler reads the
 * device's ports, routing table and protocol maps and builds its lines in a StringBuffer. The
 * device's IPv6 routing table is shared state: addConnectedLocal rewrites its connected, local and
 * static entries, and the route and EIGRP topology views call it first and then read the table
 * under the lock of that map. Addresses and prefixes are printed through formatAddress and
 * formatPrefix, while getSubnetId builds the shortened keys under which connected and local
 * entries are stored.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.AccessListUtility;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.utility.Ipv6Utils;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpNeighbourTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * "show ipv6 ..." for routers and switches: route, interface [brief|X], neighbors, access-list; on
 * routers also protocols, ospf [neighbor|interface [brief]|database], eigrp
 * neighbors|interfaces|topology and rip [database]. Also holds the
 * IPv6 routing-table helpers the engine shares: getSubnetId (table keys) and addConnectedLocal
 * (connected, local and static entries).
 */
public class Ipv6 extends AncestorCommand implements Serializable {

	/**
	 * Used only for debug lines when the fourth word has no output on this device.
	 */
	private static final Logger LOGGER = Logger.getLogger(Ipv6.class.getName());

	/** Connected routes are kept under their subnet id with this tag in front. */
	private static final String CONNECTED_TAG = "CON";

	/**
	 * Building the object runs the command at once: validate reads the device's command words and
	 * writes the answer through the device's CLI, so the caller needs no further call. Every
	 * handler reads the device and topology kept here in the fields inherited from
	 * AncestorCommand.
	 */
	public Ipv6(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * Shortens a subnet id or an address: each group loses its leading zeros and one run of zero
	 * groups becomes "::". The text is the routing-table key when given the output of
	 * Validate.getIpv6Subnet, e.g. "2001:0DB8:0000:0000:0000:0000:0000:0001" gives "2001:DB8::1"
	 * and "2001:0DB8:0001:0002" gives "2001:DB8:1:2". Nothing is compressed when either text
	 * already holds "::". A null text gives "".
	 *
	 * @param astrSubnetId subnet id or address
	 * @param astrIpv6Address the address the id was taken from, or null
	 */
	public static String getSubnetId(String astrSubnetId, String astrIpv6Address) {
		if (astrSubnetId == null) {
			return "";
		}
		// Each group is handled on its own and followed by ":", so the joined text ends in a colon
		// that the later steps either cut or keep as part of "::".
		String[] splitArr = astrSubnetId.split(":");
		StringBuffer buffer = new StringBuffer();
		// Leading zeros go in steps: "0000" becomes "0", a leading "000" or "00" is collapsed to
		// one "0", and then a single leading zero is cut when more digits follow. Trace: "0001"
		// becomes "01" and then "1"; "0DB8" becomes "DB8"; "0010" becomes "010" and then "10";
		// "0000" stays "0".
		for (int g = 0; g < splitArr.length; g++) {
			splitArr[g] = splitArr[g].replaceAll("0000", "0");
			if (splitArr[g].startsWith("000")) {
				splitArr[g] = splitArr[g].replaceAll("000", "0");
			}
			if (splitArr[g].startsWith("00")) {
				splitArr[g] = splitArr[g].replaceAll("00", "0");
			}
			if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
				splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
			}
			buffer.append(splitArr[g] + ":");
		}
		String strSubnetId = buffer.toString();

		// Compression runs only when neither the shortened text nor the given address already
		// holds "::". Trace of "2001:DB8:0:0:0:0:0:1:": the four-to-six pattern takes
		// ":0:0:0:0:0:" as one match, giving "2001:DB8::1:", and the trailing colon is cut below
		// to "2001:DB8::1".
		if (strSubnetId.indexOf("::") == -1 && (astrIpv6Address == null || astrIpv6Address.indexOf("::") == -1)) {
			// Runs of four to six zero groups are tried first, then three, then two.
			String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
			if (str4Oc.equals(strSubnetId)) {
				String str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
				if (str3Oc.equals(strSubnetId)) {
					String str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
					// When two separate pairs of zero groups were both replaced, only the last
					// "::" stays and every earlier one is written back as ":0:0:". Trace:
					// "1:0:0:2:0:0:3:4:" gives "1::2::3:4:", which becomes "1:0:0:2::3:4:" and,
					// after the colon is cut, "1:0:0:2::3:4".
					if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
						strSubnetId = str2Oc;
					} else {
						int lastIndex = str2Oc.lastIndexOf("::");
						strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:")
								+ str2Oc.substring(lastIndex, str2Oc.length());
					}
				} else {
					// Same rule for runs of three: if the three-group pattern matched more than
					// once, each "::" before the last is restored as ":0:0:0:".
					if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
						strSubnetId = str3Oc;
					} else {
						int lastIndex = str3Oc.lastIndexOf("::");
						strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:")
								+ str3Oc.substring(lastIndex, str3Oc.length());
					}
				}
			} else {
				strSubnetId = str4Oc;
			}
			// A zero run at the end keeps both colons; otherwise the added colon goes.
			if (!strSubnetId.endsWith("::")) {
				// Trace: "2001:DB8:1:0:0:0:0:0:" compresses to "2001:DB8:1::" and is returned as
				// it is, while "2001:DB8::1:" loses its last character and becomes "2001:DB8::1".
				strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
			}
		} else if (strSubnetId.length() > 0) {
			// With no compression allowed, only the colon added after the last group is cut; for
			// example "2001:DB8:1:2:" gives "2001:DB8:1:2".
			strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
		}
		return strSubnetId;
	}

	/**
	 * Brings the connected ("C", key "CON" + subnet id), local ("L", key of the /128 address) and,
	 * on a router, static ("S", key of the prefix) entries of the IPv6 routing table in line with
	 * the device: interfaces that are up/up with IPv6 addresses give C and L entries, a static
	 * route gives an S entry while its exit interface is up/up or its next hop lies in such a
	 * connected subnet. Entries of these kinds that no longer hold are removed; routes learnt by
	 * a protocol are left alone.
	 */
	public static void addConnectedLocal(Device active, Topology top) {
		// The routing table and ports come from either device kind, but only a router gives a
		// static route table, so a switch gets C and L entries and no S entries.
		HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = null;
		HashMap<String, InterfaceVO> ports = null;
		HashMap routeTable = null;
		if (active instanceof Router) {
			udRouteMap = ((Router) active).getIpv6RoutingTable();
			ports = ((Router) active).getPorts();
			routeTable = ((Router) active).getIpv6StaticRouteTable();
		} else if (active instanceof Switch) {
			udRouteMap = ((Switch) active).getIpv6RoutingTable();
			ports = ((Switch) active).getPorts();
		} else {
			return;
		}
		// A device without a routing table or without ports is left unchanged.
		if (udRouteMap == null || ports == null) {
			return;
		}

		// The entries the device should hold, by key.
		HashMap<String, ArrayList<Ipv6RouteVO>> wanted = new HashMap<String, ArrayList<Ipv6RouteVO>>();
		// Holds the interfaces that are up/up and have an address list, in sorted-name order;
		// getStaticRoute accepts only these as exit or next-hop interfaces, and that order decides
		// which one wins for a next hop.
		ArrayList<InterfaceVO> upInterfaces = new ArrayList<InterfaceVO>();
		for (InterfaceVO infVo : getAllInterfaces(ports)) {
			if (!isUpUp(infVo) || infVo.getIpv6Info() == null || infVo.getIpv6Info().getIpv6AddressList() == null) {
				continue;
			}
			upInterfaces.add(infVo);
			for (IPV6AddressVO addressVO : infVo.getIpv6Info().getIpv6AddressList()) {
				if (addressVO == null || addressVO.getIpv6Address() == null) {
					continue;
				}
				String complete = Validate.getCompleteIPV6Address(addressVO.getIpv6Address());
				int mask = addressVO.getIpv6Mask();
				// The C entry is keyed by "CON" plus the shortened subnet; for a subnet id given
				// as "2001:0DB8:0001:0002" the key is "CON2001:DB8:1:2". Both address fields of
				// the route hold the interface address as configured.
				String netId = getSubnetId(Validate.getIpv6Subnet(complete, mask), null);
				Ipv6RouteVO connected = new Ipv6RouteVO(0L, 0, 0, "C", infVo, addressVO.getIpv6Address(), mask,
						infVo, infVo, addressVO.getIpv6Address(), mask);
				connected.setMstrNetId(netId);
				addWanted(wanted, CONNECTED_TAG + netId, connected);

				// An address with mask 128 gets only its C entry; any shorter mask also adds an L
				// entry keyed by the address cut to 128 bits and shortened by getSubnetId.
				if (mask < 128) {
					String hostId = getSubnetId(Validate.getIpv6Subnet(complete, 128), null);
					Ipv6RouteVO local = new Ipv6RouteVO(0L, 0, 0, "L", infVo, addressVO.getIpv6Address(), 128,
							infVo, infVo, addressVO.getIpv6Address(), 128);
					local.setMstrNetId(hostId);
					addWanted(wanted, hostId, local);
				}
			}
		}

		// Values of the static table that are not StaticRouteVO are skipped, and a static route
		// that getStaticRoute cannot use yields no wanted entry, so an S entry it held before is
		// removed below.
		if (routeTable != null) {
			Iterator iterStatic = routeTable.values().iterator();
			while (iterStatic.hasNext()) {
				Object value = iterStatic.next();
				if (!(value instanceof StaticRouteVO)) {
					continue;
				}
				StaticRouteVO srv = (StaticRouteVO) value;
				Ipv6RouteVO staticRoute = getStaticRoute(srv, ports, upInterfaces);
				if (staticRoute != null) {
					addWanted(wanted, srv.getMstrPrefix(), staticRoute);
				}
			}
		}

		// Removal and adding both run while holding the routing table's monitor, the same one this
		// class's readers take, so they never see the table between the two steps.
		synchronized (udRouteMap) {
			// Stale connected, local and static entries go; a key left without routes goes too.
			Iterator<Map.Entry<String, ArrayList<Ipv6RouteVO>>> iterKeys = udRouteMap.entrySet().iterator();
			while (iterKeys.hasNext()) {
				Map.Entry<String, ArrayList<Ipv6RouteVO>> entry = iterKeys.next();
				ArrayList<Ipv6RouteVO> routes = entry.getValue();
				if (routes == null) {
					iterKeys.remove();
					continue;
				}
				ArrayList<Ipv6RouteVO> wantedRoutes = wanted.get(entry.getKey());
				Iterator<Ipv6RouteVO> iterRoutes = routes.iterator();
				while (iterRoutes.hasNext()) {
					Ipv6RouteVO route = iterRoutes.next();
					// Routes of every other kind, such as R, O or D, are never removed here; only
					// C, L and S entries are checked against the wanted set.
					if (route == null || !isOwnKind(route)) {
						continue;
					}
					// An entry stays only when the wanted list under the same key holds one equal
					// to it by findSame; a changed mask, distance, address or exit interface
					// therefore removes the old entry, and the adding step below puts the new one
					// in.
					if (findSame(wantedRoutes, route) == null) {
						iterRoutes.remove();
					}
				}
				// A key whose list was emptied by the removals is taken out of the table as well.
				if (routes.isEmpty()) {
					iterKeys.remove();
				}
			}
			// Missing entries are added.
			Iterator<Map.Entry<String, ArrayList<Ipv6RouteVO>>> iterWanted = wanted.entrySet().iterator();
			while (iterWanted.hasNext()) {
				Map.Entry<String, ArrayList<Ipv6RouteVO>> entry = iterWanted.next();
				ArrayList<Ipv6RouteVO> routes = udRouteMap.get(entry.getKey());
				// A key missing from the table receives the wanted list object itself; otherwise
				// each wanted route not already there is appended. Running the method twice with
				// no change in between leaves the table as the first run left it.
				if (routes == null) {
					udRouteMap.put(entry.getKey(), entry.getValue());
					continue;
				}
				for (Ipv6RouteVO route : entry.getValue()) {
					if (findSame(routes, route) == null) {
						routes.add(route);
					}
				}
			}
		}
	}

	/**
	 * The S entry of a static route, or null while it cannot be used. An exit interface given by
	 * type letter and number must be up/up; a next hop must lie in the subnet of an up/up
	 * interface, which then is the outgoing interface.
	 */
	private static Ipv6RouteVO getStaticRoute(StaticRouteVO srv, HashMap<String, InterfaceVO> ports,
			ArrayList<InterfaceVO> upInterfaces) {
		// A mask that is not a whole number makes the route unusable, so it gets no S entry.
		int mask;
		try {
			mask = Integer.parseInt(srv.getMstrMask());
		} catch (Exception e) {
			return null;
		}
		// The distance is 1 when the text is null, empty or not a number; "200" gives 200.
		int distance = 1;
		try {
			if (srv.getMstrDistance() != null && !"".equals(srv.getMstrDistance())) {
				distance = Integer.parseInt(srv.getMstrDistance());
			}
		} catch (Exception e) {
			distance = 1;
		}
		// With an exit interface the next hop is kept as the IPv6 address; alone it is kept as
		// the IP address.
		String nextHop = srv.getMstrIpv6Address() == null ? "" : srv.getMstrIpv6Address();
		if ("".equals(nextHop) && srv.getMstrIpAddress() != null) {
			nextHop = srv.getMstrIpAddress();
		}
		// An exit interface, when given, decides alone; the next hop text is then only stored in
		// the route. Without one, the next hop must get result 2 from Validate.isValidIPV6Address,
		// and any other result, or no next hop at all, gives null.
		InterfaceVO outgoing = null;
		if (srv.getMstrInterTypeNmbr() != null && !"".equals(srv.getMstrInterTypeNmbr())) {
			outgoing = findInterface(ports, srv.getMstrInterTypeNmbr());
			if (outgoing == null || !upInterfaces.contains(outgoing)) {
				return null;
			}
		} else if (!"".equals(nextHop) && Validate.isValidIPV6Address(nextHop) == 2) {
			String completeHop = Validate.getCompleteIPV6Address(nextHop);
			// Each address of each up/up interface is tried in order; the first whose subnet at
			// that address's own mask also holds the next hop makes its interface the outgoing
			// one. Example: with an interface at 2001:DB8:1::1/64, a next hop of 2001:DB8:1::2
			// selects that interface, while 2001:DB8:9::2 finds none and the route is dropped.
			for (InterfaceVO infVo : upInterfaces) {
				for (IPV6AddressVO addressVO : infVo.getIpv6Info().getIpv6AddressList()) {
					String complete = Validate.getCompleteIPV6Address(addressVO.getIpv6Address());
					if (Validate.equalIPV6Subnets(Validate.getIpv6Subnet(complete, addressVO.getIpv6Mask()),
							Validate.getIpv6Subnet(completeHop, addressVO.getIpv6Mask()))) {
						outgoing = infVo;
						break;
					}
				}
				if (outgoing != null) {
					break;
				}
			}
			if (outgoing == null) {
				return null;
			}
		} else {
			return null;
		}
		// The entry carries the prefix text exactly as configured, the same text addConnectedLocal
		// uses as its table key.
		Ipv6RouteVO route = new Ipv6RouteVO(0L, 0, distance, "S", outgoing, nextHop, mask, outgoing, outgoing,
				srv.getMstrPrefix(), mask);
		route.setMstrNetId(srv.getMstrPrefix());
		return route;
	}

	/**
	 * A null key adds nothing, and a route equal by findSame to one already under the key is added
	 * once only, so two addresses giving identical entries leave a single one.
	 */
	private static void addWanted(HashMap<String, ArrayList<Ipv6RouteVO>> wanted, String key, Ipv6RouteVO route) {
		if (key == null) {
			return;
		}
		ArrayList<Ipv6RouteVO> routes = wanted.get(key);
		if (routes == null) {
			routes = new ArrayList<Ipv6RouteVO>();
			wanted.put(key, routes);
		}
		if (findSame(routes, route) == null) {
			routes.add(route);
		}
	}

	/**
	 * The three kinds built from the device itself; routes of any other kind are left alone by
	 * addConnectedLocal.
	 */
	private static boolean isOwnKind(Ipv6RouteVO route) {
		return "C".equals(route.getMstrAlgoUsed()) || "L".equals(route.getMstrAlgoUsed())
				|| "S".equals(route.getMstrAlgoUsed());
	}

	/** The route of the same kind, interface, address, mask and distance, or null. */
	private static Ipv6RouteVO findSame(ArrayList<Ipv6RouteVO> routes, Ipv6RouteVO route) {
		if (routes == null) {
			return null;
		}
		for (Ipv6RouteVO other : routes) {
			// Interfaces are compared by identity, mask and distance by value, and both address
			// texts through sameText, so case does not matter; the given route's kind must not be
			// null, as equals is called on it.
			if (other != null && route.getMstrAlgoUsed().equals(other.getMstrAlgoUsed())
					&& other.getMudOutgoing() == route.getMudOutgoing()
					&& other.getIpv6Mask() == route.getIpv6Mask()
					&& other.getMnAdministrativeDistance() == route.getMnAdministrativeDistance()
					&& sameText(other.getIpv6Address(), route.getIpv6Address())
					&& sameText(other.getOutIpv6Address(), route.getOutIpv6Address())) {
				return other;
			}
		}
		return null;
	}

	/**
	 * Null matches only null; otherwise case is ignored, so "fe80::1" equals "FE80::1", and a
	 * non-null text never equals a null one.
	 */
	private static boolean sameText(String one, String two) {
		return one == null ? two == null : one.equalsIgnoreCase(two == null ? "" : two);
	}

	/**
	 * Both the line status and the protocol status must read "up" in any case; "administratively
	 * down" or a missing status counts as not up.
	 */
	private static boolean isUpUp(InterfaceVO infVo) {
		return infVo.getStatus() != null && infVo.getStatus().equalsIgnoreCase("up")
				&& infVo.getProtocolStatus() != null && infVo.getProtocolStatus().equalsIgnoreCase("up");
	}

	/** Ports and their sub-interfaces, sorted by full name. */
	private static ArrayList<InterfaceVO> getAllInterfaces(HashMap<String, InterfaceVO> ports) {
		// Ports and the sub-interfaces of each are sorted by sortName, which orders by text:
		// "GigabitEthernet0/10" comes before "GigabitEthernet0/2".
		TreeMap<String, InterfaceVO> sorted = new TreeMap<String, InterfaceVO>();
		for (InterfaceVO infVo : ports.values()) {
			if (infVo == null) {
				continue;
			}
			sorted.put(sortName(infVo), infVo);
			if (infVo.getSubInfMap() != null) {
				for (InterfaceVO subVo : infVo.getSubInfMap().values()) {
					if (subVo != null) {
						sorted.put(sortName(subVo), subVo);
					}
				}
			}
		}
		return new ArrayList<InterfaceVO>(sorted.values());
	}

	private static String sortName(InterfaceVO infVo) {
		String name = infVo.getLocalInterfaceFullName();
		// The identity hash after "~" keeps two interfaces with the same full name, or with none,
		// as separate keys, so neither is lost from the list.
		return (name == null ? "" : name) + "~" + System.identityHashCode(infVo);
	}

	/**
	 * The port for a short name such as "g0/0", "s0/0/0", "l0", "v1" or "g0/0.10", or null.
	 */
	private static InterfaceVO findInterface(HashMap<String, InterfaceVO> ports, String astrKey) {
		if (astrKey == null || astrKey.length() == 0) {
			return null;
		}
		// The key is lower-cased and split at ".", so "G0/0.10" looks up port "g0/0" and then
		// sub-interface "10". The ports map is first tried with the short name as key; failing
		// that, each port's full name is shortened by shortName and compared, and the first hit
		// wins.
		String key = astrKey.toLowerCase(Locale.ENGLISH);
		String[] parts = key.split("\\.");
		InterfaceVO infVo = ports.get(parts[0]);
		if (infVo == null) {
			for (InterfaceVO port : ports.values()) {
				if (port != null && port.getLocalInterfaceFullName() != null
						&& shortName(port.getLocalInterfaceFullName()).equals(parts[0])) {
					infVo = port;
					break;
				}
			}
		}
		// A sub-interface is looked up only when the key holds exactly one dot; a port without a
		// sub-interface map, or without that number in it, gives null.
		if (infVo != null && parts.length == 2) {
			return infVo.getSubInfMap() == null ? null : infVo.getSubInfMap().get(parts[1]);
		}
		return infVo;
	}

	/** "GigabitEthernet0/0" gives "g0/0". */
	private static String shortName(String fullName) {
		// The first letter is joined to everything from the first digit on: "Serial0/0/0" gives
		// "s0/0/0", "Vlan1" gives "v1". A name that starts with a digit or holds no digit is only
		// lower-cased.
		int digit = 0;
		while (digit < fullName.length() && !Character.isDigit(fullName.charAt(digit))) {
			digit++;
		}
		if (digit == 0 || digit == fullName.length()) {
			return fullName.toLowerCase(Locale.ENGLISH);
		}
		return (fullName.charAt(0) + fullName.substring(digit)).toLowerCase(Locale.ENGLISH);
	}

	/**
	 * IOS text of an address or of a subnet id with fewer groups: upper case, no leading zeros,
	 * the longest run of two or more zero groups shown as "::".
	 */
	private static String formatAddress(String astrAddress) {
		// Null, blank or "::" input all print as "::".
		if (astrAddress == null || astrAddress.trim().length() == 0 || "::".equals(astrAddress.trim())) {
			return "::";
		}
		String text = astrAddress.trim();
		// Text holding "::" is first expanded by Validate.getCompleteIPV6Address so its groups can
		// be counted; if that gives null, the input is returned upper-cased and otherwise
		// untouched.
		if (text.indexOf("::") != -1) {
			text = Validate.getCompleteIPV6Address(text);
			if (text == null) {
				return astrAddress.toUpperCase(Locale.ENGLISH);
			}
		}
		String[] groups = text.split(":");
		String[] full = new String[8];
		// Missing groups are filled with "0", which lets a subnet id such as "2001:0DB8:0001"
		// print as "2001:DB8:1::"; each group drops its leading zeros and is upper-cased, and an
		// all-zero group becomes "0".
		for (int i = 0; i < 8; i++) {
			String group = (i < groups.length && groups[i].length() > 0) ? groups[i] : "0";
			group = group.replaceFirst("^0+", "");
			full[i] = group.length() == 0 ? "0" : group.toUpperCase(Locale.ENGLISH);
		}
		int bestStart = -1, bestLen = 0;
		// Finds the longest run of zero groups; on a tie the first run stays because only a longer
		// run replaces it. For 2001:DB8:0:0:1:0:0:0 there are runs at index 2 (two groups) and
		// index 5 (three groups), so the run at 5 is chosen.
		for (int i = 0; i < 8;) {
			if ("0".equals(full[i])) {
				int j = i;
				while (j < 8 && "0".equals(full[j])) {
					j++;
				}
				if (j - i > bestLen) {
					bestStart = i;
					bestLen = j - i;
				}
				i = j;
			} else {
				i++;
			}
		}
		StringBuffer out = new StringBuffer();
		// At the run's start only ":" is written, as the group before already ended in ":", and at
		// index 0 "::" is written. Trace: 2001,DB8,0,0,1,0,0,0 prints "2001:DB8:0:0:1::" and eight
		// zero groups print "::". A single zero group is never compressed, since the run must be
		// at least two groups long.
		for (int i = 0; i < 8; i++) {
			if (bestLen >= 2 && i == bestStart) {
				out.append(i == 0 ? "::" : ":");
				i += bestLen - 1;
				continue;
			}
			out.append(full[i]);
			if (i < 7) {
				out.append(":");
			}
		}
		return out.toString();
	}

	/** IOS text of the prefix of an address, e.g. "2001:DB8:1::/64". */
	private static String formatPrefix(String astrAddress, int mask) {
		// A null address or a mask of 0 or less gives "::/0", a negative mask being shown as 0;
		// otherwise the address is cut to its subnet and formatted, as "2001:DB8:1::/64".
		if (astrAddress == null || mask <= 0) {
			return "::/" + Math.max(mask, 0);
		}
		String complete = Validate.getCompleteIPV6Address(astrAddress);
		return formatAddress(Validate.getIpv6Subnet(complete, mask)) + "/" + mask;
	}

	/**
	 * The fourth word is matched by prefix and the first form in the order written wins: "r" and
	 * "ro" give route while "ri" gives rip, "i" interface, "n" neighbors, "a" access-list, "p"
	 * protocols, "o" ospf and "e" eigrp. Devices other than routers and switches get no output at
	 * all.
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		if (!(mudActiveDevice instanceof Router) && !(mudActiveDevice instanceof Switch)) {
			return;
		}
		if (command == null || command.length < 4) {
			mudActiveDevice.getCliDesign().createPrompt("% Incomplete command.");
			return;
		}
		String word = command[3].toLowerCase(Locale.ENGLISH);
		if ("route".startsWith(word)) {
			showRoute(command);
		} else if ("interface".startsWith(word)) {
			showInterface(command);
		} else if ("neighbors".startsWith(word)) {
			showNeighbors();
		} else if ("access-list".startsWith(word)) {
			showAccessList(command);
		} else if (!(mudActiveDevice instanceof Router)) {
			LOGGER.debug("show ipv6 " + word + " is a router form");
		} else if ("protocols".startsWith(word)) {
			showProtocols();
		} else if ("ospf".startsWith(word)) {
			showOspf(command);
		} else if ("eigrp".startsWith(word)) {
			showEigrp(command);
		} else if ("rip".startsWith(word)) {
			showRip(command);
		} else {
			LOGGER.debug("show ipv6 " + word + " has no output");
		}
	}

	/**
	 * show ipv6 access-list [NAME]: every IPv6 list, or the one named; routers only.
	 */
	private void showAccessList(String[] command) {
		if (!(mudActiveDevice instanceof Router)) {
			return;
		}
		AccessListUtility accessListUtility = new AccessListUtility(mudActiveDevice);
		if (command.length > 4) {
			accessListUtility.getOneAccessList(command[4], topology);
		} else {
			accessListUtility.getIPV6AccessList(topology);
		}
	}

	/**
	 * Anything that is not a Router is cast to Switch; validate has already returned for every
	 * other device kind, so every handler call sees one of the two.
	 */
	private HashMap<String, InterfaceVO> getPorts() {
		if (mudActiveDevice instanceof Router) {
			return ((Router) mudActiveDevice).getPorts();
		}
		return ((Switch) mudActiveDevice).getPorts();
	}

	private HashMap<String, ArrayList<Ipv6RouteVO>> getRoutingTable() {
		if (mudActiveDevice instanceof Router) {
			return ((Router) mudActiveDevice).getIpv6RoutingTable();
		}
		return ((Switch) mudActiveDevice).getIpv6RoutingTable();
	}

	/**
	 * Joins the words from index start on and splits a word such as "g0/0" into type and number,
	 * so "gigabitEthernet 0/0", "g0/0" and "gi0/0" all give "g0/0".
	 */
	private static String interfaceKey(String[] command, int start) {
		// Non-null words are trimmed and joined without spaces before shortName, so
		// "gigabitEthernet 0/0.10" gives "g0/0.10", which findInterface then splits at the dot. No
		// words, or only empty ones, give null.
		StringBuffer text = new StringBuffer();
		for (int i = start; i < command.length; i++) {
			if (command[i] != null) {
				text.append(command[i].trim());
			}
		}
		String all = text.toString();
		if (all.length() == 0) {
			return null;
		}
		return shortName(all);
	}

	// ------------------------------------------------------------------ show ipv6 route

	private void showRoute(String[] command) {
		// C, L and S entries are refreshed first, so the listing reflects the interface states at
		// the moment of the command.
		addConnectedLocal(mudActiveDevice, topology);
		HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = getRoutingTable();

		// Best route of each prefix; a connected subnet hides the same subnet learnt otherwise.
		TreeMap<String, ArrayList<Ipv6RouteVO>> byPrefix = new TreeMap<String, ArrayList<Ipv6RouteVO>>();
		synchronized (udRouteMap) {
			for (Map.Entry<String, ArrayList<Ipv6RouteVO>> entry : udRouteMap.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				for (Ipv6RouteVO route : entry.getValue()) {
					if (route == null || route.getMstrAlgoUsed() == null) {
						continue;
					}
					if (!isUsable(route)) {
						continue;
					}
					String prefix = formatPrefix(route.getIpv6Address(), route.getIpv6Mask());
					ArrayList<Ipv6RouteVO> best = byPrefix.get(prefix);
					// A lower distance replaces the list; an equal distance with the same kind,
					// not C or L, and a different exit interface adds an equal-cost path. Trace
					// for one /64: a C entry at 0 and an O entry at 110 leave only C whichever is
					// met first, while two D routes at 90 via two different interfaces both print.
					if (best == null || best.get(0).getMnAdministrativeDistance() > route.getMnAdministrativeDistance()) {
						best = new ArrayList<Ipv6RouteVO>();
						best.add(route);
						byPrefix.put(prefix, best);
					} else if (best.get(0).getMnAdministrativeDistance() == route.getMnAdministrativeDistance()
							&& best.get(0).getMstrAlgoUsed().equals(route.getMstrAlgoUsed())
							&& !"C".equals(route.getMstrAlgoUsed()) && !"L".equals(route.getMstrAlgoUsed())
							&& best.get(0).getMudOutgoing() != route.getMudOutgoing()) {
						best.add(route);
					}
				}
			}
		}

		String filter = command.length > 4 ? command[4].toLowerCase(Locale.ENGLISH) : null;
		// A fifth word holding ":" is an address or prefix lookup, answered by showRouteEntry
		// instead of the table.
		if (filter != null && filter.indexOf(':') != -1) {
			showRouteEntry(command[4], byPrefix);
			return;
		}
		String code = null;
		// Other fifth words filter by kind: "o" gives O, which also keeps OI or OE2 lines because
		// the kind is matched with startsWith below, and "e" gives D. An unknown word leaves code
		// null and everything is printed.
		if (filter != null) {
			if ("connected".startsWith(filter)) {
				code = "C";
			} else if ("local".startsWith(filter)) {
				code = "L";
			} else if ("static".startsWith(filter)) {
				code = "S";
			} else if ("rip".startsWith(filter)) {
				code = "R";
			} else if ("ospf".startsWith(filter)) {
				code = "O";
			} else if ("eigrp".startsWith(filter)) {
				code = "D";
			}
		}

		StringBuffer lines = new StringBuffer();
		int entries = 0;
		for (Map.Entry<String, ArrayList<Ipv6RouteVO>> entry : byPrefix.entrySet()) {
			ArrayList<Ipv6RouteVO> routes = entry.getValue();
			Ipv6RouteVO first = routes.get(0);
			String algo = first.getMstrAlgoUsed();
			// The count rises before the filter is applied, so the header gives the number of all
			// best prefixes rather than of the lines shown, and the FF00::/8 entry adds one more.
			entries++;
			if (code != null && !algo.startsWith(code)) {
				continue;
			}
			// Each entry prints its kind padded to four characters, the prefix and
			// [distance/metric], such as "C   2001:DB8:1::/64 [0/0]", followed by one "via" line
			// for each kept path.
			lines.append(padRight(algo, 4) + entry.getKey() + " [" + first.getMnAdministrativeDistance() + "/"
					+ metric(first) + "]\n");
			for (Ipv6RouteVO route : routes) {
				lines.append("     via " + viaText(route) + "\n");
			}
		}
		// The multicast entry every IPv6 router holds.
		entries++;
		if (code == null || "L".equals(code)) {
			lines.append("L   FF00::/8 [0/0]\n     via Null0, receive\n");
		}

		StringBuffer display = new StringBuffer();
		display.append("IPv6 Routing Table - default - " + entries + " entries\n");
		display.append("Codes: C - Connected, L - Local, S - Static, U - Per-user Static route\n"
				+ "       B - BGP, R - RIP, H - NHRP, I1 - ISIS L1\n"
				+ "       I2 - ISIS L2, IA - ISIS interarea, IS - ISIS summary, D - EIGRP\n"
				+ "       EX - EIGRP external, ND - ND Default, NDp - ND Prefix, DCE - Destination\n"
				+ "       NDr - Redirect, O - OSPF Intra, OI - OSPF Inter, OE1 - OSPF ext 1\n"
				+ "       OE2 - OSPF ext 2, ON1 - OSPF NSSA ext 1, ON2 - OSPF NSSA ext 2\n"
				+ "       l - LISP\n");
		display.append(lines);
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/** Routes whose outgoing interface is down are not shown. */
	private static boolean isUsable(Ipv6RouteVO route) {
		InterfaceVO outgoing = route.getMudOutgoing();
		// A route with no outgoing interface, or whose interface has no protocol status, counts as
		// usable; only a protocol status of "down", in any case, hides it.
		if (outgoing == null) {
			return true;
		}
		return outgoing.getProtocolStatus() == null || !outgoing.getProtocolStatus().equalsIgnoreCase("down");
	}

	private static long metric(Ipv6RouteVO route) {
		String algo = route.getMstrAlgoUsed();
		// C, L and S show 0; an R route shows its cost plus one, so a stored cost of 1 prints as
		// 2; every other kind shows its stored cost.
		if ("C".equals(algo) || "L".equals(algo) || "S".equals(algo)) {
			return 0;
		}
		if ("R".equals(algo)) {
			return route.getMnCost() + 1;
		}
		return route.getMnCost();
	}

	/** "GigabitEthernet0/0, directly connected", "FE80::1, Serial0/0/0", "2001:DB8::2", ... */
	private String viaText(Ipv6RouteVO route) {
		// An S route with a next hop address prints only that address, formatted; one without
		// prints its exit interface as directly connected. Protocol routes print "next hop,
		// interface", or the interface alone when no neighbour address is found.
		String algo = route.getMstrAlgoUsed();
		InterfaceVO outgoing = localInterface(route);
		String outName = outgoing == null ? "" : outgoing.getLocalInterfaceFullName();
		if ("C".equals(algo)) {
			return outName + ", directly connected";
		}
		if ("L".equals(algo)) {
			return outName + ", receive";
		}
		if ("S".equals(algo)) {
			if (route.getOutIpv6Address() != null && !"".equals(route.getOutIpv6Address())) {
				return formatAddress(route.getOutIpv6Address());
			}
			return outName + ", directly connected";
		}
		String nextHop = nextHopText(route, outgoing);
		return nextHop == null ? outName : nextHop + ", " + outName;
	}

	/** The interface of this device the route leaves by. */
	private InterfaceVO localInterface(Ipv6RouteVO route) {
		// The outgoing, via and reachable interfaces are tried in that order and the first one
		// owned by the active device is returned; if none is, the outgoing interface is returned
		// even when it belongs to another device.
		InterfaceVO[] candidates = { route.getMudOutgoing(), route.getMudVia(), route.getMudReachable() };
		for (InterfaceVO infVo : candidates) {
			if (infVo != null && infVo.getParentDevice() == mudActiveDevice) {
				return infVo;
			}
		}
		return route.getMudOutgoing();
	}

	/** Link-local address (else first global address) of the neighbour the route goes through. */
	private String nextHopText(Ipv6RouteVO route, InterfaceVO outgoing) {
		InterfaceVO remote = null;
		// The neighbour is the via interface when it sits on another device, otherwise the peer of
		// the outgoing interface when that one is remote. Its link-local address is preferred,
		// upper-cased, then its first global address; with neither, null is returned.
		if (route.getMudVia() != null && route.getMudVia().getParentDevice() != mudActiveDevice) {
			remote = route.getMudVia();
		} else if (outgoing != null && outgoing.getConnectedInterface() != null
				&& outgoing.getConnectedInterface().getParentDevice() != mudActiveDevice) {
			remote = outgoing.getConnectedInterface();
		}
		if (remote == null || remote.getIpv6Info() == null) {
			return null;
		}
		String linkLocal = remote.getIpv6Info().getLinkLocalAddress();
		if (linkLocal != null && !"".equals(linkLocal)) {
			return linkLocal.toUpperCase(Locale.ENGLISH);
		}
		if (remote.getIpv6Info().getIpv6AddressList() != null && !remote.getIpv6Info().getIpv6AddressList().isEmpty()) {
			return formatAddress(remote.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address());
		}
		return null;
	}

	/** "show ipv6 route X": the longest prefix holding X. */
	private void showRouteEntry(String astrAddress, TreeMap<String, ArrayList<Ipv6RouteVO>> byPrefix) {
		String address = astrAddress.trim();
		// A "/n" suffix sets the query length; without one, or when n is not a number, the query
		// is a single 128-bit address.
		int queryMask = 128;
		if (address.indexOf('/') != -1) {
			try {
				queryMask = Integer.parseInt(address.substring(address.indexOf('/') + 1));
			} catch (Exception e) {
				queryMask = 128;
			}
			address = address.substring(0, address.indexOf('/'));
		}
		// The address part must get result 2 from Validate.isValidIPV6Address or be exactly "::";
		// otherwise the invalid-input text is printed.
		if (Validate.isValidIPV6Address(address) != 2 && !"::".equals(address)) {
			mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected");
			return;
		}
		String complete = Validate.getCompleteIPV6Address(address);
		ArrayList<Ipv6RouteVO> found = null;
		String foundPrefix = null;
		int foundMask = -1;
		for (Map.Entry<String, ArrayList<Ipv6RouteVO>> entry : byPrefix.entrySet()) {
			Ipv6RouteVO route = entry.getValue().get(0);
			int mask = route.getIpv6Mask();
			// Prefixes longer than the query, or not longer than the best match so far, are
			// skipped, and a mask of 0 matches any address. Trace for 2001:DB8:1::5 with ::/0,
			// 2001:DB8::/32 and 2001:DB8:1::/64 present: each longer match replaces the one
			// before, ending at the /64 whatever the text order of the keys.
			if (mask > queryMask || mask <= foundMask) {
				continue;
			}
			String routeNet = mask == 0 ? "" : Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(route.getIpv6Address()), mask);
			String addrNet = mask == 0 ? "" : Validate.getIpv6Subnet(complete, mask);
			if (mask == 0 || Validate.equalIPV6Subnets(routeNet, addrNet)) {
				found = entry.getValue();
				foundPrefix = entry.getKey();
				foundMask = mask;
			}
		}
		if (found == null) {
			mudActiveDevice.getCliDesign().createPrompt("% Route not found");
			return;
		}
		Ipv6RouteVO first = found.get(0);
		String algo = first.getMstrAlgoUsed();
		String known;
		String type = "";
		// The kind picks the "Known via" text and the type suffix; every code starting with O,
		// such as OI, is reported as intra area, and a kind not listed is printed as it is.
		if ("C".equals(algo)) {
			known = "connected";
			type = ", type connected";
		} else if ("L".equals(algo)) {
			known = "local";
			type = ", type receive";
		} else if ("S".equals(algo)) {
			known = "static";
		} else if ("R".equals(algo)) {
			known = "rip";
		} else if ("D".equals(algo)) {
			known = "eigrp " + (first.getMstrEigrpAsn() == null ? "" : first.getMstrEigrpAsn());
			type = ", type internal";
		} else if (algo.startsWith("O")) {
			known = "ospf";
			type = ", type intra area";
		} else {
			known = algo;
		}
		StringBuffer display = new StringBuffer();
		display.append("Routing entry for " + foundPrefix + "\n");
		display.append("  Known via \"" + known.trim() + "\", distance " + first.getMnAdministrativeDistance()
				+ ", metric " + metric(first) + type + "\n");
		// Both numbers are the count of equal-cost paths kept by showRoute, e.g. 2/2 for two D
		// paths.
		display.append("  Route count is " + found.size() + "/" + found.size() + ", share count 0\n");
		display.append("  Routing paths:\n");
		for (Ipv6RouteVO route : found) {
			InterfaceVO outgoing = localInterface(route);
			String outName = outgoing == null ? "" : outgoing.getLocalInterfaceFullName();
			if ("C".equals(algo)) {
				display.append("    directly connected via " + outName + "\n");
			} else if ("L".equals(algo)) {
				display.append("    receive via " + outName + "\n");
			} else {
				display.append("    " + viaText(route) + "\n");
			}
			display.append("      Last updated " + Ipv6Utils.getTimeDiff(route.getDtFirstKnown(), new Date()) + " ago\n");
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	private static String padRight(String text, int width) {
		// Pads with spaces up to width; longer text is returned whole, never cut, so an overlong
		// value pushes the rest of its line to the right.
		StringBuffer out = new StringBuffer(text);
		while (out.length() < width) {
			out.append(" ");
		}
		return out.toString();
	}

	// ------------------------------------------------------------------ show ipv6 interface

	private void showInterface(String[] command) {
		HashMap<String, InterfaceVO> ports = getPorts();
		StringBuffer display = new StringBuffer();
		// "brief", or any prefix of it such as "b", lists every interface, those without IPv6
		// shown as "unassigned", with the name padded to 23 characters before [status/protocol].
		if (command.length > 4 && "brief".startsWith(command[4].toLowerCase(Locale.ENGLISH))) {
			for (InterfaceVO infVo : getAllInterfaces(ports)) {
				String state = "[" + infVo.getStatus() + "/" + infVo.getProtocolStatus() + "]";
				display.append(padRight(infVo.getLocalInterfaceFullName(), 23) + state + "\n");
				if (hasIpv6(infVo)) {
					display.append("    " + infVo.getIpv6Info().getLinkLocalAddress().toUpperCase(Locale.ENGLISH) + "\n");
					for (IPV6AddressVO addressVO : infVo.getIpv6Info().getIpv6AddressList()) {
						display.append("    " + formatAddress(addressVO.getIpv6Address()) + "\n");
					}
				} else {
					display.append("    unassigned\n");
				}
			}
			mudActiveDevice.getCliDesign().createPrompt(display.toString());
			return;
		}
		// Any other fifth word names one interface; the words from there on are joined, so
		// "GigabitEthernet 0/0" and "g0/0" find the same port. Without a fifth word only
		// interfaces with IPv6 are detailed.
		if (command.length > 4) {
			String key = interfaceKey(command, 4);
			InterfaceVO infVo = findInterface(ports, key);
			if (infVo == null) {
				mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected");
				return;
			}
			interfaceDetail(display, infVo, true);
		} else {
			for (InterfaceVO infVo : getAllInterfaces(ports)) {
				interfaceDetail(display, infVo, false);
			}
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/** An interface has IPv6 once it has a link-local address. */
	private static boolean hasIpv6(InterfaceVO infVo) {
		// Needs both a non-empty link-local address and a non-null global address list; an empty
		// global list still counts as IPv6 enabled.
		return infVo.getIpv6Info() != null && infVo.getIpv6Info().getLinkLocalAddress() != null
				&& !"".equals(infVo.getIpv6Info().getLinkLocalAddress())
				&& infVo.getIpv6Info().getIpv6AddressList() != null;
	}

	private void interfaceDetail(StringBuffer display, InterfaceVO infVo, boolean named) {
		boolean enabled = hasIpv6(infVo);
		// In the full listing an interface without IPv6 is skipped; a named one still prints its
		// status line and "IPv6 is disabled".
		if (!enabled && !named) {
			return;
		}
		display.append(infVo.getLocalInterfaceFullName() + " is " + infVo.getStatus() + ", line protocol is "
				+ infVo.getProtocolStatus() + "\n");
		if (!enabled) {
			display.append("  IPv6 is disabled\n");
			return;
		}
		String linkLocal = infVo.getIpv6Info().getLinkLocalAddress().toUpperCase(Locale.ENGLISH);
		// An interface that is not up/up is shown as tentative, with [TEN] after the link-local
		// address and after each global address.
		boolean up = isUpUp(infVo);
		display.append("  IPv6 is " + (up ? "enabled" : "tentative") + ", link-local address is " + linkLocal
				+ (up ? "" : " [TEN]") + "\n");
		display.append("  No Virtual link-local address(es):\n");
		ArrayList<IPV6AddressVO> addresses = infVo.getIpv6Info().getIpv6AddressList();
		// The list is not null here because hasIpv6 checked it; an empty list prints the line for
		// no global unicast address.
		if (addresses.isEmpty()) {
			display.append("  No global unicast address is configured\n");
		} else {
			display.append("  Global unicast address(es):\n");
			for (IPV6AddressVO addressVO : addresses) {
				display.append("    " + formatAddress(addressVO.getIpv6Address()) + ", subnet is "
						+ formatPrefix(addressVO.getIpv6Address(), addressVO.getIpv6Mask())
						+ (addressVO.getIpv6AddressEui() != null && !"".equals(addressVO.getIpv6AddressEui()) ? " [EUI]" : "")
						+ (up ? "" : " [TEN]") + "\n");
			}
		}
		display.append("  Joined group address(es):\n");
		display.append("    FF02::1\n");
		// FF02::2 and the router-advertisement lines appear only when the router or switch has
		// IPv6 unicast routing turned on.
		boolean routing = (mudActiveDevice instanceof Router && ((Router) mudActiveDevice).isIpv6UnicastRouting())
				|| (mudActiveDevice instanceof Switch && ((Switch) mudActiveDevice).isIpv6UnicastRouting());
		if (routing) {
			display.append("    FF02::2\n");
		}
		// The solicited-node groups of the link-local and of every global address go through a
		// TreeMap, so they print sorted and two addresses with the same last 24 bits give one
		// line.
		TreeMap<String, String> solicited = new TreeMap<String, String>();
		solicited.put(solicitedNode(linkLocal), "");
		for (IPV6AddressVO addressVO : addresses) {
			solicited.put(solicitedNode(addressVO.getIpv6Address()), "");
		}
		for (String group : solicited.keySet()) {
			display.append("    " + group + "\n");
		}
		display.append("  MTU is 1500 bytes\n");
		display.append("  ICMP error messages limited to one every 100 milliseconds\n");
		display.append("  ICMP redirects are enabled\n");
		display.append("  ICMP unreachables are sent\n");
		display.append("  ND DAD is enabled, number of DAD attempts: 1\n");
		display.append("  ND reachable time is 30000 milliseconds (using 30000)\n");
		if (routing) {
			display.append("  ND advertised reachable time is 0 (unspecified)\n");
			display.append("  ND advertised retransmit interval is 0 (unspecified)\n");
			display.append("  ND router advertisements are sent every 200 seconds\n");
			display.append("  ND router advertisements live for 1800 seconds\n");
			display.append("  ND advertised default router preference is Medium\n");
			display.append("  Hosts use stateless autoconfig for addresses.\n");
		}
	}

	/** FF02::1:FFxx:xxxx from the last 24 bits of the address. */
	private static String solicitedNode(String astrAddress) {
		// Uses the last group and the last two digits of the group before it from the complete
		// form. Trace: a complete address ending in "0A0B:0C0D" gives high "B", padded to "0B",
		// and low "C0D", so "FF02::1:FF0B:C0D"; two zero digits give "00". When no complete form
		// can be built, the group for all-zero bits is returned.
		String complete = Validate.getCompleteIPV6Address(astrAddress);
		if (complete == null) {
			return "FF02::1:FF00:0";
		}
		String[] groups = complete.split(":");
		String last = groups[groups.length - 1];
		String before = groups[groups.length - 2];
		String high = before.substring(before.length() - 2).replaceFirst("^0", "");
		return ("FF02::1:FF" + (high.length() == 1 && "0".equals(high) ? "00" : padLeft(high, 2)) + ":"
				+ last.replaceFirst("^0+(?=.)", "")).toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Adds zeros in front up to width; longer text is returned whole.
	 */
	private static String padLeft(String text, int width) {
		StringBuffer out = new StringBuffer(text);
		while (out.length() < width) {
			out.insert(0, "0");
		}
		return out.toString();
	}

	// ------------------------------------------------------------------ show ipv6 neighbors

	/**
	 * Addresses of connected devices that answered this device (state set by ping), per up/up
	 * interface of this device.
	 */
	private void showNeighbors() {
		StringBuffer display = new StringBuffer();
		display.append("IPv6 Address                              Age Link-layer Addr State Interface\n");
		for (InterfaceVO infVo : getAllInterfaces(getPorts())) {
			if (!isUpUp(infVo) || !hasIpv6(infVo)) {
				continue;
			}
			// Only up/up interfaces with IPv6 are scanned; for each, the interfaces from
			// Validate.getAllConnectedDevices are listed, skipping any that belong to this device
			// or have no address list.
			ArrayList<InterfaceVO> connected = Validate.getAllConnectedDevices(infVo, topology);
			for (int i = 0; connected != null && i < connected.size(); i++) {
				InterfaceVO remote = connected.get(i);
				if (remote == null || remote.getParentDevice() == mudActiveDevice || remote.getIpv6Info() == null
						|| remote.getIpv6Info().getIpv6AddressList() == null) {
					continue;
				}
				for (IPV6AddressVO addressVO : remote.getIpv6Info().getIpv6AddressList()) {
					// An address is listed only once its state holds text; a null or empty state
					// leaves it out.
					if (addressVO.getState() == null || "".equals(addressVO.getState())) {
						continue;
					}
					String mac = remote.getMstrMAC() == null ? "" : remote.getMstrMAC().toLowerCase(Locale.ENGLISH);
					// Columns are padded to 42, 4, 16 and 6 characters, and the MAC is shown
					// lower-case, empty when unknown, before the local interface's short name.
					display.append(padRight(formatAddress(addressVO.getIpv6Address()), 42)
							+ padRight(String.valueOf(addressVO.getAge()), 4) + padRight(mac, 16)
							+ padRight(addressVO.getState(), 6) + infVo.getMstrLclIntrfcSmllNm() + "\n");
				}
			}
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	// ------------------------------------------------------------------ show ipv6 protocols

	/**
	 * "show ipv6 protocols": connected and ND, then the OSPFv3 process with its interfaces by
	 * area, the RIPng process and the EIGRP for IPv6 instances with their interfaces.
	 */
	private void showProtocols() {
		// The cast holds because validate reaches this handler only for routers.
		Router router = (Router) mudActiveDevice;
		StringBuffer display = new StringBuffer();
		display.append("IPv6 Routing Protocol is \"connected\"\n");
		display.append("IPv6 Routing Protocol is \"ND\"\n");
		for (String processKey : getOspfv3Processes()) {
			// Process keys carry an "_ipv6" suffix, so the key "10_ipv6" prints as "ospf 10".
			display.append("IPv6 Routing Protocol is \"ospf " + processKey.split("_ipv6")[0] + "\"\n");
			display.append("  Router ID " + getOspfv3RouterId(processKey) + "\n");
			TreeMap<String, ArrayList<InterfaceVO>> byArea = getOspfv3Interfaces(processKey);
			display.append("  Number of areas: " + byArea.size() + " normal, 0 stub, 0 nssa\n");
			for (Map.Entry<String, ArrayList<InterfaceVO>> area : byArea.entrySet()) {
				display.append("  Interfaces (Area " + area.getKey() + "):\n");
				for (InterfaceVO infVo : area.getValue()) {
					display.append("    " + infVo.getLocalInterfaceFullName() + "\n");
				}
			}
			display.append("  Redistribution:\n    None\n");
		}
		// The RIPng block appears only when the router has a non-empty RIP process name.
		if (router.getIpv6RipProcess() != null && !"".equals(router.getIpv6RipProcess())) {
			display.append("IPv6 Routing Protocol is \"rip " + router.getIpv6RipProcess() + "\"\n");
			display.append("  Interfaces:\n");
			for (InterfaceVO infVo : getRipInterfaces()) {
				display.append("    " + infVo.getLocalInterfaceFullName() + "\n");
			}
			display.append("  Redistribution:\n    None\n");
		}
		// The AS numbers are sorted as text through a TreeMap copy, so "100" prints before "20";
		// each EigrpVO is then read from the router's own map by that key.
		for (String strAsn : new TreeMap<String, EigrpVO>(router.getMapIpv6Eigrp()).keySet()) {
			EigrpVO eigrpVo = router.getMapIpv6Eigrp().get(strAsn);
			display.append("IPv6 Routing Protocol is \"eigrp " + strAsn + "\"\n");
			display.append("EIGRP-IPv6 Protocol for AS(" + strAsn + ")\n");
			display.append("  Metric weight K1=1, K2=0, K3=1, K4=0, K5=0\n");
			display.append("  NSF-aware route hold timer is 240\n");
			display.append("  Router-ID: " + getEigrpRouterId(strAsn) + "\n");
			display.append("  Topology : 0 (base)\n");
			display.append("    Active Timer: 3 min\n");
			display.append("    Distance: internal 90 external 170\n");
			display.append("    Maximum path: " + eigrpVo.getNMaximumPath() + "\n");
			display.append("    Maximum hopcount 100\n");
			display.append("    Maximum metric variance " + eigrpVo.getNVariance() + "\n");
			display.append("\n  Interfaces:\n");
			for (InterfaceVO infVo : getEigrpInterfaces(strAsn)) {
				display.append("    " + infVo.getLocalInterfaceFullName() + "\n");
			}
			display.append("  Redistribution:\n    None\n");
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	// ------------------------------------------------------------------ show ipv6 ospf

	/** "show ipv6 ospf [neighbor | interface [brief] | database]". */
	private void showOspf(String[] command) {
		// Without any OSPFv3 process nothing is printed at all. A missing fifth word shows the
		// process summary; "n", "i" and "d" select neighbor, interface and database, and "brief"
		// as sixth word selects the one-row interface form.
		if (getOspfv3Processes().isEmpty()) {
			return;
		}
		String word = command.length > 4 ? command[4].toLowerCase(Locale.ENGLISH) : "";
		if ("".equals(word)) {
			showOspfProcess();
		} else if ("neighbor".startsWith(word)) {
			showOspfNeighbor();
		} else if ("interface".startsWith(word)) {
			showOspfInterface(command, command.length > 5 && "brief".startsWith(command[5].toLowerCase(Locale.ENGLISH)));
		} else if ("database".startsWith(word)) {
			showOspfDatabase();
		}
	}

	/** "show ipv6 ospf": each OSPFv3 process with its router id and areas. */
	private void showOspfProcess() {
		Router router = (Router) mudActiveDevice;
		StringBuffer display = new StringBuffer();
		for (String processKey : getOspfv3Processes()) {
			TreeMap<String, ArrayList<InterfaceVO>> byArea = getOspfv3Interfaces(processKey);
			display.append(" Routing Process \"ospfv3 " + processKey.split("_ipv6")[0] + "\" with ID "
					+ getOspfv3RouterId(processKey) + "\n");
			// The creation time, when recorded, gives the SPF line of each area; an area prints as
			// "BACKBONE(0)" only when its key is exactly "0".
			Long created = router.getMpdProcessCreationMap().get(processKey);
			display.append(" Supports IPv6 Address Family\n");
			display.append(" Event-log enabled, Maximum number of events: 1000, Mode: cyclic\n");
			display.append(" Router is not originating router-LSAs with maximum metric\n");
			display.append(" Maximum paths: " + router.getNOspfMaxPaths() + "\n");
			display.append(" Number of areas in this router is " + byArea.size() + ". " + byArea.size()
					+ " normal 0 stub 0 nssa\n");
			for (Map.Entry<String, ArrayList<InterfaceVO>> area : byArea.entrySet()) {
				display.append("    Area " + (("0".equals(area.getKey())) ? "BACKBONE(0)" : area.getKey()) + "\n");
				display.append("        Number of interfaces in this area is " + area.getValue().size() + "\n");
				if (created != null) {
					display.append("        SPF algorithm executed since "
							+ Ipv6Utils.getTimeDiff(new Date(created.longValue()), new Date()) + "\n");
				}
			}
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/**
	 * "show ipv6 ospf neighbor": per process, one row for each adjacency with the neighbour's
	 * router id, priority, state, dead time, interface id and the local interface.
	 */
	private void showOspfNeighbor() {
		StringBuffer display = new StringBuffer();
		for (String processKey : getOspfv3Processes()) {
			display.append("\n            OSPFv3 Router with ID (" + getOspfv3RouterId(processKey) + ") (Process ID "
					+ processKey.split("_ipv6")[0] + ")\n\n");
			// One list per column, each starting with its header; the table is printed only when a
			// neighbour row was added, so a process without adjacencies shows just its banner.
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
			l5.add("Interface ID");
			l6.add("Interface");
			for (OspfAdjacentTable adjacent : getOspfv3Adjacencies(processKey)) {
				InterfaceVO connected = adjacent.getConnectedInterface();
				InterfaceVO outgoing = adjacent.getOutgoingInterface();
				Router neighbour = (Router) connected.getParentDevice();
				String nbrId = neighbour.getMpdProcessRouterIdMap().get(connected.getMstrProcessId());
				l1.add(nbrId == null ? "0.0.0.0" : nbrId);
				String priority = connected.getOspfnetwrkpriority() == null ? "1" : connected.getOspfnetwrkpriority();
				// As for "show ip ospf neighbor": no DR on a point-to-point link; on a segment the
				// neighbour is DR when its priority, then its router id, is the higher.
				String state;
				// Trace: neighbour priority 100 against local 1 gives FULL/DR; a neighbour
				// priority of 0 shows FULL/DROTHER whatever the comparison; a lower neighbour
				// priority gives FULL/BDR; equal priorities fall to IpComparator on the two router
				// ids, and also give FULL/BDR when the neighbour id is null. Priorities default to
				// 1 and must be whole numbers for parseInt.
				if (outgoing.getType() == 's') {
					state = "FULL/  -";
					priority = "0";
				} else {
					String localPriority = outgoing.getOspfnetwrkpriority() == null ? "1" : outgoing.getOspfnetwrkpriority();
					int compare = Integer.parseInt(priority) - Integer.parseInt(localPriority);
					if (compare == 0 && nbrId != null) {
						compare = new com.melvitro.common.IpComparator().compare(nbrId, getOspfv3RouterId(processKey));
					}
					state = "0".equals(priority) ? "FULL/DROTHER" : compare > 0 ? "FULL/DR" : "FULL/BDR";
				}
				l2.add(priority);
				l3.add(state);
				// The dead timer restarts at every hello.
				long elapsed = 0;
				if (outgoing.getOspfNberCretnTimestamp() != null) {
					elapsed = (System.currentTimeMillis() - outgoing.getOspfNberCretnTimestamp().longValue()) / 1000;
				}
				// Hello defaults to 10 s and dead to four hellos. Trace: 23 s after the
				// neighbour's timestamp with defaults gives 40 - 23 % 10 = 37, shown as
				// "00:00:37"; for a timestamp in the past the value stays from dead - hello + 1 to
				// dead, 31 to 40 here.
				int hello = outgoing.getMnIpv6OspfHelloInterval() > 0 ? outgoing.getMnIpv6OspfHelloInterval() : 10;
				int dead = outgoing.getMnIpv6OspfDeadInterval() > 0 ? outgoing.getMnIpv6OspfDeadInterval() : 4 * hello;
				int left = (int) (dead - (elapsed % hello));
				l4.add("00:00:" + (left < 10 ? "0" + left : "" + left));
				l5.add(connected.getInterfaceId() == null ? "" : connected.getInterfaceId());
				l6.add(outgoing.getLocalInterfaceFullName());
			}
			if (l1.size() > 1) {
				ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
				mainList.add(l1);
				mainList.add(l2);
				mainList.add(l3);
				mainList.add(l4);
				mainList.add(l5);
				mainList.add(l6);
				Ip.tableFormatting(mainList, display);
			}
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/**
	 * "show ipv6 ospf interface [brief]": the OSPFv3 interfaces, in detail through OSPFUtil's
	 * showOspfSubInt, or one row each through its showSubIntBrifNew.
	 */
	private void showOspfInterface(String[] command, boolean brief) {
		Router router = (Router) mudActiveDevice;
		OSPFUtil ospfUtil = new OSPFUtil();
		StringBuffer display = new StringBuffer();
		// The seven brief columns are created once, before the loops, and handed to
		// OSPFUtil.showSubIntBrifNew for every interface of every process, so all rows go into one
		// table printed after the loops and only when a row was added.
		ArrayList<ArrayList<String>> columns = new ArrayList<ArrayList<String>>();
		String[] heads = { "Interface", "PID", "Area", "Intf ID", "Cost", "State", "Nbrs F/C" };
		for (String head : heads) {
			ArrayList<String> column = new ArrayList<String>();
			column.add(head);
			columns.add(column);
		}
		for (String processKey : getOspfv3Processes()) {
			ArrayList<OspfAdjacentTable> adjacencies = getOspfv3Adjacencies(processKey);
			for (ArrayList<InterfaceVO> interfaces : getOspfv3Interfaces(processKey).values()) {
				for (InterfaceVO infVo : interfaces) {
					if (!brief) {
						ospfUtil.showOspfSubInt(router, infVo, display, command);
						continue;
					}
					// The count is the number of this process's adjacencies whose outgoing
					// interface is this exact object, passed for both neighbour numbers.
					int neighbours = 0;
					for (OspfAdjacentTable adjacent : adjacencies) {
						if (adjacent.getOutgoingInterface() == infVo) {
							neighbours++;
						}
					}
					ospfUtil.showSubIntBrifNew(infVo, display, neighbours, neighbours, columns.get(0), columns.get(1),
							columns.get(2), columns.get(3), columns.get(4), columns.get(5), columns.get(6));
				}
			}
		}
		if (brief && columns.get(0).size() > 1) {
			Ip.tableFormatting(columns, display);
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/**
	 * "show ipv6 ospf database": per process and area, a router LSA for this router and each
	 * adjacent one, and a link LSA (type 8) for each OSPFv3 interface and each neighbour on it.
	 */
	private void showOspfDatabase() {
		StringBuffer display = new StringBuffer();
		for (String processKey : getOspfv3Processes()) {
			String routerId = getOspfv3RouterId(processKey);
			display.append("\n            OSPFv3 Router with ID (" + routerId + ") (Process ID "
					+ processKey.split("_ipv6")[0] + ")\n");
			ArrayList<OspfAdjacentTable> adjacencies = getOspfv3Adjacencies(processKey);
			for (Map.Entry<String, ArrayList<InterfaceVO>> area : getOspfv3Interfaces(processKey).entrySet()) {
				// Router LSAs are keyed by router id and ordered by IpComparator; each neighbour's
				// value counts its adjacencies in this area.
				TreeMap<String, Integer> routers = new TreeMap<String, Integer>(new com.melvitro.common.IpComparator());
				ArrayList<String> l1 = new ArrayList<String>();
				ArrayList<String> l2 = new ArrayList<String>();
				ArrayList<String> l3 = new ArrayList<String>();
				ArrayList<String> l4 = new ArrayList<String>();
				ArrayList<String> l5 = new ArrayList<String>();
				l1.add("ADV Router");
				l2.add("Age");
				l3.add("Seq#");
				l4.add("Link ID");
				l5.add("Interface");
				// Counts this router's adjacencies in the area, which becomes its own link count.
				int ownLinks = 0;
				for (InterfaceVO infVo : area.getValue()) {
					// Every OSPFv3 interface gives a link LSA advertised by this router with its
					// own interface id, and each neighbour on it one more with the neighbour's
					// router id and interface id, all listed under the local interface name.
					addLinkLsa(l1, l2, l3, l4, l5, routerId, infVo.getInterfaceId(), infVo);
					for (OspfAdjacentTable adjacent : adjacencies) {
						if (adjacent.getOutgoingInterface() != infVo) {
							continue;
						}
						ownLinks++;
						InterfaceVO connected = adjacent.getConnectedInterface();
						String nbrId = ((Router) connected.getParentDevice()).getMpdProcessRouterIdMap().get(connected.getMstrProcessId());
						if (nbrId != null) {
							Integer links = routers.get(nbrId);
							routers.put(nbrId, Integer.valueOf(links == null ? 1 : links.intValue() + 1));
							addLinkLsa(l1, l2, l3, l4, l5, nbrId, connected.getInterfaceId(), infVo);
						}
					}
				}
				// Put after the neighbours, so this router's own entry replaces a neighbour entry
				// with the same id. Trace: two neighbours on one interface and one on another give
				// this router a link count of 3 and each of those neighbours 1.
				if (routerId != null) {
					routers.put(routerId, Integer.valueOf(ownLinks));
				}
				display.append("\n                Router Link States (Area " + area.getKey() + ")\n\n");
				ArrayList<String> r1 = new ArrayList<String>();
				ArrayList<String> r2 = new ArrayList<String>();
				ArrayList<String> r3 = new ArrayList<String>();
				ArrayList<String> r4 = new ArrayList<String>();
				ArrayList<String> r5 = new ArrayList<String>();
				r1.add("ADV Router");
				r2.add("Age");
				r3.add("Seq#");
				r4.add("Fragment ID");
				r5.add("Link count");
				for (Map.Entry<String, Integer> entry : routers.entrySet()) {
					r1.add(entry.getKey());
					r2.add("" + lsaAge(processKey));
					r3.add("0x80000001");
					r4.add("0");
					r5.add("" + entry.getValue());
				}
				ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
				mainList.add(r1);
				mainList.add(r2);
				mainList.add(r3);
				mainList.add(r4);
				mainList.add(r5);
				Ip.tableFormatting(mainList, display);
				display.append("\n                Link (Type-8) Link States (Area " + area.getKey() + ")\n\n");
				mainList = new ArrayList<ArrayList<String>>();
				mainList.add(l1);
				mainList.add(l2);
				mainList.add(l3);
				mainList.add(l4);
				mainList.add(l5);
				Ip.tableFormatting(mainList, display);
			}
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	private void addLinkLsa(ArrayList<String> l1, ArrayList<String> l2, ArrayList<String> l3, ArrayList<String> l4,
			ArrayList<String> l5, String advRouter, String linkId, InterfaceVO infVo) {
		l1.add(advRouter == null ? "0.0.0.0" : advRouter);
		l2.add("" + lsaAge(infVo.getMstrProcessId()));
		l3.add("0x80000001");
		l4.add(linkId == null ? "" : linkId);
		l5.add(shortDisplayName(infVo));
	}

	/** Seconds since the process started, kept below the LSA refresh time of 1800 s. */
	private long lsaAge(String processKey) {
		// Trace: a process created 2000 s ago shows age 2000 % 1800 = 200, and one without a
		// recorded time shows 0. Link LSAs pass the interface's process id, which equals the
		// process key for every interface getOspfv3Interfaces returns.
		Long created = ((Router) mudActiveDevice).getMpdProcessCreationMap().get(processKey);
		if (created == null) {
			return 0;
		}
		return ((System.currentTimeMillis() - created.longValue()) / 1000) % 1800;
	}

	/** "GigabitEthernet0/0" gives "Gi0/0". */
	private static String shortDisplayName(InterfaceVO infVo) {
		String name = infVo.getLocalInterfaceFullName();
		int digit = 0;
		while (digit < name.length() && !Character.isDigit(name.charAt(digit))) {
			digit++;
		}
		// Keeps the first two letters and everything from the first digit: "Serial0/0/0" gives
		// "Se0/0/0". A name shorter than two characters, or whose first digit comes before index
		// 2, is returned unchanged.
		return name.length() < 2 || digit < 2 ? name : name.substring(0, 2) + name.substring(digit);
	}

	/** The OSPFv3 process keys ("10_ipv6") of the router, sorted. */
	private ArrayList<String> getOspfv3Processes() {
		ArrayList<String> processes = new ArrayList<String>();
		HashMap<String, ArrayList> ospfMap = ((Router) mudActiveDevice).getMpdOspfMap();
		if (ospfMap != null) {
			// Keys are sorted as text, so "100_ipv6" comes before "20_ipv6"; keys without "_ipv6"
			// are skipped.
			for (String processKey : new TreeMap<String, ArrayList>(ospfMap).keySet()) {
				if (processKey.contains("_ipv6")) {
					processes.add(processKey);
				}
			}
		}
		return processes;
	}

	private String getOspfv3RouterId(String processKey) {
		Router router = (Router) mudActiveDevice;
		String routerId = router.getMpdProcessRouterIdMap().get(processKey);
		if (routerId == null) {
			routerId = router.getIpv6OspfMstrRouterId().get(processKey);
		}
		return routerId == null ? "0.0.0.0" : routerId;
	}

	/** Interfaces (and sub-interfaces) that joined the process, by area. */
	private TreeMap<String, ArrayList<InterfaceVO>> getOspfv3Interfaces(String processKey) {
		TreeMap<String, ArrayList<InterfaceVO>> byArea = new TreeMap<String, ArrayList<InterfaceVO>>();
		for (InterfaceVO infVo : getAllInterfaces(getPorts())) {
			// Only interfaces whose process id equals the key and that have an area join; area ids
			// sort as text, so "10" comes before "2".
			if (processKey.equals(infVo.getMstrProcessId()) && infVo.getMstrAreaId() != null) {
				if (!byArea.containsKey(infVo.getMstrAreaId())) {
					byArea.put(infVo.getMstrAreaId(), new ArrayList<InterfaceVO>());
				}
				byArea.get(infVo.getMstrAreaId()).add(infVo);
			}
		}
		return byArea;
	}

	/** The adjacencies of every area of the process with a neighbouring router. */
	private ArrayList<OspfAdjacentTable> getOspfv3Adjacencies(String processKey) {
		ArrayList<OspfAdjacentTable> adjacencies = new ArrayList<OspfAdjacentTable>();
		// The process maps to a list of area maps whose values are OspfVO; each adjacency is taken
		// once, by equals, and only when both its interfaces are set and its remote device is a
		// Router, which the callers' casts rely on.
		ArrayList areaList = ((Router) mudActiveDevice).getMpdOspfMap().get(processKey);
		for (int i = 0; areaList != null && i < areaList.size(); i++) {
			Map areaMap = (Map) areaList.get(i);
			for (Object ospfObj : areaMap.values()) {
				for (OspfAdjacentTable adjacent : ((OspfVO) ospfObj).getMalOspfAdjacentTable()) {
					if (adjacent.getConnectedInterface() != null && adjacent.getOutgoingInterface() != null
							&& adjacent.getConnectedInterface().getParentDevice() instanceof Router
							&& !adjacencies.contains(adjacent)) {
						adjacencies.add(adjacent);
					}
				}
			}
		}
		return adjacencies;
	}

	// ------------------------------------------------------------------ show ipv6 eigrp

	/** "show ipv6 eigrp neighbors | interfaces | topology". */
	private void showEigrp(String[] command) {
		// Nothing is printed when the router has no EIGRP for IPv6 instance or the command has no
		// fifth word.
		if (((Router) mudActiveDevice).getMapIpv6Eigrp().isEmpty() || command.length < 5) {
			return;
		}
		String word = command[4].toLowerCase(Locale.ENGLISH);
		if ("neighbors".startsWith(word)) {
			showEigrpNeighbors();
		} else if ("interfaces".startsWith(word)) {
			showEigrpInterfaces();
		} else if ("topology".startsWith(word)) {
			showEigrpTopology();
		}
	}

	/** "show ipv6 eigrp neighbors": the live neighbours of each AS by link-local address. */
	private void showEigrpNeighbors() {
		HashMap<String, EigrpVO> mapEigrp = ((Router) mudActiveDevice).getMapIpv6Eigrp();
		StringBuffer display = new StringBuffer();
		for (String strAsn : new TreeMap<String, EigrpVO>(mapEigrp).keySet()) {
			display.append("EIGRP-IPv6 Neighbors for AS(" + strAsn + ")\n");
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
			int count = 0;
			for (EigrpNeighbourTable neighbour : getEigrpNeighbours(mapEigrp.get(strAsn))) {
				// Rows are numbered from 0 within each AS.
				l1.add("" + count++);
				InterfaceVO remote = neighbour.getMudNeighborInterface();
				String address = remote.getIpv6Info() == null || remote.getIpv6Info().getLinkLocalAddress() == null ? ""
						: remote.getIpv6Info().getLinkLocalAddress().toUpperCase(Locale.ENGLISH);
				l2.add(address);
				l3.add(shortDisplayName(neighbour.getMudOutgoingInterface()));
				// The hold time restarts at 15 with every hello, sent every 5 seconds.
				long elapsed = 0;
				if (neighbour.getMdtUpdated() != null) {
					elapsed = (new Date().getTime() - neighbour.getMdtUpdated().getTime()) / 1000;
				}
				// Trace: 7 s since the last update gives 15 - 7 % 5 = 13; for an update in the
				// past the value stays between 11 and 15.
				l4.add("" + (15 - elapsed % 5));
				l5.add(neighbour.getMdtCreated() == null ? "00:00:00" : Ipv6Utils.getTimeDiff(neighbour.getMdtCreated(), new Date()));
			}
			if (l1.size() > 1) {
				ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
				mainList.add(l1);
				mainList.add(l2);
				mainList.add(l3);
				mainList.add(l4);
				mainList.add(l5);
				Ip.tableFormatting(mainList, display);
			}
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/** "show ipv6 eigrp interfaces": each interface of the AS with its count of live peers. */
	private void showEigrpInterfaces() {
		HashMap<String, EigrpVO> mapEigrp = ((Router) mudActiveDevice).getMapIpv6Eigrp();
		StringBuffer display = new StringBuffer();
		for (String strAsn : new TreeMap<String, EigrpVO>(mapEigrp).keySet()) {
			display.append("EIGRP-IPv6 Interfaces for AS(" + strAsn + ")\n");
			ArrayList<String> l1 = new ArrayList<String>();
			ArrayList<String> l2 = new ArrayList<String>();
			l1.add("Interface");
			l2.add("Peers");
			ArrayList<EigrpNeighbourTable> neighbours = getEigrpNeighbours(mapEigrp.get(strAsn));
			for (InterfaceVO infVo : getEigrpInterfaces(strAsn)) {
				int peers = 0;
				for (EigrpNeighbourTable neighbour : neighbours) {
					// Peers are counted by identity of the neighbour's outgoing interface with
					// this interface.
					if (neighbour.getMudOutgoingInterface() == infVo) {
						peers++;
					}
				}
				l1.add(shortDisplayName(infVo));
				l2.add("" + peers);
			}
			if (l1.size() > 1) {
				ArrayList<ArrayList<String>> mainList = new ArrayList<ArrayList<String>>();
				mainList.add(l1);
				mainList.add(l2);
				Ip.tableFormatting(mainList, display);
			}
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/**
	 * "show ipv6 eigrp topology": the connected prefixes of the AS's interfaces and the D routes
	 * of the routing table, each with its feasible distance and paths.
	 */
	private void showEigrpTopology() {
		Router router = (Router) mudActiveDevice;
		// C, L and S entries are refreshed first so the connected prefixes match the current
		// interface states.
		addConnectedLocal(mudActiveDevice, topology);
		StringBuffer display = new StringBuffer();
		for (String strAsn : new TreeMap<String, EigrpVO>(router.getMapIpv6Eigrp()).keySet()) {
			display.append("EIGRP-IPv6 Topology Table for AS(" + strAsn + ")/ID(" + getEigrpRouterId(strAsn) + ")\n");
			display.append("Codes: P - Passive, A - Active, U - Update, Q - Query, R - Reply,\n"
					+ "       r - reply Status, s - sia Status\n\n");
			TreeMap<String, ArrayList<Ipv6RouteVO>> byPrefix = new TreeMap<String, ArrayList<Ipv6RouteVO>>();
			ArrayList<InterfaceVO> interfaces = getEigrpInterfaces(strAsn);
			HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = getRoutingTable();
			synchronized (udRouteMap) {
				for (ArrayList<Ipv6RouteVO> routes : udRouteMap.values()) {
					for (int i = 0; routes != null && i < routes.size(); i++) {
						Ipv6RouteVO route = routes.get(i);
						// A C route belongs to this AS when its exit interface runs the AS; a D
						// route when it names this AS or no AS at all, so a D route without an AS
						// shows under every AS.
						boolean connected = "C".equals(route.getMstrAlgoUsed()) && interfaces.contains(route.getMudOutgoing());
						boolean learnt = "D".equals(route.getMstrAlgoUsed())
								&& (route.getMstrEigrpAsn() == null || strAsn.equals(route.getMstrEigrpAsn()));
						if (!connected && !learnt) {
							continue;
						}
						String prefix = formatPrefix(route.getIpv6Address(), route.getIpv6Mask());
						if (!byPrefix.containsKey(prefix)) {
							byPrefix.put(prefix, new ArrayList<Ipv6RouteVO>());
						}
						byPrefix.get(prefix).add(route);
					}
				}
			}
			for (Map.Entry<String, ArrayList<Ipv6RouteVO>> entry : byPrefix.entrySet()) {
				// A prefix with a connected route shows only that route as its one successor;
				// otherwise all its D routes are listed.
				ArrayList<Ipv6RouteVO> routes = onlyConnected(entry.getValue());
				Ipv6RouteVO first = routes.get(0);
				boolean connected = "C".equals(first.getMstrAlgoUsed());
				// A connected prefix's FD comes from its exit interface's bandwidth and delay; a
				// learnt prefix shows the first route's stored cost, and each of its paths shows
				// cost/advertised cost.
				long distance = connected ? connectedEigrpMetric(first.getMudOutgoing()) : first.getMnCost();
				display.append("P " + entry.getKey() + ", " + routes.size() + " successors, FD is " + distance + "\n");
				for (Ipv6RouteVO route : routes) {
					if (connected) {
						display.append("        via Connected, " + route.getMudOutgoing().getLocalInterfaceFullName() + "\n");
					} else {
						InterfaceVO outgoing = localInterface(route);
						String nextHop = nextHopText(route, outgoing);
						display.append("        via " + (nextHop == null ? "" : nextHop) + " (" + route.getMnCost() + "/"
								+ route.getMnAdvertisedCost() + "), "
								+ (outgoing == null ? "" : outgoing.getLocalInterfaceFullName()) + "\n");
					}
				}
			}
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/** The connected route of a prefix alone when it has one, else all its routes. */
	private static ArrayList<Ipv6RouteVO> onlyConnected(ArrayList<Ipv6RouteVO> routes) {
		for (Ipv6RouteVO route : routes) {
			if ("C".equals(route.getMstrAlgoUsed())) {
				ArrayList<Ipv6RouteVO> connected = new ArrayList<Ipv6RouteVO>();
				connected.add(route);
				return connected;
			}
		}
		return routes;
	}

	/** 256 * (10^7 / bandwidth in kbit/s + delay in tens of microseconds) of a connected link. */
	private static long connectedEigrpMetric(InterfaceVO infVo) {
		// Trace: bandwidth "1000000" and delay 10 give 256 * (10000000 / 1000000 + 10 / 10) = 256
		// * 11 = 2816. Both divisions are whole-number divisions, so remainders are dropped; the
		// bandwidth must be a number text.
		long bandwidth = Long.parseLong(infVo.getMstrBandwidth());
		long delay = infVo.getDelay() / 10;
		return 256 * (10000000L / bandwidth + delay);
	}

	private String getEigrpRouterId(String strAsn) {
		String routerId = ((Router) mudActiveDevice).getMpdProcessRouterIdMap().get(strAsn);
		return routerId == null ? "0.0.0.0" : routerId;
	}

	/** Interfaces with "ipv6 eigrp AS". */
	private ArrayList<InterfaceVO> getEigrpInterfaces(String strAsn) {
		ArrayList<InterfaceVO> interfaces = new ArrayList<InterfaceVO>();
		for (InterfaceVO infVo : getAllInterfaces(getPorts())) {
			// Interfaces and sub-interfaces are kept in sorted-name order when their IPv6 EIGRP id
			// equals the AS text.
			if (strAsn.equals(infVo.getMstrIpv6EigrpId())) {
				interfaces.add(infVo);
			}
		}
		return interfaces;
	}

	/** The live neighbours of an EIGRP for IPv6 instance. */
	private static ArrayList<EigrpNeighbourTable> getEigrpNeighbours(EigrpVO eigrpVo) {
		ArrayList<EigrpNeighbourTable> neighbours = new ArrayList<EigrpNeighbourTable>();
		// The table maps to inner maps of neighbours by remote interface; only live neighbours
		// with both a neighbour and an outgoing interface are kept, which lets the callers read
		// those interfaces without null checks.
		for (HashMap<InterfaceVO, EigrpNeighbourTable> byRemote : eigrpVo.getIpv6NeighbourTable().values()) {
			for (EigrpNeighbourTable neighbour : byRemote.values()) {
				if (neighbour != null && neighbour.isMblNeighborAlive() && neighbour.getMudNeighborInterface() != null
						&& neighbour.getMudOutgoingInterface() != null) {
					neighbours.add(neighbour);
				}
			}
		}
		return neighbours;
	}

	// ------------------------------------------------------------------ show ipv6 rip

	/** "show ipv6 rip [database]". */
	private void showRip(String[] command) {
		Router router = (Router) mudActiveDevice;
		String process = router.getIpv6RipProcess();
		// Nothing is printed without a RIP process name; "database", or a prefix of it, as fifth
		// word selects the route listing.
		if (process == null || "".equals(process)) {
			return;
		}
		if (command.length > 4 && "database".startsWith(command[4].toLowerCase(Locale.ENGLISH))) {
			showRipDatabase(process);
			return;
		}
		StringBuffer display = new StringBuffer();
		display.append("RIP process \"" + process + "\", port 521, multicast-group FF02::9, pid 0\n");
		display.append("     Administrative distance is 120. Maximum paths is " + router.getNRipMaxPaths() + "\n");
		display.append("     Updates every 30 seconds, expire after 180\n");
		display.append("     Holddown lasts 0 seconds, garbage collect after 120\n");
		display.append("     Split horizon is on; poison reverse is off\n");
		display.append("     Default routes are not generated\n");
		display.append("     Periodic updates 0, trigger updates 0\n");
		display.append("  Interfaces:\n");
		for (InterfaceVO infVo : getRipInterfaces()) {
			display.append("    " + infVo.getLocalInterfaceFullName() + "\n");
		}
		display.append("  Redistribution:\n    None\n");
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/**
	 * "show ipv6 rip database": each R route of the routing table learnt from a neighbour, with
	 * its metric, the local interface and the neighbour's link-local address.
	 */
	private void showRipDatabase(String process) {
		TreeMap<String, ArrayList<Ipv6RouteVO>> byPrefix = new TreeMap<String, ArrayList<Ipv6RouteVO>>();
		HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = getRoutingTable();
		synchronized (udRouteMap) {
			for (ArrayList<Ipv6RouteVO> routes : udRouteMap.values()) {
				for (int i = 0; routes != null && i < routes.size(); i++) {
					Ipv6RouteVO route = routes.get(i);
					// Only R routes whose via interface sits on another device are listed, grouped
					// by printed prefix and sorted by its text.
					if ("R".equals(route.getMstrAlgoUsed()) && route.getMudVia() != null
							&& route.getMudVia().getParentDevice() != mudActiveDevice) {
						String prefix = formatPrefix(route.getIpv6Address(), route.getIpv6Mask());
						if (!byPrefix.containsKey(prefix)) {
							byPrefix.put(prefix, new ArrayList<Ipv6RouteVO>());
						}
						byPrefix.get(prefix).add(route);
					}
				}
			}
		}
		StringBuffer display = new StringBuffer();
		display.append("RIP process \"" + process + "\", local RIB\n");
		for (Map.Entry<String, ArrayList<Ipv6RouteVO>> entry : byPrefix.entrySet()) {
			Ipv6RouteVO first = entry.getValue().get(0);
			display.append(" " + entry.getKey() + ", metric " + metric(first) + ", installed\n");
			for (Ipv6RouteVO route : entry.getValue()) {
				InterfaceVO outgoing = localInterface(route);
				String nextHop = nextHopText(route, outgoing);
				// Trace: 95 s since the last update gives 180 - 95 % 30 = 175; for an update in
				// the past the value stays between 151 and 180, and a route with no update time
				// shows 180.
				long age = route.getDtLastUpdated() == null ? 0
						: (new Date().getTime() - route.getDtLastUpdated().getTime()) / 1000;
				display.append("     " + (outgoing == null ? "" : outgoing.getLocalInterfaceFullName()) + "/"
						+ (nextHop == null ? "" : nextHop) + ", expires in " + Math.max(0, 180 - age % 30) + " secs\n");
			}
		}
		mudActiveDevice.getCliDesign().createPrompt(display.toString());
	}

	/** Interfaces with "ipv6 rip NAME enable". */
	private ArrayList<InterfaceVO> getRipInterfaces() {
		ArrayList<InterfaceVO> interfaces = new ArrayList<InterfaceVO>();
		for (InterfaceVO infVo : getAllInterfaces(getPorts())) {
			// Interfaces and sub-interfaces with RIP enabled for IPv6, in sorted-name order.
			if (infVo.isIpv6RipEnable()) {
				interfaces.add(infVo);
			}
		}
		return interfaces;
	}
}
