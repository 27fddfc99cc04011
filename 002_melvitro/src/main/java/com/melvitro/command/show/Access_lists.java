/*
 * Runs the access-list show command for a router. It stores the device and topology in the
 * constructor and calls validate straight away. It then passes the router's command tokens to an
 * AccessListUtility built on that router. A three-token command reports every access list, and a
 * four-token command reports the single list named by its fourth token, both with the shared
 * topology. Non-router devices and other token counts print nothing.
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
 * This class is use to describe the functionality of show access list command.
 */
public class Access_lists extends AncestorCommand implements Serializable {
	Access_listVO musdAccess_listVO;
	ArrayList mpdAccessRowList;

	public Access_lists(Device audActiveDevice,Topology topology) {

		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		// Construction and execution are one step, which is why the fields are set first.
		validate();

	}

	public void validate() {

		validateAccess_list();

	}

	Map apdAccess_map = null;
	Router ausdActiveRouter = null;

	private void validateAccess_list() {
		
		// Only a Router reaches the utility, because AccessListUtility is built from the cast
		// router.
		if (mudActiveDevice instanceof Router) {
				// Fetches the string representation of query in the device class
			mudActiveDevice.getMstrQueryString();		
			String astrDeviceCommand[] = mudActiveDevice.getCommand();		
			ausdActiveRouter = (Router) mudActiveDevice;
			String mstrDeviceCommand[] = ausdActiveRouter.getCommand();

			
			apdAccess_map = ausdActiveRouter.getApdAccessList();
			AccessListUtility accessListUtility = new AccessListUtility(ausdActiveRouter);		
					
			// The token count alone chooses the report. With four tokens, index 3 is the list
			// identifier; a two- or five-token command reports nothing.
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
