/*
 * Runs the "end" CLI command as soon as it is constructed, returning a Router, Switch or Pc from
 * any mode other than "privmode" or "usermode" to the mode and prompt that ReadFromXmlDAO gives
 * for the command. It writes the new hostname-plus-prompt into topology.mstrPrompt. Routers and
 * switches also print a configured-from-console log line and reset their range start and end to 0.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Pc;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

//This is the command of End
public class End extends AncestorCommand implements Serializable {

	//Logger implementation
	private static final Logger LOGGER = Logger.getLogger(End.class.getName());
	
	//Constructor to initialize the initial data
	public End(Device audActiveDevice,Topology topology) {
		// validate() reads both fields, so they are assigned first; construction executes the
		// command.
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	//Method used to set the validation of end command
	public void validate() {

		CommandLevels commandLevels = null;

		// In "privmode" or "usermode" the command does nothing, since there is no config mode to
		// leave.
		if (!mudActiveDevice.getMode().equalsIgnoreCase("privmode")&&(!mudActiveDevice.getMode().equalsIgnoreCase("usermode"))) {
			
			// Read from XML Data Access Object
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(
					topology.getProdVersionType());

			// Device type code for the lookup: 'r' for Router, 's' for Switch, 'p' for Pc; other
			// device types match no branch and stay unchanged.
			char mDeviceTp = 'r';

			try {
				if (mudActiveDevice instanceof com.melvitro.vo.Router) {
					com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) mudActiveDevice;
					mDeviceTp = 'r';

					// The target mode and prompt come from the device's command tokens and current
					// mode.
					commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mDeviceTp);

					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

					topology.mstrPrompt = new StringBuffer(
							String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice
							.getPrompt()).toString();
					// The log line starts with "*" and the device's formatted date.
					mudActiveDevice.getCliDesign().restrictedCreatePrompt(new StringBuffer("*")
							.append(mudActiveDevice.getLogFormattedDate())
							.append(": %SYS-5-CONFIG_I: Configured from console by console")
							.toString());
					
					
					// Both range bounds are reset to 0 on leaving config mode.
					activeRouter.setMnRangeEnd(0);
					activeRouter.setMnRangeStart(0);

				} else if (mudActiveDevice instanceof Switch) {
					mDeviceTp = 's';

					Switch activeSwitch = (Switch) mudActiveDevice;

					commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mDeviceTp);

					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

					topology.mstrPrompt = new StringBuffer(
							String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice
							.getPrompt()).toString();
					mudActiveDevice.getCliDesign().restrictedCreatePrompt(new StringBuffer("*")
					.append(mudActiveDevice.getLogFormattedDate())
					.append(": %SYS-5-CONFIG_I: Configured from console by console")
					.toString()); 

					activeSwitch.setMnRangeEnd(0);
					activeSwitch.setMnRangeStart(0);
					
				} else if (mudActiveDevice instanceof Pc) {

					// A Pc only changes mode and prompt, with no log line and no range reset.
					mDeviceTp = 'p';

					commandLevels = mudReadFromXmlDAO.getModeAndPrompt(
							mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mDeviceTp);

					mudActiveDevice.setMode(commandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());

					topology.mstrPrompt = new StringBuffer(
							String.valueOf(mudActiveDevice.getHostname())).append(mudActiveDevice.getPrompt())
							.toString();

				}

			} catch (ClassNotFoundException e) {
				// If the lookup throws, setMode and setPrompt are never reached, so the device
				// stays in its current mode.
				LOGGER.error(new StringBuffer().append(e).append(e.getMessage()));
				e.printStackTrace();
			}

		}

	}

}
