/*
 * Carries out one "ipv6 ..." CLI command for the active router, switch or PC of a simulated
 * topology. The constructor stores the device and topology and then calls validate, so creating
 * the object runs the command. validate reads the device's token array and branches first on a
 * leading "no", then on the device kind, then on the keyword in token 2 or 3. Each branch changes
 * interface, routing-table, OSPF, EIGRP, RIP, access-list or static-route state held on the device
 * objects, and several branches also move the device to a new mode and prompt through
 * ReadFromXmlDAO. The passive-interface helpers share the musdActiveRouter and astrDeviceCommand
 * fields, which must be set before those helpers run. The EUI-64 helpers join a prefix to the tail
 * of an expanded link-local address.
 */
package com.melvitro.command;

import com.melvitro.common.AccessListUtility;
import com.melvitro.common.EigrpUtil;
import com.melvitro.common.OSPFUtil;
import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.utility.Ipv6Utils;
import com.melvitro.vo.AccessGroupTblVO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.EigrpVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.IPV6Info;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.IpHelloIntervalEigrpTableVO;
import com.melvitro.vo.IpHoldTimeEigrpTableVO;
import com.melvitro.vo.Ipv6NetworkTable;
import com.melvitro.vo.Ipv6RipVo;
import com.melvitro.vo.Ipv6RouteVO;
import com.melvitro.vo.Ipv6TopologyTable;
import com.melvitro.vo.OspfNetworkVO;
import com.melvitro.vo.OspfVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.StaticRouteVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import com.melvitro.vo.EigrpNetworkTable;

/**
 * Handles the ipv6 configuration commands of the active router, switch or PC.
 */
public class Ipv6 extends AncestorCommand implements Serializable {

	/**
	 * Shared Log4j logger; DAO failures and caught parse or validation exceptions in the branches
	 * below are written here.
	 */
	private static final Logger LOGGER = Logger.getLogger(Ipv6.class.getName());

	/**
	 * constructor
	 * 
	 * @param audActiveDevice
	 *            Active device
	 * @param topology
	 *            Topology
	 */
	public Ipv6(final Device audActiveDevice, final Topology topology) {
		int i = 0;
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;

		// All work happens during construction: validate reads mudActiveDevice and topology, so
		// both are assigned before the call. There is no separate execute step; building an Ipv6
		// object applies the command.
		validate();
	}

	/**
	 * Helper used only by the "ipv6 access-list" branch to check and normalise the list name.
	 */
	AccessListUtility accessListUtility = new AccessListUtility(mudActiveDevice);

	/**
	 * Runs the tokenised command held by the active device. Token 0 selects the removal form when
	 * it is "no", token 1 is "ipv6", and token 2, sometimes 3, names the sub-command. Results are
	 * not returned; problems are reported through CliDesign.createPrompt and the method returns. A
	 * "no" command on a switch or PC matches no inner branch and changes nothing.
	 */
	public void validate() {
		String command[] = mudActiveDevice.getCommand();
		CommandLevels audLevels = null;
		// The DAO is built for the topology's product version. Its getModeAndPrompt calls, with
		// 'r' as the last argument, supply the mode and prompt that the router takes after
		// commands that open a sub-mode.
		ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(
				topology.getProdVersionType());

		ArrayList alIpv6Address = null;
		// The query-string array holds the pattern tokens the parser matched. The static-route
		// branches store it on each route, and the static-route removal checks its last token for
		// the "<1-254>" distance placeholder.
		String astrValidateComannd[] = ((mudActiveDevice)
				.getMstrQueryString());

		com.melvitro.vo.Router activeRouter = null;
		Switch activeSwitch = null;
		Pc activePc = null;

		// Removal forms, handled for routers only. The else-if tests run in order, so a specific
		// form has to come before a broader one that reads more tokens. For example, "no ipv6
		// address" with three tokens is tested before the branch that reads token 3.
		if ("no".equalsIgnoreCase(command[0])) {

			if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				if ("unicast-routing".equalsIgnoreCase(command[2])) {

					if (activeRouter.getMpdOspfMap() != null
							&& !activeRouter.getMpdOspfMap().isEmpty()) {
						// Each IPv6 OSPF process is stored under "<pid>_ipv6". Removal is
						// delegated by executing "no ipv6 router ospf <pid>" through the device's
						// CLI, so key "10_ipv6" sends "no ipv6 router ospf 10". The loop iterates
						// a toArray copy of the keys, so changes to the map during the loop do not
						// disturb it.
						Set apdOspfProcessKeys = activeRouter.getMpdOspfMap()
								.keySet();
						Object[] processKeys = apdOspfProcessKeys.toArray();
						for (int i1 = 0; i1 < processKeys.length; i1++) {
							if (processKeys[i1].toString().contains("_ipv6")) {
								mudActiveDevice
										.getCliDesign()
										.execute(
												"no ipv6 router ospf "
														+ processKeys[i1]
																.toString()
																.split("_")[0],
												true);
							}
						}
					}

					// Router ids are discarded, and then every per-interface OSPF command list
					// except the one under key "ipv4" is removed. An array copy of the keys is
					// used again, so removing entries does not break iteration.
					activeRouter.setIpv6OspfMstrRouterId(null);
					Set routerOspfKeys = activeRouter.getRouterOspfCommand()
							.keySet();
					Object[] ospfKeys = routerOspfKeys.toArray();
					for (int i1 = 0; i1 < ospfKeys.length; i1++) {
						if (!ospfKeys[i1].toString().equals("ipv4")) {
							activeRouter.getRouterOspfCommand().remove(
									ospfKeys[i1]);
						}
					}
					// Routing is switched off and RIP is detached. Each interface in the
					// IPv6-enabled set loses its RIP flag and is marked for removal before the set
					// itself is emptied.
					activeRouter.setIpv6UnicastRouting(false);
					activeRouter.setIpv6RipProcess(null);
					HashSet<InterfaceVO> set = (HashSet<InterfaceVO>) activeRouter
							.getIpv6EnabledInterface();
					if (set != null) {
						Iterator<InterfaceVO> itr = set.iterator();
						while (itr.hasNext()) {
							InterfaceVO infVo = itr.next();
							infVo.setIpv6RipEnable(false);
							infVo.setBlRemoval(true);
						}
						set.clear();
					}

					// The prompt is rebuilt from hostname and current prompt, and the method
					// returns so none of the later branches run.
					topology.mstrPrompt = activeRouter.getHostname()
							+ activeRouter.getPrompt();
					return;
				}

				else if (command.length == 5 && command[1].equals("ipv6")
						&& command[3].equals("ospf")) {

					// "no ipv6 router ospf <pid>": all process state is keyed by "<pid>_ipv6".
					// When the router has no router-id entry under that key, nothing is changed.
					if (activeRouter.getMpdProcessRouterIdMap().containsKey(
							command[4] + "_ipv6")) {
						String processId = command[4] + "_ipv6";
						OSPFUtil oSPFUtil = new OSPFUtil();
						// The plain pid is recorded on the router before the reconvergence calls
						// below run.
						activeRouter.setMstrRemovedProcessId(command[4]);

						if (activeRouter.getMpdProcessRouterIdMap()
								.containsKey(processId)) {
							// First pass: every port and sub-interface still carrying this process
							// id is reconverged through OSPFUtil while its process and area ids
							// are still in place. If those ids were cleared first, the equality
							// test would fail and the reconvergence would be skipped.
							for (Object key : activeRouter.getPorts().keySet()) {
								InterfaceVO audutegoingInterfaceVo = activeRouter
										.getPorts(key.toString());
								if (audutegoingInterfaceVo.getMstrProcessId() != null
										&& audutegoingInterfaceVo
												.getMstrProcessId().equals(
														processId)) {
									oSPFUtil.reconverseOspfNebrAreaConflict(
											audutegoingInterfaceVo, null,
											false, false, false, false, false,
											true, topology);
									activeRouter
											.setMstrOspfIpv6ProcessId(null);

								}
								for (String key2 : audutegoingInterfaceVo
										.getSubInfMap().keySet()) {
									InterfaceVO subIntrfcVO2 = audutegoingInterfaceVo
											.getSubInfMap().get(key2);
									if (subIntrfcVO2.getMstrProcessId() != null
											&& subIntrfcVO2.getMstrProcessId()
													.equals(processId)) {
										oSPFUtil.reconverseOspfNebrAreaConflict(
												subIntrfcVO2, null, false,
												false, false, false, false,
												true, topology);
										activeRouter
												.setMstrOspfIpv6ProcessId(null);

									}

								}
							}

							// Second pass, run after all reconvergence: the process and area ids
							// are cleared on the same ports and sub-interfaces, and the router's
							// current IPv6 OSPF process id is reset.
							for (Object key : activeRouter.getPorts().keySet()) {
								InterfaceVO audutegoingInterfaceVo = activeRouter
										.getPorts(key.toString());
								if (audutegoingInterfaceVo.getMstrProcessId() != null
										&& audutegoingInterfaceVo
												.getMstrProcessId().equals(
														processId)) {
									activeRouter.setMstrOspfIpv6ProcessId(null);
									audutegoingInterfaceVo
											.setMstrProcessId(null);
									audutegoingInterfaceVo
											.setMstrAreaId(null);
								}
								for (String key2 : audutegoingInterfaceVo
										.getSubInfMap().keySet()) {
									InterfaceVO subIntrfcVO2 = audutegoingInterfaceVo
											.getSubInfMap().get(key2);
									if (subIntrfcVO2.getMstrProcessId() != null
											&& subIntrfcVO2.getMstrProcessId()
													.equals(processId)) {
										activeRouter.setMstrOspfIpv6ProcessId(null);
										subIntrfcVO2
												.setMstrProcessId(null);
										subIntrfcVO2
										.setMstrAreaId(null);
									}

								}
							}
							// Finally the process is removed from the network, router-id,
							// per-process and creation maps, all keyed by "<pid>_ipv6", and the
							// method returns.
							activeRouter.getOspfNetworkMap().remove(processId);
							activeRouter.getMpdProcessRouterIdMap().remove(
									processId);
							activeRouter.getMpdOspfMap().remove(processId);
							if (activeRouter.getMstrOspfIpv6ProcessId() != null
									&& activeRouter.getMstrOspfIpv6ProcessId()
											.equals(processId)) {
								activeRouter.setMstrOspfIpv6ProcessId("");
								activeRouter.setMstrOspfIpv6ProcessId(null);
							}
							activeRouter.getMpdProcessCreationMap().remove(
									processId);
							Set keys = activeRouter.getPorts().keySet();
							keys.toArray();

							return;
						}
					}
				}
				else if ("enable".equalsIgnoreCase(mudActiveDevice
						.getCommand()[2])) {
					// "no ipv6 enable": when the interface was enabled and holds no global
					// address, its link-local is blanked and its stored OSPF command list is
					// replaced with null. If global addresses remain, the link-local is kept. The
					// enable flag is cleared in every case.
					InterfaceVO interfaceVo = activeRouter
							.getActiveInterface();
					if (interfaceVo.getIpv6Info() != null
							&& interfaceVo.isIpv6Enable()) {
						ArrayList<IPV6AddressVO> ipv6AdressLst = interfaceVo
								.getIpv6Info().getIpv6AddressList();
						if (ipv6AdressLst == null
								|| ipv6AdressLst.size() == 0) {
							interfaceVo.getIpv6Info()
							.setLinkLocalAddress("");
						}
						activeRouter.getRouterOspfCommand().put(
								activeRouter.getActiveInterface()
								.getMStrKey(), null);
					}
					interfaceVo.setIpv6Enable(false);
				}

				else if ("address".equalsIgnoreCase(mudActiveDevice
						.getCommand()[2])
						&& mudActiveDevice.getCommand().length == 3) {
					// "no ipv6 address" with no argument clears all global addresses. Unless "ipv6
					// enable" is set on the interface, the link-local is also blanked and the
					// interface's OSPF command list is set to null.
					if (activeRouter.getActiveInterface().getIpv6Info() != null) {
						activeRouter.getActiveInterface().getIpv6Info()
						.getIpv6AddressList().clear();
						if (!activeRouter.getActiveInterface()
								.isIpv6Enable()) {
							activeRouter.getActiveInterface().getIpv6Info()
							.setLinkLocalAddress("");
							activeRouter.getRouterOspfCommand()
							.put(activeRouter
									.getActiveInterface()
									.getMStrKey(),
									null);
						}

					}

				}
				else if ("address".equalsIgnoreCase(mudActiveDevice
						.getCommand()[2])
						&& !command[3].equalsIgnoreCase("autoconfig")) {
					// Addresses removed in this branch are collected so that the PC clean-up after
					// the branch can drop autoconfigured PC addresses built from the same
					// prefixes.
					ArrayList<IPV6AddressVO> removedIpv6List = new ArrayList<IPV6AddressVO>();
					if (command.length == 3) {
						activeRouter.getActiveInterface().getIpv6Info()
						.getIpv6AddressList();
						// Removes all global ipv6address that are configured
						activeRouter.getActiveInterface().getIpv6Info()
						.getIpv6AddressList().clear();
						activeRouter.getActiveInterface().setBlRemoval(
								true);
						activeRouter.getActiveInterface().setIpv6Info(
								null);
					} else if (command.length == 5
							&& command[4].equals("eui-64")
							&& !mudActiveDevice.getCommand()[3]
									.equalsIgnoreCase("autoconfig")) {
						// "no ipv6 address <prefix/len> eui-64": the stored entry holds the
						// derived EUI-64 address, so that address is rebuilt the same way as when
						// it was added before the search.
						String ipv6Address = (command[3].split("/"))[0];
						int ipv6Mask = Integer.parseInt((command[3]
								.split("/"))[1]);
						// Hex letters a to f are upper-cased one at a time so the rebuilt address
						// compares equal to stored addresses. Other characters are left as typed.
						ipv6Address = ipv6Address.replaceAll("a", "A");
						ipv6Address = ipv6Address.replaceAll("b", "B");
						ipv6Address = ipv6Address.replaceAll("c", "C");
						ipv6Address = ipv6Address.replaceAll("d", "D");
						ipv6Address = ipv6Address.replaceAll("e", "E");
						ipv6Address = ipv6Address.replaceAll("f", "F");

						InterfaceVO mudActiveInterface = activeRouter
								.getActiveInterface();

						// Only addresses whose first character is 2 or 3 are accepted. Any other
						// address prints an error naming the interface, address and mask, and the
						// method ends.
						if (!(ipv6Address.startsWith("2") || ipv6Address
								.startsWith("3"))) {
							activeRouter.getCliDesign().createPrompt(
									"%"
											+ mudActiveInterface
											.getLocalInterfaceFullName()
											+ ": Error: "
											+ ipv6Address
											+ "/"
											+ ipv6Mask
											+ " is invalid");
							return;
						}

						String mudMacAddress = null;
						// Serial interfaces, whose key starts with 's', take the burned-in MAC of
						// port g0/0; every other interface uses its own MAC.
						if ((activeRouter.getActiveInterface()
								.getMStrKey().charAt(0) == 's')) {
							mudMacAddress = (activeRouter
									.getPorts().get("g0/0"))
									.getMstrBurnedInMac();
						} else {
							mudMacAddress = activeRouter.getActiveInterface()
									.getMstrMAC();
						}

						mudMacAddress = mudMacAddress
								.toUpperCase(Locale.ENGLISH);
						// The link-local is cut from a MAC written as three dot-separated groups
						// of four: characters 0-3, 5-6, 7-8 and 10-13, which skips the dots at 4
						// and 9. For MAC 0001.4321.ABCD this gives FE80::<getFlipbit of
						// 0001>:43FF:FE21:ABCD, with FF and FE inserted in the middle.
						String linkLocal = "FE80::"
								+ Validate
								.getFlipbit(mudMacAddress.substring(
										0, 4))
										+ ":"
										+ mudMacAddress.substring(5, 7)
										+ "FF:"
										+ "FE"
										+ mudMacAddress.substring(7, 9)
										+ ":"
										+ mudMacAddress.substring(10, 14);

						// Masks below 64 and masks of 64 or more go through different helpers.
						// The command's own mask is passed, as on the add path.
						if (ipv6Mask < 64) {
							ipv6Address = ipv6AddForLessMask(ipv6Address,
									ipv6Mask, linkLocal);
						} else {
							ipv6Address = ipv6AddForGreaterMask(
									ipv6Address, ipv6Mask, linkLocal);
						}

						ArrayList<IPV6AddressVO> ipv6List = activeRouter
								.getActiveInterface().getIpv6Info()
								.getIpv6AddressList();
						// The token must split at '/' into exactly an address and a mask.
						// Otherwise "% Command Incomplete" is shown with logging turned off.
						if (command[3].split("/").length == 2) {

							try {
								// As in the other branches, only a result of 2 from
								// isValidIPV6Address counts as a valid address. Any other result
								// prints "% Invalid ipv6Address".
								if (Validate.isValidIPV6Address(command[3]
										.split("/")[0]) == 2) {
									if (Validate.isValidIPV6Mask(command[3]
											.split("/")[1])) {
										int nipV6VoPosition = -1;
										boolean bipV6VoFound = false;

										// The rebuilt address is matched against stored entries as
										// a case-insensitive string, and the first match wins.
										for (int i1 = 0; ipv6List != null
												&& ipv6List.size() != 0
												&& i1 < ipv6List.size(); i1++) {
											if ((ipv6List.get(i1))
													.getIpv6Address()
													.equalsIgnoreCase(
															ipv6Address)) {
												nipV6VoPosition = i1;
												bipV6VoFound = true;
												break;
											}
										}

										{
											// A found entry is removed, remembered for the PC
											// clean-up, and the interface is marked for removal.
											// If that leaves no address and "ipv6 enable" is off,
											// the link-local is blanked and the OSPF command list
											// is set to null.
											if (bipV6VoFound) {
												removedIpv6List
												.add(ipv6List
														.get(nipV6VoPosition));
												ipv6List.remove(nipV6VoPosition);
												activeRouter
												.getActiveInterface()
												.setBlRemoval(
														true);
											}

											if (ipv6List.size() == 0
													&& !activeRouter
													.getActiveInterface()
													.isIpv6Enable()) {
												activeRouter
												.getActiveInterface()
												.getIpv6Info()

												.setLinkLocalAddress(
														"");
												activeRouter
												.getRouterOspfCommand()
												.put(activeRouter
														.getActiveInterface()
														.getMStrKey(),
														null);
											}
										}
									}
									else {
										activeRouter.getCliDesign()
										.createPrompt(
												"% Invalid Mask");
									}
								}
								else {
									activeRouter.getCliDesign()
									.createPrompt(
											"% Invalid ipv6Address");
								}
							} catch (Exception e) {
								LOGGER.error(e + e.getMessage());
								activeRouter.getCliDesign()
								.setLog(false);
								activeRouter.getCliDesign().createPrompt(
										"% Invalid Mask");
							}
						}
						else {
							activeRouter.getCliDesign().setLog(false);
							activeRouter.getCliDesign().createPrompt(
									"% Command Incomplete");
						}
					} else if (!mudActiveDevice.getCommand()[3]
							.equalsIgnoreCase("autoconfig")) {

						// "no ipv6 address <prefix/len>": here both sides go through
						// getCompleteIPV6Address, so 2001:DB8::1 matches its fully written form.
						// Only the address part is compared; the mask must be valid but is not
						// matched against the stored mask.
						ArrayList<IPV6AddressVO> ipv6List = activeRouter
								.getActiveInterface().getIpv6Info()
								.getIpv6AddressList();

						IPV6AddressVO ipv6AddressVo = null;

						String stripV6AddressMask = command[3];
						String stripV6AddressMaskArr[] = stripV6AddressMask
								.trim().split("/");
						if (stripV6AddressMaskArr.length == 2) {
							try {
								if (Validate
										.isValidIPV6Address(stripV6AddressMaskArr[0]) == 2) {
									if (Validate
											.isValidIPV6Mask(stripV6AddressMaskArr[1])) {

										int nipV6VoPosition = -1;
										boolean bipV6VoFound = false;

										for (int i1 = 0; ipv6List != null
												&& ipv6List.size() != 0
												&& i1 < ipv6List.size(); i1++) {
											ipv6AddressVo = ipv6List
													.get(i1);
											if (Validate
													.getCompleteIPV6Address(
															ipv6AddressVo
															.getIpv6Address())
															.equalsIgnoreCase(
																	Validate.getCompleteIPV6Address(stripV6AddressMaskArr[0])))

															{
												nipV6VoPosition = i1;
												bipV6VoFound = true;
												break;
											}
										}

										{
											// Removal and the empty-list handling follow the same
											// rules as in the EUI-64 branch above.
											if (bipV6VoFound) {
												removedIpv6List
												.add(ipv6List
														.get(nipV6VoPosition));
												ipv6List.remove(nipV6VoPosition);
												activeRouter
												.getActiveInterface()
												.setBlRemoval(
														true);
											}
											if (ipv6List.size() == 0
													&& !activeRouter
													.getActiveInterface()
													.isIpv6Enable()) {
												activeRouter
												.getActiveInterface()
												.getIpv6Info()
												.setLinkLocalAddress(
														"");
												activeRouter
												.getRouterOspfCommand()
												.put(activeRouter
														.getActiveInterface()
														.getMStrKey(),
														null);

											}
										}
									}
								}

							}
							catch (Exception e) {
								LOGGER.error(e + e.getMessage());
								activeRouter.getCliDesign()
								.setLog(false);
								activeRouter.getCliDesign().createPrompt(
										"% Invalid Mask");
							}
						}
						else {
							activeRouter.getCliDesign().setLog(false);
							activeRouter.getCliDesign().createPrompt(
									"% Command Incomplete");
						}

					}
					// Drop the autoconfigured PC addresses that were derived
					// from the removed prefixes
					Pc[] pclst = this.topology.getPcs();
					List lst = null;
					// The PC clean-up covers each PC for which Validate.checkRouterConnectivity is
					// true and whose port "00" has IPv6 info. Positions of its autoconfigured
					// addresses whose prefix and mask equal those of a removed router address are
					// collected first and deleted afterwards. The cleaned list is then written
					// back to the port.
					for (int i1 = 0; i1 < pclst.length; i1++) {
						Pc pc = pclst[i1];
						if (Validate.checkRouterConnectivity(activeRouter,
								pc, this.topology)
								&& pc.getPorts("00")
								.getIpv6Info() != null) {
							ArrayList ipv6AddressLst = pc
									.getPorts("00").getIpv6Info()
									.getIpv6AddressList();

							lst = new ArrayList<Integer>();
							for (int j = 0; j < ipv6AddressLst.size(); j++) {
								if (((IPV6AddressVO) ipv6AddressLst
										.get(j)).isAutoconfigIp()) {
									// Both prefixes are computed from fully expanded addresses
									// with each entry's own mask, so different written forms of
									// one prefix compare equal.
									String actualPrefix = Validate
											.getIpv6Subnet(
													Validate.getCompleteIPV6Address(((IPV6AddressVO) ipv6AddressLst
															.get(j))
															.getIpv6Address()),
															((IPV6AddressVO) ipv6AddressLst
																	.get(j))
																	.getIpv6Mask());
									int actualMask = ((IPV6AddressVO) ipv6AddressLst
											.get(j)).getIpv6Mask();

									for (int k = 0; k < removedIpv6List
											.size(); k++) {
										IPV6AddressVO ipvo = removedIpv6List
												.get(k);
										String prefix = Validate
												.getIpv6Subnet(
														Validate.getCompleteIPV6Address(ipvo
																.getIpv6Address()),
																ipvo.getIpv6Mask());
										if (prefix
												.equalsIgnoreCase(actualPrefix)
												&& actualMask == ipvo
												.getIpv6Mask()) {
											lst.add(j);
										}

									}

								}
							}
							for (int j = 0; j < lst.size(); j++) {
								int position = ((Integer) lst.get(j))
										.intValue();

								ipv6AddressLst.remove(position);
							}
							pc.getPorts("00")
							.getIpv6Info()
							.setIpv6AddressList(
									ipv6AddressLst);

						}
					}
				}
				else if( (command.length != 5 || "rip".equalsIgnoreCase(command[3]))
						&& ("router".equalsIgnoreCase(mudActiveDevice.getCommand()[2]))){
					// "no ipv6 router rip" stops the RIP process and detaches all RIP interfaces,
					// while IPv6 routing itself stays on. The other five-token router commands
					// are left to the ospf and eigrp branches.
					activeRouter.setIpv6RipProcess(null);
					HashSet<InterfaceVO> set = (HashSet<InterfaceVO>)activeRouter.getIpv6EnabledInterface();
					if(set != null){
						Iterator<InterfaceVO> itr = set.iterator();
						while( itr.hasNext()){
							InterfaceVO infVo = itr.next();
							infVo.setIpv6RipEnable(false);
							infVo.setBlRemoval(true);
						}
						set.clear();
					}
				}
				else if( command[2].equalsIgnoreCase( "rip") ){
					// "no ipv6 rip ..." on an interface: only the active interface leaves RIP. It
					// is flagged for removal and dropped from the router's IPv6-enabled set, while
					// the router's RIP process stays.
					activeRouter.getActiveInterface().setIpv6RipEnable(false);
					activeRouter.getActiveInterface().setBlRemoval( true );
					HashSet<InterfaceVO> set = (HashSet<InterfaceVO>)activeRouter.getIpv6EnabledInterface();
					if( set != null ){
						set.remove(activeRouter.getActiveInterface());
					}

				}
				else if (mudActiveDevice.getCommand()[2]
						.equalsIgnoreCase("ospf")
						&& mudActiveDevice.getCommand()[3]
								.equalsIgnoreCase("priority")) {

					// "no ipv6 ospf priority" restores the priority string "1" and does not rerun
					// any election.
					activeRouter.getActiveInterface().setOspfnetwrkpriority("1");

				} else if (command[3].equalsIgnoreCase("autoconfig")) {

					// "no ipv6 address autoconfig": only entries flagged as autoconfigured are
					// removed, through the iterator so the list is not changed behind the loop.
					// The interface's IPv6 info is dropped when nothing is left and "ipv6 enable"
					// is off. It is also dropped when the interface was neither enabled nor
					// holding any address.
					if (activeRouter.getActiveInterface().getIpv6Info() != null) {
						if (activeRouter.getActiveInterface().isIpv6Enable()
								|| activeRouter.getActiveInterface()
								.getIpv6Info().getIpv6AddressList().size() >= 1) {

							Iterator<IPV6AddressVO> lst = activeRouter
									.getActiveInterface().getIpv6Info()
									.getIpv6AddressList().iterator();

							while (lst.hasNext()) {
								IPV6AddressVO address = lst.next();
								if (address.isAutoconfigIp()) {

									lst.remove();

								}

							}
							activeRouter.getActiveInterface().getIpv6Info()
							.setAutoconfigIp(false);
							if (activeRouter.getActiveInterface().getIpv6Info()
									.getIpv6AddressList().isEmpty()
									&& !activeRouter.getActiveInterface()
											.isIpv6Enable()) {
								activeRouter.getActiveInterface().setIpv6Info(
										null);
							}

						}
						else{
							activeRouter.getActiveInterface().setIpv6Info( null);
						}
					}
				} else if (command.length == 4
						&& command[2].equalsIgnoreCase("access-list")) {
					// "no ipv6 access-list <name>": the list and its type entry are both removed.
					// An unknown name prints "% Access list not found".
					if (command[1].equalsIgnoreCase("ipv6")) {
						if (activeRouter.getApdAccessList() != null
								&& activeRouter.getApdAccessList()
								.containsKey(command[3])) {
							activeRouter.getApdAccessList().remove(
									command[3]);

							if (activeRouter.getApdAccessListKeys() != null
									&& activeRouter
									.getApdAccessListKeys()
									.containsKey(command[3])) {
								activeRouter.getApdAccessListKeys()
								.remove(command[3]);
							}

							LOGGER.debug("Removed the Access List with key = "
									+ command[3]);

						} else {
							activeRouter.getCliDesign().createPrompt(
									"% Access list not found");
						}
					}

				} else if (mudActiveDevice.getCommand()[2]
						.equalsIgnoreCase("ospf")) {
					if (mudActiveDevice.getCommand().length >= 5
							&& mudActiveDevice.getCommand()[4]
									.equalsIgnoreCase("area")) {

						InterfaceVO mudActiveInterface = activeRouter
								.getActiveInterface();

						OspfVO musdOspfVO = null;
						// "no ipv6 ospf <pid> area <area>" looks the process up in getMpdOspfMap
						// under "<pid>_ipv6"; an unknown process changes nothing.
						String processId = command[3] + "_ipv6";

						ArrayList ospfAreaArrList = activeRouter
								.getMpdOspfMap().get(processId);
						// A missing process gives size 0, so the whole area removal is skipped.
						int areListSize = ospfAreaArrList == null ? 0 : ospfAreaArrList.size();

						Map ospfAreaMap = null;
						boolean isExist = false;

						ArrayList<IPV6AddressVO> intfAddrs = new ArrayList<IPV6AddressVO>();
						if (areListSize != 0) {
							if (mudActiveInterface.getIpv6Info() != null) {
								intfAddrs = mudActiveInterface.getIpv6Info()
										.getIpv6AddressList();
							}

							// The last configured address decides the network
							Iterator<IPV6AddressVO> intfItr = intfAddrs
									.iterator();
							String ipv6Address = "";
							int ipv6Mask = 0;
							while (intfItr.hasNext()) {
								IPV6AddressVO intfAddr = intfItr.next();
								Validate.getIpv6Subnet(intfAddr
										.getIpv6Address(), intfAddr
										.getIpv6Mask());
								ipv6Address = intfAddr.getIpv6Address();
								ipv6Mask = intfAddr.getIpv6Mask();
							}

							// With no global address the link-local is used instead, and a mask
							// still at 0 becomes 16. The network id computed from these two values
							// keys the OSPF network-table entry removed further down.
							if (ipv6Address.equals("")) {
								ipv6Address = mudActiveInterface.getIpv6Info().getLinkLocalAddress();
							}
							if (ipv6Mask == 0)
								ipv6Mask = 16;

							String networkId = Validate.getIpv6Subnet(
									ipv6Address, ipv6Mask);

							for (int i1 = 0; i1 < areListSize; i1++) {

								ospfAreaMap = (HashMap) ospfAreaArrList
										.get(i1);
								// The stored OSPF command for the interface is the space-joined
								// string built by the "ipv6 ospf <pid> area <area>" branch, so its
								// sixth token is the area. "<t0> ipv6 ospf 1 area 0 " splits with
								// token 5 equal to "0". Only a stored command whose area equals
								// the command's area is processed.
								ArrayList<String> routerOspfcommands = (ArrayList) activeRouter
										.getRouterOspfCommand().get(
												mudActiveInterface
														.getMStrKey());
								if (routerOspfcommands != null) {
									for (String routerOspfcommand : routerOspfcommands) {
										if ((command[5])
												.equals(routerOspfcommand
														.split(" ")[5])) {
											musdOspfVO = (OspfVO) ospfAreaMap
													.get(command[5]);

											// Matching network entries are gathered into a list
											// and removed with removeAll. Removing them from the
											// set inside its own for-each would throw
											// ConcurrentModificationException.
											Set<OspfNetworkVO> networkList = (Set) activeRouter
													.getOspfNetworkMap().get(
															processId);
											ArrayList<OspfNetworkVO> ospfNetworkList = new ArrayList<OspfNetworkVO>();
											for (OspfNetworkVO ospfNetworkVO : networkList) {
												if (ospfNetworkVO
														.getNetAreaId()
														.equals(command[5])
														&& ospfNetworkVO
																.getInterfaceKey()
																.equalsIgnoreCase(
																		mudActiveInterface
																				.getMStrKey())) {
													ospfNetworkList
															.add(ospfNetworkVO);
												}
											}
											networkList
													.removeAll(ospfNetworkList);
											activeRouter
													.getRouterOspfCommand()
													.put(
															mudActiveInterface
																	.getMStrKey(),
															null);

											if (musdOspfVO != null) {
												String check = musdOspfVO
														.getMpdOspfNetworkTable()
														.remove(
																networkId
																+ "*"
																+ ipv6Mask
																+ "*#"
																+ mudActiveInterface
																		.getMStrKey());

												mudActiveInterface
														.setMstrAreaId(null);
											}

										}
									}
								}

							}
						}

					}
					// This is an independent if, not part of the else-if chain. The hello-interval
					// is reset to 10 and the dead-interval to 40, four times the hello, but only
					// when the hello is not already 10.
					if (mudActiveDevice.getCommand()[3]
							.equalsIgnoreCase("hello-interval")) {

						InterfaceVO mudActiveInterface = activeRouter
								.getActiveInterface();

						if (mudActiveInterface.getMnIpv6OspfHelloInterval() != 10) {

							mudActiveInterface.setIpv6OspfHelloIntervalFlag(false);
							mudActiveInterface.setMnIpv6OspfHelloInterval(10);
							mudActiveInterface.setMnIpv6OspfDeadInterval(40);
						}

					} else if (mudActiveDevice.getCommand()[3]
							.equalsIgnoreCase("cost")) {
						// "no ipv6 ospf cost" recomputes the default cost as reference bandwidth
						// times 1000 divided by the interface bandwidth, in integer arithmetic.
						// GigabitEthernet ports and their sub-interfaces use the "finter"
						// bandwidth, serial ones the "sinter" bandwidth, and any other type the
						// "finter" one. Example: reference "100" and bandwidth "100000" give 100 *
						// 1000 / 100000 = 1.
						int faCost = 0;
						InterfaceVO mudActiveInterface = activeRouter
								.getActiveInterface();
						String mstrInterfaceCost="0";

						// Restore the cost computed from the reference bandwidth
						if (mudActiveInterface.getType() != 'g'
								&& (mudActiveInterface.getParentInterfaceVO() == null || mudActiveInterface
								.getParentInterfaceVO().getType() != 'g')) {
							if (mudActiveInterface.getType() != 's'
									&& (mudActiveInterface.getParentInterfaceVO() == null || mudActiveInterface
									.getParentInterfaceVO().getType() != 's')) {
								faCost = Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()) * 1000
										/ Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());
								mstrInterfaceCost=String
								.valueOf(Math.round(Math.floor(faCost)));
							} else {
								faCost = Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()) * 1000
										/ Integer.parseInt(mudActiveInterface.getMstrBandwidth_sinter());
								mstrInterfaceCost=String
								.valueOf(Math.round(Math.floor(faCost)));
							}
						} else {
							faCost = Integer.parseInt(mudActiveInterface.getMstrReferenceBandwidth()) * 1000
									/ Integer.parseInt(mudActiveInterface.getMstrBandwidth_finter());

							mstrInterfaceCost=String
							.valueOf(Math.round(Math.floor(faCost)));
						}

						String currentInterfaceCost = mudActiveInterface
						.getMstrInterfaceCostForIpv6();

						// Flags change only when the default differs from the trimmed current
						// cost. A pending preconfigured cost is then consumed; otherwise the old
						// cost is kept as the previous cost.
						if (!mstrInterfaceCost
								.equals(currentInterfaceCost.trim())) {
							mudActiveInterface
							.setIpv6CostChange(true);
							mudActiveInterface
							.setManualCostChangeForIpv6(true);
							mudActiveInterface
							.setMstrInterfaceCostForIpv6(mstrInterfaceCost);
							mudActiveInterface
							.setOspfCostForIpv6(true);
							if (mudActiveInterface
									.isInterfaceOspfCostPreconfigForIpv6()) {
								mudActiveInterface
								.setOspfCostPreconfigForIpv6(true);
								mudActiveInterface
								.setInterfaceOspfCostPreconfigForIpv6(false);
							} else if (!currentInterfaceCost
									.equals(mudActiveInterface
											.getMstrInterfaceCostForIpv6())) {
								mudActiveInterface
								.setOspfCostPreconfigForIpv6(false);
								mudActiveInterface
								.setPreviousOspfInterfaceCostForIpv6(currentInterfaceCost);
							}
						}

					}
					else if (mudActiveDevice.getCommand()[2]
					                                      .equalsIgnoreCase("ospf")
					                                      && mudActiveDevice.getCommand()[3]
					                                                                      .equalsIgnoreCase("dead-interval")) {
						InterfaceVO mudActiveInterface = activeRouter
						.getActiveInterface();
						// "no ipv6 ospf dead-interval" restores 40 and clears the manual flag when
						// a different value is set.
						if (mudActiveInterface.getMnIpv6OspfDeadInterval() != 40) {
							mudActiveInterface
							.setMnIpv6OspfDeadInterval(40);
							mudActiveInterface
							.setIpv6OspfDeadIntervalFlag(false);
						}
					}
				}
				else if (command.length >= 4 && command[2].equalsIgnoreCase("route")) {
					// "no ipv6 route <prefix/len> ...": the match key is the remaining tokens
					// joined without separators, the same way the add path builds its keys.
					HashMap<String,Ipv6RouteVO> hmsrt = activeRouter.getIpv6StaticRouteTable();
					String ipv6Address = (command[3].split("/"))[0];
					int ipv6Mask = Integer.parseInt((command[3]
							.split("/"))[1]);
					ipv6Address = ipv6Address.replaceAll("a", "A");
					ipv6Address = ipv6Address.replaceAll("b", "B");
					ipv6Address = ipv6Address.replaceAll("c", "C");
					ipv6Address = ipv6Address.replaceAll("d", "D");
					ipv6Address = ipv6Address.replaceAll("e", "E");
					ipv6Address = ipv6Address.replaceAll("f", "F");
					StringBuffer key = new StringBuffer();

					// When the pattern's final token is the "<1-254>" distance placeholder, the
					// last token is left out of the key. Example: "no ipv6 route 2001:DB8::/64
					// 2001:DB8:1::1 5" gives key "2001:DB8::/642001:DB8:1::1", which is contained
					// in the stored key ending in "5".
					int commandLen = command.length;
					if( astrValidateComannd[commandLen-1].equals("<1-254>") )
						commandLen--;

					for (int i1 = 3; i1 <= commandLen-1; i1++) {
						key.append( command[i1] );
					}

					String netId = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address),ipv6Mask),null);
					String newKey = Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address),ipv6Mask);
					String staticRouteKey = "";
					boolean keyFound = false;

					// Every stored static route whose key contains either the computed subnet or
					// the typed key is removed through the iterator, so one command can drop
					// several routes.
					Iterator<String> iter = hmsrt.keySet().iterator();
					while( iter.hasNext() ) {
						staticRouteKey = iter.next();
						if( staticRouteKey.contains(newKey) || staticRouteKey.contains(key)){
							iter.remove();
							keyFound = true;
						}
					}

					// Only after a match is the routing-table list for the subnet id inspected.
					// The whole entry is removed when any route in it was learnt as "S". The map's
					// lock is held meanwhile, and any exception, such as a subnet with no list, is
					// only logged.
					if( keyFound ){
						try {
							HashMap<String, ArrayList<Ipv6RouteVO>> udRouteMap = activeRouter
							.getIpv6RoutingTable();
							synchronized (udRouteMap) {
								ArrayList<Ipv6RouteVO> udRoutes = udRouteMap.get(netId);
								for (Ipv6RouteVO udRoute : udRoutes) {
									if (udRoute == null) {
									} else {
										if (udRoute != null) {
											if ("S".equals(udRoute.getMstrAlgoUsed())) {
												udRouteMap.remove(netId);
											}
										}
									}
								}
							}
						}
						catch( Exception e ){
							LOGGER.error("An Error occurred while removing static route"+ e+e.getMessage());
						}

					}
					else{
						activeRouter.getCliDesign().createPrompt("%No matching route to delete");
					}
				}
				else if ( (command.length == 5)
						&& command[1].equals("ipv6")
						&& command[2].equals("split-horizon")) {
					// "no ipv6 split-horizon eigrp <as>" acts only when the active interface is
					// tagged with that AS. Split horizon is turned off and commandSplitEntered
					// records that the command was given.
					if (activeRouter.isIpv6UnicastRouting()) {
						if (activeRouter.getActiveInterface()
								.getMstrIpv6EigrpId()
								.equals(
										command[4])) {
							activeRouter.getActiveInterface()
							.setSplithorizon(false);
							activeRouter.getActiveInterface().commandSplitEntered = true;
							try {
								audLevels = mudReadFromXmlDAO
								.getModeAndPrompt(
										activeRouter
										.getMstrQueryString(),
										mudActiveDevice
										.getMode(),
										'r');
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();

							}
						}
					} else {
						activeRouter.getCliDesign().createPrompt(
								"%IPv6 routing not enabled");

					}
				} else if ((command.length == 5)
						&& command[1].equals("ipv6")
						&& command[3].equals("eigrp")
						&& command[2].equals("router")) {
					// "no ipv6 router eigrp <as>" needs IPv6 routing and an AS equal to the
					// configured one; a different AS changes nothing.
					if (activeRouter.isIpv6UnicastRouting()) {
						if (((activeRouter
								.getMstrIpv6AutonomousNumber()
								.equals(command[4])))) {

							try {
								audLevels = mudReadFromXmlDAO
								.getModeAndPrompt(
										activeRouter
										.getMstrQueryString(),
										mudActiveDevice
										.getMode(),
										'r');
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();

							}

							HashMap<String, ArrayList<Ipv6RouteVO>> udRoutingTableMap = activeRouter
							.getIpv6RoutingTable();
							ArrayList<Ipv6RouteVO> routeList = null;
							Iterator<String> iterat = null;

							String strClassfulNetId;

							// Drop the EIGRP routes from the routing table
							iterat = udRoutingTableMap.keySet().iterator();
							// A net id's whole entry is removed as soon as one route in its list
							// is "D" with an outgoing interface. The break then leaves that list,
							// whose key the iterator has just removed.
							while (iterat.hasNext()) {
								strClassfulNetId = iterat.next();
								routeList = udRoutingTableMap
								.get(strClassfulNetId);
								if (routeList != null) {
									for (Ipv6RouteVO udRoute : routeList) {
										if (udRoute.getMstrAlgoUsed()
												.equalsIgnoreCase("D")) {
											InterfaceVO udVia = udRoute.getMudVia();
											if (udVia != null) {
												iterat.remove();
												break;
											}
										}
									}
								}
							}

							// The AS is removed from the EIGRP map and from the process router-id
							// map. EIGRP entries there use the bare AS as key, unlike the "_ipv6"
							// keys used by OSPF.
							activeRouter.getMapIpv6Eigrp().remove(
									command[4]);

							activeRouter.getMpdProcessRouterIdMap().remove(
									command[4]);

							Set keys = activeRouter.getPorts().keySet();
							Object[] ospfKeys = keys.toArray();

							// Every port loses its EIGRP tag and its per-AS hello and hold-time
							// maps. The empty string stored as the AS number is what "ipv6 router
							// eigrp" reads as "no instance configured".
							for (int i1 = 0; i1 < ospfKeys.length; i1++) {
								InterfaceVO audInterfaceVo = activeRouter
								.getPorts(ospfKeys[i1].toString());
								audInterfaceVo.setMstrIpv6EigrpId("");
								audInterfaceVo.getIpv6HelloIntervalmap()
								.clear();
								audInterfaceVo.getIpv6HoldTimemap().clear();
							}

							activeRouter.setMstrEigrpRouterId(null);

							activeRouter.setMstrIpv6AutonomousNumber("");

							// Every loopback interface is then deleted, whichever protocol used
							// it. Router-id entries equal to its IP are removed, "no ip address"
							// is executed on its parent device when an IP is set, and the port is
							// removed. loopbackSet is cleared once the table is empty.
							boolean found = false;
							HashMap<String,InterfaceVO> loopbackInfTable = activeRouter.getLoopbackInfTable();
							Iterator<String> iterator = loopbackInfTable.keySet()
							.iterator();
							while (iterator.hasNext()) {
								String key = iterator.next();
								InterfaceVO removedLoopIp = loopbackInfTable
								.get(key);

								// if this loopback interface used as router-id
								if (activeRouter.getMpdProcessRouterIdMap()
										.containsValue(removedLoopIp.getIp())) {
									Iterator<String> itr = activeRouter.getMpdProcessRouterIdMap()
									.keySet().iterator();
									while (itr.hasNext()) {
										String loopkey = itr.next();
										if ((activeRouter
												.getMpdProcessRouterIdMap().get(loopkey))
												.equals(removedLoopIp.getIp())) {
											itr.remove();
										}
									}
								}

								if (loopbackInfTable.get(key).getIp() != "") {
									((loopbackInfTable.get(key))
											.getParentDevice()).getCliDesign().execute(
													"no ip address", false);
								}
								activeRouter.getPorts().remove(key);
								iterator.remove();
								if (loopbackInfTable.size() == 0) {
									activeRouter.setLoopbackSet(false);
								}
							}
						}
					} else {
						activeRouter.getCliDesign().createPrompt(
								"% IPv6 routing not enabled");

					}
				} else if ((command.length == 4)
						&& command[1].equals("ipv6")
						&& command[2].equals("eigrp")) {

					if (activeRouter.isIpv6UnicastRouting()) {
						// "no ipv6 eigrp <as>" on an interface: only a matching tag is cleared.
						// When that AS exists, the interface is also removed from its neighbour
						// and topology tables.
						if (activeRouter.getActiveInterface()
								.getMstrIpv6EigrpId()
								.equals(command[3])) {

							try {

								audLevels = mudReadFromXmlDAO
								.getModeAndPrompt(
										activeRouter
										.getMstrQueryString(),
										mudActiveDevice
										.getMode(),
										'r');
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();

							}

							activeRouter.getActiveInterface()
							.setMstrIpv6EigrpId("");
							EigrpVO eigrpVo = activeRouter
							.getMapIpv6Eigrp().get(
									command[3]);

							if (activeRouter.getMapIpv6Eigrp().get(
									command[3]) != null) {
								(activeRouter.getMapIpv6Eigrp().get(
										command[3]))
										.getIpv6NeighbourTable().remove(
												activeRouter
												.getActiveInterface());
								(activeRouter.getMapIpv6Eigrp().get(
										command[3]))
										.getIpv6TopologyTable().remove(
												activeRouter
												.getActiveInterface());

							}

						}
					} else {
						activeRouter.getCliDesign().createPrompt(
								"% IPv6 routing not enabled");

					}

				}

				else if ("hello-interval".equalsIgnoreCase(mudActiveDevice
						.getCommand()[2])
						&& "eigrp".equalsIgnoreCase(mudActiveDevice
								.getCommand()[3])) {

					// "no ipv6 hello-interval eigrp <as>": the per-AS entry is removed. An absent
					// entry ends the method without a message.
					HashMap<String, IpHelloIntervalEigrpTableVO> hellointervalmap = activeRouter
					.getActiveInterface().getIpv6HelloIntervalmap();
					IpHelloIntervalEigrpTableVO mudIpHelloInterval = null;

					if (hellointervalmap.get(command[4]) == null) {
						return;

					} else {

						hellointervalmap.remove(command[4]);
					}
				}
				else if ("hold-time".equalsIgnoreCase(mudActiveDevice
						.getCommand()[2])
						&& "eigrp".equalsIgnoreCase(mudActiveDevice
								.getCommand()[3])) {

					// "no ipv6 hold-time eigrp <as>" works the same way on the hold-time map.
					HashMap<String, IpHoldTimeEigrpTableVO> IpHoldTimemap = activeRouter
					.getActiveInterface().getIpv6HoldTimemap();
					IpHoldTimeEigrpTableVO ipHoldTime = null;

					if (IpHoldTimemap.get(command[4]) == null) {
						return;

					} else {

						IpHoldTimemap.remove(command[4]);
					}
				}
				else if ((command.length == 5)
						&& ("traffic-filter"
								.equalsIgnoreCase(mudActiveDevice
										.getCommand()[2]))) {
					// "no ipv6 traffic-filter <acl> <in|out>": entries are keyed
					// "<acl>~<direction>". Only when that exact key exists are all entries in the
					// same direction removed through the iterator. For table {"F1~in", "F2~out"},
					// "no ipv6 traffic-filter F1 in" leaves only "F2~out". Otherwise "% Unknown
					// filter-list <acl>" is shown.
					HashMap accGrpTable = activeRouter
					.getActiveInterface().getAccsGrpTbl();
					if (command.length == 5) {
						String strKey = command[3] + "~"
						+ command[4];
						if (!(accGrpTable.isEmpty())) {
							if (accGrpTable.containsKey(strKey)) {

								Iterator<String> itr = accGrpTable
								.keySet().iterator();

								String strKeyAcc = "";
								AccessGroupTblVO acvTemp;
								boolean bIn = true;
								while (itr.hasNext()) {
									strKeyAcc = itr
									.next();
									String[] strArr = strKeyAcc
									.split("~");
									if (strArr[1]
									           .equalsIgnoreCase(command[4])) {
										bIn = false;
										acvTemp = (AccessGroupTblVO) accGrpTable
										.get(strKeyAcc);
										itr.remove();
									}

								}

								return;
							}

							else {
								activeRouter.getCliDesign()
								.createPrompt(
										"% Unknown filter-list "
										+ command[3]);
							}
						} else {
							activeRouter.getCliDesign().createPrompt(
									"% Unknown filter-list "
									+ command[3]);
						}
					}
					else {
						int length = command.length;

					}
				}
			}
		}

		else if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			// Positive forms on a router. mudActiveInterface is the interface the router currently
			// works on, read by the interface-level branches and used in error text.
			activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			InterfaceVO mudActiveInterface = activeRouter
			.getActiveInterface();

			if ("unicast-routing".equalsIgnoreCase(command[2])) {
				// Enabling routing only sets the flag; the OSPF, EIGRP, RIP and timer branches in
				// this method check it before acting.
				activeRouter.setIpv6UnicastRouting(true);
			}
			else if (command.length == 5 && command[1].equals("ipv6")
					&& command[3].equals("ospf")) {
				// "ipv6 router ospf <pid>": the router takes the mode and prompt from the DAO and
				// a router id is chosen for "<pid>_ipv6". The process is stored on the topology
				// through setIpv6RouterOspfProcess, and an empty router-id placeholder is stored
				// when none exists.
				if (activeRouter.isIpv6UnicastRouting()) {
					OSPFUtil ospfUtil = new OSPFUtil();
					try {
						audLevels = mudReadFromXmlDAO.getModeAndPrompt(
								activeRouter.getMstrQueryString(),
								mudActiveDevice.getMode(), 'r');
					} catch (ClassNotFoundException e) {
						LOGGER.error(e + e.getMessage());
						e.printStackTrace();
					}
					activeRouter.setMode(audLevels.getMstrModeTo());
					activeRouter.setPrompt(audLevels.getMstrPromptTo());
					this.topology.mstrPrompt = activeRouter.getHostname()
					+ audLevels.getMstrPromptTo();

					ospfUtil.algoForSelectIpv6RouterId(activeRouter, command[4]
							+ "_ipv6");

					topology.setIpv6RouterOspfProcess(command[4] + "_ipv6");

					if (activeRouter.getIpv6OspfMstrRouterId().get(
							command[4] + "_ipv6") == null) {
						activeRouter.getIpv6OspfMstrRouterId().put(
								command[4] + "_ipv6", "");
					}
				} else {
					activeRouter.getCliDesign().createPrompt(
							"%OSPFv3: IPv6 routing not enabled");
				}

			} else if ((command.length == 5)
					&& command[1].equals("ipv6")
					&& command[2].equals("router")
					&& command[3].equals("eigrp")) {

				if (activeRouter.isIpv6UnicastRouting()) {
					// "ipv6 router eigrp <as>" allows one instance only. With AS "10" configured,
					// "ipv6 router eigrp 20" prints the single-instance message. "ipv6 router
					// eigrp 10", or any AS when none is set (""), selects a router id, creates the
					// EigrpVO if missing, records the AS and enters router mode.
					if (!(activeRouter.getMstrIpv6AutonomousNumber()
							.equals(""))
							&& !(activeRouter
									.getMstrIpv6AutonomousNumber().equals(
											command[4]))) {
						activeRouter
						.getCliDesign()
						.createPrompt(
						"%Simulator supports only a single EIGRP instance");

					} else {

						EigrpUtil eigrpUtil = new EigrpUtil();
						eigrpUtil.algoForSelectIpv6RouterId(activeRouter,
								command[4]);

						if ((activeRouter.getMapIpv6Eigrp()
								.containsKey(command[4])) == false) {
							activeRouter.getMapIpv6Eigrp().put(
									command[4],
									new EigrpVO());
						}

						try {

							audLevels = mudReadFromXmlDAO
							.getModeAndPrompt(activeRouter
									.getMstrQueryString(),
									mudActiveDevice.getMode(), 'r');
						} catch (ClassNotFoundException e) {
							LOGGER.error(e + e.getMessage());
							e.printStackTrace();

						}
						activeRouter.setMstrIpv6AutonomousNumber(command[4]);
						activeRouter.setMode(audLevels.getMstrModeTo());
						activeRouter.setPrompt(audLevels.getMstrPromptTo());
						this.topology.mstrPrompt = activeRouter
						.getHostname()
						+ audLevels.getMstrPromptTo();

					}

				} else {
					activeRouter.getCliDesign().createPrompt(
							"%IPv6 routing not enabled");
				}
			}
			else if ((command.length == 4)
					&& command[1].equals("ipv6")
					&& command[2].equals("eigrp")) {
				// "ipv6 eigrp <as>" on an interface selects a router id for that AS and tags the
				// interface with it. The AS is not compared with the router's configured one.
				if (activeRouter.isIpv6UnicastRouting()) {

					EigrpUtil eigrpUtil = new EigrpUtil();
					EigrpVO eigrpVO = new EigrpVO();
					eigrpUtil.algoForSelectIpv6RouterId(activeRouter,
							command[3]);

					activeRouter.getActiveInterface().setMstrIpv6EigrpId(
							command[3]);
				} else {
					activeRouter.getCliDesign().createPrompt(
							"%IPv6 routing not enabled");
				}

			} else if ((command.length == 5)
					&& command[1].equals("ipv6")
					&& command[2].equals("split-horizon")) {
				// "ipv6 split-horizon eigrp <as>" mirrors the removal form: split horizon is
				// turned on only for an interface tagged with that AS.
				if (activeRouter.isIpv6UnicastRouting()) {
					if (activeRouter.getActiveInterface()
							.getMstrIpv6EigrpId()
							.equals(
									command[4])) {

						activeRouter.getActiveInterface()
						.setSplithorizon(true);
						activeRouter.getActiveInterface().commandSplitEntered = true;

						try {

							audLevels = mudReadFromXmlDAO
							.getModeAndPrompt(
									activeRouter
									.getMstrQueryString(),
									mudActiveDevice
									.getMode(),
									'r');
						} catch (ClassNotFoundException e) {
							LOGGER.error(e + e.getMessage());
							e.printStackTrace();

						}
					}
				} else {
					activeRouter.getCliDesign().createPrompt(
							"%IPv6 routing not enabled");
				}
			}
			else if ("router".equalsIgnoreCase(command[2])) {
				// Validate the length of rip process name
				if (command[4].length() < 19) {
					// "ipv6 router rip <name>" accepts names of up to 18 characters. Only one RIP
					// process exists. The first name is stored, the same name in any case
					// re-enters router mode, and a different name prints the one-process message
					// with the stored name upper-cased.
					if (activeRouter.isIpv6UnicastRouting()) {
						String ripProcess = activeRouter
						.getIpv6RipProcess();
						if (ripProcess == null) {
							ripProcess = command[4];
							activeRouter.setIpv6RipProcess(ripProcess);
							try {
								audLevels = mudReadFromXmlDAO
								.getModeAndPrompt(
										activeRouter
										.getMstrQueryString(),
										mudActiveDevice
										.getMode(),
										'r');
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
							}
							activeRouter.setMode(audLevels
									.getMstrModeTo());
							activeRouter.setPrompt(audLevels
									.getMstrPromptTo());
							// The topology prompt is copied after setPrompt, so it shows the new
							// mode.
							topology.mstrPrompt = mudActiveDevice
							.getHostname()
							+ mudActiveDevice.getPrompt();
						} else if (ripProcess
								.equalsIgnoreCase(command[4])) {
							try {
								audLevels = mudReadFromXmlDAO
								.getModeAndPrompt(
										activeRouter
										.getMstrQueryString(),
										mudActiveDevice
										.getMode(),
										'r');
							} catch (ClassNotFoundException e) {
								LOGGER.error(e + e.getMessage());
								e.printStackTrace();
							}
							activeRouter.setMode(audLevels
									.getMstrModeTo());
							activeRouter.setPrompt(audLevels
									.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice
							.getHostname()
							+ mudActiveDevice.getPrompt();
						} else {
							activeRouter
							.getCliDesign()
							.createPrompt(
							"Although Cisco IOS software allows for up to four IPv6 RIP processes, the Simulator allows only one such process. IPv6 RIP process "
							+ ripProcess
							.toUpperCase(Locale.ENGLISH)
							+ " is already configured on this router.");
						}
					} else {
						activeRouter.getCliDesign().createPrompt(
								"% IPv6 routing not enabled");
					}
				} else {
					activeRouter.getCliDesign()
					.showErrorOnScreenForWrongCommand(
							command[4],20);
				}
			} else if( command[2].equalsIgnoreCase("rip")){
				// Validate the length of rip process name
				if(command[3].length()<19){

					// "ipv6 rip <name> enable" on an interface: the name in token 3 must equal the
					// router's process, ignoring case, or it becomes the process when none exists.
					// The interface then joins the IPv6-enabled set, and its addresses are added
					// to the RIP tables before neighbour convergence runs.
					if (activeRouter.isIpv6UnicastRouting()) {
						String ripProcess = activeRouter
						.getIpv6RipProcess();

						if( (ripProcess != null) && !( ripProcess.equalsIgnoreCase(command[3]) )){
							activeRouter
							.getCliDesign()
							.createPrompt(
							"Although Cisco IOS software allows for up to four IPv6 RIP processes, the Simulator allows only one such process. IPv6 RIP process "
							+ ripProcess
							.toUpperCase(Locale.ENGLISH)
							+ " is already configured on this router.");
						}
						else{
							InterfaceVO infvo = activeRouter.getActiveInterface();
							if( ripProcess == null){
								ripProcess = command[3];
								activeRouter.setIpv6RipProcess(ripProcess);
							}
							infvo.setIpv6RipEnable(true);
							activeRouter.getIpv6EnabledInterface().add(infvo);
							Ipv6RipVo ipv6RipVo = activeRouter.getIpv6RipVo();
							Ipv6NetworkTable networkTable = new Ipv6NetworkTable();
							ArrayList<Ipv6NetworkTable> networkTlbLst = ipv6RipVo.getNetworkTable().get(infvo);
							ArrayList<IPV6AddressVO> ipv6List = infvo.getIpv6Info().getIpv6AddressList();

							// For each interface address a network entry and a directly connected
							// topology entry are built. Outgoing, via and reachable are all this
							// interface and address, with hop count 0, and the topology entry is
							// keyed by the address's subnet.
							for( int i = 0 ; ( ipv6List != null ) && ( i <  ipv6List.size() ) ; i++ ){
								Ipv6TopologyTable topologyTable;
								ArrayList<Ipv6TopologyTable> topologyTalbLst;
								IPV6AddressVO ipv6Info = ipv6List.get(i);
								String netId = Validate.getIpv6Subnet(ipv6Info.getIpv6Address(), ipv6Info.getIpv6Mask());
								networkTable = new Ipv6NetworkTable();
								networkTable.setIpv6Address(ipv6Info.getIpv6Address());
								networkTable.setIpv6Mask(ipv6Info.getIpv6Mask());
								networkTable.setStrNetId(netId);


								topologyTalbLst = ipv6RipVo.getTopologyTable().get( netId );
								topologyTable = new Ipv6TopologyTable();
								topologyTable.setUdOutgoing(infvo);
								topologyTable.setUdOutgoingIpv6Address(ipv6Info.getIpv6Address());
								topologyTable.setUdOutgoingMask(ipv6Info.getIpv6Mask());
								topologyTable.setUdVia(infvo);
								topologyTable.setUdViaIpv6Address(ipv6Info.getIpv6Address());
								topologyTable.setUdViaMask(ipv6Info.getIpv6Mask());
								topologyTable.setUdReachable(infvo);
								topologyTable.setUdReachableIpv6Address(ipv6Info.getIpv6Address());
								topologyTable.setUdReachableMask(ipv6Info.getIpv6Mask());
								topologyTable.setHobCount(0);
								// When the interface already has network entries, each new entry
								// is added only if equals finds no match in the interface's
								// network list or the subnet's topology list.
								if(	networkTlbLst != null ){
									boolean isExist = false;
									boolean blFound = false;
									for( int x = 0 ; x < networkTlbLst.size() ; x++ ){
										if( networkTlbLst.get(x).equals(networkTable) ){
											blFound = true;
											break;
										}
									}
									if( !blFound ){
										networkTlbLst.add(networkTable);
									}
									if( topologyTalbLst == null ){
										topologyTalbLst = new ArrayList<Ipv6TopologyTable>();
									}
									for( int x = 0 ; x < topologyTalbLst.size() ; x++ ){
										if( topologyTalbLst.get(x).equals( topologyTable ) ){
											isExist = true;
											break;
										}
									}
									if( !isExist ){
										topologyTalbLst.add(topologyTable);
									}
								}
								else{
									// The first address of an interface starts fresh lists, and
									// its topology entry is kept only when the connected
									// interface's parent device is a Switch. Later addresses in
									// the same loop take the path above, because the list is no
									// longer null.
									networkTlbLst = new ArrayList<Ipv6NetworkTable>();
									topologyTalbLst = new ArrayList<Ipv6TopologyTable>();
									if( infvo.getConnectedInterface().getParentDevice() instanceof Switch ){
										topologyTalbLst.add(topologyTable);
									}
									networkTlbLst.add( networkTable );
								}
								// Each subnet's topology list is written back after every address,
								// and the interface's network list once after the loop.
								ipv6RipVo.getTopologyTable().put( netId , topologyTalbLst );
							}
							ipv6RipVo.getNetworkTable().put( infvo , networkTlbLst );
							infvo.ipv6RipNeighbourConverge(infvo);
						}
					} else {
						activeRouter.getCliDesign().createPrompt( "% IPv6 routing not enabled");
					}
				} else {
					activeRouter.getCliDesign()
					.showErrorOnScreenForWrongCommand(
							command[3],20);
				}
			}
			else if (command[2].equalsIgnoreCase("host")) {
				// "ipv6 host <name> <address>...": a name that parses as an integer is rejected
				// with "% IPv6: Bad hostname format". The NumberFormatException path is the
				// accepted one, which is why the name is set inside the catch.
				String HostName = null;
				try {
					Integer.parseInt(command[3]);
					activeRouter.getCliDesign().createPrompt(
							"% IPv6: Bad hostname format");
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
					HostName = command[3];

				}
				if (HostName != null) {
					// Validate the length of host name
					if (command[3].length()
							< 256) {
						// Names under 256 characters are stored with one to four addresses, taken
						// from tokens 4 to 7, and every address must validate or nothing is
						// stored. Example: "ipv6 host srv 2001:DB8::1 2001:DB8::2" has six tokens
						// and maps "srv" to a two-element list, replacing any earlier entry for
						// that name.
						HashMap<String, ArrayList<String>> mudIpv6Host = activeRouter
						.getMudIpv6HostTable();
						if (command.length == 5) {
							if (Validate.isValidIPV6Address(command[4]) == 2) {
								alIpv6Address = new ArrayList<String>();
								alIpv6Address.add(command[4]);
								mudIpv6Host.put(HostName, alIpv6Address);
								activeRouter.setMudIpv6HostTable(mudIpv6Host);

							} else {
								activeRouter.getCliDesign().createPrompt(
										"%Command invalid%");

							}

						} else if (command.length == 6) {
							if (Validate.isValidIPV6Address(command[4]) == 2
									&& Validate.isValidIPV6Address(command[5]) == 2) {
								alIpv6Address = new ArrayList<String>();
								alIpv6Address.add(command[4]);
								alIpv6Address.add(command[5]);
								mudIpv6Host.put(HostName, alIpv6Address);
								activeRouter.setMudIpv6HostTable(mudIpv6Host);

							} else {
								activeRouter.getCliDesign().createPrompt(
										"%Command invalid%");

							}

						} else if (command.length == 7) {
							if (Validate.isValidIPV6Address(command[4]) == 2
									&& Validate.isValidIPV6Address(command[5]) == 2
									&& Validate.isValidIPV6Address(command[6]) == 2) {
								alIpv6Address = new ArrayList<String>();
								alIpv6Address.add(command[4]);
								alIpv6Address.add(command[5]);
								alIpv6Address.add(command[6]);
								mudIpv6Host.put(HostName, alIpv6Address);
								activeRouter.setMudIpv6HostTable(mudIpv6Host);

							} else {
								activeRouter.getCliDesign().createPrompt(
										"%Command invalid%");

							}

						} else if (command.length == 8) {
							if (Validate.isValidIPV6Address(command[4]) == 2
									&& Validate.isValidIPV6Address(command[5]) == 2
									&& Validate.isValidIPV6Address(command[6]) == 2
									&& Validate.isValidIPV6Address(command[7]) == 2) {
								alIpv6Address = new ArrayList<String>();
								alIpv6Address.add(command[4]);
								alIpv6Address.add(command[5]);
								alIpv6Address.add(command[6]);
								alIpv6Address.add(command[7]);
								mudIpv6Host.put(HostName, alIpv6Address);
								activeRouter.setMudIpv6HostTable(mudIpv6Host);
							} else {
								activeRouter.getCliDesign().createPrompt(
										"%Command invalid%");
							}
						}
					}
					else {
						activeRouter.getCliDesign()
						.showErrorOnScreenForWrongCommand(
								command[3],255);
					}
				}

			} else if ("address".equalsIgnoreCase(mudActiveDevice
					.getCommand()[2])
					&& command.length >= 3
					&& "link-local".equals(mudActiveDevice.getCommand()[command.length - 1])) {
				// "ipv6 address <address> link-local": after upper-casing a to f, the value is
				// kept only when it starts with "FE80"; otherwise it is ignored without a message.
				// The interface is expected to hold IPv6 info already.
				String linkLocalAddress = command[3];
				linkLocalAddress = linkLocalAddress.replaceAll("a", "A");
				linkLocalAddress = linkLocalAddress.replaceAll("b", "B");
				linkLocalAddress = linkLocalAddress.replaceAll("c", "C");
				linkLocalAddress = linkLocalAddress.replaceAll("d", "D");
				linkLocalAddress = linkLocalAddress.replaceAll("e", "E");
				linkLocalAddress = linkLocalAddress.replaceAll("f", "F");
				if(linkLocalAddress.startsWith("FE80")){
					mudActiveInterface.getIpv6Info().setLinkLocalAddress(linkLocalAddress);
				}
			} else if ("address".equalsIgnoreCase(mudActiveDevice
					.getCommand()[2])
					&& !"autoconfig".equalsIgnoreCase(mudActiveDevice
							.getCommand()[3])) {

				// "ipv6 address <prefix/len> [eui-64]" on a router: the token is split at '/' and
				// the mask parsed as an integer before any validation.
				String ipv6Address = (command[3].split("/"))[0];
				int ipv6Mask = Integer
				.parseInt((command[3].split("/"))[1]);

				ipv6Address = ipv6Address.replaceAll("a", "A");
				ipv6Address = ipv6Address.replaceAll("b", "B");
				ipv6Address = ipv6Address.replaceAll("c", "C");
				ipv6Address = ipv6Address.replaceAll("d", "D");
				ipv6Address = ipv6Address.replaceAll("e", "E");
				ipv6Address = ipv6Address.replaceAll("f", "F");

				// Operator precedence makes this test: (first character is a digit other than 2 or
				// 3) or the address starts with "FE". So "1::1/64" and "FE80::1/64" are rejected,
				// while "2001:DB8::1/64" passes, as does an address starting with a hex letter
				// other than FE.
				if (((ipv6Address.charAt(0) >= '0') && (ipv6Address
						.charAt(0) <= '9'))
						&& !(ipv6Address.startsWith("2") || ipv6Address
								.startsWith("3")) || ipv6Address.startsWith("FE")
								|| ipv6Address.startsWith("Fe")) {
					activeRouter.getCliDesign()
					.createPrompt(
							"%"
							+ mudActiveInterface
							.getLocalInterfaceFullName()
							+ ": Error: " + ipv6Address
							+ "/" + ipv6Mask
							+ " is invalid");
					return;
				}
				// Smallest prefix length configured on this router
				int ipv6SmallPrefix = activeRouter
				.getIpv6SmallPrefix();

				// A stored 0 means no address yet. Example: stored 64 with a new /48 gives 48,
				// while a new /96 leaves 64. The value is written back to the router only when an
				// address is actually added.
				if (ipv6SmallPrefix == 0) {
					ipv6SmallPrefix = ipv6Mask;
				} else if (ipv6SmallPrefix > ipv6Mask) {
					ipv6SmallPrefix = ipv6Mask;
				}

				String mudMacAddress = null;
				// Serial ports, and any port whose key starts with neither 's' nor 'g', use g0/0's
				// burned-in MAC. GigabitEthernet ports use their own MAC.
				if ((activeRouter.getActiveInterface().getMStrKey()
						.charAt(0) == 's')) {

					mudMacAddress = (activeRouter
							.getPorts().get("g0/0"))
							.getMstrBurnedInMac();
				} else if ((activeRouter.getActiveInterface().getMStrKey()
						.charAt(0) == 'g')) {
					mudMacAddress = activeRouter.getActiveInterface()
					.getMstrMAC();
				} else {
					mudMacAddress = (activeRouter
							.getPorts().get("g0/0"))
							.getMstrBurnedInMac();
				}
				mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);

				// A valid address and a mask from 1 to 128 are required; otherwise "% Command
				// Incomplete" is printed with logging off.
				if (Validate.isValidIPV6Address(ipv6Address) == 2
						&& (ipv6Mask >= 1 && ipv6Mask <= 128)) {

					String usrIpv6Address = ipv6Address;
					// From here on, ipv6Address is the fully expanded form used for every
					// comparison, while usrIpv6Address keeps the typed form that non-EUI entries
					// store.
					ipv6Address = Validate
					.getCompleteIPV6Address(ipv6Address);
					boolean blEui = false;
					if (command.length == 5 && command[4].equals("eui-64")) {
						String linkLocal = "FE80::"+Validate.getFlipbit(mudMacAddress.substring(0,4)) + ":"
						+ mudMacAddress.substring(5, 7) + "FF:" + "FE"
						+ mudMacAddress.substring(7, 9) + ":"
						+ mudMacAddress.substring(10, 14);

						// EUI-64 rebuilds the address. Masks below 64 go through
						// ipv6AddForLessMask, which pads the prefix with zero groups to 64 bits,
						// and larger masks go through ipv6AddForGreaterMask. Both take the
						// interface id from the MAC-based link-local built just above.
						if (ipv6Mask < 64) {
							ipv6Address = ipv6AddForLessMask(ipv6Address,
									ipv6Mask, linkLocal);
						} else {
							ipv6Address = ipv6AddForGreaterMask(ipv6Address,
									ipv6Mask, linkLocal);
						}
						blEui = true;
					}
					boolean blOverlap = false;
					boolean blWarn = false;
					boolean blAlready = false;
					boolean blInfo = false;

					// A non-EUI address equal to its own subnet, with all host bits zero, is the
					// subnet-router anycast address: a warning is printed and nothing is stored.
					// Example: 2001:DB8::/64. EUI addresses skip this test because their host bits
					// come from the MAC.
					if (!blEui
							&& !blOverlap
							&& (Ipv6Utils.manageColon(Validate.getIpv6Subnet(
									ipv6Address, ipv6Mask)).equals(Ipv6Utils
											.manageColon(ipv6Address)))) {
						activeRouter.getCliDesign()
						.createPrompt(
								"%"
								+ mudActiveInterface
								.getLocalInterfaceFullName()
								+ ": Warning: "
								+ Ipv6Utils
								.manageColon(Validate
										.getIpv6Subnet(
												ipv6Address,
												ipv6Mask))
												+ "/"
												+ ipv6Mask
												+ " is a Subnet Router Anycast");
						blWarn = true;
						return;
					}
					InterfaceVO infVo = mudActiveInterface;
					IPV6Info ipv6Info;
					IPV6AddressVO ipv6info;
					String infIpv6Address;
					IPV6AddressVO addressInfo;
					ArrayList<IPV6AddressVO> ipv6AdressLst = null;
					// Existing addresses on this interface are scanned, and blAlready marks an
					// identical address and mask. An overlap, tested against the smallest prefix,
					// gives only an informational message, and only while the interface's status
					// and protocol are both down. It does not set blOverlap, so the address can
					// still be added.
					if ((mudActiveInterface.getIpv6Info() != null)
							&& (infVo.getIpv6Info().getIpv6AddressList() != null)
							&& !infVo.getIpv6Info().getIpv6AddressList()
							.isEmpty()) {
						ipv6AdressLst = infVo.getIpv6Info()
						.getIpv6AddressList();
						for (int i1 = 0; i1 < ipv6AdressLst.size(); i1++) {
							ipv6info = ipv6AdressLst.get(i1);
							infIpv6Address = ipv6info.getIpv6Address();
							infIpv6Address = Validate
							.getCompleteIPV6Address(infIpv6Address);

							if (ipv6Address.equals(infIpv6Address)
									&& ipv6Mask == ipv6info.getIpv6Mask()) {
								blAlready = true;
							}

							if (Validate.isOverlap(infIpv6Address, ipv6Address,
									ipv6SmallPrefix)
									&& !blWarn
									&& !blInfo
									&& !blAlready) {
								if ((!(mudActiveInterface.getProtocolStatus()
										.equalsIgnoreCase("up"))
										&& !mudActiveInterface.getStatus()
										.equalsIgnoreCase("up") && !blAlready)
										|| (mudActiveInterface
												.getProtocolStatus()
												.equalsIgnoreCase("up")
												&& !(infVo.getProtocolStatus()
														.equals("up")) && !blAlready))
								{
									blInfo = true;
									{

										// infVo is the active interface itself, so the message
										// appears when the new mask differs from the router's
										// stored smallest prefix, and the break ends the scan.
										if (mudActiveInterface == infVo
												&& ipv6Mask != activeRouter
												.getIpv6SmallPrefix()) {

											activeRouter
											.getCliDesign()
											.createPrompt(
													"%"
													+ mudActiveInterface
													.getLocalInterfaceFullName()
													+ ": Informational: "
													+ Ipv6Utils
													.manageColon(Validate
															.getIpv6Subnet(
																	ipv6Address,
																	ipv6Mask))
																	+ "/"
																	+ ipv6Mask
																	+ " is overlapping ");
											break;
										} else if (mudActiveInterface != infVo) {

											activeRouter
											.getCliDesign()
											.createPrompt(
													"%"
													+ mudActiveInterface
													.getLocalInterfaceFullName()
													+ ": Informational: "
													+ Ipv6Utils
													.manageColon(Validate
															.getIpv6Subnet(
																	Validate
																	.getCompleteIPV6Address(ipv6info
																			.getIpv6Address()),
																			ipv6info
																			.getIpv6Mask()))
																			+ "/"
																			+ ipv6info
																			.getIpv6Mask()
																			+ " is overlapping on shutdown "
																			+ infVo
																			.getLocalInterfaceFullName());

										}
									}
								}
								else if (infVo.getProtocolStatus()
										.equalsIgnoreCase("up")
										&& infVo.getStatus()
										.equalsIgnoreCase("up")) {
								}

							}
							else {
								// With no overlap and an existing link-local, the new address
								// becomes the global unicast address, unless
								// getGlobalUnicastAddress of it equals the stored address; in that
								// case the previous prompt is shown again. Without a link-local,
								// one is derived from the MAC and smallest prefix, and the stored
								// address becomes the global unicast address.
								if (!infVo.getIpv6Info().getLinkLocalAddress()
										.isEmpty()) {

									String globalUnicastAddress = Ipv6Utils
									.getGlobalUnicastAddress(ipv6Address);

									if (globalUnicastAddress
											.equalsIgnoreCase(infIpv6Address)) {
										activeRouter
										.getCliDesign()
										.createPrompt(
												activeRouter
												.getCliDesign()
												.getPrevPrompt());
									} else {

										infVo
										.getIpv6Info()
										.setGlobalUnicastAddress(
												ipv6Address);
									}

								}
								else {// no link-local address yet

									infVo.getIpv6Info()
									.setLinkLocalAddress(
											Ipv6Utils
											.getLinkLocalAddress(
													mudMacAddress,
													ipv6SmallPrefix));
									infVo.getIpv6Info()
									.setGlobalUnicastAddress(
											infIpv6Address);

								}

							}

						}
					}

					// Check the other ports of the router for an overlapping
					// prefix.
					HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
					Iterator<String> iterat = null;
					InterfaceVO udIntVO;
					iterat = ports.keySet().iterator();
					String key;

					// If another port has an address overlapping the new one, tested against the
					// smallest prefix, one message names the typed token and that port, and
					// blOverlap is set. blOverlap both stops the scan and blocks the add below.
					while (iterat.hasNext()) {
						key = iterat.next();
						udIntVO = ports.get(key);

						if (!(mudActiveInterface.getLocalInterfaceFullName()
								.equals(udIntVO.getLocalInterfaceFullName()))
								&& !blOverlap
								&& udIntVO.getIpv6Info() != null
								&& udIntVO.getIpv6Info().getIpv6AddressList() != null
								&& !udIntVO.getIpv6Info().getIpv6AddressList().isEmpty()) {

							Iterator iterator = udIntVO.getIpv6Info()
							.getIpv6AddressList().iterator();
							while (iterator.hasNext()) {
								IPV6AddressVO otherAddress = (IPV6AddressVO) iterator
								.next();
								if (Validate.isOverlap(otherAddress.getIpv6Address(),
										ipv6Address, ipv6SmallPrefix)) {

									activeRouter
									.getCliDesign()
									.createPrompt(
											"%"
											+ mudActiveInterface
											.getLocalInterfaceFullName()
											+ ": Informational: "
											+ mudActiveDevice
											.getCommand()[3]
											                       + " is overlapping on "
											                       + udIntVO
											                       .getLocalInterfaceFullName());
									blOverlap = true;
									break;
								}
							}

						}

					}

					if (mudActiveInterface.getIpv6Info() != null) {
						ipv6AdressLst = infVo.getIpv6Info()
						.getIpv6AddressList();
					}
					// The append path runs when the interface already has addresses, or when an
					// overlap was found; in the overlap case nothing is appended. An interface
					// with IPv6 info but no address, for example after "ipv6 enable", takes the
					// else path instead.
					if (!((ipv6AdressLst == null) || ipv6AdressLst.isEmpty())
							|| blOverlap) {
						if (!blAlready && !blOverlap) {
							// At most four addresses per interface. A fifth prints the limit
							// message and returns before the PC and OSPF updates.
							if (ipv6AdressLst.size() >= 4) {
								mudActiveDevice
								.getCliDesign()
								.createPrompt(
								"% Simulator does not support more than 4 ipv6 addresses on Router");
								return;
							}
							IPV6AddressVO addressInfo1 = new IPV6AddressVO();
							// For EUI-64 the derived address is stored as the address and the
							// typed one as its EUI source. The interface info is marked EUI, and
							// the autoconfig paths read that mark to pick a 64-bit prefix.
							if (blEui) {
								mudActiveInterface.getIpv6Info().setEUI(true);
							}

							if (blEui) {
								addressInfo1.setIpv6Address(ipv6Address);
								addressInfo1.setIpv6AddressEui(usrIpv6Address);
							} else {
								addressInfo1.setIpv6Address(usrIpv6Address);
							}

							addressInfo1.setIpv6Mask(ipv6Mask);
							// The smallest prefix is saved only here, once the address is really
							// added.
							activeRouter.setIpv6SmallPrefix(ipv6SmallPrefix);
							ipv6AdressLst.add(addressInfo1);
							mudActiveInterface.getIpv6Info()
							.setIpv6AddressList(ipv6AdressLst);

							// Re-run autoconfig on the connected PCs so their
							// derived addresses follow the changed prefix
							Pc[] pclst = this.topology.getPcs();
							// A PC qualifies when checkRouterConnectivity links it to this router
							// and its port "00" already holds an autoconfigured address. The
							// command runs once per PC, which is why the loop breaks after it.
							for (int i1 = 0; i1 < pclst.length; i1++) {

								Pc pc = pclst[i1];
								if (Validate.checkRouterConnectivity(
										activeRouter, pc, this.topology)
										&& pc.getPorts("00")
										.getIpv6Info() != null) {
									ArrayList ipv6AddressLst = pc
									.getPorts("00").getIpv6Info()
									.getIpv6AddressList();
									for (int j = 0; j < ipv6AddressLst.size(); j++) {
										if (((IPV6AddressVO) ipv6AddressLst
												.get(j)).isAutoconfigIp()) {
											pc
											.getCliDesign()
											.execute(
													"ipv6 address autoconfig",
													true);
											break;
										}
									}
								}

							}
							// The super command is cleared and the topology prompt rebuilt from
							// hostname and current prompt.
							activeRouter.setSuperCommand("");

							this.topology.mstrPrompt = "";
							this.topology.mstrPrompt = mudActiveDevice
							.getHostname()
							+ mudActiveDevice.getPrompt();
						}
					}
					else {
						// First address on the interface: a new IPV6Info replaces any existing
						// one, so its link-local is derived again from the MAC and smallest
						// prefix. The router's smallest prefix is set to this address's mask.
						ipv6Info = new IPV6Info();
						addressInfo = new IPV6AddressVO();
						ipv6AdressLst = new ArrayList<IPV6AddressVO>();
						ipv6Info.setLinkLocalAddress(Ipv6Utils
								.getLinkLocalAddress(mudMacAddress, ipv6SmallPrefix));

						ipv6Info.setGlobalUnicastAddress(ipv6Address);

						if (blEui) {
							ipv6Info.setEUI(true);
							addressInfo.setIpv6Address(ipv6Address);
							addressInfo.setIpv6AddressEui(usrIpv6Address);
						} else {
							addressInfo.setIpv6Address(usrIpv6Address);
						}
						activeRouter.setIpv6SmallPrefix(ipv6Mask);
						addressInfo.setIpv6Mask(ipv6Mask);
						ipv6AdressLst.add(addressInfo);
						ipv6Info.setIpv6AddressList(ipv6AdressLst);
						mudActiveInterface.setIpv6Info(ipv6Info);

					}
					// Unless a return was taken above, ARP state is reconverged. Then every stored
					// OSPF command for this interface is replayed through createIpv6OspfProcess
					// with the interface's current state.
					topology.reConvergeInARP();
					OSPFUtil oSPFUtil = new OSPFUtil();
					ArrayList<String> routerOspfcommands = (ArrayList) activeRouter
					.getRouterOspfCommand().get(
							mudActiveInterface.getMStrKey());
					if (routerOspfcommands != null) {

						for (String routerOspfcommand : routerOspfcommands) {

							oSPFUtil.createIpv6OspfProcess(activeRouter,
									routerOspfcommand,
									activeRouter.getPorts().get(
											mudActiveInterface.getMStrKey()),
											topology);
						}
					}

				} else {
					activeRouter.getCliDesign().setLog(false);
					activeRouter.getCliDesign().createPrompt(
							"% Command Incomplete");

				}

			}

			else if ("passive_interface".equalsIgnoreCase(command[2])
					&& command.length == 5) {
				// "ipv6 passive_interface" is dispatched by the current mode. RIP and EIGRP router
				// modes use their own helpers, and every other mode goes to the OSPF handler.
				if (mudActiveDevice.getMode().equalsIgnoreCase(
						"riprouterconfig")) {

					setRipPassive();
				} else if (mudActiveDevice.getMode().equalsIgnoreCase(
						"eigrprouterconfig")) {
					setEigrpPassive();
				} else {
					validatePsvInterface();
				}

			}
			else if (command.length == 6
					&& mudActiveDevice.getCommand()[2]
							.equalsIgnoreCase("ospf")
							&& mudActiveDevice.getCommand()[4]
									.equalsIgnoreCase("area")) {

				String commandSrt = "";
				// "ipv6 ospf <pid> area <area>" with six tokens: the command is joined with a
				// trailing space after each token and stored as the interface's one-entry OSPF
				// command list. Address changes and "no ipv6 ospf ... area" read it back. Example:
				// "<t0> ipv6 ospf 1 area 0" is stored as "<t0> ipv6 ospf 1 area 0 ", with process
				// id "1_ipv6".
				if (activeRouter.isIpv6UnicastRouting()) {
					String processId = "";

					ArrayList<String> ipv6RouterOspf = new ArrayList<String>();

					for (String srt : mudActiveDevice.getCommand()) {
						commandSrt += srt + " ";
					}
					ipv6RouterOspf.add(commandSrt);

					// Missing IPv6 info on the interface only prints a message; processing
					// continues.
					if (activeRouter.getActiveInterface().getIpv6Info() == null) {
						activeRouter.getCliDesign().createPrompt(
								"% OSPFv3: IPV6 is not enabled on this interface");
					}

					processId = activeRouter.getMstrOspfIpv6ProcessId();
					// The process id comes from token 3 of the router's command and replaces the
					// current process id read on the line before.
					processId = activeRouter.getCommand()[3] + "_ipv6";

					OSPFUtil ospfUtil = new OSPFUtil();
					activeRouter.getRouterOspfCommand().put(
							activeRouter.getActiveInterface().getMStrKey(),
							ipv6RouterOspf);
					ospfUtil.algoForSelectIpv6RouterId(activeRouter, processId);

					if (activeRouter.getIpv6OspfMstrRouterId().get(processId) == null) {
						activeRouter.getIpv6OspfMstrRouterId()
						.put(processId, "");
					}

					OSPFUtil ospfUtils = new OSPFUtil();
					activeRouter.getRouterOspfCommand().put(
							activeRouter.getActiveInterface().getMStrKey(),
							ipv6RouterOspf);
					// A router id is chosen and a placeholder router-id entry stored before
					// createIpv6OspfProcess runs with the joined command string for the active
					// interface.
					ospfUtils.createIpv6OspfProcess(activeRouter, commandSrt,
							activeRouter.getActiveInterface(), this.topology);
					commandSrt = "";
				} else {
					activeRouter.getCliDesign().createPrompt(
							"% OSPFv3: IPv6 routing not enabled");
				}

			}
			else if (mudActiveDevice.getCommand()[2]
					.equalsIgnoreCase("ospf")
					&& mudActiveDevice.getCommand()[3]
							.equalsIgnoreCase("priority")) {

				// "ipv6 ospf priority <n>" stores the value as given. When the interface is
				// currently DR or BDR, every router in the topology reruns interface selection and
				// setDrBdr on its own active interface.
				mudActiveInterface.setOspfnetwrkpriority(mudActiveDevice
						.getCommand()[4]);

				if ("DR".equalsIgnoreCase(mudActiveInterface.getMstrState())
						|| "BDR".equalsIgnoreCase(mudActiveInterface.getMstrState())) {
					OSPFUtil ospfUtil = new OSPFUtil();
					for (com.melvitro.vo.Router router : this.topology
							.getRouters()) {
						ospfUtil.getInterfaceForDRBDRAlgo(router
										.getActiveInterface(), router, topology);
						ospfUtil.setDrBdr(router);
					}
				}

			} else if ("enable".equalsIgnoreCase(mudActiveDevice
					.getCommand()[2])) {
				// "ipv6 enable" sets the flag and keeps any existing IPv6 info. When no link-local
				// exists yet, one is derived from the MAC, chosen as for "ipv6 address", with 10
				// as the second argument.
				InterfaceVO interfaceVo = activeRouter
				.getActiveInterface();
				interfaceVo.setIpv6Enable(true);
				IPV6Info infovo = null;
				int prefixLength = 0;
				if (interfaceVo.getIpv6Info() != null) {
					infovo = interfaceVo.getIpv6Info();
				} else {
					infovo = new IPV6Info();
				}

				String mudMacAddress = null;
				if ((activeRouter.getActiveInterface().getMStrKey()
						.charAt(0) == 's')) {

					mudMacAddress = (activeRouter
							.getPorts().get("g0/0"))
							.getMstrBurnedInMac();
				} else if ((activeRouter.getActiveInterface().getMStrKey()
						.charAt(0) == 'g')) {
					mudMacAddress = activeRouter.getActiveInterface()
					.getMstrMAC();
				} else {
					mudMacAddress = (activeRouter
							.getPorts().get("g0/0"))
							.getMstrBurnedInMac();
				}
				mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);
				if (infovo.getLinkLocalAddress() == null
						|| infovo.getLinkLocalAddress().isEmpty()) {
					infovo.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(
							mudMacAddress, 10));
				}
				activeRouter.getActiveInterface().setIpv6Info(infovo);

			}
			else if ("autoconfig"
					.equalsIgnoreCase(mudActiveDevice.getCommand()[3])) {
				// "ipv6 address autoconfig" on a router interface builds addresses from the
				// prefixes of a neighbouring router.
				com.melvitro.vo.Router[] routerlst = this.topology
				.getRouters();
				InterfaceVO connectedInterface = null;
				// interface for which autoconfig is to be done
				InterfaceVO interfaceVo = activeRouter
				.getActiveInterface();
				IPV6Info infovo = null;
				int prefixLength = 0;
				if (interfaceVo.getIpv6Info() != null) {
					infovo = interfaceVo.getIpv6Info();
				} else {
					infovo = new IPV6Info();
				}

				// A missing link-local is derived first, with serial and loopback ports using
				// g0/0's burned-in MAC. This step also marks the info as autoconfigured.
				if (infovo.getLinkLocalAddress() == null
						|| infovo.getLinkLocalAddress().isEmpty()) {

					String mudMacAddress = null;
					if ((interfaceVo.getMStrKey().charAt(0) == 's' || interfaceVo
							.getMStrKey().charAt(0) == 'l')) {

						mudMacAddress = (activeRouter
								.getPorts().get("g0/0"))
								.getMstrBurnedInMac();
					} else {
						mudMacAddress = interfaceVo.getMstrMAC();
					}
					infovo
					.setLinkLocalAddress(Ipv6Utils
							.getLinkLocalAddress(
									mudMacAddress,
									10));
					infovo.setAutoconfigIp(true);

				}
				ArrayList<IPV6AddressVO> list;
				new ArrayList<IPV6AddressVO>();
				// Each other router is tested with checkRouterConnectivityForIpv6, and the loop
				// stops at the first connected router with IPv6 unicast routing. The test after
				// the loop repeats the routing check, because a connected router without routing
				// stays in connectedInterface when it is the last one checked.
				for (int i = 0; i < routerlst.length; i++) {
					com.melvitro.vo.Router router = routerlst[i];
					if (router != activeRouter) {
						connectedInterface = checkRouterConnectivityForIpv6(
								interfaceVo, router, this.topology);
						if (connectedInterface != null
								&& ((com.melvitro.vo.Router) connectedInterface
								.getParentDevice())
								.isIpv6UnicastRouting()) {
							// the first connected ipv6 router provides the
							// prefixes, no need to look further
							break;
						}
					}
				}

				if (connectedInterface != null
						&& ((com.melvitro.vo.Router) connectedInterface
						.getParentDevice())
						.isIpv6UnicastRouting()
						&& connectedInterface.getIpv6Info() != null) {
					// The prefix length is 64 when the neighbour's info is marked EUI; otherwise
					// it is the neighbour router's smallest prefix.
					if (connectedInterface.getIpv6Info().isEUI()) {
						prefixLength = 64;
					} else {
						prefixLength = ((com.melvitro.vo.Router) connectedInterface
								.getParentDevice())
								.getIpv6SmallPrefix();
					}
					// Build each address from the neighbour prefix and the
					// EUI-64 interface id
					list = connectedInterface.getIpv6Info().getIpv6AddressList();
					// For each neighbour address, the network part under that length is joined to
					// the tail of the expanded EUI-64 link-local, cut at the prefix string's
					// length. For a 19-character prefix string, characters 19 onward of the
					// link-local are appended. Each result is stored with mask 64 and the
					// autoconfigured flag.
					for (int i = 0; i < list.size(); i++) {
						String mudMacAddress = "";
						// Only serial ports borrow g0/0's MAC here, while the link-local step
						// above also covers loopbacks.
						if ((interfaceVo.getMStrKey().charAt(0) == 's')) {
							mudMacAddress = (activeRouter
									.getPorts().get("g0/0"))
									.getMstrBurnedInMac()
									.toUpperCase(Locale.ENGLISH);
						} else {
							mudMacAddress = activeRouter
							.getActiveInterface().getMstrMAC();
						}
						mudMacAddress = mudMacAddress
						.toUpperCase(Locale.ENGLISH);
						String prefix = Validate
						.getIpv6Subnet(
								Validate
								.getCompleteIPV6Address(list
										.get(i)
										.getIpv6Address()),
										prefixLength);
						String str = "FE80::"+Validate.getFlipbit(mudMacAddress.substring(0,4)) + ":"
						+ mudMacAddress.substring(5, 7) + "FF:"
						+ "FE"
						+ mudMacAddress.substring(7, 9) + ":"
						+ mudMacAddress.substring(10, 14);
						str = Validate.getCompleteIPV6Address(str);
						str.split(":");
						StringBuffer buffers = new StringBuffer();
						buffers.append(Validate
								.getCompleteIPV6Address(str)
								.substring(prefix.length()));
						String ipaddress = prefix + buffers.toString();

						IPV6AddressVO vo = new IPV6AddressVO();
						vo.setIpv6Address(ipaddress);
						vo.setIpv6Mask(64);
						vo.setAutoconfigIp(true);
						infovo.setAutoconfigIp(true);
						infovo.getIpv6AddressList().add(vo);
					}

				}

				activeRouter.getActiveInterface().setIpv6Info(infovo);
			} else if (mudActiveDevice.getCommand()[2]
					.equalsIgnoreCase("access-list")) {

				String[] astrDevicecommands = mudActiveDevice.getCommand();

				String type = null;
				// "ipv6 access-list <name>": names longer than 20 characters are rejected before
				// any lookup.
				if (astrDevicecommands[3].length() > 20) {
					mudActiveDevice
					.getCliDesign()
					.createPrompt(
					"Simulator does not support more than 20 character access-list name");
					return;
				}
				if (activeRouter.getApdAccessList() != null
						&& activeRouter.getApdAccessList().containsKey(
								astrDevicecommands[3])) {

					// An existing name registered as an "extended" or "standard" list blocks reuse
					// with a type-conflict message.
					type = activeRouter.getApdAccessListKeys().get(
							mudActiveDevice.getCommand()[3]);

					if ((type.equalsIgnoreCase("extended") || type
							.equalsIgnoreCase("standard"))
							&& mudActiveDevice.getCommand()[1]
									.equalsIgnoreCase("ipv6")) {
						mudActiveDevice
						.getCliDesign()
						.createPrompt(
						"Access-list type conflicts with prior definition \n% A named "
						+ type
						+ " IP access list with this name already exists");
						return;

					} else if ((type.equalsIgnoreCase("extended") || type
							.equalsIgnoreCase("standard"))
							&& mudActiveDevice.getCommand()[1]
									.equalsIgnoreCase("IPV6")) {
						mudActiveDevice
						.getCliDesign()
						.createPrompt(
						"Access-list type conflicts with prior definition \n% A named "
						+ type
						+ " IP access list with this name already exists");
						return;
					}
				}

				// getValidateACLName returns null for a name it rejects. Otherwise the device
				// takes the mode and prompt that the DAO gives for the matched command pattern.
				String validateACLName = accessListUtility
				.getValidateACLName(astrDevicecommands[3],
						mudActiveDevice.getCommand()[1]);
				if (validateACLName != null) {

					mudActiveDevice.getCommand();

					ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(
							topology.getProdVersionType());
					try {
						audLevels = audReadFromXmlDAO.getModeAndPrompt(
								astrValidateComannd, mudActiveDevice.getMode(),
								'r');
					} catch (Exception e) {
						LOGGER.error(e + e.getMessage());
						e.printStackTrace();
					}
					mudActiveDevice.setMode(audLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(audLevels.getMstrPromptTo());

					this.topology.mstrPrompt = mudActiveDevice.getHostname()
					+ mudActiveDevice.getPrompt();

					// An existing list becomes the current list when its stored type equals token
					// 1, ignoring case. A new list gets an empty row list under the typed name and
					// an "ipv6" type entry under the validated name.
					if (activeRouter.getApdAccessList() != null
							&& activeRouter.getApdAccessList().containsKey(
									astrDevicecommands[3])) {
						if (type.equalsIgnoreCase(mudActiveDevice.getCommand()[1])) {
							activeRouter.setMstrAccessListType("ipv6");
							activeRouter
							.setMstrAccessListName(astrDevicecommands[3]);
						}
					} else {

						ArrayList mpdAccessRowList = new ArrayList();
						activeRouter.setMstrAccessListType("ipv6");
						activeRouter.setMstrAccessListName(astrDevicecommands[3]);

						activeRouter.getApdAccessListKeys().put(
								validateACLName, "ipv6");

						activeRouter.getApdAccessList().put(
								astrDevicecommands[3], mpdAccessRowList);
					}

				} else {
					activeRouter.getCliDesign().createPrompt(
							"% Invalid access list name.");

				}

			}
			else if (command.length == 5
					&& mudActiveDevice.getCommand()[2]
					                                .equalsIgnoreCase("ospf")
					                                && mudActiveDevice.getCommand()[3]
					                                                                .equalsIgnoreCase("cost")) {
				// "ipv6 ospf cost <n>" stores the cost as given and sets the manual-change flags.
				// A pending preconfigured cost is consumed; otherwise a changed value keeps the
				// old cost as the previous one.
				String currentInterfaceCost = mudActiveInterface
				.getMstrInterfaceCostForIpv6();
				mudActiveInterface.setIpv6CostChange(true);
				mudActiveInterface.setManualCostChangeForIpv6(true);
				mudActiveInterface.setMstrInterfaceCostForIpv6(mudActiveDevice
						.getCommand()[4]);
				mudActiveInterface.setOspfCostForIpv6(true);

				if (mudActiveInterface.isInterfaceOspfCostPreconfigForIpv6()) {
					mudActiveInterface.setOspfCostPreconfigForIpv6(true);
					mudActiveInterface
					.setInterfaceOspfCostPreconfigForIpv6(false);
				} else if (!currentInterfaceCost.equals(mudActiveInterface
						.getMstrInterfaceCostForIpv6())) {
					mudActiveInterface.setOspfCostPreconfigForIpv6(false);
					mudActiveInterface
					.setPreviousOspfInterfaceCostForIpv6(currentInterfaceCost);
				}
			} else if (command.length == 5
					&& mudActiveDevice.getCommand()[2]
					                                .equalsIgnoreCase("ospf")
					                                && mudActiveDevice.getCommand()[3]
					                                                                .equalsIgnoreCase("hello-interval")) {
				// "ipv6 ospf hello-interval <n>" also sets the dead-interval to four times the
				// hello, so 5 gives 20. A later dead-interval command overrides that value.
				mudActiveInterface.setDueIpv6Time(Integer
						.parseInt(mudActiveDevice.getCommand()[4]));
				mudActiveInterface.setIpv6OspfHelloIntervalFlag(true);
				mudActiveInterface.setMnIpv6OspfHelloInterval(Integer
						.parseInt(mudActiveDevice.getCommand()[4]));
				mudActiveInterface.setMnIpv6OspfDeadInterval(4 * Integer
						.parseInt(mudActiveDevice.getCommand()[4]));

			} else if (command.length == 5
					&& mudActiveDevice.getCommand()[2]
					                                .equalsIgnoreCase("ospf")
					                                && mudActiveDevice.getCommand()[3]
					                                                                .equalsIgnoreCase("dead-interval")) {
				// "ipv6 ospf dead-interval <n>" sets only the dead-interval and its manual flag.
				mudActiveInterface.setMnIpv6OspfDeadInterval(Integer
						.parseInt(mudActiveDevice.getCommand()[4]));
				mudActiveInterface.setIpv6OspfDeadIntervalFlag(true);

			}
			else if ("route".equalsIgnoreCase(command[2])
					&& command.length >= 5) {
				// "ipv6 route <prefix/len> ..." on a router: an address of "::", as in ::/0, skips
				// the prefix and validity checks below.
				String ipv6Address = (command[3].split("/"))[0];
				int ipv6Mask = Integer
				.parseInt((command[3].split("/"))[1]);
				ipv6Address = ipv6Address.replaceAll("a", "A");
				ipv6Address = ipv6Address.replaceAll("b", "B");
				ipv6Address = ipv6Address.replaceAll("c", "C");
				ipv6Address = ipv6Address.replaceAll("d", "D");
				ipv6Address = ipv6Address.replaceAll("e", "E");
				ipv6Address = ipv6Address.replaceAll("f", "F");
				boolean bypass = false;
				if (ipv6Address.equals("::")) {
					bypass = true;
				}
				// The route key starts with the typed prefix token and grows with each further
				// token. Identical commands therefore update one entry, while different next hops
				// or distances add new ones.
				StringBuffer key = new StringBuffer();
				key.append(command[3]);
				// networkId is the subnet of the expanded prefix passed through the show command's
				// getSubnetId. Each StaticRouteVO stores it as its prefix.
				String networkId = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(
						Validate
						.getCompleteIPV6Address(ipv6Address),
						ipv6Mask),null);

				LOGGER.debug("networkId = " + networkId);

				HashMap<String, InterfaceVO> ports = activeRouter
				.getPorts();
				Iterator<String> iterat = null;
				InterfaceVO udIntVO;
				iterat = ports.keySet().iterator();
				String key1;
				// When token 4 is an address, a next hop equal to any address on any of the
				// router's ports is refused with a message.
				if (Validate.isValidIPV6Address(command[4]) == 2) {
					String nextHopAddress = Validate
					.getCompleteIPV6Address(command[4]);
					while (iterat.hasNext()) {
						key1 = iterat.next();
						udIntVO = ports.get(key1);

						if (!(udIntVO.getIpv6Info() == null
								|| (udIntVO.getIpv6Info()
										.getIpv6AddressList() == null) || udIntVO
								.getIpv6Info().getIpv6AddressList()
								.isEmpty())) {
							Iterator iterator = udIntVO.getIpv6Info()
							.getIpv6AddressList().iterator();
							while (iterator.hasNext()) {
								IPV6AddressVO ipv6AddressVO = (IPV6AddressVO) iterator
								.next();
								String ipv6InterfaceAddress = Validate
								.getCompleteIPV6Address(ipv6AddressVO
										.getIpv6Address());
								if (nextHopAddress
										.equalsIgnoreCase(ipv6InterfaceAddress)) {
									// the next hop is one of this router's own
									// addresses
									((com.melvitro.vo.Router) mudActiveDevice)
									.getCliDesign()
									.createPrompt(
											"% Not allowed to point static routes through yourself");
									return;
								}

							}

						}

					}
				}

				// With seven or more tokens, tokens 4 and 5 name an interface, and the lower-cased
				// first letter of the type plus the number forms the port key: "GigabitEthernet"
				// "0/1" gives "g0/1". A next hop in token 6 equal to that port's link-local is
				// refused.
				if (command.length >= 7) {
					String str = new Character(command[4].charAt(0))
					.toString().toLowerCase(Locale.ENGLISH)
					+ command[5];
					udIntVO = ports.get(str);
					if (udIntVO.getIpv6Info() != null
							&& (udIntVO.getIpv6Info().getLinkLocalAddress() != "")
							&& command[6]
							            .equalsIgnoreCase(udIntVO
							            		.getIpv6Info().getLinkLocalAddress())) {
						((com.melvitro.vo.Router) mudActiveDevice)
						.getCliDesign()
						.createPrompt(
								"% Not allowed to point static routes through yourself");
						return;
					}
				}
				// Except for "::", the prefix must start with 2 or 3, then be a valid address with
				// a mask from 0 to 128. A failed validity check prints "<token 4>% Not a valid
				// mask.".
				if ((!bypass)
						&& !(ipv6Address.startsWith("2") || ipv6Address
								.startsWith("3"))) {
					activeRouter
					.getCliDesign()
					.createPrompt(
							"%"
							+ mudActiveInterface
							.getLocalInterfaceFullName()
							+ ": Error: "
							+ ipv6Address
							+ "/"
							+ ipv6Mask
							+ " is invalid");
					return;
				}
				if ((!bypass)
						&& !(Validate.isValidIPV6Address(ipv6Address) == 2
								&& (ipv6Mask >= 0 && ipv6Mask <= 128))) {
					((com.melvitro.vo.Router) mudActiveDevice)
					.getCliDesign().createPrompt(
							command[4] + "% Not a valid mask.");

				}

				else {

					StaticRouteVO srv;

					HashMap routeTable = activeRouter
					.getIpv6StaticRouteTable();

					// A first letter of s, g, l or v in token 4 means the interface form; any
					// other token 4 is a next-hop address. Example: "ipv6 route 2001:DB8::/64
					// GigabitEthernet 0/0" stores key "2001:DB8::/64GigabitEthernet0/0" with
					// interface "g0/0".
					if ("s".equalsIgnoreCase(new Character(command[4]
					                                               .charAt(0)).toString())
					                                               || "g".equalsIgnoreCase(new Character(command[4]
					                                                                                             .charAt(0)).toString())
					                                                                                             || "l".equalsIgnoreCase(new Character(command[4]
					                                                                                                                           .charAt(0)).toString())
					                                                                                                                           || "g".equalsIgnoreCase(new Character(command[4]
					                                                                                                                                                         .charAt(0)).toString())
					                                                                                                                                                         || "v".equalsIgnoreCase(new Character(command[4]
					                                                                                                                                                                                       .charAt(0)).toString())) {

						String str = new Character(command[4].charAt(0))

						.toString().toLowerCase(Locale.ENGLISH)
						+ command[5];

						key.append(command[4] + command[5]);
						// Six tokens: interface only. An existing key is updated in place rather
						// than duplicated.
						if (command.length == 6) {

							if (!routeTable.containsKey(key.toString())) {
								srv = new StaticRouteVO();
								srv.setMstrPrefix(networkId);
								srv.setMstrMask(ipv6Mask + "");
								srv.setMstrInterTypeNmbr(str);
								srv.setMstrCommand(astrValidateComannd);
								routeTable.put(key.toString(), srv);

								LOGGER.debug("routeTable = " + routeTable);
							} else {
								srv = (StaticRouteVO) routeTable.get(key
										.toString());

								srv.setMstrPrefix(networkId);
								srv.setMstrMask(ipv6Mask + "");
								srv.setMstrInterTypeNmbr(str);
								srv.setMstrCommand(astrValidateComannd);

								LOGGER.debug("routeTable = " + routeTable);
							}
							// A default route "::/0" also runs Default_information.validate on the
							// same device when getTypeOfDIO() is non-zero.
							if (command[3].equalsIgnoreCase("::/0")
									&& (((com.melvitro.vo.Router) mudActiveDevice)
											.getTypeOfDIO() != 0)) {

								LOGGER.debug("routeTable = " + routeTable);
								new Default_information(mudActiveDevice,
										this.topology).validate();
							}
						}
						// Seven tokens: token 6 is stored as the next-hop address when it
						// validates, otherwise as the distance. Either way it is appended to the
						// key.
						if (command.length == 7) {
							key.append(command[6]);
							if (Validate
									.isValidIPV6Address(command[6]) == 2) {

								if (!routeTable.containsKey(key
										.toString())) {
									srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrIpv6Address(command[6]);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);

									LOGGER.debug("routeTable = "
											+ routeTable);
								} else {

									srv = (StaticRouteVO) routeTable
									.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrInterTypeNmbr(str);

									srv.setMstrIpv6Address(command[6]);
									srv.setMstrCommand(astrValidateComannd);

									LOGGER.debug("routeTable = "
											+ routeTable);
								}
							} else {// the last argument is a distance
								if (!routeTable.containsKey(key
										.toString())) {
									srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrDistance(command[6]);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);
									LOGGER.debug("routeTable = "
											+ routeTable);
								} else {
									srv = (StaticRouteVO) routeTable
									.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrDistance(command[6]);
									srv.setMstrCommand(astrValidateComannd);

									LOGGER.debug("routeTable = "
											+ routeTable);
								}

							}

						}
						// Eight tokens: next-hop address in token 6 and distance in token 7, both
						// appended to the key.
						if (command.length == 8) {

							key.append(command[6] + command[7]);
							if (!routeTable.containsKey(key.toString())) {
								srv = new StaticRouteVO();
								srv.setMstrPrefix(networkId);
								srv.setMstrMask(ipv6Mask + "");
								srv.setMstrInterTypeNmbr(str);
								srv.setMstrIpv6Address(command[6]);
								srv.setMstrDistance(command[7]);
								srv.setMstrCommand(astrValidateComannd);

								routeTable.put(key.toString(), srv);

								LOGGER.debug("routeTable = " + routeTable);
							} else {
								srv = (StaticRouteVO) routeTable
								.get(key.toString());
								srv.setMstrPrefix(networkId);
								srv.setMstrMask(ipv6Mask + "");
								srv.setMstrInterTypeNmbr(str);
								srv.setMstrIpv6Address(command[6]);
								srv.setMstrDistance(command[7]);
								srv.setMstrCommand(astrValidateComannd);

								LOGGER.debug("routeTable = " + routeTable);

							}
						}
					} else {// the next hop is an address

						// Next-hop form: five tokens store only the address, and six add the
						// distance from token 5. The key is prefix, next hop and any distance
						// joined together.
						key.append(command[4]);

						if (command.length == 5) {
							if (!routeTable.containsKey(key
									.toString())) {
								srv = new StaticRouteVO();
								srv.setMstrPrefix(networkId);
								srv.setMstrMask(ipv6Mask + "");
								srv.setMstrIpAddress(command[4]);
								srv.setMstrCommand(astrValidateComannd);
								routeTable.put(key.toString(), srv);

								LOGGER.debug("routeTable = " + routeTable);
							} else {
								srv = (StaticRouteVO) routeTable
								.get(key.toString());
								srv.setMstrPrefix(networkId);
								srv.setMstrMask(ipv6Mask + "");
								srv.setMstrIpAddress(command[4]);
								srv.setMstrCommand(astrValidateComannd);

								LOGGER.debug("routeTable = " + routeTable);
							}
							if (command[3].equalsIgnoreCase("::/0")
									&& (((com.melvitro.vo.Router) mudActiveDevice)
											.getTypeOfDIO() != 0)) {

								LOGGER.debug("routeTable = " + routeTable);
								new Default_information(mudActiveDevice,
										this.topology).validate();
							}
						}
						if (command.length == 6) {
							key.append(command[5]);
							if (!routeTable.containsKey(key
									.toString())) {
								srv = new StaticRouteVO();
								srv.setMstrPrefix(networkId);
								srv.setMstrMask(ipv6Mask + "");
								srv.setMstrIpAddress(command[4]);
								srv.setMstrDistance(command[5]);

								srv.setMstrCommand(astrValidateComannd);
								routeTable.put(key.toString(), srv);

								LOGGER.debug("routeTable = " + routeTable);
							} else {
								srv = (StaticRouteVO) routeTable
								.get(key.toString());
								srv.setMstrPrefix(networkId);
								srv.setMstrMask(ipv6Mask + "");
								srv.setMstrIpAddress(command[4]);
								srv.setMstrDistance(command[5]);
								srv.setMstrCommand(astrValidateComannd);

								LOGGER.debug("routeTable = " + routeTable);
							}

						}

					}
				}
			}
			else if ("hello-interval".equalsIgnoreCase(mudActiveDevice
					.getCommand()[2])
					&& "eigrp".equalsIgnoreCase(mudActiveDevice
							.getCommand()[3])) {
				// "ipv6 hello-interval eigrp <as> <seconds>": the per-AS entry is created or
				// updated with the parsed timer, and the map is stored back on the interface.
				if (activeRouter.isIpv6UnicastRouting()) {
					HashMap<String, IpHelloIntervalEigrpTableVO> hellointervalmap = activeRouter
					.getActiveInterface().getIpv6HelloIntervalmap();
					IpHelloIntervalEigrpTableVO mudIpHelloInterval = null;

					if (hellointervalmap.get(command[4]) == null) {
						mudIpHelloInterval = new IpHelloIntervalEigrpTableVO();
					} else {
						mudIpHelloInterval = hellointervalmap.get(command[4]);
					}
					int nTimer = Integer.parseInt(command[5]);
					mudIpHelloInterval.setNTimer(nTimer);
					hellointervalmap.put(command[4], mudIpHelloInterval);
					activeRouter.getActiveInterface().setIpv6HelloIntervalmap(
							hellointervalmap);
				} else {
					activeRouter.getCliDesign().createPrompt(
							"%IPv6 routing not enabled");
				}
			}
			else if ("hold-time".equalsIgnoreCase(mudActiveDevice
					.getCommand()[2])
					&& "eigrp".equalsIgnoreCase(mudActiveDevice
							.getCommand()[3])) {
				// "ipv6 hold-time eigrp <as> <seconds>" works the same way on the hold-time map.
				if (activeRouter.isIpv6UnicastRouting()) {
					HashMap<String, IpHoldTimeEigrpTableVO> IpHoldTimemap = activeRouter
					.getActiveInterface().getIpv6HoldTimemap();
					IpHoldTimeEigrpTableVO ipHoldTime = null;

					if (IpHoldTimemap.get(command[4]) == null) {
						ipHoldTime = new IpHoldTimeEigrpTableVO();
					} else {
						ipHoldTime = IpHoldTimemap.get(command[4]);
					}
					ipHoldTime.setNHoldTime(Integer.parseInt(command[5]));
					IpHoldTimemap.put(command[4], ipHoldTime);
					activeRouter.getActiveInterface().setIpv6HoldTimemap(
							IpHoldTimemap);
				} else {
					activeRouter.getCliDesign().createPrompt(
							"%IPv6 routing not enabled");
				}
			}
			else if ((command.length == 5)
					&& ("traffic-filter".equalsIgnoreCase(command[2]))) {
				HashMap accGrpTable = activeRouter
				.getActiveInterface().getAccsGrpTbl();
				if (command.length == 5) {
					// "ipv6 traffic-filter <acl> <in|out>" keeps one filter per direction. A new
					// key replaces the entry in the same direction and renames its VO to the new
					// list; the break is needed because the map was changed behind the iterator.
					// Example: {"F1~in"} plus "ipv6 traffic-filter F2 in" leaves {"F2~in"}. An
					// identical existing key changes nothing.
					String strKey = command[3] + "~"
					+ command[4];
					if (!(accGrpTable.isEmpty())) {
						if (!accGrpTable.containsKey(strKey)) {

							Iterator<String> itr = accGrpTable
							.keySet().iterator();

							String strKeyAcc = "";
							AccessGroupTblVO acvTemp;
							boolean bIn = true;
							while (itr.hasNext()) {
								strKeyAcc = itr
								.next();
								String[] strArr = strKeyAcc
								.split("~");
								// a filter in the same direction is replaced
								if (strArr[1]
								           .equalsIgnoreCase(command[4])) {
									bIn = false;
									acvTemp = (AccessGroupTblVO) accGrpTable
									.get(strKeyAcc);
									acvTemp.setMstrKey(command[3]);
									accGrpTable
									.remove(strKeyAcc);
									accGrpTable.put(strKey, acvTemp);
									break;
								}

							}
							if (bIn) {
								AccessGroupTblVO agvTemp = new AccessGroupTblVO();
								// New entries get both the "in" and "out" labels; the direction
								// itself is carried by the key suffix.
								agvTemp.setMstrIn("in");
								agvTemp.setMstrOut("out");
								agvTemp.setMstrKey(command[3]);
								if (!accGrpTable.containsKey(strKey)) {
									accGrpTable.put(strKey, agvTemp);
								}
							}
						}
					} else {
						AccessGroupTblVO agvTemp = new AccessGroupTblVO();
						agvTemp.setMstrIn("in");
						agvTemp.setMstrOut("out");
						agvTemp.setMstrKey(command[3]);
						accGrpTable.put(strKey, agvTemp);
					}
				}
				else {
					int length = command.length;

				}
			}
		}
		else if (mudActiveDevice instanceof Switch) {
			// Switches accept these commands only under the "dual-ipv4-and-ipv6 default" SDM
			// template; any other template shows the error for token 1.
			activeSwitch = (Switch) mudActiveDevice;

			if (activeSwitch.getSdmActiveTemplateName().equals("dual-ipv4-and-ipv6 default")) {
				InterfaceVO mudActiveInterface = activeSwitch.getActiveInterface();
				// Under that template, "unicast-routing", "address" and "route" are handled, and
				// any other command prints "%IPv6 routing not enabled".
				if ("unicast-routing".equalsIgnoreCase(command[2]) && "dual-ipv4-and-ipv6 default".equalsIgnoreCase(activeSwitch.getSdmActiveTemplateName())){
					activeSwitch.setIpv6UnicastRouting(true);
				}
				else if ("address".equalsIgnoreCase(mudActiveDevice
						.getCommand()[2])
						&& !"autoconfig".equalsIgnoreCase(mudActiveDevice
								.getCommand()[3])) {

					// The switch add path repeats the router's: the same rejection rules,
					// smallest-prefix tracking, anycast warning, overlap scans and four-address
					// limit, without the OSPF replay.
					String ipv6Address = (command[3].split("/"))[0];
					int ipv6Mask = Integer
					.parseInt((command[3].split("/"))[1]);

					ipv6Address = ipv6Address.replaceAll("a", "A");
					ipv6Address = ipv6Address.replaceAll("b", "B");
					ipv6Address = ipv6Address.replaceAll("c", "C");
					ipv6Address = ipv6Address.replaceAll("d", "D");
					ipv6Address = ipv6Address.replaceAll("e", "E");
					ipv6Address = ipv6Address.replaceAll("f", "F");

					if (((ipv6Address.charAt(0) >= '0') && (ipv6Address
							.charAt(0) <= '9'))
							&& !(ipv6Address.startsWith("2") || ipv6Address
									.startsWith("3")) || ipv6Address.startsWith("FE")
									|| ipv6Address.startsWith("Fe")) {
						activeSwitch.getCliDesign()
						.createPrompt(
								"%"
								+ mudActiveInterface
								.getLocalInterfaceFullName()
								+ ": Error: " + ipv6Address
								+ "/" + ipv6Mask
								+ " is invalid");
						return;
					}
					// Smallest prefix length configured on this switch
					int ipv6SmallPrefix = activeSwitch
					.getIpv6SmallPrefix();

					if (ipv6SmallPrefix == 0) {
						ipv6SmallPrefix = ipv6Mask;
					} else if (ipv6SmallPrefix > ipv6Mask) {
						ipv6SmallPrefix = ipv6Mask;
					}

					String mudMacAddress = null;
					// MAC source: serial ports use f0/0's burned-in MAC, FastEthernet ports their
					// own MAC, and any other port the switch's base MAC.
					if ((activeSwitch.getActiveInterface().getMStrKey().charAt(0) == 's')) {

						mudMacAddress = activeSwitch.getPorts().get("f0/0").getMstrBurnedInMac();
					} else if ((activeSwitch.getActiveInterface().getMStrKey().charAt(0) == 'f')) {
						mudMacAddress = activeSwitch.getActiveInterface().getMstrMAC();
					} else {
						mudMacAddress = activeSwitch.getMstrBaseMac();
					}
					mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);

					if (Validate.isValidIPV6Address(ipv6Address) == 2 && (ipv6Mask >= 1 && ipv6Mask <= 128)) {

						String usrIpv6Address = ipv6Address;
						ipv6Address = Validate.getCompleteIPV6Address(ipv6Address);
						boolean blEui = false;
						if (command.length == 5 && command[4].equals("eui-64")) {
							String linkLocal = "FE80::"+Validate.getFlipbit(mudMacAddress.substring(0,4)) + ":"
							+ mudMacAddress.substring(5, 7) + "FF:" + "FE"
							+ mudMacAddress.substring(7, 9) + ":"
							+ mudMacAddress.substring(10, 14);

							// Here the EUI-64 helpers receive ipv6SmallPrefix, the smaller of the
							// stored switch prefix and this mask, as the mask for building the
							// address.
							if (ipv6Mask < 64) {
								ipv6Address = ipv6AddForLessMask(ipv6Address,
										ipv6SmallPrefix, linkLocal);
							} else {
								ipv6Address = ipv6AddForGreaterMask(ipv6Address,
										ipv6SmallPrefix, linkLocal);
							}
							blEui = true;
						}
						boolean blOverlap = false;
						boolean blWarn = false;
						boolean blAlready = false;
						boolean blInfo = false;

						if (!blEui
								&& !blOverlap
								&& (Ipv6Utils.manageColon(Validate.getIpv6Subnet(
										ipv6Address, ipv6Mask)).equals(Ipv6Utils
												.manageColon(ipv6Address)))) {
							activeSwitch.getCliDesign()
							.createPrompt(
									"%"
									+ mudActiveInterface
									.getLocalInterfaceFullName()
									+ ": Warning: "
									+ Ipv6Utils.manageColon(
											Validate.getIpv6Subnet(
													ipv6Address, ipv6Mask)) + "/"
													+ ipv6Mask
													+ " is a Subnet Router Anycast");
							blWarn = true;
							return;
						}
						InterfaceVO infVo = mudActiveInterface;
						IPV6Info ipv6Info;
						IPV6AddressVO ipv6info;
						String infIpv6Address;
						IPV6AddressVO addressInfo;
						ArrayList<IPV6AddressVO> ipv6AdressLst = null;
						if ((mudActiveInterface.getIpv6Info() != null)
								&& (infVo.getIpv6Info().getIpv6AddressList() != null)
								&& !infVo.getIpv6Info().getIpv6AddressList()
								.isEmpty()) {
							ipv6AdressLst = infVo.getIpv6Info()
							.getIpv6AddressList();
							for (int i1 = 0; i1 < ipv6AdressLst.size(); i1++) {
								ipv6info = ipv6AdressLst.get(i1);
								infIpv6Address = ipv6info.getIpv6Address();
								infIpv6Address = Validate
								.getCompleteIPV6Address(infIpv6Address);

								if (ipv6Address.equals(infIpv6Address)
										&& ipv6Mask == ipv6info.getIpv6Mask()) {
									blAlready = true;
								}

								if (Validate.isOverlap(infIpv6Address, ipv6Address,
										ipv6SmallPrefix)
										&& !blWarn
										&& !blInfo
										&& !blAlready) {
									if ((!(mudActiveInterface.getProtocolStatus()
											.equalsIgnoreCase("up"))
											&& !mudActiveInterface.getStatus()
											.equalsIgnoreCase("up") && !blAlready)
											|| (mudActiveInterface
													.getProtocolStatus()
													.equalsIgnoreCase("up")
													&& !(infVo.getProtocolStatus()
															.equals("up")) && !blAlready))
									{
										blInfo = true;
										{

											if (mudActiveInterface == infVo
													&& ipv6Mask != activeSwitch
													.getIpv6SmallPrefix()) {

												activeSwitch
												.getCliDesign()
												.createPrompt(
														"%"
														+ mudActiveInterface
														.getLocalInterfaceFullName()
														+ ": Informational: "
														+ Ipv6Utils
														.manageColon(Validate
																.getIpv6Subnet(
																		ipv6Address,
																		ipv6Mask))
																		+ "/"
																		+ ipv6Mask
																		+ " is overlapping ");
												break;
											} else if (mudActiveInterface != infVo) {

												activeSwitch
												.getCliDesign()
												.createPrompt(
														"%"
														+ mudActiveInterface
														.getLocalInterfaceFullName()
														+ ": Informational: "
														+ Ipv6Utils
														.manageColon(Validate
																.getIpv6Subnet(
																		Validate
																		.getCompleteIPV6Address(ipv6info
																				.getIpv6Address()),
																				ipv6info
																				.getIpv6Mask()))
																				+ "/"
																				+ ipv6info
																				.getIpv6Mask()
																				+ " is overlapping on shutdown "
																				+ infVo
																				.getLocalInterfaceFullName());

											}
										}
									}
									else if (infVo.getProtocolStatus()
											.equalsIgnoreCase("up")
											&& infVo.getStatus()
											.equalsIgnoreCase("up")) {
									}

								}
								else {
									if (!infVo.getIpv6Info().getLinkLocalAddress()
											.isEmpty()) {

										String globalUnicastAddress = Ipv6Utils
										.getGlobalUnicastAddress(ipv6Address);

										if (globalUnicastAddress
												.equalsIgnoreCase(infIpv6Address)) {
											activeSwitch
											.getCliDesign()
											.createPrompt(
													activeSwitch
													.getCliDesign()
													.getPrevPrompt());
										} else {

											infVo
											.getIpv6Info()
											.setGlobalUnicastAddress(
													ipv6Address);
										}

									}
									else {// no link-local address yet

										infVo.getIpv6Info()
										.setLinkLocalAddress(
												Ipv6Utils
												.getLinkLocalAddress(
														mudMacAddress,
														ipv6SmallPrefix));
										infVo.getIpv6Info()
										.setGlobalUnicastAddress(
												infIpv6Address);

									}

								}

							}
						}

						// Check the other ports of the switch for an overlapping
						// prefix.
						HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();
						Iterator<String> iterat = null;
						InterfaceVO udIntVO;
						iterat = ports.keySet().iterator();
						String key;

						while (iterat.hasNext()) {
							key = iterat.next();
							udIntVO = ports.get(key);

							if (!(mudActiveInterface.getLocalInterfaceFullName()
									.equals(udIntVO.getLocalInterfaceFullName()))
									&& !blOverlap
									&& udIntVO.getIpv6Info() != null
									&& udIntVO.getIpv6Info().getIpv6AddressList() != null
									&& !udIntVO.getIpv6Info().getIpv6AddressList().isEmpty()) {

								Iterator iterator = udIntVO.getIpv6Info()
								.getIpv6AddressList().iterator();
								while (iterator.hasNext()) {
									IPV6AddressVO otherAddress = (IPV6AddressVO) iterator
									.next();
									if (Validate.isOverlap(otherAddress.getIpv6Address(),
											ipv6Address, ipv6SmallPrefix)) {

										activeSwitch
										.getCliDesign()
										.createPrompt(
												"%"
												+ mudActiveInterface
												.getLocalInterfaceFullName()
												+ ": Informational: "
												+ mudActiveDevice
												.getCommand()[3]
												                       + " is overlapping on "
												                       + udIntVO
												                       .getLocalInterfaceFullName());
										blOverlap = true;
										break;
									}
								}

							}

						}

						if (mudActiveInterface.getIpv6Info() != null) {
							ipv6AdressLst = infVo.getIpv6Info()
							.getIpv6AddressList();
						}
						// Same append-or-create rule as on the router: an overlap on another
						// switch port blocks the add.
						if (!((ipv6AdressLst == null) || ipv6AdressLst.isEmpty())
								|| blOverlap) {
							if (!blAlready && !blOverlap) {
								if (ipv6AdressLst.size() >= 4) {
									mudActiveDevice
									.getCliDesign()
									.createPrompt(
									"% Simulator does not support more than 4 ipv6 addresses on Router");
									return;
								}
								IPV6AddressVO addressInfo1 = new IPV6AddressVO();
								if (blEui) {
									mudActiveInterface.getIpv6Info().setEUI(true);
								}

								if (blEui) {
									addressInfo1.setIpv6Address(ipv6Address);
									addressInfo1.setIpv6AddressEui(usrIpv6Address);
								} else {
									addressInfo1.setIpv6Address(usrIpv6Address);
								}

								addressInfo1.setIpv6Mask(ipv6Mask);
								activeSwitch.setIpv6SmallPrefix(ipv6SmallPrefix);
								ipv6AdressLst.add(addressInfo1);
								mudActiveInterface.getIpv6Info()
								.setIpv6AddressList(ipv6AdressLst);

								// Re-run autoconfig on the connected PCs so their
								// derived addresses follow the changed prefix. PCs take
								// that prefix from routers only, and activeRouter is null
								// on a switch, so a switch re-runs none.
								Pc[] pclst = this.topology.getPcs();
								for (int i1 = 0; i1 < pclst.length; i1++) {

									Pc pc = pclst[i1];
									if (activeRouter != null && Validate.checkRouterConnectivity(
											activeRouter, pc, this.topology)
											&& pc.getPorts("00")
											.getIpv6Info() != null) {
										ArrayList ipv6AddressLst = pc
										.getPorts("00").getIpv6Info()
										.getIpv6AddressList();
										for (int j = 0; j < ipv6AddressLst.size(); j++) {
											if (((IPV6AddressVO) ipv6AddressLst
													.get(j)).isAutoconfigIp()) {
												pc
												.getCliDesign()
												.execute(
														"ipv6 address autoconfig",
														true);
												break;
											}
										}
									}

								}
								activeSwitch.setSuperCommand("");

								this.topology.mstrPrompt = "";
								this.topology.mstrPrompt = mudActiveDevice
								.getHostname()
								+ mudActiveDevice.getPrompt();
							}
						}
						else {
							ipv6Info = new IPV6Info();
							addressInfo = new IPV6AddressVO();
							ipv6AdressLst = new ArrayList<IPV6AddressVO>();
							ipv6Info.setLinkLocalAddress(Ipv6Utils
									.getLinkLocalAddress(mudMacAddress, ipv6SmallPrefix));

							ipv6Info.setGlobalUnicastAddress(ipv6Address);

							if (blEui) {
								ipv6Info.setEUI(true);
								addressInfo.setIpv6Address(ipv6Address);
								addressInfo.setIpv6AddressEui(usrIpv6Address);
							} else {
								addressInfo.setIpv6Address(usrIpv6Address);
							}
							// The switch's smallest prefix is set to this mask when the interface
							// gets its first address.
							activeSwitch.setIpv6SmallPrefix(ipv6Mask);
							addressInfo.setIpv6Mask(ipv6Mask);
							ipv6AdressLst.add(addressInfo);
							ipv6Info.setIpv6AddressList(ipv6AdressLst);
							mudActiveInterface.setIpv6Info(ipv6Info);

						}
						// ARP state is reconverged after the switch add path as well.
						topology.reConvergeInARP();
						OSPFUtil oSPFUtil = new OSPFUtil();

					}

				}

				else if( (command.length >= 5)
						&& ("route".equalsIgnoreCase(mudActiveDevice.getCommand()[2]))){
					// "ipv6 route" on a switch follows the router branch; the interface form
					// accepts s, f, l, g or v as the first letter of token 4.
					String ipv6Address = (command[3].split("/"))[0];
					int ipv6Mask = Integer
					.parseInt((command[3].split("/"))[1]);
					ipv6Address = ipv6Address.replaceAll("a", "A");
					ipv6Address = ipv6Address.replaceAll("b", "B");
					ipv6Address = ipv6Address.replaceAll("c", "C");
					ipv6Address = ipv6Address.replaceAll("d", "D");
					ipv6Address = ipv6Address.replaceAll("e", "E");
					ipv6Address = ipv6Address.replaceAll("f", "F");
					boolean bypass = false;
					if (ipv6Address.equals("::")) {
						bypass = true;
					}
					StringBuffer key = new StringBuffer();
					key.append(command[3]);
					String networkId = com.melvitro.command.show.Ipv6.getSubnetId(Validate.getIpv6Subnet(
							Validate
							.getCompleteIPV6Address(ipv6Address),
							ipv6Mask),null);

					LOGGER.info("networkId = " + networkId);

					HashMap<String, InterfaceVO> ports = activeSwitch
					.getPorts();
					Iterator<String> iterat = null;
					InterfaceVO udIntVO;
					iterat = ports.keySet().iterator();
					String key1;
					if (Validate.isValidIPV6Address(command[4]) == 2) {
						String nextHopAddress = Validate
						.getCompleteIPV6Address(command[4]);
						while (iterat.hasNext()) {
							key1 = iterat.next();
							udIntVO = ports.get(key1);

							if (!(udIntVO.getIpv6Info() == null
									|| (udIntVO.getIpv6Info()
											.getIpv6AddressList() == null) || udIntVO
											.getIpv6Info().getIpv6AddressList()
											.isEmpty())) {
								Iterator iterator = udIntVO.getIpv6Info()
								.getIpv6AddressList().iterator();
								while (iterator.hasNext()) {
									IPV6AddressVO ipv6AddressVO = (IPV6AddressVO) iterator
									.next();
									String ipv6InterfaceAddress = Validate
									.getCompleteIPV6Address(ipv6AddressVO
											.getIpv6Address());
									if (nextHopAddress
											.equalsIgnoreCase(ipv6InterfaceAddress)) {
										// the next hop is one of the device's
										// own addresses
										activeSwitch
										.getCliDesign()
										.createPrompt(
												"% Not allowed to point static routes through yourself");
										return;
									}

								}

							}

						}
					}

					if (command.length >= 7) {
						String str = new Character(command[4].charAt(0))
						.toString().toLowerCase(Locale.ENGLISH)
						+ command[5];
						udIntVO = ports.get(str);
						if (udIntVO.getIpv6Info() != null
								&& (udIntVO.getIpv6Info().getLinkLocalAddress() != "")
								&& command[6]
								            .equalsIgnoreCase(udIntVO
								            		.getIpv6Info().getLinkLocalAddress())) {
							activeSwitch
							.getCliDesign()
							.createPrompt(
									"% Not allowed to point static routes through yourself");
							return;
						}
					}
					if ((!bypass)
							&& !(ipv6Address.startsWith("2") || ipv6Address
									.startsWith("3"))) {
						activeSwitch
						.getCliDesign()
						.createPrompt(
								"%"
								+ mudActiveInterface
								.getLocalInterfaceFullName()
								+ ": Error: "
								+ ipv6Address
								+ "/"
								+ ipv6Mask
								+ " is invalid");
						return;
					}
					if ((!bypass)
							&& !(Validate.isValidIPV6Address(ipv6Address) == 2
									&& (ipv6Mask >= 0 && ipv6Mask <= 128))) {
						activeSwitch
						.getCliDesign().createPrompt(
								command[4] + "% Not a valid mask.");

					}

					else {

						StaticRouteVO srv;

						HashMap routeTable = activeSwitch
						.getIpv6StaticRouteTable();

						if ("s".equalsIgnoreCase(new Character(command[4]
						                                               .charAt(0)).toString())
						                                               || "f".equalsIgnoreCase(new Character(command[4]
						                                                                                             .charAt(0)).toString())
						                                                                                             || "l".equalsIgnoreCase(new Character(command[4]
						                                                                                                                           .charAt(0)).toString())
						                                                                                                                           || "g".equalsIgnoreCase(new Character(command[4]
						                                                                                                                                                         .charAt(0)).toString())
						                                                                                                                                                         || "v".equalsIgnoreCase(new Character(command[4]
						                                                                                                                                                                                       .charAt(0)).toString())) {

							String str = new Character(command[4].charAt(0))

							.toString().toLowerCase(Locale.ENGLISH)
							+ command[5];

							key.append(command[4] + command[5]);
							if (command.length == 6) {

								if (!routeTable.containsKey(key.toString())) {
									srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);

									LOGGER.info("routeTable = " + routeTable);
								} else {
									srv = (StaticRouteVO) routeTable.get(key
											.toString());

									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrCommand(astrValidateComannd);

									LOGGER.info("routeTable = " + routeTable);
								}
								if (command[3].equalsIgnoreCase("::/0")
										&& mudActiveDevice instanceof com.melvitro.vo.Router
										&& (((com.melvitro.vo.Router) mudActiveDevice)
												.getTypeOfDIO() != 0)) {

									LOGGER.info("routeTable = " + routeTable);
									new Default_information(mudActiveDevice,
											this.topology).validate();
								}
							}
							if (command.length == 7) {
								key.append(command[6]);
								if (Validate
										.isValidIPV6Address(command[6]) == 2) {

									if (!routeTable.containsKey(key
											.toString())) {
										srv = new StaticRouteVO();
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask + "");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrIpv6Address(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										routeTable.put(key.toString(), srv);

										LOGGER.info("routeTable = "
												+ routeTable);
									} else {

										srv = (StaticRouteVO) routeTable
										.get(key.toString());
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask + "");
										srv.setMstrInterTypeNmbr(str);

										srv.setMstrIpv6Address(command[6]);
										srv.setMstrCommand(astrValidateComannd);

										LOGGER.info("routeTable = "
												+ routeTable);
									}
								} else {// the last argument is a distance
									if (!routeTable.containsKey(key
											.toString())) {
										srv = new StaticRouteVO();
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask + "");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrDistance(command[6]);
										srv.setMstrCommand(astrValidateComannd);
										routeTable.put(key.toString(), srv);
										LOGGER.info("routeTable = "
												+ routeTable);
									} else {
										srv = (StaticRouteVO) routeTable
										.get(key.toString());
										srv.setMstrPrefix(networkId);
										srv.setMstrMask(ipv6Mask + "");
										srv.setMstrInterTypeNmbr(str);
										srv.setMstrDistance(command[6]);
										srv.setMstrCommand(astrValidateComannd);

										LOGGER.info("routeTable = "
												+ routeTable);
									}

								}

							}
							if (command.length == 8) {

								key.append(command[6] + command[7]);
								if (!routeTable.containsKey(key.toString())) {
									srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrIpv6Address(command[6]);
									srv.setMstrDistance(command[7]);
									srv.setMstrCommand(astrValidateComannd);

									routeTable.put(key.toString(), srv);

									LOGGER.info("routeTable = " + routeTable);
								} else {
									srv = (StaticRouteVO) routeTable
									.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrInterTypeNmbr(str);
									srv.setMstrIpv6Address(command[6]);
									srv.setMstrDistance(command[7]);
									srv.setMstrCommand(astrValidateComannd);

									LOGGER.info("routeTable = " + routeTable);

								}
							}
						} else {// the next hop is an address

							key.append(command[4]);

							if (command.length == 5) {
								if (!routeTable.containsKey(key
										.toString())) {
									srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);

									LOGGER.info("routeTable = " + routeTable);
								} else {
									srv = (StaticRouteVO) routeTable
									.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrCommand(astrValidateComannd);

									LOGGER.info("routeTable = " + routeTable);
								}
							}
							if (command.length == 6) {
								key.append(command[5]);
								if (!routeTable.containsKey(key
										.toString())) {
									srv = new StaticRouteVO();
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrDistance(command[5]);

									srv.setMstrCommand(astrValidateComannd);
									routeTable.put(key.toString(), srv);

									LOGGER.info("routeTable = " + routeTable);
								} else {
									srv = (StaticRouteVO) routeTable
									.get(key.toString());
									srv.setMstrPrefix(networkId);
									srv.setMstrMask(ipv6Mask + "");
									srv.setMstrIpAddress(command[4]);
									srv.setMstrDistance(command[5]);
									srv.setMstrCommand(astrValidateComannd);

									LOGGER.info("routeTable = " + routeTable);
								}

							}

						}
					}
				}
				else {
					activeSwitch.getCliDesign().createPrompt(
					"%IPv6 routing not enabled");
				}
			}
			else {
				activeSwitch.getCliDesign().showErrorOnScreen(mudActiveDevice
						.getCommand()[1]);
			}


		}
		else if (mudActiveDevice instanceof Pc) {
			// On a PC the only interface is port "00". The "address", "autoconfig" and "gateway"
			// forms are handled.
			activePc = (Pc) mudActiveDevice;
			InterfaceVO mudActiveInterface = activePc.getPorts("00");
			if ("address".equalsIgnoreCase(command[2])
					&& !("autoconfig".equalsIgnoreCase(command[3]))) {

				String ipv6Address = (command[3].split("/"))[0];
				int ipv6Mask = Integer
				.parseInt((command[3].split("/"))[1]);

				ipv6Address = ipv6Address.replaceAll("a", "A");
				ipv6Address = ipv6Address.replaceAll("b", "B");
				ipv6Address = ipv6Address.replaceAll("c", "C");
				ipv6Address = ipv6Address.replaceAll("d", "D");
				ipv6Address = ipv6Address.replaceAll("e", "E");
				ipv6Address = ipv6Address.replaceAll("f", "F");

				// PC addresses must start with 2 or 3, checked after upper-casing a to f.
				if (!(ipv6Address.startsWith("2") || ipv6Address
						.startsWith("3"))) {
					activePc.getCliDesign().createPrompt(
							"%"
							+ mudActiveInterface
							.getLocalInterfaceFullName()
							+ ": Error: " + ipv6Address
							+ "/" + ipv6Mask
							+ " is invalid");
					return;
				}
				// Smallest prefix length configured on this PC
				int ipv6SmallPrefix;
				// An unset smallest prefix starts at 10 instead of 0, then drops to the mask if
				// the mask is smaller. An unset PC given a /64 keeps 10; given a /8 it gets 8.
				if (activePc.getIpv6SmallPrefix() == 0) {
					ipv6SmallPrefix = 10;
				} else {
					ipv6SmallPrefix = activePc.getIpv6SmallPrefix();
				}

				if (ipv6SmallPrefix == 0) {
					ipv6SmallPrefix = ipv6Mask;
				} else if (ipv6SmallPrefix > ipv6Mask) {
					ipv6SmallPrefix = ipv6Mask;
				}


				String mudMacAddress = activePc.getPorts("00").getMstrMAC();
				mudMacAddress = mudMacAddress.toUpperCase(Locale.ENGLISH);

				if (Validate.isValidIPV6Address(ipv6Address) == 2
						&& (ipv6Mask >= 1 && ipv6Mask <= 128)) {

					String usrIpv6Address = ipv6Address;
					ipv6Address = Validate
					.getCompleteIPV6Address(ipv6Address);
					boolean blEui = false;

					boolean blOverlap = false;
					boolean blWarn = false;
					boolean blAlready = false;
					boolean blInfo = false;

					// The anycast warning works as on routers. PCs have no EUI-64 form here, so
					// blEui stays false.
					if (!blEui
							&& !blOverlap
							&& (Ipv6Utils.manageColon(Validate.getIpv6Subnet(
									ipv6Address, ipv6Mask)).equals(Ipv6Utils
											.manageColon(ipv6Address)))) {
						activePc.getCliDesign().createPrompt(
								"%"
								+ mudActiveInterface
								.getLocalInterfaceFullName()
								+ ": Warning: "
								+ Ipv6Utils.manageColon(Validate
										.getIpv6Subnet(ipv6Address,
												ipv6Mask))
												+ "/"
												+ ipv6Mask
												+ " is a Subnet Router Anycast");
						blWarn = true;
						return;
					}
					if (mudActiveInterface.getIpv6Info() != null) {

						ArrayList<IPV6AddressVO> ipv6AdressLst = mudActiveInterface
						.getIpv6Info().getIpv6AddressList();
						// Four addresses is the limit. A list already holding four, or a missing
						// list, prints the limit message and returns.
						if ((ipv6AdressLst == null)
								|| ipv6AdressLst.size() >= 4) {
							activePc
							.getCliDesign()
							.createPrompt(
							"% Simulator does not support more than 4 ipv6 addresses on a PC");
							return;
						}
						for (int i1 = 0; i1 < ipv6AdressLst.size(); i1++) {
							IPV6AddressVO ipv6info = ipv6AdressLst
							.get(i1);
							String infIpv6Address = ipv6info
							.getIpv6Address();
							infIpv6Address = Validate
							.getCompleteIPV6Address(infIpv6Address);

							if (ipv6Address.equals(infIpv6Address)
									&& ipv6Mask == ipv6info.getIpv6Mask()) {
								blAlready = true;
							}
							// With the interface up, an overlap sets blOverlap without a message,
							// which blocks the add. With it down, only an informational message is
							// printed when the mask differs from the PC's stored smallest prefix.
							if (Validate.isOverlap(infIpv6Address, ipv6Address,
									ipv6SmallPrefix)
									&& !blWarn
									&& !blInfo
									&& !blAlready)

							{
								if ((!(mudActiveInterface.getProtocolStatus()
										.equalsIgnoreCase("up")))
										&& (!(mudActiveInterface.getStatus()
												.equalsIgnoreCase("up")) && !(blAlready))
												|| (mudActiveInterface
														.getProtocolStatus()
														.equalsIgnoreCase("up")
														&& !(mudActiveInterface
																.getProtocolStatus()

																.equals("up")) && !(blAlready)))

												{
									blInfo = true;
									{
										{
											if (ipv6Mask != activePc
													.getIpv6SmallPrefix()) {

												activePc
												.getCliDesign()
												.createPrompt(
														"%"
														+ mudActiveInterface
														.getLocalInterfaceFullName()
														+ ": Informational: "
														+ Ipv6Utils
														.manageColon(Validate
																.getIpv6Subnet(
																		ipv6Address,
																		ipv6Mask))
																		+ "/"
																		+ ipv6Mask
																		+ " is overlapping ");
												break;

											}
										}

									}

								} else {

									if (!(blAlready))
										blOverlap = true;
								}

							}
							// Link-local and global-unicast bookkeeping runs for every existing
							// address, overlapping or not, with the same rules as on the router.
							if (!(mudActiveInterface.getIpv6Info()
									.getLinkLocalAddress()).isEmpty()) {

								String globalUnicastAddress = Ipv6Utils
								.getGlobalUnicastAddress(ipv6Address);

								if (globalUnicastAddress
										.equalsIgnoreCase(infIpv6Address)) {
									activePc
									.getCliDesign()
									.createPrompt(
											activePc.getCliDesign()
											.getPrevPrompt());
								} else {

									mudActiveInterface
									.getIpv6Info()
									.setGlobalUnicastAddress(
											ipv6Address);
								}

							}
							else {
								mudActiveInterface
								.getIpv6Info()
								.setLinkLocalAddress(
										Ipv6Utils
										.getLinkLocalAddress(
												mudMacAddress,
												ipv6SmallPrefix));
								mudActiveInterface
								.getIpv6Info()
								.setGlobalUnicastAddress(
										infIpv6Address);

							}

						}

					}

					// A PC with no IPv6 info gets a new one with a MAC-based link-local and this
					// address, and its smallest prefix becomes the mask. Otherwise the address is
					// appended unless it is a duplicate or an overlap blocks it.
					if ((mudActiveInterface.getIpv6Info() == null)
							&& !blOverlap) {
						IPV6Info info = new IPV6Info();
						IPV6AddressVO ipv6AddressInfo = new IPV6AddressVO();
						ArrayList<IPV6AddressVO> ipv6AdressLst = new ArrayList<IPV6AddressVO>();
						info.setLinkLocalAddress(Ipv6Utils
								.getLinkLocalAddress(mudMacAddress,
										ipv6SmallPrefix));
						info.setGlobalUnicastAddress(ipv6Address);

						if (blEui) {
							info.setEUI(true);
							ipv6AddressInfo.setIpv6Address(ipv6Address);
							ipv6AddressInfo
							.setIpv6AddressEui(usrIpv6Address);
						} else {
							ipv6AddressInfo.setIpv6Address(ipv6Address);
						}
						activePc.setIpv6SmallPrefix(ipv6Mask);
						ipv6AddressInfo.setIpv6Mask(ipv6Mask);
						ipv6AddressInfo.setAutoconfigIp(false);
						ipv6AdressLst.add(ipv6AddressInfo);
						info.setIpv6AddressList(ipv6AdressLst);
						mudActiveInterface.setIpv6Info(info);
					} else if ((mudActiveInterface.getIpv6Info() != null)
							&& !(blAlready) && !blOverlap) {

						ArrayList<IPV6AddressVO> ipv6AdressLst = mudActiveInterface
						.getIpv6Info().getIpv6AddressList();
						IPV6AddressVO ipv6Info = new IPV6AddressVO();
						if (blEui) {
							mudActiveInterface.getIpv6Info().setEUI(true);
						}
						if (blEui) {
							ipv6Info.setIpv6Address(ipv6Address);
							ipv6Info.setIpv6AddressEui(usrIpv6Address);
						} else {
							ipv6Info.setIpv6Address(usrIpv6Address);
						}
						ipv6Info.setIpv6Mask(ipv6Mask);
						activePc.setIpv6SmallPrefix(ipv6SmallPrefix);
						ipv6AdressLst.add(ipv6Info);
						mudActiveInterface.getIpv6Info().setIpv6AddressList(
								ipv6AdressLst);

					}
				} else {
					activePc.getCliDesign().setLog(false);
					activePc.getCliDesign().createPrompt(
							"% Command Incomplete");
				}

			} else if ("autoconfig".equalsIgnoreCase(command[3])) {
				com.melvitro.vo.Router[] routerlst = this.topology
				.getRouters();
				// "ipv6 address autoconfig" on a PC: the first router linked to it by
				// checkRouterConnectivity supplies the prefixes. They come from the first of its
				// ports g0/0, g0/1, s0/0/0 and s0/0/1 that has IPv6 info.
				InterfaceVO interfaceVo = activePc.getPorts("00");
				IPV6Info infovo = null;
				int prefixLength = 0;
				InterfaceVO connectedInterface = null;

				// Find the first connected router port with ipv6 configured
				for (int i = 0; i < routerlst.length; i++) {
					com.melvitro.vo.Router router = routerlst[i];

					if (Validate.checkRouterConnectivity(router, activePc,
							this.topology)) {
						if (router.getPorts("g0/0").getIpv6Info() != null) {
							connectedInterface = router.getPorts("g0/0");
							break;
						} else if (router.getPorts("g0/1").getIpv6Info() != null) {
							connectedInterface = router.getPorts("g0/1");
							break;
						} else if (router.getPorts("s0/0/0").getIpv6Info() != null) {
							connectedInterface = router.getPorts("s0/0/0");
							break;
						} else if (router.getPorts("s0/0/1").getIpv6Info() != null) {
							connectedInterface = router.getPorts("s0/0/1");
							break;
						}

					}
				}
				if (interfaceVo.getIpv6Info() != null) {
					infovo = interfaceVo.getIpv6Info();
					// A PC already holding exactly four addresses refuses autoconfig with an
					// error.
					if (infovo.getIpv6AddressList().size() == 4) {
						activePc
						.getCliDesign()
						.createPrompt(
						"%: Error: Maximum IPV6 addresses supported are crossed.");
						return;
					}
				} else {
					infovo = new IPV6Info();
				}
				String mudMacAddress;
				// A missing link-local is derived from the PC's MAC. The MAC is read in both cases
				// because the interface id below needs it.
				if ((infovo.getLinkLocalAddress() == null)
						|| infovo.getLinkLocalAddress().isEmpty()) {

					mudMacAddress = activePc.getPorts("00")
					.getMstrMAC().toUpperCase(Locale.ENGLISH);

					infovo
					.setLinkLocalAddress(Ipv6Utils
							.getLinkLocalAddress(
									mudMacAddress,
									10));
				} else {
					mudMacAddress = activePc.getPorts("00")
					.getMstrMAC().toUpperCase(Locale.ENGLISH);
				}
				ArrayList<IPV6AddressVO> list;
				List<Integer> lst;
				if (connectedInterface != null) {

					boolean unicasting = ((com.melvitro.vo.Router) connectedInterface
							.getParentDevice()).isIpv6UnicastRouting();
					// Prefixes are used only when that router has IPv6 unicast routing. The prefix
					// length is 64 for an EUI router interface, otherwise the router's smallest
					// prefix, and it also becomes each derived address's mask.
					if (unicasting && (connectedInterface.getIpv6Info() != null)) {
						if (connectedInterface.getIpv6Info().isEUI()) {
							prefixLength = 64;

						} else {
							prefixLength = ((com.melvitro.vo.Router) connectedInterface
									.getParentDevice())
									.getIpv6SmallPrefix();

						}
						boolean f = true;
						// Build each address from the router prefix and the
						// EUI-64 interface id
						list = connectedInterface.getIpv6Info()
						.getIpv6AddressList();
						for (int i = 0; i < list.size(); i++) {
							// Each router address gives the prefix plus the tail of the expanded
							// EUI-64 link-local, taken from the prefix string's length onward, as
							// on the router autoconfig path.
							String prefix = Validate.getIpv6Subnet(Validate
									.getCompleteIPV6Address(list
											.get(i)
											.getIpv6Address()),
											prefixLength);
							String linkLocal = "FE80::" + Validate.getFlipbit(mudMacAddress.substring(0,4)) + ":"
							+ mudMacAddress.substring(5, 7) + "FF:"
							+ "FE"
							+ mudMacAddress.substring(7, 9)
							+ ":"
							+ mudMacAddress.substring(10,
									14);
							linkLocal = Validate
							.getCompleteIPV6Address(linkLocal);
							String ipaddress = "";
							StringBuffer buffers = new StringBuffer();
							buffers.append( Validate
									.getCompleteIPV6Address(
											linkLocal)
											.substring(prefix
													.length()));
							ipaddress = prefix + buffers.toString();
							IPV6AddressVO vo = new IPV6AddressVO();
							vo.setIpv6Address(ipaddress);
							vo.setIpv6Mask(prefixLength);
							vo.setAutoconfigIp(true);

							infovo.setAutoconfigIp(true);
							// Identical addresses are not added twice. If an add takes the list
							// past four entries, every autoconfigured entry is removed. Example:
							// with two manual addresses and a router with three addresses, the
							// third add makes five, and the list falls back to the two manual
							// ones.
							boolean already = false;
							lst = new ArrayList<Integer>();
							if (infovo.getIpv6AddressList()
									.size() < 5) {
								if (infovo.getIpv6AddressList()
										.size() > 0) {
									for (int j = 0; j < infovo
									.getIpv6AddressList()
									.size(); j++) {
										if (infovo.getIpv6AddressList().get(j).getIpv6Address().equalsIgnoreCase(ipaddress)) {
											already = true;
										}

									}
								}
								if (!already) {
									infovo
									.getIpv6AddressList()
									.add(vo);

								}
								if (infovo.getIpv6AddressList()
										.size() > 4) {
									Iterator iter = infovo.getIpv6AddressList().iterator();
									while (iter.hasNext()) {
										if (((IPV6AddressVO)iter.
												next()).isAutoconfigIp()) {
											iter.remove();

										}
									}
								}
							}
						}

					}
				}
				activePc.getPorts("00").setIpv6Info(infovo);

			}
			else if ("gateway".equalsIgnoreCase(command[2])) {
				// "ipv6 gateway <address>": after upper-casing a to f the address must start with
				// 2 or 3. When the typed token validates, it is stored as the gateway, and IPv6
				// info with a MAC-based link-local is created if the port has none.
				String ipv6Address = command[3];
				ipv6Address = ipv6Address.replaceAll("a", "A");
				ipv6Address = ipv6Address.replaceAll("b", "B");
				ipv6Address = ipv6Address.replaceAll("c", "C");
				ipv6Address = ipv6Address.replaceAll("d", "D");
				ipv6Address = ipv6Address.replaceAll("e", "E");
				ipv6Address = ipv6Address.replaceAll("f", "F");
				if (!(ipv6Address.startsWith("2") || ipv6Address
						.startsWith("3"))) {
					activePc.getCliDesign().createPrompt(
							"%"
							+ mudActiveInterface
							.getLocalInterfaceFullName()
							+ ": Error: " + ipv6Address
							+ " is invalid");
					return;
				}
				if (Validate.isValidIPV6Address(command[3]) == 2) {
					if (activePc.getPorts("00").getIpv6Info() != null) {
						activePc.getPorts("00").getIpv6Info()
						.setGatewayAddress(command[3]);

					} else {
						IPV6Info info = new IPV6Info();
						info.setLinkLocalAddress(Ipv6Utils.getLinkLocalAddress(activePc.getPorts("00").getMstrMAC().toUpperCase(Locale.ENGLISH), 10));
						info.setGatewayAddress(command[3]);
						activePc.getPorts("00").setIpv6Info(info);
					}

				}
			}

		}

	}


	/** Variable Declarations. **/
	com.melvitro.vo.Router	musdActiveRouter	= null;

	/**
	 * Holds the token array of the current command and, with musdActiveRouter above, is shared by
	 * the passive-interface helpers. validatePsvInterface, setRipPassive and setEigrpPassive
	 * assign both fields before use; the two public OSPF helpers read them without assigning.
	 */
	String[]				astrDeviceCommand	= null;

	/**
	 * Executes the passive command for OSPF
	 */
	private void validatePsvInterface() {
		// Acts only on routers in OSPF, EIGRP or RIP router mode. A token 0 of "-" selects the
		// passive form, and any other value selects the removal form.
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			musdActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
			mudActiveDevice.getMstrQueryString();
			astrDeviceCommand = mudActiveDevice.getCommand();
			if (mudActiveDevice.getMode().equalsIgnoreCase(
					"ospfrouterconfig")
					|| mudActiveDevice.getMode().equalsIgnoreCase(
							"eigrprouterconfig")
					|| mudActiveDevice.getMode().equalsIgnoreCase(
							"riprouterconfig")) {
				if (astrDeviceCommand[0].equals("-")) {
					// ospf passive interface
					ospfPasssiveInterface();
				} else {
					// No ospf passive interface
					noOspfPasssiveInterface();
				}
			}
		}
	}

	/**
	 * Adds the interface Passive for ospf.
	 */
	public void ospfPasssiveInterface() {
		// Three tokens with "default" affect every port, and five tokens name a single interface.
		// Any other token count is ignored without an error.
		if (astrDeviceCommand.length == 3  && astrDeviceCommand[1]
				.equalsIgnoreCase("default")) {
			Set ospfsets = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = ospfsets.toArray();
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter
						.getPorts(ospfKeys[i].toString());
				audInterfaceVo.setPassive(true);
			}
		} else if (astrDeviceCommand.length == 5) {
			// Only Serial, GigabitEthernet and loopback map to a key; for example "Serial" "0/0/1"
			// gives "s0/0/1". Any other type leaves interfaceType null, and equalsIgnoreCase(null)
			// is false, so no port matches and the error path runs.
			String interfaceType = null;
			if (astrDeviceCommand[3]
					.equalsIgnoreCase("Serial")) {
				interfaceType = "s" + astrDeviceCommand[4];
			} else if (astrDeviceCommand[3]
					.equalsIgnoreCase("GigabitEthernet")) {
				interfaceType = "g" + astrDeviceCommand[4];
			} else if (astrDeviceCommand[3]
					.equalsIgnoreCase("loopback")) {
				interfaceType = "l" + astrDeviceCommand[4];
			}
			Set ospfsets = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = ospfsets.toArray();
			boolean blMatch = false;
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter
						.getPorts(ospfKeys[i].toString());
				if (audInterfaceVo.getMStrKey()
						.equalsIgnoreCase(interfaceType)) {
					audInterfaceVo.setPassive(true);
					blMatch = true;
				}
			}
			// With no match, the offending token 4 is shown and logging is turned off.
			if (!blMatch) {
				/* Invalid Cmd */
				musdActiveRouter.getCliDesign().showErrorOnScreen(
						astrDeviceCommand[4]);
				musdActiveRouter.getCliDesign().setLog(false);
			}
		}
	}

	/**
	 * Removes the interface Passive for ospf.
	 */
	public void noOspfPasssiveInterface() {
		// Clears the passive flag with the same token rules as ospfPasssiveInterface: three tokens
		// with "default" cover every port, and five tokens name one Serial, GigabitEthernet or
		// loopback port.
		if (astrDeviceCommand.length == 3 && astrDeviceCommand[1]
				.equalsIgnoreCase("default")) {
			Set ospfsets = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = ospfsets.toArray();
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter
						.getPorts(ospfKeys[i].toString());
				audInterfaceVo.setPassive(false);
			}
		} else if (astrDeviceCommand.length == 5) {
			String interfaceType = null;
			if (astrDeviceCommand[3]
					.equalsIgnoreCase("Serial")) {
				interfaceType = "s" + astrDeviceCommand[4];
			} else if (astrDeviceCommand[3]
					.equalsIgnoreCase("GigabitEthernet")) {
				interfaceType = "g" + astrDeviceCommand[4];
			} else if (astrDeviceCommand[3]
					.equalsIgnoreCase("loopback")) {
				interfaceType = "l" + astrDeviceCommand[4];
			}
			Set ospfsets = musdActiveRouter.getPorts().keySet();
			Object[] ospfKeys = ospfsets.toArray();
			boolean blMatch = false;
			for (int i = 0; i < ospfKeys.length; i++) {
				InterfaceVO audInterfaceVo = musdActiveRouter
						.getPorts(ospfKeys[i].toString());
				if (audInterfaceVo.getMStrKey()
						.equalsIgnoreCase(interfaceType)) {
					audInterfaceVo.setPassive(false);
					blMatch = true;
				}
			}
			if (!blMatch) {/* Invalid Cmd */
				musdActiveRouter.getCliDesign().showErrorOnScreen(
						astrDeviceCommand[4]);
				musdActiveRouter.getCliDesign().setLog(false);
			}
		}
	}

	/*
	 * RIP protocol passive interface entry in interface class.
	 */
	private void setRipPassive() {
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
		// Locale.ENGLISH keeps lower-casing independent of the default locale. "FastEthernet" with
		// "0/1" gives "f0/1". The command needs at least five tokens.
		String strKey = astrDeviceCommand[3].toLowerCase(Locale.ENGLISH)
				.charAt(0)
				+ astrDeviceCommand[4];
		// A key with no matching port prints the error for token 4 and turns logging off.
		// Otherwise a token 0 of "no" clears the RIP passive flag, and anything else sets it.
		InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
		if (audInterfaceVo != null) {
			if ("no".equals(astrDeviceCommand[0])) {
				audInterfaceVo.setBlRipPassive(false);
			} else {
				audInterfaceVo.setBlRipPassive(true);
			}
		} else {
			/* Invalid Cmd */
			musdActiveRouter.getCliDesign().showErrorOnScreen(
					astrDeviceCommand[4]);
			musdActiveRouter.getCliDesign().setLog(false);
		}
	}

	/**
	 * Executes the passive command for EIGRP
	 */
	private void setEigrpPassive() {
		// Passive lists are keyed by the router's autonomous number from getMstrAutonomousNumber,
		// and every change below is made while holding the passive map's lock.
		astrDeviceCommand = mudActiveDevice.getCommand();
		musdActiveRouter = (com.melvitro.vo.Router) mudActiveDevice;
		HashMap<String, ArrayList<InterfaceVO>> eigrpPassiveMap =
				musdActiveRouter.getEigrpPassiveMap();
		String strAsn = musdActiveRouter.getMstrAutonomousNumber();
		synchronized (eigrpPassiveMap) {
			// "default" in token 2 first records the per-AS default flag: true for the passive
			// form, false for the "no" form.
			if ("default".equals(astrDeviceCommand[2])) {
				HashMap<String, Boolean> EigrpPassiveDefaultMap =
						musdActiveRouter.getEigrpPassiveDefaultMap();
				if ("no".equals(astrDeviceCommand[0])) {
					if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
						EigrpPassiveDefaultMap.remove(strAsn);
					}
					EigrpPassiveDefaultMap.put(strAsn, false);
				} else {
					if (EigrpPassiveDefaultMap.containsKey(strAsn)) {
						EigrpPassiveDefaultMap.remove(strAsn);
					}
					EigrpPassiveDefaultMap.put(strAsn, true);
				}
				com.melvitro.vo.Router activeRouter =
						(com.melvitro.vo.Router) mudActiveDevice;
				activeRouter.getMapEigrp();
				HashMap<String, InterfaceVO> portMap =
						activeRouter.getPorts();
				Iterator<String> iterPortKey = portMap.keySet().iterator();
				HashMap<String, EigrpVO> mapEigrp =
						activeRouter.getMapEigrp();
				String strKey = null;
				final String seperator = "~";
				Iterator<String> iteSubInf = null;
				HashMap<String, EigrpNetworkTable> networkTableList = null;
				Iterator<String> iterNetwork = null;
				EigrpVO eigrpVo = mapEigrp.get(strAsn);
				networkTableList = eigrpVo.getNetworkTable();
				while (iterPortKey.hasNext()) {
					strKey = iterPortKey.next();
					com.melvitro.vo.InterfaceVO udIntVO = portMap.get(strKey);
					InterfaceVO intVO = udIntVO;
					iteSubInf = udIntVO.getSubInfMap().keySet().iterator();
					String strInterfaceNetwork = null;
					while (intVO != null) {
						iterNetwork = networkTableList.keySet().iterator();
						while (iterNetwork.hasNext()) {
							String strNetwork = iterNetwork.next();
							String[] networkWildcard = strNetwork.split(seperator);
							strInterfaceNetwork = null;
							String strMask = null;
							if (networkWildcard.length == 1) {
								strInterfaceNetwork =
										Validate.getNetwork(intVO.getIp(), null);
							} else {
								strMask = Validate.getMask(networkWildcard[1]);
								strInterfaceNetwork =
										Validate.getNetwork(intVO.getIp(), strMask);
							}
							if (strInterfaceNetwork != null
									&& strInterfaceNetwork.equals(networkWildcard[0])) {
								// A matching interface joins the AS's passive list if absent, or
								// leaves it for the "no" form. A missing list is created only for
								// the passive form.
								if (eigrpPassiveMap != null
										&& eigrpPassiveMap.containsKey(strAsn)) {
									ArrayList<InterfaceVO> alPassive =
											eigrpPassiveMap.get(strAsn);
									if ("no".equals(astrDeviceCommand[0])) {
										alPassive.remove(intVO);
									} else {
										if (!alPassive.contains(intVO)) {
											alPassive.add(intVO);
										}
									}
								} else if (!"no".equals(astrDeviceCommand[0])) {
									ArrayList<InterfaceVO> alPassive =
											new ArrayList<InterfaceVO>();
									alPassive.add(intVO);
									eigrpPassiveMap.put(strAsn, alPassive);
								}
							}
						}
						// The walk moves from the port through its sub-interfaces one at a time
						// and stops when none remain.
						if (!iteSubInf.hasNext()) {
							break;
						} else {
							intVO = udIntVO.getSubInfMap().get(iteSubInf.next());
							strKey = intVO.getMStrKey();
						}
					}
				}
			} else {
				// Single-interface form: the port key is the lower-cased first letter of token 3
				// plus token 4. An unknown port changes nothing and prints no message.
				String strKey = astrDeviceCommand[3].toLowerCase(Locale.ENGLISH).charAt(0)
						+ astrDeviceCommand[4];
				String strAsNo = musdActiveRouter.getMstrAutonomousNumber();
				InterfaceVO audInterfaceVo = musdActiveRouter.getPorts(strKey);
				if (audInterfaceVo != null) {
					if (eigrpPassiveMap != null && eigrpPassiveMap.containsKey(strAsNo)) {
						ArrayList<InterfaceVO> alPassive = eigrpPassiveMap.get(strAsNo);
						if ("no".equals(astrDeviceCommand[0])) {
							alPassive.remove(audInterfaceVo);
						} else {
							if (!alPassive.contains(audInterfaceVo)) {
								alPassive.add(audInterfaceVo);
							}
						}
					} else if (!"no".equals(astrDeviceCommand[0])) {
						ArrayList<InterfaceVO> alPassive =
								new ArrayList<InterfaceVO>();
						alPassive.add(audInterfaceVo);
						eigrpPassiveMap.put(strAsNo, alPassive);
					}
				}
			}
		}

	}

	/**
	 *this method is to return ipv6 address in which we need to append the 0's when the user
	 *giving address with less ipv6 mask.
	 * @param ipaddress
	 * @param maskid
	 * @param LinkLocal
	 * @return
	 */
	private String ipv6AddForLessMask(final String ipaddress,
			final int maskid, final String LinkLocal) {
		String ipv6address = "";
		StringBuilder total = new StringBuilder(400);
		// The prefix is taken from the fully expanded address under the given mask.
		String prefix = Validate.getIpv6Subnet(Validate
				.getCompleteIPV6Address(ipaddress), maskid);
		// This is meant for masks shorter than 64. The prefix holds every group that maskid
		// touches and is padded with zero groups up to bit 64, so a /48 gets one zero group.
		int remaining = 64 - 16 * prefix.split(":").length;

		// zeroPadding is getIpv6Subnet applied to the expanded "0000::" with the remaining bit
		// count. For a two-group prefix, remaining is 64 - 32 = 32.
		String zeroPadding = Validate.getIpv6Subnet(Validate
				.getCompleteIPV6Address("0000::"), remaining);
		String paddedPrefix;
		String[] groups = prefix.split(":");
		// A last prefix group of four or more characters gets a ':' before the padding; a shorter
		// last group is joined to the padding directly.
		if (groups[groups.length - 1].length() >= 4) {
			total = total.append(prefix);
			total = total.append(":");
			total = total.append(zeroPadding);
			paddedPrefix = total.toString();
		} else {
			total = total.append(prefix);
			total = total.append(zeroPadding);
			paddedPrefix = total.toString();
		}
		StringBuffer buffer = new StringBuffer();
		// The tail of the full link-local address, taken from the padded prefix's character
		// length onward, supplies the rest. The expanded link-local form must be at least that long.
		buffer.append(Validate.getCompleteIPV6Address(LinkLocal).substring(paddedPrefix.length()));
		total = new StringBuilder(400);
		// The result is the padded prefix followed by the link-local tail.
		total = total.append(paddedPrefix).append(buffer.toString());
		ipv6address = total.toString();
		return ipv6address;
	}

	/**
	 * this is to return ipv6address in which we need to ignore the ipaddress bits
	 * when it is greater than 64 bits ,and the rest of bits we need to add this to linklocaladdress
	 * @param ipaddress
	 * @param maskid
	 * @param LinkLocal
	 * @return
	 */
	private String ipv6AddForGreaterMask(final String ipaddress,
			final int maskid, final String LinkLocal) {
		String ipv6address = "";

		// For masks of 64 or more the masked prefix is kept unchanged, and the expanded link-local
		// supplies everything after the prefix string's length. A longer prefix string therefore
		// keeps more of the typed address and fewer link-local characters.
		String maskedPrefix = Validate.getIpv6Subnet(Validate
				.getCompleteIPV6Address(ipaddress), maskid);
		StringBuffer buffer = new StringBuffer();
		buffer.append(Validate.getCompleteIPV6Address(LinkLocal).substring(maskedPrefix.length()));
		StringBuilder total = new StringBuilder(400);
		total = total.append(maskedPrefix).append(buffer.toString());
		ipv6address = total.toString();
		return ipv6address;
	}

	/**
	 * this is to check the connectivity between two routers
	 * so this is used to get the ipv6interface of the responding router
	 * if routers are connected directly or through switches get ipv6 interface of responding router.
	 * so returning the interface of the responding router.
	 * @param reqrtrIpv6intf
	 * @param respondingRouter
	 * @param topology 
	 * @return
	 */
	private InterfaceVO checkRouterConnectivityForIpv6(
			final InterfaceVO reqrtrIpv6intf, final com.melvitro.vo.Router respondingRouter, 
			final Topology topology) {
		// isReachable alone decides between returning the responding port and returning null.
		boolean isReachable = false;
		boolean reqrtrToSwitchLink = false;
		boolean resrtrToSwitchLink = false;
		InterfaceVO respondingPort;
		InterfaceVO output = new InterfaceVO(topology);
		InterfaceVO resrtrIpv6intf = new InterfaceVO(topology);
		/*
		 * this for loop to get the responding router's ipv6 interface 
		 */
		for (Iterator resItr = respondingRouter.getPorts().keySet().iterator();
				resItr.hasNext();) {
			// The first port of the responding router that is up and up, with a peer interface
			// also up and up, is chosen. It must either be linked to the requesting router by
			// device name or to a device whose name starts with 'S', which the code treats as a
			// switch link.
			respondingPort = respondingRouter.getPorts().get(resItr.next());
			/*
			 * if interface is up and protocol status is up then this loop works.
			 */
			if ((respondingPort.getStatus().equalsIgnoreCase("up"))
					&& (respondingPort.getProtocolStatus().equalsIgnoreCase("up"))) {
				/*
				 * if responding routers interface connected to initiating 
				 */
				if ((respondingPort.getMstrConnectedToDevice() != null)
						&& (respondingPort.getMstrConnectedToDevice()
						.equalsIgnoreCase(((com.melvitro.vo.Router) reqrtrIpv6intf.getParentDevice()).getMstrDeviceName()))
						&& (respondingPort.getConnectedInterface().getStatus()
						.equalsIgnoreCase("up"))
						&& (respondingPort.getConnectedInterface().getProtocolStatus()
						.equalsIgnoreCase("up"))) {
					resrtrIpv6intf = respondingPort;
					break;
				}else if ((respondingPort.getMstrConnectedToDevice() != null)
						&& (respondingPort.getMstrConnectedToDevice()
						.startsWith("S"))
						&& (respondingPort.getConnectedInterface()
						.getStatus().equalsIgnoreCase("up"))
						&& (respondingPort.getConnectedInterface()
						.getProtocolStatus().equalsIgnoreCase("up"))) {
					resrtrIpv6intf = respondingPort;
					break;
				}
			}
		}
		// Direct case: neither side names a connected device containing 'S', both interfaces are
		// up, and the responding port names the requesting router's device.
		if (!isReachable) {
			/*
			 * this is to check the direct connecetivity between two routers  
			 */
			if (reqrtrIpv6intf.getMstrConnectedToDevice() != null
					&& resrtrIpv6intf.getMstrConnectedToDevice() != null
					&& !reqrtrIpv6intf.getMstrConnectedToDevice().contains("S") 
					&& !resrtrIpv6intf.getMstrConnectedToDevice().contains("S")) {
				reqrtrToSwitchLink = false;
				resrtrToSwitchLink = false;
				/*
				 * ipv6 interfaces of both routers are up 
				 */
				if (reqrtrIpv6intf.getStatus().equalsIgnoreCase("up")
						&& resrtrIpv6intf.getStatus().equalsIgnoreCase("up")) {
					if (resrtrIpv6intf.getMstrConnectedToDevice().equalsIgnoreCase(
							((com.melvitro.vo.Router) reqrtrIpv6intf.getParentDevice()).getMstrDeviceName())) {
						isReachable = true;
					}
				}
			}
			/*
			 * this is to check the connectivity of initiating router to responding
			 * router through switch connectivity
			 */
			if (reqrtrIpv6intf.getStatus().equalsIgnoreCase("up")
					&& reqrtrIpv6intf.getConnectedInterface().getStatus()
					.equalsIgnoreCase("up")) {
				if (resrtrIpv6intf.getStatus().equalsIgnoreCase("up")
						&& resrtrIpv6intf.getConnectedInterface().getStatus()
						.equalsIgnoreCase("up")) {
					if (reqrtrIpv6intf.getMstrConnectedToDevice()
							.contains("S")
							&& resrtrIpv6intf.getMstrConnectedToDevice()
							.contains("S")) {
						reqrtrToSwitchLink = true;
						resrtrToSwitchLink = true;
					}
				}
			}
			// Switch case: set only when both interfaces and both peers are up and both sides name
			// a device containing 'S'. The peers' devices are cast to Switch, and
			// checkSwitchConnectivityForIpv6 decides reachability.
			if (reqrtrToSwitchLink && resrtrToSwitchLink) {
				Switch startSwitch = (Switch) reqrtrIpv6intf.getConnectedInterface()
						.getParentDevice();
				Switch endSwitch = (Switch)resrtrIpv6intf.getConnectedInterface()
						.getParentDevice();
				isReachable = Validate.checkSwitchConnectivityForIpv6(startSwitch, endSwitch, topology);
			}
		}
		// The responding port is returned only when reachable; otherwise null, which the router
		// autoconfig loop treats as no neighbour.
		if (isReachable) {
			output = resrtrIpv6intf;
		} else {
			output = null;
		}
		return output;
	}
}
