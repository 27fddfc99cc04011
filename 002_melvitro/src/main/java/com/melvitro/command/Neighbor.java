/*
 * Handles the BGP neighbor command on a router, with the neighbor address at command token 2 and
 * the remote AS at token 4, and only for the ICND2 and CCNA product types. validate first checks
 * the input, then branches on the router's neighbor list. The three cases are an entry with the
 * same address and AS, one with the same address but another AS, or none. In each case it looks
 * for peer routers, reached directly or through a switch, that hold a neighbor entry pointing back
 * at this router. It then records or updates the entry, or reports that iBGP peerings are not
 * supported.
 */
package com.melvitro.command;

import com.melvitro.common.BGPUtil;
import com.melvitro.common.CommonUtils;
import com.melvitro.common.Validate;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * BGP neighbour command handler.
 * 
 *
 */
public class Neighbor extends AncestorCommand implements Serializable {
	
	/**
	 * Logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(Neighbor.class
			.getName());

	/**
	 * Router instance.
	 */
	Router objActiveRouter;
	
	/**
	 * BGPUtil instance.
	 */
	BGPUtil bgpUtil = new BGPUtil();

	/**
	 * Constructor.
	 */
	public Neighbor(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		// objActiveRouter stays null for any other device type, which makes validate do nothing.
		if (mudActiveDevice instanceof Router) {
			objActiveRouter = (Router) mudActiveDevice;

		}
		validate();
	}

	/**
	 * This the heart of the class. Here based on the command input conclusions
	 * are made.
	 */
	public void validate() {
		if ((topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology
				.getProdVersionType().equalsIgnoreCase("CCNA"))
				&& (objActiveRouter != null)) {
			String[] command = objActiveRouter.getCommand();
			// isValidInput reports every failed check on the prompt rather than stopping at the
			// first, so one bad command can print more than one message.
			boolean validInput = isValidInput(objActiveRouter, command);
			if (!validInput) {
				return;
			}

			BgpNeighborVO bgpNeighborVO;
			// This local BGPUtil is used by validate; the helper methods below use the class field
			// of the same name.
			BGPUtil bgpUtil = new BGPUtil();
			// Neighbor already configured with the same IP and remote AS.
			if (bgpUtil.isBgpNeighborVOExists(objActiveRouter, command[2],
					command[4])) {
				Router connectedRouter = null;
				BgpNeighborVO connectedBgpVO = null;
				String connectedBgpProcessId = null;
				// The peer is the connected router that owns the address in token 2. It stays null
				// when none does, and then no message is shown.
				ArrayList<Router> connectedRouterList = getConnectedRouter(objActiveRouter);
				connectedRouter = getRouterFromIP(connectedRouterList,
						command[2]);
				if (connectedRouter != null) {
					connectedBgpVO = getConnectedRouterBgpVO(connectedRouter,
							objActiveRouter);
					connectedBgpProcessId = connectedRouter.getMstrBgpProcessId();
				}

				// Worked case: this router runs process 100, the command gives AS 100, and the
				// peer also runs 100 and has an entry with remote AS 100. All three checks pass
				// and the iBGP message is shown. With the peer on 200 and AS 200 given, the last
				// check fails and the else branch runs.
				if (command[4].equalsIgnoreCase(connectedBgpProcessId)
						&& (connectedBgpVO != null)) {
					if (objActiveRouter
							.getMstrBgpProcessId()
							.equalsIgnoreCase(
									connectedBgpVO.getNeighborRemoteAs())) {

						if (objActiveRouter
								.getMstrBgpProcessId()
								.equalsIgnoreCase(
										connectedRouter.getMstrBgpProcessId())) {

							objActiveRouter
									.getCliDesign()
									.createPrompt(
											"% The simulator does not support iBGP peerings");
						} else {
							bgpNeighborVO = bgpUtil.getExistingBgpNeighborVO(
									objActiveRouter, command[2], command[4]);
							if (bgpNeighborVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED) {
								if (connectedBgpVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED) {
								}
							}
						}
					}

				}

			} else {
				// No neighbor with this IP under another remote AS either,
				// so a new neighbor entry is added.
				if (!bgpUtil.isBgpNeighborVOExistsWithDifferentRemoteAS(
						objActiveRouter, command[2], command[4])) {
					// The new entry is added before the peers are checked, so it stays in the list
					// even when the iBGP message is printed.
					BgpNeighborVO bgpVO = new BgpNeighborVO();
					bgpVO.setNeighborIpAddress(command[2]);
					bgpVO.setNeighborRemoteAs(command[4]);
					objActiveRouter.getBgpNeighborVOList().add(bgpVO);
					BgpNeighborVO connectedBgpVO;
					Router connectedRouter;
					String connectedBgpProcessId;

					ArrayList<Router> connectedRouterList = getConnectedRouter(objActiveRouter);
					// Every connected peer is checked here, not only the one owning the address,
					// so the message can print once per matching peer.
					for (int index = 0; index < connectedRouterList.size(); index++) {
						connectedRouter = connectedRouterList.get(index);
						connectedBgpVO = getConnectedRouterBgpVO(
								connectedRouter, objActiveRouter);
						connectedBgpProcessId = connectedRouter
								.getMstrBgpProcessId();
						if (command[4].equalsIgnoreCase(connectedBgpProcessId)
								&& (connectedBgpVO != null)) {
							if (objActiveRouter.getMstrBgpProcessId()
									.equalsIgnoreCase(
											connectedBgpVO.getNeighborRemoteAs())) {

								if (objActiveRouter.getMstrBgpProcessId()
										.equalsIgnoreCase(
												connectedRouter
														.getMstrBgpProcessId())) {
									objActiveRouter
											.getCliDesign()
											.createPrompt(
													"% The simulator does not support iBGP peerings");
								}
							}
						}
					}
					return;
				} else {

					// The same address is already configured under a different AS. The entry is
					// updated in place when the peer confirms this router's AS, and a new entry is
					// appended when no peer entry points back.
					BgpNeighborVO connectedBgpVO = null;
					Router connectedRouter = null;
					String connectedBgpProcessId = null;
					ArrayList<Router> connectedRouterList = getConnectedRouter(objActiveRouter);
					connectedRouter = getRouterFromIP(connectedRouterList,
							command[2]);
					if (connectedRouter != null) {
						connectedBgpVO = getConnectedRouterBgpVO(
								connectedRouter, objActiveRouter);
						connectedBgpProcessId = connectedRouter
								.getMstrBgpProcessId();
					}

					// equalsIgnoreCase(null) is false, so with no peer router the first test is
					// true. But connectedBgpVO is then null as well, so control falls through to
					// the final else.
					if (!command[4].equalsIgnoreCase(connectedBgpProcessId)
							&& (connectedBgpVO != null)) {
						if (objActiveRouter
								.getMstrBgpProcessId()
								.equalsIgnoreCase(
										connectedBgpVO.getNeighborRemoteAs())) {

							BgpNeighborVO bgpVO = bgpUtil
									.getExistingBgpNeighborVOWithDifferentRemoteAS(
											objActiveRouter, command[2],
											command[4]);
							if (bgpVO != null) {
								// The old AS is saved as the previous remote AS before being
								// overwritten with token 4.
								bgpVO.setNeighborPreviousRemoteAs(bgpVO
										.getNeighborRemoteAs());
								bgpVO.setNeighborRemoteAs(command[4]);
							}

						}
					} else if (command[4].equalsIgnoreCase(connectedBgpProcessId)
							&& (connectedBgpVO != null)) {

						if (objActiveRouter
								.getMstrBgpProcessId()
								.equalsIgnoreCase(
										connectedBgpVO.getNeighborRemoteAs())) {

							if (objActiveRouter
									.getMstrBgpProcessId()
									.equalsIgnoreCase(
											connectedRouter.getMstrBgpProcessId())) {
								objActiveRouter
										.getCliDesign()
										.createPrompt(
												"% The simulator does not support iBGP peerings");
							} else {
								BgpNeighborVO bgpVO = bgpUtil
										.getExistingBgpNeighborVOWithDifferentRemoteAS(
												objActiveRouter, command[2],
												command[4]);
								bgpVO.setNeighborPreviousRemoteAs(bgpVO
										.getNeighborRemoteAs());
								bgpVO.setNeighborIpAddress(command[2]);
								bgpVO.setNeighborRemoteAs(command[4]);
							}
						}
					} else {
						// Reached only when connectedBgpVO is null, since the two tests above
						// cover both outcomes of the AS comparison. A second entry for the same
						// address is appended beside the one with the old AS.
						BgpNeighborVO bgpVO = new BgpNeighborVO();
						bgpVO.setNeighborIpAddress(command[2]);
						bgpVO.setNeighborRemoteAs(command[4]);
						objActiveRouter.getBgpNeighborVOList().add(bgpVO);
					}
				}
			}

		}
	}

	/**
	 * Collects the routers, connected directly or through a switch, that have
	 * a BGP neighbor entry for the active router.
	 */
	public ArrayList<Router> getConnectedRouter(Router activeRouter) {

		// Makes two passes over the active router's ports: the first takes routers wired directly,
		// and the second walks every port of each attached switch and takes routers found there. A
		// router qualifies only if it has a neighbor entry whose address is the active router's
		// local port IP and whose remote AS is objActiveRouter's process ID. A router reached by
		// several ports is added once per port, so the list can hold duplicates.
		ArrayList<Router> connectedRouterList = new ArrayList<Router>();

		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter
					.getPorts(activeRouterKeys[i].toString());
			InterfaceVO connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
			if (connectedInterfaceVO != null) {
				if (connectedInterfaceVO.getParentDevice() instanceof Router) {
					BgpNeighborVO
							connectedBgpVO = 
									bgpUtil.getExistingBgpNeighborVO(
											(Router) connectedInterfaceVO
													.getParentDevice(),
											currentInterfaceVO.getIp(),
											objActiveRouter.getMstrBgpProcessId());
					if (connectedBgpVO != null) {
						connectedRouterList
								.add((Router) connectedInterfaceVO
										.getParentDevice());
					}
				}

			}
		}

		// In this pass the address checked is still the active router's own port facing the
		// switch, not the switch port.
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter
					.getPorts(activeRouterKeys[i].toString());
			InterfaceVO connectedInterfaceVO = currentInterfaceVO
					.getConnectedInterface();
			if (connectedInterfaceVO != null) {
				if (connectedInterfaceVO.getParentDevice() instanceof Switch) {
					Switch connectedSwitch = (Switch) connectedInterfaceVO
							.getParentDevice();

					Set switchKeys = connectedSwitch.getPorts()
							.keySet();
					Object[] activeSwitchKeys = switchKeys
							.toArray();
					for (int j = 0; j < activeSwitchKeys.length; j++) {
						InterfaceVO switchInterfaceVO = connectedSwitch
								.getPorts(activeSwitchKeys[j]
										.toString());
						InterfaceVO switchConnectedInterfaceVO = switchInterfaceVO
								.getConnectedInterface();
						if (switchConnectedInterfaceVO != null) {
							if (switchConnectedInterfaceVO
									.getParentDevice() instanceof Router) {
								BgpNeighborVO connectedBgpVO = bgpUtil
										.getExistingBgpNeighborVO(
												(Router) switchConnectedInterfaceVO
														.getParentDevice(),
												currentInterfaceVO.getIp(),
												objActiveRouter
														.getMstrBgpProcessId());
								if (connectedBgpVO != null) {
									connectedRouterList
											.add((Router) switchConnectedInterfaceVO
													.getParentDevice());
								}

							}
						}
					}
				}
			}
		}

		return connectedRouterList;
	}

	/**
	 * Finds the connected router's BGP neighbor entry that points at one of
	 * the active router's interfaces.
	 */
	public BgpNeighborVO getConnectedRouterBgpVO(Router connectedRouter,
			Router activeRouter) {
		// Ports come from the router's HashMap. When several ports match, which entry is returned
		// depends on its iteration order; null is returned when none match.
		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter
					.getPorts(activeRouterKeys[i].toString());
			BgpNeighborVO connectedBgpVO = bgpUtil
					.getExistingBgpNeighborVO(connectedRouter,
							currentInterfaceVO.getIp(),
							activeRouter.getMstrBgpProcessId());
			if (connectedBgpVO != null) {
				return connectedBgpVO;
			}
		}
		return null;
	}

	/**
	 * Get router from Ip.
	 */
	public Router getRouterFromIP(ArrayList<Router> routerList,
			String ipAddress) {

		// Returns the first router in list order with any port whose IP equals the address,
		// ignoring case. Ports with a null or empty IP are skipped, and null is returned when
		// nothing matches.
		for (Router router : routerList) {
			Set keys = router.getPorts().keySet();
			Object[] routerKeys = keys.toArray();
			for (int i = 0; i < routerKeys.length; i++) {

				InterfaceVO interfaceVO = router.getPorts(routerKeys[i]
						.toString());
				if (interfaceVO != null) {
					if (interfaceVO.getIp() != null
							&& !interfaceVO.getIp().equals("")) {
						if (interfaceVO.getIp().equalsIgnoreCase(ipAddress)) {
							return router;
						}
					}

				}

			}
		}
		return null;
	}

	/**
	 * Validates command.
	 */
	private boolean isValidInput(Router activeRouter, String[] command) {
		boolean valid = true;
		// A malformed address is shown with the offending token and the position
		// CommonUtils.findWrongPositionPlace computes against the 'A.B.C.D' pattern.
		if (!Validate.isABCD(command[2])) {
			List<String> strlist = new ArrayList<String>();
			strlist.add("A.B.C.D");
			activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(
					command[2],
					CommonUtils.findWrongPositionPlace(strlist, command[2]),
					-1);
			valid = false;
		}
		if (!Validate.isBgpProcessIdValid(command[4])) {
			List<String> strlist = new ArrayList<String>();
			strlist.add("A.B.C.D");
			activeRouter.getCliDesign().showErrorOnScreenForWrongCommand(
					command[4],
					CommonUtils.findWrongPositionPlace(strlist, command[4]),
					-1);
			valid = false;
		}

		// A neighbor address that belongs to one of this router's own interfaces is rejected.
		InterfaceVO interfaceVO = searchForEquivalentInterface(activeRouter,
				activeRouter.getPorts(), command[2]);
		if (interfaceVO != null) {
			activeRouter.getCliDesign().createPrompt(
					"% Cannot configure the local system as neighbor");
			valid = false;
		}

		return valid;
	}

	/**
	 * Search for interface.
	 */
	private InterfaceVO searchForEquivalentInterface(Router activeRouter, HashMap<String, InterfaceVO> ports, String ipAddress) {
		Iterator<String> iterat = ports.keySet().iterator();
		String key = null;
		
		while (iterat.hasNext()) {
			key = iterat.next();
			InterfaceVO interfaceVO = ports.get(key);
			// While a set command is running, only interfaces that are up count; otherwise status
			// is ignored. Tunnel interfaces never match, and the address may equal either the IP
			// or the interface's full local name.
			if ((!activeRouter.getCliDesign().inSetCommand
					|| interfaceVO.getStatus().equalsIgnoreCase("up"))
					&& !interfaceVO.getMstrName().contains("Tunnel")
					&& (interfaceVO.getIp().equalsIgnoreCase(ipAddress)
					|| interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress))) {
				return interfaceVO;
			}
			
			Map<String, InterfaceVO>subInterfaceMap = interfaceVO.getSubInfMap();
			if(subInterfaceMap != null) {
				for(Iterator<String> subItr = subInterfaceMap.keySet().iterator();subItr.hasNext(); ){
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					// Sub-interfaces must be up, have a non-empty IP and not be tunnels, whatever
					// the set-command flag.
					if (!subInterfaceVO.getStatus().equalsIgnoreCase("up")) {
						continue;
					}
					if (subInterfaceVO.getIp().equals("")) {
						continue;
					}

					if (subInterfaceVO.getMstrName().contains("Tunnel")) {
						continue;
					}

					if (subInterfaceVO.getIp().equalsIgnoreCase(ipAddress)
							|| subInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress)) {
						// A match on a sub-interface returns its parent interface, not the
						// sub-interface itself.
						return interfaceVO;
					}
				}
			}
		}

		return null;
	}
	
	
}
