/*
 * Applies a user-account command to the active router or switch, using two per-device maps keyed
 * by user name: a plain user table and a secret table. The "no" form deletes a name from whichever
 * map holds it. Otherwise a bare name adds an entry, a "password" form stores its value in the
 * plain table and a "secret" form stores its value in the secret table, each refused while the
 * name sits in the other map. After either device branch, ReadFromXmlDAO supplies the next mode
 * and prompt, which are copied into the topology prompt. Then every port running ppp is passed to
 * Shutdown's no-shutdown routine; all of this runs from the constructor, so building the object
 * applies the command.
 */
package com.melvitro.command;

import com.melvitro.common.Validate;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;
import com.melvitro.vo.UserTableVO;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Username extends AncestorCommand implements Serializable{

	private static final Logger LOGGER = Logger
			.getLogger(Username.class.getName());

	/**
	 * The device and topology must be assigned before validate runs, because validateKey reads
	 * both.
	 */
	public Username(final Device audActiveDevice, final Topology topology){
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	public void validate() {
		validateKey();
	}
	private void validateKey() {
		ReadFromXmlDAO mudReadFromXmlDAO;
		char mDeviceTp;
		CommandLevels commandLevel = null;
		// Router path. The user name is always taken from index 2; for the five-token forms, index
		// 3 holds the keyword and index 4 its value.
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			final String[] command = mudActiveDevice.getCommand();
			final com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
			// The "no" form removes the name from the plain user table, or else from the secret
			// table. A name held in neither prints the invalid-user message instead.
			if(((mudActiveDevice.getCommand())[0]).equalsIgnoreCase("no")){

				// The plain table is tried first, and the secret table only when the plain one is
				// null or lacks the name. A bare-name entry can exist in both maps, and then one
				// removal clears only its plain entry.
				HashMap userTable = activeRouter.getUserTable();
				final String userName = command[2];
				if((userTable == null) || (!userTable.containsKey(userName))){
					userTable = activeRouter.getUserSecretTable();
				}
				if((userTable != null) 	&& (userTable.containsKey(userName))){
					userTable.remove(userName);
					LOGGER.debug("userTable = "+userTable);
					// When the active interface is up and marked as using the user table,
					// Shutdown.noShutdownRouter is run again for it and its connected interface
					// after the removal.
					if((activeRouter.getActiveInterface() != null)&&(activeRouter.getActiveInterface().isBUserTableFlag()) && ((activeRouter.getActiveInterface().getStatus()).equalsIgnoreCase("up"))){
						final Shutdown mudShutdown = new Shutdown();
						mudShutdown.noShutdownRouter(activeRouter.getActiveInterface(), 
								activeRouter.getActiveInterface().getConnectedInterface(), activeRouter, false, topology);
					}
				}
				else{
					activeRouter.getCliDesign().createPrompt(command[2]+"%Invalid user%");
				}
			}
			else{
				// The same interface call runs here before the table changes below, so it sees the
				// tables as they were before this command.
				if((activeRouter.getActiveInterface() != null)&&(activeRouter.getActiveInterface().isBUserTableFlag()) && ((activeRouter.getActiveInterface().getStatus()).equalsIgnoreCase("up"))){
					final Shutdown mudShutdown = new Shutdown();
					mudShutdown.noShutdownRouter(activeRouter.getActiveInterface(), 
							activeRouter.getActiveInterface().getConnectedInterface(), activeRouter, false, topology);
				}
				// A three-token command registers the bare name in the plain table; an existing
				// entry keeps its password and only its name field is rewritten.
				if(command.length == 3){
					HashMap userTable = activeRouter.getUserTable();
					final String userName = command[2];
					// Unlike the removal path, these branches use the maps without a null check,
					// so the device must already hold both tables.
					if(!userTable.containsKey(userName)){

						final UserTableVO urv = new UserTableVO();
						urv.setMstrUsername(userName);
						userTable.put(userName, urv);
						LOGGER.debug("userTable = "+userTable);
					}
					else{
						final UserTableVO urv = (UserTableVO)userTable.get(userName);
						urv.setMstrUsername(userName);
						LOGGER.debug("userTable = "+userTable);
					}
				}
				// The password form is blocked when the name already has a secret, but it
				// overwrites an existing plain password in place.
				if((command.length == 5) && ((command[3]).equalsIgnoreCase("password"))){
					final HashMap userTable = activeRouter.getUserTable();
					final HashMap userSecretTable = activeRouter.getUserSecretTable();
					final String userName = command[2];
					if(!userSecretTable.containsKey(userName)){
						if(!userTable.containsKey(userName)){

							final UserTableVO urv = new UserTableVO();
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);
							userTable.put(userName, urv);
							LOGGER.debug("userTable = "+userTable);
						}
						else{
							final UserTableVO urv = (UserTableVO)userTable.get(userName);
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);
							LOGGER.debug("userTable = "+userTable);
						}
					}
					else{
						activeRouter.getCliDesign().createPrompt("ERROR: Can not have both a user password and a user secret.\nPlease choose one or the other\n");
					}
				}
				// The name is checked first (at most 64 characters), then the value (at most 25).
				// A 70-character name with a 30-character value prints both length messages, and
				// with a 10-character value only the name message. A 20-character name with a
				// 30-character value prints only the password message; nothing is stored unless
				// both limits hold and the name has no plain password.
				if((command.length == 5) && ((command[3]).equalsIgnoreCase("secret"))){
					final HashMap userSecretTable = activeRouter.getUserSecretTable();
					final HashMap userpasswrdTable = activeRouter.getUserTable();
					final String userName = command[2];
					if(userName.length() <= 64){
						if(command[4].length() <= 25){
							if(!userpasswrdTable.containsKey(userName)){
								if(!userSecretTable.containsKey(userName)){

									final UserTableVO urv = new UserTableVO();
									urv.setMstrUsername(userName);
									// On a router the secret is stored as typed, whereas the
									// switch branch stores the result of Validate.calc.
									urv.setMstrPassword(command[4]);
									userSecretTable.put(userName, urv);
									LOGGER.debug("userTable = "+userSecretTable);
								}
								else{
									final UserTableVO urv = (UserTableVO)userSecretTable.get(userName);
									urv.setMstrUsername(userName);
									urv.setMstrPassword(command[4]);
									LOGGER.debug("userTable = "+userSecretTable);
								}
							}
							else{
								activeRouter.getCliDesign().createPrompt("ERROR: Can not have both a user password and a user secret.\nPlease choose one or the other\n");
							}
						}
						else{
							activeRouter.getCliDesign().createPrompt("% Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}
					}
					else{
						if(command[4].length() > 25){
							activeRouter.getCliDesign().createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n % Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}
						else{
							activeRouter.getCliDesign().createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n");	
						}
					}
				}

			}

			// The mode change runs after every form above, including ones that printed an error.
			// The character 'r' selects router entries in the lookup keyed by the query string and
			// current mode.
			mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
			mDeviceTp = 'r';
			try {
				LOGGER.debug("activeRouter.getMode() = "+activeRouter.getMode());
				commandLevel = 
						mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), activeRouter.getMode(), mDeviceTp);
			}
			catch(ClassNotFoundException e){
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();

			}
			// The topology prompt is the hostname followed by the device prompt, so it is rebuilt
			// only after both setters have run.
			activeRouter.setMode(commandLevel.getMstrModeTo());
			activeRouter.setPrompt(commandLevel.getMstrPromptTo());
			topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
		}
		else if(mudActiveDevice instanceof Switch){
			final String[] command = mudActiveDevice.getCommand();
			final Switch activeSwitch = (Switch)mudActiveDevice;
			if(((mudActiveDevice.getCommand())[0]).equalsIgnoreCase("no")){

				HashMap userTable = activeSwitch.getUserTable();
				final String userName = command[2];
				if((userTable == null) || (!userTable.containsKey(userName))){
					userTable = activeSwitch.getUserSecretTable();
				}
				if((userTable != null) 	&& (userTable.containsKey(userName))){
					userTable.remove(userName);
					LOGGER.debug("userTable = "+userTable);
				}
				else{
					activeSwitch.getCliDesign().createPrompt(command[2]+"%Invalid user%");
				}
			}
			else{
				if(command.length == 3){
					HashMap userTable = activeSwitch.getUserTable();
					final String userName = command[2];
					if(!userTable.containsKey(userName)){

						final UserTableVO urv = new UserTableVO();
						urv.setMstrUsername(userName);
						userTable.put(userName, urv);
						LOGGER.debug("userTable = "+userTable);
					}
					else{
						final UserTableVO urv = (UserTableVO)userTable.get(userName);
						urv.setMstrUsername(userName);
						LOGGER.debug("userTable = "+userTable);
					}
				}
				if((command.length == 5) && ((command[3]).equalsIgnoreCase("password"))){
					final HashMap userTable = activeSwitch.getUserTable();
					final HashMap userSecretTable = activeSwitch.getUserSecretTable();
					final String userName = command[2];
					if(!userSecretTable.containsKey(userName)){
						if(!userTable.containsKey(userName)){

							final UserTableVO urv = new UserTableVO();
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);
							userTable.put(userName, urv);
							LOGGER.debug("userTable = "+userTable);
						}
						else{
							final UserTableVO urv = (UserTableVO)userTable.get(userName);
							urv.setMstrUsername(userName);
							urv.setMstrPassword(command[4]);
							LOGGER.debug("userTable = "+userTable);
						}
					}
					else{
						activeSwitch.getCliDesign().createPrompt("ERROR: Can not have both a user password and a user secret.\nPlease choose one or the other\n");
					}
				}
				if((command.length == 5) && ((command[3]).equalsIgnoreCase("secret"))){
					final HashMap userSecretTable = activeSwitch.getUserSecretTable();
					final HashMap userpasswrdTable = activeSwitch.getUserTable();
					final String userName = command[2];
					if(userName.length() <= 64){
						if(command[4].length() <= 25){
							if(!userpasswrdTable.containsKey(userName)){
								if(!userSecretTable.containsKey(userName)){

									final UserTableVO urv = new UserTableVO();
									urv.setMstrUsername(userName);
									// The switch stores Validate.calc of the typed secret rather
									// than the raw text, both for a new entry and for an existing
									// one.
									urv.setMstrPassword(Validate.calc(command[4]));
									userSecretTable.put(userName, urv);
									LOGGER.debug("userTable = "+userSecretTable);
								}
								else{
									final UserTableVO urv = (UserTableVO)userSecretTable.get(userName);
									urv.setMstrUsername(userName);
									urv.setMstrPassword(Validate.calc(command[4]));
									LOGGER.debug("userTable = "+userSecretTable);
								}
							}
							else{
								activeSwitch.getCliDesign().createPrompt("ERROR: Can not have both a user password and a user secret.\nPlease choose one or the other\n");
							}
						}
						else{
							activeSwitch.getCliDesign().createPrompt("% Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}
					}
					else{
						if(command[4].length() > 25){
							activeSwitch.getCliDesign().createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n % Invalid Password length - must contain 1 to 25 characters. Password configuration failed\n");
						}
						else{
							activeSwitch.getCliDesign().createPrompt("% Length of Username greater than the maximum allowed by AAA (64).\n");	
						}
					}
				}

			}

			mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
			// The character 's' selects switch entries in the mode lookup.
			mDeviceTp = 's';
			try {
				commandLevel = 
						mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
			}
			catch(ClassNotFoundException e){
				LOGGER.error(e + e.getMessage());
				e.printStackTrace();

			}

			mudActiveDevice.setMode(commandLevel.getMstrModeTo());
			mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
			topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
		}

		// After the mode change, every port whose data-link protocol is ppp goes through
		// no-shutdown again, whichever form ran. Ports with an unset protocol are skipped by the
		// null check.
		final Shutdown mudShutdown = new Shutdown();
		HashMap ports = null;
		InterfaceVO activeInterface = null;
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			ports = ((com.melvitro.vo.Router)mudActiveDevice).getPorts();
		}
		else{
			ports = ((Switch)mudActiveDevice).getPorts();
		}
		// Each key of the port map is looked up through getPorts(name). The device type is
		// rechecked on each pass to choose noShutdownRouter, which takes an extra false flag, or
		// noShutdownSwitch.
		for (final Iterator iter = ports.keySet().iterator(); iter.hasNext();) {
			if(mudActiveDevice instanceof com.melvitro.vo.Router){
				activeInterface = ((com.melvitro.vo.Router)mudActiveDevice).getPorts((String)iter.next());
				if((activeInterface.getMstrDataLinkProtocol() != null) && ((activeInterface.getMstrDataLinkProtocol()).equalsIgnoreCase("ppp"))){
					mudShutdown.noShutdownRouter(activeInterface, 
							activeInterface.getConnectedInterface(), (com.melvitro.vo.Router)mudActiveDevice, false, topology);
				}
			}
			else{
				activeInterface = ((Switch)mudActiveDevice).getPorts((String)iter.next());
				if((activeInterface.getMstrDataLinkProtocol() != null) && ((activeInterface.getMstrDataLinkProtocol()).equalsIgnoreCase("ppp"))){
					mudShutdown.noShutdownSwitch(activeInterface, 
							activeInterface.getConnectedInterface(), (Switch)mudActiveDevice, topology);
				}
			}
		}
	}
}
