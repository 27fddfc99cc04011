/*
 * Handles the exit command for routers, switches and PCs. From user or privileged mode it either
 * ends a telnet session or drops a console session back to its start banner. Ending a telnet
 * session gives the prompt back to the originating device and unlinks both devices through
 * clearTelnet. From any other mode it asks ReadFromXmlDAO which mode and prompt the command leads
 * to and applies them. The two-argument constructor does all the work, leaving the result in the
 * device's mode and prompt and in the topology's mstrPrompt string.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Exit extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Exit.class.getName());

	/**
	 * Does no work; only the two-argument constructor runs validate.
	 */
	public Exit() {

	}

	public Exit(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	private void validate() {
		validateExit();
	}

	private void validateExit() {
		CommandLevels commandLevels = null;
		char deviceType = 'r';

		try {
			String strModePrompt = null;
			ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO(
					topology.getProdVersionType());

			// Modes are compared trimmed and ignoring case, so " PrivMode " matches; a null mode
			// goes to the table-lookup branch.
			if ((mudActiveDevice.getMode() != null)
					&& (mudActiveDevice.getMode().trim()
							.equalsIgnoreCase("usermode") || mudActiveDevice
							.getMode().trim().equalsIgnoreCase("privmode"))) {

				// Leaving a router session turns terminal monitoring off and sets the netmask
				// format back to "prefix".
				if (mudActiveDevice instanceof com.melvitro.vo.Router) {
					((com.melvitro.vo.Router) mudActiveDevice).setMblTermMon(false);
					((com.melvitro.vo.Router) mudActiveDevice).setMstrNetmaskFormat("prefix");
				}
				if (mudActiveDevice.getTelnettedFrom() != null) {
					strModePrompt = mudActiveDevice.getTelnettedFrom()
							.getHostname()
							+ mudActiveDevice.getTelnettedFrom().getPrompt();
					topology.mstrPrompt = strModePrompt;
					// The origin is saved before clearTelnet because clearTelnet sets this
					// device's telnettedFrom to null, after which the origin could no longer be
					// reached.
					Device udOrigin = mudActiveDevice.getTelnettedFrom();
					clearTelnet();

					if (udOrigin instanceof com.melvitro.vo.Router) {
						((com.melvitro.vo.Router) udOrigin)
								.setMblTermMon(false);
					}
				} else {
					// With no telnet origin the console shows its start banner, and the super
					// command is set to "Console_password" for the next input.
					mudActiveDevice.setSuperCommand("Console_password");
					topology.mstrPrompt = "\nPress RETURN to get started.\n";
				}

			} else {

				if (mudActiveDevice instanceof com.melvitro.vo.Router) {
					deviceType = 'r';
					com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
					// The lookup takes the whole command, the current mode and a one-letter device
					// type, and returns the target mode and prompt. A null result would throw
					// here, because only ClassNotFoundException is caught.
					commandLevels = readFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), deviceType);

					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

					if (strModePrompt == null) {
						topology.mstrPrompt = mudActiveDevice.getHostname()
								+ mudActiveDevice.getPrompt();
					}

					LOGGER.debug("ommandLevels.getMstrModeTo() = "
							+ commandLevels.getMstrModeTo());

					// Moving to privileged mode writes the configured-from-console syslog line;
					// switches skip it when isBlConfMsg is true.
					if (commandLevels.getMstrModeTo().equals("privmode")) {
						mudActiveDevice
								.getCliDesign()
								.restrictedCreatePrompt(
										"*"
												+ mudActiveDevice
														.getLogFormattedDate()
												+ ": %SYS-5-CONFIG_I: Configured from console by console");
					}

					// Routers and switches reset range start and end to 0; PCs have no such reset.
					activeRouter.setMnRangeEnd(0);
					activeRouter.setMnRangeStart(0);

				} else if (mudActiveDevice instanceof Switch) {

					Switch activeSwitch = (Switch) mudActiveDevice;
					deviceType = 's';
					commandLevels = readFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), deviceType);

					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();

					LOGGER.debug("ommandLevels.getMstrModeTo() = "
							+ commandLevels.getMstrModeTo());

					if (commandLevels.getMstrModeTo().equals("privmode")
							&& (!activeSwitch.isBlConfMsg())) {
						mudActiveDevice
								.getCliDesign()
								.restrictedCreatePrompt(
										"*"
												+ mudActiveDevice
														.getLogFormattedDate()
												+ ": %SYS-5-CONFIG_I: Configured from console by console");

					}

					activeSwitch.setMnRangeEnd(0);
					activeSwitch.setMnRangeStart(0);

				} else if (mudActiveDevice instanceof Pc) {
					deviceType = 'p';
					commandLevels = readFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), deviceType);

					LOGGER.debug("ommandLevels.getMstrModeTo() = "
							+ commandLevels.getMstrModeTo());
					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
					topology.mstrPrompt = mudActiveDevice.getHostname()
							+ mudActiveDevice.getPrompt();
				}

			}
		}

		catch (ClassNotFoundException e) {

			LOGGER.error(e + e.getMessage());
		}

	}

	/**
	 * Undoes a telnet link in both directions. The active device must have a telnettedFrom device,
	 * which the caller checks first.
	 */
	public void clearTelnet() {

		Device udTelnettedTo = mudActiveDevice;
		Device udTelnettedFrom = mudActiveDevice.getTelnettedFrom();
		udTelnettedFrom.setTelnettedTo(null);
		udTelnettedFrom.setTelnetCliDesign(null);
		udTelnettedFrom.setTelnettedToMode("");
		udTelnettedFrom.setTelnettedToPrompt("");

		LineVtyTable[] udArrLineVty = null;

		if (udTelnettedTo instanceof com.melvitro.vo.Router) {
			udArrLineVty = ((com.melvitro.vo.Router) udTelnettedTo).getLineVtyTable();
		} else {
			if (udTelnettedTo instanceof Switch) {
				udArrLineVty = ((Switch) mudActiveDevice).getLineVtyTable();
			}
		}

		// A stored vty index of -1 means no line is recorded; otherwise the index must be below
		// the table length. For example, with five lines, index 4 is cleared and index 5 is
		// skipped. The session id held on that line is removed from both devices' telnet lists.
		int nLoop = udTelnettedFrom.getNTelnettedToVty();
		if (nLoop != -1 && udArrLineVty.length > nLoop) {
			udArrLineVty[nLoop].setUdTelnettedBy(null);
			udTelnettedFrom.removeFromTelnetList(udArrLineVty[nLoop]
					.getAnActiveSessionId());
			udTelnettedTo.removeFromTelnetFromList(udArrLineVty[nLoop]
					.getAnActiveSessionId());
		}

		// The index is reset to -1 whether or not a line was cleared, and the remote device drops
		// its telnet mode, prompt, CLI design and history map.
		udTelnettedFrom.setNTelnettedToVty(-1);
		udTelnettedTo.setTelnettedFrom(null);
		udTelnettedTo.setMstrTelnetMode("");
		udTelnettedTo.setMstrTelnetPrompt("");
		udTelnettedTo.setTelnetCliDesign(null);
		udTelnettedTo.setTelnetHashHistoryMap(null);
		udTelnettedTo.setBlTelnet(false);

	}
}
