/*
 * Carries out the router-level track command for the simulated router in the active device: the
 * constructor parses the command tokens and runs them at once. A "no" form first undoes the HSRP
 * priority or status effects and GLBP weighting effects of the named track, or of every track when
 * no id is given, and then deletes the track entries from the interfaces' track maps. The create
 * form works out Up or Down from the named interface, stores or updates the entry under its object
 * id, copies it into matching HSRP and GLBP group tracks, and enters track mode. Every lookup goes
 * through the router field, and changePrompt needs the XML reader that validate creates.
 */
package com.melvitro.command;

import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.GLBPVO;
import com.melvitro.vo.HsrpVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * This class represent track CLI command and performs selected
 * command.
 */

public class Track extends AncestorCommand implements Serializable {

	
	private static final Logger LOGGER = Logger.getLogger(Track.class.getName());
	private static final long serialVersionUID = 6217115151978743500L;
	/**
	 * Created anew on each validate call from the topology's product version type; changePrompt
	 * reads it, so it must be set before any prompt change.
	 */
	private ReadFromXmlDAO readFromXmlDao;
	/**
	 * Holds the result of the last mode and prompt lookup; changePrompt reads the target mode and
	 * prompt from it.
	 */
	CommandLevels commandLevels = null;
	/**
	 * The active device cast to the router type; every port lookup in this class goes through this
	 * field except the two tracked-interface helpers, which use the interface's parent device.
	 */
	com.melvitro.vo.Router router = null;
	
	/**
	 * Constructor.
	 *
	 * @param activeDevice the active device
	 * @param topology the topology
	 */
	public Track(Device activeDevice, Topology topology) {
		// Fields are set before validate because validate reads the command, topology and router;
		// the cast throws ClassCastException when the active device is not a router.
		this.mudActiveDevice = activeDevice;
		 this.topology = topology;
		 router=(com.melvitro.vo.Router)this.mudActiveDevice;
		validate();
	}
	
	/**
	 * Validate.
	 */
	public void validate(){
		/**
		 * Get the specified xml file from runtime and read from version type.
		 */
		readFromXmlDao = new ReadFromXmlDAO(topology.getProdVersionType());
		// Token layout used below: for "no", [2] is the optional object id; for create, [1] is
		// "track", [2] the object id, [4] the interface type, [5] the interface number and [6] or
		// [6..7] the tracking kind; [3] is never read.
		String command[]  = mudActiveDevice.getCommand();
		InterfaceVO activeInterface=null;
		/**
		 * check whether "no" command has started then carry out removal task of the tracks if objection Id supplied with the command then
		 * remove those created tracks with specific objection Id, if not supplied then remove all tracks.
		 */
		if (command[0].startsWith("no")) {
			// An empty id means every track on the router; it is only filled when a third token
			// exists.
			String trackObjId = "";
			if (command.length > 2) {
				trackObjId = command[2];
			}
			
			/*
			 * remove hsrp and glbp tracks
			 */
			
			removeHsrpTrack(trackObjId, activeInterface);
			// Group effects are undone before the track entries are deleted because both helpers
			// read each track's state and tracking kind from the interface maps; activeInterface
			// is still null here, so the helpers search the ports themselves.
			removeGlbpTrack(trackObjId, activeInterface);
			activeInterface = this.mudActiveDevice.getActiveInterface();
			// With no id, every port's track map is emptied; ports with a null or empty map are
			// skipped.
			if (trackObjId.isEmpty()) {
				for (Object intrfcKey : router.getPorts().keySet()) {
					InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
					if (interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
						interfaceVO.getInterfaceTrackVOs().clear();
					}
				}

			} else {
				/*
				 * remove track with requested objectId & remove all other tracks which have same objectId from their interfaces
				 */
				for (Object intrfcKey : router.getPorts().keySet()) {
					InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
					if (interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
						// Each port holding the id loses it, not only the first one found.
						if(interfaceVO.getInterfaceTrackVOs().containsKey(trackObjId))
							interfaceVO.getInterfaceTrackVOs().remove(trackObjId);
					}
				}

			}

		}else if(command.length > 3 && command[1].equalsIgnoreCase("track")){
			 // The create form needs at least six tokens; with four or five tokens only the
			 // message is shown and nothing is stored.
			 if(command.length < 6){
				 mudActiveDevice.getCliDesign().createPrompt("% Incomplete command.");
				 return;
			 }
			 // A fresh entry built from the command; it is either merged into an existing entry
			 // below or stored as it is.
			 InterfaceTrackVO interfaceTrackVO = new InterfaceTrackVO();
			 interfaceTrackVO.setTrackObjId(command[2]);
			 // Eight tokens join two words with a space, e.g. "ip" and "routing" give "ip
			 // routing"; seven tokens use one word; six leave the tracking kind at the VO's
			 // default.
			 if(command.length==8){
				 interfaceTrackVO.setLineProtocolOrIpRouting(command[6]+" "+command[7]);
			 }else if(command.length==7){
				 interfaceTrackVO.setLineProtocolOrIpRouting(command[6]);
			 }
			//pick interface name
			String key = "";
			// The port key is the lowercased first letter of the type token plus the number token,
			// e.g. "FastEthernet" and "0/0" give "f0/0".
			if (command[4].startsWith("F") || command[4].startsWith("f")) {
				key = "f";
			} else if (command[4].startsWith("g") || command[4].startsWith("G")) {
				key = "g";
			} else if (command[4].startsWith("s") || command[4].startsWith("S")) {
				key = "s";
			} else if (command[4].startsWith("l") || command[4].startsWith("L")) {
				key = "l";
			}
			// A type token starting with any other letter leaves the prefix empty, so the key is
			// just the number token, e.g. "0/0".
			key = key + command[5];
			  activeInterface = router.getPorts(key);
			  // An unknown key shows the message and stores nothing.
			  if(activeInterface == null){
				  mudActiveDevice.getCliDesign().createPrompt("% Invalid interface entered.");
				  return;
			  }
			  interfaceTrackVO.setInterfaceName(activeInterface.getLocalInterfaceFullName());
			  interfaceTrackVO.setInterfaceNameKey(key);
			  // Up only when the admin status and the protocol status both equal "up", ignoring
			  // case, and the interface has a non-empty IP; anything else is Down.
			  if(activeInterface.getStatus().equalsIgnoreCase("up")&&activeInterface.getProtocolStatus().equalsIgnoreCase("up")&&activeInterface.getIp()!=null&&!activeInterface.getIp().isEmpty()){
				  interfaceTrackVO.setState("Up");
				  // The counter starts from the fresh VO's initial value plus one. It only reaches
				  // a stored entry when the entry is new; an existing entry increments its own count.
				  interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr()+1);
				  interfaceTrackVO.setStateChangeDate(new Date());
			  }else{
				  interfaceTrackVO.setState("Down");
				  interfaceTrackVO.setStateChangeCntr(interfaceTrackVO.getStateChangeCntr()+1);
				  interfaceTrackVO.setStateChangeDate(new Date());
			  }
			  // A port whose track map is null is reported as an invalid interface, the same as an
			  // unknown key.
			  if(activeInterface.getInterfaceTrackVOs() != null){
				  boolean isSame=false;
				  // An object id is kept on one interface only: if another port already holds it,
				  // that port's entry is removed, so moving track 1 from f0/0 to f0/1 deletes the
				  // f0/0 entry.
				  InterfaceVO alreadyTrackedInterface = getInterfaceWithSameTrackObjId(command[2],activeInterface);
				  if(alreadyTrackedInterface != null)
				  {
					 // The holding port is looked up again by its own key in the router's port
					 // map.
					 router.getPorts(alreadyTrackedInterface.getMStrKey()).getInterfaceTrackVOs().remove(command[2]);
				  }
				  // An existing entry on this interface is updated in place so that its counter
				  // and date carry over.
				  if(activeInterface.getInterfaceTrackVOs().containsKey(interfaceTrackVO.getTrackObjId())){
					 InterfaceTrackVO currentInterfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(interfaceTrackVO.getTrackObjId());
					 // isSame is true only when interface name, tracking kind and state all match
					 // ignoring case; then group propagation and the mode change below are
					 // skipped, so repeating an identical command leaves groups and prompt
					 // untouched.
					 if(currentInterfaceTrackVO.getInterfaceName().equalsIgnoreCase(interfaceTrackVO.getInterfaceName()) && currentInterfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase(interfaceTrackVO.getLineProtocolOrIpRouting()) && currentInterfaceTrackVO.getState().equalsIgnoreCase(interfaceTrackVO.getState()))
						 isSame=true;
					 currentInterfaceTrackVO.setInterfaceName(interfaceTrackVO.getInterfaceName());
					 currentInterfaceTrackVO.setLineProtocolOrIpRouting(interfaceTrackVO.getLineProtocolOrIpRouting());
					 currentInterfaceTrackVO.setInterfaceNameKey(interfaceTrackVO.getInterfaceNameKey());
					 // Counter and date are updated only on a real state change, so repeating the
					 // command with an unchanged state keeps the existing history.
					 if(!interfaceTrackVO.getState().equalsIgnoreCase(currentInterfaceTrackVO.getState())){
						 currentInterfaceTrackVO.setState(interfaceTrackVO.getState());
						 currentInterfaceTrackVO.setStateChangeCntr(currentInterfaceTrackVO.getStateChangeCntr()+1);
						 currentInterfaceTrackVO.setStateChangeDate(interfaceTrackVO.getStateChangeDate());
					 }
				  }else
					  activeInterface.getInterfaceTrackVOs().put(interfaceTrackVO.getTrackObjId(), interfaceTrackVO);
					// For a new or changed entry, the state is pushed to HSRP groups first, then
					// GLBP groups, and then the device enters the next mode.
					if(!isSame){
							 assignTrackToStandby(activeInterface,interfaceTrackVO);
							 
							 assignTrackToGlbp(activeInterface,interfaceTrackVO);
							 changePrompt();
						 
					 }
				
			  }else{
				  mudActiveDevice.getCliDesign().createPrompt("% Invalid interface entered.");
			  }
			 
		 }else if(command.length == 3 && command[1].equalsIgnoreCase("track")){
			 // The three-token form only enters track mode when some port already holds the id;
			 // passing null means no port is excluded from the search.
			 boolean isFound = isTrackFoundOnOtherInterfaces(command[2],null);
			 if(!isFound){
				 mudActiveDevice.getCliDesign().createPrompt("% Incomplete command.");
			 }else{
				 changePrompt();
			 }
		 }
		
	}
	
	/**
	 * Assign track to hsrp.
	 *
	 * @param activeInterface the active interface
	 * @param interfaceTrackVO the interface track vo
	 */
	//assign track config parameters to standby conf
	 private void assignTrackToStandby(InterfaceVO activeInterface, InterfaceTrackVO interfaceTrackVO){
		// For each port whose HSRP groups use this id, every group holding its own copy of the
		// track gets the new state, interface name and tracking kind; only a Down state changes
		// the group, and an Up state only copies the fields.
		List<InterfaceVO> trackedInterfaceVOs = getHsrpTrackedInterface(activeInterface, interfaceTrackVO);
		if(trackedInterfaceVOs != null&&!trackedInterfaceVOs.isEmpty()){
			for(InterfaceVO trackedInterface : trackedInterfaceVOs){
				Map<String, HsrpVO> hsrpGrpMapCon= trackedInterface.getHsrpGroupList();
	    		if(hsrpGrpMapCon != null && !hsrpGrpMapCon.isEmpty()){
		    		
		    		Set<String> keys= hsrpGrpMapCon.keySet();
		    		Iterator<String> iterator=keys.iterator();
		    		while (iterator.hasNext()) 
		    		{
		    			String key=iterator.next();
		    			HsrpVO hsrpVO = hsrpGrpMapCon.get(key);
		    			InterfaceTrackVO standbyTrackVO=hsrpVO.getInterfaceTrackVOs().get(interfaceTrackVO.getTrackObjId());
		    			// Groups without this id are skipped, so one port can mix tracked and
		    			// untracked groups.
		    			if(standbyTrackVO!=null){
		    					standbyTrackVO.setState(interfaceTrackVO.getState());
		    					standbyTrackVO.setInterfaceName(interfaceTrackVO.getInterfaceName());
		    					standbyTrackVO.setLineProtocolOrIpRouting(interfaceTrackVO.getLineProtocolOrIpRouting());
									// When both flags are set, shutdown takes precedence because
									// priority is checked in the else branch.
									if(standbyTrackVO.getState().equalsIgnoreCase("down")){
										if(standbyTrackVO.isShutDown()){
											// Peers for this group number come from HSRPUtil; this
											// interface is appended to the list before each
											// standby reassignment so that the re-election counts
											// this router too.
											CopyOnWriteArrayList<InterfaceVO> interfaceVOs=HSRPUtil.getSameNetworkGrpVersionConnectedRouters(activeInterface,Integer.toString(hsrpVO.getGroupNumber()),topology);
											if(interfaceVOs!=null&&!interfaceVOs.isEmpty()){
												// An Active group hands over: a Standby peer becomes
												// Active, this group goes to "Init (tracking
												// shutdown)", and both get a status-change count and
												// time.
												if(hsrpVO.getStatus().equalsIgnoreCase("Active")){
													// Without a Standby peer, assignStandbyStatus runs
													// first so that one can be picked and promoted; the
													// later steps match the branch with a Standby peer.
													if(HSRPUtil.getHsrpStatus(interfaceVOs, Integer.toString(hsrpVO.getGroupNumber()), "Standby",null)){
														HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
														standbyHsrpVO.setStatus("Active");
														standbyHsrpVO.setStatusChanged(true);
														standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
														standbyHsrpVO.setStatusChangeDate(new Date().getTime());
														hsrpVO.setStatus("Init (tracking shutdown)");
														hsrpVO.setStatusChanged(true);
														hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
														hsrpVO.setStatusChangeDate(new Date().getTime());
														interfaceVOs.add(activeInterface);
														HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(hsrpVO.getGroupNumber()));
													}else{
														 HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(hsrpVO.getGroupNumber()));
														 HsrpVO standbyHsrpVO=HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs, Integer.toString(hsrpVO.getGroupNumber()), "Standby", null);
														 standbyHsrpVO.setStatus("Active");
														 standbyHsrpVO.setStatusChanged(true);
														 standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
														 standbyHsrpVO.setStatusChangeDate(new Date().getTime());
														 hsrpVO.setStatus("Init (tracking shutdown)");
														 hsrpVO.setStatusChanged(true);
														 hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
														 hsrpVO.setStatusChangeDate(new Date().getTime());
														 interfaceVOs.add(activeInterface);
														 HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(hsrpVO.getGroupNumber()));
													}
												}else if(hsrpVO.getStatus().equalsIgnoreCase("Standby")){
													 hsrpVO.setStatus("Init (tracking shutdown)");
													 hsrpVO.setStatusChanged(true);
													 hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
													 hsrpVO.setStatusChangeDate(new Date().getTime());
													 interfaceVOs.add(activeInterface);
													 HSRPUtil.assignStandbyStatus(interfaceVOs, Integer.toString(hsrpVO.getGroupNumber()));
												}else{
													 hsrpVO.setStatus("Init (tracking shutdown)");
													 hsrpVO.setStatusChanged(true);
													 hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
													 hsrpVO.setStatusChangeDate(new Date().getTime());
												}
											}else{
												 hsrpVO.setStatus("Init (tracking shutdown)");
												 hsrpVO.setStatusChanged(true);
												 hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
												 hsrpVO.setStatusChangeDate(new Date().getTime());
											}
										}else if(standbyTrackVO.isPriority()){
											// Priority mode, e.g. priority 110 with decrement 20
											// becomes 90 with previous priority 110; peers are
											// re-evaluated only if the group is configured and has
											// a virtual IP.
											hsrpVO.setPreviousPriority(hsrpVO.getPriority());
											hsrpVO.setPriority(hsrpVO.getPriority()-standbyTrackVO.getPriorityDecrement());
											if(hsrpVO.isHsrpconfigured()&&hsrpVO.getIpAddress()!=null&&!hsrpVO.getIpAddress().isEmpty())
												HSRPUtil.assignPriority(activeInterface, Integer.toString(hsrpVO.getGroupNumber()), topology);
										}
									}
		    			}
		    		}
	    		}
			}
		}

	 }
	 
	 /**
	  * Change prompt.
	  */
	 private void changePrompt(){
		 // The next mode and prompt come from the XML table for the device's query string and
		 // current mode; on ClassNotFoundException the error is logged and commandLevels keeps
		 // whatever the last lookup left in it.
		 try {
				commandLevels = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(), 'r');
				
			} catch (ClassNotFoundException e1) {
				LOGGER.error(e1+e1.getMessage());
				e1.printStackTrace();
			}
			mudActiveDevice.setMode(commandLevels.getMstrModeTo());
			mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
			// The topology's prompt is the hostname followed by the new prompt suffix.
			topology.mstrPrompt = mudActiveDevice.getHostname()+commandLevels.getMstrPromptTo();
	 }
	 
	 
	 /**
 	 * Checks if is track found on other interfaces.
 	 *
 	 * @param objectId the object id
 	 * @param activeInterface the active interface
 	 * @return true, if is track found on other interfaces
 	 */
 	private boolean isTrackFoundOnOtherInterfaces(String objectId,InterfaceVO activeInterface){
		 // True exactly when the lookup below finds a port.
		 InterfaceVO interfaceVO = getInterfaceWithSameTrackObjId(objectId,activeInterface);
		 if (interfaceVO== null)
			 return false;
		 else
			return true;
	 }
	 
	/**
	 * Returns the first port, in port-map iteration order, whose track map holds the id, skipping
	 * a port whose key equals activeInterface's key ignoring case; a null activeInterface skips
	 * none, and no match gives null. Each port's track map must be non-null.
	 */
	private InterfaceVO getInterfaceWithSameTrackObjId(String objectId,InterfaceVO activeInterface)
	{
		 InterfaceVO trackeInterfaceVO=null;
		 Map<String,InterfaceVO> interfaces = router.getPorts();
		 Iterator<String>interfaceKeys=interfaces.keySet().iterator();
			while(interfaceKeys.hasNext()) 
			{
				String interfaceKey=interfaceKeys.next();
				InterfaceVO interfaceVO=interfaces.get(interfaceKey);
		    		if (activeInterface!=null)
					{
						if(!interfaceVO.getMStrKey().equalsIgnoreCase(activeInterface.getMStrKey()) && (interfaceVO.getInterfaceTrackVOs().containsKey(objectId)))
						{
							trackeInterfaceVO = interfaceVO;
								break;
						}
					}
		    		else
		    		{
		    			if((interfaceVO.getInterfaceTrackVOs().containsKey(objectId)))
						{
		    				trackeInterfaceVO = interfaceVO;
		    				break;
						}
		    			
		    		}
			}
		 return trackeInterfaceVO;
	}
	
	 
	 /**
 	 * Gets the hsrp tracked interface.
 	 *
 	 * @param activeInterface the active interface
 	 * @param interfaceTrackVO the interface track vo
 	 * @return the hsrp tracked interface
 	 */
 	private List<InterfaceVO> getHsrpTrackedInterface(InterfaceVO activeInterface, InterfaceTrackVO interfaceTrackVO){
		 // Each port is added at most once, since the scan of its groups stops at the first group
		 // using the id.
		 List<InterfaceVO> hsrpTrackedInterfaceVOs = new ArrayList<>();
		 com.melvitro.vo.Router router = (com.melvitro.vo.Router)activeInterface.getParentDevice();
		 for(Object interfaceKey:router.getPorts().keySet()){
			 InterfaceVO interfaceVO =router.getPorts(interfaceKey.toString());
			 if(interfaceVO.getHsrpGroupList() != null && !interfaceVO.getHsrpGroupList().isEmpty()){
				 for(String hsrpGrpNo : interfaceVO.getHsrpGroupList().keySet()){
					 HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(hsrpGrpNo);
					 if(hsrpVO.getInterfaceTrackVOs().containsKey(interfaceTrackVO.getTrackObjId())){
						 hsrpTrackedInterfaceVOs.add(interfaceVO);
						 break;
					 }
				 }
			 }
		 }
		
		 return hsrpTrackedInterfaceVOs;
	 }
	 
	 
	 /**
 	 * Removes the hsrp track.
 	 *
 	 * @param trackObjId the track obj id
 	 * @param activeInterface the active interface
 	 */
 	private void removeHsrpTrack(String trackObjId, InterfaceVO activeInterface) {
			// Any exception is logged and the rest of the restoration is skipped; changes made
			// before it stay applied, and the caller still deletes the entries.
			try {

			
				// Specific id: the first port holding it replaces the passed interface.
				if (!trackObjId.isEmpty()) {
					/*
					 * check track with objectId existed in topology
					 */

					for (Object intrfcKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
						if (!trackObjId.isEmpty() && interfaceVO.getInterfaceTrackVOs().containsKey(trackObjId)) {
							activeInterface = interfaceVO;
							break;
						}
					}
					// No port holds the id, so there is nothing to restore.
					if (activeInterface != null) {
						InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackObjId);
						
						// The result maps each track id to a list of maps from group number to a
						// list of HSRP groups; element 0 of each list is treated as the group
						// holding the track and the others as its election peers.
						Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = HSRPUtil.getConnectedHsrpVos(activeInterface, interfaceTrackVO.getLineProtocolOrIpRouting(), topology);
						if(trackedHsrpVos != null && !trackedHsrpVos.isEmpty() )
						{
							List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackObjId);
							for(Map<String, List<HsrpVO>> hsrpMaps : hsrpList)
							{
								
									for(String hsrpGroupNo: hsrpMaps.keySet())
									{
										List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
										HsrpVO hsrpVO = hsrpVOs.get(0);
										// The group's copy of the track becomes Unknown first;
										// only a Down track had applied an effect, so only then is
										// anything restored.
										hsrpVO.getInterfaceTrackVOs().get(trackObjId).setState("Unknown");
										if(interfaceTrackVO.getState().equalsIgnoreCase("Down"))
										{
											// Shutdown case with peers: if an Active peer exists,
											// this group takes Active only with preempt and a
											// strictly higher priority, e.g. 120 against 100, and
											// the old Active goes to Listen; otherwise this group
											// goes to Listen.
											if(hsrpVO.getInterfaceTrackVOs().get(trackObjId).isShutDown())
											{
												if(hsrpVOs.size() >= 2)
												{
														if(HSRPUtil.getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs))
														{
															HsrpVO activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs);
															if(hsrpVO.isPreemtStatus() && (hsrpVO.getPriority() > activeHsrpVO.getPriority()) )
															{
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Active");
																hsrpVO.setStatusChanged(true);
																hsrpVO.setStatusChangeDate(new Date().getTime());
																hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr() + 1);
																activeHsrpVO.setStatus("Listen");
																HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
															}
															else
															{
																hsrpVO.setStatus("Listen");
																HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
															}
														}
														else if(HSRPUtil.getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs))
														{
															// No Active peer but a Standby one: the standby wins
															// only with a strictly higher priority, so equal
															// priorities, e.g. 100 and 100, leave this group
															// Active.
															HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs);
															if(standbyHsrpVO.getPriority() > hsrpVO.getPriority())
															{
																
																	standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
																	standbyHsrpVO.setStatus("Active");
																	standbyHsrpVO.setStatusChanged(true);
																	standbyHsrpVO.setStatusChangeDate(new Date().getTime());
																	standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
																	hsrpVO.setStatus("Listen");
																	HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
															}
															else
															{
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Active");
																hsrpVO.setStatusChanged(true);
																hsrpVO.setStatusChangeDate(new Date().getTime());
																hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
															}
														}
														else
														{
															// Neither Active nor Standby is present, so this
															// group becomes Active and a standby is assigned.
															hsrpVO.setPreviousStatus(hsrpVO.getStatus());
															hsrpVO.setStatus("Active");
															hsrpVO.setStatusChanged(true);
															hsrpVO.setStatusChangeDate(new Date().getTime());
															hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
															HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
														}
												}
												else
												{
													// A lone group becomes Active directly.
													hsrpVO.setPreviousStatus(hsrpVO.getStatus());
													hsrpVO.setStatus("Active");
													hsrpVO.setStatusChanged(true);
													hsrpVO.setStatusChangeDate(new Date().getTime());
													hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
												}
											}
											else
											{
												// Priority case: the decrement is added back, e.g.
												// 90 plus 20 gives 110, and the previous priority
												// then records the restored value.
												hsrpVO.setPriority(hsrpVO.getPriority()+hsrpVO.getInterfaceTrackVOs().get(trackObjId).getPriorityDecrement());
												hsrpVO.setPreviousPriority(hsrpVO.getPriority());
												// Re-election among preempt-enabled groups only: the
												// highest priority wins and a tie keeps the one
												// earlier in the list.
												if(hsrpVOs != null && !hsrpVOs.isEmpty())
												{
													HsrpVO activeHsrpVO = null;
													// The counter only marks whether a first candidate
													// has been taken.
													int i=0;
													for(HsrpVO hsrpVO1: hsrpVOs)
													{
														if(hsrpVO1.isPreemtStatus())
														{
															if(i==0)
															{
																activeHsrpVO = hsrpVO1;
																i++;
															}
															else if(hsrpVO1.getPriority() > activeHsrpVO.getPriority())
															{
																activeHsrpVO=hsrpVO1;
																
															}
														}
													}
													if(activeHsrpVO != null)
													{
														
														activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
														activeHsrpVO.setStatus("Active");
														activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr()+1);
														activeHsrpVO.setStatusChanged(true);
														activeHsrpVO.setStatusChangeDate(new Date().getTime());
														for(HsrpVO hsrpVO1 : hsrpVOs)
														{
															// Every other Active group goes to Listen, so in
															// this list only the winner stays Active.
															if( hsrpVO1 != null && hsrpVO1.getStatus().equalsIgnoreCase("Active")&& (hsrpVO1 != activeHsrpVO))
															{
																hsrpVO1.setPreviousStatus(hsrpVO1.getStatus());
																hsrpVO1.setStatus("Listen");
																hsrpVO1.setStatusChangeCntr(hsrpVO1.getStatusChangeCntr()+1);
																hsrpVO1.setStatusChanged(true);
																hsrpVO1.setStatusChangeDate(new Date().getTime());
															}
														}
													}
												// Standby is reassigned even when no preempt-enabled
												// group was found.
												HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
												}
											}
										}
									}
								
							}
						}
					}
				} else {
					/*
					 * reset the hsrp groups tracked by every track on the router
					 */
					
					for (Object intrfcKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
						if (interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
							
							for (String trackId : interfaceVO.getInterfaceTrackVOs().keySet()) {
							
								InterfaceTrackVO interfaceTrackVO = interfaceVO.getInterfaceTrackVOs().get(trackId);
								// Each track is looked up with its own interface and tracking
								// kind.
								Map<String, List<Map<String, List<HsrpVO>>>> trackedHsrpVos = HSRPUtil.getConnectedHsrpVos(interfaceVO, interfaceTrackVO.getLineProtocolOrIpRouting(), topology);
								
								if(trackedHsrpVos != null && !trackedHsrpVos.isEmpty() )
								{
									List<Map<String, List<HsrpVO>>> hsrpList = trackedHsrpVos.get(trackId);
									for(Map<String, List<HsrpVO>> hsrpMaps : hsrpList)
									{
										for(String hsrpGroupNo: hsrpMaps.keySet())
										{
											List<HsrpVO> hsrpVOs = hsrpMaps.get(hsrpGroupNo);
											HsrpVO hsrpVO = hsrpVOs.get(0);
											hsrpVO.getInterfaceTrackVOs().get(trackId).setState("Unknown");
											// The same rules as the single-id branch apply, keyed
											// by trackId.
											if(interfaceTrackVO.getState().equalsIgnoreCase("Down"))
											{
												if(hsrpVO.getInterfaceTrackVOs().get(trackId).isShutDown())
												{
													if(hsrpVOs.size() >= 2)
													{
														if(HSRPUtil.getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs))
														{
															HsrpVO activeHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Active", hsrpVOs);
															if(hsrpVO.isPreemtStatus() && (hsrpVO.getPriority() > activeHsrpVO.getPriority()) )
															{
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Active");
																hsrpVO.setStatusChanged(true);
																hsrpVO.setStatusChangeDate(new Date().getTime());
																hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
																activeHsrpVO.setStatus("Listen");
																HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
															}
															else
															{
																hsrpVO.setStatus("Listen");
																HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
															}
														}
														else if(HSRPUtil.getHsrpStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs))
														{
															HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(null, Integer.toString(hsrpVO.getGroupNumber()), "Standby", hsrpVOs);
															if(standbyHsrpVO.getPriority() > hsrpVO.getPriority())
															{
																
																	standbyHsrpVO.setPreviousStatus(standbyHsrpVO.getStatus());
																	standbyHsrpVO.setStatus("Active");
																	standbyHsrpVO.setStatusChanged(true);
																	standbyHsrpVO.setStatusChangeDate(new Date().getTime());
																	standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO.getStatusChangeCntr()+1);
																	hsrpVO.setStatus("Listen");
																	HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
															}
															else
															{
																hsrpVO.setPreviousStatus(hsrpVO.getStatus());
																hsrpVO.setStatus("Active");
																hsrpVO.setStatusChanged(true);
																hsrpVO.setStatusChangeDate(new Date().getTime());
																hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
															}
														}
														else
														{
															hsrpVO.setPreviousStatus(hsrpVO.getStatus());
															hsrpVO.setStatus("Active");
															hsrpVO.setStatusChanged(true);
															hsrpVO.setStatusChangeDate(new Date().getTime());
															hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
															HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
														}
													}
													else
													{
														hsrpVO.setPreviousStatus(hsrpVO.getStatus());
														hsrpVO.setStatus("Active");
														hsrpVO.setStatusChanged(true);
														hsrpVO.setStatusChangeDate(new Date().getTime());
														hsrpVO.setStatusChangeCntr(hsrpVO.getStatusChangeCntr()+1);
													}
												}
												else
												{
														// The same priority restoration as above: the
														// decrement is added back first, then the previous
														// priority is set to the result.
														hsrpVO.setPriority(hsrpVO.getPriority()+hsrpVO.getInterfaceTrackVOs().get(trackId).getPriorityDecrement());
														hsrpVO.setPreviousPriority(hsrpVO.getPriority());
														if(hsrpVOs != null && !hsrpVOs.isEmpty())
														{
															HsrpVO activeHsrpVO = null;
															int i=0;
															for(HsrpVO hsrpVO1: hsrpVOs)
															{
																if(hsrpVO1.isPreemtStatus())
																{
																	if(i==0)
																	{
																		activeHsrpVO = hsrpVO1;
																		i++;
																	}
																	else if(hsrpVO1.getPriority() > activeHsrpVO.getPriority())
																	{
																		activeHsrpVO=hsrpVO1;

																	}
																}
															}
															if(activeHsrpVO != null)
															{
																	
																activeHsrpVO.setPreviousStatus(activeHsrpVO.getStatus());
																activeHsrpVO.setStatus("Active");
																activeHsrpVO.setStatusChangeCntr(activeHsrpVO.getStatusChangeCntr()+1);
																activeHsrpVO.setStatusChanged(true);
																activeHsrpVO.setStatusChangeDate(new Date().getTime());
																for(HsrpVO hsrpVO1 : hsrpVOs)
																{
																	if( hsrpVO1 != null && hsrpVO1.getStatus().equalsIgnoreCase("Active")&& (hsrpVO1 != activeHsrpVO))
																	{
																		hsrpVO1.setPreviousStatus(hsrpVO1.getStatus());
																		hsrpVO1.setStatus("Listen");
																		hsrpVO1.setStatusChangeCntr(hsrpVO1.getStatusChangeCntr()+1);
																		hsrpVO1.setStatusChanged(true);
																		hsrpVO1.setStatusChangeDate(new Date().getTime());
																	}
																}
															}
														   HSRPUtil.assignStandbyStatusOnHsrpList(hsrpVOs);
														}
												}
											}
											
										}
						
									}
								}
							}
						}
					}

				}
			} catch (Exception e) {
				// The exception is only logged; validate then goes on to the GLBP restoration and
				// entry deletion.
				LOGGER.error("Error in assignHsrpTrack method "+e+e.getMessage());
			}
		}

	/**
	 * GLBP counterpart of getHsrpTrackedInterface: ports of the parent device with a GLBP group
	 * that uses the id, each port listed once.
	 */
	private List<InterfaceVO> getGlbpTrackedInterface(InterfaceVO activeInterface, InterfaceTrackVO interfaceTrackVO){
		 List<InterfaceVO> glbpTrackedInterfaceVOs = new ArrayList<>();
		 com.melvitro.vo.Router router = (com.melvitro.vo.Router)activeInterface.getParentDevice();
		 for(Object interfaceKey:router.getPorts().keySet()){
			 InterfaceVO interfaceVO =router.getPorts(interfaceKey.toString());
			 if(interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()){
				 for(String glbpGrpNo : interfaceVO.getGlbpGroupMap().keySet()){
					 GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpGrpNo);
					 if(glbpVO.getInterfaceTrackVOs().containsKey(interfaceTrackVO.getTrackObjId())){
						 glbpTrackedInterfaceVOs.add(interfaceVO);
						 break;
					 }
				 }
			 }
		 }
		
		 return glbpTrackedInterfaceVOs;
	 }
	
	private void assignTrackToGlbp(InterfaceVO activeInterface, InterfaceTrackVO interfaceTrackVO){
		// Copies state, name and tracking kind into every GLBP group's copy of the track; Down
		// lowers the weighting, while Up only copies the fields, because the weighting is restored
		// only when the track is removed.
		List<InterfaceVO> trackedInterfaceVOs = getGlbpTrackedInterface(activeInterface, interfaceTrackVO);
		if(trackedInterfaceVOs != null&&!trackedInterfaceVOs.isEmpty()){
			for(InterfaceVO trackedInterface : trackedInterfaceVOs){
				Map<String, GLBPVO> glbpGrpMapCon= trackedInterface.getGlbpGroupMap();
	    		if(glbpGrpMapCon != null && !glbpGrpMapCon.isEmpty()){
		    		Set<String> keys= glbpGrpMapCon.keySet();
		    		Iterator<String> iterator=keys.iterator();
		    		while (iterator.hasNext()) 
		    		{
		    			String key=iterator.next();
		    			GLBPVO glbpVO = glbpGrpMapCon.get(key);
		    			InterfaceTrackVO glbpTrackVO = glbpVO.getInterfaceTrackVOs().get(interfaceTrackVO.getTrackObjId());
		    			if(glbpTrackVO != null){
		    				glbpTrackVO.setState(interfaceTrackVO.getState());
		    				glbpTrackVO.setInterfaceName(interfaceTrackVO.getInterfaceName());
		    				glbpTrackVO.setLineProtocolOrIpRouting(interfaceTrackVO.getLineProtocolOrIpRouting());
								// E.g. weighting 100 with decrement 10 gives 90, with the previous
								// weighting set to 100.
								if(glbpTrackVO.getState().equalsIgnoreCase("down")){
									glbpVO.setPreviousweighting(glbpVO.getWeighting());
									// Old weighting is saved, then lowered by the decrement of the
									// group's own track.
									glbpVO.setWeighting(glbpVO.getWeighting()-glbpTrackVO.getPriorityDecrement());
								}
		    			}
		    		}
	    		}
			}
		}

	 }

	/**
	 * GLBP counterpart of removeHsrpTrack: resets group track copies to Unknown and, for a Down
	 * track, adds the decrement back to the weighting; no election happens.
	 */
	private void removeGlbpTrack(String trackObjId, InterfaceVO activeInterface) {
			try {
				if (!trackObjId.isEmpty()) {
	
					for (Object intrfcKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
						if (!trackObjId.isEmpty() && interfaceVO.getInterfaceTrackVOs().containsKey(trackObjId)) {
							activeInterface = interfaceVO;
							break;
						}
					}
					if (activeInterface != null) {
						InterfaceTrackVO interfaceTrackVO = activeInterface.getInterfaceTrackVOs().get(trackObjId);
						// The result maps each track id to a list of maps from group number to
						// GLBP group.
						Map<String, List<Map<String, GLBPVO>>> trackedGlbpVos = GLBPUtil.getConnectedGlbpVos(activeInterface, interfaceTrackVO.getLineProtocolOrIpRouting());
						if(trackedGlbpVos != null && !trackedGlbpVos.isEmpty() )
						{
							// Only the list under this id is used.
							List<Map<String, GLBPVO>> glbpList = trackedGlbpVos.get(trackObjId);
							for(Map<String, GLBPVO> glbpMaps : glbpList)
							{
							
								for(String glbpGroupNo: glbpMaps.keySet())
								{

									GLBPVO glbpvo = glbpMaps.get(glbpGroupNo);
									glbpvo.getInterfaceTrackVOs().get(trackObjId).setState("Unknown");
									if(interfaceTrackVO.getState().equalsIgnoreCase("Down"))
									{
										// E.g. 90 plus 10 restores 100, and the previous weighting
										// then equals the restored value.
										glbpvo.setWeighting(glbpvo.getWeighting()+glbpvo.getInterfaceTrackVOs().get(trackObjId).getPriorityDecrement());
										glbpvo.setPreviousweighting(glbpvo.getWeighting());
									}

								}
								
							}
						}
					}
				} else {
					
					// All ids: every track on every port is processed.
					for (Object intrfcKey : router.getPorts().keySet()) {
						InterfaceVO interfaceVO = router.getPorts(intrfcKey.toString());
						if (interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
							for (String trackId : interfaceVO.getInterfaceTrackVOs().keySet()) {
								InterfaceTrackVO interfaceTrackVO = interfaceVO.getInterfaceTrackVOs().get(trackId);
								Map<String, List<Map<String, GLBPVO>>> trackedGlbpVos = GLBPUtil.getConnectedGlbpVos(interfaceVO, interfaceTrackVO.getLineProtocolOrIpRouting());
								if(trackedGlbpVos != null && !trackedGlbpVos.isEmpty() )
								{
									// Unlike the single-id branch, every id in the returned map is
									// processed, while the Down check uses the state of the outer
									// loop's track.
									for(String trackedObjId : trackedGlbpVos.keySet())
									{
										List<Map<String, GLBPVO>> glbpList = trackedGlbpVos.get(trackedObjId);
										//reset the track state and restore the weighting of every tracked glbp group
										for(Map<String, GLBPVO> glbpGroups : glbpList)
										{
											for(String glbpGroupNo: glbpGroups.keySet())
											{
												GLBPVO glbpvo = glbpGroups.get(glbpGroupNo);
												glbpvo.getInterfaceTrackVOs().get(trackedObjId).setState("Unknown");
												if(interfaceTrackVO.getState().equalsIgnoreCase("Down"))
												{
													glbpvo.setWeighting(glbpvo.getWeighting()+glbpvo.getInterfaceTrackVOs().get(trackedObjId).getPriorityDecrement());
													glbpvo.setPreviousweighting(glbpvo.getWeighting());
												}
												
											}
											
										}
								
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// The exception is only logged; validate then goes on to delete the track entries.
				LOGGER.error("Error in assignHsrpTrack method "+e+e.getMessage());
			}
	}

}
