/*
 * Handles the exit command by stepping the active device back one command mode, or ending its
 * session when it is already in user or privileged mode. Ending a session either returns control
 * to the device that opened it by telnet or resets the console to its password stage. Stepping
 * back looks up the next mode and prompt in the XML data for the current command and mode, then
 * rebuilds the topology prompt from them. The constructor runs the whole check at once.
 * clearTelnet removes the telnet link from both ends of the connection.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * This class is for exit command
 * 
 */

public class Exit extends AncestorCommand implements Serializable {

	/** Variable for logger */
	private static final Logger LOGGER = Logger.getLogger(Exit.class.getName());

	/**
	 * Constructor
	 */
	public Exit() {

	}

	/**
	 * Constructor
	 */

	public Exit(Device audActiveDevice, Topology topology) {

		// Both fields must be set before validate runs, because the exit logic reads the device
		// and the topology's shared prompt.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();

	}

	/**
	 * this method is to call different methods of this class
	 */
	public void validate() {

		validateExit();

	}

	/**
	 * This method is for exit command
	 */

	private void validateExit() {

		CommandLevels commandLevels = null;

		char mDeviceTp = 'r';
		try {

			String strModePrompt = null;
			int nBroadcastAddress = 0;

			// The DAO is built for the topology's product version type and supplies the mode and
			// prompt changes for each device type.
			ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(
					topology.getProdVersionType());
			// exit from user or privileged mode ends the session, otherwise
			// the mode is stepped back as defined in the XML

			if (mudActiveDevice.getMode() != null
					&& (mudActiveDevice.getMode().trim()
							.equalsIgnoreCase("usermode") || mudActiveDevice
							.getMode().trim().equalsIgnoreCase("privmode"))) {

				// Ending a router session turns terminal monitoring off and sets the netmask
				// display back to prefix form.
				if (mudActiveDevice instanceof Router) {

					((Router) mudActiveDevice).setMblTermMon(false);
					((Router) mudActiveDevice).setMstrNetmaskFormat("prefix");

				}

				// If the session was opened by telnet from another device
				if (mudActiveDevice.getTelnettedFrom() != null) {
					// The origin is saved before clearTelnet because clearTelnet sets the active
					// device's telnettedFrom to null. After that call getTelnettedFrom could no
					// longer reach it.
					Device udTelnettedFrom = mudActiveDevice.getTelnettedFrom();
					strModePrompt = mudActiveDevice.getTelnettedFrom()
							.getHostname()
							+ mudActiveDevice.getTelnettedFrom().getPrompt();
					// The shared prompt returns to the origin's hostname and prompt, so input goes
					// back to that device.
					topology.mstrPrompt = strModePrompt;
					clearTelnet();

					if (udTelnettedFrom instanceof Router) {
						((Router) udTelnettedFrom)
								.setMblTermMon(false);
					}
				} else {
					// With no telnet origin, the console session returns to its password stage.
					mudActiveDevice.setSuperCommand("Console_password");
					topology.mstrPrompt = "\nPress RETURN to get started.\n";
				}
			} else {
				if (mudActiveDevice instanceof Router) {

					mDeviceTp = 'r';
					Router activeRouter = (Router) mudActiveDevice;
					// The lookup is keyed on the command tokens, the current mode and a device
					// type char: 'r' for routers, 's' for switches, 'p' for PCs.
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mDeviceTp);

					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					if (strModePrompt == null) {
						topology.mstrPrompt = mudActiveDevice.getHostname()
								+ mudActiveDevice.getPrompt();
					}
					LOGGER.debug("ommandLevels.getMstrModeTo() = "
							+ commandLevels.getMstrModeTo());
					// The configuration log line is printed only when exit lands in privileged
					// mode.
					if (commandLevels.getMstrModeTo().equals("privmode")) {
						mudActiveDevice
								.getCliDesign()
								.restrictedCreatePrompt(
										"*" + mudActiveDevice.getLogFormattedDate()
												+ ": %SYS-5-CONFIG_I: Configured from console by console");
					}
					// nBroadcastAddress is still 0 here, so both range bounds are reset to 0.
					activeRouter.setMnRangeEnd(nBroadcastAddress);
					activeRouter.setMnRangeStart(nBroadcastAddress);

				} else if (mudActiveDevice instanceof Switch) {
					Switch activeSwitch = (Switch) mudActiveDevice;

					mDeviceTp = 's';
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mDeviceTp);

					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();
					LOGGER.debug("ommandLevels.getMstrModeTo() = "
							+ commandLevels.getMstrModeTo());
					if (commandLevels.getMstrModeTo().equals("privmode")) {
						// A switch whose isBlConfMsg is true does not print the configuration log
						// line.
						if (!activeSwitch.isBlConfMsg()) {
							mudActiveDevice
									.getCliDesign()
									.restrictedCreatePrompt(
											"*" + mudActiveDevice.getLogFormattedDate()
													+ ": %SYS-5-CONFIG_I: Configured from console by console");
						}

					}
					activeSwitch.setMnRangeEnd(nBroadcastAddress);
					activeSwitch.setMnRangeStart(nBroadcastAddress);

				} else if (mudActiveDevice instanceof Pc) {
					mDeviceTp = 'p';
					commandLevels = audReadFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mDeviceTp);
					LOGGER.debug("ommandLevels.getMstrModeTo() = "
							+ commandLevels.getMstrModeTo());
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();
				}
			}

		} catch (ClassNotFoundException e) {

			// The error is logged and swallowed. If the lookup throws, the device keeps its mode
			// and prompt.
			LOGGER.error(e + e.getMessage());

		}

	}

	/**
	 * Method used to remove all references of this telnet
	 */
	public void clearTelnet() {
		// Requires the active device to have a telnet origin. getTelnettedFrom is dereferenced at
		// once, with no null check.
		Device udTelnettedTo = mudActiveDevice;
		Device udTelnettedFrom = mudActiveDevice.getTelnettedFrom();

		udTelnettedFrom.setTelnettedTo(null);
		udTelnettedFrom.setTelnetCliDesign(null);
		udTelnettedFrom.setTelnettedToMode("");
		udTelnettedFrom.setTelnettedToPrompt("");

		LineVtyTable[] udArrLineVty = null;

		if (udTelnettedTo instanceof Router) {
			udArrLineVty = ((Router) udTelnettedTo).getLineVtyTable();
		}

		else if (udTelnettedTo instanceof Switch) {
			udArrLineVty = ((Switch) mudActiveDevice).getLineVtyTable();
		}

		int nLoop = udTelnettedFrom.getNTelnettedToVty();
		if (nLoop != -1 && udArrLineVty.length > nLoop) {
			udArrLineVty[nLoop].setUdTelnettedBy(null);
			udTelnettedFrom.removeFromTelnetList(udArrLineVty[nLoop]
					.getAnActiveSessionId());
			udTelnettedTo.removeFromTelnetFromList(udArrLineVty[nLoop]
					.getAnActiveSessionId());
		}
		// -1 marks the origin as holding no vty line.
		udTelnettedFrom.setNTelnettedToVty(-1);

		// The target's telnet state is cleared last, after its vty line has been read for the
		// session id.
		udTelnettedTo.setTelnettedFrom(null);
		udTelnettedTo.setMstrTelnetMode("");
		udTelnettedTo.setMstrTelnetPrompt("");
		udTelnettedTo.setTelnetCliDesign(null);
		udTelnettedTo.setTelnetHashHistoryMap(null);
		udTelnettedTo.setBlTelnet(false);

	}

}
