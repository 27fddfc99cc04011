package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Undebug extends AncestorCommand implements Serializable
{
	public Undebug(Device audActiveDevice,Topology topology){
		mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}//Undebug
	
	/**
	 * A Router has its RIP, OSPF adjacency, Frame Relay and PPP debug flags (the PPP authentication
	 * trace included) cleared and gets a confirmation. Other devices get no prompt.
	 */
	public void validate()
	{
		boolean showDebug=false;
		new Debug(showDebug,topology);
		if (mudActiveDevice instanceof Router) 
		{
			final Router activeRouter = (Router)mudActiveDevice;
			activeRouter.setRipDebug(showDebug);
			activeRouter.setOspfDebug(showDebug);
			activeRouter.setBlDebugOn(showDebug);
			activeRouter.setFrameRelayDebug(showDebug);
			activeRouter.setPppDebug(showDebug);
			activeRouter.getCliDesign().createPrompt("All possible debugging has been turned off");
		}
	}
}
