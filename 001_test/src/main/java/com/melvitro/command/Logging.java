/*
 * Updates the active router's syslog settings from a tokenised logging command, keeping hosts,
 * buffer state and the enabled flag in the router's LoggingVO. The first token chooses between
 * removing ("no") and adding or enabling, and the third token picks host, buffered or on. Host
 * changes and disabling print syslog-style console messages built with the router's formatted log
 * date.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.LoggingVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * @Below class Sets logging hosts, logging buffer and logging on/off in routers
 */
public class Logging extends AncestorCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = Logger.getLogger(Logging.class.getName());

	public Logging(Device device, Topology topology) {
		this.mudActiveDevice = device;
		this.topology = topology;
		validate();
	}

	public void validate() {

		String[] command = this.mudActiveDevice.getCommand();
		try { 
			// The cast runs before any instanceof check, so a device that is not a router throws
			// here and goes to the catch block.
			com.melvitro.vo.Router router = (com.melvitro.vo.Router) this.mudActiveDevice;

			LoggingVO loggingVO = router.getSysLogInfo();
 			if ("no".equalsIgnoreCase(command[0])) {
				if (command[2].equals("host")) { 
					String ip = command[3];
					if (loggingVO.getHost().contains(ip)) {
						loggingVO.getHost().remove(ip);
						mudActiveDevice.getCliDesign().restrictedCreatePrompt("*"
								+ router.getLogFormattedDate() + ": %SYS-6-LOGGINGHOST_STARTSTOP: Logging to host " + ip
								+ " port 514 stopped - CLI initiated");
					} else {
						mudActiveDevice.getCliDesign().createPrompt("Host " + ip + " not found for logging");
					}
					// Below condition triggers when command is "no logging buffered 100"
				} else if (command[2].equals("buffered")) {

					loggingVO.clearBuffer();
					loggingVO.setBufferMessageCount(0);
					// Size is set to zero rather than reset, so "no logging buffered" leaves an
					// empty buffer of size 0.
					loggingVO.setBufferSize(0L);
				} else if (command[2].equals("on")) {

					mudActiveDevice.getCliDesign().restrictedCreatePrompt("*" + router.getLogFormattedDate() + ": %SYS-5-LOGGING_STOP: Logging is disable - CLI initiated");
					loggingVO.setEnabled(false);
				}
				// Below code handles logging host x.x.x.x, logging buffered and logging on
			} else if (mudActiveDevice instanceof com.melvitro.vo.Router) {
				if (command[2].equals("host")) {
					// Adding ip to host if once logging host ip x.x.x.x is executed
					String ip = command[3];
					// The contains check keeps hosts free of duplicates, yet the started message
					// prints even for a host already listed.
					if (!loggingVO.getHost().contains(ip))
						loggingVO.getHost().add(ip);

					mudActiveDevice.getCliDesign()
							.restrictedCreatePrompt("*" + router.getLogFormattedDate() + ": %SYS-6-LOGGINGHOST_STARTSTOP: Logging to host " + ip
									+ " port 514 started - CLI initiated");

				} else if (command[2].equals("buffered")) {

					loggingVO.clearBuffer();
					loggingVO.setBufferMessageCount(0);

					// With a fourth token the size is parsed, so "logging buffered 100" gives size
					// 100; without one resetBuffer is called instead.
					if (command.length >= 4) {
						long bufferSize = Long.parseLong(command[3]);
						loggingVO.setBufferSize(bufferSize);
					} else
						loggingVO.resetBuffer();
				} else if (command[2].equals("on")) {
					loggingVO.setEnabled(true);
				}
			}
		} catch (Exception e) {
			// A short command, a non-numeric size or a failed cast all end here, and changes made
			// before the exception remain.
			logger.error(e + e.getMessage());
			e.printStackTrace();
		}
	}
}
