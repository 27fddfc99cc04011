/*
 * Handles the copy command between running and startup configuration for routers and switches as a
 * two-step dialog, and hands tftp copies to Copy_tftp. Construction runs validate, which sets a
 * flag when the command has five or more tokens, and then start. On the first command, start asks
 * for a destination filename and records the pending copy in the device's super command; on the
 * next reply, it checks that reply and calls perform. perform either replays the saved command
 * list into the device or refills that list from the CLI log, then renders the running
 * configuration into the device's string buffer. The device's in-copy flag is set while start
 * runs.
 */
package com.melvitro.command;

import com.melvitro.command.show.Running_config;
import com.melvitro.common.CommandLogger;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Copy extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Copy.class.getName());
	private Topology topology = null;

	/**
	 * This constructor will get the input commands from the gui and call the
	 * validate method
	 * 
	 * @param audActiveDevice
	 */
	public Copy(Device audActiveDevice, Topology argTopology) {
		mudActiveDevice = audActiveDevice;
		// Must be assigned before validate runs, because start writes the shared prompt through
		// it.
		topology = argTopology;
		validate();
	}

	public void validate() {
		String[] command = mudActiveDevice.getCommand();

		// this method validates the input command and call the start method
		if (command.length >= 5) {
			start(true);
		} else {
			start(false);
		}
	}

	/**
	 * This method will call the perform method
	 * 
	 * @param bFlg
	 */

	public void start(boolean bFlg) {

		// calling perform method from here
		try {
			if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				// Set while the branches below run; it is cleared at the end of this block and in
				// the catch handler.
				mudActiveDevice.setInCopy(true);
				// A four-token command whose third token is tftp starts the tftp dialog instead of
				// a configuration copy.
				if (activeRouter.getCommand().length == 4 && activeRouter.getCommand()[2].equalsIgnoreCase("tftp")) {
					new Copy_tftp(mudActiveDevice, topology);
				} else if (!"no".equalsIgnoreCase(activeRouter.getCommand()[0])
						&&  (activeRouter.getSuperCommand().equalsIgnoreCase("copy#startup")
								|| activeRouter.getSuperCommand().equalsIgnoreCase("copy#running"))) {

					// Reached when an earlier copy left copy#startup or copy#running in the super
					// command, so this command is the reply to the destination filename question;
					// a reply whose first token is no skips this branch.
					LOGGER.debug("activeRouter.getCommand().length = " + activeRouter.getCommand().length);
					// A single token accepts the offered default destination and runs the copy.
					// Every path here clears the super command, so the next command is not taken
					// as a reply.
					if (activeRouter.getCommand().length == 1) {
						if (activeRouter.getCommand()[0].equalsIgnoreCase(null)) {
							activeRouter.getCliDesign().createPrompt("% Error copying nvram:"
									+ activeRouter.getCommand()[1] + " (invalid argument)");
							topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
							activeRouter.setSuperCommand("");
						} else {
							activeRouter.getCliDesign().createPrompt("Building configuration...                         \n[OK]");
							topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
							perform(activeRouter.getSuperCommand());
							activeRouter.setSuperCommand("");
						}
					} else if (activeRouter.getCommand().length > 1) {
						// A typed destination must match the default offered for the pending copy:
						// running-config after copy#startup, startup-config after copy#running.
						// Any other name prints the invalid argument error and drops the dialog.
						if (activeRouter.getSuperCommand().equalsIgnoreCase("copy#startup")) {
							if (activeRouter.getCommand()[1].equalsIgnoreCase("running-config")) {
								topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
								perform(activeRouter.getSuperCommand());
								activeRouter.setSuperCommand("");
							} else {
								activeRouter.getCliDesign().createPrompt("% Error copying nvram:"
										+ activeRouter.getCommand()[1] + " (invalid argument)");
								topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
								activeRouter.setSuperCommand("");
							}
						} else if (activeRouter.getSuperCommand().equalsIgnoreCase("copy#running")) {
							if (activeRouter.getCommand()[1].equalsIgnoreCase("startup-config")) {
								topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
								perform(activeRouter.getSuperCommand());
								activeRouter.setSuperCommand("");
							} else {
								activeRouter.getCliDesign().createPrompt("% Error copying nvram:"
										+ activeRouter.getCommand()[1] + " (invalid argument)");
								topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
								activeRouter.setSuperCommand("");
							}
						}
					}
				} else if (bFlg) {
					LOGGER.debug("Copy.java>bFlg>" + bFlg);
					LOGGER.debug("Configure.java>>mudActiveDevice.getHostname()>>" + activeRouter.getHostname() + "<<>>" +activeRouter.getMode());
					topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
				} else {
					LOGGER.debug("Copy.java>>mudActiveDevice.getHostname()..else>>" + activeRouter.getCommand().length);
					// First step of a dialog: a four-token command with running-config as its
					// third token asks for a destination and records copy#running as pending.
					if (activeRouter.getCommand().length == 4
							&& activeRouter.getCommand()[2].equalsIgnoreCase("running-config")) {
						topology.mstrPrompt = "Destination filename [startup-config]? ";
						activeRouter.setSuperCommand("copy#running");
					} else if (activeRouter.getCommand().length == 4
							&& activeRouter.getCommand()[2].equalsIgnoreCase("startup-config")) {
						// Copying from startup needs a non-empty saved list, which perform fills
						// on copy#running. With an empty list the error is printed and nothing is
						// left pending, so the next command is handled as a new one.
						if (activeRouter.getListObject().size() > 0) {
							topology.mstrPrompt = "Destination filename [running-config]? ";
							activeRouter.setSuperCommand("copy#startup");
						} else {
							activeRouter.getCliDesign()
									.createPrompt("% Non-volatile configuration memory invalid or not present.");
						}
					}
				}
				mudActiveDevice.setInCopy(false);
			}

			// Switches go through the same steps as routers.
			if (mudActiveDevice instanceof Switch) {
				Switch activeSwitch = (Switch) mudActiveDevice;
				mudActiveDevice.setInCopy(true);
				if (activeSwitch.getCommand().length == 4 && activeSwitch.getCommand()[2].equalsIgnoreCase("tftp")) {
					new Copy_tftp(mudActiveDevice, topology);
				} else if (!"no".equalsIgnoreCase(activeSwitch.getCommand()[0]) 
						&& (activeSwitch.getSuperCommand().equalsIgnoreCase("copy#startup")
								|| activeSwitch.getSuperCommand().equalsIgnoreCase("copy#running"))) {

					// Same reply handling as the router block, except that accepting the default
					// prints no Building configuration message.
					if (activeSwitch.getCommand().length == 1) {
						if (activeSwitch.getCommand()[0].equalsIgnoreCase(null)) {
							activeSwitch.getCliDesign().createPrompt("% Error copying nvram:"
									+ activeSwitch.getCommand()[1] + " (invalid argument)");
							topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
							activeSwitch.setSuperCommand("");
						} else {
							topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
							perform(activeSwitch.getSuperCommand());
							activeSwitch.setSuperCommand("");
						}
					} else if (activeSwitch.getCommand().length > 1) {
						if (activeSwitch.getSuperCommand().equalsIgnoreCase("copy#startup")) {
							if (activeSwitch.getCommand()[1].equalsIgnoreCase("running-config")) {
								topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
								perform(activeSwitch.getSuperCommand());
								activeSwitch.setSuperCommand("");
							} else {
								activeSwitch.getCliDesign().createPrompt("% Error copying nvram:"
										+ activeSwitch.getCommand()[1] + " (invalid argument)");
								topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
								activeSwitch.setSuperCommand("");
							}
						} else if (activeSwitch.getSuperCommand().equalsIgnoreCase("copy#running")) {
							if (activeSwitch.getCommand()[1].equalsIgnoreCase("startup-config")) {
								topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
								perform(activeSwitch.getSuperCommand());
								activeSwitch.setSuperCommand("");
							} else {
								activeSwitch.getCliDesign().createPrompt("% Error copying nvram:"
										+ activeSwitch.getCommand()[1] + " (invalid argument)");
								topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
								activeSwitch.setSuperCommand("");
							}
						}
					}
				} else if (bFlg) {
					LOGGER.debug("Copy.java>bFlg>" + bFlg);
					LOGGER.debug(
							"Configure.java>>mudActiveDevice.getHostname()>>" + activeSwitch.getHostname() + "<<>>" + activeSwitch.getMode());					
					topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();	

				} else {
					LOGGER.debug(
							"Copy.java>>mudActiveDevice.getHostname()..else>>" + activeSwitch.getCommand().length);					
					if (activeSwitch.getCommand().length == 4
							&& activeSwitch.getCommand()[2].equalsIgnoreCase("running-config")) {
						topology.mstrPrompt = "Destination filename [startup-config]? ";
						activeSwitch.setSuperCommand("copy#running");
					} else if (activeSwitch.getCommand().length == 4
							&& activeSwitch.getCommand()[2].equalsIgnoreCase("startup-config")) {
						if (activeSwitch.getListObject().size() > 0) {
							topology.mstrPrompt = "Destination filename [running-config]? ";
							activeSwitch.setSuperCommand("copy#startup");
						} else {
							activeSwitch.getCliDesign()
									.createPrompt("% Non-volatile configuration memory invalid or not present.");
						}
					}
				}
				mudActiveDevice.setInCopy(false);
			}
		} catch (Exception ex) {
			// A failure ends the copy: the pending dialog is cleared, prompt creation is back
			// on and the prompt returns to the device prompt.
			ex.printStackTrace();
			LOGGER.error("Copy.java::Exception::inn 11", ex);
			mudActiveDevice.setInCopy(false);
			topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
			// Only the router path turns prompt creation back on; perform turns it off while
			// replaying startup lines on a router.
			if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				((com.melvitro.vo.Router) mudActiveDevice).setSuperCommand("");
				((com.melvitro.vo.Router) mudActiveDevice).getCliDesign().setFlgCreate(true);
			} else if (mudActiveDevice instanceof Switch) {
				((Switch) mudActiveDevice).setSuperCommand("");
			}
		}
	}

	/**
	 * This method will perform the function which the command needs
	 * 
	 */
	public void perform(String astrSuperCommand) {
		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			String[] command = mudActiveDevice.getCommand();
			com.melvitro.vo.Router activeRouter = null;
			int size = command.length;
			StringBuffer display = new StringBuffer();
			activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
			
			LOGGER.debug("Copy.java>astrSuperCommand>" + astrSuperCommand);

			// Loading startup on a router first shuts every port and returns it to defaults, then
			// resets the router. The replayed startup commands therefore replace the running state
			// instead of merging with it. The hostname is kept, as reload keeps it: the saved lines
			// hold it only when it was typed.
			if (astrSuperCommand.equalsIgnoreCase("copy#startup")) {
				// Turned off so the replayed lines do not print their own prompts, and turned back
				// on after the replay.
				activeRouter.getCliDesign().setFlgCreate(false);
				HashMap portsTemp = activeRouter.getPorts();
				Iterator<String> portsIterate = portsTemp.keySet().iterator();
				while (portsIterate.hasNext()) {
					String portsKey = portsIterate.next();
					InterfaceVO interfaceTemp = (InterfaceVO) portsTemp.get(portsKey);
					LOGGER.debug("Copy.java>interfaceTemp>" + interfaceTemp);
					Shutdown shut = new Shutdown();
					shut.shutdownRouter(interfaceTemp);
					interfaceTemp.setDefaultValues();
					interfaceTemp.setStatus("administratively down");
				}
				String hostname = activeRouter.getHostname();
				activeRouter.setDefaultValues(topology);
				activeRouter.setHostname(hostname);
				activeRouter.setDefaultValuesForDevice();
				// Runs after the router and device defaults are set, so it sees the reset
				// interfaces.
				topology.setIpAddrssOfIntrfcs(activeRouter);

				// Replays each saved line through the CLI with its second argument false; null and
				// empty lines are skipped. The shared prompt is cleared before and after each
				// line, so no replayed output is left in it.
				List<String> alList = activeRouter.getListObject();
				Iterator<String> itr = alList.iterator();
				String mstrComm = "";
				while (itr.hasNext()) {
					LOGGER.debug("Copy.java::Router Block:innnnnn");
					mstrComm = itr.next();
					if (mstrComm != null && !mstrComm.equals("")) {
						topology.mstrPrompt = "";
						LOGGER.debug("Copy.java::Router Block::mstrComm::" + mstrComm);

						activeRouter.getCliDesign().execute(mstrComm, false);

						LOGGER.debug("Copy.java::Router Block::topology.mstrPrompt::" + topology.mstrPrompt + "<><>"
								+ topology.mstrPrompt);
						topology.mstrPrompt = "";
					}
				}
				// Restores prompt creation and leaves the router in privileged mode with a #
				// prompt, whatever mode the replayed lines ended in.
				activeRouter.getCliDesign().setFlgCreate(true);
				activeRouter.setMode("privmode");
				activeRouter.setPrompt("#");
				topology.mstrPrompt = "";
				topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
			}

			// An empty first token also puts the router back in privileged mode and resets the
			// shared prompt to its hostname and prompt.
			if ("".equalsIgnoreCase(command[0].toLowerCase(Locale.ENGLISH))) {
				activeRouter.setMode("privmode");
				activeRouter.setPrompt("#");
				topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
			}

			// The running configuration is rendered for both kinds of copy. For copy#running, the
			// saved list is then replaced by the lines read from the router's CLI log, which a
			// later copy#startup replays.
			Running_config.routerShow(display, mudActiveDevice, topology);
			if (astrSuperCommand.equalsIgnoreCase("copy#running")) {
				CommandLogger cl = new CommandLogger();
				mudActiveDevice.setListObject(cl.readLogFle(activeRouter.getCliLog(), topology));
			} else
				LOGGER.debug("innnnn>>>>>>>>" + mudActiveDevice.getListObject());
			// The rendered text becomes the device's output buffer.
			mudActiveDevice.setStrBuff(display);

		} else if (mudActiveDevice instanceof Switch) {
			StringBuffer display = new StringBuffer();
			Switch activeSwitch = (Switch) mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();

			// Unlike the router path, a switch replays its saved lines on top of its current
			// state: there is no port or device reset, and prompt creation stays on.
			if (astrSuperCommand.equalsIgnoreCase("copy#startup")) {
				LOGGER.debug("Copy.java::Switch Block::command[1]::" + (command.length > 1 ? command[1] : "") + "<><><>"
						+ activeSwitch.getListObject());
				List<String> alList = activeSwitch.getListObject();
				Iterator<String> itr = alList.iterator();
				String mstrComm = "";
				while (itr.hasNext()) {
					mstrComm = itr.next();
					if (mstrComm != null && !mstrComm.equals("")) {
						LOGGER.debug(" mstrComm = " + mstrComm);
						activeSwitch.getCliDesign().execute(mstrComm, false);
						LOGGER.debug("MESSAGE 2 " + mstrComm);
					}
				}
				// Leaves the switch in privileged mode with a # prompt after the replay.
				activeSwitch.setMode("privmode");
				activeSwitch.setPrompt("#");
				topology.mstrPrompt = "";
				topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
			}

			// Same as the router: render the configuration, then on copy#running refill the saved
			// list from the switch's CLI log.
			Running_config.switchShow(display, mudActiveDevice, topology);
			if (astrSuperCommand.equalsIgnoreCase("copy#running")) {
				CommandLogger cl = new CommandLogger();
				mudActiveDevice.setListObject(cl.readLogFle(activeSwitch.getCliLog(), topology));
			} else
				LOGGER.debug("mudActiveDevice.getListObject() = " + mudActiveDevice.getListObject());

			mudActiveDevice.setStrBuff(display);
		}
	}

}
