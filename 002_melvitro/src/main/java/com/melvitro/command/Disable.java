/*
 * Leaves privileged mode: the target mode and prompt are looked up through ReadFromXmlDAO by
 * command, current mode and device type, then applied to the device and the topology prompt. In
 * any mode other than "privmode", nothing changes. Exceptions are logged and never rethrown.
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

/**
 * Description: This class validate the disable command.
 */
public class Disable extends AncestorCommand implements Serializable
{
	/** LOGGER for Disable */
	private static final Logger LOGGER = Logger.getLogger(Disable.class.getName());

	/**
 	 * Constructor
 	 */
	public Disable(Device audActiveDevice, Topology topology)
	{
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	/**
	 * Description: This method validate the Disable command
	 * @param nothing
	 * @return nothing
	*/
	public void validate()
	{
		try {
			CommandLevels commandLevels = null;
			// A device that is not a router, switch or Pc keeps the 'r' type.
			char mDeviceTp = 'r';
			ReadFromXmlDAO mudReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());


			if(mudActiveDevice instanceof com.melvitro.vo.Router) {
				mDeviceTp ='r';
			} else if(mudActiveDevice instanceof Switch) {
				mDeviceTp ='s';
			} else if(mudActiveDevice instanceof Pc) {
				mDeviceTp ='p';
			}
			if(mudActiveDevice.getMode().equalsIgnoreCase("privmode")){
				commandLevels = mudReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getCommand(), mudActiveDevice.getMode(),mDeviceTp);
				// The mode is set before the prompt, and the topology prompt is rebuilt from both
				// afterwards.
				mudActiveDevice.setMode(commandLevels.getMstrModeTo());
				mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
				topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
			}
		} catch (Exception ex) {
		    // Because failures are only logged, the constructor always returns normally.
		    LOGGER.error(ex+ex.getMessage());
		}

	}
}
