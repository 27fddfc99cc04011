/*
 * Applies an interface speed command to the active device's model as soon as a Speed is
 * constructed: the constructor stores the device and topology, then runs validate, which reads the
 * device's current command tokens. A leading "no", or a value of "auto", sets the speed to "auto".
 * Otherwise the third token must parse to 10, 100 or 1000, and any other value prints an "Invalid
 * parameter-" prompt through the device's CLI design. On a switch in range_interface mode the
 * change goes to each ranged port present in the port map, otherwise to the active interface. When
 * a switch port given a numeric speed belongs to a channel group, Channel_group checks it against
 * the group's entry in the port map. That check leads either to a "no shut" through Shutdown or to
 * a status printout and list moves.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * The class Speed <br>
 * This class is used for setting the speed for the interface. <br>
 * 
 */

public class Speed extends AncestorCommand implements Serializable {

	/**
	 * The logger Declaration of LOGGER
	 */
	private static final Logger LOGGER = Logger.getLogger(Speed.class.getName());

	/**
	 * This is a constructor of class Speed.
	 * 
	 * @param activeDevice
	 *            - Instance of Device(Switch/Router).
	 * @param topology
	 *            - Instance of Topology.
	 */
	public Speed(final Device activeDevice, final Topology topology) {

		// Both fields must be set before validate runs, because validate reads the command from
		// mudActiveDevice and passes topology on to Shutdown.
		mudActiveDevice = activeDevice;
		this.topology = topology;
		// Validation applies the change immediately, so building a Speed is what runs the command;
		// this class has no separate execute step.
		validate();
	}

	/**
	 * This method is used for validating the speed value.
	 */
	public void validate() {

		// Index 0 is tested for "no"; in the other form index 2 carries the speed value, so such a
		// command needs at least three tokens.
		final String[] command = mudActiveDevice.getCommand();

		// The "no" form always resets the active interface, or in range mode every ranged port, to
		// "auto", whatever else follows, and skips all channel-group handling.
		if (command[0].equals("no")) {

			// A device that is neither a Router nor a Switch is left unchanged, in this form and
			// in the other.
			if (mudActiveDevice instanceof Router) {

				Router activeRouter = null;

				activeRouter = (Router) mudActiveDevice;

				final InterfaceVO activeInterface = activeRouter.getActiveInterface();

				activeInterface.setSpeed("auto");
				LOGGER.debug("auto is set");
			} else if (mudActiveDevice instanceof Switch) {
				Switch activeSwitch = null;

				activeSwitch = (Switch) mudActiveDevice;
				// The mode is matched ignoring case; range-set keys with no entry in the port map
				// are skipped.
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {
					for (final String strInterFaceKey : activeSwitch.getRangeSet()) {
						if (activeSwitch.getPorts().containsKey(strInterFaceKey)) {
							activeSwitch.getPorts().get(strInterFaceKey).setSpeed("auto");
						}
					}
				} else {
					final InterfaceVO activeInterface = activeSwitch.getActiveInterface();
					activeInterface.setSpeed("auto");
				}
				LOGGER.debug("auto is set");
			}
		} else {
			if (mudActiveDevice instanceof Router) {

				Router activeRouter = null;
				activeRouter = (Router) mudActiveDevice;

				// "auto" is compared exactly, so "AUTO" falls through to parsing and ends in the
				// invalid-parameter prompt.
				if (command[2].equals("auto")) {

					final InterfaceVO activeInterface = activeRouter.getActiveInterface();
					activeInterface.setSpeed("auto");
					LOGGER.info("auto is set");
				} else {

					// A non-numeric value is echoed in the prompt, as on a switch.
					try {
						final int value = Integer.parseInt(command[2]);

						// Only these three exact values are accepted: "100" parses to 100 and is
						// stored as the string "100", while "50" prompts "Invalid parameter-50"
						// and leaves the old speed.
						if (value == 10 || value == 100 || value == 1000) {
							final InterfaceVO activeInterface = activeRouter.getActiveInterface();
							activeInterface.setSpeed(new Integer(value).toString());
							LOGGER.info(value + "is set");
						} else {

							((Router) mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-" + value);
						}
					} catch (final NumberFormatException ex) {
						// A token such as "1G" lands here and prompts "Invalid parameter-1G" with
						// the interface unchanged.
						LOGGER.error(ex + ex.getMessage());
						((Router) mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-" + command[2]);
					}
				}
			}

			else if (mudActiveDevice instanceof Switch) {

				Switch activeSwitch = null;
				activeSwitch = (Switch) mudActiveDevice;

				String strInterFaceKey = null;
				String strPortC;
				InterfaceVO intrfcVO;
				Iterator itrInter;
				InterfaceVO udPreChannelGroup;
				String mstrPreChannel;
				String strCheck;

				int value;
				if (activeSwitch.getMode().equalsIgnoreCase("range_interface")) {

					itrInter = activeSwitch.getRangeSet().iterator();
					final HashMap<String, InterfaceVO> ports = activeSwitch.getPorts();

					while (itrInter.hasNext()) {
						// The iterator is raw, so each key needs this cast to String.
						strInterFaceKey = (String) itrInter.next();
						if (ports.containsKey(strInterFaceKey)) {
							intrfcVO = (InterfaceVO) ports.get(strInterFaceKey);
							// "auto" is set as is, as on a single interface.
							if (command[2].equals("auto")) {
								intrfcVO.setSpeed("auto");
								LOGGER.debug("auto is set");
								continue;
							}
							// The value is parsed once per matching port, so a rejected number
							// prompts once per port; a non-numeric one prompts once and changes
							// no port.
							try {
								value = Integer.parseInt(command[2]);
							} catch (final NumberFormatException ex) {
								LOGGER.error(ex + ex.getMessage());
								((Switch) mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-" + command[2]);
								break;
							}

							if (value == 10 || value == 100 || value == 1000) {
								intrfcVO.setSpeed(new Integer(value).toString());
								LOGGER.debug(value + "is set");

								// Channel-group handling follows only a numeric speed; "auto"
								// skipped it through the continue above.
								strPortC = intrfcVO.getMstrChannelGroup();
								if (strPortC != null) {
									mstrPreChannel = intrfcVO.getMstrChannelGroup();
									// The group name is itself a key in the port map, and that
									// group's InterfaceVO holds the active list and the full
									// interface list that the steps below move the port between.
									udPreChannelGroup = activeSwitch.getPorts().get(mstrPreChannel);

									strCheck = Channel_group.checkInfActiveList(intrfcVO, udPreChannelGroup,
											activeSwitch);

									// A null result overwrites the switch's command with "no shut"
									// before a Shutdown is built on the same switch and topology,
									// so the speed command is no longer on the device afterwards.
									if (strCheck == null) {
										activeSwitch.setCommand("no shut");
										new Shutdown(activeSwitch, topology);
									} else {

										// In range mode the port leaves the group's active list
										// before the status is printed.
										udPreChannelGroup.getActiveList().remove(intrfcVO);
										// Both arms of this status check make identical calls, so
										// the protocol status does not change the outcome here.
										if (intrfcVO.getProtocolStatus().equalsIgnoreCase("up")) {
											// "s" prints with the two leading flags true, "u" with
											// all flags false; any other non-null result prints
											// nothing, though the port has already left the active
											// list.
											if (strCheck.equalsIgnoreCase("s")) {
												Channel_group
														.printInfActiveList(intrfcVO, udPreChannelGroup,
																activeSwitch, true, true, false, false);
												// The port was removed just above, so this is true
												// when it is still in the active list after the
												// printout; it is then moved to the full interface
												// list.
												if (udPreChannelGroup.getActiveList().contains(intrfcVO)) {

													udPreChannelGroup.getActiveList().remove(intrfcVO);
													udPreChannelGroup.getAllInterfaces().add(intrfcVO);
												}
											} else if (strCheck.equalsIgnoreCase("u")) {
												Channel_group
														.printInfActiveList(intrfcVO, udPreChannelGroup,
																activeSwitch, false, false, false, false);
												if (udPreChannelGroup.getActiveList().contains(intrfcVO)) {
													udPreChannelGroup.getActiveList().remove(intrfcVO);
													udPreChannelGroup.getAllInterfaces().add(intrfcVO);
												}

											}
										} else {
											if (strCheck.equalsIgnoreCase("s")) {
												Channel_group
														.printInfActiveList(intrfcVO, udPreChannelGroup,
																activeSwitch, true, true, false, false);
												if (udPreChannelGroup.getActiveList().contains(intrfcVO)) {
													udPreChannelGroup.getActiveList().remove(intrfcVO);
													udPreChannelGroup.getAllInterfaces().add(intrfcVO);
												}
											} else if (strCheck.equalsIgnoreCase("u")) {
												Channel_group
														.printInfActiveList(intrfcVO, udPreChannelGroup,
																activeSwitch, false, false, false, false);
												if (udPreChannelGroup.getActiveList().contains(intrfcVO)) {
													udPreChannelGroup.getActiveList().remove(intrfcVO);
													udPreChannelGroup.getAllInterfaces().add(intrfcVO);
												}

											}
										}
									}
								}
							} else {

								((Switch) mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-" + value);

							}
						}
					}

				} else {
					// Outside range mode only the active interface is changed, and no port map
					// lookup is made for "auto".
					if (command[2].equals("auto")) {
						activeSwitch = (Switch) mudActiveDevice;
						final InterfaceVO activeInterface = activeSwitch.getActiveInterface();
						activeInterface.setSpeed("auto");
						LOGGER.info("auto is set");

					} else {

						try {
							// A NumberFormatException from this parse jumps straight to the prompt
							// below, with no change to the interface.
							value = Integer.parseInt(command[2]);
							if (value == 10 || value == 100 || value == 1000) {
								final InterfaceVO activeInterface = activeSwitch.getActiveInterface();
								activeInterface.setSpeed(new Integer(value).toString());
								LOGGER.info(value + "is set");

								// The same channel-group steps as in range mode follow, except
								// that the interface is not taken off the group's active list
								// before printing.
								strPortC = activeSwitch.getActiveInterface().getMstrChannelGroup();

								if (strPortC != null) {
									mstrPreChannel = activeSwitch.getActiveInterface().getMstrChannelGroup();
									udPreChannelGroup = activeSwitch.getPorts().get(mstrPreChannel);

									strCheck = Channel_group.checkInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup,
											activeSwitch);

									if (strCheck == null) {
										activeSwitch.setCommand("no shut");
										new Shutdown(activeSwitch, topology);
									} else {

										// Here too both arms make the same calls; the interface
										// leaves the active list only if it is still found there
										// after the printout, and it then joins the full interface
										// list.
										if (activeSwitch.getActiveInterface().getProtocolStatus().equalsIgnoreCase("up")) {
											if (strCheck.equalsIgnoreCase("s")) {
												Channel_group
														.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup,
																activeSwitch, true, true, false, false);
												if (udPreChannelGroup.getActiveList().contains(activeSwitch.getActiveInterface())) {
													udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
													udPreChannelGroup.getAllInterfaces().add(activeSwitch.getActiveInterface());
												}
											} else if (strCheck.equalsIgnoreCase("u")) {
												Channel_group
														.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup,
																activeSwitch, false, false, false, false);
												if (udPreChannelGroup.getActiveList().contains(activeSwitch.getActiveInterface())) {
													udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
													udPreChannelGroup.getAllInterfaces().add(activeSwitch.getActiveInterface());
												}

											}
										} else {
											if (strCheck.equalsIgnoreCase("s")) {
												Channel_group
														.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup,
																activeSwitch, true, true, false, false);
												if (udPreChannelGroup.getActiveList().contains(activeSwitch.getActiveInterface())) {

													udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
													udPreChannelGroup.getAllInterfaces().add(activeSwitch.getActiveInterface());
												}
											} else if (strCheck.equalsIgnoreCase("u")) {
												Channel_group
														.printInfActiveList(activeSwitch.getActiveInterface(), udPreChannelGroup,
																activeSwitch, false, false, false, false);
												if (udPreChannelGroup.getActiveList().contains(activeSwitch.getActiveInterface())) {
													udPreChannelGroup.getActiveList().remove(activeSwitch.getActiveInterface());
													udPreChannelGroup.getAllInterfaces().add(activeSwitch.getActiveInterface());
												}

											}
										}
									}
								}
							} else {

								((Switch) mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-" + value);

							}

						} catch (final NumberFormatException ex) {
							LOGGER.error(ex + ex.getMessage());
							((Switch) mudActiveDevice).getCliDesign().createPrompt("Invalid parameter-" + command[2]);

						}
					}
				}
			}

		}

	}

}
