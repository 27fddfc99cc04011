package com.melvitro.common;

import com.melvitro.command.show.Ipv6;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Class EigrpUtil.
 */
public class EigrpUtil implements Serializable {

	/**
	 * Algo for selectIpv6 router id.
	 * 
	 * @param ausdRouter
	 *            - Router into processed
	 * @param processId
	 *            - Process Id
	 */
	public void algoForSelectIpv6RouterId(Router ausdRouter, String processId) {
		// The router ID is chosen from the admin-configured ID, the loopback address and every
		// non-empty interface and subinterface address, then stored per process.
		HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
		Iterator<String> iterat = ports.keySet().iterator();
		String key = null;
		// Check Configured Loop back is Active or not
		String routerId = null;

		// A configured ID is used only when the process exists in the IPv6 EIGRP map and has a
		// non-null admin entry.
		if (ausdRouter.getMapIpv6Eigrp() != null && ausdRouter.getMapIpv6Eigrp().containsKey(processId)
				&& ausdRouter.getAdminRouterIdMap().get(processId) != null
				&& ausdRouter.getAdminRouterIdMap().containsKey(processId)) {
			routerId = (ausdRouter.getAdminRouterIdMap().get(processId)).toString();
		}

		// The set removes duplicates, so an address shared by an interface and a subinterface
		// counts once.
		Set<String> ipAddressSet = new HashSet<String>();
		while (iterat.hasNext()) {

			key = iterat.next();
			InterfaceVO interfaceVO = ports.get(key);
			if (!interfaceVO.getIp().equals(""))
				ipAddressSet.add(interfaceVO.getIp());

			Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if (subInterfaceMap != null) {
				Iterator<String> subItr = subInterfaceMap.keySet().iterator();

				while (subItr.hasNext()) {
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if (!subInterfaceVO.getIp().equals(""))
						ipAddressSet.add(subInterfaceVO.getIp());
				}
			}
		}

		// With no addresses at all, the admin ID (or null) is stored unchanged.
		if (ipAddressSet.size() > 0) {

			String loopbackIp = null;
			if (ausdRouter.isLoopbackSet()) {
				loopbackIp = Validate.getLoopBackId(ausdRouter, ausdRouter.getMpdProcessRouterIdMap());
			}

			if (routerId != null) {
				// A configured ID is replaced only when the ID already stored for the process is
				// the loopback address or one of the collected addresses. In that case the
				// loopback wins over Validate.getMaxRouterId.
				if ((loopbackIp != null && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId)))
						|| ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId))) {

					if (loopbackIp == null) {
						routerId = Validate.getMaxRouterId(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
					} else {
						routerId = loopbackIp;
					}
				}
			} else {
				if (loopbackIp == null) {
					routerId = Validate.getMaxRouterId(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
				} else {
					routerId = loopbackIp;
				}
			}
		}

		if (ausdRouter.getCliDesign().inSetCommand) {
		}
		
		// The creation time is written only once per process, so later runs keep the first
		// timestamp.
		if (!ausdRouter.getMpdProcessCreationMap().containsKey(processId))
			ausdRouter.getMpdProcessCreationMap().put(processId, System.currentTimeMillis());
		// This can store null when there is no configured ID and no interface address.
		ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);

	}

	
	/**
	 * Eigrp topology re conversion.
	 * 
	 * @param ausdActiveEigrpVO
	 *            the ausd active eigrp vo
	 * @param outgoingInterfaceVO
	 *            the outgoing interface vo
	 * @param connectedIntVo
	 *            the connected int vo
	 * @param isConnected
	 *            the is connected
	 */
	public void eigrpTopoReConverse(EigrpVO ausdActiveEigrpVO, InterfaceVO outgoingInterfaceVO,
			InterfaceVO connectedIntVo, boolean isConnected) {
		// Drops whole routing-table entries whose first EIGRP ("D") route matches, then clears the
		// topology table. When connected, a route with a via interface is removed if that
		// interface differs from connectedIntVo. A route with no via interface, or any route when
		// not connected, is removed if it leaves through outgoingInterfaceVO.
		if (ausdActiveEigrpVO != null) {

			Router activeRouter = (Router) outgoingInterfaceVO.getParentDevice();
			HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingTableMap = activeRouter.getIpv6RoutingTable();

			activeRouter.getPorts();

			// Next Iterate the routing table and do the needful.
			Iterator<String> iterat = udRoutingTableMap.keySet().iterator();

			ArrayList<Ipv6RouteVO> udpateRouteList = new ArrayList<Ipv6RouteVO>();
			while (iterat.hasNext()) {
				String strClassfulNetId = iterat.next();

				ArrayList<Ipv6RouteVO> routeList = new ArrayList<Ipv6RouteVO>();
				routeList = udRoutingTableMap.get(strClassfulNetId);

				for (Ipv6RouteVO udRoute : routeList) {
					if (udRoute != null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("D")) {

						InterfaceVO udVia = udRoute.getMudVia();

						if (isConnected && udVia != null) {
							if (udVia != connectedIntVo) {
								// This removes the map key, which drops every route for that
								// network, non-EIGRP ones included.
								iterat.remove();
								// entry already removed, skip the remaining routes
								break;
							}

						} else if (udRoute.getMudOutgoing() == outgoingInterfaceVO) {
							// A second iterat.remove() for the same key would throw
							// IllegalStateException, so the loop must stop here.
							iterat.remove();
							break;
						}
					}

				}

			}
			// The table is cleared even when no route was removed.
			ausdActiveEigrpVO.getIpv6TopologyTable().clear();
		}

	}// eigrpTopoReConverse

	/**
	 * Gets the ipv6 network id.
	 * 
	 * @param ausdActiveInterface
	 *            the ausd active interface
	 * @return the ipv6 network id
	 */
	private String getIpv6NetworkId(InterfaceVO ausdActiveInterface) {

		// Each loop pass overwrites the values, so the last address in the list wins. With no
		// address, the link-local address is used with mask "16".
		ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
		if (ausdActiveInterface.getIpv6Info() != null) {
			intfAddrs = ausdActiveInterface.getIpv6Info().getIpv6AddressList();
		}
		Iterator<IPV6AddressVO> intfItr = intfAddrs.iterator();
		String ipv6Address = "";
		String ipv6Mask = "";
		while (intfItr.hasNext()) {
			IPV6AddressVO intfAddr = intfItr.next();
			String intfIPv6 = Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());

			ipv6Address = intfAddr.getIpv6Address();

			ipv6Mask = String.valueOf(intfAddr.getIpv6Mask());
		}
		if (ipv6Address.equals(""))
			if (ausdActiveInterface.getIpv6Info() != null)
				ipv6Address = ausdActiveInterface.getIpv6Info().getLinkLocalAddress();

		if (ipv6Mask.equals(""))
			ipv6Mask = "16";
		return Validate.getIpv6Network(ipv6Address, ipv6Mask);

	}

	/**
	 * Function : getprefix Returns prefix count for eigrp
	 * 
	 * @param activeRouter
	 *            the router to inspect
	 * @param processId
	 *            Process id for which the count is required.
	 * @return count of prefix for given process id.
	 */
	public static int getprefix(Router activeRouter, String processId) {
		// Counts the distinct subnet IDs of all IPv6 addresses on the interfaces keyed in the
		// process's topology table. Returns 0 when the process has no EigrpVO.
		int prefix = 0;
		HashMap<String, String> RouteMap = new HashMap<String, String>();
		/*
		 * This is for getting the EigrpVo for given process id.
		 */
		EigrpVO eigrpVo = activeRouter.getMapIpv6Eigrp().get(processId);
		if (eigrpVo != null) {
			/*
			 * assigning keyset to a object array
			 */
			Object[] interfaceList = eigrpVo.getIpv6TopologyTable().keySet().toArray();
			/*
			 * Each interface list has list of its secondary ip .
			 */
			for (Object object : interfaceList) {
				InterfaceVO inter = (InterfaceVO) object;
				if (inter.getIpv6Info() != null) {
					ArrayList<IPV6AddressVO> intfAddrstemp = inter.getIpv6Info().getIpv6AddressList();
					Iterator intfItr = intfAddrstemp.iterator();
					while (intfItr.hasNext()) {
						IPV6AddressVO intfAddr = (IPV6AddressVO) intfItr.next();
						String ipv6Address = intfAddr.getIpv6Address();
						String ipSubnet = "";
						Boolean flag = false;
						// Loopback addresses always count as /128, whatever mask is configured.
						if (inter.getLocalInterfaceFullName().indexOf("Loopback") != -1) {
							ipSubnet = "128";
							
						} else {
							ipSubnet = String.valueOf(intfAddr.getIpv6Mask());
						}
						String strClassfulNetId = Ipv6.getSubnetId(
								Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address), Integer.parseInt(ipSubnet)), null);
						// The map serves as a set, so equal subnets on several interfaces count
						// once.
						RouteMap.put(strClassfulNetId, strClassfulNetId);

					}
				}
			}
		}
		prefix = RouteMap.keySet().size();
		return prefix;
	}

}
