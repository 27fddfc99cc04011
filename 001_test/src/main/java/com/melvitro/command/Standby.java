/*
 * Carries out one parsed standby (HSRP) interface command against the in-memory router model.
 * Construction runs it at once: validate() reads the token array from the active device and edits
 * the HSRP group map of that device's active interface. After a change it recomputes the Active,
 * Standby and Listen roles of that group and of the peer interfaces HSRPUtil returns for it, by
 * writing straight into the peers' HsrpVO objects, so one command can change state on several
 * routers. Forms starting with "no" undo settings. The other forms set up a group, its version,
 * preempt, tracking or priority. Input errors go to the device's CLI prompt, and exceptions are
 * logged.
 */
package com.melvitro.command;

import com.melvitro.common.CommonUtils;
import com.melvitro.common.HSRPUtil;
import com.melvitro.common.Validate;
import com.melvitro.vo.Device;
import com.melvitro.vo.HsrpVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Runs its command in the constructor, so creating an instance is what applies the command; later
 * calls to validate() would apply it again to state that has already changed.
 */
public class Standby extends AncestorCommand implements Serializable {
	private static final long serialVersionUID = -9191640491107174070L;
	private static final Logger LOGGER = Logger.getLogger(Standby.class
			.getName());
	/**
	 * The same object as mudActiveDevice, cast to the router type; it is used only to look up the
	 * router-wide track definitions in the track branch.
	 */
	com.melvitro.vo.Router router;

	/**
	 * The fields are set before validate() because validate() reads all three; the cast needs
	 * activeDevice to be a Router, or the constructor throws ClassCastException before any command
	 * runs.
	 */
	public Standby(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		router = (com.melvitro.vo.Router) mudActiveDevice;
		validate();
	}

	/**
	 * Dispatches on the token array. In the "no" forms index 0 is "no" and index 1 is "standby".
	 * In every form, the token at index 2 is either the keyword or a group number, with the
	 * keyword then at index 3. An omitted group means group 0, and groups are keyed in the
	 * interface map by their decimal string, so "standby ip" and "standby 0 ip" touch the same
	 * entry.
	 */
	@Override
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		/**
		 * In case of no all the hsrp related configuration will be reverted
		 * back.
		 */
		try {
			// Computed before any branch for every command, although only the two ip branches use
			// it, to seed a newly created group's connected list; a failure here aborts any
			// command.
			List<InterfaceVO> connectedInterfaces = HSRPUtil
					.getConnectedRouterInterfacesList(
							mudActiveDevice.getActiveInterface(),
							topology.getRouters(), topology);
			// Each "no" form that does not fail ends in a return inside this block, at the latest
			// the one closing it, so it never reaches the positive forms below.
			if ("no".equalsIgnoreCase(command[0])) {

				// Either "no standby preempt" (three tokens) or "no standby G preempt" (four);
				// only the preempt flag is cleared, and roles are not recomputed.
				if (command.length == 3 && command[2].equals("preempt")
						|| command.length == 4 && command[3].equals("preempt")) {

					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					int groupNumber = 0;
					if (command.length == 4) {
						groupNumber = Integer.parseInt(command[2]);

					}
					// A group that does not exist is ignored without any message.
					HsrpVO activehsrpvo = activeInterface.getHsrpGroupList()
							.get("" + groupNumber);
					if (activehsrpvo != null) {
						activehsrpvo.setPreemtStatus(false);
					}
					return;
				} else if (command.length == 3 && command[2].equals("priority")
						|| command.length == 4 && command[3].equals("priority")) {

					// "no standby [G] priority" puts the group back to priority 100 and marks the
					// priority as not set.
					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					int groupNumber = 0;
					if (command.length == 4) {
						groupNumber = Integer.parseInt(command[2]);
					}
					HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(
							"" + groupNumber);
					if (null != hsrpVO) {
						hsrpVO.setPriority(100);
						hsrpVO.setPriroritySet(false);

						// Roles are recomputed only for a group that has its address configured
						// and is not in any Init state, matching the check the priority branch
						// uses.
						if (hsrpVO.isHsrpconfigured()
								&& hsrpVO.getIpAddress() != null
								&& !hsrpVO.getIpAddress().isEmpty()
								&& !hsrpVO.getStatus().startsWith("Init")) {
							HSRPUtil.assignPriority(activeInterface, Integer
									.toString(hsrpVO.getGroupNumber()),
									topology);
						}
					}
					return;
				} else if (command.length == 4 && command[2].equals("track")
						|| command.length == 5 && command[3].equals("track")) {
					// Removes a track from a group, with either "track N" (four tokens, group 0)
					// or "G track N" (five tokens); trackObjNo starts at 1 only as a placeholder
					// and is overwritten in both layouts.
					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					int groupNumber = 0;
					int trackObjNo = 1;
					if (command.length == 4) {
						trackObjNo = Integer.parseInt(command[3]);

					} else if (command.length == 5
							&& command[3].equals("track")) {
						trackObjNo = Integer.parseInt(command[4]);
						groupNumber = Integer.parseInt(command[2]);

					}
					HsrpVO hsrpVo = activeInterface.getHsrpGroupList()
							.get("" + groupNumber);
					if (hsrpVo != null) {
						// If the group has no such track, nothing changes and the command returns.
						if (hsrpVo.getInterfaceTrackVOs() != null
								&& hsrpVo.getInterfaceTrackVOs().containsKey(
										"" + trackObjNo)) {
							InterfaceTrackVO interfaceTrackVO = hsrpVo
									.getInterfaceTrackVOs()
									.get("" + trackObjNo);

							// Only a track that is down has changed the group, so only then is its
							// effect undone; in every case the track is removed below.
							if (interfaceTrackVO.getState().equalsIgnoreCase(
									"down")) {
								if (interfaceTrackVO.isPriority()) {
											// Adds the decrement back: a group at 90 with a down
											// track decrementing by 10 returns to 100, and that
											// restored value is also recorded as the previous
											// priority.
											hsrpVo.setPriority(hsrpVo.getPriority()+interfaceTrackVO.getPriorityDecrement());
											hsrpVo.setPreviousPriority(hsrpVo.getPriority());
											if(!CommonUtils.isNotNullOrBlank(hsrpVo.getIpAddress())){
										HSRPUtil.assignPriority(
												activeInterface,
												Integer.toString(groupNumber),
												topology);
											}
								} else if (interfaceTrackVO.isShutDown()) {
									// A down shutdown-type track had held the group out of the
									// election, so removing it runs an election between this group
									// and its peers.
									CopyOnWriteArrayList<InterfaceVO> connectedInterfaceVOs = HSRPUtil
											.getSameNetworkGrpVersionConnectedRouters(
													activeInterface, Integer
															.toString(groupNumber),
													topology);
									if (connectedInterfaceVOs != null
											&& !connectedInterfaceVOs
													.isEmpty()) {
										// A peer is already Active for this group, so this group
										// can only take over by preempting.
										if (HSRPUtil
												.getHsrpStatus(
														connectedInterfaceVOs,
														Integer.toString(hsrpVo
																.getGroupNumber()),
														"Active",
														null)) {
											HsrpVO activeHsrpVO = HSRPUtil
													.getHsrpVoOnBasisOfStatus(
															connectedInterfaceVOs,
															Integer
																	.toString(hsrpVo
																			.getGroupNumber()),
															"Active",
															null);
											// Takeover needs preempt and a strictly higher
											// priority: 110 against an Active at 100 wins, but 100
											// against 100 leaves this group in Listen.
											if (hsrpVo.isPreemtStatus()
													&& (hsrpVo.getPriority() > activeHsrpVO
															.getPriority())) {

												hsrpVo
														.setPreviousStatus(hsrpVo
																.getStatus());
												hsrpVo
														.setStatus("Active");
												hsrpVo
														.setStatusChanged(true);
												hsrpVo
														.setStatusChangeDate(new Date()
																.getTime());
												hsrpVo
														.setStatusChangeCntr(hsrpVo
																.getStatusChangeCntr() + 1);
												activeHsrpVO
														.setStatus("Listen");
												// The local interface is added to the peer list so
												// that assignStandbyStatus weighs this group as well
												// when it picks the Standby.
												connectedInterfaceVOs
														.add(activeInterface);
												HSRPUtil
														.assignStandbyStatus(
																connectedInterfaceVOs,
																Integer
																		.toString(hsrpVo
																				.getGroupNumber()));
											} else {
												// Without a takeover the group joins as Listen, and
												// the Standby is chosen again with this group among
												// the candidates.
												hsrpVo
														.setStatus("Listen");
												connectedInterfaceVOs
														.add(activeInterface);
												HSRPUtil
														.assignStandbyStatus(
																connectedInterfaceVOs,
																Integer
																		.toString(hsrpVo
																				.getGroupNumber()));
											}
										} else if (HSRPUtil
												.getHsrpStatus(
														connectedInterfaceVOs,
														Integer.toString(hsrpVo
																.getGroupNumber()),
														"Standby",
														null)) {
											// There is a Standby peer but no Active one, so the
											// Active role goes to the higher priority of the two.
											HsrpVO standbyHsrpVO = HSRPUtil
													.getHsrpVoOnBasisOfStatus(
															connectedInterfaceVOs,
															Integer
																	.toString(hsrpVo
																			.getGroupNumber()),
															"Standby",
															null);
											// The Standby peer wins only with strictly higher
											// priority; on a tie, as with 100 against 100, this
											// group becomes Active.
											if (standbyHsrpVO.getPriority() > hsrpVo
													.getPriority()) {
												standbyHsrpVO
														.setPreviousStatus(standbyHsrpVO
																.getStatus());
												standbyHsrpVO
														.setStatus("Active");
												standbyHsrpVO
														.setStatusChanged(true);
												standbyHsrpVO
														.setStatusChangeDate(new Date()
																.getTime());
												standbyHsrpVO
														.setStatusChangeCntr(standbyHsrpVO
																.getStatusChangeCntr() + 1);
												hsrpVo
														.setStatus("Listen");
												connectedInterfaceVOs
														.add(activeInterface);
												HSRPUtil
														.assignStandbyStatus(
																connectedInterfaceVOs,
																Integer
																		.toString(hsrpVo
																				.getGroupNumber()));
											} else {
												hsrpVo
														.setPreviousStatus(hsrpVo
																.getStatus());
												hsrpVo
														.setStatus("Active");
												hsrpVo
														.setStatusChanged(true);
												hsrpVo
														.setStatusChangeDate(new Date()
																.getTime());
												hsrpVo
														.setStatusChangeCntr(hsrpVo
																.getStatusChangeCntr() + 1);
											}
										} else {
											// Peers exist but none is Active or Standby, so this
											// group becomes Active and a Standby is picked from
											// the peers.
											hsrpVo
													.setPreviousStatus(hsrpVo
															.getStatus());
											hsrpVo
													.setStatus("Active");
											hsrpVo
													.setStatusChanged(true);
											hsrpVo
													.setStatusChangeDate(new Date()
															.getTime());

											hsrpVo
													.setStatusChangeCntr(hsrpVo
															.getStatusChangeCntr() + 1);
											HSRPUtil
													.assignStandbyStatus(
															connectedInterfaceVOs,
															Integer
																	.toString(hsrpVo
																			.getGroupNumber()));
										}
									} else {
										// With no peers at all, the group becomes Active on its
										// own.
										hsrpVo.setPreviousStatus(hsrpVo
												.getStatus());
										hsrpVo
												.setStatus("Active");
										hsrpVo.setStatusChanged(true);
										hsrpVo
												.setStatusChangeDate(new Date()
														.getTime());

										hsrpVo
												.setStatusChangeCntr(hsrpVo
														.getStatusChangeCntr() + 1);
									}
								}
							}
							// The track entry is removed whatever its state or action was.
							hsrpVo.getInterfaceTrackVOs().remove(
									"" + trackObjNo);
						}
						return;
					}
				} else if (command.length >= 3 && command[2].equals("version")) {
					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					if (activeInterface.getHsrpVersionNumber() > 1) {
						activeInterface.setHsrpVersionNumber(1);
						Map<String, HsrpVO> hsrpGrpMap =activeInterface.getHsrpGroupList();
						if(hsrpGrpMap != null && !hsrpGrpMap.isEmpty()){
							Set<String> keys=hsrpGrpMap.keySet();
							Iterator<String> iterator=keys.iterator();
							while(iterator.hasNext()){
								String key=(String) iterator.next();
								// Every group on the interface takes the interface's new version,
								// so the peer lookups below match groups by that version.
								hsrpGrpMap.get(key).setVersion(activeInterface.getHsrpVersionNumber());
							}
						}
						
						// After the reset, this group competes among version-1 peers and leaves
						// its version-2 peers, which must then fill any role it held.
						int currentVersion = 1;
						int otherVersion = 2;
						
						for (Iterator<String> iterator = activeInterface
								.getHsrpGroupList().keySet().iterator(); iterator
								.hasNext();) {
							String hsrpGrpNo = (String) iterator.next();
							HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(
									hsrpGrpNo);
							// Groups without an address are not in any election and are skipped.
							if (!hsrpVO.isHsrpconfigured()) {
								continue;
							}
							// The four-argument lookup also takes a version, giving one peer list
							// for the version this group now runs and one for the version it left.
							ArrayList<InterfaceVO> currentVersionList = HSRPUtil
									.getSameNetworkGrpVersionConnectedRouters(
											activeInterface, Integer.toString(hsrpVO
													.getGroupNumber()), currentVersion,
											topology);
							ArrayList<InterfaceVO> otherVersionList = HSRPUtil
									.getSameNetworkGrpVersionConnectedRouters(
											activeInterface, Integer.toString(hsrpVO
													.getGroupNumber()), otherVersion,
											topology);
							
							//Current Version Processing
							if (currentVersionList != null
									&& !currentVersionList.isEmpty()) {
								// The same election as in track removal: take over an Active peer
								// only with preempt and strictly higher priority, otherwise
								// compare against a Standby peer, otherwise become Active.
								if (HSRPUtil.getHsrpStatus(currentVersionList, Integer
										.toString(hsrpVO.getGroupNumber()),
										"Active", null)) {
									HsrpVO activeHsrpVO = HSRPUtil
											.getHsrpVoOnBasisOfStatus(
													currentVersionList, Integer
															.toString(hsrpVO
																	.getGroupNumber()),
													"Active", null);
									if (hsrpVO.isPreemtStatus()
											&& (hsrpVO.getPriority() > activeHsrpVO
													.getPriority())) {

										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date()
												.getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO
												.getStatusChangeCntr() + 1);

										activeHsrpVO
												.setStatus("Listen");
										currentVersionList.add(activeInterface);
										HSRPUtil.assignStandbyStatus(
												currentVersionList, Integer
														.toString(hsrpVO
																.getGroupNumber()));
									} else {
										hsrpVO.setStatus("Listen");
										currentVersionList.add(activeInterface);
										HSRPUtil.assignStandbyStatus(
												currentVersionList, Integer
														.toString(hsrpVO
																.getGroupNumber()));
									}
								} else if (HSRPUtil.getHsrpStatus(currentVersionList,
										Integer.toString(hsrpVO.getGroupNumber()),
										"Standby", null)) {
									HsrpVO standbyHsrpVO = HSRPUtil
											.getHsrpVoOnBasisOfStatus(
													currentVersionList, Integer
															.toString(hsrpVO
																	.getGroupNumber()),
													"Standby", null);
									if (standbyHsrpVO.getPriority() > hsrpVO
											.getPriority()) {
										standbyHsrpVO.setPreviousStatus(standbyHsrpVO
												.getStatus());
										standbyHsrpVO.setStatus("Active");
										standbyHsrpVO.setStatusChanged(true);
										standbyHsrpVO.setStatusChangeDate(new Date()
												.getTime());
										standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO
												.getStatusChangeCntr() + 1);
										hsrpVO.setStatus("Listen");

										currentVersionList.add(activeInterface);
										HSRPUtil.assignStandbyStatus(
												currentVersionList, Integer
														.toString(hsrpVO
																.getGroupNumber()));
									} else {
										hsrpVO.setPreviousStatus(hsrpVO.getStatus());
										hsrpVO.setStatus("Active");
										hsrpVO.setStatusChanged(true);
										hsrpVO.setStatusChangeDate(new Date()
												.getTime());
										hsrpVO.setStatusChangeCntr(hsrpVO
												.getStatusChangeCntr() + 1);

									}
								} else {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date().getTime());

									hsrpVO.setStatusChangeCntr(hsrpVO
											.getStatusChangeCntr() + 1);
									HSRPUtil.assignStandbyStatus(currentVersionList,
											Integer.toString(hsrpVO.getGroupNumber()));
								}
							} else {
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeDate(new Date().getTime());

								hsrpVO.setStatusChangeCntr(hsrpVO
										.getStatusChangeCntr() + 1);
							}
							
							//Processing For version 2
							if(otherVersionList != null
									&& !otherVersionList.isEmpty()){
								// The group this interface left still has an Active, so only its
								// Standby is picked again.
								if (HSRPUtil.getHsrpStatus(otherVersionList, Integer
										.toString(hsrpVO.getGroupNumber()),
										"Active", null)) {
									HSRPUtil.assignStandbyStatus(
											otherVersionList, Integer
													.toString(hsrpVO.getGroupNumber()));
								} else if (HSRPUtil.getHsrpStatus(otherVersionList,
										Integer.toString(hsrpVO.getGroupNumber()),
										"Standby", null)) {
									// The old group had a Standby but no Active, so the Standby is
									// promoted and a new Standby is chosen.
									HsrpVO standbyHsrpVO = HSRPUtil
											.getHsrpVoOnBasisOfStatus(otherVersionList,
													Integer.toString(hsrpVO
															.getGroupNumber()),
													"Standby", null);

									standbyHsrpVO.setPreviousStatus(standbyHsrpVO
											.getStatus());
									standbyHsrpVO.setStatus("Active");
									standbyHsrpVO.setStatusChanged(true);
									standbyHsrpVO.setStatusChangeDate(new Date()
											.getTime());
									standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO
											.getStatusChangeCntr() + 1);

									HSRPUtil.assignStandbyStatus(otherVersionList,
											Integer.toString(hsrpVO.getGroupNumber()));

								} else {
									// The old group had neither role: the first pass picks a
									// Standby, which is then promoted, and the second pass picks a
									// new Standby, so that the group ends with both roles filled.
									HSRPUtil.assignStandbyStatus(otherVersionList,
											Integer.toString(hsrpVO.getGroupNumber()));
									HsrpVO standbyHsrpVO = HSRPUtil
											.getHsrpVoOnBasisOfStatus(otherVersionList,
													Integer.toString(hsrpVO
															.getGroupNumber()),
													"Standby", null);

									standbyHsrpVO.setPreviousStatus(standbyHsrpVO
											.getStatus());
									standbyHsrpVO.setStatus("Active");
									standbyHsrpVO.setStatusChanged(true);
									standbyHsrpVO.setStatusChangeDate(new Date()
											.getTime());
									standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO
											.getStatusChangeCntr() + 1);

									HSRPUtil.assignStandbyStatus(otherVersionList,
											Integer.toString(hsrpVO.getGroupNumber()));
								}
							}
						}
					}
					return;
				}
				else if(command[1].equalsIgnoreCase("standby")){
					InterfaceVO activeInterface = mudActiveDevice.getActiveInterface();
					int groupNumber = 0;
					String ipAddress="";
					// The group number is read only when index 2 is not "ip". Its range is 0 to
					// 255 under version 1 and 0 to 4095 under version 2, and any other version
					// number skips the check.
					if (command.length >= 3 && !command[2].equalsIgnoreCase("ip")) {
						groupNumber = Integer.parseInt(command[2]);
						if (activeInterface.getHsrpVersionNumber() == 1) {
							if (groupNumber < 0 || groupNumber > 255) {
								mudActiveDevice.getCliDesign().createPrompt(
										"                      ^\n% Invalid input detected at '^' marker.");
								return;
							}
						} else if (activeInterface.getHsrpVersionNumber() == 2) {
							if (groupNumber < 0 || groupNumber > 4095) {
								mudActiveDevice.getCliDesign().createPrompt(
										"                      ^\n% Invalid input detected at '^' marker.");
								return;
							}
						}

					}
					// Only the five-token form reads an address; "no standby ip A" leaves
					// ipAddress empty, so no address comparison takes place.
					if (command.length == 5) {
						groupNumber = Integer.parseInt(command[2]);
						ipAddress=command[4];
					} else if (command.length >= 3 && !command[2].equalsIgnoreCase("ip")) {
						groupNumber = Integer.parseInt(command[2]);
					} 
					
					
					
			HsrpVO hsrpVO = activeInterface
					.getHsrpGroupList().get(Integer.toString(groupNumber));

			// If the given address differs from the group's address, the command returns and the
			// group stays unchanged, without a message.
			if (!ipAddress.isEmpty()
					&& hsrpVO != null
					&& !hsrpVO.getIpAddress()
							.equalsIgnoreCase(ipAddress)) {
				return;
			} 
			
			// A group created only by preempt, priority or track has no address and takes no part
			// in the election, so it is simply removed without a log line.
			if (hsrpVO != null
					&& !hsrpVO.isHsrpconfigured()) {
				activeInterface
						.getHsrpGroupList().remove(Integer.toString(groupNumber));
				return;
			} 
			else if (hsrpVO != null
					&& hsrpVO.isHsrpconfigured()) {
				// The status is taken before any change so that the log line below shows the state
				// the group leaves.
				String status = hsrpVO.getStatus();

				// These are the peer interfaces that HSRPUtil returns for this group, and they are
				// the ones whose roles may have to change.
				List<InterfaceVO> interfaceVOs = HSRPUtil
				.getSameNetworkGrpVersionConnectedRouters(
						activeInterface, Integer
								.toString(groupNumber),
						topology);

				if (interfaceVOs != null
						&& !interfaceVOs.isEmpty()) {

					// An Active group hands its role to the Standby peer if there is one, then a
					// new Standby is chosen from the peers before the group is removed.
					if (hsrpVO.getStatus().equalsIgnoreCase(
							"Active")) {

						HsrpVO standbyHsrpVO = HSRPUtil
								.getHsrpVoOnBasisOfStatus(
										interfaceVOs,
										Integer
												.toString(groupNumber),
										"Standby",
										null);

						if (standbyHsrpVO != null) {
							standbyHsrpVO
									.setPreviousStatus(standbyHsrpVO
											.getStatus());
							standbyHsrpVO
									.setStatus("Active");
							standbyHsrpVO
									.setStatusChanged(true);
							standbyHsrpVO
									.setStatusChangeDate(new Date()
											.getTime());

							standbyHsrpVO
									.setStatusChangeCntr(standbyHsrpVO
											.getStatusChangeCntr() + 1);

							hsrpVO
							.setStatus("Init");

							HSRPUtil.assignStandbyStatus(
									interfaceVOs, Integer
											.toString(groupNumber));

							activeInterface
							.getHsrpGroupList().remove(Integer.toString(groupNumber));
						} else {
							// Without a Standby peer the group is set to Init and removed, and no
							// peer becomes Active.
							hsrpVO
							.setStatus("Init");

							activeInterface
							.getHsrpGroupList().remove(Integer.toString(groupNumber));
						}

					} else if (hsrpVO.getStatus()
							.equalsIgnoreCase(
									"Standby")) {
						// A Standby group leaving means the peers must choose a new Standby.
						hsrpVO
								.setStatus("Init");

						HSRPUtil.assignStandbyStatus(
								interfaceVOs, Integer
										.toString(groupNumber));
						activeInterface
						.getHsrpGroupList().remove(Integer.toString(groupNumber));

					}
					else{
						// In any other status, such as Listen, no role changes hands and the group
						// is only removed.
						activeInterface
						.getHsrpGroupList().remove(Integer.toString(groupNumber));
					}
				}
				else{
					// With no peers there is nothing to hand over.
					activeInterface
					.getHsrpGroupList().remove(Integer.toString(groupNumber));
				}
				// Builds a line such as "Grp 1 state Active -> Disabled" from the status captured
				// before the removal. It is printed on the interface's parent device, and only
				// when a configured group is removed.
				String statusChangeLog = "*"
						+ mudActiveDevice.getLogFormattedDate()
						+ ": %HSRP-5-STATECHANGE: "
						+ activeInterface
								.getLocalInterfaceFullName()
						+ " Grp "
						+ hsrpVO.getGroupNumber()
						+ " state " + status + " -> "
						+ "Disabled";
				activeInterface.getParentDevice()
								.getCliDesign()
								.restrictedCreatePrompt(
										statusChangeLog);
				return;
			}
					
				}
				// Any "no" command that matched none of the branches above ends here without a
				// change.
				return;
			}
			// The positive forms run only on a router.
			if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				
				// "standby ip" or "standby G ip" with no address configures the group without a
				// virtual address.
				if ((command.length == 3 && command[2].equals("ip")
						|| command.length == 4 && command[3].equals("ip"))) {

					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					int groupNumber = 0;
					if (command.length == 4) {
						groupNumber = Integer.parseInt(command[2]);
						// This is the same range check as in removal: 0 to 255 under version 1 and
						// 0 to 4095 under version 2.
						if (activeInterface.getHsrpVersionNumber() == 1) {
							if (groupNumber < 0 || groupNumber > 255) {
								mudActiveDevice.getCliDesign().createPrompt(
										"                      ^\n% Invalid input detected at '^' marker.");
								return;

							}
						} else if (activeInterface.getHsrpVersionNumber() == 2) {
							if (groupNumber < 0 || groupNumber > 4095) {
								mudActiveDevice.getCliDesign().createPrompt(
										"                      ^\n% Invalid input detected at '^' marker.");
								return;

							}
						}

					}
					LOGGER.debug(new Date().toString());
					
					// This new object is kept only if the group does not exist yet; otherwise the
					// stored one replaces it below.
					HsrpVO hsrpVO = new HsrpVO();

					boolean isSame = false;
					// A new group starts in Listen with its change counter at one above its
					// initial value, and it is seeded with the connected interfaces found at the
					// start.
					if (activeInterface.getHsrpGroupList().get(
							"" + groupNumber) == null) {
						activeInterface.getHsrpGroupList().put(
								"" + groupNumber, hsrpVO);

						hsrpVO.setGroupNumber(groupNumber);

						hsrpVO.setStatus("Listen");
						hsrpVO.setStatusChangeCntr(hsrpVO
								.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(new Date().getTime());
						hsrpVO.getConnectedInterfacesList().addAll(connectedInterfaces);

					} else {
						hsrpVO = activeInterface.getHsrpGroupList().get(
								"" + groupNumber);

					
						if (hsrpVO.getGroupNumber() == groupNumber) {
							isSame = true;
						}
					}

					// An existing group keeps its status unless that status is empty, in which
					// case it starts in Listen like a new group.
					if (hsrpVO.getStatus().isEmpty()) {
						hsrpVO.setStatus("Listen");
						hsrpVO
								.setStatusChangeCntr(hsrpVO
										.getStatusChangeCntr() + 1);
						hsrpVO.setStatusChangeDate(new Date().getTime());

					}
					// Marking the group as configured is what makes the removal, version, preempt
					// and priority branches treat it as part of the election.
					hsrpVO.setLocalInterfaceIp(activeInterface.getIp());
					hsrpVO.setHsrpconfigured(true);

					return;
				} else if ((command.length == 4 && command[2].equals("ip")
						|| command.length == 5 && command[3].equals("ip"))) {

					// "standby ip A" (four tokens) or "standby G ip A" (five tokens) sets the
					// group's virtual address.
					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					int groupNumber = 0;
					String ipAddress = "";
					if (command.length == 5) {
						groupNumber = Integer.parseInt(command[2]);
						if (activeInterface.getHsrpVersionNumber() == 1) {
							if (groupNumber < 0 || groupNumber > 255) {
								mudActiveDevice.getCliDesign().createPrompt(
										"                      ^\n% Invalid input detected at '^' marker.");
								return;

							}
						} else if (activeInterface.getHsrpVersionNumber() == 2) {
							if (groupNumber < 0 || groupNumber > 4095) {
								mudActiveDevice.getCliDesign().createPrompt(
										"                      ^\n% Invalid input detected at '^' marker.");
								return;

							}
						}
						// The address is at index 4 when a group number is given and at index 3
						// otherwise.
						ipAddress = command[4];
					} else {
						ipAddress = command[3];
					}

					// The address must pass both checks: the first rejects it with "is not a valid
					// host address", and the second returns an error text that is empty when the
					// address is accepted.
					if (Validate.isValidHigherIpForExcludeRange(ipAddress)) {
						LOGGER.debug(new Date().toString());
						String errMsg = HSRPUtil.validateIpAddress(ipAddress,
								activeInterface);
						if (errMsg.isEmpty()) {
							HsrpVO hsrpVO = new HsrpVO();

							boolean isSame = false;
							if (activeInterface.getHsrpGroupList().get(
									"" + groupNumber) == null) {
								activeInterface.getHsrpGroupList().put(
										"" + groupNumber, hsrpVO);

								hsrpVO.setGroupNumber(groupNumber);
								hsrpVO.setIpAddress(ipAddress);
								hsrpVO.setStatus("Listen");
								hsrpVO.setStatusChangeCntr(hsrpVO
										.getStatusChangeCntr() + 1);
								hsrpVO.setStatusChangeDate(new Date().getTime());
								hsrpVO.getConnectedInterfacesList().addAll(connectedInterfaces);

							} else {
								hsrpVO = activeInterface.getHsrpGroupList().get(
										"" + groupNumber);

								// An existing group with the same address and number is left as it
								// is; otherwise its address is overwritten, and its status and
								// roles are kept either way.
								if (hsrpVO.getIpAddress() != null
										&& hsrpVO.getIpAddress()
												.equalsIgnoreCase(ipAddress)
										&& hsrpVO.getGroupNumber() == groupNumber) {
									isSame = true;
								} else {
									hsrpVO.setIpAddress(ipAddress);
									hsrpVO.setGroupNumber(groupNumber);
								}
							}

							if (hsrpVO.getStatus().isEmpty()) {
								hsrpVO.setStatus("Listen");
								hsrpVO.setStatusChangeCntr(hsrpVO
										.getStatusChangeCntr() + 1);
								hsrpVO.setStatusChangeDate(new Date().getTime());

							}
							hsrpVO.setLocalInterfaceIp(activeInterface.getIp());
							hsrpVO.setHsrpconfigured(true);

							return;
						} else {
							mudActiveDevice.getCliDesign().createPrompt(errMsg);
							return;

						}

					} else {
						mudActiveDevice.getCliDesign().createPrompt(
								"% " + ipAddress + " is not a valid host address");
						return;
					}
				}

				else if (command[2].equals("version")) {

					// "standby version V" sets the interface version from index 3; any integer is
					// accepted, and a group number is not read.
					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					activeInterface.setHsrpVersionNumber(Integer
							.parseInt(command[3]));
					Map<String, HsrpVO> hsrpGrpMap =activeInterface.getHsrpGroupList();
					if(hsrpGrpMap != null && !hsrpGrpMap.isEmpty()){
						Set<String> keys=hsrpGrpMap.keySet();
						Iterator<String> iterator=keys.iterator();
						while(iterator.hasNext()){
							String key=(String) iterator.next();
							hsrpGrpMap.get(key).setVersion(activeInterface.getHsrpVersionNumber());
						}
					}
					
					int currentVersion = activeInterface.getHsrpVersionNumber();
					int otherVersion = 0;
					// Version 1 pairs with 2, and any other value pairs with 1, which gives the
					// peer set this interface leaves.
					if (currentVersion == 1) {
						otherVersion = 2;
					} else {
						otherVersion = 1;
					}
					// The same election as "no standby version", run for every configured group
					// against its new-version peers, with the left-version peers then refilling
					// their roles.
					for (Iterator<String> iterator = activeInterface
							.getHsrpGroupList().keySet().iterator(); iterator
							.hasNext();) {
						String hsrpGrpNo = (String) iterator.next();
						HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(
								hsrpGrpNo);
						// A group made only by a priority, preempt or track command has no
						// virtual address yet and takes no part in the election.
						if (!hsrpVO.isHsrpconfigured()) {
							continue;
						}
						ArrayList<InterfaceVO> currentVersionList = HSRPUtil
								.getSameNetworkGrpVersionConnectedRouters(
										activeInterface, Integer.toString(hsrpVO
												.getGroupNumber()), currentVersion,
										topology);
						ArrayList<InterfaceVO> otherVersionList = HSRPUtil
								.getSameNetworkGrpVersionConnectedRouters(
										activeInterface, Integer.toString(hsrpVO
												.getGroupNumber()), otherVersion,
										topology);
						
						//if current version list not empty
						if (currentVersionList != null
								&& !currentVersionList.isEmpty()) {
							// If a peer is Active, this group takes over only with preempt and
							// strictly higher priority; otherwise it joins as Listen.
							if (HSRPUtil.getHsrpStatus(currentVersionList, Integer
									.toString(hsrpVO.getGroupNumber()),
									"Active", null)) {
								HsrpVO activeHsrpVO = HSRPUtil
										.getHsrpVoOnBasisOfStatus(
												currentVersionList, Integer
														.toString(hsrpVO
																.getGroupNumber()),
												"Active", null);
								if (hsrpVO.isPreemtStatus()
										&& (hsrpVO.getPriority() > activeHsrpVO
												.getPriority())) {

									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date()
											.getTime());
									hsrpVO.setStatusChangeCntr(hsrpVO
											.getStatusChangeCntr() + 1);

									activeHsrpVO
											.setStatus("Listen");
									currentVersionList.add(activeInterface);
									HSRPUtil.assignStandbyStatus(
											currentVersionList, Integer
													.toString(hsrpVO
															.getGroupNumber()));
								} else {
									hsrpVO.setStatus("Listen");
									currentVersionList.add(activeInterface);
									HSRPUtil.assignStandbyStatus(
											currentVersionList, Integer
													.toString(hsrpVO
															.getGroupNumber()));
								}
							} else if (HSRPUtil.getHsrpStatus(currentVersionList,
									Integer.toString(hsrpVO.getGroupNumber()),
									"Standby", null)) {
								HsrpVO standbyHsrpVO = HSRPUtil
										.getHsrpVoOnBasisOfStatus(
												currentVersionList, Integer
														.toString(hsrpVO
																.getGroupNumber()),
												"Standby", null);
								// Against a Standby peer only, the higher priority becomes Active,
								// and a tie goes to this group.
								if (standbyHsrpVO.getPriority() > hsrpVO
										.getPriority()) {
									standbyHsrpVO.setPreviousStatus(standbyHsrpVO
											.getStatus());
									standbyHsrpVO.setStatus("Active");
									standbyHsrpVO.setStatusChanged(true);
									standbyHsrpVO.setStatusChangeDate(new Date()
											.getTime());
									standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO
											.getStatusChangeCntr() + 1);
									hsrpVO.setStatus("Listen");

									currentVersionList.add(activeInterface);
									HSRPUtil.assignStandbyStatus(
											currentVersionList, Integer
													.toString(hsrpVO
															.getGroupNumber()));
								} else {
									hsrpVO.setPreviousStatus(hsrpVO.getStatus());
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChanged(true);
									hsrpVO.setStatusChangeDate(new Date()
											.getTime());
									hsrpVO.setStatusChangeCntr(hsrpVO
											.getStatusChangeCntr() + 1);

								}
							} else {
								hsrpVO.setPreviousStatus(hsrpVO.getStatus());
								hsrpVO.setStatus("Active");
								hsrpVO.setStatusChanged(true);
								hsrpVO.setStatusChangeDate(new Date().getTime());

								hsrpVO.setStatusChangeCntr(hsrpVO
										.getStatusChangeCntr() + 1);
								HSRPUtil.assignStandbyStatus(currentVersionList,
										Integer.toString(hsrpVO.getGroupNumber()));
							}
						} else {
							hsrpVO.setPreviousStatus(hsrpVO.getStatus());
							hsrpVO.setStatus("Active");
							hsrpVO.setStatusChanged(true);
							hsrpVO.setStatusChangeDate(new Date().getTime());

							hsrpVO.setStatusChangeCntr(hsrpVO
									.getStatusChangeCntr() + 1);
						}
						
						// Peers of the version this group left lose it, so their missing Active or
						// Standby is filled.
						if(otherVersionList != null
								&& !otherVersionList.isEmpty()){
							if (HSRPUtil.getHsrpStatus(otherVersionList, Integer
									.toString(hsrpVO.getGroupNumber()),
									"Active", null)) {
								HSRPUtil.assignStandbyStatus(
										otherVersionList, Integer
												.toString(hsrpVO.getGroupNumber()));
							} else if (HSRPUtil.getHsrpStatus(otherVersionList,
									Integer.toString(hsrpVO.getGroupNumber()),
									"Standby", null)) {
								HsrpVO standbyHsrpVO = HSRPUtil
										.getHsrpVoOnBasisOfStatus(otherVersionList,
												Integer.toString(hsrpVO
														.getGroupNumber()),
												"Standby", null);

								standbyHsrpVO.setPreviousStatus(standbyHsrpVO
										.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date()
										.getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO
										.getStatusChangeCntr() + 1);

								HSRPUtil.assignStandbyStatus(otherVersionList,
										Integer.toString(hsrpVO.getGroupNumber()));

							} else {
								// Two passes: the first picks a Standby, which is promoted to
								// Active, and the second picks a new Standby.
								HSRPUtil.assignStandbyStatus(otherVersionList,
										Integer.toString(hsrpVO.getGroupNumber()));
								HsrpVO standbyHsrpVO = HSRPUtil
										.getHsrpVoOnBasisOfStatus(otherVersionList,
												Integer.toString(hsrpVO
														.getGroupNumber()),
												"Standby", null);

								standbyHsrpVO.setPreviousStatus(standbyHsrpVO
										.getStatus());
								standbyHsrpVO.setStatus("Active");
								standbyHsrpVO.setStatusChanged(true);
								standbyHsrpVO.setStatusChangeDate(new Date()
										.getTime());
								standbyHsrpVO.setStatusChangeCntr(standbyHsrpVO
										.getStatusChangeCntr() + 1);

								HSRPUtil.assignStandbyStatus(otherVersionList,
										Integer.toString(hsrpVO.getGroupNumber()));
							}
						}
							
					}
					return;
				}

				else if (command.length == 3 && command[2].equals("preempt")
						|| command.length == 4 && command[3].equals("preempt")) {

					// "standby preempt" or "standby G preempt" turns on preemption for the group
					// and may take the Active role at once.
					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					int groupNumber = 0;
					if (command.length == 4) {
						groupNumber = Integer.parseInt(command[2]);

					}
					HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(
							"" + groupNumber);
					if (hsrpVO != null) {
						// The flag is stored even for a group without an address, but a takeover
						// is tried only for a configured group.
						hsrpVO.setPreemtStatus(true);
						if (hsrpVO.isHsrpconfigured()) {
							CopyOnWriteArrayList<InterfaceVO> connectedRouters = HSRPUtil
									.getSameNetworkGrpVersionConnectedRouters(
											activeInterface, Integer
													.toString(hsrpVO
															.getGroupNumber()),
											topology);
							// Preempt takes over only from Standby or Listen, and only with
							// strictly higher priority than the current Active, which is demoted
							// to Standby, or with no Active, than every peer.
							if (connectedRouters != null
									&& !connectedRouters.isEmpty()
									&& ("Standby".equals(hsrpVO
											.getStatus()) || "Listen"
											.equals(hsrpVO.getStatus()))) {
								HsrpVO activeHsrpVO = HSRPUtil
										.getHsrpVoOnBasisOfStatus(
												connectedRouters, Integer
														.toString(hsrpVO
																.getGroupNumber()),
												"Active", null);
								if (activeHsrpVO == null ? HSRPUtil.isHighestPriority(connectedRouters,
										hsrpVO.getGroupNumber(), hsrpVO) : hsrpVO.getPriority() > activeHsrpVO
										.getPriority()) {
									hsrpVO.setStatus("Active");
									hsrpVO.setStatusChangeCntr(hsrpVO
											.getStatusChangeCntr() + 1);
									hsrpVO.setStatusChangeDate(Calendar
											.getInstance().getTimeInMillis());
									hsrpVO.setStatusChanged(true);
									// A group that lost the Active role is demoted to Standby
									// here, and then the Standby role is chosen again across the
									// peers.
									if (activeHsrpVO != null) {
										activeHsrpVO
												.setStatus("Standby");
									}
									HSRPUtil.assignStandbyStatus(connectedRouters,
											Integer.toString(hsrpVO
													.getGroupNumber()));
								}
							}
						}

						return;
					} else {
						// A missing group is created holding only the preempt flag and its number;
						// it has no address and is not configured, so a later ip command brings it
						// into the election.
						hsrpVO = new HsrpVO();
						hsrpVO.setPreemtStatus(true);
						hsrpVO.setGroupNumber(groupNumber);
						activeInterface.getHsrpGroupList().put(
								Integer.toString(groupNumber), hsrpVO);
						return;
					}
					
				} 
				else if (command.length == 4 && command[2].equals("track")
						|| command.length == 5 && command[3].equals("track")
						|| command.length == 5 && command[2].equals("track")
						&& command[4].equals("shutdown")
						|| command.length == 6 && command[3].equals("track")
						&& command[5].equals("shutdown")
						|| command.length == 6 && command[2].equals("track")
						&& command[4].equals("decrement")
						|| command.length == 7 && command[3].equals("track")
						&& command[5].equals("decrement")) {
					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					// The decrement defaults to 10 when no decrement is given, and the track
					// number is always overwritten by the parsing below.
					int priorityDecrement = 10;
					int groupNumber = 0;
					int trackObjNo = 1;
					// Layouts parsed here: "track N"; "G track N"; "track N shutdown"; "track N
					// decrement D"; "G track N shutdown"; "G track N decrement D".
					if (command.length == 4) {
						trackObjNo = Integer.parseInt(command[3]);

					} else if (command.length == 5
							&& command[3].equals("track")) {
						trackObjNo = Integer.parseInt(command[4]);
						groupNumber = Integer.parseInt(command[2]);

					} else if (command.length == 5 && command[4].equals("shutdown")) {
						trackObjNo = Integer.parseInt(command[3]);
					} else if (command.length == 6 && command[4].equals("decrement")) {
						trackObjNo = Integer.parseInt(command[3]);
						priorityDecrement = Integer.parseInt(command[5]);
					}
					else if (command.length == 6 && command[5].equals("shutdown")) {
						trackObjNo = Integer.parseInt(command[4]);
						groupNumber = Integer.parseInt(command[2]);
					}
					// The seven-token form "G track N decrement D" is read here, separately from
					// the chain above, which none of its conditions match.
					if (command.length == 7) {
						trackObjNo = Integer.parseInt(command[4]);
						groupNumber = Integer.parseInt(command[2]);
						priorityDecrement = Integer.parseInt(command[6]);
					}
					HsrpVO hsrpVo = activeInterface.getHsrpGroupList().get(
							"" + groupNumber);
					// A track can only be added to a group that already exists; otherwise the
					// prompt reports the group as Unknown.
					if (activeInterface.getHsrpGroupList().get(
							"" + groupNumber) != null) 
					{
						InterfaceTrackVO interfaceTrackVO = new InterfaceTrackVO();
						// These are the track definitions on the whole router, keyed by track
						// number as a string; the track's interface and state are copied from
						// there.
						Map<String,InterfaceTrackVO> interfaceTrackVOList = HSRPUtil.getAllInterfaceTracks(router); 
						// This is the decrement already subtracted from the priority, which is
						// nonzero only for an existing priority-type track that is down.
						int previousDecrement = 0;
						if (hsrpVo.getInterfaceTrackVOs().get("" + trackObjNo) != null) 
						{
							interfaceTrackVO = hsrpVo.getInterfaceTrackVOs().get("" + trackObjNo);
							if (interfaceTrackVO.isPriority() && interfaceTrackVO.getState().equalsIgnoreCase("down")) {
								previousDecrement = interfaceTrackVO.getPriorityDecrement();
							}
						} else {
							// A new track starts in Init under its own number; an existing track
							// object is updated in place.
							interfaceTrackVO.setState("Init");
							interfaceTrackVO.setTrackObjId("" + trackObjNo);

						}
						
						// A track number without a router-wide definition gets state Unknown,
						// which is not "down", so it changes neither the priority nor the group's
						// status.
						if(!interfaceTrackVOList.isEmpty() && interfaceTrackVOList.get(""+trackObjNo) != null ){
							InterfaceTrackVO trackVO= interfaceTrackVOList.get(""+trackObjNo);
							interfaceTrackVO.setInterfaceName(trackVO.getInterfaceName());
							interfaceTrackVO.setLineProtocolOrIpRouting(trackVO.getLineProtocolOrIpRouting());
							interfaceTrackVO.setState(trackVO.getState());
							interfaceTrackVO.setInterfaceNameKey(trackVO.getInterfaceNameKey());
						}
					
						else{
							interfaceTrackVO.setState("Unknown");
						}
						// The shutdown action takes the group out of the election while the
						// tracked object is down.
						if (command.length == 5 && command[4].equals("shutdown") || (command.length == 6 && command[5].equals("shutdown"))) {
							if (hsrpVo.getInterfaceTrackVOs().get(
									"" + trackObjNo) != null && hsrpVo.getInterfaceTrackVOs().get(
											"" + trackObjNo).isPriority()) {
								// A track cannot switch from the decrement action to shutdown; the
								// decrement track has to be removed first.
								mudActiveDevice.getCliDesign().createPrompt(" % Action cannot be changed. Remove standby track command first.");
								return;
							}
							
							
							interfaceTrackVO.setShutDown(true);
							interfaceTrackVO.setPriority(false);
							// Only a down track acts at once; a track in any other state is stored
							// and has no effect yet.
							if (interfaceTrackVO.getState().equalsIgnoreCase(
									"down")) {

								CopyOnWriteArrayList<InterfaceVO> interfaceVOs = HSRPUtil
								.getSameNetworkGrpVersionConnectedRouters(
										activeInterface, Integer
												.toString(groupNumber),
										topology);

								if (interfaceVOs != null
										&& !interfaceVOs.isEmpty()) {
									// An Active group hands over to its Standby peer and drops to
									// "Init (tracking shutdown)", and then a new Standby is chosen
									// including this interface.
									if (hsrpVo.getStatus().equalsIgnoreCase(
											"Active")) {
										if(HSRPUtil.getHsrpStatus(interfaceVOs,
												Integer.toString(groupNumber), "Standby", null)){
											HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs,
													Integer.toString(groupNumber),"Standby", null);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO
													.setStatusChangeCntr(standbyHsrpVO
															.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date()
													.getTime());
	
											hsrpVo
													.setStatus("Init (tracking shutdown)");
											hsrpVo
													.setStatusChanged(true);
											hsrpVo
													.setStatusChangeCntr(hsrpVo
															.getStatusChangeCntr() + 1);
											hsrpVo.setStatusChangeDate(new Date()
													.getTime());
	
											interfaceVOs.add(activeInterface);
											HSRPUtil.assignStandbyStatus(interfaceVOs, Integer
													.toString(groupNumber));
										}
										else{
											// No Standby peer exists, so one is picked first and
											// then promoted to Active.
											HSRPUtil.assignStandbyStatus(interfaceVOs, Integer
													.toString(groupNumber));
											HsrpVO standbyHsrpVO = HSRPUtil.getHsrpVoOnBasisOfStatus(interfaceVOs,
													Integer.toString(groupNumber),"Standby", null);
											standbyHsrpVO.setStatus("Active");
											standbyHsrpVO.setStatusChanged(true);
											standbyHsrpVO
													.setStatusChangeCntr(standbyHsrpVO
															.getStatusChangeCntr() + 1);
											standbyHsrpVO.setStatusChangeDate(new Date()
													.getTime());
	
											hsrpVo
													.setStatus("Init (tracking shutdown)");
											hsrpVo
													.setStatusChanged(true);
											hsrpVo
													.setStatusChangeCntr(hsrpVo
															.getStatusChangeCntr() + 1);
											hsrpVo.setStatusChangeDate(new Date()
													.getTime());
	
											interfaceVOs.add(activeInterface);
											HSRPUtil.assignStandbyStatus(interfaceVOs, Integer
													.toString(groupNumber));
										}
									} else if (hsrpVo.getStatus()
											.equalsIgnoreCase(
													"Standby")) {
										// A Standby group drops out, and the peers choose a new
										// Standby.
										hsrpVo
												.setStatus("Init (tracking shutdown)");
										hsrpVo
												.setStatusChanged(true);
										hsrpVo
												.setStatusChangeCntr(hsrpVo
														.getStatusChangeCntr() + 1);
										hsrpVo.setStatusChangeDate(new Date()
												.getTime());

										interfaceVOs.add(activeInterface);
										HSRPUtil.assignStandbyStatus(interfaceVOs, Integer
												.toString(groupNumber));

									}
									else{
										// In any other status the group only drops to the
										// tracking-shutdown state.
										hsrpVo
										.setStatus("Init (tracking shutdown)");
								hsrpVo
										.setStatusChanged(true);
								hsrpVo
										.setStatusChangeCntr(hsrpVo
												.getStatusChangeCntr() + 1);
								hsrpVo.setStatusChangeDate(new Date()
										.getTime());
									}
								}
								else{
									hsrpVo
									.setStatus("Init (tracking shutdown)");
							hsrpVo
									.setStatusChanged(true);
							hsrpVo
									.setStatusChangeCntr(hsrpVo
											.getStatusChangeCntr() + 1);
							hsrpVo.setStatusChangeDate(new Date()
									.getTime());
								}
							}

						}
						else {

							// The decrement action lowers the priority while the track is down; a
							// track already set to shutdown has to be removed first.
							if (hsrpVo.getInterfaceTrackVOs().get(
									"" + trackObjNo) != null && hsrpVo.getInterfaceTrackVOs().get(
											"" + trackObjNo).isShutDown()) {
								mudActiveDevice.getCliDesign().createPrompt(" % Action cannot be changed. Remove standby track command first.");
								return;
							}
							
							interfaceTrackVO
									.setPriorityDecrement(priorityDecrement);
							interfaceTrackVO.setShutDown(false);
							interfaceTrackVO.setPriority(true);
							// Repeating the same decrement changes nothing. Changing it from 10 to
							// 20 lowers the priority by another 10, and from 20 to 10 raises it by
							// 10.
							if (interfaceTrackVO.getState().equalsIgnoreCase(
									"down") && priorityDecrement != previousDecrement) {
								// The base priority is saved only when no decrement was in force
								// yet, so it stays the value from before any tracking.
								if (previousDecrement == 0) {
									hsrpVo.setPreviousPriority(hsrpVo
											.getPriority());
								}
								// For example, priority 100 with decrement 10 becomes 90, and 100
								// is kept as previousPriority. A decrement already applied is
								// taken off the new one.
								hsrpVo.setPriority(hsrpVo.getPriority()
										- (priorityDecrement - previousDecrement));
								
								// Roles are recomputed only for a group that has its address
								// configured and is not in an Init state.
								if (hsrpVo.isHsrpconfigured()
										&& hsrpVo.getIpAddress() != null
										&& !hsrpVo.getIpAddress().isEmpty()
										&& !hsrpVo.getStatus().startsWith("Init")) {
									HSRPUtil.assignPriority(activeInterface,
											Integer.toString(hsrpVo.getGroupNumber()),
											topology);
								}
							}
						}
						
						// The track is stored under its number, either replacing itself or adding
						// a new entry.
						hsrpVo.getInterfaceTrackVOs().put("" + trackObjNo,
								interfaceTrackVO);

					}
					else{
						mudActiveDevice.getCliDesign().createPrompt("%  Standby group "+ groupNumber+" is  Unknown");
						return;
					}
					return;

				} else if (command.length == 4 && command[2].equals("priority")
						|| command.length == 5 && command[3].equals("priority")) {

					// "standby priority P" (four tokens, group 0) or "standby G priority P" (five
					// tokens) sets the configured priority; no range is checked.
					InterfaceVO activeInterface = mudActiveDevice
							.getActiveInterface();
					int groupNumber = 0;
					int priority = 100;
					if (command.length == 5) {
						groupNumber = Integer.parseInt(command[2]);
						priority = Integer.parseInt(command[4]);
					} else {
						priority = Integer.parseInt(command[3]);
					}
					if (activeInterface.getHsrpGroupList().get(
							"" + groupNumber) != null) {

						HsrpVO hsrpVO = activeInterface.getHsrpGroupList().get(
								"" + groupNumber);

						// A track that is down keeps its decrement on the new value, so a later
						// track removal adds it back to this configured value.
						int activeDecrement = 0;
						for (InterfaceTrackVO trackVO : hsrpVO.getInterfaceTrackVOs().values()) {
							if (trackVO.isPriority() && "down".equalsIgnoreCase(trackVO.getState())) {
								activeDecrement += trackVO.getPriorityDecrement();
							}
						}
						// For example, priority 120 with one down track decrementing by 10 stores
						// 110 as the working priority and 120 as the previous priority.
						hsrpVO.setPriority(priority - activeDecrement);
						hsrpVO.setPreviousPriority(priority);
						hsrpVO.setPriroritySet(true);

						if (hsrpVO.isHsrpconfigured()
								&& hsrpVO.getIpAddress() != null
								&& !hsrpVO.getIpAddress().isEmpty()
								&& !hsrpVO.getStatus().startsWith("Init")) {
							HSRPUtil.assignPriority(activeInterface, Integer
									.toString(hsrpVO.getGroupNumber()),
									topology);
						}
						return;
					} else {

						// A missing group is created holding only the priority and its number; it
						// has no address and does not take part until an ip command configures it.
						HsrpVO activehsrpvo = new HsrpVO();
						activehsrpvo.setPriority(priority);
						activehsrpvo.setPreviousPriority(priority);
						activehsrpvo.setPriroritySet(true);
						activehsrpvo.setGroupNumber(groupNumber);
						activeInterface.getHsrpGroupList().put(
								Integer.toString(groupNumber), activehsrpvo);
						return;

					}
				}
			}
		}
		 catch (Exception e) {
			// Any failure, such as a token that is not a number or a missing index, ends the
			// command with only a log entry. Changes made to groups before the failure stay in
			// place, and the user sees no prompt.
			LOGGER.error("Error in Standby command "+e+e.getMessage());
		}

	}
}
