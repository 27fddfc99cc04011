/*
 * Runs the IP access-list show command for a router. The constructor stores the device and
 * topology and calls validate at once, so building the object runs the command. The command tokens
 * pick the output: with three tokens an AccessListUtility built on the router reports every access
 * list, and with four tokens it reports only the list named by the fourth token. Any other device
 * type or token count prints nothing here.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.AccessListUtility;
import com.melvitro.vo.Access_listVO;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * This class is use to describe the functionality of show ip access list command.
 */
public class Access_list extends AncestorCommand implements Serializable {
	
	Access_listVO musdAccess_listVO;
	ArrayList mpdAccessRowList;
	
	public Access_list(Device audActiveDevice,Topology topology) {
		
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// validate reads mudActiveDevice and topology, so both fields must be assigned before this
		// call.
		validate();
	}

	public void validate() {
		
		validateAccess_list();
	
	}
	Map apdAccess_map = null;
	Router ausdActiveRouter = null;
	private void validateAccess_list()
	{
		// Every step below needs a Router; switches and other devices fall through with no output.
		if (mudActiveDevice instanceof Router)
		{
			mudActiveDevice.getMstrQueryString();
			
			String astrDeviceCommand [] = mudActiveDevice.getCommand();
			ausdActiveRouter = (Router) mudActiveDevice;
			String mstrDeviceCommand [] = ausdActiveRouter.getCommand();
				
			if( mudActiveDevice instanceof Router)
			{
				apdAccess_map =	ausdActiveRouter.getApdAccessList();
				AccessListUtility accessListUtility = new AccessListUtility(ausdActiveRouter);			
			
				// Three tokens report every list. Four tokens pass astrDeviceCommand[3] as the one
				// list to report. Any other length calls neither method.
				if(mstrDeviceCommand.length==3 )
				{
					accessListUtility.getAllAccessList(topology);
				}
				
				else if(mstrDeviceCommand.length==4 )
				{
					accessListUtility.getOneAccessList(astrDeviceCommand[3], topology);
				}
			
				
			}			
		}
	}
}
