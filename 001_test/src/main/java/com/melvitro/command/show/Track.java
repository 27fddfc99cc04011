/*
 * Renders a report of every interface-tracking object stored on the router's ports and sends it to
 * the device's CLI as one prompt. The constructor stores its inputs and runs validate at once. For
 * each tracking object, validate prints its interface and kind, a state line, and the change count
 * with the time elapsed since the last change. It then lists the HSRP and GLBP groups on any port
 * that refer to the same track id, which getTrackedByOutput gathers.
 */
package com.melvitro.command.show;

import com.melvitro.command.AncestorCommand;
import com.melvitro.vo.Device;
import com.melvitro.vo.GLBPVO;
import com.melvitro.vo.HsrpVO;
import com.melvitro.vo.InterfaceTrackVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Router;
import com.melvitro.vo.Topology;

import java.io.Serializable;
import java.util.Date;

public class Track extends AncestorCommand implements Serializable{
	
	private static final long serialVersionUID = -1866159812543613957L;

	Router router = null;
	
	public Track(Device activeDevice, Topology topology) {
		this.mudActiveDevice = activeDevice;
		this.topology = topology;
		// The cast happens before validate, which reads the ports through this field.
		this.router = (Router) mudActiveDevice;
		validate();
	}

	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		// There is no try here, so a short command throws to the caller.
		if(command[2].equalsIgnoreCase("track")) {
			StringBuffer output = new StringBuffer();
			
			for(Object object:router.getPorts().keySet())
			{
				InterfaceVO interfaceVO = router.getPorts(object.toString());
				if(interfaceVO.getInterfaceTrackVOs() != null && !interfaceVO.getInterfaceTrackVOs().isEmpty()) {
					for(String trackId:interfaceVO.getInterfaceTrackVOs().keySet()) {
						InterfaceTrackVO interfaceTrackVO = interfaceVO.getInterfaceTrackVOs().get(trackId);
						output.append("Track "+interfaceTrackVO.getTrackObjId()+"\n");
						output.append("\tInterface "+interfaceTrackVO.getInterfaceName()+" "+interfaceTrackVO.getLineProtocolOrIpRouting()+"\n");
						// The state line depends on the tracked kind and its state. Any other
						// combination prints no state line.
						if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing") && interfaceTrackVO.getState().equalsIgnoreCase("up"))
							output.append("\tIP routing is Up \n");
						else if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing") && interfaceTrackVO.getState().equalsIgnoreCase("down")) {
							// The reasons are tested from most to least specific. A down state
							// that matches none of them prints no state line. An IP counts as
							// missing only when it is non-null and empty.
							if(!interfaceVO.getStatus().equalsIgnoreCase("up") && !interfaceVO.getProtocolStatus().equalsIgnoreCase("up") && interfaceVO.getIp()!=null && interfaceVO.getIp().isEmpty() )
								output.append("\tIP routing is Down (hw admin-down, ip disabled, no ip addr)\n");
							else if(!interfaceVO.getStatus().equalsIgnoreCase("up") && !interfaceVO.getProtocolStatus().equalsIgnoreCase("up"))
								output.append("\tIP routing is Down (hw admin-down)\n");
							else if(interfaceVO.getIp() != null && interfaceVO.getIp().isEmpty())
								output.append("\tIP routing is Down (ip disabled, no ip addr)\n");
						}
						else if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol") && interfaceTrackVO.getState().equalsIgnoreCase("up"))
							output.append("\tLine protocol is Up \n");
						else if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol") && interfaceTrackVO.getState().equalsIgnoreCase("down"))
							output.append("\tLine protocol is Down (hw admin-down)\n");							
						output.append("\t\t"+interfaceTrackVO.getStateChangeCntr() + " change, last change "+lastStatusChangeTime(interfaceTrackVO.getStateChangeDate())+"\n");
						// The map key is passed on and matched against the keys of each group's
						// track map, not against getTrackObjId.
						String trackedByOp = getTrackedByOutput(trackId);
						if(trackedByOp != null && !trackedByOp.isEmpty()) {
							output.append("\tTracked by:\n");
							output.append(trackedByOp);
						}
					}
				}
			}
			// Drops the trailing newline. With no tracks on any port, the output stays empty.
			String strOutput = output.toString();
			if(strOutput.lastIndexOf("\n") >= 0)
				strOutput = strOutput.substring(0, strOutput.lastIndexOf("\n"));
			mudActiveDevice.getCliDesign().createPrompt(strOutput);
		}
	}
	
	/**
	 * Formats the time since the given date as hh:mm:ss, with hours wrapped at 24. For example,
	 * 3,725,000 ms is 1 h, 2 min and 5 s, printed as "01:02:05". A date in the future makes the
	 * difference negative, and the fixed "00:00:02" is returned instead.
	 */
	private String lastStatusChangeTime(Date statusChangedate){
		Date date = new Date();
		long finalTime = date.getTime() - statusChangedate.getTime();
		
		String diffSeconds = Long.toString(finalTime / 1000 % 60);
		String diffMinutes = Long.toString(finalTime / (60 * 1000) % 60);
		String diffHours   = Long.toString(finalTime / (60 * 60 * 1000) % 24);
		
		String retval = "00:00:02";
		if(finalTime>=0){
			retval = ""+(diffHours.length()<2?"0"+diffHours:diffHours)+":"+(diffMinutes.length()<2?"0"+diffMinutes:diffMinutes)+":"+(diffSeconds.length()<2?"0"+diffSeconds:diffSeconds);
		}
		return retval;
	}
	
	/**
	 * Scans every port again, so a track id is reported once for each HSRP or GLBP group on the
	 * router that lists it. Within a port, HSRP lines come before GLBP lines. An empty string
	 * means no group uses the id, and the caller then leaves out the "Tracked by" heading.
	 */
	private String getTrackedByOutput(String trackId){
		StringBuffer retVal = new StringBuffer();
		for(Object object:router.getPorts().keySet())
		{
			InterfaceVO interfaceVO = router.getPorts(object.toString());
			if(interfaceVO.getHsrpGroupList() != null && !interfaceVO.getHsrpGroupList().isEmpty()) {
				for(String hsrpNo : interfaceVO.getHsrpGroupList().keySet()) {
					HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(hsrpNo);
					if(hsrpVO.getInterfaceTrackVOs().containsKey(trackId)) {
						retVal.append("\t\tHSRP "+interfaceVO.getLocalInterfaceFullName()+" "+hsrpVO.getGroupNumber()+"\n");
					}
				}
			}
			if(interfaceVO.getGlbpGroupMap() != null && !interfaceVO.getGlbpGroupMap().isEmpty()) {
				for(String glbpNo : interfaceVO.getGlbpGroupMap().keySet()) {
					GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpNo);
					if(glbpVO.getInterfaceTrackVOs().containsKey(trackId)) {
						retVal.append("\t\tGlbp "+interfaceVO.getLocalInterfaceFullName()+" "+glbpVO.getGroupNumber()+"\n");
					}
				}
			}
		}
		return retVal.toString();
	}
}
