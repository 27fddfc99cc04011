/*
 * Works out how a router interface's status and line-protocol strings change after a no shutdown
 * or a later interface command, and prints matching device-log lines on the CLI of each device it
 * touches. noShutdownRouter is the single entry point: with no peer it decides from the router
 * mode, the keepalive period and the command tokens held by the active device; with a peer it
 * first forces matching tunnels up, snapshots the old state, reads both user tables, and then
 * compares the two ends (data link protocol, PPP authentication and CHAP passwords, Frame Relay
 * LMI type, DCE clock rate, switch speed) to choose up/up, up/down or down/down. The result is
 * then copied to sub-interfaces that are not administratively down, a switch peer can trigger a
 * VLAN root election, and an up PPP link between routers gets LCP text. Most branches print before
 * writing the new state, because each print is keyed to the old value.
 */
package com.melvitro.command;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.TunnelVO;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Holds three string fields as per-instance state, so one Shutdown object reused for several calls
 * keeps the previous call's snapshot until the next call with a peer overwrites it.
 */
public class Shutdown extends AncestorCommand implements Serializable{
	/**
	 * Starts empty and is tested next to the router's own mode: in the unlinked path either
	 * "g_subinterface" or "s_framerelay_subinterface" selects subinterface handling, while in the
	 * linked path only "g_subinterface" does.
	 */
	private String mstrChangedMode = "";
	/**
	 * Status of the active interface, captured just before the linked-peer branch writes anything;
	 * the non-no-shutdown cases test it so a log line appears only for a real change. Stays empty
	 * until the first call with a peer.
	 */
	private String mstrOriginalStatus = "";
	/**
	 * Same snapshot for the line-protocol status, read in the restore and mismatch cases where the
	 * protocol is taken down only if it was up before this call.
	 */
	private String mstrOriginalProtocolStatus="";
	/**
	 * Used only for debug messages on paths that leave every status unchanged.
	 */
	private static final Logger LOGGER = Logger.getLogger(Shutdown.class.getName());
	
	
	
	/**
	 * Applies one interface change and returns nothing; every result is a write to the interface
	 * objects or a printed log line. audConnectedInterfaceVO may be null, which selects the
	 * unlinked path. abFlag true means the user ran no shutdown; false means another command,
	 * whose tokens come from the active device's getCommand() and are matched by position.
	 * topology is used only for VLAN root election with a switch peer. Status strings are compared
	 * ignoring case throughout, so "UP" counts as up.
	 */
	public void noShutdownRouter(InterfaceVO audActiveInterfaceVO,InterfaceVO audConnectedInterfaceVO,com.melvitro.vo.Router activeRouter,boolean	abFlag,Topology topology)
	{
		
		
		// The reload flag is read once here as the setup marker, and most print conditions test
		// isReload() again next to it. While the interface is reloading, log lines are suppressed;
		// some branches also skip their state writes, because those writes sit inside the same
		// checks.
		boolean isCalledfromSetup = audActiveInterfaceVO.isReload();
		Device mudActiveDevice = audActiveInterfaceVO.getParentDevice();
		//setErrDisable Flag to false as shutdown state is changed
		audActiveInterfaceVO.setBlnErrDisable(false);
		// True only when a peer exists and belongs to a Switch, so the VLAN election at the end
		// never reads a null peer. It is computed from the peer passed in, not from the
		// interface's own link, and before any branch runs.
		boolean blCnnctdIsSwitch = (audConnectedInterfaceVO != null && audConnectedInterfaceVO.getParentDevice() instanceof Switch) ? true
				: false;
		audActiveInterfaceVO.setBlRemoval(true);
		
		// Unlinked interface: with nothing to compare against, only the router mode, the keepalive
		// period and the stored command tokens decide the outcome.
		if (audConnectedInterfaceVO == null) {
			// Covers down and administratively down alike; an up interface goes to the keepalive
			// and tunnel cases further down.
			if (!audActiveInterfaceVO.getStatus().equalsIgnoreCase("up"))
			{
				
				if (abFlag)
				{
					
					//user has executed the no shutdown command
					if (!((activeRouter.getMode().equalsIgnoreCase("g_subinterface")) || (mstrChangedMode
							.equals("g_subinterface")) || (mstrChangedMode
							.equals("s_framerelay_subinterface"))))
					{
						
						// Serial modes (prefix "s_") cannot come up without a peer, so a down or
						// administratively down serial interface ends as down. Example: mode
						// s_interface with status administratively down prints a LINK down line
						// and sets status down; with status already down it prints nothing and
						// stays down.
						if ((activeRouter.getMode().startsWith("s_"))
								&& ((audActiveInterfaceVO.getStatus()
										.equalsIgnoreCase("administratively down")) || (audActiveInterfaceVO
										.getStatus().equalsIgnoreCase("down"))))
						{
							
							// Prints only when the old status was administratively down, because a
							// plain down interface has already been reported as down.
							if (!isCalledfromSetup
									&& ((audActiveInterfaceVO.getStatus()
											.equalsIgnoreCase("down")) == false)
									&& audActiveInterfaceVO.isReload() == false)
							{
								
								// Device-log lines are built as "*" plus the router's log
								// timestamp plus the message text; this side uses LINK-3-UPDOWN
								// and LINEPROTO-5-UPDOWN, while peer-side status lines further
								// down use LINK-5-CHANGED.
								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %LINK-3-UPDOWN: Interface "
														+ audActiveInterfaceVO
																.getLocalInterfaceFullName()
														+ ", changed state to down");
							}
							
							// Written after the print so the check above still sees the old
							// status.
							audActiveInterfaceVO.setStatus("down");
						}
						else
						{
							// Any mode not starting with "s_", and serial interfaces whose status
							// is neither down nor administratively down, come up without a peer.
							// Example: a non-serial interface at administratively down becomes up
							// and prints a LINK up line.
							audActiveInterfaceVO.setStatus("up");
							if ((!isCalledfromSetup) && audActiveInterfaceVO.isReload() == false)
							{
								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %LINK-3-UPDOWN: Interface "
														+ audActiveInterfaceVO
																.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
						}
						// Names starting with L get line protocol up whatever the keepalive
						// setting or mode, and this test runs before the keepalive one.
						// Upper-casing uses Locale.ENGLISH so the default locale cannot change the
						// result.
						if (audActiveInterfaceVO.getLocalInterfaceFullName()
								.toUpperCase(Locale.ENGLISH).startsWith("L"))
						{
							audActiveInterfaceVO.setProtocolStatus("up");
							if (!isCalledfromSetup && audActiveInterfaceVO.isReload() == false)
							{
								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audActiveInterfaceVO
																.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
						}
						
						else if ((audActiveInterfaceVO.getMstKeepaliveperiod()
								.equals("-1"))
								&& (activeRouter.getMode().startsWith("s_") == false))
						{
							
							// Keepalive period "-1" in a non-serial mode: with nothing probing the
							// missing peer, the line protocol follows the interface up.
							audActiveInterfaceVO.setProtocolStatus("up");
							if (!isCalledfromSetup && audActiveInterfaceVO.isReload() == false)
							{
								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audActiveInterfaceVO
																.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
						}
						else
						{
							// All other cases keep the protocol down, including every serial
							// interface and any keepalive period other than "-1". The down line
							// prints only if the protocol was up, and the write follows the print
							// so the test sees the old value.
							if (!isCalledfromSetup
									&& ((audActiveInterfaceVO
											.getProtocolStatus()
											.equalsIgnoreCase("up"))) && audActiveInterfaceVO.isReload() == false)
							{
								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audActiveInterfaceVO
																.getLocalInterfaceFullName()
														+ ", changed state to down");
							}
							audActiveInterfaceVO.setProtocolStatus("down");
						}
					}
					else
					{
						// Interface is in subinterface mode.
						if ((activeRouter.getActiveInterface()
								.getParentInterfaceVO().getStatus()
								.equalsIgnoreCase("up")) == false)
						{
							// No status is written on this path whatever the parent's state; the
							// message is only logged when the parent is not up.
							LOGGER.debug("When parent is not up, subinterface cannot be up.");
						}
					}
					abFlag = false;
				}
				
				else
				{
					// when command executed by user is not noshutdown.
					if ((audActiveInterfaceVO.getMstKeepaliveperiod()
							.equals("-1"))
							&& (activeRouter.getMode().startsWith("s_") == false)
							&& !(audActiveInterfaceVO.getStatus()
									.equalsIgnoreCase("administratively down")))
					{
						// Other commands on an unlinked, not-up interface: with keepalive "-1" in
						// a non-serial mode, status and protocol both come up. Administratively
						// down is excluded, so only the no shutdown path can lift it.
						audActiveInterfaceVO.setStatus("up");
						if (!isCalledfromSetup && audActiveInterfaceVO.isReload() == false)
						{
							activeRouter
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %LINK-3-UPDOWN: Interface "
													+ audActiveInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to up");
						}
						audActiveInterfaceVO.setProtocolStatus("up");
						if (!isCalledfromSetup && audActiveInterfaceVO.isReload() == false)
						{
							activeRouter
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
													+ audActiveInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to up");
						}
					}
				}
			}
			
			// active interface is already up
			
			else if ((audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") == false)
					&& !activeRouter.getMode().startsWith("s_")
					&& (mudActiveDevice.getCommand() != null)
					&& ((mudActiveDevice.getCommand()).length >= 2)
					&& ((mudActiveDevice.getCommand()[1]
							.equalsIgnoreCase("keepalive"))))
			{
				// Interface already up, keepalive enabled, non-serial mode, and the second command
				// token is keepalive: the protocol drops because no peer answers. The length >= 2
				// test keeps getCommand()[1] in range, and the first token is not checked, so any
				// command whose second word is keepalive matches. Nothing prints when the protocol
				// is already down.
				if (!isCalledfromSetup
						&& !(audActiveInterfaceVO.getStatus()
								.equalsIgnoreCase("administratively down"))
						&& audActiveInterfaceVO.getProtocolStatus()
								.equalsIgnoreCase("up") && audActiveInterfaceVO.isReload() == false)
				{
					activeRouter
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ activeRouter
													.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to down");
				}
				audActiveInterfaceVO.setProtocolStatus("down");
			}
			else if ((audActiveInterfaceVO.getMstKeepaliveperiod().equals("-1") == false)
					&& activeRouter.getMode().startsWith("s_")
					&& (mudActiveDevice.getCommand() != null)
					&& ((mudActiveDevice.getCommand()).length >= 2)
					&& ((mudActiveDevice.getCommand()[1]
							.equalsIgnoreCase("keepalive"))))
			{
				// The same keepalive case in a serial mode takes the whole interface down, not
				// just the protocol, and both lines print whatever the old protocol state was.
				audActiveInterfaceVO.setStatus("down");
				if (!isCalledfromSetup && audActiveInterfaceVO.isReload() == false)
				{
					activeRouter
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ activeRouter
													.getLogFormattedDate()
											+ ": %LINK-3-UPDOWN: Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to down");
				}
				audActiveInterfaceVO.setProtocolStatus("down");
				if (!isCalledfromSetup && audActiveInterfaceVO.isReload() == false)
				{
					activeRouter
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ activeRouter
													.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to down");
				}
			}
			
			// when command is no keepalive
			else if ((audActiveInterfaceVO.getMstKeepaliveperiod()
					.equals("-1"))
					&& (activeRouter.getMode().startsWith("s_") == false)
					&& (mudActiveDevice.getCommand() != null)
					&& (((mudActiveDevice.getCommand()).length == 2) && ((mudActiveDevice
							.getCommand()[1].equalsIgnoreCase("keepalive")))))
			{
				// Keepalive "-1" in a non-serial mode with exactly two tokens, the second being
				// keepalive, brings the protocol up. Example: tokens {"no", "keepalive"} on an up
				// interface whose protocol is down print the up line and set protocol up.
				if (!isCalledfromSetup
						&& (audActiveInterfaceVO.getProtocolStatus()
								.equalsIgnoreCase("down")) && audActiveInterfaceVO.isReload() == false)
				{
					activeRouter
							.getCliDesign()
							.restrictedCreatePrompt(
									"*"
											+ activeRouter
													.getLogFormattedDate()
											+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
											+ audActiveInterfaceVO
													.getLocalInterfaceFullName()
											+ ", changed state to up");
				}
				audActiveInterfaceVO.setProtocolStatus("up");
			}
			else if (activeRouter.getMode().startsWith("tunnel_") ) 
			{
				// Tunnel modes print a protocol-up line naming Tunnel plus the tunnel process
				// number of the device's active interface, then set protocol up. This print uses
				// the device's timestamp and is not gated on the setup or reload flags.
				activeRouter
						.getCliDesign()
						.restrictedCreatePrompt(
								"*  "
										+ mudActiveDevice
												.getLogFormattedDate()
										+ " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"
										+ mudActiveDevice
												.getActiveInterface().getTunnelVO().getTunnelProcessNumber()
								+ ", changed state to up.");
				audActiveInterfaceVO.setProtocolStatus("up");
			}
			else {
				// An up interface matching none of the cases above is left unchanged.
				LOGGER.debug("When there is no connected interface and status of Active interface is up.");
			}
			
			
		}
		
		// when there is connected interface.
		else {
			// The tunnel matching below compares against the router's active interface, not
			// against audActiveInterfaceVO.
			InterfaceVO mudActiveInterfaceVO = activeRouter.getActiveInterface();
			Map<String, InterfaceVO> interfaces = activeRouter.getPorts();
			Iterator<String> keyIterator = interfaces.keySet().iterator();

			// bring up tunnels sourced from the active interface
			while (keyIterator.hasNext()) {
				String key = keyIterator.next();
				InterfaceVO interfaceVO = (InterfaceVO) activeRouter.getPorts()
						.get(key);
				// Type 't' marks tunnel ports; null entries and other types are skipped. A tunnel
				// matches when its source IP equals the active interface's IP after trimming,
				// ignoring case, or its source name equals the interface's full name. The name
				// test is reached only when both IPs are non-null and differ, so an interface
				// without an IP matches nothing.
				if (interfaceVO != null && interfaceVO.getType() == 't') {
					TunnelVO tunnelVO = interfaceVO.getTunnelVO();
					String tunnelSourceIp = tunnelVO.getTunnelSourceIP();
					String tunnelSourceName = tunnelVO.getTunnelSourceName();
					if (tunnelSourceIp != null && mudActiveInterfaceVO != null && mudActiveInterfaceVO.getIp() != null && (tunnelSourceIp.trim().equalsIgnoreCase(
							mudActiveInterfaceVO.getIp().trim()) || tunnelSourceName.equalsIgnoreCase(mudActiveInterfaceVO.getLocalInterfaceFullName()))) {
						// A matched tunnel and its far end are forced up/up with no further
						// checks, and more than one tunnel can match in a single pass.
						interfaceVO.setStatus("up");
						interfaceVO.setProtocolStatus("up");
						InterfaceVO connectedInterfaceVO = interfaceVO.getConnectedInterface();
						if (connectedInterfaceVO != null) {
							connectedInterfaceVO
									.setProtocolStatus("up");
							connectedInterfaceVO
									.setStatus("up");
						}
						// Tunnel lines go through createPrompt rather than restrictedCreatePrompt
						// and ignore the setup and reload flags.
						activeRouter
								.getCliDesign()
								.createPrompt(
										"*  "
												+ mudActiveDevice
														.getLogFormattedDate()
												+ " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"
												+ tunnelVO.getTunnelProcessNumber()
										+ ", changed state to up.");
						// The same line is echoed on the router at the far end of the router's
						// active interface, but only when that end belongs to a Router.
						if (activeRouter.getActiveInterface() != null && activeRouter.getActiveInterface().getConnectedInterface() != null
								&& activeRouter.getActiveInterface().getConnectedInterface().getParentDevice() instanceof com.melvitro.vo.Router) {
							com.melvitro.vo.Router connectedRouter = (com.melvitro.vo.Router) activeRouter
									.getActiveInterface()
									.getConnectedInterface().getParentDevice();
							connectedRouter
									.getCliDesign()
									.createPrompt(
											"*  "
													+ mudActiveDevice
															.getLogFormattedDate()
													+ " %LINEPROTO-5-UPDOWN: Line protocol on Interface Tunnel"
													+ tunnelVO
															.getTunnelProcessNumber()
											+ ", changed state to up.");
						}
					}
				}
			}
			
			Device mudConnectedDevice = audConnectedInterfaceVO
					.getParentDevice();
			// Taken before any status write below; the non-no-shutdown cases read these fields
			// instead of the live getters.
			mstrOriginalStatus = audActiveInterfaceVO.getStatus();
			mstrOriginalProtocolStatus = audActiveInterfaceVO
					.getProtocolStatus();
			String mstrActiveHost = mudActiveDevice.getHostname();
			String mstrConnectedHost = mudConnectedDevice.getHostname();
			// Both passwords default to empty, and an empty or blank active password always counts
			// as a CHAP mismatch in the tests below.
			String mstrActivePassword = "";
			String mstrConnPassword = "";

			HashMap<String, UserTableVO> hmUserTableActive = activeRouter
					.getUserTable();
			// Each side looks up the other's hostname: the active router's entry for the peer host
			// supplies mstrActivePassword, and a missing entry leaves it empty.
			UserTableVO mudActiveUserTableVO = hmUserTableActive
					.get(mstrConnectedHost);
			if (mudActiveUserTableVO != null) {
				mstrActivePassword = mudActiveUserTableVO.getMstrPassword();
			}
			HashMap<String, UserTableVO> hmUserTableConn = null;
			// Only Router and Switch peers provide a user table here, and the lookup just below
			// needs the peer to be one of those two types.
			if (mudConnectedDevice instanceof com.melvitro.vo.Router) {
				com.melvitro.vo.Router mudRouter = (com.melvitro.vo.Router) mudConnectedDevice;
				hmUserTableConn = mudRouter.getUserTable();
			} else if (mudConnectedDevice instanceof Switch) {
				Switch mudSwitch = (Switch) mudConnectedDevice;
				hmUserTableConn = mudSwitch.getUserTable();
			}

			UserTableVO mudConnUserTableVO = hmUserTableConn
					.get(mstrActiveHost);
			if (mudConnUserTableVO != null) {
				// Marks the active interface when the peer's table has an entry for the active
				// host; the password found there is compared with mstrActivePassword in the CHAP
				// tests.
				audActiveInterfaceVO.setBUserTableFlag(true);
				mstrConnPassword = mudConnUserTableVO.getMstrPassword();
			}

			// Only g_subinterface counts as subinterface mode here; a mstrChangedMode of
			// s_framerelay_subinterface, which sends the unlinked path to subinterface handling,
			// goes through the peer checks below.
			if ((activeRouter.getMode().equalsIgnoreCase("g_subinterface") == false)
					&& (mstrChangedMode.equals("g_subinterface") == false)) {
				// user has executed the no shutdown command
				if (abFlag) {
					// if currently up then there will be no change in the
					// status
					if ((audActiveInterfaceVO.getStatus()
							.equalsIgnoreCase("up")) == true) {
						// A no shutdown on an interface that is already up changes nothing on
						// either end.
						LOGGER.debug("When command executed by user is no-shut and active interface is already up.");
					}
					/*
					 * With keepalive disabled, line protocol comes up together
					 * with the interface.
					 */
					else if ((audActiveInterfaceVO.getMstKeepaliveperiod()
							.equals("-1"))) {
						// Keepalive disabled on this end: both states come up without any
						// comparison with the peer, whose own state is left untouched. The
						// protocol line goes to the interface's parent device rather than to
						// activeRouter.
						audActiveInterfaceVO.setStatus("up");
						if (!isCalledfromSetup && audActiveInterfaceVO.isReload() == false) {
							activeRouter
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ activeRouter
															.getLogFormattedDate()
													+ ": %LINK-3-UPDOWN: Interface "
													+ audActiveInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to up");
						}
						audActiveInterfaceVO.setProtocolStatus("up");
						if (!isCalledfromSetup && audActiveInterfaceVO.isReload() == false) {
							mudActiveDevice
									.getCliDesign()
									.restrictedCreatePrompt(
											"*"
													+ mudActiveDevice
															.getLogFormattedDate()
													+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
													+ audActiveInterfaceVO
															.getLocalInterfaceFullName()
													+ ", changed state to up");
						}
					}

					// When interface is currently down, changing status will
					// depend upon various conditions
					else {
						// Connected device is not a switch
						if ((blCnnctdIsSwitch == false)) {
							// Connected interface is admin down
							if ((audConnectedInterfaceVO.getStatus().equalsIgnoreCase
									("administratively down")) == true) {
								// Router peer administratively down: this end goes down/down. The
								// LINK line is skipped when the status is already down, and
								// neither print here tests the reload flag.
								if (!isCalledfromSetup
										&& ((audActiveInterfaceVO.getStatus()
												.equalsIgnoreCase("down")) == false)) {
									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINK-3-UPDOWN: Interface "
															+ audActiveInterfaceVO
																	.getLocalInterfaceFullName()
															+ ", changed state to down");
								}

								if (!isCalledfromSetup
										&& ((audActiveInterfaceVO
												.getProtocolStatus()
												.equalsIgnoreCase("up")))) {
									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO
																	.getLocalInterfaceFullName()
															+ ", changed state to down");
								}
								// Both writes follow the prints, which compare against the old
								// values.
								audActiveInterfaceVO.setStatus("down");
								audActiveInterfaceVO
										.setProtocolStatus("down");
							}

							// No mismatch between both ends of the link
							else if (!(
									// Data Link Protocol mismatch
									(audActiveInterfaceVO
											.getMstrDataLinkProtocol()
											.equalsIgnoreCase(
													audConnectedInterfaceVO
															.getMstrDataLinkProtocol()) == false)

									// PPP authentication set on one end only
									|| (audActiveInterfaceVO
											.getMstrDataLinkProtocol()
											.equalsIgnoreCase("ppp") == true
											&& audConnectedInterfaceVO
													.getMstrDataLinkProtocol()
													.equalsIgnoreCase("ppp") == true
											&& (audActiveInterfaceVO
													.getMstrPPPAuthentication() == null
													|| audConnectedInterfaceVO
															.getMstrPPPAuthentication() == null)
											&& audActiveInterfaceVO
													.getMstrPPPAuthentication() != audConnectedInterfaceVO
													.getMstrPPPAuthentication())

									// PPP CHAP password missing or mismatched
									|| (audActiveInterfaceVO
											.getMstrDataLinkProtocol()
											.equalsIgnoreCase("ppp") == true
											&& audConnectedInterfaceVO
													.getMstrDataLinkProtocol()
													.equalsIgnoreCase("ppp") == true
											&& audActiveInterfaceVO
													.getMstrPPPAuthentication() != null
											&& audConnectedInterfaceVO
													.getMstrPPPAuthentication() != null
											&& audActiveInterfaceVO
													.getMstrPPPAuthentication()
													.equalsIgnoreCase("chap")
											&& audConnectedInterfaceVO
													.getMstrPPPAuthentication()
													.equalsIgnoreCase(
															audActiveInterfaceVO
																	.getMstrPPPAuthentication())
											&& (mstrActivePassword
													.trim().equals("")
											|| mstrActivePassword
													.equalsIgnoreCase(mstrConnPassword) == false))

									// Frame Relay LMI type not set
									|| (audActiveInterfaceVO
											.getMstrDataLinkProtocol()
											.equalsIgnoreCase("frame-relay") == true
											&& audConnectedInterfaceVO
													.getMstrDataLinkProtocol()
													.equalsIgnoreCase(
															"frame-relay") == true
											&& audActiveInterfaceVO
													.getDefaultLMIType().trim()
													.equalsIgnoreCase(""))

									// Clock rate not set on a DCE end of a
									// serial link
									|| ((activeRouter.getMode().equalsIgnoreCase(
											"s_interface") == true
											|| activeRouter.getMode()
													.equalsIgnoreCase(
															"s_framerelay_interface") == true
											|| activeRouter.getMode()
													.equalsIgnoreCase(
															"s_ppp_interface") == true)
											&& ((audActiveInterfaceVO
													.isBDCECable() == true && audActiveInterfaceVO
													.getClockRate() <= 0)
													|| (audConnectedInterfaceVO
															.isBDCECable() == true && audConnectedInterfaceVO
															.getClockRate() <= 0)))
							)) {

								// Reached when none of the five mismatch tests holds. Example:
								// both ends ppp with chap, active password "abc" and peer password
								// "ABC" pass, because passwords are compared ignoring case; chap
								// on one end and none on the other fails, as does a DCE end in
								// s_interface mode with clock rate 0. Each end prints only its own
								// transitions, on its own device.
								if (!isCalledfromSetup
										&& ((audActiveInterfaceVO.getStatus()
												.equalsIgnoreCase("up")) == false)
										&& audActiveInterfaceVO.isReload() == false) {

									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINK-3-UPDOWN: Interface "
															+ audActiveInterfaceVO
																	.getLocalInterfaceFullName()
															+ ", changed state to up");
								}
								if (!isCalledfromSetup && ((audActiveInterfaceVO
										.getProtocolStatus()
										.equalsIgnoreCase("down")))
										&& audActiveInterfaceVO.isReload() == false) {
									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO
																	.getLocalInterfaceFullName()
															+ ", changed state to up");
								}

								if (!isCalledfromSetup
										&& (audConnectedInterfaceVO.getStatus()
												.equalsIgnoreCase("up")) == false
										&& audActiveInterfaceVO.isReload() == false) {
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

								if (!isCalledfromSetup
										&& ((audConnectedInterfaceVO
												.getProtocolStatus()
												.equalsIgnoreCase("down")))
										&& audActiveInterfaceVO.isReload() == false) {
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
								// Both ends end up/up; the writes come after all four prints so
								// each print sees the old values.
								audActiveInterfaceVO.setStatus("up");
								audActiveInterfaceVO
										.setProtocolStatus("up");
								audConnectedInterfaceVO.setStatus("up");
								audConnectedInterfaceVO
										.setProtocolStatus("up");
							}

							// Mismatch: interfaces come up, line protocol goes down
							else {
								// Every write in this branch sits inside a !isCalledfromSetup
								// check, so a call from setup leaves both ends unchanged, while
								// the reload flag only mutes the prints. Example: active down/down
								// with peer up/up gives active up/down, and the peer drops to
								// up/down only if its keepalive period is not "-1".
								if (!isCalledfromSetup
										&& !audActiveInterfaceVO
												.getStatus()
												.equalsIgnoreCase(
														("up")))

								{
									if (audActiveInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINK-3-UPDOWN: Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to up");
									}

									audActiveInterfaceVO.setStatus(
											("up"));
								}
								if (!isCalledfromSetup
										&& audActiveInterfaceVO
												.getProtocolStatus()
												.equalsIgnoreCase(
														("up"))

								)
								{
									if (audActiveInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to down");
									}

									audActiveInterfaceVO
											.setProtocolStatus(("down"));
								}

								if (!isCalledfromSetup
										&& audConnectedInterfaceVO
												.getStatus()
												.equalsIgnoreCase(
														("up")) == false)

								{
									if (audActiveInterfaceVO.isReload() == false) {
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

									audConnectedInterfaceVO
											.setStatus(("up"));

								}
								// The peer's protocol drops only when it was up and its keepalive
								// period is not "-1"; a peer with keepalive disabled keeps its
								// protocol.
								if (!isCalledfromSetup
										&& audConnectedInterfaceVO
												.getProtocolStatus()
												.equalsIgnoreCase("up")
										&& (audConnectedInterfaceVO
												.getMstKeepaliveperiod()
												.equalsIgnoreCase("-1") == false)) {
									if (audActiveInterfaceVO.isReload() == false) {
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

									audConnectedInterfaceVO
											.setProtocolStatus(("down"));

								}

							}

						}

						// connected device is a switch
						else {

							// Switch peer administratively down: the router port comes up with
							// protocol down and the switch port is left as it is. The protocol
							// print here is gated on the peer's reload flag, not the active one's.
							if ((audConnectedInterfaceVO.getStatus()
									.equalsIgnoreCase("administratively down")) == true) {

								if (!isCalledfromSetup
										&& (audActiveInterfaceVO.getStatus()
												.equalsIgnoreCase("up")) == false
										&& audActiveInterfaceVO.isReload() == false) {
									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINK-3-UPDOWN: Interface "
															+ audActiveInterfaceVO
																	.getLocalInterfaceFullName()
															+ ", changed state to up");
								}

								if (!isCalledfromSetup
										&& ((audActiveInterfaceVO
												.getProtocolStatus()
												.equalsIgnoreCase("up")))
										&& audConnectedInterfaceVO.isReload() == false) {
									activeRouter
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ activeRouter
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO
																	.getLocalInterfaceFullName()
															+ ", changed state to down");
								}
								audActiveInterfaceVO.setStatus("up");
								audActiveInterfaceVO
										.setProtocolStatus("down");
							} else {

								// speed mismatch
								if ((audConnectedInterfaceVO.getSpeed()
										.equalsIgnoreCase(audActiveInterfaceVO
												.getSpeed())) == false) {
									// Speeds are compared as strings ignoring case, so "100"
									// against "1000" is a mismatch. The router port ends up/down
									// and the switch port down/down, and then noShutdownVlan1 is
									// called for the switch.
									if (!isCalledfromSetup
											&& ((audActiveInterfaceVO
													.getProtocolStatus()
													.equalsIgnoreCase("up")))
											&& audConnectedInterfaceVO.isReload() == false) {

										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to down");
									}

									if (!isCalledfromSetup
											&& (audConnectedInterfaceVO
													.getStatus()
													.equalsIgnoreCase("down")) == false
											&& audConnectedInterfaceVO.isReload() == false) {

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

									if (!isCalledfromSetup
											&& ((audConnectedInterfaceVO
													.getProtocolStatus()
													.equalsIgnoreCase("up")))
											&& audConnectedInterfaceVO.isReload() == false) {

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

									audActiveInterfaceVO.setStatus("up");
									audActiveInterfaceVO
											.setProtocolStatus("down");
									audConnectedInterfaceVO
											.setStatus("down");
									audConnectedInterfaceVO
											.setProtocolStatus("down");
									
									// The switch's port stored under key "v1" is handed on
									// together with the switch itself and true.
									InterfaceVO interfaceVO = (InterfaceVO) ((Switch) audConnectedInterfaceVO
											.getParentDevice())
											.getPorts().get("v1");
									Switch activeSwitch=((Switch) audConnectedInterfaceVO
											.getParentDevice());
									// Called only after all four status writes above.
									noShutdownVlan1(interfaceVO,activeSwitch,true);

								} else {
									// Equal speeds: both ends end up/up, each printing only its
									// own transitions, with the switch port's lines on the
									// switch's CLI.
									if (!isCalledfromSetup
											&& ((audActiveInterfaceVO
													.getStatus()
													.equalsIgnoreCase("up")) == false)
											&& audActiveInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINK-3-UPDOWN: Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to up");
									}

									if (!isCalledfromSetup
											&& (((audActiveInterfaceVO
													.getProtocolStatus()
													.equalsIgnoreCase("down"))))
											&& audConnectedInterfaceVO.isReload() == false) {

										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to up");
									}

									if (!isCalledfromSetup
											&& (audConnectedInterfaceVO
													.getStatus()
													.equalsIgnoreCase("up")) == false
											&& audConnectedInterfaceVO.isReload() == false) {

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

									if (!isCalledfromSetup
											&& (((audConnectedInterfaceVO
													.getProtocolStatus()
													.equalsIgnoreCase("down"))))
											&& audConnectedInterfaceVO.isReload() == false) {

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

									audActiveInterfaceVO.setStatus("up");
									audActiveInterfaceVO
											.setProtocolStatus("up");
									audConnectedInterfaceVO.setStatus("up");
									audConnectedInterfaceVO
											.setProtocolStatus("up");
								}
							}
						}
					}
				} else {
					// Other commands leave an administratively down interface alone, so only no
					// shutdown can lift it.
					if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase
							("administratively down")) == true) {
						LOGGER.debug("When command executed by user is not no-shut and interface is in shutdown state.");
					} else if ((audActiveInterfaceVO.getMstKeepaliveperiod()
							.equals("-1"))
							&& (mudActiveDevice.getCommand() != null)
							&& (((mudActiveDevice.getCommand()).length == 2) && ((mudActiveDevice
									.getCommand()[0].equalsIgnoreCase("no") && (mudActiveDevice
									.getCommand()[1]
									.equalsIgnoreCase("keepalive"))))))

					{
						// setting the status and protocol status of device with
						// the status when it was operational
						if (mstrOriginalStatus.equalsIgnoreCase("down") == true) {
							// Restores from the snapshot: an original down becomes up. This LINK
							// print tests only the setup flag, and the protocol print below tests
							// the peer's reload flag.
							audActiveInterfaceVO.setStatus("up");
							if (!isCalledfromSetup) {
								mudActiveDevice
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ mudActiveDevice
																.getLogFormattedDate()
														+ ": %LINK-3-UPDOWN: Interface "
														+ audActiveInterfaceVO
																.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
						}
						if (mstrOriginalProtocolStatus
								.equalsIgnoreCase("down") == true) {
							audActiveInterfaceVO.setProtocolStatus("up");
							if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
								mudActiveDevice
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ mudActiveDevice
																.getLogFormattedDate()
														+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
														+ audActiveInterfaceVO
																.getLocalInterfaceFullName()
														+ ", changed state to up");
							}
						}
						// A serial-mode peer that is up/up and still running keepalive loses its
						// protocol once this end disables keepalive. Example: mode s_interface
						// with the peer at keepalive "10" and up/up gives peer protocol down and a
						// line on the peer's CLI. Only the peer's reload flag gates this print.
						if ((audConnectedInterfaceVO.getStatus()
								.equalsIgnoreCase("up"))
								&& audConnectedInterfaceVO
										.getProtocolStatus()
										.equalsIgnoreCase("up")
								&& (audConnectedInterfaceVO
										.getMstKeepaliveperiod()
										.equalsIgnoreCase("-1") == false)
								&& (activeRouter.getMode().startsWith("s_"))) {
							audConnectedInterfaceVO.setProtocolStatus("down");
							if (audConnectedInterfaceVO.isReload() == false) {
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
						}
					}

					// keepalive set on a serial interface whose peer has
					// keepalive disabled
					else if ((audActiveInterfaceVO.getMstKeepaliveperiod()
							.equals("-1") == false)
							&& (mudActiveDevice.getCommand() != null)
							&& (((mudActiveDevice.getCommand()).length == 3)
									&& ((mudActiveDevice.getCommand()[0]
											.equalsIgnoreCase("-"))
											&& (mudActiveDevice.getCommand()[1]
													.equalsIgnoreCase("keepalive")) && (activeRouter
											.getMode().startsWith("s_")))
									&& (audActiveInterfaceVO.getStatus()
											.equalsIgnoreCase("up"))
									&& (audActiveInterfaceVO.getProtocolStatus()
											.equalsIgnoreCase("up"))
									&& (audConnectedInterfaceVO
											.getMstKeepaliveperiod()
											.equalsIgnoreCase("-1") == true)
									&& (audConnectedInterfaceVO.getStatus()
											.equalsIgnoreCase("up") == true) && (audConnectedInterfaceVO
									.getProtocolStatus()
									.equalsIgnoreCase("up") == true))) {
						// Needs exactly three tokens, the first "-" and the second keepalive, in
						// an s_ mode, with this end up/up and keepalive enabled while the peer is
						// up/up with keepalive "-1". Only this end's protocol drops, and the print
						// is gated on the peer's reload flag alone.
						audActiveInterfaceVO.setProtocolStatus("down");
						if (audConnectedInterfaceVO.isReload() == false) {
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
					} else {
						// Router peer administratively down: status and protocol are each taken
						// down only if the snapshot shows they were up. A Switch peer in the same
						// state falls through to the chain below.
						if (mudConnectedDevice instanceof com.melvitro.vo.Router
								&& (audConnectedInterfaceVO.getStatus()
										.equalsIgnoreCase("administratively down")) == true) {
							if (mstrOriginalStatus.equalsIgnoreCase("up")) {
								audActiveInterfaceVO.setStatus("down");
								if (!isCalledfromSetup && audActiveInterfaceVO.isReload() == false) {
									mudActiveDevice
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ mudActiveDevice
																	.getLogFormattedDate()
															+ ": %LINK-3-UPDOWN: Interface "
															+ audActiveInterfaceVO
																	.getLocalInterfaceFullName()
															+ ", changed state to down");
								}
							}
							if (mstrOriginalProtocolStatus
									.equalsIgnoreCase("up")) {
								audActiveInterfaceVO
										.setProtocolStatus("down");
								if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
									mudActiveDevice
											.getCliDesign()
											.restrictedCreatePrompt(
													"*"
															+ mudActiveDevice
																	.getLogFormattedDate()
															+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
															+ audActiveInterfaceVO
																	.getLocalInterfaceFullName()
															+ ", changed state to down");
								}
							}
						} else {
							// The cases below are tried in order and only the first match runs: a
							// switch speed mismatch, then Router-peer tests for data link
							// protocol, PPP authentication on one end only, CHAP passwords, Frame
							// Relay LMI and DCE clock rate, and finally the all-clear default.
							if (((audConnectedInterfaceVO.getSpeed()
									.equalsIgnoreCase(audActiveInterfaceVO
											.getSpeed())) == false
									&& (audActiveInterfaceVO
											.getMstKeepaliveperiod()
											.equals("-1")) == false)

									&& (mudConnectedDevice instanceof Switch) == true) {

								// Applies only while this end's keepalive period is not "-1". The
								// router port's protocol drops if the snapshot shows it up, and
								// its status is not written.
								if (mstrOriginalProtocolStatus
										.equalsIgnoreCase(("up")) == true) {
									audActiveInterfaceVO
											.setProtocolStatus("down");
									if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
										mudActiveDevice
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ mudActiveDevice
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to down");
									}
								}
								// The switch port's status drops only if it is currently up; its
								// protocol drop and the noShutdownVlan1 call follow only if its
								// protocol was up.
								if ((audConnectedInterfaceVO.getParentDevice() instanceof Switch)
										&& (audConnectedInterfaceVO.getStatus()
												.equalsIgnoreCase(("up")) == true)) {
									audConnectedInterfaceVO
											.setStatus(("down"));
									if (audActiveInterfaceVO.isReload() == false) {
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
								}
								if (audConnectedInterfaceVO
										.getProtocolStatus().equalsIgnoreCase
												(
														("up")) == true) {
									audConnectedInterfaceVO
											.setProtocolStatus(("down"));
									if (audConnectedInterfaceVO.isReload() == false) {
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

									// As in the no-shutdown path, the switch's "v1" port is passed
									// with the switch and true, after the port's protocol has been
									// set down.
									InterfaceVO interfaceVO = (InterfaceVO) ((Switch) audConnectedInterfaceVO
											.getParentDevice())
											.getPorts().get("v1");
									Switch activeSwitch=((Switch) audConnectedInterfaceVO
											.getParentDevice());
									noShutdownVlan1(interfaceVO,activeSwitch,true);
								}

							} else if (
							// Data Link Protocol mismatch
							(audActiveInterfaceVO
									.getMstrDataLinkProtocol()
									.equalsIgnoreCase(audConnectedInterfaceVO
											.getMstrDataLinkProtocol()) == false)
									&& (mudConnectedDevice instanceof com.melvitro.vo.Router) == true

									) {

								// Data link protocols differ on a Router peer, for example ppp
								// here and frame-relay on the peer: both protocols go down if up,
								// the peer's only when its keepalive period is not "-1". Statuses
								// are not written.
								if (((audActiveInterfaceVO.getProtocolStatus())
										.equalsIgnoreCase("up")) == true) {
									audActiveInterfaceVO
											.setProtocolStatus("down");
									if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to down");
									}
								}
								if (((audConnectedInterfaceVO
										.getProtocolStatus()).equalsIgnoreCase("up")) ==true
										&& ((audConnectedInterfaceVO
												.getMstKeepaliveperiod())
												.equalsIgnoreCase("-1") == false))

								{
									audConnectedInterfaceVO
											.setProtocolStatus("down");
									if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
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
								}
							} else if (
							// PPP Authentication mismatch
							(mudConnectedDevice instanceof com.melvitro.vo.Router) == true
									&& (audActiveInterfaceVO
											.getMstrDataLinkProtocol()
											.equalsIgnoreCase("ppp") == true)
									&& (audConnectedInterfaceVO
											.getMstrDataLinkProtocol()
											.equalsIgnoreCase("ppp") == true)
									&& ((audActiveInterfaceVO
											.getMstrPPPAuthentication() == null) || (audConnectedInterfaceVO
											.getMstrPPPAuthentication() == null))
									&& (audActiveInterfaceVO
											.getMstrPPPAuthentication() != audConnectedInterfaceVO
											.getMstrPPPAuthentication()))

							{

								// Exactly one end has PPP authentication set: the != on the two
								// references is true when one is null and the other is not, and
								// fails when both are null. The outcome is the same as in the data
								// link case.
								if (((audActiveInterfaceVO.getProtocolStatus())
										.equalsIgnoreCase("up") == true)) {
									audActiveInterfaceVO
											.setProtocolStatus("down");
									if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to down");
									}

								}
								if (((audConnectedInterfaceVO
										.getProtocolStatus()).equalsIgnoreCase
										(("up")))
										&& ((audConnectedInterfaceVO
												.getMstKeepaliveperiod())
												.equalsIgnoreCase("-1") == false)) {

									{
										audConnectedInterfaceVO
												.setProtocolStatus("down");
										if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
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
									}
								}
							} else if (
							// PPP : authentication is CHAP and password is missing or mismatched
							(mudConnectedDevice instanceof com.melvitro.vo.Router) == true
									&& (audActiveInterfaceVO
											.getMstrDataLinkProtocol()
											.equalsIgnoreCase("ppp") == true)
									&& (audConnectedInterfaceVO
											.getMstrDataLinkProtocol()
											.equalsIgnoreCase("ppp") == true)
									&& (audActiveInterfaceVO
											.getMstrPPPAuthentication() != null)
									&& (audConnectedInterfaceVO
											.getMstrPPPAuthentication() != null)
									&& (audActiveInterfaceVO
											.getMstrPPPAuthentication()
											.equalsIgnoreCase("chap"))
									&& (audConnectedInterfaceVO
											.getMstrPPPAuthentication()
											.equalsIgnoreCase(audActiveInterfaceVO
													.getMstrPPPAuthentication()))
									&& (mstrActivePassword.trim().equals("")
											|| !mstrActivePassword
													.equalsIgnoreCase(mstrConnPassword))

							)

							{
								// CHAP on both ends with a blank active password or passwords that
								// differ ignoring case, for example "abc" against "abd": the
								// outcome is the same as in the data link case.
								if (((audActiveInterfaceVO
										.getProtocolStatus())
										.equalsIgnoreCase("up") == true)) {
									audActiveInterfaceVO
											.setProtocolStatus("down");
									if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to down");
									}
								}
								if (((audConnectedInterfaceVO
										.getProtocolStatus())
										.equalsIgnoreCase("up") == true)
										&& ((audConnectedInterfaceVO
												.getMstKeepaliveperiod())
												.equalsIgnoreCase("-1") == false))

								{
									audConnectedInterfaceVO
											.setProtocolStatus("down");
									if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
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
								}
							} else if (
							// Frame Relay : LMI type not set
							(mudConnectedDevice instanceof com.melvitro.vo.Router) == true
									&& ((audActiveInterfaceVO
											.getMstrDataLinkProtocol()
											.equalsIgnoreCase("frame-relay") == true)
											&& (audConnectedInterfaceVO
													.getMstrDataLinkProtocol()
													.equalsIgnoreCase(
															"frame-relay") == true)
											&& ((audActiveInterfaceVO
													.getDefaultLMIType().trim()
													.equalsIgnoreCase("")))

							)) {

								// Both ends frame-relay with a blank default LMI type on this end:
								// both protocols drop if up, and here the peer drops whatever its
								// keepalive period.
								if (((audActiveInterfaceVO.getProtocolStatus())
										.equalsIgnoreCase("up") == true)) {
									audActiveInterfaceVO
											.setProtocolStatus("down");
									if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to down");
									}
								}
								if (((audConnectedInterfaceVO
										.getProtocolStatus())
										.equalsIgnoreCase("up") == true)) {

									{
										audConnectedInterfaceVO
												.setProtocolStatus("down");
										if (!isCalledfromSetup && audConnectedInterfaceVO.isReload() == false) {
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
									}
								}
							} else if (
							// Clock rate not set on a DCE end of a serial link
									(audActiveInterfaceVO
											.getMstKeepaliveperiod()
											.equals("-1") == false)
									&& (mudConnectedDevice instanceof com.melvitro.vo.Router) == true
									&& (mudActiveDevice.getCommand() != null)
									&& ((mudActiveDevice
											.getCommand()).length >= 3)
									&& (mudActiveDevice
											.getCommand()[1]
											.equalsIgnoreCase("clock"))
									&& (mudActiveDevice
											.getCommand()[2]
											.equalsIgnoreCase("rate"))
									&& (activeRouter.getMode()
											.equalsIgnoreCase("s_interface")
											|| (activeRouter.getMode()
													.equalsIgnoreCase("s_framerelay_interface"))
											|| (activeRouter.getMode()
													.equalsIgnoreCase("s_ppp_interface")))
									&& ((audActiveInterfaceVO
											.isBDCECable() == true && audActiveInterfaceVO
											.getClockRate() <= 0)
											|| (audConnectedInterfaceVO
													.isBDCECable() == true && audConnectedInterfaceVO
													.getClockRate() <= 0)))

							{

								// Clock rate case: token [1] "clock" and token [2] "rate" (length
								// >= 3 keeps index 2 in range), keepalive enabled, one of the
								// three serial modes, and a DCE end whose clock rate is 0 or less.
								// This end comes up with protocol down, and the peer's protocol
								// drops only with keepalive enabled. Every write sits inside a
								// !isCalledfromSetup check.
								if (!isCalledfromSetup
										&& ((audActiveInterfaceVO.getStatus()
												.equalsIgnoreCase("up")) == false))

								{
									if (audConnectedInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINK-3-UPDOWN: Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to up");
									}
									audActiveInterfaceVO.setStatus("up");
								}
								if (!isCalledfromSetup
										&& ((audActiveInterfaceVO
												.getProtocolStatus()
												.equalsIgnoreCase("up")) == true)) {
									if (audConnectedInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to down");
									}
									audActiveInterfaceVO
											.setProtocolStatus("down");
								}
								if (!isCalledfromSetup
										&& (audConnectedInterfaceVO
												.getProtocolStatus()
												.equalsIgnoreCase("up"))
										&& (audConnectedInterfaceVO
												.getMstKeepaliveperiod()
												.equalsIgnoreCase("-1") == false)) {
									if (audConnectedInterfaceVO.isReload() == false) {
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
									audConnectedInterfaceVO
											.setProtocolStatus("down");
								}
							}

							else {
								// All-clear default: this end's status and both protocols end up.
								// Only a Switch peer gets its status raised, and only when not
								// called from setup; a Router peer's status is left as it is.
								// Every print here keys on the peer's reload flag.
								if (!isCalledfromSetup
										&& (audActiveInterfaceVO.getStatus()
												.equalsIgnoreCase("up")) == false)

								{
									if (audConnectedInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINK-3-UPDOWN: Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to up");
									}
								}
								if (!isCalledfromSetup
										&& ((audActiveInterfaceVO
												.getProtocolStatus()
												.equalsIgnoreCase("down")))) {
									if (audConnectedInterfaceVO.isReload() == false) {
										activeRouter
												.getCliDesign()
												.restrictedCreatePrompt(
														"*"
																+ activeRouter
																		.getLogFormattedDate()
																+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
																+ audActiveInterfaceVO
																		.getLocalInterfaceFullName()
																+ ", changed state to up");
									}
								}
								if (!isCalledfromSetup
										&& (audConnectedInterfaceVO
												.getParentDevice() instanceof Switch)) {
									if ((!audConnectedInterfaceVO.getStatus()
											.equalsIgnoreCase("up")))

									{
										if (audConnectedInterfaceVO
												.isReload() == false) {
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

										audConnectedInterfaceVO
												.setStatus(("up"));
									}

								}
								if (!isCalledfromSetup
										&& ((audConnectedInterfaceVO
												.getProtocolStatus()
												.equalsIgnoreCase("up")) == false)) {
									if (audConnectedInterfaceVO
											.isReload() == false) {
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
								}

								// These three writes happen even when called from setup.
								audActiveInterfaceVO.setStatus(("up"));
								audActiveInterfaceVO
										.setProtocolStatus(("up"));
								audConnectedInterfaceVO
										.setProtocolStatus(("up"));
							}

						}

					}
				}
			} else {
				// Interface is in subinterface mode.
				if ((activeRouter.getActiveInterface().getParentInterfaceVO()
						.getStatus().equalsIgnoreCase("up")) == false) {
					// Subinterface: mirrors the parent of the router's active interface. A parent
					// that is not up changes nothing; an up parent whose status differs from this
					// interface's has both its status and protocol copied. Example: parent up/down
					// with subinterface down/down gives up/down, while parent up/up with
					// subinterface up/down is left as it is.
					LOGGER.debug("When parent is not up, subinterface cannot be up.");
				} else {
					if ((activeRouter.getActiveInterface()
							.getParentInterfaceVO().getStatus()
							.equalsIgnoreCase(audActiveInterfaceVO.getStatus())) == false) {
						audActiveInterfaceVO.setStatus(activeRouter
								.getActiveInterface().getParentInterfaceVO()
								.getStatus());
						audActiveInterfaceVO.setProtocolStatus(activeRouter
								.getActiveInterface().getParentInterfaceVO()
								.getProtocolStatus());
					}
				}
			}
		}

		// propagate the state to sub-interfaces that are not shut down
		if ((audActiveInterfaceVO.getSubInfMap() != null)
				&& (audActiveInterfaceVO.getSubInfMap().isEmpty() == false)) {

			// Runs after every path, so sub-interfaces receive the final state. Example: the
			// active interface ends up/down; a sub-interface at down/down becomes up/down, and one
			// at administratively down is skipped.
			HashMap<String, InterfaceVO> lhmSubInfMap = audActiveInterfaceVO
					.getSubInfMap();
			Iterator<String> subIterator = lhmSubInfMap.keySet().iterator();
			while (subIterator.hasNext()) {

				String subKey = (String) subIterator.next();
				InterfaceVO subInterfaceVo = (InterfaceVO) lhmSubInfMap
						.get(subKey);
				if (subInterfaceVo.getStatus().equalsIgnoreCase(
						"administratively down") == false) {
					subInterfaceVo.setStatus(audActiveInterfaceVO.getStatus());
					subInterfaceVo.setProtocolStatus(audActiveInterfaceVO
							.getProtocolStatus());
				}

			}

		}

		// Switch peer: if the switch port's access VLAN id is non-null and non-empty, the topology
		// re-elects that VLAN's root after the port states above are settled.
		if (blCnnctdIsSwitch == true) {
			String strVlanID = audConnectedInterfaceVO.getAccessVlan();
			if (strVlanID != null && !strVlanID.equals("")) {
				topology.electVlanRoot(strVlanID);
			}
		}
		// Reached for a PPP interface linked to a Router with protocol up: both ends get the same
		// LCP text. The link test reads the active interface's own connected interface, while the
		// text is written to the audConnectedInterfaceVO passed in.
		if ((audActiveInterfaceVO.getConnectedInterface() != null)
				&& (audConnectedInterfaceVO.getParentDevice() instanceof com.melvitro.vo.Router)
				&& (audActiveInterfaceVO.getMstrDataLinkProtocol()
						.equalsIgnoreCase("ppp") == true)
				&& (audActiveInterfaceVO.getProtocolStatus()
						.equalsIgnoreCase("up") == true)

		) {
			audActiveInterfaceVO
					.setLCP("LCP Open\n   Open: IPCP, CDPCP, loopback not set");
			audConnectedInterfaceVO
					.setLCP("LCP Open\n   Open: IPCP, CDPCP, loopback not set");
		}
	}

}
