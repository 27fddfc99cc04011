/*
 * Records which transport the vty lines of a Router or Switch accept, from an input command given
 * in vty_lineinterface mode. The constructor calls validate at once, so creating the object is
 * what applies the command. The chosen code is passed to setVtyTableTrans for the whole line range
 * from getMnRangeStart to getMnRangeEnd, and the no form passes an empty code to clear it.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Transport  extends AncestorCommand implements Serializable {
	
	private static final Logger LOGGER = Logger.getLogger(Transport.class.getName());
	
	public Transport(Device audActiveDevice,Topology topology){
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}
	public void validate()
	{
		validateTansport();
	}//validate
	private void validateTansport()
	{
		LOGGER.debug("mudActiveDevice.getMode() = "+mudActiveDevice.getMode());
		
		// The Router and Switch branches are identical, so a change to one must be repeated in the
		// other; any other device type is ignored.
		if (mudActiveDevice instanceof Router) 
		{
			Router activeRouter = (Router)mudActiveDevice;
			String command[] = mudActiveDevice.getCommand();
			// A first token of "-" marks the plain form and "no" the negated one; other first
			// tokens do nothing, and both forms read command[2], so a command of fewer than three
			// tokens throws ArrayIndexOutOfBoundsException.
			if(command[0].equalsIgnoreCase("-"))
			{
				if("input".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase((mudActiveDevice.getMode())))
				{
						int nVtyFirst = activeRouter.getMnRangeStart();
					 	int ntrVtySecond = activeRouter.getMnRangeEnd();
	
						// A four-token command whose last token starts with s or S stores "s", any
						// other four-token command stores "t", and five or more tokens store "tns"
						// whatever the fourth token starts with.
						if(command[3].charAt(0) == 's' || command[3].charAt(0) == 'S')
						{
							if(command.length == 4)
								activeRouter.setVtyTableTrans(nVtyFirst,ntrVtySecond,"s");
							else	
								activeRouter.setVtyTableTrans(nVtyFirst,ntrVtySecond,"tns");
						}
						else if(command.length == 4)	
							activeRouter.setVtyTableTrans(nVtyFirst,ntrVtySecond,"t");			
						else	
							activeRouter.setVtyTableTrans(nVtyFirst,ntrVtySecond,"tns");			
				}
			}
			else if(command[0].equalsIgnoreCase("no"))
			{
				if("input".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase((mudActiveDevice.getMode())))
				{
						int nVtyFirst = activeRouter.getMnRangeStart();
					 	int ntrVtySecond = activeRouter.getMnRangeEnd();
						activeRouter.setVtyTableTrans(nVtyFirst,ntrVtySecond,"");			
				}
			}
		}
		else if (mudActiveDevice instanceof Switch) 
		{
			Switch activeSwitch = (Switch)mudActiveDevice;
			String command[] = mudActiveDevice.getCommand();
			if(command[0].equalsIgnoreCase("-"))
			{
				if("input".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase((mudActiveDevice.getMode())))
				{
						int nVtyFirst = activeSwitch.getMnRangeStart();
					 	int ntrVtySecond = activeSwitch.getMnRangeEnd();
	
						if(command[3].charAt(0) == 's' || command[3].charAt(0) == 'S')
						{
							if(command.length == 4)
								activeSwitch.setVtyTableTrans(nVtyFirst,ntrVtySecond,"s");
							else	
								activeSwitch.setVtyTableTrans(nVtyFirst,ntrVtySecond,"tns");
						}
						else if(command.length == 4)	
							activeSwitch.setVtyTableTrans(nVtyFirst,ntrVtySecond,"t");			
						else	
							activeSwitch.setVtyTableTrans(nVtyFirst,ntrVtySecond,"tns");			
				}
			}
			else if(command[0].equalsIgnoreCase("no"))
			{
				if("input".equalsIgnoreCase(command[2]) && "vty_lineinterface".equalsIgnoreCase((mudActiveDevice.getMode())))
				{
						int nVtyFirst = activeSwitch.getMnRangeStart();
					 	int ntrVtySecond = activeSwitch.getMnRangeEnd();
						activeSwitch.setVtyTableTrans(nVtyFirst,ntrVtySecond,"");			
				}
			}
		}
	}	//validateTansport
	
}
