/*
 * Configures an icmp-echo operation on the router's active SLA entry. This applies only when the
 * command's first token is "-". With three tokens, the destination comes from command[2], and the
 * source is the active interface's IP, or an empty string if no interface is active. With five
 * tokens, the source comes from command[4]. Both paths mark the entry as an icmp-echo operation.
 * They then ask ReadFromXmlDAO for the next mode and prompt, using the device's query string and
 * current mode, and rebuild the topology prompt from the hostname and prompt. Other token counts,
 * other device types and the "no" form leave everything unchanged.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.SlaVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Icmp_echo extends AncestorCommand implements Serializable{
	public Icmp_echo (Device device,Topology topology){
		this.mudActiveDevice=device;
		this.topology = topology;
		validate();
	}
	
	@Override
	public void validate() {
		String[] command= mudActiveDevice.getCommand();
		int commandLength=command.length;
		ReadFromXmlDAO readFromXmlDAO;
		CommandLevels commandLevel=null;
		String destinationIp=null;
		String sourceIp=null;
		SlaVO slaDetail=null;
		if(mudActiveDevice instanceof com.melvitro.vo.Router){
			com.melvitro.vo.Router activeRouter =(com.melvitro.vo.Router)mudActiveDevice;
			if(command[0].equalsIgnoreCase("-")) {
				if(commandLength==3) {
					destinationIp=command[2];
					int activeSlaId=activeRouter.getActiveSlaId();
					// An SLA entry must already exist for the active id, because the setters below
					// are called on the result of this lookup.
					slaDetail =activeRouter.getSlaDetail().get(activeSlaId);
					slaDetail.setDestinationIp(destinationIp);
					slaDetail.setOperationType("icmp-echo");
					slaDetail.setIcmpEchoConfigured(true);
					slaDetail.setSourceIp((activeRouter.getActiveInterface()==null)? "" : activeRouter.getActiveInterface().getIp() );
					readFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());

					// If the mode lookup throws, the error is dropped: the device keeps its
					// current mode and prompt, and the topology prompt is still rebuilt from them
					// below.
					try {
						commandLevel= readFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),'r');
						mudActiveDevice.setMode(commandLevel.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
						// Only the three-token form also records the new mode and prompt on the
						// SLA entry; the five-token form updates the device alone.
						slaDetail.setMstrModeTo(commandLevel.getMstrModeTo());
						slaDetail.setMstrPromtTo(commandLevel.getMstrPromptTo());
					} catch (Exception e) {

					}
					topology.mstrPrompt=mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();
				}

				else if(commandLength==5) {
					destinationIp=command[2];
					sourceIp=command[4];
					int activeSlaId=activeRouter.getActiveSlaId();
					slaDetail =activeRouter.getSlaDetail().get(activeSlaId);
					slaDetail.setDestinationIp(destinationIp);
					slaDetail.setSourceIp(sourceIp);
					slaDetail.setOperationType("icmp-echo");
					slaDetail.setIcmpEchoConfigured(true);
					readFromXmlDAO = new ReadFromXmlDAO(topology.getProdVersionType());

					try {
						commandLevel= readFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),'r');
						mudActiveDevice.setMode(commandLevel.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevel.getMstrPromptTo());
					} catch (Exception e) {

					}
					topology.mstrPrompt=mudActiveDevice.getHostname()+ mudActiveDevice.getPrompt();
				}
			}


			else if (command[0].equalsIgnoreCase("no")) {

			}

		}
	}

}
