/*
 * Steps a router through the interactive copy-from-tftp dialog, one prompt per call. The device's
 * super command marks the dialog as active, and its copy-tftp state field picks the step: ask for
 * the remote host, check it, ask for the source filename, confirm the destination, then print the
 * transfer messages and end. Each step stores what it needs, such as host and file name, on the
 * router and sets the shared prompt to the next question. Any missing answer or unknown host
 * prints an error and clears both fields. Devices that are not routers are left unchanged.
 */
package com.melvitro.command;

import com.melvitro.vo.Device;
import com.melvitro.vo.IpHostNameTableVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Copy_tftp extends AncestorCommand implements Serializable {
	
	private static final Logger LOGGER = Logger.getLogger(Copy_tftp.class.getName());

	/**
	 * This constructor will get the input commands from the gui and call the validate method
	 * @param audActiveDevice
	 */
	public Copy_tftp(Device audActiveDevice,Topology argTopology) {
		mudActiveDevice = audActiveDevice;
		topology=argTopology;
		validate();
	}

	
	public void validate(){
		if (mudActiveDevice instanceof com.melvitro.vo.Router){
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
			HashMap<String, IpHostNameTableVO> hmHostTable = null;
			IpHostNameTableVO mudIpHostNameTableVO = null;
			LOGGER.debug("activeRouter.getCommand().length = " + activeRouter.getCommand().length);
			LOGGER.debug("activeRouter.getSuperCommand() = " + activeRouter.getSuperCommand());
			LOGGER.debug("CactiveRouter.getCommand()[0] = " + activeRouter.getCommand()[0]);
			
			
			
			// Any super command not starting with copy#tftp means a new dialog: the host question
			// is asked and the state is set to add.
			if (!activeRouter.getSuperCommand().startsWith("copy#tftp")){
				activeRouter.setSuperCommand("copy#tftp");
				topology.mstrPrompt = "Address or name of remote host []? ";
				activeRouter.setMstrCopyTftp("add");
			} else if (activeRouter.getMstrCopyTftp().equals("add")){
				// A one-token reply carries no host, so the dialog ends with the not-specified
				// error.
				if (activeRouter.getCommand().length == 1){
					activeRouter.setSuperCommand("");
					activeRouter.setMstrCopyTftp("");
					activeRouter.getCliDesign().createPrompt("?Hostname or address not specified " + "\n"
							+ "%Error parsing filename (Unknown error 0)");
					topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
				} else if (activeRouter.getCommand()[1].split("\\.").length == 4){
					activeRouter.setMstrCopyTftp("addT");
					activeRouter.setMstrHostIpName(activeRouter.getCommand()[1]);
				} else {
					// Otherwise the name must be a key of the router's ip host table, compared
					// ignoring case. The state starts as addF and becomes addT on a match; with no
					// table, the host is unknown.
					hmHostTable = activeRouter.getHmIpHostNameTableVO();
					if (hmHostTable != null){
						Iterator<String> iterator = hmHostTable.keySet().iterator();
						activeRouter.setMstrCopyTftp("addF");
						while(iterator.hasNext()){
							String subKey = iterator.next();
							LOGGER.debug("subKey = " + subKey);
							mudIpHostNameTableVO = hmHostTable.get(subKey);
							LOGGER.debug("mudIpHostNameTableVO.getMstrIpAddress() = " + mudIpHostNameTableVO.getMstrIpAddress());
							if (subKey.equalsIgnoreCase(activeRouter.getCommand()[1])){
								activeRouter.setMstrCopyTftp("addT");
							}
						}
					} else {
						activeRouter.setMstrCopyTftp("addF");
					}
					LOGGER.debug("activeRouter.getMstrCopyTftp() = " + activeRouter.getMstrCopyTftp());
				} 
				
				// addF ends the dialog with the invalid host error; addT records the host and
				// moves on to the source filename question.
				if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("addF")){
					activeRouter.setSuperCommand("");
					activeRouter.setMstrCopyTftp("");
					activeRouter.getCliDesign().createPrompt("?Invalid hostname or address " + "\n"
							+ "%Error parsing filename (Invalid IP address or hostname)");
					topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
				} else if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("addT")){
					activeRouter.setMstrHostIpName(activeRouter.getCommand()[1]);
					activeRouter.setMstrCopyTftp("source");
					topology.mstrPrompt = "Source filename []? ";
				}
			} else if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("source")){
				// A reply with no file name ends the dialog with an error. Otherwise the name is
				// stored, added to the router's boot tftp files, and offered as the default
				// destination, for example Destination filename [boot.bin]?
				if(activeRouter.getCommand().length == 1){
					activeRouter.setSuperCommand("");
					activeRouter.setMstrCopyTftp("");
					activeRouter.getCliDesign().createPrompt("?File name not specified " + "\n"
							+ "%Error parsing filename (Unknown error 0)");
					topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
				}else{
					activeRouter.setMstrCopyTftpFile(activeRouter.getCommand()[1]);
					activeRouter.getBootftpFiles().add(activeRouter.getCommand()[1]);
					topology.mstrPrompt = "Destination filename [" + activeRouter.getCommand()[1] + "]? ";
					activeRouter.setMstrCopyTftp("sourceT");
				}
			} else if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("sourceT")){
				// Any reply to the destination question completes the copy. The transfer messages
				// name the stored host and file, then the super command and state are cleared and
				// the device prompt is restored.
				activeRouter.setMstrCopyTftp("access");
				topology.mstrPrompt = "";
				activeRouter.getCliDesign().createPrompt("Accessing tftp://" + activeRouter.getMstrHostIpName() + "//" + activeRouter.getMstrCopyTftpFile() + "...");
				activeRouter.getCliDesign().createPrompt("\n"
							+ "Loading /"
							+ activeRouter.getMstrCopyTftpFile() + 
							" from " + activeRouter.getMstrHostIpName() + " (via GigabitEthernet0/0):" + 
							"\n!!!!!!!!!!!!!!!!!!! \n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! \n" + 
							"!!!!!!!!! \n[OK- 97794040 bytes] \n \n97794040 bytes copied in 366.504 secs (266829 bytes/sec) \n");
				activeRouter.setSuperCommand("");
				activeRouter.setMstrCopyTftp("");
                topology.mstrPrompt = activeRouter.getHostname() + activeRouter.getPrompt();
			} else if (activeRouter.getMstrCopyTftp().equalsIgnoreCase("access")){
			}
		}
	}
}
