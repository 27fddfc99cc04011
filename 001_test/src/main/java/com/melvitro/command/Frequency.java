/*
 * Applies a frequency value from a router's tokenized command to the router's active SLA entry,
 * then moves the device to its next CLI mode and prompt. The constructor stores the device and
 * topology and runs validate at once, so creating the object is what applies the command.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.SlaVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Frequency extends AncestorCommand implements Serializable{
	public Frequency(Device activeDevice,Topology topology)
	{
		mudActiveDevice = activeDevice;
		this.topology=topology;
		validate();
	}
	public void validate()
	{
		String command[] = mudActiveDevice.getCommand();
		int commandLength = command.length;
		if(mudActiveDevice instanceof com.melvitro.vo.Router)
		{
			com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router)mudActiveDevice;
			if(command[0].equalsIgnoreCase("-"))
			{
				if(commandLength>=3)
				{
						// The value comes from the third token, so a third token of "10" sets
						// frequency 10, while "3" takes the error branch below; fewer than three
						// tokens changes nothing.
						int frequencyNo = Integer.parseInt(command[2]);
						if(frequencyNo>=5)
						{
							int activeSlaId = activeRouter.getActiveSlaId();
							SlaVO slaDetail = (SlaVO)activeRouter.getSlaDetail().get(activeSlaId);
							slaDetail.setOperationFrequency(frequencyNo);
							slaDetail.setFrequencyConfigured(true);
							CommandLevels commandLevels = null;
							ReadFromXmlDAO readFromXmlDao = new ReadFromXmlDAO(topology.getProdVersionType());
							try
							{
								// If this lookup throws, mode and prompt keep their previous
								// values, but the topology prompt below is still rebuilt from
								// them.
								commandLevels = readFromXmlDao.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),'r');
								mudActiveDevice.setMode(commandLevels.getMstrModeTo());
								mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
							}
							catch(Exception ex)
							{
							}
							topology.mstrPrompt = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
						}
						else
						{
							activeRouter.getCliDesign().createPrompt("%Error: frequency is less than timeout 5000ms");
						}
				}
			}
			else if(command[0].equalsIgnoreCase("no"))
			{
			}
		}
	}
}
