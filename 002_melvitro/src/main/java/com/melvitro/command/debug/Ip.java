package com.melvitro.command.debug;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is used for get data while interface is up and down using debug ip command
 *
 */
public class Ip extends AncestorCommand implements Serializable {

	/**
	 * Argumented Constructor
	 * @param audActiveDevice
	 * @param topology
	 */
	public Ip(Device audActiveDevice,Topology topology) {
		super.mudActiveDevice = audActiveDevice;
		this.topology     =topology;
		validate();
	}

	/**
	 * validate the command using debug ip rip or no debug ip rip
	 */
	public void validate() {
		
		if (mudActiveDevice instanceof Router) 
		{
			Router activeRouter = (Router) mudActiveDevice;
			HashMap<String,InterfaceVO> ports = activeRouter.getPorts();
			Iterator<String> iterat = ports.keySet().iterator();
		    // Only a leading "no" turns RIP debug off; any other first word turns it on for every
		    // port.
		    if (mudActiveDevice.getCommand()[0].equalsIgnoreCase("no"))
			{
		    	while (iterat.hasNext())
				{
		    		String key = iterat.next();
					InterfaceVO infVo = ports.get(key);					
					// The flag is set on each port's parent router rather than on activeRouter,
					// and ripDebug runs only after that port's router has the new value.
					Router portRouter = (Router) infVo.getParentDevice();
					portRouter.setRipDebug(false);
					InterfaceVO.ripDebug(infVo);
				}
			} else
			{
				while (iterat.hasNext())
				{
					String key 			   = iterat.next();
					InterfaceVO infVo 	   = ports.get(key);					
					Router portRouter 	   = (Router) infVo.getParentDevice();
					portRouter.setRipDebug(true);
					InterfaceVO.ripDebug(infVo);
				}
			}
		}
	}
}
