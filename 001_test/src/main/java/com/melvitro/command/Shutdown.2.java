/*
 * Applies the shutdown and no shutdown interface commands to the simulated device in
 * mudActiveDevice, choosing the "no" form when the first command token is "no". For a router it
 * picks the interface to act on from the CLI mode and takes down tunnels sourced on that
 * interface. It then runs either frame-relay PVC handling or the generic
 * noShutdownRouter/shutdownRouter helpers, updates HSRP/GLBP tracking and the port-channel of any
 * switch on the far end of the link, and finishes with an NTP refresh and an InARP reconvergence.
 * For a switch it applies the change to the active interface or to every interface of an interface
 * range, updates port-channels on the connected switch the same way, and reruns root election for
 * each VLAN the change touches. Interface status and protocol strings are snapshotted before each
 * change, and most follow-up work runs only when they differ afterwards.
 */
package com.melvitro.command;

import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.Validate;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.TunnelVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Command object whose single method, validate, takes its device and topology from inherited
 * AncestorCommand fields rather than from parameters.
 */
public class Shutdown extends AncestorCommand implements Serializable {

	/**
	 * Holds the subinterface mode derived from the active interface name while the router is still
	 * in a physical-interface mode: "g_subinterface" for g_interface, "s_framerelay_subinterface"
	 * for s_framerelay_interface, otherwise empty. It is cleared at the start of every validate
	 * call, so a value never carries over from one command into the next.
	 */
	private String 		mstrChangedMode					= "";
	private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());

	/**
	 * Entry point for both command forms. It reads the command tokens and the active device,
	 * dispatches on whether the device is a Router or a Switch, and returns nothing. All results
	 * are changes to interface, channel-group and PVC state plus prompt lines written to each
	 * affected device's CLI. Any other device type is left untouched.
	 */
	private void validate() {
		mstrChangedMode	= "";
		// Only element 0 is inspected: "no" selects the no shutdown path and anything else is
		// treated as shutdown, so the array must hold at least one token.
		String[] 	mstrArrComm	= mudActiveDevice.getCommand();
		if(mudActiveDevice instanceof com.melvitro.vo.Router) {
			com.melvitro.vo.Router activeRouter	= (com.melvitro.vo.Router) mudActiveDevice;
			InterfaceVO 	mudActiveInterfaceVO = null;
			InterfaceVO 	mudConnectedInterfaceVO = null;
			// The interface key is preferred because it can carry a subinterface suffix; the plain
			// name is used only when no key is set.
			String strParameter		= activeRouter.getActiveInterface().getMStrKey();
			if(strParameter == null) {
				strParameter	= activeRouter.getActiveInterface().getMstrName();
			}
			// A single dot splits the name into two parts, which marks a subinterface; for example
			// a key of "0/1.20" gives ["0/1", "20"]. Names with no dot, or with more than one,
			// leave mstrChangedMode empty.
			if(strParameter.split("\\.").length == 2){
				 // this scenario is for sub interface
				if(activeRouter.getMode().equalsIgnoreCase("g_interface")) {
					mstrChangedMode = "g_subinterface";
				} else if(activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface")) {
					mstrChangedMode = "s_framerelay_subinterface";
				}
			}
			LOGGER.debug("activeRouter.getMode() = "+activeRouter.getMode());
			// In these modes the active interface itself is the one brought up or down, and only
			// inside this branch does the shutdown-only tunnel sweep below run.
			if(activeRouter.getMode().equalsIgnoreCase("s_interface") ||
				activeRouter.getMode().equalsIgnoreCase("g_interface") ||
				activeRouter.getMode().equalsIgnoreCase("loopback_interface") ||
				activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface") ||
				activeRouter.getMode().equalsIgnoreCase("s_ppp_interface") ||
				activeRouter.getMode().equalsIgnoreCase("g_subinterface") ||
				activeRouter.getMode().equalsIgnoreCase("tunnel_interface")) {
				mudActiveInterfaceVO	 	= activeRouter.getActiveInterface(); 
				// Shutdown form: every tunnel on this router whose source is the active interface,
				// matched by IP or by full interface name, is taken down together with it.
				if(!mstrArrComm[0].equalsIgnoreCase("no")){
					/*if active interface status is down using shutdown command, all the tunnel related to active inf goes down  - Start */
					Map interfaces = activeRouter.getPorts();
					// Keys are iterated but each value is re-read through getPorts(); entries
					// whose value is null are skipped.
					Iterator keyIterator = interfaces.keySet().iterator();
					String key = "";
					
					while(keyIterator.hasNext()) {
						key = (String) keyIterator.next();
						InterfaceVO interfaceVO = (InterfaceVO)activeRouter.getPorts().get(key);
						
						if(interfaceVO != null) {
							// Type 't' marks a tunnel interface, which is expected to carry a
							// TunnelVO.
							if(interfaceVO.getType() == 't') {
								TunnelVO tunnelVO = interfaceVO.getTunnelVO();
								String tunnelSourceIp = tunnelVO.getTunnelSourceIP();
								String tunnelSourceName = tunnelVO.getTunnelSourceName();
								// The null guards cover the tunnel source IP and the active
								// interface IP; if either is null the tunnel is left unchanged,
								// even when its source name would match.
								if(tunnelSourceIp != null && mudActiveInterfaceVO!= null && mudActiveInterfaceVO.getIp() != null) {
									if((tunnelSourceIp.trim().equalsIgnoreCase(mudActiveInterfaceVO.getIp().trim())) ||
											(tunnelSourceName.equalsIgnoreCase(mudActiveInterfaceVO.getLocalInterfaceFullName()))) {
										//made down
										interfaceVO.setProtocolStatus("down");
										interfaceVO.setStatus("administratively down");
										
										// The tunnel's peer interface is forced down too, so both
										// tunnel ends report "administratively down".
										InterfaceVO connectedInterfaceVO = interfaceVO.getConnectedInterface();
										if(connectedInterfaceVO != null) {
											connectedInterfaceVO.setProtocolStatus("down");
											connectedInterfaceVO.setStatus("administratively down");
										}
										
										// The log line names the tunnel by its process number,
										// e.g. process number 5 prints "Interface Tunnel5".
										activeRouter.getCliDesign().createPrompt("*  "+mudActiveDevice.getLogFormattedDate()+" %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+tunnelVO.getTunnelProcessNumber()+", changed state to down.");
										
										// The same message is echoed on the router at the far end
										// of the active interface's physical link, not on the
										// tunnel's peer router, and is skipped when that neighbour
										// is not a Router.
										if(activeRouter.getActiveInterface() != null && activeRouter.getActiveInterface().getConnectedInterface() != null && activeRouter.getActiveInterface().getConnectedInterface().getParentDevice() instanceof com.melvitro.vo.Router) { 
											com.melvitro.vo.Router connectedRouter = (com.melvitro.vo.Router)activeRouter.getActiveInterface().getConnectedInterface().getParentDevice();
											connectedRouter.getCliDesign().createPrompt("*  "+mudActiveDevice.getLogFormattedDate()+" %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"+tunnelVO.getTunnelProcessNumber()+", changed state to down.");
										}
									}
								}
							}
						}
					}
					
					/*if active interface status is down using shutdown command, all the tunnel related to active inf goes down  - Ends */
				}
			} else if(activeRouter.getMode().equalsIgnoreCase("s_framerelay_subinterface") ||
				mstrChangedMode.equals("g_subinterface")||mstrChangedMode.equals("s_framerelay_subinterface")){
				// sub interfaces act on their parent interface
				mudActiveInterfaceVO	 	= activeRouter.getActiveInterface().getParentInterfaceVO(); 
			}
			 // Resolved after the mode branches, so for a frame-relay subinterface the connected
			 // interface is that of the parent. One of those branches must have set
			 // mudActiveInterfaceVO before this line.
			 mudConnectedInterfaceVO	= mudActiveInterfaceVO.getConnectedInterface();
			if(mstrArrComm[0].equalsIgnoreCase("no")){
				// In g_subinterface mode the subinterface's protocol is set to up here, before the
				// IPv6 check and validation, so it is up even when those later steps stop or
				// report errors.
				if (activeRouter.getMode().equalsIgnoreCase("g_subinterface")) {
					mudActiveInterfaceVO.setProtocolStatus("up");
				}
				// The shut/no-shut flag is set before the IPv6 check, so it is recorded even when
				// that check ends the no shutdown handling.
				mudActiveInterfaceVO.setBlShutNoshut(true);
				// isIpv6Fail comes from the base command. When it returns true the rest of this
				// block is skipped, but the NTP refresh and InARP reconvergence at the end of the
				// router branch still run.
				if (!isIpv6Fail(activeRouter)) {
					String[] strArErrors =  null;
					String strClassPoolNet = null;;
					List<String> alMaskFinalVal = null;
					// Status and protocol are snapshotted before any helper runs; comparing them
					// afterwards decides whether neighbour and port-channel updates are needed.
					String strStatus = mudActiveInterfaceVO.getStatus();
					String strProto = mudActiveInterfaceVO.getProtocolStatus();
					
					// An IP string of length 0 or 1 is treated as unassigned. Neither the network
					// lookup nor topology validation then runs, strArErrors stays null, and the
					// interface comes up without checks.
					if(mudActiveInterfaceVO.getIp().length() > 1){
						strClassPoolNet = Validate.getNetwork(mudActiveInterfaceVO.getIp(),null);
					}
					if(mudActiveInterfaceVO.getIp().length() > 1){
						// validateNoShutt returns null when the router may bring the interface up,
						// or an array of messages to print instead.
						strArErrors = topology.validateNoShutt(activeRouter);
					}
					if(strArErrors == null){
						InterfaceVO udParentInterfaceVO = null;
						boolean isParent = false;

						// A subinterface takes its frame-relay settings from its parent. A
						// physical interface is its own parent, and isParent records that case.
						if(activeRouter.getActiveInterface().getParentInterfaceVO() != null){
							udParentInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
						}else{
							udParentInterfaceVO = activeRouter.getActiveInterface();
							isParent = true;
						}
						// Frame-relay handling applies only when the active interface's technology
						// is "framerelay" and the parent runs the "frame-relay" data link; every
						// other interface goes through noShutdownRouter.
						if(activeRouter.getActiveInterface().getMstrTechnology() != null && activeRouter.getActiveInterface().getMstrTechnology().equalsIgnoreCase("framerelay") && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")){
							// A keepalive period of "-1" brings the interface up unconditionally,
							// without the LMI type check used in the else branch.
							if(udParentInterfaceVO.getMstKeepaliveperiod().equalsIgnoreCase("-1")){ //Keepalive period is disabled
								 noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
								 // if PVCs are allocated to the interface
								 if(!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()){
									// InARP is reconverged before updatePVCStatus is called with
									// true; with no PVCs allocated neither call is made.
									topology.reConvergeInARP();
									topology.updatePVCStatus(activeRouter.getActiveInterface(), true);
								 }
							 } else{ // if keepalive period is enabled

								  // With keepalives on, the interface comes up only when its
								  // configured LMI type equals the default LMI type. On a mismatch
								  // this branch does nothing and the interface stays as it was.
								  if(udParentInterfaceVO.getDefaultLMIType().equalsIgnoreCase(udParentInterfaceVO.getMstrLmiType())){ // Check LMI Type
									   // Physical interface: the frame-relay map is scanned to
									   // find whether any mapped DLCI has a PVC allocated to this
									   // very interface.
									   if(isParent){
												Map<String,AllocatedPVCDetails> mapAllPVC = udParentInterfaceVO.getAllocatedPVCMAPDetails();
												Map<String,Frame_RelayVO> udDLCIMap = udParentInterfaceVO.getMalFrameRelayMape();
												// The frame-relay map is keyed by remote IP. Each
												// entry's DLCI is collected in alMapDLCI so that the
												// second pass below can tell mapped PVCs from
												// unmapped ones.
												Iterator<String> itr = udDLCIMap.keySet().iterator();
												  AllocatedPVCDetails uDetails = null;
												  Frame_RelayVO udFrame_RelayVO = null;
												  String strDLCI = "";
												  String strKeyIP = "";
												  List<String> alMapDLCI = new ArrayList<String>();
												  boolean found = false;
												  while(itr.hasNext()){
													  strKeyIP = itr.next();
													  udFrame_RelayVO = udDLCIMap.get(strKeyIP);
													  alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
														if (udFrame_RelayVO != null) {
															// PVCs are looked up by DLCI number; a DLCI with no
															// allocated PVC leaves uDetails null.
															uDetails = mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());
														}
												
														if (uDetails != null && uDetails.getInterfaceVO() != null) {
															// found becomes true once any mapped DLCI's PVC
															// belongs to the parent itself, and the loop
															// continues so every DLCI is still collected. For a
															// PVC owned by another interface, uDetails is
															// cleared before the next key.
															if (udParentInterfaceVO.equals(uDetails.getInterfaceVO())) {
																found = true;
																continue;
															}
															uDetails = null;
														}
												  }
												  // When a mapped PVC belongs to the parent, PVC
												  // status is derived from the DLCIs of the parent's
												  // subinterfaces via noShutUpdatePerDLCIStatus.
												  if(found && !mapAllPVC.isEmpty()){
													  if(!udParentInterfaceVO.getAllocatedPVCMAPDetails().isEmpty()){
														  
														// update the PVC status , as per the DLCI status of the subInterfaces of this parent interface
														  noShutUpdatePerDLCIStatus (activeRouter, null, true);
														  
														  // Saved frame-relay map commands are replayed only
														  // once the interface reports "up" and has an IP
														  // longer than four characters.
														  if(activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")){// replay the stored frame-relay map commands
																Set<String[]> setFRMAP = activeRouter.getActiveInterface().getFRNoIP();
																if(!setFRMAP.isEmpty() && activeRouter.getActiveInterface().getIp().length() > 4){
																	Iterator<String[]>itr2 = setFRMAP.iterator();
																	Frame_relay fr = null;
																	String[] curVal = null;
																  while (itr2.hasNext()){
																	 curVal = itr2.next();
																	 // Each saved token array becomes the router's
																	 // current command before callMapCommand reads it, so
																	 // after the loop the router's command is the last
																	 // replayed map.
																	 activeRouter.setCommand(curVal);
																	 fr = new Frame_relay();
																	 fr.callMapCommand(activeRouter, topology);
																  }
																	// Clearing the saved set keeps a later no shutdown
																	// from replaying these maps again.
																	setFRMAP.clear();
															}
														  }
												  }
												  }
												  else{
													  // No mapped DLCI belongs to this interface, so it is
													  // brought up as a plain frame-relay interface and
													  // InARP is reconverged.
													  noShutdownFrInterface(activeRouter.getActiveInterface(), activeRouter, true);
													  topology.reConvergeInARP();
												  }
												  
												// update the PVCs that are not mapped on this interface
												  itr = mapAllPVC.keySet().iterator(); 
												  while(itr.hasNext()){
													strDLCI = itr.next(); //Key (DLCI no)
													if(!alMapDLCI.contains(strDLCI)){
														uDetails = mapAllPVC.get(strDLCI);
														if(uDetails != null){
															if(uDetails.getInterfaceVO()!= null){
																String strName = uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().toLowerCase(Locale.ENGLISH).substring(0,1)+
																						uDetails.getInterfaceVO().getMstrLclIntrfcSmllNm().substring(2);
																// For each such PVC bound to an interface, the
																// active interface's subinterfaces are brought up;
																// this runs once per PVC, not once overall.
																noShutdownFrSubInterface(activeRouter.getActiveInterface(), activeRouter.getActiveInterface().getSubInfMap(), activeRouter);
															}
															// check sub interface status is up
															if(uDetails.getInterfaceVO() != null && uDetails.getInterfaceVO().getProtocolStatus().equalsIgnoreCase("up")){
																Set<InterfaceVO> alSetInt = (Set<InterfaceVO>) udParentInterfaceVO.getFRConnectedInterMap().get(uDetails.getInterfaceVO());
																if(alSetInt != null && !alSetInt.isEmpty()){
																	continue;
																}
																else{
																	uDetails.setStatus("Inactive");
																}
															}else if(uDetails.getInterfaceVO() != null){ // If sub interface status is not up
																// check if pvc is assigned to any other interface
																if(!uDetails.getInterfaceVO().getProtocolStatus().equalsIgnoreCase("up")){
																	Set<InterfaceVO> alSetInt = (Set<InterfaceVO>) udParentInterfaceVO.getFRConnectedInterMap().get(uDetails.getInterfaceVO());
																	if(alSetInt != null && !alSetInt.isEmpty()){
																		uDetails.setStatus("Inactive");
																	}else{// if PVC is not assigned to any other interface
																		uDetails.setStatus("Deleted");
																	}
																}
															}
														}
													}
												}
												  // Runs after both passes, once the PVC statuses
												  // above are settled.
												  topology.reConvergeInARP(); // recomputes the ARP between all the interfaces
								   }else { // for sub interfaces
									   // Subinterface: only the per-DLCI PVC status update runs,
									   // with no map replay and no second pass.
									   noShutUpdatePerDLCIStatus (activeRouter, null, true);
								   }
								}
							}
						}else{
							// Non-frame-relay interfaces are brought up by noShutdownRouter with
							// the chosen interface and its link peer.
							noShutdownRouter(mudActiveInterfaceVO, mudConnectedInterfaceVO, activeRouter, true, topology);
						}
						//handling of HSRP/Glbp Interface Status when the active router is one of the HSRP group primary/standBy router (active router is a Backup in HSRP/GLBP group, ignore it)
						if((topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) && activeRouter.getActiveInterface() != null){
								HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(activeRouter.getActiveInterface(), topology); // Clause-1
								HSRPUtil.changeHsrpStatusOnNoShutdown(activeRouter.getActiveInterface(), topology);
								//handling of GLBP Interface Status when the active router is one of the GLBP group AVG/AVF router (active router is a Backup in GLBP group, ignore it)
								GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(activeRouter.getActiveInterface()); // Clause-1
								GLBPUtil.changeGlbpStatusOnNoShutdown(activeRouter.getActiveInterface(), topology);
						}
					} else{
						// Validation failed: each message becomes one prompt line and the
						// interface is left as it was, so the status comparison below sees no
						// change from this step.
						int size = strArErrors.length;
						for(int x=0; x<size; x++){
							activeRouter.getCliDesign().createPrompt(strArErrors[x]);
						}
					}
					
					// Neighbour updates run only when status or protocol actually changed, e.g.
					// "administratively down"/"down" becoming "up"/"up". A no shutdown on an
					// interface that is already up does nothing more here.
					if(!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) || !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())){
						// Update channel group status based on the advertising port status
						// if the connected switch interface is a port-channel member
						if(mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null 
								&& mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch && 
								mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")){
							InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
							Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
							String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
							// The member's channel-group name is the key of the port-channel on
							// the same switch. A port in no channel group yields null and is
							// skipped.
							InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrChannelGroup);
							if (udChannelGroup != null) {
								boolean blAvailable = false;
								ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
								// Membership is tested by reference identity (==), not by equals.
								for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
									if (udActiveList.get(nLoop) == mudConnectedInterface) {
											blAvailable = true;
									}
								}
								if (!blAvailable) {
									// First member: the port-channel goes up and takes this
									// member's MAC and burned-in MAC. The "Po" number printed is
									// the last character of the group name, e.g. a name ending in
									// "2" logs "Po2".
									if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up")
											&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
											udChannelGroup.getActiveList() != null)&& 
											(mudConnectedInterface.getStatus().equalsIgnoreCase("up")
											&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
											udChannelGroup.getActiveList().size() == 0) ) {
										udChannelGroup.getActiveList().add(mudConnectedInterface);
										udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
										mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);

										udChannelGroup.setStatus("up");
										udChannelGroup.setProtocolStatus("up");
										udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
										udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
										/*Adding the System Messages when any port channel is created start */
										udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-BUNDLE: Interface "+mudConnectedInterface.getLocalInterfaceFullName()+" joined port-channel Po"+mstrChannelGroup.substring(mstrChannelGroup.length()-1));
										udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to up");
										/*Adding the System Messages when any port channel is created End */
									} else if((mudConnectedInterface.getStatus().equalsIgnoreCase("up")
											&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
											udChannelGroup.getActiveList() != null && 
											udChannelGroup.getActiveList().size() > 0) ){
	
										udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
										mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
															
										Channel_group.addInfActiveList(mudConnectedInterface,udChannelGroup,udConnectedSwitch);
									}
									udChannelGroup.setMstrName(udChannelGroup.getMstrName());
									// setChannelConnected runs only when the port was not yet
									// active, while updatePortChannel runs for any channel group
									// that was found.
									Channel_group.setChannelConnected(udChannelGroup);
								}
								Channel_group.updatePortChannel(udChannelGroup);
							}
						}
						
						
						// Update channel group status based on the advertising port status
						// if the connected switch interface is a port-channel member
						if(mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null 
								&& mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch && 
								mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")){
							InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
							Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
							String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
							InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrPortChannel);
							if (udChannelGroup != null) {
								ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
								// Removal is by reference identity, and each match logs an
								// UNBUNDLE line on the connected switch.
								for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
									if (udActiveList.get(nLoop) == mudConnectedInterface) {
										udActiveList.remove(nLoop);
										/*System Message when a port is removed from the port-channel interface */
										String val = "";
										// The short name is rebuilt from the first letter: "f0/1"
										// gives "Fa0/1", "g0/2" gives "Gi0/2", "p1" gives
										// "Port-channel1". Any other first letter leaves the name
										// empty in the message.
										if(mudConnectedInterface.getMstrName().startsWith("f") || mudConnectedInterface.getMstrName().startsWith("F")){
											val = "Fa"+mudConnectedInterface.getMstrName().substring(1);
										}
										if(mudConnectedInterface.getMstrName().startsWith("g") || mudConnectedInterface.getMstrName().startsWith("G")){
											val = "Gi"+mudConnectedInterface.getMstrName().substring(1);
										}
										if(mudConnectedInterface.getMstrName().startsWith("p") || mudConnectedInterface.getMstrName().startsWith("P")){
											val = "Port-channel"+mudConnectedInterface.getMstrName().substring(1);
										}
										udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-UNBUNDLE: Interface "+val+" left the port-channel Po"+mstrPortChannel.substring(mstrPortChannel.length()-1));
									}
								}
								// With no active members left, the port-channel itself goes down,
								// logged with one LINK and one LINEPROTO line.
								if(udActiveList.size() == 0){
									udChannelGroup.setStatus("down");
									udChannelGroup.setProtocolStatus("down");
									/*System Messages when the last port is removed from the port-channel interface */
									udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
									udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
									// setting the MAC values to 0000.0000.0000 as no active members are present in the port channel group
									udChannelGroup.setMstrMAC("0000.0000.0000");
									udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
								}	
								Channel_group.setChannelConnected(udChannelGroup);
								Channel_group.updatePortChannel(udChannelGroup);
							}
						}
						
						// The same HSRP/GLBP updates, now applied to the far-end interface so the
						// neighbour router's groups follow the link change.
						if((topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) && mudActiveInterfaceVO.getConnectedInterface() != null){
								HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(mudActiveInterfaceVO.getConnectedInterface(), topology);// Clause-2
								HSRPUtil.changeHsrpStatusOnNoShutdown(mudActiveInterfaceVO.getConnectedInterface(), topology);
								//handling of GLBP Interface Status when the upstream router is one of the GLBP group AVG/AVF router (active router is a Backup in GLBP group, ignore it)
								GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(mudActiveInterfaceVO.getConnectedInterface()); // Clause-2
								GLBPUtil.changeGlbpStatusOnNoShutdown(mudActiveInterfaceVO.getConnectedInterface(), topology);
						}
					}
				}
			}else{
				// Shutdown form: in g_subinterface mode the subinterface's protocol drops at once.
				if(activeRouter.getMode().equalsIgnoreCase("g_subinterface")) {
					mudActiveInterfaceVO.setProtocolStatus("down");
				}
				// The snapshot is taken after that protocol change, so the change alone does not
				// count for the comparison below.
				String strStatus = mudActiveInterfaceVO.getStatus();
				String strProto = mudActiveInterfaceVO.getProtocolStatus();
				// Only an interface that is "up" or "down" is shut. One already "administratively
				// down" skips this block, and only the comparison below runs.
				if("up".equalsIgnoreCase(activeRouter.getActiveInterface().getStatus()) ||
							"down".equalsIgnoreCase(activeRouter.getActiveInterface().getStatus())){
					//handling of HSRP/Glbp Interface Status when the active router is one of the HSRP group primary/standBy router (active router is a Backup in HSRP/GLBP group, ignore it)
					if(topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")){
							// HSRP/GLBP are updated before shutdownRouter changes the interface,
							// again only for the ICND2 and CCNA product types.
							HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(activeRouter.getActiveInterface(), topology);  // Clause-1
							HSRPUtil.changeHsrpStatusOnShutdown(activeRouter.getActiveInterface(), topology);
							//handling of GLBP Interface Status when the active router is one of the GLBP group AVG/AVF router (active router is a Backup in GLBP group, ignore it)
							GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(activeRouter.getActiveInterface()); // Clause-1
							GLBPUtil.changeGlbpStatusOnShutdown(activeRouter.getActiveInterface(), topology);
					}
					
					// shutdownRouter acts on the active interface itself, even in frame-relay
					// subinterface mode where mudActiveInterfaceVO is the parent.
					shutdownRouter(activeRouter.getActiveInterface());
					
					InterfaceVO udParentInterfaceVO = null;
					boolean isParent = false;
					if(activeRouter.getActiveInterface().getParentInterfaceVO() != null){
						udParentInterfaceVO = activeRouter.getActiveInterface().getParentInterfaceVO();
					}else{
						udParentInterfaceVO = activeRouter.getActiveInterface();
						isParent = true;
					}
						
					// Here the technology is read from the parent, whereas the no shutdown path
					// reads it from the active interface; updatePVCStatus is called with false.
					if(udParentInterfaceVO.getMstrTechnology() != null && udParentInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay") && udParentInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")){
						topology.updatePVCStatus(activeRouter.getActiveInterface(), false);
					}
				}
				
				// Far-end HSRP/GLBP and port-channel work runs only on an actual status or
				// protocol change.
				if(!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) || !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())){
					//handling of HSRP/Glbp Interface Status when the upstream router is one of the HSRP group primary/standBy router (upstream router is a Backup router, ignore it)
					if(topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")){
						HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(mudActiveInterfaceVO.getConnectedInterface(), topology);
						HSRPUtil.changeHsrpStatusOnShutdown(mudActiveInterfaceVO.getConnectedInterface(), topology);
						//handling of GLBP Interface Status when the active router is one of the GLBP group AVG/AVF router (active router is a Backup in GLBP group, ignore it)
						GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(mudActiveInterfaceVO.getConnectedInterface());
						GLBPUtil.changeGlbpStatusOnShutdown(mudActiveInterfaceVO.getConnectedInterface(), topology);
					}
					
					// Update channel group status based on the advertising port status
					// if the connected switch interface is a port-channel member
					if(mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null 
							&& mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
							mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")){
						InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
						Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
						String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
						InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrPortChannel);
						if (udChannelGroup != null) {
							ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
							for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
								if (udActiveList.get(nLoop) == mudConnectedInterface) {
									udActiveList.remove(nLoop);
									/*System Message when a port is removed from the port-channel interface */
									String val = "";
									if(mudConnectedInterface.getMstrName().startsWith("f") || mudConnectedInterface.getMstrName().startsWith("F")){
										val = "Fa"+mudConnectedInterface.getMstrName().substring(1);
									}
									if(mudConnectedInterface.getMstrName().startsWith("g") || mudConnectedInterface.getMstrName().startsWith("G")){
										val = "Gi"+mudConnectedInterface.getMstrName().substring(1);
									}
									if(mudConnectedInterface.getMstrName().startsWith("p") || mudConnectedInterface.getMstrName().startsWith("P")){
										val = "Port-channel"+mudConnectedInterface.getMstrName().substring(1);
									}
									udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-UNBUNDLE: Interface "+val+" left the port-channel Po"+mstrPortChannel.substring(mstrPortChannel.length()-1));
								}
							}
							// The last member left, so the port-channel is marked down and its
							// MACs are zeroed.
							if(udActiveList.size() == 0){
								udChannelGroup.setStatus("down");
								udChannelGroup.setProtocolStatus("down");
								/*System Messages when the last port is removed from the port-channel interface */
								udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
								udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
								// setting the MAC values to 0000.0000.0000 as no active members are present in the port channel group
								udChannelGroup.setMstrMAC("0000.0000.0000");
								udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
							}	
							udChannelGroup.setMstrName(udChannelGroup.getMstrName());
							Channel_group.setChannelConnected(udChannelGroup);
							Channel_group.updatePortChannel(udChannelGroup);
						}
					}
					
					
					// Connected switch port is still up: its HSRP/GLBP state is refreshed, and it
					// rejoins its port-channel if it is not an active member.
					if(mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null 
							&& mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
							mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equalsIgnoreCase("up")){
						InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
						Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
						if(topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")){
							HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(mudConnectedInterface, topology);
							HSRPUtil.changeHsrpStatusOnShutdown(mudConnectedInterface, topology);
							//handling of GLBP Interface Status when the active router is one of the GLBP group AVG/AVF router (active router is a Backup in GLBP group, ignore it)
							GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(mudConnectedInterface);
							GLBPUtil.changeGlbpStatusOnShutdown(mudConnectedInterface, topology);
						}
						String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
						InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrChannelGroup);
						if (udChannelGroup != null) {
							boolean blAvailable = false;
							ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
							for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
								if (udActiveList.get(nLoop) == mudConnectedInterface) {
										blAvailable = true;
								}
							}
							if (!blAvailable) {
								// First member again: the channel comes up, copies the member's
								// MACs and logs BUNDLE and LINEPROTO lines.
								if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up")
										&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
										udChannelGroup.getActiveList() != null)&& 
										(mudConnectedInterface.getStatus().equalsIgnoreCase("up")
										&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
										udChannelGroup.getActiveList().size() == 0) ) {
									udChannelGroup.getActiveList().add(mudConnectedInterface);
									udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
									mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);

									udChannelGroup.setStatus("up");
									udChannelGroup.setProtocolStatus("up");
									udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
									udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
									/*Adding the System Messages when any port channel is created start */
									udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-BUNDLE: Interface "+mudConnectedInterface.getLocalInterfaceFullName()+" joined port-channel Po"+mstrChannelGroup.substring(mstrChannelGroup.length()-1));
									udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to up");
									/*Adding the System Messages when any port channel is created End */
								} else if((mudConnectedInterface.getStatus().equalsIgnoreCase("up")
										&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
										udChannelGroup.getActiveList() != null && 
										udChannelGroup.getActiveList().size() > 0) ){

									udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
									mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
														
									Channel_group.addInfActiveList(mudConnectedInterface,udChannelGroup,udConnectedSwitch);
								}
								udChannelGroup.setMstrName(udChannelGroup.getMstrName());
								Channel_group.setChannelConnected(udChannelGroup);
							}
							Channel_group.updatePortChannel(udChannelGroup);
						}
					}
					
				 }
			}
		    // Runs after every router command of either form. refreshNtpSever is asked to refresh
		    // only when Ntp.refreshSeverIps returns true, and InARP is then reconverged.
		    Boolean refreshServer = Ntp.refreshSeverIps(topology); 
			if(refreshServer) activeRouter.refreshNtpSever(true,topology);
		    topology.reConvergeInARP();
		}else if(mudActiveDevice instanceof com.melvitro.vo.Switch){
			com.melvitro.vo.Switch activeSwitch = (com.melvitro.vo.Switch) mudActiveDevice;

			HashSet<String> hashSet = new HashSet<String>();
			// Range mode applies the command to every port name in getRangeSet. VLANs touched are
			// collected in vLanSet and elected once, after the loop.
			if("range_interface".equals(activeSwitch.getMode())) {
				hashSet = activeSwitch.getRangeSet();
				Iterator<String> iterator = hashSet.iterator();
				Set<String> vLanSet = new HashSet<String>();
				while(iterator.hasNext()){
					InterfaceVO mudActiveInterfaceVO = activeSwitch.getPorts(iterator.next());
					// Each port has its own try block, so an exception on one port is logged and
					// the remaining ports are still processed.
					try{
					   InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
					   String strStatus = mudActiveInterfaceVO.getStatus();
					   String strProto = mudActiveInterfaceVO.getProtocolStatus();
					   // The reload flag comes from the connected interface and, when true,
					   // suppresses the LINK message; with no connected interface it stays false.
					   Boolean isReload  = false;
					   if(mudConnectedInterfaceVO!=null)
						   isReload = mudConnectedInterfaceVO.isReload();
					   // The choice is "no" → noShutdownSwitch, "up" → shutdownSwitch, and "down"
					   // → "administratively down" with a LINK message. Any other status is set to
					   // "administratively down" silently.
					   if(mstrArrComm[0].equalsIgnoreCase("no")){
					    	noShutdownSwitch(mudActiveInterfaceVO, mudConnectedInterfaceVO, activeSwitch,topology);
					   }else if("up".equalsIgnoreCase(mudActiveInterfaceVO.getStatus())){
					    	shutdownSwitch(mudActiveInterfaceVO,isReload);
					   }else if("down".equalsIgnoreCase(mudActiveInterfaceVO.getStatus())){
						    mudActiveInterfaceVO.setStatus("administratively down");
						    if(!isReload) activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+mudActiveInterfaceVO.getLocalInterfaceFullName()+", changed state to administratively down"); 
					   }else{
					       mudActiveInterfaceVO.setStatus("administratively down");;
					   }
					   
					   // A changed access port adds its access VLAN, and a changed trunk adds
					   // every VLAN key in topology.getVlanSwitch(). The set keeps one entry per
					   // VLAN, so three access ports in VLAN 10 lead to a single election.
					   if(!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) || !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())){
						    if(!activeSwitch.getTrunkInterfaces().contains(mudActiveInterfaceVO)){
						    	String strVlanID = mudActiveInterfaceVO.getAccessVlan();
						    	vLanSet.add(strVlanID);
						    }else{
						    	String strVlan = "";
						        Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
						        while(itr.hasNext()){
						        	strVlan = itr.next();
						        	vLanSet.add(strVlan);
						        }
						    }
					   }
					    
						// The same change test drives the connected switch's port-channel; the
						// "down" case is handled before the "up" case.
						if(!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) || !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())){
							// Update channel group status based on the advertising port status
							// if the connected switch interface is a port-channel member
							if(mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null 
									&& mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
									mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")){
								InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
								Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
								String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
								InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrPortChannel);
								if (udChannelGroup != null) {
									ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
									// A matching member is removed by reference identity and
									// logged as leaving the port-channel.
									for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
										if (udActiveList.get(nLoop) == mudConnectedInterface) {
											udActiveList.remove(nLoop);
											/*System Message when a port is removed from the port-channel interface */
											String val = "";
											if(mudConnectedInterface.getMstrName().startsWith("f") || mudConnectedInterface.getMstrName().startsWith("F")){
												val = "Fa"+mudConnectedInterface.getMstrName().substring(1);
											}
											if(mudConnectedInterface.getMstrName().startsWith("g") || mudConnectedInterface.getMstrName().startsWith("G")){
												val = "Gi"+mudConnectedInterface.getMstrName().substring(1);
											}
											if(mudConnectedInterface.getMstrName().startsWith("p") || mudConnectedInterface.getMstrName().startsWith("P")){
												val = "Port-channel"+mudConnectedInterface.getMstrName().substring(1);
											}
											udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-UNBUNDLE: Interface "+val+" left the port-channel Po"+mstrPortChannel.substring(mstrPortChannel.length()-1));
										}
									}
									// With the active list emptied, the channel goes down and its
									// MACs are zeroed.
									if(udActiveList.size() == 0){
										udChannelGroup.setStatus("down");
										udChannelGroup.setProtocolStatus("down");
										/*System Messages when the last port is removed from the port-channel interface */
										udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
										udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
										// setting the MAC values to 0000.0000.0000 as no active members are present in the port channel group
										udChannelGroup.setMstrMAC("0000.0000.0000");
										udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
									}	
									udChannelGroup.setMstrName(udChannelGroup.getMstrName());
									Channel_group.setChannelConnected(udChannelGroup);
									Channel_group.updatePortChannel(udChannelGroup);
								}
							}
							
							
							// Update channel group status based on the advertising port status
							// if the connected switch interface is a port-channel member
							if(mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null 
									&& mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch && 
									mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")){
								InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
								Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
								String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
								InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrChannelGroup);
								if (udChannelGroup != null) {
									boolean blAvailable = false;
									ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
									for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
										if (udActiveList.get(nLoop) == mudConnectedInterface) {
												blAvailable = true;
										}
									}
									if (!blAvailable) {
										// First member: the channel comes up with this member's
										// MACs and logs BUNDLE and LINEPROTO lines.
										if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up")
												&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
												udChannelGroup.getActiveList() == null)|| 
												(mudConnectedInterface.getStatus().equalsIgnoreCase("up")
												&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
												udChannelGroup.getActiveList().size() == 0) ) {
											udChannelGroup.getActiveList().add(mudConnectedInterface);
											udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
											mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
	
											udChannelGroup.setStatus("up");
											udChannelGroup.setProtocolStatus("up");
											udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
											udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
											/*Adding the System Messages when any port channel is created start */
											udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-BUNDLE: Interface "+mudConnectedInterface.getLocalInterfaceFullName()+" joined port-channel Po"+mstrChannelGroup.substring(mstrChannelGroup.length()-1));
											udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to up");
											/* if port channel is formed then consider the first active port vlan related info and acess vlan inthis case to adapt RSTP elect */
											vLanSet.clear();
											if(udChannelGroup.getActiveList().size() > 0){
												InterfaceVO intTemp = (InterfaceVO) udChannelGroup.getActiveList().get(0);
												if(!activeSwitch.getTrunkInterfaces().contains(intTemp)){
											    	String strVlanID = intTemp.getAccessVlan();
											    	vLanSet.add(strVlanID);
											    }else{
											    	String strVlan = "";
											        Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
											        while(itr.hasNext()){
											        	strVlan = itr.next();
											        	vLanSet.add(strVlan);
											        }
											    }
											}
											/*Adding the System Messages when any port channel is created End */
										} else if((mudConnectedInterface.getStatus().equalsIgnoreCase("up")
												&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
												udChannelGroup.getActiveList() != null && 
												udChannelGroup.getActiveList().size() > 0) ){
		
											// Later member: added to all interfaces and passed to
											// addInfActiveList, without changing vLanSet.
											udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
											mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
																
											Channel_group.addInfActiveList(mudConnectedInterface,udChannelGroup,udConnectedSwitch);
										}
										udChannelGroup.setMstrName(udChannelGroup.getMstrName());
										Channel_group.setChannelConnected(udChannelGroup);
									}
									Channel_group.updatePortChannel(udChannelGroup);
								}
							}
						}
					} catch (Exception e) {
						// The exception is logged and the loop moves on to the next range port.
						LOGGER.error(e+e.getMessage());
						e.printStackTrace();
					}
				}if(!vLanSet.isEmpty()){
						Iterator<String> itrRecon = vLanSet.iterator();
					   while(itrRecon.hasNext()){
					    	topology.electVlanRoot(itrRecon.next());
					    }
				}
			}else{
				// Single-interface mode: nothing at all is done when the switch has no active
				// interface.
				InterfaceVO mudActiveInterfaceVO = activeSwitch.getActiveInterface(); 
				if(mudActiveInterfaceVO!=null){
					InterfaceVO mudConnectedInterfaceVO = mudActiveInterfaceVO.getConnectedInterface();
					String strStatus = mudActiveInterfaceVO.getStatus();
				    String strProto = mudActiveInterfaceVO.getProtocolStatus();
					if(mstrArrComm[0].equalsIgnoreCase("no")){
						noShutdownSwitch(mudActiveInterfaceVO, mudConnectedInterfaceVO, activeSwitch,topology);
					}else if("up".equalsIgnoreCase(activeSwitch.getActiveInterface().getStatus())){
						// Here the reload flag is the active interface's own, whereas range mode
						// reads it from the connected interface.
						shutdownSwitch(mudActiveInterfaceVO,activeSwitch.getActiveInterface().isReload());
					}else if("down".equalsIgnoreCase(activeSwitch.getActiveInterface().getStatus())){
						mudActiveInterfaceVO.setStatus("administratively down");
						if(!mudActiveInterfaceVO.isReload()) activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+mudActiveInterfaceVO.getLocalInterfaceFullName()+", changed state to administratively down");
					}else{
						mudActiveInterfaceVO.setStatus("administratively down");;
					}
					
					// Far-end port-channel work runs only when this interface's status or protocol
					// changed.
					if(!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) || !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())){
						// Update channel group status based on the advertising port status
						// if the connected switch interface is a port-channel member
						if(mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null 
								&& mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
								mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("down")){
							InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
							Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
							String mstrPortChannel = mudConnectedInterface.getMstrChannelGroup();
							InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrPortChannel);
							if (udChannelGroup != null) {
								ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
								// A matching member is removed and logged as leaving the
								// port-channel, as in range mode.
								for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
									if (udActiveList.get(nLoop) == mudConnectedInterface) {
										udActiveList.remove(nLoop);
										/*System Message when a port is removed from the port-channel interface */
										String val = "";
										if(mudConnectedInterface.getMstrName().startsWith("f") || mudConnectedInterface.getMstrName().startsWith("F")){
											val = "Fa"+mudConnectedInterface.getMstrName().substring(1);
										}
										if(mudConnectedInterface.getMstrName().startsWith("g") || mudConnectedInterface.getMstrName().startsWith("G")){
											val = "Gi"+mudConnectedInterface.getMstrName().substring(1);
										}
										if(mudConnectedInterface.getMstrName().startsWith("p") || mudConnectedInterface.getMstrName().startsWith("P")){
											val = "Port-channel"+mudConnectedInterface.getMstrName().substring(1);
										}
										udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-UNBUNDLE: Interface "+val+" left the port-channel Po"+mstrPortChannel.substring(mstrPortChannel.length()-1));
									}
								}
								// No active members left: the channel goes down with zeroed MACs.
								if(udActiveList.size() == 0){
									udChannelGroup.setStatus("down");
									udChannelGroup.setProtocolStatus("down");
									/*System Messages when the last port is removed from the port-channel interface */
									udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
									udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to down");
									// setting the MAC values to 0000.0000.0000 as no active members are present in the port channel group
									udChannelGroup.setMstrMAC("0000.0000.0000");
									udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
								}	
								udChannelGroup.setMstrName(udChannelGroup.getMstrName());
								Channel_group.setChannelConnected(udChannelGroup);
								Channel_group.updatePortChannel(udChannelGroup);
							}
						}
						
						
						// Update channel group status based on the advertising port status
						// if the connected switch interface is a port-channel member
						if(mudActiveInterfaceVO != null && mudActiveInterfaceVO.getConnectedInterface() != null 
								&& mudActiveInterfaceVO.getConnectedInterface().getParentDevice() instanceof Switch &&
								mudActiveInterfaceVO.getConnectedInterface().getProtocolStatus().equals("up")){
							InterfaceVO mudConnectedInterface = mudActiveInterfaceVO.getConnectedInterface();
							Switch udConnectedSwitch = (Switch) mudActiveInterfaceVO.getConnectedInterface().getParentDevice();
							String mstrChannelGroup = mudConnectedInterface.getMstrChannelGroup();
							InterfaceVO udChannelGroup = (InterfaceVO) udConnectedSwitch.getPorts().get(mstrChannelGroup);
							if (udChannelGroup != null) {
								boolean blAvailable = false;
								ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
								for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
									if (udActiveList.get(nLoop) == mudConnectedInterface) {
											blAvailable = true;
									}
								}
								if (!blAvailable) {
									// First member: the channel comes up with this member's MACs.
									if ((mudConnectedInterface.getStatus().equalsIgnoreCase("up")
											&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
											udChannelGroup.getActiveList() == null)|| 
											(mudConnectedInterface.getStatus().equalsIgnoreCase("up")
											&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
											udChannelGroup.getActiveList().size() == 0) ) {
										udChannelGroup.getActiveList().add(mudConnectedInterface);
										udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
										mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
	
										udChannelGroup.setStatus("up");
										udChannelGroup.setProtocolStatus("up");
										udChannelGroup.setMstrMAC(mudConnectedInterface.getMstrMAC());
										udChannelGroup.setMstrBurnedInMac(mudConnectedInterface.getMstrBurnedInMac());
										/*Adding the System Messages when any port channel is created start */
										udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %EC-5-BUNDLE: Interface "+mudConnectedInterface.getLocalInterfaceFullName()+" joined port-channel Po"+mstrChannelGroup.substring(mstrChannelGroup.length()-1));
										udConnectedSwitch.getCliDesign().restrictedCreatePrompt("*"+udConnectedSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+udChannelGroup.getLocalInterfaceFullName()+", changed state to up");
										/*Adding the System Messages when any port channel is created End */
									} else if((mudConnectedInterface.getStatus().equalsIgnoreCase("up")
											&& mudConnectedInterface.getProtocolStatus().equalsIgnoreCase("up") && 
											udChannelGroup.getActiveList() != null && 
											udChannelGroup.getActiveList().size() > 0) ){
	
										// Later member: added to all interfaces and passed to
										// addInfActiveList.
										udChannelGroup.getAllInterfaces().add(mudConnectedInterface);
										mudConnectedInterface.setMstrChannelGroup(mstrChannelGroup);
															
										Channel_group.addInfActiveList(mudConnectedInterface,udChannelGroup,udConnectedSwitch);
									}
									udChannelGroup.setMstrName(udChannelGroup.getMstrName());
									Channel_group.setChannelConnected(udChannelGroup);
								}
								Channel_group.updatePortChannel(udChannelGroup);
							}
						}
						
						// Single-interface mode elects VLAN roots straight away instead of
						// collecting them: the access VLAN for an access port, or every VLAN in
						// topology.getVlanSwitch() for a trunk.
						if(!strStatus.equalsIgnoreCase(mudActiveInterfaceVO.getStatus()) || !strProto.equalsIgnoreCase(mudActiveInterfaceVO.getProtocolStatus())){
						    	if(!activeSwitch.getTrunkInterfaces().contains(mudActiveInterfaceVO)){
						    		 String strVlanID = mudActiveInterfaceVO.getAccessVlan();
						    		topology.electVlanRoot(strVlanID);
						    	}else{
						    		String strVlan = "";
							        Iterator<String> itr = topology.getVlanSwitch().keySet().iterator();
							        while(itr.hasNext()){
							        	strVlan = itr.next();
							    		topology.electVlanRoot(strVlan);
							        }
							    }
					   }
					}
				}
			}
		}
	}
}
