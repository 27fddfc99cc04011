/*
 * Applies a line command to the active device. It looks up the next mode and prompt through the
 * XML-backed DAO, moves the device into that mode and rebuilds the topology prompt. For vty lines
 * it also stores the selected line range on the Router or Switch. The constructor stores the
 * device and topology and then calls validate, so the command takes effect at construction time;
 * validate only delegates to validateLine. Devices that are neither Router nor Switch are left
 * unchanged.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * ===================================================================
 * Description : Handles the 'line' command: moves the device into line
 *               configuration mode and stores the selected line range
 * --------------------------------------------------------------------
 * Name : Line
 */

public class Line extends AncestorCommand implements Serializable{
		
	/* Member variables*/
	private static final Logger LOGGER = Logger.getLogger(Line.class.getName());

	/**
	 * The Constructor.
	 */
	
	public Line(Device pmudActiveDevice,Topology pobjtopology)
	{
		mudActiveDevice = pmudActiveDevice;
		this.topology = pobjtopology;
		// validate runs last because it reads both fields assigned just above.
		validate();	
	}
	/**
	 * Method For validate all data
	 * --------------------------------------------------------------------
	 * Params : 
	 * --------------------------------------------------------------------
	 * Return Type : void
	 */
	public void validate()
	{
		validateLine();
	}
	/**
	 * Method For validate data
	 * --------------------------------------------------------------------
	 * Params : 
	 * --------------------------------------------------------------------
	 * Return Type : void
	 */
	
	private void validateLine(){
		
		CommandLevels objCommand = null;
		
		try
		{
			// The DAO is built on each call from the topology's product version type, so mode
			// lookups follow the version set on the topology; its ClassNotFoundException is the
			// only exception caught below.
			ReadFromXmlDAO readFromXmlDao = new ReadFromXmlDAO(topology.getProdVersionType());
				
				// -- CASE : If device is type of Router
				if( mudActiveDevice instanceof com.melvitro.vo.Router )
				{
					// The device-type character goes to getModeAndPrompt together with the query
					// string and current mode, so the lookup is keyed by device kind as well; the
					// switch branch passes 's'.
					char ch ='r';
					String[] command = mudActiveDevice.getCommand();

					// Reading index 2 here requires at least three tokens; a shorter array throws
					// ArrayIndexOutOfBoundsException, which the catch below does not handle.
					LOGGER.debug("command.length = "+ command.length + " command[2] = "+ command[2]);
					
					// -- CASE : If line is console
					if( command.length == 4 && "console".equalsIgnoreCase(command[2]))
					{
						LOGGER.debug("command[1] = " + command[1]);
						objCommand = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), ch);
						
						mudActiveDevice.setMode(objCommand.getMstrModeTo());				
						mudActiveDevice.setPrompt(objCommand.getMstrPromptTo());
						// The prompt is set before this line so the topology prompt reflects the
						// new mode, e.g. hostname R1 and prompt (config-line)# give
						// R1(config-line)#.
						topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						
					}
					else
					{
						// -- CASE : If line is a single vty
						if( command.length == 4 && "vty".equalsIgnoreCase(command[2]))
						{
							objCommand = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), ch);
							
							mudActiveDevice.setMode(objCommand.getMstrModeTo());				
							mudActiveDevice.setPrompt(objCommand.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
							com.melvitro.vo.Router objRouter = (com.melvitro.vo.Router)mudActiveDevice;
							// A single vty number is stored as both ends of the range, so a
							// four-token command whose index 3 is 2 gives start 2 and end 2; a
							// non-numeric token throws NumberFormatException, which is not caught
							// here.
							objRouter.setMnRangeEnd( Integer.parseInt(command[3])  );
							objRouter.setMnRangeStart( Integer.parseInt(command[3])  );	
						}
						else
						{
							// Any other form takes this branch and reads a range from indexes 3
							// and 4, including a console command whose token count is not four.
							objCommand = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), ch);
							
							mudActiveDevice.setMode(objCommand.getMstrModeTo());				
							mudActiveDevice.setPrompt(objCommand.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
							com.melvitro.vo.Router objRouter = (com.melvitro.vo.Router)mudActiveDevice;
							// Index 3 is the first line and index 4 the last, so tokens 0 and 4
							// give start 0 and end 4; fewer than five tokens throws
							// ArrayIndexOutOfBoundsException.
							objRouter.setMnRangeEnd( Integer.parseInt(command[4])  );
							objRouter.setMnRangeStart( Integer.parseInt(command[3])  );	
						}
					}
				}
				else
				{
					// -- CASE : If device is type of Switch
					if (mudActiveDevice instanceof Switch)
					{
						// Mirrors the router branch, using 's' as the device-type key and storing
						// the range on the Switch.
						char ch ='s';				
						String[] command = mudActiveDevice.getCommand();
						LOGGER.debug("command.length = "+ command.length + " command[2] = "+ command[2]);
						
						// -- CASE : If line is console
						if( command.length == 4 && "console".equalsIgnoreCase(command[2]))
						{
							LOGGER.debug("command = " + command[1]);
							objCommand = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), ch);
							
							mudActiveDevice.setMode(objCommand.getMstrModeTo());				
							mudActiveDevice.setPrompt(objCommand.getMstrPromptTo());
							topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
						}
						else
						{
							// -- CASE : If line is a single vty
							if(command.length == 4 && "vty".equalsIgnoreCase(command[2]))
							{
								objCommand = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), ch);			
								mudActiveDevice.setMode(objCommand.getMstrModeTo());				
								mudActiveDevice.setPrompt(objCommand.getMstrPromptTo());
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
								Switch objSwitch = (Switch)mudActiveDevice; 
								objSwitch.setMnRangeEnd( Integer.parseInt(command[3]) );
								objSwitch.setMnRangeStart( Integer.parseInt(command[3]) );
							}
							else
							{
								objCommand = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), ch);
								
								mudActiveDevice.setMode(objCommand.getMstrModeTo());				
								mudActiveDevice.setPrompt(objCommand.getMstrPromptTo());
								topology.mstrPrompt = mudActiveDevice.getHostname() + mudActiveDevice.getPrompt();
								Switch objSwitch = (Switch)mudActiveDevice;
								objSwitch.setMnRangeEnd( Integer.parseInt(command[4]));
								objSwitch.setMnRangeStart( Integer.parseInt(command[3])  );
							}
						}
					}
				}	
		}
		catch (ClassNotFoundException e)
		{
			// The exception is logged and not rethrown, so the constructor still returns normally.
			LOGGER.error(e + e.getMessage());
		}
	}
}
