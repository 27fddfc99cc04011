/*
 * Shows the router's clock: the constructor runs validate, which for a router with "show" at token
 * 1 and "clock" at token 2 refreshes NTP state and prints the formatted date.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;

/**
 * This class is use to describe the functionality of show clock command.
 *
 */
public class Clock extends AncestorCommand implements Serializable {

	
	
	public Clock(Device audActiveDevice,Topology topology) {		
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();		
	}
	
	public void validate()
	{
		
		if(mudActiveDevice instanceof Router)
		{
			Router activeRouter = (Router) mudActiveDevice;
			String command [] = activeRouter.getCommand();	
			if(command[1].equals("show") && command[2].equals("clock"))
			{
				
				// The refresh runs before formatting, so the printed date reflects it; both calls
				// get false and the same topology.
				activeRouter.refreshNtpSever(false,topology);
				activeRouter.getCliDesign().createPrompt(activeRouter.getFormattedDate(false,topology));
			}
		
		}
	}
}
