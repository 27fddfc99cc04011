/*
 * Sets or clears the description text of interfaces on routers and switches. On a router it
 * changes the active interface. On a switch in range_interface mode it changes every interface in
 * the range set that exists in the port map, and otherwise it changes the active interface. A "no"
 * command of exactly two tokens clears the text to an empty string.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class Description extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Description.class
			.getName());
	
	/**
	 * Instantiates a new description command.
	 *
	 * @param activeDevice the active device
	 * @param topology the topology
	 */
	public Description(Device activeDevice, Topology topology) {
		// The command is applied as soon as the object is built.
		mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}
	
	/**
	* 
	*Description command
	*/
	
	private void validate()
	{
		Iterator interfaceIterator;
		HashMap<String, InterfaceVO> ports ;
		String interfaceKey = null;
		InterfaceVO interfaceVO = null;
		if(mudActiveDevice instanceof Router) 
		{
			Router activeRouter = (Router)mudActiveDevice;
			String[] command = mudActiveDevice.getCommand();

			if(command[0].equalsIgnoreCase("no"))
			{
				// Only a two-token "no" clears the text; a longer "no" command changes nothing.
				if(command.length == 2) {
					LOGGER.debug("activeRouter.getActiveInterface().getDescription() = " + activeRouter.getActiveInterface().getDescription());
					activeRouter.getActiveInterface().setDescription("");
					LOGGER.debug("activeRouter.getActiveInterface().getDescription() = " + activeRouter.getActiveInterface().getDescription());
				}
			} else {

				LOGGER.debug("Description value before changing = " + activeRouter.getActiveInterface().getDescription());
				// Only command[2] is stored, so any later tokens are not part of the description.
				activeRouter.getActiveInterface().setDescription(command[2]);
				LOGGER.debug("Description value after changing = " + activeRouter.getActiveInterface().getDescription());
			}
		}else if(mudActiveDevice instanceof Switch){
			String[] command = mudActiveDevice.getCommand();
			Switch activeSwitch = (Switch)mudActiveDevice;
			// In range mode, "no" clears only the active interface, not the interfaces in the
			// range set.
			if(command[0].equalsIgnoreCase("no")){
				if(command.length==2){
					LOGGER.debug("Description value before changing = " + activeSwitch.getActiveInterface().getDescription());
					activeSwitch.getActiveInterface().setDescription("");
					LOGGER.debug("Description value after changing = " + activeSwitch.getActiveInterface().getDescription());
				}
			}else{
				// In range mode, the same text is applied to each interface name held in the range
				// set.
				if(activeSwitch.getMode().equalsIgnoreCase("range_interface"))
				{
					interfaceIterator = activeSwitch.getRangeSet().iterator(); 
					ports = activeSwitch.getPorts();
					while( interfaceIterator.hasNext() ){
						interfaceKey = (String)interfaceIterator.next();
						// Names in the range with no matching port are skipped without any
						// message.
						if( ports.containsKey(interfaceKey) ){
							interfaceVO = (InterfaceVO)ports.get(interfaceKey);
							LOGGER.debug("Description value before changing = " + interfaceVO.getDescription());
							interfaceVO.setDescription(command[2]);
							LOGGER.debug("Description value after changing = " + interfaceVO.getDescription());
						}
					}

				}else{
					LOGGER.debug("Description value before changing = " + activeSwitch.getActiveInterface().getDescription());
					activeSwitch.getActiveInterface().setDescription(command[2]);
					LOGGER.debug("Description value after changing = " + activeSwitch.getActiveInterface().getDescription());
				}
			}
		}
	}
}
