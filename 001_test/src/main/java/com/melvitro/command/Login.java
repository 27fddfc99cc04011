/*
 * Turns login checking on or off for the active router's or switch's console line, or for its
 * current range of vty lines when the device mode is vty_lineinterface. A leading "-" with more
 * than two tokens stores the flag "local"; with two or fewer it stores "on" and warns about lines
 * without a password; a leading "no" stores "off". Range bounds come from the device's
 * MnRangeStart and MnRangeEnd, so they must be set before this command runs. Router and switch
 * variants differ only in which device prints the warning.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.LineVtyTable;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Login extends AncestorCommand implements Serializable {

	public Login(Device device,Topology topology) {
		this.mudActiveDevice = device;
		this.topology = topology;
		validate();
	}

	private void validate() {
		String[] strArray = this.mudActiveDevice.getCommand();

		if (mudActiveDevice instanceof com.melvitro.vo.Router) {
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
			LineVtyTable[] vtaLinVtyTable = activeRouter.getLineVtyTable();
			LineVtyTable conLineVtyTable = activeRouter.getMudConLineVtyTable();
			// Tokens are compared case-sensitively here, so "NO" or "No" matches neither branch
			// and nothing changes.
			if (strArray[0].equals("-")) {

				// More than two tokens select the fixed flag "local" without reading the extra
				// token's value and without any password warning.
				if (strArray.length > 2) {
					if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
						setVtyTableFlag(activeRouter.getMnRangeStart(), activeRouter.getMnRangeEnd(), vtaLinVtyTable, "local");
					else
						setConVtyTableFlag(conLineVtyTable, "local");
				} else {
					if ("vty_lineinterface".equalsIgnoreCase(this.mudActiveDevice.getMode()))
						setLoginFlagRouter(activeRouter.getMnRangeStart(), activeRouter.getMnRangeEnd(), "on", vtaLinVtyTable, activeRouter);
					else
						setConLoginFlagRouter("on", conLineVtyTable, activeRouter);
				}
			} else if (strArray[0].equals("no")) {
				if ("vty_lineinterface".equalsIgnoreCase(this.mudActiveDevice.getMode())) 
					setVtyTableFlag(activeRouter.getMnRangeStart(), activeRouter.getMnRangeEnd(), vtaLinVtyTable,"off");
				else
					setConVtyTableFlag(conLineVtyTable, "off");
			}
		} else if (mudActiveDevice instanceof Switch) {
			Switch activeSwitch= (Switch) mudActiveDevice;
	 		LineVtyTable[] vtaLinVtyTable = activeSwitch.getLineVtyTable();
			LineVtyTable conLineVtyTable = activeSwitch.getMudConLineVtyTable();
			if (strArray[0].equals("-")) {

				if (strArray.length > 2) {
					if ("vty_lineinterface".equalsIgnoreCase(this.mudActiveDevice.getMode()))
						setVtyTableFlag(activeSwitch.getMnRangeStart(), activeSwitch.getMnRangeEnd(), vtaLinVtyTable,"local");
					else
						setConVtyTableFlag(conLineVtyTable,"local");
				} else {
					if ("vty_lineinterface".equalsIgnoreCase(this.mudActiveDevice.getMode()))
						setLoginFlagSwitch(activeSwitch.getMnRangeStart(), activeSwitch.getMnRangeEnd(), "on", vtaLinVtyTable,activeSwitch);
					else
						setConLoginFlagSwitch("on", conLineVtyTable,activeSwitch);
				}
			} else if (strArray[0].equals("no")) {
				if ("vty_lineinterface".equalsIgnoreCase(this.mudActiveDevice.getMode()))
					setVtyTableFlag(activeSwitch.getMnRangeStart(), activeSwitch.getMnRangeEnd(), vtaLinVtyTable,"off");
				else
					setConVtyTableFlag(conLineVtyTable, "off");
			}
		}
	}

	/**
	 * sets the login flag on the vty lines of the given range
	 */
	public void setVtyTableFlag(int mnStartRange, int mnendRange, LineVtyTable vtaLinVtyTable[], String mpstrFlag) {
		if (mnendRange > mnStartRange) {
			for (int i = mnStartRange; i <= mnendRange; i++) {
				vtaLinVtyTable[i].setMstrLoginFlag(mpstrFlag);
			}
		} else {
			vtaLinVtyTable[mnStartRange].setMstrLoginFlag(mpstrFlag);
		}
	}

	/**
	 * sets the login flag on the vty lines of a router, warning about lines without password
	 */
	public void setLoginFlagRouter(int mnStartRange, int mnendRange, String mpstrFlag, LineVtyTable vtaLinVtyTable[],com.melvitro.vo.Router router) {
		// Setting Vty_Table mstrLoginFlag to the given flag
		if (mnendRange > mnStartRange) {
			for (int i = mnStartRange; i <= mnendRange; i++) {
				// In a range every line receives the flag, and lines with an empty password also
				// print a warning naming that line number.
				if (vtaLinVtyTable[i] != null && !vtaLinVtyTable[i].getMpdstrPassword().equals("")) {
					vtaLinVtyTable[i].setMstrLoginFlag(mpstrFlag);
				} else {
					vtaLinVtyTable[i].setMstrLoginFlag(mpstrFlag);
					router.getCliDesign().createPrompt("% Login disabled on line " + i + ", until 'password' is set%");
				}
			}
		} else {
			// For a single line the flag is stored only when a password exists; otherwise only the
			// warning prints and the line keeps its previous flag.
			if (vtaLinVtyTable[mnStartRange] != null && !vtaLinVtyTable[mnStartRange].getMpdstrPassword().equals("")) {
				vtaLinVtyTable[mnStartRange].setMstrLoginFlag(mpstrFlag);
			} else {
				router.getCliDesign().createPrompt("% Login disabled on line " + mnStartRange + ", until 'password' is set%");
			}
		}
	}

	/**
	 * Same logic as setLoginFlagRouter, with the warning printed through the switch's CLI.
	 */
	public void setLoginFlagSwitch(int mnStartRange, int mnendRange, String mpstrFlag, LineVtyTable vtaLinVtyTable[],Switch activeSwitch) {
		// Setting Vty_Table mstrLoginFlag to the given flag
		if (mnendRange > mnStartRange) {
			for (int i = mnStartRange; i <= mnendRange; i++) {
				if (vtaLinVtyTable[i] != null && !vtaLinVtyTable[i].getMpdstrPassword().equals("")) {
					vtaLinVtyTable[i].setMstrLoginFlag(mpstrFlag);
				} else {
					vtaLinVtyTable[i].setMstrLoginFlag(mpstrFlag);
					activeSwitch.getCliDesign().createPrompt("% Login disabled on line " + i + ", until 'password' is set%");
				}
			}
		} else {
			if (vtaLinVtyTable[mnStartRange] != null && !vtaLinVtyTable[mnStartRange].getMpdstrPassword().equals("")) {
				vtaLinVtyTable[mnStartRange].setMstrLoginFlag(mpstrFlag);
			} else {
				activeSwitch.getCliDesign().createPrompt("% Login disabled on line " + mnStartRange + ", until 'password' is set%");
			}
		}
	}

	public void setConVtyTableFlag(LineVtyTable conLineVtyTable, String mpstrFlag) {
		conLineVtyTable.setMstrLoginFlag(mpstrFlag);
	}

	public void setConLoginFlagRouter(String mpstrFlag, LineVtyTable conLineVtyTable,com.melvitro.vo.Router router) {
		// The console flag is stored first; the warning for an empty password follows and does not
		// undo it.
		conLineVtyTable.setMstrLoginFlag(mpstrFlag);
		if (conLineVtyTable == null || conLineVtyTable.getMpdstrPassword().equals("")) {
			 
			router.getCliDesign().createPrompt("% Login disabled on console 0, until 'password' is set%");
	 }
	}

	public void setConLoginFlagSwitch(String mpstrFlag, LineVtyTable conLineVtyTable,Switch activeSwitch) {
		conLineVtyTable.setMstrLoginFlag(mpstrFlag);
		if (conLineVtyTable == null || conLineVtyTable.getMpdstrPassword().equals("")) {
			 
			activeSwitch.getCliDesign().createPrompt("% Login disabled on console 0, until 'password' is set%");
	 }
	}
}
