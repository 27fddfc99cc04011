/*
 * Runs the "configure" command on a simulated router or switch, entirely during construction. The
 * constructor stores the device and topology, then validate treats a command of more than two
 * words as full and hands that choice to terminal. terminal either looks up the next mode and
 * prompt from XML data and enters configuration mode, or, when an earlier short command left
 * "configure" pending as the super command, takes the current input as the reply to "Configuring
 * from terminal [terminal]?". The shared topology prompt string and the device's super command
 * carry state between these calls, and routers also update their syslog counters.
 */
package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.LoggingVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Configure extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Configure.class.getName());

	/**
	 * Constructor of this class which accepts two parameter activeDevice, topology
	 * and assigns the same to the respective elements . Next calls the validate()
	 * functions
	 * 
	 * @param activeDevice
	 * @param topology
	 */
	public Configure(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		// validate reads mudActiveDevice and topology, so both fields must be assigned before this
		// call.
		validate();
	}

	/**
	 * This method accepts no parameter
	 *
	 * It calls the terminal() method based on the commands passed .
	 */
	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		// Three or more words take the full path straight to global configuration; one or two
		// words take the short path, which may only ask the terminal question.
		if (command.length > 2) {
			terminal(true);
		} else {
			terminal(false);
		}
	}

	/**
	 * 
	 * @param bFullCommand
	 * 
	 *             This is used to check whether the active device is a router or a
	 *             switch
	 *             <p>
	 *             For either device it either confirms a pending "configure"
	 *             command or reads the next mode and prompt and, when the full
	 *             command was given, sets the global configuration mode.
	 *             <p>
	 *             For a router a configuration message is also added to the
	 *             syslog when logging is enabled.
	 */
	public void terminal(boolean bFullCommand) {
		CommandLevels commandLevels = null;
		// The type letter, 'r' or 's', is passed to getModeAndPrompt so the lookup matches the
		// device kind.
		char mDeviceTp = 'r';
		try {
			// A new DAO is built per call from the topology's product version type; any exception
			// from here on is caught at the end, which can leave the device partly updated.
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
			if (mudActiveDevice instanceof Router) {
				Router activeRouter = (Router) mudActiveDevice;
				mDeviceTp = 'r';
				// The XML lookup runs for a "no" form or when nothing is pending; otherwise the
				// input answers the earlier terminal question in the else branch.
				if ("no".equalsIgnoreCase(activeRouter.getCommand()[0])
						|| !activeRouter.getSuperCommand().equalsIgnoreCase("configure")) {

					commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mDeviceTp);
					activeRouter.setMode(commandLevels.getMstrModeTo());
					activeRouter.setPrompt(commandLevels.getMstrPromptTo());

					if (bFullCommand) {
						// The full form forces "globalconfig" over the mode read from XML but
						// keeps the XML prompt.
						activeRouter.setMode("globalconfig");
						LOGGER.debug("activeRouter.getHostname() = " + activeRouter.getHostname());
						LOGGER.debug("activeRouter.getMode() = " + activeRouter.getMode());
						// Both branches print the same banner unless isBlConfMsg is set; they
						// differ only in whether the topology prompt is set before or after it.
						if (CommonConstants.isWebVersion) {
							topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
							if (!activeRouter.isBlConfMsg()) {
								activeRouter.getCliDesign().createPrompt(
										"Enter configuration commands, one per line.  End with CNTL/Z.");
							}

						} else {
							if (!activeRouter.isBlConfMsg()) {
								activeRouter.getCliDesign().createPrompt(
										"Enter configuration commands, one per line.  End with CNTL/Z.");
							}
							topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
						}
					} else {
						LOGGER.debug("activeRouter.getPrompt() = " + activeRouter.getPrompt());
						// The short form asks the question and records "configure" so the next
						// input reaches the reply branch.
						topology.mstrPrompt = "Configuring from terminal [terminal]?";
						activeRouter.setSuperCommand("configure");
					}
				} else {
					String strTerm = "terminal";
					if (activeRouter.getCommand().length > 1) {
						// indexOf(...) == 0 accepts any prefix of "terminal": "term" gives 0 and
						// is accepted, "mem" gives -1 and nothing changes, so "configure" stays
						// pending.
						if (strTerm.indexOf(activeRouter.getCommand()[1].toLowerCase(Locale.ENGLISH)) == 0) {
							if (!activeRouter.isBlConfMsg()) {
								activeRouter.getCliDesign().createPrompt(
										"Enter configuration commands, one per line.  End with CNTL/Z.");
							}
							// The mode is not changed here; the prompt set from the XML lookup in
							// the earlier step is reused.
							topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
							activeRouter.setSuperCommand("");
						}
					} else {
						// A reply of one word or fewer takes the default terminal choice.
						if (!activeRouter.isBlConfMsg()) {
							activeRouter.getCliDesign()
									.createPrompt("Enter configuration commands, one per line.  End with CNTL/Z.");
						}
						topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
						activeRouter.setSuperCommand("");
					}

				}

				// Reached after every router path, including a rejected reply; a message is added
				// only when logging is enabled with a nonzero buffer, but the console count always
				// increases.
				LoggingVO sysLog = activeRouter.getSysLogInfo();
				if (sysLog.isEnabled() && sysLog.getBufferSize() != 0) {
					if (activeRouter.isBlTelnet()) {
						String telnetIP = "";
						// telnetIP stays empty unless the telnet source is a Router, giving "vty0
						// ()" in the log.
						if (activeRouter.getTelnettedFrom() instanceof Router) {
							Router telnettedFrom = (Router) activeRouter.getTelnettedFrom();
							telnetIP = telnettedFrom.getLatestIpAddress();
						}
						sysLog.addLog("*" + activeRouter.getLogFormattedDate()
								+ ": %SYS-5-CONFIG_I: Configured from console by vty0 (" + telnetIP + ")\n");
					} else {
						sysLog.addLog("*" + activeRouter.getLogFormattedDate()
								+ ": %SYS-5-CONFIG_I: Configured from console by console\n");
					}
					sysLog.incrementTotalMessageCount();
				}
				sysLog.incrementConsoleMessageCount();
			} else if (mudActiveDevice instanceof Switch) {
				Switch activeSwitch = (Switch) mudActiveDevice;
				// The switch branch repeats the router logic with 's' and has no syslog step.
				mDeviceTp = 's';
				if ("no".equalsIgnoreCase(activeSwitch.getCommand()[0])
						|| !activeSwitch.getSuperCommand().equalsIgnoreCase("configure")) {

					commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mDeviceTp);
					activeSwitch.setMode(commandLevels.getMstrModeTo());
					activeSwitch.setPrompt(commandLevels.getMstrPromptTo());

					if (bFullCommand) {
						activeSwitch.setMode("globalconfig");
						LOGGER.debug("activeSwitch.getHostname() = " + activeSwitch.getHostname());
						LOGGER.debug("activeSwitch.getMode() = " + activeSwitch.getMode());
						if (CommonConstants.isWebVersion) {
							topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
							if (!activeSwitch.isBlConfMsg()) {
								activeSwitch.getCliDesign().createPrompt(
										"Enter configuration commands, one per line.  End with CNTL/Z.");
							}

						} else {
							if (!activeSwitch.isBlConfMsg()) {
								activeSwitch.getCliDesign().createPrompt(
										"Enter configuration commands, one per line.  End with CNTL/Z.");
							}
							topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
						}
					} else {
						LOGGER.debug("activeSwitch.getPrompt() = " + activeSwitch.getPrompt());
						topology.mstrPrompt = "Configuring from terminal [terminal]?";
						activeSwitch.setSuperCommand("configure");
					}
				} else {
					String strTerm = "terminal";
					if (activeSwitch.getCommand().length > 1) {
						if (strTerm.indexOf(activeSwitch.getCommand()[1].toLowerCase(Locale.ENGLISH)) == 0) {
							if (!activeSwitch.isBlConfMsg()) {
								activeSwitch.getCliDesign().createPrompt(
										"Enter configuration commands, one per line.  End with CNTL/Z.");
							}
							topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
							activeSwitch.setSuperCommand("");
						}
					} else {
						if (!activeSwitch.isBlConfMsg()) {
							activeSwitch.getCliDesign()
									.createPrompt("Enter configuration commands, one per line.  End with CNTL/Z.");
						}
						topology.mstrPrompt = activeSwitch.getHostname() + activeSwitch.getPrompt();
						activeSwitch.setSuperCommand("");
					}

				}
			}

		} catch (Exception ex) {
			// Errors are logged and swallowed, so the caller never sees an exception.
			LOGGER.error(ex + ex.getMessage());
			ex.printStackTrace();
		}

	}

}
