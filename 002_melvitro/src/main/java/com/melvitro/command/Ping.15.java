package com.melvitro.command;
import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.Validate;
import com.melvitro.vo.ArpVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Ping command: checks whether a device can reach a target address, following
 * connected switches and routers and updating the ARP tables along the way.
 */
public class Ping extends AncestorCommand implements Serializable {

	private String mstrProtocol = "icmp";
	ArrayList<InterfaceVO> udTrace = new ArrayList<InterfaceVO>();
	ArrayList<InterfaceVO> udReturnTrace = new ArrayList<InterfaceVO>();
	boolean blGettingReturnPath = false;
	boolean blGatewayFound = false;
	private boolean isInsideFound = false;
	boolean isHsrp = false;
	boolean isGlbp=false;

	private static final Logger LOGGER = Logger.getLogger(Ping.class.getName());
	boolean nativeFlag = false;

	/**
	 * Returns true when aip is reached from activePc's port "00", appending the answering
	 * interface to arrLst and writing ARP entries on both ends of each hop. hmArp and
	 * deviceNameOfHmArp are reassigned only locally, so the caller's references never change.
	 * Instance fields such as blGatewayFound, isHsrp and isGlbp are set here but never cleared, so
	 * they carry over between calls on the same Ping.
	 */
	public boolean isreachablePc(Pc activePc, String aip,
			HashSet<Device> hset, ArrayList<InterfaceVO> arrLst,
			HashMap<String, ArpVO> hmArp, String deviceNameOfHmArp,
			Topology topology) {
		boolean retflag = false;
		InterfaceVO intrfcVO = activePc.getPorts("00");
		ArrayList<InterfaceVO> arrconnintrfc = null;
		Device conndvc = null;
		InterfaceVO arrconnintrfcVO = null;
		InterfaceVO udTmpRouterInterface = null;
		int arrsize = 0;
		activePc.getPorts("00");

		String strPcSubnet = intrfcVO.getSubnet();
		String gatewayip = activePc.getGateway();

		// This is true when aip falls in the PC's own network under the PC's mask. Only then is
		// the gateway bypassed. An empty PC IP makes it false.
		boolean blIsLocalIp = intrfcVO != null
				&& !"".equals(intrfcVO.getIp())

				&& Validate.getNetwork(aip, strPcSubnet).equals(
						Validate.getNetwork(intrfcVO.getIp(), strPcSubnet));

		LOGGER.debug("Gateway Id = " + gatewayip);
		// Source IP is the destination IP (or loopback).
		if (intrfcVO.getIp().equalsIgnoreCase(aip) || "127.0.0.1".equals(aip)) {
			if (arrLst.size() > 0) {
				InterfaceVO intoadd = (InterfaceVO) arrLst.get(arrLst.size() - 1);
				if (intoadd.getMstrMAC() != null
						&& !intoadd.getMstrMAC().equalsIgnoreCase("")) {
					String ip = intoadd.getIp();
					if (ip == null || ip.equalsIgnoreCase(""))
					{
						ip = "-";
					}

				}
			}

			hmArp = intrfcVO.getParentDevice()
					.getHmArpVO();
			deviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();

			ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(), intrfcVO
					.getMstrName(), intrfcVO.getIp(), mstrProtocol, "dynamic",
					intrfcVO.getAccessVlan(), null, intrfcVO);

			// ARP keys are MAC + "_" + VLAN, for example "0011.2233.4455_10". When the key already
			// exists, only a non-empty IP is refreshed.
			if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan())) {
				hmArp.put(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan(), arpvo);

			} else {
				if (!"".equals(intrfcVO.getIp())) {
					hmArp.get(intrfcVO.getMstrMAC() + "_" + intrfcVO.getAccessVlan()).setIp(intrfcVO.getIp());
				}

			}

			addToArp(intrfcVO.getMstrMAC() + "_"
					+ intrfcVO.getAccessVlan(), hmArp, topology);

			if (intrfcVO.getConnectedInterface() != null) {
				arpvo
						.setMudConnectedInterface(intrfcVO
								.getConnectedInterface());

				// The setters below act on this new object, so the entry just stored in hmArp
				// keeps its own interface name and VLAN.
				arpvo = new ArpVO(arpvo);

				arpvo
						.setInterfaceNm(intrfcVO.getConnectedInterface()
								.getLocalInterfaceFullName());
				arpvo.setMudConnectedInterface(intrfcVO);
				arpvo.setMudInterface(intrfcVO.getConnectedInterface());
				// A switch port keeps its own access VLAN in the key. Any other device uses the
				// peer's access VLAN.
				if (!(intrfcVO.getParentDevice() instanceof Switch)) {
					arpvo.setVlanid(intrfcVO.getConnectedInterface()
							.getAccessVlan());
				}

				if (!intrfcVO.getConnectedInterface().getParentDevice()
						.getHmArpVO().containsKey(
								arpvo.getMacaddress() + "_"
										+ arpvo.getVlanid())) {
					intrfcVO.getConnectedInterface().getParentDevice()
							.getHmArpVO().put(
									arpvo.getMacaddress() + "_"
											+ arpvo.getVlanid(), arpvo);
				} else {
					ArpVO udTmpArp = intrfcVO.getConnectedInterface()
							.getParentDevice().getHmArpVO().get(
									arpvo.getMacaddress() + "_"
											+ arpvo.getVlanid());
					// An existing peer entry only has its VLAN updated, and its IP is left as it
					// was.
					udTmpArp.setVlanid(arpvo.getVlanid());
				}

				addToArp(arpvo.getMacaddress() + "_"
						+ intrfcVO.getAccessVlan(), intrfcVO.getConnectedInterface()
						.getParentDevice().getHmArpVO(), topology);

				// A fresh visited set and path list keep this propagation apart from the ping's
				// own traversal.
				Validate.converge(arpvo, new HashSet<Device>(),
						new ArrayList<InterfaceVO>(), topology,mstrProtocol);
			}
			arrLst.add(intrfcVO);
			retflag = true;
			return retflag;
		}

		// With no link, a blocked peer port, or a failed port-security check, the result is false
		// and no ARP entry is written.
		if (intrfcVO.getConnectedInterface() == null
				|| intrfcVO.getConnectedInterface().isPortBlocked()
				|| !Validate.isPortSecurityChecked(intrfcVO
						.getConnectedInterface())) {
			return retflag;
		} else {

			// The first candidate that succeeds returns, so the order of this list decides which
			// path gets recorded.
			arrconnintrfc = Validate.getAllConnectedDevices(intrfcVO, topology);
			arrsize = arrconnintrfc.size();

			for (int i = 0; i < arrsize; i++) {
				arrconnintrfcVO = (InterfaceVO) arrconnintrfc.get(i);
				conndvc = arrconnintrfcVO.getParentDevice();
				if (conndvc instanceof Switch) {
					Switch connswtch = (Switch) conndvc;

					String strSwitchIp = "";

					HashMap<String, InterfaceVO> hmports = null;

					hmports = connswtch.getPorts();

					hmports = connswtch.getPorts();

					intrfcVO = arrconnintrfcVO;

					strSwitchIp = intrfcVO.getIp();

					LOGGER.debug("In ping Switch instance "
							+ connswtch.getMstrDfltgtwy());
					// The target is this switch interface's own IP. It succeeds only if the
					// protocol is "up". Otherwise the gateway check below still runs.
					if (strSwitchIp.equalsIgnoreCase(aip)) {
						hmArp = intrfcVO
								.getParentDevice().getHmArpVO();
						deviceNameOfHmArp = intrfcVO.getParentDevice()
								.getHostname();

						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(),
								intrfcVO.getMstrName(), intrfcVO.getIp(),
								mstrProtocol, "dynamic", intrfcVO
										.getAccessVlan(), null, intrfcVO);

						if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan())) {
							hmArp.put(intrfcVO.getMstrMAC() + "_"
									+ intrfcVO.getAccessVlan(), arpvo);

						} else {
							if (!"".equals(intrfcVO.getIp())) {
								hmArp.get(
										intrfcVO.getMstrMAC() + "_"
												+ intrfcVO.getAccessVlan()).setIp(
										intrfcVO.getIp());
							}

						}
						addToArp(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan(), hmArp,
								topology);

						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO
									.getConnectedInterface());

							arpvo = new ArpVO(arpvo);

							arpvo.setInterfaceNm(intrfcVO
									.getConnectedInterface()
									.getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO
									.getConnectedInterface());
							if (!(intrfcVO.getParentDevice() instanceof Switch)) 
							{

								arpvo
										.setVlanid(intrfcVO
												.getConnectedInterface()
												.getAccessVlan());
							}

							if (!intrfcVO.getConnectedInterface()
									.getParentDevice().getHmArpVO()
									.containsKey(
											arpvo.getMacaddress() + "_"
													+ arpvo.getVlanid())) {
								intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().put(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid(),
												arpvo);
							} else {
								ArpVO udTmpArp = intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().get(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid());
								udTmpArp.setVlanid(arpvo.getVlanid());
							}

							addToArp(arpvo.getMacaddress() + "_"
									+ intrfcVO.getAccessVlan(), intrfcVO
									.getConnectedInterface()
									.getParentDevice().getHmArpVO(), topology);

							Validate.converge(arpvo,
									new HashSet<Device>(),
									new ArrayList<InterfaceVO>(), topology,mstrProtocol);
						}

						if ("up".equals(intrfcVO.getProtocolStatus())) {
							arrLst.add(intrfcVO);
							return true;
						}
					}
					// The switch acts as the gateway only when its IP equals the PC's gateway and
					// the target is outside the PC's network.
					if (!gatewayip.equals("")
							&& gatewayip.equalsIgnoreCase(strSwitchIp)
							&& !blIsLocalIp) {
						blGatewayFound = true;

						if (!blGettingReturnPath) {
							udTrace.add(arrconnintrfcVO);
							
						} else {
							udReturnTrace.add(arrconnintrfcVO);
						}
						LOGGER.debug("In calling switch connected ping Switch instance "
								+ connswtch.getMstrDfltgtwy());
						// The PC is put into the visited set before the switch search starts.
						hset.add(activePc);
						retflag = isReachableSwitch(
								(Switch) conndvc, aip, hset, arrLst, hmArp,
								deviceNameOfHmArp);
					}

					if (retflag) {
						if (arrLst.size() > 0) {
							InterfaceVO intoadd = (InterfaceVO) arrLst
									.get(arrLst.size() - 1);

							if (intoadd.getMstrMAC() != null
									&& !intoadd.getMstrMAC().equalsIgnoreCase(
											"")) {
								String ip = intoadd.getIp();
								if (ip == null || ip.equalsIgnoreCase(""))
								{
									ip = "-";
								}

							}
						}

						intrfcVO = arrconnintrfcVO;

						hmArp = intrfcVO
								.getParentDevice().getHmArpVO();
						deviceNameOfHmArp = intrfcVO.getParentDevice()
								.getHostname();

						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(),
								intrfcVO.getMstrName(), intrfcVO.getIp(),
								mstrProtocol, "dynamic", intrfcVO
										.getAccessVlan(), null, intrfcVO);

						if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan())) {
							hmArp.put(intrfcVO.getMstrMAC() + "_"
									+ intrfcVO.getAccessVlan(), arpvo);

						} else {
							if (!"".equals(intrfcVO.getIp())) {
								hmArp.get(
										intrfcVO.getMstrMAC() + "_"
												+ intrfcVO.getAccessVlan()).setIp(
										intrfcVO.getIp());
							}

						}

						addToArp(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan(), hmArp, topology);

						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO
									.getConnectedInterface());

							arpvo = new ArpVO(arpvo);

							arpvo.setInterfaceNm(intrfcVO
									.getConnectedInterface()
									.getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO
									.getConnectedInterface());
							if (!(intrfcVO.getParentDevice() instanceof Switch)) {

								arpvo
										.setVlanid(intrfcVO
												.getConnectedInterface()
												.getAccessVlan());
							}

							if (!intrfcVO.getConnectedInterface()
									.getParentDevice().getHmArpVO()
									.containsKey(
											arpvo.getMacaddress() + "_"
													+ arpvo.getVlanid())) {
								intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().put(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid(),
												arpvo);
							} else {
								ArpVO udTmpArp = intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().get(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid());
								udTmpArp.setVlanid(arpvo.getVlanid());
							}

							addToArp(arpvo.getMacaddress() + "_"
									+ intrfcVO.getAccessVlan(), intrfcVO
									.getConnectedInterface()
									.getParentDevice().getHmArpVO(), topology);

							Validate.converge(arpvo,
									new HashSet<Device>(),
									new ArrayList<InterfaceVO>(), topology,mstrProtocol);
						}

						// The interface is appended only when "up", but the result is true either
						// way.
						if (arrconnintrfcVO.getProtocolStatus()
								.equals("up")) {
							arrLst.add(arrconnintrfcVO);
						}

						return true;
					}
				} else if (conndvc instanceof com.melvitro.vo.Router) {

					// A router reached through a switch port with a port-security violation fails
					// the whole ping, not just this candidate.
					if (arrconnintrfcVO.getConnectedInterface()
							.getParentDevice() instanceof Switch
							&& arrconnintrfcVO.getConnectedInterface()
									.isPortVoilationflg()) {
						return false;
					}

					// Both branches set flag1 and flag2 to 1, so the block below always runs. The
					// NAT test only decides whether isInsideFound is set, which happens when the
					// packet enters on an "inside" interface.
					int flag1 = 0;
					int flag2 = 0;

					com.melvitro.vo.Router connrtr = (com.melvitro.vo.Router) conndvc;
					if (connrtr.isNatEnabled()
							&& !arrconnintrfcVO.getIPNatInOutStatus()
									.equalsIgnoreCase("inside")) {
						flag1 = 1;
						flag2 = 1;
					} else {
						if (connrtr.isNatEnabled()
								&& arrconnintrfcVO.getIPNatInOutStatus()
										.equalsIgnoreCase("inside")) {
							isInsideFound = true;
						}
						flag1 = 1;
						flag2 = 1;
					}

					if (flag1 == 1 && flag2 == 1) {
						com.melvitro.command.show.Ip.addConnectedStatic(
								(com.melvitro.vo.Router) conndvc, topology);

						connrtr.getPorts();
						InterfaceVO retInterfaceVO = null;
						String virtualMacAddress = "";
						udTmpRouterInterface = arrconnintrfcVO;

						String strPortIp = udTmpRouterInterface.getIp();
						
						// The gateway is found only once and only for off-network targets. After
						// that it stays set for later candidates.
						if (!blIsLocalIp && !blGatewayFound && strPortIp != null
								&& !strPortIp.equals("")
								&& strPortIp.equals(gatewayip))
						{
							blGatewayFound = true;
						}
						InterfaceVO inVo = null;
						String macAddress = "";
						String macip;

						// HSRP: an active router for the gateway IP acts as the gateway
						if (HSRPUtil.isActiveRouter(connrtr, gatewayip) != null) {
							blGatewayFound = true;
							inVo = HSRPUtil
									.isActiveRouter(connrtr, gatewayip);
							if (gatewayip.equalsIgnoreCase(aip)) {
								isHsrp = true;
								aip = inVo.getIp();
							}
						}

						// GLBP
						boolean isMacPresent = false;
						String glbpMacAddress = "";
						macip = null;
						hmArp = intrfcVO.getParentDevice().getHmArpVO();
						deviceNameOfHmArp = intrfcVO.getParentDevice()
								.getHostname();

		
						// intrfcVO is still the PC's port unless an earlier switch candidate in
						// this loop replaced it, so this scans that device's ARP table. It looks
						// for a MAC already learned for the gateway IP, and glbpMacAddress stays
						// "" when none is found.
						for (Map.Entry<String, ArpVO> entry : hmArp.entrySet()) {
							ArpVO vo = entry.getValue();
							if (gatewayip.equals(vo.getIp())) {
								isMacPresent = true;
								glbpMacAddress = vo.getMacaddress();
								break;
							}
						}
						if (!isMacPresent) {
							Map<String,InterfaceVO> inVo1 = GLBPUtil.getActiveRouter(connrtr,gatewayip, glbpMacAddress,topology);
							
							if (inVo1.size() != 0) {

								
								hmArp = intrfcVO.getParentDevice().getHmArpVO();
								deviceNameOfHmArp = intrfcVO.getParentDevice().getHostname();
								
								// If the map holds several forwarders, the last entry iterated
								// decides the virtual MAC, the router and the interface used from
								// here on.
								for (Map.Entry<String, InterfaceVO> glbpEntry : inVo1
										.entrySet())
								{
									virtualMacAddress = glbpEntry.getKey();
									retInterfaceVO = glbpEntry.getValue();
									blGatewayFound = true;
									isGlbp=true;
									connrtr=(com.melvitro.vo.Router) retInterfaceVO.getParentDevice();
									arrconnintrfcVO =retInterfaceVO;
								}
								// Target is the GLBP virtual IP: use the forwarding router's interface
								if (aip.equalsIgnoreCase(gatewayip)) {									
									aip = retInterfaceVO.getIp();									
									udTmpRouterInterface = arrconnintrfcVO;
									strPortIp = udTmpRouterInterface.getIp();
								}
							}
						}else{
							Map<String,InterfaceVO> inVo1 = GLBPUtil.getActiveRouter(connrtr,gatewayip, glbpMacAddress,topology);
							
							if (inVo1.size() != 0) {

								for (Map.Entry<String, InterfaceVO> glbpEntry : inVo1
										.entrySet())
								{
									virtualMacAddress = glbpEntry.getKey();
									retInterfaceVO = glbpEntry.getValue();
									blGatewayFound = true;
									isGlbp=true;
									connrtr=(com.melvitro.vo.Router) retInterfaceVO.getParentDevice();
									arrconnintrfcVO =retInterfaceVO;
								}
								// Target is the GLBP virtual IP: use the forwarding router's interface
								if (aip.equalsIgnoreCase(gatewayip)) {									
									aip = retInterfaceVO.getIp();									
									udTmpRouterInterface = arrconnintrfcVO;
									strPortIp = udTmpRouterInterface.getIp();
								}
							}
						}
						// A trace entry is recorded only once a gateway has been found.
						if (blGatewayFound && !blGettingReturnPath) {
							udTrace.add(arrconnintrfcVO);
						} else if (blGatewayFound) {
							udReturnTrace.add(arrconnintrfcVO);
						}
						
						// This local hides the field of the same name, so the field nativeFlag is
						// never changed by this method.
						boolean nativeFlag = false;
						HashMap<String, InterfaceVO> subInterfaceMap = udTmpRouterInterface
								.getSubInfMap();

						if (subInterfaceMap.size() != 0) {
							Iterator iterKey = subInterfaceMap.keySet()
									.iterator();
							while (iterKey.hasNext()) {
								InterfaceVO udSubInterface = (InterfaceVO) subInterfaceMap
										.get(iterKey.next());
								// This applies only when the PC sits in VLAN "1" and a
								// sub-interface is marked native. If that sub-interface's dot1Q
								// tag is not 1 and the PC port's IP is the target, the ping fails
								// at once. parseInt below always sees "1".
								if (udSubInterface.getDot1qNative().equals(
										"native")
										&& intrfcVO.getAccessVlan().equals("1")) {
									int vlanId=Integer.parseInt(intrfcVO.getAccessVlan());
									if (udSubInterface
											.getEncapsulationDot1Q() != vlanId && intrfcVO.getIp().equals(aip)) {

										nativeFlag = true;

										retflag = false;

										return false;
									}
								}
							}
						}
						
						
						// The router port answers directly when it owns the target IP and its mask
						// string equals the PC's mask. Only the mask strings are compared, not the
						// networks.
						if (aip.equals(strPortIp)
								&& strPcSubnet.equals(udTmpRouterInterface
										.getSubnet())) {
							// nativeFlag is only set true just before the return in the
							// sub-interface loop, so at this point it is always false and retflag
							// becomes true.
							if (nativeFlag == false) {

								retflag = true;
							} else {
								retflag = false;
							}
							arrLst.add(udTmpRouterInterface);

							if (arrLst.size() > 0) {
								InterfaceVO intoadd = (InterfaceVO) arrLst
										.get(arrLst.size() - 1);

								if (intoadd.getMstrMAC() != null
										&& !intoadd.getMstrMAC()
												.equalsIgnoreCase("")) {
									String ip = intoadd.getIp();
									if (ip == null
											|| ip.equalsIgnoreCase(""))
									{
										ip = "-";
									}

								}
							}

							
							if(isGlbp){
								macAddress = virtualMacAddress;
								macip = gatewayip;
								
								}else {
									macAddress = intrfcVO.getMstrMAC();
									macip = intrfcVO.getIp();
								}
							intrfcVO = udTmpRouterInterface;

							hmArp = intrfcVO
									.getParentDevice().getHmArpVO();
							deviceNameOfHmArp = intrfcVO.getParentDevice()
									.getHostname();

							String vlanToSet = "";

							// An existing entry keeps its stored VLAN. A new entry takes the
							// router port's access VLAN.
							if (hmArp.containsKey(macAddress + "_"
									+ intrfcVO.getAccessVlan())) {
								vlanToSet = hmArp.get(
										macAddress + "_"
												+ intrfcVO.getAccessVlan())
										.getVlanid();
							} else {
								vlanToSet = intrfcVO.getAccessVlan();
							}

							ArpVO arpvo = new ArpVO(macAddress, intrfcVO
									.getMstrName(), macip, mstrProtocol,
									"dynamic", vlanToSet, null, intrfcVO);

							if (!hmArp.containsKey(macAddress + "_"
									+ intrfcVO.getAccessVlan())) {
								System.out.println("SDevice "
										+ intrfcVO.getParentDevice()
												.getHostname()
										+ "mac_id" + macAddress + "_"
										+ intrfcVO.getAccessVlan() + "  interface name " + arpvo.getInterfaceNm());
								hmArp.put(macAddress + "_"
										+ intrfcVO.getAccessVlan(), arpvo);

							} else {
								{
									if (!"".equals(macip)) {
										hmArp
												.get(
														macAddress + "_"
																+ intrfcVO.getAccessVlan())
												.setIp(macip);
									}

								}
							}

							addToArp(macAddress + "_"
									+ intrfcVO.getAccessVlan(), hmArp,
									topology);

							if (intrfcVO.getConnectedInterface() != null) {
								
								arpvo
										.setMudConnectedInterface(intrfcVO
												.getConnectedInterface());

								arpvo = new ArpVO(arpvo);

								arpvo.setInterfaceNm(intrfcVO
										.getConnectedInterface()
										.getLocalInterfaceFullName());
								arpvo.setMudConnectedInterface(intrfcVO);

								arpvo.setMudInterface(intrfcVO
										.getConnectedInterface());

								if (!(intrfcVO.getParentDevice() instanceof Switch)) {
									// sub-interface keys contain a '.'
									if (!intrfcVO.getMStrKey().contains(".")) {
										if (arpvo.getVlanid().isEmpty())
										{
											arpvo.setVlanid(intrfcVO
													.getConnectedInterface()
													.getAccessVlan());
										}
									}
								}

								if (!intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO()
										.containsKey(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid())) {
									intrfcVO.getConnectedInterface()
											.getParentDevice().getHmArpVO()
											.put(
													arpvo.getMacaddress() + "_"
															+ arpvo.getVlanid(),
													arpvo);
								}
								
								else {
									ArpVO udTmpArp = intrfcVO.getConnectedInterface()
											.getParentDevice().getHmArpVO().get(
													arpvo.getMacaddress() + "_"
															+ arpvo.getVlanid());
									udTmpArp.setVlanid(arpvo.getVlanid());
									// An existing peer entry only gets an IP when its current one
									// is blank or the "-" placeholder.
									if (udTmpArp != null
											&& ("".equals(udTmpArp.getIp()) || "-".equals(udTmpArp.getIp()))) {
										udTmpArp.setIp(arpvo.getIp());
									}
								}

								addToArp(arpvo.getMacaddress() + "_"
										+ intrfcVO.getAccessVlan(), intrfcVO
										.getConnectedInterface()
										.getParentDevice().getHmArpVO(), topology);
								// Convergence is skipped when a GLBP forwarder answered.
								if(!isGlbp)
								Validate.converge(arpvo, new HashSet<Device>(),
										new ArrayList<InterfaceVO>(), topology,mstrProtocol);
								return retflag;
							}
							return retflag;
						}

						else if (retflag == false && blGatewayFound) 
						{
							final String STROUTERPORTFULLNM = null;

							// The router search runs only when this port was not the target and a
							// gateway has been found, possibly by an earlier candidate, since
							// blGatewayFound is a field.
							retflag = isreachableRouter(connrtr, aip, arrLst,
									hmArp, STROUTERPORTFULLNM, false,
									deviceNameOfHmArp, topology);
							
							if (retflag) {

								if (arrLst.size() > 0) {
									InterfaceVO intoadd = (InterfaceVO) arrLst
											.get(arrLst.size() - 1);

									if (intoadd.getMstrMAC() != null
											&& !intoadd.getMstrMAC()
													.equalsIgnoreCase("")) {
										String ip = intoadd.getIp();
										if (ip == null
												|| ip.equalsIgnoreCase(""))
										{
											ip = "-";
										}

									}
								}

								String macAddress1="";
								String macip1="";
							// For GLBP, intrfcVO is not moved to the router port, so the entry
							// below goes into the table of the interface held before this step.
							// Otherwise the PC-side MAC and IP are captured first, because
							// intrfcVO is then replaced by the router interface.
							if(isGlbp){
								macAddress1 = virtualMacAddress;
								macip1 = gatewayip;
								
								}else {
									macAddress1 = intrfcVO.getMstrMAC();
									macip1 = intrfcVO.getIp();
									intrfcVO = arrconnintrfcVO;
								}
								
								
								hmArp = intrfcVO
										.getParentDevice().getHmArpVO();
								deviceNameOfHmArp = intrfcVO.getParentDevice()
										.getHostname();

								ArpVO arpvo = new ArpVO(macAddress1, intrfcVO
										.getMstrName(), macip1, mstrProtocol,
										"dynamic", intrfcVO.getAccessVlan(),
										null, intrfcVO);

								if (!hmArp.containsKey(macAddress1 + "_"
										+ intrfcVO.getAccessVlan())) {
									hmArp
											.put(
													macAddress1 + "_"
															+ intrfcVO.getAccessVlan(),
													arpvo);

								} else {

									if (!"".equals(macip1)) {
										hmArp
												.get(
														macAddress1 + "_"
																+ intrfcVO.getAccessVlan())
												.setIp(macip1);
									}
								}

								addToArp(macAddress1 + "_"
										+ intrfcVO.getAccessVlan(), hmArp,
										topology);

								if (intrfcVO.getConnectedInterface() != null) {
									arpvo
											.setMudConnectedInterface(intrfcVO
													.getConnectedInterface());
									arpvo = new ArpVO(arpvo);

									arpvo.setInterfaceNm(intrfcVO
											.getConnectedInterface()
											.getLocalInterfaceFullName());
									arpvo.setMudConnectedInterface(intrfcVO);

									arpvo.setMudInterface(intrfcVO
											.getConnectedInterface());

									if (!(intrfcVO.getParentDevice() instanceof Switch)) {

										// The VLAN is reused from the existing local entry unless
										// that entry is missing or in VLAN "1". In those cases the
										// peer port's access VLAN is used.
										if (hmArp.get(macAddress1 + "_"
												+ intrfcVO.getAccessVlan()) != null
												&& !"1".equals(hmArp.get(
														macAddress1 + "_"
																+ intrfcVO
																		.getAccessVlan())
														.getVlanid())) {
											arpvo.setVlanid(hmArp
													.get(
															macAddress1 + "_"
																	+ intrfcVO
																			.getAccessVlan())
													.getVlanid());
										} else {
											arpvo
													.setVlanid(intrfcVO
															.getConnectedInterface()
															.getAccessVlan());
										}
									}

									if (!intrfcVO.getConnectedInterface()
											.getParentDevice().getHmArpVO()
											.containsKey(
													arpvo.getMacaddress()
															+ "_"
															+ arpvo
																	.getVlanid())) {

										// A new peer entry is added only if isDefaultVlan1Up
										// accepts it and the MAC is not empty.
										if (Validate
												.isDefaultVlan1Up(
														arpvo,
														intrfcVO
																.getConnectedInterface())
												&& !arpvo.getMacaddress()
														.equals("")) {
											intrfcVO.getConnectedInterface()
													.getParentDevice()
													.getHmArpVO()
													.put(
															arpvo.getMacaddress()
																	+ "_"
																	+ arpvo
																			.getVlanid(),
															arpvo);
										}
									}

									else {
										ArpVO udTmpArp = intrfcVO.getConnectedInterface()
												.getParentDevice().getHmArpVO().get(
														arpvo.getMacaddress() + "_"
																+ arpvo.getVlanid());
										udTmpArp.setVlanid(arpvo.getVlanid());
									}

									addToArp(arpvo.getMacaddress() + "_"
											+ intrfcVO.getAccessVlan(),
											intrfcVO.getConnectedInterface()
													.getParentDevice()
													.getHmArpVO(), topology);
									if(!isGlbp)
									Validate.converge(arpvo,
											new HashSet<Device>(),
											new ArrayList<InterfaceVO>(),
											topology,mstrProtocol);

								}

								// Unlike the direct-port case, the forwarding interface is
								// appended only when "up", yet true is returned regardless.
								if (arrconnintrfcVO.getProtocolStatus()
										.equals("up")) {
									arrLst.add(arrconnintrfcVO);
								}

								return true;
							}
						}
					}
				} else if (conndvc instanceof Pc) {
					// This is a PC on the same link that owns the target IP.
					if (aip.equalsIgnoreCase(arrconnintrfc.get(i).getIp())) {

						if (!blGettingReturnPath) {
							udTrace.add(arrconnintrfcVO);
						} else {
							udReturnTrace.add(arrconnintrfcVO);
						}
						if (arrLst.size() > 0) {
							InterfaceVO intoadd = (InterfaceVO) arrLst
									.get(arrLst.size() - 1);

							if (intoadd.getMstrMAC() != null
									&& !intoadd.getMstrMAC().equalsIgnoreCase(
											"")) {
								String ip = intoadd.getIp();
								if (ip == null || ip.equalsIgnoreCase(""))
								{
									ip = "-";
								}

							}
						}

						intrfcVO = arrconnintrfcVO;

						hmArp = intrfcVO
								.getParentDevice().getHmArpVO();
						deviceNameOfHmArp = intrfcVO.getParentDevice()
								.getHostname();

						ArpVO arpvo = new ArpVO(intrfcVO.getMstrMAC(),
								intrfcVO.getMstrName(), intrfcVO.getIp(),
								mstrProtocol, "dynamic", intrfcVO
										.getAccessVlan(), null, intrfcVO);

						if (!hmArp.containsKey(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan())) {
							hmArp.put(intrfcVO.getMstrMAC() + "_"
									+ intrfcVO.getAccessVlan(), arpvo);

						} else {
							if (!"".equals(intrfcVO.getIp())) {
								hmArp.get(
										intrfcVO.getMstrMAC() + "_"
												+ intrfcVO.getAccessVlan()).setIp(
										intrfcVO.getIp());
							}

						}

						addToArp(intrfcVO.getMstrMAC() + "_"
								+ intrfcVO.getAccessVlan(), hmArp, topology);

						if (intrfcVO.getConnectedInterface() != null) {
							arpvo.setMudConnectedInterface(intrfcVO
									.getConnectedInterface());
							arpvo = new ArpVO(arpvo);

							arpvo.setInterfaceNm(intrfcVO
									.getConnectedInterface()
									.getLocalInterfaceFullName());
							arpvo.setMudConnectedInterface(intrfcVO);
							arpvo.setMudInterface(intrfcVO
									.getConnectedInterface());
							if (!(intrfcVO.getParentDevice() instanceof Switch)) {
								arpvo.setVlanid(intrfcVO
										.getConnectedInterface()
										.getAccessVlan());
							}

							if (!intrfcVO.getConnectedInterface()
									.getParentDevice().getHmArpVO()
									.containsKey(
											arpvo.getMacaddress() + "_"
													+ arpvo.getVlanid())) {
								intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().put(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid(),
												arpvo);
							} else {
								ArpVO udTmpArp = intrfcVO.getConnectedInterface()
										.getParentDevice().getHmArpVO().get(
												arpvo.getMacaddress() + "_"
														+ arpvo.getVlanid());
								udTmpArp.setVlanid(arpvo.getVlanid());
							}

							addToArp(arpvo.getMacaddress() + "_"
									+ intrfcVO.getAccessVlan(), intrfcVO
									.getConnectedInterface()
									.getParentDevice().getHmArpVO(), topology);

							Validate.converge(arpvo, new HashSet<Device>(),
									new ArrayList<InterfaceVO>(), topology,mstrProtocol);
						}

						// Unlike the switch and router cases, this is appended without checking
						// protocol status.
						arrLst.add(arrconnintrfcVO);

						return true;
					}
				}

			}

		}
		// The result is false when no candidate matched.
		return retflag;
	}
}
