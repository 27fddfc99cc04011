/*
 * Keeps simulated OSPF state on Router and InterfaceVO objects. It records network statements for
 * each process, stamps area and process ids on interfaces, groups interfaces by subnet to elect DR
 * and BDR, picks router ids, and builds interface show text and LSA database entries.
 * createOspfProcess and createIpv6OspfProcess store a statement, then setIpOspf or setOspf attach
 * it to an OspfVO in the router's process map. That map entry must already exist, which the two
 * router-id methods create. getInterfaceForDRBDRAlgo points the interfaceMap field at a router's
 * map, and setDrBdr reads that field, so one instance carries state between calls.
 */
package com.melvitro.common;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfNetworkVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import com.melvitro.command.Network;
import com.melvitro.command.show.Ipv6;
import com.melvitro.utility.OspfDebugOutput;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfDatabaseVO;
import com.melvitro.vo.OspfTopologyTable;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Switch;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Several fields (interfaceMap, isADR, isMultipleArea, ausdActiveOspfVO) keep their values between
 * calls. A method's result can therefore depend on which methods ran earlier on the same instance,
 * and code that creates a fresh OSPFUtil starts with all of them empty.
 */
public class OSPFUtil implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(OSPFUtil.class
			.getName());

	/**
	 * This function gets called over to give Area-id to a different interface
	 * which has not applied(has not gone inside the Ospfproces)
	 *
	 *
	 * @param musdActiveRouter The Active Router for which Ospf has been applied
	 * @param mastNetworkIpString Network Ip
	 * @param astrNetworkMask Network Mask
	 * @param mstrAreaId The AreaId for the interface
	 * @param topology
	 */
	public void setAreaId(Router musdActiveRouter, String mastNetworkIpString,
			String astrNetworkMask, String mstrAreaId, String processId,
			Topology topology) {
		// Walks every port of the router and compares networks with Validate.getNetwork, using the
		// statement mask astrNetworkMask for both the port address and mastNetworkIpString. Each
		// matching port or sub-interface gets the process id if it has none, the new area id and a
		// fresh creation time. Matching ports also go through the DR/BDR grouping. The key array
		// is a snapshot, so the loop runs over the ports that exist when the call starts.
		Set keys = musdActiveRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();
		String interfaceIp = null;
		String mstrInterfaceNetworkId = null;
		for (int i = 0; i < ospfKeys.length; i++) {
			// The same InterfaceVO is fetched again by key further down. Every lookup returns the
			// port held in the router's map, so changes made through audutegoingInterfaceVo are
			// changes to the router's own port.
			InterfaceVO audutegoingInterfaceVo = musdActiveRouter
					.getPorts(ospfKeys[i].toString());
			interfaceIp = audutegoingInterfaceVo.getIp();
			// Only ports with an address take part in the match. The sub-interface loop below sits
			// outside this block, so the sub-interfaces of a port without an address are still
			// examined.
			if (interfaceIp != "" && interfaceIp != null) {

			mstrInterfaceNetworkId = Validate.getNetwork(interfaceIp,
					astrNetworkMask);
			if (mstrInterfaceNetworkId.equalsIgnoreCase(Validate.getNetwork(
					mastNetworkIpString, astrNetworkMask))
					&& musdActiveRouter.getPorts(ospfKeys[i].toString())
							.getParentDevice() instanceof Router
							&& !"".equals(musdActiveRouter.getPorts(ospfKeys[i].toString())
								.getIp())) {
				Router router = (Router) musdActiveRouter.getPorts(
						ospfKeys[i].toString()).getParentDevice();
				// The process id is filled in only when it is the empty string. A port already
				// bound to another process keeps that id, and a null id is also left as it is,
				// because "".equals(null) is false.
				if ("".equals(audutegoingInterfaceVo.getMstrProcessId())) {
					audutegoingInterfaceVo.setMstrProcessId(processId);
				}

				// A name containing "Loopback" gets the state "LOOP" and never enters the subnet
				// grouping, so a loopback can never be elected DR or BDR. Every other matching
				// port goes to getInterfaceForDRBDRAlgo, which regroups the port's subnet and
				// reruns setDrBdr.
				if (audutegoingInterfaceVo.getLocalInterfaceFullName().indexOf(
						"Loopback") != -1) {
					audutegoingInterfaceVo.setMstrState("LOOP");
				} else {
					getInterfaceForDRBDRAlgo(musdActiveRouter
							.getPorts(ospfKeys[i].toString()), router, topology);
				}
				// The area is first set when none is stored. A later, different area moves the old
				// value into the previous-area field before replacing it. For example, area "0"
				// followed by a statement for area "1" leaves previous "0" and current "1".
				// Repeating the same area changes nothing. reconverseOspfNebrAreaConflict reads
				// that previous area when tearing down an adjacency after an area change.
				if (audutegoingInterfaceVo.getMstrAreaId() == null) {
					audutegoingInterfaceVo.setMstrAreaId(mstrAreaId);
				} else {
					String prevousAreaId = audutegoingInterfaceVo
							.getMstrAreaId();
					if (!prevousAreaId.equals(mstrAreaId)) {
						audutegoingInterfaceVo.setPrviousAreaId(prevousAreaId);
						audutegoingInterfaceVo.setMstrAreaId(mstrAreaId);

					}
				}
				// The creation time is reset on every match, even when the area did not change, so
				// it records the last statement that touched the port.
				audutegoingInterfaceVo
						.setOspfAreaCreationTime(getDate());

			}

			}
			// Sub-interfaces are scanned for every port, whether or not the parent matched. Each
			// one is judged only by its own address.
			for (String key : musdActiveRouter.getPorts(ospfKeys[i].toString())
					.getSubInfMap().keySet()) {
				InterfaceVO subIntrfcVO2 = musdActiveRouter.getPorts(
						ospfKeys[i].toString()).getSubInfMap().get(key);

				interfaceIp = subIntrfcVO2.getIp();
				// Sub-interfaces without an address are skipped, because Validate.getNetwork needs
				// an address to compare.
				if (interfaceIp == "" || interfaceIp == null) {
					continue;
				}
				mstrInterfaceNetworkId = Validate.getNetwork(interfaceIp,
						astrNetworkMask);
				// The sub-interface test has the same three parts as the port test: same network
				// under the statement mask, a Router parent, and a non-empty IP.
				if (mstrInterfaceNetworkId.equalsIgnoreCase(Validate
						.getNetwork(mastNetworkIpString, astrNetworkMask))
						&& subIntrfcVO2.getParentDevice() instanceof Router && !"".equals(subIntrfcVO2.getIp())) {

					Router router = (Router) subIntrfcVO2.getParentDevice();
					// As for ports, an existing process id on the sub-interface is kept and only
					// an empty one is replaced.
					if ("".equals(subIntrfcVO2.getMstrProcessId())) {
						subIntrfcVO2.setMstrProcessId(processId);
					}
					// For sub-interfaces the time is stamped before the area update. Neither step
					// reads what the other writes, so the order does not matter.
					subIntrfcVO2.setOspfAreaCreationTime(getDate());

					// The area handling is the same as for ports, and it records a previous area
					// whenever the value changes.
					if (subIntrfcVO2.getMstrAreaId() == null) {

						subIntrfcVO2.setMstrAreaId(mstrAreaId);

					} else {
						String prevousAreaId = subIntrfcVO2.getMstrAreaId();
						if (!prevousAreaId.equals(mstrAreaId)) {
							subIntrfcVO2.setPrviousAreaId(prevousAreaId);
							subIntrfcVO2.setMstrAreaId(mstrAreaId);
						}
					}
					// The parent port is passed rather than the sub-interface.
					// getInterfaceForDRBDRAlgo walks the parent's sub-interface map itself, so the
					// sub-interface is grouped through that walk. Sub-interfaces do not get the
					// loopback check that ports get.
					getInterfaceForDRBDRAlgo(musdActiveRouter
							.getPorts(ospfKeys[i].toString()), router, topology);

				}
			}
		}

	}

	/**
	 *
	 * @param activeRouter - Active Router
	 * @param command - command for creating Ipv6 Ospf process
	 * @param activeInterface - Active interface
	 */
	public void createIpv6OspfProcess(Router activeRouter, String command,
			InterfaceVO activeInterface, Topology topology) {
		// Handles one IPv6 OSPF interface command for activeInterface. The command is split on
		// single spaces, with token 3 taken as the process number and token 5 as the area. An
		// address is picked from the interface, the statement is stored under the router's IPv6
		// process id, and setOspf then attaches it to an OspfVO. For example, tokens "10" and "0"
		// are accepted only when the router's IPv6 process id is "10_ipv6".
		ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
		String processId = activeRouter.getMstrOspfIpv6ProcessId();
		// A command with fewer than six space-separated tokens throws
		// ArrayIndexOutOfBoundsException here, before any state has changed.
		String areaId = command.split(" ")[5];

		// Without IPv6 info the address list stays empty, so the code further down falls back to
		// the link-local address or to an empty string.
		if (activeInterface.getIpv6Info() != null) {
			intfAddrs = activeInterface.getIpv6Info().getIpv6AddressList();
		}

		// IPv6 process ids are stored with the suffix "_ipv6". A command naming a different
		// process than the router's current IPv6 process is ignored without any message.
		if (!(command.split(" ")[3] + "_ipv6").equals(processId)) {
			return;
		}

		Iterator<IPV6AddressVO> intfItr = intfAddrs.iterator();

		String ipv6Address = "";
		String ipv6Mask = "";

		// Every address in the list overwrites the previous one, so the last configured address
		// and its prefix length are the ones used. getIpv6NetworkId picks addresses the same way,
		// so the network ids it derives for show output line up with the ones stored here.
		while (intfItr.hasNext()) {
			IPV6AddressVO intfAddr = intfItr.next();
			ipv6Address = intfAddr.getIpv6Address();
			ipv6Mask = String.valueOf(intfAddr.getIpv6Mask());
		}
		// With no global address, the link-local address is used. When that happens the mask below
		// defaults to "16", because the mask string was never set.
		if (ipv6Address.equals("")
				&& activeInterface.getIpv6Info() != null) {
			ipv6Address = activeInterface.getIpv6Info().getLinkLocalAddress();
		}

		if (ipv6Mask.equals("")) {
			ipv6Mask = "16";
		}

		boolean mask = false;

		// A failure while validating the mask is logged and leaves mask false. The call then takes
		// the final else branch, which turns logging off on the router's CLI.
		try {
			mask = Validate.isValidIPV6Mask(ipv6Mask);
		} catch (Exception e1) {
			LOGGER.error(e1 + e1.getMessage());
			e1.printStackTrace();
		}

		// This fresh instance is used only to call isIpv6AreaIdConflict. Its fields, including
		// interfaceMap, are separate from this instance's.
		OSPFUtil ospfUtil = new OSPFUtil();

		// A process that exists with a null router id has failed to pick an id, as
		// algoForSelectIpv6RouterId records. In that case no statement is stored.
		if (activeRouter.getMpdProcessRouterIdMap().containsKey(processId)
				&& activeRouter.getMpdProcessRouterIdMap().get(processId) == null) {
			return;
		}
		// The statement is stored only when the mask is valid and Validate.isValidIPV6Address
		// returns 2. Every other result drops to the else branch.
		if (mask
				&& Validate.isValidIPV6Address(ipv6Address) == 2) {
			String mstrNetworkAdress = Validate.getIpv6Network(ipv6Address,
					ipv6Mask);
			Set<OspfNetworkVO> networkList = null;
			// The stored command text has four fields joined by spaces: network, prefix length,
			// process id and area. For example: "<network> 64 10_ipv6 0".
			String networkCmd = mstrNetworkAdress + " " + ipv6Mask + " "
					+ processId + " " + areaId;
			OspfNetworkVO ospfNetworkVO = null;
			for (String process : activeRouter.getOspfNetworkMap().keySet()) {
				networkList = activeRouter.getOspfNetworkMap().get(process);
				for (OspfNetworkVO ospfNetworkVO1 : networkList) {
					ospfNetworkVO1.getNetIp().equals(ipv6Address);
				}
			}

			// When the process already has statements, isIpv6AreaIdConflict decides what happens.
			// "true" means an existing entry's area was changed in place. "entryExist" means the
			// same entry is already stored. "false" means no entry matched, so a new one is added.
			// For an empty set the method returns "", none of the three branches run, and nothing
			// is added.
			if (activeRouter.getOspfNetworkMap().containsKey(processId)) {
				networkList = activeRouter.getOspfNetworkMap().get(processId);
				String conflict = ospfUtil.isIpv6AreaIdConflict(networkList,
						mstrNetworkAdress, ipv6Address, ipv6Mask, areaId,
						activeInterface.getMStrKey());
				if (conflict.equalsIgnoreCase("true")) {
				} else if (conflict.equalsIgnoreCase("entryExist")) {
				} else if (conflict.equalsIgnoreCase("false")) {
					// The new entry stores the raw address as the IP and the prefix length as the
					// wildcard. The interface key lets later lookups tell apart statements that
					// share a network on different interfaces.
					ospfNetworkVO = new OspfNetworkVO();
					ospfNetworkVO.setNetIp(ipv6Address);
					ospfNetworkVO.setNetWildcard(ipv6Mask);
					ospfNetworkVO.setNetAreaId(areaId);
					ospfNetworkVO.setNetwrkId(mstrNetworkAdress);
					ospfNetworkVO.setNetwrkCommand(networkCmd);
					ospfNetworkVO.setNetworkMask(Validate.getIpv6Mask(
							ipv6Mask));
					ospfNetworkVO.setInterfaceKey(activeInterface
							.getMStrKey());
					networkList.add(ospfNetworkVO);
				}
			} else {
				// The first statement for a process creates that process's set in the router's
				// network map.
				ospfNetworkVO = new OspfNetworkVO();
				ospfNetworkVO.setNetIp(ipv6Address);
				ospfNetworkVO.setNetWildcard(ipv6Mask);
				ospfNetworkVO.setNetAreaId(areaId);
				ospfNetworkVO.setNetwrkId(mstrNetworkAdress);
				ospfNetworkVO.setNetwrkCommand(networkCmd);
				ospfNetworkVO.setNetworkMask(Validate.getIpv6Mask(
						ipv6Mask));
				ospfNetworkVO.setInterfaceKey(activeInterface.getMStrKey());
				networkList = new HashSet<OspfNetworkVO>();
				networkList.add(ospfNetworkVO);
				activeRouter
						.getOspfNetworkMap().put(
								processId, networkList);
			}
			// The OSPF side is built only when algoForSelectIpv6RouterId has already created this
			// process in the router's OSPF map. Otherwise only the statement is recorded. setOspf
			// runs first because it stamps the area and process ids on the interface, which the
			// neighbour and topology passes then rely on.
			if (activeRouter
					.getMpdOspfMap() != null
					&& activeRouter.getMpdOspfMap().containsKey(processId)) {
				setOspf(
						command.split(" "),
						mstrNetworkAdress,
						processId, ipv6Address,
						ipv6Mask, this,
						activeRouter, activeInterface,
						topology);
				getNeighbor(ipv6Address, ipv6Mask, activeRouter);
				getTopplogy(ipv6Address, ipv6Mask, activeRouter);
			}
			// setDrBdr works on this instance's interfaceMap. That field was set by
			// getInterfaceForDRBDRAlgo during setOspf. When setOspf did not run, the field may
			// still be null and the call then does nothing.
			try {
				setDrBdr(activeRouter);
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}

		} else {

			// An invalid mask or address turns logging off on the router's CLI and leaves every
			// OSPF structure untouched.
			activeRouter.getCliDesign().setLog(false);
			return;
		}

	}

	/**
	 * This function gets called whenever an interface in OSPF has been created.
	 * This function creates the topology of network and neigbour table of the
	 * Device.
	 *
	 *
	 * @param musdActiveRouter Active Router
	 * @param command The command which has been applied in Cli
	 * @param activeInterface - Interface on which ospf is applied
	 */
	public void createOspfProcess(Router musdActiveRouter,
			String[] command, InterfaceVO activeInterface, Topology topology) {
		// Handles one IPv4 OSPF command for activeInterface. The network is derived from the
		// interface's IP and subnet, not from the command. The statement is stored under the
		// router's current IPv4 process, setIpOspf attaches it to an OspfVO, and the neighbour and
		// topology passes then run over the matching ports. Command tokens 2 to 5 are read, so the
		// array needs at least six elements.
		String processId = musdActiveRouter.getMstrOspfProcessId();
		String areaId = command[5];
		String ipAddress = activeInterface.getIp();
		String mask = activeInterface.getSubnet();

		// Without an IPv4 address the CLI prints a warning and logging is turned off. Nothing is
		// stored.
		if (ipAddress == null || ipAddress.trim().equals("")) {
			musdActiveRouter
					.getCliDesign()
					.createPrompt(
							"%OSPF will not operate on this interface "
									+ "Until IP is configured on it ");
			musdActiveRouter.getCliDesign().setLog(false);
			return;
		}
		String mstrNetworkAdress = Validate.getNetwork(ipAddress, mask);

		Set<OspfNetworkVO> networkList = null;
		// The stored command text is the derived network followed by command tokens 3, 4 and 5,
		// separated by spaces.
		String networkCmd = mstrNetworkAdress + " " + command[3] + " "
				+ command[4] + " " + command[5];
		OspfNetworkVO ospfNetworkVO = null;
		OSPFUtil ospfUtil = new OSPFUtil();
		// Each process's statements are checked first. A statement with the same IP (command token
		// 2), wildcard (token 3) and derived network that belongs to a different process ends the
		// call, so the same network is never claimed by two processes.
		for (String process : musdActiveRouter.getOspfNetworkMap().keySet()) {
			networkList = musdActiveRouter.getOspfNetworkMap().get(process);
			for (OspfNetworkVO ospfNetworkVO1 : networkList) {
				if (ospfNetworkVO1.getNetIp().equals(command[2])
						&& ospfNetworkVO1.getNetWildcard().equals(command[3])
						&& ospfNetworkVO1.getNetwrkId().equals(
								mstrNetworkAdress)) {
					// the network already belongs to another process
					if (!process.equals(processId)) {
						return;
					}
				}
			}
		}
		// isAreaIdConflict works as described for the IPv6 path. "true" changes the area in place,
		// "entryExist" leaves everything as it is, "false" adds a statement, and an empty set
		// returns "" so nothing is added.
		if (musdActiveRouter.getOspfNetworkMap().containsKey(processId)) {
			networkList = musdActiveRouter.getOspfNetworkMap().get(processId);
			String conflict = ospfUtil.isAreaIdConflict(networkList,
					mstrNetworkAdress, ipAddress,
					activeInterface.getSubnet(), areaId);
			if (conflict.equalsIgnoreCase("true")) {
			} else if (conflict.equalsIgnoreCase("entryExist")) {
			} else if (conflict.equalsIgnoreCase("false")) {
				// The interface subnet is stored as both the wildcard and the network mask.
				// reconverseOspfNebrAreaConflict later recomputes the interface network from that
				// network mask.
				ospfNetworkVO = new OspfNetworkVO();
				ospfNetworkVO.setNetIp(ipAddress);
				ospfNetworkVO.setNetWildcard(activeInterface.getSubnet());
				ospfNetworkVO.setNetAreaId(command[5]);
				ospfNetworkVO.setNetwrkId(mstrNetworkAdress);
				ospfNetworkVO.setNetwrkCommand(networkCmd);
				ospfNetworkVO.setNetworkMask(activeInterface.getSubnet());
				networkList.add(ospfNetworkVO);
			}
		} else {
			ospfNetworkVO = new OspfNetworkVO();
			ospfNetworkVO.setNetIp(ipAddress);
			ospfNetworkVO.setNetWildcard(activeInterface.getSubnet());
			ospfNetworkVO.setNetAreaId(command[5]);
			ospfNetworkVO.setNetwrkId(mstrNetworkAdress);
			ospfNetworkVO.setNetwrkCommand(networkCmd);
			ospfNetworkVO.setNetworkMask(activeInterface.getSubnet());
			networkList = new HashSet<OspfNetworkVO>();
			networkList.add(ospfNetworkVO);
			musdActiveRouter.getOspfNetworkMap().put(processId,
					networkList);
		}
		// The OSPF side is built only when the process exists in the router's OSPF map. setIpOspf
		// stamps the area ids, getIpNeighbor forms adjacencies, and getIpTopplogy then rebuilds
		// topology from them, in that order.
		if (musdActiveRouter.getMpdOspfMap() != null
				&& musdActiveRouter.getMpdOspfMap().containsKey(processId)) {
			setIpOspf(command, mstrNetworkAdress, processId, ipAddress, mask,
					musdActiveRouter, activeInterface, topology);
			getIpNeighbor(ipAddress, activeInterface.getSubnet(),
					musdActiveRouter);
			getIpTopplogy(ipAddress, activeInterface.getSubnet(),
					musdActiveRouter);
		}

		try {
			ospfUtil.setDrBdr(musdActiveRouter);
		} catch (Exception e) {
			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * This function will create Ipv6 OSPF process.
	 *
	 * @param astrDeviceCommand
	 * @param mstrNetworkAdress
	 * @param processId
	 * @param ipv6Address
	 * @param ipv6Mask
	 * @param ospfUtil
	 * @param musdActiveRouter
	 * @param activeInterface
	 */
	private void setOspf(String[] astrDeviceCommand, String mstrNetworkAdress,
			String processId, String ipv6Address, String ipv6Mask,
			OSPFUtil ospfUtil, Router musdActiveRouter,
			InterfaceVO activeInterface, Topology topology) {
		// Finds or creates the OspfVO for the command's area (token 5) under the given process and
		// records the IPv6 network in its network table. The table key is network, "*", prefix
		// length, "*#" and interface key. For example, network N, prefix 64 and interface key K
		// give "N*64*#K", with value N. showOspfSubIntSelected matches on that key to tell which
		// interface a network belongs to.
		ArrayList ospfAreaArrList = musdActiveRouter.getMpdOspfMap()
				.get(processId);
		// The process list must already exist, because createIpv6OspfProcess checks for it. A null
		// list would throw here.
		int areListSize = ospfAreaArrList.size();
		Map ospfAreaMap = null;
		boolean isExist = false;
		OspfVO musdOspfVO = new OspfVO();
		if (areListSize != 0) {
			// The list holds area maps keyed by area id. The loop stops at the first map holding
			// the requested area. When no map holds it, ospfAreaMap is left pointing at the last
			// map in the list.
			for (int i = 0; i < areListSize; i++) {

				ospfAreaMap = (HashMap) ospfAreaArrList.get(i);

				// The OspfVO created before the loop is replaced here, so it is used only when the
				// list is empty, and even then a new one is created.
				musdOspfVO = (OspfVO) ospfAreaMap
						.get(astrDeviceCommand[5]);

				if (musdOspfVO != null) {
					isExist = true;
					break;
				}
			}
			// For an existing area, the router id and process id are refreshed on the OspfVO, so a
			// router id chosen after the area was created is picked up.
			if (isExist) {

				musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap()
						.get(processId));
				musdOspfVO
						.setMstrProcessId(musdActiveRouter
								.getMstrOspfIpv6ProcessId());
				// Several interfaces on the same network stay separate entries because the
				// interface key is part of the table key.
				musdOspfVO.getMpdOspfNetworkTable().put(
						mstrNetworkAdress + "*" + ipv6Mask + "*#"
								+ activeInterface.getMStrKey(),
						mstrNetworkAdress);
				ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);

				// The interface is stamped with the area and process only after the OspfVO has
				// been updated. Both orders leave the same state, because setIpv6AreaId does not
				// read the OspfVO.
				setIpv6AreaId(musdActiveRouter, ipv6Address, ipv6Mask,
						astrDeviceCommand[5], musdActiveRouter
						.getMstrOspfIpv6ProcessId(), activeInterface,
						topology);
			} else {

				setIpv6AreaId(musdActiveRouter, ipv6Address, ipv6Mask,
						astrDeviceCommand[5], musdActiveRouter
						.getMstrOspfIpv6ProcessId(), activeInterface,
						topology);
				// A new area found while the list is non-empty is put into the last map in the
				// list, not into a new map, so the list does not grow here.
				musdOspfVO = new OspfVO();
				musdOspfVO.setOspfAreaCreationTime(ospfUtil.getDate());
				musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap()
						.get(processId));
				musdOspfVO
						.setMstrProcessId(musdActiveRouter
								.getMstrOspfIpv6ProcessId());
				musdOspfVO.getMpdOspfNetworkTable().put(
						mstrNetworkAdress + "*" + ipv6Mask + "*#"
								+ activeInterface.getMStrKey(),
						mstrNetworkAdress);
				ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
			}

		} else {
			// The list grows only from empty: the first area creates the first map. Later areas
			// are added to the last map in the list.
			setIpv6AreaId(musdActiveRouter, ipv6Address, ipv6Mask,
					astrDeviceCommand[5], musdActiveRouter
					.getMstrOspfIpv6ProcessId(), activeInterface,
					topology);
			ospfAreaMap = new HashMap();
			musdOspfVO = new OspfVO();
			musdOspfVO.setOspfAreaCreationTime(ospfUtil.getDate());
			musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap()
					.get(processId));
			musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfIpv6ProcessId());
			musdOspfVO.getMpdOspfNetworkTable().put(
					mstrNetworkAdress + "*" + ipv6Mask + "*#"
							+ activeInterface.getMStrKey(),
					mstrNetworkAdress);
			ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
			ospfAreaArrList.add(ospfAreaMap);
		}
	}

	/**
	 * This function updates the IPv6 OSPF topology of the interfaces of the
	 * device.
	 *
	 * @param mstrNetworkIp IpAddress of Network
	 * @param mstrNetworkMask Mask of Network
	 * @param musdActiveRouter
	 */
	private void getTopplogy(String mstrNetworkIp, String mstrNetworkMask, Router musdActiveRouter) {
		// Every port that has IPv6 info is passed to its own ipv6OspfTopologyConverse. The network
		// and mask arguments do not narrow which ports are visited.
		Set keys = musdActiveRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();
		for (int i = 0; i < ospfKeys.length; i++) {
			InterfaceVO audutegoingInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i]
					.toString());
			if (audutegoingInterfaceVo.getIpv6Info() != null) {
				ArrayList<IPV6AddressVO> ipv6Addrs = audutegoingInterfaceVo
						.getIpv6Info().getIpv6AddressList();
				ipv6Addrs.iterator();
				if (audutegoingInterfaceVo.getIpv6Info() != null) {
					audutegoingInterfaceVo
					.ipv6OspfTopologyConverse(audutegoingInterfaceVo);
				}
			}
		}
	}

	/**
	 * This function creates the IPv6 OSPF neighbors for the device.
	 *
	 * @param mstrNetworkIp
	 * @param mstrNetworkMask
	 * @param musdActiveRouter
	 */
	private void getNeighbor(String mstrNetworkIp, String mstrNetworkMask, Router musdActiveRouter) {
		// Every port that has IPv6 info is passed to its own ipv6ospfadjacentconverse, which
		// rebuilds the IPv6 neighbours of that port. The network and mask arguments do not narrow
		// the set.
		Set keys = musdActiveRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();
		for (int i = 0; i < ospfKeys.length; i++) {
			InterfaceVO audutegoingInterfaceVo = musdActiveRouter.getPorts(ospfKeys[i]
					.toString());
			if (audutegoingInterfaceVo.getIpv6Info() != null) {
				ArrayList<IPV6AddressVO> ipv6Addrs = audutegoingInterfaceVo
						.getIpv6Info().getIpv6AddressList();
				ipv6Addrs.iterator();
				if (audutegoingInterfaceVo.getIpv6Info() != null) {
					audutegoingInterfaceVo
					.ipv6ospfadjacentconverse(audutegoingInterfaceVo);
				}
			}
		}
	}


    /**
     * isABR sets this flag when any area key other than "0" is seen.
     */
    boolean isMultipleArea = false;

    /**
     * isABR sets this flag when area "0" is present together with at least one other area. Neither
     * flag is ever cleared on an instance.
     */
    boolean isADR = false;

    /**
     * IPv6 counterpart of setAreaId for a single interface. No network comparison is made, because
     * the caller has already chosen the interface.
     */
    public void setIpv6AreaId(Router musdActiveRouter, String mastNetworkIpString, String astrNetworkMask, String mstrAreaId, String processId,InterfaceVO activeInterface,Topology topology)
    {
    	Set keys=musdActiveRouter.getPorts().keySet();
        
        keys.toArray();
        
            
            // Interfaces whose parent is not a Router are left untouched.
            if(activeInterface.getParentDevice() instanceof Router)
            {
                Router router =(Router)(activeInterface.getParentDevice());
               
                
                // As in setAreaId, only an empty process id is replaced, so an interface already
                // bound to a process keeps it.
                if(("").equals(activeInterface.getMstrProcessId()))
                {
                    activeInterface.setMstrProcessId(processId);
                }
                //if loopback address, not required to add in DR BDR Algo
                if (activeInterface.getLocalInterfaceFullName().indexOf("Loopback") != -1)
                {
                    activeInterface.setMstrState("LOOP");
                }
                else
                {
                        getInterfaceForDRBDRAlgo(activeInterface,router, topology);
                   
                   
                    
                }
                // On a change of area the old value becomes the previous area, which
                // reconverseOspfNebrAreaConflict uses to find the OspfVO the adjacency was formed
                // in.
                if (activeInterface.getMstrAreaId() == null)
                     {
                     activeInterface.setMstrAreaId(mstrAreaId);
                      }
                else
                {
                	String prevousAreaId = activeInterface.getMstrAreaId();
                	if(!prevousAreaId.equals(mstrAreaId))
                	{
                		activeInterface.setPrviousAreaId(prevousAreaId);
                		activeInterface.setMstrAreaId(mstrAreaId);
                	}
                	
                	
                }
                activeInterface.setOspfAreaCreationTime(getDate());
                            
            }
    }

    /**
     * After getInterfaceForDRBDRAlgo runs, this is the router's own map, not a copy. It is keyed
     * by subnet, with the set of interfaces on that subnet as values. setDrBdr elects over it, and
     * it points at whichever router was passed last.
     */
    private Map<String,Set<InterfaceVO>> interfaceMap=null;

    /**
     * Getting interface for DRBDR Algo. Here interface for a subnet is the implied concept. So
     * get all the interfaces which belong to the same subnet, and elect the segments afresh.
     * 
     * @param audutegoingInterfaceVo
     *            InterfaceVO
     * @param activeRouter
     *            Router
     * @param topology
     *            Topology
     * @return Map
     */
    public Map getInterfaceForDRBDRAlgo(InterfaceVO audutegoingInterfaceVo, Router activeRouter, Topology topology){
    	// Puts the interface and its up sub-interfaces into the router's subnet map, which this
    	// method edits in place, then reruns the election for every subnet in that map.
    	// Point-to-point serial links and loopbacks never enter the map, so they are never DR or
    	// BDR. The return value is the router's map itself.
    	interfaceMap = activeRouter.getInterfaceMap();
    	
    	/* Local variable declaration */
    	Set<InterfaceVO> interfaceList = null;
        topology.getRouters();
        
        
        String subnet = "";
        String interfaceIp=null;
        int interfaceMask=0;
       
       
        // The IPv4 address is used when it is present. The IPv6 fallback below runs only when the
        // IPv4 address is empty and IPv6 info exists.
        interfaceIp = audutegoingInterfaceVo.getIp();
        
        if(interfaceIp.equals("") && audutegoingInterfaceVo.getIpv6Info() != null)
        {
            
        	// With no global IPv6 address, the link-local address is used with prefix 16.
        	// Otherwise the first configured address and its prefix are used. getDRInterfaceVo and
        	// getBDRInterfaceVo compute the same key, so the three must stay in step.
        	if(audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().size()==0)
                {
                    interfaceIp = audutegoingInterfaceVo.getIpv6Info().getLinkLocalAddress();
                    interfaceMask=16;
                }
                else
                {
                    interfaceIp =audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
                    interfaceMask =audutegoingInterfaceVo.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
                }
        	
        }
        
        // Only interfaces whose status and line protocol are both "up" are grouped. A down
        // interface keeps whatever state it had.
        if (interfaceIp != null && interfaceIp.trim() != "")
        {
            if ( audutegoingInterfaceVo.getStatus().equalsIgnoreCase("up")&&  audutegoingInterfaceVo.getProtocolStatus().equalsIgnoreCase("up"))
            {
              
                
                // A key containing "s" is treated as serial. Serial links become "P2P" and are not
                // grouped, unless the link is frame-relay multipoint. For example, an "s0/0/0" key
                // with frame-relay multipoint skips this branch and is grouped like a broadcast
                // segment, while any other data link on that key becomes P2P.
                if( audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1 && !(audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1 && audutegoingInterfaceVo.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") && audutegoingInterfaceVo.getFrameRelayLinkType()!=null && audutegoingInterfaceVo.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))) // serial links other than frame-relay multipoint are point-to-point
                {
                     
                    if( audutegoingInterfaceVo.getMStrKey().indexOf("s") != -1)
                    {
                        audutegoingInterfaceVo.setMstrState("P2P");
                        
                    }
               
                }
                else if(audutegoingInterfaceVo.getParentDevice() instanceof Router && (!"".equals(audutegoingInterfaceVo.getIp())  || audutegoingInterfaceVo.getIpv6Info()!=null))
                {
                    // A non-serial port whose OSPF network type contains "point" (for example
                    // "point-to-point") has its state cleared and is not grouped, so it takes no
                    // part in any election.
                    if ( audutegoingInterfaceVo.getMStrKey().indexOf("s") == -1 && audutegoingInterfaceVo.getFrameRelayOspfLinkType().contains("point")) 
                    {
                        
                        audutegoingInterfaceVo.setMstrState(null);
                    }
                    else
                    {
                        
                        // Priority "0" is marked DROTHER here. setDrBdr resets every grouped
                        // interface to DROTHER anyway, and electDR never picks priority 0, so such
                        // a port can never win.
                        if(audutegoingInterfaceVo.getOspfnetwrkpriority().equals("0"))
                        {
                            audutegoingInterfaceVo.setMstrState("DROTHER");
                      
                        }
                        
                        
                        subnet = Validate.getNetwork(interfaceIp,audutegoingInterfaceVo.getSubnet());
                        if(subnet.equals("0.0.0.0") && audutegoingInterfaceVo.getIpv6Info()!=null) // finding the IPv6 network
                            {
                              subnet=Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(interfaceIp), interfaceMask), null);
                            }
                        
                        // A set is kept for each subnet, so adding an interface that is already
                        // present leaves the set unchanged.
                        if (interfaceMap.containsKey(subnet))
                        {
                            interfaceList = interfaceMap.get(subnet);
                            interfaceList.add(audutegoingInterfaceVo);
                        
                        }
                        else
                        {
                            interfaceList = new HashSet<InterfaceVO>();
                            interfaceList.add(audutegoingInterfaceVo);                        
                            interfaceMap.put(subnet, interfaceList);
                     }
                    }
                }
                    
            }
            
        }
        
        
        // Sub-interfaces are grouped using IPv4 only. They get the same up/up, serial
        // point-to-point and priority-0 rules as the port, but not the OSPF network type check or
        // the IPv6 fallback.
        for (String key:audutegoingInterfaceVo.getSubInfMap().keySet())
        {
         InterfaceVO subIntrfcVO = audutegoingInterfaceVo.getSubInfMap().get(key);
         interfaceIp=subIntrfcVO.getIp();
        if (interfaceIp != null && interfaceIp.trim() != "")
        {
            if (subIntrfcVO.getStatus().equalsIgnoreCase("up")&& subIntrfcVO.getProtocolStatus().equalsIgnoreCase("up"))
            {
                // The test is the same as for ports: a serial sub-interface is point-to-point
                // unless its frame relay is multipoint.
                if(subIntrfcVO.getMStrKey().indexOf("s") != -1 && !(subIntrfcVO.getMStrKey().indexOf("s") != -1 && subIntrfcVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay") && subIntrfcVO.getFrameRelayLinkType()!=null && subIntrfcVO.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) ) // serial links other than frame-relay multipoint are point-to-point
                {
                     
                    if( subIntrfcVO.getMStrKey().indexOf("s") != -1)
                    {
                        subIntrfcVO.setMstrState("P2P");
                        
                    }
                    
                }
                else if(subIntrfcVO.getParentDevice() instanceof Router && !("").equals(subIntrfcVO.getIp()))
                {
                     
                    // The sub-interface's IPv4 network under its own subnet mask is the grouping
                    // key.
                    subnet = Validate.getNetwork(interfaceIp,subIntrfcVO.getSubnet());
                    
                    if(subIntrfcVO.getOspfnetwrkpriority().equals("0"))
                    {
                        subIntrfcVO.setMstrState("DROTHER");
                         
                    }
                    
                    if ( interfaceMap.containsKey(subnet.trim())) 
                    {
                        interfaceList = interfaceMap.get(subnet);
                        interfaceList.add(subIntrfcVO);
                        
                    } else 
                    {
                        interfaceList = new HashSet<InterfaceVO>();  
                        interfaceList.add(subIntrfcVO);
                        interfaceMap.put(subnet.trim(), interfaceList);
                        
                    }
                }
            }
        }
        }
        // The election runs over the whole map, so every subnet on the router is elected again,
        // not only the one just changed.
        setDrBdr(activeRouter);
        return interfaceMap;

        }

    /**
     * Setting DR and BDR. DR - Designated Router. Every interface of each segment takes part:
     * the one with the highest priority, compared as a number, becomes DR; on equal priority the
     * one whose router has the highest router id. The next one in that order becomes BDR, and
     * the others, like any interface of priority 0, DROTHER.
     * 
     * @param musdActiveRouter
     *            Router
     */
    public void setDrBdr(Router musdActiveRouter){
    	  
		  // Nothing happens until getInterfaceForDRBDRAlgo has set interfaceMap on this instance.
		  // Holding the map's lock keeps other calls that lock the same map out during the reset
		  // and the election.
		  if (interfaceMap != null)
          {
		      synchronized (interfaceMap) 
		      {
	                    // Each subnet is elected on its own. First every member is reset to
	                    // DROTHER, then DR is picked, then BDR is picked from those left. For
	                    // example, with priorities 1, 5 and 5 on three routers, the 5 whose router
	                    // id IpComparator ranks higher becomes DR, the other 5 becomes BDR, and
	                    // the 1 stays DROTHER.
	                    for (Set<InterfaceVO> aalAdjncyList : interfaceMap.values())
	                    {
	                        for (InterfaceVO intf : aalAdjncyList)
	                        {
	                            intf.setMstrState("DROTHER");
	                        }
	                        // DR must be elected before BDR, because electDR skips interfaces
	                        // already marked "DR". Running BDR first would let the future DR be
	                        // marked BDR.
	                        electDR(aalAdjncyList, "DR");
	                        electDR(aalAdjncyList, "BDR");
	                    }
		      }
          }// if interfaceMap

		
    }

    /**
     * Gives the state to the interface of the set, other than the DR, with the highest priority
     * and then the highest router id of its own router. An interface of priority 0 is never
     * chosen.
     */
    private void electDR(Set<InterfaceVO> interfaceVoSet, String state){
        // Scans the set once and keeps the best candidate. The winner gets the given state and its
        // router's id.
        InterfaceVO maxInterfacePriority = null;
        String maxRouterId = null;
        for (InterfaceVO interfaceVo : interfaceVoSet)
        {
            // The DR already chosen and every priority-0 interface are left out, so a subnet with
            // only priority-0 members gets neither DR nor BDR.
            if ("DR".equalsIgnoreCase(interfaceVo.getMstrState()) || "0".equals(interfaceVo.getOspfnetwrkpriority()))
            {
                continue;
            }
            // The router id comes from the parent router's process map, keyed by this interface's
            // process id. The cast expects every grouped interface to sit on a Router.
            String routerId = ((Router) interfaceVo.getParentDevice()).getMpdProcessRouterIdMap().get(interfaceVo.getMstrProcessId());
            // The first candidate always wins the comparison. After that, priorities are compared
            // as integers, so "10" beats "9" (10 - 9 = 1 > 0) even though "9" sorts higher as
            // text. A non-numeric priority throws NumberFormatException.
            int nCompare = maxInterfacePriority == null ? 1 : Integer.parseInt(interfaceVo.getOspfnetwrkpriority()) - Integer.parseInt(maxInterfacePriority.getOspfnetwrkpriority());
            // Equal priorities are settled by router id only when this interface's router has one.
            // If the current best has no router id, the newcomer wins. If the newcomer has none,
            // the current best stays.
            if (nCompare == 0 && routerId != null)
            {
                nCompare = maxRouterId == null ? 1 : new IpComparator().compare(routerId, maxRouterId);
            }
            // Only a strictly better candidate replaces the current one. With equal priority and
            // router id, the first one met in the set's iteration order wins, and that order is
            // not defined for a HashSet.
            if (nCompare > 0)
            {
                maxInterfacePriority = interfaceVo;
                maxRouterId = routerId;
            }
        }
        if (maxInterfacePriority != null)
        {
            // The interface's router id field is set to its router's id, which may be null. The
            // show methods print that field as the DR or BDR router id.
            maxInterfacePriority.setMstrState(state);
            maxInterfacePriority.setMstrRouterId(maxRouterId);
        }
    }

    /**
     * Checking the priority in the map. If the map is empty then this function returns 'same'.
     * Else the first key is compared with nextPrty: if it is equal this function returns 'same',
     * if nextPrty is greater it returns 'max', otherwise null.
     * 
     * @param maxPriorityMap
     *            Map
     * @param nextPrty
     *            int
     * @return String
     */
    private String checkMaxPriority(Map maxPriorityMap, int nextPrty)
    {
        /* Local Variable Declaration */
        Iterator itr = null;
        // Only the first key the map's iterator returns is compared. For a map keyed "5": nextPrty
        // 5 gives "same", 7 gives "max", and 3 gives null. Keys must parse as integers.
        String checkPrty = null;
        int existPrority = 0;

        if (maxPriorityMap.size() == 0)
        {
            checkPrty = "same";
        }
        else
        {
            itr = maxPriorityMap.keySet().iterator();
            if (itr.hasNext())
            {   
                existPrority = Integer.parseInt(itr.next().toString());
                if (existPrority == nextPrty)
                {   
                    checkPrty = "same";
                }
                else if (nextPrty > existPrority)
                {   
                    checkPrty = "max";
                }
            }
        }
        return checkPrty;
    }

    /*
     * Condition for an area border router: area 0 should be present and at least one other area
     * should connect with this router
     */

    public boolean isABR(Map ougoingOspfProcessMap)
    {
        // Keys are visited once. For {"0", "1"} both flags become true and the result is true.
        // {"0"} alone sets neither flag, and {"1"} sets only isMultipleArea. The flags are fields
        // that are never cleared, so an earlier call on the same instance can make a later call
        // return true.
        for(Object outAreaKey : ougoingOspfProcessMap.keySet())
        {
            // Area "0" is detected by its string form, but the test below uses Object.equals, so
            // only a String key "0" counts as area 0 there.
            if(outAreaKey.toString().equals("0") && ougoingOspfProcessMap.keySet().size()>1)
            {
                isADR=true;
            }
            if(!outAreaKey.equals("0"))
            {
                isMultipleArea=true;
            }
        }
        
        if(isADR && isMultipleArea)
        {
            return true;
        }
        else
        {
            return false;
        }   
    }

/**
 * This method will fetch the ospf processes of the router and
 * will fetch the ospf and neighbor details for the particular
 * interface present in the command, appending the formed
 * output to the given buffer.
 *
 * @param activeRouter router whose ospf processes are read
 * @param ausdActiveInterface interface named in the command
 * @param mstrShowNeigbor buffer the output is appended to
 * @param command command tokens
 */
public void showOspfSubIntSelected(Router activeRouter, InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, String[] command)
{
	// Appends interface details for one interface named in the command, for every process of the
	// command's family. The text depends on the interface type, whether the interface has
	// neighbours in the area, and whether it is listed in the area's network table. The first
	// process key decides whether the command's tokens are rearranged, and an empty process map
	// throws here.
	Map processMap = activeRouter.getMpdOspfMap();
	Set apdOspfAreaKeys = processMap.keySet();
	Object[] processKeys = apdOspfAreaKeys.toArray();
	InterfaceVO ausdConnectedInterface = null;
	OspfVO ausdOspfVO = null;
	String astrState = null;
	int  nbrCount = 0;
	String commandAreaId="";
	Map areaMap=null;
	String areaId=null;
	OspfAdjacentTable ausdOspfAdjacentTable = null;
	ArrayList ausdActiveList = null;
	InterfaceVO ausdOutgoingInterface = null;
	ArrayList areaList = null;
	Iterator networkTableItr = null;
	Iterator areaItr=null;
	String networkId="";
	boolean isNebr = false;
	// ipv6 commands carry extra tokens: move the interface name and number to positions 5 and 6
	if(processKeys[0].toString().contains("_ipv6")&&command.length==8) {
		command[5] = command[6];
		command[6] = command[7];
	}

	// A 9-token IPv6 command carries an area at token 5 and the interface at tokens 7 and 8. The
	// area is kept in commandAreaId, and the interface is moved to tokens 5 and 6.
	if(processKeys[0].toString().contains("_ipv6")&&command.length==9)
	{

		commandAreaId = command[5];
		command[5] = command[7];
		command[6] = command[8];

	}
	for(int i = 0; i<processKeys.length; i++)
	{
		// Each process is shown only when its family matches command token 2: "Ipv6" for processes
		// whose key contains "_ipv6", and "Ip" for the others. Both comparisons ignore case.
		Boolean isIpv6 = (processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ipv6"));
		Boolean isIp = (!processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ip"));
		areaList = (ArrayList)processMap.get(processKeys[i]);
		for(int k=0; k<areaList.size(); k++)
		{
			if(isIpv6 || isIp)
			{
				areaMap=(HashMap)areaList.get(k);
				areaItr=areaMap.keySet().iterator();
				InterfaceVO tempOutgoingIntVO = null;
				Boolean isInOspfNetworkTable = false;
				// The loop goes through every area of every area map. When an area was given in
				// the command, that area replaces the iterated one, and the whole call ends if
				// this area map lacks it.
				while(areaItr.hasNext())
				{
					isInOspfNetworkTable = false;
					areaId = areaItr.next().toString();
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
					// The interface counts as part of the area when one of the area's network
					// table entries matches its network. IPv4 computes the network per entry, and
					// only when the interface has a stored network id. IPv6 takes one network from
					// getIpv6NetworkId, and the table key must also contain the interface key.
					networkTableItr = ausdOspfVO.getMpdOspfNetworkTable().keySet().iterator();
					String networkTableKey ="";
					String networkTableId ="";
					networkId = "";
					if(isIpv6)  {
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

					// Sub-interface keys contain ".", and such interfaces are always treated as
					// listed, whatever the network table holds.
					if(ausdActiveInterface.getMStrKey().contains("."))
						isInOspfNetworkTable = true;

					// tempOutgoingIntVO ensures the interface header is printed once for a run of
					// neighbour rows. It is cleared for each area, so the header can appear again
					// under the next area.
					tempOutgoingIntVO = null;
					// Interfaces with neighbours in this area get the header once, followed by one
					// line per neighbour. Interfaces without neighbours are handled further down
					// where isNebr is false.
					if((ausdActiveList.size() > 0) && (isInOspfNetworkTable))
					{
						isNebr = false;
						for(int j = 0; j<ausdActiveList.size(); j++)
						{
							ausdOspfAdjacentTable = (OspfAdjacentTable)ausdActiveList.get(j);
							ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface();
							ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();

							// Rows are matched by object identity, so only adjacency rows whose
							// outgoing interface is this very InterfaceVO are printed.
							if((ausdActiveInterface == ausdOutgoingInterface))
							{
								isNebr = true;
								String interfaceType=null;

								// The GigabitEthernet branch also requires the command to name
								// GigabitEthernet and a number equal to the key without its first
								// letter. For example, key "g0/1" gives "0/1", so token 6 must be
								// "0/1".
								if((ausdActiveInterface.getType()=='g' || (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='g')) && command[5].equalsIgnoreCase("GigabitEthernet") && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1)))){

									if(tempOutgoingIntVO == null || (tempOutgoingIntVO!=ausdOutgoingInterface)) {
										interfaceType = "GigabitEthernet"+ausdActiveInterface.getMStrKey().substring(1);
										mstrShowNeigbor.append(interfaceType+" is"+ " "+ausdActiveInterface.getStatus()+","+ " line protocol is "+ausdActiveInterface.getProtocolStatus()+"\n");
										if(isIpv6) {
											mstrShowNeigbor.append("  Link Local Address "+ausdActiveInterface.getIpv6Info().getLinkLocalAddress()+", Interface Id "+ausdActiveInterface.getInterfaceId()+"\n");
											mstrShowNeigbor.append("  Area "+areaId+", Process ID "+processKeys[i].toString().split("_ipv6")[0]+", Router ID "+ausdOspfVO.getMstrRouterId()+"\n"+"  Network Type "+"BROADCAST"+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCostForIpv6()+"\n");
										} else if (isIp) {
											// An empty OSPF network type shows as BROADCAST.
											// Otherwise the configured type is shown in upper case
											// using the English locale.
											String netType=ausdActiveInterface.getFrameRelayOspfLinkType();
											netType=ausdActiveInterface.getFrameRelayOspfLinkType().equals("")?"BROADCAST":ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
											mstrShowNeigbor.append("  Internet Address "+ausdActiveInterface.getIp()+ "/"+Validate.ipPrefix(ausdActiveInterface.getSubnet())+","+" Area "+areaId+"\n");

											mstrShowNeigbor.append("  Process ID "+ausdOspfVO.getMstrProcessId()+", Router ID "+ausdOspfVO.getMstrRouterId()+","+" Network Type "+netType+","+ausdActiveInterface.getFrameRelayOspfLinkType()+ "," +" Cost: "+ausdActiveInterface.getMstrInterfaceCost()+"\n");
										}

										// The printed state is worked out in order. Priority "0"
										// first gives DROTHER. Any state containing "DRO" is then
										// shortened to "DROTH". Otherwise an interface that is not
										// up shows DOWN, and a null state shows as empty. For
										// example, priority "0" with stored state "DR" prints
										// "DROTH".
										astrState = ausdActiveInterface.getOspfnetwrkpriority().equals("0")?"DROTHER":ausdActiveInterface.getMstrState();

										if(astrState!= null && astrState.indexOf("DRO")!=-1)
											astrState = "DROTH";
										else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up"))
											astrState = "DOWN";
										else if(astrState == null)
											astrState = "";

										mstrShowNeigbor.append("  Transmit Delay is 1 sec, State "+astrState+", Priority "+ausdActiveInterface.getOspfnetwrkpriority()+ "\n");

										// getDRInterfaceVo can demote a second DR on this subnet
										// to DROTHER as a side effect, so the output can change
										// stored state.
										InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activeRouter, ausdActiveInterface);

										if(stateInterfaceVO!=null) {
											if(isIpv6) {
												mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
											} else if (isIp) {
												mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+ " \n");
											}
										}
										else
											mstrShowNeigbor.append("  No designated router on this network \n");

										stateInterfaceVO = this.getBDRInterfaceVo(activeRouter, ausdActiveInterface);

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
										// The neighbour count is the whole row count of the area's
										// adjacency list. The adjacent count comes from
										// countNbrAdjecny, which leaves out neighbours whose
										// interface is DROTHER.
										mstrShowNeigbor.append("  Neighbor Count is "+ausdActiveList.size()+","+" Adjacent neighbor count is "+this.countNbrAdjecny(ausdActiveList)+"\n");
										tempOutgoingIntVO = ausdOutgoingInterface;
									}

									// One line per neighbour. The neighbour's router id is looked
									// up in its own router's map using its own process id, and the
									// neighbour is labelled when it is DR or BDR.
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

									// The hello and authentication footer is written after the
									// last row of the list, so it appears once even when several
									// neighbours are printed.
									if(ausdActiveList.size() == j+1)
									{
										mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
										// The text "null" means no authentication, "" means simple
										// password, and "message-digest" lists keys.
										// Collections.min compares key strings as text, so keys
										// "10" and "9" report "10".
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
								else if((ausdActiveInterface.getType()=='s'||(ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='s'))&& command[5].equalsIgnoreCase("Serial") && command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))){

									if(tempOutgoingIntVO == null || (tempOutgoingIntVO!=ausdOutgoingInterface))
									{
										interfaceType = "Serial"+ausdActiveInterface.getMStrKey().substring(1);
										mstrShowNeigbor.append(interfaceType+" is"+ " "+ausdActiveInterface.getStatus()+","+ " line protocol is "+ausdActiveInterface.getProtocolStatus()+"\n");
										if(isIpv6) {
											mstrShowNeigbor.append("  Link Local Address "+ausdActiveInterface.getIpv6Info().getLinkLocalAddress()+", Interface Id "+ausdActiveInterface.getInterfaceId()+"\n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Internet Address "+ausdActiveInterface.getIp()+ "/"+Validate.ipPrefix(ausdActiveInterface.getSubnet())+","+" Area "+areaId+"\n");
										}

										InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activeRouter, ausdActiveInterface);

										// Frame-relay multipoint serial links show DR and BDR
										// lines like a broadcast segment. Every other serial link
										// is reported as point-to-point without them.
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
											stateInterfaceVO = this.getBDRInterfaceVo(activeRouter, ausdActiveInterface);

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
										// Serial output always reports one neighbour and one
										// adjacency, whatever the size of the adjacency list.
										mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
										tempOutgoingIntVO = ausdOutgoingInterface;
									}
									// In this branch the neighbour's router id is looked up on the
									// neighbour router under the local process key processKeys[i].
									mstrShowNeigbor.append("    Adjacent with neighbor "+((Router)ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i])+"\n");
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

					// An interface listed in the area but without neighbours gets a standalone
					// block with zero counts. It is printed only when the command names this
					// interface and the interface's area is the one being shown.
					if((!isNebr) && (isInOspfNetworkTable))
					{

						if(command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))){
							if(ausdActiveInterface.getMstrAreaId()!=null && ausdActiveInterface.getMstrAreaId().equals(areaId)) {

								if((ausdActiveInterface.getType()=='g'|| (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='g')) && command[5].equalsIgnoreCase("GigabitEthernet") && (command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1)))) {
									String drOrBdr = null;

									// The state used to decide whether the hello lines appear. The
									// stored OSPF state comes first. Otherwise an administratively
									// down interface gives DOWN, and in the remaining case the
									// plain status is used.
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

									InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activeRouter, ausdActiveInterface);

									if(stateInterfaceVO!=null) {
										if(isIpv6) {
											mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
										} else
											mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
									}
									else
										mstrShowNeigbor.append("  No designated router on this network \n");

									stateInterfaceVO = this.getBDRInterfaceVo(activeRouter, ausdActiveInterface);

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
									// flood or authentication lines.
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
								else if((ausdActiveInterface.getType()=='s'|| (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='s'))&& command[5].equalsIgnoreCase("Serial") && command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))){

									String networkType="";
									String mstrState="";
									// Serial state and network type with no neighbour. A null
									// state, or a state that is not multipoint, gives
									// POINT_TO_POINT or the configured IPv4 type in upper case. An
									// administratively down link is DOWN. Frame-relay multipoint
									// keeps its elected state with NON BROADCAST. For example, a
									// null state with an empty IPv4 type prints "POINT_TO_POINT"
									// for both.
									if(ausdActiveInterface.getMstrState()==null)
									{
										if(isIp) {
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
									InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activeRouter, ausdActiveInterface);

									astrState=mstrState;

									// A link that is not up always shows DOWN here, whatever was
									// worked out above.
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
										stateInterfaceVO = this.getBDRInterfaceVo(activeRouter, ausdActiveInterface);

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
						else if((command[6].indexOf(".")!=-1)&&(ausdActiveInterface.getSubInfMap().containsKey(command[6].substring(command[6].indexOf(".")+1))))
						{
							// switch to the sub-interface named after the dot in the command
							ausdActiveInterface = ausdActiveInterface.getSubInfMap().get(command[6].substring(command[6].indexOf(".")+1));

							// The command named a sub-interface after a dot, so
							// ausdActiveInterface now holds that sub-interface. For example,
							// "0/0.100" selects sub-interface "100". The parameter itself is
							// replaced, so later areas and processes in this call also use the
							// sub-interface.
							if(ausdActiveInterface.getMstrAreaId()!=null && ausdActiveInterface.getMstrAreaId().equals(areaId))
							{
								// Token 6 must still equal the sub-interface key without its first
								// letter, so "0/0.100" expects a key like "g0/0.100".
								if((ausdActiveInterface.getType()=='g'|| (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()=='g')) && command[5].equalsIgnoreCase("GigabitEthernet") && command[6].equalsIgnoreCase(ausdActiveInterface.getMStrKey().substring(1))) {

									String drOrBdr = null;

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

										mstrShowNeigbor.append("  Process ID "+ausdOspfVO.getMstrProcessId()+", Router ID "+ausdOspfVO.getMstrRouterId()+","+" Network Type "+"BROADCAST"+","+" Cost: "+ausdActiveInterface.getMstrInterfaceCost()+"\n");
									}

									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State "+ausdActiveInterface.getMstrState()+", Priority "+ausdActiveInterface.getOspfnetwrkpriority()+ "\n");

									InterfaceVO stateInterfaceVO = this.getDRInterfaceVo(activeRouter, ausdActiveInterface);

									if(stateInterfaceVO!=null) {
										if(isIpv6) {
											mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", local address "+stateInterfaceVO.getIpv6Info().getLinkLocalAddress()+" \n");
										}
										else
											mstrShowNeigbor.append("  Designated Router (ID) "+stateInterfaceVO.getMstrRouterId()+", Interface address "+stateInterfaceVO.getIp()+" \n");
									}
									else
										mstrShowNeigbor.append("  No designated router on this network\n");

									stateInterfaceVO = this.getBDRInterfaceVo(activeRouter, ausdActiveInterface);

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
					}
					// When the command named an area, the area loop ends once that area has been
					// handled.
					if(areaMap.containsKey(commandAreaId))
						break;
				}
			}
		}
	}
}

	/**
	 * Appends the OSPF interface details of the given interface to mstrShowNeigbor.
	 */
	public void showOspfSubInt(Router activeRouter, InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, String[] command) {
		// Appends interface details for ausdActiveInterface under every process of the command's
		// family. Unlike showOspfSubIntSelected, the command does not have to name the interface,
		// and tunnels and loopbacks have their own blocks. A 7-token IPv6 command ending in
		// "interface" limits output to the area in token 5.
		Map processMap = activeRouter.getMpdOspfMap();
		Set apdOspfAreaKeys = processMap.keySet();
		Object processKeys[] = apdOspfAreaKeys.toArray();
		InterfaceVO ausdConnectedInterface = null;
		OspfVO ausdOspfVO = null;
		int nbrCount = 0;
		int adjcntNbrCount = 0;
		String commandAreaId = "";
		Map areaMap = null;
		String areaId = null;
		ArrayList ausdActiveList = null;
		ArrayList areaList = null;
		Iterator areaItr = null;
		boolean isNebr = false;
		// Only the first process key decides whether the area filter applies. Token 6 must be
		// "interface" (case-sensitive).
		if (processKeys[0].toString().contains("_ipv6") && command.length == 7 && command[6].equals("interface")) {
			commandAreaId = command[5];
		}
		for (int i = 0; i < processKeys.length; i++) {
			Boolean isIpv6 = (processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ipv6"));
			Boolean isIp = (!processKeys[i].toString().contains("_ipv6") && command[2].equalsIgnoreCase("Ip"));
			areaList = (ArrayList) processMap.get(processKeys[i]);
			for (int k = 0; k < areaList.size(); k++) {
				if (isIpv6 || isIp) {
					areaMap = (HashMap) areaList.get(k);
					areaItr = areaMap.keySet().iterator();
					InterfaceVO tempOutgoingIntVO = null;
					while (areaItr.hasNext()) {
						Boolean isInOspfNetworkTable = false;
						areaId = areaItr.next().toString();
						// A requested area missing from this area map ends the whole call, so any
						// later processes are not shown.
						if (!commandAreaId.equals("") && !areaMap.containsKey(commandAreaId)) {
							return;
						} else if (!commandAreaId.equals("")) {
							areaId = commandAreaId;
						}
						ausdOspfVO = (OspfVO) areaMap.get(areaId);
						ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
						nbrCount = ausdActiveList.size();
						Iterator networkTableItr = ausdOspfVO.getMpdOspfNetworkTable().keySet().iterator();
						String networkTableKey = "";
						String networkTableId = "";
						String networkId = "";
						if (isIpv6) {
							networkId = getIpv6NetworkId(ausdActiveInterface);
						}
						while (networkTableItr.hasNext()) {
							networkTableKey = networkTableItr.next().toString();
							networkTableId = ausdOspfVO.getMpdOspfNetworkTable().get(networkTableKey).toString();
							if (isIpv6 || ausdActiveInterface.getMstrNetworkId() == null) {
							} else {
								// The mask passed in is the part of the table key after "*". A
								// match then needs the Validate.getSubNetwork result to equal the
								// stored network value.
								networkId = Validate.getSubNetwork(ausdActiveInterface.getIp(), networkTableKey.substring(networkTableKey.indexOf("*") + 1));
							}
							if (networkId != "" && networkId.equals(networkTableId)) {
								isInOspfNetworkTable = true;
								break;
							}
						}
						// Sub-interfaces count as listed without any network check.
						if (ausdActiveInterface.getMStrKey().contains(".")) {
							isInOspfNetworkTable = true;
						}
						tempOutgoingIntVO = null;
						if (ausdActiveList.size() > 0 && isInOspfNetworkTable) {
							isNebr = false;
							for (int j = 0; j < ausdActiveList.size(); j++) {

								OspfAdjacentTable ausdOspfAdjacentTable = (OspfAdjacentTable) ausdActiveList.get(j);
								InterfaceVO ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface();
								ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
								// As in the other show method, rows match by object identity on
								// the outgoing interface.
								if (ausdActiveInterface == ausdOutgoingInterface) {
									isNebr = true;
									String interfaceType = null;
									if (ausdActiveInterface.getType() == 'g' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'g')) {
										// The header is printed once per run of rows that share an
										// outgoing interface, and tempOutgoingIntVO is cleared for
										// each area.
										if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {
											// BUFFER REGION STARTS FOR GIGAETHERNET
											interfaceType = "GigabitEthernet" + ausdActiveInterface.getMStrKey().substring(1);
											mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
											if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
												mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
												mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()
														+ "\n");
											} else {

												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
												mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + ", Area " + areaId + "\n");
												mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + ", Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");

											}

											// Here the raw state is printed. Only priority "0" is
											// replaced with DROTHER, and no "DROTH" shortening is
											// done.
											mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + (ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState()) + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
											InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

											// The DR line is printed only when the DR's priority
											// is not "0". For IPv6 without a DR no line is printed
											// at all, while IPv4 prints "No designated router".
											if (stateInterfaceVO != null && !stateInterfaceVO.getOspfnetwrkpriority().equals("0")) {
												if (isIpv6) {
													mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
												} else {
													mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
												}
											} else if (isIp) {
												mstrShowNeigbor.append("  No designated router on this network \n");
											}

											stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
											if (stateInterfaceVO != null) {
												if (isIpv6) {
													mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ",  local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
												} else {
													mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
												}
											} else {
												mstrShowNeigbor.append("  No backup designated router on this network \n");
											}

											if (isIpv6) {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
											} else {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");
											}
											if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
												mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

											} else {
												if (isIpv6) {
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
												} else {
													mstrShowNeigbor.append("    oob-resync timeout 40 \n");
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
												}
											}
											mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
											mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
											mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
											mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
											mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");

											if (ausdActiveInterface.getMstrState() != null && ausdActiveInterface.getMstrState().equalsIgnoreCase("DROTHER") && ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER")) {
												adjcntNbrCount++;

											}
											// The adjacent count comes from countNbrAdjecny, which
											// counts rows whose neighbour has a non-DROTHER state.
											mstrShowNeigbor.append("  Neighbor Count is " + ausdActiveList.size() + "," + " Adjacent neighbor count is " + countNbrAdjecny(ausdActiveList) + "\n");

											tempOutgoingIntVO = ausdOutgoingInterface;

										}
										// COMMON BUFFER REGION
										if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DR")) {
											mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Designated Router)\n");
										} else if (ausdConnectedInterface.getMstrState() != null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("BDR")) {
											mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "  (Backup Designated Router)\n");
										} else {
											mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(ausdConnectedInterface.getMstrProcessId()) + "\n");
										}
										// CHECKING IF ALL NEIGHBORS ARE SEEN
										if (ausdActiveList.size() == j + 1) {
											mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
											if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
												if (ausdActiveInterface.getOspfAuthentication().equals("")) {
													mstrShowNeigbor.append("\n  Simple password authentication enabled");
												} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
													mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
													if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
														String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
														mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
													} else {
														mstrShowNeigbor.append("     No key configured , using default key id  0");
													}
												}
											}
											mstrShowNeigbor.append("\n");
										}

									} else if (ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 's')) {

										// Serial blocks print the header once per run of rows for
										// the same outgoing interface. The neighbour line and the
										// footer below are printed for every row.
										if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {

											interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
											mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
											if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
												mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");

											} else {
												mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + "\n");

											}

											InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

											// Frame-relay multipoint is reported with NON
											// BROADCAST and DR/BDR lines. Other serial links print
											// the fixed POINT_TO_POINT state line.
											if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

												if (isIpv6) {
													mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type NON BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()
															+ "\n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
												}
												mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + ausdActiveInterface.getMstrState() + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");

												if (stateInterfaceVO != null) {
													if (isIpv6) {
														mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
													} else if (isIp) {
														mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
													}
												} else {
													mstrShowNeigbor.append("  No designated router on this network \n");
												}

												stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
												if (stateInterfaceVO != null) {
													if (isIpv6) {
														mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
													} else if (isIp) {
														mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
													}
												} else {
													mstrShowNeigbor.append("  No backup designated router on this network \n");

												}
												// Buffer Results End for
												// serial

											} else {
												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
												if (isIpv6) {
													mstrShowNeigbor.append(" Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type POINT_TO_POINT," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
												}

												mstrShowNeigbor.append("  Transmit Delay is 1 sec, State POINT_TO_POINT,\n");

											}
											if (isIpv6) {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
											} else if (isIp) {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");

											}
											if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
												mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

											} else {
												if (isIpv6) {

													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
												} else {
													mstrShowNeigbor.append("    oob-resync timeout 40 \n");
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
												}
											}
											mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");

											if (!isIpv6) {
												mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");

												mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
												mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
												mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
												mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
											} else {
												mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
												mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
												mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
												mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");

												mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
											}
											tempOutgoingIntVO = ausdOutgoingInterface;

										}
										// COMMON BUFFER REGION
										mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i]) + "\n");
										// The hello suppression and authentication footer is
										// written for each neighbour row in the serial and tunnel
										// branches.
										mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
										if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
											if (ausdActiveInterface.getOspfAuthentication().equals("")) {
												mstrShowNeigbor.append("\n  Simple password authentication enabled");
											} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
												mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
												if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
													String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
													mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
												} else {
													mstrShowNeigbor.append("     No key configured , using default key id  0");
												}
											}
										}
										mstrShowNeigbor.append("\n");

									} else if (ausdActiveInterface.getType() == 't' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 't')) {

										if (tempOutgoingIntVO == null || tempOutgoingIntVO != ausdOutgoingInterface) {

											// A tunnel is named by its tunnel process number, not
											// by its key. IPv4 output notes that it was attached
											// via a network statement.
											interfaceType = "Tunnel" + ausdActiveInterface.getTunnelVO().getTunnelProcessNumber();
											mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
											if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
												mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
											} else {
												mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + ", Attached via Network Statement\n");
											}

											InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

											if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);

												if (isIpv6) {
													mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type NON BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6()
															+ "\n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
												}
												mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + ausdActiveInterface.getMstrState() + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");

												if (stateInterfaceVO != null) {
													if (isIpv6) {
														mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
													} else if (isIp) {
														mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
													}
												} else {
													mstrShowNeigbor.append("  No designated router on this network \n");
												}

												stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
												if (stateInterfaceVO != null) {
													if (isIpv6) {
														mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
													} else if (isIp) {
														mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
													}
												} else {
													mstrShowNeigbor.append("  No backup designated router on this network \n");
												}

											} else {
												String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
												netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
												if (isIpv6) {
													mstrShowNeigbor.append(" Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type POINT_TO_POINT," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
												} else if (isIp) {
													mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
												}

												mstrShowNeigbor.append("  Transmit Delay is 1 sec, State POINT_TO_POINT,\n");

											}
											if (isIpv6) {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
											} else if (isIp) {
												mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");
											}
											if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
												mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

											} else {
												if (isIpv6) {
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
												} else {
													mstrShowNeigbor.append("    oob-resync timeout 40 \n");
													mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
												}
											}
											mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
											mstrShowNeigbor.append("  Cisco NSF helper support enabled \n");
											mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
											mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
											mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
											mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
											mstrShowNeigbor.append("  Neighbor Count is 1, Adjacent neighbor count is 1\n");
											tempOutgoingIntVO = ausdOutgoingInterface;

										}
										// COMMON BUFFER REGION
										mstrShowNeigbor.append("    Adjacent with neighbor " + ((Router) ausdConnectedInterface.getParentDevice()).getMpdProcessRouterIdMap().get(processKeys[i]) + "\n");
										mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
										if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
											if (ausdActiveInterface.getOspfAuthentication().equals("")) {
												mstrShowNeigbor.append("\n  Simple password authentication enabled");
											} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
												mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
												if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
													String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
													mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
												} else {
													mstrShowNeigbor.append("     No key configured , using default key id  0");
												}
											}
										}
										mstrShowNeigbor.append("\n");
									}

								}
							}
						}
						// IF A NODE IS NOT IN ADJACENT TABLE
						// BUFFER REGION FOR NON-ADJACENT INTERFACES

						if (!isNebr && isInOspfNetworkTable && ausdActiveInterface.getMstrAreaId() != null && ausdActiveInterface.getMstrAreaId().equals(areaId)) {

							// Blocks for interfaces with no neighbour in this area come in four
							// kinds: GigabitEthernet, loopback, serial and tunnel. The condition
							// above also needs the interface's area to equal the area being shown.
							if (ausdActiveInterface.getType() == 'g' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 'g')) {
								String drOrBdr = null;
								if (ausdActiveInterface.getMstrState() != null) {
									// With a stored state, priority "0" prints DROTHER and any
									// other priority prints the raw state. Without a stored state,
									// an administratively down interface prints DOWN and any other
									// prints its plain status.
									drOrBdr = ausdActiveInterface.getOspfnetwrkpriority().equals("0") ? "DROTHER" : ausdActiveInterface.getMstrState();
								} else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
									drOrBdr = "DOWN";
								} else if (ausdActiveInterface.getStatus() != null) {
									drOrBdr = ausdActiveInterface.getStatus();
								}

								String interfaceType = "GigabitEthernet" + ausdActiveInterface.getMStrKey().substring(1);
								mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + "," + " line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
								String netType = ausdActiveInterface.getFrameRelayOspfLinkType();
								netType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
								if (isIpv6) {
									mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
									mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type BROADCAST," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + "\n");
									mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + netType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
								}

								mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + drOrBdr + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");
								InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

								if (stateInterfaceVO != null) {
									if (isIpv6) {
										mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
									} else if (isIp) {
										mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
									}
								} else {
									mstrShowNeigbor.append("  No designated router on this network \n");
								}

								stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
								if (stateInterfaceVO != null) {
									if (isIpv6) {
										mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
									} else if (isIp) {
										mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");

									}
								} else {
									mstrShowNeigbor.append("  No backup designated router on this network \n");
								}

								if (isIpv6) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");

								}

								// A null or DOWN state stops the block after the timer line.
								if (drOrBdr != null && !drOrBdr.equalsIgnoreCase("DOWN")) {
									if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
										mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

									} else {
										if (isIpv6) {

											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
										} else {
											mstrShowNeigbor.append("    oob-resync timeout 40 \n");
											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
										}
									}

									mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
									mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");

									mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
									mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
									mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");

									mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0\n");

									mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
									if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
										if (ausdActiveInterface.getOspfAuthentication().equals("")) {
											mstrShowNeigbor.append("\n  Simple password authentication enabled");
										} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
											mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
											if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
												String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
												mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
											} else {
												mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
									}
									mstrShowNeigbor.append("\n");

								}

							} else if (ausdActiveInterface.getLocalInterfaceFullName().indexOf("Loopback") != -1) {
								// Loopbacks are named by their full interface name and shown as a
								// stub host, with no timers or DR lines. GigabitEthernet is tested
								// first, so a loopback whose type is 'g' gets the GigabitEthernet
								// block.
								String interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
								mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");

								if (isIpv6 && command[2].equalsIgnoreCase("Ipv6")) {
									mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
									mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type LOOPBACK," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
								} else {
									mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + "\n");
									mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type LOOPBACK," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
								}
								mstrShowNeigbor.append("  Loopback interface is treated as a stub Host \n");

							} else if (ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 's')) {

								String networkType = "";
								String mstrState = "";
								// The serial state and network type rules are the same as in
								// showOspfSubIntSelected: null state or a non-multipoint link
								// gives point-to-point, an administratively down link gives DOWN,
								// and multipoint keeps its elected state with NON BROADCAST.
								if (ausdActiveInterface.getMstrState() == null) {
									if (isIp) {
										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
										mstrState = networkType;
									} else {
										mstrState = "POINT_TO_POINT";
										networkType = "POINT_TO_POINT";
									}
								} else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
									mstrState = "DOWN";
									if (isIp) {
										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									} else {
										networkType = "POINT_TO_POINT";
									}
								} else if (ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
									mstrState = ausdActiveInterface.getMstrState();
									if (isIp) {
										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									} else {
										networkType = "NON BROADCAST";
									}

								} else if (isIp) {
									networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									mstrState = networkType;
								} else {
									mstrState = "POINT_TO_POINT";
									networkType = "POINT_TO_POINT";
								}
								String interfaceType = "Serial" + ausdActiveInterface.getMStrKey().substring(1);
								mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
								if (isIpv6) {
									mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
									mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + "\n");
									mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
								}

								InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

								// Only frame-relay multipoint prints priority and DR/BDR lines.
								// Other links print just the state.
								if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");

									if (stateInterfaceVO != null) {
										if (isIpv6) {
											mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
										}
									} else {
										mstrShowNeigbor.append("  No designated router on this network \n");
									}

									stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
									if (stateInterfaceVO != null) {
										if (isIpv6) {
											mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
										}
									} else {
										mstrShowNeigbor.append("  No backup designated router on this network \n");
									}

								} else {
									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + "\n");
								}
								if (isIpv6) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");
								}
								if (!mstrState.equalsIgnoreCase("DOWN")) {
									if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
										mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

									} else {
										if (isIpv6) {
											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
										} else {
											mstrShowNeigbor.append("    oob-resync timeout 40 \n");
											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
										}
									}
									mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
									mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
									mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
									mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
									mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
									mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0\n");
									mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
									if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
										if (ausdActiveInterface.getOspfAuthentication().equals("")) {
											mstrShowNeigbor.append("\n  Simple password authentication enabled");
										} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
											mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
											if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
												String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
												mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
											} else {
												mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
									}
									mstrShowNeigbor.append("\n");
								}

							} else if (ausdActiveInterface.getType() == 't' || (ausdActiveInterface.getParentInterfaceVO() != null && ausdActiveInterface.getParentInterfaceVO().getType() == 't')) {

								// Tunnels use the same state and network type table as serial
								// links. They differ in the name, which comes from the tunnel
								// process number, and in an extra helper-support line.
								String networkType = "";
								String mstrState = "";
								if (ausdActiveInterface.getMstrState() == null) {
									if (isIp) {
										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
										mstrState = networkType;
									} else {
										mstrState = "POINT_TO_POINT";
										networkType = "POINT_TO_POINT";
									}
								} else if (ausdActiveInterface.getStatus().equalsIgnoreCase("administratively down")) {
									mstrState = "DOWN";
									if (isIp) {

										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									} else {
										networkType = "POINT_TO_POINT";
									}
								} else if (ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
									mstrState = ausdActiveInterface.getMstrState();
									if (isIp) {

										networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "NON BROADCAST" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									} else {
										networkType = "NON BROADCAST";
									}

								} else if (isIp) {
									networkType = ausdActiveInterface.getFrameRelayOspfLinkType().equals("") ? "POINT_TO_POINT" : ausdActiveInterface.getFrameRelayOspfLinkType().toUpperCase(Locale.ENGLISH);
									mstrState = networkType;
								} else {
									mstrState = "POINT_TO_POINT";
									networkType = "POINT_TO_POINT";
								}
								String interfaceType = "Tunnel" + ausdActiveInterface.getTunnelVO().getTunnelProcessNumber();
								mstrShowNeigbor.append(interfaceType + " is" + " " + ausdActiveInterface.getStatus() + ", line protocol is " + ausdActiveInterface.getProtocolStatus() + "\n");
								if (isIpv6) {
									mstrShowNeigbor.append("  Link Local Address " + ausdActiveInterface.getIpv6Info().getLinkLocalAddress() + ", Interface Id " + ausdActiveInterface.getInterfaceId() + "\n");
									mstrShowNeigbor.append("  Area " + areaId + ", Process ID " + processKeys[i].toString().split("_ipv6")[0] + ", Router ID " + ausdOspfVO.getMstrRouterId() + "\n" + "  Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCostForIpv6() + "\n");
								}

								else if (isIp) {
									mstrShowNeigbor.append("  Internet Address " + ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet()) + "," + " Area " + areaId + ", Attached via Network Statement\n");
									mstrShowNeigbor.append("  Process ID " + ausdOspfVO.getMstrProcessId() + ", Router ID " + ausdOspfVO.getMstrRouterId() + "," + " Network Type " + networkType + "," + " Cost: " + ausdActiveInterface.getMstrInterfaceCost() + "\n");
								}

								InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter, ausdActiveInterface);

								if (ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType() != null && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint")) {
									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + ", Priority " + ausdActiveInterface.getOspfnetwrkpriority() + "\n");

									if (stateInterfaceVO != null) {
										if (isIpv6) {
											mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Designated Router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
										}
									} else {

										mstrShowNeigbor.append("  No designated router on this network \n");
									}

									stateInterfaceVO = getBDRInterfaceVo(activeRouter, ausdActiveInterface);
									if (stateInterfaceVO != null) {
										if (isIpv6) {
											mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", local address " + stateInterfaceVO.getIpv6Info().getLinkLocalAddress() + " \n");
										} else if (isIp) {
											mstrShowNeigbor.append("  Backup Designated router (ID) " + stateInterfaceVO.getMstrRouterId() + ", Interface address " + stateInterfaceVO.getIp() + " \n");
										}
									} else {
										mstrShowNeigbor.append("  No backup designated router on this network \n");
									}

								} else {
									mstrShowNeigbor.append("  Transmit Delay is 1 sec, State " + mstrState + "\n");
								}
								if (isIpv6) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnIpv6OspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Wait " + ausdActiveInterface.getMnIpv6OspfDeadInterval() + ", Retransmit 5 \n");
								} else if (isIp) {
									mstrShowNeigbor.append("  Timer intervals configured, Hello " + ausdActiveInterface.getMnOspfHelloInterval() + ", Dead " + ausdActiveInterface.getMnOspfDeadInterval() + ", Wait 40, Retransmit 5 \n");

								}
								if (!mstrState.equalsIgnoreCase("DOWN")) {
									if ((!isIpv6 && ausdActiveInterface.isPassive()) || (isIpv6 && ausdActiveInterface.isIpv6Passive())) {
										mstrShowNeigbor.append("    No Hellos (Passive interface) \n");

									} else {
										if (isIpv6) {

											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueIpv6Time() + "\n");
										} else {
											mstrShowNeigbor.append("    oob-resync timeout 40 \n");
											mstrShowNeigbor.append("    Hello due in 00:00:" + ausdActiveInterface.getDueTime() + "\n");
										}
									}
									mstrShowNeigbor.append("  Supports Link-local Signaling (LLS) \n");
									mstrShowNeigbor.append("  Cisco NSF helper support enabled\n");
									mstrShowNeigbor.append("  Index 1/2, flood queue length 0 \n");
									mstrShowNeigbor.append("  Next 0x0(0)/0x0(0) \n");
									mstrShowNeigbor.append("  Last flood scan length is 1, maximum is 1 \n");
									mstrShowNeigbor.append("  Last flood scan time is 0 msec, maximum is 0 msec \n");
									mstrShowNeigbor.append("  Neighbor Count is 0, Adjacent neighbor count is 0\n");
									mstrShowNeigbor.append("  Suppress hello for 0 neighbor(s)");
									if (!ausdActiveInterface.getOspfAuthentication().equals("null")) {
										if (ausdActiveInterface.getOspfAuthentication().equals("")) {
											mstrShowNeigbor.append("\n  Simple password authentication enabled");
										} else if (ausdActiveInterface.getOspfAuthentication().equals("message-digest")) {
											mstrShowNeigbor.append("\n  Message digest authentication enabled\n");
											if (ausdActiveInterface.getOspfMssDgstKyTbl().size() != 0) {
												String smallestKey = Collections.min(ausdActiveInterface.getOspfMssDgstKyTbl().keySet());
												mstrShowNeigbor.append("     Youngest key id is " + smallestKey);
											} else {
												mstrShowNeigbor.append("     No key configured , using default key id  0");
											}
										}
									}
									mstrShowNeigbor.append("\n");
								}
							}

						}
						// When an area was requested, the area loop ends after it.
						if (areaMap.containsKey(commandAreaId)) {
							break;
						}
					}
				}
			}

		}

	}

	/**
	 * Builds one padded line of a brief interface table. The line holds the name, process, area,
	 * address/prefix, cost, state and the "adjacent/neighbour" counts. Padding is made of
	 * four-space groups.
	 */
	public void showSubIntBrif(InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, int nbrCount, int adjcyCnt) {
		String tab1="";

		String interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
		String key1 = ausdActiveInterface.getMStrKey();
		String interfaceKey = "";
		// Loopbacks are shortened to "Lo" plus the key after its first "l". Other interfaces use
		// the first two letters of the full name plus the key from its first "0". For example,
		// "GigabitEthernet0/1" with key "g0/1" gives "Gi0/1".
		if(interfaceType.indexOf("Loopback") != -1){
			interfaceKey = "Lo"+key1.substring(key1.indexOf("l") + 1);
		}else{
			interfaceKey = interfaceType.substring(0, 2)+ key1.substring(key1.indexOf("0"));
		}
		tab1="";
		// The padding is 2 - length/8 groups of four spaces, using integer division. "Gi0/1" (5
		// characters) gets two groups, and a 16-character name gets none.
		for(int nLoop = 0; nLoop < 2-(interfaceKey.trim().length()/8); nLoop++){
			tab1+= "    ";
		}
		mstrShowNeigbor.append(interfaceKey + tab1);

		//	append process id
		tab1 = "";
		// The process id gets 1 - length/8 groups, so ids under eight characters get one group and
		// longer ids none.
		for (int nLoop = 0; nLoop < 1 - (ausdActiveInterface.getMstrProcessId().trim().length() / 8); nLoop++) {
			tab1 += "    ";
		}
		mstrShowNeigbor.append(ausdActiveInterface.getMstrProcessId() + tab1);

		// append area id
		tab1 = "";
		for (int nLoop = 0; nLoop < 2 - (ausdActiveInterface.getMstrAreaId().trim().length() / 8); nLoop++) {
			tab1 += "    ";
		}
		mstrShowNeigbor.append(ausdActiveInterface.getMstrAreaId() + tab1);


		// append ip address and mask
		tab1 = "";
		String ipMask = ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet());
		// The address and prefix column is padded by TabUtils, which gets a column width of 3.
		tab1 = TabUtils.getSpacesWithTabs(3,ipMask.toString().trim());
		mstrShowNeigbor.append(ipMask + tab1);

		//append cost
		tab1 = "";
		String cost = ausdActiveInterface.getMstrInterfaceCost();
		// Processes whose id contains "_ipv6" show the IPv6 cost and the others the IPv4 cost.
		if(ausdActiveInterface.getMstrProcessId().contains("_ipv6")){
			cost = ausdActiveInterface.getMstrInterfaceCostForIpv6();
		}
		for(int nLoop = 0; nLoop < 1-(cost.trim().length() / 8); nLoop++){
			tab1+= "    ";
		}
		mstrShowNeigbor.append(cost + tab1);


		Router router = (Router) ausdActiveInterface.getParentDevice();
		// getDRInterfaceVo is called for its side effect. When two interfaces on this subnet both
		// claim DR, one is demoted before the state below is read.
		getDRInterfaceVo(router, ausdActiveInterface);
		String astrState = ausdActiveInterface.getMstrState();
		// As in the detailed view, states containing "DRO" become "DROTH", an interface that is
		// not up shows DOWN, and a null state shows empty.
		if(astrState!= null && astrState.indexOf("DRO") != -1){
			astrState = "DROTH";
		}else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up")){
			astrState = "DOWN";
		}

		if(astrState == null){
			astrState = "";
		}
		// append state
		tab1 = "";
		for(int nLoop = 0; nLoop < 1-(astrState.trim().length() / 8); nLoop++){
			tab1+= "    ";
		}
		mstrShowNeigbor.append(astrState + tab1);
		// Counts are printed adjacent first. For example, 1 adjacency out of 2 neighbours prints
		// "1/2".
		mstrShowNeigbor.append(adjcyCnt+ "/" + nbrCount +"\n");

	}

	/**
	 * Puts the same brief-table fields into seven column lists instead of padding them inline.
	 * getSubIntBrifHeader later aligns the columns. Every call adds exactly one value to each
	 * list, so all lists stay the same length.
	 */
	public void showSubIntBrifNew(InterfaceVO ausdActiveInterface, StringBuffer mstrShowNeigbor, int nbrCount, int adjcyCnt, ArrayList<String> col1,
			ArrayList<String> col2,
			ArrayList<String> col3,
			ArrayList<String> col4,
			ArrayList<String> col5,
			ArrayList<String> col6,
			ArrayList<String> col7) {

		String interfaceType = ausdActiveInterface.getLocalInterfaceFullName();
		String key1 = ausdActiveInterface.getMStrKey();
		String interfaceKey = "";
		if(interfaceType.indexOf("Loopback") != -1){
			interfaceKey = "Lo"+key1.substring(key1.indexOf("l") + 1);
		}else{
			interfaceKey = interfaceType.substring(0, 2)+ key1.substring(key1.indexOf("0"));
		}
		// The name is shortened with the same "Lo" / two-letter rule as in showSubIntBrif.
		col1.add(interfaceKey);

		//append process id
		col2.add(ausdActiveInterface.getMstrProcessId().split("_ipv6")[0]);

		// append area id
		col3.add(ausdActiveInterface.getMstrAreaId());

		// append ip address and mask
		String ipMask = "";
		// The "_ipv6" suffix is dropped from the process id ("10_ipv6" shows as "10"). IPv6 rows
		// show the interface id where IPv4 rows show address/prefix.
		if(ausdActiveInterface.getMstrProcessId().contains("_ipv6")){
			ipMask = ausdActiveInterface.getInterfaceId();
		}else{
			ipMask = ausdActiveInterface.getIp() + "/" + Validate.ipPrefix(ausdActiveInterface.getSubnet());
		}
		col4.add(ipMask);

		//append cost
		if(ausdActiveInterface.getMstrProcessId().contains("_ipv6")){
			col5.add(ausdActiveInterface.getMstrInterfaceCostForIpv6());
		}else{
			col5.add(ausdActiveInterface.getMstrInterfaceCost());
		}

		Router router = (Router) ausdActiveInterface.getParentDevice();
		getDRInterfaceVo(router, ausdActiveInterface);

		// Priority "0" is turned into DROTHER before the "DRO" test, so it always prints "DROTH".
		String astrState = ausdActiveInterface.getOspfnetwrkpriority().equals("0")?"DROTHER":ausdActiveInterface.getMstrState();


		if(astrState!= null && astrState.indexOf("DRO") != -1){
			astrState = "DROTH";
		}else if(!ausdActiveInterface.getStatus().equalsIgnoreCase("up")){
			astrState = "DOWN";
		} else {
			if(astrState == null){
				astrState = "";
			}

		}
		col6.add(astrState);
		col7.add(adjcyCnt+ "/" + nbrCount);

	}

	public void getSubIntBrifHeader(StringBuffer mstrShowNeigbor, ArrayList<String> col1, ArrayList<String> col2, ArrayList<String> col3, ArrayList<String> col4,ArrayList<String> col5
			,ArrayList<String> col6,ArrayList<String> col7){
		// Each column is padded by TabUtils before printing, and each row is then written
		// tab-separated. Every list needs at least as many entries as col1, or get(i) throws
		// IndexOutOfBoundsException.
		TabUtils.addWhiteSpaces(col1);
		TabUtils.addWhiteSpaces(col2);
		TabUtils.addWhiteSpaces(col3);
		TabUtils.addWhiteSpaces(col4);
		TabUtils.addWhiteSpaces(col5);
		TabUtils.addWhiteSpaces(col6);
		TabUtils.addWhiteSpaces(col7);

		for (int i=0; i<col1.size();i++){
			mstrShowNeigbor.append(col1.get(i)+"\t");
			mstrShowNeigbor.append(col2.get(i)+"\t");
			mstrShowNeigbor.append(col3.get(i)+"\t");
			mstrShowNeigbor.append(col4.get(i)+"\t");
			mstrShowNeigbor.append(col5.get(i)+"\t");
			mstrShowNeigbor.append(col6.get(i)+"\t");
			mstrShowNeigbor.append(col7.get(i)+"\n");
		}
	}

	public void showSubIntBrifHeader(String headerName, ArrayList<String> col1, ArrayList<String> col2, ArrayList<String> col3, ArrayList<String> col4,ArrayList<String> col5
			,ArrayList<String> col6,ArrayList<String> col7){

		// Splits the header at "|" into the seven columns, one token each. StringTokenizer skips
		// empty tokens, so "A||B" fills only col1 and col2. Tokens after the seventh are dropped.
		StringTokenizer stringTokenizer=new StringTokenizer(headerName, "|");
		String  hdrNm="";
		int i=1;
		while (stringTokenizer.hasMoreTokens()) {
			hdrNm = stringTokenizer.nextToken();
			switch (i) {
			case 1:
				col1.add(hdrNm);
				break;
			case 2:
				col2.add(hdrNm);
				break;
			case 3:
				col3.add(hdrNm);
				break;
			case 4:
				col4.add(hdrNm);
				break;
			case 5:
				col5.add(hdrNm);
				break;
			case 6:
				col6.add(hdrNm);
				break;
			case 7:
				col7.add(hdrNm);
				break;

			}
			i++;

		}

	}

	// The Active Ospf VO
	OspfVO ausdActiveOspfVO = null;

	OspfVO ausdConnectedOspfVO = null;

	boolean isExist = false;

	/**
	 * Makes sure the area's topology table has a self row for the interface, with the interface as
	 * outgoing, via and connected, so a router always reaches its own networks. It also leaves the
	 * ausdActiveOspfVO field set to the OspfVO it looked up, which copyFromNebrToTopo reads later.
	 */
	public void selfEntryInTopo(InterfaceVO outgoingInterfaceVO){
		int indexOfLoopback = outgoingInterfaceVO.getLocalInterfaceFullName().indexOf("Loopback");
		Router activeRouter = (Router)outgoingInterfaceVO.getParentDevice();
		Map ougoingOspfProcessMap =  activeRouter.getMpdOspfMap();
		ArrayList ougoingOspfAreaArrList = null;

		String astrOutgoingAreaId = outgoingInterfaceVO.getMstrAreaId();
		String astrOugoingProcessId = outgoingInterfaceVO.getMstrProcessId();
		// The OspfVO is found through the interface's own process id and area id.
		ougoingOspfAreaArrList = (ArrayList)ougoingOspfProcessMap.get(astrOugoingProcessId);

		Map outgoingAreaMap = null;
		boolean isExist = false;
		// Without a process list, or with an empty one, no self row is added and the field keeps
		// its earlier value. Otherwise the field ends up holding the last lookup, which is null
		// when no map holds the area.
		if (ougoingOspfAreaArrList != null  && ougoingOspfAreaArrList.size() != 0) {
			for(int l=0;l<ougoingOspfAreaArrList.size();l++){
				outgoingAreaMap = (HashMap)ougoingOspfAreaArrList.get(l);
				ausdActiveOspfVO = (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
				if(ausdActiveOspfVO != null){
					isExist= true;
					break;
				}
			}
		}
		if (isExist) {
			boolean isEntryExist = false;
		    ArrayList<OspfTopologyTable> outgoingTopoList = ausdActiveOspfVO.getMalOspfTopologyTable();
			int outgoingTopoSize = outgoingTopoList.size();
			OspfTopologyTable audOutgoingTopologyTable = null;
			for(int out = 0; out <outgoingTopoSize; out++){
				audOutgoingTopologyTable = outgoingTopoList.get(out);
				if(audOutgoingTopologyTable != null){
					// Rows are compared by identity, so a self row is recognised only when all
					// three interfaces are this exact object.
					if((outgoingInterfaceVO == audOutgoingTopologyTable.getOutgoingInterface()) && (outgoingInterfaceVO == audOutgoingTopologyTable.getMudVia()) && (outgoingInterfaceVO == audOutgoingTopologyTable.getConnectedInterface())){
						isEntryExist = true;
						break;
					}
				}
			}
			if(!isEntryExist){
				// IPv6 processes, whose id contains "_ipv6", use the IPv6 cost. Other processes
				// use the IPv4 cost.
				String cost = outgoingInterfaceVO.getMstrInterfaceCost();
				if(ausdActiveOspfVO.getMstrProcessId() != null && ausdActiveOspfVO.getMstrProcessId().contains("_ipv6")){
					cost = outgoingInterfaceVO.getMstrInterfaceCostForIpv6();
				}
			ausdActiveOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(outgoingInterfaceVO ,outgoingInterfaceVO ,outgoingInterfaceVO ,String.valueOf(cost)));
			}

		}

	}

	// true when the switch behind this interface has another port linked to a router
	public boolean isSwitchToRouter(InterfaceVO outgoingIntVO){
		Switch switchDevice;
		InterfaceVO intVO;
		if(outgoingIntVO.getConnectedInterface() != null) {
			// Only a switch directly connected to this interface is examined. A switch port linked
			// to a router counts, except the port this interface plugs into, so the method reports
			// whether a second router hangs off the same switch.
			if(outgoingIntVO.getConnectedInterface().getParentDevice() instanceof Switch) {
				switchDevice = (Switch)outgoingIntVO.getConnectedInterface().getParentDevice();
				for(String key: switchDevice.getPorts().keySet()){
					intVO = switchDevice.getPorts().get(key);
					if((intVO.getParentDevice() == switchDevice) && (intVO.getParentDevice() instanceof Switch)){
						if((intVO.getConnectedInterface() != null) && (intVO.getConnectedInterface().getParentDevice() instanceof Router)){
							if(intVO != outgoingIntVO.getConnectedInterface()){
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	private void removeFromConnected(ArrayList<OspfTopologyTable> topoList,String astrOutgoingAreaId) {
		Map<String, ArrayList> ougoingOspfProcessMap;
		Map outgoingAreaMap;
		OspfVO ausdConOspfVO;
		ArrayList ougoingOspfAreaArrList;
		// For every topology row, finds the router of its via interface. In each of that router's
		// processes, the first area map that holds the area id has its topology cleared and
		// rebuilt from its neighbour table.
		for (OspfTopologyTable ospfTopologyTable : topoList) {
			InterfaceVO interfaceVO = ospfTopologyTable.getMudVia();
			Router activeRouter = (Router)interfaceVO.getParentDevice();
			ougoingOspfProcessMap =  activeRouter.getMpdOspfMap();
			ougoingOspfAreaArrList = null;
			outgoingAreaMap = null;
			ausdConOspfVO = null;
			for(String processKey: ougoingOspfProcessMap.keySet()){
				ougoingOspfAreaArrList = ougoingOspfProcessMap.get(processKey);
				if (ougoingOspfAreaArrList != null  && ougoingOspfAreaArrList.size() != 0) {
					for(int l=0;l<ougoingOspfAreaArrList.size();l++){
						outgoingAreaMap = (HashMap)ougoingOspfAreaArrList.get(l);
						ausdConOspfVO = (OspfVO)outgoingAreaMap.get(astrOutgoingAreaId);
						if(ausdConOspfVO != null){
							ausdConOspfVO.getMalOspfTopologyTable().clear();
							copyFromNebrToTopo(ausdConOspfVO);
							break;
						}
					}
				}
			}
		}

	}

	/**
	 * Adds a row of outgoing, connected and connected interface for each adjacency that has no
	 * identical row yet. It reads the process id from the ausdActiveOspfVO field, not from its
	 * argument, so selfEntryInTopo must have set that field first on this instance.
	 */
	public void copyFromNebrToTopo(OspfVO ausdOspfVO) {
		boolean isEntryExist = false;
		for (OspfAdjacentTable ospfAdjacentTable : ausdOspfVO.getMalOspfAdjacentTable()) {
			isEntryExist = isRechableExistInTopology( ausdOspfVO.getMalOspfTopologyTable(), ospfAdjacentTable.getOutgoingInterface(), ospfAdjacentTable.getConnectedInterface(), ospfAdjacentTable.getConnectedInterface());
			String cost = ospfAdjacentTable.getOutgoingInterface().getMstrInterfaceCost();
			if(ausdActiveOspfVO.getMstrProcessId().contains("_ipv6")){
				cost = ospfAdjacentTable.getOutgoingInterface().getMstrInterfaceCostForIpv6();
			}
			if(!isEntryExist){
					ausdOspfVO.getMalOspfTopologyTable().add(new OspfTopologyTable(ospfAdjacentTable.getOutgoingInterface(),ospfAdjacentTable.getConnectedInterface(),ospfAdjacentTable.getConnectedInterface(),cost));
			}
		}
	}

	/**
	 * Returns true when the connected interface is not yet in the neighbour list, which includes
	 * an empty list, and false when a row already has it as connected interface. The comparison is
	 * by identity.
	 */
	public static boolean isExist(ArrayList aalNbrList,InterfaceVO audConnectedInterafec){
		String connectedIp = audConnectedInterafec.getIp();
		char connectedType = audConnectedInterafec.getType();
		if(aalNbrList != null && aalNbrList.size() == 0){
			return true;
		} else {
			for (int i = 0; i < aalNbrList.size(); i++) {
				OspfAdjacentTable audOspfAdjacentTable = (OspfAdjacentTable) aalNbrList.get(i);
				InterfaceVO audNberInterface = audOspfAdjacentTable.getConnectedInterface();
				if(audNberInterface == audConnectedInterafec){
					return false;
				}
			}
		return true;
		}
	}

	public InterfaceVO getBDRInterfaceVo(Router router, InterfaceVO interfaceVo){
		String astrOugoingState = null;
		// Looks in the router's subnet map under the same key that getInterfaceForDRBDRAlgo used
		// and returns the first member marked BDR, or null when there is none.
		String netId = Validate.getNetwork(interfaceVo.getIp(), interfaceVo.getSubnet());

		if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
			for(InterfaceVO interfaceVO: router.getInterfaceMap().get(netId)){
				astrOugoingState = interfaceVO.getMstrState();
				if(astrOugoingState!= null && astrOugoingState.equalsIgnoreCase("BDR")){
					return interfaceVO;
				}
			}
		}

		if(netId.equals("0.0.0.0")&& interfaceVo.getIpv6Info()!= null){
			String interfaceIp = "";
			int interfaceMask = 0;
			if(interfaceVo.getIpv6Info().getIpv6AddressList().size() == 0){
				interfaceIp = interfaceVo.getIpv6Info().getLinkLocalAddress();
				interfaceMask = 16;
			} else {
				interfaceIp = interfaceVo.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
				interfaceMask = interfaceVo.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
			}
			netId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(interfaceIp), interfaceMask), null);
			if(router.getInterfaceMap().keySet().size()>0 && router.getInterfaceMap().get(netId)!=null){
				for(InterfaceVO interfaceVO: router.getInterfaceMap().get(netId)){
					astrOugoingState = interfaceVO.getMstrState();
					if(astrOugoingState!= null && astrOugoingState.equalsIgnoreCase("BDR")){
						return interfaceVO;
					}
				}			}
		}

		return null;
	}

	/* Get the DR Interface */
	public InterfaceVO getDRInterfaceVo(Router router,InterfaceVO interfaceVo){
		// Returns the DR among this interface's subnet members. When two members both claim DR,
		// one is demoted to DROTHER, so this lookup also changes stored state.
		String astrOugoingState = null;
		String netId = Validate.getNetwork(interfaceVo.getIp(), interfaceVo.getSubnet());
		InterfaceVO interfaceVO;
		if(router.getInterfaceMap().keySet().size() > 0 && router.getInterfaceMap().get(netId) != null){
			InterfaceVO fstDRInt = null;
			InterfaceVO secndDRInt = null;
			for(Iterator<InterfaceVO> i = ((Set<InterfaceVO>) (Set) router.getInterfaceMap().get(netId)).iterator(); i.hasNext();)
			{
				interfaceVO = i.next();
				astrOugoingState = interfaceVO.getMstrState();
				// Only the first two DRs found are kept. A third one would be neither returned nor
				// demoted.
				if(astrOugoingState != null && astrOugoingState.equalsIgnoreCase("DR")){
					if(fstDRInt == null)
						fstDRInt = interfaceVO;
					else if(secndDRInt == null)
						secndDRInt = interfaceVO;
				}
			}
			if(fstDRInt != null && secndDRInt != null ){
				// The member whose neighbour creation time is strictly earlier keeps DR. For
				// example, times 100 and 200 keep the first member. Equal or missing times keep
				// the second member and demote the first.
				if(fstDRInt.getOspfNberCretnTimestamp() != null && secndDRInt.getOspfNberCretnTimestamp() != null && fstDRInt.getOspfNberCretnTimestamp() < secndDRInt.getOspfNberCretnTimestamp()){
					secndDRInt.setMstrState("DROTHER");
					return fstDRInt;
				}else{
					fstDRInt.setMstrState("DROTHER");
					return secndDRInt;
				}
			}else if(fstDRInt != null){
				return fstDRInt;
			}
		}	
		// For IPv6-only interfaces the key is rebuilt as in getInterfaceForDRBDRAlgo. Every path
		// returns null when no DR is found.
		if(netId.equals("0.0.0.0") && interfaceVo.getIpv6Info()!= null){
			String interfaceIp = "";
			int interfaceMask = 0;
			if(interfaceVo.getIpv6Info().getIpv6AddressList().size()==0){
				interfaceIp = interfaceVo.getIpv6Info().getLinkLocalAddress();
				interfaceMask = 16;
			}
			else{
				interfaceIp = interfaceVo.getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
				interfaceMask = interfaceVo.getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask();
			}	
			netId = Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(interfaceIp),interfaceMask), null);
			if(router.getInterfaceMap().keySet().size() > 0 && router.getInterfaceMap().get(netId) != null){
				InterfaceVO fstDRInt = null;
				InterfaceVO secndDRInt = null;
				for(Iterator<InterfaceVO> i = ((Set<InterfaceVO>) (Set) router.getInterfaceMap().get(netId)).iterator(); i.hasNext();){
					interfaceVO = i.next();
					astrOugoingState = interfaceVO.getMstrState();
					if(astrOugoingState != null && astrOugoingState.equalsIgnoreCase("DR")){
						if(fstDRInt == null)
							fstDRInt = interfaceVO;
						else  if(secndDRInt == null)
							secndDRInt = interfaceVO;
					}
				}	
				if(fstDRInt != null && secndDRInt != null ){
					if(fstDRInt.getOspfNberCretnTimestamp() != null && secndDRInt.getOspfNberCretnTimestamp() != null && fstDRInt.getOspfNberCretnTimestamp() < secndDRInt.getOspfNberCretnTimestamp()){
						secndDRInt.setMstrState("DROTHER");
						return fstDRInt;
					}else{
						fstDRInt.setMstrState("DROTHER");
						return secndDRInt;
					}
				}else if(fstDRInt != null){
					return fstDRInt;
				}
			}else{
				return null;
			}
		}else{
			return null;
		}
		return null;
	}

	/**
	 * Hours, minutes and seconds only. Values made with this format hold no date.
	 */
	private final String DATE_FORMAT_NOW = "HH:mm:ss";

	/* Current time formatted as HH:mm:ss */
	public String getDate(){
		Calendar cal = Calendar.getInstance();
		// Formats the current time in the JVM's default time zone, for example "14:05:09". A new
		// SimpleDateFormat is built on every call, so calls never share a formatter.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(cal.getTime()); 
	}

	/* Time Elapsed from Ospf process enable */
	public String TimeElaps(Long processCreationTime) {
		 // The elapsed milliseconds are treated as an instant after the epoch and formatted in
		 // GMT, which has no offset, so the fields show the duration. For example, 3,723,000 ms
		 // gives "01:02:03". The hour field wraps after 24 hours, so 90,000,000 ms (25 h) gives
		 // "01:00:00". A null argument throws NullPointerException when it is unboxed.
		 Long currentTime = System.currentTimeMillis();
		 long elapsed;
		 elapsed = currentTime-processCreationTime;
		 SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		 dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		 String	time = dateFormat.format(new Date(elapsed));
		 time = dateFormat.format(new Date(elapsed));
		 return time;
	}

	/* Algo selecting Router id */
	public void algoForSelectRouterId(Router ausdRouter,String processId, Topology topology){
		// Chooses and records the IPv4 router id for processId and creates the process's area list
		// when it is needed. The candidates are addresses collected from the ports and their up
		// sub-interfaces. A set loopback address is used first, and otherwise
		// Validate.getMaxRouterId picks among the candidates. An id the process already has is
		// kept when it is no longer valid.
		boolean selectRouterId = true;
		// The process becomes the router's current IPv4 process before anything else, so
		// createOspfProcess uses it afterwards.
		ausdRouter.setMstrOspfProcessId(processId);
		Date now = new Date();
		HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
		Iterator<String>iterat = ports.keySet().iterator();
		
		String routerId = null;
		String key = null;
		InterfaceVO interfaceVO = null;
		Set<String> ipAddressSet = new HashSet<String>();
		while (iterat.hasNext())
        {
            key = iterat.next();
            interfaceVO = ports.get(key);
            // A port's address counts when it is not empty and at least one of three things holds:
            // the router is not inside a set command, the port is up, or the topology's lab
            // sequence is "75". Sub-interfaces count only when up and addressed. Duplicate
            // addresses collapse in the set.
            if ((!ausdRouter.getCliDesign().inSetCommand
                    || interfaceVO.getStatus().equalsIgnoreCase("up")
                    || "75".equals(topology.getStrLabSeq()))
                    && !interfaceVO.getIp().equals(""))
                ipAddressSet.add(interfaceVO.getIp());
			Map<String,InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();			
			if(subInterfaceMap != null)
			{
				Iterator<String>subItr = subInterfaceMap.keySet().iterator();
				while (subItr.hasNext()) {
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("") )
						ipAddressSet.add(subInterfaceVO.getIp());					
				}
			}
        }
		

		// With no candidate address, routerId stays null, and the null branch below then replaces
		// the process's area list with an empty one and records a null id.
		if( ipAddressSet.size() > 0 ){
			String loopbackIp=null;
			if(ausdRouter.isLoopbackSet()){
				loopbackIp=Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
			}
			
			if (ausdRouter.getMpdProcessRouterIdMap().get(processId)!=null) {			
				// An existing id is recomputed only when it equals the loopback id or is still
				// among the candidate addresses. Otherwise selectRouterId turns false and the
				// stored id and areas are left as they were.
				if ((loopbackIp!=null && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId))) || (ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId)))) {
					if(loopbackIp==null){
						routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
					}
					else{
						routerId=loopbackIp;
					}
				} else {
					selectRouterId = false;
				}
			} 
			else if (loopbackIp==null) {
				routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
			} else {
				routerId=loopbackIp;
			}
		}
			
		
		// When the process exists and the newly chosen id equals the stored one, nothing is
		// rewritten, so the existing areas survive.
		if(ausdRouter.getMpdOspfMap() != null && ausdRouter.getMpdOspfMap().containsKey(processId) && ausdRouter.getMpdProcessRouterIdMap().containsKey(processId) && 
				ausdRouter.getMpdProcessRouterIdMap().get(processId)!= null && routerId != null && ausdRouter.getMpdProcessRouterIdMap().get(processId).equals(routerId)){
			selectRouterId = false;
		}
		if( selectRouterId ){
			// Without an id, a no-router-id message is shown during set commands, with a trailing
			// newline only in the web version. A new empty area list still replaces any existing
			// one, and null is recorded as the id. createIpv6OspfProcess treats a null id as
			// "cannot start".
			if(routerId == null){
				if (ausdRouter.getCliDesign().inSetCommand){
					if(CommonConstants.isWebVersion) {
						ausdRouter.getCliDesign()
							.restrictedCreatePrompt(
								"*  "
								+ ausdRouter.getLogFormattedDate()
								+ ": %OSPF-4-NORTRID: OSPF process "
								+ processId
								+ " failed to allocate unique router-id and cannot start\n");
					}
					else {
						ausdRouter.getCliDesign()
						.restrictedCreatePrompt(
								"*  "
										+ ausdRouter.getLogFormattedDate()
										+ ": %OSPF-4-NORTRID: OSPF process "
										+ processId
										+ " failed to allocate unique router-id and cannot start");
					}
				}
				ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
				ausdRouter.getMpdOspfMap().put(processId, new ArrayList<OspfVO>());
				ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
			}
			else{
				// With an id, the creation time is reset, an area list is created only if none
				// exists, and the id is stored.
				ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
				if (!ausdRouter.getMpdOspfMap().containsKey(processId))
					ausdRouter.getMpdOspfMap().put(processId, new ArrayList<OspfVO>());
				ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);				
			}
		}
		Network netwok = null;
		// When the router holds stored IPv4 router-OSPF commands, a Network command object is
		// built from them together with the router and topology.
		if(ausdRouter.getRouterOspfCommand().containsKey("ipv4")){
			netwok = new Network(ausdRouter,ausdRouter.getRouterOspfCommand(),topology);
		}
	}

	public void algoForSelectIpv6RouterId(Router ausdRouter,String processId){
		
		// IPv6 counterpart of algoForSelectRouterId. It starts from an administratively set id
		// when the process already exists and one was configured. The candidates are gathered the
		// same way, without the lab-sequence rule.
		ausdRouter.setMstrOspfIpv6ProcessId(processId);
		HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
		Iterator<String>iterat = ports.keySet().iterator();
		
		String routerId = null;
		String key = null;
		InterfaceVO interfaceVO = null;
		if(ausdRouter.getMpdOspfMap() != null && ausdRouter.getMpdOspfMap().containsKey(processId) && ausdRouter.getAdminRouterIdMap().containsKey(processId)){
			routerId = ausdRouter.getAdminRouterIdMap().get(processId).toString();	
		}
		Set<String> ipAddressSet = new HashSet<String>();
		while (iterat.hasNext())
        {
            key = iterat.next();
            interfaceVO = ports.get(key);
            if ((!ausdRouter.getCliDesign().inSetCommand
                    || interfaceVO.getStatus().equalsIgnoreCase("up"))
                    && !interfaceVO.getIp().equals(""))
                ipAddressSet.add(interfaceVO.getIp());
            Map<String,InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
            if(subInterfaceMap != null)
            {
            	Iterator<String>subItr = subInterfaceMap.keySet().iterator();
            	while (subItr.hasNext()) {
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals(""))
						ipAddressSet.add(subInterfaceVO.getIp());					
				}
            }
        }
		
		if( ipAddressSet.size() > 0){
			String loopbackIp=null;
			if(ausdRouter.isLoopbackSet()){
				loopbackIp=Validate.getLoopBackId(ausdRouter,ausdRouter.getMpdProcessRouterIdMap());
			}
			
			if (routerId!=null) {			
				// A configured id is replaced by a computed one when the process's current id
				// equals the loopback id or is one of the candidate addresses. Otherwise the
				// configured id is kept.
				if ((loopbackIp!=null && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId))) || (ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId)))) {
					if(loopbackIp==null){
						routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
					}
					else{
						routerId=loopbackIp;
					}
				} 
			} 
			else if (loopbackIp==null) {
				routerId = Validate.getMaxRouterId(ipAddressSet,ausdRouter.getMpdProcessRouterIdMap());
			} else {
				routerId=loopbackIp;
			}
		}		
		
		// The no-router-id message appears only in a set command, when the router is not showing
		// configuration messages, no id was found and the process is new. The process number is
		// shown without its "_ipv6" suffix.
		if(ausdRouter.getCliDesign().inSetCommand && !ausdRouter.isBlConfMsg() && routerId == null  && ausdRouter.getMpdOspfMap() != null && !ausdRouter.getMpdOspfMap().containsKey(processId))
			ausdRouter.getCliDesign().restrictedCreatePrompt("*"+ausdRouter.getLogFormattedDate()+": %OSPFv3-4-NORTRID: OSPFv3 Process "+ processId.split("_ipv6")[0] +" could not pick a router-id," +
					" please configure manually");
		// The creation time is set only once for each process, unlike the IPv4 method, which
		// resets it.
		if(!ausdRouter.getMpdProcessCreationMap().containsKey(processId))
			ausdRouter.getMpdProcessCreationMap().put(processId,System.currentTimeMillis());
		// A null id always resets the area list, as it does for IPv4. A valid id keeps an existing
		// list.
		if(routerId == null || !ausdRouter.getMpdOspfMap().containsKey(processId))
			ausdRouter.getMpdOspfMap().put(processId, new ArrayList<OspfVO>());
		ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);	
	}

	/* Checking the AREA ID given by the user 
	   If any Entry is changed */
	public String isAreaIdConflict(Set<OspfNetworkVO> networkList,String networkAddresss,String netIp,String netWildcard,String netAreaId){
		// Returns "entryExist" when an entry with the same network, IP and wildcard already has
		// the area. It returns "true" after moving that entry's area to its previous area and
		// setting the new one. It returns "false" when no entry matches, and "" for an empty set.
		// For example, a stored area "0" and a new area "1" leave previous "0" and current "1",
		// and the result is "true".
		String confilct = "";
		for (OspfNetworkVO ospfNetworkVO : networkList) {
			if(ospfNetworkVO.getNetwrkId().equals(networkAddresss) && ospfNetworkVO.getNetIp().equals(netIp) && ospfNetworkVO.getNetWildcard().equals(netWildcard)){
				if(ospfNetworkVO.getNetAreaId().equals(netAreaId)){
					confilct = "entryExist";
					break;
				}else{
					ospfNetworkVO.setNetPreviousAreaId(ospfNetworkVO.getNetAreaId());
					ospfNetworkVO.setNetAreaId(netAreaId);
					confilct = "true";
					break;
				}
			}else{
				// Each non-matching entry sets "false", and a match breaks the loop, so "false" is
				// returned only when no entry in the set matched.
				confilct="false";
			}
		}
		return confilct;
	}

	/* Checking the AREA ID given by the user 
	   If any Entry is changed */
	public String isIpv6AreaIdConflict(Set<OspfNetworkVO> networkList,String networkAddresss,String netIp,String netWildcard,String netAreaId,String interfaceKey){
		// Same contract as isAreaIdConflict. Entries must also have the same interface key,
		// ignoring case, so one network can hold separate entries for different interfaces.
		String confilct = "";
		for (OspfNetworkVO ospfNetworkVO : networkList) {
			if(ospfNetworkVO.getNetwrkId().equals(networkAddresss) && ospfNetworkVO.getNetIp().equals(netIp) && ospfNetworkVO.getNetWildcard().equals(netWildcard) && ospfNetworkVO.getInterfaceKey().equalsIgnoreCase(interfaceKey)){
				if(ospfNetworkVO.getNetAreaId().equals(netAreaId)){
					confilct = "entryExist";
					break;
				}else{
					ospfNetworkVO.setNetPreviousAreaId(ospfNetworkVO.getNetAreaId());
					ospfNetworkVO.setNetAreaId(netAreaId);
					ospfNetworkVO.setInterfaceKey(interfaceKey);
					confilct = "true";
					break;
				}
			}else{
				confilct="false";
			}
		}
		return confilct;
	}

	/* Incase of correction of OSPF configuration remove the old topology */
	public void ospfTopoReConverse(OspfVO ausdActiveOspfVO,InterfaceVO outgoingInterfaceVO,InterfaceVO connectedIntVo,boolean isConnected,boolean isHelloInterval){
		// Removes OSPF routes (algorithm "O") tied to a lost neighbour from the router of
		// outgoingInterfaceVO, then clears the area's topology table. A null OspfVO leaves
		// everything untouched.
		if( ausdActiveOspfVO != null ){
			Router activeRouter = (Router)outgoingInterfaceVO.getParentDevice();
			// IPv6 routes are grouped in lists under each key. When any OSPF route in a list goes
			// via connectedIntVo, the whole key is removed through the iterator. Removing through
			// the iterator keeps the loop valid, and the list loop then breaks. Both isConnected
			// paths make the same test here.
			if(outgoingInterfaceVO.getMstrProcessId().contains("_ipv6")) {
				HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingTableMap = activeRouter.getIpv6RoutingTable();
				ArrayList<Ipv6RouteVO> udRoutes = null;
				HashMap<String, InterfaceVO> udActivePorts = activeRouter.getPorts();
				Iterator<String> iterat = udRoutingTableMap.keySet().iterator();
				while(iterat.hasNext()){
					String strClassfulNetId = iterat.next();
					udRoutes = udRoutingTableMap.get(strClassfulNetId);
					for (Ipv6RouteVO udRoute : udRoutes){
						if( udRoute != null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("O")){
							InterfaceVO udVia = udRoute.getMudVia();
							if(isConnected && udVia != null) {
								if(udVia==connectedIntVo) {
									iterat.remove();
									break;
								}
							}
							else {
								if(udVia==connectedIntVo) {
									iterat.remove();
									break;
								}
							}
						}
					}
				}
				ausdActiveOspfVO.getMalOspfTopologyTable().clear();	
			}
			else {
				// For IPv4, each key's route map is walked over a copied key set, so removals do
				// not disturb the iteration.
				HashMap<String,HashMap<String,RouteVO>> udRoutingTableMap = activeRouter.getMudRoutinTablemap();			
				for (String strClassfulNetId : udRoutingTableMap.keySet()) {
					HashMap<String,RouteVO> routeMap = udRoutingTableMap.get(strClassfulNetId);
					HashSet<String> copy = new HashSet<String>(routeMap.keySet());
					for (String strNetId : copy) {
						RouteVO udRoute = routeMap.get(strNetId);
						if( udRoute != null && udRoute.getMstrAlgoUsed().equalsIgnoreCase("O")){
							InterfaceVO udVia = udRoute.getMudVia();
							// isConnected removes routes via connectedIntVo. Otherwise
							// isHelloInterval removes those via connectedIntVo too, and without it
							// every OSPF route leaving through outgoingInterfaceVO goes. For
							// example, isConnected and isHelloInterval both false drop all OSPF
							// routes out of that interface, whoever the next hop is.
							if(isConnected && udVia != null) {
								if(udVia==connectedIntVo)
									routeMap.remove(strNetId);
							}
							else {
								if((isHelloInterval && udVia==connectedIntVo) || (!isHelloInterval && udRoute.getMudOutgoing() == outgoingInterfaceVO))
									routeMap.remove(strNetId);
							}
						}
					}
				}
				ausdActiveOspfVO.getMalOspfTopologyTable().clear();
			}
		}
	}

	/**
	 * Tears down the OSPF adjacency between the outgoing interface and its
	 * neighbour after a conflict, prints the adjacency change messages on both
	 * routers and reconverges the topology.
	 * 
	 * @param outIntVO
	 *            The Outgoing Interface VO
	 * @param realConnectedIntVO
	 *            the connected Interface Vo
	 * @param isAreaConflict
	 *            flag to check whether conflict by Area or not
	 * @param isAuthFail
	 *            flag to check whether authentication failed or not
	 * @param isNetworkExist
	 *            flag to check whether same network is exist inside the same
	 *            Process or not
	 * @param isPassive
	 *            flag to check whether the interface became passive or not
	 * @param isHelloDeadConflict
	 *            flag to check whether hello/dead intervals conflict or not
	 * @param isProcessExist
	 *            flag to check whether the OSPF process was removed or not
	 * @param topology
	 *            the topology
	 */
	public void reconverseOspfNebrAreaConflict(InterfaceVO outIntVO, InterfaceVO realConnectedIntVO, boolean isAreaConflict,
			boolean isAuthFail, boolean isNetworkExist, boolean isPassive, boolean isHelloDeadConflict, boolean isProcessExist, Topology topology) {
		// Finds the OspfVO the adjacency lives in, then tears down each matching neighbour row.
		// For each one it prints adjacency-change messages on both routers, removes the row from
		// both neighbour lists and subnet maps, reruns the election on the neighbour, and clears
		// OSPF routes and topology on both sides. Which rows go and which messages appear depend
		// on the first true flag, in the order area conflict, authentication, network, passive,
		// hello/dead, then point-to-point. Process removal and administrative shutdown are handled
		// separately.
		try {
			// Each wait(1000) below needs this object's monitor, and without it would throw
			// IllegalMonitorStateException. The wait gives up the lock for up to one second, or
			// until another thread calls notify on the interface.
			synchronized (outIntVO) {
				Router activeRouter = (Router) outIntVO.getParentDevice();
				String astrOutgoinProcessId = outIntVO.getMstrProcessId();
				String areaId = "";

				// After an area change the adjacency is still stored under the old area, so the
				// previous area, recorded by setAreaId or setIpv6AreaId, is used for the lookup.
				if (isAreaConflict) {
					areaId = outIntVO.getPrviousAreaId();
				} else {
					areaId = outIntVO.getMstrAreaId();
				}

				Map ougoingOspfProcessMap = activeRouter.getMpdOspfMap();
				ArrayList ougoingOspfAreaArrList = (ArrayList) ougoingOspfProcessMap.get(astrOutgoinProcessId);
				Map outgoingAreaMap = null;

				OspfVO ausdActiveOspfVO = null;
				Router connectedRouter = null;
				boolean isExist = false;
				// The first area map in the process that holds the area provides the OspfVO.
				// Without one, nothing is torn down.
				if (ougoingOspfAreaArrList != null && ougoingOspfAreaArrList.size() != 0) {

					for (int l = 0; l < ougoingOspfAreaArrList.size(); l++) {
						outgoingAreaMap = (HashMap) ougoingOspfAreaArrList.get(l);
						ausdActiveOspfVO = (OspfVO) outgoingAreaMap.get(areaId);
						if (ausdActiveOspfVO != null) {
							isExist = true;
							break;
						}
					}

				}
				InterfaceVO tempIntVO = null;
				InterfaceVO outgoingVO = null;
				InterfaceVO connectedVO = null;
				if (isExist) {

					String outgoingNetwork = "";
					ArrayList<OspfAdjacentTable> outNeighborList = ausdActiveOspfVO.getMalOspfAdjacentTable();

					List<OspfAdjacentTable> tempList = new ArrayList<OspfAdjacentTable>();
					for (int j = 0; j < outNeighborList.size(); j++) {
						tempList.add(outNeighborList.get(j));
					}
					// The loop runs over a copy, so rows can be removed from outNeighborList
					// inside it without upsetting the copy's iterator.
					List copy = new ArrayList(outNeighborList);
					synchronized (outNeighborList) {
						synchronized (copy) {
							for (Iterator<OspfAdjacentTable> it = copy.iterator(); it.hasNext();) {
								OspfAdjacentTable ospfAdjacentTable = it.next();

								outgoingVO = ospfAdjacentTable.getOutgoingInterface();
								connectedVO = ospfAdjacentTable.getConnectedInterface();
								connectedRouter = (Router) connectedVO.getParentDevice();
								// The flag branches act only on the row between outIntVO and
								// realConnectedIntVO. When realConnectedIntVO is null, rows from
								// outIntVO fall through to the process-removal and shutdown
								// branches further down.
								if (outgoingVO == outIntVO && connectedVO == realConnectedIntVO) {
									if (isAreaConflict) {
										outIntVO.wait(1000);
										Set<OspfNetworkVO> networkList = (Set) activeRouter.getOspfNetworkMap()
												.get(astrOutgoinProcessId);
										// Each network statement of the process is tested. The
										// interface network is recomputed with the statement's own
										// mask so the two can be compared.
										for (OspfNetworkVO ospfNetworkVO : networkList) {

											if (outgoingVO.getIp() != "") {
												outgoingNetwork = Validate.getNetwork(outgoingVO.getIp(),
														ospfNetworkVO.getNetworkMask());

											}

											// A row is torn down for an area change only when the
											// statement records the move. Its current area must
											// equal the interface's area, and its previous area
											// must equal the old area used for the lookup.
											// isAreaIdConflict sets that pair. IPv6 processes skip
											// the network comparison.
											if ((outgoingVO.getMstrProcessId().contains("_ipv6")
													|| outgoingNetwork.trim()
															.equals(ospfNetworkVO.getNetwrkId().toString()))
													&& outgoingVO.getMstrAreaId()
															.equals(ospfNetworkVO.getNetAreaId())
													&& areaId.equals(ospfNetworkVO.getNetPreviousAreaId())
													&& realConnectedIntVO == connectedVO) {
												// Two DROTHER interfaces only reach two-way, so the
												// message names "2Way" as the old state. Every other
												// pair is reported as leaving FULL.
												String mstrState = "FULL";
												if (outIntVO.getMstrState() != null
														&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
														&& connectedVO.getMstrState() != null && connectedVO
																.getMstrState().equalsIgnoreCase("DROTHER")) {
													mstrState = "2Way";
												}
												OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
												// out going
												if (outIntVO.getMstrProcessId().contains("_ipv6")) {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPFv3-5-ADJCHG: Process "
																	+ (outIntVO.getMstrProcessId())
																			.split("_ipv6")[0]
																	+ ", Nbr " + (connOspfVO.getMstrRouterId()) + " on "
																	+ (outIntVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Interface down or detached \n"
																	+ "*" + activeRouter.getLogFormattedDate()
																	+ ": %OSPF-6-AREACHG: " + outgoingNetwork + "/"
																	+ Validate.ipPrefix(outIntVO.getSubnet())
																	+ " changed from area " + areaId + " to area "
																	+ outIntVO.getMstrAreaId());

												} else if (!outIntVO.getMstrProcessId().contains("_ipv4")
														&& !outIntVO.getMstrProcessId().contains("_ipv6")) {
													// Process ids without the "_ipv4" or "_ipv6" suffix
													// get a mismatched-area receive error after the down
													// message. Ids that carry "_ipv4" get the
													// area-change text instead.
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (outIntVO.getMstrProcessId()) + ", Nbr "
																	+ (connOspfVO.getMstrRouterId()) + " on "
																	+ (outIntVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Interface down or detached \n"
																	+ "*" + activeRouter.getLogFormattedDate()
																	+ ": %OSPF-4-ERRRCV: Received inavlid packet: mismatch ared ID from backbone area must be virtual-link but not found from "
																	+ outIntVO.getIp() + ", "
																	+ outIntVO.getLocalInterfaceFullName());

												} else {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (outIntVO.getMstrProcessId()) + ", Nbr "
																	+ (connOspfVO.getMstrRouterId()) + " on "
																	+ (outIntVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Interface down or detached \n"
																	+ "*" + activeRouter.getLogFormattedDate()
																	+ ": %OSPF-6-AREACHG: " + outgoingNetwork + "/"
																	+ Validate.ipPrefix(outIntVO.getSubnet())
																	+ " changed from area " + areaId + " to area "
																	+ outIntVO.getMstrAreaId());

												}
												// Connected
												// Interface
												if (connectedVO.getMstrProcessId().contains("_ipv6")) {
													connectedRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ connectedRouter.getLogFormattedDate()
																	+ ": %OSPFv3-5-ADJCHG: Process "
																	+ (connectedVO.getMstrProcessId())
																			.split("_ipv6")[0]
																	+ ", " + "Nbr " + activeRouter
																			.getMpdProcessRouterIdMap()
																			.get(outIntVO.getMstrProcessId())
																	+ " on " + (connectedVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Dead timer expired");
												} else {
													connectedRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ connectedRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																	+ activeRouter.getMpdProcessRouterIdMap()
																			.get(outIntVO.getMstrProcessId())
																	+ " on " + (connectedVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down: Dead timer expired");
												}
												connOspfVO.getMalOspfAdjacentTable();
												// The neighbour's side goes first: its row for this
												// adjacency is removed, outIntVO leaves its subnet
												// map, and its election is rerun. Routes are cleared
												// on the neighbour with isConnected true, then on
												// this router with false, and finally this side's
												// row is dropped.
												removeFromConnectedNbrList(
														connOspfVO.getMalOspfAdjacentTable(), outIntVO,
														connectedVO, false, topology);
												ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true,
														false);
												ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
														false);

												if (outNeighborList.size() > 0) {
													outNeighborList.remove(ospfAdjacentTable);
												}

												// Only the first statement that records the area
												// move triggers the teardown for this row.
												break;
											}

											// IPv6 statements are recognised by a ":" in their IP.
											// Each IPv6 address of the interface is tried against
											// the statement's network and mask, and the first
											// match tears the row down and ends both loops.
											if (ospfNetworkVO.getNetIp().contains(":")
													&& outgoingVO.getIpv6Info() != null) {
												boolean whileLoopBreak = false;
												ArrayList<IPV6AddressVO> outIntfAddrs = outgoingVO.getIpv6Info()
														.getIpv6AddressList();
												for (Iterator<IPV6AddressVO> outIntfItr = outIntfAddrs
														.iterator(); outIntfItr.hasNext();) {
													// Get network for each
													// IPv6 address assigned
													// to Interface
													outgoingNetwork = Validate.getIpv6Network(
															outIntfItr.next().getIpv6Address(),
															ospfNetworkVO.getNetworkMask());

													if (outgoingNetwork.trim()
																	.equals(ospfNetworkVO.getNetwrkId()
																			.toString())
															&& outgoingVO.getMstrAreaId()
																	.equals(ospfNetworkVO.getNetAreaId())
															&& areaId.equals(ospfNetworkVO.getNetPreviousAreaId())
															&& realConnectedIntVO == connectedVO) {
														String mstrState = "FULL";
														if (outIntVO.getMstrState() != null && outIntVO
																.getMstrState().equalsIgnoreCase("DROTHER")
																&& connectedVO.getMstrState() != null
																&& connectedVO.getMstrState()
																		.equalsIgnoreCase("DROTHER")) {
															mstrState = "2Way";
														}
														OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
														// out
														// going
														if (outIntVO.getMstrProcessId()
																.contains("_ipv6")) {
															activeRouter.getCliDesign()
																	.restrictedCreatePrompt("\n" + "*"
																			+ activeRouter.getLogFormattedDate()
																			+ ": %OSPFv3-5-ADJCHG: Process "
																			+ (outIntVO.getMstrProcessId())
																					.split("_ipv6")[0]
																			+ ", Nbr "
																			+ (connOspfVO.getMstrRouterId())
																			+ " on "
																			+ (outIntVO
																					.getLocalInterfaceFullName())
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Interface down or detached \n"
																			+ "*"
																			+ activeRouter.getLogFormattedDate()
																			+ ": %OSPFv3-5-AREACHG: "
																			+ outgoingNetwork + "/"
																			+ Validate.ipPrefix(
																					outIntVO.getSubnet())
																			+ " changed from area " + areaId
																			+ " to area "
																			+ outIntVO.getMstrAreaId());

														} else {
															activeRouter.getCliDesign()
																	.restrictedCreatePrompt("\n" + "*"
																			+ activeRouter.getLogFormattedDate()
																			+ ": %OSPF-5-ADJCHG: Process "
																			+ (outIntVO.getMstrProcessId())
																			+ ", Nbr "
																			+ (connOspfVO.getMstrRouterId())
																			+ " on "
																			+ (outIntVO
																					.getLocalInterfaceFullName())
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Interface down or detached \n"
																			+ "*"
																			+ activeRouter.getLogFormattedDate()
																			+ ": %OSPF-6-AREACHG: "
																			+ outgoingNetwork + "/"
																			+ Validate.ipPrefix(
																					outIntVO.getSubnet())
																			+ " changed from area " + areaId
																			+ " to area "
																			+ outIntVO.getMstrAreaId());
														}

														if (connectedVO.getMstrProcessId()
																.contains("_ipv6")) {
															connectedRouter.getCliDesign()
																	.restrictedCreatePrompt("\n" + "*"
																			+ connectedRouter
																					.getLogFormattedDate()
																			+ ": %OSPFv3-5-ADJCHG: Process "
																			+ (connectedVO.getMstrProcessId())
																					.split("_ipv6")[0]
																			+ ", " + "Nbr " + activeRouter
																					.getMpdProcessRouterIdMap()
																					.get(outIntVO
																							.getMstrProcessId())
																			+ " on "
																			+ (connectedVO
																					.getLocalInterfaceFullName())
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Dead timer expired");
														} else {
															connectedRouter.getCliDesign()
																	.restrictedCreatePrompt("\n" + "*"
																			+ connectedRouter
																					.getLogFormattedDate()
																			+ ": %OSPF-5-ADJCHG: Process "
																			+ (connectedVO.getMstrProcessId())
																			+ ", " + "Nbr " + activeRouter
																					.getMpdProcessRouterIdMap()
																					.get(outIntVO
																							.getMstrProcessId())
																			+ " on "
																			+ (connectedVO
																					.getLocalInterfaceFullName())
																			+ " from " + mstrState
																			+ " to DOWN, Neighbor Down: Dead timer expired");
														}
														connOspfVO
																.getMalOspfAdjacentTable();
														removeFromConnectedNbrList(
																connOspfVO.getMalOspfAdjacentTable(), outIntVO,
																connectedVO, false, topology);
														ospfTopoReConverse(connOspfVO, connectedVO,
																outIntVO, true, false);
														ospfTopoReConverse(ausdActiveOspfVO, outIntVO,
																connectedVO, false, false);
														if (outNeighborList.size() > 0) {
															outNeighborList.remove(ospfAdjacentTable);
														}
														whileLoopBreak = true;
														break;
													}
												}
												if (whileLoopBreak) {
													break;
												}

											}
										}

									} else if (isAuthFail) {
										// An authentication failure reports the dead timer on both
										// sides, but only when the neighbour's OspfVO and its
										// router id can be found. Otherwise the row stays in
										// place.
										outIntVO.wait(1000);
										String mstrState = "FULL";
										if (outIntVO.getMstrState() != null
												&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
												&& connectedVO.getMstrState() != null && connectedVO.getMstrState()
														.equalsIgnoreCase("DROTHER")) {
											mstrState = "2Way";
										}
										OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
										if (connOspfVO != null && connOspfVO.getMstrRouterId() != null) {
											if (astrOutgoinProcessId.contains("_ipv6")) {
												activeRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
														+ activeRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ (astrOutgoinProcessId).split("_ipv6")[0] + ", "
														+ "Nbr " + connOspfVO.getMstrRouterId() + " on "
														+ (outIntVO.getLocalInterfaceFullName()) + " from " + mstrState
														+ " to DOWN, Neighbor Down:Dead timer expired");

											} else {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (astrOutgoinProcessId) + ", " + "Nbr "
																+ connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");

											}
											// For Connected
											if (connectedVO.getMstrProcessId().contains("_ipv6")) {
												connectedRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
														+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
														+ (connectedVO.getLocalInterfaceFullName()) + " from "
														+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																+ ausdActiveOspfVO.getMstrRouterId() + " on "
																+ (connectedVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");

											}
											ArrayList<OspfAdjacentTable> connectedNbrList2 = connOspfVO
													.getMalOspfAdjacentTable();
											removeFromConnectedNbrList(connectedNbrList2, outIntVO, connectedVO,
													false, topology);

											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);

											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}
										}

									} else if (isNetworkExist) {
										outIntVO.wait(1000);
										Set<OspfNetworkVO> networkList = (Set) activeRouter.getOspfNetworkMap()
												.get(astrOutgoinProcessId);
										// When the process has statements, each one whose area
										// equals the interface's area triggers a teardown of the
										// row. IPv6 statements additionally test each interface
										// address as in the area-change branch.
										if (networkList != null && networkList.size() != 0) {
											for (OspfNetworkVO ospfNetworkVO : networkList) {
												if (outgoingVO.getIp() != ""
														&& ospfNetworkVO.getNetworkMask().contains(".")) {
													outgoingNetwork = Validate.getNetwork(outgoingVO.getIp(),
															ospfNetworkVO.getNetworkMask());
												}
												if (outgoingVO.getMstrAreaId().equals(ospfNetworkVO.getNetAreaId())
														&& realConnectedIntVO == connectedVO) {
													String mstrState = "FULL";
													if (outIntVO.getMstrState() != null
															&& outIntVO.getMstrState()
																	.equalsIgnoreCase("DROTHER")
															&& connectedVO.getMstrState() != null
															&& connectedVO.getMstrState()
																	.equalsIgnoreCase("DROTHER")) {
														mstrState = "2Way";
													}
													OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
													if (astrOutgoinProcessId.contains("_ipv6")) {
														activeRouter.getCliDesign()
																.restrictedCreatePrompt("\n" + "*"
																		+ activeRouter.getLogFormattedDate()
																		+ ": %OSPFv3-5-ADJCHG: Process "
																		+ (astrOutgoinProcessId).split("_ipv6")[0]
																		+ ", " + "Nbr " + connOspfVO.getMstrRouterId()
																		+ " on " + (outIntVO.getLocalInterfaceFullName())
																		+ " from " + mstrState
																		+ " to DOWN, Neighbor Down:Dead timer expired");
													} else {
														activeRouter.getCliDesign()
																.restrictedCreatePrompt("\n" + "*"
																		+ activeRouter.getLogFormattedDate()
																		+ ": %OSPF-5-ADJCHG: Process "
																		+ (astrOutgoinProcessId) + ", " + "Nbr "
																		+ connOspfVO.getMstrRouterId() + " on "
																		+ (outIntVO.getLocalInterfaceFullName()) + " from "
																		+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
													}

													if (connectedVO.getMstrProcessId().contains("_ipv6")) {
														connectedRouter.getCliDesign()
																.restrictedCreatePrompt(
																		"\n" + "*"
																				+ connectedRouter.getLogFormattedDate()
																				+ ": %OSPF3v-5-ADJCHG: Process "
																				+ (connectedVO.getMstrProcessId())
																						.split("_ipv6")[0]
																				+ ", " + "Nbr "
																				+ ausdActiveOspfVO.getMstrRouterId()
																				+ " on "
																				+ (connectedVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down:Dead timer expired");
													} else {
														connectedRouter.getCliDesign()
																.restrictedCreatePrompt("\n" + "*"
																		+ connectedRouter.getLogFormattedDate()
																		+ ": %OSPF-5-ADJCHG: Process "
																		+ (connectedVO.getMstrProcessId()) + ", "
																		+ "Nbr " + ausdActiveOspfVO.getMstrRouterId()
																		+ " on "
																		+ (connectedVO.getLocalInterfaceFullName())
																		+ " from " + mstrState
																		+ " to DOWN, Neighbor Down:Dead timer expired");
													}

													connOspfVO.getMalOspfAdjacentTable();
													removeFromConnectedNbrList(
															connOspfVO.getMalOspfAdjacentTable(), outIntVO,
															connectedVO, false, topology);

													ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true,
															false);
													ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
															false);
													if (outNeighborList.size() > 0) {
														outNeighborList.remove(ospfAdjacentTable);
													}

												}
												if (ospfNetworkVO.getNetIp().contains(":")
														&& outgoingVO.getIpv6Info() != null) {
													ArrayList<IPV6AddressVO> outIntfAddrs = outgoingVO.getIpv6Info()
															.getIpv6AddressList();
													for (Iterator<IPV6AddressVO> outIntfItr = outIntfAddrs
															.iterator(); outIntfItr.hasNext();) {
														// Get network for each
														// IPv6 address assigned
														// to Interface
														outgoingNetwork = Validate.getIpv6Network(
																outIntfItr.next().getIpv6Address(),
																ospfNetworkVO.getNetworkMask());

														if ((outgoingVO.getMstrProcessId().contains("_ipv6")
																|| outgoingNetwork.trim()
																		.equals(ospfNetworkVO.getNetwrkId()
																				.toString()))
																&& outgoingVO.getMstrAreaId()
																		.equals(ospfNetworkVO.getNetAreaId())
																&& areaId.equals(ospfNetworkVO.getNetPreviousAreaId())
																&& realConnectedIntVO == connectedVO) {
															String mstrState = "FULL";
															if (outIntVO.getMstrState() != null && outIntVO
																	.getMstrState().equalsIgnoreCase("DROTHER")
																	&& connectedVO.getMstrState() != null
																	&& connectedVO.getMstrState()
																			.equalsIgnoreCase("DROTHER")) {
																mstrState = "2Way";
															}
															OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
															// out
															// going
															if (outIntVO.getMstrProcessId()
																	.contains("_ipv6")) {
																activeRouter.getCliDesign()
																		.restrictedCreatePrompt("\n" + "*"
																				+ activeRouter.getLogFormattedDate()
																				+ ": %OSPFv3-5-ADJCHG: Process "
																				+ (outIntVO.getMstrProcessId())
																						.split("_ipv6")[0]
																				+ ", Nbr "
																				+ (connOspfVO.getMstrRouterId())
																				+ " on "
																				+ (outIntVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down: Interface down or detached \n"
																				+ "*"
																				+ activeRouter.getLogFormattedDate()
																				+ ": %OSPF-6-AREACHG: "
																				+ outgoingNetwork + "/"
																				+ Validate.ipPrefix(
																						outIntVO.getSubnet())
																				+ " changed from area " + areaId
																				+ " to area "
																				+ outIntVO.getMstrAreaId());

															} else {
																activeRouter.getCliDesign()
																		.restrictedCreatePrompt("\n" + "*"
																				+ activeRouter.getLogFormattedDate()
																				+ ": %OSPF-5-ADJCHG: Process "
																				+ (outIntVO.getMstrProcessId())
																				+ ", Nbr "
																				+ (connOspfVO.getMstrRouterId())
																				+ " on "
																				+ (outIntVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down: Interface down or detached \n"
																				+ "*"
																				+ activeRouter.getLogFormattedDate()
																				+ ": %OSPF-6-AREACHG: "
																				+ outgoingNetwork + "/"
																				+ Validate.ipPrefix(
																						outIntVO.getSubnet())
																				+ " changed from area " + areaId
																				+ " to area "
																				+ outIntVO.getMstrAreaId());
															}

															if (connectedVO.getMstrProcessId()
																	.contains("_ipv6")) {
																connectedRouter.getCliDesign()
																		.restrictedCreatePrompt("\n" + "*"
																				+ connectedRouter
																						.getLogFormattedDate()
																				+ ": %OSPFv3-5-ADJCHG: Process "
																				+ (connectedVO.getMstrProcessId())
																						.split("_ipv6")[0]
																				+ ", " + "Nbr " + activeRouter
																						.getMpdProcessRouterIdMap()
																						.get(outIntVO
																								.getMstrProcessId())
																				+ " on "
																				+ (connectedVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down: Dead timer expired");
															} else {
																connectedRouter.getCliDesign()
																		.restrictedCreatePrompt("\n" + "*"
																				+ connectedRouter
																						.getLogFormattedDate()
																				+ ": %OSPF-5-ADJCHG: Process "
																				+ (connectedVO.getMstrProcessId())
																				+ ", " + "Nbr " + activeRouter
																						.getMpdProcessRouterIdMap()
																						.get(outIntVO
																								.getMstrProcessId())
																				+ " on "
																				+ (connectedVO
																						.getLocalInterfaceFullName())
																				+ " from " + mstrState
																				+ " to DOWN, Neighbor Down: Dead timer expired");
															}
															connOspfVO.getMalOspfAdjacentTable();
															removeFromConnectedNbrList(
																	connOspfVO.getMalOspfAdjacentTable(), outIntVO,
																	connectedVO, false, topology);

															ospfTopoReConverse(connOspfVO, connectedVO, outIntVO,
																	true, false);
															ospfTopoReConverse(ausdActiveOspfVO, outIntVO,
																	connectedVO, false, false);

															if (outNeighborList.size() > 0) {
																outNeighborList.remove(ospfAdjacentTable);
															}
														}
													}

												}
											}
										} else {
											// With no statements for the process, the row is torn
											// down when its outgoing interface's area equals
											// outIntVO's and the connected interface is the given
											// one.
											outIntVO.wait(1000);
											if (outgoingVO.getMstrAreaId().equals(outIntVO.getMstrAreaId())
													&& realConnectedIntVO == connectedVO) {
												String mstrState = "FULL";
												if (outIntVO.getMstrState() != null
														&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
														&& connectedVO.getMstrState() != null
														&& connectedVO.getMstrState()
																.equalsIgnoreCase("DROTHER")) {
													mstrState = "2Way";
												}
												OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
												if (astrOutgoinProcessId.contains("_ipv6")) {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPFv3-5-ADJCHG: Process "
																	+ (astrOutgoinProcessId).split("_ipv6")[0]
																	+ ", " + "Nbr " + connOspfVO.getMstrRouterId()
																	+ " on " + (outIntVO.getLocalInterfaceFullName())
																	+ " from " + mstrState
																	+ " to DOWN, Neighbor Down:Dead timer expired");
												} else {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ activeRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (astrOutgoinProcessId) + ", " + "Nbr "
																	+ connOspfVO.getMstrRouterId() + " on "
																	+ (outIntVO.getLocalInterfaceFullName()) + " from "
																	+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
												}

												if (connectedVO.getMstrProcessId().contains("_ipv6")) {
													connectedRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
															+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
												} else {
													connectedRouter.getCliDesign()
															.restrictedCreatePrompt("\n" + "*"
																	+ connectedRouter.getLogFormattedDate()
																	+ ": %OSPF-5-ADJCHG: Process "
																	+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																	+ ausdActiveOspfVO.getMstrRouterId() + " on "
																	+ (connectedVO.getLocalInterfaceFullName()) + " from "
																	+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");

												}
												connOspfVO
														.getMalOspfAdjacentTable();
												removeFromConnectedNbrList(
														connOspfVO.getMalOspfAdjacentTable(), outIntVO, connectedVO,
														false, topology);
												ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
												ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false,
														false);

												if (outNeighborList.size() > 0) {
													outNeighborList.remove(ospfAdjacentTable);
												}

											}
										}
									} else if (isPassive) {
										outIntVO.wait(1000);
										// A passive interface stops sending hellos, so its
										// adjacency is reported as timing out on both routers and
										// then removed.
										if (outgoingVO == outIntVO && realConnectedIntVO == connectedVO) {
											String mstrState = "FULL";
											if (outIntVO.getMstrState() != null
													&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
													&& connectedVO.getMstrState() != null
													&& connectedVO.getMstrState()
															.equalsIgnoreCase("DROTHER")) {
												mstrState = "2Way";
											}
											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
											if (astrOutgoinProcessId.contains("_ipv6")) {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPFv3-5-ADJCHG: Process "
																+ (astrOutgoinProcessId).split("_ipv6")[0]
																+ ", " + "Nbr " + connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (astrOutgoinProcessId) + ", " + "Nbr "
																+ connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											}

											if (connectedVO.getMstrProcessId().contains("_ipv6")) {
												connectedRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
														+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
														+ (connectedVO.getLocalInterfaceFullName()) + " from "
														+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
																+ (connectedVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
													.getMalOspfAdjacentTable();
											removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO, false,
													topology);

											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}
									} else if (isHelloDeadConflict) {
										outIntVO.wait(1000);
										if (outgoingVO == outIntVO && realConnectedIntVO == connectedVO) {

											String mstrState = "FULL";
											if (outIntVO.getMstrState() != null
													&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
													&& connectedVO.getMstrState() != null
													&& connectedVO.getMstrState()
															.equalsIgnoreCase("DROTHER")) {
												mstrState = "2Way";
											}
											OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
											if (astrOutgoinProcessId.contains("_ipv6")) {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPFv3-5-ADJCHG: Process "
																+ (astrOutgoinProcessId).split("_ipv6")[0]
																+ ", " + "Nbr " + connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (astrOutgoinProcessId) + ", " + "Nbr "
																+ connOspfVO.getMstrRouterId() + " on "
																+ (outIntVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											}

											if (connectedVO.getMstrProcessId().contains("_ipv6")) {
												connectedRouter.getCliDesign().restrictedCreatePrompt("\n" + "*"
														+ connectedRouter.getLogFormattedDate()
														+ ": %OSPFv3-5-ADJCHG: Process "
														+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
														+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
														+ (connectedVO.getLocalInterfaceFullName()) + " from "
														+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											} else {
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
																+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
																+ (connectedVO.getLocalInterfaceFullName()) + " from "
																+ mstrState + " to DOWN, Neighbor Down:Dead timer expired");
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
													.getMalOspfAdjacentTable();
											removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO, false,
													topology);
											// Passing isHelloInterval true makes
											// ospfTopoReConverse remove IPv4 routes via the
											// neighbour's interface, rather than every route
											// leaving through the outgoing interface.
											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, true);
											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, true);
											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}
									} else if (outIntVO.getType() == 'g'
											&& outIntVO.getFrameRelayOspfLinkType()
													.equalsIgnoreCase("point-to-point")) {
										// This branch is reached when no flag is set and the
										// interface is 'g' with point-to-point OSPF network type.
										// It reports an adjacency reset, only for non-IPv6
										// processes, without waiting. Routes are cleared before
										// the rows are removed, and removeFromConnectedNbrList
										// gets the two interfaces in swapped order.
										tempIntVO = connectedVO;

										String mstrState = "FULL";
										OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
										if (connOspfVO != null && outgoingVO != null) {
											if (!astrOutgoinProcessId.contains("_ipv6")) {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ activeRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (astrOutgoinProcessId) + ", " + "Nbr "
																+ (connOspfVO.getMstrRouterId()) + " on "
																+ (connectedVO.getLocalInterfaceFullName())
																+ " from " + mstrState
																+ " to DOWN, Neighbor Down:Adjacency forced to reset");
											}
											// For Connected
											if (!connectedVO.getMstrProcessId().contains("_ipv6")) {
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt("\n" + "*"
																+ connectedRouter.getLogFormattedDate()
																+ ": %OSPF-5-ADJCHG: Process "
																+ (connOspfVO.getMstrProcessId()) + ", " + "Nbr "
																+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
																+ (connectedVO.getLocalInterfaceFullName())
																+ " from " + mstrState
																+ " to DOWN, Neighbor Down:Adjacency forced to reset");
											}

											ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
													.getMalOspfAdjacentTable();
											ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
											ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

											removeFromConnectedNbrList(connectedNbrList, connectedVO, outIntVO, false,
													topology);

											if (outNeighborList.size() > 0) {
												outNeighborList.remove(ospfAdjacentTable);
											}

										}

									}
								} else if (isProcessExist) {
									outIntVO.wait(1000);
									// Process removal applies to rows from outIntVO when no
									// particular neighbour was given. With isProcessExist true,
									// every neighbour row pointing at outIntVO is removed from the
									// neighbour's list, whatever its outgoing interface.
									if (outgoingVO == outIntVO && realConnectedIntVO == null) {
										String mstrState = "FULL";
										if (outIntVO.getMstrState() != null
												&& outIntVO.getMstrState().equalsIgnoreCase("DROTHER")
												&& connectedVO.getMstrState() != null
												&& connectedVO.getMstrState()
														.equalsIgnoreCase("DROTHER")) {
											mstrState = "2Way";
										}
										OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
										if (astrOutgoinProcessId.contains("_ipv6")) {
											activeRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (astrOutgoinProcessId).split("_ipv6")[0] + ", "
															+ "Nbr " + connOspfVO.getMstrRouterId() + " on "
															+ (outIntVO.getLocalInterfaceFullName()) + " from " + mstrState
															+ " to DOWN, Neighbor Down:Interface down or detached");
										} else {
											activeRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ (astrOutgoinProcessId) + ", " + "Nbr "
															+ connOspfVO.getMstrRouterId() + " on "
															+ (outIntVO.getLocalInterfaceFullName()) + " from " + mstrState
															+ " to DOWN, Neighbor Down:Interface down or detached");

											// With OSPF debugging on, the router also prints the
											// extra debug text that OspfDebugOutput builds for a
											// removed process.
											if (activeRouter.isOspfDebug()) {
												activeRouter.getCliDesign()
														.restrictedCreatePrompt(OspfDebugOutput.getOspfV2RouterProcessRemovedOutput(outIntVO, connectedVO,
																ausdActiveOspfVO.getMstrRouterId(),
																connOspfVO.getMstrRouterId(),
																activeRouter.getLogFormattedDate()));
											}
										}

										if (connectedVO.getMstrProcessId().contains("_ipv6")) {
											connectedRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
															+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Interface down or detached");
										} else {
											connectedRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ (connectedVO.getMstrProcessId()) + ", " + "Nbr "
															+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Interface down or detached");

											if (connectedRouter.isOspfDebug()) {
												connectedRouter.getCliDesign()
														.restrictedCreatePrompt(OspfDebugOutput.getOspfV2RouterProcessRemovedOutput(connectedVO, outIntVO,
																connOspfVO.getMstrRouterId(),
																ausdActiveOspfVO.getMstrRouterId(),
																connectedRouter.getLogFormattedDate()));
											}
										}

										// For connected
										// Interface list
										ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
												.getMalOspfAdjacentTable();
										removeFromConnectedNbrList(connectedNbrList, outIntVO, connectedVO,
												isProcessExist, topology);
										ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
										ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

										if (outNeighborList != null && outNeighborList.size() > 0) {
											outNeighborList.remove(ospfAdjacentTable);
										}
									}
								} else if (outIntVO.getStatus().equalsIgnoreCase("administratively down")
										&& outIntVO.getProtocolStatus().equalsIgnoreCase("down")
										&& outgoingVO == outIntVO && realConnectedIntVO == null
										&& (tempIntVO == null || tempIntVO != connectedVO)) {
									// Administrative shutdown applies when the interface is
									// administratively down with protocol down and no particular
									// neighbour was given. tempIntVO skips a second report when
									// consecutive rows name the same connected interface.
									tempIntVO = connectedVO;
									String mstrState = "FULL";
									if (outgoingVO.getMstrState() != null
											&& outgoingVO.getMstrState().equalsIgnoreCase("DROTHER")
											&& connectedVO.getMstrState() != null
											&& connectedVO.getMstrState().equalsIgnoreCase("DROTHER")) {
										mstrState = "2Way";
									}
									OspfVO connOspfVO = getConnectedOspfVO(connectedVO);
									if (connOspfVO != null && outgoingVO != null) {
										if (astrOutgoinProcessId.contains("_ipv6")) {
											activeRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (astrOutgoinProcessId).split("_ipv6")[0] + ", "
															+ "Nbr " + connOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from " + mstrState
															+ " to DOWN, Neighbor Down:Interface down or detached");
										} else {
											activeRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ activeRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ (astrOutgoinProcessId) + ", " + "Nbr "
															+ connOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from " + mstrState
															+ " to DOWN, Neighbor Down:Interface down or detached");
											// The debug output depends on the interface type:
											// serial links get one form and 'g' interfaces
											// another, which also names the router of the subnet's
											// DR.
											if (activeRouter.isOspfDebug()) {
												if (outIntVO.getType() == 's') {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutdownOutput(outIntVO, connectedVO,
																	ausdActiveOspfVO.getMstrRouterId(),
																	connOspfVO.getMstrRouterId(),
																	activeRouter.getLogFormattedDate()));
												} else if (outIntVO.getType() == 'g') {
													activeRouter.getCliDesign()
															.restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutdownOutputForFaIntf(outIntVO,
																	connectedVO,
																	ausdActiveOspfVO.getMstrRouterId(),
																	connOspfVO.getMstrRouterId(),
																	((Router) getDRInterfaceVo((Router) outIntVO.getParentDevice(), outIntVO).getParentDevice()).getMstrRouterId(),
																	activeRouter.getLogFormattedDate()));
												}
											}
										}
										if (connectedVO.getMstrProcessId().contains("_ipv6")) {
											connectedRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPFv3-5-ADJCHG: Process "
															+ (connectedVO.getMstrProcessId()).split("_ipv6")[0]
															+ ", " + "Nbr " + ausdActiveOspfVO.getMstrRouterId() + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Interface down or detached");
										} else {
											connectedRouter.getCliDesign()
													.restrictedCreatePrompt("\n" + "*"
															+ connectedRouter.getLogFormattedDate()
															+ ": %OSPF-5-ADJCHG: Process "
															+ (connOspfVO.getMstrProcessId()) + ", " + "Nbr "
															+ (ausdActiveOspfVO.getMstrRouterId()) + " on "
															+ (connectedVO.getLocalInterfaceFullName()) + " from "
															+ mstrState + " to DOWN, Neighbor Down:Interface down or detached");
											if (connectedRouter.isOspfDebug()) {
												if (connectedVO.getType() == 's') {
													connectedRouter.getCliDesign()
															.restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutdownOutput(connectedVO, outIntVO,
																	connOspfVO.getMstrRouterId(),
																	ausdActiveOspfVO.getMstrRouterId(),
																	connectedRouter.getLogFormattedDate()));
												} else if (connectedVO.getType() == 'g') {
													connectedRouter.getCliDesign()
															.restrictedCreatePrompt(OspfDebugOutput.getOspfV2InterfaceShutdownOutputForFaIntf(connectedVO,
																	outIntVO, connOspfVO.getMstrRouterId(),
																	ausdActiveOspfVO.getMstrRouterId(),
																	((Router) getDRInterfaceVo((Router) connectedVO.getParentDevice(), connectedVO).getParentDevice()).getMstrRouterId(),
																	connectedRouter.getLogFormattedDate()));
												}
											}
										}

										ArrayList<OspfAdjacentTable> connectedNbrList = connOspfVO
												.getMalOspfAdjacentTable();
										// As in the point-to-point branch, routes are cleared
										// first and the neighbour rows removed afterwards, with
										// the interfaces passed in swapped order.
										ospfTopoReConverse(connOspfVO, connectedVO, outIntVO, true, false);
										ospfTopoReConverse(ausdActiveOspfVO, outIntVO, connectedVO, false, false);

										removeFromConnectedNbrList(connectedNbrList, connectedVO, outIntVO, false,
												topology);
										if (outNeighborList.size() > 0) {
											outNeighborList.remove(ospfAdjacentTable);
										}
									}

								}
							}

						}

					}

				}

			}
		} catch (InterruptedException e) {
			// An interrupt during a wait ends the call, and the thread's interrupt flag is set
			// again.
			Thread.currentThread().interrupt();
			LOGGER.error(e+e.getMessage());
		} catch (Exception e) {
			// Every other exception is logged and swallowed. Changes made before the failure stay
			// in place.
			LOGGER.error(e+e.getMessage());
			e.printStackTrace();
		}
	}

	public boolean isRechableExistInTopology(ArrayList<OspfTopologyTable> outgoingTopoList,InterfaceVO outgoingInterfaceVO,InterfaceVO viaInterfaceVo,InterfaceVO rechableInterfaceVo)
	{
		// A row counts as present only when all three interfaces are the same objects, compared by
		// identity and not by equals.
		int size = outgoingTopoList.size();
		for(int i=0;i<size;i++)
		{
			OspfTopologyTable ospfTopologyTable=outgoingTopoList.get(i);
			if(ospfTopologyTable!=null && ospfTopologyTable.getOutgoingInterface()==outgoingInterfaceVO
					&& ospfTopologyTable.getMudVia()==viaInterfaceVo && ospfTopologyTable.getConnectedInterface()==rechableInterfaceVo){
				return true;
			}
		}

		return false;
	}

	private void removeLoopback(ArrayList<OspfTopologyTable> conTopoList,InterfaceVO outInterfaceVO){

		// Removes rows that reach a device equal to outInterfaceVO's parent. It iterates over a
		// copy while removing from the original list inside both locks.
		List<OspfTopologyTable> copy = new ArrayList<OspfTopologyTable>(conTopoList);
		synchronized(conTopoList)
		{
			synchronized(copy)
			{
				for(OspfTopologyTable ospfTopologyTable : copy)
				{

					if(ospfTopologyTable.getConnectedInterface().getParentDevice()==outInterfaceVO.getParentDevice())
					{
						conTopoList.remove(ospfTopologyTable);
					}
				}
			}
		}

	}

	/**
	 * Drops the entries that leave through outIntVO via a router that is no longer connected to
	 * it. Entries through other interfaces, and self entries, are kept.
	 */
	public void removeFromTopology(ArrayList<OspfTopologyTable> connectedTopoList,InterfaceVO outIntVO,Topology topology)
	{		
		// Gets the interfaces still connected to outIntVO from Validate.getAllConnectedDevices. A
		// row is kept when its via device is among their devices. Only rows leaving through
		// outIntVO are removed, and rows whose via device is this router (self rows) are always
		// kept.
		ArrayList<InterfaceVO> ausdConnectedList=Validate.getAllConnectedDevices(outIntVO,topology);
		boolean remove;		
		List<OspfTopologyTable> copy = new ArrayList<OspfTopologyTable>(connectedTopoList);
		InterfaceVO recblIntVO = null;		
		for(OspfTopologyTable ospfTopologyTable : copy) 
		{			
				recblIntVO = ospfTopologyTable.getMudVia();				
				remove=false;
				for(InterfaceVO conInterfaceVO : ausdConnectedList)  
				{
					// Devices are compared by identity. Any connected interface on the same device
					// as the row's via interface keeps the row.
					if(recblIntVO.getParentDevice()==conInterfaceVO.getParentDevice())
					{
						remove=true;
					}
				}
				if(( remove==false ) && ospfTopologyTable.getOutgoingInterface()==outIntVO && (outIntVO.getParentDevice()!=recblIntVO.getParentDevice()))
					connectedTopoList.remove(ospfTopologyTable);			
		}
		
	}	

	private void removeFromConnectedNbrList(ArrayList<OspfAdjacentTable> connectedNbrList,InterfaceVO outIntVO,InterfaceVO connectedVO,Boolean isProcessExist,Topology topology)
	{			
		
		
		//Removing the adjacentcy from its remberlist
		List copy = new ArrayList<OspfAdjacentTable>(connectedNbrList);
		// The loop runs over a copy while removing from connectedNbrList, so removing rows does
		// not disturb the iteration.
		Iterator<OspfAdjacentTable> it = copy.iterator(); 
		OspfAdjacentTable ospfConAdjacentTable = null;		
		while(it.hasNext())
		{
			ospfConAdjacentTable = it.next();
			
			// isProcessExist is a Boolean, so null throws NullPointerException on unboxing. When
			// true, only entries reaching outIntVO are removed; when false, only the entry between
			// outIntVO and connectedVO is removed.
			if(isProcessExist)
			{
				if(ospfConAdjacentTable.getConnectedInterface()==outIntVO)
				{
					if(connectedNbrList.size()>0)
					{
						connectedNbrList.remove(ospfConAdjacentTable);
					}
				}
			} 
			else
			{
				// Without isProcessExist a row is removed in either direction: outIntVO to
				// connectedVO, or connectedVO to outIntVO.
				if(connectedNbrList.size()>0 && ((ospfConAdjacentTable.getConnectedInterface()==outIntVO && ospfConAdjacentTable.getOutgoingInterface()==connectedVO) || (ospfConAdjacentTable.getConnectedInterface()==connectedVO && ospfConAdjacentTable.getOutgoingInterface()==outIntVO)))
					connectedNbrList.remove(ospfConAdjacentTable);
			}
		} 
		
		

		// Remove the nbr entry from the connected list				
		Map<String, Set<InterfaceVO>>  rtrIntfMap = ((Router)connectedVO.getParentDevice()).getInterfaceMap();
		// outIntVO is taken out of every subnet set on the neighbour router, so the neighbour no
		// longer elects it. The inner iterator's remove keeps the set loop valid.
		Iterator<String> keySetItr = rtrIntfMap.keySet().iterator();
		while(keySetItr.hasNext()) 
		{
			String intfMapKey = keySetItr.next();
		    Set<InterfaceVO> intfSet = rtrIntfMap.get(intfMapKey);		    
		    Iterator<InterfaceVO> intfSetItr = intfSet.iterator();		    
		    while(intfSetItr.hasNext()) 
		    {
		        InterfaceVO intfInSet = intfSetItr.next();
		        
		        if(intfInSet==outIntVO){
		        	intfSetItr.remove();
		        }
		    }
		}
		
					
		// Build the connected interface name in Cisco format
		String connInterfaceType = null;
		if(connectedVO.getType() == 'g' || (connectedVO.getParentInterfaceVO()!=null && connectedVO.getParentInterfaceVO().getType()== 'g'))
		{
			connInterfaceType = new StringBuilder("GigabitEthernet").append(connectedVO.getMStrKey().substring(1)).toString();
		}
		else if(connectedVO.getType() == 's'||(connectedVO.getParentInterfaceVO()!=null && connectedVO.getParentInterfaceVO().getType()== 's'))
		{	
			connInterfaceType = new StringBuilder("Serial").append(connectedVO.getMStrKey().substring(1)).toString();
		}				
		
		// Re-run the DR/BDR election on the connected router
		getInterfaceForDRBDRAlgo(connectedVO,(Router)connectedVO.getParentDevice(),topology);		
		// getInterfaceForDRBDRAlgo on the line above regroups connectedVO and points interfaceMap
		// at the neighbour's map, and it already calls setDrBdr. This second call reruns the
		// election over that same map.
		setDrBdr((Router)connectedVO.getParentDevice());
		
		Router conR =  (Router)connectedVO.getParentDevice();				

		//Removing the adjacent entry from the source also		
		Map<String, Set<InterfaceVO>>  selfRtrIntfMap = ((Router)outIntVO.getParentDevice()).getInterfaceMap();
		// The neighbour's interface is also removed from every subnet set on this router. This
		// router's election is not rerun here.
		Iterator<String> selfKeySetItr = selfRtrIntfMap.keySet().iterator();
		while(selfKeySetItr.hasNext()) 
		{
			String selfIntfMapKey = selfKeySetItr.next();
		    Set<InterfaceVO> selfIntfSet = selfRtrIntfMap.get(selfIntfMapKey);
		    if(selfIntfSet!=null){
			    if(selfIntfSet!=null && selfIntfSet.size()>0){
				    Iterator<InterfaceVO> selfIntfSetItr = selfIntfSet.iterator();		    
				    while(selfIntfSetItr.hasNext()) 
				    {
				        InterfaceVO selfIntfInSet = selfIntfSetItr.next();
				        
				        if(selfIntfInSet==connectedVO){
				        	selfIntfSetItr.remove();
				        }
				    }
				}
			}
		}
	
	}

	private OspfVO getConnectedOspfVO(InterfaceVO connectedVO)
	{
		// Looks up the connected interface's router, then the area list of the interface's
		// process. The first area map holding the interface's area supplies the OspfVO. It returns
		// null when the list is missing or empty, or when no map holds the area.
		Router connectedRouter = (Router)connectedVO.getParentDevice();		
		String connProcessId = connectedVO.getMstrProcessId();
		
		Map connectedProcessMap =  connectedRouter.getMpdOspfMap();		
		
		ArrayList connectedAreaArrList = (ArrayList)connectedProcessMap.get(connProcessId);
		
		Map connAreaMap = null;
		OspfVO connOspfVO = null;
			
		if(connectedAreaArrList == null || connectedAreaArrList.size()==0)
		{
			return null;
		}
		
		for(int l=0;l<connectedAreaArrList.size();l++)
		{
			connAreaMap = (HashMap)connectedAreaArrList.get(l);
			connOspfVO = (OspfVO)connAreaMap.get(connectedVO.getMstrAreaId());
			if(connOspfVO!=null)
				return connOspfVO;
			}
		return null;
		
	}

	public int countLSA(String areaId,Topology topology)
	{
		// Counts ports, not sub-interfaces, whose area id equals areaId across every router in the
		// topology. For example, two routers with two and one ports in area "0" give 3.
		int lacCntr= 0;
		for(Router router : topology.getRouters())
		{
			Set set = router.getPorts().keySet();
			Iterator iterator = set.iterator();
			while(iterator.hasNext())
			{
				InterfaceVO intVO = router.getPorts(iterator.next().toString());
				if(intVO.getMstrAreaId()!=null && intVO.getMstrAreaId().equals(areaId))
				{
					lacCntr++;
				}
			}				
		}
		return lacCntr;
	}

	public int countNbrAdjecny(ArrayList ausdActiveList)
	{	
		// A row counts as an adjacency when both interfaces have a state and the neighbour's state
		// is not DROTHER. For example, neighbours in states DR, BDR and DROTHER give 2.
		OspfAdjacentTable ausdOspfAdjacentTable = null;
		InterfaceVO ausdActiveInterface = null;
		InterfaceVO ausdConnectedInterface = null;
		int adjcntNbrCount =0;
		for(int j=0;j<ausdActiveList.size();j++)
		{
			// adjacency table of the interface with outgoing interface and connected interface
			ausdOspfAdjacentTable = (OspfAdjacentTable)ausdActiveList.get(j);
			
			ausdActiveInterface = ausdOspfAdjacentTable.getOutgoingInterface();
			ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
			// Count neighbours whose connected interface is not DROTHER
			if(ausdActiveInterface.getMstrState()!=null && ausdConnectedInterface.getMstrState()!=null && !ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER"))
			{							
				adjcntNbrCount++;
			}
		}
		return adjcntNbrCount;
	}

	public void addNLSA(Router activeRouter, Map<String, OspfDatabaseVO> dataMap)  
	{
		// Adds network LSA entries to dataMap for the router's 'g' interfaces that have a DR, and
		// for frame-relay multipoint serial links. The key is the DR interface's IP followed by
		// its router id, so repeated calls overwrite entries instead of duplicating them.
		Map processMap = activeRouter.getMpdOspfMap();
		Set apdOspfAreaKeys = processMap.keySet();
		Object[] processKeys = apdOspfAreaKeys.toArray();
		InterfaceVO ausdConnectedInterface = null;
		OspfVO ausdOspfVO = null;
		int adjcntNbrCount =0;
		int activeInterCount =0;
		
		Map areaMap = null;
		String areaId = null;
		ArrayList ausdActiveList = null;
		ArrayList areaList = null;
		Iterator areaItr = null;
		boolean backbone = false;
		
		for(Object key:activeRouter.getPorts().keySet())
		{
			InterfaceVO ausdActiveInterface = activeRouter.getPorts().get(key);
			if(ausdActiveInterface.getMstrAreaId()!=null)
				activeInterCount++;
				
				// The if above has no braces and covers only the counter, so every port is checked
				// against every process and area, whatever its own area.
				for(int i=0;i<processKeys.length;i++)
				{
					areaList = (ArrayList)processMap.get(processKeys[i]);
					for(int k=0;k<areaList.size();k++)
					{
						areaMap = (HashMap)areaList.get(k);
						areaItr = areaMap.keySet().iterator();
						InterfaceVO tempOutgoingIntVO = null;
						while(areaItr.hasNext())
						{
							areaId = areaItr.next().toString();
							 ausdOspfVO = (OspfVO)areaMap.get(areaId);  
							ausdActiveList = ausdOspfVO.getMalOspfAdjacentTable();
							
							if(areaId.equals("0") && areaMap.keySet().size()>1)
								backbone = true;
							
							tempOutgoingIntVO = null;
							if(ausdActiveList.size()>0)
							{
								OspfAdjacentTable ausdOspfAdjacentTable = null;
								InterfaceVO ausdOutgoingInterface = null;
							
								for(int j=0;j<ausdActiveList.size();j++)
								{
									// adjacency table of the interface with outgoing interface and connected interface
									ausdOspfAdjacentTable = (OspfAdjacentTable)ausdActiveList.get(j);
									 ausdOutgoingInterface = ausdOspfAdjacentTable.getOutgoingInterface();
									 ausdConnectedInterface = ausdOspfAdjacentTable.getConnectedInterface();
								
									if(ausdActiveInterface==ausdOutgoingInterface)
									{
										if(ausdActiveInterface.getType() == 'g' || (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()== 'g'))
										{
											if(tempOutgoingIntVO==null || (tempOutgoingIntVO!=ausdOutgoingInterface))
											{
												// The DR is found through getDRInterfaceVo, which
												// can demote a duplicate DR. The advertising router
												// is the DR's router id for the DR interface's
												// process.
												InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter,ausdActiveInterface);	
												
												if(stateInterfaceVO!=null){ 
													OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
													ospfDatabaseVO.setAdvRouter(((Router)stateInterfaceVO.getParentDevice()).getMpdProcessRouterIdMap().get(stateInterfaceVO.getMstrProcessId()).toString());
													ospfDatabaseVO.setAge(activeRouter.age);
													ospfDatabaseVO.setAreaId(areaId);
													ospfDatabaseVO.setCount(0);
													ospfDatabaseVO.setLink(41);
													ospfDatabaseVO.setLinkId(stateInterfaceVO.getIp());
													ospfDatabaseVO.setRouterId(((Router)stateInterfaceVO.getParentDevice()).getMstrRouterId());					
													ospfDatabaseVO.setType("NLSA");
													// An entry made for the same DR by another port or
													// another call replaces the earlier one, so each DR
													// appears once.
													dataMap.put(new StringBuilder(String.valueOf(stateInterfaceVO.getIp())).append(stateInterfaceVO.getMstrRouterId()).toString(), ospfDatabaseVO);
												} 
												if(ausdActiveInterface.getMstrState()!=null && ausdActiveInterface.getMstrState().equalsIgnoreCase("DROTHER") && ausdConnectedInterface.getMstrState()!=null && ausdConnectedInterface.getMstrState().equalsIgnoreCase("DROTHER"))
												{							
													adjcntNbrCount++;
												}	
												tempOutgoingIntVO = ausdOutgoingInterface;
								
								
											}
								
											//if the interface is serial then get the full neigbour ship of the serial interface              	   
											if(ausdActiveList.size()!=j+1)
											{
												// Serial frame-relay multipoint links add an entry
												// only from rows other than the last in the
												// adjacency list.
												if((ausdActiveInterface.getType() == 's' || (ausdActiveInterface.getParentInterfaceVO()!=null && ausdActiveInterface.getParentInterfaceVO().getType()== 's')) && (tempOutgoingIntVO==null || tempOutgoingIntVO!=ausdOutgoingInterface))
												{
									              
													InterfaceVO stateInterfaceVO = getDRInterfaceVo(activeRouter,ausdActiveInterface);	
													if((ausdActiveInterface.getMstrTechnology().equalsIgnoreCase("framerelay") && ausdActiveInterface.getFrameRelayLinkType()!=null) && ausdActiveInterface.getFrameRelayLinkType().equalsIgnoreCase("multipoint"))
													{
													if(stateInterfaceVO!=null){
														OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
														ospfDatabaseVO.setAdvRouter(((Router)stateInterfaceVO.getParentDevice()).getMpdProcessRouterIdMap().get(stateInterfaceVO.getMstrProcessId()).toString());
														ospfDatabaseVO.setAge(activeRouter.age);
														ospfDatabaseVO.setAreaId(areaId);
														ospfDatabaseVO.setCount(0);
														ospfDatabaseVO.setLink(1);
														ospfDatabaseVO.setLinkId(stateInterfaceVO.getIp());
														ospfDatabaseVO.setRouterId(stateInterfaceVO.getMstrRouterId());					
														ospfDatabaseVO.setType("NLSA");
														dataMap.put(new StringBuilder(String.valueOf(stateInterfaceVO.getIp())).append(stateInterfaceVO.getMstrRouterId()).toString(), ospfDatabaseVO);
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
			}
		}

	public Set<OspfDatabaseVO> addSLSA(Router activeRouter, Long elapsed) {

		// Builds summary LSA entries for this router and for routers one and two adjacencies away.
		// The entries cover ports in areas other than the one being walked. They are collected in
		// datamap, keyed by network plus area, so the returned set holds one entry per key.
		Map processMap = activeRouter.getMpdOspfMap();
		Set areaKeys = processMap.keySet();
		Object[] processKeys = areaKeys.toArray();
		InterfaceVO connectedInterface = null;
		OspfVO ospfVO = null;
		/** OSPF LSA Specific Collections* */
		Set<OspfDatabaseVO> databaseLst = new HashSet<OspfDatabaseVO>();
		Map<String, OspfDatabaseVO> datamap = new HashMap<String, OspfDatabaseVO>();
		// Records, for an area seen on a router with several areas, one other area that router
		// takes part in. Later, ports in the walked area are also advertised into that recorded
		// area.
		Map<String, String> area = new HashMap<String, String>();
		List routerList = new ArrayList();

		ArrayList adjacentList = null;
		ArrayList areaList = null;
		OspfAdjacentTable adjacentTable = null;
		Map areaMap = null;
		String areaId = null;
		boolean backbone=false;
		for (int i = 0; i < processKeys.length; i++) {

			areaList = (ArrayList) processMap.get(processKeys[i]);
			for (int k = 0; k < areaList.size(); k++) {
				areaMap = (HashMap) areaList.get(k);
					/** find out the areas of active Router outgoing Interface **/
					for (Object object : areaMap.keySet()) {
						areaId = object.toString();
						ospfVO = (OspfVO) areaMap.get(areaId);
						adjacentList = ospfVO.getMalOspfAdjacentTable();
						// Only a router whose area map holds more than one area advertises its
						// ports from the other areas into this area.
						if(areaMap.keySet().size()>1)
						{
							backbone=true;
							for ( Object key: activeRouter.getPorts().keySet() ) {
							InterfaceVO activeInterface= activeRouter.getPorts().get( key );	
							if(activeInterface.getMstrAreaId()!=null && !activeInterface.getMstrAreaId().equalsIgnoreCase(areaId) && backbone){
								area.put(areaId, activeInterface.getMstrAreaId());
								OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
								ospfDatabaseVO.setAdvRouter(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO.setAge(activeRouter.age);
								ospfDatabaseVO.setAreaId(areaId);
								ospfDatabaseVO.setLink(43);
								ospfDatabaseVO.setLinkId(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()));
								ospfDatabaseVO.setRouterId(activeRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
								ospfDatabaseVO.setType("SLSA");
								databaseLst.add(ospfDatabaseVO);
								datamap.put(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet())+areaId, ospfDatabaseVO);
							}
							}
							
						}
						for (int j = 0; j < adjacentList.size(); j++) {
							adjacentTable = (OspfAdjacentTable) adjacentList.get(j);
							adjacentTable.getOutgoingInterface();
							connectedInterface = adjacentTable.getConnectedInterface();
							if (connectedInterface.getParentDevice() instanceof Router) {
								Router connectedRouter = (Router) connectedInterface.getParentDevice();
								// The neighbour's area list is looked up with the neighbour's own
								// process id. A neighbour router without that process in its OSPF
								// map makes this list null, and the loop below then throws.
								ArrayList peerAreaList = connectedRouter.getMpdOspfMap().get(connectedInterface.getMstrProcessId());
								
								for (int l = 0; l < peerAreaList.size(); l++) {
									Map peerAreaMap = (HashMap) peerAreaList.get(l);
									if(peerAreaMap.keySet().size()>1)
									{
										
										backbone=true;
										for ( Object key: connectedRouter.getPorts().keySet() ) {
										InterfaceVO activeInterface= connectedRouter.getPorts().get( key );	
										if(activeInterface.getMstrAreaId()!=null && !activeInterface.getMstrAreaId().equalsIgnoreCase(areaId) && backbone){
											area.put(areaId, activeInterface.getMstrAreaId());
											OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
											ospfDatabaseVO.setAdvRouter(connectedRouter.getMpdProcessRouterIdMap().get(connectedInterface.getMstrProcessId()));
											ospfDatabaseVO.setAge(connectedRouter.age);
											ospfDatabaseVO.setAreaId(areaId);
											ospfDatabaseVO.setLink(43);
											ospfDatabaseVO.setLinkId(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()));
											ospfDatabaseVO.setRouterId(connectedRouter.getMpdProcessRouterIdMap().get(connectedInterface.getMstrProcessId()));
											ospfDatabaseVO.setType("SLSA");
											databaseLst.add(ospfDatabaseVO);
											datamap.put(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet())+areaId, ospfDatabaseVO);
										}
										}
										
									}
								}
								List areaLst = connectedRouter.getMpdOspfMap().get(connectedInterface.getMstrProcessId());
								if(areaLst !=null){
								for (int z = 0; z < areaLst.size(); z++) {	
									Map aMap= (HashMap) areaLst.get(z);
									// At two hops, each area map of the neighbour is expected to
									// hold the walked area. Its adjacency rows are walked, and
									// ports in other areas are advertised under the local process
									// key.
									ospfVO = (OspfVO) ((HashMap) areaLst.get(z)).get(areaId);
									adjacentList = ospfVO.getMalOspfAdjacentTable();
									for (int y = 0; y < adjacentList.size(); y++) {
										connectedInterface = ( (OspfAdjacentTable) adjacentList.get(y)).getConnectedInterface();
										if (connectedInterface.getParentDevice() instanceof Router) {
											
											routerList.add( connectedInterface.getParentDevice() );
										}
										for ( Object key: connectedRouter.getPorts().keySet() ) {
											InterfaceVO activeInterface= connectedRouter.getPorts().get( key );	
											if(activeInterface.getMstrAreaId()!=null && !activeInterface.getMstrAreaId().equalsIgnoreCase(areaId) ){
												OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
												ospfDatabaseVO.setAdvRouter(connectedRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
												ospfDatabaseVO.setAge(activeRouter.age);
												ospfDatabaseVO.setAreaId(areaId);
												ospfDatabaseVO.setLink(43);
												ospfDatabaseVO.setLinkId(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()));
												ospfDatabaseVO.setRouterId(connectedRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
												ospfDatabaseVO.setType("SLSA");
												databaseLst.add(ospfDatabaseVO);
												datamap.put(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet())+areaId, ospfDatabaseVO);
											}else if(activeInterface.getMstrAreaId()!=null && activeInterface.getMstrAreaId().equalsIgnoreCase(areaId)){
										// Ports in the walked area are added under the recorded
										// other area, keyed by network plus that area.
										if(area.containsKey(areaId))
										{
											OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
											ospfDatabaseVO.setAdvRouter(connectedRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
											ospfDatabaseVO.setAge(activeRouter.age);
											ospfDatabaseVO.setAreaId(area.get(areaId));
											ospfDatabaseVO.setLink(43);
											ospfDatabaseVO.setLinkId(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet()));
											ospfDatabaseVO.setRouterId(connectedRouter.getMpdProcessRouterIdMap().get(processKeys[i]));
											ospfDatabaseVO.setType("SLSA");
											databaseLst.add(ospfDatabaseVO);
											datamap.put(Validate.getNetwork(activeInterface.getIp(), activeInterface.getSubnet())+area.get(areaId), ospfDatabaseVO);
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

			// Only the map's values are returned, so each network-and-area key yields one entry,
			// the last one written.
			Set<OspfDatabaseVO> temp = new HashSet<OspfDatabaseVO>();
			for ( String object: datamap.keySet() ) {
				temp.add(datamap.get(object));
			}

		return temp;
	}

	private String getIpv6NetworkId ( InterfaceVO activeInterface ) {
		// Gives the IPv6 network id used when matching network tables. The last configured address
		// wins, with the link-local address and prefix "16" as fallback, the same choice
		// createIpv6OspfProcess makes when storing.
		ArrayList<IPV6AddressVO> intfAddrs   = new ArrayList<IPV6AddressVO> ();
		if ( activeInterface.getIpv6Info() != null ) { 
			intfAddrs = activeInterface.getIpv6Info().getIpv6AddressList();
		}
		Iterator<IPV6AddressVO> intfItr = intfAddrs.iterator();
		String ipv6Address = "",ipv6Mask = "";

		while ( intfItr.hasNext() ) {
			IPV6AddressVO intfAddr = intfItr.next();
			Validate.getIpv6Subnet(intfAddr.getIpv6Address(), intfAddr.getIpv6Mask());
			ipv6Address = intfAddr.getIpv6Address();
			ipv6Mask = String.valueOf(intfAddr.getIpv6Mask());
		}
		//If no ipv6 ip is present Get the link local address 
		if ( ipv6Address.equals("") && activeInterface.getIpv6Info() != null )
			ipv6Address = activeInterface.getIpv6Info().getLinkLocalAddress();
		if ( ipv6Mask.equals(""))
			ipv6Mask = "16";
		// When there is no IPv6 info at all, the address stays empty and the mask "16", and that
		// pair is passed to Validate.getIpv6Network.
		return Validate.getIpv6Network( ipv6Address, ipv6Mask);
	}

/* Builds the LSA database by walking the OSPF adjacencies outward from the active router, up to five hops deep. */
public Set<OspfDatabaseVO> addSummaryLSA(Router activeRouter){
    
    // Walks adjacency rows outward from the active router, through up to five levels of
    // neighbours. At each router reached it adds router and summary entries (addRouter) and
    // network entries (addNLSA) into one map keyed per LSA. No visited set is kept, so a router
    // reached by several paths is processed again, but its entries just overwrite the same keys.
    Map processMap=activeRouter.getMpdOspfMap();
    Set apdOspfAreaKeys=processMap.keySet();
    Object[] processKeys=apdOspfAreaKeys.toArray();
    InterfaceVO ausdConnectedInterface=null;
    OspfVO ausdOspfVO=null;
    Set<OspfDatabaseVO> databaseLst=new HashSet<OspfDatabaseVO>();
    Map<String,OspfDatabaseVO> dataMap=new HashMap<String, OspfDatabaseVO>();
   
    Map areaMap=null;
    String areaId=null;
    List ausdActiveList=null;
    ArrayList areaList=null;
    for(int i=0;i<processKeys.length;i++)
    {
       processMap=activeRouter.getMpdOspfMap();
       areaList=(ArrayList)processMap.get(processKeys[i]);
       ausdActiveList=null;
        for(Object areaObj:areaList)
        {
            areaMap=(HashMap)areaObj;
            for(Object areaKeyObj:areaMap.keySet())
            {
                
              areaId=areaKeyObj.toString();
              ausdOspfVO=(OspfVO)areaMap.get(areaId);
              // addRouter runs before the null check and adds entries for every area of the
              // process. Its return value is replaced straight away when the area's OspfVO exists.
              ausdActiveList=addRouter(activeRouter, dataMap, processKeys[i].toString());
              if(ausdOspfVO!=null)
              {
                  ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
               addNLSA(activeRouter,dataMap);
               
              for(int j=0;j<ausdActiveList.size();j++)
              {
                 OspfAdjacentTable ausdOspfAdjacentTable=(OspfAdjacentTable)ausdActiveList.get(j);  
                 InterfaceVO  ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();  
                 ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                 if(ausdConnectedInterface.getParentDevice() instanceof Router)
                 {
                  Router connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                  
                   // The next level uses the neighbour's own process id. A neighbour without that
                   // process in its OSPF map makes this null, and the loop then throws.
                   List peerAreaList=connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                   for(Object peerAreaObj:peerAreaList)
                   {
                     HashMap peerAreaMap=(HashMap)peerAreaObj;
                    for(Object peerAreaKeyObj:peerAreaMap.keySet())
                    {
                      areaId=peerAreaKeyObj.toString();
                      ausdOspfVO=(OspfVO)peerAreaMap.get(areaId);
                      ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                      if(ausdOspfVO!=null){
                       ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                       addNLSA(connectedRouter,dataMap);
                       if(ausdActiveList.size()>0  ){
                       for(int k=0;k<ausdActiveList.size();k++)
                       {
                         ausdOspfAdjacentTable=(OspfAdjacentTable)ausdActiveList.get(k);  
                         ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();
                         ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                         if(ausdConnectedInterface.getParentDevice() instanceof Router)
                         {
                           connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                            List subPeerAreaList=connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                            for(Object subPeerAreaObj:subPeerAreaList)
                            {
                              HashMap subPeerAreaMap=(HashMap)subPeerAreaObj;
                              for(Object subPeerAreaKeyObj:subPeerAreaMap.keySet())
                              {
                                areaId=subPeerAreaKeyObj.toString();
                                ausdOspfVO=(OspfVO)subPeerAreaMap.get(areaId);
                                ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                                if(ausdOspfVO!=null) 
                                {
                                 ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                                 addNLSA(connectedRouter,dataMap);
                                 if(ausdActiveList.size()>0)
                                 {
                                  for(Object adjObj:ausdActiveList)
                                  {
                                   ausdOspfAdjacentTable=(OspfAdjacentTable)adjObj; 
                                   ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();
                                   ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                                   if(ausdConnectedInterface.getParentDevice() instanceof Router)
                                   {
                                    connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                                    List deepPeerAreaList=connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                                    for(Object deepPeerAreaObj:deepPeerAreaList)
                                    {
                                      
                                      HashMap deepPeerAreaMap=(HashMap)deepPeerAreaObj;
                                       for(Object deepPeerAreaKeyObj:deepPeerAreaMap.keySet())
                                       {
                                         areaId=deepPeerAreaKeyObj.toString();
                                         ausdOspfVO=(OspfVO)deepPeerAreaMap.get(areaId);
                                       ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                                      if(ausdOspfVO!=null)
                                      {
                                      ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                                      addNLSA(connectedRouter,dataMap);
                                      if(ausdActiveList.size()>0)
                                      {
                                        for(Object adjObj2:ausdActiveList)
                                      {
                                      ausdOspfAdjacentTable=(OspfAdjacentTable)adjObj2; 
                                      ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();
                                      ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                                      if(ausdConnectedInterface.getParentDevice() instanceof Router)
                                      {
                                       connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                                       List deeperPeerAreaList=connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                                       for(Object deeperPeerAreaObj:deeperPeerAreaList)
                                       {
                                         HashMap deeperPeerAreaMap=(HashMap)deeperPeerAreaObj;
                                         for(Object deeperPeerAreaKeyObj:deeperPeerAreaMap.keySet())
                                         {
                                           areaId=deeperPeerAreaKeyObj.toString();
                                           ausdOspfVO=(OspfVO)deeperPeerAreaMap.get(areaId); 
                                           ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                                         if(ausdOspfVO!=null)
                                         {  
                                          ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                                          addNLSA(connectedRouter,dataMap);
                                          if(ausdActiveList.size()>0)
                                          {
                                            for(Object adjObj3:ausdActiveList)
                                          {
                                          ausdOspfAdjacentTable=(OspfAdjacentTable)adjObj3; 
                                          ausdOutgoingInterface=ausdOspfAdjacentTable.getOutgoingInterface();
                                          ausdConnectedInterface=ausdOspfAdjacentTable.getConnectedInterface();
                                          if(ausdConnectedInterface.getParentDevice() instanceof Router)
                                          {
                                           connectedRouter=(Router)ausdConnectedInterface.getParentDevice();
                                           List deepestPeerAreaList=connectedRouter.getMpdOspfMap().get(ausdConnectedInterface.getMstrProcessId());
                                           for(Object deepestPeerAreaObj:deepestPeerAreaList)
                                           {
                                            HashMap deepestPeerAreaMap=(HashMap)deepestPeerAreaObj;
                                            for(Object deepestPeerAreaKeyObj:deepestPeerAreaMap.keySet())
                                            {
                                             areaId=deepestPeerAreaKeyObj.toString();
                                             ausdOspfVO=(OspfVO)deepestPeerAreaMap.get(areaId);
                                             ausdActiveList=addRouter(connectedRouter, dataMap, ausdConnectedInterface.getMstrProcessId());
                                             // At the deepest level the OspfVO is used without a
                                             // null check, and its rows are not followed any
                                             // further.
                                             ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
                                             addNLSA(connectedRouter,dataMap);
                                            if(ausdActiveList.size()>0)
                                            {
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
    Set<OspfDatabaseVO> temp=new HashSet<OspfDatabaseVO>();
    for(String object :dataMap.keySet())
    {
      temp.add(dataMap.get(object));
    }
    // The map's values are added to the set. Distinct keys hold distinct entries, so the returned
    // set has one entry per LSA key.
    databaseLst.addAll(temp);
    return databaseLst;
}

/* Adds the summary LSAs (for routers spanning several areas) and the router LSA of the given router to the database. */
private List addRouter(Router router,Map<String,OspfDatabaseVO> dataMap,String processId)
{
 // Adds entries for one router and process. For each area it adds summary entries for ports in
 // that area when the area map holds several areas, then one router LSA keyed router id + "/" +
 // area. It returns the adjacency list of the last area visited, or null when the process has no
 // areas.
 Map processMap=router.getMpdOspfMap();
 List areaList=(ArrayList)processMap.get(processId);
 OspfVO ausdOspfVO=null;
 List ausdActiveList=null;
 int linkCount=0;
 String RouterId="";
 for(int k=0;k<areaList.size();k++)
 {
   Map areaMap=(HashMap)areaList.get(k);
    for(Object object:areaMap.keySet())
    {
     
     String areaId=object.toString();
     ausdOspfVO=(OspfVO)areaMap.get(areaId);
     ausdActiveList=ausdOspfVO.getMalOspfAdjacentTable();
     // Only a router with several areas in this map adds summary entries, keyed by the port's
     // network plus the area.
     if(areaMap.keySet().size()>1){
      for(Object key:router.getPorts().keySet())
      {
        InterfaceVO ausdActiveInterface=router.getPorts().get(key);
        if(ausdActiveInterface.getMstrAreaId()!=null&&ausdActiveInterface.getMstrAreaId().equalsIgnoreCase(areaId))
        {
          String linkId=null;
         OspfDatabaseVO ospfDatabaseVO = new OspfDatabaseVO();
         ospfDatabaseVO.setAdvRouter(router.getMpdProcessRouterIdMap().get(processId));
         ospfDatabaseVO.setAge(router.age);
         ospfDatabaseVO.setAreaId(areaId);
         ospfDatabaseVO.setLink(43);
         linkId=Validate.getNetwork(ausdActiveInterface.getIp(), ausdActiveInterface.getSubnet());
         ospfDatabaseVO.setLinkId(linkId);
         ospfDatabaseVO.setRouterId(router.getMpdProcessRouterIdMap().get(processId));
         ospfDatabaseVO.setType("SLSA");
         String mapkey=Validate.getNetwork(ausdActiveInterface.getIp(), ausdActiveInterface.getSubnet())+areaId;
         dataMap.put(mapkey, ospfDatabaseVO);
        }
      }
    }
                  for(Object key:router.getPorts().keySet())
                  {
                   InterfaceVO ausdActiveInterface=router.getPorts().get(key);
                   if(ausdActiveInterface.getMstrAreaId()!=null)
                   {
                   // Links are counted over ports that are up/up in this area and process. A
                   // serial port with an OSPF neighbour counts 2, and every other port counts 1.
                   // For example, such a serial port plus one up 'g' port gives 3. linkCount is
                   // declared once for the whole call.
                   if(ausdActiveInterface.getProtocolStatus().equalsIgnoreCase("up")&&ausdActiveInterface.getStatus().equalsIgnoreCase("up")&&ausdActiveInterface.getMstrAreaId().equals(areaId)&&ausdActiveInterface.getMstrProcessId().equals(processId))
                  {
                      if(ausdActiveInterface.getType()=='s')
                      {
                       if(ausdActiveInterface.isOspfNeighbor())   
                       {
                        linkCount+=2;
                       }else
                       {
                       linkCount+=1;
                       }
                      }else 
                      {
                       linkCount+=1;
                      }
                   }
               }
                  }
                  
                   RouterId=router.getMpdProcessRouterIdMap().get(processId);
                   OspfDatabaseVO  ospfDatabaseVO=new OspfDatabaseVO();
                   ospfDatabaseVO.setAdvRouter(RouterId);
                   ospfDatabaseVO.setAge(router.age);
                   ospfDatabaseVO.setAreaId(areaId);
                   ospfDatabaseVO.setCount(0);
                   ospfDatabaseVO.setLinkId(RouterId);
                   ospfDatabaseVO.setRouterId(RouterId);
                   ospfDatabaseVO.setLink(linkCount);
                   ospfDatabaseVO.setType("RLSA");
                   ospfDatabaseVO.setRoute(router);
                   dataMap.put(RouterId+"/"+areaId, ospfDatabaseVO);
    }
   }
       return ausdActiveList;
 }

 private void setIpOspf(String[] astrDeviceCommand,String mstrNetworkAdress,String processId,String ipAddress,String mask,Router musdActiveRouter,InterfaceVO activeInterface,Topology topology)
  {	
    ArrayList ospfAreaArrList=musdActiveRouter.getMpdOspfMap().get(processId);
    int areListSize=ospfAreaArrList.size();
    Map ospfAreaMap=null;
    boolean isExist=false;
    OspfVO musdOspfVO=new OspfVO();
    if(areListSize!=0)
    {
      for(int i=0;i<areListSize;i++)
      {
         ospfAreaMap=(HashMap)ospfAreaArrList.get(i);
         // The loop stops at the first map holding the area, and ospfAreaMap keeps that map. When
         // none holds it, the variable is left on the last map in the list.
         musdOspfVO=(OspfVO)ospfAreaMap.get(astrDeviceCommand[5]);
         if(musdOspfVO!=null)
         {
            isExist=true;
            break;
         }else
         {
            isExist=false;    
         }
      }
      if(isExist)
      {
         musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
         musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
         musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+mask, mstrNetworkAdress);
         ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
         // setAreaId runs after the table entry is stored, and the method returns straight away.
         setAreaId(musdActiveRouter,ipAddress,mask,astrDeviceCommand[5],musdActiveRouter.getMstrOspfProcessId(),topology);  
         return;
      }else
      {    
    // A new area in a non-empty list is stored in the last map, not in a new map.
    setAreaId(musdActiveRouter,ipAddress,mask,astrDeviceCommand[5],musdActiveRouter.getMstrOspfProcessId(),topology); 
        musdOspfVO=new OspfVO();
        musdOspfVO.setOspfAreaCreationTime(getDate());
        musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
        musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
        musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+mask, mstrNetworkAdress);
        ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
        return;
      }
    }else
    {
     // Only an empty list gets a new area map appended, so with several areas the list normally
     // holds a single map.
     setAreaId(musdActiveRouter,ipAddress,mask,astrDeviceCommand[5],musdActiveRouter.getMstrOspfProcessId(),topology); 
     ospfAreaMap=new HashMap();
     musdOspfVO=new OspfVO();
     musdOspfVO.setOspfAreaCreationTime(getDate());
     musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap().get(processId));
     musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
     musdOspfVO.getMpdOspfNetworkTable().put(mstrNetworkAdress+"*"+mask, mstrNetworkAdress);
     ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);
     ospfAreaArrList.add(ospfAreaMap);
     return;
    }
  }

 private void getIpTopplogy(String mstrNetworkIp,String mstrNetworkMask,Router musdActiveRouter)
 {
   // Reconverges topology for every port, or every sub-interface of an unaddressed port, whose
   // network under the statement mask equals the statement's network.
   Set keys=musdActiveRouter.getPorts().keySet();
   Object[] ospfKeys=keys.toArray();
   String mstrInterfaceNetId=null;
   String mstrNetworkId=null; 
   InterfaceVO subInterface;
   for(int i=0;i<ospfKeys.length;i++)
   {
       InterfaceVO audutegoingInterfaceVo=musdActiveRouter.getPorts(ospfKeys[i].toString());
       {
          // Unaddressed ports are treated as holders of sub-interfaces. Each sub-interface is
          // tested on its own address, and a match calls ospfTopologyConverse on the sub-interface
          // with the parent port as argument.
          if(audutegoingInterfaceVo.getIp()==null||audutegoingInterfaceVo.getIp().isEmpty())
          {
              
              for(String key:audutegoingInterfaceVo.getSubInfMap().keySet())
              {
                subInterface=audutegoingInterfaceVo.getSubInfMap().get(key);
                if(subInterface!=null)
                {
                    mstrInterfaceNetId=Validate.getNetwork(subInterface.getIp(),mstrNetworkMask);
                    mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
                    if(mstrInterfaceNetId.equals(mstrNetworkId))
                    {
                        subInterface.ospfTopologyConverse(audutegoingInterfaceVo);
                    }
                }
              }
          }else
          {
           // An addressed port is tested on its own address, and its sub-interfaces are not
           // examined on this path.
           mstrInterfaceNetId=Validate.getNetwork(audutegoingInterfaceVo.getIp(),mstrNetworkMask);
           mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
          if(mstrInterfaceNetId.equals(mstrNetworkId))
          {
             audutegoingInterfaceVo.ospfTopologyConverse(audutegoingInterfaceVo);
         }
        }
       }
    }
  }

    private void getIpNeighbor(String mstrNetworkIp,String mstrNetworkMask,Router musdActiveRouter)
    {
        
      
       // Rebuilds OSPF neighbours in the same way. Each matching port or sub-interface calls
       // ospfAdjcentConverse with itself as argument, unlike getIpTopplogy, which passes the
       // parent port for sub-interfaces.
       Set keys=musdActiveRouter.getPorts().keySet();
       Object[] ospfKeys=keys.toArray();
       String mstrInterfaceNetId=null;
       String mstrNetworkId=null;
       InterfaceVO subInterface;
       for(int i=0;i<ospfKeys.length;i++)
       {
           InterfaceVO audutegoingInterfaceVo=musdActiveRouter.getPorts(ospfKeys[i].toString());
           // Unaddressed ports fall back to their sub-interfaces, each tested on its own address
           // against the statement's network.
           if(audutegoingInterfaceVo.getIp()==null||audutegoingInterfaceVo.getIp().isEmpty())
          {
              for(String key:audutegoingInterfaceVo.getSubInfMap().keySet())
              {
                subInterface=audutegoingInterfaceVo.getSubInfMap().get(key);
                if(subInterface!=null)
                {
                    mstrInterfaceNetId=Validate.getNetwork(subInterface.getIp(),mstrNetworkMask);
                    mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
                    if(mstrInterfaceNetId.equals(mstrNetworkId))
                    {
                        subInterface.ospfAdjcentConverse(subInterface);
                    }
                }
              }
          }else
          {   
           mstrInterfaceNetId=Validate.getNetwork(audutegoingInterfaceVo.getIp(),mstrNetworkMask);
           mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
          if(mstrInterfaceNetId.equals(mstrNetworkId))
          {
             audutegoingInterfaceVo.ospfAdjcentConverse(audutegoingInterfaceVo);
          }
         }
        }
       
    }
}
