/*
 * Prints DTP details for each port of a switch. For a four-token command ending in "interface",
 * validate walks every port. A port whose neighbour interface belongs to a switch gets a block
 * built from its operational mode, configured switchport mode and nonegotiate flag, and from the
 * neighbour's mode, MAC and nonegotiate flag. The block covers TOS/TAS/TNS, TOT/TAT/TNT, neighbour
 * addresses, timers, FSM state and Enabled. A per-port flag records whether the two ends form a
 * negotiated trunk, and it decides whether the access timer shows the topology's count. The
 * constructor runs validate and catches any exception.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class is use to describe the functionality of show dtp interface command.
 * DTP information is shown only for ports whose connected device is a switch.
 */
public class Dtp extends AncestorCommand implements Serializable {

	/** Logging activities impl */
	private static final Logger LOGGER = Logger.getLogger(Dtp.class.getName());
	
	public Dtp(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		try {
			// Exceptions from validate are logged and their stack trace printed. The constructor
			// then returns normally, and any blocks printed before the failure stay on the prompt.
			validate();
		} catch (Exception e) {

			LOGGER.error(e + e.getMessage());
			e.printStackTrace();
		}
	}

	String strSpace = "       ";
	Map apdAccess_map = null;
	Switch activeSwitch = null;

	/**
	 * 
	 * This method is used to validate the DTP command.
	 * @throws Exception
	 */
	public void validate() throws Exception {

		// Marks whether this port and its neighbour form a negotiated trunk; it is cleared for
		// each port and read again in the access-timer line.
		boolean estableshed = false;
		// activeSwitch stays null for other devices. The interface branch uses it, so the
		// resulting exception ends up in the constructor's catch.
		if (mudActiveDevice instanceof Switch) {
			activeSwitch = (Switch) mudActiveDevice;
		}
		String[] command = mudActiveDevice.getCommand();
		mudActiveDevice.getMstrQueryString();

		// The constant-first equalsIgnoreCase accepts a null token without throwing. Any other
		// length or token prints nothing.
		if (command.length == 4 && "interface".equalsIgnoreCase(command[3])) {
			
			HashMap<String, InterfaceVO> port = activeSwitch.getPorts();
			// Ports come out in HashMap key order, so blocks may print in any port order.
			Iterator<String> iterate = port.keySet().iterator();
			while (iterate.hasNext()) {
				InterfaceVO interfaceVo = port.get(iterate.next());
				InterfaceVO connectedInterfaceVO = interfaceVo
						.getConnectedInterface();
				// Reset for each port so the previous port's result cannot leak into this one.
				estableshed = false;
				// Trunk negotiation is only evaluated when both ends negotiate
				if (interfaceVo.getMbSwitchPortNoNegotiate()
						|| interfaceVo.getConnectedInterface() == null
						|| interfaceVo.getConnectedInterface()
								.getMbSwitchPortNoNegotiate()) {
				} else if ((interfaceVo.getMstrSwitchmode().equalsIgnoreCase(
						"trunk")
						&& connectedInterfaceVO != null && connectedInterfaceVO
						.getMstrSwitchmode().equalsIgnoreCase("trunk"))
						|| (interfaceVo.getMstrSwitchmode().equalsIgnoreCase(
								"trunk")
								&& connectedInterfaceVO != null && connectedInterfaceVO
								.getMstrSwitchmode().equalsIgnoreCase(
										"auto"))
						|| (interfaceVo.getMstrSwitchmode().equalsIgnoreCase(
								"auto")
								&& connectedInterfaceVO != null && connectedInterfaceVO
								.getMstrSwitchmode().equalsIgnoreCase(
										"trunk"))
						|| (interfaceVo.getMstrSwitchmode().equalsIgnoreCase(
								"trunk")
								&& connectedInterfaceVO != null && connectedInterfaceVO
								.getMstrSwitchmode().equalsIgnoreCase(
										"desirable"))
						|| (interfaceVo.getMstrSwitchmode().equalsIgnoreCase(
								"desirable")
								&& connectedInterfaceVO != null && connectedInterfaceVO
								.getMstrSwitchmode().equalsIgnoreCase(
										"trunk"))) {

					// Only these end pairs count as established: trunk/trunk, trunk/auto,
					// auto/trunk, trunk/desirable and desirable/trunk. Auto or desirable on both
					// ends leaves it false. When either end is nonegotiate or there is no
					// neighbour, neither assignment runs, so the flag stays false from the top
					// of the loop.
					estableshed = true;
				} else {
					estableshed = false;
				}

				// A neighbour must exist and belong to a switch. Ports facing a router or with no
				// link print no block, whatever the negotiation result.
				if (connectedInterfaceVO != null
						&& connectedInterfaceVO.getParentDevice() instanceof Switch) {

					activeSwitch.getCliDesign().createPrompt(
							" DTP information for "
									+ interfaceVo.getLocalInterfaceFullName()
									+ "\n");					

					// When operating as trunk, the middle field is NONEGOTIATE if this port does
					// not negotiate, ON if its configured mode is trunk, and otherwise the
					// configured mode in capitals. For example, a port set to desirable and
					// running as a trunk prints TRUNK/DESIRABLE/TRUNK.
					if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase(
							"trunk")) {

						if (interfaceVo.getMbSwitchPortNoNegotiate()) {
							activeSwitch.getCliDesign().createPrompt(
									" TOS/TAS/TNS:                                                            "
											+ interfaceVo
													.getMstrOperationalMode()
													.toUpperCase(Locale.ENGLISH)
											+ "/NONEGOTIATE/"
											+ interfaceVo
													.getMstrOperationalMode()
													.toUpperCase(Locale.ENGLISH)
											+ "\n");
						} else {

							if (interfaceVo.getMstrSwitchmode()
									.equalsIgnoreCase("trunk")) {
								activeSwitch
										.getCliDesign()
										.createPrompt(
												" TOS/TAS/TNS:                                                            "
														+ interfaceVo
																.getMstrOperationalMode()
																.toUpperCase(
																		Locale.ENGLISH)
														+ "/ON/"
														+ interfaceVo
																.getMstrOperationalMode()
																.toUpperCase(
																		Locale.ENGLISH)
														+ "\n");
							} else {

								activeSwitch
										.getCliDesign()
										.createPrompt(
												" TOS/TAS/TNS:                                                            "
														+ interfaceVo
																.getMstrOperationalMode()
																.toUpperCase(
																		Locale.ENGLISH)
														+ "/"
														+ interfaceVo
																.getMstrSwitchmode()
																.toUpperCase(
																		Locale.ENGLISH)
														+ "/"
														+ interfaceVo
																.getMstrOperationalMode()
																.toUpperCase(
																		Locale.ENGLISH)
														+ "\n");
							}
						}
					} else if (interfaceVo.getMstrOperationalMode()
							.equalsIgnoreCase("access")) {
						// When operating as access, the middle field is NONEGOTIATE, " ON " when
						// configured as trunk, " OFF " when configured as access, and otherwise
						// the mode in capitals. For example, mode auto gives ACCESS/AUTO/ACCESS.
						if (interfaceVo.getMbSwitchPortNoNegotiate()) {
							activeSwitch.getCliDesign().createPrompt(
									" TOS/TAS/TNS:                                                            "
											+ interfaceVo
													.getMstrOperationalMode()
													.toUpperCase(Locale.ENGLISH)
											+ "/NONEGOTIATE/"
											+ interfaceVo
													.getMstrOperationalMode()
													.toUpperCase(Locale.ENGLISH)
											+ "\n");
						} else {
							if (interfaceVo.getMstrSwitchmode()
									.equalsIgnoreCase("trunk")) {
								activeSwitch
										.getCliDesign()
										.createPrompt(
												" TOS/TAS/TNS:                                                            "
														+ interfaceVo
																.getMstrOperationalMode()
																.toUpperCase(
																		Locale.ENGLISH)
														+ "/ ON /"
														+ interfaceVo
																.getMstrOperationalMode()
																.toUpperCase(
																		Locale.ENGLISH)
														+ "\n");
							} else {
								if (interfaceVo.getMstrSwitchmode()
										.equalsIgnoreCase(
												"access")) {
									activeSwitch
											.getCliDesign()
											.createPrompt(
													" TOS/TAS/TNS:                                                            "
															+ interfaceVo
																	.getMstrOperationalMode()
																	.toUpperCase(
																			Locale.ENGLISH)
															+ "/ OFF /"
															+ interfaceVo
																	.getMstrOperationalMode()
																	.toUpperCase(
																			Locale.ENGLISH)
															+ "\n");
								} else {
									activeSwitch
											.getCliDesign()
											.createPrompt(
													(" TOS/TAS/TNS:                                                            "
															+ interfaceVo
																	.getMstrOperationalMode()
																	.toUpperCase(
																			Locale.ENGLISH)
															+ "/"
															+ interfaceVo
																	.getMstrSwitchmode()
																	.toUpperCase(
																			Locale.ENGLISH)
															+ "/"
															+ interfaceVo
																	.getMstrOperationalMode()
																	.toUpperCase(
																			Locale.ENGLISH) + "\n"));
								}
							}
						}
					} else {
						// For any other operational mode, a TOS line appears only when both ends
						// are configured access and this port does not negotiate; otherwise the
						// block has no TOS line. connectedInterfaceVO is non-null here because of
						// the guard above.
						if (interfaceVo.getMstrSwitchmode().equalsIgnoreCase(
								"access")
								&& connectedInterfaceVO.getMstrSwitchmode()
										.equalsIgnoreCase("access")) {
							if (interfaceVo.getMbSwitchPortNoNegotiate()) {
								activeSwitch
										.getCliDesign()
										.createPrompt(
												" TOS/TAS/TNS:                                                            ACCESS/NONEGOTIATE/ACCESS\n");
							}
						}
					}

					// Access ports show native tagging; every other mode shows 802.1Q on all three
					// fields.
					if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase(
							"access")) {
						activeSwitch.getCliDesign().createPrompt(
								" TOT/TAT/TNT:                                                            NATIVE/802.1Q/NATIVE\n");
					} else {
						activeSwitch.getCliDesign().createPrompt(
								" TOT/TAT/TNT:                                                            802.1Q/802.1Q/802.1Q\n");
					}

					// The first neighbour address is all zeros for access ports or a
					// non-negotiating neighbour; otherwise it is the neighbour's MAC.
					if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase(
							"access")) {
						activeSwitch.getCliDesign().createPrompt(
								" Neighbour Address 1:                                                    000000000000\n");
					} else {
						if (connectedInterfaceVO.getMbSwitchPortNoNegotiate()) {
							activeSwitch.getCliDesign().createPrompt(
									" Neighbour Address 1:                                                    000000000000\n");
						} else {
							activeSwitch.getCliDesign().createPrompt(
									" Neighbour Address 1:                                                    "
											+ connectedInterfaceVO.getMstrMAC()
											+ "\n");
						}
					}

					// The second neighbour address is always all zeros.
					activeSwitch.getCliDesign().createPrompt(
							" Neighbour Address 2:                                                    000000000000\n");

					// Access prints STOPPED and trunk prints the topology's hello count as
					// RUNNING; any other operational mode prints no hello line.
					if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase(
							"access")) {
						activeSwitch.getCliDesign().createPrompt(
								" Hello timer expiration (sec/state):                                     NEVER/STOPPED");
					} else if (interfaceVo.getMstrOperationalMode()
							.equalsIgnoreCase("trunk")) {
						activeSwitch.getCliDesign().createPrompt(
								" Hello timer expiration (sec/state):                                     "
										+ topology.getHelloTimerExpireCount()
										+ "/RUNNING");
					}

					// The access timer runs only for a trunk whose flag is set. A trunk/auto pair
					// prints the topology's count with /RUNNING, while auto on both ends prints
					// NEVER/STOPPED. Modes other than access and trunk print no access-timer line.
					if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase(
							"access")
							|| (interfaceVo.getMstrOperationalMode()
									.equalsIgnoreCase("trunk") && !estableshed)) {
						activeSwitch.getCliDesign().createPrompt(
								" Access timer expiration (sec/state):                                    NEVER/STOPPED");
					} else if (interfaceVo.getMstrOperationalMode()
							.equalsIgnoreCase("trunk")) {
						activeSwitch.getCliDesign().createPrompt(
								" Access timer expiration (sec/state):                                    "
										+ topology.getAccessTimerExpireCount()
										+ "/RUNNING");
					}

					// The negotiate and multidrop timer lines are the same fixed text for every
					// port.
					activeSwitch.getCliDesign().createPrompt(
							" Negotiate timer expiration (sec/state):                                 NEVER/STOPPED");

					activeSwitch.getCliDesign().createPrompt(
							" Multidrop timer expiration (sec/state):                                 NEVER/STOPPED");

					// Access maps to S1:OFF and trunk to S6:TRUNK; other modes print no FSM line.
					if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase(
							"access")) {
						activeSwitch.getCliDesign().createPrompt(
								" FSM State:                                                              S1:OFF");
					} else if (interfaceVo.getMstrOperationalMode()
							.equalsIgnoreCase("trunk")) {
						activeSwitch.getCliDesign().createPrompt(
								" FSM State:                                                              S6:TRUNK");
					}

					// YES only when the port runs as a trunk without being configured as trunk, as
					// with a desirable port that came up trunking. A static trunk and every access
					// port print NO.
					if (interfaceVo.getMstrOperationalMode().equalsIgnoreCase(
							"trunk")
							&& !interfaceVo.getMstrSwitchmode()
									.equalsIgnoreCase("trunk")) {
						activeSwitch
								.getCliDesign()
								.createPrompt(
										" Enabled:                                                                YES");
					} else {
						activeSwitch.getCliDesign().createPrompt(
								" Enabled:                                                                NO");
					}
				}
				if (connectedInterfaceVO != null) {
					boolean connectedSwitch = connectedInterfaceVO
							.getParentDevice() instanceof Switch;
				}
			}

		}
	}
}
