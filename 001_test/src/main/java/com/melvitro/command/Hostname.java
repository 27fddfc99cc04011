/*
 * Applies a hostname command to the active router or switch: the constructor stores the device and
 * topology and runs validate at once, which reads the tokenized command and calls setName when the
 * command applies. setName writes the name onto the device and rebuilds the shared topology prompt
 * from that name plus the device's current prompt, so the device prompt must already be set before
 * a name is applied.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Hostname extends AncestorCommand implements Serializable
{
	private final static Logger LOGGER = Logger.getLogger(Hostname.class.getName());
	
	public Hostname(Device audActiveDevice, Topology audTopology) 
	{
		super();
		this.mudActiveDevice = audActiveDevice;
		this.topology        = audTopology;
		LOGGER.debug("mudActiveDevice.getMode() = "+mudActiveDevice.getMode());
		validate();
	}
	
	public void validate()
	{
		if(mudActiveDevice instanceof Router)//Check if Active Device is Router
		{
			LOGGER.debug("mudActiveDevice = "+mudActiveDevice);
			String stTokenizer[] = mudActiveDevice.getCommand();
			LOGGER.debug("command = "+stTokenizer);
			// A leading "no" with two or three tokens restores the default name "Router"; with any
			// other length the name stays as it is.
			if(stTokenizer[0].equalsIgnoreCase("no")) 
			{
				if(stTokenizer.length == 2 || stTokenizer.length == 3) 
				{
					this.setName("Router");
				}
			}else
			{
				if(stTokenizer.length>2) 
				{
					LOGGER.debug("command[2] = "+stTokenizer[2]);
					LOGGER.debug("mudActiveDevice.getMode() = "+mudActiveDevice.getMode());
					// The third token becomes the name only in global config mode; in any other
					// mode, or with two or fewer tokens, nothing changes.
					if(mudActiveDevice.getMode().equalsIgnoreCase("globalconfig"))
					{
						setName(stTokenizer[2]);
					}
				}
			}
		}
		else//Check if Active Device is Switch
		{
			if(mudActiveDevice instanceof Switch) 
			{
				LOGGER.debug("mudActiveDevice = "+mudActiveDevice);
				String stTokenizer[] = mudActiveDevice.getCommand();
				LOGGER.debug("command = "+stTokenizer);
				if(stTokenizer[0].equalsIgnoreCase("no")) 
				{
					if (stTokenizer.length == 2 || stTokenizer.length == 3) 
					{
						this.setName("Switch");
					}
				}else
				{
					if(stTokenizer.length>2) 
					{
						LOGGER.debug("command[2] = "+stTokenizer[2]);
						LOGGER.debug("mudActiveDevice.getMode() = "+mudActiveDevice.getMode());
						if(mudActiveDevice.getMode().equalsIgnoreCase("globalconfig".toLowerCase())) 
						{
							this.setName(stTokenizer[2]);
						}
					}
				}
			}
		}
	}
	
	public void setName(String stName)
	{
		// For example, name "R1" and device prompt "#" give the topology prompt "R1#".
		topology.mstrPrompt         = stName+mudActiveDevice.getPrompt();
		mudActiveDevice.setHostname(stName);
	}
}
