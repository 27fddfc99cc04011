/*
 * Handles the end command, which returns a router, switch or PC from a configuration mode by
 * looking up the next mode and prompt with the XML reader for the topology's product version. The
 * constructor stores the device and topology and runs validate at once.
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

public class End extends AncestorCommand implements Serializable{
	private static final Logger LOGGER = Logger.getLogger(End.class.getName());
	
/**
 * Parameterized constructor of class end. It sets the private global objects and variables from parameterized values
 * @param pAudActiveDevice
 * @param pTopology
 */
	public End(Device pAudActiveDevice, Topology pTopology) {
		mudActiveDevice=pAudActiveDevice;
		topology=pTopology;
		validate();
	}
	/**
	 * To validate the CLI command for ending global mode.
	 */
	private void validate() {
		CommandLevels mudCommandLevels = null;
		// Devices already in privileged or user mode are left unchanged.
		if(!mudActiveDevice.getMode().equalsIgnoreCase("privmode") && !mudActiveDevice.getMode().equalsIgnoreCase("usermode")){
			ReadFromXmlDAO mudReadFromXmlDAO = new  ReadFromXmlDAO(topology.getProdVersionType());
			char mChDeviceType='r';

			try {
				if(mudActiveDevice instanceof com.melvitro.vo.Router)
				{
					com.melvitro.vo.Router activeRouter=(com.melvitro.vo.Router)mudActiveDevice;
					mChDeviceType='r';
					// The command and current mode map to the target mode and prompt, and the
					// topology prompt is rebuilt as hostname plus that prompt.
					mudCommandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mChDeviceType);
					mudActiveDevice.setMode(mudCommandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(mudCommandLevels.getMstrPromptTo());
					topology.mstrPrompt=mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();
					// Routers and switches also print the configured-from-console log line with
					// the device's formatted date.
					mudActiveDevice.getCliDesign().restrictedCreatePrompt("*"+mudActiveDevice.getLogFormattedDate()+": %SYS-5-CONFIG_I: Configured from console by console");
					// Both range bounds are reset to 0 on leaving the configuration mode.
					activeRouter.setMnRangeEnd(0);
					activeRouter.setMnRangeStart(0);
				}
				else if(mudActiveDevice instanceof Switch)
				{
					mChDeviceType='s';
					Switch activeSwitch=(Switch)mudActiveDevice;
					mudCommandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mChDeviceType);
					mudActiveDevice.setMode(mudCommandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(mudCommandLevels.getMstrPromptTo());
					topology.mstrPrompt=mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();
					mudActiveDevice.getCliDesign().restrictedCreatePrompt("*"+mudActiveDevice.getLogFormattedDate()+": %SYS-5-CONFIG_I: Configured from console by console");
					activeSwitch.setMnRangeEnd(0);
					activeSwitch.setMnRangeStart(0);
				}
				else if(mudActiveDevice instanceof Pc)
				{
					// PCs take the same lookup with type 'p', but get no log line and no range
					// reset.
					mChDeviceType='p';
					mudCommandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(),
							mudActiveDevice.getMode(), mChDeviceType);
					mudActiveDevice.setMode(mudCommandLevels.getMstrModeTo());
					mudActiveDevice.setPrompt(mudCommandLevels.getMstrPromptTo());
					topology.mstrPrompt=mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();
				}
			} catch ( ClassNotFoundException e) {
				LOGGER.error(e+e.getMessage());
				e.printStackTrace();
			}
		}

	}


}
