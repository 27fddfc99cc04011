/*
 * Builds a neighbor table for the 'ndp' command run on a PC. A device is listed only if one of its
 * IPv6 addresses is marked reached and that address also appears as the second token of some
 * command in the PC's 'history1' history. Routers are scanned first, over their ports whose names
 * begin with 'f', then the port '00' of every other PC. Each match appends one row across three
 * parallel lists: neighbor address, MAC, and the fixed interface 'en0'. The lists are then joined
 * line by line and printed on the PC's prompt.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.TabUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.History;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * ndp command class.
 *
 */
public class Ndp extends AncestorCommand implements Serializable {

	/**
	 * Constructor.
	 */
	public Ndp(Device audActiveDevice, Topology topology) {
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * controlling method.
	 * 
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		StringBuffer output = new StringBuffer();

		Pc activePc = null;
		if (mudActiveDevice instanceof Pc) {
			activePc =  (Pc) mudActiveDevice;

			activePc.getPorts("00");
		}

		// activePc is set only when the device is a Pc, so this check also keeps every later use
		// of activePc non-null.
		if ((mudActiveDevice instanceof Pc) && (command[1].equalsIgnoreCase("ndp"))) {
			ArrayList<String> neighborList = new ArrayList<String>();
			// Each list starts with its column header and every match adds to all three, so index
			// i of each list belongs to the same row.
			neighborList.add("Neighbor");
			ArrayList<String> linkLayerAddressList = new ArrayList<String>();
			linkLayerAddressList.add("Linklayer address");
			ArrayList<String> gatewayList = new ArrayList<String>();
			gatewayList.add("Netif");

			Router[] routers = topology.getRouters();
			Pc[] pcs = topology.getPcs();

			for (Router router : routers) {
				// Reset per router, not per port, so a router contributes at most one row even
				// when several of its addresses were pinged.
				boolean pingedRouterOnce = false;
				HashMap<String, InterfaceVO> ports = router.getPorts();
				Set portSet = ports.keySet();
				Iterator portIterator = portSet.iterator();
				while (portIterator.hasNext()) {
					String port = (String) portIterator.next();
					if (port.startsWith("f")) {
						InterfaceVO currentIntVO = router.getPorts(port);
						if (currentIntVO.getIpv6Info() != null) {
							ArrayList<IPV6AddressVO> ipv6ArrList = currentIntVO
									.getIpv6Info().getIpv6AddressList();
							for (IPV6AddressVO addVo : ipv6ArrList) {
								if (addVo.isReached()) {
									ArrayList<String> cmdHist = null;
									if (((History) activePc.getCliDesign()
											.getHashHistoryMap().get("history1")) != null) {
										cmdHist = ((History) activePc
												.getCliDesign()
												.getHashHistoryMap().get(
														"history1")).arrList;
									}
									if (cmdHist != null
											&& cmdHist.size() != 0) {
										for (int j = 0; j < cmdHist.size(); j++) {
											String cmdFiredOnAddr = "";
											if (cmdHist.get(j).split(" ").length > 1) {
												cmdFiredOnAddr = Validate
														.getCompleteIPV6Address(cmdHist
																.get(j).split(
																		" ")[1]);
											}
											
											// Both the history token and the stored address go
											// through Validate.getCompleteIPV6Address before
											// comparison, so they are compared in the same form.
											if (cmdFiredOnAddr
													.equals(Validate.getCompleteIPV6Address(addVo.getIpv6Address()))
													&& !pingedRouterOnce) {
												pingedRouterOnce = true;
												// The row shows the address as typed in the history
												// entry, not the stored form.
												neighborList.add(cmdHist.get(j)
														.split(" ")[1]);
												linkLayerAddressList
														.add(currentIntVO
																.getMstrMAC());
												gatewayList.add("en0");
											}
										}
									}
								}
							}
						}
					}
				}
			}

			for (Pc pc : pcs) {
				boolean pingedPcOnce = false;
				InterfaceVO currentIntVO = pc.getPorts("00");
				// The active PC is skipped by case-insensitive device name, so it never lists
				// itself.
				if (currentIntVO.getIpv6Info() != null && 
						!pc.getMstrDeviceName().equalsIgnoreCase(activePc.getMstrDeviceName())) {
					ArrayList<IPV6AddressVO> ipv6ArrList = currentIntVO
							.getIpv6Info().getIpv6AddressList();
					for (IPV6AddressVO addVo : ipv6ArrList) {
						if (addVo.isReached()) {
							ArrayList<String> cmdHist = null;
							if (((History) activePc.getCliDesign()
									.getHashHistoryMap().get("history1")) != null) {
								cmdHist = ((History) activePc.getCliDesign()
										.getHashHistoryMap().get("history1")).arrList;
							}
							if (cmdHist != null
									&& cmdHist.size() != 0) {
								for (int j = 0; j < cmdHist.size(); j++) {
									String cmdFiredOnAddr = "";
									if (cmdHist.get(j).split(" ").length > 1) {
										cmdFiredOnAddr = Validate.getCompleteIPV6Address(cmdHist.get(j).split(
												" ")[1]);
									}
									if (cmdFiredOnAddr
											.equals(Validate.getCompleteIPV6Address(addVo.getIpv6Address()))
											&& !pingedPcOnce) {
										pingedPcOnce = true;
										neighborList.add(cmdHist.get(j)
												.split(" ")[1]);
										linkLayerAddressList
												.add(currentIntVO.getMstrMAC());
										gatewayList.add("en0");
									}
								}
							}

						}
					}
				}
			}

			// Each column list is passed to TabUtils.addWhiteSpaces before the rows are built from
			// index i of all three.
			TabUtils.addWhiteSpaces(neighborList);
			TabUtils.addWhiteSpaces(linkLayerAddressList);
			TabUtils.addWhiteSpaces(gatewayList);
			// The header row means at least one line is always printed, even when no neighbor
			// matched.
			if(neighborList.size() > 0)
			{
				for (int i = 0; i < neighborList.size(); i++) {
					output.append(neighborList.get(i) + linkLayerAddressList.get(i)
							+ gatewayList.get(i) + "\n");
				}
				activePc.getCliDesign().createPrompt(output.toString());
			}

		}

	}

}
