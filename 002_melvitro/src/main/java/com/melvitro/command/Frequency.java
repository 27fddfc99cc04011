/*
 * Sets how often the router's active SLA operation runs. It also moves the CLI to the next mode
 * given in the XML data. Only routers are handled. A first token of "-" marks the positive form,
 * whose third token is the frequency in seconds. Values below 5 print an error and change nothing.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.SlaVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;

/**
 * This class is for the SLA frequency command
 * 
 */
public class Frequency extends AncestorCommand implements Serializable {

	/**
	 * This is the constructor
	 * 
	 * @param audActiveDevice
	 */

	public Frequency(Device audActiveDevice, Topology topology) {

		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;

		validate();
	}

	/**
	 * This method is to validate frequency command
	 */
	public void validate() {

		int commandLength;
		String[] command = mudActiveDevice.getCommand();
		commandLength = command.length;
		if (mudActiveDevice instanceof Router) {

			Router activeRouter = (Router) mudActiveDevice;

			// Handling 'frequency SECONDS'
			if (command[0].equalsIgnoreCase("-")) {
				if (commandLength >= 3) {
					// Integer.parseInt throws NumberFormatException on a non-numeric token, and
					// nothing here catches it.
					int frequencyNo = Integer.parseInt(command[2]);
					// With 3 as the value, the error is printed. With 60, the SLA stores 60 and is
					// marked as configured.
					if (frequencyNo >= 5) {
						// id of the SLA currently being configured
						int activeSlaId = activeRouter.getActiveSlaId();
						// The SLA entry is fetched by the router's active SLA id.
						SlaVO slaDetail = activeRouter.getSlaDetail().get(
								activeSlaId);
						slaDetail.setOperationFrequency(frequencyNo);

						slaDetail.setFrequencyConfigured(true);
						CommandLevels commandLevels = null;
						ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());
						try {
							// Any exception from the lookup is ignored, so the mode and prompt
							// stay unchanged while the prompt is still rebuilt below.
							commandLevels = audReadFromXmlDAO.getModeAndPrompt(
									mudActiveDevice.getMstrQueryString(),
									mudActiveDevice.getMode(), 'r');
							mudActiveDevice.setMode(commandLevels
									.getMstrModeTo());
							mudActiveDevice.setPrompt(commandLevels
									.getMstrPromptTo());

						} catch (Exception e) {
						}

						topology.mstrPrompt = mudActiveDevice.getHostname()
								+ mudActiveDevice.getPrompt();
					} else {
						activeRouter.getCliDesign().createPrompt(
								"%Error: frequency is less than timeout 5000ms");
					}
				}
			} 
			// "no frequency value" or "no frequency" changes nothing
			else if (command[0].equalsIgnoreCase("no")) {

			}
		}
	}
}
