/*
 * Applies the shutdown command to simulated switch and router interfaces: it rewrites their status
 * and protocol strings, prints log lines through the owning device's CLI design, and passes the
 * change on to the interface at the other end of the link. shutdownSwitch handles a port channel
 * by recursing over its active members. It handles a member port by taking it out of its channel
 * and bringing the channel down once no member is left. shutdownRouter does the same for router
 * interfaces and also resets PPP LCP state. noShutdownFrInterface brings a frame-relay interface
 * up and then its sub-interfaces. A reload flag on each call or interface suppresses most
 * messages, and the isPortChannelParameter field overrides that flag in shutdownSwitch.
 */
package com.melvitro.command;

import com.melvitro.common.GLBPUtil;
import com.melvitro.common.HSRPUtil;
import com.melvitro.vo.AllocatedPVCDetails;
import com.melvitro.vo.Frame_RelayVO;
import com.melvitro.vo.InterfaceVO;
import com.melvitro.vo.Switch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Shutdown extends AncestorCommand implements Serializable {
	
	/**
	 * When true, the member-port link and line-protocol messages in shutdownSwitch are printed
	 * even during a reload; with the default false, a reload suppresses them.
	 */
	private boolean isPortChannelParameter=false;

	/**
	 * Shuts down one switch port. Port channels take the first branch, member ports of a channel
	 * the inner else, and plain ports the remaining branch. Every path then marks the port
	 * administratively down, updates its link peer, and passes VLAN 1 to noShutdownVlan1 if
	 * anything changed. isReload only controls which log lines appear.
	 */
	public void shutdownSwitch(InterfaceVO audActiveInterfaceVO,Boolean isReload) {
		Switch activeSwitch = (Switch) audActiveInterfaceVO.getParentDevice();
		// The status and protocol saved here are compared at the end to decide whether VLAN 1 must
		// be handed to noShutdownVlan1.
		String mstrOriginalInterfaceStatus =  audActiveInterfaceVO.getStatus();
		String mstrOriginalProtocolStatus = audActiveInterfaceVO.getProtocolStatus();
		// A non-null channel group marks a member port, and the value is the key of its
		// port-channel interface in the switch's port map.
		String mstrChannelGroup = audActiveInterfaceVO.getMstrChannelGroup();
		boolean isPortChannel=false;
		if(mstrChannelGroup!=null){
			isPortChannel=true;
		}
		// Keys starting with 'p' belong to port-channel interfaces themselves rather than to
		// physical ports.
		if (audActiveInterfaceVO != null && audActiveInterfaceVO.getMStrKey().charAt(0) == 'p') {
			audActiveInterfaceVO.setStatus("administratively down");
			audActiveInterfaceVO.setProtocolStatus("down");

			// Unlike the member-port messages, these two lines are printed even during a reload.
			activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
			activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");

			// A port channel that is down reports an all-zero MAC and burned-in MAC.
			audActiveInterfaceVO.setMstrMAC("0000.0000.0000");
			audActiveInterfaceVO.setMstrBurnedInMac("0000.0000.0000");
			
			/**
			 * When port channel shutdown  we have to shutdown all the active interfaces.
			 */
			if (audActiveInterfaceVO.getActiveList() != null) {
				ArrayList<InterfaceVO> udActiveList = audActiveInterfaceVO.getActiveList();
				// The size is captured once, and index 0 is read on every pass. The recursive
				// member shutdown removes that member from its channel's active list, so the next
				// member moves to the front.
				int nSize = udActiveList.size();
				for (int nLoop = 0; nLoop < nSize; nLoop++) {
					InterfaceVO udActive = udActiveList.get(0);
					shutdownSwitch(udActive,isReload);
				}
			}
			// Recomputes the channel's connected state after all its members have gone down.
			Channel_group.setChannelConnected(audActiveInterfaceVO);
		} else if(audActiveInterfaceVO != null){
			if(!isPortChannel){
				// Ports that are not up print no link message, but they are still set
				// administratively down below.
				if(audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")){
					if(!isPortChannelParameter){
						// During a reload the message is suppressed unless isPortChannelParameter
						// is set.
						if(!isReload){ 
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down"); 
						}
					}else{
						activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
					}
				}
				if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
					if(!isPortChannelParameter){
						if(!isReload){ 
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+ audActiveInterfaceVO.getLocalInterfaceFullName()+ ", changed state to down");
						}
					}else{
						activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+ audActiveInterfaceVO.getLocalInterfaceFullName()+ ", changed state to down");
					}
				}
			}else{
				String mstrPortChannel = audActiveInterfaceVO.getMstrChannelGroup();

				/**
				 * A list of active interfaces of port channel
				 */
				InterfaceVO udChannelGroup = (InterfaceVO) activeSwitch.getPorts().get(mstrPortChannel);
				// If the channel key is not in the port map, only the common shutdown steps after
				// this block run.
				if(udChannelGroup != null) {
					ArrayList<InterfaceVO> udActiveList = udChannelGroup.getActiveList();
					for (int nLoop = 0; nLoop < udActiveList.size(); nLoop++) {
						// Matches by object identity, so only this exact member instance is
						// removed from the channel.
						if (udActiveList.get(nLoop) == audActiveInterfaceVO) {
							udActiveList.remove(nLoop);
							String val = "";
							// Builds the short name used in the unbundle message, for example
							// "f0/1" becomes "Fa0/1" and "g0/2" becomes "Gi0/2".
							if (audActiveInterfaceVO.getMstrName().startsWith("f")
									|| audActiveInterfaceVO.getMstrName().startsWith("F")) {
								val = "Fa" + audActiveInterfaceVO.getMstrName().substring(1);
							}
							if (audActiveInterfaceVO.getMstrName().startsWith("g")
									|| audActiveInterfaceVO.getMstrName().startsWith("G")) {
								val = "Gi" + audActiveInterfaceVO.getMstrName().substring(1);
							}
							if (audActiveInterfaceVO.getMstrName().startsWith("p")
									|| audActiveInterfaceVO.getMstrName().startsWith("P")) {
								val = "Port-channel" + audActiveInterfaceVO.getMstrName().substring(1);
							}
							if(!isReload){
							// The channel number is the last character of the key, so key "p1"
							// prints "Po1".
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"
									+ activeSwitch.getLogFormattedDate() + ": %EC-5-UNBUNDLE: Interface " + val + " left the port-channel Po"
									+ mstrPortChannel.substring(mstrPortChannel.length() - 1));
							}

						}
					}
					/**
					 * Shutting down the active port so printing the below out put messages
					 */
					if(audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") && (isPortChannelParameter || !isReload)){
						activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
					}
					if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && (isPortChannelParameter || !isReload)) {
						activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+ audActiveInterfaceVO.getLocalInterfaceFullName()+ ", changed state to down");
					}
					/* If the last active member has been shut down, the port channel goes down */
					if(udActiveList.size()==0){
						// With no active member left, the channel goes down. These messages print
						// regardless of reload, and only if the channel was still up in either
						// status.
						if (udChannelGroup.getStatus().equalsIgnoreCase("up")
								|| udChannelGroup.getProtocolStatus().equalsIgnoreCase("up")) {
							udChannelGroup.setStatus("down");
							udChannelGroup.setProtocolStatus("down");
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface " + udChannelGroup.getLocalInterfaceFullName() + ", changed state to down");
							activeSwitch.getCliDesign().restrictedCreatePrompt("*"+activeSwitch.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+ udChannelGroup.getLocalInterfaceFullName()+ ", changed state to down"); 
						}
						// The MACs are zeroed whenever the list is empty, even if the channel was
						// already down.
						udChannelGroup.setMstrMAC("0000.0000.0000");
						udChannelGroup.setMstrBurnedInMac("0000.0000.0000");
					}
					/* Update the connected state of the port channel */
					Channel_group.setChannelConnected(udChannelGroup);
					/* Refresh the port channel */
					Channel_group.updatePortChannel(udChannelGroup);
				}
			}
		}

		//Now get the connected interface for the audActiveInterfaceVO
		InterfaceVO infVo=audActiveInterfaceVO.getConnectedInterface();
		// The final state is applied on every path. For a port channel it repeats what the first
		// branch already set.
		audActiveInterfaceVO.setStatus("administratively down");
		audActiveInterfaceVO.setProtocolStatus("down");
		audActiveInterfaceVO.setBlnErrDisable(false);
		// if the connected interface is on a switch, its line protocol goes down as well
		if(infVo!=null&&infVo.getParentDevice() instanceof Switch  &&  infVo.getProtocolStatus().equalsIgnoreCase("up")&&infVo.getStatus().equalsIgnoreCase("up")){
			//Conforming that the connected interface is a Switch
			
			Switch parentDevice = (Switch)infVo.getParentDevice();
			if("up".equalsIgnoreCase(infVo.getProtocolStatus())){
				infVo.setProtocolStatus("down");
				if(!isReload){ parentDevice.getCliDesign().restrictedCreatePrompt("*"+parentDevice.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+infVo.getLocalInterfaceFullName()+", changed state to down"); }
				// The peer switch's "v1" port is passed to noShutdownVlan1 with true, while the
				// local switch uses false at the end of this method.
				noShutdownVlan1((InterfaceVO)((Switch)infVo.getParentDevice()).getPorts().get("v1"),(Switch)infVo.getParentDevice(), true);
			}
		}
		// connected interface is on a router with keepalive enabled
		else if(infVo!=null&&infVo.getParentDevice() instanceof com.melvitro.vo.Router && infVo.getProtocolStatus().equalsIgnoreCase("up")&&infVo.getStatus().equalsIgnoreCase("up") && !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1")){
			//HSRP and GLBP are affected for ICND2 and CCNA products
			if(topology.getProdVersionType().equalsIgnoreCase("ICND2") || topology.getProdVersionType().equalsIgnoreCase("CCNA")) {
				// HSRP condition
				HSRPUtil.changeInterfaceTrackAndHsrpTrackStatusOnShutDown(infVo, topology);
				// HSRP and GLBP changes are made only for the ICND2 and CCNA product types read
				// from the inherited topology. Other product types skip straight to the status
				// change below.
				HSRPUtil.changeHsrpStatusOnShutdown(infVo, topology);
				// GLBP condition
				GLBPUtil.changeInterfaceTrackAndGlbpTrackStatusOnShutDown(infVo);
				GLBPUtil.changeGlbpStatusOnShutdown(infVo, topology);
			}
			// Router peers are only affected when keepalive is not "-1". Both of their statuses go
			// down, with messages unless reloading.
			com.melvitro.vo.Router parentDevice = (com.melvitro.vo.Router)infVo.getParentDevice();
			
			if("up".equalsIgnoreCase(infVo.getProtocolStatus())){
				infVo.setProtocolStatus("down");
				
				if(audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") && "up".equalsIgnoreCase(infVo.getStatus())){
					infVo.setStatus("down");
				}
				if(audActiveInterfaceVO.getStatus().equalsIgnoreCase("administratively down") && !isReload){ parentDevice.getCliDesign().restrictedCreatePrompt("*"+parentDevice.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+infVo.getLocalInterfaceFullName()+", changed state to down"); }
				if(!isReload){ parentDevice.getCliDesign().restrictedCreatePrompt("*"+parentDevice.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+infVo.getLocalInterfaceFullName()+", changed state to down"); }
			}
		}
		else if(infVo!=null&&infVo.getProtocolStatus().equalsIgnoreCase("up")&&infVo.getStatus().equalsIgnoreCase("up")&& !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1")){
			// Peers on any other device type go down silently, with no log lines, whether or not a
			// reload is running.
			if("up".equalsIgnoreCase(infVo.getProtocolStatus())) {
				infVo.setProtocolStatus("down");
			}
			infVo.setStatus("down");
		}
		// Interfaces whose full name starts with 'v' (VLAN interfaces) never trigger the VLAN 1
		// update. Others trigger it only if a status changed, for example from "up"/"up" to
		// "administratively down"/"down".
		if(audActiveInterfaceVO.getLocalInterfaceFullName().toLowerCase(Locale.ENGLISH).charAt(0)!='v'){
		if(!mstrOriginalInterfaceStatus.equalsIgnoreCase(audActiveInterfaceVO.getStatus()) ||
				!mstrOriginalProtocolStatus.equalsIgnoreCase(audActiveInterfaceVO.getProtocolStatus()) ) {
			noShutdownVlan1((InterfaceVO)activeSwitch.getPorts().get("v1"), activeSwitch,false);
		}
		}
}

	/**
	 * Shuts down a router interface. In frame-relay interface and sub-interface modes it changes
	 * only the local status. Otherwise it logs, takes down the link peer, and resets LCP state on
	 * both ends.
	 */
	public void shutdownRouter(InterfaceVO audActiveInterfaceVO ) {
		// The reload flag is read from the interface itself rather than passed in, so
		// isCalledfromSetup and isReload() hold the same value here.
		boolean isCalledfromSetup = audActiveInterfaceVO.isReload();
		audActiveInterfaceVO.setBlRemoval(true);
		com.melvitro.vo.Router activeRouter = (com.melvitro.vo.Router) audActiveInterfaceVO.getParentDevice();
		// In these modes no message is printed, the peer is left untouched, and LCP is not
		// changed.
		if (activeRouter.getMode().equalsIgnoreCase("s_framerelay_interface") || activeRouter.getMode().equalsIgnoreCase("g_subinterface") ) {
			audActiveInterfaceVO.setStatus("administratively down");
			audActiveInterfaceVO.setProtocolStatus("down");
			audActiveInterfaceVO.setBlnErrDisable(false);
		}else{
			// A status of up or down means the interface was not already administratively down, so
			// the transition is logged.
			if ((audActiveInterfaceVO.getStatus().equalsIgnoreCase("up") || audActiveInterfaceVO.getStatus().equalsIgnoreCase("down")) && !isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
				activeRouter.getCliDesign().restrictedCreatePrompt("*"+activeRouter.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to administratively down");
			}
			if (audActiveInterfaceVO.getProtocolStatus().equalsIgnoreCase("up") && !isCalledfromSetup && !audActiveInterfaceVO.isReload()) {
				activeRouter.getCliDesign().restrictedCreatePrompt("*"+activeRouter.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
			}
			audActiveInterfaceVO.setStatus("administratively down");
			audActiveInterfaceVO.setProtocolStatus("down");
			audActiveInterfaceVO.setBlnErrDisable(false);
			InterfaceVO infVo=audActiveInterfaceVO.getConnectedInterface();
			// cisco ios if connected interface it switch then both interfaces should shut down
			if(infVo!=null&&infVo.getParentDevice() instanceof Switch  &&  infVo.getProtocolStatus().equalsIgnoreCase("up")&&infVo.getStatus().equalsIgnoreCase("up")){
				//Conforming that the connected interface is a Switch
				infVo.setStatus("down");
				Switch parentDevice = (Switch)infVo.getParentDevice();
				if(!isCalledfromSetup && !audActiveInterfaceVO.isReload()){ parentDevice.getCliDesign().restrictedCreatePrompt("*"+parentDevice.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+infVo.getLocalInterfaceFullName()+", changed state to down"); }
				
				if("up".equalsIgnoreCase(infVo.getProtocolStatus())){
					infVo.setProtocolStatus("down");
					if(!isCalledfromSetup && !audActiveInterfaceVO.isReload()){ parentDevice.getCliDesign().restrictedCreatePrompt("*"+parentDevice.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+infVo.getLocalInterfaceFullName()+", changed state to down"); }
					noShutdownVlan1((InterfaceVO)((Switch)infVo.getParentDevice()).getPorts().get("v1"),(Switch)infVo.getParentDevice(), true);
				}
			}
			// connected interface with keepalive enabled
			else if(infVo!=null&&(infVo.getProtocolStatus().equalsIgnoreCase("up")||infVo.getStatus().equalsIgnoreCase("up"))&& !infVo.getMstKeepaliveperiod().equalsIgnoreCase("-1")){
				
				// This branch casts the peer's device to Router. Its messages depend only on the
				// setup flag.
				com.melvitro.vo.Router parentDevice = (com.melvitro.vo.Router)infVo.getParentDevice();
				
				
				if("up".equalsIgnoreCase(infVo.getStatus())){

					infVo.setStatus("down");
					if(!isCalledfromSetup){ parentDevice.getCliDesign().restrictedCreatePrompt("*"+parentDevice.getLogFormattedDate()+": %LINK-3-UPDOWN: Interface "+infVo.getLocalInterfaceFullName()+", changed state to down"); }
				}
				if("up".equalsIgnoreCase(infVo.getProtocolStatus())){
					infVo.setProtocolStatus("down");
					if(!isCalledfromSetup){ parentDevice.getCliDesign().restrictedCreatePrompt("*"+parentDevice.getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface "+infVo.getLocalInterfaceFullName()+", changed state to down"); }
				}
			}
			// A PPP-encapsulated interface moves to "LCP REQsent", and any other value becomes
			// "LCP closed".
			if (audActiveInterfaceVO.getLCP().equalsIgnoreCase("ppp")) {
				audActiveInterfaceVO.setLCP("LCP REQsent");
			} else {
				audActiveInterfaceVO.setLCP("LCP closed");
			}
			// The peer's LCP is reset only when it sits on a router.
			if(infVo!=null&&infVo.getParentDevice() instanceof com.melvitro.vo.Router){
				if (infVo.getLCP().equalsIgnoreCase("ppp")) {
                    infVo.setLCP("LCP REQsent");
                } else {
                    infVo.setLCP("LCP closed");
                }
			}
        }
    }
    
    /**
     * Brings a frame-relay interface up when abFlag is set and it is not already up. It then runs
     * the per-DLCI update on each sub-interface, and forces up any sub-interface that still isn't
     * up but owns a PVC without a frame-relay map.
     */
    public void noShutdownFrInterface(InterfaceVO audActiveInterfaceVO, com.melvitro.vo.Router activeRouter, boolean abFlag) {
		// When abFlag is false, or the interface is already up, nothing is changed.
		if(abFlag && !audActiveInterfaceVO.getStatus().equalsIgnoreCase("up")){
			audActiveInterfaceVO.setStatus("up");
			audActiveInterfaceVO.setProtocolStatus("up");				
			// The link and protocol messages are skipped when the interface is flagged as
			// reloading.
			if(!audActiveInterfaceVO.isReload()){ audActiveInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+audActiveInterfaceVO.getParentDevice().getLogFormattedDate()+": %LINK-3-UPDOWN: Interface " + audActiveInterfaceVO.getLocalInterfaceFullName() + ", changed state to up"); }
			if(!audActiveInterfaceVO.isReload()){ audActiveInterfaceVO.getParentDevice().getCliDesign().restrictedCreatePrompt("*"+audActiveInterfaceVO.getParentDevice().getLogFormattedDate()+": %LINEPROTO-5-UPDOWN: Line protocol on Interface " +audActiveInterfaceVO.getLocalInterfaceFullName()+ ", changed state to up"); }
			
			 HashMap<String, InterfaceVO> SubInfMap = audActiveInterfaceVO.getSubInfMap();
					
			 // Without a sub-interface map, only the parent interface changes.
			 if(SubInfMap != null)
			 {
			 Iterator<String> iterSubInterfaceKeys = (SubInfMap.keySet()).iterator();
			 
			 // The allocated PVC details are keyed by DLCI, and the frame-relay maps are keyed
			 // separately, with each map entry carrying its DLCI. Both are read directly, so the
			 // interface must have both collections.
			 Map<String, AllocatedPVCDetails> mapAllPVC = audActiveInterfaceVO.getAllocatedPVCMAPDetails();
			 Map<String, Frame_RelayVO> udDLCIMap = audActiveInterfaceVO.getMalFrameRelayMape();
			 Iterator<String> itr = udDLCIMap.keySet().iterator();
			 AllocatedPVCDetails uDetails = null;
			 String strDLCI = "";
			 Frame_RelayVO udFrame_RelayVO = null;
			 String strKeyIP = "";
			 InterfaceVO subInf = null;
			 List<String> alMapDLCI = new ArrayList<String>();
			 List<InterfaceVO> alMapDLCIInter = new ArrayList<InterfaceVO>();
			 
			 // Collects the DLCI of every frame relay map, so only PVCs without any map count as
			 // unmapped below.
			 while (itr.hasNext()) {
				 strKeyIP = itr.next();
				 udFrame_RelayVO = udDLCIMap.get(strKeyIP);
				 alMapDLCI.add(udFrame_RelayVO.getMstrDlciNnumber());
				 if(udFrame_RelayVO != null){
					 uDetails = mapAllPVC.get(udFrame_RelayVO.getMstrDlciNnumber());
				 }
				 if(uDetails != null && uDetails.getInterfaceVO() != null )
				 {
					 if(audActiveInterfaceVO.equals(uDetails.getInterfaceVO()))
						 continue;
					 uDetails = null;
				 }
			 }
			 
			 // collect the interfaces of PVCs that have no frame relay map
			 itr = mapAllPVC.keySet().iterator();
			// Example: if PVCs 102 and 103 are allocated and only 102 has a map, only 103's
			// interface is collected.
			while (itr.hasNext()) {
				strDLCI = itr.next();
				if(alMapDLCI.contains(strDLCI)) continue;
				uDetails = mapAllPVC.get(strDLCI);
				if (uDetails != null){
					alMapDLCIInter.add(uDetails.getInterfaceVO());
				}
			}
			
			// Every non-null sub-interface first goes through noShutUpdatePerDLCIStatus with
			// false.
			while(iterSubInterfaceKeys.hasNext())
			{
			    subInf = SubInfMap.get(iterSubInterfaceKeys.next());
				if (subInf != null) {
					noShutUpdatePerDLCIStatus(activeRouter, subInf, false);
					// The fallback sets status and protocol to up without printing any message.
					if(!subInf.getProtocolStatus().equalsIgnoreCase("up") && alMapDLCIInter.contains(subInf)){
						subInf.setStatus("up");
						subInf.setProtocolStatus("up");	
					}
				}
			}
		 }
		}
	}
}
