/*
 * Runs the DHCP pass for one router over a whole topology as soon as the object is constructed.
 * The constructor calls validate, which first adds the router's interface addresses to the
 * topology IP list. For each active pool that has an available address list, it then records as
 * conflicts the topology addresses that fall in the pool's remaining range but have no binding. It
 * next walks the PCs that have a command, to hand out or recheck an address. A PC the active
 * router cannot reach may be served through the first router flagged with a helper address, after
 * the pool is also registered on that router; both paths end in
 * helperAddressBasedDHCPConfiguration.
 */
package com.melvitro.vo;

import com.melvitro.common.Validate;
import com.melvitro.utility.DhcpActivePool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DhcpConfig {
	/**
	 * The router selected as DHCP server object.
	 */
	private Router activeRouter;
	/**
	 * The topology associated with the user session.
	 */
	private Topology topology;

	/**
	 * constructor This will call validate.
	 * 
	 * @param mudActiveRouter
	 *            activeRouter object
	 * @param topology
	 *            topology
	 */
	public DhcpConfig(Router mudActiveRouter, Topology topology) {
		this.activeRouter = mudActiveRouter;
		this.topology = topology;
		// All work happens here, so building the object changes the topology IP list, the pools'
		// conflict lists and the PCs, and both fields must be assigned before this call.
		this.validate();

	}

	/**
	 * Records conflicting pool addresses and hands out DHCP addresses to the
	 * PCs of the topology, directly or through a helper-address router.
	 */
	private void validate() {
		// A router whose active pool map is null or empty leaves the topology untouched.
		if (activeRouter.getActiveDhcpPool() == null
				|| activeRouter.getActiveDhcpPool().isEmpty()) {
			return;
		}
		// Raw HashMap, so each value is cast to InterfaceVO; a port address is added only when
		// absent, which keeps repeated runs from duplicating entries in the topology IP list.
		HashMap routerPorts = activeRouter.getPorts();
		Iterator portItr = routerPorts.keySet().iterator();
		while (portItr.hasNext()) {
			InterfaceVO interfaceVO = (InterfaceVO) routerPorts.get(portItr
					.next());
			if (!this.topology.getTopologyIpList().contains(
					interfaceVO.getIp())) {
				this.topology.getTopologyIpList().add(interfaceVO.getIp());
			}
		}

		Iterator<String> itr = this.activeRouter.getActiveDhcpPool().keySet()
				.iterator();
		while (itr.hasNext()) {

			String poolName = itr.next();

			// A pool with no available address list has nothing to check or hand out.
			if (this.activeRouter.getActiveDhcpPool().get(poolName)
					.getAvailablePoolIPList() == null) {
				continue;

			}
			boolean helperAddressSet = false;
			Router haconfiguredrtr = null;
			// only the first router with a helper address is considered
			for (Router rtr : topology.getRouters()) {
				if (rtr.isHelperAddressSet()) {
					haconfiguredrtr = rtr;
					// The loop stops at the first flagged router even when its g0/0 port has no
					// helper address; in that case helperAddressSet stays false and the fallback
					// path below is off.
					if (rtr.getPorts("g0/0")
							.getHelperAddress() != null) {
						helperAddressSet = true;
					}
					break;
				}
			}

			Pc pc[] = topology.getPcs();

			DhcpActivePool currentRouterDHCPPool = this.activeRouter
					.getActiveDhcpPool().get(poolName);
			for (int i = 0; i < pc.length; i++) {
				Pc connectedPC = pc[i];
				ArrayList<String> cmdHist = null;
				boolean isDhcpCmdFound = false;
				boolean isDhcpCmdLast = false;
				int dhcpCmdLocation = -1;
				int ipAddrCmdLocation = -1;
				// PCs with a null command are skipped entirely, including the conflict recording
				// below.
				if (connectedPC.command != null) {
					if (connectedPC.ListObject.contains("usermode#ip address dhcp")) {
						isDhcpCmdFound = true;
					}

					if (((History) connectedPC.getCliDesign()
							.getHashHistoryMap().get("history1")) != null) {
						cmdHist = ((History) connectedPC.getCliDesign()
								.getHashHistoryMap().get("history1"))
								.arrList;
					}

					if (cmdHist != null && cmdHist.size() != 0) {

						// Only the last matching index of each kind survives, and "dh" is tested
						// first, so a line that holds both "ip ad" and "dh" counts as a DHCP
						// command, while "ip ad" and "ip re" lines both count as address commands.
						for (int j = 0; j < cmdHist.size(); j++) {
							if (cmdHist.get(j).contains("dh")) {
								dhcpCmdLocation = j;
							} else if (cmdHist.get(j).contains("ip ad")) {
								ipAddrCmdLocation = j;

							} else if (cmdHist.get(j).contains("ip re")) {
								ipAddrCmdLocation = j;
							}
						}
					}

					if (ipAddrCmdLocation < dhcpCmdLocation) {
						isDhcpCmdFound = true;
					}

					String currentIndexIp = "";
					if (currentRouterDHCPPool.getAvailablePoolIPList().size() > 0
							&& currentRouterDHCPPool.getAvailablePoolIPList()
									.size() > currentRouterDHCPPool.pointerOfIpList) {
						currentIndexIp = (String) currentRouterDHCPPool
								.getAvailablePoolIPList().get(
										currentRouterDHCPPool.pointerOfIpList);

					}

					// For each topology address, while the pool pointer is still inside the
					// available list, the candidate list is rebuilt by Validate.getPoolIPList from
					// the pointer entry and the last entry; the pointer itself is not moved here.
					for (int k1 = 0; k1 < this.topology.getTopologyIpList()
							.size()
							&& currentRouterDHCPPool.getAvailablePoolIPList()
									.size() > currentRouterDHCPPool.pointerOfIpList; k1++) {
						String currentDHCPIndexIp = (String) currentRouterDHCPPool
								.getAvailablePoolIPList().get(
										currentRouterDHCPPool.pointerOfIpList);
						String lastDHCPIndexIp = (String) currentRouterDHCPPool
								.getAvailablePoolIPList().get(
										currentRouterDHCPPool
												.getAvailablePoolIPList()
												.size() - 1);
						List<String> currentAvilableIps = Validate
								.getPoolIPList(currentDHCPIndexIp,
										lastDHCPIndexIp);
						if (currentAvilableIps.contains(this.topology
								.getTopologyIpList().get(k1))) {
							// check here it is already defined in database

							int counter = 0;
							for (int k2 = 0; k2 < currentRouterDHCPPool
									.getDhcpBindingList().size(); k2++) {
								if (currentRouterDHCPPool.getDhcpBindingList()
										.get(k2).getIpAddress()
										.equals(this.topology
												.getTopologyIpList().get(k1))) {
									counter++;
								}
							}
							// if we not get the dhcp binded ip in datbase then
							// we store in the conflict ip list
							if (counter == 0) {
								int cnt = 0;
								for (int l = 0; l < currentRouterDHCPPool
										.getConflictedIps().size(); l++) {
									if (currentRouterDHCPPool
											.getConflictedIps().get(l)
											.getIpAddress()
											.equals(this.topology
													.getTopologyIpList()
													.get(k1))) {
										cnt++;
									}
								}
								if (cnt == 0) {

									boolean isThisOfROuterIP = false;
									// The inner break leaves the port loop and the check below
									// leaves the router loop, so the search ends at the first
									// interface holding the address.
									for (Router router : this.topology
											.getRouters()) {
										HashMap<String, InterfaceVO> ports = router
												.getPorts();
										Iterator<String> iterat = ports
												.keySet().iterator();
										while (iterat.hasNext()) {
											String portKey = iterat.next();
											InterfaceVO intfVO = router
													.getPorts(portKey);
											if (intfVO
													.getIp()
													.equals(this.topology
															.getTopologyIpList()
															.get(k1))) {
												isThisOfROuterIP = true;
												break;
											}

										}

										if (isThisOfROuterIP) {
											break;
										}
									}
									if (!isThisOfROuterIP) {
										ConflictedIpList confiltObj = new ConflictedIpList();
										confiltObj.setIpAddress(this.topology
												.getTopologyIpList().get(k1));
										confiltObj.setTime(new Date());
										currentRouterDHCPPool
												.getConflictedIps().add(
														confiltObj);
										cnt = 0;
									}
								}
							}

						}
					}

					connectedPC.getPorts("00");
					// A PC the active router reaches is served directly; otherwise the helper
					// router, if one was found with a helper address, may take over.
					if(Validate.checkRouterConnectivity(activeRouter, connectedPC, this.topology)){
						 helperAddressBasedDHCPConfiguration(activeRouter,currentRouterDHCPPool,connectedPC,isDhcpCmdFound,i,pc.length);	
					}else{
						if(helperAddressSet){
							
							// put is keyed by pool name, so a pool of that name on the helper
							// router is replaced by this pool object, and this happens even when
							// the connectivity checks that follow fail.
							haconfiguredrtr.getActiveDhcpPool().put(currentRouterDHCPPool.getPoolVO().getDhcpPoolName(),currentRouterDHCPPool);
							if(Validate.checkRouterConnectivity(haconfiguredrtr, connectedPC,this.topology)){
								if(Validate.checkHelperAddressConnectivity(haconfiguredrtr,this.topology)){
									// Both the helper router's reach to the PC and its
									// helper-address connectivity must hold before an address is
									// assigned through it.
									helperAddressBasedDHCPConfiguration(haconfiguredrtr,currentRouterDHCPPool,connectedPC,isDhcpCmdFound,i,pc.length);
								}
							}
							
						}
					}

				
				}
			}
		
		}
	}

	/**
	 * Assigns a DHCP address to the PC through the given router, or checks the
	 * lease of an already assigned address.
	 */
	private void helperAddressBasedDHCPConfiguration(Router router,DhcpActivePool dhcpPool,Pc connectedPC,boolean isDhcpCmdFound,int loopCounter,int numOfPcs){
		InterfaceVO pcIntVO = connectedPC.getPorts("00");
		if (dhcpPool.getAvailablePoolIPList() != null
				&& dhcpPool.getAvailablePoolIPList().contains(
				pcIntVO.getIp())
				&& connectedPC.getLeaseTime() == null) {

		}
	

	// A fresh assignment needs no lease, no released flag, a DHCP command found and a non-empty
	// port address; a PC with a lease only has that lease checked, and a released PC without a
	// lease gets nothing.
	if (connectedPC.getLeaseTime() == null
			&& !connectedPC.isReleasedFlag()
			&& isDhcpCmdFound && !pcIntVO.getIp().equals("")) {

		DhcpActivePool.assignDhcpIPToPC(
				router, connectedPC,
				dhcpPool, topology);
	} else if (connectedPC.getLeaseTime() != null) {

		dhcpPool.checkDHCPIpAssignedPCLease(
				router, connectedPC, dhcpPool);
	}
	
	
}

}
