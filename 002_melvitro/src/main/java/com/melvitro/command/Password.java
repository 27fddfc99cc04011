/*
 * Sets or clears a line password on a router or switch from the tokens of the current command. The
 * constructor stores the device and runs validate at once. Both device kinds follow one rule: in
 * vty_lineinterface mode the value goes to each vty line in the device's current range start to
 * end, and in any other mode it is passed to setConVtyTablePass.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Password extends AncestorCommand implements Serializable
{
	private static final Logger LOGGER =Logger.getLogger(Password.class.getName());
	public Password( Device activeDevice, Topology topology )
	{
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		validate();
	}

	/**
	 *
	 * This method is responsible to validate the password command
	 *
	 */
	public void validate()
	{
		String[] command = mudActiveDevice.getCommand();
		com.melvitro.vo.Router deviceRouter = null;
		// A first token of "no" writes an empty string in place of the password; a device that is
		// neither Router nor Switch is left alone.
		if ( command[0].equals( "no" ) )
		{
			//check device instance whether it is router or switch
			if(mudActiveDevice instanceof com.melvitro.vo.Router)
			{
				deviceRouter=(com.melvitro.vo.Router)mudActiveDevice;
				if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())){
					deviceRouter.setVtyTablePass(deviceRouter.getMnRangeStart(), deviceRouter.getMnRangeEnd(), "");
					LOGGER.debug("yes pass is unset");
				}else{
				deviceRouter.setConVtyTablePass("");
				LOGGER.debug("yes pass is unset");
				}
			}
			else if (mudActiveDevice instanceof Switch) 
			{
				Switch sw = (Switch) mudActiveDevice;
						if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())){
							sw.setVtyTablePass(sw.getMnRangeStart(), sw.getMnRangeEnd(), "");
							LOGGER.debug("yes pass is unset");
						}else{
						sw.setConVtyTablePass("");
						LOGGER.debug("yes pass is unset");
						}
					} 
		}
		else
		{
			// The set form takes the password from the third token, so the command needs at least
			// three tokens.
			if(mudActiveDevice instanceof com.melvitro.vo.Router)
			{
				deviceRouter=(com.melvitro.vo.Router)mudActiveDevice;
				if("vty_lineinterface".equalsIgnoreCase(deviceRouter.getMode())){
					deviceRouter.setVtyTablePass(deviceRouter.getMnRangeStart(), deviceRouter.getMnRangeEnd(), command[2]);
					LOGGER.debug("yes pass is set");
				}else{
				deviceRouter.setConVtyTablePass(command[2]);
				}

			}
 
			else if (mudActiveDevice instanceof Switch) 
			{
				if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())){
					Switch sw=(Switch)mudActiveDevice;
					
					sw.setVtyTablePass(sw.getMnRangeStart(), sw.getMnRangeEnd(), command[2]);
					LOGGER.debug("yes pass is set");
				}else{
					Switch sw=(Switch)mudActiveDevice;
				sw.setConVtyTablePass(command[2]);
				}
			}
		}
	}
}
