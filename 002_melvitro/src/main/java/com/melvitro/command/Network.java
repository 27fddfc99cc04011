/*
 * Applies a router "network" command, and its "no" form, to a simulated router according to the
 * router's configuration mode: EIGRP, OSPF, DHCP pool and RIP, plus BGP for the ICND2 and CCNA
 * product types. The first constructor runs validate() at once. validate() either edits the mode's
 * tables directly or, for OSPF, passes the parsed words to createOspfProcess. createOspfProcess
 * records the network per process, then calls setOspf to place it in an area, then getNeighbor and
 * getTopplogy to start adjacency and topology work on matching interfaces, and finally recomputes
 * DR/BDR. The second constructor replays stored OSPF command strings through the same path. Every
 * helper reads the activeRouter field, and the ospfVO field is overwritten by setOspf and by the
 * OSPF "no" branch.
 */
package com.melvitro.command;

import com.melvitro.common.BGPUtil;
import com.melvitro.common.CommonUtils;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.BgpNetworkVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.DhcpPoolVO;
import com.melvitro.vo.EigrpNeighbourTable;
import com.melvitro.vo.EigrpNetworkTable;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.ExcludedAddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.OspfAdjacentTable;
import com.melvitro.vo.OspfNetworkVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Prefix;
import com.melvitro.vo.RipNetworkTable;
import com.melvitro.vo.RipVO;
import com.melvitro.vo.RouteVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;
import com.melvitro.vo.VarianceVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <p>
 * Network class is to link between command parser and Network model in the
 * application. Initially, it processes network command by parsing and
 * validating it and creates OSPF and EIGRP process accordingly.
 * </p>
 * 
 * 
 */
public class Network extends AncestorCommand implements Serializable {

	/** The Constant LOGGER. */
	private static final Logger LOGGER = Logger.getLogger(Network.class
			.getName());

	/** The variance vo. */
	VarianceVO varianceVO;

	/** The network group. */
	// Array list to hold the network object.
	ArrayList networkGroup = null;

	/** The eigrp network table. */

	EigrpNetworkTable eigrpNetworkTable = null;

	/** The ospf vo. */
	OspfVO ospfVO = null;

	/**
	 * Instantiates a new network.
	 * 
	 * @param mudActiveDevice
	 *            the mud active device
	 * @param topology
	 *            the topology
	 */
	public Network(Device mudActiveDevice, Topology topology) {
		// The device must be a Router, because the cast below throws for any other type. Building
		// the object is enough to apply the command, since the constructor ends by calling
		// validate().
		this.mudActiveDevice = mudActiveDevice;
		this.topology = topology;
		this.activeRouter = (Router) this.mudActiveDevice;
		validate(); // calling validate method.

	}

	
	
	/**
	 * Instantiates a new network.
	 * 
	 * @param activeDevice
	 *            the active device
	 * @param routerOspfNetworkCommand
	 *            the router ospf network command
	 * @param topology
	 *            the topology
	 */
	public Network(Device activeDevice,
			HashMap<String, ArrayList<String>> routerOspfNetworkCommand,
			Topology topology) {
		// This constructor does not set mudActiveDevice and never calls validate(). It only
		// rebuilds OSPF state from command strings kept on the router.
		activeRouter = (Router) activeDevice;
		this.topology = topology;
		// The map must hold an "ipv4" key. Without it get returns null and the loop below throws.
		ArrayList<String> networkCommands = routerOspfNetworkCommand.get("ipv4");

		// Each stored string is split on single spaces, so its words sit at the same indices as a
		// parsed command: 2 holds the address, 3 the wildcard and 5 the area id. A trailing space
		// adds no element, because split drops trailing empty strings.
		for (String networkCommand : networkCommands) {
			createOspfProcess(networkCommand.split(" "));
		}

	}

	
	/**
	 * This is the Router view of the device, and every private helper reads it. Field initialisers
	 * run before constructor bodies, so this null never overwrites the constructors' assignments.
	 */
	Router activeRouter = null;
	
	/**
	 * One helper object is kept per command object. It is used for area-id conflict checks, area
	 * assignment, area timestamps and DR/BDR calculation.
	 */
	OSPFUtil ospfUtil = new OSPFUtil();

	/**
	 * Validates the network command and applies it according to the current
	 * configuration mode of the active router.
	 */
	public void validate() {
		// Devices that are not Routers are ignored. validateCommand holds the matched syntax
		// template, whose tokens are compared against words such as "A.B.C.D" and "area".
		// deviceCommand and command hold the typed words.
		if (mudActiveDevice instanceof Router) {
			activeRouter = (Router) mudActiveDevice;
			String validateCommand[] = mudActiveDevice.getMstrQueryString();
			String deviceCommand[] = mudActiveDevice.getCommand();
			String command[] = activeRouter.getCommand();
			// The "no" form is handled per mode: EIGRP, OSPF and DHCP pool. In any other mode it
			// changes nothing.
			if ("no".equalsIgnoreCase(command[0])) {
				if (command.length >= 3
						&& ("eigrpRouterConfig".equalsIgnoreCase(activeRouter
								.getMode()))) {
					String strWildcard = null;
					if (command.length < 4) {
						String[] octets = command[2].split("\\.");
						int firstOctet = Integer.parseInt(octets[0]);
						if ((firstOctet >= 1) && (firstOctet <= 127))
							strWildcard = "0.255.255.255";
						else if ((firstOctet >= 128) && (firstOctet <= 191))
							strWildcard = "0.0.255.255";
						else if ((firstOctet >= 192) && (firstOctet <= 223))
							strWildcard = "0.0.0.255";
						else
							strWildcard = "0.0.0.0";
					} else {
						// The typed wildcard is turned into a mask and must be contiguous. On
						// rejection the prompt is shown and logging is switched off before
						// returning, which is the pattern used by every rejection in this class.
						strWildcard = command[3];
						// get wildcard mask
						if (!Validate.isValidMask(Validate
								.getMask(strWildcard))) {
							activeRouter
									.getCliDesign()
									.createPrompt(
											"EIGRP: Invalid address/mask combination (discontiguous mask)");
							activeRouter.getCliDesign().setLog(false);
							return;
						}
					}
					String networkId = Validate.getNetwork(command[2], Validate
							.getMask(strWildcard));
					String strKey = networkId
							+ "~"
							+ (command.length < 4 ? "" : command[3]);
					// The router's current AS number selects the EIGRP instance, so the map must
					// already hold an entry for that AS.
					String strAsNo = activeRouter.getMstrAutonomousNumber();
					HashMap<String, EigrpVO> mapEigrp = activeRouter
							.getMapEigrp();
					EigrpVO eigrpVo = mapEigrp.get(strAsNo);
					HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo
							.getNetworkTable();
					// Removing a key that is absent leaves the table unchanged.
					networkTableList.remove(strKey);
					
					// The loop walks the topology table through an explicit iterator because
					// itr.remove() is the only way to drop entries while iterating. Removing from
					// the key set removes the whole map entry.
					Iterator itr = eigrpVo.getTopologyTable().keySet().iterator();
					InterfaceVO networkInterface = null;
					while (itr.hasNext()) {
						networkInterface = (InterfaceVO) itr.next();
						// Without a wildcard, interfaces are matched by their classful network id
						// (null mask); with one, by the command's mask. Either is compared against
						// the network id computed from the command.
						String net = Validate.getNetwork(networkInterface.getIp(),
								command.length < 4 ? null : Validate.getMask(strWildcard));
						if (net.equalsIgnoreCase(networkId)) {
							itr.remove();
							//Removing entries from neighbour routers.
							Collection<InterfaceVO> outNeighborList = eigrpVo
									.getNeighbourTable().keySet();
							// The neighbour table has two levels: local interface, then neighbour
							// interface. Each neighbour interface's parent device is the peer
							// router whose state gets cleaned below.
							for (InterfaceVO interfaceVO : outNeighborList) {
								HashMap<InterfaceVO, EigrpNeighbourTable> map = eigrpVo
										.getNeighbourTable().get(interfaceVO);
								Collection<InterfaceVO> neighbourList = map
										.keySet();
								for (InterfaceVO neighbour : neighbourList) {
									Router connectedRouter = (Router) neighbour
											.getParentDevice();
									// The peer route table is looked up with networkId as the
									// outer key and, as the inner key, the removed interface's
									// network under that interface's own subnet.
									String strClassfulNetId = Validate.getNetwork(
												networkInterface.getIp(),
												networkInterface.getSubnet());
									if (connectedRouter.getMudRoutinTablemap()
											.containsKey(networkId)){
										HashMap<String, RouteVO> routeMap = connectedRouter.getMudRoutinTablemap().get(networkId);
										if (routeMap.containsKey(strClassfulNetId)){
											routeMap.remove(strClassfulNetId);
										}	
									}
									// For every neighbour of every local interface, the removed
									// interface is marked out of EIGRP and the peer's whole
									// topology table for this AS is cleared, not just one entry.
									// The peer must also run this AS number.
									networkInterface.setInEigrpNetwork(false);
									connectedRouter.getMapEigrp().get(strAsNo).getTopologyTable().clear();
								}
							}
						}
					}
					// The EIGRP "no" branch ends validate() here instead of falling through.
					return;
				} else if ("ospfrouterconfig".equalsIgnoreCase(activeRouter
						.getMode())) {
	
					// Convert wildcard to mask
					if (Validate.isValidWildCard(command[3])) {
						// Indices 3 to 5 are read without a length check, so the command must have
						// six words: no, network, address, wildcard, area, id.
						String mask = Validate.getMask(command[3]);
						String networkId = Validate.getNetwork(command[2], mask);
						// The process id selects a list of maps, and each map goes from area id to
						// OspfVO.
						String processId = activeRouter.getMstrOspfProcessId();
						ArrayList ospfAreaList = activeRouter
								.getMpdOspfMap().get(processId);
						int areaListSize = ospfAreaList.size();
						Map ospfAreaMap = null;
						boolean isExist = false;
						// When the process has no areas the command does nothing, and the method
						// returns.
						if (areaListSize != 0) {
							for (int i = 0; i < areaListSize; i++) {
	
								ospfAreaMap = (HashMap) ospfAreaList.get(i);
								Iterator areaItr = ospfAreaMap.keySet()
										.iterator();
								while (areaItr.hasNext()) {
	
									// The shared ospfVO field is overwritten for each area
									// visited, and setOspf relies on the same field.
									ospfVO = (OspfVO) ospfAreaMap.get(areaItr
											.next());
									Set<OspfNetworkVO> networkList = null;
									// The removed entry is rebuilt as "address wildcard area id"
									// using the computed network address. This matches the
									// networkCmd text that createOspfProcess stores.
									String networkAddress = Validate.getNetwork(
											deviceCommand[2],
											Validate.getMask(deviceCommand[3]));
									String networkCmd = networkAddress + " "
											+ command[3] + " " + command[4]
											+ " " + command[5];
									OspfNetworkVO ospfNetworkVO = null;
	
									// All processes are scanned, but a matching entry (same
									// address, wildcard and network id) is removed only from the
									// current process. The break right after the removal keeps the
									// now-stale iterator from being advanced.
									for (String process : activeRouter
											.getOspfNetworkMap().keySet()) {
										networkList = activeRouter
												.getOspfNetworkMap().get(
														process);
										Iterator iterator = networkList
												.iterator();
	
										while (iterator.hasNext()) {
											OspfNetworkVO ospfNetworkVO1 = (OspfNetworkVO) iterator
													.next();
											if (ospfNetworkVO1.getNetIp()
													.equals(command[2])
													&& ospfNetworkVO1
															.getNetWildcard()
															.equals(command[3])
													&& ospfNetworkVO1
															.getNetwrkId()
															.equals(networkAddress)) {
	
												if (process.equals(processId)) {
													networkList
															.remove(ospfNetworkVO1);
													break;
												}
											}
										}
	
									}
	
									if (ospfVO != null) {
	
										// Saved command text is stored as "- network " plus the
										// rebuilt command and a trailing space. Only an exact
										// textual match is removed.
										ArrayList<String> ospfNetworkCommandList = activeRouter
												.getRouterOspfCommand().get(
														"ipv4");
										if (ospfNetworkCommandList != null
												&& ospfNetworkCommandList
														.contains("- network "
																+ networkCmd
																+ " ")) {
											ospfNetworkCommandList
													.remove("- network "
															+ networkCmd
															+ " ");
										}
										// The key "networkId*mask" is the same form setOspf
										// writes. The removal runs for every area whose OspfVO is
										// visited.
										String removedNetwork = ospfVO
												.getMpdOspfNetworkTable().remove(
														networkId + "*" + mask);
										ArrayList<OspfAdjacentTable> outNeighborList = 
												ospfVO.getMalOspfAdjacentTable();
										// For each adjacency, the peer's route table is keyed by
										// the classful network of the connected interface. The
										// route to the removed network, stored under
										// networkAddress, is deleted there.
										Iterator<OspfAdjacentTable> it = outNeighborList.iterator();
										while (it.hasNext()) {
											OspfAdjacentTable ospfAdjacentTable = it.next();
											Router connectedRouter = (Router) ospfAdjacentTable.getConnectedInterface().getParentDevice();
											String strClassfulNetId = Validate.getNetwork(ospfAdjacentTable.getConnectedInterface().getIp(), null);
											if (connectedRouter.getMudRoutinTablemap()
													.containsKey(strClassfulNetId)){
												HashMap<String, RouteVO> routeMap = connectedRouter.getMudRoutinTablemap().get(strClassfulNetId);
												if (routeMap.containsKey(networkAddress)){
													routeMap.remove(networkAddress);
												}	
											}
										}
										
										
									}
								}
							}
						} else {
							return;
						}
					} else {
						// A discontiguous wildcard is reported and nothing is removed.
						activeRouter
								.getCliDesign()
								.createPrompt(
										"OSPF: Invalid address/mask combination (discontiguous mask)");
						activeRouter.getCliDesign().setLog(false);
						return;
					}
	
				} else if ("dhcppoolconfig".equalsIgnoreCase(activeRouter
						.getMode())) {
	
					// Removing a DHCP pool network is delegated to a new DhcpActivePool object.
					DhcpActivePool activePool = new DhcpActivePool();
					activePool.removeNetworkForDhcpPool(command, activeRouter);
	
				}
	
			} else {
				
				// The BGP block has no return, so after it validate() goes on to the mode checks
				// below. In BGP mode that reaches the final else branch.
				if(activeRouter.getMode().equalsIgnoreCase("bgprouterconfig") && 
						(topology.getProdVersionType().equalsIgnoreCase("ICND2") ||
						topology.getProdVersionType().equalsIgnoreCase("CCNA"))) {
					BGPUtil bgpUtil = new BGPUtil();
					String mask = "";
					// The address must be in A.B.C.D form. The error marker position comes from
					// CommonUtils.findWrongPositionPlace.
					if(!Validate.isABCD(command[2])) {
						List<String> formats = new ArrayList();
						formats.add("A.B.C.D");
						activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[2], 
								CommonUtils.findWrongPositionPlace(formats, command[2]), -1);
						return;
					}
					
					// The mask is optional and is read from index 4. It stays "" when absent.
					if (command.length >= 5) {
						if (!Validate.isValidMask(command[4])) {
							List<String> formats = new ArrayList();
							formats.add("A.B.C.D");
							activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(command[4], 
									CommonUtils.findWrongPositionPlace(formats, command[4]), -1);
							return;
						}
						mask = command[4];
					}
					// The check depends only on the router, address and mask, not on the loop
					// element. When the list is empty, exists stays false and the network is
					// always added.
					boolean exists = false;
					for (BgpNetworkVO bgpNetworkVO : activeRouter.getBgpNetworkVOList()) {
						exists = bgpUtil.isBgpNetworkVOExistsWithDefaultWeight(activeRouter, command[2] , mask);
						if(exists) {
							break;
						}
					}
					if(!exists) {
					// get the network id of the advertised network
					String networkId = null;
					// With a mask the network id is derived, and without one the typed address is
					// used as is. In both cases it is non-null here, so the add always follows.
					if (!mask.equals(""))
						networkId = Validate.getNetwork(command[2], mask);
					else
						networkId = command[2];
					
					if (networkId !=null) {
						// create a new BGP network VO for the network
						BgpNetworkVO bgpNetworkVO = new BgpNetworkVO();
						// The local entry keeps the empty mask string. advertiseBgpNetwork turns
						// it into null only for lookups and for the peers' copies.
						bgpNetworkVO.setNetIp(command[2]);
						bgpNetworkVO.setNetworkMask(mask);
						activeRouter.getBgpNetworkVOList().add(bgpNetworkVO);
						
						// The new network is advertised at once to the connected routers that
						// BGPUtil reports.
						advertiseBgpNetwork(activeRouter, bgpUtil.getConnectedRouterList(activeRouter), command[2], mask);
						
					}
					}
				}
	
				// This is the positive EIGRP path, and it derives the wildcard with the same
				// classful rule as the "no" form.
				if (command.length >= 3
						&& ("eigrprouterconfig".equalsIgnoreCase(activeRouter
								.getMode()))) {
					String strWildcard = null;
					if (command.length < 4) {
						String[] octets = command[2].split("\\.");
						int firstOctet = Integer.parseInt(octets[0]);
						if ((firstOctet >= 1) && (firstOctet <= 127))
							strWildcard = "0.255.255.255";
						else if ((firstOctet >= 128) && (firstOctet <= 191))
							strWildcard = "0.0.255.255";
						else if ((firstOctet >= 192) && (firstOctet <= 223))
							strWildcard = "0.0.0.255";
						else
							strWildcard = "0.0.0.0";
					} else {
						strWildcard = command[3];
						// get wildcard mask
						if (!Validate.isValidMask(Validate
								.getMask(strWildcard))) {
							activeRouter
									.getCliDesign()
									.createPrompt(
											"EIGRP: Invalid address/mask combination (discontiguous mask)");
							activeRouter.getCliDesign().setLog(false);
							return;
						}
					}
	
					// The key has the same "networkId~wildcard" form as the "no" branch. put
					// replaces an entry that has the same key, so repeating a command never
					// duplicates it.
					String networkId = Validate.getNetwork(command[2], Validate
							.getMask(strWildcard));
					String strKey = networkId
							+ "~"
							+ (command.length < 4 ? "" : command[3]);
					String strAsNo = activeRouter.getMstrAutonomousNumber();
					HashMap<String, EigrpVO> mapEigrp = activeRouter
							.getMapEigrp();
					EigrpVO eigrpVo = mapEigrp.get(strAsNo);
					HashMap<String, EigrpNetworkTable> networkTableList = eigrpVo
							.getNetworkTable();

					// The entry records the network id, the wildcard (typed or classful default)
					// and the current AS number.
					EigrpNetworkTable networkTable = new EigrpNetworkTable();
					networkTable.setMstrNetworkNumber(networkId);
					networkTable.setMstrWildcardMask(strWildcard);
					networkTable.setNAsNo(strAsNo);
					networkTableList.put(strKey, networkTable);
	
				}
	
				if (command.length >= 3
						&& ("dhcppoolconfig".equalsIgnoreCase(activeRouter
								.getMode()))) {
	
					String maskIp = "";
	
					String networkNumber = command[2]; // network
					// A DHCP network command without a mask is ignored without any message.
					if (command.length < 4) {
						return;
					}
	
					// A dotted mask whose last octet is written "000" or "00" is replaced by
					// Validate.getNetwork of the mask with a null mask. Any other dotted mask is
					// used as typed.
					if (Validate.isABCD(command[3])) {
						if (command[3].split("\\.")[3].equals("000")
								|| command[3].split("\\.")[3].equals("00"))
							maskIp = Validate.getNetwork(command[3], null);
						else
							maskIp = command[3]; // get the network mask in
													// A.B.C.D format
					} else if (!command[3].contains("/")) {
						// A value that is neither dotted nor contains "/" is reported as a wrong
						// A.B.C.D token.
						if (!Validate.isABCD(command[3])) {
							List<String> formats = new ArrayList();
							formats.add("A.B.C.D");
							mudActiveDevice.getCliDesign()
									.showErrorOnScreenForWrongCommand(
											command[3],
											CommonUtils
													.findWrongPositionPlace(
															formats,
															command[3]), -1);
							return;
						}
					} else {
						String tempCIDRNotation;
						tempCIDRNotation = command[3].substring(1);
						char[] chars = tempCIDRNotation.toCharArray();
						if (tempCIDRNotation.length() != 2
								|| !Character.isDigit(chars[0])
								|| !Character.isDigit(chars[1])) {
							activeRouter.getCliDesign().createPrompt(
									"Invalid network mask prefix");
							return;
						}
						final int maskLength = Integer
								.parseInt(tempCIDRNotation);
						// Prefix lengths from 8 to 30 inclusive are accepted, so "/31" and "/07"
						// are rejected.
						if (8 > maskLength || maskLength > 30) {
							activeRouter.getCliDesign().createPrompt(
									"Invalid network mask prefix");
							return;
						}
						// The normalised dotted mask becomes maskIp, and it is later written back
						// into command[3] for secondary networks.
						maskIp = Validate.prefixMask(tempCIDRNotation); // get
																		// the
																		// network
																		// mask
						maskIp = maskIp.replaceAll("000", "0"); // change mask
																// 255.000 to
																// 255.0
	
					}
					boolean validIpAndMask = false;
					boolean validMask = false;
					DhcpActivePool dhcpActivePool = activeRouter
							.getActivePool();
					DhcpPoolVO poolVO = dhcpActivePool.getPoolVO();
					// startIp is the network id and endIp the last address of the range, which is
					// later stored as the broadcast id. The usable range runs from the address
					// after the network id to the one before the last address.
					String startIp = Validate.getNetwork(networkNumber, maskIp);
					String endIp = Validate.getLastIpAddress(networkNumber,
							maskIp);
					String firstUsableIp = Validate.getNextIpAddress(startIp);
					String lastUsableIp = Validate.getPreviousIpAddress(endIp);
					List<String> usableIpList = Validate.getPoolIPList(
							firstUsableIp, lastUsableIp);
	
					// The network is rejected only when one excluded range covers every usable
					// address. Partial overlaps pass, and ranges missing either bound are skipped.
					if (activeRouter.getExcludedIpRangeList().size() > 0) {
						for (int i = 0; i < activeRouter.getExcludedIpRangeList()
								.size(); i++) {
							ExcludedAddressVO excludedVO = activeRouter
									.getExcludedIpRangeList().get(i);
							if ((excludedVO.getExcludeIpLowAddress() != null)
									&& (excludedVO.getExcludeIpHighAddress() != null)) {
								List<String> list = Validate.getPoolIPList(
										excludedVO.getExcludeIpLowAddress(),
										excludedVO.getExcludeIpHighAddress());
								if (list.containsAll(usableIpList)) {
									activeRouter
											.getCliDesign()
											.createPrompt(
													"% network is overlaping with exclude ip range in the pool.");
									return;
								}
							}
						}
					}
					validIpAndMask = Validate.validateIpAndMaskforDhcp(
							networkNumber, maskIp);
	
					// An overlap is reported when both the first and last usable addresses are
					// already in the pool list, unless isBlConfMsg is set. The message does not
					// return early, but the else branches are skipped, so the pool is left
					// unchanged.
					if (!activeRouter.isBlConfMsg()
							&& dhcpActivePool.getPoolIPList() != null
							&& dhcpActivePool.getPoolIPList().contains(
									firstUsableIp)
							&& dhcpActivePool.getPoolIPList().contains(
									lastUsableIp)) {
						activeRouter
								.getCliDesign()
								.createPrompt(
										"% Subnet overlaps with an existing subnet ["
												+ networkNumber
												+ ", "
												+ maskIp
												+ "] in this pool.");
					}
					else if (validIpAndMask) {
						// A secondary network is added only when the pool already holds addresses,
						// and otherwise it is ignored without any message. A CIDR mask is swapped
						// for its dotted form so the pool sees A.B.C.D.
						if (command.length > 4 && command[4].equals("secondary")) {
							if (dhcpActivePool.getPoolIPList() != null
									&& dhcpActivePool.getPoolIPList().size() > 0) {
								if (command[3].contains("/"))
									command[3] = maskIp;
	
								dhcpActivePool.createSecondaryNetworkForDHCPPool(
										command, activeRouter);
							}
						} else {
							// A primary network replaces the current one. The old pool network is
							// reset before the new ids, mask and usable bounds are written and the
							// pool is created.
							if (dhcpActivePool.getPoolIPList() != null
									&& dhcpActivePool.getPoolIPList().size() > 0) {
								dhcpActivePool.resetPoolNetwork();
							}
							poolVO.setNetworkId(startIp); // set network IP
							poolVO.setBroadcastId(endIp);
							poolVO.setNetworkMask(maskIp);
							poolVO.setStartIpAddr(firstUsableIp);
							poolVO.setEndIpAddr(lastUsableIp);
							dhcpActivePool.createNetworkForDHCPPool(command,
									mudActiveDevice);
						}
					} else {
						// When Validate.validateIpAndMaskforDhcp rejects the pair, the prompt
						// shows the address and the resolved dotted mask.
						activeRouter.getCliDesign()
								.createPrompt(
										networkNumber + " / " + maskIp
												+ " is an invalid network.");
						activeRouter.getCliDesign().setLog(false);
						return;
					}
	
				} else if ("ripRouterConfig".equalsIgnoreCase(activeRouter
						.getMode())) {
	
					// A null mask makes Validate.getNetwork return the classful network, so RIP
					// always records classful network ids.
					String strMask = null;
					String strNetId = null;
	
					strNetId = Validate.getNetwork(command[2], strMask);
	
					RipVO ripVO = activeRouter.getMudRipVo();
	
					RipNetworkTable networkTable = new RipNetworkTable();
					networkTable.setMstrNetId(strNetId);
					// The entry records the router's auto-summary flag and RIP version as they are
					// when the command runs.
					networkTable.setMstrAutoSumm(activeRouter.isMRipAutoSummary());
					networkTable.setNVersion(activeRouter.getNversion());
					ripVO.addToNetworkTable(activeRouter, networkTable);
	
				} else if (activeRouter.getMode()
						.equalsIgnoreCase("ospfrouterconfig")) {
	
					//if condition validates the true ospf command 
					if ((validateCommand.length == 6)
							&& (validateCommand[2].equalsIgnoreCase("A.B.C.D"))
							&& validateCommand[4].equalsIgnoreCase("area")) {
	
						// Get ospf process Id fromm router
						String processId = activeRouter.getMstrOspfProcessId();
						// The command is processed only when the template has six tokens with
						// A.B.C.D second and "area" fourth. Other shapes are ignored without any
						// message.
						boolean mask = Validate.isValidMask(Validate
								.getMask(command[3]));
						if (mask) {
							String OspfProcessId = activeRouter
									.getMpdProcessRouterIdMap().get(processId);
							// The typed text is saved only when the process has a router-id entry,
							// but createOspfProcess below runs either way.
							if (activeRouter.getMpdProcessRouterIdMap().containsKey(
									processId)) {
								String commandSrt = "";
								ArrayList<String> routerOspfCommand = new ArrayList<String>();
	
								if (activeRouter.getRouterOspfCommand().get("ipv4") != null)
									routerOspfCommand = activeRouter
											.getRouterOspfCommand().get("ipv4");
	
								for (String part : mudActiveDevice.getCommand()) {
									commandSrt += (part + " ");
								}
								if (activeRouter.getRouterOspfCommand() != null
										&& activeRouter.getRouterOspfCommand()
												.get("ipv4") != null) {
									if (!activeRouter.getRouterOspfCommand().get(
											"ipv4").contains(commandSrt)) {
										routerOspfCommand.add(commandSrt);
										activeRouter.getRouterOspfCommand().put(
												"ipv4", routerOspfCommand);
									}
								} else {
									routerOspfCommand.add(commandSrt);
									activeRouter.getRouterOspfCommand().put(
											"ipv4", routerOspfCommand);
								}
	
							}
	
							createOspfProcess(command);
						} else {
							activeRouter
									.getCliDesign()
									.createPrompt(
											"OSPF: Invalid address/mask combination (discontiguous mask)");
							activeRouter.getCliDesign().setLog(false);
							return;
						}
					}
	
				} else {
					// This fallback covers every other mode, including BGP mode after the block
					// above. A three-word command just stores the network number on the router.
					int commandLength = command.length;
					if (commandLength == 3) {
						Router r = (Router) mudActiveDevice;
						activeRouter.setMstrNetworkNumber(command[2]);
					}
				}
			}
		
	}
	}
			
	/**
	 * Records the network command for the current OSPF process. Matching ports and sub-interfaces
	 * are then placed into an area and have adjacency and topology started, after which DR/BDR is
	 * recomputed. command must hold the address, wildcard, "area" and area id at indices 2 to 5. A
	 * discontiguous wildcard is reported, and an identical network already owned by another
	 * process makes the method return without any message.
	 */
	private void createOspfProcess(String[] command) {
		String processId = activeRouter.getMstrOspfProcessId();
		boolean mask = Validate.isValidMask(Validate.getMask(command[3]));
		String OspfProcessId = activeRouter
				.getMpdProcessRouterIdMap().get(processId);
	
		if (mask) {
			// networkCmd has the form "network-id wildcard area id". The OSPF "no" branch rebuilds
			// the same form to find saved text.
			String networkAddress = Validate.getNetwork(command[2],
					Validate.getMask(command[3]));
			Set<OspfNetworkVO> networkList = null;
			String networkCmd = networkAddress + " " + command[3]
					+ " " + command[4] + " " + command[5];
			OspfNetworkVO ospfNetworkVO = null;
	
			// An entry with the same address, wildcard and network id under another process stops
			// the method silently. A match under this process falls through to the conflict check
			// below.
			for (String process : activeRouter.getOspfNetworkMap()
					.keySet()){
				networkList = activeRouter.getOspfNetworkMap()
						.get(process);
				Iterator iterator = networkList.iterator();
				while (iterator.hasNext()) {
					OspfNetworkVO ospfNetworkVO1 = (OspfNetworkVO) iterator
							.next();
					if (!ospfNetworkVO1.getNetIp()
							.equals(command[2])
							|| !ospfNetworkVO1.getNetWildcard()
									.equals(command[3])
							|| !ospfNetworkVO1.getNetwrkId()
									.equals(networkAddress)) {
						continue;
					}
					if (!process.equals(processId)) {
						// network is already configured under another process
						return;
					}
				}
			}
			if (activeRouter.getOspfNetworkMap().containsKey(processId)) {
				networkList = activeRouter.getOspfNetworkMap().get(
						processId);
				//Checking AreaId Conflict
				String conflict = ospfUtil.isAreaIdConflict(networkList, 
						networkAddress, command[2], command[3], command[5]);
				// Only the result "false" adds the network. Any other result from
				// OSPFUtil.isAreaIdConflict leaves ospfNetworkVO null, yet setOspf and the
				// interface passes still run.
				if (!conflict.equalsIgnoreCase("true")
						&& !conflict.equalsIgnoreCase("entryExist")
						&& conflict.equalsIgnoreCase("false")) {
					//needs to create or add network
					ospfNetworkVO = new OspfNetworkVO();
					ospfNetworkVO.setNetIp(command[2]);
					ospfNetworkVO
							.setNetWildcard(command[3]);
					ospfNetworkVO.setNetAreaId(command[5]);
					ospfNetworkVO
							.setNetwrkId(networkAddress);
					ospfNetworkVO.setNetwrkCommand(networkCmd);
					ospfNetworkVO.setNetworkMask(Validate
							.getMask(command[3]));
	
					networkList.add(ospfNetworkVO);
				}
			} else {
				// The first network of a process creates that process's set.
				ospfNetworkVO = new OspfNetworkVO();
				ospfNetworkVO.setNetIp(command[2]);
				ospfNetworkVO.setNetWildcard(command[3]);
				ospfNetworkVO.setNetAreaId(command[5]);
				ospfNetworkVO.setNetwrkId(networkAddress);
				ospfNetworkVO.setNetwrkCommand(networkCmd);
				ospfNetworkVO.setNetworkMask(Validate
						.getMask(command[3]));
				
				networkList = new HashSet<OspfNetworkVO>();
				networkList.add(ospfNetworkVO);
				activeRouter.getOspfNetworkMap().put(processId,
						networkList);
	
			}
	
			// These steps run only when the area map already lists this process. The neighbour and
			// topology passes follow the area entry and match interfaces by the network of
			// command[2] under the command's mask.
			if (activeRouter.getMpdOspfMap() != null) {
				if (activeRouter.getMpdOspfMap().containsKey(processId)) {
					setOspf(command, networkAddress, processId, ospfNetworkVO);	//This is where Area entry is created for   
																				//processId  Map for area list is create by area id 
					getNeighbor(command[2], Validate.getMask(command[3]));
					getTopplogy(command[2], Validate.getMask(command[3]));
				}
			}
	
			try {				
				// DR/BDR is recomputed after every valid command. Any exception is logged and
				// printed but not rethrown, so the command still completes.
				ospfUtil.setDrBdr(activeRouter);
			} catch (Exception e) {
				LOGGER.error(e+e.getMessage());
				e.printStackTrace();
			}
	
		} else {
			activeRouter
					.getCliDesign()
					.createPrompt(
							"OSPF: Invalid address/mask combination (discontiguous mask)");
			activeRouter.getCliDesign().setLog(false);
			return;
		}
	
	}

	/** The interface map. */
	private Map<String, Set<InterfaceVO>> interfaceMap = new HashMap<String, Set<InterfaceVO>>();

	/**
	 * This method records the network in the OSPF area entry of the process
	 * and validates the area id.
	 * 
	 * @param deviceCommand
	 *            the device command
	 * @param networkAddress
	 *            the network address
	 * @param processId
	 *            the process id
	 */
	private void setOspf(String[] deviceCommand, String networkAddress,
			String processId, OspfNetworkVO ospfNetworkVO) {

		// The process's area list holds maps from area id to OspfVO, and the list must exist for
		// processId. The first map containing the area id wins, and the found or new OspfVO is
		// left in the shared ospfVO field.
		String previousRouterId = null;
		ArrayList ospfAreaList = activeRouter.getMpdOspfMap().get(
				processId);
		int areaListSize = ospfAreaList.size();
		Map ospfAreaMap = null;
		boolean isExist = false;
		if (areaListSize != 0) {
			for (int i = 0; i < areaListSize; i++) {
				ospfAreaMap = (HashMap) ospfAreaList.get(i);
				// After the loop, ospfAreaMap refers to the map where the area was found or, if it
				// was not found, to the last map in the list.
				ospfVO = (OspfVO) ospfAreaMap.get(deviceCommand[5]);
				if (ospfVO != null) {
					isExist = true;
					break;
				} else {
					continue;
				}				
			}

			// For an existing area, the router id, process id and network entry are updated before
			// OSPFUtil.setAreaId runs. For a new area, setAreaId runs first.
			if (isExist) {
				ospfVO.setMstrRouterId(activeRouter
						.getMpdProcessRouterIdMap().get(processId));
				ospfVO.setMstrProcessId(activeRouter.getMstrOspfProcessId());
				ospfVO.getMpdOspfNetworkTable().put(
						networkAddress + "*"
								+ Validate.getMask(deviceCommand[3]),
						networkAddress);
				ospfAreaMap.put(deviceCommand[5], ospfVO);	
				
				//Validation for Area Id on same segment and Area Type. 
				ospfUtil.setAreaId(activeRouter, deviceCommand[2], Validate.getMask(deviceCommand[3]), 
						deviceCommand[5], activeRouter.getMstrOspfProcessId(), topology);
			} else {
				
				//Validation for Area Id on same segment and Area Type.
				ospfUtil.setAreaId(activeRouter, deviceCommand[2], Validate.getMask(deviceCommand[3]), 
						deviceCommand[5], activeRouter.getMstrOspfProcessId(), topology);
				
				// A new area is put into the last map examined rather than into a new list
				// element, so areas added later share that map.
				ospfVO = new OspfVO();
				ospfVO.setOspfAreaCreationTime(ospfUtil.getDate());
				ospfVO.setMstrRouterId(activeRouter
						.getMpdProcessRouterIdMap().get(processId));
				ospfVO.setMstrProcessId(activeRouter.getMstrOspfProcessId());
				ospfVO.getMpdOspfNetworkTable().put(
						networkAddress + "*"
								+ Validate.getMask(deviceCommand[3]),
						networkAddress);
				ospfAreaMap.put(deviceCommand[5], ospfVO);
			}
		} else {
			
			//Validation for Area Id on same segment and Area Type.
			ospfUtil.setAreaId(activeRouter, deviceCommand[2], Validate.getMask(deviceCommand[3]), 
					deviceCommand[5], activeRouter.getMstrOspfProcessId(), topology);
			
			// With no maps yet, the first area gets a new map that is appended to the process's
			// list.
			ospfAreaMap = new HashMap();
			ospfVO = new OspfVO();
			ospfVO.setOspfAreaCreationTime(ospfUtil.getDate());
			ospfVO.setMstrRouterId(activeRouter
					.getMpdProcessRouterIdMap().get(processId));
			ospfVO.setMstrProcessId(activeRouter.getMstrOspfProcessId());
			ospfVO.getMpdOspfNetworkTable().put(
					networkAddress + "*"
							+ Validate.getMask(deviceCommand[3]),
					networkAddress);
			ospfAreaMap.put(deviceCommand[5], ospfVO);
			ospfAreaList.add(ospfAreaMap);
		}

	}

	/**
	 * This methodw will get all the topology from interfaces which are enabled
	 * ospf.
	 * 
	 * @param networkId
	 *            the network id
	 * @param mask
	 *            the mask
	 */
	private void getTopplogy(String networkId, String mask) {
		// Each port is matched when its address and networkId fall in the same network under mask.
		// The matching interface's ospfTopologyConverse is given that same interface.
		InterfaceVO outgoingInterface;
		Set keys = activeRouter.getPorts().keySet();
		// toArray copies the keys, so the loop does not iterate the live key set of the ports map.
		Object[] ospfKeys = keys.toArray();
		String interfaceNetId = null;
		String networkId1 = null;
		for (int i = 0; i < ospfKeys.length; i++) {
			outgoingInterface = activeRouter.getPorts(ospfKeys[i].toString());
			// A port without its own address is skipped in favour of its sub-interfaces, each of
			// which is matched the same way.
			if(outgoingInterface.getIp() == null || outgoingInterface.getIp() == ""){
				for(String key: outgoingInterface.getSubInfMap().keySet()){
					InterfaceVO subInterface = outgoingInterface.getSubInfMap().get(key);
					if(subInterface != null){
						interfaceNetId = Validate.getNetwork(subInterface.getIp(),mask);
						networkId1 =  Validate.getNetwork(networkId,mask);
						if (interfaceNetId.equals(networkId1)){
							subInterface.ospfTopologyConverse(subInterface);
						}
					}
				}
			}
			else{
				interfaceNetId = Validate.getNetwork(outgoingInterface.getIp(),
						mask);
				networkId1 =  Validate.getNetwork(networkId,
						mask);
	
				if (interfaceNetId.equals(networkId1)) {
					outgoingInterface.ospfTopologyConverse(outgoingInterface);
				}
			}
		}
	}

	/**
	 * Gets the neighbor.
	 * 
	 * @param networkId
	 *            the network id
	 * @param mask
	 *            the mask
	 */
	private void getNeighbor(String networkId, String mask) {
		// The same port and sub-interface matching as getTopplogy is used here, but matches go to
		// ospfAdjcentConverse, which starts adjacency work.
		InterfaceVO outgoingInterface;
		Set keys = activeRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();
		String interfaceNetId = null;
		String networkId1 = null;
		for (int i = 0; i < ospfKeys.length; i++) {
			outgoingInterface = activeRouter.getPorts(ospfKeys[i].toString());
			// Sub-interfaces are checked only when the parent port has no address of its own.
			if(outgoingInterface.getIp() == null || outgoingInterface.getIp() == ""){
				for(String key: outgoingInterface.getSubInfMap().keySet()){
					InterfaceVO subInterface = outgoingInterface.getSubInfMap().get(key);
					if(subInterface != null){
						interfaceNetId = Validate.getNetwork(subInterface.getIp(),mask);
						networkId1 =  Validate.getNetwork(networkId,mask);
						if (interfaceNetId.equals(networkId1)){
							subInterface.ospfAdjcentConverse(subInterface);
						}
					}
				}
			}
			else{
				interfaceNetId = Validate.getNetwork(outgoingInterface.getIp(),
						mask);
				networkId1 =  Validate.getNetwork(networkId,
						mask);
	
				if (interfaceNetId.equals(networkId1)) {
					outgoingInterface.ospfAdjcentConverse(outgoingInterface);
				}
			}
		}
	}


	/**
	 * Sends a BGP network of the active router to each listed router with an established
	 * neighbourship: a shadow entry, a B route and the prefix counters on both sides. Runs when
	 * the network is typed and when a session comes up.
	 */
	public static void advertiseBgpNetwork(Router activeRouter, List<Router> connectedRouterList, String netIp, String mask) {
		// When no interface on the active router matches the network, nothing is advertised to any
		// peer and no counter changes.
		BGPUtil bgpUtil = new BGPUtil();
		// An empty mask (the local entry keeps it) goes to the lookups and the peers'
		// shadow entries as null.
		if (mask.equals(""))
			mask = null;
		// get interface from where the network will be accessed
		InterfaceVO identifiedInterfaceVO = bgpUtil.getInterfaceFromIPandMask(activeRouter, netIp, mask);
		if ( identifiedInterfaceVO != null) {
		
			for (Router connectedRouter : connectedRouterList) {
				
				// now create shadow BGP Netwrok VO for r2
				
				/**
				 * Current validation:
				 * --------------------------
				 * validate EBGP neighbourship here.
				 */
				
				boolean bgpNeighborshipExists = bgpUtil.isBgpNeighborshipExists (activeRouter, connectedRouter);
				// Only peers with a BGP neighbourship get the network. Each copy's next hop is the
				// neighbour address that the peer holds for the active router, and its path is
				// that neighbour's remote AS followed by " i".
				if (bgpNeighborshipExists) {
		                    		   BgpNeighborVO bgpVO = bgpUtil.getConnectedRouterBgpNeighborVO(connectedRouter , activeRouter);
		                    		   BgpNetworkVO shadowBgpNetworkVO = new BgpNetworkVO();
		                    		   shadowBgpNetworkVO.setNetIp(netIp);
		                    		   shadowBgpNetworkVO.setNetworkMask(mask);
		                    		   shadowBgpNetworkVO.setNextHop(bgpVO.getNeighborIpAddress());
		                    		   shadowBgpNetworkVO.setWeight("0");
		                    		   shadowBgpNetworkVO.setPath(bgpVO.getNeighborRemoteAs() + " i");
		                    		   connectedRouter.getBgpNetworkVOList().add(shadowBgpNetworkVO);
		                    		   connectedRouter.setBgpDisplayAsPathEntry(true);
		                    		   
		                    		   // add entry in the route table of r2
		                    		   // get routing table of the connected router
		                    		   HashMap<String, HashMap<String, RouteVO>> routingTableMap = connectedRouter.getMudRoutinTablemap();
		                    		   // get interface from which the network will originate
		                    		   InterfaceVO tmpInterface = bgpUtil.getInterfaceFromIPandMask(activeRouter, netIp, mask);
		                    		   
		                    		   // create a route vo so we can add in route table of connectedRouter
		                    		   // get active router bgp neighbor vo
		                    		   BgpNeighborVO activeRouterBgpVO =  bgpUtil.getActiveRouterBgpNeighborVO(activeRouter , connectedRouter);
		                    		   
		                    		   // get second argument for route vo
		                    		   InterfaceVO outgoingInterfaceVO =  bgpUtil.searchForEquivalentInterface(connectedRouter, connectedRouter.getPorts(), activeRouterBgpVO.getNeighborIpAddress());
		                    		   // get third argument for route vo
		                    		   InterfaceVO viaInterfaceVO =  bgpUtil.searchForEquivalentInterface(activeRouter, activeRouter.getPorts(), bgpVO.getNeighborIpAddress());
		                    		   // get classful net id for the network now
		                    		   String strClassfulNetId = Validate.getNetwork(netIp, null);
		                    		   // get network id for the network
		                    		   String strNetId = Validate.getNetwork(netIp, mask);
		                    		   // get map of route from route tbale of r2
		                    		   HashMap<String,RouteVO> routeMap = routingTableMap.get(strClassfulNetId);
		                    		   // create routeVO for the network
		                    		   RouteVO tmpRoute = new RouteVO(0, 0, 90, "B", outgoingInterfaceVO, viaInterfaceVO, tmpInterface);
		                    		   // The new route carries the peer's BGP process id.
		                    		   tmpRoute.setMstrBgpProcessId(connectedRouter.getMstrBgpProcessId());
		                    		   // if map is null, put the network in routeMap and then put routeMap in routeTable of r2
		                    		   if ( routeMap == null) {
		                    			   routeMap = new HashMap<String, RouteVO>();
		                    			   routeMap.put(strNetId, tmpRoute);
		                    			   routingTableMap.put(strClassfulNetId, routeMap);
		                    		   } else {
		                    			   // if map exists, re-evaluate an existing entry of the network
		                    			   // in the routeTable of r2, otherwise put the entry to routeMap.
		                    			   RouteVO route = routeMap.get(strNetId);
		                    			   // An existing route for the network is re-evaluated
		                    			   // against the new one instead of being replaced.
		                    			   if(route !=null) 
		                    				   route.reEvaluate(tmpRoute);
		                    			   else
		                    				   routeMap.put(strNetId, tmpRoute);
		                    		   }
		                    		   
					}
				// The neighbour-VO prefix counters rise by one per advertised network: on the
				// active side sent current and total, and on the peer side received current and
				// total plus the best-path peer counts. For example, a sent current of 2 becomes
				// 3.
				if (bgpNeighborshipExists) { 
					BgpNeighborVO activeRouterBgpVO =  bgpUtil.getActiveRouterBgpNeighborVO(activeRouter , connectedRouter);
					BgpNeighborVO connectedRouterBgpVO =  bgpUtil.getConnectedRouterBgpNeighborVO(connectedRouter , activeRouter);
					// now modify prefix sent and received
					// We believe bgp neighborship has been establised
					Prefix prefixSent = activeRouterBgpVO.getPrefixSent();
					int sent = prefixSent.getPrefixesCurrent();
					prefixSent.setPrefixesCurrent(sent + 1);
					int prefixSentTotal = prefixSent.getPrefixesTotal();
					prefixSent.setPrefixesTotal(prefixSentTotal + 1);
					activeRouterBgpVO.setPrefixSent(prefixSent);
					
					Prefix prefixReceived = connectedRouterBgpVO.getPrefixReceived();
					int received = prefixReceived.getPrefixesCurrent();
					prefixReceived.setPrefixesCurrent( received + 1);
					int prefixReceivedTotal = prefixReceived.getPrefixesTotal();
					prefixReceived.setPrefixesTotal(prefixReceivedTotal + 1);
					
					// for best peer
					Prefix connectedPrefixSent = connectedRouterBgpVO.getPrefixSent();
					int bestPathPeer = connectedPrefixSent.getBestPathPeer();
					connectedPrefixSent.setBestPathPeer(bestPathPeer + 1);
					int bestPathPeerTotal = connectedPrefixSent.getBestPathPeerTotal();
					connectedPrefixSent.setBestPathPeerTotal(bestPathPeerTotal + 1 );
					
					connectedRouterBgpVO.setPrefixReceived(prefixReceived);
					connectedRouterBgpVO.setPrefixSent(connectedPrefixSent);
					
					// The neighbour table versions and both routers' main BGP table versions each
					// rise by one.
					activeRouterBgpVO.setTableVersion( activeRouterBgpVO.getTableVersion() + 1);
					connectedRouterBgpVO.setTableVersion(connectedRouterBgpVO.getTableVersion() + 1);
					
					// make router main bgp table version +1 now
					activeRouter.setBgpMainTableVersion(activeRouter.getBgpMainTableVersion() +1 );
					connectedRouter.setBgpMainTableVersion(connectedRouter.getBgpMainTableVersion() + 1);
					// for network enteries
					activeRouter .setBgpNetworkEnteriesCount(bgpUtil.getTotalNetworkEnteries( activeRouter, connectedRouter));
					connectedRouter.setBgpNetworkEnteriesCount(bgpUtil.getTotalNetworkEnteries( activeRouter, connectedRouter));
					
					
				}
				
				
			}
		}
	}
}
