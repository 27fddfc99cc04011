package com.melvitro.command;
import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Ping extends AncestorCommand implements Serializable {
	/**
	 * Receives the switch-side hop when the target is an interface on a neighbouring switch.
	 */
	ArrayList<InterfaceVO> alPath = new ArrayList<>();
	private String mstrProtocol = "icmp";
	ArrayList<InterfaceVO> udTrace = new ArrayList<>();
	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<>();
	/**
	 * When true, hops are appended to udReturnTrace instead of udTrace.
	 */
	boolean blGettingReturnPath = false;
	private boolean isInsideFound = false;
	private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());

	/**
	 * Checks whether there is any physical path with in the Switch to reach the
	 * destination (Implementation of Depth First Search).
	 */
	public boolean isReachableSwitch(Switch atrSwitch, String astrMstrIp, HashSet<Device> ahsetIncluded,
			ArrayList<InterfaceVO> aalPCInterface, HashMap<String, ArpVO> ahmArp, String aDeviceNameOfHmArp) {

		// The visited set is shared with every recursive call, so each switch is searched at most
		// once per lookup. This stops endless recursion when switches are cabled in a loop, and a
		// switch seen before returns false at once.
		if (!ahsetIncluded.add(atrSwitch)) {
			return false;
		}
		HashMap<String, InterfaceVO> hmports = atrSwitch.getPorts();
		Iterator itports = hmports.keySet().iterator();
		String dfltgatway = atrSwitch.getMstrDfltgtwy();
		LOGGER.debug(new StringBuilder("Value of Default Gateway Ip = ").append(dfltgatway).toString());

		/* Logic will be executed for all ports of the device */
		while (itports.hasNext()) {
			String key;
			ArrayList<InterfaceVO> arrconnintrfcVO;
			LOGGER.debug("In Direct connection");

			key = (String) itports.next();
			InterfaceVO sintrfcVO = hmports.get(key);
			arrconnintrfcVO = Validate.getAllConnectedDevices(sintrfcVO, topology);
			int arrsize = arrconnintrfcVO.size();

			for (int i = 0; i < arrsize; i++) {

				InterfaceVO arrconnintrfcVO2 = arrconnintrfcVO.get(i);

				Device dvc = arrconnintrfcVO2.getParentDevice();
				if (dvc instanceof com.melvitro.vo.Router) {
					com.melvitro.vo.Router rtr = (com.melvitro.vo.Router) dvc;
					// NAT state is only recorded here. isInsideFound is set but never cleared in
					// this method, so it stays true for the rest of this object's use.
					if (rtr.isNatEnabled() && !arrconnintrfcVO2.getIPNatInOutStatus().equalsIgnoreCase("inside")) {
					} else if (rtr.isNatEnabled() && arrconnintrfcVO2.getIPNatInOutStatus().equalsIgnoreCase("inside")) {
						isInsideFound = true;
					}

					if (arrconnintrfcVO2.getIp().equalsIgnoreCase(astrMstrIp)) {
						String switchIp = "";
						String switchSubnet = "";
						// Switch VLAN interfaces are stored under "v" plus the VLAN number, for
						// example "v10". The router's access VLAN picks the switch's address for
						// the same-network check.
						if ((hmports.get("v" + arrconnintrfcVO2.getAccessVlan())) != null) {
							switchIp = hmports.get("v" + arrconnintrfcVO2.getAccessVlan()).getIp();
							switchSubnet = hmports.get("v" + arrconnintrfcVO2.getAccessVlan()).getSubnet();
						} else if (arrconnintrfcVO2.getIp() != "" && arrconnintrfcVO2.getIp() != null
								&& hmports.get("v" + arrconnintrfcVO2.getAccessVlan()) == null
								&& arrconnintrfcVO2.getParentInterfaceVO() != null) {
							switchIp = arrconnintrfcVO2.getIp();
							switchSubnet = arrconnintrfcVO2.getSubnet();

						}

						String interNetId = Validate.getNetwork(switchIp, switchSubnet);
						String connNetId = Validate.getNetwork(arrconnintrfcVO2.getIp(), arrconnintrfcVO2.getSubnet());

						if (interNetId.equals(connNetId)) {
							if (aalPCInterface.size() > 0) {
								InterfaceVO intoadd = aalPCInterface.get(aalPCInterface.size() - 1);
								if (intoadd.getMstrMAC() != null) {
									if (!intoadd.getMstrMAC().equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
							}
							InterfaceVO intrfcVO = arrconnintrfcVO.get(i);
							// These reassignments change only the local parameter copies. The
							// caller's map and hostname are left as they were, and later recursive
							// calls get whatever values this frame holds at that point.
							ahmArp = intrfcVO.getParentDevice().getHmArpVO();
							aDeviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
							// ARP entries are keyed by MAC, then "_", then VLAN, for example
							// "aa:bb_10". An existing entry is never replaced; only its IP is
							// refreshed, and only when the interface has a non-empty one.
							if (!ahmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
								ahmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

							} else if (!"".equals(intrfcVO.getIp())) {
								ahmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())
										.setIp(intrfcVO.getIp());
							}

							this.addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), ahmArp, this.topology);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								// The entry already stored on this device keeps the connected
								// interface set just above. A new object is built for the
								// neighbour's table so that the setters below do not change the
								// stored entry.
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								// A reverse entry made for a switch interface keeps that switch's
								// own access VLAN. Any other device takes the peer interface's
								// VLAN, so the key used on the neighbour can differ from the one
								// used here.
								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}
								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);

								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								this.addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), this.topology);
								// Convergence starts from a fresh visited set and path list, so it
								// does not share state with this search.
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
							}
							// The first match ends the search, and ports not yet examined are
							// skipped.
							aalPCInterface.add(arrconnintrfcVO.get(i));
							return true;
						}
					} else if (dfltgatway != null && !dfltgatway.equalsIgnoreCase("")
							&& dfltgatway.equalsIgnoreCase(arrconnintrfcVO.get(i).getIp())) {
						// blGettingReturnPath chooses the trace list: udTrace for the outbound
						// path, udReturnTrace for the return path.
						if (!blGettingReturnPath) {
							this.udTrace.add(arrconnintrfcVO.get(i));
						} else {
							this.udReturnTrace.add(arrconnintrfcVO.get(i));
						}
						// The switch must hold a "v"-prefixed VLAN interface for the router's
						// access VLAN, or this lookup yields null.
						String switchIp = hmports.get("v" + arrconnintrfcVO2.getAccessVlan()).getIp();
						String switchSubnet = hmports.get("v" + arrconnintrfcVO2.getAccessVlan()).getSubnet();

						String interNetId = Validate.getNetwork(switchIp, switchSubnet);
						String connNetId = Validate.getNetwork(arrconnintrfcVO2.getIp(), arrconnintrfcVO2.getSubnet());

						// Thanks to the short-circuit, the router is searched only when its
						// interface shares a network with the switch VLAN interface.
						boolean blStpresult = interNetId.equals(connNetId)
								&& this.isreachableRouter(rtr, astrMstrIp, aalPCInterface, ahmArp,
								null, !true, aDeviceNameOfHmArp, topology);
						if (blStpresult == true) {
							if (aalPCInterface.size() > 0) {
								InterfaceVO intoadd = aalPCInterface.get(aalPCInterface.size() - 1);
								if (intoadd.getMstrMAC() != null) {
									if (!intoadd.getMstrMAC().equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
							}
							InterfaceVO intrfcVO = arrconnintrfcVO.get(i);
							ahmArp = intrfcVO.getParentDevice().getHmArpVO();
							aDeviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
							if (!ahmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
								ahmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

							} else if (!"".equals(intrfcVO.getIp())) {
								ahmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())
										.setIp(intrfcVO.getIp());
							}

							this.addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), ahmArp, this.topology);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}

								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);

								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								this.addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), this.topology);
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
							}
							aalPCInterface.add(arrconnintrfcVO.get(i));
							return true;
						}

					}
				}
				if (dvc instanceof Switch) {
					// The neighbour switch goes into the trace before it is known to lead
					// anywhere. Dead-end branches therefore stay in udTrace or udReturnTrace.
					if (!blGettingReturnPath) {
						this.udTrace.add(arrconnintrfcVO.get(i));
					} else {
						this.udReturnTrace.add(arrconnintrfcVO.get(i));
					}
					if ("up".equalsIgnoreCase(arrconnintrfcVO2.getProtocolStatus())
							&& arrconnintrfcVO2.getIp().equalsIgnoreCase(astrMstrIp)) {
						// A target found on a neighbour switch counts only if this switch's VLAN
						// interface for the local port has an IP. That match goes into alPath, not
						// aalPCInterface.
						if (hmports.get("v" + sintrfcVO.getAccessVlan()).getIp() != null
								&& !hmports.get("v" + sintrfcVO.getAccessVlan()).getIp().equals("")) {
							this.alPath.add(arrconnintrfcVO.get(i));
							return true;
						} else {
							return false;
						}
					} else {
						// RECURSIVE CALL
						boolean blSwResult = this.isReachableSwitch((Switch) dvc, astrMstrIp, ahsetIncluded,
								aalPCInterface, ahmArp, aDeviceNameOfHmArp);
						if (blSwResult) {

							if (aalPCInterface.size() > 0) {
								InterfaceVO intoadd = aalPCInterface.get(aalPCInterface.size() - 1);
								if (intoadd.getMstrMAC() != null) {
									if (!intoadd.getMstrMAC().equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
							}
							InterfaceVO intrfcVO = arrconnintrfcVO.get(i);
							ahmArp = intrfcVO.getParentDevice().getHmArpVO();
							aDeviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
							if (!ahmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
								ahmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

							} else if (!"".equals(intrfcVO.getIp())) {
								ahmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())
										.setIp(intrfcVO.getIp());
							}

							this.addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), ahmArp, this.topology);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}

								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);

								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								this.addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), this.topology);
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
							}

							// Unlike the other branches, the interface is added to the path only
							// when it is up and has an IP.
							if ("up".equals(arrconnintrfcVO.get(i).getProtocolStatus())
									&& !("".equals(arrconnintrfcVO.get(i).getIp()))) {
								aalPCInterface.add(arrconnintrfcVO.get(i));
							}

							return true;
						}
					}
				} else if (dvc instanceof Pc) {

					InterfaceVO interfaceVO = null;
					if (arrconnintrfcVO2.getIp().equals(astrMstrIp)) {

						boolean blIsLocalIp = false;
						// The target is treated as local only when it and the switch VLAN
						// interface give the same network id under that interface's mask.
						interfaceVO = hmports.get("v" + sintrfcVO.getAccessVlan());
						/** ******Logic for Checking whether same Network or not******* */
						if (interfaceVO != null && !interfaceVO.getIp().equals("") && !interfaceVO.getSubnet().equals("")) {
							String strPcSubnet = interfaceVO.getSubnet();
							blIsLocalIp = (interfaceVO != null && !"".equals(interfaceVO.getIp())
									&& Validate.getNetwork(astrMstrIp, strPcSubnet)
											.equals(Validate.getNetwork(interfaceVO.getIp(), strPcSubnet)));
						}

						if (!blGettingReturnPath) {
							this.udTrace.add(arrconnintrfcVO.get(i));
						} else {
							this.udReturnTrace.add(arrconnintrfcVO.get(i));
						}

						// A PC's single port is stored under the key "00".
						InterfaceVO udPcInterface = ((Pc) dvc).getPorts("00");
						if (!udPcInterface.getIp().equals("") && udPcInterface.getIp().equals(astrMstrIp) && blIsLocalIp) {

							// The PC port is appended to udTrace whichever direction is being
							// traced. The PC port is then followed in aalPCInterface by the local
							// switch port added at the end of this branch.
							aalPCInterface.add(udPcInterface);
							this.udTrace.add(udPcInterface);
							if (aalPCInterface.size() > 0) {
								InterfaceVO intoadd = aalPCInterface.get(aalPCInterface.size() - 1);
								if (intoadd.getMstrMAC() != null) {
									if (!intoadd.getMstrMAC().equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null || ip.equalsIgnoreCase("")) {
											ip = "-";
										}
									}
								}
							}
							InterfaceVO intrfcVO = arrconnintrfcVO.get(i);
							ahmArp = intrfcVO.getParentDevice().getHmArpVO();
							aDeviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
							ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO.getMstrName(), intrfcVO.getIp(),
									mstrProtocol, "dynamic", intrfcVO.getAccessVlan(), null, intrfcVO);
							if (!ahmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
								ahmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

							} else if (!"".equals(intrfcVO.getIp())) {
								ahmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())
										.setIp(intrfcVO.getIp());
							}

							this.addToArp(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), ahmArp, this.topology);
							if (intrfcVO.getConnectedInterface() != null) {
								arpvo.setMudConnectedInterface(intrfcVO.getConnectedInterface());
								arpvo = new ArpVO(arpvo);
								arpvo.setInterfaceNm(intrfcVO.getConnectedInterface().getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO.getConnectedInterface());

								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									arpvo.setVlanid(intrfcVO.getConnectedInterface().getAccessVlan());
								}

								if (!intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
										.containsKey(arpvo.getMacaddress() + "_" + arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.put(arpvo.getMacaddress() + "_" + arpvo.getVlanid(), arpvo);

								} else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO()
											.get(arpvo.getMacaddress() + "_" + arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
								}

								this.addToArp(arpvo.getMacaddress() + "_" + intrfcVO.getAccessVlan(),
										intrfcVO.getConnectedInterface().getParentDevice().getHmArpVO(), this.topology);
								Validate.converge(arpvo, new HashSet<>(), new ArrayList<>(), topology, mstrProtocol);
							}
							aalPCInterface.add(sintrfcVO);
							return true;
						}

					}
				}
			}
		}

		// This is reached when no port of this switch, or of any switch beyond it, leads to the
		// target.
		return false;

	}

}
