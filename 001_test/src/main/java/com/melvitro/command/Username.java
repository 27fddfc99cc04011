/*
 * Applies a username command to the active router or switch, all from the constructor. The plain
 * form adds or updates an entry in the device's user table (name only, or name plus password) or
 * in its separate user secret table, and one name may sit in only one of the two tables. The "no"
 * form removes the name from whichever table holds it. After the table change, the device's mode
 * and prompt are looked up from the XML command data and copied into the topology's prompt. Last,
 * every port whose data link protocol is ppp is passed to the no-shutdown routine again.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Username extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Username.class.getName());

	/**
	 * Callers get the command's whole effect from construction; both fields must be set before
	 * validate() runs, because it reads each of them.
	 */
	public Username(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	private void validate() {
		validateKey();
	}

	/**
	 * Tokens are read by position: command[0] is "no" for removal, command[2] is the user name,
	 * command[3] picks "password" or "secret", and command[4] holds its value. For example
	 * "username bob secret abc" splits into five tokens, with bob at index 2 and abc at index 4.
	 */
	private void validateKey() {

		if (this.mudActiveDevice instanceof Router) {
			String[] command = this.mudActiveDevice.getCommand();
			Router activeRouter = (Router) this.mudActiveDevice;
			// Any first token other than "no" takes the add/update path. Each length check below
			// is tested on its own, so a three-token command only registers the name, and a
			// five-token command does nothing unless command[3] is a known keyword.
			if (!this.mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {
				// When the active interface is up and its user-table flag is set, it runs through
				// noShutdownRouter before the tables change. The removal branch repeats this after
				// a name is deleted.
				if (activeRouter.getActiveInterface() != null && activeRouter.getActiveInterface().isBUserTableFlag()
						&& activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")) {
					Shutdown mudShutdown = new Shutdown();
					mudShutdown.noShutdownRouter(activeRouter.getActiveInterface(),
							activeRouter.getActiveInterface().getConnectedInterface(), activeRouter, false,
							this.topology);
				}

				// A bare "username <name>" creates an entry holding only the name. For an existing
				// name it resets the name and leaves the stored password as it was.
				if (command.length == 3) {

					HashMap userTable = activeRouter.getUserTable();
					String userName = command[2];

					if (!userTable.containsKey(userName)) {
						UserTableVO urv = new UserTableVO();
						urv.setMstrUsername(userName);
						userTable.put(userName, urv);
						LOGGER.debug("userTable = " + userTable);
					} else {
						UserTableVO urv = (UserTableVO) userTable.get(userName);
						urv.setMstrUsername(userName);
						LOGGER.debug("userTable = " + userTable);
					}

				}

				// A password is refused when the same name already has a secret; otherwise the
				// password-table entry is created, or its password is overwritten.
				if (command.length == 5 && command[3].equalsIgnoreCase("password")) {
					HashMap userTable = activeRouter.getUserTable();
					HashMap userSecretTable = activeRouter.getUserSecretTable();
					String userName = command[2];

					if (!userSecretTable.containsKey(userName)) {

						if (!userTable.containsKey(userName)) {
							UserTableVO urv = new UserTableVO();
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);
							userTable.put(userName, urv);
							LOGGER.debug("userTable = " + userTable);
						} else {
							UserTableVO urv = (UserTableVO) userTable.get(userName);
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);
							LOGGER.debug("userTable = " + userTable);
						}
					} else {
						activeRouter.getCliDesign()
								.createPrompt("ERROR: Can not have both a user password and a user secret.\n"
										+ "Please choose one or the other\n");
					}
				}

				// The secret path checks the name length first (at most 64 characters), then the
				// secret length (at most 25), and only then the clash with the password table. A
				// 70-character name with a 30-character secret gets both length messages in one
				// prompt. A 70-character name with a 10-character secret gets only the name
				// message. Neither case changes a table.
				if (command.length == 5 && command[3].equalsIgnoreCase("secret")) {
					HashMap userSecretTable = activeRouter.getUserSecretTable();
					HashMap userpasswrdTable = activeRouter.getUserTable();
					String userName = command[2];
					if (userName.length() <= 64) {
						if (command[4].length() <= 25) {
							if (!userpasswrdTable.containsKey(userName)) {

								if (!userSecretTable.containsKey(userName)) {
									UserTableVO urv = new UserTableVO();
									urv.setMstrUsername(userName);
									// On a router the secret is stored exactly as typed; the
									// switch branch stores Validate.calc of it instead.
									urv.setMstrPassword(command[4]);
									userSecretTable.put(userName, urv);
									LOGGER.debug("userTable = " + userSecretTable);
								} else {
									UserTableVO urv = (UserTableVO) userSecretTable.get(userName);
									urv.setMstrUsername(userName);
									urv.setMstrPassword(command[4]);
									LOGGER.debug("userTable = " + userSecretTable);
								}
							} else {
								activeRouter.getCliDesign()
										.createPrompt("ERROR: Can not have both a user password and a user secret.\n"
												+ "Please choose one or the other\n");
							}
						} else {
							activeRouter.getCliDesign().createPrompt(
									"% Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}
					} else {
						if (command[4].length() > 25) {
							activeRouter.getCliDesign().createPrompt(
									"% Length of Username greater than the maximum allowed by AAA (64).\n"
											+ " % Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						} else {

							activeRouter.getCliDesign()
									.createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n");
						}
					}

				}
			} else {
				// Removal looks in the password table first, then in the secret table. A name held
				// in neither gets the "Invalid user" prompt.
				HashMap userTable = activeRouter.getUserTable();
				String userName = command[2];
				if (userTable == null || !userTable.containsKey(userName)) {
					userTable = activeRouter.getUserSecretTable();
				}

				// A successful removal on a router repeats the no-shutdown call for an up, flagged
				// active interface, this time after the name is gone.
				if (userTable != null && userTable.containsKey(userName)) {

					userTable.remove(userName);
					LOGGER.debug("userTable = " + userTable);

					if (activeRouter.getActiveInterface() != null && activeRouter.getActiveInterface().isBUserTableFlag()
							&& activeRouter.getActiveInterface().getStatus().equalsIgnoreCase("up")) {
						Shutdown mudShutdown = new Shutdown();
						mudShutdown.noShutdownRouter(activeRouter.getActiveInterface(),
								activeRouter.getActiveInterface().getConnectedInterface(), activeRouter, false,
								this.topology);
					}

				} else {
					// The error text is prefixed with the name that was not found.
					activeRouter.getCliDesign().createPrompt(command[2] + "%Invalid user%");
				}
			}

			// The next mode and prompt come from the XML command data, keyed by the device's query
			// string, its current mode and a device type character. The router branch passes 'r'
			// and the switch branch passes 's'.
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
			char mDeviceTp = 'r';
			CommandLevels commandLevel = null;
			try {
				LOGGER.debug("activeRouter.getMode() = " + activeRouter.getMode());
				commandLevel = mudReadFromXmlDAO.getModeAndPrompt(this.mudActiveDevice.getMstrQueryString(),
						activeRouter.getMode(), mDeviceTp);
			} catch (ClassNotFoundException e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}
			activeRouter.setMode(commandLevel.getMstrModeTo());
			activeRouter.setPrompt(commandLevel.getMstrPromptTo());
			// The topology's shared prompt string is rebuilt as hostname followed by the device
			// prompt, so hostname "R1" with prompt "#" gives "R1#".
			this.topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();

		} else if (this.mudActiveDevice instanceof Switch) {
			String[] command = this.mudActiveDevice.getCommand();
			Switch activeSwitch = (Switch) this.mudActiveDevice;
			// The switch branch keeps the router's add, update and remove rules, but it makes no
			// active-interface no-shutdown call.
			if (!this.mudActiveDevice.getCommand()[0].equalsIgnoreCase("no")) {

				if (command.length == 3) {

					HashMap userTable = activeSwitch.getUserTable();
					String userName = command[2];

					if (!userTable.containsKey(userName)) {
						UserTableVO urv = new UserTableVO();
						urv.setMstrUsername(userName);
						userTable.put(userName, urv);
						LOGGER.debug("userTable = " + userTable);
					} else {
						UserTableVO urv = (UserTableVO) userTable.get(userName);
						urv.setMstrUsername(userName);
						LOGGER.debug("userTable = " + userTable);
					}

				}

				if (command.length == 5 && command[3].equalsIgnoreCase("password")) {
					HashMap userTable = activeSwitch.getUserTable();
					HashMap userSecretTable = activeSwitch.getUserSecretTable();
					String userName = command[2];

					if (!userSecretTable.containsKey(userName)) {

						if (!userTable.containsKey(userName)) {
							UserTableVO urv = new UserTableVO();
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);
							userTable.put(userName, urv);
							LOGGER.debug("userTable = " + userTable);
						} else {
							UserTableVO urv = (UserTableVO) userTable.get(userName);
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);
							LOGGER.debug("userTable = " + userTable);
						}

					} else {
						activeSwitch.getCliDesign()
								.createPrompt("ERROR: Can not have both a user password and a user secret.\n"
										+ "Please choose one or the other\n");
					}
				}

				if (command.length == 5 && command[3].equalsIgnoreCase("secret")) {
					HashMap userSecretTable = activeSwitch.getUserSecretTable();
					HashMap userpasswrdTable = activeSwitch.getUserTable();
					String userName = command[2];
					if (userName.length() <= 64) {

						if (command[4].length() <= 25) {
							if (!userpasswrdTable.containsKey(userName)) {
								if (!userSecretTable.containsKey(userName)) {
									UserTableVO urv = new UserTableVO();
									urv.setMstrUsername(userName);
									// Unlike the router branch, the switch passes the secret
									// through Validate.calc before storing it, so the table holds
									// that result rather than the typed text.
									urv.setMstrPassword(Validate.calc(command[4]));
									userSecretTable.put(userName, urv);
									LOGGER.debug("userTable = " + userSecretTable);
								} else {
									UserTableVO urv = (UserTableVO) userSecretTable.get(userName);
									urv.setMstrUsername(userName);
									urv.setMstrPassword(Validate.calc(command[4]));
									LOGGER.debug("userTable = " + userSecretTable);
								}
							} else {
								activeSwitch.getCliDesign()
										.createPrompt("ERROR: Can not have both a user password and a user secret.\n"
												+ "Please choose one or the other\n");
							}
						} else {
							activeSwitch.getCliDesign().createPrompt(
									"% Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}
					} else {
						if (command[4].length() > 25) {
							activeSwitch.getCliDesign().createPrompt(
									"% Length of Username greater than the maximum allowed by AAA (64).\n"
											+ " % Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						} else {

							activeSwitch.getCliDesign()
									.createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n");
						}
					}

				}
			} else {
				// Removal uses the same password-then-secret lookup as the router; a name found in
				// neither table gets the "Invalid user" prompt.
				HashMap userTable = activeSwitch.getUserTable();
				String userName = command[2];
				if (userTable == null || !userTable.containsKey(userName)) {
					userTable = activeSwitch.getUserSecretTable();
				}

				if (userTable != null && userTable.containsKey(userName)) {
					userTable.remove(userName);
					LOGGER.debug("userTable = " + userTable);
				} else {
					activeSwitch.getCliDesign().createPrompt(command[2] + "%Invalid user%");
				}

			}

			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
			char mDeviceTp = 's';
			CommandLevels commandLevel = null;
			try {
				commandLevel = mudReadFromXmlDAO.getModeAndPrompt(this.mudActiveDevice.getMstrQueryString(),
						this.mudActiveDevice.getMode(), mDeviceTp);
			} catch (ClassNotFoundException e) {
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();
			}
			this.mudActiveDevice.setMode(commandLevel.getMstrModeTo());
			this.mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
			this.topology.mstrPrompt = this.mudActiveDevice.getHostname() + this.mudActiveDevice.getPrompt();
		}
		// Runs for both device types after the table and prompt updates. Every port is walked, and
		// each one with a ppp data link protocol goes through the matching no-shutdown routine.
		Shutdown mudShutdown = new Shutdown();
		HashMap ports = null;
		InterfaceVO activeInterface = null;
		// Any device that is not a Router is cast to Switch here.
		if (this.mudActiveDevice instanceof Router) {
			ports = ((Router) this.mudActiveDevice).getPorts();
		} else {
			ports = ((Switch) this.mudActiveDevice).getPorts();
		}
		Iterator iter = ports.keySet().iterator();
		while (iter.hasNext()) {
			if (this.mudActiveDevice instanceof Router) {

				// Each key of the port map is resolved to its interface through getPorts(name).
				// Interfaces with no protocol set are skipped by the null check.
				activeInterface = ((Router) this.mudActiveDevice).getPorts((String) iter.next());
				if (activeInterface.getMstrDataLinkProtocol() != null
						&& activeInterface.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")) {
					// The router call passes false as its fourth argument, the same value used in
					// the active-interface calls above.
					mudShutdown.noShutdownRouter(activeInterface, activeInterface.getConnectedInterface(),
							(Router) this.mudActiveDevice, false, this.topology);
				}
			} else {
				activeInterface = ((Switch) this.mudActiveDevice).getPorts((String) iter.next());
				if (activeInterface.getMstrDataLinkProtocol() != null
						&& activeInterface.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")) {
					mudShutdown.noShutdownSwitch(activeInterface, activeInterface.getConnectedInterface(),
							(Switch) this.mudActiveDevice, this.topology);
				}

			}
		}

	}
}
