/*
 * Sets or clears the keepalive period on the active router interface, where "-1" means disabled.
 * validate, run from the constructor, updates the period from the command; when the change moves
 * the period into or out of "-1", it calls Shutdown.noShutdownRouter with the interface, its
 * connected interface, the router and the topology.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Keepalive extends AncestorCommand implements Serializable
{
	private final static Logger LOGGER  = Logger.getLogger(Keepalive.class.getName());	
	
	public Keepalive(Device activeDevice, Topology topology) 
	{
		super();
		this.mudActiveDevice = activeDevice;
		this.topology        = topology;
		validate();
	}//Constructor close
	
	private void validate()
	{
		boolean blShut = false;
		if(mudActiveDevice instanceof Router) //Mean Active Router
		{
			Router activeRouter    = (Router)mudActiveDevice;
			InterfaceVO activeIV   = activeRouter.getActiveInterface();
			// An active interface must be set, because its connected interface is read before any
			// branch runs.
			InterfaceVO connectIV  = activeIV.getConnectedInterface();
			String stTokenizer[]   = (String[]) activeRouter.getCommand();
			
			if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("-"))
            {
				
				// The positive form takes the new period from the third token; for example, going
				// from "-1" to "10" triggers the call below, while going from "5" to "10" does
				// not.
				if("-1".equals(activeRouter.getActiveInterface().getMstKeepaliveperiod())) 
				{
					 blShut = true;
			    }	
				activeRouter.getActiveInterface().setMstKeepaliveperiod(stTokenizer[2]) ;
				LOGGER.debug("activeRouter.getActiveInterface().getMstKeepaliveperiod() = "+activeRouter.getActiveInterface().getMstKeepaliveperiod());
			
            }
			else if(mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
            {
				// The no form triggers the call only when keepalive was not already disabled.
				if(!"-1".equals(activeRouter.getActiveInterface().getMstKeepaliveperiod())) 
				{
					 blShut = true;
			    }
				activeRouter.getActiveInterface().setMstKeepaliveperiod("-1") ;
			}
			
			if(blShut)
	        {
	        	Shutdown mudShutdown = new Shutdown();
	        	mudShutdown.noShutdownRouter(activeIV,connectIV,activeRouter, false, topology);
	        }
		}//Active Device is router close
	}//Method Close
}
