/*
 * Builds the text of a track listing for a router. For each tracked object attached to any of the
 * router's interfaces, it prints the object number, the interface and what is tracked, a state
 * line, a change count with the time since the last change, and the HSRP and GLBP groups that
 * reference the object. The constructor stores the device and topology, casts the device to Router
 * and runs validate straight away, so the output is produced on construction. validate walks the
 * track map of every port, calling lastStatusChangeTime for the elapsed time and
 * getTrackedByOutput for the referencing groups, then passes the joined text to the device's CLI
 * design through createPrompt.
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

public class Track extends AncestorCommand implements Serializable
{
	private static final long serialVersionUID = -1866159812543613957L;
	Router router = null;
	public Track(Device audActiveDevice, Topology topology) {
		this.mudActiveDevice=audActiveDevice;
		this.topology=topology;
		// The cast throws ClassCastException for a device that is not a Router, before validate
		// runs, so router and mudActiveDevice are the same object afterwards.
		this.router = (Router)mudActiveDevice;
		
		validate();
	}

	public void validate() {
		String[] command = mudActiveDevice.getCommand();
		// Only the third command token is checked, case-insensitively, so the command array must
		// hold at least three tokens; for any other word nothing is sent to the prompt.
		if (command[2].equalsIgnoreCase("track")) {
			InterfaceVO interfaceVO =null;
			StringBuffer output = new StringBuffer();
			for(Object object : this.router.getPorts().keySet()){
				interfaceVO = this.router.getPorts(object.toString());
				if(interfaceVO.getInterfaceTrackVOs()!=null && !interfaceVO.getInterfaceTrackVOs().isEmpty()){
					for(String trackId : interfaceVO.getInterfaceTrackVOs().keySet()){
						InterfaceTrackVO interfaceTrackVO = interfaceVO.getInterfaceTrackVOs().get(trackId);
						output.append("Track "+interfaceTrackVO.getTrackObjId() + "\n");
						output.append("\tInterface "+interfaceTrackVO.getInterfaceName() + " " + interfaceTrackVO.getLineProtocolOrIpRouting()+"\n");
						if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing") && interfaceTrackVO.getState().equalsIgnoreCase("up")){
							output.append("\tIP routing is "+"Up "+"\n");
						}else if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("ip routing") && interfaceTrackVO.getState().equalsIgnoreCase("down")){
							// The combined reason is tested before the plain hw admin-down case
							// because its conditions contain that case's conditions. When the
							// interface status or protocol is up and its address is not empty, no
							// IP routing line is written.
							if(!interfaceVO.getStatus().equalsIgnoreCase("up") && !interfaceVO.getProtocolStatus().equalsIgnoreCase("up") && interfaceVO.getIp()!=null &&  interfaceVO.getIp().isEmpty()) 
						output.append("	IP routing is "+"Down (hw admin-down, ip disabled, no ip addr)"+"\n");
							else if(!interfaceVO.getStatus().equalsIgnoreCase("up") && !interfaceVO.getProtocolStatus().equalsIgnoreCase("up") ) 
								output.append("	IP routing is "+"Down (hw admin-down)"+"\n");
							else if (interfaceVO.getIp()!=null &&  interfaceVO.getIp().isEmpty()) 
								output.append("	IP routing is "+"Down (ip disabled, no ip addr)"+"\n");
						}else if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol") && interfaceTrackVO.getState().equalsIgnoreCase("up")){ 
							output.append("\tLine protocol is "+"Up "+"\n");
						}else if(interfaceTrackVO.getLineProtocolOrIpRouting().equalsIgnoreCase("line-protocol") && interfaceTrackVO.getState().equalsIgnoreCase("down")){ 
							output.append("\tLine protocol is "+"Down (hw admin-down)" +"\n");
						}
						// The counter is printed as stored, with the singular word, for example 3
						// change.
						output.append("\t\t"+interfaceTrackVO.getStateChangeCntr()+" change, last change "+lastStatusChangeTime(interfaceTrackVO.getStateChangeDate())+"\n");
						String trackedByOp = getTrackedByOutput(trackId);
						// An empty result means no HSRP or GLBP group references this object, so
						// the Tracked by header is left out.
						if(trackedByOp!=null && !trackedByOp.isEmpty()){
							output.append("\tTracked by:\n");
							output.append(trackedByOp);
						}
					}
				}
			}
			// drop the trailing newline, if there is any output at all
			String strOutput=output.toString();
			int lastNewLine=strOutput.lastIndexOf("\n");
			if(lastNewLine>=0){
				strOutput=strOutput.substring(0,lastNewLine);
			}
			this.mudActiveDevice.getCliDesign().createPrompt(strOutput);
		}
	}
	
	
	/**
	 * Formats the time since statusChangedate as HH:MM:SS. For example, 3,725,000 ms is 1 h 2 min
	 * 5 s and gives 01:02:05. Hours wrap at 24, so 25 h shows as 01. A change date in the future
	 * makes the difference negative, and the fixed default is returned instead.
	 */
	private String lastStatusChangeTime(Date statusChangedate){
		String retval = "00:00:02";
		Date date = new Date();
		final long finalTime =  date.getTime()-statusChangedate.getTime();
		final String diffSeconds = Long.toString(((finalTime / 1000) % 60));
		final String diffMinutes = Long.toString(((finalTime / (60 * 1000)) % 60));
		final String diffHours =Long.toString(((finalTime / (60 * 60 * 1000)) % 24));
		if(finalTime>=0){
			// Each single-digit part gets a leading zero so that every field is two characters
			// wide.
			retval = (diffHours.length()<2 ? "0"+diffHours : diffHours)  + ":"+ (diffMinutes.length()<2 ? "0"+diffMinutes : diffMinutes) + ":"+ (diffSeconds.length()<2 ? "0"+diffSeconds : diffSeconds);
		}
		return retval;
	}
	
	/**
	 * Scans every router port, not just the tracked interface. It adds one line for each HSRP or
	 * GLBP group whose track map holds trackId, naming the group's interface and number, and
	 * returns an empty string when none match.
	 */
	private String getTrackedByOutput(String trackId){
		StringBuffer retVal = new StringBuffer();
		InterfaceVO interfaceVO =null;
		for(Object object : this.router.getPorts().keySet()){
			interfaceVO = this.router.getPorts(object.toString());
			if(interfaceVO.getHsrpGroupList()!=null && !interfaceVO.getHsrpGroupList().isEmpty()){
				for(String hsrpNo : interfaceVO.getHsrpGroupList().keySet()){
					HsrpVO hsrpVO = interfaceVO.getHsrpGroupList().get(hsrpNo);
					if(hsrpVO.getInterfaceTrackVOs().containsKey(trackId)){
						retVal.append("\t\tHSRP "+ interfaceVO.getLocalInterfaceFullName() + " "+hsrpVO.getGroupNumber()+"\n");
					}
				}
			}
			if(interfaceVO.getGlbpGroupMap()!=null && !interfaceVO.getGlbpGroupMap().isEmpty()){
				for(String glbpNo : interfaceVO.getGlbpGroupMap().keySet()){
					GLBPVO glbpVO = interfaceVO.getGlbpGroupMap().get(glbpNo);
					if(glbpVO.getInterfaceTrackVOs().containsKey(trackId)){
						retVal.append("\t\tGlbp "+ interfaceVO.getLocalInterfaceFullName() + " "+glbpVO.getGroupNumber()+"\n");
					}
				}
			}
		}
		return retVal.toString();
	}
}
