/*
 * Sets PPP authentication on the device's active interface. The "-" form must have four query
 * tokens with "authentication" as the third, and it stores the fourth token; any other first token
 * clears the setting. An interface whose status is "up" is then passed, with its connected
 * interface, to Shutdown.noShutdownRouter.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Ppp extends AncestorCommand implements Serializable{

	public Ppp(Device audActiveDevice,Topology topology) {
		this.mudActiveDevice=audActiveDevice;
		this.topology=topology;
		validate();
		
	}
	public void validate()
	{
		validatePpp();
	}
	private void validatePpp()
	{
		com.melvitro.vo.Router ausdRouter=null;
		if(mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			ausdRouter=(com.melvitro.vo.Router)mudActiveDevice;
		}
		String[] astrValidateCommand=mudActiveDevice.getMstrQueryString();
		InterfaceVO activeInterface=mudActiveDevice.getActiveInterface();
		// The connected interface is read up front because the noShutdownRouter call needs both
		// ends of the link.
		InterfaceVO connectedInterface=activeInterface.getConnectedInterface();
		if(astrValidateCommand[0].equals("-"))//ppp
		{
			if(astrValidateCommand.length==4)//ppp authentication pap
			{
				String []astrCmdTokenArray=(astrValidateCommand.clone());
				if(astrCmdTokenArray[2].equalsIgnoreCase("authentication"))
				{
					activeInterface.setMstrPPPAuthentication(astrValidateCommand[3]);
					// Only an interface in state "up" is sent through noShutdownRouter; a down
					// interface just keeps the stored value.
					if(activeInterface.getStatus().equalsIgnoreCase("up"))
					{
						Shutdown mudShutdown=new Shutdown();
						mudShutdown.noShutdownRouter(activeInterface,connectedInterface,ausdRouter,false,topology );
					}
				}
			}
		}
		else//no ppp
		{
			activeInterface.setMstrPPPAuthentication(null);
		}
	}
}
