/*
 * Writes interface status, line protocol status and IP address with mask for a router to its CLI
 * prompt. The constructor stores the device and topology and runs validate at once, so building
 * the object is what executes the command. With three tokens every port and subinterface goes into
 * one prompt. With five or more, one interface is looked up in the ports map by a short key and
 * printed.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class Protocols extends AncestorCommand implements Serializable {

	public Protocols(Device activeDevice, Topology topo) {

		this.mudActiveDevice = activeDevice;
		this.topology = topo;
		validate();

	}

	// -- validate() shows the protocols on all interfaces or on the specified
	// interface
	public void validate() {

		String[] commandArgs = mudActiveDevice.getCommand();
		if (mudActiveDevice instanceof Router) {

			Router activeRouter = (Router) mudActiveDevice;

			String mask = "";
			String key = "";

			InterfaceVO interfaceVO = null;
			InterfaceVO subInterfaceVO = null;
			boolean found = false;
			boolean interfaceFound = false;
			String prompt = "";

			// Nothing is printed unless the first token is "-" (compared ignoring case);
			// non-router devices also get no output.
			if (commandArgs[0].equalsIgnoreCase("-")) {

				// Exactly three tokens means no interface was named, so all ports are listed in
				// the ports HashMap's key iteration order, which is not sorted.
				if (commandArgs.length == 3) {

					StringBuffer buffer = new StringBuffer();
					HashMap<String, InterfaceVO> ports = activeRouter.getPorts();
					Iterator<String> portIterator = ports.keySet().iterator();
					buffer.append("Global values:\n  Internet Protocol routing is enabled\n");

					while(portIterator.hasNext()) {

						String portKey = portIterator.next();
						interfaceVO = ports.get(portKey);
						mask = interfaceVO.getFormattedMask();
						buffer.append(interfaceVO.getLocalInterfaceFullName() + " " + "is " + interfaceVO.getStatus() + ", line protocol is " + interfaceVO.getProtocolStatus() + "\n");
						// The address line is skipped when the IP is null or empty; the formatted
						// mask is appended directly after the IP.
						if(interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")) {

							buffer.append("  Internet address is " + interfaceVO.getIp() + mask + "\n");

						}
						HashMap<String, InterfaceVO> subInfMap = interfaceVO.getSubInfMap();
						Iterator<String> subIterator = subInfMap.keySet().iterator();

						while(subIterator.hasNext()) {

							String subKey = subIterator.next();
							subInterfaceVO = subInfMap.get(subKey);
							mask = subInterfaceVO.getFormattedMask();
							buffer.append(subInterfaceVO.getLocalInterfaceFullName() + " " + "is " + subInterfaceVO.getStatus() + ", line protocol is " + subInterfaceVO.getProtocolStatus() + "\n");
							if(subInterfaceVO.getIp() != null && !subInterfaceVO.getIp().equals("")) {

								buffer.append("  Internet address is " + subInterfaceVO.getIp() + mask + "\n");

							}

						}

					}

					activeRouter.getCliDesign().createPrompt(buffer.toString());
					return;

				}

				// Four tokens is an incomplete interface name; the length > 3 check keeps the
				// message from indexing past the array.
				if (commandArgs.length < 5) {

					activeRouter.getCliDesign().createPrompt("Invalid interface type- " + (commandArgs.length > 3 ? commandArgs[3] : ""));
					return;

				}
				// The lookup key is the type's first letter plus the number, e.g. tokens
				// "FastEthernet" and "0/1.10" give key "F0/1.10".
				key = commandArgs[3].charAt(0) + commandArgs[4];
				HashMap<String, InterfaceVO> ports = activeRouter.getPorts();

				// A number with exactly one dot names a subinterface: for "F0/1.10" the parent is
				// fetched with "F0/1" and its subinterface map is scanned for a key equal to "10"
				// ignoring case; any other form is looked up whole.
				if(commandArgs[4].split("\\.").length==2){
					interfaceVO = ports.get(key.split("\\.")[0]);
					if(interfaceVO != null) {
						HashMap<String, InterfaceVO> subInfMap = interfaceVO.getSubInfMap();
						Iterator<String> subIterator = subInfMap.keySet().iterator();

						while(subIterator.hasNext()) {

							String subKey = subIterator.next();
							if(key.split("\\.")[1].equalsIgnoreCase(subKey)) { 

								subInterfaceVO = subInfMap.get(subKey);

								found = true;
							}
						}
					}

				}
				else{
					// Marks the whole-interface path so the last else below can tell a found
					// interface from a parent whose subinterface did not match.
					interfaceFound = true;

					interfaceVO = ports.get(key);
				}

				if(interfaceVO == null) {

					activeRouter.getCliDesign().createPrompt("Invalid interface type- "+commandArgs[3]+" "+commandArgs[4]);

				} else if(subInterfaceVO != null) {

					mask = subInterfaceVO.getFormattedMask();
					prompt =  commandArgs[3]+commandArgs[4]+ " " + "is " + subInterfaceVO.getStatus() + ", line protocol is " + subInterfaceVO.getProtocolStatus();
					if(subInterfaceVO.getIp() != null && !subInterfaceVO.getIp().equals("")) {

						prompt += "\n  Internet address is " + subInterfaceVO.getIp() + mask;

					}

					activeRouter.getCliDesign().createPrompt(prompt);

				} else {

					if(interfaceFound) { 

						mask = interfaceVO.getFormattedMask();
						prompt =  commandArgs[3]+commandArgs[4]+ " " + "is " + interfaceVO.getStatus() + ", line protocol is " + interfaceVO.getProtocolStatus();
						if(interfaceVO.getIp() != null && !interfaceVO.getIp().equals("")) {

							prompt += "\n  Internet address is " + interfaceVO.getIp() + mask;

						}

						// The interface line is its own prompt, then each subinterface gets a
						// separate prompt named from the typed tokens plus "." and its map key.
						activeRouter.getCliDesign().createPrompt(prompt);
						HashMap<String, InterfaceVO> subInfMap = interfaceVO.getSubInfMap();
						Iterator<String> subIterator = subInfMap.keySet().iterator();

						while(subIterator.hasNext()) {

							String subKey = subIterator.next();
							InterfaceVO subInterface = subInfMap.get(subKey);
							if(subInterface != null) {

								mask = subInterface.getFormattedMask();
								prompt =  commandArgs[3]+commandArgs[4] + "." + subKey + " " + "is " + subInterface.getStatus() + ", line protocol is " + subInterface.getProtocolStatus();
								if(subInterface.getIp() != null && !subInterface.getIp().equals("")) {

									prompt += "\n  Internet address is " + subInterface.getIp() + mask;

								}

								activeRouter.getCliDesign().createPrompt(prompt);
							}

						}

					} else {

						// Reached when the parent exists but no subinterface key matched.
						activeRouter.getCliDesign().createPrompt("Invalid interface type- "+commandArgs[3]+" "+commandArgs[4]);

					}

				}

			}

		}

	}

}
