/*
 * Produces the output of the show logging command for a router from its syslog value object. The
 * constructor stores the device and topology and runs validate at once. Most lines are fixed text.
 * The logging status, the console, buffer and total message counts, the buffer size, the list of
 * logging hosts and the stored log text all come from the value object.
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
 * This Class is the implementation for the show logging command
 */

public class Logging extends AncestorCommand implements Serializable {

	private static final long serialVersionUID = 2L;

	/**
	 * This is the 2 argument constructor
	 * 
	 * @param adActiveDevice
	 *            get the current active device
	 * @param topology
	 *            get the current network topology
	 */
	public Logging(Device adActiveDevice, Topology topology) {
		this.mudActiveDevice = adActiveDevice;
		this.topology = topology;
		this.validate();
	}

	/**
	 * Prints only when the active device is a router and the third command word is exactly
	 * "logging", matched with case. The command must therefore have at least three words, and
	 * getSysLogInfo must return a non-null object.
	 */
	public void validate() {
		if (mudActiveDevice instanceof Router) {
			Router activeRouter = (Router) mudActiveDevice;
			String[] command = activeRouter.getCommand();
			if (command[2].equals("logging")) {
				StringBuffer output = new StringBuffer();

				LoggingVO log = activeRouter.getSysLogInfo();
				// The stored log is turned into text up front, and that text is added at the very
				// end only when it is not empty.
				String sysLogs = log.getLog().toString();
				String status = log.isEnabled() ? "enabled" : "disabled";

				output.append("Syslog logging: "
						+ status
						+ " (0 messages dropped, 2 messages rate-limited, 0 flushes, 0 overruns, xml disabled, filtering disabled)\n\n");
				output.append("No Active Message Discriminator.\n\n\n\n");

				output.append("No Inactive Message Discriminator." + "\n\n\n");

				output.append("    Console logging: level debugging, "
						+ log.getConsoleMessageCount()
						+ " messages logged, xml disabled,\n");
				output.append("                     filtering disabled\n");

				output.append("    Monitor logging: level debugging, 0 messages logged, xml disabled,\n");
				output.append("                     filtering disabled\n");

				// A buffer size of 0 reports buffer logging as disabled and also leaves out the
				// Log Buffer header below. Any other size shows the buffer message count; a size
				// of 4096, for example, later prints "Log Buffer (4096 bytes):".
				if (log.getBufferSize() == 0) {
					output.append("    Buffer logging:  disabled, xml disabled,\n");

				} else {
					output.append("    Buffer logging:  level debugging, "
							+ log.getBufferMessageCount()
							+ " messages logged, xml disabled,\n");
				}

				output.append("                     filtering disabled\n");
				output.append("    Exception Logging: size (4096 bytes)\n");
				output.append("    Count and timestamp logging messages: disabled\n");
				output.append("    Persistent logging: disabled\n\n");
				output.append("No active filter modules.\n\n");

				output.append("    Trap logging: level informational, "
						+ log.getTotalMessageCount() + " message lines logged\n");

				// Each host from the value object gets the same fixed block of lines, with only
				// its name changing. With no hosts, nothing is printed between the trap line and
				// the source-interface line.
				Iterator<String> iterator = log.getHost().iterator();
				while (iterator.hasNext()) {
					output.append("        Logging to " + iterator.next()
							+ " (udp port 514, audit disabled,\n");
					output.append("              link up),\n");
					output.append("              2 message lines logged, \n");
					output.append("              0 message lines rate-limited,\n");
					output.append("              0 message lines dropped-by-MD, \n");
					output.append("              xml disabled, sequence number disabled\n");
					output.append("              filtering disabled\n");
				}

				output.append("        Logging Source-Interface:       VRF Name:");

				if (log.getBufferSize() != 0)
					output.append("\n\nLog Buffer ("+log.getBufferSize()+" bytes):");

				if (sysLogs.length() > 0)
					output.append("\n\n" + sysLogs);

				activeRouter.getCliDesign().createPrompt(
						output.toString());
			}
		}
	}
}
