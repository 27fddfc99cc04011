package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.utility.Ipv6Utils;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.IPV6AddressVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.VlanAccessVoicleList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Shutdown extends AncestorCommand implements Serializable
{
	
   /**
    * Brings up the sub-interfaces in SubInfMap after their main interface comes up. It first runs
    * each one through the per-DLCI check. Then any sub-interface whose protocol is still not "up"
    * is forced fully up if it is bound to an allocated PVC whose DLCI was not collected from the
    * main interface's frame relay map.
    */
   public void noShutdownFrSubInterface(InterfaceVO audActiveInterfaceVO, HashMap<String, InterfaceVO> SubInfMap, com.melvitro.vo.Router activeRouter) {
		if (SubInfMap != null) {
			InterfaceVO subInf = null;

			Iterator<String> iterSubInterfaceKeys = SubInfMap.keySet()
			.iterator();
			Map<String, AllocatedPVCDetails> mapAllPVC = audActiveInterfaceVO
			.getAllocatedPVCMAPDetails();
			Map<String, Frame_RelayVO> udDLCIMap = audActiveInterfaceVO
			.getMalFrameRelayMape();

			// Collects the DLCI numbers of the main interface's frame relay map. Breaking out
			// early leaves later map entries out of alMapDLCI, so their PVCs count as unmapped in
			// the next loop.
			Iterator<String> itr = udDLCIMap.keySet().iterator();
			AllocatedPVCDetails uDetails = null;
			String strDLCI = "";
			Frame_RelayVO udFrame_RelayVO = null;
			String strKeyIP = "";
			List<String> alMapDLCI = new ArrayList<String>();
			List<InterfaceVO> alMapDLCIInter = new ArrayList<InterfaceVO>();

			while (itr.hasNext()) {
				strKeyIP = (String) itr.next();
				udFrame_RelayVO = udDLCIMap.get(strKeyIP);
				alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
				if (udFrame_RelayVO != null) {
					uDetails = mapAllPVC.get(udFrame_RelayVO
							.getMstrDlciNnumber());
				}
				if (uDetails == null) {
					continue;
				}
				if (uDetails.getInterfaceVO() == null) {
					continue;
				} else {
					if (audActiveInterfaceVO.equals(uDetails.getInterfaceVO())) {
						break;
					}
					uDetails = null;
				}

			}
			// Interfaces bound to PVCs whose DLCI was not collected above; only these may be
			// forced up below.
			itr = mapAllPVC.keySet().iterator();
			while (itr.hasNext()) {
				strDLCI = (String) itr.next();
				if (!alMapDLCI.contains(strDLCI)) {
					uDetails = mapAllPVC.get(strDLCI);
					if (uDetails != null) {
						alMapDLCIInter.add(uDetails.getInterfaceVO());
					}
				}
			}

			while (iterSubInterfaceKeys.hasNext()) {
				subInf = SubInfMap.get((String)iterSubInterfaceKeys.next());
				if (subInf != null) {

					// massage is false, so this pass changes state without printing log lines.
					noShutUpdatePerDLCIStatus(activeRouter,subInf,false);
					
					// Sets status and protocol directly, again without log lines.
					if(!subInf.getProtocolStatus().equalsIgnoreCase("up")){
						if(alMapDLCIInter.contains(subInf)){
							subInf.setStatus("up");
							subInf.setProtocolStatus("up");
						}
					}
					
				}

			}
		}
	}

	/**
	 * Returns true at the first overlap between an IPv6 address of the active interface and an
	 * address on any other port that is both up and protocol up, after printing one error line.
	 * Ports that are down are ignored, and with no IPv6 info the result is false.
	 */
	public boolean isIpv6Fail(com.melvitro.vo.Router activeRouter){
		boolean blFound = false;
		InterfaceVO mudActiveInterface = activeRouter.getActiveInterface();
		//ipv6 address overlapping
		if(mudActiveInterface.getIpv6Info() != null){
			ArrayList<IPV6AddressVO> ipv6AdressLst =  mudActiveInterface.getIpv6Info().getIpv6AddressList();
			activeRouter.getIpv6SmallPrefix();
			for (int i = 0; i < ipv6AdressLst.size() && !blFound; i++) {

				String ipv6Address = ipv6AdressLst.get(i)
				.getIpv6Address();

				int ipv6Mask = ipv6AdressLst.get(i)
				.getIpv6Mask();

				Iterator itr = activeRouter.getPorts().values()
				.iterator();

				InterfaceVO infVo;
				boolean blOverlap = false;
				boolean blWarn = false;
				while (itr.hasNext() && blFound != true) {
					infVo = (InterfaceVO) itr.next();
					if(infVo == mudActiveInterface){
						continue;
					}
					if(infVo.getIpv6Info() != null){
						ArrayList<IPV6AddressVO> ipv6AdressLsts =  infVo
						.getIpv6Info().getIpv6AddressList();

						for (int j = 0; (ipv6AdressLsts != null)
						&& (j < ipv6AdressLsts.size()) && !blFound ; j++) {

							IPV6AddressVO ipv6info = (IPV6AddressVO) ipv6AdressLsts
							.get(j);
							String infIpv6Address = ipv6info
							.getIpv6Address();
							// The overlap test uses the mask of the other interface's address, not
							// the active one's.
							if (Validate.isOverlap(infIpv6Address,
									ipv6Address, ipv6info.getIpv6Mask())) {
								
								if (infVo.getProtocolStatus().equalsIgnoreCase("up")
										&& infVo.getStatus().equalsIgnoreCase("up")) {
									blOverlap = true;

									if((mudActiveInterface != infVo)){
										// The other interface's subnet is printed first, then the
										// active interface's address and mask.
										activeRouter.getCliDesign()
										.restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate()
												+ ": %"
												+ mudActiveInterface.getLocalInterfaceFullName()
												+ ": Error: "
												+ Ipv6Utils.manageColon(Validate.getIpv6Subnet(
														Validate.getCompleteIPV6Address(ipv6info
																.getIpv6Address()),
																ipv6info
																.getIpv6Mask()))
												+ "/"
												+ ipv6info
												.getIpv6Mask()
												+ " is overlapping with "
												+ Ipv6Utils.manageColon(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Address),
														ipv6Mask))
														+ "/"
														+ ipv6Mask
														+ " on "
														+ infVo
														.getLocalInterfaceFullName());

										blFound = true;
										return blFound;
									}
								}
							}
						}


					}

				}
			}

		}
		return blFound;
	}

	/**
	 * A null interface falls back to the router's active interface. A main interface is always
	 * processed; a sub-interface only while its parent's status is "up". If no PVC on the parent
	 * is bound to the interface, it is brought fully up. Otherwise each frame relay connected
	 * remote interface that has a PVC binding on its own parent decides the outcome.
	 */
	private void noShutUpdatePerDLCIStatus(com.melvitro.vo.Router audRouter,InterfaceVO audActiveInterfaceVO,boolean massage){
		InterfaceVO audParentInterface = null;
		boolean parent=false;
		InterfaceVO activeInterfaceVO = null;
		if(audActiveInterfaceVO == null){
			activeInterfaceVO = audRouter.getActiveInterface();
		}else{
			activeInterfaceVO = audActiveInterfaceVO;
		}
		if (activeInterfaceVO.getParentInterfaceVO() != null) {
			audParentInterface = activeInterfaceVO.getParentInterfaceVO();
		} else {

			audParentInterface = activeInterfaceVO;
			parent = true;
		}


		if ( parent || audParentInterface
				.getStatus()
				.equalsIgnoreCase(
						"up")) {
			
			Map<String, AllocatedPVCDetails> mapAllPVC = audParentInterface
		.getAllocatedPVCMAPDetails();
			Iterator<String> itr = mapAllPVC.keySet().iterator();
			AllocatedPVCDetails uDetails = null;
			String strDLCI = "";
			boolean found =false;
			while (itr.hasNext()	) {
				strDLCI = (String) itr.next();
				uDetails = mapAllPVC.get(strDLCI);
				if (uDetails == null) {
					continue;
				}
				if (uDetails.getInterfaceVO() == null) {
					continue;
				} else {
					if (activeInterfaceVO.equals(uDetails.getInterfaceVO())) {
						found = true;
						break;
					}
				}

			}
			if(found){
				// Values of the connected map are read as Set<InterfaceVO>.
				if (audParentInterface.getFRConnectedInterMap().containsKey(
						activeInterfaceVO)) {
					Set<InterfaceVO> alList = (Set<InterfaceVO>) audParentInterface
					.getFRConnectedInterMap().get(
							activeInterfaceVO);
					if(!alList.isEmpty()){
						InterfaceVO interfaceVO2 = null;
						InterfaceVO audParentInterface2 = null;
						Iterator<InterfaceVO> itr2 = alList.iterator();
						while(itr2.hasNext()){
							interfaceVO2 = (InterfaceVO) itr2.next();
							if(interfaceVO2 == null){
								continue;
							}
							if (interfaceVO2.getParentInterfaceVO() != null) {
								audParentInterface2 = interfaceVO2.getParentInterfaceVO();
							} else {
								audParentInterface2 = interfaceVO2;
							}
							mapAllPVC = audParentInterface2
							.getAllocatedPVCMAPDetails();
							itr = mapAllPVC.keySet().iterator();
							AllocatedPVCDetails uDetails2 = null;
							strDLCI = "";
							while (itr.hasNext()	) {
								strDLCI = (String) itr.next();
								uDetails2 = mapAllPVC.get(strDLCI);
								if (uDetails2 == null) {
									continue;
								}
								if (uDetails2.getInterfaceVO() == null) {
									continue;
								} else {
									if (interfaceVO2.equals(uDetails2.getInterfaceVO())) {
										
										if(interfaceVO2.getFrameRelayLinkType() != null && interfaceVO2.getFrameRelayLinkType().equalsIgnoreCase("point-to-point")){
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("down") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												// Remote is up but its protocol is down: bring the
												// local interface fully up, raise only the remote's
												// line protocol on its own router with a log line,
												// and mark the remote PVC active.
												noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												com.melvitro.vo.Router r = (com.melvitro.vo.Router) interfaceVO2.getParentDevice(); 
												Shutdown shutConnected= new Shutdown();
												shutConnected.noShutdownFrSubInterface(interfaceVO2, r, true, true,true);
												topology.updatePVCStatus(interfaceVO2, true);
												// Skips the up/up branch below, which would
												// otherwise act on the remote just raised.
												continue;
											}
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("up") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												// Local status up with protocol down: raise only the
												// protocol, so the LINK line is not printed again.
												if(activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && activeInterfaceVO.getStatus().equalsIgnoreCase("up")){
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,true);	
												}else{
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												}
												topology.updatePVCStatus(interfaceVO2, true);

											}

										}
										else if(interfaceVO2.getFrameRelayLinkType() != null && interfaceVO2.getFrameRelayLinkType().equalsIgnoreCase("multipoint")){
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("down") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												com.melvitro.vo.Router r = (com.melvitro.vo.Router) interfaceVO2.getParentDevice(); 
												Shutdown shutConnected= new Shutdown();
												shutConnected.noShutdownFrSubInterface(interfaceVO2, r, true, true,true);
												topology.updatePVCStatus(interfaceVO2, true);
												continue;
											}
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("up") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												if(activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && activeInterfaceVO.getStatus().equalsIgnoreCase("up")){
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,true);

												}else{
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												}
												topology.updatePVCStatus(interfaceVO2, true);
											}
										}
										else if (parent){
											// remote main interface without a frame relay link type
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("down") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												com.melvitro.vo.Router r = (com.melvitro.vo.Router) interfaceVO2.getParentDevice(); 
												Shutdown shutConnected= new Shutdown();
												shutConnected.noShutdownFrSubInterface(interfaceVO2, r, true, true,true);
												topology.updatePVCStatus(interfaceVO2, true);
												continue;
											}
											if( interfaceVO2.getProtocolStatus().equalsIgnoreCase("up") && interfaceVO2.getStatus().equalsIgnoreCase("up") ){
												if(activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && activeInterfaceVO.getStatus().equalsIgnoreCase("up")){
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,true);

												}else{
													noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);
												}
												topology.updatePVCStatus(interfaceVO2, true);
											}
										}
									}
								}
							}	
						}
					}else{
						// An empty connected set brings the interface up without any topology
						// update.
						noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);	
						return;
					}
				}else{
					// active interface has no connected remote interfaces
					if( parent){
						// Only a main interface comes up when it has no connected entry; a
						// sub-interface stays as it is.
						noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);	
						topology.updatePVCStatus(activeInterfaceVO, true);
					}
					return;
				}
			}else{
				// no DLCI of the parent interface is allocated to the active interface
				noShutdownFrSubInterface(activeInterfaceVO,audRouter, true, massage,false);	
				return;
			}
		}
		/*  until parent is not up do not make sub interface up*/
	}
	
	/**
	 * Does nothing unless abFlag is set and the protocol is not already "up". This makes repeat
	 * calls silent, but it also leaves the status unchanged when only the protocol is up. With
	 * onlyProto the status is untouched and the LINK line is suppressed. Log lines are never
	 * printed during reload.
	 */
	public void noShutdownFrSubInterface(InterfaceVO audActiveInterfaceVO,
			com.melvitro.vo.Router activeRouter, boolean abFlag, boolean massage, boolean onlyProto) {

		if (abFlag ) {
			if (!audActiveInterfaceVO.getProtocolStatus()
					.equalsIgnoreCase("up")) {
				audActiveInterfaceVO.setProtocolStatus("up");
				if (!onlyProto) {
					audActiveInterfaceVO.setStatus("up");
				}
			} else {
				return;
			}
		} else {
			return;
		}
		if (massage) {
			if (!onlyProto) {
				if (!audActiveInterfaceVO.isReload()) {
					audActiveInterfaceVO
					.getParentDevice()
					.getCliDesign()
					.restrictedCreatePrompt(
							"*"
							+ audActiveInterfaceVO
							.getParentDevice()
							.getLogFormattedDate()
							+ ": %LINK-3-UPDOWN: Interface "
							+ audActiveInterfaceVO
							.getLocalInterfaceFullName()
							+ ", changed state to up");
				}
			}

			if (!audActiveInterfaceVO.isReload()) {
				audActiveInterfaceVO
				.getParentDevice()
				.getCliDesign()
				.restrictedCreatePrompt(
						"*"
						+ audActiveInterfaceVO
						.getParentDevice()
						.getLogFormattedDate()
						+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
						+ audActiveInterfaceVO
						.getLocalInterfaceFullName()
						+ ", changed state to up");
			}
		}

	}
	
	/**
	 * Takes the line protocol down when astrDLCI goes away. Point-to-point links always go down.
	 * For multipoint links or links with no type, the protocol stays up while another DLCI in the
	 * parent's frame relay map is bound to this interface with PVC status Active or Static. The
	 * status itself is never changed here.
	 */
	public void shutdownFrSubInterfaceProto(InterfaceVO audActiveInterfaceVO,
			com.melvitro.vo.Router activeRouter, boolean abFlag, boolean massage, String astrDLCI) {

		if (abFlag ) {
			if (audActiveInterfaceVO.getProtocolStatus()
					.equalsIgnoreCase("up")) {
				boolean canBeDown = true;

				if(audActiveInterfaceVO.getFrameRelayLinkType() == null || audActiveInterfaceVO.getFrameRelayLinkType().equalsIgnoreCase("multipoint")){
					// the line protocol stays up while another active or static DLCI
					// is still mapped to this interface
					InterfaceVO udParentInterfaceVO = null;
					if (audActiveInterfaceVO.getParentInterfaceVO() != null) {
						udParentInterfaceVO = audActiveInterfaceVO.getParentInterfaceVO();
					} else {
						udParentInterfaceVO = audActiveInterfaceVO;
					}
					Map<String, AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO
					.getAllocatedPVCMAPDetails();
					Map<String, Frame_RelayVO> udDLCIMap = udParentInterfaceVO
					.getMalFrameRelayMape();

					Iterator<String> itr = udDLCIMap.keySet().iterator();
					AllocatedPVCDetails uDetails = null;
					Frame_RelayVO udFrame_RelayVO = null;
					String strKeyIP = "";
					while (itr.hasNext()) {
						strKeyIP = (String) itr.next();
						udFrame_RelayVO = udDLCIMap.get(strKeyIP);
						// DLCIs are compared case-insensitively, and astrDLCI must not be null
						// once a non-null map entry is reached.
						if (udFrame_RelayVO == null 
							||	astrDLCI.equalsIgnoreCase(udFrame_RelayVO.getMstrDlciNnumber())) {
							continue;
						}
						uDetails = mapAllPVC.get(udFrame_RelayVO
								.getMstrDlciNnumber());
						if (uDetails == null) {
							continue;
						}
						if (uDetails.getInterfaceVO() == null) {
							continue;
						} else {
							if (audActiveInterfaceVO.equals(uDetails.getInterfaceVO())) {
								if (uDetails
										.getStatus().equalsIgnoreCase(
										"Active") || uDetails
										.getStatus().equalsIgnoreCase(
										"Static")) {
									canBeDown = false;
								}
							}
							uDetails = null;
						}
					}
				}

				if(canBeDown){
					audActiveInterfaceVO.setProtocolStatus("down");
					if(massage){
						if (!audActiveInterfaceVO.isReload()) {
							audActiveInterfaceVO
							.getParentDevice()
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
									+ audActiveInterfaceVO
									.getParentDevice()
									.getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
									+ audActiveInterfaceVO
									.getLocalInterfaceFullName()
									+ ", changed state to down");
						}

					}
				}

			}
		}
	}
	
	/*
	 * for no shutdown 'vlan 1'
	 * @param audActiveInterfaceVO
	 * @param activeSwitch
	 * @param blnIsNoShut
	 */
	public void noShutdownVlan1(InterfaceVO audActiveInterfaceVO,
			Switch activeSwitch, boolean blnIsNoShut) {

		// Brings a VLAN interface up and protocol up only if some non-VLAN port that is up and
		// protocol up carries the VLAN, as a known trunk or as an access member. Otherwise the
		// status goes up and the protocol goes down. Log lines appear only on a state change and
		// never during reload.
		HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
		Iterator<String> iterate = port.keySet().iterator();

		boolean blnConditionCheck = false;
		InterfaceVO switchInterfaceVo = null;
		String mstrKey = audActiveInterfaceVO.getMStrKey();
		// The VLAN id is the text after the first 'v' in the key, e.g. "v10" gives "10". If there
		// is no 'v', indexOf returns -1 and the whole key is used.
		String vlanId = mstrKey.substring(mstrKey.indexOf('v') + 1);

		ArrayList<InterfaceVO> arrListAccess = null;
		if (activeSwitch.getHashMapVlanTable().get(vlanId) != null) {
			arrListAccess = ((VlanAccessVoicleList) activeSwitch
					.getHashMapVlanTable().get(vlanId)).getArrListAccess();
		}
		
		Set<InterfaceVO> arrListTrunk = activeSwitch.getTrunkInterfaces();
		Iterator<InterfaceVO> arrITrunk = null;
		// Without blnIsNoShut, an administratively down VLAN is left untouched.
		if (!blnIsNoShut) {
			if (audActiveInterfaceVO.getStatus()
					.equalsIgnoreCase("administratively down")) {
				return;
			}
		}

		infLoop: while (iterate.hasNext() && !blnConditionCheck) {
			switchInterfaceVo = (InterfaceVO) port.get(iterate.next());
			// Empty names are skipped before charAt(0) is read.
			if (switchInterfaceVo.getLocalInterfaceFullName().length() < 1) {
				continue infLoop;
			}
			//local is not equalTo vlan(n)
			if (switchInterfaceVo.getLocalInterfaceFullName()
					.toLowerCase(Locale.ENGLISH).charAt(0) != 'v') {
				if (switchInterfaceVo.getStatus().equalsIgnoreCase("up")
						&& switchInterfaceVo.getProtocolStatus()
								.equalsIgnoreCase("up")) {
					if (switchInterfaceVo.getMstrOperationalMode()
							.equalsIgnoreCase("trunk")) {
						if (arrListTrunk != null) {
							if (arrListTrunk.contains(switchInterfaceVo)){
								arrITrunk = arrListTrunk.iterator();
								InterfaceVO infVo;
								trunkLoop: while (arrITrunk.hasNext()) {
									infVo =  arrITrunk.next();
									// Once this port is in the trunk set, any trunk whose first
									// VLAN list entry is positive satisfies the check. Each list
									// must have at least one element.
									if (infVo.getNArrVlanList()[0] > 0) {
										blnConditionCheck = true;
										break trunkLoop;
									}
								}
							}
						}
					} else if (switchInterfaceVo.getMstrOperationalMode()
							.equalsIgnoreCase("access")) {
						if (arrListAccess != null) {
							for (int i = 0; i < arrListAccess.size(); i++) {
								InterfaceVO interfaceVo = (InterfaceVO) arrListAccess
										.get(i);
								// Access members match by name, and a null name never matches.
								if ((interfaceVo.getMstrName() != null)
										&& (interfaceVo.getMstrName()
												.equals(switchInterfaceVo
														.getMstrName()))) {
									blnConditionCheck = true;
									break;
								}

							}
						}
					}
				}
			}
		}
		if (blnConditionCheck) {
			// Logs compare the old state, so they must come before the setters below.
			if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")
					&& !audActiveInterfaceVO.isReload()) {
				activeSwitch
						.getCliDesign()
						.restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
			}
			if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
					"down")
					&& !audActiveInterfaceVO.isReload()) {
				activeSwitch
						.getCliDesign()
						.restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
			}
			audActiveInterfaceVO.setStatus("up");
			audActiveInterfaceVO.setProtocolStatus("up");
		} else {
			if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")
					&& !audActiveInterfaceVO.isReload()) {
				activeSwitch
						.getCliDesign()
						.restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
			}
			if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")
					&& !audActiveInterfaceVO.isReload()) {
				activeSwitch
						.getCliDesign()
						.restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to down");
			}
			audActiveInterfaceVO.setStatus("up");
			audActiveInterfaceVO.setProtocolStatus("down");
		}
	}

}
