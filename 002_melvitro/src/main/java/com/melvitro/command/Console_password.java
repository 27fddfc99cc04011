/*
 * Runs the console login step for a simulated router or switch, keeping the attempt state in the
 * device's super command flag between calls. validate reads the console line password only while a
 * super command is pending. Then a lab 401 reset, a missing password, a login flag that is off, a
 * started prompt, or a checked password each decide the outcome. Each path that grants access sets
 * the same user-mode state: hostname plus ">" as the topology prompt, mode "usermode", cleared
 * super command and flag, and backspace enabled.
 */
package com.melvitro.command;

import com.melvitro.controller.CLIController;
import com.melvitro.vo.Device;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Console_password extends AncestorCommand implements Serializable {

	/**
	 * Constructor of this class which accepts two parameter activeDevice, topology
	 * and assigns the same to the respective elements . Next calls the validate()
	 * functions
	 * 
	 * @param activeDevice
	 * @param topology
	 */
	public Console_password(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	/**
	 * This method accepts no parameter
	 *
	 * It validates the entered password against the console line password and
	 * based on the same sets to the respective mode.
	 */
	public void validate() {
		String strPassword = "";
		CLIController cliDesign = mudActiveDevice.getCliDesign();
		// With no pending super command, strPassword stays "" and control falls to the final
		// branch, which grants user mode.
		if (mudActiveDevice.getSuperCommand() != null && !mudActiveDevice.getSuperCommand().trim().equals("")) {
			if (mudActiveDevice instanceof Router) {
				((Router) mudActiveDevice).setBlPreeconfig(false);
				strPassword = ((Router) mudActiveDevice).getMudConLineVtyTable().getMpdstrPassword();
			} else if (mudActiveDevice instanceof Switch) {
				strPassword = ((Switch) mudActiveDevice).getMudConLineVtyTable().getMpdstrPassword();
			}
		}

		 // To handle reset for lab 401
        if(topology.getLabSequence().equals("401") && topology.isReset() ){
            // A pending lab 401 reset wins over any password check: the device returns to hostname
            // "Router" in user mode and the reset flag is cleared, so this happens once.
            topology.mstrPrompt = "Router>";
            mudActiveDevice.setSuperCommand("");
            mudActiveDevice.setSuperCommandFlag("");
            mudActiveDevice.setMode("usermode");
            mudActiveDevice.setPrompt(">");
            ((Router) mudActiveDevice).setHostname("Router");
            mudActiveDevice.getCliDesign().setBACKSPACE(true);
            topology.setReset(false);
        } else if (strPassword != null && !strPassword.equals("")) {
			// A non-empty flag means a password prompt is already shown; it holds the attempt
			// number, starting at "1".
			if (mudActiveDevice.getSuperCommandFlag() != null && !mudActiveDevice.getSuperCommandFlag().equals("")) {
				int nAttpt = Integer.parseInt(mudActiveDevice.getSuperCommandFlag());
				// Success needs an exact, case-sensitive match with the text the CLI reports
				// through getPass.
				if (strPassword.equals(cliDesign.getPass())) {
					topology.mstrPrompt = mudActiveDevice.getHostname() + ">";
					mudActiveDevice.setSuperCommand("");
					mudActiveDevice.setSuperCommandFlag("");
					mudActiveDevice.setMode("usermode");
					mudActiveDevice.setPrompt(">");
					mudActiveDevice.getCliDesign().setBACKSPACE(true);

				}

				else {
					// Attempts run "1" to "2" to "3"; a wrong third entry prints "Bad Passwords",
					// clears the flag and shows "Press RETURN", so the next input starts the login
					// check again.
					if (nAttpt == 3) {
						cliDesign.createPrompt("\n% Bad Passwords.\n\n");
						mudActiveDevice.setSuperCommandFlag("");
						topology.mstrPrompt = "Press RETURN to get started.\n";
						mudActiveDevice.getCliDesign().setBACKSPACE(false);
					} else {
						// The echoed wrong password is cut from the text area after its last
						// "Password:" prompt.
						String text = mudActiveDevice.getCliDesign().pdDeviceTextArea.getText();
						String strEcho = "Password:" + cliDesign.getMstrCmd();
						// lastIndexOf removes only the newest echo: with command "abc",
						// "...Password:abc" becomes "...Password:".
						int nIdx = text.lastIndexOf(strEcho);
						if (nIdx >= 0) {
							text = text.substring(0, nIdx + "Password:".length()) + text.substring(nIdx + strEcho.length());
						}
						mudActiveDevice.getCliDesign().pdDeviceTextArea.setText(text);
						topology.mstrPrompt = "Password:";
						nAttpt++;
						mudActiveDevice.setSuperCommandFlag(nAttpt + "");
						// Backspace stays off while a password is being entered and is turned back
						// on only when user mode is reached.
						mudActiveDevice.getCliDesign().setBACKSPACE(false);
					}
				}
			} else {
				if ((mudActiveDevice instanceof Router) || (mudActiveDevice instanceof Switch)) {

					LineVtyTable mudConLineVtyTable = null;
					if (mudActiveDevice instanceof Switch) {
						mudConLineVtyTable = ((Switch) mudActiveDevice).getMudConLineVtyTable();
					} else {
						mudConLineVtyTable = ((Router) mudActiveDevice).getMudConLineVtyTable();
					}

					// Login "on" starts verification by setting the flag to "1", so the next input
					// goes to the comparison branch; otherwise a set password is not asked for.
					if (mudConLineVtyTable.getMstrLoginFlag().equalsIgnoreCase("on")) {
						cliDesign.createPrompt("\nUser Access Verification\n");
						mudActiveDevice.setSuperCommandFlag("1");
						topology.mstrPrompt = "Password:";
						mudActiveDevice.getCliDesign().setBACKSPACE(false);
					} else {
						topology.mstrPrompt = mudActiveDevice.getHostname() + ">";
						mudActiveDevice.setSuperCommand("");
						mudActiveDevice.setSuperCommandFlag("");
						mudActiveDevice.setMode("usermode");
						mudActiveDevice.setPrompt(">");
						mudActiveDevice.getCliDesign().setBACKSPACE(true);
					}

				} else {
					topology.mstrPrompt = mudActiveDevice.getHostname() + ">";
					mudActiveDevice.setSuperCommand("");
					mudActiveDevice.setSuperCommandFlag("");
					mudActiveDevice.setMode("usermode");
					mudActiveDevice.setPrompt(">");
					mudActiveDevice.getCliDesign().setBACKSPACE(true);
				}
			}
		} else {
			topology.mstrPrompt = mudActiveDevice.getHostname() + ">";
			mudActiveDevice.setSuperCommand("");
			mudActiveDevice.setSuperCommandFlag("");
			mudActiveDevice.setMode("usermode");
			mudActiveDevice.setPrompt(">");
			mudActiveDevice.getCliDesign().setBACKSPACE(true);
		}
	}
}
