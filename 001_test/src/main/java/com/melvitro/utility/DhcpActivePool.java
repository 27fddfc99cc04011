package com.melvitro.utility;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.ConflictedIpList;
import com.melvitro.vo.Device;
import com.melvitro.vo.DhcpBindingTable;
import com.melvitro.vo.DhcpPoolVO;
import com.melvitro.vo.ExcludedAddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * One DHCP pool on a router: its primary and secondary address lists, the pointers into them,
 * bindings, conflicted addresses and released addresses.
 */
public class DhcpActivePool extends AncestorCommand implements Serializable {

	/** Logger for <code>DhcpActivePool</code>. */
	private static final Logger LOGGER = Logger.getLogger(DhcpActivePool.class
			.getName());

	private DhcpPoolVO poolVO;

	private List<DhcpBindingTable> dhcpBindingList = new ArrayList<DhcpBindingTable>();

	private List<String> availablePoolIPList = null;

	private List<String> poolIPList = new ArrayList<String>();

	private List<ConflictedIpList> conflictedIps = new ArrayList<ConflictedIpList>();

	/**
	 * Maps a PC's device name to the address it held when its lease expired. getIpFromDHCPPool
	 * checks it first so the PC gets that address back, then removes the entry.
	 */
	private Map<String, String> releasedIPListMap = new HashMap<String, String>();

	public Map<String, String> getReleasedIPListMap() {
		return releasedIPListMap;
	}

	public void setReleasedIPListMap(Map<String, String> releasedIPListMap) {
		this.releasedIPListMap = releasedIPListMap;
	}

	/**
	 * Index of the next address to hand out from availablePoolIPList. Addresses are never removed
	 * from that list, so progress lives only in this index; it moves past conflicted, excluded and
	 * router addresses and goes back to 0 only in resetPoolNetwork.
	 */
	public int pointerOfIpList = 0;

	public DhcpActivePool() {
		poolVO = new DhcpPoolVO();
	}

	/**
	 * @return DhcpPoolVO
	 */
	public DhcpPoolVO getPoolVO() {
		return poolVO;
	}

	/**
	 * @param poolVO
	 */
	public void setPoolVO(DhcpPoolVO poolVO) {
		this.poolVO = poolVO;
	}

	/**
	 * @return List<DhcpBindingTable>
	 */
	public List<DhcpBindingTable> getDhcpBindingList() {
		return dhcpBindingList;
	}

	/**
	 * @param dhcpBindingList
	 */
	public void setDhcpBindingList(DhcpBindingTable dhcpBindingList) {
		// Adds only when no equal binding is in the list, as judged by DhcpBindingTable's equals.
		if (!this.dhcpBindingList.contains(dhcpBindingList)) {
			this.dhcpBindingList.add(dhcpBindingList);
		}
	}

	/**
	 * @return String
	 */
	public String getIpFromPoolList(int index) {
		// Returns "" when the list is missing or the index is not below its size.
		if (availablePoolIPList != null && availablePoolIPList.size() > index) {
			return availablePoolIPList.get(index);
		} else {
			return "";
		}
	}

	/**
	 * @return List<String>
	 */
	public List<String> getPoolIPList() {
		return poolIPList;
	}

	/**
	 * @param poolIPList
	 */
	public void setPoolIPList(List<String> poolIPList) {
		this.poolIPList = poolIPList;
	}

	public List<String> getAvailablePoolIPList() {
		return availablePoolIPList;
	}

	public void setAvailablePoolIPList(List<String> tempTpoolIPList) {
		availablePoolIPList = tempTpoolIPList;
	}

	private List<String> secondaryPoolIPList = null;

	private List<String> secondaryAvailablePoolIPList = null;

	public int pointerOfSecondaryIpList = 0;

	public int assignedIpCount = 0;

	/**
	 * @return List<String>
	 */
	public List<String> getSecondaryPoolIPList() {
		return secondaryPoolIPList;
	}

	/**
	 * @param secondaryPoolIPList
	 */
	public void setSecondaryPoolIPList(List<String> secondaryPoolIPList) {
		this.secondaryPoolIPList = secondaryPoolIPList;
	}

	public List<String> getSecondaryAvailablePoolIPList() {
		return secondaryAvailablePoolIPList;
	}

	public void setSecondaryAvailablePoolIPList(
			List<String> secondaryAvailablePoolIPList) {
		this.secondaryAvailablePoolIPList = secondaryAvailablePoolIPList;
	}

	/**
	 * Checks if Dhcp Pool exist with given name
	 * 
	 * @param mudActiveDevice
	 * @return boolean
	 */
	public boolean checkExistedDhcpPoolByName(Device mudActiveDevice) {
		boolean flag = false;
		String[] commands = mudActiveDevice.getCommand();
		// commands[4] holds the pool name. Mode and prompt change only when it matches this pool's
		// name.
		if (poolVO.getDhcpPoolName() != null && poolVO.getDhcpPoolName().equals(commands[4])) {
			ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
			String[] astrValidateComannd = mudActiveDevice.getMstrQueryString();

			// Read mode and prompt from xml file.
			CommandLevels commandLevels = null;
			try {
				commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd,mudActiveDevice.getMode(), 'r');
			} catch (Exception e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}
			flag = true;
			mudActiveDevice.setMode(commandLevels.getMstrModeTo());
			mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
		}
		return flag;
	}

	/**
	 * Checks if any Dhcp Pool exist
	 * 
	 * @param mudActiveDevice
	 * @return boolean
	 */
	public boolean checkExistedDhcpPool(Device mudActiveDevice) {
		boolean flag = false;
		if (poolVO != null && poolVO.getDhcpPoolName() != null) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Assign DHCP IP To PC
	 * 
	 * @param mudActiveRouter
	 * @param connectedPC
	 */
	public static void assignDhcpIPToPC(Router mudActiveRouter, Pc connectedPC,	DhcpActivePool activePool, Topology topology) {

		DhcpActivePool currentRouterDHCPPool = activePool;

		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		InterfaceVO activeRouterIntVO = mudActiveRouter.getPorts("g0/0");

		/*
		 * If the DhcpPool has the same subnet as that of connectedPC then only
		 * IP should assigned from it
		 */
		String ipToAssign = "";

		// The available list must already exist (see createNetworkForDHCPPool). A pointer at or
		// past its end means the pool is used up and no address is drawn.
		int pointerBeforeDraw = currentRouterDHCPPool.pointerOfIpList;
		if (currentRouterDHCPPool.pointerOfIpList < currentRouterDHCPPool
				.getAvailablePoolIPList().size()) {
			// The pool serves this router only if it has no default router or its default router
			// matches the g0/0 address.
			if (currentRouterDHCPPool.getPoolVO().getDefaultRouterIp() == null
					|| currentRouterDHCPPool.getPoolVO().getDefaultRouterIp()
							.equalsIgnoreCase(activeRouterIntVO.getIp())) {
				ipToAssign = currentRouterDHCPPool.getIpFromDHCPPool(connectedPC, mudActiveRouter);
			}
		}

		// If the DhcpPool has the same subnet as that of connectedPC then only
		// IP should assigned from it
		if ((ipToAssign.equals("") == false && 
			currentRouterDHCPPool.getPoolIPList().contains(ipToAssign) == true) 
			|| (currentRouterDHCPPool.getSecondaryAvailablePoolIPList() != null 
			&& currentRouterDHCPPool.getSecondaryAvailablePoolIPList().contains(ipToAssign) == true)) {

			// Reached only when the drawn address is in the primary pool or the secondary list.
			DhcpBindingTable dbndngTable = null;

			if (currentRouterDHCPPool.getDhcpBindingList() != null && !currentRouterDHCPPool.getDhcpBindingList().isEmpty()) {
				// A binding for this PC's MAC takes priority: its address is reused, and if an
				// address was just drawn from the primary list the pointer moves back one so it
				// can go to another PC.
				for (DhcpBindingTable bindingTable : currentRouterDHCPPool.getDhcpBindingList()) {
					if (bindingTable.getHardwareAddress().equalsIgnoreCase(connectedPC.getPorts("00").getMstrMAC())) {
						ipToAssign = bindingTable.getIpAddress();
						dbndngTable = bindingTable;
						if (currentRouterDHCPPool.pointerOfIpList > pointerBeforeDraw) {
							currentRouterDHCPPool.pointerOfIpList--;
						}
                        break;
					}
				}
			}

			if (Validate.isDhcpIpAssignable(mudActiveRouter, ipToAssign, topology)) {
				if ((currentRouterDHCPPool.getPoolVO().getDefaultRouterIp() == null)
						|| (currentRouterDHCPPool.getPoolVO().getDefaultRouterIp()
								.equalsIgnoreCase(activeRouterIntVO.getIp()))) {
					pcIntVO.setIp(ipToAssign);
					pcIntVO.setSubnet(activeRouterIntVO.getSubnet());

					DhcpBindingTable dhcpBindingTable = null;

					if (dbndngTable != null) {
						dhcpBindingTable = dbndngTable;
					} else {
						dhcpBindingTable = new DhcpBindingTable();
					}

					dhcpBindingTable.setHardwareAddress(pcIntVO.getMstrMAC());
					dhcpBindingTable.setType("Automatic");
					dhcpBindingTable.setIpAddress(ipToAssign);
					// "1 0 0" is the lease string used when the pool has no lease configured.
					if (currentRouterDHCPPool.getLeaseForPool() == null) {
						dhcpBindingTable.setLeaseExpirationTime("1 0 0");
					} else {
						dhcpBindingTable.setLeaseExpirationTime(currentRouterDHCPPool.getLeaseForPool());
					}
					// Read back from the binding so the PC gets the expiry that DhcpBindingTable
					// works out from the lease string.
					connectedPC.setLeaseTime(dhcpBindingTable.getLeaseExpiration());
					// Adds the binding only if it is not already in the list, so a reused binding
					// is not added twice.
					currentRouterDHCPPool.setDhcpBindingList(dhcpBindingTable);
				}
			}

			// Gateway, DNS, domain, server address and lease start are set even when
			// isDhcpIpAssignable refused the address. Options not configured leave the PC's old
			// values in place.
			if (currentRouterDHCPPool.getPoolVO().getDefaultRouterIp() != null) {
				connectedPC.setGateway(currentRouterDHCPPool.getPoolVO().getDefaultRouterIp());
			}
			if (currentRouterDHCPPool.getPoolVO().getDnsServer() != null) {
				connectedPC.setDns(currentRouterDHCPPool.getPoolVO().getDnsServer());
			}
			if (currentRouterDHCPPool.getPoolVO().getDomainName() != null) {
				connectedPC.setDomainName(currentRouterDHCPPool.getPoolVO().getDomainName());
			}

			connectedPC.setDhcpServerIP(activeRouterIntVO.getIp());
			connectedPC.setLeaseObtained(new Date());
			connectedPC.setReleasedFlag(false);
		}
	}

	public List<ConflictedIpList> getConflictedIps() {
		return conflictedIps;
	}

	/**
	 * @param conflictedIps
	 */
	public void setConflictedIps(List<ConflictedIpList> conflictedIps) {
		this.conflictedIps = conflictedIps;
	}

	/**
	 * Check conflicted IP
	 * 
	 * @param mudActiveRouter
	 * @param connectedPC
	 */
	public void checkIpConflict(Router mudActiveRouter, Pc connectedPC,	DhcpActivePool activePool) {
		InterfaceVO pcIntVO = connectedPC.getPorts("00");

		DhcpActivePool currentRouterDHCPPool = activePool;

		// Each address is recorded once. The time kept is when it was first found.
		if (Validate.checkRouterConnectivity(mudActiveRouter, connectedPC, topology)) {
			int cnt = 0;
			for (int i = 0; i < currentRouterDHCPPool.getConflictedIps().size(); i++) {
				if (currentRouterDHCPPool.getConflictedIps().get(i).getIpAddress().equals(pcIntVO.getIp())) {
					cnt++;
				}
			}
			if (cnt == 0) {
				ConflictedIpList confiltObj = new ConflictedIpList();
				confiltObj.setIpAddress(pcIntVO.getIp());
				confiltObj.setTime(new Date());
				currentRouterDHCPPool.getConflictedIps().add(confiltObj);
				cnt = 0;
			}
		}
	}

	/**
	 * Check if dhcp pool IP assigned to PC is expired
	 * 
	 * @param mudActiveRouter
	 * @param connectedPC
	 */
	public void checkDHCPIpAssignedPCLease(Router mudActiveRouter, Pc connectedPC, DhcpActivePool activePool) {

		DhcpActivePool currentRouterDHCPPool = activePool;

		List<DhcpBindingTable> bindingList = currentRouterDHCPPool
				.getDhcpBindingList();

		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		mudActiveRouter.getPorts("g0/0");

		DhcpBindingTable dhcpBindinfObj = null;
		if (bindingList.size() > 0) {
			// There is no break, so the last binding with the PC's address is the one used.
			for (DhcpBindingTable bindingTable : bindingList) {
				if (bindingTable.getIpAddress().equals(pcIntVO.getIp())) {
					dhcpBindinfObj = bindingTable;
				}
			}
			if (dhcpBindinfObj != null) {
				Date pcLeaseDate = dhcpBindinfObj.getLeaseExpiration();
				Date currDate = new Date();
				if (pcLeaseDate.before(currDate)) {
					// Check Router/Dhcp pool connectivity, if not then ip would
					// be released
					if (Validate.checkRouterConnectivity(mudActiveRouter,connectedPC, topology)) {
						currentRouterDHCPPool.getReleasedIPListMap()
								.put(connectedPC.getMstrDeviceName(),
										dhcpBindinfObj.getIpAddress());
						// The removal happens after the loop, not while iterating, so the list is
						// not changed mid-iteration. Both branches release the address the same
						// way.
						bindingList.remove(dhcpBindinfObj);
					} else {
						currentRouterDHCPPool.getReleasedIPListMap()
								.put(connectedPC.getMstrDeviceName(),
										dhcpBindinfObj.getIpAddress());
						bindingList.remove(dhcpBindinfObj);
					}

				}
			}
		}

	}// checkDHCPIpAssignedPCLease

	/**
	 * Create secondary network for dhcp pool
	 * 
	 * @param command
	 * @param mudActiveDevice
	 */
	public void createSecondaryNetworkForDHCPPool(String[] command, Device mudActiveDevice) {
		// Secondary network
		String secondaryNetworkId = Validate.getSubNetwork(command[2],command[3]);
		// network ID should not overlap with the network id of pool
		if (poolVO.getNetworkId().equals(secondaryNetworkId) == false) {
			String networkNumber = command[2];
			String maskIp = command[3];
			String startIp = Validate.getNetwork(networkNumber, maskIp);
			String endIp = Validate.getLastIpAddress(startIp, maskIp);

			// First useable ip address
			String firstUsableIp = Validate.getNextIpAddress(startIp);
			// Last useable ip address
			String lastUsableIp = Validate.getPreviousIpAddress(endIp);

			poolVO.setSecondaryNetWorkId(secondaryNetworkId);
			// network mask
			poolVO.setSecondaryNetworkMask(maskIp);
			// first useable ipAddress
			poolVO.setSecondaryStartIpAddr(firstUsableIp);
			poolVO.setSecondaryEndIpAddr(lastUsableIp);

			// The secondary available list is the same object as the secondary pool list.
			setSecondaryPoolIPList(Validate.getPoolIPList(firstUsableIp,lastUsableIp));
			// Add secondary pool list to available secondary pool list
			setSecondaryAvailablePoolIPList(secondaryPoolIPList);
		} else {
			// On overlap, nothing in the pool changes.
			mudActiveDevice.getCliDesign().createPrompt("% Seconday network is over lapping with existing network "+ poolVO.getNetworkId());
		}

	}// createSecondaryNetworkForDHCPPool

	/**
	 * Create active dhcp pool
	 * 
	 * @param activeRouter
	 * @param mudActiveDevice
	 * @return boolean
	 */
	public boolean createActiveDhcpPool(Router activeRouter, Device mudActiveDevice) {
		boolean flag = false;

		String[] commands = mudActiveDevice.getCommand();

		// commands[3] must be "pool" and commands[4] the pool name. Names over 15 characters
		// return false and change nothing.
		if (commands[3].equals("pool") && commands[4].equals("") == false) {
			// Check pool name length
			if (commands[4].length() <= 15) {
				poolVO.setDhcpPoolName(commands[4]);
				flag = true;

				ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
				String[] astrValidateComannd = mudActiveDevice.getMstrQueryString();

				// Read mode and prompt from xml file.
				CommandLevels commandLevels = null;
				try {
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd,mudActiveDevice.getMode(), 'r');
				} catch (Exception e) {
					LOGGER.error(e + e.getMessage());
					e.printStackTrace();
				}
				flag = true;
				mudActiveDevice.setMode(commandLevels.getMstrModeTo());
				mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

			}
		}
		return flag;
	}// createActiveDhcpPool

	public void createNetworkForDHCPPool(String[] command, Device mudActiveDevice) {
		setPoolIPList(Validate.getPoolIPList(poolVO.getStartIpAddr(), poolVO.getEndIpAddr()));
		// The available list is the same object as poolIPList, not a copy, so clearing one clears
		// the other. The pointer is not reset here.
		setAvailablePoolIPList(poolIPList);
	}// createNetworkForDHCPPool

	/**
	 * Remove Dhcp pool network
	 * 
	 * @param command
	 * @param mudActiveRouter
	 * @return
	 */
	public boolean removeNetworkForDhcpPool(String[] command, Router mudActiveRouter) {

		String networkNumber = command[2];
		String networkMask = command[3];
		boolean validParams = false;

		// Conveting prefix to netmask
		if (command[3].contains("/")) {
			// substring(1) drops the leading slash, e.g. "/24" gives 24. A prefix outside 8..30
			// leaves the "/nn" text as the mask, which then fails isABCD and returns false. A
			// non-numeric prefix throws NumberFormatException.
			String maskPrefix = command[3].substring(1);
			int prefixLength = (Integer.parseInt(maskPrefix));
			if (8 <= prefixLength && prefixLength <= 30) {
				networkMask = Validate.prefixMask(maskPrefix);
			}
		}
		networkNumber = Validate.getNetwork(networkNumber, networkMask);

		// Validating parameters [network number, subnet mask]
		if (Validate.isABCD(networkNumber) && Validate.isABCD(networkMask)) {
			// /Validating Ip Address
			String[] arr = networkNumber.split("\\.");
			if ((Integer.parseInt(arr[0])) >= 1 && (Integer.parseInt(arr[0])) <= 223) {
				// Validating Network Mask
				arr = networkMask.split("\\.");
				if (((Integer.parseInt(arr[0])) >= 128	&& (Integer.parseInt(arr[0])) <= 255) && (Integer.parseInt(arr[3])) <= 252) {
					validParams = true;
				}
			}
		} else {
			validParams = false;
		}// Validating parameters [network number, subnet mask]

		if (validParams) {
			// Remove dhcp pool of same network
			if (mudActiveRouter.getActiveDhcpPool() != null&& !mudActiveRouter.getActiveDhcpPool().isEmpty()) {
				// A pool is reset only if both network and mask match. The prompt is printed once,
				// when no pool matches.
				boolean networkMatched = false;
				for (String poolName : mudActiveRouter.getActiveDhcpPool().keySet()) {
					DhcpActivePool activePool = mudActiveRouter.getActiveDhcpPool().get(poolName);
					if (networkNumber.equalsIgnoreCase(activePool.getPoolVO().getNetworkId())&& networkMask.equalsIgnoreCase(activePool.getPoolVO().getNetworkMask())) {
						resetPoolNetwork(activePool);
						networkMatched = true;
					}
				}
				if (!networkMatched) {
					mudActiveDevice.getCliDesign().createPrompt("% Invalid network specified");
				}
			} else {
				mudActiveDevice.getCliDesign().createPrompt("% Invalid network specified");
			}// If

		}
		// True means the parameters were valid, not that a pool was removed.
		return validParams;
	}

	/**
	 * Reset network id for pool
	 */
	public void resetPoolNetwork() {
		getPoolVO().setNetworkId(null);
		getPoolVO().setNetworkMask(null);
		getPoolVO().setStartIpAddr(null);
		getPoolVO().setEndIpAddr(null);
		getConflictedIps().clear();
		getDhcpBindingList().clear();
		// Expects the pool network to exist, since the available list is null until then.
		// Secondary lists and pointerOfSecondaryIpList are left as they are.
		getAvailablePoolIPList().clear();
		getPoolIPList().clear();
		getReleasedIPListMap().clear();
		pointerOfIpList = 0;
	}

	/**
	 * Reset network id for pool
	 * 
	 * @param activePool
	 */
	public void resetPoolNetwork(DhcpActivePool activePool) {
		activePool.getPoolVO().setNetworkId(null);
		activePool.getPoolVO().setNetworkMask(null);
		activePool.getPoolVO().setStartIpAddr(null);
		activePool.getPoolVO().setEndIpAddr(null);
		activePool.getConflictedIps().clear();
		activePool.getDhcpBindingList().clear();
		// Same reset as resetPoolNetwork(), applied to the given pool instead of this one.
		activePool.getAvailablePoolIPList().clear();
		activePool.getPoolIPList().clear();
		activePool.getReleasedIPListMap().clear();
		activePool.pointerOfIpList = 0;
	}

	/**
	 * Set Lease for Pool
	 * 
	 * @param leaseString
	 */
	public void setLeaseForPool(String leaseString) {
		poolVO.setLeaseString(leaseString);
	}

	/**
	 * Get Lease for Pool
	 * 
	 * @return String
	 */
	public String getLeaseForPool() {
		return poolVO.getLeaseString();
	}

	/**
	 * get ip from dhcp pool
	 * 
	 * @param activePC
	 * @param mudActiveRouter
	 * @return String
	 */
	public String getIpFromDHCPPool(Pc activePC,
			Router mudActiveRouter) {
		// The branch is picked by which list holds the router's g0/0 address: the primary pool,
		// then the secondary pool, then the secondary list when a helper address is set. If none
		// holds it, the result is "".
		String ipToAssign = "";
		String mstrDeviceName = activePC.getMstrDeviceName();
		// poolIPList contains the primary ip addresses in the dhcp pool
		if (poolIPList.contains(mudActiveRouter.getPorts("g0/0").getIp())) {
			if (getReleasedIPListMap() != null
					&& !getReleasedIPListMap().isEmpty()
					&& getReleasedIPListMap().containsKey(mstrDeviceName)) {
				ipToAssign = getReleasedIPListMap().get(mstrDeviceName);

				// Excluded IP List
				for (int j = 0; j < mudActiveRouter.getExcludedIpRangeList()
						.size(); j++) {
					ExcludedAddressVO excludedVO = mudActiveRouter
							.getExcludedIpRangeList().get(j);
					if (null != excludedVO.getExcludeIpLowAddress()) {
						if (null != excludedVO.getExcludeIpHighAddress()) {

							// check for highest and lowest excluded ip
							// address to restrict assigning
							List<String> list = Validate.getPoolIPList(excludedVO.getExcludeIpLowAddress(),excludedVO.getExcludeIpHighAddress());
							for (int l = 0; l < list.size(); l++) {
								if (list.get(l).equals(availablePoolIPList.get(pointerOfIpList))) {
									// Each skipped excluded address is also added to the router's
									// excluded IP list.
									mudActiveRouter.getExcludedIpList().add(availablePoolIPList.get(pointerOfIpList));
									pointerOfIpList++;
								}
							}

							// The released address falls in an excluded range, so the next address
							// from the pointer is handed out instead.
							if (list.contains(ipToAssign)) {
								ipToAssign = availablePoolIPList.get(pointerOfIpList);
								assignedIpCount++;
								pointerOfIpList++;
							}// if
						} else {
							// With no high address, the exclusion covers only the low address.
							if (excludedVO.getExcludeIpLowAddress().equals(ipToAssign)) {
								if (excludedVO.getExcludeIpLowAddress().equals(availablePoolIPList.get(pointerOfIpList))) {
									mudActiveRouter.getExcludedIpList().add(availablePoolIPList.get(pointerOfIpList));
									pointerOfIpList++;
								}
								ipToAssign = availablePoolIPList.get(pointerOfIpList);
								assignedIpCount++;
								pointerOfIpList++;
							}
						}// if
					}// if
				}// for

				// Check if IP is in Excluded List
				if (mudActiveRouter.getExcludedIpRangeList().contains(ipToAssign)) {
					ipToAssign = availablePoolIPList.get(pointerOfIpList);
					assignedIpCount++;
					pointerOfIpList++;
				} else {
					// Checking conflicted IP and restricted to assign
					boolean foundInConflict = false;
					for (int i = 0; i < conflictedIps.size(); i++) {
						if (getConflictedIps().get(i).getIpAddress().equals(ipToAssign)) {
							foundInConflict = true;
						}
					}
					if (foundInConflict) {
						ipToAssign = availablePoolIPList.get(pointerOfIpList);
						assignedIpCount++;
						pointerOfIpList++;
					}
				}
				// The released entry is removed whether the old address or a replacement was
				// returned, so it is used only once.
				getReleasedIPListMap().remove(mstrDeviceName);

			} else {

				// The checks run once each, in this order: conflicts, then excluded ranges, then
				// the router's own address. An address reached by a later skip is not checked
				// again by an earlier one.
				if (availablePoolIPList != null && availablePoolIPList.size() > 0) {
					// Checking conflicted IP and restricted to assign
					for (int i = 0; i < conflictedIps.size(); i++) {
						if (pointerOfIpList < availablePoolIPList.size() && getConflictedIps().get(i).getIpAddress().equals(availablePoolIPList
										.get(pointerOfIpList))) {
							pointerOfIpList++;
						}
					}

					// Excluded IP List
					for (int j = 0; j < mudActiveRouter.getExcludedIpRangeList().size(); j++) {
						ExcludedAddressVO excludedVO = mudActiveRouter
								.getExcludedIpRangeList().get(j);
						if (null != excludedVO.getExcludeIpLowAddress()) {
							if (null != excludedVO.getExcludeIpHighAddress()) {

								// check for highest and lowest excluded ip
								// address to restrict assigning
								List<String> list = Validate.getPoolIPList(excludedVO.getExcludeIpLowAddress(),
												excludedVO.getExcludeIpHighAddress());
								for (int l = 0; l < list.size(); l++) {
									if (pointerOfIpList < availablePoolIPList.size() && list.get(l).equals(availablePoolIPList.get(pointerOfIpList))) {
										mudActiveRouter.getExcludedIpList()
												.add(availablePoolIPList.get(pointerOfIpList));
										pointerOfIpList++;
									}
								}
							} else {
								if (pointerOfIpList < availablePoolIPList.size() && excludedVO.getExcludeIpLowAddress().equals(availablePoolIPList.get(pointerOfIpList))) {
									mudActiveRouter.getExcludedIpList().add(availablePoolIPList.get(pointerOfIpList));
									pointerOfIpList++;
								}
							}
						}// if
					}// for
					// Skip the router's own interface address
					if (pointerOfIpList < availablePoolIPList.size()
							&& mudActiveRouter.getPorts("g0/0").getIp().equals(
							availablePoolIPList.get(pointerOfIpList))) {
						pointerOfIpList++;
					}

					if (pointerOfIpList < availablePoolIPList.size()) {
						ipToAssign = availablePoolIPList.get(pointerOfIpList);
						assignedIpCount++;
						pointerOfIpList++;
					}
				}
			}

			// Secondary network
		} else if (secondaryPoolIPList != null
				&& secondaryPoolIPList.contains(mudActiveRouter
						.getPorts("g0/0").getIp())) {
			// Checking the released IP list contains the previously allocated
			// ip address for pc
			if (getReleasedIPListMap() != null
					&& !getReleasedIPListMap().isEmpty()
					&& getReleasedIPListMap().containsKey(mstrDeviceName)) {
				ipToAssign = getReleasedIPListMap().get(mstrDeviceName);
				getReleasedIPListMap().remove(mstrDeviceName);

			} else {

				if (secondaryAvailablePoolIPList != null
						&& secondaryAvailablePoolIPList.size() > 0) {

					// Excluded Ip List
					for (int j = 0; j < mudActiveRouter
							.getExcludedIpRangeList().size(); j++) {
						ExcludedAddressVO excludedVO = mudActiveRouter
								.getExcludedIpRangeList().get(j);
						if (null != excludedVO.getExcludeIpLowAddress()) {
							if (null != excludedVO.getExcludeIpHighAddress()) {
								// check for highest and lowest excluded ip
								// address to restrict assigning
								List<String> list = Validate
										.getPoolIPList(excludedVO
												.getExcludeIpLowAddress(),
												excludedVO
														.getExcludeIpHighAddress());
								for (int l = 0; l < list.size(); l++) {
									if (list.get(l).equals(
											secondaryAvailablePoolIPList
													.get(pointerOfSecondaryIpList))) {
										pointerOfSecondaryIpList++;
									}
								}

							} else {
								if (excludedVO
										.getExcludeIpLowAddress()
										.equals(
												secondaryAvailablePoolIPList
														.get(pointerOfSecondaryIpList))) {
									pointerOfSecondaryIpList++;
								}
							}
						}// if
					}// for

					ipToAssign = secondaryAvailablePoolIPList
							.get(pointerOfSecondaryIpList);
					pointerOfSecondaryIpList++;
				}// if
			}// if

		} else if (mudActiveRouter.isHelperAddressSet()
				&& secondaryAvailablePoolIPList != null
				&& secondaryAvailablePoolIPList.contains(mudActiveRouter
						.getPorts("g0/0").getIp())) {
			ipToAssign = secondaryAvailablePoolIPList
					.get(pointerOfSecondaryIpList);
			pointerOfSecondaryIpList++;
		}

		return ipToAssign;
	}// getIpFromDHCPPool

	/**
	 * Validate Dhcp Pool name and size.
	 * 
	 * @param poolName
	 * @param mudActiveDevice
	 * @param topology 
	 * @return boolean
	 */
	public static boolean validateDhcpPoolNameAndSize(String poolName,
			Router mudActiveDevice, Topology topology) {
		boolean flag = true;
		// Check the number of pools already configured. If 4 dhcp pools are
		// already configured, do not add new pool.
		if (mudActiveDevice.getActiveDhcpPool() == null	|| mudActiveDevice.getActiveDhcpPool().isEmpty()) {
			flag = true;
		} else {
			// A router holds at most 4 pools. A new name is refused at that limit, but an existing
			// name is always accepted.
			if (mudActiveDevice.getActiveDhcpPool().size() >= 4 && !mudActiveDevice.getActiveDhcpPool().containsKey(poolName)) {
				flag = false;
			} else {
				if (!mudActiveDevice.getActiveDhcpPool().containsKey(poolName)) {
					flag = true;
				} else {

					String[] commands = mudActiveDevice.getCommand();

					// Re-entering an existing pool switches the mode and prompt and makes that
					// pool the router's active pool.
					if (mudActiveDevice.getActiveDhcpPool().containsKey(commands[4])) {

						ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
						String[] astrValidateComannd = mudActiveDevice.getMstrQueryString();

						// Read mode and prompt from xml file.
						CommandLevels commandLevels = null;
						try {
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd,mudActiveDevice.getMode(),'r');
						} catch (Exception e) {
							LOGGER.error(e + e.getMessage());
							e.printStackTrace();
						}
						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						mudActiveDevice.setActivePool(mudActiveDevice.getActiveDhcpPool().get(poolName));
						flag = true;

					}
				}
			}
		}
		return flag;
	}
}
