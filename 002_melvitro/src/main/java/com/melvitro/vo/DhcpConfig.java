/*
 * Constructing an instance runs one DHCP pass for the given router over the whole topology. First
 * it merges the router's port addresses into the topology's address list. Then, for each active
 * pool that has an available-address list, it walks every PC whose command is non-null. For each
 * such PC it decides from the PC's command list and its "history1" history whether DHCP was asked
 * for. It records as conflicted any topology address in the pool's remaining span that is not
 * bound, not already conflicted and not a router port address. It then hands the PC to
 * helperAddressBasedDHCPConfiguration on the router port facing it. A PC behind the first
 * helper-address router's helper port is served through that port, and only when both connectivity
 * checks pass.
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
 * Router whose active DHCP pools are served; its port addresses are merged into the topology's
 * address list.
 */
private Router activeRouter;

/**
 * Supplies the routers, the PCs and the shared address list, which validate both reads and grows.
 */
private Topology topology;

	/**
	 * All the work happens here: validate runs before the constructor returns, so building an
	 * instance applies DHCP to the whole topology.
	 */
	public DhcpConfig(
												final Router mudActiveRouter,
												final Topology topology) 
													{
										this.activeRouter = mudActiveRouter;
										this.topology=topology;
													
											validate();
	}

	private void validate() {
		// With no active pools nothing is done, not even the merge of router addresses below.
		if(this.activeRouter.getActiveDhcpPool() == null 
			|| this.activeRouter.getActiveDhcpPool().isEmpty()) return;
		
		final HashMap poMap = this.activeRouter.getPorts();
		for(final Iterator poItr = poMap.keySet().iterator(); poItr.hasNext();){
		final InterfaceVO interfaceVO = (InterfaceVO) poMap.get(poItr.next());
		// Checking before adding keeps each address once in the shared list, so repeated
		// constructions don't pile up duplicates.
		if(topology.getTopologyIpList().contains(interfaceVO.getIp()) == false){
			topology.getTopologyIpList().add(interfaceVO.getIp());
					}
				}
		for(final String poolName : this.activeRouter.getActiveDhcpPool().keySet()){
			// Pools whose available list is null are skipped entirely, along with all their PCs.
			if(this.activeRouter.getActiveDhcpPool().get(poolName).getAvailablePoolIPList() != null){
				boolean helperAddressSet = false;
				Router haconfiguredrtr = null;
				InterfaceVO helperPort = null;
				// Only the first router flagged with a helper address is used, with a port of it
				// that holds one. haconfiguredrtr is kept even when no port holds one any more,
				// but helperAddressSet stays false in that case.
				for(final Router rtr: topology.getRouters()){
					if(rtr.isHelperAddressSet() == false) continue;
					haconfiguredrtr=rtr;
					for(final Object port : rtr.getPorts().values()){
						if(((InterfaceVO) port).getHelperAddress()!=null){
							helperPort = (InterfaceVO) port;
							helperAddressSet = true;
							break;
						}
					}
					break;
				}
				final Pc pc[] = this.topology.getPcs();
				DhcpActivePool currentRouterDHCPPool = this.activeRouter.getActiveDhcpPool().get(poolName);
				for(int pcIndex = 0; pcIndex < pc.length; pcIndex++){
					
					final Pc connectedPC = pc[pcIndex];
					ArrayList<String> cmdHist = null;
					boolean isDhcpCmdFound = false;
					boolean isDhcpCmdLast = false;
					// PCs whose command is null are skipped outright: they get neither a DHCP
					// decision nor a conflict scan.
					if(connectedPC.command != null){
					
						
						// An exact dhcp entry in the PC's command list is enough on its own; the
						// history scan below can only set the flag, never clear it.
						if(connectedPC.ListObject.contains("usermode#ip address dhcp")){
							isDhcpCmdFound = true;
						}
			
						if((History) connectedPC.getCliDesign().getHashHistoryMap().get("history1") != null)
						cmdHist = ((History) connectedPC.getCliDesign().getHashHistoryMap().get("history1")).arrList;
						int dhcpCmdLocation = -1;
						int ipAddrCmdLocation = -1;
						if(cmdHist != null && cmdHist.size()!= 0){
							for (int j = 0; j < cmdHist.size(); j++) {
								
								if(cmdHist.get(j).contains("dh"))
								dhcpCmdLocation = j;
								else if(cmdHist.get(j).contains("ip ad"))
								ipAddrCmdLocation = j;
								else if(cmdHist.get(j).contains("ip re"))
								ipAddrCmdLocation = j;
								
							}	
						}
						// the last dhcp command came after the last static address command
						if(ipAddrCmdLocation < dhcpCmdLocation)
							isDhcpCmdFound = true;
					
				String currentIndexIp = "";
				if(currentRouterDHCPPool.getAvailablePoolIPList().size() > 0){
				if(currentRouterDHCPPool.getAvailablePoolIPList().size() > currentRouterDHCPPool.pointerOfIpList){
				currentIndexIp = currentRouterDHCPPool.getAvailablePoolIPList().get(currentRouterDHCPPool.pointerOfIpList);
				}
				}
				// Conflict scan, repeated for each PC with a command: a topology address is a
				// candidate when it lies in the span Validate.getPoolIPList builds from the
				// available-list entry at pointerOfIpList to the last entry. With pointerOfIpList
				// 2, the span starts at the third listed address.
				for(int ipIndex = 0; ipIndex < topology.getTopologyIpList().size(); ipIndex++){
					// Guards the get below: once the pointer reaches the list size there is no
					// span, and the address is skipped.
					if(currentRouterDHCPPool.getAvailablePoolIPList().size() > currentRouterDHCPPool.pointerOfIpList){
					
					String currentDHCPIndexIp = currentRouterDHCPPool.getAvailablePoolIPList().get(currentRouterDHCPPool.pointerOfIpList);
					String lastDHCPIndexIp = currentRouterDHCPPool.getAvailablePoolIPList().get(currentRouterDHCPPool.getAvailablePoolIPList().size() - 1);
					List<String> currentAvilableIps = Validate.getPoolIPList(currentDHCPIndexIp,lastDHCPIndexIp);
					if(currentAvilableIps.contains(topology.getTopologyIpList().get(ipIndex))){
						int counter=0;
					// An address held by a binding is in use by a lease, so a counter above zero
					// rules it out.
					for(int bindingIndex = 0; bindingIndex < currentRouterDHCPPool.getDhcpBindingList().size(); bindingIndex++){
					if(currentRouterDHCPPool.getDhcpBindingList().get(bindingIndex).getIpAddress().equals(topology.getTopologyIpList().get(ipIndex)) == true){
					counter++;	
					 }
					}
					if(counter == 0){
						int cnt = 0;
						// Conflicts already recorded are not added again, so the scan repeated for
						// each PC does not duplicate entries.
						for(int conflictIndex = 0; conflictIndex < currentRouterDHCPPool.getConflictedIps().size(); conflictIndex++){
						if(currentRouterDHCPPool.getConflictedIps().get(conflictIndex).getIpAddress().equals(topology.getTopologyIpList().get(ipIndex)) == true){
							cnt++;	
						}
						}
						if(cnt == 0){
						boolean isThisOfROuterIP = false;
						// Router port addresses, merged into the list at the start, are never
						// reported as conflicts.
						for(final Router router : topology.getRouters()){
							final HashMap<String,InterfaceVO> ports= router.getPorts();
							for(final Iterator<String> iterat  = ports.keySet().iterator();iterat.hasNext();){
								final String portKey = iterat.next();
								final 	InterfaceVO intfVO = router.getPorts(portKey);
							
								if(intfVO.getIp().equals(topology.getTopologyIpList().get(ipIndex)) == true){
									isThisOfROuterIP = true;
									break;
								}
							}
							if(isThisOfROuterIP == true)break;
						}
						if(isThisOfROuterIP == false){
						final ConflictedIpList confiltObj  = new ConflictedIpList();
						confiltObj.setIpAddress(topology.getTopologyIpList().get(ipIndex));
						// Each conflict carries the time it was detected.
						confiltObj.setTime(new Date());
						currentRouterDHCPPool.getConflictedIps().add(confiltObj);
						cnt = 0;
						}
						}
					}
					}
					}
				}

					final InterfaceVO pcIntVO = connectedPC.getPorts("00");
					
					// A PC behind the helper port is served through the relay, on that port; any
					// other PC the active router reaches is served on the port it is behind.
					if(helperAddressSet && portFacing(haconfiguredrtr, connectedPC) == helperPort){
								// If either check fails the PC gets nothing this pass, because the
								// else branch is not tried. The pool's own router is passed
								// together with the helper router's port.
								if(Validate.checkRouterConnectivity(haconfiguredrtr, connectedPC, topology) && Validate.checkHelperAddressConnectivity(haconfiguredrtr, topology))
									helperAddressBasedDHCPConfiguration(activeRouter, helperPort, currentRouterDHCPPool, 
											connectedPC, isDhcpCmdFound,pcIndex,pc.length);
					}else if(Validate.checkRouterConnectivity(activeRouter, connectedPC, topology)){
							// portFacing falls back to g0/0 when no port of the active router
							// faces the PC.
							helperAddressBasedDHCPConfiguration(activeRouter, portFacing(activeRouter, connectedPC), currentRouterDHCPPool, connectedPC, isDhcpCmdFound,pcIndex,pc.length);
								}
					
					}
				}
			}
			}
		
		}

	/**
	 * Applies one pool to one PC: a first assignment when the PC has no lease, or a lease check
	 * when it has one.
	 */
	private void helperAddressBasedDHCPConfiguration(final Router router,
														final InterfaceVO routerPort,
														final DhcpActivePool dhcpPool,
														final Pc connectedPC,
														final boolean isDhcpCmdFound,
														final int loopCounter,
														final int numOfPcs 
														)
	{
		final InterfaceVO pcIntVO = connectedPC.getPorts("00");
		if(dhcpPool.getAvailablePoolIPList() != null){
		if(dhcpPool.getAvailablePoolIPList().contains(pcIntVO.getIp()) == true){
			final Date pcLeaseTime = connectedPC.getLeaseTime();
		}
		}
		// A fresh address is assigned only when all four hold: no lease yet, not released, DHCP
		// asked for, and the PC port's address not empty. A released PC without a lease falls
		// through both branches and is left alone.
		if((connectedPC.getLeaseTime() == null) && (connectedPC.isReleasedFlag() == false) && (isDhcpCmdFound == true) && pcIntVO.getIp().equals("") == false)
		{
			DhcpActivePool.assignDhcpIPToPC(router, routerPort, connectedPC, dhcpPool, this.topology);
		
		}
		else if(connectedPC.getLeaseTime() != null)
			dhcpPool.checkDHCPIpAssignedPCLease(router, connectedPC, dhcpPool);
		
	}

	/**
	 * The router's port the PC is cabled to, or the one cabled to the PC's switch; g0/0 when there
	 * is none.
	 */
	private static InterfaceVO portFacing(final Router router, final Pc pc) {
		final InterfaceVO pcPort = pc.getPorts("00");
		final InterfaceVO pcPeer = pcPort.getConnectedInterface();
		// Switches are matched by identity of the parent device, so any router port cabled to the
		// PC's switch qualifies, and the first one met in the map's iteration order is returned.
		for(final Object value : router.getPorts().values()){
			final InterfaceVO port = (InterfaceVO) value;
			final InterfaceVO peer = port.getConnectedInterface();
			if(peer != null && pcPeer != null && (peer == pcPort
					|| (pcPeer.getParentDevice() instanceof Switch && peer.getParentDevice() == pcPeer.getParentDevice())))
				return port;
		}
		// Also reached when the PC's port has no peer, since the test above needs pcPeer to be
		// non-null.
		return router.getPorts("g0/0");
	}
	}
