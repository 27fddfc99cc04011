/*
 * Handles the enable command on a simulated router or switch: from user mode it grants privileged
 * mode, and in global or line configuration modes it sets or clears the enable password and
 * secret. The constructor runs the whole check, so all effects happen on construction. A first
 * call that finds a password or secret shows a "Password:" prompt and marks the device with the
 * pending super command "enable"; later calls compare the typed password and count failures in the
 * device's super command flag. Results go to the device and to the topology's shared prompt
 * string; exceptions are logged, not thrown.
 */
package com.melvitro.command;

import com.melvitro.controller.CLIController;
import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Enable  extends AncestorCommand implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(Enable.class.getName());
	/**
	 * Parameterized constructor to validate enable command. It sets private global
	 * variables from parameterized value and call validate method to validate for
	 * CLI design 
	 * @param pAudActiveDevice
	 * @param pTopology
	 */
	public Enable(Device pAudActiveDevice,Topology pTopology){
		//method to validate enable
		mudActiveDevice=pAudActiveDevice;
		// Both values must be stored before validate runs, because validatePassword reads the
		// device's CLI design and the topology's product version straight away.
		topology=pTopology;
		//validate method to validate for difined CLI design
		validate();
	}
	/**
	 * validate method to validate CLI commnad for passward command.
	 */
	private void validate() {
		//method to validate password
		validatePassword();
	}
	/**
	 * validatePassword method to validate password CLI integration.
	 */
	private void validatePassword() {
		//mudReadFromXmlDAO=Reader from XML for queries
		ReadFromXmlDAO mudReadFromXmlDAO=null;
		//mstrArrComm=String array of commands comes from devices
		String[] mstrArrComm=null;
		//mudCommandLevels=Object of CommandLevels
		CommandLevels mudCommandLevels = null;
		//mDeviceTp is type of device "r"= Router & "s"=switch
		char mDeviceTp='r';
		// Holds the device cast to Router; it is assigned only in the router branch.
		com.melvitro.vo.Router  activeRouter=null;
		//mudCLIController CLI controller
		CLIController cliDesign=mudActiveDevice.getCliDesign();
		//try catch block to get exception
		try {
			// The reader depends on the topology's product version, and the user-mode lookups in
			// both branches use this instance.
			mudReadFromXmlDAO = new  ReadFromXmlDAO(topology.getProdVersionType());
			//mstrArrComm set the command from device
			mstrArrComm = mudActiveDevice.getCommand();
			//if the device is Router then check mode of Router
			if(mudActiveDevice instanceof com.melvitro.vo.Router)
			{
				activeRouter=(com.melvitro.vo.Router)mudActiveDevice;
				mDeviceTp='r';
				//if the mode of router is not "globalconfig" or "vty_lineinterface" then enter in if block
				if(!activeRouter.getMode().equalsIgnoreCase("globalconfig") && !activeRouter.getMode().equalsIgnoreCase("vty_lineinterface")){
					//if the mode of router is "usermode" then check for password and secret variable
					if(activeRouter.getMode().equalsIgnoreCase("usermode")){
						// No pending super command means this is the first enable, not a password
						// being typed after a prompt.
						if(activeRouter.getSuperCommand()==null || activeRouter.getSuperCommand().equals(""))
						{
							// The target mode and prompt are looked up first but applied only when
							// neither secret nor password is set and the session is not telnet.
							mudCommandLevels = mudReadFromXmlDAO.getModeAndPrompt(activeRouter.getCommand(),
									activeRouter.getMode(), mDeviceTp);
							// A set secret, or a set password with no secret, leads to the same
							// steps: show "Password:" and record "enable" as the pending super
							// command, so the next input is read as the password.
							if(!activeRouter.getSecret().equals(""))
							{
								activeRouter.getCliDesign().setBACKSPACE(false);
								topology.mstrPrompt="Password:";
								activeRouter.getCliDesign().setBACKSPACE(false);
								activeRouter.setSuperCommand("enable");
							}
							else if(!activeRouter.getPassword().equals("") && activeRouter.getSecret().equals(""))
							{
								activeRouter.getCliDesign().setBACKSPACE(false);
								topology.mstrPrompt="Password:";
								activeRouter.getCliDesign().setBACKSPACE(false);
								activeRouter.setSuperCommand("enable");
							}
							else if (activeRouter.isBlTelnet()) {
								// Over telnet with neither value set, privileged mode is refused
								// with a message and the mode stays as it is.
								activeRouter.getCliDesign().createPrompt("% No password set");
							}
							else
							{
								activeRouter.setMode(mudCommandLevels.getMstrModeTo());
								activeRouter.setPrompt(mudCommandLevels.getMstrPromptTo());
								topology.mstrPrompt=activeRouter.getHostname()+activeRouter.getPrompt();
							}
							
						}
						else	if(activeRouter.getSuperCommand().equalsIgnoreCase("enable") && activeRouter.getCommand()!=null && activeRouter.getCommand().length>0){
							// Reached on input after the Password: prompt. The flag holds the
							// attempt number as text, and an empty flag means the first attempt,
							// so it starts at 1.
							if(mudActiveDevice.getSuperCommandFlag().equals(""))
							{
								mudActiveDevice.setSuperCommandFlag("1");
							}
							int nAttpt=Integer.parseInt(mudActiveDevice.getSuperCommandFlag());
							String validPassword=null;
							if(activeRouter.getPassword()!=null && !activeRouter.getPassword().trim().equals(""))
							{
								validPassword=activeRouter.getPassword();
							}
							// When both are set the secret overrides the password, so only the
							// secret is accepted; with password "a" and secret "b", typing "a"
							// fails.
							if(activeRouter.getSecret()!=null && !activeRouter.getSecret().trim().equals(""))
							{
								validPassword=activeRouter.getSecret();
							}
							// A match enters privileged mode with the # prompt and clears both the
							// pending command and the attempt counter, so the next enable starts
							// afresh.
							if(validPassword!=null && (validPassword.equals(cliDesign.getPass())))
							{
								activeRouter.setMode("privmode");
								activeRouter.setPrompt("#");
								activeRouter.setSuperCommand("");
								topology.mstrPrompt=activeRouter.getHostname()+activeRouter.getPrompt();
								mudActiveDevice.setSuperCommandFlag("");
							}
							else{
								activeRouter.getCliDesign().setBACKSPACE(false);
								// Three wrong entries end the attempt: the first turns an empty
								// flag into 1 and stores 2, the second stores 3, and the third
								// finds 3 here and returns the device to user mode with a cleared
								// counter.
								if(nAttpt==3)
								{
									cliDesign.createPrompt("\n% Bad passwords.\n\n");
									topology.mstrPrompt=mudActiveDevice.getHostname()+">";
									mudActiveDevice.setSuperCommand("");
									mudActiveDevice.setSuperCommandFlag("");
									mudActiveDevice.setMode("usermode");
									mudActiveDevice.setPrompt(">");
									mudActiveDevice.getCliDesign().setBACKSPACE(true);
								}
								else
								{
									// The counter lives as text in the flag, so it is written back
									// after incrementing.
									nAttpt++;
									mudActiveDevice.setSuperCommandFlag(nAttpt+"");
								}
							}
						}

					}
				}
				//else mode of the device is "globalconfig" or "vty_lineinterface"
				else  {
					// In configuration modes element 0 picks the form ("-" sets, "no" clears),
					// element 2 names secret or password, and element 3 carries the new value.
					if(mstrArrComm!=null){
						if(mstrArrComm[0].equals("-")){
							// Element 3 is read, so at least four elements are needed; shorter
							// commands change nothing.
							if(mstrArrComm.length>3)
							{
								if(mstrArrComm[2].equalsIgnoreCase("secret")){
									// A secret longer than 25 characters is not stored and a
									// length message is shown instead; 25 or fewer is stored.
									if(mstrArrComm[3].length()>25)
									{
										activeRouter.getCliDesign().createPrompt("% Invalid Password length - must contain 1 to 25 characters. Password configuration failed");
									}
									else
									{
										activeRouter.setSecret(mstrArrComm[3]);
									}
									// Equality with the existing password is checked ignoring case
									// and only prints a warning; the new secret is kept.
									if(activeRouter.getPassword()!= null && !activeRouter.getPassword().equals("")  && activeRouter.getPassword().equalsIgnoreCase(mstrArrComm[3])){
										activeRouter.getCliDesign().createPrompt("The enable secret you have chosen is the same as your enable password. \n"
												+ "This is not recommended.  Re-enter the enable secret. \n");
									}
									mudReadFromXmlDAO = new  ReadFromXmlDAO(topology.getProdVersionType());
									mDeviceTp ='r';
									CommandLevels commandLevel = null;
									try {
										// After a secret command the device's query string and
										// current mode are looked up again to find the mode and
										// prompt to move to, and the topology prompt is rebuilt
										// from them.
										commandLevel = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),
												mudActiveDevice.getMode(), mDeviceTp);
									} catch (ClassNotFoundException e) {
										LOGGER.error(e+e.getMessage());
										e.printStackTrace();
									}
									mudActiveDevice.setMode(commandLevel.getMstrModeTo());
									mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
									topology.mstrPrompt=mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();

								}
								else if(mstrArrComm[2].equalsIgnoreCase("password")){
									// Setting the password changes no mode or prompt, unlike
									// setting the secret.
									activeRouter.setPassword(mstrArrComm[3]);
									if(activeRouter.getSecret()!= null && !activeRouter.getSecret().equals("") && activeRouter.getSecret().equalsIgnoreCase(mstrArrComm[3])){
										activeRouter.getCliDesign().createPrompt("The enable password you have chosen is the same as your enable secret. \n" +
												"This is not recommended.  Re-enter the enable password. \n");
									}
								}
							}
						}
						else if(mstrArrComm[0].equals("no") && mstrArrComm.length>2){
							// The "no" form clears the named value to an empty string, which the
							// user-mode checks treat as unset.
							if(mstrArrComm[2].equalsIgnoreCase("secret")){
								activeRouter.setSecret("");
							}
							else if(mstrArrComm[2].equalsIgnoreCase("password")){
								activeRouter.setPassword("");
							}
						}
					}
				}
			}
			else if(mudActiveDevice instanceof Switch)
			{
				// The switch branch repeats the router branch's user-mode and password-entry
				// steps, passing 's' to the lookups.
				Switch activeSwitch=(Switch)mudActiveDevice;
				mDeviceTp='s';
				if(!activeSwitch.getMode().equalsIgnoreCase("globalconfig") && !activeSwitch.getMode().equalsIgnoreCase("vty_lineinterface")){
					if(activeSwitch.getMode().equalsIgnoreCase("usermode")){
						if(activeSwitch.getSuperCommand()==null || activeSwitch.getSuperCommand().equals(""))
						{
							mudCommandLevels = mudReadFromXmlDAO.getModeAndPrompt(activeSwitch.getCommand(),
									activeSwitch.getMode(), mDeviceTp);
							if(!activeSwitch.getSecret().equals(""))
							{
								activeSwitch.getCliDesign().setBACKSPACE(false);
								topology.mstrPrompt="Password:";
								activeSwitch.getCliDesign().setBACKSPACE(false);
								activeSwitch.setSuperCommand("enable");
							}
							else if(!activeSwitch.getPassword().equals("") && activeSwitch.getSecret().equals(""))
							{
								activeSwitch.getCliDesign().setBACKSPACE(false);
								topology.mstrPrompt="Password:";
								activeSwitch.getCliDesign().setBACKSPACE(false);
								activeSwitch.setSuperCommand("enable");
							}
							else if (activeSwitch.isBlTelnet()) {
								activeSwitch.getCliDesign().createPrompt("% No password set");
							}
							else
							{
								activeSwitch.setMode(mudCommandLevels.getMstrModeTo());
								activeSwitch.setPrompt(mudCommandLevels.getMstrPromptTo());
								topology.mstrPrompt=activeSwitch.getHostname()+activeSwitch.getPrompt();
							}
							
						}
						else	if(activeSwitch.getSuperCommand().equalsIgnoreCase("enable") && activeSwitch.getCommand()!=null && activeSwitch.getCommand().length>0){
							if(mudActiveDevice.getSuperCommandFlag().equals(""))
							{
								mudActiveDevice.setSuperCommandFlag("1");
							}
							int nAttpt=Integer.parseInt(mudActiveDevice.getSuperCommandFlag());
							String validPassword=null;
							if(activeSwitch.getPassword()!=null && !activeSwitch.getPassword().trim().equals(""))
							{
								validPassword=activeSwitch.getPassword();
							}
							if(activeSwitch.getSecret()!=null && !activeSwitch.getSecret().trim().equals(""))
							{
								validPassword=activeSwitch.getSecret();
							}
							if(validPassword!=null && (validPassword.equals(cliDesign.getPass())))
							{
								activeSwitch.setMode("privmode");
								activeSwitch.setPrompt("#");
								activeSwitch.setSuperCommand("");
								topology.mstrPrompt=activeSwitch.getHostname()+activeSwitch.getPrompt();
								mudActiveDevice.setSuperCommandFlag("");
							}
							else{
								activeSwitch.getCliDesign().setBACKSPACE(false);
								// Same three-try limit as the router branch: the third wrong
								// password returns the switch to user mode.
								if(nAttpt==3)
								{
									cliDesign.createPrompt("\n% Bad passwords.\n\n");
									topology.mstrPrompt=mudActiveDevice.getHostname()+">";
									mudActiveDevice.setSuperCommand("");
									mudActiveDevice.setSuperCommandFlag("");
									mudActiveDevice.setMode("usermode");
									mudActiveDevice.setPrompt(">");
									mudActiveDevice.getCliDesign().setBACKSPACE(true);
								}
								else
								{
									nAttpt++;
									mudActiveDevice.setSuperCommandFlag(nAttpt+"");
								}
							}
						}

					}
				}
				else {
					if(mstrArrComm!=null){
						if(mstrArrComm[0].equals("-")){
							if(mstrArrComm.length>3)
							{
								if(mstrArrComm[2].equalsIgnoreCase("secret")){
									// Unlike the router branch, the secret is stored whatever its
									// length.
									activeSwitch.setSecret(mstrArrComm[3]);

									if(activeSwitch.getPassword()!= null && !activeSwitch.getPassword().equals("") && activeSwitch.getPassword().equalsIgnoreCase(mstrArrComm[3])){
										activeSwitch.getCliDesign().createPrompt("The enable secret you have chosen is the same as your enable password. \n"
												+ "This is not recommended.  Re-enter the enable secret. \n");
									}
									mudReadFromXmlDAO = new  ReadFromXmlDAO(topology.getProdVersionType());
									mDeviceTp ='s';
									CommandLevels commandLevel = null;
									try {
										commandLevel = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),
												mudActiveDevice.getMode(), mDeviceTp);
									} catch (ClassNotFoundException e) {
										LOGGER.error(e+e.getMessage());
										e.printStackTrace();
									}
									mudActiveDevice.setMode(commandLevel.getMstrModeTo());
									mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
									topology.mstrPrompt=mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();
								}
								else if(mstrArrComm[2].equalsIgnoreCase("password")){
									activeSwitch.setPassword(mstrArrComm[3]);

									if(activeSwitch.getSecret()!= null && !activeSwitch.getSecret().equals("") && activeSwitch.getSecret().equalsIgnoreCase(mstrArrComm[3])){
										activeSwitch.getCliDesign().createPrompt("The enable password you have chosen is the same as your enable secret. \n" +
												"This is not recommended.  Re-enter the enable password. \n");
									}
								}
							}
						}
						else if(mstrArrComm[0].equals("no")){
							if(mstrArrComm[2].equalsIgnoreCase("secret")){
								activeSwitch.setSecret("");
							}
							else if(mstrArrComm[2].equalsIgnoreCase("password")){
								activeSwitch.setPassword("");
							}
						}
					}
				}
			}
			//device is Pc then do nothing
		}
		catch (Exception ex) {
			// Any exception from the branches is logged and swallowed, so device fields changed
			// before it stay changed.
			LOGGER.error(ex+ex.getMessage());
			//print a stack trace.
			ex.printStackTrace();
		}
	}

}
