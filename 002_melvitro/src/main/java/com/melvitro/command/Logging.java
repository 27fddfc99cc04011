package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.LoggingVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * ===================================================================
 * Description : Handles the 'logging' command: syslog hosts, the
 *               logging buffer and turning logging on or off
 * --------------------------------------------------------------------
 * Name : Logging
 */

public class Logging extends AncestorCommand implements Serializable{
	
	/* member variables*/ 
	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = Logger.getLogger(Logging.class.getName());

	/**
	 * The Constructor.
	 */
	
	public Logging(Device pmudActiveDevice,Topology pobjTopology)
	{
		mudActiveDevice = pmudActiveDevice;
		this.topology = pobjTopology;
		validate();	
		
	}
	/**
	 * Method For validate all data
	 * --------------------------------------------------------------------
	 * Params : 
	 * --------------------------------------------------------------------
	 * Return Type : void
	 */

	
	public void validate(){
		String[] command = mudActiveDevice.getCommand();
		try {
			// The cast comes before any type check, so a non-router device throws ClassCastException
			// here; the catch below logs it.
			com.melvitro.vo.Router objrouter = (com.melvitro.vo.Router)mudActiveDevice;
			LoggingVO objLoggingVO = objrouter.getSysLogInfo();
			// -- CASE : If first parameter is 'no'
			if( "no".equalsIgnoreCase(command[0]))
			{
				// -- CASE : If second parameter is 'host'
				if( command[2].equals("host")  )
				{
					String logIp = command[3];					
					// Hosts are matched by exact string. Removing a host that is not listed only
					// prints a message.
					if (objLoggingVO.getHost().contains(logIp ) )
					{
						objLoggingVO.getHost().remove(logIp);
						mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + objrouter.getLogFormattedDate() + ": %SYS-6-LOGGINGHOST_STARTSTOP: Logging to host " + logIp + " port 514 stopped - CLI initiated");
					}
					else
					{
						mudActiveDevice.getCliDesign().createPrompt("Host " + logIp + " not found for logging");
					}
				}
				else
				{
					// -- CASE : If second parameter is 'buffered'
					if( command[2].equals("buffered")  )
					{
						// "no logging buffered" empties the buffer and leaves both the message
						// count and the size at zero.
						objLoggingVO.clearBuffer();
						objLoggingVO.setBufferMessageCount(0);
						objLoggingVO.setBufferSize(0L);						
					}
					else
					{
						// -- CASE : If second parameter is 'on'
						if( command[2].equals("on")  )
						{							
							mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + objrouter.getLogFormattedDate() + ": %SYS-5-LOGGING_STOP: Logging is disable - CLI initiated");
							objLoggingVO.setEnabled(false);
						}
					}
				}
			}
			else
			{
				// -- CASE : If device is type of Router
				if(mudActiveDevice instanceof com.melvitro.vo.Router)
				{
						// -- CASE : If second parameter is 'host'
						if( command[2].equals("host")   )
						{
							String logIp = command[3];
							// A host already listed is not added twice, but the started message is
							// printed either way.
							if (!objLoggingVO.getHost().contains(logIp))
							{
								objLoggingVO.getHost().add(logIp);
							}
							mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + objrouter.getLogFormattedDate() + ": %SYS-6-LOGGINGHOST_STARTSTOP: Logging to host " + logIp + " port 514 started - CLI initiated");
						}
						else
						{
							// -- CASE : If second parameter is 'buffered'
							if( command[2].equals("buffered") ){
								objLoggingVO.clearBuffer();
								objLoggingVO.setBufferMessageCount(0);
								// The size at index 3 is optional; without it the buffer is reset
								// instead. A non-numeric size throws after the buffer has already
								// been cleared.
								if(command.length >= 4){
									long buffSize = Long.parseLong(command[3]);
									objLoggingVO.setBufferSize(buffSize);
								}
								else
									objLoggingVO.resetBuffer(); 								
							}
							else
							{
								// -- CASE :If second parameter is 'on'
								if( command[2].equals("on") ){
									objLoggingVO.setEnabled(true);
								}
							}
						}
				}
			}
		}
		catch (Exception ex) {
			// Every exception is logged and swallowed, so a partly applied change stays in place.
			LOGGER.error(ex + ex.getMessage());			
			ex.printStackTrace();
		}
	}  
}
