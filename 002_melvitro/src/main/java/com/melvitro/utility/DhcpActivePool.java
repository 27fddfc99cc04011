/*
 * Keeps the state of one DHCP pool on a simulated router and hands out its addresses to PCs. The
 * state is the pool settings in poolVO, a primary and a secondary address list each read through a
 * cursor, a binding table, conflicted addresses and addresses released per device name. The CLI
 * methods set the pool name, build or clear its networks and move the device to the next mode and
 * prompt found by ReadFromXmlDAO. createNetworkForDHCPPool must run after poolVO has its start and
 * end addresses, and before assignDhcpIPToPC, which draws through getIpFromDHCPPool and then
 * writes a binding and the pool options onto the PC. checkDHCPIpAssignedPCLease moves expired
 * bindings into the released map, which getIpFromDHCPPool checks first so that a device can get
 * its old address back.
 */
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

public class DhcpActivePool extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(DhcpActivePool.class.getName());

    /**
     * Pool settings (name, network, range, gateway, DNS, domain, lease) that the CLI methods fill
     * in; the constructor makes sure this starts non-null.
     */
    private DhcpPoolVO poolVO;
	/**
	 * Grows only through setDhcpBindingList; entries are removed by checkDHCPIpAssignedPCLease and
	 * the resetPoolNetwork methods.
	 */
	private List<DhcpBindingTable> dhcpBindingList = new ArrayList<DhcpBindingTable>();
	/**
	 * Null until createNetworkForDHCPPool or the setter runs. After createNetworkForDHCPPool it is
	 * the same list object as poolIPList, so handed-out addresses stay in the list and
	 * pointerOfIpList alone marks how far the pool has been used.
	 */
	private List<String> availablePoolIPList = null;
	private List<String> poolIPList = new ArrayList<String>();
	/**
	 * Filled by checkIpConflict; getIpFromDHCPPool skips these addresses.
	 */
	private List<ConflictedIpList> conflictedIps = new ArrayList<ConflictedIpList>();
	/**
	 * Device name to the address it gave up; getIpFromDHCPPool returns that address to the same
	 * device once and then removes the entry.
	 */
	private Map<String, String> releasedIPListMap = new HashMap<String, String>();

	public Map<String, String> getReleasedIPListMap() {
		return releasedIPListMap;
	}

	public void setReleasedIPListMap(Map<String, String> releasedIPListMap) {
		this.releasedIPListMap = releasedIPListMap;
	}

	/**
	 * Index of the next candidate in availablePoolIPList. It moves only forward, except for the
	 * one-step return in assignDhcpIPToPC and the reset to 0 in resetPoolNetwork.
	 */
	public int pointerOfIpList = 0;

	public DhcpActivePool() {
		this.poolVO = new DhcpPoolVO();
	}

	public DhcpPoolVO getPoolVO() {
		return poolVO;
	}

	public void setPoolVO(DhcpPoolVO poolVO) {
		this.poolVO = poolVO;
	}

	public List<DhcpBindingTable> getDhcpBindingList() {
		return dhcpBindingList;
	}

	/**
	 * Adds rather than replaces. An entry already in the list, such as a binding that
	 * assignDhcpIPToPC reused and changed, is not added a second time.
	 */
	public void setDhcpBindingList(DhcpBindingTable dhcpBindingList) {
		if (!this.dhcpBindingList.contains(dhcpBindingList)) {
			this.dhcpBindingList.add(dhcpBindingList);
		}
	}

	/**
	 * Returns "" when the list is not built yet or the index is past its end; with three
	 * addresses, index 3 gives "".
	 */
	public String getIpFromPoolList(int index) {

		if ((availablePoolIPList != null)
				&& (availablePoolIPList.size() > index)) {
			return availablePoolIPList.get(index);
		} else {
			return "";
		}

	}

	public List<String> getPoolIPList() {
		return poolIPList;
	}

	public void setPoolIPList(List<String> poolIPList) {
		this.poolIPList = poolIPList;
	}

	public List<String> getAvailablePoolIPList() {
		return availablePoolIPList;
	}

	public void setAvailablePoolIPList(List<String> tempTpoolIPList) {
		this.availablePoolIPList = tempTpoolIPList;
	}

	// for secondary network
	private List<String> secondaryPoolIPList = null;
	/**
	 * createSecondaryNetworkForDHCPPool sets this and secondaryPoolIPList to the same list object,
	 * and pointerOfSecondaryIpList marks how far it has been used.
	 */
	private List<String> secondaryAvailablePoolIPList = null;
	/**
	 * Neither this cursor nor assignedIpCount is reset by resetPoolNetwork.
	 */
	public int pointerOfSecondaryIpList = 0;
	/**
	 * Counts only addresses taken from the primary list in getIpFromDHCPPool; draws from the
	 * secondary list leave it unchanged.
	 */
	public int assignedIpCount = 0;

	public List<String> getSecondaryPoolIPList() {
		return secondaryPoolIPList;
	}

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
	 * Token 4 of the command is the pool name. When it matches this pool, the next mode and prompt
	 * are looked up from the query string and current mode with 'r' and applied to the device. The
	 * result is true only on a match.
	 */
	public boolean checkExistedDhcpPoolByName(Device mudActiveDevice) {
		boolean flag = false;
		String[] commands = mudActiveDevice.getCommand();

		if ((poolVO.getDhcpPoolName() != null)
				&& poolVO.getDhcpPoolName().equals(commands[4])) {
			ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(
					topology.getProdVersionType());
			String[] astrValidateComannd = mudActiveDevice
					.getMstrQueryString();
			CommandLevels commandLevels = null;
			try {
				commandLevels = 
						audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, mudActiveDevice.getMode(), 'r');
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
	 * True when a pool object exists and a name has been given to it.
	 */
	public boolean checkExistedDhcpPool(Device mudActiveDevice) {
		boolean flag = false;

		if ((poolVO != null) && (poolVO.getDhcpPoolName() != null)) {

			flag = true;

		}

		return flag;

	}

	/**
	 * mudActiveRouter is the router holding the pool; activeRouterIntVO is the router port the PC
	 * is behind, on that router or, for a relayed request, on the relaying router.
	 */
	public static void assignDhcpIPToPC(Router mudActiveRouter, InterfaceVO activeRouterIntVO,
			Pc connectedPC, DhcpActivePool activePool, Topology topology) {
		DhcpActivePool currentRouterDHCPPool = activePool;

		// Port "00" is the PC interface that receives the address, mask and lease.
		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		String ipToAssign = "";

		// An address is drawn only while the cursor is inside the available list. The pool must
		// also have no default router, or a default router equal to the address of the port the
		// PC is behind.
		int pointerBeforeDraw = currentRouterDHCPPool.pointerOfIpList;
		// The pool's available list must already be built here, because its size is read without a
		// null check.
		if ((currentRouterDHCPPool.pointerOfIpList < currentRouterDHCPPool
				.getAvailablePoolIPList().size())
				&& ((currentRouterDHCPPool.getPoolVO().getDefaultRouterIp() == null) || (currentRouterDHCPPool
						.getPoolVO().getDefaultRouterIp()
						.equalsIgnoreCase(activeRouterIntVO.getIp())))) {
			ipToAssign = currentRouterDHCPPool
					.getIpFromDHCPPool(connectedPC, mudActiveRouter, activeRouterIntVO);
		}
		DhcpBindingTable dbndngTable = null;
		if ((!ipToAssign.equals("") && currentRouterDHCPPool.getPoolIPList().contains(ipToAssign))
				|| ((currentRouterDHCPPool.getSecondaryAvailablePoolIPList() != null) && (currentRouterDHCPPool
						.getSecondaryAvailablePoolIPList().contains(ipToAssign)))) {
				
				
				// Check for Binding list and assign that IP 
				if ((currentRouterDHCPPool.getDhcpBindingList() != null)
						&& !(currentRouterDHCPPool.getDhcpBindingList().isEmpty())) {
					
					// The MAC match ignores case, and the first matching binding wins.
					for (DhcpBindingTable bindingTable : currentRouterDHCPPool.getDhcpBindingList()) {
						if (bindingTable.getHardwareAddress().equalsIgnoreCase(connectedPC.getPorts("00").getMstrMAC())) {
							ipToAssign = bindingTable.getIpAddress();
							dbndngTable = bindingTable;
              // A PC whose MAC already has a binding gets its old address back, so a slot just
              // drawn from the primary list by getIpFromDHCPPool is given back. For example, a
              // draw that moved the cursor from 5 to 6 leaves it at 5 again.
              if (currentRouterDHCPPool.pointerOfIpList > pointerBeforeDraw) {
                currentRouterDHCPPool.pointerOfIpList--;
              }
							break;
						}
					}
					
				}
				
					// The address from the binding, or else the one just drawn, must pass
					// isDhcpIpAssignable for this router and topology before the PC is changed.
					if (Validate.isDhcpIpAssignable(mudActiveRouter, ipToAssign, topology)) {
						if ((currentRouterDHCPPool.getPoolVO().getDefaultRouterIp() == null)
								|| currentRouterDHCPPool
										.getPoolVO()
										.getDefaultRouterIp()
										.equalsIgnoreCase(
												activeRouterIntVO
														.getIp())) {
							pcIntVO.setIp(ipToAssign);
							// The mask comes from the router port the PC is behind, not from the
							// pool settings.
							pcIntVO.setSubnet(activeRouterIntVO.getSubnet());
					
							// TO add entry in dhcp binding table
							DhcpBindingTable dhcpBindingTable = null;
							// Reusing the bound entry keeps a single binding per MAC and renews
							// its type, address and lease.
							if (dbndngTable != null) {
								dhcpBindingTable = dbndngTable;
							} else {
								dhcpBindingTable = new DhcpBindingTable();
							}
							dhcpBindingTable.setHardwareAddress(pcIntVO.getMstrMAC());
							dhcpBindingTable.setType("Automatic");
							dhcpBindingTable.setIpAddress(ipToAssign);
							
							
							// "1 0 0" is the lease string used when the pool has none of its own.
							if (currentRouterDHCPPool.getLeaseForPool() == null) {
								dhcpBindingTable.setLeaseExpirationTime("1 0 0");
							} else {
								dhcpBindingTable.setLeaseExpirationTime(currentRouterDHCPPool
										.getLeaseForPool());
							}

							connectedPC.setLeaseTime(dhcpBindingTable.getLeaseExpiration());
							
							currentRouterDHCPPool.setDhcpBindingList(dhcpBindingTable);
								
						}
					}

			// Gateway, DNS, domain, server address and timestamps are set whenever the address
			// passed the list test above, even if isDhcpIpAssignable kept the address itself from
			// being written.
			if (currentRouterDHCPPool.getPoolVO().getDefaultRouterIp() != null) {
				connectedPC.setGateway(currentRouterDHCPPool.getPoolVO()
						.getDefaultRouterIp());
			}
			if (currentRouterDHCPPool.getPoolVO().getDnsServer() != null) {

				connectedPC.setDns(currentRouterDHCPPool.getPoolVO()
						.getDnsServer());
			}

			if (currentRouterDHCPPool.getPoolVO().getDomainName() != null) {
				connectedPC.setDomainName(currentRouterDHCPPool.getPoolVO()
						.getDomainName());
			}

			// A relayed lease names the server at the relay's helper address.
			connectedPC.setDhcpServerIP(activeRouterIntVO.getHelperAddress() != null
					? activeRouterIntVO.getHelperAddress() : activeRouterIntVO.getIp());

			connectedPC.setLeaseObtained(new Date());
			connectedPC.setReleasedFlag(false);
		}
	}

	public List<ConflictedIpList> getConflictedIps() {
		return conflictedIps;
	}

	public void setConflictedIps(List<ConflictedIpList> conflictedIps) {
		this.conflictedIps = conflictedIps;
	}

	/**
	 * Records the PC's current address as conflicted, at most once. This happens only when
	 * checkRouterConnectivity, with the inherited topology, finds the router reachable from the
	 * PC.
	 */
	public void checkIpConflict(Router mudActiveRouter, Pc connectedPC,
			DhcpActivePool activePool) {
		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		DhcpActivePool currentRouterDHCPPool = activePool;
		if (Validate.checkRouterConnectivity(mudActiveRouter, connectedPC,
				topology)) {
			ConflictedIpList confiltObj;
			int cnt = 0;
			for (int i = 0; i < currentRouterDHCPPool.getConflictedIps().size(); i++) {

				if (currentRouterDHCPPool.getConflictedIps().get(i)
						.getIpAddress().equals(pcIntVO.getIp())) {
					cnt = cnt + 1;
				}
			}
			// A count of zero means no earlier entry has this address, so a new entry is stamped
			// with the current time.
			if (cnt == 0) {
				confiltObj = new ConflictedIpList();
				confiltObj.setIpAddress(pcIntVO.getIp());
				confiltObj.setTime(new Date());
				currentRouterDHCPPool.getConflictedIps().add(confiltObj);
				cnt = 0;
			}

		}

	}

	/**
	 * Finds the binding whose address equals the PC's address; with several matches, the last one
	 * wins. If its expiration is strictly before now, the device name and address go into the
	 * released map and the binding is removed, whether or not the router is reachable. Bindings
	 * that have not expired stay as they are.
	 */
	public void checkDHCPIpAssignedPCLease(Router mudActiveRouter,
			Pc connectedPC, DhcpActivePool activePool) {

		DhcpActivePool currentRouterDHCPPool = activePool;

		List<DhcpBindingTable> bindingList = currentRouterDHCPPool
				.getDhcpBindingList();
		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		mudActiveRouter.getPorts("g0/0");
		DhcpBindingTable dhcpBindinfObj = null;

		if (bindingList.size() > 0) {

			for (DhcpBindingTable bindingTable : bindingList) {
				if (bindingTable.getIpAddress().equals(pcIntVO.getIp())) {
					dhcpBindinfObj = bindingTable;
				}
			}

			if (dhcpBindinfObj != null) {
				Date pcLeaseDate = dhcpBindinfObj.getLeaseExpiration();
				Date currDate = new Date();

				if (pcLeaseDate.before(currDate)) {

					if (Validate.checkRouterConnectivity(mudActiveRouter,
							connectedPC, topology)) {
						currentRouterDHCPPool.getReleasedIPListMap().put(
								connectedPC.getMstrDeviceName(),
								dhcpBindinfObj.getIpAddress());

						bindingList.remove(dhcpBindinfObj);
						return;
					} else {
						currentRouterDHCPPool.getReleasedIPListMap().put(
								connectedPC.getMstrDeviceName(),
								dhcpBindinfObj.getIpAddress());

						bindingList.remove(dhcpBindinfObj);
					}
				}
			}
		}
	}

	/**
	 * command[2] is the network and command[3] the mask. The pool range runs from firstUsableIp to
	 * lastUsableIp, the neighbours of the start and end addresses that Validate computes.
	 */
	public void createSecondaryNetworkForDHCPPool(String[] command,
			Device mudActiveDevice) {
		String secondaryNetworkId = Validate.getSubNetwork(command[2], command[3]);
		String networkNumber = "";
		String networkMask = "";
		String startIp = "";
		String endIp = "";
		String firstUsableIp = "";
		String lastUsableIp = "";

		// Only the two network IDs are compared, and poolVO must already have a network ID. When
		// they are equal, a prompt reports the overlap and nothing changes.
		if (!(poolVO.getNetworkId().equals(secondaryNetworkId))) {

			networkNumber = command[2];
			networkMask = command[3];
			startIp = Validate.getNetwork(networkNumber, networkMask);
			endIp = Validate.getLastIpAddress(startIp, networkMask);

			firstUsableIp = Validate.getNextIpAddress(startIp);
			lastUsableIp = Validate.getPreviousIpAddress(endIp);

			poolVO.setSecondaryNetWorkId(secondaryNetworkId);
			poolVO.setSecondaryNetworkMask(networkMask);
			poolVO.setSecondaryStartIpAddr(firstUsableIp);
			poolVO.setSecondaryEndIpAddr(lastUsableIp);

			this.setSecondaryPoolIPList(Validate.getPoolIPList(firstUsableIp,
					lastUsableIp));

			// The secondary cursor is not reset here, so a redefined secondary network is read
			// from the old cursor position.
			this.setSecondaryAvailablePoolIPList(this.secondaryPoolIPList);
		}

		else {

			mudActiveDevice
					.getCliDesign()
					.createPrompt(
							"% Seconday network is over lapping with existing network "
									+ poolVO.getNetworkId());

		}

	}

	/**
	 * Accepts a command whose token 3 is "pool" and whose token 4 is a name of 1 to 15 characters.
	 * A 16-character name returns false and changes nothing. Otherwise the name is stored and the
	 * device moves to the mode and prompt found for the command.
	 */
	public boolean createActiveDhcpPool(Router activeRouter, Device mudActiveDevice) {
		boolean flag = false;
		String[] commands = mudActiveDevice.getCommand();
		if ((commands[3].equals("pool")) && !(commands[4].equals(""))
				&& (commands[4].length() <= 15)) {
			poolVO.setDhcpPoolName(commands[4]);
						flag = true;

			ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(
					topology.getProdVersionType());
			String[] astrValidateComannd = mudActiveDevice
					.getMstrQueryString();
			CommandLevels commandLevels = null;
			try {
				commandLevels = audReadFromXmlDAO.getModeAndPrompt(
						astrValidateComannd, mudActiveDevice.getMode(), 'r');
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
	 * Builds the primary list from poolVO's start and end addresses, which must be set before this
	 * call. Both list fields then share one object, and pointerOfIpList is left where it is.
	 */
	public void createNetworkForDHCPPool(String[] command,
			Device mudActiveDevice) {
		setPoolIPList(Validate.getPoolIPList(poolVO.getStartIpAddr(),
				poolVO.getEndIpAddr()));
		setAvailablePoolIPList(poolIPList);
	}

	public boolean removeNetworkForDhcpPool(String[] command,
			Router mudActiveRouter) {

		String networkNumber = command[2];
		String networkMask = command[3];
		boolean validParams = false;
		if (command[3].contains("/")) {
			// substring(1) drops the leading slash, so "/24" gives 24; a remainder that is not a
			// number makes parseInt throw NumberFormatException.
			String maskPrefix = command[3].substring(1);
			int prefixLength = Integer.parseInt(maskPrefix);
			if (8 <= prefixLength && prefixLength <= 30) {
				networkMask = Validate.prefixMask(maskPrefix);
			}
		}

		networkNumber = Validate.getNetwork(networkNumber, networkMask);

		if (Validate.isABCD(networkNumber) && Validate.isABCD(networkMask)) {

			String[] arr = networkNumber.split("\\.");
			if (Integer.parseInt(arr[0]) >= 1
					&& Integer.parseInt(arr[0]) <= 223) {
				arr = networkMask.split("\\.");
				if (Integer.parseInt(arr[0]) >= 128
						&& Integer.parseInt(arr[0]) <= 255
						&& Integer.parseInt(arr[3]) <= 252) {
					validParams = true;
				}
			}
		} else {
			validParams = false;
		}

		DhcpActivePool activePool = null;
		boolean networkMatched = false;
		if (validParams) {
			if ((mudActiveRouter.getActiveDhcpPool() != null)
					&& !(mudActiveRouter.getActiveDhcpPool().isEmpty())) {
				for (String poolName : mudActiveRouter.getActiveDhcpPool()
						.keySet()) {
					activePool = mudActiveRouter.getActiveDhcpPool().get(
							poolName);

					if (networkNumber.equalsIgnoreCase(activePool.getPoolVO()
							.getNetworkId())
							&& networkMask.equalsIgnoreCase(activePool
									.getPoolVO().getNetworkMask())) {
						// Resets the matching pool, which need not be this object; the loop keeps
						// going, so every pool that matches is reset.
						resetPoolNetwork(activePool);
						networkMatched = true;
					}
				}
				if (!networkMatched) {
					// mudActiveDevice here is the inherited field, not the router parameter.
					mudActiveDevice.getCliDesign().createPrompt(
							"% Invalid network specified");
				}

			} else {
				mudActiveDevice.getCliDesign().createPrompt(
						"% Invalid network specified");

			}
		}
		return validParams;
	}

	/**
	 * Clears the primary network, its lists, bindings, conflicts and released addresses, and moves
	 * the cursor back to 0. The secondary network, its cursor and assignedIpCount stay as they
	 * are, and the available list must be non-null.
	 */
	public void resetPoolNetwork() {
		getPoolVO().setNetworkId(null);
		getPoolVO().setNetworkMask(null);
		getPoolVO().setStartIpAddr(null);
		getPoolVO().setEndIpAddr(null);
		getConflictedIps().clear();
		getDhcpBindingList().clear();
		getAvailablePoolIPList().clear();
		getPoolIPList().clear();
		getReleasedIPListMap().clear();
		pointerOfIpList = 0;
	}

	/**
	 * Does the same resets as the method above, but on the pool passed in.
	 */
	public void resetPoolNetwork(DhcpActivePool activePool) {
		activePool.getPoolVO().setNetworkId(null);
		activePool.getPoolVO().setNetworkMask(null);
		activePool.getPoolVO().setStartIpAddr(null);
		activePool.getPoolVO().setEndIpAddr(null);
		activePool.getConflictedIps().clear();
		activePool.getDhcpBindingList().clear();
		activePool.getAvailablePoolIPList().clear();
		activePool.getPoolIPList().clear();
		activePool.getReleasedIPListMap().clear();
		activePool.pointerOfIpList = 0;
	}

	/**
	 * Stored on poolVO as text; assignDhcpIPToPC copies it into each new binding.
	 */
	public void setLeaseForPool(String leaseString) {
		poolVO.setLeaseString(leaseString);
	}

	public String getLeaseForPool() {
		return poolVO.getLeaseString();
	}

	/**
	 * Which list is used depends on the address of the port the PC is behind (routerIntVO). If it
	 * is in the primary pool list, the primary pool is used. If it is in the secondary pool list,
	 * the secondary pool is used.
	 * If a helper address is set, that branch is used. Returns "" when none of these yields an
	 * address.
	 */
	public String getIpFromDHCPPool(Pc activePC, Router mudActiveRouter, InterfaceVO routerIntVO) {

		String ipToAssign = "";
		boolean foundInConflict = false;
		String mstrDeviceName = activePC.getMstrDeviceName();

		if (poolIPList.contains(routerIntVO.getIp())) {

			// A device named in the released map gets its old address back unless that address is
			// excluded or conflicted, in which case the next slot at the cursor is used. The map
			// entry is removed before returning either way.
			if ((getReleasedIPListMap() != null)
					&& !(getReleasedIPListMap().isEmpty())
					&& getReleasedIPListMap().containsKey(mstrDeviceName)) {
				ipToAssign = getReleasedIPListMap().get(mstrDeviceName);
				foundInConflict = false;
				ExcludedAddressVO excludedVO = null;
				List<String> list = null;
				// Each excluded entry is either one address (high end null) or a range expanded by
				// Validate.getPoolIPList. Cursor slots that hold an excluded address are passed
				// over and added to the router's excluded list.
				for (int j = 0; j < mudActiveRouter.getExcludedIpRangeList()
						.size(); j++) {
					excludedVO = mudActiveRouter.getExcludedIpRangeList()
							.get(j);
					if (excludedVO.getExcludeIpLowAddress() != null) {
						if (excludedVO.getExcludeIpHighAddress() == null) {
							if (excludedVO.getExcludeIpLowAddress()
									.equals(ipToAssign)) {
								if (excludedVO.getExcludeIpLowAddress().equals(
										availablePoolIPList.get(pointerOfIpList))) {
									mudActiveRouter.getExcludedIpList().add(
											availablePoolIPList
													.get(pointerOfIpList));
									pointerOfIpList++;
								}

								ipToAssign = availablePoolIPList
										.get(pointerOfIpList);
								assignedIpCount++;
								pointerOfIpList++;
							}
						} else {
							list = Validate.getPoolIPList(
									excludedVO.getExcludeIpLowAddress(),
									excludedVO.getExcludeIpHighAddress());

							for (int l = 0; l < list.size(); l++) {
								if (list.get(l).equals(
										availablePoolIPList
												.get(pointerOfIpList))) {
									mudActiveRouter.getExcludedIpList().add(
											availablePoolIPList
													.get(pointerOfIpList));
									pointerOfIpList++;
								}
							}

							if (list.contains(ipToAssign)) {

								ipToAssign = availablePoolIPList
										.get(pointerOfIpList);
								assignedIpCount++;
								pointerOfIpList++;
							}
						}
					}
				}

				if (!(mudActiveRouter.getExcludedIpRangeList()
						.contains(ipToAssign))) {
					// When the returned address is on the conflict list, the next cursor slot is
					// handed out in its place.
					for (int i = 0; i < conflictedIps.size(); i++) {
						if (getConflictedIps().get(i).getIpAddress()
								.equals(ipToAssign)) {
							foundInConflict = true;
						}
					}
					if (foundInConflict) {

						ipToAssign = availablePoolIPList.get(pointerOfIpList);
						assignedIpCount++;
						pointerOfIpList++;
					}
				} else {

					ipToAssign = availablePoolIPList.get(pointerOfIpList);
					assignedIpCount++;
					pointerOfIpList++;
				}
				getReleasedIPListMap().remove(mstrDeviceName);

				return ipToAssign;

			} else if ((availablePoolIPList != null)
					&& (availablePoolIPList.size() > 0)) {

				// Skip IPs that are in the conflict list
				foundInConflict = false;
				ExcludedAddressVO excludedVO = null;
				List<String> list = null;

				// Each conflict entry is compared once, in list order, with the slot at the
				// cursor. With the pool .1,.2,.3, the cursor at .1 and conflicts [.2, .1], entry
				// .2 does not match, entry .1 moves the cursor to .2, and the loop ends there.
				for (int i = 0; i < conflictedIps.size(); i++) {
					if (pointerOfIpList < availablePoolIPList.size()
							&& getConflictedIps().get(i).getIpAddress()
							.equals(availablePoolIPList.get(pointerOfIpList))) {
						pointerOfIpList++;
					}
				}
				// Exclusions are checked the same way against the cursor. For a range .1–.3 with
				// the cursor at .1, the walk over .1, .2 and .3 in order moves the cursor to .4,
				// so a block of excluded addresses at the cursor is passed over in one go.
				for (int j = 0; j < mudActiveRouter.getExcludedIpRangeList()
						.size(); j++) {
					excludedVO = mudActiveRouter.getExcludedIpRangeList()
							.get(j);
					if (excludedVO.getExcludeIpLowAddress() != null) {
						if (excludedVO.getExcludeIpHighAddress() == null) {
							if (pointerOfIpList < availablePoolIPList.size()
									&& excludedVO.getExcludeIpLowAddress().equals(
									availablePoolIPList.get(pointerOfIpList))) {
								mudActiveRouter.getExcludedIpList().add(
										availablePoolIPList
												.get(pointerOfIpList));
								pointerOfIpList++;
							}
						} else {
							list = Validate.getPoolIPList(
									excludedVO.getExcludeIpLowAddress(),
									excludedVO.getExcludeIpHighAddress());

							for (int l = 0; l < list.size(); l++) {
								if (pointerOfIpList < availablePoolIPList.size()
										&& list.get(l).equals(
										availablePoolIPList
												.get(pointerOfIpList))) {
									mudActiveRouter.getExcludedIpList().add(
											availablePoolIPList
													.get(pointerOfIpList));
									pointerOfIpList++;
								}
							}
						}
					}
				}

				// The port's own address is never handed out, even when it lies inside the pool
				// range.
				if (pointerOfIpList < availablePoolIPList.size()
						&& (routerIntVO.getIp())
						.equals(availablePoolIPList.get(pointerOfIpList))) {
					pointerOfIpList++;
				}

				// With the cursor past the end the pool is used up, and "" is returned.
				if (pointerOfIpList < availablePoolIPList.size()) {
					ipToAssign = availablePoolIPList.get(pointerOfIpList);
					assignedIpCount++;
					pointerOfIpList++;
				}

				return ipToAssign;
			}
		} else if ((secondaryPoolIPList != null)
				&& secondaryPoolIPList.contains(routerIntVO.getIp())) {

			// On the secondary network a released address is given back as it is, with no
			// exclusion or conflict check.
			if ((getReleasedIPListMap() != null)
					&& !(getReleasedIPListMap().isEmpty())
					&& getReleasedIPListMap().containsKey(mstrDeviceName)) {
				ipToAssign = getReleasedIPListMap().get(mstrDeviceName);
				getReleasedIPListMap().remove(mstrDeviceName);

			} else if ((secondaryAvailablePoolIPList != null)
					&& (secondaryAvailablePoolIPList.size() > 0)) {
				foundInConflict = false;
				ExcludedAddressVO excludedVO = null;
				List<String> list = null;
				// Skip IPs of the secondary list that fall into an excluded
				// address or range

				for (int j = 0; j < mudActiveRouter.getExcludedIpRangeList()
						.size(); j++) {
					excludedVO = mudActiveRouter.getExcludedIpRangeList()
							.get(j);
					if (excludedVO.getExcludeIpLowAddress() != null) {
						if (excludedVO.getExcludeIpHighAddress() == null) {
							if (excludedVO.getExcludeIpLowAddress().equals(
									secondaryAvailablePoolIPList
											.get(pointerOfSecondaryIpList))) {

								pointerOfSecondaryIpList++;
							}
						} else {
							list = Validate.getPoolIPList(
									excludedVO.getExcludeIpLowAddress(),
									excludedVO.getExcludeIpHighAddress());

							for (int l = 0; l < list.size(); l++) {
								if (list.get(l).equals(
										secondaryAvailablePoolIPList
												.get(pointerOfSecondaryIpList))) {

									pointerOfSecondaryIpList++;
								}
							}
						}
					}
				}

				// Unlike the primary path, skipped secondary addresses are not added to the
				// router's excluded list, and conflicts are not checked.
				ipToAssign = secondaryAvailablePoolIPList
						.get(pointerOfSecondaryIpList);
				pointerOfSecondaryIpList++;

				return ipToAssign;
			}
		} else if (mudActiveRouter.isHelperAddressSet()) {
		
			// Reached only when the port address is in neither pool list and the router has a
			// helper address. It draws the next secondary slot if the secondary available list
			// holds the port address.
			if (secondaryAvailablePoolIPList != null
					&& secondaryAvailablePoolIPList.contains(routerIntVO.getIp())) {
				ipToAssign = secondaryAvailablePoolIPList
						.get(pointerOfSecondaryIpList);
				pointerOfSecondaryIpList++;
			}

		}

		// "" also comes back when the primary branch finds no available list or an empty one.
		return ipToAssign;
	}

	/**
	 * A router holds at most four pools, so with A, B, C and D present the name "E" gives false. A
	 * new name otherwise gives true, as does having no pools yet. When the command's token 4 names
	 * an existing pool, the device enters that pool's mode and it becomes the router's active
	 * pool.
	 */
	public static boolean validateDhcpPoolNameAndSize(String poolName, Router mudActiveDevice, Topology topology) {
		
		if((mudActiveDevice.getActiveDhcpPool() != null) && !(mudActiveDevice.getActiveDhcpPool().isEmpty()))
		{
			if((mudActiveDevice.getActiveDhcpPool().size()>=4) && !(mudActiveDevice.getActiveDhcpPool().containsKey(poolName)))
			{
				return false;
			}
			 else if (!(mudActiveDevice.getActiveDhcpPool().containsKey(poolName))) {
					
					return true;
				} else{
					String[] commands = mudActiveDevice.getCommand();

					if (mudActiveDevice.getActiveDhcpPool().containsKey(commands[4])) {
						ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(
								topology.getProdVersionType());
						String[] astrValidateComannd = mudActiveDevice
								.getMstrQueryString();
						CommandLevels commandLevels = null;
						try {
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(astrValidateComannd, mudActiveDevice.getMode(), 'r');
							
						} catch (Exception e) {
							LOGGER.error(e + e.getMessage());
							e.printStackTrace();
						}

						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						mudActiveDevice.setActivePool(mudActiveDevice.getActiveDhcpPool().get(poolName));
						return true;
						
					}
					
					
				}
			
		}
		

		return true;

	}

}
