/*
 * Builds the text a switch shows for its port-mirroring sessions and sends it to the switch's CLI
 * prompt. The constructor stores the device and topology and calls validate() straight away, so
 * creating the object is what produces the output. For each session in the switch's monitor map,
 * validate() writes a header, a type line, the source ports grouped as both-direction, rx-only and
 * tx-only, and the destination ports, each formatted by CommonUtils.getRange. A device that is not
 * a Switch gets no output.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.common.CommonUtils;
import com.melvitro.vo.Device;
import com.melvitro.vo.MonitorVO;
import com.melvitro.vo.Switch;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class Monitor extends AncestorCommand implements Serializable{
	
	public Monitor(Device audActiveDevice, Topology topology)
	{
		this.mudActiveDevice = audActiveDevice;
		this.topology = topology;
		validate();
	}

	public void validate() {
		if(mudActiveDevice instanceof Switch){
			Switch activeSwitch = (Switch)mudActiveDevice;
			String promptMessage = "";
			if(activeSwitch.getMonitorSession() != null)
			{
				Map<String, MonitorVO> sessionMonitor = activeSwitch.getMonitorSession();
				for(String sessionId : sessionMonitor.keySet())
				{
					promptMessage+="Session "+sessionId+" \n---------- \n";
					
					Set<String> sourcePort = sessionMonitor.get(sessionId).getSourcePortSet();
					Set<String> rxSourcePort = sessionMonitor.get(sessionId).getRxSourcePortSet();
					Set<String> txSourcePort = sessionMonitor.get(sessionId).getTxSourcePortSet();
					Set<String> destinationPort = sessionMonitor.get(sessionId).getDestinationPortSet();
					
					// The type is "-" only when the both-direction set is empty and at least one
					// destination exists, so a session with only rx or tx sources plus a
					// destination also shows "-"; any other mix, including all sets empty, reads
					// "Local Session".
					promptMessage+="Type               : "+(sourcePort.size()==0 && destinationPort.size() > 0? "-" : "Local Session" );
					// The "Source Ports" heading is written once if any of the three source sets
					// has entries, before the sub-lines that follow.
					if(sourcePort.size() > 0 || rxSourcePort.size() > 0 || txSourcePort.size() > 0)
						promptMessage+="\nSource Ports       :";
					
					if(sourcePort.size() > 0)
					{
						promptMessage+=" \n    Boths          : ";
						promptMessage+=CommonUtils.getRange(sourcePort);
					}
					if(rxSourcePort.size() > 0){
						promptMessage+="\n    rx Only        : ";
						promptMessage+=CommonUtils.getRange(rxSourcePort);
					}
					if(txSourcePort.size() > 0){
						promptMessage+="\n    tx Only        : ";
						promptMessage+=CommonUtils.getRange(txSourcePort);
					}
					// Encapsulation and Ingress are fixed text written only alongside
					// destinations; a session without destinations just ends with a newline.
					if(destinationPort.size() > 0){
						promptMessage+="\nDestination Ports  : ";
						promptMessage+=CommonUtils.getRange(destinationPort);
						promptMessage+="\nEncapsulation      : Native";
						promptMessage+="\nIngress            : Disabled \n";					
					} else {
						promptMessage+="\n";
					}
				}
				
				
				activeSwitch.getCliDesign().createPrompt(promptMessage);
			}
			else
			{
				 
				// Only a null map gives this message; a non-null but empty map reaches the prompt
				// above with an empty string.
				activeSwitch.getCliDesign().createPrompt("No SPAN configuration is present in the system.");
				 
			}
		}
	}
}
