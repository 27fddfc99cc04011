/*
 * Records the transport input setting for the vty lines of a router or switch, but only while that
 * device is in vty line mode. The constructor stores the device and topology and applies the
 * command at once, reading its tokens from the device's getCommand. The positive form, whose first
 * token is "-" and third token is "input", writes "s", "t" or "tns" into the vty table over the
 * device's current range start and end. The "no" form writes "" over that range, and other device
 * types are left untouched.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class Transport extends AncestorCommand implements Serializable
{
	private static final Logger LOGGER = Logger.getLogger(Transport.class.getName());

	/**
	 * The device and topology are assigned before validate runs because validation reads
	 * mudActiveDevice, so building the object is what applies the command.
	 */
	public Transport(Device audActiveDevice , Topology topology)
	{
		mudActiveDevice=audActiveDevice;
		
		this.topology = topology;
		
		validate();   
	}
	
	private void validate()
	{
		
		validateTansport();
	}
		
	private void validateTansport()
	{
		
		int nVtyFirst;
		int ntrVtySecond;
		LOGGER.debug("mudActiveDevice.getMode() = "+ mudActiveDevice.getMode());  
		
		if(mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			
			com.melvitro.vo.Router activeRouter=(com.melvitro.vo.Router)mudActiveDevice;
			
			
			String command[] = mudActiveDevice.getCommand();

			// The "-" form reads command[2] and, in vty mode, command[3], so it needs at least
			// four tokens or the array access throws.
			if(command[0].equalsIgnoreCase("-"))
			{
				if("input".equalsIgnoreCase(command[2])) 
				{
					if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
					{
						nVtyFirst = activeRouter.getMnRangeStart();
						ntrVtySecond = activeRouter.getMnRangeEnd();
						// The first letter of the fourth token chooses the value: 's' or 'S' with
						// exactly four tokens gives "s", any other letter with four tokens gives
						// "t", and five or more tokens give "tns" either way. For example, [-,
						// transport, input, ssh] gives "s" and [-, transport, input, telnet, ssh]
						// gives "tns".
						if( command[3].charAt(0)=='s'|| command[3].charAt(0) =='S'){
						if(command.length == 4){
							
						activeRouter.setVtyTableTrans( nVtyFirst, ntrVtySecond,"s");
						}else activeRouter.setVtyTableTrans( nVtyFirst, ntrVtySecond,"tns");
						}else {
							if(command.length == 4){
							activeRouter.setVtyTableTrans( nVtyFirst, ntrVtySecond,"t");
						}else activeRouter.setVtyTableTrans( nVtyFirst, ntrVtySecond,"tns");
						}
					}
				}
				
			}
			else if(command[0].equalsIgnoreCase("no"))
			{
				if("input".equalsIgnoreCase(command[2])) 
				{
					if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
					{
							nVtyFirst = activeRouter.getMnRangeStart();
							ntrVtySecond = activeRouter.getMnRangeEnd();
							activeRouter.setVtyTableTrans(nVtyFirst, ntrVtySecond,"");
					}
				}
			}
		}
		
		else if(mudActiveDevice instanceof Switch)
		{
			
			Switch activeSwitch =(Switch)mudActiveDevice;
			
			String command[] = mudActiveDevice.getCommand();

			if(command[0].equalsIgnoreCase("-"))
			{
				if("input".equalsIgnoreCase(command[2])) 
				{
					if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
					{
						nVtyFirst = activeSwitch.getMnRangeStart();
						ntrVtySecond = activeSwitch.getMnRangeEnd();
						if( command[3].charAt(0)=='s'|| command[3].charAt(0) =='S'){
						if(command.length == 4){
							
						activeSwitch.setVtyTableTrans( nVtyFirst, ntrVtySecond,"s");
						}else activeSwitch.setVtyTableTrans( nVtyFirst, ntrVtySecond,"tns");
						}else {
							if(command.length == 4){
							activeSwitch.setVtyTableTrans( nVtyFirst, ntrVtySecond,"t");
						}else activeSwitch.setVtyTableTrans( nVtyFirst, ntrVtySecond,"tns");
						}
					}
				}
			}
			else if(command[0].equalsIgnoreCase("no"))
			{
				if("input".equalsIgnoreCase(command[2])) 
				{
					if("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode()))
					{
							nVtyFirst = activeSwitch.getMnRangeStart();
							ntrVtySecond = activeSwitch.getMnRangeEnd();
							activeSwitch.setVtyTableTrans(nVtyFirst, ntrVtySecond,"");
					}
				}
			}
			
		}
		
	}
}
