/*
 * Sets or clears the interface description on a router or switch from the parsed command tokens.
 * The "no" form with exactly two tokens clears the description to an empty string, and any other
 * form stores the token at index 2. On a switch in "range_interface" mode, the description goes to
 * every port named in the range set, and the switch's active interface is left alone. Other device
 * types are ignored.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Description: This class validate the description.
 *
 */
public class Description extends AncestorCommand implements Serializable
{
	/** LOGGER for Description */
	private static final Logger LOGGER = Logger.getLogger(Description.class.getName());

	/**
	 * Constructor
	 */
	public Description(Device audActiveDevice, Topology topology)
	{
		// Both fields are set before validate, which reads them.
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	/**
	 * Description: This method validate the description.
	 */
	public void validate()
	{
		if(mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();
			if(command[0].equalsIgnoreCase("no"))
			{
				// A "no" command with more than two tokens changes nothing.
				if(command.length == 2)
				{
					LOGGER.debug("activeRouter.getActiveInterface().getDescription() = "+activeRouter.getActiveInterface().getDescription());
					activeRouter.getActiveInterface().setDescription("");
					LOGGER.debug("activeRouter.getActiveInterface().getDescription() = "+activeRouter.getActiveInterface().getDescription());
				}
			}
			else
			{
				LOGGER.debug("Description value before changing = "+activeRouter.getActiveInterface().getDescription());
				// Only the single token at index 2 is stored; any later tokens are ignored.
				activeRouter.getActiveInterface().setDescription(command[2]);
				LOGGER.debug("Description value after changing = "+activeRouter.getActiveInterface().getDescription());
			}
		}
		else if(mudActiveDevice instanceof Switch)
		{
			String[] command = mudActiveDevice.getCommand();
			Switch activeSwitch = (Switch)mudActiveDevice;
			if(command[0].equalsIgnoreCase("no"))
			{
				if(command.length == 2)
				{
					LOGGER.debug("Description value before changing = "+activeSwitch.getActiveInterface().getDescription());
					activeSwitch.getActiveInterface().setDescription("");
					LOGGER.debug("Description value after changing = "+activeSwitch.getActiveInterface().getDescription());
				}
			}
			else
			{
				// Range keys with no matching entry in the port map are skipped without an error.
				if(activeSwitch.getMode().equalsIgnoreCase("range_interface"))
				{
					Iterator itrInter = activeSwitch.getRangeSet().iterator();
					HashMap<String, InterfaceVO> ports=activeSwitch.getPorts();
					String strInterFaceKey =null;
					InterfaceVO intrfcVO =null;

					while(itrInter.hasNext())
					{
						strInterFaceKey=(String)itrInter.next();
						if(ports.containsKey(strInterFaceKey))
						{
							intrfcVO=ports.get(strInterFaceKey);
							LOGGER.debug("Description value before changing = "+intrfcVO.getDescription());
							intrfcVO.setDescription(command[2]);
							LOGGER.debug("Description value after changing = "+intrfcVO.getDescription());
						}//end of if
					}//end of while
					// Returning here keeps the range update from also being written to the active
					// interface.
					return;
				}//end of if
				LOGGER.debug("Description value before changing = "+activeSwitch.getActiveInterface().getDescription());
				activeSwitch.getActiveInterface().setDescription(command[2]);
				LOGGER.debug("Description value after changing = "+activeSwitch.getActiveInterface().getDescription());
			}
		}
	}
}
