/*
 * Simulates the erase command on a router or switch console as a two-step exchange. The first call
 * puts a confirmation question into the topology prompt and sets the device's super command to
 * "erase". A later call carries the user's reply and either resets the device's buffered state and
 * prints the nvram completion and syslog lines, or cancels back to the normal prompt. Both
 * constructors store the device and topology and then call validate, which calls start, so
 * building the object runs the command. The state shared between calls lives on the device (super
 * command, the flag set through setBFlag, string buffer, erase counter, object list) and in the
 * topology's mstrPrompt string.
 */
package com.melvitro.command;

import com.melvitro.common.CommonConstants;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Each instance handles one console input; the pending-confirmation state is kept on the device,
 * not here.
 */
public class Erase extends AncestorCommand implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(Erase.class
			.getName());

	/**
	 * Runs the command at once with bFlag left false.
	 */
	public Erase(Device activeDevice, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}
	
	/**
	 * The initializer runs before either constructor body despite its position, so the value
	 * assigned in the three-argument constructor is the one validate and start see; when true it
	 * keeps start out of the pending-yes branch for both device types.
	 */
	boolean bFlag = false;
	
	public Erase(Device activeDevice, boolean flag, Topology topology) {
		mudActiveDevice = activeDevice;
		this.topology = topology;
		bFlag = flag;
		validate();
	}

	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		if (command.length < 5 && !bFlag) {
			start(false);
		} else {
			start(true);
		}
	}

	/**
	 * Branches first on device type, then on whether an erase is pending and how many words the
	 * command has; the router half and the switch half follow the same plan. A word counts as yes
	 * when "yes".indexOf(word) returns 0, meaning it is a prefix: "y", "ye" and "yes" pass, while
	 * "yep" gives -1 and "es" gives 1, so both fail.
	 */
	public void start(boolean flag) {

		CommandLevels commandLevels = null;
		char deviceType = 'r';
		StringBuffer strbuffer;

		try {
			ReadFromXmlDAO readFromXmlDAO = new ReadFromXmlDAO(
					topology.getProdVersionType());
			if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
				deviceType = 'r';
				// Taken only when an erase is pending, bFlag is false, and the second word is a
				// prefix of "yes", for example the input "erase y".
				if (activeRouter.getCommand().length > 1
						&& ("yes".indexOf(activeRouter.getCommand()[1]
								.toLowerCase(Locale.ENGLISH)) == 0)
						&& activeRouter.getSuperCommand().equalsIgnoreCase(
								"erase") && !bFlag) {
					String strTerm = "";
					if (activeRouter.getCommand().length == 1) {
						if (activeRouter.getCommand()[0]
								.equalsIgnoreCase(null)) {
							activeRouter.setSuperCommand("");
							activeRouter.setBFlag(true);
							strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject = new ArrayList<>();
						} else {
							topology.mstrPrompt = activeRouter.getHostname()
									+ activeRouter.getPrompt();
							activeRouter.setSuperCommand("");
							strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject = new ArrayList<>();
							activeRouter.setBFlag(true);

							if (CommonConstants.isWebVersion) {
								activeRouter.getCliDesign()
										.createPrompt("Erase of nvram: complete\n");
								topology.mstrPrompt = activeRouter.getHostname()
										+ activeRouter.getPrompt();
								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							} else {
								topology.mstrPrompt = activeRouter.getHostname()
										+ activeRouter.getPrompt();
								activeRouter.getCliDesign()
										.createPrompt("Erase of nvram: complete\n");
								activeRouter
										.getCliDesign()
										.createPrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
						}
					} else if (activeRouter.getCommand().length > 1) {
						if ("yes".indexOf(activeRouter.getCommand()[1]
								.toLowerCase(Locale.ENGLISH)) != -1) {
							// Web builds print the completion line, then set the prompt, then
							// write the syslog line with restrictedCreatePrompt; other builds set
							// the prompt first and print both lines with createPrompt.
							if (CommonConstants.isWebVersion) {
								activeRouter.getCliDesign()
										.createPrompt("Erase of nvram: complete\n");
								topology.mstrPrompt = activeRouter.getHostname()
										+ activeRouter.getPrompt();
								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							} else {
								topology.mstrPrompt = activeRouter.getHostname()
										+ activeRouter.getPrompt();
								activeRouter.getCliDesign()
										.createPrompt("Erase of nvram: complete\n");
								activeRouter
										.getCliDesign()
										.createPrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							// After the messages, the pending state is cleared and the device's
							// buffer, erase counter and object list are replaced with fresh empty
							// values.
							activeRouter.setBFlag(true);
							activeRouter.setSuperCommand("");
							strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject = new ArrayList<>();
						} else {

							topology.mstrPrompt = activeRouter.getHostname()
									+ activeRouter.getPrompt();
							activeRouter.setSuperCommand("");
							flag = true;
							topology.mstrPrompt = activeRouter.getHostname()
									+ activeRouter.getPrompt();
						}
					}
				} else {
					// Reached whenever the pending-yes test fails, which covers a fresh erase
					// request as well as a one-word reply to the confirmation.
					LOGGER.debug("activeRouter.getCommand().length = "
							+ activeRouter.getCommand().length);
					if (activeRouter.getCommand().length == 1) {
						LOGGER.debug("activeRouter.getCommand()[0] = "
								+ activeRouter.getCommand()[0]);
						// A one-word input cancels unless it is the literal "-" or a prefix of
						// "yes". For example, "n" restores the hostname prompt and clears the
						// super command, while "ye" or "-" goes on to the erase.
						if (!activeRouter.getCommand()[0].equals("-")
								&& (!("yes".indexOf(activeRouter.getCommand()[0]
										.toLowerCase(Locale.ENGLISH)) == 0))) {
							topology.mstrPrompt = activeRouter.getHostname()
									+ activeRouter.getPrompt();
							activeRouter.setSuperCommand("");

						} else {
							activeRouter.setSuperCommand("");
							strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							// This is the only path in the file that sets the router's
							// erased-startup-config flag; the buffer, counter and list resets
							// match the other erase paths.
							activeRouter.setBlIsEraseStartUpConfig(true);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject = new ArrayList<>();

							if (CommonConstants.isWebVersion) {
								// The web build prints the completion line and a separate "[Ok]"
								// line, then uses restrictedCreatePrompt for the syslog line.
								activeRouter.getCliDesign()
										.createPrompt(
												"Erase of nvram: complete");
								activeRouter.getCliDesign().createPrompt(
										"[Ok]");

								topology.mstrPrompt = "";

								topology.mstrPrompt = activeRouter.getHostname()
										+ activeRouter.getPrompt();

								activeRouter
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");

							} else {

								topology.mstrPrompt = "";

								topology.mstrPrompt = activeRouter.getHostname()
										+ activeRouter.getPrompt();
								activeRouter
										.getCliDesign()
										.createPrompt(
												"Erase of nvram: complete\n");
								activeRouter
										.getCliDesign()
										.createPrompt(
												"*"
														+ activeRouter
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}

						}
					} else if (activeRouter.getCommand().length > 1) {

						flag = false;
						if ((("no".indexOf(activeRouter.getCommand()[1]
								.toLowerCase(Locale.ENGLISH)) != 0) || ("yes"
								.indexOf(activeRouter.getCommand()[1]
										.toLowerCase(Locale.ENGLISH)) != 0))
								&& activeRouter.getSuperCommand()
										.equalsIgnoreCase("erase")) {
							flag = true;
							activeRouter.setBFlag(false);
							activeRouter.setSuperCommand("");
						}

						// A true flag means a pending erase was dropped, so the hostname prompt is
						// restored. A false flag means a new request, so the confirmation question
						// becomes the prompt and the super command is set to "erase", making the
						// next input be read as the reply.
						if (flag) {
							LOGGER.debug("activeRouter.getHostname() = "
									+ activeRouter.getHostname());
							LOGGER.debug(" activeRouter.getMode() = "
									+ activeRouter.getMode());
							topology.mstrPrompt = "";

							topology.mstrPrompt = activeRouter.getHostname()
									+ activeRouter.getPrompt();
						} else {
							LOGGER.debug("activeRouter.getPrompt() = "
									+ activeRouter.getPrompt());
							topology.mstrPrompt = "Erasing the nvram filesystem will remove all configuration files! Continue? [confirm]";

							activeRouter.setBFlag(true);
							activeRouter.setSuperCommand("erase");
						}
					}
				}

			} else if (mudActiveDevice instanceof Switch) {
				// Mirrors the router half with the same prompts and resets. In the one-word
				// confirmation path it prints no "[Ok]" line and sets no erased-startup-config
				// flag.
				Switch activeswitch = (Switch) mudActiveDevice;
				deviceType = 's';

				if (activeswitch.getCommand().length > 1
						&& ("yes".indexOf(activeswitch.getCommand()[1]
								.toLowerCase(Locale.ENGLISH)) == 0)
						&& activeswitch.getSuperCommand().equalsIgnoreCase(
								"erase") && !bFlag) {
					String strTerm = "";

					LOGGER.debug("activeswitch.getCommand().length = "
							+ activeswitch.getCommand().length);
					if (activeswitch.getCommand().length == 1) {
						if (activeswitch.getCommand()[0].equalsIgnoreCase(null)) {
							topology.mstrPrompt = activeswitch.getHostname()
									+ activeswitch.getPrompt();
							activeswitch.setSuperCommand("");
							activeswitch.setBFlag(true);
							strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject = new ArrayList<>();

						} else {

							if (CommonConstants.isWebVersion) {

								activeswitch.getCliDesign()
										.createPrompt("Erase of nvram: complete\n");
								topology.mstrPrompt = activeswitch.getHostname()
										+ activeswitch.getPrompt();
								activeswitch
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeswitch
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							} else {

								topology.mstrPrompt = activeswitch.getHostname()
										+ activeswitch.getPrompt();
								activeswitch
										.getCliDesign()
										.createPrompt("Erase of nvram: complete\n");
								activeswitch
										.getCliDesign()
										.createPrompt(
												"*"
														+ activeswitch
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
							activeswitch.setSuperCommand("");
							strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject = new ArrayList<>();
							activeswitch.setBFlag(true);
						}
					} else if (activeswitch.getCommand().length > 1) {
						LOGGER.debug("activeswitch.getCommand()[1] = "
								+ activeswitch.getCommand()[1]);
						if ("yes".indexOf(activeswitch.getCommand()[1]
								.toLowerCase(Locale.ENGLISH)) != -1) {

							if (CommonConstants.isWebVersion) {

								activeswitch.getCliDesign()
										.createPrompt("Erase of nvram: complete\n");
								topology.mstrPrompt = activeswitch.getHostname()
										+ activeswitch.getPrompt();
								activeswitch
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeswitch
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							} else {

								topology.mstrPrompt = activeswitch.getHostname()
										+ activeswitch.getPrompt();
								activeswitch
										.getCliDesign()
										.createPrompt("Erase of nvram: complete\n");
								activeswitch
										.getCliDesign()
										.createPrompt(
												"*"
														+ activeswitch
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}

							// Same cleanup as the router branch: the pending state is cleared and
							// the buffer, erase counter and object list start empty.
							activeswitch.setBFlag(true);
							activeswitch.setSuperCommand("");
							strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject = new ArrayList<>();
						} else {
							topology.mstrPrompt = activeswitch.getHostname()
									+ activeswitch.getPrompt();
							activeswitch.setSuperCommand("");
							flag = true;
							topology.mstrPrompt = activeswitch.getHostname()
									+ activeswitch.getPrompt();
						}
					}
				} else {
					LOGGER.debug("activeswitch.getCommand().length = "
							+ activeswitch.getCommand().length);
					if (activeswitch.getCommand().length == 1) {
						LOGGER.debug("activeswitch.getCommand()[0] = "
								+ activeswitch.getCommand()[0]);
						// Same one-word rule as for routers: "-" or a prefix of "yes" confirms,
						// and anything else cancels.
						if (!activeswitch.getCommand()[0].equals("-")
								&& (!("yes"
										.indexOf(activeswitch.getCommand()[0]
												.toLowerCase(Locale.ENGLISH)) == 0))) {

							topology.mstrPrompt = activeswitch.getHostname()
									+ activeswitch.getPrompt();
							activeswitch.setSuperCommand("");

						} else {

							activeswitch.setSuperCommand("");

							strbuffer = new StringBuffer();
							mudActiveDevice.setStrBuff(strbuffer);
							mudActiveDevice.nmEraseExecutedOrNot = 0;
							mudActiveDevice.ListObject = new ArrayList<>();

							if (CommonConstants.isWebVersion) {
								activeswitch.getCliDesign()
										.createPrompt("Erase of nvram: complete\n");

								topology.mstrPrompt = "";

								topology.mstrPrompt = activeswitch
										.getHostname() + activeswitch.getPrompt();
								activeswitch
										.getCliDesign()
										.restrictedCreatePrompt(
												"*"
														+ activeswitch
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							} else {

								topology.mstrPrompt = "";

								topology.mstrPrompt = activeswitch
										.getHostname() + activeswitch.getPrompt();
								activeswitch
										.getCliDesign()
										.createPrompt(
												"Erase of nvram: complete\n");
								activeswitch
										.getCliDesign()
										.createPrompt(
												"*"
														+ activeswitch
																.getLogFormattedDate()
														+ ": %SYS-7-NV_BLOCK_INIT: Initialized the geometry of nvram");
							}
						}
					} else if (activeswitch.getCommand().length > 1) {

						flag = false;
						if ((("no".indexOf(activeswitch.getCommand()[1]
								.toLowerCase(Locale.ENGLISH)) != 0) || ("yes"
								.indexOf(activeswitch.getCommand()[1]
										.toLowerCase(Locale.ENGLISH)) != 0))
								&& activeswitch.getSuperCommand()
										.equalsIgnoreCase("erase")) {
							flag = true;
							activeswitch.setBFlag(false);
							activeswitch.setSuperCommand("");
						}

						// As for routers, true restores the normal prompt, and false shows the
						// confirmation question and marks the erase as pending.
						if (flag) {
							LOGGER.debug("activeswitch.getHostname() = "
									+ activeswitch.getHostname());
							LOGGER.debug("activeswitch.getMode() = "
									+ activeswitch.getMode());
							topology.mstrPrompt = "";

							topology.mstrPrompt = activeswitch.getHostname()
									+ activeswitch.getPrompt();
						} else {

							LOGGER.debug("activeswitch.getPrompt() = "
									+ activeswitch.getPrompt());
							topology.mstrPrompt = "Erasing the nvram filesystem will remove all configuration files! Continue? [confirm]";

							activeswitch.setBFlag(true);
							activeswitch.setSuperCommand("erase");

						}
					}
				}

			}
		} catch (Exception ex) {

			// Any exception is logged and printed and is not rethrown, so device and prompt
			// changes made before the failure stay in place.
			LOGGER.error(ex + ex.getMessage());
			ex.printStackTrace();
		}

	}

}
