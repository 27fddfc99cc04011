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

/**
 * Applies OSPF and OSPFv3 network commands to simulated routers. It keeps per-process network
 * sets, area tables, interface area ids, neighbours and DR/BDR state in step.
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
		Set<InterfaceVO> interfaceList = null;
		Set keys = musdActiveRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();
		String interfaceIp = null;
		String mstrInterfaceNetworkId = null;
		for (int i = 0; i < ospfKeys.length; i++) {
			InterfaceVO audutegoingInterfaceVo = musdActiveRouter
					.getPorts(ospfKeys[i].toString());
			interfaceIp = audutegoingInterfaceVo.getIp();
			// Ports without an IP skip the area step, but their sub-interfaces are still checked
			// in the loop below.
			if (interfaceIp != "" && interfaceIp != null) {

			mstrInterfaceNetworkId = Validate.getNetwork(interfaceIp,
					astrNetworkMask);
			// Both addresses are masked with the same given mask, so only ports on the given
			// network match, and only when they belong to a Router.
			if (mstrInterfaceNetworkId.equalsIgnoreCase(Validate.getNetwork(
					mastNetworkIpString, astrNetworkMask))
					&& musdActiveRouter.getPorts(ospfKeys[i].toString())
							.getParentDevice() instanceof Router
							&& !"".equals(musdActiveRouter.getPorts(ospfKeys[i].toString())
								.getIp())) {
				Router router = (Router) musdActiveRouter.getPorts(
						ospfKeys[i].toString()).getParentDevice();
				// Only an empty process id is replaced; a null id or an existing id is kept.
				if ("".equals(audutegoingInterfaceVo.getMstrProcessId())) {
					audutegoingInterfaceVo.setMstrProcessId(processId);
				}

				// Loopback ports get state "LOOP" and are left out of the DR/BDR step.
				if (audutegoingInterfaceVo.getLocalInterfaceFullName().indexOf(
						"Loopback") != -1) {
					audutegoingInterfaceVo.setMstrState("LOOP");
				} else {
					getInterfaceForDRBDRAlgo(musdActiveRouter
							.getPorts(ospfKeys[i].toString()), router, topology);
				}
				// The old area id is saved only when it differs from the new one.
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
				audutegoingInterfaceVo
						.setOspfAreaCreationTime(getDate());

			}

			}
			// Sub-interfaces are checked against the same network rule as their parent port.
			for (String key : musdActiveRouter.getPorts(ospfKeys[i].toString())
					.getSubInfMap().keySet()) {
				InterfaceVO subIntrfcVO2 = musdActiveRouter.getPorts(
						ospfKeys[i].toString()).getSubInfMap().get(key);

				interfaceIp = subIntrfcVO2.getIp();
				if (interfaceIp == "" || interfaceIp == null) {
					continue;
				}
				mstrInterfaceNetworkId = Validate.getNetwork(interfaceIp,
						astrNetworkMask);
				if (mstrInterfaceNetworkId.equalsIgnoreCase(Validate
						.getNetwork(mastNetworkIpString, astrNetworkMask))
						&& subIntrfcVO2.getParentDevice() instanceof Router && !"".equals(subIntrfcVO2.getIp())) {

					Router router = (Router) subIntrfcVO2.getParentDevice();
					if ("".equals(subIntrfcVO2.getMstrProcessId())) {
						subIntrfcVO2.setMstrProcessId(processId);
					}
					subIntrfcVO2.setMstrAreaId(mstrAreaId);
					subIntrfcVO2.setOspfAreaCreationTime(getDate());

					if (subIntrfcVO2.getMstrAreaId() == null) {

						subIntrfcVO2.setMstrAreaId(mstrAreaId);

					} else {
						String prevousAreaId = subIntrfcVO2.getMstrAreaId();
						if (!prevousAreaId.equals(mstrAreaId)) {
							subIntrfcVO2.setPrviousAreaId(prevousAreaId);
							subIntrfcVO2.setMstrAreaId(mstrAreaId);
						}
					}
					// The DR/BDR step is given the parent port, not the sub-interface.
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
		ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
		String processId = activeRouter.getMstrOspfIpv6ProcessId();
		String areaId = command.split(" ")[5];

		if (activeInterface.getIpv6Info() != null) {
			intfAddrs = activeInterface.getIpv6Info().getIpv6AddressList();
		}

		// The router stores its IPv6 process id with an "_ipv6" suffix, so token 3 of the command
		// must match without it. For example, token "10" matches only "10_ipv6"; any other process
		// returns before anything changes. The command needs at least six space-separated tokens.
		if (!(command.split(" ")[3] + "_ipv6").equals(processId)) {
			return;
		}

		Iterator<IPV6AddressVO> intfItr = intfAddrs.iterator();

		String ipv6Address = "";
		String ipv6Mask = "";

		// Only the last address in the list survives this loop. If the list is empty, the address
		// stays "" and the mask stays "".
		while (intfItr.hasNext()) {
			IPV6AddressVO intfAddr = intfItr.next();
			ipv6Address = intfAddr.getIpv6Address();
			ipv6Mask = String.valueOf(intfAddr.getIpv6Mask());
		}
		// With no listed address, the link-local address is used instead.
		if (ipv6Address.equals("")
				&& activeInterface.getIpv6Info() != null) {
			ipv6Address = activeInterface.getIpv6Info().getLinkLocalAddress();
		}

		if (ipv6Mask.equals("")) {
			ipv6Mask = "16";
		}

		boolean mask = false;

		try {
			mask = Validate.isValidIPV6Mask(ipv6Mask);
		} catch (Exception e1) {
			LOGGER.error(e1 + e1.getMessage());
			e1.printStackTrace();
		}

		OSPFUtil ospfUtil = new OSPFUtil();

		// A process that is known but has no router id yet stops here, before any network entry is
		// added.
		if (activeRouter.getMpdProcessRouterIdMap().containsKey(processId)
				&& activeRouter.getMpdProcessRouterIdMap().get(processId) == null) {
			return;
		}
		// Validate.isValidIPV6Address must return exactly 2 here; any other result turns logging
		// off and adds nothing.
		if (mask
				&& Validate.isValidIPV6Address(ipv6Address) == 2) {
			String mstrNetworkAdress = Validate.getIpv6Network(ipv6Address,
					ipv6Mask);
			Set<OspfNetworkVO> networkList = null;
			String networkCmd = mstrNetworkAdress + " " + ipv6Mask + " "
					+ processId + " " + areaId;
			OspfNetworkVO ospfNetworkVO = null;
			for (String process : activeRouter.getOspfNetworkMap().keySet()) {
				networkList = activeRouter.getOspfNetworkMap().get(process);
				for (OspfNetworkVO ospfNetworkVO1 : networkList) {
					ospfNetworkVO1.getNetIp().equals(ipv6Address);
				}
			}

			if (activeRouter.getOspfNetworkMap().containsKey(processId)) {
				networkList = activeRouter.getOspfNetworkMap().get(processId);
				String conflict = ospfUtil.isIpv6AreaIdConflict(networkList,
						mstrNetworkAdress, ipv6Address, ipv6Mask, areaId,
						activeInterface.getMStrKey());
				// Only a "false" result adds a network. "true" and "entryExist" leave the set
				// unchanged.
				if (conflict.equalsIgnoreCase("true")) {
				} else if (conflict.equalsIgnoreCase("entryExist")) {
				} else if (conflict.equalsIgnoreCase("false")) {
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
			// Area tables, neighbours and topology are updated only once the process exists in
			// MpdOspfMap. The network set above is updated either way.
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
			// A DR/BDR failure is logged and does not undo the network entry already stored.
			try {
				setDrBdr(activeRouter);
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}

		} else {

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
		String processId = musdActiveRouter.getMstrOspfProcessId();
		String areaId = command[5];
		String ipAddress = activeInterface.getIp();
		String mask = activeInterface.getSubnet();

		// Without an IP there is no network to derive, so the prompt is shown, logging is turned
		// off and nothing is stored.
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
		// The stored command is the derived network followed by command tokens 3, 4 and 5.
		String networkCmd = mstrNetworkAdress + " " + command[3] + " "
				+ command[4] + " " + command[5];
		OspfNetworkVO ospfNetworkVO = null;
		OSPFUtil ospfUtil = new OSPFUtil();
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
		// The per-process set is created on first use. Later entries go through the area conflict
		// check, and only a "false" result adds one.
		if (musdActiveRouter.getOspfNetworkMap().containsKey(processId)) {
			networkList = musdActiveRouter.getOspfNetworkMap().get(processId);
			String conflict = ospfUtil.isAreaIdConflict(networkList,
					mstrNetworkAdress, ipAddress,
					activeInterface.getSubnet(), areaId);
			if (conflict.equalsIgnoreCase("true")) {
			} else if (conflict.equalsIgnoreCase("entryExist")) {
			} else if (conflict.equalsIgnoreCase("false")) {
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
		// Neighbour and topology refresh run only when the process has area data in MpdOspfMap.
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
		String previousRouterId = null;
		ArrayList ospfAreaArrList = (ArrayList) musdActiveRouter.getMpdOspfMap()
				.get(processId);
		int areListSize = ospfAreaArrList.size();
		Map ospfAreaMap = null;
		boolean isExist = false;
		OspfVO musdOspfVO = new OspfVO();
		// MpdOspfMap maps a process id to a list of maps from area id to OspfVO. The first map
		// that holds the area is used.
		if (areListSize != 0) {
			for (int i = 0; i < areListSize; i++) {

				// If no map holds the area, ospfAreaMap is left pointing at the last map in the
				// list, and the new OspfVO below goes into that map.
				ospfAreaMap = (HashMap) ospfAreaArrList.get(i);

				musdOspfVO = (OspfVO) ospfAreaMap
						.get(astrDeviceCommand[5]);

				if (musdOspfVO != null) {
					isExist = true;
					break;
				}
			}
			if (isExist) {

				musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap()
						.get(processId));
				musdOspfVO
						.setMstrProcessId(musdActiveRouter
								.getMstrOspfProcessId());
				// Key format is network, "*", mask, "*#", interface key. For example, network
				// "2001:db8::", mask "64" and key "k1" give "2001:db8::*64*#k1". The key lets the
				// same network appear once per interface.
				musdOspfVO.getMpdOspfNetworkTable().put(
						mstrNetworkAdress + "*" + ipv6Mask + "*#"
								+ activeInterface.getMStrKey(),
						mstrNetworkAdress);
				ospfAreaMap.put(astrDeviceCommand[5], musdOspfVO);

				setIpv6AreaId(musdActiveRouter, ipv6Address, ipv6Mask,
						astrDeviceCommand[5], musdActiveRouter
						.getMstrOspfIpv6ProcessId(), activeInterface,
						topology);
			} else {

				setIpv6AreaId(musdActiveRouter, ipv6Address, ipv6Mask,
						astrDeviceCommand[5], musdActiveRouter
						.getMstrOspfIpv6ProcessId(), activeInterface,
						topology);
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
			setIpv6AreaId(musdActiveRouter, ipv6Address, ipv6Mask,
					astrDeviceCommand[5], musdActiveRouter
					.getMstrOspfIpv6ProcessId(), activeInterface,
					topology);
			// With an empty list, a new area map is created and appended, so the list is never
			// left empty after this call.
			ospfAreaMap = new HashMap();
			musdOspfVO = new OspfVO();
			musdOspfVO.setOspfAreaCreationTime(ospfUtil.getDate());
			musdOspfVO.setMstrRouterId(musdActiveRouter.getMpdProcessRouterIdMap()
					.get(processId));
			musdOspfVO.setMstrProcessId(musdActiveRouter.getMstrOspfProcessId());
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
		Set keys = musdActiveRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();
		String mstrInterfaceNetId = null;
		String mstrNetworkId = null;
		// Every port with IPv6 info is refreshed, whatever network is passed in.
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
		Set keys = musdActiveRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();
		String mstrInterfaceNetId = null;
		String mstrNetworkId = null;
		// Every port with IPv6 info is asked to form adjacencies, whatever network is passed in.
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

}
