/*
 * Simulates BGP control-plane behaviour for routers in a network model. It chooses a router id per
 * process, pairs neighbor entries across two routers, brings sessions up or down, ticks message
 * counters and writes console log lines. scanBgpNeighbor gathers routers reachable directly or
 * through one switch and hands each pair to checkBgpNeighborship. That method consults
 * isBgpNeighborshipExists and then tears the pair down, refreshes its counters through
 * updateValues, or establishes it through createBgpNeighborship. The neighbor lookups treat a
 * router's master BGP process id as its AS number, match neighbor addresses against the peer's
 * port IPs and return the first hit of a linear scan; the class keeps no fields and works only on
 * the Router and BgpNeighborVO objects it is given.
 */
package com.melvitro.common;

import com.melvitro.command.Network;
import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.BgpNetworkVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Stateless helper: every method reads and writes the routers passed in, so one instance can serve
 * any number of devices.
 */
public class BGPUtil implements Serializable {

	/**
	 * The following method will execute the algorithm to select
	 * the BGP Router-Id.
	 * 
	 * 
	 * */
	public void algoForSelectRouterId (Router ausdRouter, String processId)
	{
		// Starts true and is cleared only when the process already has a router id that should be
		// kept or that equals the new choice; while it stays true the maps for processId are
		// written at the end. The chosen id comes from the router's own addresses: a loopback id
		// from Validate.getLoopBackId wins, otherwise Validate.getMaxRouterId picks one from the
		// collected set.
		boolean selectRouterId = true;
		// The process id is recorded as the master process before any id is chosen; the neighbor
		// lookups in this class compare remote AS values against it.
		ausdRouter.setMstrBgpProcessId(processId);
		Date date = new Date();
		HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
		Iterator<String> iterat =  ports.keySet().iterator();
		String key = null;
		// A set, so an address shared by several interfaces is counted once.
		Set<String> ipAddressSet = new HashSet<String>();
		while(iterat.hasNext()){

			key = iterat.next();	
			InterfaceVO interfaceVO = ports.get(key);
			// while a command is being set only interfaces that are up count; the ip must not be empty
			if(ausdRouter.getCliDesign().inSetCommand && !interfaceVO.getStatus().equalsIgnoreCase("up")){
				// do nothing
			} else if(!interfaceVO.getIp().equals("")){
				ipAddressSet.add(interfaceVO.getIp());
			}
			/**
			 * In this part all Sub ips will be taken into consideration
			 * 
			 **/
			Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			// Sub-interfaces count only when up with a non-empty address, whether or not a command
			// is being set, which is stricter than the test on their parent interface above.
			if(subInterfaceMap != null) {
				Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				while(subItr.hasNext()) {
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("")){
						ipAddressSet.add(subInterfaceVO.getIp());
					}  
				}
			}
			
		}
		// set the router id
		String routerId = null;
		// With no usable address routerId stays null, which later stores a null id and, during a
		// set command, prints the no-router-id message.
		if(ipAddressSet.size() > 0 ){
			String loopbackIp = null; 
			// The loopback id is looked up only when a loopback is configured; a non-null
			// loopbackIp takes precedence over interface addresses in every branch below.
			if(ausdRouter.isLoopbackSet()){
				loopbackIp = Validate.getLoopBackId(ausdRouter, ausdRouter.getMpdProcessRouterIdMap());
			}
			if(ausdRouter.getMpdProcessRouterIdMap().get(processId)!= null){
				 if(! ((loopbackIp!= null && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId)))|| 
								ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId)))){
					 selectRouterId = false;
				} else {
					if(loopbackIp == null){
						// not in any of the case re-calculation will be done
						routerId  = Validate.getMaxRouterId(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
					} else {
						// set the loop back of address
						routerId = loopbackIp;
					}
				}
			} else if(loopbackIp == null) {
				routerId = Validate.getMaxRouterId(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
			} else {
				routerId = loopbackIp;
			}
			
		}
		// When the process is already in the BGP map and the stored id equals the freshly chosen
		// one, nothing is rewritten, so the process creation time is not reset. This is a separate
		// if, not part of an else chain, so it can clear selectRouterId after the branch above has
		// set routerId.
		if(ausdRouter.getMpdBgpMap() != null && ausdRouter.getMpdBgpMap().containsKey(processId) && 
				ausdRouter.getMpdProcessRouterIdMap().containsKey(processId)  &&
				ausdRouter.getMpdProcessRouterIdMap().get(processId) != null &&
				routerId != null && ausdRouter.getMpdProcessRouterIdMap().get(processId).equals(routerId)){
			// do nothing
			selectRouterId = false;
		} if(selectRouterId){
			// A null id still registers the process: the creation time is stamped, a fresh empty
			// list is put in the BGP map even if one was already there, and the id is stored as
			// null.
			if(routerId == null){
				// The warning reaches the console only while a command is being set; otherwise the
				// null id is stored silently.
				if(ausdRouter.getCliDesign().inSetCommand){
					ausdRouter.getCliDesign().restrictedCreatePrompt("*  "+ausdRouter.getLogFormattedDate()+": %BGP-4-NORTRID: Bgp could not pick a router-id. Please configure manually.");
				}
				ausdRouter.getMpdProcessCreationMap().put(processId, System.currentTimeMillis());
				ausdRouter.getMpdBgpMap().put(processId, new ArrayList<>());
				ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
			} else {
				// With a chosen id the creation time is refreshed but an existing list for the
				// process is kept, so running the selection again does not drop it.
				ausdRouter.getMpdProcessCreationMap().put(processId, System.currentTimeMillis());
				if(!ausdRouter.getMpdBgpMap().containsKey(processId)){
					ausdRouter.getMpdBgpMap().put(processId, new ArrayList<>());
				}
				ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
			}
		}
		
	}
	
	/**
	 * The following method will be called when a neighbourship removal
	 * is occurred and this break down reason is interface down.
	 * 
	 * **/
	public void showBreakDownMessageOnInterfaceDown(Router activeRouter , Router connectedRouter)
	{
		// Both lookups use the same-remote-AS match, so both entries must exist before this is
		// called; checkBgpNeighborship calls it only after confirming they do, and a null entry
		// would fail on the getNeighborIpAddress calls below.
		BgpNeighborVO activeRouterBgpVO = getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
		BgpNeighborVO connectedRouterBgpVO = getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
		
		InterfaceVO intrfcUsdForNbrShipWithFirstRouter = searchForEquivalentInterface(activeRouter, activeRouter.getPorts(), connectedRouterBgpVO.getNeighborIpAddress());
		
		InterfaceVO intrfcUsdForNbrShipWithSecondRouter = searchForEquivalentInterface(connectedRouter, connectedRouter.getPorts(), activeRouterBgpVO.getNeighborIpAddress());
		// Each router's log names the neighbor address from its own entry, so the active side
		// prints the connected router's address and the connected side prints the active router's.
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate()+" %BGP-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Down Interface flap.");
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate()+" %BGP_SESSION-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Unicast topology base remvoed from session. Interface flap");
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate()+" %BGP-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+" Down Interface flap");
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate()+" %BGP_SESSION-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+"IPv4 Unicast topology base remvoed from session. Interface flap.");
	}
	// The following method will be called when BGP Break down message is required to add history
	public void showBreakDownMessage(Router activeRouter , Router connectedRouter)
	{
		// After the remote AS on the active side has been changed, its entry no longer matches the
		// connected router's process id, so the lookup falls back to the entry with a different
		// remote AS; the connected side's entry must still match.
		BgpNeighborVO activeRouterBgpVO = getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
		if(activeRouterBgpVO == null){
			activeRouterBgpVO = getActiveRouterBgpNeighborVOWithDifferentRemoteAs(activeRouter, connectedRouter);
		}
		BgpNeighborVO connectedRouterBgpVO = getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
		
		InterfaceVO intrfcUsdForNbrShipWithFirstRouter = searchForEquivalentInterface(activeRouter, activeRouter.getPorts(), connectedRouterBgpVO.getNeighborIpAddress());
		
		InterfaceVO intrfcUsdForNbrShipWithSecondRouter = searchForEquivalentInterface(connectedRouter, connectedRouter.getPorts(), activeRouterBgpVO.getNeighborIpAddress());
		// The active side logs the down change, the topology removal, the sent notification and a
		// message dump; the connected side then logs that the peer closed the session and the
		// notification it received.
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate()+" %BGP-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Down. Remote AS changed.");
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate()+" %BGP_SESSION-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Unicast topology base remvoed from session Remote As changed");
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate()+" %BGP-3-NOTIFICATION: sent to neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Active 2/2 (peer in wrong AS) 2 bytes 000A.");
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate()+" %BGP-4-MSGDUMP: unsupported or mal formatted message recived from "+activeRouterBgpVO.getNeighborIpAddress()+": \n" +
				       "FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF 0039 0104 000A 00B4 IFC0 0001 IC02 C601 \n" +
				       "0400 0100 0102 0280 0002 0202 0002 0246 0002 0641 0400 0000 0A");
		//showing second router's log
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate()+" %BGP-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+" Down Peer closed the session");
		
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate()+" %BGP_SESSION-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+"IPv4 Unicast topology base remvoed from session. BGP Notification received.");
		
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate()+" %BGP-3-NOTIFICATION: received from neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+" passive 2/2 (peer in wrong AS) 2 bytes 03E8.");
		
	}
	/**
	 * The following method will be called when BGP Break down message is required to add history
	 * 
	 * 
	 * **/
	
	public void showBgpNeighborshipBrokenMessage(Router objActiveRouter)
	{
		// Works from the router's active interface alone: the peer address is the IP of the
		// interface it connects to, the peer router is that interface's parent device, and the
		// peer's log shows the active interface's IP. Both the active interface and its connected
		// interface must be non-null.
		objActiveRouter.getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getLogFormattedDate()+" %BGP_SESSION-5-ADJCHANGE: neighbor "+objActiveRouter.getActiveInterface().getConnectedInterface().getIp()+" Unicast topology base remvoed from session BGP Notification sent");	
		objActiveRouter.getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getLogFormattedDate()+" %BGP-3-NOTIFICATION: sent to neighbor "+objActiveRouter.getActiveInterface().getConnectedInterface().getIp()+" Passive 2/2 (peer in wrong AS) 2 bytes 000A.");
		objActiveRouter.getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getLogFormattedDate()+" %BGP-4-MSGDUMP: unsupported or mal formatted message recived from "+objActiveRouter.getActiveInterface().getConnectedInterface().getIp()+": \n" +
		       "FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF 0039 0104 000A 00B4 IFC0 0001 IC02 C601 \n" +
		       "0400 0100 0102 0280 0002 0202 0002 0246 0002 0641 0400 0000 0A");
		//show logs in router2
		objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getLogFormattedDate()+" %BGP-5-ADJCHANGE: neighbor "+objActiveRouter.getActiveInterface().getIp()+" Down Peer closed the session");
		objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getLogFormattedDate()+" %BGP_SESSION-5-ADJCHANGE: neighbor "+objActiveRouter.getActiveInterface().getIp()+"IPv4 Unicast topology base remvoed from session. BGP Notification received.");
		objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getLogFormattedDate()+" %BGP-3-NOTIFICATION: received from neighbor "+objActiveRouter.getActiveInterface().getIp()+" passive 2/2 (peer in wrong AS) 2 bytes 03E8.");
		
	}
	
	// this method will check whether a Neighbor entry with the same remote AS is already exists.
	public boolean isBgpNeighborVOExists(Router activeRouter, String neighborIpAddress, String remoteAs)
	{
		// Linear scan that returns on the first entry whose address and remote AS both match,
		// ignoring case; an empty list yields false. Every entry's address and remote AS are
		// dereferenced, so they must be non-null.
		ArrayList<BgpNeighborVO> list = activeRouter.getBgpNeighborVOList();
		for (BgpNeighborVO bgpVO : list) {
			if(bgpVO.getNeighborIpAddress().equalsIgnoreCase(neighborIpAddress) && bgpVO.getNeighborRemoteAs().equalsIgnoreCase(remoteAs)){
				return true;
			}
		}
		return false;
	}
	// this method will check whether a Neighbor entry with the different remote as is already exists
	// then it should return true
	public boolean isBgpNeighborVOExistsWithDifferentRemoteAS(Router activeRouter, String neighborIpAddress, String remoteAs) {
		// Same scan with the remote AS test negated: true when the address is present under any
		// other remote AS. Both checks can be true at once if the address appears twice with
		// different AS values.
		ArrayList<BgpNeighborVO> list = activeRouter.getBgpNeighborVOList();
		for (BgpNeighborVO bgpVO : list) {
			if(bgpVO.getNeighborIpAddress().equalsIgnoreCase(neighborIpAddress) && !bgpVO.getNeighborRemoteAs().equalsIgnoreCase(remoteAs)){
				return true;
			}
		}
		return false;
	}
	
	
	// this method will return the Neighbor entry with the same remote AS, or null.
	public BgpNeighborVO getExistingBgpNeighborVO(Router activeRouter, String neighborIpAddress, String remoteAs)
	{
		// Returns the stored entry itself, not a copy, so callers change the neighbor state
		// through it.
		ArrayList<BgpNeighborVO> list = activeRouter.getBgpNeighborVOList();
		for (BgpNeighborVO bgpVO : list) {
			if(bgpVO.getNeighborIpAddress().equalsIgnoreCase(neighborIpAddress) && bgpVO.getNeighborRemoteAs().equalsIgnoreCase(remoteAs)){
				return bgpVO;
			}
		}
		return null;
	}
	
	// this method will return the Neighbor entry with a different remote as, or null.
	public BgpNeighborVO getExistingBgpNeighborVOWithDifferentRemoteAS(Router activeRouter, String neighborIpAddress, String remoteAs) {
		// Counterpart of getExistingBgpNeighborVO for a differing remote AS; it lets a neighbor
		// whose AS was reconfigured still be found by address.
		ArrayList<BgpNeighborVO> list = activeRouter.getBgpNeighborVOList();
		for (BgpNeighborVO bgpVO : list) {
			if(bgpVO.getNeighborIpAddress().equalsIgnoreCase(neighborIpAddress) && !bgpVO.getNeighborRemoteAs().equalsIgnoreCase(remoteAs)){
				return bgpVO;
			}
		}
		return null;
	}
	
	public void scanBgpNeighbor(Router activeRouter)
	{
		// Collects candidate peers in two passes: routers on the far end of each port, then
		// routers on any port of a switch attached to this router. No duplicate check is made, so
		// a router reached over several links or switches is checked once per path.
		ArrayList<Router> connectedRouterList = new ArrayList<Router>();
		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for (int i = 0; i < activeRouterKeys.length; i++) {
			// The key array is a snapshot of the port map's key set taken before the loops, and
			// getPorts(String) looks each port up by its key.
			InterfaceVO currentInterfaceVO = activeRouter.getPorts((String)activeRouterKeys[i]);
			InterfaceVO connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
			if(connectedInterfaceVO != null){
				if(connectedInterfaceVO.getParentDevice() instanceof Router){
					// take it in the list
					connectedRouterList.add((Router)connectedInterfaceVO.getParentDevice());
				} 
			}
		}
		// Now loop for the switches
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts((String)activeRouterKeys[i]);
			InterfaceVO connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
			if(connectedInterfaceVO != null){
				if(connectedInterfaceVO.getParentDevice() instanceof Switch){
					Switch connectedSwitch = (Switch)connectedInterfaceVO.getParentDevice();
					// now check the ports of this switch
					Set switchKeys = connectedSwitch.getPorts().keySet();
					Object[] activeSwitchKeys = switchKeys.toArray();
					for (int j = 0; j < activeSwitchKeys.length; j++) {
						InterfaceVO switchInterfaceVO = connectedSwitch.getPorts((String)activeSwitchKeys[j]);
						InterfaceVO switchConnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();
						if(switchConnectedInterfaceVO != null){
							if(switchConnectedInterfaceVO.getParentDevice() instanceof Router){
								// take it in the list
								if(!((Router)switchConnectedInterfaceVO.getParentDevice()).getHostname().equalsIgnoreCase(activeRouter.getHostname())){
									connectedRouterList.add((Router)switchConnectedInterfaceVO.getParentDevice());
								}
							} 
						}
					}
					// end of loop for ports of switches
					
				} 
			}
		}
		/**
		 *	Lets check update values for each connected routers
		 * */
		for (Router connectedRouter : connectedRouterList) {
			// Each pair is checked with the scanning router as the active side.
			checkBgpNeighborship(activeRouter, connectedRouter);
		}
	}
	public void checkBgpNeighborship(Router activeRouter, Router connectedRouter){
		// exists is computed first because isBgpNeighborshipExists can itself tear a pair down
		// after a remote AS change; in that case the same-AS lookup of the active entry below
		// returns null and nothing more happens.
		boolean exists = isBgpNeighborshipExists(activeRouter, connectedRouter);
		BgpNeighborVO activeRouterBgpVO =  getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
	 	BgpNeighborVO connectedRouterBgpVO =  getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
		if(activeRouterBgpVO != null && connectedRouterBgpVO != null){
				
			// The connected entry's neighbor address is an IP of the active router, so this finds
			// the active router's interface used for the peering; a match on a sub-interface
			// returns its parent, whose status is what gets tested below.
			InterfaceVO activeRouterInterfaceVO = searchForEquivalentInterface(activeRouter, activeRouter.getPorts(), connectedRouterBgpVO.getNeighborIpAddress());
			InterfaceVO connectedRouterInterfaceVO = searchForEquivalentInterface(connectedRouter, connectedRouter.getPorts(), activeRouterBgpVO.getNeighborIpAddress());
			if(exists){
				// An established pair drops to idle when either end's interface is missing, not
				// up, or has no address. Both entries then reset state, timestamps, session,
				// counters and neighbor router id, and the interface-flap messages are printed;
				// the two branches differ only in which side is tested.
				if(activeRouterInterfaceVO == null || (activeRouterInterfaceVO != null && !activeRouterInterfaceVO.getStatus().equalsIgnoreCase("up") ) 
						  || activeRouterInterfaceVO.getIp() == null 
						  || activeRouterInterfaceVO.getIp().equals("") ){
						activeRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_IDLE);
						connectedRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_IDLE);
						activeRouterBgpVO.setBgpNbrCreationTime(activeRouterBgpVO.getFormattedTime());
						connectedRouterBgpVO.setBgpNbrCreationTime(connectedRouterBgpVO.getFormattedTime());
						activeRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
						connectedRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
						activeRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_INACTIVE);
						connectedRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_INACTIVE);
						activeRouterBgpVO.setMessageSent(0);
						connectedRouterBgpVO.setMessageSent(0);
						activeRouterBgpVO.setMessageReceived(0);
						connectedRouterBgpVO.setMessageReceived(0);
						activeRouterBgpVO.setNeighborRouterId("");
						connectedRouterBgpVO.setNeighborRouterId("");
						showBreakDownMessageOnInterfaceDown(activeRouter, connectedRouter);
					} else if( connectedRouterInterfaceVO == null || !connectedRouterInterfaceVO.getStatus().equalsIgnoreCase("up") 
						|| connectedRouterInterfaceVO.getIp() == null 
						|| connectedRouterInterfaceVO.getIp().equals("")){
						activeRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_IDLE);
						connectedRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_IDLE);
						activeRouterBgpVO.setBgpNbrCreationTime(activeRouterBgpVO.getFormattedTime());
						connectedRouterBgpVO.setBgpNbrCreationTime(connectedRouterBgpVO.getFormattedTime());
						activeRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
						connectedRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
						activeRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_INACTIVE);
						connectedRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_INACTIVE);
						activeRouterBgpVO.setMessageSent(0);
						connectedRouterBgpVO.setMessageSent(0);
						activeRouterBgpVO.setMessageReceived(0);
						connectedRouterBgpVO.setMessageReceived(0);
						activeRouterBgpVO.setNeighborRouterId("");
						connectedRouterBgpVO.setNeighborRouterId("");
						showBreakDownMessageOnInterfaceDown(activeRouter, connectedRouter);
					} else {
							// Both interfaces are still usable, so only the periodic counter
							// update runs.
							updateValues(activeRouter, connectedRouter);
				}
			} else if(activeRouterInterfaceVO != null  && activeRouterInterfaceVO.getStatus().equalsIgnoreCase("up") && activeRouterInterfaceVO.getIp()!= null && !activeRouterInterfaceVO.getIp().equals("")){
				// A pair that is configured but not established comes up only when both interfaces
				// are up with an address; otherwise it stays as it is until a later scan.
				if(connectedRouterInterfaceVO != null && connectedRouterInterfaceVO.getStatus().equalsIgnoreCase("up") && connectedRouterInterfaceVO.getIp()!= null && !connectedRouterInterfaceVO.getIp().equals("")){
					createBgpNeighborship(activeRouter, connectedRouter);
				}				
			}
		}
	}
	public boolean isBgpNeighborshipExists(Router activeRouter, Router connectedRouter){
		boolean exists = false;
		// Both routers need at least one neighbor entry; otherwise the result is false without any
		// lookups.
		if(activeRouter.getBgpNeighborVOList().size() > 0 && connectedRouter.getBgpNeighborVOList().size() > 0){
			BgpNeighborVO activeRouterBgpVO =  getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
			BgpNeighborVO connectedRouterBgpVO =  getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
			// The active side has no entry matching the peer's AS while the peer still has one
			// pointing back, which is the case after the active side's remote AS was changed.
			if(activeRouterBgpVO == null && connectedRouterBgpVO != null ){
				activeRouterBgpVO =  getActiveRouterBgpNeighborVOWithDifferentRemoteAs(activeRouter, connectedRouter);
				if(activeRouterBgpVO != null ){
					// The teardown runs only when the entry's previous remote AS is non-empty and
					// equals the peer's process id and both entries were established. It sets the
					// continuous-break flag on both entries, resets them to idle with zeroed
					// counters and prints the AS-change messages.
					if(!activeRouterBgpVO.getNeighborPreviousRemoteAs().equalsIgnoreCase("") &&
							activeRouterBgpVO.getNeighborPreviousRemoteAs().equalsIgnoreCase(connectedRouter.getMstrBgpProcessId()) &&
							activeRouterBgpVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED &&
							connectedRouterBgpVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED
							){
						// lets set the break down flag
							activeRouterBgpVO.setDisplayContiniousBreakMessage(true);
							connectedRouterBgpVO.setDisplayContiniousBreakMessage(true);
							activeRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_IDLE);
							connectedRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_IDLE);
							activeRouterBgpVO.setBgpNbrCreationTime(activeRouterBgpVO.getFormattedTime());
							connectedRouterBgpVO.setBgpNbrCreationTime(connectedRouterBgpVO.getFormattedTime());
							activeRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
							connectedRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
							activeRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_INACTIVE);
							connectedRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_INACTIVE);
							activeRouterBgpVO.setMessageSent(0);
							connectedRouterBgpVO.setMessageSent(0);
							activeRouterBgpVO.setMessageReceived(0);
							connectedRouterBgpVO.setMessageReceived(0);
							activeRouterBgpVO.setNeighborRouterId("");
							connectedRouterBgpVO.setNeighborRouterId("");
							showBreakDownMessage(activeRouter, connectedRouter);
							// The different-AS entry now held in activeRouterBgpVO cannot pass the
							// remote AS test below, so the method returns false.
							exists =  false;
						}
				}
			} 
			// Each side's remote AS must equal the other router's process id. Equal process ids
			// produce the unsupported-peering prompt instead; different ones report true only when
			// both entries are already established, which also clears the break flag, so a matched
			// but idle pair returns false.
			if(activeRouterBgpVO != null && connectedRouterBgpVO != null && activeRouterBgpVO.getNeighborRemoteAs().equalsIgnoreCase(connectedRouter.getMstrBgpProcessId()) && connectedRouterBgpVO.getNeighborRemoteAs().equalsIgnoreCase(activeRouter.getMstrBgpProcessId())){
				if(activeRouter.getMstrBgpProcessId().equalsIgnoreCase(connectedRouter.getMstrBgpProcessId())){
					activeRouter.getCliDesign().createPrompt("% The simulator does not support iBGP peerings");
				} else if( (activeRouterBgpVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED  && connectedRouterBgpVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED )){
					exists = true;
					activeRouterBgpVO.setDisplayContiniousBreakMessage(false);
					connectedRouterBgpVO.setDisplayContiniousBreakMessage(false);
				}
				
			}
		}
		return exists;
	}
	public void createBgpNeighborship(Router activeRouter, Router connectedRouter){
		// Applies the same matching rules as isBgpNeighborshipExists, but brings a matched pair
		// with differing process ids up when either side is not yet established; an already
		// established pair is left unchanged.
		if(activeRouter.getBgpNeighborVOList().size() > 0 && connectedRouter.getBgpNeighborVOList().size() > 0){
			BgpNeighborVO activeRouterBgpVO =  getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
			BgpNeighborVO connectedRouterBgpVO =  getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
			if(activeRouterBgpVO != null && connectedRouterBgpVO != null ){
				if(activeRouterBgpVO.getNeighborRemoteAs().equalsIgnoreCase(connectedRouter.getMstrBgpProcessId()) && connectedRouterBgpVO.getNeighborRemoteAs().equalsIgnoreCase(activeRouter.getMstrBgpProcessId())){
					if(activeRouter.getMstrBgpProcessId().equalsIgnoreCase(connectedRouter.getMstrBgpProcessId())){
						activeRouter.getCliDesign().createPrompt("% The simulator does not support iBGP peerings");
					} else {
						if((activeRouterBgpVO.getBgpState() != BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED  || connectedRouterBgpVO.getBgpState() != BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED )){
							activeRouterBgpVO.setDisplayContiniousBreakMessage(false);
							connectedRouterBgpVO.setDisplayContiniousBreakMessage(false);
							// Both entries move together: established state, fresh creation and
							// read/write times, active session, next hop set to the entry's own
							// neighbor address, and sent and received counters starting at 4,
							// which updateValues later increments.
							activeRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED);
							connectedRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED);
							activeRouterBgpVO.setBgpNbrCreationTime(activeRouterBgpVO.getFormattedTime());
							connectedRouterBgpVO.setBgpNbrCreationTime(connectedRouterBgpVO.getFormattedTime());
							activeRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
							connectedRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
							activeRouterBgpVO.setLastReadTime(System.currentTimeMillis());
							connectedRouterBgpVO.setLastReadTime(System.currentTimeMillis());
							activeRouterBgpVO.setLastWriteTime(System.currentTimeMillis());
							connectedRouterBgpVO.setLastWriteTime(System.currentTimeMillis());
							activeRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_ACTIVE);
							connectedRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_ACTIVE);
							activeRouterBgpVO.setNextHop(activeRouterBgpVO.getNeighborIpAddress());
							connectedRouterBgpVO.setNextHop(connectedRouterBgpVO.getNeighborIpAddress());
							activeRouterBgpVO.setMessageSent(4);
							connectedRouterBgpVO.setMessageSent(4);
							activeRouterBgpVO.setMessageReceived(4);
							connectedRouterBgpVO.setMessageReceived(4);
							
							// Each side takes the peer's router id from the peer's router-id map
							// under the peer's master process; this is null when no id is stored
							// for that process.
							activeRouterBgpVO.setNeighborRouterId(connectedRouter.getMpdProcessRouterIdMap().get(connectedRouter.getMstrBgpProcessId()));
							connectedRouterBgpVO.setNeighborRouterId(activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId()));
							activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate()+" %BGP-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Up");
							connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate()+" %BGP-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+" Up");
							// Each side's own networks (default weight) typed while the session was
							// down go to the new peer as the network command sends them; those the
							// peer kept from before a flap are not sent again.
							advertiseOwnNetworks(activeRouter, connectedRouter, connectedRouterBgpVO.getNeighborIpAddress());
							// In each call the next hop passed is the sender's address as the
							// receiver's neighbor entry records it, which isBgpNetworkHeld
							// compares against the receiver's stored next hops.
							advertiseOwnNetworks(connectedRouter, activeRouter, activeRouterBgpVO.getNeighborIpAddress());
							
						}
						
					}
				}  
			}
		}
	}
	
	// Sends the router's own networks to the peer, except those the peer already holds learned
	// with this next hop.
	private void advertiseOwnNetworks(Router router, Router peer, String nextHop) {
		// Iterates a copy of the list, so the loop is not disturbed if the list changes while
		// advertising. Only entries with weight 32768 are sent, each to this single peer.
		for (BgpNetworkVO bgpNetworkVO : new ArrayList<BgpNetworkVO>(router.getBgpNetworkVOList()))
			if (bgpNetworkVO.getWeight().equals("32768") && !isBgpNetworkHeld(peer, bgpNetworkVO.getNetIp(), nextHop))
				Network.advertiseBgpNetwork(router, Collections.singletonList(peer), bgpNetworkVO.getNetIp(), bgpNetworkVO.getNetworkMask());
	}

	// True when the router already holds the network learned with this next hop.
	private boolean isBgpNetworkHeld(Router router, String netIp, String nextHop) {
		// Exact, case-sensitive comparison of network address and next hop; the mask is not
		// compared.
		for (BgpNetworkVO bgpNetworkVO : router.getBgpNetworkVOList()) {
			if (bgpNetworkVO.getNetIp().equals(netIp) && bgpNetworkVO.getNextHop().equals(nextHop))
				return true;
		}
		return false;
	}

	public boolean isDisplayContiniousBreakMessage(Router objActiveRouter)
	{
		
		// True as soon as any neighbor entry carries the break flag set by
		// isBgpNeighborshipExists; createBgpNeighborship and an established match clear it again.
		for (BgpNeighborVO bgpVO : objActiveRouter.getBgpNeighborVOList()) {
			if(bgpVO.isDisplayContiniousBreakMessage()) {
				return true;
			}
		}
		
		return false;
	}
	
	public void updateValues(Router activeRouter, Router connectedRouter)
	{
		BgpNeighborVO activeRouterBgpVO =  getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
		BgpNeighborVO connectedRouterBgpVO =  getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
		// Counters advance at most once per minute. In a second whose epoch value is a multiple of
		// 60, the first call with both entries allowing modification increments all four counters
		// and blocks further increments; a call in any other second allows them again. Example:
		// calls at 120.2 s and 120.7 s give one increment and a call at 121 s re-arms, while a
		// minute with no call during its :00 second gets no increment.
		if(activeRouterBgpVO != null && connectedRouterBgpVO != null){
			// once a minute packets will be generated.
			if((System.currentTimeMillis()/1000)%60 == 0){
				// increase the count
				int i = activeRouterBgpVO.getMessageReceived();
				int j = connectedRouterBgpVO.getMessageReceived();
				int k = activeRouterBgpVO.getMessageSent();
				int l = connectedRouterBgpVO.getMessageSent();
					// Both entries must allow modification, and they are incremented and blocked
					// together.
					if(activeRouterBgpVO.getModificationAllowed() && connectedRouterBgpVO.getModificationAllowed()){
						i++;j++;k++;l++;
						
						
						activeRouterBgpVO.setMessageReceived(i);
						connectedRouterBgpVO.setMessageReceived(j);
						activeRouterBgpVO.setMessageSent(k);
						connectedRouterBgpVO.setMessageSent(l);
						activeRouterBgpVO.setLastReadTime(System.currentTimeMillis());
						connectedRouterBgpVO.setLastReadTime(System.currentTimeMillis());
						activeRouterBgpVO.setLastWriteTime(System.currentTimeMillis());
						connectedRouterBgpVO.setLastWriteTime(System.currentTimeMillis());
						activeRouterBgpVO.setModificationAllowed(false);
						connectedRouterBgpVO.setModificationAllowed(false);
					}
					
			} else { 
				activeRouterBgpVO.setModificationAllowed(true);
				connectedRouterBgpVO.setModificationAllowed(true);
			}
		}
		
		
	}
	/**
	 * Following method will calculate the time difference
	 * 
	 * **/
	public static String calculateTimeDifference(long startTime)
	{
		String time = "";
		// Holds whole elapsed seconds since startTime, a millisecond timestamp; the int cast
		// limits the range to about 68 years.
		int timeInMillis = (int)((System.currentTimeMillis() - startTime)/1000);
		// Hours are not wrapped at 24. Example: 3725 s gives 1 h, 2 min, 5 s, formatted 01:02:05,
		// and 90000 s gives 25:00:00.
		int hours = timeInMillis/3600;
	    int minutes = (timeInMillis % 3600)/60;
	    int seconds = timeInMillis % 60;
	    String hoursString = "";
	    String minutesString  = "";
	    String secondsString = "";
	    // Values 1 to 9 get a leading zero and 0 becomes 00, so each part has two digits unless
	    // the hours reach 100.
	    if(hours < 10){
	    	if(hours == 0){
	    		hoursString = "00";
	    	} else {
	    		hoursString = "0"+hours;
	    	}
	    } else {
	    	hoursString =hours+"";
	    }
	    if(minutes < 10){
	    	if(minutes == 0){
	    		minutesString = "00";
	    	} else {
	    		minutesString = "0"+minutes;
	    	}
	    } else {
	    	minutesString = minutes+"";
	    }
	    if(seconds < 10){
	    	if(seconds == 0){
	    		secondsString = "00";
	    	} else {
	    		secondsString = "0"+seconds;
	    	}
	    } else {
	    	secondsString = seconds+"";
	    }
	    time = hoursString+":"+minutesString+":"+secondsString;
	    return time;
	}
	/**
	 * This method will retrieve the connected router's neighbor VO that points to one of the active router's interfaces.
	 * null will be returned, if neighbor VO does not exist.
	 *  
	 * */
	public BgpNeighborVO getConnectedRouterBgpNeighborVO(Router connectedRouter, Router activeRouter)
	{
		// Walks the active router's top-level port IPs, without sub-interfaces, and asks the
		// connected router for an entry at that IP whose remote AS equals the active router's
		// process id; the first hit in key order wins. The connected router is the first parameter
		// here.
		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts((String)activeRouterKeys[i]);
			BgpNeighborVO connectedBgpVO = getExistingBgpNeighborVO(connectedRouter, currentInterfaceVO.getIp(), activeRouter.getMstrBgpProcessId());
			if(connectedBgpVO != null){
				return connectedBgpVO;
			}
		}
		return null;
	}
	/**
	 * This method will retrieve the active router's neighbor VO that points to one of the connected router's interfaces.
	 * null will be returned, if neighbor VO does not exist.
	 *  
	 * */
	public BgpNeighborVO getActiveRouterBgpNeighborVO(Router activeRouter, Router connectedRouter)
	{
		// Mirror of getConnectedRouterBgpNeighborVO: it scans the connected router's port IPs and
		// looks among the active router's entries for a remote AS equal to the connected router's
		// process id.
		Set keys = connectedRouter.getPorts().keySet();
		Object[] connectedRouterKeys = keys.toArray();
		for (int i = 0; i < connectedRouterKeys.length; i++) {
			InterfaceVO interfaceVO = connectedRouter.getPorts((String)connectedRouterKeys[i]);
			BgpNeighborVO activeRouterBgpVO = getExistingBgpNeighborVO(activeRouter, interfaceVO.getIp(), connectedRouter.getMstrBgpProcessId());
			if(activeRouterBgpVO != null){
				return activeRouterBgpVO;
			}
		}
		return null;
	}
	/**
	 * This method will retrieve the active router's neighbor VO that points to one of the connected router's interfaces
	 * with a remote AS different from the connected router's process.
	 * null will be returned, if neighbor VO does not exist.
	 *  
	 * */
	public BgpNeighborVO getActiveRouterBgpNeighborVOWithDifferentRemoteAs(Router activeRouter, Router connectedRouter)
	{
		// Same walk, but it accepts an entry whose remote AS differs from the connected router's
		// process id; isBgpNeighborshipExists and showBreakDownMessage use it to find an entry
		// whose AS was changed.
		Set keys = connectedRouter.getPorts().keySet();
		Object[] connectedRouterKeys = keys.toArray();
		for (int i = 0; i < connectedRouterKeys.length; i++) {
			InterfaceVO interfaceVO = connectedRouter.getPorts((String)connectedRouterKeys[i]);
			BgpNeighborVO activeRouterBgpVO = getExistingBgpNeighborVOWithDifferentRemoteAS(activeRouter, interfaceVO.getIp(), connectedRouter.getMstrBgpProcessId());
			if(activeRouterBgpVO != null){
				return activeRouterBgpVO;
			}
		}
		return null;
	}
	
	
	
	/**
	 * This method will take the router object and iterate over ports
	 * for the ip address if match is found then the interface Vo will be returned otherwise null.
	 * 
	 * */
	public InterfaceVO searchForEquivalentInterface(Router activeRouter, HashMap<String, InterfaceVO> ports, String ipAddress){
		
		// Returns the first interface, in map iteration order, whose address or full local name
		// equals ipAddress, ignoring case.
		Iterator<String> iterat =  ports.keySet().iterator();
		String key = null;
		while(iterat.hasNext()){
			key = iterat.next();			
			InterfaceVO interfaceVO = ports.get(key);
			// A top-level interface cannot match when it is a tunnel or, during a set command,
			// when it is not up; its sub-interfaces are still searched in either case.
			if((activeRouter.getCliDesign().inSetCommand && !interfaceVO.getStatus().equalsIgnoreCase("up"))||interfaceVO.getMstrName().contains("Tunnel")){
				// the interface itself does not match, its sub interfaces are still checked
			} else if(interfaceVO.getIp().equalsIgnoreCase(ipAddress) || interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress)) {
				return interfaceVO;  
			}
			/**
			 * In this part all Sub ips will be taken into consideration
			 * 
			 **/
			Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if(subInterfaceMap != null) {
				Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				while(subItr.hasNext()) {
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					// A sub-interface matches only when it is up, has an address and is not a
					// tunnel, and the parent interface is returned rather than the sub-interface.
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up") && !subInterfaceVO.getIp().equals("") && !subInterfaceVO.getMstrName().contains("Tunnel") && (subInterfaceVO.getIp().equalsIgnoreCase(ipAddress) || subInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress))){
						return interfaceVO;
					}
				}
			}
		}
		return null;
	}
	// this method will check whether a Network entry with the same ip and mask already exists.
	public boolean isBgpNetworkVOExists(Router activeRouter, String networkIpAddress, String mask)
	{
		// Exact string test on address and mask, ignoring case; no network arithmetic is done, so
		// the same network written with a different address string does not match.
		ArrayList<BgpNetworkVO> list = activeRouter.getBgpNetworkVOList();
		for (BgpNetworkVO bgpNetworkVO : list) {
			if(bgpNetworkVO.getNetIp().equalsIgnoreCase(networkIpAddress) && bgpNetworkVO.getNetworkMask().equalsIgnoreCase(mask)){
				return true;
			}
		}
		return false;
	}
	// this method will return the Network entry with the same ip and mask, or null.
	public BgpNetworkVO getExistingBgpNetworkVO(Router activeRouter, String networkIpAddress, String mask)
	{
		// Returns the stored entry itself for the first address and mask match, or null.
		ArrayList<BgpNetworkVO> list = activeRouter.getBgpNetworkVOList();
		for (BgpNetworkVO bgpNetworkVO : list) {
			if(bgpNetworkVO.getNetIp().equalsIgnoreCase(networkIpAddress) && bgpNetworkVO.getNetworkMask().equalsIgnoreCase(mask)){
				return bgpNetworkVO;
			}
		}
		return null;
	}
	// this method will get interface using the ip and mask.
	public InterfaceVO getInterfaceFromIPandMask(Router activeRouter, String mstrNetworkIp, String mstrNetworkMask)
	{
		// Finds the first interface whose address lies in the given network: both addresses go
		// through Validate.getNetwork with the same mask and the results are compared as strings.
		// Ports with no address are represented by their sub-interfaces, while a port with an
		// address is tested alone, without its sub-interfaces.
		Set keys = activeRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();
		String mstrInterfaceNetId=null;
		String mstrNetworkId=null;
		for (int i = 0; i < ospfKeys.length; i++) {
			InterfaceVO audutegoingInterfaceVo = activeRouter.getPorts((String) ospfKeys[i]);
			if (audutegoingInterfaceVo.getIp() == null  || audutegoingInterfaceVo.getIp().equals("")){
				// The sub-interface map is read without a null check, so a port with no address
				// must have one; null entries in it are skipped.
				for(String key : audutegoingInterfaceVo.getSubInfMap().keySet()){
					InterfaceVO intrfcVO2 = audutegoingInterfaceVo.getSubInfMap().get(key);
					if (intrfcVO2 != null){
					mstrInterfaceNetId=Validate.getNetwork(intrfcVO2.getIp(),mstrNetworkMask);
					mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
					if(mstrInterfaceNetId.equals(mstrNetworkId))
					return intrfcVO2;
							}	
				}			
			} else {
				mstrInterfaceNetId=Validate.getNetwork(audutegoingInterfaceVo.getIp(),mstrNetworkMask);
				mstrNetworkId=Validate.getNetwork(mstrNetworkIp,mstrNetworkMask);
				if(mstrInterfaceNetId.equals(mstrNetworkId))
				return audutegoingInterfaceVo;
			}
		}
		return null;
	}
	/**
	 * This method will get the list of attached router to the interface.
	 * **/
	public ArrayList<Router> getConnectedRouterList(Router activeRouter)
	{
		// Same two-pass discovery as scanBgpNeighbor, but contains is checked before each add, so
		// a router reached by several links or switches appears once, in the order first seen.
		ArrayList<Router> connectedRouterList = new ArrayList<Router>();
		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts((String)activeRouterKeys[i]);
			InterfaceVO connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
			if(connectedInterfaceVO != null){
				// A router reached over several links is listed once, so it gets each network once.
				if(connectedInterfaceVO.getParentDevice() instanceof Router && !connectedRouterList.contains(connectedInterfaceVO.getParentDevice())){
					// take it in the list
					connectedRouterList.add((Router)connectedInterfaceVO.getParentDevice());
				} 
			}
		}
		// Now loop for the switches
		for (int i = 0; i < activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts((String)activeRouterKeys[i]);
			InterfaceVO connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
			if(connectedInterfaceVO != null){
				if(connectedInterfaceVO.getParentDevice() instanceof Switch){
					Switch connectedSwitch = (Switch)connectedInterfaceVO.getParentDevice();
					// now check the ports of this switch
					Set switchKeys = connectedSwitch.getPorts().keySet();
					Object[] activeSwitchKeys = switchKeys.toArray();
					for (int j = 0; j < activeSwitchKeys.length; j++) {
						InterfaceVO switchInterfaceVO = connectedSwitch.getPorts((String)activeSwitchKeys[j]);
						InterfaceVO switchConnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();
						if(switchConnectedInterfaceVO != null){
							if(switchConnectedInterfaceVO.getParentDevice() instanceof Router){
								// take it in the list
								if(!((Router)switchConnectedInterfaceVO.getParentDevice()).getHostname().equalsIgnoreCase(activeRouter.getHostname())
										&& !connectedRouterList.contains(switchConnectedInterfaceVO.getParentDevice())){
									connectedRouterList.add((Router)switchConnectedInterfaceVO.getParentDevice());
								}
							} 
						}
					}
					// end of loop for ports of switches
					
				} 
			}
		}
		return connectedRouterList;
	}
	/**
	 * This method will get the number of total network entries in both active and connected routers.
	 * */
	public int getTotalNetworkEnteries(Router activeRouter, Router connectedRouter){
		int totalNetworkEnteries = 0;
		ArrayList<BgpNetworkVO> activeRouterNetworkList = activeRouter.getBgpNetworkVOList();
		ArrayList<BgpNetworkVO> connectedRouterNetworkList = connectedRouter.getBgpNetworkVOList();
		// Counts distinct network ids over both routers: each entry is reduced with its own mask
		// by Validate.getNetwork and only the first occurrence of an id is kept. Example: active
		// entries with ids A and B and connected entries with ids B and C give 3.
		ArrayList<String> totalNetworkList = new ArrayList<String>();
		for (BgpNetworkVO bgpNetworkVO : activeRouterNetworkList) {
			String networkId = Validate.getNetwork(bgpNetworkVO.getNetIp(), bgpNetworkVO.getNetworkMask());
			if(!totalNetworkList.contains(networkId)){
				totalNetworkList.add(networkId);
			}
		}
		for (BgpNetworkVO bgpNetworkVO : connectedRouterNetworkList) {
			String networkId = Validate.getNetwork(bgpNetworkVO.getNetIp(), bgpNetworkVO.getNetworkMask());
			if(!totalNetworkList.contains(networkId)){
				totalNetworkList.add(networkId);
			}
		}
		totalNetworkEnteries = totalNetworkList.size();
		return totalNetworkEnteries;
	}
	/**
	 * This method will decide whether networkipddress and mask is matched or not with default weight and returns true if the check is passed.
	 * 
	 * */
	public boolean isBgpNetworkVOExistsWithDefaultWeight(Router activeRouter, String networkIpAddress, String mask)
	{
		// Like isBgpNetworkVOExists, with the added condition that the weight string is 32768, the
		// same value advertiseOwnNetworks uses to pick the router's own networks.
		ArrayList<BgpNetworkVO> list = activeRouter.getBgpNetworkVOList();
		for (BgpNetworkVO bgpNetworkVO : list) {
			if(bgpNetworkVO.getNetIp().equalsIgnoreCase(networkIpAddress) && bgpNetworkVO.getNetworkMask().equalsIgnoreCase(mask) && bgpNetworkVO.getWeight().equalsIgnoreCase("32768")){
				return true;
			}
		}
		return false;
	}



}
