/*
 * Prints the router's syslog status as the show logging output, entirely from the constructor
 * through validate. Most lines are fixed text. The enabled status, message counts, buffer size,
 * host list and stored log text come from the router's LoggingVO, and the assembled text goes to
 * the device's CLI design as a single prompt.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.LoggingVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Iterator;

/**
 * @use For Displaying logging info.
 */
public class Logging extends AncestorCommand implements Serializable {

	private static final long serialVersionUID = 2L;
	
	/**
	 * class constructor for show logging 
	 * @param  Active Device
	 * @param	topology
	 */
	public Logging(Device activeDevie,Topology topology) {
		/*Assign View*/
		this.mudActiveDevice  =activeDevie;
		this.topology=topology;
		// Output is produced during construction, so the fields must be set first.
		validate();
	}

	/** Displays the logging info for the show logging command
	 */
	public void validate(){
		// Devices that are not a Router get no output.
		if(mudActiveDevice instanceof Router){
			Router activeRouter = (Router)(mudActiveDevice);
			String command[] = activeRouter.getCommand();
			// Requires at least three command words; the third (index 2) must equal logging
			// exactly, case-sensitively, or nothing is printed.
			if(command[2].equals("logging")){

				StringBuffer output = new StringBuffer();
				LoggingVO log = activeRouter.getSysLogInfo(); 
				// The stored log is turned into text up front and appended at the very end only
				// when it is non-empty.
				String sysLogs = (log.getLog()).toString();
				String status = log.isEnabled() ? "enabled" : "disabled";
				output.append("Syslog logging: "+ status + " (0 messages dropped, 2 messages rate-limited, 0 flushes, 0 overruns, xml disabled, filtering disabled)\n\n");
				output.append("No Active Message Discriminator.\n\n\n\n");
				output.append("No Inactive Message Discriminator.\n\n\n");
				output.append("    Console logging: level debugging, "+log.getConsoleMessageCount()+" messages logged, xml disabled,\n");
				output.append("                     filtering disabled\n");
				output.append("    Monitor logging: level debugging, 0 messages logged, xml disabled,\n");
				output.append("                     filtering disabled\n");
				// A buffer size of 0 shows buffer logging as disabled and also drops the Log
				// Buffer header further down. Any other size shows the buffered message count here
				// and the byte size below.
				if(log.getBufferSize() == 0){
					output.append("    Buffer logging:  disabled, xml disabled,\n");
				}else{
					output.append("    Buffer logging:  level debugging, " + log.getBufferMessageCount() + " messages logged, xml disabled,\n");
				}
				output.append("                     filtering disabled\n");
				output.append("    Exception Logging: size (4096 bytes)\n");
				output.append("    Count and timestamp logging messages: disabled\n");
				output.append("    Persistent logging: disabled\n\n");
				output.append("No active filter modules.\n\n");
				output.append("    Trap logging: level informational, "+log.getTotalMessageCount()+" message lines logged\n");
				Iterator<String> iterator = log.getHost().iterator();
				// Each configured host gets its own fixed block of lines with the host name
				// inserted; an empty host list prints none.
				while(iterator.hasNext()){
					output.append("        Logging to " + iterator.next() + " (udp port 514, audit disabled,\n");
					output.append("              link up),\n");
					output.append("              2 message lines logged, \n");
					output.append("              0 message lines rate-limited,\n");
					output.append("              0 message lines dropped-by-MD, \n");
					output.append("              xml disabled, sequence number disabled\n");
					output.append("              filtering disabled\n");
				}
				// This line has no trailing newline, so the buffer header and log text that follow
				// begin with their own blank lines.
				output.append("        Logging Source-Interface:       VRF Name:");

				if(log.getBufferSize() != 0){
					output.append("\n\nLog Buffer (" + log.getBufferSize() + " bytes):");
				}
				
				if(sysLogs.length()>0){
					output.append("\n\n" + sysLogs);
				}
				activeRouter.getCliDesign().createPrompt(output.toString());
			}
		}
	}
}
