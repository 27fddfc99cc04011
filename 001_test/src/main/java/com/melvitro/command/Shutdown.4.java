/*
 * Applies a no shutdown to a simulated switch interface: it works out the port's new link and
 * line-protocol state from what sits at the far end, and prints console log lines on the CLI of
 * each affected device. noShutdownSwitch branches on the port and its far end. A VLAN port goes to
 * noShutdownVlan1 and an unconnected port goes down; a router or switch far end gives down on an
 * administrative shutdown or a speed mismatch and up otherwise; any other device brings the port
 * up. Port-channels recurse into their member interfaces, and members join their group through the
 * Channel_group helpers. Console messages print before the matching setter, so each check still
 * compares the old state, and in most branches a reloading port changes state silently. After a
 * non-VLAN port changes, the switch's v1 interface is refreshed.
 */
package com.melvitro.command;

import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

/**
 * Command object for no-shutdown handling; mudActiveDevice is inherited from AncestorCommand, and
 * its getCommand array is inspected below to see which command is running.
 */
public class Shutdown extends AncestorCommand implements Serializable {
	/**
	 * Set to f_subinterface when a key with one dot is brought up while the switch is in
	 * f_interface mode; otherwise it keeps its empty value.
	 */
	private String mstrChangedMode = "";
	private String mstrOriginalProtocolStatus = "";
	/**
	 * When true, the up messages for a port outside any channel group print even during reload.
	 */
	private boolean isPortChannelParameter = false;

	/**
	 * This method is the main method to change switch interface status, protocol
	 * status and other details on no shutdown
	 */
	public void noShutdownSwitch(InterfaceVO audActiveInterfaceVO,
			InterfaceVO audConnectedInterfaceVO, Switch activeSwitch,
			Topology topology) {
		// Becomes true once this port is found to belong to a channel group; it then suppresses
		// the plain LINK-3-UPDOWN up message, because the channel logic prints its own messages.
		boolean isPortChannel = false;

		// A null active interface makes the call do nothing.
		if (audActiveInterfaceVO != null) {
			audActiveInterfaceVO.setBlnErrDisable(false);
			String strParameter = audActiveInterfaceVO.getMStrKey();
			// Java's split drops trailing empty parts, so a key with one inner dot gives two parts
			// and marks a subinterface, while a key ending in a dot gives one part and does not.
			// The mode comparison ignores case.
			if (strParameter.split("\\.").length == 2
					&& activeSwitch.getMode().equalsIgnoreCase("f_interface"))
				mstrChangedMode = "f_subinterface";

			// To get change log in console
			String mstrOriginalInterfaceStatus = audActiveInterfaceVO.getStatus();
			// Together with the status read above, this snapshot is taken before any branch
			// changes the port; the final check compares both values with the new state to decide
			// whether v1 must be refreshed.
			String mstrOriginalProtocolStatus = audActiveInterfaceVO
					.getProtocolStatus();

			// To change status of port status
			if (audActiveInterfaceVO.getLocalInterfaceFullName()
					.toLowerCase(Locale.ENGLISH).charAt(0) == 'v') {
				// A VLAN port is recognised by a leading v in its full name, lowercased with
				// Locale.ENGLISH so the result doesn't depend on the default locale. The flag
				// passed is true only when the running command has exactly two words and the
				// second is shutdown; a null device or command gives false.
				if (mudActiveDevice != null && mudActiveDevice.getCommand() != null
						&& mudActiveDevice.getCommand().length == 2
						&& mudActiveDevice.getCommand()[1]
								.equalsIgnoreCase("shutdown")) {
					noShutdownVlan1(audActiveInterfaceVO, activeSwitch, true);
				} else {
					noShutdownVlan1(audActiveInterfaceVO, activeSwitch, false);
				}
			} else if (audConnectedInterfaceVO == null) {
				// With no far end the port cannot come up, so it is forced down in both status and
				// protocol; only a port that was not already down changes, and the message is
				// skipped on reload.
				if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")) {
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
					if (!mstrOriginalInterfaceStatus.equalsIgnoreCase("down")
							&& !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to down");
					}
				}
			}
			// To check front end device is router
			else if (audConnectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) {
				// Router at the far end. An administratively down router port holds this side
				// down; each message prints only if that field was not already down, and then both
				// fields are set.
				if (audConnectedInterfaceVO.getStatus().equals(
						"administratively down")) {
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")
							&& !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
							"down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to down");
					}
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
				} else if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(
						audActiveInterfaceVO.getSpeed())) {
					// A speed mismatch with the router also keeps the link down, with the same
					// message rules as the case above.
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")
							&& !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
							"down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to down");
					}

					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
					// Unless getMstKeepaliveperiod on the router port returns the string "-1", its
					// line protocol goes down too; with "-1" the router's protocol is left as it
					// was.
					if (!audConnectedInterfaceVO.getMstKeepaliveperiod().equals("-1")) {
						if (!audConnectedInterfaceVO.getProtocolStatus()
								.equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice()
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ audConnectedInterfaceVO
															.getParentDevice()
															.getLogFormattedDate()
													+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
													+ audConnectedInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to down");
						}
						audConnectedInterfaceVO.setProtocolStatus("down");
					}
				}

				else {
					// To get change log in console
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")
							&& !audActiveInterfaceVO.isReload()) {
						// Matching speeds bring this port up; messages are printed first so that
						// the comparisons still see the old values.
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
							"up") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
					}

					audActiveInterfaceVO.setStatus("up");
					audActiveInterfaceVO.setProtocolStatus("up");

					if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
						// The router's interface status follows this port up, with the message
						// printed on the router's own CLI using its own log date.
						if (!audConnectedInterfaceVO.getStatus().equalsIgnoreCase(
								"up") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO
									.getParentDevice()
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ audConnectedInterfaceVO
															.getParentDevice()
															.getLogFormattedDate()
													+ ": %LINK-3-UPDOWN: Interface "
													+ audConnectedInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to up");
						}
						audConnectedInterfaceVO.setStatus("up");
					}

					// As on the down path, a value of "-1" leaves the router's line protocol
					// untouched.
					if (!audConnectedInterfaceVO.getMstKeepaliveperiod().equals("-1")) {
						if (!audConnectedInterfaceVO.getProtocolStatus()
								.equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO
									.getParentDevice()
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ audConnectedInterfaceVO
															.getParentDevice()
															.getLogFormattedDate()
													+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
													+ audConnectedInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to up");
						}
						audConnectedInterfaceVO.setProtocolStatus("up");
					}

				}

				// HSRP and GLBP tracking and state are recomputed for the router interface only
				// for the ICND2 or CCNA product types; in each pair the track update runs before
				// the status update.
				if ((topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology
						.getProdVersionType().equalsIgnoreCase("CCNA"))
						&& audConnectedInterfaceVO != null) {
					HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(
							audConnectedInterfaceVO, topology);
					HSRPUtil.changeHsrpStatusOnNoShutdown(audConnectedInterfaceVO,
							topology);
					GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(audConnectedInterfaceVO);
					GLBPUtil.changeGlbpStatusOnNoShutdown(audConnectedInterfaceVO,
							topology);
				}

			}

			// Other device check
			else {
				// Switch at the far end: the same three cases as for a router, but a speed
				// mismatch also takes the far switch port down, and the up case handles channel
				// groups.
				if (audConnectedInterfaceVO.getParentDevice() instanceof Switch) {
					if (audConnectedInterfaceVO.getStatus().equals(
							"administratively down")) {
						if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")
								&& !audActiveInterfaceVO.isReload()) {
							activeSwitch.getCliDesign().restrictedCreatePrompt(
									"*"
											+ activeSwitch.getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to down");
						}
						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
								"down") && !audActiveInterfaceVO.isReload()) {
							activeSwitch.getCliDesign().restrictedCreatePrompt(
									"*"
											+ activeSwitch.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to down");
						}
						audActiveInterfaceVO.setStatus("down");
						audActiveInterfaceVO.setProtocolStatus("down");
					} 
					

					else if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(
							audActiveInterfaceVO.getSpeed())) {
						// The link-down message prints when this port was up, or when it was
						// administratively down and the running command has two words ending in
						// shutdown.
						if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") || (audActiveInterfaceVO
								.getStatus().equalsIgnoreCase(
										"administratively down")
								&& mudActiveDevice.getCommand() != null
								&& mudActiveDevice.getCommand().length == 2 && mudActiveDevice
								.getCommand()[1].equalsIgnoreCase("shutdown")))
								&& !audActiveInterfaceVO.isReload()) {
							activeSwitch.getCliDesign().restrictedCreatePrompt(
									"*"
											+ activeSwitch.getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to down");
						}
						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
								"down") && !audActiveInterfaceVO.isReload()) {
							activeSwitch.getCliDesign().restrictedCreatePrompt(
									"*"
											+ activeSwitch.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to down");
						}
						audActiveInterfaceVO.setStatus("down");
						audActiveInterfaceVO.setProtocolStatus("down");
						// The far switch port is also forced down; its link message uses the
						// LINK-5-CHANGED tag rather than LINK-3-UPDOWN.
						if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")
								&& !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO
									.getParentDevice()
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ audConnectedInterfaceVO
															.getParentDevice()
															.getLogFormattedDate()
													+ ": %LINK-5-CHANGED: Interface "
													+ audConnectedInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to down");
						}
						if (!audConnectedInterfaceVO.getProtocolStatus()
								.equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO
									.getParentDevice()
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ audConnectedInterfaceVO
															.getParentDevice()
															.getLogFormattedDate()
													+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
													+ audConnectedInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to down");
						}
						audConnectedInterfaceVO.setStatus("down");
						audConnectedInterfaceVO.setProtocolStatus("down");

						// The far switch's own v1 interface, looked up under the key v1 in its
						// port map, is then refreshed with the flag set to true.
						noShutdownVlan1((InterfaceVO) ((Switch) audConnectedInterfaceVO
								.getParentDevice()).getPorts().get("v1"),
								(Switch) audConnectedInterfaceVO.getParentDevice(), true);
					} else {

						// Link-up message by case: with no channel group and the parameter false
						// it prints unless reloading; with the parameter true it always prints; a
						// channel member prints nothing here because isPortChannel is set.
						if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
							String mstrChannelGroup = audActiveInterfaceVO
									.getMstrChannelGroup();
							if (mstrChannelGroup != null) {
								isPortChannel = true;
							}

							if (!isPortChannel && !isPortChannelParameter) {
								if (!audActiveInterfaceVO.isReload()) {
									activeSwitch.getCliDesign().restrictedCreatePrompt(
											"*"
													+ activeSwitch
															.getLogFormattedDate()
													+ ": %LINK-3-UPDOWN: Interface "
													+ audActiveInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to up");
								}
							} else if (!isPortChannel && isPortChannelParameter) {
								activeSwitch.getCliDesign().restrictedCreatePrompt(
										"*"
												+ activeSwitch
														.getLogFormattedDate()
												+ ": %LINK-3-UPDOWN: Interface "
												+ audActiveInterfaceVO
														.getLocalInterfaceFullName()
												+ ", changed state to up");
							}
						}

						// Status goes up in every case. The protocol work below runs only when the
						// protocol is not already up, so repeating no shutdown on an up/up port
						// skips the channel handling.
						audActiveInterfaceVO.setStatus("up");
						if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
								"up")) {
							// A key starting with p marks a port-channel. Its own status is
							// already up when the recursion into its members runs, and
							// setChannelConnected is called only after all members and the MAC
							// copy are done.
							if (audActiveInterfaceVO != null
									&& audActiveInterfaceVO.getMStrKey().charAt(0) == 'p') {
								HashSet<InterfaceVO> udAllInterfaces = audActiveInterfaceVO
										.getAllInterfaces();
								Iterator<InterfaceVO> allInterfacesIterator = udAllInterfaces
										.iterator();
								while (allInterfacesIterator.hasNext()) {
									InterfaceVO udActive = allInterfacesIterator.next();
									// Every interface from getAllInterfaces is brought up
									// through noShutdownSwitch with its own far end.
									noShutdownSwitch(udActive, udActive.getConnectedInterface(),
											activeSwitch, topology);
								}
								// The port-channel takes the MACs of the first active member.
								if (audActiveInterfaceVO.getActiveList() != null
										&& !audActiveInterfaceVO.getActiveList().isEmpty()) {
									// Reached only with a non-empty list, so index 0 exists;
									// otherwise the channel's MACs stay as they were.
									InterfaceVO udActive = audActiveInterfaceVO
											.getActiveList().get(0);
									audActiveInterfaceVO.setMstrMAC(udActive.getMstrMAC());
									audActiveInterfaceVO.setMstrBurnedInMac(udActive
											.getMstrBurnedInMac());
								}

								Channel_group
										.setChannelConnected(audActiveInterfaceVO);
							} else if (audActiveInterfaceVO != null) {
								// A port with a channel group name is a member; the group
								// interface is looked up in the switch's port map under that name.
								String mstrChannelGroup = audActiveInterfaceVO
										.getMstrChannelGroup();
								if (mstrChannelGroup != null) {
									InterfaceVO udChannelGroup = (InterfaceVO) activeSwitch
											.getPorts().get(mstrChannelGroup);
									// blAvailable records whether this exact object, compared with
									// == and not equals, is already in the group's active list. If
									// it is, the port is not re-added and no messages print, but
									// updatePortChannel still runs.
									boolean blAvailable = false;

									// active list isthere or not
									if (udChannelGroup.getActiveList() != null) {
										ArrayList<InterfaceVO> udActiveList = udChannelGroup
												.getActiveList();
										for (int nLoop = 0; udActiveList != null
												&& nLoop < udActiveList.size(); nLoop++) {
											if (udActiveList.get(nLoop) == audActiveInterfaceVO)
												blAvailable = true;
										}
									}
									boolean isDisplyed = false;
									boolean isError = false;
									if (!blAvailable) {
										// Because && binds before ||, this first-member branch is
										// taken when the group's active list has size zero,
										// whatever this port's status, or when the port is up and
										// the list is null.
										if (audActiveInterfaceVO.getStatus()
												.equalsIgnoreCase("up")
												&& udChannelGroup.getActiveList() == null
												|| udChannelGroup.getActiveList().size() == 0) {
											udChannelGroup.getActiveList().add(
													audActiveInterfaceVO);
											audActiveInterfaceVO
													.setMstrChannelGroup(mstrChannelGroup);
											udChannelGroup.setStatus("up");
											udChannelGroup.setProtocolStatus("up");
											udChannelGroup.setMstrMAC(audActiveInterfaceVO
													.getMstrMAC());
											udChannelGroup
													.setMstrBurnedInMac(audActiveInterfaceVO
															.getMstrBurnedInMac());
											// The bundle message names the group as Po plus the
											// last character of the group key, so a key ending in
											// 3 prints Po3. These three messages print even on
											// reload.
											activeSwitch
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeSwitch
																			.getLogFormattedDate()
																	+ ": %EC-5-BUNDLE: Interface "
																	+ audActiveInterfaceVO
																			.getLocalInterfaceFullName()
																	+ " joined port-channel Po"
																	+ mstrChannelGroup.substring(mstrChannelGroup
																			.length() - 1));

											audActiveInterfaceVO
													.setProtocolStatus("up");
											activeSwitch
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeSwitch
																			.getLogFormattedDate()
																	+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																	+ audActiveInterfaceVO
																			.getLocalInterfaceFullName()
																	+ ", changed state to up");

											activeSwitch
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeSwitch
																			.getLogFormattedDate()
																	+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																	+ udChannelGroup
																			.getLocalInterfaceFullName()
																	+ ", changed state to up");
											// Marks that this port's protocol message has already
											// printed, so the shared message after this if-else is
											// not repeated.
											isDisplyed = true;
										} else if (audActiveInterfaceVO
												.getStatus().equalsIgnoreCase("up")
												&& udChannelGroup.getActiveList() != null
												&& udChannelGroup.getActiveList().size() > 0) {
											// channel group check
											audActiveInterfaceVO
													.setMstrChannelGroup(mstrChannelGroup);
											// When the group already has members, a non-null
											// result from checkInfActiveList counts as an error,
											// which keeps this port's protocol from being set up
											// below; addInfActiveList is called in either case.
											if (Channel_group.checkInfActiveList(
													audActiveInterfaceVO, udChannelGroup,
													activeSwitch) == null)
												isError = false;
											else
												isError = true;
											Channel_group.addInfActiveList(
													audActiveInterfaceVO, udChannelGroup,
													activeSwitch);
										}
										udChannelGroup.setMstrName(udChannelGroup
												.getMstrName());
										// setChannelConnected runs on the group after the
										// first-member case, after the joining case, and also when
										// neither branch was taken.
										Channel_group.setChannelConnected(udChannelGroup);
										// Reached when the port joined an existing group without
										// error, or when neither branch ran; in both cases the
										// port's protocol goes up with a message, even on reload.
										if (!isDisplyed && !isError) {
											audActiveInterfaceVO
													.setProtocolStatus("up");
											activeSwitch
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeSwitch
																			.getLogFormattedDate()
																	+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																	+ audActiveInterfaceVO
																			.getLocalInterfaceFullName()
																	+ ", changed state to up");
										}
									}
									// channel group
									Channel_group.updatePortChannel(udChannelGroup);
								} else {
									// A standalone port's protocol simply goes up; the message is
									// skipped on reload unless isPortChannelParameter is true.
									audActiveInterfaceVO.setProtocolStatus("up");
									// channel
									if (!isPortChannelParameter) {
										if (!audActiveInterfaceVO.isReload()) {
											activeSwitch
													.getCliDesign()
													.restrictedCreatePrompt(
															"*"
																	+ activeSwitch
																			.getLogFormattedDate()
																	+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																	+ audActiveInterfaceVO
																			.getLocalInterfaceFullName()
																	+ ", changed state to up");
										}
									} else {
										activeSwitch
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeSwitch
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to up");

									}
								} // channel group port

							}

						}

						// The far switch port follows this one up in status and protocol; each
						// setter runs even during reload, which only silences its message.
						if (!audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")) {
							if (!audActiveInterfaceVO.isReload()) {
								audConnectedInterfaceVO
										.getParentDevice()
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ audConnectedInterfaceVO
																.getParentDevice()
																.getLogFormattedDate()
														+ ": %LINK-5-CHANGED: Interface "
														+ audConnectedInterfaceVO
																.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
							audConnectedInterfaceVO.setStatus("up");
						}

						if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase(
								"up")) {
							if (!audActiveInterfaceVO.isReload()) {
								audConnectedInterfaceVO
										.getParentDevice()
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ audConnectedInterfaceVO
																.getParentDevice()
																.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audConnectedInterfaceVO
																.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
							audConnectedInterfaceVO.setProtocolStatus("up");
						}

					}

				}
				// other device connected
				else {
					// Any far-end device other than a router or switch brings this port up in both
					// fields with no further checks.
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")
							&& !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase(
							"up") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*"
										+ activeSwitch.getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audActiveInterfaceVO
												.getLocalInterfaceFullName()
										+ ", changed state to up");
					}
					audActiveInterfaceVO.setStatus("up");
					audActiveInterfaceVO.setProtocolStatus("up");
				}

			}

			// To update the Vlan1 status when this port's status has changed
			if (!(audActiveInterfaceVO.getLocalInterfaceFullName()
					.toLowerCase(Locale.ENGLISH).charAt(0) == 'v')) {
				// A port going from administratively down and down to up and up differs in both
				// fields, so the switch's v1 is refreshed with the flag false; a port that was
				// already up and up is left alone, as is any VLAN port.
				if (!mstrOriginalInterfaceStatus.equalsIgnoreCase(audActiveInterfaceVO.getStatus()) || 
						!mstrOriginalProtocolStatus.equalsIgnoreCase(audActiveInterfaceVO.getProtocolStatus())) {
					noShutdownVlan1(
					(InterfaceVO) activeSwitch.getPorts().get("v1"), activeSwitch,
					false);
				}
			}
		}
	}

	
};
