/*
 * Simulates BGP behaviour for routers in a network simulator. It picks a router ID for each
 * process from interface addresses, finds the neighbor records that point at a peer router, and
 * moves paired records between idle and established while printing console log lines on both
 * routers. scanBgpNeighbor collects routers reached directly or through one switch and passes each
 * to checkBgpNeighborship. That method uses isBgpNeighborshipExists to choose between updateValues
 * (periodic counter bumps), a teardown to idle, or createBgpNeighborship. A neighbor record
 * matches a peer when its neighbor IP equals one of the peer's port IPs and its remote AS equals
 * the peer's mstrBgpProcessId.
 */
package com.melvitro.common;

import com.melvitro.vo.BgpNeighborVO;
import com.melvitro.vo.BgpNetworkVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Declares no fields, so every value read or written lives on the Router, InterfaceVO,
 * BgpNeighborVO and BgpNetworkVO objects passed in.
 */
public class BGPUtil implements Serializable{
	
	/**
	 * Records processId as the router's current BGP process. It then chooses a router ID from the
	 * addresses of the router's ports and up sub-interfaces. The ID is stored in
	 * mpdProcessRouterIdMap, with a creation time in mpdProcessCreationMap and a neighbor list in
	 * mpdBgpMap.
	 */
	public void algoForSelectRouterId(Router ausdRouter, String processId){
		// Cleared in two cases: the process already has an ID that is neither the loopback ID nor
		// a current interface address, or that stored ID equals the newly chosen one. When it is
		// cleared, none of the three maps is written.
		boolean selectRouterId = true;
		ausdRouter.setMstrBgpProcessId(processId);
		new Date();
		HashMap<String, InterfaceVO> ports = ausdRouter.getPorts();
		Iterator<String> iterat = ports.keySet().iterator();
		String key = null;
		Set<String> ipAddressSet=new HashSet<String>();
		while( iterat.hasNext() ) {
			key = iterat.next();
			InterfaceVO interfaceVO = ports.get(key);
			// Outside a set command every port's address is a candidate; during a set command only
			// ports whose status is "up" count. Empty address strings are skipped, and the set
			// keeps an address once even if two ports share it.
			if(!ausdRouter.getCliDesign().inSetCommand ||interfaceVO.getStatus().equalsIgnoreCase("up")){
				if(!interfaceVO.getIp().equals("")){
					ipAddressSet.add(interfaceVO.getIp());
				}
			}
			// Sub-interfaces are candidates only when up, whatever inSetCommand is, and they are
			// scanned even when their parent port was filtered out above.
			Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if(subInterfaceMap != null){
				Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				while(subItr.hasNext()){
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up")){
						if(!subInterfaceVO.getIp().equals("")){
							ipAddressSet.add(subInterfaceVO.getIp());
						}
					}
				}
			}
		}

		String routerId = null;

		// With no candidate addresses, routerId stays null. If selectRouterId survives, the
		// process is still created with a null ID, and a NORTRID line is printed during a set
		// command.
		if(ipAddressSet.size()>0){
			String loopbackIp = null;
			// A loopback-derived ID, when the router has a loopback, takes priority over the
			// address-based choice from Validate.getMaxRouterId.
			if(ausdRouter.isLoopbackSet()){
				loopbackIp=Validate.getLoopBackId(ausdRouter, ausdRouter.getMpdProcessRouterIdMap());
			}
			if(ausdRouter.getMpdProcessRouterIdMap().get(processId) != null){
				if((loopbackIp != null && loopbackIp.equals(ausdRouter.getMpdProcessRouterIdMap().get(processId))) ||  ipAddressSet.contains(ausdRouter.getMpdProcessRouterIdMap().get(processId))){
					if(loopbackIp == null){
						routerId=Validate.getMaxRouterId(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
					}else{
						routerId=loopbackIp;
					}
				}else{
					selectRouterId = false;
				}
			}else{
				if(loopbackIp == null){
					routerId=Validate.getMaxRouterId(ipAddressSet, ausdRouter.getMpdProcessRouterIdMap());
				}else{
					routerId=loopbackIp;
				}
			}
		}
		
		// When the process is already in both maps and the chosen ID equals the stored one,
		// storing is skipped. This keeps the process's entry in mpdProcessCreationMap from being
		// reset to now.
		if(ausdRouter.getMpdBgpMap() != null){
			if(ausdRouter.getMpdBgpMap().containsKey(processId) && ausdRouter.getMpdProcessRouterIdMap().containsKey(processId)){
				if(ausdRouter.getMpdProcessRouterIdMap().get(processId) != null && routerId != null){
					if(((String)ausdRouter.getMpdProcessRouterIdMap().get(processId)).equals(routerId)){
						selectRouterId = false;
					}
				}
			}
		}

		if(selectRouterId){
			// The null-ID branch always puts a fresh empty neighbor list for the process,
			// replacing any existing one. The non-null branch only creates the list when none
			// exists.
			if(routerId == null){
				if(ausdRouter.getCliDesign().inSetCommand){
					ausdRouter.getCliDesign().restrictedCreatePrompt("*  "+ausdRouter.getLogFormattedDate()+": %BGP-4-NORTRID: Bgp could not pick a router-id. Please configure manually.");
				}
				// Creation time is stored as epoch milliseconds from System.currentTimeMillis.
				ausdRouter.getMpdProcessCreationMap().put(processId, System.currentTimeMillis());
				ausdRouter.getMpdBgpMap().put(processId, new ArrayList<>());
				ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
			}else{
				ausdRouter.getMpdProcessCreationMap().put(processId, System.currentTimeMillis());
				if(!ausdRouter.getMpdBgpMap().containsKey(processId)){
					ausdRouter.getMpdBgpMap().put(processId, new ArrayList<>());
				}
				ausdRouter.getMpdProcessRouterIdMap().put(processId, routerId);
		}
		}
	}
	
	/**
	 * Prints two interface-flap ADJCHANGE lines on each router, using the neighbor address from
	 * each side's own matching record. Both records must exist; checkBgpNeighborship calls this
	 * only after confirming both are non-null.
	 */
	public void showBreakDownMessageOnInterfaceDown(Router activeRouter, Router connectedRouter){
		BgpNeighborVO activeRouterBgpVO = getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
		BgpNeighborVO connectedRouterBgpVO = getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);

		InterfaceVO activeRouterInterfaceVO = searchForEquivalentInterface(activeRouter, activeRouter.getPorts(), connectedRouterBgpVO.getNeighborIpAddress());
		InterfaceVO connectedRouterInterfaceVO = searchForEquivalentInterface(connectedRouter, connectedRouter.getPorts(), activeRouterBgpVO.getNeighborIpAddress());
		
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate() + " %BGP-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Down Interface flap.");
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate() + " %BGP_SESSION-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Unicast topology base remvoed from session. Interface flap");
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate() + " %BGP-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+" Down Interface flap");
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate() + " %BGP_SESSION-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+"IPv4 Unicast topology base remvoed from session. Interface flap.");
	}
	
	/**
	 * Prints the remote-AS-change teardown. The active router logs the adjacency down, a
	 * NOTIFICATION sent and a message dump; the connected router logs that the peer closed the
	 * session and a NOTIFICATION received. If the active record no longer matches the peer's AS,
	 * it falls back to the record for the same address with a different AS.
	 * isBgpNeighborshipExists reaches this method in exactly that situation.
	 */
	public void showBreakDownMessage(Router activeRouter, Router connectedRouter){
		BgpNeighborVO activeRouterBgpVO = getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
		if(activeRouterBgpVO==null){
			activeRouterBgpVO = getActiveRouterBgpNeighborVOWithDifferentRemoteAs(activeRouter, connectedRouter);
		}
		// The connected side is looked up with the strict AS match. isBgpNeighborshipExists calls
		// this method only after that same lookup returned non-null.
		BgpNeighborVO connectedRouterBgpVO = getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
		
		InterfaceVO activeRouterInterfaceVO = searchForEquivalentInterface(activeRouter, activeRouter.getPorts(), connectedRouterBgpVO.getNeighborIpAddress());
		InterfaceVO connectedRouterInterfaceVO = searchForEquivalentInterface(connectedRouter, connectedRouter.getPorts(), activeRouterBgpVO.getNeighborIpAddress());
		
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate() + " %BGP-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Down. Remote AS changed.");
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate() + " %BGP_SESSION-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Unicast topology base remvoed from session Remote As changed");
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate() + " %BGP-3-NOTIFICATION: sent to neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Active 2/2 (peer in wrong AS) 2 bytes 000A.");
		activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate() + " %BGP-4-MSGDUMP: unsupported or mal formatted message recived from "+activeRouterBgpVO.getNeighborIpAddress()+": \n" +
				"FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF 0039 0104 000A 00B4 IFC0 0001 IC02 C601 \n" +
				"0400 0100 0102 0280 0002 0202 0002 0246 0002 0641 0400 0000 0A");
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate() + " %BGP-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+" Down Peer closed the session");
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate() + " %BGP_SESSION-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+"IPv4 Unicast topology base remvoed from session. BGP Notification received.");
		connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate() + " %BGP-3-NOTIFICATION: received from neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+" passive 2/2 (peer in wrong AS) 2 bytes 03E8.");
	
	}
	
	/**
	 * Works from the active router's active interface and the interface cabled to it rather than
	 * from neighbor records. The active router logs lines naming the peer interface's address. The
	 * device owning the connected interface logs lines naming the active interface's address. The
	 * active interface must have a connected interface.
	 */
	public void showBgpNeighborshipBrokenMessage(Router objActiveRouter){
		String alreadyExitNeighborIp = objActiveRouter.getActiveInterface().getConnectedInterface().getIp();
		objActiveRouter.getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getLogFormattedDate() + " %BGP_SESSION-5-ADJCHANGE: neighbor "+alreadyExitNeighborIp+" Unicast topology base remvoed from session BGP Notification sent");
		objActiveRouter.getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getLogFormattedDate() + " %BGP-3-NOTIFICATION: sent to neighbor "+alreadyExitNeighborIp+" Passive 2/2 (peer in wrong AS) 2 bytes 000A.");
		objActiveRouter.getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getLogFormattedDate() + " %BGP-4-MSGDUMP: unsupported or mal formatted message recived from "+alreadyExitNeighborIp+": \n" +
				"FFFF FFFF FFFF FFFF FFFF FFFF FFFF FFFF 0039 0104 000A 00B4 IFC0 0001 IC02 C601 \n" +
				"0400 0100 0102 0280 0002 0202 0002 0246 0002 0641 0400 0000 0A");


		// These lines go to the peer device's own console, timestamped with that device's log
		// date.
		objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getLogFormattedDate() + " %BGP-5-ADJCHANGE: neighbor "+objActiveRouter.getActiveInterface().getIp()+" Down Peer closed the session");
		objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getLogFormattedDate() + " %BGP_SESSION-5-ADJCHANGE: neighbor "+objActiveRouter.getActiveInterface().getIp()+"IPv4 Unicast topology base remvoed from session. BGP Notification received.");
		objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getCliDesign().restrictedCreatePrompt("*  "+objActiveRouter.getActiveInterface().getConnectedInterface().getParentDevice().getLogFormattedDate() + " %BGP-3-NOTIFICATION: received from neighbor "+objActiveRouter.getActiveInterface().getIp()+" passive 2/2 (peer in wrong AS) 2 bytes 03E8.");
	
	}
	
	/**
	 * Returns true when some neighbor record on the router has both this address and this remote
	 * AS. Both are compared case-insensitively, and the scan stops at the first match; an empty
	 * list gives false.
	 */
	public boolean isBgpNeighborVOExists(Router activeRouter, String neighborIpAddress, String remoteAs){
		boolean exists = false;
		ArrayList<BgpNeighborVO> list = activeRouter.getBgpNeighborVOList();
		for (BgpNeighborVO bgpVO : list) {
			if(bgpVO.getNeighborIpAddress().equalsIgnoreCase(neighborIpAddress)){
				if(bgpVO.getNeighborRemoteAs().equalsIgnoreCase(remoteAs)){
					exists = true;
					break;
				}
			}
		}
		return exists;
	}
	
	public boolean isBgpNeighborVOExistsWithDifferentRemoteAS(Router activeRouter, String neighborIpAddress, String remoteAs){
		boolean exists = false;
		ArrayList<BgpNeighborVO> list = activeRouter.getBgpNeighborVOList();
		for (BgpNeighborVO bgpVO : list) {
			if(bgpVO.getNeighborIpAddress().equalsIgnoreCase(neighborIpAddress)){
				if(!bgpVO.getNeighborRemoteAs().equalsIgnoreCase(remoteAs)){
					exists = true;
					break;
				}
			}
		}
		return exists;
	}
	

	/**
	 * Returns the first record in list order that matches both address and AS, or null. If
	 * duplicates exist, the earliest one wins.
	 */
	public BgpNeighborVO getExistingBgpNeighborVO(Router activeRouter, String neighborIpAddress, String remoteAs){
		BgpNeighborVO neighborVo = null;
		ArrayList<BgpNeighborVO> list = activeRouter.getBgpNeighborVOList();
		for (BgpNeighborVO bgpVO : list) {
			if(bgpVO.getNeighborIpAddress().equalsIgnoreCase(neighborIpAddress)){
				if(bgpVO.getNeighborRemoteAs().equalsIgnoreCase(remoteAs)){
					neighborVo=bgpVO;
					break;
				}
			}
		}
		return neighborVo;
	}
	
	/**
	 * Returns the first record with the address but a different AS, or null.
	 * getActiveRouterBgpNeighborVOWithDifferentRemoteAs uses it to find a neighbor whose AS was
	 * reconfigured.
	 */
	public BgpNeighborVO getExistingBgpNeighborVOWithDifferentRemoteAS(Router activeRouter, String neighborIpAddress, String remoteAs){
		BgpNeighborVO neighborVo = null;
		ArrayList<BgpNeighborVO> list = activeRouter.getBgpNeighborVOList();
		for (BgpNeighborVO bgpVO : list) {
			if(bgpVO.getNeighborIpAddress().equalsIgnoreCase(neighborIpAddress)){
				if(!bgpVO.getNeighborRemoteAs().equalsIgnoreCase(remoteAs)){
					neighborVo=bgpVO;
					break;
				}
			}
		}
		return neighborVo;
	}
	
	/**
	 * This method will first scan all directly connected routers and the routers behind connected switches
	  		and then check for bgp neighborship
	 * @param activeRouter
	 */
	@SuppressWarnings("unchecked")
	public void scanBgpNeighbor(Router activeRouter){
		// Directly cabled routers are listed first. Then come routers on any port of a switch
		// cabled to this router, one switch hop only. A router reachable by several paths is added
		// once per path, so checkBgpNeighborship can run on it more than once per scan.
		ArrayList<Router> connectedRouterList = new ArrayList<Router>();
		InterfaceVO connectedInterfaceVO;
		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for(int i=0; i<activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts(activeRouterKeys[i].toString());
			connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
			if(connectedInterfaceVO!=null && connectedInterfaceVO.getParentDevice() instanceof Router){
				connectedRouterList.add((Router)connectedInterfaceVO.getParentDevice());
			}
		}
		for(int i=0; i<activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts(activeRouterKeys[i].toString());
			connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
			if(connectedInterfaceVO!=null && connectedInterfaceVO.getParentDevice() instanceof Switch){
				Switch connectedSwitch =(Switch)connectedInterfaceVO.getParentDevice();
				Set switchKeys = connectedSwitch.getPorts().keySet();
				Object[] activeSwitchKeys = switchKeys.toArray();
				
				for(int j=0; j<activeSwitchKeys.length; j++) {
					InterfaceVO switchInterfaceVO = connectedSwitch.getPorts(activeSwitchKeys[j].toString());
					InterfaceVO switchConnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();
					if(switchConnectedInterfaceVO!=null && switchConnectedInterfaceVO.getParentDevice() instanceof Router){
						// Skips the active router itself when it shows up behind the switch,
						// comparing hostnames case-insensitively.
						if(!((Router)switchConnectedInterfaceVO.getParentDevice()).getHostname().equalsIgnoreCase(activeRouter.getHostname())){
						connectedRouterList.add((Router)switchConnectedInterfaceVO.getParentDevice());
						}
					}
				}
			}
		}
		for (Router router : connectedRouterList) {
			checkBgpNeighborship(activeRouter, router);
		}
	}
	
	/**
	 * This method will check BGP neigbhorship between two routers
	 * @param activeRouter
	 * @param connectedRouter
	 */
	public void checkBgpNeighborship(Router activeRouter, Router connectedRouter){
		//checking already exists
		boolean exists = isBgpNeighborshipExists(activeRouter, connectedRouter);

		// Both records come from the strict AS match. If either side has no record pointing at the
		// other with the right AS, nothing below runs, so a mismatched AS is neither brought up
		// nor torn down here.
		BgpNeighborVO activeRouterBgpVO = getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
		BgpNeighborVO connectedRouterBgpVO = getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
		
		if(activeRouterBgpVO!=null && connectedRouterBgpVO!=null)
		{
			// Each router's local interface is found by the address the other side configured as
			// its neighbor. The interface must be present, up and numbered on both ends for a
			// session to stay or come up.
			InterfaceVO activeRouterInterfaceVO = searchForEquivalentInterface(activeRouter, activeRouter.getPorts(), connectedRouterBgpVO.getNeighborIpAddress());
			InterfaceVO connectedRouterInterfaceVO = searchForEquivalentInterface(connectedRouter, connectedRouter.getPorts(), activeRouterBgpVO.getNeighborIpAddress());
			// An established pair is kept alive through updateValues while both interfaces
			// qualify. Otherwise both records are reset to idle with zeroed counters and cleared
			// router IDs, and the flap is logged. A pair that is not established is only brought
			// up, and nothing is logged when an interface fails the check.
			if(exists){
				if(activeRouterInterfaceVO!=null && activeRouterInterfaceVO.getStatus().equalsIgnoreCase("up")
						&& activeRouterInterfaceVO.getIp()!=null && !(activeRouterInterfaceVO.getIp().equals("")) ){
					if(connectedRouterInterfaceVO!=null && connectedRouterInterfaceVO.getStatus().equalsIgnoreCase("up")
							&& connectedRouterInterfaceVO.getIp()!=null && !(connectedRouterInterfaceVO.getIp().equals("")) ){
						updateValues(activeRouter, connectedRouter);
					}else{
						// The creation time fields are reused to mark when the pair dropped to
						// idle, so elapsed-time displays restart from the teardown.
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
					}
				}else{
					// Same reset as above, applied when the active router's own interface is
					// missing, down or unnumbered.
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
				}
			}
			else{
				if(activeRouterInterfaceVO!=null && activeRouterInterfaceVO.getStatus().equalsIgnoreCase("up")
						&& activeRouterInterfaceVO.getIp()!=null && !(activeRouterInterfaceVO.getIp().equals("")) ){
					if(connectedRouterInterfaceVO!=null && connectedRouterInterfaceVO.getStatus().equalsIgnoreCase("up")
							&& connectedRouterInterfaceVO.getIp()!=null && !(connectedRouterInterfaceVO.getIp().equals("")) ){
						createBgpNeighborship(activeRouter, connectedRouter);
					}
				}
			}
		}
	}
	
	/**
	 * Method will check whether bgp neighborship exists.
	 * @param activeRouter
	 * @param connectedRouter
	 * @return true if the neighborship is established
	 */
	public boolean isBgpNeighborshipExists(Router activeRouter, Router connectedRouter){
		// Returns true only when both routers hold records pointing at each other with matching
		// ASes, the two process IDs differ, and both records are ESTABLISHED. It also detects a
		// changed remote AS on the active router and, as a side effect, tears down an established
		// pair.
		boolean exists = false;
	
		// If either router has no neighbor records, it returns false with no side effects.
		if(activeRouter.getBgpNeighborVOList().size() > 0 && connectedRouter.getBgpNeighborVOList().size() > 0){
			BgpNeighborVO activeRouterBgpVO = getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
			BgpNeighborVO connectedRouterBgpVO = getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
			
			if(activeRouterBgpVO==null && connectedRouterBgpVO!=null){
				activeRouterBgpVO = getActiveRouterBgpNeighborVOWithDifferentRemoteAs(activeRouter, connectedRouter);
				// An empty previous AS means the record's AS has never been changed, so there is
				// nothing to tear down.
				if(activeRouterBgpVO!=null && !activeRouterBgpVO.getNeighborPreviousRemoteAs().equalsIgnoreCase("") 
						&& activeRouterBgpVO.getNeighborPreviousRemoteAs().equalsIgnoreCase(connectedRouter.getMstrBgpProcessId())){
					if(activeRouterBgpVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED && connectedRouterBgpVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED){
						// Sets the flag that isDisplayContiniousBreakMessage reports; it is
						// cleared again once the pair is established or found established.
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
						exists = false;
					}
				}
			}
		
			// After the fallback, activeRouterBgpVO may hold the record with the changed AS. That
			// AS no longer equals the peer's process, so this test fails and the result stays
			// false.
			if (activeRouterBgpVO != null && connectedRouterBgpVO != null
					&& activeRouterBgpVO.getNeighborRemoteAs().equalsIgnoreCase(
							connectedRouter.getMstrBgpProcessId())
					&& connectedRouterBgpVO.getNeighborRemoteAs()
							.equalsIgnoreCase(
									activeRouter.getMstrBgpProcessId())) {
				// Equal process IDs mean both routers are in the same AS. The unsupported-iBGP
				// prompt is printed on every call that reaches here, and the result stays false.
				if (activeRouter.getMstrBgpProcessId().equalsIgnoreCase(connectedRouter.getMstrBgpProcessId())) {
					activeRouter
							.getCliDesign()
							.createPrompt(
									"% The simulator does not support iBGP peerings");
				} else {
					// Only a pair established on both sides counts as existing. Finding one also
					// clears the continuous-break flag on both records.
					if (activeRouterBgpVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED
							&& connectedRouterBgpVO.getBgpState() == BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED) {
						exists = true;
						activeRouterBgpVO.setDisplayContiniousBreakMessage(false);
						connectedRouterBgpVO.setDisplayContiniousBreakMessage(false);
					}
				}
			}
		}
		return exists;
	}
	
	/**
	 * Method will create Bgp neighborship between two bgp neighbors
	 * @param activeRouter
	 * @param connectedRouter
	 */
	public void createBgpNeighborship(Router activeRouter, Router connectedRouter){
		// Brings both records to ESTABLISHED when they point at each other with matching ASes and
		// the process IDs differ. A pair already established on both sides is left untouched, so
		// its timestamps and counters are not reset.
		if(activeRouter.getBgpNeighborVOList().size() > 0 && connectedRouter.getBgpNeighborVOList().size() > 0){
			BgpNeighborVO activeRouterBgpVO = getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
			BgpNeighborVO connectedRouterBgpVO = getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
								
			if(activeRouterBgpVO!=null && connectedRouterBgpVO!=null &&
							activeRouterBgpVO.getNeighborRemoteAs().equalsIgnoreCase(connectedRouter.getMstrBgpProcessId())
							&&connectedRouterBgpVO.getNeighborRemoteAs().equalsIgnoreCase(activeRouter.getMstrBgpProcessId())){
							if(activeRouter.getMstrBgpProcessId().equalsIgnoreCase(connectedRouter.getMstrBgpProcessId())){
								activeRouter.getCliDesign().createPrompt("% The simulator does not support iBGP peerings");
							}else{
								// If either side is not established, both sides are reinitialised,
								// including one that was already established.
								if(activeRouterBgpVO.getBgpState() != BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED || connectedRouterBgpVO.getBgpState() != BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED){
									activeRouterBgpVO.setDisplayContiniousBreakMessage(false);
									connectedRouterBgpVO.setDisplayContiniousBreakMessage(false);
									activeRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED);
									connectedRouterBgpVO.setBgpState(BgpNeighborVO.BGP_NEIGHBORSHIP_ESTABLISHED);
									activeRouterBgpVO.setBgpNbrCreationTime(activeRouterBgpVO.getFormattedTime());
									connectedRouterBgpVO.setBgpNbrCreationTime(connectedRouterBgpVO.getFormattedTime());
									activeRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
									connectedRouterBgpVO.setBgpNbrCreationTimeLongValue(System.currentTimeMillis());
									// Read and write times start at now; updateValues advances
									// them once a minute afterwards.
									activeRouterBgpVO.setLastReadTime(System.currentTimeMillis());
									connectedRouterBgpVO.setLastReadTime(System.currentTimeMillis());
									activeRouterBgpVO.setLastWriteTime(System.currentTimeMillis());
									connectedRouterBgpVO.setLastWriteTime(System.currentTimeMillis());
									activeRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_ACTIVE);
									connectedRouterBgpVO.setBgpSession(BgpNeighborVO.BGP_SESSION_ACTIVE);
									// The next hop on each side is the neighbor address configured
									// on that same side.
									activeRouterBgpVO.setNextHop(activeRouterBgpVO.getNeighborIpAddress());
									connectedRouterBgpVO.setNextHop(connectedRouterBgpVO.getNeighborIpAddress());
									// Message counters start at 4 on both sides and only grow
									// through updateValues; a teardown sets them back to 0.
									activeRouterBgpVO.setMessageSent(4);
									connectedRouterBgpVO.setMessageSent(4);
									activeRouterBgpVO.setMessageReceived(4);
									connectedRouterBgpVO.setMessageReceived(4);
									// Each record takes the peer's router ID from the peer's
									// mpdProcessRouterIdMap under the peer's current process. This
									// can be null when algoForSelectRouterId stored a null ID for
									// that process.
									activeRouterBgpVO.setNeighborRouterId((String)connectedRouter.getMpdProcessRouterIdMap().get(connectedRouter.getMstrBgpProcessId()));
									connectedRouterBgpVO.setNeighborRouterId((String)activeRouter.getMpdProcessRouterIdMap().get(activeRouter.getMstrBgpProcessId()));
									activeRouter.getCliDesign().restrictedCreatePrompt("*  "+activeRouter.getLogFormattedDate() + " %BGP-5-ADJCHANGE: neighbor "+activeRouterBgpVO.getNeighborIpAddress()+" Up");
									connectedRouter.getCliDesign().restrictedCreatePrompt("*  "+connectedRouter.getLogFormattedDate() + " %BGP-5-ADJCHANGE: neighbor "+connectedRouterBgpVO.getNeighborIpAddress()+" Up");
								}
							}
			}
		}
	}
	
	/**
	 * Returns true if any neighbor record on the router has the continuous-break flag set; an
	 * empty list gives false.
	 */
	public boolean isDisplayContiniousBreakMessage(Router objActiveRouter){
		boolean displayContiniousBreakMessage = false;
		for (BgpNeighborVO bgpVO : objActiveRouter.getBgpNeighborVOList()) {
			if(bgpVO.isDisplayContiniousBreakMessage()){
				displayContiniousBreakMessage = true;
				break;
			}
		}
		return displayContiniousBreakMessage;
	}	

	/**
	 * Bumps each counter by one at most once per wall-clock minute. A call during a second whose
	 * epoch value is a multiple of 60 increments all four counters if both records allow it, then
	 * blocks further changes. Any call in another second re-arms both records. Example: calls at
	 * epoch seconds 119, 120, 120 and 121 increment only on the first call at 120 and re-arm at
	 * 121. If no call lands in a zero second, that minute adds nothing.
	 */
	public void updateValues(Router activeRouter, Router connectedRouter){
		BgpNeighborVO activeRouterBgpVO = getActiveRouterBgpNeighborVO(activeRouter, connectedRouter);
		BgpNeighborVO connectedRouterBgpVO = getConnectedRouterBgpNeighborVO(connectedRouter, activeRouter);
		
		if(activeRouterBgpVO!=null && connectedRouterBgpVO!=null){
			if( (System.currentTimeMillis()/1000)%60 == 0){
				int i = activeRouterBgpVO.getMessageReceived();
				int j = connectedRouterBgpVO.getMessageReceived();
				int k = activeRouterBgpVO.getMessageSent();
				int l = connectedRouterBgpVO.getMessageSent();
				
				
				if(activeRouterBgpVO.getModificationAllowed() && connectedRouterBgpVO.getModificationAllowed()){
					i++;
					j++;
					k++;
					l++;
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
			}else{
				activeRouterBgpVO.setModificationAllowed(true);
				connectedRouterBgpVO.setModificationAllowed(true);
			}
		}
	}
	
	/**
	 * Formats the time since startTime as HH:MM:SS, with each part zero-padded to two digits.
	 * Hours are not wrapped at 24. Example: startTime 3,725,000 ms ago gives totalSecs 3725, then
	 * 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, so "01:02:05".
	 */
	public static String calculateTimeDifference(long startTime) {
		String time = "";
		int totalSecs = (int)((System.currentTimeMillis()-startTime)/1000);
		int hours = totalSecs / 3600;
		int minutes = (totalSecs % 3600) / 60;
		int seconds = totalSecs % 60;
		String hoursString="";
		String minutesString="";
		String secondsString="";
		
		if(hours < 10){
			if(hours==0){
				hoursString = "00";
			}else{
				hoursString = "0"+hours;
			}
		}else{
			hoursString = ""+hours;
		}
		if(minutes < 10){
			if(minutes==0){
				minutesString = "00";
			}else{
				minutesString = "0"+minutes;
			}
		}else{
			minutesString = ""+minutes;
		}
		if(seconds < 10){
			if(seconds==0){
				secondsString = "00";
			}else{
				secondsString = "0"+seconds;
			}
		}else{
			secondsString = ""+seconds;
		}
		time=hoursString+":"+minutesString+":"+secondsString;
		return time;
	}

	/**
	 * The first argument is the router whose neighbor list is searched. It looks for a record on
	 * connectedRouter whose address equals one of activeRouter's top-level port addresses (no
	 * sub-interfaces) and whose AS equals activeRouter's process ID. Ports come from a HashMap, so
	 * when several ports match, which record is returned depends on the map's iteration order.
	 */
	public BgpNeighborVO getConnectedRouterBgpNeighborVO(Router connectedRouter, Router activeRouter){
		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for(int i=0; i<activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts(activeRouterKeys[i].toString());
			BgpNeighborVO connectedBgpVO = getExistingBgpNeighborVO(connectedRouter, currentInterfaceVO.getIp(), activeRouter.getMstrBgpProcessId());
			if(connectedBgpVO!=null){
				return connectedBgpVO;
			}
		}
		return null;
	}
	
	/**
	 * Mirror of getConnectedRouterBgpNeighborVO: it searches activeRouter's list for a record
	 * whose address is one of connectedRouter's port addresses and whose AS equals
	 * connectedRouter's process ID, returning the first found or null.
	 */
	public BgpNeighborVO getActiveRouterBgpNeighborVO(Router activeRouter, Router connectedRouter){

		Set keys = connectedRouter.getPorts().keySet();
		Object[] connectedRouterKeys = keys.toArray();
		for(int i=0; i<connectedRouterKeys.length; i++) {
			InterfaceVO interfaceVO = connectedRouter.getPorts(connectedRouterKeys[i].toString());
			BgpNeighborVO activeRouterBgpVO = getExistingBgpNeighborVO(activeRouter, interfaceVO.getIp(), connectedRouter.getMstrBgpProcessId());
			if(activeRouterBgpVO!=null){
				return activeRouterBgpVO;
			}
		}
		return null;
	}
	
	/**
	 * Same port walk, but it accepts only records whose AS differs from connectedRouter's process
	 * ID. showBreakDownMessage and isBgpNeighborshipExists use it to find a neighbor whose remote
	 * AS was changed.
	 */
	public BgpNeighborVO getActiveRouterBgpNeighborVOWithDifferentRemoteAs(Router activeRouter, Router connectedRouter){
		
		Set keys = connectedRouter.getPorts().keySet();
		Object[] connectedRouterKeys = keys.toArray();
		for(int i=0; i<connectedRouterKeys.length; i++) {
			InterfaceVO interfaceVO = connectedRouter.getPorts(connectedRouterKeys[i].toString());
			BgpNeighborVO activeRouterBgpVO = getExistingBgpNeighborVOWithDifferentRemoteAS(activeRouter, interfaceVO.getIp(), connectedRouter.getMstrBgpProcessId());
			if(activeRouterBgpVO!=null){
					return activeRouterBgpVO;
			}
		}
		return null;
	}
	
	/**
	 * Returns the port whose address or local full interface name equals ipAddress
	 * (case-insensitive), skipping any interface whose name contains "Tunnel". Outside a set
	 * command a port qualifies whatever its status; during one it must be up. When an up, numbered
	 * sub-interface matches, the port containing it is returned, not the sub-interface.
	 */
	public InterfaceVO searchForEquivalentInterface(Router activeRouter, HashMap<String, InterfaceVO> ports, String ipAddress) {
		Iterator<String> iterat = ports.keySet().iterator();
		String key = null;
		while( iterat.hasNext() ) {
			key = iterat.next();
			InterfaceVO interfaceVO = ports.get(key);
			// This status filter guards only the port itself; its sub-interfaces below are checked
			// even when the port was skipped.
			if(!activeRouter.getCliDesign().inSetCommand ||interfaceVO.getStatus().equalsIgnoreCase("up")){
				if(!interfaceVO.getMstrName().contains("Tunnel")){
					if(interfaceVO.getIp().equalsIgnoreCase(ipAddress)|| interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress)){
						return interfaceVO;
					}
				}
			}
			Map<String, InterfaceVO> subInterfaceMap = interfaceVO.getSubInfMap();
			if(subInterfaceMap != null){
				Iterator<String> subItr = subInterfaceMap.keySet().iterator();
				while(subItr.hasNext()){
					InterfaceVO subInterfaceVO = subInterfaceMap.get(subItr.next());
					if(subInterfaceVO.getStatus().equalsIgnoreCase("up")){
						if(!subInterfaceVO.getIp().equals("")){
							if(!subInterfaceVO.getMstrName().contains("Tunnel")){
								if(subInterfaceVO.getIp().equalsIgnoreCase(ipAddress) || subInterfaceVO.getLocalInterfaceFullName().equalsIgnoreCase(ipAddress)){
									return interfaceVO;
								}
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	public boolean isBgpNetworkVOExists(Router activeRouter, String networkIpAddress, String mask){
		boolean exists = false;
		ArrayList<BgpNetworkVO> list = activeRouter.getBgpNetworkVOList();
		for (BgpNetworkVO bgpNetworkVO : list) {
			if(bgpNetworkVO.getNetIp().equalsIgnoreCase(networkIpAddress)){
				if(bgpNetworkVO.getNetworkMask().equalsIgnoreCase(mask)){
					exists = true;
					break;
				}
			}
		}
		return exists;
	}
	
	/**
	 * Same string match as isBgpNetworkVOExists; it returns the first matching entry in list
	 * order, or null.
	 */
	public BgpNetworkVO getExistingBgpNetworkVO(Router activeRouter, String networkIpAddress, String mask){
		BgpNetworkVO networkVO = null;
		ArrayList<BgpNetworkVO> list = activeRouter.getBgpNetworkVOList();
		for (BgpNetworkVO bgpNetworkVO : list) {
			if(bgpNetworkVO.getNetIp().equalsIgnoreCase(networkIpAddress)){
				if(bgpNetworkVO.getNetworkMask().equalsIgnoreCase(mask)){
					networkVO=bgpNetworkVO;
					break;
				}
			}
		}
		return networkVO;
	}
	
	/**
	 * Finds the interface on whose network mstrNetworkIp lies, judged by Validate.getNetwork
	 * giving the same string for both addresses under mstrNetworkMask. Numbered ports are compared
	 * directly. A port with a null or empty address falls through to its sub-interfaces, and a
	 * matching sub-interface is returned itself. It returns null when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	public InterfaceVO getInterfaceFromIPandMask(Router activeRouter, String mstrNetworkIp , String mstrNetworkMask) {
		Set keys = activeRouter.getPorts().keySet();
		Object[] ospfKeys = keys.toArray();

		String mstrInterfaceNetId = null;
		String mstrNetworkId = null;
		
		for(int i=0; i<ospfKeys.length; i++) {
			InterfaceVO audutegoingInterfaceVo = activeRouter.getPorts(ospfKeys[i].toString());
			if(audutegoingInterfaceVo.getIp()!=null && !audutegoingInterfaceVo.getIp().equals("")){
				mstrInterfaceNetId = Validate.getNetwork(audutegoingInterfaceVo.getIp(), mstrNetworkMask);
				mstrNetworkId = Validate.getNetwork(mstrNetworkIp, mstrNetworkMask);
	    		if(mstrInterfaceNetId.equals(mstrNetworkId)){
	    			return audutegoingInterfaceVo;
	    		}
			}else{
				// Only reached for unnumbered ports, whose sub-interface map is read here without
				// a null check, so such ports are expected to carry one.
				for (String key : audutegoingInterfaceVo.getSubInfMap().keySet()) {
					InterfaceVO intrfcVO2 = (InterfaceVO) audutegoingInterfaceVo.getSubInfMap().get(key);
					if(intrfcVO2!=null){
						mstrInterfaceNetId = Validate.getNetwork(intrfcVO2.getIp(), mstrNetworkMask);
						mstrNetworkId = Validate.getNetwork(mstrNetworkIp, mstrNetworkMask);
			    		if(mstrInterfaceNetId.equals(mstrNetworkId)){
			    			return intrfcVO2;
			    		}
					}
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Router> getConnectedRouterList(Router activeRouter){
		ArrayList<Router> connectedRouterList = new ArrayList<Router>();
		InterfaceVO connectedInterfaceVO;
		Set keys = activeRouter.getPorts().keySet();
		Object[] activeRouterKeys = keys.toArray();
		for(int i=0; i<activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts(activeRouterKeys[i].toString());
			connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
			if(connectedInterfaceVO!=null && connectedInterfaceVO.getParentDevice() instanceof Router){
				connectedRouterList.add((Router)connectedInterfaceVO.getParentDevice());
			}
		}
		for(int i=0; i<activeRouterKeys.length; i++) {
			InterfaceVO currentInterfaceVO = activeRouter.getPorts(activeRouterKeys[i].toString());
			connectedInterfaceVO = currentInterfaceVO.getConnectedInterface();
			if(connectedInterfaceVO!=null && connectedInterfaceVO.getParentDevice() instanceof Switch){
				Switch connectedSwitch =(Switch)connectedInterfaceVO.getParentDevice();
				Set switchKeys = connectedSwitch.getPorts().keySet();
				Object[] activeSwitchKeys = switchKeys.toArray();
				
				for(int j=0; j<activeSwitchKeys.length; j++) {
					InterfaceVO switchInterfaceVO = connectedSwitch.getPorts(activeSwitchKeys[j].toString());
					InterfaceVO switchConnectedInterfaceVO = switchInterfaceVO.getConnectedInterface();
					if(switchConnectedInterfaceVO!=null && switchConnectedInterfaceVO.getParentDevice() instanceof Router){
						if(!((Router)switchConnectedInterfaceVO.getParentDevice()).getHostname().equalsIgnoreCase(activeRouter.getHostname())){
						connectedRouterList.add((Router)switchConnectedInterfaceVO.getParentDevice());
						}
					}
				}
			}
		}
		return connectedRouterList;
	}
	
	/**
	 * Counts distinct networks advertised by the two routers combined, keyed by the
	 * Validate.getNetwork string of each entry's address and mask. Example: the active router
	 * lists networks A and B and the connected router lists A, so the total is 2.
	 */
	public int getTotalNetworkEnteries(Router activeRouter, Router connectedRouter){
		int totalNetworkEnteries = 0;
		ArrayList<BgpNetworkVO> activeRouterNetworkList = activeRouter.getBgpNetworkVOList();
		ArrayList<BgpNetworkVO> connectedRouterNetworkList = connectedRouter.getBgpNetworkVOList();
		ArrayList<String> totalNetworkList = new ArrayList<String>();
		String networkId;
		for (BgpNetworkVO bgpNetworkVO : activeRouterNetworkList) {
			networkId = Validate.getNetwork(bgpNetworkVO.getNetIp(),bgpNetworkVO.getNetworkMask());
			if(!totalNetworkList.contains(networkId)){
				totalNetworkList.add(networkId);
			}
		}
		for (BgpNetworkVO bgpNetworkVO : connectedRouterNetworkList) {
			networkId = Validate.getNetwork(bgpNetworkVO.getNetIp(),bgpNetworkVO.getNetworkMask());
			if(!totalNetworkList.contains(networkId)){
				totalNetworkList.add(networkId);
			}
		}
		totalNetworkEnteries = totalNetworkList.size();
		return totalNetworkEnteries;
	}
	
	/**
	 * Like isBgpNetworkVOExists but also requires the entry's weight string to equal "32768". An
	 * entry matching on address and mask but with another weight does not stop the scan, so a
	 * later duplicate can still match.
	 */
	public boolean isBgpNetworkVOExistsWithDefaultWeight(Router activeRouter, String networkIpAddress, String mask){
		boolean exists = false;
		ArrayList<BgpNetworkVO> list = activeRouter.getBgpNetworkVOList();
		for (BgpNetworkVO bgpNetworkVO : list) {
			if(bgpNetworkVO.getNetIp().equalsIgnoreCase(networkIpAddress)){
				if(bgpNetworkVO.getNetworkMask().equalsIgnoreCase(mask)){
					if(bgpNetworkVO.getWeight().equalsIgnoreCase("32768")){
						exists = true;
						break;
					}
				}
			}
		}
		return exists;
	}
}
