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
 * Tracks the mode change and the port-channel flag that noShutdownSwitch reads while it sets
 * interface state.
 */
public class Shutdown extends AncestorCommand implements Serializable {
    private String mstrChangedMode = "";
    private String mstrOriginalProtocolStatus = "";
    private boolean isPortChannelParameter = false;
	
	/**
	 * Brings a switch interface out of shutdown. The new status and line-protocol state depend on
	 * the peer: none, a router, a switch, or another device. Console messages print only for
	 * values that actually change, and never while the interface is reloading, except where
	 * isPortChannelParameter forces them. A null active interface does nothing.
	 */
	public void noShutdownSwitch(InterfaceVO audActiveInterfaceVO, InterfaceVO audConnectedInterfaceVO,
			Switch activeSwitch, Topology topology) {

		if (audActiveInterfaceVO != null) {

			// Leaving shutdown always clears the err-disable flag, even when the port then stays
			// down.
			audActiveInterfaceVO.setBlnErrDisable(false);
			String strParameter = audActiveInterfaceVO.getMStrKey();
			// A key with exactly one dot is a subinterface; only from mode f_interface is the
			// changed mode recorded as f_subinterface.
			if (strParameter.split("\\.").length == 2) {
				if (activeSwitch.getMode().equalsIgnoreCase("f_interface")) {
					mstrChangedMode = "f_subinterface";
				}
			}
			String mstrOriginalInterfaceStatus = audActiveInterfaceVO.getStatus();
			// Both statuses are captured before any branch changes them; the check at the end
			// compares against these to decide whether VLAN 1 must be refreshed.
			String mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();
			if (audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) == 'v') {
				// VLAN interfaces are handled entirely by noShutdownVlan1. The flag is true only
				// when the current command has exactly two tokens and the second is "shutdown".
				if(mudActiveDevice!=null && mudActiveDevice.getCommand() != null && mudActiveDevice.getCommand().length == 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("shutdown")){
					noShutdownVlan1(audActiveInterfaceVO, activeSwitch, true);
				}else{
					noShutdownVlan1(audActiveInterfaceVO, activeSwitch, false);
				}
			}else if (audConnectedInterfaceVO == null) {
				if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")) {
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
				}
			} else if (audConnectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router) {
				// A router peer that is administratively down keeps this side down at both layers.
				if (audConnectedInterfaceVO.getStatus().equals("administratively down")) {
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
				} else if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(audActiveInterfaceVO.getSpeed())) {
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
					// A keepalive period of "-1" leaves the peer's line protocol as it is; any
					// other value drags it down with the speed mismatch.
					if (!audConnectedInterfaceVO.getMstKeepaliveperiod().equals("-1")) {
						if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign()
									.restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						}
						audConnectedInterfaceVO.setProtocolStatus("down");
					}
				} else {
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					}
					audActiveInterfaceVO.setStatus("up");
					audActiveInterfaceVO.setProtocolStatus("up");
					if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
						if (!audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign()
									.restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						audConnectedInterfaceVO.setStatus("up");
					}

					// Same keepalive rule as above: a peer with period "-1" keeps its current
					// line-protocol status.
					if (!audConnectedInterfaceVO.getMstKeepaliveperiod().equals("-1")) {
						if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign()
									.restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						audConnectedInterfaceVO.setProtocolStatus("up");
					}
				}

				// HSRP and GLBP state is updated only for the ICND2 and CCNA product types, and
				// only on a router peer.
				if ((topology.getProdVersionType().equalsIgnoreCase("ICND2")
						|| topology.getProdVersionType().equalsIgnoreCase("CCNA")) && audConnectedInterfaceVO != null) {
					HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnNoShutDown(audConnectedInterfaceVO, topology);
					HSRPUtil.changeHsrpStatusOnNoShutdown(audConnectedInterfaceVO, topology);
                    GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnNoShutDown(audConnectedInterfaceVO);
                    GLBPUtil.changeGlbpStatusOnNoShutdown(audConnectedInterfaceVO, topology);
				}
			} else if (audConnectedInterfaceVO.getParentDevice() instanceof Switch) {
				if (audConnectedInterfaceVO.getStatus().equals("administratively down")) {
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
				} else if (!audConnectedInterfaceVO.getSpeed().equalsIgnoreCase(audActiveInterfaceVO.getSpeed())) {
					// && binds tighter than ||: the link-down message prints when the port is up,
					// or when it is administratively down under a two-token command ending in
					// "shutdown", and in both cases only when not reloading.
					if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") || audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") && mudActiveDevice.getCommand()!= null && mudActiveDevice.getCommand().length == 2 && mudActiveDevice.getCommand()[1].equalsIgnoreCase("shutdown")) && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt(
								"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
										+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					audActiveInterfaceVO.setStatus("down");
					audActiveInterfaceVO.setProtocolStatus("down");
					// A peer switch reports with %LINK-5-CHANGED rather than %LINK-3-UPDOWN,
					// matching the other peer-switch messages in this method.
					if (audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
						audConnectedInterfaceVO.getParentDevice()
								.getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
										+ ": %LINK-5-CHANGED: Interface "
										+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("down") && !audActiveInterfaceVO.isReload()) {
						audConnectedInterfaceVO.getParentDevice()
								.getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
										+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
										+ audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
					}
					audConnectedInterfaceVO.setStatus("down");
					audConnectedInterfaceVO.setProtocolStatus("down");
					// Taking the peer switch port down can change that switch's VLAN 1, so its
					// "v1" interface is re-evaluated with the flag set to true.
					noShutdownVlan1(((Switch) audConnectedInterfaceVO.getParentDevice()).getPorts().get("v1"),(Switch) audConnectedInterfaceVO.getParentDevice(), true);
				} else {
					// A port with a channel group prints no link-up message of its own. When
					// isPortChannelParameter is set, an ungrouped port prints it even during a
					// reload.
					boolean isPortChannel = false;
					if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")) {
						String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
						if (mstrChannelGroup!=null) {
							isPortChannel = true;
						}
						if (!isPortChannel && !isPortChannelParameter) {
							if(!audActiveInterfaceVO.isReload())
							{
								activeSwitch.getCliDesign().restrictedCreatePrompt(
										"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
												+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
							}
						} else if(!isPortChannel && isPortChannelParameter){
							activeSwitch.getCliDesign().restrictedCreatePrompt(
									"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
											+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
					}
					audActiveInterfaceVO.setStatus("up");

					if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
						// A key starting with 'p' is treated as the port-channel itself: each
						// member is re-run through shutdownSwitch with the active interface's
						// reload flag, and the channel takes its MACs from the first entry of the
						// active list.
						if (audActiveInterfaceVO != null && audActiveInterfaceVO.getMStrKey().charAt(0) == 'p') {
							HashSet<InterfaceVO> udAllInterfaces = audActiveInterfaceVO.getAllInterfaces();
							Iterator<InterfaceVO> allInterfacesIterator = udAllInterfaces.iterator();
							while (allInterfacesIterator.hasNext()) {
								InterfaceVO udActive = allInterfacesIterator.next();
								shutdownSwitch(udActive, activeSwitch.getActiveInterface().isReload());
							}

							if (audActiveInterfaceVO.getActiveList() != null) {
								InterfaceVO udActive = audActiveInterfaceVO.getActiveList().get(0);
								audActiveInterfaceVO.setMstrMAC(udActive.getMstrMAC());
								audActiveInterfaceVO.setMstrBurnedInMac(udActive.getMstrBurnedInMac());
							}
							Channel_group.setChannelConnected(audActiveInterfaceVO);

						} else if (audActiveInterfaceVO != null) {
                            String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
                            if (mstrChannelGroup != null) {
                                InterfaceVO udChannelGroup = activeSwitch.getPorts().get(mstrChannelGroup);
                                boolean blAvailable = false;
                                if (udChannelGroup.getActiveList() != null) {
                                    ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
                                    for (int nLoop = 0; udActiveList != null && nLoop < udActiveList.size(); nLoop++) {
                                        // Membership is tested by reference, not equals, so only
                                        // this exact object counts as already bundled.
                                        if (udActiveList.get(nLoop) == audActiveInterfaceVO) {
                                            blAvailable = true;
                                        }
                                    }
                                }

                                boolean isDisplyed = false;
                                boolean isError = false;
                                if (!blAvailable) {
                                    // Because && binds tighter than ||, this reads as (status up
                                    // and no active list) or an empty active list, so an empty
                                    // list enters this branch whatever this port's status is.
                                    if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") &&
                                            udChannelGroup.getActiveList() == null ||
                                                    (udChannelGroup.getActiveList().size()) == 0) {
                                        udChannelGroup.getActiveList().add(audActiveInterfaceVO);
                                        audActiveInterfaceVO.setMstrChannelGroup(mstrChannelGroup);
                                        udChannelGroup.setStatus("up");
                                        udChannelGroup.setProtocolStatus("up");
                                        udChannelGroup.setMstrMAC(audActiveInterfaceVO.getMstrMAC());
                                        udChannelGroup.setMstrBurnedInMac(audActiveInterfaceVO.getMstrBurnedInMac());
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                        + ": %EC-5-BUNDLE: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + " joined " +
                                                        "port-channel Po" +  mstrChannelGroup.substring(mstrChannelGroup.length() - 1));
                                        audActiveInterfaceVO.setProtocolStatus("up");
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to up");
                                        // The bundle message and both line-protocol messages are
                                        // already printed here, so this flag suppresses the
                                        // generic line-protocol message further down.
                                        isDisplyed = true;
                                    } else if (audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") &&
                                            udChannelGroup.getActiveList() != null
                                            && udChannelGroup.getActiveList().size() > 0) {
                                        audActiveInterfaceVO.setMstrChannelGroup(mstrChannelGroup);
                                        // A non-null result from the check marks an error that
                                        // suppresses this port's line-protocol message, but the
                                        // port is still added to the active list on the next line.
                                        if (Channel_group.checkInfActiveList(audActiveInterfaceVO, udChannelGroup, activeSwitch)!=null) {
                                            isError = true;
                                        }
                                        Channel_group.addInfActiveList(audActiveInterfaceVO, udChannelGroup, activeSwitch);

                                    }
                                    udChannelGroup.setMstrName(udChannelGroup.getMstrName());
                                    Channel_group.setChannelConnected(udChannelGroup);
                                    if (!isDisplyed && !isError) {
                                        audActiveInterfaceVO.setProtocolStatus("up");
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName()
                                                + ", changed state to up");
                                    }
                                }

                                // The channel is refreshed whether or not this port was already in
                                // its active list.
                                Channel_group.updatePortChannel(udChannelGroup);
                            } else {
                                // A port with no channel group simply brings its line protocol up.
                                audActiveInterfaceVO.setProtocolStatus("up");
                                // isPortChannelParameter forces the line-protocol message even
                                // during a reload; otherwise a reload stays silent.
                                if (!isPortChannelParameter) {
                                    if (!audActiveInterfaceVO.isReload()) {
                                        activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                                + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
                                                + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                    }
                                } else {
                                    activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
                                            + ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
                                }
                            }
                        }

                    }
					// The peer switch port is brought up with the local port. The message is gated
					// on the local interface's reload flag, not the peer's.
					if (!audConnectedInterfaceVO.getStatus().equalsIgnoreCase("up")) {
						if (!audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
									+ ": %LINK-5-CHANGED: Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						audConnectedInterfaceVO.setStatus("up");
					}

					if (!audConnectedInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
						if (!audActiveInterfaceVO.isReload()) {
							audConnectedInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*" + audConnectedInterfaceVO.getParentDevice().getLogFormattedDate()
									+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audConnectedInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
						}
						audConnectedInterfaceVO.setProtocolStatus("up");
					}
				}
			} else {
				if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt(
							"*" + activeSwitch.getLogFormattedDate() + ": %LINK-3-UPDOWN: Interface "
									+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
				}
				if (!audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !audActiveInterfaceVO.isReload()) {
					activeSwitch.getCliDesign().restrictedCreatePrompt("*" + activeSwitch.getLogFormattedDate()
							+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
							+ audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
				}
				audActiveInterfaceVO.setStatus("up");
				audActiveInterfaceVO.setProtocolStatus("up");
			}

			// A physical port changing state refreshes the status of VLAN 1
			if(audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0) != 'v'
							&& (!mstrOriginalInterfaceStatus.equalsIgnoreCase(audActiveInterfaceVO.getStatus())
			|| !mstrOriginalProtocolStatus.equalsIgnoreCase(audActiveInterfaceVO.getProtocolStatus()))){
				noShutdownVlan1(activeSwitch.getPorts().get("v1"), activeSwitch, false);
			}
		}
	}

}
