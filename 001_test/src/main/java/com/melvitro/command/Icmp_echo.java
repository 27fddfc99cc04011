/*
 * Records an ICMP echo target in the active router's SLA entry. validate, run from the
 * constructor, picks the SLA entry by the router's active SLA id and fills in destination, source,
 * operation type and the configured flag from the command tokens. It then looks up the next mode
 * and prompt for the device's query string through ReadFromXmlDAO, applies them to the device, and
 * rebuilds the shared topology prompt from the hostname plus the new prompt. Only routers with a
 * leading "-" token and exactly three or five tokens change anything.
 */
package com.melvitro.command;

import com.melvitro.model.ReadFromXmlDAO;
import com.melvitro.vo.CommandLevels;
import com.melvitro.vo.Device;
import com.melvitro.vo.Router;
import com.melvitro.vo.SlaVO;
import com.melvitro.vo.Topology;

import java.io.Serializable;

public class Icmp_echo extends AncestorCommand implements Serializable 
{
	public Icmp_echo(Device activeDevice, Topology topology) 
	{
		super();
		this.mudActiveDevice = activeDevice;
		this.topology        = topology;
		validate();
	}//Constructor close
	
	public void validate() 
	{
		String command[]  = mudActiveDevice.getCommand();
		int    iLen       = command.length;
		
		if(mudActiveDevice instanceof Router) //Mean Active Router
		{
			Router activeRouter = (Router)mudActiveDevice;
			// Token 0 is "-" for the positive form; three tokens carry only a destination at index
			// 2, and five tokens add a source address at index 4.
			if(command[0].equalsIgnoreCase("-"))//Positive Case
			{
				if(iLen==3)
				{
					//command == icmp-echo <destination ip>
					String stDestinationIP =  command[2];
					int intSlaId           =  activeRouter.getActiveSlaId();
					// The entry for the active SLA id must already exist; if it is missing, the
					// setters below throw.
					SlaVO slaVO            =  (SlaVO)activeRouter.getSlaDetail().get(intSlaId);
					
					slaVO.setDestinationIp(stDestinationIP);
					slaVO.setOperationType("icmp-echo");
					slaVO.setIcmpEchoConfigured(true);
					// Without a source token, the source falls back to the active interface's IP,
					// or "" when no interface is active.
					slaVO.setSourceIp(activeRouter.getActiveInterface()==null ? "" : activeRouter.getActiveInterface().getIp());
					
					//-----------------------------------------------------------------------
					CommandLevels objCommandLevels = null;
					ReadFromXmlDAO audReadFromXmlDAO           = new ReadFromXmlDAO(topology.getProdVersionType());
					try 
					{
						// Any exception from the lookup, or from a null result, is swallowed and
						// leaves the device mode and prompt as they were; the topology prompt is
						// still rebuilt below from those unchanged values.
						objCommandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),'r');
						mudActiveDevice.setMode(objCommandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(objCommandLevels.getMstrPromptTo());
						
						slaVO.setMstrModeTo(objCommandLevels.getMstrModeTo());
						slaVO.setMstrPromtTo(objCommandLevels.getMstrPromptTo());
					} catch (Exception e) {}
					//-----------------------------------------------------------------------
					topology.mstrPrompt        = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
				}
				else if(iLen==5)
				{
					//command == icmp-echo <destination ip> <keyword> <source ip>
					String destinationIP =  command[2];
					String stSourceIp     =  command[4];
					int intSlaId           =  activeRouter.getActiveSlaId();
					SlaVO slaVO            =  (SlaVO)activeRouter.getSlaDetail().get(intSlaId);
					
					slaVO.setDestinationIp(destinationIP);
					slaVO.setSourceIp(stSourceIp);
					slaVO.setOperationType("icmp-echo");
					slaVO.setIcmpEchoConfigured(true);
					
					//-----------------------------------------------------------------------
					CommandLevels objCommandLevels = null;
					ReadFromXmlDAO audReadFromXmlDAO           = new ReadFromXmlDAO(topology.getProdVersionType());
					try 
					{
						// Unlike the three-token form, this branch updates only the device's mode
						// and prompt, not the mode and prompt stored on the SLA entry.
						objCommandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(),mudActiveDevice.getMode(),'r');
						mudActiveDevice.setMode(objCommandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(objCommandLevels.getMstrPromptTo());
					} catch (Exception e) {}
					//-----------------------------------------------------------------------
					topology.mstrPrompt  = mudActiveDevice.getHostname()+mudActiveDevice.getPrompt();
				}
			}
			else if(command[0].equalsIgnoreCase("no"))//No Case
			{
				
			}
		}
	}
}
